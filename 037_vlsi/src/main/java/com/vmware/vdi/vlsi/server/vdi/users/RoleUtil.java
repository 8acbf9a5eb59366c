/*
 * Maps role objects to and from flat, dot-separated attribute keys for the data access layer.
 * There is one helper class per role type: base fields, data fields, and the info object that
 * holds both. Each helper builds its keys from an optional prefix. The info helper creates the
 * base helper with prefix "base" and the data helper with prefix "data", so nested keys such as
 * "base.name" reach them through prefix matching. read feeds store entries into setMember in init
 * mode. update feeds a caller's map into setMember in update mode and then runs validate. write
 * copies fields back only for attributes the entity definition declares, while checkForQuery,
 * getClass and diff check, describe and compare members by the same keys.
 */
package com.vmware.vdi.vlsi.server.vdi.users;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.entity.PermissionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.RoleId;
import com.vmware.vdi.vlsi.binding.vdi.users.Role;
import com.vmware.vdi.vlsi.constants.vdi.users.RoleConstants;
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
 * Groups the three helper classes; it declares no methods of its own.
 */
public interface RoleUtil {


    /**
     * Util class for {@link Role.RoleBase} entity type.
     */
    public static class RoleBaseUtil implements ServerUtil<Role.RoleBase> {

        /**
         * Full key of the name member with the prefix included, e.g. "base.name" when the helper
         * is built with prefix "base".
         */
        private final String cNameName;

        private final String cNameDescription;

        private final String cNamePrivileges;


        /**
         * Either empty or the given prefix followed by a dot. Every member key starts with it,
         * which is how an enclosing helper routes nested keys to this one.
         */
        private final String prefix;

        public RoleBaseUtil() {
            this(null);
        }

        public RoleBaseUtil(String prefix) {
            // A null prefix yields bare keys such as "name". Prefix "base" becomes "base." and so
            // yields "base.name", "base.description" and "base.privileges".
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }
            cNameName = this.prefix + "name";
            cNameDescription = this.prefix + "description";
            cNamePrivileges = this.prefix + "privileges";
        }

        /**
         * @return the prefix for this entity
         */
        public String getPrefix() {
            return prefix;
        }

    /**
     * Member getter privileges.
     */
    public List<String> getPrivileges(Role.RoleBase info) {
        // Builds a new list from the array, so callers can change the result without touching
        // info. A null array gives an empty list rather than null, and that list is what write
        // stores.
        List<String> result = new ArrayList<String>();
        if (info.privileges == null) {
            return result;
        }
        for (String one : info.privileges) {
            result.add(one);
        }
        return result;
    }

        /**
         * Set name member from a given Object.
         *
         * @param info {@link Role.RoleBase} object to set the member
         * @param member new value for the member
         * @throws {@link InvalidArgument} for null objects
         * @throws {@link InvalidType} for invalid types
         */
        public void setName(Role.RoleBase info, Object member) {
            // The name cannot be cleared: null is rejected here, unlike description and
            // privileges, which both accept null.
            if (member == null) {
                throw FaultUtil.createInvalidArgument(cNameName, "A null value is invalid.");
            }
            if (member instanceof String) {
                String p = (String) member;
                info.name = p;
                return;
            }
            throw FaultUtil.createInvalidType(cNameName, String.class, "Invalid argument type for this member.");
        }

        /**
         * Set description member from a given Object.
         *
         * @param info {@link Role.RoleBase} object to set the member
         * @param member new value for the member
         * @throws {@link InvalidType} for invalid types
         */
        public void setDescription(Role.RoleBase info, Object member) {
            // Null clears the description; validate treats a null or empty description as absent.
            if (member == null) {
                info.description = null;
            } else if (member instanceof String) {
                String p = (String) member;
                info.description = p;
            } else {
                throw FaultUtil.createInvalidType(cNameDescription, String.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Set privileges member from a given Object.
         *
         * @param info {@link Role.RoleBase} object to set the member
         * @param member new value for the member
         * @throws {@link InvalidType} for invalid types
         */
        @SuppressWarnings("unchecked")
        public void setPrivileges(Role.RoleBase info, Object member) {
            // Accepts either form the value may arrive in. A List, such as one read back from the
            // store, goes through the list overload below. A String[] is stored as the same array
            // without copying.
            if (member == null) {
                info.privileges = null;
            } else if (member instanceof List) {
                List<String> p = (List<String>) member;
                setPrivileges(info, p);
            } else if (member instanceof String[]) {
                String[] p = (String[]) member;
                info.privileges = p;
            } else {
                throw FaultUtil.createInvalidType(cNamePrivileges, String[].class, "Invalid argument type for this member.");
            }
        }
    /**
     * An empty list is stored as null, not as a zero-length array. Writing an empty privilege list
     * and reading it back therefore leaves privileges null, and getPrivileges maps that null back
     * to an empty list.
     */
    public void setPrivileges(Role.RoleBase info, List<String> member) {
        if (member == null || member.isEmpty()) {
            info.privileges = null;
        } else {
            // Copies the elements in list iteration order into a fresh array sized to the list.
            info.privileges  = new String[member.size()];
            int i = 0;
            for (String one : member) {
                info.privileges[i] = one;
                i++;
            }
        }
    }

        /**
         * Update member from a given Object.
         *
         * @param info {@link Role.RoleBase} object to set the member
         * @param name name of member
         * @param member new value for the member
         * @param update true for update, false for init
         * @throws {@link InvalidArgument} for null objects or null member name
         * @throws {@link InvalidType} for invalid types
         */
        public void setMember(Role.RoleBase info, String name, Object member, boolean update) {
            // Member keys are compared in full with the prefix included, so this helper answers
            // only to keys built with its own prefix.
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (name.equals(cNameName)) {
                // Name can be set only in init mode (update false, as read uses); an update
                // request for it fails before any value is checked.
                if (update) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setName(info, member);
                return;
            }
            if (name.equals(cNameDescription)) {
                setDescription(info, member);
                return;
            }
            if (name.equals(cNamePrivileges)) {
                setPrivileges(info, member);
                return;
            }
            // Unknown keys fail only in update mode. In init mode they are ignored, so read
            // tolerates store attributes this helper does not map.
            if (update) {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * Update object with value map.
         *
         * @param info {@link Role.RoleBase} object
         * @param map map of member names and new values for update
         * @throws {@link InvalidArgument} for null objects or null member names
         * @throws {@link InvalidType} for invalid types
         */
        public void update(Role.RoleBase info, Map<String, Object> map) {
            // Setters change info in place, one entry at a time. If an entry fails, the entries
            // applied before it stay applied and validate is not reached.
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                setMember(info, entry.getKey(), entry.getValue(), true);
            }
            // Validation runs once on the whole object after all entries, so each new value is
            // checked together with the values already in info.
            validate(info);
        }

        @Override
        public Class<Role.RoleBase> getDataObjectClass() {
            return Role.RoleBase.class;
        }

        @Override
        public Role.RoleBase create() {
            return new Role.RoleBase();
        }

        @Override
        public void read(Role.RoleBase info, DALEntityDefinition eDef,
                DALObjectStore.DALPartialObject po) {

            // The entity definition returns the entries as a raw set; the double cast lets them be
            // iterated as name-to-value pairs.
            Set<Map.Entry<String, Object>> entries = (Set<Map.Entry<String, Object>>) (Set) eDef.entrySet(po);
            for (Map.Entry<String, Object> entry : entries) {
                // Init mode: read-only members such as name are filled here and unknown keys are
                // skipped. No validate call follows a read.
                setMember(info, entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(Role.RoleBase info, DALEntityDefinition eDef,
                DALObjectStore.DALPartialObject po) {

            // Each member is written only when the entity definition declares an attribute with
            // that full key; otherwise it is left out of the partial object.
            if (null != eDef.getAttrDefn(cNameName)) {
                eDef.setInPartialObject(po, cNameName, info.name);
            }
            if (null != eDef.getAttrDefn(cNameDescription)) {
                eDef.setInPartialObject(po, cNameDescription, info.description);
            }
            if (null != eDef.getAttrDefn(cNamePrivileges)) {
                // Privileges go out as a list, not as the array; a null array is written as an
                // empty list.
                eDef.setInPartialObject(po, cNamePrivileges, getPrivileges(info));
            }
        }

        @Override
        public Object checkForQuery(String member, Object value) {
            // Returns the value in the form a query on this member should use, or throws for an
            // unknown key or a wrong type. Scalar values pass through unchanged.
            Object result = value;

            if (member == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            else if (member.equals(cNameName)) {
                try {
                    // The cast only checks the type; a null value passes through as null.
                    result = (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.");
                }
            }
            else if (member.equals(cNameDescription)) {
                try {
                    result = (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.");
                }
            }
            else if (member.equals(cNamePrivileges)) {
                // The privileges array is turned into a list to match what write stores. Null
                // yields an empty list, and a two-element array yields a two-element list in the
                // same order.
                List<String> list = new ArrayList<String>();
                if (value == null) {
                    return list;
                }
                try {
                    String[] arr = (String[]) value;
                    for (String one :  arr) {
                        list.add(one);
                    }
                    return list;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, String[].class, "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
            }

            return result;
        }

        /**
         * Reports the Java type of a member key. Privileges is described as String[], even though
         * write and checkForQuery use a list for it.
         */
        @Override
        public Class<?> getClass(String property) {
            if (property == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            else if (property.equals(cNameName)) {
                return String.class;
            }
            else if (property.equals(cNameDescription)) {
                return String.class;
            }
            else if (property.equals(cNamePrivileges)) {
                return String[].class;
            }

            throw FaultUtil.createInvalidArgument(property, "Invalid member name.");
        }

        public void validate(Role.RoleBase info) {
            // The name must be 1 to 32 characters, each a letter, digit, space, underscore or
            // hyphen. "Help Desk_2" passes, while "Admin!" or a 33-character name fails.
            if (! Pattern.matches("[a-zA-Z0-9 _-]{1,32}", info.name)) {
                throw FaultUtil.createInvalidArgument(cNameName, "Invalid value for member");
            }
            // Description is optional. When present it may hold 1 to 400 characters of any kind,
            // and (?s) lets line breaks count as ordinary characters.
            if ((info.description != null) && (!"".equals(info.description))) {
                if (! Pattern.matches("(?s).{1,400}", info.description)) {
                    throw FaultUtil.createInvalidArgument(cNameDescription, "Invalid value for member");
                }
            }
            if (info.privileges == null) {
                // fine for null.
            } else {
                // Each privilege must be a known privilege constant. The fault names the failing
                // index, e.g. "base.privileges[2]" when the third entry fails under prefix "base".
                for (int i = 0; i < info.privileges.length; i++) {
                    if (! RoleConstants.Privilege.contains(info.privileges[i])) {
                        throw FaultUtil.createInvalidArgument(cNamePrivileges + "[" + i + "]", "Invalid value for member");
                    }
                }
            }
        }

        @Override
        public List<ChangeDescription> diff(Role.RoleBase info, Role.RoleBase other) {
            List<ChangeDescription> changes = new ArrayList<>();
            String member1 = info == null ? null : info.name;
            String member2 = other == null ? null : other.name;
            // Only name and description are compared; a difference in privileges produces no
            // change entry.
            if (!DiffUtil.equals(member1, member2)) {
                changes.add(new ChangeDescription(cNameName, ChangeDescription.ChangeType.MODIFY, DiffUtil
                        .objectToString(member1), DiffUtil
                        .objectToString(member2)));
            }
            member1 = info == null ? null : info.description;
            member2 = other == null ? null : other.description;
            if (!DiffUtil.equals(member1, member2)) {
                changes.add(new ChangeDescription(cNameDescription, ChangeDescription.ChangeType.MODIFY, DiffUtil
                        .objectToString(member1), DiffUtil
                        .objectToString(member2)));
            }
            return changes;
        }
    }    /**
     * Util class for {@link Role.RoleData} entity type.
     */
    public static class RoleDataUtil implements ServerUtil<Role.RoleData> {

        /**
         * Keys are built as in the base helper, e.g. "data.builtin" and "data.permissions" under
         * prefix "data".
         */
        private final String cNameBuiltin;

        private final String cNamePermissions;

        private final String cNameAppliesToAccessGroup;

        private final String cNameType;

        private final String cNameAppliesToGlobalAccessGroup;

        public static final boolean DEFAULT_APPLIES_TO_ACCESS_GROUP = false;

        public static final boolean DEFAULT_APPLIES_TO_GLOBAL_ACCESS_GROUP = false;

        private final String prefix;

        public RoleDataUtil() {
            this(null);
        }

        /**
         * A null prefix gives bare keys such as "type". Any other prefix is joined to each member
         * name with a dot.
         */
        public RoleDataUtil(String prefix) {
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }
            cNameBuiltin = this.prefix + "builtin";
            cNamePermissions = this.prefix + "permissions";
            cNameAppliesToAccessGroup = this.prefix + "appliesToAccessGroup";
            cNameType = this.prefix + "type";
            cNameAppliesToGlobalAccessGroup = this.prefix + "appliesToGlobalAccessGroup";
        }

        /**
         * @return the prefix for this entity
         */
        public String getPrefix() {
            return prefix;
        }

    /**
     * Member getter permissions.
     */
    public List<PermissionId> getPermissions(Role.RoleData info) {
        // Same copy rule as for privileges: a fresh list each call, empty when permissions is
        // null.
        List<PermissionId> result = new ArrayList<PermissionId>();
        if (info.permissions == null) {
            return result;
        }
        for (PermissionId one : info.permissions) {
            result.add(one);
        }
        return result;
    }

        /**
         * Set builtin member from a given Object.
         *
         * @param info {@link Role.RoleData} object to set the member
         * @param member new value for the member
         * @throws {@link InvalidArgument} for null objects
         * @throws {@link InvalidType} for invalid types
         */
        public void setBuiltin(Role.RoleData info, Object member) {
            // builtin is a required flag. Null is rejected, and only a Boolean is accepted, which
            // is unboxed into the field.
            if (member == null) {
                throw FaultUtil.createInvalidArgument(cNameBuiltin, "A null value is invalid.");
            }
            if (member instanceof Boolean) {
                boolean p = (Boolean) member;
                info.builtin = p;
                return;
            }
            throw FaultUtil.createInvalidType(cNameBuiltin, Boolean.class, "Invalid argument type for this member.");
        }

        /**
         * Set permissions member from a given Object.
         *
         * @param info {@link Role.RoleData} object to set the member
         * @param member new value for the member
         * @throws {@link InvalidType} for invalid types
         */
        @SuppressWarnings("unchecked")
        public void setPermissions(Role.RoleData info, Object member) {
            // Same two input forms as privileges. A List goes through the list overload, where an
            // empty list becomes null, and a PermissionId[] is stored as the same array.
            if (member == null) {
                info.permissions = null;
            } else if (member instanceof List) {
                List<PermissionId> p = (List<PermissionId>) member;
                setPermissions(info, p);
            } else if (member instanceof PermissionId[]) {
                PermissionId[] p = (PermissionId[]) member;
                info.permissions = p;
            } else {
                throw FaultUtil.createInvalidType(cNamePermissions, PermissionId[].class, "Invalid argument type for this member.");
            }
        }

        /**
         * Set appliesToAccessGroup member from a given Object.
         *
         * @param info {@link Role.RoleData} object to set the member
         * @param member new value for the member
         * @throws {@link InvalidArgument} for null objects
         * @throws {@link InvalidType} for invalid types
         */
        public void setAppliesToAccessGroup(Role.RoleData info, Object member) {
            // Same null and type rules as builtin: null is rejected and only a Boolean is
            // accepted.
            if (member == null) {
                throw FaultUtil.createInvalidArgument(cNameAppliesToAccessGroup, "A null value is invalid.");
            }
            if (member instanceof Boolean) {
                boolean p = (Boolean) member;
                info.appliesToAccessGroup = p;
                return;
            }
            throw FaultUtil.createInvalidType(cNameAppliesToAccessGroup, Boolean.class, "Invalid argument type for this member.");
        }

        /**
         * Set type member from a given Object.
         *
         * @param info {@link Role.RoleData} object to set the member
         * @param member new value for the member
         * @throws {@link InvalidType} for invalid types
         */
        public void setType(Role.RoleData info, Object member) {
            // type accepts null, which validate treats as unset.
            if (member == null) {
                info.type = null;
            } else if (member instanceof String) {
                String p = (String) member;
                info.type = p;
            } else {
                throw FaultUtil.createInvalidType(cNameType, String.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Set appliesToGlobalAccessGroup member from a given Object.
         *
         * @param info {@link Role.RoleData} object to set the member
         * @param member new value for the member
         * @throws {@link InvalidArgument} for null objects
         * @throws {@link InvalidType} for invalid types
         */
        public void setAppliesToGlobalAccessGroup(Role.RoleData info, Object member) {
            // Same rules as the other two flags: a null value is rejected rather than reset to a
            // default.
            if (member == null) {
                throw FaultUtil.createInvalidArgument(cNameAppliesToGlobalAccessGroup, "A null value is invalid.");
            }
            if (member instanceof Boolean) {
                boolean p = (Boolean) member;
                info.appliesToGlobalAccessGroup = p;
                return;
            }
            throw FaultUtil.createInvalidType(cNameAppliesToGlobalAccessGroup, Boolean.class, "Invalid argument type for this member.");
        }
    /**
     * A null or empty list stores null; otherwise the elements are copied in iteration order into
     * a fresh array.
     */
    public void setPermissions(Role.RoleData info, List<PermissionId> member) {
        if (member == null || member.isEmpty()) {
            info.permissions = null;
        } else {
            info.permissions  = new PermissionId[member.size()];
            int i = 0;
            for (PermissionId one : member) {
                info.permissions[i] = one;
                i++;
            }
        }
    }

        /**
         * Update member from a given Object.
         *
         * @param info {@link Role.RoleData} object to set the member
         * @param name name of member
         * @param member new value for the member
         * @param update true for update, false for init
         * @throws {@link InvalidArgument} for null objects or null member name
         * @throws {@link InvalidType} for invalid types
         */
        public void setMember(Role.RoleData info, String name, Object member, boolean update) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            // builtin and permissions may be set in update mode here, while the other three
            // members are read-only on update. The info helper, though, rejects every nested data
            // key in update mode before it reaches this method.
            if (name.equals(cNameBuiltin)) {
                setBuiltin(info, member);
                return;
            }
            if (name.equals(cNamePermissions)) {
                setPermissions(info, member);
                return;
            }
            if (name.equals(cNameAppliesToAccessGroup)) {
                if (update) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setAppliesToAccessGroup(info, member);
                return;
            }
            if (name.equals(cNameType)) {
                if (update) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setType(info, member);
                return;
            }
            if (name.equals(cNameAppliesToGlobalAccessGroup)) {
                if (update) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setAppliesToGlobalAccessGroup(info, member);
                return;
            }
            // As in the base helper, unknown keys fail only in update mode and are ignored during
            // read.
            if (update) {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * Update object with value map.
         *
         * @param info {@link Role.RoleData} object
         * @param map map of member names and new values for update
         * @throws {@link InvalidArgument} for null objects or null member names
         * @throws {@link InvalidType} for invalid types
         */
        public void update(Role.RoleData info, Map<String, Object> map) {
            // Same order as the base helper: values are applied in place, then validate runs, and
            // here it checks only type.
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                setMember(info, entry.getKey(), entry.getValue(), true);
            }
            validate(info);
        }

        @Override
        public Class<Role.RoleData> getDataObjectClass() {
            return Role.RoleData.class;
        }

        @Override
        public Role.RoleData create() {
            return new Role.RoleData();
        }

        @Override
        public void read(Role.RoleData info, DALEntityDefinition eDef,
                DALObjectStore.DALPartialObject po) {

            // Init mode, so the read-only members are filled and keys from the store that match no
            // member are ignored.
            Set<Map.Entry<String, Object>> entries = (Set<Map.Entry<String, Object>>) (Set) eDef.entrySet(po);
            for (Map.Entry<String, Object> entry : entries) {
                setMember(info, entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(Role.RoleData info, DALEntityDefinition eDef,
                DALObjectStore.DALPartialObject po) {

            // Each member is written only when the definition has that attribute. Flags are passed
            // as booleans and permissions as a list.
            if (null != eDef.getAttrDefn(cNameBuiltin)) {
                eDef.setInPartialObject(po, cNameBuiltin, info.builtin);
            }
            if (null != eDef.getAttrDefn(cNamePermissions)) {
                eDef.setInPartialObject(po, cNamePermissions, getPermissions(info));
            }
            if (null != eDef.getAttrDefn(cNameAppliesToAccessGroup)) {
                eDef.setInPartialObject(po, cNameAppliesToAccessGroup, info.appliesToAccessGroup);
            }
            if (null != eDef.getAttrDefn(cNameType)) {
                eDef.setInPartialObject(po, cNameType, info.type);
            }
            if (null != eDef.getAttrDefn(cNameAppliesToGlobalAccessGroup)) {
                eDef.setInPartialObject(po, cNameAppliesToGlobalAccessGroup, info.appliesToGlobalAccessGroup);
            }
        }

        @Override
        public Object checkForQuery(String member, Object value) {
            Object result = value;

            if (member == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            else if (member.equals(cNameBuiltin)) {
                try {
                    // The value is unboxed to a boolean and boxed again into result; a non-Boolean
                    // value fails the cast and becomes a type fault.
                    result = ((Boolean) value).booleanValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, Boolean.class, "Invalid argument type for this member.");
                }
            }
            else if (member.equals(cNamePermissions)) {
                // Permission arrays become lists, with null giving an empty list, to match what
                // write stores.
                List<PermissionId> list = new ArrayList<PermissionId>();
                if (value == null) {
                    return list;
                }
                try {
                    PermissionId[] arr = (PermissionId[]) value;
                    for (PermissionId one :  arr) {
                        list.add(one);
                    }
                    return list;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, PermissionId[].class, "Invalid argument type for this member.");
                }
            }
            else if (member.equals(cNameAppliesToAccessGroup)) {
                try {
                    result = ((Boolean) value).booleanValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, Boolean.class, "Invalid argument type for this member.");
                }
            }
            else if (member.equals(cNameType)) {
                try {
                    result = (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.");
                }
            }
            else if (member.equals(cNameAppliesToGlobalAccessGroup)) {
                try {
                    result = ((Boolean) value).booleanValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, Boolean.class, "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
            }

            return result;
        }

        /**
         * Flags are reported as Boolean, type as String and permissions as PermissionId[].
         */
        @Override
        public Class<?> getClass(String property) {
            if (property == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            else if (property.equals(cNameBuiltin)) {
                return Boolean.class;
            }
            else if (property.equals(cNamePermissions)) {
                return PermissionId[].class;
            }
            else if (property.equals(cNameAppliesToAccessGroup)) {
                return Boolean.class;
            }
            else if (property.equals(cNameType)) {
                return String.class;
            }
            else if (property.equals(cNameAppliesToGlobalAccessGroup)) {
                return Boolean.class;
            }

            throw FaultUtil.createInvalidArgument(property, "Invalid member name.");
        }

        public void validate(Role.RoleData info) {
            // Only type is checked. A null or empty type is allowed; any other value must be one
            // of the role type constants.
            if ((info.type != null) && (!"".equals(info.type))) {
                if (! RoleConstants.RoleType.contains(info.type)) {
                    throw FaultUtil.createInvalidArgument(cNameType, "Invalid value for member");
                }
            }
        }

        @Override
        public List<ChangeDescription> diff(Role.RoleData info, Role.RoleData other) {
            List<ChangeDescription> changes = new ArrayList<>();
            // The flags are boxed so that a null object on either side can be represented as null.
            // Permissions are not compared.
            Boolean member1 = info == null ? null : info.builtin;
            Boolean member2 = other == null ? null : other.builtin;
            if (!DiffUtil.equals(member1, member2)) {
                changes.add(new ChangeDescription(cNameBuiltin, ChangeDescription.ChangeType.MODIFY, DiffUtil
                        .objectToString(member1), DiffUtil
                        .objectToString(member2)));
            }
            member1 = info == null ? null : info.appliesToAccessGroup;
            member2 = other == null ? null : other.appliesToAccessGroup;
            if (!DiffUtil.equals(member1, member2)) {
                changes.add(new ChangeDescription(cNameAppliesToAccessGroup, ChangeDescription.ChangeType.MODIFY, DiffUtil
                        .objectToString(member1), DiffUtil
                        .objectToString(member2)));
            }
            // type is a String, so it needs its own pair of variables instead of reusing the
            // Boolean ones.
            String member3 = info == null ? null : info.type;
            String member4 = other == null ? null : other.type;
            if (!DiffUtil.equals(member3, member4)) {
                changes.add(new ChangeDescription(cNameType, ChangeDescription.ChangeType.MODIFY, DiffUtil
                        .objectToString(member3), DiffUtil
                        .objectToString(member4)));
            }
            member1 = info == null ? null : info.appliesToGlobalAccessGroup;
            member2 = other == null ? null : other.appliesToGlobalAccessGroup;
            if (!DiffUtil.equals(member1, member2)) {
                changes.add(new ChangeDescription(cNameAppliesToGlobalAccessGroup, ChangeDescription.ChangeType.MODIFY, DiffUtil
                        .objectToString(member1), DiffUtil
                        .objectToString(member2)));
            }
            return changes;
        }
    }    /**
     * Util class for {@link Role.RoleInfo} entity type.
     */
    public static class RoleInfoUtil implements ServerUtil<Role.RoleInfo> {

        private final String cNameId;

        private final String cNameBase;

        /**
         * Handles keys under the base prefix; it is built in the constructor with cNameBase as its
         * prefix.
         */
        private final RoleBaseUtil baseUtil;

        private final String cNameData;

        /**
         * Handles keys under the data prefix; it is built with cNameData as its prefix.
         */
        private final RoleDataUtil dataUtil;

        private final String cNameRefId;


        private final String prefix;

        public RoleInfoUtil() {
            this(null);
        }

        /**
         * With no prefix the keys are "id", "base", "data" and "refId", plus nested ones such as
         * "base.name" and "data.type". With prefix "role" they become "role.id", "role.base.name"
         * and so on.
         */
        public RoleInfoUtil(String prefix) {
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }
            cNameId = this.prefix + "id";
            cNameBase = this.prefix + "base";
            // The child helpers are built after their own keys are computed, because each child's
            // prefix is derived from its key.
            baseUtil = new RoleBaseUtil(cNameBase);
            cNameData = this.prefix + "data";
            dataUtil = new RoleDataUtil(cNameData);
            cNameRefId = this.prefix + "refId";
        }

        /**
         * @return the prefix for this entity
         */
        public String getPrefix() {
            return prefix;
        }

        /**
         * Set id member from a given Object.
         *
         * @param info {@link Role.RoleInfo} object to set the member
         * @param member new value for the member
         * @throws {@link InvalidArgument} for null objects
         * @throws {@link InvalidType} for invalid types
         */
        public void setId(Role.RoleInfo info, Object member) {
            // id is required: null is rejected, and only a RoleId value is accepted.
            if (member == null) {
                throw FaultUtil.createInvalidArgument(cNameId, "A null value is invalid.");
            }
            if (member instanceof com.vmware.vdi.vlsi.binding.vdi.entity.RoleId) {
                com.vmware.vdi.vlsi.binding.vdi.entity.RoleId p = (com.vmware.vdi.vlsi.binding.vdi.entity.RoleId) member;
                info.id = p;
                return;
            }
            throw FaultUtil.createInvalidType(cNameId, com.vmware.vdi.vlsi.binding.vdi.entity.RoleId.class, "Invalid argument type for this member.");
        }

        /**
         * Set base member from a given Object.
         *
         * @param info {@link Role.RoleInfo} object to set the member
         * @param member new value for the member
         * @throws {@link InvalidArgument} for null objects
         * @throws {@link InvalidType} for invalid types
         */
        public void setBase(Role.RoleInfo info, Object member) {
            // Replaces the whole base object with the given one; any nested values set earlier go
            // with the old object.
            if (member == null) {
                throw FaultUtil.createInvalidArgument(cNameBase, "A null value is invalid.");
            }
            if (member instanceof Role.RoleBase) {
                Role.RoleBase p = (Role.RoleBase) member;
                info.base = p;
                return;
            }
            throw FaultUtil.createInvalidType(cNameBase, Role.RoleBase.class, "Invalid argument type for this member.");
        }

        /**
         * Set data member from a given Object.
         *
         * @param info {@link Role.RoleInfo} object to set the member
         * @param member new value for the member
         * @throws {@link InvalidArgument} for null objects
         * @throws {@link InvalidType} for invalid types
         */
        public void setData(Role.RoleInfo info, Object member) {
            // Replaces the whole data object; as with base, null is rejected.
            if (member == null) {
                throw FaultUtil.createInvalidArgument(cNameData, "A null value is invalid.");
            }
            if (member instanceof Role.RoleData) {
                Role.RoleData p = (Role.RoleData) member;
                info.data = p;
                return;
            }
            throw FaultUtil.createInvalidType(cNameData, Role.RoleData.class, "Invalid argument type for this member.");
        }

        /**
         * Set refId member from a given Object.
         *
         * @param info {@link Role.RoleInfo} object to set the member
         * @param member new value for the member
         * @throws {@link InvalidType} for invalid types
         */
        public void setRefId(Role.RoleInfo info, Object member) {
            // refId is optional and accepts null.
            if (member == null) {
                info.refId = null;
            } else if (member instanceof String) {
                String p = (String) member;
                info.refId = p;
            } else {
                throw FaultUtil.createInvalidType(cNameRefId, String.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Update member from a given Object.
         *
         * @param info {@link Role.RoleInfo} object to set the member
         * @param name name of member
         * @param member new value for the member
         * @param update true for update, false for init
         * @throws {@link InvalidArgument} for null objects or null member name
         * @throws {@link InvalidType} for invalid types
         */
        public void setMember(Role.RoleInfo info, String name, Object member, boolean update) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            // id, base, data and refId can be set only in init mode. On update, only nested base
            // keys get through, subject to the base helper's own rules.
            if (name.equals(cNameId)) {
                if (update) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setId(info, member);
                return;
            }
            if (name.equals(cNameBase)) {
                if (update) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
                }
                setBase(info, member);
                return;
            }
            // Keys starting with the base prefix, such as "base.description", go to the base
            // helper. The trailing dot in that prefix keeps the bare "base" key from matching
            // here.
            if (name.startsWith(baseUtil.getPrefix())) {
                 // Creates an empty base on the first nested key so that read can fill it field by
                 // field. A later whole "base" entry replaces this object.
                 if (info.base == null) {
                     info.base = new Role.RoleBase();
                 }
                 baseUtil.setMember(info.base, name, member, update);
                 return;
            }
            if (name.equals(cNameData)) {
                if (update) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setData(info, member);
                return;
            }
            if (name.startsWith(dataUtil.getPrefix())) {
                 // Every nested data key is rejected on update, including builtin and permissions,
                 // which the data helper on its own would allow.
                 if (update) {
                     throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                 }
                 // Creates an empty data object lazily, as for base, so nested keys can be read
                 // one at a time.
                 if (info.data == null) {
                     info.data = new Role.RoleData();
                 }
                 dataUtil.setMember(info.data, name, member, update);
                 return;
            }
            if (name.equals(cNameRefId)) {
                if (update) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setRefId(info, member);
                return;
            }
            // Unknown keys fail only on update; read skips them.
            if (update) {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * Update object with value map.
         *
         * @param info {@link Role.RoleInfo} object
         * @param map map of member names and new values for update
         * @throws {@link InvalidArgument} for null objects or null member names
         * @throws {@link InvalidType} for invalid types
         */
        public void update(Role.RoleInfo info, Map<String, Object> map) {
            // In update mode only the base description and privileges keys, under the current
            // prefix, can succeed. Validate then checks whichever of base and data are present.
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                setMember(info, entry.getKey(), entry.getValue(), true);
            }
            validate(info);
        }

        @Override
        public Class<Role.RoleInfo> getDataObjectClass() {
            return Role.RoleInfo.class;
        }

        @Override
        public Role.RoleInfo create() {
            return new Role.RoleInfo();
        }

        @Override
        public void read(Role.RoleInfo info, DALEntityDefinition eDef,
                DALObjectStore.DALPartialObject po) {

            // Init mode lets read fill id, refId, and whole or nested base and data values. Entry
            // order matters when a whole object and nested keys for it both appear.
            Set<Map.Entry<String, Object>> entries = (Set<Map.Entry<String, Object>>) (Set) eDef.entrySet(po);
            for (Map.Entry<String, Object> entry : entries) {
                setMember(info, entry.getKey(), entry.getValue(), false);
            }
        }

        @Override
        public void write(Role.RoleInfo info, DALEntityDefinition eDef,
                DALObjectStore.DALPartialObject po) {

            // Base and data write themselves under their full nested keys, and a null base or data
            // writes nothing for it. id is not written here.
            if (info.base != null) {
                baseUtil.write(info.base, eDef, po);
            }
            if (info.data != null) {
                dataUtil.write(info.data, eDef, po);
            }
            // refId is written only when the definition declares it, and it may be written as
            // null.
            if (null != eDef.getAttrDefn(cNameRefId)) {
                eDef.setInPartialObject(po, cNameRefId, info.refId);
            }
        }

        @Override
        public Object checkForQuery(String member, Object value) {
            Object result = value;

            if (member == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            else if (member.equals(cNameId)) {
                try {
                    result = (com.vmware.vdi.vlsi.binding.vdi.entity.RoleId) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, com.vmware.vdi.vlsi.binding.vdi.entity.RoleId.class, "Invalid argument type for this member.");
                }
            }
            else if (member.equals(cNameBase)) {
                // Whole base or data objects cannot be query values. A query must name a nested
                // key, which the child helper checks and converts.
                throw FaultUtil.createInvalidArgument(member, "Cannot query on complex member.");
            }
            else if (member.startsWith(baseUtil.getPrefix())) {
                result = baseUtil.checkForQuery(member, value);
            }
            else if (member.equals(cNameData)) {
                throw FaultUtil.createInvalidArgument(member, "Cannot query on complex member.");
            }
            else if (member.startsWith(dataUtil.getPrefix())) {
                result = dataUtil.checkForQuery(member, value);
            }
            else if (member.equals(cNameRefId)) {
                try {
                    result = (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
            }

            return result;
        }

        @Override
        public Class<?> getClass(String property) {
            // Nested keys are answered by the child helper, so "base.privileges" reports String[]
            // while "base" itself reports the whole base type.
            if (property == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            else if (property.equals(cNameId)) {
                return com.vmware.vdi.vlsi.binding.vdi.entity.RoleId.class;
            }
            else if (property.equals(cNameBase)) {
                return Role.RoleBase.class;
            }
            else if (property.startsWith(baseUtil.getPrefix())) {
                return baseUtil.getClass(property);
            }
            else if (property.equals(cNameData)) {
                return Role.RoleData.class;
            }
            else if (property.startsWith(dataUtil.getPrefix())) {
                return dataUtil.getClass(property);
            }
            else if (property.equals(cNameRefId)) {
                return String.class;
            }

            throw FaultUtil.createInvalidArgument(property, "Invalid member name.");
        }

        public void validate(Role.RoleInfo info) {
            // A null base or data skips that part of the validation; only present parts are
            // checked.
            if (info.base != null) {
                baseUtil.validate(info.base);
            }
            if (info.data != null) {
                dataUtil.validate(info.data);
            }
        }

        @Override
        public List<ChangeDescription> diff(Role.RoleInfo info, Role.RoleInfo other) {
            List<ChangeDescription> changes = new ArrayList<>();
            // id and refId are compared here, and base and data are diffed by their helpers, which
            // accept null sides. Entries are appended in the order id, base, data, refId.
            com.vmware.vdi.vlsi.binding.vdi.entity.RoleId member1 = info == null ? null : info.id;
            com.vmware.vdi.vlsi.binding.vdi.entity.RoleId member2 = other == null ? null : other.id;
            if (!DiffUtil.equals(member1, member2)) {
                changes.add(new ChangeDescription(cNameId, ChangeDescription.ChangeType.MODIFY, DiffUtil
                        .objectToString(member1), DiffUtil
                        .objectToString(member2)));
            }
            Role.RoleBase member3 = info == null ? null : info.base;
            Role.RoleBase member4 = other == null ? null : other.base;
            changes.addAll(baseUtil.diff(member3, member4));
            Role.RoleData member5 = info == null ? null : info.data;
            Role.RoleData member6 = other == null ? null : other.data;
            changes.addAll(dataUtil.diff(member5, member6));
            String member7 = info == null ? null : info.refId;
            String member8 = other == null ? null : other.refId;
            if (!DiffUtil.equals(member7, member8)) {
                changes.add(new ChangeDescription(cNameRefId, ChangeDescription.ChangeType.MODIFY, DiffUtil
                        .objectToString(member7), DiffUtil
                        .objectToString(member8)));
            }
            return changes;
        }
    } }
