/*
 * Stands in for the virtualization manager's SOAP type com.vmware.vim25.AlarmInfo (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.vim25;

public class AlarmInfo {
	String name;
	boolean enabled;

	public AlarmInfo() {
	}

	public String getName() {
		return name;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
