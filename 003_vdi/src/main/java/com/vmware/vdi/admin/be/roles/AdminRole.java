package com.vmware.vdi.admin.be.roles;

import com.vmware.vdi.adamwrapper.objects.AdamRole;

import java.util.EnumSet;
import java.util.Set;

/**
 * A role as the console shows it: its id (the role entry's CN), names, whether it is built in,
 * and the privileges it defines.
 */
public class AdminRole {

   private final String id;
   private final String displayName;
   private final String description;
   private final boolean builtIn;
   /**
    * An EnumSet, so iteration follows declaration order and a privilege stored twice counts once.
    */
   private final Set<AdminPrivilege> privileges = EnumSet.noneOf(AdminPrivilege.class);

   public AdminRole(AdamRole role) {
      // The CN serves as the id, which PermissionManager compares ignoring case.
      this.id = role.getCn();
      this.displayName = role.getDisplayName();
      this.description = role.getDescription();
      this.builtIn = role.isBuiltInRole();
      PermissionManager_internal.addPrivileges(role.getPrivilegeTextList(), privileges);
   }

   public String getId() {
      return id;
   }

   public String getDisplayName() {
      return displayName;
   }

   public String getDescription() {
      return description;
   }

   public boolean isBuiltInRole() {
      return builtIn;
   }

   /**
    * Returns the role's own set, not a copy; changing it changes the role.
    */
   public Set<AdminPrivilege> getDefinedPrivileges() {
      return privileges;
   }

   /** The privileges the role defines, with those they imply. */
   public Set<AdminPrivilege> getEffectivePrivileges() {
      return PermissionManager_internal.expand(privileges);
   }

   /** True when the role defines a privilege that applies on folders. */
   public boolean hasInventoryPrivilege() {
      // Only defined privileges count: a role defining just ADMINISTRATOR gives false, though
      // ADMINISTRATOR implies inventory privileges.
      for (AdminPrivilege privilege : privileges) {
         if (privilege.getType() == AdminPrivilege.PrivilegeType.INVENTORY) {
            return true;
         }
      }
      return false;
   }
}
