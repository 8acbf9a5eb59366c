package com.vmware.vdi.sessionclientapi.launchcontext;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Records what happened during one session launch so it can be reported in a single log entry by
 * doLogging.
 */
public interface SessionLaunchContext {

	/*
	 * Default limit of server names listed per rejection reason.
	 */
	public static final int MAX_SERVER_LIST = 5;

	/*
	 * Record the browsing session matching the chosen capid, if available.
	 */
	public void setMatchingSession(HashMap match);

	/*
	 * Record a browsing session that _did not match_ the chosen capid.
	 */
	public void setNonMatchingSession(HashMap nonMatch);

	/*
	 * Get HashMap for the matching/non-matching session that was chosen for the
	 * connection.
	 */
	public HashMap getChosenSession();

	/*
	 * Process accumulated reports messages for printing.
	 */
	public void doLogging();

	/*
	 * Set list of servers that were considered, but which lead to rejected
	 * session requests.
	 */
	public void addServersConsidered(Collection<String> servers, String reason);

	/**
	 * Records one rejected server and its reason. A server added again keeps only the last reason.
	 */
	public void addServerConsidered(String server, String reason);

	/*
	 * Set the list of discovered possible connections, valid or invalid
	 * (includes connection info map).
	 */
	public void setPossibleSessions(List<HashMap> possibleMatches);

	/*
	 * Set server dn's of ignored servers in location map testing.
	 */
	public void addIgnoredServerDn(String server);

	public void setStatistics(Map<String, Object> stats);
	
	/* Returns true if an attempt was made to start a new managed session. */
	public boolean isNewSession();

	public void setBlockNewSessions(Set<String> ignoredServers);

	/**
	 * Setting this map is what marks the launch as successful.
	 */
	public void setDesktopConnectionMap(Map<String, String> m2);

	public void setLaunchException(Exception ex);

	public void setStartParameterMap(Map m);

	public void setNewSession();

	public enum LogLevel {
		INFO, DEBUG, TRACE;
	};

}
