package com.vmware.vdi.sse.auth.exception;

/**
 * Runtime exception to be generated off JWT parsing errors
 */
public class JWTParseException extends RuntimeException {
    
    /**
     * Unchecked, so parsing failures reach the filter's catch-all without declared throws.
     */
    public JWTParseException(String message) {
        super(message);
    }
    
    /**
     * Keeps the wrapped exception as cause; the message comes from that cause.
     */
    public JWTParseException(Exception e) {
        super(e);
    }

    public JWTParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
