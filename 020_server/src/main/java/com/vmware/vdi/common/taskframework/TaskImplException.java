package com.vmware.vdi.common.taskframework;

/**
 * Thrown when a task implementation factory could not be registered.
 */
public class TaskImplException extends Exception {

   private static final long serialVersionUID = 1L;

   /**
    * Thrown when the name or the factory is null.
    */
   public TaskImplException(String message) {
      super(message);
   }

   public TaskImplException(String message, Throwable cause) {
      super(message, cause);
   }
}
