/*
 * Stand-in for the VMOMI/vmodl framework class com.vmware.vim.binding.vmodl.DataObject (the maker's binding runtime,
 * not served): only the members the VLSI bindings, client and admin side use.
 */
package com.vmware.vim.binding.vmodl;

public interface DataObject extends java.io.Serializable, Cloneable {
}
