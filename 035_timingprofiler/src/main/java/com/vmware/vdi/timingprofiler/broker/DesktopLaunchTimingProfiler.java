/*
 * Chooses the desktop timing event type from the inherited getReconnect(): the reconnect type when
 * it is true, and the launch type otherwise.
 */
package com.vmware.vdi.timingprofiler.broker;

import com.vmware.vdi.events.enums.EventType;

public class DesktopLaunchTimingProfiler extends LaunchTimingProfiler {

   @Override
   public EventType getEventType() {
      if (getReconnect()) {
         return EventType.TIMING_PROFILER_DESKTOP_RECONNECT;
      } else {
         return EventType.TIMING_PROFILER_DESKTOP_LAUNCH;
      }
   }
}
