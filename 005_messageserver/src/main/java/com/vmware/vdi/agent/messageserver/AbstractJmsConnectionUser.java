/*
 * Runs a subclass's periodic work on the manager's scheduled executor while a JMS topic session is
 * open. The expected lifecycle is setup to open the session, setReady(true) to start the task
 * loop, setReady(false) to stop it, teardown to close the session, and finished to retire the
 * object. Each step checks the ready and finished flags and throws IllegalStateException when
 * called out of order. Each JmsTask runs executeTask under the owner's monitor and resubmits
 * itself with the returned delay while the owner stays ready. Any throwable from a task makes the
 * manager request a reconnect.
 */
package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.commonutils.TimeUtil;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.logger.NDC;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import javax.jms.JMSException;
import javax.jms.Session;
import javax.jms.TopicSession;

/**
 * A convenience super class to insulate the subclasses from some of the
 * mechanics of managing JMS state through the JmsConnectionManager.
 */
public abstract class AbstractJmsConnectionUser implements JmsConnectionUser {

    private static final Logger log = Logger.getLogger(AbstractJmsConnectionUser.class);

    /**
     * Set once by finished(). After that, setup, teardown and setReady all throw. It is volatile
     * so executor threads see the change.
     */
    private volatile boolean finished;

    // Executor obtained from the manager, used to run and schedule tasks.
    private final ScheduledExecutorService agentExecutor;

    private final JmsConnectionManager manager;

    private final String name;
    /**
     * Every JmsTask reads this before and after executeTask. Clearing it stops the loop once the
     * current run ends, because nothing further is rescheduled.
     */
    private volatile boolean ready;
    /**
     * Non-null only between setup and a later teardown. Subclasses read it through getSession.
     */
    protected TopicSession session;

    protected AbstractJmsConnectionUser(final JmsConnectionManager manager)
    {
        this.manager = manager;
        this.agentExecutor = manager.getExecutorService();
        // For a subclass Foo and manager id 3 this gives "Foo-3". It is used as the log prefix and
        // the NDC entry for the tasks.
        this.name = getClass().getSimpleName() + '-' + manager.getId();
        this.ready = false;
        this.session = null;
        this.finished = false;
    }

    /**
     * Throws when the current flag differs from the expected one. The message text shows the
     * expected value.
     */
    protected void expectFinishedState(final boolean finished) throws IllegalStateException
    {
        if(this.finished != finished)
        {
            throw new IllegalStateException(getName()+" finished is "+finished);
        }
    }

    protected void expectReadyState(final boolean ready) throws IllegalStateException
    {
        if(this.ready != ready)
        {
            throw new IllegalStateException(getName()+" ready is "+ready);
        }
    }

    @Override
    public void finished() throws JMSException, IllegalStateException
    {
        // Allowed only when not ready and not already finished, so a second call throws.
        expectReadyState(false);
        expectFinishedState(false);
        finished = true;
    }

    protected int getAcknowledgeMode()
    {
        return Session.AUTO_ACKNOWLEDGE;
    }

    @Override
    public JmsConnectionManager getManager()
    {
        return manager;
    }

    protected String getName()
    {
        return name;
    }

    protected TopicSession getSession()
    {
        return session;
    }

    /**
     * Called by JmsTask for any throwable from executeTask, and by subclasses. Recovery is left to
     * the manager's reconnect.
     */
    protected void hitError(Throwable t)
    {
        log.error("Hit an unexpected exception, requesting clean reconnect");
        log.debug("Unexpected exception: " + t, t);
        manager.needReconnect();

    }

    /**
     * Has the component been marked as finished
     */
    public boolean isFinished()
    {
        return finished;
    }

    /**
     * Is the component ready to send/receive messages
     */
    @Override
    public boolean isReady()
    {
        return ready;
    }

    protected boolean isTransacted()
    {
        return false;
    }

    protected void logException(final String text, final Throwable t)
    {
        log.error(getName() + " " + text + ": " + t.getMessage());
        if(log.isDebugEnabled())
        {
            log.debug(getName() + " " + text + ": " + t.getMessage(), t);
        }
    }

    /**
     * Implementation must return ms until next task execution, or negative for
     * manual scheduling.
     */
    protected abstract long executeTask() throws Exception;

    /**
     * Convenience method, submit task for immediate processing.
     */
    protected void submitTask()
    {
        submitTask(0);
    }

    /** Convenience method, submit task for scheduled processing.
     */
    protected void submitTask(final long delay)
    {
        // A zero delay goes through submit to run as soon as a thread is free. Any other delay is
        // scheduled in milliseconds.
        try
        {
            if(delay == 0)
            {
                agentExecutor.submit(new JmsTask(this, delay));
            }
            else
            {
                agentExecutor.schedule(new JmsTask(this, delay), delay, TimeUnit.MILLISECONDS);
            }
        }
        catch(RejectedExecutionException e)
        {
            // Rejection after executor shutdown is expected while shutting down, so it is only
            // debug-logged. In both branches the task is dropped and this owner's loop ends.
            if(agentExecutor.isShutdown())
            {
                if(log.isDebugEnabled())
                {
                    log.debug(getName() + " failed to submit task because the executor has shutdown");
                }
            }
            else
            {
                logException("failed to submit task for execution", e);
            }
        }
        catch(Exception e)
        {
            logException("failed to submit task for execution", e);
        }
    }

    @Override
    public void setReady(final boolean ready)
            throws IllegalStateException
    {
        // The flag must actually change, so calling setReady(true) twice throws. Setting it true
        // submits an immediate task, which starts the loop.
        expectReadyState(!ready);
        expectFinishedState(false);

        this.ready = ready;
        if(log.isDebugEnabled())
        {
            log.debug(getName()+" setReady called: "+ready);
        }
        if(ready)
        {
            submitTask();
        }
    }

    @SuppressWarnings("resource")
    @Override
    public void setup()
            throws JMSException, IllegalStateException
    {
        expectReadyState(false);
        expectFinishedState(false);

        if(log.isDebugEnabled())
        {
            log.debug(getName()+" setup called");
        }
        // The subclass hooks isTransacted and getAcknowledgeMode pick the session mode. The
        // defaults give a non-transacted, auto-acknowledge session.
        session = manager.createTopicSession(isTransacted(), getAcknowledgeMode());

    }

    @Override
    public void teardown()
            throws JMSException, IllegalStateException
    {
        expectReadyState(false);
        expectFinishedState(false);

        if(log.isDebugEnabled())
        {
            log.debug(getName()+" teardown called");
        }
        // The null check lets teardown run when setup never ran or failed before a session
        // existed.
        if(session!=null)
        {
            session.close();
            session = null;
        }

    }

    static class JmsTask implements Runnable
    {
        /**
         * Lateness limit in milliseconds, measured from the planned start time, above which a
         * warning is logged.
         */
        private static final int TASK_THRESHOLD = 2000;

        /**
         * Shared by all owners. Because incrementAndGet runs before the first read, the first id
         * handed out is 2.
         */
        static AtomicLong nextId = new AtomicLong(1);

        private final long id;
        private final AbstractJmsConnectionUser owner;

        private final long executionDelay;
        private final long submitTime;

        JmsTask(final AbstractJmsConnectionUser owner, final long executionDelay)
        {
            this.owner = owner;
            this.executionDelay = executionDelay;

            id = nextId.incrementAndGet();
            submitTime = TimeUtil.getElapsedTimeMillis();

            if(log.isTraceEnabled())
            {
                log.trace(owner.getName() + " submitting task " + id + ", with execution delay: " + executionDelay);
            }
        }

        @Override
        public void run()
        {
            // Locking the owner means two tasks of the same owner never run executeTask at once.
            // The task also excludes the owner's own synchronized methods.
            synchronized (owner)
            {
                // The default of -1 means no reschedule when the owner is not ready or executeTask
                // throws.
                long result = -1;
                try
                {
                    NDC.push(owner.getName());
                    if(log.isTraceEnabled())
                    {
                        log.trace(owner.getName() + " starting task " + id);
                    }
                    long now = TimeUtil.getElapsedTimeMillis();
                    // Example: a task submitted at 10000 with a 500 ms delay that starts at 12600
                    // is 2100 ms late, which is over 2000, so it warns.
                    if(now-(submitTime+executionDelay)>TASK_THRESHOLD)
                    {
                        log.warn("Task "+id+" was waiting longer than "+TASK_THRESHOLD+" to start");
                    }
                    if(owner.isReady())
                    {
                        result = owner.executeTask();
                    }
                }
                catch(Throwable t)
                {
                    owner.hitError(t);
                }
                finally
                {
                    if(log.isTraceEnabled())
                    {
                        log.trace(owner.getName() + " task finished " + id);
                    }
                    // A zero result resubmits immediately and a positive result schedules after
                    // that many milliseconds. Readiness is checked again because setReady(false)
                    // may have happened during the run.
                    if(result>=0 && owner.isReady())
                    {
                        owner.submitTask(result);
                    }
                    // Popping and removing the NDC here stops the pooled thread from carrying this
                    // owner's name into unrelated work.
                    NDC.pop();
                    NDC.remove();
                }
            }
        }
    }

}
