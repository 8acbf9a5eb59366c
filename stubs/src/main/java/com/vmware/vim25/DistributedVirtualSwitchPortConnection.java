/*
 * Stands in for the virtualization manager's SOAP type com.vmware.vim25.DistributedVirtualSwitchPortConnection (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.vim25;

public class DistributedVirtualSwitchPortConnection {
	String switchUuid;
	String portgroupKey;

	public String getSwitchUuid() {
		return switchUuid;
	}

	public String getPortgroupKey() {
		return portgroupKey;
	}
}
