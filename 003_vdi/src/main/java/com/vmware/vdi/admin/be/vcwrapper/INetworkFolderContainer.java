/*
 * Contract for network folder tree nodes: name, full path, root flag and children.
 */
package com.vmware.vdi.admin.be.vcwrapper;

public interface INetworkFolderContainer {
   void addChildFolder(INetworkFolderContainer childFolder);

   String getFullPath();

   boolean isRootFolder();

   INetworkFolderContainer[] getChildFolders();

   String getFolderName();
}
