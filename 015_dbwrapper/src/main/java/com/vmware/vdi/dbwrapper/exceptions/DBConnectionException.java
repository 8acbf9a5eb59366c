/*
 * Checked exception that the reader, writer and factory code throws for database failures, usually
 * wrapping the SQLException.
 */
package com.vmware.vdi.dbwrapper.exceptions;

/**
 * Thrown when a database connection problem occurs
 */
public class DBConnectionException extends Exception {

    public DBConnectionException(String error) {
        super(error);
    }

    public DBConnectionException(String error, Exception e) {
        super(error, e);
    }

    public DBConnectionException(Exception e) {
        super(e);
    }

    /**
     * Leaves both message and cause null.
     */
    public DBConnectionException() {
    }
}
