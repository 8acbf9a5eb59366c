/*
 * Backs the administrators screen. getAdmins gathers each principal named by a permission of any
 * role and wraps it as a row. removeAdmin takes every permission away from the principal whose id
 * was last passed to setCn, so setCn must be called first; cn is the only state kept between
 * calls. Both methods take the VDIContext from Util and send ADAMServerException to the fault
 * handler instead of throwing it.
 */
package com.vmware.vdi.admin.ui.roles;

import com.vmware.vdi.adamwrapper.adam.AdamUserManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.admin.be.roles.AdminPermission;
import com.vmware.vdi.admin.be.roles.AdminPrivilege;
import com.vmware.vdi.admin.be.roles.AdminRole;
import com.vmware.vdi.admin.be.roles.PermissionManager;
import com.vmware.vdi.admin.be.roles.RoleManager;
import com.vmware.vdi.admin.ui.common.FaultHandler;
import com.vmware.vdi.admin.ui.common.Util;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * The administrators screen's bean: the admins are the users and groups some permission names
 * (by SID, the wrapper's cn). Removing an admin takes away all of the admin's permissions, except
 * from the last super admin. Errors go to the fault handler.
 */
public class AdminBean {
   private static final Logger logger = Logger.getLogger(AdminBean.class);

   private final FaultHandler faultHandler;

   /**
    * The SID that removeAdmin works on; it is null until setCn is called.
    */
   private String cn;

   public AdminBean(FaultHandler faultHandler) {
      this.faultHandler = faultHandler;
   }

   public void setCn(String cn) {
      this.cn = cn;
   }

   /** The admins, as SecurityPrincipalWrapper rows. */
   public List getAdmins() {
      List rows = new ArrayList();
      try {
         VDIContext context = Util.getVDIContext();
         // Runs before any lookup; if it throws ADAMServerException, the caller gets the empty
         // list.
         PermissionManager.checkForGlobalPrivilege(context, AdminPrivilege.GLOBAL_PERMISSION_VIEW);
         // The LinkedHashSet keeps one entry per SID, in the order first met; a principal holding
         // two roles still gives one row.
         Set<String> sids = new LinkedHashSet<String>();
         for (AdminRole role : RoleManager.getInstance().getAllRoles(context)) {
            for (AdminPermission permission : PermissionManager.getInstance().getPermissionsForRole(context, role.getId())) {
               sids.add(permission.getPrincipal().getId());
            }
         }
         // All gathered SIDs are resolved to principals in a single call.
         for (SecurityPrincipal principal : AdamUserManager.getInstance().getPrincipalsByIds(context,
               new ArrayList<String>(sids))) {
            rows.add(new SecurityPrincipalWrapper(principal));
         }
      } catch (ADAMServerException e) {
         logger.error("Failed to retrieve the admin list", e);
         faultHandler.systemError(Util.getString("ErrorGettingAdminList"), e);
      }
      return rows;
   }

   /** Takes away every permission of the admin named by cn. */
   public void removeAdmin() {
      try {
         VDIContext context = Util.getVDIContext();
         PermissionManager pm = PermissionManager.getInstance();
         // Checked before anything is removed, so the last super admin keeps all its permissions
         // rather than losing some of them.
         if (pm.isLastSuperAdmin(context, cn)) {
            faultHandler.userError(Util.getString("CannotDeleteLastAdmin"));
            return;
         }
         for (AdminPermission permission : pm.getPermissionsForUser(context, cn)) {
            // Each permission is removed by its own call, keyed by its entity and role; if one
            // call throws, the earlier removals stand and the later permissions stay.
            pm.removeFolderPermission(context, cn, permission.getEntity().getId(), permission.getRole().getId());
         }
      } catch (ADAMServerException e) {
         logger.error("Failed to remove admin " + cn, e);
         faultHandler.systemError(Util.getString("OperationFail"), e);
      }
   }
}
