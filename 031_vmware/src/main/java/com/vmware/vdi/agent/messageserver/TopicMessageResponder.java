package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.messagesecurity.JMSMessageSecurity;
import com.vmware.vdi.messagesecurity.MessageSecurityEncryptionKey;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;

import org.apache.log4j.Logger;

/**
 * Publishes queued component responses to the destinations recorded for their message IDs.
**/
public class TopicMessageResponder implements Runnable, ExceptionListener {

    private static Logger logger = Logger.getLogger(TopicMessageResponder.class);
    private TopicSession session;
    private TopicPublisher publisher;
    private Main main;
    private LinkedBlockingQueue responseQueue = new LinkedBlockingQueue();
    private boolean waiting = false;


    public TopicMessageResponder() {
    }


    public TopicMessageResponder(Main m) {
        main = m;
    }


    @Override
    public void onException(JMSException jmsex) {
        if (!main.areWeStopping()) {
            logger.error("JMS failed - tearing down", jmsex);
        } else {
            logger.trace("onException - we are stopping.");
        }
        tearDown();
    }


    private synchronized void initialise() throws Exception {
        session = main.getJmsManager().getMessageResponderSession();
        if (session == null) {
            throw new Exception();
        }
        main.getJmsManager().getWtsTopic();
        publisher = session.createPublisher(null);
        publisher.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
        logger.debug("JMS Initialised");
    }


    private synchronized void tearDown() {
        main.getJmsManager().tearDown();
    }

    // Use an unsynchronized query
    public boolean isInWaitState() {
        return waiting;
    }

    public void reset() {
        tearDown();
    }


    /**
     * Poll the queue for available responses. If a broker/JMS failure occurs then terminate the
     * connection and re-establish.
    **/
    public void run() {
        int sleepTime = 0;
        boolean reportErrors = false;
        while (!main.areWeStopping()) {
            try {
                initialise();
                reportErrors = true;
                sleepTime = 0;
                while (!main.areWeStopping()) // Main loop
                {
                    logger.debug("Waiting for response message.");
                    ComponentResponse cr = null;
                    // Poll in 750 ms slices, not with an unbounded take(), so a dropped connection
                    // or a stop request is seen within about 750 ms even when nothing is queued.
                    while (main.getJmsManager().isConnected()) {
                        waiting = true;
                        cr = (ComponentResponse)responseQueue.poll(750, TimeUnit.MILLISECONDS);
                        waiting = false;
                        if (cr != null) {
                            break;
                        }
                    }
                    // Connection lost while waiting. Any response taken in the same slice is not
                    // put back here, unlike in TopicPublishingManager, so it is not sent.
                    if (!main.getJmsManager().isConnected()) {
                        // Move out to outer loop to reconnect.
                        break;
                    }
                    if (cr != null) { // Process Message
                        logger.debug("Response message ready.");
                        try {
                            TextMessage msg = session.createTextMessage();
                            // Populate with capabilities
                            main.addCapabilitiesToMessage(msg);
                            // Add the sequence number
                            main.addSeqNoToMessage(msg);
                            // Fill in the body of the message
                            cr.a(msg);

                            // A response without a message ID is consumed and dropped. It is not
                            // requeued because no destination can ever be found for it.
                            if (cr.getMessageID() == null) {
                                logger.error("Message missing message ID - response destination unknown");
                                // Just drain off the request from the queue - we have no destination
                                continue;
                            }

                            String id = cr.getMessageID();
                            Destination dest = null;
                            MessageSecurityEncryptionKey encryptionKey = null;
                            if (id != null) {
                                // The destination and key are read here and removed only after
                                // the send completes, so a requeued response can still find them.
                                dest = (Destination)main.h.get(id);
                                encryptionKey = (MessageSecurityEncryptionKey)main.i.get(id);
                                if (dest == null) {
                                    logger.error("Failed to resolve destination for msgid "
                                                    + cr.getMessageID());
                                    continue;
                                }
                            }
                            try {
                                msg.setJMSDestination(dest);
                                // Encrypt only when a key was recorded for this ID. Signing
                                // happens after encryption, so the signature covers the payload as
                                // it is sent.
                                if (encryptionKey != null) {
                                    JMSMessageSecurity.encrypt(msg, encryptionKey);
                                }
                                JMSMessageSecurity.addPublicEncryptionKey(msg, main.getAgentMessageSecurityHandler().getKeyStore());
                                JMSMessageSecurity.sign(msg, main.getAgentMessageSecurityHandler());
                                publisher.publish((Topic)dest, msg);
                                logger.debug("Response sent.");
                            } catch (JMSException ex) {
                                String error = ex.getMessage();
                                // Send failures whose text reports a missing topic drop this one
                                // response. A match at position 0 counts too.
                                // Any other JMS error is rethrown so the outer loop tears down and
                                // reconnects.
                                if (error.indexOf("unknown") >= 0
                                                || error.indexOf("does not exist!") >= 0) {
                                    logger.debug("Message discarded as topic not found.");
                                } else {
                                    throw ex;
                                }
                            }
                            main.h.remove(cr.getMessageID());
                            main.i.remove(cr.getMessageID());
                        } catch (Exception ex3) {
                            // On any failure the response is put back on the queue before
                            // rethrowing, so it is offered again after the reconnect.
                            responseQueue.put(cr);
                            throw ex3;
                        }
                    }
                }
            } catch (InterruptedException e) {
                logger.debug("TopicMessageResponder interrupted");
                if (!main.areWeStopping()) {
                    // An interrupt that is not part of a stop suppresses error logging until the
                    // next successful initialise().
                    reportErrors = false;
                }
                logger.trace(e);
            } catch (Exception e) {
                // Only the first error after each successful initialise() is logged at error
                // level, so a broker that stays down does not flood the log.
                if (!main.areWeStopping() && reportErrors) {
                    logger.error("TopicMessageResponder general exception", e);
                    reportErrors = false;
                }
                logger.trace(e);
            }
            // The JMS manager is always torn down before a retry or exit, whatever ended the inner
            // loop.
            tearDown();
            if (main.areWeStopping()) {
                break;
            }
            try {
                Thread.sleep(sleepTime);
                // Back-off between reconnect attempts grows by 150 ms per failure up to 5000 ms:
                // 0, 150, 300, and so on. It resets to 0 after any successful initialise().
                sleepTime = (sleepTime >= 5000) ? 5000 : sleepTime + 150;
            } catch (Exception ex2) {
            }
        }
        // Any putMessage() call after this point throws NullPointerException on main.
        main = null;
        responseQueue.clear();
        logger.debug("Message Responder has shutdown");
    }


    /**
     * Put a message response in the queue unless we are stopping. The queue has no bounds.
     *
     * @param response
    **/
    public void putMessage(ComponentResponse response) {
        try {
            // Responses offered while stopping are dropped silently. put() on this unbounded queue
            // does not block, so the interrupt case is unlikely.
            if (!main.areWeStopping()) {
                responseQueue.put(response);
            }
        } catch (InterruptedException e) {
            throw sneakyThrow(e);
        }
    }


    /**
     * Get the number of messages in the queue. Could be useful to determine load.
    **/
    public int getQueueSize() {
        return responseQueue.size();
    }


    /**
     * Removes the destination and encryption key recorded for the response's message ID.
     *
     * @param msgid
    **/
    public void discardMessage(ComponentResponse msgid) {
        discardMessage(msgid.getMessageID());
    }


    public void discardMessage(String msgid) {
        try {
            if (logger.isTraceEnabled()) {
                logger.trace("Discarding message " + msgid + " from queue");
            }
            main.h.remove(msgid);
            main.i.remove(msgid);
        } catch (Exception e) {
            // Only exceptions thrown by h or i removal reach this handler. A missing ID that
            // removal does not reject is not logged.
            logger.error("Attempt to remove unknown message.");
        }
    }


    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // Erasure makes the cast to T unchecked, so the original checked exception propagates
        // unchanged from a method that does not declare it.
        throw (T) t;
    }

}
