/*
 * Publishes events to JMS topics through two publisher handlers, a standard one and a reliable
 * one, picked per event by a flag. Subclasses supply init(), which must set inited to true on
 * success, and getTopicConfig(), which resolves a topic connection. The init_standard and
 * init_reliable helpers use those to build topic names and open a session and publisher. sendEvent
 * initializes lazily, retries after JMS failures by rebuilding both connections, and runs one
 * caller at a time because it is synchronized.
 */
package com.vmware.vdi.events.client;

import com.vmware.vdi.common.winauth.WinAuthUtils;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.util.EventJMSUtil;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;

import java.net.UnknownHostException;
import java.util.List;

import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Session;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;

import net.calvero.modules.jms.JMSCluster;
import net.calvero.modules.jms.JMSRouter;
import net.calvero.modules.jms.TopicConfig;

public abstract class EventTransmitter {

  /**
   * Persistent delivery at priority 4; a time-to-live of 0 means JMS never expires the message.
   */
  private static final int DELIVERY_MODE = DeliveryMode.PERSISTENT;
  private static final int PRIORITY = 4;
  private static final long TIME_TO_LIVE = 0;

  protected static final Logger log = Logger.getLogger(EventTransmitter.class);
  /**
   * Only tearDown clears this flag, so a subclass init() must set it, or the reconnect loop in
   * sendEvent never ends.
   */
  protected boolean inited = false;
  protected final JmsHandler standardJmsHandler = new JmsHandler();
  protected final JmsHandler reliableJmsHandler = new JmsHandler();

  @SuppressWarnings("unchecked")
  protected String createTopicSuffix(JMSCluster jmsCluster) throws UnknownHostException {
    String rootCNS = null;
    // The last router in list order whose host is neither null nor localhost wins; for example,
    // routers a, localhost, b give b. If none qualify, the local computer name is used.
    for (JMSRouter router : (List<JMSRouter>) jmsCluster.getRouters()) {
      String routerHost = router.getHost();
      if ((null != routerHost) && (!"localhost".equalsIgnoreCase(routerHost))) {
        rootCNS = routerHost;
      }
    }
    if (rootCNS == null) {
      rootCNS = WinAuthUtils.getLocalComputerName();
    }
    if (log.isDebugEnabled()) {
      log.debug("The EventTransmitter topic suffix is : " + rootCNS);
    }
    return EventJMSUtil.formatTopicSuffix(rootCNS);
  }

  protected abstract TopicConfig getTopicConfig(JMSCluster jmsCluster, String topic,
      String localhost, String localuser, boolean secured) throws Exception;

  protected abstract void init();

  protected void init_reliable(JMSCluster jmsCluster, String topicSuffix, String localhost,
      String localuser, boolean secured) throws Exception {
    String topicName = "ReliableEventTopic";
    reliableJmsHandler.connect(this, jmsCluster, topicName, topicSuffix, localhost, localuser, secured);
  }

  protected void init_standard(JMSCluster jmsCluster, String topicSuffix, String localhost,
      String localuser, boolean secured) throws Exception {
    String topicName = "EventTopic";
    standardJmsHandler.connect(this, jmsCluster, topicName, topicSuffix, localhost, localuser, secured);
  }

  @Override
  protected void finalize() throws Throwable {
    tearDown();
  }


  /**
   * The reliable flag picks the handler, so the matching init_* helper must have connected for
   * that kind of event to be delivered.
   */
  public synchronized void sendEvent(Event event, boolean reliable) {
    if (!inited) {
      init();
    }

    boolean reinitialize = false;
    boolean messageSent = false;
    // JMS failures are retried until publish succeeds, so this call blocks the caller indefinitely
    // while JMS is unreachable; any other failure drops the event.
    while (!messageSent) {
      try {
        MapMessage mapMessage;
        TopicSession session = reliable ? reliableJmsHandler.session : standardJmsHandler.session;
        // A missing session or publisher is raised as a JMSException so that it takes the
        // reconnect path rather than dropping the event.
        if (session == null) {
          throw new JMSException("Session does not exist for sending event");
        }
        TopicPublisher publisher = reliable ? reliableJmsHandler.publisher : standardJmsHandler.publisher;
        if (publisher == null) {
          throw new JMSException("Publisher does not exist for sending event");
        }
        mapMessage = session.createMapMessage();

        mapMessage = EventJMSUtil.writeToJMSMessage(event, mapMessage);
        JMSMessageSecurity.signWithDefaultHandler(mapMessage);
        publisher.publish(mapMessage, DELIVERY_MODE, PRIORITY, TIME_TO_LIVE);
        messageSent = true;
      } catch (JMSException jmse) {
        log.error("JMS Exception whilst sending Event: " + jmse.getMessage());
        if (log.isDebugEnabled()) {
          log.debug("JMS Exception whilst sending Event: " + jmse.getMessage(), jmse);
        }
        // Only a JMSException sets this flag, so only those failures lead to a reconnect and
        // another attempt.
        reinitialize = true;
      } catch (Throwable t) {
        log.error("Error occurred whilst sending Event: " + t.getMessage());
        if (log.isDebugEnabled()) {
          log.debug("Error occurred  whilst sending Event: " + t.getMessage(), t);
        }
        return;
      }

      if (reinitialize) {
        log.debug("Attempting to reinitialize the Event Transmitter JMS connection.");

        // Both handlers are torn down even if only one failed, with a one-second pause before each
        // init() attempt. An interrupt is logged and swallowed, so the loop keeps going.
        do {
          // close down loop here
          tearDown();
          try {
            Thread.sleep(1000);
          } catch (InterruptedException ie) {
            log.debug("Interrupted whilst attempting to reinitialise Event Transmitter: " +
                ie.getMessage(), ie);
          }
          init();
        } while (!inited);

        // if we've just initialized, try sending again.
        reinitialize = false;
      }

    }
  }

  /**
   * Clears inited so the next sendEvent, or the reconnect loop, calls init() again.
   */
  protected void tearDown() {
    reliableJmsHandler.tearDown();
    standardJmsHandler.tearDown();
    inited = false;
  }

  static class JmsHandler {
    TopicConfig topicConfig;
    TopicSession session;
    TopicPublisher publisher;

    protected void connect(EventTransmitter eventTransmitter, JMSCluster jmsCluster,
          String topicName, String topicSuffix, String host, String user, boolean secured) throws Exception {

      // For example, "EventTopic" with suffix S becomes "topic/EventTopic" followed by S.
      topicName = "topic/" + topicName + topicSuffix;
      topicConfig = eventTransmitter.getTopicConfig(jmsCluster, topicName, host, user, secured);
      session = null;
      publisher = null;
      try {
        session = topicConfig.connection.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
      } catch (Exception e) {
        log.debug("Cached jms connection invalid");
        jmsCluster.invalTopicConfig(topicConfig);
        topicConfig = eventTransmitter.getTopicConfig(jmsCluster, topicName, host, user, secured);
        log.debug("Created new cached jms connection");
        session = topicConfig.connection.createTopicSession(false, Session.CLIENT_ACKNOWLEDGE);
      }
      publisher = session.createPublisher(topicConfig.topic);
    }

    /**
     * Close errors are ignored. The fields keep the closed objects until the next connect replaces
     * them.
     */
    private void tearDown() {
      if (publisher != null) {
        try {
          publisher.close();
        }  catch (Exception re) {
          // pass
        }
      }
      if (session != null) {
        try {
          session.close();
        } catch (Exception e) {
          // pass
        }
      }
    }
  }
}
