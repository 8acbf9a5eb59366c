/*
 * Holds the dashboard row for one transfer server: identity, status, version, transfer count,
 * image repository, storage figures and a message. It has no logic; each accessor reads or writes
 * one field.
 */
package com.vmware.vdi.admin.ui.common;

public class DashboardTransferDataBean {
   private String id;
   private String name;
   private String status;
   private String version;
   /**
    * Primitive int, so a bean with no count set reports 0 transfers.
    */
   private int transferCount;
   private String imageRepository;
   /**
    * The three storage figures are primitive longs set independently, so unset ones read as 0.
    * Nothing checks that used plus free equals capacity or computes one figure from the others, so
    * they agree only if the caller sets them that way.
    */
   private long storageCapacity;
   private long storageUsedSpace;
   private long storageFreeSpace;
   private String message;

   public String getId() {
      return this.id;
   }

   public void setId(String id) {
      this.id = id;
   }

   public String getName() {
      return this.name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public String getStatus() {
      return this.status;
   }

   public void setStatus(String status) {
      this.status = status;
   }

   public String getVersion() {
      return this.version;
   }

   public void setVersion(String version) {
      this.version = version;
   }

   public int getTransferCount() {
      return this.transferCount;
   }

   public void setTransferCount(int transferCount) {
      this.transferCount = transferCount;
   }

   public String getImageRepository() {
      return this.imageRepository;
   }

   public void setImageRepository(String imageRepository) {
      this.imageRepository = imageRepository;
   }

   public long getStorageCapacity() {
      return this.storageCapacity;
   }

   public void setStorageCapacity(long storageCapacity) {
      this.storageCapacity = storageCapacity;
   }

   public long getStorageUsedSpace() {
      return this.storageUsedSpace;
   }

   public void setStorageUsedSpace(long storageUsedSpace) {
      this.storageUsedSpace = storageUsedSpace;
   }

   public long getStorageFreeSpace() {
      return this.storageFreeSpace;
   }

   public void setStorageFreeSpace(long storageFreeSpace) {
      this.storageFreeSpace = storageFreeSpace;
   }

   public String getMessage() {
      return this.message;
   }

   public void setMessage(String message) {
      this.message = message;
   }
}
