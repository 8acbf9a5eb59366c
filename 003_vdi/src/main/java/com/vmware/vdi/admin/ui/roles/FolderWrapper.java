package com.vmware.vdi.admin.ui.roles;

import com.vmware.vdi.adamwrapper.objects.AdamFolder;
import com.vmware.vdi.admin.be.inventory.AdminFolder;
import com.vmware.vdi.admin.ui.common.Util;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable view of an admin folder for the client: its id, shown name, description and the
 * kinds of object it holds. The root folder shows as Util.ROOT_FOLDER_DISP and cannot be removed;
 * another folder can while it holds nothing.
 */
public class FolderWrapper extends AbstractWrapper implements Serializable {
   private static final long serialVersionUID = 1L;

   private String id;
   private String displayName;
   private String description;
   private String contents;

   /**
    * Leaves every field null.
    */
   public FolderWrapper() {
   }

   public FolderWrapper(AdminFolder folder) {
      this.id = folder.getId();
      this.displayName = Util.folderToDisplayName(id);
      this.description = folder.getDescription();
      this.contents = contentsText(folder.getContentTypes());
      // folder.getId() must not be null, or this call throws NullPointerException.
      setDeletable(!id.equals(Util.ROOT_FOLDER_ID) && folder.isEmptyFolder());
   }

   /** The content types as one line, e.g. "Desktops, Applications"; "" for none. */
   private static String contentsText(List<AdamFolder.ContentType> types) {
      // Example: two types give "text1, text2". A null or empty list gives "".
      StringBuilder text = new StringBuilder();
      if (types != null) {
         for (AdamFolder.ContentType type : types) {
            if (text.length() > 0) {
               text.append(", ");
            }
            // The text for each type comes from the resource key "Folder." followed by the
            // constant's name.
            text.append(Util.getString("Folder." + type.name()));
         }
      }
      return text.toString();
   }

   public String getId() {
      return id;
   }

   public void setId(String id) {
      this.id = id;
   }

   public String getDisplayName() {
      return displayName;
   }

   public void setDisplayName(String displayName) {
      this.displayName = displayName;
   }

   public String getDescription() {
      return description;
   }

   public void setDescription(String description) {
      this.description = description;
   }

   public String getContents() {
      return contents;
   }

   public void setContents(String contents) {
      this.contents = contents;
   }
}
