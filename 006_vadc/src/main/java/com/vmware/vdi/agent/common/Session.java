/*
 * Carries the identity of an agent session, fixed at construction, together with a guid that can
 * be replaced and a state string. The state starts as Pending and changes only through
 * setStateConnected and setStateDisconnected. Neither setter checks the current state, and there
 * is no way back to Pending.
 */
package com.vmware.vdi.agent.common;

import java.util.Map;

/**
 * A session on the agent as the agent reports it (ListSessions).
 */
public class Session {
    public static final String STATE_PENDING = "Pending";
    public static final String STATE_CONNECTED = "Connected";
    public static final String STATE_DISCONNECTED = "Disconnected";

    /**
     * Public and not final, unlike the other identity fields, so code can assign it directly.
     */
    public String sessionID;
    private final String userDN;
    private final String username;
    private final String domainName;
    private final String connectionID;
    private final String clientAddress;
    private final String clientName;
    private final Protocol protocol;
    private final SessionType sessionType;
    private final int processID;
    private final String locationID;
    private final String applicationID;
    /**
     * The caller's map is kept as given, not copied, so later changes by the caller show here.
     */
    private final Map<String, String> clientInfo;
    private String guid;
    /**
     * Every new session starts Pending, whatever the constructor arguments are.
     */
    private String state = STATE_PENDING;

    public Session(String sessionID, String userDN, String username, String domainName, String connectionID,
            String clientAddress, String clientName, Protocol protocol, SessionType sessionType, int processID,
            String locationID, String applicationID, Map<String, String> clientInfo, String guid) {
        this.sessionID = sessionID;
        this.userDN = userDN;
        this.username = username;
        this.domainName = domainName;
        this.connectionID = connectionID;
        this.clientAddress = clientAddress;
        this.clientName = clientName;
        this.protocol = protocol;
        this.sessionType = sessionType;
        this.processID = processID;
        this.locationID = locationID;
        this.applicationID = applicationID;
        this.clientInfo = clientInfo;
        this.guid = guid;
    }

    public String getSessionID() {
        return sessionID;
    }

    public String getUserDN() {
        return userDN;
    }

    public String getUsername() {
        return username;
    }

    public String getDomainName() {
        return domainName;
    }

    public String getConnectionID() {
        return connectionID;
    }

    public Protocol getProtocol() {
        return protocol;
    }

    public SessionType getSessionType() {
        return sessionType;
    }

    public String getState() {
        return state;
    }

    /**
     * May be called from any state, including Disconnected.
     */
    public void setStateConnected() {
        state = STATE_CONNECTED;
    }

    public void setStateDisconnected() {
        state = STATE_DISCONNECTED;
    }

    public String getGuid() {
        return guid;
    }

    /**
     * The only identity value with a setter; the constructor may pass null and the guid be set
     * later.
     */
    public void setGuid(String guid) {
        this.guid = guid;
    }
}
