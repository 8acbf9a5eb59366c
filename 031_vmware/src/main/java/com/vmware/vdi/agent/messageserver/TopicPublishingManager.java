/*
 * Runs a background loop that takes queued component responses and publishes them as signed text
 * messages to the desktop control topic obtained from the JMS manager. Any thread hands responses
 * in through putMessage, and run drains the unbounded queue, polling while the JMS manager reports
 * a connection. A send failure other than a missing destination puts the response back on the
 * queue, tears down the JMS manager's state and reinitialises after a growing pause. Stopping is
 * signalled through Main's stop check, after which the queue is cleared and the Main reference
 * dropped.
 */
package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.messagesecurity.JMSMessageSecurity;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.jms.DeliveryMode;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;

import org.apache.log4j.Logger;

public class TopicPublishingManager implements Runnable, ExceptionListener {

    private static Logger logger = Logger.getLogger(TopicPublishingManager.class);
    private TopicSession session;
    private TopicPublisher publisher;
    private Topic desktopControlTopic;
    private Main main;
    private LinkedBlockingQueue responseQueue = new LinkedBlockingQueue();
    /**
     * True only while run is blocked in the queue poll, and read without locking by isInWaitState.
     */
    private boolean waiting = false;

    /**
     * run picks one of these as the JMS type: ASYNCNOTIFICATION for async responses, NOTIFICATION
     * for the listed lifecycle texts, NOTIFICATION2 for any other body.
     */
    public static final String NOTIFICATION_TYPE = "NOTIFICATION";
    public static final String NOTIFICATION_TYPE_2 = "NOTIFICATION2";
    public static final String ASYNC_NOTIFICATION_TYPE = "ASYNCNOTIFICATION";

    /**
     * Neither pending value is in run's lifecycle list, so a non-async body of "PENDING" is typed
     * NOTIFICATION2.
     */
    public static final String TYPE_PENDING =          "PENDING";
    public static final String TYPE_PENDING_EXPIRED =  "PENDING_EXPIRED";
    public static final String TYPE_CONNECT = "CONNECTED";
    public static final String TYPE_END     = "ENDED";
    public static final String TYPE_RECONNECT = "RECONNECTED";
    public static final String TYPE_DISCONNECT = "DISCONNECTED";
    public static final String TYPE_START = "STARTUP";
    public static final String TYPE_STOP  = "SHUTDOWN";
    public static final String TYPE_SUSPEND = "SUSPEND";
    public static final String TYPE_RESUME = "RESUME";
    public static final String TYPE_RECONFIGUREDONE = "RECONFIGUREDONE";

    public TopicPublishingManager() {
    }


    public TopicPublishingManager(Main m) {
        main = m;
    }


    public void onException(JMSException jmsex) {
        // Logs only when the failure is not part of stopping; teardown happens either way.
        if (!main.areWeStopping()) {
            logger.error("JMS failed - tearing down", jmsex);
        }
        tearDown();
    }


    // Use an unsynchronized query
    public boolean isInWaitState() {
        return waiting;
    }


    private synchronized void initialise() throws Exception {
        session = main.getJmsManager().getPublishingManagerSession();
        // A null session aborts initialise with a bare exception, which run catches and retries
        // after its pause.
        if (session == null) {
            throw new Exception();
        }
        desktopControlTopic = main.getJmsManager().getDesktopControlTopic();
        // The publisher is bound to the topic here, so run can call publish(msg) with no
        // destination, and non-persistent delivery keeps messages out of broker storage.
        publisher = session.createPublisher(desktopControlTopic);
        publisher.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
        logger.debug("JMS Initialised");
    }


    private synchronized void tearDown() {
        // Delegates wholly to the JMS manager; this class's session and publisher fields stay as
        // they are until the next initialise replaces them.
        main.getJmsManager().tearDown();
    }


    public void reset() {
        tearDown();
    }


    public void run() {
        int sleepTime = 0;
        // Error logging stays off until the first successful initialise and is turned off again
        // after one logged failure, so a broker that keeps failing logs one error per connection.
        boolean reportErrors = false;
        while (!main.areWeStopping()) {
            try {
                initialise();
                reportErrors = true;
                sleepTime = 0;
                while (!main.areWeStopping()) // Main loop
                {
                    logger.debug("Waiting for message to publish.");
                    ComponentResponse cr = null;
                    // The 750 ms timeout lets the loop recheck the connection; this inner loop
                    // does not check for stopping, so it exits only when a response arrives or the
                    // connection drops.
                    while (main.getJmsManager().isConnected()) {
                        waiting = true;
                        cr = (ComponentResponse)responseQueue.poll(750, TimeUnit.MILLISECONDS);
                        waiting = false;
                        if (cr != null) {
                            break;
                        }
                    }
                    if (!main.getJmsManager().isConnected()) {
                        // A response taken just as the connection dropped goes back to the queue
                        // tail, so it may now follow later responses.
                        if (cr != null) {
                            logger.debug("Requeuing message as JMS has disconnected.");
                            responseQueue.put(cr);
                        }
                        // Move out to outer loop to reconnect.
                        break;
                    }
                    if (cr != null) { // Process Message
                        logger.debug("Message to publish ready.");
                        try {
                            TextMessage msg = session.createTextMessage();
                            // Populate with capabilities
                            main.addCapabilitiesToMessage(msg);
                            // Add the sequence number
                            main.addSeqNoToMessage(msg);
                            // Fill in the body of the message
                            cr.a(msg);

                            try {
                                // The body text, already written by the response, decides both the
                                // JMS type and whether the public key is attached.
                                String msgText = msg.getText();
                                // Set the message type
                                if(cr.isAsync()) {
                                    msg.setJMSType(ASYNC_NOTIFICATION_TYPE);
                                } else if (TYPE_CONNECT.equals(msgText)
                                    || TYPE_DISCONNECT.equals(msgText)
                                    || TYPE_END.equals(msgText)
                                    || TYPE_RECONFIGUREDONE.equals(msgText)
                                    || TYPE_RECONNECT.equals(msgText)
                                    || TYPE_RESUME.equals(msgText)
                                    || TYPE_START.equals(msgText)
                                    || TYPE_STOP.equals(msgText)
                                    || TYPE_SUSPEND.equals(msgText)) {
                                    msg.setJMSType(NOTIFICATION_TYPE);
                                } else {
                                    msg.setJMSType(NOTIFICATION_TYPE_2);
                                }

                                // The public encryption key is attached only for STARTUP, RESUME
                                // or async responses; every message is signed.
                                if (TYPE_START.equals(msgText)
                                    || TYPE_RESUME.equals(msgText)
                                    || cr.isAsync()) {
                                    JMSMessageSecurity.addPublicEncryptionKey(msg, main.getAgentMessageSecurityHandler().getKeyStore());
                                }
                                JMSMessageSecurity.sign(msg, main.getAgentMessageSecurityHandler());
                                publisher.publish(msg);
                                logger.debug("Message published.");
                            } catch (JMSException ex) {
                                // A missing destination drops the message here, so it never
                                // reaches the requeue below.
                                String error = ex.getMessage();
                                // A missing destination drops the message without requeueing.
                                // A match at position 0 counts too. Other JMS errors
                                // are rethrown so the connection is rebuilt.
                                if (error.indexOf("unknown") >= 0
                                                || error.indexOf("does not exist!") >= 0) {
                                    // The destination is not there; drop the message.
                                    logger.debug("Message discarded as queue not found.");
                                } else {
                                    throw ex;
                                }
                            }
                        } catch (Exception ex) {
                            logger.debug("Requeuing message after JMS failure");
                            // The response goes back to the queue tail before rethrowing, so the
                            // outer catch tears down and the response is retried after
                            // reconnecting.
                            responseQueue.put(cr);
                            throw ex;
                        }
                    }
                }
            } catch (InterruptedException e) {
                logger.debug("TopicPublishingManager interrupted");
                // An interrupt while running only silences error logging; the loop still tears
                // down and reconnects.
                if (!main.areWeStopping()) {
                    reportErrors = false;
                }
            } catch (Exception e) {
                if (!main.areWeStopping() && reportErrors) {
                    logger.error("TopicPublishingManager general exception", e);
                    reportErrors = false;
                }
            }
            tearDown();
            if (main.areWeStopping()) {
                break;
            }
            try {
                // The pause uses the current value before raising it: 0 ms on the first retry,
                // then 150, 300 up to 4950, then 5100 once, then 5000 each time, and a successful
                // initialise resets it to 0.
                Thread.sleep(sleepTime);
                sleepTime = (sleepTime >= 5000) ? 5000 : sleepTime + 150;
            } catch (Exception ex2) {
            }
        }
        // Responses still queued at shutdown are discarded.
        main = null;
        responseQueue.clear();
        logger.debug("Publishing Manager has shutdown");
    }


    /**
     * A snapshot count that may change as soon as it is read.
     */
    public int getQueueSize() {
        return responseQueue.size();
    }


    /**
     * Put a message response in the queue. The queue has no bounds.
     *
     * @param response
    **/
    public void putMessage(ComponentResponse response) {
        try {
            // On this unbounded queue put does not wait for space; an interrupt is rethrown
            // unchecked.
            responseQueue.put(response);
        } catch (InterruptedException e) {
            throw sneakyThrow(e);
        }
    }


    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast to T is erased at runtime, so the checked exception leaves without a throws
        // clause; the return type lets callers write throw sneakyThrow(e).
        throw (T) t;
    }

}
