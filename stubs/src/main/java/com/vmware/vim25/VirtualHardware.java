/*
 * Stands in for the virtualization manager's SOAP type com.vmware.vim25.VirtualHardware (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.vim25;

public class VirtualHardware {
	int memoryMB;
	VirtualDevice[] device;

	public int getMemoryMB() {
		return memoryMB;
	}

	public VirtualDevice[] getDevice() {
		return device;
	}
}
