/*
 * Mutable bean for one datastore's dashboard data: identity, status, version, path, vCenter server
 * name and id, space figures and linked pools. All members are plain getters and setters, so
 * nothing here ties the fields to one another.
 */
package com.vmware.vdi.admin.ui.common;

import java.util.List;

/**
 * Data bean for data used in the dashboard
 */
public class DashboardDatastoreBean {

   private String id;
   private String name;
   private String status;
   private String version;
   private String vcServerName;
   private String path;
   /**
    * Capacity, free, used and potential space needed are four separate longs. usedSpace is not
    * derived from capacity minus freeSpace, so each one must be set, and any left unset reads 0.
    */
   private long capacity;
   private long freeSpace;
   private long usedSpace;
   private long potentialSpaceNeeded;
   /**
    * vcId and vcServerName are stored separately, so nothing here keeps the id and the server name
    * in step.
    */
   private String vcId;
   /**
    * Raw List held by reference, because the setter keeps the caller's list. The getter returns
    * null until the list is set.
    */
   private List dsPools;  //link to one or more desktop pools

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

   /**
    * Sets status for this datastore
    *
    * @param status
    */
   public void setStatus(final String status) {
      this.status = status;
   }

   public String getVersion() {
      return version;
   }

   public void setVersion(final String version) {
      this.version = version;
   }

   public String getVcServerName() {
      return vcServerName;
   }

   public void setVcServerName(final String vcServerName) {
      this.vcServerName = vcServerName;
   }

   public String getPath() {
      return path;
   }

   public void setPath(final String path) {
      this.path = path;
   }

   public long getCapacity() {
      return capacity;
   }

   public void setCapacity(final long capacity) {
      this.capacity = capacity;
   }

   public long getFreeSpace() {
      return freeSpace;
   }

   public void setFreeSpace(final long freeSpace) {
      this.freeSpace = freeSpace;
   }

   public long getUsedSpace() {
      return usedSpace;
   }

   public void setUsedSpace(final long usedSpace) {
      this.usedSpace = usedSpace;
   }

   public List getDsPools() {
      return dsPools;
   }

   public void setDsPools(final List dsPools) {
      this.dsPools = dsPools;
   }

   public String getVcId() {
      return vcId;
   }

   public void setVcId(final String vcId) {
      this.vcId = vcId;
   }

   public long getPotentialSpaceNeeded() {
      return potentialSpaceNeeded;
   }

   public void setPotentialSpaceNeeded(final long potentialSpaceNeeded) {
      this.potentialSpaceNeeded = potentialSpaceNeeded;
   }
}
