/*
 * Builds dotted property-path names for the AdminUserOrGroup binding types.
 * AdminUserOrGroupInfoCName reuses ADUserOrGroupBaseCName from the users package for its "base"
 * fields and embeds its own permission-data names under "permissionData". The login view and the
 * two privileges-info classes name their fields as leaves, including arrays of the privileges-info
 * and access-group summary types. Each constructor passes its raw path (null as "") to CName and
 * prefixes every child name with that path plus a dot.
 */
package com.vmware.vdi.vlsi.cname.vdi.users;

import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalAccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PermissionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup;
import com.vmware.vdi.vlsi.binding.vdi.users.AdminUserOrGroup;
import com.vmware.vdi.vlsi.binding.vdi.users.GlobalAccessGroup;
import com.vmware.vdi.vlsi.cname.CName;

public class AdminUserOrGroupCName {

   // -- type AdminUserOrGroup.AdminUserOrGroupPermissionData
   public static class AdminUserOrGroupPermissionDataCName extends CName<AdminUserOrGroup.AdminUserOrGroupPermissionData> {
      /**
       * One array leaf; under a root AdminUserOrGroupInfoCName it is named
       * "permissionData.permissions".
       */
      public final CName<PermissionId[]> permissions;

      public AdminUserOrGroupPermissionDataCName() { this(null); }
      @Deprecated
      public AdminUserOrGroupPermissionDataCName(String path) {
         super(path == null ? "" : path);
         path = path == null ? "" : path + ".";
         this.permissions = new CName<PermissionId[]>(path + "permissions");
      }
   }

   // -- type AdminUserOrGroup.AdminUserOrGroupInfo
   public static class AdminUserOrGroupInfoCName extends CName<AdminUserOrGroup.AdminUserOrGroupInfo> {
      /**
       * Shared root instance from the no-argument constructor, so names start without a prefix,
       * e.g. "id", "base.sid" and "permissionData.permissions".
       */
      public static final AdminUserOrGroupInfoCName ADMIN_USER_OR_GROUP_INFO_CNAME = new AdminUserOrGroupInfoCName();

      public final CName<UserOrGroupId> id;
      /**
       * Reuses the AD base name class, so the admin info gets the same base field names, such as
       * "base.userPrincipalName", as the AD user-or-group info types.
       */
      public final ADUserOrGroupCName.ADUserOrGroupBaseCName base;
      public final AdminUserOrGroupPermissionDataCName permissionData;

      public AdminUserOrGroupInfoCName() { this(null); }
      @Deprecated
      public AdminUserOrGroupInfoCName(String path) {
         super(path == null ? "" : path);
         path = path == null ? "" : path + ".";
         this.id = new CName<UserOrGroupId>(path + "id");
         this.base = new ADUserOrGroupCName.ADUserOrGroupBaseCName(path + "base");
         this.permissionData = new AdminUserOrGroupPermissionDataCName(path + "permissionData");
      }
   }


   // -- type AdminUserOrGroup.AdminUserOrGroupLoginView
   public static class AdminUserOrGroupLoginViewCName extends CName<AdminUserOrGroup.AdminUserOrGroupLoginView> {
      public final CName<UserOrGroupId> id;
      /**
       * The privilegesInfo and globalPrivilegesInfo arrays are single leaves; names for the fields
       * of their elements come from the separate privileges-info classes below, built from their
       * own paths, not from this object.
       */
      public final CName<AdminUserOrGroup.AdminUserOrGroupPrivilegesInfo[]> privilegesInfo;
      public final CName<AdminUserOrGroup.GlobalAdminUserOrGroupPrivilegesInfo[]> globalPrivilegesInfo;
      public final CName<Boolean> helpdeskAdmin;

      public AdminUserOrGroupLoginViewCName() { this(null); }
      @Deprecated
      public AdminUserOrGroupLoginViewCName(String path) {
         super(path == null ? "" : path);
         path = path == null ? "" : path + ".";
         this.id = new CName<UserOrGroupId>(path + "id");
         this.privilegesInfo = new CName<AdminUserOrGroup.AdminUserOrGroupPrivilegesInfo[]>(path + "privilegesInfo");
         this.globalPrivilegesInfo = new CName<AdminUserOrGroup.GlobalAdminUserOrGroupPrivilegesInfo[]>(path + "globalPrivilegesInfo");
         this.helpdeskAdmin = new CName<Boolean>(path + "helpdeskAdmin");
      }
   }

   // -- type AdminUserOrGroup.AdminUserOrGroupPrivilegesInfo
   public static class AdminUserOrGroupPrivilegesInfoCName extends CName<AdminUserOrGroup.AdminUserOrGroupPrivilegesInfo> {
      public final CName<AccessGroupId> accessGroupId;
      public final CName<String> accessGroupName;
      public final CName<String[]> privileges;
      /**
       * Child access groups are summary views named as one leaf, "children", under this object's
       * prefix.
       */
      public final CName<AccessGroup.AccessGroupSummaryView[]> children;

      public AdminUserOrGroupPrivilegesInfoCName() { this(null); }
      @Deprecated
      public AdminUserOrGroupPrivilegesInfoCName(String path) {
         super(path == null ? "" : path);
         path = path == null ? "" : path + ".";
         this.accessGroupId = new CName<AccessGroupId>(path + "accessGroupId");
         this.accessGroupName = new CName<String>(path + "accessGroupName");
         this.privileges = new CName<String[]>(path + "privileges");
         this.children = new CName<AccessGroup.AccessGroupSummaryView[]>(path + "children");
      }
   }

   // -- type AdminUserOrGroup.GlobalAdminUserOrGroupPrivilegesInfo
   public static class GlobalAdminUserOrGroupPrivilegesInfoCName extends CName<AdminUserOrGroup.GlobalAdminUserOrGroupPrivilegesInfo> {
      public final CName<GlobalAccessGroupId> globalAccessGroupId;
      public final CName<String> globalAccessGroupName;
      public final CName<String[]> privileges;
      /**
       * Mirrors the non-global privileges info but uses global access-group ids and summary views;
       * with path "g" the names are "g.globalAccessGroupId", "g.privileges" and "g.children".
       */
      public final CName<GlobalAccessGroup.GlobalAccessGroupSummaryView[]> children;

      public GlobalAdminUserOrGroupPrivilegesInfoCName() { this(null); }
      @Deprecated
      public GlobalAdminUserOrGroupPrivilegesInfoCName(String path) {
         super(path == null ? "" : path);
         path = path == null ? "" : path + ".";
         this.globalAccessGroupId = new CName<GlobalAccessGroupId>(path + "globalAccessGroupId");
         this.globalAccessGroupName = new CName<String>(path + "globalAccessGroupName");
         this.privileges = new CName<String[]>(path + "privileges");
         this.children = new CName<GlobalAccessGroup.GlobalAccessGroupSummaryView[]>(path + "children");
      }
   }

}
