/*
 * Spreads the background work of the messaging components over two scheduled executors, each
 * created with four core threads. Callers pass the object that owns a task, and that object's
 * runtime class name selects the pool. The eight classes registered in the constructor share one
 * pool, and all other classes fall back to the default pool. Shutdown, waiting and forced shutdown
 * always act on both pools together.
 */
package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.logger.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {

   private static final Logger log = Logger.getLogger(ThreadPoolManager.class);
   private Map                 executorsByName     = null;
   private ScheduledThreadPoolExecutor defaultExecutor = null;
   /**
    * Only triggers a warning. Tasks are still queued when the queue is at or above this size.
    */
   private static final int TASK_QUEUE_SIZE_THRESHOLD = 3000; // threshold to log warning messages
    
   ThreadPoolManager(int size) {

      executorsByName = new HashMap();
      defaultExecutor = new ScheduledThreadPoolExecutor(4);
      
      //All the classes registered here share a single executor; others use the default executor
      ScheduledThreadPoolExecutor se = new ScheduledThreadPoolExecutor(4);
      // Lookup is by simple class name and not by class, so a subclass of one of these types gets
      // its own simple name and ends up on the default pool.
      executorsByName.put(DesktopControlPublishingManager.class.getSimpleName(), se);
      executorsByName.put(AsyncSessionReporter.class.getSimpleName(), se);
      executorsByName.put(DaasPublishingManager.class.getSimpleName(), se);
      executorsByName.put(AgentCertificateGeneration.class.getSimpleName(), se);
      executorsByName.put(TopicMessageManager.class.getSimpleName(), se);
      executorsByName.put(TopicMessageResponder.class.getSimpleName(), se);
      executorsByName.put(DaasMessageManager.class.getSimpleName(), se);
      executorsByName.put(DaasMessageResponder.class.getSimpleName(), se);
   }

   /**
    * Runs when the garbage collector finalizes this object, and forces both pools down if a caller
    * never shut them.
    */
   @Override
   public void finalize() throws Throwable {

      if (!allShutdown()) {
         shutdownNow();
      }
   }

   /**
    * When the target pool is already shut down, this logs a warning and drops the task instead of
    * handing it to the executor.
    */
   public void submit(Object o, Runnable runnable) throws RejectedExecutionException {
       ScheduledThreadPoolExecutor pool = executorFor(o.getClass());
       if (pool.isShutdown()) {
           log.warn("Cannot submit task due to shutdown being called: {}", new Object[]{o.getClass().getSimpleName()});
           return;
       }
       
       int qSize = pool.getQueue().size();
       // The shared pool is labelled critical in the log, so a warning shows which of the two
       // pools is backing up.
       if (qSize >= TASK_QUEUE_SIZE_THRESHOLD) {
           if (pool == defaultExecutor) {
               log.warn("Default task queue size for object {} is growing larger than expected. Current queue size: {}", new Object[]{o.getClass().getSimpleName(), Integer.valueOf(qSize)});
           } else {
               log.warn("Critical task queue size for object {} is growing larger than expected. Current queue size: {}", new Object[]{o.getClass().getSimpleName(), Integer.valueOf(qSize)});
           }
       }
       
       pool.submit(runnable);
   }

   /**
    * Works the same way as submit, except that the task runs once after the given delay.
    */
   public void schedule(Object o, Runnable runnable, long delay, TimeUnit unit)
               throws RejectedExecutionException {
       ScheduledThreadPoolExecutor pool = executorFor(o.getClass());
       if (pool.isShutdown()) {
           log.warn("Cannot schedule task due to shutdown being called: {}", new Object[]{o.getClass().getSimpleName()});
           return;
       }
       
       int qSize = pool.getQueue().size();
       if (qSize >= TASK_QUEUE_SIZE_THRESHOLD) {
           if (pool == defaultExecutor) {
               log.warn("Default task queue size for object {} is growing larger than expected. Current queue size: {}", new Object[]{o.getClass().getSimpleName(), Integer.valueOf(qSize)});
           } else {
               log.warn("Critical task queue size for object {} is growing larger than expected. Current queue size: {}", new Object[]{o.getClass().getSimpleName(), Integer.valueOf(qSize)});
           }
       }
       
       pool.schedule(runnable, delay, unit);
   }

   /**
    * Pools stop taking new tasks, but tasks already queued still run. Calling this again after
    * every pool is shut only logs.
    */
   public void shutdown() {

      if (allShutdown()) {
         log.debug("pools are already shutdown");
         return;
      }

      for (Iterator i = allExecutors().iterator(); i.hasNext();) {
         ScheduledThreadPoolExecutor e = (ScheduledThreadPoolExecutor) i.next();
         e.shutdown();
      }
   }

   /**
    * Polls both pools about once a second. With seconds = 10 it checks at once, then sleeps, and
    * returns false after the eleventh failed check, roughly ten seconds in. With 0 it checks
    * exactly once and never sleeps. If shutdown was not called first, it is started here.
    */
   public boolean awaitTermination(int seconds) throws InterruptedException {

      if (seconds < 0) {
         log.error("Wait called with negative timeout");
         return false;
      }

      if (!allShutdown()) {
         log.warn("Wait called without first calling shutdown");
         shutdown();
      }

      boolean allTerminated = false;
      Set executors = allExecutors();
      // logged is true only on the first pass, so the first check happens with no sleep before it.
      for (boolean logged = true; !allTerminated; logged = false) {
         // Sleep between checks, but not before the first one
         if (!logged) {
            Thread.sleep(1000);
         }
         allTerminated = true;
         for (Iterator i = executors.iterator(); i.hasNext();) {
            ScheduledThreadPoolExecutor e = (ScheduledThreadPoolExecutor) i.next();
            allTerminated &= e.isTerminated();
         }
         // Post-decrement compares the count left before this check, so the budget runs out only
         // once seconds reaches zero.
         if (!allTerminated && seconds-- == 0) {
            return false;
         }
      }
      return true;
   }

   /**
    * 
    * @return number of jobs that did not start execution
    */
   public int shutdownNow() {

      // Returns 0 without touching the pools when both have already terminated.
      boolean allTerminated = true;
      for (Iterator i = allExecutors().iterator(); i.hasNext();) {
         ScheduledThreadPoolExecutor e = (ScheduledThreadPoolExecutor) i.next();
         allTerminated &= e.isTerminated();
      }

      if (allTerminated) {
         log.debug("pools are already terminated");
         return 0;
      }

      int queueSize = 0;
      for (Iterator i = allExecutors().iterator(); i.hasNext();) {
         ScheduledThreadPoolExecutor e = (ScheduledThreadPoolExecutor) i.next();
         // shutdownNow interrupts running tasks and returns the ones that never started. Their
         // counts are added up across the two pools.
         List q = e.shutdownNow();
         queueSize += q.size();
      }
      
      return queueSize;
   }

   /**
    * Reports the state of the pool that a task from this object's class would use, not of both
    * pools.
    */
   public boolean isShutdown(Object o) {

      ScheduledThreadPoolExecutor executorFor = executorFor(o.getClass());
      return executorFor.isShutdown();
   }

   private boolean allShutdown() {

      Set pools = allExecutors();

      boolean allShutdown = true;
      for (Iterator i = pools.iterator(); i.hasNext();) {
         ScheduledThreadPoolExecutor e = (ScheduledThreadPoolExecutor) i.next();
         allShutdown &= e.isShutdown();
      }
      return allShutdown;

   }

   /**
    * Classes with no registered entry quietly share the default pool. That case is only logged at
    * trace level.
    */
   private ScheduledThreadPoolExecutor executorFor(Class c) {

      ScheduledThreadPoolExecutor executor = (ScheduledThreadPoolExecutor) executorsByName.get(c.getSimpleName());

      if (executor == null) {
         log.trace("No executor pool found for class: {}", new Object[]{c.getSimpleName()});
         executor = defaultExecutor;
      }

      return executor;
   }

   /**
    * The set removes the duplicate entries for the shared pool, which appears under eight names,
    * so each pool is visited once.
    */
   private Set allExecutors() {

      HashSet pools = new HashSet();
      pools.addAll(executorsByName.values());
      pools.add(defaultExecutor);
      return pools;
   }
}
