package com.vmware.vdi.policylib;

/**
 * A policy that cannot be read, stored or applied. The code tells the kind (5000 and up for the
 * admin side's checks). Unchecked, like the directory's exceptions.
 */
public class PolicyException extends RuntimeException {

   /**
    * 4000 for any directory failure; 4001 to 4006 for the manager's own checks.
    */
   private final int errorCode;

   public PolicyException(int errorCode, String message) {
      super(message);
      this.errorCode = errorCode;
   }

   public PolicyException(int errorCode, String message, Throwable cause) {
      super(message, cause);
      this.errorCode = errorCode;
   }

   public int getErrorCode() {
      return errorCode;
   }
}
