/*
 * Keeps one JMS topic connection to a broker taken from the agent settings, and hands out four
 * sessions and the topics made on them to the agent's workers. Each of the four session getters
 * waits on a shared four-party barrier, so none goes on until all four callers have arrived; each
 * then calls connect, which is synchronized and returns at once when already connected, so only
 * the first caller actually connects. connect tries the brokers in shuffled order, retries every
 * 15 seconds and reports status to guestinfo through GuestInfoErrorState. tearDown closes
 * everything and clears the connected flag, so the next round of getter calls reconnects.
 */
package com.vmware.vdi.agent.messageserver;

import com.swiftmq.client.Versions;
import com.swiftmq.jms.InvalidVersionException;
import com.swiftmq.jms.SwiftMQConnectionFactory;
import com.vmware.vdi.events.util.EventJMSUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CyclicBarrier;

import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;

import net.calvero.workspace.windowsagent.properties.WSProperties;

import org.apache.log4j.Logger;

public class JmsManager implements ExceptionListener {

    private static Logger log = Logger.getLogger(JmsManager.class);

    /**
     * Set only through setConnected, which also reports the change to main, so main must still be
     * set whenever this changes.
     */
    private boolean connected = false;

    private String activeConnectionBroker;

    private TopicConnection connection;

    private TopicSession messageManagerSession;
    private TopicSession messageResponderSession;
    private TopicSession publishingManagerSession;
    private TopicSession eventPublishingManagerSession;

    /**
     * One party per session getter, so all four getters must be called, each from its own thread,
     * before any of them returns; calling fewer leaves the callers blocked.
     */
    private CyclicBarrier sessionBarrier = new CyclicBarrier(4);

    private Main main;

    private Topic wtsTopic;
    private Topic desktopControlTopic;
    private Topic sessionTopic;
    private Topic privateTopic;

    private Topic standardEventTopic;
    private Topic reliableEventTopic;

    private String privateTopicName;

    /**
     * Private so that instances are made only through createInstance.
     */
    private JmsManager(Main main) {
        this.main = main;
    }

    private String identityPrefix = null;
    private String identitySuffix = null;


    public static JmsManager createInstance(Main main) {
        return new JmsManager(main);
    }

    public void releaseMain(){
        this.main = null;
    }

    public String getActiveConnectionBroker(){
        return activeConnectionBroker;
    }

    public boolean isConnected(){
        return connected;
    }

    public void setConnected(boolean conn){
        connected = conn;
        main.changeConnectedStatus(connected);
    }

    /**
     * Must be called before connect, because the private topic is created from privateTopicName;
     * if it never runs, string concatenation makes the name "null.null".
     */
    public void setIdentity(String identityPrefix, String identitySuffix){
        this.identityPrefix = identityPrefix;
        this.identitySuffix = identitySuffix;

        privateTopicName = this.identityPrefix + "." + this.identitySuffix;
    }


    /**
     * Gets a list of broker hostnames from the agent properties. The order
     * of the list is randomized to provide for the equal sharing of load.
     *
     * If the agent is running in simulation mode, simply return the simulated broker list.
     *
     * @return An ordered list of broker hostnames
     */
    protected static List brokerList() {
        // Splits the Broker property on runs of whitespace, so "a  b c" gives three hosts; a blank
        // or missing property gives an empty list, which connect treats as nothing to try. The
        // list from Arrays.asList has a fixed size but allows reordering, so shuffle works on it.
        List brokers;
        WSProperties wsProps;
        String strBrokers;

        if (Main.isSimulated()) {
            brokers = Main.simulatedBrokerList();
            log.debug("Configured for simulation mode, using brokers: " + brokers);
            return brokers;
        }

        wsProps = new WSProperties("Agent");
        strBrokers = wsProps.getProperty("Broker", "").trim();
        if (strBrokers.length() == 0) { return new ArrayList(); }
        brokers =  Arrays.asList(strBrokers.split("\\s+"));
        Collections.shuffle(brokers);
        return brokers;
    }


    /**
     * Does nothing.
     */
    public static void refresh() {
    }





    /**
     * Only one thread can run this at a time, and later callers return at the isConnected check
     * once the first has succeeded. It throws IllegalStateException when main is gone or the agent
     * is stopping, and resets the barrier if an earlier getter broke it, so the next round of
     * getters can meet again.
     */
    private synchronized void connect() {
        if (isConnected())
            return;
        List brokers;
        String currentBroker;
        if (main == null || main.areWeStopping())
            throw new IllegalStateException("stopping");
        if (sessionBarrier.isBroken())
            sessionBarrier.reset();

        GuestInfoErrorState agentErrorState = null;

        // Makes sure the warning and guestinfo error are published only once per connect call,
        // after the first full pass in which no broker connected.
        boolean notifiedBrokerError = false;

        while (true) {
            setConnected(false);
            brokers = brokerList();
            for (Iterator it = brokers.iterator(); it.hasNext(); ) {
                currentBroker = (String) it.next();
                InetAddress[] addr;
                String addrStr = "";
                activeConnectionBroker = currentBroker;
                log.debug("Using connection broker " + activeConnectionBroker);
                setConnected(false);
                try {
                    // All addresses are resolved, but only the first one's text goes into the
                    // guestinfo broker value; an unresolvable host throws UnknownHostException,
                    // which is handled below.
                    addrStr = (addr = InetAddress.getAllByName(activeConnectionBroker))[0].toString();
                    Map jmsProperties = createJmsPropertiesMap(activeConnectionBroker);
                    connection = ((TopicConnectionFactory) SwiftMQConnectionFactory.create(jmsProperties)).createTopicConnection();
                    // Registering this object means any later connection failure calls onException
                    // and so tearDown.
                    connection.setExceptionListener(this);
                    connection.start();

                    /*
                     * Ensure the JMS session has been paired over JMS, and has configured the message securityHandler.
                     */
                    AgentJmsConfig mainJmsConfig = main.agentConfig;
                    AgentMessageSecurityHandler securityHandler = main.getAgentMessageSecurityHandler();

                    // Pairing and security setup run on the started connection before any session
                    // is made, so the sessions are created only after both steps succeed.
                    mainJmsConfig.pairOverJms(connection);
                    mainJmsConfig.configureMessageSecurity(securityHandler);

                    // Non-transacted sessions with acknowledge mode 1, which is the JMS
                    // AUTO_ACKNOWLEDGE constant.
                    messageManagerSession = connection.createTopicSession(false, 1);
                    messageResponderSession = connection.createTopicSession(false, 1);
                    publishingManagerSession = connection.createTopicSession(false, 1);
                    eventPublishingManagerSession = connection.createTopicSession(false, 1);

                    // Gets the current broker and appends it as a suffix to the event topic names

                    String currentBrokerTopicSuffix = EventJMSUtil.formatTopicSuffix(
                        activeConnectionBroker);

                    wtsTopic = messageManagerSession.createTopic("wtsTopic");
                    this.desktopControlTopic = publishingManagerSession.createTopic("desktopcontrol");
                    sessionTopic = messageManagerSession.createTopic("sessiontopic");

                    privateTopic = messageManagerSession.createTopic(privateTopicName);

                    // The event topic names end with a suffix made from the broker name, so each
                    // broker gets its own pair of event topics, for example EventTopic followed by
                    // the suffix.
                    standardEventTopic = eventPublishingManagerSession.createTopic("EventTopic" +
                            currentBrokerTopicSuffix);

                    reliableEventTopic = eventPublishingManagerSession.createTopic("ReliableEventTopic" +
                            currentBrokerTopicSuffix);

                    // Set only after every session and topic exists, so the finally block below
                    // leaves a fully built connection open and closes any partly built one.
                    setConnected(true);

                    /*
                     * If running in a managed virtual machine, publish a guestinfo.vmware.view.vdmagent
                     * status of OK for the connected broker.
                     */
                    if (main.isManaged())
                        GuestInfoErrorState.setErrorState("OK", GuestInfoErrorState.AGENT_NO_ERROR, activeConnectionBroker, addrStr);

                    return;

                } catch (InvalidVersionException vx) {
                    // On a version mismatch the protocol version is forced to 630 once; continue
                    // then moves on to the next broker in this pass, and the finally block still
                    // closes the failed connection. If the version is already 630 the error is
                    // recorded like any other failure.
                    final int ourVersion = 630;
                    if (Versions.JMS_CURRENT != ourVersion) {
                        Versions.JMS_CURRENT = ourVersion;
                        if (log.isDebugEnabled())
                            log.debug("Unable to connect to JMS server, will attempt reconnect using protocol version="
                                    + Versions.JMS_CURRENT);

                        continue;
                    } else {
                        if (log.isDebugEnabled())
                            log.debug("Unable to connect to JMS server", vx);
                        // Only the first failure in this connect call is kept, so the published
                        // error describes the first broker that failed.
                        if (agentErrorState == null)
                            agentErrorState = new GuestInfoErrorState(vx.toString(), GuestInfoErrorState.AGENT_ERROR_NOT_CONNECTED, activeConnectionBroker, addrStr);
                    }
                } catch (InterruptedException e1) {
                    if (log.isDebugEnabled())
                        log.debug("Interrupted while connecting to JMS server " + activeConnectionBroker, e1);
                } catch (Exception e) {
                    if (log.isDebugEnabled()) {
                        if (e instanceof UnknownHostException) {
                            log.debug("Unable to resolve hostname for " + activeConnectionBroker);
                        } else {
                            log.debug("Unable to connect to JMS server " + activeConnectionBroker, e);
                        }
                    }
                    if (agentErrorState == null)
                        agentErrorState = new GuestInfoErrorState(e.toString(), GuestInfoErrorState.AGENT_ERROR_NOT_CONNECTED, activeConnectionBroker, addrStr);
                } finally {
                    if (!isConnected())
                        closeFailedConnection();
                }

                // Checked after each broker so that shutdown stops the search without waiting for
                // the remaining hosts.
                if (main == null || main.areWeStopping())
                    throw new IllegalStateException("stopping");
            }
            if (main == null || main.areWeStopping())
                throw new IllegalStateException("stopping");
            // With an empty broker list nothing is logged or published, and the loop simply sleeps
            // and reads the property again.
            if (!brokers.isEmpty() && !notifiedBrokerError) {
                log.warn("Unable to connect to any listed host. The agent will continue to retry: " + brokers);

                /*
                 * If we've been unable to connect to a broker, publish the first
                 * recorded error back to the guest info.
                 */
                if (agentErrorState != null)
                    agentErrorState.publish();
                notifiedBrokerError = true;
            }
            try {
                // Wait between full passes over the broker list. If interrupted, an empty list
                // ends with a RuntimeException; otherwise connect returns with no connection and
                // isConnected stays false.
                Thread.sleep(15000);
            } catch (InterruptedException e) {
                if (brokers.isEmpty())
                    throw new RuntimeException("No brokers defined");
                return;
            }
        }
    }

    /**
     * The listener is removed before closing so that closing a failed connection cannot call
     * onException and tearDown.
     */
    private void closeFailedConnection() {
        if (connection == null)
            return;
        try {
            connection.setExceptionListener(null);
            connection.close();
        } catch (Exception ignore) {
            log.trace(ignore);
        }
        connection = null;
    }

    /** Create and return a Map representing the JMS properties for this host.
     *
     * @param activeConnectionBroker the broker to connect to
     * @return A Map of JMS properties
     */
    public static Map createJmsPropertiesMap(String activeConnectionBroker) {
        // All values are strings and are passed to SwiftMQConnectionFactory.create in connect as
        // connection settings for the given host.
        Map jmsProperties = new HashMap();
        jmsProperties.put("socketfactory",
                "com.swiftmq.net.PlainSocketFactory");
        jmsProperties.put("hostname", activeConnectionBroker);
        jmsProperties.put("port", "4001");
        jmsProperties.put("keepaliveinterval", "20000");
        jmsProperties.put("smqp_producer_reply_interval", "2");
        jmsProperties.put("smqp_consumer_cache_size", "2");
        jmsProperties.put("input_buffer_size", "4192");
        jmsProperties.put("output_buffer_size", "4192");
        return jmsProperties;
    }

    /**
     * Returns null if the barrier wait fails, for example when another party is interrupted or the
     * barrier is broken. Otherwise returns the session made by whichever thread connected, and
     * that session may be null if connect gave up after an interrupt.
     */
    public TopicSession getMessageManagerSession() {
        try {
            sessionBarrier.await();
        } catch (Exception e) {
            log.debug("getMessageManagerSession Barrier failed",e);
            return null;
        }
        main.a();
        connect();
        return messageManagerSession;
    }

    /**
     * Same barrier-then-connect sequence as getMessageManagerSession, returning the responder
     * session.
     */
    public TopicSession getMessageResponderSession() {
        try {
            sessionBarrier.await();
        } catch (Exception e) {
            log.debug("getMessageResponderSession Barrier failed",e);
            return null;
        }
        main.a();
        connect();
        return messageResponderSession;
    }

    /**
     * Same barrier-then-connect sequence, returning the session on which the desktop control topic
     * is made.
     */
    public TopicSession getPublishingManagerSession() {
        try {
            sessionBarrier.await();
        } catch (Exception e) {
            log.debug("getPublishingManagerSession Barrier failed",e);
            return null;
        }
        main.a();
        connect();
        return publishingManagerSession;
    }

    /**
     * EventPublishingManager.initJms calls this and treats a null result as a failure, which makes
     * its loop tear down and retry with a growing delay.
     */
    public TopicSession getEventPublishingManagerSession() {
        try {
            sessionBarrier.await();
        } catch (Exception e) {
            log.debug("getReliableEventPublishingManagerSession Barrier failed",e);
            return null;
        }
        main.a();
        connect();
        return eventPublishingManagerSession;
    }


    /**
     * Topic getters return whatever the last successful connect made; tearDown does not clear
     * them, so they can belong to a closed session until the next connect.
     */
    public Topic getWtsTopic(){
        return wtsTopic;
    }

    public Topic getDesktopControlTopic() {
        return desktopControlTopic;
    }

    public Topic getSessionTopic(){
        return sessionTopic;
    }

    public Topic getPrivateTopic() {
        return privateTopic;
    }

    public Topic getStandardEventTopic(){
        return standardEventTopic;
    }

    public Topic getReliableEventTopic(){
        return reliableEventTopic;
    }

    /**
     * Called by the connection registered in connect; tearing down lets the next round of session
     * getters reconnect.
     */
    public void onException(JMSException exception) {
        log.trace("JmsManager - onException", exception);
        exception.printStackTrace();
        tearDown();
    }

    /**
     * Synchronized with connect so a teardown cannot overlap a connection attempt. It clears the
     * flag first, so repeated calls from several exception listeners return early. The connection
     * is stopped before the sessions are closed, and each step catches and logs its own exception
     * so that one failure does not stop the rest of the cleanup.
     */
    public synchronized void tearDown() {

        if (!isConnected())
        {
            return;
        }

        setConnected(false);

        try {
            if (connection != null)
                connection.stop();
        } catch (Exception ignore) {
            log.trace(ignore);
        }
        try {
            if (connection != null)
                connection.setExceptionListener(null);
        } catch (Exception ignore) {
            log.trace(ignore);
        }
        try {
            if (messageManagerSession != null) {
                messageManagerSession.close();
                messageManagerSession = null;
            }
        } catch (Exception ignore) {
            log.trace(ignore);
        }

        try {
            if (eventPublishingManagerSession != null){
                eventPublishingManagerSession.close();
                eventPublishingManagerSession = null;
            }
        } catch (Exception ignore) {
            log.trace(ignore);
        }

        try {
            if (messageResponderSession != null) {
                messageResponderSession.close();
                messageResponderSession = null;
            }
        } catch (Exception ignore) {
            log.trace(ignore);
        }

        try {
            if (publishingManagerSession != null) {
                publishingManagerSession.close();
                publishingManagerSession = null;
            }
        } catch (Exception ignore) {
            log.trace(ignore);
        }

        try {
            if (connection != null) {
                connection.close();
                connection = null;
            }
        } catch (Exception ignore) {
            log.trace(ignore);
        }
    }
}
