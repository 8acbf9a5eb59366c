/*
 * Carries database connection and event settings as plain properties: host, port, database name,
 * credentials, table prefix, server type, logevity, notifications and an event count. No accessor
 * validates or transforms its value.
 */
package com.vmware.vdi.admin.ui.common;

public class DatabaseConfigurationWrapper {
   private String hostname;
   /**
    * Primitive int, so an unset port reads as 0; eventCount behaves the same way.
    */
   private int port;
   private String database;
   private String username;
   /**
    * Held and returned as a plain String, exactly as set.
    */
   private String password;
   /**
    * Stored as given; nothing here checks or applies the prefix.
    */
   private String tablePrefix;
   private String serverType;
   private String logevity;
   private String notifications;
   private int eventCount;

   public String getHostname() {
      return this.hostname;
   }

   public void setHostname(String hostname) {
      this.hostname = hostname;
   }

   public int getPort() {
      return this.port;
   }

   public void setPort(int port) {
      this.port = port;
   }

   public String getDatabase() {
      return this.database;
   }

   public void setDatabase(String database) {
      this.database = database;
   }

   public String getUsername() {
      return this.username;
   }

   public void setUsername(String username) {
      this.username = username;
   }

   public String getPassword() {
      return this.password;
   }

   public void setPassword(String password) {
      this.password = password;
   }

   public String getTablePrefix() {
      return this.tablePrefix;
   }

   public void setTablePrefix(String tablePrefix) {
      this.tablePrefix = tablePrefix;
   }

   public String getServerType() {
      return this.serverType;
   }

   public void setServerType(String serverType) {
      this.serverType = serverType;
   }

   public String getLogevity() {
      return this.logevity;
   }

   public void setLogevity(String logevity) {
      this.logevity = logevity;
   }

   public String getNotifications() {
      return this.notifications;
   }

   public void setNotifications(String notifications) {
      this.notifications = notifications;
   }

   public int getEventCount() {
      return this.eventCount;
   }

   public void setEventCount(int eventCount) {
      this.eventCount = eventCount;
   }
}
