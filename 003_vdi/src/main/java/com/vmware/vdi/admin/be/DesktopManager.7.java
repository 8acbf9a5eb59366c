package com.vmware.vdi.admin.be;
import com.vmware.vdi.adamwrapper.adam.AdamEndpointManager;
import com.vmware.vdi.adamwrapper.adam.AdamPoolManager;
import com.vmware.vdi.adamwrapper.adam.AdamUserManager;
import com.vmware.vdi.adamwrapper.adam.AdamVCManager;
import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectNotFoundException;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.AdamEndpoint;
import com.vmware.vdi.adamwrapper.objects.Desktop;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.PM;
import com.vmware.vdi.adamwrapper.objects.PMSession;
import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.adamwrapper.objects.Session;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.adamwrapper.objects.VM.VmState;
import com.vmware.vdi.adamwrapper.paging.PMSessionCursorResultFilter.Assignment;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.admindatacache.AdminDataCache;
import com.vmware.vdi.admin.be.common.OnRequestVmUserInfo;
import com.vmware.vdi.admin.be.common.TimespanReporter;
import com.vmware.vdi.admin.be.common.VirtualCenterVmInfo;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager;
import com.vmware.vdi.admin.be.inventory.AdminInventoryManager_internal;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class DesktopManager {   

    private static Logger logger = Logger.getLogger(DesktopManager.class);
    private static final String className = DesktopManager.class.getSimpleName();
    private final AdminInventoryManager inventoryManager = AdminInventoryManager.getInstance();
    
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
        // Cache use is pushed for the whole computation and popped in finally, so the push and pop
        // stay balanced if any lookup throws.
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
        
        List pmSessions = getPMSessions(context, null, Assignment.Assigned);
        for (Iterator iter = pmSessions.iterator(); iter.hasNext();) {
            PMSession pmSession = (PMSession) iter.next();
            PM pm = pmSession.getPM();
            
            // Only PMs for which isWSPm is true are checked. Other PMs are never reported as
            // problems here.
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
        List pms = getAllServerPms(context, allPms);
        for (Iterator iter = pms.iterator(); iter.hasNext();) {
            PM pm = (PM) iter.next();
            
            // PMs not assigned to any pool are left out even if MachineStateHelper flags them.
            if (!pm.isNotAssignedToPool()
                && MachineStateHelper.isProblemTs(pm)) {
                pmTses.add(pm);
            }
        }
        
        return pmTses;
    }
    
    /**
     * The VM's user is left unchanged when it has no SID or the SID resolves to no principal.
     */
    public void saveUserNameInVM(VDIContext vdiContext, VM vm) {
        
        //get the updated sid name
        if(!StringUtils.isEmpty(vm.getSid())){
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
            // The desktop map is built for all desktops even when desktopId is given. The pool map
            // above already limits the VMs that survive.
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
            
            DesktopPool pool = (DesktopPool) vmDnsToPools.get(vmDn);            
            // Only VMs found in both vmDnsToPools and poolDnsToDesktops appear in the result.
            // Passing narrower maps therefore filters the output.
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
            
            // The session user is set first. A resolvable SID below overrides it with the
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
                
                // This writes back into the caller's sidToPrincipal map, and can store null for a
                // SID that had no entry. Because containsKey is then true but get returns null,
                // later VMs with the same SID still fall through to saveUserNameInVM.
                sidToPrincipal.put(sid, securityPrincipal);
            }
            
            String esxHost = null;
            List datastoreNames = null;
            {
                final String vcDn = pool.getVcDN();
                final String vcName = vcManager.getCN(vdiContext, vcDn);
                VcCachingManager vcCachingManager = new VcCachingManager(vcName);
                CachedVirtualMachine cachedVm = vcCachingManager.getVirtualMachine(vm.getMoid());
                // ESX host and datastore names stay null when the VM is absent from the VC cache.
                // Datastore names are also left out when their ids cannot be resolved, so the list
                // can be shorter than the id list.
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
        List children = UserManager.Factory.getInstance().getChildUserPrincipals
                (vdiContext, sid, true);
        // SIDs are lowercased on both sides so the match is case-insensitive.
        Set<String> childSIDs = new HashSet<String>();
        for (Iterator i = children.iterator(); i.hasNext();) {
            SecurityPrincipal child = (SecurityPrincipal) i.next();
            childSIDs.add(child.getObjectSid().toLowerCase());
        }

        // This builds info for every VM and filters afterwards, so its cost does not shrink with
        // the number of children.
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
            
            // DN comparison ignores case. VMs with no offline endpoint DN never match.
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
        Map poolDnToDeskMap = new HashMap();
        List desks = null;
        if (desktopId == null) {
            desks = inventoryManager.getAllDesktops(vdiContext);
        } else {
            // An unknown desktopId yields an empty map rather than null.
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
                // Desktops without a pool DN are left out. If two desktops share a pool DN, the
                // later one wins.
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
        CachedVirtualMachine vm = null;
        VM vmadam = inventoryManager.getVm(vdiContext, vmId);
        // Returns null when the VM is not in the inventory or not in the VC cache.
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
        CachedHostSystem host = null;
        CachedVirtualMachine vmcached = getVirtualMachineInfo(vdiContext, desktopId, vmId);
        if (vmcached != null) {
            VcCachingManager vccm = new VcCachingManager(desktopId);
            String hostmoid = vmcached.getSummaryRuntimeHost();
            // Returns null when the cached VM has no runtime host or the host is not cached.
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
                    // A VM DN listed under several pools maps to whichever pool comes last. An
                    // unknown desktopId gives an empty map.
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
        Map vmToEndpointMap = new HashMap();
        List endpoints = null;
        // For a single desktop, endpoints are found through its pool's DN. An unknown desktop
        // gives an empty map.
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
        List infoList = new ArrayList();
        Set vmNames = new HashSet();
        Set usernames = new HashSet();
        Set uddNames = new HashSet();

        // The two-character breaks are listed before the single ones so that "\r\n" counts as one
        // break. Otherwise every CRLF file would get an extra empty line between records.
        final String[] lines = fileContent.split("\r\n|\n\r|\r|\n");

        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            final String[] rows = line.split(",");

            /* skip empty lines */
            if (rows.length == 0) {
                continue;
            }
            
            List errorList = new ArrayList();
            
            // Trailing empty fields are already gone after split, so "a,b,c," has three rows. A
            // fourth column is tolerated only when it is whitespace. Five or more rows are always
            // rejected, even if the extras are blank.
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
                        continue;
                    }
                    
                    errorList.add(OnRequestVmUserInfo.Error.INVALID_VM_NAME);
                } else if (vmName.getBytes("UTF-8").length > 15) {
                    errorList.add(OnRequestVmUserInfo.Error.VM_NAME_TOO_LONG);
                } else if (!validateOnRequestVmName(vmName)) {
                    errorList.add(OnRequestVmUserInfo.Error.INVALID_VM_NAME);
                } else if (vmNames.contains(vmName.toLowerCase())) {
                    errorList.add(OnRequestVmUserInfo.Error.DUPLICATE_VM_NAME);
                } else {
                    try {
                        // Make sure no VM exists with the same name.
                        validateVmName(vdiContext, vmName);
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
            
            // ignoreUsers is unboxed here, so it must be non-null. When true, the username column
            // is discarded and no SID is resolved.
            if(ignoreUsers){
                username = null;
            }
            
            String sid = null;
            if (username != null) {
                sid = usernameToSid(username);
                
                if (sid == null) {
                    errorList.add(OnRequestVmUserInfo.Error.INVALID_USER_NAME);
                } else {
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
                        if(!StringUtils.isEmpty(poolId)) {
                            try {
                                // A user who already has a VM in this pool counts as a duplicate
                                // too. A server error on this lookup is treated as "no VM
                                // assigned".
                                List vms = AdminInventoryManager_internal.getInstance().getPoolVmsAssignedToUser_internal(vdiContext, sid, poolId);
                                if(vms!=null && vms.size()>0){
                                    errorList.add(OnRequestVmUserInfo.Error.DUPLICATE_USER_NAME);
                                    addToUserNameList = false;
                                }
                            } catch (ADAMServerException er) {
                                // just ignore
                            }
                        }
                        // Users rejected for an existing pool VM are not added, so a later line
                        // for the same user hits the pool check again rather than the in-file
                        // check.
                        if(addToUserNameList) {
                            usernames.add(username);
                        }
                    }
                }
            }

            // Validate UDD Name
            String uddName = getCsvField(rows, 2);
            if (uddName != null) {
                // UDD names are compared case-insensitively, and only within this file.
                if (uddNames.contains(uddName.toLowerCase())) {
                    errorList.add(OnRequestVmUserInfo.Error.DUPLICATE_UDD_NAME);
                } else {
                    uddNames.add(uddName.toLowerCase());
                }
            }

            // Callers receive null, not an empty list, when a line has no errors.
            if(errorList.size()==0) {
                errorList = null;
            }
            // Line numbers are 1-based and count skipped lines, so they match the positions in the
            // uploaded file.
            infoList.add(new OnRequestVmUserInfo(i + 1, line, vmName, username, uddName, sid, errorList));
        }

        return infoList;
    }
    
    /**
     * Returns the trimmed field, or null when the index is past the end or the field is blank, so
     * callers test only for null.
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
        try {
            // Check the invalid name
            Utility.validateAdamNameString(vmName);

            // Check for additional invalid characters
            boolean valid = false;
            // Besides the ADAM rules, this rejects the reserved characters, names made only of
            // digits, and names made only of dots.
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
     * Being static final, this array is set at class load, so its place after the method that uses
     * it does not matter.
     */
    private final static char[] reservedVmNameChars = new char[] { '#', ',', '+', '"', '\\', '/', '<', '>', ';' };
    
    private static String usernameToSid(String username) {
        String sid = null;
        try {
            sid = AdminUtils.usernameToSID(username);
            // An empty SID is turned into null, and an AdminException also gives null, so callers
            // check only for null.
            if (sid != null && sid.length() == 0) {
                sid = null;
            }
        } catch (AdminException ex) {
        }
        return sid;
    }

    private void submitProvisioningTask(VDIContext vdiContext,
                                        String poolId,
                                        List vmInfoList,
                                        VmState postCloneState) {

        // A null or empty list is a no-op and does not even look up the pool.
        if((vmInfoList==null) || (vmInfoList.size()==0)) {
            return;
        }

        DesktopPool desktopPool = getDesktopPoolById(vdiContext, poolId);

        if(desktopPool == null) {
            // An unknown pool throws, but a pool that is not On-Request is only logged and
            // skipped.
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
            com.vmware.vdi.coreadmin.dc.ProvisioningTask.ProvisioningTaskBuilder.VM vm =  ProvisioningTaskBuilder.buildVM();
            vm.withName(vmInfo.getVmName());
            vm.withSID(vmInfo.getSid());
            vm.withUDD(vmInfo.getUddName());
            // Only MAINTENANCE changes the post-clone state. Any other value leaves the builder's
            // default.
            if (postCloneState == VmState.MAINTENANCE) {
                vm.withPostCloneStateMaintenance(); 
            }
            ptb.addVM(vm);
        }
        try {
            ptb.submit();
            logger.debug("Created ProvisioningTask for pool "+ poolId);
        } catch (ProvisioningTaskException e) {
            logger.debug("Failed when creating ProvisioningTask for pool "+ poolId);
        }
    }

} // End of class
