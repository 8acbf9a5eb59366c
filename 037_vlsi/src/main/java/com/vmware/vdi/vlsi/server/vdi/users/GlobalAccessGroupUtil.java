/*
 * Four nested ServerUtil implementations translate between GlobalAccessGroup binding objects and
 * dotted member names, such as "name" or "base.name". Each one precomputes its full member names
 * from an optional prefix. setMember routes a name to a typed setter. read feeds every entry of a
 * DAL partial object through setMember with the read-only guard off. write copies fields back only
 * where the entity defines that attribute. update applies a map with the guard on and then
 * validates. checkForQuery and getClass check a name and value before a query. diff lists MODIFY
 * changes field by field. The Info util nests a Base util and a Data util under "base" and "data"
 * and hands off any name that starts with their prefixes.
 */
package com.vmware.vdi.vlsi.server.vdi.users;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalAccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PermissionId;
import com.vmware.vdi.vlsi.binding.vdi.users.GlobalAccessGroup.GlobalAccessGroupBase;
import com.vmware.vdi.vlsi.binding.vdi.users.GlobalAccessGroup.GlobalAccessGroupData;
import com.vmware.vdi.vlsi.binding.vdi.users.GlobalAccessGroup.GlobalAccessGroupInfo;
import com.vmware.vdi.vlsi.binding.vdi.users.GlobalAccessGroup.GlobalAccessGroupSummaryView;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.ChangeDescription.ChangeType;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Holds no members of its own and only groups the four static utility classes, so callers reach
 * them as GlobalAccessGroupUtil.XxxUtil.
 */
public interface GlobalAccessGroupUtil {

	/**
	 * Maps the name, description and parent members of a GlobalAccessGroupBase; the Info util uses
	 * an instance with the prefix "base" so that these become "base.name" and so on.
	 */
	public static class GlobalAccessGroupBaseUtil implements ServerUtil<GlobalAccessGroupBase> {

        /**
         * Either the empty string or the constructor argument followed by a dot; the Info util
         * tests nested names against it with startsWith.
         */
        private final String prefix;

        /**
         * Full member names including the prefix, fixed at construction so that every lookup is a
         * plain equals against these strings.
         */
        private final String cNameName;
        private final String cNameDescription;
        private final String cNameParent;


        /**
         * A null prefix gives bare member names such as "name", which suits a top-level
         * GlobalAccessGroupBase.
         */
        public GlobalAccessGroupBaseUtil() {
            this(null);
        }

        /**
         * Example: the argument "base" gives the prefix "base." and the member names "base.name",
         * "base.description" and "base.parent"; null gives "", "name", "description" and "parent".
         */
        public GlobalAccessGroupBaseUtil(String prefixArg) {
            if (prefixArg == null) {
                prefix = "";
            } else {
                prefix = prefixArg + ".";
            }
            cNameName = prefix + "name";
            cNameDescription = prefix + "description";
            cNameParent = prefix + "parent";
        }

        public String getPrefix() {
            return prefix;
        }

        /**
         * name is mandatory, so null is turned into an invalid-argument fault, and a value of any
         * other type becomes an invalid-type fault naming String.
         */
        public void setName(GlobalAccessGroupBase s, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameName,  "A null value is invalid.");
            }
            try {
                s.name = (String) value;
            } catch (ClassCastException e) {
                throw FaultUtil.createInvalidType(cNameName,  String.class, "Invalid argument type for this member.");
            }
        }        
        /**
         * Unlike name, description is optional: null clears the field instead of failing.
         */
        public void setDescription(GlobalAccessGroupBase s, Object value) {
            if (value == null) {
                s.description = null;
            } else {
                try {
                    s.description = (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(cNameDescription,  String.class, "Invalid argument type for this member.");
                }
            }
        }        
        /**
         * parent is optional like description; a null value unsets it, and a non-null value must
         * already be a GlobalAccessGroupId.
         */
        public void setParent(GlobalAccessGroupBase s, Object value) {
            if (value == null) {
                s.parent = null;
            } else {
                try {
                    s.parent = (GlobalAccessGroupId) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(cNameParent,  GlobalAccessGroupId.class, "Invalid argument type for this member.");
                }
            }
        }         
        /**
         * checkReadOnly is true when called from update and false when called from read, so the
         * same dispatch serves both client updates and loading from the store.
         */
        public void setMember(GlobalAccessGroupBase s, String member, Object value, boolean checkReadOnly) {
            if (member == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            // Each of the three members is read-only for clients, so with checkReadOnly set a
            // known name fails before its setter runs.
            if (member.equals(cNameName)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
                }
                setName(s, value);
            } else if (member.equals(cNameDescription)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
                }
                setDescription(s, value);
            } else if (member.equals(cNameParent)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
                }
                setParent(s, value);
            } else {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
                }
            }
        }

        /**
         * Entries are applied in the map's iteration order, and a throwing entry leaves the
         * earlier ones already set on s. Because setMember refuses every member here when
         * checkReadOnly is true, only an empty map gets through the loop.
         */
        public void update(GlobalAccessGroupBase s, Map<String, Object> values) {
            for (Map.Entry<String, Object> e : values.entrySet()) {
                setMember(s, e.getKey(), e.getValue(), true);
            }
            // Validation runs once after every entry is applied, so it checks the combined result
            // rather than each single change.
            validate(s);
        }

        @Override
        public Class<GlobalAccessGroupBase> getDataObjectClass() {
            return GlobalAccessGroupBase.class;
        }

        @Override
        public GlobalAccessGroupBase create() {
            return new GlobalAccessGroupBase();
        }

        /**
         * Each key from the exchange object must be a full member name with this util's prefix;
         * keys that do not match are dropped by setMember.
         */
        @Override
        public void read(GlobalAccessGroupBase s, DALEntityDefinition entity, DALPartialObject exchangeObject) {
            for (Map.Entry<String, Object> e : entity.entrySet(exchangeObject)) {
                setMember(s, e.getKey(), e.getValue(), false);
            }
        }

        /**
         * Writes a field only when the entity definition has an attribute of that exact name, so
         * an entity that lacks, say, "parent" never receives it.
         */
        @Override
        public void write(GlobalAccessGroupBase s, DALEntityDefinition entity, DALPartialObject exchangeObject) {
            if (entity.getAttrDefn(cNameName) != null) entity.setInPartialObject(exchangeObject, cNameName, s.name);
            if (entity.getAttrDefn(cNameDescription) != null) entity.setInPartialObject(exchangeObject, cNameDescription, s.description);
            if (entity.getAttrDefn(cNameParent) != null) entity.setInPartialObject(exchangeObject, cNameParent, s.parent);
        }

        /**
         * Returns the value cast to the member's declared type for use in a query filter; a null
         * value passes the cast and is returned as null.
         */
        @Override
        public Object checkForQuery(String member, Object value) {
            if (member == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (member.equals(cNameName)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.");
                }
            } else if (member.equals(cNameDescription)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.");
                }
            } else if (member.equals(cNameParent)) {
                try {
                    return (GlobalAccessGroupId) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, GlobalAccessGroupId.class, "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
            }
        }

        /**
         * Reports the Java type for a member name and fails on an unknown or null name, matching
         * the three names that setMember and checkForQuery accept.
         */
        @Override
        public Class<?> getClass(String member) {
            if (member == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (member.equals(cNameName)) {
                return String.class;
            } else if (member.equals(cNameDescription)) {
                return String.class;
            } else if (member.equals(cNameParent)) {
                return GlobalAccessGroupId.class;
            } else {
                throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
            }            
        }

        /**
         * Applies the server-side limits for name and description; parent is not checked here.
         */
        public void validate(GlobalAccessGroupBase s) {
            // The name must be 1 to 32 characters of letters, digits, space, underscore or hyphen:
            // "Sales Team_1" passes, while "" or "a.b" is rejected.
            if (!Pattern.matches("[a-zA-Z0-9 _-]{1,32}", s.name)) {
                throw FaultUtil.createInvalidArgument(cNameName, "Invalid value for member");
            }
            // A null or empty description counts as absent and skips the length check.
            if (s.description != null && !"".equals(s.description) )
            {
                // The (?s) flag lets the dot match line breaks, so the rule only limits length: a
                // multi-line text of 400 characters passes, while 401 fails.
                if (!Pattern.matches("(?s).{1,400}", s.description)) {
                    throw FaultUtil.createInvalidArgument(cNameDescription, "Invalid value for member");
                }
            }
        }
        
	    /**
	     * Compares field by field and emits one MODIFY entry per differing member, keyed by its
	     * full prefixed name.
	     */
	    @Override
	    public List<ChangeDescription> diff(GlobalAccessGroupBase base, GlobalAccessGroupBase comparison) {
	    	List<ChangeDescription> list = new ArrayList<ChangeDescription>();
	    	{
	    		// A null object is treated as having every field null, so diff(null, x) reports
	    		// each field of x that DiffUtil does not consider equal to null.
	    		String baseVal = (base == null) ? null : base.name;
	    		String compVal = (comparison == null) ? null : comparison.name;
	    		if (!DiffUtil.equals(baseVal, compVal)) {
	    			ChangeDescription cd = new ChangeDescription(cNameName, ChangeType.MODIFY, DiffUtil.objectToString(baseVal), DiffUtil.objectToString(compVal));
	    			list.add(cd);
	    		}
	    	}
	    	{
	    		String baseVal = (base == null) ? null : base.description;
	    		String compVal = (comparison == null) ? null : comparison.description;
	    		if (!DiffUtil.equals(baseVal, compVal)) {
	    			ChangeDescription cd = new ChangeDescription(cNameDescription, ChangeType.MODIFY, DiffUtil.objectToString(baseVal), DiffUtil.objectToString(compVal));
	    			list.add(cd);
	    		}
	    	}
	    	{
	    		GlobalAccessGroupId baseVal = (base == null) ? null : base.parent;
	    		GlobalAccessGroupId compVal = (comparison == null) ? null : comparison.parent;
	    		if (!DiffUtil.equals(baseVal, compVal)) {
	    			ChangeDescription cd = new ChangeDescription(cNameParent, ChangeType.MODIFY, DiffUtil.objectToString(baseVal), DiffUtil.objectToString(compVal));
	    			list.add(cd);
	    		}
	    	}
	    	return list;
	    }
    }

    /**
     * Maps the permissions and isDeletable members of a GlobalAccessGroupData; the Info util uses
     * it under the prefix "data".
     */
    public static class GlobalAccessGroupDataUtil implements ServerUtil<GlobalAccessGroupData> {

        private final String prefix;

        private final String cNamePermissions;
        private final String cNameIsDeletable;


        public GlobalAccessGroupDataUtil() {
            this(null);
        }

        public GlobalAccessGroupDataUtil(String prefixArg) {
            if (prefixArg == null) {
                prefix = "";
            } else {
                prefix = prefixArg + ".";
            }
            cNamePermissions = prefix + "permissions";
            cNameIsDeletable = prefix + "isDeletable";
        }

        public String getPrefix() {
            return prefix;
        }

        /**
         * Returns a fresh list copied from the array, so callers can change it without touching
         * d.permissions.
         */
        public List<PermissionId> getPermissions(GlobalAccessGroupData d) {
          List<PermissionId> list = new ArrayList<PermissionId>();
          // A null array becomes an empty list, so write and diff see null and empty the same way.
          if (d.permissions == null) {
              return list;
          }
          for (PermissionId e : d.permissions) {
              list.add(e);
          }
          return list;
        }
        
        /**
         * Accepts either a List or a PermissionId array, since values come both from the store and
         * from client maps.
         */
        public void setPermissions(GlobalAccessGroupData d, Object value) {
            if (value == null) {
                d.permissions = null;
            } else if (value instanceof List) {
                // The cast gives the argument the static type List, so this calls the List
                // overload below rather than recursing into this method.
                setPermissions(d, (List<PermissionId>) value);
            } else {
                // An array is assigned by reference, so later changes to the caller's array show
                // through d.permissions.
                try {
                    d.permissions = (PermissionId[]) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(cNamePermissions,  PermissionId[].class, "Invalid argument type for this member.");
                }
            }
        }

        /**
         * isDeletable is a required Boolean: null is rejected, and any other type gives an
         * invalid-type fault.
         */
        public void setIsDeletable(GlobalAccessGroupData s, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameIsDeletable,  "A null value is invalid.");
            }
            try {
                s.isDeletable = (Boolean) value;
            } catch (ClassCastException e) {
                throw FaultUtil.createInvalidType(cNameIsDeletable,  Boolean.class, "Invalid argument type for this member.");
            }
        }        

        /**
         * An empty list is stored as null rather than as a zero-length array, and a non-empty list
         * is copied element by element into a new array of the same size.
         */
        public void setPermissions(GlobalAccessGroupData d, List<PermissionId> arr) {
            if (arr == null || arr.isEmpty()) {
                d.permissions = null;
            } else {
                d.permissions = new PermissionId[arr.size()];
                int i = 0;
                for (PermissionId e : arr) {
                   d.permissions[i++] = e;
                }
            }
        }        

        /**
         * permissions is the one member here without a read-only guard, so it is the only one
         * update can change.
         */
        public void setMember(GlobalAccessGroupData s, String member, Object value, boolean checkReadOnly) {
            if (member == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (member.equals(cNamePermissions)) {
                setPermissions(s, value);
            } else if (member.equals(cNameIsDeletable)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
                }
                setIsDeletable(s, value);
            } else {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
                }
            }
        }

        /**
         * Only the permissions entry can succeed here; an isDeletable or unknown key throws once
         * it is reached, after earlier entries have been applied.
         */
        public void update(GlobalAccessGroupData s, Map<String, Object> values) {
            for (Map.Entry<String, Object> e : values.entrySet()) {
                setMember(s, e.getKey(), e.getValue(), true);
            }
            validate(s);
        }

        @Override
        public Class<GlobalAccessGroupData> getDataObjectClass() {
            return GlobalAccessGroupData.class;
        }

        @Override
        public GlobalAccessGroupData create() {
            return new GlobalAccessGroupData();
        }

        @Override
        public void read(GlobalAccessGroupData s, DALEntityDefinition entity, DALPartialObject exchangeObject) {
            for (Map.Entry<String, Object> e : entity.entrySet(exchangeObject)) {
                setMember(s, e.getKey(), e.getValue(), false);
            }
        }

        /**
         * permissions is written as a copied List from getPermissions, not as the raw array, so a
         * null array is written as an empty list.
         */
        @Override
        public void write(GlobalAccessGroupData s, DALEntityDefinition entity, DALPartialObject exchangeObject) {
            if (entity.getAttrDefn(cNamePermissions) != null) entity.setInPartialObject(exchangeObject, cNamePermissions, getPermissions(s));
            if (entity.getAttrDefn(cNameIsDeletable) != null) entity.setInPartialObject(exchangeObject, cNameIsDeletable, s.isDeletable);
        }

        /**
         * For permissions the query value must be a PermissionId array; it is returned as a new
         * list, and a null value gives an empty list.
         */
        @Override
        public Object checkForQuery(String member, Object value) {
            if (member == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (member.equals(cNamePermissions)) {
                List<PermissionId> l = new ArrayList<PermissionId>();
                if (value == null) {
                    return l;
                }
                try {
                    // A value that is not a PermissionId array fails on this cast and becomes an
                    // invalid-type fault.
                    for (PermissionId e : (PermissionId[]) value) {
                        l.add(e);
                    }
                    return l;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, PermissionId[].class, "Invalid argument type for this member.");
                }
            } else if (member.equals(cNameIsDeletable)) {
                try {
                    // isDeletable is unboxed and returned as a boolean, which autoboxing turns
                    // back into a Boolean for the Object return type.
                    return ((Boolean) value).booleanValue();
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, Boolean.class, "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
            }
        }

        @Override
        public Class<?> getClass(String member) {
            if (member == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (member.equals(cNamePermissions)) {
                return PermissionId[].class;
            } else if (member.equals(cNameIsDeletable)) {
                return Boolean.class;
            } else {
                throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
            }            
        }

        /**
         * No limits apply to permissions or isDeletable, but the method exists so that update and
         * the Info util's validate can call it the same way as for the other types.
         */
        public void validate(GlobalAccessGroupData s) {
        }

        public static final boolean DEFAULT_IS_DELETABLE = false;
        /**
         * Permissions are compared as lists, so a null array and an empty array are equal and
         * produce no change entry.
         */
        @Override
        public List<ChangeDescription> diff(GlobalAccessGroupData base, GlobalAccessGroupData comparison) {
            List<ChangeDescription> list = new ArrayList<ChangeDescription>();
            {
                // A missing object counts as having no permissions, not null, so diff(null, d)
                // reports permissions only if d has some.
                List<PermissionId> baseVal = (base == null) ? new ArrayList<PermissionId>() : getPermissions(base);
                List<PermissionId> compVal = (comparison == null) ? new ArrayList<PermissionId>() : getPermissions(comparison);
                if (!DiffUtil.equals(baseVal, compVal)) {
                    ChangeDescription cd = new ChangeDescription(cNamePermissions, ChangeType.MODIFY, DiffUtil.objectToString(baseVal), DiffUtil.objectToString(compVal));
                    list.add(cd);
                }
            }
            {
                // isDeletable is compared as a possibly null Boolean; a missing object gives null,
                // which DiffUtil compares against the other side's value.
                Boolean baseVal = (base == null) ? null : base.isDeletable;
                Boolean compVal = (comparison == null) ? null : comparison.isDeletable;
                if (!DiffUtil.equals(baseVal, compVal)) {
                    ChangeDescription cd = new ChangeDescription(cNameIsDeletable, ChangeType.MODIFY, DiffUtil.objectToString(baseVal), DiffUtil.objectToString(compVal));
                    list.add(cd);
                }
            }
            return list;
        }
    }

    /**
     * Combines an id, a refId, a nested base and a nested data object, and hands off nested member
     * names to the two child utils built in the constructor.
     */
    public static class GlobalAccessGroupInfoUtil implements ServerUtil<GlobalAccessGroupInfo> {

        private final String prefix;

        private final String cNameId;
        private final String cNameBase;
        private final String cNameData;
        private final String cNameRefId;

        /**
         * Child utils whose prefixes are derived from this util's own prefix, so their names line
         * up with the dotted keys this class receives.
         */
        private final GlobalAccessGroupBaseUtil baseUtil;
        private final GlobalAccessGroupDataUtil dataUtil;

        public GlobalAccessGroupInfoUtil() {
            this(null);
        }

        /**
         * Example with prefix null: the names are "id", "base", "data" and "refId", and the
         * children get the prefixes "base." and "data."; with "x" they become "x.id", "x.base" and
         * "x.base.".
         */
        public GlobalAccessGroupInfoUtil(String prefixArg) {
            if (prefixArg == null) {
                prefix = "";
            } else {
                prefix = prefixArg + ".";
            }
            cNameId = prefix + "id";
            cNameBase = prefix + "base";
            baseUtil = new GlobalAccessGroupBaseUtil(cNameBase);
            cNameData = prefix + "data";
            dataUtil = new GlobalAccessGroupDataUtil(cNameData);
            cNameRefId = prefix + "refId";
        }

        public String getPrefix() {
            return prefix;
        }

        /**
         * id is required: null is rejected, and only a GlobalAccessGroupId is accepted.
         */
        public void setId(GlobalAccessGroupInfo s, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameId,  "A null value is invalid.");
            }
            try {
                s.id = (GlobalAccessGroupId) value;
            } catch (ClassCastException e) {
                throw FaultUtil.createInvalidType(cNameId,  GlobalAccessGroupId.class, "Invalid argument type for this member.");
            }
        }        
        /**
         * Sets the whole nested base object at once; null is rejected, so a base can be replaced
         * but never cleared here.
         */
        public void setBase(GlobalAccessGroupInfo s, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameBase,  "A null value is invalid.");
            }
            try {
                s.base = (GlobalAccessGroupBase) value;
            } catch (ClassCastException e) {
                throw FaultUtil.createInvalidType(cNameBase,  GlobalAccessGroupBase.class, "Invalid argument type for this member.");
            }
        }        
        /**
         * Sets the whole data object; like base, it cannot be set to null.
         */
        public void setData(GlobalAccessGroupInfo s, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameData,  "A null value is invalid.");
            }
            try {
                s.data = (GlobalAccessGroupData) value;
            } catch (ClassCastException e) {
                throw FaultUtil.createInvalidType(cNameData,  GlobalAccessGroupData.class, "Invalid argument type for this member.");
            }
        }        
        /**
         * refId is optional: null clears it, and only a String is accepted otherwise.
         */
        public void setRefId(GlobalAccessGroupInfo s, Object value) {
            if (value == null) {
                s.refId = null;
            } else {
                try {
                    s.refId = (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(cNameRefId,  String.class, "Invalid argument type for this member.");
                }
            }
        }        
        /**
         * Exact names are tested before the prefix branches, so "base" sets the whole object while
         * "base.name" reaches the child util. With checkReadOnly set, every branch throws, so
         * clients can change nothing through this method.
         */
        public void setMember(GlobalAccessGroupInfo s, String member, Object value, boolean checkReadOnly) {
            if (member == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (member.equals(cNameId)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
                }
                setId(s, value);
            } else if (member.equals(cNameBase)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
                }
                setBase(s, value);
            } else if (member.startsWith(baseUtil.getPrefix())) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
                }
                // The nested object is created on first use, so reading "base.name" = "Ops" into
                // an empty Info first creates a GlobalAccessGroupBase and then sets its name. A
                // nested name that baseUtil ignores still leaves that empty object behind.
                if (s.base == null) {
                    s.base = new GlobalAccessGroupBase();
                }
                baseUtil.setMember(s.base, member, value, checkReadOnly);
            } else if (member.equals(cNameData)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
                }
                setData(s, value);
            } else if (member.startsWith(dataUtil.getPrefix())) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
                }
                if (s.data == null) {
                    s.data = new GlobalAccessGroupData();
                }
                dataUtil.setMember(s.data, member, value, checkReadOnly);
            } else if (member.equals(cNameRefId)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
                }
                setRefId(s, value);
            } else {
                // Unknown names, including ones outside both child prefixes, are ignored during
                // read and rejected during update.
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
                }
            }
        }

        /**
         * Validation covers the nested base and data through validate below, after all entries
         * have been applied.
         */
        public void update(GlobalAccessGroupInfo s, Map<String, Object> values) {
            for (Map.Entry<String, Object> e : values.entrySet()) {
                setMember(s, e.getKey(), e.getValue(), true);
            }
            validate(s);
        }

        @Override
        public Class<GlobalAccessGroupInfo> getDataObjectClass() {
            return GlobalAccessGroupInfo.class;
        }

        @Override
        public GlobalAccessGroupInfo create() {
            return new GlobalAccessGroupInfo();
        }

        /**
         * Store entries can mix top-level keys and nested "base." or "data." keys; setMember sorts
         * them, creating the nested objects as needed.
         */
        @Override
        public void read(GlobalAccessGroupInfo s, DALEntityDefinition entity, DALPartialObject exchangeObject) {
            for (Map.Entry<String, Object> e : entity.entrySet(exchangeObject)) {
                setMember(s, e.getKey(), e.getValue(), false);
            }
        }

        /**
         * id and refId depend on the entity defining them; base and data are written only if
         * present, and their utils then check their own prefixed attribute names against the
         * entity.
         */
        @Override
        public void write(GlobalAccessGroupInfo s, DALEntityDefinition entity, DALPartialObject exchangeObject) {
            if (entity.getAttrDefn(cNameId) != null) entity.setInPartialObject(exchangeObject, cNameId, s.id);
            if (s.base != null) baseUtil.write(s.base, entity, exchangeObject);
            if (s.data != null) dataUtil.write(s.data, entity, exchangeObject);
            if (entity.getAttrDefn(cNameRefId) != null) entity.setInPartialObject(exchangeObject, cNameRefId, s.refId);
        }

        /**
         * Scalar members and nested scalar members can be queried, but the whole "base" or "data"
         * object cannot.
         */
        @Override
        public Object checkForQuery(String member, Object value) {
            if (member == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (member.equals(cNameId)) {
                try {
                    return (GlobalAccessGroupId) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, GlobalAccessGroupId.class, "Invalid argument type for this member.");
                }
            } else if (member.equals(cNameBase)) {
                // A query on the whole nested object is refused, but its members, such as
                // "base.name", are handed off to baseUtil below.
                throw FaultUtil.createInvalidArgument(member, "Cannot query on complex member.");
            } else if (member.startsWith(baseUtil.getPrefix())) {
                return baseUtil.checkForQuery(member, value);
            } else if (member.equals(cNameData)) {
                throw FaultUtil.createInvalidArgument(member, "Cannot query on complex member.");
            } else if (member.startsWith(dataUtil.getPrefix())) {
                return dataUtil.checkForQuery(member, value);
            } else if (member.equals(cNameRefId)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
            }
        }

        /**
         * Unlike checkForQuery, this reports a type for the complex members "base" and "data" as
         * well as for their nested members.
         */
        @Override
        public Class<?> getClass(String member) {
            if (member == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (member.equals(cNameId)) {
                return GlobalAccessGroupId.class;
            } else if (member.equals(cNameBase)) {
                return GlobalAccessGroupBase.class;
            } else if (member.startsWith(baseUtil.getPrefix())) {
                return baseUtil.getClass(member);
            } else if (member.equals(cNameData)) {
                return GlobalAccessGroupData.class;
            } else if (member.startsWith(dataUtil.getPrefix())) {
                return dataUtil.getClass(member);
            } else if (member.equals(cNameRefId)) {
                return String.class;
            } else {
                throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
            }            
        }

        /**
         * Each nested part is validated only when present, so an Info without a base skips the
         * name check.
         */
        public void validate(GlobalAccessGroupInfo s) {
            if (s.base != null) baseUtil.validate(s.base);
            if (s.data != null) dataUtil.validate(s.data);
        }
        
	    /**
	     * Top-level fields produce their own entries, and nested objects add the entries their
	     * child utils produce, so names such as "base.name" appear in the flat result.
	     */
	    @Override
	    public List<ChangeDescription> diff(GlobalAccessGroupInfo base, GlobalAccessGroupInfo comparison) {
	    	List<ChangeDescription> list = new ArrayList<ChangeDescription>();
	    	{
    			GlobalAccessGroupId baseVal = (base == null) ? null : base.id;
    			GlobalAccessGroupId compVal = (comparison == null) ? null : comparison.id;
	    		if (!DiffUtil.equals(baseVal, compVal)) {
	    			ChangeDescription cd = new ChangeDescription(cNameId, ChangeType.MODIFY, DiffUtil.objectToString(baseVal), DiffUtil.objectToString(compVal));
	    			list.add(cd);
	    		}
	    	}
	    	{
	    		GlobalAccessGroupBase baseVal = (base == null) ? null : base.base;
	    		GlobalAccessGroupBase compVal = (comparison == null) ? null : comparison.base;
	    		// The child diff receives null when either side lacks a base, so a base added on
	    		// one side reports each of its fields that DiffUtil does not consider equal to
	    		// null.
	    		List<ChangeDescription> l = baseUtil.diff(baseVal, compVal);
	    		list.addAll(l);
	    	}
	    	{
	    		GlobalAccessGroupData baseVal = (base == null) ? null : base.data;
	    		GlobalAccessGroupData compVal = (comparison == null) ? null : comparison.data;
	    		List<ChangeDescription> l = dataUtil.diff(baseVal, compVal);
	    		list.addAll(l);
	    	}
	    	{
	    		String baseVal = (base == null) ? null : base.refId;
	    		String compVal = (comparison == null) ? null : comparison.refId;
	    		if (!DiffUtil.equals(baseVal, compVal)) {
	    			ChangeDescription cd = new ChangeDescription(cNameRefId, ChangeType.MODIFY, DiffUtil.objectToString(baseVal), DiffUtil.objectToString(compVal));
	    			list.add(cd);
	    		}
	    	}
	    	return list;
	    }
    }

    /**
     * Maps the name and id of a GlobalAccessGroupSummaryView, with the same prefix scheme as the
     * other utils.
     */
    public static class GlobalAccessGroupSummaryViewUtil implements ServerUtil<GlobalAccessGroupSummaryView> {

        private final String prefix;

        private final String cNameName;
        private final String cNameId;


        public GlobalAccessGroupSummaryViewUtil() {
            this(null);
        }

        /**
         * Example: the prefix "s" gives "s.name" and "s.id"; null gives "name" and "id".
         */
        public GlobalAccessGroupSummaryViewUtil(String prefixArg) {
            if (prefixArg == null) {
                prefix = "";
            } else {
                prefix = prefixArg + ".";
            }
            cNameName = prefix + "name";
            cNameId = prefix + "id";
        }

        public String getPrefix() {
            return prefix;
        }

        public void setName(GlobalAccessGroupSummaryView s, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameName,  "A null value is invalid.");
            }
            try {
                s.name = (String) value;
            } catch (ClassCastException e) {
                throw FaultUtil.createInvalidType(cNameName,  String.class, "Invalid argument type for this member.");
            }
        }        
        public void setId(GlobalAccessGroupSummaryView s, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameId,  "A null value is invalid.");
            }
            try {
                s.id = (GlobalAccessGroupId) value;
            } catch (ClassCastException e) {
                throw FaultUtil.createInvalidType(cNameId,  GlobalAccessGroupId.class, "Invalid argument type for this member.");
            }
        }        
        /**
         * Both members are read-only for clients; only read, which passes checkReadOnly false,
         * sets them.
         */
        public void setMember(GlobalAccessGroupSummaryView s, String member, Object value, boolean checkReadOnly) {
            if (member == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (member.equals(cNameName)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
                }
                setName(s, value);
            } else if (member.equals(cNameId)) {
                if (checkReadOnly) {
                    throw FaultUtil.createInvalidArgument(member, "Cannot update read-only member.");
                }
                setId(s, value);
            } else if (checkReadOnly) {
                throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
            }
        }

        /**
         * Since both members refuse updates, only an empty map gets through; validate then checks
         * the name already held by s.
         */
        public void update(GlobalAccessGroupSummaryView s, Map<String, Object> values) {
            for (Map.Entry<String, Object> e : values.entrySet()) {
                setMember(s, e.getKey(), e.getValue(), true);
            }
            validate(s);
        }

        @Override
        public Class<GlobalAccessGroupSummaryView> getDataObjectClass() {
            return GlobalAccessGroupSummaryView.class;
        }

        @Override
        public GlobalAccessGroupSummaryView create() {
            return new GlobalAccessGroupSummaryView();
        }

        @Override
        public void read(GlobalAccessGroupSummaryView s, DALEntityDefinition entity, DALPartialObject exchangeObject) {
            for (Map.Entry<String, Object> e : entity.entrySet(exchangeObject)) {
                setMember(s, e.getKey(), e.getValue(), false);
            }
        }

        /**
         * Each field is written only if the entity defines an attribute under the full prefixed
         * name.
         */
        @Override
        public void write(GlobalAccessGroupSummaryView s, DALEntityDefinition entity, DALPartialObject exchangeObject) {
            if (entity.getAttrDefn(cNameName) != null) entity.setInPartialObject(exchangeObject, cNameName, s.name);
            if (entity.getAttrDefn(cNameId) != null) entity.setInPartialObject(exchangeObject, cNameId, s.id);
        }

        /**
         * Returns the value cast to String for name or to GlobalAccessGroupId for id; any other
         * name is rejected.
         */
        @Override
        public Object checkForQuery(String member, Object value) {
            if (member == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (member.equals(cNameName)) {
                try {
                    return (String) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, String.class, "Invalid argument type for this member.");
                }
            } else if (member.equals(cNameId)) {
                try {
                    return (GlobalAccessGroupId) value;
                } catch (ClassCastException e) {
                    throw FaultUtil.createInvalidType(member, GlobalAccessGroupId.class, "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
            }
        }

        @Override
        public Class<?> getClass(String member) {
            if (member == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (member.equals(cNameName)) {
                return String.class;
            } else if (member.equals(cNameId)) {
                return GlobalAccessGroupId.class;
            } else {
                throw FaultUtil.createInvalidArgument(member, "Invalid member name.");
            }            
        }

        /**
         * Uses the same name pattern as the base util: 1 to 32 characters of letters, digits,
         * space, underscore or hyphen.
         */
        public void validate(GlobalAccessGroupSummaryView s) {
            if (!Pattern.matches("[a-zA-Z0-9 _-]{1,32}", s.name)) {
                throw FaultUtil.createInvalidArgument(cNameName, "Invalid value for member");
            }
        }

	    /**
	     * Emits a MODIFY entry for name and for id when they differ, with a null object treated as
	     * having both fields null.
	     */
	    @Override
	    public List<ChangeDescription> diff(GlobalAccessGroupSummaryView base, GlobalAccessGroupSummaryView comparison) {
	    	List<ChangeDescription> list = new ArrayList<ChangeDescription>();
	    	{
	    		String baseVal = (base == null) ? null : base.name;
	    		String compVal = (comparison == null) ? null : comparison.name;
	    		if (!DiffUtil.equals(baseVal, compVal)) {
	    			ChangeDescription cd = new ChangeDescription(cNameName, ChangeType.MODIFY, DiffUtil.objectToString(baseVal), DiffUtil.objectToString(compVal));
	    			list.add(cd);
	    		}
	    	}
	    	{
	    		GlobalAccessGroupId baseVal = (base == null) ? null : base.id;
	    		GlobalAccessGroupId compVal = (comparison == null) ? null : comparison.id;
	    		if (!DiffUtil.equals(baseVal, compVal)) {
	    			ChangeDescription cd = new ChangeDescription(cNameId, ChangeType.MODIFY, DiffUtil.objectToString(baseVal), DiffUtil.objectToString(compVal));
	    			list.add(cd);
	    		}
	    	}
	    	return list;
	    }
    }
}
