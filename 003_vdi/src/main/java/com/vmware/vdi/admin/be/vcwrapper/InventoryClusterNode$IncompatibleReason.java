package com.vmware.vdi.admin.be.vcwrapper;

/**
 * Reasons why a vCenter cluster is incompatible
 */
public enum InventoryClusterNode$IncompatibleReason {
   /**
    * These are the values stored in InventoryClusterNode's incompatibleReasons list.
    */
   HOMOGENEOUS_40, NOT_SVI_COMPATIBLE, ALL_HOSTS_DISCONNECTED, NOT_SUPPORTED_VERSION, NO_HOST, NOT_VSAN_COMPATIBLE, 
   NOT_GRID_VPU_TYPE_COMPATIBLE
}
