package com.vmware.vdi.common.taskframework;

/**
 * Thrown when no executor of the given name exists.
 */
public class NoSuchExecutorException extends Exception {

   private static final long serialVersionUID = 1L;

   /**
    * Only "Immediate" names an executor, so any other name throws this.
    */
   public NoSuchExecutorException(String message) {
      super(message);
   }

   public NoSuchExecutorException(String message, Throwable cause) {
      super(message, cause);
   }
}
