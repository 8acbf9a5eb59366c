/*
 * Authenticates each request from its Authorization header: TokenService pulls out the token and
 * turns it into an Authentication, which is stored in the security context before the chain
 * continues. Any failure in either step ends the request here with a 401 JSON body built from
 * ErrorInfo, and the rest of the chain is never called.
 */
package com.vmware.vdi.sse.auth.filter;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.sse.auth.error.ErrorInfo;
import com.vmware.vdi.sse.auth.service.TokenService;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.filter.GenericFilterBean;

/**
 * Filter to authenticate requests by their bearer token
 */
public class TokenAuthenticationFilter extends GenericFilterBean {

    private static final Logger LOG = Logger.getLogger(TokenAuthenticationFilter.class);

    private TokenService tokenService;

    public TokenAuthenticationFilter(TokenService tokenService) {
        this.tokenService = tokenService;
    }

    @Override
    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain)
            throws IOException, ServletException {
        // Stays null when resolving or parsing throws, which is what stops the chain below.
        Authentication auth = null;
        try {
            String token = tokenService.resolveToken((HttpServletRequest) servletRequest);
            auth = tokenService.getAuthentication(token, TokenService.TokenType.ACCESS);
        } catch (Exception ex) {
            setErrorResponse(HttpStatus.UNAUTHORIZED, (HttpServletResponse) servletResponse, ex);
            LOG.error(ex.getMessage(), ex);
        }
        // With no authentication the response already holds the error, so skipping the chain
        // leaves that 401 as the final answer.
        if (auth != null) {
            SecurityContextHolder.getContext().setAuthentication(auth);
            filterChain.doFilter(servletRequest, servletResponse);
        }
    }

    /**
     * Writes the status, the content type and a serialized ErrorInfo carrying the exception
     * message; a write failure is only logged, so the status set first still stands.
     */
    private void setErrorResponse(HttpStatus status, HttpServletResponse response, Throwable ex) {

        response.setStatus(status.value());
        response.setContentType(MediaType.APPLICATION_JSON.toString());
        ErrorInfo errorInfo = new ErrorInfo(status, ex.getMessage());
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            String jsonResponse = objectMapper.writeValueAsString(errorInfo);
            response.getWriter().write(jsonResponse);
        } catch (IOException e) {
            LOG.error(e.getMessage(), e);
        }

    }
}
