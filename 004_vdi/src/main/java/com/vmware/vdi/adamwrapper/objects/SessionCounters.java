/*
 * Tracks current session counts by kind and their high-water marks, both since the last reset and
 * per day, for a counters entry named Counters. Callers add to the current counts through the
 * increase methods, then call updateHighWaterMarks to raise any mark the counts now exceed; reset
 * and resetDailyHighWaterMark set the marks back to the current counts. SVI, full-VM and unmanaged
 * increments also feed the desktop and total counts, and application increments feed the total.
 * equals and hashCode look only at the nine high-water marks, never at current counts.
 */
package com.vmware.vdi.adamwrapper.objects;

public final class SessionCounters {
	public static final String CN = "Counters";
	/**
	 * Public and not final, so its value at construction time seeds the high-water mark fields
	 * below.
	 */
	public static int COUNTERS_DEFAULT_VALUE=0;
	/**
	 * Non-daily marks cover all six kinds; daily marks exist only for total, desktop and
	 * application sessions.
	 */
	private int numSessionsHigh = COUNTERS_DEFAULT_VALUE;
	private int numSessionsHighDaily = COUNTERS_DEFAULT_VALUE;
	private int numDesktopSessionsHigh = COUNTERS_DEFAULT_VALUE;
	private int numDesktopSessionsHighDaily = COUNTERS_DEFAULT_VALUE;
	private int numApplicationSessionsHigh = COUNTERS_DEFAULT_VALUE;
	private int numApplicationSessionsHighDaily = COUNTERS_DEFAULT_VALUE;
	private int numSviSessionsHigh = COUNTERS_DEFAULT_VALUE;
	private int numFullVmSessionsHigh = COUNTERS_DEFAULT_VALUE;
    private int numUnmanagedSessionsHigh = COUNTERS_DEFAULT_VALUE;
	//current session counts
    private int numSessions = 0;
	private int numDesktopSessions = 0;
	private int numApplicationSessions = 0;
	private int numSviSessions = 0;
	private int numFullVmSessions = 0;
    private int numUnmanagedSessions = 0;
	/**
	 * Restores stored marks only; every current count starts at 0, so a following
	 * updateHighWaterMarks leaves non-negative marks unchanged until counts exceed them.
	 */
	public SessionCounters(int numSessionsHigh,int numDesktopSessionsHigh, int numApplicationSessionsHigh,
							int numSviSessionsHigh, int numFullVmSessionsHigh,int numUnmanagedSessionsHigh,
							int numSessionsHighDaily, int numDesktopSessionsHighDaily,int numApplicationSessionsHighDaily){
		this.numSessionsHigh = numSessionsHigh;
		this.numDesktopSessionsHigh = numDesktopSessionsHigh;
		this.numApplicationSessionsHigh = numApplicationSessionsHigh;
		this.numSviSessionsHigh = numSviSessionsHigh;
		this.numFullVmSessionsHigh = numFullVmSessionsHigh;
        this.numUnmanagedSessionsHigh = numUnmanagedSessionsHigh;
		this.numSessionsHighDaily = numSessionsHighDaily;
		this.numDesktopSessionsHighDaily = numDesktopSessionsHighDaily;
		this.numApplicationSessionsHighDaily = numApplicationSessionsHighDaily;
	}
	public SessionCounters() {
	}
    /**
     * Copies current counts and all nine marks; every field is a primitive int, so the copy
     * changes independently of the source.
     */
    public SessionCounters(SessionCounters counters) {
    	//copy current counts, then high water marks
    	this.numFullVmSessions = counters.numFullVmSessions;
    	this.numSessions = counters.numSessions;
    	this.numDesktopSessions = counters.numDesktopSessions;
    	this.numApplicationSessions = counters.numApplicationSessions;
    	this.numSviSessions = counters.numSviSessions;
    	this.numUnmanagedSessions = counters.numUnmanagedSessions;
    	copyHighWaterMarks(counters);
    }
	public int getNumSessionsHigh() {
		return numSessionsHigh;
	}
	public int getNumDesktopSessionsHigh() {
		return numDesktopSessionsHigh;
	}

	public int getNumApplicationSessionsHigh() {
		return numApplicationSessionsHigh;
	}
	public int getNumSessionsHighDaily() {
		return numSessionsHighDaily;
	}
	public int getNumDesktopSessionsHighDaily() {
		return numDesktopSessionsHighDaily;
	}

	public int getNumApplicationSessionsHighDaily() {
		return numApplicationSessionsHighDaily;
	}
	public int getNumSviSessionsHigh() {
		return numSviSessionsHigh;
	}
	public int getNumFullVmSessionsHigh() {
		return numFullVmSessionsHigh;
	}
	public int getNumUnmanagedSessionsHigh() {
		return numUnmanagedSessionsHigh;
	}
	//current session counts

    public int getNumSessions() {
		return numSessions;
	}
	public int getNumDesktopSessions() {
		return numDesktopSessions;
	}
	public int getNumApplicationSessions() {
		return numApplicationSessions;
	}
	public int getNumSviSessions() {
		return numSviSessions;
	}
	public int getNumFullVmSessions() {
		return numFullVmSessions;
	}
	public int getNumUnmanagedSessions() {
		return numUnmanagedSessions;
	}
	public String getCN() {
		return CN;
	}

	/**
	 * Sets the six non-daily marks equal to the current counts, lowering or raising them; the
	 * three daily marks are untouched.
	 */
	public void reset() {
    	numSessionsHigh = numSessions;
    	numDesktopSessionsHigh = numDesktopSessions;
    	numApplicationSessionsHigh = numApplicationSessions;
    	numSviSessionsHigh = numSviSessions;
    	numFullVmSessionsHigh = numFullVmSessions;
        numUnmanagedSessionsHigh = numUnmanagedSessions;
	}
	
	/**
	 * Daily counterpart of reset, setting only the three daily marks to the current counts.
	 */
	public void resetDailyHighWaterMark() {
		numSessionsHighDaily = numSessions;
		numDesktopSessionsHighDaily = numDesktopSessions;
		numApplicationSessionsHighDaily = numApplicationSessions;
	}
	/**
	 * Each mark only rises here: with numSessions 3 and numSessionsHigh 5 nothing changes, while
	 * numSessions 7 raises both numSessionsHigh and numSessionsHighDaily to 7. Counts changed by
	 * the increase methods show up in the marks only after this runs.
	 */
	public void updateHighWaterMarks() {
		    if (numSessions >numSessionsHigh) {
			   numSessionsHigh = numSessions;
		    }
		    if (numDesktopSessions >numDesktopSessionsHigh) {
			   numDesktopSessionsHigh = numDesktopSessions;
		}
			if (numApplicationSessions >numApplicationSessionsHigh) {
				numApplicationSessionsHigh = numApplicationSessions;
			}
			if (numSviSessions >numSviSessionsHigh) {
		       numSviSessionsHigh = numSviSessions;
		}
		    if (numFullVmSessions >numFullVmSessionsHigh) {
               numFullVmSessionsHigh = numFullVmSessions;
        }
		    if (numUnmanagedSessions >numUnmanagedSessionsHigh) {
                numUnmanagedSessionsHigh = numUnmanagedSessions;
        }
		    // Daily marks are compared on their own because resetDailyHighWaterMark may have set
		    // them below the non-daily marks.
		    if (numSessions > numSessionsHighDaily) {
		    	numSessionsHighDaily = numSessions;
			}
			if (numDesktopSessions > numDesktopSessionsHighDaily) {
				numDesktopSessionsHighDaily = numDesktopSessions;
			}
			if (numApplicationSessions > numApplicationSessionsHighDaily) {
				numApplicationSessionsHighDaily = numApplicationSessions;
			}
	}

	/**
	 * Each SVI session also counts as a desktop session and in the total, e.g. from all zero,
	 * increaseSviSessionsBy(2) gives numSviSessions 2, numDesktopSessions 2 and numSessions 2. A
	 * negative argument lowers all three counts and leaves the marks as they are.
	 */
	public void increaseSviSessionsBy(int sessionIncidentCount) {
	   numSviSessions        += sessionIncidentCount;
       numSessions           += sessionIncidentCount;
       numDesktopSessions	 += sessionIncidentCount;
	}
	public void increaseFullVmSessionsBy(int sessionIncidentCount) {
       numFullVmSessions     += sessionIncidentCount;
       numSessions           += sessionIncidentCount;
       numDesktopSessions	 += sessionIncidentCount;
	}
	public void increaseUnmanagedSessionsBy(int sessionIncidentCount) {
        numUnmanagedSessions       += sessionIncidentCount;
        numSessions           += sessionIncidentCount;
        numDesktopSessions	 += sessionIncidentCount;
    }
	
	/**
	 * Application sessions count toward the total but not the desktop count; continuing the
	 * example, increaseApplicationSessionsBy(1) gives numApplicationSessions 1 and numSessions 3.
	 * As long as counts change only through these methods, numSessions equals numDesktopSessions
	 * plus numApplicationSessions.
	 */
	public void increaseApplicationSessionsBy(int sessionIncidentCount) {
		numSessions+=sessionIncidentCount;
		numApplicationSessions+=sessionIncidentCount;
	}
	
	/**
	 * Copies all nine marks but no current counts; the copy constructor copies counts itself
	 * before calling this.
	 */
	public void copyHighWaterMarks(SessionCounters counters){
		this.numSessionsHigh = counters.numSessionsHigh;
		this.numDesktopSessionsHigh	= counters.numDesktopSessionsHigh;
		this.numApplicationSessionsHigh = counters.numApplicationSessionsHigh;
		this.numSviSessionsHigh		= counters.numSviSessionsHigh;
		this.numFullVmSessionsHigh	= counters.numFullVmSessionsHigh;
		this.numUnmanagedSessionsHigh= counters.numUnmanagedSessionsHigh;
		this.numSessionsHighDaily = counters.numSessionsHighDaily;
		this.numDesktopSessionsHighDaily = counters.numDesktopSessionsHighDaily;
		this.numApplicationSessionsHighDaily = counters.numApplicationSessionsHighDaily;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes the same nine marks that equals compares, so counters differing only in current
		// counts hash alike.
		result = prime * result + numSessionsHigh;
		result = prime * result + numDesktopSessionsHigh;
		result = prime * result + numApplicationSessionsHigh;
		result = prime * result + numSviSessionsHigh;
		result = prime * result + numFullVmSessionsHigh;
		result = prime * result + numUnmanagedSessionsHigh;
		result = prime * result + numSessionsHighDaily;
		result = prime * result + numDesktopSessionsHighDaily;
		result = prime * result + numApplicationSessionsHighDaily;
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		// Two counters with the same marks are equal even when their current counts differ.
		SessionCounters other = (SessionCounters) obj;
		if (numSessionsHigh != other.numSessionsHigh)
			return false;
		if (numDesktopSessionsHigh != other.numDesktopSessionsHigh)
			return false;
		if (numApplicationSessionsHigh != other.numApplicationSessionsHigh)
			return false;
		if (numSviSessionsHigh != other.numSviSessionsHigh)
			return false;
		if (numFullVmSessionsHigh != other.numFullVmSessionsHigh)
			return false;
		if (numUnmanagedSessionsHigh != other.numUnmanagedSessionsHigh)
			return false;
		if (numSessionsHighDaily != other.numSessionsHighDaily)
			return false;
		if (numDesktopSessionsHighDaily != other.numDesktopSessionsHighDaily)
			return false;
		if (numApplicationSessionsHighDaily != other.numApplicationSessionsHighDaily)
			return false;
		return true;
	}
	@Override
	public String toString() {
		// Lists only the marks; current counts do not appear.
		StringBuilder displayString = new StringBuilder();
		displayString.append("numSessionsHigh=").append(numSessionsHigh).append(", numDesktopSessionsHigh=")
		.append(numDesktopSessionsHigh).append(", numApplicationSessionsHigh=").append(numApplicationSessionsHigh)
		.append(", numSviSessionsHigh=").append(numSviSessionsHigh).append(", numFullVmSessionsHigh=")
		.append(numFullVmSessionsHigh).append(", numUnmanagedSessionsHigh=").append(numUnmanagedSessionsHigh)
		.append(", numSessionsHighDaily=").append(numSessionsHighDaily)
		.append(", numDesktopSessionsHighDaily=").append(numDesktopSessionsHighDaily)
		.append(", numApplicationSessionsHighDaily=").append(numApplicationSessionsHighDaily);
		return displayString.toString();
	}
}
