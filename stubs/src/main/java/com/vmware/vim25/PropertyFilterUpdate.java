/*
 * Stands in for the virtualization manager's SOAP type com.vmware.vim25.PropertyFilterUpdate (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.vim25;

public class PropertyFilterUpdate {
	ManagedObjectReference filter;
	ObjectUpdate[] objectSet;

	public ManagedObjectReference getFilter() {
		return filter;
	}

	public ObjectUpdate[] getObjectSet() {
		return objectSet;
	}
}
