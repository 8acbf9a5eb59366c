/*
 * Stand-in for the VMOMI/vmodl framework class com.vmware.vim.vmomi.core.types.VmodlType (the maker's binding runtime,
 * not served): only the members the VLSI bindings, client and admin side use.
 */
package com.vmware.vim.vmomi.core.types;

import com.vmware.vim.binding.vmodl.TypeName;

/** A vmodl type, known by its wire name. */
public interface VmodlType {
    TypeName getTypeName();

    Class<?> getTypeClass();
}
