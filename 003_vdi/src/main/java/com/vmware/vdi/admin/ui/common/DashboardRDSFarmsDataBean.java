/*
 * Holds one remote desktop farm row for the dashboard: identifiers, name, raw health status with
 * its detail text, an event type, a list of servers and a privilege flag. Every member is a plain
 * field with a getter and setter except the status. setStatus keeps the raw value, and getStatus
 * translates it into an AdminMonitorStatus colour name on every read.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.admin.be.monitor.AdminMonitorStatus;

import java.io.Serializable;
import java.util.List;

public class DashboardRDSFarmsDataBean implements Serializable {
   private String refId;
   private String name;
   private String status;
   private String statusInfo;
   private DashboardActionType eventType;
   /**
    * Raw list, so its element type is not checked; the getter returns the stored list itself, not
    * a copy.
    */
   private List servers;
   private String farmId;
   private String farmClusterId;
   private boolean privileged;

   public String getRefId() {
      return this.refId;
   }

   public void setRefId(String refId) {
      this.refId = refId;
   }

   public String getName() {
      return this.name;
   }

   public void setName(String name) {
      this.name = name;
   }

   // Maps the farm health status onto the monitor colour names; other values pass through.
   public String getStatus() {
      String ret = this.status;
      // A switch on a String calls hashCode on it, so a null status is switched on as an empty
      // string and passes through as null.
      switch(this.status == null ? "" : this.status) {
      // Labels match case-sensitively, so "ok" or "Ok" is not mapped and comes back exactly as
      // stored; "WARNING" returns the name of YELLOW.
      case "OK":
         ret = AdminMonitorStatus.GREEN.name();
         break;
      case "ERROR":
         ret = AdminMonitorStatus.RED.name();
         break;
      case "WARNING":
         ret = AdminMonitorStatus.YELLOW.name();
         break;
      case "DISABLED":
         // No break is needed because this is the last label; a label added below it would need
         // one here to avoid falling through.
         ret = AdminMonitorStatus.GRAY.name();
      }

      return ret;
   }

   public void setStatus(String status) {
      this.status = status;
   }

   public List getServers() {
      return this.servers;
   }

   public void setServers(List servers) {
      this.servers = servers;
   }

   public DashboardActionType getEventType() {
      return this.eventType;
   }

   public void setEventType(DashboardActionType eventType) {
      this.eventType = eventType;
   }

   public String getStatusInfo() {
      return this.statusInfo;
   }

   public void setStatusInfo(String statusInfo) {
      this.statusInfo = statusInfo;
   }

   public String getFarmId() {
      return this.farmId;
   }

   public void setFarmId(String farmId) {
      this.farmId = farmId;
   }

   @Deprecated
   public String getFarmClusterId() {
      return this.farmClusterId;
   }

   @Deprecated
   public void setFarmClusterId(String farmClusterId) {
      this.farmClusterId = farmClusterId;
   }

   public boolean isPrivileged() {
      return this.privileged;
   }

   public void setPrivileged(boolean privileged) {
      this.privileged = privileged;
   }
}
