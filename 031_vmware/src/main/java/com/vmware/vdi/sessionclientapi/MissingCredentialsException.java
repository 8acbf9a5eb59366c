package com.vmware.vdi.sessionclientapi;

/**
 * For the case that credentials are missing.
 * 
 */
public class MissingCredentialsException
	extends Exception
{

	/**
	 * Fixed serial ID keeps serialized instances compatible across builds.
	 */
	private static final long serialVersionUID = -8707646015016677031L;

	public MissingCredentialsException(String message) {
		super(message);
	}
	
}
