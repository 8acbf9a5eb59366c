/*
 * Stand-in for the VMOMI/vmodl framework class com.vmware.vim.binding.vmodl.Binary (the maker's binding runtime,
 * not served): only the members the VLSI bindings, client and admin side use.
 */
package com.vmware.vim.binding.vmodl;

/** Opaque binary value; implementations must not print their bytes. */
public interface Binary extends java.io.Serializable {
    byte[] getData();
}
