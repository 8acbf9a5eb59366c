/*
 * Holds one running publish: its package, kind and transfer server are fixed at construction,
 * while a progress value can change as others read it.
 */
package com.vmware.vdi.transfer.controller;

/**
 * A package being published to the image repository by one transfer server, with its progress.
 */
public class ActivePublishTracker {

   private final String packageGuid;
   private final boolean diskBased;
   private final String transferServerId;
   /**
    * Volatile, so a progress update written by one thread is seen by readers without locking; it
    * starts at 0.
    */
   private volatile int percentCompleted;

   public ActivePublishTracker(String packageGuid, boolean diskBased, String transferServerId) {
      this.packageGuid = packageGuid;
      this.diskBased = diskBased;
      this.transferServerId = transferServerId;
   }

   public String getPackageGuid() {
      return packageGuid;
   }

   public boolean isDiskBased() {
      return diskBased;
   }

   public String getTransferServerId() {
      return transferServerId;
   }

   public int getPercentCompleted() {
      return percentCompleted;
   }

   public void setPercentCompleted(int percentCompleted) {
      // Clamps the value into 0..100: 130 becomes 100, and -5 becomes 0.
      this.percentCompleted = Math.max(0, Math.min(100, percentCompleted));
   }
}
