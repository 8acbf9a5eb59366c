/*
 * Takes the values of a VDMServerWrapper for display in the configuration UI. The constructor
 * copies the server's name, settings text, activation, backup status, error details, version and
 * PCoIP gateway flag into its own fields. After construction, reads and writes go only to this
 * object's fields.
 */
package com.vmware.vdi.admin.ui.config;

import com.vmware.vdi.admin.ui.common.VDMServerWrapper;

import java.util.Date;

public class VDMWrapper {
    private String name;
    private String activation;
    private String settings;
    private Date   backupDate;
    private String errorDetails;
    private String version;
    private boolean backupTaken;
    private boolean lastBackupSuccessful;
    private boolean backupInProgress;
    private boolean disabled;
    private boolean hasPCoIPGatewaySupport;

    public VDMWrapper(VDMServerWrapper server) {
        // Name is the server's CN, and settings is the display form returned by getSettingDisplay.
        this.name = server.getCN();
        this.settings = server.getSettingDisplay();
        this.backupDate = server.getLastBackupDate();
        this.activation = server.getActivation();
        // The three backup flags and the error details are copied separately, so a view can tell a
        // backup in progress from a finished one that failed.
        this.lastBackupSuccessful = server.isLastBackupSuccessful();
        this.backupInProgress = server.isBackupInProgress();
        this.errorDetails = server.getErrorDetails();
        this.backupTaken = server.isBackupTaken();
        this.disabled = server.isDisabled();
        this.version = server.getVersion();
        this.hasPCoIPGatewaySupport = server.getHasPCoIPGatewaySupport();
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getActivation() {
        return this.activation;
    }

    public void setActivation(String activation) {
        this.activation = activation;
    }

    public String getSettings() {
        return this.settings;
    }

    public void setSettings(String settings) {
        this.settings = settings;
    }

    public Date getBackupDate() {
        return this.backupDate;
    }

    public void setBackupDate(Date backupDate) {
        this.backupDate = backupDate;
    }

    public String getErrorDetails() {
        return this.errorDetails;
    }

    public void setErrorDetails(String errorDetails) {
        this.errorDetails = errorDetails;
    }

    public boolean isLastBackupSuccessful() {
        return this.lastBackupSuccessful;
    }

    public void setLastBackupSuccessful(boolean lastBackupSuccessful) {
        this.lastBackupSuccessful = lastBackupSuccessful;
    }

    public boolean isBackupInProgress() {
        return this.backupInProgress;
    }

    public void setBackupInProgress(boolean backupInProgress) {
        this.backupInProgress = backupInProgress;
    }

    public boolean isBackupTaken() {
        return this.backupTaken;
    }

    public void setBackupTaken(boolean backupTaken) {
        this.backupTaken = backupTaken;
    }

    public boolean isDisabled() {
        return this.disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
    }

    public boolean getHasPCoIPGatewaySupport() {
        return this.hasPCoIPGatewaySupport;
    }

    public void setHasPCoIPGatewaySupport(boolean hasPCoIPGatewaySupport) {
       this.hasPCoIPGatewaySupport = hasPCoIPGatewaySupport;
    }
}
