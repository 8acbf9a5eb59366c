/*
 * Holds monitoring values for a transfer server on top of the admin service detail: the server
 * object, a transfer count, an image repository string, and storage capacity and used space. It
 * has only getters and setters, with no validation.
 */
package com.vmware.vdi.admin.be.monitor;

import com.vmware.vdi.adamwrapper.objects.TransferServer;

public class TransferServerDetail extends AdminServiceDetail {
   private TransferServer transfer;
   private int transferCount;
   private String imageRepository;
   /**
    * Capacity and used space are independent longs; nothing here checks that used space stays
    * within capacity.
    */
   private long storageCapacity;
   private long storageUsedSpace;

   public TransferServer getTransfer() {
      return transfer;
   }

   public void setTransfer(TransferServer transfer) {
      this.transfer = transfer;
   }

   public int getTransferCount() {
      return transferCount;
   }

   public void setTransferCount(int transferCount) {
      this.transferCount = transferCount;
   }

   public String getImageRepository() {
      return imageRepository;
   }

   public void setImageRepository(String imageRepository) {
      this.imageRepository = imageRepository;
   }

   public long getStorageCapacity() {
      return storageCapacity;
   }

   public void setStorageCapacity(long storageCapacity) {
      this.storageCapacity = storageCapacity;
   }

   public long getStorageUsedSpace() {
      return storageUsedSpace;
   }

   public void setStorageUsedSpace(long storageUsedSpace) {
      this.storageUsedSpace = storageUsedSpace;
   }
}
