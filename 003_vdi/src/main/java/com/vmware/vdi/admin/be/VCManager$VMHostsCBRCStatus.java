package com.vmware.vdi.admin.be;

/**
 * UNCHECKED means the hosts have not been checked yet, which is different from NONE.
 */
public enum VCManager$VMHostsCBRCStatus {
   VM_HOSTS_CBRC_CAPABLE_UNCHECKED,
   VM_HOSTS_CBRC_CAPABLE_CBRC_NONE,  /* None of the hosts supports CBRC */
   VM_HOSTS_CBRC_CAPABLE_CBRC_SOME,  /* One or more hosts have CBRC enabled */
   VM_HOSTS_CBRC_CAPABLE_CBRC_ALL,   /* All hosts have CBRC enabled */
}
