/*
 * Stands in for the image-composer service's SOAP type com.vmware.SviService.SviCloneQueryEqualityFields (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.SviService;

public class SviCloneQueryEqualityFields {
	String deploymentGroupId;
	SviCloneState state;

	public void setDeploymentGroupId(String deploymentGroupId) {
		this.deploymentGroupId = deploymentGroupId;
	}

	public void setState(SviCloneState state) {
		this.state = state;
	}
}
