/*
 * Records timing for a pending operation and carries event attributes and a flag for whether it
 * belongs to a desktop launch. Its addTo merges it into a parent profiler: the parent's start
 * moves back to this start if this one is earlier, then this profiler is added as a breakdown
 * named by getName(), so subclasses that override getName get their own key.
 */
package com.vmware.vdi.timingprofiler.broker.desktopcontroller;

import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.timingprofiler.TimingProfiler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class POTimingProfiler extends TimingProfiler {

   
    public static final String TIMING_PENDING_OPERATIONS = "pendingOps";
    private boolean associatedWithDesktopLaunch = false;
    /**
     * ConcurrentHashMap rejects null keys and values, so addAttrib with either one null throws
     * NullPointerException.
     */
    private ConcurrentHashMap<EventAttribute, Object> evAttribs = new ConcurrentHashMap<EventAttribute, Object>();

    public boolean isAssociatedWithDesktopLaunch() {
        return associatedWithDesktopLaunch;
    }

    public void setAssociatedWithLaunch(boolean associatedWithLaunch) {
        this.associatedWithDesktopLaunch = associatedWithLaunch;
    }

    public void addAttrib(EventAttribute eventAttrib, Object value) {
        evAttribs.put(eventAttrib, value);
    }

    public Map<EventAttribute, Object> getEventAttribs() {
        // Returns the live map, so changes made by callers change this profiler's attributes.
        return evAttribs;
    }

    public Object getEventAttrib(EventAttribute eventAtrrName) {
        return evAttribs.get(eventAtrrName);
    }

    public String getName() {
        return TIMING_PENDING_OPERATIONS;
    }

    public void addTo(TimingProfiler dest) {
        // Example: this starts at 100 and dest at 150, so dest's start becomes 100; dest's end is
        // left unchanged.
        if (getStart() < dest.getStart()) {
            dest.setStart(getStart());
        }
        dest.addBreakdown(getName(), this);
    }
}
