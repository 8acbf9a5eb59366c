/*
 * Flattens one EventData record into a plain object whose values are copied once in the
 * constructor and then read through getters or the public fields. The machine and pool identifiers
 * are not copied verbatim: they pass through SseUtil.cnFromDn from the server and pool DN fields,
 * while every other value is taken as is. SessionEventInfo extends this class, so this constructor
 * also fills the shared part of each session event.
 */
package com.vmware.vdi.sse.model;

import com.vmware.vdi.desktoptracker.EventData;
import com.vmware.vdi.sse.util.SseUtil;

/*
 * Helper class to map EventData.
 */
public class EventInfo {

   public String eventType;
   public String machineId;
   public String poolId;
   public String rdshDrainModeState;
   public String agentReady;
   public String errorCode;
   private String moid;

   /**
    * The -1 starting values never survive construction, because the only constructor overwrites
    * all four counts from EventData.
    */
   public int sessionCount = -1;
   public int pendingSessionCount = -1;
   public int connectedSessionCount = -1;
   public int disconnectedSessionCount = -1;

   public String activeConnectionBroker;

   /**
    * A null eventData throws NullPointerException at the first field read, before any field is
    * set.
    */
   public EventInfo(EventData eventData) {
      this.eventType = eventData.eventType;
      this.machineId = SseUtil.cnFromDn(eventData.serverDn);
      this.poolId = SseUtil.cnFromDn(eventData.serverPoolDn);
      this.rdshDrainModeState = eventData.drainModeState;
      this.agentReady = eventData.agentReady;
      this.errorCode = eventData.errorCode;
      this.sessionCount = eventData.sessionCount;
      this.pendingSessionCount = eventData.pendingSessionCount;
      this.connectedSessionCount = eventData.connectedSessionCount;
      this.disconnectedSessionCount = eventData.disconnectedSessionCount;
      this.activeConnectionBroker = eventData.activeConnectionBroker;
      this.moid = eventData.moid;
   }

   public String getEventType() {
      return eventType;
   }

   /**
    * Returns the same machineId value as getMachineId.
    */
   public String getMachineName() {
      return machineId;
   }

   public String getRdshDrainModeState() {
      return rdshDrainModeState;
   }

   public String getAgentReady() {
      return agentReady;
   }

   public String getErrorCode() {
      return errorCode;
   }

   public int getSessionCount() {
      return sessionCount;
   }

   public int getPendingSessionCount() {
      return pendingSessionCount;
   }

   public int getConnectedSessionCount() {
      return connectedSessionCount;
   }

   public int getDisconnectedSessionCount() {
      return disconnectedSessionCount;
   }

   public String getActiveConnectionBroker() {
      return activeConnectionBroker;
   }

   public String getMoid() {
      return moid;
   }

   public String getMachineId() { return machineId; }

   public String getPoolId() { return poolId; }

}
