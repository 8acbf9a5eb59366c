/*
 * Builds the readable launch report from the properties gathered in the base class. doLogging here
 * reports only failed launches, at info level. logBasicContext reads the properties in a fixed
 * order and appends one line per fact to the given buffer through addToReport. It finishes with
 * logReport, which logs the buffer at that buffer's level under a success or failure header and
 * then empties it.
 */
package com.vmware.vdi.sessionclientapi.launchcontext;

import com.vmware.vdi.commonutils.Redact;
import com.vmware.vdi.ldapcontextpool.Util;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class InfoSessionLaunchContext extends AbstractSessionLaunchContext {

	public InfoSessionLaunchContext(String desktopDn, String username,
			String domain) {
		super(desktopDn, username, domain);
	}

	@Override
	public void doLogging() {

		if (!this.launchSucceeded()) {
			logBasicContext(this.infoReport);
		}

	}

	/**
	 * The buffer passed in decides the log level. Each line carries the timestamp of the property
	 * it describes, so the times shown need not rise in the order the lines appear.
	 */
	public void logBasicContext(StringBuilder buf) {
		/* First record the application start parameter map (i.e. the input) */
		if (this.hasProperty(PropName.StartMap))
			this.addToReport(
					this.getTimestamp(PropName.StartMap),
					"Start application map: "
							+ this.getProperty(PropName.StartMap), buf);

		if (this.hasProperty(PropName.PossibleSessions)) {
			// Print the user's considered sessions (as a list of server dn's)
			List<HashMap> serverDns = (List<HashMap>) this
					.getProperty(PropName.PossibleSessions);
			Long timeStamp = this.getTimestamp(PropName.PossibleSessions);

			// The count line is skipped for an empty list, and each entry's server is read from
			// its "SERVERDN" value.
			if(serverDns.size() > 0)
				this.addToReport(timeStamp, "User has "+Integer.toString(serverDns.size())+" possible sessions to analyze.", buf);

			for (HashMap serverDnMap : serverDns) {
				Object serverDn = serverDnMap.get("SERVERDN");
				this.addToReport(timeStamp,
						"Possible session match found on server " + serverDn
								+ ".", buf);
			}
		}

		if (this.hasProperty(PropName.IgnoredServerDns)) {
			List<String> serverDnList = (List<String>) this
					.getProperty(PropName.IgnoredServerDns);
			Long timeStamp = this.getTimestamp(PropName.IgnoredServerDns);
			for (String serverDn : serverDnList) {
				String serverBase = Util.nameFromDn(serverDn);
				this.addToReport(timeStamp, serverBase
						+ " was not selected as location did not match.", buf);

			}
		}
		
		// The matching map must hold "CONNECTIONID" and "SERVERDN", the non-matching map must hold
		// "SERVERDN", and the chosen map must hold "STATE", since each value is read with
		// toString.
		Map desktopSessionMap = this.getChosenSession();
		Long highestTimeStamp = null;
		if (desktopSessionMap != null) {
			// See in order of precedence, what type of match was found.
			if(this.hasProperty(PropName.MatchingSession)) {
				HashMap capIdHashMap = (HashMap) this.getProperty(PropName.MatchingSession);
				highestTimeStamp = this.getTimestamp(PropName.MatchingSession);
				String capId = capIdHashMap.get("CONNECTIONID").toString();
				String capIdDn = capIdHashMap.get("SERVERDN").toString();
				String serverName = Util.nameFromDn(capIdDn);
				this.addToReport(highestTimeStamp, "Found matching capid "
						+ Redact.renderID(capId) + " for server " + serverName,
						buf);
			} else if (this.hasProperty(PropName.NonMatchingSession)){
				HashMap capIdHashMap = (HashMap) this.getProperty(PropName.NonMatchingSession);
				highestTimeStamp = this.getTimestamp(PropName.NonMatchingSession);
				String capIdDn = capIdHashMap.get("SERVERDN").toString();
				String serverName = Util.nameFromDn(capIdDn);

				this.addToReport(highestTimeStamp,
						"No matching capids, selected session on server "
								+ serverName, buf);
			}

			String sessionState = desktopSessionMap.get("STATE").toString();
			// The state check ignores case, so "connected" also produces the disconnect line,
			// which carries the chosen session's timestamp.
			if ("CONNECTED".equalsIgnoreCase(sessionState)) {
				this.addToReport(highestTimeStamp,
						"Session is connected. Will disconnect first.", buf);
			}
		}

		// If this is a new session, record it.
		if (this.isNewSession()) {
			this.addToReport(this.getTimestamp(PropName.IsNewSession),
					"Attempted to start new managed session.", buf);
		}

		// If New Session requests were blocked, record it.
		if (this.hasProperty(PropName.BlockNewSessions)) {
			Object blockSessTmp = this.getProperty(PropName.BlockNewSessions);
			this.addToReport(this.getTimestamp(PropName.BlockNewSessions),
					"The following servers were blocked for new sessions: "
							+ blockSessTmp.toString(), buf);
		}

		// On failure, report the rejected servers, if available.
		if (!this.launchSucceeded()
				&& this.hasProperty(PropName.ServersConsidered)) {

			Map<String, String> statsMap = (Map<String, String>) this
					.getProperty(PropName.ServersConsidered);

			// Group servers by reason for omitting them.
			Map<String, List> messageMap = new HashMap<String, List>();
			Map<String, Integer> countMap = new HashMap<String, Integer>();

			// Servers are grouped by their reason text. countMap counts every server with that
			// reason, but the name list grows only while its size is at most max_servers, so the
			// printed count can exceed the names shown. For servers a and b with reason R1 and c
			// with R2, the output is "2 server(s) were rejected because R1 [a, b]" and "1
			// server(s) were rejected because R2 [c]", in HashMap order.
			for (String server : statsMap.keySet()) {
				// Collect a reason message and count.

				String message = statsMap.get(server);
				Integer count = countMap.get(message);
				List<String> serverList = messageMap.get(message);
				if (serverList == null || count == null) {
					serverList = new LinkedList<String>();
					count = 0;
				}
				if (serverList.size() <= this.max_servers) {
					String shortServer = Util.nameFromDn(server);
					serverList.add(shortServer);
				}
				messageMap.put(message, serverList);
				countMap.put(message, new Integer(count.intValue() + 1));
			}

			// Print in chunks according to the reasons.
			for (String message : messageMap.keySet()) {
				List serverList = messageMap.get(message);
				Integer count = countMap.get(message);
				String entireMessage = count + " server(s) were rejected because "
						+ message + " " + serverList.toString();
				this.addToReport(this
						.getTimestamp(PropName.ServersConsidered),
						entireMessage, buf);
			}
		}

		// Report the launch exception, if any.
		if (this.hasProperty(PropName.LaunchException)) {
			Exception ex = (Exception) this
					.getProperty(PropName.LaunchException);
			// Only the exception's message is reported, not its stack trace.
			String message = "Application launch failed, exception was: "
					+ ex.getMessage();
			this
					.addToReport(
							this.getTimestamp(PropName.LaunchException),
							message, buf);
		}

		// After all reports, add closing message.
		if (this.launchSucceeded()) {
			// Gather which server is being launched on.
			Map desktopMap = (HashMap) getProperty(PropName.LaunchMap);
			// The server is read from the "serverDn" key of the stored LaunchMap, which is the map
			// as rendered by Redact.renderMap.
			String serverDn = (String) desktopMap.get("serverDn");
			String short_server = Util.nameFromDn(serverDn);
			this
					.logReport(
							"Session request was successful, will launch on server: "
									+ short_server, buf);
		} else {
			// On failure the header alone marks the outcome, since any exception line has already
			// been added above.
			this.logReport("Session request failed.", buf);
		}

	}

	@Override
	protected String getPreamble() {
		return this.preAmble;
	}

}
