/*
 * Checked exception for VM name template errors that carries an integer code telling callers which
 * check failed, along with an optional message and cause.
 */
package com.vmware.vdi.commonutils.vmnameparser;

public class VmNameTemplateException extends Exception {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Codes 7000 to 7008 each stand for one kind of template failure, and callers read them back
	 * through getErrorCode.
	 */
	public static final int ERROR_VMNAME_NULL =  7000;
    public static final int ERROR_VMNAME_INVALID_CHAR_PRESENT = 7001;
    public static final int ERROR_VMNAME_INVALID_SYNTAX = 7002;
    public static final int ERROR_VMNAME_INVALID_ARGUMENT = 7003;
    public static final int ERROR_VMNAME_UNKNOWN_TYPE = 7004;
    public static final int ERROR_VMNAME_NUMBER_FORMAT = 7005;
    public static final int ERROR_VMNAME_EXCEEDED_MAX_LENGTH = 7006;
    public static final int ERROR_VMNAME_INVALID_LENGTH = 7007;
    public static final int ERROR_VMNAME_DIGITS_ONLY = 7008;
    
	/**
	 * Every constructor overwrites the -1 default, so an instance always holds the code it was
	 * built with.
	 */
	private int errorCode = -1;
    
    public VmNameTemplateException(int errorCode) {
		super();
		this.errorCode = errorCode;
	}

	public VmNameTemplateException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public VmNameTemplateException(int errorCode, Throwable cause) {
		super(cause);
		this.errorCode = errorCode;
	}

	public VmNameTemplateException(int errorCode, String message, Throwable cause) {
		super(message, cause);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
