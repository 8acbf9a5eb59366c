/*
 * Stands in for the virtualization manager's SOAP type com.vmware.vim25.DynamicProperty (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.vim25;

/**
 * Getters only, unlike the real type, which also has setters.
 */
public class DynamicProperty {
	String name;
	Object val;

	public String getName() {
		return name;
	}

	public Object getVal() {
		return val;
	}
}
