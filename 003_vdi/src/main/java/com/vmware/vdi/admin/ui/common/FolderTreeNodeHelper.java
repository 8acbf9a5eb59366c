/*
 * Extends the inventory tree helper so that folder nodes also carry compatibility. The base node
 * is built first, and then for folders the compatibility flag, reason messages, selectability and
 * icon are adjusted; other nodes pass through unchanged.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.admin.be.vcwrapper.InventoryFolderNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryFolderNode.IncompatibleReason;
import com.vmware.vdi.admin.be.vcwrapper.InventoryNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FolderTreeNodeHelper extends InventoryTreeHelper {

	public FolderTreeNodeHelper(List filterTypes) {
		super(filterTypes);
	}

	@Override
	public TreeNode buildTreeNodeData(InventoryNode inventoryNode) {
		TreeNode treeNode = super.buildTreeNodeData(inventoryNode);
		List nonCompatibleReasonsMsg = null;
		if (inventoryNode instanceof InventoryFolderNode) {
			InventoryFolderNode folderNode = (InventoryFolderNode) inventoryNode;
			boolean isCompatible = folderNode.isCompatible();
			if (!isCompatible) {
				// The reasons list exists only for incompatible folders, and compatible folders
				// get null.
				nonCompatibleReasonsMsg = new ArrayList();
				for (Iterator iter = folderNode.getIncompatibleReasons()
						.iterator(); iter.hasNext();) {
					IncompatibleReason reason = (IncompatibleReason) iter
							.next();
					nonCompatibleReasonsMsg.add(getMessageForReason(reason));
				}
			}
			treeNode.setCompatible(isCompatible);
			// A folder stays selectable only if the filter types matched it and it is also
			// compatible.
			treeNode.setSelectable(treeNode.isSelectable() && isCompatible);
			treeNode.setNonCompatibleReasons(nonCompatibleReasonsMsg);
			// The icon is recomputed because selectability may have just changed.
			treeNode.setIcon(Util.getIconForInventoryNode(inventoryNode,
					treeNode.isSelectable()));
		}
		return treeNode;
	}

	/**
	 * Folder-specific reasons map to message keys, and any reason other than the two listed yields
	 * the Unknown message.
	 */
	public String getMessageForReason(IncompatibleReason reason) {
		if (reason.equals(IncompatibleReason.REPLICA_FOLDER)) {
			return Util.getString("ReplicaFolder");
		}

		if (reason.equals(IncompatibleReason.IN_USE)) {
			return Util.getString("FolderInUse");
		}

		return Util.getString("Unknown");
	}

    @Override
    public TreeNode buildTreeNodeData(Object item)
    {
        return buildTreeNodeData((InventoryNode)item);
    }
}
