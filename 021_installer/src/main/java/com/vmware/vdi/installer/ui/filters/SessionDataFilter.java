/*
 * Servlet filter that answers 400 to a POST whose content type is missing or not equal, ignoring
 * case, to application/json. Otherwise it fetches the session's data service. If the client's
 * service id cookie differs from that service's id, the filter sends a session-changed response
 * instead of passing the request on.
 */
package com.vmware.vdi.installer.ui.filters;

import com.vmware.vdi.installer.ui.service.SessionDataService;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SessionDataFilter implements Filter {

	public void destroy() {
	}

	public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain)
			throws ServletException, IOException {
		HttpServletRequest request = (HttpServletRequest) req;
		HttpServletResponse response = (HttpServletResponse) resp;
		String contentType = request.getContentType();
		String method = request.getMethod();
		// The whole header must match, so "application/json;charset=UTF-8" is rejected. Methods
		// other than POST skip this check.
		if (method.equalsIgnoreCase(POST_METHOD_NAME)
				&& (contentType == null || !contentType.equalsIgnoreCase(LEGAL_CONTENT_TYPE))) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}

		SessionDataService sessionDataService = SessionDataService.getServiceFromSession(request);
		if (sessionDataService.isSessionChanged(request)) {
			sessionDataService.requestClientLogoff(response);
			return;
		}

		chain.doFilter(req, resp);
	}

	public void init(FilterConfig config) throws ServletException {
	}

	private static final String LEGAL_CONTENT_TYPE = "application/json";
	private static final String POST_METHOD_NAME = "post";
}
