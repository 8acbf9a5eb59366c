package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.commonutils.TimeUtil;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.logger.NDC;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import javax.jms.JMSException;
import javax.jms.Session;
import javax.jms.TopicSession;

/**
 * Base for components that share one JMS connection: the manager calls setup, setReady, teardown
 * and finished, and work runs as ScheduledTask instances on the manager's thread pool, serialised
 * by locking this object.
 */
public abstract class AbstractJmsConnectionUser implements JmsConnectionUser {

   private static final Logger logger = Logger.getLogger(AbstractJmsConnectionUser.class);

   /** The JmsConnectionManager to which this is tied. */
   private final JmsConnectionManager manager;

   /** Reference to the JmsConnectionManager's ThreadPoolManager, cached for speed. */
   private final ThreadPoolManager threadPoolManager;

   /** Label prepended to all error messages. */
   private final String label;

   /**
    * Volatile so pool threads see connection state changes made by the manager's thread without
    * taking the owner lock.
    */
   private volatile boolean ready;

   /** Session which is used to send/receive JMS messages. */
   private TopicSession session;

   /**
    * Once true, setup, teardown, setReady and finished all throw IllegalStateException.
    */
   private volatile boolean finished;

   protected AbstractJmsConnectionUser(JmsConnectionManager manager) {
      this.manager = manager;
      threadPoolManager = manager.getThreadPoolManager();
      label = getClass().getSimpleName() + "-" + manager.getId();
      this.ready = false;
      this.session = null;
      this.finished = false;
   }

   /**
    * Tests whether <code>finished</code> flag matches expected value and throws an exception if not.
    * @param expectedFinished expected value to compare to member.
    * @throws IllegalStateException if flag does not match expected value.
    */
   private void assertNotFinished(boolean expectedFinished) throws IllegalStateException {
      // Despite the name, this asserts the flag equals the argument; callers pass false to require
      // that finished has not happened yet.
      if (finished != expectedFinished) {
         throw new IllegalStateException(label + " finished is " + expectedFinished);
      }
   }

   /**
    * Tests whether <code>ready</code> flag matches expected value and throws an exception if not.
    * @param expectedReady expected value to compare to member.
    * @throws IllegalStateException if flag does not match expected value.
    */
   protected final void assertReady(boolean expectedReady) throws IllegalStateException {
      if (ready != expectedReady) {
         throw new IllegalStateException(label + " ready is " + expectedReady);
      }
   }

   @Override
   public void finished() throws JMSException, IllegalStateException {
      // Only allowed while not ready and not yet finished; calling it twice throws.
      assertReady(false);
      assertNotFinished(false);
      finished = true;
   }

   @Override
   public JmsConnectionManager getManager() {
      return manager;
   }

   /**
    * Returns label prepended to all error messages.
    * @return label prepended to all error messages
    */
   protected final String getLabel() {
      return label;
   }

   /**
    * Returns session which is used to send and receive JMS messages.
    * @return session which is used to send and receive JMS messages
    */
   protected final TopicSession getSession() {
      return session;
   }

   /**
    * Logs an unexpected failure and asks the manager for a clean reconnect.
    */
   protected final void handleUnexpectedException(Throwable t) {

      // Log the base error message
      logger.error("Hit an unexpected exception, requesting clean reconnect");

      // Log the stack trace
      logger.debug("Unexpected exception: " + t, t);

      // Only the manager acts on the failure; this object's state is left as it is until the
      // manager drives teardown and setup again.
      this.manager.needReconnect();
   }

   public boolean isFinished() {
      return finished;
   }

   @Override
   public boolean isReady() {
      return ready;
   }

   /**
    * Writes the specified error message to the log and if debugging is turned on, also writes the stack trace to the
    * log.
    *
    * @param message - additional info about failure
    * @param t - the exception
    */
   private void logFailure(String message, Throwable t) {
      // The message is always logged at error level, while the stack trace is logged only when
      // debug is enabled.
      logger.error(this.label + " " + message + ": " + t.getMessage());
      if (logger.isDebugEnabled()) {
         logger.debug(this.label + " " + message + ": " + t.getMessage(), t);
      }
   }

   /**
    * Executed at last once on every JMS (re)connect attempt. Method should return a positive number of milliseconds to
    * wait until this <code>JmsConnectionUser</code> needs the CPU to execute this method again or <code>-1</code> if it
    * does not need any more execution.
    *
    * Note that JMS may not always be connected, and the <code>isReady</code> method provides connection state. In most
    * cases, it should be checked at last once per execution.
    *
    * @return a positive number of milliseconds to wait until this <code>JmsConnectionUser</code> needs the CPU to
    *         execute this method again or <code>-1</code> if it does not need any more execution.
    * @throws JMSException
    *            JMS failure which preempted the execute code and likely requires reset.
    * @throws Exception
    *            Unspecified failure which prevented execute code from operating.
    */
   protected abstract long executeTask() throws Exception;

   /**
    * Time to wait before running <code>executeTask</code> again regardless of the state of
    * <code>executeTask</code>'s return value or <code>-1</code> if it should not be run again. The
    * default implementation returns <code>-1</code>.
    *
    * @return time to wait (in milliseconds) before running <code>executeTask</code> again regardless
    *         of the state of <code>executeTask</code>'s return value or <code>-1</code> if it should
    *         not be run again.
    */
   protected long rescheduleDelay() {
      // With -1 a task that runs while not ready is dropped rather than rescheduled, so the next
      // run comes only from setReady(true) or a new submission.
      return -1;
   }

   /**
    * Submits this task for immediate execution. Returns immediately.
    */
   protected final void submitNow() {
      scheduleTask(0);
   }

   protected final void scheduleTask(long millis) {

      try {
         // A zero delay goes through submit rather than schedule, so the task queues behind other
         // immediate work without a timer.
         if (millis == 0) {
            threadPoolManager.submit(this, new ScheduledTask(this, millis));
         } else {
            threadPoolManager.schedule(this, new ScheduledTask(this, millis), millis, TimeUnit.MILLISECONDS);
         }
      } catch (RejectedExecutionException e) {
         // Rejection after executor shutdown is expected during stop, so it is logged at debug
         // only; any other rejection is logged as a failure. The task is not retried in either
         // case.
         if (threadPoolManager.isShutdown(this)) {
            if (logger.isDebugEnabled()) {
               logger.debug(this.label + " failed to submit task because the executor has shutdown");
            }
         } else {
            logFailure("failed to submit task for execution", e);
         }

      } catch (Exception e) {
         logFailure("failed to submit task for execution", e);
      }

      return;
   }

   @Override
   public void setReady(boolean newReady) throws IllegalStateException {
      // Only an actual change of state is allowed: setReady(true) twice, or false while already
      // false, throws.
      assertReady(!newReady);
      assertNotFinished(false);
      this.ready = newReady;
      if (logger.isDebugEnabled()) {
         logger.debug(this.label + " setReady called: " + newReady);
      }
      // While the manager is reconnecting no task is queued here; it is left to the manager to
      // trigger work once the reconnect ends.
      if (newReady && !manager.isReconnecting()) {
         scheduleTask(0);
      }
   }

   @Override
   public void setup() throws JMSException, IllegalStateException {
      assertReady(false);
      assertNotFinished(false);
      if (logger.isDebugEnabled()) {
         logger.debug(this.label + " setup called");
      }
      // A new session is created on each setup; teardown must run first or the previous session
      // reference is lost without being closed.
      this.session = manager.createTopicSession(false /*not transacted*/, Session.AUTO_ACKNOWLEDGE);
   }

   @Override
   public void teardown() throws JMSException, IllegalStateException {
      assertReady(false);
      assertNotFinished(false);
      if (logger.isDebugEnabled()) {
         logger.debug(this.label + " teardown called");
      }
      // Null when setup never ran or failed, or after a previous teardown, so repeated teardowns
      // close the session at most once.
      if (session != null) {
         session.close();
         session = null;
      }
   }

   static final class ScheduledTask implements Runnable {
      /**
       * Shared across all owners; incrementAndGet makes the first id 2. The ids only label trace
       * and warn logs.
       */
      private static AtomicLong nextTaskId = new AtomicLong(1);

      private final long taskId;
      private final AbstractJmsConnectionUser owner;
      private final long delay;
      private final long submittedAt;

      /**
       * Creates a task that runs the owner's work once, submitted with the given delay.
       */
      ScheduledTask(AbstractJmsConnectionUser owner, long delay) {
         this.owner = owner;
         this.delay = delay;
         this.taskId = nextTaskId.incrementAndGet();
         this.submittedAt = TimeUtil.getElapsedTimeMillis();

         if (logger.isTraceEnabled()) {
            logger.trace(owner.getLabel() + " submitting task " + taskId + ", with execution delay: " + delay);
         }
      }

      @Override
      public final void run() {

         // Locking the owner means that at most one task per owner runs at a time, even when
         // several were submitted, for example one from putMessage alongside a rescheduled one.
         synchronized (owner) {

            long requestedDelay = -1;

            try {
               NDC.push(owner.getLabel());

               if (logger.isTraceEnabled()) {
                  logger.trace(owner.getLabel() + " starting task " + taskId);
               }

               // Example: submitted at 10000 ms with delay 500, it is expected at 10500; starting
               // at 12600 gives a delta of 2100 and logs the warning.
               long expectedStart = submittedAt + delay;
               long startDelta = TimeUtil.getElapsedTimeMillis() - expectedStart;
               if (startDelta > 2000) {
                  logger.warn("Task " + taskId + " was waiting longer than " + 2000 + " to start");
               }

               // When not ready, executeTask is skipped and rescheduleDelay decides whether
               // polling continues.
               if (owner.isReady()) {
                  requestedDelay = owner.executeTask();
               } else {
                  requestedDelay = owner.rescheduleDelay();
                  if (requestedDelay >= 0){
                     logger.debug("Rescheduling task to run in {} seconds", new Object[]{requestedDelay / 1000});
                  }
               }
            } catch (Throwable t) {
               // Any failure, including an Error, requests a reconnect, and requestedDelay stays
               // -1 so the task is not rescheduled.
               owner.handleUnexpectedException(t);
            } finally {

               if (logger.isTraceEnabled()) {
                  logger.trace(owner.getLabel() + " task finished " + taskId);
               }

               // Rescheduling happens in finally while the owner lock is still held; a delay of 0
               // resubmits immediately to drain pending work.
               if (requestedDelay >= 0) {
                  owner.scheduleTask(requestedDelay);
               }
               // Pop then remove clears the diagnostic context so pooled threads carry no label
               // into unrelated tasks.
               NDC.pop();
               NDC.remove();
            }
         }
      }
   }
}
