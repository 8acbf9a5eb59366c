package com.vmware.vdi.admin.be.roles;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

import com.vmware.vdi.adamwrapper.adam.AdamRoleManager;
import com.vmware.vdi.adamwrapper.adam.AdamUserManager;
import com.vmware.vdi.adamwrapper.adam.AdamVDMGroupManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMConnectionFailedException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.ldap.VDIContextFactory;
import com.vmware.vdi.adamwrapper.objects.AdamRole;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.adamwrapper.objects.VDMGroup;
import com.vmware.vdi.common.winauth.WinAuthException;

/**
 * Admin logon and the admin principals. An admin logs on with a Windows account (or a smart-card
 * UPN) and is let in only when a permission (a role given on a folder) names one of the
 * account's SIDs; otherwise the logon is refused with code 2000 (access denied). The View
 * administrators are the members of the "Directory Administrators" group.
 */
public class CommonUserManager {

   private static final Logger log = Logger.getLogger(CommonUserManager.class);

   static final String ADMIN_GROUP = "Directory Administrators";

   private CommonUserManager() {
   }

   public static VDIContext login(String userName, String password, String domain) {
      return checkAdmin(VDIContextFactory.VDIContext(userName, password, domain));
   }

   public static VDIContext login(String upn) {
      return checkAdmin(VDIContextFactory.VDIContext(upn));
   }

   private static VDIContext checkAdmin(VDIContext ctx) {
      Set<String> members = new HashSet<String>();
      try {
         // Kept lower-cased in the <SID=...> form so member values can be compared whatever their
         // case.
         for (String sid : ctx.getUserContext().getUserSIDs()) {
            members.add(("<SID=" + sid + ">").toLowerCase());
         }
      } catch (WinAuthException e) {
         log.debug("Could not read the SIDs of the logged on user", e);
      }
      for (AdamRole permission : AdamRoleManager.getInstance().getPermissionRoles(ctx)) {
         // An entry with no parent role or no members grants nothing and is skipped.
         if (permission.getParentRoleDN() == null || permission.getAdminDNs() == null) {
            continue;
         }
         for (String admin : permission.getAdminDNs()) {
            // A member written as <SID=...> reads back as the SID's foreign security principal DN.
            String value = admin.toLowerCase();
            if (value.startsWith("cn=s-")) {
               // Example: "cn=s-1-5-21-1-2-3-1001,cn=foreignsecurityprincipals,..." becomes
               // "<sid=s-1-5-21-1-2-3-1001>"; substring(3) skips "cn=".
               value = "<sid=" + value.substring(3, value.indexOf(',') < 0 ? value.length() : value.indexOf(',')) + ">";
            }
            if (members.contains(value)) {
               return ctx;
            }
         }
      }
      // Disposed before refusing, so a caller without permission never gets an open context.
      ctx.disposeContext();
      throw new ADAMConnectionFailedException(2000, "Access denied: no admin permission");
   }

   /** The SIDs of the groups the logged on user belongs to (the user's own SID left out). */
   public static Set getParentGroupSIDs(VDIContext ctx) {
      Set<String> sids = new HashSet<String>();
      try {
         sids.addAll(ctx.getUserContext().getUserSIDs());
         // Removed after all SIDs are added, so only the group SIDs remain.
         sids.remove(ctx.getUserContext().getUserSID());
      } catch (WinAuthException e) {
         log.debug("Could not read the SIDs of the logged on user", e);
      }
      return sids;
   }

   /** The member DNs of the administrators group. */
   public static List getVDMAdminDns(VDIContext ctx) {
      VDMGroup group = AdamVDMGroupManager.getInstance().getById(ctx, ADMIN_GROUP);
      // A missing group or one without members gives an empty list, never null; either way the
      // list is a new one.
      return group == null || group.getMemberDns() == null ? new ArrayList<String>()
            : new ArrayList<String>(group.getMemberDns());
   }

   /** The ids (SIDs) of the administrators group's members. */
   public static List getVDMAdminIds(VDIContext ctx) {
      List<String> ids = new ArrayList<String>();
      for (Object p : AdamUserManager.getInstance().getByDnList(ctx, getVDMAdminDns(ctx))) {
         // Each entry must be a SecurityPrincipal, or the cast throws ClassCastException.
         ids.add(((SecurityPrincipal) p).getId());
      }
      return ids;
   }
}
