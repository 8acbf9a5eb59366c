package com.vmware.vdi.admin.ui.federation;

import com.vmware.vdi.admin.ui.common.ConnectionUtil;
import com.vmware.vdi.vlsi.binding.vdi.federation.PodFederation;
import com.vmware.vdi.vlsi.binding.vdi.federation.PodFederation.LocalPodStatus;
import com.vmware.vdi.vlsi.binding.vdi.federation.PodFederation.PodFederationInfo;

import org.apache.log4j.Logger;

/**
 * Keeps the local pod's federation state: read from the pod federation service on first use and
 * on refresh, through the connection of the calling session.
 */
public class FederationStateProvider {
    private static final Logger logger = Logger.getLogger(FederationStateProvider.class);

    private static final FederationStateProvider instance = new FederationStateProvider();

    /**
     * volatile so that a state written by one request's refresh is seen by other threads without
     * locking.
     */
    private volatile FederationState state;

    private FederationStateProvider() {
    }

    public static FederationStateProvider getInstance() {
        return instance;
    }

    /** The last state read; reads it when none has been read yet. */
    public FederationState get() {
        // Read once into a local so the null check and the return see the same value.
        FederationState current = state;
        // Two callers racing on the first read may both call refresh. The last write wins, and
        // both results come from fromStatus.
        return current != null ? current : refresh();
    }

    /** Reads the state from the pod federation service and keeps it. */
    public FederationState refresh() {
        PodFederation pf = ConnectionUtil.getService(PodFederation.class);
        PodFederationInfo info = pf.get();
        // A missing info or status gives null, which fromStatus turns into DISABLED.
        LocalPodStatus status = info == null ? null : info.getLocalPodStatus();
        state = FederationState.fromStatus(status == null ? null : status.getStatus());
        if (logger.isDebugEnabled()) {
            logger.debug("Federation state: " + state);
        }
        return state;
    }
}
