/*
 * Abstract base for monitors: subclasses supply initialize, register, unregister and onDataChange
 * handling. Pending MonitorData items sit in a lock-free queue. processDataChanges drains that
 * queue in FIFO order, passing each item to onDataChange. It is final, so draining always goes
 * through this loop. MonitorData records a time, id, name and a status that starts as GRAY.
 */
package com.vmware.vdi.admin.be.monitor;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.Date;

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

   public abstract void onDataChange(AdminMonitor.MonitorData md);

   /**
    * ConcurrentLinkedQueue lets items be offered from other threads while one thread drains it,
    * without locking.
    */
   private ConcurrentLinkedQueue pendingDataChanges = new ConcurrentLinkedQueue();

   protected AdminMonitor() {

   }

   /**
    * Polls until the queue returns null, so items added while draining are handled in the same
    * call. If onDataChange throws, the rest stay queued for the next call.
    */
   public final void processDataChanges() {
      AdminMonitor.MonitorData md = (AdminMonitor.MonitorData) this.pendingDataChanges.poll();
      while (md != null) {
         this.onDataChange(md);
         md = (AdminMonitor.MonitorData) this.pendingDataChanges.poll();
      }
   }

   public static class MonitorData {

   	private Date time;

   	private String id;

   	private String name;

   	/**
   	 * Stays GRAY until a status is set.
   	 */
   	private AdminMonitorStatus status = AdminMonitorStatus.GRAY;

       public Date getTime() {
           return time;
       }

       public void setTime(Date time) {
           this.time = time;
       }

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

       public AdminMonitorStatus getStatus() {
           return status;
       }

       public void setStatus(AdminMonitorStatus status) {
           this.status = status;
       }

   }
}
