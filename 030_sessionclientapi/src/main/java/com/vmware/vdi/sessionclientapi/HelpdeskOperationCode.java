/*
 * Maps helpdesk operations to the names used in messages; toString returns that name and
 * fromString maps a name back to its constant.
 */
package com.vmware.vdi.sessionclientapi;

public enum HelpdeskOperationCode {

   REMOTEASSISTANT ("RemoteAssistant"),
   PERFORMANCE ("Performance"),
   PROCESS_PERFORMANCE ("ProcessMetrics"),
   APPLICATION_STATISTICS ("ApplicationMetrics"),
   HISTORICAL_PERFORMANCE ("HistoricalMetrics"),
   PROTOCOL_PERFORMANCE ("ProtocolInfo"),
   VIEW_CLIENT_INFO ("ClientInfo"),
   LOGON_TIME_INFO ("LogonTimeInfo"),
   END_PROCESS ("EndProcess"),
   S4B_PAIRING_MODE ("S4BPairingMode");

   private String name;

   private HelpdeskOperationCode(String name) {
      this.name = name;
   }

   public String toString() {
      return this.name;
   }

   /**
    * Searches every constant for an exact, case-sensitive match. For example, "Performance" gives
    * PERFORMANCE, while "performance" or null throws UnsupportedOperationException.
    */
   public static HelpdeskOperationCode fromString(String name) {
      for (HelpdeskOperationCode opcode : HelpdeskOperationCode.values()) {
         if (opcode.name.equals(name))
            return opcode;
      }
      throw new UnsupportedOperationException("The helpdesk operation code " + name + " is not supported.");
   }

}
