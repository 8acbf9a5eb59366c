package com.vmware.vdi.common.taskframework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.Logger;

/**
 * Runs the tasks of this process. Named factories build task implementations; local tasks come
 * with theirs. The one executor, "Immediate", runs each submitted task at once on a thread of its
 * own. A federated task runs once for the cluster, which here is this process.
 */
public class TaskController {

   private static final Logger log = Logger.getLogger(TaskController.class);

   public static final String IMMEDIATE_EXECUTOR = "Immediate";

   /** How long shutdown waits for each task to stop. */
   private static final long STOP_WAIT_MILLIS = 15000;

   private final Map<String, TaskImplFactory> factories = new HashMap<String, TaskImplFactory>();
   /**
    * Insertion order is kept, so shutdown stops tasks in the order they were created.
    */
   private final Map<String, Task> tasks = new LinkedHashMap<String, Task>();
   /**
    * Never cleared: a key counts as run before for the life of the controller, even after its task
    * is deleted.
    */
   private final Set<String> keysRun = new HashSet<String>();
   private final ExecutorService immediate;
   private final ScheduledExecutorService scheduler;

   public TaskController() {
      // Unbounded pool: every run gets a free or new thread.
      immediate = Executors.newCachedThreadPool(threadFactory("Task-"));
      // One thread runs every timer, including restarts, time limits and interrupts, so a slow
      // action delays the others.
      scheduler = Executors.newSingleThreadScheduledExecutor(threadFactory("TaskScheduler-"));
   }

   private static ThreadFactory threadFactory(final String prefix) {
      final AtomicInteger count = new AtomicInteger();
      return new ThreadFactory() {
         @Override
         public Thread newThread(Runnable r) {
            Thread t = new Thread(r, prefix + count.incrementAndGet());
            // Daemon threads do not keep the JVM alive.
            t.setDaemon(true);
            return t;
         }
      };
   }

   /**
    * Registers the factory that builds the tasks created under this name, in place of any earlier
    * one.
    */
   public synchronized void registerTaskImplFactory(String name, TaskImplFactory factory)
         throws TaskImplException {
      if (name == null || factory == null) {
         throw new TaskImplException("A task factory needs a name and a factory");
      }
      // Tasks created earlier keep the factory they were created with.
      if (factories.put(name, factory) != null) {
         log.debug("Task factory " + name + " replaced");
      }
   }

   /**
    * Creates a task of a registered factory; its implementation is built when it is submitted.
    */
   public synchronized Task create(String factoryName, TaskSpecifier specifier)
         throws TaskCreationException {
      TaskImplFactory factory = factories.get(factoryName);
      if (factory == null) {
         throw new TaskCreationException("No task factory registered as " + factoryName);
      }
      // The unique key is the factory name, a dash and a random UUID.
      return add(new Task(this, factoryName, factoryName + "-" + UUID.randomUUID(), factory, null,
            specifier));
   }

   /**
    * Creates a task of this node around the given implementation.
    */
   public synchronized Task create(LocalTaskImpl impl, TaskSpecifier specifier)
         throws TaskCreationException {
      if (impl == null) {
         throw new TaskCreationException("No task implementation given");
      }
      String name = impl.getClass().getName();
      return add(new Task(this, name, name + "-" + UUID.randomUUID(), null, impl, specifier));
   }

   private Task add(Task task) {
      tasks.put(task.getUniqueKey(), task);
      return task;
   }

   /**
    * Forgets the task, cancelling it first if it runs.
    */
   public void delete(Task task) throws TaskNotFoundException {
      synchronized (this) {
         // Compared by identity: a different Task object with the same key is not known.
         if (task == null || tasks.get(task.getUniqueKey()) != task) {
            throw new TaskNotFoundException("Task is not known: " + task);
         }
         tasks.remove(task.getUniqueKey());
      }
      // Cancelled and marked outside the controller lock, since both take the task's lock.
      task.cancelQuietly();
      task.markDeleted();
   }

   /**
    * Starts the one instance of a federated task: created under the unique key and submitted to
    * the immediate executor, unless a task of that key is already on an executor. Failures are
    * logged.
    */
   public void createFederatedTask(String name, TaskImplFactory factory, String uniqueKey) {
      Task task;
      synchronized (this) {
         Task known = tasks.get(uniqueKey);
         if (known != null) {
            try {
               // getState throws only for a deleted task or a missing state; either is treated as
               // not running and replaced.
               if (known.getState() == Task.State.ON_EXECUTOR) {
                  log.debug("Federated task " + uniqueKey + " is already running");
                  return;
               }
            } catch (Exception e) {
               // Not running: replaced below.
            }
         }
         // A federated task has no time limit and no rerun.
         task = add(new Task(this, name, uniqueKey, factory, null, new TaskSpecifier(-1L, -1L)));
      }
      try {
         task.submit(IMMEDIATE_EXECUTOR);
      } catch (Exception e) {
         log.error("Could not start federated task " + name + ": " + e.getMessage());
         if (log.isDebugEnabled()) {
            log.debug("Could not start federated task " + name, e);
         }
         synchronized (this) {
            // Removed on failure so a later call can start it again.
            tasks.remove(uniqueKey);
         }
      }
   }

   /**
    * Stops every task (quiescing those that can be quiesced) and waits a bounded time for each.
    */
   public void shutdown() {
      List<Task> running;
      synchronized (this) {
         // Copied and cleared under the lock, then stopped and awaited outside it. Stopping all
         // tasks first lets their waits overlap, but the wait can still reach 15 seconds per task.
         running = new ArrayList<Task>(tasks.values());
         tasks.clear();
      }
      for (Task task : running) {
         task.stop();
      }
      for (Task task : running) {
         if (!task.awaitEnd(STOP_WAIT_MILLIS)) {
            log.warn("Task did not stop in time: " + task);
         }
         // Marked deleted even when the task did not stop in time.
         task.markDeleted();
      }
   }

   Executor getExecutor(String executorName) throws NoSuchExecutorException {
      if (IMMEDIATE_EXECUTOR.equals(executorName)) {
         return immediate;
      }
      throw new NoSuchExecutorException("No executor named " + executorName);
   }

   Executor getImmediateExecutor() {
      return immediate;
   }

   void schedule(Runnable action, long delayMillis) {
      scheduler.schedule(action, delayMillis, TimeUnit.MILLISECONDS);
   }

   /**
    * Recorded on every submit; wasRunBefore uses it to decide on recovery.
    */
   synchronized void taskSubmitted(String uniqueKey) {
      keysRun.add(uniqueKey);
   }

   synchronized boolean wasRunBefore(String uniqueKey) {
      return keysRun.contains(uniqueKey);
   }
}
