/*
 * Reads a desktop pool's settings from its directory attributes through the TrackedItem helpers:
 * the first value of a case-insensitive attribute name, with a default when it is missing or
 * unparseable. Most pool flags come from the pae-ServerPoolFlags "name=value" pairs, which are
 * re-parsed on every call. The pool's machines are fetched from the DesktopTracker singleton by
 * this pool's normalized DN; getVms narrows them to VmInformation, and getReclamationStats totals
 * over those VMs. A caller whose lockForRead returns true must later call releaseReadLock exactly
 * once.
 */
package com.vmware.vdi.desktoptracker;

import com.vmware.vdi.logger.Logger;

import com.vmware.vdi.adamwrapper.objects.SVIDataStoreSpec;
import com.vmware.vdi.adamwrapper.objects.SVIPersistentDiskSpec;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A desktop pool the tracker holds: its directory entry (object class pae-ServerPool under
 * OU=Server Groups). Readers that walk the pool's machines take the read lock first.
 */
public class PoolInformation extends TrackedItem {

   /**
    * Used only to warn when a thread is interrupted while waiting in lockForRead.
    */
   private static final Logger log = Logger.getLogger(PoolInformation.class);

   /**
    * How long lockForRead waits for a writer to finish.
    */
   private static final long READ_LOCK_WAIT_SECONDS = 10;

   /**
    * Keys inside pae-ServerPoolFlags. Their values go through Boolean.parseBoolean, so only "true"
    * in any case reads as true. Unlike getBoolean, "1" reads as false here.
    */
   private static final String FLAG_CLOUD_MANAGED = "cloudManaged";
   private static final String FLAG_COLLABORATION_ENABLED = "collaborationEnabled";

   private static final String FLAG_GRID_ENABLED = "gridEnabled";
   private static final String FLAG_TPS_SCOPE = "tpsScope";

   /**
    * 1024 cubed is 1073741824 bytes. getReclamationStats divides the byte total by this to report
    * GB.
    */
   private static final long BYTES_PER_GB = 1024L * 1024L * 1024L;

   /**
    * Transparent page sharing scope, pool flag tpsScope (matched ignoring case).
    */
   public enum TpsScope {
      VM, DESKTOP, POD, GLOBAL
   }

   /**
    * Space reclaimed on the pool's machines since a point in time.
    */
   public static class SpaceReclamationStats {
      /**
       * How many machines counted toward the total, not how many the pool holds.
       */
      private final int numReclaimed;
      private final double totalSpaceReclaimedGB;

      SpaceReclamationStats(int numReclaimed, double totalSpaceReclaimedGB) {
         this.numReclaimed = numReclaimed;
         this.totalSpaceReclaimedGB = totalSpaceReclaimedGB;
      }

      public int getNumReclaimed() {
         return numReclaimed;
      }

      public double getTotalSpaceReclaimedGB() {
         return totalSpaceReclaimedGB;
      }
   }

   /**
    * The lock is reentrant, so a thread may take the read lock again while it holds it. Each
    * successful take needs its own releaseReadLock.
    */
   private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

   PoolInformation(String dn, Map<String, List<String>> attributes) {
      super(dn, attributes);
   }

   /**
    * Returns true only if the read lock was acquired within READ_LOCK_WAIT_SECONDS. It returns
    * false on timeout or interruption, and then the caller must not release the lock. Unlocking a
    * read lock the thread does not hold throws IllegalMonitorStateException.
    */
   public boolean lockForRead() {
      try {
         return lock.readLock().tryLock(READ_LOCK_WAIT_SECONDS, TimeUnit.SECONDS);
      } catch (InterruptedException e) {
         // tryLock clears the interrupt status when it throws, so setting it again lets code
         // further up the stack still see the interruption.
         Thread.currentThread().interrupt();
         log.warn("Interrupted waiting for read lock on pool " + getNormalizedItemDn());
         return false;
      }
   }

   public void releaseReadLock() {
      // Call once for each lockForRead that returned true.
      lock.readLock().unlock();
   }

   /**
    * The pool's id, its CN.
    */
   public String getName() {
      // Uses the cn attribute if present, otherwise the value of the DN's first RDN.
      return getCn();
   }

   public String getDisplayName() {
      return getString("pae-DisplayName", getCn());
   }

   public String getDesktopPoolObjectGUID() {
      return getObjectGuid();
   }

   public boolean isDisabled() {
      return getBoolean("pae-Disabled", false);
   }

   public PoolType getPoolType() {
      // fromCode trims the stored value and compares it with each type's code.
      return PoolType.fromCode(getString("pae-ServerPoolType"));
   }

   public List<String> getMemberDns() {
      // A fresh copy on each call, and empty rather than null when the attribute is absent, so
      // callers may modify it.
      return getStrings("pae-MemberDN");
   }

   public boolean getMultiSessionAllowed() {
      return getBoolean("pae-MultiSessionAllowed", false);
   }

   /**
    * The pool's session limit per RDS host as stored (pae-OptMaximumSessions); null when not set.
    */
   public String getRdsMaxSessions() {
      // Returned raw with no parsing, so a non-numeric value passes through unchanged.
      return getString("pae-OptMaximumSessions");
   }

   public String getPostProvisionState() {
      return getString("pae-ServerPoolPostProvisioningState");
   }

   public int getVmHeadroomCount() {
      // Each of these counts reads 0 when the attribute is missing or is not an integer.
      return getInt("pae-VmHeadroomCount", 0);
   }

   public int getVmMaximumCount() {
      return getInt("pae-VmMaximumCount", 0);
   }

   public int getVmMinimumCount() {
      return getInt("pae-VmMinimumCount", 0);
   }

   public boolean getMarkedForDelete() {
      return getBoolean("pae-MarkedForDelete", false);
   }

   public String getVmFolder() {
      return getString("pae-VmPath");
   }

   public String getVmPowerPolicy() {
      return getString("pae-VmPowerPolicy");
   }

   public String getVmDeletePolicy() {
      return getString("pae-VmDeletePolicy");
   }

   public String getVmTemplateName() {
      return getString("pae-VmTemplateName");
   }

   /**
    * The virtualization manager's DN, "" when the pool has none.
    */
   public String getVmVCDN() {
      return getString("pae-VCDN", "");
   }

   public String getVmResourcePool() {
      return getString("pae-VmResourcePool");
   }

   /**
    * The last provisioning error.
    */
   public String getErrors() {
      // Reads the same attribute as getVmProvError.
      return getString("pae-VmProvError");
   }

   public boolean isProvisioningSuspendedOnErrorEnabled() {
      return getBoolean("pae-VmProvSuspendOnError", false);
   }

   public Map<String, String> getServerPoolFlagsMap() {
      // Builds a new map on each call. Values after the first "=" are kept whole, so "a=b=c" maps
      // "a" to "b=c". A repeated name keeps its last value.
      return getNameValuePairs("pae-ServerPoolFlags");
   }

   public boolean isCloudManaged() {
      // A missing flag gives null, and parseBoolean(null) is false.
      return Boolean.parseBoolean(getServerPoolFlagsMap().get(FLAG_CLOUD_MANAGED));
   }

   public boolean isCollaborationEnabled() {
      return Boolean.parseBoolean(getServerPoolFlagsMap().get(FLAG_COLLABORATION_ENABLED));
   }

   /**
    * The machines the tracker holds in this pool.
    */
   public Set<MachineInformation> getMachines() {
      // Looking up by the normalized DN means a difference in case or spacing around separators
      // still matches the same pool.
      return DesktopTracker.getInstance().getMachinesInPool(getNormalizedItemDn());
   }

   /**
    * The managed machines the tracker holds in this pool.
    */
   public Set<VmInformation> getVms() {
      // A new set on each call. Machines that are not VmInformation, such as
      // UnManagedMachineInformation, are left out.
      Set<VmInformation> vms = new HashSet<VmInformation>();
      for (MachineInformation machine : getMachines()) {
         if (machine instanceof VmInformation) {
            vms.add((VmInformation) machine);
         }
      }
      return vms;
   }

   public String getAdminFolderDN() {
      return getString("pae-AdminFolderDN");
   }

   public int getAutoLogOffTime() {
      return getInt("pae-OptDisconnectLimitTimeout", 0);
   }

   public boolean getUserResetAllowed() {
      return getBoolean("pae-UserResetAllowed", false);
   }

   public String getVmDnsSuffix() {
      return getString("pae-VmDnsSuffix");
   }

   public String getVmNamePrefix() {
      return getString("pae-VmNamePrefix");
   }

   /** The persistent (user data) disk specs of the image-composer pool. */
   public List<SVIPersistentDiskSpec> getSviPersistentDiskSpecs() {
      // One spec is parsed per attribute value, in stored order. The list is empty when the
      // attribute is absent.
      List<SVIPersistentDiskSpec> specs = new ArrayList<SVIPersistentDiskSpec>();
      for (String spec : getStrings("pae-SVIVmPersistentDiskSpec")) {
         specs.add(new SVIPersistentDiskSpec(spec));
      }
      return specs;
   }

   /** The datastore specs of the image-composer pool. */
   public List<SVIDataStoreSpec> getSviDatastoreSpecs() {
      List<SVIDataStoreSpec> specs = new ArrayList<SVIDataStoreSpec>();
      for (String spec : getStrings("pae-SVIVmDatastore")) {
         specs.add(new SVIDataStoreSpec(spec));
      }
      return specs;
   }

   /** The network labels the pool assigns (pae-VMNetworkLabelAttributes). */
   public NetworkLabelAssigner getNetworkLabelAssigner() {
      // A new assigner is built on each call from the current values. It groups the specs by NIC
      // name and sorts each group, so callers should keep the instance rather than call this
      // repeatedly.
      return new NetworkLabelAssigner(getStrings("pae-VMNetworkLabelAttributes"));
   }

   public List<String> getVmDatastores() {
      return getStrings("pae-VmDatastore");
   }

   public String getVmTemplateCustomizationSpec() {
      return getString("pae-VmTemplateCustomizeSpec");
   }

   public boolean isProvisioningEnabled() {
      return getBoolean("pae-VmProvEnabled", false);
   }

   public String getVmProvError() {
      return getString("pae-VmProvError");
   }

   public long getVmProvErrorTime() {
      // 0 when the attribute is absent or not a number.
      return getLong("pae-VmProvErrorTime", 0);
   }

   public boolean isStartClonedVMs() {
      return getBoolean("pae-VmStartClone", false);
   }

   public boolean getVmPoolCalculatedValues() {
      return getBoolean("pae-VmPoolCalculatedValues", false);
   }

   public String getSviVmParentVM() {
      return getString("pae-SVIVmParentVM");
   }

   public String getSviVmSnapshot() {
      return getString("pae-SVIVmSnapshot");
   }

   public String getSviVmSnapshotMOID() {
      return getString("pae-SVIVmSnapshotMOID");
   }

   public String getSviVmDeploymentGroup() {
      return getString("pae-SVIVmDeploymentGroup");
   }

   /**
    * The deployment groups in use (pae-SVIVmDeploymentGroupsInUse).
    */
   public List<String> getSviGroups() {
      return getStrings("pae-SVIVmDeploymentGroupsInUse");
   }

   public String getSviVmRefreshPolicy() {
      return getString("pae-SVIVmRefreshPolicy");
   }

   public boolean isAssignAtFirstLogonAllowed() {
      return getBoolean("pae-ServerPoolAssignOnFirstLogon", false);
   }

   public Map<String, String> getExtraConfig() {
      return getNameValuePairs("pae-VirtualCenterExtraConfig");
   }

   /**
    * Native (array) snapshots in use: pae-UseNativeSnapshot.
    */
   public boolean isVaaiEnabled() {
      return getBoolean("pae-UseNativeSnapshot", false);
   }

   public boolean isCbrcEnabled() {
      return getBoolean("pae-CBRCEnable", false);
   }

   public int getCbrcCacheRefreshInterval() {
      // Defaults to 10080 when the attribute is missing or not an integer.
      return getInt("pae-CBRCCacheRefreshInterval", 10080);
   }

   public List<String> getRawBlackouts() {
      return getStrings("pae-CBRCCacheRefreshBlackout");
   }

   public List<String> getCbrcCachedDiskTypesAsList() {
      return getStrings("pae-CBRCCachedDiskTypes");
   }

   public boolean isSeSparseFormatEnabled() {
      return getBoolean("pae-UseSeSparseFormat", false);
   }

   public long getSeSparseThreshold() {
      return getLong("pae-SeSparseThreshold", 0);
   }

   public int getSviRollingRefitMinReadyVM() {
      return getInt("pae-SVIRollingRefitMinReadyVM", 0);
   }

   public boolean isUseVSAN() {
      return getBoolean("pae-UseVSAN", false);
   }

   public boolean getMirageOverrideURL() {
      return getBoolean("pae-MirageOverrideURL", false);
   }

   public String getMirageServerURL() {
      return getString("pae-MirageServerURL");
   }

   public boolean isGRIDEnabled() {
      return Boolean.parseBoolean(getServerPoolFlagsMap().get(FLAG_GRID_ENABLED));
   }

   /**
    * The pool flag tpsScope; missing or unknown reads as VM.
    */
   public TpsScope getTpsScope() {
      // The value is trimmed before matching, so " Pod " gives POD.
      String value = getServerPoolFlagsMap().get(FLAG_TPS_SCOPE);
      if (value != null) {
         for (TpsScope scope : TpsScope.values()) {
            if (scope.name().equalsIgnoreCase(value.trim())) {
               return scope;
            }
         }
      }
      // Reached both when the flag is missing and when it names no constant.
      return TpsScope.VM;
   }

   /**
    * Machines of this pool whose last space reclamation is at or after startTime (milliseconds),
    * and the space they freed; null when there are none.
    */
   public SpaceReclamationStats getReclamationStats(long startTime) {
      // Example: two VMs report last reclamation times at or after startTime with 1073741824 and
      // 536870912 bytes, so count is 2 and bytes is 1610612736. That gives 1.5 GB.
      int count = 0;
      long bytes = 0;
      for (VmInformation vm : getVms()) {
         // Null when the VM's attribute is absent or unparseable, so such VMs are skipped.
         Date last = vm.getLastSpaceReclamationTime();
         if (last != null && last.getTime() >= startTime) {
            count++;
            // The sum is kept in a long, in bytes, and converted to GB only once at the end.
            bytes += vm.getLastSpaceReclamationAmount();
         }
      }
      // Returns null rather than zero stats when no VM qualified, so callers must check for null.
      // The cast makes the division floating point, which keeps fractional GB.
      return count == 0 ? null : new SpaceReclamationStats(count, (double) bytes / BYTES_PER_GB);
   }
}
