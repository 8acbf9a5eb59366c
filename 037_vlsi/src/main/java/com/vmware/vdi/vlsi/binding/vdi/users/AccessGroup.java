/*
 * Declares a remote access-group interface and its data types for a VMODL binding. The annotations
 * give each type and method its wire name, version and property order. create takes an
 * AccessGroupBase and yields an AccessGroupId. get and list return AccessGroupInfo values, each
 * pairing a base with an AccessGroupData and holding a children array of further AccessGroupInfo,
 * so one value can carry a whole subtree. Each operation is declared once in asynchronous form
 * taking a Future, and a default synchronous overload passes a BlockingFuture to that form and
 * then waits on it.
 */
package com.vmware.vdi.vlsi.binding.vdi.users;

import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PermissionId;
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

@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.users.AccessGroup")
@managed
@wsdlName("AccessGroup")
public interface AccessGroup extends ManagedObject {

    @versionClass(version1.class)
    @wsdlName("AccessGroupBase")
    @data
    @propertyOrder({
        "name",
        "description",
        "parent"
    })
    public static class AccessGroupBase extends DynamicDataImpl {

        // Kept at 1L. Changing it breaks Java deserialization of instances written with the old
        // value. The suppression silences the warning that this field hides an inherited one of
        // the same name.
        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String name;
        public String description;
        // Parent group id. Every accessor is @optional, so null is a legal value here, and
        // toString prints it as null.
        public AccessGroupId parent;

        // Leaves all three fields null, to be filled through the setters or by writing the public
        // fields directly.
        public AccessGroupBase() {
        }

        // Stores the arguments as given, with no checks or copies. Null is accepted for each of
        // them.
        public AccessGroupBase(String name, String description, AccessGroupId parent) {
            super();
            this.name = name;
            this.description = description;
            this.parent = parent;
        }

        // @optional marks name as a property that may be absent, which matches its null default.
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

        @versionClass(version1.class)
        @optional
        public AccessGroupId getParent() {
            return parent;
        }

        @versionClass(version1.class)
        @optional
        public void setParent(AccessGroupId parent) {
            this.parent = parent;
        }

        @Override
        public String toString() {
            // Builds a brace-delimited dump. It starts with a header naming the VMODL type, then
            // the inherited dynamicType and dynamicProperty, then each declared property in
            // @propertyOrder order, one per line behind three spaces. 240 is only the starting
            // capacity; the builder grows if the text is longer.
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.users.AccessGroupBase) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // A null dynamicProperty array prints as null. Otherwise each element goes on its own
            // line inside a labelled bracket pair.
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                    // Concatenating with an empty string turns a null element into the text null
                    // instead of throwing. List elements are passed to StringUtil.indent with
                    // true.
                    buf.append("      ").append(
                            StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    // Adds a comma after every element but the last. For a length of 3, elements 0
                    // and 1 get one and element 2 does not.
                    if (i < this.getDynamicProperty().length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            // StringBuilder.append writes null for a null String, so plain string fields need no
            // null check.
            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            buf.append("   ").append("description = ").append(this.description);
            buf.append(",\n");

            buf.append("   ").append("parent = ");
            // Nested objects are checked for null first. Their own toString text is then passed to
            // StringUtil.indent with false, unlike list elements, which pass true.
            if (this.parent == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.parent, false));
            }
            // The last property ends with a bare newline instead of a comma, so the closing brace
            // follows directly.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Holds a list of permission ids and a deletable flag. It is what AccessGroupInfo.data
     * carries.
     */
    @versionClass(version1.class)
    @wsdlName("AccessGroupData")
    @data
    @propertyOrder({
        "permissions",
        "isDeletable"
    })
    public static class AccessGroupData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Null and an empty array print differently: null gives the word null, while an empty
        // array gives a bracket pair with nothing inside.
        public PermissionId[] permissions;
        // Boxed Boolean, so it has three states: true, false and null for unset. Code that unboxes
        // it must handle null.
        public Boolean isDeletable;

        public AccessGroupData() {
        }

        public AccessGroupData(PermissionId[] permissions, Boolean isDeletable) {
            super();
            this.permissions = permissions;
            this.isDeletable = isDeletable;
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

        // isIsDeletable and getIsDeletable both return the same field, so either can be called.
        @versionClass(version1.class)
        @optional
        public Boolean isIsDeletable() {
            return isDeletable;
        }

        @versionClass(version1.class)
        @optional
        public Boolean getIsDeletable() {
            return isDeletable;
        }

        @versionClass(version1.class)
        @optional
        public void setIsDeletable(Boolean isDeletable) {
            this.isDeletable = isDeletable;
        }

        @Override
        public String toString() {
            // Uses the same layout as the other dumps. The permission list prints under the label
            // PermissionId, with a comma after every entry but the last.
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.users.AccessGroupData) {\n");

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

            buf.append("   ").append("permissions = ");
            if (this.permissions == null)
                buf.append("null");
            else {
                // With two permissions, this prints the label line, two indented entry lines with
                // a comma after the first only, then three spaces and a closing bracket.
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

            buf.append("   ").append("isDeletable = ").append(this.isDeletable);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Full view of one group: id, base, data and refId, plus children of this same type, forming a
     * tree. get returns one of these, and list returns an array of them.
     */
    @versionClass(version1.class)
    @wsdlName("AccessGroupInfo")
    @data
    @propertyOrder({
        "id",
        "base",
        "data",
        "children",
        "refId"
    })
    public static class AccessGroupInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public AccessGroupId id;
        public AccessGroupBase base;
        public AccessGroupData data;
        // Recursive field: each child is an AccessGroupInfo with its own children array. Null
        // means no children were given.
        public AccessGroupInfo[] children;
        public String refId;

        public AccessGroupInfo() {
        }

        public AccessGroupInfo(AccessGroupId id, AccessGroupBase base, AccessGroupData data, AccessGroupInfo[] children, String refId) {
            super();
            this.id = id;
            this.base = base;
            this.data = data;
            this.children = children;
            this.refId = refId;
        }

        @versionClass(version1.class)
        @optional
        public AccessGroupId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(AccessGroupId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public AccessGroupBase getBase() {
            return base;
        }

        @versionClass(version1.class)
        @optional
        public void setBase(AccessGroupBase base) {
            this.base = base;
        }

        @versionClass(version1.class)
        @optional
        public AccessGroupData getData() {
            return data;
        }

        @versionClass(version1.class)
        @optional
        public void setData(AccessGroupData data) {
            this.data = data;
        }

        @versionClass(version1.class)
        @list
        @optional
        public AccessGroupInfo[] getChildren() {
            return children;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setChildren(AccessGroupInfo[] children) {
            this.children = children;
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

        @Override
        public String toString() {
            // Prints id, base and data as nested blocks and children as a list. Each child prints
            // its own children in turn.
            StringBuilder buf = new StringBuilder(320);

            buf.append("(vdi.users.AccessGroupInfo) {\n");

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

            buf.append("   ").append("base = ");
            if (this.base == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.base, false));
            }
            buf.append(",\n");

            buf.append("   ").append("data = ");
            if (this.data == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.data, false));
            }
            buf.append(",\n");

            buf.append("   ").append("children = ");
            if (this.children == null)
                buf.append("null");
            else {
                buf.append("(AccessGroupInfo) [\n");
                // Each child's toString recurses into its own children. A root with a child and a
                // grandchild therefore prints three nested blocks, each indented one level
                // further.
                for (int i = 0; i < this.children.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.children[i], true));
                    if (i < this.children.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("refId = ").append(this.refId);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * A name and an id only, with no children. AdminUserOrGroupPrivilegesInfo uses an array of
     * these for its children, so printing those never recurses.
     */
    @versionClass(version1.class)
    @wsdlName("AccessGroupSummaryView")
    @data
    @propertyOrder({
        "name",
        "id"
    })
    public static class AccessGroupSummaryView extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String name;
        public AccessGroupId id;

        public AccessGroupSummaryView() {
        }

        public AccessGroupSummaryView(String name, AccessGroupId id) {
            super();
            this.name = name;
            this.id = id;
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
        public AccessGroupId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(AccessGroupId id) {
            this.id = id;
        }

        @Override
        public String toString() {
            // With name Sales and a null id, the last two property lines read "name = Sales," and
            // "id = null", followed by the closing brace.
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.users.AccessGroupSummaryView) {\n");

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

            buf.append("   ").append("id = ");
            if (this.id == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Fetches one group by id. The AccessGroupInfo result is delivered through _returnval, not
     * returned.
     */
    @versionClass(version1.class)
    @wsdlName("AccessGroup_Get")
    void get(
            @name("id") @versionClass(version1.class) AccessGroupId id,
            Future<AccessGroupInfo> _returnval);

    /** Synchronous form: waits for the result of {@link #get}. */
    default AccessGroupInfo get(AccessGroupId id) {
        // The future is created first and handed to the asynchronous form. f.get() then waits on
        // it, so this overload blocks the calling thread until that form completes it.
        BlockingFuture<AccessGroupInfo> f = new BlockingFuture<>();
        get(id, f);
        return f.get();
    }

    @versionClass(version1.class)
    @wsdlName("AccessGroup_List")
    @list
    void list(
            Future<AccessGroupInfo[]> _returnval);

    /** Synchronous form: waits for the result of {@link #list}. */
    default AccessGroupInfo[] list() {
        // Same blocking pattern as get: create the future, pass it in, then wait on it for the
        // array.
        BlockingFuture<AccessGroupInfo[]> f = new BlockingFuture<>();
        list(f);
        return f.get();
    }

    @versionClass(version1.class)
    @wsdlName("AccessGroup_Update")
    void update(
            @name("id") @versionClass(version1.class) AccessGroupId id,
            @name("updates") @versionClass(version1.class) @map MapEntry[] updates,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #update}. */
    default void update(AccessGroupId id, MapEntry[] updates) {
        BlockingFuture<Void> f = new BlockingFuture<>();
        // f.get() is called even though there is no result value, so this method returns only
        // after the update has completed.
        update(id, updates, f);
        f.get();
    }

    /**
     * Removes the group with this id. Only completion comes back, through a Void future.
     */
    @versionClass(version1.class)
    @wsdlName("AccessGroup_Delete")
    void delete(
            @name("id") @versionClass(version1.class) AccessGroupId id,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #delete}. */
    default void delete(AccessGroupId id) {
        BlockingFuture<Void> f = new BlockingFuture<>();
        // Passes the future in first, then waits on it, as the other synchronous forms do.
        delete(id, f);
        f.get();
    }

    /**
     * Sends a new group's base and gets back the AccessGroupId for it through the future.
     */
    @versionClass(version1.class)
    @wsdlName("AccessGroup_Create")
    void create(
            @name("base") @versionClass(version1.class) AccessGroupBase base,
            Future<AccessGroupId> _returnval);

    /** Synchronous form: waits for the result of {@link #create}. */
    default AccessGroupId create(AccessGroupBase base) {
        BlockingFuture<AccessGroupId> f = new BlockingFuture<>();
        create(base, f);
        // Returns the id once the asynchronous create has completed the future.
        return f.get();
    }
}
