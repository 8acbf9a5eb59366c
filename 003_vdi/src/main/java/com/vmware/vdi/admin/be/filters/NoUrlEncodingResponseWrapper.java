package com.vmware.vdi.admin.be.filters;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * An {@link HttpServletResponseWrapper} that merely prevents URL rewriting.
 */
final class NoUrlEncodingResponseWrapper extends HttpServletResponseWrapper {
    /**
     * Constructor.
     * 
     * @param response the wrapped {@link HttpServletResponse} which must not be
     *            {@code null}
     */
    NoUrlEncodingResponseWrapper(final DisableUrlSessionFilter fltr,
            final HttpServletResponse response) {
        super(response);
    }

    /** {@inheritDoc} */
    @Override
    public final String encodeRedirectUrl(final String url) {
        return url;
    }

    /** {@inheritDoc} */
    @Override
    public final String encodeRedirectURL(final String url) {
        return url;
    }

    /** {@inheritDoc} */
    @Override
    public final String encodeUrl(final String url) {
        return url;
    }

    /** {@inheritDoc} */
    @Override
    public final String encodeURL(final String url) {
        return url;
    }
}
