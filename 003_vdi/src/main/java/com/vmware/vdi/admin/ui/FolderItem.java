package com.vmware.vdi.admin.ui;

import com.vmware.vdi.admin.be.ApplicationManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Folder tree node whose children are loaded from the application manager on first access.
 */
public class FolderItem implements Serializable {

   private String label = "";
   private String path = "";
   private boolean childrenLoaded = false;
   private List children = null;

   public FolderItem() {

   }

   public FolderItem(String label, String path) {
      this.label = label;
      this.path = path;
   }

   /**
    * @return the label
    */

   public String getLabel() {
      return label;
   }

   /**
    * @param label the label to set
    */

   public void setLabel(String label) {
      this.label = label;
   }

   /**
    * @return the path
    */

   public String getPath() {
      return path;
   }

   /**
    * @param path the path to set
    */

   public void setPath(String path) {
      this.path = path;
   }

   /**
    * Lazily loads the child folders of this path on first call.
    */

   public List getChildren() {
      // Children are loaded only once. Later calls return the cached list, even if that first load
      // failed or found nothing.
      ApplicationManager ad = ApplicationManager.Factory.getInstance();
      if (!childrenLoaded) {
         children = new ArrayList();
         try {
            if (ad != null) {
               List childFolders = ad.getChildFolders(path);
               for (Iterator iterator = childFolders.iterator(); iterator.hasNext();) {
                  String childFolder = (String) iterator.next();
                  // Child paths are built by joining with a backslash, for example the path "A"
                  // and the child "B" give "A\\B".
                  children.add(new FolderItem(childFolder, path + "\\" + childFolder));
               }
            }
         }
         catch (Exception e) {
            // Swallow the exception
         }
         childrenLoaded = true;
      }

      return children;
   }

   /**
    * @param children the children to set
    */

   public void setChildren(List children) {
      // Setting the children does not mark them as loaded, so a later getChildren call can replace
      // them.
      this.children = children;
   }
}
