/*
 * Stand-in for the VMOMI/vmodl framework class com.vmware.vim.vmomi.client.exception.ClientException (the maker's binding runtime,
 * not served): only the members the VLSI bindings, client and admin side use.
 */
package com.vmware.vim.vmomi.client.exception;

/** A call could not be carried to the server or its answer not read. */
public class ClientException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ClientException(String message) {
        super(message);
    }

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
