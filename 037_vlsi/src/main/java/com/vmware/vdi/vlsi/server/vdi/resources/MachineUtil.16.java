package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.PersistentDiskId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SessionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine;
import com.vmware.vdi.vlsi.constants.vdi.users.SessionConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Groups per-type helpers that move Machine data objects between member-name/value maps, the DAL
 * store and change lists; each helper works on member names qualified by an optional prefix.
 */
public interface MachineUtil {

   /**
    * Helper for Machine.MachineSessionData. The members id, user and userName can be set when an
    * object is built or read, but an update may only change sessionProtocol.
    */
   class MachineSessionDataUtil implements ServerUtil<Machine.MachineSessionData> {

      public MachineSessionDataUtil() {
         this(null);
      }

      /**
       * A non-null prefix gets a dot added, so with prefix "session" the id member is named
       * "session.id"; with null the bare names are used. Every lookup below compares against these
       * qualified names, so callers must pass names in the same form.
       */
      public MachineSessionDataUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         this.cNameId = this.prefix + "id";
         this.cNameUser = this.prefix + "user";
         this.cNameUserName = this.prefix + "userName";
         this.cNameSessionProtocol = this.prefix + "sessionProtocol";
      }

      public String getPrefix() { return this.prefix; }

      /*
       * Member access methods: id
       */
      public void setId(Machine.MachineSessionData p, Object val) {
         // The id is required: null is rejected instead of clearing the field, and any type other
         // than SessionId is reported as a type fault.
         if (val == null) {
            throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
         } else if (val instanceof SessionId) {
            p.id = (SessionId) val;
         } else {
            throw FaultUtil.createInvalidType(cNameId, SessionId.class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: user
       */
      public void setUser(Machine.MachineSessionData p, Object val) {
         if (val == null) {
            throw FaultUtil.createInvalidArgument(cNameUser, "A null value is invalid.");
         } else if (val instanceof UserOrGroupId) {
            p.user = (UserOrGroupId) val;
         } else {
            throw FaultUtil.createInvalidType(cNameUser, UserOrGroupId.class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: userName
       */
      public void setUserName(Machine.MachineSessionData p, Object val) {
         if (val == null) {
            throw FaultUtil.createInvalidArgument(cNameUserName, "A null value is invalid.");
         } else if (val instanceof String) {
            p.userName = (String) val;
         } else {
            throw FaultUtil.createInvalidType(cNameUserName, String.class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: sessionProtocol
       */
      public void setSessionProtocol(Machine.MachineSessionData p, Object val) {
         // Unlike the other session members, sessionProtocol may be cleared with null. Setting it
         // does not check the value; validate does that, and only update calls validate.
         if (val == null) {
            p.sessionProtocol = null;
         } else if (val instanceof String){
            p.sessionProtocol = (String) val;
         } else {
            throw FaultUtil.createInvalidType(cNameSessionProtocol, String.class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Method to set member to given value.
       */
      public void setMember(Machine.MachineSessionData p, String name, Object val, boolean isUpdate) {
         // Members marked read-only throw only when isUpdate is true, so read can still fill them
         // from the store. An unknown name is an error on update but is silently ignored on read.
         // This lets stored entities carry extra attributes without failing the load.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameId)) {
            if (isUpdate) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            setId(p, val);
         } else if (name.equals(cNameUser)) {
            if (isUpdate) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            setUser(p, val);
         } else if (name.equals(cNameUserName)) {
            if (isUpdate) throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
            setUserName(p, val);
         } else if (name.equals(cNameSessionProtocol)) {
            setSessionProtocol(p, val);
         } else if (isUpdate) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Members are applied one at a time, so a fault on a later entry leaves the earlier ones
       * already written to p. Validation runs only after all entries are applied.
       */
      public void update(Machine.MachineSessionData p, Map<String, Object> args) {
         for (Map.Entry<String, Object> entry : args.entrySet()) {
            setMember(p, entry.getKey(), entry.getValue(), true);
         }
         validate(p);
      }

      public Class<Machine.MachineSessionData> getDataObjectClass() { return Machine.MachineSessionData.class; }

      public Machine.MachineSessionData create() { return new Machine.MachineSessionData(); }

      /**
       * Passes isUpdate as false, so read-only members are filled and attributes this type does
       * not know are skipped.
       */
      public void read(Machine.MachineSessionData p, DALEntityDefinition definition, DALObjectStore.DALPartialObject src) {
         Set<Map.Entry<String, Object>> entrySet = definition.entrySet(src);
         for (Map.Entry<String, Object> entry : entrySet) {
            setMember(p, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Each member is written only when the definition declares an attribute under its qualified
       * name, so a definition without some of these attributes just leaves them out of dest. Null
       * values are still passed through for the declared ones.
       */
      public void write(Machine.MachineSessionData p, DALEntityDefinition definition, DALObjectStore.DALPartialObject dest) {
         if (definition.getAttrDefn(MachineUtil.MachineSessionDataUtil.this.cNameId) != null) {
            definition.setInPartialObject(dest, MachineUtil.MachineSessionDataUtil.this.cNameId, p.id);
         }
         if (definition.getAttrDefn(MachineUtil.MachineSessionDataUtil.this.cNameUser) != null) {
            definition.setInPartialObject(dest, MachineUtil.MachineSessionDataUtil.this.cNameUser, p.user);
         }
         if (definition.getAttrDefn(MachineUtil.MachineSessionDataUtil.this.cNameUserName) != null) {
            definition.setInPartialObject(dest, MachineUtil.MachineSessionDataUtil.this.cNameUserName, p.userName);
         }
         if (definition.getAttrDefn(MachineUtil.MachineSessionDataUtil.this.cNameSessionProtocol) != null) {
            definition.setInPartialObject(dest, MachineUtil.MachineSessionDataUtil.this.cNameSessionProtocol, p.sessionProtocol);
         }
      }

      /*
       * Method to check if the given name, value pair are valid for a query.
       * If they are valid then the value is returned, else exception is thrown.
       */
      public Object checkForQuery(String name, Object val) {
         // The casts here do not reject null, so a null value passes for any known member. A cast
         // failure is turned into the same type fault the setters raise.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameId)) {
            try {
               return (SessionId) val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, SessionId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameUser)) {
            try {
               return (UserOrGroupId) val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, UserOrGroupId.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameUserName)) {
            try {
               return (String) val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameSessionProtocol)) {
            try {
               return (String) val;
            } catch (ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /*
       * Method to return the class for a given member
       */
      public Class<?> getClass(String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }else if (name.equals(cNameId)) {
            return SessionId.class;
         } else if (name.equals(cNameUser)) {
            return UserOrGroupId.class;
         } else if (name.equals(cNameUserName)) {
            return String.class;
         } else if (name.equals(cNameSessionProtocol)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * A null or empty sessionProtocol counts as unset and is accepted. Any other value must be
       * one that SessionConstants.SessionProtocol contains.
       */
      public void validate(Machine.MachineSessionData p) {
         // Validation for sessionProtocol if not null or empty
         if (p.sessionProtocol != null && !"".equals(p.sessionProtocol)) {
            if (!SessionConstants.SessionProtocol.contains(p.sessionProtocol)) {
               throw FaultUtil.createInvalidArgument(cNameSessionProtocol, "Invalid value for member");
            }
         }
      }

      /**
       * Either object may be null; its members are then treated as null, so comparing against null
       * lists every non-null member as a change. Every difference is reported as MODIFY under the
       * qualified member name, in the fixed order id, user, userName, sessionProtocol.
       */
      public List<ChangeDescription> diff(Machine.MachineSessionData p1, Machine.MachineSessionData p2) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         SessionId v1_id = (p1 == null) ? null : p1.id;
         SessionId v2_id = (p2 == null) ? null : p2.id;
         if (!DiffUtil.equals(v1_id, v2_id)) {
            changes.add(new ChangeDescription(cNameId, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(v1_id), DiffUtil.objectToString(v2_id)));
         }

         UserOrGroupId v1_user = (p1 == null) ? null : p1.user;
         UserOrGroupId v2_user = (p2 == null) ? null : p2.user;
         if (!DiffUtil.equals(v1_user, v2_user)) {
            changes.add(new ChangeDescription(cNameUser, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(v1_user), DiffUtil.objectToString(v2_user)));
         }

         String v1_userName = (p1 == null) ? null : p1.userName;
         String v2_userName = (p2 == null) ? null : p2.userName;
         if (!DiffUtil.equals(v1_userName, v2_userName)) {
            changes.add(new ChangeDescription(cNameUserName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(v1_userName), DiffUtil.objectToString(v2_userName)));
         }

         String v1_sessionProtocol = (p1 == null) ? null : p1.sessionProtocol;
         String v2_sessionProtocol = (p2 == null) ? null : p2.sessionProtocol;
         if (!DiffUtil.equals(v1_sessionProtocol, v2_sessionProtocol)) {
            changes.add(new ChangeDescription(cNameSessionProtocol, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(v1_sessionProtocol), DiffUtil.objectToString(v2_sessionProtocol)));
         }

         return changes;
      }

      private final String prefix;

      private final String cNameId;
      private final String cNameUser;
      private final String cNameUserName;
      private final String cNameSessionProtocol;
   }

   /**
    * Helper for Machine.ManagedMachineDetailsData. Collection members are stored as arrays, and
    * the getters hand back new collections built from them.
    */
   class ManagedMachineDetailsDataUtil implements ServerUtil<Machine.ManagedMachineDetailsData> {

      public ManagedMachineDetailsDataUtil() {
         this(null);
      }

      /**
       * Uses the same prefix rule as the session helper: a non-null prefix is joined to each
       * member name with a dot.
       */
      public ManagedMachineDetailsDataUtil(String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         this.cNameVirtualCenter = this.prefix + "virtualCenter";
         this.cNameHostName = this.prefix + "hostName";
         this.cNameDatastorePaths = this.prefix + "datastorePaths";
         this.cNameVirtualDisks = this.prefix + "virtualDisks";
         this.cNamePersistentDisks = this.prefix + "persistentDisks";
         this.cNamePersistentDiskRefIds = this.prefix + "persistentDiskRefIds";
         this.cNameLastMaintenanceTime = this.prefix + "lastMaintenanceTime";
         this.cNameOperation = this.prefix + "operation";
         this.cNameOperationState = this.prefix + "operationState";
         this.cNameAutoRefreshLogOffSetting = this.prefix + "autoRefreshLogOffSetting";
         this.cNameInHoldCustomization = this.prefix + "inHoldCustomization";
         this.cNameMissingInVCenter = this.prefix + "missingInVCenter";
         this.cNameCreateTime = this.prefix + "createTime";
         this.cNameCloneErrorMessage = this.prefix + "cloneErrorMessage";
         this.cNameCloneErrorTime = this.prefix + "cloneErrorTime";
         this.cNameBaseImagePath = this.prefix + "baseImagePath";
         this.cNameBaseImageSnapshotPath = this.prefix + "baseImageSnapshotPath";
         this.cNamePendingBaseImagePath = this.prefix + "pendingBaseImagePath";
         this.cNamePendingBaseImageSnapshotPath = this.prefix + "pendingBaseImageSnapshotPath";
         this.cNameImageManagementStreamName = this.prefix + "imageManagementStreamName";
         this.cNameImageManagementTagName = this.prefix + "imageManagementTagName";
         this.cNamePendingImageManagementStreamName = this.prefix + "pendingImageManagementStreamName";
         this.cNamePendingImageManagementTagName = this.prefix + "pendingImageManagementTagName";
         this.cNameNetworkLabels = this.prefix + "networkLabels";
      }

      public String getPrefix() { return this.prefix; }

      /*
       * Member access methods: datastorePaths
       */
      public Set<String> getDatastorePaths(Machine.ManagedMachineDetailsData p) {
         // Returns a new HashSet, never null. A null array gives an empty set, and duplicate paths
         // collapse to one. Adding to the result does not change p.
         Set<String> newVal = new HashSet<String>();
         if (p.datastorePaths == null) {
            return newVal;
         } else {
            for (String v : p.datastorePaths) {
               newVal.add(v);
            }
            return newVal;
         }
      }

      /*
       * Member access methods: virtualDisks
       */
      public Set<Machine.VirtualDiskData> getVirtualDisks(Machine.ManagedMachineDetailsData p) {
         // Uses HashSet semantics, so duplicates are removed according to VirtualDiskData's equals
         // and hashCode. Order is not kept.
         Set<Machine.VirtualDiskData> newVal = new HashSet<Machine.VirtualDiskData>();
         if (p.virtualDisks == null) {
            return newVal;
         } else {
            for (Machine.VirtualDiskData v : p.virtualDisks) {
               newVal.add(v);
            }
            return newVal;
         }
      }

      /*
       * Member access methods: persistentDisks (deprecated)
       */
      @Deprecated
      public Set<PersistentDiskId> getPersistentDisks(Machine.ManagedMachineDetailsData p) {
         Set<PersistentDiskId> newVal = new HashSet<PersistentDiskId>();
         if (p.persistentDisks == null) {
            return newVal;
         } else {
            for (PersistentDiskId v : p.persistentDisks) {
               newVal.add(v);
            }
            return newVal;
         }
      }

      /*
       * Member access methods: persistentDiskRefIds
       */
      public List<String> getPersistentDiskRefIds(Machine.ManagedMachineDetailsData p) {
         // Returns a List rather than a Set, so the order and any duplicates of the stored array
         // are kept.
         List<String> newVal = new ArrayList<String>();
         if (p.persistentDiskRefIds == null) {
            return newVal;
         } else {
            for (String v : p.persistentDiskRefIds) {
               newVal.add(v);
            }
            return newVal;
         }
      }

      /*
       * Member access methods: networkLabels
       */
      public List<Machine.NetworkLabelData> getNetworkLabels(Machine.ManagedMachineDetailsData p) {
         // Keeps order and duplicates of the stored array. A null array gives an empty list.
         List<Machine.NetworkLabelData> newVal = new ArrayList<Machine.NetworkLabelData>();
         if (p.networkLabels == null) {
            return newVal;
         } else {
            for (Machine.NetworkLabelData v : p.networkLabels) {
               newVal.add(v);
            }
            return newVal;
         }
      }

      /*
       * Member access methods: virtualCenter
       */
      public void setVirtualCenter(Machine.ManagedMachineDetailsData p, Object val) {
         // virtualCenter is required: null is rejected rather than clearing it.
         if (val == null) {
            throw FaultUtil.createInvalidArgument(cNameVirtualCenter, "A null value is invalid.");
         } else if (val instanceof VirtualCenterId) {
            p.virtualCenter = (VirtualCenterId) val;
         } else {
            throw FaultUtil.createInvalidType(cNameVirtualCenter, VirtualCenterId.class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: hostName
       */
      public void setHostName(Machine.ManagedMachineDetailsData p, Object val) {
         if (val == null) {
            p.hostName = null;
         } else if (val instanceof String){
            p.hostName = (String) val;
         } else {
            throw FaultUtil.createInvalidType(cNameHostName, String.class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: datastorePaths
       */
      public void setDatastorePaths(Machine.ManagedMachineDetailsData p, Object val) {
         // Accepts either a Set or a String[]. A Set is handed to the overload taking Set<String>,
         // which does the conversion. The cast is unchecked, so element types are not verified
         // here. An array is stored as given, without copying.
         if (val == null) {
            p.datastorePaths = null;
         } else if (val instanceof Set) {
            setDatastorePaths(p, (Set<String>) val);
         } else if (val instanceof String[]) {
            p.datastorePaths = (String[]) val;
         } else {
            throw FaultUtil.createInvalidType(cNameDatastorePaths, String[].class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: virtualDisks
       */
      public void setVirtualDisks(Machine.ManagedMachineDetailsData p, Object val) {
         // Same pattern as datastorePaths: a Set goes to the typed overload, and a
         // VirtualDiskData[] is stored directly.
         if (val == null) {
            p.virtualDisks = null;
         } else if (val instanceof Set) {
            setVirtualDisks(p, (Set<Machine.VirtualDiskData>) val);
         } else if (val instanceof Machine.VirtualDiskData[]) {
            p.virtualDisks = (Machine.VirtualDiskData[]) val;
         } else {
            throw FaultUtil.createInvalidType(cNameVirtualDisks, Machine.VirtualDiskData[].class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: persistentDisks (deprecated)
       */
      @Deprecated
      public void setPersistentDisks(Machine.ManagedMachineDetailsData p, Object val) {
         // A Set is routed to the typed overload and a PersistentDiskId[] is stored directly. Null
         // clears the field.
         if (val == null) {
            p.persistentDisks = null;
         } else if (val instanceof Set) {
            setPersistentDisks(p, (Set<PersistentDiskId>) val);
         } else if (val instanceof PersistentDiskId[]) {
            p.persistentDisks = (PersistentDiskId[]) val;
         } else {
            throw FaultUtil.createInvalidType(cNamePersistentDisks, PersistentDiskId[].class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: persistentDiskRefIds
       */
      public void setPersistentDiskRefIds(Machine.ManagedMachineDetailsData p, Object val) {
         // The order-preserving counterpart of the array setters, taking a List instead of a Set.
         // The unchecked cast does not verify the element type.
         if (val == null) {
            p.persistentDiskRefIds = null;
         } else if (val instanceof List) {
            setPersistentDiskRefIds(p, (List<String>) val);
         } else if (val instanceof String[]) {
            p.persistentDiskRefIds = (String[]) val;
         } else {
            throw FaultUtil.createInvalidType(cNamePersistentDiskRefIds, String[].class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: lastMaintenanceTime
       */
      public void setLastMaintenanceTime(Machine.ManagedMachineDetailsData p, Object val) {
         if (val == null) {
            p.lastMaintenanceTime = null;
         } else if (val instanceof Calendar){
            p.lastMaintenanceTime = (Calendar) val;
         } else {
            throw FaultUtil.createInvalidType(cNameLastMaintenanceTime, Calendar.class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: operation
       */
      public void setOperation(Machine.ManagedMachineDetailsData p, Object val) {
         if (val == null) {
            p.operation = null;
         } else if (val instanceof String){
            p.operation = (String) val;
         } else {
            throw FaultUtil.createInvalidType(cNameOperation, String.class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: operationState
       */
      public void setOperationState(Machine.ManagedMachineDetailsData p, Object val) {
         if (val == null) {
            p.operationState = null;
         } else if (val instanceof String){
            p.operationState = (String) val;
         } else {
            throw FaultUtil.createInvalidType(cNameOperationState, String.class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: autoRefreshLogOffSetting
       */
      public void setAutoRefreshLogOffSetting(Machine.ManagedMachineDetailsData p, Object val) {
         if (val == null) {
            p.autoRefreshLogOffSetting = null;
         } else if (val instanceof String){
            p.autoRefreshLogOffSetting = (String) val;
         } else {
            throw FaultUtil.createInvalidType(cNameAutoRefreshLogOffSetting, String.class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: inHoldCustomization
       */
      public void setInHoldCustomization(Machine.ManagedMachineDetailsData p, Object val) {
         // inHoldCustomization cannot be cleared: null is an invalid argument, and only a Boolean
         // is accepted.
         if (val == null) {
            throw FaultUtil.createInvalidArgument(cNameInHoldCustomization, "A null value is invalid.");
         } else if (val instanceof Boolean) {
            p.inHoldCustomization = (Boolean) val;
         } else {
            throw FaultUtil.createInvalidType(cNameInHoldCustomization, Boolean.class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: missingInVCenter
       */
      public void setMissingInVCenter(Machine.ManagedMachineDetailsData p, Object val) {
         // missingInVCenter has the same rule: null is rejected and only a Boolean is accepted.
         if (val == null) {
            throw FaultUtil.createInvalidArgument(cNameMissingInVCenter, "A null value is invalid.");
         } else if (val instanceof Boolean) {
            p.missingInVCenter = (Boolean) val;
         } else {
            throw FaultUtil.createInvalidType(cNameMissingInVCenter, Boolean.class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: createTime
       */
      public void setCreateTime(Machine.ManagedMachineDetailsData p, Object val) {
         // Calendar members take the given instance as is, and null clears them.
         if (val == null) {
            p.createTime = null;
         } else if (val instanceof Calendar){
            p.createTime = (Calendar) val;
         } else {
            throw FaultUtil.createInvalidType(cNameCreateTime, Calendar.class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: cloneErrorMessage
       */
      public void setCloneErrorMessage(Machine.ManagedMachineDetailsData p, Object val) {
         if (val == null) {
            p.cloneErrorMessage = null;
         } else if (val instanceof String){
            p.cloneErrorMessage = (String) val;
         } else {
            throw FaultUtil.createInvalidType(cNameCloneErrorMessage, String.class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: cloneErrorTime
       */
      public void setCloneErrorTime(Machine.ManagedMachineDetailsData p, Object val) {
         if (val == null) {
            p.cloneErrorTime = null;
         } else if (val instanceof Calendar){
            p.cloneErrorTime = (Calendar) val;
         } else {
            throw FaultUtil.createInvalidType(cNameCloneErrorTime, Calendar.class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: baseImagePath
       */
      public void setBaseImagePath(Machine.ManagedMachineDetailsData p, Object val) {
         if (val == null) {
            p.baseImagePath = null;
         } else if (val instanceof String){
            p.baseImagePath = (String) val;
         } else {
            throw FaultUtil.createInvalidType(cNameBaseImagePath, String.class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: baseImageSnapshotPath
       */
      public void setBaseImageSnapshotPath(Machine.ManagedMachineDetailsData p, Object val) {
         if (val == null) {
            p.baseImageSnapshotPath = null;
         } else if (val instanceof String){
            p.baseImageSnapshotPath = (String) val;
         } else {
            throw FaultUtil.createInvalidType(cNameBaseImageSnapshotPath, String.class,
                  "Invalid argument type for this member.");
         }
      }

      /*
       * Member access methods: pendingBaseImagePath
       */
      public void setPendingBaseImagePath(Machine.ManagedMachineDetailsData p, Object val) {
         if (val == null) {
            p.pendingBaseImagePath = null;
         } else if (val instanceof String){
            p.pendingBaseImagePath = (String) val;
         } else {
            throw FaultUtil.createInvalidType(cNamePendingBaseImagePath, String.class,
                  "Invalid argument type for this member.");
         }
      }

      private final String prefix;

      private final String cNameVirtualCenter;
      private final String cNameHostName;
      private final String cNameDatastorePaths;
      private final String cNameVirtualDisks;
      private final String cNamePersistentDisks;
      private final String cNamePersistentDiskRefIds;
      private final String cNameLastMaintenanceTime;
      private final String cNameOperation;
      private final String cNameOperationState;
      private final String cNameAutoRefreshLogOffSetting;
      private final String cNameInHoldCustomization;
      private final String cNameMissingInVCenter;
      private final String cNameCreateTime;
      private final String cNameCloneErrorMessage;
      private final String cNameCloneErrorTime;
      private final String cNameBaseImagePath;
      private final String cNameBaseImageSnapshotPath;
      private final String cNamePendingBaseImagePath;
      private final String cNamePendingBaseImageSnapshotPath;
      private final String cNameImageManagementStreamName;
      private final String cNameImageManagementTagName;
      private final String cNamePendingImageManagementStreamName;
      private final String cNamePendingImageManagementTagName;
      private final String cNameNetworkLabels;
   }
}
