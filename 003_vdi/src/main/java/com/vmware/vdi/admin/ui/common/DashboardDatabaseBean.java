/*
 * Mutable bean for one event database's dashboard entry: name, status and message, event counts,
 * host, port, user name and table prefix. Each field has a plain getter and setter with no
 * validation.
 */
package com.vmware.vdi.admin.ui.common;

public class DashboardDatabaseBean {
   private String id;
   private String name;
   private String status;
   /**
    * Two separate event counters. Neither setter updates the other, and both are ints that read 0
    * until set.
    */
   private int numberOfEventsRecorded;
   private int eventsCount;
   private String hostname;
   /**
    * A bare int with no range check, so a value outside PORT_LOW to PORT_HIGH is kept as given. It
    * reads 0 until set.
    */
   private int port;
   private String userName;
   /**
    * A String rather than a boolean, stored and returned exactly as given.
    */
   private String passwordSupplied;
   private String tablePrefix;

   private String message;

   public String getId() {
      return id;
   }

   public void setId(final String id) {
      this.id = id;
   }

   public String getName() {
      return name;
   }

   public void setName(final String name) {
      this.name = name;
   }

   public String getStatus() {
      return status;
   }

   public void setStatus(final String status) {
      this.status = status;
   }

   public int getNumberOfEventsRecorded() {
      return numberOfEventsRecorded;
   }

   public void setNumberOfEventsRecorded(final int numberOfEventsRecorded) {
      this.numberOfEventsRecorded = numberOfEventsRecorded;
   }

   public int getEventsCount() {
      return eventsCount;
   }

   public void setEventsCount(final int eventsCount) {
      this.eventsCount = eventsCount;
   }

   public String getHostname() {
      return hostname;
   }

   public void setHostname(final String hostname) {
      this.hostname = hostname;
   }

   public int getPort() {
      return port;
   }

   public void setPort(final int port) {
      this.port = port;
   }

   public String getUserName() {
      return userName;
   }

   public void setUserName(final String userName) {
      this.userName = userName;
   }

   public String getPasswordSupplied() {
      return passwordSupplied;
   }

   public void setPasswordSupplied(final String passwordSupplied) {
      this.passwordSupplied = passwordSupplied;
   }

   public String getTablePrefix() {
      return tablePrefix;
   }

   public void setTablePrefix(final String tablePrefix) {
      this.tablePrefix = tablePrefix;
   }

   public String getMessage() {
      return message;
   }

   public void setMessage(final String message) {
      this.message = message;
   }

}
