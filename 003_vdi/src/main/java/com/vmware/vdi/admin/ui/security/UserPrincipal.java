package com.vmware.vdi.admin.ui.security;

import java.security.Principal;

/**
 * This class implements Principal.
 *
 */
final class UserPrincipal implements Principal {

	private String userName;


	/**
	 * The command argument is not kept; only the login name is stored, and getName returns it.
	 */
	UserPrincipal(ViewLoginCommand command, String loggedUserName){
		userName = loggedUserName;
	}

	/**
	 * Returns the login name of this <code>UserPrincipal</code>.
	 *
	 * @return the login name of this <code>UserPrincipal</code>.
	 */
	@Override
	public final String getName() {
		return userName;
	}


}
