/*
 * Stands in for the virtualization manager's SOAP type com.vmware.vim25.CustomizationSpecItem (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.vim25;

public class CustomizationSpecItem {
	CustomizationSpecInfo info;
	CustomizationSpec spec;

	public CustomizationSpecInfo getInfo() {
		return info;
	}

	public CustomizationSpec getSpec() {
		return spec;
	}
}
