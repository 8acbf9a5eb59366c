package com.vmware.vdi.sessionclientapi.launchcontext;

import com.vmware.vdi.commonutils.Redact;
import com.vmware.vdi.ldapcontextpool.Util;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Class that manages the report that we log when session launch completes at Info level.
 * 
 * We only log at info when launch fails.
 * 
 */
class InfoSessionLaunchContext extends AbstractSessionLaunchContext {

    InfoSessionLaunchContext(String launchItemDesc, String username, String domain) {
        super(launchItemDesc, username, domain);
    }

    /**
     * Logs: - Nothing if the launch succeeded, otherwise we log stuff that is only useful if we want detail information
     * on failures, such as what servers had to be considered or what servers were rejected - Exceptions that may have
     * led to the failure.
     */
    @Override
    public void doLogging() {
        // Only log if we failed
        if (!launchSucceeded()) {
            logBasicContext(infoReport);
        }
    }

    /**
     * Lines are added in a fixed order and timed by when each property was set. The report is
     * logged and cleared at the end.
     */
    public void logBasicContext(final StringBuilder report) {

        // The start map: This will contain a redacted copy of the input values that triggered this launch.
        if (hasProperty(PropName.StartMap)) {
            addToReport(getTimestamp(PropName.StartMap), "Start application map: " + getProperty(PropName.StartMap),
                        report);
        }

        // Possible Sessions: This information will be useful for figuring out why a specific session
        // was or was not considered by later code.
        if (hasProperty(PropName.PossibleSessions)) {
            List<HashMap> possibleSessions = ((List<HashMap>) getProperty(PropName.PossibleSessions));
            Long timestamp = getTimestamp(PropName.PossibleSessions);

            if (possibleSessions.size() > 0) {
                addToReport(timestamp,
                            "User has " + Integer.toString(possibleSessions.size()) + " possible sessions to analyze.",
                            report);
            }

            for (HashMap session : possibleSessions) {
                addToReport(timestamp, "Possible session match found on server " + session.get("SERVERDN") + ".",
                            report);
            }
        }

        // Ignored Servers: This information will be useful for figuring out why some user-server combinations could be
        // considered, but weren't selected in the end
        if (hasProperty(PropName.IgnoredServerDns)) {
            List<String> ignoredServerDns = ((List<String>) getProperty(PropName.IgnoredServerDns));
            Long timestamp = getTimestamp(PropName.IgnoredServerDns);

            for (String ignored : ignoredServerDns) {
                ignored = Util.nameFromDn(ignored);

                addToReport(timestamp, ignored + " was not selected as location did not match.", report);
            }
        }

        Long sessionTimestamp = null;
        Map chosenSession = getChosenSession();

        // Log anything about the session we chose.
        if (chosenSession != null) {

            // If we found a matching session, log that result and the session's server
            if (hasProperty(PropName.MatchingSession)) {

                HashMap matchingSession = (HashMap) getProperty(PropName.MatchingSession);
                sessionTimestamp = getTimestamp(PropName.MatchingSession);

                // Throws if the matching session has no CONNECTIONID or SERVERDN entry.
                String matchingCapId = matchingSession.get("CONNECTIONID").toString();
                String matchingServerDn = matchingSession.get("SERVERDN").toString();
                String matchingServerId = Util.nameFromDn(matchingServerDn);

                addToReport(sessionTimestamp, "Found matching capid " + Redact.renderID(matchingCapId)
                                    + " for server " + matchingServerId, report);

                // Otherwise, log the server of the session that was selected without a matching capid.
            } else if (hasProperty(PropName.NonMatchingSession)) {
                HashMap nonMatchingSession = (HashMap) getProperty(PropName.NonMatchingSession);
                sessionTimestamp = getTimestamp(PropName.NonMatchingSession);

                String nonMatchingServerDn = nonMatchingSession.get("SERVERDN").toString();
                String nonMatchingServerId = Util.nameFromDn(nonMatchingServerDn);

                addToReport(sessionTimestamp, "No matching capids, selected session on server " + nonMatchingServerId,
                            report);
            }

            // Log if the chosen session was connected.
            if ("CONNECTED".equalsIgnoreCase((String) chosenSession.get("STATE"))) {
                addToReport(sessionTimestamp, "Session is connected.", report);
            }
        }

        // Did we set a value indicating we'll be disconnecting before we connect.
        if (hasProperty(PropName.DisconnectingSession) && ((Boolean) getProperty(PropName.DisconnectingSession))) {
            addToReport(getTimestamp(PropName.DisconnectingSession), "Will disconnect session first.", report);
        }

        // Note whether a new managed session was started.
        if (isNewSession()) {
            addToReport(getTimestamp(PropName.IsNewSession), "Attempted to start new managed session.", report);
        }

        // Info about whether integration scripts were initiated.
        if (hasProperty(PropName.InitiatingScripts)) {
            addToReport(getTimestamp(PropName.InitiatingScripts),
                        "Integration scripts initiated: " + getProperty(PropName.InitiatingScripts), report);
        }

        // Servers that were blocked for new sessions.
        if (hasProperty(PropName.BlockNewSessions)) {
            Object blockNewSessions = getProperty(PropName.BlockNewSessions);
            addToReport(getTimestamp(PropName.BlockNewSessions),
                        "The following servers were blocked for new sessions: " + blockNewSessions, report);
        }

        // If the launch failed at this point, it's useful to find out what servers we considered rejecting (typically
        // impacted by location based launch)
        if (!launchSucceeded() && hasProperty(PropName.ServersConsidered)) {
            Map<String, String> serversConsidered = ((Map<String, String>) getProperty(PropName.ServersConsidered));
            // Note: This counts the rejected servers for each unique reason
            Map<String, Integer> countPerReason = new HashMap<String, Integer>();
            // Note: This will have a list of servers that were rejected for each unique reason,
            // but it will have at most the value of MAX_SERVER_LIST
            Map<String, List<String>> reasonsToServers = new HashMap<String, List<String>>();

            for (String serverConsidered : serversConsidered.keySet()) {
                // Get the reason we rejected this server and get all the stuff we've stored previously, if any.
                String reason = serversConsidered.get(serverConsidered);
                Integer count = countPerReason.get(reason);
                List<String> serverList = reasonsToServers.get(reason);

                // If we have not set any servers or counters yet, default both to empty
                if (serverList == null || count == null) {
                    serverList = new LinkedList<String>();
                    count = 0;
                }

                // If we have not reached the server limit yet, we add an id to serverList, otherwise we do nothing
                // (we're past the amount of servers we want to see)
                if (serverList.size() < MAX_SERVER_LIST) {
                    serverList.add(Util.nameFromDn(serverConsidered));
                }

                // Now we update our values for this reason.
                reasonsToServers.put(reason, serverList);
                countPerReason.put(reason, ++count);
            }

            // Now we have, for each reason, the amount of servers we rejected for that reason, and some servers that
            // were rejected for that reason. Log it.
            for (String reason : reasonsToServers.keySet()) {
                List<String> servers = reasonsToServers.get(reason);
                Integer count = countPerReason.get(reason);

                String message = count + " server(s) were rejected because " + reason + " " + servers.toString();
                addToReport(getTimestamp(PropName.ServersConsidered), message, report);
            }
        }

        // If we failed and encountered an exception, log it.
        if (hasProperty(PropName.LaunchException)) {
            Exception launchException = ((Exception) getProperty(PropName.LaunchException));
            Long timestamp = getTimestamp(PropName.LaunchException);

            addToReport(timestamp, "Application launch failed, exception was: " + launchException.getMessage(), report);
        }

        // Lastly, log the server from the resulting desktopConnectionMap on success, or that the request failed.
        if (launchSucceeded()) {
            Map<String, Object> launchMap = ((Map<String, Object>) getProperty(PropName.LaunchMap));
            // A launch map without a serverDn entry passes null to nameFromDn.
            String serverDn = (String) launchMap.get("serverDn");

            logReport("Session request was successful, will launch on server: " + Util.nameFromDn(serverDn), report);
        } else {
            logReport("Session request failed.", report);
        }
    }
}
