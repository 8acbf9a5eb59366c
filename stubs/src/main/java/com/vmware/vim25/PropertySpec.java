/*
 * Stands in for the virtualization manager's SOAP type com.vmware.vim25.PropertySpec (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.vim25;

public class PropertySpec {
	String type;
	Boolean all;
	String[] pathSet;

	public void setType(String type) {
		this.type = type;
	}

	public void setAll(Boolean all) {
		this.all = all;
	}

	public void setPathSet(String[] pathSet) {
		this.pathSet = pathSet;
	}
}
