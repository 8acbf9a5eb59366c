/*
 * Answers requests that Spring Security rejects for lack of authentication with a 401 status and a
 * JSON ErrorInfo body holding the exception's message, mirroring the error output of the token
 * filter.
 */
package com.vmware.vdi.sse.auth.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.sse.auth.error.ErrorInfo;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.AuthenticationEntryPoint;

/**
 * Entry point that answers unauthenticated requests with a JSON error
 */
public class TokenAuthenticationEntryPoint implements AuthenticationEntryPoint {

    private static final Logger LOG = Logger.getLogger(TokenAuthenticationEntryPoint.class);

    public void commence(HttpServletRequest request, HttpServletResponse response,
            AuthenticationException authEx) throws IOException, ServletException {
        // Status and content type are set before the body is written, so they hold even if
        // serialization or writing fails.
        response.setStatus(HttpStatus.UNAUTHORIZED.value());
        response.setContentType(MediaType.APPLICATION_JSON.toString());
        ErrorInfo errorInfo = new ErrorInfo(HttpStatus.UNAUTHORIZED, authEx.getMessage());

        try {
            ObjectMapper objectMapper = new ObjectMapper();
            String jsonResponse = objectMapper.writeValueAsString(errorInfo);
            response.getWriter().write(jsonResponse);
        } catch (IOException ioe) {
            // Only logged: the 401 status already set stays as the response, possibly with an
            // empty body.
            LOG.error(ioe.getMessage(), ioe);
        }
    }

}
