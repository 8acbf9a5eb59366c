/*
 * Mutable holder for one monitored service: version, build number, server name, a
 * ServiceMonitorData status, a message, and a thumbprint-match flag defaulting to false.
 * Subclasses may override the thumbprint accessors, so callers should read the flag through the
 * getter.
 */
package com.vmware.vdi.admin.be.monitor;

public class AdminServiceDetail {

    private String version;

    private String buildNumber;

    private String serverName;

    private AdminServiceMonitor.ServiceMonitorData status;

    private String message;

    /**
     * A Boolean object, so setting null makes the getter return null instead of the false default.
     */
    private Boolean certThumbprintMatched = false;

    public AdminServiceMonitor.ServiceMonitorData getStatus() {
        return status;
    }

    public void setStatus(AdminServiceMonitor.ServiceMonitorData status) {
        this.status = status;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBuildNumber() {
        return buildNumber;
    }
    
    public void setBuildNumber(String buildNumber) {
       this.buildNumber = buildNumber;
    }
    
    public Boolean getCertThumbprintMatched() {
       return certThumbprintMatched;
    }
    
    public void setCertThumbprintMatched(Boolean certThumbprintMatched) {
       this.certThumbprintMatched = certThumbprintMatched;
    }
    
}
