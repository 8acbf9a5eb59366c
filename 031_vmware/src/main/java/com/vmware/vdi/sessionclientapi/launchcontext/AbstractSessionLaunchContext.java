/*
 * Records what happens during one session launch as named properties, each stamped with the time
 * it was last set, and turns them into log text. The launch code calls the setters, which store
 * values through setProperty so that the property map and the timestamp map stay in step.
 * Subclasses read the values back with getProperty and getTimestamp. addToReport appends one line
 * per event to one of three report buffers, giving each line's time relative to construction.
 * logReport then writes a buffer to the shared logger at the matching level and empties it.
 */
package com.vmware.vdi.sessionclientapi.launchcontext;

import com.vmware.vdi.commonutils.Redact;
import com.vmware.vdi.ldapcontextpool.Util;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.calvero.workspace.windowsagent.orchestrator.sysmsg;

import org.apache.log4j.Logger;

public abstract class AbstractSessionLaunchContext implements SessionLaunchContext {

	private String ndc = sysmsg.getNDC(":");

	/* Maximum number of server names listed per rejection reason. */
	protected int max_servers = MAX_SERVER_LIST;

	public static final Logger log = Logger
			.getLogger(SessionLaunchContext.class);

	protected enum PropName {
		DesktopDn, MatchingSession, NonMatchingSession, IgnoredServerDns, PossibleSessions, ServersConsidered, BlockNewSessions, StartMap, LaunchMap, LaunchException, Statistics, IsNewSession
	};

	/**
	 * sanitizeAppMap always hands these keys to Redact.renderMap, and adds USERNAME_KEY only when
	 * considerUsernameSensitive is true.
	 */
	protected static String[] SENSITIVE_KEYS = { "frameworkChannelTicket",
			"serverProtocolToken", "userPassword" };
	protected static String USERNAME_KEY = "userName";
	protected boolean considerUsernameSensitive = false;

	// Log messages related to this context that may need printing.
	protected StringBuilder infoReport = new StringBuilder();
	protected StringBuilder debugReport = new StringBuilder();
	protected StringBuilder traceReport = new StringBuilder();

	private Long startTime;
	protected String preAmble;

	/**
	 * Written only through setProperty, so every key present here also has the time of its most
	 * recent set in propertyTimestamps.
	 */
	private HashMap<PropName, Object> properties = new HashMap<PropName, Object>();
	private HashMap<PropName, Long> propertyTimestamps = new HashMap<PropName, Long>();

	protected Object getProperty(PropName propName) {
		return this.properties.get(propName);
	}

	protected boolean hasProperty(PropName propName) {
		return this.properties.containsKey(propName);
	}

	protected Long getTimestamp(PropName propName) {
		return this.propertyTimestamps.get(propName);
	}

	protected void setProperty(PropName propName, Object prop) {
		this.properties.put(propName, prop);
		this.propertyTimestamps.put(propName, System.currentTimeMillis());
	}

	public AbstractSessionLaunchContext(String desktopDn, String username,
			String domain) {
		this.startTime = System.currentTimeMillis();
		this.setProperty(PropName.DesktopDn, desktopDn);
		String userDomain = domain + "\\" + username;
		String appId = Util.nameFromDn(desktopDn);
		preAmble = userDomain + ", App = " + appId;
	}

	@Override
	public final void setMatchingSession(HashMap match) {
		this.setProperty(PropName.MatchingSession, match);
	}

	@Override
	public final void setNonMatchingSession(HashMap match) {
		this.setProperty(PropName.NonMatchingSession, match);
	}

	@Override
	public final HashMap getChosenSession() {
		HashMap matching = (HashMap) this
				.getProperty(PropName.MatchingSession);
		HashMap nonMatching = (HashMap) this
				.getProperty(PropName.NonMatchingSession);
		// A matching session wins over a non-matching one, and null comes back only when neither
		// has been set.
		return matching != null ? matching : nonMatching;
	}

	@Override
	public final boolean isNewSession() {
		// The hasProperty check keeps an unset flag from being unboxed as null; setNewSession is
		// the only setter and always stores true.
		return this.hasProperty(PropName.IsNewSession)
				&& ((Boolean) this.getProperty(PropName.IsNewSession))
						.booleanValue();
	}

	/**
	 * Render the map for printing, with the sensitive keys passed to
	 * Redact.
	 * 
	 * @param toSanitize
	 *            the map to render
	 * @return the rendered map
	 */
	protected Map sanitizeAppMap(Map toSanitize) {

		// A fresh LinkedList is built on each call because the list from Arrays.asList has a fixed
		// size and cannot take the added username key.
		List blackList = new LinkedList(Arrays.asList(SENSITIVE_KEYS));
		if(considerUsernameSensitive)
			blackList.add(USERNAME_KEY);
		Map toRet = Redact.renderMap(toSanitize, blackList, null, false);

		return toRet;

	}

	/*
	 * Add the given message to the the given log buffer.
	 */
	public void addToReport(Long timestamp, String message, StringBuilder buf) {
		// timestamp must not be null, because it is unboxed here. With startTime 1000 and
		// timestamp 1250, the line reads "\t(ndc) [preAmble] (250ms): message".
		long relstamp = timestamp - startTime;
		buf.append("\t(");
		buf.append(ndc);
		buf.append(") [");
		buf.append(preAmble);
		buf.append("] (");
		buf.append(relstamp);
		buf.append("ms): ");
		buf.append(message);
		buf.append("\n");
	}

	/*
	 * Put a header before the given buffer, log it at the buffer's level and
	 * clear the buffer.
	 */
	public void logReport(String header, StringBuilder buf) {
		StringBuilder sb = new StringBuilder();
		sb.append(preAmble);
		sb.append(": ");
		sb.append(header);
		sb.append("\n");
		sb.append(buf);
		// The buffer's identity, not its content, picks the level, and a buffer other than the
		// three reports is cleared without being logged. Whether the text appears also depends on
		// the logger's configured level.
		if (buf == infoReport) {
			log.info(sb.toString());
		} else if (buf == debugReport) {
			log.debug(sb.toString());
		} else if (buf == traceReport) {
			log.trace(sb.toString());
		}
		buf.setLength(0);
	}

	/*
	 * Set list of servers that were considered, but which lead to rejected
	 * session requests.
	 */
	public void addServersConsidered(Collection<String> servers, String reason) {
		for (String server : servers)
			this.addServerConsidered(server, reason);
	}

	public void setPossibleSessions(List<HashMap> possibleMatches) {
		// Storing a copy keeps later changes to the caller's list out of the report, but the maps
		// inside are the same objects.
		List<HashMap> copy = new LinkedList<HashMap>();
		copy.addAll(possibleMatches);
		this.setProperty(PropName.PossibleSessions, copy);
	}

	public void addIgnoredServerDn(String server) {
		List<String> ignoredServers = (List<String>) this
				.getProperty(PropName.IgnoredServerDns);
		// The list is created and stored on the first call only, so the timestamp for
		// IgnoredServerDns is that of the first ignored server.
		if (ignoredServers == null) {
			ignoredServers = new LinkedList<String>();
			this.setProperty(PropName.IgnoredServerDns, ignoredServers);
		}
		ignoredServers.add(server);
	}

	public void addServerConsidered(String server, String reason) {
		Map<String, String> serverMap = (Map<String, String>) this
				.getProperty(PropName.ServersConsidered);
		if (serverMap == null) {
			serverMap = new HashMap<String, String>();
			this.setProperty(PropName.ServersConsidered, serverMap);
		}
		// A server added twice keeps only its latest reason, and the timestamp stays at the first
		// addition.
		serverMap.put(server, reason);
	}

	/*
	 * Set the connection statistics for the user's "considered" servers.
	 */
	public void setStatistics(Map<String, Object> stats) {
		// This is intent to be implemented by TraceSessionLaunchContext.
	}

	public void setBlockNewSessions(Set<String> blacklistedServers) {
		this.setProperty(PropName.BlockNewSessions, blacklistedServers);
	}

	public void setDesktopConnectionMap(Map<String, String> m2) {
		// Storing LaunchMap is what makes launchSucceeded return true; the value kept is the map
		// Redact.renderMap returns.
		this.setProperty(PropName.LaunchMap, sanitizeAppMap(m2));
	}

	public void setLaunchException(Exception ex) {
		this.setProperty(PropName.LaunchException, ex);
	}

	public void setStartParameterMap(Map m) {
		this.setProperty(PropName.StartMap, sanitizeAppMap(m));
	}

	public void setNewSession() {
		this.setProperty(PropName.IsNewSession, true);
	}

	protected abstract String getPreamble();

	public boolean launchSucceeded() {
		return this.hasProperty(PropName.LaunchMap);
	}

}
