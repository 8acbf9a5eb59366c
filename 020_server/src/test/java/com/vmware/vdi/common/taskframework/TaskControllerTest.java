/*
 * Drives the task controller with a local task, Work, whose run() blocks until cancelled. Each
 * test creates a task from a Work instance or from a registered factory, submits it to the
 * "Immediate" executor and waits on the Work's latch to learn that run() has been entered. It then
 * checks the state the controller reports. States reached on the controller's own threads are
 * polled through awaitState. The @AfterEach shutdown is the only cleanup between tests.
 */
package com.vmware.vdi.common.taskframework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The in-process task runner: a local task runs on the immediate executor until cancelled, a run
 * that fails is run again after the restart delay, and a deleted task is no longer known.
 */
class TaskControllerTest {

   private final TaskController controller = new TaskController();

   @AfterEach
   void stop() {
      // Runs after every test, even one that fails part way, so no test leaves its controller
      // running.
      controller.shutdown();
   }

   /** Waits in run() until cancelled; counts its runs and fails the first ones if asked to. */
   static class Work implements LocalTaskImpl {
      /**
       * Counts every entry into run(), the ones that throw included.
       */
      final AtomicInteger runs = new AtomicInteger();
      /**
       * Sized to the expected number of runs, so it opens once run() has been entered that many
       * times; for Work(3, 2) it opens on the third run, after two failures.
       */
      final CountDownLatch started;
      /**
       * The number of leading runs that throw instead of blocking.
       */
      final int failures;
      volatile boolean running = true;
      /**
       * Set by the controller; the factory test uses it to choose how the run is reported when it
       * ends.
       */
      TaskManager manager;

      Work(int expectedRuns, int failures) {
         this.started = new CountDownLatch(expectedRuns);
         this.failures = failures;
      }

      public Map<String, String> initialize(Map<String, String> state) {
         return null;
      }

      public void setTaskManager(TaskManager manager) {
         this.manager = manager;
      }

      public void run() {
         // The count and the latch move before the failure check, so a run that throws is still
         // counted and still opens the latch.
         int run = runs.incrementAndGet();
         started.countDown();
         if (run <= failures) {
            throw new IllegalStateException("run " + run + " fails");
         }
         synchronized (this) {
            // The loop re-checks the flag after every wake-up, so an interrupt or a spurious
            // wake-up does not end the run; only cancel() clears it.
            while (running) {
               try {
                  wait();
               } catch (InterruptedException e) {
                  // re-check running
               }
            }
         }
      }

      /**
       * Synchronized on the same monitor run() waits on; notifyAll needs that monitor held, or it
       * throws IllegalMonitorStateException.
       */
      public synchronized void cancel() {
         running = false;
         notifyAll();
      }

      public void requestFinish() {
      }

      public int getTaskLoad() {
         return 1;
      }
   }

   private static void awaitState(Task task, Task.State state) throws Exception {
      // Polls every 20 ms for up to 5 s, then asserts, so a timeout fails showing the state last
      // seen.
      long end = System.currentTimeMillis() + 5000;
      while (task.getState() != state && System.currentTimeMillis() < end) {
         Thread.sleep(20);
      }
      assertEquals(state, task.getState());
   }

   @Test
   void localTaskRunsUntilCancelledThenIsDeleted() throws Exception {
      Work work = new Work(1, 0);
      Task task = controller.create(work, new TaskSpecifier(-1L, -1L));
      assertEquals(Task.State.CREATED, task.getState());
      task.submit("Immediate");
      assertTrue(work.started.await(5, TimeUnit.SECONDS));
      assertEquals(Task.State.ON_EXECUTOR, task.getState());
      // A task already on its executor cannot be submitted again.
      assertThrows(InvalidTaskStateException.class, () -> task.submit("Immediate"));

      task.cancel();
      awaitState(task, Task.State.CANCELLED);

      controller.delete(task);
      // Once deleted, the task is unknown both to a state lookup and to a second delete.
      assertThrows(TaskNotFoundException.class, task::getState);
      assertThrows(TaskNotFoundException.class, () -> controller.delete(task));
   }

   @Test
   void failedRunIsRunAgainAfterTheRestartDelay() throws Exception {
      Work work = new Work(3, 2);
      Task task = controller.create(work, new TaskSpecifier(50L, -1L));
      task.submit("Immediate");
      assertTrue(work.started.await(5, TimeUnit.SECONDS));
      // Exactly three runs: the third one blocks, so no fourth starts, and the task is still on
      // its executor.
      assertEquals(3, work.runs.get());
      assertEquals(Task.State.ON_EXECUTOR, task.getState());
   }

   @Test
   void factoryTaskNeedsAKnownFactoryAndExecutor() throws Exception {
      // No factory is registered under this name, so creation fails.
      assertThrows(TaskCreationException.class,
            () -> controller.create("Unknown", new TaskSpecifier(-1L, -1L)));
      Work work = new Work(1, 0);
      controller.registerTaskImplFactory("Worker", (executor, key) -> work);
      Task task = controller.create("Worker", new TaskSpecifier(-1L, -1L));
      // An unknown executor name is refused, and the task can still be submitted to a known
      // executor afterwards.
      assertThrows(NoSuchExecutorException.class, () -> task.submit("Elsewhere"));
      task.submit("Immediate");
      assertTrue(work.started.await(5, TimeUnit.SECONDS));
      // Setting the completion type first, then ending run() through Work.cancel rather than
      // task.cancel, makes the task end COMPLETED instead of CANCELLED.
      work.manager.setRunCompletionType(TaskManager.CompletionType.COMPLETED);
      work.cancel();
      awaitState(task, Task.State.COMPLETED);
   }
}
