/*
 * Copies a farm summary view from the service into plain bean properties for the farms list. The
 * constructor takes the id string out of the view's id object and copies each summary data field
 * one to one, with no conversion. The numeric fields are boxed, so a value the service left unset
 * stays null instead of turning into 0. The no-argument constructor leaves every field null for
 * the setters to fill.
 */
package com.vmware.vdi.admin.ui.farms;

import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.FarmSummaryData;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm.FarmSummaryView;

/**
 * A row of the farms list: the farm's summary view.
 */
public class FarmSummaryViewTO {
    private String id;
    private String name;
    private String displayName;
    private String description;
    private Boolean enabled;
    private String viewFolderName;
    private String desktopName;
    private Integer rdsHostCount;
    private Integer appPoolCount;
    private String maxSessionsType;
    private Long maximumNumberOfSessions;

    public FarmSummaryViewTO() {
    }

    /**
     * The view itself must not be null, since its id is read before any check; only its id and its
     * data may be missing.
     */
    public FarmSummaryViewTO(FarmSummaryView view) {
        // A view without an id leaves id null, while the data fields are still copied.
        if (view.getId() != null) {
            id = view.getId().getId();
        }
        FarmSummaryData data = view.getData();
        // Without data, every field except id stays null.
        if (data != null) {
            name = data.getName();
            displayName = data.getDisplayName();
            description = data.getDescription();
            enabled = data.getEnabled();
            viewFolderName = data.getAccessGroupName();
            desktopName = data.getDesktopName();
            // rdsHostCount takes the summary's RDS server count, and appPoolCount takes its
            // application count.
            rdsHostCount = data.getRdsServerCount();
            appPoolCount = data.getApplicationCount();
            // The type and the maximum are copied separately, and nothing here checks that they
            // agree, so a reader has to look at both.
            maxSessionsType = data.getMaxSessionsType();
            maximumNumberOfSessions = data.getMaximumNumberOfSessions();
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getViewFolderName() {
        return viewFolderName;
    }

    public void setViewFolderName(String viewFolderName) {
        this.viewFolderName = viewFolderName;
    }

    public String getDesktopName() {
        return desktopName;
    }

    public void setDesktopName(String desktopName) {
        this.desktopName = desktopName;
    }

    public Integer getRdsHostCount() {
        return rdsHostCount;
    }

    public void setRdsHostCount(Integer rdsHostCount) {
        this.rdsHostCount = rdsHostCount;
    }

    public Integer getAppPoolCount() {
        return appPoolCount;
    }

    public void setAppPoolCount(Integer appPoolCount) {
        this.appPoolCount = appPoolCount;
    }

    public String getMaxSessionsType() {
        return maxSessionsType;
    }

    public void setMaxSessionsType(String maxSessionsType) {
        this.maxSessionsType = maxSessionsType;
    }

    public Long getMaximumNumberOfSessions() {
        return maximumNumberOfSessions;
    }

    public void setMaximumNumberOfSessions(Long maximumNumberOfSessions) {
        this.maximumNumberOfSessions = maximumNumberOfSessions;
    }
}
