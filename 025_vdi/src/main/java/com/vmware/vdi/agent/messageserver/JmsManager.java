/*
 * Keeps one JMS topic connection from the agent to one of the configured brokers and hands it to a
 * fixed set of connection users that publish and consume messages over it. connect walks the
 * brokers in random order, fetches the agent's certificate thumbprints, pairs over JMS, opens the
 * final connection, sets up every user and only then reports itself connected. A broken connection
 * reaches onException, which calls needReconnect; that starts a ReconnectThread which runs
 * tearDown(false) and then connect again. The connected flag, the reconnecting flag, the current
 * connection and the user list are shared state, and connect, tearDown, needReconnect and finished
 * serialize on the instance lock.
 */
package com.vmware.vdi.agent.messageserver;

import com.swiftmq.jms.SwiftMQConnectionFactory;
import com.vmware.vdi.commonutils.Thumbprint;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.messagesecurity.Identity;
import com.vmware.vdi.ssl.CertificateManager;
import com.vmware.vdi.ssl.CertificateManagerException;
import com.vmware.vdi.ssl.CertificateManagerUnavailableException;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;

/**
 * Acts both as the manager interface given to each connection user and as the ExceptionListener
 * registered on every started connection, so library-reported failures come back here as reconnect
 * requests.
 */
public class JmsManager implements JmsConnectionManager, ExceptionListener {

    /**
     * Package-visible so that ReconnectThread logs through the same logger.
     */
    static final Logger logger = Logger.getLogger(JmsManager.class);

    /**
     * Becomes true only after every connection user has been set up, and becomes false again at
     * the start of each attempt and in tearDown; isConnected reads it without taking the lock.
     */
    private boolean connected = false;
    /**
     * Package-visible because ReconnectThread clears it in a finally block; needReconnect sets it
     * under the lock and refuses a second reconnect while it is true.
     */
    boolean reconnecting = false;
    /**
     * Set before each broker attempt, so after a failed round it names the last host tried rather
     * than a connected one.
     */
    private String activeRouter;

    /**
     * Holds the pairing connection and later the final connection; tearDown sets it to null only
     * when close succeeds.
     */
    private TopicConnection topicConnection;
    private final String clientId;
    /**
     * Filled once on the first successful connect and kept afterwards, so each reconnect runs
     * setup again on the same user objects.
     */
    private final List connectionUsers;

    private final ThreadPoolManager threadPoolManager;

    /**
     * Package-visible for ReconnectThread; once releaseMain sets it to null, connect and the
     * reconnect thread treat the agent as stopping.
     */
    Main main;

    /**
     * Creates the manager; the client id defaults to "agent" when null.
     */
    private JmsManager(String clientId, Main main, ThreadPoolManager threadPoolManager) {
        this.main = main;
        // For example, a null client id gives getId() the value "agent", so reconnect threads are
        // named "ReconnectTask-agent".
        this.clientId = clientId != null ? clientId : "agent";
        connectionUsers = new ArrayList();
        this.threadPoolManager = threadPoolManager;
    }

    /**
     * Creates instance of JmsManager class.
     * <p>
     *
     * This is the only method of instantiating an object of this class.
     */
    public static JmsManager createInstance(String clientId, Main main, ThreadPoolManager threadPoolManager) {
        JmsManager instance = null;
        instance = new JmsManager(clientId, main, threadPoolManager);
        return instance;
    }

    public void releaseMain() {
        this.main = null;
    }

    public boolean isConnected() {
        return connected;
    }

    @Override
    public boolean isReconnecting() {
        return reconnecting;
    }

    /*
     * Set the JMS connected status flag.
     *
     * NOTE: every time the connection status changes this routine MUST be
     * called. The Desktop Control system depends on being informed of all
     * connection status changes.
     */
    public void setConnected(boolean connected) {
        this.connected = connected;
        // No filtering is done for unchanged values: connect passes false at the start of every
        // round and before every host, so main receives repeated false notifications.
        main.changeConnectedStatus(connected);
    }

    protected final List getShuffledBrokers() {
        // The brokers are copied into a new list before shuffling, so the configured list keeps
        // its order while each retry round visits the hosts in a fresh random order.
        List result = new ArrayList(getConfig().getBrokers());
        Collections.shuffle(result);
        return result;
    }

    /**
     * Connect to one of the brokers. This does nothing if already connected.
     *
     * @throws IllegalStateException if the agent is stopping
     */
    public synchronized void connect() throws IllegalStateException {
        // connect is synchronized, so a caller that was blocked behind a connect that succeeded
        // returns here without opening a second connection.
        if (isConnected()) {
            return;
        }
        // A released or stopping main is reported as IllegalStateException rather than by
        // returning quietly.
        if (main == null || main.areWeStopping()) {
            throw new IllegalStateException("stopping");
        }

        // The first round in which every host fails only sets noted to 1 and reports nothing. In
        // the second round the first failure builds gies, and the end of that round publishes it
        // and sets flaged to 1. After that, later rounds of this call neither warn nor publish.
        GuestInfoErrorState gies;
        int noted;
        int flaged;
        gies = null;
        noted = 0;
        flaged = 0;

        boolean outbound;

        // Starts false and becomes true after the first failed round, so every pairOverJms call
        // from then on receives true.
        outbound = false;

        // The loop ends only when a host connects (return), when stopping is detected
        // (IllegalStateException), or when the sleep between rounds is interrupted.
        while (true) {
            setConnected(false);

            List hosts = getShuffledBrokers();

            for (String h : (List<String>) hosts) {
                String ia;
                ia = "";

                // Assigned before name resolution, so debug output and error state name this host
                // even when resolution fails.
                activeRouter = h;
                logger.debug("Using connection broker " + activeRouter);
                setConnected(false);

                try {
                    InetAddress[] inetAddrArray;
                    // Check if we can resolve activeRouter
                    inetAddrArray = InetAddress.getAllByName(activeRouter);

                    // Now we need to get the SSL certificate thumbprints
                    AgentJmsConfig config = getConfig();
                    // The same identity string serves as the certificate subject when fetching
                    // thumbprints and as the user name of the final connection.
                    Identity identity = config.getIdentity();

                    // Get certificate thumbprints
                    List certificateThumbprints = fetchCertificateThumbprints(identity);

                    // Store the thumbprints if it is DaaS agent.
                    if (config.isDaaSAgent()) {
                        // For a DaaS agent the thumbprints are joined with ';' and written into
                        // the config before pairing starts.
                        storeThumbprints(certificateThumbprints);
                    }

                    // This first map is plain, on port 4001, unless legacy pairing is on; in that
                    // case createJmsPropertiesMap already picks an SSL socket factory and port
                    // 4002.
                    Map jmsProperties = createJmsPropertiesMap(activeRouter, false, config.isDaaSAgent(), config.isDaaSLegacyPairingMode());
                    // getAllByName either throws or returns at least one address, so index 0
                    // exists; ia is empty for any failure that happens before this line.
                    ia = inetAddrArray[0].toString();
                    TopicConnectionFactory factory = (TopicConnectionFactory) SwiftMQConnectionFactory.create(jmsProperties);

                    if (config.isDaaSAgent() && config.isDaaSLegacyPairingMode()) {
                        main.setJmsState(JmsMetrics.JmsState.JMS_STATE_PAIRING);
                        config.pairOverJms(main, topicConnection, certificateThumbprints, outbound, activeRouter);

                        main.setJmsState(JmsMetrics.JmsState.JMS_STATE_CONNECTING);
                        topicConnection = factory.createTopicConnection(identity.toString(), null);

                        topicConnection.setExceptionListener(this);

                        topicConnection.start();

                        // using DaaS specific port 4002 for both secure and
                        // insecure connections
                        if (logger.isDebugEnabled()) {
                            logger.debug("using port 4002 for DaaS");
                        }
                    } else {
                        // Otherwise an anonymous connection on the plain settings is started only
                        // so that pairing and message-security setup can run over it; it is closed
                        // again before the final connection is made.
                        topicConnection = factory.createTopicConnection();
                        topicConnection.setExceptionListener(this);
                        topicConnection.start();

                        main.setJmsState(JmsMetrics.JmsState.JMS_STATE_PAIRING);
                        AgentMessageSecurityHandler agentMessageSecurityHandler = main.getAgentMessageSecurityHandler();
                        config.pairOverJms(main, topicConnection, certificateThumbprints, outbound, activeRouter);
                        config.configureMessageSecurity(agentMessageSecurityHandler);

                        main.setJmsState(JmsMetrics.JmsState.JMS_STATE_CONNECTING);
                        topicConnection.stop();
                        // The listener is removed before close so that closing this temporary
                        // connection cannot reach onException.
                        topicConnection.setExceptionListener(null);
                        topicConnection.close();

                        topicConnection = null;
                        // The broker thumbprint obtained by pairing selects the final transport: a
                        // null or blank value keeps the plain map on port 4001, and any other
                        // value rebuilds the map with encryption on port 4002.
                        String sha256Thumbprint = config.getBrokerSSLCertificateThumbprint();

                        // if secrets exchanged build the properties map for SSL
                        // connection
                        if (sha256Thumbprint == null || sha256Thumbprint.trim().isEmpty()) {
                            logger.debug("Re-connecting using standard port {}", new Object[]{Integer.valueOf(4001)});
                        } else {
                            logger.debug("Re-connecting using secure port {}", new Object[]{Integer.valueOf(4002)});
                            jmsProperties = createJmsPropertiesMap(activeRouter, true, config.isDaaSAgent(), config.isDaaSLegacyPairingMode());
                        }
                        factory = (TopicConnectionFactory) SwiftMQConnectionFactory.create(jmsProperties);

                        logger.debug("JMS identity is {}", new Object[]{identity});
                        // The final connection authenticates with the identity string and a null
                        // password.
                        topicConnection = factory.createTopicConnection(identity.toString(), null);

                        topicConnection.setExceptionListener(this);

                        // Indicate connection setup process is complete.
                        // at this point we need to signal the connection listeners
                        // our connection is stable now.
                        topicConnection.start();
                    }

                    // Users are set up before setConnected(true), so main hears about the
                    // connection only after every user's setup has succeeded; a JMSException from
                    // any setup falls into the catch below and tears everything down.
                    setupConnectionUsers();

                    setConnected(true);

                    if (config.isManaged()) {
                        // For a managed config, a successful connection resets the guest-info
                        // error state to "OK" with this router and address.
                        GuestInfoErrorState.setErrorState("OK", 0, activeRouter, ia);
                    }
                    return;

                } catch (InterruptedException ie) {
                    // An interrupt during one attempt only abandons that host; the loop moves on
                    // to the next host, and only an interrupted sleep between rounds ends connect.
                    if (logger.isDebugEnabled()) {
                        logger.debug("Interrupted while connecting " + "to JMS server " + activeRouter, ie);
                    }
                    tearDown(true);
                } catch (Exception e) {
                    // The linked exception of a JMSException is logged in place of the wrapper
                    // when one is present.
                    if (logger.isDebugEnabled()) {
                        if (e instanceof UnknownHostException) {
                            logger.debug("Unable to resolve hostname for " + activeRouter);
                        } else if (e instanceof javax.jms.JMSException) {
                            javax.jms.JMSException je;
                            je = (javax.jms.JMSException)e;
                            if (je.getLinkedException() != null) {
                                logger.debug("Unable to connect to JMS server " + activeRouter, je.getLinkedException());
                            } else {
                                logger.debug("Unable to connect to JMS server " + activeRouter, e);
                            }
                        } else {
                            logger.debug("Unable to connect to JMS server " + activeRouter, e);
                        }
                    }
                    // Only the first failure after the silent first round is captured for
                    // reporting within one connect call.
                    if (gies == null && noted != 0) {
                        gies = new GuestInfoErrorState(e.toString(), -1, activeRouter, ia);
                    }
                    // Forced, because connected is already false and an unforced tearDown would
                    // skip closing the partial connection.
                    tearDown(true);
                }
                // Stopping is checked after every host, so a stopping agent does not try the
                // remaining hosts of the round.
                if (main == null || main.areWeStopping()) {
                    break;
                }
            }

            if (main == null || main.areWeStopping()) {
                throw new IllegalStateException("stopping");
            }

            // With an empty broker list nothing is warned or published and outbound stays false;
            // the loop just keeps sleeping.
            if (!hosts.isEmpty() && flaged == 0) {
                logger.warn("Unable to connect to any listed host. " + "The agent will continue to retry: " + hosts);
                if (gies != null && noted != 0) {
                    gies.publish();
                    flaged = 1;
                } else if (noted == 0) {
                    logger.debug("Will not report initial error");
                    noted = 1;
                }
            }

            if (!hosts.isEmpty()) {
                if (!outbound) {
                    logger.debug("Will attempt JMS Thumbprint exchange");
                    outbound = true;
                }
            }

            try {
                // Rounds are spaced 15000 ms apart.
                Thread.sleep(15000L);
            } catch (InterruptedException ie) {
                // An interrupt while no brokers are configured becomes a RuntimeException;
                // otherwise connect returns with isConnected still false.
                if (hosts.isEmpty()) {
                    throw new RuntimeException("No brokers defined");
                }
                return;
            }
        }
    }

    /**
     * For example, thumbprints A and B are stored as "A;B"; an empty list stores nothing and
     * leaves any earlier value in place.
     */
    private void storeThumbprints(List certificateThumbprints) {
        String sha256Thumbprints = null;
        for (Thumbprint thumbprint : (List<Thumbprint>) certificateThumbprints) {
            if (sha256Thumbprints == null) {
                sha256Thumbprints = thumbprint.toString();
            } else {
                sha256Thumbprints = sha256Thumbprints + ";" + thumbprint.toString();
            }
        }
        if (sha256Thumbprints != null) {
            getConfig().setAgentSSLCertificateThumbprint(sha256Thumbprints);
        }
    }

    /**
     * Only CertificateManagerUnavailableException is retried: up to 11 attempts with 10 sleeps of
     * 30000 ms, about five minutes in all, before giving up. Any other CertificateManagerException
     * fails at once. An interrupted sleep is logged and still uses up a retry. Stopping is checked
     * before each attempt.
     */
    private List fetchCertificateThumbprints(Identity identity) throws Exception {
        int retries = 10;
        CertificateManager certManager = getConfig().getCertificateManager();
        while (true) {
            if (main == null || main.areWeStopping()) {
                throw new IllegalStateException("stopping");
            }
            try {
                return certManager.getCertificateThumbprints(identity.toString(), true);
            } catch (CertificateManagerUnavailableException ex) {
                // try to wait 5 minutes total to certificate manager to
                // become available.
                if (retries > 0) {
                    retries--;
                    logger.error("Failed to create Certificate: " + ex.getMessage());
                    if (logger.isDebugEnabled()) {
                        logger.debug("Failed to create Certificate" + ex.getMessage() + ". Sleeping before next attempt", ex);
                    }
                    try {
                        Thread.sleep(30000L);
                    } catch (InterruptedException e) {
                        logger.debug("Interrupted");
                    }
                } else {
                    logger.error("Failed to create Certificate" + ex.getMessage());
                    if (logger.isDebugEnabled()) {
                        logger.debug("Failed to create Certificate" + ex.getMessage(), ex);
                    }
                    throw new Exception("Failed to create Certificate", ex);
                }
            } catch (CertificateManagerException ex) {
                logger.error("Failed to create Certificate" + ex.getMessage());
                if (logger.isDebugEnabled()) {
                    logger.debug("Failed to create Certificate" + ex.getMessage(), ex);
                }
                throw new Exception("Failed to create Certificate", ex);
            }
        }
    }

    /**
     * The user list is built only while it is empty, so the DaaS or non-DaaS choice and the
     * legacy-pairing choice are fixed by the config seen on the first successful connect.
     */
    private void setupConnectionUsers() throws javax.jms.JMSException {
        if (connectionUsers.isEmpty()) {
            connectionUsers.add(new EventPublishingManager(this));
            if (getConfig().isDaaSAgent()) {
                /*
                 * These jmsUsers are added when configured as DaaS agent. TODO:
                 * some of the jmsUsers used by vdi agent may be used by DaaS as
                 * well. In those cases, those jmsUsers should be instantiated
                 * in a common location.
                 */
                connectionUsers.add(new DaasMessageManager(this, main.getMessageHandler()));
                connectionUsers.add(new DaasMessageResponder(this));
                connectionUsers.add(new DaasPublishingManager(this));
                if (getConfig().isDaaSLegacyPairingMode()) {
                    // Some jmsUsers are for legacy DaaS pairing model.
                    connectionUsers.add(new DaasAgentConfigMonitor(this));
                }
            } else {
                connectionUsers.add(new TopicMessageManager(this, main.getMessageHandler()));
                connectionUsers.add(new TopicMessageResponder(this));
                connectionUsers.add(new DesktopControlPublishingManager(this));
                connectionUsers.add(new AgentCertificateGeneration(this));
            }
            connectionUsers.add(new TimingProfilerPublishingManager(this));
            connectionUsers.add(new AsyncSessionReporter(this, main.getReportGenerator()));

            connectionUsers.add(new CmsPublishingManager(this));
        }

        // Every user is set up before any is marked ready, so no user is ready while another still
        // lacks its setup; an exception stops the loop, and connect then tears everything down.
        Iterator it = connectionUsers.iterator();
        while (it.hasNext()) {
            JmsConnectionUser u = (JmsConnectionUser) it.next();
            u.setup();
        }
        it = connectionUsers.iterator();
        while (it.hasNext()) {
            JmsConnectionUser u = (JmsConnectionUser) it.next();
            u.setReady(true);
        }
    }

    /* Create the JMS properties map for the JMS library */
    public static Map createJmsPropertiesMap(String host, boolean encrypted, boolean daas, boolean legacyPairing) {
        // For example, a non-DaaS, non-simulated, encrypted call gives AgentSSLSocketFactory on
        // port "4002", while encrypted=false with legacyPairing=false gives PlainSocketFactory on
        // port "4001". Simulated mode picks the file-based factory whatever the daas flag is. All
        // values are strings.
        Map map = new HashMap();
        if (encrypted || legacyPairing) {
            if (Main.isSimulated()) {
                // Socket factory for simulated mode.
                map.put("socketfactory", "com.vmware.vdi.messagesecurity.swiftmq.FileBasedSSLSocketFactory");
            } else if (daas) {
                // Production mode socket factory for DaaS.
                map.put("socketfactory", "com.vmware.vdi.agent.messageserver.DaasSSLSocketFactory");
            } else {
                // Production mode socket factory for VDI.
                map.put("socketfactory", "com.vmware.vdi.agent.messageserver.AgentSSLSocketFactory");
            }
            // using DaaS specific port 4002 for both insecure and secure
            // connections.
            map.put("port", "4002");
        } else {
            map.put("socketfactory", "com.swiftmq.net.PlainSocketFactory");
            map.put("port", "4001");
        }
        map.put("hostname", host);
        map.put("keepaliveinterval", "20000");
        map.put("jms_ttl", "1800000");
        map.put("smqp_producer_reply_interval", "2");
        map.put("smqp_consumer_cache_size", "2");
        map.put("input_buffer_size", "4192");
        map.put("output_buffer_size", "4192");
        return map;
    }

    /**
     * Handle exceptions sent to us by the JMS connection. Presumably, the
     * connection to JMS broker has gone down. Attempt to bring it up again.
     *
     * @param exception thrown by the JMS connection
     */
    @Override
    public void onException(JMSException exception) {
        // Runs on whatever thread the JMS library reports from; because needReconnect is
        // synchronized, a report raised while connect holds the lock waits until connect returns.
        if (logger.isDebugEnabled()) {
            logger.debug("Exception in JmsManager-" + getId(), exception);
        }
        needReconnect();
    }

    /**
     * Tears down the connection users and the JMS connection.
     *
     * @param forced perform tearDown regardless of connection state
     */
    public synchronized void tearDown(boolean forced) {

        // An unforced call, as made by ReconnectThread, does nothing when the manager is already
        // disconnected.
        if (!forced && !isConnected()) {
            return;
        }

        // main is told about the disconnect before any user is torn down.
        setConnected(false);

        Iterator i = connectionUsers.iterator();
        while (i.hasNext()) {
            JmsConnectionUser u = (JmsConnectionUser) i.next();
            if (u.isReady()) {
                u.setReady(false);
            }
        }
        // Every user has been marked not ready in the loop above before any teardown starts; a
        // failing teardown is logged and the remaining users are still torn down.
        i = connectionUsers.iterator();
        while (i.hasNext()) {
            JmsConnectionUser u = (JmsConnectionUser) i.next();
            try {
                u.teardown();
            } catch (javax.jms.JMSException ex) {
                logger.error("Exception while tearing down connection user: " + ex.getMessage());
                logger.debug("Exception during teardown: " + ex, ex);
            }
        }
        // stop, listener removal and close are guarded separately, so a failure in one step does
        // not skip the later steps.
        try {
            if (topicConnection != null) {
                topicConnection.stop();
            }
        } catch (Exception e) {
            // Ignore
            logger.trace(e);
        }
        // Removing the listener before close keeps the closing connection from calling onException
        // and starting another reconnect.
        try {
            if (topicConnection != null) {
                // disconnect the onException handler
                topicConnection.setExceptionListener(null);
            }
        } catch (Exception e) {
            // Ignore
            logger.trace(e);
        }
        try {
            if (topicConnection != null) {
                topicConnection.close();
                topicConnection = null;
            }
        } catch (Exception e) {
            // Ignore as the connection might already be closed.
            logger.trace(e);
        }
    }

    public synchronized void finished() {
        // Only notifies the users; it does not close the connection, and one user's JMSException
        // does not stop the others from being notified.
        Iterator i = connectionUsers.iterator();
        while (i.hasNext()) {
            JmsConnectionUser u = (JmsConnectionUser) i.next();
            try {
                u.finished();
            } catch (javax.jms.JMSException ex) {
                logger.error("Exception while finishing connection user: " + ex.getMessage());
                logger.debug("Exception during finished: " + ex, ex);
            }
        }
    }

    @Override
    public TopicSession createTopicSession(boolean transacted, int acknowledgeMode) throws javax.jms.JMSException {
        // Uses the current connection without checking it, so sessions can be created only between
        // connect and tearDown.
        return topicConnection.createTopicSession(transacted, acknowledgeMode);
    }

    @Override
    public Map getDestinationMap() {
        // Returns main's map itself, so both main and the connection users see the same topic
        // handlers.
        return main.topicHandlersByName;
    }

    @Override
    public Map getEncryptionMap() {
        return main.topicHandlersById;
    }

    @Override
    synchronized public void needReconnect() {
        logger.debug("Reconnect request signalled");
        // Only a completed connection can be reconnected; requests that arrive while connected is
        // false are dropped.
        if (!isConnected()) {
            logger.debug("Reconnect request ignored, connection not yet complete");
            return;
        }
        if (reconnecting) {
            logger.debug("Reconnect request ignored, already in progress");
            return;
        }
        // Cleared by ReconnectThread in a finally block, so a failed or interrupted reconnect
        // still allows later requests.
        reconnecting = true;
        Thread t;
        // The reconnect runs on its own thread, so the thread that reported the failure never
        // waits through connect's retry rounds.
        t = new ReconnectThread(this, "ReconnectTask-" + getId());
        t.start();
    }

    @Override
    public String getActiveRouter() {
        return activeRouter;
    }

    @Override
    public ThreadPoolManager getThreadPoolManager() {
        return threadPoolManager;
    }

    @Override
    public AgentMessageSecurityHandler getAgentMessageSecurityHandler() {
        return main.getAgentMessageSecurityHandler();
    }

    /**
     * getConfig - get an agent configuration object
     *
     * @return AgentJmsConfig a configuration object
     */
    @Override
    public AgentJmsConfig getConfig() {
        return main.agentConfig;
    }

    @Override
    public String getId() {
        return clientId;
    }

    @Override
    public void addHeadersToOutgoingMessage(javax.jms.Message msg) throws javax.jms.JMSException {
        // Each outgoing message receives the agent's identity, capabilities, sequence number and
        // active broker from main, in that order.
        main.addAgentIdentityToMessage(msg);
        main.addCapabilitiesToMessage(msg);
        main.addSeqNoToMessage(msg);
        main.addActiveConnectionBrokerToMessage(msg);
    }

    @Override
    public Object getJmsConnectionUser(Class clazz) {
        JmsConnectionUser user;
        // Matches the exact runtime class and returns the first match; subclasses do not match,
        // and the result is null before the first connect has filled the list.
        Iterator i = connectionUsers.iterator();
        while (i.hasNext()) {
            user = (JmsConnectionUser) i.next();
            if (user.getClass() == clazz) {
                return user;
            }
        }
        return null;
    }

    @Override
    public List getJmsConnectionUsers(Class clazz) {
        JmsConnectionUser user;
        // isAssignableFrom also accepts subclasses and implementers; the result is a new list,
        // empty rather than null when nothing matches.
        List list = new ArrayList();
        Iterator i = connectionUsers.iterator();
        while (i.hasNext()) {
            user = (JmsConnectionUser) i.next();
            if (clazz.isAssignableFrom(user.getClass())) {
                list.add(user);
            }
        }
        return list;
    }
}
