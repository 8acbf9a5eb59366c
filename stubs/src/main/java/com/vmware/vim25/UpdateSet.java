/*
 * Stands in for the virtualization manager's SOAP type com.vmware.vim25.UpdateSet (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.vim25;

public class UpdateSet {
	String version;
	PropertyFilterUpdate[] filterSet;

	public String getVersion() {
		return version;
	}

	public PropertyFilterUpdate[] getFilterSet() {
		return filterSet;
	}
}
