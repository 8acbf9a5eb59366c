package com.vmware.vdi.agent.vadc;

import com.vmware.vdi.agent.common.Session;
import com.vmware.vdi.agent.common.SessionType;
import com.vmware.vdi.agent.common.XmlUtils;
import com.vmware.vdi.logger.Logger;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.TemporaryTopic;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

import org.apache.commons.lang3.StringUtils;

/**
 * The XML API's way to the agent core: the direct-connect server takes the broker's part and sends
 * the agent its TERMINALCOMMAND messages over JMS, as a broker would (session topic, ServerDn and
 * ServerPoolDn properties naming this machine, JMSType the command), and waits on a temporary
 * topic for the TERMINALRESPONSE.
 */
public class XmlApiJmsHandler {
    private static Logger log = Logger.getLogger(XmlApiJmsHandler.class);
    private static final String SESSION_TOPIC_NAME = "sessiontopic";
    private static final String SERVER_DN = "ServerDn";
    private static final String SERVER_POOL_DN = "ServerPoolDn";

    private final XmlApiConfig config;
    private final TopicConnection connection;
    private final String serverDn;
    private final String serverPoolDn;

    /**
     * @param connection a started connection to the broker the agent's message server uses
     * @param serverDn the agent's server DN
     * @param serverPoolDn the agent's pool DN, or null
     */
    public XmlApiJmsHandler(XmlApiConfig config, TopicConnection connection, String serverDn, String serverPoolDn) {
        this.config = config;
        this.connection = connection;
        this.serverDn = serverDn;
        this.serverPoolDn = serverPoolDn;
    }

    public XmlApiConfig getXmlApiConfig() {
        return config;
    }

    private TextMessage createMessage(TopicSession session, String xml) throws JMSException {
        TextMessage message = session.createTextMessage(xml);
        String command = null;
        try {
            // The JMSType comes from a COMMAND child or attribute of the root. A request that is
            // not XML is still sent, without a JMSType.
            command = XmlUtils.getTextValueOrNull(XmlUtils.getRootElementFromXmlString(xml), "COMMAND");
        } catch (XmlUtils.XmlUtilsException e) {
            log.warn("Request is not XML: " + e.getMessage());
        }
        if (command != null) {
            message.setJMSType(command);
        }
        // ServerDn is always set. ServerPoolDn is set only when a pool DN is known.
        message.setStringProperty(SERVER_DN, serverDn);
        if (!StringUtils.isEmpty(serverPoolDn)) {
            message.setStringProperty(SERVER_POOL_DN, serverPoolDn);
        }
        return message;
    }

    /**
     * Sends a command to the agent and waits for its reply.
     *
     * @return the agent's reply, or null when none came within timeoutSec seconds or the send failed
     */
    public String processAsyncRequest(String xmlReq, long timeoutSec) {
        TopicSession session = null;
        try {
            // Each request gets its own non-transacted session, closed in finally, so concurrent
            // requests share only the connection.
            session = connection.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
            Topic topic = session.createTopic(SESSION_TOPIC_NAME);
            TemporaryTopic replyTopic = session.createTemporaryTopic();
            // The subscriber exists before publishing, so a fast reply is not missed. A topic
            // delivers only to subscribers that exist when a message is sent.
            TopicSubscriber subscriber = session.createSubscriber(replyTopic);
            TopicPublisher publisher = session.createPublisher(topic);
            TextMessage message = createMessage(session, xmlReq);
            message.setJMSReplyTo(replyTopic);
            publisher.publish(message);

            // Seconds become milliseconds, so 30 gives 30000. A timeoutSec of 0 means receive(0),
            // which waits with no limit.
            Message reply = subscriber.receive(timeoutSec * 1000L);
            subscriber.close();
            replyTopic.delete();
            // A reply that is not text counts as no reply.
            if (reply instanceof TextMessage) {
                return ((TextMessage) reply).getText();
            }
            // Also logged when a reply came but was not text.
            log.warn("No reply from the agent within " + timeoutSec + " s for " + message.getJMSType());
        } catch (JMSException e) {
            log.error("Failed to send the request to the agent: " + e.getMessage());
        } finally {
            close(session);
        }
        return null;
    }

    /**
     * Sends a message to the agent without waiting for a reply.
     */
    public void onMessage(String xml) {
        TopicSession session = null;
        try {
            session = connection.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
            // No reply topic is set, so any answer from the agent is not received here.
            session.createPublisher(session.createTopic(SESSION_TOPIC_NAME)).publish(createMessage(session, xml));
        } catch (JMSException e) {
            log.error("Failed to send the message to the agent: " + e.getMessage());
        } finally {
            close(session);
        }
    }

    /**
     * Close errors are only logged. Closing the session also closes its publisher and subscriber.
     */
    private static void close(TopicSession session) {
        if (session != null) {
            try {
                session.close();
            } catch (JMSException e) {
                log.debug("Failed to close JMS session: " + e.getMessage());
            }
        }
    }

    /**
     * Disconnects the connected agent sessions of a broker session's user.
     *
     * @param allSessionTypes application sessions too, not only the desktop
     * @param includeAsyncSessions also the sessions the agent reports only on request
     * @param thisConnectionOnly only the sessions this client (JSESSIONID) is connected to
     * @return false when a session could not be disconnected or the sessions could not be listed
     */
    public boolean disconnectUserSession(int sessionIndex, boolean allSessionTypes, boolean includeAsyncSessions,
            boolean thisConnectionOnly, String reason) {
        XmlApiSession session = XmlApiSessionMgr.GetInstance().getSessionEntry(sessionIndex);
        // With no broker session, or no user SID, there is nothing to disconnect, and that counts
        // as success.
        if (session == null || StringUtils.isEmpty(session.getUserSID())) {
            return true;
        }
        // Sessions are matched by user DN. With thisConnectionOnly, the JSESSIONID further limits
        // them to sessions with that connection id.
        return disconnect(session.getUserDN(), allSessionTypes, includeAsyncSessions,
                thisConnectionOnly ? session.getJSessionID() : null, reason);
    }

    /**
     * Disconnects the connected agent sessions of a user named by DN or, when the DN is empty, by
     * SID.
     */
    public boolean disconnectUserSession(String userDn, String userSid, boolean allSessionTypes,
            boolean includeAsyncSessions, boolean thisConnectionOnly, String reason) {
        if (StringUtils.isEmpty(userDn)) {
            if (StringUtils.isEmpty(userSid)) {
                // With neither a DN nor a SID this returns false, while the index form returns
                // true when there is no user.
                return false;
            }
            userDn = XmlApiUtils.GetUserDnBySid(userSid);
        }
        return disconnect(userDn, allSessionTypes, includeAsyncSessions, null, reason);
    }

    private boolean disconnect(String userDn, boolean allSessionTypes, boolean includeAsyncSessions,
            String connectionId, String reason) {
        // The flags are passed as the strings "True" and "False". The second one includes the
        // sessions reported only on request.
        ListSessionJmsTask list = new ListSessionJmsTask("False", includeAsyncSessions ? "True" : "False");
        if (!list.processTask(this)) {
            log.error("Failed to list the agent sessions");
            return false;
        }
        boolean result = true;
        for (Session s : list.sessions) {
            // A session is disconnected only if all hold: the same user DN ignoring case,
            // connected, a desktop unless allSessionTypes, and the given connection id when one is
            // set.
            if (!StringUtils.equalsIgnoreCase(userDn, s.getUserDN())
                    || !Session.STATE_CONNECTED.equalsIgnoreCase(s.getState())
                    || (!allSessionTypes && s.getSessionType() != SessionType.DESKTOP)
                    || (connectionId != null && !StringUtils.equals(connectionId, s.getConnectionID()))) {
                continue;
            }
            DisconnectSessionJmsTask task = new DisconnectSessionJmsTask(userDn, s.getSessionID(),
                    s.getConnectionID(), reason);
            // A failed disconnect does not stop the loop. The rest are still tried, and the result
            // becomes false.
            if (!task.processTask(this)) {
                log.error("Failed to disconnect session " + s.getSessionID() + " of " + userDn);
                result = false;
            }
        }
        return result;
    }
}
