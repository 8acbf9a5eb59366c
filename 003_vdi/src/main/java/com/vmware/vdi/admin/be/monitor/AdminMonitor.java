package com.vmware.vdi.admin.be.monitor;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 *
 * @remarks
 * Base class for all the monitors.
 *
 */

public abstract class AdminMonitor {

   public abstract void initialize();

   public abstract void register();

   public abstract void unregister();

   public abstract void onDataChange(AdminMonitor$MonitorData md);

   /**
    * Thread-safe queue, so changes can be queued from other threads while the monitor thread
    * drains them.
    */
   private ConcurrentLinkedQueue pendingDataChanges = new ConcurrentLinkedQueue();

   protected AdminMonitor() {

   }

   /**
    * Drains every queued change in FIFO order, handing each to onDataChange, until the queue is
    * empty; changes queued during the loop are also handled.
    */
   public final void processDataChanges() {
      AdminMonitor$MonitorData md = (AdminMonitor$MonitorData) this.pendingDataChanges.poll();
      while (md != null) {
         this.onDataChange(md);
         md = (AdminMonitor$MonitorData) this.pendingDataChanges.poll();
      }
   }
}
