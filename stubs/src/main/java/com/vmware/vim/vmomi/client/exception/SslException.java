/*
 * Stand-in for the VMOMI/vmodl framework class com.vmware.vim.vmomi.client.exception.SslException (the maker's binding runtime,
 * not served): only the members the VLSI bindings, client and admin side use.
 */
package com.vmware.vim.vmomi.client.exception;

/** The TLS handshake with the server failed. */
public class SslException extends ClientException {
    private static final long serialVersionUID = 1L;

    public SslException(String message, Throwable cause) {
        super(message, cause);
    }
}
