/*
 * Stands in for the virtualization manager's SOAP type com.vmware.vim25.ObjectSpec (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.vim25;

public class ObjectSpec {
	ManagedObjectReference obj;
	Boolean skip;
	SelectionSpec[] selectSet;

	public void setObj(ManagedObjectReference obj) {
		this.obj = obj;
	}

	public void setSkip(Boolean skip) {
		this.skip = skip;
	}

	public void setSelectSet(SelectionSpec[] selectSet) {
		this.selectSet = selectSet;
	}
}
