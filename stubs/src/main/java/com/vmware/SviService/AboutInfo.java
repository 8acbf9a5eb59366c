/*
 * Stands in for the image-composer service's SOAP type com.vmware.SviService.AboutInfo (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.SviService;

public class AboutInfo {
	String productVersion;
	String apiVersion;
	String build;
	String minVcVersion;
	String minEsxVersion;

	public String getProductVersion() {
		return productVersion;
	}

	public String getApiVersion() {
		return apiVersion;
	}

	public String getBuild() {
		return build;
	}

	public String getMinVcVersion() {
		return minVcVersion;
	}

	public String getMinEsxVersion() {
		return minEsxVersion;
	}
}
