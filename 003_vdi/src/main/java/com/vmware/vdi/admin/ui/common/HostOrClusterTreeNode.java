/*
 * Tree node for a host or cluster that adds cluster and homogeneous 4.0 flags to TreeNode. Both
 * flags start false, and HostClusterTreeNodeHelper sets them when it builds a cluster node.
 */
package com.vmware.vdi.admin.ui.common;

import java.util.List;

public class HostOrClusterTreeNode extends TreeNode
{
    private boolean cluster = false;

    private boolean homogeneous40 = false;

    public HostOrClusterTreeNode(String id, String name, boolean selectable,
            boolean compatible, List nonCompatibleReasons)
    {
        super(id, name, selectable, compatible, nonCompatibleReasons);
    }

    public boolean isCluster()
    {
        return this.cluster;
    }

    public void setCluster(boolean cluster)
    {
        this.cluster = cluster;
    }

    public boolean isHomogeneous40()
    {
        return this.homogeneous40;
    }

    public void setHomogeneous40(boolean homogeneous40)
    {
        this.homogeneous40 = homogeneous40;
    }
}
