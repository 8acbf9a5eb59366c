/*
 * Gates the web client on the portal setting "enable.webclient". When that setting is off, it
 * redirects to the context's /index.jsp; otherwise it passes the request down the chain.
 */
package com.vmware.vdi.installer.ui.filters;

import com.vmware.vdi.installer.ui.utils.Dict;
import com.vmware.vdi.installer.ui.utils.InstallerUtils;
import com.vmware.vdi.logger.Logger;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WebClientFilter implements Filter {
	private static final Logger log = Logger.getLogger(WebClientFilter.class);

	@Override
	public void init(FilterConfig config) throws ServletException {

	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		Dict dict = InstallerUtils.getPortalResourceDict((HttpServletRequest)request);
		// A missing setting counts as enabled.
		boolean webclientEnabled = InstallerUtils.getBoolean(dict, "enable.webclient", true);
		if(log.isDebugEnabled()) {
			log.debug("Enable web client: " + webclientEnabled);
		}
		if (!webclientEnabled) {
			HttpServletResponse httpServletResponse = (HttpServletResponse) response;			
            httpServletResponse.sendRedirect(
                    InstallerUtils.getAbsolutePath("/index.jsp", ((HttpServletRequest) request).getContextPath()));
			// Returning here keeps the chain from running on a response that has already been
			// redirected.
			return;
		}
		chain.doFilter(request, response);

	}

	@Override
	public void destroy() {
		
	}
	

}
