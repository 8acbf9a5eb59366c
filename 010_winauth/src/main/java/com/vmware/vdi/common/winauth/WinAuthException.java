/*
 * Checked exception for winauth failures with a message and optional cause;
 * WinAuthCodifiedException extends it.
 */
package com.vmware.vdi.common.winauth;

public class WinAuthException extends Exception {
    private static final long serialVersionUID = 1L;

    public WinAuthException(String reason)
    {
        super(reason);
    }
    
    public WinAuthException(String reason, Throwable cause)
    {
        super(reason, cause);
    }
}
