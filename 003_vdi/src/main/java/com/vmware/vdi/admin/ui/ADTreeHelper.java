package com.vmware.vdi.admin.ui;

import com.vmware.vdi.adamwrapper.ad.ADContainer;
import com.vmware.vdi.admin.ui.common.IFlexTreeHelper;
import com.vmware.vdi.admin.ui.common.TreeNode;

/**
 * The AD tree view helper for FlexTree.
 */
public class ADTreeHelper implements IFlexTreeHelper
{
    public ADTreeHelper()
    {
    }

    /**
     * Builds a TreeNode data object from an AD container.
     * 
     * @param container Gets the DN and display name of the tree node from the container.
     */
    public TreeNode buildTreeNodeData(ADContainer container)
    {
        // The two true flags and null are passed for every container, so all nodes built here get
        // the same settings; only the DN and the relative name vary.
        return new TreeNode(container.getDistinguishedName(),// DN
                container.getRelativeDistinguishedName(), // Name
                true,
                true,
                null);
    }
    
    /**
     * Return an array of children of an AD container.
     * 
     * @param container Gets the array of children of the specified container.
     */
    public ADContainer[] getChildren(ADContainer container)
    {
        return container.getChildren();
    }
    
    /* (non-Javadoc)
     * @see com.vmware.vdi.admin.ui.common.IFlexTreeHelper#getChildren(java.lang.Object)
     */
    @Override
    public Object[] getChildren(Object container)
    {
        // The cast throws ClassCastException for anything other than an ADContainer, so the tree
        // must be fed AD containers only.
        return getChildren((ADContainer)container);
    }
    
    /* (non-Javadoc)
     * @see com.vmware.vdi.admin.ui.common.IFlexTreeHelper#buildTreeNodeData(java.lang.Object)
     */
    @Override
    public TreeNode buildTreeNodeData(Object container)
    {
        return buildTreeNodeData((ADContainer)container);
    }
}
