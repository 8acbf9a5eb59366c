/*
 * Contract for datastore folder tree nodes: name, full path, root flag and children.
 */
package com.vmware.vdi.admin.be.vcwrapper;

public interface IDatastoreFolderContainer {
   void addChildFolder(IDatastoreFolderContainer childFolder);
   String getFullPath();
   boolean isRootFolder();
   IDatastoreFolderContainer[] getChildFolders();
   String getFolderName();
}
