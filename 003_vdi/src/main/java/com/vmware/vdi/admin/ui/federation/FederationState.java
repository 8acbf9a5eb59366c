package com.vmware.vdi.admin.ui.federation;

/**
 * The local pod's federation state, as the pod federation service reports it in
 * LocalPodStatus.status (PodFederationConstants.MultiDataCenterViewStatus).
 */
public enum FederationState {
    ENABLED, DISABLED, PENDING, ENABLE_ERROR, DISABLE_ERROR;

    /** The state named by a status value; an unknown or missing value reads as DISABLED. */
    public static FederationState fromStatus(String status) {
        for (FederationState state : values()) {
            // An exact, case-sensitive match on the constant name. "enabled" or null falls through
            // to DISABLED.
            if (state.name().equals(status)) {
                return state;
            }
        }
        return DISABLED;
    }
}
