package com.vmware.vdi.agent.vadc;

import com.vmware.vdi.logger.Logger;

import java.sql.Timestamp;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.UUID;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;

/**
 * Fixed pool of XMLAPI_MAX_SESSIONS slots; a session's id is its index in SessionContainer, so ids
 * range from 0 to 1023 and slots are reused rather than removed.
 */
public class XmlApiSessionMgr {
	// logging
	private static Logger log = Logger.getLogger(XmlApiSessionMgr.class);

	// system constants
	private static final int XMLAPI_MAX_SESSIONS = 1024;
	/**
	 * Allocated sessions that have not reached another state expire after 15 minutes, i.e. 15 * 60
	 * * 1000 = 900000 ms.
	 */
	private static final int XMLAPI_ALLOCATED_TIMER_MINS = 15;

	// main session vector container
	private static Vector<XmlApiSession> SessionContainer = new Vector<XmlApiSession>(XMLAPI_MAX_SESSIONS);

	// session idle timer
	private XmlApiSessionIdleTimer sessionIdleTimer = null;

	private boolean running = false;
	// singleton
	private static final XmlApiSessionMgr instance = new XmlApiSessionMgr();

	public static XmlApiSessionMgr GetInstance() {
		return instance;
	}

	/**
	 * Initialize container - add n number of empty sessions
	 */
	private XmlApiSessionMgr() {
		// initialize main container
		for (int index = 0; index < XMLAPI_MAX_SESSIONS; index++) {
			// The container is filled once here and never shrinks, so get(index) below is valid
			// for any index under XMLAPI_MAX_SESSIONS.
			SessionContainer.add(new XmlApiSession());
		}
	}

	/**
	 * Start manager
	 * 
	 * @param sharedTimer
	 * @param jmsHandler
	 */
	public synchronized void start(Timer sharedTimer, XmlApiJmsHandler jmsHandler) {
		if (!running) {
			log.debug("Start vadc session manager."); //$NON-NLS-1$

			// reset sessions
			for (int index = 0; index < XMLAPI_MAX_SESSIONS; index++) {
				// Restarting clears every slot back to the free state, so ids issued before a stop
				// are not honoured after start.
				SessionContainer.get(index).free();
			}

			// start the session idle timer
			startSessionIdleTimer(sharedTimer, jmsHandler);
			running = true;
		}
	}

	/**
	 * Stop manager
	 */
	public synchronized void stop() {
		if (running) {
			log.debug("Stop vadc session manager."); //$NON-NLS-1$
			// stop the session idle timers
			stopSessionIdleTimer();
			running = false;
		}
	}

	public XmlApiSession getSessionEntry(int sessionID) {
		// Only -1 and ids at or above the limit are rejected; other negative ids reach Vector.get
		// and throw.
		if (sessionID == -1) {
			log.error("Session is not allocated");
			return null;
		} else if (sessionID >= XMLAPI_MAX_SESSIONS) {
			log.error("sessionId=" + sessionID + " is not valid");
			return null;
		}

		return SessionContainer.get(sessionID);
	}

	/**
	 * Initialize session as allocated
	 * 
	 * @param index
	 * @param sessionidResp
	 * @param t
	 * @param config
	 */
	private void initializeSessionEntry(int index, String sessionidResp, Timestamp t, XmlApiConfig config) {
		XmlApiSession xmlApiSession = getSessionEntry(index);
		if (xmlApiSession != null) {
			xmlApiSession.initialize(index, XmlApiSession.XmlApiSessionState.XMLAPI_SESSION_STATE_ALLOCATED,
					sessionidResp, t, config);
		}
	}

	/**
	 * generate a new session ID
	 * 
	 * @return
	 */
	public static String GetNewSessionId() {
		// Strips the dashes, giving a 32-character hex string.
		return UUID.randomUUID().toString().replaceAll("-", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Allocate a new web api session
	 * 
	 * @return session id on success, -1 on failure
	 */
	public synchronized int sessionAlloc(XmlApiConfig config) {
		log.debug("Allocation https session");
		// get current system time
		Timestamp now = new Timestamp(System.currentTimeMillis());

		// get new session id
		String sessionidResp = GetNewSessionId();

		// look for a free session
		for (int index = 0; index < XMLAPI_MAX_SESSIONS; index++) {
			XmlApiSession xmlApiSession = SessionContainer.get(index);
			// Reuse order is free slots first, then expired authenticated slots, then expired
			// allocated slots; live sessions are never taken over.
			if (xmlApiSession.getSessionState() == XmlApiSession.XmlApiSessionState.XMLAPI_SESSION_STATE_FREE) {
				// found
				initializeSessionEntry(index, sessionidResp, now, config);
				log.debug("Allocated free sessionId=" + index);
				return index;
			}
		}

		// looks for authenticated but idle sessions that have timed out and
		// re-allocate them
		for (int index = 0; index < XMLAPI_MAX_SESSIONS; index++) {
			XmlApiSession xmlApiSession = SessionContainer.get(index);
			if (xmlApiSession.getSessionState() == XmlApiSession.XmlApiSessionState.XMLAPI_SESSION_STATE_AUTHENTICATED) {
				if (xmlApiSession.getTimeRemaining() < 0) {
					// found
					initializeSessionEntry(index, sessionidResp, now, config);
					log.debug("Allocated previously authenticated but expired sessionId=" + index);
					return index;
				}
			}
		}

		// looks for allocated but idle sessions that have timed out and
		// re-allocate them
		for (int index = 0; index < XMLAPI_MAX_SESSIONS; index++) {
			XmlApiSession xmlApiSession = SessionContainer.get(index);
			if (xmlApiSession.getSessionState() == XmlApiSession.XmlApiSessionState.XMLAPI_SESSION_STATE_ALLOCATED) {
				// A slot allocated at time T can be reused only once now exceeds T + 900000 ms.
				if (now.getTime() > xmlApiSession.getSessionAllocatedTime().getTime()
						+ (XMLAPI_ALLOCATED_TIMER_MINS * 60 * 1000)) {
					// found
					initializeSessionEntry(index, sessionidResp, now, config);
					log.debug("Allocated previously allocated but expired sessionId=" + index);
					return index;
				}
			}
		}

		log.info("No free sessions available");
		// -1 is the same value getSessionEntry treats as "not allocated".
		return -1;
	}

	/**
	 * Frees a web api session
	 * 
	 * @param sessionId
	 */
	public synchronized void sessionFree(int sessionId) {
		log.debug("Session with sessionId=" + sessionId + " freed");
		// No range check here: an id of -1 or beyond the pool throws from Vector.get.
		SessionContainer.get(sessionId).free();
	}

	/**
	 * Lookup session by JSessionID
	 * 
	 * @param sessionidReq
	 * @return session id
	 */
	public synchronized int sessionGetID(String sessionidReq) {
		// Empty or null ids return -1 before the scan, so they never match a slot's session id.
		if (StringUtils.isEmpty(sessionidReq)) {
			log.error("SessionGetID -1");
			return -1;
		}
		log.debug("SessionGetID - lookup requested");
		// look for a session with a matching id
		for (int index = 0; index < XMLAPI_MAX_SESSIONS; index++) {
			XmlApiSession xmlApiSession = SessionContainer.get(index);

			// match session id
			if (StringUtils.compare(sessionidReq, xmlApiSession.getJSessionID()) == 0) {
				log.debug("Found session match - sessionId=" + index);

				// found matching session - but is session state valid?
				if (xmlApiSession.getSessionState() != XmlApiSession.XmlApiSessionState.XMLAPI_SESSION_STATE_FREE) {
					// found - but is session is allocated - but timed out?
					if (xmlApiSession.getSessionState() == XmlApiSession.XmlApiSessionState.XMLAPI_SESSION_STATE_ALLOCATED) {
						log.debug("Session with sessionId=" + index + " is allocated");
						int sessionTimeout = XMLAPI_ALLOCATED_TIMER_MINS;
						long now = System.currentTimeMillis();

						// Uses the same 15-minute rule as sessionAlloc, so a slot that lookup
						// treats as expired is also one that allocation may reclaim.
						if (now > (xmlApiSession.getSessionAllocatedTime().getTime() + (sessionTimeout * 60 * 1000))) {
							// keep searching...
							log.debug("Session with sessionId=" + index + " timed out");
							continue;
						}
					}

					// authenticated session - but logon timed out?
					if (xmlApiSession
							.getSessionState() == XmlApiSession.XmlApiSessionState.XMLAPI_SESSION_STATE_AUTHENTICATED) {
						if (xmlApiSession.getTimeRemaining() < 0) {
							log.debug("Authenticated session with sessionId=" + index + " time out");
							continue;
						}
					}

					// found - valid session id
					log.debug("Session with sessionId=" + index + " found");
					return index;
				}
			}
		}

		// not found
		log.debug("Session not found");
		return -1;
	}

	/**
	 * Lookup number of sessions a user currently has
	 * 
	 * @param sid
	 * @return
	 */
	public synchronized int sessionGetTotalUserSessionCount(String sid) {
		int nSessions = 0;

		for (int index = 0; index < XMLAPI_MAX_SESSIONS; index++) {
			XmlApiSession xmlApiSession = SessionContainer.get(index);

			// only authenticated sessions are counted
			if (xmlApiSession.getSessionState() == XmlApiSession.XmlApiSessionState.XMLAPI_SESSION_STATE_AUTHENTICATED) {
				String sessionSID = xmlApiSession.getUserSID();
				if (StringUtils.compare(sessionSID, sid) == 0) {
					nSessions++;
				}
			}
		}

		log.debug("Session count for SID " + sid + " = " + nSessions);
		return nSessions;

	}

	/**
	 * Collect the shadow sessions shared with a user
	 * 
	 * @param userSid
	 * @return
	 */
	public synchronized List<XmlApiSession.ShadowSessionInfo> sessionGetShadowSessionsSharedWithUser(String userSid) {
		List<XmlApiSession.ShadowSessionInfo> shadowSessionInfos = new LinkedList<XmlApiSession.ShadowSessionInfo>();

		for (int index = 0; index < XMLAPI_MAX_SESSIONS; index++) {
			XmlApiSession xmlApiSession = SessionContainer.get(index);
			// A null shadow session id asks each slot for anything shared with the user, unlike
			// the filtered lookup below.
			XmlApiSession.ShadowSessionInfo info = xmlApiSession.getShadowSessionsSharedWithUser(null, userSid);
			if (info != null) {
				shadowSessionInfos.add(info);
			}
		}

		return shadowSessionInfos;
	}

	/**
	 * Check whether a user has the permission to get info of a shadow session.
	 * 
	 * @param shadowSessionId
	 * @param userSid
	 * @return
	 */
	public synchronized XmlApiSession.ShadowSessionInfo sessionLookuoShadowSessionUser(String shadowSessionId,
			String userSid) {
		if (StringUtils.isEmpty(shadowSessionId)) {
			log.error("Invalid shadow session ID.");
			return null;
		}
		if (StringUtils.isEmpty(userSid)) {
			log.error("Invalid shadow session ID.");
			return null;
		}

		for (int index = 0; index < XMLAPI_MAX_SESSIONS; index++) {
			XmlApiSession xmlApiSession = SessionContainer.get(index);
			XmlApiSession.ShadowSessionInfo info = xmlApiSession.getShadowSessionsSharedWithUser(shadowSessionId,
					userSid);
			if (info != null) {
				// The first slot that returns info wins; later slots are not checked.
				return info;
			}
		}
		log.error("User SID " + userSid + " doesn't have access to shadow session ID " + shadowSessionId);
		return null;
	}

	/**
	 * Start session idle timer
	 */
	private void startSessionIdleTimer(Timer sharedTimer, XmlApiJmsHandler jmsHandler) {
		// Cancelling any previous timer first means a repeated start never leaves two timers
		// polling.
		stopSessionIdleTimer();
		sessionIdleTimer = new XmlApiSessionIdleTimer(sharedTimer, jmsHandler);
	}

	/**
	 * Stop session idle timer
	 */
	private void stopSessionIdleTimer() {
		if (sessionIdleTimer != null) {
			sessionIdleTimer.cancelTimer();
			sessionIdleTimer = null;
		}
	}

	/*
	 * Check and log off idle session logon
	 */
	public synchronized void sessionIdleHandler(XmlApiJmsHandler jmsHandler) {
		log.debug("SessionIdleHandler() thread poll running");

		for (int sessionId = 0; sessionId < XMLAPI_MAX_SESSIONS; sessionId++) {
			// Every index here is within range, so the entry is never null.
			XmlApiSession xmlApiSession = getSessionEntry(sessionId);

			// detect user idle condition
			if (xmlApiSession.userIsIdle()) {
				log.debug("sessionId=" + sessionId + " detected as inactive, disconnecting all application sessions");

				// disconnect all application sessions
				jmsHandler.disconnectUserSession(sessionId, true, true, true,
						DisconnectSessionJmsTask.DISCONNECT_ADMIN_MANUAL);
				// disconnect SSO
				xmlApiSession.setUserPwdEncrypted("");
				// After a user-idle disconnect the stored password is cleared and SSO is locked,
				// but the slot stays allocated.
				xmlApiSession.setSSOLocked(true);
			}

			// detect non-(http)-client idle condition
			if (xmlApiSession.clientIsIdle()) {
				// The count is computed before sessionFree, so it still includes this session.
				log.debug("Session Client is idle, user session count currently "
						+ sessionGetTotalUserSessionCount(xmlApiSession.getUserSID()));
				log.debug("sessionId=" + sessionId + " detected as idle");

				// disconnect all application sessions
				jmsHandler.disconnectUserSession(sessionId, true, false, true,
						DisconnectSessionJmsTask.DISCONNECT_ADMIN_MANUAL);
				// disconnect SSO
				jmsHandler.disconnectUserSession(sessionId, true, true, true,
						DisconnectSessionJmsTask.DISCONNECT_ADMIN_MANUAL);

				// free session, as well
				sessionFree(sessionId);
			}
		}
	}

}
