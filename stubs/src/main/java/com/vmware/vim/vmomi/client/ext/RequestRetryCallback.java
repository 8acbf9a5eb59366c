/*
 * Stand-in for the VMOMI/vmodl framework class com.vmware.vim.vmomi.client.ext.RequestRetryCallback (the maker's binding runtime,
 * not served): only the members the VLSI bindings, client and admin side use.
 */
package com.vmware.vim.vmomi.client.ext;

/** Asked after a failed call whether to send it again; attempt counts from 0. */
public interface RequestRetryCallback {
    boolean retry(Exception e, InvocationContext context, int attempt);
}
