/*
 * Builds tree nodes for vCenter inventory and replaces host and cluster nodes with
 * HostOrClusterTreeNode. The base node from InventoryTreeHelper supplies id, name and
 * selectability. For clusters the helper then adds incompatibility reasons from the cluster
 * itself, plus extra reasons from the two optional checks fixed at construction, and recomputes
 * compatibility, selectability and icon. Other node types are returned unchanged.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.admin.be.vcwrapper.InventoryClusterNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryClusterNode.IncompatibleReason;
import com.vmware.vdi.admin.be.vcwrapper.InventoryHostNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HostClusterTreeNodeHelper extends InventoryTreeHelper {
    /**
     * Set only by the three-argument constructor; when true, a cluster that is not homogeneous 4.0
     * is marked incompatible with the SnapshotIsHardwareVersion7 message.
     */
    private boolean checkSnapshotVersion7 = false;

    /**
     * Follows the same rule as checkSnapshotVersion7 but adds the PoolUpgradedTo40 message, and
     * both checks can fire for one cluster.
     */
    private boolean checkPoolUpgraded40 = false;

    public HostClusterTreeNodeHelper(List filterTypes) {
        super(filterTypes);
    }

    public HostClusterTreeNodeHelper(List filterTypes,
            boolean checkSnapshotVersion7, boolean checkPoolUpgraded40) {
        super(filterTypes);
        this.checkSnapshotVersion7 = checkSnapshotVersion7;
        this.checkPoolUpgraded40 = checkPoolUpgraded40;
    }

    @Override
    public TreeNode buildTreeNodeData(InventoryNode inventoryNode) {
        TreeNode treeNode = super.buildTreeNodeData(inventoryNode);

        if (inventoryNode instanceof InventoryClusterNode
                || inventoryNode instanceof InventoryHostNode) {
            // Hosts also get this subclass, but only clusters are refined below, so a host keeps
            // the base node's selectable and compatible flags, null reasons, and cluster and
            // homogeneous40 flags of false.
            HostOrClusterTreeNode hostOrClusterTreeNode = new HostOrClusterTreeNode(
                    treeNode.getId(),
                    treeNode.getName(),
                    treeNode.isSelectable(),
                    treeNode.isCompatible(),
                    null
            );

            List nonCompatibleReasonsMsg = null;
            if (inventoryNode instanceof InventoryClusterNode) {
                InventoryClusterNode clusterNode = (InventoryClusterNode) inventoryNode;
                boolean isCompatible = clusterNode.isCompatible();
                if (!isCompatible) {
                    nonCompatibleReasonsMsg = new ArrayList();
                    for (Iterator iter = clusterNode.getIncompatibleReasons()
                            .iterator(); iter.hasNext();) {
                        IncompatibleReason reason = (IncompatibleReason) iter
                                .next();
                        nonCompatibleReasonsMsg
                                .add(getMessageForReason(reason));
                    }
                }

                // Clusters that are not homogeneous 4.0 are rejected when either check is enabled
                if (checkSnapshotVersion7 && !clusterNode.isHomogeneous40()) {
                    // The list may still be null when the cluster itself reported compatible, so
                    // it is created on demand.
                    if (nonCompatibleReasonsMsg == null) {
                        nonCompatibleReasonsMsg = new ArrayList();
                    }
                    nonCompatibleReasonsMsg.add(Util.getString("SnapshotIsHardwareVersion7"));
                    isCompatible = false;
                }

                // Example: with both checks on and a cluster that is not homogeneous but otherwise
                // compatible, the list ends with the SnapshotIsHardwareVersion7 and
                // PoolUpgradedTo40 texts in that order, and the node becomes incompatible and
                // unselectable.
                if (checkPoolUpgraded40 && !clusterNode.isHomogeneous40()) {
                    if (nonCompatibleReasonsMsg == null) {
                        nonCompatibleReasonsMsg = new ArrayList();
                    }
                    nonCompatibleReasonsMsg.add(Util.getString("PoolUpgradedTo40"));
                    isCompatible = false;
                }

                hostOrClusterTreeNode.setCompatible(isCompatible);
                // Selectability from the filter types is kept only if the cluster is still
                // compatible after both checks.
                hostOrClusterTreeNode.setSelectable(hostOrClusterTreeNode
                        .isSelectable() && isCompatible);

                hostOrClusterTreeNode
                        .setNonCompatibleReasons(nonCompatibleReasonsMsg);

                hostOrClusterTreeNode.setHomogeneous40(clusterNode.isHomogeneous40());
                hostOrClusterTreeNode.setCluster(clusterNode.isClusterNode());
                // The icon is chosen after the final selectable flag is set, so it reflects the
                // checks.
                hostOrClusterTreeNode.setIcon(Util.getIconForInventoryNode(
                        inventoryNode, hostOrClusterTreeNode.isSelectable()));
            }

            return hostOrClusterTreeNode;
        }

        return treeNode;
    }

    /**
     * Cluster reasons map to message keys, and any unlisted reason yields the Unknown message.
     */
    public String getMessageForReason(IncompatibleReason reason) {
        if (reason.equals(IncompatibleReason.ALL_HOSTS_DISCONNECTED)) {
            return Util.getString("AllHostsDisconnected");
        }

        // VMware SVI
        if (reason.equals(IncompatibleReason.NOT_SVI_COMPATIBLE)) {
            return Util.getString("IncompatibleSVIHost");
        }

        // VMware VSAN
        if (reason.equals(IncompatibleReason.NOT_VSAN_COMPATIBLE)) {
            return Util.getString("VSANUnsupportedHostCluster");
        }

        // NOT_GRID_VPU_TYPE_COMPATIBLE
        if (reason.equals(IncompatibleReason.NOT_GRID_VPU_TYPE_COMPATIBLE)) {
            return Util.getString("NOT_GRID_VPU_TYPE_COMPATIBLE");
        }

        return Util.getString("Unknown");
    }

    @Override
    public TreeNode buildTreeNodeData(Object item)
    {
        return buildTreeNodeData((InventoryNode)item);
    }
}
