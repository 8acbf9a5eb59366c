/*
 * Stands in for the virtualization manager's SOAP type com.vmware.vim25.VirtualMachineSnapshotInfo (not served):
 * a plain in-memory bean with the members the admin back end calls.
 */
package com.vmware.vim25;

public class VirtualMachineSnapshotInfo {
	VirtualMachineSnapshotTree[] rootSnapshotList;
	ManagedObjectReference currentSnapshot;

	public VirtualMachineSnapshotTree[] getRootSnapshotList() {
		return rootSnapshotList;
	}

	public ManagedObjectReference getCurrentSnapshot() {
		return currentSnapshot;
	}
}
