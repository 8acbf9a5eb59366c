/*
 * Runs JMSCluster against an EmbeddedRouter started once for the class, with a
 * BrokerMessageSecurityHandler installed as the process's handler so that topic configs sign and
 * check messages. The tests check the site name main prints, a signed publish that a selector
 * delivers to the matching subscriber only, and that no topic config can be made when mode and
 * level are both ENHANCED. The handler is shared by all tests, so the last one restores its mode
 * and level in finally.
 */
package net.calvero.modules.jms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.messagesecurity.Identity;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecLevel;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecMode;
import com.vmware.vdi.servercommon.messagesecurity.BrokerMessageSecurityHandler;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

import net.calvero.modules.jms.broker.EmbeddedRouter;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Bounds each test so a blocked receive or router call fails the run instead of hanging it.
 */
@Timeout(60)
class JMSClusterTest {

   static EmbeddedRouter router;
   static BrokerMessageSecurityHandler handler;

   @BeforeAll
   static void startRouter() throws Exception {
      // Set before start so the router starts with these port settings.
      System.setProperty(EmbeddedRouter.PORT_SETTING, "0");
      System.setProperty(EmbeddedRouter.SSL_PORT_SETTING, "-1");
      router = EmbeddedRouter.start();
      handler = BrokerMessageSecurityHandler.install(MSSecMode.ON, MSSecLevel.NOTSET, null);
   }

   @AfterAll
   static void stopRouter() throws Exception {
      router.stop();
   }

   @Test
   void mainPrintsSiteName() {
      PrintStream out = System.out;
      ByteArrayOutputStream buf = new ByteArrayOutputStream();
      // main prints to System.out, so output is captured here and the original stream is put back
      // in finally even if main throws.
      System.setOut(new PrintStream(buf, true));
      try {
         JMSCluster.main(new String[0]);
      } finally {
         System.setOut(out);
      }
      assertTrue(buf.toString().contains("site name: Default-First-Site"), buf.toString());
   }

   @Test
   void signedMessageOnTopicReachesSelectedSubscriberOnly() throws Exception {
      JMSCluster cluster = JMSCluster.getInstance(new Identity(Identity.IdentityType.BROKER, "cs1"));
      TopicConfig sub = cluster.createTopicConfig("topic/EventTopicTest", "EventReceiverTest");
      TopicConfig pub = cluster.getTopicConfig("topic/EventTopicTest");
      try {
         assertEquals("EventTopicTest", pub.getTopicName());
         assertFalse(pub.usingSSL());
         // The second argument of createTopicConfig becomes the connection's client ID.
         assertEquals("EventReceiverTest", sub.getConnection().getClientID());

         // The subscriber receives nothing until its connection is started.
         sub.connection.start();
         TopicSession subSession = sub.connection.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
         // The cn=b message fails the first clause and is dropped; cn=a passes it, and
         // ServerPoolDn is never set, so the second clause holds.
         TopicSubscriber subscriber = subSession.createSubscriber(sub.topic,
               "(ServerDn is null or ServerDn='cn=a') AND (ServerPoolDn is null)", false);

         TopicSession pubSession = pub.connection.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
         TopicPublisher publisher = pubSession.createPublisher(pub.topic);
         for (String dn : new String[] { "cn=b", "cn=a" }) {
            MapMessage m = pubSession.createMapMessage();
            m.setStringProperty("ServerDn", dn);
            m.setString("text", "for " + dn);
            // Signed by the handler installed in startRouter.
            JMSMessageSecurity.signWithDefaultHandler(m);
            publisher.publish(m);
         }

         Message got = subscriber.receive(10000);
         assertNotNull(got);
         assertEquals("for cn=a", ((MapMessage) got).getString("text"));
         assertTrue(JMSMessageSecurity.validateAndCheck(got, handler.getMyIdentity()));
         // A short second receive confirms the cn=b message never arrives.
         assertNull(subscriber.receive(300));
      } finally {
         sub.close();
         // Closes the subscriber's config and invalidates the publisher's, so no later test reuses
         // them.
         cluster.invalTopicConfig(pub);
      }
   }

   @Test
   void fullyEnhancedSecurityRefusesThePlainPort() throws Exception {
      // Level goes back to NOTSET, the value it was installed with, rather than to a saved copy.
      MSSecMode mode = handler.getMode();
      handler.setMode(MSSecMode.ENHANCED);
      handler.setLevel(MSSecLevel.ENHANCED);
      try {
         JMSCluster cluster = JMSCluster.getInstance(new Identity(Identity.IdentityType.BROKER, "cs2"));
         // With both set to ENHANCED, making a topic config on the router's plain port throws
         // JMSException.
         assertThrows(JMSException.class, () -> cluster.createTopicConfig("topic/TlsOnly"));
      } finally {
         handler.setMode(mode);
         handler.setLevel(MSSecLevel.NOTSET);
      }
   }
}
