/*
 * Presents one ApplicationInfo to the UI layer as a bean. Most getters read through to the wrapped
 * info's data or execution data, and their paired setters discard the argument. Only the farm
 * display name, folder name, entitlement count and pool health are stored here and can be changed.
 * setApplicationPoolHealth must be called before getStatus or getRdsHosts, because both
 * dereference the health field, which starts out null.
 */
package com.vmware.vdi.admin.ui.applications;

import com.vmware.vdi.vlsi.binding.vdi.resources.Application.ApplicationInfo;

import java.util.Set;

public class ApplicationPoolWrapper {
    private ApplicationInfo applicationInfo;

    private String folderName;

    private ApplicationPoolHealth health;

    /**
     * Stays zero until setEntitlementCount is called, because this class never derives it from the
     * wrapped info.
     */
    private int entitlementCount = 0;
    
    private String farm;
    
    public ApplicationPoolWrapper(final ApplicationInfo applicationInfo) {
        super();
        this.applicationInfo = applicationInfo;
    }

    public String getId() {
        // Unwraps the ApplicationId object to its string form.
        return applicationInfo.getId().getId();
    }

    /**
     * The argument is ignored because the id always comes from the wrapped info, so a caller sees
     * no change after setting it.
     */
    public void setId(final String id) {
    }

    @Deprecated
    public String getClusterId() {
        // Returns a fixed literal rather than a value read from the info.
        return "CLUSTER_ID";
    }

    public void setClusterId(final String clusterId) {
    }

    public String getName() {
        return applicationInfo.getData().getName();
    }

    public void setName(String name) {
    }

    public String getDisplayName() {
        return applicationInfo.getData().getDisplayName();
    }

    public void setDisplayName(final String name) {
    }

    /**
     * @return Farm displayname 
     */
    public String getFarm() {
        return farm;
    }
    
    /**
     * @param displayname Farm displayname
     */
    public void setFarm(String displayname) {
    	this.farm = displayname;
    }

    public String getVersion() {
        return applicationInfo.getExecutionData().getVersion();
    }

    public void setVersion(final String version) {
    }

    public String getPublisher() {
        return applicationInfo.getExecutionData().getPublisher();
    }

    public void setPublisher(final String publisher) {
    }
    
    public void setApplicationPoolHealth(final ApplicationPoolHealth health) {
        this.health = health;
    }

    /**
     * @return The status string of this application; AVAILABLE, MISSING, FARM_DISABLED
     * or UNAVAILABLE.
     */
    public String getStatus() {
        // name() gives the enum constant's exact identifier, so Status.FARM_DISABLED becomes
        // "FARM_DISABLED".
        return health.getStatus().name();
    }

    /**
     * Ignored; the status comes from the application pool health.
     */
    public void setStatus(final String status) {
    }
    
    /**
     * @return Set of rds hosts of the application pool health
     */
    public Set getRdsHosts() {
        // Returns the health object's own set instance, so changes made through it also show up in
        // the health.
        return health.getRdsHosts();
    }

    public void setRdsHosts(final Set rdsHosts) {
    }
    
    /**
     * @param folderName Name of the folder containing the application
     */
    public void setFolderName(final String folderName) {
        this.folderName = folderName;
    }

    /**
     * @return Name of the folder containing the application
     */
    public String getFolderName() {
        return folderName;
    }

    public String getFarmId() {
    	// Reads the farm's id from the execution data. The display name stored through setFarm is
    	// separate and does not affect this value.
    	return applicationInfo.getExecutionData().getFarm().getId();
    }

    @Deprecated
    public String getFarmClusterId() {
        return "CLUSTER_ID";
    }

    public void setFarmId(final String farmId) {
    }

    public void setFarmClusterId(final String farmClusterId) {
    }


    public String getPath() {
        return applicationInfo.getExecutionData().getExecutablePath();
    }

    public void setPath(String path) {
    }

    public String getStartFolder() {
        return applicationInfo.getExecutionData().getStartFolder();
    }

    public void setStartFolder(String folder) {
    }

    // Command line arguments of the application.
    public String getParameters() {
        return applicationInfo.getExecutionData().getArgs();
    }

    public void setParameters(String parameters) {
    }

    public String getDescription() {
        return applicationInfo.getData().getDescription();
    }

    public void setDescription(String description) {
    }

    public int getEntitlementCount() {
        return entitlementCount;
    }

    public void setEntitlementCount(int count) {
        this.entitlementCount = count;
    }

}
