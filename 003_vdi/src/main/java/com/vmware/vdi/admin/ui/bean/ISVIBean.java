/*
 * Contract implemented by SVIBean. Setters record the target VM, VC, desktop and task ids and two
 * resume flags, and the action methods read whatever was last set, so targets must be set before
 * the task calls.
 */
package com.vmware.vdi.admin.ui.bean;

import java.util.Collection;

public interface ISVIBean
{
   public String getTargetVMId();

   public void setTargetVMId(String targetVM);

   public String getTargetVCId();

   public void setTargetVCId(String targetVC);

   public String getTargetDesktopId();

   public void setTargetDesktopId(String targetDesktop);
   
   public String getTargetTaskId();

   public void setTargetTaskId(String targetTask);

   /**
    * Read, together with stopOnError, when SVIBean resumes a task by id.
    */
   public boolean isRetryFailedVMs();
   
   public void setRetryFailedVMs(boolean retry);

   public boolean isStopOnError();
   
   public void setStopOnError(boolean stopOnError);
   
   public boolean isUsingSVI();

   public void cancelTask();
   
   public void cancelTaskByID();

   public void resumeTaskByID();

   public void pauseTaskByID();
   
   public boolean getHasUncancelableTask();

   public Collection getDesktopTasks();
}
