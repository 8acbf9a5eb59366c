package com.vmware.vdi.admin.be;
import com.vmware.vdi.adamwrapper.adam.AdamDesktopManager;
import com.vmware.vdi.adamwrapper.adam.AdamVCManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectAlreadyExistsException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectNotFoundException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.exceptions.VCServerException;
import com.vmware.vdi.adamwrapper.exceptions.VDIServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.DeletePolicy;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.PowerPolicy;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.TransparentPageSharingScope;
import com.vmware.vdi.adamwrapper.objects.PM;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.adamwrapper.objects.Session;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.adamwrapper.objects.VM.VmState;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.common.AdminEventLogger;
import com.vmware.vdi.admin.be.common.OnRequestVmUserInfo;
import com.vmware.vdi.admin.be.common.Util;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager_internal;
import com.vmware.vdi.admin.be.roles.AdminPrivilege;
import com.vmware.vdi.admin.be.roles.PermissionManager;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventType;
import com.vmware.vdi.svisupport.SVIException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Admin back-end operations on desktops and their pools: reconfiguring automated desktops,
 * checking desktop, VM and prefix names, deleting desktops, and removing or unregistering
 * unmanaged machines.
 */
public class DesktopManager {
	private static Logger logger = Logger.getLogger(DesktopManager.class);
	private static AdminEventLogger eventLogger = new AdminEventLogger();
	
	// Singleton
	private static DesktopManager instance = new DesktopManager();
	
	private final AdminInventoryManager inventoryManager = AdminInventoryManager.getInstance();
	
	/**
	 * Every check runs before any write: folder, privilege, desktop, pool, VC, connection test,
	 * pool type and prefix. Only then are the desktop, pool, folder, entitlements and provisioning
	 * updated. sviDesktopInfo, remoteUeSetting and multiMonSetting are dereferenced for every pool
	 * type, so they must not be null even for non-SVI pools.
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
			TransparentPageSharingScope tpsScope) {
		
		// Log the start of the modification
		Util.info(DesktopManager.logger, ctx, "InfoDesktopModifying", id);
		
		// Validate the given vm folder
		validateFolderExists(ctx, vmFolder);
		
		// Validate if correct administration privileges are present in current context 
		PermissionManager perManager = PermissionManager.getInstance();
		perManager.checkForDesktopPrivilege(ctx, id, AdminPrivilege.POOL_MANAGEMENT);
		
		// Is desktop with given id present in ADAM db
		Desktop desktop = getDesktopById(ctx, id);
		if (desktop == null) {
			throw new ADAMObjectNotFoundException(Desktop.class, id);
		}
		
		// Is desktop pool (to which this desktop belongs) present in ADAM db
		DesktopPool pool = getDesktopPoolByDesktop(ctx, id);
		if (pool == null) {
			throw new ADAMObjectNotFoundException(DesktopPool.class, id);
		}
		
		VC vc = getVCByPool(ctx, pool.getId());
		if (vc == null) {
			throw new ADAMObjectNotFoundException(VC.class, pool.getVcDN());
		}
		
		// Test vc connection
		VCManager vcManager = VCManager.getInstance();
		vcManager.testVcConnection(ctx, vc.getId());
		
		// Validation: check pool type
		Utility.validateArgument(pool.isVcOrSviPool(), "Unexpected auto desktop type: " + pool.getType());
		
		// Validate uniqueness of VM prefix among autocreate desktops
		if (!pool.isOnRequestPool()) {
			// On-request pools skip the prefix uniqueness check.
			validateVmPrefixName(ctx, id, vmPrefixName);
		}
		
		// Configure deployment group id
		String deploymentGroupId = pool.getDeploymentGroupId();
		DesktopPool.Type type = pool.getType();
		List sviDeploymentGroupsInUse = pool.getSviDeploymentGroupsInUse();
		// Covers the on-request SVI types too. Only these four types get the 4.0 switch and new
		// deployment groups.
		boolean isSviPool = (type.equals(DesktopPool.Type.SviNonPersistent) || type.equals(DesktopPool.Type.SviPersistent) || type.equals(DesktopPool.Type.OnRequestSviPersistent) || type.equals(DesktopPool.Type.OnRequestSviNonPersistent));
		
		if (isSviPool) {
			// A pool with no "usesvi40api" flag parses as false, so its deployment groups are
			// switched as well.
			boolean usesvi40api = Boolean.parseBoolean((String) pool.getPoolFlags().get("usesvi40api"));
			if (!usesvi40api) {
				// Switch the deployment groups in use to the 4.0 api
				List sviDgId = pool.getSviDeploymentGroupsInUse();
				try {
					// Any failure becomes an SVIException with a localized message. The underlying
					// exception is kept only in the debug log.
					SVIManager.getInstance().switchDeploymentGroupsTo40(ctx, vc.getId(), sviDgId);
				}
				catch (Exception exception) {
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
				SVIManager.CustomizationType customizationType = SVIManager.CustomizationType.QuickPrep;
				// it is sysprep if spec name is not empty
				if (!StringUtils.isEmpty(customizationSpecName)) { 
					customizationType = SVIManager.CustomizationType.Sysprep;
				}
				
				// Create new deployment group id
				SVIManager sviManager = SVIManager.getInstance();
				// The new group is created before any inventory write, and nothing here removes it
				// if a later step throws.
				deploymentGroupId = sviManager.createSVIDeploymentGroup(ctx, vc.getId(), sviDesktopInfo, customizationType);
				
				// Add to list of deployment groups
				if (sviDeploymentGroupsInUse == null) {
					sviDeploymentGroupsInUse = new ArrayList();
				}
				// The previous groups stay in the list. The new id is appended and also becomes
				// the pool's current group.
				sviDeploymentGroupsInUse.add(deploymentGroupId);
			}
		}
		
		// Collect new pool flags
		Map poolFlags = new HashMap();
		// Written for every pool, SVI or not. After the switch above, SVI pools are on the 4.0
		// API.
		poolFlags.put("usesvi40api", Boolean.toString(true));
		// sviDesktopInfo is read here even for non-SVI pools.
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
			// Starts with the current principals, so the list passed on holds both the existing
			// entitlements and the newly added SIDs.
			List entitlements = new ArrayList();
			
			// Get list of current principals
			List principals = getPrincipalsByDesktop(ctx, pool.getId());
			Set currentPrincipalSids = new HashSet();
			for (Iterator iterator = principals.iterator(); iterator.hasNext();) {
				SecurityPrincipal principal = (SecurityPrincipal) iterator.next();
				// Principals with an empty id are left out of both the set and the entitlement
				// list.
				if (!StringUtils.isEmpty(principal.getId())) {
					currentPrincipalSids.add(principal.getId());
					entitlements.add(principal.getId());
				}
			}
			
			// Only entitle principal if it is currently not entitled
			for (Iterator iter = onRequestVmUserInfos.iterator(); iter.hasNext();) {
				OnRequestVmUserInfo userInfo = (OnRequestVmUserInfo) iter.next();
				// Only the current principals are checked. A new SID listed twice in
				// onRequestVmUserInfos is therefore added twice.
				if (!StringUtils.isEmpty(userInfo.getSid()) && !currentPrincipalSids.contains(userInfo.getSid())) {
					entitlements.add(userInfo.getSid());
				}
			}
			
			// Update the desktop entitlements
			if (!entitlements.isEmpty()) {
				inventoryManager.updateDesktopEntitlements(ctx, id, Utility.buildMemberAttributes(entitlements));
			}
		}
		
		// Handle the on-request users of the pool
		this.submitProvisioningTask(ctx, pool.getId(), onRequestVmUserInfos, manageVmPowerStates);
		
		DesktopManager.logger.debug("Desktop reconfigured: " + desktop.getId());
		
		// Log the changes made to the desktop and pool
		logDesktopChanges(ctx, desktop, pool, getDesktopById(ctx, id), getDesktopPoolByDesktop(ctx, id));
	}
	
	/**
	 * The existence check comes first, so an id already in use fails as already-existing even if
	 * its format is invalid.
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
	 * Returns quietly in three cases: no pool uses the prefix, that pool has no desktop, or its
	 * desktop is the one being updated. Any other match fails with error 2111.
	 */
	public void validateVmPrefixName(VDIContext ctx, String desktopId, String prefixName) {
		Utility.validateNotNull(ctx, "ctx == null");
		Utility.validateNotNull(prefixName, "prefixName == null");
		
		// Is there a pool with the given prefix
		DesktopPool desktopPool = inventoryManager.getPoolForPrefixName(ctx, prefixName);
		if (desktopPool == null) {
			return;
		}
		
		// Return existing desktop entitled to pool with given prefix
		Desktop desktop = inventoryManager.getDesktopForPool(ctx, desktopPool.getId());
		if (desktop == null) {
			return;
		}
		
		// Is desktop same as the one we are updating
		if (desktop.getId().equalsIgnoreCase(desktopId)) {
			return;
		}

		// Throw exception
		String msg = "Desktop " + desktop.getId() + " has the same VM prefix " + prefixName;
		logger.debug(msg);
		throw new ADAMServerException(2111, msg);	
	}
	
	/**
	 * The fourth argument is passed on as stopSessions. forceDelete is false and deletePolicy is
	 * null.
	 */
	public void deleteDesktop(VDIContext ctx, String desktopId, boolean isDeleteVMsFromDisk, boolean forceDeleteFromAdAm) {
		deleteDesktop( ctx,  desktopId,  isDeleteVMsFromDisk,  forceDeleteFromAdAm, 
						false, null);
	}
	
	/**
	 * Sends exactly one event: a failure event for any Throwable, which is then rethrown, or a
	 * success event otherwise.
	 */
	public void deleteDesktop(VDIContext ctx, String desktopId, boolean isDeleteVMsFromDisk, boolean stopSessions, 
			boolean forceDelete, String deletePolicy) 
	{
		Desktop desktop = null;
		
		try {
			// ADAM and VC exceptions get a debug log with the stack trace here. The outer catch
			// still handles them.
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
				// vc may stay null. It is required only when a VC or SVI pool's VMs are deleted
				// from disk.
				if (pool.getVcDN() != null) {
					vc = (VC) AdamVCManager.getInstance().getByDN(ctx, pool.getVcDN());		
				}
				
				// Test the vc connection when VMs of a VC pool are to be deleted from disk
				if ((isDeleteVMsFromDisk) && (pool.isVcOrSviPool())) {
					if (vc == null) {
						throw new ADAMObjectNotFoundException(VC.class, "");		
					}
					VCManager vcManager = VCManager.getInstance();
					vcManager.testVcConnection(ctx, vc.getId());
				}
				
				// Sessions are killed before any record or VM is removed.
				if (isDeleteVMsFromDisk || stopSessions) {
					// Kill all sessions with that target machine
					killSessionsForDesktop(ctx, desktop);
				}
				
				// Cascading-delete pool and desktop
				switch (pool.getDesktopSource()) {
					// Application entitlements of the pool are removed before its VMs and records.
					case VC:
					case SVI:
						// Delete Application Assignments
						ApplicationManager appManager = ApplicationManager.Factory.getInstance();
						appManager.removeAllApplicationEntitlementsForPool(ctx, pool.getId());
						deleteDesktopResources(ctx, desktop, pool, vc, isDeleteVMsFromDisk, forceDelete, deletePolicy);
						break;
					case Unmanaged:
					case TerminalService:
						removeDesktopAndPms(ctx, desktop, pool);
						break;
					// Nothing is deleted for an unknown source, yet the success event is still
					// sent.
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
		if (desktop != null) {
			eventLogger.addDesktopInfo(event, desktop);
		}
		else {
			event.put(EventAttribute.PROP_DESKTOP_ID, desktopId);
		}
		
		eventLogger.send(event);
	}
	
	/**
	 * All found desktops must share one pool type. This is checked before any deletion, so error
	 * 2131 leaves everything in place.
	 */
	public Map deleteDesktops(VDIContext ctx, List desktopIdList,
			boolean isDeleteVMsFromDisk, boolean forceDeleteFromAdAm, 
			boolean forceDelete, String deletePolicy) {
		
		Utility.validateNotNull(ctx, "ctx == null");
		Utility.validateNotNull(desktopIdList, "desktopIdList == null");

		// Desktops by id
		Map desktops = AdamDesktopManager.getInstance().getMapByIdList(ctx, desktopIdList);
		if (desktops == null)
		{
			throw new ADAMServerException(2101, "Cannot find desktops by Id list.");
		}
		
		// Check pool type of all pools
		DesktopPool.Type deletePool = null;
		DesktopPool.Type aPool = null;
		for (Iterator iter = desktops.entrySet().iterator(); iter.hasNext();) {
			Map.Entry entry = (Map.Entry) iter.next();
			Desktop desktop = (Desktop) entry.getValue();
			DesktopPool pool = getDesktopPoolByDesktop(ctx, desktop.getId());
			
			aPool = pool.getType(); // Get pool type
			if (deletePool == null) {
				deletePool = aPool;
			}
			else {
				// Enum compareTo of 0 means the same pool type constant.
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
		
		// Maps a desktop id to its VDIServerException. An empty map means every deletion
		// succeeded. Any other exception stops the loop, and earlier deletions remain.
		Map failureMap = new HashMap();
		for (Iterator iter = desktopIdList.iterator(); iter.hasNext();) {
			String desktopId = (String) iter.next();
			
			try {		
				// forceDeleteFromAdAm lands in the stopSessions slot.
				deleteDesktop(ctx, desktopId, isDeleteVMsFromDisk, forceDeleteFromAdAm, 
						forceDelete, deletePolicy);
			}
			catch (VDIServerException ex) {
				failureMap.put(desktopId, ex);
			}
		}
		
		return failureMap;
	}
	
	private void killSessionsForDesktop(VDIContext ctx, Desktop desktop) {
		Utility.validateNotNull(ctx, "ctx == null");
		Utility.validateNotNull(desktop, "desktop == null");
		
		// Get all active sessions for the given desktop id
		SessionManager sessionManager = SessionManager.getInstance();
		List sessions = sessionManager.getActiveSessionsForDesktop(desktop.getId(), ctx);
		if (sessions == null) {
			return;
		}
		
		// Kill the user sessions
		int killCounter = 0;
		// The counter is incremented only after killSession2 returns, so it counts completed
		// kills. A throw ends the loop.
		for (Iterator iter = sessions.iterator(); iter.hasNext();++killCounter) {
			Session session = (Session) iter.next();
			killSession2(ctx, session);
		}
		
		DesktopManager.logger.debug(("Killed " + killCounter) + " sessions for desktop: " + desktop.getId());
	}
	
	/**
	 * A null or empty offline state counts as checked in. Otherwise only the exact, case-sensitive
	 * "checked in" does.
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
	 * forceDeleteFromAdAm receives the caller's forceDelete. vms is read once at the start. The
	 * desktop and pool records are removed here only when the pool had no VMs then; otherwise they
	 * stay with a deletion flag.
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
		Utility.validateNotNull(vms,"vms == null");
		
		// Disable desktop and pool provisioning
		enableDesktop(ctx, desktop.getId(), false);
		enableProvision(ctx, pool.getId(), false);
		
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
			
			if (vms.isEmpty()) {
				// Cleanup empty VM Folder
				try { 
					// A folder failure is only logged, so the desktop and pool records are still
					// removed.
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
			
			if (vc != null) {
				VCManager vcManager = VCManager.getInstance();
				// Machine ids are cleared on the VC before the VM records are removed. Without a
				// VC they are left behind.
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
				this.inventoryManager.removeDesktop(ctx, desktop.getId());
				this.inventoryManager.removePool(ctx, pool.getId());
			}
		}
	}
	
	/**
	 * PMs are read by pool id before the pool is removed. They are kept, and only their SID string
	 * and folder are cleared.
	 */
	private void removeDesktopAndPms(VDIContext ctx, Desktop desktop, DesktopPool pool) {
		Utility.validateNotNull(ctx, "ctx == null");
		Utility.validateNotNull(desktop, "desktop == null");
		Utility.validateNotNull(pool, "desktop pool == null");
		
		// Get PMs bound to desktop pool
		List pms = getPMsByPool(ctx, pool.getId());
		
		// Remove desktop and pool
		this.inventoryManager.removeDesktop(ctx, desktop.getId());
		this.inventoryManager.removePool(ctx, pool.getId());
			
		// Instead of deleting pms we delete only their assignment to the pool + removal of SID string
		for (Iterator iter = pms.iterator(); iter.hasNext();) {
			PM pm = (PM) iter.next();
			this.inventoryManager.updatePmSidString(ctx, pm.getId(), null);
			this.inventoryManager.clearPmFolder(ctx, pm.getId(), pm.getAdminFolderDN());
		}
	}
	
	/**
	 * Stops at the first failing machine. Machines before it stay removed.
	 */
	public void deleteUnmanagedMachine(VDIContext ctx, List machineIds, boolean killSessions) {
		for (Iterator iter = machineIds.iterator(); iter.hasNext();) {
			String machineId = (String) iter.next();
			
			deleteUnmanagedMachine(ctx, machineId, killSessions);
		}
	}
	
	/**
	 * The pool is found through the machine, and the privilege is checked on that pool's desktop.
	 * Only Unmanaged and TerminalService pools are accepted. The PM record itself is kept.
	 */
	public void deleteUnmanagedMachine(VDIContext ctx, String machineId, boolean killSessions) {
		Utility.validateNotNull(ctx, "ctx == null");
		Utility.validateNotNull(machineId, "machineId == null");
		
		// Pool to which this pm belongs
		DesktopPool pool = getDesktopPoolByPM(ctx, machineId);
		if (pool == null) {
			// No id is known for the missing pool, so null is passed.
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
		Utility.validateArgument(
			isManual || isWTS,
			("Invalid desktop pool type: " + pool.getType()));
		
		// Physical machine 
		PM pm = this.inventoryManager.getPm(ctx, machineId);
		if (pm == null) {
			throw new ADAMObjectNotFoundException(PM.class, machineId);
		}
		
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
		if (isManual) {
			infoLoc = "InfoPMSourceRemoved";
		}
		else {
			infoLoc = "InfoWTSSourceRemoved";
		}
		Util.info(DesktopManager.logger, ctx, infoLoc, pm.getIpHostNumber(), pool.getId());
	}
	
	/**
	 * Needs the global config privilege. Returns the PMs skipped because they are assigned to a
	 * pool. Ids with no PM are neither removed nor returned.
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
			// Stays FAILED unless the removal and its info log complete.
			EventType eventType = EventType.ADMIN_UNREGISTER_PM_FAILED;
			
			try {		
				pm = this.inventoryManager.getPm(ctx, machineId);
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
					logPMEvent(ctx, eventType, pm.getId(), pm.getIpHostNumber(), null, null);
				}
				else {
					// With no PM, the raw id serves as both the id and the host.
					logPMEvent(ctx, eventType, machineId, machineId, null, null);
				}
			}
		}
		
		return machinesNotRemoved;
	}

}
