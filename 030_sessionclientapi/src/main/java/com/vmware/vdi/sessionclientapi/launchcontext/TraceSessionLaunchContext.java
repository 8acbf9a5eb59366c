package com.vmware.vdi.sessionclientapi.launchcontext;

import com.vmware.vdi.ldapcontextpool.Util;

import java.util.Map;

/**
 * Class that manages the report that we log when session launch completes at Trace level. This is in addition to
 * the information the debug logging level gives us. It also adds the print out of per-server session statistics,
 * which is useful for finding out why a server might have been rejected or considered.
 * 
 */
class TraceSessionLaunchContext extends DebugSessionLaunchContext {

    TraceSessionLaunchContext(String launchItemDesc, String username, String domain) {
        super(launchItemDesc, username, domain);
    }

    /**
     * Statistics are logged as their own trace report, before the debug or info report.
     */
    @Override
    public void doLogging() {

        // If we have any stats, log them.
        if (hasProperty(PropName.Statistics)) {

            Map<String, Object> statistics = (Map<String, Object>) getProperty(PropName.Statistics);
            Long timestamp = getTimestamp(PropName.Statistics);

            // Each value must be a Map of counters; any other type throws ClassCastException.
            for (String serverDn : statistics.keySet()) {
                Map session = (Map) statistics.get(serverDn);
                String serverId = Util.nameFromDn(serverDn);

                addToReport(timestamp, serverId + " - SessionCount=" + session.get("SESSIONCOUNT") + ", PendingSessionCount="
                            + session.get("PENDINGSESSIONCOUNT") + ", ConnectedSessionCount="
                            + session.get("CONNECTEDSESSIONCOUNT") + ", DisconnectedSessionCount="
                            + session.get("DISCONNECTEDSESSIONCOUNT"), traceReport);
            }

            logReport("Statistics for application: ", traceReport);

        }

        // Now log what the debug level logs.
        super.doLogging();
    }

    /**
     * Saves Statistics parameter in local state.
     * 
     * @param statistics
     *            - A map of server Dn's to another map of stats for that server.
     */
    @Override
    public void setStatistics(Map<String, Object> statistics) {
        setProperty(PropName.Statistics, statistics);
    }
}
