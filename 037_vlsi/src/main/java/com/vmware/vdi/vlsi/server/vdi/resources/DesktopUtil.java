package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Nested helpers that set, validate, read, write and diff the members of desktop data objects.
 */
public interface DesktopUtil {

    /**
     * This is a class that provides functionality for dealing with the DesktopBase object.
     */
    public static class DesktopBaseUtil implements ServerUtil<Desktop.DesktopBase> {

        /**
         * Every member name below is built from this prefix once, in the constructor, so
         * setMember, write, diff and the faults all use the same qualified names.
         */
        private final String prefix;
        private final String cNameName;
        private final String cNameDisplayName;
        private final String cNameAccessGroup;
        private final String cNameDescription;

        /**
         * This constructor will not use a prefix to compute member names.
         */
        public DesktopBaseUtil() {
            this(null);
        }

        /**
         * This constructor will prepend the given prefix (with a "." separator) to the member names.
         */
        public DesktopBaseUtil(String prefix) {
            // A null prefix gives bare names such as "name". A prefix of "desktop" gives
            // "desktop.name". An empty string is not treated like null and gives ".name".
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }
            cNameName = this.prefix + "name";
            cNameDisplayName = this.prefix + "displayName";
            cNameAccessGroup = this.prefix + "accessGroup";
            cNameDescription = this.prefix + "description";
        }

        public String getPrefix() {
            return prefix;
        }

        /**
         * Name is required: null is rejected here, while displayName and description accept null
         * to clear the member.
         */
        public void setName(Desktop.DesktopBase object, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameName, "A null value is invalid.");
            } else if (value instanceof String) {
                object.name = (String) value;
            } else {
                throw FaultUtil.createInvalidType(cNameName, String.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setDisplayName(Desktop.DesktopBase object, Object value) {
            if (value == null) {
                object.displayName = null;
            } else if (value instanceof String) {
                object.displayName = (String) value;
            } else {
                throw FaultUtil.createInvalidType(cNameDisplayName, String.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * The access group is required, so null is rejected as it is for name.
         */
        public void setAccessGroup(Desktop.DesktopBase object, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameAccessGroup, "A null value is invalid.");
            } else if (value instanceof AccessGroupId) {
                object.accessGroup = (AccessGroupId) value;
            } else {
                throw FaultUtil.createInvalidType(cNameAccessGroup, AccessGroupId.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setDescription(Desktop.DesktopBase object, Object value) {
            if (value == null) {
                object.description = null;
            } else if (value instanceof String) {
                object.description = (String) value;
            } else {
                throw FaultUtil.createInvalidType(cNameDescription, String.class,
                        "Invalid argument type for this member.");
            }
        }


        /**
         * Sets the value of a single member.
         *
         * @param object         to set member value on
         * @param memberName     to set value for
         * @param value          to set for the member
         * @param throwOnFailure whether read-only and unknown members are rejected
         */
        public void setMember(Desktop.DesktopBase object, String memberName, Object value, boolean throwOnFailure) {
            // Looking up the member name with equals below would fail on null, so null is turned
            // into an invalid-argument fault named "null" instead.
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            // When throwOnFailure is true the caller is applying client changes, so name is
            // read-only and any attempt to set it is rejected. Only the lenient path used by read
            // may assign name.
            if (memberName.equals(cNameName)) {
                if (throwOnFailure) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                } else {
                    setName(object, value);
                }
            } else if (memberName.equals(cNameDisplayName)) {
                setDisplayName(object, value);
            } else if (memberName.equals(cNameAccessGroup)) {
                setAccessGroup(object, value);
            } else if (memberName.equals(cNameDescription)) {
                setDescription(object, value);
            } else {
                if (throwOnFailure) {
                    throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
                }
            }

        }

        /**
         * Each entry is applied in map iteration order with strict checks, and validation runs
         * only after all of them. A fault on one entry leaves the earlier entries already set on
         * the object. An empty map changes nothing but still validates the existing values.
         */
        public void update(Desktop.DesktopBase object, Map<String, Object> values) {
            // Iterate over values and set them on the object
            for (Map.Entry<String, Object> e : values.entrySet()) {
                setMember(object, e.getKey(), e.getValue(), true);
            }
            validate(object);
        }


        public Class<Desktop.DesktopBase> getDataObjectClass() {
            return Desktop.DesktopBase.class;
        }


        public Desktop.DesktopBase create() {
            Desktop.DesktopBase object = new Desktop.DesktopBase();
            return object;
        }


        /**
         * The entity definition hands back untyped entries, so the double cast is needed to
         * iterate them as map entries. The lenient mode lets stored values set the read-only name
         * and ignores unknown attributes.
         */
        public void read(Desktop.DesktopBase object, DALEntityDefinition entityDefn,
                DALObjectStore.DALPartialObject pobj) {
            // Iterate over values and set them on the object
            for (Map.Entry e : (Set<Map.Entry>) (Set) entityDefn.entrySet(pobj)) {
                setMember(object, (String) e.getKey(), e.getValue(), false);
            }
        }

        /**
         * Only members that the entity definition declares are written. A definition without, say,
         * the description attribute leaves that member out of the target rather than failing. Null
         * values are passed through as they are.
         */
        public void write(Desktop.DesktopBase object, DALEntityDefinition definition,
                DALObjectStore.DALPartialObject target) {
            if (definition.getAttrDefn(cNameName) != null) {
                definition.setInPartialObject(target, cNameName, object.name);
            }
            if (definition.getAttrDefn(cNameDisplayName) != null) {
                definition.setInPartialObject(target, cNameDisplayName, object.displayName);
            }
            if (definition.getAttrDefn(cNameAccessGroup) != null) {
                definition.setInPartialObject(target, cNameAccessGroup, object.accessGroup);
            }
            if (definition.getAttrDefn(cNameDescription) != null) {
                definition.setInPartialObject(target, cNameDescription, object.description);
            }
        }

        /**
         * Checks that a query value has the member's type and returns it unchanged. A null value
         * passes every cast and is returned as null. Unknown and null member names are rejected,
         * unlike the lenient setMember path.
         */
        public Object checkForQuery(String memberName, Object value) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (memberName.equals(cNameName)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameDisplayName)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameAccessGroup)) {
                try {
                    return (AccessGroupId) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, AccessGroupId.class, "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameDescription)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class, "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * Reports the declared Java type of a member for callers that convert values before
         * setting or querying them.
         */
        public Class<?> getClass(String memberName) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (memberName.equals(cNameName)) {
                // type is a string, so return string
                return String.class;
            } else if (memberName.equals(cNameDisplayName)) {
                // type is a string, so return string
                return String.class;
            } else if (memberName.equals(cNameAccessGroup)) {
                return AccessGroupId.class;
            } else if (memberName.equals(cNameDescription)) {
                // type is a string, so return string
                return String.class;
            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * Name must be 1 to 64 letters, digits, underscores or hyphens. For example, "pool_01"
         * passes, but "pool 01" with a space fails, and so does any name of 65 characters.
         */
        public void validate(Desktop.DesktopBase object) {
            // Validate name's value
            if (!Pattern.matches("[a-zA-Z0-9_-]{1,64}", object.name)) {
                throw FaultUtil.createInvalidArgument(cNameName, "Invalid value for member");
            }

            // Validate display_name's value
            if ((object.displayName != null) && (!"".equals(object.displayName)) && (!Pattern.matches(".{1,256}", object.displayName))) {
                throw FaultUtil.createInvalidArgument(cNameDisplayName, "Invalid value for member");
            }

            // Validate description's value
            if ((object.description != null) && (!"".equals(object.description)) && (!Pattern.matches("(?s).{1,1024}", object.description))) {
                throw FaultUtil.createInvalidArgument(cNameDescription, "Invalid value for member");
            }

        }


        /**
         * A null left or right is treated as an object whose members are all null. Each member
         * that differs produces one MODIFY entry, in the fixed order name, displayName,
         * accessGroup, description. Equal objects produce an empty list.
         */
        public List<ChangeDescription> diff(Desktop.DesktopBase left, Desktop.DesktopBase right) {
            List<ChangeDescription> changes = new ArrayList<>();

            String name = left == null ? null : left.name;
            String name2 = right == null ? null : right.name;
            if (!DiffUtil.equals(name, name2)) {
                changes.add(new ChangeDescription(cNameName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(name), DiffUtil.objectToString(name2)));
            }

            String displayName = left == null ? null : left.displayName;
            String displayName2 = right == null ? null : right.displayName;
            if (!DiffUtil.equals(displayName, displayName2)) {
                changes.add(new ChangeDescription(cNameDisplayName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(displayName), DiffUtil.objectToString(displayName2)));
            }

            AccessGroupId accessGroup = left == null ? null : left.accessGroup;
            AccessGroupId accessGroup2 = right == null ? null : right.accessGroup;
            if (!DiffUtil.equals(accessGroup, accessGroup2)) {
                changes.add(new ChangeDescription(cNameAccessGroup, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(accessGroup), DiffUtil.objectToString(accessGroup2)));
            }

            String description = left == null ? null : left.description;
            String description2 = right == null ? null : right.description;
            if (!DiffUtil.equals(description, description2)) {
                changes.add(new ChangeDescription(cNameDescription, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(description), DiffUtil.objectToString(description2)));
            }

            return changes;
        }

    }
    /**
     * This is a class that provides functionality for dealing with the LogoffSettings object.
     */
    public static class LogoffSettingsUtil implements ServerUtil<Desktop.LogoffSettings> {

        /**
         * Same prefix scheme as DesktopBaseUtil: each qualified member name is computed once in
         * the constructor.
         */
        private final String prefix;
        private final String cNamePowerPolicy;
        private final String cNameAutomaticLogoffPolicy;
        private final String cNameAutomaticLogoffMinutes;
        private final String cNameAllowUsersToResetMachines;
        private final String cNameAllowMultipleSessionsPerUser;
        private final String cNameDeleteOrRefreshMachineAfterLogoff;
        private final String cNameRefreshOsDiskAfterLogoff;
        private final String cNameRefreshPeriodDaysForReplicaOsDisk;
        private final String cNameRefreshThresholdPercentageForReplicaOsDisk;
        private final String cNameEmptySessionTimeoutPolicy;
        private final String cNameEmptySessionTimeoutMinutes;
        private final String cNameLogoffAfterTimeout;
        private final String cNamePreLaunchSessionTimeoutPolicy;
        private final String cNamePreLaunchSessionTimeoutMinutes;
        private final String cNameSessionTimeoutPolicy;
        private final String cNameUsedVMPolicy;

        // ********************** Defaults **********************

        /**
         * Default values for logoff settings.
         */
        public static final String DEFAULT_POWER_POLICY = "TAKE_NO_POWER_ACTION";
        /**
         * These defaults are plain constants here. The setters below do not apply them, so a
         * cleared optional member stays null.
         */
        public static final String DEFAULT_AUTOMATIC_LOGOFF_POLICY = "NEVER";
        public static final int DEFAULT_AUTOMATIC_LOGOFF_MINUTES = 120;
        public static final boolean DEFAULT_ALLOW_USERS_TO_RESET_MACHINES = false;
        public static final boolean DEFAULT_ALLOW_MULTIPLE_SESSIONS_PER_USER = false;
        public static final String DEFAULT_DELETE_OR_REFRESH_MACHINE_AFTER_LOGOFF = "NEVER";
        public static final String DEFAULT_REFRESH_OS_DISK_AFTER_LOGOFF = "NEVER";
        public static final String DEFAULT_EMPTY_SESSION_TIMEOUT_POLICY = "AFTER";
        public static final int DEFAULT_EMPTY_SESSION_TIMEOUT_MINUTES = 1;
        public static final boolean DEFAULT_LOGOFF_AFTER_TIMEOUT = false;
        public static final String DEFAULT_PRE_LAUNCH_SESSION_TIMEOUT_POLICY = "AFTER";
        public static final int DEFAULT_PRE_LAUNCH_SESSION_TIMEOUT_MINUTES = 10;
        public static final String DEFAULT_SESSION_TIMEOUT_POLICY = "DEFAULT";
        public static final String DEFAULT_USED_VM_POLICY = "BLOCK_ACCESS";

        /**
         * This constructor will not use a prefix to compute member names.
         */
        public LogoffSettingsUtil() {
            this(null);
        }

        /**
         * This constructor will prepend the given prefix (with a "." separator) to the member names.
         */
        public LogoffSettingsUtil(String prefix) {
            // A null prefix gives bare member names. Any other prefix, even an empty one, is
            // followed by a "." separator.
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }

            cNamePowerPolicy = this.prefix + "powerPolicy";
            cNameAutomaticLogoffPolicy = this.prefix + "automaticLogoffPolicy";
            cNameAutomaticLogoffMinutes = this.prefix + "automaticLogoffMinutes";
            cNameAllowUsersToResetMachines = this.prefix + "allowUsersToResetMachines";
            cNameAllowMultipleSessionsPerUser = this.prefix + "allowMultipleSessionsPerUser";
            cNameDeleteOrRefreshMachineAfterLogoff = this.prefix + "deleteOrRefreshMachineAfterLogoff";
            cNameRefreshOsDiskAfterLogoff = this.prefix + "refreshOsDiskAfterLogoff";
            cNameRefreshPeriodDaysForReplicaOsDisk = this.prefix + "refreshPeriodDaysForReplicaOsDisk";
            cNameRefreshThresholdPercentageForReplicaOsDisk = this.prefix + "refreshThresholdPercentageForReplicaOsDisk";
            cNameEmptySessionTimeoutPolicy = this.prefix + "emptySessionTimeoutPolicy";
            cNameEmptySessionTimeoutMinutes = this.prefix + "emptySessionTimeoutMinutes";
            cNameLogoffAfterTimeout = this.prefix + "logoffAfterTimeout";
            cNamePreLaunchSessionTimeoutPolicy = this.prefix + "preLaunchSessionTimeoutPolicy";
            cNamePreLaunchSessionTimeoutMinutes = this.prefix + "preLaunchSessionTimeoutMinutes";
            cNameSessionTimeoutPolicy = this.prefix + "sessionTimeoutPolicy";
            cNameUsedVMPolicy = this.prefix + "usedVMPolicy";
        }

        public String getPrefix() {
            return prefix;
        }

        /**
         * Power policy, automatic logoff policy, both allow flags and both after-logoff policies
         * are required: their setters reject null. All other logoff members accept null to clear
         * the value.
         */
        public void setPowerPolicy(Desktop.LogoffSettings object, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNamePowerPolicy, "A null value is invalid.");
            } else if (value instanceof String) {
                object.powerPolicy = (String) value;
            } else {
                throw FaultUtil.createInvalidType(cNamePowerPolicy, String.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setAutomaticLogoffPolicy(Desktop.LogoffSettings object, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameAutomaticLogoffPolicy, "A null value is invalid.");
            } else if (value instanceof String) {
                object.automaticLogoffPolicy = (String) value;
            } else {
                throw FaultUtil.createInvalidType(cNameAutomaticLogoffPolicy, String.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * Only an Integer is accepted. Long, Short or numeric strings are rejected with an
         * invalid-type fault rather than converted.
         */
        public void setAutomaticLogoffMinutes(Desktop.LogoffSettings object, Object value) {
            if (value == null) {
                object.automaticLogoffMinutes = null;
            } else if (value instanceof Integer) {
                object.automaticLogoffMinutes = (Integer) value;
            } else {
                throw FaultUtil.createInvalidType(cNameAutomaticLogoffMinutes, Integer.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * Only a Boolean instance is accepted. A string such as "true" is rejected rather than
         * parsed.
         */
        public void setAllowUsersToResetMachines(Desktop.LogoffSettings object, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameAllowUsersToResetMachines, "A null value is invalid.");
            } else if (value instanceof Boolean) {
                object.allowUsersToResetMachines = (Boolean) value;
            } else {
                throw FaultUtil.createInvalidType(cNameAllowUsersToResetMachines, Boolean.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setAllowMultipleSessionsPerUser(Desktop.LogoffSettings object, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameAllowMultipleSessionsPerUser, "A null value is invalid.");
            } else if (value instanceof Boolean) {
                object.allowMultipleSessionsPerUser = (Boolean) value;
            } else {
                throw FaultUtil.createInvalidType(cNameAllowMultipleSessionsPerUser, Boolean.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setDeleteOrRefreshMachineAfterLogoff(Desktop.LogoffSettings object, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameDeleteOrRefreshMachineAfterLogoff, "A null value is invalid.");
            } else if (value instanceof String) {
                object.deleteOrRefreshMachineAfterLogoff = (String) value;
            } else {
                throw FaultUtil.createInvalidType(cNameDeleteOrRefreshMachineAfterLogoff, String.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setRefreshOsDiskAfterLogoff(Desktop.LogoffSettings object, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameRefreshOsDiskAfterLogoff, "A null value is invalid.");
            } else if (value instanceof String) {
                object.refreshOsDiskAfterLogoff = (String) value;
            } else {
                throw FaultUtil.createInvalidType(cNameRefreshOsDiskAfterLogoff, String.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * No range is checked here for the refresh period or the threshold percentage. Any
         * Integer, including zero or a negative number, is stored as given.
         */
        public void setRefreshPeriodDaysForReplicaOsDisk(Desktop.LogoffSettings object, Object value) {
            if (value == null) {
                object.refreshPeriodDaysForReplicaOsDisk = null;
            } else if (value instanceof Integer) {
                object.refreshPeriodDaysForReplicaOsDisk = (Integer) value;
            } else {
                throw FaultUtil.createInvalidType(cNameRefreshPeriodDaysForReplicaOsDisk, Integer.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setRefreshThresholdPercentageForReplicaOsDisk(Desktop.LogoffSettings object, Object value) {
            if (value == null) {
                object.refreshThresholdPercentageForReplicaOsDisk = null;
            } else if (value instanceof Integer) {
                object.refreshThresholdPercentageForReplicaOsDisk = (Integer) value;
            } else {
                throw FaultUtil.createInvalidType(cNameRefreshThresholdPercentageForReplicaOsDisk, Integer.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * Optional. A null clears the policy instead of raising a fault, unlike the power and
         * logoff policies.
         */
        public void setEmptySessionTimeoutPolicy(Desktop.LogoffSettings object, Object value) {
            if (value == null) {
                object.emptySessionTimeoutPolicy = null;
            } else if (value instanceof String) {
                object.emptySessionTimeoutPolicy = (String) value;
            } else {
                throw FaultUtil.createInvalidType(cNameEmptySessionTimeoutPolicy, String.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setEmptySessionTimeoutMinutes(Desktop.LogoffSettings object, Object value) {
            if (value == null) {
                object.emptySessionTimeoutMinutes = null;
            } else if (value instanceof Integer) {
                object.emptySessionTimeoutMinutes = (Integer) value;
            } else {
                throw FaultUtil.createInvalidType(cNameEmptySessionTimeoutMinutes, Integer.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * Optional Boolean. Null clears the member rather than setting it to false.
         */
        public void setLogoffAfterTimeout(Desktop.LogoffSettings object, Object value) {
            if (value == null) {
                object.logoffAfterTimeout = null;
            } else if (value instanceof Boolean) {
                object.logoffAfterTimeout = (Boolean) value;
            } else {
                throw FaultUtil.createInvalidType(cNameLogoffAfterTimeout, Boolean.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setPreLaunchSessionTimeoutPolicy(Desktop.LogoffSettings object, Object value) {
            if (value == null) {
                object.preLaunchSessionTimeoutPolicy = null;
            } else if (value instanceof String) {
                object.preLaunchSessionTimeoutPolicy = (String) value;
            } else {
                throw FaultUtil.createInvalidType(cNamePreLaunchSessionTimeoutPolicy, String.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * The minute counts are stored without any bounds check. Zero and negative Integers are
         * accepted as they are.
         */
        public void setPreLaunchSessionTimeoutMinutes(Desktop.LogoffSettings object, Object value) {
            if (value == null) {
                object.preLaunchSessionTimeoutMinutes = null;
            } else if (value instanceof Integer) {
                object.preLaunchSessionTimeoutMinutes = (Integer) value;
            } else {
                throw FaultUtil.createInvalidType(cNamePreLaunchSessionTimeoutMinutes, Integer.class,
                        "Invalid argument type for this member.");
            }
        }

        public void setSessionTimeoutPolicy(Desktop.LogoffSettings object, Object value) {
            if (value == null) {
                object.sessionTimeoutPolicy = null;
            } else if (value instanceof String) {
                object.sessionTimeoutPolicy = (String) value;
            } else {
                throw FaultUtil.createInvalidType(cNameSessionTimeoutPolicy, String.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * Optional. Null clears the member; a non-String value raises an invalid-type fault.
         */
        public void setUsedVMPolicy(Desktop.LogoffSettings object, Object value) {
            if (value == null) {
                object.usedVMPolicy = null;
            } else if (value instanceof String) {
                object.usedVMPolicy = (String) value;
            } else {
                throw FaultUtil.createInvalidType(cNameUsedVMPolicy, String.class,
                        "Invalid argument type for this member.");
            }
        }


    }
}
