/*
 * Times pending operations and carries event attributes in a concurrent map, plus a flag for
 * whether the work belongs to a desktop launch. addTo merges it into a parent profiler. It first
 * moves the parent's start earlier if needed, then registers itself as a breakdown under
 * "pendingOps".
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
    * ConcurrentHashMap lets attributes be added from several threads, but it rejects null keys and
    * values, so addAttrib throws on either.
    */
   private ConcurrentHashMap<EventAttribute, Object> eventAttribs = new ConcurrentHashMap<EventAttribute, Object>();

   public POTimingProfiler() {
      super();
   }

   public boolean isAssociatedWithDesktopLaunch() {
      return associatedWithDesktopLaunch;
   }

   public void setAssociatedWithLaunch(boolean associatedWithLaunch) {
      this.associatedWithDesktopLaunch = associatedWithLaunch;
   }

   public void addAttrib(EventAttribute attrib, Object val) {
      eventAttribs.put(attrib, val);
   }

   /**
    * Returns the live map rather than a copy, so callers' changes show up in this profiler.
    */
   public Map<EventAttribute, Object> getEventAttribs() {
      return eventAttribs;
   }

   public Object getEventAttrib(EventAttribute attrib) {
      return eventAttribs.get(attrib);
   }

   @Override
   public String getName() {
      return TIMING_PENDING_OPERATIONS;
   }

   public void addTo(TimingProfiler desktopControllerTiming) {
      // If this start is 100 and the parent's is 150, the parent's start becomes 100 so its span
      // covers this work. An earlier parent start stays unchanged.
      if (getStart() < desktopControllerTiming.getStart()) {
         // modify desktop controller timing with earlier time
         desktopControllerTiming.setStart(getStart());
      }

      // add the pending operations timing along with its attributes
      desktopControllerTiming.addBreakdown(getName(), this);
   }
}
