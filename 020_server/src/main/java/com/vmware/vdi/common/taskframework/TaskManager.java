package com.vmware.vdi.common.taskframework;

/**
 * A task implementation's handle on its task: it reports how a run ended.
 */
public interface TaskManager {

   /**
    * COMPLETED ends the task without a rerun, and QUIESCED ends it as quiesced. When no type is
    * set, the task reruns or completes as its specifier says.
    */
   public static enum CompletionType {
      COMPLETED,
      QUIESCED
   }

   /**
    * The task has stopped after a cancel.
    */
   public void hasCancelled();

   /**
    * The task has stopped after a quiesce.
    */
   public void hasQuiesced();

   /**
    * Sets how the current run ends; the task takes that state when run() returns.
    */
   public void setRunCompletionType(CompletionType type)
         throws TaskNotFoundException, TaskValueNotSetException;
}
