/*
 * Checked exception used across message security for bad identities, keys, formats and signatures.
 */
package com.vmware.vdi.messagesecurity;

public class MessageSecurityException extends Exception
{
	private static final long serialVersionUID = 1L;

	public MessageSecurityException(String message)
	{
		super(message);
	}
	
	public MessageSecurityException(String message, Throwable t)
	{
		super(message,t);
	}
}
