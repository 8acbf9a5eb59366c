/*
 * Unchecked exception the session data service throws when a posted request body is empty.
 */
package com.vmware.vdi.installer.exception;

public class IllegalSessionDataTypeException extends RuntimeException {

	public IllegalSessionDataTypeException() {
		super();
	}

	public IllegalSessionDataTypeException(String message) {
		super(message);
	}

}
