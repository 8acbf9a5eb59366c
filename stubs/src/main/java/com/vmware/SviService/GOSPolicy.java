/*
 * Stands in for the image-composer service's SOAP type com.vmware.SviService.GOSPolicy (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.SviService;

public class GOSPolicy {
	String adConfigId;
	String containerPath;
	String postSyncScriptPath;
	String preSyncScriptPath;

	public String getAdConfigId() {
		return adConfigId;
	}

	public void setAdConfigId(String adConfigId) {
		this.adConfigId = adConfigId;
	}

	public String getContainerPath() {
		return containerPath;
	}

	public void setContainerPath(String containerPath) {
		this.containerPath = containerPath;
	}

	public String getPostSyncScriptPath() {
		return postSyncScriptPath;
	}

	public void setPostSyncScriptPath(String postSyncScriptPath) {
		this.postSyncScriptPath = postSyncScriptPath;
	}

	public String getPreSyncScriptPath() {
		return preSyncScriptPath;
	}

	public void setPreSyncScriptPath(String preSyncScriptPath) {
		this.preSyncScriptPath = preSyncScriptPath;
	}
}
