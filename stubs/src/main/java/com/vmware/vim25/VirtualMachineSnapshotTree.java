/*
 * Stands in for the virtualization manager's SOAP type com.vmware.vim25.VirtualMachineSnapshotTree (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.vim25;

public class VirtualMachineSnapshotTree {
	ManagedObjectReference snapshot;
	ManagedObjectReference vm;
	String name;
	String description;
	java.util.Calendar createTime;
	VirtualMachinePowerState state;
	VirtualMachineSnapshotTree[] childSnapshotList;

	public ManagedObjectReference getSnapshot() {
		return snapshot;
	}

	public ManagedObjectReference getVm() {
		return vm;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public java.util.Calendar getCreateTime() {
		return createTime;
	}

	public VirtualMachinePowerState getState() {
		return state;
	}

	public VirtualMachineSnapshotTree[] getChildSnapshotList() {
		return childSnapshotList;
	}
}
