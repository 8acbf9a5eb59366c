/*
 * Supplies the application-launch timing profiler event type to the behaviour inherited from
 * LaunchTimingProfiler.
 */
package com.vmware.vdi.timingprofiler.broker;

import com.vmware.vdi.events.enums.EventType;

public class ApplicationLaunchTimingProfiler extends LaunchTimingProfiler {

   @Override
   public EventType getEventType() {
      return EventType.TIMING_PROFILER_APPLICATION_LAUNCH;
   }
}
