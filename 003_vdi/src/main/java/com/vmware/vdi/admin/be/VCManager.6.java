package com.vmware.vdi.admin.be;
import com.vmware.vdi.adamwrapper.exceptions.VCObjectNotFoundException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.vcwrapper.Connection4;
import com.vmware.vdi.admin.be.vcwrapper.InventoryClusterNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryDatastoreNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryManager;
import com.vmware.vdi.admin.be.vcwrapper.InventoryNetworkNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryVMNode;
import com.vmware.vdi.admin.be.vcwrapper.MoConstants;
import com.vmware.vdi.commonutils.ProfilingLog;
import com.vmware.vdi.commonutils.TimeUtil;
import com.vmware.vdi.vcsupport25.VCUtils;
import com.vmware.vim25.DatastoreHostMount;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.VirtualEthernetCard;
import com.vmware.vim25.VirtualEthernetCardDistributedVirtualPortBackingInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * VirtualCenter Management API.
 */
public class VCManager {
    static final Logger log = Logger.getLogger(VCManager.class);

    private static final Logger profilingLog = ProfilingLog.getLogger(VCManager.class);

    private static final String className = VCManager.class.getSimpleName();

    private Set replicaFolderNames = new HashSet();

    private Properties properties = null;

    /**
     * Marks datastores with incompatibility reasons rather than removing them, so every datastore
     * from getDatastoreFromVC is returned. A vSAN datastore is flagged when vSAN is off, and a
     * non-vSAN one when it is on. The file type comparison ignores case.
     */
    public List getDatastoreFromVCWithVsanFiltering(VDIContext ctx, String vcId, String clusterPath,
            String guest, DesktopPool.Type deskTopPoolType, boolean isPersistent, boolean isInstantClone, boolean isVsanEnabled,
            boolean isViewTieringPolicyRequired) {

        List datastores = getDatastoreFromVC(ctx, vcId, clusterPath, guest, deskTopPoolType, isPersistent, isInstantClone);

        for (Iterator iter = datastores.iterator(); iter.hasNext();) {

            InventoryDatastoreNode node = (InventoryDatastoreNode) iter.next();

            // If required to be vsan compatible but datastore is not vsan type
            if (isVsanEnabled && !"vsan".equalsIgnoreCase(node.getFileType())) {
                node.addReason(InventoryDatastoreNode.IncompatibleReason.NOT_VSAN_COMPATIBLE);
            }

            // If vsan is not enabled but this is a vsan datastore
            if (!isVsanEnabled && "vsan".equalsIgnoreCase(node.getFileType())) {
                node.addReason(InventoryDatastoreNode.IncompatibleReason.VSAN_NOT_ENABLED);
            }
        }

        // vVol datastores are flagged only when the tiering policy is required, independent of the
        // vSAN setting.
        if (isViewTieringPolicyRequired) {
            for (Iterator iter = datastores.iterator(); iter.hasNext();) {
                InventoryDatastoreNode node = (InventoryDatastoreNode) iter.next();
                if ("vvol".equalsIgnoreCase(node.getFileType())) {
                    node.addReason(InventoryDatastoreNode.IncompatibleReason.VVOL_REPLICA_TIERING);
                }
            }
        }
        return datastores;
    }

    /*
     * Return a mapping of DVS portgroup key to portgroup name
     */
    public Map getDVSPortgroupMappings(VDIContext ctx, String vcId, String clusterPath) {

        Map retMap = new HashMap();
        try {
            InventoryNode parentNode = getClusterFromVC(ctx, vcId, clusterPath, null);
            addDvsPortgroupMappings(ctx, vcId, parentNode, retMap);
        } catch (Exception e) {
            // Errors are logged and swallowed, so callers get an empty or partly filled map
            // instead of an exception.
            log.error("Could not create DVS portgroup mappings on VC " + vcId, e);
        }

        return retMap;
    }

    private void addDvsPortgroupMappings(VDIContext ctx, String vcId, InventoryNode parentNode, Map retMap) {
        if (parentNode == null || parentNode.getChildNodes() == null) {
            return;
        }

        InventoryNode[] childNodes = parentNode.getChildNodes();
        for (int i = 0; i < childNodes.length; i++) {
            InventoryNode inventoryNode = childNodes[i];
            // Containers are descended recursively. Each compute resource is asked for its
            // networks with configuration filtering off, through its own connection.
            if (!MoConstants.isComputeResourceKind(inventoryNode.getMor().getType())) {
                addDvsPortgroupMappings(ctx, vcId, inventoryNode, retMap);
            } else {
                String clusterPath = inventoryNode.getPath();
                if (clusterPath == null) {
                    continue;
                }

                List networks = getNetworkFromVC(ctx, vcId, clusterPath, null, false);

                if (networks == null) {
                    continue;
                }

                for (Iterator iter = networks.iterator(); iter.hasNext();) {
                    InventoryNode node = (InventoryNode) iter.next();
                    if (MoConstants.isDVSNetworkType(node.getMor().getType())) {
                        InventoryNetworkNode networkNode = (InventoryNetworkNode) node;
                        String key = networkNode.getNetworkKey();
                        String networkName = networkNode.getSummary().getName();
                        if (key == null || networkName == null) {
                            continue;
                        }
                        // A portgroup key seen under several clusters keeps the name found last.
                        retMap.put(key, networkName);
                    }
                }
            }
        }
    }

    /* Returns a map of (label, name) of networks for a specified vm */
    public Map getNetworkLabelsFromVM(VDIContext ctx, String vmName, String vcId, Map dvsMapping) {

        List virtualDevices;
        Map retMap = new LinkedHashMap();
        Map mapping = dvsMapping;

        try {
            virtualDevices = getNICsFromVM(ctx, vcId, vmName);
        } catch (Exception e) {
            log.error("Could not find network adapters for VM " + vmName, e);
            // Returns null rather than an empty map when adapter lookup fails, so callers can tell
            // this apart from a VM with no adapters.
            return null;
        }

        for (Iterator iter = virtualDevices.iterator(); iter.hasNext();) {
            VirtualEthernetCard virtualEthernetCard = (VirtualEthernetCard) iter.next();

            String label = null;
            String networkname = null;
            try {
                label = virtualEthernetCard.getDeviceInfo().getLabel();
                if (virtualEthernetCard.getBacking() instanceof VirtualEthernetCardDistributedVirtualPortBackingInfo) {
                    VirtualEthernetCardDistributedVirtualPortBackingInfo backing = (VirtualEthernetCardDistributedVirtualPortBackingInfo) virtualEthernetCard.getBacking();
                    // The DVS mapping is built at most once per call and reused for every later
                    // distributed-port adapter. A caller-supplied mapping is used as given.
                    if (mapping == null) {
                        mapping = getDVSPortgroupMappings(ctx, vcId, vmName);
                    }
                    // A portgroup key absent from the mapping yields null, which becomes the
                    // placeholder label below.
                    networkname = (String) mapping.get(backing.getPort().getPortgroupKey());
                } else {

                    // Fall back to the device summary
                    networkname = virtualEthernetCard.getDeviceInfo().getSummary();
                }
            } catch (Exception e) {
                // A failure on one adapter is logged, and that adapter still gets an entry with
                // placeholder values.
                log.error("Could not find network adapter/label name for VM " + vmName, e);
            }

            if (label == null) {
                label = "Unknown Network Adapter";
            }

            if (networkname == null) {
                networkname = "Unknown Network Label";
            }

            // Entries keep device order. Two adapters with the same label keep only the later
            // network name.
            retMap.put(label, networkname);
        }

        return retMap;
    }

    /*
     * Get the full list of network nodes configured on a given cluster
     */
    public List getNetworkFromVC(VDIContext ctx, String vcId, String clusterPath, DesktopPool.Type deskTopPoolType,
            boolean isConfigurationFiltering) {

        // Arguments are validated before a connection is acquired, so bad input never holds a
        // connection.
        Utility.validateNotNull(ctx, "ctx == null");
        Utility.validateNotNull(clusterPath, "clusterPath == null");

        Connection4 conn = null;
        try {
            conn = acquireConnection(ctx, vcId);

            InventoryManager invMan = new InventoryManager(conn);

            ManagedObjectReference clusterMor = conn.getByPath(clusterPath);
            if (clusterMor == null) {
                VCObjectNotFoundException e = new VCObjectNotFoundException(InventoryClusterNode.class,
                        clusterPath);
                throw e;
            }

            Utility.validateArgument(MoConstants.isComputeResourceKind(clusterMor.getType()), "Unexpected cluster type: "
                    + clusterMor.getType());

            // A null pool type defaults to SviPersistent for the tree lookup.
            deskTopPoolType = deskTopPoolType == null ? DesktopPool.Type.SviPersistent : deskTopPoolType;

            // Get the entire tree for the cluster.
            InventoryNode clusterAndNetworkNode = invMan.getTreeForNetwork(clusterMor, deskTopPoolType);

            // Set the true path on the cluster.
            prefixNodePaths(clusterAndNetworkNode, clusterPath);

            List networkNodeList = new ArrayList();

            collectNodesOfType(networkNodeList, clusterAndNetworkNode, "Network");
            collectNodesOfType(networkNodeList, clusterAndNetworkNode, "DistributedVirtualPortgroup");
            // Standard networks and DV portgroups are collected separately, then sorted together
            // by name, so the two kinds interleave.
            Collections.sort(networkNodeList, InventoryNode.NAME_COMPARATOR);

            // Nodes are only marked, never removed. Without filtering, none are marked.
            if (isConfigurationFiltering) {
                markUnconfiguredNetworks(networkNodeList, conn, clusterAndNetworkNode);
            }
            return networkNodeList;
        } finally {
            // conn stays null if acquireConnection throws, and only an acquired connection is
            // released.
            if (conn != null) {
                releaseConnection(vcId, conn);
            }
        }
    }

    public String getDatacenterPath(VDIContext ctx, String vcId, String clusterOrVmPath) {
        Set datacenterTypeSet = new HashSet();
        datacenterTypeSet.add("Datacenter");
        return getTypedSubPath(ctx, vcId, clusterOrVmPath, datacenterTypeSet);
    }

    public String getClusterPath(VDIContext ctx, String vcId, String vmPath) {
        Set clusterTypeSet = new HashSet();
        // Both clustered and standalone compute resources count as a cluster here.
        clusterTypeSet.add("ClusterComputeResource");
        clusterTypeSet.add("ComputeResource");
        return getTypedSubPath(ctx, vcId, vmPath, clusterTypeSet);
    }

    /*
     * Walks the prefixes of the given path and returns the first one whose
     * object has one of the given types.
     */
    private String getTypedSubPath(VDIContext ctx, String vcId, String vmPath, Set typeSet) {
        Connection4 conn = null;
        // The start time is taken before the connection is acquired, so the profiled duration
        // includes acquisition. It is logged from the finally block even when the walk throws.
        long start = TimeUtil.getElapsedTimeMillis();
        try {
            conn = acquireConnection(ctx, vcId);
            int startIndex = 0;
            int nextPosition = 0;
            while (true) {
                // Searching from startIndex + 1 skips the separator just found (or a leading one),
                // so each pass extends the prefix by one segment and never yields an empty one.
                // For "/dc/vm/f/vm1" the prefixes tried are "/dc", "/dc/vm" and "/dc/vm/f". The
                // full path itself is never tested because nothing follows its last segment.
                nextPosition = vmPath.indexOf("/", startIndex + 1);
                // Running out of separators means no prefix matched any type in typeSet. This is
                // reported as not found rather than by returning null.
                if (nextPosition < 0) {
                    log.debug("The typed path can't be found : " + vmPath);
                    throw new VCObjectNotFoundException(null, vmPath);
                }
                String clusterPath = vmPath.substring(0, nextPosition);
                ManagedObjectReference clusterMor = conn.getByPath(clusterPath);
                // A prefix that does not resolve ends the walk with an exception, even if a longer
                // prefix might have matched.
                if (clusterMor == null) {
                    VCObjectNotFoundException e = new VCObjectNotFoundException(null, clusterPath);
                    throw e;
                }
                if (typeSet.contains(clusterMor.getType())) {
                    return clusterPath;
                }
                startIndex = nextPosition;
            }
        } finally {
            releaseConnection(vcId, conn);
            if (profilingLog.isDebugEnabled()) {
                long elapsed = TimeUtil.getElapsedTimeMillis();
                profilingLog.debug(ProfilingLog.message(ProfilingLog.operationName(className,
                        "getTypedSubPath"), "VCId", vcId, elapsed - start));
            }
        }
    }

    /**
     * Prepends prefix to the path of this node and every descendant by plain concatenation, with
     * no separator inserted. Prefix "/dc/host/c1" and node path "/net" give "/dc/host/c1/net".
     * Applying it twice to the same tree doubles the prefix. Every node must return a non-null
     * child array, so leaves need an empty one.
     */
    private void prefixNodePaths(InventoryNode node, String prefix) {

        if (node == null) {
            return;
        }

        StringBuilder path = new StringBuilder();
        path.append(prefix);
        path.append(node.getPath());
        node.setPath(path.toString());

        InventoryNode[] childNodes = node.getChildNodes();
        for (int i = 0; i < childNodes.length; i++) {
            prefixNodePaths(childNodes[i], prefix);
        }

    }

    private void setGuestOsOnVms(VDIContext ctx, InventoryNode node, Connection4 connection) {
        applyGuestOsToNodes(ctx, node, connection, null);
    }

    private void applyGuestOsToNodes(VDIContext ctx, InventoryNode node, Connection4 connection, String modifiedGuestOs) {

        if (node == null) {
            return;
        }

        // The guest OS string is built once at the top of the tree and passed down, so nested
        // folders reuse it. desktop.auto.GuestOS must be present, or toLowerCase throws.
        if (modifiedGuestOs == null) {
            modifiedGuestOs = properties.getProperty("desktop.auto.GuestOS").toLowerCase()
                    + getDesktopModeGuestOs(ctx);
        }

        // getChildNodes must not return null for any node reached here.
        for (InventoryNode childNode : node.getChildNodes()) {
            if (MoConstants.isVmType(childNode.getMor().getType())) {
                checkGuestOsSupported((InventoryVMNode) childNode, modifiedGuestOs, true);
            } else {
                applyGuestOsToNodes(ctx, childNode, connection, modifiedGuestOs);
            }
        }
    }

    private void applyIndividualGuestOs(VDIContext ctx, List nodeList, Set templateMoids) {
        // desktop.individual.GuestOS must be present in properties, or toLowerCase throws.
        String modifiedGuestOs = properties.getProperty("desktop.individual.GuestOS").toLowerCase()
                + getDesktopModeGuestOs(ctx);
        for (Iterator iter = nodeList.iterator(); iter.hasNext();) {
            InventoryNode node = (InventoryNode) iter.next();
            ManagedObjectReference mor = node.getMor();
            // A null templateMoids means every VM is checked; VMs whose moid is in the set are
            // skipped.
            if (MoConstants.isVmType(mor.getType()) && (templateMoids == null || !templateMoids.contains(mor.get_value()))) {
                checkGuestOsSupported((InventoryVMNode) node, modifiedGuestOs, true);
            }
        }
    }

    private void markTemplateInaccessibleDatastores(List datastores, Connection4 conn, String templatePath) {

        if (templatePath == null) {
            return;
        }

        // The template check is skipped when isVersionInRange accepts the server's API version for
        // the "2.5" range.
        if (isVersionInRange("2.5", "0", conn.getServiceContent().getAbout().getApiVersion(), "0")) {
            return;
        }

        ManagedObjectReference templateMor = conn.getByPath(templatePath);
        if (templateMor == null) {
            throw new VCObjectNotFoundException(InventoryVMNode.class,
                    templatePath);
        }

        InventoryManager invMan = new InventoryManager(conn);
        String snapshot = "snapshot";
        Object snapshotValue = invMan.getProperty(templateMor, snapshot);
        // A template without a snapshot leaves every datastore unmarked.
        if (snapshotValue == null) {
            return;
        }
        String dsProperty = "datastore";
        Object result = invMan.getProperty(templateMor, dsProperty);
        if (result == null) {
            return;
        }
        ManagedObjectReference[] dsArray = (ManagedObjectReference[]) result;
        Set availableDatastores = new HashSet();
        for (ManagedObjectReference ds : dsArray) {
            availableDatastores.add(ds.get_value());
        }
        // Datastores are matched to the template's datastores by moid value. Any datastore the
        // template does not use is marked, and non-datastore nodes are ignored.
        for (Iterator iter = datastores.iterator(); iter.hasNext();) {
            InventoryNode node = (InventoryNode) iter.next();
            if (MoConstants.isDatastoreType(node.getMor().getType())
                    && !availableDatastores.contains(node.getMor().get_value())) {
                log.debug("Datastore " + node.getName() + " is not accessible by template " + templatePath);
                InventoryDatastoreNode datastoreNode = (InventoryDatastoreNode) node;
                datastoreNode.addReason(InventoryDatastoreNode.IncompatibleReason.NOT_ACCESSIBLE_TO_HOSTS);
            }
        }
    }

    /**
     * Check if a VMFS volume is suitable for a cluster according to the limits on
     * maximum num of hosts allowed.
     */
    private void checkVmfsHostLimits(List datastores, Connection4 connection, InventoryNode clusterNode) {

        Utility.validateArgument(MoConstants.isComputeResourceKind(clusterNode.getMor().getType()),
                "Expect cluster or compute resouce nodes: " + clusterNode.getPath());

        // The check is skipped for plain compute resources.
        if (MoConstants.isComputeResourceType(clusterNode.getMor().getType())) {
            return;
        }

        InventoryClusterNode clusterNodeImpl = (InventoryClusterNode) clusterNode;
        boolean hasEsx51Hosts = true;
        ManagedObjectReference[] hosts = clusterNodeImpl.getHosts();
        if (hosts != null) {
            List hostList = Arrays.asList(hosts);
            List props = new ArrayList();
            String productVersion = "config.product.version";
            props.add(productVersion);
            InventoryManager invMan = new InventoryManager(connection);
            Map hostMoPropsMap = invMan.getObjectProperties(hostList, "HostSystem", null, props);
            for (Iterator iter = hostMoPropsMap.values().iterator(); iter.hasNext();) {
                Map propsMap = (Map) iter.next();
                String version = (String) propsMap.get(productVersion);
                // Only a host reporting a non-empty version below 5.1 clears the flag. Hosts with
                // no version, or a null host list, leave it true.
                if (!StringUtils.isEmpty(version) && VCUtils.compareVersions(version, "5.1") < 0) {
                    hasEsx51Hosts = false;
                    break;
                }
            }
        }

        // Both limits must be present and numeric in properties. Otherwise parseInt throws
        // NumberFormatException before any datastore is marked.
        int maxClusterHosts = Integer.parseInt(properties.getProperty("svi.MaxClusterHosts"));
        int maxClusterHost32 = Integer.parseInt(properties.getProperty("mnnext.MaxClusterHosts"));

        // A null host list counts as zero hosts, so no limit can be exceeded.
        int numOfHosts = clusterNodeImpl.getHosts() != null ? clusterNodeImpl.getHosts().length : 0;
        if (log.isDebugEnabled()) {
            log.debug("Filtering VMFS datastores with " + numOfHosts + " hosts in the cluster.");
        }

        String clusterName = clusterNodeImpl.getName();
        for (Iterator iter = datastores.iterator(); iter.hasNext();) {
            InventoryNode node = (InventoryNode) iter.next();
            if (node instanceof InventoryDatastoreNode) {
                InventoryDatastoreNode datastoreNode = (InventoryDatastoreNode) node;
                if (!"VMFS".equalsIgnoreCase(datastoreNode.getFileType())) {
                    continue;
                }
                String dsName = datastoreNode.getName();
                String vmfsVersion = datastoreNode.getVmfsVersion();
                // The host-version limit and the VMFS-version limit are checked independently, so
                // one datastore can collect two reasons. With limits of 8 and 32 in the
                // properties, a 10-host cluster containing one 5.0 host gets both
                // NO_ESX51_TOO_MANY_HOSTS8 and NO_VMFS5_TOO_MANY_HOSTS8 on a VMFS 3 datastore.
                if (hasEsx51Hosts) {
                    if (numOfHosts > maxClusterHost32) {
                        if (log.isDebugEnabled()) {
                            log.debug("Cluster " + clusterName
                                    + " with all hosts running ESX 5.1 and above exceeds max host number: "
                                    + maxClusterHost32 + " for datastore " + dsName);
                        }
                        datastoreNode.addReason(InventoryDatastoreNode.IncompatibleReason.ESX51_TOO_MANY_HOSTS32);
                    }
                } else {
                    if (numOfHosts > maxClusterHosts) {
                        if (log.isDebugEnabled()) {
                            log.debug("Cluster " + clusterName
                                    + " without all hosts running ESX 5.1 and above exceeds max host number: " + maxClusterHosts
                                    + " for datastore " + dsName);
                        }
                        datastoreNode.addReason(InventoryDatastoreNode.IncompatibleReason.NO_ESX51_TOO_MANY_HOSTS8);
                    }
                }
                if (VCUtils.compareVersions(vmfsVersion, "5.0") >= 0) {
                    if (numOfHosts > maxClusterHost32) {
                        if (log.isDebugEnabled()) {
                            log.debug("Cluster " + clusterName + " exceeds max host number: " + maxClusterHost32
                                    + " for datastore " + dsName + " with VMFS 5.0 or above version " + vmfsVersion);
                        }
                        datastoreNode.addReason(InventoryDatastoreNode.IncompatibleReason.VMFS5_TOO_MANY_HOSTS32);
                    }
                    // VMFS 5.0 and above is held only to the larger limit; the continue keeps it
                    // from also being tested against svi.MaxClusterHosts.
                    continue;
                }
                if (numOfHosts > maxClusterHosts) {
                    if (log.isDebugEnabled()) {
                        log.debug("Cluster " + clusterName + " exceeds max host number: " + maxClusterHosts + " for datastore "
                                + dsName + " with below 5.0 VMFS version " + vmfsVersion);
                    }
                    datastoreNode.addReason(InventoryDatastoreNode.IncompatibleReason.NO_VMFS5_TOO_MANY_HOSTS8);
                }
            }
        }
    }

    /*
     * Mark datastores that are not mounted on every connected host of a given
     * cluster. The parameter clusterNode can be Cluster or ComputeResource type.
     */
    private void markClusterInaccessibleDatastores(List datastores, Connection4 connection, InventoryNode clusterNode) {

        Utility.validateArgument(MoConstants.isComputeResourceKind(clusterNode.getMor().getType()),
                "Expect cluster or compute resouce nodes: " + clusterNode.getPath());

        // The check is skipped for plain compute resources.
        if (MoConstants.isComputeResourceType(clusterNode.getMor().getType())) {
            return;
        }

        // Only connected hosts count, so a datastore missing on an offline host is not marked.
        Set availableHosts = getClusterHostMoids(connection, clusterNode);
        for (Iterator iter = datastores.iterator(); iter.hasNext();) {
            InventoryNode iNode = (InventoryNode) iter.next();
            if (iNode == null) {
                continue;
            }
            if (iNode instanceof InventoryDatastoreNode) {
                InventoryDatastoreNode node = (InventoryDatastoreNode) iNode;
                // A datastore without host mount information is always marked, even when the
                // cluster has no connected hosts.
                if (!allHostsMounted(availableHosts, node)) {
                    log.debug("Datastore " + node.getName() + " is not accessible by cluster: " + clusterNode.getPath());
                    node.addReason(InventoryDatastoreNode.IncompatibleReason.NOT_ACCESSIBLE_TO_HOSTS);
                }
            }
        }
    }

    /**
     * Mark configuration-incompatible networks for a given cluster
     */
    private void markUnconfiguredNetworks(List networks, Connection4 connection,
            InventoryNode clusterNode) {

        Utility
                .validateArgument(MoConstants.isComputeResourceKind(clusterNode.getMor().getType()),
                        "Expect cluster or compute resouce nodes: " + clusterNode.getPath());

        // Unlike the datastore checks, plain compute resources are not skipped here.
        Set availableHosts = getClusterHostMoids(connection, clusterNode);
        for (Iterator iter = networks.iterator(); iter.hasNext();) {
            InventoryNode iNode = (InventoryNode) iter.next();
            if (iNode instanceof InventoryNetworkNode) {
                InventoryNetworkNode node = (InventoryNetworkNode) iNode;

                // Flag DVS uplink port groups
                String name = node.getName();
                // The match is case-sensitive and may occur anywhere in the name.
                if (name != null && name.contains("DVUplinks")) {
                    node.getIncompatibleReasons().add(InventoryNetworkNode.IncompatibleReason.DVS_UPLINK_PORT);
                }

                if (!allHostsConfigured(availableHosts, node)) {
                    node.getIncompatibleReasons().add(InventoryNetworkNode.IncompatibleReason.NOT_CONFIGURED_ON_ALL_HOSTS);
                }
            }
        }
    }

    /**
     * Retrieves the moids of the hosts of a cluster node, skipping offline hosts.
     */
    private Set getClusterHostMoids(Connection4 connection, InventoryNode clusterNode) {
        // Insertion order follows the property map. An empty set is returned when the host list is
        // null.
        Set moids = new LinkedHashSet();
        ManagedObjectReference[] hosts = ((InventoryClusterNode) clusterNode).getHosts();
        if (hosts != null) {
            List hostList = Arrays.asList(hosts);
            List props = new ArrayList();
            String inMaintenance = "runtime.inMaintenanceMode";
            String connectionState = "runtime.connectionState";
            props.add(inMaintenance);
            props.add(connectionState);

            InventoryManager invMan = new InventoryManager(connection);
            Map hostMoPropsMap = invMan.getObjectProperties(hostList,
                    "HostSystem", null, props);

            Iterator iter = hostMoPropsMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                Map hostPropertiesMap = (Map) entry.getValue();
                // A host whose property map is null is kept and treated as connected. Only hosts
                // that isHostConnected rejects are left out.
                if (hostPropertiesMap != null
                        && !isHostConnected(hostPropertiesMap)) {
                    if (log.isDebugEnabled()) {
                        log.debug("Skipping host check for offline host with moid "
                                + ((ManagedObjectReference) entry.getKey()).get_value());
                    }
                } else {
                    moids.add(((ManagedObjectReference) entry.getKey()).get_value());
                }
            }
        }

        return moids;
    }

    private static boolean allHostsMounted(Set availableHosts, InventoryDatastoreNode node) {
        DatastoreHostMount[] mountArray = node.getHostMounts();
        // Missing mount information counts as not mounted, whatever hosts are available.
        if (mountArray == null) {
            return false;
        }

        Set hosts = new HashSet();
        for (DatastoreHostMount mount : mountArray) {
            hosts.add(mount.getKey().get_value());
        }

        // With no available hosts, any datastore with mount information passes.
        for (Iterator it = availableHosts.iterator(); it.hasNext();) {
            String hostKey = (String) it.next();
            if (!hosts.contains(hostKey)) {
                return false;
            }
        }

        return true;
    }
}
