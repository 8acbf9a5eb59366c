/*
 * Like IFlexTreeHelper, but builds SimpleData rather than a TreeNode for each item.
 */
package com.vmware.vdi.admin.ui.common;

public interface ITreeHelper {
	public Object[] getChildren(Object inventoryNode);
	public SimpleData buildTreeNodeData(Object inventoryNode);
}
