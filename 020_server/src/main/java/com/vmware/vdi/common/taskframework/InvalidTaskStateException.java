package com.vmware.vdi.common.taskframework;

/**
 * Thrown when the task is not in a state that allows the operation.
 */
public class InvalidTaskStateException extends Exception {

   private static final long serialVersionUID = 1L;

   public InvalidTaskStateException(String message) {
      super(message);
   }

   /**
    * Also wraps a failure to build, recover or initialise the implementation as its cause.
    */
   public InvalidTaskStateException(String message, Throwable cause) {
      super(message, cause);
   }
}
