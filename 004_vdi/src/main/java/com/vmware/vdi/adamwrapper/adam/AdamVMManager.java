/*
 * Maps the virtual machine entries of the desktop pools to VM objects and back, and offers
 * searches and partial updates on them. Each lookup is either an equality search on one attribute,
 * with pool and endpoint ids first resolved to DNs through their managers, or a filter built on
 * the object-class filter. Each update method gathers its attributes and writes them in a single
 * replace on the VM's entry, so a group such as an image-composer schedule changes together. The
 * nested VmAppManager keeps the per-VM application lists by reading one attribute, editing it in
 * memory and writing the whole list back.
 */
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

   /**
    * Attribute names used both by serialize and deserialize and by the targeted searches and
    * updates below, so each name is spelled in one place.
    */
   private static final String ATTR_STATE = "pae-VmState";
   private static final String ATTR_SID = "pae-SIDString";
   private static final String ATTR_POOL = "pae-MemberDNOf";
   private static final String ATTR_FOLDER = "pae-AdminFolderDN";
   private static final String ATTR_ENDPOINT = "pae-OfflineEndpointDN";
   private static final String ATTR_OFFLINE_USER = "pae-OfflineUser";
   private static final String ATTR_OFFLINE_GUID = "pae-OfflineGUID";
   private static final String ATTR_OFFLINE_STATE = "pae-OfflineState";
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

   /**
    * Built eagerly when the class loads; getInstance hands out this one object.
    */
   private static AdamVMManager instance = new AdamVMManager();

   /** The packaged-application state of the VMs (entitled, installed, pending, failed apps). */
   public final VmAppManager vmAppMgr = new VmAppManager();

   /**
    * Translates a VmState to the numeric string stored in pae-VmState, and back again.
    */
   private final StateConverter<VM.VmState> vmStateConverter;

   private AdamVMManager() {
      // The codes map by position to VM.VmState.values(); UNDEFINED is the fallback.
      String[] codes = new String[VM.VmState.values().length];
      // Codes are the positions as text: with five constants they would run from "0" to "4".
      // Reordering or inserting constants therefore changes what the stored codes mean.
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
      // The VM id is the key that getDN and replace take to find the entry.
      return vm.getId();
   }

   @Override
   protected Attributes serialize(VM vm) {
      Attributes attrs = new BasicAttributes(true);
      addAttribute(attrs, "Description", vm.getDescription());
      // The unescaped name is stored, and getByName searches this same attribute.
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
      addAttribute(attrs, ATTR_OFFLINE_GUID, vm.getOfflineGUID());
      addAttribute(attrs, ATTR_OFFLINE_STATE, vm.getOfflineState());
      addAttribute(attrs, ATTR_ENDPOINT, vm.getOfflineEndpointDN());
      addAttribute(attrs, ATTR_SNAPSHOT_MOID, vm.getSviSnapshotMOID());
      addAttribute(attrs, ATTR_PENDING_SNAPSHOT_MOID, vm.getSviPendingSnapshotMOID());
      addAttribute(attrs, ATTR_OP_ID, vm.getSviOperationId());
      // The operation status is written only when set, as its enum name, which deserialize turns
      // back into the enum with valueOf.
      if (vm.getSviOperationStatus() != null) {
         addAttribute(attrs, ATTR_OP_STATUS, vm.getSviOperationStatus().toString());
      }
      return attrs;
   }

   @Override
   protected VM deserialize(Attributes attrs) throws ADAMServerException {
      // Enum-valued attributes are read as strings first, so absent values can map to null, or to
      // undefined in the case of the status.
      String status = getAttribute(attrs, ATTR_OP_STATUS);
      String operation = getAttribute(attrs, ATTR_OP);
      String policy = getAttribute(attrs, ATTR_OP_POLICY);
      String flags = getAttribute(attrs, ATTR_OP_FLAGS);
      // Fields with no attribute here are passed as null, zero or false. The arguments follow the
      // VM constructor's order, so each value must stay in its slot.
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
            null, null, null, getAttribute(attrs, ATTR_OFFLINE_GUID),
            getAttribute(attrs, ATTR_OFFLINE_USER), getAttribute(attrs, ATTR_OFFLINE_STATE),
            null, null, null, null, null, null, null, null, null,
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
            status == null ? SVIConstants.SviOperationStatus.undefined : SVIConstants.SviOperationStatus.valueOf(status),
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
      // The pool id is turned into the pool's DN first, because pae-MemberDNOf holds DNs.
      return search(ctx, ATTR_POOL, AdamPoolManager.getInstance().getDN(ctx, poolId));
   }

   public List<VM> getByFolderDN(VDIContext ctx, String dn) throws ADAMServerException {
      return search(ctx, ATTR_FOLDER, dn);
   }

   public List<VM> getByName(VDIContext ctx, String name) throws ADAMServerException {
      return search(ctx, "pae-DisplayName", name);
   }

   public List<VM> getByEndpointId(VDIContext ctx, String endpointId) throws ADAMServerException {
      // Endpoint ids are likewise resolved to a DN, which is the form pae-OfflineEndpointDN holds.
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
      // A presence test: it matches each entry of the VM class whose pae-OfflineUser has any
      // value.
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
         // The SID comparison ignores case; a null user SID matches nothing, so the result is an
         // empty list.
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
         // List.contains compares exact strings, so the pool DN must match the stored form, case
         // included.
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
         // The first match in search order that belongs to the pool is returned.
         if (vm.getMemberDNOf().contains(poolDn)) {
            return vm;
         }
      }
      return null;
   }

   public void updateState(VDIContext ctx, String vmId, VM.VmState state) throws ADAMServerException {
      // Writes the converter's numeric code for the state, not the enum name.
      replace(ctx, vmId, ATTR_STATE, vmStateConverter.getString(state));
   }

   /** Records an image-composer operation on a VM's user data disk (attach, detach, replace). */
   public void updateSviVMDataDiskOperationAttributes(VDIContext ctx, String vmId, String status,
         SVIConstants.SviOperation operation, String operationId, SVIOperationFlags flags)
         throws ADAMServerException {
      Attributes attrs = new BasicAttributes(true);
      addAttribute(attrs, ATTR_OP_STATUS, status);
      // A null operation is passed on as null instead of being turned into text.
      addAttribute(attrs, ATTR_OP, operation == null ? null : operation.toString());
      addAttribute(attrs, ATTR_OP_ID, operationId);
      // Flags are included only when they are given.
      if (flags != null) {
         addAttribute(attrs, ATTR_OP_FLAGS, flags.getADAMStringRepresentation());
      }
      replace(ctx, vmId, attrs);
   }

   public void updateFolderDN(VDIContext ctx, String vmId, String dn) throws ADAMServerException {
      replace(ctx, vmId, ATTR_FOLDER, dn);
   }

   public void updateSidString(VDIContext ctx, String vmId, String newSidString) throws ADAMServerException {
      replace(ctx, vmId, ATTR_SID, newSidString);
   }

   public void markVMForDelete(VDIContext ctx, String vmId) throws ADAMServerException {
      // "1" marks the VM; the overload below also records how it is to be removed.
      replace(ctx, vmId, ATTR_DELETE, "1");
   }

   /**
    * Marks the VM for deletion with how the machine is to be removed.
    */
   public void markVMForDelete(VDIContext ctx, String vmId, boolean deleteMove, boolean deleteClone,
         String reason) throws ADAMServerException {
      Attributes attrs = new BasicAttributes(true);
      addAttribute(attrs, ATTR_DELETE, "1");
      // Stored as name=value strings in one multi-valued attribute. For example, deleteMove true,
      // deleteClone false and no reason give deleteMove=true and deleteClone=false.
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
      // The flags are stored in their ADAM string form, the same form deserialize passes to the
      // SVIOperationFlags constructor.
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
      // All ten attributes go in one replace, so the schedule is written as a whole.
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

   /**
    * The packaged applications of the VMs, kept on each VM: DN lists of the entitled, pending
    * (un)install, installed and failed applications, and "appId=type" install types and
    * "appDn=error" error details. Removing a value the VM does not hold is no error.
    */
   public class VmAppManager {

      /**
       * Multi-valued attributes on the VM entry. The first six hold application DNs; the last two
       * hold name=value pairs.
       */
      static final String ATTR_APPS_ENTITLED = "pae-AppsEntitled";
      static final String ATTR_APPS_PENDING_INSTALL = "pae-AppsPendingInstall";
      static final String ATTR_APPS_PENDING_UNINSTALL = "pae-AppsPendingUninstall";
      static final String ATTR_APPS_INSTALLED = "pae-AppsInstalled";
      static final String ATTR_APPS_ERROR = "pae-AppsInErrorState";
      static final String ATTR_APPS_UNINSTALL_ERROR = "pae-AppsInUninstallErrorState";
      static final String ATTR_APP_INSTALL_TYPES = "pae-AppInstallTypes";
      static final String ATTR_APP_ERROR_DETAILS = "pae-AppOperationErrorDetails";

      private List<String> read(VDIContext ctx, String vmId, String attr) throws ADAMServerException {
         try {
            // Asks only for the one attribute of the VM's entry rather than loading the whole VM.
            javax.naming.directory.Attribute a = ctx.getDirContext()
                  .getAttributes(getDN(ctx, vmId), new String[] { attr }).get(attr);
            List<String> values = new ArrayList<String>();
            // An absent attribute yields an empty list, so callers need no null check.
            if (a != null) {
               for (int i = 0; i < a.size(); i++) {
                  values.add(String.valueOf(a.get(i)));
               }
            }
            return values;
         } catch (javax.naming.NamingException e) {
            // Naming failures surface as an ADAMServerException with code 2107.
            throw new ADAMServerException(2107, e.getMessage(), e);
         }
      }

      private void write(VDIContext ctx, String vmId, String attr, List<String> values) throws ADAMServerException {
         // The whole attribute is replaced with exactly these values, so additions and removals
         // work by rewriting the full list.
         javax.naming.directory.BasicAttribute a = new javax.naming.directory.BasicAttribute(attr);
         for (String v : values) {
            a.add(v);
         }
         Attributes attrs = new BasicAttributes(true);
         attrs.put(a);
         replace(ctx, vmId, attrs);
      }

      /** Drops the values (DNs compare without case) from the VM's attribute. */
      private void removeValues(VDIContext ctx, String vmId, String attr, List<String> remove)
            throws ADAMServerException {
         List<String> values = read(ctx, vmId, attr);
         boolean changed = false;
         // Removes through the iterator, because removing from the list inside a for-each loop
         // would throw ConcurrentModificationException.
         for (java.util.Iterator<String> it = values.iterator(); it.hasNext();) {
            String v = it.next();
            for (String r : remove) {
               if (v.equalsIgnoreCase(r)) {
                  it.remove();
                  changed = true;
                  break;
               }
            }
         }
         // Writes only when something was dropped, which saves a directory write for values the VM
         // did not hold.
         if (changed) {
            write(ctx, vmId, attr, values);
         }
      }

      /** Drops the "name=value" pairs whose name is one of the names. */
      private void removePairs(VDIContext ctx, String vmId, String attr, List<String> names)
            throws ADAMServerException {
         List<String> values = read(ctx, vmId, attr);
         List<String> kept = new ArrayList<String>();
         for (String v : values) {
            String name = v.split("=", 2)[0];
            boolean drop = false;
            for (String n : names) {
               // Drops a value whose name matches, or one that starts with n followed by '=', both
               // ignoring case. For app1, APP1=msi is dropped while app10=msi is kept.
               drop |= name.equalsIgnoreCase(n) || v.regionMatches(true, 0, n + "=", 0, n.length() + 1);
            }
            if (!drop) {
               kept.add(v);
            }
         }
         // Equal sizes mean nothing was dropped, so nothing is written.
         if (kept.size() != values.size()) {
            write(ctx, vmId, attr, kept);
         }
      }

      /** Adds the values the VM's attribute does not hold yet. */
      private void addValues(VDIContext ctx, String vmId, String attr, List<String> add) throws ADAMServerException {
         List<String> values = read(ctx, vmId, attr);
         boolean changed = false;
         for (String a : add) {
            boolean held = false;
            for (String v : values) {
               // Checks against the growing list, so duplicates inside add, such as x and X, are
               // added only once.
               held |= v.equalsIgnoreCase(a);
            }
            if (!held) {
               values.add(a);
               changed = true;
            }
         }
         if (changed) {
            write(ctx, vmId, attr, values);
         }
      }

      public void addToEntitledAppsList(VDIContext ctx, VM vm, String appDn) throws ADAMServerException {
         // Takes the VM object but uses only its id.
         addValues(ctx, vm.getId(), ATTR_APPS_ENTITLED, java.util.Collections.singletonList(appDn));
      }

      public void appendToEntitledAppsList(VDIContext ctx, String vmId, List<String> appDns) throws ADAMServerException {
         addValues(ctx, vmId, ATTR_APPS_ENTITLED, appDns);
      }

      public void removeAppsEntitled(VDIContext ctx, String vmId, List<String> appDns) throws ADAMServerException {
         removeValues(ctx, vmId, ATTR_APPS_ENTITLED, appDns);
      }

      public void removeAppsPendingInstall(VDIContext ctx, String vmId, List<String> appDns) throws ADAMServerException {
         removeValues(ctx, vmId, ATTR_APPS_PENDING_INSTALL, appDns);
      }

      public void removeAppsPendingUninstall(VDIContext ctx, String vmId, List<String> appDns) throws ADAMServerException {
         removeValues(ctx, vmId, ATTR_APPS_PENDING_UNINSTALL, appDns);
      }

      public void removeAppsInstalled(VDIContext ctx, String vmId, List<String> appDns) throws ADAMServerException {
         removeValues(ctx, vmId, ATTR_APPS_INSTALLED, appDns);
      }

      public void removeAppsInErrorState(VDIContext ctx, String vmId, List<String> appDns) throws ADAMServerException {
         removeValues(ctx, vmId, ATTR_APPS_ERROR, appDns);
      }

      public void removeAppsInUninstallErrorState(VDIContext ctx, String vmId, List<String> appDns)
            throws ADAMServerException {
         removeValues(ctx, vmId, ATTR_APPS_UNINSTALL_ERROR, appDns);
      }

      /** Replaces the list of apps whose install failed. */
      public void setErrorAppsList(VDIContext ctx, String vmId, List<String> appDns) throws ADAMServerException {
         // Overwrites the whole list rather than merging with it, unlike the add and remove
         // methods.
         write(ctx, vmId, ATTR_APPS_ERROR, appDns);
      }

      /** Replaces the list of apps whose uninstall failed. */
      public void setUninstallErrorAppsList(VDIContext ctx, String vmId, List<String> appDns) throws ADAMServerException {
         // Overwrites the uninstall error list as a whole, including with an empty list.
         write(ctx, vmId, ATTR_APPS_UNINSTALL_ERROR, appDns);
      }

      /** Replaces the list of apps pending uninstall. */
      public void setUninstallPendingAppsList(VDIContext ctx, String vmId, List<String> appDns) throws ADAMServerException {
         // Overwrites the pending-uninstall list as a whole.
         write(ctx, vmId, ATTR_APPS_PENDING_UNINSTALL, appDns);
      }

      public void removeFromAppInstallTypes(VDIContext ctx, String vmId, String appId) throws ADAMServerException {
         // Drops the appId=type pair for this application, whatever type it holds.
         removePairs(ctx, vmId, ATTR_APP_INSTALL_TYPES, java.util.Collections.singletonList(appId));
      }

      public void removeAppOpErrorDetails(VDIContext ctx, String vmId, List<String> appDns) throws ADAMServerException {
         // Error details are keyed by application DN, so the DNs serve as the pair names.
         removePairs(ctx, vmId, ATTR_APP_ERROR_DETAILS, appDns);
      }

      /** The VMs that hold the application in any of their application lists. */
      public java.util.Set<VM> getAllByAppDN(VDIContext ctx, String appDn) throws ADAMServerException {
         // The DN is escaped so that characters such as parentheses or '*' in it cannot change the
         // filter.
         String v = Utility.escapeLdapFilter(appDn);
         StringBuilder f = new StringBuilder("(&").append(makeObjectClassFilter()).append("(|");
         // Builds one OR over the six DN list attributes. The install types and error details are
         // not searched, since they hold pairs rather than bare DNs.
         for (String attr : new String[] { ATTR_APPS_ENTITLED, ATTR_APPS_PENDING_INSTALL,
               ATTR_APPS_PENDING_UNINSTALL, ATTR_APPS_INSTALLED, ATTR_APPS_ERROR, ATTR_APPS_UNINSTALL_ERROR }) {
            f.append("(").append(attr).append("=").append(v).append(")");
         }
         f.append("))");
         // A LinkedHashSet keeps the search order and drops any VMs that VM.equals treats as the
         // same.
         return new java.util.LinkedHashSet<VM>(
               searchAdam(ctx, getRootDir(ctx), f.toString(), null, getEntityAttributes()));
      }
   }
}
