/*
 * Stands in for the virtualization manager's SOAP type com.vmware.vim25.VirtualMachineConfigSpec (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.vim25;

public class VirtualMachineConfigSpec {
	OptionValue[] extraConfig;

	public void setExtraConfig(OptionValue[] extraConfig) {
		this.extraConfig = extraConfig;
	}
}
