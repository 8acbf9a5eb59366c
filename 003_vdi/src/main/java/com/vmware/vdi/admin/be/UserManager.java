package com.vmware.vdi.admin.be;

import com.vmware.vdi.adamwrapper.ad.DirectoryQueryManager;
import com.vmware.vdi.adamwrapper.adam.AdamDataDiskManager;
import com.vmware.vdi.adamwrapper.adam.AdamDesktopManager;
import com.vmware.vdi.adamwrapper.adam.AdamPMManager;
import com.vmware.vdi.adamwrapper.adam.AdamPoolManager;
import com.vmware.vdi.adamwrapper.adam.AdamUserDesktopSettingManager;
import com.vmware.vdi.adamwrapper.adam.AdamUserManager;
import com.vmware.vdi.adamwrapper.adam.AdamUserManagerLimited;
import com.vmware.vdi.adamwrapper.adam.AdamVDMGroupManager;
import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMConnectionFailedException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectNotFoundException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.exceptions.DirectoryQueryException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.DataDisk;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.PM;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.adamwrapper.objects.UserDesktopSetting;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.common.AdminEventLogger;
import com.vmware.vdi.admin.be.common.Util;
import com.vmware.vdi.admin.be.inventory.AdminFolder;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager_internal;
import com.vmware.vdi.admin.be.roles.AdminPrivilege;
import com.vmware.vdi.admin.be.roles.CommonUserManager;
import com.vmware.vdi.admin.be.roles.PermissionManager;
import com.vmware.vdi.common.admin.AdminException;
import com.vmware.vdi.common.admin.AdminUtils;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Facade over the View directory for admin-group membership, user resync, default desktops and
 * machine ownership; every outcome of a directory change is also sent as an admin event.
 */
public class UserManager {
   private static final Logger log = Logger.getLogger(UserManager.class);
   private static AdminEventLogger eventLogger = new AdminEventLogger();

   /**
    * Fixed principal for the built-in local Administrators group; getVDMAdmins matches stored
    * entries against it with indexOf, so it relies on SecurityPrincipal equality.
    */
   private static final SecurityPrincipal localAdministratorsPrincipal = new SecurityPrincipal(
         "S-1-5-32-544", // sid
         null, // casId
         "Local Administrators", //displayName
         "BUILTIN", // domain
         "S-1-5-32-544", //objectSid
         null, //name
         null, //description
         false, //disabled
         "BUILTIN\\Administrators", // downLevelLogonName
         null, // firstName
         true, // group
         null, //lastLogoffTime
         null, //lastLogonTime
         null, //lastPasswordChangeTime
         true); // shared

   private UserManager() {
   }

   // used by UserManager.Factory
   UserManager(byte unused) {
      this();
   }

   /**
    * Rethrows code 2000 with a localized access-denied message naming domain and user, logging the
    * non-localized form; any other connection failure propagates unchanged.
    */
   public VDIContext login(final String userName, final String password, final String domain) {
      try {
         return CommonUserManager.login(userName, password, domain);
      } catch (ADAMConnectionFailedException e) {
         if (e.getErrorCode() == 2000) {
            String errMsg = Util
                  .getString("ErrorAdminUIAccessDenied", domain, userName);
            log.error(Util.getNonLocalizedString("ErrorAdminUIAccessDenied", domain,
                  userName));
            throw new ADAMConnectionFailedException(2000, errMsg);

         } else {
            throw e;
         }
      }
   }

   public VDIContext login(final String userName) {
      return CommonUserManager.login(userName);
   }

   public Set getParentGroupSIDs(final VDIContext ctx) {
      return CommonUserManager.getParentGroupSIDs(ctx);
   }

   /**
    * Get a list of VDM administrator (DN, id) tuples in the view directory with the view groups
    * policy enabled
    *
    * @param ctx vdi context
    *
    * @return List of DN strings for the administrators
    */
   public List getVDMAdminDns(final VDIContext ctx) {
      return CommonUserManager.getVDMAdminDns(ctx);
   }

   /**
    * Get a list of VDM administrator (name, SID) tuples in the view directory with the view groups
    * policy enabled
    *
    * @param ctx vdi context
    *
    * @return List of name strings for the administrators
    */
   public List getVDMAdminIds(final VDIContext ctx) {
      return CommonUserManager.getVDMAdminIds(ctx);
   }

   /**
    * Get a list of SecurityPrincipals for Directory Administrators in AD
    *
    * @param ctx vdi context
    *
    * @return list of SecurityPrincipals for admins
    */
   public List getVDMAdmins(final VDIContext ctx) {
      // Removes the built-in admins entry before sorting so it can be put back at index 0, keeping
      // it first no matter how names sort.
      List adminList = AdamUserManager.getInstance().getByDnList(ctx, getVDMAdminDns(ctx));
      SecurityPrincipal builtinAdmins = null;
      int index;

      if ((index = adminList.indexOf(localAdministratorsPrincipal)) >= 0) {
         builtinAdmins = (SecurityPrincipal) adminList.remove(index);
      }
      Collections.sort(adminList, SecurityPrincipal.NAME_COMPARATOR);

      // update builtinadmins if stored userdomain has changed
      if (builtinAdmins != null) {
         // A stored entry whose display name differs from the fixed principal is overwritten in
         // the directory, so each call heals it.
         if (!localAdministratorsPrincipal.getDisplayName().equals(builtinAdmins.getDisplayName())) {
            builtinAdmins = localAdministratorsPrincipal;
            AdamUserManager.getInstance().update(ctx, builtinAdmins);
         }
         adminList.add(0, builtinAdmins);
      }
      return adminList;
   }

   /**
    * Add a list of SecurityPrincipals to Directory Administrators in View. It will not create group
    * if it doesn't exist. Underlying call will add users and groups to same group Must provide
    * atleast one SID in list.
    *
    * @param sidList a List of security property IDs (i.e sid list)
    * @param ctx VdiContext to be used
    */
   public void addVDMAdmins(final List sidList, final VDIContext ctx) {
      Utility.validateNotNull(sidList, "ids == null");
      if (log.isDebugEnabled()) {
         log.debug("addVDMAdmins: ids to add: " + sidList.toString());
      }

      // Copies the caller's list so removeAll does not change it; ids that are already admins are
      // dropped, making repeated adds a no-op.
      List idsWH = new ArrayList(sidList);
      idsWH.removeAll(getVDMAdminIds(ctx));

      if (idsWH.size() > 0 ) {
         List principalList = AdamUserManager.getInstance().getPrincipalsByIds(ctx, idsWH);
         List sids = Util.getPrincipalIds(principalList);
         // Group membership is written before the principals are updated; if addMembers throws, no
         // principal update happens.
         AdamVDMGroupManager.getInstance().addMembers("Directory Administrators",
               Utility.buildMemberAttributes(sids), ctx);
         AdamUserManager.getInstance().update(ctx, principalList);
      } else {
         log.debug("addVMAdmins(): nothing to add");
      }
   }

   /**
    * Remove a list of SecurityPrincipals from Directory Administrators in View.
    * @param  idsToRemove A list of uid's which shall be removed from Directory Administrators
    *         in View.
    * @param  ctx Current VDI context
    */
   public void removeVDMAdmins(final List idsToRemove, final VDIContext ctx) {
      Utility.validateArgument(idsToRemove != null, "ids == null");

      AdamVDMGroupManager manager = AdamVDMGroupManager.getInstance();

      // retainAll keeps only current admin ids that were asked to be removed, so unknown ids are
      // ignored.
      List origIds = getVDMAdminIds(ctx);
      int origListSize = origIds.size();
      origIds.retainAll(idsToRemove);

      // Refuses any request that would leave the admin group empty. With no current admins, both
      // sizes are 0 and this also throws.
      if (origIds.size() == origListSize) {
         String errMsg = "Cannot remove all View Admins from the list";
         log.error(errMsg);
         throw new ADAMServerException(2109, errMsg);
      }

      if (origIds.size() > 0) {
         manager.removeMembers("Directory Administrators",
               Utility.buildMemberAttributes(origIds), ctx);
      } else {
         log.debug("removeDVMAdmins(): nothing to remove");
      }
   }

   /**
    * Resync a user's SecurityPrincipal info and settings with AD. Will also update the user's FPs
    *
    * @param ctx VdiContext to be used
    * @param sid String for SID
    */
   public void resyncUserInfoWithAdServer(final VDIContext ctx,
                                         final String sid, final String userName) {
      // On any failure an UPDATE_FAILED event is sent and the same throwable rethrown; the success
      // event is sent only after the whole block finishes.
      try {
         SecurityPrincipal dbSecurityPrincipal =
                          AdamUserManager.getInstance().getUpdatedSecurityPrincipal(sid, ctx);

         if (dbSecurityPrincipal == null) {
            throw new ADAMObjectNotFoundException(SecurityPrincipal.class, sid);
         }
         List idList = new ArrayList();
         idList.add(sid);
         AdamUserManager.getInstance().updateFSPs(ctx, idList);

      } catch (Throwable e) {
         final Event ev = eventLogger.create(EventType.ADMIN_USER_INFO_UPDATE_FAILED, ctx.getUserContext());
         // Falls back to the SID when no user name is given, so the event always names someone.
         ev.put(EventAttribute.PROP_USER_NAME, (!StringUtils.isEmpty(userName)) ? userName : sid);
         eventLogger.send(ev);
         throw e;
      }

      final Event ev = eventLogger.create(EventType.ADMIN_USER_INFO_UPDATED, ctx.getUserContext());
      ev.put(EventAttribute.PROP_USER_NAME, (!StringUtils.isEmpty(userName)) ? userName : sid);
      eventLogger.send(ev);
   }

   /**
    * Resync all users (FP's) SecurityPrincipal info and settings with AD.
    *
    * @param ctx VdiContext to be used
    */
   public void resyncAllUserInfoWithAdServer(final VDIContext ctx) {
      try {
         try {
            // AdminException is wrapped as code 2125 so the outer handler logs the failure event
            // and rethrows it as a directory error.
            AdminUtils.updateAllUserFSPs(null);
         } catch (AdminException ae) {
            log.debug("Failed to resync all FSPs", ae);
            throw new ADAMServerException(2125, ae);
         }
      } catch (Throwable e) {
         final Event ev = eventLogger.create(EventType.ADMIN_USER_INFO_UPDATE_FAILED, ctx.getUserContext());
         ev.put(EventAttribute.PROP_USER_NAME, Util.getString("AllUsers"));
         eventLogger.send(ev);
         throw e;
      }

      final Event ev = eventLogger.create(EventType.ADMIN_USER_INFO_UPDATED, ctx.getUserContext());
      ev.put(EventAttribute.PROP_USER_NAME, Util.getString("AllUsers"));
      eventLogger.send(ev);
   }

   /**
    * retrieve a default desktop for a specified user with sid
    * @param ctx VDIContext
    * @param sid user sid string
    * @return default desktop object
    */
   public Desktop getDefaultDesktop(final VDIContext ctx, final String sid) {
      UserDesktopSetting ud = AdamUserDesktopSettingManager.getInstance().getDefaultDesktop(ctx, sid);
      Desktop desktop = null;

      // A default desktop is returned only for thin-client users with a desktop DN; every other
      // case yields null.
      if (null != ud && ud.isUserForThinClient() && ud.getDesktopDN() != null) {
         desktop = AdamDesktopManager.getInstance().getByDN(ctx, ud.getDesktopDN());
      }
      return desktop;
   }

   /**
    * Set a default desktop for an user with sid
    * @param ctx VDIContext
    * @param sid user sid string
    */
   public void setDefaultDesktop(final VDIContext ctx, final String sid, final String desktopId) {
      Utility.validateArgument((ctx != null), "ctx == null");
      Utility.validateArgument((sid != null), "sid == null");
      Utility.validateArgument((desktopId != null), "desktopId == null");

      applyDefaultDesktop(ctx, sid, desktopId);
   }

   /**
    * Remove the default desktop for an user with sid
    * @param ctx VDIContext
    * @param sid user sid string
    */
   public void removeDefaultDesktop(final VDIContext ctx, final String sid) {
      Utility.validateArgument((ctx != null), "ctx == null");
      Utility.validateArgument((sid != null), "sid == null");

      applyDefaultDesktop(ctx, sid, null);
   }

   // Setup default desktop for the specified user
   private static void applyDefaultDesktop(VDIContext ctx, final String sid, final String desktopId) {
      String userName = null;
      EventType evType = EventType.ADMIN_DEFAULT_DESKTOPPOOL_ASSIGN_FAILED;
      if (desktopId == null)
         evType = EventType.ADMIN_DEFAULT_DESKTOPPOOL_UNASSIGN_FAILED;
      try {
         // Check if user coming from view
         SecurityPrincipal dbSecurityPrincipal = AdamUserManager.getInstance()
               .getUpdatedSecurityPrincipal(sid, ctx);
         // userName is the principal's display name, passed as the user name to
         // AdminUtils.setDefaultDesktop; an unknown SID fails before any change.
         if (dbSecurityPrincipal != null) {
            userName = dbSecurityPrincipal.getDisplayName();
         } else {
            throw new ADAMObjectNotFoundException(SecurityPrincipal.class, sid);
         }

         // If we're associating with a desktop (i.e., not removing
         // the default desktop) ensure that is a valid ID.
         if (desktopId != null) {
            // Check if desktop is in DB
            Desktop dbDesktop = AdamDesktopManager.getInstance().getById(ctx, desktopId);
            if (dbDesktop == null) {
               throw new ADAMObjectNotFoundException(Desktop.class, desktopId);
            }
         }
         try {
            AdminUtils.setDefaultDesktop(null, userName, desktopId);
            evType = (desktopId == null)
                     ? EventType.ADMIN_DEFAULT_DESKTOPPOOL_UNASSIGN
                     : EventType.ADMIN_DEFAULT_DESKTOPPOOL_ASSIGN;
         } catch (AdminException ae) {
            log.debug("Failed to update default desktop: " + sid + " : " + desktopId, ae);
            throw new ADAMServerException(2120, ae);
         }
      } finally {
         Event ev = eventLogger.create(evType, ctx.getUserContext());
         ev.put(EventAttribute.PROP_USER_SID, sid);
         // The SID stands in for the user name when the principal was not found.
         if (userName != null)
            ev.put(EventAttribute.PROP_USER_NAME, userName);
         else
            ev.put(EventAttribute.PROP_USER_NAME, sid);
         if (desktopId != null) {
            ev.put(EventAttribute.PROP_DESKTOP_ID, desktopId);
         }
         eventLogger.send(ev);
      }
   }

   /**
    * Set a desktop ownership. This method should only be called for one VM.
    * @param ctx VDIContext
    * @param sid user sid string
    * @param machineId desktop machine id
    */
   public void setMachineOwnership(VDIContext ctx, final String sid, final String machineId) {
      Utility.validateArgument((ctx != null), "ctx == null");
      Utility.validateArgument((sid != null), "sid == null");
      Utility.validateArgument((machineId != null), "machineId == null");

      applyMachineOwnership(ctx, sid, machineId, false);
   }

   /**
    * Remove ownership of a desktop. This method should only be called for one VM.
    * @param ctx VDIContext
    * @param machineId desktop machine id
    */
   public void removeMachineOwnership(VDIContext ctx, final String machineId) {
      Utility.validateArgument((ctx != null), "ctx == null");
      Utility.validateArgument((machineId != null), "machineId == null");

      applyMachineOwnership(ctx, null, machineId, false);
   }

   /**
    * Remove ownership of a list of desktops
    * @param ctx VDIContext
    * @param machineIdList desktop machine id list
    */
   public Map removeMachineOwnerships(VDIContext ctx, final List machineIdList) {
      // Unassigns each machine with ignoreEmpty set, so a VM with no owner is skipped quietly.
      // Only ADAMServerException is collected per id; any other exception stops the loop.
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(machineIdList, "machineIdList == null");

      Map retMap = new HashMap();
      Iterator it = machineIdList.iterator();

      while (it.hasNext()) {
         String id = (String)it.next();
         try {
            applyMachineOwnership(ctx, null, id, true);
         } catch (ADAMServerException ase) {
            retMap.put(id, ase);
         }
      }
      return retMap;
   }

   // setup machine ownership for specified VM
   private static void applyMachineOwnership(VDIContext ctx, final String sid,
                                             final String machineId, boolean ignoreEmpty) {
      String userName = null;
      String displayName = machineId;
      VM machine = null;
      EventType evType = EventType.ADMIN_DESKTOP_ASSIGN_FAILED;
      if (sid == null)
         evType = EventType.ADMIN_DESKTOP_UNASSIGN_FAILED;
      try {
         // Check if user coming from view for assign cases (i.e., sid != null)
         if (sid != null) {
            SecurityPrincipal dbSecurityPrincipal =
                  AdamUserManager.getInstance().getUpdatedSecurityPrincipal(sid, ctx);
            // An unknown SID does not stop an assign; only the event loses its user name.
            if (dbSecurityPrincipal == null) {
               log.debug("Failed to get user name for sid: " + sid);
            } else {
               userName = dbSecurityPrincipal.getDisplayName();
            }
         }
         // Check if vm is in DB
         machine = AdamVMManager.getInstance().getById(ctx, machineId);
         if (machine != null) {
            // Login checks permission to view but VM Management permissions
            // also required to be an owner.
            PermissionManager.getInstance().checkForVMPrivilege(ctx, machineId,
                  AdminPrivilege.DESKTOP_MANAGEMENT);
            displayName = machine.getDisplayName();
            // If we're trying to remove the ownership, check if there is
            // actually an owner in place. Either that or we want to treat
            // it as a non-error if we have the 'ignoreEmpty' flag set.
            if (sid == null && StringUtils.isEmpty(machine.getSid())) {
               if (ignoreEmpty) {
                  // This early return skips both the event and the data-disk update.
                  return;
               }
               throw new ADAMServerException(2130);
            }

            // Can't change ownership of a checked out desktop
            if (!DesktopManager.getInstance().isVMCheckedIn(machine)) {
               log.debug("Failed to update ownership for checked out desktop: " + displayName);
               throw new ADAMServerException(2121);
            }
         } else {
            // Check if this machine is in the database and is a physical machine
            PM pmMachine = AdamPMManager.getInstance().getById(ctx, machineId);
            if (pmMachine == null) {
               // VM does not exist
               throw new ADAMObjectNotFoundException(VM.class, machineId);
            }
            // VM Management permissions are also required to own a physical machine.
            AdminFolder pmFolder = AdminInventoryManager_internal.getInstance().getFolderByPmId_internal(ctx, machineId);
            PermissionManager.getInstance().checkForFolderPrivilege(ctx,
                  pmFolder == null ? null : pmFolder.getId(), AdminPrivilege.DESKTOP_MANAGEMENT);
            // Physical machines get no check-in test, and ignoreEmpty does not
            // apply, so an empty owner always throws 2130.
            if (sid == null && StringUtils.isEmpty(pmMachine.getSid())) {
               throw new ADAMServerException(2130);
            }

            displayName = pmMachine.getDisplayName();
         }

         // The VM in view db should be in a pool
         DesktopPool pool = AdamPoolManager.getInstance().getByMachineId(ctx, machineId);
         if (pool == null) {
            throw new ADAMObjectNotFoundException(DesktopPool.class, null);
         }
         Desktop desktop = AdamDesktopManager.getInstance().getByPool(ctx, pool.getId());
         if (desktop == null) {
            throw new ADAMObjectNotFoundException(Desktop.class, null);
         }

         boolean unAssign = sid == null;

         try {
            AdminUtils.updateOwner(null, sid, null, desktop.getId(), displayName, unAssign);
            evType = unAssign ? EventType.ADMIN_DESKTOP_UNASSIGN : EventType.ADMIN_DESKTOP_ASSIGN;
         } catch (AdminException ae) {
            log.debug("Failed to update desktop ownership: " + sid + " : " + machineId, ae);
            throw new ADAMServerException(2121, ae);
         }
      } catch (Throwable t) {
         Event ev = eventLogger.create(evType, ctx.getUserContext());
         if (sid != null)
            ev.put(EventAttribute.PROP_USER_SID, sid);
         if (userName != null)
            ev.put(EventAttribute.PROP_USER_NAME, userName);
         else
            ev.put(EventAttribute.PROP_USER_NAME, sid);
         ev.put(EventAttribute.PROP_MACHINE_ID, machineId);
         if (displayName != null)
            ev.put(EventAttribute.PROP_MACHINE_NAME, displayName);
         eventLogger.send(ev);
         throw t;
      }

      // Reached only on success; evType was set to the assign or unassign type after updateOwner
      // returned.
      Event ev = eventLogger.create(evType, ctx.getUserContext());
      if (sid != null)
         ev.put(EventAttribute.PROP_USER_SID, sid);
      if (userName != null)
         ev.put(EventAttribute.PROP_USER_NAME, userName);
      else
         ev.put(EventAttribute.PROP_USER_NAME, sid);
      ev.put(EventAttribute.PROP_MACHINE_ID, machineId);
      if (displayName != null)
         ev.put(EventAttribute.PROP_MACHINE_NAME, displayName);
      eventLogger.send(ev);

      // update the persistent disk info for this VM
      if (null != machine) {
         List pDisks =
               DataDiskManager.getInstance().getDataDisksForVM(ctx, machine.getId());
         if (pDisks != null) {
            Iterator it = pDisks.iterator();
            while (it.hasNext()) {
               DataDisk pDisk = (DataDisk) it.next();
               pDisk.setUserSID(sid);
               try {
                  AdamDataDiskManager.getInstance().update(ctx, pDisk);
               } catch (Exception e) {
                  log.debug("Failed to update datadisk: " + pDisk.getId() + " ownership: " + sid + " : " + machineId, e);
                  //doesn't throw exceptions from here, just eat it
               }
            }
         }
      }
   }

   /**
    * @param ctx VDIContext
    * @param domain Domain string specified by the user
    * @param userName User name specified
    * @return SecurityPrincipal for the given user name, if none found null
    */
   public SecurityPrincipal getPrincipalByDomainUserName(final VDIContext ctx, final String domain,
                                                         final String userName) {
      // Returns null if no security principal found
      SecurityPrincipal principal = null;
      String userSid = null;
      String downLevelName = domain + "\\" + userName;

      // try from the db
      principal = AdamUserManager.getInstance().getByDisplayName(ctx, downLevelName);
      if (null == principal) {
         // try from ldap
         try {
            // A lookup failure is logged and not thrown; the method then returns null.
            userSid = AdminUtils.usernameToSID(downLevelName);
         } catch (AdminException ae) {
            log.debug("Failed to retrieve user SID from name: " + downLevelName, ae);
         }
         if (null != userSid) {
            principal = AdamUserManager.getInstance().getUpdatedSecurityPrincipal(userSid, ctx);
         }
      }
      return principal;
   }

   /**
    * @param ctx VDIContext
    * @param userSid string sid of the user
    * @param nested boolean: specify if the nested membership is included
    * @return List: list of parent group security principals
    */
   public List getParentGroupSids(final VDIContext ctx, final String userSid, final boolean nested) {
      // Returns principals, not SIDs, despite its name; it has the same result as
      // getParentGroupPrincipals.
      return getParentGroupPrincipals(ctx, userSid, nested);
   }

   /**
    * @param ctx VDIContext
    * @param userSid string sid of the user
    * @param nested boolean: specify if the nested membership is included
    * @return List: list of parent group security principals
    */
   public List getParentGroupPrincipals(final VDIContext ctx, final String userSid, final boolean nested) {
      List fspList = null;
      try {
         fspList = DirectoryQueryManager.Factory.getInstance().getBelongsToList(userSid, nested, ctx);
      } catch (DirectoryQueryException de) {
         log.debug("Failed to retrieve parent groups for sid: " + userSid, de);
         throw new ADAMServerException(2124, de);
      }
      return fspList;
   }

   /**
    * @param ctx VDIContext
    * @param groupSid string sid of the group
    * @param nested boolean: specify if the nested members is included
    * @return List: list of child security principals
    */
   public List getChildUserPrincipals(final VDIContext ctx, final String groupSid, final boolean nested) {
      List userList = null;
      try {
         userList = DirectoryQueryManager.Factory.getInstance().getMemberList(groupSid, nested, ctx);
      } catch (DirectoryQueryException de) {
         log.debug("Failed to retrieve child users for sid: " + groupSid, de);
         throw new ADAMServerException(2127, de);
      }
      return userList;
   }

   public Map getAllSidToSecurityPrincipal(VDIContext ctx) {
      Map sidToPrincipalMap = new HashMap();

      List principalList = AdamUserManager.getInstance().getAll(ctx);
      SecurityPrincipal principal;
      String objectSid;
      for (Iterator iter = principalList.iterator(); iter.hasNext();) {
         principal = (SecurityPrincipal) iter.next();
         if(principal != null && ((objectSid = principal.getObjectSid()) != null)){
            // Keys are lowercased SIDs, so callers must lowercase before lookup. Null principals
            // and null SIDs are skipped, and a later duplicate SID replaces the earlier one.
            sidToPrincipalMap.put(objectSid.toLowerCase(), principal);
         }
      }
      return sidToPrincipalMap;
   }

   public Map getAllSidToSecurityPrincipalLimited(VDIContext ctx) {
      Map sidToPrincipalMap = new HashMap();

      // Same mapping as getAllSidToSecurityPrincipal but read through AdamUserManagerLimited.
      List principalList = AdamUserManagerLimited.getInstance().getAll(ctx);
      SecurityPrincipal principal;
      String objectSid;
      for (Iterator iter = principalList.iterator(); iter.hasNext();) {
         principal = (SecurityPrincipal) iter.next();
         if(principal != null && ((objectSid = principal.getObjectSid()) != null)){
            sidToPrincipalMap.put(objectSid.toLowerCase(), principal);
         }
      }
      return sidToPrincipalMap;
   }

   public static class Factory {
      /**
       * Single shared instance, created eagerly when the class loads.
       */
      private static UserManager instance = new UserManager((byte)0);

      public static UserManager getInstance() {
         return instance;
      }
   }
}
