/*
 * Stands in for the virtualization manager's SOAP type com.vmware.vim25.DatastoreInfo (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.vim25;

public class DatastoreInfo {
	String name;
	String url;

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}
}
