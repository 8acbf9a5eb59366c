package com.vmware.vdi.admin.be;
import com.vmware.vdi.adamwrapper.adam.AdamVCManager;
import com.vmware.vdi.adamwrapper.exceptions.VCObjectNotFoundException;
import com.vmware.vdi.adamwrapper.exceptions.VCServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.common.SVIDatastoreRequirement;
import com.vmware.vdi.admin.be.common.VsanDatastoreCost;
import com.vmware.vdi.admin.be.vcwrapper.Connection4;
import com.vmware.vdi.admin.be.vcwrapper.ConnectionManager;
import com.vmware.vdi.admin.be.vcwrapper.InventoryManager;
import com.vmware.vdi.admin.be.vcwrapper.InventoryNode;
import com.vmware.vdi.admin.be.vcwrapper.InventorySnapshotNode;
import com.vmware.vdi.admin.be.vcwrapper.InventorySnapshotNode.IncompatibleReason;
import com.vmware.vdi.admin.be.vcwrapper.InventoryVMNode;
import com.vmware.vdi.admin.be.vcwrapper.MoConstants;
import com.vmware.vdi.commonutils.ProfilingLog;
import com.vmware.vdi.desktoptracker.GRIDUtil;
import com.vmware.vdi.vcsupport25.VCUtils;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ResourceAllocationInfo;
import com.vmware.vim25.VirtualDevice;
import com.vmware.vim25.VirtualDisk;
import com.vmware.vim25.VirtualEthernetCard;
import com.vmware.vim25.VirtualHardware;
import com.vmware.vim25.VirtualMachineConfigInfo;
import com.vmware.vim25.VirtualMachinePowerState;
import com.vmware.vim25.VirtualMachineSnapshotInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import org.apache.log4j.Logger;

public class VCManager {

    static final Logger     log            = Logger.getLogger(VCManager.class);

    private static final Logger    profilingLog   = ProfilingLog.getLogger(VCManager.class);




    private Properties properties = null;
    private Set replicaFolderNames = new HashSet();

    /**
     * @param ctx The Context used for the LDAP connection
     * @param vcId The Id of the Virtual Center server
     * @param templatePath
     * @return boolean Whether there is resource mapped for the os type of the specified vm. 
     * @see InventoryVMNode 
     */
    public boolean isSysprepInstalled(final VDIContext ctx, final String vcId, final String templatePath) {
        Utility.validateNotNull(ctx, "ctx == null");
        Utility.validateNotNull(vcId, "vcId == null");
        Utility.validateNotNull(templatePath, "templatePath == null");

        Connection4 connection = null;

        try {
            // look for the vm by path
            connection = acquireConnection(ctx, vcId);
            final ManagedObjectReference vmMo = connection.getByPath(templatePath);

            if (vmMo == null) {
                throw new VCObjectNotFoundException(InventoryVMNode.class, templatePath);
            }

            // try and get the guestId from the guest component of the vm
            final InventoryManager manager = new InventoryManager(connection);

            // guest.guestId is preferred and config.guestId is the fallback. If neither is
            // present, the method answers false rather than throwing.
            Object guestIdObj = manager.getProperty(vmMo, "guest.guestId");
            if (guestIdObj == null) {
                guestIdObj = manager.getProperty(vmMo, "config.guestId");
            }

            if (guestIdObj == null) {
                // Without the guest id the OS of the template is unknown.
                return false;
            } else {
                final String guestId = guestIdObj.toString();
                // check whether the resources for customization are installed on the VC instance
                return connection.checkCustomizationResources(guestId);
            }
        }
        finally {
            // The connection is released even when the VM is not found or the lookup throws.
            releaseConnection(vcId, connection);
        }
    }


    /**
     * Opens its own connection through ConnectionManager instead of acquireConnection, and
     * disconnects it rather than releasing it. A failed settings read is logged at debug level and
     * yields null, as does a missing "instance.id".
     */
    public String getUniqueId(String vcId, int port, boolean useSSL,
            String serverHost, String managerProxyTicket) {
       
        Connection4 connection = null;
            ConnectionManager connectionManager = ConnectionManager.getInstance();
            connection = connectionManager.getConnection(serverHost,
                    managerProxyTicket, vcId, port, useSSL);
        Map settings = null;
        try {
            settings = connection.getSettings();
        } catch (VCServerException e) {
            log.debug("Failed to retrieve vc id: " + vcId);
        }
        Object uuid = null;
        if (settings != null) {
            uuid = settings.get("instance.id");
        }
        
        connection.disconnect();
        if (uuid == null) {
            return null;
        } else {
            return uuid.toString();
        }
    }
        
 
    /**
     * Succeeds only by returning normally. Any failure reading the root folder name propagates to
     * the caller, and the value read is discarded.
     */
    public void testVcConnection(VDIContext ctx, String vcId) {
        Utility.validateNotNull(ctx, "ctx == null");
        Utility.validateNotNull(vcId, "vcId == null");

        Connection4 connection = null;
        try {
            connection = acquireConnection(ctx, vcId);
            // try to get the name of the root folder of the inventory created when a VIM connection is made
            final InventoryManager inventoryManager = new InventoryManager(connection);
            inventoryManager.getProperty(connection.getRootFolder(), "name");
        }
        finally {
            releaseConnection(vcId, connection);
        }
    }

    /**
     * Returns a list of ManagedObjectReferences for datastores in cluster
     * @param connection
     * @param datastorePaths
     */
    public List getDatastoreReferences(Connection4 connection,
            List datastorePaths) {
        // Every path is assumed to lie in the cluster of the first one, as
        // "<clusterPath>/<datastoreName>". For example, "/dc/host/clusterA/ds1" gives cluster
        // "/dc/host/clusterA".
        List datastoreRefs = new ArrayList();
        if (datastorePaths == null) {
            return datastoreRefs;
        }
        if (datastorePaths.size() == 0) {
            return datastoreRefs;
        }

        String sampleDatastorePath = (String) datastorePaths.get(0);

        int lastDelimiterIndex = sampleDatastorePath.lastIndexOf("/");

        // A path without "/" has no cluster part, so the result is an empty list.
        if (lastDelimiterIndex < 0) {
            log.debug("Bad cluster path for datastore: " + sampleDatastorePath);
            return datastoreRefs;
        }

        String clusterPath = sampleDatastorePath.substring(0,
                lastDelimiterIndex);
        ManagedObjectReference clusterRef = connection.getByPath(clusterPath);
        if (clusterRef == null) {
            log.debug("Cluster not found for datastore: "
                    + sampleDatastorePath);
            return datastoreRefs;
        }
        String nameProperty = "info.name";
        List namePropertyList = new ArrayList();
        namePropertyList.add(nameProperty);

        List<ManagedObjectReference> clusterRefList = new ArrayList();
        clusterRefList.add(clusterRef);

        InventoryManager inventoryMgr = new InventoryManager(connection);
        Map<ManagedObjectReference, Map<String, Object>> objectProperties = inventoryMgr
                .getObjectProperties(clusterRefList,
                        "Datastore",
                        "datastore",
                        namePropertyList);
        // Datastore name vs mor
        Map<String, ManagedObjectReference> dsMap = new HashMap();
        Iterator iter = objectProperties.keySet().iterator();
        while (iter.hasNext()) {
            ManagedObjectReference moRef = (ManagedObjectReference) iter.next();
            Map<String, Object> objProps = objectProperties.get(moRef);
            String dsName = (String) objProps.get(nameProperty);
            if (dsName != null) {
                // The key is rebuilt in the same "<clusterPath>/<name>" form so it can match the
                // supplied paths exactly.
                dsMap.put(clusterPath + "/" + dsName, moRef);
            }
        }
        // Look up the mo ref of each datastore by the datastore path supplied
        Iterator dsIter = datastorePaths.iterator();
        // The output follows the input order. Unknown paths are dropped without a log entry, and a
        // repeated path yields its reference twice.
        while (dsIter.hasNext()) {
            String dsPath = (String) dsIter.next();
            if (dsMap.containsKey(dsPath)) {
                datastoreRefs.add(dsMap.get(dsPath));
            }
        }
        return datastoreRefs;
    }
   

    /**
     * Throws when the VM path is unknown, and returns null when the VM has no snapshot property.
     */
    public VirtualMachineSnapshotInfo getSnapshotInfo(final VDIContext ctx, final String vcId, final String vm) {
        Connection4 connection = null;
        try {
            // look for the vm by path
            connection = acquireConnection(ctx, vcId);
            final ManagedObjectReference vmMo = connection.getByPath(vm);

            if (vmMo == null) {
                throw new VCObjectNotFoundException(InventoryVMNode.class, vm);
            }

            final InventoryManager manager = new InventoryManager(connection);

            // retrieve the snapshot info
            final VirtualMachineSnapshotInfo snapshots = (VirtualMachineSnapshotInfo) manager.getProperty(vmMo, "snapshot");

            if (snapshots != null) {
                return snapshots;
            }

            return null;
        }
        finally {
            releaseConnection(vcId, connection);
        }

    }

    /**
     * Builds the snapshot tree of a VM, or returns null if it has no snapshots.
     * 
     * @param ctx 
     * @param vcId
     * @param vmPath The path of the VM's mo
     */
    private InventoryNode getSnapshotTree(final VDIContext ctx, final String vcId, final String vmPath) {
        // Returns null when the VM has no snapshots, so callers must accept a null root.
        Connection4 connection = null;
        try {
            // look for the vm by path
            connection = acquireConnection(ctx, vcId);
            final ManagedObjectReference vmMo = connection.getByPath(vmPath);

            if (vmMo == null) {
                throw new VCObjectNotFoundException(InventoryVMNode.class, vmPath);
            }

            final InventoryManager manager = new InventoryManager(connection);

            // retrieve the snapshots tree
            final VirtualMachineSnapshotInfo snapshots = (VirtualMachineSnapshotInfo) manager.getProperty(vmMo, "snapshot");

            if (null == snapshots) {
                return null;
            }

            // Only build the tree if there are any snapshots otherwise leave inventory null

            return manager.buildSnapshotTree(vmMo, snapshots);
        }
        finally {
            releaseConnection(vcId, connection);
        }
    }

    /**
     * Method to get all of the snapshots below a VM
     * @param ctx 
     * @param vcId
     * @param vmPath The path of the VM's mo
     * @param checkConfig Whether to flag snapshots by their configuration
     * @param gridRequired Whether GRID vGPU support is required, or null to skip the check
     */
    public List getSnapshotListForVM(final VDIContext ctx, final String vcId, final String vmPath, boolean checkConfig, Boolean gridRequired) {
        final InventoryNode snapshotRoot = getSnapshotTree(ctx, vcId, vmPath);

        final List snapshots = new ArrayList();

        // snapshotRoot is null when the VM has no snapshots.
        collectNodesOfType(snapshots, snapshotRoot, "VirtualMachineSnapshot");

        filterSnapshots(snapshots, checkConfig, gridRequired);

        return snapshots;
    }

    /*
     * Record on each snapshot the reasons why it can't be used.
     */
    private static void filterSnapshots(final List snapshots, boolean checkConfig, Boolean gridRequired) {

        for (Iterator it = snapshots.iterator(); it.hasNext();) {
            InventoryNode node = (InventoryNode) it.next();


            // The list may hold nodes of other types or nulls, and these are passed over
            // untouched.
            if ((node == null) || !(node instanceof InventorySnapshotNode)) {
                continue;
            }

            final InventorySnapshotNode snapshot = (InventorySnapshotNode) node;

            
            
            // Any state other than poweredOff, including a null state, is flagged.
            if (!VirtualMachinePowerState.poweredOff.equals(snapshot.getState())) {
                if (log.isDebugEnabled()) {
                    log.debug("Snapshot " + (snapshot.getName()) + " is not powered off: " + snapshot.getState());
                }
                snapshot.getIncompatibleReasons().add(IncompatibleReason.NOT_POWERED_OFF);
            }

            if (checkConfig) {
                final VirtualMachineConfigInfo snapshotConfig = snapshot.getConfig();
                if (snapshotConfig == null) {
                    if (log.isDebugEnabled()) {
                        log.debug("Config is null - filtering snapshot for " + (snapshot.getName()));
                    }
                    snapshot.getIncompatibleReasons().add(IncompatibleReason.CONFIG_NOT_AVAILABLE);
                } else {
                    final int vmVersionInt = VCUtils.getVmVersionInt(snapshotConfig.getVersion());
                    // Version 7 and above is flagged only when checkConfig is set. A null config
                    // is flagged separately.
                    if (vmVersionInt >= 7) {
                        log.debug("Snapshot " + (snapshot.getName()) + " is hardware version 7 or later and vSphere mode is not enabled for the pool.");
                        snapshot.getIncompatibleReasons().add(IncompatibleReason.HW_7);
                    }
                }
            }
            if (gridRequired != null) {
                String vGPUType = GRIDUtil.getSupportedGRIDvGPUTypeForSnapshot(
                        snapshot.getName(), snapshot.getConfig());
                snapshot.setGRIDvGPUType(vGPUType);
                // Flags a mismatch in either direction: GRID required with no supported vGPU type,
                // or not required while the snapshot has one. The vGPU type is stored on the
                // snapshot either way.
                if (gridRequired.booleanValue() != (vGPUType != null)) {
                    snapshot.getIncompatibleReasons().add(
                            IncompatibleReason.GRID_UNSUPPORTED);
                }
            }
        }
    }

    /**
     * @param ctx 
     * @param vcId
     * @param vm The path of the VM's mo
     * @param snapshot The path of the snapshot
     * @return The list of NICs of the snapshot
     */
    public List getNICsFromSnapshot(final VDIContext ctx, final String vcId, final String vm, final String snapshot) {
        Utility.validateNotNull(ctx, "ctx == null");
        Utility.validateNotNull(vcId, "vcId == null");
        Utility.validateNotNull(vm, "vm == null");
        Utility.validateNotNull(snapshot, "snapshot == null");

        List nicsList = new ArrayList();

        // Searches by path rather than id, and without config or GRID checks, so every snapshot is
        // a candidate.
        final List snapshots = getSnapshotListForVM(ctx, vcId, vm, false, null);

        // Locate the parent snapshot node.
        InventorySnapshotNode parentSnapshotNode = null;
        for (Iterator it = snapshots.iterator(); it.hasNext();) {
            InventoryNode currentNode = (InventoryNode) it.next();
            if (currentNode instanceof InventorySnapshotNode) {
                InventorySnapshotNode sNode = (InventorySnapshotNode) currentNode;
                String path = sNode.getPath();
                if ((path != null) && (path.equals(snapshot))) {
                    parentSnapshotNode = sNode;
                    break;
                }
            }
        }
        
        // Not finding the snapshot, or lacking its config, hardware or devices, returns null
        // rather than an empty list. getNICsFromVM returns an empty list in the same cases.
        if (parentSnapshotNode == null) {
            log.error("Could not find a snapshot with path " + snapshot);
            return null;
        }

        Connection4 connection = null;

        try {
            connection = acquireConnection(ctx, vcId);

            // Get the config of the snapshot.
            final VirtualMachineConfigInfo config =  parentSnapshotNode.getConfig();   
            if (config == null) {
                log.error("Could not get config from snapshot " + snapshot);
                return null;
            }
            final VirtualHardware hardware = config.getHardware();
            if (hardware == null) {
                log.error("Could not get hardware from snapshot " + snapshot
                        + " config");
                return null;
            }

            final VirtualDevice[] devices = hardware.getDevice();
            if (devices == null) {
                log.error("Could not get devices from snapshot " + snapshot
                        + " config hardware");
                return null;
            }

            // Collect the NICs of the snapshot.
            for (final VirtualDevice device : devices) {
                if (device instanceof VirtualEthernetCard) {
                    nicsList.add((VirtualEthernetCard) device);
                }
            }
        }
        finally {
            // Released only when acquireConnection returned.
            if (connection != null) {
                releaseConnection(vcId, connection);
            }
        }

        return nicsList;
    }

    /**
     * @param ctx 
     * @param vcId
     * @param vm The path of the VM's mo
     * @return The list of NICs of the VM
     */
    public List getNICsFromVM(final VDIContext ctx, final String vcId, final String vm) {
        Utility.validateNotNull(ctx, "ctx == null");
        Utility.validateNotNull(vcId, "vcId == null");
        Utility.validateNotNull(vm, "vm == null");

        List nicsList = new ArrayList();

        Connection4 connection = null;

        try {
            connection = acquireConnection(ctx, vcId);

            // Get current VM moRef.
            final ManagedObjectReference vmRef = connection.getByPath(vm);
            // An unknown VM path is logged and yields an empty list, not an exception.
            if (vmRef == null) {
                log.error("VM " + vm + " not found on virtual center: " + vcId);

                return nicsList;
            }

            final InventoryManager inventoryManager = new InventoryManager(connection);

            // get the hardware of the vm and iterate over the devices
            final Object hardwareObj = inventoryManager.getProperty(vmRef, "config.hardware");

            // Also covers a null property, since instanceof is false for null.
            if (!(hardwareObj instanceof VirtualHardware)) {
                return nicsList;
            }

            final VirtualHardware hardware = (VirtualHardware) hardwareObj;

            final VirtualDevice[] hardwareDevices = hardware.getDevice();

            if (hardwareDevices == null) {
                return nicsList;
            }

            for (final VirtualDevice device : hardwareDevices) {
                if (device instanceof VirtualEthernetCard) {
                    nicsList.add((VirtualEthernetCard) device);
                }
            }
        }
        finally {
            if (connection != null) {
                releaseConnection(vcId, connection);
            }
        }

        return nicsList;
    }

    /**
     * @return Map<ManagedObjectReference, VirtualDisk[]>
     */
    public Map getVirtualDisksForVMs(final VDIContext ctx, final String vcId, final List vmMors) {
        
        // Result maps each VM reference to its VirtualDisk array, which is empty when the VM has
        // no disks. All VMs are read with one property fetch over one connection.
        Map virtualDisks = new HashMap();
        Connection4 conn = null;
        
        long startTime = System.currentTimeMillis();
        
        try {
            conn = acquireConnection(ctx, vcId);

            final InventoryManager manager = new InventoryManager(conn);
            final List properties = new ArrayList();
            properties.add("config.hardware");
            
            final Map objectPropsMap = manager.getObjectProperties(vmMors, "VirtualMachine", null, properties);
            
            for (final Iterator iter = vmMors.iterator(); iter.hasNext();) {
        		final ManagedObjectReference vmMo = (ManagedObjectReference) iter.next();

                // get the hardware for the mo    	
            	VirtualHardware hw = (VirtualHardware) ((Map) objectPropsMap.get(vmMo)).get("config.hardware");
                // Each reference in vmMors is expected to have an entry with config.hardware in
                // the fetched map.
                final VirtualDevice[] devices = hw.getDevice();
            		
                List vDiskList = new ArrayList();
                if ( devices.length > 0 ) {
	                for (int i=0; i<devices.length; i++) {
	                    Object obj = devices[i];
	                    if ( !(obj instanceof VirtualDisk) ) {
	                        continue;
	                    }
	                    vDiskList.add((VirtualDisk)obj);
	                }
                }
                VirtualDisk[] virtDisks = (VirtualDisk[])vDiskList.toArray(new VirtualDisk[vDiskList.size()]);
	            virtualDisks.put(vmMo, virtDisks); 
	        } 
        } finally {
            if (conn != null) {
                releaseConnection(vcId, conn);
            }
        }
        
        // The timing is logged only on success, because an exception leaves through the finally
        // block first.
        long elapsedTime = System.currentTimeMillis() - startTime;
        log.debug("Time taken to get all info for SVI disks:" + elapsedTime + "( in ms)");
            
        
        return virtualDisks;
    }

    /**
     * The returned nodes are built while the connection is held, and it is released before the
     * caller sees them.
     */
    public List getDatastoreNodes(VDIContext ctx, String vcId, List moRefs) {
        Connection4 connection = null;

        try {
            connection = acquireConnection(ctx, vcId);
            final InventoryManager manager = new InventoryManager(connection);

            return manager.getDatastoreNodes(moRefs);
        }
        finally {
            releaseConnection(vcId, connection);
        }
    }

    /**
     * properties starts out null, so it must be assigned before this is called.
     */
    public String getMockupSessionSettings() {
        return properties.getProperty("sessions.mockup");
    }
   
    public SVIDatastoreRequirement getSVIDatastoreRequirement(VDIContext ctx, String poolId, String vcId,
            int newPoolSize, String masterVmPath, double userDataMb) {
        Utility.validateNotNull(ctx, "ctx == null");
        Utility.validateNotNull(vcId, "vcId == null");
        Utility.validateNotNull(masterVmPath, "masterVmPath == null");
        Utility.validateArgument(newPoolSize > 0, "newPoolSize <= 0");


        // Only the VMs still to be created are sized. For example, 10 requested with 4 existing
        // gives 6. If more VMs exist than requested, the size becomes 0 and never goes negative.
        boolean poolHasVms = false;
        int poolSize = newPoolSize;
        if (poolId != null) {
            // We have to check if there are existing vms in the pool.
           
        	DesktopManager dm = DesktopManager.getInstance();
        	List vmMos = dm.getVMsByPool(ctx, poolId); 
         
            if (vmMos != null) {
                if (vmMos.size() > 0) {
                    // Any existing VM drops the replica cost to 0 in computeDatastoreRequirement.
                    poolHasVms = true;
                }
                if (vmMos.size() > newPoolSize) {
                    poolSize = 0;
                } else {
                    poolSize -= vmMos.size();
                }
            }
        }

        Connection4 connection = null;

        try {
            // look for the vm by path
            connection = acquireConnection(ctx, vcId);

            final ManagedObjectReference vmMor = connection.getByPath(masterVmPath);

            if (vmMor == null) {
                throw new VCObjectNotFoundException(InventoryVMNode.class, masterVmPath);
            }
            
            // Rejects a path that resolves to a non-VM object. The vSAN flags passed below are
            // both false, so the zero-factor cost applies.
            Utility.validateArgument(MoConstants.isVmType(vmMor.getType()),
                                     "Expect VM type for object: " + masterVmPath);

            final InventoryManager manager = new InventoryManager(connection);

            return computeDatastoreRequirement(ctx, vcId, poolSize, userDataMb, poolHasVms, vmMor,
                                                          manager,  false, false);
        }
        finally {
            releaseConnection(vcId, connection);
        }
    }

    /**
     * @param ctx The Context used for the LDAP connection
     * @param poolId The Id of the pool, or null for a new pool
     * @param vcId The Id of the Virtual Center server
     * @param newPoolSize The size to consider for the pool for which we want to determine the datastore requirements
     * @param masterVmPath The path of the vm mo where we can find actually compute the requirements for the pool
     * @param snapshotId The Id of the snapshot to compute the requirements for
     * @param userDataMb
     * @return SVIDatastoreRequirement The computed disk requirements for the pool
     */
    public SVIDatastoreRequirement getSVIDatastoreRequirementForSnapshot(VDIContext ctx, String poolId, String vcId,
            int newPoolSize, String masterVmPath, String snapshotId, double userDataMb, boolean isVsanCandidateDatastore, boolean isVsanAdvancedSettings) {
        Utility.validateNotNull(ctx, "ctx == null");
        Utility.validateNotNull(vcId, "vcId == null");
        Utility.validateNotNull(masterVmPath, "masterVmPath == null");
        Utility.validateNotNull(snapshotId, "snapshotId == null");
        Utility.validateArgument(newPoolSize > 0, "newPoolSize <= 0");

        // Same pool-size reduction as getSVIDatastoreRequirement. For example, 12 existing VMs
        // against 10 requested give 0.
        boolean poolHasVms = false;
        int poolSize = newPoolSize;
        
        if (poolId != null) {
            // We have to check if there are existing vms in the pool.
           
        	DesktopManager dm = DesktopManager.getInstance();
        	List vmMos = dm.getVMsByPool(ctx, poolId); 
         
            if (vmMos != null) {
                if (vmMos.size() > 0) {
                    poolHasVms = true;
                }
                if (vmMos.size() > newPoolSize) {
                    poolSize = 0;
                } else {
                    poolSize -= vmMos.size();
                }
            }
        }

         // now look for the snapshot by id    
	    List snapshots = getSnapshotListForVM(ctx, vcId, masterVmPath, false, null);
		// Returns the requirement for the first snapshot node whose id matches. The throw after
		// the loop is reached only when no node matches.
		Iterator itr = snapshots.iterator();
		while ( itr.hasNext() ) {	    
		    InventoryNode invNode = (InventoryNode)itr.next();
		    if ( !(invNode instanceof InventorySnapshotNode ) ) {
		        continue;
		    }
		    if ( !invNode.getId().equals(snapshotId) ) {
		        continue;
		    }
		    InventorySnapshotNode snapNode = (InventorySnapshotNode) invNode;
		
		    final ManagedObjectReference snapshotRef = snapNode.getMor();
		
		    if (snapshotRef == null) {
		        throw new VCObjectNotFoundException(InventorySnapshotNode.class, snapshotId);
		    }

		    // The snapshot list is read over its own connection. A second connection is acquired
		    // for the computation.
		    Utility.validateArgument(MoConstants.isSnapshotType(snapshotRef.getType()),
		                                         "Expect snapshot type for object: " + snapshotId);

		
		    Connection4 connection = null;
		
		    try {
		        connection = acquireConnection(ctx, vcId);
		
		        final InventoryManager manager = new InventoryManager(connection);
		
		        return computeDatastoreRequirement(ctx, vcId, poolSize, userDataMb, poolHasVms, snapshotRef, manager, isVsanCandidateDatastore, isVsanAdvancedSettings);
		    }
		    finally {
		        releaseConnection(vcId, connection);
		    }
		}
		
		throw new VCObjectNotFoundException(InventorySnapshotNode.class, snapshotId);	
    }

    /**
     * Builds the datastore estimate for one clone source, a VM or a snapshot, for newPoolSize
     * clones. Memory and disk are first turned into GB. For example, 2048 MB of memory gives 2 GB,
     * and 41943040 KB of disks gives 40 GB. When config.hardware is null, the returned requirement
     * has no fields set here.
     */
    private static SVIDatastoreRequirement computeDatastoreRequirement(VDIContext ctx, String vcObjectId, int newPoolSize,
            double userDataMb, boolean doesPoolHaveVms, final ManagedObjectReference referenceObject,
            final InventoryManager manager, boolean isVsanCandidateDatastore, boolean isVsanAdvancedSettings) {
        final SVIDatastoreRequirement svidr = new SVIDatastoreRequirement();
        
        VsanDatastoreCost ldapVsanParameters;
        // Only vSAN candidates read their cost factors from the VC's entry. Every other caller
        // gets a VsanDatastoreCost built from (0, 0, 0), and every tier below is multiplied by one
        // of its factors.
        if (isVsanCandidateDatastore) {
            String vcDN = AdamVCManager.getInstance().getDN(ctx, vcObjectId);
            ldapVsanParameters = VsanDatastoreCost.getVsanCostForLinkedClone(vcDN, isVsanAdvancedSettings);
        } else {
            ldapVsanParameters = new VsanDatastoreCost(0, 0, 0);
        }

        // get information for the hardware from the moref
        final VirtualHardware hw = (VirtualHardware) manager.getProperty(referenceObject, "config.hardware");
        final ResourceAllocationInfo memAllocInfo = (ResourceAllocationInfo) manager.getProperty(referenceObject, "config.memoryAllocation");

        if (hw != null) {

            final long vmMemoryMb = hw.getMemoryMB(); // assigned memory

            // Grab reserved memory from the memory allocation info
            long reservedMem = 0;
            // Without allocation info the reservation counts as 0, so memory is treated as
            // unreserved.
            if (memAllocInfo != null) {
                // When there is one, it is in MBs.
                reservedMem = memAllocInfo.getReservation();
            }

            // compute the disk capacity - if it can not be determined it will be 0
            long diskcapacityKb = 0;
            // Sums the capacity of every virtual disk. With no devices the capacity stays 0 and
            // only the memory terms remain.
            final VirtualDevice[] devices = hw.getDevice();
            if (devices != null) {
                for (final VirtualDevice device : devices) {
                    if (device instanceof VirtualDisk) {
                        final VirtualDisk disk = (VirtualDisk) device;

                        if (disk != null) {
                            diskcapacityKb += disk.getCapacityInKB();
                        }
                    }
                }
            }

            // now do the basic calculations in GBs

            final double memSize = ((double) vmMemoryMb) / 1024.00D;
            // Dividing KB by 1024 * 1024 gives GB, so 41943040 KB becomes 40.0.
            final double vmDiskCapacity = ((double) diskcapacityKb) / (1024.00D * 1024.00D); 

            final double totalDiskSpace = ((double) newPoolSize) * vmDiskCapacity;
            final double totalUserDataDiskSpace = ((double) newPoolSize) * userDataMb;

            // calculate the OsData amount.
            final double vmMemoryGb;

            // If the VM memory is equal to the reserved memory, then that means
            // the .vswp file and .vmss file are empty and not necessary.
            if (reservedMem == vmMemoryMb) {
                // A reservation equal to the full memory means no per-clone memory space is
                // counted. The min tier then falls back to newPoolSize * memSize.
                log.debug("Master VM has reserved memory == vmAssignedMemory");                
                vmMemoryGb = 0.0D;  
            } else {
                vmMemoryGb = ((double) newPoolSize) * memSize;   
            }

            // Replicas cost twice the disk capacity, but only while the pool has no VMs yet.
            final double costOfReplicasGb = doesPoolHaveVms ? 0.0D : (2.0D * vmDiskCapacity);

            // update VsanDatastoreRequirement
            if (vmMemoryGb == 0.0) {
                // Example with 10 clones of 2 GB memory, 40 GB disk and an OS factor f. Unreserved
                // memory gives vmMemoryGb 20 and min (20 + 20) * f = 40f. Fully reserved memory
                // gives 10 * 2 * f = 20f.
                svidr.getOsData().setMinDiskSizeInGB((double) 1 * newPoolSize * memSize
                      * ldapVsanParameters.getOsFactor());
            } else {
                svidr.getOsData().setMinDiskSizeInGB((1.0 * vmMemoryGb + vmMemoryGb)
                       * ldapVsanParameters.getOsFactor());
            }
            // Continuing the example, medium is 400 * 0.5 * f + 20 = 200f + 20, and max is 400f +
            // 20. The memory term is added outside the factor.
            svidr.getOsData().setMediumDiskSizeInGB(
                    (totalDiskSpace * .5D * ldapVsanParameters.getOsFactor()) + vmMemoryGb);
            svidr.getOsData().setMaxDiskSizeInGB(
                    (totalDiskSpace * 1.0D * ldapVsanParameters.getOsFactor()) + vmMemoryGb);
            svidr.getOsData().setCostOfReplicasInGB(costOfReplicasGb
                    * ldapVsanParameters.getReplicaFactor());
            // For user data
            svidr.getUserData()
                    .setMinDiskSizeInGB((totalUserDataDiskSpace * 0.2D)
                            * ldapVsanParameters.getUserDataFactor());
            // User data tiers are 20%, 50% and 100% of newPoolSize * userDataMb, each times the
            // user data factor. For example, 10 clones at 5 give 10, 25 and 50.
            svidr.getUserData()
                    .setMediumDiskSizeInGB((totalUserDataDiskSpace * 0.5D)
                            * ldapVsanParameters.getUserDataFactor());
            svidr.getUserData()
                    .setMaxDiskSizeInGB((totalUserDataDiskSpace * 1.0D)
                            * ldapVsanParameters.getUserDataFactor());
        }
        
        return svidr;
    }
}
