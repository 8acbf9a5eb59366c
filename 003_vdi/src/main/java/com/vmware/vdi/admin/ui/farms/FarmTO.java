/*
 * Holds a farm as the console lists it, with no constructor logic: every field starts null or
 * false and is filled only through its setter.
 */
package com.vmware.vdi.admin.ui.farms;

/**
 * A farm in the console's lists: its id, settings, health and counts.
 */
public class FarmTO {
    private String id;
    private String clusterId;
    /**
     * The farm's settings are kept in their own bean, which is null until setFarmData is called.
     */
    private FarmDataTO farmData;
    private String status;
    /**
     * This is a boxed count beside a separate unlimited flag. The flag starts false, and nothing
     * here keeps the two in step, so both have to be set together.
     */
    private Long maxConnections;
    private boolean maxConnectionsUnlimited;
    /**
     * This is boxed, so an unset count stays null rather than 0; the same holds for the pool
     * count.
     */
    private Integer rdsHostCount;
    private Integer appPoolCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClusterId() {
        return clusterId;
    }

    public void setClusterId(String clusterId) {
        this.clusterId = clusterId;
    }

    public FarmDataTO getFarmData() {
        return farmData;
    }

    public void setFarmData(FarmDataTO farmData) {
        this.farmData = farmData;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Long getMaxConnections() {
        return maxConnections;
    }

    public void setMaxConnections(Long maxConnections) {
        this.maxConnections = maxConnections;
    }

    public boolean isMaxConnectionsUnlimited() {
        return maxConnectionsUnlimited;
    }

    public void setMaxConnectionsUnlimited(boolean maxConnectionsUnlimited) {
        this.maxConnectionsUnlimited = maxConnectionsUnlimited;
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
}
