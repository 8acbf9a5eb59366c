/*
 * Stands in for the virtualization manager's SOAP type com.vmware.vim25.KeyAnyValue (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.vim25;

public class KeyAnyValue {
	String key;
	Object value;

	public String getKey() {
		return key;
	}

	public Object getValue() {
		return value;
	}
}
