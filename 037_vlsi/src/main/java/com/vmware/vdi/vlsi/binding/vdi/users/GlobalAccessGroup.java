/*
 * Declares the remote managed interface for global access groups and the data shapes it exchanges.
 * A caller fetches a GlobalAccessGroupInfo by id through get, or sends key/value changes through
 * update. GlobalAccessGroupInfo bundles an id and refId with a GlobalAccessGroupBase (name,
 * description, parent group id) and a GlobalAccessGroupData (permission ids and a deletable flag).
 * GlobalAccessGroupSummaryView carries only a name and an id. Each operation has an asynchronous
 * form that reports through a Future and a default blocking form that wraps it. The data classes
 * are plain mutable holders whose toString renders them as nested, indented text.
 */
package com.vmware.vdi.vlsi.binding.vdi.users;

import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalAccessGroupId;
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

/**
 * The interface itself declares only operations; the callable object comes from whatever
 * implements it. The nested static classes are the values passed into and out of those operations,
 * and each is tagged with version1 like every member here.
 */
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.users.GlobalAccessGroup")
@managed
@wsdlName("GlobalAccessGroup")
public interface GlobalAccessGroup extends ManagedObject {

    /**
     * Holds the descriptive part of a group. The propertyOrder list (name, description, parent)
     * matches the field order and the order toString prints them, so a new property has to be
     * added in all three places to stay consistent.
     */
    @versionClass(version1.class)
    @wsdlName("GlobalAccessGroupBase")
    @data
    @propertyOrder({
        "name",
        "description",
        "parent"
    })
    public static class GlobalAccessGroupBase extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Public fields are reachable both directly and through the accessors; null means the
        // property is not set, which the @optional accessors permit.
        public String name;
        public String description;
        // Holds the id of another group by reference only; null when no parent is set, and
        // toString then prints parent = null.
        public GlobalAccessGroupId parent;

        // Leaves every field null, so the object is meant to be filled through setters or direct
        // field writes afterwards.
        public GlobalAccessGroupBase() {
        }

        // Stores each argument as given, with no checks; a null argument just leaves that property
        // unset.
        public GlobalAccessGroupBase(String name, String description, GlobalAccessGroupId parent) {
            super();
            this.name = name;
            this.description = description;
            this.parent = parent;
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

        @versionClass(version1.class)
        @optional
        public GlobalAccessGroupId getParent() {
            return parent;
        }

        @versionClass(version1.class)
        @optional
        public void setParent(GlobalAccessGroupId parent) {
            this.parent = parent;
        }

        @Override
        public String toString() {
            // Builds the text in one StringBuilder; 240 is only the starting capacity and the
            // builder grows past it when needed. The order is header, dynamicType,
            // dynamicProperty, then name, description and parent, and every property line except
            // the last ends with a comma.
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.users.GlobalAccessGroupBase) {\n");

            buf.append("   ").append("dynamicType = ").append(this.getDynamicType())
                    .append(",\n");

            buf.append("   ").append("dynamicProperty = ");
            // A null array prints as the word null. An empty array prints the opening
            // "(vmodl.DynamicProperty) [" line and then "   ]" with nothing between them, because
            // the loop runs zero times.
            if (this.getDynamicProperty() == null)
                buf.append("null");
            else {
                buf.append("(vmodl.DynamicProperty) [\n");
                // Each element goes on its own line after six spaces. The comma is added only
                // while i is below length minus one, so with two entries the first line ends "x,"
                // and the second just "y".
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

            // Strings need no null test, because StringBuilder.append writes a null String as the
            // text null; only object-valued fields such as parent get the explicit check.
            buf.append("   ").append("name = ").append(this.name);
            buf.append(",\n");

            buf.append("   ").append("description = ").append(this.description);
            buf.append(",\n");

            buf.append("   ").append("parent = ");
            if (this.parent == null)
                buf.append("null");
            else {
                // Concatenating with "" calls the id's own toString; StringUtil.indent is called
                // with false for single nested values, while array elements use true.
                buf.append(StringUtil.indent("" + this.parent, false));
            }
            // The last property ends with a bare newline instead of ",\n", so no comma appears
            // before the closing brace.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    @versionClass(version1.class)
    @wsdlName("GlobalAccessGroupData")
    @data
    @propertyOrder({
        "permissions",
        "isDeletable"
    })
    public static class GlobalAccessGroupData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // The array reference is kept exactly as passed, so later changes to the caller's array
        // show through here and in toString.
        public PermissionId[] permissions;
        public boolean isDeletable;

        public GlobalAccessGroupData() {
        }

        public GlobalAccessGroupData(PermissionId[] permissions, boolean isDeletable) {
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

        // Returns the primitive flag. There is no null state, so a default-constructed object
        // reports false.
        @versionClass(version1.class)
        public boolean isIsDeletable() {
            return isDeletable;
        }

        @versionClass(version1.class)
        public void setIsDeletable(boolean isDeletable) {
            this.isDeletable = isDeletable;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.users.GlobalAccessGroupData) {\n");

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
                // Trace with two ids: "(PermissionId) [", then "      <id0>,", then "      <id1>",
                // then "   ]". An empty array gives just the first and last of these lines.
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

            // The primitive boolean appends as true or false, never as null.
            buf.append("   ").append("isDeletable = ").append(this.isDeletable);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Joins a group's id and refId with its base and data parts. These are separate nested
     * objects, so either one may be null independently of the other.
     */
    @versionClass(version1.class)
    @wsdlName("GlobalAccessGroupInfo")
    @data
    @propertyOrder({
        "id",
        "refId",
        "base",
        "data"
    })
    public static class GlobalAccessGroupInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public GlobalAccessGroupId id;
        public String refId;
        public GlobalAccessGroupBase base;
        public GlobalAccessGroupData data;

        public GlobalAccessGroupInfo() {
        }

        public GlobalAccessGroupInfo(GlobalAccessGroupId id, String refId, GlobalAccessGroupBase base, GlobalAccessGroupData data) {
            super();
            this.id = id;
            this.refId = refId;
            this.base = base;
            this.data = data;
        }

        @versionClass(version1.class)
        @optional
        public GlobalAccessGroupId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(GlobalAccessGroupId id) {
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
        public GlobalAccessGroupBase getBase() {
            return base;
        }

        @versionClass(version1.class)
        @optional
        public void setBase(GlobalAccessGroupBase base) {
            this.base = base;
        }

        @versionClass(version1.class)
        @optional
        public GlobalAccessGroupData getData() {
            return data;
        }

        @versionClass(version1.class)
        @optional
        public void setData(GlobalAccessGroupData data) {
            this.data = data;
        }

        @Override
        public String toString() {
            // Each nested part is printed through its own toString. A populated base therefore
            // shows up as its full "(vdi.users.GlobalAccessGroupBase) { ... }" block, indented
            // beneath "base = ".
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.users.GlobalAccessGroupInfo) {\n");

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
     * A name-plus-id pair only; it has none of the description, parent or permission details that
     * GlobalAccessGroupInfo carries.
     */
    @versionClass(version1.class)
    @wsdlName("GlobalAccessGroupSummaryView")
    @data
    @propertyOrder({
        "name",
        "id"
    })
    public static class GlobalAccessGroupSummaryView extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public String name;
        public GlobalAccessGroupId id;

        public GlobalAccessGroupSummaryView() {
        }

        public GlobalAccessGroupSummaryView(String name, GlobalAccessGroupId id) {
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
        public GlobalAccessGroupId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(GlobalAccessGroupId id) {
            this.id = id;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder(200);

            buf.append("(vdi.users.GlobalAccessGroupSummaryView) {\n");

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
     * Asynchronous read: the GlobalAccessGroupInfo is handed to _returnval instead of being
     * returned, so the caller supplies the Future and decides when to wait on it.
     */
    @versionClass(version1.class)
    @wsdlName("GlobalAccessGroup_Get")
    void get(
            @name("id") @versionClass(version1.class) GlobalAccessGroupId id,
            Future<GlobalAccessGroupInfo> _returnval);

    /** Synchronous form: waits for the result of {@link #get}. */
    default GlobalAccessGroupInfo get(GlobalAccessGroupId id) {
        // A fresh BlockingFuture is created on each call, so concurrent callers never share a
        // result holder.
        BlockingFuture<GlobalAccessGroupInfo> f = new BlockingFuture<>();
        get(id, f);
        // Returns whatever the future yields once the asynchronous get from the previous line has
        // delivered into it.
        return f.get();
    }

    @versionClass(version1.class)
    @wsdlName("GlobalAccessGroup_Update")
    void update(
            @name("id") @versionClass(version1.class) GlobalAccessGroupId id,
            @name("updates") @versionClass(version1.class) @map MapEntry[] updates,
            Future<Void> _returnval);

    /** Synchronous form: waits for the result of {@link #update}. */
    default void update(GlobalAccessGroupId id, MapEntry[] updates) {
        BlockingFuture<Void> f = new BlockingFuture<>();
        update(id, updates, f);
        // The value of get() is discarded; the call is made only to wait for the asynchronous
        // update to finish.
        f.get();
    }
}
