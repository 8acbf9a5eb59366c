package com.vmware.vdi.sessionclientapi;

import com.vmware.vdi.certssoutil.CertSsoDefs;
import com.vmware.vdi.commonobjects.AgentAddress;

import java.util.HashMap;
import java.util.Map;

/**
 * Interface to a Remote session.
 */
public interface RemoteSession {

   /**
    * Session type key.
    */
   static final String SESSION_TYPE_KEY = "SESSIONTYPE";

   /**
    * Describes the type of disconnection.
    */
   public static enum SessionDisconnectReason {
      /**
       * Passed to disconnectSession to say why the session is being disconnected.
       */
      DISCONNECT_GENERIC, DISCONNECT_SESSION_EXPIRED, DISCONNECT_SESSION_EXPIRED_MANUAL_LOGOUT, DISCONNECT_ADMIN_MANUAL, DISCONNECT_FOR_RECONNECT
   }

   /**
    * Retrieves session type.
    *
    * @return session type
    */
   SessionType getSessionType();

   /**
    * Retrieves session unique id.
    * 
    * @return session unique id
    */
   String getUid();

   /**
    * Retrieves Distinguished name of the server that the session runs on (May be null).
    * 
    * @return full server DN.
    */
   String getServerDn();

   /**
    * Retrieves Distinguished name of the server pool this session belongs to (May be null).
    * 
    * @return full server pool DN.
    */
   String getServerPoolDn();

   /**
    * Retrieves the capability indicating what kind operation are allowed.
    * 
    * @return capability string.
    */
   String getCapId();

   /**
    * Retrieves the location id for this end point.
    * 
    * @return the location of the client endpoint.
    */
   String getLocationId();

   /**
    * Retrieves current state of the session.
    * 
    * @return session state.
    */
   String getState();

   /**
    * Retrieves session id of the client app.
    * 
    * @return session id.
    */
   String getSessionId();

   /**
    * Retrieves session guid.
    * 
    * @return session guid.
    */
   String getSessionGuid();

   /**
    * Retrieves session id of agent.
    * 
    * @return agent session id.
    * @throws SessionNotActiveException
    *            if the session is not active.
    */
   String getServerSessionId() throws SessionNotActiveException;

   /**
    * Retrieves session broker address of server.
    */
   AgentAddress getServerAddress();

   String getServerProtocol();

   String getServerProtocolStatus();

   int getServerPort();

   AgentAddress getProtocolServerAddress();

   String getProtocolServerToken();

   /**
    * Retrieves Distinguished name of user who is running the session.
    * 
    * @return Fully qualified user DN.
    */
   String getUserDn();

   /**
    * Retrieves User's SID.
    * 
    * @return User SID.
    */
   String getUserSid();

   /**
    * Retrieves User's name.
    * 
    * @return User name.
    */
   String getUserName();

   /**
    * Retrieves User password value if any, null if none.
    * 
    * @return User password in clear text.
    */
   String getUserPassword();

   /**
    * Retrieves User domain name if any, null if none.
    * 
    * @return User domain name.
    */
   String getUserDomainName();

   /**
    * Return unauthenticated access flag.
    * 
    * @return unauthenticated access flag
    */
   boolean isUnauthenticatedAccess();

   /**
    * @return the additional listeners
    */
   Map<String, String> getAdditionalListeners();

   /**
    * @return true if USB virtual channel is enabled
    */
   boolean isUsbVirtualChannelEnabled();

   /**
    * @return time To Live
    */
   long getSessionTimeToLive();

   String getBrokeringEndpointId();

   String getSecurityGatewayId();

   String getFrameworkChannelTicket();

   String getFrameworkSSLThumbprint();

   String getFrameworkSSLThumbprintAlg();

   /**
    * License state for this session; see RdsLicenseInfo.storeLicense for how it is persisted and
    * returned to the client.
    */
   RdsLicenseInfo getRdsLicenseInfo();

   boolean isNewConnectionRequired();

   String getStartTime();

   String getStartTick();

   String getLastConnectTick();

   String getLastDisconnectTick();

   String getMessageTimeDiff();

   /**
    * Starts the session on the desktop agent.
    * 
    * @throws NoSuchSessionException
    *            if session cannot be started (on the agent).
    * @throws AgentCodifiedException
    *            if the agent cannot start the session.
    * @return Map of options to be used for the connection.
    */
   Map<String, ?> startSession() throws NoSuchSessionException, AgentCodifiedException, ProtocolUnavailableException,
         ApplicationAntiAffinityException;

   /*
    * Starts a shadow session and returns its information in a map.
    */
   Map<String, Object> startShadowSession(Map<String, Object> params) throws Exception;

   /**
    * Reports success as a boolean rather than throwing.
    */
   boolean unlockSession(Map<String, Object> params);
  
   /**
    * Pre-launches the session on the desktop agent.
    */
   boolean preLaunchSession();

   /**
    * Sends an arbitrary message for the session.
    * 
    * @param messageType
    *           Type of message.
    * @param messageData
    *           Data of the message.
    * @throws SessionNotActiveException
    */
   void sendMessage(String messageType, String messageData) throws SessionNotActiveException;

   /**
    * Disconnects the session from display protocol/desktop client.
    * 
    * @param reason
    *           Disconnect Reason
    * @throws SessionNotActiveException
    */
   void disconnectSession(SessionDisconnectReason reason) throws SessionNotActiveException;

   /**
    * Disconnects/Logoff the session.
    * 
    * @param reason
    *           Disconnect Reason
    * @param logoff
    *           true if the session needs to be logged off.
    * @throws SessionNotActiveException
    * @throws OperationFailedException
    */
   void disconnectSession(SessionDisconnectReason reason, boolean logoff) throws SessionNotActiveException, OperationFailedException;

   /**
    * Stops a session and the user's access to the session.
    * 
    * @throws SessionNotActiveException
    * @throws OperationFailedException
    */
   void killSession() throws SessionNotActiveException, OperationFailedException;

   /**
    * Stops the session and logs the logged-on user off its desktop.
    * 
    * @throws SessionNotActiveException
    * @throws OperationFailedException
    */
   void logoutSession() throws SessionNotActiveException, OperationFailedException;

   /**
    * Processes the configuration map and sets agent configuration accordingly.
    * 
    * @param config Map of configuration items
    */
   void configureSession(HashMap<String, Object> config) throws SessionNotActiveException, OperationFailedException;

   /**
    * Processes the given operation on desktop agent.
    * 
    * @param operationCode
    *           Operation to process.
    * @param operationParams
    *           Parameter map of name value pair for operation.
    * @param timeout
    *           Timeout.
    * @return Result of the operation.
    * @throws SessionNotActiveException
    * @throws OperationFailedException
    */
   Map<String, Object> helpdeskOperation(HelpdeskOperationCode operationCode, HashMap<String, Object> operationParams, int timeout)
         throws SessionNotActiveException, OperationFailedException;

   /**
    * Obtain the CertSSO authenticator source for the session.
    *
    * @return CertSSO authenticator source */
   CertSsoDefs.CertSsoAuthSource getCertSsoAuthenticatorSource();

   /**
    * Obtain SSO usable flag for the session.
    *
    * @return SSO usable flag */
   boolean isSsoUsable();

   boolean isFakeSession();

   /**
    * @return supported thumbprint and algorithm map
    */
   Map<String, String> getSupportedThumbprintsMap();

   boolean isCollaborationEnabled();

   String getHostPodId();
   
   boolean isHtmlAccessEnabled();

}
