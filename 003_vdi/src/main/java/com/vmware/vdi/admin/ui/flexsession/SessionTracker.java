package com.vmware.vdi.admin.ui.flexsession;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.admin.ui.LoginBean;

import flex.messaging.FlexContext;
import flex.messaging.FlexSession;

import java.lang.reflect.Method;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 * This class holds the public interfaces for each immediate caller of any
 * BlazeDS destination, checks session timeouts for callers, and allows the
 * timeout period to be reset.
 *
 */
public class SessionTracker {

	/**
	 * Package-visible so PublicDestinations can log through it.
	 */
	static Logger log = Logger.getLogger(SessionTracker.class);

	/**
	 * Single shared instance; per-session state lives in the FlexSession attributes, not in this
	 * object.
	 */
	private static final SessionTracker sharedInstance = new SessionTracker();

	private PublicDestinations publicDestinations = new PublicDestinations();

	private SessionTracker() {
	}

	public static final SessionTracker instance() {
		return sharedInstance;
	}

	/**
	 * The timeout period is stored in the HttpSession as per-session, shared
	 * state, so it applies to both the API FlexSession and the UI FlexSession.
	 *
	 * @return the timeout period
	 */
	private long getSessionTimeout() {
		// getSession(false) avoids creating an HttpSession just to read the timeout.
		HttpSession session = null;
		HttpServletRequest httpRequest = FlexContext.getHttpRequest();
		if (null != httpRequest) {
			session = httpRequest.getSession(false);
		}
		if (null != session) {
			// return the session timeout in milliseconds
			return 1000 * session.getMaxInactiveInterval();
		} else {
                        // set the default timeout to 30 mins in milliseconds
			return 30 * 60 * 1000;
		}
	}

	/**
	 * Check if the current FlexSession is timeout. Updates the time only when
	 * the session is neither timeout nor polling.
	 *
	 * @param method The destination method that is invoked.
	 * @return true if the session is timeout; false otherwise.
	 */
	@SuppressWarnings("unchecked")
	public boolean testTimeOut(Method method) {
		// Timeout state lives in the FlexSession, so checks are made per session.
		boolean isTimeOut = false;
		FlexSession session = FlexContext.getFlexSession();
		Timeout timeout;
		boolean isPolling;
		boolean isLoggedIn = false;
		// Locks the session so concurrent calls from one client do not race on lastUse.
		synchronized (session) {
			timeout = (Timeout) session.getAttribute(Timeout.class.getName());
			if (null == timeout) {
				// first time access of the flex session and add a new Timeout
				// object to the flex session.
				timeout = new Timeout();
				// update and add the timeout to the flex session
				timeout.setLastUse((new Date()).getTime());
				// The period is captured once on first access; later changes need
				// resetTimeoutPeriod.
				timeout.setTimeoutPeriod(getSessionTimeout());
				session.setAttribute(Timeout.class.getName(), timeout);
				if (log.isDebugEnabled()) {
					Date dt = new Date(timeout.getLastUse());
					log.debug("initial Timeout value:" + dt);
				}
			}

			HttpServletRequest request = FlexContext.getHttpRequest();
			String urlString = request.getRequestURL().toString();
			// Polling requests must not count as activity, or background polling would keep an
			// idle session alive forever.
			isPolling = urlString.indexOf("amfpolling") >= 0
					|| urlString.indexOf("amfsecurepolling") >= 0;
			// Only sessions that hold a VDI_CONTEXT are subject to the timeout check.
			VDIContext context = (VDIContext) session.getAttribute("VDI_CONTEXT");
			if (context != null) {
				isLoggedIn = true;
			}

			boolean isPublic = publicDestinations.isPublic(method);
			if (log.isTraceEnabled()) {
				log.trace("Class:" + method.getDeclaringClass().getName()
						+ " Method:" + method.getName());
				log.trace("isPolling:" + isPolling);
				log.trace("isLoggedIn:" + isLoggedIn);
				log.trace("is auth required:" + !isPublic);
			}

			// If the session is logged in and requires authentication, test
			// whether the session has timed out
			if (!isPublic && isLoggedIn) {
				long currentTime = (new Date()).getTime();
				isTimeOut = timeout.isTimeout(currentTime);
				if (log.isTraceEnabled()) {
					log.trace("isTimeOut:" + isTimeOut);
				}
			}

			// A timed-out session keeps its old lastUse, so it stays timed out on later calls.
			if (!isTimeOut && !isPolling) {
				// reset the last use time to the current time

				long currentTime = (new Date()).getTime();

				timeout.setLastUse(currentTime);
				if (log.isTraceEnabled()) {
					Date dt = new Date(currentTime);
					log.trace("Reset last access time to:" + dt);
				}
			}
		}

		return isTimeOut;
	}

	/**
	 * resets the time out period for this session
	 */
	@SuppressWarnings("unchecked")
	public void resetTimeoutPeriod() {
		FlexSession session = FlexContext.getFlexSession();
		synchronized (session) {
			Timeout timeout = (Timeout) session.getAttribute(Timeout.class
					.getName());

			if (null != timeout) {
				timeout.setTimeoutPeriod(getSessionTimeout());
			}
		}
	}

	/**
	 * Perform tasks when the session is timeout.
	 */
	public void doTimeout() {
		// Delegates teardown to LoginBean.invalidateSession.
		LoginBean.invalidateSession();
	}
}
