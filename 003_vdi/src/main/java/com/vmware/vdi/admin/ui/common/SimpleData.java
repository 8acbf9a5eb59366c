/*
 * Represents one entry in an inventory selection list: a name, an id, whether it may be selected,
 * an optional reason when it may not be, and an inventory node used only to choose an icon.
 * getIcon and getHostClusterIcon map the node's runtime type to an image path. They return an
 * empty string when the node is null or of an unlisted type.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.admin.be.vcwrapper.InventoryClusterNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryDatacenterNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryFolderNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryHostNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryResourcePoolNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryVMNode;

public class SimpleData {
	private String name = null;
	private String id = null;
	private boolean selectable = false;
	private Object node; //inventory node whose type decides the icon
	//the reason why the node is not selectable
	private String reason;
	
	/**
	 * Name-only entry: id and node stay null and selectable stays false, so both icon getters
	 * return an empty string.
	 */
	public SimpleData(String name) {
		this.name = name;
	}
	public SimpleData(String name, String id, boolean selectable) {
		this.name = name;
		this.id = id;
		this.selectable = selectable;
	}
	public SimpleData(String name, String id, boolean selectable, Object node) {
		this.name = name;
		this.id = id;
		this.selectable = selectable;
		this.node = node;
	}
	public SimpleData(String name, String id, boolean selectable, String reason, Object node) {
		this.name = name;
		this.id = id;
		this.selectable = selectable;
		this.node = node;
		this.reason = reason;
	}
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getReason() {
		return reason;
	}

	public boolean isSelectable() {
		return selectable;
	}
	
	/**
	 * Tests the node type in order and returns the first match's path. A cluster node whose
	 * isClusterNode is false gets the host image, and a null node fails every instanceof and
	 * yields an empty string.
	 */
	public String getIcon() {
		if (node instanceof InventoryDatacenterNode) {
			return "/images/datacenter_ds_16.png";
		} else if (node instanceof InventoryClusterNode) {
			InventoryClusterNode clusterNode = (InventoryClusterNode)node;
			if (clusterNode.isClusterNode()) {
				return "/images/cluster_ds_16.png";
			} else {
				return "/images/host_ds_16.png";
			}
		} else if (node instanceof InventoryHostNode) {
			return "/images/host_ds_16.png";
		} else if (node instanceof InventoryFolderNode) {
			return "/images/vm-folder_ds.png";
		} else if (node instanceof InventoryResourcePoolNode) {
			return "/images/resourcePool_ds.png";
		} else if (node instanceof InventoryVMNode) {
			return "/images/virtualMachine_ds.png";
		} else {
			return "";
		}
	}
	/**
	 * Handles only cluster and host nodes, using images without the "_ds" suffix; a datacenter,
	 * folder, resource pool or VM node returns an empty string here.
	 */
	public String getHostClusterIcon() {
		if (node instanceof InventoryClusterNode) {
			InventoryClusterNode clusterNode = (InventoryClusterNode)node;
			if (clusterNode.isClusterNode()) {
				return "/images/cluster_16.png";
			} else {
				return "/images/host_16.png";
			}
		} else if (node instanceof InventoryHostNode) {
			return "/images/host_16.png";
		} else {
			return "";
		}
	}
	/**
	 * Discards its argument; the icon is always computed from node.
	 */
	public void setIcon(String iconStr) {
	}
	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	
}
