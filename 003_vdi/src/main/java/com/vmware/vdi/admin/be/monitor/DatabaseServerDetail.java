/*
 * Holds database-server figures for the monitor: the EventsDatabase configuration plus a total
 * event count and an admin event count. The counts are plain int fields that default to 0 and are
 * set by callers; nothing here derives them or checks that the admin count stays within the total.
 */
package com.vmware.vdi.admin.be.monitor;

import com.vmware.vdi.adamwrapper.objects.EventsDatabase;

/**
 * The various usage data for database server
 */
public class DatabaseServerDetail extends AdminServiceDetail {

   private EventsDatabase databaseConfig;
   private int totalEventCount;
   private int adminEventCount;

   public EventsDatabase getDatabaseConfig() {
      return databaseConfig;
   }

   public void setDatabaseConfig(EventsDatabase databaseConfig) {
      this.databaseConfig = databaseConfig;
   }

   public int getTotalEventCount() {
      return totalEventCount;
   }

   public void setTotalEventCount(int totalEventCount) {
      this.totalEventCount = totalEventCount;
   }

   public int getAdminEventCount() {
      return adminEventCount;
   }

   public void setAdminEventCount(int adminEventCount) {
      this.adminEventCount = adminEventCount;
   }
}
