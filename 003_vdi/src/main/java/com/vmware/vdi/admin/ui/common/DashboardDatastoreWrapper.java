/*
 * Mutable holder for a reduced datastore record: name, id, vCenter server name and id, capacity,
 * free space and potential space needed, each with a plain getter and setter. It has no used
 * space, status, path or pool list. Nothing here copies values to or from DashboardDatastoreBean.
 */
package com.vmware.vdi.admin.ui.common;

public class DashboardDatastoreWrapper {

   private String dsName;
   /**
    * The space figures are longs that read 0 until set, and no setter checks them against one
    * another.
    */
   private long dsCapacity;
   private long dsFreeSpace;
   private long dsPotentialSpaceNeeded;
   private String dsvCenterServerName;
   private String dsId;
   private String dsVcId;

   public String getDsName() {
      return dsName;
   }

   public void setDsName(final String dsName) {
      this.dsName = dsName;
   }

   public long getDsCapacity() {
      return dsCapacity;
   }

   public void setDsCapacity(final long dsCapacity) {
      this.dsCapacity = dsCapacity;
   }

   public long getDsFreeSpace() {
      return dsFreeSpace;
   }

   public void setDsFreeSpace(final long dsFreeSpace) {
      this.dsFreeSpace = dsFreeSpace;
   }

   public long getDsPotentialSpaceNeeded() {
      return dsPotentialSpaceNeeded;
   }

   public void setDsPotentialSpaceNeeded(final long dsPotentialSpaceNeeded) {
      this.dsPotentialSpaceNeeded = dsPotentialSpaceNeeded;
   }

   public String getDsvCenterServerName() {
      return dsvCenterServerName;
   }

   public void setDsvCenterServerName(final String dsvCenterServerName) {
      this.dsvCenterServerName = dsvCenterServerName;
   }

   public String getDsId() {
      return dsId;
   }

   public void setDsId(final String dsId) {
      this.dsId = dsId;
   }

   public String getDsVcId() {
      return dsVcId;
   }

   public void setDsVcId(final String dsVcId) {
      this.dsVcId = dsVcId;
   }
}
