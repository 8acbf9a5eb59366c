package com.vmware.vdi.common.fsp;

import com.vmware.vdi.common.taskframework.LocalTaskImpl;
import com.vmware.vdi.common.taskframework.Task;
import com.vmware.vdi.common.taskframework.TaskCreationException;
import com.vmware.vdi.common.taskframework.TaskManager;
import com.vmware.vdi.common.taskframework.TaskNotFoundException;
import com.vmware.vdi.common.taskframework.TaskSpecifier;
import com.vmware.vdi.common.taskframework.TaskValueNotSetException;
import com.vmware.vdi.common.taskmanager.TaskAccess;
import com.vmware.vdi.common.winauth.UserContext;
import com.vmware.vdi.commonutils.RefCount;
import com.vmware.vdi.commonutils.ThreadUtils;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

/**
 * Our use of a singleton lets this class provide an interface to the FSP update pool executor from
 * anywhere in the code.
 */
public class FSPUpdateTask {
  /**
   * Local task owning the ThreadPoolExecutor that processes FSP update requests concurrently.
   */
  private class FspUpdateTaskImpl implements LocalTaskImpl {
    private final Logger logger = Logger.getLogger(FspUpdateTaskImpl.class);
    private ThreadPoolExecutor executor; // To run async FSP updates.

    private volatile boolean running = true;
    private TaskManager taskManager = null; // For checking if the
                                            // task has been cancelled.

    public FspUpdateTaskImpl() {}

    @Override
    public Map<String, String> initialize(Map<String, String> state) throws TaskCreationException {
      return null;
    }

    @Override
    public void setTaskManager(TaskManager taskManager) {
      this.taskManager = taskManager;

      // The executor is built here rather than in the constructor, so enqueue before the task
      // manager hands itself over would hit a null executor.
      executor = ThreadUtils.namedThreadPoolExecutor("FspUpdateReceiveThread", 600L, 5, 1000);
    }

    /**
     * A second cancel only reports completion to the task manager; the first one wakes run() and
     * then shuts the pool down outside the lock so waiting does not block run() from returning.
     */
    public void cancel() {
      synchronized (this) {
        if (!running) {
          taskManager.hasCancelled();
          return;
        }
        running = false;
        notify();
      }

      // Shutdown the executor threadpool.
      logger.trace("Shutting down the FSP update thread pool");
      executor.shutdown();
      try {
        // Waits at most five seconds; requests still running after that are left to finish on
        // their own.
        executor.awaitTermination(5L, TimeUnit.SECONDS);
      } catch (InterruptedException e) {
        logger.debug("Cancel FSP update task was interrupted during shutdown", e);
      }
      logger.debug("FSP update thread pool shutdown complete");
    }

    /**
     * Holds the task on its executor until cancel clears running; the actual work happens on the
     * pool threads, not here.
     */
    public void run() {
      synchronized (this) {
        while (running) {
          try {
            // The loop re-checks running, so spurious wakeups and interrupts just resume waiting.
            wait();
          } catch (InterruptedException e) {
            logger.warn("Interrupted while waiting for FSPUpdateTask to be stopped: "
                + e.getMessage());
            if (logger.isDebugEnabled()) {
              logger.debug(e);
            }
          }
        }
      }
    }

    @Override
    public int getTaskLoad() {
      return 1;
    }

    @Override
    public void requestFinish() {}

    /**
     * Queues a request object on the executor.
     *
     * @param req
     *          request object to queue.
     * @return true if the request was queued.
     */
    private boolean enqueue(Runnable req) {
      try {
        executor.execute(req);
        return true;
      } catch (Exception e) {
        if (e instanceof RejectedExecutionException) {
          logger.warn("Unable to queue FSP update request, queue is full: " + e);
        } else {
          logger.error("Unable to queue FSP update request: " + e);
        }
      }
      return false;
    }

    /**
     * On rejection the request never runs, so its reference is released here; the request took its
     * own reference in its constructor, and run() releases that one.
     */
    private boolean enqueueUserCtx(RefCount<UserContext> userCtxRef) {
      boolean ret = enqueue(new UpdateUserCtxFSPRequest(userCtxRef));
      if (!ret) {
        RefCount.decRef(userCtxRef);
      }
      return ret;
    }

    private boolean enqueueUser(String userName, String fullyQualifiedDomainName, String sid,
        Set<String> groupSids) {
      boolean ret = enqueue(new UpdateUserFSPRequest(userName, fullyQualifiedDomainName, sid,
          groupSids));
      return ret;
    }
  }

  private final Logger logger = Logger.getLogger(FSPUpdateTask.class);

  private static FSPUpdateTask instance = new FSPUpdateTask();

  private FspUpdateTaskImpl updateTask = null;
  private Task task = null; // Assigned on creation.

  private FSPUpdateTask() {}

  public static FSPUpdateTask getInstance() {
    return instance;
  }

  /**
   * Runs the task on an executor.
   *
   * @return a Boolean value denoting whether the update task has been submitted to an executor.
   */
  public boolean runTask() {
    // The task is already running; do nothing.
    try {
      // A live task is reused, so repeated calls never create a second executor.
      if (null != task && task.getState() == Task.State.ON_EXECUTOR) {
        return true;
      }
    } catch (TaskValueNotSetException e) {
      return false;
    } catch (TaskNotFoundException e) {
      // Proceed to create task
    }

    // The task should be run immediately.
    String cause = "Immediate";

    // Define task creation arguments.
    TaskSpecifier taskSpecifier = new TaskSpecifier(-1L, -1L);

    // Create the task and define what the task should do.
    updateTask = new FspUpdateTaskImpl();
    try {
      task = TaskAccess.getTaskController().create(updateTask, taskSpecifier);
    } catch (TaskCreationException e) {
      return false;
    }

    // Schedule it to run immediately.
    try {
      task.submit(cause);
    } catch (Exception e) {
      // Couldn't queue task on executor, so remove the task from the
      // task controller.
      try {
        // Deleting the unsubmitted task keeps the controller from holding a task that will never
        // run.
        TaskAccess.getTaskController().delete(task);
      } catch (Exception e1) {
        // ignore
      }
      return false;
    }

    // The task was queued on an executor.
    return true;
  }

  /**
   * Cancels or interrupts the update task.
   */
  public void cancelTask() {
    if (task != null) {
      try {
        logger.debug("Cancel FSPUpdateTask");
        task.cancel();
      } catch (Exception e) {
        logger.error("Failed to cancel FSPUpdateTask", e);
      }
    }
  }

  /**
   * Queues an FSP update request on the UpdateTask executor.
   *
   * @param userCtxRef
   *          RefCount of the UserContext.
   * @return true if task was queued for later execution
   */
  public boolean requestFSPUpdate(RefCount<UserContext> userCtxRef) {
    // Before runTask has built an impl there is nowhere to queue, so the request is refused rather
    // than run inline.
    if (updateTask == null) {
      return false;
    } else {
      // The caller keeps its own reference; on rejection the extra one is released by
      // enqueueUserCtx.
      return updateTask.enqueueUserCtx(userCtxRef);
    }
  }

  /**
   * Queues an FSP update request on the UpdateTask executor.
   *
   * @param userName
   *          user name.
   * @param fullyQualifiedDomainName
   *          FQDN of the user domain.
   * @param sid
   *          user sid.
   * @param groupSids
   *          set of groups SID.
   * @return true if task was queued for later execution.
   */
  public boolean requestFSPUpdate(String userName, String fullyQualifiedDomainName, String sid,
      Set<String> groupSids) {
    if (updateTask == null) {
      return false;
    } else {
      return updateTask.enqueueUser(userName, fullyQualifiedDomainName, sid, groupSids);
    }
  }
}
