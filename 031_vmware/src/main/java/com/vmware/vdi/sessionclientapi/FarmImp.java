/*
 * Chooses and starts a desktop session for a user from agent replies, using one shared instance
 * whose timeout and load limits are read once from a properties file. launchSession first collects
 * the user's sessions from the active-session map and reuses one, preferring a connection-id
 * match. If none is usable, allocateNewSession picks a server from the statistics map, either by
 * most free capacity or by random draw. Credentials are then applied, events are logged and the
 * session is started. A session clash removes that server from both caller-owned maps and retries.
 * Helpers read agent maps keyed by upper-case attribute names, parse session id strings and test
 * capability lists for legacy messaging.
 */
package com.vmware.vdi.sessionclientapi;

import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.client.EventLogger;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventType;
import com.vmware.vdi.ldapcontextpool.Util;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;
import com.vmware.vdi.sessionclientapi.launchcontext.SessionLaunchContext;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.jms.JMSException;
import javax.jms.Message;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Farm implementation that locates, allocates and launches desktop sessions
 * using the responses of the agents.
 *
 */
public class FarmImp implements com.vmware.vdi.sessionclientapi.Farm {

   /**
    * One static logger sends every broker event built by buildEvent, whether the launch succeeds
    * or fails.
    */
   private static final EventLogger eventLogger = new EventLogger();

   Pattern sessionIdPattern = Pattern.compile("(.+)\\\\(.+)\\((.*)\\)/(.+)@(.+)\\.(.*):(.+):(\\d+)");

   private static final Logger log = Logger.getLogger(FarmImp.class);

   /**
    * Built eagerly when the class loads, so the properties file is read once and getFarm returns
    * this same object for every farm id.
    */
   private static final FarmImp instance = new FarmImp();

   /**
    * Initial value only; the constructor replaces it from the serverTimeout property and keeps it
    * if parsing fails. The deprecated methods pass it to SDMessageManager.
    */
   private int serverTimeout = 10000; // Milliseconds
   /**
    * Replaced in the constructor from maxProcessorPercentage when that value parses as a float.
    */
   private float maxProcessorPercentage = 75; // % - should be between 0-100
   /**
    * Replaced in the constructor from maxCommittedBytesPercentage when that value parses as a
    * float.
    */
   private float maxCommittedBytesPercentage = 65; // % - should be between

   // 0-100

   private boolean globalLegacyMessaging = true;

   /**
    * Defaults are put into the Properties object before loading, so any key missing from the file
    * keeps its default. Each parse is wrapped on its own, so one bad value cannot stop the others
    * from loading.
    */
   private FarmImp() {
      Properties defaultProps = new Properties();
      defaultProps.setProperty("serverTimeout", "10000");
      defaultProps.setProperty("maxProcessorPercentage", "75.00");
      defaultProps.setProperty("maxCommittedBytesPercentage", "65.00");

      try {
         // The classpath copy is tried first. getResourceAsStream returns null when the resource
         // is absent, which triggers the working-directory fallback below.
         InputStream in = getClass().getClassLoader().getResourceAsStream("pae-session-api.properties");
         if (in == null) {
            // the filename in the exception is the actual pathname searched
            in = new FileInputStream("pae-session-api.properties");
         }
         // Loaded keys overwrite the defaults set above, and unknown keys are ignored.
         defaultProps.load(in);
         in.close();
      } catch (FileNotFoundException fnfe) {
         log.trace("SessionClientApi Properties file pae-session-api.properties not found - using defaults.");
      } catch (IOException ioe) {
         log.trace("General IO error accessing SessionClientApi properties file pae-session-api.properties");
      }
      // A value such as "abc", or a null from a removed key, throws inside the try. The exception
      // is swallowed and the field keeps 10000.
      try {
         this.serverTimeout =
            Integer.parseInt(defaultProps.getProperty("serverTimeout"));
      } catch (Exception e) {
      }
      log.debug("serverTimeout: " + serverTimeout);

      try {
         this.maxProcessorPercentage =
            Float.parseFloat(defaultProps.getProperty("maxProcessorPercentage"));
      } catch (Exception e) {
      }
      log.debug("maxProcessorPercentage: " + this.maxProcessorPercentage);

      try {
         this.maxCommittedBytesPercentage =
            Float.parseFloat(defaultProps.getProperty("maxCommittedBytesPercentage"));
      } catch (Exception e) {
      }

      log.debug("maxCommittedBytesPercentage: " + this.maxCommittedBytesPercentage);
   }

   /**
    * Returns the timeout in milliseconds resolved by the constructor.
    */
   public int getServerTimeout() {
      return serverTimeout;
   }

   /**
    * farmId is ignored, so every caller shares the one instance and its settings.
    */
   public static Farm getFarm(String farmId) {
      // We are not using farmId at present
      return instance;
   }

   /*
    * @deprecated Use the variant that takes the already collected active
    * sessions and statistics maps.
    */
   @Override
   @Deprecated
   public DesktopSession getSessionForApplication
      (User user,
       Map appMap,
       PolicyInfo policyInfo,
       Map environmentInformation,
       String capId,
       boolean matchByLocation,
       boolean globalRanking,
       Set<String> blockServers,
       SessionLaunchContext context)
         throws Exception {

      // The server group and the guest DN set from appMap scope which agents the message manager
      // queries.
      String serverGroup = (String) appMap.get("serverGroup");

      Set guestDns = (Set) appMap.get("guestDNs");

      SDMessageManager sessionDirectorMessageManager =
         new SDMessageManager(guestDns, serverTimeout, serverGroup);
      // Forces the manager's old-style messaging for this deprecated path.
      sessionDirectorMessageManager.newStyle = false;

      if (log.isDebugEnabled()) {
         log.debug("getSessionForApplication - sending ListSessions message");
      }

      // Arguments are evaluated left to right, so active sessions are listed before statistics are
      // fetched. Recursion starts at 0, and possibleSessions is null so launchSession builds the
      // user's candidate list itself.
      return launchSession
         (user, appMap, policyInfo, environmentInformation, capId,
          matchByLocation, globalRanking, 0,
          sessionDirectorMessageManager.listActiveSessions(),
          sessionDirectorMessageManager.getStatistics(),
          blockServers, context, null);
   }

   /**
    * Start or connect to a session to access a desktop.
    *
    * If the user already has a session whose connection id matches capId, that
    * session is used. Otherwise another existing session of the user is used
    * (optionally only when its location matches). If the user has no usable
    * session, a new session is allocated on a server with free capacity.
    *
    * @param user The user connecting to the desktop
    * @param appMap Map of values relating to the desktop connected to
    * @param policyInfo Information about the protocol settings required for the user
    * @param environmentInformation Information about the user's environment
    * @param capId Connection ID of the desktop that the user is connecting to
    * @param matchByLocation If set to true, existing sessions must also match on
    * locationId
    * @param globalRanking If set to true, the server with the most free capacity is
    * chosen, otherwise a server is picked at random
    * @return DesktopSession object containing the details of the session allocated to
    * the user
    * @throws Exception
    */
   @Override
   public DesktopSession getSessionForApplication
      (User user,
       Map appMap,
       PolicyInfo policyInfo,
       Map environmentInformation,
       String capId,
       boolean matchByLocation,
       boolean globalRanking,
       Map<String, Object> activeSessions,
       Map<String, Object> capacities,
       Set<String> blockServers,
       SessionLaunchContext context) throws Exception {

      // The caller's maps are passed through as they are. launchSession removes entries for
      // blocked or clashed servers, so the caller sees those removals afterwards.
      return launchSession
         (user, appMap, policyInfo, environmentInformation, capId,
          matchByLocation, globalRanking, 0, activeSessions, capacities,
          blockServers, context, null);
   }

   /**
    * Either reuses one of the user's existing sessions or allocates a new one, then applies
    * credentials, logs allocation, disconnects a still-connected reused session and calls
    * startSession. activeSessions maps server DN to a list of session maps, and statisticsMap maps
    * server DN to that server's statistics. Both are mutated. On NoSuchSessionException the failed
    * server is removed and the method calls itself, passing the same possibleSessions list and an
    * incremented recursionCount.
    */
   private DesktopSession launchSession
      (User user,
       Map appMap,
       PolicyInfo policyInfo,
       Map environmentInformation,
       String capId,
       boolean matchByLocation,
       boolean globalRanking,
       int recursionCount,
       Map<String, Object> activeSessions,
       Map<String, Object> statisticsMap,
       Set<String> blockServers,
       SessionLaunchContext context,
       List<HashMap> possibleSessions) throws Exception {

      DesktopSessionImp session = null;
      if (log.isDebugEnabled()) {
         log.debug("getSessionForApplication"
            + ", userDn: " + user.getDN()
            + ", appMap: " + appMap);
      }

      // Needed for error generation
      String appDN = (String) appMap.get("appDN");

      // The appMap's own protocol list is used. An empty list gets "RDP" added in place, so it
      // must be modifiable, and later launches with the same appMap see the addition.
      List protocols = (List) appMap.get("protocols");
      if (protocols.isEmpty()) {
         log.warn("Missing protocol selection, presuming RDP, for application: " + appDN);
         protocols.add("RDP");
      }

      // A null map becomes an empty immutable map, so no sessions can be reused and allocation
      // runs with the statistics map alone.
      if (activeSessions == null) {
         // paranoia
         log.warn("null activeSessions supplied in getSessionForApplication");
         activeSessions = Collections.emptyMap();
      }

      // Only the first call builds the candidate list and stores it in the context. Recursive
      // calls receive the earlier list, so the user's sessions are not filtered again.
      if (possibleSessions == null) {
         possibleSessions = new ArrayList<HashMap>();

         // Turn the session map into a list of possible sessions
         Iterator<Map.Entry<String, Object>> iter = activeSessions.entrySet().iterator();
         while (iter.hasNext()) {
            Map.Entry<String, Object> e = iter.next();
            String key = e.getKey();
            List val = (List) e.getValue();
            // Servers that reported no sessions add nothing.
            if (val == null || val.size() == 0)
               continue;
            for (int i = 0; i < val.size(); i++) {
               HashMap session_i = (HashMap) val.get(i);
               // Matching is by user name plus domain, or by user DN, with both comparisons
               // ignoring case.
               if (isSessionOfUser(user, session_i)) {
                  possibleSessions.add(session_i);
               }
            }
         }
         // Update the context with the possible sessions
         context.setPossibleSessions(possibleSessions);
      }

      // Now contains matching sessions
      HashMap sessionMap = null;
      // A connection-id match stops the scan at once. Otherwise each acceptable session overwrites
      // sessionMap, so the last acceptable one wins. Example: sessions [A (other id), B (id equals
      // capId)] give B. Sessions [A, C], both acceptable with no id match, give C.
      for (int j = 0; j < possibleSessions.size(); j++) {
         HashMap session_j = possibleSessions.get(j);
         String serverDN = (String) session_j.get("SERVERDN");
         String connectionId = session_j.get("CONNECTIONID").toString();

         // Sessions on servers already removed from activeSessions, because they were blocked or
         // clashed on an earlier attempt, are skipped. This is how a retry avoids the failed
         // server.
         if (!activeSessions.containsKey(serverDN))
            continue;
         if (connectionId.equalsIgnoreCase(capId)) {
            sessionMap = session_j;
            context.setMatchingSession(session_j);
            break;
         }
         // With location matching on, a session on another location is not reused and its server
         // is recorded as ignored in the context.
         if (matchByLocation) {
            String locationIdSession = (String) session_j.get("LOCATIONID");
            if (StringUtils.isNotBlank(locationIdSession)
               && locationIdSession.equals(user.getLocationId())) {
               sessionMap = session_j;
               context.setNonMatchingSession(session_j);
            } else {
               // location doesn't match. Add server to ignore list.
               context.addIgnoredServerDn(serverDN);
            }
         } else {
            sessionMap = session_j;
            context.setNonMatchingSession(session_j);
         }
      }

      // No existing session: remove blocked servers from consideration before
      // allocating a new one.
      String connectionId = null;
      // Blocking applies only after the reuse search, so an existing session on a blocked server
      // can still be chosen above.
      if (sessionMap == null) {
         // Blocked servers are removed from both maps so that allocation cannot pick them. The set
         // is then emptied so that recursive calls do not repeat this.
         if (!blockServers.isEmpty()) {
            context.setBlockNewSessions(blockServers);
            for (String blockedServerDn : blockServers) {
               activeSessions.remove(blockedServerDn);
               statisticsMap.remove(blockedServerDn);
            }

            blockServers = Collections.emptySet();
         }

         session = allocateNewSession(protocols, user,
            appDN, capId, globalRanking,
            statisticsMap, context);
      } else {
         // Reused session: its pool, server, state, user and protocol fields are filled from the
         // agent's session map and the server's statistics.
         session = (DesktopSessionImp) DesktopSessionImp.newInstance(null, this);

         // Save the pool and machine DNs
         session.serverPoolDn =
            sessionMap.get("SERVERPOOLDN").toString();
         session.serverDn = sessionMap.get("SERVERDN").toString();

         // Get the inherent server statistics, codified status error,
         // server IP address information.
         Map serverStatisticMap =
            (Map) statisticsMap.get(session.serverDn);

         // Does the server return a usable protocol?
         ProtocolStatus acceptingStatus = getAcceptingStatus(protocols, serverStatisticMap);
         // Only failure statuses are handled here. OK and NEGOTIATE fall through and the existing
         // session is used.
         switch (acceptingStatus) {
            case NOACCEPT:
            case NOTPRESENT:
            case UNAVAILABLE: {
               // Report the failure of the machine holding the existing session
               String appName = com.vmware.vdi.ldapcontextpool.Util.nameFromDn(appDN);
               String pool = com.vmware.vdi.ldapcontextpool.Util.nameFromDn(session.serverPoolDn);
               String machine = com.vmware.vdi.ldapcontextpool.Util.nameFromDn(session.serverDn);
               String protocol = (String) protocols.get(0);

               // Get the protocol error code from the machine
               Map protocolDetails = getProtocolDetails(serverStatisticMap, protocol);
               // The error code comes from the first requested protocol's entry on this machine,
               // and is null when the machine does not list that protocol.
               String protocolErrorCode = (protocolDetails != null) ? (String) protocolDetails.get("ERROR-CODE") : null;

               EventType et;
               if (acceptingStatus == ProtocolStatus.UNAVAILABLE) {
                  et = EventType.BROKER_MACHINE_PROTOCOL_UNAVAILABLE;
               } else if (acceptingStatus == ProtocolStatus.NOTPRESENT) {
                  et = EventType.BROKER_MACHINE_PROTOCOL_NOT_SUPPORTED;
               } else if (acceptingStatus == ProtocolStatus.NOACCEPT) {
                  et = EventType.BROKER_MACHINE_NOT_READY;
               } else {
                  et = EventType.BROKER_DESKTOP_LAUNCH_FAILURE;
               }

               Event e = buildEvent(et, user, appName, pool, machine);
               e.put(EventAttribute.PROP_PROTOCOL_ID, protocols.toString());
               e.put(EventAttribute.PROP_PROTOCOL_ERROR, protocolErrorCode);
               eventLogger.send(e);

               // The exception mirrors the status: UNAVAILABLE gives ProtocolUnavailableException,
               // NOTPRESENT gives NoMatchingProtocolsException and NOACCEPT gives
               // ServersOverloadedException. No fallback to a new allocation is tried.
               if (acceptingStatus == ProtocolStatus.UNAVAILABLE) {
                  throw new ProtocolUnavailableException(protocol, protocolErrorCode);
               } else if (acceptingStatus == ProtocolStatus.NOTPRESENT) {
                  throw new NoServersAvailableException.NoMatchingProtocolsException();
               } else if (acceptingStatus == ProtocolStatus.NOACCEPT) {
                  throw new NoServersAvailableException.ServersOverloadedException();
               } else {
                  throw new NoServersAvailableException();
               }
            }
         }

         // This state decides below whether the session must be disconnected before it is started.
         session.serverSessionState = sessionMap.get("STATE").toString();
         // Go directly for the login/domain values were obtained previously from the
         // Agent
         String uname = (String) sessionMap.get("LOGGEDINASUSER");
         String dname = (String) sessionMap.get("LOGGEDINASDOMAIN");
         // The login user and domain the agent recorded take priority. Only when either is empty
         // is the domain taken from the server's DOMAINS list and the name from USERNAME.
         if (StringUtils.isNotEmpty(uname)
            && StringUtils.isNotEmpty(dname)) {
            if (log.isDebugEnabled()) {
               log.debug("User login/domain obtained using previous login values "
                  + dname + "\\" + uname);
            }
            session.userName = uname;
            session.userDomainName = dname;
         } else {
            // Not set, extract them of the old way
            applyDomainName(user, session, serverStatisticMap);
            session.userName = (String) sessionMap.get("USERNAME");
         }
         // The returned user name should not be blank, but if it is....
         if (StringUtils.isBlank(session.userName)) {
            session.userName = user.getUserName();
         }

         session.serverSessionId = (String) sessionMap.get("SESSIONID");
         session.capId = capId;

         connectionId = sessionMap.get("CONNECTIONID").toString();

         // Protocol name, port, host and status come from the first requested protocol that the
         // server lists.
         applyProtocolDetails(protocols, session, serverStatisticMap);

         // Multiple listeners
         session.additionalListeners =
            parseListeners((List<String>
               ) serverStatisticMap.get("LISTENERS"));
      }

      // Only a Boolean value is applied. A missing key or a value of another type leaves the
      // session's existing setting unchanged.
      Object fallback = appMap.get("fallbackSSPItoUnencrypted");
      if (fallback instanceof Boolean) {
         if (log.isTraceEnabled()) {
            log.trace("fallbackSSPItoUnencrypted: " + fallback);
         }

         session.fallbackSSPItoUnencrypted = (Boolean) fallback;
      }

      // This must run after the session's domain is set above, because the SSO decision compares
      // session.userDomainName with the user's domain.
      applyUserCredentials(session, user);

      String machine = com.vmware.vdi.ldapcontextpool.Util.nameFromDn(session.getServerDn());
      String pool = com.vmware.vdi.ldapcontextpool.Util.nameFromDn(session.getServerPoolDn());
      String appName = com.vmware.vdi.ldapcontextpool.Util.nameFromDn(appDN);
      // The allocation event is sent before startSession, so it is logged even when the start then
      // fails.
      Event event = buildEvent(EventType.BROKER_MACHINE_ALLOCATED, user, appName, pool, machine);
      event.put(EventAttribute.PROP_PROTOCOL_ID, protocols.toString());
      eventLogger.send(event);

      // A connected session is disconnected first so that it can be reconnected
      if ("CONNECTED".equalsIgnoreCase(session.serverSessionState)) {
         // For the disconnect, the user DN of the existing session is used. It is replaced by the
         // current user's DN just below.
         session.userDn = (sessionMap != null) ? (String) sessionMap.get("USERDN") : null;
         String capIdSave = session.capId;

         try {
            // override the session's capId with the interfering one
            session.capId = connectionId;

            session.disconnectSession(DesktopSession.SessionDisconnectReason.DISCONNECT_FOR_RECONNECT);

         } finally {
            // revert to real capId
            session.capId = capIdSave;
         }
      }

      // Current-user values are written last so that they override anything copied from the reused
      // session map.
      try {
         // Ensure the session has the correct values for the current user
         session.userDn = user.getDN();
         session.locationId = user.getLocationId();
         session.userSid = user.getUserSid();
         session.sessionTimeToLive = user.getBrokerSessionTimeToLive();
         session.environmentInformation = environmentInformation;
         session.policyInfo = policyInfo;

         session.startSession();
      } catch (ProtocolUnavailableException e) {
         String appName1 = com.vmware.vdi.ldapcontextpool.Util.nameFromDn(appDN);
         String pool1 = com.vmware.vdi.ldapcontextpool.Util.nameFromDn(session.serverPoolDn);
         String machine1 = com.vmware.vdi.ldapcontextpool.Util.nameFromDn(session.serverDn);
         Event ev = buildEvent(EventType.BROKER_POOL_PROTOCOL_UNAVAILABLE, user, appName1, pool1, machine1);
         ev.put(EventAttribute.PROP_PROTOCOL_ID, protocols.toString());
         eventLogger.send(ev);

         log.error("User " + user.getDomainName() + "\\" + user.getUserName()
            + " could not be connected to existing session for" + " desktop "
            + "\"" + appName1 + "\"" + ". Machine "
            + session.serverDn + " does not support protocols " + protocols
            + ": The requested protocol is unavailable at this time");

         throw e;
      } catch (AgentCodifiedException e) {
         String appName1 = com.vmware.vdi.ldapcontextpool.Util.nameFromDn(appDN);
         String pool1 = com.vmware.vdi.ldapcontextpool.Util.nameFromDn(session.serverPoolDn);
         String machine1 = com.vmware.vdi.ldapcontextpool.Util.nameFromDn(session.serverDn);
         Event ev = buildEvent(EventType.BROKER_MACHINE_NOT_READY, user, appName1, pool1, machine1);
         ev.put(EventAttribute.PROP_AGENT_ERROR, e.getAgentErrorCode());
         eventLogger.send(ev);

         log.error("User " + user.getDomainName() + "\\" + user.getUserName()
            + " could not be connected to a session for" + " desktop "
            + "\"" + appName1 + "\"" + ". Machine "
            + session.serverDn + " cannot accept connections: " + e.getAgentErrorCode());

         throw e;
      } catch (NoSuchSessionException e) {
         // The session was not where it was expected, e.g. because two launches
         // of the same user clashed. Retry without the clashed machine.
         if (recursionCount < 100) {
            context.addServerConsidered(session.serverDn, "StartSession failure. Possible session clash.");

            // Removing the server from both maps keeps it out of the reuse scan and out of
            // allocation on the next attempt.
            statisticsMap.remove(session.serverDn);
            activeSessions.remove(session.serverDn);

            // With no servers left to try, this is reported as the pool being overloaded.
            if (activeSessions.isEmpty()) {
               String appName1 = com.vmware.vdi.ldapcontextpool.Util.nameFromDn(appDN);
               String pool1 = com.vmware.vdi.ldapcontextpool.Util.nameFromDn(session.serverPoolDn);
               Event ev = buildEvent(EventType.BROKER_POOL_OVERLOADED, user, appName1, pool1, null);
               eventLogger.send(ev);
               throw new NoServersAvailableException.ServersOverloadedException();
            }

            // allowFallback must be present in appMap as a Boolean here. When it is false and the
            // failed session was a reused one, the launch stops instead of retrying.
            boolean allowFallback = (Boolean) appMap.get("allowFallback");
            if (!allowFallback && sessionMap != null) {
               log.error("Fallback to new session allocation is disabled when an existing session is present.");
               String appName1 = com.vmware.vdi.ldapcontextpool.Util.nameFromDn(appDN);
               String pool1 = com.vmware.vdi.ldapcontextpool.Util.nameFromDn(session.serverPoolDn);
               Event ev = buildEvent(EventType.BROKER_DESKTOP_LAUNCH_FAILURE, user, appName1, pool1, null);
               ev.put(EventAttribute.PROP_PROTOCOL_ID, protocols.toString());
               eventLogger.send(ev);
               throw new NoServersAvailableException.ServersNotRespondingException();
            }

            // Retry the launch allocation with what's left:
            recursionCount++;

            // The same candidate list and the already emptied blocked set are passed on, so the
            // next attempt sees only the shrunken maps.
            return launchSession
               (user, appMap, policyInfo, environmentInformation,
                capId, matchByLocation, globalRanking, recursionCount,
                activeSessions, statisticsMap,
                blockServers, context, possibleSessions);
         }

         {
            // Too many attempts to find a machine; give up.
            log.error("Too many session clashes ["
               + recursionCount + "] for app [" + appMap + "]");

            // Reached only once recursionCount has reached 100, after the log line above.
            String appName1 = com.vmware.vdi.ldapcontextpool.Util.nameFromDn(appDN);
            String pool1 = com.vmware.vdi.ldapcontextpool.Util.nameFromDn(session.serverPoolDn);
            Event ev = buildEvent(EventType.BROKER_DESKTOP_LAUNCH_FAILURE, user, appName1, pool1, null);
            ev.put(EventAttribute.PROP_PROTOCOL_ID, protocols.toString());
            eventLogger.send(ev);
            throw new NoServersAvailableException();
         }
      }
      return session;
   }

   /**
    * The dynamic IP address is preferred. A missing or blank value falls back to the server's DNS
    * name.
    */
   @SuppressWarnings("unchecked")
   static void applyServerAddress(HashMap sessionMap, DesktopSessionImp session) {
      session.serverAddress = (String) sessionMap.get("DYNAMICIPADDRESS");
      if (StringUtils.isBlank(session.serverAddress)) {
         session.serverAddress = (String) sessionMap.get("SERVERDNSNAME");
      }
   }

   /**
    * Because && binds tighter than ||, this reads as (name and domain match) or DN match. When
    * name and domain both match, USERDN is never read; otherwise USERDN must be present, since
    * toString is called on it.
    */
   @SuppressWarnings("unchecked")
   private boolean isSessionOfUser(User user, Map sessionMap) {
      return user.getUserName().equalsIgnoreCase((String) sessionMap.get("USERNAME")) && user.getDomainName().equalsIgnoreCase((String) sessionMap.get("DOMAINNAME")) ||
            user.getDN().equalsIgnoreCase(sessionMap.get("USERDN").toString());
   }

   /**
    * Picks a server from the statistics map and returns a new, not yet started session for it, or
    * throws. Global ranking takes the server with the most free slots among those whose protocol
    * status is OK or NEGOTIATE. Otherwise servers are drawn at random until one with capacity and
    * a usable protocol is found. Failure flags gathered during the random search decide which
    * event and exception are produced.
    */
   @SuppressWarnings("unchecked")
   // Handles   AgentExceptionCodified, NoServersAvailableException.*,
   // NoServersAvailableException
   private DesktopSessionImp allocateNewSession
      (List<String> targetServerProtocols, // Will always have at least one string
       User user,
       String targetApplicationDN,
       String capId,
       boolean globalRanking,
       Map<String, Object> statisticsMap,
       SessionLaunchContext context
   ) throws NoServersAvailableException, AgentCodifiedException, ProtocolUnavailableException {

      // Records in the launch context that a new session is being allocated.
      context.setNewSession();

      // Note that the contents of statisticsMap is the content of the
      // ListStatistics response i.e. a set of serverIDs mapped onto static
      // server information.

      // Set the dns of the successful server to null
      String successfulServer = null;
      // Set the dns of a server that is not present outside of the main
      // loop to help generate decent exception data.
      String notPresentServer = null;

      // These 0/1 flags record what kinds of refusal were seen, and they decide the event and
      // exception when no server is found. Only the random path sets them.
      int codifiedState = 0; // Overarching agent-reported status to aim for
      int unavailableState = 0; // Overarching status to aim for
      int notPresentState = 0; // Overarching status to aim for

      // Just use the first protocol we are interested in here for the error
      String targetProtocol = targetServerProtocols.get(0);
      // Used to pass up the magic code for AgentReady back
      // to the case where the parameter is null.
      // Not to be used for magic error codes of
      // any other source.
      String capturedAgentReadyCode = null;
      String capturedProtocolErrorCode = null;

      // Global ranking sets none of the failure flags, so failing here yields an overloaded or
      // no-responses outcome.
      if (globalRanking) {

         // A treeMap sorted ascending on how much server capacity is available
         TreeMap<Integer, String> capacityCandidates = new TreeMap<Integer, String>();

         for (Map.Entry<String, Object> stats_i : statisticsMap.entrySet()) {
            Map statisticMap_i = (Map) stats_i.getValue();
            String serverId_i = stats_i.getKey();

            try {
               // A server whose statistics cannot be read, for example a non-numeric SESSIONCOUNT,
               // is logged and skipped.
               int nServer_i = countAvailableSessions(targetServerProtocols, statisticMap_i, true);
               // The map is keyed by free-slot count, and on a tie the first server seen keeps the
               // slot. Example: A=3, B=5, C=5 gives {3:A, 5:B}. B is chosen and A is recorded as
               // considered, while C is not recorded.
               if (nServer_i > 0 && (!capacityCandidates.containsKey(nServer_i))) {
                  capacityCandidates.put(nServer_i, serverId_i);
               }

            } catch (Exception e) {
               log.error("Error processing response from: " + serverId_i);
               if (log.isDebugEnabled()) {
                  log.debug("Error processing response from: " + serverId_i, e);
               }
            }
         }

         if (!capacityCandidates.isEmpty()) {
            // lastKey is the largest free-slot count. That entry is removed so that only the
            // losers are recorded as considered.
            successfulServer = capacityCandidates.get(capacityCandidates.lastKey());

            capacityCandidates.remove(capacityCandidates.lastKey());
            context.addServersConsidered(capacityCandidates.values(),
               "A server with greater capacity was available.");
         }

      } else { // Randomly select a server
         // The copy of the keys shrinks by one on each pass, so each server is tried at most once
         // and the loop ends on success or when none are left.
         List<String> availableServerList = new ArrayList<String>(statisticsMap.keySet());
         Random rand = null;
         while (!availableServerList.isEmpty()) {
            int nChoices = availableServerList.size();
            int choice = 0;
            // With one choice left, no random draw is needed.
            if (nChoices == 1) {
               // choice = 0
            } else {
               if (rand == null) {
                  // Create random instance lazily, and only once
                  rand = new Random();
               }
               choice = rand.nextInt(nChoices);
            }

            String candidateServer = availableServerList.get(choice);
            Map statisticsMap_choice = (Map) statisticsMap.get(candidateServer);
            // No protocol check inside the count. The protocol status is tested separately by the
            // switch below so that each refusal kind can set its flag.
            int nChoiceServer = countAvailableSessions(targetServerProtocols, statisticsMap_choice, false);

            if (nChoiceServer > 0) {
               switch (getAcceptingStatus(targetServerProtocols, statisticsMap_choice)) {
                  case OK:
                  case NEGOTIATE:
                     successfulServer = candidateServer;
                     break;
                  case NOTPRESENT:
                     // Records that the protocol is missing on this server and keeps it for the
                     // failure event.
                     notPresentState = 1;
                     context.addServerConsidered(candidateServer, "Protocol not present.");
                     notPresentServer = candidateServer;
                     break;
                  case UNAVAILABLE:
                     // Only the first protocol error code is kept, although later servers still
                     // replace notPresentServer.
                     unavailableState = 1;
                     Map<String, String> protocolDetails = getProtocolDetails(statisticsMap_choice, targetProtocol);
                     String protocolErrorCode = (protocolDetails != null) ? protocolDetails.get("ERROR-CODE") : null;
                     context.addServerConsidered(candidateServer, "Server has protocol error code of " + protocolErrorCode + ", using in the case of launch failure.");
                     if (capturedProtocolErrorCode == null) {
                        capturedProtocolErrorCode = protocolErrorCode;
                     }
                     notPresentServer = candidateServer;
                     break;
                  // Only the first NOACCEPT server with a non-null agent code is captured. If that
                  // code is null, codifiedState stays 0 and a later NOACCEPT server can still set
                  // it and overwrite the saved server.
                  case NOACCEPT:
                     // this is the only place we can hit NOACCEPT
                     String agentErrorCode = (String) statisticsMap_choice.get("ERROR-CODE");
                     context.addServerConsidered(candidateServer, "Server has error code of " + agentErrorCode + ".");
                     if (codifiedState == 0) {
                        // Until this next point
                        // "Salt the earth" with a server that cannot
                        // be allocated from.
                        notPresentServer = candidateServer;

                        // This next point must use the above null test.
                        // So as not to wipe out the first-found
                        // error/task code, a strict "if" must be
                        // used and not an "else if".
                        capturedAgentReadyCode = agentErrorCode;
                        if (capturedAgentReadyCode != null) {
                           codifiedState = 1;
                        }
                     }
                     break;
                  default:
                     break;
               }
            } else {
               // Zero or negative free slots: the server is recorded as in use and skipped.
               String readableSource;
               readableSource = "Server in use";
               context.addServerConsidered(candidateServer, readableSource);
            }

            // This removes by index, the same position just drawn.
            availableServerList.remove(choice);

            if (successfulServer != null) {
               break;
            }
         }
      }

      // The new session starts with an empty session id and state "NOT CONNECTED", so
      // launchSession does not try to disconnect it.
      if (successfulServer != null) {
         log.debug("allocateNewSession - identified server for application " + targetApplicationDN);

         DesktopSessionImp newSession = (DesktopSessionImp) DesktopSessionImp.newInstance(null, this);

         newSession.userName = user.getUserName();
         newSession.userDn = user.getDN();
         newSession.locationId = user.getLocationId();
         newSession.userSid = user.getUserSid();
         newSession.serverSessionId = "";
         newSession.serverSessionState = "NOT CONNECTED";
         newSession.serverDn = successfulServer;
         newSession.capId = capId;

         // The statistics of the chosen server supply the protocol, domain, listeners and pool DN.
         HashMap stats_choice = (HashMap) statisticsMap.get(successfulServer);

         applyProtocolDetails(targetServerProtocols, newSession, stats_choice);
         applyDomainName(user, newSession, stats_choice);

         newSession.additionalListeners =
            parseListeners((List<String>) stats_choice.get("LISTENERS"));

         // Save the pool DN
         newSession.serverPoolDn = (String) stats_choice.get("SERVERPOOLDN");
         return newSession;
      } else {
         // Before we throw an exception, report the failure as an event.
         {
            String appName = com.vmware.vdi.ldapcontextpool.Util.nameFromDn(targetApplicationDN);

            EventType et;
            if (statisticsMap != null && !statisticsMap.isEmpty()) {
               // This is a much better reason to choose than unavailable
               // (codifed may or may not get an overall exception type)
               if (unavailableState != 0) {
                  et = EventType.BROKER_POOL_PROTOCOL_UNAVAILABLE;
               } else if (notPresentState != 0) {
                  et = EventType.BROKER_POOL_PROTOCOL_NOT_SUPPORTED;
               } else if (codifiedState != 0) {
                  et = EventType.BROKER_POOL_OVERLOADED;
               } else {
                  et = EventType.BROKER_POOL_OVERLOADED;
               }
            } else {
               et = EventType.BROKER_POOL_NO_RESPONSES;
            }

            Event e = buildEvent(et, user, appName, null, null);
            e.put(EventAttribute.PROP_PROTOCOL_ID, targetServerProtocols.toString());
            // The agent error is attached only when a NOACCEPT server supplied a code.
            if (codifiedState != 0) {
               e.put(EventAttribute.PROP_AGENT_ERROR, capturedAgentReadyCode);
            }
            e.put(EventAttribute.PROP_PROTOCOL_ERROR, capturedProtocolErrorCode);

            e.put(EventAttribute.PROP_MACHINE_ID, com.vmware.vdi.ldapcontextpool.Util.nameFromDn(notPresentServer));

            eventLogger.send(e);
         }
         // We have tried to find one but there are none available
         if (statisticsMap == null || statisticsMap.isEmpty()) {
            throw new NoServersAvailableException.ServersNotRespondingException();
         } else if (unavailableState != 0) {
            throw new ProtocolUnavailableException(targetProtocol, capturedProtocolErrorCode);
         } else if (notPresentState != 0) {
            throw new NoServersAvailableException.NoMatchingProtocolsException();
         } else if (codifiedState != 0) {
            throw new AgentCodifiedException(capturedAgentReadyCode);
         } else {
            throw new NoServersAvailableException.ServersOverloadedException();
         }
      }
   }

   /**
    * Outcome of testing a server's statistics against the requested protocols: only OK and
    * NEGOTIATE let a server be used.
    */
   private enum ProtocolStatus {
      NOACCEPT, NOTPRESENT, UNAVAILABLE, NEGOTIATE, OK
   }

   ;

   /**
    * Returns MAXSESSIONS minus SESSIONCOUNT, so the result can be zero or negative. Example: "4"
    * and "1" give 3. A missing or empty MAXSESSIONS counts as 1, so SESSIONCOUNT "1" gives 0.
    * SERVERDN must be present, and SESSIONCOUNT must parse as an integer or this throws.
    */
   @SuppressWarnings("unchecked")
   private int countAvailableSessions
      (List<String> targetServerProtocols,
       Map<String, Object> statisticsMap_choice,
       boolean globalRanking) {
      String candidateServer = statisticsMap_choice.get("SERVERDN").toString();

      int currentSessions = Integer.parseInt((String) statisticsMap_choice.get("SESSIONCOUNT"));

      String maxSessionsStr = (String) statisticsMap_choice.get("MAXSESSIONS");
      int maxServerSession = parseIntOrDefault(maxSessionsStr, -1);
      if (log.isDebugEnabled()) {
         log.debug(candidateServer + ", total session count: " + currentSessions);
         log.debug(candidateServer + ", max sessions: " + maxServerSession);
      }
      // When no maximum is specified, assume a single concurrent session
      if (maxServerSession == -1) {

         maxServerSession = 1;
         if (log.isDebugEnabled()) {
            log.debug(candidateServer + ", no max sessions specified, using 1");
         }
      }

      // min should be zero, or there are ghosts
      int nServer = maxServerSession - currentSessions;

      if (nServer < 1) {
         if (log.isDebugEnabled()) {
            log.debug("Max session count (" + maxServerSession
               + ") reached for server: " + candidateServer
               + ", sessions: " + currentSessions);
         }
      }

      // Only global ranking folds the protocol test into the count. A server without a usable
      // protocol gets 0 so that it never enters the ranking.
      if (globalRanking && nServer > 0) {
         // A more expensive check that treats servers not accepting the
         // requested protocols as having no capacity.
         ProtocolStatus p;
         p = getAcceptingStatus(targetServerProtocols, statisticsMap_choice);
         if (log.isDebugEnabled()) {
            log.debug("Tested server " + candidateServer + " for protocols " + targetServerProtocols + ": " + p);
         }
         switch (p) {
            case OK:
            case NEGOTIATE:
               break;
            default: {
               // Whatever protocols we tried are not working...
               nServer = 0;
               break;
            }
         }
      }

      return nServer;
   }

   /**
    * New-style agents send AGENTREADY. Its protocols are checked in requested order: the first
    * "ready" gives OK and the first "negotiate" gives NEGOTIATE. If some protocol is listed but
    * none is ready, the result is UNAVAILABLE; if none is listed, NOTPRESENT. Example: requests
    * [X, RDP] with X "error" and RDP "ready" give OK. Old-style agents only need
    * ACCEPTINGCONNECTIONS not false and any requested protocol listed.
    */
   @SuppressWarnings("unchecked")
   private ProtocolStatus getAcceptingStatus
      (List<String> targetServerProtocols,
       Map<String, Object> statisticsMap_choice) {
      if (statisticsMap_choice == null) {
         log.error("Null statisticsMap for acceptingProtocols.");
         return ProtocolStatus.NOACCEPT;
      }

      String statServerId = statisticsMap_choice.get("SERVERDN").toString();

      if (targetServerProtocols == null) {
         log.error("Null targetServerProtocols for acceptingProtocols: " + statServerId);
         return ProtocolStatus.NOACCEPT;
      }

      //determine if acceptingConnections attribute is new style or old style
      String AgentReady = (String) statisticsMap_choice.get("AGENTREADY");
      if (AgentReady != null) {
         // Boolean.valueOf is true only for "true" ignoring case, so any other text counts as not
         // ready.
         if (!Boolean.valueOf(AgentReady)) {
            // Either agent not present or failed to send proper response
            return ProtocolStatus.NOACCEPT;
         }

         if (log.isTraceEnabled()) {
            log.trace("For server=" + statServerId + ", AGENTREADY=" + AgentReady);
         }

         boolean protocolFound = false;
         for (Object o : targetServerProtocols) {
            String protoName = (String) o;
            Map protocolDetail = getProtocolDetails(statisticsMap_choice, protoName);
            if (protocolDetail == null) {
               continue;
            }

            if (!protocolFound) {
               protocolFound = true;
            }

            String PS = (String) protocolDetail.get("STATUS");

            if (log.isTraceEnabled()) {
               String code = (String) protocolDetail.get("ERROR-CODE");
               log.trace("For server=" + statServerId + ", protocol=" + o + ", status=" + PS + ", error-code=" + code);
            }

            // Status strings are compared case-sensitively.
            if ("ready".equals(PS)) {
               // The first ready or negotiating protocol wins
               return ProtocolStatus.OK;
            } else if ("negotiate".equals(PS)) {
               return ProtocolStatus.NEGOTIATE;
            }
         }

         if (protocolFound) {
            return ProtocolStatus.UNAVAILABLE;
         } else {
            return ProtocolStatus.NOTPRESENT;
         }
      }

      //old style AgentReady support is done below
      {
         String AcceptingConnections = (String) statisticsMap_choice.get("ACCEPTINGCONNECTIONS");

         if (log.isTraceEnabled()) {
            log.trace("For server=" + statServerId + ", ACCEPTINGCONNECTIONS=" + AcceptingConnections);
         }
         // An absent ACCEPTINGCONNECTIONS is treated as accepting.
         if (AcceptingConnections != null) {
            if (!Boolean.valueOf(AcceptingConnections)) {
               // Either agent not present or failed to send proper response
               return ProtocolStatus.NOACCEPT;
            }
         }
      }

      // There's no guarantee that the selected protocol is the first
      for (String protoName : targetServerProtocols) {
         Map protocolDetail = getProtocolDetails(statisticsMap_choice, protoName);
         if (protocolDetail != null) {
            return ProtocolStatus.OK;
         }
      }
      return ProtocolStatus.NOTPRESENT;
   }

   /**
    * When the agent's DOMAINS list holds the user's domain ignoring case, the session gets the
    * agent's spelling of it. Otherwise the session's domain is left unchanged.
    */
   @SuppressWarnings("unchecked")
   private static void applyDomainName(User user, DesktopSessionImp desktopSession, Map statsMap) {
      List<String> vmwareRegisteredAgentDomains =
         (List<String>) statsMap.get("DOMAINS");
      String clientDomain = user.getDomainName();
      if (vmwareRegisteredAgentDomains != null) {
         for (String s : vmwareRegisteredAgentDomains) {
            if (StringUtils.equalsIgnoreCase(s, clientDomain)) {
               desktopSession.userDomainName = s;
               break;
            }
         }
      }
   }

   /**
    * Copies name, port, host and status of the first requested protocol the server lists. It
    * returns false and logs when none match, leaving those session fields untouched.
    */
   @SuppressWarnings("unchecked")
   private static boolean applyProtocolDetails
      (List<String> targetServerProtocols,
       DesktopSessionImp newSession,
       Map caps_choice) {

      for (String protoName : targetServerProtocols) {
         Map protocolDetail = getProtocolDetails(caps_choice, protoName);
         if (protocolDetail != null) {
            newSession.serverProtocol = (String) protocolDetail.get("NAME");
            newSession.serverPort = (String) protocolDetail.get("PORT");
            newSession.serverProtocolHost = (String) protocolDetail.get("HOST");
            newSession.serverProtocolStatus = (String) protocolDetail.get("STATUS");

            return true;
         }
      }

      log.error("No protocol match found between " + targetServerProtocols + " and " + caps_choice.get("PROTOCOLS"));
      return false;
   }

   /**
    * null or "" give the default. Any other non-numeric text, including surrounding spaces, throws
    * NumberFormatException.
    */
   private int parseIntOrDefault(String candidate, int defa) {
      if (candidate == null || (candidate.equals("")))
         return defa;
      return Integer.parseInt(candidate);
   }

   /**
    * Returns a copy of the first PROTOCOLS entry whose NAME equals the target exactly, or null
    * when either argument is null, PROTOCOLS is absent or nothing matches. Keys and values of that
    * entry must be strings for the copy to succeed.
    */
   static Map<String, String> getProtocolDetails(Map statisticMap, String targetProtocolName) {
      if (statisticMap == null || targetProtocolName == null) {
         return null;
      }

      Map<String, String> newMap = new HashMap<String, String>();
      @SuppressWarnings("unchecked")
      List<Map> proto = (List<Map>) statisticMap.get("PROTOCOLS");

      if (proto != null) {
         for (Map pm : proto) {
            // we have all the protocols that this particular agent supports
            if (targetProtocolName.equals(pm.get("NAME"))) {
               // we have found the protocol we need, it's pm:
               for (Object obj : pm.keySet()) {
                  newMap.put((String) obj, (String) pm.get(obj));
               }
               return newMap;
            }
         }
      } else {
         if (log.isDebugEnabled()) {
            log.debug("protocolDetails found no PROTOCOLS in session: " + statisticMap);
         }
      }
      return null;
   }

   /**
    * The PROTOCOL named in the session reply is looked up in the server's PROTOCOLS list so that a
    * custom port is used. A missing name, missing list or no match falls back to "3389".
    */
   @SuppressWarnings("unchecked")
   private static String getProtocolPort(Map re, Map sessionMap) {
      // Use the port of the matching protocol in the server's known
      // protocols, so that custom ports are honoured.
      String port = null;
      String protocolName = (String) re.get("PROTOCOL");
      if (StringUtils.isNotBlank(protocolName)) {
         List caps_choice = (List) sessionMap.get("PROTOCOLS");

         if (caps_choice != null) {
            for (Object proto : caps_choice) {
               Map pm = (Map) proto;
               if (protocolName.equals(pm.get("NAME"))) {
                  port = (String) pm.get("PORT");
                  if (log.isTraceEnabled()) {
                     log.trace("Using port: " + port + " for " + protocolName);
                  }
                  break;
               }
            }
         } else {
            log.error("Missing PROTOCOLS in session: " + re);
         }
      } else {
         log.error("Missing PROTOCOL in session: " + re);
      }
      if (port == null) {
         if (log.isDebugEnabled()) {
            log.debug("Port for " + protocolName + " not found. Defaulting to RDP, port 3389");
         }
         port = "3389";
      }
      return port;
   }

   /**
    * Each entry is split at its first colon only, so "name:host:port" maps name to "host:port". An
    * entry without a colon gives a one-element array whose index error is caught and ignored.
    * Duplicate names keep the later entry, and null gives an empty map.
    */
   private static Map<String, String> parseListeners(List<String> listeners) {
      final Map<String, String> listenerMap = new HashMap<String, String>();
      if (listeners == null) {
         return listenerMap;
      }
      for (String L : listeners) {
         try {
            String[] nameAndHost = L.split(":", 2);
            listenerMap.put(nameAndHost[0], nameAndHost[1]);
         } catch (Exception e) {
            if (log.isDebugEnabled()) {
               log.debug("Ignoring unrecognised listener: " + L);
            }

            // We just ignore unparseable endpoints
         }
      }

      return listenerMap;
   }

   /**
    * An agent counts as legacy unless its capability property lists HIERARCHICAL_TOPICS.
    */
   public static boolean checkLegacy(Message message)
      throws JMSException {

      String agentCap = JMSMessageSecurity.getStringPropertyOrEmptyIfExists(
         message, "AGENT_CAPABILITIES");

      return !containsCapability(agentCap, "HIERARCHICAL_TOPICS");
   }

   /**
    * Same test for an already extracted capability string; null means legacy.
    */
   public static boolean checkLegacy(String agentCap) {
      return !containsCapability(agentCap, "HIERARCHICAL_TOPICS");
   }

   /**
    * The list is split on ";" and items must match exactly. "A;HIERARCHICAL_TOPICS" contains it,
    * while " HIERARCHICAL_TOPICS" with a leading space does not. Null gives false.
    */
   private static boolean containsCapability(String s, String u) {
      if (s == null) {
         return false;
      }

      String[] components = s.split(";");
      return ArrayUtils.contains(components, u);
   }

   /**
    * @deprecated Use the session information collected by the caller instead.
    */
   @SuppressWarnings("unchecked")
   @Override
   @Deprecated
   public ArrayList<DesktopSession> listSessionsForUser
      (String userId, String serverGroup, Set<String> guestDn)
      throws Exception {
      // Queries the agents directly and converts each reported session. Entries whose state is
      // neither connected nor disconnected give null and are left out.
      if (log.isDebugEnabled()) {
         log.debug("listSessionsForUser started for user " + userId);
      }
      SDMessageManager sessionDirectorMessageManager =
         new SDMessageManager(guestDn, serverTimeout, serverGroup);
      sessionDirectorMessageManager.newStyle = false;

      Map reply = sessionDirectorMessageManager.listSessionsForUser(userId);

      ArrayList<DesktopSession> listSessions = new ArrayList<DesktopSession>();
      Iterator<Map.Entry<String, ArrayList>> iter = reply.entrySet().iterator();
      while (iter.hasNext()) {
         Map.Entry e = iter.next();
         ArrayList val = (ArrayList) e.getValue();
         if (val == null)
            continue;
         for (int i = 0; i < val.size(); i++) {
            DesktopSession ses = createSession((HashMap) val.get(i));
            if (ses != null) {
               listSessions.add(ses);
            }
         }
      }
      if (log.isDebugEnabled()) {
         log.debug("listSessionsForUser completed for " + (userId == null ? "all users" : userId));
      }
      return listSessions;
   }

   /**
    * The reply map also serves as the source of the protocol list for the port lookup.
    */
   @SuppressWarnings("unchecked")
   private DesktopSession createSession(Map listSessionsReply) {
      return generateSession(listSessionsReply, listSessionsReply);
   }

   @SuppressWarnings("unchecked") // listSessionsReply also used as protocolHolder.
   @Override
   public DesktopSession generateSession(Map listSessionsReply, Map protocolHolder) {
      DesktopSessionImp session = null;

      // Only connected or disconnected sessions are returned
      String sessionState = (String) listSessionsReply.get("STATE");
      if ("Disconnected".equalsIgnoreCase(sessionState)
         || "Connected".equalsIgnoreCase(sessionState)) {
         session = (DesktopSessionImp) DesktopSessionImp.newInstance(null, this);
         session.userDn = (String) listSessionsReply.get("USERDN");
         session.userSid = (String) listSessionsReply.get("BROKERUSERSID");
         session.userName = listSessionsReply.get("USERNAME").toString();
         session.userDomainName = listSessionsReply.get("DOMAINNAME").toString();
         session.serverDn = listSessionsReply.get("SERVERDN").toString();
         session.serverAddress = listSessionsReply.get("SERVERDNSNAME").toString();
         session.serverSessionId = listSessionsReply.get("SESSIONID").toString();
         session.serverProtocol = listSessionsReply.get("PROTOCOL").toString();
         session.serverSessionState = sessionState;
         session.capId = listSessionsReply.get("CONNECTIONID").toString();
         session.locationId = (String) listSessionsReply.get("LOCATIONID");
         // Save the pool DN
         String poolDN = (String) listSessionsReply.get("SERVERPOOLDN");
         // The pool DN is copied into vmInfo only when it is non-empty, but serverPoolDn is set
         // below even when it is null or empty.
         if (poolDN != null && poolDN.length() > 0) {
            if (session.vmInfo == null) {
               session.vmInfo = new HashMap<>();
            }
            session.vmInfo.put("serverPoolDn", poolDN);
         }
         session.serverPoolDn = poolDN;
         session.serverPort = getProtocolPort((Map) listSessionsReply, protocolHolder);
      }
      return session;
   }

   /**
    * The pattern always has eight groups, so only the match decides the outcome. A string that
    * does not match throws NoSuchSessionException. A blank pool group leaves serverPoolDn at its
    * initial value.
    */
   @Override
   public DesktopSession getSessionById(String sessionId, String capId)
      throws NoSuchSessionException, Exception {
      if (log.isDebugEnabled()) {
         log.debug("getSessionById started for session " + sessionId);
      }
      DesktopSessionImp session = null;
      // sessionID format
      // "Domain\User(UserDN)/SessionId@ServerDN.PoolDN:Protocol:Port"
      Matcher m = sessionIdPattern.matcher(sessionId);
      if (m.matches()
         && m.groupCount() == 8) {
         session = (DesktopSessionImp) DesktopSessionImp.newInstance(null, this);
         session.userDomainName = m.group(1);
         session.userName = m.group(2);
         session.userDn = m.group(3);
         session.serverSessionId = m.group(4);
         session.serverDn = m.group(5);
         if (StringUtils.isNotBlank(m.group(6))) {
            session.serverPoolDn = m.group(6);
         }
         session.serverProtocol = m.group(7);
         session.serverPort = m.group(8);
         session.capId = capId;

         if (log.isDebugEnabled()) {
            log.debug("getSessionById completed for session " + sessionId);
         }
         return session;
      } else {
         throw new NoSuchSessionException();
      }

   }

   /**
    * Certificate logins always enable SSO with the encrypted password and pass the smart-card data
    * with an empty session domain. Other logins enable SSO when the session domain equals the
    * user's domain ignoring case, or, when the domains differ, still pass a non-empty password
    * with ssoEnabled set. Only a null or empty password turns SSO off.
    */
   private void applyUserCredentials(DesktopSessionImp session, User user) {
      if (user.getCertAuthenticated()) {
         session.userPassword = user.getEncPassword();
         session.ssoEnabled = true;
         session.userDomainName = "";
         session.smartCardDomain = user.getDomainName();
         session.smartCardPIN = user.getSmartCardPIN();
         session.smartCardReader = user.getSmartCardReader();
         session.upns = user.getUpns();

         // Don't let any trace of the domain
         // escape onto the windows desktop as the
         // password is not useful in this scenario.
         user.setDomainName("");

         if (log.isDebugEnabled()) {
            if (StringUtils.isEmpty(user.getSmartCardPIN())) {
               log.debug("Forcing non-SSO for Cert Auth Session");
            }
         }
      } else {
         // A login UPN is copied only when present, so a null never replaces an existing value.
         String upn = user.getLoginUpn();
         if (upn != null) {
            session.loginUpn = upn;
         }

         if (StringUtils.equalsIgnoreCase(session.userDomainName, user.getDomainName())) {
            session.userPassword = user.getEncPassword();
            session.ssoEnabled = true;
            if (log.isDebugEnabled()) {
               log.debug("Using domain for SSO: " + session.userDomainName);
            }
         } else {
            String password = user.getEncPassword();
            if (password != null && password.length() > 0) {
               session.userPassword = password;
               session.ssoEnabled = true;
               if (log.isDebugEnabled()) {
                  log.debug("Not using SSO but passing ticket to mark as View connection to Agent, "
                     + "user's domain: "
                     + user.getDomainName()
                     + ", session's domain: "
                     + session.userDomainName);
               }
            } else {
               if (log.isDebugEnabled()) {
                  log.debug("Not using SSO, user's domain: "
                     + user.getDomainName()
                     + ", session's domain: "
                     + session.userDomainName);
               }
               session.ssoEnabled = false;
            }
         }
      }
   }

   /**
    * @return true if global legacy messaging is used; true by default
    */
   @Override
   public boolean isGlobalLegacyMessaging() {
      return globalLegacyMessaging;
   }

   /**
    * @param globalLegacyMessaging the boolean to set
    */
   @Override
   public void setGlobalLegacyMessaging(boolean globalLegacyMessaging) {
      this.globalLegacyMessaging = globalLegacyMessaging;
   }

   /**
    * Attributes whose values are null are left out. With a user, the display value is
    * "domain\name", using the user's domain at the time of the call.
    */
   private Event buildEvent(EventType type, User user, String desktopId, String poolId, String machineId) {
      Event e = eventLogger.create(type);
      if (desktopId != null) {
         e.put(EventAttribute.PROP_DESKTOP_ID, desktopId);
      }
      if (poolId != null) {
         e.put(EventAttribute.PROP_POOL_ID, poolId);
      }
      if (machineId != null) {
         e.put(EventAttribute.PROP_MACHINE_ID, machineId);
      }
      if (user != null) {
         e.put(EventAttribute.PROP_USER_SID, user.getUserSid());
         e.put(EventAttribute.PROP_USER_DISPLAY, user.getDomainName() + '\\' + user.getUserName());
      }
      return e;
   }

}
