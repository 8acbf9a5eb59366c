/*
 * Lets the Flex client list access groups as view folders and move entities into a folder.
 * listViewFolders flattens the access-group tree depth-first into one list of ViewFolderWrapper
 * objects, then sorts it with ViewFolderComparator. changeFolder validates two parallel id lists
 * and reassigns each farm's access group. Failures in either method are logged and turned into a
 * FlexRemoteException carrying a localized message.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.admin.ui.common.ConnectionUtil;
import com.vmware.vdi.admin.ui.common.FlexRemoteException;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.admin.ui.folders.ViewFolderWrapper;
import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Farm;
import com.vmware.vdi.vlsi.binding.vdi.users.AccessGroup;
import com.vmware.vdi.vlsi.client.Connection;
import com.vmware.vdi.vlsi.client.vdi.resources.FarmClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;
import com.vmware.vdi.vlsi.binding.impl.vdi.entity.AccessGroupIdImpl;
import com.vmware.vdi.vlsi.binding.impl.vdi.entity.FarmIdImpl;

/**
 * Wrapper for administering view specific folders (ViewFolderWrapper) used Flex client.
 */
public class ViewFoldersFlexAdapter implements IViewFoldersFlexAdapter {

   private static final Logger logger = Logger.getLogger(ViewFoldersFlexAdapter.class);

   /** {@inheritDoc} */
   @Override
   public List listViewFolders() {
      List children = new ArrayList<ViewFolderWrapper>();
      try {
         AccessGroup accessGroup = ConnectionUtil.getService(AccessGroup.class);
         AccessGroup.AccessGroupInfo[] infos = accessGroup.list();
         // Each top-level group is added together with all its descendants, so nested folders
         // become separate entries in one flat list.
         for (AccessGroup.AccessGroupInfo info : infos) {
            addFolderWithChildren(children, info);
         }
         // Sorting after flattening means the final order follows the comparator, not the tree.
         Collections.sort(children, new ViewFolderComparator(this));
      } catch (Exception e) {
         logger.error(Util.getNonLocalizedString("viewFoldersGetFailure"), e);
         throw new FlexRemoteException(Util.getString("viewFoldersGetFailure"));
      }
      return children;
   }

   /**
    * Recursively adds folder along with it's children to the folders list.
    */
   private void addFolderWithChildren(List folders, AccessGroup.AccessGroupInfo info) {
      // The null check on info also ends recursion on a null child entry.
      if (folders == null || info == null) {
         return;
      }

      // Each parent is added before its children, giving pre-order.
      folders.add(new ViewFolderWrapper(info));
      AccessGroup.AccessGroupInfo[] children = info.getChildren();
      if (children != null) {
         for (AccessGroup.AccessGroupInfo child : children){
            addFolderWithChildren(folders, child);
         }
      }
   }

   /** {@inheritDoc} */
   @Override
   public void changeFolder(String entityType, List entityIds, List entityClusterIds, String destFolderId, String entityDescription) {

      // Both lists must be non-empty and of equal size. entityClusterIds is only used by these
      // checks.
      if ((entityIds == null) || (entityIds.isEmpty()) || (entityClusterIds == null) || (entityClusterIds.isEmpty())) {
         logger.error("ids and cluster ids cannot be empty");
         throw new FlexRemoteException(Util.getString("viewFoldersChangeFailure"));
      }

      if (entityIds.size() != entityClusterIds.size()) {
         logger.error("same number of ids and cluster ids is expected");
         throw new FlexRemoteException(Util.getString("viewFoldersChangeFailure"));
      }

      try {
         // Right now view supports folders only for Farms
         Connection conn = ConnectionUtil.getConnection();
         AccessGroupId accessGrpId = new AccessGroupIdImpl(destFolderId);
         // Only FARM is handled; any other type passes validation and returns with nothing
         // changed. A null entityType throws inside the try and is reported as the change failure.
         if (entityType.equals("FARM")) {
            Farm farm = conn.get(Farm.class);

            for (int i = 0; i < entityIds.size(); i++) {
               // Each farm is fetched, given the new access group and written back one at a time,
               // so a failure partway leaves the earlier farms already moved.
               FarmId farmId = new FarmIdImpl((String) entityIds.get(i));
               Farm.FarmInfo farmInfo = farm.get(farmId);
               FarmClient.FarmInfoClient farmInfoClient = new FarmClient.FarmInfoClient(farmInfo);
               farmInfoClient.getData().setAccessGroup(accessGrpId);
               farmInfoClient.update(farm);
            }
         }
      } catch (Exception e) {
         logger.error(Util.getNonLocalizedString("viewFoldersChangeFailure"), e);
         throw new FlexRemoteException(Util.getString("viewFoldersChangeFailure"));
      }
   }
}
