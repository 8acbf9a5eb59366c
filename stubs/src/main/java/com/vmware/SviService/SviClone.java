/*
 * Stands in for the image-composer service's SOAP type com.vmware.SviService.SviClone (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.SviService;

public class SviClone {
	String vmMoId;
	String deploymentGroupId;
	SviCloneState state;
	PDiskInfo[] persistentDiskInfo;
	org.apache.axis.types.UnsignedInt[] inheritedDiskKeys;

	public String getVmMoId() {
		return vmMoId;
	}

	public String getDeploymentGroupId() {
		return deploymentGroupId;
	}

	public SviCloneState getState() {
		return state;
	}

	public PDiskInfo[] getPersistentDiskInfo() {
		return persistentDiskInfo;
	}

	public org.apache.axis.types.UnsignedInt[] getInheritedDiskKeys() {
		return inheritedDiskKeys;
	}
}
