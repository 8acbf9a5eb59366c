/*
 * Holds the values of the new-folder form until FolderBean.populateForm copies the id, description
 * and content type names out of it. It implements Serializable with a fixed version id.
 */
package com.vmware.vdi.admin.ui.roles;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The new-folder form: name, description and the kinds of object (AdamFolder.ContentType names)
 * the folder may hold.
 */
public class FolderFormBean implements Serializable {
   private static final long serialVersionUID = 1L;

   private String id;
   private String description;
   /**
    * Starts empty rather than null; the setter can still store null, and populateForm turns that
    * into an empty list.
    */
   private List contentTypes = new ArrayList();

   public String getId() {
      return id;
   }

   public void setId(String id) {
      this.id = id;
   }

   public String getDescription() {
      return description;
   }

   public void setDescription(String description) {
      this.description = description;
   }

   public List getContentTypes() {
      return contentTypes;
   }

   public void setContentTypes(List contentTypes) {
      this.contentTypes = contentTypes;
   }
}
