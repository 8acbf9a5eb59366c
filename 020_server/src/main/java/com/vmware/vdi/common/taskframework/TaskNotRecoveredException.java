package com.vmware.vdi.common.taskframework;

/**
 * Thrown when a federated task could not be recovered on this node.
 */
public class TaskNotRecoveredException extends Exception {

   private static final long serialVersionUID = 1L;

   /**
    * Carries only a message; use the other constructor to keep the underlying failure as the
    * cause.
    */
   public TaskNotRecoveredException(String message) {
      super(message);
   }

   public TaskNotRecoveredException(String message, Throwable cause) {
      super(message, cause);
   }
}
