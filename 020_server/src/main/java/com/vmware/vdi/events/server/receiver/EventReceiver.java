/*
 * Runs a background thread that pulls map messages from a JMS topic subscription and turns each
 * into an event. Each event is completed through a fixed processor chain, and the events are
 * forwarded in batches to every configured forwarder. Messages are acknowledged by hand only after
 * their batch has been forwarded. In durable mode a processing or forwarding failure recovers the
 * session so that unacknowledged messages come back; standard mode acknowledges the batch, which
 * drops it. cancel or quiesce clears the running flag, after which the loop flushes, shuts down
 * JMS and reports to the handler.
 */
package com.vmware.vdi.events.server.receiver;

import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.server.AbstractEventForwarderHandler;
import com.vmware.vdi.events.server.EventForwarder;
import com.vmware.vdi.events.server.exception.ForwardingException;
import com.vmware.vdi.events.server.processors.DesktopCompletionProcessor;
import com.vmware.vdi.events.server.processors.EventProcessorChain;
import com.vmware.vdi.events.server.processors.EventProcessorException;
import com.vmware.vdi.events.server.processors.MessageExpansionProcessor;
import com.vmware.vdi.events.server.processors.ProtocolCorrectionProcessor;
import com.vmware.vdi.events.server.processors.UserCompletionProcessor;
import com.vmware.vdi.events.util.EventJMSUtil;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;

import java.util.LinkedList;
import java.util.List;

import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

import net.calvero.modules.jms.JMSCluster;
import net.calvero.modules.jms.TopicConfig;

import org.apache.log4j.Logger;

public class EventReceiver implements Runnable {

	protected static final Logger log = Logger.getLogger(EventReceiver.class);

    /**
     * Set after a successful connect and cleared by shutDownJMS; doReceive reconnects whenever it
     * is false.
     */
    private boolean connected = false;
    /**
     * True after a failed connect, so later failures log at trace instead of error; the next
     * successful connect resets it.
     */
    private boolean reconnecting = false;
    /**
     * Set when the session is recovered and cleared at the next acknowledge; it quietens trace
     * logging and repeated failure warnings while redelivered messages arrive.
     */
    boolean redelivering = false;
    /**
     * Cause class of the last logged durable forwarding failure, so repeats of the same cause
     * during redelivery are not logged again.
     */
    Class lastFailureClass = null;
    /**
     * Receive blocks at most this long, so an idle loop re-checks running and the flush timer
     * about once a second.
     */
    private static long receiveTimeoutMillis = 1000;
    private boolean durable;
    /**
     * Set by the constructor and cleared by cancel or quiesce, which ends the loop after its
     * current pass.
     */
    private boolean running = false;
    private TopicSubscriber subscriber;
    private TopicConfig topicConfig;
    private TopicConnection connection;
    private TopicSession session;
    private List<EventForwarder> forwarders;
    private AbstractEventForwarderHandler handler;
    private EventProcessorChain processorChain;
    /**
     * Start of the current batch window; every flush or clear resets it.
     */
    private long lastFlushTime;
    /**
     * Events waiting to be forwarded, in arrival order.
     */
    private List<Event> pendingEvents;
    /**
     * Messages to acknowledge after the next flush. This list can hold more entries than
     * pendingEvents, because a dropped invalid event adds only its message.
     */
    private List<MapMessage> pendingMessages;
    /**
     * Appended to topic and subscriber names; an empty suffix selects the base names.
     */
    private String topicSuffix = "";

    private static final String DURABLE_RECEIVER_LABEL = "Durable Events Receiver";
    private static final String STANDARD_RECEIVER_LABEL = "Standard Events Receiver";

    /**
     * Constructor, takes a list of forwarders and durable or not, sets up
     * processor chain.
     * 
     * @param forwardersList
     * @param durable
     */
    public EventReceiver(List<EventForwarder> forwardersList, boolean durable) {
        // A receiver with no forwarder would have nowhere to send events.
        if (forwardersList == null || forwardersList.isEmpty()) {
            throw new IllegalArgumentException("List of event forwarders cannot be empty.");
        }

        initProcessors();
        running = true;
        this.forwarders = forwardersList;
        this.durable = durable;
    }

    /**
     * Constructor, takes a list of forwarders, boolean flag for durable
     * reciever and a suffix for the JMS Topic name.
     * 
     * @param forwardersList
     * @param durable
     * @param suffix
     */
    public EventReceiver(List<EventForwarder> forwardersList, boolean durable,
                         final String suffix) {
        this(forwardersList, durable);
        if (suffix != null) {
            topicSuffix = EventJMSUtil.formatTopicSuffix(suffix);
        }
    }

    /**
     * Registration order is run order, so user and desktop attributes are filled before the
     * message text is rendered last.
     */
    private void initProcessors() {
        processorChain = new EventProcessorChain();
        processorChain.registerProcessor(new UserCompletionProcessor());
        processorChain.registerProcessor(new DesktopCompletionProcessor());
        processorChain.registerProcessor(new ProtocolCorrectionProcessor());
        processorChain.registerProcessor(new MessageExpansionProcessor());
    }

    /**
     * A successful connect ends any reconnect streak; a disconnect leaves the reconnecting flag as
     * it is.
     */
    private void setConnected(boolean connected) {
        if (connected) {
            reconnecting = false;
        }

        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Starts this service.
     */
    public void go(AbstractEventForwarderHandler newHandler) {
        // Must be set before the thread starts, because run reports up and down to this handler.
        handler = newHandler;
        StringBuilder sb = new StringBuilder();
        sb.append(durable ? DURABLE_RECEIVER_LABEL : STANDARD_RECEIVER_LABEL);
        if (topicSuffix.length() > 0) {
            sb.append(" (");
            sb.append(topicSuffix);
            sb.append(")");
        }

        // The thread name shows the mode and suffix; for example, a durable receiver with suffix x
        // is named Durable Events Receiver (x).
        new Thread(this, sb.toString()).start();
    }

	/**
	 *	Connect this instance to JMS e.g. during process start and following
	 * a JMS exception demonstrating connection has become unavailable during
	 * retrieval of a queued event.
	 * 
	 * @throws Exception
	 */
    private synchronized void connectToJms() throws Exception {
    	JMSCluster jmsCluster = JMSCluster.getInstance();

        Object ctx = null;
        Object topicCtx = null;
        String topicName;
        String subscriberName;

        // Each mode uses its own topic and subscriber name; for example, an empty suffix gives
        // topic/EventTopic with subscriber EventReceiver_s in standard mode.
        if (durable) {
            topicName = "topic/ReliableEventTopic" + topicSuffix;
            subscriberName = "EventReceiver" + topicSuffix;
        } else {
            topicName = "topic/EventTopic" + topicSuffix;
            subscriberName = "EventReceiver" + topicSuffix + "_s";
        }

        topicConfig = jmsCluster.createTopicConfig(topicName, subscriberName);
        connection = topicConfig.getConnection();
        connection.start();
        // With CLIENT_ACKNOWLEDGE, messages stay unacknowledged until acknowledgeMessage, and in
        // JMS one acknowledge covers every message consumed so far in the session.
        session = connection.createTopicSession(false,
                                                TopicSession.CLIENT_ACKNOWLEDGE);

        // A durable subscription is created in both modes, under the fixed subscription name
        // durable.
        subscriber = session.createDurableSubscriber(topicConfig.topic, "durable");

        topicConfig.connection.start();
        // Marked connected only after every step has succeeded; an exception above leaves the flag
        // false, so the loop tries again.
        setConnected(true);
        if (log.isDebugEnabled()) {
            log.debug("Event Receiver (" + modeName() + ") connected to JMS");
        }
    }

    /**
     * JMS errors in each step are logged at trace and do not stop the later steps; fields are
     * nulled so the next connect builds fresh objects.
     */
    public void shutDownJMS() {
        try {
            if (topicConfig != null && topicConfig.connection != null) {
                topicConfig.connection.stop();
            }
        } catch (JMSException e) {
            if (log.isTraceEnabled()) {
                log.trace("Problem shutting down Event Receiver (topicConfig connection)", e);
            }
        }

        try {
            if (subscriber != null) {
            	subscriber.close();
            	subscriber = null;
            }
        } catch (JMSException e) {
            if (log.isTraceEnabled()) {
                log.trace("Problem shutting down Event Receiver (subscriber)", e);
            }
        }

        try {
            if (connection != null) {
                connection.stop();
                connection = null;
            }
        } catch (JMSException e) {
            if (log.isTraceEnabled()) {
                log.trace("Problem shutting down Event Receiver (connection)", e);
            }
        }
        if (topicConfig != null) {
            topicConfig.close();
            topicConfig = null;
        }

        // Ends disconnected, so the next doReceive tries to reconnect.
        setConnected(false);
    }

    public void cancel() {
        running = false;
    }

    /**
     * Same as cancel but reports that the stop was accepted; the loop finishes its current pass,
     * flushes and exits.
     */
    public boolean quiesce() {
        running = false;
        return true;
    }

    private String modeName() {
        return durable ? "durable" : "standard";
    }

    /**
     * Reconnect this instance to JMS should its connection be unavailable.
     * On failure, waits before the next attempt.
     */
    private void reconnect() {
        // Makes one attempt per call. On failure only the first error of a streak is logged at
        // error level, and the 10 second sleep keeps the loop from spinning.
        try {
            connectToJms();
        } catch (Exception e) {
            String message = "Problem connecting " + modeName() + " Events receiver to JMS - "
                    + e.getMessage();

            if (!reconnecting) {
                log.error(message);
            } else if (log.isTraceEnabled()) {
                log.trace(message);
            }

            // Tears down whatever part of the connection was built before the failure.
            shutDownJMS();
            reconnecting = true;

            // Wait 10 seconds before next attempt.
            try {
                Thread.sleep(10000);
            } catch (InterruptedException e1) {
                log.warn("Interrupted while recovering JMS connection for " + modeName()
                        + " Event Receiver: " + e1.getMessage());
                if (log.isDebugEnabled()) {
                    log
                            .debug("Interrupted while recovering JMS connection for " + modeName()
                                    + " Event Receiver: " + e1.getMessage(), e1);
                }
            }
        }
    }

    /**
     * Actual event receiver thread, may be receiving sporadically or regularly.
     * When called by handler a quiesce() will result in this thread exiting
     * gracefully, with no further pending activity.
     */
    public void run() {
        try {
            handler.receiverUp();
            // The pending lists are created here, on the loop thread, before any receive uses
            // them.
            pendingEvents = new LinkedList<Event>();
            pendingMessages = new LinkedList<MapMessage>();
            lastFlushTime = System.currentTimeMillis();

            // Each pass does at most one receive, so a cleared running flag takes effect after the
            // current pass.
            while (running) {
                try {
                    doReceive();
                } catch (Exception e) {
                    // a failure to receive a single event should not interrupt
                    // the main loop
                    // and should not prevent shutdown if requested
                    if (log.isDebugEnabled()) {
                        log
                                .debug("Exception in receiving a single Event from JMS. Ignore and continue receiving till cancelled or quiesced. "
                                        + e.getLocalizedMessage());
                    }
                }
            }

            // Forwards and acknowledges a final partial batch before the connection closes.
            flushEvents(System.currentTimeMillis());

            shutDownJMS();
            handler.receiverDown();
        } catch (Throwable e) {
            // If running is still true, the failure was not part of a requested stop.
            String error = running ? "Failure in Event Receiver during execution: "
                    : "Failure in stopping Event Receiver: ";

            if (log.isDebugEnabled()) {
                log.debug(error + e, e);
            } else {
                log.error(error + e);
            }
        } finally {
            if (log.isDebugEnabled()) {
                log.debug("Event receiver stopping. running = " + running);
            }
        }
    }

    /**
     * Receive a message or timeout, deal with batching.
     */
    public void doReceive() {

        // Reconnects lazily; if that fails, the pass ends without touching the batch or the flush
        // timer.
        if (!isConnected()) {
            reconnect();
            if (!isConnected()) {
                return;
            }
        }

        MapMessage m = null;

        try {
            // Returns null on timeout, which still falls through to the flush check below.
            m = (MapMessage) subscriber.receive(receiveTimeoutMillis);
        } catch (JMSException jmse) {
            if (log.isDebugEnabled()) {
                log.debug("Exception while receiving event at " + modeName()
                        + " receiver, will attempt to reconnect: " + jmse.getMessage(), jmse);
            }

            // Shutdown so that reconnect is attempted on next pass.
            shutDownJMS();
            // Discards the batch without forwarding it; its messages were never acknowledged, so
            // the broker may deliver them again on the new session.
            clearPending(System.currentTimeMillis());
        }

        if (m != null) {
            // A message that fails the security check is dropped without acknowledgement, and the
            // flush check is skipped for this pass.
            if (JMSMessageSecurity.validateAndAccept(m)) {
                // Convert submitted JMS message into an event for forwarding.
                Event e = EventJMSUtil.eventFromMapMessage(m);
                if (!redelivering && log.isTraceEnabled()) {
                    log.trace("Queueing event for forwarding: " + e.toString());
                }

                try {
                    // The chain changes the event in place, adding attributes before validation.
                    processorChain.processEvent(e);
                } catch (EventProcessorException ex) {
                    // Log the error and leave the message unacknowledged.
                    log.error("Event processing failed: " + ex.getMessage());
                    if (log.isDebugEnabled()) {
                        log.debug("Event processing failed: " + ex.getMessage(), ex);
                    }

                    // Without an acknowledge, the message may be redelivered on a later recover or
                    // reconnect; durable mode recovers now so a later acknowledge cannot cover it.
                    if (durable) {
                        // The pending events are discarded too, because recover redelivers every
                        // unacknowledged message in the session, theirs included.
                        clearPending(System.currentTimeMillis());
                        recoverSession();
                    }
                    return;
                }

                if (!e.validate()) {
                    log.warn("Received event does not conform to type constraints. Will be dropped.");
                    // Acknowledged with the batch it arrived in, so an invalid event is not
                    // redelivered over and over; acknowledging it now would also acknowledge the
                    // batch's earlier events before they are forwarded.
                    pendingMessages.add(m);
                    return;
                } else {
                    // Every event's message is in the message list, which also holds the messages
                    // of dropped invalid events.
                    pendingEvents.add(e);
                    pendingMessages.add(m);
                }
            } else {
                log.warn("Message validation failed, ignoring event");
                return;
            }
        }

        // Also reached on timeout, so a time-based flush needs no incoming message; for example, 3
        // queued events with lastFlushTime 10 s ago are flushed even though the count is under
        // 100.
        long now = System.currentTimeMillis();
        long timeSinceLastFlush = now - lastFlushTime;

        // Forward a batch once it holds 100 events or 10 seconds have passed.
        if (pendingEvents.size() >= 100
                || timeSinceLastFlush >= 10000L) {
            flushEvents(now);
        }
    }

    /**
     * Drops the batch without acknowledging it and restarts the flush window.
     */
    private void clearPending(long now) {
        pendingEvents.clear();
        pendingMessages.clear();
        lastFlushTime = now;
    }

    /**
     * Every forwarder gets the same list, even an empty one, and acknowledgement happens only
     * after all forwarders succeed. On ForwardingException durable mode recovers the session so
     * the batch is redelivered, while standard mode acknowledges it, which drops it.
     */
    private void flushEvents(long now) {
        try {
            if (!redelivering && log.isTraceEnabled() && !pendingEvents.isEmpty()) {
                log.trace("Forwarding queued events.");
            }

            for (EventForwarder forwarder : forwarders) {
                forwarder.forwardEvent(pendingEvents);
            }

            // With no messages there is nothing to acknowledge; a batch holding only invalid
            // events still goes on to the acknowledgements.
            if (pendingMessages.isEmpty()) {
                return;
            }

            if (log.isTraceEnabled()) {
                for (Event e : pendingEvents) {
                    log.trace("Successfully forwarded queued event: " + e.toString());
                }
            }

            // Under client acknowledgement the first call already covers all consumed messages;
            // the later calls repeat it.
            for (MapMessage m : pendingMessages) {
                acknowledgeMessage(m);
            }
        } catch (ForwardingException e) {
            if (durable) {
                Class thisFailureClass = e.getCauseClass();
                boolean sameFailureClass = true;

                // Two null causes count as the same cause.
                if (thisFailureClass == null) {
                    sameFailureClass = (lastFailureClass == null);
                } else {
                    sameFailureClass = thisFailureClass.equals(lastFailureClass);
                }

                // Log only the first of repeated failures with the same cause.
                if (!redelivering || !sameFailureClass) {
                    log.warn("Message invalid or could not be forwarded, recovering: "
                            + e.getMessage());
                    if (log.isDebugEnabled()) {
                        log.debug("Message invalid or could not be forwarded, recovering: "
                                + e.getMessage(), e);
                    }

                    lastFailureClass = thisFailureClass;
                }
            } else {
                log.warn("Message invalid or could not be forwarded, dropping: " + e.getMessage());
                if (log.isDebugEnabled()) {
                    log.debug("Message invalid or could not be forwarded, dropping: "
                            + e.getMessage(), e);
                }
            }

            if (!durable) {
                for (MapMessage m : pendingMessages) {
                    acknowledgeMessage(m);
                }
            } else {
                recoverSession();
            }
        } finally {
            // Runs after success and after failure, so this list is never forwarded twice; after a
            // recover, redelivery refills it.
            clearPending(now);
        }
    }

    /**
     * Sets the redelivery flag before recovering, so the next acknowledge marks the redelivery
     * done. If recover fails, the connection is torn down to force a reconnect.
     */
    private void recoverSession() {
        try {
            redelivering = true;
            session.recover();
        } catch (JMSException jmse) {
            if (log.isDebugEnabled()) {
                log.debug("JMS exception while recovering. Will attempt to reconnect"
                        + jmse.getMessage(), jmse);
            }

            // Shutdown so that reconnect is attempted on next pass.
            shutDownJMS();
        }
    }

    /**
     * Clears the redelivery flag before acknowledging, even if the acknowledge then fails.
     */
    private void acknowledgeMessage(MapMessage m) {
        try {
            if (redelivering) {
                redelivering = false;
            }

            m.acknowledge();
        } catch (JMSException jmse) {
            if (log.isDebugEnabled()) {
                log.debug("JMS exception while acknowledging. Will attempt to reconnect"
                        + jmse.getMessage(), jmse);
            }

            // Shutdown so that reconnect is attempted on next pass.
            shutDownJMS();
        }
    }
}
