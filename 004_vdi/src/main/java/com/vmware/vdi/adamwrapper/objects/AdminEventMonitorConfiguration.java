/*
 * Pairs one of three notification constants, fixed at construction, with a name-to-value map. The
 * map stays null until setNamesToValues runs, and that setter can replace it at any time.
 */
package com.vmware.vdi.adamwrapper.objects;

import java.util.Map;

public class AdminEventMonitorConfiguration {

   public enum EventNotification {
      ONE_DAY, TWO_DAYS, THREE_DAYS
   }

   private EventNotification notification;
   private Map<String, String> namesToValues;

   public AdminEventMonitorConfiguration(final EventNotification notification) {
      this.notification = notification;
   }

   public Map<String, String> getNamesToValues() {
      return this.namesToValues;
   }

   public void setNamesToValues(final Map<String, String> namesToValues) {
      this.namesToValues = namesToValues;
   }

   public EventNotification getNotification() {
      return this.notification;
   }
}
