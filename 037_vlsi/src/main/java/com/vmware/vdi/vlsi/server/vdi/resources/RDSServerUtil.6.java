package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.resources.RDSServer;
import com.vmware.vdi.vlsi.constants.vdi.resources.FarmConstants;
import com.vmware.vdi.vlsi.constants.vdi.resources.MachineConstants;
import com.vmware.vdi.vlsi.constants.vdi.resources.RDSServerConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The RDSServer.
 */
public interface RDSServerUtil {

    /**
     * Maintenance data.
     */
    public class RDSServerMaintenanceDataUtil implements ServerUtil<RDSServer.RDSServerMaintenanceData> {
        private final String cNameOperation;
        private final String cNameOperationState;
        private final String cNameLogOffSetting;
        private final String cNameBaseImagePath;
        private final String cNameBaseImageSnapshotPath;
        private final String cNamePendingBaseImagePath;
        private final String cNamePendingBaseImageSnapshotPath;
        private final String cNameImageManagementStreamName;
        private final String cNameImageManagementTagName;
        private final String cNamePendingImageManagementStreamName;
        private final String cNamePendingImageManagementTagName;

        /**
         * Validates the argument for querying on a particular member of this
         * data type.
         *
         * @param name
         *            Name of the member.
         * @param queryArg
         *            The argument.
         * @return The casted queryArg.
         */
        public Object checkForQuery(String name, Object queryArg) {
            // The member names below are instance fields. A lookup matches only the exact string
            // held by this instance.
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (name.equals(cNameOperation)) {
                try {
                    // A null query argument passes the cast and is returned as null. Only a
                    // non-String value takes the fault path.
                    return (String)queryArg;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameOperationState)) {
                try {
                    return (String)queryArg;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameLogOffSetting)) {
                try {
                    return (String)queryArg;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameBaseImagePath)) {
                try {
                    return (String)queryArg;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameBaseImageSnapshotPath)) {
                try {
                    return (String)queryArg;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
                }
            } else if (name.equals(cNamePendingBaseImagePath)) {
                try {
                    return (String)queryArg;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
                }
            } else if (name.equals(cNamePendingBaseImageSnapshotPath)) {
                try {
                    return (String)queryArg;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameImageManagementStreamName)) {
                try {
                    return (String)queryArg;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameImageManagementTagName)) {
                try {
                    return (String)queryArg;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
                }
            } else if (name.equals(cNamePendingImageManagementStreamName)) {
                try {
                    return (String)queryArg;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
                }
            } else if (name.equals(cNamePendingImageManagementTagName)) {
                try {
                    return (String)queryArg;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
                }
            } else {
                // Names not listed above, including ones that differ only in case, are rejected.
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * Every known maintenance member is a String. A name that does not match throws instead of
         * returning null.
         */
        public Class<?> getClass(String name) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (name.equals(cNameOperation)) {
                return String.class;
            } else if (name.equals(cNameOperationState)) {
                return String.class;
            } else if (name.equals(cNameLogOffSetting)) {
                return String.class;
            } else if (name.equals(cNameBaseImagePath)) {
                return String.class;
            } else if (name.equals(cNameBaseImageSnapshotPath)) {
                return String.class;
            } else if (name.equals(cNamePendingBaseImagePath)) {
                return String.class;
            } else if (name.equals(cNamePendingBaseImageSnapshotPath)) {
                return String.class;
            } else if (name.equals(cNameImageManagementStreamName)) {
                return String.class;
            } else if (name.equals(cNameImageManagementTagName)) {
                return String.class;
            } else if (name.equals(cNamePendingImageManagementStreamName)) {
                return String.class;
            } else if (name.equals(cNamePendingImageManagementTagName)) {
                return String.class;
            } else {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * Only operation, operationState and logOffSetting are checked against their constant
         * sets, and null or an empty string is allowed for each. The path and image-management
         * name members are not checked at all.
         */
        public void validate(RDSServer.RDSServerMaintenanceData data) {
            if (data.operation != null && !"".equals(data.operation) && !MachineConstants.MachineOperation.contains(data.operation)) {
                throw FaultUtil.createInvalidArgument(cNameOperation, "Invalid value for member");
            }
            if (data.operationState != null && !"".equals(data.operationState) && !MachineConstants.MachineOperationState.contains(data.operationState)) {
                throw FaultUtil.createInvalidArgument(cNameOperationState, "Invalid value for member");
            }
            if (data.logOffSetting != null && !"".equals(data.logOffSetting) && !FarmConstants.OperationLogoffPolicy.contains(data.logOffSetting)) {
                throw FaultUtil.createInvalidArgument(cNameLogOffSetting, "Invalid value for member");
            }
        }

        /**
         * Null arguments are read as all-null data. Every difference is reported as a MODIFY with
         * both old and new values rendered by DiffUtil, in the order the members are declared.
         */
        public List<ChangeDescription> diff(final RDSServer.RDSServerMaintenanceData data, final RDSServer.RDSServerMaintenanceData data2) {
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
            {
                String lhs = data == null ? null : data.operation;
                String rhs = data2 == null ? null : data2.operation;
                if (!DiffUtil.equals(lhs, rhs)) {
                    changes.add(new ChangeDescription(cNameOperation, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhs), DiffUtil.objectToString(rhs)));
                }
            }
            {
                String lhs = data == null ? null : data.operationState;
                String rhs = data2 == null ? null : data2.operationState;
                if (!DiffUtil.equals(lhs, rhs)) {
                    changes.add(new ChangeDescription(cNameOperationState, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhs), DiffUtil.objectToString(rhs)));
                }
            }
            {
                String lhs = data == null ? null : data.logOffSetting;
                String rhs = data2 == null ? null : data2.logOffSetting;
                if (!DiffUtil.equals(lhs, rhs)) {
                    changes.add(new ChangeDescription(cNameLogOffSetting, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhs), DiffUtil.objectToString(rhs)));
                }
            }
            {
                String lhs = data == null ? null : data.baseImagePath;
                String rhs = data2 == null ? null : data2.baseImagePath;
                if (!DiffUtil.equals(lhs, rhs)) {
                    changes.add(new ChangeDescription(cNameBaseImagePath, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhs), DiffUtil.objectToString(rhs)));
                }
            }
            {
                String lhs = data == null ? null : data.baseImageSnapshotPath;
                String rhs = data2 == null ? null : data2.baseImageSnapshotPath;
                if (!DiffUtil.equals(lhs, rhs)) {
                    changes.add(new ChangeDescription(cNameBaseImageSnapshotPath, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhs), DiffUtil.objectToString(rhs)));
                }
            }
            {
                String lhs = data == null ? null : data.pendingBaseImagePath;
                String rhs = data2 == null ? null : data2.pendingBaseImagePath;
                if (!DiffUtil.equals(lhs, rhs)) {
                    changes.add(new ChangeDescription(cNamePendingBaseImagePath, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhs), DiffUtil.objectToString(rhs)));
                }
            }
            {
                String lhs = data == null ? null : data.pendingBaseImageSnapshotPath;
                String rhs = data2 == null ? null : data2.pendingBaseImageSnapshotPath;
                if (!DiffUtil.equals(lhs, rhs)) {
                    changes.add(new ChangeDescription(cNamePendingBaseImageSnapshotPath, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhs), DiffUtil.objectToString(rhs)));
                }
            }
            {
                String lhs = data == null ? null : data.imageManagementStreamName;
                String rhs = data2 == null ? null : data2.imageManagementStreamName;
                if (!DiffUtil.equals(lhs, rhs)) {
                    changes.add(new ChangeDescription(cNameImageManagementStreamName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhs), DiffUtil.objectToString(rhs)));
                }
            }
            {
                String lhs = data == null ? null : data.imageManagementTagName;
                String rhs = data2 == null ? null : data2.imageManagementTagName;
                if (!DiffUtil.equals(lhs, rhs)) {
                    changes.add(new ChangeDescription(cNameImageManagementTagName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhs), DiffUtil.objectToString(rhs)));
                }
            }
            {
                String lhs = data == null ? null : data.pendingImageManagementStreamName;
                String rhs = data2 == null ? null : data2.pendingImageManagementStreamName;
                if (!DiffUtil.equals(lhs, rhs)) {
                    changes.add(new ChangeDescription(cNamePendingImageManagementStreamName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhs), DiffUtil.objectToString(rhs)));
                }
            }
            {
                String lhs = data == null ? null : data.pendingImageManagementTagName;
                String rhs = data2 == null ? null : data2.pendingImageManagementTagName;
                if (!DiffUtil.equals(lhs, rhs)) {
                    changes.add(new ChangeDescription(cNamePendingImageManagementTagName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhs), DiffUtil.objectToString(rhs)));
                }
            }
            // The list is newly built on each call, so the caller may modify it.
            return changes;
        }
    }

    /**
     * Runtime data.
     */
    public class RDSServerRuntimeDataUtil implements ServerUtil<RDSServer.RDSServerRuntimeData> {
        private final String prefix;
        private final String cNameStatus;
        private final String cNameSessionCount;
        private final String cNameLoadPreference;
        private final String cNameLoadIndex;

        public RDSServerRuntimeDataUtil() {
            this(null);
        }

        /**
         * A null prefix leaves member names bare. Any other prefix is joined with a dot. For
         * example, the prefix "runtime" gives "runtime.status" and "runtime.loadIndex". An
         * empty-string prefix is not treated like null and gives names that start with a dot.
         */
        public RDSServerRuntimeDataUtil(String prefix) {
            if (prefix == null) {
                // Member names are fixed here, so the same instance must be used for setMember,
                // write and diff. Otherwise names will not match the keys of the entity
                // definition.
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }
            this.cNameStatus = this.prefix + "status";
            this.cNameSessionCount = this.prefix + "sessionCount";
            this.cNameLoadPreference = this.prefix + "loadPreference";
            this.cNameLoadIndex = this.prefix + "loadIndex";
        }

        public String getPrefix() {
            return this.prefix;
        }

        /**
         * A null value clears the member. A value of another type raises an invalid-type fault
         * named after the prefixed member, not a ClassCastException.
         */
        public void setStatus(RDSServer.RDSServerRuntimeData data, Object value) {
            if (value == null) {
                data.status = null;
            } else if (value instanceof String) {
                data.status = (String)value;
            } else {
                throw FaultUtil.createInvalidType(this.cNameStatus, String.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Only a boxed Long is accepted. An Integer holding the same count is rejected, so callers
         * must widen the value first.
         */
        public void setSessionCount(RDSServer.RDSServerRuntimeData data, Object value) {
            if (value == null) {
                data.sessionCount = null;
            } else if (value instanceof Long) {
                data.sessionCount = (Long)value;
            } else {
                throw FaultUtil.createInvalidType(this.cNameSessionCount, Long.class, "Invalid argument type for this member.");
            }
        }

        public void setLoadPreference(RDSServer.RDSServerRuntimeData data, Object value) {
            if (value == null) {
                data.loadPreference = null;
            } else if (value instanceof String) {
                data.loadPreference = (String)value;
            } else {
                throw FaultUtil.createInvalidType(this.cNameLoadPreference, String.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Only a boxed Integer is accepted. A Long is rejected even when it would fit.
         */
        public void setLoadIndex(RDSServer.RDSServerRuntimeData data, Object value) {
            if (value == null) {
                data.loadIndex = null;
            } else if (value instanceof Integer) {
                data.loadIndex = (Integer)value;
            } else {
                throw FaultUtil.createInvalidType(this.cNameLoadIndex, Integer.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Set the value of a member. The member name can be prefixed with the
         * prefix for this object util class.
         *
         * @param data
         *            The state object to set.
         * @param name
         *            The member name.
         * @param value
         *            The member value.
         * @param rejectReadOnly
         *            If true, read-only members and unknown member names are
         *            rejected with an exception. Otherwise, read-only members
         *            are set and unknown names are ignored.
         * @throws Fault
         *             On null or invalid member, invalid type, read-only
         *             violation.
         */
        public void setMember(RDSServer.RDSServerRuntimeData data, String name, Object value, boolean rejectReadOnly) {
            // Read-only members are matched first. Depending on the flag, they are either rejected
            // or assigned through the typed setters. An unknown name falls through to the last
            // branch, which throws only when rejectReadOnly is set and otherwise does nothing.
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (name.equals(cNameStatus)) {
                if (rejectReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                } else {
                    setStatus(data, value);
                }
            } else if (name.equals(cNameSessionCount)) {
                if (rejectReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                } else {
                    setSessionCount(data, value);
                }
            } else if (name.equals(cNameLoadPreference)) {
                if (rejectReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                } else {
                    setLoadPreference(data, value);
                }
            } else if (name.equals(cNameLoadIndex)) {
                if (rejectReadOnly) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                } else {
                    setLoadIndex(data, value);
                }
            } else if (rejectReadOnly) {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * Update a state object based on a Map. The keys of the map may be
         * prefixed with the prefix for this util.
         *
         * @param data
         *            Data to update.
         * @param values
         *            The map where the keys are the members to be updated
         *            mapping to their new values.
         * @throws NullPointerException
         *             On null argument.
         * @throws Fault
         *             On any error.
         */
        public void update(final RDSServer.RDSServerRuntimeData data, final Map<String,Object> values) {
            // Every key is passed with rejectReadOnly set to true. All four runtime members count
            // as read-only, so any non-empty map makes this loop throw on its first known key. An
            // unknown key also throws. Only an empty map reaches validate() without a fault.
            for (Map.Entry<String,Object> entry : values.entrySet()) {
                setMember(data, entry.getKey(), entry.getValue(), true);
            }
            // Validation runs only after every entry has been applied. A map that sets an
            // out-of-range status or loadPreference may already have changed data before the fault
            // is raised, so a caller that needs all-or-nothing behaviour should apply the map to a
            // copy.
            validate(data);
        }

        public Class<RDSServer.RDSServerRuntimeData> getDataObjectClass() {
            return RDSServer.RDSServerRuntimeData.class;
        }

        /**
         * Fields start unset, and validate() accepts that state because null passes each check.
         */
        public RDSServer.RDSServerRuntimeData create() {
            RDSServer.RDSServerRuntimeData data = new RDSServer.RDSServerRuntimeData();
            return data;
        }

        @SuppressWarnings("unchecked")
        public void read(RDSServer.RDSServerRuntimeData data, DALEntityDefinition defn, DALObjectStore.DALPartialObject partialObject) {
            // Store attributes are applied with rejectReadOnly set to false. Read-only members can
            // therefore be loaded from storage, and attributes this util does not know are skipped
            // silently. A key that is not a String makes the cast throw ClassCastException, not a
            // Fault.
            for (Map.Entry<?,?> entry : (Set<Map.Entry<?,?>>)(Set<?>)defn.entrySet(partialObject)) {
                setMember(data, (String)entry.getKey(), entry.getValue(), false);
            }
        }

        /**
         * Each member is written only when the entity definition declares an attribute under the
         * prefixed name. A definition built for another prefix writes nothing, and no error is
         * raised. A null field is still passed through, so an existing stored value can be
         * cleared.
         */
        public void write(RDSServer.RDSServerRuntimeData data, DALEntityDefinition defn, DALObjectStore.DALPartialObject partialObject) {
            if (defn.getAttrDefn(cNameStatus) != null) {
                defn.setInPartialObject(partialObject, cNameStatus, data.status);
            }
            if (defn.getAttrDefn(cNameSessionCount) != null) {
                defn.setInPartialObject(partialObject, cNameSessionCount, data.sessionCount);
            }
            if (defn.getAttrDefn(cNameLoadPreference) != null) {
                defn.setInPartialObject(partialObject, cNameLoadPreference, data.loadPreference);
            }
            if (defn.getAttrDefn(cNameLoadIndex) != null) {
                defn.setInPartialObject(partialObject, cNameLoadIndex, data.loadIndex);
            }
        }

        /**
         * The cast passes null through unchanged, so a null query argument is accepted for every
         * known member. Only a non-null value of the wrong type raises an invalid-type fault.
         */
        public Object checkForQuery(String name, Object queryArg) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (name.equals(cNameStatus)) {
                try {
                    return (String)queryArg;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameSessionCount)) {
                try {
                    return (Long)queryArg;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, Long.class, "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameLoadPreference)) {
                try {
                    return (String)queryArg;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
                }
            } else if (name.equals(cNameLoadIndex)) {
                try {
                    return (Integer)queryArg;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(name, Integer.class, "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * The types returned here must stay in line with the casts in checkForQuery and the
         * instanceof checks in the setters. sessionCount is Long and loadIndex is Integer.
         */
        public Class<?> getClass(String name) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (name.equals(cNameStatus)) {
                return String.class;
            } else if (name.equals(cNameSessionCount)) {
                return Long.class;
            } else if (name.equals(cNameLoadPreference)) {
                return String.class;
            } else if (name.equals(cNameLoadIndex)) {
                return Integer.class;
            } else {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * Accepts null, an empty string or one of the listed status names, and rejects anything
         * else. The list is written inline here rather than checked against a constants set, so a
         * new status value must be added to this condition or update() will refuse it.
         */
        public void validate(RDSServer.RDSServerRuntimeData data) {
            if (data.status != null && !"".equals(data.status) && !"AGENT_CONFIG_ERROR".equals(data.status) && !"AGENT_DRAIN_MODE".equals(data.status) && !"AGENT_DRAIN_UNTIL_RESTART".equals(data.status) && !"AGENT_ERR_DISABLED".equals(data.status) && !"AGENT_ERR_DOMAIN_FAILURE".equals(data.status) && !"AGENT_ERR_INVALID_IP".equals(data.status) && !"AGENT_ERR_NEED_REBOOT".equals(data.status) && !"AGENT_ERR_PROTOCOL_FAILURE".equals(data.status) && !"AGENT_ERR_STARTUP_IN_PROGRESS".equals(data.status) && !"AGENT_UNREACHABLE".equals(data.status) && !"AVAILABLE".equals(data.status) && !"DISABLED".equals(data.status) && !"DISABLE_IN_PROGRESS".equals(data.status) && !"UNKNOWN".equals(data.status) && !"VALIDATING".equals(data.status) && !"PROVISIONING".equals(data.status) && !"CUSTOMIZING".equals(data.status) && !"WAIT_FOR_AGENT".equals(data.status) && !"DELETING".equals(data.status) && !"MAINTENANCE".equals(data.status) && !"PROVISIONED".equals(data.status) && !"ALREADY_USED".equals(data.status) && !"IN_PROGRESS".equals(data.status) && !"CONNECTED".equals(data.status) && !"DISCONNECTED".equals(data.status) && !"PROVISIONING_ERROR".equals(data.status) && !"ERROR".equals(data.status) && !"BLOCKED_AGENT_VERSION".equals(data.status)) {
                throw FaultUtil.createInvalidArgument(cNameStatus, "Invalid value for member");
            }
            // Null and the empty string count as unset and skip the constants check.
            if (data.loadPreference != null && !"".equals(data.loadPreference) && !RDSServerConstants.RDSServerLoadPreferenceValues.contains(data.loadPreference)) {
                throw FaultUtil.createInvalidArgument(cNameLoadPreference, "Invalid value for member");
            }
        }

        /**
         * Each argument may be null and is then treated as having every member null. Comparing
         * null with a filled object therefore reports every non-null member as a MODIFY. Changes
         * come out in a fixed member order, and an unchanged member adds nothing, so two equal
         * objects give an empty list.
         */
        public List<ChangeDescription> diff(final RDSServer.RDSServerRuntimeData data, final RDSServer.RDSServerRuntimeData data2) {
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
            {
                String lhs = data == null ? null : data.status;
                String rhs = data2 == null ? null : data2.status;
                if (!DiffUtil.equals(lhs, rhs)) {
                    changes.add(new ChangeDescription(cNameStatus, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhs), DiffUtil.objectToString(rhs)));
                }
            }
            {
                // sessionCount and loadIndex are compared as boxed values through DiffUtil, not
                // with ==. Distinct boxes holding the same number are then not reported as a
                // change, provided DiffUtil compares by value.
                Long lhs = data == null ? null : data.sessionCount;
                Long rhs = data2 == null ? null : data2.sessionCount;
                if (!DiffUtil.equals(lhs, rhs)) {
                    changes.add(new ChangeDescription(cNameSessionCount, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhs), DiffUtil.objectToString(rhs)));
                }
            }
            {
                String lhs = data == null ? null : data.loadPreference;
                String rhs = data2 == null ? null : data2.loadPreference;
                if (!DiffUtil.equals(lhs, rhs)) {
                    changes.add(new ChangeDescription(cNameLoadPreference, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhs), DiffUtil.objectToString(rhs)));
                }
            }
            {
                Integer lhs = data == null ? null : data.loadIndex;
                Integer rhs = data2 == null ? null : data2.loadIndex;
                if (!DiffUtil.equals(lhs, rhs)) {
                    changes.add(new ChangeDescription(cNameLoadIndex, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(lhs), DiffUtil.objectToString(rhs)));
                }
            }
            return changes;
        }
    }
}
