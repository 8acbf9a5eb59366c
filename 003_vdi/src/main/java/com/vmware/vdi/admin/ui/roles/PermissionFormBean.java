/*
 * Holds the user, role and folder id lists chosen when adding permissions, as untyped lists a form
 * sets and reads; the setters store the given references without checking them.
 */
package com.vmware.vdi.admin.ui.roles;

import java.util.List;

/**
 * Holds user's selections for adding permission(s).
 *
 */
public class PermissionFormBean {

   private List userIds;

   private List roleIds;

   private List folderIds;

   public List getUserIds() {
      return userIds;
   }

   public void setUserIds(List userIds) {
      this.userIds = userIds;
   }

   public List getRoleIds() {
      return roleIds;
   }

   public void setRoleIds(List roleIds) {
      this.roleIds = roleIds;
   }

   public List getFolderIds() {
      return folderIds;
   }

   public void setFolderIds(List folderIds) {
      this.folderIds = folderIds;
   }   
}
