/*
 * Publishes one command per instance over JMS to a whole farm, a server pool or chosen servers,
 * then gathers, validates and parses their replies into results keyed by server DN. A public query
 * method calls internalSendMessage, which picks a topic from the pool and server DNs, builds,
 * signs (and for session starts encrypts) a text message, publishes it with a temporary reply
 * topic and collects replies until each targeted server has answered or the timeout passes.
 * Validated replies go into theAnswers, and processMessage then turns each one into a result
 * chosen by the command. Because theAnswers is set on the first send, later sends on the same
 * instance are skipped until resetAnswer clears it. ResponseSequence orders replies by agent
 * startup GUID and sequence number, falling back to the JMS timestamp.
 */
package com.vmware.vdi.sessionclientapi;

import com.vmware.vdi.commonutils.Redact;
import com.vmware.vdi.ldapcontextpool.Util;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecLevel;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecMode;
import com.vmware.vdi.messagesecurity.WrappedMessageSecurityHandler;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;
import javax.jms.TemporaryTopic;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

import net.calvero.modules.jms.JMSCluster;
import net.calvero.modules.jms.TopicConfig;

import org.apache.commons.lang.StringUtils;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Class for sending general messages to all a farm's servers over JMS
 */
public class SDMessageManager {
   private static final Logger logger = Logger.getLogger(SDMessageManager.class);
   // Message Properties
   public static final String ACCEPTING_CONNECTIONS = "ACCEPTINGCONNECTIONS";
   public static final String AGENT_BUILD_NUMBER = "AGENTBUILDNUM";
   public static final String AGENT_REA_BUILD_NUMBER = "REABUILDNUM";
   public static final String AGENT_READY = "AGENTREADY";
   public static final String AGENT_VERSION = "AGENTVERSION";
   public static final String AGENT_REA_VERSION = "REAVERSION";
   public static final String APPARGUMENTS = "APPARGUMENTS";
   public static final String APPEXECUTABLE = "APPEXECUTABLE";
   public static final String APPINSTALLED = "APPINSTALLED";
   public static final String APPLICATION = "APPLICATION";
   public static final String APPLICATIONS = "APPLICATIONS";
   public static final String APPMAXIMIZED = "APPMAXIMIZED";
   public static final String APPNAME = "APPNAME";
   public static final String APPPUBLISHER = "APPPUBLISHER";
   public static final String APPSFOUND = "APPSFOUND";
   public static final String APPSTARTDIR = "APPSTARTDIR";
   public static final String APPVERSION = "APPVERSION";
   public static final String AVMENDPOINT = "AVMENDPOINT";
   public static final String AVMENDPOINTS = "AVMENDPOINTS";
   public static final String CONNECTEDSESSION_COUNT = "CONNECTEDSESSIONCOUNT";
   public static final String CPU_CORES = "CPUCORES";
   public static final String DISCONNECTEDSESSION_COUNT = "DISCONNECTEDSESSIONCOUNT";
   public static final String DYNAMICIPADDRESS = "DYNAMICIPADDRESS";
   public static final String DYNAMICIP6ADDRESS = "DYNAMICIP6ADDRESS";
   public static final String ERROR_CODE = "ERROR-CODE";
   public static final String EXTENSION = "EXTENSION";
   public static final String FRAMEWORKCHANNELTICKET = "FRAMEWORKCHANNELTICKET";
   public static final String USBVIRTUALCHANNELENABLED = "USBVIRTUALCHANNELENABLED";
   public static final String FRAMEWORKSSLALGORITHM = "FRAMEWORKSSLALGORITHM";
   public static final String FRAMEWORKSSLTHUMBPRINT = "FRAMEWORKSSLTHUMBPRINT";
   public static final String FRAMEWORKTHUMBPRINTS = "FRAMEWORKTHUMBPRINTS";
   public static final String FRIENDLYNAME = "FRIENDLYNAME";
   public static final String HEIGHT = "HEIGHT";
   public static final String HOST = "HOST";
   public static final String HOST6 = "HOST6";
   public static final String HOSTNAME = "HOSTNAME";
   public static final String ICON = "ICON";
   public static final String ICONDATA = "ICONDATA";
   public static final String ICONHASH = "ICONHASH";
   public static final String ICONS = "ICONS";
   public static final String INCOMPATIBLE_PROTOCOL = "INCOMPATIBLEPROTOCOL";
   public static final String IPADDRESS = "IPADDRESS";
   public static final String LB_PREFERENCE = "LBPREFERENCE";
   public static final String LISTENERS = "LISTENERS";
   public static final String MAX_SESSIONS = "MAXSESSIONS";
   public static final String NOTIFGUID = "NOTIFGUID";
   public static final String NOTIFSEQNO = "NOTIFSEQNO";
   public static final String OSVERMAJOR = "OSVERMAJOR";
   public static final String OSVERMINOR = "OSVERMINOR";
   public static final String OTHER_FILE_TYPE = "OTHER-FILE-TYPE";
   public static final String PATH = "PATH";
   public static final String PENDINGSESSION_COUNT = "PENDINGSESSIONCOUNT";
   public static final String PLATFORM = "PLATFORM";
   public static final String PORT = "PORT";
   public static final String PROTOCOL = "PROTOCOL";
   public static final String PROTOCOLS = "PROTOCOLS";
   public static final String RAM_BYTES = "RAMBYTES";
   public static final String RDS_LICENSE_DATA = "RDSLICENSEDATA";
   public static final String RDS_LICENSE_ERRORCODE = "RDSLICENSEERRORCODE";
   public static final String REGISTERED_EXTENSIONS = "REGISTERED-EXTENSIONS";
   public static final String SERVERDNSNAME = "SERVERDNSNAME";
   public static final String SESSIONTYPE = "SESSIONTYPE";
   public static final String SESSION_COUNT = "SESSIONCOUNT";
   public static final String SESSION_GUID = "SESSIONGUID";
   public static final String SESSION_ID = "SESSIONID";
   public static final String SESSION_LOCKED = "SESSIONLOCKED";
   public static final String STATUS = "STATUS";
   public static final String TERMINAL_SERVICES_ENABLED = "TERMINALSERVICESENABLED";
   public static final String UNAUTHENTICATED_ACCESS_ENABLED = "UNAUTHENTICATEDACCESSENABLED";
   public static final String TICKET = "TICKET";
   public static final String TOKEN = "TOKEN";
   public static final String TYPE = "TYPE";
   public static final String VALUE = "VALUE";
   public static final String UEMVERSION = "UEMVERSION";
   public static final String VP_ENABLED = "VPENABLED";
   public static final String WARNING_CODE = "WARNING-CODE";
   public static final String WARNING_CODES = "WARNING-CODES";
   public static final String WIDTH = "WIDTH";
   public static final String CERTIFICATE_SSO_ID = "CERTIFICATESSOID";
   public static final String CERTIFICATE_PKCS10_REQ = "CERTIFICATEPKCS10REQUEST";
   public static final String CERTIFICATE = "CERTIFICATE";
   public static final String CERTIFICATE_ERROR = "CERTIFICATE_ERROR";
   public static final String TEMPLATE_NAME = "TEMPLATENAME";
   public static final String KEY_LENGTH = "KEYLENGTH";
   public static final String ALGORITHM_NAME = "ALGORITHMNAME";
   public static final String CERTIFICATE_AUTH = "CERTIFICATEAUTH";
      
   // JMS information

   private static final String WTS_TOPIC_NAME = "topic/wtsTopic";  // used by default to configure Topic
   /**
    * Topic name used for newStyle sends when serverPoolDn is null or empty, whatever servers are
    * in the target set.
    */
   private static final String SESSION_TOPIC_NAME = "sessiontopic";

   private static final String SERVER_DN = "ServerDn";           // message header to specify target server
   /**
    * Reply property read only to name the sender in the stray-reply warning; targeted replies are
    * matched on the ServerDn property instead.
    */
   private static final String SERVER_DNS_NAME = "ServerDNSName";
   private static final String SERVER_POOL_DN = "ServerPoolDn";  // message header to specify target server pool
   private static final String INFRA_ZONE = "InfrastructureZone";  // message header to specify infrastructure zone

   // WTS Messaging Commands

   public static final String CYCLE_JMS_CERTIFICATE = "CycleJmsCertificate";
   public static final String DISABLE = "Disable";
   public static final String DISCONNECT_SESSION = "DisconnectSession";
   public static final String ENABLE = "Enable";
   public static final String GET_AGENT_ACCESS_TICKET = "GetAgentAccessTicket";
   public static final String GET_AGENT_VERSION = "GetAgentVersion";
   public static final String GET_ICONS = "GetIcons";
   public static final String GET_ICONS_FOR_FILE = "GetIconsForFile";
   public static final String GET_STATISTICS = "GetStatistics";
   public static final String INSTALL_APPS = "InstallApps";
   public static final String KILL_PROCESS = "KillProcess";
   public static final String KILL_SESSION = "KillSession";
   public static final String LIST_APPLICATIONS = "ListApplications";
   public static final String LIST_PROCESSES = "ListProcesses";
   public static final String LIST_SESSIONS = "ListSessions";
   public static final String LOCK_ACKNOWLEDGED = "LockAcknowledged";
   public static final String LOGOUT_SESSION = "LogoutSession";
   public static final String MESSAGE_BOX = "MessageBox";
   public static final String REBOOT_SESSION = "Reboot";
   public static final String RECONFIGURE = "Reconfigure";
   public static final String SHUTDOWN = "Shutdown";
   public static final String START_PROCESS = "StartProcess";
   public static final String START_SESSION = "StartSession";
   public static final String START_SHADOW_SESSION = "StartShadowSession";
   public static final String UNLOCK_SESSION = "UnlockSession";
   public static final String CONFIGURE_SESSION = "ConfigureSession";
   public static final String STORE_SESSION_CERTIFICATE = "StoreSessionCertificate";
   public static final String VERIFY_APPLICATIONS = "VerifyApplications";
   public static final String HELPDESK_OPERATION = "HelpdeskOperation";
   public static final String LOOKUP_ACCOUNT_INFO = "LookupAccountInfo";
   public static final String LOOKUP_ACCOUNT_INFO_RESPONSE = "LookupAccountInfoResponse";
   
   public static final String STATS[] = {
      /* Basic stats */
      ACCEPTING_CONNECTIONS,
      MAX_SESSIONS,
      SESSION_COUNT,
      PENDINGSESSION_COUNT,
      AGENT_VERSION,
      CONNECTEDSESSION_COUNT,
      DISCONNECTEDSESSION_COUNT,
      PLATFORM,
      OSVERMAJOR,
      OSVERMINOR,
      TERMINAL_SERVICES_ENABLED,
      AGENT_READY,
      ERROR_CODE,
      AGENT_BUILD_NUMBER,
      VP_ENABLED,
      LB_PREFERENCE,
      UNAUTHENTICATED_ACCESS_ENABLED
   };
   public static final String STATS_OPTIONAL[] = new String[]
   {
      CPU_CORES,
      RAM_BYTES
   };
   public static final String STATS_SILENT[] = new String[]
   {
      AGENT_REA_VERSION,
      AGENT_REA_BUILD_NUMBER
   };
   /**
    * Element names handed to Redact.renderFlatXml when a received reply body is written to the
    * trace log.
    */
   public static final String SENSITIVE_ELEMENTS[] = new String[]
   {
      FRAMEWORKCHANNELTICKET,
      TICKET,
      TOKEN,
      RDS_LICENSE_DATA
   };
   /**
    * Static and shared by every instance, so access goes through synchronized(strayReplies);
    * entries are keyed by the reply's ServerDNSName property rather than its DN, and nothing in
    * this class removes them.
    */
   private static Set<String> strayReplies = new HashSet<String>();  // used so that we only log a warning about each server once


   public static final String BROADCAST_COMMAND = "BROADCAST_ALL_SESSIONS";
   /**
    * Container class which holds the response sequence numbers and timestamp
    */
   public static class ResponseSequence
   {
      public long   timestamp;          // timestamp of the message
      public final String startupGuid;  // guid set by the agent on startup (so we can tell if an agent has restarted and sequence number should reset)
      public final long   seqNo;        // the response sequence number itself (or 0 if not set)

      /**
       * Empty sequence with no GUID, number 0 and timestamp 0; acceptUpdate treats it as having no
       * sequence number.
       */
      public ResponseSequence()
      {
         timestamp=0;
         startupGuid=null;
         seqNo=0;
      }

      public ResponseSequence(long timestamp)
      {
         this.timestamp=timestamp;
         this.startupGuid=null;
         this.seqNo=0;
      }

      /**
       * GUID and number are kept only as a pair: if seqNoIsSet rejects them, both become null and
       * 0, so (t, null, 7) ends up as a timestamp-only sequence.
       */
      public ResponseSequence(long timestamp, String startupGuid, long seqNo)
      {
         this.timestamp=timestamp;
         if(seqNoIsSet(startupGuid, seqNo))
         {
            this.startupGuid=startupGuid;
            this.seqNo=seqNo;
         }
         else
         {
            this.startupGuid=null;
            this.seqNo=0;
         }
      }

      // set/update the timestamp on the response seguence
      public void setTimestamp(long timestamp)
      {
         this.timestamp=timestamp;
      }
      
      
      // is it a sequence number or a timestamp?
      
      public static boolean seqNoIsSet(String startupGuid, long seqNo)
      {
         // Both parts are needed: a GUID of only spaces counts as blank, and any non-zero number,
         // negative ones included, counts as set.
         return (StringUtils.isNotBlank(startupGuid) && (seqNo!=0));
      }

      public boolean seqNoIsSet()
      {
         return (seqNoIsSet(startupGuid, seqNo));
      }

      /*
       * Utility function to test if the updated message should replace the current one
       * checks for sequence numbers and falls back to timestamp if not present
       */
      public static boolean acceptUpdate(ResponseSequence current, ResponseSequence updated)
      {
         // Neither argument may be null. Example: current GUID g with number 5; an update g/3 is
         // rejected, g/5 or g/6 is accepted (equal numbers pass), and any other GUID is accepted
         // whatever its number, with GUIDs compared ignoring case.
         if(updated.seqNoIsSet())
         {
            if (StringUtils.isBlank(current.startupGuid))
            {
               // no current guid means we always accept the update
               return true;
            }
            // else
            if (!current.startupGuid.equalsIgnoreCase(updated.startupGuid))
            {
               // agent has restarted, accept the new message
               return true;
            }
            if(current.seqNo>updated.seqNo)
            {
               // out of order message, ignore it
               return false;
            }
            // else ...
            return true;
         }
         // else no sequence number, use timestamp (updates must be either "newer" or the same)
         if(current.timestamp<=updated.timestamp)
         {
            // Reached only when the update has no sequence pair, even if current has one; e.g.
            // current timestamp 1000 accepts 1000 or 1200 and rejects 900.
            return true;
         }
         return false;
      }
   }

   /**
    * One server's reply text with its ordering data; legacyMessaging is set only by the send path,
    * for replies that FarmImp.checkLegacy flags on old-style sends.
    */
   public static class TimestampedAnswer {
      public final String answer;
      public boolean legacyMessaging = false;
      private ResponseSequence responseSequence;  // container holding sequence number and/or timestamp

      public TimestampedAnswer(String answer, ResponseSequence responseSequence) {
         this.answer = answer;
         this.responseSequence = responseSequence;
      }
      /**
       * Replaces a null sequence with an empty one on first call, so callers never get null and
       * later calls return that same object.
       */
      public ResponseSequence getResponseSequence()
      {
         if(responseSequence==null)
         {
            responseSequence=new ResponseSequence();  // default to 0 seq number and 0 timestamp
         }
         return responseSequence;
      };
   }

   /**
    * Keeps the JMS reply next to its parsed answer between the receive loop and validation,
    * because validation and decryption work on the message itself.
    */
   private static class ResponsePair {
      public final TextMessage reply;

      public final TimestampedAnswer timestampedAnswer;

      public ResponsePair(final TextMessage reply, final TimestampedAnswer timestampedAnswer) {
         this.reply = reply;
         this.timestampedAnswer = timestampedAnswer;
      }
   }

   /**
    * Reply wait budget in milliseconds; it is read when the wait starts and after every receive,
    * so it should be set before the send.
    */
   private int totalTimeout;

   /**
    * Copied into the InfrastructureZone property of the outgoing message only when non-null.
    */
   private String  infrastructureZone;
   private final String  serverPoolDn;      // server pool this message is for (null to broadcast to farm)

   /**
    * When false the send uses the topic from the WTS topic configuration and replies may be
    * flagged as legacy; only the deprecated constructor passes false.
    */
   protected boolean newStyle = true;

   /**
    * Incremented only on sends with newStyle false, and only for replies from targeted servers
    * that FarmImp.checkLegacy flags.
    */
   private int legacyRepliesReceived = 0;

   private final HashSet<String> serverSet = new HashSet<String>();  // DNs of servers to send:
                                                                     //  not set (null or empty) - all servers
                                                                     //  single entry - individual server
                                                                     //  more than one entry - subset of servers from serverPoolDn

   private HashMap<String, TimestampedAnswer> theAnswers;            //  replies for all servers, dns will be used as keys
   /**
    * Filled lazily by processMessage, so a second processMessage call on the same answers reuses
    * the parsed Document instead of parsing the text again.
    */
   private HashMap<String, Document> theDocuments;                   // parsed documents for all servers, dns will be used as keys

   /**
    * Targets one server with no pool DN and newStyle false, so the message goes on the configured
    * WTS topic rather than a topic named after a pool.
    */
   @Deprecated
   public SDMessageManager(String server, int timeout)
   {
      this(null, Collections.singleton(server), timeout, false);
   }

   /**
    * constructor - messages will use the session topic of the pool (or server)
    * @param serverDn - the Dn of the server to send the message to
    * @param timeout (in ms)
    * @param serverPoolDn - the Dn of the server pool to send the message to (null or empty string to broadcast to whole farm)
    *                         If a serverDn is specified then this must be the pool that contains that server.
    */
   public SDMessageManager(String serverDn, int timeout, String serverPoolDn)
   {
      // With one DN the topic becomes pool.server and the ServerDn property is set, as traced in
      // internalSendMessage.
      this(serverPoolDn, Collections.singleton(serverDn), timeout, true);
   }

   /**
    * constructor - set up SDMessageManager to send to the servers with the set of DNs
    * @param serverDnSet - DNs of servers to target (subset of the ones in the pool)
    * @param timeout (in ms)
    * @param serverPoolDn - the Dn of the server pool to send the message to (null or empty string to broadcast to whole farm)
    */
   public SDMessageManager(Set<String> serverDnSet, int timeout, String serverPoolDn)
   {
      // With two or more DNs the topic is the pool alone and the wait lasts until each listed DN
      // has replied; a null or empty set means every server on the topic.
      this(serverPoolDn, serverDnSet, timeout, true);
   }

   /**
    * constructor - used by other constructors
    * @param timeout - timeout (in ms)
    * @param newStyle - if true then the message is published on a topic named after the server pool (and single server),
    *                   if false then the configured wts topic is used
    * @param serverPoolDn - the Dn of the server pool to send the message to (null or empty string to broadcast to whole farm)
    */
   private SDMessageManager(String serverPoolDn, Set<String> serverDnSet, int timeout, boolean newStyle)
   {
      this.totalTimeout = timeout;
      this.newStyle = newStyle;
      this.serverPoolDn = serverPoolDn;
      // A null set leaves serverSet empty, which the send path treats as a broadcast.
      if(serverDnSet!=null)
      {
         serverSet.addAll(serverDnSet);
      }

      // The checks below only produce debug output, so they are skipped entirely at higher log
      // levels.
      if (logger.isDebugEnabled())
      {
         logNonNormalisedDn(serverPoolDn);
         if(serverDnSet!=null)
         {
            for (String serverDn : serverDnSet)
            {
               logNonNormalisedDn(serverDn);
            }
         }
      }
   }

   /**
    * Mode given to the wrapped signing handler: ENHANCED is kept only when the level is also
    * ENHANCED and is otherwise lowered to ON; any other mode is returned as the default handler
    * reports it.
    */
   private MSSecMode determineMSSecModeForBroadcastMessage()
   {
      MessageSecurityHandler handler = JMSMessageSecurity.getHandler();
      MSSecMode mode = handler.getMode();
      MSSecLevel level = handler.getLevel();
      if (mode == MSSecMode.ENHANCED)
      {
         if (level == MSSecLevel.ENHANCED)
         {
            return MSSecMode.ENHANCED;
         } else
         {
            return MSSecMode.ON;
         }
      }
      return mode;
   }

   /**
    * The != compares references, so the message is logged whenever Util.normaliseDN returns a
    * different String object from dn, even one with equal text.
    */
   private static void logNonNormalisedDn(String dn)
   {
      if ((dn != Util.normaliseDN(dn)) != false)
      {
         logger.debug("DN is not normalised, unlikely to get a valid response over JMS: " + dn);
      }
   }

   /**
    * Each query method pairs one internalSendMessage with processMessage on the same command, so
    * only the first query on an instance sends; later ones reprocess the stored answers.
    */
   public HashMap<String, Object> listActiveSessions() {
      internalSendMessage(LIST_SESSIONS);
      return processMessage(LIST_SESSIONS);
   }

   /**
    * param becomes the command body and each additionalHeaders entry an extra JMS string property
    * on the outgoing message.
    */
   public HashMap<String, Object> listActiveSessions(Map param, Map<String,String> additionalHeaders) {
      internalSendMessage(LIST_SESSIONS, param, null, additionalHeaders);
      return processMessage(LIST_SESSIONS);
   }

   public HashMap<String, Object> listActiveSessions(Map param) {
      return listActiveSessions(param, null);
   }

   /**
    * Narrows the listing by putting USERDN into the command parameters; listSessionsForSID does
    * the same with SID.
    */
   public HashMap<String, Object> listSessionsForUser(String userDn)
   {
      HashMap<String, String> msgMap = new HashMap<String, String>();
      msgMap.put("USERDN", userDn);
      internalSendMessage(LIST_SESSIONS, msgMap);
      return processMessage(LIST_SESSIONS);
   }

   public HashMap<String, Object> getAgentAccessTicket() {
      internalSendMessage(GET_AGENT_ACCESS_TICKET);
      return processMessage(GET_AGENT_ACCESS_TICKET);
   }

   public HashMap<String, Object> getAgentVersion() {
      internalSendMessage(GET_AGENT_VERSION);
      return processMessage(GET_AGENT_VERSION);
   }

   public HashMap<String, Object> listSessionsForSID(String SID)
   {
      HashMap<String, String> msgMap = new HashMap<String, String>();
      msgMap.put("SID", SID);
      internalSendMessage(LIST_SESSIONS, msgMap);
      return processMessage(LIST_SESSIONS);
   }

   /**
    * Returns the live target set, not a copy; changing it before the first send changes the topic,
    * the ServerDn property and which replies are waited for.
    */
   public HashSet<String> getServerSet()
   {
      return serverSet;
   }

   /**
    * Sends LIST_SESSIONS but parses each reply with GET_STATISTICS, so every value is the
    * statistics view of a session-list reply.
    */
   public HashMap<String, Object> getStatistics() {
      internalSendMessage(LIST_SESSIONS);
      return processMessage(GET_STATISTICS);
   }

   /**
    * Meaningful only after a send, since an instance performs at most one send until resetAnswer.
    */
   public int getLegacyRepliesReceived()
   {
      return legacyRepliesReceived;
   }

   public Map<String,Element> getIcons(Element params) {
      return sendXmlMessage(GET_ICONS, params);
   }

   public Map<String,Element> getIconsForFile(Element params) {
      return sendXmlMessage(GET_ICONS_FOR_FILE, params);
   }

   public Map<String,Element> listApplications(Element params) {
      return sendXmlMessage(LIST_APPLICATIONS, params);
   }

   public Map<String,Element> verifyApplications(Element params) {
      return sendXmlMessage(VERIFY_APPLICATIONS, params);
   }


/*
 * This method sends messages and creates HashMaps of responses
 */
   public HashMap sendMessage(String command, HashMap parameters) {
      // Values depend on the command branch in processMessage: a session or process list, a map,
      // or the string Ok, with error strings for a few commands.
      internalSendMessage(command, parameters);
      return processMessage(command);
   }

/*
 * This method sends XML messages and creates Maps of Elements
 */
   public Map<String,Element> sendXmlMessage(String command, Element params) {
      // Only the four XML command constants pass isXmlType; anything else returns an empty map and
      // nothing is published.
      if (!isXmlType(command)) {
         logger.error("Invalid XML message type: " + command);
         return new HashMap<String,Element>();
      } else {
         internalSendMessage(command, null, params, null);
      }
      // For XML commands every stored value comes from getProcessedResults, since their error
      // replies are left out of the map.
      return (Map<String,Element>)(Map)processMessage(command);
   }



   /**
    * Passing null parameters makes the send path build the body with buildCommandXml and a null
    * element.
    */
   public HashMap sendMessage(String command) {
      return sendMessage(command, null);
   }

   private void internalSendMessage(String command) {
      internalSendMessage(command, null, null, null);
   }

   private void internalSendMessage(String command, Map parameters)
   {
      internalSendMessage(command, parameters, null, null);
   }

   /**
    * paramsMap takes precedence over paramsXml when building the body. Up to two attempts are
    * made: a JMSException while fetching the topic config moves straight to the next attempt,
    * while any later exception marks the config invalid so the finally block hands it back to
    * JMSCluster before the retry. Every exit, early returns included, runs the finally block that
    * closes publisher, subscriber, temporary topic and session.
    */
   private void internalSendMessage(String command, Map paramsMap, Element paramsXml,
         Map<String, String> additionalHeaders) {

      // theAnswers doubles as the sent flag; it is assigned just below before any JMS work, so
      // even a failed send blocks later sends until resetAnswer sets it back to null.
      if (theAnswers != null)
      {
         logger.trace("This SDMessageManager instance has already sent messages");
         return;
      }

      JMSCluster jms = null;
      TopicConfig topicConfig = null;

      TopicSession session = null;
      TopicPublisher pub = null;
      TopicSubscriber sub = null;
      Topic topic = null;
      TemporaryTopic tempTopic = null;
      TextMessage reply = null;

      boolean invalTopicCfg = false;

      // Created before connecting, so a send that fails or gets no replies still leaves empty
      // maps, which processMessage turns into an empty result.
      theAnswers = new HashMap<String, TimestampedAnswer>();
      theDocuments = new HashMap<String, Document>();

      try {
         jms = JMSCluster.getInstance();
      } catch (Exception e) {
         logger.debug("Could not establish connection to JMS", e);
         return;
      }

      // Each attempt ends in return or continue after the finally cleanup, so the second attempt
      // runs only after a failure in the first.
      for (int tries=0; tries < 2; tries++) {
         try
         {
            try {
               if (jms == null) {
                  return;  // finally block will clean up
               }
               // The WTS topic configuration supplies the connection for both styles; newStyle
               // sends only replace the topic, creating it by name.
               topicConfig = jms.getTopicConfig(WTS_TOPIC_NAME);
               if (logger.isTraceEnabled()) {
                  logger.trace("connection established to routerId: " + topicConfig.getRouterId());
               }
            } catch (JMSException e) {
               logger.debug("internalSendMessage: JMS connection problem: "+e);
               continue;  // finally block will clean up, then try again
            }

            // Non-transacted with auto-acknowledge, so each reply is acknowledged as receive
            // returns it.
            session = topicConfig.getConnection().createTopicSession(false, Session.AUTO_ACKNOWLEDGE);

            String JMS_topic_name;
            if(newStyle)  // We're newStyle obtain and merge in the server dn
            {
               // Example: pool cn=p1 with one target cn=s1 gives topic cn=p1.cn=s1; with several
               // targets it stays cn=p1; with no pool it is sessiontopic.
               if(serverPoolDn==null || serverPoolDn.length()==0)
               {
                  JMS_topic_name = SESSION_TOPIC_NAME;
               }
               else
               {
                  JMS_topic_name = serverPoolDn;
                  if(serverSet!=null && serverSet.size()==1)
                  {
                     String serverDn = (String) serverSet.toArray()[0];
                     JMS_topic_name += "."+serverDn;
                  }
               }
               topic = session.createTopic(JMS_topic_name);
            }
            else  // Use the previously existing topic for compatibility
            {
               JMS_topic_name = WTS_TOPIC_NAME;
               topic = topicConfig.getTopic();
            }
            pub = session.createPublisher(topic);
            if (logger.isTraceEnabled()) {
               logger.trace("ready to publish on topic: " + JMS_topic_name);
            }

            // In order to receive message(s) back, we have to create a subscriber for the temporary topic
            tempTopic = session.createTemporaryTopic();
            // The subscriber exists before publish, so replies sent straight back to the temporary
            // topic are delivered to it.
            sub = session.createSubscriber(tempTopic);

            if (logger.isTraceEnabled()) {
               logger.trace("temporary topic created and subscribed to: " + tempTopic);
            }

            // A JMS connection does not deliver to subscribers until it is started, so this must
            // come before the receive loop.
            topicConfig.getConnection().start();

            TextMessage txtMsg = session.createTextMessage();
            txtMsg.setJMSReplyTo(tempTopic);
            txtMsg.setJMSType(command);

            // set the infrastructure zone String if its there
            if (infrastructureZone != null)
            {
               txtMsg.setStringProperty(SDMessageManager.INFRA_ZONE, infrastructureZone);
               if (logger.isTraceEnabled()) {
                  logger.trace("Setting JMS Property " + SDMessageManager.INFRA_ZONE + " to: " + infrastructureZone);
               }
            }
            // Set whenever serverPoolDn is non-null, including an empty string, which selected
            // sessiontopic above.
            if(serverPoolDn!=null)
            {
               txtMsg.setStringProperty(SDMessageManager.SERVER_POOL_DN, serverPoolDn);
               if (logger.isTraceEnabled())
               {
                  logger.trace("Setting JMS Property " + SDMessageManager.SERVER_POOL_DN + " to: " + serverPoolDn);
               }
            }
            String singleServerDn = null;
            // ServerDn and the encryption target are set only for exactly one target; with several
            // targets singleServerDn stays null.
            if(serverSet!=null && serverSet.size()==1)
            {
               singleServerDn = serverSet.iterator().next();
               txtMsg.setStringProperty(SDMessageManager.SERVER_DN, singleServerDn );
               if(logger.isTraceEnabled())
               {
                  logger.trace("Setting JMS Property " + SDMessageManager.SERVER_DN + " to: " + singleServerDn );
               }
            }

            SDMessage theMessage = new SDMessage();
            // A non-null paramsMap wins; otherwise paramsXml, which may itself be null, is used.
            if (paramsMap != null) {
               theMessage.buildCommand(command, paramsMap);
            } else {
               theMessage.buildCommandXml(command, paramsXml);
            }

            String toSend = theMessage.getStringForSend();

            if (logger.isTraceEnabled())
            {
               logger.trace("Session Broadcast Message is "+toSend);
            }
            txtMsg.setText(toSend);

            // set any additional string properties
            if (additionalHeaders != null)
            {
               if (logger.isTraceEnabled())
               {
                  logger.trace("Setting additional headers: " + additionalHeaders);
               }
               // Extra headers are set after the standard properties, so a key such as ServerDn or
               // ServerPoolDn replaces the value set above.
               for (String key : additionalHeaders.keySet())
               {
                  String value = additionalHeaders.get(key);
                  txtMsg.setStringProperty(key, value);
               }
            }
            // Attempt to encrypt start session cmd
            if (command.equals(SDMessageManager.START_SESSION))
            {
               if (logger.isTraceEnabled())
               {
                  logger.trace("internalSendMessage() : Attempting to encrypt " + command + " message ");
               }
               // Encryption targets singleServerDn, which is null unless exactly one server is
               // targeted; the result is only logged, so publishing goes ahead whether or not the
               // body was encrypted.
               boolean wasEncrypted = JMSMessageSecurity.encryptWithDefaultHandler(txtMsg, singleServerDn);
               if (logger.isTraceEnabled())
               {
                  logger.trace("internalSendMessage() : message " + command + " encrypted = " + wasEncrypted);
               }
               // add encryption key to the message
               JMSMessageSecurity.addPublicEncryptionKey(txtMsg);
            }
            // Attempt to encrypt shadow session cmd
            if (command.equals(SDMessageManager.START_SHADOW_SESSION))
            {
               if (logger.isTraceEnabled())
               {
                  logger.trace("internalSendMessage() : Attempting to encrypt " + command + " message ");
               }
               // Same encryption and key steps as START_SESSION, applied to shadow sessions.
               boolean wasEncrypted = JMSMessageSecurity.encryptWithDefaultHandler(txtMsg, singleServerDn);
               if (logger.isTraceEnabled())
               {
                  logger.trace("internalSendMessage() : message " + command + " encrypted = " + wasEncrypted);
               }
               // add encryption key to the message
               JMSMessageSecurity.addPublicEncryptionKey(txtMsg);
            }
            // sign with a wrapped handler using the security mode chosen for broadcast messages
            WrappedMessageSecurityHandler wrappedHandler = new WrappedMessageSecurityHandler(determineMSSecModeForBroadcastMessage());
            JMSMessageSecurity.signWithHandler(txtMsg, wrappedHandler);
            pub.publish(txtMsg);
            // The clock starts after publish, so connection and setup time are not counted against
            // totalTimeout.
            long startTime = System.currentTimeMillis();

            Set<String> remainingServers = null; // does this contain any servers to wait for?
            // An empty target set leaves remainingServers null, which hasRemaining never treats as
            // done, so a broadcast always waits the full timeout and collects every reply.
            if(serverSet!=null && serverSet.size()>0)
            {
               remainingServers = new HashSet<String>();
               remainingServers.addAll(serverSet);
            }
            // Replies are validated only after the wait ends, so validation time is not taken out
            // of the receive timeout.
            Map<String,ResponsePair> repliesWaitingForValidation = new HashMap<String,ResponsePair>();
            long timeLeft = totalTimeout;
            // Stops at 1 ms or less because receive(0) blocks with no time limit; e.g. 5000 ms
            // total with 4300 ms spent leaves 700 ms for the next receive.
            while(hasRemaining(remainingServers) && timeLeft > 1)
            {
               long timeNow = System.currentTimeMillis();
               // Returns null on timeout; null and non-text messages skip handling and go straight
               // to the timeLeft update.
               Message received = sub.receive(timeLeft);
               if(logger.isDebugEnabled())
               {
                  if (received != null)
                  {
                     logger.trace("receive took " + (System.currentTimeMillis() - timeNow) + "ms, was waiting for " + timeLeft + "ms");
                  }
                  else
                  {
                     logger.debug("finished waiting, was waiting for " + timeLeft + "ms");
                  }
               }
               if (received instanceof TextMessage)
               {
                  reply = (TextMessage)received;
                  if (logger.isTraceEnabled() && received != null)
                  {
                     logger.trace("received message: \n" + Redact.renderFlatXml(reply.getText(), Arrays.asList(SENSITIVE_ELEMENTS), false, true));
                  }

                  String serverDnStr = JMSMessageSecurity.getStringPropertyOrEmptyIfExists(reply, SDMessageManager.SERVER_DN);
                  String serverDnsStr = JMSMessageSecurity.getStringPropertyOrEmptyIfExists(reply, SDMessageManager.SERVER_DNS_NAME);

                  if(serverDnStr==null)  // ignore replies that do not identify their server
                  {
                     logger.error("ServerDn property not set on reply, ignoring reply: " + reply);
                  }
                  else
                  {
                     // Sequence data is read here from the JMS properties, before validation and
                     // any decryption of the body.
                     TimestampedAnswer answer = new TimestampedAnswer(reply.getText(), getResponseSequence(reply));

                     if(remainingServers!=null)
                     {
                        // remove marks the server as answered and catches repeats: a second reply
                        // from the same DN returns false and is handled as stray.
                        if(remainingServers.remove(serverDnStr)) // is this one of the servers specified?
                        {
                           if(!newStyle && FarmImp.checkLegacy(reply))  // message has been marked as being sent using the legacy messaging path
                           {
                              answer.legacyMessaging = true;
                              legacyRepliesReceived++;
                           }
                           repliesWaitingForValidation.put(serverDnStr, new ResponsePair(reply, answer));
                        }
                        else  // reply from a server that was not targeted
                        {
                           synchronized(strayReplies)
                           {
                              if(!strayReplies.contains(serverDnsStr))
                              {
                                 logger.warn("Received a stray message from "+serverDnsStr);
                                 strayReplies.add(serverDnsStr);
                              }
                           }
                        }
                     }
                     else
                     {
                        // In broadcast mode every identified reply is kept, and a later reply from
                        // the same DN replaces the earlier one.
                        repliesWaitingForValidation.put(serverDnStr, new ResponsePair(reply, answer));
                     }
                  }
               }
               // Recomputed from the fixed start time, so time spent handling each reply also
               // counts against the timeout.
               timeLeft = totalTimeout - (System.currentTimeMillis() - startTime);
            } // end of while loop

            // validate responses, add to theAnswers and update remainingServers if the messages fail to validate
            for(String dn : repliesWaitingForValidation.keySet())
            {
               ResponsePair rp = repliesWaitingForValidation.get(dn);
               // The DN checked is the ServerDn property the reply carried, which is also its key
               // in theAnswers.
               if(JMSMessageSecurity.validateAndCheck(rp.reply, dn))
               {
                  boolean decrypted = JMSMessageSecurity.decryptIfNeeded(rp.reply); // Response decryption.
                  // A decrypted reply gets a new answer built from the decrypted body text,
                  // keeping the sequence read earlier from the message properties.
                  if(decrypted) // return a new response
                  {
                     rp = new ResponsePair(rp.reply, new TimestampedAnswer(rp.reply.getText(), rp.timestampedAnswer.getResponseSequence()));
                  }
                  theAnswers.put(dn, rp.timestampedAnswer);
               }
               else
               {
                  logger.error("Message validation failed, ignoring reply from: " +dn  );
                  if (remainingServers != null) {
                     remainingServers.add(dn);
                  }
               }
            }
            // loop finished, all done
            return;
         }
         catch (Exception e)
         {
            // Never cleared once set, so the config is invalidated after this attempt's cleanup
            // and again after the retry's.
            invalTopicCfg = true;
            if (tries < 1)
            {
               // catch the first exception, invalidate the configuration, then attempt to reconnect
               logger.debug("internalSendMessage: caught Exception while using JMS, will attempt to reconnect: " + e);
            }
            else
            {
               logger.debug("Could not establish connection to Topic: " + WTS_TOPIC_NAME, e);
               return;
            }
         }
         finally
         {
            // Each close has its own try, so one failing close does not stop the others; the
            // session is closed after the objects it created.
            if (pub != null)
               try { pub.close(); } catch (JMSException ex) { logger.debug(ex); }
            if (sub != null)
               try { sub.close(); } catch (JMSException ex) { logger.debug(ex); }
            if (tempTopic != null) {
               if (logger.isTraceEnabled())
               {
                  logger.trace("deleting temporary topic: "+tempTopic);
               }
               try { tempTopic.delete(); } catch (JMSException ex) { logger.debug(ex); }
            }
            if (session != null)
               try { session.close(); } catch (JMSException ex) { logger.debug(ex); }
            if (invalTopicCfg && topicConfig != null)
            {
               if (logger.isDebugEnabled())
                  logger.debug("invalidating TopicConfig, Topic: "+WTS_TOPIC_NAME);
               if (jms != null)
                  jms.invalTopicConfig(topicConfig);
            }
         }
      }
   }

   // is there anything that has not replied yet?
   // if either there are no servers specified or there is at least one
   //    then there is something to wait for
   private static boolean hasRemaining(Set set)
   {
      if(set==null) // all servers subscribed to the topic
      {
         return true;
      }
      if(set.size()>0) // list has some servers in it
      {
         return true;
      }
      return false;
   }


/*
 * This method processes messages based on theAnswers from internalSendMessage
 */
   private HashMap<String, Object> processMessage(String command) {
      // Empty when nothing was sent or received; otherwise one SDMessage is reused for each
      // server's reply in turn.
      HashMap<String, Object> returnedAnswers = new HashMap<String, Object>();

      if (theAnswers == null || theAnswers.size() == 0) {
         return returnedAnswers; // returned map is empty
      }
      SDMessage theMessage = new SDMessage(command);

      for (Map.Entry<String, TimestampedAnswer> entry : theAnswers.entrySet())
      {
         String serverDnStr = entry.getKey();
         try
         {
            Document doc = theDocuments.get(serverDnStr);
            // No cached parse yet: parse the text and cache it; otherwise the cached Document is
            // handed to the two-argument processResponse.
            if(doc==null)
            {
               doc = theMessage.processResponse(entry.getValue());
               theDocuments.put(serverDnStr,doc);
            }
            else
            {
               theMessage.processResponse(doc, entry.getValue());
            }
            if (theMessage.getErrorMessage() == null) // no exception thrown in processResponse
            {
               // Commands are compared with ==, so these branches match the constants or equal
               // string literals, which Java interns; a command string built at run time falls
               // through to the later branches.
               if (command == LIST_SESSIONS) {
                  returnedAnswers.put(serverDnStr, theMessage.getSessionList());
               } else if (command==LIST_PROCESSES) {
                  returnedAnswers.put(serverDnStr, theMessage.getProcessList());
               } else if (command == GET_STATISTICS) {
                  returnedAnswers.put(serverDnStr, theMessage.getStatistics());
               } else if (command == START_SESSION) {
                  returnedAnswers.put(serverDnStr, theMessage.getConnectionParameters());
               } else if (command == START_SHADOW_SESSION) {
                  returnedAnswers.put(serverDnStr, theMessage.getConnectionParameters());
               } else if (command == START_PROCESS) {
                  returnedAnswers.put(serverDnStr, theMessage.getStartProcessResultMap());
               } else if (command == GET_AGENT_ACCESS_TICKET) {
                  returnedAnswers.put(serverDnStr, theMessage.getAgentAccessTicket());
               } else if (command == GET_AGENT_VERSION) {
                  returnedAnswers.put(serverDnStr, theMessage.getAgentVersion());
               } else if (command == INSTALL_APPS) {
                  returnedAnswers.put(serverDnStr, theMessage.getInstallAppsResult());
               }
               else if (command == STORE_SESSION_CERTIFICATE)
               {
                  returnedAnswers.put(serverDnStr, "Ok");
               }
               else if (command == HELPDESK_OPERATION)
               {
               	returnedAnswers.put(serverDnStr, theMessage.getHelpdeskOperationResults());
               } else if (isXmlType(command)) {
                  returnedAnswers.put(serverDnStr, theMessage.getProcessedResults());
               } else if (theMessage.getConnectionParameters() != null) {
                  // an SSPI frame (SSPIMessage) of another command: its token
                  returnedAnswers.put(serverDnStr, theMessage.getConnectionParameters());
               } else {
                  // Commands with no result getter report the plain string Ok on success.
                  returnedAnswers.put(serverDnStr, "Ok");
               }
            }
            else
            { // error thrown in processResponse
              // On error only the commands handled below get an entry; for any other command the
              // server is logged and left out of the map.
              if(command == DISABLE || command == ENABLE)
              {
                 returnedAnswers.put(serverDnStr, "Error: " + theMessage.getErrorMessage());
              }
              else if(command==LOGOUT_SESSION)
              {
                  String logoutResult = "Error: " + theMessage.getErrorMessage();
                  // A failed logout whose reply has a SESSIONLOCKED child with text true, in any
                  // case, reports SESSIONLOCKED instead of the error text.
                  if(null!=doc)
                  {
                      Element rootElement = doc.getRootElement();
                      Element e = rootElement.getChild("SESSIONLOCKED");
                      if(null!=e && "true".equalsIgnoreCase(e.getText()))
                      {
                        logoutResult = "SESSIONLOCKED";
                      }
                  }
                  returnedAnswers.put(serverDnStr,logoutResult);
              }
              else if (command.equals(DISCONNECT_SESSION)) {
                  // A Bad sessionId error means the session no longer exists, so that server is
                  // left out of the map instead of being reported as an error.
                  if(theMessage.getErrorMessage().contains("Bad sessionId")){
                      if (logger.isDebugEnabled()) {
                          logger.debug(new StringBuilder().append("Server with DN: ").append(serverDnStr)
                              .append(" rejected the ")
                              .append(DISCONNECT_SESSION).append(" command, as the")
                              .append(" session no longer exists.").toString());
                      }
                  }
                  else {
                      returnedAnswers.put(serverDnStr, "Error: "+theMessage.getErrorMessage());
                  }
              }
              else if (command.equals(STORE_SESSION_CERTIFICATE))
              {
                if (logger.isDebugEnabled() && !StringUtils.isEmpty(theMessage.getErrorMessage())) {
                    logger.debug(new StringBuilder().append("Server with DN: ").append(serverDnStr)
                         .append(" returned error: ")
                         .append(theMessage.getErrorMessage())
                         .append(" for message: ").append(STORE_SESSION_CERTIFICATE).toString());
                }
                String errStr = theMessage.getErrorMessage();
                // Example: ErrorCode=1234 - failed gives the text from index 10 up to the first
                // dash, 1234 after trim; text without that prefix or without a dash is stored as
                // it is.
                if( StringUtils.startsWithIgnoreCase(errStr, "ErrorCode=") && errStr.indexOf('-') != -1)
                {
                   errStr = errStr.substring(("ErrorCode=").length(), errStr.indexOf('-')).trim();                  
                   returnedAnswers.put(serverDnStr, errStr);
                }
                else
                {
                   returnedAnswers.put(serverDnStr, errStr);
                }
              }
              else if (command.equals(HELPDESK_OPERATION))
              {
              	if (logger.isDebugEnabled() && !StringUtils.isEmpty(theMessage.getErrorMessage()))
              	{
              		logger.debug(new StringBuilder()
							.append("Server with DN: ")
							.append(serverDnStr)
							.append(" returned error: ")
							.append(theMessage.getErrorMessage())
              				.append(" for message: ")
              				.append(HELPDESK_OPERATION).toString());
              	}
              	// Stored as the bare error text, without the Error: prefix used for other
              	// commands.
              	String errStr = theMessage.getErrorMessage();
              	returnedAnswers.put(serverDnStr, errStr);
              }
              else
              {
                 logger.error("Server with DN: "+serverDnStr+" returned an error and is not included in response map: "+theMessage.getErrorMessage());
              }
            }
         }
         catch (Exception e)
         {
            // A failure on one server's reply is logged and that server left out; the loop
            // continues with the others.
            logger.error("Problem processing message from server with DN: "+serverDnStr, e);
         }
      }
      return returnedAnswers;
   }

   /**
    * processMessage taking String instead of TextMessage - processes an already received answer
    * @return HashMap<String, Object> - key is a dummy DN ("anyname")
    */
   public HashMap<String, Object> processMessage(String command, String answer) {
      // Replaces any stored answers with a single answer under the key anyname and a default
      // sequence; theAnswers stays non-null afterwards, so a later send on this instance is
      // skipped unless resetAnswer runs.
      theAnswers = new HashMap<String, TimestampedAnswer>();
      theDocuments = new HashMap<String, Document>();
      theAnswers.put("anyname", new TimestampedAnswer(answer, new ResponseSequence()));
      return processMessage(command);
   }

   /**
    * Clears both maps so the next query method sends again; the target set, pool and timeout are
    * kept.
    */
   public void resetAnswer() {
      theAnswers = null;
      theDocuments = null;
   }


   /**
    * Uses reference comparison, so callers must pass these constants (or equal literals) for a
    * command to count as XML.
    */
   public static boolean isXmlType(String command) {
      return (command == GET_ICONS ||
            command == GET_ICONS_FOR_FILE ||
            command == LIST_APPLICATIONS ||
            command == VERIFY_APPLICATIONS
            );
   }

   // utility function to check response sequence info on a message
   // Assumes that the reply is using string properties
   public static ResponseSequence getResponseSequence(Message message) throws JMSException
   {
      // Starts timestamp-only; GUID and number replace it only when NOTIFSEQNO is non-blank and
      // parses as a long. Example: NOTIFGUID g with NOTIFSEQNO 12 gives (timestamp, g, 12), while
      // NOTIFSEQNO abc logs an error and keeps the timestamp-only result.
      ResponseSequence rs = new ResponseSequence(message.getJMSTimestamp());

      String seqNoStr = null;
      try
      {
         String startupGuid = JMSMessageSecurity.getStringPropertyOrEmptyIfExists(message, SDMessageManager.NOTIFGUID);
         seqNoStr = JMSMessageSecurity.getStringPropertyOrEmptyIfExists(message, SDMessageManager.NOTIFSEQNO);
         if (StringUtils.isBlank(seqNoStr))
         {
            // use default values and timestamp
         }
         else
         {
            rs = new ResponseSequence(message.getJMSTimestamp(), startupGuid, Long.parseLong(seqNoStr));
         }
      }
      catch (NumberFormatException e)
      {
         logger.error("Invalid response sequence number: " + seqNoStr);
      }

      return rs;
   }

   // utility function to check response sequence info on a map
   // returns null if the map holds no message timestamp
   public static ResponseSequence getResponseSequence(Map map)
   {
      // The timestamp must be a Long under MESSAGETIMESTAMPLONG; any other type makes this cast
      // throw ClassCastException, which is not caught here.
      Long timestamp = (Long)map.get("MESSAGETIMESTAMPLONG");
      if(timestamp==null)
      {
         return null; // not a valid ResponseSequence
      }

      ResponseSequence rs = new ResponseSequence(timestamp);

      String seqNoStr = null;
      try
      {
         String startupGuid = (String)map.get(SDMessageManager.NOTIFGUID);
         seqNoStr = (String)map.get(SDMessageManager.NOTIFSEQNO);
         if (StringUtils.isBlank(seqNoStr))
         {
            // use default values and timestamp
         }
         else
         {
            // A parsed number with a blank GUID, or a number of 0, still yields timestamp-only
            // because the constructor drops incomplete pairs.
            rs = new ResponseSequence(timestamp, startupGuid, Long.parseLong(seqNoStr));
         }
      }
      catch (NumberFormatException e)
      {
         logger.error("Invalid response sequence number: " + seqNoStr);
      }

      return rs;
   }

   public int getTotalTimeout() {
      return totalTimeout;
   }

   /**
    * Milliseconds; a value of 1 or less makes the receive loop end at once, so no replies are
    * collected.
    */
   public void setTotalTimeout(int timeout) {
      totalTimeout=timeout;
   }

}
