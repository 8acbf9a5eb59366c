/*
 * Runs a background thread that keeps a JMS subscription to the JmsSecurity topic on the local
 * broker, accepts validated ThumbprintUpdate map messages from agents and tunnels, and writes
 * their SSL thumbprints to LDAP through ThumbprintLdapUtil. start resolves the server RDN and
 * launches run, which first loads the paired security server names from LDAP and then loops:
 * setupJms, processMessages until it ends or throws, teardownJms, and a growing sleep before
 * reconnecting. Each validated update gets a signed OK or ERROR reply echoing its nonce, except
 * that tunnel senders get one only when they are the local host or a paired security server. The
 * paired set is a static volatile immutable snapshot that is replaced whole and refreshed on a
 * lookup miss. setupJms and teardownJms are synchronized because teardown is reached from the
 * provider's exception callback, from stop and from the handler thread.
 */
package com.vmware.vdi.messagesecurity.swiftmq;

import com.swiftmq.jms.SwiftMQConnectionFactory;
import com.vmware.vdi.commonutils.Thumbprint;
import com.vmware.vdi.ldapcontextpool.LdapContextManager;
import com.vmware.vdi.ldapcontextpool.Util;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.messagesecurity.Identity;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;
import com.vmware.vdi.messagesecurity.MessageSecurityException;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.jms.ExceptionListener;
import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.LdapContext;

import org.apache.commons.lang.StringUtils;

/**
 * Listens on the JMS security topic for thumbprint update messages from
 * agents and tunnels, validates them with {@link JMSMessageSecurity} and
 * stores the received thumbprints in LDAP.
 */
public class JmsThumbprintManager implements ExceptionListener, Runnable {

    /** Handle to the logging instance. */
    private static final Logger log = Logger.getLogger(JmsThumbprintManager.class);

    /** LDAP attribute: name. */
    private static final String ATTR_NAME = "cn";

    /**
     * Used both as the wait between LDAP connection attempts and as the upper bound of the JMS
     * reconnect delay in run.
     */
    private static final int LDAP_CONNECTION_RETRY_INTERVAL = 5000; // ms

    /**
     * Search base, relative to the pooled LDAP context, under which security server entries are
     * looked up one level deep.
     */
    private static final String RDN_SERVER_PROPERTIES = "ou=server,ou=properties";
    /** Name of the JMS security topic. */
    public static final String JMS_SECURITY_TOPIC_NAME = "JmsSecurity";

    /**
     * Keys of the MapMessage fields read from an update and written into its reply.
     */
    public static final String BROKER_NAME = "BROKERNAME";
    public static final String ERROR_MESSAGE = "ERRORMESSAGE";
    public static final String IDENTITY = "IDENTITY";
    public static final String NONCE = "NONCE";
    public static final String SSL_THUMBPRINTS = "SSLTHUMBPRINTS";
    public static final String STATUS = "STATUS";

    /**
     * Values of the STATUS field in a reply; ERRORMESSAGE is added only with STATUS_ERROR.
     */
    public static final String STATUS_OK  = "OK";
    public static final String STATUS_ERROR  = "ERROR";

    /** The possible types of messages this instance could receive. */
    public static final String TYPE_THUMBPRINT_UPDATE = "ThumbprintUpdate";
    /**
     * JMS type set on replies; processMessages skips messages of this type.
     */
    public static final String TYPE_THUMBPRINT_UPDATE_REPLY = "ThumbprintUpdateReply";

    /** Date format. */
    private static final Format format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    /**
     * Eagerly created singleton; the private constructor leaves every field at its default until
     * start runs.
     */
    private static JmsThumbprintManager instance = new JmsThumbprintManager();

    /**
     * The name of the computer this instance is running on.
     */
    private String cachedComputerName;

    /**
     * The hostnames of the security servers this broker is paired to. The names
     * are in lower case for ease of comparison.
     */
    private static volatile Set<String> pairedSecurityServers = Collections.emptySet();

    /** Set to false when we wish to shutdown the thread. */
    private volatile boolean running = false; // Must be volatile so we can see
                                              // changes immediately

    /** This brokers name rdn. */
    private String serverRdn;

    // JMS variables
    private TopicSession topicSession;
    /**
     * Connection objects owned by whichever of setupJms and teardownJms last ran; teardown sets
     * them back to null so it can run repeatedly.
     */
    private TopicSubscriber topicSubscriber;
    private TopicConnection topicConnection;
    private Topic topic;

    /** Separate thread to handle received messages. */
    private Thread messageHandlingThread = null;

    /**
     * Private so that getInstance returns the only instance.
     */
    private JmsThumbprintManager() {
    }

    /**
     * Callers use this instance with start and stop; run is entered only by the thread that start
     * creates.
     */
    public static JmsThumbprintManager getInstance() {
        return (instance);
    }

    /**
     * Return the name of the computer this instance is running on.
     *
     * @return The computer name, or null if it cannot be determined.
     */
    private String getComputerName() {
        // Only a non-null name is cached, so after a null result the next call asks Util again;
        // setupJms throws when it gets null and run retries.
        if (cachedComputerName != null)
            return (cachedComputerName);

        // This local shadows the serverRdn field, which is not changed here; unlike start, no
        // normalisation is applied before taking the name.
        String serverRdn = Util.determineServerRdn();
        if (serverRdn != null) {
            cachedComputerName = Util.nameFromDn(serverRdn);
            return (cachedComputerName);
        }
        return (null);
    }

    /**
     * Handle thumbprints update message.
     *
     * @param msg ThumbprintUpdate message.
     */
    private void handleThumbprintUpdate(Message msg) {
        // this shouldn't happen
        if (!(msg instanceof MapMessage)) return;

        // Declared before the try so the catch blocks can log the identity and the finally block
        // can close the producer.
        MapMessage mapMsg = (MapMessage)msg;
        Identity id = null;
        MessageProducer producer = null;
        try {

            try {
                // The sender's identity comes from the IDENTITY field; when it cannot be parsed
                // the message is logged and dropped without a reply.
                id = new Identity(mapMsg.getString(IDENTITY));
            }
            catch (MessageSecurityException e) {
                String s = "Failed to parse identity from value " + mapMsg.getString(IDENTITY) +
                        " for received " + TYPE_THUMBPRINT_UPDATE + " message: ";

                log.error(s + e.getMessage());
                if (log.isDebugEnabled())
                    log.debug(s + msg, e);
                return;
            }

            switch (id.getType()) {

            // Agent and tunnel messages must pass validateAndCheck against the parsed identity
            // before anything is written; a message that fails is discarded without a reply.
            case AGENT:
            case TUNNEL:
                // handle only Agents and Tunnels.
                if (!JMSMessageSecurity.validateAndCheck(msg, id)) {
                    log.warn(TYPE_THUMBPRINT_UPDATE + " message from " + id +
                            " is discarded as it cannot be validated");
                    return;
                }

                if (log.isDebugEnabled())
                    log.debug("Handling " + TYPE_THUMBPRINT_UPDATE + " message from " + id +
                            ", sent: " + format.format(mapMsg.getJMSTimestamp()));

                // extract nonce, thumbprints and attempt to put them in ldap
                boolean success = true;
                // This default text is never sent, since ERRORMESSAGE is added only on failure.
                String errorMessage = "success";
                String nonce = mapMsg.getString(NONCE);
                if (nonce == null) {
                    success = false;
                    errorMessage = "No nonce in " + TYPE_THUMBPRINT_UPDATE + " message";
                }

                // When both nonce and thumbprints are missing, the later thumbprints message
                // overwrites the nonce message, so the reply reports the thumbprints.
                String tps = mapMsg.getString(SSL_THUMBPRINTS);
                if (tps == null) {
                    success = false;
                    errorMessage = "No thumbprints in " + TYPE_THUMBPRINT_UPDATE + " message";
                }

                if (success) {
                    List<Thumbprint> thumbprints = new ArrayList<Thumbprint>();
                    // The field is a semicolon-separated list; commons-lang split drops empty
                    // tokens, so "a;;b;" yields the two entries "a" and "b".
                    String[] sa = StringUtils.split(tps, ';');
                    for (String s : sa) {
                        thumbprints.add(Thumbprint.fromString(s));
                    }

                    try {
                        switch (id.getType()) {
                        case AGENT:
                            // The identity name selects the LDAP entry to update: a desktop entry
                            // for agents, a tunnel entry for tunnels.
                            ThumbprintLdapUtil.updateDesktopThumbprints(id.getName(), thumbprints);
                            break;
                        case TUNNEL:
                            ThumbprintLdapUtil.updateTunnelThumbprints(id.getName(), thumbprints);
                            break;
                        default:
                            // shouldn't happen as we handle only agent and tunnel above
                            log.error("Unsupported identity type: " + id.getType());
                            success = false;
                            errorMessage = "Unsupported identity type: " + id.getType();
                            break;
                        }
                    } catch (NamingException e) {
                        // A failed LDAP write still produces an ERROR reply; the exception details
                        // only go to the log.
                        String s = "Exception while writing thumbprints: ";
                        log.error(s + e.getMessage());
                        if (log.isDebugEnabled())
                            log.debug(s + e.getMessage(), e);
                        success = false;
                        errorMessage = "Exception while writing thumbprints";
                    }
                }

                // send reply only if initiator is the local gateway or a paired secure server for tunnels,
                // agents should always get a reply
                if (id.getType() != Identity.IdentityType.TUNNEL || isPairedOrLocalGateway(id)) {
                    // The reply goes to the request's JMSReplyTo destination; if that destination
                    // no longer exists the resulting InvalidDestinationException is logged at
                    // debug level only.
                    producer = topicSession.createProducer(mapMsg.getJMSReplyTo());
                    MapMessage reply = topicSession.createMapMessage();
                    // The reply's correlation ID is the request's message ID, and the nonce is
                    // copied back, so the sender can match the reply to its request.
                    reply.setJMSCorrelationID(mapMsg.getJMSMessageID());
                    reply.setJMSType(TYPE_THUMBPRINT_UPDATE_REPLY);
                    reply.setString(BROKER_NAME, getComputerName());
                    reply.setString(NONCE, nonce);
                    reply.setString(STATUS, success ? STATUS_OK : STATUS_ERROR);
                    if (!success)
                        reply.setString(ERROR_MESSAGE, errorMessage);

                    // The reply is signed before sending, in the same way that incoming updates
                    // are checked by validateAndCheck.
                    JMSMessageSecurity.signWithDefaultHandler(reply);
                    producer.send(reply);
                }
                else if (log.isDebugEnabled()) {
                    log.debug("not sending a reply to " + id);
                }

                if (log.isDebugEnabled())
                    log.debug("Finished processing " + TYPE_THUMBPRINT_UPDATE + " message from " + id);

                break;

            // Identity types other than agent and tunnel are logged and dropped without validation
            // or reply.
            default:
                log.warn(TYPE_THUMBPRINT_UPDATE + " message from " + id +
                        " is discarded as it's identity type is not supported: " + id.getType());
                break;
            }
        }
        catch (InvalidDestinationException e) {
            // Reaching here means the update has already been processed and only the reply failed.
            if (log.isDebugEnabled()) {
                String s = (id != null ? " for: " + id : "");
                log.debug("Failed to send response, destination is no longer valid" + s);
            }
            return;
        } catch (JMSException e) {
            String s = "JMS Exception while processing " + TYPE_THUMBPRINT_UPDATE + " message: ";
            log.error(s + e.getMessage());
            if (log.isDebugEnabled()) {
                log.debug(s + msg, e);
            }
            return;
        }
        finally {
            // Runs on every path once a producer exists; a failure to close it is ignored.
            try {
                if (producer != null)
                    producer.close();
            } catch (JMSException e) {
                // ignore
            }
        }
    }

    /**
     * Check if this identity is a secured local gateway or one the security
     * servers this broker is paired to.
     */
    private boolean isPairedOrLocalGateway(Identity id) {
        // Only tunnels can qualify, so any other identity type returns false here without an LDAP
        // lookup.
        if (id.getType() != Identity.IdentityType.TUNNEL) {
            if (log.isDebugEnabled())
                log.debug(id + " is not a tunnel");
            return false;
        }

        // Paired names are stored in lower case, so the tunnel name is lowered for the set lookups
        // below.
        String name = id.getName().toLowerCase();

        // cachedComputerName is filled by getComputerName during setupJms before any message is
        // received; equalsIgnoreCase on a null argument returns false.
        if (name.equalsIgnoreCase(cachedComputerName)) {
            if (log.isDebugEnabled())
                log.debug(id + " is " + "local gateway");
            return true;
        }
        else if (pairedSecurityServers.contains(name)) {
            if (log.isDebugEnabled())
                log.debug(id + " is paired security server");
            return true;
        }
        else { // check if security server was added in the broker's paired
            // On a miss the paired set is reloaded from LDAP so a newly paired server is accepted
            // without a restart; each unknown tunnel therefore costs an LDAP query and may wait
            // while LDAP is unreachable.
            updatePairedSecurityServerConfig(serverRdn); // security server
                                                        // config
            // try again
            if (pairedSecurityServers.contains(name)) {
                if (log.isDebugEnabled())
                    log.debug(id + " is paired security server");
                return true;
            }
        }
        if (log.isDebugEnabled())
            log.debug(id + " is not paired with this broker");
        return false;
    }

    /**
     * Called by the JMS provider when the connection fails; closing the subscriber ends the
     * blocked receive in processMessages, and run catches how that loop ends, tears down again and
     * reconnects after its delay.
     */
    @Override
    public void onException(JMSException jmsException) {
        if (log.isDebugEnabled()) {
            log.debug("JMS Problem: " + jmsException, jmsException);
        }
        // Enforce connect to be re-established.
        teardownJms();
    }

    /**
     * Wait for messages and process them accordingly. Returns when stopped or
     * when a message without a type is received.
     */
    private void processMessages() throws Exception {

        // Checked again after every message, so once stop clears running no further message is
        // handled.
        while (running) {

            // Blocks with no timeout; the JMS contract returns null when the consumer is closed,
            // which teardownJms does.
            Message msg = topicSubscriber.receive();

            if (msg == null) {
                continue;
            }

            // Messages are dispatched on their JMS type string, not on map content.
            String msgType = msg.getJMSType();

            if (msgType == null) {
                if (log.isTraceEnabled()) {
                    log.trace("Ignoring message without type");
                }
                return;
            }

            if (log.isTraceEnabled()) {
                log.trace("Handling message: " + msgType);
            }

            // Any other typed message, including ThumbprintUpdateReply, is consumed and ignored.
            if (msgType.equals(TYPE_THUMBPRINT_UPDATE)) {
                handleThumbprintUpdate(msg);
            }
        }
    }

    /**
     * Broker thumbprint manager thread. This thread rendevous on message
     * receipts from the connected broker.
     */
    @Override
    public void run() {

        try {
            log.info("JMS Thumbprint Manager is starting");

            // Loads the paired set before the first connection; this may block, retrying LDAP
            // every LDAP_CONNECTION_RETRY_INTERVAL, until LDAP answers or stop is called.
            updatePairedSecurityServerConfig(serverRdn);

            // Reconnect delay in ms; it is reset to zero after every successful setupJms.
            int timeout = 0;
            int timeoutClamp = LDAP_CONNECTION_RETRY_INTERVAL;
            boolean connected = false;

            while (running) {

                try {
                    /* Connect */
                    // try to keep trying to connect
                    // (do this in case there is a JMS configuration error
                    // passwords
                    // that don't match etc. do
                    // teardownJms needs to handle multiple calls and objects
                    // being
                    // null)
                    setupJms();
                    // connected only controls the debug logging below: when setupJms itself fails
                    // after a failed attempt, nothing is logged, while an error after a successful
                    // connect is logged.
                    connected = true;
                    timeout = 0;
                    processMessages();
                } catch (InterruptedException ie) {
                    if (running)
                        log.debug("JMS ThumbprintManager interrupted");
                    connected = false;
                } catch (Throwable t) {
                    if (running && connected && log.isDebugEnabled())
                        log.debug("JMS ThumbprintManager general exception: " + t, t);
                    connected = false;
                }

                // Runs after every pass so the next setupJms starts with all JMS fields cleared.
                teardownJms();

                if (running) {
                    try {
                        // The delay grows by 150 ms per failed pass: 0, 150, 300 and so on up to
                        // 4950, then 5100 once, then 5000 from the clamp onwards. An interrupt
                        // from stop ends the sleep early and the loop then sees running is false.
                        Thread.sleep(timeout);
                        timeout = (timeout < timeoutClamp) ? timeout + 150 : timeoutClamp;
                    } catch (InterruptedException e) {
                    }
                }
            }
        } finally {
            log.info("JMS Thumbprint Manager is terminating");
        }
    }

    /**
     * running is set before the thread starts so the loop in run is entered; when the server RDN
     * cannot be determined no thread is started.
     */
    public void start() {
        running = true;
        serverRdn = Util.determineServerRdn();
        if (serverRdn != null) {
            // The normalised RDN is what updatePairedSecurityServerConfig combines with the LDAP
            // base DN.
            serverRdn = Util.normaliseDN(serverRdn);
            if (log.isDebugEnabled())
                log.debug("Server RDN set to " + serverRdn);
            messageHandlingThread = new Thread(this, "JMS Thumbprint Manager");
            messageHandlingThread.start();
        } else
            log.error("Failed to determine serverRDN");
    }

    /**
     * Shutdown the thread which is waiting for JMS messages.
     */
    public void stop() {

        // The order matters: clear running first, then close the JMS objects so a blocked receive
        // returns, then interrupt to end any sleep, then wait for the thread to finish.
        log.debug("JMS Thumbprint Manager stopping.");

        running = false;

        teardownJms();
        // Now kill the thread
        if (messageHandlingThread != null) {
            messageHandlingThread.interrupt();

            try {
                messageHandlingThread.join();
            } catch (InterruptedException e) {
                // nothing to be done here
            }
        }

        log.debug("JMS Thumbprint Manager stopped.");
    }

    private synchronized void setupJms() throws Exception {
        // The connection always targets the broker on the same host.
        String activeConnectionBroker = "localhost";

        // set up a Topic connection to the local broker
        Map<String, String> props = new HashMap<String, String>();
        // SwiftMQ factory settings: an SSL socket factory named by class, the host, port 4002 and
        // a keepalive interval of 20000 ms.
        props.put("socketfactory", "com.vmware.vdi.messagesecurity.swiftmq.BrokerSSLSocketFactory");
        props.put("hostname", activeConnectionBroker);
        props.put("port", "4002");
        props.put("keepaliveinterval", "20000");

        TopicConnectionFactory topicConnectionFactory = (TopicConnectionFactory) SwiftMQConnectionFactory.create(props);

        String computerName = getComputerName();
        if (computerName == null)
            throw new Exception("Cannot determine local computer name");

        // The broker identity string built from the computer name is the JMS user name; no
        // password is passed.
        Identity id = new Identity(Identity.IdentityType.BROKER, computerName);

        topicConnection = topicConnectionFactory.createTopicConnection(id.toString(), null);
        // Registers onException so connection failures trigger a teardown and reconnect.
        topicConnection.setExceptionListener(this);

        // Auto acknowledge on a non-transacted session acknowledges each message when receive
        // returns, so a message whose handling fails is not redelivered.
        topicSession = topicConnection.createTopicSession(false, // not transacted,
                                                                // auto acknowledge
                javax.jms.Session.AUTO_ACKNOWLEDGE);

        topic = topicSession.createTopic(JMS_SECURITY_TOPIC_NAME);
        // A non-durable subscriber, so updates published while disconnected are not received.
        topicSubscriber = topicSession.createSubscriber(topic);

        /* Forces connection now */
        topicConnection.start();

        if (log.isDebugEnabled())
            log.debug("JMS connection up.");
    }

    private synchronized void teardownJms() {
        // The connection is stopped before anything is closed; every step has its own try so one
        // failure does not skip the rest, and only trace logging records it.
        try {
            if (topicConnection != null)
                topicConnection.stop();
        } catch (Exception E) {
            log.trace(E);
        }

        try {
            if (topicSubscriber != null) {
                topicSubscriber.close();
                topicSubscriber = null;
            }
        } catch (Exception E) {
            log.trace(E);
        }

        try {
            if (topicSession != null) {
                // Detaches this instance as exception listener before the session and connection
                // are closed.
                topicConnection.setExceptionListener(null);
            }
        } catch (Exception E) {
            log.trace(E);
        }

        try {
            if (topicSession != null) {
                topicSession.close();
                topicSession = null;
            }
        } catch (Exception E) {
            log.trace(E);
        }

        try {
            if (topicConnection != null) {
                topicConnection.close();
                topicConnection = null;
            }
        } catch (Exception E) {
            log.trace(E);
        }
        log.debug("JMS connection down.");
    }

    /**
     * Updates {@code pairedSecurityServers}.
     */
    private void updatePairedSecurityServerConfig(String rdn) {
        if (log.isDebugEnabled())
            log.debug("Updating paired security server config");

        // Nothing is looked up and the current paired set stays in place.
        if (rdn == null) {
            log.error("No rdn specified");
            return;
        }

        // Turns the relative server RDN into the full DN that security server entries store in
        // pae-ConnectionServerDN.
        rdn = rdn + "," + LdapContextManager.getInstance().getBaseDN();
        LdapContext ctx = null;
        // Retries every LDAP_CONNECTION_RETRY_INTERVAL until a context is obtained or running
        // becomes false; interrupts are swallowed and the loop condition decides.
        do {
            try {
                ctx = LdapContextManager.getInstance().getLdapContext();
            } catch (Exception e) {
                log.debug("Could not fetch LDAP connection: " + e.getMessage(), e);
            }
            if (ctx == null) {
                log.warn("Failed fetching LDAP connection, will retry soon.");
                try {
                    Thread.sleep(LDAP_CONNECTION_RETRY_INTERVAL);
                } catch (InterruptedException e) {
                    // do nothing
                }
            }

        } while (running && ctx == null);

        try {
            if (!running) {
                if (log.isDebugEnabled())
                    log.debug("Thumbprint manager has been shutdown, won't update paired security server config");
                return;
            }
            else if (ctx == null) {
                // should not happen, but just to be on the safe side
                return;
            }

            // Matches entries whose pae-ConnectionServerDN equals this server's full DN, and only
            // their cn is returned.
            String filter = "(pae-ConnectionServerDN=" + rdn + ")";
            SearchControls cons = new SearchControls();
            cons.setSearchScope(SearchControls.ONELEVEL_SCOPE);
            cons.setReturningAttributes(new String[] {ATTR_NAME });

            NamingEnumeration<SearchResult> results = ctx.search(RDN_SERVER_PROPERTIES, filter, cons);

            Set<String> foundSecurityServers = new HashSet<String>();
            while (results.hasMore()) {
                SearchResult res = results.nextElement();
                Attributes attrs = res.getAttributes();
                String name = Util.processStringAttr(attrs, null, ATTR_NAME, true);
                if (name != null) {
                    // Names are lowered on insert so isPairedOrLocalGateway can compare with a
                    // lowered tunnel name.
                    foundSecurityServers.add(name.toLowerCase());
                }
            }
            if (log.isDebugEnabled()) {
                if (foundSecurityServers.isEmpty())
                    log.debug("No paired security server found");
                else
                    log.debug("Found paired security servers:" + foundSecurityServers);
            }
            // The whole set is swapped through the volatile field, so readers see the old or the
            // new set complete; on a NamingException the previous set is kept.
            pairedSecurityServers = Collections.unmodifiableSet(foundSecurityServers);

        } catch (NamingException e) {
            log.error("Problem fetching paired Security Servers.");
            if (log.isDebugEnabled())
                log.debug("Problem fetching paired Security Servers.", e);
        } finally {
            // The context taken from the pool is handed back to Util on every path, including
            // early returns after it was obtained.
            Util.closeContext(ctx, false);
        }
    }
}
