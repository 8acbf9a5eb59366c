/*
 * Builds dotted property-path names for the role binding types. RoleBaseCName and RoleDataCName
 * each name a flat set of properties, and RoleInfoCName nests them under base and data beside id
 * and refId. Its static ROLE_INFO_CNAME is built with a null namespace, so it yields paths like
 * base.privileges and data.appliesToGlobalAccessGroup.
 */
package com.vmware.vdi.vlsi.cname.vdi.users;

import com.vmware.vdi.vlsi.binding.vdi.entity.PermissionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.RoleId;
import com.vmware.vdi.vlsi.binding.vdi.users.Role;
import com.vmware.vdi.vlsi.cname.CName;

/**
 * CName wrapper for com.vmware.vdi.vlsi.binding.vdi.users.Role.
 */
public class RoleCName {
   /**
    * privileges here is a String array, while RoleDataCName names permissions as a PermissionId
    * array. They are separate paths in separate sections.
    */
   public static class RoleBaseCName extends CName<Role.RoleBase> {
      public RoleBaseCName() {
         this((String) null);
      }

      @Deprecated
      public RoleBaseCName(String nameSpace) {
         super(nameSpace == null ? "" : nameSpace);
         String _nameSpace = nameSpace == null ? "" : nameSpace + ".";
         this.name = new CName<String>(_nameSpace + "name");
         this.description = new CName<String>(_nameSpace + "description");
         this.privileges = new CName<String[]>(_nameSpace + "privileges");
      }

      public final CName<String> name;
      public final CName<String> description;
      public final CName<String[]> privileges;
   }

   /**
    * Three of the five properties are Boolean-typed: builtin, appliesToAccessGroup and
    * appliesToGlobalAccessGroup. type is a String.
    */
   public static class RoleDataCName extends CName<Role.RoleData> {
      public RoleDataCName() {
         this((String) null);
      }

      @Deprecated
      public RoleDataCName(String nameSpace) {
         super(nameSpace == null ? "" : nameSpace);
         String _nameSpace = nameSpace == null ? "" : nameSpace + ".";
         this.builtin = new CName<Boolean>(_nameSpace + "builtin");
         this.permissions = new CName<PermissionId[]>(_nameSpace + "permissions");
         this.appliesToAccessGroup = new CName<Boolean>(_nameSpace + "appliesToAccessGroup");
         this.type = new CName<String>(_nameSpace + "type");
         this.appliesToGlobalAccessGroup = new CName<Boolean>(_nameSpace + "appliesToGlobalAccessGroup");
      }

      public final CName<Boolean> builtin;
      public final CName<PermissionId[]> permissions;
      public final CName<Boolean> appliesToAccessGroup;
      public final CName<String> type;
      public final CName<Boolean> appliesToGlobalAccessGroup;
   }

   /**
    * With namespace r, the nested objects receive r.base and r.data, so the privilege path becomes
    * r.base.privileges while the id stays r.id.
    */
   public static class RoleInfoCName extends CName<Role.RoleInfo> {
      public RoleInfoCName() {
         this((String) null);
      }

      @Deprecated
      public RoleInfoCName(String nameSpace) {
         super(nameSpace == null ? "" : nameSpace);
         String _nameSpace = nameSpace == null ? "" : nameSpace + ".";
         this.id = new CName<RoleId>(_nameSpace + "id");
         this.base = new RoleCName.RoleBaseCName(_nameSpace + "base");
         this.data = new RoleCName.RoleDataCName(_nameSpace + "data");
         this.refId = new CName<String>(_nameSpace + "refId");
      }

      public final CName<RoleId> id;
      public final RoleCName.RoleBaseCName base;
      public final RoleCName.RoleDataCName data;
      public final CName<String> refId;
      /**
       * Shared root instance, created with a null namespace when the class initialises.
       */
      public static final RoleInfoCName ROLE_INFO_CNAME = new RoleInfoCName();
   }
}
