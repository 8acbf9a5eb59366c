/*
 * Supplies child nodes and builds TreeNode data for a Flex tree.
 */
package com.vmware.vdi.admin.ui.common;

public interface IFlexTreeHelper {
	public Object[] getChildren(Object inventoryNode);
	public TreeNode buildTreeNodeData(Object inventoryNode);
}
