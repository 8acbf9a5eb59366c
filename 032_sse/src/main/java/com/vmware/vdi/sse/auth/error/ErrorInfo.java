/*
 * Carries the fields of a JSON error body; the auth failure handlers build one from an HTTP status
 * and a message and let Jackson write it out. Null fields are left out of the output and unknown
 * properties are ignored when reading, so a body holds only the parts that a given constructor or
 * setter filled.
 */
package com.vmware.vdi.sse.auth.error;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.List;

import org.springframework.http.HttpStatus;

/**
 * Model to carry error details
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ErrorInfo {

    private HttpStatus status;
    private long timestamp;
    private String errorMessage;
    private List<String> errorMessages;
    private String errorCode;
    private String resourceId;

    /**
     * Every public constructor chains here first, so each instance gets its timestamp once, at
     * creation, and it never changes afterward.
     */
    private ErrorInfo() {
        this.timestamp = LocalDateTime.now().toInstant(ZoneOffset.UTC).toEpochMilli();
    }

    public ErrorInfo(HttpStatus status) {
        this();
        this.status = status;
    }

    public ErrorInfo(HttpStatus status, String errorMessage) {
        this();
        this.status = status;
        this.errorMessage = errorMessage;
    }

    public ErrorInfo(HttpStatus status, final List<String> errorMessages) {
        this();
        this.status = status;
        this.errorMessages = errorMessages;
    }

    public ErrorInfo(HttpStatus status, String errorMessage, String resourceId) {
        // Reuses the status-and-message constructor, which in turn sets the timestamp, then adds
        // the resource id.
        this(status, errorMessage);
        this.resourceId = resourceId;
    }

    public HttpStatus getStatus() {
        return status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getResourceId() {
        return resourceId;
    }

    public List<String> getErrorMessages() {
        return errorMessages;
    }

    public void setErrorMessages(List<String> errorMessages) {
        this.errorMessages = errorMessages;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
