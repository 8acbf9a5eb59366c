package com.vmware.vdi.admin.be;
import com.vmware.vdi.adamwrapper.ad.DirectoryQueryManager;
import com.vmware.vdi.adamwrapper.adam.AdamPoolManager;
import com.vmware.vdi.adamwrapper.adam.AdamUserManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectNotFoundException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.adamwrapper.objects.Session;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.adamwrapper.objects.VMwithSessionInfo;
import com.vmware.vdi.adamwrapper.paging.DesktopCursorResultFilter;
import com.vmware.vdi.adamwrapper.paging.SecurityPrincipalCursorResultFilter;
import com.vmware.vdi.adamwrapper.paging.SecurityPrincipalCursorResultSet;
import com.vmware.vdi.adamwrapper.paging.Sorter;
import com.vmware.vdi.adamwrapper.paging.VMCursorResultFilter;
import com.vmware.vdi.adamwrapper.paging.VMCursorResultSet;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.common.AdminEventLogger;
import com.vmware.vdi.admin.be.common.Util;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager;
import com.vmware.vdi.admin.be.roles.AdminPrivilege;
import com.vmware.vdi.admin.be.roles.PermissionManager;
import com.vmware.vdi.commonutils.ProfilingLog;
import com.vmware.vdi.commonutils.TimeUtil;
import com.vmware.vdi.desktoptracker.VmInformation;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * DesktopManager is the singleton handler class for all desktops management
 * operations.
 */
public class DesktopManager {

   private static Logger logger = Logger.getLogger(DesktopManager.class);
   private static final Logger profilingLogger = ProfilingLog.getLogger(DesktopManager.class);
   private static final String className = DesktopManager.class.getSimpleName();
   private static AdminEventLogger eventLogger = new AdminEventLogger();

   private static DesktopManager instance = new DesktopManager();
   private final AdminInventoryManager inventoryManager = AdminInventoryManager.getInstance();

   /**
    * Returns all virtual machines along with session information.
    *
    * @param ctx - VDI context
    *
    * @return List of VMwithSessionInfo instances
    */
   public List getAllVMsWithSessionInfo(VDIContext ctx) {
      long start = TimeUtil.getElapsedTimeMillis();
      // Retrieve all VMs from all VCs
      VCManager vcMgr = VCManager.getInstance();
      List vmList = inventoryManager.getAllVms(ctx);

      // Construct a name-to-session map
      SessionManager sessionMgr = SessionManager.getInstance();
      List sessionList = sessionMgr.getAllSessions(ctx);
      HashMap<String, Session> nameToSessionMap = new HashMap<String, Session>();
      for (Session session : (List<Session>) sessionList) {
         nameToSessionMap.put(session.getGuestCN(), session);
      }

      Map<String, DesktopPool> vmDNMapForPool = new HashMap<String, DesktopPool>();

      // Build VMwithSessionInfo list;
      List resultList = new ArrayList();
      for (int i = 0; i < vmList.size(); i++) {
         VM vm = (VM) vmList.get(i);
         String machineName = vm.getId();
         String desktopSid = vm.getSid();
         Session vmSession = nameToSessionMap.get(machineName);
         boolean isVmBeingMaintained = false;
         boolean vmIsDeleting = false;

         // Take over the missing, maintenance and deleting state from the VM information.
         String vmDn = inventoryManager.getVmDN(ctx, machineName).toLowerCase();
         VmInformation vmInfo = getVMInfo(ctx, vmDn);
         if (vmInfo != null) {
            vm.setMissing(vmInfo.isMissing());
            isVmBeingMaintained = vmInfo.isBeingMaintained();
            vmIsDeleting = vmInfo.isDeleting();
         }

         DesktopPool pool = null;
         // Cache the pool under every VM DN it holds
         if (!vmDNMapForPool.containsKey(vmDn)) {
            pool = getDesktopPoolByVM(ctx, machineName);
            if (pool != null) {
               for (String vmDLDn : (List<String>) pool.getVmDNs()) {
                  vmDNMapForPool.put(vmDLDn.toLowerCase(), pool);
               }
            }
         } else {
            pool = vmDNMapForPool.get(vmDn);
         }

         // VMs of transfer server pools are left out
         if (pool == null || !pool.isTransferServerPool()) {
            // VMs from persistent pools get the display name of their user.
            if (pool != null && pool.isPersistentPool() && desktopSid != null) {
               vm.setUser(getPermanentUser(desktopSid, ctx));
            }
            resultList.add(new VMwithSessionInfo((VM) vmList.get(i), vmSession, pool, isVmBeingMaintained, vmIsDeleting));
         }
      }

      if (profilingLogger.isDebugEnabled()) {
         final long end = TimeUtil.getElapsedTimeMillis();
         profilingLogger.debug(ProfilingLog.message(ProfilingLog.operationName(className, "getAllVMsWithSessionInfo"),
                                                    "PoolId", "ALL",
                                                    end - start));
      }
      return resultList;
   }

   public String getPermanentUser(String sid, VDIContext ctx) {
      if (sid != null) {
         return (Utility.getDisplayNameFromFSP(sid, ctx));
      } else {
         logger.debug("Input sid is null");
      }
      return sid;
   }

   /**
    * Obtains a cursor VM page for the specified pool.
    *
    * @param ctx - VDI context
    * @param poolId : ID of the desktop pool
    * @param offset : offset of the first item in the result set.
    * @param pageSize : page size of the VM cursor request.
    * @param filter
    * @param sorter
    *
    * @return a VMCursorResultSet instance.
    */
   public VMCursorResultSet getVMPageByPool(VDIContext ctx, String poolId, int offset, int pageSize, VMCursorResultFilter filter,
                                            Sorter sorter) {
      List virtualMachines = getVMsWithSessionInfoByPool(ctx, poolId);
      VC vc = getVCByPool(ctx, poolId);
      DesktopPool pool = getDesktopPoolById(ctx, poolId);
      // Use the default VM session filter when no filter is given.
      if (filter == null) {
         filter = new VMSessionFilter(null, null);
      }
      List resultSet = filter.doFilter(virtualMachines);
      // Refresh the SVI datastore information of the VMs of a SVI pool.
      if (pool.isSviPool()) {
         try {
            SVIManager sviManager = SVIManager.getInstance();
            sviManager.populateSviDataStoreInfoForVMs(ctx, vc.getId(), resultSet);
         } catch (Exception e) {
            if (logger.isDebugEnabled()) {
               logger.debug("Error getting datastores for VMs:", e);
            }
         }
      }
      Collections.sort(resultSet, sorter);
      VMCursorResultSet result = new VMCursorResultSet();
      result.setTotalCount(resultSet.size());

      int counter = offset;
      int pageCounter = pageSize;
      while (counter < resultSet.size() && pageCounter > 0) {
         result.addItem((VMwithSessionInfo) resultSet.get(counter));
         counter++;
         pageCounter--;
      }

      return result;
   }

   /**
    * Retrieves all VMs for all pools associated with a given VC.
    * 
    * @param ctx
    * @param vcId
    * @return
    */
   public List getVMsByVCUnfiltered(VDIContext ctx, String vcId) {
      List resultList = new ArrayList();
      List poolList = getDesktopPoolsByVCUnfiltered(ctx, vcId);
      for (Iterator it = poolList.iterator(); it.hasNext();) {
         DesktopPool pool = (DesktopPool) it.next();
         resultList.addAll(getVMsByPoolUnfiltered(ctx, pool.getId()));
      }
      return resultList;
   }

   /**
    * Return a list of VMs that belong to a VC that has the
    * same UUID as this VC; if the VC not found, an exception is thrown
    * 
    * @param ctx
    * @param vcId
    * @return
    */
   public List getVMsBySameVC(VDIContext ctx, String vcId) {
      List resultList = new ArrayList();
      VCManager vcMgr = VCManager.getInstance();
      VC vc = vcMgr.getVCById(ctx, vcId);
      if (vc == null) {
         throw new ADAMObjectNotFoundException(VC.class, vcId);
      }

      String vcUuid = vc.getUniqueId();
      List vcList = vcMgr.getVCs(ctx);
      for (Iterator it = vcList.iterator(); it.hasNext();) {
         VC vcRef = (VC) it.next();
         if (Utility.compare(vcRef.getUniqueId(), vcUuid, false) == 0) {
            resultList.addAll(getVMsByVCUnfiltered(ctx, vcRef.getId()));
         }
      }
      return resultList;
   }

   /**
    * Return a list of pools that belong to VC that has the
    * same UUID as the VC specified; if the VC is not found,
    * an exception is thrown.
    * 
    * @param ctx
    * @param vcId
    * @return
    */
   public List getPoolsBySameVC(VDIContext ctx, String vcId) {
      List resultList = new ArrayList();
      VCManager vcMgr = VCManager.getInstance();
      VC vc = vcMgr.getVCById(ctx, vcId);
      if (vc == null) {
         throw new ADAMObjectNotFoundException(VC.class, vcId);
      }

      String vcUuid = vc.getUniqueId();
      List vcList = vcMgr.getVCs(ctx);
      for (Iterator it = vcList.iterator(); it.hasNext();) {
         VC vcRef = (VC) it.next();
         if (Utility.compare(vcRef.getUniqueId(), vcUuid, false) == 0) {
            resultList.addAll(getDesktopPoolsByVC(ctx, vcRef.getId()));
         }
      }

      return resultList;
   }

   /**
    * Get all SecurityPrincipal objects associated with a desktop object.
    *
    * @param ctx: VDIContext object
    * @param desktopId: ID of a desktop object
    *
    * @return : List of SecurityPrincipal objects associated with the desktop object
    *           specified by desktopId
    * @exception : ADAMObjectNotFoundException thrown if no desktop
    *              has the specified desktopId
    */
   public List getPrincipalsByDesktop(VDIContext ctx, String desktopId) {

      Desktop d = getDesktopById(ctx, desktopId);
      if (d == null) {
         throw new ADAMObjectNotFoundException(Desktop.class, desktopId);
      }

      List spList = new ArrayList();
      if (d.getUserSidDNs() == null) {
         return spList;
      }

      for (String userSidDN : (List<String>) d.getUserSidDNs()) {
         spList.add(AdamUserManager.getInstance().getByDN(ctx, userSidDN));
      }

      return spList;
   }

   /**
    * Set desktop entitlement
    *
    * @param ctx: VDIContext object
    * @param desktopId: the ID of the desktop to be modified
    * @param userSids: the user/group SIDs to be entitled
    *
    * @exception ADAMObjectNotFoundException if the desktop cannot be
    *            retrieved by the specified desktopId.
    */
   public void setDesktopEntitlement(VDIContext ctx, String desktopId, List userSids) {

      Utility.validateNotNull(userSids, "userSIDs == null");

      Util.info(logger, ctx, "InfoDesktopEntitlementModifying", desktopId);
      PermissionManager pm = PermissionManager.getInstance();
      try {
         pm.checkForDesktopPrivilege(ctx, desktopId, AdminPrivilege.POOL_ENTITLE);
      } catch (ADAMServerException e) {
         logger.debug("Desktop privileges check failed while setting entitlement on desktop: " + desktopId);

         // Log security related event.
         Event ev = eventLogger.create(EventType.ADMIN_DESKTOP_ENTITLEMENT_FAILED, ctx.getUserContext());
         ev.put(EventAttribute.PROP_DESKTOP_ID, desktopId);
         eventLogger.send(ev);
         throw e;
      }

      List existingPrincipals = getPrincipalsByDesktop(ctx, desktopId);
      Set existingEntitlements = new HashSet();
      for (SecurityPrincipal p : (List<SecurityPrincipal>) existingPrincipals) {
         if (!StringUtils.isEmpty(p.getId())) {
            existingEntitlements.add(p.getId());
         }
      }

      AdamUserManager userMgr = AdamUserManager.getInstance();
      List existingEntitledUsers = userMgr.getPrincipalsByIds(ctx, userSids);
      List userSIDDNList = Util.getPrincipalIds(existingEntitledUsers);
      inventoryManager.updateDesktopEntitlements(ctx, desktopId, Utility.buildMemberAttributes(userSIDDNList));

      Set newEntitlements = new HashSet();
      for (String sid : (List<String>) userSIDDNList) {
         newEntitlements.add(sid);
      }

      userMgr.update(ctx, existingEntitledUsers);
      logger.debug("Desktop entitlement reconfigured: " + desktopId);

      // Log all principals that were added.
      for (SecurityPrincipal p : (List<SecurityPrincipal>) existingEntitledUsers) {
         if (p != null && !existingEntitlements.contains(p.getId())) {

            Event ev = eventLogger.create(EventType.ADMIN_ADD_DESKTOP_ENTITLEMENT, ctx.getUserContext());
            ev.put(EventAttribute.PROP_DESKTOP_ID, desktopId);
            ev.put(EventAttribute.PROP_ENTITLEMENT_SID, p.getId());
            ev.put(EventAttribute.PROP_ENTITLEMENT_DISPLAY, p.getDisplayName());
            eventLogger.send(ev);
         }
      }

      // Log all principals that were removed.
      for (SecurityPrincipal p : (List<SecurityPrincipal>) existingPrincipals) {
         if (p != null && !newEntitlements.contains(p.getId())) {

            Event ev = eventLogger.create(EventType.ADMIN_REMOVE_DESKTOP_ENTITLEMENT, ctx.getUserContext());
            ev.put(EventAttribute.PROP_DESKTOP_ID, desktopId);
            ev.put(EventAttribute.PROP_ENTITLEMENT_SID, p.getId());
            ev.put(EventAttribute.PROP_ENTITLEMENT_DISPLAY, p.getDisplayName());
            eventLogger.send(ev);
         }
      }
   }

   /**
    * Append desktop entitlement
    *
    * @param ctx: VDIContext object
    * @param desktopId: the ID of the desktop to be modified
    * @param userSids: the user/group SIDs to be appended
    *
    * @exception ADAMObjectNotFoundException if the desktop cannot be
    *            retrieved by the specified desktopId.
    */
   public void addDesktopEntitlement(VDIContext ctx, String desktopId, List userSids) {

      Utility.validateNotNull(userSids, "userSIDs == null");

      Util.info(logger, ctx, "InfoDesktopEntitlementCreating", desktopId);
      PermissionManager pm = PermissionManager.getInstance();
      pm.checkForDesktopPrivilege(ctx, desktopId, AdminPrivilege.POOL_ENTITLE);

      List filteredUserSids = new ArrayList();
      filteredUserSids.addAll(userSids);
      List currentPrincipalSids = getPrincipalSidsByDesktop(ctx, desktopId);
      filteredUserSids.removeAll(currentPrincipalSids);

      AdamUserManager userMgr = AdamUserManager.getInstance();
      List appendedUsers = userMgr.getPrincipalsByIds(ctx, filteredUserSids);

      List userSIDDNList = Util.getPrincipalIds(appendedUsers);
      inventoryManager.appendDesktopEntitlements(ctx, desktopId, Utility.buildMemberAttributes(userSIDDNList));

      userMgr.update(ctx, appendedUsers);
      logger.debug("Desktop entitlement added: " + desktopId);

      for (SecurityPrincipal p : (List<SecurityPrincipal>) appendedUsers) {
         if (p != null) {
            // Log appended principals.
            Event ev = eventLogger.create(EventType.ADMIN_ADD_DESKTOP_ENTITLEMENT, ctx.getUserContext());
            ev.put(EventAttribute.PROP_DESKTOP_ID, desktopId);
            ev.put(EventAttribute.PROP_ENTITLEMENT_SID, p.getId());
            ev.put(EventAttribute.PROP_ENTITLEMENT_DISPLAY, p.getDisplayName());
            eventLogger.send(ev);
         }
      }
   }

   /**
    * Remove desktop entitlement
    *
    * @param ctx: VDIContext object
    * @param desktopId: the ID of the desktop to be modified
    * @param userSids: the user/group SIDs to be removed
    *
    * @exception ADAMObjectNotFoundException if the desktop cannot be
    *            retrieved by the specified desktopId.
    */
   public void removedDesktopEntitlement(VDIContext ctx, String desktopId, List userSids) {

      Utility.validateNotNull(userSids, "userSIDs == null");

      // get the list of principals
      List principalList = getPrincipalsByDesktop(ctx, desktopId);
      List sidList = new ArrayList();
      HashMap<String, SecurityPrincipal> principalMap = new HashMap();
      for (SecurityPrincipal p : (List<SecurityPrincipal>) principalList) {
         principalMap.put(p.getObjectSid(), p);
      }

      for (String sid : (List<String>) userSids) {
         if (principalMap.containsKey(sid)) {
            sidList.add(principalMap.get(sid).getCn());
         }
      }

      Util.info(logger, ctx, "InfoDesktopEntitlementDeleting", sidList, desktopId);
      PermissionManager pm = PermissionManager.getInstance();
      pm.checkForDesktopPrivilege(ctx, desktopId, AdminPrivilege.POOL_ENTITLE);

      List deletedUsers = getPrincipalSidsByDesktop(ctx, desktopId);
      deletedUsers.retainAll(userSids);
      inventoryManager.removeDesktopEntitlements(ctx, desktopId, Utility.buildMemberAttributes(deletedUsers));
      logger.debug("Desktop entitlement deleted: " + desktopId);

      // Log removed principals about desktop entitlements.
      DirectoryQueryManager dqm = DirectoryQueryManager.Factory.getInstance();
      for (String sid : (List<String>) deletedUsers) {
         Event ev = eventLogger.create(EventType.ADMIN_REMOVE_DESKTOP_ENTITLEMENT, ctx.getUserContext());
         ev.put(EventAttribute.PROP_DESKTOP_ID, desktopId);
         ev.put(EventAttribute.PROP_ENTITLEMENT_SID, sid);

         // Try to get the domain user name representation of the removed principal.
         try {
            SecurityPrincipal p = dqm.getPrincipalById(sid, ctx);
            String displayName = p.getDisplayName();
            if (displayName != null) {
               ev.put(EventAttribute.PROP_ENTITLEMENT_DISPLAY, displayName);
            }
         } catch (Exception ex) {
            // Anything thrown from getPrincipalById method should not
            // prevent the event from being logged.
         }

         eventLogger.send(ev);
      }
   }

   private List getPrincipalSidsByDesktop(VDIContext ctx, String desktopId) {
      List principalList = getPrincipalsByDesktop(ctx, desktopId);
      List sidList = new ArrayList();

      for (SecurityPrincipal p : (List<SecurityPrincipal>) principalList) {
         sidList.add(p.getObjectSid());
      }

      return sidList;
   }

   /**
    * Gets a list of all security principal objects that is entitled to one or
    * more desktop entities.
    *
    * @param ctx
    *            : VDI context
    *
    * @return : List of SecurityPrincipal objects
    */
   public List getAllEntitledPrincipals(VDIContext ctx) {
      List result = new ArrayList();
      // Use a set so that a principal entitled to several desktops is listed once.
      Set identitySet = new HashSet();

      List desktopList = getDesktops(ctx);
      if (desktopList == null || desktopList.size() == 0) {
         return result;
      }

      for (Desktop d : (List<Desktop>) desktopList) {
         List identities = getPrincipalsByDesktop(ctx, d.getId());
         if (identities != null) {
            identitySet.addAll(identities);
         }
      }

      result.addAll(identitySet);
      Collections.sort(result, SecurityPrincipal.NAME_COMPARATOR);
      return result;
   }

   /**
    * Gets all principals entitled to desktops.
    *
    * @param ctx - VDIContext object.
    *
    * @return List of SecurityPrincipal objects.
    */
   public List getSecurityPrincipalList(VDIContext ctx) {
      // Collect the DNs of the users entitled to desktops.
      List filterFields = new ArrayList();
      filterFields.add(DesktopCursorResultFilter.SearchField.name);
      filterFields.add(DesktopCursorResultFilter.SearchField.user);
      DesktopFilter filter = new DesktopFilter(filterFields, null);
      Set desktopUserDNSet = new HashSet();
      List desktops = inventoryManager.getDesktopsForFilter(ctx, filter);
      for (Desktop d : (List<Desktop>) desktops) {
         List diffDesktopUserDNList = d.getUserSidDNs();
         for (String diffDesktopUserDN : (List<String>) diffDesktopUserDNList) {
            desktopUserDNSet.add(diffDesktopUserDN.toLowerCase());
         }
      }

      // Get all principals stored in AdamUser subtree.
      AdamUserManager aum = AdamUserManager.getInstance();
      List allPrincipals = aum.getAll(ctx);
      List securityPrincipalList = new ArrayList();

      for (SecurityPrincipal principal : (List<SecurityPrincipal>) allPrincipals) {
         if (desktopUserDNSet.contains(aum.getDN(ctx, principal.getObjectSid()).toLowerCase())) {
            securityPrincipalList.add(principal);
         }
      }

      return securityPrincipalList;
   }

   /**
    * Obtains a cursor page of security principals for entitlement results.
    *
    * @param ctx - VDI context
    * @param offset : offset of the first item in the result set.
    * @param userPageSize : page size of the cursor request.
    * @param filter - SecurityPrincipalCursorResultFilter object.
    *
    * @return A SecurityPrincipalCursorResultSet instance.
    */
   public SecurityPrincipalCursorResultSet getSecurityPrincipalPage(VDIContext ctx, int offset, int userPageSize,
                                                                    SecurityPrincipalCursorResultFilter filter) {
      List securityPrincipalList = getSecurityPrincipalList(ctx);

      if (filter == null) {
         filter = new SecurityPrincipalCursorResultFilter(null, null);
      }
      List resultSet = filter.doFilter(securityPrincipalList);
      Collections.sort(resultSet, SecurityPrincipal.NAME_COMPARATOR);
      SecurityPrincipalCursorResultSet result = new SecurityPrincipalCursorResultSet();
      result.setTotalCount(resultSet.size());

      int counter = offset;
      int pageCounter = userPageSize;
      while (counter < resultSet.size() && pageCounter > 0) {
         result.addItem((SecurityPrincipal) resultSet.get(counter));
         counter++;
         pageCounter--;
      }

      return result;
   }

   /**
    * Enable/disable the desktop provision in the pool level.
    *
    * @param ctx
    *            : asserts that ctx != null
    * @param poolId
    *            : asserts that poolId != null.
    * @param enable
    *           : whether to enable the desktop provision or not
    */
   public void enableProvision(VDIContext ctx, String poolId, boolean enable) {

      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(poolId, "poolId == null");

      boolean updated = false;
      String desktopId = null;
      try {
         Desktop desktop = getDesktopByPool(ctx, poolId);
         if (desktop == null) {
            return;
         }

         desktopId = desktop.getId();
         PermissionManager pm = PermissionManager.getInstance();
         pm.checkForDesktopPrivilege(ctx, desktopId, AdminPrivilege.POOL_MANAGEMENT);
         if (enable) {
            Util.info(logger, ctx, "InfoDesktopProvisionEnabling", desktopId);
         } else {
            Util.info(logger, ctx, "InfoDesktopProvisionDisabling", desktopId);
         }

         inventoryManager.updatePoolProvisionFlag(ctx, poolId, enable);
         updated = true;
         if (enable) {
            logger.debug("Desktop provisioning enabled: " + desktopId);
         } else {
            logger.debug("Desktop provisioning disabled: " + desktopId);
         }
      } finally {

         // Log the operation of enabling/disabling desktop provisioning.
         Event ev = null;
         if (updated) {
            ev = eventLogger.create(EventType.ADMIN_ENABLED_DESKTOP_PROVISION_SUCCEEDED, ctx.getUserContext());
         } else {
            ev = eventLogger.create(EventType.ADMIN_ENABLED_DESKTOP_PROVISION_FAILED, ctx.getUserContext());
         }

         ev.put(EventAttribute.PROP_POOL_ID, poolId);
         if (desktopId != null) {
            ev.put(EventAttribute.PROP_DESKTOP_ID, desktopId);
         }

         ev.put(EventAttribute.PROP_ENABLE_STATUS, enable ? "enabled" : "disabled");
         eventLogger.send(ev);
      }
   }

   /**
    * Enable/disable the desktop provision at pool level for each pool in the list.
    *
    * @param ctx
    *           : VDIContext object
    * @param poolIdList
    *           : list of the ID of desktop pool entities.
    * @param enable
    *           : whether to enable the desktop provision or not
    *
    * @return map of poolId to Exception.
    *
    * @exception ADAMServerException if the pools cannot be found by the
    *            specified poolIdList.
    */
   public Map enableProvision(VDIContext ctx, List poolIdList, boolean enable) {

      Utility.validateNotNull(ctx, "ctx == null");

      Utility.validateNotNull(poolIdList, "poolIdList == null");

      Map poolMap = AdamPoolManager.getInstance().getMapByIdList(ctx, poolIdList);
      if (poolMap == null) {
         throw new ADAMServerException(2101, "Cannot find pools by Id list.");
      }

      Map<String, Exception> poolExceptionMap = new HashMap<String, Exception>();
      for (Object poolIdObj : poolIdList) {
         try {
            String poolId = (String) poolIdObj;
            DesktopPool pool = (DesktopPool) poolMap.get(poolId);
            if (pool == null) {
               throw new ADAMServerException(2101, "Cannot find pool by Id.");
            }

            if (pool.isProvisionEnabled() != enable) {
               enableProvision(ctx, poolId, enable);
            }
         } catch (ADAMServerException e) {
            poolExceptionMap.put((String) poolIdObj, e);
         }
      }
      return poolExceptionMap;
   }

   /**
    * Enable/disable the suspend on provision error in the pool level.
    * 
    * @param ctx
    *            : asserts that ctx != null
    * @param poolId
    *            : asserts that poolId != null.
    * @param suspend
    *           : whether to suspend provision on error or not
    */

   public void enabledSuspendProvisionOnError(VDIContext ctx, String poolId, boolean suspend) {

      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(poolId, "poolId == null");

      inventoryManager.updatePoolSuspendProvisionOnError(ctx, poolId, suspend);
   }

   /**
    * Get a list of datastore nodes given the vc id and desktop id.
    *
    * @param ctx
    * @param vcId
    * @param desktopId
    *
    * @return the list of datastore nodes
    *
    * @exception ADAMObjectNotFoundException if the desktop pool cannot be
    *            found by the specified desktopId.
    */
   public List getDatastoreNodes(VDIContext ctx, String vcId, String desktopId) {

      Utility.validateNotNull(ctx, "ctx == null");

      Utility.validateNotNull(vcId, "vcId == null");

      Utility.validateNotNull(desktopId, "desktopId == null");

      DesktopPool pool = getDesktopPoolByDesktop(ctx, desktopId);
      if (pool == null) {
         throw new ADAMObjectNotFoundException(Desktop.class, desktopId);
      }

      List datastoreNodes = VCManager.getInstance().getDatastoreNodes(ctx, vcId, pool.getDatastorePaths(), pool.getType(),
                                                                      false, false);
      return datastoreNodes;
   }
}
