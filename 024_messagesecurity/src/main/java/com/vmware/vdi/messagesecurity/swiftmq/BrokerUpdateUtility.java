package com.vmware.vdi.messagesecurity.swiftmq;

import com.vmware.vdi.commonutils.TimeUtil;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler;
import com.vmware.vdi.messagesecurity.MessageSecurityKeyStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.TemporaryTopic;
import javax.jms.Topic;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

/**
 * Sends signed request messages to a broker (or brokers) over JMS and collects
 * validated responses, retrying until an OK response is received.
 *
 */
public class BrokerUpdateUtility {
    private static final Logger log = Logger.getLogger(BrokerUpdateUtility.class);
    public final static String BROKER_NAME = "BROKERNAME";
    public final static String ERROR_CODE = "ERRORCODE";
    public final static String ERROR_MESSAGE = "ERRORMESSAGE";
    public final static String NONCE = "NONCE";
    public final static String SSL_THUMBPRINTS = "SSLTHUMBPRINTS";
    public final static String STATUS = "STATUS";
    private final static String RESPONSE_STATUS_OK = "OK";

    private final String destinationTopicName;
    private final String jmsRequestType;
    private final String jmsResponseType;
    private final MessageSecurityHandler messageSecurityhandler;
    private final int respondingBrokerCount;
    private final long responseTimeoutMs;

    private final TopicSession topicSession;

    /**
     * Not thread-safe: these maps and the flag are changed during updateOverJms with no locking.
     */
    private Map<String, String> parametersToSend = new HashMap<String, String>();
    private Map<String, String> parametersReceived = new HashMap<String, String>();
    private List<String> expectedParametersInResponse = new ArrayList<String>();
    /**
     * Holds the result of the latest request round only; each attempt overwrites it.
     */
    boolean okResponseReceivedFromConnectionBroker = false;

    /**
     * @param session The topic session from which publishers and subscribers are created in order
     * to send and receive messages of type jmsRequestType and jmsResponseType respectively.
     * @param destinationTopicName The destination topic for requests.
     * @param jmsRequestType The JMS request type.
     * @param jmsResponseType The corresponding JMS response type.
     * @param handler The JMS message security handler
     * @param respondingBrokerCount The number of brokers whose OK responses are awaited before
     * response collection stops.
     * @param responseTimeoutMs The number of milliseconds to wait for responses.
     */
    public BrokerUpdateUtility(TopicSession session, String destinationTopicName,
            String jmsRequestType, String jmsResponseType,
            MessageSecurityHandler handler, int respondingBrokerCount, long responseTimeoutMs) {
        this.destinationTopicName = destinationTopicName;
        this.jmsRequestType = jmsRequestType;
        this.jmsResponseType = jmsResponseType;
        this.messageSecurityhandler = handler;
        this.respondingBrokerCount = respondingBrokerCount;
        this.responseTimeoutMs = responseTimeoutMs;
        this.topicSession = session;
    }

    public void addParameterToReceive(String key) {
        expectedParametersInResponse.add(key);
    }

    public void addParameterToSend(String key, String value) {
        parametersToSend.put(key, value);
    }

    public String getReceivedParameter(String key) {
        return parametersReceived.get(key);
    }

    public boolean okResponseReceived() {
        return okResponseReceivedFromConnectionBroker;
    }

    /**
     * Swallows every exception so a caller can fire an update without handling failures; check
     * okResponseReceived afterwards for the outcome.
     */
    public void safeUpdateOverJms(LoopChecker loopChecker) {
        try {
            updateOverJms(loopChecker);
        } catch (Exception e) {
            String errorMsg = "Failed whilst sending update to brokers";
            log.warn(errorMsg + ": " + e.getMessage());
            if (log.isDebugEnabled()) {
                log.debug(errorMsg, e);
            }
        }
    }

    /**
     * Sends the request message to all brokers over JMS and blocks waiting for at least one, or all, of the
     * responses as determined by respondingBrokerCount.
     *
     * @param loopChecker Decides whether the loop may continue, so that it can be stopped from outside.
     * @throws JMSException
     * @throws InterruptedException The calling thread has been interrupted.
     */
    public void updateOverJms(LoopChecker loopChecker) throws JMSException, InterruptedException {

        TopicPublisher topicPublisher = null;
        TopicSubscriber subscriber = null;
        TemporaryTopic responseTopic = null;

        MapMessage message = null;
        try {
            Topic topic = topicSession.createTopic(destinationTopicName);
            topicPublisher = topicSession.createPublisher(topic);
            // Requests are not persistent, so a lost request is covered by retrying, not by
            // redelivery.
            topicPublisher.setDeliveryMode(DeliveryMode.NON_PERSISTENT);

            while (loopChecker.isRunning()) {
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }

                // create responsetopic
                responseTopic = topicSession.createTemporaryTopic();
                subscriber = topicSession.createSubscriber(responseTopic, null, false);

                String nonce = UUID.randomUUID().toString();
                message = topicSession.createMapMessage();
                message.setJMSType(jmsRequestType);
                message.setJMSReplyTo(responseTopic);
                message.setString(NONCE, nonce);

                for (String key : parametersToSend.keySet()) {
                    message.setString(key, parametersToSend.get(key));
                }

                JMSMessageSecurity.signWithHandler(message, messageSecurityhandler);

                // publish
                topicPublisher.publish(message);
                log.debug("Published " + jmsRequestType  + " request");

                // wait for response
                okResponseReceivedFromConnectionBroker = receiveResponseWithTimeout(this.messageSecurityhandler,
                        loopChecker, subscriber, nonce, jmsResponseType);
                // Closes the subscriber and deletes the topic, then sets both to null so the
                // finally block does not close or delete them again.
                subscriber.close();
                subscriber = null;
                responseTopic.delete();
                responseTopic = null;
                if (okResponseReceivedFromConnectionBroker) {
                    // We only care that one connection broker has been told successfully, if no OK response received, retry
                    // as long as we are "running".
                    break;
                } else {
                    // Waits a fixed 20 seconds between failed attempts. An interrupt during this
                    // sleep escapes as InterruptedException.
                    Thread.sleep(20 * 1000);
                }
            }
        } finally {
            try {
                if (topicPublisher != null) {
                    topicPublisher.close();
                }
            } catch (JMSException e) {
            }
            try {
                if (subscriber != null) {
                    subscriber.close();
                }
            } catch (JMSException e) {
            }
            try {
                if (responseTopic != null) {
                    responseTopic.delete();
                }
            } catch (JMSException e) {
            }
        }
    }

    /*
     * Helper function to collect responses to a given request.
     */
    private boolean receiveResponseWithTimeout(MessageSecurityHandler handler, LoopChecker loopChecker,
            TopicSubscriber subscriber, String nonce, String jmsMessageTypeResponse)
            throws JMSException, InterruptedException {
        // Uses elapsed time, so changes to the wall clock do not affect the timeout.
        long startTime = TimeUtil.getElapsedTimeMillis();
        HashSet<String> brokers = new HashSet<String>();
        boolean gotOkResponse = false;
        while (loopChecker.isRunning()) {
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }

            long timeLeft = startTime + responseTimeoutMs - TimeUtil.getElapsedTimeMillis();
            if (timeLeft <= 0) {
                log.debug("Timeout waiting for success response");
                break;
            }
            // Throttle timeout to do shutdown checks every now and again
            timeLeft = timeLeft > 500 ? 500 : timeLeft;

            Message msg = subscriber.receive(timeLeft);
            if (null == msg) {
                // nothing received yet, poll again
            } else {
                if (!jmsMessageTypeResponse.equals(msg.getJMSType())) {
                    log.debug("Dropping response as not a " + jmsMessageTypeResponse);
                    continue;
                }

                if (!(msg instanceof MapMessage)) {
                    log.debug("Dropping response as not map message");
                    continue;
                }

                // The response must be signed by a broker identity before any of its fields are
                // read.
                if (!JMSMessageSecurity.validateAndCheckWithHandler(msg, MessageSecurityKeyStore.BrokerIdentity.toString(), handler)) {
                    log.warn("Dropping response as not validated");
                    continue;
                }

                MapMessage resp = (MapMessage)msg;
                String replyNonce = resp.getString(NONCE);
                String broker = resp.getString(BROKER_NAME);
                String status = resp.getString(STATUS);
                String errCode = resp.getString(ERROR_CODE);
                String errMsg = resp.getString(ERROR_MESSAGE);

                // The nonce is checked after signature validation, so only signed responses to
                // this attempt's nonce are accepted.
                if (!nonce.equals(replyNonce)) {
                    log.warn("Dropping response due to nonce mismatch");
                    continue;
                }

                if (!RESPONSE_STATUS_OK.equals(status)) {
                    log.warn("ERROR response from " + broker + ": " + ERROR_CODE + "=" + errCode + ", " + ERROR_MESSAGE + "=" + errMsg);
                    continue;
                }

                if (log.isDebugEnabled()) {
                    log.debug("OK response from " + broker);
                }

                gotOkResponse = true;
                // When several brokers answer OK, the last response overwrites earlier values; an
                // absent key is stored as whatever getString returns for it.
                for (String param : expectedParametersInResponse) {
                    parametersReceived.put(
                            param,
                            resp.getString(param));
                }
                // Brokers are counted in a set, so repeat OK replies from one broker count once. A
                // null broker name also counts as one entry. If respondingBrokerCount is 0 or
                // less, the first OK response ends the wait.
                brokers.add(broker);
                if (brokers.size() >= respondingBrokerCount) { // wait for the expected number of brokers
                    log.debug("OK response from all brokers, continuing");
                    break;
                }
            }
        }
        // True if any OK response arrived, even when fewer than respondingBrokerCount brokers
        // replied before the timeout.
        return gotOkResponse;
    }

    public interface LoopChecker {
        boolean isRunning();
    }
}
