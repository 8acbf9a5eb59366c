/*
 * Plain holder that pairs an entitlements string with a session count for the pod entitlement
 * view; it has no logic, and its defaults are null and zero.
 */
package com.vmware.vdi.admin.ui.federation;

public class PodEntitlementInfo {
    private String entitlements;

    private int sessions;

    public String getEntitlements() {
        return entitlements;
    }

    public void setEntitlements(String entitlements) {
        this.entitlements = entitlements;
    }

    public int getSessions() {
        return sessions;
    }

    public void setSessions(int sessions) {
        this.sessions = sessions;
    }
}
