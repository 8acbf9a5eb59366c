/*
 * Checks end to end that the event client's published events reach this node's event topics. The
 * test first starts an embedded router and installs message security on the ON mode. For each
 * event it subscribes to one suffixed topic, sends, waits for a map message, checks its signature,
 * and decodes it back into an event. It then checks the event's rendered default message and its
 * source.
 */
package com.vmware.vdi.events.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.common.winauth.WinAuthUtils;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventType;
import com.vmware.vdi.events.util.EventJMSUtil;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecLevel;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecMode;
import com.vmware.vdi.servercommon.messagesecurity.BrokerMessageSecurityHandler;

import java.util.HashMap;
import java.util.Map;

import javax.jms.MapMessage;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

import net.calvero.modules.jms.JMSCluster;
import net.calvero.modules.jms.TopicConfig;
import net.calvero.modules.jms.broker.EmbeddedRouter;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The event client publishes an event, signed, to the event topics of this node through the
 * broker stand-in: an audit event to the reliable topic, the others to the standard one.
 */
@Timeout(60)
class EventLoggerTest {

   @BeforeAll
   static void startRouter() throws Exception {
      // EmbeddedRouter.start reads both settings, so they have to be set before it is called.
      System.setProperty(EmbeddedRouter.PORT_SETTING, "0");
      System.setProperty(EmbeddedRouter.SSL_PORT_SETTING, "-1");
      EmbeddedRouter.start();
      // This is installed once for the class, before any message is sent, so that
      // validateAndAccept in publishAndReceive has signed messages to check.
      BrokerMessageSecurityHandler.install(MSSecMode.ON, MSSecLevel.NOTSET, null);
   }

   private static MapMessage publishAndReceive(String topic, Runnable send) throws Exception {
      // The topic name is "topic/" plus the given base name plus a suffix built from the local
      // computer name. For example, "EventTopic" becomes "topic/EventTopic" followed by that
      // suffix.
      String suffix = EventJMSUtil.formatTopicSuffix(WinAuthUtils.getLocalComputerName());
      TopicConfig config = JMSCluster.getInstance().createTopicConfig("topic/" + topic + suffix,
            "EventLoggerTest" + topic);
      try {
         // A JMS connection delivers nothing to its consumers until it is started, so receive
         // would only time out without this.
         config.connection.start();
         TopicSession session = config.connection.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
         // A non-durable subscriber only gets messages published while it exists, so it must be
         // created before send runs.
         TopicSubscriber subscriber = session.createSubscriber(config.topic);
         send.run();
         // This waits up to 20 seconds. A timeout gives null, which the assertNotNull below
         // reports with the topic name.
         MapMessage m = (MapMessage) subscriber.receive(20000);
         assertNotNull(m, "nothing on " + topic + suffix);
         assertTrue(JMSMessageSecurity.validateAndAccept(m));
         return m;
      } finally {
         // The connection is closed even when an assertion fails, so the first topic's connection
         // is gone before the second topic is tried.
         config.close();
      }
   }

   @Test
   void eventLoggerPublishesToTheEventTopics() throws Exception {
      EventLogger logger = new EventLogger();
      Map<String, Object> attributes = new HashMap<String, Object>();
      // The logged-in message is rendered from this user display attribute.
      attributes.put(EventAttribute.PROP_USER_DISPLAY.toString(), "DOM\\alice");
      // The login event counts as an audit event, so it is expected on the reliable topic.
      MapMessage audit = publishAndReceive("ReliableEventTopic",
            () -> logger.createAndSend(EventType.BROKER_USERLOGGEDIN, attributes));
      Event received = EventJMSUtil.eventFromMapMessage(audit);
      assertTrue(received.validate());
      assertEquals("User DOM\\alice has logged in", received.renderDefaultMessage());
      // The test expects the source attribute to be this test class's name.
      assertEquals(EventLoggerTest.class.getName(), received.get(EventAttribute.PROP_SOURCE));

      // This builds the event with create, adds an attribute, and only then calls send; an event
      // of this type is expected on the standard topic.
      MapMessage info = publishAndReceive("EventTopic", () -> {
         Event e = logger.create(EventType.BROKER_EVENT_HANDLING_STARTED);
         e.put(EventAttribute.PROP_BROKER_NAME, "cs1");
         logger.send(e);
      });
      assertEquals("Broker cs1 has started handling events",
            EventJMSUtil.eventFromMapMessage(info).renderDefaultMessage());
   }
}
