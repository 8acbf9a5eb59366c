/*
 * Stands in for the virtualization manager's SOAP type com.vmware.vim25.CustomizationSpec (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.vim25;

public class CustomizationSpec {
	CustomizationOptions options;
	CustomizationAdapterMapping[] nicSettingMap;

	public CustomizationOptions getOptions() {
		return options;
	}

	public CustomizationAdapterMapping[] getNicSettingMap() {
		return nicSettingMap;
	}
}
