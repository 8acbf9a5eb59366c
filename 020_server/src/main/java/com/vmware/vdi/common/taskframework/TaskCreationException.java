package com.vmware.vdi.common.taskframework;

/**
 * Thrown when a task could not be created or its implementation could not be built.
 */
public class TaskCreationException extends Exception {

   private static final long serialVersionUID = 1L;

   public TaskCreationException(String message) {
      super(message);
   }

   public TaskCreationException(String message, Throwable cause) {
      // Task.submit wraps this in InvalidTaskStateException when building or initialising fails.
      super(message, cause);
   }
}
