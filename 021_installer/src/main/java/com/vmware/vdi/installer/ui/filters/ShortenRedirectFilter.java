package com.vmware.vdi.installer.ui.filters;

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

/**
 * Support shorten URL to landing html page, e.g. /webclient/ to /webclient/index.html
 */
public class ShortenRedirectFilter implements Filter {

    /**
     * Redirects a shortened landing URL to its full index.html form.
     */
    private static final String LANDING_URL_FRAGMENT = "/webclient/";
    private static final String SHORTEN_PART = "index.html";
    private static final String NEW_CLIENT_BASE_URL = "/webclient/index.html";
    private static final Logger LOGGER = Logger.getLogger(ShortenRedirectFilter.class);

    /**
     * Standard Servlet filter init method
     * 
     * @param filterConfig filter configuration
     */
    public void init(FilterConfig filterConfig) throws ServletException {
    }

    /**
     * Standard Servlet filter doFilter method to handle the shorten URL redirection
     * 
     * @param servletRequest servlet request
     * @param servletResponse servlet response
     * @param filterChain filter chain
     */
    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain) throws
            IOException, ServletException {
        HttpServletResponse response = (HttpServletResponse) servletResponse;
        response.sendRedirect(getRedirectPath((HttpServletRequest) servletRequest));

    }

    /**
     * Standard Servlet filter destroy method
     */
    public void destroy() {

    }


    /**
     * Constructs the redirect path for the shortened url.
     *
     * @param request HTTP request
     * @return the redirect path
     */
    private String getRedirectPath(HttpServletRequest request) {
        String requestURI = request.getRequestURI();
        final String query = request.getQueryString();

        LOGGER.trace("Entering redirect filter");
        // "/ctx/webclient/" becomes "/ctx/webclient/index.html". Replace acts on every occurrence
        // of the fragment, and URIs that already name index.html keep their path.
        if (requestURI.contains(LANDING_URL_FRAGMENT) && !requestURI.contains(SHORTEN_PART)) {
            LOGGER.trace("shorten general url detected");
           // /webclient/ -> /webclient/index.html
           requestURI = requestURI.replace(LANDING_URL_FRAGMENT, NEW_CLIENT_BASE_URL);
        }
        final StringBuffer buffer = new StringBuffer(requestURI);
        // The query string is kept across the redirect.
        if (query != null) {
            buffer.append("?");
            buffer.append(query);

        }

        return buffer.toString();
    }
}
