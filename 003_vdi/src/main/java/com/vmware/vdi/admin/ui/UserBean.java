/*
 * Backs the user and group detail views of the admin UI. Setting an id loads the matching
 * directory principal, and the profile getters read that cached principal, returning an empty
 * string until one is loaded. The list getters (desktops, VMs, physical machines, data disks,
 * sessions, groups) query their backend manager on every call using the stored id. They return an
 * empty list when the id is missing, and most of them also do so when the query fails, after
 * logging the error. Callers must call setUserId before any of them. Resync failures are also
 * shown to the user through the fault handler, while read failures are only logged.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.adamwrapper.ad.DirectoryQueryManager;
import com.vmware.vdi.adamwrapper.adam.AdamUserManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.DataDisk;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.admin.be.DataDiskManager;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.SessionManager;
import com.vmware.vdi.admin.be.UserManager;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager;
import com.vmware.vdi.admin.ui.common.ConnectionUtil;
import com.vmware.vdi.admin.ui.common.DesktopWrapper;
import com.vmware.vdi.admin.ui.common.FaultHandler;
import com.vmware.vdi.admin.ui.common.FlexFaultHandler;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.admin.ui.common.VMWrapperVO;
import com.vmware.vdi.admin.ui.datadisk.DataDiskWrapper;
import com.vmware.vdi.vlsi.client.Connection;
import com.vmware.vdi.vlsi.client.Query;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.log4j.Logger;

public class UserBean extends JSPBean implements IUserBean {
   private static final Logger logger = Logger.getLogger(UserBean.class);

   /**
    * Id of the principal being shown; set through setUserId, which also refreshes principal.
    */
   private String userId = null;

   private int currentPage = 0;

   /**
    * Principal loaded by setUserId. While it is null, every profile getter returns an empty string
    * and isGroup returns false.
    */
   private SecurityPrincipal principal = null;

   /**
    * Lazy cache filled on the first getAllEntitledUsers call; null means not yet loaded.
    */
   private List allEntitledUsers = null;

   /**
    * Search and filter state held for the view; by default the display-name filter is on and the
    * domain filter is off.
    */
   private String searchString;

   private boolean filterDisplayName = true;

   private boolean filterDomain = false;

   private boolean refreshingFilter = false;

   private String selectedPoolId = "";

   /**
    * Receives user-facing error messages from the resync methods.
    */
   private FaultHandler faultHandler = null;

   /**
    * Reports user-facing errors through the shared Flex fault handler.
    */
   public UserBean() {
      faultHandler = FlexFaultHandler.instance();
   }

   /**
    * Lets the caller choose where user-facing errors go; the Flex adapter passes the Flex handler
    * explicitly.
    */
   public UserBean(FaultHandler faultHandler) {
      this.faultHandler = faultHandler;
   }

   @Override
   public List getAllEntitledUsers() {
      // After the first call the cached list is returned, so entitlements added later are not seen
      // by this bean instance.
      if (allEntitledUsers != null) {
         return allEntitledUsers;
      }
      // The list is stored in the cache before the query runs. If the query throws partway, the
      // partial or empty list stays cached and later calls return it without retrying.
      allEntitledUsers = new ArrayList();
      DesktopManager desktopManager = DesktopManager.getInstance();
      VDIContext vdiContext = Util.getVDIContext();

      try {
         List allEntitledPrincipals = desktopManager.getAllEntitledPrincipals(vdiContext);
         Iterator it = allEntitledPrincipals.iterator();
         while (it.hasNext()) {
            // Each entitled principal is wrapped in a VCUser for the view.
            allEntitledUsers.add(new VCUser((SecurityPrincipal) it.next()));
         }
      } catch (Exception e) {
         logger.error(Util.getNonLocalizedString("ErrorGettingAllEntitledUsers"), e);
      }

      return allEntitledUsers;
   }

   @Override
   public int getCurrentPage() {
      return currentPage;
   }

   @Override
   public void setCurrentPage(int currentPage) {
      this.currentPage = currentPage;
   }

   @Override
   public void setCurrentPageNum(String pageNum) {
   }

   @Override
   public int getUserCount() {
      int len = 0;
      // Both branches yield the size of the cached list; the else branch loads it first.
      if (allEntitledUsers != null) {
         len = allEntitledUsers.size();
      } else {
         len = getAllEntitledUsers().size();
      }
      return len;
   }

   @Override
   public String getUserId() {
      return userId;
   }

   @Override
   public void setUserId(String userId) {
      this.userId = userId;

      // A null id skips the lookup, so principal keeps whatever an earlier call loaded.
      if (this.userId != null) {
         try {
            AdamUserManager adamUserManager = AdamUserManager.getInstance();
            VDIContext vdiContext = Util.getVDIContext();
            List ids = new ArrayList();
            ids.add(this.userId);
            // The lookup takes a list of ids, so the single id is wrapped and the first result
            // taken. An empty result makes get(0) throw, which is logged and leaves principal
            // unchanged.
            List principals = adamUserManager.getPrincipalsByIds(vdiContext, ids);
            principal = (SecurityPrincipal) principals.get(0);
         } catch (Exception e) {
            logger.error(Util.getNonLocalizedString("ErrorGettingUserInfo"), e);
         }
      }
   }

   @Override
   public String getName() {
      String value = "";
      if (principal != null) {
         // Display name, not the common name; getFullName returns the cn.
         value = principal.getDisplayName();
      }
      return value;
   }

   @Override
   public String getFullName() {
      String value = "";
      if (principal != null) {
         value = principal.getCn();
      }
      return value;
   }

   @Override
   public String getLongDisplayName() {
      String value = "";
      if (principal != null) {
         value = principal.getLongDisplayName();
      }
      return value;
   }

   @Override
   public String getPhone() {
      String value = "";
      if (principal != null) {
         value = principal.getTelephoneNumber();
      }
      return value;
   }

   @Override
   public String getEmail() {
      String value = "";
      if (principal != null) {
         value = principal.getEmail();
      }
      return value;
   }

   @Override
   public String getUsername() {
      String value = "";
      if (principal != null) {
         value = principal.getLoginName();
      }
      return value;
   }

   @Override
   public String getDomain() {
      String value = "";
      if (principal != null) {
         value = principal.getDomain();
      }
      return value;
   }

   @Override
   public String getType() {
      String type = "Unknown";
      if (principal != null) {
      }

      return type;
   }

   @Override
   public List getDesktops() {
      List desktops = new ArrayList();
      // Util.isEmpty guards the query, so both null and empty ids return an empty list.
      if (!Util.isEmpty(userId)) {
         VDIContext vdiContext = Util.getVDIContext(getRequest());
         AdminInventoryManager adminInventoryManager = AdminInventoryManager.getInstance();
         List rawDesktops = null;
         try {
            rawDesktops = adminInventoryManager.getAccessibleDesktopsForUser(vdiContext, userId);
            Iterator it = rawDesktops.iterator();
            while (it.hasNext()) {
               DesktopWrapper wrapper = new DesktopWrapper((Desktop) it.next());
               wrapper.setCheckPrivilege(true);
               desktops.add(wrapper);
            }
         } catch (Exception e) {
            logger.error(Util.getNonLocalizedString("ErrorGettingDesktopInfoForUser", userId), e);
         }
      }
      return desktops;
   }

   @Override
   public List getVMs() {
      List vmInfo = new ArrayList();

      if (!Util.isEmpty(userId)) {
         VDIContext vdiContext = Util.getVDIContext(getRequest());
         AdminInventoryManager adminInventoryManager = AdminInventoryManager.getInstance();
         List rawVms = new ArrayList();
         List vms = null;

         try {
            // Only ADAMServerException is caught here; any other exception from the inventory
            // query leaves the method.
            vms = adminInventoryManager.getOwnedVmsForUser(vdiContext, userId);

            Iterator it = vms.iterator();
            while (it.hasNext()) {
               // Each VM is wrapped in a VMWrapperVO value object.
               vmInfo.add(new VMWrapperVO((VM) it.next()));
            }
         } catch (ADAMServerException e) {
            logger.error(Util.getNonLocalizedString("ErrorGettingVMInfoForUser", userId), e);
         }
      }

      return vmInfo;
   }

   @Override
   public List getPMs() {
      List pmInfo = new ArrayList();

      if (!Util.isEmpty(userId)) {
         VDIContext vdiContext = Util.getVDIContext(getRequest());
         AdminInventoryManager adminInventoryManager = AdminInventoryManager.getInstance();

         try {
            // The manager's list replaces the empty default as is; on ADAMServerException the
            // empty default is returned.
            pmInfo = adminInventoryManager.getOwnedPMsForUser(vdiContext, userId);
         } catch (ADAMServerException e) {
            logger.error(Util.getNonLocalizedString("ErrorGettingPMInfoForUser", userId), e);
         }
      }

      return pmInfo;
   }

   @Override
   public List getUserDataDisks() {
      List datadisks = new ArrayList();

      if (!Util.isEmpty(userId)) {
         VDIContext vdiContext = Util.getVDIContext(getRequest());
         DataDiskManager dataDiskManager = DataDiskManager.getInstance();
         List rawDataDisks = null;
         try {
            // The stored id is passed as the user's SID to look up data disks.
            rawDataDisks = dataDiskManager.getDataDisksForUserSid(vdiContext, userId);
            Iterator it = rawDataDisks.iterator();
            while (it.hasNext()) {
               DataDiskWrapper wrapper = new DataDiskWrapper((DataDisk) it.next());
               datadisks.add(wrapper);
            }
         } catch (Exception e) {
            logger.error(Util.getNonLocalizedString("ErrorGettingUserDataDiskInfo", userId), e);
         }
      }
      return datadisks;
   }

   @Override
   public List getOwnedDesktops(String groupId) {
      List desktops = new ArrayList();
      // Uses the groupId argument rather than the stored userId; an empty argument returns an
      // empty list.
      if (!Util.isEmpty(groupId)) {
         VDIContext vdiContext = Util.getVDIContext(getRequest());
         DesktopManager desktopManager = DesktopManager.getInstance();
         try {
            desktops = desktopManager.getChildOwnedVmInfo(vdiContext, groupId);
         } catch (Exception e) {
            logger.error(Util.getNonLocalizedString("ErrorGettingOwnedDesktopsInfoForGroup",
                  groupId), e);
         }
      }
      return desktops;
   }

   @Override
   public void updateGeneralUserInfo() {
      if (!Util.isEmpty(userId)) {
         VDIContext vdiContext = Util.getVDIContext(getRequest());
         UserManager userManager = UserManager.Factory.getInstance();
         try {
            // Passes the display name of the loaded principal, or an empty string when none was
            // loaded.
            userManager.resyncUserInfoWithAdServer(vdiContext, userId, getName());
         } catch (ADAMServerException e) {
            // The failure is logged with a non-localized message and shown to the user with a
            // localized one.
            logger.error(Util.getNonLocalizedString("UpdateGeneralUserInfoError", userId), e);
            faultHandler.userError(Util.getString("UpdateGeneralUserInfoError", getName()));
         }
      }
   }

   @Override
   public void updateGeneralUserInfoAll() {
      VDIContext vdiContext = Util.getVDIContext(getRequest());
      UserManager userManager = UserManager.Factory.getInstance();
      try {
         // Resyncs every user, so no stored id is needed.
         userManager.resyncAllUserInfoWithAdServer(vdiContext);
      } catch (ADAMServerException e) {
         logger.error(Util.getNonLocalizedString("UpdateGeneralUserInfoAllError"), e);
         faultHandler.userError(Util.getString("UpdateGeneralUserInfoAllError"));
      }
   }

   @Override
   public List getActiveSessions() {
      List sessionInfoList = new ArrayList();
      VDIContext vdiContext = Util.getVDIContext();

      // Only a null id skips the query here, unlike the isEmpty checks above, so an empty id is
      // still sent to the session manager.
      if (userId != null) {
         SessionManager sessionManager = SessionManager.getInstance();
         try {
            sessionInfoList = sessionManager.getActiveSessionsForSID(userId, vdiContext);
         } catch (Exception e) {
            logger.error(Util.getNonLocalizedString("ErrorGettingActiveSessionsForUser", userId), e);
         }
      }
      return sessionInfoList;
   }

   @Override
   public List getBelongsTo() {
      List principals = new ArrayList();
      List groupIds = null;
      if (userId != null) {
         VDIContext vdiContext = Util.getVDIContext();
         DirectoryQueryManager directoryQueryManager = DirectoryQueryManager.Factory.getInstance();
         try {
            // Each group id returned costs one more directory lookup to turn it into a principal.
            groupIds = directoryQueryManager.getBelongsToList(userId, false, vdiContext);
            Iterator it = groupIds.iterator();
            while (it.hasNext()) {
               String groupId = (String) it.next();
               principals.add(directoryQueryManager.getPrincipalById(groupId, vdiContext));
            }
         } catch (Exception e) {
            logger.error(Util.getNonLocalizedString("ErrorGettingGroupsForUser", userId), e);
         }
      }
      return principals;
   }

   @Override
   public boolean isGroup() {
      boolean group = false;
      // Depends on setUserId having loaded the principal; false otherwise.
      if (principal != null) {
         group = principal.isGroup();
      }
      return group;
   }

   @Override
   public int getMemberCount() {
      int count = 0;

      if (userId != null) {
         // Non-groups, and ids whose principal did not load, count zero without a directory query.
         if (isGroup()) {
            VDIContext vdiContext = Util.getVDIContext();
            DirectoryQueryManager directoryQueryManager = DirectoryQueryManager.Factory.getInstance();
            List members = null;
            try {
               members = directoryQueryManager.getMemberList(userId, false, vdiContext);
               Iterator it = members.iterator();
               while (it.hasNext()) {
                  // This local shadows the principal field. Only direct members that are not
                  // groups are counted; for example three users and two groups give 3 here and 2
                  // from getSubgroupCount.
                  SecurityPrincipal principal = (SecurityPrincipal) it.next();
                  if (!principal.isGroup()) {
                     count++;
                  }
               }
            } catch (Exception e) {
               logger.error(Util.getNonLocalizedString("ErrorGettingGroupInfo", userId), e);
            }
         } else {
            count = 0;
         }
      }

      return count;
   }

   @Override
   public int getSubgroupCount() {
      int count = 0;

      if (userId != null) {
         if (isGroup()) {
            VDIContext vdiContext = Util.getVDIContext();
            DirectoryQueryManager directoryQueryManager = DirectoryQueryManager.Factory.getInstance();
            List members = null;
            try {
               // Runs the same member query as getMemberCount, so showing both counts costs two
               // directory queries.
               members = directoryQueryManager.getMemberList(userId, false, vdiContext);
               Iterator it = members.iterator();
               while (it.hasNext()) {
                  SecurityPrincipal principal = (SecurityPrincipal) it.next();
                  if (principal.isGroup()) {
                     count++;
                  }
               }
            } catch (Exception e) {
               logger.error(Util.getNonLocalizedString("ErrorGettingGroupInfo", userId), e);
            }
         } else {
            count = 0;
         }
      }
      return count;
   }

   @Override
   @SneakyThrows
   public List getUsers() {
      Connection vimConnection = ConnectionUtil.getConnection();
      List allUsersList = new ArrayList();
      // Try-with-resources closes the query once iteration finishes or fails. The result does not
      // depend on userId; it lists the users and groups the query returns.
      try (Query getVDIUsers =
            new Query(vimConnection,
                  com.vmware.vdi.vlsi.binding.vdi.users.EntitledUserOrGroup.EntitledUserOrGroupLocalSummaryView.class,
                  null, 
                  Util.getQueryControls())) {
         for (Iterator it = getVDIUsers.iterator(); it.hasNext();) {
            com.vmware.vdi.vlsi.binding.vdi.users.EntitledUserOrGroup.EntitledUserOrGroupLocalSummaryView userSummaryView =
                  (com.vmware.vdi.vlsi.binding.vdi.users.EntitledUserOrGroup.EntitledUserOrGroupLocalSummaryView) it.next();
            // Each summary view becomes a UserTO; a view missing parts yields a UserTO with
            // default fields.
            UserTO userData = new UserTO(userSummaryView);
            allUsersList.add(userData);
         }
      }

      return allUsersList;
   }

   @Override
   public String getSearchString() {
      return searchString;
   }

   @Override
   public void setSearchString(String searchString) {
      this.searchString = searchString;
   }

   @Override
   public boolean isFilterDisplayName() {
      return filterDisplayName;
   }

   @Override
   public void setFilterDisplayName(boolean filterDisplayName) {
      this.filterDisplayName = filterDisplayName;
   }

   @Override
   public boolean isFilterDomain() {
      return filterDomain;
   }

   @Override
   public void setFilterDomain(boolean filterDomain) {
      this.filterDomain = filterDomain;
   }

   @Override
   public boolean isRefreshingFilter() {
      return refreshingFilter;
   }

   @Override
   public void setRefreshingFilter(boolean refreshingFilter) {
      this.refreshingFilter = refreshingFilter;
   }

   @Override
   public String getSelectedPoolId() {
      return selectedPoolId;
   }

   @Override
   public void setSelectedPoolId(String id) {
      selectedPoolId = id;
   }

   @Override
   public String getMessageForUpdateUserInfoDialog() {
      // Without an id the message is formatted with an empty name instead of calling getName.
      if (!Util.isEmpty(userId)) {
         return Util.getString("UpdateGeneralInfoMessageLine1", getName());
      } else {
         return Util.getString("UpdateGeneralInfoMessageLine1", "");
      }
   }
}
