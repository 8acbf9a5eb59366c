package com.vmware.vdi.admin.be.common;

import com.vmware.vdi.adamwrapper.objects.VsanPolicySpec;

/**
 * How many times over a virtual SAN datastore stores what a clone writes. A virtual SAN keeps
 * hostFailuresToTolerate + 1 copies of each object, so each factor is the number of failures the
 * disks' policy tolerates plus one; an ordinary datastore (0 failures) stores everything once.
 */
public class VsanDatastoreCost {

   /**
    * Failures tolerated by the storage policy a virtual SAN applies when the admin names none.
    */
   static final int DEFAULT_POLICY_FAILURES_TO_TOLERATE = 1;

   /**
    * Each field holds a count of tolerated failures, not a factor; the getters add the one extra
    * copy.
    */
   private final int fullCloneFailures;
   private final int osFailures;
   private final int replicaFailures;
   private final int userDataFailures;

   /**
    * Cost for full clones, whose disks all follow one policy.
    */
   public VsanDatastoreCost(int failuresToTolerate) {
      // One policy for all disks, so the OS, replica and user data counts are the same.
      this(failuresToTolerate, failuresToTolerate, failuresToTolerate);
   }

   /**
    * Cost for linked clones: OS disks, replicas and user data disks each with their policy.
    */
   public VsanDatastoreCost(int osFailuresToTolerate, int replicaFailuresToTolerate,
         int userDataFailuresToTolerate) {
      // A linked clone cost still answers getFullCloneFactor, with the OS disks' count.
      this.fullCloneFailures = osFailuresToTolerate;
      this.osFailures = osFailuresToTolerate;
      this.replicaFailures = replicaFailuresToTolerate;
      this.userDataFailures = userDataFailuresToTolerate;
   }

   /**
    * Full clones on a virtual SAN of the manager vcDn: with the admin's storage policy (a
    * {@link VsanPolicySpec} as the pool sets it) or, without one, the virtual SAN's default
    * policy.
    */
   public static VsanDatastoreCost getVsanCostForFullClone(String vcDn, Boolean useVsanPolicy) {
      if (Boolean.TRUE.equals(useVsanPolicy)) {
         return new VsanDatastoreCost(new VsanPolicySpec().getHostFailuresToTolerate());
      }
      return new VsanDatastoreCost(DEFAULT_POLICY_FAILURES_TO_TOLERATE);
   }

   /**
    * Linked clones on a virtual SAN of the manager vcDn. With advanced settings each disk kind
    * follows the admin's policy spec; otherwise all follow the virtual SAN's default policy.
    */
   public static VsanDatastoreCost getVsanCostForLinkedClone(String vcDn,
         boolean advancedSettings) {
      if (advancedSettings) {
         int failures = new VsanPolicySpec().getHostFailuresToTolerate();
         return new VsanDatastoreCost(failures, failures, failures);
      }
      // Without advanced settings every disk kind tolerates 1 failure, so each factor is 2.
      int failures = DEFAULT_POLICY_FAILURES_TO_TOLERATE;
      return new VsanDatastoreCost(failures, failures, failures);
   }

   /**
    * Example: with 1 failure tolerated, a clone writing 40 GB takes 40 × 2 = 80 GB of the
    * datastore.
    */
   public double getFullCloneFactor() {
      return fullCloneFailures + 1;
   }

   public double getOsFactor() {
      return osFailures + 1;
   }

   public double getReplicaFactor() {
      return replicaFailures + 1;
   }

   public double getUserDataFactor() {
      return userDataFailures + 1;
   }
}
