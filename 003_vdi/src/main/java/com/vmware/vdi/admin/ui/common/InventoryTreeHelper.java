/*
 * Base tree helper for vCenter inventory: children come from the node itself, and each node
 * becomes a TreeNode keyed by its path and always marked compatible.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.admin.be.vcwrapper.InventoryNode;

import java.util.List;

public class InventoryTreeHelper implements IFlexTreeHelper{

	private List filterTypes;

	public InventoryTreeHelper(List filterTypes) {
		this.filterTypes = filterTypes;
	}

	public TreeNode buildTreeNodeData(
			InventoryNode inventoryNode) {
		boolean isSelectable = false;

		// Null filter types make every node selectable; otherwise a node is selectable if it is an
		// instance of any listed Class, so an empty list makes no node selectable.
		if (filterTypes != null) {
			for (int i = 0; i < filterTypes.size(); i++) {
				if (((Class) filterTypes.get(i)).isInstance(inventoryNode)) {
					isSelectable = true;
					break;
				} else {
					isSelectable = false;
				}
			}
		} else {
			isSelectable = true;
		}

		TreeNode treeNode = new TreeNode(inventoryNode.getPath(), inventoryNode
				.getName(), isSelectable, true, null);
		treeNode.setIcon(Util.getIconForInventoryNode(inventoryNode,
				isSelectable));

		return treeNode;
	}

	public InventoryNode[] getChildren(
			InventoryNode inventoryNode) {

		return inventoryNode.getChildNodes();
	}

    @Override
    public Object[] getChildren(Object item)
    {
        // An item that is not an InventoryNode fails the cast with ClassCastException.
        return getChildren((InventoryNode)item);
    }

    @Override
    public TreeNode buildTreeNodeData(Object item)
    {
        return buildTreeNodeData((InventoryNode)item);
    }
}
