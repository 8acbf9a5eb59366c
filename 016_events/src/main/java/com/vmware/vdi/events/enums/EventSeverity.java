/*
 * Maps each event severity to a syslog severity number, which getSyslogSeverity returns.
 */
package com.vmware.vdi.events.enums;

public enum EventSeverity {
   INFO(6),
   WARNING(4),
   ERROR(3),
   AUDIT_SUCCESS(5),
   AUDIT_FAIL(2);

   private int syslogSeverity;

   private EventSeverity(int syslogSeverity) {
      this.syslogSeverity = syslogSeverity;
   }

   public int getSyslogSeverity() {
      return this.syslogSeverity;
   }
}
