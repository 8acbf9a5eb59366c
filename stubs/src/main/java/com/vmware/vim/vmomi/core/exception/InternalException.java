/*
 * Stand-in for the VMOMI/vmodl framework class com.vmware.vim.vmomi.core.exception.InternalException (the maker's binding runtime,
 * not served): only the members the VLSI bindings, client and admin side use.
 */
package com.vmware.vim.vmomi.core.exception;

/** Unexpected failure inside the vmomi runtime. */
public class InternalException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public InternalException(String message) {
        super(message);
    }

    public InternalException(String message, Throwable cause) {
        super(message, cause);
    }
}
