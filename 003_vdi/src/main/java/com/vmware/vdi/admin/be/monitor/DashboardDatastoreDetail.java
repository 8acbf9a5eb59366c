/*
 * Carries the detail behind one datastore on the monitoring dashboard: a
 * DashboardSummary.DatastoreUsage record, the VC it belongs to, and a list of per-pool figures.
 * PoolUsage groups a desktop pool with its used and potentially needed space, its datastore spec
 * and a list of datastores. PoolDatastoreDetail pairs a datastore name with its free space. All
 * three classes only hold values that callers set; nothing here computes or checks them.
 */
package com.vmware.vdi.admin.be.monitor;

import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.SVIDataStoreSpec;
import com.vmware.vdi.adamwrapper.objects.VC;

import java.util.ArrayList;
import java.util.List;

/**
 * A summary of datastore utilization information.
 */
public class DashboardDatastoreDetail extends AdminServiceDetail {

   private DashboardSummary.DatastoreUsage usage;
   /**
    * Raw List stored by reference exactly as given; nothing here enforces its element type, so
    * readers must cast each element.
    */
   private List poolUsage;
   private VC vc;

   public DashboardSummary.DatastoreUsage getUsage() {
      return usage;
   }

   public void setUsage(DashboardSummary.DatastoreUsage usage) {
      this.usage = usage;
   }

   public List getPoolUsage() {
      return poolUsage;
   }

   public void setPoolUsage(List poolUsage) {
      this.poolUsage = poolUsage;
   }

   public VC getVc() {
      return vc;
   }

   public void setVc(VC vc) {
      this.vc = vc;
   }

   public static class PoolDatastoreDetail {

      private String datastoreName = null;
      private long freeSpace = 0;

      public String getDatastoreName() {
         return datastoreName;
      }

      public void setDatastoreName(String datastoreName) {
         this.datastoreName = datastoreName;
      }

      public long getFreeSpace() {
         return freeSpace;
      }

      public void setFreeSpace(long freeSpace) {
         this.freeSpace = freeSpace;
      }
   }

   public static class PoolUsage {

      private DesktopPool pool = null;
      private long usedSpace = 0;
      private long potentialSpaceNeeded = 0;
      /**
       * Starts as an empty ArrayList, so a fresh PoolUsage can be filled without calling
       * setDatastores first; setDatastores replaces the reference, and passing null makes
       * getDatastores return null.
       */
      private List datastores = new ArrayList();
      private SVIDataStoreSpec spec = null;

      public DesktopPool getPool() {
         return pool;
      }

      public void setPool(DesktopPool pool) {
         this.pool = pool;
      }

      public long getUsedSpace() {
         return usedSpace;
      }

      public void setUsedSpace(long usedSpace) {
         this.usedSpace = usedSpace;
      }

      public long getPotentialSpaceNeeded() {
         return potentialSpaceNeeded;
      }

      public void setPotentialSpaceNeeded(long potentialSpaceNeeded) {
         this.potentialSpaceNeeded = potentialSpaceNeeded;
      }

      public List getDatastores() {
         return datastores;
      }

      public void setDatastores(List datastores) {
         this.datastores = datastores;
      }

      public SVIDataStoreSpec getSpec() {
         return spec;
      }

      public void setSpec(SVIDataStoreSpec spec) {
         this.spec = spec;
      }
   }
}
