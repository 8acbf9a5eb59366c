/*
 * A node in a datastore folder tree. Its full path is fixed at construction from the parent's
 * path, and child folders are added afterwards.
 */
package com.vmware.vdi.admin.be.vcwrapper;

import java.util.ArrayList;

public class DatastoreFolderNode implements IDatastoreFolderContainer {
   private ArrayList childFolders = new ArrayList();
   private String folderName = null;
   private String fullPath = null;
   
   /**
    * Only reads the parent; callers must still call addChildFolder on the parent to link this node
    * into the tree.
    */
   public DatastoreFolderNode(IDatastoreFolderContainer root, String name)
   {
      folderName = name;
      // Children of the root are joined with a space and deeper folders with a slash. Example: a
      // root path P gives "P a" for folder a, and a's child b gets "P a/b".
      if (root.isRootFolder())
      {
         fullPath = root.getFullPath() + " " + name;
      }
      else
      {
         fullPath = root.getFullPath() + "/" +name;
      }
   }
   
   @Override
   public String getFolderName() {
      return folderName;
   }
   
   @Override
   public String getFullPath() {
      return fullPath;
   }
   
   @Override
   public void addChildFolder(IDatastoreFolderContainer childFolder) {
      childFolders.add(childFolder);
   }
   
   @Override
   public boolean isRootFolder()
   {
      return false;
   }
   
   @Override
   public IDatastoreFolderContainer[] getChildFolders() {
      // Returns a new array holding the children in insertion order.
      IDatastoreFolderContainer[] results = new IDatastoreFolderContainer[childFolders.size()];
      return (IDatastoreFolderContainer[]) childFolders.toArray(results);
   }
}
