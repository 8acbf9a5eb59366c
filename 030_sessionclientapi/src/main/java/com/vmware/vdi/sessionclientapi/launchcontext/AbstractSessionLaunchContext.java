package com.vmware.vdi.sessionclientapi.launchcontext;

import com.vmware.vdi.commonutils.Redact;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.mfwj.sysmsg;
import com.vmware.vdi.timingprofiler.broker.LaunchTimingProfiler;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Collects facts during one session launch and writes them as a single report at the end. The
 * subclass picked by get decides how much is logged and at which level.
 */
public abstract class AbstractSessionLaunchContext implements SessionLaunchContext {

    private static final Logger log = Logger.getLogger(SessionLaunchContext.class);

    /**
     * The current log level is read once here. Trace outranks Debug, which outranks Info, and each
     * subclass extends the one below it.
     */
    public static SessionLaunchContext get(String launchItemDesc, String username, String domain) {
        SessionLaunchContext launchContext;

        if (log.isTraceEnabled()) {
            launchContext = new TraceSessionLaunchContext(launchItemDesc, username, domain);
        } else if (log.isDebugEnabled()) {
            launchContext = new DebugSessionLaunchContext(launchItemDesc, username, domain);
        } else {
            launchContext = new InfoSessionLaunchContext(launchItemDesc, username, domain);
        }

        return launchContext;
    }

    enum PropName {
        MatchingSession,
        NonMatchingSession,
        IgnoredServerDns,
        PossibleSessions,
        ServersConsidered,
        BlockNewSessions,
        StartMap,
        LaunchMap,
        LaunchException,
        Statistics,
        IsNewSession,
        DisconnectingSession,
        InitiatingScripts;
    }
    // Static fields that govern logging
    private static final List<String> SENSITIVE_KEYS = Arrays.asList(
            "frameworkChannelTicket",
            "serverProtocolToken",
            "userPassword");

    // StringBuilder objects that can be reused when adding lines to the report, so
    // we don't have to instantiate a new one every time.
    final StringBuilder infoReport = new StringBuilder();
    final StringBuilder debugReport = new StringBuilder();
    final StringBuilder traceReport = new StringBuilder();

    private final Long startTime;

    private final String preAmble;

    private final String ndc;

    // Actual properties that will be logged
    private final HashMap<PropName, Object> contextProperties = new HashMap<PropName, Object>();

    private final HashMap<PropName, Long> contextTimestamps = new HashMap<PropName, Long>();

    final Object getProperty(final PropName key) {
        return contextProperties.get(key);
    }

    final boolean hasProperty(final PropName key) {
        return contextProperties.containsKey(key);
    }

    final Long getTimestamp(final PropName key) {
        return contextTimestamps.get(key);
    }

    /**
     * Null keys and values are ignored with a warning, so hasProperty never reports a null entry.
     * Each set records its own timestamp, and setting a key again overwrites both the value and
     * the time.
     */
    final void setProperty(final PropName key, final Object value) {
        if (key == null || value == null) {
            log.warn("Attempt to set empty property: " + key + '=' + value);
            return;
        }
        contextProperties.put(key, value);
        contextTimestamps.put(key, System.currentTimeMillis());
    }

    private LaunchTimingProfiler timingProfiler;

    AbstractSessionLaunchContext(String launchItemDesc, String username, String domain) {
        // Captured at construction, so every report line carries the context of the creating
        // thread, not the thread doing the logging.
        this.ndc = sysmsg.getNDC(":");
        this.startTime = System.currentTimeMillis();
        this.preAmble = domain + '\\' + username + ", " + launchItemDesc;
    }

    @Override
    public final void setMatchingSession(HashMap session) {
        setProperty(PropName.MatchingSession, session);
    }

    @Override
    public final void setNonMatchingSession(HashMap session) {
        setProperty(PropName.NonMatchingSession, session);
    }

    /**
     * When both are set, the matching session wins.
     */
    final HashMap getChosenSession() {
        HashMap matchingSession = (HashMap) getProperty(PropName.MatchingSession);
        HashMap nonMatchingSession = (HashMap) getProperty(PropName.NonMatchingSession);
        // prefer the matching session, otherwise fall back to the non-matching one
        return ((matchingSession != null) ? matchingSession : nonMatchingSession);
    }

    final boolean isNewSession() {
        // The presence check avoids unboxing a null Boolean.
        return hasProperty(PropName.IsNewSession) && ((Boolean) getProperty(PropName.IsNewSession));
    }

    private Map<String, Object> sanitizeAppMap(Map<String, Object> map) {
        if (map == null) {
            return null;
        }
        return Redact.renderMap(map, SENSITIVE_KEYS, null, /*diagnostic mode*/ false);
    }

    // Below are methods for writing information to the various report level StringBuilder objects

    /**
     * Adds a line to the supplied report("stream") with timestamp relative to object creation time
     * For instance, if object is created immediately before this method is called, will show 0ms(Relative time). 
     * Thereafter time will increase relative to start.
     * 
     * @param timestamp - Timestamp of the event in absolute time
     * @param message - Message to log
     * @param report - The StringBuilder object representing the report we are writing to
     */
    void addToReport(final Long timestamp, final String message, final StringBuilder report) {
        if (timestamp == null || report == null) {
            log.warn("Empty timestamp or report");
            return;
        }

        // For example, an event 250 ms after construction shows as "(250ms)".
        long timeOffset = timestamp - startTime;
        report.append("\n\t("); // Newline and tab gives a little spacing, pretty-print.
        report.append(ndc);
        report.append(") [");
        report.append(preAmble);
        report.append("] (");
        report.append(timeOffset); // offset in ms.
        report.append("ms): ");
        report.append(message);
        return;
    }

    /**
     * Log all of the lines that have been written to the supplied report at the level the report belongs to, then
     * clear the report.
     * 
     * @param initialMessage - The message describing the report
     * @param level - The report to log
     */
    void logReport(final String initialMessage, final StringBuilder level) {

        // The level argument is checked by identity against the three report buffers. Any other
        // builder is still cleared afterwards but never logged.
        StringBuilder report = new StringBuilder();

        report.append(preAmble);
        report.append(": ");
        report.append(initialMessage);
        report.append(level);

        if (level == infoReport) {
            log.info(report.toString());
        } else if (level == debugReport) {
            log.debug(report.toString());
        } else if (level == traceReport) {
            log.trace(report.toString());
        }

        // Now that we've logged all the lines, remove them.
        level.setLength(0);
    }

    @Override
    public void
            addServersConsidered(Collection<String> servers, String reason) {
        if (servers == null) {
            return;
        }

        for (String server : servers) {
            addServerConsidered(server, reason);
        }
    }

    @Override
    public void
            setPossibleSessions(List<HashMap> sessions) {
        if (sessions == null || sessions.isEmpty()) {
            return;
        }
        // Make a copy of the session list; can't modify the passed one.
        List<HashMap> possibleSessions = new LinkedList<HashMap>();
        possibleSessions.addAll(sessions);

        setProperty(PropName.PossibleSessions, possibleSessions);
    }

    @Override
    public void
            addIgnoredServerDn(String serverDn) {
        if (serverDn == null) {
            return;
        }

        // The list is created and registered on first use, so its timestamp is the time of the
        // first ignored server.
        List<String> ignoredServerDns = ((List<String>) getProperty(PropName.IgnoredServerDns));

        if (ignoredServerDns == null) {
            ignoredServerDns = new LinkedList<String>();
            setProperty(PropName.IgnoredServerDns, ignoredServerDns);
        }

        ignoredServerDns.add(serverDn);
    }

    @Override
    public void addServerConsidered(String serverDn, String reason) {
        if (serverDn == null) {
            return;
        }

        // Reminder: This is a map from the server DN to the Reason it was rejected
        // We do this so it's easy to find out why a specific server was rejected.
        Map<String, String> serversConsidered = ((Map<String, String>) getProperty(PropName.ServersConsidered));
        if (serversConsidered == null) {
            serversConsidered = new HashMap<String, String>();
            setProperty(PropName.ServersConsidered, serversConsidered);
        }

        // A server added again keeps only its latest reason.
        serversConsidered.put(serverDn, reason);
    }

    // Default implementation that does nothing with the data. TraceSessionLaunchContext overrides it.
    @Override
    public void setStatistics(Map<String, Object> statistics) {}

    @Override
    public void setBlockNewSessions(Set<String> blockNewSessions) {
        setProperty(PropName.BlockNewSessions, blockNewSessions);
    }

    @Override
    public void setDesktopConnectionMap(Map<String, Object> map) {
        // A null map is rejected by setProperty, so launchSucceeded stays false in that case.
        setProperty(PropName.LaunchMap, sanitizeAppMap(map));
    }

    @Override
    public void setLaunchException(Exception e) {
        setProperty(PropName.LaunchException, e);
    }

    @Override
    public void setStartParameterMap(Map<String, Object> map) {
        setProperty(PropName.StartMap, sanitizeAppMap(map));
    }

    @Override
    public void setNewSession() {
        setProperty(PropName.IsNewSession, true);
    }

    @Override
    public void setDisconnectingSession() {
        setProperty(PropName.DisconnectingSession, true);
    }

    @Override
    public void setInitiatingScripts(boolean enabled) {
        setProperty(PropName.InitiatingScripts, enabled);
    }

    // The launch counts as successful once a desktop connection map has been set.
    final boolean launchSucceeded() {
        return hasProperty(PropName.LaunchMap);
    }

    // Holds the timing profiler for callers regardless of the logging level.
    @Override
    public void setTimingProfiler(LaunchTimingProfiler timing) {
        this.timingProfiler = timing;
    }

    @Override
    public LaunchTimingProfiler getTimingProfiler() {
        return this.timingProfiler;
    }

}
