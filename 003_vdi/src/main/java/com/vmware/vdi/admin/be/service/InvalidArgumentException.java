package com.vmware.vdi.admin.be.service;

import java.util.List;

/**
 * Exception to indicate invalid argument sent in by the client.
 */
class InvalidArgumentException extends AdminBackendServiceException {

   /**
    * Constructs an InvalidArgumentException to indicate an invalid value
    * was provided for an argument.
    *
    * @param paramName Name of the offending parameter
    * @param attemptedValue Attempted value for the parameter
    * @param acceptableValues Acceptable values for the parameter
    */
   public InvalidArgumentException(String paramName, String attemptedValue, List acceptableValues) {
      // acceptableValues must not be null, because toString is called on it directly.
      super("Invalid argument for " + paramName + ": " + attemptedValue + ". Acceptable values: " +
            acceptableValues.toString());
   }

   /**
    * Constructs an InvalidArgumentException to indicate an invalid value
    * was provided for an argument. This is to indicate the unreasonableness
    * of providing a null value. It is invalid input as well.
    *
    * @param paramName Name of the offending parameter
    * @param acceptableValues Acceptable values for the parameter
    */
   public InvalidArgumentException(String paramName, List acceptableValues) {
      // For a null attempted value; the message says so rather than printing "null" as the value.
      super("Argument " + paramName + " cannot be null. Acceptable values: " +
            acceptableValues.toString());
   }

   /**
    * Constructs an InvalidArgumentException with a message string.
    *
    * @param msg Message string
    */
   public InvalidArgumentException(String msg) {
      super(msg);
   }
}
