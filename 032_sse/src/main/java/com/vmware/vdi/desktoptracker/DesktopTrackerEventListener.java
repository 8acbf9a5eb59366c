package com.vmware.vdi.desktoptracker;

import java.util.Set;

/**
 * Listener for the machine and session events the desktop tracker receives. Only events whose type
 * is in getEventsHandled are passed to onEvent.
 */
public interface DesktopTrackerEventListener {
   void onEvent(EventData eventData);

   void onShutdown();

   /**
    * The event types this listener takes; events of any other type never reach onEvent.
    */
   Set<String> getEventsHandled();
}
