/*
 * Stand-in for the VMOMI/vmodl framework class com.vmware.vim.vmomi.client.ext.ResultInterceptor (the maker's binding runtime,
 * not served): only the members the VLSI bindings, client and admin side use.
 */
package com.vmware.vim.vmomi.client.ext;

/** Sees every result (or fault) before it is returned to the caller. */
public interface ResultInterceptor {
    Object onResult(InvocationContext context, Object result, Exception fault);
}
