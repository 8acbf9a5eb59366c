/*
 * Checked exception for failed SecurityManager operations and signature checks, optionally keeping
 * the underlying cause.
 */
package com.vmware.vdi.crypto;

/**
 * A SecurityManager operation failed.
 */
public class SecurityManagerException extends Exception {

    private static final long serialVersionUID = 1L;

    public SecurityManagerException(String message) {
        super(message);
    }

    public SecurityManagerException(String message, Throwable cause) {
        super(message, cause);
    }
}
