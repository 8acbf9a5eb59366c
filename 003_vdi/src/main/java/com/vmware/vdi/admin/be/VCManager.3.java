package com.vmware.vdi.admin.be;

import com.vmware.SviService.Admin.SviServiceAdmin;
import com.vmware.vdi.adamwrapper.adam.AdamHypervisorHostManager;
import com.vmware.vdi.adamwrapper.adam.AdamPoolManager;
import com.vmware.vdi.adamwrapper.adam.AdamVCManager;
import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectAlreadyExistsException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectNotFoundException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.exceptions.VCServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.HypervisorHost;
import com.vmware.vdi.adamwrapper.objects.Session;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.common.AdminEventLogger;
import com.vmware.vdi.admin.be.common.Util;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager_internal;
import com.vmware.vdi.admin.be.roles.AdminPrivilege;
import com.vmware.vdi.admin.be.roles.PermissionManager;
import com.vmware.vdi.admin.be.vcwrapper.Connection4;
import com.vmware.vdi.admin.be.vcwrapper.ConnectionManager;
import com.vmware.vdi.admin.be.vcwrapper.InventoryVMNode;
import com.vmware.vdi.commonutils.ProfilingLog;
import com.vmware.vdi.commonutils.TimeUtil;
import com.vmware.vdi.coreadmin.monitor.ViewMonitor;
import com.vmware.vdi.desktoptracker.DesktopTracker;
import com.vmware.vdi.desktoptracker.IVMControlProvider;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventType;
import com.vmware.vdi.svisupport.SVIConnection;
import com.vmware.vdi.vcsupport25.VCUtils;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class VCManager
{
    static final Logger	log = Logger.getLogger(VCManager.class);
    private static final Logger  profilingLog = ProfilingLog.getLogger(VCManager.class);
    
    private static final String  className = VCManager.class.getSimpleName();

    private static AdminEventLogger adminEventLogger = new AdminEventLogger();
    private Properties properties = null;

    private Set replicaFolderNames = new HashSet();
 
    
    public void updateVCDisabled(
            VDIContext context, 
            String id, 
            boolean disabled)
    {
        VC vc = null;
        // Start with the failure event type; it is replaced only after the update succeeds, so a
        // failed permission check, a missing VC or a failed update all send the failed event.
        EventType eventType = disabled ? EventType.ADMIN_VC_PROVISIONING_DISABLED_FAILED : EventType.ADMIN_VC_PROVISIONING_ENABLED_FAILED;
        
        try
        {
            // security check - the caller must have admin privileges
            PermissionManager.getInstance().checkForGlobalPrivilege(
                context,
                AdminPrivilege.GLOBAL_CONFIG_MANAGEMENT);

            vc = (VC) AdamVCManager.getInstance().getById(context, id);
            if (vc == null) 
            {
            	String message = String.format("Not found vc for id=%s", id);
            	log.debug(message);
                throw new ADAMServerException(2101, message);
            }
            AdamVCManager.getInstance().updateVCDisabled(context, id, disabled);
            
            if (disabled)
            {
                eventType = EventType.ADMIN_VC_PROVISIONING_DISABLED;
            }
            else
            {
                eventType = EventType.ADMIN_VC_PROVISIONING_ENABLED;
            }
        }
        finally
        {
            // This runs on every exit, including a failed permission check, so vc may still be
            // null here.
            Event event = adminEventLogger.create(eventType, context.getUserContext());
            adminEventLogger.addVCInfo(event, vc);
            adminEventLogger.send(event);
        }
    }

    /**
     * Rejects a null server or user name. Two VCs clash when their canonical host names match and
     * their user names match, ignoring case. Different host names whose unique ids match are
     * rejected with code 1104.
     */
    private void validateVCSettings(VDIContext context, String vcId, String serverName, String userName, String  uniqueId)
    {
        if (serverName == null)
        {
            String errorMessage = Util.getString("ErrorVCServerNameNotSpecified");
            log.error(Util.getNonLocalizedString("ErrorVCServerNameNotSpecified"));
            throw new IllegalArgumentException(errorMessage);
        }
        if (userName == null) 
        {
            String errorMessage = Util.getString("ErrorVCUserNameNotSpecified");
            log.error(Util.getNonLocalizedString("ErrorVCUserNameNotSpecified"));
            throw new IllegalArgumentException(errorMessage);
        }

        List vcList = getVCs(context);
        String canonicalHostName = Util.getCanonicalHostName(serverName);
        // scan all existing VC and run validation.
        for (Iterator itr = vcList.iterator(); itr.hasNext(); )
        {
            VC vc = (VC) itr.next();

            // screen out the VC objects being edited.
            if (vcId != null && vc.getId().equalsIgnoreCase(vcId))
            {
                continue;
            }
            
            int compResult = Utility.compare(Util.getCanonicalHostName(vc.getServerName()), 
                    canonicalHostName, true);
            // On a host name match the loop always continues, so the unique id check below applies
            // only to VCs with different host names.
            if (compResult == 0)
            {
                // same host (name), check for user name.
                if (Utility.compare(userName, vc.getUserName(), true) == 0)
                {
                    log.error(Util.getNonLocalizedString("ErrorVCAlreadyExists", serverName));
                    throw new ADAMObjectAlreadyExistsException(VC.class, serverName);
                }
                else
                    continue;
            }
            
            // Check if server uniqueness has been altered
            // Host names differ but server uniqueness compare true
            if (Utility.compare(vc.getUniqueId(), uniqueId, true) == 0)
                throw new VCServerException(1104);
            
        }
    }

    /**
     * Matches new hosts to stored hosts by host path. A matched host is updated and a new one is
     * created. Stored hosts left without a counterpart are deleted. A null list leaves the stored
     * hosts untouched, while an empty list deletes them all.
     */
    private static void syncHypervisorHosts(VDIContext context, VC vc, List newHostList)
    {
        if (newHostList == null)
            return;

        AdamHypervisorHostManager hostManager = AdamHypervisorHostManager.getInstance();
        List existHostList = AdamHypervisorHostManager.getInstance().getByVcId(context, vc.getId());
        String vcDN = AdamVCManager.getInstance().getDN(context, vc.getId());

        for (Iterator itr = newHostList.iterator(); itr.hasNext() ;)
        {
            HypervisorHost host = (HypervisorHost) itr.next();
            
            boolean matchFound = false;
            // matched is meaningful only when matchFound is true.
            int matched = 0;
            for (int index = 0; index < existHostList.size(); index++)
            {
                HypervisorHost existHost = (HypervisorHost) existHostList.get(index);
                if (host.getHostPath().equals(existHost.getHostPath()))
                {
                    matched = index;
                    matchFound = true;
                    break;
                }
            }
            
            if (matchFound)
            {
                // If new host does not have CBRC required cache size, it will be not created.
                // Therefore also ensured removal of matched host from existing ones -> remains in list -> deletion loop below.
                if (0 != host.getCBRCRequiredCacheSize()) 
                {
                    // Take the stored id and VC DN so the update targets the existing entry, not a
                    // new one.
                    host.setId(((HypervisorHost) existHostList.get(matched)).getId());
                    host.setVcDN(((HypervisorHost) existHostList.get(matched)).getVcDN());
                    hostManager.update(context, host);
                    // matched is an int, so this removes by index. What stays in existHostList is
                    // the set of hosts to delete below.
                    existHostList.remove(matched);
                }
            }
            else
            {
                
                // Only hosts with no VC DN and a nonzero CBRC cache size are created, and they are
                // attached to this VC's DN.
                if (StringUtils.isEmpty(host.getVcDN()) && 0 != host.getCBRCRequiredCacheSize())
                {
                    host.setVcDN(vcDN);
                    hostManager.create(context, host);
                }
            }
        }

        // Anything still here had no usable counterpart in the new list.
        for (Iterator itr = existHostList.iterator(); itr.hasNext() ;)
        {
            HypervisorHost host = (HypervisorHost)itr.next();
            hostManager.delete(context, host);
        }
    }
    
    /**
     * The privilege check and the lookups run inside try, so the finally block reports every
     * outcome.
     */
    public boolean removeVC(VDIContext context, String vcId)
    {
        boolean success = false;
        VC vc = null; 
        try
        {
            // security check - the caller must have admin privileges
            PermissionManager.getInstance().checkForGlobalPrivilege(
                context,
                AdminPrivilege.GLOBAL_CONFIG_MANAGEMENT);
            
            vc = (VC) AdamVCManager.getInstance().getById(context, vcId);
            // A VC that cannot be found counts as already removed. The finally block still runs,
            // with success still false.
            if (vc == null) 
            	return true;
            
            List pools = AdminInventoryManager_internal.getInstance().getPoolsByVc_internal(context, vcId);
            // A VC referenced by any pool cannot be removed; this fails with code 2112 before
            // anything is deleted.
            if (pools.size() > 0) 
            {
            	String message = String.format("VC %s is still used by %d pools", vc.getServerName(), pools.size());
            	log.debug(message);
                throw new ADAMServerException(2112, message);
            }

            Util.info(log, context, "InfoVCDeleting", vc.getServerName());
            
            // SVI configuration is removed first, and only when the VC has an SVI config id.
            String sviVcConfigId = vc.getSviVcConfigId();
            if (sviVcConfigId != null)
            {
                try
                {
                    final SVIConnection sviConnection = new SVIConnection(vc);
                    final SviServiceAdmin svi = sviConnection.getSviServiceAdmin();
                    svi.removeVcConfig(sviVcConfigId);
                }
                catch (Exception sviException)
                {
                    // Failure to remove vCenter from SVI shouldn't prevent us from deleting it on server
                    log.debug("Error on removing SVI configuration", sviException);
                }
            }
            
            // Host entries are removed before the VC entry. A failure here is only logged, so the
            // VC entry is still deleted.
            try 
            {
                deleteHypervisorHostsByVcId(context, vcId);
            }
            catch (Exception ex)
            {
                log.debug("Error on removing HypervisorHosts", ex);
            }
            
            AdamVCManager.getInstance().delete(context, vcId);
            // Set only after the directory delete returns, so the event reports ADMIN_VC_REMOVED
            // only when the VC entry is gone.
            success = true;
            log.debug("VC deleted: " + vc.getServerName());
        }
        finally 
        {
            Event event = adminEventLogger.create((success ? EventType.ADMIN_VC_REMOVED : EventType.ADMIN_VC_REMOVE_FAILED), context.getUserContext());
            adminEventLogger.addVCInfo(event, vc);
            adminEventLogger.send(event);
        }
        return true;
    }
    
    private static void deleteHypervisorHostsByVcId(VDIContext context, String vcId)
    {
        AdamHypervisorHostManager hostManager = AdamHypervisorHostManager.getInstance();
        
        List existHostList = AdamHypervisorHostManager.getInstance().getByVcId(context, vcId);

        for (Iterator itr = existHostList.iterator(); itr.hasNext() ;)
        {
            HypervisorHost host = (HypervisorHost)itr.next();
            hostManager.delete(context, host);
        }
    }

    
    /**
     * Fetches the server's unique id first, so validation can catch two host names that point to
     * the same server. VCServerException and ADAMServerException are logged and rethrown; other
     * exceptions propagate unlogged.
     */
    public boolean test(
            VDIContext context, 
            String vcId, 
            String serverName, 
            int port, 
            boolean useSSL, 
            String userName, 
            String password)
    {
        try
        {
            String uniqueID = getUniqueId(serverName, port, useSSL, userName, password);
            validateVCSettings(context, vcId, serverName, userName, uniqueID);
            log.debug("VC test passed: " + serverName);
            return true;
        }
        catch (VCServerException e)
        {
            log.debug("VC test failed: " + serverName);
            throw e;
        }
        catch (ADAMServerException e)
        {
            log.debug("VC test failed: " + serverName);
            throw e;
        }
    }

    
    public String getVersion(VDIContext ctx, String vcId)
    {
        Utility.validateNotNull(ctx, "ctx == null");
        Utility.validateNotNull(vcId, "vcId == null");

        // first try to find in tracker
        long startTimeMills = TimeUtil.getElapsedTimeMillis();
        // The tracker's cached value is preferred. A blank value or "UNKNOWN" falls back to a live
        // connection.
        String version = ViewMonitor.getViewMonitor().getVCMonitor(vcId).getVersion();
        if (Utility.isBlank(version) || "UNKNOWN".equals(version))
        {
            if (log.isDebugEnabled())
                log.debug("Did not find version in tracker for VC: " + vcId);
            // Could not find in tracker, so create a connection and fetch it
            VC vc = getVCById(ctx, vcId);
            if (vc == null)
                throw new ADAMObjectNotFoundException(VC.class, vcId);

            // The timer restarts here, so the profiling entry measures only the live connection
            // fetch, not the tracker lookup.
            startTimeMills = TimeUtil.getElapsedTimeMillis();
            version = this.getVersion(
                    ctx,
                    vc.getServerName(),
                    vc.getPort(),
                    vc.getUseSSL(),
                    vc.getUserName(),
                    vc.getPassword());

            if (profilingLog.isDebugEnabled())
            {
                profilingLog.debug(ProfilingLog.message(
                        ProfilingLog.operationName(className, "getVersion@getVersion"),
                        "VCId", vcId,
                        TimeUtil.getElapsedTimeMillis() - startTimeMills));
            }
        }
        else
        {
            if (log.isDebugEnabled())
                log.debug("Fetched version (" + version + ") from tracker for VC: " + vcId);

            if (profilingLog.isDebugEnabled())
            {
                profilingLog.debug(ProfilingLog.message(
                        ProfilingLog.operationName(className, "getVCMonitor@getVersion"),
                        "VCId", vcId,
                        TimeUtil.getElapsedTimeMillis() - startTimeMills));
            }
        }

        return version;
    }

    public String getVersion(
            VDIContext ctx,
            String server,
            int port,
            boolean useSSL,
            String username,
            String password)
    {
        // Each call opens its own connection and disconnects after reading the version.
        Connection4 v = ConnectionManager.getInstance().getConnection(username, password, server, port, useSSL);
        String retVal = v.getServiceContent().getAbout().getVersion();
        v.disconnect();
        return retVal;
    }

    public boolean testSVI(String serverName, String userName, String password)
    {
       SVIConnection sviConnection = new SVIConnection(serverName, userName, password);
       sviConnection.testConnection();
       return true;
    }
    
    /**
     * Check if a VC is compatible to register a SVI
     */
    public boolean isSviCompatible(VDIContext ctx, String vcId)
    {
        Utility.validateNotNull(ctx, "ctx == null");
        Utility.validateNotNull(vcId, "vcId == null");
        
        final VC vc = getVCById(ctx, vcId);
        if (vc == null)
            throw new ADAMObjectNotFoundException(VC.class, vcId);
        
        // Uses the stored connection settings of the VC, so it fails with not-found when the id is
        // unknown.
        return isSVICompatible(ctx, vc.getServerName(), vc.getPort(), vc.getUseSSL(), vc.getUserName(), vc.getPassword());
    }

    public boolean isSVICompatible(
            VDIContext ctx,
            String server,
            int port,
            boolean useSSL,
            String username,
            String password)
    {
        // Both the product version and the API version are read before disconnecting.
        Connection4 v = ConnectionManager.getInstance().getConnection(username, password, server, port, useSSL);
        String version = v.getServiceContent().getAbout().getVersion();
        String apiVersion = v.getServiceContent().getAbout().getApiVersion();
        v.disconnect();

        return isSviVersionCompatible(properties.getProperty("svi.MinVcVersion"), 
                                      properties.getProperty("svi.MinVcApiVersion"), 
                                      version, 
                                      apiVersion);
    }
    
    public boolean checkSviCompatibleWithVDM(String serverVersion)
    {
        // True when the server version is equal to or above svi.MinServerVersion.
        int compatibility = VCUtils.compareVersions(serverVersion, properties.getProperty("svi.MinServerVersion"));
        return (compatibility >= 0); 
    }
    
    public String getMinSviVersion()
    {
        return properties.getProperty("svi.MinServerVersion"); 
    }
    
    /**
     * Rejects a version or API version above its maximum. Any comparison error counts as out of
     * range.
     */
    private static boolean isVersionInRange(String version, String apiVersion, String maxVersion, String maxApiVersion)
    {
        int compatibility;

        try
        {
           compatibility = VCUtils.compareVersions(version, maxVersion);
           if (compatibility > 0)
           {
               return false;
           }
        }
        catch (Exception e)
        {
           log.debug("Failed to compare versions: " + version + " and " + maxVersion);
           return false;
        }

        try
        {
           compatibility = VCUtils.compareVersions(apiVersion, maxApiVersion);
           if (compatibility > 0)
           {
               return false;
           }
        }
        catch (Exception e)
        {
           log.debug("Failed to compare versions: " + apiVersion + " and " + maxApiVersion);
           return false;
        }

        return true;
    }

    /**
     * The VC version must not be below sviMinVersion. The API version is compared only when the
     * versions are equal. For example, with a minimum of 5.0, version 5.1 passes whatever its API
     * version; version 5.0 with a minimum API of 5.1 and an API of 5.0 fails. Any comparison error
     * counts as incompatible.
     */
    private static boolean isSviVersionCompatible(String sviMinVersion,
                                                  String sviMinApiVersion,
                                                  String version,
                                                  String apiVersion)
    {
        int compatibility;

        try
        {
           compatibility = VCUtils.compareVersions(sviMinVersion, version);
           if (compatibility > 0)
           {
               return false;
           }
        }
        catch (Exception e)
        {
           log.debug("Failed to compare versions: " + sviMinVersion + " and " + version);
           return false;
        }

        try
        {
            // compatibility is zero or negative here. A negative value means the version is
            // already above the minimum, so the API version is not checked.
            if (compatibility == 0)
            {
                compatibility = VCUtils.compareVersions(sviMinApiVersion, apiVersion);
                if (compatibility > 0)
                {
                    return false;
                }
            }
        }
        catch (Exception e)
        {
           log.debug("Failed to compare versions: " + sviMinApiVersion + " and " + apiVersion);
           return false;
        }
        return true;
    }

    /**
     * Ends the active session first, when the VM is being deleted from VC or when killSession is
     * set. A failure to end it is only logged and does not stop the deletion.
     */
    public void deleteVM(VDIContext context, String userDesktopId, boolean deleteFromVC, boolean killSession, boolean forcePowerOff, boolean deleteDatastoreFiles, String reason)
    {
        // Security check - caller must have pool management privilege
        PermissionManager.getInstance().checkForVMPrivilege(
            context,
            userDesktopId,
            AdminPrivilege.POOL_MANAGEMENT);

        if (deleteFromVC || killSession)
        {
            SessionManager sessionManager = SessionManager.getInstance();
            Session session = sessionManager.getActiveSessionForVM(userDesktopId, context);
            if (session != null)
            {
                try
                {
                    sessionManager.killSession(
                            context,
                            session.getId());
                    log.debug(Util.getNonLocalizedString(
                            "WarnFailedToKillVMSession",
                            userDesktopId));
                }
                catch (Exception e)
                {
                    log.warn(Util.getNonLocalizedString(
                            "WarnFailedToKillSession",
                            session.getId()));
                }
            }
        }
        
        // The VM must exist in the directory even after its session is handled; otherwise this
        // fails with not-found.
        VM vm = getVMById(context, userDesktopId);
        if (vm == null)
        {
            log.info(Util.getNonLocalizedString(
                    "InfoCannotFindVM",
                    userDesktopId));
            throw new ADAMObjectNotFoundException(VM.class, userDesktopId);
        }

        // we need to check VC in ADAM in order to support case of deleting orphane entry
        DesktopManager desktopManager = DesktopManager.getInstance();
        DesktopPool desktopPool = desktopManager.getDesktopPoolByVM(context, userDesktopId);
        // A missing pool or VC is only logged, so orphaned VM entries can still be removed below.
        if (desktopPool == null)
        {
            log.info(Util.getNonLocalizedString(
                    "InfoCannotFindPoolForVM",
                    userDesktopId));
        }

        VC vc = null;
        if (desktopPool != null)
        {
            vc = desktopManager.getVCByPool(context, desktopPool.getId());
            if (vc == null)
            {
                log.info(Util.getNonLocalizedString(
                        "InfoCannotFindVMForPool",
                        desktopPool.getId()));
            }
        }
        
        if (vc != null)
        {
            List vms = new ArrayList();
            vms.add(vm);

            if (!deleteFromVC)
            {
                // Clear machine ids of the VM
                clearVmMachineIds(context, vc, vms);
                // Clean application entitlements
                ApplicationManager.Factory.getInstance().removeAllApplicationEntitlementsForDesktop(context, vm.getId());
                
                AdamVMManager.getInstance().delete(context, vm.getId());           
                log.info(Util.getNonLocalizedString(
                        "InfoVMRemovedFromADAM",
                        vm.getId()));
            }
            else
            {
                deleteVMFromDisk(context, vc, vm, forcePowerOff, deleteDatastoreFiles, reason);
            }
        }
        else if(!deleteFromVC)
        {
            // orphaned records
            ApplicationManager.Factory.getInstance().removeAllApplicationEntitlementsForDesktop(context, vm.getId());            
            AdamVMManager.getInstance().delete(context, vm.getId());
            log.info(Util.getNonLocalizedString(
                    "InfoVMRemovedFromADAM",
                    vm.getId()));
        }
    }
    
    /**
     * Preconditions: the desktop and its pool exist, and the pool is VC-sourced with manual
     * delivery. Each VM entry is created with the pool's CBRC cached disk types.
     */
    public void appendVMs(
        VDIContext context,
        String desktopId,
        List vms)
    {
        Utility.validateNotNull(context, "ctx == null");
        Utility.validateNotNull(desktopId, "desktopId == null");
        Utility.validateNotNull(vms, "vmNodes == null");
        
        Desktop desktop = DesktopManager.getInstance().getDesktopById(context, desktopId);
        if (desktop == null) 
            throw new ADAMObjectNotFoundException(Desktop.class, desktopId);
        
        DesktopPool desktopPool = DesktopManager.getInstance().getDesktopPoolByDesktop(context, desktopId);
        if (desktopPool == null) 
            throw new ADAMObjectNotFoundException(DesktopPool.class, desktopId);
        Utility.validateArgument(desktopPool.getDesktopSource() == DesktopPool.DesktopSource.VC, "Expect VC desktop source for pool: " + desktopPool.getId());
        Utility.validateArgument(desktopPool.getDeliveryModel() == DesktopPool.DeliveryModel.Manual, "Expect manual desktop for pool: " + desktopPool.getId());
        
        List machineIds = new ArrayList();
        List displayNames = new ArrayList();

        for (Iterator itr = vms.iterator(); itr.hasNext();)
        {
            InventoryVMNode vmNode = (InventoryVMNode) itr.next();
            VM vm = VCManager.getInstance().getVmFromNode(
                    vmNode);
            vm.setCBRCCachedDiskTypes(desktopPool.getCBRCCachedDiskTypes());
            AdamVMManager.getInstance().create(context, vm);
            machineIds.add(vm.getId());
            displayNames.add(vm.getDisplayName());
        }
        
        // Pool membership is appended in one call after all VM entries exist, and the folder is
        // refreshed after that.
        AdamPoolManager.getInstance().appendMemberMachines(context, desktopPool.getId(), machineIds);
        
        DesktopManager.getInstance().refreshFolderForDesktop(context, desktopId);

        // One ADMIN_ADD_VM event per VM, sent only after membership and the folder refresh have
        // succeeded.
        for (Iterator itr = displayNames.iterator(); itr.hasNext(); )
        {
            Event event = adminEventLogger.create(EventType.ADMIN_ADD_VM, context.getUserContext());
            event.put(EventAttribute.PROP_MACHINE_NAME, (String) itr.next());
            event.put(EventAttribute.PROP_DESKTOP_ID, desktopId);
            event.put(EventAttribute.PROP_POOL_ID, desktopPool.getId());
            adminEventLogger.send(event);
        }
    }

    public void resetVM(VDIContext context, String userDesktopId) 
    {
        boolean success = false;
        Utility.validateNotNull(context, "ctx == null");
        Utility.validateNotNull(userDesktopId, "vmId == null");
        
        try
        {
            // The DN is looked up before the provider check, so an unknown id fails even when the
            // tracker is not running.
            String vcDN = AdamVMManager.getInstance().getDN(context, userDesktopId); 
            IVMControlProvider controlProvider = DesktopTracker.getDefaultControlProvider();
            // Without a control provider, no exception is raised; the finally block sends
            // ADMIN_RESET_VM_FAIL.
            if (controlProvider == null)
            {
                log.debug("DesktopTracker has not been started properly");
            }
            else 
            {
                // The privilege check is inside try, so a denied caller also produces the failure
                // event.
                PermissionManager.getInstance().checkForVMPrivilege(
                    context,
                    userDesktopId,
                    AdminPrivilege.DESKTOP_REBOOT);
                
                controlProvider.resetVm(vcDN, true);
                success = true;
            }
        }
        finally
        {
           Event event = adminEventLogger.create(success ? EventType.ADMIN_RESET_VM
                                                     : EventType.ADMIN_RESET_VM_FAIL, context.getUserContext());
           adminEventLogger.addMachineId(event, userDesktopId);
           adminEventLogger.send(event);
        }   
    }
}
