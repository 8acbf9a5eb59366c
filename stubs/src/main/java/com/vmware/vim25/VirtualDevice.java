/*
 * Stands in for the virtualization manager's SOAP type com.vmware.vim25.VirtualDevice (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.vim25;

public class VirtualDevice {
	int key;
	Description deviceInfo;
	VirtualDeviceBackingInfo backing;
	Integer controllerKey;

	public int getKey() {
		return key;
	}

	public Description getDeviceInfo() {
		return deviceInfo;
	}

	public VirtualDeviceBackingInfo getBacking() {
		return backing;
	}

	public Integer getControllerKey() {
		return controllerKey;
	}
}
