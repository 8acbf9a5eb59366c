package com.vmware.vdi.admin.be.service;

import com.vmware.vdi.adamwrapper.adam.AdamFolderManager;
import com.vmware.vdi.adamwrapper.adam.AdamPoolManager;
import com.vmware.vdi.adamwrapper.adam.AdamVCManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMConnectionFailedException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectAlreadyExistsException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectNotFoundException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.exceptions.VCObjectNotFoundException;
import com.vmware.vdi.adamwrapper.exceptions.VCServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.Persistence;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.PowerPolicy;
import com.vmware.vdi.adamwrapper.objects.PM;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.MultiMonSetting;
import com.vmware.vdi.admin.be.MultiMonSetting.Renderer3dType;
import com.vmware.vdi.admin.be.RemoteUeSetting;
import com.vmware.vdi.admin.be.VCManager;
import com.vmware.vdi.admin.be.vcwrapper.InventoryNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryVMNode;
import com.vmware.vdi.admin.ui.common.PMWrapper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import net.calvero.workspace.windowsagent.orchestrator.MfwService;
import net.calvero.workspace.windowsagent.orchestrator.PropertyBag;
import net.calvero.workspace.windowsagent.orchestrator.PropertyItem;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.AnnotatedService;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.LegacyOperations;
import org.apache.log4j.Logger;

@MfwService(Name = "AdminBackendService", Desc = "Admin Backend Helper Service", JavaPackage = "com.vmware.vdi.admin.be.service", CppNamespace = "admin_be", CsNamespace = "cs_admin_be")
public class AdminBackendService extends AnnotatedService implements LegacyOperations {

   public static final Boolean DEFAULT_3D_ENABLEMENT = false;

   private static Logger logger = Logger.getLogger(AdminBackendService.class);

   private final AdamFolderManager adamFolderManager = AdamFolderManager.getInstance();
   private final AdamVCManager adamVCManager = AdamVCManager.getInstance();
   private final AdamPoolManager adamPoolManager = AdamPoolManager.getInstance();
   private final VCManager vcManager = VCManager.getInstance();
   private final DesktopManager desktopManager = DesktopManager.getInstance();


   /**
    * Creates a manual pool when "add" is true; otherwise it updates the existing manual pool named
    * by the pool id. Failures from the directory or vCenter are reported through result with a
    * false return. Bad enum values, a non-manual pool, or an incompatible VM throw instead.
    */
   private boolean saveManualDesktop(VDIContext vdiContext, PropertyBag parms, PropertyBag result) {

      boolean isCreate = parms.getBool("add", false);

      String poolId = getPoolId(parms, true);
      String poolDescription = "";
      String poolDisplayName = "";
      boolean poolDisabled = false;
      String poolPowerPolicy = PowerPolicy.RemainOn.name();
      String poolPersistenceStr = Persistence.Persistent.name();
      boolean allowUserReset = false;
      boolean allowMultipleSessions = false;
      int logOffAfterLogOff = 0;
      String poolFolderId = "/";
      boolean assignOnFirstLogon = true;
      RemoteUeSetting remoteSetting = null;
      DesktopPool.Type type = null;
      List<String> tags = null;
      boolean cbrcEnable = false;
      int cbrcCacheRefreshInterval = 0;
      List<String> cbrcCacheRefreshBlackout = new ArrayList<>();
      List<String> cbrcDiskTypesToCache = new ArrayList<>();
      MultiMonSetting multiMonSetting = new MultiMonSetting(2, "1920x1200",
            AdminBackendService.DEFAULT_3D_ENABLEMENT, 65536L, Renderer3dType.defaultRenderer3d());
      boolean poolGridEnabled = false;
      boolean poolMirageOverride = false;
      String poolMirageServerUrl = null;
      // On update, every default above is replaced by the stored pool's value, so a request
      // parameter that is absent keeps the current setting instead of resetting it.
      if (!isCreate) {
         Desktop d;
         try {
            d = desktopManager.getDesktopById(vdiContext, poolId);
            if (d == null) {
               result.setError("Could not retrieve pool settings for " + poolId);
               return false;
            }
            poolDescription = d.getDescription();
            poolDisplayName = d.getDisplayName();
            poolDisabled = d.isDisabled();
            String poolDN = d.getPoolDN();
            tags = d.getTags();
            remoteSetting =
                  buildRemoteUeSetting(parms, d, AllowedProtocolsManaged.values());
            DesktopPool pool = adamPoolManager.getByDN(vdiContext, poolDN);
            poolPowerPolicy = pool.getPowerPolicy().toString();
            poolPersistenceStr = pool.getPersistence().toString();
            logOffAfterLogOff = pool.getAutoLogOffTime();
            allowUserReset = pool.isUserResetAllowed();
            allowMultipleSessions = pool.isMultiSessionAllowed();
            logOffAfterLogOff = pool.getAutoLogOffTime();
            poolFolderId = getFolderId(vdiContext, pool.getAdminFolderDN());
            assignOnFirstLogon = pool.isAssignOnFirstLogon();
            try {
               multiMonSetting = new MultiMonSetting(pool.getMultiMonSetting());
            } catch (NumberFormatException e) {
               logger.warn("Could not parse multi monitor settings for pool " + pool.getId()
                     + ". Will set to default.");
               multiMonSetting = new MultiMonSetting(2, "1920x1200",
                     AdminBackendService.DEFAULT_3D_ENABLEMENT, 65536L,
                     Renderer3dType.defaultRenderer3d());
            }
            poolGridEnabled = pool.isGRIDEnabled();
            type = pool.getType();
            if (type.getModel() != DesktopPool.DeliveryModel.Manual) {
               throw new AdminBackendServiceException("The pool " + poolId
                     + " is not a manual pool.");
            }
            cbrcEnable = pool.isCBRCEnable();
            if (cbrcEnable) {
               cbrcCacheRefreshInterval = pool.getCBRCCacheRefreshInterval();
               cbrcCacheRefreshBlackout = pool.getCBRCCacheRefreshBlackout();
               cbrcDiskTypesToCache = pool.getCBRCCachedDiskTypes();
            }
            poolMirageOverride = pool.isMirageOverrideServerURL();
            poolMirageServerUrl = pool.getMirageServerURL();
         } catch (ADAMServerException e) {
            result.setError("Could not retrieve pool settings for update: " + e.getMessage());
            if (logger.isDebugEnabled()) {
               logger.debug("Could not retrieve pool settings for update: " + e.getMessage(), e);
            }
            return false;
         }
      }

      // Each request parameter overrides the default or stored value only when present; this gives
      // partial-update semantics.
      String description = parms.get("description", poolDescription);
      String displayName = parms.get("displayName", poolDisplayName);
      boolean disabled = parms.getBool("disabled", poolDisabled);
      String powerPolicyStr = parms.get("powerPolicy", poolPowerPolicy);
      String vcId = parms.get("vc_id", null);
      String vcName = parms.get("vc_name", null);

      String persistenceStr = parms.get("persistence", poolPersistenceStr);
      Persistence poolPersistence;
      // Persistence names are matched without regard to case. A name that matches no constant, or
      // a missing value, becomes an InvalidArgumentException that lists the allowed values.
      try {
         poolPersistence =
               Persistence.valueOf(findIgnoreCase(persistenceStr, Persistence.values()));
      } catch (IllegalArgumentException e) {
         throw new InvalidArgumentException("persistence", persistenceStr, Arrays.asList(Persistence
               .values()));
      } catch (NullPointerException e) {
         throw new InvalidArgumentException("persistence", Arrays.asList(Persistence.values()));
      }
      // A persistent pool rejects the mere presence of allowMultipleSessions, even when its value
      // is false. This check runs before the flag is read.
      if (poolPersistence == Persistence.Persistent && parms.contains("allowMultipleSessions")) {
         throw new AdminBackendServiceException(
               "allowMultipleSessions cannot be set for a dedicated (persistent) pool.");
      }

      boolean poolAllowUserReset = parms.getBool("isUserResetAllowed", allowUserReset);
      boolean poolAllowMultipleSessions = parms.getBool("allowMultipleSessions", allowMultipleSessions);

      int doLogoffAfterLogoff = parseAutoLogoff(parms, logOffAfterLogOff);
      String caFolderId = parms.get("folderId", poolFolderId);
      boolean poolAssignOnFirstLogon = parms.getBool("assignOnFirstLogon", assignOnFirstLogon);

      boolean overrideCbrc = parms.getBool("cbrcEnable", cbrcEnable);
      // Interval, blackout and disk-type overrides apply only while CBRC stays enabled. When it is
      // disabled, the stored or default values still pass through unchanged.
      if (overrideCbrc) {
         cbrcCacheRefreshInterval = parms.getInt("cbrcCacheRefreshInterval", cbrcCacheRefreshInterval);
         if (parms.contains("cbrcCacheRefreshBlackout")) {
            cbrcCacheRefreshBlackout = parms.getValues("cbrcCacheRefreshBlackout");
         }
         if (parms.contains("cbrcCachedDiskTypes")) {
            cbrcDiskTypesToCache = parms.getValues("cbrcCachedDiskTypes");
         }
      }

      // Update remote session mode if necessary
      if (remoteSetting == null) {
         remoteSetting = buildRemoteUeSetting(parms, null, AllowedProtocolsManaged.values());
      }

      PowerPolicy powerPolicy;
      try {
         powerPolicy = PowerPolicy.valueOf(findIgnoreCase(powerPolicyStr, PowerPolicy.values()));
      } catch (IllegalArgumentException e) {
         throw new InvalidArgumentException("powerPolicy", powerPolicyStr, Arrays.asList(PowerPolicy
               .values()));
      } catch (NullPointerException e) {
         throw new InvalidArgumentException("powerPolicy", Arrays.asList(PowerPolicy.values()));
      }

      List<InventoryVMNode> vms = null;
      // VM selection applies only to creation. An update leaves vms null and never changes pool
      // membership or the vCenter.
      if (isCreate) {
         Vector<String> vmIds = new Vector<>();

         PropertyBag vmBag = parms.getBag("vmBag");
         String idStr = parms.get("vm_id_list", null);
         // A vmBag takes priority over vm_id_list. Only bag items named vm_id, in any case, are
         // used. The list form is split on ';', so "vm-1;vm-2" yields two ids before each goes
         // through parseMoid.
         if (vmBag != null) {
            @SuppressWarnings("unchecked")
            ArrayList<PropertyItem> elements = vmBag.elements;
            for (PropertyItem pi : elements) {
               if ("vm_id".equalsIgnoreCase(pi.name)) {
                  String vmMoid = parseMoid(pi.value, "VirtualMachine");
                  vmIds.add(vmMoid);
               }
            }
         } else if (idStr != null) {
            String[] vmMoidStrs = idStr.split(";");
            for (String vmStr : vmMoidStrs) {
               String vmMoid = parseMoid(vmStr, "VirtualMachine");
               vmIds.add(vmMoid);
            }
         }

         if (vmIds.size() == 0) {
            result.setError("No VMs specified for pool.");
            return false;
         }

         List<InventoryNode> allManualAvailableVMs = new ArrayList<>();
         try {

            // validate the given vCenter id, or look it up by server name.
            if (vcId != null) {
               getVcById(vdiContext, vcId, false);
            } else if (vcName != null) {
               List<VC> vcs = vcManager.getVCs(vdiContext);
               for (VC vc : vcs) {
                  if (vcName.equalsIgnoreCase(vc.getServerName())) {
                     vcId = vc.getId();
                  }
               }
               if (vcId == null) {
                  result.setError("No vCenter Server entry for server: " + vcName);
                  return false;
               }
            } else {
               result.setError("No vCenter Server specified for VMs");
               return false;
            }

            logger.info("Getting VMs for VC: " + vcId);
            allManualAvailableVMs.addAll(vcManager
                  .getVMsFromVC(vdiContext, vcId, DesktopPool.Type.Manual, null));

         } catch (ADAMConnectionFailedException e) {
            result.setError("Problem getting VMs from vCenter Server due to ADAM connection failure.");
            if (logger.isDebugEnabled()) {
               logger.debug(
                     "Problem getting VMs from vCenter Server due to ADAM connection failure.", e);
            }
            return false;
         } catch (ADAMObjectNotFoundException e) {
            String objClassName = e.getObjClass().getSimpleName();
            String objId = e.getObjId();
            result.setError("Problem getting VMs from vCenter Server. Could not find "
                  + objClassName + " with id " + objId + ".");
            if (logger.isDebugEnabled()) {
               logger.debug("Problem getting VMs from vCenter Server. Could not find "
                     + objClassName + " with id " + objId + ".", e);
            }
            return false;
         } catch (ADAMServerException e) {
            logger.error(e);
            result.setError("Problem getting VMs from vCenter Server (ADAM exception): "
                  + e.getMessage());
            return false;
         } catch (VCServerException e) {
            logger.error(e);
            result.setError("Problem getting VMs from vCenter Server (Server exception): "
                  + e.getMessage());
            return false;
         }

         // Each matching VM is removed from vmIds, so whatever remains afterwards are the ids that
         // vCenter did not report as available for a manual pool.
         vms = new ArrayList<>();
         for (InventoryNode node : allManualAvailableVMs) {
            if (vmIds.contains(node.getId())) {
               InventoryVMNode vm = (InventoryVMNode) node;
               // One incompatible VM aborts the whole request with an exception, so a pool is
               // never created with only part of its machines.
               if (vm.getIncompatibleReasons().size() > 0) {
                  throw new AdminBackendServiceException(vm.getName()
                        + " cannot be added to a Manual Pool. Reasons: "
                        + vm.getIncompatibleReasons().toString());
               }
               vms.add(vm);
               vmIds.remove(node.getId());
            }
         }

         if (vmIds.size() > 0) {
            StringBuilder missingMoids = new StringBuilder();
            for (String id : vmIds) {
               if (missingMoids.length() > 0) {
                  missingMoids.append(", ");
               }
               missingMoids.append(id);
            }
            result.setError("One or more of the specified VMs could not be found. Following missing "
                  + missingMoids.toString());
            return false;
         }
      }

      // Always populate the mirage override values.
      boolean isMirageOverride = parms.getBool("isMirageOverrideServerURL", poolMirageOverride);
      String mirageServerUrl = parms.get("MirageServerURL", poolMirageServerUrl);

      try {
         if (isCreate) {
            desktopManager.addManualDesktop(vdiContext, poolId, description, displayName, disabled,
                  powerPolicy, vcId, vms, poolAllowUserReset, doLogoffAfterLogoff,
                  poolAllowMultipleSessions, poolPersistence, remoteSetting, caFolderId, tags,
                  poolAssignOnFirstLogon, multiMonSetting, poolGridEnabled,
                  overrideCbrc, cbrcCacheRefreshInterval, cbrcCacheRefreshBlackout,
                  cbrcDiskTypesToCache, isMirageOverride, mirageServerUrl,
                  DesktopPool.TransparentPageSharingScope.VM);
         } else {
            desktopManager.updateManualDesktop(vdiContext, poolId, description, displayName,
                  disabled, doLogoffAfterLogoff, powerPolicy, poolAllowUserReset,
                  poolAllowMultipleSessions, type, remoteSetting, caFolderId, tags,
                  poolAssignOnFirstLogon, multiMonSetting, poolGridEnabled,
                  overrideCbrc, cbrcCacheRefreshInterval, cbrcCacheRefreshBlackout,
                  cbrcDiskTypesToCache, isMirageOverride, mirageServerUrl, null);
         }
      } catch (ADAMObjectAlreadyExistsException e) {
         String objClassName = e.getObjClass().getSimpleName();
         String objId = e.getObjId();
         result.setError("Could not create desktop. An object of type " + objClassName
               + " with id " + objId + " already exists.");
         if (logger.isDebugEnabled()) {
            logger.debug("Could not create desktop. An object of type " + objClassName
                  + " with id " + objId + " already exists.", e);
         }
         return false;
      } catch (ADAMConnectionFailedException e) {
         result.setError("Could not create/update pool due to ADAM connection failure.");
         if (logger.isDebugEnabled()) {
            logger.debug("Could not create/update pool due to ADAM connection failure.", e);
         }
         return false;
      } catch (ADAMObjectNotFoundException e) {
         String objClassName = e.getObjClass().getSimpleName();
         String objId = e.getObjId();
         result.setError("Could not create desktop. Could not find " + objClassName + " with id "
               + objId + ".");
         if (logger.isDebugEnabled()) {
            logger.debug("Could not create desktop. Could not find " + objClassName + " with id "
                  + objId + ".", e);
         }
         return false;
      } catch (VCObjectNotFoundException e) {
         String path = e.getPath();
         result.setError("Could not create/update pool. Path " + path + " not found: "
               + e.getMessage());
         if (logger.isDebugEnabled()) {
            logger.debug("Could not create/update pool. Path " + path + " not found: "
                  + e.getMessage(), e);
         }
         return false;
      } catch (VCServerException e) {
         result.setError("Could not create/update pool (vCenter Server Exception): "
               + e.getMessage());
         if (logger.isDebugEnabled()) {
            logger.debug("Could not create/update pool: " + e.getClass().getSimpleName() + ": "
                  + e.getMessage());
         }
         return false;
      } catch (ADAMServerException e) {
         result.setError("Could not create/update pool (ADAM Exception): " + e.getMessage());
         if (logger.isDebugEnabled()) {
            logger.debug("Could not create/update pool: " + e.getClass().getSimpleName() + ": "
                  + e.getMessage());
         }
         return false;
      }
      return true;
   }


   /**
    * Create pool of manual unmanaged desktops.
    */
   @SuppressWarnings("unchecked")
   private boolean saveManualUnmanagedDesktop(VDIContext vdiContext, PropertyBag parms, PropertyBag result) {

      String poolId = getPoolId(parms, false);

      String description = parms.get("description", "");
      String displayName = parms.get("displayName", "");
      boolean disabled = parms.getBool("disabled", false);
      boolean isMirageOverride = parms.getBool("isMirageOverrideServerURL", false);
      String mirageServerUrl = parms.get("MirageServerURL", null);

      String persistenceStr = parms.get("persistence", Persistence.Persistent.name());

      Persistence poolPersistence;
      try {
         poolPersistence =
               Persistence.valueOf(findIgnoreCase(persistenceStr, Persistence.values()));
      } catch (IllegalArgumentException e) {
         throw new InvalidArgumentException("persistence", persistenceStr, Arrays.asList(Persistence
               .values()));
      } catch (NullPointerException e) {
         throw new InvalidArgumentException("persistence", Arrays.asList(Persistence.values()));
      }
      if (poolPersistence == Persistence.Persistent && parms.contains("allowMultipleSessions")) {
         throw new AdminBackendServiceException(
               "allowMultipleSessions cannot be set for a dedicated (persistent) pool.");
      }

      boolean poolAllowMultipleSessions = parms.getBool("allowMultipleSessions", false);

      int doLogoffAfterLogoff = parseAutoLogoff(parms, 0);
      String caFolderId = parms.get("folderId", "/");
      RemoteUeSetting remoteSetting =
            buildRemoteUeSetting(parms, null, AllowedProtocolsUnmanaged.values());

      // Unmanaged pools are always created with forced logoff; no request parameter can change it.
      boolean forceLogoff = true;

      Vector<String> pmIds = new Vector<>();

      PropertyBag pmBag = parms.getBag("pmBag");
      String idStr = parms.get("pm_id_list", null);
      // A pmBag takes priority over pm_id_list. Items must be named pm_id, in any case. List ids
      // are split on ';' and used as given, without parseMoid.
      if (pmBag != null) {
         for (PropertyItem pi : (ArrayList<PropertyItem>) pmBag.elements) {
            if ("pm_id".equalsIgnoreCase(pi.name)) {
               pmIds.add(pi.value);
            }
         }
      } else if (idStr != null) {
         String[] pmMoidStrs = idStr.split(";");
         for (String vmStr : pmMoidStrs) {
            pmIds.add(vmStr);
         }
      }

      // The missing-machines check runs first, so a request lacking both ids gets one combined
      // message.
      if (pmIds.size() == 0) {
         if (poolId == null) {
            result.setError("No pool_id or unmanaged machines were specified");
         } else {
            result.setError("No unmanaged machines were specified.");
         }
         return false;
      }

      if (poolId == null) {
         result.setError("No pool_id was specified");
         return false;
      }

      // Make sure these are still available to add to this new pool
      try {
         List<PMWrapper> pmsToAdd = new ArrayList<>();

         // Each requested id is removed as it is found among the desktop PMs. Any leftover id
         // means a machine is unknown or no longer available, and nothing is created.
         List<PM> pms = desktopManager.getAllDesktopPms(vdiContext, true);
         for (PM pm : pms) {
            if (pmIds.contains(pm.getId())) {
               pmIds.remove(pm.getId());
               pmsToAdd.add(new PMWrapper(pm));
            }
         }

         if (pmIds.size() > 0) {
            result.setError("One or more of the specified Unmanaged Machines could not be found: ");
            return false;
         }
         desktopManager.addManualUnmanagedDesktop(vdiContext, poolId, description, displayName,
               disabled, doLogoffAfterLogoff, poolAllowMultipleSessions, poolPersistence, pmsToAdd,
               remoteSetting, caFolderId, null, forceLogoff, isMirageOverride, mirageServerUrl);
      } catch (ADAMObjectAlreadyExistsException e) {
         String objClassName = e.getObjClass().getSimpleName();
         String objId = e.getObjId();
         result.setError("Could not create desktop. An object of type " + objClassName
               + " with id " + objId + " already exists.");
         if (logger.isDebugEnabled()) {
            logger.debug("Could not create desktop. An object of type " + objClassName
                  + " with id " + objId + " already exists.", e);
         }
         return false;
      } catch (ADAMConnectionFailedException e) {
         result.setError("Could not create/update pool due to ADAM connection failure.");
         if (logger.isDebugEnabled()) {
            logger.debug("Could not create/update pool due to ADAM connection failure.", e);
         }
         return false;
      } catch (ADAMObjectNotFoundException e) {
         String objClassName = e.getObjClass().getSimpleName();
         String objId = e.getObjId();
         result.setError("Could not create desktop. Could not find " + objClassName + " with id "
               + objId + ".");
         if (logger.isDebugEnabled()) {
            logger.debug("Could not create desktop. Could not find " + objClassName + " with id "
                  + objId + ".", e);
         }
         return false;
      } catch (ADAMServerException e) {
         result.setError("Could not create/update pool (ADAM Exception): " + e.getMessage());
         if (logger.isDebugEnabled()) {
            logger.debug("Could not create/update pool: " + e.getClass().getSimpleName() + ": "
                  + e.getMessage());
         }
         return false;
      }
      return true;
   }
}
