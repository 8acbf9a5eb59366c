package com.vmware.vdi.admin.be.roles;

import com.vmware.vdi.adamwrapper.ad.DirectoryQueryManager;
import com.vmware.vdi.adamwrapper.adam.AdamRoleManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.exceptions.DirectoryQueryException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.AdamRole;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.inventory.AdminFolder;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager_internal;
import com.vmware.vdi.common.winauth.WinAuthException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;

import org.apache.log4j.Logger;

/**
 * Works out an admin's privileges without checking the admin's own right to look. A permission
 * is a pae-AdminRole entry under a folder, naming a defined role (its pae-AdminRolePermissionsDN)
 * and the admins given it (members, as &lt;SID=...&gt;). On a folder the admin holds the
 * privileges of the roles given to any of the admin's SIDs there, and of those given on the root
 * folder with propagation; global privileges are those held on the root folder.
 */
public class PermissionManager_internal {

   /**
    * One logger for the class; addPrivileges and lower are static and use it as well.
    */
   private static final Logger logger = Logger.getLogger(PermissionManager_internal.class);

   private static final PermissionManager_internal instance = new PermissionManager_internal();

   public static PermissionManager_internal getInstance() {
      return instance;
   }

   private PermissionManager_internal() {
   }

   /**
    * Privileges of the calling admin on folderId, with implied ones added; a null folderId means
    * the root folder. An admin with no readable SIDs matches no permission and gets an empty set.
    */
   public Set<AdminPrivilege> getEffectivePrivilegesForFolder_internal(VDIContext ctx,
         String folderId) {
      AdminInventoryManager_internal inventory = AdminInventoryManager_internal.getInstance();
      String rootId = inventory.getRootFolderId_internal(ctx);
      Set<String> members = getMemberValues(ctx);
      List<AdamRole> definedRoles = AdamRoleManager.getInstance().getDefinedRoles(ctx);

      Set<AdminPrivilege> privileges = EnumSet.noneOf(AdminPrivilege.class);
      // The folder's own permissions count whether they propagate or not. For the root, or a null
      // id, this pass is skipped so the root is not read twice.
      if (folderId != null && !folderId.equals(rootId)) {
         collect(ctx, folderId, members, definedRoles, false, privileges);
      }
      // The root is read last. On a sub-folder only its propagating permissions reach down; asked
      // about the root itself, every root permission counts.
      collect(ctx, rootId, members, definedRoles, folderId != null && !folderId.equals(rootId),
            privileges);
      return expand(privileges);
   }

   public Set<AdminPrivilege> getEffectivePrivilegesForRoot_internal(VDIContext ctx) {
      return getEffectivePrivilegesForFolder_internal(ctx, null);
   }

   /**
    * Adds the privileges of the permissions on folderId given to one of members; with
    * propagatedOnly, only permissions that propagate to sub-folders count.
    */
   private void collect(VDIContext ctx, String folderId, Set<String> members,
         List<AdamRole> definedRoles, boolean propagatedOnly, Set<AdminPrivilege> privileges) {
      List<AdamRole> permissions;
      try {
         // The root id is fetched again here rather than passed in, so collect also works when
         // called for the root directly.
         if (AdminInventoryManager_internal.getInstance().getRootFolderId_internal(ctx).equals(folderId)) {
            // The root folder ("/") has no folder entry of its own: its permissions are the ones
            // directly under the folder base.
            permissions = new ArrayList<AdamRole>();
            String rootDn = AdminInventoryManager_internal.getInstance().getRootFolderDN_internal(ctx);
            for (AdamRole role : AdamRoleManager.getInstance().getPermissionRoles(ctx)) {
               String dn = role.getDn();
               // The entry's parent DN is the text after its first comma, so "cn=x,ou=f,dc=d" is
               // under "ou=f,dc=d". The comparison ignores case, and a DN with no comma, or one
               // starting with a comma, is never under the root.
               if (dn != null && dn.indexOf(',') > 0 && dn.substring(dn.indexOf(',') + 1).equalsIgnoreCase(rootDn)) {
                  permissions.add(role);
               }
            }
         } else {
            permissions = AdamRoleManager.getInstance().getPropagatedRoles(ctx, folderId);
         }
      } catch (ADAMServerException e) {
         logger.debug("No permissions readable on folder " + folderId, e);
         return;
      }
      for (AdamRole permission : permissions) {
         // An entry with no role DN defines a role and is not a permission, so it gives nothing
         // here.
         if (permission.getParentRoleDN() == null || (propagatedOnly && !permission.isPropagate())) {
            continue;
         }
         // Both sides are lower-case <sid=...> values, so a member read back as a foreign security
         // principal DN still matches the admin's SID.
         if (Collections.disjoint(lower(permission.getAdminDNs()), members)) {
            continue;
         }
         // Roles are matched by DN, ignoring case. Every matching role adds its privileges.
         for (AdamRole role : definedRoles) {
            if (permission.getParentRoleDN().equalsIgnoreCase(role.getDn())) {
               addPrivileges(role.getPrivilegeTextList(), privileges);
            }
         }
      }
   }

   /**
    * A null list adds nothing. Names are trimmed, and unknown names are skipped with a debug log,
    * so one bad entry does not lose the rest of the role. Duplicates collapse in the set.
    */
   static void addPrivileges(List<String> names, Set<AdminPrivilege> privileges) {
      if (names == null) {
         return;
      }
      for (String name : names) {
         try {
            privileges.add(AdminPrivilege.valueOf(name.trim()));
         } catch (IllegalArgumentException e) {
            logger.debug("Unknown privilege in role: " + name);
         }
      }
   }

   /**
    * The privileges together with all those they imply.
    */
   static Set<AdminPrivilege> expand(Set<AdminPrivilege> privileges) {
      // Only one level is followed: p and p.implied() are added, but the implied privileges' own
      // implied() are not looked at here.
      Set<AdminPrivilege> all = EnumSet.noneOf(AdminPrivilege.class);
      for (AdminPrivilege p : privileges) {
         all.add(p);
         Collections.addAll(all, p.implied());
      }
      return all;
   }

   /**
    * The member values (&lt;sid=...&gt;, lower case) of the admin and the admin's groups.
    */
   private Set<String> getMemberValues(VDIContext ctx) {
      Set<String> members = new HashSet<String>();
      // No context or no user context gives an empty set, and then no permission matches.
      if (ctx == null || ctx.getUserContext() == null) {
         return members;
      }
      try {
         // If reading the SIDs fails partway, the SIDs already added are kept and only a warning
         // is logged.
         for (String sid : ctx.getUserContext().getUserSIDs()) {
            // Lower-cased so it compares with the output of lower(). For example, SID S-1-5-21-1
            // becomes "<sid=s-1-5-21-1>".
            members.add(("<SID=" + sid + ">").toLowerCase());
         }
      } catch (WinAuthException e) {
         logger.warn("Could not read the admin's SIDs: " + e.getMessage());
      }
      return members;
   }

   /**
    * The member values in the form getMemberValues gives. The directory reads a member written
    * as &lt;SID=...&gt; back as the DN of that SID's foreign security principal (CN=S-1-...,...).
    */
   private static Set<String> lower(List<String> values) {
      Set<String> out = new HashSet<String>();
      if (values != null) {
         for (String v : values) {
            String value = v.toLowerCase();
            // substring(3) drops "cn=". For example,
            // "CN=S-1-5-21-1,CN=ForeignSecurityPrincipals,DC=x" becomes "<sid=s-1-5-21-1>"; with
            // no comma the whole rest is used. Other values are only lower-cased.
            if (value.startsWith("cn=s-")) {
               value = "<sid=" + value.substring(3, value.indexOf(',') < 0 ? value.length() : value.indexOf(',')) + ">";
            }
            out.add(value);
         }
      }
      return out;
   }

   /**
    * Every permission entry's admins, each with the entry's role and folder (the folder whose
    * DN is the entry's parent).
    */
   public List<AdminPermission> getPermissions_internal(VDIContext ctx) {
      AdminInventoryManager_internal inventory = AdminInventoryManager_internal.getInstance();
      Map<String, String> folderIds = new HashMap<String, String>();
      // Folders are keyed by lower-cased DN, so a permission's parent DN can be looked up
      // regardless of case.
      for (Object folder : inventory.getAllFolders_internal(ctx).values()) {
         String id = ((AdminFolder) folder).getId();
         folderIds.put(inventory.getFolderDN_internal(ctx, id).toLowerCase(), id);
      }
      Map<String, AdamRole> roles = new HashMap<String, AdamRole>();
      for (AdamRole role : AdamRoleManager.getInstance().getDefinedRoles(ctx)) {
         roles.put(role.getDn().toLowerCase(), role);
      }
      List<AdminPermission> out = new ArrayList<AdminPermission>();
      for (AdamRole permission : AdamRoleManager.getInstance().getPermissionRoles(ctx)) {
         String dn = permission.getDn();
         AdamRole role = permission.getParentRoleDN() == null ? null : roles.get(permission.getParentRoleDN().toLowerCase());
         String folderId = dn == null || dn.indexOf(',') < 0 ? null : folderIds.get(dn.substring(dn.indexOf(',') + 1).toLowerCase());
         // An entry is left out when its role is not a defined role, when its parent is not one of
         // the listed folders, or when it has no members.
         if (role == null || folderId == null || permission.getAdminDNs() == null) {
            continue;
         }
         for (String admin : permission.getAdminDNs()) {
            // The directory reads a member back as its SID's foreign security principal DN.
            String sid = admin.toLowerCase().startsWith("cn=s-") && admin.indexOf(',') > 0
                  ? admin.substring(3, admin.indexOf(',')) : admin;
            SecurityPrincipal principal = principal(ctx, sid);
            // When the directory has no entry for the SID, the SID doubles as display name and the
            // admin counts as a user, not a group.
            out.add(new AdminPermission(principal == null ? new AdminPermission.Principal(sid, sid, false)
                  : new AdminPermission.Principal(sid, principal.getDisplayName(), principal.isGroup()),
                  new AdminRole(role),
                  inventory.getFolderEntity_internal(folderId), null));
         }
      }
      return out;
   }

   /** The admin's user or group in Active Directory; null when it cannot be found there. */
   private static SecurityPrincipal principal(VDIContext ctx, String sid) {
      try {
         // Lookup failures give null and are logged at debug, so one unreadable admin does not
         // stop the listing.
         return DirectoryQueryManager.Factory.getInstance().getPrincipalById(sid, ctx);
      } catch (DirectoryQueryException e) {
         logger.debug("No directory entry readable for " + sid, e);
         return null;
      }
   }

   /**
    * Adds the admin (SID) to the folder's permission entry for the role, or makes that entry
    * (propagating to sub-folders) under the folder when there is none.
    */
   public void addMember_internal(VDIContext ctx, String sid, String folderId, String roleId) {
      // Only one permission entry per folder and role gets the member: the first one found. A
      // second entry is made only when none exists.
      String folderDn = AdminInventoryManager_internal.getInstance().getFolderDN_internal(ctx, folderId);
      String roleDn = AdamRoleManager.getInstance().getDN(ctx, roleId);
      String member = Utility.buildMemberAttribute(sid);
      for (AdamRole entry : AdamRoleManager.getInstance().getPermissionRoles(ctx)) {
         String dn = entry.getDn();
         // A role definition has a null role DN, and equalsIgnoreCase(null) is false, so it never
         // matches here.
         if (dn != null && dn.indexOf(',') > 0 && dn.substring(dn.indexOf(',') + 1).equalsIgnoreCase(folderDn)
               && roleDn.equalsIgnoreCase(entry.getParentRoleDN())) {
            AdamRoleManager.getInstance().appendRoleMember(ctx, entry.getCn(), folderDn, member);
            return;
         }
      }
      // true makes attribute ids case-insensitive.
      Attributes attrs = new BasicAttributes(true);
      Attribute objectClass = new BasicAttribute("objectClass", "group");
      objectClass.add("pae-AdminRole");
      attrs.put(objectClass);
      attrs.put("pae-AdminRolePermissionsDN", roleDn);
      // New entries always propagate to sub-folders.
      attrs.put("pae-AdminRolePropagate", "1");
      attrs.put("member", member);
      // A random UUID as CN keeps a new entry's name from clashing with existing entries under the
      // folder.
      String dn = AdamRoleManager.getInstance().getFolderRoleDN(ctx, UUID.randomUUID().toString(), folderDn);
      try {
         ctx.getDirContext().bind(dn, null, attrs);
      } catch (NamingException e) {
         // Directory failures reach the caller as ERROR_ADAM_CREATE_OBJECT, keeping the cause.
         throw new ADAMServerException(ADAMServerException.ERROR_ADAM_CREATE_OBJECT, e.getMessage(), e);
      }
   }

   /**
    * Takes the permission's admin out of its permission entry.
    */
   public void removeMember_internal(VDIContext ctx, AdminPermission permission) {
      String folderDn = AdminInventoryManager_internal.getInstance().getFolderDN_internal(ctx,
            permission.getEntity().getId());
      for (AdamRole entry : AdamRoleManager.getInstance().getPermissionRoles(ctx)) {
         String dn = entry.getDn();
         // The role is matched by its CN: the role DN must start with "cn=<roleId>,", ignoring
         // case.
         if (dn == null || dn.indexOf(',') < 0 || !dn.substring(dn.indexOf(',') + 1).equalsIgnoreCase(folderDn)
               || entry.getParentRoleDN() == null || entry.getAdminDNs() == null
               || !entry.getParentRoleDN().toLowerCase().startsWith("cn=" + permission.getRole().getId().toLowerCase() + ",")) {
            continue;
         }
         // Members are matched as "cn=<principal id>,...", the foreign security principal form of
         // the SID. Every matching member in every matching entry on the folder is removed.
         for (String admin : entry.getAdminDNs()) {
            if (admin.toLowerCase().startsWith("cn=" + permission.getPrincipal().getId().toLowerCase() + ",")) {
               AdamRoleManager.getInstance().removeRoleMember(ctx, entry.getCn(), folderDn, admin);
            }
         }
      }
   }
}
