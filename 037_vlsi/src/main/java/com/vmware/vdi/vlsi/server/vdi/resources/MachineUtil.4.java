package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.VirtualCenterId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Machine;
import com.vmware.vdi.vlsi.constants.vdi.infrastructure.GlobalSettingsConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This interface groups the server utilities for the inner objects of Machine. Each one maps
 * member paths to typed fields for updating, reading and writing the database, query checks and
 * diffs.
 */
public interface MachineUtil {

    /**
     * Server utility for the inner object Machine.MessageSecurityData.
     *
     */
    class MessageSecurityDataUtil implements ServerUtil<Machine.MessageSecurityData> {

        private final String prefix;
        private final String cNameMessageSecurityMode;
        private final String cNameMessageSecurityEnhancedModeSupported;

        public MessageSecurityDataUtil() {
            this(null);
        }

        /**
         * The prefix becomes the dotted path of this inner object inside its parent, so every
         * member name built below is a full path. A prefix of "msg" gives
         * "msg.messageSecurityMode"; a null prefix leaves the bare member names. setMember, write,
         * checkForQuery and getClass match on these full paths only, so callers must pass keys
         * carrying the same prefix.
         */
        public MessageSecurityDataUtil(String prefix) {
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }
            this.cNameMessageSecurityMode = this.prefix + "messageSecurityMode";
            this.cNameMessageSecurityEnhancedModeSupported = this.prefix + "messageSecurityEnhancedModeSupported";
        }

        public String getPrefix() {
            return prefix;
        }

        /*
         * Set string messageSecurityMode type Data member
         *
         * @param data A read-write object
         * @param messageSecurityModeValue a new object value of Data member messageSecurityMode type
         */
        public void setMessageSecurityMode(Machine.MessageSecurityData data, Object messageSecurityModeValue) {
            if (messageSecurityModeValue == null) {
                throw FaultUtil.createInvalidArgument(cNameMessageSecurityMode,
                        "A null value is invalid.");
            }
            if (messageSecurityModeValue instanceof String) {
                data.messageSecurityMode = (String) messageSecurityModeValue;
            } else {
                throw FaultUtil.createInvalidType(cNameMessageSecurityMode, String.class,
                        "Invalid argument type for this member.");
            }
        }

        /*
         * Set boolean messageSecurityEnhancedModeSupported type Data member
         *
         * @param data A read-write object
         * @param messageSecurityEnhancedModeSupportedValue a new object value of Data member messageSecurityEnhancedModeSupported type
         */
        public void setMessageSecurityEnhancedModeSupported(Machine.MessageSecurityData data, Object messageSecurityEnhancedModeSupportedValue) {
            if (messageSecurityEnhancedModeSupportedValue == null) {
                throw FaultUtil.createInvalidArgument(cNameMessageSecurityEnhancedModeSupported,
                        "A null value is invalid.");
            }
            if (messageSecurityEnhancedModeSupportedValue instanceof Boolean) {
                data.messageSecurityEnhancedModeSupported = (Boolean) messageSecurityEnhancedModeSupportedValue;
            } else {
                throw FaultUtil.createInvalidType(cNameMessageSecurityEnhancedModeSupported, Boolean.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * Set a member of a MessageSecurityData object.
         *
         * @param data A read-write object
         * @param memberName The name of a MessageSecurityData member
         * @param value a new value, e.g., must be a String if the member type
         *        is String
         * @param allowReadOnly true when the value comes from user input: read-only
         *        members and unknown names are then rejected.
         */
        public void setMember(Machine.MessageSecurityData data, String memberName, Object value,
                boolean allowReadOnly) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            // When allowReadOnly is true the value comes from user input, and every known member
            // of this object is refused as read-only. Only the database read path, which passes
            // false, can set these members.
            if (memberName.equals(cNameMessageSecurityMode)) {
                if (allowReadOnly) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setMessageSecurityMode(data, value);
            } else if (memberName.equals(cNameMessageSecurityEnhancedModeSupported)) {
                if (allowReadOnly) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setMessageSecurityEnhancedModeSupported(data, value);
            } else if (allowReadOnly) {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        } // setMember

        /**
         * Update a MessageSecurityData object with a partial list of Object.
         *
         * @param data a read-write object
         * @param excludedPath a map of MessageSecurityData <memberpath, value> of the
         *        object, it must be valid and is from user input.
         */
        public void update(Machine.MessageSecurityData data, Map<String, Object> excludedPath) {
            // Each user-supplied key goes through setMember with allowReadOnly true. Because both
            // members here are read-only, any non-empty map fails on its first entry. An empty map
            // only runs validate on the object as it already is.
            for (Map.Entry<String, Object> e : excludedPath.entrySet()) {
                setMember(data, e.getKey(), e.getValue(), true);
            }
            // Validation runs after all entries are applied. A fault thrown part way through the
            // loop leaves data partly updated.
            validate(data);
        }
        /*
         * Get Java class of datatype Machine.MessageSecurityData
         *
         * @return Java class Machine.MessageSecurityData
         */
        public Class<Machine.MessageSecurityData> getDataObjectClass() {
            return Machine.MessageSecurityData.class;
        }

        /**
         * @return Returns a default instance of inner object of
         *         Machine.MessageSecurityData.
         */
        public Machine.MessageSecurityData create() {
            return new Machine.MessageSecurityData();
        }

        /**
         * Read a partial MessageSecurityData object from the database.
         *
         * @param data A read-write object, it should be initialized with create() method
         * @param innerObjDefn the object definition to read from
         * @param obj A partial object loaded from the database,
         *        it must be loaded with 'all-attr-types' option.
         */
        public void read(Machine.MessageSecurityData data, DALEntityDefinition innerObjDefn,
                DALObjectStore.DALPartialObject obj) {
            // read all attributes from the inner-object definition to data object
            for (Map.Entry e : (Set<Map.Entry>) (Set) innerObjDefn.entrySet(obj)) {
                // Passing false accepts the read-only members and skips unknown attribute names. A
                // null attribute value still throws in the typed setters.
                setMember(data, (String) e.getKey(), e.getValue(), false);
            }
        }

        /**
         * Write a partial object to the database.
         *
         * @param data A read-only MessageSecurityData object, either from user write request or system code path.
         * @param innerObjDefn the object definition to write
         * @param obj A partial object save to the database,
         *        it must be loaded with 'all-attr-types' option.
         */
        public void write(Machine.MessageSecurityData data, DALEntityDefinition innerObjDefn,
                DALObjectStore.DALPartialObject obj) {
            // write entire Object data to its inner-object definition
            if (innerObjDefn.getAttrDefn(cNameMessageSecurityMode) != null) {
                innerObjDefn.setInPartialObject(obj, cNameMessageSecurityMode, data.messageSecurityMode);
            }
            if (innerObjDefn.getAttrDefn(cNameMessageSecurityEnhancedModeSupported) != null) {
                innerObjDefn.setInPartialObject(obj, cNameMessageSecurityEnhancedModeSupported, data.messageSecurityEnhancedModeSupported);
            }
        }

        /**
         * Verify that a member name belongs to the list of MessageSecurityData
         *
         * @param memberName A member name of an object.
         * @param value The value to test.
         * @return The value as the same type of the member name.
         */
        public Object checkForQuery(String memberName, Object value) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (memberName.equals(cNameMessageSecurityMode)) {
                try {
                    // The cast is the type check. A value of another type is turned into an
                    // InvalidType fault, and a null value passes through unchanged.
                    return (String)value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameMessageSecurityEnhancedModeSupported)) {
                try {
                    // Casting to the primitive unboxes the value, and the result is boxed again as
                    // the Object return value. A Boolean passes; other types raise the InvalidType
                    // fault.
                    return (boolean)value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * @param memberName must be a member name of MessageSecurityData
         * @return the Object class associated with a member name of
         *         MessageSecurityData
         */
        public Class<?> getClass(String memberName) {
            // The returned class matches what the setters accept. The flag member reports
            // Boolean.class even though it is stored as a primitive.
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (memberName.equals(cNameMessageSecurityMode)) {
                return String.class;
            } else if (memberName.equals(cNameMessageSecurityEnhancedModeSupported)) {
                return Boolean.class;
            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * Perform MessageSecurityData object validation. Throws an exception
         * if the message security mode is not a known value.
         */
        public void validate(Machine.MessageSecurityData data) {
            // The mode must be one of the values known to
            // GlobalSettingsConstants.MessageSecurityMode. update() calls this after applying
            // changes, so an unknown stored mode makes any update fail, even an empty one.
            if (!GlobalSettingsConstants.MessageSecurityMode.contains(data.messageSecurityMode)) {
                throw FaultUtil.createInvalidArgument(cNameMessageSecurityMode, "Invalid value for member");
            }
        }

        /**
         * Compute the difference of MessageSecurityData.
         *
         * @param data The first MessageSecurityData, can be null.
         * @param otherData The second MessageSecurityData, can be null.
         * @return A list of changes made to transform data to otherData.
         */
        public List<ChangeDescription> diff(Machine.MessageSecurityData data,
                Machine.MessageSecurityData otherData) {
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
            String v1, v2;
            // A null object is treated as a null member value. A diff between null and an object
            // therefore reports every member as changed, still with change type MODIFY.
            v1 = (data == null ? null : data.messageSecurityMode);
            v2 = (otherData == null ? null : otherData.messageSecurityMode);
            if (!DiffUtil.equals(v1, v2)) {
                changes.add(new ChangeDescription(cNameMessageSecurityMode,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(v1),
                        DiffUtil.objectToString(v2)));
            }
            Boolean v1boolean;
            Boolean v2boolean;
            // The primitive is boxed so that a missing object can be shown as null. For example,
            // null against an object whose flag is false gives one change from null to false.
            v1boolean = data == null ? null : Boolean.valueOf(data.messageSecurityEnhancedModeSupported);
            v2boolean = otherData == null ? null : Boolean.valueOf(otherData.messageSecurityEnhancedModeSupported);
            if(!DiffUtil.equals(v1boolean, v2boolean)){
                changes.add(new ChangeDescription(cNameMessageSecurityEnhancedModeSupported,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(v1boolean),
                        DiffUtil.objectToString(v2boolean)));
            }
            // Changes are listed in member declaration order, and equal members produce no entry.
            return changes;
        }
    }

    /**
     * Server utility for the inner object Machine.VirtualDiskData.
     *
     */
    class VirtualDiskDataUtil implements ServerUtil<Machine.VirtualDiskData> {

        private final String prefix;
        private final String cNamePath;
        private final String cNameDatastorePath;
        private final String cNameCapacityMB;

        public VirtualDiskDataUtil() {
            this(null);
        }

        /**
         * Member names are built once here from the prefix. A prefix of "disk" yields "disk.path",
         * "disk.datastorePath" and "disk.capacityMB", and only those exact strings are accepted by
         * the methods below.
         */
        public VirtualDiskDataUtil(String prefix) {
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }
            this.cNamePath = this.prefix + "path";
            this.cNameDatastorePath = this.prefix + "datastorePath";
            this.cNameCapacityMB = this.prefix + "capacityMB";
        }

        public String getPrefix() {
            return prefix;
        }

        /*
         * Set String path type Data member
         *
         * @param data A read-write object
         * @param pathValue a new object value of Data member path type
         */
        public void setPath(Machine.VirtualDiskData data, Object pathValue) {
            if (pathValue == null) {
                throw FaultUtil.createInvalidArgument(cNamePath,
                        "A null value is invalid.");
            }
            if (pathValue instanceof String) {
                data.path = (String) pathValue;
            } else {
                throw FaultUtil.createInvalidType(cNamePath, String.class,
                        "Invalid argument type for this member.");
            }
        }

        /*
         * Set String datastorePath type Data member
         *
         * @param data A read-write object
         * @param datastorePathValue a new object value of Data member datastorePath type
         */
        public void setDatastorePath(Machine.VirtualDiskData data, Object datastorePathValue) {
            if (datastorePathValue == null) {
                throw FaultUtil.createInvalidArgument(cNameDatastorePath,
                        "A null value is invalid.");
            }
            if (datastorePathValue instanceof String) {
                data.datastorePath = (String) datastorePathValue;
            } else {
                throw FaultUtil.createInvalidType(cNameDatastorePath, String.class,
                        "Invalid argument type for this member.");
            }
        }

        /*
         * Set Long capacityMB type Data member
         *
         * @param data A read-write object
         * @param capacityMBTypeValue a new object value of Data member capacityMB type
         */
        public void setCapacityMB(Machine.VirtualDiskData data, Object capacityMBTypeValue) {
            if (capacityMBTypeValue == null) {
                throw FaultUtil.createInvalidArgument(cNameCapacityMB,
                        "A null value is invalid.");
            }
            if (capacityMBTypeValue instanceof Long) {
                data.capacityMB = (Long) capacityMBTypeValue;
            } else {
                throw FaultUtil.createInvalidType(cNameCapacityMB, Long.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * Set a member of a VirtualDiskData object.
         *
         * @param data A read-write object
         * @param memberName The name of a VirtualDiskData member
         * @param value a new value, e.g., must be a String if the member type
         *        is String
         * @param allowReadOnly true when the value comes from user input: read-only
         *        members and unknown names are then rejected.
         */
        public void setMember(Machine.VirtualDiskData data, String memberName, Object value,
                boolean allowReadOnly) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (memberName.equals(cNamePath)) {
                // Every member of VirtualDiskData is read-only to user input, so update() with any
                // non-empty map fails on its first key.
                if (allowReadOnly) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setPath(data, value);
            } else if (memberName.equals(cNameDatastorePath)) {
                if (allowReadOnly) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setDatastorePath(data, value);
            } else if (memberName.equals(cNameCapacityMB)) {
                if (allowReadOnly) {
                    throw FaultUtil.createInvalidArgument(memberName, "Cannot update read-only member.");
                }
                setCapacityMB(data, value);
            } else if (allowReadOnly) {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        } // setMember

        /**
         * Update a VirtualDiskData object with a partial list of Object.
         *
         * @param data a read-write object
         * @param excludedPath a map of VirtualDiskData <memberpath, value> of the
         *        object, it must be valid and is from user input.
         */
        public void update(Machine.VirtualDiskData data, Map<String, Object> excludedPath) {
            // Entries are applied in the map's own iteration order. A fault stops the loop and
            // leaves the earlier entries applied.
            for (Map.Entry<String, Object> e : excludedPath.entrySet()) {
                setMember(data, e.getKey(), e.getValue(), true);
            }
            validate(data);
        }
        /*
         * Get Java class of datatype Machine.VirtualDiskData
         *
         * @return Java class Machine.VirtualDiskData
         */
        public Class<Machine.VirtualDiskData> getDataObjectClass() {
            return Machine.VirtualDiskData.class;
        }

        /**
         * @return Returns a default instance of inner object of
         *         Machine.VirtualDiskData.
         */
        public Machine.VirtualDiskData create() {
            return new Machine.VirtualDiskData();
        }

        /**
         * Read a partial VirtualDiskData object from the database.
         *
         * @param data A read-write object, it should be initialized with create() method
         * @param innerObjDefn the object definition to read from
         * @param obj A partial object loaded from the database,
         *        it must be loaded with 'all-attr-types' option.
         */
        public void read(Machine.VirtualDiskData data, DALEntityDefinition innerObjDefn,
                DALObjectStore.DALPartialObject obj) {
            // read all attributes from the inner-object definition to data object
            for (Map.Entry e : (Set<Map.Entry>) (Set) innerObjDefn.entrySet(obj)) {
                // A null database value for any member throws, because each setter rejects null.
                setMember(data, (String) e.getKey(), e.getValue(), false);
            }
        }

        /**
         * Write a partial object to the database.
         *
         * @param data A read-only VirtualDiskData object, either from user write request or system code path.
         * @param innerObjDefn the object definition to write
         * @param obj A partial object save to the database,
         *        it must be loaded with 'all-attr-types' option.
         */
        public void write(Machine.VirtualDiskData data, DALEntityDefinition innerObjDefn,
                DALObjectStore.DALPartialObject obj) {
            // write entire Object data to its inner-object definition
            if (innerObjDefn.getAttrDefn(cNamePath) != null) {
                innerObjDefn.setInPartialObject(obj, cNamePath, data.path);
            }
            if (innerObjDefn.getAttrDefn(cNameDatastorePath) != null) {
                innerObjDefn.setInPartialObject(obj, cNameDatastorePath, data.datastorePath);
            }
            if (innerObjDefn.getAttrDefn(cNameCapacityMB) != null) {
                innerObjDefn.setInPartialObject(obj, cNameCapacityMB, data.capacityMB);
            }
        }

        /**
         * Verify that a member name belongs to the list of VirtualDiskData
         *
         * @param memberName A member name of an object.
         * @param value The value to test.
         * @return The value as the same type of the member name.
         */
        public Object checkForQuery(String memberName, Object value) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (memberName.equals(cNamePath)) {
                try {
                    return (String)value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameDatastorePath)) {
                try {
                    return (String)value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameCapacityMB)) {
                try {
                    // The cast to long needs a Long value. Any other boxed number type, such as an
                    // Integer, raises ClassCastException and becomes an InvalidType fault.
                    return (long)value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, Long.class,
                            "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * @param memberName must be a member name of VirtualDiskData
         * @return the Object class associated with a member name of
         *         VirtualDiskData
         */
        public Class<?> getClass(String memberName) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (memberName.equals(cNamePath)) {
                return String.class;
            } else if (memberName.equals(cNameDatastorePath)) {
                return String.class;
            } else if (memberName.equals(cNameCapacityMB)) {
                // Long.class here matches setCapacityMB, which accepts only a Long.
                return Long.class;
            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * Perform VirtualDiskData object validation; nothing is checked.
         */
        public void validate(Machine.VirtualDiskData data) {
        }

        /**
         * Compute the difference of VirtualDiskData.
         *
         * @param data The first data, can be null.
         * @param otherData The second data, can be null.
         * @return A list of changes made to transform data to otherData.
         */
        public List<ChangeDescription> diff(Machine.VirtualDiskData data,
                Machine.VirtualDiskData otherData) {
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
            String v1, v2;
            v1 = (data == null ? null : data.path);
            v2 = (otherData == null ? null : otherData.path);
            if (!DiffUtil.equals(v1, v2)) {
                changes.add(new ChangeDescription(cNamePath,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(v1),
                        DiffUtil.objectToString(v2)));
            }
            v1 = (data == null ? null : data.datastorePath);
            v2 = (otherData == null ? null : otherData.datastorePath);
            if (!DiffUtil.equals(v1, v2)) {
                changes.add(new ChangeDescription(cNameDatastorePath,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(v1),
                        DiffUtil.objectToString(v2)));
            }
            Long v1long;
            Long v2long;
            // capacityMB is boxed so that a missing object diffs as null. For example, a capacity
            // of 2048 against a null object gives one change from 2048 to null.
            v1long = data == null ? null : Long.valueOf(data.capacityMB);
            v2long = otherData == null ? null : Long.valueOf(otherData.capacityMB);
            if(!DiffUtil.equals(v1long, v2long)){
                changes.add(new ChangeDescription(cNameCapacityMB,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(v1long),
                        DiffUtil.objectToString(v2long)));
            }
            return changes;
        }
    }

    /**
     * Server utility for the inner object Machine.NetworkLabelData.
     *
     */
    class NetworkLabelDataUtil implements ServerUtil<Machine.NetworkLabelData> {

        private final String prefix;
        private final String cNameNetworkLabelName;
        private final String cNameNicName;

        public NetworkLabelDataUtil() {
            this(null);
        }

        /**
         * Member names are built once here from the prefix. With prefix "nic" the accepted keys
         * are "nic.networkLabelName" and "nic.nicName"; with a null prefix they are the bare
         * names.
         */
        public NetworkLabelDataUtil(String prefix) {
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }
            this.cNameNetworkLabelName = this.prefix + "networkLabelName";
            this.cNameNicName = this.prefix + "nicName";
        }

        public String getPrefix() {
            return prefix;
        }

        /*
         * Set String networkLabelName type Data member
         *
         * @param data A read-write object
         * @param networkLabelNameValue a new object value of Data member networkLabelName type
         */
        public void setNetworkLabelName(Machine.NetworkLabelData data, Object networkLabelNameValue) {
            if (networkLabelNameValue == null) {
                throw FaultUtil.createInvalidArgument(cNameNetworkLabelName,
                        "A null value is invalid.");
            }
            if (networkLabelNameValue instanceof String) {
                data.networkLabelName = (String) networkLabelNameValue;
            } else {
                throw FaultUtil.createInvalidType(cNameNetworkLabelName, String.class,
                        "Invalid argument type for this member.");
            }
        }

        /*
         * Set String nicName type Data member
         *
         * @param data A read-write object
         * @param nicNameValue a new object value of Data member nicName type
         */
        public void setNicName(Machine.NetworkLabelData data, Object nicNameValue) {
            if (nicNameValue == null) {
                throw FaultUtil.createInvalidArgument(cNameNicName,
                        "A null value is invalid.");
            }
            if (nicNameValue instanceof String) {
                data.nicName = (String) nicNameValue;
            } else {
                throw FaultUtil.createInvalidType(cNameNicName, String.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * Set a member of a NetworkLabelData object.
         *
         * @param data A read-write object
         * @param memberName The name of a NetworkLabelData member
         * @param value a new value, e.g., must be a String if the member type
         *        is String
         * @param allowReadOnly true when the value comes from user input: unknown
         *        names are then rejected.
         */
        public void setMember(Machine.NetworkLabelData data, String memberName, Object value,
                boolean allowReadOnly) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            // Unlike the other inner objects, both members here can be set from user input;
            // setMember has no read-only check for them.
            if (memberName.equals(cNameNetworkLabelName)) {
                setNetworkLabelName(data, value);
            } else if (memberName.equals(cNameNicName)) {
                setNicName(data, value);
            } else if (allowReadOnly) {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        } // setMember

        /**
         * Update a NetworkLabelData object with a partial list of Object.
         *
         * @param data a read-write object
         * @param excludedPath a map of NetworkLabelData <memberpath, value> of the
         *        object, it must be valid and is from user input.
         */
        public void update(Machine.NetworkLabelData data, Map<String, Object> excludedPath) {
            // The keys must carry this util's prefix, for example "nic.nicName" when the prefix is
            // "nic". A null value for either member fails in its setter.
            for (Map.Entry<String, Object> e : excludedPath.entrySet()) {
                setMember(data, e.getKey(), e.getValue(), true);
            }
            validate(data);
        }

        /*
         * Get Java class of datatype Machine.NetworkLabelData
         *
         * @return Java class Machine.NetworkLabelData
         */
        public Class<Machine.NetworkLabelData> getDataObjectClass() {
            return Machine.NetworkLabelData.class;
        }

        /**
         * @return Returns a default instance of inner object of
         *         Machine.NetworkLabelData.
         */
        public Machine.NetworkLabelData create() {
            return new Machine.NetworkLabelData();
        }

        /**
         * Read a partial NetworkLabelData object from the database.
         *
         * @param data A read-write object, it should be initialized with create() method
         * @param innerObjDefn the object definition to read from
         * @param obj A partial object loaded from the database,
         *        it must be loaded with 'all-attr-types' option.
         */
        public void read(Machine.NetworkLabelData data, DALEntityDefinition innerObjDefn,
                DALObjectStore.DALPartialObject obj) {
            // read all attributes from the inner-object definition to data object
            for (Map.Entry e : (Set<Map.Entry>) (Set) innerObjDefn.entrySet(obj)) {
                // Each attribute from the definition goes through setMember with false, so any
                // extra attribute names are ignored.
                setMember(data, (String) e.getKey(), e.getValue(), false);
            }
        }

        /**
         * Write a partial object to the database.
         *
         * @param data A read-only NetworkLabelData object, either from user write request or system code path.
         * @param innerObjDefn the object definition to write
         * @param obj A partial object save to the database,
         *        it must be loaded with 'all-attr-types' option.
         */
        public void write(Machine.NetworkLabelData data, DALEntityDefinition innerObjDefn,
                DALObjectStore.DALPartialObject obj) {
            // write entire Object data to its inner-object definition
            if (innerObjDefn.getAttrDefn(cNameNetworkLabelName) != null) {
                innerObjDefn.setInPartialObject(obj, cNameNetworkLabelName, data.networkLabelName);
            }
            if (innerObjDefn.getAttrDefn(cNameNicName) != null) {
                innerObjDefn.setInPartialObject(obj, cNameNicName, data.nicName);
            }
        }

        /**
         * Verify that a member name belongs to the list of NetworkLabelData
         *
         * @param memberName A member name of an object.
         * @param value The value to test.
         * @return The value as the same type of the member name.
         */
        public Object checkForQuery(String memberName, Object value) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            // The value is returned as its member type so the query layer receives a typed value.
            // A non-String raises an InvalidType fault.
            if (memberName.equals(cNameNetworkLabelName)) {
                try {
                    return (String)value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                            "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameNicName)) {
                try {
                    return (String)value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(memberName, String.class,
                            "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * @param memberName must be a member name of NetworkLabelData
         * @return the Object class associated with a member name of
         *         NetworkLabelData
         */
        public Class<?> getClass(String memberName) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (memberName.equals(cNameNetworkLabelName)) {
                return String.class;
            } else if (memberName.equals(cNameNicName)) {
                return String.class;
            } else {
                throw FaultUtil.createInvalidArgument(memberName, "Invalid member name.");
            }
        }

        /**
         * Perform NetworkLabelData object validation; nothing is checked.
         */
        public void validate(Machine.NetworkLabelData data) {
        }

        /**
         * Compute the difference of NetworkLabelData.
         *
         * @param data The first data, can be null.
         * @param otherData The second data, can be null.
         * @return A list of changes made to transform data to otherData.
         */
        public List<ChangeDescription> diff(Machine.NetworkLabelData data,
                Machine.NetworkLabelData otherData) {
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
            String v1, v2;
            v1 = (data == null ? null : data.networkLabelName);
            v2 = (otherData == null ? null : otherData.networkLabelName);
            if (!DiffUtil.equals(v1, v2)) {
                changes.add(new ChangeDescription(cNameNetworkLabelName,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(v1),
                        DiffUtil.objectToString(v2)));
            }
            v1 = (data == null ? null : data.nicName);
            v2 = (otherData == null ? null : otherData.nicName);
            if (!DiffUtil.equals(v1, v2)) {
                changes.add(new ChangeDescription(cNameNicName,
                        ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(v1),
                        DiffUtil.objectToString(v2)));
            }
            return changes;
        }
    }

    /**
     * Server utility for the inner object Machine.VirtualCenterData.
     *
     */
    class VirtualCenterDataUtil implements ServerUtil<Machine.VirtualCenterData> {

        private final String prefix;
        private final String cNameVirtualCenter;
        private final String cNameHostname;
        private final String cNamePath;
        private final String cNameVirtualMachinePowerState;
        private final String cNameViewStorageAcceleratorState;
        private final String cNameMemoryMB;
        private final String cNameVirtualDisks;
        private final String cNameMissingInVCenter;
        private final String cNameInHoldCustomization;
        private final String cNameNetworkLabels;

        public VirtualCenterDataUtil() {
            this(null);
        }

        /**
         * All ten member paths share the same prefix. A prefix of "vc" gives "vc.virtualCenter",
         * "vc.hostname" and so on. With this prefix, the VirtualDiskDataUtil path key "path" would
         * become "vc.path", so the two can only be told apart by their prefixes.
         */
        public VirtualCenterDataUtil(String prefix) {
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }
            this.cNameVirtualCenter = this.prefix + "virtualCenter";
            this.cNameHostname = this.prefix + "hostname";
            this.cNamePath = this.prefix + "path";
            this.cNameVirtualMachinePowerState = this.prefix + "virtualMachinePowerState";
            this.cNameViewStorageAcceleratorState = this.prefix + "viewStorageAcceleratorState";
            this.cNameMemoryMB = this.prefix + "memoryMB";
            this.cNameVirtualDisks = this.prefix + "virtualDisks";
            this.cNameMissingInVCenter = this.prefix + "missingInVCenter";
            this.cNameInHoldCustomization = this.prefix + "inHoldCustomization";
            this.cNameNetworkLabels = this.prefix + "networkLabels";
        }

        public String getPrefix() {
            return prefix;
        }

        /**
         * This method returns a set of the Machine.VirtualDiskData in virtualDisks
         *
         * @param data the VirtualCenterData object to get virtual disks from
         * @return Returns a set of the VirtualDiskData in virtualDisks
         */
        public Set<Machine.VirtualDiskData> getVirtualDisks(Machine.VirtualCenterData data) {
            // The disks are copied into a new HashSet, so changes to the returned set do not touch
            // data.virtualDisks. Duplicates under VirtualDiskData equality collapse into one
            // entry, and the iteration order is not kept.
            Set<Machine.VirtualDiskData> virtualDisks = new HashSet<Machine.VirtualDiskData>();
            // A null array yields an empty set instead of null, so callers can iterate without
            // checking.
            if (data.virtualDisks == null)
                return virtualDisks;
            for (Machine.VirtualDiskData virtualDisk: data.virtualDisks) {
                virtualDisks.add(virtualDisk);
            }
            return virtualDisks;
        }

        /**
         * This method returns a list of the Machine.NetworkLabelData in networkLabels
         *
         * @param data the VirtualCenterData object to get networklabels from
         * @return Returns a list of the NetworkLabelData in networkLabels
         */
        public List<Machine.NetworkLabelData> getNetworkLabels(Machine.VirtualCenterData data) {
            // The labels are copied into a new list that keeps the array's order and any
            // duplicates. Changing the list does not change data.networkLabels.
            List<Machine.NetworkLabelData> networkLabels = new ArrayList<Machine.NetworkLabelData>();
            // A null array gives an empty list instead of null.
            if (data.networkLabels == null)
                return networkLabels;
            for (Machine.NetworkLabelData networkLabel: data.networkLabels) {
               networkLabels.add(networkLabel);
            }
            return networkLabels;
        }

        /*
         * Set VirtualCenterId virtualCenter type Data member
         *
         * @param data A read-write object
         * @param virtualCenterValue a new object value of Data member virtualCenter type
         */
        public void setVirtualCenter(Machine.VirtualCenterData data, Object virtualCenterValue) {
            if (virtualCenterValue == null) {
                throw FaultUtil.createInvalidArgument(cNameVirtualCenter,
                        "A null value is invalid.");
            }
            // The value must be a VirtualCenterId instance; any other type raises an InvalidType
            // fault naming VirtualCenterId.
            if (virtualCenterValue instanceof VirtualCenterId) {
                data.virtualCenter = (VirtualCenterId) virtualCenterValue;
            } else {
                throw FaultUtil.createInvalidType(cNameVirtualCenter, VirtualCenterId.class,
                        "Invalid argument type for this member.");
            }
        }

        /*
         * Set String hostname type Data member; null clears it
         *
         * @param data A read-write object
         * @param hostnameValue a new object value of Data member hostname type
         */
        public void setHostname(Machine.VirtualCenterData data, Object hostnameValue) {
            // Unlike the other setters, hostname accepts null and stores it, so the member can be
            // cleared. Only a non-String, non-null value is rejected.
            if (hostnameValue == null) {
                data.hostname = null;
            } else if (hostnameValue instanceof String) {
                data.hostname = (String) hostnameValue;
            } else {
                throw FaultUtil.createInvalidType(cNameHostname, String.class,
                        "Invalid argument type for this member.");
            }
        }
    }
}
