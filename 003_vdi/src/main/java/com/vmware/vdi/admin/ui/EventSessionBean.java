/*
 * Holds six Integer counters for sessions, errors, warnings and service states, which
 * EventSessionServiceAdapter fills with random values and sends to Flex clients. Every counter
 * starts null and changes only through its setter.
 */
package com.vmware.vdi.admin.ui;

public class EventSessionBean {

   /**
    * These are boxed Integers, so an unset counter is null rather than zero; a caller that unboxes
    * one before its setter runs gets a NullPointerException.
    */
   private Integer remoteSessionsCount, localSessionsCount, errorCount,
                   warningCount, servicesUpCount, servicesDownCount;

   public Integer getRemoteSessionsCount() {
      return remoteSessionsCount;
   }

   public void setRemoteSessionsCount(Integer remoteSessionsCount) {
      this.remoteSessionsCount = remoteSessionsCount;
   }

   public Integer getLocalSessionsCount() {
      return localSessionsCount;
   }

   public void setLocalSessionsCount(Integer localSessionsCount) {
      this.localSessionsCount = localSessionsCount;
   }

   public Integer getErrorCount() {
      return errorCount;
   }

   public void setErrorCount(Integer errorCount) {
      this.errorCount = errorCount;
   }

   public Integer getWarningCount() {
      return warningCount;
   }

   public void setWarningCount(Integer warningCount) {
      this.warningCount = warningCount;
   }

   public Integer getServicesUpCount() {
      return servicesUpCount;
   }

   public void setServicesUpCount(Integer servicesUpCount) {
      this.servicesUpCount = servicesUpCount;
   }

   public Integer getServicesDownCount() {
      return servicesDownCount;
   }

   public void setServicesDownCount(Integer servicesDownCount) {
      this.servicesDownCount = servicesDownCount;
   }



   /**
    * Default constructor.
    */
   public EventSessionBean() {

   }

}
