/*
 * Simple data item for a host or cluster that adds two flags, homogeneous 4.0 and cluster, and
 * stores them as integers.
 */
package com.vmware.vdi.admin.ui.common;

public class HostOrClusterData extends SimpleData
{
    private int homogeneous40;

    private int cluster;

    public HostOrClusterData(String name, String id,
        boolean isSelectable, String folderPathTooltip, boolean homogeneous40, boolean cluster, Object type)
    {
        super(name, id, isSelectable, folderPathTooltip, type);

        // true becomes 1 and false becomes 0, but the int setters store any value unchanged, with
        // no range check.
        this.homogeneous40 = homogeneous40 ? 1 : 0;
        this.cluster = cluster ? 1 : 0;
    }

    public int getHomogeneous40()
    {
        return homogeneous40;
    }

    public int getCluster()
    {
        return cluster;
    }

    public void setHomogeneous40(int homogeneous40)
    {
        this.homogeneous40 = homogeneous40;
    }

    public void setCluster(int cluster)
    {
        this.cluster = cluster;
    }
}
