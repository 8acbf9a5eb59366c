package com.vmware.vdi.sse.auth.exception;

/**
 * Runtime exception to be generated off bad auth tokens
 */
public class BadAuthPayloadException extends RuntimeException {

    /**
     * Unchecked, so it can pass out of token parsing without changing method signatures.
     */
    public BadAuthPayloadException(String message) {
        super(message);
    }

    public BadAuthPayloadException(String message, Throwable cause) {
        super(message, cause);
    }
}
