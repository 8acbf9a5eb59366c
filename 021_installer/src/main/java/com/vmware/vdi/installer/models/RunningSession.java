package com.vmware.vdi.installer.models;

/**
 * A session the client has running, keyed for matching across updates. The reconnect token is
 * kept by the server when an update from the front end does not carry one.
 */
public final class RunningSession {

	/**
	 * Has no setter. The key is set only when the object is filled from JSON, and it is what
	 * updates are matched on.
	 */
	private String key;
	private String reconnectToken;

	public String getKey() {
		return key;
	}

	public String getReconnectToken() {
		return reconnectToken;
	}

	/**
	 * Lets the server put back the token it already holds when an update leaves it out.
	 */
	public void setReconnectToken(String reconnectToken) {
		this.reconnectToken = reconnectToken;
	}
}
