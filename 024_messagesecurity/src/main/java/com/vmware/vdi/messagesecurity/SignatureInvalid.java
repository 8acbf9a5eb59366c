/*
 * Subclass of MessageSecurityException, so catching the base type also catches this; adds nothing.
 */
package com.vmware.vdi.messagesecurity;

public class SignatureInvalid extends MessageSecurityException
{
	private static final long serialVersionUID = 1L;

	public SignatureInvalid(String message)
	{
		super(message);
	}

	public SignatureInvalid(String message, Throwable t)
	{
		super(message,t);
	}
}
