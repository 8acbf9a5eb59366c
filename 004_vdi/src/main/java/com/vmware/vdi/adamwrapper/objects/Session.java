/*
 * Read-only snapshot of one remote session: its owner, the pool and VM it runs on, its connection
 * state, protocol, timing and group SIDs, all fixed by the single constructor. getDuration and
 * getLastSessionDuration turn the stored times into word-form durations with commons-lang
 * DurationFormatUtils, and toString includes both. SESSION_COMPARATOR orders sessions by user,
 * then by desktop pool DN.
 */
package com.vmware.vdi.adamwrapper.objects;

import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.time.DurationFormatUtils;

public class Session {

	public enum CONNECTION_STATE {
		CONNECTED, DISCONNECTED
	};

	/**
	 * The userSid argument is stored as username, while sessionUserSid becomes the userSid
	 * returned by getUserSid; keep that mapping when adding callers. desktopPoolDN and poolDN are
	 * separate values kept side by side, and the group SID list reference is stored as passed.
	 */
	public Session(String userSid, String desktopPoolDN, String vmDNS, String id, CONNECTION_STATE connectionState,
			Date startTime, long lastSessionTicks, String protocol, String guestCN, List<String> groupSidsList,
			String connectionId, String locationId, String securityServerName, String brokerUserSid,
			String sessionUserSid, String poolDN, String sessionType) {
		this.username = userSid;
		this.vmDNS = vmDNS;
		this.desktopPoolDN = desktopPoolDN;
		this.startTime = startTime;
		this.lastSessionTicks = lastSessionTicks;
		this.id = id;
		this.connectionState = connectionState;
		this.protocol = protocol;
		this.guestCN = guestCN;
		this.groupSidsList = groupSidsList;
		this.connectionId = connectionId;
		this.locationId = locationId;
		this.securityServerName = securityServerName;
		this.brokerUserSid = brokerUserSid;
		this.userSid = sessionUserSid;
		this.poolDN = poolDN;
		this.sessionType = sessionType;
	}

	public String getId() {
		return id;
	}

	public String getDesktopPoolDN() {
		return desktopPoolDN;
	}

	public void setDesktopPoolDN(String desktopPoolDN) {
	}

	public Date getStartTime() {
		return startTime;
	}

	public long getLastSessionTicks() {
		return lastSessionTicks;
	}

	public String getUsername() {
		return username;
	}

	public String getVmDNS() {
		return vmDNS;
	}

	public CONNECTION_STATE getConnectionState() {
		return connectionState;
	}

	public String getProtocol() {
		return protocol;
	}

	/**
	 * Elapsed time from startTime to now; a null start time leaves 0 and so yields "0 minutes".
	 */
	public String getDuration() {
		long duration = 0;
		if (startTime != null) {
			duration = System.currentTimeMillis() - startTime.getTime();
		}

		// a start time in the future means the clocks are skewed
		if (duration < 0)
			return "Clock Skewed";

		// Integer division runs before Math.round, so this truncates to whole minutes: 150000 ms
		// becomes 120000 ms (2 minutes), and anything under 60000 ms becomes 0.
		duration = Math.round(duration / 60000L) * 60000L;
		
		if( duration ==0) {
			return  "0 minutes";
		}
		// The two true flags drop zero-valued leading and trailing units, e.g. 3900000 ms prints
		// as "1 hour 5 minutes".
		return DurationFormatUtils.formatDurationWords(duration, true, true);
	}

	public String getLastSessionDuration() {
		// A negative tick count yields an empty string, zero yields "0 minutes", and a positive
		// value goes to the formatter as milliseconds without minute rounding, so seconds can
		// appear.
		if (lastSessionTicks < 0)
			return "";
		if (lastSessionTicks == 0) {
			return "0 minutes";
		}
		return DurationFormatUtils.formatDurationWords(lastSessionTicks, true, true);
	}

	public String getGuestCN() {
		return guestCN;
	}

	public List<String> getGroupSidsList() {
		return groupSidsList;
	}

	@Override
	public String toString() {
		StringBuilder strBuilder = new StringBuilder();
		// Calls getDuration, so the text depends on the current clock.
		strBuilder.append(" SESSION ID:" + getId() + " User:" + getUsername() + " DesktopPoolDN:" +
				getDesktopPoolDN() + " VM_DNS:" + getVmDNS() + " START_TIME:" + getStartTime() + " STATE:" +
				getConnectionState() + " PROTOCOL:" + getProtocol() + " Duration:" + getDuration() +
				" LastSessionTicks:" + getLastSessionTicks() + " LastSessionDuration:" + getLastSessionDuration() +
				" GroupSids:" + getGroupSidsList() + " ConnectionId:" + getConnectionId() + " SecurityServerName:" +
				getSecurityServerName() + " UserSID:" + getUserSid());
		return strBuilder.toString();
	}

	private static class SessionComparator implements Comparator<Session> {
		/**
		 * Username first, then desktop pool DN, both through Utility.compare with true as its
		 * third argument.
		 */
		public int compare(Session session1, Session session2) {
			int compare = Utility.compare(session1.getUsername(), session2.getUsername(), true);
			if (compare != 0)
				return compare;
			return Utility.compare(session1.getDesktopPoolDN(), session2.getDesktopPoolDN(), true);
		}
	};

	/**
	 * One shared comparator instance; it holds no state.
	 */
	public static SessionComparator SESSION_COMPARATOR = new SessionComparator();

	private final String id;
	private final String username;
	private final String desktopPoolDN;
	private final String vmDNS;
	private final Date startTime;
	private final long lastSessionTicks;
	private final String protocol;
	private final CONNECTION_STATE connectionState;
	private final String guestCN;
	// user's group sids
	private final List<String> groupSidsList;

	private final String connectionId;
	private final String locationId;
	private final String securityServerName;
	private final String brokerUserSid;
	// session user sid
	private final String userSid;
	/**
	 * The only non-final field, though nothing after the constructor assigns it.
	 */
	private String poolDN;
	public String getConnectionId() {
		return connectionId;
	}

	public String getSecurityServerName() {
		return securityServerName;
	}

	public String getBrokerUserSid() {
		return brokerUserSid;
	}

	private final String sessionType;

	public String getUserSid() {
		return userSid;
	}
	
	public String getPoolDN() {
		return poolDN;
	}


	public String getLocationId() {
		return locationId;
	}

	public String getSessionType() {
		return sessionType;
	}
}
