/*
 * Stand-in for the VMOMI/vmodl framework class com.vmware.vim.binding.vmodl.fault.SecurityError (the maker's binding runtime,
 * not served): only the members the VLSI bindings, client and admin side use.
 */
package com.vmware.vim.binding.vmodl.fault;

import com.vmware.vim.binding.vmodl.RuntimeFault;

/** Raised when the session is not logged in or lacks a privilege. */
public class SecurityError extends RuntimeFault {
    private static final long serialVersionUID = 1L;

    public SecurityError() {
    }

    public SecurityError(String message) {
        super(message);
    }
}
