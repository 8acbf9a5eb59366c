package com.vmware.vdi.svisupport;

/**
 * A failure talking to the image-composer service. The error code, when there is one, tells the
 * admin pages which message to show.
 */
public class SVIException extends RuntimeException {

   private static final long serialVersionUID = 1L;

   /**
    * Failures the admin pages explain in their own words.
    */
   public enum ErrorCode {
      AddDeploymentGroupADError,
      AddDeploymentGroupADAuthError
   }

   private final ErrorCode errorCode;

   public SVIException(String message) {
      super(message);
      this.errorCode = null;
   }

   public SVIException(String message, Throwable cause) {
      super(message, cause);
      this.errorCode = null;
   }

   /**
    * errorCode must not be null, because its name becomes the exception message.
    */
   public SVIException(ErrorCode errorCode, Throwable cause) {
      super(errorCode.name(), cause);
      this.errorCode = errorCode;
   }

   /**
    * The error code, or null when the failure has none.
    */
   public ErrorCode getErrorCode() {
      // Always null for the two message-only constructors.
      return errorCode;
   }
}
