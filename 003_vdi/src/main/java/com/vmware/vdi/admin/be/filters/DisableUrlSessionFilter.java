package com.vmware.vdi.admin.be.filters;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * A servlet filter that disables URL rewriting of session ids.
 */
public class DisableUrlSessionFilter implements Filter {
    /** {@inheritDoc} */
    public void doFilter(final ServletRequest req, final ServletResponse resp,
            final FilterChain filterChain) throws IOException, ServletException {
        // Non-HTTP requests pass through without wrapping.
        if (!(req instanceof HttpServletRequest)) {
            filterChain.doFilter(req, resp);
            return;
        }
        final HttpServletRequest httpReq = (HttpServletRequest) req;
        final HttpServletResponse httpResp = (HttpServletResponse) resp;

        // If the session id was requested in the URL, invalidate that session.
        if (httpReq.isRequestedSessionIdFromURL()) {
            final HttpSession session = httpReq.getSession(false);
            if (session != null) {
                session.invalidate();
            }
        }
        // All later URL encoding in the chain goes through this wrapper, so the session id is not
        // added to links.
        final HttpServletResponse httpResponse = new NoUrlEncodingResponseWrapper(this, httpResp);
        filterChain.doFilter(req, httpResponse);
    }

    /** {@inheritDoc} */
    public void init(final FilterConfig config) {
        // No config data
    }

    /** {@inheritDoc} */
    public void destroy() {
        // No resources to clean up
    }
}
