package com.vmware.vdi.events.server.receiver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.common.taskframework.TaskManager;
import com.vmware.vdi.directory.standin.DirectoryStandIn;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventType;
import com.vmware.vdi.events.server.AbstractEventForwarderHandler;
import com.vmware.vdi.events.server.EventForwarder;
import com.vmware.vdi.events.server.exception.ForwardingException;
import com.vmware.vdi.events.util.EventJMSUtil;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecLevel;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecMode;
import com.vmware.vdi.servercommon.messagesecurity.BrokerMessageSecurityHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jms.DeliveryMode;
import javax.jms.MapMessage;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;

import net.calvero.modules.jms.JMSCluster;
import net.calvero.modules.jms.TopicConfig;
import net.calvero.modules.jms.broker.EmbeddedRouter;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The durable receiver drops an invalid event without acknowledging the events received before
 * it: when forwarding their batch fails, they are delivered again and forwarded.
 */
@Timeout(90)
class EventReceiverTest {

   /** Fails the first batch that holds events, then keeps what it is given. */
   static class FailingOnceForwarder implements EventForwarder {
      /**
       * Synchronized, because it is filled on the receiver's threads and read on the test thread.
       */
      final List<String> forwarded = Collections.synchronizedList(new ArrayList<String>());
      /**
       * Volatile, as it is written on the receiver's thread and asserted on the test thread.
       */
      volatile boolean failed = false;

      public void forwardEvent(List<Event> events) throws ForwardingException {
         // Empty batches pass untouched, so only the first batch that holds events is refused, and
         // only once.
         if (!events.isEmpty() && !failed) {
            failed = true;
            throw new ForwardingException(new IllegalStateException("database down"));
         }
         for (Event e : events) {
            // Keeps each event's Marker, so the test can tell which events arrived.
            forwarded.add((String) e.get("Marker"));
         }
      }

      public void forwardEvent(Event event) {
      }

      public void init() {
      }

      public void attachHandler(AbstractEventForwarderHandler handler) {
      }

      public String getId() {
         return "test";
      }

      public void close() {
      }
   }

   /**
    * The SID is taken as Object so a test can put a number where a SID string belongs and make the
    * event invalid.
    */
   private static MapMessage message(TopicSession session, String marker, Object sid) throws Exception {
      Map<String, Object> extras = new HashMap<String, Object>();
      extras.put(EventAttribute.PROP_SOURCE.toString(), "test");
      extras.put(EventAttribute.PROP_ACK.toString(), Boolean.TRUE);
      extras.put(EventAttribute.PROP_USER_SID.toString(), sid);
      extras.put("Marker", marker);
      MapMessage m = EventJMSUtil.writeToJMSMessage(
            new Event(EventType.BROKER_USERLOGGEDIN, extras, "node1"), session.createMapMessage());
      JMSMessageSecurity.signWithDefaultHandler(m);
      return m;
   }

   @Test
   void invalidEventDoesNotCostTheOthersTheirDelivery() throws Exception {
      // The receiver completes user names from the directory.
      DirectoryStandIn.start();
      System.setProperty(EmbeddedRouter.PORT_SETTING, "0");
      System.setProperty(EmbeddedRouter.SSL_PORT_SETTING, "-1");
      EmbeddedRouter.start();
      // Message security off: the broker stand-in adds JMSXDeliveryCount to a redelivered message,
      // which its signature does not cover.
      BrokerMessageSecurityHandler.install(MSSecMode.OFF, MSSecLevel.NOTSET, null);

      FailingOnceForwarder forwarder = new FailingOnceForwarder();
      List<EventForwarder> forwarders = List.of((EventForwarder) forwarder);
      // An anonymous subclass that overrides nothing, used only to get a concrete handler over the
      // forwarder list.
      AbstractEventForwarderHandler handler = new AbstractEventForwarderHandler(forwarders) {
      };
      // Callbacks that do nothing, since this receiver runs without a task controller to report
      // to.
      handler.setTaskManager(new TaskManager() {
         public void hasCancelled() {
         }

         public void hasQuiesced() {
         }

         public void setRunCompletionType(CompletionType type) {
         }
      });
      // The receiver's name sets its topic: "receiver.test" appears upper-cased, with '-' for '.',
      // in "topic/ReliableEventTopic_RECEIVER-TEST" below.
      EventReceiver receiver = new EventReceiver(forwarders, true, "receiver.test");
      receiver.go(handler);
      // Waits up to 100 × 100 ms = 10 s for the receiver to connect.
      for (int i = 0; i < 100 && !receiver.isConnected(); i++) {
         Thread.sleep(100);
      }
      assertTrue(receiver.isConnected());

      TopicConfig pub = JMSCluster.getInstance().getTopicConfig("topic/ReliableEventTopic_RECEIVER-TEST");
      // A non-transacted, auto-acknowledging session, used only to publish.
      TopicSession session = pub.connection.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
      TopicPublisher publisher = session.createPublisher(pub.topic);
      try {
         // Persistent, at priority 4; a time to live of 0 means the message never expires.
         publisher.publish(message(session, "valid", "S-1-5-21-1"), DeliveryMode.PERSISTENT, 4, 0);
         // The Integer 42 in place of a SID string is what makes this event invalid.
         publisher.publish(message(session, "invalid", 42), DeliveryMode.PERSISTENT, 4, 0);
         // The first batch fails after about 10 s, its redelivery is forwarded about 10 s later.
         for (int i = 0; i < 600 && forwarder.forwarded.isEmpty(); i++) {
            Thread.sleep(100);
         }
         assertTrue(forwarder.failed);
         // The valid event is forwarded once, after its redelivery; the invalid one never is.
         assertEquals(List.of("valid"), forwarder.forwarded);
      } finally {
         receiver.cancel();
         session.close();
         // Puts message security back ON, the mode the events server test installs.
         BrokerMessageSecurityHandler.install(MSSecMode.ON, MSSecLevel.NOTSET, null);
      }
   }
}
