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

/**
 * Contains the methods used to actually send the Event, through a standard and a reliable
 * JmsHandler.
 */
public abstract class EventTransmitter {
  protected static final Logger log = Logger.getLogger(EventTransmitter.class);

  private static final int SWIFTMQ_DEFAULT_DELIVERY_MODE = DeliveryMode.PERSISTENT;
  private static final int SWIFTMQ_DEFAULT_PRIORITY = 4;
  private static final long SWIFTMQ_TTL_UNLIMITED = 0;
  /*
   * Whether the transmitter has been successfully initialised or not
   */
  protected boolean inited = false;
  /**
   * Two independent channels. Events go to one or the other by the reliable flag passed to
   * sendEvent.
   */
  protected final JmsHandler standardJmsHandler = new JmsHandler();
  protected final JmsHandler reliableJmsHandler = new JmsHandler();

  /**
   * Create the TopicSuffix from the last non-localhost router host name, falling back to the
   * local computer name.
   * 
   * @param jms
   *          instance of JMSCluster
   * @return JMSCluster TopicSuffix
   * @throws UnknownHostException
   */
  protected String createTopicSuffix(JMSCluster jms) throws UnknownHostException {
    // When there are several routers, the last non-localhost host in the list wins, not the first.
    String topicSuffix = null;
    List routers = jms.getRouters();
    for (Object router : routers) {
      String hostname = ((JMSRouter) router).getHost();
      if (null != hostname && !"localhost".equalsIgnoreCase(hostname)) {
        topicSuffix = hostname;
      }
    }
    if (topicSuffix == null) {
      topicSuffix = WinAuthUtils.getLocalComputerName();
    }
    if (log.isDebugEnabled()) {
      log.debug("The EventTransmitter topic suffix is : " + topicSuffix);
    }
    return EventJMSUtil.formatTopicSuffix(topicSuffix);
  }

  protected abstract TopicConfig getTopicConfig(JMSCluster jms, String topicName, String factory,
      String port, boolean suppressErrorLogs) throws Exception;

  protected abstract void init();

  protected void init_reliable(JMSCluster jms, String topicSuffix, String factory, String port,
      boolean suppressErrorLogs) throws Exception {
    reliableJmsHandler.init(this, jms, "ReliableEventTopic", topicSuffix, factory, port, suppressErrorLogs);
  }

  protected void init_standard(JMSCluster jms, String topicSuffix, String factory, String port,
      boolean suppressErrorLogs) throws Exception {
    standardJmsHandler.init(this, jms, "EventTopic", topicSuffix, factory, port, suppressErrorLogs);
  }

  /**
   * Teardown also runs at garbage collection. The timing is not guaranteed, so this is not a
   * substitute for closing the handlers explicitly.
   */
  @Override
  protected void finalize() throws Throwable {
    tearDown();
  }

  /**
   * Send the JMS event. We will "init" the transmitter if we haven't yet, we will keep on
   * re-attempting to send until successful. If JMS fails, we tear down the event transmitter &
   * attempt to "reinit" it; any other failure drops the event.
   * 
   * XXX We need to be able to block/time out - once this method is called we are likely to block
   * 
   * @param event
   *          the Event to send
   * @param reliable
   *          whether to send on the reliable topic
   */
  public synchronized void sendEvent(Event event, boolean reliable) {
    if (!inited) {
      init();
    }
    boolean sent = false;
    // JMS failures are retried until the publish succeeds, with no limit; any other failure drops
    // the event. The synchronized lock is held throughout, so other senders block during an outage.
    while (!sent) {
      boolean connectionResetRequired = false;
      try {
        TopicSession relSession = reliable ? reliableJmsHandler.topicSession : standardJmsHandler.topicSession;
        if (relSession == null) {
          throw new JMSException("Session does not exist for sending event");
        }
        TopicPublisher relPublisher = reliable ? reliableJmsHandler.publisher : standardJmsHandler.publisher;
        if (relPublisher == null) {
          throw new JMSException("Publisher does not exist for sending event");
        }
        MapMessage msg = relSession.createMapMessage();
        msg = EventJMSUtil.writeToJMSMessage(event, msg);
        // Signing must come after the map is filled, so that the signature covers the event's
        // contents.
        JMSMessageSecurity.signWithDefaultHandler(msg);
        relPublisher.publish(msg, SWIFTMQ_DEFAULT_DELIVERY_MODE, SWIFTMQ_DEFAULT_PRIORITY, SWIFTMQ_TTL_UNLIMITED);
        sent = true;
      } catch (JMSException j) {
        log.error("JMS Exception whilst sending Event: " + j.getMessage());
        if (log.isDebugEnabled()) {
          log.debug("JMS Exception whilst sending Event: " + j.getMessage(), j);
        }
        connectionResetRequired = true;
      } catch (Throwable t) {
        log.error("Error occurred whilst sending Event: " + t.getMessage());
        if (log.isDebugEnabled()) {
          log.debug("Error occurred  whilst sending Event: " + t.getMessage(), t);
        }
        return;
      }
      if (connectionResetRequired) {
        log.debug("Attempting to reinitialize the Event Transmitter JMS connection.");
        // Loops until init succeeds, pausing 1 s per attempt. An interrupt is logged and
        // swallowed, so this loop cannot be broken by interruption.
        do {
          // Tear down the existing connection first
          tearDown();
          // Wait a while, don't really want to spam the logs & don't
          // want to attempt to
          // reinit quickly.
          try {
            Thread.sleep(1000);
          } catch (InterruptedException e) {
            log.debug("Interrupted whilst attempting to reinitialise Event Transmitter: " + e.getMessage(), e);
          }
          init();
        } while (!inited);
      }
    }
  }

  protected void tearDown() {
    reliableJmsHandler.tearDown();
    standardJmsHandler.tearDown();
    // Marking the transmitter uninitialised makes the next send reinitialise it.
    inited = false;
  }

  static class JmsHandler {
    TopicConfig topicCfg;
    TopicSession topicSession;
    TopicPublisher publisher;

    protected void init(EventTransmitter eventTransmitter, JMSCluster jms, String topic, String topicSuffix,
        String factory, String port, boolean suppressErrorLogs) throws Exception {
      String topicName = "topic/" + topic + topicSuffix;
      topicCfg = eventTransmitter.getTopicConfig(jms, topicName, factory, port, suppressErrorLogs);
      topicSession = null;
      publisher = null;

      try {
        // The first attempt reuses the cached cluster config. If session creation fails, the cache
        // entry is invalidated and a fresh config is tried once. A second failure propagates to
        // init.
        topicSession = topicCfg.connection.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
      } catch (Exception ee) {
        log.debug("Cached jms connection invalid");
        jms.invalTopicConfig(topicCfg);
        topicCfg = eventTransmitter.getTopicConfig(jms, topicName, factory, port, suppressErrorLogs);
        log.debug("Created new cached jms connection");
        topicSession = topicCfg.connection.createTopicSession(false, Session.CLIENT_ACKNOWLEDGE);
      }

      publisher = topicSession.createPublisher(topicCfg.topic);
    }

    /**
     * Close errors are ignored so teardown always reaches both objects. The fields are not
     * cleared, but init resets them before reuse.
     */
    private void tearDown() {
      if (publisher != null) {
        try {
          publisher.close();
        } catch (Exception e) {
        }
      }
      if (topicSession != null) {
        try {
          topicSession.close();
        } catch (Exception e) {
        }
      }
    }
  }
}
