package com.vmware.vdi.admin.ui.common;

import java.io.Serializable;

/**
 * a bean to hold status information.
 */
public class StatusData implements Serializable {
    /**
     * status type 
     */
    public enum Type {
        normal,
        error,
        warning,
        /**
         * The install and uninstall values carry extra state beyond the plain severity levels
         * normal, error and warning.
         */
        errorInstall,
        errorUninstall,
        pendingInstall,
        pendingUninstall
    };
    
    private String statusMessage;
    private String statusTitle;
    private Type statusType;

    /**
     * @return the statusMessage
     */
    public String getStatusMessage() {
        return statusMessage;
    }

    /**
     * @param statusMessage the statusMessage to set
     */
    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }
    
    /**
     * @return the statusTitle
     */
    public String getStatusTitle() {
        return statusTitle;
    }

    /**
     * @param statusTitle the statusTitle to set
     */
    public void setStatusTitle(String statusTitle) {
        this.statusTitle = statusTitle;
    }

    /**
     * @return the statusType
     */
    public Type getStatusType() {
        return statusType;
    }

    /**
     * @param statusType the statusType to set
     */
    public void setStatusType(Type statusType) {
        this.statusType = statusType;
    }
}
