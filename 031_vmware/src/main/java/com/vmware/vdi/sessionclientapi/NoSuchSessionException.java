package com.vmware.vdi.sessionclientapi;

/**
 * State for the case that no session can be found for a session ID
 */
public class NoSuchSessionException
	extends Exception 
{

	/**
	 * Carries no message; a missing session is signalled by type alone.
	 */
	private static final long serialVersionUID = 7041734090278876659L;
	
}
