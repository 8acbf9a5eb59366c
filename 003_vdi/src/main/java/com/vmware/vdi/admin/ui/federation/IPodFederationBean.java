package com.vmware.vdi.admin.ui.federation;

import com.vmware.vdi.vlsi.binding.vdi.entity.TaskId;
import com.vmware.vdi.vlsi.binding.vdi.federation.PodFederation.PodFederationData;

import java.util.List;

/**
 * Federation lifecycle operations; the initialize, join, unjoin and uninitialize calls return the
 * state built from the task they start, so callers can poll progress.
 */
public interface IPodFederationBean {
    /**
     * Initialize the pod federation
     */
    FederationLifeCycleState initializeFederation();
    
    /**
     * Uninitialize the pod federation
     */
    FederationLifeCycleState unInitializeFederation();
    
    /**
     * Unjoin the local pod from the pod federation
     */
    FederationLifeCycleState unJoinFederation();
    
    /**
     * Join the local pod to the pod federation
     * @param globalAdminServer
     * @param globalAdminUser
     * @param globalAdminPass
     */
    FederationLifeCycleState joinFederation(String globalAdminServer, String globalAdminUser, String globalAdminPass);
    
    /**
     * Get life cycle state from current federation progress
     * @return Current life cycle state of the federation
     */
    FederationLifeCycleState getLifeCycleState();
    
    /**
     * Get the pod federation data.
     */
    PodFederationData getPodFederationData();
    
    /**
     * Get the pod entitlement information.
     */
    List getPodEntitlementInfo();
    
    /**
     * Get the latest federation state
     */
    FederationState refreshState();
    
    /**
     * Get current lifecycle state from the given taskId.
     * @param taskId
     */
    FederationLifeCycleState getProgress(TaskId taskId);
    
    /**
     * Edit display name of pod federation.
     * @param displayName
     */
    void editPodFederationInfo(String displayName);
}
