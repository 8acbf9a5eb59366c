package com.vmware.vdi.admin.be.roles;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.admin.be.inventory.AdminFolder;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager_internal;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The privilege checks of the admin back end: every manager call checks that the admin of the
 * context holds the privilege it needs, globally or on the folder of the object it touches, and
 * is refused with ADAMServerException(ERROR_ADAM_NO_PERMISSION) otherwise.
 */
public class PermissionManager {

   private static final PermissionManager instance = new PermissionManager();

   private static final PermissionManager_internal internal = PermissionManager_internal.getInstance();

   public static PermissionManager getInstance() {
      return instance;
   }

   private PermissionManager() {
   }

   public static Set<AdminPrivilege> getEffectivePrivilegesForGlobal(VDIContext ctx) {
      // Global privileges are read from the root folder, so this and getEffectivePrivilegesForRoot
      // give the same set.
      return internal.getEffectivePrivilegesForRoot_internal(ctx);
   }

   public static Set<AdminPrivilege> getEffectivePrivilegesForRoot(VDIContext ctx) {
      return internal.getEffectivePrivilegesForRoot_internal(ctx);
   }

   public static Set<AdminPrivilege> getEffectivePrivilegesForFolder(VDIContext ctx, String folderId) {
      return internal.getEffectivePrivilegesForFolder_internal(ctx, folderId);
   }

   /** The privileges on the folder of a pool (the desktop entitlement of that id). */
   public static Set<AdminPrivilege> getEffectivePrivilegesForPool(VDIContext ctx, String poolId) {
      AdminFolder folder = AdminInventoryManager_internal.getInstance().getFolderByDesktopId_internal(ctx, poolId);
      // A pool in no folder passes null, which is checked as the root folder, as in checkOnFolder.
      return getEffectivePrivilegesForFolder(ctx, folder == null ? null : folder.getId());
   }

   public static Set<AdminPrivilege> getEffectivePrivilegesForVm(VDIContext ctx, String vmId) {
      AdminFolder folder = AdminInventoryManager_internal.getInstance().getFolderByVmId_internal(ctx, vmId);
      return getEffectivePrivilegesForFolder(ctx, folder == null ? null : folder.getId());
   }

   /** Whether the admin holds the privilege on the root folder or on any folder. */
   public static boolean hasPrivilegeOnAnyFolder(VDIContext ctx, AdminPrivilege privilege) {
      // Stops at the first folder that grants the privilege; in the worst case every folder's
      // privileges are worked out afresh.
      for (Object folderId : AdminInventoryManager_internal.getInstance().getAllFolders_internal(ctx).keySet()) {
         if (getEffectivePrivilegesForFolder(ctx, (String) folderId).contains(privilege)) {
            return true;
         }
      }
      return false;
   }

   public static void checkForGlobalPrivilege(VDIContext ctx, AdminPrivilege... privileges) {
      // Cast so the privileges become the required array itself; every one must be held, not just
      // any.
      meetAllRequiredPermissions(getEffectivePrivilegesForGlobal(ctx), (Object[]) privileges);
   }

   public static void checkForRootFolderPrivilege(VDIContext ctx, AdminPrivilege... privileges) {
      meetAllRequiredPermissions(getEffectivePrivilegesForRoot(ctx), (Object[]) privileges);
   }

   public static void checkForFolderPrivilege(VDIContext ctx, String folderId,
         AdminPrivilege... privileges) {
      meetAllRequiredPermissions(getEffectivePrivilegesForFolder(ctx, folderId), (Object[]) privileges);
   }

   public static void checkForDesktopPrivilege(VDIContext ctx, String desktopId,
         AdminPrivilege... privileges) {
      AdminFolder folder = AdminInventoryManager_internal.getInstance()
            .getFolderByDesktopId_internal(ctx, desktopId);
      checkOnFolder(ctx, folder, privileges);
   }

   public static void checkForVMPrivilege(VDIContext ctx, String vmId, AdminPrivilege... privileges) {
      AdminFolder folder = AdminInventoryManager_internal.getInstance()
            .getFolderByVmId_internal(ctx, vmId);
      checkOnFolder(ctx, folder, privileges);
   }

   public static void checkForDataDiskPrivilege(VDIContext ctx, String dataDiskId,
         AdminPrivilege... privileges) {
      AdminFolder folder = AdminInventoryManager_internal.getInstance()
            .getFolderByDataDiskId_internal(ctx, dataDiskId);
      checkOnFolder(ctx, folder, privileges);
   }

   /**
    * An object in no folder is checked against the root folder.
    */
   private static void checkOnFolder(VDIContext ctx, AdminFolder folder, AdminPrivilege... privileges) {
      String folderId = folder == null ? null : folder.getId();
      meetAllRequiredPermissions(getEffectivePrivilegesForFolder(ctx, folderId), (Object[]) privileges);
   }

   /**
    * Refuses unless held contains every required privilege (AdminPrivilege values, or arrays of
    * them).
    */
   public static void meetAllRequiredPermissions(Set<AdminPrivilege> held, Object... required) {
      if (!testAllRequiredPermissinos(held, required)) {
         throw new ADAMServerException(ADAMServerException.ERROR_ADAM_NO_PERMISSION,
               "Insufficient privileges");
      }
   }

   public static boolean testAllRequiredPermissinos(Set<AdminPrivilege> held, Object... required) {
      // No requirement at all passes.
      if (required == null) {
         return true;
      }
      for (Object r : required) {
         // A nested array must be held in full, like the flat entries; nesting never means any-of.
         if (r instanceof Object[]) {
            if (!testAllRequiredPermissinos(held, (Object[]) r)) {
               return false;
            }
         } else if (r != null && (held == null || !held.contains(r))) {
            return false;
         }
      }
      return true;
   }

   /**
    * Privileges are worked out afresh on each check, so there is nothing cached to drop; kept for
    * the callers that change permissions.
    */
   public static void refreshMyPermissions(VDIContext ctx) {
   }

   public List<AdminPermission> getPermissionsForUser(VDIContext ctx, String sid) {
      List<AdminPermission> out = new ArrayList<AdminPermission>();
      for (AdminPermission p : internal.getPermissions_internal(ctx)) {
         // A null sid matches nothing and gives an empty list.
         if (p.getPrincipal().getId().equalsIgnoreCase(sid)) {
            out.add(p);
         }
      }
      return out;
   }

   public List<AdminPermission> getPermissionsForRole(VDIContext ctx, String roleId) {
      List<AdminPermission> out = new ArrayList<AdminPermission>();
      for (AdminPermission p : internal.getPermissions_internal(ctx)) {
         if (p.getRole().getId().equalsIgnoreCase(roleId)) {
            out.add(p);
         }
      }
      return out;
   }

   public List<AdminPermission> getPermissionsForFolder(VDIContext ctx, String folderId) {
      List<AdminPermission> out = new ArrayList<AdminPermission>();
      for (AdminPermission p : internal.getPermissions_internal(ctx)) {
         // A null folderId matches nothing and gives an empty list.
         if (p.getEntity().getId().equalsIgnoreCase(folderId)) {
            out.add(p);
         }
      }
      return out;
   }

   /**
    * Gives the role to the admin (SID) on the folder. Needs the ADMINISTRATOR privilege; refused
    * with ERROR_ADAM_OBJECT_NOT_FOUND for an unknown role or folder and with
    * ERROR_ADAM_PERMISSION_ALREAY_EXISTS when the admin holds the role there already.
    */
   public void createFolderPermission(VDIContext ctx, String sid, String folderId, String roleId) {
      // Refused before any lookup, so a caller without ADMINISTRATOR learns nothing of which roles
      // or folders exist.
      checkForGlobalPrivilege(ctx, AdminPrivilege.ADMINISTRATOR);
      // The role returned is not used; the call refuses an unknown role.
      RoleManager.getInstance().getRole(ctx, roleId);
      if (AdminInventoryManager_internal.getInstance().getFolderById_internal(ctx, folderId) == null) {
         throw new ADAMServerException(ADAMServerException.ERROR_ADAM_OBJECT_NOT_FOUND, "No folder " + folderId);
      }
      // Same SID and same role on this folder, both compared ignoring case, counts as a duplicate.
      for (AdminPermission p : getPermissionsForFolder(ctx, folderId)) {
         if (p.getPrincipal().getId().equalsIgnoreCase(sid) && p.getRole().getId().equalsIgnoreCase(roleId)) {
            throw new ADAMServerException(ADAMServerException.ERROR_ADAM_PERMISSION_ALREAY_EXISTS,
                  "The permission already exists");
         }
      }
      internal.addMember_internal(ctx, sid, folderId, roleId);
      refreshMyPermissions(ctx);
   }

   /**
    * Takes the admin (SID) out of the permission entry that gives the role on the folder. Needs
    * the ADMINISTRATOR privilege, as giving one does.
    */
   public void removeFolderPermission(VDIContext ctx, String sid, String folderId, String roleId) {
      checkForGlobalPrivilege(ctx, AdminPrivilege.ADMINISTRATOR);
      // Every matching entry is removed; when none matches, nothing changes and no error is
      // raised.
      for (AdminPermission p : getPermissionsForFolder(ctx, folderId)) {
         if (p.getPrincipal().getId().equalsIgnoreCase(sid) && p.getRole().getId().equalsIgnoreCase(roleId)) {
            internal.removeMember_internal(ctx, p);
         }
      }
      refreshMyPermissions(ctx);
   }

   /**
    * True when the admin (SID) is the only one given a role with the ADMINISTRATOR privilege on
    * the root folder.
    */
   public boolean isLastSuperAdmin(VDIContext ctx, String sid) {
      // Lower-cased so one SID written in two cases counts once.
      Set<String> superAdmins = new HashSet<String>();
      String rootId = AdminInventoryManager_internal.getInstance().getRootFolderId_internal(ctx);
      for (AdminPermission p : getPermissionsForFolder(ctx, rootId)) {
         // Only roles that define ADMINISTRATOR on the root count; permissions on other folders
         // are not looked at.
         if (p.getRole().getDefinedPrivileges().contains(AdminPrivilege.ADMINISTRATOR)) {
            superAdmins.add(p.getPrincipal().getId().toLowerCase());
         }
      }
      // Example: root gives A an ADMINISTRATOR role and B a view role, so A gives true and B
      // false; with two such admins both give false. sid must not be null.
      return superAdmins.size() == 1 && superAdmins.contains(sid.toLowerCase());
   }
}
