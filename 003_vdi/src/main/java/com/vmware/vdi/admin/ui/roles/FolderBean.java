/*
 * Backs the folders screen: lists folders as FolderWrapper rows sorted by FolderNameComparator,
 * creates and removes folders, and moves pools, persistent disks or endpoints into a folder. The
 * caller sets the state before each action. setId names the target folder, setContentType filters
 * getFoldersByContent, setObjectType picks the move call in changeFolder, and populateForm copies
 * the form values that addFolder uses. Server errors are logged and handed to the fault handler
 * rather than thrown.
 */
package com.vmware.vdi.admin.ui.roles;

import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectAlreadyExistsException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.AdamFolder;
import com.vmware.vdi.admin.be.inventory.AdminFolder;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager;
import com.vmware.vdi.admin.ui.common.FaultHandler;
import com.vmware.vdi.admin.ui.common.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The folders screen's bean: lists folders, adds and removes them, and moves objects between
 * them. Errors go to the fault handler.
 *
 * Object types for changeFolder: "DESKTOP" (a pool), "DATADISK" (a persistent disk), "ENDPOINT"
 * (a physical machine or terminal server).
 */
public class FolderBean {
   private static final Logger logger = Logger.getLogger(FolderBean.class);

   private final FaultHandler faultHandler;

   /**
    * One field serves several actions: the folder to remove, the destination of changeFolder, and
    * the name of the folder addFolder creates.
    */
   private String id;
   private String contentType;
   private String objectType;
   private String description;
   /**
    * Content type names as strings; addFolder turns each one into an AdamFolder.ContentType.
    */
   private List contentTypes = new ArrayList();

   public FolderBean(FaultHandler faultHandler) {
      this.faultHandler = faultHandler;
   }

   public void setId(String id) {
      this.id = id;
   }

   public void setContentType(String contentType) {
      this.contentType = contentType;
   }

   public void setObjectType(String objectType) {
      this.objectType = objectType;
   }

   /** The folders the admin may view, root first, then by name. */
   public List getFolders(VDIContext context) {
      List rows = new ArrayList();
      try {
         // Uses the context passed in, while every other method here takes Util.getVDIContext().
         for (Iterator it = AdminInventoryManager.getInstance().getAllFolders(context).iterator(); it.hasNext();) {
            rows.add(new FolderWrapper((AdminFolder) it.next()));
         }
         // Sorting runs only once every folder is wrapped, and is skipped if the lookup throws.
         Collections.sort(rows, new FolderNameComparator(this));
      } catch (ADAMServerException e) {
         logger.error("Failed to retrieve folder list", e);
         faultHandler.systemError(Util.getString("ErrorFetchingFolderList"), e);
      }
      return rows;
   }

   /** The folders that may hold the set content type (all folders when none is set). */
   public List getFoldersByContent() {
      List rows = new ArrayList();
      try {
         // A null content type turns filtering off; a name that is not a ContentType constant
         // makes valueOf throw IllegalArgumentException, which is caught below and reported with
         // the raw name.
         AdamFolder.ContentType wanted = contentType == null ? null : AdamFolder.ContentType.valueOf(contentType);
         for (Iterator it = AdminInventoryManager.getInstance().getAllFolders(Util.getVDIContext()).iterator(); it.hasNext();) {
            AdminFolder folder = (AdminFolder) it.next();
            // A folder whose content types are null passes every filter, so it is listed whatever
            // type is wanted.
            if (wanted == null || folder.getContentTypes() == null || folder.getContentTypes().contains(wanted)) {
               rows.add(new FolderWrapper(folder));
            }
         }
         Collections.sort(rows, new FolderNameComparator(this));
      } catch (IllegalArgumentException e) {
         faultHandler.systemError("Invalid content type:" + contentType, e);
      } catch (ADAMServerException e) {
         logger.error("Failed to retrieve folder list", e);
         faultHandler.systemError(Util.getString("ErrorFetchingFolderList"), e);
      }
      return rows;
   }

   /** Moves the objects (of the set object type) into the folder with the set id. */
   public void changeFolder(List objectIds) {
      AdminInventoryManager im = AdminInventoryManager.getInstance();
      VDIContext context = Util.getVDIContext();
      try {
         // The object type is tested inside the loop. An unknown type is reported on the first id
         // and the method returns with nothing moved. An empty id list does nothing and reports
         // nothing. Matching ignores case, so "desktop" also works. An ADAMServerException stops
         // the loop, and the moves made before it remain.
         for (Iterator it = objectIds.iterator(); it.hasNext();) {
            String objectId = (String) it.next();
            if ("DESKTOP".equalsIgnoreCase(objectType)) {
               im.updateDesktopFolder(context, objectId, id);
            } else if ("DATADISK".equalsIgnoreCase(objectType)) {
               im.updateDataDiskFolder(context, objectId, id);
            } else if ("ENDPOINT".equalsIgnoreCase(objectType)) {
               im.updateEndpointFolder(context, objectId, id);
            } else {
               faultHandler.systemError("Invalid object type:" + objectType);
               return;
            }
         }
      } catch (ADAMServerException e) {
         logger.error("Failed to change folder to " + id, e);
         faultHandler.systemError(e.getMessage(), e);
      }
   }

   public void removeFolder() {
      try {
         AdminInventoryManager.getInstance().removeFolder(Util.getVDIContext(), id);
      } catch (ADAMServerException e) {
         logger.error("Failed to remove folder " + id, e);
         faultHandler.systemError(e.getMessage(), e);
      }
   }

   public void populateForm(FolderFormBean form) {
      this.id = form.getId();
      this.description = form.getDescription();
      // A null list from the form becomes an empty one, so the loop in addFolder needs no null
      // check.
      this.contentTypes = form.getContentTypes() == null ? new ArrayList() : form.getContentTypes();
   }

   /** Adds a folder with the form's name, description and content types. */
   public void addFolder() {
      List<AdamFolder.ContentType> types = new ArrayList<AdamFolder.ContentType>();
      for (Iterator it = contentTypes.iterator(); it.hasNext();) {
         // The conversion runs outside the try, so an unknown type name escapes addFolder as
         // IllegalArgumentException instead of reaching the fault handler, and no folder is
         // created.
         types.add(AdamFolder.ContentType.valueOf((String) it.next()));
      }
      try {
         AdminInventoryManager.getInstance().createFolder(Util.getVDIContext(), id, description, types);
      } catch (ADAMObjectAlreadyExistsException e) {
         // A duplicate name is reported to the user as a user error and is not logged.
         faultHandler.userError(Util.getString("DuplicateFolderOrRoleName"), e);
      } catch (ADAMServerException e) {
         logger.error("Failed to add folder " + id, e);
         faultHandler.systemError(e.getMessage(), e);
      }
   }
}
