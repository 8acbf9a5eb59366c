package com.vmware.vdi.admin.be;
import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectNotFoundException;
import com.vmware.vdi.adamwrapper.exceptions.VCObjectNotFoundException;
import com.vmware.vdi.adamwrapper.exceptions.VCServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.Type;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.vcwrapper.Connection4;
import com.vmware.vdi.admin.be.vcwrapper.ConnectionPoolManager;
import com.vmware.vdi.admin.be.vcwrapper.InventoryClusterNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryDatacenterNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryManager;
import com.vmware.vdi.admin.be.vcwrapper.InventoryNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryVMNode;
import com.vmware.vdi.admin.be.vcwrapper.MoConstants;
import com.vmware.vdi.commonutils.ProfilingLog;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.VirtualMachineSnapshotInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import org.apache.log4j.Logger;

/**
 * Builds vCenter inventory trees for pool setup screens and marks the VMs, folders and clusters
 * that cannot be used, each with an incompatible reason. Every public lookup takes a pooled
 * connection and gives it back in a finally block.
 */
public class VCManager {
    static final Logger log = Logger.getLogger(VCManager.class);
    private static final Logger profilingLog = ProfilingLog.getLogger(VCManager.class);

    private final ConnectionPoolManager connectionPoolManager = ConnectionPoolManager.getInstance();
    private Properties properties = null;
    
    private Set replicaFolderNames = new HashSet();

    /**
     * reset VMs
     * @param vmIdList    list of VM ids
     * @return            map of VM ids to exceptions
     */
    public Map resetVMs(VDIContext context, List vmIdList) {
        Utility.validateNotNull(vmIdList, "vmIdList == null");

        Map results = new HashMap();

        for (String vmId : (List<String>) vmIdList) {
            try {
                resetVM(context, vmId);
            } catch (Exception e) {
                results.put(vmId, e);
            }
        }

        return results;
    }
    
    /**
     * If the VC record is gone, the connection pool kept under that id is destroyed before the
     * not-found exception is thrown. This keeps later calls from reusing connections to a vCenter
     * that is no longer configured.
     */
    private Connection4 acquireConnection(VDIContext context, String vcId) {
        VC vc = getVCById(context, vcId);    
        if (vc == null) {
            //force to destroy pool
            connectionPoolManager.destroyPool(vcId);
            throw new ADAMObjectNotFoundException(VC.class, vcId);
        }
        
        return connectionPoolManager.allocConnection(vcId, vc.getUrl(), vc.getUserName(), vc.getPassword());
    }
    
    private void releaseConnection(String vcId, Connection4 conn) {
        connectionPoolManager.releaseConnection(vcId, conn);
    }
   
    /**
     * Get VMs From VC 
     * @param vcId     VC id
     * @return         sorted list of VM nodes
     */
    public List getVMsFromVC(VDIContext context, String vcId, Type poolType, Boolean isGridEnabled) {    
    	return getVMsFromVCWithSelectedDesktop(context, vcId, null, poolType, isGridEnabled);
    }
    
    /**
     * Get VMs From VC that has a selected desktop
     * @param vcId        VC id
     * @param isGridEnabled
     * @return            sorted list of VM nodes
     */
    public List getVMsFromVCWithSelectedDesktop(VDIContext context, String vcId, String selectedDesktopId,
                                                Type poolType, Boolean isGridEnabled) {
        
        Connection4 conn = null;
        
        // If acquireConnection throws, conn is still null when the finally block hands it to
        // releaseConnection.
        try {
            conn = acquireConnection(context, vcId);
            InventoryManager inventoryMgr = new InventoryManager(conn);

            InventoryNode inventoryTree = inventoryMgr.getTreeForVM(null, poolType); //retrieve all VM path

            // Order matters here. All flags are set on the tree before the VM nodes are flattened
            // and sorted, because the list shares the same node objects.
            markSviReplicaFolders(inventoryTree);
            
            markVmsInUse(context, inventoryTree, vcId, selectedDesktopId);
			
			// Flag VMs that are parent images of SVI pools.
			Set SviReplicaSet = new HashSet();
			// Parent VMs of SVI pools on this vCenter are matched against node paths in
			// flagVmsByPath. The entries are only flagged if they hold full inventory paths.
			for (DesktopPool desktopPool : (List<DesktopPool>) DesktopManager.getInstance().getPoolsBySameVC(context, vcId)) {
                if (desktopPool.isSviPool()) {
                	SviReplicaSet.add(desktopPool.getParentVM());
                }
			}
			if (SviReplicaSet.size() > 0) {
				flagVmsByPath(inventoryTree, SviReplicaSet, InventoryVMNode.IncompatibleReason.SVI_MASTER_IMAGE);
			}
			
            // A null isGridEnabled skips the GRID check entirely, while false still runs it for
            // non-vGPU pools.
            if (isGridEnabled != null) {
                boolean vGpuPool = isGridEnabled.booleanValue();
                markGridVmCompatibility(inventoryTree, vcId, vGpuPool, true);
            }

            List hosts = new ArrayList();
            // Flattens the tree into a list of VirtualMachine nodes only. Folders and datacenters
            // are dropped.
            collectNodesOfType(hosts, inventoryTree, "VirtualMachine");
            // the following nodes in current selected desktop in hosts list
            Set selectDesktopVMs = new HashSet();
            if (selectedDesktopId != null) {
                DesktopPool desktopPool = DesktopManager.getInstance().getDesktopPoolByDesktop(context, selectedDesktopId);
                List selectVMList = new ArrayList();
                if (desktopPool != null) {
                    selectVMList = DesktopManager.getInstance().getVMsByPool(context, desktopPool.getId());
                }
                if (selectVMList == null || selectVMList.size() == 0) {
                    log.trace("No such VMs found in ADAM");
                }
                if (selectVMList != null) {
                	for (Iterator iterator = selectVMList.iterator(); iterator.hasNext();) {
	                    VM vm = (VM) iterator.next();
	                    selectDesktopVMs.add(vm.getMoid());
	                }
                }
            }
            applyIndividualGuestOs(context, hosts, selectDesktopVMs);
            
            Collections.sort(hosts, InventoryNode.NAME_COMPARATOR);
            
            // A failure of this extra call is only logged. The VM list is still returned.
            try {
                // force flush of large object by a secondary call on the root folder
                InventoryManager im = new InventoryManager(conn);
                im.getProperty(conn.getRootFolder(), "name");
            } catch (VCServerException e) {
                //do not rethrow
                log.debug("Exception while performing secondary operation to clear large object: " + e);
            }
            return hosts;
        } finally {
            releaseConnection(vcId, conn);
        }
    }

    /**
     * Returns the MOID value of the VM at vmPath, or null when the path does not resolve.
     */
    public String getVMMOIDByPath(VDIContext context, String vcId, String vmPath) {
        Connection4 conn = null;
        
        try {
            conn = acquireConnection(context, vcId);
            
            ManagedObjectReference mor = conn.getByPath(vmPath);
            
            if (mor == null)
                return null;
            
            return mor.get_value();
        } finally {
            releaseConnection(vcId, conn);
        }
    }
    
    /**
     * getTemplateFromVC
     * 
     * @param vcId
     * @param selectedTemplatePath
     * @return
     */
    public InventoryNode getTemplateFromVC(VDIContext context, String vcId,
    		String selectedTemplatePath, Type poolType, Boolean isGridEnabled) {
        Utility.validateNotNull(context, "ctx == null");

        Connection4 conn = null;
        
        try {
			// A null template path means the whole VC inventory is used: datacenterMor stays null
			// and node paths are not prefixed.
			String datacenterPath = "";
			
			if(selectedTemplatePath != null){
				datacenterPath = getDatacenterPath(context, vcId, selectedTemplatePath);
			}
			// The datacenter path is resolved before the connection is acquired, so a failure
			// there never takes a connection.
			conn = acquireConnection(context, vcId);
			
			InventoryManager inventoryMgr = new InventoryManager(conn);
			ManagedObjectReference datacenterMor = null;
			
			if (selectedTemplatePath != null) {
				datacenterMor = conn.getByPath(datacenterPath);
				
				if (datacenterMor == null) {
					throw new VCObjectNotFoundException(InventoryDatacenterNode.class, datacenterPath);
				}
				
				// The path must resolve to a Datacenter object. Any other managed object type
				// fails argument validation.
				Utility.validateArgument(MoConstants.isDatacenterType(datacenterMor.getType()), "Unexpected datacenter type: " + datacenterMor.getType());
			}
			
			InventoryNode root = inventoryMgr.getTreeForTemplate(datacenterMor, poolType);
            
			if (selectedTemplatePath != null) {
			    // Tree paths are relative to the datacenter. Prefixing makes them full paths,
			    // comparable with paths stored elsewhere.
			    prefixNodePaths(root, datacenterPath);
			}
			
            setGuestOsOnVms(context, root, conn);
            markSviReplicaFolders(root);
            
            if (isGridEnabled != null) {
                boolean vGpuPool = isGridEnabled.booleanValue();
                markGridVmCompatibility(root, vcId, vGpuPool, false);
            }
            return root;
            
        } finally {
            releaseConnection(vcId, conn);
        }
    }
    
    /**
     * Get the VM tree for an SVI pool, with VMs flagged that are in use,
     * have no snapshot or are linked clones.
     * Only SVI pool types are accepted.
     * @param context
     * @param vcId
     * @param snapshotVMPath
     * @param poolType
     * @return
     */
    public InventoryNode getSnapshotVMTree(VDIContext context, String vcId,
            String snapshotVMPath, Type poolType) {
        Utility.validateNotNull(context, "ctx == null");
        
        // poolType must be non-null. The message is built before validation, so null throws a
        // NullPointerException instead of a validation error.
        Utility.validateArgument(poolType == Type.SviPersistent || poolType == Type.SviNonPersistent 
        		|| poolType == Type.OnRequestSviNonPersistent || poolType == Type.OnRequestSviPersistent, 
                "Only SVI pool are allowed: " + poolType.toString());

        Connection4 conn = null;
		String datacenterUuid = null;
        
        try {
			String datacenterPath = "";
			
			if(snapshotVMPath != null) {
				datacenterPath = getDatacenterPath(context, vcId, snapshotVMPath);
			}
			
			conn = acquireConnection(context, vcId);
			
			InventoryManager inventoryMgr = new InventoryManager(conn);
			ManagedObjectReference datacenterMor = null;
			if (snapshotVMPath != null) {
				datacenterMor = conn.getByPath(datacenterPath);
				
				
				if (datacenterMor == null) {
					throw new VCObjectNotFoundException(InventoryDatacenterNode.class, datacenterPath);
				}
				
				Utility.validateArgument(MoConstants.isDatacenterType(datacenterMor.getType()), "Unexpected datacenter type: " + datacenterMor.getType());

			}
			
            InventoryNode root = inventoryMgr.getTreeForVM(datacenterMor, poolType);
			
			if(snapshotVMPath  != null){
				// Prefixing must come before markVmsInUse, which compares node paths with stored
				// VM paths.
				prefixNodePaths(root, datacenterPath);
			}
			markVmsInUse(context, root, vcId, null);
            setGuestOsOnVms(context, root, conn);
            flagVmsWithoutSnapshot(context, root, conn, null); 
            markSviReplicaFolders(root);
            // This runs last because it only flags VMs that are still compatible. A VM already
            // flagged as in use, snapshot-less or a replica never also gets SVI_LINKED_CLONE.
            flagLinkedCloneVms(root);
            return root;
            
        } finally {
            releaseConnection(vcId, conn);
        }
    }
    
    /**
     * Mark virtual machines that are already attached to desktop pools as incompatible.
     * @param inventoryRoot Root of the tree
     * @param vcId vCenter to filter results by
     * @param selectedDesktopId Desktop whose pool's VMs are not marked
     */
    private void markVmsInUse(VDIContext context, InventoryNode inventoryRoot, String vcId, String selectedDesktopId) {
    	// Starts from every VM path recorded for this vCenter. The selected desktop's pool members
    	// are then removed so that pool's own VMs stay selectable.
    	Set inUseVmSet = new HashSet();
		for (VM vm : (List<VM>) DesktopManager.getInstance().getVMsBySameVC(context, vcId)) {
			inUseVmSet.add(vm.getVmPath());
		}
		
		if (selectedDesktopId != null) {
			DesktopPool desktopPool = DesktopManager.getInstance().getDesktopPoolByDesktop(context, selectedDesktopId);
			if (desktopPool != null) {
				//use all VMs of the pool (unfiltered)
				for (VM vm : (List<VM>) DesktopManager.getInstance().getVMsByPoolUnfiltered(context, desktopPool.getId())) {
					inUseVmSet.remove(vm.getVmPath());
				}
			}
		}

		// An empty set skips the tree walk.
		if (inUseVmSet.size() > 0) {
			flagVmsByPath(inventoryRoot, inUseVmSet, InventoryVMNode.IncompatibleReason.IN_USE);
		}
	}
    
	/**
	 * Walks the tree and recurses only into non-VM nodes. A VM node whose path is in vmSet gets
	 * the given reason. The log text says "in use" for every reason.
	 */
	private void flagVmsByPath(InventoryNode currentNode, Set vmSet, InventoryVMNode.IncompatibleReason reason) {
		if (currentNode == null) {
			return;
		}
		
        InventoryNode[] childNodes = currentNode.getChildNodes();
        for (InventoryNode node : childNodes) {
            if (MoConstants.isVmType(node.getMor().getType())) {
            	InventoryVMNode vm = (InventoryVMNode) node;
                if (vmSet.contains(vm.getPath())) {
                    log.debug("VM " + vm.getName() + " is in use");
                    vm.getIncompatibleReasons().add(reason);
                }
            } else {
                flagVmsByPath(node, vmSet, reason);
            }
        }
		
	}

    /**
     * Flag VMs with a supported guest OS that have no snapshot.
     * @param context   VDISession context
     * @param root      node under which we check for snapshots
     * @param conn      connection to VC
     * @param guestOs   guestOs type. If null, it is built from the
     *                  svi.desktop.GuestOS property and the desktop mode guest OS.
     */
    private void flagVmsWithoutSnapshot(
            VDIContext context, 
            InventoryNode root, 
            Connection4 conn,
            String guestOs) {
        if (root == null) {
            return;
        }
		// The guest OS string is built once at the top call and passed down, so nested calls do
		// not rebuild it. It is the lowercased svi.desktop.GuestOS property followed by the
		// desktop mode guest OS.
		if (guestOs == null) {
			guestOs = properties.getProperty("svi.desktop.GuestOS").toLowerCase() + getDesktopModeGuestOs(context);
		}
        
        InventoryNode[] childNodes = root.getChildNodes();
        
        for (InventoryNode node : childNodes) {
            if (MoConstants.isVmType(node.getMor().getType())) {
                InventoryVMNode vmNode = (InventoryVMNode) node;

                // Only check for a snapshot if the guest OS is supported
                if (checkGuestOsSupported(vmNode, guestOs, true)) {
					VirtualMachineSnapshotInfo snapInfo = vmNode.getSnapshotInfo();
					
					// A null snapshot info, a null root list and an empty root list all count as
					// having no snapshot.
					if (snapInfo == null || 
						snapInfo.getRootSnapshotList() == null ||
						snapInfo.getRootSnapshotList().length == 0) {
						log.debug("VM " + vmNode.getName() + " does not have snapshot");
						vmNode.getIncompatibleReasons().add(InventoryVMNode.IncompatibleReason.NO_SNAPSHOTS);
					}
                }
            } else {
                flagVmsWithoutSnapshot(context, node, conn, guestOs);
            }
        }
    }

    /**
     * Unlike flagVmsByPath, this matches replicas by MOID. root must be non-null, as there is no
     * null check.
     */
    public void filterOutSviReplicasRecurse(InventoryNode root, HashSet replicas) {
        InventoryNode[] childNodes = root.getChildNodes();
        for (InventoryNode node: childNodes) {
            if (MoConstants.isVmType(node.getMor().getType())) {
                InventoryVMNode vmNode = (InventoryVMNode) node;
                String moid = vmNode.getMor().get_value();
                if (replicas.contains(moid)) {
                    log.debug("VM " + vmNode.getName() + " is a replica");
                    vmNode.getIncompatibleReasons().add(InventoryVMNode.IncompatibleReason.SVI_REPLICA);
                }
            } else {
                filterOutSviReplicasRecurse(node, replicas);
            }
        }
    }

    /**
     * Flag compatible VMs that are linked clones.
     * @param root
     */
    private static void flagLinkedCloneVms(InventoryNode root) {
        if (root == null)
            return;

        InventoryNode[] childNodes = root.getChildNodes();
        for (InventoryNode node : childNodes) {
            if (MoConstants.isVmType(node.getMor().getType())) {
                InventoryVMNode vm = (InventoryVMNode) node;
                if (vm.isCompatible()) {
                    if (vm.isLinkedCloneVM()) {
                        vm.getIncompatibleReasons().add(
                                InventoryVMNode.IncompatibleReason.SVI_LINKED_CLONE);
                    }
                }
            } else {
                flagLinkedCloneVms(node);
            }
        }
    }
    
    /**
     * getVmFolderFromVC
     * @param context         VDISession context
     * @param vcId            id of vCenter
     * @param datacenterPath  path inside the VC datacenter
     * @return                VM folder tree rooted at the datacenter
     */
    public InventoryNode getVmFolderFromVC(VDIContext context, String vcId, String datacenterPath, String selectedDesktopId, Type poolType) {
        Utility.validateNotNull(context, "ctx == null");
        // datacenterPath must be non-null. It is then replaced with the path of its datacenter.
        Utility.validateNotNull(datacenterPath, "templatePath == null");

        Connection4 conn = null;
        
        try {
            datacenterPath = getDatacenterPath(context, vcId, datacenterPath);
            conn = acquireConnection(context, vcId);
            
            InventoryManager inventoryMgr = new InventoryManager(conn);
            ManagedObjectReference datacenterMor = conn.getByPath(datacenterPath);
            
            if (datacenterMor == null) {
                throw new VCObjectNotFoundException(InventoryDatacenterNode.class, datacenterPath);
            }
            
            Utility.validateArgument(MoConstants.isDatacenterType(datacenterMor.getType()), "Unexpected datacenter type: " + datacenterMor.getType());
            InventoryNode root = inventoryMgr.getTreeForVMFolder(datacenterMor, poolType);
            
            prefixNodePaths(root, datacenterPath);
            markSviReplicaFolders(root);
            markVmFoldersInUse(context, vcId, root, selectedDesktopId);
            
            return root;
            
        } finally {
            releaseConnection(vcId, conn);
        }
    }
    
    /**
     * getClusterFromVC
     * @param context         VDISession context
     * @param vcId            id of vCenter
     * @param vmFolderPath    path of VC VM folder
     * @param poolType
     * @param vsanCluster
     * @return                Cluster tree rooted at the hostFolder
     */
    public InventoryNode getClusterFromVC(VDIContext context, String vcId, String vmFolderPath, Type poolType, boolean vsanCluster, String vgpuProfile) {
        Utility.validateNotNull(context, "ctx == null");
        Utility.validateNotNull(vmFolderPath, "vmFolderPath == null");

        Connection4 conn = null;
        
        try {
            String datacenterPath = getDatacenterPath(context, vcId, vmFolderPath);
            conn = acquireConnection(context, vcId);
            
            InventoryManager inventoryMgr = new InventoryManager(conn);
            ManagedObjectReference datacenterMor = conn.getByPath(datacenterPath);
            
            if (datacenterMor == null) {
                throw new VCObjectNotFoundException(InventoryDatacenterNode.class, datacenterPath);
            }
            
            Utility.validateArgument(MoConstants.isDatacenterType(datacenterMor.getType()), "Unexpected datacenter type: " + datacenterMor.getType());
            // A null pool type is treated as SviPersistent. This choice decides both the tree that
            // is built and which host checks run.
            if (poolType == null) {
                // default to SVI
                poolType = Type.SviPersistent;
            }
            
            InventoryNode root = inventoryMgr.getTreeForComputeResource(datacenterMor, poolType);

            prefixNodePaths(root, datacenterPath);
            
            // Check the hosts of each cluster according to the pool type.
            checkClusterHosts(root, conn, poolType);
            markSviReplicaFolders(root);

            // The vSAN check runs per cluster and only when asked for. A null vgpuProfile skips
            // GRID vGPU support marking.
            if (vsanCluster){
               flagVsanIncompatibleClusters(context, root, vcId, poolType);
            }
            
            if (vgpuProfile != null) {
                applyGridVgpuSupport(root, vcId, vgpuProfile);
            }
            
            return root;
            
        } finally {
            releaseConnection(vcId, conn);
        }
    }

    /**
     * getClusterFromVC
     * @param context
     * @param vcId
     * @param datacenterPath
     * @param poolType
     * @return
     */
    public InventoryNode getClusterFromVC(VDIContext context, String vcId, String datacenterPath, Type poolType) {
        return getClusterFromVC(context, vcId, datacenterPath, poolType, false, null);
    }
    

    /**
     * Visits every node, including the children of clusters. Any status other than
     * VSAN_VALIDATION_OK flags the cluster.
     */
    private void flagVsanIncompatibleClusters(VDIContext ctx, InventoryNode root, String vcId, Type poolType) {
        if (root instanceof InventoryClusterNode) {
            InventoryClusterNode clusterNode = (InventoryClusterNode) root;
            VsanValidationStatus vsanStatus = checkVSANCapability(ctx, vcId, clusterNode.getPath(), poolType);
            if (vsanStatus != VsanValidationStatus.VSAN_VALIDATION_OK) {
                clusterNode.getIncompatibleReasons().add(InventoryClusterNode.IncompatibleReason.NOT_VSAN_COMPATIBLE);
            }
        }
        
        for (InventoryNode node : root.getChildNodes()) {
            flagVsanIncompatibleClusters(ctx, node, vcId, poolType);
        }
    }

    /**
     * Recurses only into nodes that are not compute resources, so a cluster's own children are not
     * visited.
     */
    private void checkClusterHosts(InventoryNode node, Connection4 conn, Type poolType) {
        InventoryNode[] childNodes = node.getChildNodes();

        for (InventoryNode child : childNodes) {
            if (MoConstants.isComputeResourceKind(child.getMor().getType())) {
                InventoryClusterNode clusterNode = (InventoryClusterNode) child;
                
                // Full-clone pool types need at least one usable host. SVI types go to
                // validateClusterHosts instead, and any other type gets no host check.
                if (poolType == Type.Persistent || poolType == Type.NonPersistent
                	|| poolType == Type.OnRequestVcPersistent || poolType == Type.OnRequestVcNonPersistent) {
                    
                    ManagedObjectReference[] hostMors = clusterNode.getHosts();
                    
                    // A null host array flags NO_HOST and skips the property query for that
                    // cluster.
                    if (hostMors == null) {
                        clusterNode.getIncompatibleReasons().add(InventoryClusterNode.IncompatibleReason.NO_HOST);
                        continue;
                    }
                    
                    List hostMorList = Arrays.asList(hostMors);
                    List propertyNames = new ArrayList();
                    propertyNames.add("runtime.inMaintenanceMode");
                    propertyNames.add("runtime.connectionState");
                    
                    InventoryManager im = new InventoryManager(conn);
                    // Maintenance mode and connection state for all of the cluster's hosts are
                    // fetched in one query.
                    Map propertyMap = im.getObjectProperties(hostMorList, "HostSystem", null, propertyNames);
                    
                    boolean at_least_one_connected = false;
                    
                    for (Object val : propertyMap.values()) {
                        Map hostProperties = (Map) val;

                        // Once one host is found connected, isHostConnected is not called for the
                        // rest.
                        if (!at_least_one_connected &&
                            isHostConnected(hostProperties)) {
                            at_least_one_connected = true;
                        }
                    }
                    
                    // The cluster is flagged only when no host passed isHostConnected. A single
                    // usable host is enough.
                    if (!at_least_one_connected) {
                        log.debug("All hosts are disconnected or in maintenance mode: " + clusterNode.getName());
                        clusterNode.setAllHostsAreDisconnected(true);
                        clusterNode.getIncompatibleReasons().add(InventoryClusterNode.IncompatibleReason.ALL_HOSTS_DISCONNECTED);
                    }
                } else if (poolType == Type.SviPersistent || poolType == Type.SviNonPersistent 
                		|| poolType == Type.OnRequestSviPersistent || poolType == Type.OnRequestSviNonPersistent) {
                    validateClusterHosts(clusterNode, conn);
                }
            } else {
                checkClusterHosts(child, conn, poolType);
            }
        }
    }
    
}
