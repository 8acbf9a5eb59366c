/*
 * Stands in for the image-composer service's SOAP type com.vmware.SviService.Admin.AdConfigEntry (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.SviService.Admin;

public class AdConfigEntry {
	String id;
	String fqdn;
	String logonUser;
	String logonPassword;

	public String getId() {
		return id;
	}

	public String getFqdn() {
		return fqdn;
	}

	public void setFqdn(String fqdn) {
		this.fqdn = fqdn;
	}

	public String getLogonUser() {
		return logonUser;
	}

	public void setLogonUser(String logonUser) {
		this.logonUser = logonUser;
	}

	public String getLogonPassword() {
		return logonPassword;
	}

	public void setLogonPassword(String logonPassword) {
		this.logonPassword = logonPassword;
	}
}
