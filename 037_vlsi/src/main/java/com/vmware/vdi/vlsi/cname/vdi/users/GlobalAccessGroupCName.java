/*
 * Builds dotted property-path names for the global access group binding types. Base and Data each
 * name a flat set of properties, and the Info class nests them under base and data beside id and
 * refId. With no namespace this yields paths such as base.parent and data.isDeletable. The summary
 * view is flat and names only name and id. No class here keeps a static root instance, so callers
 * construct one through the no-argument constructor.
 */
package com.vmware.vdi.vlsi.cname.vdi.users;

import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalAccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PermissionId;
import com.vmware.vdi.vlsi.binding.vdi.users.GlobalAccessGroup;
import com.vmware.vdi.vlsi.cname.CName;

/**
 * CName wrapper for com.vmware.vdi.vlsi.binding.vdi.users.GlobalAccessGroup.
 */
public class GlobalAccessGroupCName {
   /**
    * Names the descriptive properties name and description together with the parent group
    * reference.
    */
   public static class GlobalAccessGroupBaseCName extends CName<GlobalAccessGroup.GlobalAccessGroupBase> {
      public GlobalAccessGroupBaseCName() {
         this((String) null);
      }

      @Deprecated
      public GlobalAccessGroupBaseCName(String nameSpace) {
         super(nameSpace == null ? "" : nameSpace);
         String _nameSpace = nameSpace == null ? "" : nameSpace + ".";
         this.name = new CName<String>(_nameSpace + "name");
         this.description = new CName<String>(_nameSpace + "description");
         // parent is typed GlobalAccessGroupId, the same id type as the id properties of the Info
         // class and the summary view.
         this.parent = new CName<GlobalAccessGroupId>(_nameSpace + "parent");
      }

      public final CName<String> name;
      public final CName<String> description;
      public final CName<GlobalAccessGroupId> parent;
   }

   /**
    * Names the PermissionId array permissions and the Boolean flag isDeletable.
    */
   public static class GlobalAccessGroupDataCName extends CName<GlobalAccessGroup.GlobalAccessGroupData> {
      public GlobalAccessGroupDataCName() {
         this((String) null);
      }

      @Deprecated
      public GlobalAccessGroupDataCName(String nameSpace) {
         super(nameSpace == null ? "" : nameSpace);
         String _nameSpace = nameSpace == null ? "" : nameSpace + ".";
         this.permissions = new CName<PermissionId[]>(_nameSpace + "permissions");
         this.isDeletable = new CName<Boolean>(_nameSpace + "isDeletable");
      }

      public final CName<PermissionId[]> permissions;
      public final CName<Boolean> isDeletable;
   }

   /**
    * Composite: base and data are nested CName objects. With namespace g their properties become
    * g.base.name, g.data.permissions and so on, while id and refId sit directly under g.
    */
   public static class GlobalAccessGroupInfoCName extends CName<GlobalAccessGroup.GlobalAccessGroupInfo> {
      public GlobalAccessGroupInfoCName() {
         this((String) null);
      }

      @Deprecated
      public GlobalAccessGroupInfoCName(String nameSpace) {
         super(nameSpace == null ? "" : nameSpace);
         String _nameSpace = nameSpace == null ? "" : nameSpace + ".";
         this.id = new CName<GlobalAccessGroupId>(_nameSpace + "id");
         this.base = new GlobalAccessGroupCName.GlobalAccessGroupBaseCName(_nameSpace + "base");
         this.data = new GlobalAccessGroupCName.GlobalAccessGroupDataCName(_nameSpace + "data");
         this.refId = new CName<String>(_nameSpace + "refId");
      }

      public final CName<GlobalAccessGroupId> id;
      public final GlobalAccessGroupCName.GlobalAccessGroupBaseCName base;
      public final GlobalAccessGroupCName.GlobalAccessGroupDataCName data;
      public final CName<String> refId;
   }

   /**
    * The summary view puts name directly at the top of its namespace with no base section. Its
    * path is therefore name, whereas the Info class names the same property base.name.
    */
   public static class GlobalAccessGroupSummaryViewCName extends CName<GlobalAccessGroup.GlobalAccessGroupSummaryView> {
      public GlobalAccessGroupSummaryViewCName() {
         this((String) null);
      }

      @Deprecated
      public GlobalAccessGroupSummaryViewCName(String nameSpace) {
         super(nameSpace == null ? "" : nameSpace);
         String _nameSpace = nameSpace == null ? "" : nameSpace + ".";
         this.name = new CName<String>(_nameSpace + "name");
         this.id = new CName<GlobalAccessGroupId>(_nameSpace + "id");
      }

      public final CName<String> name;
      public final CName<GlobalAccessGroupId> id;
   }
}
