package com.vmware.vdi.admin.be.service;
import com.vmware.vdi.adamwrapper.adam.AdamDesktopManager;
import com.vmware.vdi.adamwrapper.adam.AdamFolderManager;
import com.vmware.vdi.adamwrapper.adam.AdamPoolManager;
import com.vmware.vdi.adamwrapper.adam.AdamUserManager;
import com.vmware.vdi.adamwrapper.adam.AdamVCManager;
import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMConnectionFailedException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectNotFoundException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.exceptions.SessionReportingException;
import com.vmware.vdi.adamwrapper.exceptions.VCServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.AdamFolder;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.PM;
import com.vmware.vdi.adamwrapper.objects.SVIConstants;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.RemoteUeSetting;
import com.vmware.vdi.admin.be.SVIManager;
import com.vmware.vdi.admin.be.SessionManager;
import com.vmware.vdi.admin.be.UserManager;
import com.vmware.vdi.admin.be.VCManager;
import com.vmware.vdi.admin.be.vcwrapper.InventoryNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryVMNode;
import com.vmware.vdi.admin.ui.common.PMWrapper;
import com.vmware.vdi.sessionclientapi.RemoteSession;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import net.calvero.workspace.windowsagent.orchestrator.MfwService;
import net.calvero.workspace.windowsagent.orchestrator.PropertyBag;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.AnnotatedService;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.LegacyOperations;
import org.apache.log4j.Logger;

@MfwService(
      Name = "AdminBackendService",
      Desc = "Admin Backend Helper Service",
      JavaPackage = "com.vmware.vdi.admin.be.service",
      CppNamespace = "admin_be",
      CsNamespace = "cs_admin_be"
)
public class AdminBackendService extends AnnotatedService implements LegacyOperations {
   private static Logger logger = Logger.getLogger(AdminBackendService.class);
   private final AdamFolderManager adamFolderManager = AdamFolderManager.getInstance();
   private final AdamDesktopManager adamDesktopManager = AdamDesktopManager.getInstance();
   private final AdamVCManager adamVCManager = AdamVCManager.getInstance();
   private final AdamPoolManager adamPoolManager = AdamPoolManager.getInstance();
   private final AdamUserManager adamUserManager = AdamUserManager.getInstance();
   private final VCManager vcManager = VCManager.getInstance();
   private final DesktopManager desktopManager = DesktopManager.getInstance();
   private final SessionManager sessionManager = SessionManager.getInstance();
   private final UserManager userManager = UserManager.Factory.getInstance();
   private final AdamVMManager adamVmManager = AdamVMManager.getInstance();

   /**
    * Returns the folder's ou for the given DN, or the root folder id when the lookup fails or
    * finds nothing, so callers always get a usable folder id.
    */
   private String getFolderId(VDIContext context, String folderPath) {
      try {
         AdamFolder folder = (AdamFolder)this.adamFolderManager.getByDN(context, folderPath);
         if(null != folder) {
            return folder.getOu();
         }
      } catch (Exception e) {
         logger.debug("Could not get folder Id (" + folderPath + "), defaulting to root: " + e.getMessage());
      }

      return this.adamFolderManager.getRootFolderId(context);
   }

   private RemoteUeSetting buildRemoteUeSetting(PropertyBag params, Desktop desktop, Object[] protocolOptions) {
      // With no desktop the defaults are PCOIP, protocol override allowed, no flash quality
      // control, flash throttling disabled and no appblast access.
      return this.buildRemoteUeSetting(params, desktop, Desktop.Protocols.PCOIP.name(), protocolOptions, true, Desktop.FlashQuality.NO_CONTROL.name(), Desktop.FlashThrottling.DISABLED.name(), desktop != null && desktop.isAppblastAccess());
   }

   /**
    * Precedence is caller defaults, then the desktop's stored settings, then request parameters; a
    * parameter always wins over both.
    */
   private RemoteUeSetting buildRemoteUeSetting(PropertyBag params, Desktop desktop, String defaultProtocol, Object[] protocolOptions, boolean allowProtocolOverride, String flashQuality, String flashThrottling, boolean isAppblastEnabled) {
      if(desktop != null) {
         defaultProtocol = desktop.getDefaultProtocol().toString();
         allowProtocolOverride = desktop.isAllowOverrideProtocol();
         flashQuality = desktop.getFlashQualityLevel().toString();
         flashThrottling = desktop.getFlashThrottlingLevel().toString();
      }

      // Request parameters override the values from the desktop, so an update only needs to send
      // the fields it changes.
      defaultProtocol = params.get("defaultProtocol", defaultProtocol);
      allowProtocolOverride = params.getBool("allowProtocolOverride", allowProtocolOverride).booleanValue();
      flashQuality = params.get("flashQuality", flashQuality);
      flashThrottling = params.get("flashThrottling", flashThrottling);
      RemoteUeSetting remoteUeSetting = new RemoteUeSetting();
      String field = null;
      String value = null;
      Object[] validValues = null;

      try {
         field = "defaultProtocol";
         value = defaultProtocol;
         validValues = protocolOptions;
         // The field, value and validValues locals are set before each parse so the catch blocks
         // can report which setting failed and which values it accepts; keep them updated in step
         // if a setting is added.
         remoteUeSetting.setDefaultProtocol(Desktop.Protocols.valueOf(findIgnoreCase(defaultProtocol, protocolOptions)));
         remoteUeSetting.setAllowProtocolOverride(allowProtocolOverride);
         field = "flashQuality";
         value = flashQuality;
         validValues = Desktop.FlashQuality.values();
         remoteUeSetting.setFlashQualityLevel(Desktop.FlashQuality.valueOf(findIgnoreCase(flashQuality, validValues)));
         field = "flashThrottling";
         value = flashThrottling;
         validValues = Desktop.FlashThrottling.values();
         remoteUeSetting.setFlashThrottlingLevel(Desktop.FlashThrottling.valueOf(findIgnoreCase(flashThrottling, validValues)));
         remoteUeSetting.setAppblastAccess(isAppblastEnabled);
         return remoteUeSetting;
      } catch (IllegalArgumentException e) {
         throw new InvalidArgumentException(field, value, Arrays.asList(validValues));
      } catch (NullPointerException e) {
         throw new InvalidArgumentException(field, Arrays.asList(validValues));
      }
   }

   private boolean addDesktopPms(VDIContext context, PropertyBag result) {
      PropertyBag pmBag = new PropertyBag();

      try {
         List pms = this.desktopManager.getAllDesktopPms(context, true);
         int cnt = 0;

         // Entries are keyed "0", "1", "2" in list order; cnt is bumped by the loop header, after
         // each entry is added.
         for(Iterator iterator = pms.iterator(); iterator.hasNext(); ++cnt) {
            PM pm = (PM)iterator.next();
            pmBag.addBag((new StringBuilder()).append(cnt).toString(), toPmBag(pm));
         }

         result.addBag("pm", pmBag);
         return true;
      } catch (ADAMServerException e) {
         result.setError("Unable to retrieve list of desktop physical machines: " + e.getMessage());
         return false;
      }
   }

   private boolean addServerPms(VDIContext context, PropertyBag result) {
      PropertyBag pmBag = new PropertyBag();

      try {
         List pms = this.desktopManager.getAllServerPms(context, true);
         StringBuilder pmIds = new StringBuilder();
         int cnt = 0;
         boolean first = true;

         // Besides the indexed bag, the ids are joined into one comma-separated string, e.g. ids
         // a, b and c give "a,b,c"; an empty list gives "".
         for(Iterator iterator = pms.iterator(); iterator.hasNext(); ++cnt) {
            PM pm = (PM)iterator.next();
            pmBag.addBag((new StringBuilder()).append(cnt).toString(), toPmBag(pm));
            if(first) {
               first = false;
            } else {
               pmIds.append(",");
            }

            pmIds.append(pm.getId());
         }

         result.addBag("pm", pmBag);
         result.add("pm_ids", pmIds.toString());
         return true;
      } catch (ADAMServerException e) {
         result.setError("Unable to retrieve list of Terminal Servers: " + e.getMessage());
         return false;
      }
   }

   private static PropertyBag toPmBag(PM pm) {
      PMWrapper pmw = new PMWrapper(pm);
      PropertyBag pmBag = new PropertyBag();
      pmBag.add("pm_id", pmw.getId());
      pmBag.add("displayName", pmw.getDisplayName());
      pmBag.add("description", pmw.getDescription());
      pmBag.add("hostname", pmw.getFqdn());
      pmBag.add("SID", pmw.getSid());
      pmBag.add("State", pmw.getState());
      pmBag.add("os", pmw.getOs());
      return pmBag;
   }

   private boolean removeVC(VDIContext context, PropertyBag requestParams, PropertyBag responseParams) {
      String Id = requestParams.get("vc_id", (String)null);
      String name = requestParams.get("Name", (String)null);
      if(Id == null && name == null) {
         throw new AdminBackendServiceException("A vc_id or server name must be provided.");
      } else {
         VC vc = null;
         if(Id != null) {
            vc = this.getVcById(context, Id, true);
         }

         // When both vc_id and Name are given, the lookup by name runs last and its result is the
         // one used.
         if(name != null) {
            vc = this.getVcByName(context, name);
         }

         if(vc == null) {
            throw new AdminBackendServiceException("Could not find specified vCenter Server entry.");
         } else {
            try {
               this.vcManager.removeVC(context, vc.getId());
               return true;
            } catch (ADAMServerException e) {
               if(logger.isDebugEnabled()) {
                  logger.debug("Unable to remove Virtual Center entry", e);
               }

               // The error text names Id, which is null when only Name was given.
               responseParams.setError("Unable to remove Virtual Center entry (" + Id + "): " + e.getMessage());
               return false;
            }
         }
      }
   }

   /**
    * Deletion is refused for RDS pools, and by default while the pool has active sessions;
    * terminateSession skips the session check and is passed on to the delete.
    */
   private boolean deletePool(VDIContext context, PropertyBag requestParams, PropertyBag responseParams) {
      String poolId;
      poolId = this.getPoolId(requestParams, true);
      Boolean deleteFromDisk = requestParams.getBool("deleteFromDisk", false);
      Boolean terminateSession = requestParams.getBool("terminateSession", false);

      try {
         // This validation reads pool_id from the request directly rather than using poolId from
         // getPoolId.
         Desktop desktop = this.desktopManager.getDesktopById(context, requestParams.get("pool_id", (String)null));
         DesktopPool pool = (DesktopPool)this.adamPoolManager.getByDN(context, desktop.getPoolDN());
         if (pool.isTsPool()) {
             if (logger.isDebugEnabled()) {
                logger.debug("RDS Desktop deletion is not supported.");
             }
             throw new AdminBackendServiceException("RDS Desktop deletion is not supported.");
         }
      } catch (ADAMServerException e) {
         throw new AdminBackendServiceException("Pool validation error.", e);
      }
      // Without terminateSession any active session blocks the delete, and the error reports how
      // many there are.
      if(!terminateSession) {
         try {
            List activeSessions = this.sessionManager.getActiveSessionsForDesktop(poolId, context);
            if(activeSessions != null && activeSessions.size() > 0) {
               responseParams.setError("There are " + activeSessions.size() + " active session(s) on Pool " + poolId + ". Pool cannot be removed until any sessions are terminated.");
               return false;
            }
         } catch (SessionReportingException e) {
            responseParams.setError("Error getting session information: " + e.getMessage());
            logger.debug("Error getting session information: " + e.getMessage(), e);
            return false;
         } catch (ADAMServerException e) {
            responseParams.setError("Error getting session information: " + e.getMessage());
            logger.debug("Error getting session information: " + e.getMessage(), e);
            return false;
         }
      }

      try {
         this.desktopManager.deleteDesktop(context, poolId, deleteFromDisk.booleanValue(), terminateSession.booleanValue());
         return true;
      } catch (ADAMServerException e) {
         if(logger.isDebugEnabled()) {
            logger.debug("Unable to remove Pool: ", e);
         }

         responseParams.setError("Unable to remove Pool: " + e.getMessage());
         return false;
      } catch (SessionReportingException e) {
         if(logger.isDebugEnabled()) {
            logger.debug("Unable to remove Pool: ", e);
         }

         responseParams.setError("Unable to remove Pool: " + e.getMessage());
         return false;
      } catch (VCServerException e) {
         if(logger.isDebugEnabled()) {
            logger.debug("Unable to remove Pool: ", e);
         }

         responseParams.setError("Unable to remove Pool: " + e.getMessage());
         return false;
      }
   }

   private boolean listVMs(VDIContext context, PropertyBag requestParams, PropertyBag responseParams) {
      PropertyBag vmBag = new PropertyBag();
      String poolType = requestParams.get("poolType", (String)null);
      boolean getNetworkLabel = requestParams.getBool("getNetworkLabel", false);

      try {
         this.collectVMs(context, vmBag, poolType, getNetworkLabel);
      } catch (ADAMServerException e) {
         throw new AdminBackendServiceException("Could not retrieve list of VMs: " + e.getMessage(), e);
      } catch (VCServerException e) {
         throw new AdminBackendServiceException("Could not retrieve list of VMs: " + e.getMessage(), e);
      }

      responseParams.addBag("vm", vmBag);
      return true;
   }

   /**
    * Lists every VM in each vCenter, numbering the bag entries "0", "1", ... across all vCenters,
    * so cnt is declared outside the vCenter loop.
    */
   private void collectVMs(VDIContext context, PropertyBag vmBag, String sPoolType, boolean getNetworkLabels) {
      List vcs = this.adamVCManager.getAll(context);
      // IndividualVC is only the default type passed to the inventory query; filtering is switched
      // on solely when a poolType parameter is given.
      DesktopPool.Type poolType = DesktopPool.Type.IndividualVC;
      boolean filterPoolType = false;
      if(sPoolType != null) {
         filterPoolType = true;

         try {
            // The pool type name is matched without regard to case and rejected with the list of
            // valid types when unknown.
            poolType = DesktopPool.Type.valueOf(findIgnoreCase(sPoolType, DesktopPool.Type.values()));
         } catch (IllegalArgumentException e) {
            throw new InvalidArgumentException("poolType", sPoolType, Arrays.asList(DesktopPool.Type.values()));
         } catch (NullPointerException e) {
            throw new InvalidArgumentException("poolType", Arrays.asList(DesktopPool.Type.values()));
         }
      }

      int cnt = 0;

      // For each vCenter, the ADAM VM records of all its pools are loaded once and indexed by
      // moid, so each inventory node can be matched without a lookup per VM.
      for(VC vc : (List<VC>)vcs) {
         List pools = this.adamPoolManager.getByVC(context, vc.getId());
         List vmDns = new LinkedList();
         Map poolIdMap = new HashMap();
         Map deskIdMap = new HashMap();

         for(DesktopPool pool : (List<DesktopPool>)pools) {
            vmDns.addAll(pool.getVmDNs());
            poolIdMap.put(pool.getId(), pool);
            Desktop poolDesktop = this.adamDesktopManager.getByPool(context, pool.getId());
            deskIdMap.put(pool.getId(), poolDesktop);
         }

         // vmMap is keyed by moid and later looked up with the inventory node id, so the two must
         // be the same value.
         List vms = this.adamVmManager.getByDnList(context, vmDns);
         Map vmMap = new HashMap();

         for(VM vm : (List<VM>)vms) {
            vmMap.put(vm.getMoid(), vm);
         }

         List nodes = this.vcManager.getVMsFromVC(context, vc.getId(), poolType, null);
         // fetched once per vCenter, on the first VM that needs its network labels
         Map dvsPortgroupMappings = null;

         for(InventoryNode node : (List<InventoryNode>)nodes) {
            InventoryVMNode vmNode = (InventoryVMNode)node;
            List incompatibleReasons = vmNode.getIncompatibleReasons();
            // when a pool type is given, VMs that are incompatible with it are left out
            if(filterPoolType && incompatibleReasons.size() != 0) {
               continue;
            }

            PropertyBag machineBag = new PropertyBag();
            machineBag.add("ps_object_type", "vc_vm");
            machineBag.add("id", "VirtualMachine-" + vmNode.getId());
            machineBag.add("vc_id", vc.getId());
            machineBag.add("Name", vmNode.getName());
            machineBag.add("UnescapedName", vmNode.getUnescapedName());
            machineBag.add("Path", vmNode.getPath());
            machineBag.add("GuestFullName", vmNode.getGuestFullName());
            machineBag.add("GuestID", vmNode.getGuestId());
            machineBag.add("HostName", vmNode.getHostName());
            machineBag.add("IPAddress", vmNode.getIpAddress());
            if(getNetworkLabels) {
               if(dvsPortgroupMappings == null) {
                  // Mappings are fetched using the path of the first node that needs labels and
                  // are reused for the rest of this vCenter.
                  dvsPortgroupMappings = this.vcManager.getDVSPortgroupMappings(context, vc.getId(), node.getPath());
               }

               Map networkLabels = this.vcManager.getNetworkLabelsFromVM(context, vmNode.getPath(), vc.getId(), dvsPortgroupMappings);
               // A null label map is reported as the text "Error retrieving NICs" rather than
               // failing the listing.
               machineBag.add("networkLabels", networkLabels == null?"Error retrieving NICs":networkLabels.toString());
            }

            VM vcVm = null;
            Desktop desktop = null;
            if(vmMap.containsKey(vmNode.getId())) {
               vcVm = (VM)vmMap.get(vmNode.getId());

               // If the VM belongs to several pools of this vCenter, the last matching pool's
               // desktop is the one used.
               for(String memberDn : (List<String>)(List)vcVm.getMemberDNOf()) {
                  String poolId = this.adamPoolManager.getCN(context, memberDn);
                  if(deskIdMap.containsKey(poolId)) {
                     desktop = (Desktop)deskIdMap.get(poolId);
                  }
               }
            }

            this.addMachineDetails(context, machineBag, desktop, vcVm);
            vmBag.addBag((new StringBuilder()).append(cnt++).toString(), machineBag);
         }
      }
   }

   /**
    * Every field is first set to an empty default so each machine entry carries the same keys;
    * they are overwritten only when an ADAM VM record exists.
    */
   private void addMachineDetails(VDIContext context, PropertyBag nicMap, Desktop desktop, VM vcVm) {
      nicMap.add("machine_id", "");
      nicMap.add("user_sid", "");
      nicMap.add("user_displayname", "");
      nicMap.addBool("isInPool", Boolean.valueOf(false));
      nicMap.add("pool_id", "");
      nicMap.add("isLinkedClone", "");
      nicMap.add("composerTask", "");
      nicMap.add("localState", "");
      if(vcVm != null) {
         if(desktop != null) {
            nicMap.set("pool_id", desktop.getId());
            // isInPool is true only when both a VM record and its pool desktop were found.
            nicMap.setBool("isInPool", Boolean.valueOf(true));
         }

         nicMap.set("machine_id", vcVm.getId());
         nicMap.setBool("isLinkedClone", Boolean.valueOf(vcVm.isSviClone()));
         nicMap.set("localState", vcVm.getOfflineState());
         SVIManager.SviTask task = new SVIManager.SviTask(vcVm, context);
         SVIConstants.SviOperation op = task.getType();
         if(op != null) {
            nicMap.set("composerTask", task.getType().toString());
         }

         String sid = vcVm.getSid();
         nicMap.set("user_sid", sid);
         // A failed user lookup is logged and leaves user_displayname empty, so one bad SID does
         // not fail the listing.
         if(sid != null) {
            try {
               SecurityPrincipal user = this.adamUserManager.getUpdatedSecurityPrincipal(sid, context);
               if(user != null) {
                  nicMap.set("user_displayname", user.getDisplayName());
               } else {
                  logger.debug("No user principal was returned for sid " + sid);
               }
            } catch (ADAMServerException e) {
               logger.debug("Could not find user for sid " + sid);
            }
         }

         Date lastSpaceReclamationTime = vcVm.getLastSpaceReclamationTime();
         // The reclamation fields are added only when set; a zero amount is treated as none and
         // left out.
         if(lastSpaceReclamationTime != null) {
            nicMap.set("lastSpaceReclamationTime", lastSpaceReclamationTime.toString());
         }

         long lastSpaceReclaimed = vcVm.getLastSpaceReclamationAmount();
         if(lastSpaceReclaimed != 0L) {
            nicMap.setLong("lastSpaceReclamationAmount", Long.valueOf(lastSpaceReclaimed));
         }

         Map networkLabelAutoAssign = vcVm.getNetworkLabels();
         // A null or empty map of auto-assigned network labels is reported as "disabled".
         if(networkLabelAutoAssign == null || networkLabelAutoAssign.size() == 0) {
            nicMap.set("netLabelAutoAssigns", "disabled");
         } else {
            nicMap.set("netLabelAutoAssigns", networkLabelAutoAssign.toString());
         }

      }
   }

   private boolean disconnectSession(VDIContext context, PropertyBag requestParams, PropertyBag responseParams) {
      String sessionId = requestParams.get("session_id", (String)null);

      try {
         // The disconnect is recorded with the admin manual disconnect reason.
         this.sessionManager.disconnectSession(context, sessionId, RemoteSession.SessionDisconnectReason.DISCONNECT_ADMIN_MANUAL);
         return true;
      } catch (SessionReportingException e) {
         responseParams.setError("Unable to disconnect session (" + sessionId + "):" + e.getMessage());
         return false;
      }
   }

   private boolean logOffSession(VDIContext context, PropertyBag requestParams, PropertyBag responseParams) {
      String sessionId = requestParams.get("session_id", (String)null);

      try {
         this.sessionManager.killSession(context, sessionId);
         return true;
      } catch (SessionReportingException e) {
         responseParams.setError("Unable to log off session (" + sessionId + "):" + e.getMessage());
         return false;
      }
   }

   /**
    * Both machine_id and sid are required; a missing one is returned as an error rather than
    * thrown.
    */
   private boolean setMachineOwner(VDIContext context, PropertyBag requestParams, PropertyBag responseParams) {
      String machineId = requestParams.get("machine_id", (String)null);
      String sid = requestParams.get("sid", (String)null);
      if(machineId == null) {
         responseParams.setError("No machine specified");
         return false;
      } else if(sid == null) {
         responseParams.setError("No user SID specified");
         return false;
      } else {
         try {
            VM vm = (VM)this.adamVmManager.getById(context, machineId);
            if(vm == null) {
               throw new AdminBackendServiceException("Could not find VM with the machine_id " + machineId);
            } else if(!this.desktopManager.isVMCheckedIn(vm)) {
               throw new AdminBackendServiceException("Could not update user ownership of machine as it is not checked in.");
            } else {
               this.userManager.setMachineOwnership(context, sid, machineId);
               return true;
            }
         } catch (ADAMConnectionFailedException e) {
            responseParams.setError("Could not set ownership of machine " + machineId + " for user " + sid + " due to ADAM connection failure.");
            if(logger.isDebugEnabled()) {
               logger.debug("Could not set ownership of machine " + machineId + " for user " + sid + " due to ADAM connection failure.", e);
            }

            return false;
         } catch (ADAMObjectNotFoundException e) {
            String objectClassName = e.getObjClass().getSimpleName();
            String entityId = e.getObjId();
            responseParams.setError("Could not set ownership of machine " + machineId + " for user " + sid + " Could not find " + objectClassName + " with id " + entityId + ".");
            if(logger.isDebugEnabled()) {
               logger.debug("Could not set ownership of machine " + machineId + " for user " + sid + " Could not find " + objectClassName + " with id " + entityId + ".", e);
            }

            return false;
         } catch (ADAMServerException e) {
            if(logger.isDebugEnabled()) {
               logger.debug("Could not set ownership of machine " + machineId + " for user " + sid, e);
            }

            responseParams.setError("Could not set ownership: " + e.getMessage());
            return false;
         }
      }
   }

}
