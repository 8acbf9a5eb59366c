/*
 * Carries the raw error code from a failed static UserContext.changePassword call, for comparison
 * with the three named constants below.
 */
package com.vmware.vdi.common.winauth;

public class WinAuthChangePasswordException extends Exception
{
    public static final int DOES_NOT_MEET_POLICY = 0x800708C5;
    public static final int ACCESS_DENIED = 0x80070005;
    public static final int CONSTRAINT_VIOLATION = 0x8007202F;
    
    private final int errorCode;
    
    public WinAuthChangePasswordException(int code)
    {
        super();
        this.errorCode = code;
    }
    
    public int getErrorCode()
    {
        return this.errorCode;
    }
}
