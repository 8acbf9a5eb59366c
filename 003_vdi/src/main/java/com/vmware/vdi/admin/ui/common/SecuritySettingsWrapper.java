/*
 * Carries license and feature settings as bean properties: expiry text, warning and expired flags,
 * feature-enabled strings and booleans, and a usage-model string. Most pairs are stored
 * independently, so rtoEnabled and rtoEnabledString can disagree unless the caller sets both. The
 * desktop and app-remoting license strings are the exception: they are computed from their
 * booleans on each read.
 */
package com.vmware.vdi.admin.ui.common;

public class SecuritySettingsWrapper {
	private String licenseKeyExpiration;
	private String sviEnabledString;
	private String cvpEnabledString;
	/**
	 * licenseWarning and licenseExpired are separate flags; nothing here makes one follow from the
	 * other.
	 */
	private boolean licenseWarning;
	private boolean licenseExpired;
	private boolean offlineEnabled;
	private boolean rtoEnabled;
	private boolean desktopLicenseEnabled;
	private boolean appRemotingLicenseEnabled;
	private String rtoEnabledString;
	private String licenseUsageModelString;

	public String getRtoEnabledString() {
		return rtoEnabledString;
	}

	public void setRtoEnabledString(String rtoEnabledString) {
		this.rtoEnabledString = rtoEnabledString;
	}

	public boolean isRtoEnabled() {
		return rtoEnabled;
	}

	public void setRtoEnabled(boolean rtoEnabled) {
		this.rtoEnabled = rtoEnabled;
	}

	public String getLicenseKeyExpiration() {
		return licenseKeyExpiration;
	}

	public void setLicenseKeyExpiration(String licenseKeyExpiration) {
		this.licenseKeyExpiration = licenseKeyExpiration;
	}

	public boolean isOfflineEnabled() {
		return offlineEnabled;
	}


	public void setOfflineEnabled(boolean offlineEnabled) {
		this.offlineEnabled = offlineEnabled;
	}


	public String getSviEnabledString() {
		return sviEnabledString;
	}
	public void setSviEnabledString(String sviEnabledString) {
		this.sviEnabledString = sviEnabledString;
	}

	
	public boolean isLicenseWarning() {
		return licenseWarning;
	}
	public void setLicenseWarning(boolean licenseWarning) {
		this.licenseWarning = licenseWarning;
	}


	public String getCvpEnabledString() {
		return cvpEnabledString;
	}
	public void setCvpEnabledString(String cvpEnabledString) {
		this.cvpEnabledString = cvpEnabledString;
	}


	public boolean isLicenseExpired() {
		return licenseExpired;
	}


	public void setLicenseExpired(boolean licenseExpired) {
		this.licenseExpired = licenseExpired;
	}

	public String getLicenseUsageModelString() {
		return licenseUsageModelString;
	}
	public void setLicenseUsageModelString(String licenseUsageModelString) {
		this.licenseUsageModelString = licenseUsageModelString;
	}

	public boolean isDesktopLicenseEnabled() {
		return desktopLicenseEnabled;
	}

	public void setDesktopLicenseEnabled(boolean desktopLicenseEnabled) {
		this.desktopLicenseEnabled = desktopLicenseEnabled;
	}

	public boolean isAppRemotingLicenseEnabled() {
		return appRemotingLicenseEnabled;
	}

	public void setAppRemotingLicenseEnabled(boolean appRemotingLicenseEnabled) {
		this.appRemotingLicenseEnabled = appRemotingLicenseEnabled;
	}

	/**
	 * Derives the text from desktopLicenseEnabled at read time. It returns what Util.getString
	 * gives for the key "Enabled" when the flag is true and for "Disabled" when it is false, so
	 * after setDesktopLicenseEnabled(true) it returns the "Enabled" text.
	 */
	public String getDesktopLicenseEnabledString() {
		if (desktopLicenseEnabled) {
			return Util.getString("Enabled");
		} else {
			return Util.getString("Disabled");
		}
	}

	/**
	 * Ignores its argument because the string is always derived from desktopLicenseEnabled; to
	 * change what the getter returns, call setDesktopLicenseEnabled.
	 */
	public void setDesktopLicenseEnabledString(String desktopLicenseEnabledString) {
	}

	/**
	 * Same derivation as the desktop string, driven by appRemotingLicenseEnabled.
	 */
	public String getAppRemotingLicenseEnabledString() {
		if (appRemotingLicenseEnabled) {
			return Util.getString("Enabled");
		} else {
			return Util.getString("Disabled");
		}
	}

	/**
	 * Discards its argument; only setAppRemotingLicenseEnabled changes the returned text.
	 */
	public void setAppRemotingLicenseEnabledString(String appRemotingLicenseEnabledString) {
	}

	
}
