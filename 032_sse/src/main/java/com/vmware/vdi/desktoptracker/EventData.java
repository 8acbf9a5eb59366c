package com.vmware.vdi.desktoptracker;

/**
 * One machine event as the desktop tracker passes it to its listeners. The counts are the
 * machine's session counts after the event.
 */
public class EventData {
   /**
    * The event type is what a listener's getEventsHandled is matched against.
    */
   public String eventType;
   public String serverDn;
   public String serverPoolDn;
   public String moid;
   public String drainModeState;
   public String agentReady;
   public String errorCode;
   public String activeConnectionBroker;
   public int sessionCount;
   public int pendingSessionCount;
   public int connectedSessionCount;
   public int disconnectedSessionCount;
}
