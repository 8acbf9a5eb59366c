package com.vmware.vdi.adamwrapper.exceptions;

/**
 * The MVDIStateException reports errors related to operations for basic version entities.
 * In particular it is used for the checked-in/checked-out state.
 */
public class MVDIStateException extends VDIServerException {
   private static final long serialVersionUID = 1L;

   /**
    * Indicates an attempt to modify an object that is not in the checked-in state 
    * (i.e. a new object that has never been checked-in).
    */
   public static final int ERROR_MVDI_NOT_CHECKED_IN = 1000;

   /**
    * Instantiates a new 
    * exception with the given error code, message, and reason.
    *
    * @param errorCode the error code for the exception
    * @param msg the message for the exception
    * @param cause the reason for the exception
    */
   public MVDIStateException(int errorCode, String msg, Throwable cause) {
      // The code is supplied by the caller, so it is not fixed to ERROR_MVDI_NOT_CHECKED_IN.
      super(errorCode, msg, cause);
   }

   /**
    * Instantiates a new 
    * exception with the given error code and message
    *
    * @param errorCode the error code for the exception
    * @param msg the message for the exception
    */
   public MVDIStateException(int errorCode, String msg) {
      super(errorCode, msg);
   }

   /**
    * Instantiates a new 
    * exception with the given error code and reason.
    *
    * @param errorCode the error code for the exception
    * @param cause the reason for the exception
    */
   public MVDIStateException(int errorCode, Throwable cause) {
      super(errorCode, cause);
   }

   /**
    * Instantiates a new 
    * exception with the given error code.
    *
    * @param errorCode the error code for the exception
    */
   public MVDIStateException(int errorCode) {
      super(errorCode);
   }
}
