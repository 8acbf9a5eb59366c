/*
 * Times the authentication step and joins another profiler as its "authentication" breakdown,
 * moving that profiler's start earlier when this one began first.
 */
package com.vmware.vdi.timingprofiler.broker.xml;

import com.vmware.vdi.timingprofiler.TimingProfiler;

public class AuthenticationTimingProfiler extends TimingProfiler {
   public static final String HTTP_REQ_ATTRIBUTE_NAME;
   public static final String TIMING_AUTHENTICATION = "authentication";
   public static final String TIMING_PREPARE_AUTH = "prepare";
   public static final String TIMING_CHECK_AUTH = "check";
   public static final String TIMING_STILL_AUTH = "stillAuth";

   static {
      // The value is this class's fully qualified name.
      HTTP_REQ_ATTRIBUTE_NAME = AuthenticationTimingProfiler.class.getName();
   }

   public void addTo(TimingProfiler testTiming) {
      if (this.getStart() < testTiming.getStart()) {
         testTiming.setStart(this.getStart());
      }

      testTiming.addBreakdown("authentication", this);
   }
}
