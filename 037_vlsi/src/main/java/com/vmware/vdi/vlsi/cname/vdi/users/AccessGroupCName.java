/*
 * Builds dotted property-path names for the AccessGroup binding types. AccessGroupInfoCName
 * combines an id, embedded base and data name objects, a children array and refId. The base, data
 * and summary-view classes name plain fields only. Each constructor passes its raw path (null as
 * "") to CName and prefixes child fields with that path plus a dot.
 */
package com.vmware.vdi.vlsi.cname.vdi.users;

import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PermissionId;
import com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup;
import com.vmware.vdi.vlsi.cname.CName;

public class AccessGroupCName {

   // -- type AccessGroup.AccessGroupBase
   public static class AccessGroupBaseCName extends CName<AccessGroup.AccessGroupBase> {
      public final CName<String> name;
      public final CName<String> description;
      /**
       * The parent is an id-typed leaf, so it yields one name such as "base.parent" rather than
       * names for the parent group's own fields.
       */
      public final CName<AccessGroupId> parent;

      public AccessGroupBaseCName() { this(null); }
      @Deprecated
      public AccessGroupBaseCName(String path) {
         super(path == null ? "" : path);
         path = path == null ? "" : path + ".";
         this.name = new CName<String>(path + "name");
         this.description = new CName<String>(path + "description");
         this.parent = new CName<AccessGroupId>(path + "parent");
      }
   }

   // -- type AccessGroup.AccessGroupData
   public static class AccessGroupDataCName extends CName<AccessGroup.AccessGroupData> {
      public final CName<PermissionId[]> permissions;
      public final CName<Boolean> isDeletable;

      public AccessGroupDataCName() { this(null); }
      @Deprecated
      public AccessGroupDataCName(String path) {
         super(path == null ? "" : path);
         path = path == null ? "" : path + ".";
         this.permissions = new CName<PermissionId[]>(path + "permissions");
         this.isDeletable = new CName<Boolean>(path + "isDeletable");
      }
   }

   // -- type AccessGroup.AccessGroupInfo
   public static class AccessGroupInfoCName extends CName<AccessGroup.AccessGroupInfo> {
      public final CName<AccessGroupId> id;
      public final AccessGroupBaseCName base;
      public final AccessGroupDataCName data;
      /**
       * Children are AccessGroupInfo values too, but this field is only an array leaf named
       * "children"; building an AccessGroupInfoCName here would make the constructor recurse
       * without end.
       */
      public final CName<AccessGroup.AccessGroupInfo[]> children;
      public final CName<String> refId;

      public AccessGroupInfoCName() { this(null); }
      @Deprecated
      public AccessGroupInfoCName(String path) {
         super(path == null ? "" : path);
         path = path == null ? "" : path + ".";
         this.id = new CName<AccessGroupId>(path + "id");
         // With a root instance these give "base.name", "base.description", "data.permissions" and
         // "data.isDeletable".
         this.base = new AccessGroupBaseCName(path + "base");
         this.data = new AccessGroupDataCName(path + "data");
         this.children = new CName<AccessGroup.AccessGroupInfo[]>(path + "children");
         this.refId = new CName<String>(path + "refId");
      }
   }

   // -- type AccessGroup.AccessGroupSummaryView
   public static class AccessGroupSummaryViewCName extends CName<AccessGroup.AccessGroupSummaryView> {
      /**
       * Holds name and id only; AdminUserOrGroupCName refers to arrays of this view as plain
       * leaves.
       */
      public final CName<String> name;
      public final CName<AccessGroupId> id;

      public AccessGroupSummaryViewCName() { this(null); }
      @Deprecated
      public AccessGroupSummaryViewCName(String path) {
         super(path == null ? "" : path);
         path = path == null ? "" : path + ".";
         this.name = new CName<String>(path + "name");
         this.id = new CName<AccessGroupId>(path + "id");
      }
   }

}
