/*
 * Wraps an inventory node for VM pick lists. At construction it decides whether the node is
 * compatible and builds a StatusData for the icon. That StatusData has a normal or warning type, a
 * comma-joined list of localized incompatibility reasons, and the node's name as its title. The
 * other getters read the node live. selected, inUseByOtherVDM and on40Host are plain flags kept
 * for the page.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.vcwrapper.InventoryNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryVMNode;
import com.vmware.vdi.admin.be.vcwrapper.InventoryVMNode.IncompatibleReason;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

public class VMWrapper{
	
	private boolean selected = false;
	private InventoryNode inventoryNode = null;
	private boolean inUseByOtherVDM = false;
	/*
	 * This field is for icon display in VM list
	 */
	private StatusData compatible = new StatusData();
	/**
	 * True only for an InventoryVMNode that reports itself compatible. Changing this flag later
	 * through its setter does not update compatible.
	 */
	private boolean compatibleFlag = true;
	/*
	 * This field is for checking 4.0 host
	 */
	private boolean on40Host=false;
	/**
	 * Read from the VM node at construction; it stays null for other nodes.
	 */
	private String gridvGPUType = null;
	
	
	
	public VMWrapper(InventoryNode inventoryNode) {
	   this.inventoryNode = inventoryNode;
	   // Nodes that are not VMs are always incompatible. They get a warning whose message is
	   // empty, because their reason list is empty.
	   if(inventoryNode instanceof InventoryVMNode){
		compatibleFlag = ((InventoryVMNode)inventoryNode).isCompatible();
		this.gridvGPUType = ((InventoryVMNode)inventoryNode).getGRIDvGPUType();
	   }else{
		compatibleFlag = false;   
	   }
	   
	   if(compatibleFlag){
		   compatible.setStatusType(StatusData.Type.normal);
	   } else{
		   compatible.setStatusType(StatusData.Type.warning);
		   String messages = "";
		   //track reasons already reported to skip duplicates.
		   List<IncompatibleReason> reasons = inventoryNode instanceof InventoryVMNode
			   ? ((InventoryVMNode)inventoryNode).getIncompatibleReasons() : Collections.<IncompatibleReason>emptyList();
		   // Records the reasons already reported, so a repeated reason adds no second message.
		   EnumSet<IncompatibleReason> reasonsSet = EnumSet.noneOf(IncompatibleReason.class);
			   for (int i = 0; i < reasons.size(); i++) {
				   IncompatibleReason reason = reasons.get(i);
					if(!reasonsSet.contains(reason)){
						reasonsSet.add(reason);
					}else{//skip duplicated reason
						continue;
					}
						// The separator depends on the position in the list. For example, [IN_USE,
						// NO_SNAPSHOTS] gives "<VmUsedByAnotherPool>,<VmNoSnapshot>".
						if(i>0){
						messages += ",";
						}
					// Each of these seven reasons maps to one localized message key.
					if(reasons.get(i)== IncompatibleReason.IN_USE){
				    	   String remark = Util.getString("VmUsedByAnotherPool");
				    	   messages += remark;
				       }else if(reasons.get(i) == IncompatibleReason.NO_SNAPSHOTS){
				    	   String remark = Util.getString("VmNoSnapshot");
				    	   messages += remark;
				       }else if(reasons.get(i) == IncompatibleReason.SVI_MASTER_IMAGE){
				    	   String remark = Util.getString("VmUsedAsMasterImage");
				    	   messages += remark;
				       }else if(reasons.get(i) == IncompatibleReason.SVI_REPLICA){
				    	   String remark = Util.getString("VmIsSviReplica");
				    	   messages += remark;
				       }else if(reasons.get(i) == IncompatibleReason.UNSUPPORTED_GUEST_OS) {
				    	   String remark = Util.getString("VmWithUnsupportedOS");
				    	   messages += remark;
				       }else if(reasons.get(i) == IncompatibleReason.SVI_LINKED_CLONE) {
					   String remark = Util.getString("VmLinkedClone");
					   messages += remark;
				       } else if (reasons.get(i) == IncompatibleReason.GRID_UNSUPPORTED) {
					   String remark = Util.getString("GRID_UNSUPPORTED_VM");
					   messages += remark;
					   }
			}
		compatible.setStatusMessage(messages);
	   }	
	   
	   // The title is the node name whether or not the node is compatible.
	   compatible.setStatusTitle(inventoryNode.getName());
	
	}
	
	public String getName(){
	    return inventoryNode.getName();
	}
	
	public void setName(String name){
	    
	}

	/**
	 * Casts to InventoryVMNode, so this works only for VM nodes; any other node throws
	 * ClassCastException.
	 */
	public String getOsName(){
	  return ((InventoryVMNode)inventoryNode).getGuestFullName();
	}
	
	public void setOsName(String osName){
	  
	}

	/**
	 * Gives the node's display path; getRealPath below gives the node's own path.
	 */
	public String getPath(){
		return inventoryNode.getDisplayPath();
	}
	
	public void setPath(String path){
		
	}
	
	public String getRealPath(){
		return inventoryNode.getPath();
	}
	
	public void setRealPath(String realPath){
		
	}
	
	public String getId(){
		return inventoryNode.getId();
	}
	
	public void setId(String id){
		
	}
	
	/**
	 * Returns the Base64 form of the real path, made with Utility, or null when the node has no
	 * path.
	 */
	public String getEncodedRealPath(){
		String realPath;
		if((realPath = inventoryNode.getPath())==null) {
		   return null;
		}else {
		   return Utility.getBase64EncodedString(realPath);
		}
	}

	
	public void setEncodedRealPath(String encodedRealPath){
	  
	}
	
	public InventoryNode getVm() {
		return inventoryNode;
	}

	public boolean isInUseByOtherVDM() {
		return inUseByOtherVDM;
	}

	public void setInUseByOtherVDM(boolean inUseByOtherVDM) {
		this.inUseByOtherVDM = inUseByOtherVDM;
	}
	
	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public StatusData getCompatible() {
	    return compatible;
	}
        
	public void setCompatible(StatusData compatible) {
	    this.compatible = compatible;
	}

	public boolean isCompatibleFlag() {
		return compatibleFlag;
	}

	public void setCompatibleFlag(boolean compatibleFlag) {
		this.compatibleFlag = compatibleFlag;
	}

	public boolean isOn40Host() {
		return on40Host;
	}

	public void setOn40Host(boolean on40Host) {
		this.on40Host = on40Host;
	}

	public String getGRIDvGPUType() {
		return gridvGPUType;
	}

	public void setGRIDvGPUType(String gridvGPUType) {
		
	}
}
