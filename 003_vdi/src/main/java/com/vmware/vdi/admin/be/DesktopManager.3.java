package com.vmware.vdi.admin.be;
import com.vmware.vdi.adamwrapper.adam.AdamVCManager;
import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectAlreadyExistsException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectNotFoundException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.EntitlementSession;
import com.vmware.vdi.adamwrapper.objects.PM;
import com.vmware.vdi.adamwrapper.objects.PMSession;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.adamwrapper.objects.Session;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.adamwrapper.objects.VMwithSessionInfo;
import com.vmware.vdi.adamwrapper.objects.WTSSession;
import com.vmware.vdi.adamwrapper.paging.EntitlementSessionCursorResultFilter;
import com.vmware.vdi.adamwrapper.paging.EntitlementSessionCursorResultSet;
import com.vmware.vdi.adamwrapper.paging.PMSessionCursorResultFilter;
import com.vmware.vdi.adamwrapper.paging.PMSessionCursorResultSet;
import com.vmware.vdi.adamwrapper.paging.WTSSessionCursorResultFilter;
import com.vmware.vdi.adamwrapper.paging.WTSSessionCursorResultSet;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.common.Util;
import com.vmware.vdi.admin.be.inventory.AdminFolder;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager_internal;
import com.vmware.vdi.admin.be.roles.AdminPrivilege;
import com.vmware.vdi.admin.be.roles.PermissionManager;
import com.vmware.vdi.commonutils.ProfilingLog;
import com.vmware.vdi.commonutils.TimeUtil;
import com.vmware.vdi.desktoptracker.VmInformation;
import com.vmware.vdi.events.enums.EventType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.log4j.Logger;

/**
 * This class represents the desktop and contains the business logic to be
 * executed on a desktop object
 */

public class DesktopManager {
   private static Logger logger = Logger.getLogger(DesktopManager.class);

   private static final Logger profilingLogger = ProfilingLog.getLogger(DesktopManager.class);
   private static final String className = DesktopManager.class.getSimpleName();

   /**
    * The single instance is created when the class is initialized.
    */
   private static DesktopManager instance = new DesktopManager();

   /**
    * The inventory manager is captured once at construction, so its getInstance must already work
    * at that point.
    */
   private final AdminInventoryManager inventoryManager = AdminInventoryManager.getInstance();

   // ////////////////////////////////////////////
   //
   // PM's
   //
   // ////////////////////////////////////////////
   // Add PM
   // VALIDATION:
   // - new PM's must be in unassigned state
   /**
    * Add PM's to earlier created Desktop pool
    *
    * @param ctx  VDIcontext
    * @param desktopId Desktop id to which pm is added
    * @param machineIds  List of MachineIds
    */	
   public void appendUnmanagedMachines(VDIContext ctx, String desktopId, List machineIds) {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(desktopId, "desktopId == null");
      Utility.validateNotNull(machineIds, "machineIds == null");
      // An empty list returns before the permission check, so no privilege is needed and no event
      // is logged.
      if (machineIds.size() == 0) {
         return;
      }
      // The event type stays at the failure value until the append and the folder refresh have
      // both succeeded. The catch block logs one event per machine with whatever value it holds
      // when the exception arrives.
      EventType eventType = EventType.ADMIN_ADD_PM_FAILED;
      List pms = null;
      String poolId = null;
      try {
         // validate if user has permission to operate on this desktop pool.
         PermissionManager pm = PermissionManager.getInstance();
         pm.checkForDesktopPrivilege(ctx, desktopId, AdminPrivilege.POOL_MANAGEMENT);
		 
         Desktop desktop = getDesktopById(ctx, desktopId);
         if (desktop == null) {
            throw new ADAMObjectNotFoundException(Desktop.class, desktopId);
         }
         DesktopPool desktopPool = getDesktopPoolByDesktop(ctx, desktopId);
         if (desktopPool == null) {
            throw new ADAMObjectNotFoundException(DesktopPool.class, desktopId);
         }
         poolId = desktopPool.getId();
         DesktopPool.DesktopSource source = desktopPool.getDesktopSource();
         boolean isUnmanagedPool = (source == DesktopPool.DesktopSource.Unmanaged);
         boolean isTSsource = (source == DesktopPool.DesktopSource.TerminalService);
         // Only unmanaged and terminal-service pools accept appended machines. The error text
         // reports the pool type, not its source.
         Utility.validateArgument((isUnmanagedPool || isTSsource),
            "Invalid desktop pool type: " + desktopPool.getType());

         // validate PMS
         pms = inventoryManager.getPmsForIds(ctx, machineIds);
         // A size mismatch means at least one ID did not resolve to a machine. No single ID is
         // known, so the exception carries null.
         if (pms.size() != machineIds.size()) {
            throw new ADAMObjectNotFoundException(PM.class, null);
         }
         // Every machine must still be unassigned before any is appended. A single machine already
         // in a pool rejects the whole batch, and nothing is written.
         for (Iterator iter = pms.iterator(); iter.hasNext();) {
            PM poolMember = (PM)iter.next();
            if (!poolMember.isNotAssignedToPool()) {
               throw new ADAMObjectAlreadyExistsException(PM.class, poolMember.getId());
            }
         }
         inventoryManager.appendPoolMembers(ctx, desktopPool.getId(), machineIds);
         refreshFolderForDesktop(ctx, desktopId);
         eventType = EventType.ADMIN_ADD_PM;
         // Given the check above, any source other than unmanaged here is terminal service.
         String messageId = (isUnmanagedPool) ? "InfoPMSourceAppended" : "InfoWTSSourceAppended";
         Util.info(logger, ctx, messageId, pms.size(), desktopPool.getId());
      } catch (Throwable t) {
         // If the failure came before the machines were loaded, each raw ID is logged as both the
         // ID and the host number. In that case poolId may still be null.
         if (pms != null) {
            for (Iterator iter = pms.iterator(); iter.hasNext();) {
               PM pm = (PM) iter.next();
               logPMEvent(ctx, eventType, pm.getId(), pm.getIpHostNumber(), poolId, desktopId);
            }
         } else {
            for (Iterator iter = machineIds.iterator(); iter.hasNext();) {
               String machineId = (String) iter.next();
               logPMEvent(ctx, eventType, machineId, machineId, poolId, desktopId);
            }
         }
         // The original Throwable is rethrown unchanged, after the per-machine events have been
         // logged.
         throw t;
      }
      if (pms != null) {
         for (Iterator iter = pms.iterator(); iter.hasNext();) {
            PM pm = (PM) iter.next();
            logPMEvent(ctx, eventType, pm.getId(), pm.getIpHostNumber(), poolId, desktopId);
         }
         return;
      }
      for (Iterator iter = machineIds.iterator(); iter.hasNext();) {
         String machineId = (String) iter.next();
         logPMEvent(ctx, eventType, machineId, machineId, poolId, desktopId);
      }
   }

   /**
    * killSession for a Guest Session
    *
    * @param ctx  VDIcontext
    * @param desktop Desktop 
    * @param machineId  PMs Id
    */	
   private void killSessionsForMachine(VDIContext ctx, Desktop desktop, String machineId) {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(desktop, "desktop == null");
      Utility.validateNotNull(machineId, "machineId == null");
      List sessions = SessionManager.getInstance().getActiveSessionsForDesktop(desktop.getId(), ctx);
      // A null session list means there is nothing to kill.
      if (sessions == null) {
         return;
      }
      for (Iterator it = sessions.iterator(); it.hasNext();) {
         Session session = (Session) it.next();
         String sessionId = session.getGuestCN();
         // Only sessions whose guest CN matches the machine ID are killed. Other sessions on the
         // desktop are left alone.
         if (Utility.compare(sessionId, machineId, true) == 0) {
            killSession2(ctx, session);
         }
      }
   }

   /**
    * Helper function for killSession.
    */
   private static void killSession2(VDIContext ctx, Session session) {
      try {
         if (session != null) {
            SessionManager.getInstance().killSession(ctx, session.getId());
         }
      } catch (Exception e) {
         logger.debug("Failed to kill session: " + session.getId());
      }
   }

   // VC
   /**
    * Gets the VC corresponding to a pool
    *
    * @param ctx VDIcontext
    * @param poolId Pool ID
    * @return VC for the Pool
    */
   public VC getVCByPool(VDIContext ctx, String poolId) {
      final long profilerStartTime = TimeUtil.getElapsedTimeMillis();
      final DesktopPool pool = getDesktopPoolById(ctx, poolId);
      if (pool == null) {
         throw new ADAMObjectNotFoundException(DesktopPool.class, poolId);
      } else if (pool.getVcDN() == null) {
         throw new ADAMObjectNotFoundException(VC.class, "");
      }
      final VC vc = (VC)(AdamVCManager.getInstance().getByDN(ctx, pool.getVcDN()));
      // The profiling message is built only when debug is enabled. The elapsed time covers the
      // pool lookup as well as the VC lookup.
      if (profilingLogger.isDebugEnabled()) {
         profilingLogger.debug(
                  ProfilingLog.message(
                           ProfilingLog.operationName(className, "getVCByPool"),
                           "PoolId",
                           poolId,
                           TimeUtil.getElapsedTimeMillis() - profilerStartTime
                           ));
      }
      return vc;
   }

   /**
    * Gets all the VMs for a pool
    *
    * @param ctx VDIcontext
    * @param poolId Pool ID
    * @return List of VM in the pool
    */
   public List getVMsByPool(VDIContext ctx, String poolId) {
      final long profilerStartTime = TimeUtil.getElapsedTimeMillis();
      final List vms = inventoryManager.getVmsForPool(ctx, poolId);
      if (profilingLogger.isDebugEnabled()) {
         profilingLogger.debug(
                  ProfilingLog.message(
                           ProfilingLog.operationName(className, "getVMsByPool"),
                           "PoolId",
                           poolId,
                           TimeUtil.getElapsedTimeMillis() - profilerStartTime
                           ));
      }
      return vms;
   }

   /**
    * Gets all the VMs for a pool
    *
    * @param ctx VDIcontext
    * @param poolId Pool ID
    * @param folder Admin folder
    * @return List of VM in the pool
    */
   public List getVMsByPool(VDIContext ctx, String poolId, AdminFolder folder) {
      final long profilerStartTime = TimeUtil.getElapsedTimeMillis();
      final List vms = inventoryManager.getVmsForPool(ctx, poolId, folder);
      if (profilingLogger.isDebugEnabled()) {
         profilingLogger.debug(
                  ProfilingLog.message(
                           ProfilingLog.operationName(className, "getVMsByPool+Folder"),
                           "PoolId",
                           poolId,
                           TimeUtil.getElapsedTimeMillis() - profilerStartTime
                           ));
      }
      return vms;
   }

   /**
    * Gets all the VMs for a pool, unfiltered
    *
    * @param ctx VDIcontext
    * @param poolId Pool ID
    * @return List of VM in the pool
    */
   public List getVMsByPoolUnfiltered(VDIContext ctx, String poolId) {
      return inventoryManager.getVmsForPoolUnfiltered(ctx, poolId);
   }

   public WTSSessionCursorResultSet getWTSSessionPage(VDIContext ctx, String desktopId, int offset, int count, WTSSessionCursorResultFilter filter, WTSSessionCursorResultFilter.Assignment assignment)
   {

      List records = getWTSSessions(ctx, desktopId, assignment);
      if (filter != null) {
         records = filter.doFilter(records);
      }
      WTSSessionCursorResultSet rightPage = new WTSSessionCursorResultSet();
      // The total is counted after filtering and before paging. For example, 25 records with
      // offset 20 and count 10 give items 20 to 24 and a total of 25. An offset past the end, or a
      // count of zero or less, gives an empty page. A negative offset throws from get.
      rightPage.setTotalCount(records.size());
      for (int i = offset; i < records.size(); i++) {
         if (count-- <= 0) {
            break;
         }
         rightPage.addItem((WTSSession)records.get(i));
      }
      return rightPage;
   }

   public List getWTSSessions(VDIContext ctx, String desktopId, WTSSessionCursorResultFilter.Assignment assignment)
   {
      List poolMembers = new ArrayList();
      List sessions = null;
      if (desktopId == null) {
         // The assignment must not be null, because a switch on a null enum throws
         // NullPointerException. With no desktop, Assigned keeps only machines already in some
         // pool, and the default takes every server-usage machine.
         switch (assignment) {
         case NotAssigned:
            poolMembers.addAll(inventoryManager.getPmsForServerUsage(ctx, true));
            break;
         case Assigned:
            for (Iterator it = inventoryManager.getPmsForServerUsage(ctx, false).iterator(); it.hasNext();) {
               PM pm = (PM) it.next();
               if (!pm.isNotAssignedToPool()) {
                  poolMembers.add(pm);
               }
            }
            break;
         default:
            poolMembers.addAll(inventoryManager.getPmsForServerUsage(ctx, false));
            break;
         }

         sessions = SessionManager.getInstance().getAllSessions(ctx);
      } else {
         // Get PMS per desktop
         DesktopPool pool = inventoryManager.getPool(ctx, desktopId);
         if (pool == null) {
            throw new ADAMObjectNotFoundException(DesktopPool.class, desktopId);
         }
         // With a desktop, Assigned means members of this pool. The default adds the unassigned
         // machines to those members.
         switch (assignment) {
         case NotAssigned:
            poolMembers.addAll(inventoryManager.getPmsForServerUsage(ctx, true));
            break;
         case Assigned:
            poolMembers.addAll(inventoryManager.getPmsForPool(ctx, pool.getId()));
            break;
         default:
            poolMembers.addAll(inventoryManager.getPmsForPool(ctx, pool.getId()));
            poolMembers.addAll(inventoryManager.getPmsForServerUsage(ctx, true));
            break;
         }

         Desktop desktop = inventoryManager.getDesktopForPool(ctx, desktopId);
         if (desktop == null) {
            throw new ADAMObjectNotFoundException(Desktop.class, desktopId);
         }
         sessions = SessionManager.getInstance().getActiveSessionsForDesktop(desktop.getId(), ctx);
      }
      Map m = new HashMap();
      for (Iterator iter = sessions.iterator(); iter.hasNext();) {
         Session s = (Session) iter.next();
         // Sessions are grouped into a list per guest CN, because one server can carry several
         // sessions. A machine with no sessions gets a null list, not an empty one.
         if (!m.containsKey(s.getGuestCN())) {
            m.put(s.getGuestCN(), new ArrayList());
         }
         ((List) m.get(s.getGuestCN())).add(s);
      }
      Map desktopMap = new HashMap(); // caching for speed up
      for (Iterator iterator = poolMembers.iterator(); iterator.hasNext();) {
         PM pm = (PM) iterator.next();
         DesktopPool pool = null;
         // containsKey is used instead of a null test, so machines with no pool are cached too and
         // looked up only once.
         if (!desktopMap.containsKey(pm.getId())) {
            pool = getDesktopPoolByPM(ctx, pm.getId());
            desktopMap.put(pm.getId(), pool);
         } else {
            pool = (DesktopPool) desktopMap.get(pm.getId());
         }

         // The permanent user is looked up only for persistent pools, and only when the machine
         // has a SID.
         if (pool != null && pool.isPersistentPool() && pm.getSid() != null) {
            String permanentUsername = getPermanentUser(pm.getSid(), ctx);
            pm.setPermanentUser(permanentUsername);
         }
      }
      List records = new ArrayList();
      for (int i = 0; i < poolMembers.size(); i++) {
         PM pm = (PM) poolMembers.get(i);
         // Sessions are matched to a machine only when a session's guest CN equals the machine ID.
         List sessionList = (List) m.get(pm.getId());

         DesktopPool pool = (DesktopPool) desktopMap.get(pm.getId());
         WTSSession wtsSession = new WTSSession(pm, sessionList, pool);
         records.add(wtsSession);
      }
      Collections.sort(records, WTSSession.NAME_COMPARATOR);
      return records;
   }

   public PMSessionCursorResultSet getPMSessionPage(VDIContext ctx, String desktopId, int offset, int count, PMSessionCursorResultFilter filter, PMSessionCursorResultFilter.Assignment assignment)
   {

      List records = getPMSessions(ctx, desktopId, assignment);
      if (filter != null) {
         records = filter.doFilter(records);
      }

      PMSessionCursorResultSet rightPage = new PMSessionCursorResultSet();
      // Paging works as in getWTSSessionPage: the total is the filtered size, and offset and count
      // select the slice.
      rightPage.setTotalCount(records.size());
      for (int i = offset; i < records.size(); i++) {
         if (count-- <= 0) {
            break;
         }
         rightPage.addItem((PMSession)records.get(i));
      }
      return rightPage;
   }

   public List getPMSessions(VDIContext ctx, String desktopId, PMSessionCursorResultFilter.Assignment assignment)
   {
      if (desktopId == null) {
         // Guest sessions along with PMs for all the desktops in inventory
         final List poolMembers = new ArrayList();
         switch (assignment) {
         case NotAssigned:
            poolMembers.addAll(inventoryManager.getPmsForDesktopUsage(ctx, true));
            break;
         case Assigned:
            for (Iterator it = inventoryManager.getPmsForDesktopUsage(ctx, false).iterator(); it.hasNext();) {
               PM pm = (PM) it.next();
               if (!pm.isNotAssignedToPool()) {
                  poolMembers.add(pm);
               }
            }
            break;
         default:
            poolMembers.addAll(inventoryManager.getPmsForDesktopUsage(ctx, false));
            break;
         }

         final List<Session> sessions = SessionManager.getInstance().getAllSessions(ctx);
         final Map<String,Session> guestCNToSessionMap = new HashMap<String,Session>();
         // Unlike the WTS view, only one session is kept per guest CN. If several share a CN, the
         // last one in the list wins.
         for (Session s : sessions) {
            guestCNToSessionMap.put(s.getGuestCN(), s);
         }

         final Map<String,DesktopPool> pmIdToPoolMap = buildPoolIdToPoolMap(ctx); // a map to speed up the loop below
         final Map<String,String> vmDNToPoolIdMap = buildVmDNToPoolIdMap(pmIdToPoolMap); // a map to speed up the loop below
         final List<PMSession> records = new ArrayList<PMSession>();
         final AdamVMManager vmManager = AdamVMManager.getInstance();
         for (PM pm : (List<PM>) poolMembers) {
            // The pool is found by DN membership, so the machine DN must equal a string in some
            // pool's VM DN list. Machines in no pool get a null pool.
            final String pmdn = vmManager.getDN(ctx, pm.getId());
            final String poolId = vmDNToPoolIdMap.get(pmdn);
            final DesktopPool pool = (poolId != null) ? pmIdToPoolMap.get(poolId) : null;

            if (pool != null && pool.isPersistentPool() && pm.getSid() != null) {
               final String permanentUsername = getPermanentUser(pm.getSid(), ctx);
               pm.setPermanentUser(permanentUsername);
            }
            final Session s = guestCNToSessionMap.get(pm.getId());
            final PMSession pmSession = new PMSession(pm, s, pool);
            records.add(pmSession);
         }

         Collections.sort(records, PMSession.NAME_COMPARATOR);
         return records;
      }
      List poolMembers = new ArrayList();
      // Get PMS per desktop
      DesktopPool pool = inventoryManager.getPool(ctx, desktopId);
      if (pool == null) {
         throw new ADAMObjectNotFoundException(DesktopPool.class, desktopId);
      }
      switch (assignment) {
      case NotAssigned:
         poolMembers.addAll(inventoryManager.getPmsForDesktopUsage(ctx, true));
         break;
      case Assigned:
         poolMembers.addAll(inventoryManager.getPmsForPool(ctx, pool.getId()));
         break;
      default:
         poolMembers.addAll(inventoryManager.getPmsForPool(ctx, pool.getId()));
         poolMembers.addAll(inventoryManager.getPmsForDesktopUsage(ctx, true));
         break;
      }

      Desktop desktop = inventoryManager.getDesktopForPool(ctx, desktopId);
      if (desktop == null) {
         throw new ADAMObjectNotFoundException(Desktop.class, desktopId);
      }
      List sessions = SessionManager.getInstance().getActiveSessionsForDesktop(desktop.getId(), ctx);
      Map m = new HashMap();
      for (Iterator iter = sessions.iterator(); iter.hasNext();) {
         Session s = (Session) iter.next();
         // The last session per guest CN wins here as well.
         m.put(s.getGuestCN(), s);
      }
      List records = new ArrayList();
      for (int i = 0; i < poolMembers.size(); i++) {
         PM pm = (PM) poolMembers.get(i);

         // Every record carries this pool, so the persistent-pool check uses it for each machine.
         if (pool.isPersistentPool() && pm.getSid() != null) {
            String permanentUsername = getPermanentUser(pm.getSid(), ctx);
            pm.setPermanentUser(permanentUsername);
         }
         Session s = (Session) m.get(pm.getId());
         PMSession pmSession = new PMSession(pm, s, pool);
         records.add(pmSession);
      }
      Collections.sort(records, PMSession.NAME_COMPARATOR);
      return records;
   }
   
   public Map buildPoolIdToPoolMap(VDIContext ctx)
   {
      final List pools = inventoryManager.getAllPools(ctx);
      final Map<String,DesktopPool> desktopMap = new HashMap<String,DesktopPool>();
      for (Iterator poolIterator = pools.iterator(); poolIterator.hasNext();) {
         final DesktopPool pool = (DesktopPool)poolIterator.next();

         final String adminFolderDN = pool.getAdminFolderDN();
         final AdminFolder adminFolder = 
                  AdminInventoryManager_internal.getInstance().getFolderByDN(ctx, adminFolderDN);
         // Each pool's admin folder goes through the view-privilege check before the pool enters
         // the map, so the map depends on the caller in ctx.
         inventoryManager.validateFolderViewPrivilege(ctx, adminFolder);

         desktopMap.put(pool.getId(), pool);
      }

      return desktopMap;
   }
   
   /**
    * If a DN appears in more than one pool, the pool iterated last wins, and HashMap iteration
    * order is unspecified.
    */
   private static Map buildVmDNToPoolIdMap(Map<String,DesktopPool> poolMap)
   {
      final Map<String,String> vmDNToPoolIdMap = new HashMap<String,String>();
      for (String poolId : poolMap.keySet()) { // key is pool ID
         final DesktopPool pool = poolMap.get(poolId);
         for (String vmDN : (List<String>) pool.getVmDNs()) { // vmDN's for the pool VMs
            vmDNToPoolIdMap.put(vmDN, poolId);
         }
      }
      return vmDNToPoolIdMap;
   }
   
   public EntitlementSessionCursorResultSet getEntitlementSessionPage(VDIContext ctx, String desktopId, int offset, int count, EntitlementSessionCursorResultFilter filter) {

      List principles = getPrincipalsByDesktop(ctx, desktopId);

      List records = new ArrayList();
      for (Iterator it = principles.iterator(); it.hasNext();) {
         SecurityPrincipal sp = (SecurityPrincipal) it.next();

         // One session query is made per principal, so the cost grows with the number of
         // entitlements.
         List sessions = SessionManager.getInstance().getActiveSessionsForSID(sp.getObjectSid(), ctx);

         EntitlementSession session = new EntitlementSession(sp, sessions);

         records.add(session);
      }
      // Entitlement records are sorted before filtering, so the filtered list keeps name order.
      Collections.sort(records, EntitlementSession.NAME_COMPARATOR);
      if (filter != null) {
         records = filter.doFilter(records);
      }

      EntitlementSessionCursorResultSet rightPage = new EntitlementSessionCursorResultSet();
      // The total is the filtered size, and offset and count select the slice as in the other page
      // methods.
      rightPage.setTotalCount(records.size());
      for (int i = offset; i < records.size(); i++) {
         if (count-- <= 0) {
            break;
         }
         rightPage.addItem((EntitlementSession) records.get(i));
      }

      return rightPage;
   }

   /**
    * Get Machines for a pool
    * @param ctx      VDIcontext
    * @param poolId   Pool ID
    */
   public List getPMsByPool(VDIContext ctx, String poolId) {
      return inventoryManager.getPmsForPool(ctx, poolId);
   }

   public List getPMsByPool(VDIContext ctx, String poolId, AdminFolder folder) {
      return inventoryManager.getPmsForPool(ctx, poolId, folder);
   }

   /** Returns the list of VMs for a given pool, along with session info
    *  @param ctx               VDIcontext
    *  @param desktopId          - Desktop ID
    *  @return                   - List of VMs
    */
   public List getVMsWithSessionInfoByPool(VDIContext ctx, String desktopId) {
      final long profilerStartTime = TimeUtil.getElapsedTimeMillis();
      if(desktopId == null){
         // A null ID is rejected with error code 2101 before any lookup.
         throw new ADAMServerException(2101,
                                       "Input:null. No such pool");
      }

      DesktopPool pool = getDesktopPoolById(ctx, desktopId);
      if (pool == null) {
         throw new ADAMObjectNotFoundException(DesktopPool.class, desktopId);
      }

      // desktopId serves as the pool ID for both the VM query and the session query.
      List vms = getVMsByPool(ctx, desktopId);
      List sessions = SessionManager.getInstance().getActiveSessionsForDesktop(desktopId, ctx);
      Map m = new HashMap();
      for (Iterator iter = sessions.iterator(); iter.hasNext();) {
         Session s = (Session) iter.next();
         m.put(s.getGuestCN(), s);
         logger.trace("Guest CN is:" + s.getGuestCN() + "for desktop" + desktopId);
      }
      String permanentUsername;
      List records = new ArrayList();
      for (int i=0; i < vms.size(); i++) {
         boolean beingMaintained = false;
         boolean isDeleting = false;
         final VM vm = (VM)vms.get(i);
         final String sid = vm.getSid();
         // Tracker information is looked up by the lower-cased DN.
         final String vmDn = inventoryManager.getVmDN(ctx, vm.getId()).toLowerCase();
         final VmInformation vmInfo = getVMInfo(ctx, vmDn);
         // Without tracker information, the VM's missing flag is left as loaded, and both
         // maintenance and deletion are reported as false.
         if( vmInfo != null)
         {
            vm.setMissing(vmInfo.isMissing());
            beingMaintained = vmInfo.isBeingMaintained();
            isDeleting = vmInfo.isDeleting();
         }

         if (pool != null && pool.isPersistentPool() && sid != null) {
            permanentUsername = getPermanentUser(sid, ctx);
            vm.setUser(permanentUsername);
         }
         // A session is paired with a VM when its guest CN equals the VM ID. When several match,
         // the last one wins.
         Session s = (Session) m.get(((VM) vms.get(i)).getId());
         VMwithSessionInfo vmwithSessionInfo = new VMwithSessionInfo((VM) vms.get(i),s,pool, beingMaintained, isDeleting);
         records.add(vmwithSessionInfo);
      }
      if (profilingLogger.isDebugEnabled()) {
         profilingLogger.debug(
                  ProfilingLog.message(
                           ProfilingLog.operationName(className, "getVMsWithSessionInfoByPool"),
                           "PoolId",
                           desktopId,
                           TimeUtil.getElapsedTimeMillis() - profilerStartTime
                           ));
      }
      return records;
   }


}
