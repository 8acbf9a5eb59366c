/*
 * Read-through cache of desktop pools, VMs and PMs (unmanaged machines) that the desktop tracker
 * fills through the INotify callbacks. The callbacks change the live maps and raise a per-kind
 * changed flag. Readers only see snapshot maps, which are rebuilt from the live maps under the
 * object lock when a reader arrives in VALID state and a flag is set. syncStarted moves the state
 * to SYNCING, syncDone moves it to VALID, and invalidate clears everything back to INVALID. Each
 * getter serves from a snapshot when one exists and the calling thread's useCache flag is true.
 * Otherwise, or on a miss, it queries the matching Adam*Manager.
 */
package com.vmware.vdi.admin.be.admindatacache;

import com.vmware.vdi.adamwrapper.adam.AdamPMManager;
import com.vmware.vdi.adamwrapper.adam.AdamPoolManager;
import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.adam.IAdminData;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.PM;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.commonutils.TimeUtil;
import com.vmware.vdi.desktoptracker.INotify;
import com.vmware.vdi.desktoptracker.MachineInformation;
import com.vmware.vdi.desktoptracker.PoolInformation;
import com.vmware.vdi.desktoptracker.UnManagedMachineInformation;
import com.vmware.vdi.desktoptracker.VmInformation;
import com.vmware.vdi.ldapcontextpool.Util;

import java.util.List;
import java.util.Stack;

import org.apache.log4j.Logger;

public class AdminDataCache implements IAdminData , INotify {

    /* package-private */
    static final Logger logger = Logger.getLogger(AdminDataCache.class);
    
    private static AdamPoolManager poolManager = AdamPoolManager.getInstance();
    private static AdamVMManager vmManager = AdamVMManager.getInstance();
    private static AdamPMManager pmManager = AdamPMManager.getInstance();
    /**
     * Built when the class initialises. resetInstance replaces it, but code that already holds the
     * old instance keeps using it.
     */
    private static AdminDataCache instance = new AdminDataCache();
    /**
     * Each thread has its own stack of booleans. Nested scopes push their own setting and pop it
     * to restore the outer one. A push that is never popped stays in effect for that thread.
     */
    private static final ThreadLocal useCacheStack = new ThreadLocalBooleanStack();    
    
    /**
     * The boolean argument is autoboxed to Boolean, which matches the casts in getUseCache and
     * popUseCache.
     */
    public static void pushUseCache(boolean useCache) {
    	((Stack) useCacheStack.get()).push(useCache);
	}

	/**
	 * Reads the top value without removing it. On an empty stack Stack.peek throws
	 * EmptyStackException, so every getter below depends on what ThreadLocalBooleanStack or an
	 * earlier push left on this thread's stack.
	 */
	public static boolean getUseCache() {
		Stack stack = (Stack) useCacheStack.get();
		Object peek = stack.peek();
		return ((Boolean) peek).booleanValue();
	}
	
	/**
	 * Removes the top value and returns it, exposing the setting that was pushed before it.
	 */
	public static boolean popUseCache() {
		return ((Boolean)((Stack)useCacheStack.get()).pop()).booleanValue(); 
	}
 
    /**
     * Volatile because the tracker callbacks read it without taking the lock, while transitions
     * happen inside synchronized blocks.
     */
    private volatile State state = State.INVALID;
    /**
     * The live maps are written by the callbacks. The snapshot maps are only reassigned in
     * copyLastSyncedData, always to newly built maps, so a reader keeps its snapshot reference
     * while later copies replace the field.
     */
    private PoolCacheMap livePools = new PoolCacheMap(this);
    private volatile boolean poolsChanged = false;
    private PoolCacheMap snapshotPools = null;
    private VmCacheMap liveVms = new VmCacheMap();
    private volatile boolean vmsChanged = false;
    private VmCacheMap snapshotVms = null;
    private PmCacheMap livePms = new PmCacheMap();
    private volatile boolean pmsChanged = false;
    private PmCacheMap snapshotPms = null;

    private AdminDataCache() {
    }

    public static AdminDataCache getInstance() {
        return instance;
    }

    /**
     * INVALID means nothing is cached and every read goes to the managers. SYNCING means callbacks
     * fill the live maps while readers still get the last snapshots. VALID means readers pull
     * pending live changes into fresh snapshots.
     */
    public enum State {
        VALID,
        INVALID,
        SYNCING,
    }
    
    public static void resetInstance() {
    	instance = new AdminDataCache();
    }

    public State getCacheState() {
        return state;
    }

    /**
     * The changed flags are not reset here. Until syncStarted runs again, the callbacks return
     * early because of their INVALID checks.
     */
    protected final void invalidate() {
        synchronized (this) {
            snapshotPools = null;
            snapshotVms = null;
            snapshotPms = null;
            livePools.clear();
            liveVms.clear();
            livePms.clear();
            state = State.INVALID;
        }
        // Logs State.INVALID directly rather than reading state, because the lock has been
        // released and another thread may already have moved the state on.
        if (logger.isDebugEnabled()){
        	logger.debug("AdminDataCache state = " + State.INVALID.toString());
        }
    }

    /**
     * Only in VALID state are pending changes copied. In SYNCING the previous snapshot is returned
     * as is, which is null if no sync has completed since the last invalidate.
     */
    private synchronized VmCacheMap getVmSnapshot() {
        if (state == State.VALID) {
            copyLastSyncedData(false);
        }

        switch (state) {
        case INVALID:
            return null;
        case VALID:
        case SYNCING:
            return snapshotVms;
        default:
            return null;
        }
    }

    /**
     * cachedResults is first set when a snapshot exists and is reset if the manager is queried.
     * With a snapshot present but useCache false, result stays null, vmManager.getAll runs, and
     * the log shows fetchedFromCache=false, useCache=true only when listVms returned a list.
     */
    public List getAllVms(VDIContext vdiContext) {
        long start = TimeUtil.getPrecisionDurationStart();

        List result = null;
        List results;
        boolean useCache = getUseCache();
        boolean cachedResults = false;
        VmCacheMap vmSnapshot = getVmSnapshot();
        if (vmSnapshot != null) {
        	cachedResults = true;
            if (useCache) {
                result = vmSnapshot.listVms();
            }
        }

        // A null list from listVms is treated as a miss, in the same way as a missing snapshot or
        // a disabled cache.
        if (result == null) {
        	cachedResults = false;
            results = vmManager.getAll(vdiContext);
        } else {
            results = result;
        }

        if (logger.isDebugEnabled()) {
          String duration = TimeUtil.getPrecisionDurationAsString(start, TimeUtil.Units.MILLISECONDS);
          logger.debug(getClass().getName() + ".getAllVms " + duration + ", fetchedFromCache="+cachedResults+", useCache="+useCache);
        }

        return results;
    }

    /**
     * Same state handling as getVmSnapshot, but for the pool snapshot.
     */
    private synchronized PoolCacheMap getPoolSnapshot() {
        if (state == State.VALID) {
            copyLastSyncedData(false);
        }

        switch (state) {
        case INVALID:
            return null;
        case VALID:
        case SYNCING:
            return snapshotPools;
        default:
            return null;
        }
    }

    /**
     * Looks the pool up by DN in the pool snapshot and returns the VMs recorded in that pool's
     * entry.
     */
    public List getVmsByPoolId(VDIContext vdiContext, String poolId) {
        long start = TimeUtil.getPrecisionDurationStart();

        List result = null;
        List results;
        // The DN is resolved and normalised before the cache is consulted, so poolManager.getDN
        // runs even when the result then comes from the snapshot.
        String normalisedPoolDn = Util.normaliseDN(poolManager.getDN(vdiContext, poolId));
        boolean useCache = getUseCache();
        boolean cachedResults = false;
        PoolCacheMap poolSnapshot = getPoolSnapshot();
        if (poolSnapshot != null) {
        	cachedResults = true;
        	PoolCacheEntry e = null;
            if (useCache && poolSnapshot != null) {
                e = poolSnapshot.getEntry(normalisedPoolDn);
            }
            // A pool missing from the snapshot gives a null entry, and the query falls through to
            // vmManager.getByPoolId.
            if (e != null) {
                result = e.getVms();
            }
        }

        if (result == null) {
        	cachedResults = false;
            results = vmManager.getByPoolId(vdiContext, poolId);
        } else {
            results = result;
        }

        if (logger.isDebugEnabled()) {
          String duration = TimeUtil.getPrecisionDurationAsString(start, TimeUtil.Units.MILLISECONDS);
          logger.debug(getClass().getName() + ".getVmsByPoolId " + duration + ", fetchedFromCache="+cachedResults+", useCache="+useCache);
        }

        return results;
    }

    /**
     * The snapshot is keyed by normalised DN, so the id is first mapped to a DN through
     * vmManager.getDN.
     */
    public VM getVMById(VDIContext vdiContext, String vmId) {
        long start = TimeUtil.getPrecisionDurationStart();

        VM result = null;
        VM results;
        String normalisedVmDn = Util.normaliseDN(vmManager.getDN(vdiContext, vmId));
        boolean useCache = getUseCache();
        boolean cachedResults = false;
        VmCacheMap vmSnapshot = getVmSnapshot();
        if (vmSnapshot != null) {
        	cachedResults = true;
            if (useCache && vmSnapshot != null) {
                result = vmSnapshot.getVm(normalisedVmDn);
            }
        }

        // A VM absent from the snapshot is fetched from vmManager by id. A cache miss therefore
        // costs two manager calls, getDN and getById.
        if (result == null) {
        	cachedResults = false;
            results = vmManager.getById(vdiContext, vmId);
        } else {
            results = result;
        }

        if (logger.isDebugEnabled()) {
          String duration = TimeUtil.getPrecisionDurationAsString(start, TimeUtil.Units.MILLISECONDS);
          logger.debug(getClass().getName() + ".getVMById " + duration + ", fetchedFromCache="+cachedResults+", useCache="+useCache);
        }

        return results;
    }


    /**
     * Same state handling as getVmSnapshot, but for the PM snapshot.
     */
    private synchronized PmCacheMap getPmSnapshot() {
        if (state == State.VALID) {
            copyLastSyncedData(false);
        }

        switch (state) {
        case INVALID:
            return null;
        case VALID:
        case SYNCING:
            return snapshotPms;
        default:
            return null;
        }
    }

    /**
     * Same flow as getAllVms, backed by the PM snapshot and pmManager.getAll.
     */
    public List getAllPms(VDIContext vdiContext) {
        long start = TimeUtil.getPrecisionDurationStart();

        List result = null;
        List results;
        boolean useCache = getUseCache();
        boolean cachedResults = false;
        PmCacheMap pmSnapshot = getPmSnapshot();
        if (pmSnapshot != null) {
        	cachedResults = true;
            if (useCache) {
                result = pmSnapshot.listPms();
            }
        }

        if (result == null) {
        	cachedResults = false;
            results = pmManager.getAll(vdiContext);
        } else {
            results = result;
        }

        if (logger.isDebugEnabled()) {
          String duration = TimeUtil.getPrecisionDurationAsString(start, TimeUtil.Units.MILLISECONDS);
          logger.debug(getClass().getName() + ".getAllPms " + duration + ", fetchedFromCache="+cachedResults+", useCache="+useCache);
        }

        return results;
    }

    /**
     * The PM list comes from the pool's entry in the pool snapshot, not from the PM snapshot, so
     * it reflects the pool entry's own record.
     */
    public List getPmsByPoolId(VDIContext vdiContext, String poolId) {
        long start = TimeUtil.getPrecisionDurationStart();

        List result = null;
        List results;
        String normalisedPoolDn = Util.normaliseDN(poolManager.getDN(vdiContext, poolId));
        boolean useCache = getUseCache();
        boolean cachedResults = false;
        PoolCacheMap poolSnapshot = getPoolSnapshot();
        if (poolSnapshot != null) {
        	cachedResults = true;
        	PoolCacheEntry e = null;
            if (useCache && poolSnapshot != null) {
                e = poolSnapshot.getEntry(normalisedPoolDn);
            }
            if (e != null) {
                result = e.getPms();
            }
        }

        if (result == null) {
        	cachedResults = false;
            results = pmManager.getByPoolId(vdiContext, poolId);
        } else {
            results = result;
        }

        if (logger.isDebugEnabled()) {
          String duration = TimeUtil.getPrecisionDurationAsString(start, TimeUtil.Units.MILLISECONDS);
          logger.debug(getClass().getName() + ".getPmsByPoolId " + duration + ", fetchedFromCache="+cachedResults+", useCache="+useCache);
        }

        return results;
    }

    /**
     * Same flow as getVMById, with pmManager supplying the DN and the fallback.
     */
    public PM getPMById(VDIContext vdiContext, String pmId) {
        long start = TimeUtil.getPrecisionDurationStart();

        PM result = null;
        PM results;
        String normalisedPmDn = Util.normaliseDN(pmManager.getDN(vdiContext, pmId));
        boolean useCache = getUseCache();
        boolean cachedResults = false;
        PmCacheMap pmSnapshot = getPmSnapshot();
        if (pmSnapshot != null) {
        	cachedResults = true;
            if (useCache && pmSnapshot != null) {
                result = pmSnapshot.getPm(normalisedPmDn);
            }
        }

        if (result == null) {
        	cachedResults = false;
            results = pmManager.getById(vdiContext, pmId);
        } else {
            results = result;
        }

        if (logger.isDebugEnabled()) {
          String duration = TimeUtil.getPrecisionDurationAsString(start, TimeUtil.Units.MILLISECONDS);
          logger.debug(getClass().getName() + ".getPMById " + duration + ", fetchedFromCache="+cachedResults+", useCache="+useCache);
        }

        return results;
    }
    
    /**
     * Returns the pool object held in the pool snapshot entry. An entry whose getPool is null
     * falls back to poolManager.getById.
     */
    public DesktopPool getPoolById(VDIContext vdiContext, String poolId) {
        long start = TimeUtil.getPrecisionDurationStart();

        DesktopPool result = null;
        DesktopPool results;
        String normalisedPoolDn = Util.normaliseDN(poolManager.getDN(vdiContext, poolId));
        boolean useCache = getUseCache();
        boolean cachedResults = false;
        PoolCacheMap poolSnapshot = getPoolSnapshot();
        if (poolSnapshot != null) {
        	cachedResults = true;
        	PoolCacheEntry e = null;
            if (useCache && poolSnapshot != null) {
                e = poolSnapshot.getEntry(normalisedPoolDn);
            }
            if (e != null) {
                result = e.getPool();
            }
        }

        if (result == null) {
        	cachedResults = false;
            results = poolManager.getById(vdiContext, poolId);
        } else {
            results = result;
        }

        if (logger.isDebugEnabled()) {
          String duration = TimeUtil.getPrecisionDurationAsString(start, TimeUtil.Units.MILLISECONDS);
          logger.debug(getClass().getName() + ".getPoolById " + duration + ", fetchedFromCache="+cachedResults+", useCache="+useCache);
        }

        return results;
    }

    /**
     * Only the cache key is normalised. The fallback passes the caller's poolDn to
     * poolManager.getByDN unchanged.
     */
    public DesktopPool getPoolByDN(VDIContext vdiContext, String poolDn) {
        long start = TimeUtil.getPrecisionDurationStart();

        DesktopPool result = null;
        DesktopPool results;
        boolean useCache = getUseCache();
        boolean cachedResults = false;
        PoolCacheMap poolSnapshot = getPoolSnapshot();
        if (poolSnapshot != null) {
        	cachedResults = true;
        	PoolCacheEntry e = null;
            if (useCache && poolSnapshot != null) {
                e = poolSnapshot.getEntry(Util.normaliseDN(poolDn));
            }
            if (e != null) {
                result = e.getPool();
            }
        }

        if (result == null) {
        	cachedResults = false;
            results = poolManager.getByDN(vdiContext, poolDn);
        } else {
            results = result;
        }

        if (logger.isDebugEnabled()) {
          String duration = TimeUtil.getPrecisionDurationAsString(start, TimeUtil.Units.MILLISECONDS);
          logger.debug(getClass().getName() + ".getPoolByDN " + duration + ", fetchedFromCache="+cachedResults+", useCache="+useCache);
        }

        return results;
    }

    /**
     * Lists every pool in the pool snapshot, or asks poolManager.getAll when there is no snapshot,
     * useCache is false, or listPools gives null.
     */
    public List getAllPools(VDIContext vdiContext) {
        long start = TimeUtil.getPrecisionDurationStart();

        List result = null;
        List results;
        boolean useCache = getUseCache();
        boolean cachedResults = false;
        PoolCacheMap poolSnapshot = getPoolSnapshot();
        if (poolSnapshot != null) {
        	cachedResults = true;
            if (useCache) {
                result = poolSnapshot.listPools();
            }
        }

        if (result == null) {
        	cachedResults = false;
            results = poolManager.getAll(vdiContext);
        } else {
            results = result;
        }

        if (logger.isDebugEnabled()) {
          String duration = TimeUtil.getPrecisionDurationAsString(start, TimeUtil.Units.MILLISECONDS);
          logger.debug(getClass().getName() + ".getAllPools " + duration + ", fetchedFromCache="+cachedResults+", useCache="+useCache);
        }

        return results;
    }

    /**
     * This is the callback of the desktop tracker, Updates cache when new messages arrive.
     * @param machInfo
     */
    public void updateMachine(MachineInformation machInfo) {
        // Incomplete messages are dropped without touching any flag: a null message, a missing
        // machine or pool DN, or missing pool information.
        if (machInfo == null) {
            return;
        }

        String machineDn = machInfo.getNormalizedItemDn();
        if (machineDn == null) {
            logger.debug("machine dn null - discarding update.");
            return;
        }

        PoolInformation poolInfo = machInfo.getPoolInformation();
        if (poolInfo == null) {
            return;
        }

        String poolDn = poolInfo.getNormalizedItemDn();
        if (poolDn == null) {
            logger.debug("pool dn unavailable - discarding update.");
            return;
        }

        // Checked after the message is parsed. Updates are applied in both SYNCING and VALID, so a
        // sync fills the live maps through these same callbacks.
        if (state == State.INVALID) {
            return;
        }

        PoolCacheEntry poolEntry = null;
        if (poolDn != null) {
            // getOrCreateEntry is used rather than getEntry, so a machine whose pool has no live
            // entry yet still gets filed under that pool.
            poolEntry = livePools.getOrCreateEntry(poolDn, null);
        }

        boolean updateVms = false;
        boolean updatePms = false;
        if (machInfo instanceof VmInformation) {
            updateVms = true;
            VM vm = null;
            try {
                // If the message cannot be turned into a VM, the whole cache is invalidated rather
                // than left without this machine. Reads then go to the managers until a new sync
                // completes.
                vm = AdminObjectCreator.createVm((VmInformation) machInfo);
            }
            catch (Exception ignore) {
                invalidate();
                logger.error("The admin data cache failed to create vm entry for " +
                        machineDn);
                return;
            }

            // The machine is stored both in the flat VM map and inside its pool entry, which serve
            // getVMById and getVmsByPoolId respectively.
            liveVms.putVm(machineDn, vm);
            if (poolEntry != null) {
                poolEntry.putVm(machineDn, vm);
            }
        } else if (machInfo instanceof UnManagedMachineInformation) {
            updatePms = true;
            PM pm = null;
            try {
                pm = AdminObjectCreator.createPm((UnManagedMachineInformation) machInfo);
            }
            catch (Exception ignore) {
                invalidate();
                logger.error("The admin data cache failed to create pm entry for " +
                        machineDn);
                return;
            }

            livePms.putPm(machineDn, pm);
            if (poolEntry != null) {
                poolEntry.putPm(machineDn, pm);
            }
        }

        // The flags are raised after the live maps change. The next snapshot getter running in
        // VALID state copies the maps and clears the flags under this same lock.
        synchronized (this) {
            poolsChanged = true;
            if (updateVms) {
                vmsChanged = true;
            } else if (updatePms) {
                pmsChanged = true;
            }
        }
    }


    /**
     * This is the callback of the desktop tracker, Updates cache when delete messages arrive.
     * @param machInfo
     */
    public void deleteMachine(MachineInformation machInfo) {
        if (machInfo == null) {
            return;
        }

        String machineDn = machInfo.getNormalizedItemDn();
        if (machineDn == null) {
        	if (logger.isDebugEnabled()){
        		logger.debug("machine dn null - discarding delete.");
        	}
            return;
        }

        PoolInformation poolInfo = machInfo.getPoolInformation();
        if (poolInfo == null) {
            return;
        }

        String poolDn = poolInfo.getNormalizedItemDn();
        if (poolDn == null) {
        	if (logger.isDebugEnabled()){
        		logger.debug("pool dn unavailable - discarding delete.");
        	}
            return;
        }

        if (state == State.INVALID) {
            return;
        }

        // Unlike updateMachine, no entry is created. A delete for an unknown pool only removes the
        // machine from the flat map.
        PoolCacheEntry poolEntry = livePools.getEntry(poolDn);

        boolean updateVms = false;
        boolean updatePms = false;
        if (machInfo instanceof VmInformation) {
            updateVms = true;

            liveVms.removeVm(machineDn);
            if (poolEntry != null) {
                poolEntry.removeVm(machineDn);
            }
        } else if (machInfo instanceof UnManagedMachineInformation) {
            updatePms = true;

            livePms.removePm(machineDn);
            if (poolEntry != null) {
                poolEntry.removePm(machineDn);
            }
        }

        synchronized (this) {
            poolsChanged = true;
            if (updateVms) {
                vmsChanged = true;
            } else if (updatePms) {
                pmsChanged = true;
            }
        }
    }


    /**
     * This is the callback of the desktop tracker, Updates pool cache on arrival of pool messages.
     * @param poolInfo
     */
    public void updatePool(PoolInformation poolInfo) {
        // The volatile state is read without the lock, so a refresh can race with invalidate and
        // land in maps that were just cleared.
        if (state == State.INVALID) {
            return;
        }
        livePools.refreshPool(poolInfo);
        poolsChanged = true;
    }



    /**
     * This is the callback of the desktop tracker, Updates pool cache on arrival of pool delete messages.
     * @param poolInfo
     */
    public void deletePool(PoolInformation poolInfo) {
        if (state == State.INVALID) {
            return;
        }
        // Removes the pool's entry, and with it that entry's VM and PM lists. The machines stay in
        // the flat liveVms and livePms maps.
        livePools.removeEntry(poolInfo.getNormalizedItemDn());
        poolsChanged = true;
    }

    /**
     * Every caller holds the object lock: the three synchronized snapshot getters and syncDone.
     * forceCopy only skips the early return, and each snapshot is still rebuilt only when its own
     * flag is set. For example, after invalidate, a sync with no PM events leaves snapshotPms
     * null, and PM reads keep going to pmManager.
     */
    private void copyLastSyncedData(boolean forceCopy) {
        if (!forceCopy && !poolsChanged && !vmsChanged && !pmsChanged) {
            if (logger.isTraceEnabled()){
            	logger.trace("AdminDataCache skipping copyLastSyncedData");
            }
            return;
        }

        // Each flag is cleared only after its copy is built. A callback that raises it again later
        // causes a fresh copy on the next read.
        if (poolsChanged) {
            snapshotPools = new PoolCacheMap(this, livePools);
            poolsChanged = false;
        }

        if (vmsChanged) {
            snapshotVms = new VmCacheMap(liveVms);
            vmsChanged = false;
        }

        if (pmsChanged) {
            snapshotPms = new PmCacheMap(livePms);
            pmsChanged = false;
        }
    }

    /**
     * This method is the callback invoked when the desktop tracker sync starts.
     */
    public void syncStarted() {
    	if (logger.isDebugEnabled()){
        	logger.debug("Sync started.");
    	}
        // The snapshots are kept, so readers go on receiving the last synced data while the
        // tracker replays its state into the live maps.
        synchronized (this) {
            state = State.SYNCING;
            if (logger.isDebugEnabled()){
            	logger.debug("AdminDataCache state = " + state.toString());
            }
        }
    }

    /**
     * This method is the callback invoked when the desktop tracker sync is done.
     */
    public void syncDone() {
        if (logger.isDebugEnabled()){
        	logger.debug("Sync done.");
        }
        synchronized (this) {
            // If invalidate ran during the sync, the state is INVALID here, no copy is made, and
            // the cache stays INVALID until the next syncStarted.
            if (state == State.SYNCING) {
                copyLastSyncedData(true);
                state = State.VALID;
                if (logger.isDebugEnabled()){
                	logger.debug("AdminDataCache state = " + state.toString());
                }
            }
        }
    }

}
