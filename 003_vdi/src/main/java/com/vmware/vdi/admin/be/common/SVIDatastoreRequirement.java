package com.vmware.vdi.admin.be.common;

import java.io.Serializable;

/**
 * The datastore space a linked-clone pool needs, for its OS disks and for its user data disks.
 */
public class SVIDatastoreRequirement implements Serializable {

   private static final long serialVersionUID = 1L;

   /**
    * Space for one kind of disk, in GB: with little growth, with medium growth, with full growth,
    * and (OS disks) the replicas of the parent.
    */
   public static class DiskSpaceRequirement implements Serializable {

      private static final long serialVersionUID = 1L;

      /**
       * Sizes are plain GB figures; no order among min, medium and max is enforced here.
       */
      private double minDiskSizeInGB;
      private double mediumDiskSizeInGB;
      private double maxDiskSizeInGB;
      /**
       * Left at 0.0 until set, like the other sizes.
       */
      private double costOfReplicasInGB;

      public double getMinDiskSizeInGB() {
         return minDiskSizeInGB;
      }

      public void setMinDiskSizeInGB(double minDiskSizeInGB) {
         this.minDiskSizeInGB = minDiskSizeInGB;
      }

      public double getMediumDiskSizeInGB() {
         return mediumDiskSizeInGB;
      }

      public void setMediumDiskSizeInGB(double mediumDiskSizeInGB) {
         this.mediumDiskSizeInGB = mediumDiskSizeInGB;
      }

      public double getMaxDiskSizeInGB() {
         return maxDiskSizeInGB;
      }

      public void setMaxDiskSizeInGB(double maxDiskSizeInGB) {
         this.maxDiskSizeInGB = maxDiskSizeInGB;
      }

      public double getCostOfReplicasInGB() {
         return costOfReplicasInGB;
      }

      public void setCostOfReplicasInGB(double costOfReplicasInGB) {
         this.costOfReplicasInGB = costOfReplicasInGB;
      }
   }

   /**
    * Both parts are final and created with the object, so the getters never return null. Callers
    * fill them through the setters.
    */
   private final DiskSpaceRequirement osData = new DiskSpaceRequirement();
   private final DiskSpaceRequirement userData = new DiskSpaceRequirement();

   public DiskSpaceRequirement getOsData() {
      return osData;
   }

   public DiskSpaceRequirement getUserData() {
      return userData;
   }
}
