/*
 * Administrative back end for desktops and their pools: it reads desktops, pools, virtual
 * machines, physical machines, sessions and entitlements through the inventory manager and the
 * directory, and creates, edits, enables and deletes them. One instance is created when the class
 * loads and handed out by getInstance. Besides the shared inventory manager and event logger it
 * keeps no state between calls, and most calls take the caller's VDIContext. Most write paths run
 * in one order: check the folder and the caller's rights, load and validate the desktop and its
 * pool, contact vCenter or the SVI service when needed, write the directory entries, then send an
 * admin event. The page methods load a full list, filter and sort it, record the total count and
 * copy out the slice that starts at the offset. Several lookups build maps keyed by lower-cased
 * DNs so that sessions, endpoints, pools and desktops can be joined to machines in a single pass.
 */
package com.vmware.vdi.admin.be;

import javax.xml.rpc.ServiceException;
import java.rmi.RemoteException;
import java.net.MalformedURLException;
import com.vmware.vdi.adamwrapper.adam.AdamDesktopManager;
import com.vmware.vdi.adamwrapper.adam.AdamVCManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.DeletePolicy;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.DeliveryModel;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.DesktopSource;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.Persistence;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.PowerPolicy;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.TransparentPageSharingScope;
import com.vmware.vdi.adamwrapper.objects.VM.VmState;
import com.vmware.vdi.adamwrapper.paging.DesktopCursorResultFilter;
import com.vmware.vdi.adamwrapper.paging.DesktopCursorResultSet;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.common.AdminEventLogger;
import com.vmware.vdi.admin.be.common.OnRequestVmUserInfo;
import com.vmware.vdi.admin.be.common.Util;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager;
import com.vmware.vdi.admin.be.roles.AdminPrivilege;
import com.vmware.vdi.admin.be.roles.PermissionManager;
import com.vmware.vdi.commonutils.ProfilingLog;
import com.vmware.vdi.commonutils.TimeUtil;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectAlreadyExistsException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectNotFoundException;
import com.vmware.vdi.adamwrapper.exceptions.VCServerException;
import com.vmware.vdi.adamwrapper.exceptions.VDIServerException;
import com.vmware.vdi.adamwrapper.objects.PM;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.adamwrapper.objects.Session;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager_internal;
import com.vmware.vdi.svisupport.SVIException;
import java.util.HashSet;
import java.util.Set;
import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.objects.EntitlementSession;
import com.vmware.vdi.adamwrapper.objects.PMSession;
import com.vmware.vdi.adamwrapper.objects.VMwithSessionInfo;
import com.vmware.vdi.adamwrapper.objects.WTSSession;
import com.vmware.vdi.adamwrapper.paging.EntitlementSessionCursorResultFilter;
import com.vmware.vdi.adamwrapper.paging.EntitlementSessionCursorResultSet;
import com.vmware.vdi.adamwrapper.paging.PMSessionCursorResultFilter;
import com.vmware.vdi.adamwrapper.paging.PMSessionCursorResultSet;
import com.vmware.vdi.adamwrapper.paging.WTSSessionCursorResultFilter;
import com.vmware.vdi.adamwrapper.paging.WTSSessionCursorResultSet;
import com.vmware.vdi.admin.be.inventory.AdminFolder;
import com.vmware.vdi.desktoptracker.VmInformation;
import com.vmware.vdi.adamwrapper.ad.DirectoryQueryManager;
import com.vmware.vdi.adamwrapper.adam.AdamPoolManager;
import com.vmware.vdi.adamwrapper.adam.AdamUserManager;
import com.vmware.vdi.adamwrapper.paging.SecurityPrincipalCursorResultFilter;
import com.vmware.vdi.adamwrapper.paging.SecurityPrincipalCursorResultSet;
import com.vmware.vdi.adamwrapper.paging.Sorter;
import com.vmware.vdi.adamwrapper.paging.VMCursorResultFilter;
import com.vmware.vdi.adamwrapper.paging.VMCursorResultSet;
import com.vmware.SviService.Admin.AdConfigEntry;
import com.vmware.SviService.Admin.SviServiceAdmin;
import com.vmware.SviService.DeploymentGroup;
import com.vmware.SviService.SviService;
import com.vmware.vdi.admin.be.vcwrapper.InventoryVMNode;
import com.vmware.vdi.admin.ui.common.PMWrapper;
import com.vmware.vdi.svisupport.SVIConnection;
import com.vmware.vdi.adamwrapper.exceptions.MVDIStateException;
import com.vmware.vdi.admin.ui.common.DesktopSummaryInfo;
import com.vmware.vdi.admin.ui.common.PMSessionWrapper;
import com.vmware.vdi.admin.ui.common.VMWithSessionInfoWrapper;
import com.vmware.vdi.admin.ui.common.WTSSessionWrapper;
import com.vmware.vdi.desktoptracker.DesktopTracker;
import com.vmware.vdi.desktoptracker.PoolInformation;
import com.vmware.vdi.desktoptracker.PoolInformation.SpaceReclamationStats;
import com.vmware.vdi.policylib.PolicyComposite;
import com.vmware.vdi.policylib.PolicyException;
import com.vmware.vdi.policylib.PolicyLinkItemType;
import com.vmware.vdi.policylib.PolicyUtil;
import com.vmware.vdi.policylib.mvdi.MVDIPolicy;
import com.vmware.vdi.policylib.mvdi.MVDIPolicyManager;
import com.vmware.vdi.vcsupport25.VCUtils;
import java.util.concurrent.TimeUnit;
import com.vmware.vdi.adamwrapper.adam.AdamEndpointManager;
import com.vmware.vdi.adamwrapper.objects.AdamEndpoint;
import com.vmware.vdi.adamwrapper.paging.PMSessionCursorResultFilter.Assignment;
import com.vmware.vdi.admin.be.admindatacache.AdminDataCache;
import com.vmware.vdi.admin.be.common.TimespanReporter;
import com.vmware.vdi.admin.be.common.VirtualCenterVmInfo;
import com.vmware.vdi.admin.be.monitor.MachineStateHelper;
import com.vmware.vdi.admin.be.vccache.VcCachingManager;
import com.vmware.vdi.common.admin.AdminException;
import com.vmware.vdi.common.admin.AdminUserInfo;
import com.vmware.vdi.common.admin.AdminUtils;
import com.vmware.vdi.coreadmin.dc.ProvisioningTask.ProvisioningTaskBuilder;
import com.vmware.vdi.coreadmin.dc.ProvisioningTask.ProvisioningTaskException;
import com.vmware.vdi.coreadmin.vccache.CachedDatastore;
import com.vmware.vdi.coreadmin.vccache.CachedHostSystem;
import com.vmware.vdi.coreadmin.vccache.CachedVirtualMachine;
import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import com.vmware.vdi.adamwrapper.exceptions.DirectoryQueryException;
import com.vmware.vdi.desktoptracker.MachineInformation;

public class DesktopManager {
    private static Logger logger = Logger.getLogger(DesktopManager.class);

    /**
     * Timing log for the read paths: each timed method takes t0 from TimeUtil and, after the work,
     * writes the operation name, a pool id (or "ALL"/"NULL") and the elapsed milliseconds. The
     * message is built only when debug output is enabled.
     */
    private static final com.vmware.vdi.logger.Logger profilingLogger = ProfilingLog.getLogger(DesktopManager.class);

    /**
     * Simple class name that starts every profiling operation name, for example DesktopManager
     * with getDesktops.
     */
    private static final String className = DesktopManager.class.getSimpleName();

    /**
     * One event logger shared by all calls; write methods send a success or a failure event
     * through it after they finish or fail.
     */
    private static AdminEventLogger eventLogger = new AdminEventLogger();

    /**
     * Created when the class loads, so the constructor's AdminInventoryManager.getInstance() call
     * runs at that moment; getInstance always hands back this one object.
     */
    private static DesktopManager instance = new DesktopManager();

    /**
     * Inventory store behind nearly every read and write here: desktops, pools, VMs, physical
     * machines, folders, entitlements and endpoints all pass through it.
     */
    private final AdminInventoryManager inventoryManager ;

    /**
     * Offline-state texts of a VM; isVMCheckedIn compares against the same "checked in" text,
     * written inline rather than through these constants.
     */
    @Deprecated
    public static final String CHECKED_OUT = "checked out";

    @Deprecated
    public static final String CHECKED_IN = "checked in";

    @Deprecated
    public static final String CHECKING_OUT = "checking out";

    @Deprecated
    public static final String CHECKING_IN = "checking in";

    /**
     * Private, so the static instance is the only DesktopManager.
     */
    private DesktopManager() {
        inventoryManager = AdminInventoryManager.getInstance();
    }

    public static DesktopManager getInstance() {
        return instance;
    }

    /**
     * Returns a list of all desktops in the system sorted by desktop id.
     *
     * @param context
     * @return
     */
    public List<Desktop> getDesktops(final VDIContext context) {
        final long t0 = TimeUtil.getElapsedTimeMillis();
        final List<Desktop> desktops = inventoryManager.getAllDesktops(context);
        // Sorts the returned list in place, so the caller gets it ordered by desktop id; the
        // recorded time covers both the load and the sort.
        Collections.sort(desktops, Desktop.ID_COMPARATOR);
        if (profilingLogger.isDebugEnabled()) {
            profilingLogger.debug(ProfilingLog.message(ProfilingLog.operationName(className, "getDesktops"),
                    "PoolId", "ALL", TimeUtil.getElapsedTimeMillis() - t0));
        }
        return desktops;
    }

    /**
     * Returns a list of desktop pools for which the user has access based on the provided privilege.
     *
     * @param context
     * @return
     */
    @SuppressWarnings("rawtypes")
    public List getPoolsWithPrivilege(final VDIContext context, final ArrayList<AdminPrivilege> privilegeList) {
        // The inventory manager returns desktop entries for the requested privileges, and they are
        // ordered by desktop id in the same way as getDesktops.
        final List<Desktop> pools = inventoryManager.getPoolsWithPrivilege(context, privilegeList);
        Collections.sort(pools, Desktop.ID_COMPARATOR);
        return pools;
    }

    /**
     * Returns a list of subset of desktops in the system sorted by desktop id based on the
     * offset and to max index.
     *
     * @param context
     * @param offset
     * @param max
     * @return
     */
    public DesktopCursorResultSet getDesktopPage(final VDIContext context, final int offset, int max,
            DesktopCursorResultFilter filter) {
        final long t0 = TimeUtil.getElapsedTimeMillis();
        final DesktopCursorResultSet ret = new DesktopCursorResultSet();
        // Loads every desktop the context can see. The profiling record right after this measures
        // only the load; the second record measures the whole page.
        final List<Desktop> allDesktops = inventoryManager.getAllDesktops(context);
        if (profilingLogger.isDebugEnabled()) {
            profilingLogger.debug(ProfilingLog.message(
                    ProfilingLog.operationName(className, "getAllDesktops@getDesktopPage"), "PoolId", "ALL",
                    TimeUtil.getElapsedTimeMillis() - t0));
        }
        // A null filter is replaced by a DesktopFilter built with no search fields and no input,
        // so doFilter can be called without a null check. What that empty filter keeps is decided
        // by DesktopCursorResultFilter.
        if (filter == null) {
            filter = new DesktopFilter(null, null);
        }

        /*
         * Remove any desktops scheduled for delete
         */
        final List<Desktop> desktops = filter.doFilter(allDesktops);
        // Drops desktops whose deletion flag is above zero. deleteDesktopResources sets the flag
        // to 1 or 2 while a delete is pending, so both kinds stay off the page. Removing through
        // the iterator avoids a ConcurrentModificationException, and null entries are kept.
        final Iterator<Desktop> iterator = desktops.iterator();
        while(iterator.hasNext()) {
            final Desktop desktop = iterator.next();
            if (desktop != null && desktop.getMarkedForDelete() > 0) {
                iterator.remove();
            }
        }

        /*
         * Sort the desktops
         */
        Collections.sort(desktops, Desktop.ID_COMPARATOR);

        /*
         * Set the total count before the paging
         */
        ret.setTotalCount(desktops.size());

        // Copies at most max desktops starting at offset, after the total count was taken from the
        // whole filtered list. Example: 25 desktops, offset 20 and max 10 give items 20 to 24 and
        // a total of 25; an offset of 25 or more gives an empty page with the same total.
        int currentIndex = offset;

        while ((currentIndex < desktops.size()) && (max > 0)) {
            final Desktop desktop = desktops.get(currentIndex);
            ret.addItem(desktop);
            max--;
            currentIndex++;
        }

        if (profilingLogger.isDebugEnabled()) {
            profilingLogger.debug(ProfilingLog.message(
                    ProfilingLog.operationName(className, "getDesktopPage"), "PoolId", "ALL",
                    TimeUtil.getElapsedTimeMillis() - t0));
        }

        return ret;
    }



    /**
     * Returns the matching desktop in the system for the given id.
     *
     * @param context
     * @param id
     * @return
     */
    public Desktop getDesktopById(final VDIContext context, final String id) {
        final long t0 = TimeUtil.getElapsedTimeMillis();
        // Callers treat a null result as not found and raise ADAMObjectNotFoundException
        // themselves.
        final Desktop desktop = inventoryManager.getDesktop(context, id);
        if (profilingLogger.isDebugEnabled()) {
            profilingLogger.debug(ProfilingLog.message(ProfilingLog.operationName(className, "getDesktopById"),
                    "PoolId", id, TimeUtil.getElapsedTimeMillis() - t0));
        }
        return desktop;
    }


    /**
     * Returns the matching desktop for the given pool id in the system.
     *
     * @param context
     * @param poolId
     * @return
     */
    public Desktop getDesktopByPool(final VDIContext context, final String poolId) {
        final long t0 = TimeUtil.getElapsedTimeMillis();
        // Finds the desktop through the id of its pool; enableProvision and deleteUnmanagedMachine
        // rely on this when all they hold is a pool id.
        final Desktop desktop = inventoryManager.getDesktopForPool(context, poolId);
        if (profilingLogger.isDebugEnabled()) {
            profilingLogger.debug(ProfilingLog.message(ProfilingLog.operationName(className, "getDesktopByPool"),
                    "PoolId", poolId, TimeUtil.getElapsedTimeMillis() - t0));
        }
        return desktop;
    }

    /**
     * Returns a list of all desktops that the given principal has access to based on the given sid.
     *
     * @param context
     * @param sid
     * @return
     */
    public List<Desktop> getDesktopsByPrincipal(final VDIContext context,
            final String sid) {
        // Finds desktops through the entitlement of the given SID; no sorting or profiling is done
        // here.
        final List<Desktop> desktops = inventoryManager.getDesktopsForEntitlement(context,
                sid);
        return desktops;
    }

    /**
     * Returns a list of desktops that match the given tag id.
     *
     * @param context
     * @param tagId
     * @return
     */
    public List<Desktop> getDesktopsByTag(final VDIContext context,
            final String tagId) {
        // Goes to AdamDesktopManager directly instead of through the inventory manager, and is not
        // timed.
        return AdamDesktopManager.getInstance().getDesktopsByTag(context, tagId);
    }


    /**
     * Returns a list of all desktop pools in the system.
     *
     * @param context
     * @return
     */
    public List<DesktopPool> getDesktopPools(final VDIContext context) {
        final long t0 = TimeUtil.getElapsedTimeMillis();
        final List<DesktopPool> pools = inventoryManager.getAllPools(context);
        if (profilingLogger.isDebugEnabled()) {
            profilingLogger.debug(ProfilingLog.message(
                    ProfilingLog.operationName(className, "getDesktopPools"), "PoolId", "ALL",
                    TimeUtil.getElapsedTimeMillis() - t0));
        }
        return pools;
    }

    /**
     * Returns the matching desktop pool for the given pool id in the system.
     *
     * @param context
     * @param poolId
     * @return
     */
    public DesktopPool getDesktopPoolById(final VDIContext context, final String poolId) {
        final long t0 = TimeUtil.getElapsedTimeMillis();
        final DesktopPool pool = inventoryManager.getPool(context, poolId);
        if (profilingLogger.isDebugEnabled()) {
            profilingLogger.debug(ProfilingLog.message(
                    ProfilingLog.operationName(className, "getDesktopPoolById"), "PoolId", poolId,
                    TimeUtil.getElapsedTimeMillis() - t0));
        }
        return pool;
    }

    /**
     * Returns the matching desktop pool for the given desktop id in the system.
     *
     * @param context
     * @param desktopId
     * @return
     */
    public DesktopPool getDesktopPoolByDesktop(final VDIContext context, final String desktopId) {
        final long t0 = TimeUtil.getElapsedTimeMillis();
        final DesktopPool pool = inventoryManager.getPoolForDesktop(context, desktopId);
        if (profilingLogger.isDebugEnabled()) {
            // A missing pool is logged as "NULL", so the profiling record is still written before
            // null is returned.
            profilingLogger.debug(ProfilingLog.message(
                    ProfilingLog.operationName(className, "getDesktopPoolByDesktop"), "PoolId", pool == null ? "NULL"
                            : pool.getId(), TimeUtil.getElapsedTimeMillis() - t0));
        }
        return pool;
    }

    /**
     * Returns the matching desktop pool for the given desktop in the system.
     *
     * @param context
     * @param desktop
     * @return
     */
    public DesktopPool getDesktopPoolByDesktop(final VDIContext context, final Desktop desktop) {
        final long t0 = TimeUtil.getElapsedTimeMillis();
        final DesktopPool pool = inventoryManager.getPoolForDesktop(context, desktop);
        if (profilingLogger.isDebugEnabled()) {
            profilingLogger.debug(ProfilingLog.message(
                    ProfilingLog.operationName(className, "getDesktopPoolByDesktop"), "PoolId", pool == null ? "NULL"
                            : pool.getId(), TimeUtil.getElapsedTimeMillis() - t0));
        }
        return pool;
    }

    /**
     * Returns a list of all desktop pools that have the given vc id.
     *
     * @param context
     * @param vcId
     * @return
     */
    public List<DesktopPool> getDesktopPoolsByVC(final VDIContext context,
            final String vcId) {
        return inventoryManager.getPoolsForVc(context, vcId);
    }

    /**
     * Returns a list of all desktop pools that have the given vc id.
     * Do not apply any filtering across pools.
     *
     * @param context
     * @param vcId
     * @return
     */
    public List<DesktopPool> getDesktopPoolsByVCUnfiltered(final VDIContext context,
            final String vcId) {
        return inventoryManager.getPoolsForVcUnfiltered(context, vcId);
    }

    /**
     * Returns the matching desktop pool for the given vm id in the system.
     *
     * @param vmId
     * @param context
     * @return
     */
    public DesktopPool getDesktopPoolByVM(final VDIContext context, final String vmId) {
        // Finds the pool that lists the VM; getAllVMsWithSessionInfo calls this once per pool and
        // caches the answer under every VM DN of that pool.
        return inventoryManager.getPoolForVm(context, vmId);
    }

    /**
     * Returns the matching desktop pool for the given physical machine id in the system.
     *
     * @param pmId
     * @param context
     * @return
     */
    public DesktopPool getDesktopPoolByPM(final VDIContext context, final String pmId) {
        // Finds the pool that holds the physical machine; getWTSSessions caches the answer per
        // machine id, and deleteUnmanagedMachine uses it to reach the desktop.
        return inventoryManager.getPoolForPm(context, pmId);
    }

    /**
     * Add a manual desktop to a pool given the passed in arguments.
     *
     * @param context
     * @param displayName
     * @return desktop that was created.
     */
    public Desktop addManualDesktop(final VDIContext context, final String name, final String description,
            final String displayName, final boolean enabled, final PowerPolicy powerPolicy, final String templatePath,
            final List<InventoryVMNode> machines, final boolean transferVms, final int mounterCount,
            final boolean autoRepair, final Persistence persistence, final RemoteUeSetting remoteUeCfg,
            final String folderId, final List<String> tags, final boolean disposableDisks,
            final MultiMonSetting multiMon, final boolean enableJMS, final boolean collectGpuSampleVal,
            final int gpuSampleInterval, final List<String> domains, final List<String> trustedAppPoolIds,
            final boolean suspendProvisioningOperation, final String ovfListXml,
            final TransparentPageSharingScope tps) {

        // A manual vCenter desktop is created in this order: folder check, folder rights check,
        // creation of the VMs, pool and desktop, folder assignment, and finally the added event.
        Util.info(logger, context, "InfoDesktopCreating", name);

        /*
         * Validate the folder
         */
        validateFolderExists(context, folderId);

        try {
            /*
             * Pool management permission on that folder is necessary to create
             * a desktop in that folder
             */
            final PermissionManager permissionManager = PermissionManager.getInstance();
            // The caller needs pool management rights on the target folder. A refusal is recorded
            // as ADMIN_POOL_ADD_FAILED with the requested name as the pool id and then rethrown
            // unchanged, so the caller still sees the original exception.
            permissionManager.checkForFolderPrivilege(context, folderId, AdminPrivilege.POOL_MANAGEMENT);
        } catch (final ADAMServerException adamEx) {
            logger.debug("Folder privileges check failed while creating a manual desktop. FolderId: " + folderId);
            final Event event = eventLogger.create(EventType.ADMIN_POOL_ADD_FAILED, context.getUserContext());
            event.put(EventAttribute.PROP_POOL_ID, name);
            eventLogger.send(event);
            throw adamEx;
        }

        // The pool type is built from manual delivery, a vCenter source and the requested
        // persistence. createVmDesktop validates the name, tests the vCenter connection and writes
        // the VMs, pool and desktop, and removes the VMs and pool again if a directory write
        // fails.
        final Desktop desktop = createVmDesktop(context, name, description, displayName, enabled, powerPolicy,
                templatePath, machines, transferVms, mounterCount, autoRepair,
                DesktopPool.buildType(DeliveryModel.Manual, DesktopSource.VC, persistence), remoteUeCfg, tags,
                disposableDisks, multiMon, enableJMS, collectGpuSampleVal, gpuSampleInterval, domains,
                trustedAppPoolIds, suspendProvisioningOperation, ovfListXml, tps);

        /*
         * Update to the desktop with the folderId passed in as the argument
         */
        inventoryManager.updateDesktopFolder(context, desktop.getId(), folderId);

        // The added event is sent only after the folder assignment succeeded; an exception before
        // this point leaves no success event.
        final Event event = eventLogger.create(EventType.ADMIN_DESKTOP_ADDED, context.getUserContext());
        eventLogger.addDesktopInfo(event, desktop);
        eventLogger.send(event);

        return desktop;
    }

    /**
     * Add an auto desktop to a pool, using the passed in arguments.
     *
     * @param context
     * @param type
     * @param enabled
     * @param displayName
     * @param templatePath
     * @param externalId
     * @param datastorePath
     * @param grantAccessToSP
     * @param resourcePoolPath
     * @param entitlements
     * @param customizationSpecName
     * @param maxMachines
     * @param minReadyMachines
     * @param numSpareMachines
     * @param deletePolicy
     * @param tag
     * @param vmNamePrefix
     * @param powerOnAfterCloneClient
     * @param powerPolicy
     * @return
     */
    public Desktop addAutoDesktop(final VDIContext context, final DesktopPool.Type type, final boolean enabled,
            final String name, final String description, final String displayName, final String externalId,
            final String resourcePoolPath, final String templatePath, final String datastorePath,
            final List<String> grantAccessToSP, final String customizationSpecName, final int maxMachines,
            final int minReadyMachines, final int numSpareMachines, final DeletePolicy deletePolicy, final String tag,
            final String vmNamePrefix, final PowerPolicy powerPolicy, final boolean allowProvisioningOperations,
            final boolean instantCloneEnabled, final boolean disposableEnabled,
            final boolean powerOnAfterCloneClient, final boolean enableProvision, final boolean stopProvisionOnError,
            final int minProvision, final SVIDesktopInfo desktopSpec, final RemoteUeSetting remoteUeCfg,
            final String resourcePoolId, final VmState defaultPowerState, final boolean powerOnAfterTransfer,
            final List<OnRequestVmUserInfo> entitlements, final List<String> tags, final MultiMonSetting multiMon,
            final boolean renderer3DEnabled, final boolean blastLockdown, final boolean hmdCollection,
            final int cadFwdUdpPortNo, final List<String> isoImages, final List<String> associatedAdGroups,
            final boolean enable3DSupport, final long shareGpuFb, final int maxGpu, final List<String> domains,
            final boolean disableP2mLocalDestructive, final boolean allowUserCloneCreation, final String transferServer,
            final TransparentPageSharingScope tps) throws MalformedURLException, RemoteException, ServiceException {

        // Accepts only the four automated types and the four on-request types (persistent or
        // non-persistent, vCenter or SVI). Any other type is rejected before anything is checked
        // or written.
        Utility.validateArgument(
                type == DesktopPool.Type.Persistent || type == DesktopPool.Type.NonPersistent
                        || type == DesktopPool.Type.SviPersistent || type == DesktopPool.Type.SviNonPersistent
                        || type == DesktopPool.Type.OnRequestVcPersistent
                        || type == DesktopPool.Type.OnRequestVcNonPersistent
                        || type == DesktopPool.Type.OnRequestSviPersistent
                        || type == DesktopPool.Type.OnRequestSviNonPersistent, "Unexpected auto desktop type: "
                        + type);

        Util.info(logger, context, "InfoDesktopCreating", name);

        /*
         * Validate the desktop name
         */
        validateDesktopName(context, name);

        /*
         * If it is an automatic desktop, validate the vmName prefix
         */
        if (type == DesktopPool.Type.Persistent || type == DesktopPool.Type.NonPersistent
                || type == DesktopPool.Type.SviPersistent || type == DesktopPool.Type.SviNonPersistent) {
            // Runs only for the four automated types, which name their VMs from a prefix;
            // on-request types skip it. The desktop id is null here, so any existing desktop that
            // uses the prefix is a conflict.
            validateVmPrefixName(context, null, vmNamePrefix);
        }

        /*
         * Validate the folder
         */
        validateFolderExists(context, resourcePoolId);

        try {
            /*
             * Pool management permission on that folder is necessary to create a
             * desktop in that folder
             */
            final PermissionManager permissionManager = PermissionManager.getInstance();
            // resourcePoolId serves as the admin folder id here: its existence is checked just
            // above, and the caller needs pool management rights on it. A refusal sends
            // ADMIN_POOL_ADD_FAILED with the pool name and rethrows before vCenter is contacted.
            permissionManager.checkForFolderPrivilege(context, resourcePoolId, AdminPrivilege.POOL_MANAGEMENT);
        } catch (final ADAMServerException adamEx) {
            logger.debug("Folder privileges check failed while creating an auto desktop. FolderId: " + resourcePoolId);
            final Event event = eventLogger.create(EventType.ADMIN_POOL_ADD_FAILED, context.getUserContext());
            event.put(EventAttribute.PROP_POOL_ID, name);
            eventLogger.send(event);
            throw adamEx;
        }

        /*
         * Test if the VC is connected to ensure the VC is up before proceeding
         * with the dependent operations
         */
        final VCManager vcManager = VCManager.getInstance();
        // Fails fast when vCenter is unreachable, before any VM folder, deployment group or
        // directory entry is created.
        vcManager.testVcConnection(context, externalId);

        /*
         * Create Sub VM Folder for this desktop
         */
        boolean createdVmFolder = vcManager.checkAndCreateSubVmFolder(context, externalId, resourcePoolPath, name);
        // The pool's VM folder path is the parent path plus the pool name; for example "/dc/vm"
        // and "pool1" give "/dc/vm/pool1". checkAndCreateSubVmFolder returned true only if it
        // created that folder in this call, and that result decides whether cleanup may delete it.
        String newResourcePath = resourcePoolPath + "/" + name;

        // Holds the deployment groups the pool uses. A new SVI pool starts with exactly its first
        // group, and updateAutoDesktop appends later ones.
        final List<String> deploymentGroupList = new ArrayList<String>();
        String deploymentGroupId = null;

        // SVI pools need a deployment group from the SVI service before the pool entry is written,
        // because the pool stores the group's id.
        if (type.equals(DesktopPool.Type.SviNonPersistent) || type.equals(DesktopPool.Type.SviPersistent)
                || type.equals(DesktopPool.Type.OnRequestSviPersistent)
                || type.equals(DesktopPool.Type.OnRequestSviNonPersistent)) {
            /*
             * Call SVI with the intermediate data to get a deployment group id.
             * This ID will be added to the pool object.
             */
            try {

                // QuickPrep is the default; any non-empty customization spec name switches to
                // Sysprep, the same rule that isCustomizationTypeChanging uses.
                SVIManager.CustomizationType customizationType = SVIManager.CustomizationType.QuickPrep;
                if (!StringUtils.isEmpty(customizationSpecName)) {
                    customizationType = SVIManager.CustomizationType.Sysprep;
                }

                final SVIManager sviManager = SVIManager.getInstance();
                deploymentGroupId = sviManager.createSVIDeploymentGroup(context, externalId, desktopSpec,
                        customizationType);
                deploymentGroupList.add(deploymentGroupId);
            } finally {
                /*
                 * Clean the folder if it is created new instead of bubbling up
                 * the exception
                 */
                if (deploymentGroupId == null && createdVmFolder) {
                    // Reached from finally when createSVIDeploymentGroup threw, since the id is
                    // still null then. Only a folder created by this call is deleted, and a
                    // failing delete is logged and swallowed so the original exception keeps
                    // propagating.
                    try {
                        vcManager.deleteVmFolder(context, externalId, newResourcePath);
                    } catch (Exception e) {
                        logger.debug("Failed to clean folder: " + newResourcePath);
                    }
                }

            }
        }

        // Record which directory entries exist so that the catch block below removes only what
        // this call created.
        String createdPoolId = null;
        String createdDesktopId = null;
        try {
            final Map<String, String> properties = new HashMap<String, String>();
            // New pools are always flagged to use the SVI 4.0 interface; updateAutoDesktop reads
            // this flag and converts pools that lack it. desktopSpec is read for every pool type,
            // so it must not be null even for vCenter pools.
            properties.put("usesvi40api", Boolean.toString(true));
            properties.put("ReuseComputerAccount", Boolean.toString(desktopSpec.isReuseComputerAccount()));

            final DesktopPool pool = new DesktopPool(name, description, displayName, enabled, type, null,
                    AdamVCManager.getInstance().getDN(context, externalId), newResourcePath, templatePath,
                    datastorePath, grantAccessToSP, customizationSpecName, maxMachines, minReadyMachines,
                    numSpareMachines, deletePolicy, tag, vmNamePrefix, powerPolicy, allowProvisioningOperations, null,
                    0L, instantCloneEnabled, disposableEnabled, powerOnAfterCloneClient, enableProvision,
                    stopProvisionOnError, minProvision, desktopSpec.getSviParentVMPath(),
                    desktopSpec.getSviParentSnapshotPath(), desktopSpec.getSviParentSnapshotId(), deploymentGroupId,
                    desktopSpec.getPersistentDiskSpecList(), desktopSpec.getSviRefreshPolicy(),
                    desktopSpec.getSviDatastoreSpecList(), deploymentGroupList, properties, defaultPowerState,
                    powerOnAfterTransfer, multiMon.getMap(), renderer3DEnabled, blastLockdown, hmdCollection,
                    cadFwdUdpPortNo, isoImages, associatedAdGroups, enable3DSupport, shareGpuFb, maxGpu, domains,
                    disableP2mLocalDestructive, allowUserCloneCreation, transferServer, tps);
            // The pool is written before the desktop because the desktop stores the pool's DN.
            inventoryManager.createPool(context, pool);
            createdPoolId = pool.getId();

            /*
             * Create an associated Desktop object for this pool
             */

            final String poolId = pool.getId();
            // The desktop points at its pool through this DN.
            final String poolDn = inventoryManager.getPoolDN(context, poolId);

            // The desktop takes the same name, description and display name as its pool, with its
            // protocol and display settings taken from remoteUeCfg.
            final Desktop desktop = new Desktop(name, description, displayName, enabled, poolDn, null, 0,
                    remoteUeCfg.getDefaultProtocol(), remoteUeCfg.isAppblastAccess(),
                    remoteUeCfg.isAllowProtocolOverride(), remoteUeCfg.getFlashQualityLevel(),
                    remoteUeCfg.getFlashThrottlingLevel(), null, tags);
            inventoryManager.createDestkop(context, desktop);
            createdDesktopId = desktop.getId();

            /*
             * Update the desktop with the folderId passed in
             */
            inventoryManager.updateDesktopFolder(context, desktop.getId(), resourcePoolId);

            /*
             * Associate the entitlements, if any, to the desktop id
             */
            if (entitlements != null && !entitlements.isEmpty()) {
                // Only entries with a non-empty SID are entitled. The entitlement is written
                // against the new desktop's name, which is also its id.
                final List<String> sids = new ArrayList<String>();
                for (final OnRequestVmUserInfo entitlment : entitlements) {
                    if (!StringUtils.isEmpty(entitlment.getSid())) {
                        sids.add(entitlment.getSid());
                    }
                }

                if (!sids.isEmpty()) {
                    inventoryManager.updateDesktopEntitlements(context, name, Utility.buildMemberAttributes(sids));
                }
            }
            /*
             * Submit the provisioning task for the new pool
             */
            submitProvisioningTask(context, pool.getId(), entitlements, defaultPowerState);
            // Logged after submitProvisioningTask has queued a task for an on-request pool with
            // user rows. That method does nothing for an empty list or another pool type, and
            // wraps a submit failure in IllegalStateException so the catch below still rolls back.
            logger.debug("Desktop created: " + desktop.getId());
            final Event event = eventLogger.create(EventType.ADMIN_DESKTOP_ADDED, context.getUserContext());
            eventLogger.addDesktopInfo(event, desktop);
            eventLogger.send(event);
            return desktop;
        } catch (final RuntimeException bex) {
            // Rollback for any RuntimeException, including a failed provisioning submit: the
            // desktop is removed before its pool, then the VM folder if this call created it.
            // Cleanup failures are only logged at debug level, so the original exception is
            // rethrown.
            try {
                if (createdDesktopId != null) {
                    inventoryManager.removeDesktop(context, createdDesktopId);
                }
                if (createdPoolId != null) {
                    inventoryManager.removePool(context, createdPoolId);
                }
            } catch (Exception e) {
                logger.debug("Failed to clean pool: " + name);
            }
            if (createdVmFolder) {
                try {
                    vcManager.deleteVmFolder(context, externalId, newResourcePath);
                } catch (Exception e) {
                    logger.debug("Failed to clean folder: " + newResourcePath);
                }
            }

            logger.debug("Failed to create desktop: " + name);
            throw bex;
        }
    }

	
	/**
	 * Edits an automated or on-request pool and its desktop. Order: check the VM folder and the
	 * caller's rights; load the desktop, pool and vCenter; test the connection; validate the type
	 * and prefix; switch or create SVI deployment groups when needed; write the desktop, the pool,
	 * the folder and any new entitlements; submit provisioning for new on-request rows; then log
	 * every changed property.
	 */
	public void updateAutoDesktop(
			VDIContext ctx, String id, 
			String displayName, String note, boolean isEnabled,
			String customizationSpecName,
			String userAssignment,
			List userVmAssignments, 
			String vmFolderPath,
			int maxMachinesCount, 
			int minMachinesCount,
			int freeMachinesCount,
			DeletePolicy deletePolicy,
			String vmPrefixName,
			String nameTemplate,
			PowerPolicy powerPolicy,
			boolean useVmsForSource,
			boolean enableViewStorageAccelerator,
			boolean deleteOrRefreshAfterLogoff,
			boolean sessionBasedProvisioning,
			boolean inheritPowerPolicy,
			boolean transparentPageSharing,
			int viewStorageAcceleratorRegenerateMinutes,
			SVIDesktopInfo sviDesktopInfo,
			RemoteUeSetting remoteUeSetting,
			String vmFolder,
			VmState manageVmPowerStates,
			boolean useSeSparseDisks,
			List onRequestVmUserInfos,
			List mountedStorageLocationFolderIds,
			MultiMonSetting multiMonSetting, 
			boolean ideBackingDisks,
			boolean recomposeMachine,
			boolean perUserIde,
			int perUserIdeLimit,
			List recomposeSelectedIdes,
			List recomposeRemovedIdes,
			boolean persistAppsLocation,
			long diskSizeMB,
			int recomposePreserverPolicy,
			List recomposePreserverDesktopPoolIds,
			boolean pinnedImageEnabled,
			boolean includeZippedFiles,
			String zippedFileExtensions,
			TransparentPageSharingScope tpsScope) throws MalformedURLException, RemoteException, ServiceException {
		
		// Log the start of the modification
		Util.info(DesktopManager.logger, ctx, "InfoDesktopModifying", id);
		
		// Validate the given vm folder
		validateFolderExists(ctx, vmFolder);
		
		// Validate if correct administration privileges are present in current context 
		PermissionManager perManager = PermissionManager.getInstance();
		// Pool management rights on this desktop are required before anything is read or written.
		perManager.checkForDesktopPrivilege(ctx, id, AdminPrivilege.POOL_MANAGEMENT);
		
		// Is desktop with given id present in ADAM db
		Desktop desktop = getDesktopById(ctx, id);
		// The desktop and pool are loaded before the update so that logDesktopChanges can compare
		// them with the state read back at the end.
		if (desktop == null) {
			throw new ADAMObjectNotFoundException(Desktop.class, id);
		}
		
		// Is desktop pool (to which this desktop belongs) present in ADAM db
		DesktopPool pool = getDesktopPoolByDesktop(ctx, id);
		if (pool == null) {
			throw new ADAMObjectNotFoundException(DesktopPool.class, id);
		}
		
		// getVCByPool already throws when the pool has no vCenter DN; this check covers a DN that
		// no longer resolves to a vCenter entry.
		VC vc = getVCByPool(ctx, pool.getId());
		if (vc == null) {
			throw new ADAMObjectNotFoundException(VC.class, pool.getVcDN());
		}
		
		// Test vc connection
		VCManager vcManager = VCManager.getInstance();
		// The edit fails here, before any write, when vCenter is unreachable.
		vcManager.testVcConnection(ctx, vc.getId());
		
		// Validation: check pool type
		Utility.validateArgument(pool.isVcOrSviPool(), "Unexpected auto desktop type: " + pool.getType());
		
		// Validate uniqueness of VM prefix among autocreate desktops
		if (!pool.isOnRequestPool()) {
			// The desktop's own id is passed, so a prefix already used by this same desktop is not
			// reported as a conflict.
			validateVmPrefixName(ctx, id, nameTemplate);
		}
		
		// Configure deployment group id
		String deploymentGroupId = pool.getDeploymentGroupId();
		// deploymentGroupId keeps the pool's current group unless the SVI settings change below;
		// the pool update always writes whatever value ends up here.
		DesktopPool.Type type = pool.getType();
		List sviDeploymentGroupsInUse = pool.getSviDeploymentGroupsInUse();
		// The same four SVI types that addAutoDesktop sends to the SVI service.
		boolean isSviPool = (type.equals(DesktopPool.Type.SviNonPersistent) || type.equals(DesktopPool.Type.SviPersistent) || type.equals(DesktopPool.Type.OnRequestSviPersistent) || type.equals(DesktopPool.Type.OnRequestSviNonPersistent));
		
		if (isSviPool) {
			// A missing or non-"true" flag parses as false. In that case the pool's deployment
			// groups are converted to the 4.0 interface before anything else changes.
			boolean usesvi40api = Boolean.parseBoolean(pool.getPoolFlags().get("usesvi40api"));
			if (!usesvi40api) {
				// Switch the deployment groups in use to the 4.0 api
				List sviDgId = pool.getSviDeploymentGroupsInUse();
				try {
					SVIManager.getInstance().switchDeploymentGroupsTo40(ctx, vc.getId(), sviDgId);
				}
				catch (Exception exception) {
					// A conversion failure is logged with its cause at debug level and turned into
					// an SVIException that carries the localized message, so the edit stops before
					// any write.
					String usrMsg = Util.getString(
							"ErrorUnableToConvertDeploymentGroupsToVSphere", desktop.getId());
					String logMsg = Util.getNonLocalizedString(
							"ErrorUnableToConvertDeploymentGroupsToVSphere", desktop.getId());
					
					logger.error(logMsg);
					logger.debug(logMsg, exception);
					
					throw new SVIException(usrMsg);
				}
			}
			
			// A new deployment group is needed if the svi settings or the customization type change
			if (isSviValueChanging(ctx, pool, sviDesktopInfo)
					|| isCustomizationTypeChanging(pool, customizationSpecName)) {
				// A new deployment group is made when isSviValueChanging (which queries the SVI
				// service) reports a difference or when the edit switches between QuickPrep and
				// Sysprep; Sysprep is chosen for any non-empty spec name.
				SVIManager.CustomizationType customizationType = SVIManager.CustomizationType.QuickPrep;
				// it is sysprep if spec name is not empty
				if (!StringUtils.isEmpty(customizationSpecName)) { 
					customizationType = SVIManager.CustomizationType.Sysprep;
				}
				
				// Create new deployment group id
				SVIManager sviManager = SVIManager.getInstance();
				deploymentGroupId = sviManager.createSVIDeploymentGroup(ctx, vc.getId(), sviDesktopInfo, customizationType);
				
				// Add to list of deployment groups
				if (sviDeploymentGroupsInUse == null) {
					// The pool may have no list of groups in use yet; then a new list is started
					// that holds only the new group.
					sviDeploymentGroupsInUse = new ArrayList();
				}
				// The new group is appended, and the earlier groups stay in the list.
				sviDeploymentGroupsInUse.add(deploymentGroupId);
			}
		}
		
		// Collect new pool flags
		Map poolFlags = new HashMap();
		// The flags are rebuilt on every edit, so usesvi40api is written as true after the
		// conversion above. sviDesktopInfo is read for every pool type, so it must not be null.
		poolFlags.put("usesvi40api", Boolean.toString(true));
		poolFlags.put("ReuseComputerAccount", Boolean.toString(sviDesktopInfo.isReuseComputerAccount()));
		
		// Update desktop
		inventoryManager.updateDesktop(
				ctx, desktop.getId(), 
				displayName, note, isEnabled, 
				remoteUeSetting.getDefaultProtocol(), remoteUeSetting.isAppblastAccess(), remoteUeSetting.isAllowProtocolOverride(), remoteUeSetting.getFlashQualityLevel(), remoteUeSetting.getFlashThrottlingLevel(), mountedStorageLocationFolderIds);
		
		// Update pool
		inventoryManager.updateAutoPool(
				ctx, pool.getId(), 
				displayName, note, isEnabled, 
				customizationSpecName, 
				userAssignment, 
				userVmAssignments,
				vmFolderPath,
				maxMachinesCount, 
				minMachinesCount,
				freeMachinesCount,
				deletePolicy,
				vmPrefixName,
				nameTemplate,
				powerPolicy,
				useVmsForSource,
				enableViewStorageAccelerator,
				deleteOrRefreshAfterLogoff,
				sessionBasedProvisioning,
				inheritPowerPolicy,
				transparentPageSharing,
				viewStorageAcceleratorRegenerateMinutes,
				sviDesktopInfo.getSviParentVMPath(),
				sviDesktopInfo.getSviParentSnapshotPath(),
				sviDesktopInfo.getSviParentSnapshotId(),
				deploymentGroupId,
				sviDesktopInfo.getPersistentDiskSpecList(),
				sviDesktopInfo.getSviRefreshPolicy(),
				sviDesktopInfo.getSviDatastoreSpecList(),
				sviDeploymentGroupsInUse,
				poolFlags,
				manageVmPowerStates, 
				useSeSparseDisks,
				multiMonSetting.getMap(),
				ideBackingDisks,
				recomposeMachine,
				perUserIde,
				perUserIdeLimit,
				recomposeSelectedIdes,
				recomposeRemovedIdes,
				persistAppsLocation,
				diskSizeMB,
				recomposePreserverPolicy,
				recomposePreserverDesktopPoolIds,
				pinnedImageEnabled,
				includeZippedFiles,
				zippedFileExtensions,
				tpsScope);
	
		// Update desktop folder id
		inventoryManager.updateDesktopFolder(ctx, pool.getId(), vmFolder);
		
		// If on-request users are given, entitle them to the desktop
		if (onRequestVmUserInfos!= null && !onRequestVmUserInfos.isEmpty()) {	
			// updateDesktopEntitlements receives the whole list, so the principals already
			// entitled are copied in first and new SIDs are appended after them. Example: current
			// principal S1 and requested rows for S1 and S2 give the list S1, S2.
			List entitlements = new ArrayList();
			
			// Get list of current principals
			List principals = getPrincipalsByDesktop(ctx, pool.getId());
			Set currentPrincipalSids = new HashSet();
			for (Iterator iterator = principals.iterator(); iterator.hasNext();) {
				SecurityPrincipal principal = (SecurityPrincipal) iterator.next();
				if (!StringUtils.isEmpty(principal.getId())) {
					currentPrincipalSids.add(principal.getId());
					entitlements.add(principal.getId());
				}
			}
			
			// Only entitle principal if it is currently not entitled
			for (Iterator iter = onRequestVmUserInfos.iterator(); iter.hasNext();) {
				OnRequestVmUserInfo userInfo = (OnRequestVmUserInfo) iter.next();
				// Rows without a SID, and SIDs already entitled, are skipped, so no SID is added
				// twice.
				if (!StringUtils.isEmpty(userInfo.getSid()) && !currentPrincipalSids.contains(userInfo.getSid())) {
					entitlements.add(userInfo.getSid());
				}
			}
			
			// Update the desktop entitlements
			if (!entitlements.isEmpty()) {
				// Written only when at least one SID was collected.
				inventoryManager.updateDesktopEntitlements(ctx, id, Utility.buildMemberAttributes(entitlements));
			}
		}
		
		// Handle the on-request users of the pool
		this.submitProvisioningTask(ctx, pool.getId(), onRequestVmUserInfos, manageVmPowerStates);
		
		// Logged after provisioning was submitted for the on-request rows; submitProvisioningTask
		// skips an empty list and a pool that is not on-request.
		DesktopManager.logger.debug("Desktop reconfigured: " + desktop.getId());
		
		// Log the changes made to the desktop and pool
		logDesktopChanges(ctx, desktop, pool, getDesktopById(ctx, id), getDesktopPoolByDesktop(ctx, id));
	}
	
	/**
	 * Rejects a desktop id that is already in use or that validateAdamNameString refuses. The
	 * existence check runs first, so a taken name gives ADAMObjectAlreadyExistsException even if
	 * it would also fail the name check.
	 */
	public void validateDesktopName(VDIContext ctx, String desktopId) {
		Utility.validateNotNull(ctx, "ctx == null");
		Utility.validateNotNull(desktopId, "desktopId == null");
		
		Desktop desktop = inventoryManager.getDesktop(ctx, desktopId);
		if (desktop != null) {
			DesktopManager.logger.error(Util.getNonLocalizedString("ErrorDesktopAlreadyExists", desktopId));
			throw new ADAMObjectAlreadyExistsException(Desktop.class, desktopId);
		}
		
		Utility.validateAdamNameString(desktopId);
	}
	
	/**
	 * Rejects a VM name that any VM in the internal inventory already has (the exception is typed
	 * with Desktop.class), or one that validateAdamNameString refuses. parseOnRequestDesktopVmFile
	 * maps any exception from here to a duplicate name.
	 */
	public void validateVmName(VDIContext ctx, String vmName) {
		Utility.validateNotNull(ctx, "ctx == null");
		Utility.validateNotNull(vmName, "vmName == null");
		
		AdminInventoryManager_internal iManager = AdminInventoryManager_internal.getInstance();
		List vms = iManager.getVmsByName_internal(ctx, vmName);
		if ((vms != null) && !vms.isEmpty()) {
			throw new ADAMObjectAlreadyExistsException(Desktop.class, vmName);
		}
		
		Utility.validateAdamNameString(vmName);
	}
	
	/**
	 * Allows a VM name prefix unless another desktop's pool already uses it. The lookup runs from
	 * prefix to pool, from pool to desktop, then compares that desktop's id with the one being
	 * edited, ignoring case. Example: desktop "Sales" edited with its own prefix passes; during
	 * creation desktopId is null, equalsIgnoreCase(null) is false, and so any owner is a conflict.
	 */
	public void validateVmPrefixName(VDIContext ctx, String desktopId, String prefixName) {
		Utility.validateNotNull(ctx, "ctx == null");
		Utility.validateNotNull(prefixName, "prefixName == null");
		
		// Is there a pool with the given prefix
		DesktopPool desktopPool = inventoryManager.getPoolForPrefixName(ctx, prefixName);
		if (desktopPool == null) {
			// No pool uses this prefix.
			return;
		}
		
		// Return existing desktop entitled to pool with given prefix
		Desktop desktop = inventoryManager.getDesktopForPool(ctx, desktopPool.getId());
		if (desktop == null) {
			// A pool without a desktop does not block the prefix.
			return;
		}
		
		// Is desktop same as the one we are updating
		if (desktop.getId().equalsIgnoreCase(desktopId)) {
			return;
		}

		// Throw exception
		String msg = "Desktop " + desktop.getId() + " has the same VM prefix " + prefixName;
		logger.debug(msg);
		// Raised with code 2111 and a message naming the desktop that owns the prefix.
		throw new ADAMServerException(2111, msg);	
	}
	
	/**
	 * Short form with forceDelete false and no delete policy; its fourth argument is passed on as
	 * the stopSessions flag of the full form.
	 */
	public void deleteDesktop(VDIContext ctx, String desktopId, boolean isDeleteVMsFromDisk, boolean forceDeleteFromAdAm) {
		deleteDesktop( ctx,  desktopId,  isDeleteVMsFromDisk,  forceDeleteFromAdAm, 
						false, null);
	}
	
	/**
	 * Deletes one desktop: validates the input, checks pool management rights, loads the desktop,
	 * pool and vCenter, optionally ends sessions, then removes resources according to the pool
	 * source. Every outcome sends exactly one event, ADMIN_REMOVE_DESKTOP_SUCCEEDED or
	 * ADMIN_REMOVE_DESKTOP_FAILED.
	 */
	public void deleteDesktop(VDIContext ctx, String desktopId, boolean isDeleteVMsFromDisk, boolean stopSessions, 
			boolean forceDelete, String deletePolicy) 
	{
		// Declared outside the try so the failure event can include the desktop's details when it
		// was loaded, or just the id when it was not.
		Desktop desktop = null;
		
		// The inner catches log ADAM and vCenter failures with their stack at debug level; the
		// outer catch sees every Throwable, sends the failure event and rethrows it unchanged.
		try {
			try {
				Utility.validateNotNull(ctx, "ctx == null");
				Utility.validateNotNull(desktopId, "desktopId == null");
				
				// Log the start of the deletion
				Util.info(DesktopManager.logger, ctx, "InfoDesktopDeleting", desktopId);

				// check permission
				PermissionManager perManager = PermissionManager.getInstance();
				perManager.checkForDesktopPrivilege(ctx, desktopId, AdminPrivilege.POOL_MANAGEMENT);
				
				desktop = this.getDesktopById(ctx, desktopId);
				if (desktop == null) {
					throw new ADAMObjectNotFoundException(Desktop.class, desktopId);
				}
				
				// Pool to which this desktop belongs
				DesktopPool pool = getDesktopPoolByDesktop(ctx, desktopId);
				if (pool == null) {
					throw new ADAMObjectNotFoundException(DesktopPool.class, desktopId);
				}
				
				// Get vc
				VC vc = null;
				// Pools without a vCenter DN keep vc null; a vCenter is required only when VMs are
				// deleted from disk.
				if (pool.getVcDN() != null) {
					vc = AdamVCManager.getInstance().getByDN(ctx, pool.getVcDN());		
				}
				
				// Test the vc connection when VMs of a VC pool are to be deleted from disk
				if ((isDeleteVMsFromDisk) && (pool.isVcOrSviPool())) {
					// Deleting the VMs of a vCenter or SVI pool from disk needs a reachable
					// vCenter, so a missing entry or a failed connection test stops the delete
					// before anything changes. Without disk deletion, the directory cleanup
					// proceeds even if vCenter is down.
					if (vc == null) {
						throw new ADAMObjectNotFoundException(VC.class, "");		
					}
					VCManager vcManager = VCManager.getInstance();
					vcManager.testVcConnection(ctx, vc.getId());
				}
				
				// Sessions are ended before resources are removed; killSessionsForDesktop keeps
				// going when a single session cannot be ended.
				if (isDeleteVMsFromDisk || stopSessions) {
					// Kill all sessions with that target machine
					killSessionsForDesktop(ctx, desktop);
				}
				
				// Cascading-delete pool and desktop
				switch (pool.getDesktopSource()) {
					case VC:
					case SVI:
						// Delete Application Assignments
						ApplicationManager appManager = ApplicationManager.Factory.getInstance();
						// For vCenter and SVI pools, the pool's application entitlements are
						// removed before its VMs and entries.
						appManager.removeAllApplicationEntitlementsForPool(ctx, pool.getId());
						deleteDesktopResources(ctx, desktop, pool, vc, isDeleteVMsFromDisk, forceDelete, deletePolicy);
						break;
					case Unmanaged:
					case TerminalService:
						// Unmanaged and terminal service pools lose their desktop and pool
						// entries, while their machines stay registered.
						removeDesktopAndPms(ctx, desktop, pool);
						break;
					// Any other source removes nothing, yet the success event is still sent.
					default:
						// Catch unknown source; do nothing 
						DesktopManager.logger.debug("Unknown deskotp source for desktop:" + desktopId);
						break;
				}
				
				DesktopManager.logger.debug("Desktop deleted: " + desktop.getId());
			}
			catch (ADAMServerException ex) {
				DesktopManager.logger.debug("Error deleting desktop: " + desktopId, ex);
				throw ex;
			}
			catch (VCServerException ex) {
				DesktopManager.logger.debug("Error deleting desktop: " + desktopId, ex);
				throw ex;
			}
		}
		catch (Throwable ex) {
			// Failure path: logged at error level, reported as ADMIN_REMOVE_DESKTOP_FAILED, then
			// rethrown.
			DesktopManager.logger.error("Failed to delete desktop for: " + desktopId);
			
			// Log the failure event
			Event event = eventLogger.create(EventType.ADMIN_REMOVE_DESKTOP_FAILED, ctx.getUserContext());
			if (desktop != null) {
				eventLogger.addDesktopInfo(event, desktop);
			}
			else {
				event.put(EventAttribute.PROP_DESKTOP_ID, desktopId);
			}
			
			eventLogger.send(event);
			throw ex;
		}
		
		// Log the success event
		Event event = eventLogger.create(EventType.ADMIN_REMOVE_DESKTOP_SUCCEEDED, ctx.getUserContext());
		// desktop is always set here, because a missing desktop throws earlier and takes the
		// failure path.
		if (desktop != null) {
			eventLogger.addDesktopInfo(event, desktop);
		}
		else {
			event.put(EventAttribute.PROP_DESKTOP_ID, desktopId);
		}
		
		eventLogger.send(event);
	}
	
	/**
	 * Deletes several desktops after checking that all of them sit in pools of one type, and
	 * returns the failures for each desktop.
	 */
	public Map deleteDesktops(VDIContext ctx, List desktopIdList,
			boolean isDeleteVMsFromDisk, boolean forceDeleteFromAdAm, 
			boolean forceDelete, String deletePolicy) {
		
		Utility.validateNotNull(ctx, "ctx == null");
		Utility.validateNotNull(desktopIdList, "desktopIdList == null");

		// Desktops by id
		Map desktops = AdamDesktopManager.getInstance().getMapByIdList(ctx, desktopIdList);
		// A null map means the lookup failed as a whole; error 2101 is raised before any desktop
		// is touched.
		if (desktops == null)
		{
			throw new ADAMServerException(2101, "Cannot find desktops by Id list.");
		}
		
		// Check pool type of all pools
		DesktopPool.Type deletePool = null;
		DesktopPool.Type aPool = null;
		// The first pool's type becomes the reference and every other pool must match it, so a
		// mixed list fails with 2131 before any delete. Example: a list that mixes Persistent and
		// TerminalService pools throws, and nothing is deleted.
		for (Iterator iter = desktops.entrySet().iterator(); iter.hasNext();) {
			Map.Entry entry = (Map.Entry) iter.next();
			Desktop desktop = (Desktop) entry.getValue();
			DesktopPool pool = getDesktopPoolByDesktop(ctx, desktop.getId());
			
			aPool = pool.getType(); // Get pool type
			if (deletePool == null) {
				deletePool = aPool;
			}
			else {
				if ( aPool.compareTo(deletePool) == 0)  // Compare pool type
				{
					continue;
				}
				else {
					throw new ADAMServerException(2131, 
							"Cannot delete mixed pool types.");
				}
			}
			
		}
		
		Map failureMap = new HashMap();
		// Deletes in the order of the id list. Only VDIServerException is caught and stored under
		// the desktop id, so the remaining desktops are still tried. The second flag given here
		// lands in deleteDesktop's stopSessions position.
		for (Iterator iter = desktopIdList.iterator(); iter.hasNext();) {
			String desktopId = (String) iter.next();
			
			try {		
				deleteDesktop(ctx, desktopId, isDeleteVMsFromDisk, forceDeleteFromAdAm, 
						forceDelete, deletePolicy);
			}
			catch (VDIServerException ex) {
				failureMap.put(desktopId, ex);
			}
		}
		
		// Empty when every desktop was deleted.
		return failureMap;
	}
	
	/**
	 * Ends each active session of the desktop, one at a time.
	 */
	private void killSessionsForDesktop(VDIContext ctx, Desktop desktop) {
		Utility.validateNotNull(ctx, "ctx == null");
		Utility.validateNotNull(desktop, "desktop == null");
		
		// Get all active sessions for the given desktop id
		SessionManager sessionManager = SessionManager.getInstance();
		List sessions = sessionManager.getActiveSessionsForDesktop(desktop.getId(), ctx);
		// A null session list means there is nothing to end.
		if (sessions == null) {
			return;
		}
		
		// Kill the user sessions
		int killCounter = 0;
		// The counter advances for every session tried, so the logged count includes sessions
		// whose kill failed silently in killSession2.
		for (Iterator iter = sessions.iterator(); iter.hasNext();++killCounter) {
			Session session = (Session) iter.next();
			killSession2(ctx, session);
		}
		
		DesktopManager.logger.debug(("Killed " + killCounter) + " sessions for desktop: " + desktop.getId());
	}
	
	/**
	 * A VM with no offline state counts as checked in; otherwise only the exact text "checked in"
	 * does, so "checking in" or "checked out" return false.
	 */
	public boolean isVMCheckedIn(VM vm)
	{
		final String offlineStateStr = vm.getOfflineState();
		if ((offlineStateStr == null) || (offlineStateStr.length() <= 0)) {
			return true;
		}

		if ("checked in".equals(offlineStateStr)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Removes the VMs of a vCenter or SVI pool and, when possible, the desktop and pool as well.
	 * The VM list is read once at the start, and the desktop and provisioning are switched off
	 * before anything is removed.
	 */
	private void deleteDesktopResources(
			VDIContext ctx, 
			Desktop desktop, 
			DesktopPool pool, 
			VC vc,
			boolean isDeleteVMsFromDisk, 
			boolean forceDeleteFromAdAm, 
			String deletePolicy) {
				
		Utility.validateNotNull(ctx, "ctx == null");
		Utility.validateNotNull(desktop, "desktop == null");
		Utility.validateNotNull(pool, "desktop pool == null");
		
		// Get Vms bound to desktop desktop pool
		List vms = getVMsByPool(ctx, pool.getId());
		// A null list stops the delete before any flag changes.
		Utility.validateNotNull(vms,"vms == null");
		
		// Disable desktop and pool provisioning
		enableDesktop(ctx, desktop.getId(), false);
		// Both flags are turned off first; enableDesktop and enableProvision each check rights and
		// send their own events.
		enableProvision(ctx, pool.getId(), false);
		
		// Disk deletion marks the desktop with deletion flag 2 and asks vCenter to delete every
		// VM. vc is not null on this path, because deleteDesktop already threw for a missing
		// vCenter.
		if (isDeleteVMsFromDisk) {
			// Mark desktop as being deleted
			this.inventoryManager.updateDesktopDeletionFlag(ctx, desktop.getId(), 2);
					
			// Remove all VMs from VC
			VCManager vcManager = VCManager.getInstance();
			
			for (Iterator iter = vms.iterator(); iter.hasNext();) {
				VM vm = (VM) iter.next();
				
				// Delete content from VC
				vcManager.deleteVMFromDisk(ctx, vc, vm, forceDeleteFromAdAm, false, deletePolicy);
			}
			
			// Only a pool that had no VMs at the start is finished now: its empty VM folder is
			// deleted, ignoring ADAM and vCenter errors, and the desktop and pool leave the
			// directory. A pool that had VMs keeps its desktop and pool entries, with flag 2 set.
			if (vms.isEmpty()) {
				// Cleanup empty VM Folder
				try { 
					vcManager.deleteVmFolder(ctx, vc.getId(), pool.getVmFolderPath());
				}
				catch (ADAMServerException e) {
					DesktopManager.logger.debug("Error deleting vm folder: " + pool.getVmFolderPath(), e);
				}
				catch (VCServerException e) {
					DesktopManager.logger.debug("Error deleting vm folder: " + pool.getVmFolderPath(), e);
				}
				
				// Remove desktop and pool from ADAM
				this.inventoryManager.removeDesktop(ctx, desktop.getId());
				this.inventoryManager.removePool(ctx, pool.getId());
				return;
			}
		}
		else {
			// Mark desktop as being deleted
			this.inventoryManager.updateDesktopDeletionFlag(ctx, desktop.getId(), 1);
			
			// Without disk deletion, the desktop gets flag 1, the VMs' machine ids are cleared in
			// vCenter when a vCenter is known, and every VM entry is removed from the directory.
			if (vc != null) {
				VCManager vcManager = VCManager.getInstance();
				vcManager.clearVmMachineIds(ctx, vc, vms);
			} 
			else {
				DesktopManager.logger.debug(("The machine IDs are left behind: " + vms.size()));
			}
			
			// Delete VMs from ADAM database
			for (Iterator iter = vms.iterator(); iter.hasNext();) {
				VM vm = (VM) iter.next();
				
				// Remove virtual machine from ADAM
				this.inventoryManager.removeVm(ctx, vm.getId());
				DesktopManager.logger.info(Util.getNonLocalizedString("InfoVMRemovedFromADAM", vm.getId()));
			}
			
			// Remove desktop and pool from ADAM
			if (vms.isEmpty()) {
				// The empty check uses the list read at the start, so a pool that had VMs keeps
				// its desktop and pool entries, flagged 1, even though the VM entries were just
				// removed.
				this.inventoryManager.removeDesktop(ctx, desktop.getId());
				this.inventoryManager.removePool(ctx, pool.getId());
			}
		}
	}
	
	/**
	 * Deletes the desktop and pool of an unmanaged or terminal service source but keeps the
	 * machines registered.
	 */
	private void removeDesktopAndPms(VDIContext ctx, Desktop desktop, DesktopPool pool) {
		Utility.validateNotNull(ctx, "ctx == null");
		Utility.validateNotNull(desktop, "desktop == null");
		Utility.validateNotNull(pool, "desktop pool == null");
		
		// Get PMs bound to desktop pool
		List pms = getPMsByPool(ctx, pool.getId());
		
		// Remove desktop and pool
		this.inventoryManager.removeDesktop(ctx, desktop.getId());
		// The machines were listed before the pool was removed, since they are found through the
		// pool. Each one keeps its entry and only loses its SID string and its admin folder link.
		this.inventoryManager.removePool(ctx, pool.getId());
			
		// Instead of deleting pms we delete only their assignment to the pool + removal of SID string
		for (Iterator iter = pms.iterator(); iter.hasNext();) {
			PM pm = (PM) iter.next();
			this.inventoryManager.updatePmSidString(ctx, pm.getId(), null);
			this.inventoryManager.clearPmFolder(ctx, pm.getId(), pm.getAdminFolderDN());
		}
	}
	
	/**
	 * Removes machines one at a time; the first failure propagates and stops the loop, and earlier
	 * removals stay in place.
	 */
	public void deleteUnmanagedMachine(VDIContext ctx, List machineIds, boolean killSessions) {
		for (Iterator iter = machineIds.iterator(); iter.hasNext();) {
			String machineId = (String) iter.next();
			
			deleteUnmanagedMachine(ctx, machineId, killSessions);
		}
	}
	
	/**
	 * Removes one physical machine from its pool: the pool is found from the machine and the
	 * desktop from the pool, pool management rights on the desktop are checked, and the pool type
	 * is checked before any change.
	 */
	public void deleteUnmanagedMachine(VDIContext ctx, String machineId, boolean killSessions) {
		Utility.validateNotNull(ctx, "ctx == null");
		Utility.validateNotNull(machineId, "machineId == null");
		
		// Pool to which this pm belongs
		DesktopPool pool = getDesktopPoolByPM(ctx, machineId);
		if (pool == null) {
			// No pool holds this machine; the exception carries a null id.
			throw new ADAMObjectNotFoundException(DesktopPool.class, null);
		}
		
		// Desktop to which this pm belongs
		Desktop desktop = getDesktopByPool(ctx, pool.getId());
		if (desktop == null) {
			throw new ADAMObjectNotFoundException(Desktop.class, pool.getId());
		}
		
		// Check permissions
		PermissionManager perManager = PermissionManager.getInstance();
		perManager.checkForDesktopPrivilege(ctx, desktop.getId(), AdminPrivilege.POOL_MANAGEMENT);
		
		// Validation: check pool type
		DesktopPool.DesktopSource desktopSource = pool.getDesktopSource();
		boolean isManual = (desktopSource == DesktopPool.DesktopSource.Unmanaged);
		boolean isWTS = desktopSource == DesktopPool.DesktopSource.TerminalService;
		// Only unmanaged and terminal service pools hold physical machines that can be removed
		// this way.
		Utility.validateArgument(
			isManual || isWTS,
			("Invalid desktop pool type: " + pool.getType()));
		
		// Physical machine 
		PM pm = this.inventoryManager.getPm(ctx, machineId);
		if (pm == null) {
			throw new ADAMObjectNotFoundException(PM.class, machineId);
		}
		
		// When asked, sessions whose guest name matches the machine id are ended first. Then the
		// pool membership and the machine's SID string are cleared, while the machine itself stays
		// registered.
		if (killSessions) {
			// Kill all sessions with that target machine
			killSessionsForMachine(ctx, desktop, machineId);
		}
		
		// Update desktop to remove machine member attribute value
		inventoryManager.removePoolMember(ctx, pool.getId(), machineId);
		
		// Remove pm SID string in pm object
		inventoryManager.updatePmSidString(ctx, machineId, null);
				
		// Log the removal
		String infoLoc;
		// The log message differs between an unmanaged pool and a terminal service pool.
		if (isManual) {
			infoLoc = "InfoPMSourceRemoved";
		}
		else {
			infoLoc = "InfoWTSSourceRemoved";
		}
		Util.info(DesktopManager.logger, ctx, infoLoc, pm.getIpHostNumber(), pool.getId());
	}
	
	/**
	 * Unregisters machines that belong to no pool and returns the machines left in place because
	 * they still belong to one. The global configuration privilege is checked once for the whole
	 * batch.
	 */
	public List unregisterUnmanagedMachines(VDIContext ctx, List machineIds) {
		List machinesNotRemoved = new ArrayList();
		
		PermissionManager perManager = PermissionManager.getInstance();
		perManager.checkForGlobalPrivilege(ctx, AdminPrivilege.GLOBAL_CONFIG_MANAGEMENT);
		
		// Traverse list of machine handles captured on gui
		for (Iterator iter = machineIds.iterator(); iter.hasNext();) {
			PM pm = null;
			String machineId = (String) iter.next();
			String infoLoc = null;
			// Starts as the failure type and becomes ADMIN_UNREGISTER_PM only after a removal, so
			// assigned machines, missing machines and exceptions are all logged as failures.
			EventType eventType = EventType.ADMIN_UNREGISTER_PM_FAILED;
			
			try {		
				pm = this.inventoryManager.getPm(ctx, machineId);
				// A missing machine is only logged; it does not appear in the returned list.
				if (pm != null) {
					// Only PMs that are not assigned to a pool are removed
					if (pm.isNotAssignedToPool()) {
						// Delete PM from ADAM database
						this.inventoryManager.removePm(ctx, machineId);
						
						if (pm.isTSPm()) {
							infoLoc = "InfoWTSSourceUnregistered";
						}
						else {
							infoLoc = "InfoPMSourceUnregistered";
						}
	
						Util.info(DesktopManager.logger, ctx, infoLoc, pm.getIpHostNumber());
						eventType = EventType.ADMIN_UNREGISTER_PM;
					}
					else {
						// An assigned machine is kept and reported back to the caller.
						machinesNotRemoved.add(pm);
						DesktopManager.logger.debug(("Can't unregister assigned PM: " + pm.getIpHostNumber()));
					}
				}
				else {
					DesktopManager.logger.debug(("PM does not exist: " + machineId));
				}
			}
			finally {
				// Log the event case end to db
				if (pm != null) {
					// One event per id in every case: it carries the stored name when the machine
					// was found, or the raw id twice otherwise. An exception still propagates
					// after its event and stops the loop.
					logPMEvent(ctx, eventType, pm.getId(), pm.getIpHostNumber(), null, null);
				}
				else {
					logPMEvent(ctx, eventType, machineId, machineId, null, null);
				}
			}
		}
		
		return machinesNotRemoved;
	}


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
      // An empty list returns at once, with no rights check and no event.
      if (machineIds.size() == 0) {
         return;
      }
      // Stays the failure type until the append succeeds; the events sent at the end or in the
      // catch use whatever value it holds.
      EventType eventType = EventType.ADMIN_ADD_PM_FAILED;
      List pms = null;
      String poolId = null;
      try {
         // validate if user has permission to operate on this desktop pool.
         PermissionManager pm = PermissionManager.getInstance();
         // Pool management rights on the desktop are checked before anything is read.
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
         // Machines can be appended only to unmanaged or terminal service pools.
         Utility.validateArgument((isUnmanagedPool || isTSsource),
            "Invalid desktop pool type: " + desktopPool.getType());

         // validate PMS
         pms = inventoryManager.getPmsForIds(ctx, machineIds);
         // Every id must resolve to a machine. Example: three ids of which only two exist throw
         // not-found, and nothing is appended.
         if (pms.size() != machineIds.size()) {
            throw new ADAMObjectNotFoundException(PM.class, null);
         }
         for (Iterator iter = pms.iterator(); iter.hasNext();) {
            PM poolMember = (PM)iter.next();
            // Every machine must be free; a single assigned one stops the whole batch with an
            // already-exists error that names it.
            if (!poolMember.isNotAssignedToPool()) {
               throw new ADAMObjectAlreadyExistsException(PM.class, poolMember.getId());
            }
         }
         // Membership is written in one call, and the desktop's folder assignment is rewritten
         // afterwards.
         inventoryManager.appendPoolMembers(ctx, desktopPool.getId(), machineIds);
         refreshFolderForDesktop(ctx, desktopId);
         eventType = EventType.ADMIN_ADD_PM;
         String messageId = (isUnmanagedPool) ? "InfoPMSourceAppended" : "InfoWTSSourceAppended";
         Util.info(logger, ctx, messageId, pms.size(), desktopPool.getId());
      } catch (Throwable t) {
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
         throw t;
      }
      // On success, one ADMIN_ADD_PM event is sent per appended machine.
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
      // Only sessions whose guest CN matches the machine id through Utility.compare are ended;
      // other sessions on the same desktop continue.
      List sessions = SessionManager.getInstance().getActiveSessionsForDesktop(desktop.getId(), ctx);
      if (sessions == null) {
         return;
      }
      for (Iterator it = sessions.iterator(); it.hasNext();) {
         Session session = (Session) it.next();
         String sessionId = session.getGuestCN();
         if (Utility.compare(sessionId, machineId, true) == 0) {
            killSession2(ctx, session);
         }
      }
   }

   /**
    * Helper function for killSession.
    */
   private static void killSession2(VDIContext ctx, Session session) {
      // Failures are only logged at debug level, so one session that cannot be ended does not stop
      // the loops that call this.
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
      // A missing pool, or a pool without a vCenter DN, throws; a DN that resolves to nothing
      // returns null, which callers check.
      if (pool == null) {
         throw new ADAMObjectNotFoundException(DesktopPool.class, poolId);
      } else if (pool.getVcDN() == null) {
         throw new ADAMObjectNotFoundException(VC.class, "");
      }
      final VC vc = AdamVCManager.getInstance().getByDN(ctx, pool.getVcDN());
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

      // Loads all rows, filters them, then pages them; the total count is the filtered size.
      List records = getWTSSessions(ctx, desktopId, assignment);
      if (filter != null) {
         records = filter.doFilter(records);
      }
      WTSSessionCursorResultSet rightPage = new WTSSessionCursorResultSet();
      rightPage.setTotalCount(records.size());
      // count is used up as the page fills: offset 4 and count 2 over 10 rows give rows 4 and 5,
      // and a count of zero gives an empty page.
      for (int i = offset; i < records.size(); i++) {
         if (count-- <= 0) {
            break;
         }
         rightPage.addItem((WTSSession)records.get(i));
      }
      return rightPage;
   }

   /**
    * Builds one row per terminal server, with its sessions and pool, sorted by name. A null
    * desktopId covers every server; otherwise desktopId is looked up as a pool id. The assignment
    * value selects pool members, free servers or both.
    */
   public List getWTSSessions(VDIContext ctx, String desktopId, WTSSessionCursorResultFilter.Assignment assignment)
   {
      List poolMembers = new ArrayList();
      List sessions = null;
      if (desktopId == null) {
         switch (assignment) {
         case NotAssigned:
            // Not assigned: the server list fetched with the flag set to true.
            poolMembers.addAll(inventoryManager.getPmsForServerUsage(ctx, true));
            break;
         case Assigned:
            // Assigned: every server fetched with the flag set to false, keeping only those that
            // belong to a pool.
            for (Iterator it = inventoryManager.getPmsForServerUsage(ctx, false).iterator(); it.hasNext();) {
               PM pm = (PM) it.next();
               if (!pm.isNotAssignedToPool()) {
                  poolMembers.add(pm);
               }
            }
            break;
         default:
            // Any other assignment keeps every server from the list fetched with false.
            poolMembers.addAll(inventoryManager.getPmsForServerUsage(ctx, false));
            break;
         }

         // Without a pool, every session is considered; with a pool, only the desktop's active
         // sessions.
         sessions = SessionManager.getInstance().getAllSessions(ctx);
      } else {
         // Get PMS per desktop
         DesktopPool pool = inventoryManager.getPool(ctx, desktopId);
         if (pool == null) {
            throw new ADAMObjectNotFoundException(DesktopPool.class, desktopId);
         }
         switch (assignment) {
         case NotAssigned:
            poolMembers.addAll(inventoryManager.getPmsForServerUsage(ctx, true));
            break;
         case Assigned:
            // For a pool, assigned means its own members; the default case adds the free servers
            // to them.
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
      // Groups sessions by guest CN, since one terminal server can host many: three sessions on
      // one server give one key holding a list of three.
      Map m = new HashMap();
      for (Iterator iter = sessions.iterator(); iter.hasNext();) {
         Session s = (Session) iter.next();
         if (!m.containsKey(s.getGuestCN())) {
            m.put(s.getGuestCN(), new ArrayList());
         }
         ((List) m.get(s.getGuestCN())).add(s);
      }
      // Caches the pool for each machine id, so a server listed twice is resolved only once; null
      // pools are cached too.
      Map desktopMap = new HashMap(); // caching for speed up
      for (Iterator iterator = poolMembers.iterator(); iterator.hasNext();) {
         PM pm = (PM) iterator.next();
         DesktopPool pool = null;
         if (!desktopMap.containsKey(pm.getId())) {
            pool = getDesktopPoolByPM(ctx, pm.getId());
            desktopMap.put(pm.getId(), pool);
         } else {
            pool = (DesktopPool) desktopMap.get(pm.getId());
         }

         // Only persistent pools record a permanent user; the SID is turned into a display name.
         if (pool != null && pool.isPersistentPool() && pm.getSid() != null) {
            String permanentUsername = getPermanentUser(pm.getSid(), ctx);
            pm.setPermanentUser(permanentUsername);
         }
      }
      List records = new ArrayList();
      for (int i = 0; i < poolMembers.size(); i++) {
         PM pm = (PM) poolMembers.get(i);
         // A server without sessions gets a null list.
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

      // Same load, filter and page sequence as getWTSSessionPage, applied to physical desktop
      // machines.
      List records = getPMSessions(ctx, desktopId, assignment);
      if (filter != null) {
         records = filter.doFilter(records);
      }

      PMSessionCursorResultSet rightPage = new PMSessionCursorResultSet();
      rightPage.setTotalCount(records.size());
      for (int i = offset; i < records.size(); i++) {
         if (count-- <= 0) {
            break;
         }
         rightPage.addItem((PMSession)records.get(i));
      }
      return rightPage;
   }

   /**
    * Builds one row per physical desktop machine, with at most one session and its pool, sorted by
    * name. With a null desktopId, pools are found through DN maps covering all machines; otherwise
    * desktopId is looked up as a pool id.
    */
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
         // One session per guest CN; a later session with the same CN replaces an earlier one.
         final Map<String,Session> guestCNToSessionMap = new HashMap<String,Session>();
         for (Session s : sessions) {
            guestCNToSessionMap.put(s.getGuestCN(), s);
         }

         // Despite its name, the map is keyed by pool id; building it also checks the caller's
         // view rights on each pool's folder.
         final Map<String,DesktopPool> pmIdToPoolMap = buildPoolIdToPoolMap(ctx); // a map to speed up the loop below
         // Inverts the pools' member DN lists, so each machine finds its pool id with one lookup
         // instead of a scan over all pools.
         final Map<String,String> vmDNToPoolIdMap = buildVmDNToPoolIdMap(pmIdToPoolMap); // a map to speed up the loop below
         final List<PMSession> records = new ArrayList<PMSession>();
         final AdamVMManager vmManager = AdamVMManager.getInstance();
         for (PM pm : (List<PM>) poolMembers) {
            // The machine's DN is built with AdamVMManager and matched exactly, without
            // lower-casing, against the pools' member DNs.
            final String pmdn = vmManager.getDN(ctx, pm.getId());
            final String poolId = vmDNToPoolIdMap.get(pmdn);
            final DesktopPool pool = (poolId != null) ? pmIdToPoolMap.get(poolId) : null;

            if (pool != null && pool.isPersistentPool() && pm.getSid() != null) {
               final String permanentUsername = getPermanentUser(pm.getSid(), ctx);
               pm.setPermanentUser(permanentUsername);
            }
            // A machine without a session gets null.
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
         // Active sessions of the desktop, keyed by guest CN; the machine id is the key used for
         // the match below.
         m.put(s.getGuestCN(), s);
      }
      List records = new ArrayList();
      for (int i = 0; i < poolMembers.size(); i++) {
         PM pm = (PM) poolMembers.get(i);

         // Every machine in the list is given the pool loaded above, including free machines added
         // by the default assignment.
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
   
   /**
    * Maps pool id to pool for all pools, checking the caller's view privilege on each pool's admin
    * folder while the map is built.
    */
   public Map buildPoolIdToPoolMap(VDIContext ctx)
   {
      final List pools = inventoryManager.getAllPools(ctx);
      final Map<String,DesktopPool> desktopMap = new HashMap<String,DesktopPool>();
      for (Iterator poolIterator = pools.iterator(); poolIterator.hasNext();) {
         final DesktopPool pool = (DesktopPool)poolIterator.next();

         final String adminFolderDN = pool.getAdminFolderDN();
         final AdminFolder adminFolder = 
                  AdminInventoryManager_internal.getInstance().getFolderByDN(ctx, adminFolderDN);
         inventoryManager.validateFolderViewPrivilege(ctx, adminFolder);

         desktopMap.put(pool.getId(), pool);
      }

      return desktopMap;
   }
   
   /**
    * Maps each member DN to the id of the pool that lists it; a DN listed by two pools keeps
    * whichever pool is iterated last.
    */
   private static Map buildVmDNToPoolIdMap(Map<String,DesktopPool> poolMap)
   {
      final Map<String,String> vmDNToPoolIdMap = new HashMap<String,String>();
      for (String poolId : poolMap.keySet()) { // key is pool ID
         final DesktopPool pool = poolMap.get(poolId);
         for (String vmDN : pool.getVmDNs()) { // vmDN's for the pool VMs
            vmDNToPoolIdMap.put(vmDN, poolId);
         }
      }
      return vmDNToPoolIdMap;
   }
   
   /**
    * Builds one row per principal entitled to the desktop, with that principal's active sessions,
    * then sorts by name, filters and pages.
    */
   public EntitlementSessionCursorResultSet getEntitlementSessionPage(VDIContext ctx, String desktopId, int offset, int count, EntitlementSessionCursorResultFilter filter) {

      List principles = getPrincipalsByDesktop(ctx, desktopId);

      List records = new ArrayList();
      for (Iterator it = principles.iterator(); it.hasNext();) {
         SecurityPrincipal sp = (SecurityPrincipal) it.next();

         // Sessions are looked up by principal SID, one query per principal.
         List sessions = SessionManager.getInstance().getActiveSessionsForSID(sp.getObjectSid(), ctx);

         EntitlementSession session = new EntitlementSession(sp, sessions);

         records.add(session);
      }
      // Here sorting happens before filtering, and the filter keeps that order.
      Collections.sort(records, EntitlementSession.NAME_COMPARATOR);
      if (filter != null) {
         records = filter.doFilter(records);
      }

      EntitlementSessionCursorResultSet rightPage = new EntitlementSessionCursorResultSet();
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
      // A null id raises error 2101, and an unknown pool raises not-found, before any VM is read.
      if(desktopId == null){
         throw new ADAMServerException(2101,
                                       "Input:null. No such pool");
      }

      DesktopPool pool = getDesktopPoolById(ctx, desktopId);
      if (pool == null) {
         throw new ADAMObjectNotFoundException(DesktopPool.class, desktopId);
      }

      List vms = getVMsByPool(ctx, desktopId);
      // Active sessions are fetched with the same id that named the pool and are keyed by guest CN
      // to match VM ids.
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
         // DesktopTracker is queried with the lower-cased DN. Without tracker data, the VM keeps
         // its missing flag and counts as neither maintained nor deleting.
         final String vmDn = inventoryManager.getVmDN(ctx, vm.getId()).toLowerCase();
         final VmInformation vmInfo = getVMInfo(ctx, vmDn);
         if( vmInfo != null)
         {
            vm.setMissing(vmInfo.isMissing());
            beingMaintained = vmInfo.isBeingMaintained();
            isDeleting = vmInfo.isDeleting();
         }

         // For persistent pools, the VM's user becomes the display name of its SID.
         if (pool != null && pool.isPersistentPool() && sid != null) {
            permanentUsername = getPermanentUser(sid, ctx);
            vm.setUser(permanentUsername);
         }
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


   /**
    * Returns all virtual machines along with session information.
    *
    * @param ctx - VDI context
    *
    * @return List of VMwithSessionInfo instances
    */
   public List getAllVMsWithSessionInfo(VDIContext ctx) {
      // Returns every VM with its session, pool and tracker state, leaving out the VMs of transfer
      // server pools.
      long start = TimeUtil.getElapsedTimeMillis();
      // Retrieve all VMs from all VCs
      VCManager vcMgr = VCManager.getInstance();
      List vmList = inventoryManager.getAllVms(ctx);

      // Construct a name-to-session map
      SessionManager sessionMgr = SessionManager.getInstance();
      // One session per guest CN; VMs are matched to sessions by id.
      List sessionList = sessionMgr.getAllSessions(ctx);
      HashMap<String, Session> nameToSessionMap = new HashMap<String, Session>();
      for (Session session : (List<Session>) sessionList) {
         nameToSessionMap.put(session.getGuestCN(), session);
      }

      // Cache from lower-cased VM DN to pool. On a miss, the pool is looked up and stored under
      // every one of its member DNs, so a pool of 100 VMs costs one lookup. VMs without a pool are
      // not cached and are looked up each time.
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
               for (String vmDLDn : pool.getVmDNs()) {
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
               // VMs of persistent pools show the display name of their assigned SID as the user.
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

   /**
    * Returns the display name resolved from the SID; a null SID is logged and null is returned.
    */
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
      // Loads the pool's VMs with sessions first, which throws for a null or unknown pool id, then
      // the vCenter, which throws for a pool that has none.
      List virtualMachines = getVMsWithSessionInfoByPool(ctx, poolId);
      VC vc = getVCByPool(ctx, poolId);
      DesktopPool pool = getDesktopPoolById(ctx, poolId);
      // Use the default VM session filter when no filter is given.
      if (filter == null) {
         // A null filter is replaced by the default VM session filter with no fields and no input.
         filter = new VMSessionFilter(null, null);
      }
      List resultSet = filter.doFilter(virtualMachines);
      // Refresh the SVI datastore information of the VMs of a SVI pool.
      if (pool.isSviPool()) {
         // For SVI pools, the datastore details of the filtered VMs are filled in from the SVI
         // service; a failure is only logged at debug level, and the page is built without those
         // details.
         try {
            SVIManager sviManager = SVIManager.getInstance();
            sviManager.populateSviDataStoreInfoForVMs(ctx, vc.getId(), resultSet);
         } catch (Exception e) {
            if (logger.isDebugEnabled()) {
               logger.debug("Error getting datastores for VMs:", e);
            }
         }
      }
      // The caller's sorter orders the filtered list before the slice is taken, and the total is
      // the filtered size.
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
      // Concatenates the VMs of every pool of the vCenter, with both lists taken unfiltered.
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
      // Several vCenter entries can share one unique id, so the VMs of every entry matching the
      // given vCenter's id are gathered. Example: entries A and B with the same unique id both
      // contribute their VMs.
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
      // Uses the same unique-id match as getVMsBySameVC, but takes the pools from the filtered
      // lookup.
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
      // A desktop with no entitlement DNs gives an empty list; otherwise each DN is resolved to a
      // principal, in order.
      if (d.getUserSidDNs() == null) {
         return spList;
      }

      for (String userSidDN : d.getUserSidDNs()) {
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

      // Replaces the desktop's entitlements with the given SIDs and logs one event per principal
      // added or removed. Example: with A and B entitled and B and C requested, A is removed, C is
      // added and B is unchanged.
      Utility.validateNotNull(userSids, "userSIDs == null");

      Util.info(logger, ctx, "InfoDesktopEntitlementModifying", desktopId);
      PermissionManager pm = PermissionManager.getInstance();
      try {
         // A refusal sends ADMIN_DESKTOP_ENTITLEMENT_FAILED with the desktop id and rethrows.
         pm.checkForDesktopPrivilege(ctx, desktopId, AdminPrivilege.POOL_ENTITLE);
      } catch (ADAMServerException e) {
         logger.debug("Desktop privileges check failed while setting entitlement on desktop: " + desktopId);

         // Log security related event.
         Event ev = eventLogger.create(EventType.ADMIN_DESKTOP_ENTITLEMENT_FAILED, ctx.getUserContext());
         ev.put(EventAttribute.PROP_DESKTOP_ID, desktopId);
         eventLogger.send(ev);
         throw e;
      }

      // The current principals are read before the write so that the removals can be found
      // afterwards.
      List existingPrincipals = getPrincipalsByDesktop(ctx, desktopId);
      Set existingEntitlements = new HashSet();
      for (SecurityPrincipal p : (List<SecurityPrincipal>) existingPrincipals) {
         if (!StringUtils.isEmpty(p.getId())) {
            existingEntitlements.add(p.getId());
         }
      }

      AdamUserManager userMgr = AdamUserManager.getInstance();
      // The requested SIDs are resolved to principals, and the ids that get written are taken from
      // those resolved principals.
      List existingEntitledUsers = userMgr.getPrincipalsByIds(ctx, userSids);
      List userSIDDNList = Util.getPrincipalIds(existingEntitledUsers);
      inventoryManager.updateDesktopEntitlements(ctx, desktopId, Utility.buildMemberAttributes(userSIDDNList));

      Set newEntitlements = new HashSet();
      for (String sid : (List<String>) userSIDDNList) {
         newEntitlements.add(sid);
      }

      // The principal records are written back after the entitlement update.
      userMgr.update(ctx, existingEntitledUsers);
      logger.debug("Desktop entitlement reconfigured: " + desktopId);

      // Log all principals that were added.
      for (SecurityPrincipal p : (List<SecurityPrincipal>) existingEntitledUsers) {
         // Added: resolved principals that were not entitled before.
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
         // Removed: former principals whose id is not in the new set.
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

      // Appends entitlements, skipping SIDs the desktop already has. Example: with A and B
      // requested and B already entitled, only A is appended and one add event is sent.
      Utility.validateNotNull(userSids, "userSIDs == null");

      Util.info(logger, ctx, "InfoDesktopEntitlementCreating", desktopId);
      PermissionManager pm = PermissionManager.getInstance();
      pm.checkForDesktopPrivilege(ctx, desktopId, AdminPrivilege.POOL_ENTITLE);

      List filteredUserSids = new ArrayList();
      filteredUserSids.addAll(userSids);
      List currentPrincipalSids = getPrincipalSidsByDesktop(ctx, desktopId);
      // removeAll compares the requested SIDs with the current object SIDs using equals, so letter
      // case must match.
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

      // Removes the listed SIDs from the desktop's entitlements; SIDs that are not currently
      // entitled are ignored.
      Utility.validateNotNull(userSids, "userSIDs == null");

      // get the list of principals
      List principalList = getPrincipalsByDesktop(ctx, desktopId);
      List sidList = new ArrayList();
      HashMap<String, SecurityPrincipal> principalMap = new HashMap();
      for (SecurityPrincipal p : (List<SecurityPrincipal>) principalList) {
         principalMap.put(p.getObjectSid(), p);
      }

      for (String sid : (List<String>) userSids) {
         // Collects the common names of the principals being removed, for the log message only.
         if (principalMap.containsKey(sid)) {
            sidList.add(principalMap.get(sid).getCn());
         }
      }

      // The log message and the reads above run before the rights check.
      Util.info(logger, ctx, "InfoDesktopEntitlementDeleting", sidList, desktopId);
      PermissionManager pm = PermissionManager.getInstance();
      pm.checkForDesktopPrivilege(ctx, desktopId, AdminPrivilege.POOL_ENTITLE);

      List deletedUsers = getPrincipalSidsByDesktop(ctx, desktopId);
      // Keeps only SIDs that are both entitled and requested. Example: with A, B and C entitled
      // and B and D requested, only B is removed.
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
            // The display name is added when the directory can resolve the SID; any lookup error
            // is ignored so that the event is still sent.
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

   /**
    * Returns a new list of object SIDs, which callers then shrink with removeAll or retainAll.
    */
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
      // No desktops means an empty result.
      if (desktopList == null || desktopList.size() == 0) {
         return result;
      }

      for (Desktop d : (List<Desktop>) desktopList) {
         // getPrincipalsByDesktop throws for a desktop that disappeared between the two reads, and
         // that ends the whole call.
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
      // Desktops are fetched with a filter on the name and user fields and no input text; their
      // entitlement DNs are gathered in lower case.
      DesktopFilter filter = new DesktopFilter(filterFields, null);
      Set desktopUserDNSet = new HashSet();
      List desktops = inventoryManager.getDesktopsForFilter(ctx, filter);
      for (Desktop d : (List<Desktop>) desktops) {
         List diffDesktopUserDNList = d.getUserSidDNs();
         if (diffDesktopUserDNList == null) {
            continue;
         }
         for (String diffDesktopUserDN : (List<String>) diffDesktopUserDNList) {
            desktopUserDNSet.add(diffDesktopUserDN.toLowerCase());
         }
      }

      // Get all principals stored in AdamUser subtree.
      AdamUserManager aum = AdamUserManager.getInstance();
      List allPrincipals = aum.getAll(ctx);
      List securityPrincipalList = new ArrayList();

      for (SecurityPrincipal principal : (List<SecurityPrincipal>) allPrincipals) {
         // A stored principal is kept when its DN, lower-cased, appears among the desktops'
         // entitlement DNs; all principals are scanned once.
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

      // A null filter becomes an empty principal filter; then the list is filtered, sorted by name
      // and paged as in the other page methods.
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

      // updated and desktopId decide which event the finally block sends.
      boolean updated = false;
      String desktopId = null;
      try {
         Desktop desktop = getDesktopByPool(ctx, poolId);
         // A pool with no desktop returns at once, and the finally block still sends the failure
         // event for it.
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

         // Only the pool's provisioning flag is written.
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
         // One event in every case: succeeded after the write, failed otherwise, with the desktop
         // id added when the desktop was found.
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

      // The pools are read in one call; a null map raises 2101 before any change.
      Map poolMap = AdamPoolManager.getInstance().getMapByIdList(ctx, poolIdList);
      if (poolMap == null) {
         throw new ADAMServerException(2101, "Cannot find pools by Id list.");
      }

      Map<String, Exception> poolExceptionMap = new HashMap<String, Exception>();
      for (Object poolIdObj : poolIdList) {
         try {
            String poolId = (String) poolIdObj;
            DesktopPool pool = (DesktopPool) poolMap.get(poolId);
            // An id missing from the map counts as a failure for that pool only, and the loop
            // continues.
            if (pool == null) {
               throw new ADAMServerException(2101, "Cannot find pool by Id.");
            }

            // Only pools whose flag differs are written, so a pool already in the requested state
            // produces no event.
            if (pool.isProvisionEnabled() != enable) {
               enableProvision(ctx, poolId, enable);
            }
         } catch (ADAMServerException e) {
            // Only ADAM server failures are collected; the map is keyed by pool id and is empty
            // when every pool succeeded.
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

      // Writes the flag directly, with no rights check or event of its own.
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
   public List getDatastoreNodes(VDIContext ctx, String vcId, String desktopId) throws RemoteException {

      Utility.validateNotNull(ctx, "ctx == null");

      Utility.validateNotNull(vcId, "vcId == null");

      Utility.validateNotNull(desktopId, "desktopId == null");

      // The pool is found through the desktop, and a missing pool is reported as a missing
      // Desktop.
      DesktopPool pool = getDesktopPoolByDesktop(ctx, desktopId);
      if (pool == null) {
         throw new ADAMObjectNotFoundException(Desktop.class, desktopId);
      }

      List datastoreNodes = VCManager.getInstance().getDatastoreNodes(ctx, vcId, pool.getDatastorePaths(), pool.getType(),
                                                                      false, false);
      return datastoreNodes;
   }


   /**
    * <p>
    * Enables/Disables the desktop.
    * </p>
    *
    * @param ctx
    * @param desktopId
    * @param enable
    */
   public void enableDesktop(final VDIContext ctx, final String desktopId,
         final boolean enable) {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(desktopId, "desktopId == null");

      //
      // Log ...
      //
      if (enable) {
         Util.info(logger, ctx, "InfoDesktopEnabling", desktopId);
      } else {
         Util.info(logger, ctx, "InfoDesktopDisabling", desktopId);
      }

      // Set only after both writes, so an exception makes the finally block send the failure
      // event.
      boolean succeeded = false;
      try {
         //
         // Before we even try, make sure we have the permission
         //
         PermissionManager.getInstance().checkForDesktopPrivilege(ctx,
               desktopId, AdminPrivilege.POOL_ENABLE);

         //
         // Enable the desktop
         //
         DesktopPool pool = getDesktopPoolByDesktop(ctx, desktopId);
         if (pool == null) {
            throw new ADAMObjectNotFoundException(Desktop.class, desktopId);
         }
         // The desktop flag and the pool flag are written together so that both show the same
         // state.
         this.inventoryManager.updateDesktopEnableFlag(ctx, desktopId, enable);
         this.inventoryManager.updatePoolEanbleFlag(ctx, pool.getId(), enable);

         succeeded = true;
         if (enable) {
            logger.debug("Desktop enabled: " + desktopId);
         } else {
            logger.debug("Desktop disabled: " + desktopId);
         }
      } finally {
         //
         // Log ...
         //
         final Event event;
         if (succeeded) {
            event = eventLogger.create(
                  EventType.ADMIN_ENABLE_DESKTOP_SUCCEEDED, ctx.getUserContext());
         } else {
            event = eventLogger.create(
                  EventType.ADMIN_ENABLE_DESKTOP_FAILED, ctx.getUserContext());
         }

         event.put(EventAttribute.PROP_DESKTOP_ID, desktopId);
         event.put(EventAttribute.PROP_ENABLE_STATUS, enable ? "enabled"
               : "disabled");

         eventLogger.send(event);
      }
   }

   /**
    * <p>
    * Enables or disables every listed desktop whose current state differs.
    * </p>
    *
    * @param ctx
    * @param desktopIdList
    * @param enable
    * @return the failures, keyed by desktop id
    */
   public Map enableDesktops(final VDIContext ctx,
      final List desktopIdList, final boolean enable) {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(desktopIdList, "desktopIdList == null");

      //
      // Gets desktops by their ids.
      //
      Map desktops = AdamDesktopManager.getInstance().getMapByIdList(ctx,
         desktopIdList);
      if (desktops == null) {
         throw new ADAMServerException(2101,
            "Cannot find desktops by Id list.");
      }

      Map failedEnableDesktopMap = new HashMap();
      for (Iterator desktopIdIter = desktopIdList.iterator(); desktopIdIter.hasNext();) {
         String desktopId = (String)desktopIdIter.next();

         try {
            Desktop desktop = (Desktop)desktops.get(desktopId);
            // An id not found in the map is recorded as a failure for that desktop.
            if (desktop == null) {
               throw new ADAMServerException(2101,
                  "Cannot find desktop by Id.");
            }

            //
            // If enable/disable status changed, then we should enable/diable the desktop.
            //
            boolean previousEnable = !desktop.isDisabled();
            // Desktops already in the requested state are skipped and produce no event.
            if (previousEnable != enable) {
               this.enableDesktop(ctx, desktopId, enable);
            }
         } catch (ADAMServerException e) {
            failedEnableDesktopMap.put(desktopId, e);
         }
      }

      return failedEnableDesktopMap;
   }

   public DeploymentGroup getCurrentDeploymentGroup(VDIContext ctx,
         DesktopPool pool) throws MalformedURLException, RemoteException, ServiceException {

      VC vc = getVCByPool(ctx, pool.getId());
      // A new SVI connection is opened to the pool's vCenter on every call.
      SVIConnection svi = new SVIConnection(vc);
      SviService sviService = svi.getSVIService();

      long start = TimeUtil.getElapsedTimeMillis();
      DeploymentGroup group = sviService.getDeploymentGroup(
            pool.getDeploymentGroupId());
      if (profilingLogger.isDebugEnabled()) {
         profilingLogger.debug(ProfilingLog.message(ProfilingLog.operationName(
               className, "getDeploymentGroup@getCurrentDeploymentGroup"),
               "PoolId", pool.getId(), TimeUtil.getElapsedTimeMillis()
                     - start));
      }

      return group;
   }

   public AdConfigEntry getCurrentADConfigEntry(VDIContext ctx,
         DesktopPool pool) throws MalformedURLException, RemoteException, ServiceException {
      VC vc = getVCByPool(ctx, pool.getId());
      SVIConnection svi = new SVIConnection(vc);
      SviServiceAdmin sviAdmin = svi.getSviServiceAdmin();
      // The deployment group names the AD configuration it uses; all entries are then listed, and
      // the one with that id is returned, or null when none matches.
      DeploymentGroup group = getCurrentDeploymentGroup(ctx, pool);
      String id = group.getGuestPolicy().getAdConfigId();
      AdConfigEntry[] entries = null;

      long start = TimeUtil.getElapsedTimeMillis();
      entries = sviAdmin.enumerateAdConfigEntries();
      if (profilingLogger.isDebugEnabled()) {
         profilingLogger.debug(ProfilingLog.message(ProfilingLog.operationName(
               className, "enumerateAdConfigEntries@getCurrentADConfigEntry"),
               "PoolId", pool.getId(), TimeUtil.getElapsedTimeMillis()
                     - start));
      }

      AdConfigEntry currentEntry = null;
      for (int i = 0; i < entries.length; i++) {
         if (entries[i].getId().equals(id)) {
            currentEntry = entries[i];
            break;
         }
      }

      if (currentEntry == null) {
         return null;
      }

      return currentEntry;
   }

   /**
    * Tells whether the SVI settings differ from the pool, returning at the first difference. The
    * local comparisons run first (parent VM and snapshot, then persistent disk specs); the AD
    * configuration, scripts and container path need calls to the SVI service.
    */
   public boolean isSviValueChanging(VDIContext ctx, DesktopPool pool, SVIDesktopInfo sviDesktopInfo) throws MalformedURLException, RemoteException, ServiceException {
      // Compare parent vm path and snapshot
      if (!sviDesktopInfo.getSviParentVMPath().equals(pool.getParentVM()) ||
            !sviDesktopInfo.getSviParentSnapshotId()
            .equals(pool.getParentVMSnapshotMoid())) {
         return true;
      }

      // Compare PersistentDiskSpecs
      if (sviDesktopInfo.getPersistentDiskSpecList() == null) {
         // Persistent disk specs count as changed when exactly one side is null.
         if (pool.getPersistentDiskSpecs() != null) {
            return true;
         }
      } else if (pool.getPersistentDiskSpecs() == null) {
         return true;
      }
      if (sviDesktopInfo.getPersistentDiskSpecList() != null && pool.getPersistentDiskSpecs() != null) {
         // Both lists are sorted in place so that the comparison ignores order.
         Collections.sort(sviDesktopInfo.getPersistentDiskSpecList());
         Collections.sort(pool.getPersistentDiskSpecs());
         if (!sviDesktopInfo.getPersistentDiskSpecList().equals(pool.getPersistentDiskSpecs())) {
            return true;
         }
      }
      // Compare ad config id
      AdConfigEntry entry = getCurrentADConfigEntry(ctx, pool);
      String currentAdConfigId = (entry == null) ? null : entry.getId();
      // The AD configuration counts only when the pool's group has one; a null current id never
      // reports a change.
      if (currentAdConfigId != null &&
          !currentAdConfigId.equals(sviDesktopInfo.getSelectedADConfigEntryId())) {
         return true;
      }

      // Compare script for post sync and logoff
      String currentPostSyncScript = getCurrentDeploymentGroup(ctx, pool).getGuestPolicy().getPostSyncScriptPath();
      // Each getCurrentDeploymentGroup call opens a new connection, so the group is fetched three
      // times here. The logoff script is compared with the group's pre-sync script path.
      String currentLogoffScript = getCurrentDeploymentGroup(ctx, pool).getGuestPolicy().getPreSyncScriptPath();
      String postSyncScript = sviDesktopInfo.getPostSyncScript();
      String logoffScript = sviDesktopInfo.getLogoffScript();
      // Null-aware comparison: null against "a.cmd" is a change, two nulls are not, and two
      // non-null values must be equal.
      if (currentPostSyncScript == null && postSyncScript != null) {
         return true;
      } else if (currentPostSyncScript != null && postSyncScript == null) {
         return true;
      } else if (currentPostSyncScript != null && postSyncScript != null && !currentPostSyncScript.equals(postSyncScript)) {
         return true;
      }

      if (currentLogoffScript == null && logoffScript != null) {
         return true;
      } else if (currentLogoffScript != null && logoffScript == null) {
         return true;
      } else if (currentLogoffScript != null && logoffScript != null && !currentLogoffScript.equals(logoffScript)) {
         return true;
      }

      // Compare container path
      String currentContainerPath = getCurrentDeploymentGroup(ctx, pool).getGuestPolicy().getContainerPath();
      String organizationalUnit = sviDesktopInfo.getOrganizationalUnit();
      // The container path is compared with the organizational unit using the same null-aware
      // rule.
      if (currentContainerPath == null && organizationalUnit != null) {
         return true;
      } else if (currentContainerPath != null && organizationalUnit == null) {
         return true;
      } else if (currentContainerPath != null && organizationalUnit != null &&
            !currentContainerPath.equals(organizationalUnit)) {
         return true;
      }

      // Compare reuse computer account
      if (sviDesktopInfo.isReuseComputerAccount() != pool.isReuseComputerAccount()) {
         return true;
      }

      return false;
   }


   /**
    * Compares only the customization type: an empty spec name means QuickPrep and any other name
    * means Sysprep. Example: "spec1" to empty is a change; "spec1" to "spec2" is not, since both
    * are Sysprep.
    */
   public boolean isCustomizationTypeChanging(DesktopPool pool, String newCustSpecName) {
       SVIManager.CustomizationType oldCustType = SVIManager.CustomizationType.QuickPrep;
       SVIManager.CustomizationType newCustType = SVIManager.CustomizationType.QuickPrep;

       if (!StringUtils.isEmpty(pool.getCustomizationSpecName())) {
	   oldCustType = SVIManager.CustomizationType.Sysprep;
       }
       if (!StringUtils.isEmpty(newCustSpecName)) {
	   newCustType = SVIManager.CustomizationType.Sysprep;
       }
       if (!oldCustType.equals(newCustType)) {
	   return true;
       }
       return false;
   }

   /**
    * Creates the VM, pool and desktop entries for a manual vCenter desktop from the chosen
    * inventory nodes. It needs at least one node, a desktop id that is free and valid, and a
    * reachable vCenter.
    */
   private Desktop createVmDesktop(final VDIContext ctx, final String desktopId,
         final String displayName, final String description,
         final boolean enable, final DesktopPool.PowerPolicy powerPolicy,
         final String vcId, final List vmNodes, final boolean deletable,
         final int poolSize, final boolean userAssignable,
         final DesktopPool.Type type, final RemoteUeSetting remoteUeSetting,
         final List userIdList, final boolean use3D,
         final MultiMonSetting monitorSpec, final boolean loadBalance,
         final boolean provisioningEnable, final int configuredVcpuSize,
         final List vmSlackPolicy,
         final List enabledSnapshotEvents,
         final boolean reuseComputerAccount,
         final String customizationSpecName,
         final DesktopPool.TransparentPageSharingScope transparentPageSharingScope) {

      Utility.validateNotNull(vmNodes, "vmNodes == null");
      Utility.validateArgument(vmNodes.size() > 0, "vmNodes is empty");

      // Logging
      Util.info(logger, ctx, "InfoDesktopCreating", desktopId);

      //
      // Validate the name
      //
      validateDesktopName(ctx, desktopId);

      //
      // Test the vc connection
      //
      VCManager.getInstance().testVcConnection(ctx, vcId);

      //
      // Extract vm from node
      //
      List vms = new ArrayList();
      List vmDns = new ArrayList();
      for (Iterator iter = vmNodes.iterator(); iter.hasNext();) {
         InventoryVMNode node = (InventoryVMNode) iter.next();
         // Each inventory node becomes a VM object; its DN is derived from the id before the VM
         // entry is written.
         VM vm = VCManager.getInstance().getVmFromNode(node);
         vms.add(vm);

         vmDns.add(this.inventoryManager.getVmDN(ctx, vm.getId()));
      }

      //
      // Create pool for every desktop
      //
      DesktopPool pool = new DesktopPool(desktopId, displayName,
         description, enable, powerPolicy, vmDns, AdamVCManager
               .getInstance().getDN(ctx, vcId), deletable, poolSize,
               1, userAssignable, type,
               use3D, monitorSpec.getMap(),
               loadBalance, provisioningEnable,
               configuredVcpuSize, vmSlackPolicy,
               enabledSnapshotEvents,
               reuseComputerAccount,
               customizationSpecName,
               transparentPageSharingScope);

      //
      // Create desktop now ...
      //
      String dn = this.inventoryManager.getPoolDN(ctx, pool.getId());
      Desktop desktop = new Desktop(desktopId, displayName, description,
            enable, dn, null, 0, remoteUeSetting.getDefaultProtocol(),
            remoteUeSetting.isAppblastAccess(), remoteUeSetting.isAllowProtocolOverride(), remoteUeSetting.getFlashQualityLevel(),
            remoteUeSetting.getFlashThrottlingLevel(), null, userIdList);

      // Create everything now ...
      DesktopPool poolCreated = null;
      // Writes the VMs, then the pool, then the desktop. On an ADAMServerException, every VM in
      // the list is removed, and the pool too if it was written, then the exception is rethrown;
      // other exceptions skip this cleanup.
      try {
         // Now create VMs:
         for (Iterator iter = vms.iterator(); iter.hasNext();) {
            VM vm = (VM) iter.next();
            this.inventoryManager.createVm(ctx, vm);
         }

         // Now create pool.
         this.inventoryManager.createPool(ctx, pool);
         poolCreated = pool;

         // Now create desktop.
         this.inventoryManager.createDestkop(ctx, desktop);
      } catch (ADAMServerException e) {
         // Need to clear all the objects created.
         for (Iterator iter = vms.iterator(); iter.hasNext();) {
            VM vm = (VM) iter.next();
            this.inventoryManager.removeVm(ctx, vm.getId());
         }

         if (poolCreated != null) {
            this.inventoryManager.removePool(ctx, poolCreated.getId());
         }

         throw e;
      }

      logger.debug("Created desktop: " + desktop.getId());
      return desktop;
   }

   /**
    *
    * @param ctx
    *           user information
    * @param desktopId
    * @param displayName
    * @param description
    * @param enable
    * @param powerPolicy
    * @param deletable
    * @param persistence
    * @param pmNodes
    * @param remoteUeSetting
    * @param folderId
    * @param userIdList
    * @param userAssignable
    * @param provisioningEnabled
    * @param transparentPageSharingScope
    * @return the created desktop
    */
   public Desktop addManualUnmanagedDesktop(final VDIContext ctx,
         final String desktopId, final String displayName,
         final String description, final boolean enable, final int powerPolicy,
         final boolean deletable, final DesktopPool.Persistence persistence,
         final List pmNodes,
         final RemoteUeSetting remoteUeSetting,
         final String folderId, final List userIdList,
         final boolean userAssignable,
         final boolean provisioningEnabled,
         final String transparentPageSharingScope) {

      // Logging
      Util.info(logger, ctx, "InfoDesktopCreating", desktopId);

      //
      // Check folder exists or not
      //
      this.validateFolderExists(ctx, folderId);

      //
      // Check user privileges for the folder
      //
      PermissionManager.getInstance().checkForFolderPrivilege(ctx, folderId,
            AdminPrivilege.POOL_MANAGEMENT);

      //
      // Create
      //
      DesktopPool.Type type = DesktopPool.buildType(
            DesktopPool.DeliveryModel.Manual,
            DesktopPool.DesktopSource.Unmanaged,
            persistence);
      // Manual delivery with an unmanaged source and the given persistence; createPmDesktop writes
      // the pool and desktop, and the folder is stored afterwards.
      Desktop desktop = this.createPmDesktop(ctx, desktopId, displayName,
            description, enable,
            powerPolicy,
            deletable,
            type,
            pmNodes,
            remoteUeSetting,
            userIdList,
            userAssignable,
            provisioningEnabled,
            transparentPageSharingScope);

      //
      // Store the folder id into the desktop
      //
      this.inventoryManager.updateDesktopFolder(ctx, desktop.getId(),
            folderId);

      //
      // Log
      //
      Event event = eventLogger.create(EventType.ADMIN_DESKTOP_ADDED, ctx
            .getUserContext());
      // The added event follows the folder update; unlike addManualDesktop, a failed rights check
      // here sends no event.
      eventLogger.addDesktopInfo(event, desktop);
      eventLogger.send(event);

      return desktop;
   }

   /**
    * Writes the pool and desktop for manual physical machines; it needs at least one machine and a
    * desktop id that is free and valid.
    */
   private Desktop createPmDesktop(final VDIContext ctx, final String desktopId,
         final String displayName, final String description,
         final boolean enable, final int powerPolicy, final boolean deletable,
         final DesktopPool.Type type, final List pmNodes,
         final RemoteUeSetting remoteUeSetting,
         final List userIdList, final boolean userAssignable,
         final boolean provisioningEnabled,
         final String transparentPageSharingScope) {

      Utility.validateNotNull(pmNodes, "PmNodes == null");
      Utility.validateArgument(pmNodes.size() > 0, "pmNodes is empty");

      // Logging
      Util.info(logger, ctx, "InfoDesktopCreating", desktopId);

      //
      // Validate the name
      //
      validateDesktopName(ctx, desktopId);

      //
      // Collect the pm DNs
      //
      List pmDns = new ArrayList();
      for (Iterator iter = pmNodes.iterator(); iter.hasNext();) {
         PMWrapper pmWrapper = (PMWrapper) iter.next();
         // The pool lists its machines by DN, built from each wrapper's machine id.
         pmDns.add(inventoryManager.getPmDN(ctx, pmWrapper.getPM().getId()));
      }

      //
      // Create pool.
      //
      DesktopPool pool = new DesktopPool(desktopId, displayName, description,
         enable, pmDns, deletable, powerPolicy, type,
         userAssignable, provisioningEnabled, transparentPageSharingScope);

      //
      // Create desktop now ...
      //
      String dn = inventoryManager.getPoolDN(ctx, pool.getId());
      Desktop desktop = new Desktop(desktopId, displayName, description,
            enable, dn, null, 0, remoteUeSetting.getDefaultProtocol(),
            remoteUeSetting.isAppblastAccess(), remoteUeSetting.isAllowProtocolOverride(), remoteUeSetting.getFlashQualityLevel(),
            remoteUeSetting.getFlashThrottlingLevel(), null, userIdList);

      // Create everything now ...
      DesktopPool poolCreated = null;
      // On an ADAMServerException, the pool is removed if it was written, then the exception is
      // rethrown.
      try {
         // Now create pool.
         inventoryManager.createPool(ctx, pool);
         poolCreated = pool;

         // Now create desktop.
         inventoryManager.createDestkop(ctx, desktop);
      } catch (ADAMServerException e) {
         if (poolCreated != null) {
            inventoryManager.removePool(ctx, poolCreated.getId());
         }

         throw e;
      }

      logger.debug("Created desktop: " + desktop.getId());
      return desktop;
   }

   public List getAllPm(final VDIContext ctx) {
      return this.inventoryManager.getAllPms(ctx);
   }

   /**
    * The flag is passed through as includeDisabledServers.
    */
   public List getAllServerPms(final VDIContext ctx, final boolean includeDisabledServers) {
      return this.inventoryManager.getPmsForServerUsage(ctx, includeDisabledServers);
   }

   public List getAllServerPmsUnfiltered(final VDIContext ctx, final boolean includeDisabledServers) {
      return this.inventoryManager.getPmsForServerUsageUnfiltered(ctx, includeDisabledServers);
   }

   public List getAllDesktopPms(final VDIContext ctx, final boolean includeDisabledServers) {
      return this.inventoryManager.getPmsForDesktopUsage(ctx, includeDisabledServers);
   }

   public List getAllDesktopPmsUnfiltered(final VDIContext ctx, final boolean includeDisabledServers) {
      return this.inventoryManager.getPmsForDesktopUsageUnfiltered(ctx, includeDisabledServers);
   }

   /**
    * Lists the pool's machines plus free machines of the matching usage: servers for a terminal
    * service pool, desktop machines otherwise. The list of the pool's machines is extended in
    * place.
    */
   public List getAllPmsForEdit(final VDIContext ctx, final DesktopPool pool) {
      List unfiltered = this.getPMsByPool(ctx, pool.getId());

      // Server dh's can only be added in the server pool list, view desktop's can only be added to the desktop pool list
      if (pool.getType() == DesktopPool.Type.TerminalService) {
         unfiltered.addAll(inventoryManager.getPmsForServerUsage(ctx, true));
      } else {
         unfiltered.addAll(inventoryManager.getPmsForDesktopUsage(ctx, true));
      }
      return unfiltered;
   }

   /**
    * Edits a manual desktop and its pool: folder check, rights on the desktop, a pool type that
    * must equal desktopType, the desktop write, the pool write, the folder, then one change event
    * per property.
    */
   public void updateManualDesktop(final VDIContext ctx, final String desktopId,
         final String displayName, final String description,
         final boolean enable, final int powerPolicy,
         final DesktopPool.PowerPolicy poolPowerPolicy,
         final boolean deletable, final boolean userAssignable,
         final DesktopPool.Type desktopType, final RemoteUeSetting remoteUeSetting,
         final String folderId, final List userIdList,
         final boolean use3D, final MultiMonSetting monitorSpec,
         final boolean loadBalance, final boolean provisioningEnabled,
         final int configuredVcpuSize, final List vmSlackSpaceThresholdPolicy,
         final List enabledSnapshotEvents,
         final boolean reuseComputerAccount,
         final String customizationSpecName,
         final DesktopPool.TransparentPageSharingScope transparentPageSharingScope) {

      // Logging
      Util.info(logger, ctx, "InfoDesktopModifying", desktopId);

      //
      // Check whether the folder exists or not
      //
      this.validateFolderExists(ctx, folderId);

      //
      // Check user privileges for the desktop
      //
      PermissionManager.getInstance().checkForDesktopPrivilege(ctx, desktopId, AdminPrivilege.POOL_MANAGEMENT);

      //
      // Get desktop and pool:
      //
      Desktop desktop = this.getDesktopById(ctx, desktopId);
      if (desktop == null) {
         throw new ADAMObjectNotFoundException(Desktop.class, desktopId);
      }
      DesktopPool pool = this.getDesktopPoolByDesktop(ctx, desktopId);
      if (pool == null) {
         throw new ADAMObjectNotFoundException(DesktopPool.class, desktopId);
      }

      //
      // The pool must have the expected type.
      //
      Utility.validateArgument(pool.getType() == desktopType, "Unexpected Manual desktop type: " + pool.getType());

      // Monitor settings
      Map map = null;
      // A null monitor setting is passed on as a null map.
      if (monitorSpec != null) {
         map = monitorSpec.getMap();
      }

      this.inventoryManager.updateDesktop(ctx, desktop.getId(), displayName,
            description, enable, remoteUeSetting.getDefaultProtocol(),
            remoteUeSetting.isAppblastAccess(), remoteUeSetting.isAllowProtocolOverride(), remoteUeSetting.getFlashQualityLevel(),
            remoteUeSetting.getFlashThrottlingLevel(), userIdList);

      // The page-sharing scope is written only for vCenter or SVI pools; other pools get null.
      this.inventoryManager.updateManualPool(ctx, pool.getId(),
            displayName, description, enable, powerPolicy, poolPowerPolicy,
            deletable, userAssignable, use3D, map,
            loadBalance, provisioningEnabled, configuredVcpuSize, vmSlackSpaceThresholdPolicy, enabledSnapshotEvents,
            reuseComputerAccount,
            customizationSpecName,
            pool.isVcOrSviPool() ? transparentPageSharingScope : null);

      //
      // Store the folder id into the desktop
      //
      this.inventoryManager.updateDesktopFolder(ctx, desktopId, folderId);

      //
      // Log
      //
      logger.debug("Desktop reconfigured: " + desktop.getId());
      // Both objects are read again after the writes and compared with the copies loaded at the
      // start.
      this.logDesktopChanges(ctx, desktop, pool, this.getDesktopById(ctx, desktopId),
            this.getDesktopPoolByDesktop(ctx, desktopId));
   }

   /**
    * Tells whether any VM of the desktop's pool is checked out.
    *
    * @param ctx
    *           pass-in vdi context
    * @param desktopId
    * @return
    */
   public boolean containsCheckedOutVms(final VDIContext ctx, final String desktopId) {
      //
      // Get desktop and pool:
      //
      Desktop desktop = this.getDesktopById(ctx, desktopId);
      if (desktop == null) {
         throw new ADAMObjectNotFoundException(Desktop.class, desktopId);
      }
      DesktopPool pool = this.getDesktopPoolByDesktop(ctx, desktopId);
      if (pool == null) {
         throw new ADAMObjectNotFoundException(DesktopPool.class, desktopId);
      }

      // Any VM of the pool that has an offline user counts as checked out.
      for (Iterator iter = this.getVMsByPool(ctx, pool.getId()).iterator(); iter.hasNext();) {
         VM vm = (VM) iter.next();
         if (vm.getOfflineUser() != null) {
            return true;
         }
      }

      return false;
   }

   /**
    * Tells whether a checked out VM of the desktop's pool lies on the path of
    * the given node.
    *
    * @param ctx
    *           pass-in vdi context
    * @param desktopId
    * @param vmNode
    * @return
    */
   public boolean containsCheckedOutVms(final VDIContext ctx, final String desktopId,
         final InventoryVMNode vmNode) {
      Utility.validateNotNull(vmNode, "vmNode == null");

      //
      // Get desktop and pool:
      //
      Desktop desktop = this.getDesktopById(ctx, desktopId);
      if (desktop == null) {
         throw new ADAMObjectNotFoundException(Desktop.class, desktopId);
      }
      DesktopPool pool = this.getDesktopPoolByDesktop(ctx, desktopId);
      if (pool == null) {
         throw new ADAMObjectNotFoundException(DesktopPool.class, desktopId);
      }

      for (Iterator iter = this.getVMsByPool(ctx, pool.getId()).iterator(); iter.hasNext();) {
         VM vm = (VM) iter.next();
         // Only checked-out VMs whose path appears inside the node's path count. Example: VM path
         // "/dc/vm/a" and node path "/dc/vm/a" match.
         if (vm.getOfflineUser() != null && vmNode.getPath().contains(vm.getVmPath())) {
            return true;
         }
      }

      return false;
   }

   /**
    * Edits an individual vCenter desktop; the pool type must be IndividualVC, and monitorSpec must
    * not be null.
    */
   public void updateIndividualVCDesktop(final VDIContext ctx,
         final String desktopId, final String displayName, final String description,
         final boolean enable, final int powerPolicy,
         final DesktopPool.PowerPolicy poolPowerPolicy,
         final boolean deletable, final RemoteUeSetting remoteUeSetting,
         final String folderId, final List userIdList,
         final MultiMonSetting monitorSpec) {

      // Logging
      Util.info(logger, ctx, "InfoDesktopModifying", desktopId);

      //
      // Check whether the folder exists or not
      //
      this.validateFolderExists(ctx, folderId);

      //
      // Check user privileges for the desktop
      //
      PermissionManager.getInstance().checkForDesktopPrivilege(ctx, desktopId, AdminPrivilege.POOL_MANAGEMENT);

      //
      // Get desktop and pool:
      //
      Desktop desktop = this.getDesktopById(ctx, desktopId);
      if (desktop == null) {
         throw new ADAMObjectNotFoundException(Desktop.class, desktopId);
      }
      DesktopPool pool = this.getDesktopPoolByDesktop(ctx, desktopId);
      if (pool == null) {
         throw new ADAMObjectNotFoundException(DesktopPool.class, desktopId);
      }

      Utility.validateArgument(pool.getType() == DesktopPool.Type.IndividualVC, "Unexpected Individual VC desktop type: "
            + pool.getType());

      this.inventoryManager.updateDesktop(ctx, desktop.getId(), displayName,
            description, enable, remoteUeSetting.getDefaultProtocol(),
            remoteUeSetting.isAppblastAccess(), remoteUeSetting.isAllowProtocolOverride(), remoteUeSetting.getFlashQualityLevel(),
            remoteUeSetting.getFlashThrottlingLevel(), userIdList);

      this.inventoryManager.updateIndiviaulPool(ctx, pool.getId(),
            displayName, description, enable, powerPolicy, poolPowerPolicy,
            deletable, monitorSpec.getMap());

      //
      // Store the folder id into the desktop
      //
      this.inventoryManager.updateDesktopFolder(ctx, desktopId, folderId);

      //
      // Log
      //
      logger.debug("Desktop reconfigured: " + desktop.getId());
      this.logDesktopChanges(ctx, desktop, pool, this.getDesktopById(ctx, desktopId),
            this.getDesktopPoolByDesktop(ctx, desktopId));
   }


   /**
    * update an individual unmanaged desktop
    */
   public void updateIndividualUnmanagedDesktop(VDIContext ctx,
         String desktopId, String displayName, String description,
         boolean enabled, int minReady, RemoteUeSetting ueSetting,
         String desktopFolderId, List<String> sessionTypes) {
      Util.info(logger, ctx, "InfoDesktopModifying", desktopId);
      validateFolderExists(ctx, desktopFolderId);
      PermissionManager.getInstance().checkForDesktopPrivilege(ctx, desktopId,
            AdminPrivilege.POOL_MANAGEMENT);
      DesktopPool pool = null;
      Desktop desktop = getDesktopById(ctx, desktopId);
      if (desktop == null)
         throw new ADAMObjectNotFoundException(Desktop.class, desktopId);
      pool = getDesktopPoolByDesktop(ctx, desktopId);
      if (pool == null)
         throw new ADAMObjectNotFoundException(DesktopPool.class, desktopId);

      Utility.validateArgument(
            pool.getType() == DesktopPool.Type.IndividualUnmanaged,
            "Unexpected Individual VC desktop type: " + pool.getType());

      inventoryManager.updateDesktop(ctx, desktop.getId(), displayName,
            description, enabled, ueSetting.getDefaultProtocol(),
            ueSetting.isAppblastAccess(), ueSetting.isAllowProtocolOverride(),
            ueSetting.getFlashQualityLevel(), ueSetting.getFlashThrottlingLevel(),
            sessionTypes);
      // The pool update passes no pool power policy, false for deletable and no monitor map.
      inventoryManager.updateIndiviaulPool(ctx, pool.getId(), displayName,
            description, enabled, minReady, null, false, null);
      inventoryManager.updateDesktopFolder(ctx, desktopId, desktopFolderId);
      logger.debug("Desktop reconfigured: " + desktop.getId());
      logDesktopChanges(ctx, desktop, pool, getDesktopById(ctx, desktopId),
            getDesktopPoolByDesktop(ctx, desktopId));
   }

   /**
    * Edits a terminal service desktop; the pool type must be TerminalService, and maxSessions goes
    * to the pool.
    */
   public void updateTSDesktop(VDIContext ctx, String desktopId,
         String displayName, String description, boolean enabled,
         int maxSessions, RemoteUeSetting ueSetting, String desktopFolderId,
         List<String> sessionTypes) {
      Util.info(logger, ctx, "InfoDesktopModifying", desktopId);
      validateFolderExists(ctx, desktopFolderId);
      PermissionManager.getInstance().checkForDesktopPrivilege(ctx, desktopId,
            AdminPrivilege.POOL_MANAGEMENT);
      DesktopPool pool = null;
      Desktop desktop = getDesktopById(ctx, desktopId);
      if (desktop == null)
         throw new ADAMObjectNotFoundException(Desktop.class, desktopId);
      pool = getDesktopPoolByDesktop(ctx, desktopId);
      if (pool == null)
         throw new ADAMObjectNotFoundException(DesktopPool.class, desktopId);
      Utility.validateArgument(
            pool.getType() == DesktopPool.Type.TerminalService,
            "Unexpected TS desktop type: " + pool.getType());

      inventoryManager.updateDesktop(ctx, desktop.getId(), displayName,
            description, enabled, ueSetting.getDefaultProtocol(),
            ueSetting.isAppblastAccess(), ueSetting.isAllowProtocolOverride(),
            ueSetting.getFlashQualityLevel(), ueSetting.getFlashThrottlingLevel(),
            sessionTypes);

      inventoryManager.updateTerminalServicePool(ctx, pool.getId(),
            displayName, description, enabled, maxSessions);
      inventoryManager.updateDesktopFolder(ctx, desktopId, desktopFolderId);
      logger.debug("Desktop reconfigured: " + desktop.getId());
      logDesktopChanges(ctx, desktop, pool, getDesktopById(ctx, desktopId),
            getDesktopPoolByDesktop(ctx, desktopId));
   }

   /**
    * Change the vm dn for an individual unmanaged desktop
    *
    * @param ctx
    *           VDI context for this request
    * @param killSessions
    *           Kill all active user sessions if true
    */
   public void changeIndividualUnmanagedSource(VDIContext ctx,
         String desktopId, String newVmDN, boolean killSessions) {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(desktopId, "desktopId == null");
      PermissionManager.getInstance().checkForDesktopPrivilege(ctx, desktopId,
            AdminPrivilege.POOL_MANAGEMENT);
      DesktopPool pool = null;
      Desktop desktop = getDesktopById(ctx, desktopId);
      if (desktop == null)
         throw new ADAMObjectNotFoundException(Desktop.class, desktopId);
      pool = getDesktopPoolByDesktop(ctx, desktopId);
      if (pool == null)
         throw new ADAMObjectNotFoundException(DesktopPool.class, desktopId);

      Utility.validateArgument(pool.getType() == DesktopPool.Type.IndividualUnmanaged,
            "Unexpected Individual Unmanaged desktop type: "+pool.getType());

      boolean changed = false;
      List<String> machineDns = new ArrayList<String>();
      String physicalMachineDn;

      // newVmDN is treated as a machine id and turned into that machine's DN, which is then looked
      // for among the pool's members.
      physicalMachineDn = inventoryManager.getPmDN(ctx, newVmDN);
      // If the physical machine is not part of current host pool
      if (!pool.getVmDNs().contains(physicalMachineDn)) {
         changed = true;
         machineDns.add(newVmDN);
      }
      // When the machine is new to the pool, sessions can be ended first; then the pool's members
      // are replaced by this single machine.
      if (changed) {
         if (killSessions) {
            killSessionsForDesktop(ctx, desktop);
         }

         // The pool's PMs are read before the members are updated, so the SID reset below
         // applies to the machines being replaced.
         List<PM> oldPMs = inventoryManager.getPmsForPool(ctx, pool.getId());
         inventoryManager.updatePoolMembers(ctx, pool.getId(), machineDns);

         // Clear the SID string on every PM previously in the pool.
         for (PM pmWithoutSIDstring : oldPMs) {
            inventoryManager.updatePmSidString(ctx,
                  pmWithoutSIDstring.getId(),
                  null);
         }
      }
      // The folder assignment is rewritten whether or not the source changed.
      refreshFolderForDesktop(ctx, desktopId);
   }

   /**
    * Change the source for an individual managed desktop
    *
    * @param ctx
    *           VDI context for this request
    * @param newVmNode
    *           The new VM to which the desktop should be moved
    * @param killSessions
    *           Kill all active user sessions if true
    */
   public void changeIndividualVcManagedSource(VDIContext ctx,
         String desktopId, InventoryVMNode newVmNode, boolean killSessions) {
      Utility.validateNotNull(ctx, "ctx == null");
      Utility.validateNotNull(desktopId, "desktopId == null");
      PermissionManager.getInstance().checkForDesktopPrivilege(ctx, desktopId,
            AdminPrivilege.POOL_MANAGEMENT);
      DesktopPool pool = null;
      Desktop desktop = getDesktopById(ctx, desktopId);
      if (desktop == null)
         throw new ADAMObjectNotFoundException(Desktop.class, desktopId);
      pool = getDesktopPoolByDesktop(ctx, desktopId);
      if (pool == null)
         throw new ADAMObjectNotFoundException(DesktopPool.class, desktopId);
      Utility.validateArgument(pool.getType() == DesktopPool.Type.IndividualVC,
            "Unexpected Individual VC desktop type: "+pool.getType());

      List<VM> vms = getVMsByPool(ctx, pool.getId());
      VC vc = getVCByPool(ctx, pool.getId());
      if (vc == null)
         throw new ADAMObjectNotFoundException(VC.class, pool.getVcDN());
      VCManager.getInstance().testVcConnection(ctx, vc.getId());
      // Nothing changes when the new node's path equals the path of the pool's first VM.
      if (vms.size() > 0 && newVmNode.getPath().equals(vms.get(0).getVmPath())) {
         // No-op if the new VM to be associated is same as the old VM.
      } else {
         if (vms.size() > 0) {
            // A checked-out VM blocks the change with an MVDIStateException and a localized log
            // entry.
            boolean containsCheckedOutVms = this.containsCheckedOutVms(ctx, desktopId);
            if (containsCheckedOutVms) {
               String err = "Cannot remove association between a desktop: "
                     + " and a checked out VM: " + vms.get(0).getDisplayName();
               logger.error(err);
               Util.info(logger, ctx, "ErrorModifyingDesktopWithOfflineSession", desktopId);
               throw new MVDIStateException(1000,
                     err);
            }

            if (killSessions) {
               killSessionsForDesktop(ctx, desktop);
            }

            // Remove old VM
            inventoryManager.removeVm(ctx, vms.get(0).getId());
            // Clear vc machines belonging to this pool
            VCManager.getInstance().clearVmMachineIds(ctx, vc, vms);
         }
         // Add new VM
         VM vm = VCManager.getInstance().getVmFromNode(newVmNode);
         inventoryManager.createVm(ctx, vm);

         // Update pool
         ArrayList<String> vmIds = new ArrayList<String>();
         vmIds.add(vm.getId());
         // The pool's members are replaced by the new VM's id.
         inventoryManager.updatePoolMembers(ctx, pool.getId(), vmIds);
      }
      refreshFolderForDesktop(ctx, desktopId);
   }

   /**
    * This method loads a DesktopSummaryInfo object for a batch of data request
    * calls in one call.
    */
   public DesktopSummaryInfo getDestkopSummaryInfo(VDIContext context,
         String desktopId) {
      // Each part of the summary is read in its own try, so a failed lookup leaves only that part
      // unset while the rest is still filled in; each part's timing goes to the debug log.
      logger.debug("Loading desktop summary for : " + desktopId);
      long timeStamp = System.currentTimeMillis();

      DesktopSummaryInfo wrapper = new DesktopSummaryInfo();

      Desktop desktop = null;
      DesktopPool pool = null;
      VC vc = null;

      // Get default desktop
      try {
         desktop = getDesktopById(context, desktopId);
         wrapper.setDesktop(desktop);
      } catch (Exception e1) {
         logger.debug("Failed to get desktop: " + desktopId, e1);
      }

      // Get desktop entitlement info
      try {
         List<String> entitlements = getPrincipalsByDesktop(context, desktopId);
         // The count is the number of principals, and entitled is false for an empty list; if the
         // desktop is missing, the exception is logged and both stay unset.
         if (entitlements != null && entitlements.size() > 0) {
            wrapper.setEntitlementCount(entitlements.size());
            wrapper.setEntitled(true);
         } else {
            wrapper.setEntitled(false);
         }
      } catch (Exception e) {
         logger.debug("Failed to get desktop entitlement info: " + desktopId, e);
      }

      // Get desktop pool
      try {
         pool = getDesktopPoolByDesktop(context, desktopId);
         wrapper.setPool(pool);
      } catch (Exception e1) {
         logger.debug("Failed to get pool for desktop: " + desktopId, e1);
      }

      // Get vc and vc version
      try {
         if (pool != null && pool.isVcOrSviPool()) {
            vc = getVCByPool(context, pool.getId());
            wrapper.setVc(vc);
            if (vc != null) {
               String vcVersion = VCManager.getInstance().getVersion(context, vc.getId());
               // The vCenter version string is compared with "5.0.0": being at least that sets one
               // flag, and being exactly that sets the other.
               wrapper.setvCenterMnOrLater(VCUtils.compareVersions(vcVersion, "5.0.0") >= 0);
               wrapper.setvCenterMn(VCUtils.compareVersions(vcVersion, "5.0.0") == 0);
            }
         }
      } catch (Exception e1) {
         logger.debug("Failed to get VC for desktop: " + desktopId, e1);
      }

      long timeStamp2 = System.currentTimeMillis();
      logger.debug("Desktop summary - desktop/pool/vc = " + (timeStamp2 - timeStamp));

      // Get VM or PM info if the pool is Individual Unmanged or VC type.
      if (pool != null && pool.isIndividualVcPool()) {
         // Individual pools show at most one machine: the first VM for a vCenter pool, or the
         // first physical machine otherwise.
         try {
            List<VM> vms = getVMsByPool(context, pool.getId());
            if (vms.size() > 0) {
               wrapper.setVm(vms.get(0));
            }
         } catch (Exception e1) {
            logger.debug("Failed to get VMs for desktop: " + desktopId, e1);
         }
      } else if (pool != null && pool.isIndividualPmPool()) {
         try {
            List<PM> pms = getPMsByPool(context, pool.getId());
            if (pms.size() > 0) {
               wrapper.setPm(pms.get(0));
            }
         } catch (Exception e1) {
            logger.debug("Failed to get PMs for desktop:" + desktopId, e1);
         }
      }

      long timeStamp3 = System.currentTimeMillis();
      logger.debug("Desktop summary - VM/PM = " + (timeStamp3 - timeStamp2));

      // Get datastore, template and cluster info if the pool is Provisioned or OnRequest type
      if (pool != null
            && (pool.isProvisionedPool()
                  || pool.isOnRequestPool())
            && vc != null) {
         // Datastores, template size and cluster path are read only for provisioned or on-request
         // pools with a known vCenter.
         try {
            wrapper.setDatastores(VCManager.getInstance().getDatastoreNodes(
                  context, vc.getId(), pool.getDatastorePaths(), pool.getType(), false, false));
         } catch (Exception e1) {
            logger.debug("Failed to get datastores: " + desktopId, e1);
         }

         long timeStamp4 = System.currentTimeMillis();
         logger.debug("Desktop summary - provisioned - datastore = " + (timeStamp4 - timeStamp3));

         try {
            if (pool.isVcPool()) {
               // The template size is computed for vCenter pools only, not for SVI pools.
               wrapper.setMinTemplateSizeInGB(VCManager.getInstance().minRequiredSpace(context,
                     pool.getTemplatePath(), vc.getId(), pool.isUseVSAN(), pool.isPersistentPool()));
            }
         } catch (Exception e1) {
            logger.debug("Failed to get template size: " + desktopId, e1);
         }

         long timeStamp5 = System.currentTimeMillis();
         logger.debug("Desktop summary - provisioned - template size = " + (timeStamp5 - timeStamp4));

         try {
            String hostPath = VCManager.getInstance().getClusterPathFromDatastores(pool.getDatastoreDisplayPaths());
            if (hostPath == null) { // Fall back to the cluster of the resource pool
               hostPath = VCManager.getInstance().getClusterPath(context, vc.getId(), pool.getResourcePoolPath());
            }
            wrapper.setHostPath(hostPath);
         } catch (Exception e1) {
            logger.debug("Failed to get cluster path: " + desktopId, e1);
         }

         long timeStamp6 = System.currentTimeMillis();
         logger.debug("Desktop summary - provisioned - cluster path = " + (timeStamp6 - timeStamp5));
      }

      long timeStamp4 = System.currentTimeMillis();
      logger.debug("Desktop summary - provisioned = " + (timeStamp4 - timeStamp3));

      // Get sessions for the desktop
      try {
         wrapper.setSessions(SessionManager.getInstance()
               .getActiveSessionsForDesktop(desktopId, context));
      } catch (Exception e) {
         logger.debug("Failed to get active sessions: " + desktopId, e);
      }

      long timeStamp5 = System.currentTimeMillis();
      logger.debug("Desktop summary - sessions = " + (timeStamp5 - timeStamp4));

      // Get SVI remote admin info
      if (pool != null && pool.isSviPool()) {
         try {
            // For SVI pools, the logon user and domain of the AD configuration in use are shown
            // when one is found.
            AdConfigEntry sviAdConfig = getCurrentADConfigEntry(context, pool);
            if (sviAdConfig != null) {
               String sviUser = sviAdConfig.getLogonUser();
               String sviDomain = sviAdConfig.getFqdn();
               wrapper.setSviAdminUser(sviUser);
               wrapper.setSviDomain(sviDomain);
            }
         } catch (Exception e) {
            logger.debug("Failed to get SVI admin config: " + desktopId, e);
         }
      }

      long timeStamp6 = System.currentTimeMillis();
      logger.debug("Desktop summary - svi = " + (timeStamp6 - timeStamp5));

      // Evaluate the effective offline policy of the desktop
      MVDIPolicyManager manager = new MVDIPolicyManager(context);
      // The desktop's effective policy is evaluated here, and a PolicyException is only logged.
      try {
         PolicyComposite composite = manager.getEffectivePolicy(PolicyUtil.makeSingleLink(PolicyLinkItemType.DESKTOP, desktopId), null);
         MVDIPolicy desktopPolicy = (MVDIPolicy) composite.getPolicy();
         desktopPolicy.getOfflineAllowed().booleanValue();
      } catch (PolicyException e) {
         logger.debug(e.getMessage(), e);
      }

      long timeStamp7 = System.currentTimeMillis();
      logger.debug("Desktop summary - image repository = " + (timeStamp7 - timeStamp6));

      // Get state counter
      Map<String, Integer> counterMap = new HashMap<String, Integer>();
      // Counts machines per status text. Example: statuses A, A and B give A=2 and B=1. The
      // machine rows come from the session lists for physical machine or terminal server pools,
      // and from the VM list for vCenter or SVI pools.
      try {
         if (pool != null && pool.isPmPool()) {
            List<PMSession> pmSessions = getPMSessions(context, pool.getId(),
                  PMSessionCursorResultFilter.Assignment.Assigned);
            for (PMSession pmSession : pmSessions) {
               PMSessionWrapper wrapper2 = new PMSessionWrapper(pmSession);
               String status = wrapper2.getStatus();
               int count = 1;
               if (counterMap.containsKey(status)) {
                  count = counterMap.get(status) + 1;
               }
               counterMap.put(status, count);
            }
         } else if (pool != null && pool.isTsPool()) {
            List<WTSSession> tsSessions = getWTSSessions(context, pool.getId(),
                  WTSSessionCursorResultFilter.Assignment.Assigned);
            for (WTSSession wtsSession : tsSessions) {
               WTSSessionWrapper wrapper3 = new WTSSessionWrapper(wtsSession);
               String status = wrapper3.getStatus();
               int count = 1;
               if (counterMap.containsKey(status)) {
                  count = counterMap.get(status) + 1;
               }
               counterMap.put(status, count);
            }
         } else if (pool != null && pool.isVcOrSviPool()) {
            List<VMwithSessionInfo> vms = getVMsWithSessionInfoByPool(context,
                  pool.getId());
            for (VMwithSessionInfo vmSession : vms) {
               VMWithSessionInfoWrapper wrapper6 = new VMWithSessionInfoWrapper(vmSession);
               String status = wrapper6.getState();
               int count = 1;
               if (counterMap.containsKey(status)) {
                  count = counterMap.get(status) + 1;
               }
               counterMap.put(status, count);
            }
         }
      } catch (Exception e) {
         logger.debug("Failed to get PM states for desktop: " + desktopId, e);
      }
      // The map is set even when counting failed, and then holds whatever was counted before the
      // failure.
      wrapper.setCounters(counterMap);

      long timeStamp8 = System.currentTimeMillis();
      logger.debug("Desktop summary - counters = " + (timeStamp8 - timeStamp7));

      // Get space reclamation info
      if (pool != null && pool.isUseSeSparseFormat()) {
         String poolDN = inventoryManager.getPoolDN(context, pool.getId());
         // Space reclamation is read for SE sparse pools only when DesktopTracker is initialized
         // and knows the pool; the statistics cover the period starting seven days before the
         // current TimeUtil time.
         if (poolDN != null && DesktopTracker.getInstance().isInitialized()) {
            PoolInformation poolInformation = DesktopTracker.getInstance()
                  .getPoolInformation(poolDN);
            if (poolInformation != null) {
               SpaceReclamationStats spaceReclamationStats = poolInformation
                     .getReclamationStats(TimeUtil.getElapsedTimeMillis()
                           - TimeUnit.DAYS.toMillis(7));
               if (spaceReclamationStats != null) {
                  wrapper.setNumSpaceReclaimedVMs(spaceReclamationStats
                        .getNumReclaimed());
                  wrapper.setReclaimedSpaceGB(spaceReclamationStats
                        .getTotalSpaceReclaimedGB());
               }
            }
         }
      }

      long timeStamp9 = System.currentTimeMillis();
      logger.debug("Desktop summary - space reclamation = "
            + (timeStamp9 - timeStamp8));

      logger.debug("Finished desktop summary for " + desktopId + " = " + (timeStamp9 - timeStamp));
      return wrapper;
   }

   public VmInformation getVMInfo(VDIContext context, String vmDn) {
      VmInformation info = null;

      // Returns null for a null DN or when DesktopTracker has not been initialized.
      if (vmDn != null && DesktopTracker.getInstance().isInitialized()) {
         info = DesktopTracker.getInstance().getVmInfoByDn(vmDn);
      }

      return info;
   }

   public VM getVMById(VDIContext context, String vmId) {
      return inventoryManager.getVm(context, vmId);
   }

   private void validateFolderExists(VDIContext ctx, String folderId) {
      // A missing folder stops the caller with not-found before any write.
      AdminFolder folder = inventoryManager.getFolder(ctx, folderId);
      if (folder == null) {
         throw new ADAMObjectNotFoundException(AdminFolder.class, folderId);
      }
   }

   /**
    * Reads the folder that now holds the desktop and writes it back; a missing desktop does
    * nothing.
    */
   public void refreshFolderForDesktop(VDIContext context, String desktopId) {
      // Re-assigns the desktop to the folder that currently holds it.
      Desktop desktop = inventoryManager.getDesktop(context, desktopId);
      if (desktop != null) {
         AdminFolder folder = inventoryManager.getFolderForDesktop(context, desktopId);
         String folderId = folder.getId();
         inventoryManager.updateDesktopFolder(context, desktopId, folderId);
      }
   }

   /**
    * Builds the VM-to-pool and pool-to-desktop maps for all desktops, plus the SID map, then
    * delegates.
    */
   public List getVmInfoWithProblem(final VDIContext ctx) {
      DesktopManager dm = getInstance();
      Map vmDnToParentPoolEntityMap = dm.getVmDnsToPools(ctx, null);
      Map poolDnToDesktopEntity = dm.getPoolDnsToDesktops(ctx, null);
      Map sidToSPFullLimited = UserManager.Factory
            .getInstance().getAllSidToSecurityPrincipalLimited(ctx);
      return getVmInfoWithProblem(ctx, vmDnToParentPoolEntityMap, poolDnToDesktopEntity, sidToSPFullLimited);
   }

    
    /**
     * Get a list of all VMs with problem state.
     * @param context
     * @param vmDnsToPools
     * @param poolDnsToDesks
     * @param sidToPrincipal
     * @return
     */
    public List getVmInfoWithProblem(VDIContext context,
                                     Map vmDnsToPools,
                                     Map poolDnsToDesks,
                                     Map sidToPrincipal) {
        // Turns on the admin data cache setting for this call and pops it in finally, so the
        // previous setting is restored even when loading throws.
        AdminDataCache.pushUseCache(true);
        try {
            List vmInfo = getVirtualCenterVmInfo(context,
                                                 null,
                                                 vmDnsToPools,
                                                 poolDnsToDesks,
                                                 sidToPrincipal);
    
            List problemVmInfo = new ArrayList();
            for (Iterator it = vmInfo.iterator(); it.hasNext();) {
                VirtualCenterVmInfo info = (VirtualCenterVmInfo) it.next();
                // MachineStateHelper decides which VMs count as problems.
                if (MachineStateHelper.isProblemVm(info)) {
                    problemVmInfo.add(info);
                }
            }
            return problemVmInfo;
        } finally {
            AdminDataCache.popUseCache();
        }
    }
    
    public List getPMsWithProblem(VDIContext context) {
        List probSessions = new LinkedList();
        
        // Only assigned machines are checked, and of those only the ones isWSPm accepts.
        List pmSessions = getPMSessions(context, null, Assignment.Assigned);
        for (Iterator iter = pmSessions.iterator(); iter.hasNext();) {
            PMSession pmSession = (PMSession) iter.next();
            PM pm = pmSession.getPM();
            
            if (!pm.isWSPm()) {
                continue;   
            }
            if (MachineStateHelper.isProblemPm(pm, pmSession.getSession())) {
                probSessions.add(pmSession);
            }
        }
        
        return probSessions;
    }
    
    public List getTSesWithProblem(VDIContext context) {
        List pmTses = new LinkedList();
        
        boolean allPms = false;
        // Servers are fetched with false, and only those that belong to a pool are checked.
        List pms = getAllServerPms(context, allPms);
        for (Iterator iter = pms.iterator(); iter.hasNext();) {
            PM pm = (PM) iter.next();
            
            if (!pm.isNotAssignedToPool()
                && MachineStateHelper.isProblemTs(pm)) {
                pmTses.add(pm);
            }
        }
        
        return pmTses;
    }
    
    public void saveUserNameInVM(VDIContext vdiContext, VM vm) {
        
        //get the updated sid name
        if(!StringUtils.isEmpty(vm.getSid())){
            // Asks the user manager for an up-to-date principal; the VM's user is left unchanged
            // when none comes back.
            SecurityPrincipal securityPrincipal = AdamUserManager.getInstance().getUpdatedSecurityPrincipal(vm.getSid(), vdiContext);
            if(securityPrincipal!=null) {
                vm.setUser(securityPrincipal.getDisplayName());
            }
        }
        
    }
    
    /**
     * Get the list of VirtualCenterVmInfo for all VMs
     * @param vdiContext
     * @return
     */
    public List getVirtualCenterVmInfo(VDIContext vdiContext, String desktopId) {
        TimespanReporter timespan = new TimespanReporter(logger, "Loading virtual center vm parameters");
        
        AdminDataCache.pushUseCache(true);
        try {
            DesktopManager desktopManager = getInstance();
    
            Map vmDnsToPools = desktopManager.getVmDnsToPools(vdiContext, desktopId);
            timespan.reportResetTime("pools");
            // The pool-to-desktop map always covers all desktops, while the VM-to-pool map is
            // narrowed to desktopId when one is given.
            Map poolDnsToDesks = desktopManager.getPoolDnsToDesktops(vdiContext, null);
            timespan.reportResetTime("desktops");
            Map sidToPrincipal = UserManager.Factory.getInstance().getAllSidToSecurityPrincipalLimited(vdiContext);
            timespan.reportCreateTime();
            
            return getVirtualCenterVmInfo(vdiContext, 
                                          desktopId, 
                                          vmDnsToPools, 
                                          poolDnsToDesks, 
                                          sidToPrincipal);
        } finally {
            AdminDataCache.popUseCache();
        }
    }
    
    /**
     * Get the list of VirtualCenterVmInfo for a desktop
     * @param vdiContext
     * @param desktopId if null for all desktops
     * @param vmDnsToPools map of vm dn to pool
     * @param poolDnsToDesktops map of pool dn to desktop
     * @param sidToPrincipal map of sid to user
     * @return
     */
    public List getVirtualCenterVmInfo(VDIContext vdiContext,
                                       String desktopId,
                                       Map vmDnsToPools,
                                       Map poolDnsToDesktops,
                                       Map sidToPrincipal) {
        // Joins each VM with its session, endpoint, pool, desktop, principal, host, datastores and
        // agent state; VMs without a pool or desktop in the given maps are skipped.
        TimespanReporter timespan = new TimespanReporter(logger, "Loading virtual center vm information");
        
        // ------ Get list of Vdm vms and their sessions
        Map dnToSession = new HashMap(); // map vm dn to vm session
        
        final AdamVMManager vmManager = AdamVMManager.getInstance();
        List sessions;
        if (desktopId == null) {
            sessions = SessionManager.getInstance().getAllSessions(vdiContext);
        } else {
            sessions = SessionManager.getInstance().getActiveSessionsForDesktop(desktopId, vdiContext);
        }
        for (Iterator it = sessions.iterator(); it.hasNext();) {
            Session session = (Session) it.next();
            // Save DN to corresponding Desktop
            String guestCn = session.getGuestCN();
            // Sessions are keyed by the VM DN built from the guest CN, lower-cased like every DN
            // key here.
            String vmDn = vmManager.getDN(vdiContext, guestCn);
            // vm dn keys are kept in lower case
            dnToSession.put(vmDn.toLowerCase(), session);
        }
        timespan.reportResetTime("sessions");
        
        // ------ Get endpoint info for each vm
        Map vmDnToEndpoint = getVmDnsToEndpoints(vdiContext, desktopId);
        timespan.reportResetTime("endpoints");
        
        List vms;
        if (desktopId == null) {
            vms = inventoryManager.getAllVms(vdiContext);
        } else {
            vms = inventoryManager.getVmsForDesktop(vdiContext, desktopId);
        }
        timespan.reportResetTime("vms");

        // ------ Build the virtual center vminfo list
        final AdamVMManager vmManager2 = AdamVMManager.getInstance();
        final AdamPoolManager poolManager = AdamPoolManager.getInstance();
        final AdamVCManager vcManager = AdamVCManager.getInstance();
        List vmInfoList = new ArrayList();
        for (Iterator it = vms.iterator(); it.hasNext();) {
            VM vm = (VM) it.next();
            
            // ------ Get vm dn and lookup session, endpoint
            String vmDn = vmManager2.getDN(vdiContext, vm.getId()).toLowerCase();
            
            // Pool and desktop lookups use lower-cased DNs, matching the keys that getVmDnsToPools
            // and getPoolDnsToDesktops produce.
            DesktopPool pool = (DesktopPool) vmDnsToPools.get(vmDn);            
            if (pool == null) {
                // Skip vms without a known pool.
                continue;
            }
            String poolDn = poolManager.getDN(vdiContext, pool.getId()).toLowerCase();          
            Desktop desktop = (Desktop) poolDnsToDesktops.get(poolDn);
            if (desktop == null) {
                // Skip vms without a known desktop.
                continue;
            }
            Session session = (Session) dnToSession.get(vmDn);
            AdamEndpoint endpoint = (AdamEndpoint) vmDnToEndpoint.get(vmDn);

            // ------ Fill in SID 
            String assignedSecurityPrincipal = null;
            SecurityPrincipal securityPrincipal = null;
            
            // The session's username is set first; a known SID then replaces it with the
            // principal's display name.
            if (session != null) {
                assignedSecurityPrincipal = session.getUsername();
                vm.setUser(assignedSecurityPrincipal);
            }

            if (vm.getSid() != null) {
                String sid = vm.getSid().toLowerCase();
                if (sidToPrincipal.containsKey(sid)) {
                    securityPrincipal = (SecurityPrincipal) sidToPrincipal.get(sid);
                }

                // Use the cached principal if it is initialized, otherwise resolve it.
                if(securityPrincipal!=null && securityPrincipal.isInitialized()) {
                    vm.setUser(securityPrincipal.getDisplayName());
                } else {
                    saveUserNameInVM(vdiContext, vm);
                }
                
                // Writes into the caller's map: each SID seen is stored, with null when no
                // principal was found, and a stored null makes the next VM with that SID resolve
                // it again.
                sidToPrincipal.put(sid, securityPrincipal);
            }
            
            String esxHost = null;
            List datastoreNames = null;
            {
                // Host name and datastore names come only from the vCenter cache named by the
                // pool's vCenter CN; a VM missing from that cache leaves both null.
                final String vcDn = pool.getVcDN();
                final String vcName = vcManager.getCN(vdiContext, vcDn);
                VcCachingManager vcCachingManager = new VcCachingManager(vcName);
                CachedVirtualMachine cachedVm = vcCachingManager.getVirtualMachine(vm.getMoid());
                if (cachedVm != null) {
                    // ESX hostname
                    String hostRef = cachedVm.getSummaryRuntimeHost();
                    if (hostRef != null) {
                        CachedHostSystem cachedHost = vcCachingManager.getHostSystem(hostRef);
                        if (cachedHost != null) {
                            esxHost = cachedHost.getName();
                        }
                    }
                    // OS disk datastores
                    List datastoreRefs = cachedVm.getDatastoreMoids();
                    if (datastoreRefs != null) {
                        datastoreNames = new ArrayList();
                        for (Iterator ids = datastoreRefs.iterator(); ids.hasNext(); ) {
                            String id = (String) ids.next();
                            CachedDatastore datastore = vcCachingManager.getDatastore(id);
                            if (datastore != null) {
                                datastoreNames.add(datastore.getSummaryName());
                            }
                        }
                    }
                }
            }
            
            // Determine if the agent is available.
            String normalisedVmDn = com.vmware.vdi.ldapcontextpool.Util.normaliseDN(vmDn);
            // Agent version and availability are looked up by the normalised DN.
            String agentVersion = getAgentVersion(vdiContext, normalisedVmDn);
            boolean agentAvailable = isAgentAvailable(vdiContext, normalisedVmDn);
            
            // ------ Build the virtual center data entry 
            VirtualCenterVmInfo info = new VirtualCenterVmInfo();
            info.setVm(vm);
            info.setDesktop(desktop);
            info.setPool(pool);
            info.setEndpoint(endpoint);
            info.setSession(session);
            info.setPrincipal(securityPrincipal);
            info.setEsxHost(esxHost);
            info.setOsDiskDatastores(datastoreNames);
            info.setAgentVersion(agentVersion);
            info.setAgentAvailable(agentAvailable);
            vmInfoList.add(info);
        }    
        
        timespan.reportResetTime("building " + vmInfoList.size() + " vms");
        timespan.reportCreateTime();
        
        // ------ Return list
        return vmInfoList;
    }

    /**
     * Get the list of VmInfo for all VMs owned by child
     * @param vdiContext
     * @param sid of parent
     * @return
     */
    public List getChildOwnedVmInfo(VDIContext vdiContext, String sid) {
        // Child principals are fetched with the flag set to true and their SIDs are lower-cased;
        // VM SIDs are lower-cased for the match as well.
        List children = UserManager.Factory.getInstance().getChildUserPrincipals
                (vdiContext, sid, true);
        Set<String> childSIDs = new HashSet<String>();
        for (Iterator i = children.iterator(); i.hasNext();) {
            SecurityPrincipal child = (SecurityPrincipal) i.next();
            childSIDs.add(child.getObjectSid().toLowerCase());
        }

        // Loads the information for all VMs and keeps those owned by a child principal.
        List vmInfos = getVirtualCenterVmInfo(vdiContext, null);

        List childVmInfos = new ArrayList();
        for (Iterator i = vmInfos.iterator(); i.hasNext();) {
            VirtualCenterVmInfo vmInfo = (VirtualCenterVmInfo) i.next();

            String vmSid = vmInfo.getVm().getSid();
            if ((vmSid != null) && childSIDs.contains(vmSid.toLowerCase())) {
                childVmInfos.add(vmInfo);
            }
        }
        return childVmInfos;
    }

    /**
     * Gets a list of vm information for an endpoint
     * @param vdiContext
     * @param epId
     * @return
     */
    public List getVmInfoForEndpoint(
        VDIContext vdiContext,
        String epId) {
        AdamEndpointManager epManager = AdamEndpointManager.getInstance();
        List vmInfos = new ArrayList();

        List vmInfoForAllVm = getVirtualCenterVmInfo(vdiContext, null);

        for (Iterator it = vmInfoForAllVm.iterator(); it.hasNext();) {
            VirtualCenterVmInfo vmInfo = (VirtualCenterVmInfo) it.next();
            
            // Matches the VM's offline endpoint DN against the endpoint's DN, ignoring case; the
            // endpoint DN is rebuilt for each VM.
            if (vmInfo.getVm().getOfflineEndpointDN() != null && 
                    vmInfo.getVm().getOfflineEndpointDN().equalsIgnoreCase(epManager.getDN(vdiContext, epId))) {
                vmInfos.add(vmInfo);
            }
        }
        return vmInfos;
    }
    
    /**
     * Gets a map of pool dn to desktop.
     * @param vdiContext
     * @param desktopId if null get all desktops
     * @return
     */
    public Map getPoolDnsToDesktops(
        VDIContext vdiContext,
        String desktopId) {
        // Keys are lower-cased pool DNs. A desktop without a pool DN is left out, and an unknown
        // desktopId gives an empty map.
        Map poolDnToDeskMap = new HashMap();
        List desks = null;
        if (desktopId == null) {
            desks = inventoryManager.getAllDesktops(vdiContext);
        } else {
            Desktop desk = inventoryManager.getDesktop(vdiContext, desktopId);
            if (desk != null) {
                desks = new ArrayList();
                desks.add(desk);
            }
        }
        if (desks != null) {
            for (Iterator it = desks.iterator(); it.hasNext();) {
                Desktop desk = (Desktop) it.next();
                String poolDn = desk.getPoolDN();
                if (poolDn != null) {
                    poolDnToDeskMap.put(poolDn.toLowerCase(), desk);
                }
            }
        }
        return poolDnToDeskMap;
    }
    
    /**
     * Gets the cached virtual machine
     * @param vdiContext
     * @param desktopId
     * @return
     */
    public CachedVirtualMachine getVirtualMachineInfo(VDIContext vdiContext, 
                                                      String desktopId,
                                                      String vmId) {
        // Returns null when the VM has no directory entry or is not in the cache; the cache is
        // opened with the desktopId argument as its name.
        CachedVirtualMachine vm = null;
        VM vmadam = inventoryManager.getVm(vdiContext, vmId);
        if (vmadam != null) {
            VcCachingManager vccm = new VcCachingManager(desktopId);
            vm = vccm.getVirtualMachine(vmadam.getMoid());
        }
        return vm;
    }
    
    /**
     * Gets the cached host of a virtual machine
     * @param vdiContext
     * @param desktopId
     * @param vmId
     * @return
     */
    public CachedHostSystem getVirtualMachineHost(VDIContext vdiContext, 
                                                  String desktopId,
                                                  String vmId) {
        // Resolves the cached VM first, then its runtime host; returns null when either is
        // missing.
        CachedHostSystem host = null;
        CachedVirtualMachine vmcached = getVirtualMachineInfo(vdiContext, desktopId, vmId);
        if (vmcached != null) {
            VcCachingManager vccm = new VcCachingManager(desktopId);
            String hostmoid = vmcached.getSummaryRuntimeHost();
            if (hostmoid != null) {
                host = vccm.getHostSystem(hostmoid);
            }
        }
        return host;
    }
    
    /**
     * Get a map of vm dn to pool for the desktopId
     * @param vdiContext
     * @param desktopId if null => all desktops
     * @return
     */
    public Map getVmDnsToPools(
        VDIContext vdiContext,
        String desktopId) {
        
        // Keys are lower-cased member DNs. A DN listed in two pools keeps the pool iterated last,
        // and an unknown desktopId gives an empty map. The cache setting is pushed and popped as
        // in getVmInfoWithProblem.
        AdminDataCache.pushUseCache(true);
        try {
            Map vmToPoolMap = new HashMap();
            List pools = null;
            if (desktopId == null) {
                pools = inventoryManager.getAllPools(vdiContext);
            } else {
                DesktopPool pool = inventoryManager.getPoolForDesktop(vdiContext, desktopId);
                if (pool != null) {
                    pools = new ArrayList();
                    pools.add(pool);
                }
            }
            if (pools != null) {
                for (Iterator it = pools.iterator(); it.hasNext();) {
                    DesktopPool pool = (DesktopPool) it.next();
                    List vmDns = pool.getVmDNs();
                    if (vmDns != null) {
                        for (Iterator vmIter = vmDns.iterator(); vmIter.hasNext();) {
                            // vm dn keys are kept in lower case
                            String vmDn = ((String) vmIter.next()).toLowerCase();
                            vmToPoolMap.put(vmDn, pool);
                        }                    
                    }                
                }
            }
            return vmToPoolMap;    
        } finally {
            AdminDataCache.popUseCache();
        }        
    }

    /**
     * Get a map of vm dn to end point for the desktop id
     * @param vdiContext
     * @param desktopId
     * @return
     */
    private Map getVmDnsToEndpoints(
        VDIContext vdiContext,
        String desktopId) {
        // Maps each lower-cased VM DN to its endpoint, taken from all endpoints or only from those
        // of the desktop's pool; a VM listed by two endpoints keeps the last one.
        Map vmToEndpointMap = new HashMap();
        List endpoints = null;
        if (desktopId == null) {
            endpoints = inventoryManager.getAllEndpoints(vdiContext);
        } else {
            DesktopPool pool = inventoryManager.getPoolForDesktop(vdiContext, desktopId);
            if (pool != null) {
                AdamPoolManager poolManager = AdamPoolManager.getInstance();
                String poolDn = poolManager.getDN(vdiContext, pool.getId());
                endpoints = inventoryManager.getEndpointsByPoolDN(vdiContext, poolDn);
            }
        }
        if (endpoints != null) {
            for (Iterator it = endpoints.iterator(); it.hasNext();) {
                AdamEndpoint endpoint = (AdamEndpoint) it.next();
                List vmDns = endpoint.getEndpointVMs();
                for (Iterator vmDnsIter = vmDns.iterator(); vmDnsIter.hasNext();) {
                    String vmDn = ((String) vmDnsIter.next()).toLowerCase();
                    vmToEndpointMap.put(vmDn, endpoint);
                }
            }
        }
        return vmToEndpointMap;
    }
    
    /**
     * Helper method to parse the given CSV file content and validate its entries.
     *
     * @param vdiContext The VDIContext.
     * @param fileContent The content of the CSV file.
     * @return a list of parsed entries
     */
    public List parseOnRequestDesktopVmFile(VDIContext vdiContext,
                                            String fileContent,
                                            String poolId,
                                            Boolean ignoreUsers) {
        // Parses the on-request CSV: one row per line holding a VM name, a user name and a user
        // data disk name. Each field is checked and problems are recorded as errors on the row
        // instead of failing. Sets track names already seen so that duplicates within the file are
        // found, ignoring case for VM and disk names.
        List infoList = new ArrayList();
        Set vmNames = new HashSet();
        Set usernames = new HashSet();
        Set uddNames = new HashSet();

        // Splits on any common line ending; "\r\n" is tried before "\r", so a Windows line break
        // counts once. Example: "a\r\nb" gives "a" and "b".
        final String[] lines = fileContent.split("\r\n|\n\r|\r|\n");

        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            // String.split drops trailing empty fields: ",,," gives no fields and the line is
            // skipped below, while an empty line gives one empty field and is skipped by the VM
            // name check.
            final String[] rows = line.split(",");

            /* skip empty lines */
            if (rows.length == 0) {
                continue;
            }
            
            List errorList = new ArrayList();
            
            // A fourth field is allowed only when blank. Example: "vm1,user,udd,x" gets
            // TOO_MANY_ITEMS, as does any line with five or more fields after trailing empty
            // fields are dropped.
            if (rows.length > 4) {
                errorList.add(OnRequestVmUserInfo.Error.TOO_MANY_ITEMS);
            } else if (rows.length == 4 &&
                       getCsvField(rows, 3) != null) {
                errorList.add(OnRequestVmUserInfo.Error.TOO_MANY_ITEMS);
            }

            // Validate VM Name.
            String vmName = getCsvField(rows, 0);
            try {
                if (vmName == null) {
                    // Skip lines that hold only whitespace.
                    if (rows.length == 1) {
                        // A line holding only whitespace is skipped; a blank VM name with other
                        // fields present is an error.
                        continue;
                    }
                    
                    errorList.add(OnRequestVmUserInfo.Error.INVALID_VM_NAME);
                } else if (vmName.getBytes("UTF-8").length > 15) {
                    // The limit is 15 bytes in UTF-8, so multi-byte characters count for more than
                    // one. Example: "abcdefghijklmnop" has 16 bytes and is too long.
                    errorList.add(OnRequestVmUserInfo.Error.VM_NAME_TOO_LONG);
                } else if (!validateOnRequestVmName(vmName)) {
                    errorList.add(OnRequestVmUserInfo.Error.INVALID_VM_NAME);
                } else if (vmNames.contains(vmName.toLowerCase())) {
                    // Duplicates are found ignoring case: "VM1" after "vm1" is a duplicate.
                    errorList.add(OnRequestVmUserInfo.Error.DUPLICATE_VM_NAME);
                } else {
                    try {
                        // Make sure no VM exists with the same name.
                        validateVmName(vdiContext, vmName);
                        // A name is remembered only after it has also proved free in the
                        // inventory; any exception from validateVmName counts as a duplicate.
                        vmNames.add(vmName.toLowerCase());                    
                    } catch (Exception ex) {
                        errorList.add(OnRequestVmUserInfo.Error.DUPLICATE_VM_NAME);
                    }
                }
            } catch (UnsupportedEncodingException ex) {
                logger.debug("Unsupported encoding for vmname: " + vmName);
            }
            
            // Validate Username.
            String username = getCsvField(rows, 1);
            
            // With ignoreUsers set, the user column is ignored and no SID is resolved.
            if(ignoreUsers){
                username = null;
            }
            
            String sid = null;
            if (username != null) {
                sid = usernameToSid(username);
                
                if (sid == null) {
                    errorList.add(OnRequestVmUserInfo.Error.INVALID_USER_NAME);
                } else {
                    // The user form is rebuilt from the SID as the lower-cased domain, a backslash
                    // and the user name, so different spellings that resolve to one SID end up
                    // identical; a failed lookup leaves it empty and gives INVALID_USER_NAME.
                    username = null;
                    try {
                        AdminUserInfo userInfo = AdminUtils.getUserInformationFromSid(sid);
                        if(userInfo!=null) {
                            username = userInfo.getDomainName().toLowerCase()+"\\"+userInfo.getUserName();
                        }
                    } catch (Exception ex) {
                        logger.debug("Failed to get user info for sid: " + sid);
                    }

                    if (StringUtils.isEmpty(username)) {
                        errorList.add(OnRequestVmUserInfo.Error.INVALID_USER_NAME);
                    } else if (usernames.contains(username)) {
                        errorList.add(OnRequestVmUserInfo.Error.DUPLICATE_USER_NAME);
                    } else {
                        boolean addToUserNameList = true;
                        // With a pool id, a user who already has a VM in that pool is a duplicate
                        // and is not remembered; lookup errors are ignored.
                        if(!StringUtils.isEmpty(poolId)) {
                            try {
                                List vms = AdminInventoryManager_internal.getInstance().getPoolVmsAssignedToUser_internal(vdiContext, sid, poolId);
                                if(vms!=null && vms.size()>0){
                                    errorList.add(OnRequestVmUserInfo.Error.DUPLICATE_USER_NAME);
                                    addToUserNameList = false;
                                }
                            } catch (ADAMServerException er) {
                                // just ignore
                            }
                        }
                        if(addToUserNameList) {
                            usernames.add(username);
                        }
                    }
                }
            }

            // Validate UDD Name
            String uddName = getCsvField(rows, 2);
            // User data disk names only need to be unique within the file, ignoring case.
            if (uddName != null) {
                if (uddNames.contains(uddName.toLowerCase())) {
                    errorList.add(OnRequestVmUserInfo.Error.DUPLICATE_UDD_NAME);
                } else {
                    uddNames.add(uddName.toLowerCase());
                }
            }

            // A row without errors carries null rather than an empty list.
            if(errorList.size()==0) {
                errorList = null;
            }
            // Row numbers start at 1 and count skipped lines too, so they match the line numbers
            // of the file.
            infoList.add(new OnRequestVmUserInfo(i + 1, line, vmName, username, uddName, sid, errorList));
        }

        return infoList;
    }
    
    /**
     * Returns the trimmed field, or null when the field is missing, blank or out of range.
     */
    private static String getCsvField(String[] rows, int index) {
        String field = null;
        if (rows.length > index) {
            field = rows[index];
            if (field != null) {
                field = field.trim();
                if (field.length() == 0) {
                    field = null;
                }
            }
        }
        return field;
    }
    
    /**
     * Validates the provided vmname for On-Request desktop provisioning.
     * 
     * @param vmName The vmname to be validated.
     * @return A boolean indicating whether the provided vmname is valid for On-Request desktop provisioning.
     */    
    public static boolean validateOnRequestVmName(String vmName) {          
        // A name must pass validateAdamNameString and must also be non-empty, free of reserved
        // characters, not made only of whitespace, not made only of digits and not made only of
        // dots. Examples: "1234", "..." and "vm#1" fail. A name that fails the ADAM check returns
        // false instead of throwing.
        try {
            // Check the invalid name
            Utility.validateAdamNameString(vmName);

            // Check for additional invalid characters
            boolean valid = false;
            if (!StringUtils.isEmpty(vmName) &&
                StringUtils.containsNone(vmName, reservedVmNameChars) &&
                !StringUtils.isWhitespace(vmName) &&
                !StringUtils.isNumeric(vmName) &&
                !vmName.matches("^\\.+$")) {
                valid = true;
            }
            return valid;
        } catch (ADAMServerException ex) {
        }
        
        return false;    
    }
    /**
     * Characters refused in on-request VM names.
     */
    private final static char[] reservedVmNameChars = new char[] { '#', ',', '+', '"', '\\', '/', '<', '>', ';' };
    
    /**
     * Returns null for an empty SID or when the conversion throws AdminException.
     */
    private static String usernameToSid(String username) {
        String sid = null;
        try {
            sid = AdminUtils.usernameToSID(username);
            if (sid != null && sid.length() == 0) {
                sid = null;
            }
        } catch (AdminException ex) {
        }
        return sid;
    }

    /**
     * Queues one provisioning task for the listed VMs of an on-request pool. Returns quietly for
     * an empty list or for a pool of another type, and throws not-found for an unknown pool.
     */
    private void submitProvisioningTask(VDIContext vdiContext,
                                        String poolId,
                                        List vmInfoList,
                                        VmState postCloneState) {

        if((vmInfoList==null) || (vmInfoList.size()==0)) {
            return;
        }

        DesktopPool desktopPool = getDesktopPoolById(vdiContext, poolId);

        if(desktopPool == null) {
            throw new ADAMObjectNotFoundException(DesktopPool.class, poolId);
        }

        if (!desktopPool.isOnRequestPool()) {
            logger.debug("ProvisioningTask is for On-Request pool only:" + poolId);
            return;   
        }

        String pooldn = AdamPoolManager.getInstance().getDN(vdiContext,poolId);

        ProvisioningTaskBuilder ptb = ProvisioningTaskBuilder.build(pooldn);

        for(Iterator i = vmInfoList.iterator(); i.hasNext(); ) {
            OnRequestVmUserInfo vmInfo = (OnRequestVmUserInfo)i.next();
            // Each row becomes a VM with a name, SID and user data disk; only the MAINTENANCE
            // state adds a post-clone setting.
            com.vmware.vdi.coreadmin.dc.ProvisioningTask.ProvisioningTaskBuilder.VM vm =  ProvisioningTaskBuilder.buildVM();
            vm.withName(vmInfo.getVmName());
            vm.withSID(vmInfo.getSid());
            vm.withUDD(vmInfo.getUddName());
            if (postCloneState == VmState.MAINTENANCE) {
                vm.withPostCloneStateMaintenance(); 
            }
            ptb.addVM(vm);
        }
        try {
            ptb.submit();
            logger.debug("Created ProvisioningTask for pool "+ poolId);
        } catch (ProvisioningTaskException e) {
            logger.error("Failed when creating ProvisioningTask for pool "+ poolId);
            // A submit failure becomes an IllegalStateException, which is a runtime exception, so
            // addAutoDesktop's rollback catches it.
            throw new IllegalStateException("Failed when creating ProvisioningTask for pool " + poolId, e);
        }
    }


   /**
    * Adds on-request VMs to a desktop's pool: checks rights, requires an on-request pool, submits
    * provisioning with the pool's post-provision state, then entitles the SIDs from the rows.
    */
   public void addOnRequestVms(VDIContext vdiContext, String desktopId, List onRequestVmList)
   {
      PermissionManager.getInstance().checkForDesktopPrivilege(vdiContext, desktopId, AdminPrivilege.POOL_MANAGEMENT);

      DesktopPool onRequestPool = getDesktopPoolByDesktop(vdiContext, desktopId);
      if (onRequestPool == null)
         throw new ADAMObjectNotFoundException(DesktopPool.class, null);
      Utility.validateArgument(onRequestPool.isOnRequestPool(), "Semi-Auto Pool only");
      
      submitProvisioningTask(vdiContext, onRequestPool.getId(), onRequestVmList, onRequestPool.getPostProvisionState());
      
     
      if (onRequestVmList != null && !onRequestVmList.isEmpty())
      {
         List<String> list = new ArrayList<String>();
         // Entitlements are added after the task was submitted, so an entitlement failure does not
         // withdraw the task; addDesktopEntitlement skips SIDs that are already entitled.
         for(OnRequestVmUserInfo vmInfo: (List<OnRequestVmUserInfo>) onRequestVmList)
         {
            if(StringUtils.isNotEmpty(vmInfo.getSid()))
               list.add(vmInfo.getSid());
         }
         
         if(!list.isEmpty())
         {
            try
            {
               addDesktopEntitlement(vdiContext, desktopId, list);
            }
            catch (DirectoryQueryException dqe)
            {
               // A directory query failure is rethrown as an ADAM server error with code 2102.
               throw new ADAMServerException(2102, dqe);
            }
         }
         
         
      }
   }

   

   /**
    * Log only changed properties
    * 
    * @param vdiContext
    */
   private void logDesktopChanges(VDIContext vdiContext, Desktop oldDesktop, DesktopPool oldPool,
      Desktop newDesktop, DesktopPool newPool)
   {
	  // Collects each changed property under a name and sends one ADMIN_DESKTOP_EDITED event per
	  // entry. The desktop and pool share the names desktopDescription and desktopDisplayName, so
	  // the pool's value replaces the desktop's when both changed.
	  Map<String, String> changes = new HashMap<String, String>();
      // Desktop properties
      if (!valuesMatch(oldDesktop.getId(), newDesktop.getId(), false))
      {
         changes.put("desktopId", newDesktop.getId());
      }
      if (!valuesMatch(oldDesktop.getDescription(), newDesktop.getDescription(), false))
      {
         changes.put("desktopDescription", newDesktop.getDescription());
      }
      if (!valuesMatch(oldDesktop.getDisplayName(), newDesktop.getDisplayName(), false))
      {
         changes.put("desktopDisplayName", newDesktop.getDisplayName());
      }
      // The folder DN comparison ignores case.
      if (!valuesMatch(oldDesktop.getAdminFolderDN(), newDesktop.getAdminFolderDN(), true))
      {
         changes.put("adminFolderDN", newDesktop.getAdminFolderDN());
      }
      // Enum and primitive values are compared directly with !=.
      if (oldDesktop.getDefaultProtocol() != newDesktop.getDefaultProtocol())
      {
         changes.put("defaultProtocol", newDesktop.getDefaultProtocol().toString());
      }
      if (oldDesktop.isAppblastAccess() != newDesktop.isAppblastAccess())
      {
         changes.put("appblastAccess", String.valueOf(newDesktop.isAppblastAccess()));
      }
      if (oldDesktop.getFlashQualityLevel() != newDesktop.getFlashQualityLevel())
      {
         changes.put("flashQualityLevel", newDesktop.getFlashQualityLevel().toString());
      }
      if (oldDesktop.getFlashThrottlingLevel() != newDesktop.getFlashThrottlingLevel())
      {
         changes.put("flashThrottlingLevel", newDesktop.getFlashThrottlingLevel().toString());
      }
      if (!valuesMatch(oldDesktop.getPoolDN(), newDesktop.getPoolDN(), false))
      {
         changes.put("poolDN", newDesktop.getPoolDN());
      }
      if (oldDesktop.isAllowOverrideProtocol() != newDesktop.isAllowOverrideProtocol())
      {
         changes.put("allowOverrideProtocol", String.valueOf(newDesktop.isAllowOverrideProtocol()));
      }
      if (oldDesktop.isDisabled() != newDesktop.isDisabled())
      {
         changes.put("desktopEnabled", String.valueOf(!newDesktop.isDisabled()));
      }
      // Desktop pool properties
      if (!valuesMatch(oldPool.getId(), newPool.getId(), false))
      {
         changes.put("poolId", newPool.getId());
      }
      if (!valuesMatch(oldPool.getDescription(), newPool.getDescription(), false))
      {
         changes.put("desktopDescription", newPool.getDescription());
      }
      if (!valuesMatch(oldPool.getDisplayName(), newPool.getDisplayName(), false))
      {
         changes.put("desktopDisplayName", newPool.getDisplayName());
      }
      if (oldPool.isDisabled() != newPool.isDisabled())
      {
         changes.put("poolEnabled", String.valueOf(!newPool.isDisabled()));
      }
      if (!valuesMatch(oldPool.getResourcePoolPath(), newPool.getResourcePoolPath(), false))
      {
         changes.put("resourcePoolPath", newPool.getResourcePoolPath());
      }
      if (!valuesMatch(oldPool.getTemplatePath(), newPool.getTemplatePath(), false))
      {
         changes.put("templatePath", newPool.getTemplatePath());
      }
      if (!valuesMatch(oldPool.getCustomizationSpecName(), newPool.getCustomizationSpecName(), false))
      {
         changes.put("customizationSpecName", newPool.getCustomizationSpecName());
      }
      if (oldPool.getMinimumCount() != newPool.getMinimumCount())
      {
         changes.put("minimumCount", String.valueOf(newPool.getMinimumCount()));
      }
      if (oldPool.getMaximumCount() != newPool.getMaximumCount())
      {
         changes.put("maximumCount", String.valueOf(newPool.getMaximumCount()));
      }
      if (oldPool.getHeadroomCount() != newPool.getHeadroomCount())
      {
         changes.put("headroomCount", String.valueOf(newPool.getHeadroomCount()));
      }
      if (oldPool.getDeletePolicy() != newPool.getDeletePolicy())
      {
         changes.put("deletePolicy", newPool.getDeletePolicy().toString());
      }
      if (!valuesMatch(oldPool.getDsnSuffix(), newPool.getDsnSuffix(), false))
      {
         changes.put("dsnSuffix", newPool.getDsnSuffix());
      }
      if (!valuesMatch(oldPool.getNamePrefix(), newPool.getNamePrefix(), false))
      {
         changes.put("namePrefix", newPool.getNamePrefix());
      }
      if (oldPool.getPowerPolicy() != newPool.getPowerPolicy())
      {
         changes.put("powerPolicy", newPool.getPowerPolicy().toString());
      }
      if (oldPool.isProvisionEnabled() != newPool.isProvisionEnabled())
      {
         changes.put("provisionEnabled", String.valueOf(newPool.isProvisionEnabled()));
      }
      if (oldPool.isProvisionSuspendOnError() != newPool.isProvisionSuspendOnError())
      {
         changes.put("provisionSuspendOnError", String.valueOf(newPool.isProvisionSuspendOnError()));
      }
      if (oldPool.isUseNativeSnapshot() != newPool.isUseNativeSnapshot())
      {
         changes.put("useNativeSnapshot", String.valueOf(newPool.isUseNativeSnapshot()));
      }
      if (oldPool.isStartClone() != newPool.isStartClone())
      {
         changes.put("startClone", String.valueOf(newPool.isStartClone()));
      }
      if (oldPool.isCalculatedValues() != newPool.isCalculatedValues())
      {
         changes.put("calculatedPoolValues", String.valueOf(newPool.isCalculatedValues()));
      }
      if (oldPool.isMultiSessionAllowed() != newPool.isMultiSessionAllowed())
      {
         changes.put("multiSessionAllowed", String.valueOf(newPool.isMultiSessionAllowed()));
      }      
      if (oldPool.isUserResetAllowed() != newPool.isUserResetAllowed())
      {
         changes.put("userResetAllowed", String.valueOf(newPool.isUserResetAllowed()));
      }
      if (oldPool.getAutoLogOffTime() != newPool.getAutoLogOffTime())
      {
         changes.put("autoLogOffTime", String.valueOf(newPool.getAutoLogOffTime()));
      }
      if (oldPool.getPostProvisionState() != newPool.getPostProvisionState())
             changes.put("postProvisionState", newPool.getPostProvisionState().toString());
      if (oldPool.isAssignOnFirstLogon() != newPool.isAssignOnFirstLogon())
             changes.put("assignOnFirstLogon", String.valueOf(newPool.isAssignOnFirstLogon()));

	  if(oldPool.isCBRCEnable() != newPool.isCBRCEnable())
      {
    	  changes.put("CBRCEnable", newPool.isCBRCEnable() ? "1" : "0");
      }
      // Cache settings are compared only when the new pool has the cache enabled; lists are joined
      // with commas, for example [x, y] gives "x,y".
      if(newPool.isCBRCEnable())
      {
    	 String oldCBRCDiskTypes = StringUtils.join(oldPool.getCBRCCachedDiskTypes(), ',');
    	 String newCBRCDiskTypes = StringUtils.join(newPool.getCBRCCachedDiskTypes(), ',');
    	  
    	  if (!valuesMatch(oldCBRCDiskTypes, newCBRCDiskTypes, false))
    		  changes.put("CBRCDiskTypes", newCBRCDiskTypes);
		 
    	  if (oldPool.getCBRCCacheRefreshInterval() != newPool.getCBRCCacheRefreshInterval())
  		    changes.put("CBRCRefreshInterval", String.valueOf(newPool.getCBRCCacheRefreshInterval()));
    	  
		  String oldBlkouts = StringUtils.join(oldPool.getCBRCCacheRefreshBlackout(), ',');
		  String newBlkouts = StringUtils.join(newPool.getCBRCCacheRefreshBlackout(), ',');
		  
		  if(!valuesMatch(oldBlkouts, newBlkouts, false))
			  changes.put("CBRCRefreshBlackouts", newBlkouts);
      }
      
      boolean networkLabelAssignmentChanged = false;
      List newNetworkLabelSpecs = newPool.getNetworkLabelSpecs();
      List oldNetworkLabelSpecs = oldPool.getNetworkLabelSpecs();
      // value changed
      if (newNetworkLabelSpecs != null && !newNetworkLabelSpecs.isEmpty())
      {
         // A non-empty new list is compared with the old one using equals; an empty or null new
         // list counts as a change only when the old one had entries. Example: old [n1] and new
         // null record NetworkLabelSpecs as an empty string.
         networkLabelAssignmentChanged = !newNetworkLabelSpecs.equals(oldNetworkLabelSpecs);
      }
      // removed
      else if (oldNetworkLabelSpecs != null && !oldNetworkLabelSpecs.isEmpty())
      {
    	  networkLabelAssignmentChanged = true;
      }
      if (networkLabelAssignmentChanged)
      {
    	  changes.put("NetworkLabelSpecs", newNetworkLabelSpecs == null? "" :newNetworkLabelSpecs.toString());
      }
      // The map is a HashMap, so the events go out in no fixed order.
      Iterator<String> changedPropertyIterator = changes.keySet().iterator();
      while (changedPropertyIterator.hasNext())
      {
         String propertyName = changedPropertyIterator.next();
         Event event = eventLogger.create(EventType.ADMIN_DESKTOP_EDITED, vdiContext.getUserContext());
         eventLogger.addDesktopInfo(event, newDesktop);
         eventLogger.addChangeInfo(event, AdminEventLogger.ChangeType.MODIFY, propertyName, changes.get(propertyName));
         eventLogger.send(event);
      }
   }

   /**
    * Null and empty strings count as equal in any combination. The third flag selects a
    * case-insensitive comparison for other values: "A" and "a" match with true and differ with
    * false.
    */
   private static boolean valuesMatch(String oldValue, String newValue, boolean nullsAsEqual)
   {
      // assume both null == no change
      if (StringUtils.isEmpty(oldValue) && StringUtils.isEmpty(newValue))
         return true;
      else if (nullsAsEqual)
         return StringUtils.equalsIgnoreCase(oldValue, newValue);
      else
         return StringUtils.equals(oldValue, newValue);
   }

   
   /**
    * Retrieves the agent version for a given VM.
    */
   public String getAgentVersion(VDIContext vdiContext, String vmDN)
   {
      // Reads the tracker by normalised DN and appends the remote experience version after a space
      // when both versions exist. Example: agent "X" and remote experience "Y" give "X Y". Without
      // machine data, the localized UnknownAgent text is returned.
      MachineInformation machineInfo = DesktopTracker.getInstance().getMachineInfoByNormalisedDn(vmDN);
      
      String agentVersion = null;
      
      if (machineInfo != null)
      {
         agentVersion = machineInfo.getAgentVersion();
         String remoteExperienceVersion = machineInfo.getRemoteExperienceAgentVersion();
         if (agentVersion != null && !StringUtils.isBlank(remoteExperienceVersion))
            agentVersion = agentVersion + " " + remoteExperienceVersion;
      }
      if (agentVersion == null)
      {
         agentVersion = com.vmware.vdi.admin.ui.common.Util.getString("UnknownAgent");
      }
      
      return agentVersion;
   }
   
   
   /**
    * The agent counts as available only when the tracker is initialized, knows the VM, has status
    * values and reports an error code of exactly "0"; a missing code counts as unavailable.
    */
   public boolean isAgentAvailable(VDIContext vdiContext, String vmDN)
   {
      // Check if DesktopTracker is initialized.
      if (!DesktopTracker.getInstance().isInitialized())
      {
         return false;
      }
      
      VmInformation vmInfo = DesktopTracker.getInstance().getVmInfoByNormalisedDn(vmDN);
      if (vmInfo == null)
      {
         return false;
      }

      Map<String, String> agentStatusValues = vmInfo.agentStatusValues;
      if (agentStatusValues == null)
      {
         return false;
      }

      // Fetching error code attribute from agentStatusValues
      String errorCode = agentStatusValues.get(VmInformation.AgentAttribute.ERROR_CODE.toString());

      // If we get error code other than 0 then return false
      if (!"0".equals(errorCode))
         return false;
      return true;
   }
   
   
   /**
    * Sends a machine event with the machine id and name; pool and desktop ids are added only when
    * they are not null.
    */
   public void logPMEvent(VDIContext vdiContext, EventType eventType, String vmId, String vmName, String poolId, String desktopId)
   {
      Event event = eventLogger.create(eventType, vdiContext.getUserContext());
      event.put(EventAttribute.PROP_MACHINE_ID, vmId);
      event.put(EventAttribute.PROP_MACHINE_NAME, vmName);
      if(poolId!=null)
         event.put(EventAttribute.PROP_POOL_ID, poolId);
      if(desktopId!=null)
         event.put(EventAttribute.PROP_DESKTOP_ID, desktopId);
      
      eventLogger.send(event);
   }

   
	/**
	 * Treats its argument as a vCenter id and tells whether any pool of that vCenter, taken
	 * unfiltered, is an SVI pool; any exception gives false.
	 */
	public boolean hasSVIPool(VDIContext vdiContext, String desktopId) {
		
		boolean result = false;
		try {
			List<DesktopPool> desktopPoolsByVC = getDesktopPoolsByVCUnfiltered(vdiContext, desktopId);
			for (DesktopPool entitledPool : desktopPoolsByVC) {
				if (entitledPool.isSviPool()) {
					result = true;
					break;
				}
			}
		} catch (Exception ex) {
			result = false;
		}
		return result;
		
	}

   /**
    * The desktop filter of the admin pages: matches desktops on the chosen fields, with the
    * delivery model, source and persistence shown in the admin's language.
    */
   public static class DesktopFilter extends DesktopCursorResultFilter {
      public DesktopFilter(final List<SearchField> filterList, final String inputStr) {
         super(filterList, inputStr);
      }

      @Override
      public String getModelString(final DesktopPool.DeliveryModel model) {
         // A null value shows as empty text; otherwise the enum name serves as a message key for
         // the localized text.
         return model == null ? "" : Util.getString(model.name());
      }

      @Override
      public String getSourceString(final DesktopPool.DesktopSource source) {
         return source == null ? "" : Util.getString(source.name());
      }

      @Override
      public String getPersistenceString(final DesktopPool.Persistence value) {
         return value == null ? "" : Util.getString(value.name());
      }
   }

   /**
    * The machine filter of the admin pages: matches machines (with their sessions) on the chosen
    * fields, the status being the machine's state details in the admin's language.
    */
   public static class VMSessionFilter extends VMCursorResultFilter {
      public VMSessionFilter(final List<SearchField> searchFields, final String inputString) {
         super(searchFields, inputString);
      }

      @Override
      public String getStatusString(final VMwithSessionInfo vmwithSessionInfo) {
         // The status the filter matches on is the machine's state details in the current thread's
         // locale.
         return vmwithSessionInfo.getStateDetails(Util.getThreadLocalLocale());
      }
   }
}
