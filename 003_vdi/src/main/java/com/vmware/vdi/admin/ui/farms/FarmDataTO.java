/*
 * Turns a farm's service data into a flat bean the console can edit. The constructor copies the
 * name, description, enabled flag and access group id. It then folds each session timeout's policy
 * and minutes into one int and reads the display protocol flags. Both timeouts and all flags start
 * at 0 or false, so a missing settings block or an unmatched policy leaves those defaults. The
 * constructor never sets viewFolderName or farmMirageServerConfig; only their setters fill them.
 */
package com.vmware.vdi.admin.ui.farms;

import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;

/**
 * A farm's settings as the console shows and edits them. Session timeouts are single numbers:
 * -1 logs a disconnected session off at once, 0 never, any other value after that many minutes
 * (an empty session has no "at once").
 */
public class FarmDataTO {
    private String name;
    private String description;
    private Boolean enabled;
    private String viewFolderId;
    private String viewFolderName;
    private String farmMirageServerConfig;
    /**
     * This is created here so the constructor can write straight into it without a null check.
     */
    private SessionSettingsTO settings = new SessionSettingsTO();

    /**
     * Leaves every field null and the settings at their defaults; the add-farm data holder starts
     * from this one.
     */
    public FarmDataTO() {
    }

    public FarmDataTO(Farm.FarmData data) {
        // A null farm data gives the same empty bean as the no-argument constructor.
        if (data == null) {
            return;
        }
        name = data.getName();
        description = data.getDescription();
        enabled = data.getEnabled();
        // Without an access group, the folder id stays null.
        if (data.getAccessGroup() != null) {
            viewFolderId = data.getAccessGroup().getId();
        }
        Farm.SessionSettings session = data.getSettings();
        if (session != null) {
            String disconnected = session.getDisconnectedSessionTimeoutPolicy();
            // For example, policy IMMEDIATE stores -1, and AFTER with 30 minutes stores 30. Any
            // other policy, or AFTER with no minutes, keeps 0.
            if ("IMMEDIATE".equals(disconnected)) {
                settings.disconnectedSessionTimeoutVal = -1;
            } else if ("AFTER".equals(disconnected) && session.getDisconnectedSessionTimeoutMinutes() != null) {
                // The null check comes first because the minutes are unboxed into an int here, and
                // unboxing a null would throw.
                settings.disconnectedSessionTimeoutVal = session.getDisconnectedSessionTimeoutMinutes();
            }
            // The empty-session value has no -1 case: AFTER with minutes stores the minutes, and
            // anything else keeps 0.
            if ("AFTER".equals(session.getEmptySessionTimeoutPolicy()) && session.getEmptySessionTimeoutMinutes() != null) {
                settings.emptySessionTimeoutVal = session.getEmptySessionTimeoutMinutes();
            }
            // This flag is copied as given, whatever the empty-session policy is.
            settings.logoffAfterEmptySessionTimeout = session.isLogoffAfterTimeout();
        }
        Farm.DisplayProtocolSettings display = data.getDisplayProtocolSettings();
        if (display != null) {
            settings.defaultDisplayProtocol = display.getDefaultDisplayProtocol();
            // Boolean.TRUE.equals reads a null flag as false, so an unset override or HTML access
            // flag becomes false rather than failing to unbox.
            settings.allowDisplayProtocolOverride = Boolean.TRUE.equals(display.getAllowDisplayProtocolOverride());
            settings.enableHTMLAccess = Boolean.TRUE.equals(display.getEnableHTMLAccess());
        }
    }

    /** The farm's session and display protocol settings. */
    public static class SessionSettingsTO {
        /**
         * The outer constructor sets this from the service; the setter stores any int unchecked.
         */
        private int disconnectedSessionTimeoutVal;
        private int emptySessionTimeoutVal;
        private boolean logoffAfterEmptySessionTimeout;
        private String defaultDisplayProtocol;
        private boolean allowDisplayProtocolOverride;
        private boolean enableHTMLAccess;

        public int getDisconnectedSessionTimeoutVal() {
            return disconnectedSessionTimeoutVal;
        }

        public void setDisconnectedSessionTimeoutVal(int value) {
            this.disconnectedSessionTimeoutVal = value;
        }

        public int getEmptySessionTimeoutVal() {
            return emptySessionTimeoutVal;
        }

        public void setEmptySessionTimeoutVal(int value) {
            this.emptySessionTimeoutVal = value;
        }

        public boolean isLogoffAfterEmptySessionTimeout() {
            return logoffAfterEmptySessionTimeout;
        }

        public void setLogoffAfterEmptySessionTimeout(boolean logoff) {
            this.logoffAfterEmptySessionTimeout = logoff;
        }

        public String getDefaultDisplayProtocol() {
            return defaultDisplayProtocol;
        }

        public void setDefaultDisplayProtocol(String protocol) {
            this.defaultDisplayProtocol = protocol;
        }

        public boolean isAllowDisplayProtocolOverride() {
            return allowDisplayProtocolOverride;
        }

        public void setAllowDisplayProtocolOverride(boolean allow) {
            this.allowDisplayProtocolOverride = allow;
        }

        public boolean isEnableHTMLAccess() {
            return enableHTMLAccess;
        }

        public void setEnableHTMLAccess(boolean enable) {
            this.enableHTMLAccess = enable;
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getViewFolderId() {
        return viewFolderId;
    }

    public void setViewFolderId(String viewFolderId) {
        this.viewFolderId = viewFolderId;
    }

    public String getViewFolderName() {
        return viewFolderName;
    }

    public void setViewFolderName(String viewFolderName) {
        this.viewFolderName = viewFolderName;
    }

    public String getFarmMirageServerConfig() {
        return farmMirageServerConfig;
    }

    public void setFarmMirageServerConfig(String farmMirageServerConfig) {
        this.farmMirageServerConfig = farmMirageServerConfig;
    }

    public SessionSettingsTO getSettings() {
        return settings;
    }

    public void setSettings(SessionSettingsTO settings) {
        this.settings = settings;
    }
}
