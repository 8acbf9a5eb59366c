/*
 * Stands in for the virtualization manager's SOAP type com.vmware.vim25.PropertyChange (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.vim25;

public class PropertyChange {
	String name;
	PropertyChangeOp op;
	Object val;

	public String getName() {
		return name;
	}

	public PropertyChangeOp getOp() {
		return op;
	}

	public Object getVal() {
		return val;
	}
}
