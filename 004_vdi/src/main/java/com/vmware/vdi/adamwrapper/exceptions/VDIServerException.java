/*
 * Base unchecked exception that pairs a RuntimeException with an integer error code. Each
 * constructor calls the matching superclass constructor for the message and cause, then records
 * the code for getErrorCode.
 */
package com.vmware.vdi.adamwrapper.exceptions;

public abstract class VDIServerException extends RuntimeException {
   private static final long serialVersionUID = 1L;
   /**
    * -1 is only an initializer; every constructor overwrites it with the caller's code.
    */
   private int errorCode = -1;

   public VDIServerException(int errorId) {
      errorCode = errorId;
   }

   public VDIServerException(int errorId, String msg) {
      super(msg);
      errorCode = errorId;
   }

   public VDIServerException(int errorId, Throwable cause) {
      super(cause);
      errorCode = errorId;
   }

   public VDIServerException(int errorId, String msg, Throwable cause) {
      super(msg, cause);
      errorCode = errorId;
   }

   public int getErrorCode() {
      return errorCode;
   }
}
