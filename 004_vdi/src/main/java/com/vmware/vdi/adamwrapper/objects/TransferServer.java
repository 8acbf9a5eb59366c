/*
 * Describes a ThinApp transfer server: id, display name, version, a TransferServerState, the DN of
 * its VM, and reported figures such as active transfer and publish counts, a VC URL, an image
 * repository mount point and a DRS level. canAcceptTransfers returns true only in the READY state.
 * ID_COMPARATOR sorts servers by id and then by display name.
 */
package com.vmware.vdi.adamwrapper.objects;

import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.Comparator;

public class TransferServer {
    
    /**
     * Out of these 13 states, only READY lets canAcceptTransfers return true; every maintenance,
     * pending and image-repository state refuses transfers.
     */
    public enum TransferServerState {
        UNDEFINED,
        PENDING,
        READY,
        MAINTENANCE,
        MAINTENANCE_PENDING,
        BAD_IMAGE_REPO,
        BAD_HEALTH_CHECK,
        MISSING_IMAGE_REPO,
        IMAGE_REPO_CONFLICT,
        INITIALIZING_IMAGE_REPO,
        WEBSERVER_DOWN,
        IMAGE_REPO_CONFIG_ERROR,
        NO_IMAGE_REPO_CONFIGURED
    };
   
    private String id;
    private String displayName;
    private String version;
    
    private TransferServerState state;
    
    // VM Reference
    private String serverVmDn;
    
    // Server Stats
    private int numActiveTransfers = -1;
    /**
     * Both counters default to -1, which marks a count that has not been reported, so a reported 0
     * stays distinct from it.
     */
    private int numActivePublishes = -1;
    /**
     * The string statistics default to empty strings rather than null.
     */
    private String vcUrl = "";
    private String imageRepoMountPoint = "";
    private String drsLevel = "";
    
    /**
     * Full Constructor
     */
    public TransferServer(String id, 
                          String displayName, 
                          String version, 
                          TransferServerState state,
                          String vmDN,
                          String drsLevel) {
        this.id = id;
        this.displayName = displayName;
        this.version = version;
        this.state = state;
        this.serverVmDn = vmDN;
        // Replaces the empty-string default with whatever value the caller passes, null included.
        this.drsLevel = drsLevel;
    }
    
    /*
     * Getters and setters
     */
    public String getTrackerObjectId() {
        // Returns the same id as getId.
        return this.id;
    }
    public String getId() {
        return this.id;
    }
    public String getVersion() {
        return this.version;
    }
    public void setVersion(String version) {
        this.version = version;
    }
    public TransferServerState getState() {
        return this.state;
    }
    public void setState(TransferServerState state) {
        this.state = state;
    }
    public String getDisplayName() {
        return this.displayName;
    }
    public String getServerVmDn() {
        return this.serverVmDn;
    }
    public void setNumActiveTransfers(int xfers) {
        this.numActiveTransfers = xfers;
    }
    public int getNumActiveTransfers() {
        return this.numActiveTransfers;
    }    
    public void setNumActivePublishes(int pubs) {
        this.numActivePublishes = pubs;
    }
    public int getNumActivePublishes() {
        return this.numActivePublishes;
    }    
    public void setVCUrl(String url) {
        this.vcUrl = url;
    }
    public String getVCUrl() {
        return vcUrl;
    }
    public void setImageRepoMountPoint(String mountPoint) {
        this.imageRepoMountPoint = mountPoint;
    }
    public String getImageRepoMountPoint() {
        return this.imageRepoMountPoint;
    }
    public void setDrsLevel(String drsLevel) {
        this.drsLevel = drsLevel;
    }
    public String getDrsLevel() {
        return this.drsLevel;
    }
    public boolean canAcceptTransfers() {
        return (this.state == TransferServerState.READY);
    }
    
    /*
     * Custom comparator class for this TransferServer object's
     * ID field
     */
    private static class IdComparator implements Comparator<TransferServer> {
        /**
         * Ties on id fall back to display name, so the result is 0 only when both compare equal
         * under Utility.compare.
         */
        public int compare(TransferServer app1, TransferServer app2) {
            int cmp = 0;
            
            cmp = Utility.compare(app1.getId(), app2.getId(), true); 
            if (0 != cmp) {
                return cmp;
            }
            
            cmp = Utility.compare(app1.getDisplayName(), app2.getDisplayName(), true);
            if (0 != cmp) {
                return cmp;
            }
            
            return cmp;
        }            
    }
    
    /**
     * The comparator class is private, so callers reach it only through this shared instance.
     */
    public static IdComparator ID_COMPARATOR = new IdComparator();
}
