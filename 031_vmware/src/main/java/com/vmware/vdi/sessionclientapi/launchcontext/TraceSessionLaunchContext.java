/*
 * At trace level, writes per-server session counts before the regular report. setStatistics stores
 * the stats map that the base class otherwise ignores. doLogging turns each entry into one line in
 * traceReport, logs that buffer, and then hands over to the parent's doLogging for the launch
 * report.
 */
package com.vmware.vdi.sessionclientapi.launchcontext;

import com.vmware.vdi.ldapcontextpool.Util;

import java.util.Map;

public class TraceSessionLaunchContext extends DebugSessionLaunchContext {

	public TraceSessionLaunchContext(String desktopDn, String username,
			String domain) {
		super(desktopDn, username, domain);
	}

	@Override
	public void doLogging() {

		/* First add in server stats, if they were set. */
		if (this.hasProperty(PropName.Statistics)) {
			// Each value is read as a map holding the four count keys, and a missing key is
			// printed as "null".
			Map<String, Map<String, Object>> desktopStats = (Map<String, Map<String, Object>>) this
					.getProperty(PropName.Statistics);
			Long timeStamp = this.getTimestamp(PropName.Statistics);
			for (String serverDn : desktopStats.keySet()) {
				Map statMap = (Map) desktopStats.get(serverDn);
				String serverName = Util.nameFromDn(serverDn);
				StringBuilder sb = new StringBuilder();
				sb.append(serverName);
				sb.append(" - SessionCount=");
				sb.append(statMap.get("SESSIONCOUNT"));
				sb.append(", PendingSessionCount=");
				sb.append(statMap.get("PENDINGSESSIONCOUNT"));
				sb.append(", ConnectedSessionCount=");
				sb.append(statMap.get("CONNECTEDSESSIONCOUNT"));
				sb.append(", DisconnectedSessionCount=");
				sb.append(statMap.get("DISCONNECTEDSESSIONCOUNT"));
				this.addToReport(timeStamp, sb.toString(),
						this.traceReport);
			}
			this.logReport("Statistics for application: ",
					this.traceReport);
		}

		super.doLogging();
	}

	@Override
	public void setStatistics(Map<String, Object> stats) {
		this.setProperty(PropName.Statistics, stats);
	}
}
