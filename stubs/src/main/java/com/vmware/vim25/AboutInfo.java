/*
 * Stands in for the virtualization manager's SOAP type com.vmware.vim25.AboutInfo (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.vim25;

/**
 * Getters only, unlike the real type, which also has setters.
 */
public class AboutInfo {
	String version;
	String apiVersion;
	String apiType;

	public String getVersion() {
		return version;
	}

	public String getApiVersion() {
		return apiVersion;
	}

	public String getApiType() {
		return apiType;
	}
}
