/*
 * Backs the permission screens: it lists the permissions for the admin, role or folder id that the
 * page has set, removes the permission named by those same three ids, and reports the signed-in
 * user's effective privileges in several forms. The page must call the setters before the list or
 * remove actions, because those actions read the fields directly. Each list method first checks
 * the global view privilege with the user's context, then reads through a default context and
 * releases it in a finally block. Backend errors are logged and handed to the fault handler, and
 * the method still returns a result. Privilege sets are packed into bitmaps indexed by enum
 * position, encoded with Base64, and joined into a query string; XML, name-array and map forms are
 * also offered.
 */
package com.vmware.vdi.admin.ui.roles;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.admin.be.inventory.AdminFolder;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager;
import com.vmware.vdi.admin.be.roles.AdminPermission;
import com.vmware.vdi.admin.be.roles.AdminPrivilege;
import com.vmware.vdi.admin.be.roles.PermissionManager;
import com.vmware.vdi.admin.ui.common.FaultHandler;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.commonutils.Base64;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Backing bean for permission screens.
 */
public class PermissionBean {

   /** logger. */
   private static Logger logger = Logger.getLogger(PermissionBean.class);
   
   /** To hold permission view in string format. */
   private String allPermissions = null;
   
   /** Hold the Admin CN, when we do operation on Admin-centric page. */
   private String adminCn = null;
   
   /** Hold the Folder Id, when we do operation on folder-centric pages. */
   private String folderId = null;

   /** Hold the role Id, when we do operation on role-centric pages. */
   private String roleId = null;

   /** Hold user accounts, upon click add permission */
   private String selectedAddAdminIds = null;
   
   /** Hold role ids, upon click add permission */
   private String selectedAddRoleIds = null;

   /** fault handler from main bean. */
   private FaultHandler faultHandler = null;
   
   /**
    * Constructor.
    */
   public PermissionBean(final FaultHandler pFaultHandler) {
      faultHandler = pFaultHandler;
   }
   
   /**
    * @return the selectedAddAdminIds
    */
   public String getSelectedAddAdminIds() {
      return selectedAddAdminIds;
   }

   /**
    * @param pSelectedAddAdminIds the selectedAddAdminIds to set
    */
   public void setSelectedAddAdminIds(String pSelectedAddAdminIds) {
      selectedAddAdminIds = pSelectedAddAdminIds;
   }
   
   /**
    * @return the adminCn
    */
   public String getAdminCn() {
      return adminCn;
   }

   /**
    * @param pAdminCn the adminCn to set
    */
   public void setAdminCn(String pAdminCn) {
      adminCn = pAdminCn;
   }

   /**
    * @return PermissionWrapper list.
    */
   public List getPermisionsByAdmin() {
      List permissions = new ArrayList();
      VDIContext dc = null;
      try {
         // The privilege check uses the signed-in user's context, while the lookup below runs on a
         // separately opened default context, which the finally block releases.
         PermissionManager.getInstance().checkForGlobalPrivilege(
               Util.getVDIContext(), AdminPrivilege.GLOBAL_PERMISSION_VIEW);
         dc = VDIContext.getDefaultContext();
         
         final List<AdminPermission> rets = PermissionManager.getInstance().getPermissionsForUser(
               dc, adminCn);
         for (final AdminPermission ad : rets) {
            // Only permissions without a parent are kept, so propagated ones are left out of the
            // admin view; for example, three results where one has a parent yield two wrappers.
            if (ad.getParent() == null) {
               permissions.add(new PermissionWrapper(ad));
            }
         }         
      } catch (ADAMServerException e) {
         logger.error("Get permisison failed", e);
         faultHandler.systemError("Operation fails", e);
      } finally {
         if (dc != null) {
            dc.releaseVDIContext();
            dc = null;
         }
      }
      // If the backend fails, the list holds whatever was added before the failure, possibly
      // nothing, but it is never null.
      return permissions;
   }
   
   /**
    * @return PermissionWrapper list.
    */
   public List getPermisionsByRole() {
      List permissions = new ArrayList();
      VDIContext dc = null;
      try {
         PermissionManager.getInstance().checkForGlobalPrivilege(
               Util.getVDIContext(), AdminPrivilege.GLOBAL_PERMISSION_VIEW);
         dc = VDIContext.getDefaultContext();
         
         final List<AdminPermission> rets = PermissionManager.getInstance().getPermissionsForRole(
               dc, roleId);
         for (final AdminPermission ad : rets) {
            // As in the admin view, permissions that have a parent are skipped, so only directly
            // granted role permissions are shown.
            if (ad.getParent() == null) {
               permissions.add(new PermissionWrapper(ad));
            }
         }         
      } catch (ADAMServerException e) {
         logger.error("Get permisison failed", e);
         faultHandler.systemError("Operation fails", e);
      } finally {
         if (dc != null) {
            dc.releaseVDIContext();
            dc = null;
         }
      }
      return permissions;
   }
   
   /**
    * @return PermissionWrapper list.
    */
   public List getPermisionsByFolder() {
      List permissions = new ArrayList();
      VDIContext dc = null;
      try {
         PermissionManager.getInstance().checkForGlobalPrivilege(
               Util.getVDIContext(), AdminPrivilege.GLOBAL_PERMISSION_VIEW);
         dc = VDIContext.getDefaultContext();
         final List<AdminPermission> rets = PermissionManager.getInstance().getPermissionsForFolder(
               dc, folderId);
         for (final AdminPermission ad : rets) {
            // Unlike the admin and role views, every result is kept here, including propagated
            // permissions; each wrapper records whether it was propagated.
            permissions.add(new PermissionWrapper(ad));
         }           
      } catch (ADAMServerException e) {
         logger.error("Get permisison failed", e);
         faultHandler.systemError("Operation fails", e);
      } finally {
         if (dc != null) {
            dc.releaseVDIContext();
            dc = null;
         }
      }
      return permissions;
   }
   
   
   public void addPermission() {}

   /**
    * remove permission.
    */
   public void removePermission() {
      try {
         String pAdminCn = adminCn;
         String pFolder = folderId;
         String pRole = roleId;
         VDIContext dc = Util.getVDIContext();
         // All three ids come from fields the page set earlier, so they must match the row being
         // removed before this action runs.
         PermissionManager.getInstance().removeFolderPermission(dc, pAdminCn, pFolder, pRole);
         // The audit entry is written only after the removal returns, so a failed removal leaves
         // just the error log.
         logger.info(Util.getNonLocalizedString("RemovePermissionLogMsg",
                                     new Object[] { Util.getLoggedInUserName(),
                                                    Util.getUserNameBySid(pAdminCn),
                                                    pRole,
                                                    pFolder }));
      } catch (ADAMServerException e) {
         logger.error("Remove permisison failed", e);
         faultHandler.systemError("Operation fails", e);
      }
   }

   /**
    * @return the folderId
    */
   public String getFolderId() {
      return folderId;
   }

   /**
    * @param pFolderId the folderId to set
    */
   public void setFolderId(String pFolderId) {
      folderId = pFolderId;
   }

   /**
    * @return the roleId
    */
   public String getRoleId() {
      return roleId;
   }

   /**
    * @param pRoleId the roleId to set
    */
   public void setRoleId(String pRoleId) {
      roleId = pRoleId;
   }

   /**
    * @return the selectedAddRoleIds
    */
   public String getSelectedAddRoleIds() {
      return selectedAddRoleIds;
   }

   /**
    * @param pSelectedAddRoleIds the selectedAddRoleIds to set
    */
   public void setSelectedAddRoleIds(String pSelectedAddRoleIds) {
      selectedAddRoleIds = pSelectedAddRoleIds;
   }
   
   /**
    * @param pContext used to query user's privilege.
    * @return in xml format.
    */
   public static String getUserPrivilegesInXML(VDIContext pContext) {
      // Static and given its context, so no bean instance is needed; if the backend fails partway,
      // the closing tags are still appended and the partial XML is returned.
      StringBuilder sb = new StringBuilder();
      sb.append("<xml id='xmlIsland'><folders>");
      PermissionManager pm = PermissionManager.getInstance();
      AdminInventoryManager im = AdminInventoryManager.getInstance();
      
      try {
         Set<AdminPrivilege> privileges = pm.getEffectivePrivilegesForGlobal(pContext);
         if (privileges != null) {
            sb.append("<folder><name>global</name>");
            sb.append("<privilege>");
            // The whole set is appended in its toString form inside one tag, not one tag per
            // privilege.
            sb.append(privileges);
            sb.append("</privilege>");
            sb.append("</folder>");         
         }
      
         List<AdminFolder> folders = im.getAllFolders(pContext);      
         for(final AdminFolder sf : folders) {
            // Every folder gets an entry; a null set would be appended as the text "null".
            privileges = pm.getEffectivePrivilegesForFolder(pContext, sf.getId());
            sb.append("<folder><name>");
            sb.append(sf.getId());
            sb.append("</name>");
            sb.append("<privilege>");
            sb.append(privileges);
            sb.append("</privilege>");
            sb.append("</folder>");         
         }
      } catch (ADAMServerException e) {
         logger.error("Fail to dump user's privilege", e);
      }
      sb.append("</folders></xml>");
      return sb.toString();
   }
   
   public String getUserPrivilegesInText() {
      StringBuilder sb = new StringBuilder();
      // gbp= Global BitPrivileges
      sb.append("gbp=");
      // Encoding keeps the Base64 characters '+', '/' and '=' intact as query values.
      sb.append(URLEncoder.encode(getUserGlobalPrivilegesInText()));
      // fdp= Folder-Based BitPrivileges (delimited by ';' (ASCII 0x3B)
      sb.append("&fdp=");
      // The ':' and ';' separators of the folder text are encoded as well, so they stay inside
      // this one parameter.
      sb.append(URLEncoder.encode(getUserFolderPrivilegesInText()));
      return sb.toString();
   }
   
   public byte[] toByteArray(BitSet bits) {
      // BitSet.length() is the highest set bit plus one, so unset trailing privileges add no
      // bytes; with bits 0 and 9 set the length is 10, giving 2 bytes, and an empty set gives 0
      // bytes.
      byte[] bytes = new byte[(int) Math.ceil(bits.length()/8.0)];
      for(int i = 0; i < bytes.length; i++) {
         for(int j = 0; j < 8; j++) {
            // Bit i*8+j becomes bit j of byte i, least significant bit first; bits 0 and 9
            // therefore yield the bytes 0x01 and 0x02.
            if (bits.get((i << 3) + j)) {
               bytes[i] |= 1 << j;
            }
         }
      }
      return bytes;
   }
   
   public byte[] convertPrivilegeSetToBinary(Set<AdminPrivilege> privs) {
      AdminPrivilege[] ps = AdminPrivilege.values();
      int size = ps.length;
      Math.ceil((double) size / 8.0);
      BitSet bits = new BitSet(AdminPrivilege.values().length);
      // Each bit index is the privilege's position in AdminPrivilege.values(), so reordering that
      // enum changes the meaning of every encoded bitmap; privs must not be null.
      for(int i = 0; i < ps.length; i++) {
         if (privs.contains(ps[i])) {
            bits.set(i);
         }
      }
      return toByteArray(bits);
   }
   
   public String getUserGlobalPrivilegesInText() {
      // The array is sized for all privileges and is returned as-is if the lookup fails, so the
      // result then encodes no privileges.
      byte[] bits = new byte[(int) Math.ceil(AdminPrivilege.values().length/8.0)];
      try {
         VDIContext context = Util.getVDIContext();
         PermissionManager pm = PermissionManager.getInstance();
         Set<AdminPrivilege> privs = pm.getEffectivePrivilegesForGlobal(context);
         bits = convertPrivilegeSetToBinary(privs);
         logger.debug(privs);
      } catch (ADAMServerException e) {
         logger.error("Fail to get user's privilege", e);
      }
      
      // Line breaks that the Base64 output may contain are stripped so the value fits on one query
      // line.
      return Base64.encodeToString(bits).replaceAll("\r\n","");         
   }
   
   public String getUserFolderPrivilegesInText() {
      StringBuffer buf = new StringBuffer();
      try {
         VDIContext context = Util.getVDIContext();
         PermissionManager pm = PermissionManager.getInstance();
         AdminInventoryManager im = AdminInventoryManager.getInstance();
         
         List<AdminFolder> folders = im.getAllFolders(context);      
         for(final AdminFolder sf : folders) {
            // Each folder adds "id:bitmap;"; for example, two folders give "a:X;b:Y" once the last
            // ';' is removed below.
            buf.append(sf.getId()).append(":");
            Set<AdminPrivilege> privs = pm.getEffectivePrivilegesForFolder(context, sf.getId());
            String fd = Base64.encodeToString(convertPrivilegeSetToBinary(privs)).replaceAll("\r\n","");
            buf.append(fd);
            buf.append(";");
         }
         // eat the last ';', if there is one.
         if (buf.length() > 0 && buf.charAt(buf.length() - 1) == ';') {
            buf.deleteCharAt(buf.length() - 1);
         }

         logger.debug(buf);
         
      } catch (ADAMServerException e) {
         logger.error("Fail to get user's privilege", e);
      }
      return buf.toString();
   }

   /**
    * The array length equals the set size; a null element leaves a null slot instead of shortening
    * the array.
    */
   private static String[] toPrivilegeNames(Set<AdminPrivilege> privs) {
      String[] ps = new String[privs.size()];
      int i = 0;
      for (AdminPrivilege ad : privs) {
         if (ad != null) {
            ps[i] = ad.name();
         }
         i++;
      }
      return ps;
   }

   public Map getFolderPrivileges() {
      PermissionManager pm = PermissionManager.getInstance();
      AdminInventoryManager im = AdminInventoryManager.getInstance();

      Map fps = new HashMap();
      
      try {
         VDIContext context = Util.getVDIContext();
         Set<AdminPrivilege> privs = null;
         List<AdminFolder> folders = im.getAllFolders(context);      
         for(final AdminFolder sf : folders) {
            privs = pm.getEffectivePrivilegesForFolder(context, sf.getId());
            // Keys are folder ids and values are privilege-name arrays; a repeated id would
            // overwrite the earlier entry.
            fps.put(sf.getId(), toPrivilegeNames(privs));
         }
      } catch (ADAMServerException e) {
         logger.error("Fail to dump user's privilege", e);
      }
      
      return fps;
   }

   /**
    * Returns null when the lookup fails, not an empty array, so callers must check for null.
    */
   public String[] getGlobalPrivileges() {
      PermissionManager pm = PermissionManager.getInstance();
      String[] privs = null;
      try {
         Set<AdminPrivilege> ps = pm.getEffectivePrivilegesForGlobal(Util.getVDIContext());
         privs = toPrivilegeNames(ps);
      } catch (ADAMServerException e) {
         logger.error("Fail to dump user's privilege", e);
      }
      return privs;
   }
   
   /**
    * @return all permissions formatted as request query string.
    */
   public String getAllPermissions() {
      // The string is rebuilt from these fixed values on every call, replacing anything stored
      // through setAllPermissions.
      final String admin = "abce-_fghjiabce-_fghjiabce-_fghjiabce-_fghjiabce-_fghjiabce-_fghji";
      final String privilege = "012345678";
      
      allPermissions = "foo=";
      allPermissions += URLEncoder.encode("/:" + privilege);
      // 200 entries are appended, each made unique by its index and URL-encoded separately.
      for(int i = 0; i < 200; i++) {
         allPermissions += URLEncoder.encode(admin + i + ":" + privilege + ";");
      }
      return allPermissions;
   }
   
   public void setAllPermissions(String pAllPermissions) {
      allPermissions = pAllPermissions;
   }
}
