package com.vmware.vdi.sessionclientapi;

import java.util.HashMap;
import java.util.Map;

/**
 * An abstraction of a desktop session.
 *
 */
public interface DesktopSession {

    boolean isSsoEnabled();

    String getUid();

    String getServerDn();

    String getServerPoolDn();

    String getCapId();

    String getLocationId();

    String getState();

    /**
     * For implementations that keep SSO enabled, the returned map includes the session password.
     */
    HashMap getStartParameterMap() throws Exception;

    /**
     * Obtain a unique ID that identifies this session across farms.
     */
    String getSessionId();

    /**
     * Obtain an ID that the server is using to identify this session.
     */
    String getServerSessionId() throws SessionNotActiveException;

    /**
     * Start the session.
     * 
     * @return map with server start parameters
     * @throws NoSuchSessionException 
     *    if limit on simultaneous sessions reached or the agent gave no response
     * @throws AgentCodifiedException 
     *    for agent-originated errors that should be discerned by the client
     * @throws ProtocolUnavailableException 
     *    if the agent cannot satisfy the requested protocol   
     */
    HashMap startSession() throws NoSuchSessionException, AgentCodifiedException, ProtocolUnavailableException;

    /**
     * Send a message to the broker for transfer to a guest agent.
     *
     * @param message
     * @param options
     */
    void sendMessage(String message, String options) throws SessionNotActiveException;

    /**
     * Disconnect this session.
     */
    void disconnectSession(SessionDisconnectReason reason) throws SessionNotActiveException;

    /**
     * Sends a logout for the session identified by the server session ID.
     */
    void killSession() throws SessionNotActiveException;
    void rebootSession() throws SessionNotActiveException;

    String getServerName();
    String getServerProtocol();
    String getUserDn();

   /**
    * Get a map of listener addresses as Strings.
    */
    Map<String, String> getAdditionalListeners();

    /**
     * The names of these constants are sent to the server as the disconnect reason, so renaming
     * one changes what is sent on the wire.
     */
    public static enum SessionDisconnectReason {
        DISCONNECT_GENERIC,
        DISCONNECT_SESSION_EXPIRED,
        DISCONNECT_SESSION_EXPIRED_MANUAL_LOGOUT,
        DISCONNECT_ADMIN_MANUAL,
        DISCONNECT_FOR_RECONNECT,
    }

}
