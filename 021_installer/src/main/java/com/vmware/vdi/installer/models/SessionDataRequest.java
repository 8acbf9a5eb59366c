package com.vmware.vdi.installer.models;

import com.google.gson.annotations.SerializedName;

/**
 * Wrapper for session data sent by the front-end client. This class simply provides a wrapper for session data with
 * some meta info for instructing the backend on what to do with the session data. The operation type provides some
 * hint for backend to decide to update something.
 */
public final class SessionDataRequest {

	/**
	 * The JSON field names here must match what the front end sends.
	 */
	@SerializedName("type")
	private final Type type;
	@SerializedName("sessionData")
	private final SessionData sessionData;

	public enum Type {
		@SerializedName("read") READ, @SerializedName("update") UPDATE,
	}

	public SessionDataRequest(Type type, SessionData sessionData) {
		this.type = type;
		this.sessionData = sessionData;
	}

	public Type getType() {
		return type;
	}

	/**
	 * Hands out a copy so the caller can't reorder or resize this request's lists. Throws a
	 * NullPointerException if the JSON had no sessionData.
	 */
	public SessionData getSessionData() {
		return sessionData.clone();
	}
}
