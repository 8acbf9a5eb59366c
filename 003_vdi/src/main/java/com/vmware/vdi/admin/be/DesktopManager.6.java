package com.vmware.vdi.admin.be;

import com.vmware.SviService.Admin.AdConfigEntry;
import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectNotFoundException;
import com.vmware.vdi.adamwrapper.exceptions.MVDIStateException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.PM;
import com.vmware.vdi.adamwrapper.objects.PMSession;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.adamwrapper.objects.VMwithSessionInfo;
import com.vmware.vdi.adamwrapper.objects.WTSSession;
import com.vmware.vdi.adamwrapper.paging.PMSessionCursorResultFilter;
import com.vmware.vdi.adamwrapper.paging.WTSSessionCursorResultFilter;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.common.Util;
import com.vmware.vdi.admin.be.inventory.AdminFolder;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager;
import com.vmware.vdi.admin.be.roles.AdminPrivilege;
import com.vmware.vdi.admin.be.roles.PermissionManager;
import com.vmware.vdi.admin.be.vcwrapper.InventoryVMNode;
import com.vmware.vdi.admin.ui.common.DesktopSummaryInfo;
import com.vmware.vdi.admin.ui.common.PMSessionWrapper;
import com.vmware.vdi.admin.ui.common.VMWithSessionInfoWrapper;
import com.vmware.vdi.admin.ui.common.WTSSessionWrapper;
import com.vmware.vdi.commonutils.TimeUtil;
import com.vmware.vdi.desktoptracker.DesktopTracker;
import com.vmware.vdi.desktoptracker.PoolInformation;
import com.vmware.vdi.desktoptracker.PoolInformation.SpaceReclamationStats;
import com.vmware.vdi.desktoptracker.VmInformation;
import com.vmware.vdi.policylib.PolicyComposite;
import com.vmware.vdi.policylib.PolicyException;
import com.vmware.vdi.policylib.PolicyLinkItemType;
import com.vmware.vdi.policylib.PolicyUtil;
import com.vmware.vdi.policylib.mvdi.MVDIPolicy;
import com.vmware.vdi.policylib.mvdi.MVDIPolicyManager;
import com.vmware.vdi.vcsupport25.VCUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.apache.log4j.Logger;

/**
 * The desktop manager
 */
public class DesktopManager {

   private static Logger logger = Logger.getLogger(DesktopManager.class);

   private static DesktopManager instance = new DesktopManager();

   private final AdminInventoryManager inventoryManager = AdminInventoryManager
         .getInstance();

   /**
    * update an individual unmanaged desktop
    */
   public void updateIndividualUnmanagedDesktop(VDIContext ctx,
         String desktopId, String displayName, String description,
         boolean enabled, int minReady, RemoteUeSetting ueSetting,
         String desktopFolderId, List<Integer> sessionTypes) {
      Util.info(logger, ctx, "InfoDesktopModifying", desktopId);
      // The folder and the privilege are checked first, so a missing folder or a denied caller
      // fails before any lookup or update.
      validateFolderExists(ctx, desktopFolderId);
      PermissionManager.getInstance().checkForDesktopPrivilege(ctx, desktopId,
            AdminPrivilege.POOL_MANAGEMENT);
      DesktopPool pool = null;
      // This snapshot is taken before any write. logDesktopChanges compares it with the fresh
      // reads taken after all updates.
      Desktop desktop = getDesktopById(ctx, desktopId);
      if (desktop == null)
         throw new ADAMObjectNotFoundException(Desktop.class, desktopId);
      pool = getDesktopPoolByDesktop(ctx, desktopId);
      if (pool == null)
         throw new ADAMObjectNotFoundException(DesktopPool.class, desktopId);

      // The pool type is checked before any write, so a pool of the wrong type leaves the desktop,
      // pool and folder unchanged.
      Utility.validateArgument(
            pool.getType() == DesktopPool.Type.IndividualUnmanaged,
            "Unexpected Individual VC desktop type: " + pool.getType());

      inventoryManager.updateDesktop(ctx, desktop.getId(), displayName,
            description, enabled, ueSetting.getDefaultProtocol(),
            ueSetting.isAppblastAccess(), ueSetting.isAllowProtocolOverride(),
            ueSetting.getFlashQualityLevel(), ueSetting.getFlashThrottlingLevel(),
            sessionTypes);
      inventoryManager.updateIndiviaulPool(ctx, pool.getId(), displayName,
            description, enabled, minReady, null, false, null);
      inventoryManager.updateDesktopFolder(ctx, desktopId, desktopFolderId);
      logger.debug("Desktop reconfigured: " + desktop.getId());
      logDesktopChanges(ctx, desktop, pool, getDesktopById(ctx, desktopId),
            getDesktopPoolByDesktop(ctx, desktopId));
   }

   public void updateTSDesktop(VDIContext ctx, String desktopId,
         String displayName, String description, boolean enabled,
         int maxSessions, RemoteUeSetting ueSetting, String desktopFolderId,
         List<Integer> sessionTypes) {
      Util.info(logger, ctx, "InfoDesktopModifying", desktopId);
      // The folder and the privilege are checked first, so a missing folder or a denied caller
      // fails before any lookup or update.
      validateFolderExists(ctx, desktopFolderId);
      PermissionManager.getInstance().checkForDesktopPrivilege(ctx, desktopId,
            AdminPrivilege.POOL_MANAGEMENT);
      DesktopPool pool = null;
      // This snapshot is taken before any write. logDesktopChanges compares it with the fresh
      // reads taken after all updates.
      Desktop desktop = getDesktopById(ctx, desktopId);
      if (desktop == null)
         throw new ADAMObjectNotFoundException(Desktop.class, desktopId);
      pool = getDesktopPoolByDesktop(ctx, desktopId);
      if (pool == null)
         throw new ADAMObjectNotFoundException(DesktopPool.class, desktopId);
      // The pool type is checked before any write, so a non-terminal-service pool leaves
      // everything unchanged.
      Utility.validateArgument(
            pool.getType() == DesktopPool.Type.TerminalService,
            "Unexpected TS desktop type: " + pool.getType());

      inventoryManager.updateDesktop(ctx, desktop.getId(), displayName,
            description, enabled, ueSetting.getDefaultProtocol(),
            ueSetting.isAppblastAccess(), ueSetting.isAllowProtocolOverride(),
            ueSetting.getFlashQualityLevel(), ueSetting.getFlashThrottlingLevel(),
            sessionTypes);

      // maxSessions goes only to the pool. The desktop record gets the display, protocol and
      // session-type settings.
      inventoryManager.updateTerminalServicePool(ctx, pool.getId(),
            displayName, description, enabled, maxSessions);
      inventoryManager.updateDesktopFolder(ctx, desktopId, desktopFolderId);
      logger.debug("Desktop reconfigured: " + desktop.getId());
      logDesktopChanges(ctx, desktop, pool, getDesktopById(ctx, desktopId),
            getDesktopPoolByDesktop(ctx, desktopId));
   }

   /**
    * Change the vm dn for an individual unmanaged desktop
    *
    * @param ctx
    *           VDI context for this request
    * @param killSessions
    *           Kill all active user sessions if true
    */
   public void changeIndividualUnmanagedSource(VDIContext ctx,
         String desktopId, String newVmDN, boolean killSessions) {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(desktopId, "desktopId == null");
      PermissionManager.getInstance().checkForDesktopPrivilege(ctx, desktopId,
            AdminPrivilege.POOL_MANAGEMENT);
      DesktopPool pool = null;
      Desktop desktop = getDesktopById(ctx, desktopId);
      if (desktop == null)
         throw new ADAMObjectNotFoundException(Desktop.class, desktopId);
      pool = getDesktopPoolByDesktop(ctx, desktopId);
      if (pool == null)
         throw new ADAMObjectNotFoundException(DesktopPool.class, desktopId);

      Utility.validateArgument(pool.getType() == DesktopPool.Type.IndividualUnmanaged,
            "Unexpected Individual Unmanaged desktop type: "+pool.getType());

      boolean changed = false;
      List<String> machineDns = new ArrayList<String>();
      String physicalMachineDn;

      // Membership is checked by the physical machine DN that newVmDN resolves to. If that DN is
      // already in the pool, changed stays false and only the folder refresh runs.
      physicalMachineDn = inventoryManager.getPmDN(ctx, newVmDN);
      // If the physical machine is not part of current host pool
      if (!pool.getVmDNs().contains(physicalMachineDn)) {
         changed = true;
         machineDns.add(newVmDN);
      }
      if (changed) {
         if (killSessions) {
            killSessionsForDesktop(ctx, desktop);
         }

         // The pool's PMs are read only after the members are updated, so the SID reset below
         // applies to the membership just written.
         inventoryManager.updatePoolMembers(ctx, pool.getId(), machineDns);

         // Clear the SID string on every PM of the pool.
         List<PM> oldPMs = inventoryManager.getPmsForPool(ctx, pool.getId());
         for (PM pmWithoutSIDstring : oldPMs) {
            inventoryManager.updatePmSidString(ctx,
                  pmWithoutSIDstring.getId(),
                  null);
         }
      }
      // This runs whether or not the source changed.
      refreshFolderForDesktop(ctx, desktopId);
   }

   /**
    * Change the source for an individual managed desktop
    *
    * @param ctx
    *           VDI context for this request
    * @param newVmNode
    *           The new VM to which the desktop should be moved
    * @param killSessions
    *           Kill all active user sessions if true
    */
   public void changeIndividualVcManagedSource(VDIContext ctx,
         String desktopId, InventoryVMNode newVmNode, boolean killSessions) {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(desktopId, "desktopId == null");
      PermissionManager.getInstance().checkForDesktopPrivilege(ctx, desktopId,
            AdminPrivilege.POOL_MANAGEMENT);
      DesktopPool pool = null;
      Desktop desktop = getDesktopById(ctx, desktopId);
      if (desktop == null)
         throw new ADAMObjectNotFoundException(Desktop.class, desktopId);
      pool = getDesktopPoolByDesktop(ctx, desktopId);
      if (pool == null)
         throw new ADAMObjectNotFoundException(DesktopPool.class, desktopId);
      Utility.validateArgument(pool.getType() == DesktopPool.Type.IndividualVC,
            "Unexpected Individual VC desktop type: "+pool.getType());

      List<VM> vms = getVMsByPool(ctx, pool.getId());
      VC vc = getVCByPool(ctx, pool.getId());
      if (vc == null)
         throw new ADAMObjectNotFoundException(VC.class, pool.getVcDN());
      // The VC connection is tested before any inventory change, so a VC that cannot be reached is
      // reported before the old VM is touched.
      VCManager.getInstance().testVcConnection(ctx, vc.getId());
      // Only the first VM is compared, since an individual VC pool is handled here as holding a
      // single VM. If its path matches the new node, nothing is removed or recreated and only the
      // folder refresh below runs.
      if (vms.size() > 0 && newVmNode.getPath().equals(vms.get(0).getVmPath())) {
         // No-op if the new VM to be associated is same as the old VM.
      } else {
         if (vms.size() > 0) {
            // This check runs before anything is removed. If the VM is checked out, the
            // MVDIStateException (code 1000) leaves the old VM, its machine ids and the pool
            // membership as they were.
            boolean containsCheckedOutVms = this.containsCheckedOutVms(ctx, desktopId);
            if (containsCheckedOutVms) {
               String err = "Cannot remove association between a desktop: "
                     + " and a checked out VM: " + vms.get(0).getDisplayName();
               logger.error(err);
               Util.info(logger, ctx, "ErrorModifyingDesktopWithOfflineSession", desktopId);
               throw new MVDIStateException(1000,
                     err);
            }

            // Sessions are killed before the old VM is removed, so no live session is left
            // pointing at a VM that is about to disappear.
            if (killSessions) {
               killSessionsForDesktop(ctx, desktop);
            }

            // Remove old VM
            inventoryManager.removeVm(ctx, vms.get(0).getId());
            // Clear vc machines belonging to this pool
            VCManager.getInstance().clearVmMachineIds(ctx, vc, vms);
         }
         // Add new VM
         VM vm = VCManager.getInstance().getVmFromNode(newVmNode);
         inventoryManager.createVm(ctx, vm);

         // Update pool
         ArrayList<String> vmIds = new ArrayList<String>();
         vmIds.add(vm.getId());
         // The member list holds only the new VM's id, so this replaces the pool's membership
         // instead of adding to it.
         inventoryManager.updatePoolMembers(ctx, pool.getId(), vmIds);
      }
      refreshFolderForDesktop(ctx, desktopId);
   }

   /**
    * This method loads a DesktopSummaryInfo object for a batch of data request
    * calls in one call.
    */
   public DesktopSummaryInfo getDestkopSummaryInfo(VDIContext context,
         String desktopId) {
      logger.debug("Loading desktop summary for : " + desktopId);
      long timeStamp = System.currentTimeMillis();

      DesktopSummaryInfo wrapper = new DesktopSummaryInfo();

      Desktop desktop = null;
      DesktopPool pool = null;
      VC vc = null;

      // Get default desktop
      try {
         desktop = getDesktopById(context, desktopId);
         wrapper.setDesktop(desktop);
      } catch (Exception e1) {
         logger.debug("Failed to get desktop: " + desktopId, e1);
      }

      // Get desktop entitlement info
      try {
         List<String> entitlements = getPrincipalsByDesktop(context, desktopId);
         // A null or empty list marks the desktop as not entitled and leaves the entitlement count
         // at its default.
         if (entitlements != null && entitlements.size() > 0) {
            wrapper.setEntitlementCount(entitlements.size());
            wrapper.setEntitled(true);
         } else {
            wrapper.setEntitled(false);
         }
      } catch (Exception e) {
         logger.debug("Failed to get desktop entitlement info: " + desktopId, e);
      }

      // Get desktop pool
      try {
         pool = getDesktopPoolByDesktop(context, desktopId);
         wrapper.setPool(pool);
      } catch (Exception e1) {
         logger.debug("Failed to get pool for desktop: " + desktopId, e1);
      }

      // Get vc and vc version
      try {
         // vc is set only for VC or SVI pools. The provisioned block below also needs vc, so other
         // pools skip datastore, template and cluster lookups.
         if (pool != null && pool.isVcOrSviPool()) {
            vc = getVCByPool(context, pool.getId());
            wrapper.setVc(vc);
            if (vc != null) {
               String vcVersion = VCManager.getInstance().getVersion(context, vc.getId());
               // For example, version "5.1.0" gives or-later true and exact false, while "5.0.0"
               // makes both true.
               wrapper.setvCenterMnOrLater(VCUtils.compareVersions(vcVersion, "5.0.0") >= 0);
               wrapper.setvCenterMn(VCUtils.compareVersions(vcVersion, "5.0.0") == 0);
            }
         }
      } catch (Exception e1) {
         logger.debug("Failed to get VC for desktop: " + desktopId, e1);
      }

      long timeStamp2 = System.currentTimeMillis();
      logger.debug("Desktop summary - desktop/pool/vc = " + (timeStamp2 - timeStamp));

      // Get VM or PM info if the pool is Individual Unmanged or VC type.
      if (pool != null && pool.isIndividualVcPool()) {
         try {
            List<VM> vms = getVMsByPool(context, pool.getId());
            if (vms.size() > 0) {
               wrapper.setVm(vms.get(0));
            }
         } catch (Exception e1) {
            logger.debug("Failed to get VMs for desktop: " + desktopId, e1);
         }
      } else if (pool != null && pool.isIndividualPmPool()) {
         try {
            List<PM> pms = getPMsByPool(context, pool.getId());
            if (pms.size() > 0) {
               wrapper.setPm(pms.get(0));
            }
         } catch (Exception e1) {
            logger.debug("Failed to get PMs for desktop:" + desktopId, e1);
         }
      }

      long timeStamp3 = System.currentTimeMillis();
      logger.debug("Desktop summary - VM/PM = " + (timeStamp3 - timeStamp2));

      // Get datastore, template and cluster info if the pool is Provisioned or OnRequest type
      if (pool != null
            && (pool.isProvisionedPool()
                  || pool.isOnRequestPool())
            && vc != null) {
         try {
            wrapper.setDatastores(VCManager.getInstance().getDatastoreNodes(
                  context, vc.getId(), pool.getDatastorePaths(), pool.getType(), false, false));
         } catch (Exception e1) {
            logger.debug("Failed to get datastores: " + desktopId, e1);
         }

         long timeStamp4 = System.currentTimeMillis();
         logger.debug("Desktop summary - provisioned - datastore = " + (timeStamp4 - timeStamp3));

         try {
            if (pool.isVcPool()) {
               wrapper.setMinTemplateSizeInGB(VCManager.getInstance().minRequiredSpace(context,
                     pool.getTemplatePath(), vc.getId(), pool.isUseVSAN(), pool.isPersistentPool()));
            }
         } catch (Exception e1) {
            logger.debug("Failed to get template size: " + desktopId, e1);
         }

         long timeStamp5 = System.currentTimeMillis();
         logger.debug("Desktop summary - provisioned - template size = " + (timeStamp5 - timeStamp4));

         try {
            String hostPath = VCManager.getInstance().getClusterPathFromDatastores(pool.getDatastoreDisplayPaths());
            // The cluster is taken from the datastores first. The resource pool's cluster is used
            // only when that yields null.
            if (hostPath == null) { // Fall back to the cluster of the resource pool
               hostPath = VCManager.getInstance().getClusterPath(context, vc.getId(), pool.getResourcePoolPath());
            }
            wrapper.setHostPath(hostPath);
         } catch (Exception e1) {
            logger.debug("Failed to get cluster path: " + desktopId, e1);
         }

         long timeStamp6 = System.currentTimeMillis();
         logger.debug("Desktop summary - provisioned - cluster path = " + (timeStamp6 - timeStamp5));
      }

      // This is a new variable, because the block's own timeStamp4 is out of scope here. It spans
      // the whole provisioned section and stays near zero when that section is skipped.
      long timeStamp4 = System.currentTimeMillis();
      logger.debug("Desktop summary - provisioned = " + (timeStamp4 - timeStamp3));

      // Get sessions for the desktop
      try {
         wrapper.setSessions(SessionManager.getInstance()
               .getActiveSessionsForDesktop(desktopId, context));
      } catch (Exception e) {
         logger.debug("Failed to get active sessions: " + desktopId, e);
      }

      long timeStamp5 = System.currentTimeMillis();
      logger.debug("Desktop summary - sessions = " + (timeStamp5 - timeStamp4));

      // Get SVI remote admin info
      if (pool != null && pool.isSviPool()) {
         try {
            AdConfigEntry sviAdConfig = getCurrentADConfigEntry(context, pool);
            if (sviAdConfig != null) {
               String sviUser = sviAdConfig.getLogonUser();
               String sviDomain = sviAdConfig.getFqdn();
               wrapper.setSviAdminUser(sviUser);
               wrapper.setSviDomain(sviDomain);
            }
         } catch (Exception e) {
            logger.debug("Failed to get SVI admin config: " + desktopId, e);
         }
      }

      long timeStamp6 = System.currentTimeMillis();
      logger.debug("Desktop summary - svi = " + (timeStamp6 - timeStamp5));

      // Evaluate the effective offline policy of the desktop
      MVDIPolicyManager manager = new MVDIPolicyManager(context);
      // Only PolicyException is caught here. A null offline flag or a composite whose policy is
      // not an MVDIPolicy throws past this method.
      try {
         PolicyComposite composite = manager.getEffectivePolicy(PolicyUtil.makeSingleLink(PolicyLinkItemType.DESKTOP, desktopId), null);
         MVDIPolicy desktopPolicy = (MVDIPolicy) composite.getPolicy();
         desktopPolicy.getOfflineAllowed().booleanValue();
      } catch (PolicyException e) {
         logger.debug(e.getMessage(), e);
      }

      long timeStamp7 = System.currentTimeMillis();
      logger.debug("Desktop summary - image repository = " + (timeStamp7 - timeStamp6));

      // Get state counter
      Map<String, Integer> counterMap = new HashMap<String, Integer>();
      try {
         // PM pools are tested before TS and VC/SVI pools, so a pool that matches more than one
         // type is counted only by the first matching branch.
         if (pool != null && pool.isPmPool()) {
            List<PMSession> pmSessions = getPMSessions(context, pool.getId(),
                  PMSessionCursorResultFilter.Assignment.Assigned);
            for (PMSession pmSession : pmSessions) {
               PMSessionWrapper wrapper2 = new PMSessionWrapper(pmSession);
               String status = wrapper2.getStatus();
               int count = 1;
               if (counterMap.containsKey(status)) {
                  count = counterMap.get(status) + 1;
               }
               counterMap.put(status, count);
            }
         } else if (pool != null && pool.isTsPool()) {
            List<WTSSession> tsSessions = getWTSSessions(context, pool.getId(),
                  WTSSessionCursorResultFilter.Assignment.Assigned);
            for (WTSSession wtsSession : tsSessions) {
               WTSSessionWrapper wrapper3 = new WTSSessionWrapper(wtsSession);
               String status = wrapper3.getStatus();
               int count = 1;
               if (counterMap.containsKey(status)) {
                  count = counterMap.get(status) + 1;
               }
               counterMap.put(status, count);
            }
         } else if (pool != null && pool.isVcOrSviPool()) {
            List<VMwithSessionInfo> vms = getVMsWithSessionInfoByPool(context,
                  pool.getId());
            for (VMwithSessionInfo vmSession : vms) {
               VMWithSessionInfoWrapper wrapper6 = new VMWithSessionInfoWrapper(vmSession);
               String status = wrapper6.getState();
               int count = 1;
               if (counterMap.containsKey(status)) {
                  count = counterMap.get(status) + 1;
               }
               counterMap.put(status, count);
            }
         }
      } catch (Exception e) {
         logger.debug("Failed to get PM states for desktop: " + desktopId, e);
      }
      wrapper.setCounters(counterMap);

      long timeStamp8 = System.currentTimeMillis();
      logger.debug("Desktop summary - counters = " + (timeStamp8 - timeStamp7));

      // Get space reclamation info
      if (pool != null && pool.isUseSeSparseFormat()) {
         // This block is not in a try, so an exception from getPoolDN or the tracker propagates to
         // the caller.
         String poolDN = inventoryManager.getPoolDN(context, pool.getId());
         if (poolDN != null && DesktopTracker.getInstance().isInitialized()) {
            PoolInformation poolInformation = DesktopTracker.getInstance()
                  .getPoolInformation(poolDN);
            if (poolInformation != null) {
               // The window covers the last 7 days of tracker elapsed time, that is, now minus
               // 604,800,000 ms.
               SpaceReclamationStats spaceReclamationStats = poolInformation
                     .getReclamationStats(TimeUtil.getElapsedTimeMillis()
                           - TimeUnit.DAYS.toMillis(7));
               // With no stats, the reclaimed count and size keep their defaults.
               if (spaceReclamationStats != null) {
                  wrapper.setNumSpaceReclaimedVMs(spaceReclamationStats
                        .getNumReclaimed());
                  wrapper.setReclaimedSpaceGB(spaceReclamationStats
                        .getTotalSpaceReclaimedGB());
               }
            }
         }
      }

      long timeStamp9 = System.currentTimeMillis();
      logger.debug("Desktop summary - space reclamation = "
            + (timeStamp9 - timeStamp8));

      logger.debug("Finished desktop summary for " + desktopId + " = " + (timeStamp9 - timeStamp));
      return wrapper;
   }

   /**
    * Returns null when vmDn is null or the tracker is not initialized yet.
    */
   public VmInformation getVMInfo(VDIContext context, String vmDn) {
      VmInformation info = null;

      if (vmDn != null && DesktopTracker.getInstance().isInitialized()) {
         info = DesktopTracker.getInstance().getVmInfoByDn(vmDn);
      }

      return info;
   }

   public VM getVMById(VDIContext context, String vmId) {
      return inventoryManager.getVm(context, vmId);
   }

   /**
    * Throws ADAMObjectNotFoundException when the folder lookup returns null.
    */
   private void validateFolderExists(VDIContext ctx, String folderId) {
      AdminFolder folder = inventoryManager.getFolder(ctx, folderId);
      if (folder == null) {
         throw new ADAMObjectNotFoundException(AdminFolder.class, folderId);
      }
   }

   /**
    * Writes the desktop's current folder back to it. A missing desktop makes this a no-op.
    */
   public void refreshFolderForDesktop(VDIContext context, String desktopId) {
      // Re-assigns the desktop to the folder that currently holds it.
      Desktop desktop = inventoryManager.getDesktop(context, desktopId);
      if (desktop != null) {
         AdminFolder folder = inventoryManager.getFolderForDesktop(context, desktopId);
         String folderId = folder.getId();
         inventoryManager.updateDesktopFolder(context, desktopId, folderId);
      }
   }

   /**
    * Builds the VM-to-pool, pool-to-desktop and SID-to-principal maps once, then passes them to
    * the overload that does the work.
    */
   public List getVmInfoWithProblem(final VDIContext ctx) {
      DesktopManager dm = getInstance();
      Map vmDnToParentPoolEntityMap = dm.getVmDnsToPools(ctx, null);
      Map poolDnToDesktopEntity = dm.getPoolDnsToDesktops(ctx, null);
      Map sidToSPFullLimited = UserManager.Factory
            .getInstance().getAllSidToSecurityPrincipalLimited(ctx);
      return getVmInfoWithProblem(ctx, vmDnToParentPoolEntityMap, poolDnToDesktopEntity, sidToSPFullLimited);
   }

}
