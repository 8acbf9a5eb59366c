/*
 * Stands in for the virtualization manager's SOAP type com.vmware.vim25.LocalizedMethodFault (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.vim25;

public class LocalizedMethodFault {
	MethodFault fault;
	String localizedMessage;

	public MethodFault getFault() {
		return fault;
	}

	public String getLocalizedMessage() {
		return localizedMessage;
	}
}
