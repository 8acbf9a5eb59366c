/*
 * Schedules VM image operations (refresh, rebalance, resync, and user data disk attach, detach and
 * replace) by writing operation attributes onto VM records through AdamVMManager. It also calls
 * the SviService web service on a VC to create and change deployment groups, query clones and
 * manage AD configuration entries. Most mutating methods check an admin privilege first, make the
 * store or service call, then send a success or failure event through the shared static
 * eventLogger and rethrow any failure. VMs scheduled in one call share one operation id, which
 * getSviTasksForPool and the task-id methods use to group them into an SviTask and to cancel, hold
 * or resume them together. Resync creates a new deployment group copied from the pool's current
 * one before it schedules any VM against that group, then records the group on the pool.
 */
package com.vmware.vdi.admin.be;

import javax.xml.rpc.ServiceException;
import java.rmi.RemoteException;
import com.vmware.SviService.AdAuthenticationFault;
import com.vmware.SviService.AdOperationErrorFault;
import com.vmware.SviService.Admin.AdConfigEntry;
import com.vmware.SviService.Admin.SviServiceAdmin;
import com.vmware.SviService.CloneCustomizationType;
import com.vmware.SviService.DeploymentGroup;
import com.vmware.SviService.GOSPolicy;
import com.vmware.SviService.NameValue;
import com.vmware.SviService.PDiskInfo;
import com.vmware.SviService.PDiskUsageNull;
import com.vmware.SviService.SviClone;
import com.vmware.SviService.SviCloneQueryEqualityFields;
import com.vmware.SviService.SviCloneQueryFilterSpec;
import com.vmware.SviService.SviCloneState;
import com.vmware.SviService.SviService;
import com.vmware.SviService.VmSnapshot;
import com.vmware.vdi.adamwrapper.adam.AdamDataDiskManager;
import com.vmware.vdi.adamwrapper.adam.AdamPoolManager;
import com.vmware.vdi.adamwrapper.adam.AdamUserManager;
import com.vmware.vdi.adamwrapper.adam.AdamVCManager;
import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectNotFoundException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.ConnectionBroker;
import com.vmware.vdi.adamwrapper.objects.DataDisk;
import com.vmware.vdi.adamwrapper.objects.DataDisk.DataDiskType;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.SVIConstants;
import com.vmware.vdi.adamwrapper.objects.SVIConstants.SviOperation;
import com.vmware.vdi.adamwrapper.objects.SVIOperationFlags;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.adamwrapper.objects.VMwithSessionInfo;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.common.AdminEventLogger;
import com.vmware.vdi.admin.be.inventory.AdminFolder;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager_internal;
import com.vmware.vdi.admin.be.roles.AdminPrivilege;
import com.vmware.vdi.admin.be.roles.PermissionManager;
import com.vmware.vdi.admin.be.vcwrapper.InventoryDatastoreNode;
import com.vmware.vdi.admin.ui.common.FlexRemoteException;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.common.admin.AdminException;
import com.vmware.vdi.common.admin.AdminUserInfo;
import com.vmware.vdi.common.admin.AdminUtils;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventType;
import com.vmware.vdi.svisupport.SVIConnection;
import com.vmware.vdi.svisupport.SVIException;
import com.vmware.vdi.svisupport.SVIException.ErrorCode;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.VirtualDeviceBackingInfo;
import com.vmware.vim25.VirtualDeviceFileBackingInfo;
import com.vmware.vim25.VirtualDisk;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.axis.types.UnsignedInt;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * One shared instance serves every caller. The class has only static fields and no instance state,
 * so calls share nothing but the logger, the event logger and the constants.
 */
public class SVIManager {

   /**
    * Created eagerly when the class loads, so getInstance needs no locking and always returns this
    * same object.
    */
   static private SVIManager instance = new SVIManager();

   static public SVIManager getInstance() {
      return instance;
   }

   static Logger logger = Logger.getLogger(SVIManager.class);
   /**
    * One event logger for all methods. Each event is created with the user context of the
    * vdiContext passed to that call, so every event carries the requesting call's user context.
    */
   static private AdminEventLogger eventLogger = new AdminEventLogger();

   public static final String STOP_ON_ERROR = "stopOnError";

   /**
    * These are the string forms of the scheduled and cancelling statuses, written into VM records.
    * The isVmValidFor checks below compare the status read back against the enum constants
    * instead.
    */
   public static final String SCHEDULED = SVIConstants.SviOperationStatus.scheduled.toString();
   public static final String CANCELLING = SVIConstants.SviOperationStatus.cancelling.toString();

   /**
    * Only QuickPrep changes the deployment group: it maps to KwikPrep customization, while None
    * and Sysprep both map to CloneCustomizationType.None. resyncVMs picks Sysprep when the pool
    * names a customization spec.
    */
   public static enum CustomizationType {
      None, QuickPrep, Sysprep}

   /**
    * Builds a new deployment group from wizard settings and registers it with the VC's SviService,
    * returning the id the service assigns. The parent VM path is resolved to a MOID, and the guest
    * policy takes the AD config id plus any OU and scripts. AD operation faults and AD
    * authentication faults are rethrown as SVIException with distinct error codes; other
    * exceptions pass through unchanged. In every case the finally block sends one event: success
    * with the new id, or failure with a null id.
    */
   public String createSVIDeploymentGroup(VDIContext vdiContext, String vcId, SVIDesktopInfo wizardInfo, CustomizationType operation) throws MalformedURLException, RemoteException, ServiceException {
      
      // Set only after addDeploymentGroup returns. A failure anywhere earlier, such as in the VC
      // lookup or the MOID resolution, therefore leads the finally block to send the failed event.
      boolean isSuccessful = false;
      DeploymentGroup deploymentGroup = new DeploymentGroup();
      NameValue nameValue = null;
      String deploymentGroupId = null;
      try {
         VC vc = VCManager.getInstance().getVCById(vdiContext, vcId);
         SVIConnection sviConnection = new SVIConnection(vc);
         SviService sviService = sviConnection.getSVIService();

         // create and save a DeploymentGroup
         deploymentGroup = new DeploymentGroup();

         // Properties are collected in order: Use40API=1 and CheckpointEnabled=1 always, then
         // ReuseComputerAccount=1 only when the wizard asks for it. With reuse on, the group
         // carries three entries; otherwise it carries two.
         List<NameValue> customProperties = new ArrayList<NameValue>();
         
         // set 4.0 flag
         nameValue = new NameValue();
         nameValue = new NameValue("Use40API", "1");
         customProperties.add(nameValue);
         
         // set parentVM and snapshot
         VmSnapshot ss = new VmSnapshot();
         // The wizard holds an inventory path, but the VmSnapshot needs the VM's managed object
         // id, so that id is looked up on the VC first. The snapshot id is passed through as
         // given.
         ss.setVmMoId(VCManager.getInstance().getVMMOIDByPath(vdiContext, vcId, wizardInfo.getSviParentVMPath()));
         ss.setSsMoId(wizardInfo.getSviParentSnapshotId());
         deploymentGroup.setParentVm(ss);

         // set Vc ConfigId
         deploymentGroup.setVcConfigId(vc.getSviVcConfigId());

         // set GOS Customization
         GOSPolicy guestPolicy = new GOSPolicy();
         guestPolicy.setAdConfigId(wizardInfo.getSelectedADConfigEntryId());
         // The OU is optional. When it is null, the container path stays unset and only a debug
         // line records the wizard details.
         if (wizardInfo.getOrganizationalUnit() != null) {
            guestPolicy.setContainerPath(wizardInfo.getOrganizationalUnit());
         } else {
            logger.debug("Organizational Unit is null. Details:" + wizardInfo.toString());
         }

         // Both scripts are optional. The logoff script is stored as the pre-sync script path.
         if (wizardInfo.getPostSyncScript() != null) {
            guestPolicy.setPostSyncScriptPath(wizardInfo.getPostSyncScript());
         }
         if (wizardInfo.getLogoffScript() != null) {
            guestPolicy.setPreSyncScriptPath(wizardInfo.getLogoffScript());
         }
         deploymentGroup.setGuestPolicy(guestPolicy);

         // set CustomizationType
         if (operation.equals(CustomizationType.QuickPrep)) {
            deploymentGroup.setCustomizationType(CloneCustomizationType.KwikPrep);
         } else {
            deploymentGroup.setCustomizationType(CloneCustomizationType.None);
         }

         nameValue = new NameValue("CheckpointEnabled", "1");
         customProperties.add(nameValue);

         // reuse computer account
         if (wizardInfo.isReuseComputerAccount()) {
            nameValue = new NameValue("ReuseComputerAccount", "1");
            customProperties.add(nameValue);
         }

         // set custom properties
         deploymentGroup.setCustomProperties(customProperties.toArray(new NameValue[customProperties.size()]));

         // add the deployment group on the VC
         try {
            // The return inside the try still runs the finally block, so the success event is sent
            // after the id is known and before the caller receives it.
            deploymentGroupId = sviService.addDeploymentGroup(deploymentGroup);
            isSuccessful = true;
            return deploymentGroupId;
         } catch (AdOperationErrorFault e) {
            // Mapping the two AD faults to separate error codes lets callers report a failed AD
            // operation apart from failed AD credentials. isSuccessful stays false, so the failed
            // event is still sent.
            throw new SVIException(ErrorCode.AddDeploymentGroupADError, e);
         } catch (AdAuthenticationFault e) {
            throw new SVIException(ErrorCode.AddDeploymentGroupADAuthError, e);
         }
      } finally {
         // Log the events
         Event event;
         if (isSuccessful) {
            event = eventLogger.create(EventType.ADMIN_SVI_ADD_DEPLOYMENT_GROUP_SUCCEEDED, vdiContext.getUserContext());
            eventLogger.addSVIDeploymentGroup(event, deploymentGroupId, wizardInfo.getSviParentVMPath(), wizardInfo.getSviParentSnapshotId());
            eventLogger.send(event);
         } else {
            event = eventLogger.create(EventType.ADMIN_SVI_ADD_DEPLOYMENT_GROUP_FAILED, vdiContext.getUserContext());
            eventLogger.addSVIDeploymentGroup(event, null, wizardInfo.getSviParentVMPath(), wizardInfo.getSviParentSnapshotId());
            eventLogger.send(event);
         }
      }
   }

   /**
    * Creates a deployment group that copies the VC config id, guest policy and custom properties
    * of an existing group, but points at a new parent VM and snapshot given directly as managed
    * object ids. resyncVMs uses it to make the new group. groupToClone must carry a guest policy
    * and a custom property array; a null in either throws NullPointerException before the service
    * call, and the finally block then sends the failed event. Unlike the wizard overload, service
    * faults are not mapped and propagate as thrown.
    */
   public String createSVIDeploymentGroup(VDIContext vdiContext, String vcId, DeploymentGroup groupToClone, String parentVMMoidPath, String parentSnapshotMoid, CustomizationType operation) throws MalformedURLException, RemoteException, ServiceException {
      
      boolean isSuccessful = false;
      DeploymentGroup deploymentGroup = new DeploymentGroup();
      String deploymentGroupId = null;
      try {
         VC vc = VCManager.getInstance().getVCById(vdiContext, vcId);
         SVIConnection sviConnection = new SVIConnection(vc);
         SviService sviService = sviConnection.getSVIService();

         // set parentVM and snapshot
         VmSnapshot ss = new VmSnapshot();
         // resyncVMs passes a MOID here, resolved from the parent VM path, whatever the parameter
         // name suggests.
         ss.setVmMoId(parentVMMoidPath);
         ss.setSsMoId(parentSnapshotMoid);
         deploymentGroup.setParentVm(ss);

         // set Vc ConfigId
         deploymentGroup.setVcConfigId(groupToClone.getVcConfigId());

         // set GOS Customization
         GOSPolicy guestPolicy = new GOSPolicy();
         // The guest policy fields are copied into a new GOSPolicy, so the new group does not
         // share that policy object with the source group.
         guestPolicy.setAdConfigId(groupToClone.getGuestPolicy().getAdConfigId());
         guestPolicy.setContainerPath(groupToClone.getGuestPolicy().getContainerPath());
         guestPolicy.setPostSyncScriptPath(groupToClone.getGuestPolicy().getPostSyncScriptPath());
         guestPolicy.setPreSyncScriptPath(groupToClone.getGuestPolicy().getPreSyncScriptPath());

         deploymentGroup.setGuestPolicy(guestPolicy);

         // set CustomizationType
         if (operation.equals(CustomizationType.QuickPrep)) {
            deploymentGroup.setCustomizationType(CloneCustomizationType.KwikPrep);
         } else {
            deploymentGroup.setCustomizationType(CloneCustomizationType.None);
         }

         // Filter custom property ExistReuseComputerAccount out
         List<NameValue> customProperties = new ArrayList<NameValue>();
         // ExistReuseComputerAccount is dropped, matched ignoring case; every other property the
         // source group carries is copied. usingPrecreatedAccountVMs looks for that property on a
         // pool's groups, and the group created here is sent without it.
         for (NameValue nameValue : groupToClone.getCustomProperties()) {
            if (!"ExistReuseComputerAccount".equalsIgnoreCase(nameValue.getName())) {
               customProperties.add(nameValue);
            }
         }

         // set custom properties
         deploymentGroup.setCustomProperties(customProperties.toArray(new NameValue[customProperties.size()]));

         // add the deployment group on the VC
         deploymentGroupId = sviService.addDeploymentGroup(deploymentGroup);
         // Reached only when addDeploymentGroup returns normally. Any exception leaves the flag
         // false, and the finally block logs the failure with a null group id.
         isSuccessful = true;
         return deploymentGroupId;
      } finally {
         // Log the events
         Event event;
         if (isSuccessful) {
            event = eventLogger.create(EventType.ADMIN_SVI_ADD_DEPLOYMENT_GROUP_SUCCEEDED, vdiContext.getUserContext());
            eventLogger.addSVIDeploymentGroup(event, deploymentGroupId, parentVMMoidPath, parentSnapshotMoid);
            eventLogger.send(event);
         } else {
            event = eventLogger.create(EventType.ADMIN_SVI_ADD_DEPLOYMENT_GROUP_FAILED, vdiContext.getUserContext());
            eventLogger.addSVIDeploymentGroup(event, null, parentVMMoidPath, parentSnapshotMoid);
            eventLogger.send(event);
         }
      }
   }

   /**
    * Opens a fresh SVIConnection to the VC with the given id on every call; nothing is cached.
    */
   public SVIConnection getSVIConnectionForVC(VDIContext vdiContext, String vcId) throws MalformedURLException {
      VC vc = VCManager.getInstance().getVCById(vdiContext, vcId);
      return new SVIConnection(vc);
   }

  
   /**
    * Schedules a refresh on each listed VM by writing operation attributes to its record; the
    * service is not called here. All VMs in one call share one new operation id, so they form one
    * task. VMs that fail isVmValidForResync are skipped without an event. A failed permission
    * check or store update stops the loop and leaves the VMs already processed scheduled.
    */
   public void refreshVMs(VDIContext vdiContext,
      String vcId,
      List<String> vmIds,
      Date operationTime,
      SVIConstants.SviOperationPolicy sviPolicy, boolean replicaMoveToLocalVCenterOverride) {
      
      // Runs before any VM is touched, so mixed broker major versions reject the whole batch with
      // nothing scheduled.
      checkForConsistentBrokerVersions(vdiContext);

      // everything will have same opId
      String sviOperationId = Utility.allocGUID();

      for (String vmId : vmIds) {
         // Permission check
         PermissionManager.getInstance().checkForVMPrivilege(vdiContext, vmId, AdminPrivilege.POOL_SVI_IMAGE_MANAGEMENT);
         
         // The same eligibility test serves refresh, rebalance and resync: the state must be
         // READY, CUSTOMIZING or ERROR, and the VM must have no operation already.
         if (isVmValidForResync(vdiContext, vmId)) {
            try {
               // Refresh keeps the current image, so the deployment group and the parent VM and
               // snapshot arguments are null, and the status written is SCHEDULED.
               AdamVMManager.getInstance()
                     .updateSviVMOperationAttributes(vdiContext, vmId, SVIConstants.SviOperation.refresh, sviPolicy, null, null, null, null, operationTime, sviOperationId, SCHEDULED, replicaMoveToLocalVCenterOverride);
            } catch (Throwable e) {
               // The failed event is sent first, then the original error ends the loop. Rethrowing
               // a caught Throwable compiles in a method with no throws clause because the try
               // body throws no checked exceptions, so Java's precise rethrow lets it pass
               // undeclared.
               Event event = eventLogger.create(EventType.ADMIN_SVI_REFRESH_VM_FAILED, vdiContext.getUserContext());
               VM vm = null;
               try {
                  // The name lookup is best effort. If it throws, the event falls back to the raw
                  // VM id, so the original error is still the one rethrown.
                  vm = AdamVMManager.getInstance().getById(vdiContext, vmId);
               } catch (Exception e2) {
                  logger.debug("Failed to get VM by Id for event", e2);
               }
               eventLogger.addVMInfo(event, vcId, (vm != null ? vm.getDisplayName() : vmId));
               eventLogger.addMachineId(event, vmId);
               eventLogger.send(event);
               throw e;
            }
            // Sent per VM right after its record is updated. A batch that fails midway therefore
            // has success events for the earlier VMs and one failed event.
            Event event = eventLogger.create(EventType.ADMIN_SVI_REFRESH_VM_SUCCEEDED, vdiContext.getUserContext());
            VM vm = null;
            try {
               vm = AdamVMManager.getInstance().getById(vdiContext, vmId);
            } catch (Exception e) {
               logger.debug("Failed to get VM by Id for event", e);
            }
            eventLogger.addVMInfo(event, vcId, (vm != null ? vm.getDisplayName() : vmId));
            eventLogger.addMachineId(event, vmId);
            eventLogger.send(event);
         }
      }
   }

   /**
    * Follows the same flow as refreshVMs with the rebalance operation: version check, one shared
    * operation id, per-VM permission check, eligibility filter, attribute update, and one event
    * per VM processed.
    */
   public void rebalanceVMs(VDIContext vdiContext,
      String vcId,
      List<String> vmIds,
      Date operationTime,
      SVIConstants.SviOperationPolicy sviPolicy, boolean replicaMoveToLocalVCenterOverride) {
      
      checkForConsistentBrokerVersions(vdiContext);
      // everything will have same opId
      String sviOperationId = Utility.allocGUID();

      for (String vmId : vmIds) {
         // Permission check
         PermissionManager.getInstance().checkForVMPrivilege(vdiContext, vmId, AdminPrivilege.POOL_SVI_IMAGE_MANAGEMENT);

         if (isVmValidForResync(vdiContext, vmId)) {
            try {
               // As with refresh, no new group or parent image is given, so those arguments are
               // null.
               AdamVMManager.getInstance()
                     .updateSviVMOperationAttributes(vdiContext, vmId, SVIConstants.SviOperation.rebalance, sviPolicy, null, null, null, null, operationTime, sviOperationId, SCHEDULED, replicaMoveToLocalVCenterOverride);
            } catch (Throwable e) {
               Event event = eventLogger.create(EventType.ADMIN_SVI_REBALANCE_VM_FAILED, vdiContext.getUserContext());
               VM vm = null;
               try {
                  vm = AdamVMManager.getInstance().getById(vdiContext, vmId);
               } catch (Exception e2) {
                  logger.debug("Failed to get VM by Id for event", e2);
               }
               eventLogger.addVMInfo(event, vcId, (vm != null ? vm.getDisplayName() : vmId));
               eventLogger.addMachineId(event, vmId);
               eventLogger.send(event);
               throw e;
            }
            Event event = eventLogger.create(EventType.ADMIN_SVI_REBALANCE_VM_SUCCEEDED, vdiContext.getUserContext());
            VM vm = null;
            try {
               vm = AdamVMManager.getInstance().getById(vdiContext, vmId);
            } catch (Exception e) {
               logger.debug("Failed to get VM by Id for event", e);
            }
            eventLogger.addVMInfo(event, vcId, (vm != null ? vm.getDisplayName() : vmId));
            eventLogger.addMachineId(event, vmId);
            eventLogger.send(event);
         }
      }
   }

   /**
    * Schedules a resync of the listed VMs of pool onto a new parent snapshot, using wizardInfo as
    * the template group. A new group is created from the template with the new parent. Each
    * eligible VM's record then gets the new group id, parent path, snapshot path and MOID. The new
    * group id is appended to the pool's in-use list and, when updatePool is set, the pool itself
    * is switched to the new image. Failures send a failed event and propagate.
    */
   public void resyncVMs(VDIContext vdiContext,
      String vcId,
      DeploymentGroup wizardInfo,
      DesktopPool pool,
      List<String> vmIds,
      Date operationTime,
      SVIConstants.SviOperationPolicy sviPolicy,
      String parentVMPath,
      String parentSnapshotPath,
      String parentSnapshotMoid,
      boolean updatePool, boolean replicaMoveToLocalVCenterOverride) throws MalformedURLException, RemoteException, ServiceException {
      
      checkForConsistentBrokerVersions(vdiContext);
      // if a VM of the pool is already pending on the provided snapshot, reuse its task Id for all VMs
      String sviTaskId;
      // Joins an existing task where possible. If a VM of this pool is already pending on the same
      // snapshot MOID with an operation id, that id is reused, so getSviTasksForPool shows one
      // task. Example: an earlier call put A and B on snapshot S under id X; scheduling C on S now
      // also uses X, and the task reports three VMs.
      VM vm = AdamVMManager.getInstance().getFirstVMByPendingSnapshotMoid(vdiContext, parentSnapshotMoid, pool.getId());
      if (vm != null && vm.getSviOperationId() != null) {
         sviTaskId = vm.getSviOperationId();
      } else {
         sviTaskId = Utility.allocGUID();
      }
      // Resolved once, because the new group needs the parent VM's MOID while the VM records keep
      // the path.
      String parentVMMoidPath = VCManager.getInstance().getVMMOIDByPath(vdiContext, vcId, parentVMPath);
      // QuickPrep is the default; Sysprep is used when the pool names a customization spec.
      // createSVIDeploymentGroup turns only QuickPrep into KwikPrep.
      CustomizationType operation = CustomizationType.QuickPrep;
      if (!StringUtils.isEmpty(pool.getCustomizationSpecName())) {
         operation = CustomizationType.Sysprep;
      }
      // Created before the loop because every VM record stores its id. The group and its success
      // event therefore exist even when no VM passes the eligibility check.
      String newDeploymentGroupId = createSVIDeploymentGroup(vdiContext, vcId, wizardInfo, parentVMMoidPath, parentSnapshotMoid, operation);

      for (String vmId : vmIds) {
         // Permission check
         PermissionManager.getInstance().checkForVMPrivilege(vdiContext, vmId, AdminPrivilege.POOL_SVI_IMAGE_MANAGEMENT);

         if (isVmValidForResync(vdiContext, vmId)) {
            try {
               // Unlike refresh and rebalance, resync records the new group id and the new parent
               // VM path, snapshot path and MOID on each VM, under the shared task id.
               AdamVMManager.getInstance()
                     .updateSviVMOperationAttributes(vdiContext, vmId, SVIConstants.SviOperation.resync, sviPolicy, newDeploymentGroupId, parentVMPath, parentSnapshotPath, parentSnapshotMoid, operationTime, sviTaskId, SCHEDULED, replicaMoveToLocalVCenterOverride);
            } catch (Throwable e) {
               Event event = eventLogger.create(EventType.ADMIN_SVI_RESYNC_VM_FAILED, vdiContext.getUserContext());
               VM vm2 = null;
               try {
                  vm2 = AdamVMManager.getInstance().getById(vdiContext, vmId);
               } catch (Exception e2) {
                  logger.debug("Failed to get VM by Id for event", e2);
               }
               // Resync events carry the pool id and the new group id with the VM name, rather
               // than the VC id used by refresh and rebalance.
               eventLogger.addVMDeploymentGroupInfo(event, pool.getId(), (vm2 != null ? vm2.getDisplayName() : vmId), newDeploymentGroupId);
               eventLogger.addMachineId(event, vmId);
               eventLogger.send(event);
               throw e;
            }
            Event event = eventLogger.create(EventType.ADMIN_SVI_RESYNC_VM_SUCCEEDED, vdiContext.getUserContext());
            VM vm2 = null;
            try {
               vm2 = AdamVMManager.getInstance().getById(vdiContext, vmId);
            } catch (Exception e) {
               logger.debug("Failed to get VM by Id for event", e);
            }
            eventLogger.addVMDeploymentGroupInfo(event, pool.getId(), (vm2 != null ? vm2.getDisplayName() : vmId), newDeploymentGroupId);
            eventLogger.addMachineId(event, vmId);
            eventLogger.send(event);
         }
      }

      // update the list of deployment groups in use
      List<String> deploymentGroupsInUse = pool.getSviDeploymentGroupsInUse();
      // A pool with no list yet gets an empty one. The new id is appended without a duplicate
      // check; it is new because the group was just created. Example: [g1] becomes [g1, g2] and is
      // written back to the pool record.
      if (deploymentGroupsInUse == null) {
         deploymentGroupsInUse = new ArrayList<String>();
      }
      // Appended whether or not updatePool is set, so usingPrecreatedAccountVMs, which scans this
      // list, sees the new group either way.
      deploymentGroupsInUse.add(newDeploymentGroupId);
      AdamPoolManager adamPoolManager = AdamPoolManager.getInstance();

      adamPoolManager.updateSviDeploymentGroupsInUse(vdiContext, pool.getId(), deploymentGroupsInUse);

      // update pool
      if (updatePool) {
         // With updatePool, the pool's parent VM, snapshot path, snapshot MOID and deployment
         // group id move to the new image. The five-argument resyncVMs later reads this group id
         // to pick its template.
         try {
            pool.setParentVMPath(parentVMPath);
            pool.setParentVMSnapshotPath(parentSnapshotPath);
            pool.setParentVMSnapshotMoid(parentSnapshotMoid);
            pool.setDeploymentGroupId(newDeploymentGroupId);

            // A failed pool update sends its own failed event and rethrows. The VMs already
            // scheduled and the in-use list written above stay as they are.
            AdamPoolManager.getInstance().update(vdiContext, pool);
         } catch (Throwable e) {
            Event event = eventLogger.create(EventType.ADMIN_SVI_UPDATE_POOL_DEPLOYMENT_GROUP_FAILED, vdiContext.getUserContext());
            eventLogger.addSVIDeploymentGroup(event, newDeploymentGroupId, parentVMPath, parentSnapshotPath);
            event.put(EventAttribute.PROP_POOL_ID, pool.getId());
            eventLogger.send(event);
            throw e;
         }
         Event event = eventLogger.create(EventType.ADMIN_SVI_UPDATE_POOL_DEPLOYMENT_GROUP_SUCCEEDED, vdiContext.getUserContext());
         eventLogger.addSVIDeploymentGroup(event, newDeploymentGroupId, parentVMPath, parentSnapshotPath);
         event.put(EventAttribute.PROP_POOL_ID, pool.getId());
         eventLogger.send(event);
      }
   }

   /**
    * Loads the VM records for the ids in one call and hands them to cancelPendingOperation.
    */
   public void cancelPendingOperationByVmIds(VDIContext vdiContext, List<String> vmIds) {
      List<VM> vms = AdamVMManager.getInstance().getByIdList(vdiContext, vmIds);
      cancelPendingOperation(vdiContext, vms);
   }

   /**
    * Marks each cancellable VM's operation as cancelling; the operation itself stays on the
    * record. VMs that cannot be cancelled are skipped without an event, and the first failure
    * stops the loop after its failed event.
    */
   public void cancelPendingOperation(VDIContext vdiContext, List<VM> vms) {
      for (VM vm : vms) {
         // Permission check
         PermissionManager.getInstance().checkForVMPrivilege(vdiContext, vm.getId(), AdminPrivilege.POOL_SVI_IMAGE_MANAGEMENT);

         // Uses the id overload, which rereads the VM from the store. The check therefore sees the
         // current state, while the events use the fields of the VM object passed in.
         if (isVmValidForCancel(vdiContext, vm.getId())) {
            try {
               AdamVMManager.getInstance().updateSviVMOperationStatus(vdiContext, vm.getId(), CANCELLING);
            } catch (Throwable e) {
               Event event = eventLogger.create(EventType.ADMIN_SVI_TASK_CANCEL_FAILED, vdiContext.getUserContext());
               // getSviPendingOperation is non-null here because isVmValidForCancel returns false
               // when it is null.
               event.put(EventAttribute.PROP_SVI_OPERATION, vm.getSviPendingOperation().toString());
               event.put(EventAttribute.PROP_MACHINE_ID, vm.getId());
               event.put(EventAttribute.PROP_MACHINE_NAME, vm.getDisplayName());
               eventLogger.send(event);
               throw e;
            }

            Event event = eventLogger.create(EventType.ADMIN_SVI_TASK_CANCELED, vdiContext.getUserContext());
            event.put(EventAttribute.PROP_SVI_OPERATION, vm.getSviPendingOperation().toString());
            event.put(EventAttribute.PROP_MACHINE_ID, vm.getId());
            event.put(EventAttribute.PROP_MACHINE_NAME, vm.getDisplayName());
            eventLogger.send(event);
         }
      }
   }

   /**
    * Puts each resumable VM's operation back to SCHEDULED. A VM is resumable when it is holding,
    * or when it is faulted and includeInError is set. errorRecover chooses the error flag stored
    * with the operation.
    */
   public void resumeOperation(VDIContext vdiContext, List<VM> vms, boolean includeInError, boolean errorRecover) {
      for (VM vm : vms) {
         // Permission check
         PermissionManager.getInstance().checkForVMPrivilege(vdiContext, vm.getId(), AdminPrivilege.POOL_SVI_IMAGE_MANAGEMENT);

         if (isVmValidForResume(vdiContext, vm, includeInError)) {
            // The VM's existing flags are kept, so settings such as a data disk id survive and
            // only the error flag is replaced. A VM without flags gets a new flags object.
            SVIOperationFlags sviOpFlags = vm.getSviOperationFlags();
            if (sviOpFlags == null) {
               sviOpFlags = new SVIOperationFlags();
            }

            // errorRecover true stores "StopOnError"; false stores "ContinueOnError".
            if (errorRecover) {
               sviOpFlags.setErrorFlag("StopOnError");
            } else {
               sviOpFlags.setErrorFlag("ContinueOnError");
            }
            try {
               AdamVMManager.getInstance().updateSviVMOperation(vdiContext, vm.getId(), SCHEDULED, sviOpFlags);
            } catch (Throwable e) {
               Event event = eventLogger.create(EventType.ADMIN_SVI_TASK_RESUME_FAILED, vdiContext.getUserContext());
               // Non-null because isVmValidForResume rejects VMs without a pending operation.
               event.put(EventAttribute.PROP_SVI_OPERATION, vm.getSviPendingOperation().toString());
               event.put(EventAttribute.PROP_MACHINE_ID, vm.getId());
               event.put(EventAttribute.PROP_MACHINE_NAME, vm.getDisplayName());
               eventLogger.send(event);
               throw e;
            }

            Event event = eventLogger.create(EventType.ADMIN_SVI_TASK_RESUMED, vdiContext.getUserContext());
            event.put(EventAttribute.PROP_SVI_OPERATION, vm.getSviPendingOperation().toString());
            event.put(EventAttribute.PROP_MACHINE_ID, vm.getId());
            event.put(EventAttribute.PROP_MACHINE_NAME, vm.getDisplayName());
            eventLogger.send(event);
         }
      }
   }

   /**
    * Sets each VM whose operation status is scheduled to holding, a status resumeOperation
    * accepts. Other VMs are skipped without an event.
    */
   public void holdOperation(VDIContext vdiContext, List<VM> vms) {
      for (VM vm : vms) {
         // Permission check
         PermissionManager.getInstance().checkForVMPrivilege(vdiContext, vm.getId(), AdminPrivilege.POOL_SVI_IMAGE_MANAGEMENT);

         if (isVmValidForHold(vdiContext, vm)) {
            try {
               AdamVMManager.getInstance().updateSviVMOperationStatus(vdiContext, vm.getId(), SVIConstants.SviOperationStatus.holding.toString());
            } catch (Throwable e) {
               Event event = eventLogger.create(EventType.ADMIN_SVI_TASK_HOLD_FAILED, vdiContext.getUserContext());
               event.put(EventAttribute.PROP_SVI_OPERATION, vm.getSviPendingOperation().toString());
               event.put(EventAttribute.PROP_MACHINE_ID, vm.getId());
               event.put(EventAttribute.PROP_MACHINE_NAME, vm.getDisplayName());
               eventLogger.send(event);
               throw e;
            }

            Event event = eventLogger.create(EventType.ADMIN_SVI_TASK_HELD, vdiContext.getUserContext());
            event.put(EventAttribute.PROP_SVI_OPERATION, vm.getSviPendingOperation().toString());
            event.put(EventAttribute.PROP_MACHINE_ID, vm.getId());
            event.put(EventAttribute.PROP_MACHINE_NAME, vm.getDisplayName());
            eventLogger.send(event);
         }
      }
   }

   /**
    * Returns true at the first VM that cannot be cancelled; an empty list returns false. Each id
    * causes one store read.
    */
   public boolean hasUncancelableTask(VDIContext vdiContext, List<String> vmIds) {
      for (String vmId : vmIds) {
         if (!isVmValidForCancel(vdiContext, vmId)) {
            return true;
         }
      }
      return false;
   }

   /**
    * The id is the operation id shared by a task's VMs, so every VM of that task is cancelled
    * together. The same lookup drives resumeTaskById and holdTaskById.
    */
   public void cancelTaskById(VDIContext vdiContext, String svisessionId) {
      List<VM> vms = AdamVMManager.getInstance().getVMsBySVIOperationId(vdiContext, svisessionId);
      cancelPendingOperation(vdiContext, vms);
   }

   public void resumeTaskById(VDIContext vdiContext, String svisessionId, boolean includeInError,
      boolean errorRecover) {
      List<VM> vms = AdamVMManager.getInstance().getVMsBySVIOperationId(vdiContext, svisessionId);
      resumeOperation(vdiContext, vms, includeInError, errorRecover);
   }

   public void holdTaskById(VDIContext vdiContext, String svisessionId) {
      List<VM> vms = AdamVMManager.getInstance().getVMsBySVIOperationId(vdiContext, svisessionId);
      holdOperation(vdiContext, vms);
   }

   /**
    * A VM is eligible for a new refresh, rebalance or resync only when its state is READY,
    * CUSTOMIZING or ERROR and it has no operation yet. Example: READY with no operation gives
    * true; READY with an operation, or MAINTENANCE, gives false.
    */
   public boolean isVmValidForResync(VDIContext vdiContext, String vmId) {

      VM vm = AdamVMManager.getInstance().getById(vdiContext, vmId);
      if (VM.VmState.READY.equals(vm.getState()) || VM.VmState.CUSTOMIZING.equals(vm.getState())
             || VM.VmState.ERROR.equals(vm.getState())) {
         if (!vm.getHasSviOperation()) {
            return true;
         }
      }

      return false;
   }

   public boolean isVmValidForCancel(VDIContext vdiContext, String vmId) {
      VM vm = AdamVMManager.getInstance().getById(vdiContext, vmId);

      return isVmValidForCancel(vdiContext, vm);
   }

   /**
    * Needs a pending operation. After that, READY, CUSTOMIZING or ERROR allow a cancel at any
    * status, while MAINTENANCE allows it only when the status is scheduled. Example: MAINTENANCE
    * and holding gives false; ERROR and fault gives true.
    */
   public boolean isVmValidForCancel(VDIContext vdiContext, VM vm) {

      if (vm.getSviPendingOperation() == null) {
         return false;
      }

      // must be ready, customizing or in error, or scheduled in maintenance, to be able to cancel
      if (VM.VmState.READY.equals(vm.getState()) || VM.VmState.CUSTOMIZING.equals(vm.getState())
             || VM.VmState.ERROR.equals(vm.getState())) {
         return true;
      } else if (VM.VmState.MAINTENANCE.equals(vm.getState()) && SVIConstants.SviOperationStatus.scheduled.equals(vm.getSviOperationStatus())) {
         return true;
      } else {
         return false;
      }
   }

   public boolean isVmValidForResume(VDIContext vdiContext, String vmId, boolean includeInError) {
      VM vm = AdamVMManager.getInstance().getById(vdiContext, vmId);
      return isVmValidForResume(vdiContext, vm, includeInError);
   }

   /**
    * Needs a pending operation. A holding VM is then resumable, a faulted one only when
    * includeInError is set, and any other status, such as scheduled, is not.
    */
   public boolean isVmValidForResume(VDIContext vdiContext, VM vm, boolean includeInError) {
      if (vm.getSviPendingOperation() == null) {
         return false;
      }

      if (SVIConstants.SviOperationStatus.holding.equals(vm.getSviOperationStatus())) {
         return true;
      } else if (includeInError && SVIConstants.SviOperationStatus.fault.equals(vm.getSviOperationStatus())) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Looks only at the operation status: scheduled gives true, anything else false. The VM's state
    * is not checked.
    */
   public boolean isVmValidForHold(VDIContext vdiContext, VM vm) {
      // must be scheduled to be able to hold
      if (SVIConstants.SviOperationStatus.scheduled.equals(vm.getSviOperationStatus())) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Task-id form of hasUncancelableTask. It checks the loaded VM objects without rereading each
    * one, and a task with no VMs returns false.
    */
   public boolean isTaskPartiallyUncancelable(VDIContext vdiContext, String svisessionId) {
      List<VM> vms = AdamVMManager.getInstance().getVMsBySVIOperationId(vdiContext, svisessionId);

      for (VM vm : vms) {
         if (!isVmValidForCancel(vdiContext, vm)) {
            return true;
         }
      }
      return false;
   }

   /**
    * Groups the pool's VMs into tasks by operation id; VMs without one are skipped. The first VM
    * seen for an id builds the SviTask, and later ones are added to it. Example: A and C on X, B
    * with none, and D on Y give two tasks, X with two VMs and Y with one. Task order follows the
    * HashMap, not the VM list.
    */
   public List<SviTask> getSviTasksForPool(VDIContext vdiContext, DesktopPool pool) {
      List<VM> vmList = DesktopManager.getInstance().getVMsByPool(vdiContext, pool.getId());
      Map<String, SviTask> sviTasks = new HashMap<String, SviTask>();
      for (VM vm : vmList) {
         String sviTaskId = vm.getSviOperationId();
         if (sviTaskId != null) {
            if (sviTasks.containsKey(sviTaskId)) {
               SviTask sviTask = sviTasks.get(sviTaskId);
               sviTask.addVMToTask(vm);
            } else {
               sviTasks.put(sviTaskId, new SviTask(vm, vdiContext));
            }
         }
      }
      return new ArrayList<SVIManager.SviTask>(sviTasks.values());
   }

   /**
    * Fills in the OS and user datastore names on each entry in place. It gathers the deployment
    * groups of the listed VMs and asks the SviService for each group's Ready clones, to learn
    * which disk key is the user profile disk and which is the OS disk. It then reads those VMs'
    * virtual disks from the VC, maps the matching disks to their datastores, and resolves the
    * datastore names in one call. Entries without a matching clone are left unchanged.
    */
   public void populateSviDataStoreInfoForVMs(VDIContext vdiContext, String vcId, List<VMwithSessionInfo> vmsWithSessionInfo) {
      // Keyed by VM MOID because the clones the service returns identify their VM only by MOID. If
      // two entries share a MOID, the later one wins.
      Map<String, VMwithSessionInfo> vmToSessionInfo = new HashMap<String, VMwithSessionInfo>();
      for (VMwithSessionInfo vmWithSessionInfo : vmsWithSessionInfo) {
         vmToSessionInfo.put(vmWithSessionInfo.getVM().getMoid(), vmWithSessionInfo);
      }

      // A set, so each group is queried once however many VMs share it.
      Set<String> deploymentGroupIds = new HashSet<String>();
      for (VMwithSessionInfo vmWithSessionInfo : vmsWithSessionInfo) {
         VM vm = vmWithSessionInfo.getVM();
         String deploymentGroupId = vm.getSviDeploymentGroup();
         if (deploymentGroupId != null) {
            deploymentGroupIds.add(deploymentGroupId);
         }
      }

      final VC vc = VCManager.getInstance().getVCById(vdiContext, vcId);
      List<SviClone> sviClones = new ArrayList<SviClone>();
      Map<String, Integer> vmToUserProfileDiskKey = new HashMap<String, Integer>();
      Map<String, Integer> vmToOSDiskKey = new HashMap<String, Integer>();

      // Any failure while querying, including opening the connection, is wrapped in one
      // SVIException, and no entry is populated.
      try {
         final SVIConnection sviConnection = new SVIConnection(vc);
         SviService sviService = sviConnection.getSVIService();

         for (String deploymentGroupId : deploymentGroupIds) {
            SviCloneQueryFilterSpec spec = new SviCloneQueryFilterSpec();
            SviCloneQueryEqualityFields sqef = new SviCloneQueryEqualityFields();
            sqef.setDeploymentGroupId(deploymentGroupId);
            sqef.setState(SviCloneState.Ready);
            spec.setEqualFields(sqef);
            // The filter asks only for clones of this group in the Ready state, so clones in other
            // states get no datastore names.
            for (SviClone clone : sviService.querySviClones(spec, null, 0, -1)) {
               sviClones.add(clone);
               // figure out which disk is the user profile disk
               boolean done = false;
               for (PDiskInfo pDiskInfo : clone.getPersistentDiskInfo() != null ? clone.getPersistentDiskInfo() : new PDiskInfo[0]) {
                  if (done) {
                     break;
                  }
                  for (String pDiskUsage : pDiskInfo.getDiskUsage()) {
                     if (PDiskUsageNull.UserProfile.toString().equals(pDiskUsage)) {
                        int userProfileDiskKey = pDiskInfo.getDiskKey().intValue();
                        vmToUserProfileDiskKey.put(clone.getVmMoId(), userProfileDiskKey);
                        done = true;
                        break;
                     }
                  }
               }

               // figure out which disk is the OS disk
               UnsignedInt[] inherittedDiskKeys = clone.getInheritedDiskKeys();
               // The first inherited disk key is taken as the OS disk; a clone with none gets no
               // OS disk key.
               if (inherittedDiskKeys != null && inherittedDiskKeys.length != 0) {
                  vmToOSDiskKey.put(clone.getVmMoId(), inherittedDiskKeys[0].intValue());
               }
            }
         }
      } catch (Exception e) {
         throw new SVIException("Unable to retrieve datastore info for SVI clones", e);
      }

      // Only clones whose VM is in the input list and not marked missing are looked up on the VC;
      // the rest are dropped here.
      List<ManagedObjectReference> vmMors = new ArrayList<ManagedObjectReference>();
      for (SviClone clone : sviClones) {
         VMwithSessionInfo vmWithSessionInfo = vmToSessionInfo.get(clone.getVmMoId());
         // skip missing VMs or VMs that don't have session info
         if (vmWithSessionInfo != null && vmWithSessionInfo.getVM() != null && !vmWithSessionInfo.getVM().isMissing()) {
            ManagedObjectReference vmMor = new ManagedObjectReference();
            vmMor.set_value(clone.getVmMoId());
            vmMor.setType("VirtualMachine");
            vmMors.add(vmMor);
         }
      }
      // One batch call returns the virtual disks of every selected VM, keyed by the same
      // references.
      Map<ManagedObjectReference, VirtualDisk[]> disksByVm = VCManager.getInstance().getVirtualDisksForVMs(vdiContext, vcId, vmMors);
      Set<ManagedObjectReference> datastores = new HashSet<ManagedObjectReference>();
      Map<String, ManagedObjectReference> vmToUserDatastoreKey = new HashMap<String, ManagedObjectReference>();
      Map<String, ManagedObjectReference> vmToOsDatastoreKey = new HashMap<String, ManagedObjectReference>();
      // For each VM, every file-backed disk adds its datastore to the set. The disk whose key
      // equals the user profile key sets the user datastore, and the disk matching the OS key sets
      // the OS datastore. Disks without file backing are ignored.
      for (ManagedObjectReference vmMor : vmMors) {
         VirtualDisk[] disks = disksByVm.get(vmMor);
         Integer userProfileDiskKey = vmToUserProfileDiskKey.get(vmMor.get_value());
         Integer osProfileDiskKey = vmToOSDiskKey.get(vmMor.get_value());

         for (VirtualDisk disk : disks) {
            VirtualDeviceBackingInfo backing = disk.getBacking();
            boolean foundUserDisk = false;
            boolean foundOSDisk = false;

            if (backing instanceof VirtualDeviceFileBackingInfo) {
               ManagedObjectReference datastoreKey = ((VirtualDeviceFileBackingInfo) backing).getDatastore();
               // add the datastore to the list
               if (!datastores.contains(datastoreKey)) {
                  datastores.add(datastoreKey);
               }
               // set this VM's datastore if we find the user profile disk the SVI server told us about
               if (userProfileDiskKey != null && disk.getKey() == userProfileDiskKey.intValue()) {
                  foundUserDisk = true;
                  vmToUserDatastoreKey.put(vmMor.get_value(), datastoreKey);
               }
               if (osProfileDiskKey != null && disk.getKey() == osProfileDiskKey.intValue()) {
                  vmToOsDatastoreKey.put(vmMor.get_value(), datastoreKey);
                  foundOSDisk = true;
               }
               // Early exit: with no user profile key, the scan stops at the OS disk; otherwise it
               // stops only when the current disk itself matched both keys.
               if (userProfileDiskKey != null && foundUserDisk && foundOSDisk) {
                  break;
               } else if (userProfileDiskKey == null && foundOSDisk) {
                  break;
               }
            }
         }
      }
      // One call resolves every distinct datastore seen, rather than one call per VM.
      List<ManagedObjectReference> datastoresList = new ArrayList<ManagedObjectReference>(datastores);
      List<InventoryDatastoreNode> vmToDatastoreInfo = VCManager.getInstance().getDatastoreNodes(vdiContext, vcId, datastoresList);

      Map<ManagedObjectReference, InventoryDatastoreNode> datastoreMorToName = new HashMap<ManagedObjectReference, InventoryDatastoreNode>();
      for (InventoryDatastoreNode node : vmToDatastoreInfo) {
         datastoreMorToName.put(node.getMor(), node);
      }

      // Walks all input entries, including those skipped above. For them both lookups give null,
      // and a HashMap get with a null key returns null, so no name is set.
      for (VMwithSessionInfo vmWithSessionInfo : vmsWithSessionInfo) {
         String vmMor = vmWithSessionInfo.getVM().getMoid();
         ManagedObjectReference osDisk = vmToOsDatastoreKey.get(vmMor);
         ManagedObjectReference userDisk = vmToUserDatastoreKey.get(vmMor);

         // populate the OS disk information
         InventoryDatastoreNode osDiskDatastoreNode = datastoreMorToName.get(osDisk);
         if (osDiskDatastoreNode != null) {
            vmWithSessionInfo.setSviOSDatastore(osDiskDatastoreNode.getName());
         }
         // if there isn't a user disk, fill in the OS disk name instead
         if (userDisk == null) {
            // Without a user profile disk, the user datastore shows the OS disk's datastore name.
            // Example: a clone with only an OS disk on datastore ds1 ends with ds1 in both fields.
            if (osDiskDatastoreNode != null) {
               vmWithSessionInfo.setSviUserDatastore(osDiskDatastoreNode.getName());
            }
         } else {
            InventoryDatastoreNode userDiskDatastoreNode = datastoreMorToName.get(userDisk);
            if (userDiskDatastoreNode != null) {
               vmWithSessionInfo.setSviUserDatastore(userDiskDatastoreNode.getName());
            }
         }
      }

   }

   /**
    * Schedules a detach of the data disk from the VM as a one-VM operation under a new task id.
    * The disk id and archive settings are stored in the operation flags; the VC is not called
    * here.
    */
   public void detachUserDataDisk(VDIContext vdiContext, String dataDiskId, String dataDiskDn, String vmId, boolean hasArchivePath,
      String archivePath, boolean archiveOSDiskOnDetach) {
      // Permission check
      PermissionManager.getInstance().checkForDataDiskPrivilege(vdiContext, dataDiskId, AdminPrivilege.UDD_MANAGEMENT);
      String sviTaskId = Utility.allocGUID();

      SVIOperationFlags sviFlags = new SVIOperationFlags();
      sviFlags.setDataDiskId(dataDiskId);
      sviFlags.setArchiveOSdisk(archiveOSDiskOnDetach);

      // Data disks are always archived on detach, whatever the arguments; archiveOSDiskOnDetach
      // controls only the OS disk.
      sviFlags.setArchiveDataDisks(true);

      // The archive path is stored only when hasArchivePath is set; otherwise the flag is left
      // unset.
      if (hasArchivePath) {
         sviFlags.setArchiveDatastorePath(archivePath);
      }
      try {
         AdamVMManager.getInstance()
               .updateSviVMDataDiskOperationAttributes(vdiContext, vmId, SCHEDULED, SviOperation.detachUdd, sviTaskId, sviFlags);
      } catch (Throwable e) {
         Event event = eventLogger.create(EventType.ADMIN_SVI_DETACH_UDD_FAILED, vdiContext.getUserContext());
         VM vm = null;
         try {
            vm = AdamVMManager.getInstance().getById(vdiContext, vmId);
         } catch (Exception e2) {
            logger.debug("Failed to get VM by Id for event", e2);
         }
         eventLogger.addVMUserDataDiskInfo(event, (vm != null ? vm.getDisplayName() : vmId), dataDiskId, dataDiskDn);
         eventLogger.send(event);
         throw e;
      }
      Event event = eventLogger.create(EventType.ADMIN_SVI_DETACH_UDD_SUCCEEDED, vdiContext.getUserContext());
      VM vm = null;
      try {
         vm = AdamVMManager.getInstance().getById(vdiContext, vmId);
      } catch (Exception e) {
         logger.debug("Failed to get VM by Id for event", e);
      }
      eventLogger.addVMUserDataDiskInfo(event, (vm != null ? vm.getDisplayName() : vmId), dataDiskId, dataDiskDn);
      eventLogger.send(event);
   }

   /**
    * isReplace chooses the operation. replaceUdd also stores whether to archive the disks already
    * attached and the datastore path, while attachUdd stores only the data disk id. Both schedule
    * under a new task id and send matching events.
    */
   public void attachUserDataDisk(VDIContext vdiContext, String dataDiskId, String dataDiskDn, String vmId, boolean isReplace,
      boolean archiveExistingDataDisks, String datastorePath) {
      // Permission check
      PermissionManager.getInstance().checkForDataDiskPrivilege(vdiContext, dataDiskId, AdminPrivilege.UDD_MANAGEMENT);
      String sviTaskId = Utility.allocGUID();

      SVIOperationFlags sviFlags = new SVIOperationFlags();
      sviFlags.setDataDiskId(dataDiskId);

      if (isReplace) {
         sviFlags.setArchiveDataDisks(archiveExistingDataDisks);
         sviFlags.setArchiveDatastorePath(datastorePath);
         try {
            AdamVMManager.getInstance()
                  .updateSviVMDataDiskOperationAttributes(vdiContext, vmId, SCHEDULED, SviOperation.replaceUdd, sviTaskId, sviFlags);
         } catch (Throwable e) {
            Event event = eventLogger.create(EventType.ADMIN_SVI_REPLACE_UDD_FAILED, vdiContext.getUserContext());
            VM vm = null;
            try {
               vm = AdamVMManager.getInstance().getById(vdiContext, vmId);
            } catch (Exception e2) {
               logger.debug("Failed to get VM by Id for event", e2);
            }
            eventLogger.addVMUserDataDiskInfo(event, (vm != null ? vm.getDisplayName() : vmId), dataDiskId, dataDiskDn);
            eventLogger.send(event);
            throw e;
         }
         Event event = eventLogger.create(EventType.ADMIN_SVI_REPLACE_UDD_SUCCEEDED, vdiContext.getUserContext());
         VM vm = null;
         try {
            vm = AdamVMManager.getInstance().getById(vdiContext, vmId);
         } catch (Exception e) {
            logger.debug("Failed to get VM by Id for event", e);
         }
         eventLogger.addVMUserDataDiskInfo(event, (vm != null ? vm.getDisplayName() : vmId), dataDiskId, dataDiskDn);
         eventLogger.send(event);
      } else {
         try {
            AdamVMManager.getInstance()
                  .updateSviVMDataDiskOperationAttributes(vdiContext, vmId, SCHEDULED, SviOperation.attachUdd, sviTaskId, sviFlags);
         } catch (Throwable e) {
            Event event = eventLogger.create(EventType.ADMIN_SVI_ATTACH_UDD_FAILED, vdiContext.getUserContext());
            VM vm = null;
            try {
               vm = AdamVMManager.getInstance().getById(vdiContext, vmId);
            } catch (Exception e2) {
               logger.debug("Failed to get VM by Id for event", e2);
            }
            eventLogger.addVMUserDataDiskInfo(event, (vm != null ? vm.getDisplayName() : vmId), dataDiskId, dataDiskDn);
            eventLogger.send(event);
            throw e;
         }
         Event event = eventLogger.create(EventType.ADMIN_SVI_ATTACH_UDD_SUCCEEDED, vdiContext.getUserContext());
         VM vm = null;
         try {
            vm = AdamVMManager.getInstance().getById(vdiContext, vmId);
         } catch (Exception e) {
            logger.debug("Failed to get VM by Id for event", e);
         }
         eventLogger.addVMUserDataDiskInfo(event, (vm != null ? vm.getDisplayName() : vmId), dataDiskId, dataDiskDn);
         eventLogger.send(event);
      }
   }

   /**
    * Registers an existing disk file as a new unattached data disk record. The record gets a fresh
    * id, the VC's DN, the datacenter, the user SID, the pool's DN when a pool id is given, and the
    * current time as last archive time. The folder decides the disk's admin folder DN. Any failure
    * sends a failed event and rethrows.
    */
   public void importUserDataDisk(VDIContext vdiContext, String vcId, String dataCenter, String datastorePath, String adminFolderId,
      String userSID, String poolId) {
      String diskId = null;
      DataDisk ddisk = null;

      // Permission check
      PermissionManager.getInstance().checkForFolderPrivilege(vdiContext, adminFolderId, AdminPrivilege.UDD_MANAGEMENT);
      try {
         // Allocated first so that a later failure's event can name the disk. Until ddisk exists,
         // the event uses this id as the name too.
         diskId = Utility.allocGUID();

         String vcDn = AdamVCManager.getInstance().getDN(vdiContext, vcId);
         String poolDn = null;
         if (!StringUtils.isEmpty(poolId)) {
            poolDn = AdamPoolManager.getInstance().getDN(vdiContext, poolId);
         }
         ddisk = new DataDisk();
         ddisk.setId(diskId);
         ddisk.setDatastorePath(datastorePath);
         ddisk.setVcDN(vcDn);
         ddisk.setDataCenter(dataCenter);
         ddisk.setUserSID(userSID);
         ddisk.setLastPoolDN(poolDn);
         ddisk.setLastArchiveTime(new Date());

         // Resolve the folder Dn for this folder.
         AdminFolder folder = AdminInventoryManager.getInstance().getFolder(vdiContext, adminFolderId);
         // An unknown folder id throws FlexRemoteException with a localized message, which the
         // catch below logs as a failed event before rethrowing.
         if (folder == null) {
            throw new FlexRemoteException(Util.getString("FolderNotFound"));
         }

         // When the DN returned for the folder id matches the folder's own DN, ignoring case, the
         // disk gets no admin folder DN; otherwise it stores the folder's DN.
         String rootFolderDn = AdminInventoryManager_internal.getInstance().getFolderDN_internal(vdiContext, adminFolderId);
         if (rootFolderDn.equalsIgnoreCase(folder.getDn())) {
            // This is a folder at root level and has no folder dn
            ddisk.setAdminFolderDN(null);
         } else {
            ddisk.setAdminFolderDN(folder.getDn());
         }

         ddisk.setDiskType(DataDiskType.UNATTACHED);

         AdamDataDiskManager.getInstance().create(vdiContext, ddisk);
      } catch (Throwable e) {
         Event event = eventLogger.create(EventType.ADMIN_SVI_ADD_UDD_FAILED, vdiContext.getUserContext());
         eventLogger.addUserDataDiskInfo(event, diskId, ddisk == null ? diskId : ddisk.getShortName());
         eventLogger.send(event);
         throw e;
      }
      Event event = eventLogger.create(EventType.ADMIN_SVI_ADD_UDD_SUCCEEDED, vdiContext.getUserContext());
      eventLogger.addUserDataDiskInfo(event, diskId, ddisk.getShortName());
      eventLogger.send(event);
   }

   /**
    * Sets a data disk's user SID and last pool, then reports the outcome as an event. A failure
    * while reading or updating the disk is logged at debug level and sent as a failed event
    * without being thrown, so callers see a normal return.
    */
   public void updateUserDataDisk(VDIContext vdiContext, String dataDiskId, String userSid, String poolId) {
      SecurityPrincipal principal = null;
      DataDisk updatedDisk = null;
      boolean isUpdated = false;

      // Permission check
      PermissionManager.getInstance().checkForDataDiskPrivilege(vdiContext, dataDiskId, AdminPrivilege.UDD_MANAGEMENT);
      try {
         try {
            updatedDisk = AdamDataDiskManager.getInstance().getById(vdiContext, dataDiskId);

            // The pool id is stored as the pool's DN.
            updatedDisk.setLastPoolDN(AdamPoolManager.getInstance().getDN(vdiContext, poolId));

            updatedDisk.setUserSID(userSid);

            AdamDataDiskManager.getInstance().update(vdiContext, updatedDisk);
            isUpdated = true;
         } catch (Exception e) {
            logger.debug("Failed to update user data disk", e);
         }
      } catch (Throwable e) {
         Event event = eventLogger.create(EventType.ADMIN_SVI_UPDATE_UDD_FAILED, vdiContext.getUserContext());
         eventLogger.addUserDataDiskInfo(event, dataDiskId, updatedDisk == null ? dataDiskId : updatedDisk.getShortName());
         eventLogger.send(event);
         throw e;
      }
      // a failed update is reported as an event, not thrown
      if (!isUpdated) {
         Event event = eventLogger.create(EventType.ADMIN_SVI_UPDATE_UDD_FAILED, vdiContext.getUserContext());
         eventLogger.addUserDataDiskInfo(event, dataDiskId, updatedDisk == null ? dataDiskId : updatedDisk.getShortName());
         eventLogger.send(event);
         return;
      }
      Event event = eventLogger.create(EventType.ADMIN_SVI_UPDATE_UDD_SUCCEEDED, vdiContext.getUserContext());
      try {
         // Resolving the user's display name for the event is best effort; on failure the event
         // carries a null display name.
         principal = AdamUserManager.getInstance().getByDN(vdiContext, AdamUserManager.getInstance().getDN(vdiContext, userSid));
      } catch (Exception e) {
         logger.debug("Failed to get security principal for sid " + userSid, e);
      }
      eventLogger.addEditUserDataDiskInfo(event, dataDiskId, updatedDisk == null ? dataDiskId : updatedDisk.getShortName(),
         poolId, userSid, principal != null ? principal.getDisplayName() : null);
      eventLogger.send(event);
   }

   /**
    * Deletes each listed data disk, or only marks it for deletion when eraseArchives is set. The
    * records are loaded once so events can name them; an id missing from that load is still
    * processed and is named by its id. The first failure, from the permission check or the store,
    * stops the loop after its failed event and leaves earlier disks deleted.
    */
   public void deleteUserDataDisks(VDIContext vdiContext, List<String> disks, boolean eraseArchives) {
      List<DataDisk> disksList = AdamDataDiskManager.getInstance().getByIdList(vdiContext, disks);
      Map<String, DataDisk> disksMap = new HashMap<String, DataDisk>();
      for (DataDisk disk : disksList) {
         disksMap.put(disk.getId(), disk);
      }

      for (String dataDiskId : disks) {
         DataDisk disk = null;
         try {
            disk = disksMap.get(dataDiskId);
            // Permission check
            PermissionManager.getInstance().checkForDataDiskPrivilege(vdiContext, dataDiskId, AdminPrivilege.UDD_MANAGEMENT);
            // eraseArchives selects markForDelete; otherwise the record is deleted directly.
            if (eraseArchives) {
               AdamDataDiskManager.getInstance().markForDelete(vdiContext, dataDiskId);
            } else {
               AdamDataDiskManager.getInstance().delete(vdiContext, dataDiskId);
            }
         } catch (Throwable e) {
            Event event = eventLogger.create(EventType.ADMIN_SVI_DELETE_UDD_FAILED, vdiContext.getUserContext());
            eventLogger.addUserDataDiskInfo(event, dataDiskId, disk == null ? dataDiskId : disk.getShortName());
            eventLogger.send(event);
            throw e;
         }
         Event event = eventLogger.create(EventType.ADMIN_SVI_DELETE_UDD_SUCCEEDED, vdiContext.getUserContext());
         eventLogger.addUserDataDiskInfo(event, dataDiskId, disk == null ? dataDiskId : disk.getShortName());
         eventLogger.send(event);
      }
   }

   /**
    * Sets Use40API=1 on each listed deployment group. Each group is read first because
    * changeCustomProperties takes its current generation number. There is no privilege check or
    * event here, and a service failure stops the loop after the groups already changed.
    */
   public void switchDeploymentGroupsTo40(VDIContext vdiContext, String vcId, List<String> deploymentGroupsInUse) throws MalformedURLException, RemoteException, ServiceException {
      final VC vc = VCManager.getInstance().getVCById(vdiContext, vcId);
      final SVIConnection sviConnection = new SVIConnection(vc);
      SviService sviService = sviConnection.getSVIService();

      NameValue customProperties[] = new NameValue[1];
      customProperties[0] = new NameValue("Use40API", "1");

      for (String deploymentGroupId : deploymentGroupsInUse) {
         DeploymentGroup deploymentGroup = sviService.getDeploymentGroup(deploymentGroupId);
         sviService.changeCustomProperties(deploymentGroupId, deploymentGroup.getGenerationNumber(), customProperties);
      }

   }

   /**
    * Loads the pool and fetches its current deployment group from the VC's SviService, then hands
    * it to the full resyncVMs as the template for the new group. The pool must already have a
    * deployment group id.
    */
   public void resyncVMs(VDIContext vdiContext, String vcId, String poolId, String parentVMPath, String parentSnapshotPath,
      List<String> vmIds, String parentSnapshotMoid, Date operationTime, SVIConstants.SviOperationPolicy sviPolicy, boolean updatePool, boolean replicaMoveToLocalVCenterOverride) throws MalformedURLException, RemoteException, ServiceException {
      VC vc = VCManager.getInstance().getVCById(vdiContext, vcId);
      DesktopPool pool = AdamPoolManager.getInstance().getById(vdiContext, poolId);
      final SVIConnection sviConnetion = new SVIConnection(vc);
      final DeploymentGroup deploymentGroup = sviConnetion.getSVIService().getDeploymentGroup(pool.getDeploymentGroupId());
      resyncVMs(vdiContext, vcId, deploymentGroup, pool, vmIds, operationTime, sviPolicy, parentVMPath, parentSnapshotPath, parentSnapshotMoid, updatePool, replicaMoveToLocalVCenterOverride);
   }

   /**
    * Takes the major version of the first broker as the reference and throws FlexRemoteException
    * at the first broker whose major version differs. Zero or one broker passes. Example: major
    * versions 5, 5 and 6 pass the first two brokers and throw at the third.
    */
   public void checkForConsistentBrokerVersions(VDIContext vdiContext) {
      ConfigurationManager cm = ConfigurationManager.Factory.getInstance();
      List<ConnectionBroker> brokers = cm.getConnectionBrokers(vdiContext);

      int majorVersionNumber = -1;
      for (ConnectionBroker broker : brokers) {
         if (majorVersionNumber == -1) {
            majorVersionNumber = com.vmware.vdi.admin.be.common.Util.getMajorVersionFromViewVersionNumber(broker.getConnectionServerVersionNumber());
         } else {
            if (majorVersionNumber != com.vmware.vdi.admin.be.common.Util.getMajorVersionFromViewVersionNumber(broker.getConnectionServerVersionNumber())) {
               throw new FlexRemoteException(Util.getString("ViewComposerOperationBrokerVersionError"));
            }
         }
      }
   }

   /**
    * Returns null instead of a connection when the server name, user name or password is null, or
    * when the URL is malformed; the malformed case is logged as an error. Callers must check for
    * null.
    */
   private static SVIConnection createSviConnection(String serverName, String userName, int serverPort, String password) {
      SVIConnection sviConnection = null;
      try {
         if (serverName != null && userName != null && password != null) {
            String url = SVIConnection.getURL(serverName, serverPort, true);
            sviConnection = new SVIConnection(url, userName, password);
         }
      } catch (MalformedURLException e) {
         logger.error(Util.getNonLocalizedString("SviUrlError"));
      }
      return sviConnection;
   }

   /**
    * Lists the AD configuration entries on a server. Returns an empty list when no connection can
    * be made, when the admin service is null, or when it reports no entries. Service exceptions
    * propagate.
    */
   public List<AdConfigEntry> getSviUsers(String serverName, String userName, int serverPort, String password) throws MalformedURLException, RemoteException, ServiceException {
      List<AdConfigEntry> sviUsersList = new ArrayList<AdConfigEntry>();
      SVIConnection sviConnection = createSviConnection(serverName, userName, serverPort, password);
      if (sviConnection != null) {
         final SviServiceAdmin sviServiceAdmin = sviConnection.getSviServiceAdmin();
         if (sviServiceAdmin != null) {
            final AdConfigEntry[] currentAdminUsers = sviServiceAdmin.enumerateAdConfigEntries();
            if (currentAdminUsers != null) {
               for (AdConfigEntry sviUser : currentAdminUsers) {
                  sviUsersList.add(sviUser);
               }
            }
         }
      }
      return sviUsersList;
   }

   /**
    * Registers an AD logon account with the server's admin service and sends an event. If the
    * admin service is null, nothing is added and no event is sent. A malformed URL throws here,
    * unlike createSviConnection, which returns null.
    */
   public void addAdmin(VDIContext vdiContext, String domain, String userName, String password, String serverName, int serverPort, String sviUserName, String sviPassword) throws MalformedURLException, RemoteException, ServiceException {
      // Permission check
      PermissionManager.getInstance().checkForGlobalPrivilege(vdiContext, AdminPrivilege.GLOBAL_CONFIG_MANAGEMENT);

      AdConfigEntry newAdminUser = new AdConfigEntry();
      newAdminUser.setFqdn(domain);
      newAdminUser.setLogonUser(userName);
      newAdminUser.setLogonPassword(password);

      final String url = SVIConnection.getURL(serverName, serverPort, true);
      SVIConnection sviConnection = new SVIConnection(url, sviUserName, sviPassword);
      final SviServiceAdmin sviServiceAdmin = sviConnection.getSviServiceAdmin();
      if (sviServiceAdmin != null) {
         sviServiceAdmin.addAdConfig(newAdminUser);
         Event event = eventLogger.create(EventType.ADMIN_SVI_ADMIN_ADDED, vdiContext.getUserContext());
         eventLogger.addSVIAdmin(event, domain, userName);
         eventLogger.send(event);
      }
   }

   /**
    * Finds the entry by id, ignoring case, updates its logon user and password, sends an event,
    * and returns at the first match. An unknown id changes nothing and sends no event.
    */
   public void editAdmin(VDIContext vdiContext, String editId, String userName, String password, String serverName, int serverPort, String sviUserName, String sviPassword) throws MalformedURLException, RemoteException, ServiceException {
      // Permission check
      PermissionManager.getInstance().checkForGlobalPrivilege(vdiContext, AdminPrivilege.GLOBAL_CONFIG_MANAGEMENT);

      final String url = SVIConnection.getURL(serverName, serverPort, true);
      SVIConnection sviConnection = new SVIConnection(url, sviUserName, sviPassword);
      final SviServiceAdmin sviServiceAdmin = sviConnection.getSviServiceAdmin();
      final AdConfigEntry[] currentAdminUsers = sviServiceAdmin.enumerateAdConfigEntries();
      if ((currentAdminUsers != null) && (sviServiceAdmin != null)) {
         for (AdConfigEntry sviUser : currentAdminUsers) {
            if (sviUser.getId().equalsIgnoreCase(editId)) {
               sviUser.setLogonUser(userName);
               sviUser.setLogonPassword(password);
               sviServiceAdmin.updateAdConfig(sviUser);
               Event event = eventLogger.create(EventType.ADMIN_SVI_ADMIN_UPDATED, vdiContext.getUserContext());
               eventLogger.addSVIAdmin(event, sviUser.getFqdn(), userName);
               eventLogger.send(event);
               return;
            }
         }
      }
   }

   /**
    * Before removing the AD entry, removes the unused deployment groups of the first VC whose
    * server name matches. If that cleanup fails with AdminException, the error is logged and the
    * removal still goes ahead. The entry is then found for the event details and removed by id. A
    * null connection or admin service leaves everything as is.
    */
   public void removeAdmin(VDIContext vdiContext, String removeId, String serverName, String sviUserName, int serverPort, String sviPassword) throws MalformedURLException, RemoteException, ServiceException {
      // Permission check
      PermissionManager.getInstance().checkForGlobalPrivilege(vdiContext, AdminPrivilege.GLOBAL_CONFIG_MANAGEMENT);

      SVIConnection sviConnection = createSviConnection(serverName, sviUserName, serverPort, sviPassword);
      if (sviConnection != null) {
         final SviServiceAdmin sviServiceAdmin = sviConnection.getSviServiceAdmin();
         if (sviServiceAdmin != null) {

            // before removing, remove the unused deployment groups of the VC on this server
            try {
               List<VC> allVcs = AdamVCManager.getInstance().getByServerName(vdiContext, serverName);
               if ((allVcs == null) || (allVcs.size() <= 0)) {
                  throw new AdminException("ServerName " + serverName + " does not have any corresponding VC");
               }

               // Only the first VC for the server name is used for the cleanup.
               String vcId = allVcs.get(0).getId();
               if (vcId == null) {
                  throw new AdminException("VC instance has null ID: " + allVcs.get(0));
               }

               String vcDn = AdamVCManager.getInstance().getDN(vdiContext, vcId);
               if (vcDn == null) {
                  throw new AdminException("VC DN is null for VC ID: " + vcId);
               }

               AdminUtils.removeUnusedDeploymentGroups(vcDn);
            } catch (AdminException e) {
               logger.error(Util.getNonLocalizedString("SviAdminInternalError"));
               logger.debug(Util.getNonLocalizedString("SviAdminInternalError"), e);
            }

            // remove
            AdConfigEntry logEntry = null;
            final AdConfigEntry[] adminUsersAlias = sviServiceAdmin.enumerateAdConfigEntries();
            for (AdConfigEntry sviUser : adminUsersAlias) {
               if (sviUser.getId().equalsIgnoreCase(removeId)) {
                  logEntry = sviUser;
                  break;
               }
            }
            // Called even when no entry matched; in that case the event carries only the id.
            sviServiceAdmin.removeAdConfig(removeId);
            Event event = eventLogger.create(EventType.ADMIN_SVI_ADMIN_REMOVED, vdiContext.getUserContext());
            event.put(EventAttribute.PROP_SVI_ADMIN_ID, removeId);
            if (logEntry != null) {
               eventLogger.addSVIAdmin(event, logEntry.getFqdn(), logEntry.getLogonUser());
            }
            eventLogger.send(event);
         }
      }
   }

   /**
    * True when an entry matches both the domain and the logon user, ignoring case;
    * StringUtils.equalsIgnoreCase also treats two nulls as equal. It goes through getSviUsers, so
    * a failed connection gives false.
    */
   public boolean isDuplicatedSviAdmin(String domain, String userName, String serverName, String sviUserName, int serverPort, String sviPassword) throws MalformedURLException, RemoteException, ServiceException {
      List<AdConfigEntry> currentAdminUsers = getSviUsers(serverName, sviUserName, serverPort, sviPassword);
      for (AdConfigEntry sviUser : currentAdminUsers) {
         if (StringUtils.equalsIgnoreCase(sviUser.getFqdn(), domain)
                && StringUtils.equalsIgnoreCase(sviUser.getLogonUser(), userName)) {
            return true;
         }
      }
      return false;
   }

   /**
    * Returns the short user name when a domain-qualified name belongs to the pool's default
    * domain, and otherwise the input unchanged. A name with no '@' or '\' is returned as is, and
    * null gives null. The SID lookups decide first; when they throw AdminException, the domain is
    * parsed from the string instead.
    */
   public String parseUserName(String domainAndUserName, String poolDefaultDomain) {
      if (domainAndUserName == null) {
         return null;
      }
      // determine userName
      String userName = null;
      String pwd = null;
      if (domainAndUserName.indexOf('@') != -1 || domainAndUserName.indexOf('\\') != -1) { // the name carries a domain

         String sid = null;
         try {
            // get the sid
            if (AdminUtils.isAUpn(domainAndUserName)) {
               sid = AdminUtils.upnToSID(domainAndUserName);
            } else {
               sid = AdminUtils.usernameToSID(domainAndUserName);
               if (StringUtils.isEmpty(sid)) {
                  throw new AdminException("Failed to decode username " + domainAndUserName);
               }
            }
            AdminUserInfo userInfo = AdminUtils.getUserInformationFromSid(sid);
            String tempUserName = userInfo.getUserName();
            // The short name is used only if rebuilding it with the pool's default domain gives
            // the same SID. Example: CORP\alice with default domain CORP resolves back to the same
            // SID and yields alice; OTHER\bob with default CORP does not, and stays OTHER\bob.
            if (tempUserName != null
                   && (sid.equalsIgnoreCase(AdminUtils.usernameToSID(poolDefaultDomain + "\\" + tempUserName)))) {
               // the user name resolves to the same sid in the pool's default domain
               userName = tempUserName;
            } else {
               userName = domainAndUserName;
               pwd = null;
            }
         } catch (AdminException e) {
            if (logger.isDebugEnabled()) {
               logger.debug("Unable to get sids for incoming username: " + domainAndUserName);
            }
            // No need to translate.. Use the passed userName..
            String tmpUser = null;
            String tmpDomain = null;
            // Fallback parsing: a UPN splits at '@' into user and domain, and any other name
            // splits at the first '\' into domain and user. Example: lookups fail for CORP\alice
            // with default domain corp; the domains match ignoring case, so alice is returned.
            if (AdminUtils.isAUpn(domainAndUserName)) {
               int iIndex = domainAndUserName.indexOf('@');
               tmpUser = domainAndUserName.substring(0, iIndex);
               tmpDomain = domainAndUserName.substring(iIndex + 1);
            } else {
               int iIndex = domainAndUserName.indexOf('\\');
               tmpUser = domainAndUserName.substring(iIndex + 1);
               tmpDomain = domainAndUserName.substring(0, iIndex);
            }
            if (StringUtils.equalsIgnoreCase(tmpDomain, poolDefaultDomain)) {
               userName = tmpUser;
            } else {
               userName = domainAndUserName;
            }
            pwd = null;
         }
      } else {
         userName = domainAndUserName;
      }
      return userName;
   }

   /**
    * Returns true when any deployment group in the pool's in-use list carries the
    * ExistReuseComputerAccount property. Groups the service does not return are skipped, and a
    * pool with no list gives false. Any exception, including a missing pool or VC, is logged and
    * also returns true.
    */
   public boolean usingPrecreatedAccountVMs(VDIContext vdiContext, String pool) {
      try {
         DesktopPool pooInfo = DesktopManager.getInstance().getDesktopPoolById(vdiContext, pool);
         if (pooInfo == null) {
            // Missing records are thrown so they reach the catch below, which answers true.
            throw new ADAMObjectNotFoundException(DesktopPool.class, pool);
         }
         if (pooInfo.getVcDN() == null) {
            throw new ADAMObjectNotFoundException(VC.class, "");
         }
         VC vc = AdamVCManager.getInstance().getByDN(vdiContext, pooInfo.getVcDN());
         if (vc == null) {
            throw new ADAMObjectNotFoundException(VC.class, pooInfo.getVcDN());
         }
         SVIConnection sviConnection = new SVIConnection(vc);
         SviService sviService = sviConnection.getSVIService();

         // The connection is opened before this check, so a failure to connect also answers true,
         // even for a pool with no groups in use.
         if (pooInfo.getSviDeploymentGroupsInUse() == null) {
            return false;
         }
         for (String groupId : pooInfo.getSviDeploymentGroupsInUse()) {
            DeploymentGroup deploymentGroup = sviService.getDeploymentGroup(groupId);
            if (deploymentGroup == null) {
               continue;
            }
            NameValue customProperties[] = deploymentGroup.getCustomProperties();
            for (NameValue nameValue : customProperties) {
               if ("ExistReuseComputerAccount".equalsIgnoreCase(nameValue.getName())) {
                  return true;
               }
            }
         }
      } catch (Exception e) {
         // ADAMServerException gets its formatted message, and other exceptions log their own.
         // Both return true, so a failed check reads the same as a found property.
         if (e instanceof ADAMServerException) {
            String errMsg = Util.getADAMServerExceptionMessage((ADAMServerException) e);
            logger.error(errMsg, e);
         } else {
            logger.error(e.getMessage(), e);
         }
         return true;
      }
      return false;
   }

   /**
    * Summary of the VMs that share one operation id, built by getSviTasksForPool. The descriptive
    * fields come from the VM that created it, while the counts, the target and error properties,
    * and cancelPending cover every VM added.
    */
   public static class SviTask {

      private String name;
      private String description;
      private String operationType;
      private String state;
      private int progress;
      private VC vc;
      /**
       * Grows by a machine entry and a status entry per VM, in the order VMs are added; three VMs
       * give six entries.
       */
      List<VDIManagedObject.ManagedObjectProperty> targetProperties;
      /**
       * Holds one entry per VM that has an error.
       */
      List<VDIManagedObject.ManagedObjectProperty> errorProperties;
      private String errorMessage;
      private String lastStartTime;

      private String taskId;
      private SVIConstants.SviOperation type;
      private SVIConstants.SviOperationPolicy policy;
      private Date scheduleTime;
      private String pendingVMPath;
      private String pendingSnapshotPath;
      private String vmDisplayName;
      private String dataDiskName;
      private String faultedVM;
      /**
       * vmCount counts all VMs; vmFaultedCount and vmHoldingCount count those with fault and
       * holding status.
       */
      private int vmCount;
      private int vmFaultedCount;
      private int vmHoldingCount;
      private boolean cancelPending;

      public SviTask(VM vm, VDIContext vdiContext) {
         // The task's own settings are those of its first VM; counts and states cover every VM.
         this.taskId = vm.getSviOperationId();
         this.type = vm.getSviPendingOperation();
         this.policy = vm.getSviPendingOperationPolicy();
         this.scheduleTime = vm.getSviOperationSchedule();
         this.pendingVMPath = vm.getSviPendingVM();
         this.pendingSnapshotPath = vm.getSviPendingSnapshotPath();
         this.vmDisplayName = vm.getDisplayName();
         // Only the first data disk DN on the VM is resolved; a disk that is not found leaves the
         // name null.
         if (vm.getSviUddDNs() != null && !vm.getSviUddDNs().isEmpty()) {
            DataDisk disk = AdamDataDiskManager.getInstance().getByDN(vdiContext, vm.getSviUddDNs().get(0));
            this.dataDiskName = disk == null ? null : disk.getName();
         }
         countVm(vm);
         this.name = vm.getSviTaskName();
         this.description = vm.getSviTaskDescription();
         // operationType holds the operation status string, while type holds the operation kind.
         // The status must be non-null or toString throws.
         this.operationType = vm.getSviOperationStatus().toString();
         this.state = vm.getState().toString();
         // Progress is always 0 for a task built here.
         this.progress = 0;
         // The VC record is looked up from the first VM's VC DN.
         this.vc = AdamVCManager.getInstance().getByDN(vdiContext, vm.getVcDN());
         this.errorMessage = vm.getSviError();
         this.targetProperties = new ArrayList<VDIManagedObject.ManagedObjectProperty>();
         this.errorProperties = new ArrayList<VDIManagedObject.ManagedObjectProperty>();
         VDIManagedObject.ManagedObjectProperty machineProperty = new VDIManagedObject.ManagedObjectProperty();
         machineProperty.name = "machine";
         machineProperty.type = java.lang.String.class.getName();
         machineProperty.value = vm.getDisplayName();
         this.targetProperties.add(machineProperty);
         machineProperty = new VDIManagedObject.ManagedObjectProperty();
         machineProperty.name = "status";
         machineProperty.type = java.lang.String.class.getName();
         machineProperty.value = vm.getState().toString();
         this.targetProperties.add(machineProperty);
         if (vm.getSviError() != null) {
            machineProperty = new VDIManagedObject.ManagedObjectProperty();
            machineProperty.name = "error";
            machineProperty.type = java.lang.String.class.getName();
            machineProperty.value = vm.getSviError();
            errorProperties.add(machineProperty);
         }
         // lastStartTime is overwritten by each later VM that has one, so it ends as the start
         // time of the last such VM in the pool's list order.
         if (vm.getSviLastStartTime() != null) {
            this.lastStartTime = vm.getSviLastStartTime().toString();
         }
      }

      /**
       * Adds a VM to the counts and properties; the descriptive fields keep the first VM's values.
       */
      void addVMToTask(VM vm) {
         countVm(vm);
         VDIManagedObject.ManagedObjectProperty machineProperty = new VDIManagedObject.ManagedObjectProperty();
         machineProperty.name = "machine";
         machineProperty.type = java.lang.String.class.getName();
         machineProperty.value = vm.getDisplayName();
         this.targetProperties.add(machineProperty);
         machineProperty = new VDIManagedObject.ManagedObjectProperty();
         machineProperty.name = "status";
         machineProperty.type = java.lang.String.class.getName();
         machineProperty.value = vm.getState().toString();
         this.targetProperties.add(machineProperty);
         if (vm.getSviError() != null) {
            machineProperty = new VDIManagedObject.ManagedObjectProperty();
            machineProperty.name = "error";
            machineProperty.type = java.lang.String.class.getName();
            machineProperty.value = vm.getSviError();
            this.errorProperties.add(machineProperty);
         }
         if (vm.getSviLastStartTime() != null) {
            this.lastStartTime = vm.getSviLastStartTime().toString();
         }
      }

   
      /**
       * Counts the VM and classifies its status. Example: statuses fault, fault, holding and
       * scheduled give vmCount 4, vmFaultedCount 2, vmHoldingCount 1, faultedVM set to the first
       * faulted VM's name, and cancelPending false.
       */
      private void countVm(VM vm) {
         vmCount++;
         SVIConstants.SviOperationStatus status = vm.getSviOperationStatus();
         if (status == SVIConstants.SviOperationStatus.fault) {
            vmFaultedCount++;
            // Only the first faulted VM's name is kept.
            if (faultedVM == null) {
               faultedVM = vm.getDisplayName();
            }
         } else if (status == SVIConstants.SviOperationStatus.holding) {
            vmHoldingCount++;
         } else if (status == SVIConstants.SviOperationStatus.cancelling) {
            cancelPending = true;
         }
      }

      public String getTaskId() {
         return taskId;
      }

      public SVIConstants.SviOperation getType() {
         return type;
      }

      public SVIConstants.SviOperationPolicy getPolicy() {
         return policy;
      }

      public Date getScheduleTime() {
         return scheduleTime;
      }

      public int getVmCount() {
         return vmCount;
      }

      public int getVmFaultedCount() {
         return vmFaultedCount;
      }

      public int getVmHoldingCount() {
         return vmHoldingCount;
      }

      /** A task is halted while any of its VMs is held after a fault. */
      public boolean isHalted() {
         return vmHoldingCount > 0;
      }

      public boolean isCancelPending() {
         return cancelPending;
      }

      public String getFaultedVM() {
         return faultedVM;
      }

      public String getVMDisplayName() {
         return vmDisplayName;
      }

      public String getDataDiskName() {
         return dataDiskName;
      }

      public String getPendingVMPath() {
         return pendingVMPath;
      }

      public String getPendingSnapshotPath() {
         return pendingSnapshotPath;
      }

      /** The pending image and its snapshot as one inventory path (the snapshot path starts with "/"). */
      public String getPendingImageAndSnapshot() {
         // A null snapshot path yields just the VM path, while a null VM path comes out as the
         // text "null" by string concatenation. Example: /dc/vm/base and /snap1 give
         // /dc/vm/base/snap1.
         return pendingVMPath + (pendingSnapshotPath == null ? "" : pendingSnapshotPath);
      }
}

}
