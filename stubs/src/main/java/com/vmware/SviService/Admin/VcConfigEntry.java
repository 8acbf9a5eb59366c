/*
 * Stands in for the image-composer service's SOAP type com.vmware.SviService.Admin.VcConfigEntry (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.SviService.Admin;

public class VcConfigEntry {
	String id;
	String vcServiceEndPoint;
	String logonUser;
	String logonPassword;
	String certificateThumbprint;
	boolean validateCertificate;

	public String getId() {
		return id;
	}

	public String getVcServiceEndPoint() {
		return vcServiceEndPoint;
	}

	public void setVcServiceEndPoint(String vcServiceEndPoint) {
		this.vcServiceEndPoint = vcServiceEndPoint;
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

	public String getCertificateThumbprint() {
		return certificateThumbprint;
	}

	public void setCertificateThumbprint(String certificateThumbprint) {
		this.certificateThumbprint = certificateThumbprint;
	}

	public void setValidateCertificate(boolean validateCertificate) {
		this.validateCertificate = validateCertificate;
	}
}
