package com.vmware.vdi.admin.be.vcwrapper;

/**
 * Reasons why a customization spec is incompatible
 */
public enum InventoryCustomizationSpec$IncompatibleReason {
   /**
    * These are the reasons a customization spec is held incompatible: it uses no DHCP, or it is
    * not Windows.
    */
   NOT_DHCP, NOT_WINDOWS
}
