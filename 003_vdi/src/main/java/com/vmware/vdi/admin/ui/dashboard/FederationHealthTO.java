/*
 * Holds a federation's local pod name and an untyped list of remote pods, exposed through getters
 * and setters with no other logic.
 */
package com.vmware.vdi.admin.ui.dashboard;

import java.util.List;

/**
 * Information on the health status of a federation
 */
public class FederationHealthTO {

    private String localPodName;

	private List remotePodList;

	public String getLocalPodName() {
		return localPodName;
	}

	public void setLocalPodName(String localPodName) {
		this.localPodName = localPodName;
	}

	public List getRemotePodList() {
		return remotePodList;
	}

	public void setRemotePodList(List remotePodList) {
		this.remotePodList = remotePodList;
	}

}
