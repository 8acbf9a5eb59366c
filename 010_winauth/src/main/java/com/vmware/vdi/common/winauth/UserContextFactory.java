/*
 * Creates UserContext instances: currentContext leaves the context id null, so toString reports
 * *CURRENT* and release sends nothing.
 */
package com.vmware.vdi.common.winauth;

public class UserContextFactory {
    public static UserContext currentContext() {
    	return new UserContext();
    }

    public static UserContext userContext(String domain, String username, String password) throws WinAuthException {
    	return new UserContext(domain, username, password);
    }
}
