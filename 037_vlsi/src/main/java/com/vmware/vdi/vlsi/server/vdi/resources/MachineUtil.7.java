package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.PersistentDiskId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine;
import com.vmware.vdi.vlsi.constants.vdi.resources.DesktopConstants;
import com.vmware.vdi.vlsi.constants.vdi.resources.MachineConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Groups the per-type helpers that map dotted member names of a Machine onto its nested data
 * objects for reading, writing, querying, validating and diffing.
 */
public interface MachineUtil {

    /**
     * Helper for Machine.ViewComposerData. Each cName field holds the full member name, including
     * any prefix, that callers use to address one field.
     */
    public static class ViewComposerDataUtil implements ServerUtil< Machine.ViewComposerData > {

        private final String cNameBaseImagePath;
        private final String cNameBaseImageSnapshotPath;
        private final String cNamePendingBaseImagePath;
        private final String cNamePendingBaseImageSnapshotPath;
        private final String cNameImageManagementStreamName;
        private final String cNameImageManagementTagName;
        private final String cNamePendingImageManagementStreamName;
        private final String cNamePendingImageManagementTagName;
        private final String cNameLastMaintenanceTime;
        private final String cNameOperation;
        private final String cNameAutoRefreshLogOffSetting;
        private final String cNameOperationState;
        private final String cNameDatastorePaths;
        private final String cNamePersistentDisks;
        private final String cNamePersistentDiskRefIds;

        /**
         * Maps a full member name to the Java type its value must have. A null name or an unknown
         * name is rejected with an invalid-argument fault rather than returning null, so callers
         * can rely on a non-null result.
         */
        @Override
        public Class< ? > getClass (final String memberName) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (memberName.equals(this.cNameBaseImagePath)) {
                return String.class;
            }
            if (memberName.equals(this.cNameBaseImageSnapshotPath)) {
                return String.class;
            }
            if (memberName.equals(this.cNamePendingBaseImagePath)) {
                return String.class;
            }
            if (memberName.equals(this.cNamePendingBaseImageSnapshotPath)) {
                return String.class;
            }
            if (memberName.equals(this.cNameImageManagementStreamName)) {
                return String.class;
            }
            if (memberName.equals(this.cNameImageManagementTagName)) {
                return String.class;
            }
            if (memberName.equals(this.cNamePendingImageManagementStreamName)) {
                return String.class;
            }
            if (memberName.equals(this.cNamePendingImageManagementTagName)) {
                return String.class;
            }
            if (memberName.equals(this.cNameLastMaintenanceTime)) {
                return Calendar.class;
            }
            if (memberName.equals(this.cNameOperation)) {
                return String.class;
            }
            if (memberName.equals(this.cNameAutoRefreshLogOffSetting)) {
                return String.class;
            }
            if (memberName.equals(this.cNameOperationState)) {
                return String.class;
            }
            if (memberName.equals(this.cNameDatastorePaths)) {
                // Multi-valued members are reported as array types, not as their element type.
                return String[].class;
            }
            if (memberName.equals(this.cNamePersistentDisks)) {
                return PersistentDiskId[].class;
            }
            if (memberName.equals(this.cNamePersistentDiskRefIds)) {
                return String[].class;
            }
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
        }

        /**
         * Checks only the enumerated string members against their allowed constant sets. Null and
         * the empty string both count as "not set" and always pass. The other members are not
         * checked here.
         */
        public void validate (final Machine.ViewComposerData data) {
            if (data.operation != null && !"".equals(data.operation) &&
                    !MachineConstants.MachineOperation.contains(data.operation)) {
                throw FaultUtil.createInvalidArgument(this.cNameOperation, "Invalid value for member");
            }
            if (data.autoRefreshLogOffSetting != null && !"".equals(data.autoRefreshLogOffSetting) &&
                    !DesktopConstants.OperationLogoffPolicy.contains(data.autoRefreshLogOffSetting)) {
                throw FaultUtil.createInvalidArgument(this.cNameAutoRefreshLogOffSetting,
                        "Invalid value for member");
            }
            if (data.operationState != null && !"".equals(data.operationState) &&
                    !MachineConstants.MachineOperationState.contains(data.operationState)) {
                throw FaultUtil.createInvalidArgument(this.cNameOperationState, "Invalid value for member");
            }
        }

        /**
         * Builds one MODIFY change per member whose value differs. A null oldData or newData is
         * treated as every member being null, so creating or removing the whole object shows up as
         * changes on each set member. The result is empty when nothing differs. It lists only the
         * string and time members; the array members are not compared here.
         */
        @Override
        public List< ChangeDescription > diff (
                Machine.ViewComposerData oldData, final Machine.ViewComposerData newData) {
            final List< ChangeDescription > changes = new ArrayList< ChangeDescription >();
            String oldStrVal;
            String newStrVal;
            Calendar oldDateVal;
            Calendar newDateVal;
            oldStrVal = (oldData == null) ? null : oldData.baseImagePath;
            newStrVal = (newData == null) ? null : newData.baseImagePath;
            if (!DiffUtil.equals(oldStrVal, newStrVal)) {
                changes.add(new ChangeDescription(this.cNameBaseImagePath,
                    ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(oldStrVal),
                    DiffUtil.objectToString(newStrVal)));
            }
            oldStrVal = (oldData == null) ? null : oldData.baseImageSnapshotPath;
            newStrVal = (newData == null) ? null : newData.baseImageSnapshotPath;
            if (!DiffUtil.equals(oldStrVal, newStrVal)) {
                changes.add(new ChangeDescription(this.cNameBaseImageSnapshotPath,
                    ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(oldStrVal),
                    DiffUtil.objectToString(newStrVal)));
            }
            oldStrVal = (oldData == null) ? null : oldData.pendingBaseImagePath;
            newStrVal = (newData == null) ? null : newData.pendingBaseImagePath;
            if (!DiffUtil.equals(oldStrVal, newStrVal)) {
                changes.add(new ChangeDescription(this.cNamePendingBaseImagePath,
                    ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(oldStrVal),
                    DiffUtil.objectToString(newStrVal)));
            }
            oldStrVal = (oldData == null) ? null : oldData.pendingBaseImageSnapshotPath;
            newStrVal = (newData == null) ? null : newData.pendingBaseImageSnapshotPath;
            if (!DiffUtil.equals(oldStrVal, newStrVal)) {
                changes.add(new ChangeDescription(this.cNamePendingBaseImageSnapshotPath,
                    ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(oldStrVal),
                    DiffUtil.objectToString(newStrVal)));
            }
            oldStrVal = (oldData == null) ? null : oldData.imageManagementStreamName;
            newStrVal = (newData == null) ? null : newData.imageManagementStreamName;
            if (!DiffUtil.equals(oldStrVal, newStrVal)) {
                changes.add(new ChangeDescription(this.cNameImageManagementStreamName,
                    ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(oldStrVal),
                    DiffUtil.objectToString(newStrVal)));
            }
            oldStrVal = (oldData == null) ? null : oldData.imageManagementTagName;
            newStrVal = (newData == null) ? null : newData.imageManagementTagName;
            if (!DiffUtil.equals(oldStrVal, newStrVal)) {
                changes.add(new ChangeDescription(this.cNameImageManagementTagName,
                    ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(oldStrVal),
                    DiffUtil.objectToString(newStrVal)));
            }
            oldStrVal = (oldData == null) ? null : oldData.pendingImageManagementStreamName;
            newStrVal = (newData == null) ? null : newData.pendingImageManagementStreamName;
            if (!DiffUtil.equals(oldStrVal, newStrVal)) {
                changes.add(new ChangeDescription(this.cNamePendingImageManagementStreamName,
                    ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(oldStrVal),
                    DiffUtil.objectToString(newStrVal)));
            }
            oldStrVal = (oldData == null) ? null : oldData.pendingImageManagementTagName;
            newStrVal = (newData == null) ? null : newData.pendingImageManagementTagName;
            if (!DiffUtil.equals(oldStrVal, newStrVal)) {
                changes.add(new ChangeDescription(this.cNamePendingImageManagementTagName,
                    ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(oldStrVal),
                    DiffUtil.objectToString(newStrVal)));
            }
            // Time values are compared through DiffUtil like the strings, and go through the same
            // string conversion for the change record.
            oldDateVal = (oldData == null) ? null : oldData.lastMaintenanceTime;
            newDateVal = (newData == null) ? null : newData.lastMaintenanceTime;
            if (!DiffUtil.equals(oldDateVal, newDateVal)) {
                changes.add(new ChangeDescription(this.cNameLastMaintenanceTime,
                    ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(oldDateVal),
                    DiffUtil.objectToString(newDateVal)));
            }
            oldStrVal = (oldData == null) ? null : oldData.operation;
            newStrVal = (newData == null) ? null : newData.operation;
            if (!DiffUtil.equals(oldStrVal, newStrVal)) {
                changes.add(new ChangeDescription(this.cNameOperation,
                    ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(oldStrVal),
                    DiffUtil.objectToString(newStrVal)));
            }
            oldStrVal = (oldData == null) ? null : oldData.autoRefreshLogOffSetting;
            newStrVal = (newData == null) ? null : newData.autoRefreshLogOffSetting;
            if (!DiffUtil.equals(oldStrVal, newStrVal)) {
                changes.add(new ChangeDescription(this.cNameAutoRefreshLogOffSetting,
                    ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(oldStrVal),
                    DiffUtil.objectToString(newStrVal)));
            }
            oldStrVal = (oldData == null) ? null : oldData.operationState;
            newStrVal = (newData == null) ? null : newData.operationState;
            if (!DiffUtil.equals(oldStrVal, newStrVal)) {
                changes.add(new ChangeDescription(this.cNameOperationState,
                    ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(oldStrVal),
                    DiffUtil.objectToString(newStrVal)));
            }
            return changes;
        }
    }

    /**
     * Helper for Machine.ManagedMachineData. It owns the helpers for its two nested objects and
     * hands any member name under their prefixes to them, so a name like "virtualCenterData.x" is
     * resolved by the nested helper.
     */
    public static class ManagedMachineDataUtil implements ServerUtil< Machine.ManagedMachineData > {

        private final String prefix;
        private final String cNameVirtualCenterData;
        private final String cNameViewComposerData;
        private final String cNameCreateTime;
        private final String cNameCloneErrorMessage;
        private final String cNameCloneErrorTime;
        private final String cNameInMaintenanceMode;
        private final VirtualCenterDataUtil virtualCenterDataUtil;
        private final ViewComposerDataUtil viewComposerDataUtil;

        /**
         * With no prefix, member names are used bare, for example "createTime".
         */
        public ManagedMachineDataUtil() {
            this(null);
        }

        /**
         * A non-null prefix gets a trailing dot, so a prefix of "m" yields member names such as
         * "m.createTime" and "m.viewComposerData". The nested helpers are built from the full
         * nested member name, so they inherit this prefix.
         */
        public ManagedMachineDataUtil (final String prefix) {
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }
            final String selfPrefix = this.prefix;
            this.cNameVirtualCenterData = selfPrefix + "virtualCenterData";
            this.virtualCenterDataUtil = new VirtualCenterDataUtil(this.cNameVirtualCenterData);
            this.cNameViewComposerData = selfPrefix + "viewComposerData";
            this.viewComposerDataUtil = new ViewComposerDataUtil(this.cNameViewComposerData);
            this.cNameCreateTime = selfPrefix + "createTime";
            this.cNameCloneErrorMessage = selfPrefix + "cloneErrorMessage";
            this.cNameCloneErrorTime = selfPrefix + "cloneErrorTime";
            this.cNameInMaintenanceMode = selfPrefix + "inMaintenanceMode";
        }

        public String getPrefix () {
            return this.prefix;
        }

        /**
         * The virtual-center object is required. Null is rejected here, unlike the optional
         * view-composer object, which may be cleared.
         */
        public void setVirtualCenterData (final Machine.ManagedMachineData data,
                final Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(this.cNameVirtualCenterData, "A null value is invalid.");
            } else if (value instanceof Machine.VirtualCenterData) {
                data.virtualCenterData = (Machine.VirtualCenterData) value;
            } else {
                throw FaultUtil.createInvalidType(this.cNameVirtualCenterData,
                    Machine.VirtualCenterData.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Null clears the view-composer object. Any other type than Machine.ViewComposerData is a
         * type fault.
         */
        public void setViewComposerData (final Machine.ManagedMachineData data, final Object value) {
            if (value == null) {
                data.viewComposerData = null;
            } else if (value instanceof Machine.ViewComposerData) {
                data.viewComposerData = (Machine.ViewComposerData) value;
            } else {
                throw FaultUtil.createInvalidType(this.cNameViewComposerData,
                    Machine.ViewComposerData.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Null clears the creation time. Only a Calendar is accepted otherwise.
         */
        public void setCreateTime (final Machine.ManagedMachineData data, final Object value) {
            if (value == null) {
                data.createTime = null;
            } else if (value instanceof Calendar) {
                data.createTime = (Calendar) value;
            } else {
                throw FaultUtil.createInvalidType(this.cNameCreateTime, Calendar.class,
                    "Invalid argument type for this member.");
            }
        }

        public void setCloneErrorMessage (final Machine.ManagedMachineData data, final Object value) {
            if (value == null) {
                data.cloneErrorMessage = null;
            } else if (value instanceof String) {
                data.cloneErrorMessage = (String) value;
            } else {
                throw FaultUtil.createInvalidType(this.cNameCloneErrorMessage, String.class,
                    "Invalid argument type for this member.");
            }
        }

        public void setCloneErrorTime (final Machine.ManagedMachineData data, final Object value) {
            if (value == null) {
                data.cloneErrorTime = null;
            } else if (value instanceof Calendar) {
                data.cloneErrorTime = (Calendar) value;
            } else {
                throw FaultUtil.createInvalidType(this.cNameCloneErrorTime, Calendar.class,
                    "Invalid argument type for this member.");
            }
        }

        /**
         * The flag is a primitive boolean in the data object, so null cannot be stored and is
         * rejected instead of cleared.
         */
        public void setInMaintenanceMode (final Machine.ManagedMachineData data, final Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(this.cNameInMaintenanceMode, "A null value is invalid.");
            } else if (value instanceof Boolean) {
                data.inMaintenanceMode = (Boolean) value;
            } else {
                throw FaultUtil.createInvalidType(this.cNameInMaintenanceMode, Boolean.class,
                    "Invalid argument type for this member.");
            }
        }

        /**
         * Sets one member by its full name. When verifyReadOnly is true, as for client updates,
         * every member except inMaintenanceMode is refused as read-only, including all nested
         * members. When it is false, as for loading from the store, all members are writable and
         * an unknown name is silently ignored. That way stored attributes without a match here do
         * not fail the read.
         */
        public void setMember (final Machine.ManagedMachineData data, final String memberName,
                final Object value, final boolean verifyReadOnly) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (memberName.equals(this.cNameVirtualCenterData)) {
                if (verifyReadOnly) {
                    throw FaultUtil.createInvalidArgument(memberName,
                        "Cannot update read-only member.");
                }
                setVirtualCenterData(data, value);
                return;
            }
            // The exact-name check above must come first. Otherwise assigning the whole object
            // would be routed into the nested helper as if it were one of its fields.
            if (memberName.startsWith(this.virtualCenterDataUtil.getPrefix())) {
                if (verifyReadOnly) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                // A nested member can arrive before its parent object exists, so the object is
                // created on demand to receive it.
                if (data.virtualCenterData == null) {
                    data.virtualCenterData = new Machine.VirtualCenterData();
                }
                this.virtualCenterDataUtil.setMember(data.virtualCenterData, memberName, value,
                    verifyReadOnly);
                return;
            }
            if (memberName.equals(this.cNameViewComposerData)) {
                if (verifyReadOnly) {
                    throw FaultUtil.createInvalidArgument(memberName,
                        "Cannot update read-only member.");
                }
                setViewComposerData(data, value);
                return;
            }
            if (memberName.startsWith(this.viewComposerDataUtil.getPrefix())) {
                if (verifyReadOnly) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                // Same on-demand creation as for the virtual-center object, so reading nested
                // columns never depends on the parent having been set first.
                if (data.viewComposerData == null) {
                    data.viewComposerData = new Machine.ViewComposerData();
                }
                this.viewComposerDataUtil.setMember(data.viewComposerData, memberName, value,
                    verifyReadOnly);
                return;
            }
            if (memberName.equals(this.cNameCreateTime)) {
                if (verifyReadOnly) {
                    throw FaultUtil.createInvalidArgument(memberName,
                        "Cannot update read-only member.");
                }
                setCreateTime(data, value);
                return;
            }
            if (memberName.equals(this.cNameCloneErrorMessage)) {
                if (verifyReadOnly) {
                    throw FaultUtil.createInvalidArgument(memberName,
                        "Cannot update read-only member.");
                }
                setCloneErrorMessage(data, value);
                return;
            }
            if (memberName.equals(this.cNameCloneErrorTime)) {
                if (verifyReadOnly) {
                    throw FaultUtil.createInvalidArgument(memberName,
                        "Cannot update read-only member.");
                }
                setCloneErrorTime(data, value);
                return;
            }
            // This member has no read-only check. It is the only one a client update can change.
            if (memberName.equals(this.cNameInMaintenanceMode)) {
                setInMaintenanceMode(data, value);
                return;
            }
            // Unknown names are a fault only in the verifying path. In the reading path they are
            // dropped.
            if (verifyReadOnly) {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * Applies a client change set with the read-only checks on, then validates the whole
         * object. A fault from any single member stops the loop part way, with earlier members
         * already applied to data.
         */
        public void update (final Machine.ManagedMachineData data,
                final Map< String , Object > changes) {
            for (final Map.Entry< String , Object > change : changes.entrySet()) {
                setMember(data, change.getKey(), change.getValue(), true);
            }
            validate(data);
        }

        @Override
        public Class< Machine.ManagedMachineData > getDataObjectClass () {
            return Machine.ManagedMachineData.class;
        }

        @Override
        public Machine.ManagedMachineData create () {
            return new Machine.ManagedMachineData();
        }

        /**
         * Copies every attribute the definition finds in the stored partial object into data, with
         * read-only checks off. Nested attributes reach the nested objects through setMember's
         * prefix routing.
         */
        @Override
        public void read (final Machine.ManagedMachineData data,
                final DALEntityDefinition defn, final DALObjectStore.DALPartialObject partialObject) {
            @SuppressWarnings({"rawtypes", "unchecked"})
            final Set< Map.Entry > members = (Set< Map.Entry >) (Set) defn.entrySet(partialObject);
            for (@SuppressWarnings("rawtypes")
            final Map.Entry entry : members) {
                final String memberName = (String) entry.getKey();
                final Object value = entry.getValue();
                setMember(data, memberName, value, false);
            }
        }

        /**
         * Writes only what the definition knows. Nested objects are skipped when null, and each
         * scalar member is written only if the definition has an attribute of that name. Null
         * values of the optional members are written as null, which clears them in the store.
         */
        @Override
        public void write (final Machine.ManagedMachineData data,
                final DALEntityDefinition defn, final DALObjectStore.DALPartialObject partialObject) {
            if (data.virtualCenterData != null) {
                this.virtualCenterDataUtil.write(data.virtualCenterData, defn, partialObject);
            }
            if (data.viewComposerData != null) {
                this.viewComposerDataUtil.write(data.viewComposerData, defn, partialObject);
            }
            if (defn.getAttrDefn(this.cNameCreateTime) != null) {
                defn.setInPartialObject(partialObject, this.cNameCreateTime, data.createTime);
            }
            if (defn.getAttrDefn(this.cNameCloneErrorMessage) != null) {
                defn.setInPartialObject(partialObject, this.cNameCloneErrorMessage, data.cloneErrorMessage);
            }
            if (defn.getAttrDefn(this.cNameCloneErrorTime) != null) {
                defn.setInPartialObject(partialObject, this.cNameCloneErrorTime, data.cloneErrorTime);
            }
            if (defn.getAttrDefn(this.cNameInMaintenanceMode) != null) {
                defn.setInPartialObject(partialObject, this.cNameInMaintenanceMode, data.inMaintenanceMode);
            }
        }

        /**
         * Checks that a query value fits the member's type and returns it in the form the query
         * expects. Whole nested objects cannot be queried; only their individual members can,
         * through the nested helper.
         */
        @Override
        public Object checkForQuery (final String memberName, final Object queryValue) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (memberName.equals(this.cNameVirtualCenterData)) {
                throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
            }
            if (memberName.startsWith(this.virtualCenterDataUtil.getPrefix())) {
                return this.virtualCenterDataUtil.checkForQuery(memberName, queryValue);
            }
            if (memberName.equals(this.cNameViewComposerData)) {
                throw FaultUtil.createInvalidArgument(memberName, "Cannot query on complex member.");
            }
            if (memberName.startsWith(this.viewComposerDataUtil.getPrefix())) {
                return this.viewComposerDataUtil.checkForQuery(memberName, queryValue);
            }
            // The cast is done inside try so that a wrong type turns into an invalid-type fault
            // instead of an unchecked ClassCastException. A null value casts without error and is
            // returned as null.
            if (memberName.equals(this.cNameCreateTime)) {
                try {
                    final Calendar cal = (Calendar) queryValue;
                    return cal;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(memberName, Calendar.class,
                        "Invalid argument type for this member.");
                }
            }
            if (memberName.equals(this.cNameCloneErrorMessage)) {
                try {
                    final String str = (String) queryValue;
                    return str;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                        "Invalid argument type for this member.");
                }
            }
            if (memberName.equals(this.cNameCloneErrorTime)) {
                try {
                    final Calendar cal = (Calendar) queryValue;
                    return cal;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(memberName, Calendar.class,
                        "Invalid argument type for this member.");
                }
            }
            // Unlike the other members, this one is unboxed to a primitive boolean before it is
            // returned.
            if (memberName.equals(this.cNameInMaintenanceMode)) {
                try {
                    final Boolean boo = (Boolean) queryValue;
                    return boo.booleanValue();
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(memberName, Boolean.class,
                        "Invalid argument type for this member.");
                }
            }
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
        }

        /**
         * Mirrors the routing of setMember. Exact names of nested objects give their data class,
         * and longer names under their prefixes are resolved by the nested helper.
         */
        @Override
        public Class< ? > getClass (final String memberName) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (memberName.equals(this.cNameVirtualCenterData)) {
                return Machine.VirtualCenterData.class;
            }
            if (memberName.startsWith(this.virtualCenterDataUtil.getPrefix())) {
                return this.virtualCenterDataUtil.getClass(memberName);
            }
            if (memberName.equals(this.cNameViewComposerData)) {
                return Machine.ViewComposerData.class;
            }
            if (memberName.startsWith(this.viewComposerDataUtil.getPrefix())) {
                return this.viewComposerDataUtil.getClass(memberName);
            }
            if (memberName.equals(this.cNameCreateTime)) {
                return Calendar.class;
            }
            if (memberName.equals(this.cNameCloneErrorMessage)) {
                return String.class;
            }
            if (memberName.equals(this.cNameCloneErrorTime)) {
                return Calendar.class;
            }
            if (memberName.equals(this.cNameInMaintenanceMode)) {
                return Boolean.class;
            }
            throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
        }

        /**
         * Validation only reaches the nested objects, and only when they are present. The scalar
         * members here have no value rules beyond their types.
         */
        public void validate (final Machine.ManagedMachineData data) {
            if (data.virtualCenterData != null) {
                this.virtualCenterDataUtil.validate(data.virtualCenterData);
            }
            if (data.viewComposerData != null) {
                this.viewComposerDataUtil.validate(data.viewComposerData);
            }
        }

        /**
         * Concatenates the nested helpers' changes with the changes for this object's own members.
         * Either argument may be null, which counts as all members being null, so the nested
         * helpers also get null in that case.
         */
        @Override
        public List< ChangeDescription > diff(
                final Machine.ManagedMachineData oldData,
                final Machine.ManagedMachineData newData) {
            final List< ChangeDescription > changes = new ArrayList< ChangeDescription >();
            Machine.VirtualCenterData oldObjVal;
            Machine.VirtualCenterData newObjVal;
            oldObjVal = (oldData == null) ? null : oldData.virtualCenterData;
            newObjVal = (newData == null) ? null : newData.virtualCenterData;
            changes.addAll(this.virtualCenterDataUtil.diff(oldObjVal, newObjVal));
            Machine.ViewComposerData oldVcData;
            Machine.ViewComposerData newVcData;
            oldVcData = (oldData == null) ? null : oldData.viewComposerData;
            newVcData = (newData == null) ? null : newData.viewComposerData;
            changes.addAll(this.viewComposerDataUtil.diff(oldVcData, newVcData));
            String oldStrVal;
            String newStrVal;
            Calendar oldDateVal;
            Calendar newDateVal;
            oldDateVal = (oldData == null) ? null : oldData.createTime;
            newDateVal = (newData == null) ? null : newData.createTime;
            if (!DiffUtil.equals(oldDateVal, newDateVal)) {
                changes.add(new ChangeDescription(this.cNameCreateTime,
                    ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(oldDateVal),
                    DiffUtil.objectToString(newDateVal)));
            }
            oldStrVal = (oldData == null) ? null : oldData.cloneErrorMessage;
            newStrVal = (newData == null) ? null : newData.cloneErrorMessage;
            if (!DiffUtil.equals(oldStrVal, newStrVal)) {
                changes.add(new ChangeDescription(this.cNameCloneErrorMessage,
                    ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(oldStrVal),
                    DiffUtil.objectToString(newStrVal)));
            }
            oldDateVal = (oldData == null) ? null : oldData.cloneErrorTime;
            newDateVal = (newData == null) ? null : newData.cloneErrorTime;
            if (!DiffUtil.equals(oldDateVal, newDateVal)) {
                changes.add(new ChangeDescription(this.cNameCloneErrorTime,
                    ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(oldDateVal),
                    DiffUtil.objectToString(newDateVal)));
            }
            // The primitive flag is boxed so a missing object can be told apart from false. For
            // example, null versus a new object with the flag false is reported as a change from
            // null to false.
            Boolean oldObj;
            Boolean newObj;
            oldObj = (oldData == null) ? null : Boolean.valueOf(oldData.inMaintenanceMode);
            newObj = (newData == null) ? null : Boolean.valueOf(newData.inMaintenanceMode);
            if (!DiffUtil.equals(oldObj, newObj)) {
                changes.add(new ChangeDescription(this.cNameInMaintenanceMode,
                    ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(oldObj),
                    DiffUtil.objectToString(newObj)));
            }
            return changes;
        }
    }
}
