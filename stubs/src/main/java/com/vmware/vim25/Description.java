/*
 * Stands in for the virtualization manager's SOAP type com.vmware.vim25.Description (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.vim25;

public class Description {
	String label;
	String summary;

	public String getLabel() {
		return label;
	}

	public String getSummary() {
		return summary;
	}
}
