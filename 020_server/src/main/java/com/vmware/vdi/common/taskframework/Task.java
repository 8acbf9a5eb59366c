/*
 * Tracks one task through the states CREATED, ON_EXECUTOR and a final state. submit builds or
 * reuses the implementation and hands it its saved state and its manager. It then starts runs on
 * an executor thread. Each run may get a time-limit watchdog, and when it ends endRun either
 * settles the final state or schedules another run after the restart delay. Cancel, quiesce and
 * delete requests, the implementation's manager callbacks, and awaitEnd all share flags that are
 * guarded by the task's own monitor. runCount tags each run, so that delayed timers act only on
 * the run they were made for.
 */
package com.vmware.vdi.common.taskframework;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.apache.log4j.Logger;

/**
 * A task known to a {@link TaskController}: its implementation (built by a factory when the task
 * goes on an executor, or given by the caller), how it is run and its state. The task's
 * {@link TaskManager} is the implementation's way back to it.
 */
public class Task {

   private static final Logger log = Logger.getLogger(Task.class);

   /**
    * submit refuses only ON_EXECUTOR (and a deleted task), so a task in any other state can be
    * submitted again.
    */
   public static enum State {
      /** Created, never submitted. */
      CREATED,
      /** Submitted: running, or waiting to be run again. */
      ON_EXECUTOR,
      /**
       * endRun sets this when the implementation reported COMPLETED, or when no restart is due
       * because the task was deleted or its restart delay is negative.
       */
      COMPLETED,
      /**
       * requestCancel sets this directly when nothing is running; otherwise endRun sets it once
       * the cancelled run returns.
       */
      CANCELLED,
      /**
       * hasQuiesced sets this between runs; endRun sets it after a quiesce was requested or
       * reported.
       */
      QUIESCED
   }

   /**
    * cancelQuietly waits this long after impl.cancel() before it interrupts a run that has not
    * ended.
    */
   private static final long INTERRUPT_AFTER_MILLIS = 1000;

   private final TaskController controller;
   private final String name;
   private final String uniqueKey;
   /**
    * This is null for a local task, whose implementation comes in through the constructor.
    */
   private final TaskImplFactory factory;
   private final TaskSpecifier specifier;
   /**
    * This is built on the first submit and kept for later submits. It is reset to null only when
    * recover fails, so the next submit builds it again.
    */
   private TaskImpl impl;
   /**
    * initialize gets a copy of this map on each submit; the map it returns replaces this one,
    * while a null return keeps it.
    */
   private Map<String, String> taskState = new HashMap<String, String>();
   private State state = State.CREATED;
   private boolean deleted = false;
   /**
    * This is true only while impl.run executes. If state is ON_EXECUTOR and this is false, the
    * task is waiting for a restart.
    */
   private boolean running = false;
   private Thread runThread = null;
   /**
    * The Requested flags come from the controller side, the Reported flags from the implementation
    * through its manager; submit clears all four.
    */
   private boolean cancelRequested = false;
   private boolean quiesceRequested = false;
   private boolean cancelReported = false;
   private boolean quiesceReported = false;
   /**
    * The implementation sets this during a run, submit clears it, and endRun reads it.
    */
   private TaskManager.CompletionType completionType = null;
   /**
    * This is incremented for each run started. Example: a watchdog made for run 3 does nothing
    * once run 4 has begun.
    */
   private int runCount = 0;

   private final TaskManager manager = new TaskManager() {
      @Override
      public void hasCancelled() {
         synchronized (Task.this) {
            cancelReported = true;
            // When no run is active, the report settles the state at once. During a run, endRun
            // settles it when run returns.
            if (!running && state == State.ON_EXECUTOR) {
               state = State.CANCELLED;
            }
            // This wakes any awaitEnd waiting on the task.
            Task.this.notifyAll();
         }
      }

      @Override
      public void hasQuiesced() {
         synchronized (Task.this) {
            quiesceReported = true;
            if (!running && state == State.ON_EXECUTOR) {
               state = State.QUIESCED;
            }
            Task.this.notifyAll();
         }
      }

      @Override
      public void setRunCompletionType(CompletionType type)
            throws TaskNotFoundException, TaskValueNotSetException {
         // The null check comes before the lock, so a missing type fails even for a deleted task.
         if (type == null) {
            throw new TaskValueNotSetException("No completion type given for task " + name);
         }
         synchronized (Task.this) {
            if (deleted) {
               throw new TaskNotFoundException("Task " + name + " has been deleted");
            }
            completionType = type;
         }
      }
   };

   Task(TaskController controller, String name, String uniqueKey, TaskImplFactory factory,
         TaskImpl impl, TaskSpecifier specifier) {
      this.controller = controller;
      this.name = name;
      this.uniqueKey = uniqueKey;
      this.factory = factory;
      this.impl = impl;
      // A null specifier becomes (-1, -1): no time limit and no restart, so one run ends in
      // COMPLETED.
      this.specifier = specifier != null ? specifier : new TaskSpecifier(-1L, -1L);
   }

   public String getName() {
      return name;
   }

   public String getUniqueKey() {
      return uniqueKey;
   }

   public synchronized State getState() throws TaskValueNotSetException, TaskNotFoundException {
      if (deleted) {
         throw new TaskNotFoundException("Task " + name + " has been deleted");
      }
      if (state == null) {
         throw new TaskValueNotSetException("Task " + name + " has no state");
      }
      return state;
   }

   /**
    * Puts the task on the named executor. The implementation is built (by its factory) on the
    * first submit, given its state and its manager, and then run.
    */
   public void submit(String executorName) throws NoSuchExecutorException,
         InvalidTaskStateException, TaskValueNotSetException, TaskNotFoundException {
      Executor executor = controller.getExecutor(executorName);
      // ranBefore is true when this key was submitted before, by this task or by an earlier task
      // that had the same key.
      boolean ranBefore = controller.wasRunBefore(uniqueKey);
      synchronized (this) {
         if (deleted) {
            throw new TaskNotFoundException("Task " + name + " has been deleted");
         }
         // A second submit while the task runs or awaits a restart is refused.
         if (state == State.ON_EXECUTOR) {
            throw new InvalidTaskStateException("Task " + name + " is already on an executor");
         }
         if (impl == null) {
            if (factory == null) {
               throw new TaskValueNotSetException("Task " + name + " has no implementation");
            }
            try {
               impl = factory.createTaskImpl(executorName, uniqueKey);
            } catch (TaskCreationException e) {
               throw new InvalidTaskStateException("Task " + name + " could not be built: "
                     + e.getMessage(), e);
            }
            if (impl == null) {
               throw new TaskValueNotSetException("Factory for task " + name
                     + " built no implementation");
            }
            // Only a federated implementation whose key was submitted before is recovered; the
            // first submit of a key skips recover.
            if (impl instanceof FederatedTaskImpl && ranBefore) {
               try {
                  ((FederatedTaskImpl) impl).recover();
               } catch (TaskNotRecoveredException e) {
                  // Clearing the implementation makes the next submit build it again through the
                  // factory.
                  impl = null;
                  throw new InvalidTaskStateException("Task " + name + " could not be recovered: "
                        + e.getMessage(), e);
               }
            }
         }
         try {
            // Because initialize gets a copy, its changes reach taskState only through the map it
            // returns.
            Map<String, String> kept = impl.initialize(new HashMap<String, String>(taskState));
            if (kept != null) {
               taskState = kept;
            }
         } catch (TaskCreationException e) {
            throw new InvalidTaskStateException("Task " + name + " could not be initialised: "
                  + e.getMessage(), e);
         }
         // The manager is handed over after initialize and before any run.
         impl.setTaskManager(manager);
         state = State.ON_EXECUTOR;
         // Clearing these keeps a cancel or quiesce from the previous submission from ending the
         // new run at once.
         cancelRequested = quiesceRequested = cancelReported = quiesceReported = false;
         completionType = null;
      }
      // From here on, wasRunBefore is true for this key.
      controller.taskSubmitted(uniqueKey);
      startRun(executor);
   }

   private void startRun(final Executor executor) {
      final int thisRun;
      synchronized (this) {
         // The run number is fixed before the runnable is queued, so the watchdog and interrupt
         // timers can tell this run apart from later ones.
         thisRun = ++runCount;
      }
      executor.execute(new Runnable() {
         @Override
         public void run() {
            runOnce(executor, thisRun);
         }
      });
   }

   private void runOnce(Executor executor, int thisRun) {
      final TaskImpl work;
      synchronized (this) {
         // Example: a cancel or a delete that came during the restart delay skips this run, and
         // endRun settles the state.
         if (deleted || state != State.ON_EXECUTOR || cancelRequested || cancelReported
               || quiesceReported) {
            endRun();
            return;
         }
         running = true;
         runThread = Thread.currentThread();
         // The implementation is captured under the lock but run without it, so cancels, manager
         // callbacks and awaitEnd are not blocked for the whole run.
         work = impl;
      }
      // A time limit of 0 counts as a limit; only a negative one turns the watchdog off. Example:
      // with a 5000 ms limit, if run 3 still runs after 5 s and was not cancelled, it is
      // cancelled.
      if (specifier.getTimeLimitMillis() >= 0) {
         controller.schedule(new Runnable() {
            @Override
            public void run() {
               boolean overdue;
               synchronized (Task.this) {
                  overdue = running && runCount == thisRun && !cancelRequested;
               }
               if (overdue) {
                  log.info("Task " + name + " ran past its time limit, cancelling it");
                  cancelQuietly();
               }
            }
         }, specifier.getTimeLimitMillis());
      }
      try {
         // A throw is only logged, so the run ends as if run had returned, and it can be
         // restarted.
         work.run();
      } catch (Throwable t) {
         log.error("Task " + name + " failed: " + t);
         if (log.isDebugEnabled()) {
            log.debug("Task " + name + " failed", t);
         }
      }
      boolean again;
      synchronized (this) {
         // These are cleared before endRun's notifyAll, so that awaitEnd sees running as false.
         running = false;
         runThread = null;
         again = endRun();
      }
      // The next run starts on the scheduler after the restart delay and gets a new run number
      // from startRun.
      if (again) {
         controller.schedule(new Runnable() {
            @Override
            public void run() {
               startRun(executor);
            }
         }, specifier.getRestartDelayMillis());
      }
   }

   /**
    * Settles the state once a run has ended; true when the task is to be run again.
    */
   private boolean endRun() {
      boolean again = false;
      if (state == State.ON_EXECUTOR) {
         if (completionType == TaskManager.CompletionType.COMPLETED) {
            state = State.COMPLETED;
         } else if (completionType == TaskManager.CompletionType.QUIESCED || quiesceReported
               || quiesceRequested) {
            state = State.QUIESCED;
         } else if (cancelRequested || cancelReported) {
            state = State.CANCELLED;
         } else if (!deleted && specifier.getRestartDelayMillis() >= 0) {
            again = true;
         } else {
            state = State.COMPLETED;
         }
      }
      // This notifies even when the state is unchanged, so waiters recheck the running flag.
      notifyAll();
      return again;
   }

   /**
    * Cancels the task: one not yet submitted is cancelled at once, a running one is asked to stop
    * (and its thread interrupted if it still runs a second later, to end a sleep or wait) and its
    * manager reports the end.
    */
   public void cancel() throws TaskNotFoundException {
      synchronized (this) {
         if (deleted) {
            throw new TaskNotFoundException("Task " + name + " has been deleted");
         }
      }
      // This is called outside the monitor, because cancelQuietly calls into the implementation.
      cancelQuietly();
   }

   /**
    * This has no deleted check, so delete can call it after removing the task from the controller.
    */
   void cancelQuietly() {
      TaskImpl work;
      synchronized (this) {
         work = requestCancel();
      }
      if (work != null) {
         // impl.cancel() runs outside the monitor, so the implementation can call hasCancelled
         // without blocking.
         work.cancel();
         final int thisRun;
         synchronized (this) {
            thisRun = runCount;
         }
         controller.schedule(new Runnable() {
            @Override
            public void run() {
               synchronized (Task.this) {
                  // runThread is cleared under this same monitor when a run ends, so a thread is
                  // interrupted only while it still runs that same run.
                  if (running && runCount == thisRun && runThread != null) {
                     runThread.interrupt();
                  }
               }
            }
         }, INTERRUPT_AFTER_MILLIS);
      }
   }

   /**
    * Returns the implementation to cancel, or null when nothing runs.
    */
   private TaskImpl requestCancel() {
      if (state == State.CREATED) {
         state = State.CANCELLED;
         return null;
      }
      // A final state, or a cancel already asked, returns null. So impl.cancel() is reached at
      // most once per submission.
      if (state != State.ON_EXECUTOR || cancelRequested) {
         return null;
      }
      cancelRequested = true;
      // Between runs the cancel is final at once, and the pending runOnce then sees that the state
      // is not ON_EXECUTOR.
      if (!running) {
         // Waiting to be run again: nothing to stop.
         state = State.CANCELLED;
         notifyAll();
         return null;
      }
      // The state stays ON_EXECUTOR until the run returns and endRun settles it.
      return impl;
   }

   /**
    * Stops the task for a shutdown: a quiesceable task is quiesced, any other one asked to finish
    * and cancelled.
    */
   void stop() {
      TaskImpl work;
      synchronized (this) {
         // A task that is not running gets the same treatment as a cancel: CREATED or waiting
         // between runs becomes CANCELLED.
         if (state != State.ON_EXECUTOR || !running) {
            requestCancel();
            return;
         }
         work = impl;
         if (work instanceof Quiesceable) {
            // Setting this under the lock lets endRun give QUIESCED even if the implementation
            // never reports it.
            quiesceRequested = true;
         }
      }
      if (work instanceof Quiesceable) {
         ((Quiesceable) work).quiesce();
      } else {
         // A task that cannot quiesce is asked to finish and is then cancelled.
         work.requestFinish();
         cancelQuietly();
      }
   }

   /**
    * Waits up to the given time for the task to leave its executor; true when it has.
    */
   synchronized boolean awaitEnd(long millis) {
      long end = System.currentTimeMillis() + millis;
      // The running check covers a run that is still ending, and the loop also absorbs wakeups
      // with time left. Example: millis 15000 recomputes what is left of 15 s after each wakeup.
      while (state == State.ON_EXECUTOR || running) {
         long left = end - System.currentTimeMillis();
         if (left <= 0) {
            return false;
         }
         try {
            wait(left);
         } catch (InterruptedException e) {
            // The interrupt flag is restored and the wait counts as failed.
            Thread.currentThread().interrupt();
            return false;
         }
      }
      return true;
   }

   synchronized void markDeleted() {
      // After this, submit, cancel and getState throw TaskNotFoundException, and endRun schedules
      // no restart.
      deleted = true;
      notifyAll();
   }

   @Override
   public String toString() {
      return "Task[" + name + ", " + uniqueKey + ", " + state + "]";
   }
}
