package com.vmware.vdi.common.taskframework;

/**
 * Builds the implementation of a named task when the task is placed on an executor.
 */
public interface TaskImplFactory {

   /**
    * Called on the first submit, and again after a failed recovery; a null result fails the
    * submit.
    */
   public TaskImpl createTaskImpl(String executorName, String uniqueKey)
         throws TaskCreationException;
}
