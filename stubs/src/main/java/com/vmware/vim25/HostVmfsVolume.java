/*
 * Stands in for the virtualization manager's SOAP type com.vmware.vim25.HostVmfsVolume (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.vim25;

public class HostVmfsVolume {
	String version;
	int majorVersion;
	Boolean ssd;

	public String getVersion() {
		return version;
	}

	public int getMajorVersion() {
		return majorVersion;
	}

	public Boolean getSsd() {
		return ssd;
	}
}
