package com.vmware.vdi.admin.ui.roles;

/**
 * The kinds of inventory object a privilege check (Util.privilegedForObject) is made on; the
 * console names them by these constants.
 */
public enum InventoryType {
    /**
     * The constant names are the names the console uses, so renaming one changes what it must
     * pass.
     */
    POOL, VM
}
