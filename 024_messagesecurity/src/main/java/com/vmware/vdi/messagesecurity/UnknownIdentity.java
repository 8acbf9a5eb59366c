/*
 * Subclass of MessageSecurityException, so catching the base type also catches this; adds nothing.
 */
package com.vmware.vdi.messagesecurity;

public class UnknownIdentity extends MessageSecurityException
{
	private static final long serialVersionUID = 1L;

	public UnknownIdentity(String message)
	{
		super(message);
	}

	public UnknownIdentity(String message, Throwable t)
	{
		super(message,t);
	}
}
