/*
 * Holds the user, server and protocol details of one desktop session and turns them into broker
 * messages. startSession wraps sendStartSession in a retry loop: sendStartSession builds a
 * StartSession request from this object's fields, sends it with per-server encryption or through
 * SSPIMessage, and reads the first answer; on success it writes the returned port, host, token,
 * ticket and framework values back into the same fields. The other actions build a fresh message
 * manager from serverDn, serverPoolDn and the creating farm's timeout before each send, so those
 * fields must be set first. getSessionId and getUid compute their value once and cache it.
 */
package com.vmware.vdi.sessionclientapi;

import com.vmware.vdi.commonutils.Redact;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;
import com.vmware.vdi.messagesecurity.MessageSecurityException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * A desktop session. This is a transient object that can be created by calling
 * session start on the agent, and can be terminated later.
 */
public class DesktopSessionImp implements DesktopSession {
   private static final Logger logger = Logger.getLogger(DesktopSessionImp.class);
   /**
    * Passed to Redact.renderMap as the list of sensitive keys when startSession logs the agent
    * response at debug level.
    */
   protected static String[] SENSITIVE_KEYS = {
           "FRAMEWORKCHANNELTICKET", "TICKET", "TOKEN"};

   public String userDomainName;
   public String userName;
   /**
    * Holds the user's password before the start; a successful start overwrites it with the agent's
    * TICKET value, and getStartParameterMap exposes it only when ssoEnabled is true.
    */
   public String userPassword;
   public String userDn; // Fully qualified name of authenticated user
   public String userSid;
   /**
    * Sent unchanged as SESSIONTTL in every StartSession request.
    */
   public long sessionTimeToLive;

   // These fields are supplied by the server when calling session start
   public String serverSessionId;
   /**
    * Reported by getState and copied into the start-parameter map; nothing in this class assigns
    * it.
    */
   public String serverSessionState;
   public String serverDn; // Which controller to use when communicating
   public String serverPoolDn; // Which desktop pool to use when communicating
   public String serverAddress;
   protected String serverProtocol;

   protected String serverPort;
   /**
    * When this equals Farm.PROTOCOL_NEGOTIATE, sendStartSession parses the agent's protocol block
    * even on a plain OK reply.
    */
   protected String serverProtocolStatus;
   protected String serverProtocolHost;
   /**
    * Port, host and token are filled from PORT, HOST and TOKEN of the agent's protocol block, and
    * only when that block is parsed.
    */
   protected String serverProtocolToken;

   /**
    * Cache for getSessionId; once built, later changes to the fields it came from do not alter it.
    */
   public String sessionId;
   public FarmImp creatingFarm;
   public String capId;
   public String locationId;
   public Map vmInfo;
   protected boolean ssoEnabled = true;
   protected boolean tunneledConnection = true;
   /**
    * Passed to SSPIMessage.sendMessage; when false and the SSPI send returns nothing,
    * sendStartSession sends the request once more.
    */
   protected boolean fallbackSSPItoUnencrypted = true;
   protected String uid;
   /**
    * Replaced by resetMessageManager before each send from sendMessage, disconnectSession,
    * killSession and rebootSession; startSession uses its own local manager instead.
    */
   private SDMessageManager messageManager;

   // additional listeners with addresses from the server
   protected Map<String, String> additionalListeners;

   // information related to policies
   protected Farm.PolicyInfo policyInfo = null;

   // frameworks channel information
   protected String frameworkChannelTicket = "";
   protected String frameworkSSLThumbprintAlg = "";
   /**
    * Start with empty strings and are overwritten after each successful start, staying empty when
    * the agent omits them.
    */
   protected String frameworkSSLThumbprint = "";

   // Client environment info map.
   protected Map environmentInformation;

   // smart card info
   protected String smartCardPIN = null;
   protected String smartCardReader = null;
   protected String smartCardDomain = null;
   protected Set<String> upns = null;
   /**
    * Each smart card value and loginUpn is added to the StartSession request only when non-null;
    * loginUpn replaces USERNAME.
    */
   protected String loginUpn = null;

   /**
    * Reads serverDn, serverPoolDn and creatingFarm's timeout at the moment of the call, so field
    * changes take effect on the next send; a null creatingFarm throws NullPointerException here.
    */
   private void resetMessageManager() {
      messageManager = null;
      messageManager = new SDMessageManager(serverDn, creatingFarm
            .getServerTimeout(), serverPoolDn);
   }

   /**
    * serverSessionId starts as "0" and capId as an empty string, so both are non-null when first
    * sent as SESSIONID and CONNECTIONID.
    */
   private DesktopSessionImp(Object initArgument, FarmImp creatingFarm) {
      this.creatingFarm = creatingFarm;
      this.capId = new String();
      serverSessionId = "0"; // initial server session ID
   }

   /**
    * Sole way to create an instance, since the constructor is private; the caller gets the
    * interface type.
    */
   public static DesktopSession newInstance(Object initArgument,
         FarmImp creatingFarm) {
      return new DesktopSessionImp(initArgument, creatingFarm);
   }

   public String getCapId() {
      return this.capId;
   }

   public String getLocationId() {
      return this.locationId;
   }

   public String getState() {
      return this.serverSessionState;
   }

   /**
    * Keys are the field names; null fields are stored as null values, and tunneledConnection goes
    * in as a boxed Boolean.
    */
   public HashMap getStartParameterMap() throws Exception {
      HashMap sessionMap = new HashMap();
      sessionMap.put("userDomainName", this.userDomainName);
      sessionMap.put("smartCardDomain", this.smartCardDomain);
      if (this.ssoEnabled) {
         sessionMap.put("userPassword", this.userPassword);
      }
      sessionMap.put("frameworkChannelTicket", this.frameworkChannelTicket);
      sessionMap.put("frameworkSSLThumbprint", this.frameworkSSLThumbprint);
      sessionMap.put("frameworkSSLThumbprintAlg", this.frameworkSSLThumbprintAlg);
      sessionMap.put("userName", this.userName);
      sessionMap.put("userDn", this.userDn);
      sessionMap.put("serverSessionId", this.serverSessionId);
      sessionMap.put("serverSessionState", this.serverSessionState);
      sessionMap.put("serverDn", this.serverDn);
      sessionMap.put("serverAddress", this.serverAddress);
      sessionMap.put("serverProtocol", this.serverProtocol);
      sessionMap.put("serverPort", this.serverPort);
      sessionMap.put("serverProtocolHost", this.serverProtocolHost);
      sessionMap.put("serverProtocolToken", this.serverProtocolToken);
      sessionMap.put("tunneledConnection", this.tunneledConnection);
      return sessionMap;
   }

   /**
    * Built only on the first call. Example: domain CORP, user jo, userDn CN=jo,DC=x,
    * serverSessionId 0, serverDn s1, pool null, protocol RDP, port null give
    * CORP\jo(CN=jo,DC=x)/0@s1.:RDP:null, since StringBuilder appends null as the text null.
    */
   public String getSessionId() {
      if (sessionId == null) {
         StringBuilder sb = new StringBuilder();
         sb.append(userDomainName).append('\\').append(userName);
         sb.append('(').append(getUserDn()).append(')');
         sb.append('/').append(serverSessionId);
         sb.append('@').append(serverDn).append('.');
         // A null pool is left out but the dot before it stays.
         if (serverPoolDn != null)
            sb.append(serverPoolDn);
         sb.append(':').append(serverProtocol);
         sb.append(':').append(serverPort);
         sessionId = sb.toString();
      }
      return sessionId;
   }

   /**
    * Obtain an ID that the server is using to identify this session.
    */
   public String getServerSessionId() throws SessionNotActiveException {
      // Returns the field as it stands, "0" before the server supplies an ID, and never throws
      // here.
      return serverSessionId;
   }

   /**
    * Send a message to the broker and have a guest agent display the message to
    * users, or execute the primary action identified in options.
    *
    * @param message
    * @param options
    */
   public void sendMessage(String message, String options)
         throws SessionNotActiveException {
      logger.debug("sendMessage started.");
      resetMessageManager();
      HashMap request = new HashMap();
      request.put("SESSIONID", serverSessionId);
      request.put("MESSAGE", message);
      // OPTIONS is added only for a non-null, non-empty string; otherwise the request carries just
      // the session and message.
      if ((options != null) && (options.length() > 0)) {
         request.put("OPTIONS", options);
      }
      logger.debug("messageBox - sending MessageBox message");
      messageManager.sendMessage("MessageBox", request);
      logger.debug("sendMessage completed");
   }

   public void disconnectSession(SessionDisconnectReason reason)
         throws SessionNotActiveException {
      logger.debug("disconnectSession started");
      resetMessageManager();
      HashMap request = new HashMap();
      request.put("SESSIONID", serverSessionId);
      request.put("CONNECTIONID", capId);
      request.put("USERDN", userDn);
      // A null reason throws NullPointerException before anything is sent.
      request.put("DISCONNECTREASON", reason.toString());
      logger.debug("disconnectSession - sending DisconnectSession message");
      messageManager.sendMessage("DisconnectSession", request);
      logger.debug("disconnectSession completed");
   }

   public void killSession() throws SessionNotActiveException {
      logger.debug("killSession started");
      resetMessageManager();
      HashMap request = new HashMap();
      request.put("SESSIONID", serverSessionId);
      // USERDN is left out when null, empty or whitespace-only, unlike disconnectSession and
      // rebootSession, which always add it.
      if (StringUtils.isNotBlank(userDn)) {
         request.put("USERDN", userDn);
      }
      logger.debug("killSession - sending LogoutSession message");
      messageManager.sendMessage("LogoutSession", request);
      logger.debug("killSession completed");
   }

   /**
    * Reboot the current session.
    */
   @Override
   public void rebootSession() throws SessionNotActiveException {
      logger.debug("reboot session started");
      resetMessageManager();
      HashMap request = new HashMap();
      request.put("SESSIONID", serverSessionId);
      request.put("USERDN", userDn);
      messageManager.sendMessage("Reboot", request);
      logger.debug("reboot session completed");
   }

   public String getServerName() {
      return this.serverAddress;
   }

   public String getServerDn() {
      return this.serverDn;
   }

   public String getServerPoolDn() {
      return this.serverPoolDn;
   }

   public String getServerProtocol() {
      return this.serverProtocol;
   }

   public String getUserDn() {
      return userDn;
   }

   public boolean isSsoEnabled() {
      return this.ssoEnabled;
   }

   /**
    * Takes userDn from its fourth character up to the first comma. Example: CN=jsmith,OU=Users
    * gives jsmith. Without a comma the whole rest is used, untrimmed; a userDn of five characters
    * or fewer is not parsed.
    */
   public String getUid() {
      if (uid == null) {
         String uid = null;
         String userIdDn = userDn;
         if (userIdDn != null && userIdDn.length() > 5) {
            uid = userIdDn.substring(3);
            int comma = uid.indexOf(',');
            if (comma != -1)
               uid = uid.substring(0, comma).trim();
         }
         this.uid = uid;
      }
      // Falls back to userName; if that is null too, the field stays null and the next call parses
      // again.
      if (uid == null) {
         this.uid = userName;
      }
      // This reads the field, because the local uid ends with the block above.
      return uid;
   }

   /**
    * Start the session by communicating with the guest agent.
    *
    * Returns the map of agent attributes from the first agent response.
    *
    * @throws NoSuchSessionException
    *           if limit on simultaneous sessions reached or the agent gave no response
    * @throws AgentCodifiedException
    *           for agent-originated errors that should be discerned by the client
    * @throws ProtocolUnavailableException
    *           if the agent cannot satisfy the requested protocol
    */
   public HashMap startSession() throws NoSuchSessionException, AgentCodifiedException, ProtocolUnavailableException {
      logger.debug("startSession started");

      long sessionStartTime  = System.currentTimeMillis();

      // delay before retrying a busy PCoIP launch
      final long sessionStartRetryDelay = 5L * 1000L;

      // overall time allowed for retrying the launch
      final long sessionStartMaxElapsedTime = 300L * 1000L;

      // minimum remaining time needed for another attempt
      final long sessionStartMinRetryTime = 10L * 1000L;
      // The first attempt waits up to 60 seconds; retries use the remaining launch budget instead.
      int sessionStartTimeoutMS = 60000;
      long elapsedSessionStartTime = 0L;
      // A local manager, separate from the field that resetMessageManager replaces.
      SDMessageManager messageManager = new SDMessageManager(serverDn, sessionStartTimeoutMS, serverPoolDn);
      do {
         try {
            // NoSuchSessionException and AgentCodifiedException pass straight out; only
            // ProtocolUnavailableException is examined for a retry.
            return sendStartSession(messageManager);
         } catch (final ProtocolUnavailableException protocolUnavailable) {

            // only a busy PCoIP protocol is retried
            if (!"PCOIP".equals(protocolUnavailable.getProtocolId())) {
               throw protocolUnavailable;
            }
            // A missing or unrecognized protocol code maps to PROTOCOL_ERR_FAILURE, so it is not
            // retried.
            if (AgentResponseCodes.ProtocolErrorCode.PROTOCOL_ERR_BUSY != AgentResponseCodes.getProtocolErrorCode(protocolUnavailable.getProtocolErrorCode())) {
               throw protocolUnavailable;
            }
            elapsedSessionStartTime = System.currentTimeMillis() - sessionStartTime;
            // Example: 20 s elapsed gives 300000 - (20000 + 5000) = 275000 ms, enough to retry;
            // 286 s elapsed gives 9000 ms, under the 10000 ms minimum, so the exception is thrown.
            final long timeRemainingSessionStart = sessionStartMaxElapsedTime - (elapsedSessionStartTime + sessionStartRetryDelay);
            if (timeRemainingSessionStart < sessionStartMinRetryTime) {
               throw protocolUnavailable;
            }
            if (logger.isDebugEnabled()) {
               logger.debug("Retrying PCoIP session launch to " + serverDn
                     + ": sleep for " + sessionStartRetryDelay
                     + "ms before retrying StartSession message with "
                     + timeRemainingSessionStart + "ms timeout.");
            }
            try {
               Thread.sleep(sessionStartRetryDelay);
            } catch (final InterruptedException aborted) {
               // An interrupted wait ends the launch with the original protocol exception.
               throw protocolUnavailable;
            }
            // The budget never exceeds 300000 ms, so the int cast keeps the value, and the next
            // attempt's timeout ends near the 300-second mark.
            sessionStartTimeoutMS = (int) timeRemainingSessionStart;
            // A new manager is built because the timeout is fixed when the manager is created.
            messageManager = new SDMessageManager(serverDn, sessionStartTimeoutMS, serverPoolDn);
         }
      } while (true);
   }

   /**
    * Sends a single StartSession message and interprets the agent response.
    */
   private HashMap sendStartSession(final SDMessageManager messageManager) throws NoSuchSessionException, AgentCodifiedException, ProtocolUnavailableException {
      HashMap answerMap = null;
      HashMap request;
      request = new HashMap();
      request.put("USERNAME", userName);
      request.put("USERDN", userDn);
      request.put("DOMAINNAME", userDomainName);
      request.put("SESSIONTTL", sessionTimeToLive);
      HashMap protocolMap = new HashMap();
      protocolMap.put("NAME", serverProtocol);
      request.put("PROTOCOL", protocolMap);
      // policyInfo must be set before a start; a null policyInfo throws NullPointerException here.
      Map policies = policyInfo.getPolicies();
      if (policies != null) {
          request.put("POLICIES", policies);
          // These entries are null when the policy map lacks allowMMR or allowUSB.
          request.put("ALLOWMMR", policies.get("allowMMR"));
          request.put("ALLOWUSB", policies.get("allowUSB"));
      }
      // Added on every request, null included.
      request.put("POLICYCHECK", policyInfo.getPolicyChecks());
      if (environmentInformation != null && !environmentInformation.isEmpty()) {
         request.put("CLIENTINFO", environmentInformation);
      }
      if (userPassword != null) {
         request.put("PASSWORD", userPassword);
      }
      if (locationId != null) {
         request.put("LOCATIONID", locationId);
      }
      if (userSid != null) {
         request.put("BROKERUSERSID", userSid);
      }
      if (smartCardPIN != null) {
         request.put("SMARTCARDPIN", smartCardPIN);
      }
      if (smartCardReader != null) {
         request.put("SMARTCARDREADER", smartCardReader);
      }
      if (smartCardDomain != null) {
         request.put("SMARTCARDDOMAIN", smartCardDomain);
      }
      if (upns != null && !upns.isEmpty()) {
         // Each UPN is stored as both key and value.
         HashMap tempUPNS = new HashMap();
         for (String upnValue : upns) {
            tempUPNS.put(upnValue, upnValue);
         }
         request.put("UPNS", tempUPNS);
      }
      if (loginUpn != null) {
         request.put("USERNAME", loginUpn);
      }
      request.put("CONNECTIONID", capId);
      logger.debug("startSession - sending StartSession message");

      // Sent as the string "true".
      request.put("SENDERRORCODE", String.valueOf(true));
      // if there is only one server and its key is already available to us we can send the StartSession message without using SSPI
      boolean useJMSEncryption = false;
      HashSet<String> servers = messageManager.getServerSet();
      // Encryption is chosen only for exactly one server that has a public key; with none or
      // several servers the SSPI path is always used.
      if (servers.size() == 1) {
         try {
            useJMSEncryption=JMSMessageSecurity.hasPublicEncryptionKey(servers.iterator().next());
         } catch (MessageSecurityException e) {
            logger.error(e);
            // A key lookup failure surfaces as an unchecked IllegalArgumentException, outside the
            // declared exceptions.
            throw new IllegalArgumentException(e.getMessage());
         }
      }
      messageManager.resetAnswer();
      if (useJMSEncryption) {
         logger.trace("startSession():  Encrypting StartSession - not using SSPIMessage");
         answerMap = messageManager.sendMessage("StartSession", request);
      } else {
         logger.debug("startSession():  JMSEncryption not requested.  Using SSPIMessage");
         answerMap = SSPIMessage.sendMessage("StartSession", request, messageManager, fallbackSSPItoUnencrypted);
         // With the flag false, an empty or null SSPI answer leads to a second send of the same
         // request.
         if (!fallbackSSPItoUnencrypted && ((answerMap == null) || answerMap.isEmpty())) {
            logger.debug("startSession():  JMSEncryption not requested and SSPIMessage attempt failed.  Retrying message send unencrypted.");
            answerMap = SSPIMessage.sendMessage("StartSession", request, messageManager, false);
         }
      }
      // A null or empty answer falls to the else branch and raises NoSuchSessionException.
      if ((answerMap != null) && (!answerMap.isEmpty())) {
         Vector answerVec = new Vector(answerMap.values());
         AgentResponseCodes.AgentErrorCode errCode = AgentResponseCodes.AgentErrorCode.AGENT_ERR_OK;
         // Only the first answer is read; with several answers, which one is first follows HashMap
         // iteration order, and each value must be a HashMap.
         HashMap responseMap =  (HashMap) answerVec.firstElement();
         String errCodeStr = (String) responseMap.get("ERROR-CODE");
         // A missing ERROR-CODE counts as OK; an unrecognized code maps to AGENT_ERR_FAILURE and
         // ends in AgentCodifiedException.
         if (errCodeStr == null) {
            errCode = AgentResponseCodes.AgentErrorCode.AGENT_ERR_OK;
         } else {
            errCode = AgentResponseCodes.getAgentErrorCode(errCodeStr);
         }

         if (errCode == AgentResponseCodes.AgentErrorCode.AGENT_ERR_MAXSESSIONS) {
            if (logger.isDebugEnabled()) {
                logger.debug("startSession failed, maximum sessions reached.");
            }
            throw new NoSuchSessionException();
         } else if ((errCode == AgentResponseCodes.AgentErrorCode.AGENT_ERR_OK) || (errCode == AgentResponseCodes.AgentErrorCode.AGENT_ERR_PROTOCOL_FAILURE))  {
            // the protocol block is checked when negotiating or when the agent
            // reports a protocol failure
            final boolean parseProtocolMap =
               Farm.PROTOCOL_NEGOTIATE.equals(serverProtocolStatus) || (errCode ==
               AgentResponseCodes.AgentErrorCode.AGENT_ERR_PROTOCOL_FAILURE);

            if (parseProtocolMap) {
               final Map protocolMap0 = FarmImp.getProtocolDetails(responseMap, this.serverProtocol);
               // A missing block reports PROTOCOL_ERR_FAILURE, which startSession never retries.
               if (protocolMap0 == null) {
                   logger.debug("startSession failed, missing protocol block."); 
                   throw new ProtocolUnavailableException(this.serverProtocol, AgentResponseCodes.ProtocolErrorCode.PROTOCOL_ERR_FAILURE.toString());
               }
               final String statusold = (String) protocolMap0.get("STATUS");
               // Any status but "ready" fails; a PCOIP protocol reporting PROTOCOL_ERR_BUSY here
               // is what startSession retries. An agent AGENT_ERR_PROTOCOL_FAILURE whose block
               // says ready still counts as success.
               if (!"ready".equals(statusold)) {
                  final String protErrCode = (String) protocolMap0.get("ERROR-CODE");
                  if (logger.isDebugEnabled()) {
                      logger.debug("startSession failed, protocol error " + protErrCode); 
                  }
                  throw new ProtocolUnavailableException(this.serverProtocol, protErrCode);
               }

               // copy in protocol-specific values
               this.serverPort          = (String) protocolMap0.get("PORT");
               this.serverProtocolHost  = (String) protocolMap0.get("HOST");
               this.serverProtocolToken = (String) protocolMap0.get("TOKEN");
            }
            FarmImp.applyServerAddress(responseMap, this);

            // Replaces the password with the agent's ticket, possibly null, so a later
            // start-parameter map carries the ticket.
            this.userPassword = (String) responseMap.get("TICKET");
            this.frameworkChannelTicket = getOrDefault(responseMap, "FRAMEWORKCHANNELTICKET", "");
            this.frameworkSSLThumbprint = getOrDefault(responseMap, "FRAMEWORKSSLTHUMBPRINT", "");
            this.frameworkSSLThumbprintAlg = getOrDefault(responseMap, "FRAMEWORKSSLALGORITHM", "");

         } else {
            // any other agent error code
            if (logger.isDebugEnabled()) {
                logger.debug("startSession failed, agent returned error '" + errCodeStr + "'");
            }
            // Carries the raw agent string, even one that was not recognized.
            throw new AgentCodifiedException(errCodeStr);
         }
         if (logger.isDebugEnabled()) {
            logger.debug("startSession completed: " + Redact.renderMap(responseMap, Arrays.asList(SENSITIVE_KEYS), null, false));
         }

         // The same map whose values were copied into this object.
         return responseMap;
      } else {
         if (logger.isDebugEnabled()) {
            logger.debug("startSession failed, no error code to report. The agent did not respond in time, or is returning a legacy error.");
         }
         throw new NoSuchSessionException();
      }
   }

   /**
    * Get a map of listener addresses as Strings.
    */
   @Override
   public Map<String, String> getAdditionalListeners() {
      return this.additionalListeners;
   }

   /**
    * An absent key and a key mapped to null both yield the default.
    */
   private static <T> T getOrDefault(Map<String, T> map, String key, T defaultValue)
   {
      T value = map.get(key);
      return (value != null) ? value : defaultValue;
   }
}
