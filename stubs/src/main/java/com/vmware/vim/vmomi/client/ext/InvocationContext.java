/*
 * Stand-in for the VMOMI/vmodl framework class com.vmware.vim.vmomi.client.ext.InvocationContext (the maker's binding runtime,
 * not served): only the members the VLSI bindings, client and admin side use.
 */
package com.vmware.vim.vmomi.client.ext;

import com.vmware.vim.binding.vmodl.ManagedObjectReference;

/** What a retried call was: its target and its method. */
public interface InvocationContext {
    ManagedObjectReference getTarget();

    String getMethodName();
}
