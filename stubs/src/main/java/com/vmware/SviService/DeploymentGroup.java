/*
 * Stands in for the image-composer service's SOAP type com.vmware.SviService.DeploymentGroup (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.SviService;

public class DeploymentGroup {
	String id;
	String vcConfigId;
	VmSnapshot parentVm;
	GOSPolicy guestPolicy;
	CloneCustomizationType customizationType;
	NameValue[] customProperties;
	long generationNumber;

	public String getId() {
		return id;
	}

	public String getVcConfigId() {
		return vcConfigId;
	}

	public void setVcConfigId(String vcConfigId) {
		this.vcConfigId = vcConfigId;
	}

	public VmSnapshot getParentVm() {
		return parentVm;
	}

	public void setParentVm(VmSnapshot parentVm) {
		this.parentVm = parentVm;
	}

	public GOSPolicy getGuestPolicy() {
		return guestPolicy;
	}

	public void setGuestPolicy(GOSPolicy guestPolicy) {
		this.guestPolicy = guestPolicy;
	}

	public CloneCustomizationType getCustomizationType() {
		return customizationType;
	}

	public void setCustomizationType(CloneCustomizationType customizationType) {
		this.customizationType = customizationType;
	}

	public NameValue[] getCustomProperties() {
		return customProperties;
	}

	public void setCustomProperties(NameValue[] customProperties) {
		this.customProperties = customProperties;
	}

	public long getGenerationNumber() {
		return generationNumber;
	}
}
