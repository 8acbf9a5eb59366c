package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.PersistentDiskId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface MachineUtil {

    /**
     * Maps Machine.ManagedMachineDetailsData to and from store attributes by member name. All
     * members are read-only to updates and are filled only when loading from the store.
     */
    static class ManagedMachineDetailsDataUtil implements ServerUtil<Machine.ManagedMachineDetailsData>
    {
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

        /**
         * Null clears the member, and a String is stored as is. Any other type raises an
         * invalid-type fault that names this member. The four setters below follow the same rule.
         */
        public void setPendingBaseImageSnapshotPath(Machine.ManagedMachineDetailsData data, Object value) {
            if (value == null) 
                data.pendingBaseImageSnapshotPath = null;
            else if (value instanceof String) {
                data.pendingBaseImageSnapshotPath = (String) value;
            }
            else throw FaultUtil.createInvalidType(cNamePendingBaseImageSnapshotPath, String.class, "Invalid argument type for this member.");
        }

        public void setImageManagementStreamName(Machine.ManagedMachineDetailsData data, Object value) {
            if (value == null) 
                data.imageManagementStreamName = null;
            else if (value instanceof String) {
                data.imageManagementStreamName = (String) value;
            }
            else throw FaultUtil.createInvalidType(cNameImageManagementStreamName, String.class, "Invalid argument type for this member.");
        }

        public void setImageManagementTagName(Machine.ManagedMachineDetailsData data, Object value) {
            if (value == null) 
                data.imageManagementTagName = null;
            else if (value instanceof String) {
                data.imageManagementTagName = (String) value;
            }
            else throw FaultUtil.createInvalidType(cNameImageManagementTagName, String.class, "Invalid argument type for this member.");
        }

        public void setPendingImageManagementStreamName(Machine.ManagedMachineDetailsData data, Object value) {
            if (value == null) 
                data.pendingImageManagementStreamName = null;
            else if (value instanceof String) {
                data.pendingImageManagementStreamName = (String) value;
            }
            else throw FaultUtil.createInvalidType(cNamePendingImageManagementStreamName, String.class, "Invalid argument type for this member.");
        }

        public void setPendingImageManagementTagName(Machine.ManagedMachineDetailsData data, Object value) {
            if (value == null) 
                data.pendingImageManagementTagName = null;
            else if (value instanceof String) {
                data.pendingImageManagementTagName = (String) value;
            }
            else throw FaultUtil.createInvalidType(cNamePendingImageManagementTagName, String.class, "Invalid argument type for this member.");
        }

        /**
         * The List cast is unchecked: elements are not checked to be NetworkLabelData here. A
         * wrong element type surfaces only later, as a ClassCastException where an element is
         * used.
         */
        @SuppressWarnings("unchecked")
        public void setNetworkLabels(Machine.ManagedMachineDetailsData data, Object value) {
            if (value == null) 
                data.networkLabels = null;
            else if (value instanceof List<?>) {
                // A List goes through the List overload, which turns an empty list into null. An
                // array is stored directly, so an empty array stays an empty array, not null.
                setNetworkLabels(data, (List<Machine.NetworkLabelData>) value);
            }
            else if (value instanceof Machine.NetworkLabelData[]) {
                data.networkLabels = (Machine.NetworkLabelData[]) value;
            }
            else throw FaultUtil.createInvalidType(cNameNetworkLabels, Machine.NetworkLabelData[].class, "Invalid argument type for this member.");
        }

        /**
         * A null or empty set both become a null array, so an empty set written and read back
         * comes back as null, not as an empty array. Elements are placed in the set's iteration
         * order. For example, a set of 3 paths gives an array of length 3, filled at indexes 0 to
         * 2.
         */
        public void setDatastorePaths(Machine.ManagedMachineDetailsData data, Set<String> value) {
            if (value == null || value.isEmpty())
                data.datastorePaths = null;
            else {
                // The array is sized from size() before iterating. The set must not change during
                // the copy, or the index would run past the end or leave trailing nulls.
                data.datastorePaths = new String[value.size()];
                int idx = 0;
                for (String item : value)
                    data.datastorePaths[idx++] = item;
            }
        }

        /**
         * Same rule as the datastore paths: null or empty gives null, and the disk objects are
         * shared with the set, not copied.
         */
        public void setVirtualDisks(Machine.ManagedMachineDetailsData data, Set<Machine.VirtualDiskData> value) {
            if (value == null || value.isEmpty())
                data.virtualDisks = null;
            else {
                data.virtualDisks = new Machine.VirtualDiskData[value.size()];
                int idx = 0;
                for (Machine.VirtualDiskData item : value)
                    data.virtualDisks[idx++] = item;
            }
        }

        /**
         * Same null-or-empty-to-null rule. The order follows the set's iteration order.
         */
        @Deprecated
        public void setPersistentDisks(Machine.ManagedMachineDetailsData data, Set<PersistentDiskId> value) {
            if (value == null || value.isEmpty())
                data.persistentDisks = null;
            else {
                data.persistentDisks = new PersistentDiskId[value.size()];
                int idx = 0;
                for (PersistentDiskId item : value)
                    data.persistentDisks[idx++] = item;
            }
        }

        /**
         * A List keeps its order, so the index at which each reference id appears in the array
         * matches its position in the list. A null or empty list becomes null.
         */
        public void setPersistentDiskRefIds(Machine.ManagedMachineDetailsData data, List<String> value) {
            if (value == null || value.isEmpty())
                data.persistentDiskRefIds = null;
            else {
                data.persistentDiskRefIds = new String[value.size()];
                int idx = 0;
                for (String item : value)
                    data.persistentDiskRefIds[idx++] = item;
            }
        }

        /**
         * A null or empty list becomes null, and the element order is kept. Only the array form
         * set through the Object overload can hold an empty array.
         */
        public void setNetworkLabels(Machine.ManagedMachineDetailsData data, List<Machine.NetworkLabelData> value) {
            if (value == null || value.isEmpty())
                data.networkLabels = null;
            else {
                data.networkLabels = new Machine.NetworkLabelData[value.size()];
                int idx = 0;
                for (Machine.NetworkLabelData item : value)
                    data.networkLabels[idx++] = item;
            }
        }

        /**
         * Sets one member by name. When {@code isUpdate} is true, read-only and
         * unknown members are rejected; otherwise unknown names are ignored.
         */
        @SuppressWarnings("unchecked")
        public void setMember(Machine.ManagedMachineDetailsData data, String name, Object value, boolean isUpdate) {
            // Rejecting a null name up front keeps the equals chain below from failing on it; the
            // fault reports the literal text "null" as the member name.
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            // Names are matched in this order and the first match wins. Every known member here is
            // read-only, so with isUpdate true every branch throws; only the read path (isUpdate
            // false) ever assigns through this chain.
            if (name.equals(cNameVirtualCenter)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setVirtualCenter(data, value);
            }
            else if (name.equals(cNameHostName)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setHostName(data, value);
            }
            else if (name.equals(cNameDatastorePaths)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setDatastorePaths(data, value);
            }
            else if (name.equals(cNameVirtualDisks)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setVirtualDisks(data, value);
            }
            else if (name.equals(cNamePersistentDisks)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setPersistentDisks(data, value);
            }
            else if (name.equals(cNamePersistentDiskRefIds)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setPersistentDiskRefIds(data, value);
            }
            else if (name.equals(cNameLastMaintenanceTime)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setLastMaintenanceTime(data, value);
            }
            else if (name.equals(cNameOperation)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setOperation(data, value);
            }
            else if (name.equals(cNameOperationState)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setOperationState(data, value);
            }
            else if (name.equals(cNameAutoRefreshLogOffSetting)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setAutoRefreshLogOffSetting(data, value);
            }
            else if (name.equals(cNameInHoldCustomization)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setInHoldCustomization(data, value);
            }
            else if (name.equals(cNameMissingInVCenter)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setMissingInVCenter(data, value);
            }
            else if (name.equals(cNameCreateTime)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setCreateTime(data, value);
            }
            else if (name.equals(cNameCloneErrorMessage)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setCloneErrorMessage(data, value);
            }
            else if (name.equals(cNameCloneErrorTime)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setCloneErrorTime(data, value);
            }
            else if (name.equals(cNameBaseImagePath)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setBaseImagePath(data, value);
            }
            else if (name.equals(cNameBaseImageSnapshotPath)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setBaseImageSnapshotPath(data, value);
            }
            else if (name.equals(cNamePendingBaseImagePath)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setPendingBaseImagePath(data, value);
            }
            else if (name.equals(cNamePendingBaseImageSnapshotPath)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setPendingBaseImageSnapshotPath(data, value);
            }
            else if (name.equals(cNameImageManagementStreamName)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setImageManagementStreamName(data, value);
            }
            else if (name.equals(cNameImageManagementTagName)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setImageManagementTagName(data, value);
            }
            else if (name.equals(cNamePendingImageManagementStreamName)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setPendingImageManagementStreamName(data, value);
            }
            else if (name.equals(cNamePendingImageManagementTagName)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setPendingImageManagementTagName(data, value);
            }
            else if (name.equals(cNameNetworkLabels)) {
                if (isUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setNetworkLabels(data, value);
            }

            else if (isUpdate) {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        @SuppressWarnings("unchecked")
        public void update(Machine.ManagedMachineDetailsData data, Map<String, Object> changes) {
            // Changes are applied one by one before validation. Since every known or unknown name
            // throws when isUpdate is true, any non-empty map faults on its first entry, and only
            // an empty map reaches validate. A fault thrown partway leaves entries applied earlier
            // in place on data.
            for (Map.Entry<String, Object> entry : changes.entrySet()) {
                setMember(data, entry.getKey(), entry.getValue(), true);
            }
            // Validation runs once, after all changes, so it sees the combined result rather than
            // each step.
            validate(data);
        }

        /**
         * Identifies the data type this util handles. create returns a fresh instance with all
         * members unset.
         */
        public Class<Machine.ManagedMachineDetailsData> getDataObjectClass() {
            return Machine.ManagedMachineDetailsData.class;
        }

        public Machine.ManagedMachineDetailsData create() {
            return new Machine.ManagedMachineDetailsData();
        }

        @SuppressWarnings("unchecked")
        public void read(Machine.ManagedMachineDetailsData data, DALEntityDefinition defn, DALObjectStore.DALPartialObject source) {
            // Entries come from the entity definition applied to the stored partial object.
            // Passing false lets read-only members be filled and skips names this type does not
            // know.
            Set<Map.Entry<String, Object>> attrs = defn.entrySet(source);
            for (Map.Entry<String, Object> entry : attrs) {
                setMember(data, entry.getKey(), entry.getValue(), false);
            }
        }

        @SuppressWarnings("unchecked")
        public void write(Machine.ManagedMachineDetailsData data, DALEntityDefinition defn, DALObjectStore.DALPartialObject target) {
            // Each member is written only if the definition declares that attribute, so a
            // definition lacking a member leaves it out of the target rather than failing. A null
            // field value is passed through as it is.
            if (defn.getAttrDefn(cNameVirtualCenter) != null) {
                defn.setInPartialObject(target, cNameVirtualCenter, data.virtualCenter);
            }

            if (defn.getAttrDefn(cNameHostName) != null) {
                defn.setInPartialObject(target, cNameHostName, data.hostName);
            }

            if (defn.getAttrDefn(cNameDatastorePaths) != null) {
                // Collection members go through their getters rather than the raw arrays, so the
                // stored form is whatever those getters produce.
                defn.setInPartialObject(target, cNameDatastorePaths, getDatastorePaths(data));
            }

            if (defn.getAttrDefn(cNameVirtualDisks) != null) {
                defn.setInPartialObject(target, cNameVirtualDisks, getVirtualDisks(data));
            }

            if (defn.getAttrDefn(cNamePersistentDisks) != null) {
                defn.setInPartialObject(target, cNamePersistentDisks, getPersistentDisks(data));
            }

            if (defn.getAttrDefn(cNamePersistentDiskRefIds) != null) {
                defn.setInPartialObject(target, cNamePersistentDiskRefIds, getPersistentDiskRefIds(data));
            }

            if (defn.getAttrDefn(cNameLastMaintenanceTime) != null) {
                defn.setInPartialObject(target, cNameLastMaintenanceTime, data.lastMaintenanceTime);
            }

            if (defn.getAttrDefn(cNameOperation) != null) {
                defn.setInPartialObject(target, cNameOperation, data.operation);
            }

            if (defn.getAttrDefn(cNameOperationState) != null) {
                defn.setInPartialObject(target, cNameOperationState, data.operationState);
            }

            if (defn.getAttrDefn(cNameAutoRefreshLogOffSetting) != null) {
                defn.setInPartialObject(target, cNameAutoRefreshLogOffSetting, data.autoRefreshLogOffSetting);
            }

            if (defn.getAttrDefn(cNameInHoldCustomization) != null) {
                defn.setInPartialObject(target, cNameInHoldCustomization, data.inHoldCustomization);
            }

            if (defn.getAttrDefn(cNameMissingInVCenter) != null) {
                defn.setInPartialObject(target, cNameMissingInVCenter, data.missingInVCenter);
            }

            if (defn.getAttrDefn(cNameCreateTime) != null) {
                defn.setInPartialObject(target, cNameCreateTime, data.createTime);
            }

            if (defn.getAttrDefn(cNameCloneErrorMessage) != null) {
                defn.setInPartialObject(target, cNameCloneErrorMessage, data.cloneErrorMessage);
            }

            if (defn.getAttrDefn(cNameCloneErrorTime) != null) {
                defn.setInPartialObject(target, cNameCloneErrorTime, data.cloneErrorTime);
            }

            if (defn.getAttrDefn(cNameBaseImagePath) != null) {
                defn.setInPartialObject(target, cNameBaseImagePath, data.baseImagePath);
            }

            if (defn.getAttrDefn(cNameBaseImageSnapshotPath) != null) {
                defn.setInPartialObject(target, cNameBaseImageSnapshotPath, data.baseImageSnapshotPath);
            }

            if (defn.getAttrDefn(cNamePendingBaseImagePath) != null) {
                defn.setInPartialObject(target, cNamePendingBaseImagePath, data.pendingBaseImagePath);
            }

            if (defn.getAttrDefn(cNamePendingBaseImageSnapshotPath) != null) {
                defn.setInPartialObject(target, cNamePendingBaseImageSnapshotPath, data.pendingBaseImageSnapshotPath);
            }

            if (defn.getAttrDefn(cNameImageManagementStreamName) != null) {
                defn.setInPartialObject(target, cNameImageManagementStreamName, data.imageManagementStreamName);
            }

            if (defn.getAttrDefn(cNameImageManagementTagName) != null) {
                defn.setInPartialObject(target, cNameImageManagementTagName, data.imageManagementTagName);
            }

            if (defn.getAttrDefn(cNamePendingImageManagementStreamName) != null) {
                defn.setInPartialObject(target, cNamePendingImageManagementStreamName, data.pendingImageManagementStreamName);
            }

            if (defn.getAttrDefn(cNamePendingImageManagementTagName) != null) {
                defn.setInPartialObject(target, cNamePendingImageManagementTagName, data.pendingImageManagementTagName);
            }

            if (defn.getAttrDefn(cNameNetworkLabels) != null) {
                defn.setInPartialObject(target, cNameNetworkLabels, getNetworkLabels(data));
            }

        }
    }
}
