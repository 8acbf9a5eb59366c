/*
 * Stands in for the virtualization manager's SOAP type com.vmware.vim25.VirtualMachineCloneSpec (not served):
 * a plain in-memory bean with the members the desktop controller calls.
 */
package com.vmware.vim25;

public class VirtualMachineCloneSpec {
	boolean powerOn;
	boolean template;

	public void setPowerOn(boolean powerOn) {
		this.powerOn = powerOn;
	}

	public void setTemplate(boolean template) {
		this.template = template;
	}
}
