/*
 * Stands in for the virtualization manager's SOAP type com.vmware.vim25.ObjectUpdate (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.vim25;

public class ObjectUpdate {
	ObjectUpdateKind kind;
	ManagedObjectReference obj;
	PropertyChange[] changeSet;

	public ObjectUpdateKind getKind() {
		return kind;
	}

	public ManagedObjectReference getObj() {
		return obj;
	}

	public PropertyChange[] getChangeSet() {
		return changeSet;
	}
}
