/*
 * Wraps one VM snapshot as a tree node, built from a snapshot tree entry plus the VM's
 * configuration rather than from a property map, so its property map is empty. Its getters read
 * straight from that tree entry. It records the reasons the snapshot cannot be used and an
 * optional GRID vGPU type set by callers, and it is compatible only while the list of reasons is
 * empty.
 */
package com.vmware.vdi.admin.be.vcwrapper;

import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.VirtualMachineConfigInfo;
import com.vmware.vim25.VirtualMachinePowerState;
import com.vmware.vim25.VirtualMachineSnapshotTree;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class InventorySnapshotNode
      extends InventoryNode
{
	public enum IncompatibleReason {
		   NOT_POWERED_OFF, 
		   HW_7, 
		   CONFIG_NOT_AVAILABLE,
		   GRID_UNSUPPORTED,
	}
   private List incompatibleReasons = new ArrayList();
   private VirtualMachineSnapshotTree snapshotTree = null;
   private VirtualMachineConfigInfo configInfo = null;
   private String gridVgpuType = null;

   protected InventorySnapshotNode(VirtualMachineSnapshotTree snapshotTree, VirtualMachineConfigInfo configInfo)
   {
      // The snapshot's own reference becomes the node's id, and its name is escaped for storage so
      // the base class can unescape it on read.
      super(snapshotTree.getSnapshot(), Utility.escapeVCEntityName(snapshotTree.getName()), new HashMap());
      
      Utility.validateNotNull(snapshotTree, "The snapshot is null");
      this.snapshotTree = snapshotTree;
      this.configInfo = configInfo;
      // Checks the snapshot reference type, though the message reports the VM reference type.
      Utility.validateArgument(MoConstants.isSnapshotType(getMor().getType()),
            "Unexpected snapshot type: " + snapshotTree.getVm().getType());
   }

   public String getDescription() {
	   return snapshotTree.getDescription();
   }
   public Date getCreateTime() {
	   // Converts the snapshot's creation Calendar to a Date.
	   return snapshotTree.getCreateTime().getTime();
   }
   public ManagedObjectReference getVMRef() {
	   return snapshotTree.getVm();
   }

   public VirtualMachinePowerState getState () {
	   return snapshotTree.getState();
   }
   
   public VirtualMachineConfigInfo getConfig () {
      return configInfo;
   }
   
   /**
    * Overrides the base getName to return the tree's raw name, so the escape-then-unescape round
    * trip is bypassed.
    */
   public String getName () {
	   return snapshotTree.getName();
   }
   public ManagedObjectReference getSnapshot () {
	   return snapshotTree.getSnapshot();
   }

   /**
    * Any recorded reason makes the snapshot incompatible; an empty or null list leaves it
    * compatible.
    */
   public boolean isCompatible() {
      if (this.incompatibleReasons != null && incompatibleReasons.size() != 0)
         return false;
      else
         return true;
   
   }

   public void setCompatible(boolean isCompatible ) {}
   
   public List getIncompatibleReasons()
   {
      // Returns the live list, so changes made through it alter isCompatible.
      return this.incompatibleReasons;
   }
   
   public void setIncompatibleReasons(List rs){
      this.incompatibleReasons = rs;
   }
   
   public String getGRIDvGPUType() {
      // Null until setGRIDvGPUType is called.
      return this.gridVgpuType;
   }
   
   public void setGRIDvGPUType(String type) {
      gridVgpuType = type;
   }

}
