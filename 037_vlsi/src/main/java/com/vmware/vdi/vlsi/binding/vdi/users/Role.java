/*
 * Declares the remote managed interface for roles and the data shapes it exchanges. A caller reads
 * a RoleInfo by id through get, or sends key/value changes through update. RoleInfo joins an id
 * and refId with a RoleBase (name, description, privilege strings) and a RoleData (builtin flag,
 * permission ids, a type string and two optional applies-to flags). Each operation comes as an
 * asynchronous method that reports through a Future and a default method that blocks on it. The
 * data classes are mutable holders whose toString prints nested, indented text in propertyOrder
 * sequence.
 */
package com.vmware.vdi.vlsi.binding.vdi.users;

import com.vmware.vdi.vlsi.binding.vdi.entity.PermissionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.RoleId;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.impl.BlockingFuture;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Operations only; the actual object comes from whatever implements this interface, and the nested
 * classes are the values carried by get and update.
 */
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.users.Role")
@managed
@wsdlName("Role")
public interface Role extends ManagedObject {

    /**
     * Descriptive part of a role. Privileges are plain strings rather than typed ids, and nothing
     * here checks them against any fixed set.
     */
    @versionClass(version1.class)
    @wsdlName("RoleBase")
    @data
    @propertyOrder({
        "name",
        "description",
        "privileges"
    })
    public static class RoleBase extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String name;
        public String description;
        // The array is stored by reference. Null and empty are different states: null prints
        // "privileges = null", while an empty array prints the "(string) [" header followed by "
        // ]".
        public String[] privileges;

        public RoleBase() {
        }

        // Assigns all three arguments unchanged; passing null for any of them leaves that property
        // unset.
        public RoleBase(String name, String description, String[] privileges) {
            super();
            this.name = name;
            this.description = description;
            this.privileges = privileges;
        }

        @versionClass(version1.class)
        @optional
        public String getName() {
            return name;
        }

        @versionClass(version1.class)
        @optional
        public void setName(String name) {
            this.name = name;
        }

        @versionClass(version1.class)
        @optional
        public String getDescription() {
            return description;
        }

        @versionClass(version1.class)
        @optional
        public void setDescription(String description) {
            this.description = description;
        }

        // @list marks this property as a sequence; the getter returns the stored array itself, so
        // a caller's edits to it change this object.
        @versionClass(version1.class)
        @list
        @optional
        public String[] getPrivileges() {
            return privileges;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setPrivileges(String[] privileges) {
            this.privileges = privileges;
        }

        @Override
        public String toString() {
            // Starts with a capacity of 240, only a sizing hint. Lines follow the propertyOrder
            // sequence, with a comma after every property except privileges.
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.users.RoleBase) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            // A null description prints as the text null, because append(String) handles null
            // without a check.
            buf.append("   ").append("description = ").append(this.description);
            buf.append(",\n");

            buf.append("   ").append("privileges = ");
            if (this.privileges == null)
                buf.append("null");
            else {
                // Array elements are labelled "(string)". With privileges {"a","b"} this writes
                // "(string) [", then "      a,", then "      b", then "   ]".
                buf.append("(string) [\n");
                for (int i = 0; i < this.privileges.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.privileges[i], true));
                    if (i < this.privileges.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Flags and links for a role. builtin is a primitive and always holds true or false, while
     * appliesToAccessGroup and appliesToGlobalAccessGroup are Boolean wrappers that may be null,
     * meaning not set.
     */
    @versionClass(version1.class)
    @wsdlName("RoleData")
    @data
    @propertyOrder({
        "builtin",
        "permissions",
        "appliesToAccessGroup",
        "type",
        "appliesToGlobalAccessGroup"
    })
    public static class RoleData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Has no @optional on its accessors, unlike the wrapper flags, since a primitive cannot be
        // absent.
        public boolean builtin;
        public PermissionId[] permissions;
        public Boolean appliesToAccessGroup;
        // A free string, stored and printed as given, with no check against a list of allowed
        // values.
        public String type;
        public Boolean appliesToGlobalAccessGroup;

        public RoleData() {
        }

        // Parameters follow the propertyOrder order. Only builtin is primitive, so it is the one
        // argument that cannot be null.
        public RoleData(boolean builtin, PermissionId[] permissions, Boolean appliesToAccessGroup, String type, Boolean appliesToGlobalAccessGroup) {
            super();
            this.builtin = builtin;
            this.permissions = permissions;
            this.appliesToAccessGroup = appliesToAccessGroup;
            this.type = type;
            this.appliesToGlobalAccessGroup = appliesToGlobalAccessGroup;
        }

        @versionClass(version1.class)
        public boolean isBuiltin() {
            return builtin;
        }

        @versionClass(version1.class)
        public void setBuiltin(boolean builtin) {
            this.builtin = builtin;
        }

        @versionClass(version1.class)
        @list
        @optional
        public PermissionId[] getPermissions() {
            return permissions;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setPermissions(PermissionId[] permissions) {
            this.permissions = permissions;
        }

        // isAppliesToAccessGroup and getAppliesToAccessGroup return the same field. Either can
        // return null, and auto-unboxing that null in a condition throws NullPointerException, so
        // test for null first.
        @versionClass(version1.class)
        @optional
        public Boolean isAppliesToAccessGroup() {
            return appliesToAccessGroup;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getAppliesToAccessGroup() {
            return appliesToAccessGroup;
        }

        @versionClass(version1.class)
        @optional
        public void setAppliesToAccessGroup(Boolean appliesToAccessGroup) {
            this.appliesToAccessGroup = appliesToAccessGroup;
        }

        @versionClass(version1.class)
        @optional
        public String getType() {
            return type;
        }

        @versionClass(version1.class)
        @optional
        public void setType(String type) {
            this.type = type;
        }

        // Same twin-accessor pattern as appliesToAccessGroup: both names read the one Boolean
        // field, and null means the flag was never set.
        @versionClass(version1.class)
        @optional
        public Boolean isAppliesToGlobalAccessGroup() {
            return appliesToGlobalAccessGroup;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getAppliesToGlobalAccessGroup() {
            return appliesToGlobalAccessGroup;
        }

        @versionClass(version1.class)
        @optional
        public void setAppliesToGlobalAccessGroup(Boolean appliesToGlobalAccessGroup) {
            this.appliesToGlobalAccessGroup = appliesToGlobalAccessGroup;
        }

        @Override
        public String toString() {
            // Capacity 320 is only the initial buffer size. Wrapper Booleans and the type string
            // are appended directly and print null when unset; builtin always prints true or
            // false.
            StringBuilder buf = new StringBuilder(320);

            buf.append("(vdi.users.RoleData) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("builtin = ").append(this.builtin);
            buf.append(",\n");

            buf.append("   ").append("permissions = ");
            if (this.permissions == null)
                buf.append("null");
            else {
                // Permission ids print one per line under a "(PermissionId) [" header, with commas
                // between elements and none after the last.
                buf.append("(PermissionId) [\n");
                for (int i = 0; i < this.permissions.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.permissions[i], true));
                    if (i < this.permissions.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("appliesToAccessGroup = ").append(this.appliesToAccessGroup);
            buf.append(",\n");

            buf.append("   ").append("type = ").append(this.type);
            buf.append(",\n");

            buf.append("   ").append("appliesToGlobalAccessGroup = ").append(this.appliesToGlobalAccessGroup);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Combines the role id and refId with the base and data parts, each nullable independently;
     * this is the type that get returns.
     */
    @versionClass(version1.class)
    @wsdlName("RoleInfo")
    @data
    @propertyOrder({
        "id",
        "refId",
        "base",
        "data"
    })
    public static class RoleInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public RoleId id;
        public String refId;
        public RoleBase base;
        public RoleData data;

        public RoleInfo() {
        }

        // Stores the four parts as given; the nested objects are shared, not copied, so changes to
        // them show up through this RoleInfo.
        public RoleInfo(RoleId id, String refId, RoleBase base, RoleData data) {
            super();
            this.id = id;
            this.refId = refId;
            this.base = base;
            this.data = data;
        }

        @versionClass(version1.class)
        @optional
        public RoleId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(RoleId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public String getRefId() {
            return refId;
        }

        @versionClass(version1.class)
        @optional
        public void setRefId(String refId) {
            this.refId = refId;
        }

        @versionClass(version1.class)
        @optional
        public RoleBase getBase() {
            return base;
        }

        @versionClass(version1.class)
        @optional
        public void setBase(RoleBase base) {
            this.base = base;
        }

        @versionClass(version1.class)
        @optional
        public RoleData getData() {
            return data;
        }

        @versionClass(version1.class)
        @optional
        public void setData(RoleData data) {
            this.data = data;
        }

        @Override
        public String toString() {
            // Prints id, refId, base and data in propertyOrder sequence. Each non-null nested
            // object contributes its own full block through StringUtil.indent, and null parts
            // print as the bare word null.
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.users.RoleInfo) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("refId = ").append(this.refId);
            buf.append(",\n");

            buf.append("   ").append("base = ");
            if (this.base == null)
                buf.append("null");
            else {
                // The base block includes its own dynamicType and dynamicProperty lines, so a
                // printed RoleInfo repeats those headers once per nested level.
                buf.append(StringUtil.indent("" + this.base, false));
            }
            buf.append(",\n");

            buf.append("   ").append("data = ");
            if (this.data == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.data, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Asynchronous read of one role: the RoleInfo is delivered into _returnval rather than
     * returned, leaving the caller free to wait or continue.
     */
    @versionClass(version1.class)
    @wsdlName("Role_Get")
    void get(
            @name("id") @versionClass(version1.class) RoleId id,
            Future<RoleInfo> _returnval);

    /** Synchronous form: waits for the result of {@link #get}. */
    default RoleInfo get(RoleId id) {
        // A new future per call keeps results from separate calls apart, even when they run on
        // different threads.
        BlockingFuture<RoleInfo> f = new BlockingFuture<>();
        get(id, f);
        // Hands back the RoleInfo the asynchronous get placed in the future.
        return f.get();
    }

    @versionClass(version1.class)
    @wsdlName("Role_Update")
    void update(
            @name("id") @versionClass(version1.class) RoleId id,
            @name("updates") @versionClass(version1.class) @map MapEntry[] updates,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #update}. */
    default void update(RoleId id, MapEntry[] updates) {
        BlockingFuture<Void> f = new BlockingFuture<>();
        update(id, updates, f);
        // The returned value is ignored; this line exists only to wait for the update to complete
        // before returning.
        f.get();
    }
}
