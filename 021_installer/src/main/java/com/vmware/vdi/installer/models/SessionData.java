/*
 * Holds the client configurations, running sessions and broker URL kept on the server for one user
 * session. updateData replaces all three with the incoming values. When an incoming session's
 * reconnect token is null or empty, it keeps the old token stored under the same key. clone copies
 * both lists, so adding to or removing from a copy leaves the stored lists unchanged, but the list
 * elements stay shared.
 */
package com.vmware.vdi.installer.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SessionData implements Cloneable {

	private List<ClientConfig> clientConfigs;
	private List<RunningSession> runningSessions;
	private String brokerUrl;

	public SessionData() {
		clientConfigs = new ArrayList<>();
		runningSessions = new ArrayList<>();
		brokerUrl = "";
	}

	public List<ClientConfig> getClientConfigs() {
		return clientConfigs;
	}

	public void setClientConfigs(List<ClientConfig> clientConfigs) {
		this.clientConfigs = clientConfigs;
	}

	public List<RunningSession> getRunningSessions() {
		return runningSessions;
	}

	public void setRunningSessions(List<RunningSession> runningSessions) {
		this.runningSessions = runningSessions;
	}

	public String getBrokerUrl() {
		return brokerUrl;
	}

	public void setBrokerUrl(String brokerUrl) {
		this.brokerUrl = brokerUrl;
	}

	public synchronized void updateData(SessionData incomingData) {
		clientConfigs = incomingData.clientConfigs;
		brokerUrl = incomingData.brokerUrl;
		Map<String, String> reconnectTokens = new HashMap<>();
		runningSessions.forEach(s -> {
			reconnectTokens.put(s.getKey(), s.getReconnectToken());
		});
		runningSessions = incomingData.runningSessions;
		// Example: an old session with key A and token T, received again as A with an empty token,
		// ends with T. An incoming A with token U keeps U. An incoming B with no old match keeps
		// what it brought.
		runningSessions.forEach(s -> {
			String newToken = s.getReconnectToken();
			if (newToken != null && !newToken.isEmpty()) {
				return;
			}
			String key = s.getKey();
			if (!reconnectTokens.containsKey(key)) {
				return;
			}
			s.setReconnectToken(reconnectTokens.get(key));
		});
	}

	@Override
	public SessionData clone() {
		try {
			SessionData res = (SessionData) super.clone();
			res.clientConfigs = new ArrayList<>(clientConfigs);
			res.runningSessions = new ArrayList<>(runningSessions);
			res.brokerUrl = brokerUrl;
			return res;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError();
		}
	}
}
