/*
 * Pairs a result code with session data, serialized by Gson under the names result and
 * sessionData. getSessionData hands out a clone rather than the stored object.
 */
package com.vmware.vdi.installer.models;

import com.google.gson.annotations.SerializedName;

public final class SessionDataResponse {

	@SerializedName("result")
	private final RESULT result;
	@SerializedName("sessionData")
	private final SessionData sessionData;

	public enum RESULT {
		@SerializedName("ok") OK, @SerializedName("fail") FAIL, @SerializedName("sessionChanged") SESSION_CHANGED,
	}

	public SessionDataResponse(RESULT result, SessionData sessionData) {
		this.result = result;
		this.sessionData = sessionData;
	}

	public RESULT getResult() {
		return result;
	}

	public SessionData getSessionData() {
		return sessionData.clone();
	}

}
