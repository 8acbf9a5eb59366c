/*
 * Stand-in for the VMOMI/vmodl framework class com.vmware.vim.vmomi.client.ext.InvocationInterceptor (the maker's binding runtime,
 * not served): only the members the VLSI bindings, client and admin side use.
 */
package com.vmware.vim.vmomi.client.ext;

/** Sees every call before it is sent. */
public interface InvocationInterceptor {
    void beforeInvoke(InvocationContext context, Object[] args);
}
