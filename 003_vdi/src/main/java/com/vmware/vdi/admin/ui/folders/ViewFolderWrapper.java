/*
 * Presents an AccessGroupInfo as a folder whose id and name can be read through getters. Every
 * setter accepts a value and discards it, so the wrapped info is never changed through this class.
 */
package com.vmware.vdi.admin.ui.folders;

import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup.AccessGroupBase;
import com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup.AccessGroupInfo;

public class ViewFolderWrapper {

   private AccessGroupInfo accessGroupInfo;

   public ViewFolderWrapper(AccessGroupInfo accessGroupInfo) {
      this.accessGroupInfo = accessGroupInfo;
   }
   
   public String getId() {
      // Unwraps the nested id object to its string form, so a null id object throws
      // NullPointerException.
      return accessGroupInfo.getId().getId();
   }
   
   public void setId(String id) {
      
   }

   /**
    * Returns a fixed non-null placeholder cluster id.
    */
   @Deprecated
   public String getClusterId() {
      return "CLUSTER_ID";
   }
   
   public void setClusterId(String clusterId) {
      
   }

   public String getName() {
      AccessGroupBase accessGroupBase = accessGroupInfo.getBase();
      // A group without a parent counts as the root folder, and Util.ROOT_FOLDER_ID is shown in
      // place of its stored name.
      boolean isRoot = accessGroupBase.getParent() == null;
      if (isRoot){
         return Util.ROOT_FOLDER_ID;
      } else {
         return accessGroupBase.getName();
      }
   }
   
   public void setName(String name) {
      
   }
   
}
