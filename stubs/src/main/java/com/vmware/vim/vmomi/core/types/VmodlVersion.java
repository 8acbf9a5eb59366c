/*
 * Stand-in for the VMOMI/vmodl framework class com.vmware.vim.vmomi.core.types.VmodlVersion (the maker's binding runtime,
 * not served): only the members the VLSI bindings, client and admin side use.
 */
package com.vmware.vim.vmomi.core.types;

/** A vmodl version, named by its version annotation class. */
public interface VmodlVersion {
    Class<?> getVersionClass();
}
