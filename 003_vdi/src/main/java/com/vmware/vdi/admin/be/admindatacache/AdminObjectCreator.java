/*
 * Converts desktop-tracker information objects into admin wrapper objects: pool info becomes a
 * DesktopPool, VM info a VM, and unmanaged machine info a PM. Only the pool conversion takes the
 * info's read lock, which it holds across all reads and releases in a finally block. Coded values
 * such as pool type, policies, VM states, OS versions and PM states are translated through the
 * singleton ADAM managers. Most collections are handed over as read-only views.
 */
package com.vmware.vdi.admin.be.admindatacache;

import com.vmware.vdi.adamwrapper.adam.AdamPMManager;
import com.vmware.vdi.adamwrapper.adam.AdamPoolManager;
import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.PM;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.desktoptracker.PoolInformation;
import com.vmware.vdi.desktoptracker.UnManagedMachineInformation;
import com.vmware.vdi.desktoptracker.VmInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Helper class to create admin objects from information objects
 */
public class AdminObjectCreator {
   /**
    * Used only to log the fatal read-lock failure in createDesktopPool.
    */
   private static final Logger logger = Logger.getLogger(AdminObjectCreator.class);

   /**
    * Private so the class is used only through its static factory methods.
    */
   private AdminObjectCreator() {
   }

   /**
    * Builds a DesktopPool while holding the pool info's read lock, so every getter reads one
    * consistent state; throws IllegalStateException when the lock cannot be taken.
    */
   public static DesktopPool createDesktopPool(PoolInformation poolInfo) {
      // The lock is taken before the try block so the finally only releases a lock this call
      // actually acquired.
      if (!poolInfo.lockForRead()) {
         logger.fatal("Unable to acquire read lock on pool - " + poolInfo.getNormalizedItemDn());
         throw new IllegalStateException("Unable to acquire read lock on pool - " + poolInfo.getNormalizedItemDn());
      }
      try {
         // The pool type code is turned into its decimal string, e.g. code 3 becomes "3", because
         // the pool manager looks types up by string.
         DesktopPool.Type poolType = AdamPoolManager.getInstance().getPoolType(Integer.toString(poolInfo.getPoolType().getCode()));

         // Individual pool types are reported as their manual equivalents
         if (poolType == DesktopPool.Type.IndividualVC) {
            poolType = DesktopPool.Type.Manual;
         } else if (poolType == DesktopPool.Type.IndividualUnmanaged) {
            poolType = DesktopPool.Type.ManualUnmanagedNonPersistent;
         }

         // Flatten the map of network label lists into one sorted list
         final List networkCnLicensedNetworks = new ArrayList();
         final Map networkLabelSpecs = poolInfo.getNetworkLabelAssigner().getNetworkLabelSpecs();
         // A null spec map leaves the list empty; each map value must be a List, or the cast below
         // throws ClassCastException.
         if (networkLabelSpecs != null) {
            for (final Iterator iterator = networkLabelSpecs.values().iterator(); iterator.hasNext();) {
               final List list = (List) iterator.next();
               networkCnLicensedNetworks.addAll(list);
               // Sorting after every addAll keeps the list ordered as it grows, e.g. values [b, a]
               // then [c] give [a, b] then [a, b, c]; the elements must be mutually comparable.
               Collections.sort(networkCnLicensedNetworks);
            }
         }

         String vmVCDN = poolInfo.getVmVCDN();
         // An empty VC DN is passed on as null, so the pool object carries no blank DN.
         if (vmVCDN.isEmpty()) {
            vmVCDN = null;
         }

         // Most lists and maps go in as read-only views through the helpers below, but the SVI
         // groups are copied into a new mutable ArrayList. The TPS scope is mapped by enum
         // constant name, so valueOf throws IllegalArgumentException if DesktopPool has no
         // constant with that name.
         return new DesktopPool(poolInfo.getCn(), poolInfo.getDescription(), poolInfo.getDisplayName(),
            poolInfo.isDisabled(), poolType, toUnmodifiableList(poolInfo.getMemberDns()), poolInfo
               .getMultiSessionAllowed(), poolInfo.getUserResetAllowed(), poolInfo.getAutoLogOffTime(), vmVCDN,
            poolInfo.getVmMinimumCount(), poolInfo.getVmMaximumCount(), poolInfo.getVmHeadroomCount(),
            AdamPoolManager.getInstance().getDeletePolicy(poolInfo.getVmDeletePolicy()), poolInfo.getVmDnsSuffix(),
            poolInfo.getVmNamePrefix(), poolInfo.getVmTemplateName(), poolInfo.getVmFolder(),
            poolInfo.getVmResourcePool(), toUnmodifiableList(poolInfo.getVmDatastores()),
            poolInfo.getVmTemplateCustomizationSpec(), AdamPoolManager.getInstance().getPowerPolicy(
               poolInfo.getVmPowerPolicy()), poolInfo.isProvisioningEnabled(), poolInfo.getVmProvError(), poolInfo
               .getVmProvErrorTime(), poolInfo.isProvisioningSuspendedOnErrorEnabled(), poolInfo.isStartClonedVMs(),
            poolInfo.getVmPoolCalculatedValues(), poolInfo.getSviVmParentVM(), poolInfo.getSviVmSnapshot(), poolInfo
               .getSviVmSnapshotMOID(), poolInfo.getSviVmDeploymentGroup(), toUnmodifiableList(poolInfo
               .getSviPersistentDiskSpecs()), AdamPoolManager.getInstance().getSviRefreshPolicy(
               poolInfo.getSviVmRefreshPolicy()), toUnmodifiableList(poolInfo.getSviDatastoreSpecs()), new ArrayList(
               poolInfo.getSviGroups()), toUnmodifiableMap(poolInfo.getServerPoolFlagsMap()),
            poolInfo.getAdminFolderDN(), null, AdamPoolManager.getInstance().getVmState(poolInfo.getPostProvisionState()),
            poolInfo.isAssignAtFirstLogonAllowed(), toUnmodifiableMap(poolInfo.getExtraConfig()), poolInfo
               .isGRIDEnabled(), false, poolInfo.isVaaiEnabled(), poolInfo.isCbrcEnabled(), poolInfo
               .getCbrcCacheRefreshInterval(), toUnmodifiableList(poolInfo.getRawBlackouts()),
            toUnmodifiableList(poolInfo.getCbrcCachedDiskTypesAsList()), poolInfo.isSeSparseFormatEnabled(), poolInfo
               .getSeSparseThreshold(), poolInfo.getSviRollingRefitMinReadyVM(), networkCnLicensedNetworks, poolInfo
               .isUseVSAN(), poolInfo.getMirageOverrideURL(), poolInfo.getMirageServerURL(),
            DesktopPool.TransparentPageSharingScope.valueOf(poolInfo.getTpsScope().name()));
      } finally {
         // Runs whether construction succeeds or throws, so the read lock taken above is released
         // on both paths.
         poolInfo.releaseReadLock();
      }
   }

   /**
    * Null passes through unchanged; otherwise the result is a read-only view over the same list,
    * so later changes to the source stay visible and write attempts throw
    * UnsupportedOperationException.
    */
   private static List toUnmodifiableList(List poolInfoList) {
      return (poolInfoList == null ? poolInfoList : Collections.unmodifiableList(poolInfoList));
   }

   /**
    * Same null handling and view behaviour as toUnmodifiableList, applied to maps.
    */
   private static Map toUnmodifiableMap(Map poolInfoMap) {
      return (poolInfoMap == null ? poolInfoMap : Collections.unmodifiableMap(poolInfoMap));
   }

   /**
    * Builds a VM without taking any lock; the state enum is converted to its string and translated
    * by the ADAM VM manager, and many constructor slots get null or false instead of values from
    * the info.
    */
   public static VM createVm(VmInformation vmInfo) {
      return new VM(vmInfo.getCn(), vmInfo.getDescription(), vmInfo.getName(), vmInfo.isDisabledByAdmin(), vmInfo
         .getIpHostNumber(), vmInfo.getVmPath(), vmInfo.getMoid(), vmInfo.getOwnerSid(),
         AdamVMManager.getInstance().getVmState(vmInfo.getState().toString()), vmInfo.getVmCloneError(), vmInfo
            .getVmCloneErrorTime(), null,
         null,
         null, null, null, null, null, null, null, null, null, null, null, null, null, vmInfo
            .localSviDeploymentGroup(), vmInfo.localSviCloneId(), vmInfo.localSviParentVm(), vmInfo.localSviSnapshot(),
         vmInfo.localSviSnapshotMoid(), vmInfo.localSviPendingParentVm(), vmInfo.localSviPendingSnapshot(), vmInfo
            .localSviPendingSnapshotMoid(), vmInfo.localSviPendingDeploymentGroup(), vmInfo.localSviPendingOperation(),
         vmInfo.localSviPendingOperationPolicy(), vmInfo.localSviPendingAutoRefreshPolicy(), vmInfo
            .localSviPendingRefitQueuedToRunSoon(), vmInfo.localSviOperationId(), vmInfo.localSviOperationStartTime(),
         vmInfo.localSviOperationSchedule(), vmInfo.localSviOperationStatus(), vmInfo.localSviOperationLastError(),
         vmInfo.localSviOperationLastErrorTime(), vmInfo.localSviOperationProgress(), vmInfo.localSviLastRefreshTime(),
         vmInfo.localSviOperationFlags(), vmInfo.getAdminFolderDn(), null,

         toUnmodifiableList(vmInfo.localDataDiskDn()), toUnmodifiableList(vmInfo.localMemberDnOf()),
         toUnmodifiableList(vmInfo.getAppsEntitled()), toUnmodifiableList(vmInfo.getAppsPendingInstallDNs()),
         toUnmodifiableList(vmInfo.getAppsPendingUninstallDNs()), toUnmodifiableList(vmInfo.getAppsInstalledDNs()),
         toUnmodifiableList(vmInfo.getAppsInErrorState()), toUnmodifiableList(vmInfo.getAppsInUninstalledErrorState()),
         toUnmodifiableMap(vmInfo.getAppInstallTypes()), toUnmodifiableMap(vmInfo.getAppOperationErrorDetails()),
         vmInfo.getVmInitialSnapshotMoid(),
         null, // User Centric Vms
         false, // Linked Clone Web Only
         null, // View Certificate Dn
         toUnmodifiableList(vmInfo.getCbrcCachedDiskTypes()), vmInfo.getLastSpaceReclamationTime(), vmInfo
            .getLastSpaceReclamationAmount(), toUnmodifiableMap(vmInfo.getNetworkLabelsByNic()));
   }

   /**
    * Builds a PM from unmanaged machine info, translating OS version and PM state through the ADAM
    * PM manager and passing false for the final flag.
    */
   public static PM createPm(UnManagedMachineInformation pmInfo) {
      return new PM(pmInfo.getCn(), pmInfo.getDescription(), pmInfo.getName(), pmInfo.getIpHostNumber(),
         AdamPMManager.getInstance().getOsVersion(pmInfo.getOsVersion()), pmInfo.getOwnerSid(), AdamPMManager
            .getInstance().getPmState(pmInfo.getPmState()), pmInfo.getServerPoolDn(), pmInfo.getAdminFolderDn(),
         false);
   }
}
