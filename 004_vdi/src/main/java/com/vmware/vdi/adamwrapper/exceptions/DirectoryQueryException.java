/*
 * Exception for failed directory queries. Every constructor fixes the error code to
 * ERROR_DIRECTORY_QUERY (3000), so callers choose only the message and the cause.
 */
package com.vmware.vdi.adamwrapper.exceptions;

public class DirectoryQueryException extends VDIServerException {

   public static final int ERROR_DIRECTORY_QUERY = 3000;

   private static final long serialVersionUID = 1L;

   public DirectoryQueryException() {
      super(ERROR_DIRECTORY_QUERY);
   }

   public DirectoryQueryException(String msg) {
      super(ERROR_DIRECTORY_QUERY, msg);
   }

   public DirectoryQueryException(Throwable cause) {
      super(ERROR_DIRECTORY_QUERY, cause);
   }

   public DirectoryQueryException(String msg, Throwable cause) {
      super(ERROR_DIRECTORY_QUERY, msg, cause);
   }

}
