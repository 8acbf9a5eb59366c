package com.vmware.vdi.common.taskframework;

/**
 * Thrown when the task is not (or no longer) known to its controller.
 */
public class TaskNotFoundException extends Exception {

   private static final long serialVersionUID = 1L;

   /**
    * Also thrown by getState, and by a second delete, once the task has been deleted.
    */
   public TaskNotFoundException(String message) {
      super(message);
   }

   public TaskNotFoundException(String message, Throwable cause) {
      super(message, cause);
   }
}
