package com.vmware.vdi.admin.be;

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

/**
 * Singleton facade for desktop and pool lookups and for creating manual and automatic desktops.
 * Reads go through AdminInventoryManager, and most are timed to the profiling log only when its
 * debug level is enabled.
 */
public class DesktopManager {
    private static Logger logger = Logger.getLogger(DesktopManager.class);

    private static final Logger profilingLogger = ProfilingLog.getLogger(DesktopManager.class);

    private static final String className = DesktopManager.class.getSimpleName();

    private static AdminEventLogger eventLogger = new AdminEventLogger();

    /**
     * Created eagerly when the class loads. The constructor takes the AdminInventoryManager
     * singleton, so that singleton must be obtainable at that point.
     */
    private static DesktopManager instance = new DesktopManager();

    private final AdminInventoryManager inventoryManager ;

    @Deprecated
    public static final String CHECKED_OUT = "checked out";

    @Deprecated
    public static final String CHECKED_IN = "checked in";

    @Deprecated
    public static final String CHECKING_OUT = "checking out";

    @Deprecated
    public static final String CHECKING_IN = "checking in";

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
        // Sorts the list returned by the inventory manager in place, so that list must be
        // modifiable.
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
        final List<DesktopPool> pools = inventoryManager.getPoolsWithPrivilege(context, privilegeList);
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
        final List<Desktop> allDesktops = inventoryManager.getAllDesktops(context);
        if (profilingLogger.isDebugEnabled()) {
            profilingLogger.debug(ProfilingLog.message(
                    ProfilingLog.operationName(className, "getAllDesktops@getDesktopPage"), "PoolId", "ALL",
                    TimeUtil.getElapsedTimeMillis() - t0));
        }
        // A null filter is replaced with one built from two nulls, so doFilter can always be
        // called.
        if (filter == null) {
            filter = new DesktopFilter(null, null);
        }

        /*
         * Remove any desktops scheduled for delete
         */
        final List<Desktop> desktops = filter.doFilter(allDesktops);
        // Removal goes through the iterator so the list can change while it is walked, which
        // requires the list returned by doFilter to be modifiable. Null entries are kept, and any
        // positive delete mark drops the desktop.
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

        int currentIndex = offset;

        // Copies at most max desktops starting at offset. For example, 25 desktops with offset 20
        // and max 10 give items 20 to 24 (five items) and a total count of 25. An offset at or
        // past the end, or a max of zero or less, gives an empty page. A negative offset makes get
        // throw.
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
        // Tag lookup goes straight to AdamDesktopManager instead of through the inventory manager.
        final List<Desktop> desktops = AdamDesktopManager.getInstance().getDesktopsByTag(context, tagId);
        return desktops;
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
            // The pool may be null; it is logged as "NULL" and returned as is.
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
        final List<DesktopPool> pools = inventoryManager.getPoolsForVc(context, vcId);
        return pools;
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
        final List<DesktopPool> pools = inventoryManager.getPoolsForVcUnfiltered(context, vcId);
        return pools;
    }

    /**
     * Returns the matching desktop pool for the given vm id in the system.
     *
     * @param vmId
     * @param context
     * @return
     */
    public DesktopPool getDesktopPoolByVM(final VDIContext context, final String vmId) {
        final DesktopPool pool = inventoryManager.getPoolForVm(context, vmId);
        return pool;
    }

    /**
     * Returns the matching desktop pool for the given physical machine id in the system.
     *
     * @param pmId
     * @param context
     * @return
     */
    public DesktopPool getDesktopPoolByPM(final VDIContext context, final String pmId) {
        final DesktopPool pool = inventoryManager.getPoolForPm(context, pmId);
        return pool;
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
            final List<OnRequestVmUserInfo> machines, final boolean transferVms, final int mounterCount,
            final boolean autoRepair, final Persistence persistence, final RemoteUeSetting remoteUeCfg,
            final String folderId, final List<String> tags, final boolean disposableDisks,
            final MultiMonSetting multiMon, final boolean enableJMS, final boolean collectGpuSampleVal,
            final int gpuSampleInterval, final List<String> domains, final List<String> trustedAppPoolIds,
            final boolean suspendProvisioningOperation, final String ovfListXml,
            final TransparentPageSharingScope tps) {

        Util.info(logger, context, "InfoDesktopCreating", name);

        /*
         * Validate the folder
         */
        validateFolderExists(context, folderId);

        // The folder must already have passed the existence check. Only an ADAMServerException
        // from the privilege check produces the ADMIN_POOL_ADD_FAILED event. The pool id attribute
        // carries the requested name, since no id exists yet, and the exception is rethrown
        // unchanged.
        try {
            /*
             * Pool management permission on that folder is necessary to create
             * a desktop in that folder
             */
            final PermissionManager permissionManager = PermissionManager.getInstance();
            permissionManager.checkForFolderPrivilege(context, folderId, AdminPrivilege.POOL_MANAGEMENT);
        } catch (final ADAMServerException adamEx) {
            logger.debug("Folder privileges check failed while creating a manual desktop. FolderId: " + folderId);
            final Event event = eventLogger.create(EventType.ADMIN_POOL_ADD_FAILED, context.getUserContext());
            event.put(EventAttribute.PROP_POOL_ID, name);
            eventLogger.send(event);
            throw adamEx;
        }

        // The type is always Manual delivery from a VC source; only persistence comes from the
        // caller.
        final Desktop desktop = createVmDesktop(context, name, description, displayName, enabled, powerPolicy,
                templatePath, machines, transferVms, mounterCount, autoRepair,
                DesktopPool.buildType(DeliveryModel.Manual, DesktopSource.VC, persistence), remoteUeCfg, tags,
                disposableDisks, multiMon, enableJMS, collectGpuSampleVal, gpuSampleInterval, domains,
                trustedAppPoolIds, suspendProvisioningOperation, ovfListXml, tps);

        /*
         * Update to the desktop with the folderId passed in as the argument
         */
        inventoryManager.updateDesktopFolder(context, desktop.getId(), folderId);

        // This event is sent only after the folder update succeeds. If that update throws, the
        // desktop already exists and no event is sent.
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
            final TransparentPageSharingScope tps) {

        // Only these eight pool types are accepted. Any other type is rejected before logging,
        // validation or VC work.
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
        // The connection is checked before the sub-folder is created, so an unreachable VC fails
        // the call before anything changes on the VC side.
        vcManager.testVcConnection(context, externalId);

        /*
         * Create Sub VM Folder for this desktop
         */
        boolean createdVmFolder = vcManager.checkAndCreateSubVmFolder(context, externalId, resourcePoolPath, name);
        String newResourcePath = resourcePoolPath + "/" + name;

        final List<String> deploymentGroupList = new ArrayList<String>();
        String deploymentGroupId = null;

        if (type.equals(DesktopPool.Type.SviNonPersistent) || type.equals(DesktopPool.Type.SviPersistent)
                || type.equals(DesktopPool.Type.OnRequestSviPersistent)
                || type.equals(DesktopPool.Type.OnRequestSviNonPersistent)) {
            /*
             * Call SVI with the intermediate data to get a deployment group id.
             * This ID will be added to the pool object.
             */
            try {

                // A non-empty customization spec name selects Sysprep. A null or empty name falls
                // back to QuickPrep.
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
                    try {
                        vcManager.deleteVmFolder(context, externalId, newResourcePath);
                    } catch (Exception e) {
                        logger.debug("Failed to clean folder: " + newResourcePath);
                    }
                }

            }
        }

        // desktopSpec, remoteUeCfg and multiMon are dereferenced below for every accepted type,
        // not just the SVI ones. Callers must pass non-null values even for non-SVI pools.
        try {
            final Map<String, String> properties = new HashMap<String, String>();
            // usesvi40api is set to "true" for every type.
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
            // The pool must be stored first, because its DN is looked up from the stored id and
            // becomes the desktop's pool reference.
            inventoryManager.createPool(context, pool);

            /*
             * Create an associated Desktop object for this pool
             */

            final String poolId = pool.getId();
            final String poolDn = inventoryManager.getPoolDN(context, poolId);

            final Desktop desktop = new Desktop(name, description, displayName, enabled, poolDn, null, 0,
                    remoteUeCfg.getDefaultProtocol(), remoteUeCfg.isAppblastAccess(),
                    remoteUeCfg.isAllowProtocolOverride(), remoteUeCfg.getFlashQualityLevel(),
                    remoteUeCfg.getFlashThrottlingLevel(), null, tags);
            inventoryManager.createDestkop(context, desktop);

            /*
             * Update the desktop with the folderId passed in
             */
            inventoryManager.updateDesktopFolder(context, desktop.getId(), resourcePoolId);

            /*
             * Associate the entitlements, if any, to the desktop id
             */
            if (entitlements != null && !entitlements.isEmpty()) {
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
            logger.debug("Desktop created: " + desktop.getId());
            // The added event is sent only after the pool, desktop, folder, entitlement and
            // provisioning steps have all succeeded.
            final Event event = eventLogger.create(EventType.ADMIN_DESKTOP_ADDED, context.getUserContext());
            eventLogger.addDesktopInfo(event, desktop);
            eventLogger.send(event);
            return desktop;
        } catch (final ADAMServerException bex) {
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

}
