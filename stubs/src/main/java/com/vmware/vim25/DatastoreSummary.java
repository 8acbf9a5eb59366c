/*
 * Stands in for the virtualization manager's SOAP type com.vmware.vim25.DatastoreSummary (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.vim25;

public class DatastoreSummary {
	String name;
	long capacity;
	long freeSpace;
	String type;
	Boolean multipleHostAccess;

	public String getName() {
		return name;
	}

	public long getCapacity() {
		return capacity;
	}

	public long getFreeSpace() {
		return freeSpace;
	}

	public String getType() {
		return type;
	}

	public Boolean getMultipleHostAccess() {
		return multipleHostAccess;
	}
}
