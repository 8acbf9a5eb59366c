package com.vmware.vdi.admin.ui.roles;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.admin.be.roles.AdminRole;
import com.vmware.vdi.admin.be.roles.PermissionManager;
import com.vmware.vdi.admin.be.roles.RoleManager;
import com.vmware.vdi.admin.ui.common.FaultHandler;
import com.vmware.vdi.admin.ui.common.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Wizard state for adding permissions. navPages holds page outcome strings in order, and
 * currentPageIndex indexes into it. Users, roles and folders are kept as id strings and parsed
 * with Util.parseIds only when permissions are created.
 */
public class PermissionWizardBean implements Serializable {

   /** Number of instances created.*/
   private static int instanceCount = 0;
   
   /** logger.*/
   private static Logger logger = Logger.getLogger(PermissionWizardBean.class);

   /** Keep track of selected role ids that admins are going to get.*/
   private String selectedAddRoleIds = null;

   /** Keep track of users that we are going to add to. */
   private String currentUserList = null;
   
   /** Keep track of folder ids that admins are applicable. */
   private String selectedAddFolderIds = null;
   
   /** Folder is provided somehow.*/
   private boolean folderPredefined = false;
 
   /** Track the last page index, start from 0.*/

   private int lastPageIndex = -2;
   
   /** Track the current page index, start from 0.*/
   private int currentPageIndex = 0;

   /** Navigation list.*/
   private final List navPages = new ArrayList(3); // 3 pages
   
   /** Ids from the navPages.*/
   private String navPageIds = null;

   private FaultHandler faultHandler = null;
   
   
   /**
    * @param pFaultHandler fault handler from main bean.
    */
   public PermissionWizardBean(FaultHandler pFaultHandler) {
      super();
      instanceCount++;
      faultHandler = pFaultHandler;
   }


   /**
    * @return the currentUserList
    */
   public String getCurrentUserList() {
      return currentUserList;
   }


   /**
    * @param pCurrentUserList the currentUserList to set
    */
   public void setCurrentUserList(String pCurrentUserList) {
      currentUserList = pCurrentUserList;
   }


   /**
    * @return the selectedAddRoleIds
    */
   public String getSelectedAddRoleIds() {
      return selectedAddRoleIds;
   }


   /**
    * @param pSelectedAddRoleIds the selectedAddRoleIds to set
    */
   public void setSelectedAddRoleIds(String pSelectedAddRoleIds) {
      selectedAddRoleIds = pSelectedAddRoleIds;
   }


   /**
    * @return the selectedAddFolderIds
    */
   public String getSelectedAddFolderIds() {
      return selectedAddFolderIds;
   }



   /**
    * @return the currentPageIndex
    */
   public int getCurrentPageIndex() {
      return currentPageIndex;
   }


   /**
    * @param pCurrentPageIndex the currentPageIndex to set
    */
   public void setCurrentPageIndex(int pCurrentPageIndex) {
      currentPageIndex = pCurrentPageIndex;
   }


   /**
    * used write into response to track navigation status.
    * @return the navPageIds
    */
   public String getNavPageIds() {
      return navPageIds;
   }


   /**
    * Invoked when backing bean property is set.
    * @param pNavPageIds the navPageIds to set
    */
   public void setNavPageIds(String pNavPageIds) {
      // Any value is stored, but a null value leaves the existing page list untouched. A non-null
      // value replaces the whole list.
      navPageIds = pNavPageIds;
      // rebuild navPages.
      if (pNavPageIds != null) {
         this.navPages.clear();
         this.navPages.addAll(Util.parseIds(pNavPageIds));
      }
   }


   /**
    * @param pSelectedAddFolderIds the selectedAddFolderIds to set
    */
   public void setSelectedAddFolderIds(String pSelectedAddFolderIds) {
      selectedAddFolderIds = pSelectedAddFolderIds;
   }


   /**
    * @return the lastPageIndex
    */
   public String getLastPageIndex() {
      return String.valueOf(lastPageIndex);
   }


   /**
    * Invoked when backing bean property is set.
    * @param pLastPageIndex the lastPageIndex to set
    */
   public void setLastPageIndex(String pLastPageIndex) {
      // Integer.parseInt throws NumberFormatException on null or non-numeric input.
      lastPageIndex = Integer.parseInt(pLastPageIndex);
   }


   /**
    * @return the folderPredefined
    */
   public boolean isFolderPredefined() {
      return folderPredefined;
   }


   /**
    * @param pFolderPredefined the folderPredefined to set
    */
   public void setFolderPredefined(boolean pFolderPredefined) {
      folderPredefined = pFolderPredefined;
   }


   /**
    * JSF navigation back.
    * @return outcome.
    */
   public String back() {
      logger.debug("current index:" + currentPageIndex +
            " nav list:" + navPages +
            " action:back", null);
      // Allowed only from page 1 up to the last page. The page being left is recorded in
      // lastPageIndex.
      if (currentPageIndex > 0 && currentPageIndex < navPages.size()){
         lastPageIndex = currentPageIndex;
         currentPageIndex--;
         return (String) navPages.get(currentPageIndex);
      } else {
         throw new IllegalStateException("Wrong nav status, current index:" +
               currentPageIndex +
               " nav list:" + navPages +
               " action:back");
      }
   }

   /**
    * JSF navigation.
    * @return outcome.
    */
   public String next() {
      logger.debug("current index:" + currentPageIndex +
            " nav list:" + navPages +
            " action:next", null);
      
      // Refuses to move past the last page. An empty list always fails, because size() - 1 is -1.
      if (currentPageIndex >= 0 && currentPageIndex < (navPages.size() - 1)) {
         lastPageIndex = currentPageIndex;
         currentPageIndex++;
         return (String) navPages.get(currentPageIndex);
      } else {
         throw new IllegalStateException("Wrong nav status, current index:" +
               currentPageIndex +
               " nav list:" + navPages +
               " action:next");
      }
   }

   /**
    * JSF navigation.
    * @return outcome.
    */
   public String finish() {
      logger.debug("current index:" + currentPageIndex +
            " nav list:" + navPages +
            " action:finish", null);
      // cleanup clears only the selections. navPages survives, so the returned first-page outcome
      // and later runs of the wizard still work.
      if (!navPages.isEmpty()) {
         lastPageIndex = currentPageIndex;
         currentPageIndex = 0;
         String finaleAction = (String) navPages.get(0);// to first page.
         // cleanup before we move to first page
         cleanup();
         return finaleAction;
      } else {
         throw new IllegalStateException("Wrong nav status, current index:" +
               currentPageIndex +
               " nav list:" + navPages +
               " action:finish");
      }
   }

   /**
    * JSF navigation.
    * @return outcome.
    */
   public String cancel() {
      logger.debug("current index:" + currentPageIndex +
            " nav list:" + navPages +
            " action:cancel", null);
      // Same reset as finish, but no permissions are created.
      if (!navPages.isEmpty()) {
         lastPageIndex = currentPageIndex;
         currentPageIndex = 0;
         String action =  (String) navPages.get(0);
         // cleanup before we move to first page
         cleanup();
         return  action;
      } else {
         throw new IllegalStateException("Wrong nav status, current index:" +
               currentPageIndex +
               " nav list:" + navPages +
               " action:cancal");
      }
   }
   
   /**
    * JSF navigation.
    * @return current page action.
    */
   public String current() {
      logger.debug("current index:" + currentPageIndex +
            " nav list:" + navPages +
            " action:current", null);
      // Only emptiness is checked. An index set outside the list through setCurrentPageIndex makes
      // get throw IndexOutOfBoundsException.
      if (!navPages.isEmpty()) {
         return (String) navPages.get(currentPageIndex);
      } else {
         throw new IllegalStateException("Wrong nav status, current index:" +
               currentPageIndex +
               " nav list:" + navPages +
               " action:cancal");
      }
   }

   /**
    * @return if first page facelet is invoked.
    */
   public boolean isFirst() {
      // lastPageIndex starts at -2 and navigation only assigns it indices of 0 or more. So -1 can
      // arrive only through setLastPageIndex, and only that value makes this true.
      if (lastPageIndex == -1) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * @return if can forward or finish (finished is also forward
    * if a navigation case keeps forward).
    */
   public boolean getHasNextButton() {
      // True on every page but the last. With an empty list, size() - 1 is -1, so this is true at
      // index 0.
      if (currentPageIndex != (navPages.size() - 1)) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * @return back button.
    */
   public boolean getHasBackButton() {
      // When the first outcome is "first", that page is not offered as a back target, so page 1
      // hides the back button as well.
      if (currentPageIndex == 0) {
         return false;
      } else {
         if (currentPageIndex == 1 && "first".equals(navPages.get(0))) { // to the first
            return false;
         }
      }
      return true;
   }

   /**
    * clean up all values. Invoked when we reach the end of the navigation.
    */
   public void cleanup() {
      // Page indices and navPages are not reset here; finish and cancel reset the index
      // themselves.
      selectedAddRoleIds = null;
      currentUserList = null;
      selectedAddFolderIds = null;
      folderPredefined = false;
   }

   
   /**
    * Add new permissions to folders.
    * Called in review page. 
    */
   public String addPermission() {
      // A null or empty selection string gives an empty list. With no users or no roles, nothing
      // is created, the result counts as success, and the wizard finishes.
      List users = new ArrayList();
      if (!Util.isEmpty(currentUserList)) {
         users.addAll(Util.parseIds(currentUserList));
      }
      
      List roles = new ArrayList();
      if (!Util.isEmpty(selectedAddRoleIds)) {
         roles.addAll(Util.parseIds(selectedAddRoleIds));
      }
      
      List folders = new ArrayList();
      if (!Util.isEmpty(selectedAddFolderIds)) {
         folders.addAll(Util.parseIds(selectedAddFolderIds));
      }
      
      boolean ok = addPermission(users, roles, folders);

      // On success the wizard ends and the selections are cleared. On failure it stays on the
      // current page with the selections kept.
      if (ok) {
         return finish();
      } else {
         return current();
      }
   }

   /**
    * @param users user ids
    * @param roles role ids
    * @param folders folder ids
    * @return true if no permission creation failed
    */
   public boolean addPermission(List users, List roles, List folders) {
      // Creates one permission for each user, role and folder combination. Elements must be
      // Strings, since the casts are unchecked. Duplicates are skipped. Any other creation failure
      // stops the whole run, keeps the permissions already created, and returns false.
      boolean ok = true;
      VDIContext dc = Util.getVDIContext();
      try {
         for (String un: ((List<String>)users)) { // for each user
            for (String ri: ((List<String>)roles)) { // for each role
               AdminRole rl = null;
               try {
                  rl = RoleManager.getInstance().getRole(dc, ri);
               } catch (ADAMServerException e) {
                  // A role lookup failure is reported but not rethrown. The loop continues with rl
                  // null, and isRoleFolderApplicable then decides the branch.
                  final String errMsg = "Faild to get a Role for role id" + ri;
                  logger.error(errMsg, e);
                  faultHandler.systemError(errMsg, e);
               }
               // A folder-applicable role with selected folders gets one permission per folder.
               // Otherwise it is granted on the root folder only, and the folder list is ignored.
               if (RoleWrapper.isRoleFolderApplicable(rl) && !folders.isEmpty()) {
                  // yes we know the list of folders, create a permission for each folder.
                  for (String fi: ((List<String>)folders)) {
                     final PermissionManager pm = PermissionManager.getInstance();
                     try {
                        pm.createFolderPermission(dc, un, fi, ri);
                        logger.info(Util.getNonLocalizedString("AddPermissionLogMsg",
                                     new Object[] { Util.getLoggedInUserName(),
                                     Util.getUserNameBySid(un), ri, fi }));
                     } catch (ADAMServerException e) {
                        // 2119: the permission already exists
                        if (e.getErrorCode() == 2119) {
                           logger.info("Attempt to create a duplicate permission:" + 
                                        un + " " + fi + " " + ri);
                           // Skips only this folder; the remaining folders for this role are still
                           // tried.
                           continue;
                        }
                        final String errMsg1 = 
                           "Faild to create a permission for role id:" + un + " " + fi + " " + ri;
                        logger.error(errMsg1, e);
                        // Rethrown to the outer catch, which ends every loop, so later users,
                        // roles and folders are not attempted.
                        throw e;
                     }
                  }
               } else {
                  // otherwise grant the role on the root folder.
                  String fi = Util.ROOT_FOLDER_ID;
                  final PermissionManager pm = PermissionManager.getInstance();
                  try {
                     pm.createFolderPermission(dc, un, fi, ri);
                     logger.info(Util.getNonLocalizedString("AddPermissionLogMsg",
                                  new Object[] { Util.getLoggedInUserName(),
                                                 Util.getUserNameBySid(un),
                                                 ri,
                                                 fi }));
                  } catch (ADAMServerException e) {
                     // 2119: the permission already exists
                     if (e.getErrorCode() == 2119) {
                        logger.error("Attempt to create a duplicate permission:" + 
                                     un + " " + fi + " " +ri);
                        // Skips to the next role for the same user.
                        continue;
                     }
                     final String errMsg3 = 
                        "Faild to create a permission for role id:" + un + " " + fi + " " +ri;
                     logger.error(errMsg3, e);
                     throw e;
                  }
               }
            }
         }
      } catch (ADAMServerException e) { // handle the permission creation exception.
         ok = false;
         final String msg = Util.getString("OperationFail");
         faultHandler.systemError(msg, e);
      }
      return ok;
   }
}
