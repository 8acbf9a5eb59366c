/*
 * Stands in for the image-composer service's SOAP type com.vmware.SviService.PDiskInfo (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.SviService;

public class PDiskInfo {
	org.apache.axis.types.UnsignedInt diskKey;
	String[] diskUsage;

	public org.apache.axis.types.UnsignedInt getDiskKey() {
		return diskKey;
	}

	public String[] getDiskUsage() {
		return diskUsage;
	}
}
