/*
 * Stands in for the virtualization manager's SOAP type com.vmware.vim25.VirtualDeviceFileBackingInfo (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.vim25;

public class VirtualDeviceFileBackingInfo extends VirtualDeviceBackingInfo {
	String fileName;
	ManagedObjectReference datastore;

	public String getFileName() {
		return fileName;
	}

	public ManagedObjectReference getDatastore() {
		return datastore;
	}
}
