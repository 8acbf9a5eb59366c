/*
 * Adapts an SviTask for display: most getters forward to the wrapped task, while the schedule time
 * and description are rendered as localized text. toString chooses a message key from the task's
 * policy and operation type. It fills the message with the VM count, disk, VM or image names and
 * the formatted schedule time, then appends cancelling and halted suffixes. The setters have empty
 * bodies, so any value written through them is discarded and the task remains the only source of
 * data.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.adamwrapper.objects.SVIConstants.SviOperation;
import com.vmware.vdi.adamwrapper.objects.SVIConstants.SviOperationPolicy;
import com.vmware.vdi.admin.be.SVIManager.SviTask;

import java.text.DateFormat;

/**
 * This class is used for UI to display the SVITask.
 */

public class SVITaskWrapper {

   public SVITaskWrapper(SviTask task) {
      this.task = task;
   }

   @Override
   public boolean equals(Object obj) {
      return this.task.equals(obj);
   }

   public String getPendingSnapshotPath() {
      return task.getPendingSnapshotPath();
   }

   public String getPendingVMPath() {
      return task.getPendingVMPath();
   }

   public SviOperationPolicy getPolicy() {
      return task.getPolicy();
   }

   /**
    * Uses the default locale's medium date and short time format; a null schedule time gives an
    * empty string.
    */
   public String getScheduleTime() {
      final DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
            DateFormat.SHORT);
      return (SVITaskWrapper.this.task.getScheduleTime() != null) ? df
            .format(SVITaskWrapper.this.task.getScheduleTime()) : "";
   }

   public void setScheduleTime(String s) {
   }

   public String getTaskId() {
      return task.getTaskId();
   }

   public void setTaskId(String s) {
   }

   public SviOperation getType() {
      return task.getType();
   }

   public void setType(SviOperation s) {
   }

   public int getVmCount() {
      return task.getVmCount();
   }

   public void setVmCount(int s) {
   }

   public int getVmFaultedCount() {
      return task.getVmFaultedCount();
   }

   public void setVmFaultedCount(int s) {
   }

   public int getVmHoldingCount() {
      return task.getVmHoldingCount();
   }

   public void setVmHoldingCount(int s) {
   }

   /**
    * Returns the same text as toString, so the description always reflects the task's current
    * state.
    */
   public String getDescription() {
      return toString();
   }

   public void setDescription(String s) {
   }

   @Override
   public String toString() {
      String s = "";
      SviOperation type = SVITaskWrapper.this.task.getType();
      final DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
            DateFormat.SHORT);

      String scheduleTimeText = (SVITaskWrapper.this.task.getScheduleTime() != null) ? df
            .format(SVITaskWrapper.this.task.getScheduleTime())
            : "";
      // Any policy other than immediate, null included, takes the next-logoff branch. That branch
      // handles only rebalance, refresh and resync, so the disk attach, detach and replace types
      // leave s empty there.
      if (SviOperationPolicy.immediate.equals(SVITaskWrapper.this.task
            .getPolicy())) {
         if (type == SviOperation.rebalance) {
            s = Util.getString("RebalanceTask",
                  SVITaskWrapper.this.task.getVmCount(), scheduleTimeText);
         } else if (type == SviOperation.refresh) {
            s = Util.getString("RefreshTask", SVITaskWrapper.this.task
                  .getVmCount(), scheduleTimeText);
         } else if (type == SviOperation.resync) {

            s = Util.getString("ResyncTask", SVITaskWrapper.this.task
                  .getVmCount(), SVITaskWrapper.this.task
                  .getPendingImageAndSnapshot(), scheduleTimeText);
         } else if (type == SviOperation.attachUdd) {
            s = Util.getString("AttachUDDTask", SVITaskWrapper.this.task
                  .getDataDiskName(), SVITaskWrapper.this.task
                  .getVMDisplayName(), scheduleTimeText);
         } else if (type == SviOperation.detachUdd) {
            s = Util.getString("DetachUDDTask", SVITaskWrapper.this.task
                  .getDataDiskName(), SVITaskWrapper.this.task
                  .getVMDisplayName(), scheduleTimeText);
         } else if (type == SviOperation.replaceUdd) {
            // The replace message takes the VM name before the disk name, the reverse of the
            // attach and detach messages.
            s = Util.getString("ReplaceUDDTask", SVITaskWrapper.this.task
                  .getVMDisplayName(), SVITaskWrapper.this.task
                  .getDataDiskName(), scheduleTimeText);
         }
      } else {
         if (type == SviOperation.rebalance) {
            s = Util.getString("RebalanceTaskNextLogoff", SVITaskWrapper.this.task
                  .getVmCount(), scheduleTimeText);
         } else if (type == SviOperation.refresh) {
            s = Util.getString("RefreshTaskNextLogoff", SVITaskWrapper.this.task
                  .getVmCount(), scheduleTimeText);
         } else if (type == SviOperation.resync) {

            s = Util.getString("ResyncTaskNextLogoff", SVITaskWrapper.this.task
                  .getVmCount(), SVITaskWrapper.this.task
               .getPendingImageAndSnapshot(), scheduleTimeText);
         }
      }
      // The suffixes are appended after the message, so a task that is both cancelling and halted
      // ends with both, cancelling first. An empty message makes the result start with " - ".
      if(SVITaskWrapper.this.task.isCancelPending()) {
         s = s + " - ";
         s = s + Util.getString("CancellingTask");
      }
      if(SVITaskWrapper.this.task.isHalted()) {
         s = s + " - ";
         s = s + Util.getString("HaltedTask", SVITaskWrapper.this.task.getFaultedVM());
      }

      return s;
   }

   /**
    * Assigned only by the constructor; every getter and toString reads through it.
    */
   private SviTask task;
}
