/*
 * Stands in for the virtualization manager's SOAP type com.vmware.vim25.LicenseManagerLicenseInfo (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.vim25;

public class LicenseManagerLicenseInfo {
	String editionKey;
	KeyAnyValue[] properties;

	public String getEditionKey() {
		return editionKey;
	}

	public KeyAnyValue[] getProperties() {
		return properties;
	}
}
