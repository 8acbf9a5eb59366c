package com.vmware.vdi.common.taskframework;

import java.util.Map;

/**
 * The work of a task. The controller hands the implementation its state through initialize, then
 * its manager through setTaskManager, and only then runs it on an executor thread.
 */
public interface TaskImpl {

   /**
    * Does the work of one run. Returning ends the run; a run that is cancelled or quiesced returns
    * once it has stopped.
    */
   public void run();

   /**
    * Asks the running work to stop; the implementation reports the end through
    * {@link TaskManager#hasCancelled()} or by returning from run().
    */
   public void cancel();

   /**
    * Takes the task's saved state (empty for a new task) and returns the state to keep, or null.
    */
   public Map<String, String> initialize(Map<String, String> state) throws TaskCreationException;

   /**
    * Called on every submit, after initialize and before the first run. Reports made between runs
    * end the task before its next run.
    */
   public void setTaskManager(TaskManager manager);

   /**
    * Asks the work to finish what it is doing; the controller cancels the task afterwards.
    */
   public void requestFinish();

   /**
    * The load this task puts on its executor.
    */
   public int getTaskLoad();
}
