package com.vmware.vdi.admin.ui.roles;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.admin.be.inventory.AdminFolder;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager;
import com.vmware.vdi.admin.be.roles.AdminPermission;
import com.vmware.vdi.admin.ui.common.Util;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * Wraps an AdminPermission for display. 
 *
 */
public class PermissionWrapper implements Serializable {
   
   private static Logger logger = Logger.getLogger(PermissionWrapper.class);

   /** Admin(Security) identity */
   private String adminCn;
   
   /** Admin(Security) display name */
   private String adminDisplayName;
   
   private String roleId;
   
   private String roleDisplayName;
   
   private String folderId;
      
   private String folderDisplayName;
   
   private boolean group = false;

   private String folderContents;
   
   // true if the permission has a parent permission
   private boolean propagated = false;
   
   /**
    * @return the folderContents
    */
   public String getFolderContents() {
      return folderContents;
   }

   /**
    * @param pFolderContents the folderContents to set
    */
   public void setFolderContents(String pFolderContents) {
      folderContents = pFolderContents;
   }
   
   /**
    * default Constructor.
    */
   public PermissionWrapper () {
   }
   
   /**
    * Constructor.
    * @param permission AdminPermission
    */
   public PermissionWrapper(final AdminPermission permission) {
      // Principal, role and entity must all be non-null. A localized role name is used when the
      // lookup result differs from the key. Otherwise the role's own display name is used, and if
      // that is null, the role id.
      adminCn = permission.getPrincipal().getId();
      adminDisplayName = permission.getPrincipal().getDisplayName();
      group = permission.getPrincipal().isGroup();
      roleId = permission.getRole().getId();
      String key = Util.getRoleDisplayNameMsgKey(roleId);
      if (key != null) {
         String lz = Util.getString(key);
         if (!key.equals(lz)) {
            roleDisplayName = lz;
         } else {
            roleDisplayName = permission.getRole().getDisplayName();
         }
      } else {
         roleDisplayName = permission.getRole().getDisplayName();         
      }
      
      if (roleDisplayName == null) {
         roleDisplayName = roleId;
      }
      folderId = permission.getEntity().getId();
      propagated = permission.getParent() != null;
      
      // Each wrapper does its own folder lookup on a default context, released in finally. A
      // lookup failure becomes a RuntimeException, which the getPermisionsBy methods do not catch,
      // so the whole list fails.
      VDIContext dc = null;
      try {
         final AdminInventoryManager im = AdminInventoryManager.getInstance();
         dc = VDIContext.getDefaultContext();
         final AdminFolder afolder = im.getFolder(dc, folderId);
         FolderWrapper fw = new FolderWrapper(afolder);
         folderContents = fw.getContents();
      } catch (ADAMServerException e) {
         final String errMsg = "Failed to fetch the folder:" + folderId;
         logger.error(errMsg, e);
         throw new RuntimeException(errMsg, e);
      } finally {
         if (dc != null) {
            dc.releaseVDIContext();
            dc = null;
         }
      }
      
      // Derived from the id alone, not from the fetched folder.
      folderDisplayName = Util.folderToDisplayName(folderId);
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
    * @return the adminDisplayName
    */
   public String getAdminDisplayName() {
      return adminDisplayName;
   }

   /**
    * @param pAdminDisplayName the adminDisplayName to set
    */
   public void setAdminDisplayName(String pAdminDisplayName) {
      adminDisplayName = pAdminDisplayName;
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
    * @return the roleDisplayName
    */
   public String getRoleDisplayName() {
      return roleDisplayName;
   }

   /**
    * @param pRoleDisplayName the roleDisplayName to set
    */
   public void setRoleDisplayName(String pRoleDisplayName) {
      roleDisplayName = pRoleDisplayName;
   }

   /**
    * @return the folderDisplayName
    */
   public String getFolderDisplayName() {
      return folderDisplayName;
   }

   /**
    * @param pFolderDisplayName the folderDisplayName to set
    */
   public void setFolderDisplayName(String pFolderDisplayName) {
      folderDisplayName = pFolderDisplayName;
   }

   /**
    * @return the group
    */
   public boolean isGroup() {
      return group;
   }

   /**
    * @param pGroup the group to set
    */
   public void setGroup(boolean pGroup) {
      group = pGroup;
   }

   /**
    * @return the propagated
    */
   public boolean isPropagated() {
      return propagated;
   }

   /**
    * @param pPropagated the propagated to set
    */
   public void setPropagated(boolean pPropagated) {
      propagated = pPropagated;
   }

   
}
