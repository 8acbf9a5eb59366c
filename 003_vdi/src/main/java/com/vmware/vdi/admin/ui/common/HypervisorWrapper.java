/*
 * Wraps a hypervisor host for the UI. At construction it copies the host's id, vCenter DN, host
 * path and CBRC required cache size, and builds a StatusData showing whether the host is
 * compatible. The setters change only the wrapper's copies, not the wrapped host.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.adamwrapper.objects.HypervisorHost;

import java.io.Serializable;

/**
 * class response to provide UI with information about a hypervisor (Name, Id and incompatible
 * statuses).
 */
public class HypervisorWrapper implements Serializable {

	private HypervisorHost host = null;

	private boolean compatible = true;

	private StatusData compatibleStatus = new StatusData();


	private String id = null;

	private String vcDN = null;

	private String hostPath = null;

	private int cbrcRequiredCacheSize = 0;

	public HypervisorWrapper(HypervisorHost host, boolean compatible) {
		// The host must not be null, because its getters are called immediately.
		this.host = host;
		this.id = this.host.getId();
		this.vcDN = this.host.getVcDN();
		this.hostPath = this.host.getHostPath();

		this.cbrcRequiredCacheSize = this.host.getCBRCRequiredCacheSize();

		this.compatible = compatible;

		// A compatible host gets a normal status with no message, and an incompatible one gets a
		// warning status with the CBRCIncompatibleHost text.
		if (compatible) {
			this.compatibleStatus.setStatusType(StatusData.Type.normal);
		} else {
			this.compatibleStatus.setStatusType(StatusData.Type.warning);
			this.compatibleStatus
					.setStatusMessage(Util.getString("CBRCIncompatibleHost"));
		}
		// The status title is the host's path in both cases.
		this.compatibleStatus.setStatusTitle(host.getHostPath());
	}

	public boolean isCompatible() {
		return compatible;
	}

	public void setCompatible(boolean c) {
		this.compatible = c;
	}

	public void setHostPath(String hostPath) {
		this.hostPath = hostPath;
	}

	public String getHostPath() {
		return hostPath;
	}

	public void setCbrcRequiredCacheSize(int cbrcRequiredCacheSize) {
		this.cbrcRequiredCacheSize = cbrcRequiredCacheSize;
	}

	public int getCbrcRequiredCacheSize() {
		return cbrcRequiredCacheSize;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return this.id;
	}

	public String getVcDN() {
		return vcDN;
	}

	public void setVcDN(String vcDN) {
		this.vcDN = vcDN;
	}

	public void setCompatibleStatus(StatusData statusData) {
		this.compatibleStatus = statusData;
	}

	public StatusData getCompatibleStatus() {
		return this.compatibleStatus;
	}
}
