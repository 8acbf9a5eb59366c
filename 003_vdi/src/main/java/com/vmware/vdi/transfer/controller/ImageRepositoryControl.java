package com.vmware.vdi.transfer.controller;

/**
 * One request on the image repository: the package it is about, the operation, and, once done,
 * its result.
 */
public class ImageRepositoryControl {

   public enum RepoOperation {
      PUBLISH_DISKS,
      DELETE,
      CANCEL
   }

   /** What a disk publish needs besides the package. */
   public static class PublishDiskFilesParams {
      /** Only update an existing package's files. */
      public boolean updateOnly;
      /** DN of the pool whose base disks are published. */
      public String poolDn;
      public boolean doCompression;
      /** Largest piece a disk file is split into, in bytes (Long.MAX_VALUE: no split). */
      public long splitLimit = Long.MAX_VALUE;
   }

   private final String packageGuid;
   private final RepoOperation operation;
   private final boolean diskBased;
   private String packageChainGUID;
   /**
    * Always present, so callers fill its fields instead of replacing it.
    */
   private final PublishDiskFilesParams publishDiskFilesParams = new PublishDiskFilesParams();
   private TransferServerStatus result;

   public ImageRepositoryControl(String packageGuid, RepoOperation operation, boolean diskBased) {
      this.packageGuid = packageGuid;
      this.operation = operation;
      this.diskBased = diskBased;
   }

   public String getPackageGuid() {
      return packageGuid;
   }

   public RepoOperation getOperation() {
      return operation;
   }

   public boolean isDiskBased() {
      return diskBased;
   }

   public String getPackageChainGUID() {
      return packageChainGUID;
   }

   public void setPackageChainGUID(String packageChainGUID) {
      this.packageChainGUID = packageChainGUID;
   }

   public PublishDiskFilesParams getPublishDiskFilesParams() {
      return publishDiskFilesParams;
   }

   /** The result; before the operation ran, a FAILURE saying so. */
   public TransferServerStatus getResult() {
      // A new FAILURE is built on each call and never stored, so setResult still sees the result
      // as unset.
      if (result == null) {
         return new TransferServerStatus(TransferServerStatus.StatusCode.FAILURE,
            operation + " of package " + packageGuid + " has not run");
      }
      return result;
   }

   public void setResult(TransferServerStatus result) {
      this.result = result;
   }
}
