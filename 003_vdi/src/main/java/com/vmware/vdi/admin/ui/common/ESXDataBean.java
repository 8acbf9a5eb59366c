/*
 * Carries the display data for one ESX host: id, name, status, version and API version strings, a
 * desktop count, cluster and path, the vCenter name and id, a message, and a list of GPU types.
 * Every field is stored and returned as given, with no checks or derived values. Callers fill the
 * bean through the setters before reading it back.
 */
package com.vmware.vdi.admin.ui.common;

import java.util.List;

public class ESXDataBean {
    private String id;
    private String name;
    private String status;
    private String version;
    private String apiVersion;
    /**
     * The desktop count is an int that reads 0 until set, while every string field reads null
     * until set.
     */
    private int desktopCount;
    private String clusterName;
    private String hostPath;
    private String virtualCenterName;
    private String message;
  
    /**
     * vcId is kept apart from virtualCenterName, so a row can carry both a display name and an
     * identifier for the same vCenter.
     */
    private String vcId;
    
    /**
     * A raw List with no declared element type; the getter returns the stored reference itself,
     * not a copy.
     */
    private List supportedGRIDvGPUTypes;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getApiVersion() {
        return this.apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public int getDesktopCount() {
        return desktopCount;
    }

    public void setDesktopCount(int desktopCount) {
        this.desktopCount = desktopCount;
    }

    public String getClusterName() {
        return this.clusterName;
    }

    public void setClusterName(String clusterName) {
        this.clusterName = clusterName;
    }
    
    public String getHostPath() {
        return hostPath;
    }

    public void setHostPath(String hostPath) {
        this.hostPath = hostPath;
    }
    
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
    
    public String getVcId() {
    	return this.vcId;
    }
    
    public void setVcId(String vcId) {
    	this.vcId = vcId;
    }
    
    public String getVirtualCenterName() {
        return this.virtualCenterName;
    }

    public void setVirtualCenterName(String virtualCenterName) {
        this.virtualCenterName = virtualCenterName;
    }

    public List getSupportedGRIDvGPUTypes() {
        return this.supportedGRIDvGPUTypes;
    }

    public void setSupportedGRIDvGPUTypes(List supportedGRIDvGPUTypes) {
        this.supportedGRIDvGPUTypes = supportedGRIDvGPUTypes;
    }
}
