package com.vmware.vdi.messagesecurity;

/**
 * A message whose security information (signature, key, encrypted body) is missing or malformed.
 * A subtype of MessageSecurityException, so catching the base type also catches it.
 */
public class InvalidMessageException extends MessageSecurityException
{
	/**
	 * A fixed value keeps serialized instances readable while the class is unchanged.
	 */
	private static final long serialVersionUID = 1L;

	public InvalidMessageException(String message)
	{
		super(message);
	}

	public InvalidMessageException(String message, Throwable t)
	{
		super(message,t);
	}
}
