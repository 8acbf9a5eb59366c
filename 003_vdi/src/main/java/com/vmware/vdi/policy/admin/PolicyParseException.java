package com.vmware.vdi.policy.admin;

/**
 * Thrown when a text is not a well-formed policy document.
 */
public class PolicyParseException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * Checked, unlike PolicyException, so callers of parse must handle it.
     */
    public PolicyParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
