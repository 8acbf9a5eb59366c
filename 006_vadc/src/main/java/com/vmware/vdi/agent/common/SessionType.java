package com.vmware.vdi.agent.common;

/**
 * Kind of an agent session.
 */
public enum SessionType {
    DESKTOP,
    APPLICATION;

    /**
     * "DESKTOP" or "APPLICATION" in any case; anything else is a desktop session.
     */
    public static SessionType stringToSessionType(String value) {
        // The value is trimmed first, so " application " also gives APPLICATION; null falls
        // through to DESKTOP.
        if (value != null && APPLICATION.name().equalsIgnoreCase(value.trim())) {
            return APPLICATION;
        }
        return DESKTOP;
    }
}
