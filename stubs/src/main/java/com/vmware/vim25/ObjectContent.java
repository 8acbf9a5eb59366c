/*
 * Stands in for the virtualization manager's SOAP type com.vmware.vim25.ObjectContent (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.vim25;

public class ObjectContent {
	ManagedObjectReference obj;
	DynamicProperty[] propSet;

	public ManagedObjectReference getObj() {
		return obj;
	}

	public DynamicProperty[] getPropSet() {
		return propSet;
	}
}
