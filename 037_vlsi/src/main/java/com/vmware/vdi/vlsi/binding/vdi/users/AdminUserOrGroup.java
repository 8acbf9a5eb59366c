/*
 * Declares an administrator user-or-group managed-object type whose interface has no operations of
 * its own, only five nested data classes. AdminUserOrGroupInfo pairs a UserOrGroupId with an
 * AdminUserOrGroupPermissionData list of permission ids and an ADUserOrGroup base.
 * AdminUserOrGroupLoginView gathers one privileges entry per access group and one per global
 * access group, together with a helpdesk flag. Those entries point to child groups through
 * AccessGroup.AccessGroupSummaryView and GlobalAccessGroup summary views. Every class uses public
 * fields, plain accessors and a toString that prints fields in @propertyOrder order.
 */
package com.vmware.vdi.vlsi.binding.vdi.users;

import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalAccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PermissionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.users.ADUserOrGroup;
import com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup;
import com.vmware.vdi.vlsi.binding.vdi.users.GlobalAccessGroup;
import com.vmware.vdi.vlsi.binding.vdi.version.version1;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Extends ManagedObject but declares no methods, so callers use this interface only for its nested
 * data types.
 */
@versionClass(version1.class)
@fullyQualifiedVmodlName("vdi.users.AdminUserOrGroup")
@managed
@wsdlName("AdminUserOrGroup")
public interface AdminUserOrGroup extends ManagedObject {

    @versionClass(version1.class)
    @wsdlName("AdminUserOrGroupInfo")
    @data
    @propertyOrder({
        "id",
        "permissionData",
        "base"
    })
    public static class AdminUserOrGroupInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Identity of the user or group. It prints as a nested block, or as null.
        public UserOrGroupId id;
        // Wraps the permission-id list in its own data class, so the list is reached through this
        // field's getPermissions.
        public AdminUserOrGroupPermissionData permissionData;
        // Typed as the nested base class of ADUserOrGroup. It prints through that class's own
        // toString.
        public ADUserOrGroup.ADUserOrGroupBase base;

        // Leaves all fields null, for filling in through setters.
        public AdminUserOrGroupInfo() {
        }

        // Stores the three references as given, with no copying or validation.
        public AdminUserOrGroupInfo(UserOrGroupId id, AdminUserOrGroupPermissionData permissionData, ADUserOrGroup.ADUserOrGroupBase base) {
            super();
            this.id = id;
            this.permissionData = permissionData;
            this.base = base;
        }

        @versionClass(version1.class)
        @optional
        public UserOrGroupId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(UserOrGroupId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @optional
        public AdminUserOrGroupPermissionData getPermissionData() {
            return permissionData;
        }

        @versionClass(version1.class)
        @optional
        public void setPermissionData(AdminUserOrGroupPermissionData permissionData) {
            this.permissionData = permissionData;
        }

        @versionClass(version1.class)
        @optional
        public ADUserOrGroup.ADUserOrGroupBase getBase() {
            return base;
        }

        @versionClass(version1.class)
        @optional
        public void setBase(ADUserOrGroup.ADUserOrGroupBase base) {
            this.base = base;
        }

        @Override
        public String toString() {
            // Prints id, permissionData and base as nested blocks in @propertyOrder order. Only
            // base ends with a bare newline.
            StringBuilder buf = new StringBuilder(240);

            buf.append("(vdi.users.AdminUserOrGroupInfo) {\n");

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
                // A non-null id goes through StringUtil.indent with false, the same treatment
                // every single nested object gets here.
                buf.append(StringUtil.indent("" + this.id, false));
            }
            buf.append(",\n");

            buf.append("   ").append("permissionData = ");
            if (this.permissionData == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.permissionData, false));
            }
            buf.append(",\n");

            buf.append("   ").append("base = ");
            if (this.base == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.base, false));
            }
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Combines an id, a privileges array for access groups, a second array for global access
     * groups and a helpdeskAdmin flag.
     */
    @versionClass(version1.class)
    @wsdlName("AdminUserOrGroupLoginView")
    @data
    @propertyOrder({
        "id",
        "privilegesInfo",
        "globalPrivilegesInfo",
        "helpdeskAdmin"
    })
    public static class AdminUserOrGroupLoginView extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public UserOrGroupId id;
        // One entry per access group. Null and an empty array print differently in toString.
        public AdminUserOrGroupPrivilegesInfo[] privilegesInfo;
        // Parallel to privilegesInfo but uses the global entry type. Each array has its own
        // length, and nothing pairs their entries by index.
        public GlobalAdminUserOrGroupPrivilegesInfo[] globalPrivilegesInfo;
        // A primitive boolean, unlike every other field in these classes. It defaults to false
        // rather than null, so an unset value reads the same as false.
        public boolean helpdeskAdmin;

        public AdminUserOrGroupLoginView() {
        }

        // Takes helpdeskAdmin as a primitive, so callers cannot pass null for it.
        public AdminUserOrGroupLoginView(UserOrGroupId id, AdminUserOrGroupPrivilegesInfo[] privilegesInfo, GlobalAdminUserOrGroupPrivilegesInfo[] globalPrivilegesInfo, boolean helpdeskAdmin) {
            super();
            this.id = id;
            this.privilegesInfo = privilegesInfo;
            this.globalPrivilegesInfo = globalPrivilegesInfo;
            this.helpdeskAdmin = helpdeskAdmin;
        }

        @versionClass(version1.class)
        @optional
        public UserOrGroupId getId() {
            return id;
        }

        @versionClass(version1.class)
        @optional
        public void setId(UserOrGroupId id) {
            this.id = id;
        }

        @versionClass(version1.class)
        @list
        @optional
        public AdminUserOrGroupPrivilegesInfo[] getPrivilegesInfo() {
            return privilegesInfo;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setPrivilegesInfo(AdminUserOrGroupPrivilegesInfo[] privilegesInfo) {
            this.privilegesInfo = privilegesInfo;
        }

        @versionClass(version1.class)
        @list
        @optional
        public GlobalAdminUserOrGroupPrivilegesInfo[] getGlobalPrivilegesInfo() {
            return globalPrivilegesInfo;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setGlobalPrivilegesInfo(GlobalAdminUserOrGroupPrivilegesInfo[] globalPrivilegesInfo) {
            this.globalPrivilegesInfo = globalPrivilegesInfo;
        }

        // Has no @optional, unlike the other accessors, which matches a value that is always
        // present. There is an is form only, with no get form.
        @versionClass(version1.class)
        public boolean isHelpdeskAdmin() {
            return helpdeskAdmin;
        }

        @versionClass(version1.class)
        public void setHelpdeskAdmin(boolean helpdeskAdmin) {
            this.helpdeskAdmin = helpdeskAdmin;
        }

        @Override
        public String toString() {
            // Prints id as a block, then the two privilege arrays as bracketed lists, then the
            // flag. That is four properties after the two dynamic ones.
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.users.AdminUserOrGroupLoginView) {\n");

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

            buf.append("   ").append("privilegesInfo = ");
            if (this.privilegesInfo == null)
                buf.append("null");
            else {
                // Each entry is printed through its own toString. That includes its nested
                // privileges and children lists, so the text can run many lines per entry.
                buf.append("(AdminUserOrGroupPrivilegesInfo) [\n");
                for (int i = 0; i < this.privilegesInfo.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.privilegesInfo[i], true));
                    if (i < this.privilegesInfo.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            buf.append("   ").append("globalPrivilegesInfo = ");
            if (this.globalPrivilegesInfo == null)
                buf.append("null");
            else {
                // Same list layout as privilegesInfo, with a label naming the global entry type.
                buf.append("(GlobalAdminUserOrGroupPrivilegesInfo) [\n");
                for (int i = 0; i < this.globalPrivilegesInfo.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.globalPrivilegesInfo[i], true));
                    if (i < this.globalPrivilegesInfo.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            buf.append(",\n");

            // Appends the primitive directly, so this line always reads true or false and never
            // null.
            buf.append("   ").append("helpdeskAdmin = ").append(this.helpdeskAdmin);
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * A single permission-id list, used as AdminUserOrGroupInfo.permissionData.
     */
    @versionClass(version1.class)
    @wsdlName("AdminUserOrGroupPermissionData")
    @data
    @propertyOrder({
        "permissions"
    })
    public static class AdminUserOrGroupPermissionData extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        // Null leaves the list unset. An empty array means a list with no entries, and toString
        // shows the two differently.
        public PermissionId[] permissions;

        public AdminUserOrGroupPermissionData() {
        }

        // Stores the array reference itself, so later changes to the caller's array show through
        // this object.
        public AdminUserOrGroupPermissionData(PermissionId[] permissions) {
            super();
            this.permissions = permissions;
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

        @Override
        public String toString() {
            // A small dump with one property. 160 is only the starting capacity.
            StringBuilder buf = new StringBuilder(160);

            buf.append("(vdi.users.AdminUserOrGroupPermissionData) {\n");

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
            // permissions is the only declared property, so its list closes with a bare newline
            // and no comma.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }

    /**
     * Privileges for one access group: its id and name, the privilege strings, and the child
     * groups as name-and-id summaries.
     */
    @versionClass(version1.class)
    @wsdlName("AdminUserOrGroupPrivilegesInfo")
    @data
    @propertyOrder({
        "accessGroupId",
        "accessGroupName",
        "privileges",
        "children"
    })
    public static class AdminUserOrGroupPrivilegesInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public AccessGroupId accessGroupId;
        // A plain string. A null name prints as null.
        public String accessGroupName;
        // Privileges as plain strings. toString labels the list string and prints each entry as it
        // stands, with a null entry printed as null.
        public String[] privileges;
        // Summary views have no children field, so printing this list goes only one level deep.
        public AccessGroup.AccessGroupSummaryView[] children;

        public AdminUserOrGroupPrivilegesInfo() {
        }

        // Assigns the four fields in the same order as @propertyOrder.
        public AdminUserOrGroupPrivilegesInfo(AccessGroupId accessGroupId, String accessGroupName, String[] privileges, AccessGroup.AccessGroupSummaryView[] children) {
            super();
            this.accessGroupId = accessGroupId;
            this.accessGroupName = accessGroupName;
            this.privileges = privileges;
            this.children = children;
        }

        @versionClass(version1.class)
        @optional
        public AccessGroupId getAccessGroupId() {
            return accessGroupId;
        }

        @versionClass(version1.class)
        @optional
        public void setAccessGroupId(AccessGroupId accessGroupId) {
            this.accessGroupId = accessGroupId;
        }

        @versionClass(version1.class)
        @optional
        public String getAccessGroupName() {
            return accessGroupName;
        }

        @versionClass(version1.class)
        @optional
        public void setAccessGroupName(String accessGroupName) {
            this.accessGroupName = accessGroupName;
        }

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

        @versionClass(version1.class)
        @list
        @optional
        public AccessGroup.AccessGroupSummaryView[] getChildren() {
            return children;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setChildren(AccessGroup.AccessGroupSummaryView[] children) {
            this.children = children;
        }

        @Override
        public String toString() {
            // Prints accessGroupId as a block, the name on one line, then privileges and children
            // as lists. Children closes the dump with a bare newline.
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.users.AdminUserOrGroupPrivilegesInfo) {\n");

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

            buf.append("   ").append("accessGroupId = ");
            if (this.accessGroupId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.accessGroupId, false));
            }
            buf.append(",\n");

            buf.append("   ").append("accessGroupName = ").append(this.accessGroupName);
            buf.append(",\n");

            buf.append("   ").append("privileges = ");
            if (this.privileges == null)
                buf.append("null");
            else {
                // With privileges A and B, this prints the label line, an indented A followed by a
                // comma, an indented B, and a closing bracket.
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
            buf.append(",\n");

            buf.append("   ").append("children = ");
            if (this.children == null)
                buf.append("null");
            else {
                // The label names the nested type by its enclosing interface, matching how the
                // field is declared.
                buf.append("(AccessGroup.AccessGroupSummaryView) [\n");
                for (int i = 0; i < this.children.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.children[i], true));
                    if (i < this.children.length - 1)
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
     * Mirrors AdminUserOrGroupPrivilegesInfo field for field. It is keyed by GlobalAccessGroupId,
     * and its children use GlobalAccessGroup summary views.
     */
    @versionClass(version1.class)
    @wsdlName("GlobalAdminUserOrGroupPrivilegesInfo")
    @data
    @propertyOrder({
        "globalAccessGroupId",
        "globalAccessGroupName",
        "privileges",
        "children"
    })
    public static class GlobalAdminUserOrGroupPrivilegesInfo extends DynamicDataImpl {

        @SuppressWarnings("hiding")
        private final static long serialVersionUID = 1L;

        public GlobalAccessGroupId globalAccessGroupId;
        public String globalAccessGroupName;
        // Privilege strings for the global group, printed the same way as in the non-global entry.
        public String[] privileges;
        // Each child prints through GlobalAccessGroupSummaryView's own toString, passed to
        // StringUtil.indent with true.
        public GlobalAccessGroup.GlobalAccessGroupSummaryView[] children;

        public GlobalAdminUserOrGroupPrivilegesInfo() {
        }

        // Stores the four references as given. Null is allowed for each, matching the @optional
        // accessors.
        public GlobalAdminUserOrGroupPrivilegesInfo(GlobalAccessGroupId globalAccessGroupId, String globalAccessGroupName, String[] privileges, GlobalAccessGroup.GlobalAccessGroupSummaryView[] children) {
            super();
            this.globalAccessGroupId = globalAccessGroupId;
            this.globalAccessGroupName = globalAccessGroupName;
            this.privileges = privileges;
            this.children = children;
        }

        @versionClass(version1.class)
        @optional
        public GlobalAccessGroupId getGlobalAccessGroupId() {
            return globalAccessGroupId;
        }

        @versionClass(version1.class)
        @optional
        public void setGlobalAccessGroupId(GlobalAccessGroupId globalAccessGroupId) {
            this.globalAccessGroupId = globalAccessGroupId;
        }

        @versionClass(version1.class)
        @optional
        public String getGlobalAccessGroupName() {
            return globalAccessGroupName;
        }

        @versionClass(version1.class)
        @optional
        public void setGlobalAccessGroupName(String globalAccessGroupName) {
            this.globalAccessGroupName = globalAccessGroupName;
        }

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

        @versionClass(version1.class)
        @list
        @optional
        public GlobalAccessGroup.GlobalAccessGroupSummaryView[] getChildren() {
            return children;
        }

        @versionClass(version1.class)
        @list
        @optional
        public void setChildren(GlobalAccessGroup.GlobalAccessGroupSummaryView[] children) {
            this.children = children;
        }

        @Override
        public String toString() {
            // Uses the same layout as the non-global entry, with the global field names in the
            // property lines.
            StringBuilder buf = new StringBuilder(280);

            buf.append("(vdi.users.GlobalAdminUserOrGroupPrivilegesInfo) {\n");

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

            buf.append("   ").append("globalAccessGroupId = ");
            if (this.globalAccessGroupId == null)
                buf.append("null");
            else {
                buf.append(StringUtil.indent("" + this.globalAccessGroupId, false));
            }
            buf.append(",\n");

            buf.append("   ").append("globalAccessGroupName = ").append(this.globalAccessGroupName);
            buf.append(",\n");

            buf.append("   ").append("privileges = ");
            if (this.privileges == null)
                buf.append("null");
            else {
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
            buf.append(",\n");

            buf.append("   ").append("children = ");
            if (this.children == null)
                buf.append("null");
            else {
                // With three children, elements 0 and 1 get a trailing comma and element 2 does
                // not, then the bracket closes.
                buf.append("(GlobalAccessGroup.GlobalAccessGroupSummaryView) [\n");
                for (int i = 0; i < this.children.length; i++) {
                    buf.append("      ").append(
                            StringUtil.indent("" + this.children[i], true));
                    if (i < this.children.length - 1)
                        buf.append(",");
                    buf.append("\n");
                }
                buf.append("   ").append("]");
            }
            // children is the last property, so a bare newline comes before the closing brace.
            buf.append("\n");

            buf.append("}");

            return buf.toString();
        }
    }
}
