package com.vmware.vdi.admin.be;

import com.vmware.SviService.Admin.AdConfigEntry;
import com.vmware.SviService.Admin.SviServiceAdmin;
import com.vmware.SviService.DeploymentGroup;
import com.vmware.SviService.SviService;
import com.vmware.vdi.adamwrapper.adam.AdamDesktopManager;
import com.vmware.vdi.adamwrapper.adam.AdamVCManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectNotFoundException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.common.AdminEventLogger;
import com.vmware.vdi.admin.be.common.Util;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager;
import com.vmware.vdi.admin.be.roles.AdminPrivilege;
import com.vmware.vdi.admin.be.roles.PermissionManager;
import com.vmware.vdi.admin.be.vcwrapper.InventoryVMNode;
import com.vmware.vdi.admin.ui.common.PMWrapper;
import com.vmware.vdi.commonutils.ProfilingLog;
import com.vmware.vdi.commonutils.TimeUtil;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventType;
import com.vmware.vdi.svisupport.SVIConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class DesktopManager {

   private static Logger logger = Logger.getLogger(DesktopManager.class);

   private static final Logger profilingLogger = ProfilingLog.getLogger(DesktopManager.class);

   /**
    * Used as the class part of the profiling operation names.
    */
   private static final String className = DesktopManager.class.getSimpleName();

   private static AdminEventLogger eventLogger = new AdminEventLogger();

   private final AdminInventoryManager inventoryManager = AdminInventoryManager
         .getInstance();

   /**
    * Created eagerly when the class loads.
    */
   private static DesktopManager instance = new DesktopManager();

   /**
    * <p>
    * Enables/Disables the desktop.
    * </p>
    *
    * @param ctx
    * @param desktopId
    * @param enable
    */
   public void enableDesktop(final VDIContext ctx, final String desktopId,
         final boolean enable) {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(desktopId, "desktopId == null");

      //
      // Log ...
      //
      if (enable) {
         Util.info(logger, ctx, "InfoDesktopEnabling", desktopId);
      } else {
         Util.info(logger, ctx, "InfoDesktopDisabling", desktopId);
      }

      boolean succeeded = false;
      try {
         //
         // Before we even try, make sure we have the permission
         //
         PermissionManager.getInstance().checkForDesktopPrivilege(ctx,
               desktopId, AdminPrivilege.POOL_ENABLE);

         //
         // Enable the desktop
         //
         DesktopPool pool = getDesktopPoolByDesktop(ctx, desktopId);
         // A desktop with no pool is reported as a missing desktop.
         if (pool == null) {
            throw new ADAMObjectNotFoundException(Desktop.class, desktopId);
         }
         // The desktop flag is written before the pool flag. If the pool update throws, the
         // desktop keeps the new flag while the event reports failure.
         this.inventoryManager.updateDesktopEnableFlag(ctx, desktopId, enable);
         this.inventoryManager.updatePoolEanbleFlag(ctx, pool.getId(), enable);

         succeeded = true;
         if (enable) {
            logger.debug("Desktop enabled: " + desktopId);
         } else {
            logger.debug("Desktop disabled: " + desktopId);
         }
      } finally {
         //
         // Log ...
         //
         final Event event;
         if (succeeded) {
            event = eventLogger.create(
                  EventType.ADMIN_ENABLE_DESKTOP_SUCCEEDED, ctx.getUserContext());
         } else {
            event = eventLogger.create(
                  EventType.ADMIN_ENABLE_DESKTOP_FAILED, ctx.getUserContext());
         }

         event.put(EventAttribute.PROP_DESKTOP_ID, desktopId);
         event.put(EventAttribute.PROP_ENABLE_STATUS, enable ? "enabled"
               : "disabled");

         eventLogger.send(event);
      }
   }

   /**
    * <p>
    * Enables or disables every listed desktop whose current state differs.
    * </p>
    *
    * @param ctx
    * @param desktopIdList
    * @param enable
    * @return the failures, keyed by desktop id
    */
   public Map enableDesktops(final VDIContext ctx,
      final List desktopIdList, final boolean enable) {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(desktopIdList, "desktopIdList == null");

      //
      // Gets desktops by their ids.
      //
      Map desktops = AdamDesktopManager.getInstance().getMapByIdList(ctx,
         desktopIdList);
      // A null map fails the whole call up front, before any desktop is touched.
      if (desktops == null) {
         throw new ADAMServerException(2101,
            "Cannot find desktops by Id list.");
      }

      Map failedEnableDesktopMap = new HashMap();
      for (Iterator desktopIdIter = desktopIdList.iterator(); desktopIdIter.hasNext();) {
         String desktopId = (String)desktopIdIter.next();

         try {
            Desktop desktop = (Desktop)desktops.get(desktopId);
            // An id missing from the map is recorded as a failure for that id only, and the loop
            // continues.
            if (desktop == null) {
               throw new ADAMServerException(2101,
                  "Cannot find desktop by Id.");
            }

            //
            // If enable/disable status changed, then we should enable/diable the desktop.
            //
            boolean previousEnable = !desktop.isDisabled();
            // State is read from the map fetched once before the loop. Desktops already in the
            // requested state are skipped without logging or events.
            if (previousEnable != enable) {
               this.enableDesktop(ctx, desktopId, enable);
            }
         } catch (ADAMServerException e) {
            failedEnableDesktopMap.put(desktopId, e);
         }
      }

      // Keys are desktop ids and values are the caught exceptions. An empty map means no failures.
      // With duplicate ids, a later failure replaces the earlier entry.
      return failedEnableDesktopMap;
   }

   public DeploymentGroup getCurrentDeploymentGroup(VDIContext ctx,
         DesktopPool pool) {

      VC vc = getVCByPool(ctx, pool.getId());
      SVIConnection svi = new SVIConnection(vc);
      SviService sviService = svi.getSVIService();

      long start = TimeUtil.getElapsedTimeMillis();
      // Timing covers only the remote lookup. The profiling message is built only when debug is
      // enabled for the profiling logger.
      DeploymentGroup group = sviService.getDeploymentGroup(
            pool.getDeploymentGroupId());
      if (profilingLogger.isDebugEnabled()) {
         profilingLogger.debug(ProfilingLog.message(ProfilingLog.operationName(
               className, "getDeploymentGroup@getCurrentDeploymentGroup"),
               "PoolId", pool.getId(), TimeUtil.getElapsedTimeMillis()
                     - start));
      }

      return group;
   }

   public AdConfigEntry getCurrentADConfigEntry(VDIContext ctx,
         DesktopPool pool) {
      VC vc = getVCByPool(ctx, pool.getId());
      SVIConnection svi = new SVIConnection(vc);
      SviServiceAdmin sviAdmin = svi.getSviServiceAdmin();
      DeploymentGroup group = getCurrentDeploymentGroup(ctx, pool);
      String id = group.getGuestPolicy().getAdConfigId();
      AdConfigEntry[] entries = null;

      long start = TimeUtil.getElapsedTimeMillis();
      // Fetches every AD config entry on each call and filters locally.
      entries = sviAdmin.enumerateAdConfigEntries();
      if (profilingLogger.isDebugEnabled()) {
         profilingLogger.debug(ProfilingLog.message(ProfilingLog.operationName(
               className, "enumerateAdConfigEntries@getCurrentADConfigEntry"),
               "PoolId", pool.getId(), TimeUtil.getElapsedTimeMillis()
                     - start));
      }

      AdConfigEntry currentEntry = null;
      // Linear scan; the first entry whose id equals the guest policy's AD config id wins. Returns
      // null when none matches.
      for (int i = 0; i < entries.length; i++) {
         if (entries[i].getId().equals(id)) {
            currentEntry = entries[i];
            break;
         }
      }

      if (currentEntry == null) {
         return null;
      }

      return currentEntry;
   }

   /**
    * Checks run in a fixed order and the first difference returns true. The later checks, which
    * call the SVI service, run only when the cheaper local comparisons find no change.
    */
   public boolean isSviValueChanging(VDIContext ctx, DesktopPool pool, SVIDesktopInfo sviDesktopInfo) {
      // Compare parent vm path and snapshot
      if (!sviDesktopInfo.getSviParentVMPath().equals(pool.getParentVM()) ||
            !sviDesktopInfo.getSviParentSnapshotId()
            .equals(pool.getParentVMSnapshotMoid())) {
         return true;
      }

      // Compare PersistentDiskSpecs
      if (sviDesktopInfo.getPersistentDiskSpecList() == null) {
         if (pool.getPersistentDiskSpecs() != null) {
            return true;
         }
      } else if (pool.getPersistentDiskSpecs() == null) {
         return true;
      }
      if (sviDesktopInfo.getPersistentDiskSpecList() != null && pool.getPersistentDiskSpecs() != null) {
         // Sorts both disk spec lists in place, so the caller's info object and the pool keep the
         // new order. Sorting first makes the equality check ignore order, e.g. [b, a] and [a, b]
         // count as unchanged.
         Collections.sort(sviDesktopInfo.getPersistentDiskSpecList());
         Collections.sort(pool.getPersistentDiskSpecs());
         if (!sviDesktopInfo.getPersistentDiskSpecList().equals(pool.getPersistentDiskSpecs())) {
            return true;
         }
      }
      // Compare ad config id
      AdConfigEntry entry = getCurrentADConfigEntry(ctx, pool);
      // A null current AD config id never reports a change here, whatever the selected id is.
      String currentAdConfigId = entry.getId();
      if (currentAdConfigId != null &&
          !currentAdConfigId.equals(sviDesktopInfo.getSelectedADConfigEntryId())) {
         return true;
      }

      // Compare script for post sync and logoff
      String currentPostSyncScript = getCurrentDeploymentGroup(ctx, pool).getGuestPolicy().getPostSyncScriptPath();
      // The logoff script is compared against the guest policy's pre-sync script path.
      String currentLogoffScript = getCurrentDeploymentGroup(ctx, pool).getGuestPolicy().getPreSyncScriptPath();
      String postSyncScript = sviDesktopInfo.getPostSyncScript();
      String logoffScript = sviDesktopInfo.getLogoffScript();
      if (currentPostSyncScript == null && postSyncScript != null) {
         return true;
      } else if (currentPostSyncScript != null && postSyncScript == null) {
         return true;
      } else if (currentPostSyncScript != null && postSyncScript != null && !currentPostSyncScript.equals(postSyncScript)) {
         return true;
      }

      if (currentLogoffScript == null && logoffScript != null) {
         return true;
      } else if (currentLogoffScript != null && logoffScript == null) {
         return true;
      } else if (currentLogoffScript != null && logoffScript != null && !currentLogoffScript.equals(logoffScript)) {
         return true;
      }

      // Compare container path
      String currentContainerPath = getCurrentDeploymentGroup(ctx, pool).getGuestPolicy().getContainerPath();
      String organizationalUnit = sviDesktopInfo.getOrganizationalUnit();
      if (currentContainerPath == null && organizationalUnit != null) {
         return true;
      } else if (currentContainerPath != null && organizationalUnit == null) {
         return true;
      } else if (currentContainerPath != null && organizationalUnit != null &&
            !currentContainerPath.equals(organizationalUnit)) {
         return true;
      }

      // Compare reuse computer account
      if (sviDesktopInfo.isReuseComputerAccount() != pool.isReuseComputerAccount()) {
         return true;
      }

      return false;
   }


   /**
    * A non-empty spec name means Sysprep and an empty or null name means QuickPrep. Only a switch
    * between the two counts, so going from "a" to "b" returns false and going from "a" to ""
    * returns true.
    */
   public boolean isCustomizationTypeChanging(DesktopPool pool, String newCustSpecName) {
       SVIManager.CustomizationType oldCustType = SVIManager.CustomizationType.QuickPrep;
       SVIManager.CustomizationType newCustType = SVIManager.CustomizationType.QuickPrep;

       if (!StringUtils.isEmpty(pool.getCustomizationSpecName())) {
	   oldCustType = SVIManager.CustomizationType.Sysprep;
       }
       if (!StringUtils.isEmpty(newCustSpecName)) {
	   newCustType = SVIManager.CustomizationType.Sysprep;
       }
       if (!oldCustType.equals(newCustType)) {
	   return true;
       }
       return false;
   }

   private Desktop createVmDesktop(final VDIContext ctx, final String desktopId,
         final String displayName, final String description,
         final boolean enable, final DesktopPool.PowerPolicy powerPolicy,
         final String vcId, final List vmNodes, final boolean deletable,
         final int poolSize, final boolean userAssignable,
         final DesktopPool.Type type, final RemoteUeSetting remoteUeSetting,
         final List userIdList, final boolean use3D,
         final MultiMonSetting monitorSpec, final boolean loadBalance,
         final boolean provisioningEnable, final int configuredVcpuSize,
         final List vmSlackPolicy,
         final List enabledSnapshotEvents,
         final boolean reuseComputerAccount,
         final String customizationSpecName,
         final DesktopPool.TransparentPageSharingScope transparentPageSharingScope) {

      // Must have at least one VM node, since every node becomes a VM owned by the new pool.
      Utility.validateNotNull(vmNodes, "vmNodes == null");
      Utility.validateArgument(vmNodes.size() > 0, "vmNodes is empty");

      // Logging
      Util.info(logger, ctx, "InfoDesktopCreating", desktopId);

      //
      // Validate the name
      //
      validateDesktopName(ctx, desktopId);

      //
      // Test the vc connection
      //
      VCManager.getInstance().testVcConnection(ctx, vcId);

      //
      // Extract vm from node
      //
      List vms = new ArrayList();
      List vmDns = new ArrayList();
      for (Iterator iter = vmNodes.iterator(); iter.hasNext();) {
         InventoryVMNode node = (InventoryVMNode) iter.next();
         VM vm = VCManager.getInstance().getVmFromNode(node);
         vms.add(vm);

         // VM DNs are computed from ids before the VMs exist, because the pool constructor needs
         // them.
         vmDns.add(this.inventoryManager.getVmDN(ctx, vm.getId()));
      }

      //
      // Create pool for every desktop
      //
      DesktopPool pool = new DesktopPool(desktopId, displayName,
         description, enable, powerPolicy, vmDns, AdamVCManager
               .getInstance().getDN(ctx, vcId), deletable, poolSize,
               1, userAssignable, type,
               use3D, monitorSpec.getMap(),
               loadBalance, provisioningEnable,
               configuredVcpuSize, vmSlackPolicy,
               enabledSnapshotEvents,
               reuseComputerAccount,
               customizationSpecName,
               transparentPageSharingScope);

      //
      // Create desktop now ...
      //
      String dn = this.inventoryManager.getPoolDN(ctx, pool.getId());
      Desktop desktop = new Desktop(desktopId, displayName, description,
            enable, dn, null, 0, remoteUeSetting.getDefaultProtocol(),
            remoteUeSetting.isAppblastAccess(), remoteUeSetting.isAllowProtocolOverride(), remoteUeSetting.getFlashQualityLevel(),
            remoteUeSetting.getFlashThrottlingLevel(), null, userIdList);

      // Create everything now ...
      DesktopPool poolCreated = null;
      try {
         // Now create VMs:
         for (Iterator iter = vms.iterator(); iter.hasNext();) {
            VM vm = (VM) iter.next();
            this.inventoryManager.createVm(ctx, vm);
         }

         // Now create pool.
         this.inventoryManager.createPool(ctx, pool);
         // Marks the pool for removal only after createPool returned, so a failed createPool does
         // not trigger a removal.
         poolCreated = pool;

         // Now create desktop.
         this.inventoryManager.createDestkop(ctx, desktop);
      } catch (ADAMServerException e) {
         // Need to clear all the objects created.
         for (Iterator iter = vms.iterator(); iter.hasNext();) {
            VM vm = (VM) iter.next();
            this.inventoryManager.removeVm(ctx, vm.getId());
         }

         if (poolCreated != null) {
            this.inventoryManager.removePool(ctx, poolCreated.getId());
         }

         throw e;
      }

      logger.debug("Created desktop: " + desktop.getId());
      return desktop;
   }

   /**
    *
    * @param ctx
    *           user information
    * @param desktopId
    * @param displayName
    * @param description
    * @param enable
    * @param powerPolicy
    * @param deletable
    * @param persistence
    * @param pmNodes
    * @param remoteUeSetting
    * @param folderId
    * @param userIdList
    * @param userAssignable
    * @param provisioningEnabled
    * @param transparentPageSharingScope
    * @return the created desktop
    */
   public Desktop addManualUnmanagedDesktop(final VDIContext ctx,
         final String desktopId, final String displayName,
         final String description, final boolean enable, final int powerPolicy,
         final boolean deletable, final DesktopPool.Persistence persistence,
         final List pmNodes,
         final RemoteUeSetting remoteUeSetting,
         final String folderId, final List userIdList,
         final boolean userAssignable,
         final boolean provisioningEnabled,
         final String transparentPageSharingScope) {

      // Logging
      Util.info(logger, ctx, "InfoDesktopCreating", desktopId);

      //
      // Check folder exists or not
      //
      this.validateFolderExists(ctx, folderId);

      //
      // Check user privileges for the folder
      //
      PermissionManager.getInstance().checkForFolderPrivilege(ctx, folderId,
            AdminPrivilege.POOL_MANAGEMENT);

      //
      // Create
      //
      DesktopPool.Type type = DesktopPool.buildType(
            DesktopPool.DeliveryModel.Manual,
            DesktopPool.DesktopSource.Unmanaged,
            persistence);
      Desktop desktop = this.createPmDesktop(ctx, desktopId, displayName,
            description, enable,
            powerPolicy,
            deletable,
            type,
            pmNodes,
            remoteUeSetting,
            userIdList,
            userAssignable,
            provisioningEnabled,
            transparentPageSharingScope);

      //
      // Store the folder id into the desktop
      //
      this.inventoryManager.updateDesktopFolder(ctx, desktop.getId(),
            folderId);

      //
      // Log
      //
      Event event = eventLogger.create(EventType.ADMIN_DESKTOP_ADDED, ctx
            .getUserContext());
      eventLogger.addDesktopInfo(event, desktop);
      eventLogger.send(event);

      return desktop;
   }

   private Desktop createPmDesktop(final VDIContext ctx, final String desktopId,
         final String displayName, final String description,
         final boolean enable, final int powerPolicy, final boolean deletable,
         final DesktopPool.Type type, final List pmNodes,
         final RemoteUeSetting remoteUeSetting,
         final List userIdList, final boolean userAssignable,
         final boolean provisioningEnabled,
         final String transparentPageSharingScope) {

      Utility.validateNotNull(pmNodes, "PmNodes == null");
      Utility.validateArgument(pmNodes.size() > 0, "pmNodes is empty");

      // Logging
      Util.info(logger, ctx, "InfoDesktopCreating", desktopId);

      //
      // Validate the name
      //
      validateDesktopName(ctx, desktopId);

      //
      // Collect the pm DNs
      //
      List pmDns = new ArrayList();
      for (Iterator iter = pmNodes.iterator(); iter.hasNext();) {
         PMWrapper pmWrapper = (PMWrapper) iter.next();
         pmDns.add(inventoryManager.getPmDN(ctx, pmWrapper.getPM().getId()));
      }

      //
      // Create pool.
      //
      DesktopPool pool = new DesktopPool(desktopId, displayName, description,
         enable, pmDns, deletable, powerPolicy, type,
         userAssignable, provisioningEnabled, transparentPageSharingScope);

      //
      // Create desktop now ...
      //
      String dn = inventoryManager.getPoolDN(ctx, pool.getId());
      Desktop desktop = new Desktop(desktopId, displayName, description,
            enable, dn, null, 0, remoteUeSetting.getDefaultProtocol(),
            remoteUeSetting.isAppblastAccess(), remoteUeSetting.isAllowProtocolOverride(), remoteUeSetting.getFlashQualityLevel(),
            remoteUeSetting.getFlashThrottlingLevel(), null, userIdList);

      // Create everything now ...
      DesktopPool poolCreated = null;
      // Unlike the VM path, nothing is created before the pool, so only the pool needs cleanup.
      try {
         // Now create pool.
         inventoryManager.createPool(ctx, pool);
         poolCreated = pool;

         // Now create desktop.
         inventoryManager.createDestkop(ctx, desktop);
      } catch (ADAMServerException e) {
         if (poolCreated != null) {
            inventoryManager.removePool(ctx, poolCreated.getId());
         }

         throw e;
      }

      logger.debug("Created desktop: " + desktop.getId());
      return desktop;
   }

   public List getAllPm(final VDIContext ctx) {
      return this.inventoryManager.getAllPms(ctx);
   }

   public List getAllServerPms(final VDIContext ctx, final boolean includeDisabledServers) {
      return this.inventoryManager.getPmsForServerUsage(ctx, includeDisabledServers);
   }

   public List getAllServerPmsUnfiltered(final VDIContext ctx, final boolean includeDisabledServers) {
      return this.inventoryManager.getPmsForServerUsageUnfiltered(ctx, includeDisabledServers);
   }

   public List getAllDesktopPms(final VDIContext ctx, final boolean includeDisabledServers) {
      return this.inventoryManager.getPmsForDesktopUsage(ctx, includeDisabledServers);
   }

   public List getAllDesktopPmsUnfiltered(final VDIContext ctx, final boolean includeDisabledServers) {
      return this.inventoryManager.getPmsForDesktopUsageUnfiltered(ctx, includeDisabledServers);
   }

   public List getAllPmsForEdit(final VDIContext ctx, final DesktopPool pool) {
      // Starts from the PMs already in the pool, then appends every candidate of the matching
      // usage, with disabled servers included.
      List unfiltered = this.getPMsByPool(ctx, pool.getId());

      // Server dh's can only be added in the server pool list, view desktop's can only be added to the desktop pool list
      if (pool.getType() == DesktopPool.Type.TerminalService) {
         unfiltered.addAll(inventoryManager.getPmsForServerUsage(ctx, true));
      } else {
         unfiltered.addAll(inventoryManager.getPmsForDesktopUsage(ctx, true));
      }
      return unfiltered;
   }

   public void updateManualDesktop(final VDIContext ctx, final String desktopId,
         final String displayName, final String description,
         final boolean enable, final int powerPolicy,
         final DesktopPool.PowerPolicy poolPowerPolicy,
         final boolean deletable, final boolean userAssignable,
         final DesktopPool.Type desktopType, final RemoteUeSetting remoteUeSetting,
         final String folderId, final List userIdList,
         final boolean use3D, final MultiMonSetting monitorSpec,
         final boolean loadBalance, final boolean provisioningEnabled,
         final int configuredVcpuSize, final List vmSlackSpaceThresholdPolicy,
         final List enabledSnapshotEvents,
         final boolean reuseComputerAccount,
         final String customizationSpecName,
         final DesktopPool.TransparentPageSharingScope transparentPageSharingScope) {

      // Logging
      Util.info(logger, ctx, "InfoDesktopModifying", desktopId);

      //
      // Check whether the folder exists or not
      //
      this.validateFolderExists(ctx, folderId);

      //
      // Check user privileges for the desktop
      //
      PermissionManager.getInstance().checkForDesktopPrivilege(ctx, desktopId, AdminPrivilege.POOL_MANAGEMENT);

      //
      // Get desktop and pool:
      //
      Desktop desktop = this.getDesktopById(ctx, desktopId);
      // Missing desktop and missing pool are reported separately, each under the desktop id.
      if (desktop == null) {
         throw new ADAMObjectNotFoundException(Desktop.class, desktopId);
      }
      DesktopPool pool = this.getDesktopPoolByDesktop(ctx, desktopId);
      if (pool == null) {
         throw new ADAMObjectNotFoundException(DesktopPool.class, desktopId);
      }

      //
      // The pool must have the expected type.
      //
      Utility.validateArgument(pool.getType() == desktopType, "Unexpected Manual desktop type: " + pool.getType());

      // Monitor settings
      Map map = null;
      // A null monitorSpec is passed on as a null map.
      if (monitorSpec != null) {
         map = monitorSpec.getMap();
      }

      this.inventoryManager.updateDesktop(ctx, desktop.getId(), displayName,
            description, enable, remoteUeSetting.getDefaultProtocol(),
            remoteUeSetting.isAppblastAccess(), remoteUeSetting.isAllowProtocolOverride(), remoteUeSetting.getFlashQualityLevel(),
            remoteUeSetting.getFlashThrottlingLevel(), userIdList);

      this.inventoryManager.updateManualPool(ctx, pool.getId(),
            displayName, description, enable, powerPolicy, poolPowerPolicy,
            deletable, userAssignable, use3D, map,
            loadBalance, provisioningEnabled, configuredVcpuSize, vmSlackSpaceThresholdPolicy, enabledSnapshotEvents,
            reuseComputerAccount,
            customizationSpecName,
            pool.isVcOrSviPool() ? transparentPageSharingScope : null);

      //
      // Store the folder id into the desktop
      //
      this.inventoryManager.updateDesktopFolder(ctx, desktopId, folderId);

      //
      // Log
      //
      logger.debug("Desktop reconfigured: " + desktop.getId());
      // Passes the objects read before the update together with fresh reads, so the change log
      // compares the old and new state.
      this.logDesktopChanges(ctx, desktop, pool, this.getDesktopById(ctx, desktopId),
            this.getDesktopPoolByDesktop(ctx, desktopId));
   }

   /**
    * Tells whether any VM of the desktop's pool is checked out.
    *
    * @param ctx
    *           pass-in vdi context
    * @param desktopId
    * @return
    */
   public boolean containsCheckedOutVms(final VDIContext ctx, final String desktopId) {
      //
      // Get desktop and pool:
      //
      Desktop desktop = this.getDesktopById(ctx, desktopId);
      if (desktop == null) {
         throw new ADAMObjectNotFoundException(Desktop.class, desktopId);
      }
      DesktopPool pool = this.getDesktopPoolByDesktop(ctx, desktopId);
      if (pool == null) {
         throw new ADAMObjectNotFoundException(DesktopPool.class, desktopId);
      }

      for (Iterator iter = this.getVMsByPool(ctx, pool.getId()).iterator(); iter.hasNext();) {
         VM vm = (VM) iter.next();
         // A VM counts as checked out when it has an offline user.
         if (vm.getOfflineUser() != null) {
            return true;
         }
      }

      return false;
   }

   /**
    * Tells whether a checked out VM of the desktop's pool lies on the path of
    * the given node.
    *
    * @param ctx
    *           pass-in vdi context
    * @param desktopId
    * @param vmNode
    * @return
    */
   public boolean containsCheckedOutVms(final VDIContext ctx, final String desktopId,
         final InventoryVMNode vmNode) {
      Utility.validateNotNull(vmNode, "vmNode == null");

      //
      // Get desktop and pool:
      //
      Desktop desktop = this.getDesktopById(ctx, desktopId);
      if (desktop == null) {
         throw new ADAMObjectNotFoundException(Desktop.class, desktopId);
      }
      DesktopPool pool = this.getDesktopPoolByDesktop(ctx, desktopId);
      if (pool == null) {
         throw new ADAMObjectNotFoundException(DesktopPool.class, desktopId);
      }

      for (Iterator iter = this.getVMsByPool(ctx, pool.getId()).iterator(); iter.hasNext();) {
         VM vm = (VM) iter.next();
         // The match is a plain substring test: the node path must contain the VM's path
         // somewhere, not only as a prefix.
         if (vm.getOfflineUser() != null && vmNode.getPath().contains(vm.getVmPath())) {
            return true;
         }
      }

      return false;
   }

   public void updateIndividualVCDesktop(final VDIContext ctx,
         final String desktopId, final String displayName, final String description,
         final boolean enable, final int powerPolicy,
         final DesktopPool.PowerPolicy poolPowerPolicy,
         final boolean deletable, final RemoteUeSetting remoteUeSetting,
         final String folderId, final List userIdList,
         final MultiMonSetting monitorSpec) {

      // Logging
      Util.info(logger, ctx, "InfoDesktopModifying", desktopId);

      //
      // Check whether the folder exists or not
      //
      this.validateFolderExists(ctx, folderId);

      //
      // Check user privileges for the desktop
      //
      PermissionManager.getInstance().checkForDesktopPrivilege(ctx, desktopId, AdminPrivilege.POOL_MANAGEMENT);

      //
      // Get desktop and pool:
      //
      Desktop desktop = this.getDesktopById(ctx, desktopId);
      if (desktop == null) {
         throw new ADAMObjectNotFoundException(Desktop.class, desktopId);
      }
      DesktopPool pool = this.getDesktopPoolByDesktop(ctx, desktopId);
      if (pool == null) {
         throw new ADAMObjectNotFoundException(DesktopPool.class, desktopId);
      }

      // Only IndividualVC pools are accepted here.
      Utility.validateArgument(pool.getType() == DesktopPool.Type.IndividualVC, "Unexpected Individual VC desktop type: "
            + pool.getType());

      this.inventoryManager.updateDesktop(ctx, desktop.getId(), displayName,
            description, enable, remoteUeSetting.getDefaultProtocol(),
            remoteUeSetting.isAppblastAccess(), remoteUeSetting.isAllowProtocolOverride(), remoteUeSetting.getFlashQualityLevel(),
            remoteUeSetting.getFlashThrottlingLevel(), userIdList);

      this.inventoryManager.updateIndiviaulPool(ctx, pool.getId(),
            displayName, description, enable, powerPolicy, poolPowerPolicy,
            deletable, monitorSpec.getMap());

      //
      // Store the folder id into the desktop
      //
      this.inventoryManager.updateDesktopFolder(ctx, desktopId, folderId);

      //
      // Log
      //
      logger.debug("Desktop reconfigured: " + desktop.getId());
      this.logDesktopChanges(ctx, desktop, pool, this.getDesktopById(ctx, desktopId),
            this.getDesktopPoolByDesktop(ctx, desktopId));
   }
}
