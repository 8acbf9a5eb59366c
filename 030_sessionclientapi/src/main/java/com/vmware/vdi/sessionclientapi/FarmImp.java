package com.vmware.vdi.sessionclientapi;

import com.vmware.vdi.commonobjects.AgentLoadBalancePreference;
import com.vmware.vdi.commonobjects.RemoteApplication;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.client.EventLogger;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventType;
import com.vmware.vdi.ldapcontextpool.RemoteApplicationUtil;
import com.vmware.vdi.ldapcontextpool.Util;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;
import com.vmware.vdi.sessionclientapi.launchcontext.SessionLaunchContext;
import com.vmware.vdi.timingprofiler.TimingProfiler;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.jms.JMSException;
import javax.jms.Message;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Utility methods relating to farm / server group.
 */
public class FarmImp implements Farm {

    /**
     * The maximum number of session clashes we will tolerate on session connect, before
     * giving up.
     */
    private static final int MAX_TRIES = 100;

    /**
     * A singleton EventLogger instance for sending events to the EventServer.
     */
    private static final EventLogger events = new EventLogger();

    Pattern SESSION_ID_PATTERN =
            Pattern.compile("(.+)\\\\(.+)\\((.*)\\)/(.+)@(.+)\\.(.*):(.+):(\\d+)(?::([^:]+))?");

    /**
     * Log4j logging
     */
    private static final Logger logger = Logger.getLogger(FarmImp.class);

    // This is currently only one farm even though could have many.
    private static final FarmImp theFarm = new FarmImp();

    // Default server request timeout
    private int serverTimeout = 10000;

    // Parameters used for preventing overloading of ESX servers. Currently not enforced but there for future
    // use
    private float maxProcessorPercentage = 75;
    private float maxCommittedBytesPercentage = 65;

    // We no longer match USERNAME and DOMAINNAME unless no USERDN is present
    private boolean useLegacyUserMatching = false;

    /**
     * The name of the session API properties file
     */
    private static final String propertiesFile = "pae-session-api.properties";

    /**
     * Internal state machine status information on server capability to provide a protocol. Provides a better
     * level of granularity than a boolean for reporting error state back to user.
     */
    private static enum ProtocolAcceptType {
        NOACCEPT, // Agent not ready
        NOTPRESENT, // Protocol not configured
        UNAVAILABLE, // Protocol present but not ready
        NEGOTIATE, // Agent negotiating protocol properties
        OK // Good to go
    }

    /**
     * Constructor
     */
    private FarmImp() {

        // Initialise with default properties
        Properties theProperties = new Properties();
        theProperties.setProperty("serverTimeout", "10000");
        theProperties.setProperty("maxProcessorPercentage", "75.00");
        theProperties.setProperty("maxCommittedBytesPercentage", "65.00");
        theProperties.setProperty("useLegacyUserMatching", "false");

        try {

            // The classpath is searched first; a file in the working directory is used only when
            // the classpath has no resource.
            InputStream in = this.getClass().getClassLoader().getResourceAsStream(propertiesFile);

            // Needs to be a file
            if (null == in) {
                in = new FileInputStream(propertiesFile);
            }

            theProperties.load(in);
            // The stream is not closed if load() throws; defaults remain in that case.
            in.close();

        } catch (FileNotFoundException E) {

            // Use default properties init earlier
            logger.trace("SessionClientApi Properties file " + propertiesFile
                    + " not found - using defaults.");

        } catch (IOException E) {

            // Maybe system goes down during read - might need alarm
            logger.trace("General IO error accessing SessionClientApi properties file "
                    + propertiesFile);

        }

        // Each value is parsed separately, so one bad entry keeps only that setting's default.
        try {
            serverTimeout = Integer.parseInt(theProperties.getProperty("serverTimeout"));
        } catch (Exception e) {
            // do nothing - this value has default
        }
        logger.debug("serverTimeout: " + serverTimeout);

        try {
            maxProcessorPercentage =
                    Float.valueOf(theProperties.getProperty("maxProcessorPercentage"));
        } catch (Exception e) {
            // do nothing - this value has default
        }
        logger.debug("maxProcessorPercentage: " + maxProcessorPercentage);

        try {
            maxCommittedBytesPercentage =
                    Float.valueOf(theProperties.getProperty("maxCommittedBytesPercentage"));
        } catch (Exception e) {
            // do nothing - this value has default
        }
        logger.debug("maxCommittedBytesPercentage: " + maxCommittedBytesPercentage);

        try {
            useLegacyUserMatching =
                    Boolean.parseBoolean(theProperties.getProperty("useLegacyUserMatching"));
        } catch (Exception e) {
            // do nothing - this value has default
        }
        logger.debug("useLegacyUserMatching: " + useLegacyUserMatching);
    }

    public int getServerTimeout() {
        return serverTimeout;
    }

    /*
     * Only a single farm implementation is used, whatever the name.
     */
    public static Farm getFarm(String theFarmName) {
        // The farm name is ignored; every caller shares the one instance.
        return theFarm;
    }

    /**
     * Helper method to determine the earliest modifiable session from the session pool, that
     * could support the supplied application.
     * 
     * @param user The user
     * @param appMap The launch item map
     * @param envInfo Environment information
     * @param params Any parameters that should be passed to the remoted application
     * @param capId A NEW unique connectionId.
     * @param matchLocationForReconnect True to try match on location id
     * @param multiSession Machine supports multi sessions
     * @param existingSessions Map of server DNs and sessions currently connected to all servers in the
     * farm
     * @param statistics Serverdn and statistics for all servers
     * @param blockNewSessions ServerDns to ignore - blocked by one or more other brokers
     * @param launchContext
     * @param loadBalancingEnabled
     * @return The started session, either an existing session or a new one.
     */
    @Override
    public RemoteSession getSessionForApplication(User user, Map appMap, PolicyInfo policyInfo,
            Map envInfo, Map<String, List<String>> params, String capId,
            boolean matchLocationForReconnect, boolean multiSession,
            Map<String, Object> existingSessions, Map<String, Object> statistics,
            Set<String> blockNewSessions, SessionLaunchContext launchContext,
            boolean loadBalancingEnabled, RdsLicenseInfo rdsLicenseInfo) throws Exception {

        // The public entry point always starts with zero tries and no precomputed sessions or
        // preferences.
        return getSessionForApplication(user, appMap, policyInfo, envInfo, params, capId,
                matchLocationForReconnect, multiSession, 0, existingSessions, statistics,
                blockNewSessions, launchContext, loadBalancingEnabled, null, false, null, null,
                rdsLicenseInfo);
    }

    /**
     * Helper method to determine the earliest modifiable session from the session pool,
     * that could support the supplied application.
     * 
     * @param user The user
     * @param appMap The launch item map
     * @param policyInfo
     * @param envInfo Environment information
     * @param params Any parameters that should be passed to the remoted application
     * @param capId A NEW unique connectionId.
     * @param matchLocationForReconnect If true, force reconnection to same location
     * @param multiSession Machine supports multi sessions
     * @param tries Fail safe to prevent endless loop if session clashes detected
     * @param activeSessions Map of server DNs and sessions currently connected to
     * all servers in the farm
     * @param statistics Serverdn and statistics for all servers
     * @param blockNewSessions ServerDns to ignore - blocked by one or more other
     * brokers
     * @param launchContext
     * @param loadBalancingEnabled
     * @return The started session, either an existing session or a new one.
     */
    private RemoteSession getSessionForApplication(final User user, final Map appMap,
            final PolicyInfo policyInfo, final Map envInfo, final Map<String, List<String>> params,
            final String capId, final boolean matchLocationForReconnect,
            final boolean multiSession, int tries, Map<String, Object> activeSessions,
            final Map<String, Object> statistics, Set<String> blockNewSessions,
            final SessionLaunchContext launchContext, final boolean loadBalancingEnabled,
            List<HashMap> possibleExistingSessions, boolean overrideAntiAffinityRules,
            Map preferredServerStats, HashMap preferredExistingSession,
            final RdsLicenseInfo rdsLicenseInfo) throws Exception {

        if (logger.isDebugEnabled()) {
            logger.debug("getSessionForApplication" + ", userDn: " + user.getDN() + ", appMap: "
                    + appMap);
        }

        String applicationDn = (String) appMap.get("appDN");
        String poolDn = (String) appMap.get("serverGroup");
        String nameForLogging =
                "launch item " + (applicationDn != null ? applicationDn + " " : "")
                        + "from pool " + poolDn;

        final SessionType sessionType = SessionFactory.launchMapToSessionType(appMap);

        /*
         * Users can be allocated to servers prioritised by load balancing preferences.
         * This involves 2 phases: 1) following the existing session phase, where the
         * servers with existing sessions are preferred by user load balancing
         * preferences over servers without sessions, and 2) new sessions being created
         * on servers based on load balancing preferences.
         */

        boolean loadBalancingPreferenceEnabled =
                isLbPreferenceSetForAny(loadBalancingEnabled, sessionType, statistics);

        List<String> targetServerProtocols = (List<String>) appMap.get("protocols");

        // Adds to the launch map's own list, so the RDP default is visible to the caller and to
        // retries.
        if (targetServerProtocols.isEmpty()) {
            logger.warn("Missing protocol selection, presuming RDP, for " + nameForLogging);
            targetServerProtocols.add("RDP");
        }

        if (activeSessions == null) {
            logger.warn("null activeSessions supplied in getSessionForApplication");
            // This empty map is immutable, so the remove calls on a later retry or blocked-server
            // path would throw UnsupportedOperationException.
            activeSessions = Collections.emptyMap();
        }

        // List of all sessions the user has on all servers
        if (possibleExistingSessions == null) {

            // Initial pass
            possibleExistingSessions = new ArrayList<HashMap>();

            // Extract existing sessions for a user from each serverDn:List of
            // sessions pair
            Iterator<Map.Entry<String, Object>> serverIterator =
                    activeSessions.entrySet().iterator();
            while (serverIterator.hasNext()) {

                Map.Entry<String, Object> serverEntry = serverIterator.next();
                String serverName = serverEntry.getKey();
                List sessionList = (List) serverEntry.getValue();

                if (sessionList != null && sessionList.size() != 0) {
                    // sessionList can be null due to null entry in activeSessions list
                    // For each session, add sessions that belong to this user
                    for (int index = 0; index < sessionList.size(); index++) {

                        HashMap sessionDetails = (HashMap) sessionList.get(index);

                        if (!isUsersSession(user, sessionDetails)) {
                            continue;
                        }

                        if (!isSessionType(sessionType, sessionDetails)) {
                            continue;
                        }

                        // Unauthenticated users are matched only to a CONNECTED session under the
                        // current capId, since all share one identity.
                        if (!user.isUnauthenticatedAccess()) {
                            possibleExistingSessions.add(sessionDetails);
                        } else {
                            String sessionCapId = sessionDetails.get("CONNECTIONID").toString();
                            String sessionState = sessionDetails.get("STATE").toString();
                            if (StringUtils.equalsIgnoreCase(capId, sessionCapId)
                                    && StringUtils.equalsIgnoreCase(sessionState, "CONNECTED")) {

                                possibleExistingSessions.add(sessionDetails);
                            }
                        }

                    }
                }
            }
            if (logger.isDebugEnabled()) {
                logger.debug("Found " + possibleExistingSessions.size()
                        + " existing user sessions for userDn: " + user.getDN());
            }

            // Sorting drops sessions whose servers have no accepting protocol, or an unsupported
            // or invalid preference, from the candidate list.
            if (loadBalancingPreferenceEnabled && possibleExistingSessions.size() > 1) {
                // Sort the sessions based on the load balancing preference of the
                // servers the sessions are running on.
                possibleExistingSessions =
                        sortSessionsBasedOnLBPreference(possibleExistingSessions,
                                targetServerProtocols, user, applicationDn, poolDn, statistics,
                                sessionType, true);
            }

            if (loadBalancingPreferenceEnabled && !possibleExistingSessions.isEmpty()) {

                // Set the preferred existing session/server details as the first in the
                // returned sorted list
                preferredExistingSession = possibleExistingSessions.get(0);
                String preferredServerDn = (String) preferredExistingSession.get("SERVERDN");
                // Kept so the preferred server can be restored into statistics if anti-affinity
                // later removes every server.
                preferredServerStats = (Map) statistics.get(preferredServerDn);

                if (logger.isDebugEnabled()) {
                    logger.debug("Preferred session selected on server: " + preferredServerDn
                            + "  for userDn: " + user.getDN());
                }
            }
            launchContext.setPossibleSessions(possibleExistingSessions);
        }

        String requestedAppId = null;

        if (loadBalancingPreferenceEnabled) {

            requestedAppId = (String) appMap.get("name");

            if (null != requestedAppId && logger.isDebugEnabled()) {
                logger.debug("Existing session app history checks for app: " + requestedAppId
                        + " enabled for userDn: " + user.getDN());
            }
        }

        String serverDn;
        String sessionCapId;
        HashMap chosenSessionDetails = null;

        // Look for a usable existing session of the user on a live server
        for (int index = 0; index < possibleExistingSessions.size(); index++) {

            HashMap sessionDetails = possibleExistingSessions.get(index);
            serverDn = (String) sessionDetails.get("SERVERDN");
            sessionCapId = sessionDetails.get("CONNECTIONID").toString();

            String appIdHistory = (String) sessionDetails.get("APPIDHISTORY");

            // Only need to perform further checks if this server is known to be alive
            if (activeSessions.containsKey(serverDn)) {

                // We need to apply app load balancing checks even if we end up
                // disconnecting this session due to the capId mismatch, because we don't
                // want to make things worse and end up forcing a new session due to an
                // anti-affinity clash.
                if (!matchLocationForReconnect && checkAppIdHistoryMatch(requestedAppId,
                        splitAppHistory(appIdHistory))) {

                    // Yes, this session has already run the requested app.
                    if (logger.isDebugEnabled()) {
                        logger.debug("Magnetic session match app: " + requestedAppId
                                + " for userDn: " + user.getDN());
                    }

                    // A magnetic match stops the scan and forces the anti-affinity override,
                    // because this session already runs the application.
                    chosenSessionDetails = sessionDetails;

                    launchContext.setMatchingSession(sessionDetails);

                    overrideAntiAffinityRules = true;

                    break;
                }

                // Is this the session we are really looking for?
                else if (sessionCapId.equalsIgnoreCase(capId)) {

                    // Yes, we found the user's session
                    chosenSessionDetails = sessionDetails;

                    launchContext.setMatchingSession(sessionDetails);

                    break;
                }

                // Is this a session we can use?
                else if (matchLocationForReconnect) {

                    String sessionLocationId = (String) sessionDetails.get("LOCATIONID");
                    if (StringUtils.isNotBlank(sessionLocationId)
                            && sessionLocationId.equals(user.getLocationId())) {

                        // Yes, found a session at the user's location.
                        chosenSessionDetails = sessionDetails;

                        launchContext.setNonMatchingSession(sessionDetails);

                    } else {

                        // No suitable session on this server - so ignore it
                        launchContext.addIgnoredServerDn(serverDn);
                    }

                } else {
                    // Best guess choice for continuing after disconnecting
                    chosenSessionDetails = sessionDetails;

                    launchContext.setNonMatchingSession(sessionDetails);
                }
            }
        }

        // We will need to know the old capId if connecting to an existing session but on a
        // different server.
        String disconnectCapId = null;
        ModifiableSession chosenSession;

        if (chosenSessionDetails == null) {

            // No existing session found, so allocate from servers not blocked by
            // other brokers.
            if (logger.isDebugEnabled()) {
                logger.debug("Creating new session for launch item " + applicationDn
                        + " from pool " + poolDn + " for userDn: " + user.getDN());
            }

            // Blocked servers are removed from both maps, which the caller owns. The set is then
            // emptied so retries do not process it again.
            if (!blockNewSessions.isEmpty()) {

                launchContext.setBlockNewSessions(blockNewSessions);
                for (String dn : blockNewSessions) {
                    // Strip unwanted servers and their statistics
                    activeSessions.remove(dn);
                    statistics.remove(dn);
                }
                blockNewSessions = Collections.emptySet();
            }

            serverDn =
                    getServerForManagedSession(targetServerProtocols, user, applicationDn,
                            poolDn, capId, multiSession, statistics, launchContext, sessionType,
                            loadBalancingPreferenceEnabled);

            // Records the first new-session server as the preferred one, unless an existing
            // session already set it.
            if (loadBalancingPreferenceEnabled && preferredServerStats == null) {
                // Get the preferred server stats - Load balancing preference is enabled and
                // preferred session is not on an existing session but on a new server.

                preferredServerStats = (Map) statistics.get(serverDn);
                if (logger.isDebugEnabled()) {
                    logger.debug("Preferred server selected: " + serverDn + " for userDn: "
                            + user.getDN());
                }
            }
            launchContext.setNewSession();
            chosenSession =
                    newManagedSessionForServer(targetServerProtocols, user, capId, statistics,
                            serverDn, sessionType);

            if (logger.isDebugEnabled()) {
                logger.debug("allocateNewSession - identified server for launch item "
                        + applicationDn + " from pool " + poolDn + " for userDn: " + user.getDN());
            }

            // This one will always need a new session
            chosenSession.setNewConnectionRequired(true);

        } else {

            // A suitable existing session was found
            if (logger.isDebugEnabled()) {
                logger.debug("Using existing session for launch item " + applicationDn
                        + " from pool " + poolDn + "  for userDn: " + user.getDN());
            }

            chosenSession = SessionFactory.newModifiableInstance(this, sessionType);

            chosenSession.setNewConnectionRequired(true);

            // Assign the pool
            chosenSession.setServerPoolDn(chosenSessionDetails.get("SERVERPOOLDN").toString());
            // Reuse of user's session on a server....
            chosenSession.setServerDn(chosenSessionDetails.get("SERVERDN").toString());

            // Fill in user details for server stats
            Map serverStatistics = (Map) statistics.get(chosenSession.getServerDn());

            // The existing session's server is checked again because its protocol may have changed
            // since the session was recorded.
            ProtocolAcceptType protocolCheck =
                    acceptingProtocols(targetServerProtocols, serverStatistics);

            switch (protocolCheck) {

                case OK:
                // NEGOTIATE is treated as usable, the same as OK.
                case NEGOTIATE:

                    chosenSession.setState(chosenSessionDetails.get("STATE").toString());

                    {
                        String loggedinAsUser =
                                (String) chosenSessionDetails.get("LOGGEDINASUSER");
                        String loggedinAsDomain =
                                (String) chosenSessionDetails.get("LOGGEDINASDOMAIN");

                        // Names recorded by newer agents at login are preferred over the broker's
                        // domain matching.
                        if (StringUtils.isNotEmpty(loggedinAsUser)
                                && StringUtils.isNotEmpty(loggedinAsDomain)) {

                            if (logger.isDebugEnabled()) {
                                logger.debug("Login information for User " + loggedinAsDomain
                                        + "\\" + loggedinAsUser + " obtained using previous "
                                        + "login values");
                            }

                            chosenSession.setUserName(loggedinAsUser);
                            chosenSession.setUserDomainName(loggedinAsDomain);

                        } else {
                            // Fallback to old logic for old agents.
                            chooseDomain(user, chosenSession, serverStatistics);
                            chosenSession.setUserName((String) chosenSessionDetails
                                    .get("USERNAME"));
                        }

                        // Temporary fix, sometimes session has blank username
                        // somehow.
                        if (StringUtils.isBlank(chosenSession.getUserName())) {
                            chosenSession.setUserName(user.getUserName());
                        }
                    }

                    // Set other connect or reconnect information.
                    chosenSession.setServerSessionId((String) chosenSessionDetails
                            .get("SESSIONID"));
                    chosenSession.setSessionGuid((String) chosenSessionDetails
                            .get("SESSIONGUID"));
                    chosenSession.setCapId(capId);
                    disconnectCapId = chosenSessionDetails.get("CONNECTIONID").toString();

                    setSessionProtocolAndListeners(chosenSession, targetServerProtocols,
                            serverStatistics);
                    setUsbVirtualChannelEnabled(chosenSession, serverStatistics);

                    break;

                default: {

                    // Only the first requested protocol is used for the error code in the failure
                    // event.
                    String protocol = targetServerProtocols.get(0);
                    Map<String, String> details =
                            getDetailsForProtocol(serverStatistics, protocol);
                    String protocolErrorCode =
                            details != null ? details.get("ERROR-CODE") : null;

                    EventType eType = null;
                    if (protocolCheck == ProtocolAcceptType.UNAVAILABLE) {
                        eType = EventType.BROKER_MACHINE_PROTOCOL_UNAVAILABLE;
                    } else if (protocolCheck == ProtocolAcceptType.NOTPRESENT) {
                        eType = EventType.BROKER_MACHINE_PROTOCOL_NOT_SUPPORTED;
                    } else if (protocolCheck == ProtocolAcceptType.NOACCEPT) {
                        eType = EventType.BROKER_MACHINE_NOT_READY;
                    } else {
                        if (sessionType == SessionType.APPLICATION) {
                            eType = EventType.BROKER_APPLICATION_LAUNCH_FAILURE;
                        } else {
                            eType = EventType.BROKER_DESKTOP_LAUNCH_FAILURE;
                        }
                    }

                    Event event =
                            createEvent(eType, user, sessionType, applicationDn,
                                    chosenSession.getServerPoolDn(), chosenSession.getServerDn());
                    event.put(EventAttribute.PROP_PROTOCOL_ID, targetServerProtocols.toString());
                    event.put(EventAttribute.PROP_PROTOCOL_ERROR, protocolErrorCode);
                    events.send(event);

                    if (protocolCheck == ProtocolAcceptType.UNAVAILABLE) {
                        throw new ProtocolUnavailableException(protocol, protocolErrorCode);
                    }
                    if (protocolCheck == ProtocolAcceptType.NOTPRESENT) {
                        throw new NoServersAvailableException.NoMatchingProtocolsException();
                    }
                    if (protocolCheck == ProtocolAcceptType.NOACCEPT) {
                        throw new NoServersAvailableException.ServersOverloadedException();
                    }
                    // This is reached only for a protocol status outside the enum cases above; all
                    // known failure types throw earlier.
                    throw new NoServersAvailableException();

                } // end default
            } // end switch
        }

        // Add the password and domain infomation to the chosen session
        // changes chosenSession.userDomain and user.domain for cert-auth
        boolean haveApplication =
                configureChosenSession(user, appMap, policyInfo, envInfo, params, launchContext,
                        applicationDn, targetServerProtocols, sessionType, chosenSessionDetails,
                        chosenSession, disconnectCapId, overrideAntiAffinityRules,
                        rdsLicenseInfo);

        RemoteSession session =
                startChosenSession(user, appMap, policyInfo, envInfo, params, capId,
                        matchLocationForReconnect, multiSession, tries, activeSessions,
                        statistics, blockNewSessions, launchContext, loadBalancingEnabled,
                        possibleExistingSessions, applicationDn, nameForLogging,
                        targetServerProtocols, sessionType, chosenSessionDetails, chosenSession,
                        haveApplication, overrideAntiAffinityRules, preferredServerStats,
                        preferredExistingSession, rdsLicenseInfo);

        return session;
    }

    private RemoteSession startChosenSession(final User user, final Map appMap,
            final PolicyInfo policyInfo, final Map envInfo,
            final Map<String, List<String>> params, final String capId,
            final boolean matchLocationForReconnect, final boolean multiSession, int tries,
            final Map<String, Object> activeSessions, final Map<String, Object> statistics,
            Set<String> blockNewSessions, final SessionLaunchContext launchContext,
            final boolean loadBalancingEnabled, List<HashMap> possibleExistingSessions,
            String applicationDn, String nameForLogging, List<String> targetServerProtocols,
            SessionType sessionType, HashMap chosenSessionDetails, ModifiableSession chosenSession,
            boolean haveApplication, boolean overrideAntiAffinityRules,
            Map preferredServerStats, HashMap preferredExistingSession,
            RdsLicenseInfo rdsLicenseInfo) throws ProtocolUnavailableException,
            AgentCodifiedException, NoServersAvailableException.ServersOverloadedException,
            NoServersAvailableException.ServersNotRespondingException, Exception,
            NoServersAvailableException {

        Boolean preLaunchSession = null;

        try {
            TimingProfiler brokerLaunchTiming =
                    launchContext.getTimingProfiler().addBreakdown("broker")
                            .addBreakdown("brokerLaunch");
            brokerLaunchTiming.addBreakdown("machineSelection").setEnd();

            TimingProfiler machinePrepare = brokerLaunchTiming.addBreakdown("machinePrepare");
            machinePrepare.setStart();
            preLaunchSession = chosenSession.preLaunchSession();
            // Exactly one action runs: start a new connection, start an application in the
            // session, take a pre-launched session out of pre-launch, or nothing. Order matters
            // because configureChosenSession may already have cleared the new-connection flag.
            if (chosenSession.isNewConnectionRequired()) {
                chosenSession.startSession();
            } else if (haveApplication) {
                ((ApplicationSession) chosenSession).startProcess();
            } else if (chosenSessionDetails != null
                    && Boolean.valueOf((String) chosenSessionDetails.get("PRELAUNCH"))
                    && !preLaunchSession) {
                HashMap<String, Object> properties = new HashMap<>();
                properties.put("PRELAUNCH", Boolean.FALSE);
                chosenSession.configureSession(properties);
                logger.debug("Configure session to exit pre-launch");
            } else {
                logger.debug("No session or application to start - no action required");
            }
            machinePrepare.setEnd();
            brokerLaunchTiming.addBreakdown("postPrepare").setStart();

        } catch (ApplicationAntiAffinityException e) {
            launchContext.addServerConsidered(chosenSession.getServerDn(),
                    "StartSession failure. Anti Affinity rule applied.");
            // The server that refused the application is removed from both maps before retrying,
            // so the recursive call cannot pick it again.
            statistics.remove(chosenSession.getServerDn());
            activeSessions.remove(chosenSession.getServerDn());
            ModifiableSession modChosenSession = chosenSession;

            // We could not allocate app to this server, remove from array and try again
            if (statistics.isEmpty()) {
                // Overriding from here recurses with overrideAntiAffinityRules true.
                // setApplication then clears the affinity pattern and count, so the same exception
                // should not recur for the re-added server.
                if (preferredExistingSession != null) {
                    // We have no server left but have an existing session, so retry to
                    // reconnect the preferred session after overriding anti affinity
                    // rules.
                    if (logger.isDebugEnabled()) {
                        logger.debug("Overriding anti affinity for preferred existing session for userDn: "
                                + user.getDN());
                    }
                    String serverDn = (String) preferredExistingSession.get("SERVERDN");
                    List sessionList = new ArrayList();
                    sessionList.add(preferredExistingSession);
                    activeSessions.put(serverDn, sessionList);
                    statistics.put(serverDn, preferredServerStats);

                    tries++;
                    return getSessionForApplication(user, appMap, policyInfo, envInfo, params,
                            capId, matchLocationForReconnect, multiSession, tries,
                            activeSessions, statistics, blockNewSessions, launchContext,
                            loadBalancingEnabled, possibleExistingSessions, true,
                            preferredServerStats, preferredExistingSession, rdsLicenseInfo);

                } else if (preferredServerStats != null) {
                    // We have no server left but have new session, so retry to launch the
                    // session after overriding anti affinity rules.
                    if (logger.isDebugEnabled()) {
                        logger.debug("Overriding anti affinity for preferred server for userDn: "
                                + user.getDN());
                    }

                    String serverDn = (String) preferredServerStats.get("SERVERDN");
                    statistics.put(serverDn, preferredServerStats);
                    tries++;
                    return getSessionForApplication(user, appMap, policyInfo, envInfo, params,
                            capId, matchLocationForReconnect, multiSession, tries,
                            activeSessions, statistics, blockNewSessions, launchContext,
                            loadBalancingEnabled, possibleExistingSessions, true,
                            preferredServerStats, preferredExistingSession, rdsLicenseInfo);
                }

                EventType eType = EventType.BROKER_POOL_OVERLOADED;
                Event event =
                        createEvent(eType, user, sessionType, applicationDn,
                                modChosenSession.getServerPoolDn(), null);
                events.send(event);
                throw new NoServersAvailableException.ServersOverloadedException();
            }
            // This branch and the anti-affinity branches above do not check MAX_TRIES; only the
            // NoSuchSessionException path enforces the limit.
            tries++;
            return getSessionForApplication(user, appMap, policyInfo, envInfo, params, capId,
                    matchLocationForReconnect, multiSession, tries, activeSessions, statistics,
                    blockNewSessions, launchContext, loadBalancingEnabled,
                    possibleExistingSessions, overrideAntiAffinityRules, preferredServerStats,
                    preferredExistingSession, rdsLicenseInfo);

        } catch (ProtocolUnavailableException e) {
            EventType eType = EventType.BROKER_POOL_PROTOCOL_UNAVAILABLE;
            Event event =
                    createEvent(eType, user, sessionType, applicationDn,
                            chosenSession.getServerPoolDn(), chosenSession.getServerDn());
            event.put(EventAttribute.PROP_PROTOCOL_ID, targetServerProtocols.toString());
            events.send(event);
            logger.error("User " + user.getDomainName() + "\\" + user.getUserName()
                    + " could not be connected to existing session for " + nameForLogging
                    + ". Machine " + chosenSession.getServerDn() + " does not support protocols "
                    + targetServerProtocols + ": The requested protocol is unavailable at"
                    + " this time");
            throw (e);
        } catch (AgentCodifiedException e) {
            EventType eType = EventType.BROKER_MACHINE_NOT_READY;
            Event event =
                    createEvent(eType, user, sessionType, applicationDn,
                            chosenSession.getServerPoolDn(), chosenSession.getServerDn());
            event.put(EventAttribute.PROP_AGENT_ERROR, e.getAgentErrorCode());
            events.send(event);
            logger.error("User " + user.getDomainName() + "\\" + user.getUserName()
                    + " could not be connected to a session for " + nameForLogging
                    + ". Machine " + chosenSession.getServerDn() + " cannot accept connections: "
                    + e.getAgentErrorCode());
            throw (e);
        } catch (NoSuchSessionException e) {

            /*
             * The session could not be started on this server. Exclude this server and
             * try the next.
             */
            if (tries < MAX_TRIES) {

                launchContext.addServerConsidered(chosenSession.getServerDn(),
                        "StartSession failure. Possible session clash.");
                statistics.remove(chosenSession.getServerDn());
                activeSessions.remove(chosenSession.getServerDn());
                ModifiableSession modChosenSession = chosenSession;

                // We could not start a session on this server, remove from array and try
                // again
                if (activeSessions.isEmpty()) {

                    EventType eType = EventType.BROKER_POOL_OVERLOADED;
                    Event event =
                            createEvent(eType, user, sessionType, applicationDn,
                                    modChosenSession.getServerPoolDn(), null);
                    events.send(event);
                    throw new NoServersAvailableException.ServersOverloadedException();
                }
                // Check whether falling back to a new session is allowed when an
                // existing session was chosen.
                boolean allowFallback = (Boolean) appMap.get("allowFallback");
                // An existing session was chosen and could not be started. Without fallback this
                // fails rather than recursing, which would create a new session elsewhere.
                if (!allowFallback && chosenSessionDetails != null) {
                    logger.error("Fallback to new session allocation is disabled when an existing "
                            + "session is present.");
                    EventType type = EventType.BROKER_DESKTOP_LAUNCH_FAILURE;
                    if (sessionType == SessionType.APPLICATION) {
                        type = EventType.BROKER_APPLICATION_LAUNCH_FAILURE;
                    }
                    Event event =
                            createEvent(type, user, sessionType, applicationDn,
                                    chosenSession.getServerPoolDn(), null);
                    event.put(EventAttribute.PROP_PROTOCOL_ID, targetServerProtocols.toString());
                    events.send(event);
                    throw new NoServersAvailableException.ServersNotRespondingException();
                }

                // We have multiple servers in the pool so try another
                tries++;
                return getSessionForApplication(user, appMap, policyInfo, envInfo, params,
                        capId, matchLocationForReconnect, multiSession, tries, activeSessions,
                        statistics, blockNewSessions, launchContext, loadBalancingEnabled,
                        possibleExistingSessions, overrideAntiAffinityRules, preferredServerStats,
                        preferredExistingSession, rdsLicenseInfo);

            } else {
                logger.error("Too many session clashes [" + tries + "] for app [" + appMap + "]");
                EventType type = EventType.BROKER_DESKTOP_LAUNCH_FAILURE;
                if (sessionType == SessionType.APPLICATION) {
                    type = EventType.BROKER_APPLICATION_LAUNCH_FAILURE;
                }

                Event event =
                        createEvent(type, user, sessionType, applicationDn,
                                chosenSession.getServerPoolDn(), null);
                event.put(EventAttribute.PROP_PROTOCOL_ID, targetServerProtocols.toString());
                events.send(event);
                throw new NoServersAvailableException();
            }
        }

        return chosenSession;
    }

    private boolean configureChosenSession(final User user, final Map appMap,
            final PolicyInfo policyInfo, final Map envInfo,
            final Map<String, List<String>> params, final SessionLaunchContext launchContext,
            String applicationDn, List<String> targetServerProtocols, SessionType sessionType,
            HashMap chosenSessionDetails, ModifiableSession chosenSession,
            String disconnectCapId, boolean overrideAntiAffinityRules,
            final RdsLicenseInfo rdsLicenseInfo) throws SessionNotActiveException {

        // Must run before the domain-related event and fields below, because for
        // certificate-authenticated users it clears user.domainName. The event display name then
        // shows an empty domain.
        managedSessionPasswordProcessing(chosenSession, user);

        Event event =
                createEvent(EventType.BROKER_MACHINE_ALLOCATED, user, sessionType, applicationDn,
                        chosenSession.getServerPoolDn(), chosenSession.getServerDn());
        event.put(EventAttribute.PROP_PROTOCOL_ID, targetServerProtocols.toString());
        events.send(event);

        if ("CONNECTED".equalsIgnoreCase(chosenSession.getState())) {

            // An application session already connected via this broker session needs no
            // new connection
            if (SessionType.APPLICATION == sessionType
                    && chosenSession.getCapId().equalsIgnoreCase(disconnectCapId)) {
                chosenSession.setNewConnectionRequired(false);
                if (logger.isDebugEnabled()) {
                    logger.debug("Session is already connected via this broker session");
                }
            }

            // A connected session must be disconnected before reconnecting. The disconnect is sent
            // under the session's old connection id, and the finally block puts the new id back
            // even if the disconnect throws.
            if (chosenSession.isNewConnectionRequired()) {
                // Sets the DN recorded on the existing session for the disconnect message; it is
                // overwritten with the requesting user's DN after this block.
                chosenSession.setUserDn(chosenSessionDetails != null
                        ? (String) chosenSessionDetails.get("USERDN") : null);

                // Disconnect using the old connection id, then restore the new one
                String newCapId = chosenSession.getCapId();
                try {
                    chosenSession.setCapId(disconnectCapId);
                    launchContext.setDisconnectingSession();
                    chosenSession.disconnectSession(
                            RemoteSession.SessionDisconnectReason.DISCONNECT_FOR_RECONNECT);
                } finally {
                    chosenSession.setCapId(newCapId);
                }
            }
        }

        chosenSession.setUserDn(user.getDN());
        chosenSession.setLocationId(user.getLocationId());
        chosenSession.setUserSid(user.getUserSid());
        chosenSession.setSessionTimeToLive(user.getBrokerSessionTimeToLive());
        chosenSession.setBrokeringEndpointId(user.getBrokeringEndpointId());
        chosenSession.setSecurityGatewayId(user.getSecurityGatewayId());
        chosenSession.setCertSsoAuthenticatorSource(user.getCertSsoAuthenticatorSource());
        chosenSession.setSsoUsable(user.isSsoUsable());

        setSessionEnvInfo(chosenSession, envInfo);
        setSessionPolicyInfo(chosenSession, policyInfo);

        setSessionRdsLicenseInfo(chosenSession, rdsLicenseInfo);

        // preLaunchSession
        Object preLaunchSession = appMap.get("preLaunchSession");
        if (preLaunchSession instanceof Boolean) {
            if (logger.isTraceEnabled()) {
                logger.trace("preLaunchSession: " + preLaunchSession);
            }
            chosenSession.setPreLaunchSession((Boolean) preLaunchSession);
        }

        // collaborationEnabled
        Object collaborationEnabled = appMap.get("collaborationEnabled");
        if (collaborationEnabled instanceof Boolean) {
            if (logger.isTraceEnabled()) {
                logger.trace("collaborationEnabled: " + collaborationEnabled);
            }
            chosenSession.setCollaborationEnabled((Boolean) collaborationEnabled);
        }

        // htmlAccessDisabled
        Object htmlAccessDisabled = appMap.get("htmlAccessDisabled");
        if (htmlAccessDisabled instanceof Boolean) {
            if (logger.isTraceEnabled()) {
                logger.trace("htmlAccessDisabled: " + htmlAccessDisabled);
            }
            boolean htmlAccessEnabled = !(Boolean) htmlAccessDisabled;
            chosenSession.setHtmlAccessEnabled(htmlAccessEnabled);
        }

        // hostPodId
        chosenSession.setHostPodId((String) appMap.get("hostPodId"));

        // This is true only when the launch map produced an application; startChosenSession then
        // starts it as a process.
        boolean haveApplication = false;
        if (chosenSession instanceof ModifiableApplicationSession) {
            ModifiableApplicationSession appSession =
                    (ModifiableApplicationSession) chosenSession;
            // The flag overrideAntiAffinityRules is set on a magnetic session match or
            // when re-launching after an anti-affinity rule failure
            haveApplication = setApplication(appMap, appSession, overrideAntiAffinityRules);
            appSession.setParams(params);
        }

        return haveApplication;
    }

    private boolean setApplication(Map<String, ?> appMap,
            ModifiableApplicationSession appSession, boolean overrideAntiAffinityRules) {

        RemoteApplication app = RemoteApplicationUtil.fromLaunchMap(appMap);

        if (null != app) {
            // Clearing the affinity pattern and count switches the limits off for this launch.
            if (overrideAntiAffinityRules) {
                // Best effort to override anti-affinity rule failure
                app.setAppAffinityPattern(null);
                app.setAppAffinityCount(null);
            }
            appSession.setApplication(app);
            Boolean maximized = (Boolean) appMap.get("maximized");
            if (null != maximized) {
                appSession.setMaximized(maximized);
            }
        }

        return (null != app);
    }

    /**
     * Check server stats response for Load Balancing preference setting.
     * 
     * @param loadBalancingEnabled
     * @param sessionType
     * @param statsResponse
     * @return true if any server reports a load balance preference
     */
    @SuppressWarnings("unchecked")
    private boolean isLbPreferenceSetForAny(boolean loadBalancingEnabled,
            SessionType sessionType, Map<String, Object> statsResponse) {

        if (!loadBalancingEnabled) {
            return false;
        }

        String serverDn;
        // Desktop launches never use load balance preference, whatever the servers report.
        if (SessionType.DESKTOP == sessionType) {
            return false;
        }

        Iterator<Map.Entry<String, Object>> it = statsResponse.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            serverDn = entry.getKey();
            Map statisticsMap = (Map) entry.getValue();
            AgentLoadBalancePreference lbPref = determineLoadBalancePreference(statisticsMap);
            if (lbPref != null) {
                logger.debug("Load Preference based server selection enabled");
                return true;
            }
        }
        return false;
    }

    /**
     * Check if this session belongs to the specified user
     * 
     * @param user
     * @param sessionDetails
     * @return
     */
    private boolean isUsersSession(User user, Map sessionDetails) {

        // First check the user dn
        if (!useLegacyUserMatching) {
            // USERDN must be present in the session details, or toString() throws
            // NullPointerException.
            String userDn = sessionDetails.get("USERDN").toString();
            if (StringUtils.isNotBlank(userDn)) {

                // When a DN is recorded, only the DN is compared and name and domain are ignored.
                // Without a DN, name and domain must both match, ignoring case.
                return user.getDN().equalsIgnoreCase(userDn);
            } else {
                return user.getUserName().equalsIgnoreCase(
                        (String) sessionDetails.get("USERNAME"))
                        && user.getDomainName().equalsIgnoreCase(
                                (String) sessionDetails.get("DOMAINNAME"));
            }
        }

        // Legacy matching accepts either a name-and-domain match or a DN match.
        return (user.getUserName().equalsIgnoreCase((String) sessionDetails.get("USERNAME")) && user
                .getDomainName().equalsIgnoreCase(
                        (String) sessionDetails.get("DOMAINNAME")))
                || user.getDN().equalsIgnoreCase(sessionDetails.get("USERDN").toString());
    }

    /**
     * Check session type.
     * 
     * @param sessionType
     * @param sessionDetails
     * @return True if this is a sessions of the given type
     */
    private boolean isSessionType(SessionType sessionType,
            Map<String, ? extends Object> sessionDetails) {

        SessionType typeFromMap =
                SessionType.stringToSessionType((String) sessionDetails.get("SESSIONTYPE"));

        return (sessionType == typeFromMap);
    }

    /**
     * Gets the server DN for a new managed session.
     * 
     * @param targetServerProtocols
     * @param user
     * @param applicationDn
     * @param poolDn
     * @param capId
     * @param multiSession
     * @param statsResponse
     * @param launchContext
     * @param sessionType
     * @param loadBalancingPreferenceEnabled
     * @return The server DN for a new managed session.
     * @throws NoServersAvailableException
     * @throws AgentCodifiedException
     * @throws ProtocolUnavailableException
     */
    private String getServerForManagedSession(final List<String> targetServerProtocols,
            final User user, final String applicationDn, final String poolDn,
            final String capId, boolean multiSession, final Map<String, Object> statsResponse,
            final SessionLaunchContext launchContext, final SessionType sessionType,
            boolean loadBalancingPreferenceEnabled) throws NoServersAvailableException,
            AgentCodifiedException, ProtocolUnavailableException {

        // For users with unauthenticated access we have to filter out servers which
        // doesn't support unauthenticated access
        if (user.isUnauthenticatedAccess()) {
            filterServersForUnauthenticatedAccess(statsResponse);
            if (logger.isTraceEnabled()) {
                logger.trace("No of Servers which supports unauthenticated access: "
                        + statsResponse.size());
            }
        }

        String chosenServerDn = null;
        if (multiSession) {

            if (loadBalancingPreferenceEnabled) {

                chosenServerDn =
                        chooseServersBasedOnLBPreference(targetServerProtocols, user,
                                applicationDn, poolDn, statsResponse, launchContext, sessionType);
            } else {
                chosenServerDn =
                        chooseServerBasedOnSessionCapacity(targetServerProtocols, user,
                                applicationDn, poolDn, statsResponse, launchContext, sessionType);
            }
        } else {

            chosenServerDn =
                    chooseServerFromSingleSessionMachines(targetServerProtocols, user,
                            applicationDn, poolDn, statsResponse, launchContext, sessionType);
        }
        return chosenServerDn;
    }

    private void filterServersForUnauthenticatedAccess(
            final Map<String, Object> statsResponse)
            throws NoServersAvailableException.NoMachineSupportsUnauthenticatedAccessException {

        // Predicate to remove servers which doesn't support unauthenticated access
        Predicate<Map.Entry<String, Object>> unauthenticatedServerPredicate =
                new Predicate<Map.Entry<String, Object>>() {

                    @Override
                    public boolean test(Map.Entry<String, Object> entry) {

                        Map statisticsMap = (Map) entry.getValue();
                        String unauthenticatedAccessStatus =
                                (String) statisticsMap
                                        .getOrDefault("UNAUTHENTICATEDACCESSENABLED", "false");
                        // A server without the flag counts as not supporting unauthenticated
                        // access and is removed.
                        if (!"true".equalsIgnoreCase(unauthenticatedAccessStatus)) {
                            if (logger.isDebugEnabled()) {
                                logger.debug(entry.getKey()
                                        + " does not support unauthenticated access, ignoring server");
                            }
                            return true;
                        }
                        return false;
                    }
                };

        if (null != statsResponse && !statsResponse.isEmpty()) {

            statsResponse.entrySet().removeIf(unauthenticatedServerPredicate);
            // This throws only when servers existed and all were filtered out; an empty input map
            // passes through unchanged.
            if (statsResponse.isEmpty()) {
                throw new NoServersAvailableException.NoMachineSupportsUnauthenticatedAccessException();
            }
        }

    }

    /**
     * Choose a server based on LBPreference
     * 
     * @param targetServerProtocols
     * @param user
     * @param applicationDn
     * @param poolDn
     * @param statsResponse
     * @param launchContext
     * @param sessionType
     * @return
     * @throws NoServersAvailableException
     * @throws AgentCodifiedException
     * @throws ProtocolUnavailableException
     */
    private String chooseServersBasedOnLBPreference(List<String> targetServerProtocols,
            final User user, final String applicationDn, final String poolDn,
            final Map<String, Object> statsResponse, final SessionLaunchContext launchContext,
            final SessionType sessionType) throws NoServersAvailableException,
            AgentCodifiedException, ProtocolUnavailableException {

        if (logger.isDebugEnabled()) {
            logger.debug("Selecting server based on load balance preference for userDn: "
                    + user.getDN());
        }

        String chosenServerDn;

        boolean serverResponsesAvailable = !statsResponse.isEmpty();

        List<String> sortedList =
                sortServersBasedOnLBPreference(targetServerProtocols, user, applicationDn,
                        poolDn, statsResponse, sessionType, false);

        // True only if the map had entries before sorting and all of them were stripped as
        // unsuitable. That case is reported as overload rather than "no responses".
        boolean allServersIgnored = serverResponsesAvailable && statsResponse.isEmpty();

        if (sortedList.isEmpty()) {
            generateNoServersAvailableEventAndException(targetServerProtocols, user,
                    applicationDn, poolDn, statsResponse, sessionType, null, false, false,
                    false, targetServerProtocols.get(0), null, null, allServersIgnored);
        }
        // Every other server in the sorted list is recorded as considered but not chosen.
        chosenServerDn = sortedList.remove(0);

        launchContext.addServersConsidered(sortedList,
                "A server with a high load balance preference was available.");

        return chosenServerDn;
    }

    /**
     * Tests each server to see if it can accept another session. If so, returns the server with
     * the lowest session/greatest
     * reserve capacity.
     * 
     * @param targetServerProtocols
     * @param user
     * @param applicationDn
     * @param poolDn
     * @param statsResponse
     * @param launchContext
     * @param sessionType
     * @return
     * @throws ServersNotRespondingException
     * @throws ProtocolUnavailableException
     * @throws NoMatchingProtocolsException
     * @throws ServersOverloadedException
     * @throws AgentCodifiedException
     */
    private String chooseServerBasedOnSessionCapacity(final List<String> targetServerProtocols,
            User user, final String applicationDn, final String poolDn,
            final Map<String, Object> statsResponse, final SessionLaunchContext launchContext,
            final SessionType sessionType) throws ProtocolUnavailableException,
            NoServersAvailableException.ServersNotRespondingException,
            NoServersAvailableException.NoMatchingProtocolsException, AgentCodifiedException,
            NoServersAvailableException.ServersOverloadedException {

        if (logger.isDebugEnabled()) {
            logger.debug("Selecting server based on session capacity for userDn: "
                    + user.getDN());
        }

        // Operate at a per server level
        // We are going to store the responses in a sorted tree map, sorted based on how
        // "full" a server is
        String chosenServerDn = null;

        TreeMap<Integer, String> sortedResponse = new TreeMap<>();
        Iterator<Map.Entry<String, Object>> stateStats =
                statsResponse.entrySet().iterator();

        while (stateStats.hasNext()) {

            Map.Entry<String, Object> entry = stateStats.next();
            String serverDn = entry.getKey();

            try {

                Map statisticsMap = (Map) entry.getValue();

                int sessionCapacity =
                        determineSessionCapacity(targetServerProtocols, statisticsMap, true);

                if (sessionCapacity > 0) {
                    // Only the first server seen for each capacity value is kept. Two servers with
                    // equal spare capacity collapse to one, and the other is neither chosen nor
                    // recorded as considered.
                    if (!sortedResponse.containsKey(sessionCapacity)) {
                        sortedResponse.put(sessionCapacity, serverDn);
                    }
                }
            }

            catch (Exception E) {

                logger.error("Error processing response from: " + serverDn);

                if (logger.isDebugEnabled()) {
                    logger.debug("Error processing response from: " + serverDn, E);
                }
            }
        }

        if (!sortedResponse.isEmpty()) {

            // Take the entry with the greatest capacity
            chosenServerDn = sortedResponse.get(sortedResponse.lastKey());
            sortedResponse.remove(sortedResponse.lastKey());

            // All the rest are considered but not chosen.
            Collection<String> serverList = sortedResponse.values();
            launchContext.addServersConsidered(serverList,
                    "A server with greater capacity was available.");
        }

        if (chosenServerDn == null) {
            generateNoServersAvailableEventAndException(targetServerProtocols, user,
                    applicationDn, poolDn, statsResponse, sessionType, null, false, false,
                    false, targetServerProtocols.get(0), null, null, false);
        }

        return chosenServerDn;
    }

    /**
     * Chooses a random single session machine with capacity and an accepting protocol, or
     * reports an error if there is none.
     * 
     * @param targetServerProtocols
     * @param user
     * @param applicationDn
     * @param poolDn
     * @param statsResponse
     * @param launchContext
     * @param sessionType
     * @return
     * @throws NoServersAvailableException
     * @throws AgentCodifiedException
     * @throws ProtocolUnavailableException
     */
    private String chooseServerFromSingleSessionMachines(
            final List<String> targetServerProtocols, final User user,
            final String applicationDn, final String poolDn,
            final Map<String, Object> statsResponse, final SessionLaunchContext launchContext,
            final SessionType sessionType) throws NoServersAvailableException,
            AgentCodifiedException, ProtocolUnavailableException {

        if (logger.isDebugEnabled()) {
            logger.debug("Selecting server from single session machines for userDn: "
                    + user.getDN());
        }
        String chosenServerDn = null;
        String errorServerDn = null;

        boolean haveAgentErrorCode = false;
        boolean haveProtoMissingAgent = false;
        boolean haveProtoUnavailableAgent = false;
        String firstProtocol = targetServerProtocols.get(0);
        String firstAgentErrorCode = null;
        String firstProtocolErrorCode = null;

        List<String> serverDNs = new ArrayList<String>(statsResponse.keySet());
        Random rand = null;

        // Servers are drawn at random without replacement until one has capacity and an accepting
        // protocol. Each draw removes the server, so the loop runs at most once per server.
        while (!serverDNs.isEmpty()) {
            int s = serverDNs.size();
            int index;
            if (s == 1) {
                index = 0;
            } else {
                if (rand == null) {
                    rand = new Random();
                }
                index = rand.nextInt(s);
            }

            String serverDn = serverDNs.get(index);
            Map statisticsMap = (Map) statsResponse.get(serverDn);
            int sessionCapacity =
                    determineSessionCapacity(targetServerProtocols, statisticsMap, false);

            if (sessionCapacity > 0) {
                ProtocolAcceptType accepting =
                        acceptingProtocols(targetServerProtocols, statisticsMap);

                if (accepting == ProtocolAcceptType.OK
                        || accepting == ProtocolAcceptType.NEGOTIATE) {
                    chosenServerDn = serverDn;
                    break;
                }
                if (accepting == ProtocolAcceptType.NOTPRESENT) {
                    haveProtoMissingAgent = true;
                    launchContext.addServerConsidered(serverDn, "Protocol not present.");
                    errorServerDn = serverDn;
                } else if (accepting == ProtocolAcceptType.UNAVAILABLE) {
                    haveProtoUnavailableAgent = true;
                    Map<String, String> details =
                            getDetailsForProtocol(statisticsMap, firstProtocol);
                    String currentProtocolErrorCode =
                            details != null ? details.get("ERROR-CODE") : null;
                    launchContext.addServerConsidered(serverDn,
                            "Server has protocol error code of " + currentProtocolErrorCode
                                    + ", using in the case of launch failure.");
                    // The first protocol error code seen is kept for the failure event even though
                    // errorServerDn keeps moving to later servers.
                    if (firstProtocolErrorCode == null) {
                        firstProtocolErrorCode = currentProtocolErrorCode;
                    }
                    errorServerDn = serverDn;
                } else if (accepting == ProtocolAcceptType.NOACCEPT) {
                    String currentErrorCode = (String) statisticsMap.get("ERROR-CODE");
                    launchContext.addServerConsidered(serverDn, "Server has error code of "
                            + currentErrorCode + ".");
                    // Only the first NOACCEPT server is kept for reporting. It stays the first
                    // only while its error code is null, so a later server with a non-null code
                    // replaces it.
                    if (!haveAgentErrorCode) {
                        errorServerDn = serverDn;
                        firstAgentErrorCode = currentErrorCode;

                        if (firstAgentErrorCode != null) {
                            haveAgentErrorCode = true;
                        }
                    }
                }
            } else {
                launchContext.addServerConsidered(serverDn, "Server in use");
            }
            serverDNs.remove(index);
        }

        if (chosenServerDn == null) {
            generateNoServersAvailableEventAndException(targetServerProtocols, user,
                    applicationDn, poolDn, statsResponse, sessionType, errorServerDn,
                    haveAgentErrorCode, haveProtoMissingAgent, haveProtoUnavailableAgent,
                    firstProtocol, firstAgentErrorCode, firstProtocolErrorCode, false);
        }

        return chosenServerDn;
    }

    /**
     * Sort servers based on LBPReference setting.
     * 
     * @param targetServerProtocols
     * @param user
     * @param applicationDn
     * @param poolDn
     * @param statsResponse
     * @param sessionType
     * @param overrideBlockedPreferenceServers
     * @return
     * @throws NoServersAvailableException
     * @throws AgentCodifiedException
     * @throws ProtocolUnavailableException
     */
    @SuppressWarnings("unchecked")
    private List<String> sortServersBasedOnLBPreference(List<String> targetServerProtocols,
            User user, String applicationDn, String poolDn,
            Map<String, Object> statsResponse, SessionType sessionType,
            boolean overrideBlockedPreferenceServers) throws NoServersAvailableException,
            AgentCodifiedException, ProtocolUnavailableException {

        // Separate servers into buckets based on load balance preference
        List<String> prefHigh = new ArrayList<String>();
        List<String> prefMed = new ArrayList<String>();
        List<String> prefLow = new ArrayList<String>();

        String serverDn;
        int serversIgnored = 0;
        List<String> serversToRemove = new ArrayList<String>();

        Iterator<Map.Entry<String, Object>> stateStats =
                statsResponse.entrySet().iterator();
        while (stateStats.hasNext()) {
            Map.Entry<String, Object> entry = stateStats.next();
            serverDn = entry.getKey();
            Map statisticsMap = (Map) entry.getValue();

            // Step through all available protocols
            ProtocolAcceptType accepting =
                    acceptingProtocols(targetServerProtocols, statisticsMap);
            if (logger.isTraceEnabled()) {
                logger.trace("Tested server " + serverDn + " for protocols "
                        + targetServerProtocols + ": " + accepting);
            }

            if (accepting == ProtocolAcceptType.OK
                    || accepting == ProtocolAcceptType.NEGOTIATE) {
                // Server will do.
            } else {

                if (logger.isDebugEnabled()) {
                    logger.debug(serverDn + " has no suitable protocols, ignoring server");
                }
                serversIgnored++;
                serversToRemove.add(serverDn);
                continue;
            }

            AgentLoadBalancePreference lbPref = determineLoadBalancePreference(statisticsMap);
            // A server with no preference, or with an invalid one, is placed in the medium bucket.
            if (lbPref == null) {
                logger.warn(serverDn + " has not reported a load balance preference, using default");
                prefMed.add(serverDn);
                continue;
            }

            switch (lbPref) {

                case HIGH:
                    prefHigh.add(serverDn);
                    break;
                case MED:
                    prefMed.add(serverDn);
                    break;
                case LOW:
                    prefLow.add(serverDn);
                    break;
                case BLOCK:
                    // For the existing-session pass a blocked server is kept at low priority, so
                    // the user can still return to a running session there.
                    if (!overrideBlockedPreferenceServers) {
                        if (logger.isDebugEnabled()) {
                            logger.debug(serverDn
                                    + " is reporting a load balance preference of BLOCK, ignoring server");
                        }
                        ++serversIgnored;
                        serversToRemove.add(serverDn);
                    } else {
                        if (logger.isDebugEnabled()) {
                            logger.debug(serverDn
                                    + " is reporting a load balance preference of BLOCK, overriding and "
                                    + "adding to low bucket");
                        }
                        prefLow.add(serverDn);
                    }
                    break;
                default:
                    logger.error(serverDn + " has unsupported load balance preference ( "
                            + lbPref + " ), ignoring server");
                    ++serversIgnored;
                    serversToRemove.add(serverDn);
                    break;
            }
        }

        // serversIgnored includes the servers without suitable protocols, blocked servers
        // and servers with unsupported preferences

        if (logger.isDebugEnabled()) {
            logger.debug("total servers considered:" + statsResponse.size()
                    + ", servers ignored:" + serversIgnored);
            logger.debug("Bucket counts - high pref:" + prefHigh.size() + ", med pref:"
                    + prefMed.size() + ", low pref:" + prefLow.size());
        }

        // Ignored servers are removed from the caller's map, not a copy. The caller relies on
        // this: chooseServersBasedOnLBPreference detects "all ignored" from the map becoming
        // empty.
        for (String dn : serversToRemove) {
            statsResponse.remove(dn);
        }

        // If we have one high OR medium pref agent, add the medium bucket to the highest
        // priority bucket (highest rnd chance to be selected)
        if (prefHigh.size() == 1 || prefMed.size() == 1) {
            prefHigh.addAll(prefMed);
            prefMed.clear();
        }

        // Using Collections.shuffle here will randomize sorting
        // within each preference bucket

        Collections.shuffle(prefHigh);
        Collections.shuffle(prefMed);
        Collections.shuffle(prefLow);

        // The result orders all high servers, then medium, then low, each shuffled. Blocked
        // servers appear only when overrideBlockedPreferenceServers is true, and then in the low
        // bucket.
        prefHigh.addAll(prefMed);
        prefHigh.addAll(prefLow);

        if (logger.isDebugEnabled()) {
            logger.debug("Preference sorted list:" + prefHigh);
        }

        return prefHigh;
    }

    /**
     * Sort existing sessions based on Load balance preference of the server the session is running
     * on.
     * 
     * @param possibleSessions
     * @param targetServerProtocols
     * @param user
     * @param applicationDn
     * @param poolDn
     * @param statistics
     * @param sessionType
     * @param overrideBlockedPreferenceServers
     * @return
     * @throws ProtocolUnavailableException
     * @throws AgentCodifiedException
     * @throws NoServersAvailableException
     */
    private List<HashMap> sortSessionsBasedOnLBPreference(
            List<HashMap> possibleSessions, List<String> targetServerProtocols, User user,
            String applicationDn, String poolDn, Map<String, Object> statistics,
            SessionType sessionType, boolean overrideBlockedPreferenceServers)
            throws ProtocolUnavailableException, AgentCodifiedException,
            NoServersAvailableException {

        if (logger.isDebugEnabled()) {
            logger.debug("Sorting " + possibleSessions.size()
                    + " existing user sessions by server LB preference for userDn: "
                    + user.getDN());
        }

        Map<String, Object> possibleSessionServerStatistics = new HashMap<String, Object>();
        for (HashMap sessionDetails : possibleSessions) {
            String serverDn = (String) sessionDetails.get("SERVERDN");
            // Two sessions on the same server collapse to one map entry, and that server's
            // sessions are all emitted together below.
            possibleSessionServerStatistics.put(serverDn, statistics.get(serverDn));
        }

        List<String> sortedServerList =
                sortServersBasedOnLBPreference(targetServerProtocols, user, applicationDn,
                        poolDn, possibleSessionServerStatistics, sessionType, true);
        List<HashMap> sortedSessions = new ArrayList<HashMap>();
        // Sessions come out in server order. Several sessions on one server stay together in their
        // original relative order.
        for (String serverDn : sortedServerList) {
            for (HashMap sessionDetails : possibleSessions) {
                String sessionServerDn = (String) sessionDetails.get("SERVERDN");
                if (sessionServerDn.equalsIgnoreCase(serverDn)) {
                    sortedSessions.add(sessionDetails);
                }
            }
        }

        return sortedSessions;
    }

    /**
     * Creates and configures a new managed session instance.
     * 
     * @param targetServerProtocols
     * @param user
     * @param capId
     * @param statsResponse
     * @param chosenServerDn The chosen server DN
     * @param sessionType
     * @return The new session
     */
    private ModifiableSession newManagedSessionForServer(
            final List<String> targetServerProtocols, User user, final String capId,
            final Map<String, Object> statsResponse, final String chosenServerDn,
            final SessionType sessionType) {

        ModifiableSession chosenSession =
                SessionFactory.newModifiableInstance(this, sessionType);

        // Add user details to the session info
        chosenSession.setUserName(user.getUserName());
        chosenSession.setUserDn(user.getDN());
        chosenSession.setLocationId(user.getLocationId());
        chosenSession.setUserSid(user.getUserSid());
        chosenSession.setServerSessionId("");
        chosenSession.setState("NOT CONNECTED");
        chosenSession.setServerDn(chosenServerDn);

        chosenSession.setCapId(capId);

        chosenSession.setCertSsoAuthenticatorSource(user.getCertSsoAuthenticatorSource());
        chosenSession.setSsoUsable(user.isSsoUsable());
        chosenSession.setUnauthenticatedAccess(user.isUnauthenticatedAccess());

        HashMap statisticsMap = (HashMap) statsResponse.get(chosenServerDn);
        setSessionProtocolAndListeners(chosenSession, targetServerProtocols, statisticsMap);
        setUsbVirtualChannelEnabled(chosenSession, statisticsMap);

        chooseDomain(user, chosenSession, statisticsMap);
        // The pool DN comes from the chosen server's statistics, not from the launch map.
        chosenSession.setServerPoolDn((String) statisticsMap.get("SERVERPOOLDN"));

        return chosenSession;
    }

    /**
     * Create event for fatal no server error and throw the matching exception
     * 
     * @param targetServerProtocols
     * @param user
     * @param applicationDn
     * @param poolDn
     * @param statsResponse
     * @param sessionType
     * @param errorServerDn
     * @param haveAgentErrorCode
     * @param haveProtoMissingAgent
     * @param haveProtoUnavailableAgent
     * @param firstProtocol
     * @param firstAgentErrorCode
     * @param firstProtocolErrorCode
     * @param allServersIgnored
     * @throws ServersNotRespondingException
     * @throws ProtocolUnavailableException
     * @throws NoMatchingProtocolsException
     * @throws AgentCodifiedException
     * @throws ServersOverloadedException
     */
    private void generateNoServersAvailableEventAndException(
            final List<String> targetServerProtocols, User user,
            final String applicationDn, final String poolDn,
            final Map<String, Object> statsResponse, final SessionType sessionType,
            final String errorServerDn, boolean haveAgentErrorCode,
            boolean haveProtoMissingAgent, boolean haveProtoUnavailableAgent,
            final String firstProtocol, final String firstAgentErrorCode,
            final String firstProtocolErrorCode, boolean allServersIgnored)
            throws NoServersAvailableException.ServersNotRespondingException,
            ProtocolUnavailableException,
            NoServersAvailableException.NoMatchingProtocolsException, AgentCodifiedException,
            NoServersAvailableException.ServersOverloadedException {

        EventType eType = null;

        // Event type precedence is: all ignored, then no responses, then protocol unavailable,
        // then protocol missing, then agent error, then overload. The exception choice below
        // follows the same order, so both stay consistent.
        if (allServersIgnored) {
            eType = EventType.BROKER_POOL_OVERLOADED;
        }

        else if (null == statsResponse || statsResponse.isEmpty()) {
            eType = EventType.BROKER_POOL_NO_RESPONSES;
        } else if (haveProtoUnavailableAgent) {
            eType = EventType.BROKER_POOL_PROTOCOL_UNAVAILABLE;
        } else if (haveProtoMissingAgent) {
            eType = EventType.BROKER_POOL_PROTOCOL_NOT_SUPPORTED;
        } else if (haveAgentErrorCode) {
            eType = EventType.BROKER_POOL_OVERLOADED;
        } else {
            eType = EventType.BROKER_POOL_OVERLOADED;
        }

        Event event =
                createEvent(eType, user, sessionType, applicationDn, poolDn, errorServerDn);
        event.put(EventAttribute.PROP_PROTOCOL_ID, targetServerProtocols.toString());

        if (haveAgentErrorCode) {
            event.put(EventAttribute.PROP_AGENT_ERROR, firstAgentErrorCode);
        }

        event.put(EventAttribute.PROP_PROTOCOL_ERROR, firstProtocolErrorCode);
        events.send(event);

        if (allServersIgnored) {
            throw new NoServersAvailableException.ServersOverloadedException();
        }
        if (null != statsResponse && !statsResponse.isEmpty()) {
            if (haveProtoUnavailableAgent) {
                throw new ProtocolUnavailableException(firstProtocol, firstProtocolErrorCode);
            }
            if (haveProtoMissingAgent) {
                throw new NoServersAvailableException.NoMatchingProtocolsException();
            }
            if (haveAgentErrorCode) {
                throw new AgentCodifiedException(firstAgentErrorCode);
            }
            throw new NoServersAvailableException.ServersOverloadedException();
        }
        // This is reached only when the statistics map is null or empty, meaning no server
        // answered.
        throw new NoServersAvailableException.ServersNotRespondingException();
    }

    /**
     * Read the load balance preference reported by a server.
     * 
     * @param statisticsMap
     * @return The preference, or null if not set or not valid
     */
    private AgentLoadBalancePreference determineLoadBalancePreference(
            Map<String, Object> statisticsMap) {

        String serverDn = statisticsMap.get("SERVERDN").toString();
        String lbPref = (String) statisticsMap.get("LBPREFERENCE");

        if (lbPref == null) {
            if (logger.isTraceEnabled()) {
                logger.trace(serverDn + " no load balance preference set");
            }
            return null;
        }

        try {
            // valueOf is case-sensitive, so a lower-case value is rejected and logged as not
            // valid.
            return AgentLoadBalancePreference.valueOf(lbPref);
        } catch (Exception e) {
            logger.error(serverDn + " load balance preference value is not valid: " + lbPref);
            return null;
        }
    }

    /**
     * Determine how many more sessions a server can take.
     * 
     * @param targetServerProtocols
     * @param statisticsMap
     * @param checkAccepting If true, a server not accepting any of the protocols has no capacity
     * @return The remaining session capacity
     */
    private int determineSessionCapacity(List<String> targetServerProtocols,
            Map<String, Object> statisticsMap, boolean checkAccepting) {

        String serverDn = statisticsMap.get("SERVERDN").toString();
        // A missing or non-numeric SESSIONCOUNT throws NumberFormatException. In the capacity
        // chooser that server is logged and skipped; in the single-session chooser the exception
        // propagates.
        int totalSessionCount = Integer.parseInt((String) statisticsMap.get("SESSIONCOUNT"));
        int serversMaxSessions = stringToInt((String) statisticsMap.get("MAXSESSIONS"), -1);

        if (logger.isTraceEnabled()) {
            logger.trace(serverDn + ", total session count: " + totalSessionCount
                    + ", max sessions: " + serversMaxSessions);
        }

        // No max sessions reported, treat as single session
        if (serversMaxSessions == -1) {
            serversMaxSessions = 1;
            if (logger.isTraceEnabled()) {
                logger.trace(serverDn + ", no max sessions specified, using 1");
            }
        }

        // Spare capacity can be zero or negative when the session count exceeds the maximum. With
        // MAXSESSIONS "4" and SESSIONCOUNT "5" it is -1; callers treat any value below 1 as full.
        int sessionCapacity = serversMaxSessions - totalSessionCount;

        if (sessionCapacity < 1 && logger.isDebugEnabled()) {
            logger.debug("Max session count (" + serversMaxSessions + ") reached for server: "
                    + serverDn + ", sessions: " + totalSessionCount);
        }

        if (checkAccepting && sessionCapacity > 0) {
            ProtocolAcceptType accepting =
                    acceptingProtocols(targetServerProtocols, statisticsMap);
            if (logger.isTraceEnabled()) {
                logger.trace("Tested server " + serverDn + " for protocols "
                        + targetServerProtocols + ": " + accepting);
            }
            if (accepting != ProtocolAcceptType.OK
                    && accepting != ProtocolAcceptType.NEGOTIATE) {
                sessionCapacity = 0;
            }
        }

        return sessionCapacity;
    }

    /**
     * Determines if the server supports accepting connections on one of the supplied protocols
     */
    private ProtocolAcceptType acceptingProtocols(
            final List<String> targetServerProtocols, final Map<String, Object> statisticsMap) {

        if (statisticsMap == null) {
            logger.error("Null statisticsMap for acceptingProtocols.");
            return ProtocolAcceptType.NOACCEPT;
        }

        String serverDn = statisticsMap.get("SERVERDN").toString();

        if (targetServerProtocols == null) {
            logger.error("Null targetServerProtocols for acceptingProtocols: " + serverDn);
            return ProtocolAcceptType.NOACCEPT;
        }

        // Try base agent ready field first
        {
            String agentReady = (String) statisticsMap.get("AGENTREADY");
            // When AGENTREADY is present it decides alone; the legacy ACCEPTINGCONNECTIONS field
            // is never read. The first target protocol in list order that is "ready" or
            // "negotiate" wins. A protocol that is listed but in any other status gives
            // UNAVAILABLE, and none listed gives NOTPRESENT.
            if (agentReady != null) {

                if (!Boolean.valueOf(agentReady)) {
                    return ProtocolAcceptType.NOACCEPT;
                }

                if (logger.isTraceEnabled()) {
                    logger.trace("For server=" + serverDn + ", AGENTREADY=" + agentReady);
                }

                boolean foundProtocol = false;

                for (String targetProtocol : targetServerProtocols) {

                    Map<String, String> protocolMap =
                            getDetailsForProtocol(statisticsMap, targetProtocol);

                    if (protocolMap == null) {
                        continue;
                    }
                    if (!foundProtocol) {
                        foundProtocol = true;
                    }

                    String status = protocolMap.get("STATUS");

                    if (logger.isTraceEnabled()) {
                        String errorCode = protocolMap.get("ERROR-CODE");
                        logger.trace("For server=" + serverDn + ", protocol="
                                + targetProtocol + ", status=" + status + ", error-code="
                                + errorCode);
                    }

                    if ("ready".equals(status)) {
                        return ProtocolAcceptType.OK;
                    } else if ("negotiate".equals(status)) {
                        return ProtocolAcceptType.NEGOTIATE;
                    }
                }

                if (foundProtocol) {
                    return ProtocolAcceptType.UNAVAILABLE;
                }

                return ProtocolAcceptType.NOTPRESENT;
            }
        }

        // Must be legacy, alternatively try ACCEPTINGCONNECTIONS field
        {
            String accepting = (String) statisticsMap.get("ACCEPTINGCONNECTIONS");

            if (logger.isTraceEnabled()) {
                logger.trace("For server=" + serverDn + ", ACCEPTINGCONNECTIONS=" + accepting);
            }

            // In the legacy path an absent ACCEPTINGCONNECTIONS counts as accepting. Then any
            // listed target protocol is OK whatever its status.
            if (accepting != null) {

                if (!Boolean.valueOf(accepting)) {
                    return ProtocolAcceptType.NOACCEPT;
                }
            }

            for (String targetProtocol : targetServerProtocols) {

                Map<String, String> protocolMap =
                        getDetailsForProtocol(statisticsMap, targetProtocol);
                if (protocolMap != null) {
                    return ProtocolAcceptType.OK;
                }
            }
        }
        return ProtocolAcceptType.NOTPRESENT;
    }

    /**
     * Set the domain to use for server sso. The supported domain matches the currently logged in user's
     * domain.
     */
    private static void chooseDomain(User user, ModifiableSession chosenSession,
            Map statisticsMap) {

        boolean matched = false;

        List domains = (List) statisticsMap.get("DOMAINS");

        String userDomain = user.getDomainName();

        if (null != domains) {

            // match domains case-insensitively
            for (Object o : domains) {

                String domain = (String) o;

                // The session domain takes the server's spelling. If no server domain matches, the
                // session domain is left unset.
                if (StringUtils.equalsIgnoreCase(domain, userDomain)) {
                    chosenSession.setUserDomainName(domain);
                    matched = true;
                    break;
                }
            }
        }

        if (!matched && logger.isDebugEnabled()) {
            logger.debug("User's domain not matched for SSO: " + user.getDomainName());
        }
    }

    /**
     * Choose the chosenSession protocol from the supplied options.
     * 
     * @param targetServerProtocols
     * @param chosenSession
     * @param statisticsMap
     * @return false on error
     */
    private static boolean chooseProtocol(List<String> targetServerProtocols,
            ModifiableSession chosenSession, Map statisticsMap) {

        for (String targetProtocol : targetServerProtocols) {

            Map<String, String> protocolMap =
                    getDetailsForProtocol(statisticsMap, targetProtocol);

            if (protocolMap != null) {
                chosenSession.setServerProtocol(protocolMap.get("NAME"));
                chosenSession.setServerPort(protocolMap.get("PORT"));
                chosenSession.setProtocolServerAddress(protocolMap.get("HOSTNAME"),
                        protocolMap.get("HOST"), protocolMap.get("HOST6"));
                chosenSession.setServerProtocolStatus(protocolMap.get("STATUS"));

                return true;
            }
        }

        logger.error("No protocol match found between " + targetServerProtocols + " and "
                + statisticsMap.get("PROTOCOLS"));

        // Report an error
        return false;
    }

    private int stringToInt(String s, int defaultValue) {
        if (s == null || s.equals("")) {
            return defaultValue;
        }

        return Integer.parseInt(s);
    }

    /**
     * server information including an optional framework_thumbprints map
     */
    static Map<String, String> getDetailsofThumbprint(Map agentResponse) {

        if (agentResponse == null) {
            return null;
        }

        Map<String, String> thumbprintMap = (Map<String, String>) agentResponse.get("FRAMEWORKTHUMBPRINTS");
        if (thumbprintMap == null) {
            if (logger.isDebugEnabled()) {
                logger.debug("no thumbprints map in the session: " + agentResponse);
            }
        }

        return thumbprintMap;
    }

    /**
     * session information including an list of protocols ( protocol name, protocol port, (optional)
     * framework_thumbprints map
     */
    static Map<String, String> getDetailsForProtocol(Map agentResponse,
            String sessionProtocol) {
        if (agentResponse == null || sessionProtocol == null) {
            return null;
        }

        // Initialize what I want to look at to an empty map
        Map<String, String> protocolMap = new HashMap<String, String>();

        // Now lets find the options
        List protocols = (List) agentResponse.get("PROTOCOLS");
        if (protocols != null) {

            // Go through the protocols filling in the protocolMap
            for (Object o : protocols) {
                Map<String, String> protocolMapAgent = (Map<String, String>) o;
                if (sessionProtocol.equals(protocolMapAgent.get("NAME"))) {
                    // Returns a copy of the matching protocol entry. Only the first entry whose
                    // NAME equals the protocol exactly, case-sensitively, is used.
                    for (Object oo : protocolMapAgent.keySet()) {
                        protocolMap.put((String) oo, protocolMapAgent.get(oo));
                    }
                    return protocolMap;
                }
            }
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug("protocolDetails found no PROTOCOLS in session: "
                        + agentResponse);
            }
        }
        return null;
    }

    private static String choosePort(Map sessionDetails, Map serverStatistics) {

        String port = null;
        String sessionProtocol = (String) sessionDetails.get("PROTOCOL");

        if (StringUtils.isNotBlank(sessionProtocol)) {

            List protocols = (List) serverStatistics.get("PROTOCOLS");
            if (protocols != null) {

                for (Object o : protocols) {
                    Map protocol = (Map) o;

                    String name = (String) protocol.get("NAME");
                    if (sessionProtocol.equals(name)) {

                        port = (String) protocol.get("PORT");

                        if (logger.isTraceEnabled()) {
                            logger.trace("Using port: " + port + " for " + sessionProtocol);
                        }
                        break;
                    }
                }

            } else {
                logger.error("Missing PROTOCOLS in session: " + sessionDetails);
            }

        } else {
            logger.error("Missing PROTOCOL in session: " + sessionDetails);
        }

        if (port == null) {

            if (logger.isDebugEnabled()) {
                logger.debug("Port for " + sessionProtocol
                        + " not found. Defaulting to RDP, port 3389");
            }

            // An unknown protocol, or a missing PROTOCOLS or PROTOCOL entry, falls back to port
            // 3389.
            return "3389";
        }

        return port;
    }

    private static Map<String, String> listenersMap(List<String> listenerList) {
        Map<String, String> additionalListeners = new HashMap<String, String>();

        if (listenerList == null) {
            return additionalListeners;
        }

        for (String listener : listenerList) {
            try {

                // The listener entry is split only at its first ':'. An entry without ':' throws
                // ArrayIndexOutOfBoundsException and is skipped.
                String[] values = listener.split(":", 2);
                additionalListeners.put(values[0], values[1]);

            } catch (Exception e) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Ignoring unrecognised listener: " + listener);
                }
            }
        }

        return additionalListeners;
    }

    /**
     * Look to see whether the requested application has already run in a session.
     * 
     * @param appId The application for which a session is being set up
     * @param appIdHistory The session app id history
     * @return true if the application id is in the session's app id history
     */
    private boolean checkAppIdHistoryMatch(String appId, List<String> appIdHistory) {

        // A blank application id never matches, so magnetic matching is off when no name is given.
        if (StringUtils.isBlank(appId) || appIdHistory.isEmpty()) {
            return false;
        }

        for (String s : appIdHistory) {
            if (appId.equals(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Split an app id history into a list of app ids
     * 
     * @param appIdHistory
     * @return
     */
    public static List<String> splitAppHistory(String appIdHistory) {
        if (StringUtils.isBlank(appIdHistory)) {
            return new ArrayList<String>();
        } else {
            // The list returned here is fixed-size and cannot be added to. Empty items from
            // doubled commas are dropped by StringUtils.split.
            return Arrays.asList(StringUtils.split(appIdHistory, ','));
        }
    }

    /**
     * Convenience method for whether the message we've received
     * is from a legacy server or not. This method can only be called
     * if the message has already been verified.
     * 
     * @param message The message to be checked
     * @return True if this message indicates it is from a legacy server
     * @throws JMSException
     */
    public static boolean checkLegacy(Message message) throws JMSException {

        String capabilitiesProperty =
                JMSMessageSecurity.getStringPropertyOrEmptyIfExists(message,
                        "AGENT_CAPABILITIES");

        return !checkCapability(capabilitiesProperty, "HIERARCHICAL_TOPICS");
    }

    /**
     * 
     * Convenience method for whether the capabilities received
     * are from a legacy server or not.
     * 
     * @param capabilitiesProperty The capabilities to be checked
     * @return True if the capabilities indicate a legacy server
     */
    public static boolean checkLegacy(String capabilitiesProperty) {

        return !checkCapability(capabilitiesProperty, "HIERARCHICAL_TOPICS");
    }

    /**
     * Check whether a particular capability is present in the supplied array
     * 
     * @param capabilitiesProperty the property from the JMS message
     * @param capability the capability required
     * @return true if the capability is present
     */
    private static boolean checkCapability(String capabilitiesProperty, String capability) {

        if (capabilitiesProperty == null) {
            return false;
        }

        // Capabilities are semicolon-separated and matched exactly, so surrounding spaces prevent
        // a match.
        String capabilities[] = capabilitiesProperty.split(";");

        return ArrayUtils.contains(capabilities, capability);
    }

    private RemoteSession generateSession(Map sessionDetails) {
        return this.generateSession(sessionDetails, sessionDetails);
    }

    /**
     * Build a session from the details reported by a server.
     */
    @Override
    public RemoteSession generateSession(Map sessionDetails, Map serverStatistics) {

        String state = (String) sessionDetails.get("STATE");
        ModifiableSession theSession = null;

        // Only connected or disconnected sessions are converted
        if ("Disconnected".equalsIgnoreCase(state) || "Connected".equalsIgnoreCase(state)) {

            SessionType sessionType =
                    SessionType.stringToSessionType((String) sessionDetails
                            .get("SESSIONTYPE"));
            theSession = SessionFactory.newModifiableInstance(this, sessionType);

            theSession.setUserDn((String) sessionDetails.get("USERDN"));
            theSession.setUserSid((String) sessionDetails.get("BROKERUSERSID"));
            theSession.setUserName(sessionDetails.get("USERNAME").toString());
            theSession.setUserDomainName(sessionDetails.get("DOMAINNAME").toString());

            theSession.setServerDn(sessionDetails.get("SERVERDN").toString());
            Object dnsName = sessionDetails.get("SERVERDNSNAME");
            Object ipv4Address = sessionDetails.get("DYNAMICIPADDRESS");
            Object ipv6Address = sessionDetails.get("DYNAMICIP6ADDRESS");
            // SERVERDNSNAME is required; a missing value throws NullPointerException.
            theSession.setServerAddress(dnsName.toString(), (null != ipv4Address) ? ipv4Address
                    .toString() : null, (null != ipv6Address) ? ipv6Address.toString() : null);

            String agentSessionId = sessionDetails.get("SESSIONID").toString();
            theSession.setServerSessionId(agentSessionId);

            theSession.setServerProtocol(sessionDetails.get("PROTOCOL").toString());

            theSession.setState(state);
            String sessionCapId = sessionDetails.get("CONNECTIONID").toString();
            theSession.setCapId(sessionCapId);

            theSession.setLocationId((String) sessionDetails.get("LOCATIONID"));

            theSession.setSessionGuid((String) sessionDetails.get("SESSIONGUID"));

            theSession.setStartTime((String) sessionDetails.get("STARTTIME"));

            theSession.setLastConnectTick((String) sessionDetails.get("LASTCONNECTTICK"));

            theSession.setLastDisconnectTick((String) sessionDetails.get("LASTDISCONNECTTICK"));

            theSession.setStartTick((String) sessionDetails.get("STARTTICK"));

            String sessionsPoolDn = (String) sessionDetails.get("SERVERPOOLDN");

            // Store server pool dn in VM info
            if ((sessionsPoolDn != null) && (sessionsPoolDn.length() > 0)) {

                Map<String, String> vmInfo = theSession.getVmInfo();

                if (null == vmInfo) {
                    vmInfo = new HashMap<String, String>();
                    theSession.setVmInfo(vmInfo);
                }

                vmInfo.put("serverPoolDn", sessionsPoolDn);
            }

            theSession.setServerPoolDn(sessionsPoolDn);

            // Choose port based on supplied protocol
            String port = choosePort(sessionDetails, serverStatistics);

            theSession.setServerPort(port);

            theSession.setMessageTimeDiff((String) serverStatistics.get("MESSAGETIMEDIFF"));

            if (theSession instanceof ModifiableApplicationSession) {
                ModifiableApplicationSession theAppSession =
                        (ModifiableApplicationSession) theSession;

                theAppSession.setRemotableContent(Boolean
                        .parseBoolean((String) sessionDetails.get("REMOTABLECONTENT")));
                theAppSession.setFakeSession(Boolean.parseBoolean((String) sessionDetails
                        .get("FAKESESSION")));

                // App load balancing
                String appIdHistory = (String) sessionDetails.get("APPIDHISTORY");

                theAppSession.setAppHistory(splitAppHistory(appIdHistory));
            }
        }

        return theSession;
    }

    /**
     * Get a session for a framework session id.
     * 
     * @param sessionId in whatever format the current process framework will produce
     * @return
     * @throws NoSuchSessionException
     */
    @Override
    public RemoteSession getSessionById(String sessionId, String capId)
            throws NoSuchSessionException, Exception {

        if (logger.isDebugEnabled()) {
            logger.debug("getSessionById started for session " + sessionId);
        }

        ModifiableSession theSession = null;

        // note when fake session id supplied, serverDn and serverPoolDn will not be
        // supplied
        Matcher matcher = SESSION_ID_PATTERN.matcher(sessionId);

        // The pattern always has nine capture groups, so groupCount() is always 9 here and only
        // matches() can reject the id. Group 9 is optional and is null when the id has no trailing
        // ":type" part.
        if (!matcher.matches() || matcher.groupCount() != 9) {
            throw new NoSuchSessionException();
        }

        boolean isFakeSession = false;
        // check for control event session id
        String typeString = matcher.group(9);
        // A trailing "FAKE" marks a control event session id; it is built as an application
        // session and gets an empty server DN instead of group 5.
        if (null != typeString && typeString.equals("FAKE")) {
            isFakeSession = true;
            typeString = SessionType.APPLICATION.toString();
        }

        SessionType sessionType = SessionType.stringToSessionType(typeString);
        theSession = SessionFactory.newModifiableInstance(this, sessionType);

        theSession.setUserDomainName(matcher.group(1));
        theSession.setUserName(matcher.group(2));
        theSession.setUserDn(matcher.group(3));
        theSession.setServerSessionId(matcher.group(4));

        if (isFakeSession) {
            theSession.setServerDn("");
        } else {
            theSession.setServerDn(matcher.group(5));
        }

        if (StringUtils.isNotBlank(matcher.group(6))) {
            theSession.setServerPoolDn(matcher.group(6));
        }

        theSession.setServerProtocol(matcher.group(7));
        theSession.setServerPort(matcher.group(8));
        theSession.setCapId(capId);

        theSession.setFakeSession(isFakeSession);
        if (logger.isDebugEnabled()) {
            logger.debug("getSessionById completed for session " + sessionId);
        }

        return theSession;
    }

    /**
     * Apply the user's password and domain to the session, for SSO, smart card or basic
     * authentication.
     * 
     * @param theSession
     * @param user
     */
    private void managedSessionPasswordProcessing(ModifiableSession theSession, User user) {

        // Set the user's password and domain for the session
        if (user.getCertAuthenticated()) {

            // Choose the PIN, password, reader and upns
            theSession.setUserPassword(user.getEncPassword());
            // For certificate authentication the session domain is blanked and the real domain is
            // kept as the smart card domain for reconnection.
            theSession.setUserDomainName("");

            // Record the current user's domain for use in re-connecting
            theSession.setSmartCardDomain(user.getDomainName());

            // smartcardPin for SSO
            theSession.setSmartCardPIN(user.getSmartCardPIN());

            theSession.setSmartCardReader(user.getSmartCardReader());
            theSession.setUpns(user.getUpns());
            theSession.setSmartCardHintUpn(user.getSmartCardHintUpn());

            // The user's own domain is irrelevant here, clear it so that it does
            // not appear ambiguous in debug logs
            user.setDomainName("");

            if (logger.isDebugEnabled()) {
                if (StringUtils.isEmpty(user.getSmartCardPIN())) {
                    logger.debug("Forcing non-SSO for Cert Auth Session");
                }
            }

        } else {

            String loginUpn = user.getLoginUpn();
            if (loginUpn != null) {
                theSession.setLoginUpn(loginUpn);
            }
            // If domain names do not match - match is case insensitive since
            // some customer AD dns are a mix of upper and lower case
            // - and there is no password specified then clear the password
            // and smart card domain
            if (!StringUtils.equalsIgnoreCase(theSession.getUserDomainName(), user
                    .getDomainName())
                    && StringUtils.isEmpty(user.getEncPassword())) {
                theSession.setUserPassword(null);
                theSession.setSmartCardDomain(null);

                if (logger.isDebugEnabled()) {
                    logger.debug("Not using SSO, user's domain: " + user.getDomainName()
                            + ", session's domain: " + theSession.getUserDomainName());
                }
            }

            else {
                // Use the user's password for the session
                theSession.setUserPassword(user.getEncPassword());
                theSession.setSmartCardDomain(null);

                if (logger.isDebugEnabled()) {
                    logger.debug("Have SSO credentials, user's domain: "
                            + user.getDomainName() + ", session's domain: "
                            + theSession.getUserDomainName());
                }
            }
        }
    }

    /**
     * Helper method to construct an event ready to send.
     * 
     * @param type
     * @param user
     * @param sessionType
     * @param launchDn
     * @param poolDn
     * @param machineDn
     * @return
     */
    private Event createEvent(EventType type, User user, SessionType sessionType, String launchDn,
            String poolDn, String machineDn) {
        // Initialize the event with a type code
        Event event = events.create(type);

        // Base the ID to retrieve the name on session type
        if (launchDn != null) {
            String launchId = Util.nameFromDn(launchDn);
            switch (sessionType) {
                case APPLICATION:
                    event.put(EventAttribute.PROP_APPLICATION_ID, launchId);
                    break;
                case DESKTOP:
                    event.put(EventAttribute.PROP_DESKTOP_ID, launchId);
                    break;
            }
        }

        if (sessionType != null) {
            event.put(EventAttribute.PROP_AGENT_SESSION_TYPE, sessionType.toString());
        }

        if (poolDn != null) {
            event.put(EventAttribute.PROP_POOL_ID, Util.nameFromDn(poolDn));
        }
        if (machineDn != null) {
            event.put(EventAttribute.PROP_MACHINE_ID, Util.nameFromDn(machineDn));
        }
        if (user != null) {
            event.put(EventAttribute.PROP_USER_SID, user.getUserSid());

            // Also log the user display name.
            event.put(EventAttribute.PROP_USER_DISPLAY, user.getDomainName() + "\\"
                    + user.getUserName());
        }
        return event;
    }

    /**
     * @param chosenSession
     * @param targetServerProtocols
     * @param serverStatistics
     */
    private static void setSessionProtocolAndListeners(
            RemoteSession chosenSession, List<String> targetServerProtocols,
            Map serverStatistics) {
        ModifiableSession session = (ModifiableSession) chosenSession;
        chooseProtocol(targetServerProtocols, session, serverStatistics);
        session.setAdditionalListeners(listenersMap((List<String>) serverStatistics
                .get("LISTENERS")));
    }

    private static void setUsbVirtualChannelEnabled(RemoteSession chosenSession,
            Map serverStatistics) {
        Object enabled = serverStatistics.get("USBVIRTUALCHANNELENABLED");
        if (enabled != null) {
            ModifiableSession session = (ModifiableSession) chosenSession;
            session.setUsbVirtualChannelEnabled(Boolean.parseBoolean(enabled.toString()));
        }
    }

    /**
     * @param chosenSession
     * @param envInfo
     */
    private static void setSessionEnvInfo(RemoteSession chosenSession,
            Map<String, String> envInfo) {
        ModifiableSession session = (ModifiableSession) chosenSession;
        session.setEnvironmentInformation(envInfo);
    }

    /**
     * @param chosenSession
     * @param policyInfo
     */
    private static void setSessionPolicyInfo(RemoteSession chosenSession, PolicyInfo policyInfo) {
        ModifiableSession session = (ModifiableSession) chosenSession;
        session.setPolicyInfo(policyInfo);
    }

    /**
     * @param chosenSession
     * @param rdsLicenseInfo
     */
    private static void setSessionRdsLicenseInfo(RemoteSession chosenSession, RdsLicenseInfo rdsLicenseInfo) {
        ModifiableSession session = (ModifiableSession) chosenSession;
        session.setRdsLicenseInfo(rdsLicenseInfo);
    }

    /**
     * Kill all sessions on a given server.
     * 
     * @param serverPoolDn
     * @param serverDn
     */
    @Override
    public void killSessionsOnServer(String serverPoolDn, String serverDn) {

        // In case they're null...
        serverDn = Util.normaliseDN(serverDn);
        serverPoolDn = Util.normaliseDN(serverPoolDn);

        SDMessageManager manager =
                new SDMessageManager(serverDn, getServerTimeout(), serverPoolDn);

        HashMap<String, String> msgMap = new HashMap<String, String>();
        msgMap.put("ALLSESSIONS", "true");

        if (logger.isDebugEnabled()) {
            logger.debug("killSession (ALLSESSIONS) - sending LogoutSession message to: "
                    + serverDn);
        }

        manager.sendMessage("KillSession", msgMap);

        if (logger.isDebugEnabled()) {
            logger.debug("killSession (ALLSESSIONS) on " + serverDn + " completed");
        }
    }

    /**
     * Send a lock acknowledgement message to a PAE.
     * 
     * @param serverPoolDn pool DN
     * @param serverDn dispatcher DN
     * @param userDn user DN
     * @param lockId Id identifying a set of sessions
     */
    @Override
    public void sendLockAcknowledgement(String serverPoolDn, String serverDn, String userDn,
            String lockId) {
        // In case they're null...
        serverDn = Util.normaliseDN(serverDn);
        serverPoolDn = Util.normaliseDN(serverPoolDn);

        SDMessageManager manager =
                new SDMessageManager(serverDn, getServerTimeout(), serverPoolDn);

        HashMap<String, String> msgMap = new HashMap<String, String>();
        msgMap.put("USERDN", userDn);
        msgMap.put("LOCKID", lockId);

        if (logger.isDebugEnabled()) {
            logger.debug("LockAcknowledged - sending lock acknowledgement to: " + serverDn
                    + " for lock id " + lockId);
        }

        manager.sendMessage("LockAcknowledged", msgMap);

        if (logger.isDebugEnabled()) {
            logger.debug("LockAcknowledged on " + serverDn + " completed");
        }
    }
}
