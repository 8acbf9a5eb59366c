/*
 * Holds target VM, VC, desktop and task ids plus two resume flags, set through setters, which the
 * action methods read to drive SVIManager. The actions cancel pending operations for a VM, cancel,
 * pause or resume a task, report whether a task is partly uncancelable, and list tasks for a
 * desktop's pool. Each method fetches the manager and root VDIContext afresh. The task actions
 * skip the call when the needed id, manager or context is missing, and log errors instead of
 * rethrowing them.
 */
package com.vmware.vdi.admin.ui.bean;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.DesktopPool;
import com.vmware.vdi.adamwrapper.objects.DesktopPool.Type;
import com.vmware.vdi.admin.be.DesktopManager;
import com.vmware.vdi.admin.be.SVIManager;
import com.vmware.vdi.admin.be.SVIManager.SviTask;
import com.vmware.vdi.admin.ui.JSPBean;
import com.vmware.vdi.admin.ui.common.SVITaskWrapper;
import com.vmware.vdi.admin.ui.common.Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class SVIBean extends JSPBean implements ISVIBean
{
   /**
    * vcId is read only by its getter and by the error message in isUsingSVI.
    */
   private String vcId = null;
   private String vmId = null;
   private String taskId = null;
   private String desktopId = null;
   private boolean retryFailedVMs = false;
   /**
    * Both flags are passed unchanged to resumeTaskById. Their defaults are no retry and
    * stopOnError true.
    */
   private boolean stopOnError = true;
   private static Logger logger = Logger.getLogger(SVIBean.class);

   public String getTargetVMId()
   {
      return vmId;
   }

   public void setTargetVMId(String vmId)
   {
      this.vmId = vmId;
   }

   public String getTargetVCId()
   {
      return vcId;
   }

   public void setTargetVCId(String vcId)
   {
      this.vcId = vcId;
   }

   /**
    * @return the targetDesktopId
    */
   public String getTargetDesktopId()
   {
      return desktopId;
   }

   /**
    * @param targetDesktopId the targetDesktopId to set
    */
   public void setTargetDesktopId(String targetDesktopId)
   {
      this.desktopId = targetDesktopId;
   }

   public String getTargetTaskId()
   {
      return taskId;
   }
   
   public void setTargetTaskId(String targetTask)
   {
      taskId = targetTask;
   }
   
   public boolean isRetryFailedVMs()
   {
      return retryFailedVMs;
   }
   
   public void setRetryFailedVMs(boolean retry)
   {
      retryFailedVMs = retry;
   }
   
   public boolean isStopOnError()
   {
      return stopOnError;
   }
   
   public void setStopOnError(boolean stop)
   {
      stopOnError = stop;
   }
   
   /**
    * Returns true only when the desktop's pool type is SviPersistent or OnRequestSviPersistent. A
    * null desktopId or context gives false, and a lookup failure is logged with vcId and also
    * gives false.
    */
   public boolean isUsingSVI()
   {
      boolean isSVI = false;

      if (desktopId != null)
      {
         DesktopManager dm = DesktopManager.getInstance();
         VDIContext rootContext = Util.getVDIContext();
         if (rootContext != null)
         {
            try
            {
               DesktopPool pool = dm.getDesktopPoolByDesktop(rootContext, desktopId);
               isSVI = (pool.getType() == Type.SviPersistent || pool.getType() == Type.OnRequestSviPersistent);
            }
            catch (Exception e)
            {
               Util.logError(logger,
                     Util.getNonLocalizedString("GettingVcError", vcId), e);
            }
         }
      }

      return isSVI;
   }
   
   public void cancelTask()
   {
      SVIManager sm = SVIManager.getInstance();
      VDIContext rootContext = Util.getVDIContext();

      try
      {
         // vmId must be non-blank. The single id goes into a list because the manager cancels by a
         // list of VM ids.
         if (vmId != null && sm != null && rootContext != null && vmId.trim().length() > 0)
         {
            List<String> vmIds = new ArrayList<String>();
            vmIds.add(vmId);
            sm.cancelPendingOperationByVmIds(rootContext, vmIds);
         }
      }
      catch (Exception e)
      {
         logger.error(Util.getNonLocalizedString("ErrorCancelingSVITask", vmId), e);
      }
   }
   
   /**
    * A null or blank taskId, a missing manager or a missing context makes this a no-op.
    */
   public void cancelTaskByID()
   {
      SVIManager sm = SVIManager.getInstance();
      VDIContext rootContext = Util.getVDIContext();

      try
      {
         if (taskId != null && sm != null && rootContext != null && taskId.trim().length() > 0)
         {
            sm.cancelTaskById(rootContext, taskId);
         }
      }
      catch (Exception e)
      {
         logger.error(Util.getNonLocalizedString("ErrorCancelingTaskID", taskId), e);
      }
   }

   public void resumeTaskByID()
   {
      SVIManager sm = SVIManager.getInstance();
      VDIContext rootContext = Util.getVDIContext();

      try
      {
         if (taskId != null && sm != null && rootContext != null && taskId.trim().length() > 0)
         {
            // The current retryFailedVMs and stopOnError values are used, so set them before
            // calling.
            sm.resumeTaskById(rootContext, taskId, retryFailedVMs, stopOnError);
         }
      }
      catch (Exception e)
      {
         logger.error(Util.getNonLocalizedString("ErrorResumingSVITask", taskId), e);
      }
   }

   public void pauseTaskByID()
   {
      SVIManager sm = SVIManager.getInstance();
      VDIContext rootContext = Util.getVDIContext();

      try
      {
         if (taskId != null && sm != null && rootContext != null && taskId.trim().length() > 0)
         {
            // A pause is carried out through holdTaskById.
            sm.holdTaskById(rootContext, taskId);
         }
      }
      catch (Exception e)
      {
         logger.error("Action of hold task failed", e);
      }
   }

   /**
    * Unlike the other task actions, taskId and context are not checked here. Any exception is
    * logged and reported as false, so false can also mean the check failed.
    */
   public boolean getHasUncancelableTask()
   {
      VDIContext rootContext = Util.getVDIContext();

      try
      {
         return SVIManager.getInstance().isTaskPartiallyUncancelable(rootContext, taskId);
      }
      catch (Exception e)
      {
         logger.error(Util.getNonLocalizedString("ErrorCancelingTaskID", taskId), e);
      }

      return false;
   }

   public Collection getDesktopTasks()
   {
      SVIManager sm = SVIManager.getInstance();
      DesktopManager dm = DesktopManager.getInstance();
      VDIContext rootContext = Util.getVDIContext();
      Collection<SVITaskWrapper> tasks = new ArrayList<SVITaskWrapper>();

      try
      {
         // An empty collection comes back when desktopId or any dependency is missing, or when
         // ADAMServerException is thrown. Other exceptions propagate to the caller.
         if (desktopId != null && sm != null && dm != null && rootContext != null)
         {
            DesktopPool pool = dm.getDesktopPoolByDesktop(rootContext, desktopId);
            Iterator<SviTask> taskIt = sm.getSviTasksForPool(rootContext, pool)
                  .iterator();

            while (taskIt.hasNext())
            {
               SviTask task = taskIt.next();

               // Each SviTask is wrapped in an SVITaskWrapper, so callers receive wrappers rather
               // than manager objects.
               tasks.add(new SVITaskWrapper(task));
            }
         }
      }
      catch (ADAMServerException e)
      {
         logger.error(Util.getNonLocalizedString("ErrorCancelingSVITask", desktopId), e);
      }

      return tasks;
   }
}
