package com.vmware.vdi.admin.be;

/**
 * Outcome of a VSAN check; OK is the only value that passes.
 */
public enum VCManager$VsanValidationStatus {
   VSAN_VALIDATION_OK,
   VSAN_UNSUPPORTED_VC,
   VSAN_UNSUPPORTED_HOST_OR_CLUSTER,
   VSAN_NOT_CONFIGURED,                      // no VSAN configured in the VC
   VSAN_NOT_CONFIGURED_HOST_OR_CLUSTER
}
