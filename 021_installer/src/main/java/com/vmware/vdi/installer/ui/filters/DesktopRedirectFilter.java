package com.vmware.vdi.installer.ui.filters;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Redirects legacy desktop URLs to the new web client with its desktop route.
 */
public class DesktopRedirectFilter implements Filter {

    private static final String LEGACY_DESKTOP_URL = "/desktop/index.html";
    private static final String NEW_CLIENT_BASE_URL = "/webclient/index.html";
    private static final String DESKTOP_SUFFIX = "#/desktop";

    public void init(FilterConfig filterConfig) throws ServletException {
    }

    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain) throws
            IOException, ServletException {
        HttpServletResponse response = (HttpServletResponse) servletResponse;
        response.sendRedirect(getRedirectPath((HttpServletRequest) servletRequest));

    }

    public void destroy() {

    }


    /**
     * Constructs the redirect path for desktop url.
     *
     * @param request the request to the legacy desktop url
     * @return the redirect path
     */
    private String getRedirectPath(HttpServletRequest request) {
        // For "/ctx/desktop/index.html?a=1" the result is
        // "/ctx/webclient/index.html?a=1#/desktop".
        String requestURI = request.getRequestURI();
        final String query = request.getQueryString();
        // request to legacy client will always redirect to the base URL of the new html client
        // we use the context base from the URI, then append the base URL of the new client
        requestURI = requestURI.replace(LEGACY_DESKTOP_URL, NEW_CLIENT_BASE_URL);
        final StringBuffer buffer = new StringBuffer(requestURI);
        // The query has to come before the fragment, or the fragment would absorb it.
        if (query != null) {
            buffer.append("?");
            buffer.append(query);

        }
        // no matter what the previous URI is, it always sign the DESKTOP_SUFFIX to show the desktop
        buffer.append(DESKTOP_SUFFIX);
        return buffer.toString();
    }
}
