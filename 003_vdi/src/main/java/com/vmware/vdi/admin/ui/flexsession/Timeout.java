package com.vmware.vdi.admin.ui.flexsession;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Idle-timeout record for one FlexSession: last activity time and allowed idle period, both in ms.
 */
public class Timeout {

	private static Logger log = Logger.getLogger(Timeout.class);

	// the last access time
	private long lastUse;

	// the timeout period in ms. 0 means no timeout.
	private long timeoutPeriod;

	/**
	 * @return the last used time
	 */
	public long getLastUse() {
		return lastUse;
	}

	/**
	 * update the last access time
	 *
	 * @param lastAccessTime
	 */
	public void setLastUse(long lastAccessTime) {
		this.lastUse = lastAccessTime;
	}

	/**
	 * @return the timeout period in ms.
	 */
	public long getTimeoutPeriod() {
		return timeoutPeriod;
	}

	/**
	 * sets the time out period for this session
	 */
	public void setTimeoutPeriod(long period) {
		this.timeoutPeriod = period;
	}

	/**
	 * Test if this object is timeout.
	 *
	 * @param currentTime
	 *            the current time in ms.
	 * @return true if this object is timeout; false otherwise.
	 */
	public boolean isTimeout(long currentTime) {
		if (log.isTraceEnabled()) {
			log.trace("TimeoutPeriod:" + timeoutPeriod + " lastUse:"
					+ new Date(lastUse) + " current:"
					+ new Date(currentTime));
		}

		// if the timeoutPeriod=0, do not timeout
		if (timeoutPeriod <= 0) {
			return false;
		}

		// check for timeout
		boolean bTimeout = false;
		// Strictly greater: with a 1800000 ms period, idle of exactly 1800000 ms is still valid
		// and 1800001 ms has timed out.
		if (currentTime - lastUse > timeoutPeriod) {
			bTimeout = true;
		}

		return bTimeout;
	}

}
