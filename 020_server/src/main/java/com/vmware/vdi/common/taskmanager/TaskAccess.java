/*
 * Holds one TaskController, created when the class is initialised, and hands that same instance to
 * every caller.
 */
package com.vmware.vdi.common.taskmanager;

import com.vmware.vdi.common.taskframework.TaskController;

/**
 * The task controller of this process.
 */
public class TaskAccess {

   private static final TaskController controller = new TaskController();

   private TaskAccess() {
   }

   public static TaskController getTaskController() {
      return controller;
   }
}
