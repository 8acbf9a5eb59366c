/*
 * Serves the admin console's data disk screens. It lists user data disks by VM, pool, user or
 * attach state; previews, validates and performs recreating desktops for archived disks; rates
 * desktops as attach targets; passes attach, detach, import, update and delete requests to the
 * SVI, VC and disk managers; and builds datastore and folder trees for pickers. Public methods
 * read objects through manager singletons with the context taken at construction and hand each
 * caught checked exception to a FlexFaultHandler method. If that returns, they return what they
 * had built, mostly an empty list or map. Recreation runs as previewRecreate,
 * validatePreRecreateDesktops, then recreateDesktops.
 */
package com.vmware.vdi.admin.ui.datadisk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.vmware.vdi.adamwrapper.adam.AdamDataDiskManager;
import com.vmware.vdi.adamwrapper.adam.AdamPoolManager;
import com.vmware.vdi.adamwrapper.adam.AdamVCManager;
import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.exceptions.AdminValidationException;
import com.vmware.vdi.adamwrapper.exceptions.SessionReportingException;
import com.vmware.vdi.adamwrapper.exceptions.VCServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.DataDisk;
import com.vmware.vdi.adamwrapper.objects.DataDisk.DataDiskType;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.SVIConstants.SviOperationStatus;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.adamwrapper.objects.VM.VmState;
import com.vmware.vdi.adamwrapper.objects.VMwithSessionInfo;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.DataDiskManager;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.SVIManager;
import com.vmware.vdi.admin.be.VCManager;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager_internal;
import com.vmware.vdi.admin.be.roles.AdminPrivilege;
import com.vmware.vdi.admin.be.vccache.VcCachingManager;
import com.vmware.vdi.admin.be.vcwrapper.IDatastoreFolderContainer;
import com.vmware.vdi.admin.be.vcwrapper.InventoryDatastoreNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryNode;
import com.vmware.vdi.admin.ui.DesktopDetailBeanFlexAdapter;
import com.vmware.vdi.admin.ui.DesktopPoolType;
import com.vmware.vdi.admin.ui.common.FlexFaultHandler;
import com.vmware.vdi.admin.ui.common.FlexRemoteException;
import com.vmware.vdi.admin.ui.common.StatusData;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.admin.ui.roles.InventoryType;
import com.vmware.vdi.coreadmin.vccache.CachedComputeResource;
import com.vmware.vdi.coreadmin.vccache.CachedDatastore;
import com.vmware.vdi.coreadmin.vccache.CachedHostSystem;
import com.vmware.vdi.coreadmin.vccache.CachedVirtualMachine;
import com.vmware.vim25.ManagedObjectReference;
import java.rmi.RemoteException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class DataDiskBean implements IDataDiskBean {

    /**
     * Result of previewRecreate, read by the client as lists. The three user and datastore lists
     * hold one-entry maps keyed "name", built by the add methods below. The incompatible-datastore
     * list holds DataDiskWrapper objects instead, so the client reads the two kinds differently.
     * All lists start empty, so a preview with no findings returns four empty lists.
     */
    public static class RecreatePreview {

        /** Users that already have existing desktops */
        private List usersWithExistingDesktops = new ArrayList();
        /** The users that are not entitled to desktops in the pool */
        private List unentitledUsers = new ArrayList();
        /** Datastores that are inaccessible */
        private List inaccessibleDatastores = new ArrayList();
        /** Disks that have incompatible datastores */
        private List disksWithIncompatibleDatastores = new ArrayList();

        public List getUsersWithExistingDesktops() {
            return usersWithExistingDesktops;
        }
        
        public void setUsersWithExistingDesktops(List usersWithExistingDesktops) {
            this.usersWithExistingDesktops = usersWithExistingDesktops;
        }
        
        public List getUnentitledUsers() {
            return unentitledUsers;
        }
        
        public void setUnentitledUsers(List unentitledUsers) {
            this.unentitledUsers = unentitledUsers;
        }
        
        public List getInaccessibleDatastores() {
            return inaccessibleDatastores;
        }
        
        public void setInaccessibleDatastores(List inaccessibleDatastores) {
            this.inaccessibleDatastores = inaccessibleDatastores;
        }
        
        public void addUserWithExistingDesktop(String userName) {
            HashMap map = new HashMap();
            map.put("name", userName);
            usersWithExistingDesktops.add(map);
        }
        
        public void addUnentitledUser(String userName) {
            HashMap map = new HashMap();
            map.put("name", userName);
            unentitledUsers.add(map);
        }
        
        public void addInaccessibleDatastores(String datastoreName) {
            HashMap map = new HashMap();
            map.put("name", datastoreName);
            inaccessibleDatastores.add(map);
        }
        
		public List getDisksWithIncompatibleDatastores() {
			return disksWithIncompatibleDatastores;
		}

		public void setDisksWithIncompatibleDatastores(
				List disksWithIncompatibleDatastores) {
			this.disksWithIncompatibleDatastores = disksWithIncompatibleDatastores;
		}
        
        /**
         * Unlike the other add methods, stores the wrapper itself rather than a name map.
         */
        public void addDisksWithIncompatibleDatastores(DataDiskWrapper dataDisk) {
        	disksWithIncompatibleDatastores.add(dataDisk);
        }

    }

    /**
     * Context captured once per bean from Util and passed to most manager calls;
     * validatePreRecreateDesktops, doesDatastoreExistInPool and part of getVMsForAttach obtain a
     * context again instead.
     */
    private final VDIContext vdiContext;
    private static Logger logger = Logger.getLogger(DataDiskBean.class);
    
    public DataDiskBean() {
        this.vdiContext = Util.getVDIContext();
    }
    
    /**
     * Looks up the VM's disk records and converts them to wrappers through the manager; on a
     * directory failure the empty list made first is returned.
     */
    public List getDataDisksForVM(final String vmId) {
        List wrappers = new ArrayList();
        final DataDiskManager dm = DataDiskManager.getInstance();
        try {
            final List disks = dm.getDataDisksForVM(this.vdiContext, vmId);
            wrappers = dm.getDataDiskWrappers(this.vdiContext, disks);
        }
        catch (ADAMServerException e) {
            FlexFaultHandler.handleADAMException(e);
        }
        return wrappers;
    }
    
    /**
     * Same pattern as getDataDisksForVM but for a pool; directory failures from the RDS check are
     * handled by the same catch.
     */
    public List getDataDisksForPool(final String poolId) {
        List wrappers = new ArrayList();
        final DataDiskManager dm = DataDiskManager.getInstance();
        try {
            final DesktopDetailBeanFlexAdapter desktopFlexAdaptor = new DesktopDetailBeanFlexAdapter();
            // Pools that isRDSPool reports as RDS are answered with the empty list without
            // querying disks.
            final boolean isRDSAPool = desktopFlexAdaptor.isRDSPool(poolId);
            if (!isRDSAPool) {
                final List disks = dm.getDataDisksForPool(this.vdiContext, poolId);
                wrappers = dm.getDataDiskWrappers(this.vdiContext, disks);
            }
        }
        catch (ADAMServerException e) {
            FlexFaultHandler.handleADAMException(e);
        }
        return wrappers;
    }
    
    /**
     * Lists the disks recorded for the given user SID, converted to wrappers; empty on a directory
     * failure.
     */
    public List getDataDisksForUserSid(final String userSid) {
        List wrappers = new ArrayList();
        final DataDiskManager dm = DataDiskManager.getInstance();
        try {
            final List disks = dm.getDataDisksForUserSid(this.vdiContext, userSid);
            wrappers = dm.getDataDiskWrappers(this.vdiContext, disks);
        }
        catch (ADAMServerException e) {
            FlexFaultHandler.handleADAMException(e);
        }
        return wrappers;
    }
    
    /**
     * Attached view: keeps only PRIMARY and SECONDARY disks.
     */
    public List getAttachedDataDiskList() {
        return this.getDataDiskList(true, false);
    }
    
    /**
     * Archived view: keeps only UNATTACHED and DELETING disks.
     */
    public List getArchivedDataDiskList() {
        return this.getDataDiskList(false, true);
    }
    
    /**
     * Picks disks by type for the attached and archived views. A disk with no datastore is dropped
     * first. If archived disks are requested, UNATTACHED and DELETING disks are kept. Otherwise,
     * or for the remaining types, a disk is kept only when attached disks are requested and it is
     * PRIMARY or SECONDARY. Example: getAttachedDataDiskList passes (true, false), so an
     * UNATTACHED disk falls to the else branch and is skipped, while a SECONDARY disk is added.
     * Passing (false, false) returns an empty list.
     */
    public List getDataDiskList(final boolean isAttachedRequested, final boolean isArchiveRequested) {
        final List wrappers = new ArrayList();
        try {
            final List<DataDisk> disks = DataDiskManager.getInstance().getDataDisks(this.vdiContext);
            for (final DataDisk disk : disks) {
                final DataDiskWrapper wrapper = DataDiskManager.getInstance().getDataDiskWrapper(this.vdiContext, disk);
                if (wrapper.getDataStore() == null) {
                    continue;
                }
                if (isArchiveRequested && (disk.getDiskType().equals(DataDiskType.UNATTACHED) || disk.getDiskType().equals(DataDiskType.DELETING))) {
                    wrappers.add(wrapper);
                }
                else {
                    // Reached for non-archived types, or for every type when archived disks aren't
                    // requested.
                    if (!isAttachedRequested || !(disk.getDiskType().equals(DataDiskType.PRIMARY) || disk.getDiskType().equals(DataDiskType.SECONDARY))) {
                        continue;
                    }
                    wrappers.add(wrapper);
                }
            }
        }
        catch (ADAMServerException e) {
            FlexFaultHandler.handleADAMException(e);
        }
        return wrappers;
    }
    
    /**
     * Returns true as soon as any of the user's VMs lists the pool DN among its membership DNs.
     * The match is an exact string comparison through List.contains, so the DN text must be
     * identical.
     */
    private boolean userHasDesktopInPool(final String userSID, final String poolDN) {
        final AdamVMManager vmMgr = AdamVMManager.getInstance();
        final List<VM> vms = vmMgr.getVMsByUserSid(this.vdiContext, userSID);
        for (final VM vm : vms) {
            final List poolDNs = vm.getMemberDNOf();
            if (poolDNs.contains(poolDN)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Builds the preview for each selected disk ID. Disks with no user SID, no last pool DN, or a
     * pool DN that no longer resolves add nothing. A disk whose datastore VSAN status differs from
     * the pool's goes only into the incompatible list. Otherwise it can be added to several of the
     * other three lists at once: for an existing desktop of the user in that pool, for missing
     * entitlement, and for its datastore path not being offered by the pool's cluster. Checked
     * failures go to the matching handler, and what was collected before is kept.
     */
    public RecreatePreview previewRecreate(final String[] ids) {
        final RecreatePreview preview = new RecreatePreview();
        try {
            final DataDiskManager dmgr = DataDiskManager.getInstance();
            for (final String diskId : ids) {
                final DataDisk dataDisk = dmgr.getDataDiskById(this.vdiContext, diskId);
                final String poolDN = dataDisk.getLastPoolDN();
                final String userSID = dataDisk.getUserSID();
                DesktopPool pool = null;
                if (userSID == null) {
                    continue;
                }
                // The display name is resolved only after the SID check, so disks without an owner
                // cost no lookup.
                final String userName = Utility.getDisplayNameFromFSP(dataDisk.getUserSID(), this.vdiContext);
                if (poolDN != null) {
                    final AdamPoolManager poolManager = AdamPoolManager.getInstance();
                    pool = poolManager.getByDN(this.vdiContext, poolDN);
                }
                if (pool == null) {
                    continue;
                }
                // hasDatastoreVsanMismatch compares the VC cache's datastore type with the pool's
                // VSAN setting.
                if (this.hasDatastoreVsanMismatch(dataDisk, pool)) {
                    preview.addDisksWithIncompatibleDatastores(new DataDiskWrapper(dataDisk));
                }
                else {
                    if (this.userHasDesktopInPool(userSID, poolDN)) {
                        preview.addUserWithExistingDesktop(userName);
                    }
                    final boolean isEntitled = this.isUserEntitledInPool(userSID, pool);
                    if (!isEntitled) {
                        preview.addUnentitledUser(userName);
                    }
                    if (!this.doesDatastoreExistInPool(dataDisk, pool)) {
                        // The entry records the disk's name, not the datastore's.
                        preview.addInaccessibleDatastores(dataDisk.getName());
                    }
                }
            }
        }
        catch (ADAMServerException e) {
            FlexFaultHandler.handleADAMException(e);
        }
        catch (AdminValidationException e2) {
            FlexFaultHandler.handleGenericException(e2);
        }
        catch (VCServerException e3) {
            FlexFaultHandler.handleVCException(e3);
        }
        catch (RemoteException e4) {
            FlexFaultHandler.instance().handleSVIRemoteException(e4, "system");
        }
        return preview;
    }
    
    /**
     * Checks the requested desktop names before recreation and returns null when all pass, or else
     * a report. Each wrapper lands in at most one of the missing, too long or invalid lists. Names
     * that pass those checks are tested for duplicates within the batch and against desktops
     * already in that pool. The report lists each non-empty bucket as a localized heading, a colon
     * and a newline, then the names comma-joined and a newline. Example: one blank name and one
     * 16-character name yield two sections, the first naming that disk's short name.
     */
    public String validatePreRecreateDesktops(final List diskWrappers) {
        String failReason = "";
        final List nameMissingVmNames = new ArrayList();
        final List nameTooLongNames = new ArrayList();
        final List invalidNames = new ArrayList();
        final List usedNames = new ArrayList();
        final Set usedNamesInPools = new HashSet();
        for (final DiskWithDesktopNameWrapper wrapper : (List<DiskWithDesktopNameWrapper>) diskWrappers) {
            final String desktopNameIn = wrapper.getDesktopName();
            if (StringUtils.isBlank(desktopNameIn)) {
                // With no desktop name, the disk's short name identifies the row in the report.
                nameMissingVmNames.add(wrapper.getShortName());
            }
            else {
                // Trimmed and lowercased so the length and validity checks see the same form
                // recreateDesktops later uses.
                final String desktopName = desktopNameIn.trim();
                final String desktopNameLowerCase = desktopName.toLowerCase();
                // Length is counted in bytes of the platform default charset after trimming and
                // lowercasing. So 15 ASCII characters pass but 16 fail, and characters encoded as
                // several bytes count more.
                if (desktopNameLowerCase.getBytes().length > 15) {
                    nameTooLongNames.add(desktopNameLowerCase);
                }
                else if (!DesktopManager.validateOnRequestVmName(desktopNameLowerCase)) {
                    invalidNames.add(desktopNameLowerCase);
                }
                else {
                    // The batch duplicate key is the last pool ID, a colon and the name as
                    // entered, untrimmed; the second wrapper with the same key is reported.
                    final String poolAndDisplayNameEntry = wrapper.getLastPoolId() + ":" + wrapper.getDesktopName();
                    if (usedNamesInPools.contains(poolAndDisplayNameEntry)) {
                        usedNames.add(desktopNameLowerCase);
                    }
                    else {
                        usedNamesInPools.add(poolAndDisplayNameEntry);
                    }
                    // Each passing name is also compared case-insensitively with the display names
                    // of all desktops currently in the disk's last pool; one match is enough to
                    // report it.
                    final VDIContext vdiContext = Util.getVDIContext();
                    final List<VM> desktopsInPool = DesktopManager.getInstance().getVMsByPool(vdiContext, wrapper.getLastPoolId());
                    for (final VM desktop : desktopsInPool) {
                        if (desktopNameLowerCase.equalsIgnoreCase(desktop.getDisplayName())) {
                            usedNames.add(desktopNameLowerCase);
                            break;
                        }
                    }
                }
            }
        }
        // Sections always appear in this order: missing, too long, invalid, duplicate.
        if (nameMissingVmNames.size() > 0) {
            failReason = failReason + Util.getString("DiskNeedDesktopName") + ":\n";
            failReason = failReason + StringUtils.join(nameMissingVmNames.toArray(), ",");
            failReason += "\n";
        }
        if (nameTooLongNames.size() > 0) {
            failReason = failReason + Util.getString("VmNameLongerThan15Bytes") + ":\n";
            failReason = failReason + StringUtils.join(nameTooLongNames.toArray(), ",");
            failReason += "\n";
        }
        if (invalidNames.size() > 0) {
            failReason = failReason + Util.getString("InvalidVmName") + ":\n";
            failReason = failReason + StringUtils.join(invalidNames.toArray(), ",");
            failReason += "\n";
        }
        if (usedNames.size() > 0) {
            failReason = failReason + Util.getString("DuplicateVmName") + ":\n";
            failReason = failReason + StringUtils.join(usedNames.toArray(), ",");
            failReason += "\n";
        }
        // A reference comparison works here because failReason still holds the initial literal
        // unless some section was appended, and appending makes a new string.
        if (failReason == "") {
            return null;
        }
        return failReason;
    }
    
    /**
     * Recreates a desktop for each disk ID. A disk is skipped when it has no last pool DN, the
     * pool no longer resolves, its VSAN status differs from the pool's, the pool is not in vSphere
     * mode, or the user already has a desktop there. Otherwise a new VM record in CLONING state,
     * with a fresh GUID, is linked to the disk DN and marked for SVI create. The disk becomes
     * PRIMARY in the pool's admin folder, and the VM DN is appended to the pool. Only directory
     * failures are caught; a missing name ends the loop, with earlier disks already changed.
     */
    public void recreateDesktops(final String[] diskIds, final List wrappers) {
        try {
            final AdamVMManager vmMgr = AdamVMManager.getInstance();
            final AdamPoolManager poolMgr = AdamPoolManager.getInstance();
            final DataDiskManager dmgr = DataDiskManager.getInstance();
            final AdamDataDiskManager admgr = AdamDataDiskManager.getInstance();
            for (final String diskId : diskIds) {
                final DataDisk dataDisk = dmgr.getDataDiskById(this.vdiContext, diskId);
                final String poolDN = dataDisk.getLastPoolDN();
                if (poolDN == null) {
                    continue;
                }
                final String sid = dataDisk.getUserSID();
                final String dataDiskDN = admgr.getDN(this.vdiContext, dataDisk.getId());
                if (poolDN == null) {
                    continue;
                }
                final DesktopPool pool = poolMgr.getByDN(this.vdiContext, poolDN);
                // hasDatastoreVsanMismatch returns false for a null pool, so the null test after
                // it still catches a pool that no longer resolves before isVSphereMode is called.
                if (this.hasDatastoreVsanMismatch(dataDisk, pool) || pool == null || !pool.isVSphereMode()) {
                    continue;
                }
                if (this.userHasDesktopInPool(sid, poolDN)) {
                    continue;
                }
                VM newDesktop;
                // On-request SVI persistent pools need a desktop name from the matching wrapper,
                // trimmed and lowercased as validation did, and a VM path under the pool's VM
                // folder. Example: folder "/DC/vm/Pool" with name " Desk01 " gives "desk01" and
                // "/DC/vm/Pool/desk01". A missing wrapper or a blank name throws.
                if (pool.isOnRequestSviPersistentPool()) {
                    String desktopName = null;
                    String vmPath = null;
                    final DiskWithDesktopNameWrapper wrapper = DiskWithDesktopNameWrapper.findDiskById(wrappers, diskId);
                    if (wrapper != null) {
                        desktopName = wrapper.getDesktopName();
                        desktopName = desktopName.trim();
                        desktopName = desktopName.toLowerCase();
                        vmPath = pool.getVmFolderPath() + "/" + desktopName;
                    }
                    if (StringUtils.isBlank(desktopName) || StringUtils.isBlank(vmPath)) {
                        throw new FlexRemoteException("Invalid desktop name");
                    }
                    newDesktop = new VM(Utility.allocGUID(), null, desktopName, true, null, vmPath, null, null, VmState.CLONING);
                }
                else {
                    // Other pools get a VM record with no name or path.
                    newDesktop = new VM(Utility.allocGUID(), null, null, true, null, null, null, null, VmState.CLONING);
                }
                newDesktop.addSviUddDN(dataDiskDN);
                newDesktop.setSviOperationStatus(SviOperationStatus.create);
                newDesktop.setCBRCCachedDiskTypes(pool.getCBRCCachedDiskTypes());
                // The disk object is changed only in memory here and is written by the update
                // below.
                dataDisk.setDiskType(DataDiskType.PRIMARY);
                dataDisk.setAdminFolderDN(pool.getAdminFolderDN());
                final List vmDNs = pool.getVmDNs();
                // The VM DN is derived from the new GUID before the VM exists, so the pool's list
                // can include it in the same pool update.
                final String newDesktopDN = vmMgr.getDN(this.vdiContext, newDesktop.getId());
                vmDNs.add(newDesktopDN);
                // Writes run in this order: disk, new VM, pool list, then the user SID on the VM.
                // Nothing here rolls back, so a failure partway leaves the earlier writes in
                // place.
                admgr.update(this.vdiContext, dataDisk);
                vmMgr.create(this.vdiContext, newDesktop);
                poolMgr.update(this.vdiContext, pool);
                vmMgr.updateSidString(this.vdiContext, newDesktop.getId(), dataDisk.getUserSID());
            }
        }
        catch (ADAMServerException e) {
            FlexFaultHandler.handleADAMException(e);
        }
    }
    
    /**
     * Finds the cached datastore of the disk's VC whose summary name equals the disk's datastore
     * name, ignoring case, and reports whether its summary type is "vsan", also ignoring case. The
     * VC name is the CN of the disk's VC DN. Returns false when the cache has no datastore list or
     * no name matches; only the first match is consulted.
     */
    private static boolean isDatastoreVsan(final DataDisk disk) {
        boolean isDatastoreVsan = false;
        final String vcName = Utility.getCnFromDn(disk.getVcDN());
        final VcCachingManager vcCache = new VcCachingManager(vcName);
        final List<String> datastoreMoids = vcCache.getDatastoreMoids();
        if (datastoreMoids != null) {
            for (final String dsMoid : datastoreMoids) {
                final CachedDatastore cachedDs = vcCache.getDatastore(dsMoid);
                // Datastore entries missing from the cache are skipped rather than ending the
                // search.
                if (cachedDs == null || !cachedDs.getSummaryName().equalsIgnoreCase(disk.getDataStore())) {
                    continue;
                }
                isDatastoreVsan = StringUtils.equalsIgnoreCase(cachedDs.getSummaryType(), "vsan");
                break;
            }
        }
        return isDatastoreVsan;
    }
    
    /**
     * True only when both objects are present and their VSAN use differs. For example, a disk on a
     * vsan datastore and a pool with isUseVSAN false give true, and a null disk or pool gives
     * false.
     */
    private boolean hasDatastoreVsanMismatch(final DataDisk disk, final DesktopPool pool) {
        return disk != null && pool != null && isDatastoreVsan(disk) != pool.isUseVSAN();
    }
    
    /**
     * Asks the VC for the datastores offered to the pool's type under the cluster that holds the
     * pool's resource pool path. Returns true if any node's path equals the disk's datastore path,
     * ignoring case; a null or empty result means false. Uses the default context rather than the
     * bean's.
     */
    private boolean doesDatastoreExistInPool(final DataDisk disk, final DesktopPool pool) throws ADAMServerException, VCServerException, AdminValidationException, RemoteException {
        boolean found = false;
        final VDIContext vdiContext = VDIContext.getDefaultContext();
        final String vcCN = AdamVCManager.getInstance().getCN(vdiContext, pool.getVcDN());
        final List datastores = VCManager.getInstance().getDatastoreFromVC(vdiContext, vcCN, VCManager.getInstance().getClusterPath(vdiContext, vcCN, pool.getResourcePoolPath()), null, pool.getType(), false, true);
        if (datastores == null || datastores.size() <= 0) {
            return found;
        }
        for (final Object obj : datastores) {
            final InventoryDatastoreNode node = (InventoryDatastoreNode)obj;
            final String datastorePath = node.getPath();
            if (datastorePath.equalsIgnoreCase(disk.getDatastorePath())) {
                found = true;
                break;
            }
        }
        return found;
    }
    
    /**
     * Entitlement holds when the user's own SID, or any SID of the user's groups, is among the IDs
     * of the principals entitled to the pool. The principal IDs are gathered into a set first, so
     * each lookup is constant time. A null SID or pool gives false.
     */
    private boolean isUserEntitledInPool(final String sid, final DesktopPool desktopPool) {
        boolean isUserEntitled = false;
        if (sid != null && desktopPool != null) {
            final DesktopManager desktopManager = DesktopManager.getInstance();
            // Group SIDs come from Utility for the bean's context; a null group list leaves only
            // the direct SID check.
            final List<String> userGroups = Utility.getGroupsForUser(this.vdiContext, sid);
            final List<SecurityPrincipal> desktopPrincipals = desktopManager.getPrincipalsByDesktop(this.vdiContext, desktopPool.getId());
            final Set desktopPrincipalSids = new HashSet();
            if (desktopPrincipals != null) {
                for (final SecurityPrincipal principal : desktopPrincipals) {
                    desktopPrincipalSids.add(principal.getId());
                }
            }
            if (desktopPrincipalSids.contains(sid)) {
                isUserEntitled = true;
            }
            else if (userGroups != null) {
                for (final String userGroup : userGroups) {
                    if (desktopPrincipalSids.contains(userGroup)) {
                        isUserEntitled = true;
                        break;
                    }
                }
            }
        }
        return isUserEntitled;
    }
    
    /**
     * Lists the desktops the given disk could attach to, as maps for the client grid; the
     * parameter is a data disk ID. Only desktops with a current user in persistent SVI pools are
     * considered, and rows for pools where the admin lacks POOL_MANAGEMENT are left out. Each row
     * carries id, name, user, svi, pool, a compatibleFlag Boolean, and a StatusData that is either
     * error, with one reason per line, or normal.
     */
    public List getVMsForAttach(final String dataDiskId) {
        final List desktops = new ArrayList();
        try {
            final DataDiskManager ddmgr = DataDiskManager.getInstance();
            final DataDisk dataDiskObj = ddmgr.getDataDiskById(this.vdiContext, dataDiskId);
            final DataDiskWrapper dataDisk = new DataDiskWrapper(dataDiskObj);
            final boolean isDiskVsanDatastore = isDatastoreVsan(dataDiskObj);
            final DesktopManager desktopMgr = DesktopManager.getInstance();
            final List<VMwithSessionInfo> vms = desktopMgr.getAllVMsWithSessionInfo(this.vdiContext);
            // Datastore lists fetched from the VC are cached for this call under the disk's VC DN
            // concatenated with the compute resource path, so desktops on the same compute
            // resource trigger one query.
            final Map poolVmDatastoreCache = new HashMap();
            for (final VMwithSessionInfo vmInfo : vms) {
                // Reasons and the compatibility flag are reset for each desktop.
                final List<String> reasons = new ArrayList<String>();
                Boolean isCompatible = true;
                if (vmInfo.getCurrentUser() == null) {
                    continue;
                }
                final DesktopPool pool = vmInfo.getPool();
                // Only persistent SVI pools are candidates; a desktop with no pool is skipped.
                if (pool == null || pool.isNonPersistentPool() || !pool.isSviPool()) {
                    continue;
                }
                // The checks form a chain. A different VC, or a VSAN mismatch in either direction,
                // records one reason and skips the datastore check, which runs only when the VC
                // and VSAN type agree.
                if (!pool.getVcDN().equals(dataDiskObj.getVcDN())) {
                    isCompatible = false;
                    reasons.add(Util.getString("AttachPoolNotInSameVC"));
                }
                else if (isDiskVsanDatastore && !pool.isUseVSAN()) {
                    isCompatible = false;
                    reasons.add(Util.getString("AttachPoolVsanDatastoreNeeded"));
                }
                else if (!isDiskVsanDatastore && pool.isUseVSAN()) {
                    isCompatible = false;
                    reasons.add(Util.getString("AttachPoolNonVsanDatastoreNeeded"));
                }
                else {
                    final VCManager vcMgr = VCManager.getInstance();
                    final String vcCN = Utility.getCnFromDn(pool.getVcDN());
                    final CachedHostSystem vmHost = DesktopManager.getInstance().getVirtualMachineHost(this.vdiContext, vcCN, vmInfo.getId());
                    // Desktops whose host or compute resource is missing from the VC cache are
                    // left out of the result entirely, not listed as incompatible.
                    if (vmHost == null) {
                        DataDiskBean.logger.debug((Object)("No cache entry for VM: " + vmInfo.getVM().getVmPath()));
                        continue;
                    }
                    // The host's parent compute resource gives the full VC path that scopes the
                    // datastore query.
                    final String computeResourceMoid = vmHost.getParentComputeResourceMoid();
                    final VcCachingManager cachingManager = new VcCachingManager(vcCN);
                    final CachedComputeResource computeResource = cachingManager.getComputeResource(computeResourceMoid);
                    if (computeResource == null) {
                        DataDiskBean.logger.debug((Object)("No cache entry for compute resource: " + computeResourceMoid));
                        continue;
                    }
                    final String computeResourcePath = computeResource.getFullVcPath();
                    boolean foundDatastore = false;
                    final String dsCacheKey = dataDiskObj.getVcDN() + computeResourcePath;
                    List datastores = (List)poolVmDatastoreCache.get(dsCacheKey);
                    if (datastores == null) {
                        datastores = vcMgr.getDatastoreFromVCWithVsanFiltering(Util.getVDIContext(), vcCN, computeResourcePath, vmInfo.getVM().getVmPath(), DesktopPool.Type.SviPersistent, false, true, isDiskVsanDatastore, false);
                        poolVmDatastoreCache.put(dsCacheKey, datastores);
                    }
                    if (datastores != null) {
                        for (final Object obj : datastores) {
                            final InventoryDatastoreNode datastoreNode = (InventoryDatastoreNode)obj;
                            // A datastore is accepted by name when the VC reports it compatible.
                            // Otherwise it is accepted only when its sole incompatible reason is
                            // NOT_ACCESSIBLE_TO_HOSTS and the desktop's own configuration files
                            // live on that same datastore.
                            if (datastoreNode.getName().equals(dataDisk.getDataStore())) {
                                if (datastoreNode.isCompatible()) {
                                    foundDatastore = true;
                                    break;
                                }
                                final List incompatibleReasons = datastoreNode.getIncompatibleReasons();
                                // Any other reason, or more than one, rules this node out, and the
                                // search continues.
                                if (incompatibleReasons.size() != 1 || incompatibleReasons.get(0) != InventoryDatastoreNode.IncompatibleReason.NOT_ACCESSIBLE_TO_HOSTS) {
                                    continue;
                                }
                                final CachedVirtualMachine vm = cachingManager.getVirtualMachine(vmInfo.getVM().getMoid());
                                final String vmDatastorePath = vm.getConfigFilesVmPathName();
                                String vmDatastoreName = null;
                                if (vmDatastorePath == null || vmDatastorePath.isEmpty()) {
                                    DataDiskBean.logger.debug((Object)"getDatastoreNameFromPath: No path provided.");
                                }
                                else {
                                    // The datastore name is the part of the path between '[' and ']'
                                    final int beginIndex = vmDatastorePath.indexOf(91);
                                    // Example: a config path "[ds1] vm1/vm1.vmx" gives "ds1". A
                                    // path with no brackets, or with ']' before '[', leaves the
                                    // name null.
                                    final int endIndex = vmDatastorePath.indexOf(93);
                                    if (beginIndex != -1 && endIndex != -1 && beginIndex < endIndex) {
                                        vmDatastoreName = vmDatastorePath.substring(beginIndex + 1, endIndex);
                                    }
                                    else if (DataDiskBean.logger.isDebugEnabled()) {
                                        DataDiskBean.logger.debug((Object)("getDatastoreNameFromPath: Unable to find datastore name in path: " + vmDatastorePath));
                                    }
                                }
                                // A null name means the desktop can't be confirmed on that
                                // datastore, so the loop moves on to later nodes.
                                if (vmDatastoreName == null) {
                                    DataDiskBean.logger.debug((Object)("VM " + vmInfo.getName() + "ignored for attach operation, as couldn't determine if it is located on the local datastore " + datastoreNode.getName()));
                                }
                                else if (vmDatastoreName.equalsIgnoreCase(datastoreNode.getName())) {
                                    foundDatastore = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (!foundDatastore) {
                        isCompatible = false;
                        reasons.add(Util.getString("AttachPoolDatastoreNotAccessible"));
                    }
                }
                // This check runs after the others, so a non-vSphere pool can add a second reason
                // to the row.
                if (!pool.isVSphereMode()) {
                    isCompatible = false;
                    reasons.add(Util.getString("AttachPoolNotVSphere"));
                }
                final Set privilegeSet = new HashSet(1);
                privilegeSet.add(AdminPrivilege.POOL_MANAGEMENT);
                // The privilege check comes after the compatibility work, so rows for pools the
                // admin cannot manage are dropped whatever their result.
                if (!Util.privilegedForObject(privilegeSet, pool.getId(), InventoryType.POOL)) {
                    continue;
                }
                final Map props = new HashMap();
                props.put("id", vmInfo.getId());
                props.put("name", vmInfo.getName());
                props.put("user", vmInfo.getCurrentUser());
                props.put("svi", Boolean.toString(vmInfo.getVM().isSviClone()));
                props.put("pool", pool.getDisplayName());
                props.put("compatibleFlag", isCompatible);
                final StatusData status = new StatusData();
                status.setStatusTitle(vmInfo.getName());
                if (!isCompatible) {
                    // Each reason is followed by a newline, so two reasons give two lines, each
                    // ending in a newline.
                    String lines = "";
                    for (final String reason : reasons) {
                        lines = lines + reason + "\n";
                    }
                    status.setStatusMessage(lines);
                    status.setStatusType(StatusData.Type.error);
                }
                else {
                    status.setStatusType(StatusData.Type.normal);
                }
                props.put("compatible", status);
                desktops.add(props);
            }
        }
        catch (ADAMServerException e) {
            FlexFaultHandler.handleADAMException(e);
        }
        catch (VCServerException e2) {
            FlexFaultHandler.handleVCException(e2);
        }
        catch (SessionReportingException se) {
            FlexFaultHandler.handleSessionReportingException(se);
        }
        return desktops;
    }
    
    /**
     * Calls the SVI attach only when both the disk and the VM are found; otherwise nothing
     * happens. The disk's short name and the caller's decision, replication and guidance values
     * are passed through unchanged.
     */
    public void attachDataDiskToVM(final String dataDiskId, final String vmId, final boolean haveUserDecision, final boolean allowReplication, final String userGuidance) {
        try {
            final DataDiskManager dataDiskMgr = DataDiskManager.getInstance();
            final DataDisk dataDisk = dataDiskMgr.getDataDiskById(this.vdiContext, dataDiskId);
            final AdamVMManager vm = AdamVMManager.getInstance();
            final VM vmObject = vm.getById(this.vdiContext, vmId);
            if (dataDisk != null && vmObject != null) {
                SVIManager.getInstance().attachUserDataDisk(this.vdiContext, dataDiskId, dataDisk.getShortName(), vmId, haveUserDecision, allowReplication, userGuidance);
            }
        }
        catch (ADAMServerException e) {
            FlexFaultHandler.handleADAMException(e);
        }
    }
    
    /**
     * Takes a disk ID. Returns true only when the disk has a VM DN and that VM lists exactly one
     * disk DN, equal to this disk's DN. A disk with no VM, or a VM with two disks, gives false.
     */
    public boolean isLastDataDiskForVM(final String diskId) {
        boolean result = false;
        try {
            final DataDiskManager ddmgr = DataDiskManager.getInstance();
            final AdamDataDiskManager adm = AdamDataDiskManager.getInstance();
            final DataDisk disk = ddmgr.getDataDiskById(this.vdiContext, diskId);
            final String uddDN = adm.getDN(this.vdiContext, disk.getId());
            final String vmDN = disk.getVmDN();
            VM vm = null;
            if (vmDN != null) {
                vm = AdamVMManager.getInstance().getByDN(this.vdiContext, vmDN);
            }
            if (vmDN != null) {
                final List uddDNs = vm.getSviUddDNs();
                if (uddDNs.size() == 1 && uddDNs.get(0).equals(uddDN)) {
                    result = true;
                }
            }
        }
        catch (ADAMServerException e) {
            FlexFaultHandler.handleADAMException(e);
        }
        return result;
    }
    
    public void detachDataDiskFromVM(final String diskId, final boolean force, final String reason, final boolean removeAssignment) {
        try {
            final DataDiskManager ddmngr = DataDiskManager.getInstance();
            final DataDisk disk = ddmngr.getDataDiskById(this.vdiContext, diskId);
            final AdamVMManager vmm = AdamVMManager.getInstance();
            final String vmDN = disk.getVmDN();
            final VM vm = vmm.getByDN(this.vdiContext, vmDN);
            // Detaching a PRIMARY disk deletes its whole VM through the VC manager, passing
            // removeAssignment and reason. Other disk types are detached through SVI, which also
            // takes the force flag.
            if (disk.getDiskType().equals(DataDiskType.PRIMARY)) {
                final VCManager vcm = VCManager.getInstance();
                vcm.deleteVM(this.vdiContext, vm.getId(), true, true, true, removeAssignment, reason);
            }
            else {
                SVIManager.getInstance().detachUserDataDisk(this.vdiContext, diskId, disk.getShortName(), vm.getId(), force, reason, removeAssignment);
            }
        }
        catch (ADAMServerException e) {
            FlexFaultHandler.handleADAMException(e);
        }
        catch (VCServerException e) {
            FlexFaultHandler.handleVCException(e);
        }
        catch (SessionReportingException e2) {
            FlexFaultHandler.handleSessionReportingException(e2);
        }
    }
    
    /**
     * Passes the import straight to the SVI manager; only directory failures are handled here.
     */
    public void importDataDisk(final String vc, final String path, final String desc, final String dataStore, final String folder, final String sid) {
        try {
            final SVIManager svim = SVIManager.getInstance();
            svim.importUserDataDisk(this.vdiContext, vc, path, desc, dataStore, folder, sid);
        }
        catch (ADAMServerException e) {
            FlexFaultHandler.handleADAMException(e);
        }
    }
    
    /**
     * The manager receives the name before the SID, the reverse of this method's parameter order.
     */
    public void updateDataDisk(final String dataDiskId, final String sid, final String name) {
        try {
            final SVIManager svim = SVIManager.getInstance();
            svim.updateUserDataDisk(this.vdiContext, dataDiskId, name, sid);
        }
        catch (ADAMServerException e) {
            FlexFaultHandler.handleADAMException(e);
        }
    }
    
    /**
     * Deletes all listed disks in one SVI call.
     */
    public void deleteDataDisks(final List dataDiskIds, final boolean removeAssignment) {
        try {
            final SVIManager svim = SVIManager.getInstance();
            svim.deleteUserDataDisks(this.vdiContext, dataDiskIds, removeAssignment);
        }
        catch (ADAMServerException e) {
            FlexFaultHandler.handleADAMException(e);
        }
    }
    
    /**
     * Takes a disk ID and walks disk, VM, pool and VC to find the pool's cluster. It then lists
     * the datastores the VC offers for the pool's type, one entry per name. The disk must be
     * attached to a VM for the walk to reach a pool.
     */
    public List getArchiveDatastoreNames(final String dataDiskId) {
        final List datastores = new ArrayList();
        try {
            final DataDiskManager dm = DataDiskManager.getInstance();
            final DataDisk disk = dm.getDataDiskById(this.vdiContext, dataDiskId);
            final String vmDN = disk.getVmDN();
            final AdamVMManager vmMgr = AdamVMManager.getInstance();
            final VM vm = vmMgr.getByDN(this.vdiContext, vmDN);
            final DesktopManager dmgr = DesktopManager.getInstance();
            final DesktopPool pool = dmgr.getDesktopPoolByVM(this.vdiContext, vm.getId());
            final String vcCN = Utility.getCnFromDn(pool.getVcDN());
            final VCManager vcm = VCManager.getInstance();
            final String clusterPath = vcm.getClusterPath(this.vdiContext, vcCN, pool.getResourcePoolPath());
            final List dsVMs = vcm.getDatastoreFromVC(this.vdiContext, vcCN, clusterPath, null, pool.getType(), false, true);
            final AdamVCManager adVCMgr = AdamVCManager.getInstance();
            adVCMgr.getByDN(this.vdiContext, pool.getVcDN());
            addDatastoreEntries(datastores, dsVMs);
        }
        catch (ADAMServerException e) {
            FlexFaultHandler.handleADAMException(e);
        }
        catch (VCServerException e) {
            FlexFaultHandler.handleVCException(e);
        }
        catch (AdminValidationException e2) {
            FlexFaultHandler.handleGenericException(e2);
        }
        return datastores;
    }
    
    /**
     * Appends one map per distinct node name, keeping the first node seen; for example, two nodes
     * both named "ds1" yield a single entry. Each map holds id and name, plus the enum name of the
     * first incompatible reason when there is one. Every node is cast to InventoryDatastoreNode,
     * so the list must hold only those.
     */
    private static void addDatastoreEntries(final List datastores, final List dsVMs) {
        final Set found = new HashSet();
        for (final Object obj : dsVMs) {
            final InventoryNode node = (InventoryNode)obj;
            if (!found.contains(node.getName())) {
                final Map datastoreMap = new HashMap();
                datastoreMap.put("id", node.getId());
                datastoreMap.put("name", node.getName());
                datastores.add(datastoreMap);
                final InventoryDatastoreNode dsnode = (InventoryDatastoreNode)node;
                final List reasons = dsnode.getIncompatibleReasons();
                if (reasons != null && reasons.size() > 0) {
                    final InventoryDatastoreNode.IncompatibleReason reason = (InventoryDatastoreNode.IncompatibleReason)reasons.get(0);
                    datastoreMap.put("reason", reason.name());
                }
                found.add(node.getName());
            }
        }
    }
    
    /**
     * Takes a comma-separated VM ID string and returns null when it parses to no IDs. Every VM
     * must share the first VM's VC DN and, when the first datacenter path is known, its
     * datacenter; otherwise a FlexRemoteException is thrown. Datastores come from the cluster of
     * the pool last assigned, which after the loop is the pool of the last VM. Directory or VC
     * failures return null.
     */
    public List getDatastoresForVm(final String vmIds) {
        List datastores = new ArrayList();
        try {
            String ds = null;
            String vcId = null;
            String datacenter = null;
            final ArrayList arrayList = Util.parseIds(vmIds);
            if (arrayList.size() <= 0) {
                return null;
            }
            DesktopPool pool = DesktopManager.getInstance().getDesktopPoolByVM(this.vdiContext, (String)arrayList.get(0));
            final VM vm = VCManager.getInstance().getVMById(this.vdiContext, (String)arrayList.get(0));
            // The VC CN drives the queries, and the VC DN is kept to compare the other VMs
            // against.
            ds = Utility.getCnFromDn(pool.getVcDN());
            vcId = pool.getVcDN();
            datacenter = VCManager.getInstance().getDatacenterPath(this.vdiContext, ds, vm.getVmPath());
            if (arrayList.size() > 1) {
                for (int i = 1; i < arrayList.size(); ++i) {
                    final VM eachVm = VCManager.getInstance().getVMById(this.vdiContext, (String)arrayList.get(i));
                    pool = DesktopManager.getInstance().getDesktopPoolByVM(this.vdiContext, (String)arrayList.get(i));
                    if (!pool.getVcDN().equals(vcId)) {
                        throw new FlexRemoteException(Util.getString("VMsInDisjointDatacenters"));
                    }
                    ds = Utility.getCnFromDn(pool.getVcDN());
                    final String thisDatacenter = VCManager.getInstance().getDatacenterPath(this.vdiContext, ds, eachVm.getVmPath());
                    // A null datacenter for the first VM turns off the datacenter comparison.
                    if (datacenter != null && !datacenter.equals(thisDatacenter)) {
                        throw new FlexRemoteException(Util.getString("VMsInDisjointDatacenters"));
                    }
                }
            }
            datastores = this.getFilteredDatastoresForDatacenter(ds, VCManager.getInstance().getClusterPath(this.vdiContext, ds, pool.getResourcePoolPath()), new DesktopPoolType(pool.getType()));
        }
        catch (ADAMServerException e) {
            FlexFaultHandler.handleADAMException(e);
            datastores = null;
        }
        catch (VCServerException e2) {
            FlexFaultHandler.handleVCException(e2);
            datastores = null;
        }
        return datastores;
    }
    
    /**
     * Uses the datacenter of the pool's first VM as the reference and requires the other VMs to
     * share it. A pool with no VMs, or a failure, gives an empty list.
     */
    public List getDatastoresForPool(final String poolId) {
        try {
            final List<VM> vmPaths = DesktopManager.getInstance().getVMsByPool(this.vdiContext, poolId);
            if (vmPaths.size() > 0) {
                final VM vm = vmPaths.get(0);
                final DesktopManager dmgr = DesktopManager.getInstance();
                final DesktopPool pool = dmgr.getDesktopPoolById(this.vdiContext, poolId);
                String vcCN = null;
                String datacenter = null;
                vcCN = Utility.getCnFromDn(pool.getVcDN());
                datacenter = VCManager.getInstance().getDatacenterPath(this.vdiContext, vcCN, vm.getVmPath());
                if (vmPaths.size() > 1) {
                    for (int i = 1; i < vmPaths.size(); ++i) {
                        final VM eachVm = vmPaths.get(i);
                        final String thisDatacenter = VCManager.getInstance().getDatacenterPath(this.vdiContext, vcCN, eachVm.getVmPath());
                        if (datacenter != null && !datacenter.equals(thisDatacenter)) {
                            throw new FlexRemoteException(Util.getString("VMsInDisjointDatacenters"));
                        }
                    }
                }
                return this.getFilteredDatastoresForDatacenter(vcCN, VCManager.getInstance().getClusterPath(this.vdiContext, vcCN, pool.getResourcePoolPath()), new DesktopPoolType(pool.getType()));
            }
        }
        catch (ADAMServerException e) {
            FlexFaultHandler.handleADAMException(e);
        }
        catch (VCServerException e2) {
            FlexFaultHandler.handleVCException(e2);
        }
        return new ArrayList();
    }
    
    /**
     * Each VC becomes a map with its ID and a label of server name followed by the user name in
     * parentheses, such as "vc1(admin)".
     */
    public List getVCList() {
        final List vcs = new ArrayList();
        try {
            final List<VC> vcServers = VCManager.getInstance().getVCs(this.vdiContext);
            for (final VC vc : vcServers) {
                final Map vcmap = new HashMap();
                vcmap.put("id", vc.getId());
                vcmap.put("name", vc.getServerName() + "(" + vc.getUserName() + ")");
                vcs.add(vcmap);
            }
        }
        catch (ADAMServerException e) {
            FlexFaultHandler.handleADAMException(e);
        }
        return vcs;
    }
    
    /**
     * Each datacenter node becomes a map with id, path and name.
     */
    public List getDatacentersForVCList(final String vcId) {
        final List datacenters = new ArrayList();
        try {
            final List nodes = VCManager.getInstance().getDatacentersForVC(this.vdiContext, vcId);
            for (final Object obj : nodes) {
                final InventoryNode node = (InventoryNode)obj;
                final Map datastoreMap = new HashMap();
                datastoreMap.put("id", node.getId());
                datastoreMap.put("path", node.getPath());
                datastoreMap.put("name", node.getName());
                datacenters.add(datastoreMap);
            }
        }
        catch (ADAMServerException e) {
            FlexFaultHandler.handleADAMException(e);
        }
        catch (VCServerException e2) {
            FlexFaultHandler.handleVCException(e2);
        }
        return datacenters;
    }
    
    /**
     * The first entry is a placeholder with an empty id and the localized "SelectAPool" label.
     * After it come the persistent SVI pools on the VC that the admin may manage, with the pool ID
     * used as both id and name.
     */
    public List getPoolsForVCList(final String vcId) {
        final List pools = new ArrayList();
        try {
            final List<DesktopPool> desktops = DesktopManager.getInstance().getDesktopPoolsByVC(this.vdiContext, vcId);
            final Set privilegeSet = new HashSet(1);
            privilegeSet.add(AdminPrivilege.POOL_MANAGEMENT);
            final Map nullMap = new HashMap();
            nullMap.put("id", "");
            nullMap.put("name", Util.getString("SelectAPool"));
            pools.add(nullMap);
            for (final DesktopPool desktop : desktops) {
                if (desktop.isSviPool() && desktop.isPersistentPool()) {
                    if (!Util.privilegedForObject(privilegeSet, desktop.getId(), InventoryType.POOL)) {
                        continue;
                    }
                    final Map poolMap = new HashMap();
                    poolMap.put("name", desktop.getId());
                    poolMap.put("id", desktop.getId());
                    pools.add(poolMap);
                }
            }
        }
        catch (ADAMServerException e) {
            FlexFaultHandler.handleADAMException(e);
        }
        return pools;
    }
    
    /**
     * Resolves the pool's VC DN and delegates; a directory failure gives an empty map.
     */
    public HashMap getDatastorePathsForPool(final String poolId, final String datastoreMorId) {
        try {
            final DesktopManager dmgr = DesktopManager.getInstance();
            final DesktopPool pool = dmgr.getDesktopPoolById(this.vdiContext, poolId);
            return this.getDatastorePathsForVCDn(pool.getVcDN(), datastoreMorId);
        }
        catch (ADAMServerException e) {
            FlexFaultHandler.handleADAMException(e);
            return new HashMap();
        }
    }
    
    /**
     * Asks the VC for datastores under the given path for the pool type and keeps one entry per
     * name through addDatastoreEntries.
     */
    public List getFilteredDatastoresForDatacenter(final String vc, final String path, final DesktopPoolType ptype) {
        final List datastores = new ArrayList();
        try {
            final List dsVMs = VCManager.getInstance().getDatastoreFromVC(this.vdiContext, vc, path, null, DesktopPoolType.getType(ptype), false, true);
            VCManager.getInstance().getVCById(this.vdiContext, vc);
            addDatastoreEntries(datastores, dsVMs);
        }
        catch (ADAMServerException e) {
            FlexFaultHandler.handleADAMException(e);
        }
        catch (VCServerException e2) {
            FlexFaultHandler.handleVCException(e2);
        }
        catch (AdminValidationException e3) {
            FlexFaultHandler.handleGenericException(e3);
        }
        return datastores;
    }
    
    /**
     * Returns null for a missing or empty datastore ID. Otherwise finds the VC through the disk's
     * VM and pool, wraps the ID as a Datastore managed object reference, and fills the map with
     * that datastore's folder tree, without in-use marking or file selectability rules.
     */
    public HashMap getArchiveDatastorePaths(final String diskId, final String datastoreMorId) {
        final HashMap result = new HashMap();
        if (datastoreMorId == null || datastoreMorId.length() == 0) {
            return null;
        }
        try {
            final DataDiskManager dm = DataDiskManager.getInstance();
            final DataDisk disk = dm.getDataDiskById(this.vdiContext, diskId);
            final String vmDN = disk.getVmDN();
            final AdamVMManager vmMgr = AdamVMManager.getInstance();
            final VM vm = vmMgr.getByDN(this.vdiContext, vmDN);
            final DesktopManager dmgr = DesktopManager.getInstance();
            final DesktopPool pool = dmgr.getDesktopPoolByVM(this.vdiContext, vm.getId());
            final String vcCN = Utility.getCnFromDn(pool.getVcDN());
            final VCManager vcm = VCManager.getInstance();
            final ManagedObjectReference mor = new ManagedObjectReference();
            // The ID string becomes a Datastore-typed managed object reference, the form the VC
            // manager takes.
            mor.set_value(datastoreMorId);
            mor.setType("Datastore");
            final IDatastoreFolderContainer container = vcm.getDatastoreFolders(this.vdiContext, vcCN, mor);
            addDatastoreFolderEntry(result, container, null, false);
        }
        catch (ADAMServerException e) {
            FlexFaultHandler.handleADAMException(e);
        }
        catch (VCServerException e2) {
            FlexFaultHandler.handleVCException(e2);
        }
        return result;
    }
    
    /**
     * Same as getArchiveDatastorePaths, but takes the VC DN directly and uses its CN to reach the
     * VC.
     */
    public HashMap getDatastorePathsForVCDn(final String vcDN, final String morId) {
        final HashMap result = new HashMap();
        if (morId == null || morId.length() == 0) {
            return null;
        }
        try {
            final String vcCN = Utility.getCnFromDn(vcDN);
            final VCManager vcm = VCManager.getInstance();
            final ManagedObjectReference mor = new ManagedObjectReference();
            mor.set_value(morId);
            mor.setType("Datastore");
            final IDatastoreFolderContainer container = vcm.getDatastoreFolders(this.vdiContext, vcCN, mor);
            addDatastoreFolderEntry(result, container, null, false);
        }
        catch (VCServerException e) {
            FlexFaultHandler.handleVCException(e);
        }
        return result;
    }
    
    /**
     * Every VM's pool must share the first VM's VC DN, or else a FlexRemoteException is thrown;
     * the tree is then built by getDatastorePathsForVCDn. A directory failure returns null.
     */
    public HashMap getDatastoreDisksForVms(final String vmIds, final String datastoreMorId) {
        try {
            final String[] vmIdArray = vmIds.split(",");
            if (vmIdArray.length <= 0) {
                return null;
            }
            DesktopPool pool = DesktopManager.getInstance().getDesktopPoolByVM(this.vdiContext, vmIdArray[0]);
            final String vcDN = pool.getVcDN();
            if (vmIdArray.length > 1) {
                for (int i = 1; i < vmIdArray.length; ++i) {
                    pool = DesktopManager.getInstance().getDesktopPoolByVM(this.vdiContext, vmIdArray[i]);
                    if (!pool.getVcDN().equals(vcDN)) {
                        throw new FlexRemoteException(Util.getString("VMsInDisjointDatacenters"));
                    }
                }
            }
            return this.getDatastorePathsForVCDn(vcDN, datastoreMorId);
        }
        catch (ADAMServerException e) {
            FlexFaultHandler.handleADAMException(e);
        }
        return null;
    }
    
    /**
     * Builds the datastore tree for the import picker. The datastore paths of all known disks are
     * collected so files already in use are marked. addFile is true, so entries not ending in
     * "vmdk" cannot be selected. The VC identifier is passed to the VC manager as given.
     */
    public HashMap getDatastoreDisksForImport(final String vcdn, final String morId) {
        final HashMap result = new HashMap();
        if (morId == null || morId.length() == 0) {
            return null;
        }
        try {
            final ManagedObjectReference mor = new ManagedObjectReference();
            mor.set_value(morId);
            mor.setType("Datastore");
            final VCManager vcm = VCManager.getInstance();
            final InventoryDatastoreNode container = vcm.getDatastoreDisks(this.vdiContext, vcdn, mor);
            // Every disk known to the internal inventory counts, so a file attached anywhere shows
            // as in use.
            final List<DataDisk> allDisks = AdminInventoryManager_internal.getInstance().getAllDataDisks_internal(this.vdiContext);
            final Set diskPathsInUse = new HashSet();
            for (final DataDisk disk : allDisks) {
                diskPathsInUse.add(disk.getDatastorePath());
            }
            addDatastoreFolderEntry(result, container, diskPathsInUse, true);
        }
        catch (VCServerException e) {
            FlexFaultHandler.handleVCException(e);
        }
        catch (ADAMServerException e2) {
            FlexFaultHandler.handleADAMException(e2);
        }
        return result;
    }
    
    /**
     * Fills the map for one tree node and recurses into child folders, storing their maps under
     * "children". A leaf gets the first matching reason among: path in use, name starting with
     * "replica-", path ending in "-internal.vmdk", path containing "-vdm-disposable-". A match
     * sets compatible and selectable to false. Example: an unused leaf named "replica-x.vmdk" gets
     * the replica reason.
     */
    private static void addDatastoreFolderEntry(final HashMap entry, final IDatastoreFolderContainer container, final Set diskPathsInUse, final boolean addFile) {
        entry.put("name", container.getFolderName());
        entry.put("fullPath", container.getFullPath());
        boolean lowMatch = false;
        String reason = null;
        if (container.getChildFolders().length == 0) {
            if (diskPathsInUse != null && diskPathsInUse.contains(container.getFullPath())) {
                lowMatch = true;
                reason = Util.getString("ImportErrorDiskInUse");
            }
            else if (container.getFolderName().startsWith("replica-")) {
                lowMatch = true;
                reason = Util.getString("ImportErrorReplicaDisk");
            }
            else if (container.getFullPath().endsWith("-internal.vmdk")) {
                lowMatch = true;
                reason = Util.getString("ImportErrorInternalDisk");
            }
            else if (container.getFullPath().contains("-vdm-disposable-")) {
                lowMatch = true;
                reason = Util.getString("ImportErrorDisposableDisk");
            }
            if (lowMatch) {
                entry.put("compatible", false);
                entry.put("selectable", false);
                if (reason != null) {
                    final List reasonList = new ArrayList();
                    reasonList.add(reason);
                    entry.put("nonCompatibleReasons", reasonList);
                }
            }
        }
        // Checked after the leaf rules, so with addFile set, any node whose path doesn't end in
        // "vmdk", folders included, is unselectable even with no other reason.
        if (addFile && !container.getFullPath().endsWith("vmdk")) {
            entry.put("selectable", false);
        }
        // Children are recursed with the same in-use set and addFile flag, each producing its own
        // map.
        if (container.getChildFolders() != null && container.getChildFolders().length > 0) {
            final List children = new ArrayList();
            final IDatastoreFolderContainer[] childFolders = container.getChildFolders();
            final int length = childFolders.length;
            int i = 0;
            while (i < length) {
                final IDatastoreFolderContainer folder = childFolders[i];
                final HashMap returnMap = new HashMap();
                addDatastoreFolderEntry(returnMap, folder, diskPathsInUse, addFile);
                children.add(returnMap);
                ++i;
            }
            entry.put("children", children);
        }
    }
    
    /**
     * Returns the manager-built wrapper, or null after a directory failure.
     */
    public DataDiskWrapper getDataDiskById(final String dataDiskId) {
        DataDiskWrapper wrapper = null;
        try {
            final DataDiskManager dataDiskMgr = DataDiskManager.getInstance();
            final DataDisk disk = dataDiskMgr.getDataDiskById(this.vdiContext, dataDiskId);
            wrapper = dataDiskMgr.getDataDiskWrapper(this.vdiContext, disk);
        }
        catch (ADAMServerException e) {
            FlexFaultHandler.handleADAMException(e);
        }
        return wrapper;
    }
}
