package com.vmware.vdi.admin.be.roles;

import com.vmware.vdi.adamwrapper.adam.AdamRoleManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.AdamRole;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The admin roles: a role is a pae-AdminRole entry under the role base that names its privileges
 * (pae-AdminRolePermissions); the permission entries, which name a role through
 * pae-AdminRolePermissionsDN, are not roles. Reads are open to every caller (the console also reads
 * them with the default context); creating, changing and removing a role needs the ADMINISTRATOR
 * privilege, and built-in roles, or roles a permission still gives, cannot be changed or removed.
 */
public class RoleManager {

   private static final RoleManager instance = new RoleManager();

   public static RoleManager getInstance() {
      return instance;
   }

   private RoleManager() {
   }

   /** The defined roles (not the permission entries). */
   public List<AdminRole> getAllRoles(VDIContext ctx) {
      // Entries with a role DN are permission entries and are left out.
      List<AdminRole> roles = new ArrayList<AdminRole>();
      for (AdamRole role : AdamRoleManager.getInstance().getDefinedRoles(ctx)) {
         if (role.getParentRoleDN() == null) {
            roles.add(new AdminRole(role));
         }
      }
      return roles;
   }

   /** The role of this id (its CN); refused with ERROR_ADAM_OBJECT_NOT_FOUND when there is none. */
   public AdminRole getRole(VDIContext ctx, String roleId) {
      return new AdminRole(getDefinedRole(ctx, roleId));
   }

   /** Every privilege, in the order AdminPrivilege declares them. */
   public List<AdminPrivilege> getAllPrevileges(VDIContext ctx) {
      // A new list, so callers may change it. ctx is not used.
      return new ArrayList<AdminPrivilege>(Arrays.asList(AdminPrivilege.values()));
   }

   /** A custom role; refused with ADAMObjectAlreadyExistsException when the name is taken. */
   public void createRole(VDIContext ctx, String name, String description, List privileges) {
      // The privilege check comes first, so an unauthorized caller is refused before anything is
      // read or written.
      PermissionManager.checkForGlobalPrivilege(ctx, AdminPrivilege.ADMINISTRATOR);
      AdamRoleManager.getInstance().create(ctx, new AdamRole(name, null, name, description, false, null,
            null, names(privileges), null, false));
   }

   /** Replaces a custom role's description and privileges. */
   public void updateRolePrivileges(VDIContext ctx, String roleId, String description, List privileges) {
      // Checked before the role is looked up, so a caller without ADMINISTRATOR cannot learn
      // whether the role exists.
      PermissionManager.checkForGlobalPrivilege(ctx, AdminPrivilege.ADMINISTRATOR);
      if (getDefinedRole(ctx, roleId).isBuiltInRole()) {
         throw new ADAMServerException(ADAMServerException.ERROR_ADAM_MODIFY_SYSTEM_ROLE,
               "A built-in role cannot be changed: " + roleId);
      }
      AdamRoleManager.getInstance().updateRolePrivileges(ctx, roleId, description, names(privileges));
   }

   /** Removes a custom role that no permission gives. */
   public void removeRole(VDIContext ctx, String roleId) {
      PermissionManager.checkForGlobalPrivilege(ctx, AdminPrivilege.ADMINISTRATOR);
      // Built-in roles are refused before the in-use check, so their permissions are never read
      // here.
      if (getDefinedRole(ctx, roleId).isBuiltInRole()) {
         throw new ADAMServerException(ADAMServerException.ERROR_ADAM_DELETE_SYSTEM_ROLE,
               "A built-in role cannot be removed: " + roleId);
      }
      if (!PermissionManager.getInstance().getPermissionsForRole(ctx, roleId).isEmpty()) {
         throw new ADAMServerException(ADAMServerException.ERROR_ADAM_DELETE_OBJECT,
               "The role is given by a permission: " + roleId);
      }
      AdamRoleManager.getInstance().delete(ctx, roleId);
   }

   /**
    * A permission entry's id is refused as "no role" too, since only entries without a role DN are
    * roles. A null id never reaches the directory.
    */
   private static AdamRole getDefinedRole(VDIContext ctx, String roleId) {
      AdamRole role = roleId == null ? null : AdamRoleManager.getInstance().getById(ctx, roleId);
      if (role == null || role.getParentRoleDN() != null) {
         throw new ADAMServerException(ADAMServerException.ERROR_ADAM_OBJECT_NOT_FOUND, "No role " + roleId);
      }
      return role;
   }

   private static List<String> names(List privileges) {
      List<String> names = new ArrayList<String>();
      // Every element must be an AdminPrivilege; any other type fails the cast.
      for (Object privilege : privileges) {
         names.add(((AdminPrivilege) privilege).name());
      }
      return names;
   }
}
