package com.vmware.vdi.agent.messageserver;

import com.swiftmq.jms.SwiftMQConnectionFactory;
import com.vmware.vdi.commonutils.Thumbprint;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.messagesecurity.Identity;
import com.vmware.vdi.messagesecurity.MessageSecurityEncryptionKey;
import com.vmware.vdi.ssl.CertificateManager;
import com.vmware.vdi.ssl.CertificateManagerException;
import com.vmware.vdi.ssl.CertificateManagerUnavailableException;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;

/**
 * Maintains a connection to JMS brokers which comes in and out. Sets up and
 * tears down the registered connection users as the connection goes up and
 * down. The connection state is available through isConnected.
 */
public class JmsManager implements ExceptionListener, JmsConnectionManager {
	private static final Logger log = Logger.getLogger(JmsManager.class);

	/**
	 * State flag showing if the connection is up or not.
	 */
	private boolean connected = false;
	/** State flag indicating if a reconnect is in progress */
	private boolean reconnecting = false;
	/** Active Router */
	private String activeRouter;
	/** Connection to a topic */
	private TopicConnection topicConnection;

	/** JMS Authentication ID */
	private final String id;

	/** List of connection users (Message Managers, etc.) */
	private final List<JmsConnectionUser> connectionUsers;

	/**
	 * Executor service for the agent, handed out to connection users for
	 * scheduling delayed events.
	 */
	private final ScheduledExecutorService agentExecutor;


	/**
	 * Program entry point
	 */
	Main mainObject;

	private static final int STANDARD_JMS_PORT = 4001;
    private static final int SECURE_JMS_PORT   = 4002;

	/**
	 * Default constructor
	 * 
	 * @param id
	 *            JMS Authentication ID
	 * @param mainObject
	 *            Program entry point
	 * 
	 * @param agentExecutor
	 *            Executor Service for the agent.
	 */
	private JmsManager(String id, Main mainObject, ScheduledExecutorService agentExecutor) {
		// initialize parameters
		this.mainObject = mainObject;
		this.id = (id != null) ? id : "agent";
		// initialize connection user list
		connectionUsers = new ArrayList<>();

		this.agentExecutor = agentExecutor;
	}

	/**
	 * Factory method
	 * 
	 * @param id
	 *            JMS Authentication ID
	 * @param mainObject
	 *            Program entry point
	 * @param agentExecutor
	 *            Executor service for the agent, handed out to connection users
	 *            for scheduling delayed events.
	 * @return An instance of JmsManager
	 */
	static public JmsManager createInstance(String id, Main mainObject, ScheduledExecutorService agentExecutor) {
		return new JmsManager(id, mainObject, agentExecutor);
	}

	public void releaseMain() {
		mainObject = null;
	}

	/**
	 * Get the status of the connection.
	 * 
	 * @return isConnected returns true if successfully connected
	 */
	public boolean isConnected() {
		return connected;
	}

	/**
	 * Set the connection status.
	 * 
	 * @param value
	 *            on or off
	 */
	public void setConnected(boolean value) {
		connected = value;
		mainObject.changeConnectedStatus(value);
	}

	protected List<String> getBrokerList() {
        List<String> brokers = new ArrayList<>(getConfig().getBrokers());
        Collections.shuffle(brokers);
        return brokers;
    }

	/**
	 * Connect to a JMS with a pre-defined JMS broker address.
	 * 
	 * @throws IllegalStateException
     *             When the agent is stopping.
	 */
	public synchronized void connect() throws IllegalStateException {
        // Already connected: returns at once, so repeated calls are cheap and never replace a live
        // connection.
        if (isConnected()) {
            return;
        }
        // A released or stopping Main means no connection is wanted; callers must expect
        // IllegalStateException here.
        if (mainObject == null || mainObject.areWeStopping()) {
            throw new IllegalStateException("stopping");
        }
        // Stays false for the first full round over the broker list and becomes true after the
        // first round in which every broker failed; it is then passed to every later pairing
        // attempt.
        boolean jmsThumbprintExchangeRequired = false;
        GuestInfoErrorState errorState = null;
        // The first failed round is never published. Only from the second round on is the first
        // failure of a round captured and later published.
        boolean reportErrorState = false;
        boolean warningLogged = false;
        String resolvedAddress = "";
        // One pass of this loop tries each broker once in random order, then sleeps 15 seconds. It
        // leaves only on success, on stopping, or when interrupted during the sleep.
        while (true) {
            // make sure that we are disconnected
            setConnected(false);

            // connect to JMS server!
            List<String> brokerList = getBrokerList();
            for (String broker : brokerList) {
                // Reset for each broker, so an error state never carries the address of a broker
                // tried earlier.
                resolvedAddress = "";
                activeRouter = broker;
                log.debug("Using connection broker " + activeRouter);
                setConnected(false);
                try {
                    // Throws UnknownHostException for an unresolvable name. The catch below logs
                    // that case on its own, and the loop moves on to the next broker.
                    InetAddress[] addresses = InetAddress.getAllByName(activeRouter);
                    AgentJmsConfig config = getConfig();
                    Identity identity = config.getIdentity();
                    List<Thumbprint> tps = createCertificateAndGetThumbprints(identity,
                            config.isDaaSAgent());
                    if (config.isDaaSAgent()) {
                        storeAgentThumbprints(tps);
                    }
                    // Only the first resolved address is kept, and only for reporting in the guest
                    // info state.
                    resolvedAddress = addresses[0].toString();
                    Map<String, String> props = createJmsPropertiesMap(activeRouter, false,
                            config.isDaaSAgent(), config.isDaaSLegacyPairingMode());
                    TopicConnectionFactory topicConnectionFactory = (TopicConnectionFactory) SwiftMQConnectionFactory
                            .create(props);
                    // JMS connection factory created, connecting will take
                    // place below...
                    if (config.isDaaSAgent() && config.isDaaSLegacyPairingMode()) {
                        config.pairOverJms(mainObject, topicConnection, tps,
                                jmsThumbprintExchangeRequired, activeRouter);
                        topicConnection = topicConnectionFactory.createTopicConnection(identity
                                .toString(), null);
                        topicConnection.setExceptionListener(this);
                        topicConnection.start();
                        if (log.isDebugEnabled()) {
                            log.debug("using port 4002 for DaaS"); // legacy pairing mode always
                                                                 // uses the secure port
                        }
                    } else {
                        topicConnection = topicConnectionFactory.createTopicConnection();
                        topicConnection.setExceptionListener(this);
                        topicConnection.start();
                        if (log.isDebugEnabled()) {
                            log.debug("username for swiftmq connection is: " + identity.toString());
                        }
                        AgentMessageSecurityHandler handler = mainObject
                                .getAgentMessageSecurityHandler();
                        /*
                         * Pairing starts here: exchange certificate
                         * thumbprints with the broker over the plain
                         * connection.
                         */
                        config.pairOverJms(mainObject, topicConnection, tps,
                                jmsThumbprintExchangeRequired, activeRouter);
                        /*
                         * First pairing information is available at this stage.
                         * Use it to configure the message security handler.
                         */
                        config.configureMessageSecurity(handler);
                        String thumbprint = config.getBrokerSSLCertificateThumbprint();
                        // An empty or blank thumbprint means pairing gave no broker certificate,
                        // so the plain connection is kept.
                        if (thumbprint != null && !thumbprint.trim().isEmpty()) {
                            // reset the topic connection for port 4002
                            if (log.isDebugEnabled()) {
                                log.debug("Re-connecting using secure port 4002");
                            }
                            // The listener is detached before close, so closing this connection on
                            // purpose does not fire onException and start a reconnect.
                            topicConnection.stop();
                            topicConnection.setExceptionListener(null);
                            topicConnection.close();
                            topicConnection = null;
                            props = createJmsPropertiesMap(activeRouter, true, config.isDaaSAgent(),
                                    config.isDaaSLegacyPairingMode());
                            topicConnectionFactory = (TopicConnectionFactory) SwiftMQConnectionFactory
                                    .create(props);
                            topicConnection = topicConnectionFactory.createTopicConnection(
                                    identity.toString(), null);
                            topicConnection.setExceptionListener(this);
                            topicConnection.start();
                        } else {
                            if (log.isDebugEnabled()) {
                                log.debug("using port 4001");
                            }
                        }
                    }
                    // initialize & setup all key JMS mechanisms (message
                    // listener,
                    // publisher)
                    setupUsers();
                    // now we're connected --> set the connection flag on
                    setConnected(true);
                    if (config.isManaged()) {
                        GuestInfoErrorState.setErrorState("OK", 0,
                                activeRouter, resolvedAddress);
                    }
                    // Success is the only way out of the loop that leaves a connection in place.
                    return;
                } catch (InterruptedException e) {
                    if (log.isDebugEnabled()) {
                        log.debug("Interrupted while connecting to JMS server " + activeRouter, e);
                    }
                    tearDown(true);
                } catch (Exception e) {
                    if (log.isDebugEnabled()) {
                        if (e instanceof UnknownHostException) {
                            log.debug("Unable to resolve hostname for " + activeRouter);
                        } else if (e instanceof JMSException) {
                            JMSException je = (JMSException) e;
                            if (je.getLinkedException() != null) {
                                log.debug("Unable to connect to JMS server " + activeRouter, je
                                        .getLinkedException());
                            } else {
                                log.debug("Unable to connect to JMS server " + activeRouter, e);
                            }
                        } else {
                            log.debug("Unable to connect to JMS server " + activeRouter, e);
                        }
                    }
                    // Keeps only the first failure of a reported round. Later failures in the same
                    // round are logged and not recorded.
                    if (errorState == null && reportErrorState) {
                        // warn of any failure
                        errorState = new GuestInfoErrorState(e.toString(), -1, activeRouter,
                                resolvedAddress);
                    }
                    // Cleans up even when nothing was connected yet. That is why tearDown is
                    // called with true.
                    tearDown(true);
                }
                if ((mainObject == null) || mainObject.areWeStopping()) {
                    break;
                }
            }
            if ((mainObject == null) || mainObject.areWeStopping()) {
                throw new IllegalStateException("stopping");
            }
            // The warning is logged once per failed round until a report is published; after that
            // warningLogged stops both the warning and further publishing. An empty broker list
            // never warns.
            if (!brokerList.isEmpty() && !warningLogged) {
                log
                        .warn("Unable to connect to any listed host. The agent will continue to retry: "
                                + brokerList);
                if (errorState != null && reportErrorState) {
                    errorState.publish();
                    warningLogged = true;
                } else if (!reportErrorState) {
                    // the first failed round is not reported
                    log.debug("Will not report initial error");
                    reportErrorState = true;
                }
            }
            if (!brokerList.isEmpty() && !jmsThumbprintExchangeRequired) {
                // log only once
                log.debug("Will attempt JMS Thumbprint exchange");
                jmsThumbprintExchangeRequired = true;
            }
            // wait for some period before retrying
            try {
                // Retry delay between rounds over the broker list.
                Thread.sleep(15000);
            } catch (InterruptedException e) {
                // An interrupt with no brokers configured is reported as a configuration error.
                // Otherwise the method returns with no connection.
                if (brokerList.isEmpty()) {
                    throw new RuntimeException("No brokers defined");
                }
                break;
            }
        }
    }

	/**
	 * Stores certificate thumbprints assigned to this agent by broker
	 * 
	 * @param tps
	 *            List of thumbprints for this agent
	 */
	private void storeAgentThumbprints(List<Thumbprint> tps) {
		// Joins the thumbprints with ";", for example thumbprints A and B give "A;B". An empty
		// list stores nothing.
		String tpReg = null;
		for (Thumbprint tp: tps) {
			if (tpReg == null) {
				tpReg = tp.toString();
			} else {
				tpReg += ";" + tp.toString();
			}
		}
		if (tpReg != null) {
			getConfig().setAgentSSLCertificateThumbprint(tpReg);
		}
	}

	/**
     * Construct our certificate and return thumbprints.
     * 
     * While the certificate manager is unavailable, retries up to 10 times,
     * with a delay of 30 seconds between attempts.
     * 
     * @param identity
     *            Agent Identity for the certificate creation
     * @param isDaasAgent
     *            true if we are a DaaS agent, false if we are a DC agent
     * @return the thumbprints
     * @throws Exception
     *             Thrown if certificates are not available.
     */
    private List<Thumbprint> createCertificateAndGetThumbprints(Identity identity,
            boolean isDaasAgent) throws Exception {

        // One first attempt plus 10 retries gives up to 11 attempts, about five minutes at 30
        // seconds each, and only while the certificate manager is unavailable.
        int certificateGenerationAttemptsRemaining = 10;
        CertificateManager cm = getConfig().getCertificateManager();
        while (mainObject != null && !mainObject.areWeStopping()) {
            // Any other CertificateManagerException fails at once without retry.
            try {
                return cm.getCertificateThumbprints(identity.toString(), true);
            } catch (CertificateManagerUnavailableException e) {
                /*
                 * We need to keep trying as we cannot proceed without
                 * certificates.
                 */
                if (certificateGenerationAttemptsRemaining > 0) {
                    certificateGenerationAttemptsRemaining--;
                    log.error("Failed to create Certificate: " + e.getMessage());
                    if (log.isDebugEnabled()) {
                        log.debug("Failed to create Certificate" + e.getMessage()
                                + ". Sleeping before next attempt", e);
                    }
                    try {
                        // An interrupt only shortens this wait; the retry count still goes down.
                        Thread.sleep(30000);
                    } catch (InterruptedException ie) {
                        log.debug("Interrupted");
                    }
                } else {
                    log.error("Failed to create Certificate" + e.getMessage());
                    if (log.isDebugEnabled()) {
                        log.debug("Failed to create Certificate" + e.getMessage(), e);
                    }
                    throw new Exception("Failed to create Certificate", e);
                }
            } catch (CertificateManagerException e) {
                log.error("Failed to create Certificate" + e.getMessage());
                if (log.isDebugEnabled()) {
                    log.debug("Failed to create Certificate" + e.getMessage(), e);
                }
                throw new Exception("Failed to create Certificate", e);
            }
        }
        // Reached only when Main is released or stopping.
        throw new IllegalStateException("stopping");
    }

	/**
     * Initializes connection users. Connection users take this JmsManager as a
     * constructor parameter, so this is done lazily rather than in the
     * constructor.
     */
    private void initUsers() {
        // initialize only once!
        if (!connectionUsers.isEmpty()) {
            return;
        }
        // add always used users
        connectionUsers.add(new EventPublishingManager(this));

        if (getConfig().isDaaSAgent()) {
            connectionUsers
                    .add(new DaasMessageManager(this, mainObject.getMessageHandler()));
            connectionUsers.add(new DaasMessageResponder(this));
            connectionUsers
                .add(new DaasPublishingManager(this));
            if (getConfig().isDaaSLegacyPairingMode()) {
                connectionUsers
                        .add(new DaasAgentConfigMonitor(this));
            }
            // Timing Profiler
            connectionUsers.add(new TimingProfilerPublishingManager(this));
        } else {
            // agent specific stuff
            connectionUsers
                    .add(new TopicMessageManager(this, mainObject.getMessageHandler()));
            connectionUsers.add(new TopicMessageResponder(this));
            connectionUsers.add(new DesktopControlPublishingManager(this));
            connectionUsers.add(new AgentCertificateGeneration(this));
            // Timing Profiler
            connectionUsers.add(new TimingProfilerPublishingManager(this));
        }
        // add common users (DaaS and agent)
        connectionUsers.add(new AsyncSessionReporter(this, mainObject.getReportGenerator()));
        connectionUsers.add(new CmsPublishingManager(this));
    }

	/**
	 * Setup all JMS mechanisms for connection users. This will initialize
	 * connection users if it has not been already done. 1. Sets up every
	 * connection user. 2. Marks every connection user as ready.
	 * 
	 * @throws JMSException
	 *             When an error occurred
	 * @see JmsConnectionUser#setup()
	 */
	private void setupUsers() throws JMSException {
		// ensure that all users are initialized
		initUsers();

		// setup all users
		for (JmsConnectionUser user : connectionUsers) {
			user.setup();
		}
		// set ready flag for all users
		for (JmsConnectionUser user : connectionUsers) {
			user.setReady(true);
		}
	}

	/**
	 * Stop and close all JMS mechanisms for connection users. 1. Unsets the
	 * ready flag of every connection user. 2. Tears down every connection
	 * user, logging any failure.
	 * 
	 * @throws IllegalStateException
	 *             On error.
	 */
	private void teardownUsers() throws IllegalStateException {
		// unset ready flag
		for (JmsConnectionUser user : connectionUsers) {
			if (user.isReady()) {
				user.setReady(false);
			}
		}
		// teardown users
		for (JmsConnectionUser user : connectionUsers) {
			// A failed teardown is logged and does not stop the teardown of the remaining users.
			try {
				user.teardown();
			} catch (JMSException e) {
				log.error("Exception while tearing down connection user: " + e.getMessage());
				log.debug("Exception during teardown: " + e, e);
			}
		}

	}

	/**
	 * Finish all JMS mechanisms for connection users, logging any failure.
	 * 
	 * @throws IllegalStateException
	 *             On error.
	 */
	private void finishUsers() throws IllegalStateException {
		// finish users
		for (JmsConnectionUser user : connectionUsers) {
			try {
				user.finished();
			} catch (JMSException e) {
				log.error("Exception while finishing connection user: " + e.getMessage());
				log.debug("Exception during finished: " + e, e);
			}
		}

	}

	public static Map<String, String> createJmsPropertiesMap(String broker, boolean useSecurePort,
	        boolean isDaaSAgent, boolean isDaasLegacyPairingMode) {
		final Map<String, String> props = new HashMap<>();
	   
        // Legacy DaaS pairing always uses the secure port, whatever useSecurePort says.
        if (useSecurePort || isDaasLegacyPairingMode) {
            // Simulated runs use the file-based socket factory even for DaaS agents.
            if (Main.isSimulated()) {
                props.put("socketfactory",
                        "com.vmware.vdi.messagesecurity.swiftmq.FileBasedSSLSocketFactory");
            } else if (isDaaSAgent) {
                props.put("socketfactory",
                        "com.vmware.vdi.agent.messageserver.DaasSSLSocketFactory");
            } else {
                props.put("socketfactory",
                        "com.vmware.vdi.agent.messageserver.AgentSSLSocketFactory");
            }
            props.put("port", Integer.toString(SECURE_JMS_PORT));
        } else {
            props.put("socketfactory",
                    "com.swiftmq.net.PlainSocketFactory");
            props.put("port", Integer.toString(STANDARD_JMS_PORT));
        }
        props.put("hostname", broker);
        props.put("keepaliveinterval", "20000");
        props.put("jms_ttl", "1800000");
        props.put("smqp_producer_reply_interval", "2");
        props.put("smqp_consumer_cache_size", "2");
        props.put("input_buffer_size", "4192");
        props.put("output_buffer_size", "4192");

		return props;
	}

	/**
	 * onException event handler. Called by the JMS connection when it detects
	 * a fault. Signals a reconnection.
	 * 
	 * @param e
	 *            The JMS exception
	 */
	@Override
	public void onException(JMSException e) {
		// Only signals a reconnect. needReconnect drops the request unless a connection is fully
		// up.
		if (log.isDebugEnabled()) {
		    log.debug("Exception in JmsManager-"+getId(), e);
		}
		needReconnect();
	}

	/**
	 * Disconnect after a successful connection
	 * 
	 */
	public synchronized void tearDown(boolean ignoreConnectedState) {
		// Passing true forces cleanup after a partial connect, when the connected flag was never
		// raised.
		if (ignoreConnectedState || isConnected()) {
			setConnected(false);
			teardownUsers();
			// Each close step is guarded on its own, so a failed stop or listener reset does not
			// skip the close.
			try {
				if (topicConnection != null) {
					topicConnection.stop();
				}
			} catch (Exception E) {
				log.trace(E);
			}
			try {
				if (topicConnection != null) {
					topicConnection.setExceptionListener(null);
				}
			} catch (Exception E) {
				log.trace(E);
			}
			try {
				// finally close the top connection
				if (topicConnection != null) {
					topicConnection.close();
					topicConnection = null;
				}
			} catch (Exception E) {
				log.trace(E);
			}
		}
	}

	/**
	 * Finishes this object, normally called on shut down agent.
	 * 
	 */
	public synchronized void finished() {
		finishUsers();
	}

	@Override
	public TopicSession createTopicSession(boolean transacted, int acknowledgeMode)
			throws JMSException {
		return topicConnection.createTopicSession(transacted, acknowledgeMode);
	}

	@Override
	public Map<String, Destination> getDestinationMap() {
		return mainObject.destinationMap;
	}

	@Override
	public Map<String, MessageSecurityEncryptionKey> getEncryptionMap() {
		return mainObject.encryptionMap;
	}

	/**
     * Triggers a reconnect task for this connection. If there is no active
     * connection, then this is assumed to be an ongoing connect attempt, and
     * hence we can return early and let it run to completion. If there is
     * already a reconnect task running, the request is ignored.
     */
    @Override
    public synchronized void needReconnect() {
        log.debug("Reconnect request signalled");
        // While connect is still running the flag is false, so faults during setup are left to
        // that running attempt.
        if (!isConnected()) {
            log.debug("Reconnect request ignored, connection not yet complete");
            return;
        }
        if (reconnecting) {
            log.debug("Reconnect request ignored, already in progress");
            return;
        }
        // Set while holding the monitor, so at most one reconnect thread runs at a time. It is
        // cleared in finally even when connect throws.
        reconnecting = true;
        Thread connectThread = new Thread("ReconnectTask-" + getId()) {
            @Override
            public void run() {
                log.debug("Reconnect firing");
                // Runs on its own thread because connect may loop with sleeps for a long time.
                // Both tearDown and connect take the monitor, so they wait for other synchronized
                // calls to finish.
                try {
                    tearDown(false);
                    if ((mainObject != null) && !mainObject.areWeStopping()) {
                        JmsManager.this.connect();
                    }
                } finally {
                    reconnecting = false;
                }
            }
        };
        connectThread.start();
    }

	@Override
	public String getActiveRouter() {
		return this.activeRouter;
	}

	@Override
	public ScheduledExecutorService getExecutorService() {
		return agentExecutor;
	}

	@Override
	public AgentMessageSecurityHandler getAgentMessageSecurityHandler() {
		return mainObject.getAgentMessageSecurityHandler();
	}

	@Override
	public AgentJmsConfig getConfig() {
		return mainObject.agentConfig;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void addHeadersToOutgoingMessage(Message message) throws JMSException {
		mainObject.addAgentIdentityToMessage(message);
		mainObject.addCapabilitiesToMessage(message);
		// Add sequence number information
		mainObject.addSeqNoToMessage(message);
		// Go into the mainobject and grab active connection broker and add it to
		// message.
		mainObject.addActiveConnectionBrokerToMessage(message);
	}

	@Override
    @SuppressWarnings("unchecked")
    public <T> T getJmsConnectionUser(Class<T> clazz) {
        for (JmsConnectionUser user : connectionUsers) {
            // Exact class match: a subclass instance is not returned. getJmsConnectionUsers
            // matches subtypes as well.
            if (user.getClass() == clazz) {
                return (T) user;
            }
        }
        // Returns null when no user of that exact class exists, including before the first
        // connect.
        return null;
    }

	@Override
	@SuppressWarnings("unchecked")
    public <T> List<T> getJmsConnectionUsers(Class<T> baseClass) {
		List<T> users = new ArrayList<>();
		for (JmsConnectionUser user : connectionUsers) {
			// Returns an empty list, never null, when nothing matches.
			if (baseClass.isAssignableFrom(user.getClass())) {
				users.add((T) user);
			}
		}
		return users;
	}

}
