/*
 * Holds the figures for the admin monitoring dashboard: StateCounter values for vm, pm, ts and
 * endpoint states, a list of datastores, and a SystemComponentStatus with the monitor data of each
 * server component. SystemComponentStatus.getStatusCounts walks every component list plus the
 * single database entry and tallies how many entries are in each AdminMonitorStatus, naming any
 * unnamed entry along the way. DatastoreUsage is a plain record of one datastore's capacity, free
 * and potentially needed space, status, path and VC server name. Apart from getStatusCounts and
 * its two helpers, every member only stores or returns what callers give it.
 */
package com.vmware.vdi.admin.be.monitor;

import com.vmware.vdi.admin.be.common.StateCounter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DashboardSummary {

   private SystemComponentStatus systemComponentStatus;

   private StateCounter vmStateCounts;
   private StateCounter pmStateCounts;
   private StateCounter tsStateCounts;
   /**
    * Deprecated map kept alongside endpointStateCounts; the two fields are independent, so setting
    * one never updates the other and callers must read whichever one was set.
    */
   private Map endpointStatusCounts;
   private StateCounter endpointStateCounts;

   private List datastores;

   public DashboardSummary.SystemComponentStatus getSystemComponentStatus() {
      return systemComponentStatus;
   }

   public void setSystemComponentStatus(DashboardSummary.SystemComponentStatus systemComponentStatus) {
      this.systemComponentStatus = systemComponentStatus;
   }

   public StateCounter getVmStateCounts() {
      return vmStateCounts;
   }

   public void setVmStateCounts(StateCounter vmStateCounts) {
      this.vmStateCounts = vmStateCounts;
   }

   public StateCounter getPmStateCounts() {
      return pmStateCounts;
   }

   public void setPmStateCounts(StateCounter pmStateCounts) {
      this.pmStateCounts = pmStateCounts;
   }

   public StateCounter getTsStateCounts() {
      return tsStateCounts;
   }

   public void setTsStateCounts(StateCounter psStateCounts) {
      this.tsStateCounts = psStateCounts;
   }

   /**
    * @return the endpoint status counts
    * @deprecated (in favor of {@link #getEndpointStateCounts()})
    */
   @Deprecated
   public Map getEndpointStatusCounts() {
      return endpointStatusCounts;
   }

   public StateCounter getEndpointStateCounts() {
      return endpointStateCounts;
   }

   /**
    * @param endpointStatusCounts The counts to be set
    * @deprecated (in favor of {@link #setEndpointStateCounts(StateCounter)})
    */
   @Deprecated
   public void setEndpointStatusCounts(Map endpointStatusCounts) {
      this.endpointStatusCounts = endpointStatusCounts;
   }

   public void setEndpointStateCounts(StateCounter endpointStateCounts) {
      this.endpointStateCounts = endpointStateCounts;
   }

   public List getDatastores() {
      return datastores;
   }

   public void setDatastores(List datastores) {
      this.datastores = datastores;
   }

   public static class SystemComponentStatus {

      private List connectionServerStatus;

      private List securityServerStatus;

      private List transferServerStatus;

      private List sviServerStatus;

      /**
       * Unlike its sibling fields this is a single entry rather than a list, and getStatusCounts
       * passes it to countStatus without a null check, so it must be set before counts are
       * requested.
       */
      private AdminServiceMonitor.ServiceMonitorData databaseServerStatus;

      private List vcServerStatus;

      private List esxHostStatus;

      private List datastoreStatus;

      private List domainServerStatus;

      /**
       * Declared last and accessed at the end of the class, yet getStatusCounts counts it like
       * every other component list.
       */
      private List samlAuthenticatorStatus;

      public List getConnectionServerStatus() {
         return connectionServerStatus;
      }

      public void setConnectionServerStatus(List connectionServerStatus) {
         this.connectionServerStatus = connectionServerStatus;
      }

      public List getSecurityServerStatus() {
         return securityServerStatus;
      }

      public void setSecurityServerStatus(List securityServerStatus) {
         this.securityServerStatus = securityServerStatus;
      }

      public List getTransferServerStatus() {
         return transferServerStatus;
      }

      public void setTransferServerStatus(List transferServerStatus) {
         this.transferServerStatus = transferServerStatus;
      }

      public List getSviServerStatus() {
         return sviServerStatus;
      }

      public void setSviServerStatus(List sviServerStatus) {
         this.sviServerStatus = sviServerStatus;
      }

      public AdminServiceMonitor.ServiceMonitorData getDatabaseServerStatus() {
         return databaseServerStatus;
      }

      public void setDatabaseServerStatus(AdminServiceMonitor.ServiceMonitorData databaseServerStatus) {
         this.databaseServerStatus = databaseServerStatus;
      }

      public List getVcServerStatus() {
         return vcServerStatus;
      }

      public void setVcServerStatus(List vcServerStatus) {
         this.vcServerStatus = vcServerStatus;
      }

      public List getEsxHostStatus() {
         return esxHostStatus;
      }

      public void setEsxHostStatus(List esxHostStatus) {
         this.esxHostStatus = esxHostStatus;
      }

      public List getDatastoreStatus() {
         return datastoreStatus;
      }

      public void setDatastoreStatus(List datastoreStatus) {
         this.datastoreStatus = datastoreStatus;
      }

      public List getDomainServerStatus() {
         return domainServerStatus;
      }

      public void setDomainServerStatus(List domainServerStatus) {
         this.domainServerStatus = domainServerStatus;
      }

      /**
       * Get the overall status counts including all the service status counts.
       *
       * @return a Map containing the aggregated status counts for all components
       */
      public Map getStatusCounts() {
         // A fresh map on each call, so counts never accumulate across calls; keys are
         // AdminMonitorStatus values and values are Integer counts. For example, two connection
         // servers in status S, a database entry in status S and one vcServer in status T give
         // {S=3, T=1}.
         Map statusMap = new HashMap();

         // Null lists are skipped by countListStatuses, so a component whose list was never set
         // contributes nothing to the totals.
         countListStatuses(statusMap, connectionServerStatus);
         countListStatuses(statusMap, securityServerStatus);
         countListStatuses(statusMap, transferServerStatus);
         countListStatuses(statusMap, sviServerStatus);
         countStatus(statusMap, databaseServerStatus);
         countListStatuses(statusMap, vcServerStatus);
         countListStatuses(statusMap, esxHostStatus);
         countListStatuses(statusMap, datastoreStatus);
         countListStatuses(statusMap, domainServerStatus);
         countListStatuses(statusMap, samlAuthenticatorStatus);

         return statusMap;
      }

      /**
       * Count the service statuses of a List
       * @param statusMap the Map to populate the status counts
       * @param statusList the List of ServiceMonitorData
       */
      private void countListStatuses(Map statusMap, List statusList) {
         // Each element is cast to ServiceMonitorData, so a list holding any other type fails with
         // a ClassCastException partway through, after the earlier entries have already been
         // counted and named.
         if (statusList != null) {
            for (Iterator iterator = statusList.iterator(); iterator.hasNext();) {
               AdminServiceMonitor.ServiceMonitorData value = (AdminServiceMonitor.ServiceMonitorData) iterator.next();
               countStatus(statusMap, value);
            }
         }
      }

      /**
       * Increments the tally for the status of data, reading the previous count when one exists.
       * Because HashMap accepts a null key, an entry whose status is null is counted under null
       * rather than failing.
       */
      private static void countStatus(Map statusMap, AdminMonitor.MonitorData data) {
         AdminMonitorStatus dataStatus = data.getStatus();
         int count;

         // No entry yet means this is the first entry with that status, so counting starts at 1;
         // an existing value is always an Integer because the map is local to getStatusCounts and
         // only this method puts into it.
         if (statusMap.containsKey(dataStatus)) {
            Integer value = (Integer)statusMap.get(dataStatus);
            count = value.intValue() + 1;
         } else {
            count = 1;
         }

         // Give unnamed entries a placeholder name built from their id
         String serverName = data.getName();
         // The placeholder is written back onto the monitor data object itself, so the entries in
         // the lists keep it after the call, and later calls see a non-null name and leave it
         // alone; for example, an unnamed entry with id 7 becomes "N/A - ID=7".
         if (serverName == null) {
            serverName = "N/A - ID=" + data.getId();
            data.setName(serverName);
         }

         statusMap.put(dataStatus, Integer.valueOf(count));
      }

      public List getSamlAuthenticatorStatus() {
         return samlAuthenticatorStatus;
      }

      public void setSamlAuthenticatorStatus(List samlAuthenticatorStatus) {
         this.samlAuthenticatorStatus = samlAuthenticatorStatus;
      }
   }

   /**
    * Plain record for one datastore row; capacity, freeSpace and potentialSpaceNeeded default to
    * 0, and nothing here relates them, so freeSpace is never checked against capacity.
    */
   public static class DatastoreUsage {

      private String name;
      private long capacity;
      private long freeSpace;
      private long potentialSpaceNeeded;
      private AdminVcMonitor.VcServiceData status;
      private String path;
      private String vcServerName;

      public String getName() {
         return name;
      }

      public void setName(String name) {
         this.name = name;
      }

      public long getCapacity() {
         return capacity;
      }

      public void setCapacity(long capacity) {
         this.capacity = capacity;
      }

      public long getFreeSpace() {
         return freeSpace;
      }

      public void setFreeSpace(long freeSpace) {
         this.freeSpace = freeSpace;
      }

      public long getPotentialSpaceNeeded() {
         return potentialSpaceNeeded;
      }

      public void setPotentialSpaceNeeded(long potentialSpaceNeeded) {
         this.potentialSpaceNeeded = potentialSpaceNeeded;
      }

      public AdminVcMonitor.VcServiceData getStatus() {
         return status;
      }

      public void setStatus(AdminVcMonitor.VcServiceData status) {
         this.status = status;
      }

      public String getPath() {
         return path;
      }

      public void setPath(String path) {
         this.path = path;
      }

      public String getVcServerName() {
         return vcServerName;
      }

      public void setVcServerName(String vcServerName) {
         this.vcServerName = vcServerName;
      }
   }

}
