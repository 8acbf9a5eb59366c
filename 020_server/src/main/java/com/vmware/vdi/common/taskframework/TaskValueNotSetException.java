package com.vmware.vdi.common.taskframework;

/**
 * Thrown when a value the task framework needs has not been set.
 */
public class TaskValueNotSetException extends Exception {

   private static final long serialVersionUID = 1L;

   public TaskValueNotSetException(String message) {
      super(message);
   }

   /**
    * Keeps the underlying failure as the cause, so its stack trace stays reachable through
    * getCause.
    */
   public TaskValueNotSetException(String message, Throwable cause) {
      super(message, cause);
   }
}
