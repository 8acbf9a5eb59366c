package com.vmware.vdi.admin.be.vcwrapper;

/**
 * Reasons a VM is listed as unusable; any entry makes the node incompatible.
 */
public enum InventoryVMNode$IncompatibleReason {
    IN_USE,
    SVI_MASTER_IMAGE,
    SVI_REPLICA,
    UNSUPPORTED_GUEST_OS,
    NO_SNAPSHOTS,
    MANAGED_TRANSFER_SERVER,
    SVI_LINKED_CLONE,
    GRID_UNSUPPORTED
}
