/*
 * Stands in for the image-composer service's SOAP type com.vmware.SviService.VmSnapshot (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.SviService;

public class VmSnapshot {
	String vmMoId;
	String ssMoId;

	public String getVmMoId() {
		return vmMoId;
	}

	public void setVmMoId(String vmMoId) {
		this.vmMoId = vmMoId;
	}

	public String getSsMoId() {
		return ssMoId;
	}

	public void setSsMoId(String ssMoId) {
		this.ssMoId = ssMoId;
	}
}
