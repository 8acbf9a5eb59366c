package com.vmware.vdi.admin.ui.security;

import com.vmware.vdi.adamwrapper.ldap.VDIContext;

import flex.messaging.FlexContext;
import flex.messaging.FlexSession;
import flex.messaging.security.LoginCommand;

import java.security.Principal;
import java.util.List;

import javax.servlet.ServletConfig;

import org.apache.log4j.Logger;

/**
 * This class provides corresponding view meaning implementation for doAuthentication and doAuthorization.
 *
 */
public class ViewLoginCommand implements LoginCommand {


	private static final Logger logger = Logger.getLogger(ViewLoginCommand.class);

	// The principal is taken from the VDIContext stored in the Flex session; the given credentials are not used.
	public Principal doAuthentication(String username, Object credentials) {
		Principal principal = null;
		FlexSession flexSession = FlexContext.getFlexSession();
		if (flexSession != null) {
			// The attribute is read again from the current Flex session; if it holds no
			// VDI_CONTEXT, no principal is returned.
			VDIContext vdiContext = (VDIContext) FlexContext.getFlexSession().getAttribute("VDI_CONTEXT");
			if (vdiContext !=null){
				String loginName = vdiContext.getUserContext().getUserName();
				if (vdiContext !=null){
					principal = new UserPrincipal(this, loginName);
				}
			}
			else{
				logger.debug("No VDIContext in session");
			}
		}
		else{
			logger.debug("No FlexSession");
		}
		return principal;
	}

	/**
	 * Logout always reports success and clears nothing in this class.
	 */
	public boolean logout(Principal principal) {
		return true;
	}

	public void stop() {
	}

	public void start(ServletConfig conf) {
	}

	/**
	 * Every principal is accepted for any role list; no role is checked here.
	 */
	public boolean doAuthorization(Principal principal, List roles) {

		return true;
	}
}
