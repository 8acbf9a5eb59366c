/*
 * Stands in for the virtualization manager's SOAP type com.vmware.vim25.VirtualMachineConfigInfo (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.vim25;

public class VirtualMachineConfigInfo {
	String version;
	String guestId;
	VirtualHardware hardware;
	OptionValue[] extraConfig;

	public String getVersion() {
		return version;
	}

	public String getGuestId() {
		return guestId;
	}

	public VirtualHardware getHardware() {
		return hardware;
	}

	public OptionValue[] getExtraConfig() {
		return extraConfig;
	}
}
