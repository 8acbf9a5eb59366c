/*
 * Stands in for the virtualization manager's SOAP type com.vmware.vim25.CustomizationSpecInfo (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.vim25;

public class CustomizationSpecInfo {
	String type;
	String name;
	String description;

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}
}
