/*
 * Flattens a syslog event configuration into a bean with booleans and strings for a settings form.
 * The converting constructor turns the configuration's set of enabled modes into two booleans by
 * checking membership, and copies path, username, domain and network addresses. The no-argument
 * constructor and the setters let a form fill the same fields by hand.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.adamwrapper.objects.CommonConfiguration;

import java.util.List;

public class EventSyslogConfigInfoWrapper {
	private boolean fileEnabled;
    private boolean udpEnabled;
    private String path;
    private String username;
    private String password;
    private String domain;
    private List networkAddresses;

    /**
     * Leaves both booleans false and every reference null, the same as passing null to the other
     * constructor.
     */
    public EventSyslogConfigInfoWrapper() {
    	
    }
	public EventSyslogConfigInfoWrapper(CommonConfiguration.EventSyslogConfigurationInfo eventSyslogConfigurationInfo) {
		// A null configuration is skipped entirely, so the wrapper keeps its defaults.
		if (eventSyslogConfigurationInfo != null) {
			// Each flag is true only if its mode is in the enabled set, and both can be true at
			// once. For example, a set holding only FILE gives fileEnabled true and udpEnabled
			// false.
			this.fileEnabled = eventSyslogConfigurationInfo.getEnabledModes().contains(CommonConfiguration.EventSyslogMode.FILE);
			this.udpEnabled = eventSyslogConfigurationInfo.getEnabledModes().contains(CommonConfiguration.EventSyslogMode.UDP);
			this.path = eventSyslogConfigurationInfo.getPath();
			this.username = eventSyslogConfigurationInfo.getUsername();
			this.domain = eventSyslogConfigurationInfo.getDomain();
			// The address list is stored exactly as the configuration returns it, without a copy
			// made here.
			this.networkAddresses = eventSyslogConfigurationInfo.getNetworkAddresses();
		}
	}
	public boolean isFileEnabled() {
		return fileEnabled;
	}
	public void setFileEnabled(boolean fileEnabled) {
		this.fileEnabled = fileEnabled;
	}
	public boolean isUdpEnabled() {
		return udpEnabled;
	}
	public void setUdpEnabled(boolean udpEnabled) {
		this.udpEnabled = udpEnabled;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getDomain() {
		return domain;
	}
	public void setDomain(String domain) {
		this.domain = domain;
	}
	public List getNetworkAddresses() {
		return networkAddresses;
	}
	public void setNetworkAddresses(List networkAddresses) {
		this.networkAddresses = networkAddresses;
	}
}
