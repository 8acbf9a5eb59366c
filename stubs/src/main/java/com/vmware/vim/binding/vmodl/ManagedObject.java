/*
 * Stand-in for the VMOMI/vmodl framework class com.vmware.vim.binding.vmodl.ManagedObject (the maker's binding runtime,
 * not served): only the members the VLSI bindings, client and admin side use.
 */
package com.vmware.vim.binding.vmodl;

/** Marker of a managed object interface; instances are client stubs or server implementations. */
public interface ManagedObject {
}
