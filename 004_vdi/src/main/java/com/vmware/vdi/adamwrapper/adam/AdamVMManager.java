package com.vmware.vdi.adamwrapper.adam;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.SVIConstants;
import com.vmware.vdi.adamwrapper.objects.SVIOperationFlags;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

/**
 * Virtual machines of the desktop pools, stored under OU=Servers (pae-VM). A VM belongs to its
 * pool through pae-MemberDNOf, to its owner through pae-SIDString and to an admin folder through
 * pae-AdminFolderDN; the image-composer (SVI) operation in progress is kept in the pae-SVIVm*
 * attributes.
 */
public class AdamVMManager extends AdamAbstractMachineManager<VM> {

   private static final String ATTR_STATE = "pae-VmState";
   private static final String ATTR_SID = "pae-SIDString";
   private static final String ATTR_POOL = "pae-MemberDNOf";
   private static final String ATTR_FOLDER = "pae-AdminFolderDN";
   private static final String ATTR_ENDPOINT = "pae-OfflineEndpointDN";
   private static final String ATTR_OFFLINE_USER = "pae-OfflineUser";
   private static final String ATTR_SNAPSHOT_MOID = "pae-SVIVmSnapshotMOID";
   private static final String ATTR_PENDING_SNAPSHOT_MOID = "pae-SVIVmPendingSnapshotMOID";
   private static final String ATTR_OP_ID = "pae-SVIVmOperationId";
   private static final String ATTR_OP_STATUS = "pae-SVIVmOperationStatus";
   private static final String ATTR_OP_FLAGS = "pae-SVIVmOperationFlags";
   private static final String ATTR_OP = "pae-SVIVmPendingOperation";
   private static final String ATTR_OP_POLICY = "pae-SVIVmPendingOperationPolicy";
   private static final String ATTR_OP_TIME = "pae-SVIVmOperationSchedule";
   private static final String ATTR_PENDING_GROUP = "pae-SVIVmPendingDeploymentGroup";
   private static final String ATTR_PENDING_VM = "pae-SVIVmPendingVM";
   private static final String ATTR_PENDING_SNAPSHOT = "pae-SVIVmPendingSnapshot";
   private static final String ATTR_MOVE_OVERRIDE = "pae-SVIVmReplicaMoveOverride";
   private static final String ATTR_DELETE = "pae-MarkedForDelete";
   private static final String ATTR_DELETE_FLAGS = "pae-VmDeleteFlags";

   private static AdamVMManager instance = new AdamVMManager();

   private final StateConverter<VM.VmState> vmStateConverter;

   private AdamVMManager() {
      // The codes map by position to VM.VmState.values(); UNDEFINED is the fallback.
      String[] codes = new String[VM.VmState.values().length];
      for (int i = 0; i < codes.length; i++) {
         codes[i] = Integer.toString(i);
      }
      vmStateConverter = new StateConverter<VM.VmState>(VM.VmState.values(), codes, VM.VmState.UNDEFINED);
   }

   public static AdamVMManager getInstance() {
      return instance;
   }

   @Override
   protected String getRootDir(VDIContext ctx) {
      return ctx.getVMBaseDN();
   }

   @Override
   protected List<String> getObjectClass() {
      return Utility.makeStringList("pae-VM");
   }

   @Override
   protected String getEntityId(VM vm) {
      return vm.getId();
   }

   @Override
   protected Attributes serialize(VM vm) {
      Attributes attrs = new BasicAttributes(true);
      addAttribute(attrs, "Description", vm.getDescription());
      addAttribute(attrs, "pae-DisplayName", vm.getUnescapedName());
      addAttribute(attrs, "pae-Disabled", vm.isDisabled());
      addAttribute(attrs, "ipHostNumber", vm.getIpHostNumber());
      addAttribute(attrs, "pae-VmPath", vm.getVmPath());
      addAttribute(attrs, "pae-MOID", vm.getMoid());
      addAttribute(attrs, ATTR_SID, vm.getSid());
      addAttribute(attrs, vmStateConverter, ATTR_STATE, vm.getState());
      addAttribute(attrs, ATTR_POOL, vm.getMemberDNOf());
      addAttribute(attrs, ATTR_FOLDER, vm.getAdminFolderDN());
      addAttribute(attrs, ATTR_OFFLINE_USER, vm.getOfflineUser());
      addAttribute(attrs, ATTR_ENDPOINT, vm.getOfflineEndpointDN());
      addAttribute(attrs, ATTR_SNAPSHOT_MOID, vm.getSviSnapshotMOID());
      addAttribute(attrs, ATTR_PENDING_SNAPSHOT_MOID, vm.getSviPendingSnapshotMOID());
      addAttribute(attrs, ATTR_OP_ID, vm.getSviOperationId());
      if (vm.getSviOperationStatus() != null) {
         addAttribute(attrs, ATTR_OP_STATUS, vm.getSviOperationStatus().toString());
      }
      return attrs;
   }

   @Override
   protected VM deserialize(Attributes attrs) throws ADAMServerException {
      String status = getAttribute(attrs, ATTR_OP_STATUS);
      String operation = getAttribute(attrs, ATTR_OP);
      String policy = getAttribute(attrs, ATTR_OP_POLICY);
      String flags = getAttribute(attrs, ATTR_OP_FLAGS);
      return new VM(getAttribute(attrs, "CN"),
            getAttribute(attrs, "Description"),
            getAttribute(attrs, "pae-DisplayName"),
            getBoolAttr(attrs, "pae-Disabled", false),
            getAttribute(attrs, "ipHostNumber"),
            getAttribute(attrs, "pae-VmPath"),
            getAttribute(attrs, "pae-MOID"),
            getAttribute(attrs, ATTR_SID),
            getStateAttr(attrs, vmStateConverter, ATTR_STATE),
            null, 0L,
            null, null, null, null,
            getAttribute(attrs, ATTR_OFFLINE_USER),
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null,
            getAttribute(attrs, ATTR_SNAPSHOT_MOID),
            getAttribute(attrs, ATTR_PENDING_VM),
            getAttribute(attrs, ATTR_PENDING_SNAPSHOT),
            getAttribute(attrs, ATTR_PENDING_SNAPSHOT_MOID),
            getAttribute(attrs, ATTR_PENDING_GROUP),
            operation == null ? null : SVIConstants.SviOperation.valueOf(operation),
            policy == null ? null : SVIConstants.SviOperationPolicy.valueOf(policy),
            null, false,
            getAttribute(attrs, ATTR_OP_ID),
            null,
            getDateAttr(attrs, ATTR_OP_TIME),
            status == null ? null : SVIConstants.SviOperationStatus.valueOf(status),
            null, 0L, 0, null,
            flags == null ? null : new SVIOperationFlags(flags),
            getAttribute(attrs, ATTR_FOLDER),
            null, null,
            getListAttr(attrs, ATTR_POOL),
            null, null, null, null, null, null, null, null,
            null,
            getAttribute(attrs, ATTR_ENDPOINT),
            false, null, null, null, 0L, null);
   }

   public VM.VmState getVmState(String stringState) {
      return vmStateConverter.getState(stringState);
   }

   public List<VM> getByPoolId(VDIContext ctx, String poolId) throws ADAMServerException {
      return search(ctx, ATTR_POOL, AdamPoolManager.getInstance().getDN(ctx, poolId));
   }

   public List<VM> getByFolderDN(VDIContext ctx, String dn) throws ADAMServerException {
      return search(ctx, ATTR_FOLDER, dn);
   }

   public List<VM> getByName(VDIContext ctx, String name) throws ADAMServerException {
      return search(ctx, "pae-DisplayName", name);
   }

   public List<VM> getByEndpointId(VDIContext ctx, String endpointId) throws ADAMServerException {
      return search(ctx, ATTR_ENDPOINT, AdamEndpointManager.getInstance().getDN(ctx, endpointId));
   }

   public List<VM> getVMsByUserSid(VDIContext ctx, String userSid) throws ADAMServerException {
      return search(ctx, ATTR_SID, userSid);
   }

   public List<VM> getVMsBySVIOperationId(VDIContext ctx, String operationId) throws ADAMServerException {
      return search(ctx, ATTR_OP_ID, operationId);
   }

   /**
    * The VMs checked out by an offline user.
    */
   public List<VM> getAllVmsWithOfflineUser(VDIContext ctx) throws ADAMServerException {
      return searchAdam(ctx, getRootDir(ctx), "(&" + makeObjectClassFilter() + "(" + ATTR_OFFLINE_USER + "=*))",
            null, getEntityAttributes());
   }

   /**
    * The VMs of a pool whose owner is the given user.
    */
   public List<VM> getPoolVMsAssignedToUser(VDIContext ctx, String poolId, String userSid)
         throws ADAMServerException {
      List<VM> result = new ArrayList<VM>();
      for (VM vm : getByPoolId(ctx, poolId)) {
         if (userSid != null && userSid.equalsIgnoreCase(vm.getSid())) {
            result.add(vm);
         }
      }
      return result;
   }

   /**
    * The VMs made from the given snapshot; a null pool DN means any pool.
    */
   public List<VM> getVMsUsingSnapshot(VDIContext ctx, String poolDn, String snapshotMoid)
         throws ADAMServerException {
      List<VM> result = new ArrayList<VM>();
      for (VM vm : search(ctx, ATTR_SNAPSHOT_MOID, snapshotMoid)) {
         if (poolDn == null || vm.getMemberDNOf().contains(poolDn)) {
            result.add(vm);
         }
      }
      return result;
   }

   /**
    * The first VM of the pool waiting to move to the given snapshot; null when none is.
    */
   public VM getFirstVMByPendingSnapshotMoid(VDIContext ctx, String snapshotMoid, String poolId)
         throws ADAMServerException {
      String poolDn = AdamPoolManager.getInstance().getDN(ctx, poolId);
      for (VM vm : search(ctx, ATTR_PENDING_SNAPSHOT_MOID, snapshotMoid)) {
         if (vm.getMemberDNOf().contains(poolDn)) {
            return vm;
         }
      }
      return null;
   }

   public void updateState(VDIContext ctx, String vmId, VM.VmState state) throws ADAMServerException {
      replace(ctx, vmId, ATTR_STATE, vmStateConverter.getString(state));
   }

   public void updateFolderDN(VDIContext ctx, String vmId, String dn) throws ADAMServerException {
      replace(ctx, vmId, ATTR_FOLDER, dn);
   }

   public void updateSidString(VDIContext ctx, String vmId, String newSidString) throws ADAMServerException {
      replace(ctx, vmId, ATTR_SID, newSidString);
   }

   public void markVMForDelete(VDIContext ctx, String vmId) throws ADAMServerException {
      replace(ctx, vmId, ATTR_DELETE, "1");
   }

   /**
    * Marks the VM for deletion with how the machine is to be removed.
    */
   public void markVMForDelete(VDIContext ctx, String vmId, boolean deleteMove, boolean deleteClone,
         String reason) throws ADAMServerException {
      Attributes attrs = new BasicAttributes(true);
      addAttribute(attrs, ATTR_DELETE, "1");
      List<String> flags = new ArrayList<String>();
      flags.add("deleteMove=" + deleteMove);
      flags.add("deleteClone=" + deleteClone);
      if (reason != null) {
         flags.add("reason=" + reason);
      }
      addAttribute(attrs, ATTR_DELETE_FLAGS, flags);
      replace(ctx, vmId, attrs);
   }

   public void updateSviVMOperationStatus(VDIContext ctx, String vmId, String status)
         throws ADAMServerException {
      replace(ctx, vmId, ATTR_OP_STATUS, status);
   }

   public void updateSviVMOperation(VDIContext ctx, String vmId, String status, SVIOperationFlags flags)
         throws ADAMServerException {
      Attributes attrs = new BasicAttributes(true);
      addAttribute(attrs, ATTR_OP_STATUS, status);
      addAttribute(attrs, ATTR_OP_FLAGS, flags == null ? null : flags.getADAMStringRepresentation());
      replace(ctx, vmId, attrs);
   }

   /**
    * Schedules an image-composer operation on the VM. Null values are written as absent.
    */
   public void updateSviVMOperationAttributes(VDIContext ctx, String vmId,
         SVIConstants.SviOperation operation, SVIConstants.SviOperationPolicy policy,
         String pendingDeploymentGroup, String pendingVM, String pendingSnapshot,
         String pendingSnapshotMoid, Date operationTime, String operationId, String status,
         boolean replicaMoveOverride) throws ADAMServerException {
      Attributes attrs = new BasicAttributes(true);
      addAttribute(attrs, ATTR_OP, operation == null ? null : operation.toString());
      addAttribute(attrs, ATTR_OP_POLICY, policy == null ? null : policy.toString());
      addAttribute(attrs, ATTR_PENDING_GROUP, pendingDeploymentGroup);
      addAttribute(attrs, ATTR_PENDING_VM, pendingVM);
      addAttribute(attrs, ATTR_PENDING_SNAPSHOT, pendingSnapshot);
      addAttribute(attrs, ATTR_PENDING_SNAPSHOT_MOID, pendingSnapshotMoid);
      addAttribute(attrs, ATTR_OP_TIME, operationTime);
      addAttribute(attrs, ATTR_OP_ID, operationId);
      addAttribute(attrs, ATTR_OP_STATUS, status);
      addAttribute(attrs, ATTR_MOVE_OVERRIDE, replicaMoveOverride);
      replace(ctx, vmId, attrs);
   }
}
