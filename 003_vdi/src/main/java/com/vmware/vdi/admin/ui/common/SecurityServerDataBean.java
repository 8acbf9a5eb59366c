/*
 * Holds one security server's identity, status, version, message, certificate details and IPsec
 * status as plain get/set properties, with no logic linking them. The certificate status text
 * starts as "Valid", and the expired, effective-in-future and default flags start false. Every
 * other field starts null and stays null until its setter runs.
 */
package com.vmware.vdi.admin.ui.common;

public class SecurityServerDataBean {
	private String id;
	private String name;
	private String status;
	private String version;
	private String message;
	/**
	 * Unlike the defaulted flags below, certValid, certSelfSigned and certExpiryClose start null.
	 * Unboxing their getters' results into a boolean before a set throws NullPointerException.
	 */
	private Boolean certValid;
	private Boolean certSelfSigned;
	/**
	 * Certificate start and expiry are kept as the strings given, not parsed dates, so no ordering
	 * or range check happens.
	 */
	private String  certStart;
	private String  certExpiry;
	private Boolean certExpiryClose;
	/**
	 * certStatus is a free-form string independent of the Boolean flags; nothing here recomputes
	 * it when certExpired or certEffectiveInFuture change.
	 */
	private String certStatus = "Valid";
	private Boolean certExpired = false;
	private Boolean certEffectiveInFuture = false;
	private String ipsecStatus;
	private Boolean certDefault = false;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public Boolean getCertValid() {
		return certValid;
	}
	public void setCertValid(Boolean certValid) {
		this.certValid = certValid;
	}
	public String getCertStart() {
		return certStart;
	}
	public void setCertStart(String certStart) {
		this.certStart = certStart;
	}
	public String getCertExpiry() {
		return certExpiry;
	}
	public void setCertExpiry(String certExpiry) {
		this.certExpiry = certExpiry;
	}
	public Boolean getCertExpiryClose() {
		return certExpiryClose;
	}
	public void setCertExpiryClose(Boolean certExpiryClose) {
		this.certExpiryClose = certExpiryClose;
	}
	public Boolean getCertSelfSigned() {
		return certSelfSigned;
	}
	public void setCertSelfSigned(Boolean certSelfSigned) {
		this.certSelfSigned = certSelfSigned;
	}
	public String getCertStatus() {
		return certStatus;
	}
	public void setCertStatus(String certStatus) {
		this.certStatus = certStatus;
	}
	public Boolean getCertExpired() {
		return certExpired;
	}
	public void setCertExpired(Boolean certExpired) {
		this.certExpired = certExpired;
	}
	public Boolean getCertEffectiveInFuture() {
		return certEffectiveInFuture;
	}
	public void setCertEffectiveInFuture(Boolean certEffectiveInFuture) {
		this.certEffectiveInFuture = certEffectiveInFuture;
	}
	public String getIpsecStatus() {
		return ipsecStatus;
	}
	public void setIpsecStatus(String ipsecStatus) {
		this.ipsecStatus = ipsecStatus;
	}
	public Boolean getCertDefault() {
		return certDefault;
	}
	public void setCertDefault(Boolean certDefault) {
		this.certDefault = certDefault;
	}
	
	
	
}
