/*
 * Mutable bean holding a server's id, name, status text, missing applications, event type and
 * privilege flag. Its only logic is in the status getter. That getter translates stored status
 * words into AdminMonitorStatus color names, so callers store raw words through setStatus and read
 * back colors.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.admin.be.monitor.AdminMonitorStatus;

import java.util.ArrayList;

public class RDSServer {
   private String id;
   private String clusterId;
   private String name;
   private String status;
   private String statusInfo;
   private ArrayList missingApplications;
   private DashboardActionType eventType;
   private boolean privileged;

   public String getId() {
      return id;
   }

   public void setId(String id) {
      this.id = id;
   }

   public String getName() {
      return name;
   }

   public void setName(String name) {
      this.name = name;
   }

   /**
    * Maps OK, ERROR, WARNING and DISABLED to GREEN, RED, YELLOW and GRAY; any other text is
    * returned unchanged. Status must be set first, because switching on a null String throws
    * NullPointerException.
    */
   public String getStatus() {
      String statusVal = status;
      switch(status){
      case "OK":
         statusVal = AdminMonitorStatus.GREEN.name();
         break;
      case "ERROR":
         statusVal = AdminMonitorStatus.RED.name();
         break;
      case "WARNING":
         statusVal = AdminMonitorStatus.YELLOW.name();
         break;
      case "DISABLED":
         statusVal = AdminMonitorStatus.GRAY.name();
         break;
      }
      return statusVal;
   }

   public void setStatus(String status) {
      this.status = status;
   }

   public DashboardActionType getEventType() {
      return eventType;
   }

   public void setEventType(DashboardActionType eventType) {
      this.eventType = eventType;
   }

   public String getStatusInfo() {
      return statusInfo;
   }

   public void setStatusInfo(String statusInfo) {
      this.statusInfo = statusInfo;
   }

   public ArrayList getMissingApplications() {
      return missingApplications;
   }

   public void setMissingApplications(ArrayList missingApplications) {
      this.missingApplications = missingApplications;
   }

   @Deprecated
   public String getClusterId() {
      return clusterId;
   }

   @Deprecated
   public void setClusterId(String clusterId) {
      this.clusterId = clusterId;
   }

   public boolean isPrivileged() {
      return privileged;
   }

   public void setPrivileged(boolean privileged) {
      this.privileged = privileged;
   }

}
