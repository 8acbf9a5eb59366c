/*
 * Every constructor fixes the error code to ERROR_SESSION_REPORTING (4000), so instances differ
 * only by message and cause, and no constructor takes neither.
 */
package com.vmware.vdi.adamwrapper.exceptions;

/**
 * The base exception for all session reporting exceptions in this library.
 *
 */
public class SessionReportingException extends VDIServerException {

   private static final long serialVersionUID = 1L;
   public static final int ERROR_SESSION_REPORTING = 4000;

   public SessionReportingException(String msg) {
      super(ERROR_SESSION_REPORTING, msg);
   }

   public SessionReportingException(Throwable cause) {
      super(ERROR_SESSION_REPORTING, cause);
   }

   public SessionReportingException(String msg, Throwable cause) {
      super(ERROR_SESSION_REPORTING, msg, cause);
   }
}
