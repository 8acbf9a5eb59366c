/*
 * Tracks timing for pending operations and also holds a thread-safe map of event attributes and a
 * flag saying whether it belongs to a desktop launch. Through addTo it joins another profiler as
 * that profiler's "pendingOps" breakdown.
 */
package com.vmware.vdi.timingprofiler.broker.desktopcontroller;

import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.timingprofiler.TimingProfiler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class POTimingProfiler extends TimingProfiler {
   public static final String TIMING_PENDING_OPERATIONS = "pendingOps";
   private boolean associatedWithLaunch = false;
   /**
    * ConcurrentHashMap rejects null keys and values, so addAttrib with a null argument throws
    * NullPointerException.
    */
   private ConcurrentHashMap<EventAttribute, Object> eventAttribs = new ConcurrentHashMap<>();

   public boolean isAssociatedWithDesktopLaunch() {
      return this.associatedWithLaunch;
   }

   public void setAssociatedWithLaunch(boolean associatedWithLaunch) {
      this.associatedWithLaunch = associatedWithLaunch;
   }

   public void addAttrib(EventAttribute attribute, Object value) {
      this.eventAttribs.put(attribute, value);
   }

   /**
    * Returns the live map, not a copy, so changes made by callers show up in this profiler.
    */
   public Map<EventAttribute, Object> getEventAttribs() {
      return this.eventAttribs;
   }

   public Object getEventAttrib(EventAttribute attribute) {
      return this.eventAttribs.get(attribute);
   }

   public String getName() {
      return "pendingOps";
   }

   public void addTo(TimingProfiler testTiming) {
      // Only moves the target's start earlier: if this starts at 100 and the target at 150, the
      // target becomes 100.
      if (this.getStart() < testTiming.getStart()) {
         testTiming.setStart(this.getStart());
      }

      testTiming.addBreakdown(this.getName(), this);
   }
}
