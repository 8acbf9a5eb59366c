package com.vmware.vdi.vlsi.server.vdi.resources;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Utility class for the Desktop type.
 */
public interface DesktopUtil {

    /**
     * Utility class for anonymous inline type defined in a data object class for the Desktop type.
     */
    public static class RDSDesktopDataUtil implements ServerUtil<Desktop.RDSDesktopData> {

        /*
         * String prefix which is prepended to Desktop.RDSDesktopData member names.
         * The prefix is needed for supporting nested members for anonymous inline types.
         */
        private final String prefix;

        private final String cNameFarm;
        private final String cNameCloudBrokered;

        public RDSDesktopDataUtil() {
            this(null);
        }

        /**
         * @param prefix String that is prepended to the member names. Note that if prefix is
         * non-null, a '.' will be automatically appended to it.
         */
        public RDSDesktopDataUtil(String prefix) {
            // A null prefix yields bare member names such as "farm"; a prefix such as "rds" yields
            // "rds.farm", letting this type's members be addressed as nested members of an
            // enclosing object.
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }

            // The full names are fixed here once, so setMember, checkForQuery, getClass, write and
            // diff all match and report the same prefixed names.
            cNameFarm = this.prefix + "farm";
            cNameCloudBrokered = this.prefix + "cloudBrokered";
        }

        /**
         * Returns the prefix.
         *
         * @return the prefix
         */
        public String getPrefix() {
            return prefix;
        }

        /**
         * Sets value for the Desktop.RDSDesktopData.farm member in the input data object.
         *
         * @param data the data object
         * @param value the value to be set
         */
        public void setFarm(Desktop.RDSDesktopData data, Object value) {
            if (value == null) {
               throw FaultUtil.createInvalidArgument(cNameFarm,
                  "A null value is invalid.");
            } else {
                if (value instanceof FarmId) {
                    data.farm = (FarmId) value;

                } else {
                    throw FaultUtil.createInvalidType(cNameFarm,
                        FarmId.class,
                        "Invalid argument type for this member.");
                }
            }
        }
        /**
         * Sets value for the Desktop.RDSDesktopData.cloudBrokered member in the input data object.
         *
         * @param data the data object
         * @param value the value to be set
         */
        public void setCloudBrokered(Desktop.RDSDesktopData data, Object value) {
            // A null value clears cloudBrokered, unlike farm, which must not be null.
            if (value == null) {
                data.cloudBrokered = null;
            } else {
                if (value instanceof Boolean) {
                    data.cloudBrokered = (Boolean) value;

                } else {
                    throw FaultUtil.createInvalidType(cNameCloudBrokered,
                        Boolean.class,
                        "Invalid argument type for this member.");
                }
            }
        }
        /**
         * Sets value for a member of Desktop.RDSDesktopData type in the input data object.
         *
         * @param data the data object
         * @param memberName the member name
         * @param value the value to be set
         * @param errorOnInvalidName if this is true, an exception will be thrown if memberName
         * does not correspond to any Desktop.RDSDesktopData members.
         */
        public void setMember(Desktop.RDSDesktopData data, String memberName, Object value,
            boolean errorOnInvalidName) {

            // A null name is reported under the literal "null" so the fault still carries a member
            // name; without this check equals() below would throw a NullPointerException instead
            // of a fault.
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null",
                    "Invalid member name.");
            }

            // Names are matched against the prefixed forms, so with prefix "rds" only "rds.farm"
            // matches and a bare "farm" falls through to the invalid-name branch.
            if (memberName.equals(cNameFarm)) {
                // The farm member is settable only when errorOnInvalidName is false, which is how
                // read() loads it from the store; update() passes true, so a client update naming
                // farm is rejected as read-only instead of being applied.
                if (errorOnInvalidName) {
                  throw FaultUtil.createInvalidArgument(memberName,
                      "Cannot update read-only member.");
                }

                // Unlike cloudBrokered, a null farm is refused by setFarm, so a stored null farm
                // makes read() throw rather than leave the field unset.
                setFarm(data, value);

            } else if (memberName.equals(cNameCloudBrokered)) {
                setCloudBrokered(data, value);

            } else if (errorOnInvalidName) {
                throw FaultUtil.createInvalidArgument(memberName,
                    "Invalid member name.");
            }
        }

        /**
         * Updates the input data object with the values from the members map.
         *
         * @param data the input data object
         * @param members map containing new values for the members of the input data object
         */
        public void update(Desktop.RDSDesktopData data, Map<String, Object> members) {
            // Members are applied one by one in map order; if one fails, the earlier ones stay set
            // on data and validate() is not reached.
            for (Map.Entry<String, Object> entry : members.entrySet()) {
                setMember(data, entry.getKey(), entry.getValue(), true);
            }

            // Validation runs after all members are set, so checks can look at the combined
            // result; it currently checks nothing.
            validate(data);
        }

        @Override
        public Class<Desktop.RDSDesktopData> getDataObjectClass() {
            return Desktop.RDSDesktopData.class;
        }

        @Override
        public Desktop.RDSDesktopData create() {
            return new Desktop.RDSDesktopData();
        }

        @Override
        public void read(Desktop.RDSDesktopData data, DALEntityDefinition definition,
            DALObjectStore.DALPartialObject partialObject) {

            // The raw Set cast is unchecked; entries are trusted to be name/value pairs. Unknown
            // names are skipped silently (errorOnInvalidName false) so store attributes this type
            // does not model do not break the read.
            Set<Map.Entry<String, Object>> entries = (Set) definition.entrySet(partialObject);
            for (Map.Entry<String, Object> entry : entries) {
                setMember(data, entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(Desktop.RDSDesktopData data, DALEntityDefinition definition,
            DALObjectStore.DALPartialObject partialObject) {
            // Only attributes the entity definition declares are written, so a definition lacking
            // a member leaves that member out of the partial object instead of failing.
            if (null != definition.getAttrDefn(cNameFarm)) {
                definition.setInPartialObject(partialObject, cNameFarm,
                    data.farm);
            }
            if (null != definition.getAttrDefn(cNameCloudBrokered)) {
                definition.setInPartialObject(partialObject, cNameCloudBrokered,
                    data.cloudBrokered);
            }
        }

        /**
         * Unlike setMember, this also accepts farm, since querying by a read-only member is
         * allowed.
         */
        @Override
        public Object checkForQuery(String memberName, Object value) {

            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null",
                    "Invalid member name.");
            }

            if (memberName.equals(cNameFarm)) {
                try {
                    // A null value passes the cast and is returned as is, so null is a valid query
                    // value for either member.
                    return (FarmId)value;

                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(memberName,
                        FarmId.class,
                        "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameCloudBrokered)) {
                try {
                    return (Boolean)value;

                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(memberName,
                        Boolean.class,
                        "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(memberName,
                    "Invalid member name.");
            }
        }

        /**
         * Unknown or null names always throw here; there is no lenient mode as in setMember.
         */
        @Override
        public Class<?> getClass(String memberName) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null",
                    "Invalid member name.");
            }

            if (memberName.equals(cNameFarm)) {
                return FarmId.class;

            } else if (memberName.equals(cNameCloudBrokered)) {
                return Boolean.class;

            } else {
                throw FaultUtil.createInvalidArgument(memberName,
                    "Invalid member name.");
            }
        }

        public void validate(Desktop.RDSDesktopData data) {
        }

        /**
         * Compares two data objects and returns the differences between them.
         *
         * @param originalData the first data object to be compared
         * @param modifiedData the second data object to be compared
         * @return the differences between the two data objects
         */
        @Override
        public List<ChangeDescription> diff(Desktop.RDSDesktopData originalData,
            Desktop.RDSDesktopData modifiedData) {
            // A null original or modified object is treated as having all members null, so
            // diff(null, x) lists every non-null member of x.
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

            FarmId originalFarm = originalData == null ? null : originalData.farm;
            FarmId modifiedFarm = modifiedData == null ? null : modifiedData.farm;
            if (!DiffUtil.equals(originalFarm, modifiedFarm)) {
                // Every difference is reported as MODIFY, including going from or to null; the
                // entry carries the prefixed name and string forms of both values.
                changes.add(new ChangeDescription(cNameFarm, ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(originalFarm),
                    DiffUtil.objectToString(modifiedFarm)));
            }
            Boolean originalCloudBrokered = originalData == null ? null : originalData.cloudBrokered;
            Boolean modifiedCloudBrokered = modifiedData == null ? null : modifiedData.cloudBrokered;
            if (!DiffUtil.equals(originalCloudBrokered, modifiedCloudBrokered)) {
                changes.add(new ChangeDescription(cNameCloudBrokered, ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(originalCloudBrokered),
                    DiffUtil.objectToString(modifiedCloudBrokered)));
            }
            return changes;
        }
    }

    /**
     * Utility class for anonymous inline type defined in a data object class for the Desktop type.
     */
    public static class GlobalEntitlementDataUtil implements ServerUtil<Desktop.GlobalEntitlementData> {

        /*
         * String prefix which is prepended to Desktop.GlobalEntitlementData member names.
         * The prefix is needed for supporting nested members for anonymous inline types.
         */
        private final String prefix;

        private final String cNameGlobalEntitlement;
        private final String cNameGlobalEntitlementName;

        public GlobalEntitlementDataUtil() {
            this(null);
        }

        /**
         * @param prefix String that is prepended to the member names. Note that if prefix is
         * non-null, a '.' will be automatically appended to it.
         */
        public GlobalEntitlementDataUtil(String prefix) {
            // A null prefix yields bare names such as "globalEntitlement"; a prefix such as "ge"
            // yields "ge.globalEntitlement".
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }

            cNameGlobalEntitlement = this.prefix + "globalEntitlement";
            cNameGlobalEntitlementName = this.prefix + "globalEntitlementName";
        }

        /**
         * Returns the prefix.
         *
         * @return the prefix
         */
        public String getPrefix() {
            return prefix;
        }

        /**
         * Sets value for the Desktop.GlobalEntitlementData.globalEntitlement member in the input data object.
         *
         * @param data the data object
         * @param value the value to be set
         */
        public void setGlobalEntitlement(Desktop.GlobalEntitlementData data, Object value) {
            // A null value clears the member; any non-null value that is not a GlobalEntitlementId
            // throws an invalid-type fault and leaves the field unchanged.
            if (value == null) {
                data.globalEntitlement = null;
            } else {
                if (value instanceof GlobalEntitlementId) {
                    data.globalEntitlement = (GlobalEntitlementId) value;

                } else {
                    throw FaultUtil.createInvalidType(cNameGlobalEntitlement,
                        GlobalEntitlementId.class,
                        "Invalid argument type for this member.");
                }
            }
        }
        /**
         * Sets value for the Desktop.GlobalEntitlementData.globalEntitlementName member in the input data object.
         *
         * @param data the data object
         * @param value the value to be set
         */
        public void setGlobalEntitlementName(Desktop.GlobalEntitlementData data, Object value) {
            if (value == null) {
                data.globalEntitlementName = null;
            } else {
                if (value instanceof String) {
                    data.globalEntitlementName = (String) value;

                } else {
                    throw FaultUtil.createInvalidType(cNameGlobalEntitlementName,
                        String.class,
                        "Invalid argument type for this member.");
                }
            }
        }
        /**
         * Sets value for a member of Desktop.GlobalEntitlementData type in the input data object.
         *
         * @param data the data object
         * @param memberName the member name
         * @param value the value to be set
         * @param errorOnInvalidName if this is true, an exception will be thrown if memberName
         * does not correspond to any Desktop.GlobalEntitlementData members.
         */
        public void setMember(Desktop.GlobalEntitlementData data, String memberName, Object value,
            boolean errorOnInvalidName) {

            // A null name is reported under the literal "null" so the fault still carries a member
            // name instead of a NullPointerException from equals().
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null",
                    "Invalid member name.");
            }

            // Both members of this type can be set by update() as well as read(); neither is
            // treated as read-only.
            if (memberName.equals(cNameGlobalEntitlement)) {

                setGlobalEntitlement(data, value);

            } else if (memberName.equals(cNameGlobalEntitlementName)) {
                setGlobalEntitlementName(data, value);

            } else if (errorOnInvalidName) {
                throw FaultUtil.createInvalidArgument(memberName,
                    "Invalid member name.");
            }
        }

        /**
         * Updates the input data object with the values from the members map.
         *
         * @param data the input data object
         * @param members map containing new values for the members of the input data object
         */
        public void update(Desktop.GlobalEntitlementData data, Map<String, Object> members) {
            // If one member fails, those already applied stay set and validate() is skipped.
            for (Map.Entry<String, Object> entry : members.entrySet()) {
                setMember(data, entry.getKey(), entry.getValue(), true);
            }

            validate(data);
        }

        @Override
        public Class<Desktop.GlobalEntitlementData> getDataObjectClass() {
            return Desktop.GlobalEntitlementData.class;
        }

        @Override
        public Desktop.GlobalEntitlementData create() {
            return new Desktop.GlobalEntitlementData();
        }

        @Override
        public void read(Desktop.GlobalEntitlementData data, DALEntityDefinition definition,
            DALObjectStore.DALPartialObject partialObject) {

            // Names in the store that this type does not model are skipped rather than rejected,
            // so extra attributes do not break the read.
            Set<Map.Entry<String, Object>> entries = (Set) definition.entrySet(partialObject);
            for (Map.Entry<String, Object> entry : entries) {
                setMember(data, entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(Desktop.GlobalEntitlementData data, DALEntityDefinition definition,
            DALObjectStore.DALPartialObject partialObject) {
            // Each member is written only if the definition declares an attribute with that
            // prefixed name.
            if (null != definition.getAttrDefn(cNameGlobalEntitlement)) {
                definition.setInPartialObject(partialObject, cNameGlobalEntitlement,
                    data.globalEntitlement);
            }
            if (null != definition.getAttrDefn(cNameGlobalEntitlementName)) {
                definition.setInPartialObject(partialObject, cNameGlobalEntitlementName,
                    data.globalEntitlementName);
            }
        }

        @Override
        public Object checkForQuery(String memberName, Object value) {

            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null",
                    "Invalid member name.");
            }

            if (memberName.equals(cNameGlobalEntitlement)) {
                try {
                    // A null value passes the cast and is returned, so null is accepted as a query
                    // value.
                    return (GlobalEntitlementId)value;

                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(memberName,
                        GlobalEntitlementId.class,
                        "Invalid argument type for this member.");
                }
            } else if (memberName.equals(cNameGlobalEntitlementName)) {
                try {
                    return (String)value;

                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(memberName,
                        String.class,
                        "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(memberName,
                    "Invalid member name.");
            }
        }

        @Override
        public Class<?> getClass(String memberName) {
            if (memberName == null) {
                throw FaultUtil.createInvalidArgument("null",
                    "Invalid member name.");
            }

            if (memberName.equals(cNameGlobalEntitlement)) {

                return GlobalEntitlementId.class;

            } else if (memberName.equals(cNameGlobalEntitlementName)) {
                return String.class;

            } else {
                throw FaultUtil.createInvalidArgument(memberName,
                    "Invalid member name.");
            }
        }

        public void validate(Desktop.GlobalEntitlementData data) {
        }

        /**
         * Compares two data objects and returns the differences between them.
         *
         * @param originalData the first data object to be compared
         * @param modifiedData the second data object to be compared
         * @return the differences between the two data objects
         */
        @Override
        public List<ChangeDescription> diff(Desktop.GlobalEntitlementData originalData,
            Desktop.GlobalEntitlementData modifiedData) {
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

            // A null data object counts as all members null, so a creation or deletion shows up as
            // MODIFY entries for each non-null member.
            GlobalEntitlementId originalGlobalEntitlement = originalData == null ? null : originalData.globalEntitlement;
            GlobalEntitlementId modifiedGlobalEntitlement = modifiedData == null ? null : modifiedData.globalEntitlement;
            if (!DiffUtil.equals(originalGlobalEntitlement, modifiedGlobalEntitlement)) {
                changes.add(new ChangeDescription(cNameGlobalEntitlement, ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(originalGlobalEntitlement),
                    DiffUtil.objectToString(modifiedGlobalEntitlement)));
            }
            String originalGlobalEntitlementName = originalData == null ? null : originalData.globalEntitlementName;
            String modifiedGlobalEntitlementName = modifiedData == null ? null : modifiedData.globalEntitlementName;
            if (!DiffUtil.equals(originalGlobalEntitlementName, modifiedGlobalEntitlementName)) {
                changes.add(new ChangeDescription(cNameGlobalEntitlementName, ChangeDescription.ChangeType.MODIFY,
                    DiffUtil.objectToString(originalGlobalEntitlementName),
                    DiffUtil.objectToString(modifiedGlobalEntitlementName)));
            }
            return changes;
        }
    }


}
