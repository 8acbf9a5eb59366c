package com.vmware.vdi.admin.be.filters;

import com.vmware.vdi.admin.be.common.Util;
import com.vmware.vdi.admin.ui.LoginBean;

import java.io.IOException;
import java.util.Locale;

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
 * This filter stores the client locale in the session, invalidates the session
 * on logout and checks whether a valid session exists. If not, it redirects
 * to the configured redirect page with the sessionTimeout flag.
 */
public class LoginFilter implements Filter {
    private static String redirectPageParam = "redirectPage";
    private static String logoutParam = "vdmlogout";

    private String redirectPage = null;

    /**
     * Unused.
     */
    public void destroy() {

    }

    /**
     * Stores the locale, handles logout and checks the session.
     */
    public void doFilter(final ServletRequest request, final ServletResponse response,
            final FilterChain chain) throws IOException, ServletException {
        final HttpServletResponse httpResponse = (HttpServletResponse) response;
        final HttpServletRequest httpRequest = (HttpServletRequest) request;
        final Locale locale = httpRequest.getLocale();
        // Creates a session if none exists, so the checks below always have a session to read.
        final HttpSession session = httpRequest.getSession();
        session.setAttribute("CLIENT_LOCALE", locale);
        // Set the thread-local locale for messages generated while handling this request
        Util.setThreadLocalLocale(locale);

        // Example: context path "/admin" and page "login.jsp" give "/admin/login.jsp". A missing
        // init parameter gives "/admin/null".
        final String redirectPath = httpRequest.getContextPath() + "/" + redirectPage;

        // If logging out, invalidate the session
        if (httpRequest.getParameter(logoutParam) != null) {
            // The request is not stopped here; after logout the check below finds no VDI context
            // and redirects.
            LoginBean.invalidateSession();
        }

        // If the session holds a VDI context, pass the request on;
        // otherwise redirect to the redirect page with sessionTimeout=true
        final boolean isSessionValid = httpRequest.getSession().getAttribute(
                "VDI_CONTEXT") != null;
        if (isSessionValid) {
            chain.doFilter(request, response);
            return;
        }
        // Invalidate session
        LoginBean.invalidateSession();
        httpResponse.sendRedirect(redirectPath + "?sessionTimeout=true");
    }

    /**
     * Sets the redirect page.
     * 
     * @param config the servlet filter configuration.
     */
    public void init(final FilterConfig config) {
        // Gets the redirect page from the parameter
        redirectPage = config.getInitParameter(redirectPageParam);
    }
}
