/*
 * Serializable record of one user session: a numeric id, a sid, a user name and domain, a
 * connected flag, and free-form string properties. The string fields start empty, and every setter
 * and constructor ignores null, so their getters never return null.
 */
package com.vmware.vcops.adapters.view.net;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UserSession implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private int id;
	private String sid = "";
	private String userName = "";
	private String userDomain = "";
	/**
	 * Defaults to true and has no setter, so only the five-argument constructor can create a
	 * disconnected session.
	 */
	private boolean isConnected = true;
	private Map<String, String> properties = new HashMap<String, String>();
	
	public UserSession() {
	}

	public UserSession(int id, String sid, String userName, String userDomain) {
		this.id = id;
		if (sid != null) {
			this.sid = sid;
		}
		if (userName != null) {
			this.userName = userName;
		}
		if (userDomain != null) {
			this.userDomain = userDomain;
		}
	}
	
	public UserSession(int id, String sid, String userName, String userDomain, boolean isConnected) {
		this.id = id;
		if (sid != null) {
			this.sid = sid;
		}
		if (userName != null) {
			this.userName = userName;
		}
		if (userDomain != null) {
			this.userDomain = userDomain;
		}
		this.isConnected = isConnected;
	}

	public int getId() {
		return this.id;
	}

	public void putId(int id) {
		this.id = id;
	}

	public String getSid() {
		return this.sid;
	}
	
	public void putSid(String sid) {
		if (sid != null) {
			this.sid = sid;
		}
	}

	public String getUserName() {
		return this.userName;
	}

	public void putUserName(String userName) {
		if (userName != null) {
			this.userName = userName;
		}
	}
	
	public String getUserDomain() {
		return this.userDomain;
	}
	
	public void putUserDomain(String userDomain) {
		if (userDomain != null) {
			this.userDomain = userDomain;
		}
	}

	public boolean isConnected() {
		return this.isConnected;
	}

	public String getFullUserName() {
		return userDomain + "\\" + userName;
	}
	
	/**
	 * Returns the live map, so changes made through it, including null keys or values, bypass the
	 * null check in putProperty.
	 */
	public Map<String, String> getProperties() {
		return this.properties;
	}

	public String getProperty(String name) {
		return this.properties.get(name);
	}

	public void putProperty(String name, String value) {
		if ((name != null) && (value != null)) {
			this.properties.put(name, value);
		}
	}
}
