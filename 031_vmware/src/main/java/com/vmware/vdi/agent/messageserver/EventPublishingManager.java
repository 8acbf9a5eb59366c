package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.util.EventJMSUtil;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Topic;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;

import org.apache.log4j.Logger;

/**
 * Publishes queued events on a JMS topic from its own thread, reconnecting through the JMS manager
 * whenever the connection is lost, until the agent stops.
 */
public class EventPublishingManager implements Runnable, ExceptionListener{
    private static Logger log = Logger.getLogger(EventPublishingManager.class);


    private TopicSession session;

    private TopicPublisher standardPublisher;
    private Topic standardTopic;

    private TopicPublisher reliablePublisher;
    private Topic reliableTopic;

    private Main main = null;

    /**
     * Unbounded queue, so put never blocks for space; events stay here across reconnects and are
     * cleared only at shutdown.
     */
    private LinkedBlockingQueue eventQueue = new LinkedBlockingQueue();

    private boolean waiting = false;

    public EventPublishingManager(Main main){
        this.main = main;
    }

    public void onException(JMSException exception) {
        if (!main.areWeStopping()){
            log.debug("Agent JMS exception: " + exception.getMessage() + ", will tear down", exception);
        }
        tearDownJms();
    }

    /**
     * Returns true if the thread is currently waiting for a new message to
     * publish.
     *
     * @return true while polling the event queue
     */
    @SuppressWarnings("unused")
    public boolean isInWaitState() {
        return waiting;
    }

    /**
     * The session and both topics come from the shared JMS manager, so the publishers must be
     * rebuilt after every teardown.
     */
    private synchronized void initJms() throws JMSException {
        session = main.getJmsManager().getEventPublishingManagerSession();
        if (session == null){
            // A null session means the session barrier failed; the general catch in run treats
            // this as a failed attempt and retries.
            throw new RuntimeException();
        }

        standardTopic = main.getJmsManager().getStandardEventTopic();
        reliableTopic = main.getJmsManager().getReliableEventTopic();

        standardPublisher = session.createPublisher(standardTopic);
        reliablePublisher = session.createPublisher(reliableTopic);

        log.debug("JMS Initialised");

    }

    private synchronized void tearDownJms(){
        main.getJmsManager().tearDown();
    }

    /**
     * Perform a tearDown on the JMS manager
     */
    @SuppressWarnings("unused")
    public void reset() {
        tearDownJms();
    }

    public void run() {

        int warningDelay = 0;
        boolean jmsUp = false;

        // Outer loop: one pass per JMS connection attempt.
        while (!main.areWeStopping()){
            try{

                initJms();

                /* Events are polled with a 750ms timeout rather than taken with
                 * a blocking call, so the loop can notice a JMS disconnect or a
                 * shutdown while waiting for events.
                 */

                warningDelay = 0;
                // jmsUp limits the error log to the first failure after a good connection, so
                // repeated failed attempts do not flood the log.
                jmsUp = true;

                while (!main.areWeStopping()){
                    log.debug("Waiting for message to publish.");

                    Event msg = null;

                    /* Wait for an event while JMS stays connected. */
                    while (main.getJmsManager().isConnected()){

                        waiting = true;
                        // The poll timeout lets the loop notice a lost connection within about
                        // 750ms while the queue is empty.
                        msg = (Event) eventQueue.poll(750, TimeUnit.MILLISECONDS);
                        waiting = false;

                        if (msg != null){
                            break;
                        }

                    }

                    /* If JMS has died, requeue the message and break out to restart
                     * JMS loop.
                     */
                    if (!main.getJmsManager().isConnected()){
                        if (msg != null){
                            log.debug("Requeuing message as JMS has disconnected.");
                            // Requeued at the tail, so after a reconnect this event goes out after
                            // any events queued behind it.
                            eventQueue.put(msg);
                        }
                        break;
                    }

                    if (msg != null){
                        //Print out the event for debugging
                        msg.outputSystemEvent();

                        if (log.isTraceEnabled())
                            log.trace("Event message to publish ready.");


                        TopicPublisher publisher;


                        try {

                            if (msg.isReliable()){
                                publisher = reliablePublisher;
                            } else {
                                publisher = standardPublisher;
                            }


                            MapMessage jmsMsg = EventJMSUtil.writeToJMSMessage(msg, session.createMapMessage());

                            try{
                                JMSMessageSecurity.sign(jmsMsg, main.getAgentMessageSecurityHandler());
                                publisher.publish(jmsMsg);
                                if (log.isTraceEnabled())
                                    log.trace("Event message published.");
                            }
                            catch (JMSException e) {
                                /*
                                 * If the target queue isn't found, drop the message instead of
                                 * requeuing it; any other JMS failure requeues it.
                                 */
                                String msgText = e.getMessage();
                                // A match at position 0 counts too. A JMS exception
                                // with a null message throws a NullPointerException here, which
                                // the outer catch treats as a failure and requeues.
                                if (msgText.indexOf("unknown") >= 0 || msgText.indexOf("does not exist!") >= 0){
                                    log.debug("Event message discarded as queue not found.");
                                } else {
                                    throw e;
                                }
                            }
                        } catch (Exception e) {
                            log.debug("Requeuing event message after JMS failure");
                            eventQueue.put(msg);
                            throw e;
                        }

                    }
                }

            } catch (InterruptedException e){
                log.debug("EventPublishingManager interrupted");
                if (!main.areWeStopping()){
                    // An interrupt outside shutdown clears jmsUp, so the next general exception is
                    // not logged.
                    jmsUp = false;
                }
            } catch (Exception e) {
                if (!main.areWeStopping())
                {
                    if (jmsUp != false)
                    {
                        log.error("EventPublishingManager general exception", e);

                        jmsUp = false;
                    }
                }
            }

            // Torn down on every exit from the inner loops, whether by shutdown, disconnect or
            // error.
            tearDownJms();

            if (main.areWeStopping()){
                break;
            }

            // Back off before reconnecting, growing the delay up to 5 seconds.
            try {
                Thread.sleep(warningDelay);
                if (warningDelay < 5000){
                    warningDelay += 150;
                } else {
                    warningDelay = 5000;
                }
            } catch (Exception e){
                //Ignore any exceptions
            }
        }

        // Releases the reference after the loop ends, so any later call that uses main fails.
        this.main = null;

        eventQueue.clear();

        log.debug("Event Publishing Manager has shutdown");

    }

    /**
     * Puts a message on the eventQueue to be sent out on
     * a JMS topic.
     *
     * @throws InterruptedException
     */

    public void putMessage(Event msg) {
        try {
            eventQueue.put(msg);
        } catch (InterruptedException e) {
            // Rethrows the interrupt unchecked, so callers need not declare InterruptedException.
            throw sneakyThrow(e);
        }
    }

    /**
     * Rethrows the given throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure lets a checked exception escape without being declared; the return type
        // only lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }

}
