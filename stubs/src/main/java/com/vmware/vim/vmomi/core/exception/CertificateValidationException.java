/*
 * Stand-in for the VMOMI/vmodl framework class com.vmware.vim.vmomi.core.exception.CertificateValidationException (the maker's binding runtime,
 * not served): only the members the VLSI bindings, client and admin side use.
 */
package com.vmware.vim.vmomi.core.exception;

/** The server certificate was not accepted. */
public class CertificateValidationException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public CertificateValidationException(String message) {
        super(message);
    }
}
