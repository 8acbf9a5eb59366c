package com.vmware.vdi.admin.be;
import com.vmware.vdi.adamwrapper.adam.AdamVMManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMObjectNotFoundException;
import com.vmware.vdi.adamwrapper.exceptions.VCObjectNotFoundException;
import com.vmware.vdi.adamwrapper.exceptions.VCServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.VC;
import com.vmware.vdi.adamwrapper.objects.VM;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.common.Util;
import com.vmware.vdi.admin.be.vcwrapper.Connection4;
import com.vmware.vdi.admin.be.vcwrapper.InventoryCustomizationSpec;
import com.vmware.vdi.admin.be.vcwrapper.InventoryDatastoreNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryFolderNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryManager;
import com.vmware.vdi.admin.be.vcwrapper.InventoryNetworkNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryVMNode;
import com.vmware.vdi.admin.be.vcwrapper.MoConstants;
import com.vmware.vdi.admin.be.vcwrapper.TaskMonitor;
import com.vmware.vdi.admin.be.vcwrapper.ViewAgentPairingInfo;
import com.vmware.vdi.commonutils.ProfilingLog;
import com.vmware.vdi.coreadmin.vccache.CachedVirtualMachine;
import com.vmware.vdi.vcsupport25.MachineId;
import com.vmware.vdi.vcsupport25.VCUtils;
import com.vmware.vim25.CustomizationSpecInfo;
import com.vmware.vim25.CustomizationSpecItem;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.OptionValue;
import com.vmware.vim25.VirtualMachineConfigSpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class VCManager {
    /**
     * The configuration manager.
     */
    private static final ConfigurationManager configurationManager =
		ConfigurationManager.Factory.getInstance();

    static final Logger log = Logger.getLogger(VCManager.class);

    private static final Logger profilingLog = ProfilingLog.getLogger(VCManager.class);

    private static final String CLASS_NAME = VCManager.class.getSimpleName();

    private Set<String> replicaFolderNames = new HashSet<String>();

    /**
     * Check if a network is accessible by all the hosts.
     *
     * @param hosts
     * @param network
     * @return
     */
    private static boolean isNetworkAccessibleByHosts(Set<String> hosts,
	    InventoryNetworkNode network) {
	ManagedObjectReference[] networkHosts = network.getHosts();
	if (networkHosts == null) {
	    return false;
	}
	Set<String> hostsForNetwork = new LinkedHashSet<String>();
	for (ManagedObjectReference mor : networkHosts) {
	    hostsForNetwork.add(mor.get_value());
	}
	for (String h : hosts) {
	    if (!hostsForNetwork.contains(h)) {
		if (log.isDebugEnabled()) {
		    log.debug("Network " + network.getName()
		    	+ " is not accessible by host: " + h);
		}
		return false;
	    }
	}

	return true;
    }

    /*
     * This method assumes the input list of names are all lower case.
     */
    private void markSviReplicaFolders(InventoryNode vcInventory) {
		if (vcInventory == null) {
		    return;
		}
	
		if (MoConstants.isDatacenterType(vcInventory.getMor().getType()) ||
			MoConstants.isComputeResourceKind(vcInventory.getMor().getType())) {
		    InventoryNode[] nodes = vcInventory.getChildNodes();
		    for (InventoryNode node : nodes) {
				vcInventory.removeChildNode(node);
				InventoryNode[] grandNodes = node.getChildNodes();
				for (InventoryNode gNode : grandNodes) {
				    vcInventory.addChildNode(gNode);
				}
				vcInventory.setPath(node.getPath());
		    }
		}
	
		// The child list is read again after flattening. A folder counts as a replica folder only
		// when its parent is a datacenter and its lower-cased name is in replicaFolderNames, so
		// that set must hold lower-case names.
		InventoryNode[] nodes = vcInventory.getChildNodes();
		for (InventoryNode node : nodes) {
	
		    boolean isReplicaFolder = false;
		    if (node != null &&
				MoConstants.isFolderType(node.getMor().getType())) {
			InventoryNode parentNode = node.getParentNode();
			if (parentNode != null &&
			    MoConstants.isDatacenterType(parentNode.getMor().getType())) {
			    isReplicaFolder =
				replicaFolderNames.contains(node.getName().toLowerCase());
			}
		    }
	
		    // A replica folder is not descended into. Instead, every VM anywhere beneath it is
		    // flagged SVI_REPLICA.
		    if (isReplicaFolder) {
				if (log.isDebugEnabled()) {
				    log.debug("Ignore SVI replica folder: " + node.getPath());
				}
				InventoryFolderNode folder = (InventoryFolderNode) node;
				folder.getIncompatibleReasons().
				    add(InventoryFolderNode.IncompatibleReason.REPLICA_FOLDER);
				addIncompatibleReasonToVms(node,
						InventoryVMNode.IncompatibleReason.SVI_REPLICA);
		    } else {
		    	markSviReplicaFolders(node);
		    }
		}
    }

    /**
     * Descends through every non-VM node. VM nodes are treated as leaves and receive the reason.
     */
    private void addIncompatibleReasonToVms(InventoryNode node,
	    InventoryVMNode.IncompatibleReason reason) {
	if (node == null) {
	    return;
	}

	InventoryNode[] nodes = node.getChildNodes();
	if (nodes == null) {
	    return;
	}

	for (InventoryNode n : nodes) {
	    if (MoConstants.isVmType(n.getMor().getType())) {
		InventoryVMNode vm = (InventoryVMNode) n;
		vm.getIncompatibleReasons().add(reason);
	    } else {
		addIncompatibleReasonToVms(n, reason);
	    }
	}
    }

    /**
     * Collects the VM folder of every pool on this vCenter, except the folder of the pool owning
     * ignorePool. That folder stays selectable. An unknown ignorePool is only logged.
     */
    private void markVmFoldersInUse(VDIContext ctx, String vcUuid,
	    InventoryNode vcVms, String ignorePool) {
	DesktopManager dm = DesktopManager.getInstance();
	List<DesktopPool> pools = dm.getDesktopPoolsByVCUnfiltered(ctx, vcUuid);

	Set<String> vmFolders = new HashSet<String>();
	for (DesktopPool p : pools) {
	    vmFolders.add(p.getVmFolderPath());
	}

	try {
	    if (ignorePool != null) {
		DesktopPool ignore = dm.getDesktopPoolByDesktop(ctx, ignorePool);
		if (ignore != null) {
		    // Remove the one the user request to ignore.
		    vmFolders.remove(ignore.getVmFolderPath());
		}
	    }
	} catch (ADAMObjectNotFoundException e) {
	    if (log.isDebugEnabled()) {
		log.debug("Failed to find desktop by pool: " + ignorePool);
	    }
	}
	markFoldersInUse(vcVms, vmFolders);
    }

    /**
     * Paths are matched exactly. A matching node is cast to InventoryFolderNode, so only folder
     * nodes may carry a pool folder path. The subtree below a matched folder is not visited.
     */
    private void markFoldersInUse(InventoryNode vcInventory,
	    Set<String> usedFolders) {
	if (vcInventory == null) {
	    return;
	}
	InventoryNode[] nodes = vcInventory.getChildNodes();
	for (InventoryNode node : nodes) {
	    String path = node.getPath();
	    if (usedFolders.contains(path)) {
		if (log.isTraceEnabled()) {
		    log.trace("Ignore used vm folder: " + path);
		}
		InventoryFolderNode folder = (InventoryFolderNode) node;
		folder.getIncompatibleReasons().
		    add(InventoryFolderNode.IncompatibleReason.IN_USE);
	    } else {
	    	markFoldersInUse(node, usedFolders);
	    }
	}
    }

    /**
     * Get the customization specs from vCenter based on the given vc id.
     *
     * @param ctx
     *            the context to be used.
     * @param vcUuid
     *            the vc id.
     * @return the customization specs.
     */
    public List<InventoryCustomizationSpec> getCustomizationSpec(VDIContext ctx,
		    String vcUuid) {
		Connection4 connection = null;
		try {
		    connection = acquireConnection(ctx, vcUuid);
		    InventoryManager im = new InventoryManager(connection);
		    CustomizationSpecInfo[] specInfos = im.getCustomizationSpecInfo();
		    List<InventoryCustomizationSpec> result =
			new ArrayList<InventoryCustomizationSpec>();
		    if (specInfos != null) {
			for (CustomizationSpecInfo info : specInfos) {
			    CustomizationSpecItem item = im.getCustomizationSpecItem(info);
			    if (item != null) {
				InventoryCustomizationSpec spec =
				    new InventoryCustomizationSpec(item);
				if (!spec.hasDHCP()) {
				    if (log.isDebugEnabled()) {
						log.debug("Customization spec " + spec.getName() +
							" is not configured as DHCP");
				    }
				    spec.getIncompatibleReasons().
				    	add(InventoryCustomizationSpec.IncompatibleReason.NOT_DHCP);
				}
				if (!spec.isWindows()) {
				    if (log.isDebugEnabled()) {
						log.debug("Customization spec " + spec.getName() +
							" is not for Windows OS");
				    }
				    spec.getIncompatibleReasons().
				    	add(InventoryCustomizationSpec.IncompatibleReason.NOT_WINDOWS);
				}
				result.add(spec);
			    }
			}
		    }
		    Collections.sort(result,
			    new InventoryCustomizationNameComparator(this));
	
		    return result;
		} finally {
		    releaseConnection(vcUuid, connection);
		}
    }

    /**
     * Pre-order walk that includes parentNode itself. A null nodeType collects every node.
     */
    private void collectNodesOfType(List<InventoryNode> subNodes,
	    InventoryNode parentNode, String nodeType) {
	if (parentNode == null) {
	    return;
	}
	if (nodeType == null || parentNode.getMor().getType().equals(nodeType)) {
	    subNodes.add(parentNode);
	}

	InventoryNode[] childNodes = parentNode.getChildNodes();
	for (InventoryNode child : childNodes) {
	    collectNodesOfType(subNodes, child, nodeType);
	}
    }

    /**
     * Checks whether a VM subfolder that has the given folderName exists in
     * vCenter. If such one does not exist, the method creates it.
     *
     * @param ctx
     * @param vcUuid
     * @param parentPath
     * @param folderName
     * @return True if the folder is not pre-present and thus a folder is
     *         created.
     * @throws VCObjectNotFoundException
     *             if the parent folder is not found.
     * @throws VCServerException
     *             1114 if a non-folder MO is already mapped at the given path,
     *             from vCenter.
     */
    public boolean checkAndCreateSubVmFolder(VDIContext ctx, String vcUuid,
	    String parentPath, String folderName) {
		Connection4 connection = null;
		try {
		    // if specified folder exists - do nothing
		    connection = acquireConnection(ctx, vcUuid);
		    // For example, parent "/dc/vm" and name "pool1" give "/dc/vm/pool1".
		    String fullPath = parentPath + "/" + folderName;
		    ManagedObjectReference folder = connection.getByPath(fullPath);
		    // An existing folder returns false. Any other object at that path is a 1114 server
		    // error rather than a silent success.
		    if (folder != null) {
				if (MoConstants.isFolderType(folder.getType())) {
				    if (log.isDebugEnabled()) {
						log.debug("Sub VM folder already exists: " + fullPath);
				    }
				    return false;
				} else {
				   /*
				    * There is a non-folder MO mapped to this path in VI/VC.
				    * Throw the generic VC error that tells the end user the real
				    * problem.
				    */
				    throw new VCServerException(1114);
				}
		    }
	
		    // if no parent folder - exception
		    ManagedObjectReference parentFolder = connection.getByPath(parentPath);
		    if (parentFolder == null) {
				if (log.isDebugEnabled()) {
				    log.debug("VM folder not found: " + parentPath);
				}
				throw new VCObjectNotFoundException(InventoryFolderNode.class,
				    parentPath);
		    }
	
		    // create sub folder; could not create folder for some reason - exception
		    if (!connection.createVmFolder(parentFolder, folderName)) {
				if (log.isDebugEnabled()) {
				    log.debug("Failed to create VM folder: " + fullPath);
				}
				throw new VCObjectNotFoundException(InventoryFolderNode.class,
				    fullPath);
		    }
		    if (log.isDebugEnabled()) {
				log.debug("Sub VM folder created: " + fullPath);
		    }
		} catch (VCServerException e) {
		    log.error(Util.getNonLocalizedString(
		    	"ErrorFailedToCreateFolder", folderName, e.getMessage()));
		    throw e;
		} finally {
		    releaseConnection(vcUuid, connection);
		}
	
		// Reached only after the folder was created.
		return true;
    }

    /**
     * Returns true when the folder is already absent, and false when childEntity is non-null.
     * Otherwise the result is the outcome of the destroy task.
     */
    public boolean deleteVmFolder(VDIContext ctx, String vcUuid, String vmFolderPath)
    {
    	Connection4 connection = null;
    	try
        {
    		connection = acquireConnection(ctx, vcUuid);
    		ManagedObjectReference vmFolderMoRef = connection.getByPath(vmFolderPath);
    		if (vmFolderMoRef == null)
            {
    		    if (log.isDebugEnabled())
                {
    				log.debug("VM folder not found: " + vmFolderPath);
    		    }
    		    // We return true to signify the VM folder is no longer present
    		    return true;
    		}

    		// check if the folder is empty
            InventoryManager inventoryManager = new InventoryManager(connection);
            Object entityArray = inventoryManager.getProperty(vmFolderMoRef, "childEntity");
            if (entityArray != null){
                log.warn(Util.getNonLocalizedString("WarnFailedToDeleteNonEmptyVMFolder", vmFolderPath));
                return false;
            }

            // Delete the folder
            ManagedObjectReference taskMoRef = connection.destroy(vmFolderMoRef);
            if (taskMoRef == null)
            {
            	log.warn(Util.getNonLocalizedString("WarnFailedToCreateTaskToDeleteVMFolder", vmFolderPath));
            	return true;
            }
            TaskMonitor monitor = new TaskMonitor(connection);
            boolean success = monitor.waitTillCompletion(taskMoRef);
            if (success)
            {
            	log.info(Util.getNonLocalizedString("InfoVMFolderDeleted", vmFolderPath));
            }
            else
            {
            	 log.warn(Util.getNonLocalizedString("WarnFailedToDeleteVMFolder", vmFolderPath));
            }

            return success;
        }
    	finally
        {
    	    releaseConnection(vcUuid, connection);
    	}
    }

    /*
     * Methods for VDM/manage backed VM
     */
    public void deleteVMFromDisk(VDIContext ctx, VC vcObj, VM vmObj) {
	AdamVMManager.getInstance().markVMForDelete(ctx, vmObj.getId());
    }

    public void deleteVMFromDisk(VDIContext ctx, VC vcObj, VM vmObj,
	    boolean deleteMove, boolean deleteClone, String string) {
	AdamVMManager.getInstance().markVMForDelete(ctx, vmObj.getId(),
		deleteMove, deleteClone, string);
    }

    /**
     * Failures are logged at debug level and swallowed, and the result of clearVmMachineId is
     * dropped.
     */
    public void clearMachineId(Connection4 connection, String vmPath) {
	try {
	    clearVmMachineId(connection, vmPath);
	} catch (VCServerException e) {
	    log.debug("Failed to clear machine id for VM: " + vmPath, e);
	}
    }

    /**
     * A VM counts as used when its machine.id holds a non-blank vdi.broker.brokers value.
     */
    public List getVMsUsedByOtherVDM(List vms) {
	List machinesUsed = new ArrayList();
	Iterator iter = vms.iterator();
	while (iter.hasNext()) {
	    InventoryVMNode vm = (InventoryVMNode) iter.next();
	    OptionValue[] extraConfig = vm.getExtraConfig();
	    String machineId = getMachineIdFromConfig(extraConfig);
	    MachineId mId = new MachineId(machineId);
	    String brokers = mId.get("vdi.broker.brokers");
	    if (!StringUtils.isBlank(brokers)) {
		machinesUsed.add(vm);
	    }
	}
	return machinesUsed;
    }

    /**
     * Valid only when machine.id is absent or empty.
     */
    public boolean validateVmMachineId(OptionValue[] extraConfig) {
	String machineId = findOptionValue("machine.id", extraConfig);
	if (machineId != null && machineId.length() != 0) {
	    return false;
	}
	return true;
    }

    public String getVmMachineId(VDIContext ctx, String vcUuid, String vmPath) {
		Connection4 connection = null;
		try {
		    connection = acquireConnection(ctx, vcUuid);
		    return getVmMachineId(connection, vmPath);
		} finally {
		    releaseConnection(vcUuid, connection);
		}
    }

    /**
     * Returns the VM pairing info for the given Virtual Machine
     * @param cachedVM Virtual Machine
     * @return pairing information for the virtual machine
     *
     * @precondition cachedVM != null
     */
    public ViewAgentPairingInfo getViewAgentPairingInfo(CachedVirtualMachine cachedVM) {
       Utility.validateNotNull(cachedVM, "cachedVM == null");
       return new ViewAgentPairingInfo(cachedVM);
    }

    /**
     * Returns the VM pairing info for the given Virtual Machine path
     * @param ctx VDI Context
     * @param vcId VC
     * @param vmPath Virtual Machine Path
     * @return pairing information for the virtual machine
     *
     * @precondition ctx != null
     * @precondition !Utility.isEmptyOrBlank(vcId)
     * @precondition !Utility.isEmptyOrBlank(vmPath)
     */
    public ViewAgentPairingInfo getViewAgentPairingInfo(VDIContext ctx, String vcId, String vmPath) {
        Utility.validateNotNull(ctx, "ctx == null");
        Utility.validateNotEmptyOrBlank(vcId,"vcId is empty or Null");
        Utility.validateNotEmptyOrBlank(vmPath,"vmPath is empty or Null");

        Connection4 connection = null;
        try {
            connection = acquireConnection(ctx, vcId);
            // Throws VCObjectNotFoundException when no object exists at vmPath.
            ManagedObjectReference vmMOB = getVmMOB(connection, vmPath);
            InventoryManager im = new InventoryManager(connection);
            OptionValue[] extraConfig =
                (OptionValue[]) im.getProperty(vmMOB,"config.extraConfig");
            return new ViewAgentPairingInfo(extraConfig);
        } finally {
            releaseConnection(vcId,connection);
        }
    }

    public ManagedObjectReference getVmMOB(Connection4 connection, String vmPath) {
        ManagedObjectReference result = connection.getByPath(vmPath);
        if (result == null) {
            throw new VCObjectNotFoundException(InventoryVMNode.class, vmPath);
        }
        return result;
    }

    /**
     * Throws VCObjectNotFoundException for an unknown path. Returns null when machine.id is
     * absent.
     */
    public String getVmMachineId(Connection4 connection, String vmPath) {
		ManagedObjectReference vmMor = connection.getByPath(vmPath);
		if (vmMor == null) {
		    throw new VCObjectNotFoundException(InventoryVMNode.class, vmPath);
		}
	
		InventoryManager im = new InventoryManager(connection);
		OptionValue[] extraConfig =
		    (OptionValue[]) im.getProperty(vmMor, "config.extraConfig");
	
		return getMachineIdFromConfig(extraConfig);
    }

    private String getMachineIdFromConfig(OptionValue[] extraConfig) {
	return findOptionValue("machine.id", extraConfig);
    }

    /**
     * The first entry with a matching key wins. A null array or a null value yields null.
     */
    private static String findOptionValue(String name, OptionValue[] extraConfig) {
	if (extraConfig == null) {
	    return null;
	}

	for (OptionValue optValue : extraConfig) {
	    if (optValue.getKey().equals(name)) {
		Object value = optValue.getValue();
		return value == null ? null : value.toString();
	    }
	}

	return null;
    }

    /**
     * Runs on a new thread and returns before any VM is cleared.
     */
    public void clearVmMachineIds(VDIContext ctx, VC vcObj, List vmPaths) {
	new MachineIdClearThread(this, ctx, vcObj, vmPaths).start();
    }

    /**
     * Removes every vdi.broker.* key from machine.id except vdi.broker.itemDn, and empties the TPS
     * salt. Returns true when nothing needed changing or the reconfigure task completed, and false
     * only when the task failed.
     */
    public boolean clearVmMachineId(Connection4 connection, String vmPath) {
	boolean updateSucceeds = true;

	ManagedObjectReference vmMor = connection.getByPath(vmPath);
	InventoryManager im = new InventoryManager(connection);
	OptionValue[] extraConfig =
	    (OptionValue[]) im.getProperty(vmMor, "config.extraConfig");

	String origMachineId = findOptionValue("machine.id", extraConfig);
	String origTpsSalt = findOptionValue("sched.mem.pshare.salt", extraConfig);

	List<OptionValue> changes = new ArrayList<OptionValue>();

	if (StringUtils.isNotEmpty(origMachineId)) {
	    // extraConfig has a machineId
	    MachineId machineId = new MachineId(origMachineId);
	    // remove the itemDn and preserve it.
	    final String itemDn = machineId.remove("vdi.broker.itemDn");
	    machineId.removeAll("vdi\\.broker\\..*");
	    machineId.put("vdi.broker.itemDn", itemDn);
	    String newMachineId = machineId.toString();
	    // Reconfigures only on a real difference, so a machine.id with no broker keys besides
	    // itemDn causes no task.
	    if (!newMachineId.equals(origMachineId)) {
		changes.add(VCUtils.newOptionValue("machine.id", newMachineId));
	    }
	}
	// At this point changes can only hold the machine.id edit, so an empty list means machine.id
	// needs no change.
	if (changes.isEmpty() && log.isDebugEnabled()) {
	    log.debug("No change needed to machine id for VM: " + vmPath);
	}

	if (StringUtils.isNotEmpty(origTpsSalt)) {
	    // empty the salt
	    changes.add(VCUtils.newOptionValue("sched.mem.pshare.salt", ""));
	} else if (log.isDebugEnabled()) {
	    log.debug("No change needed to TPS salt for VM: " + vmPath);
	}

	if (!changes.isEmpty()) {
	    OptionValue[] optValues =
		(OptionValue[]) changes.toArray(new OptionValue[changes.size()]);

	    VirtualMachineConfigSpec configSpec = new VirtualMachineConfigSpec();
	    configSpec.setExtraConfig(optValues);

	    ManagedObjectReference taskMor = connection.reconfigureVm(vmMor, configSpec);

	    TaskMonitor monitor = new TaskMonitor(connection);
	    if (monitor.waitTillCompletion(taskMor)) {
		if (log.isDebugEnabled()) {
		    log.debug("Cleared the extraConfig for VM: " + vmPath);
		}
	    } else {
		updateSucceeds = false;
		if (log.isDebugEnabled()) {
		    log.debug("Failed to clear extraConfig for VM: " + vmPath);
		}
	    }
	}

	return updateSucceeds;
    }

    /**
     * Result order follows dsPaths. Paths not found under the cluster are dropped and only logged.
     * Empty input returns an empty list without contacting vCenter.
     */
    public List<InventoryDatastoreNode> getDatastoreNodes(VDIContext ctx,
		    String vcUuid, List<String> dsPaths, DesktopPool.Type poolType,
		    boolean getFullPath, boolean getURL) {
		Utility.validateNotNull(ctx, "ctx == null");
		Utility.validateNotNull(vcUuid, "vcId == null");
		Utility.validateNotNull(dsPaths, "datastorePaths == null");
	
		List<InventoryDatastoreNode> result = new ArrayList<InventoryDatastoreNode>();
		if (dsPaths.size() == 0) {
		    return result;
		}
	
		// The cluster is derived from the first path only, so all paths are expected to share one
		// parent.
		String clusterPath = this.getClusterPathFromDatastores(dsPaths);
		if (clusterPath == null) {
		    return result;
		}
	
		List<InventoryNode> nodes =
			getDatastoreFromVC(ctx, vcUuid, clusterPath, null, poolType, getFullPath,
			    	getURL);
		Map<String, InventoryDatastoreNode> availableDatastores =
		    	new HashMap<String, InventoryDatastoreNode>();
		for (InventoryNode node : nodes) {
		    if (MoConstants.isDatastoreType(node.getMor().getType())) {
				InventoryDatastoreNode ds = (InventoryDatastoreNode) node;
				availableDatastores.put(ds.getPath(), ds);
		    } else if (log.isDebugEnabled()) {
		    	log.debug("Non datastore node found: " + node.getPath());
		    }
		}
	
		for (String path : dsPaths) {
		    InventoryDatastoreNode ds = availableDatastores.get(path);
		    if (ds != null) {
				result.add(ds);
		    } else if (log.isDebugEnabled()) {
				log.debug("Failed to find datastore: " + path);
		    }
		}
	
		return result;
    }

    /**
     * For example, "/dc/host/cluster1/ds1" gives "/dc/host/cluster1". A path with no "/" gives
     * null.
     */
    public String getClusterPathFromDatastores(List<String> datastorePaths) {

		if (datastorePaths == null || datastorePaths.size() == 0) {
		    return null;
		}
	
		String dsPath = datastorePaths.get(0);
	
		/*
		 * The cluster path is the parent path of the first datastore.
		 */
		int index = dsPath.lastIndexOf("/");
		if (index < 0) {
		    if (log.isDebugEnabled()) {
		    	log.debug("Cluster path can't be found: " + dsPath);
		    }
		    return null;
		}
		dsPath = dsPath.substring(0, index);
	
		return dsPath;
    }

}
