/*
 * Drives the agent message server end to end, with the test acting as the broker. startBroker
 * brings up an embedded router, the broker message security handler, the pairing responder and a
 * topic session, then writes the registry values the agent reads at start. The ordered tests share
 * the one agent started in the first test. In turn they check pairing and signed request handling,
 * the asynchronous session report, event and timing profile publishing, the event logger service,
 * Reconfigure and Stop. The last two tests build their own Main and JmsManager instances and
 * inspect private fields by reflection.
 */
package com.vmware.vdi.agent.messageserver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.agent.core.AgentHost;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.enums.EventType;
import com.vmware.vdi.events.util.EventJMSUtil;
import com.vmware.vdi.messagesecurity.Identity;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecLevel;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecMode;
import com.vmware.vdi.mfwj.MessageHandler;
import com.vmware.vdi.mfwj.PropertyBag;
import com.vmware.vdi.servercommon.messagesecurity.BrokerMessageSecurityHandler;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.TemporaryTopic;
import javax.jms.TextMessage;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

import net.calvero.modules.jms.JMSCluster;
import net.calvero.modules.jms.TopicConfig;
import net.calvero.modules.jms.broker.AgentPairingResponder;
import net.calvero.modules.jms.broker.EmbeddedRouter;
import net.calvero.workspace.windowsagent.properties.WSProperties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;

/**
 * The agent message server against the broker stand-in: the broker side is this test, with the
 * broker's message security handler and the pairing responder.
 */
@Timeout(120)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AgentMessageServerTest {

   static final String SERVER_DN = "cn=desktop-1,ou=servers,dc=vdi,dc=vmware,dc=int";
   static final String POOL_DN = "cn=pool1,ou=server groups,dc=vdi,dc=vmware,dc=int";
   /**
    * A random UUID gives every run its own agent identity, so the key found in the broker's store
    * after the first test can only come from this run's pairing.
    */
   static final String AGENT = "agent/" + UUID.randomUUID();
   /**
    * The ListSessions terminal command used for the signed requests; the tampered copy swaps its
    * command for LogoutSession after signing.
    */
   static final String LIST_SESSIONS = "<TERMINALCOMMAND><COMMAND>ListSessions</COMMAND></TERMINALCOMMAND>";

   static EmbeddedRouter router;
   static BrokerMessageSecurityHandler broker;
   static AgentPairingResponder pairing;
   static TopicConfig brokerTopics;
   static TopicSession session;
   static TopicSubscriber sessionReports;
   static Main agent;

   @BeforeAll
   static void startBroker() throws Exception {
      // The router's port settings are system properties, so they have to be set before
      // EmbeddedRouter.start.
      System.setProperty(EmbeddedRouter.PORT_SETTING, "0");
      System.setProperty(EmbeddedRouter.SSL_PORT_SETTING, "-1");
      router = EmbeddedRouter.start();
      // This handler is the one the test's requests are signed with through signWithDefaultHandler
      // and the one the agent's replies are validated against; its public key is also written to
      // the registry below.
      broker = BrokerMessageSecurityHandler.install(MSSecMode.ON, MSSecLevel.NOTSET, null);
      pairing = new AgentPairingResponder(broker, "");
      pairing.start();
      // Broker-side connection for topic/wtsTopic: requests are published to its topic, and it is
      // started because a JMS connection delivers nothing to its subscribers until start is
      // called.
      brokerTopics = JMSCluster.getInstance(broker.getMyIdentity()).createTopicConfig("topic/wtsTopic");
      brokerTopics.getConnection().start();
      session = brokerTopics.getConnection().createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
      // Created here, before the agent starts, because a non-durable subscriber only receives
      // messages published after it exists; the selector keeps only messages whose JMSType is
      // ASYNCNOTIFICATION, which the second test reads.
      sessionReports = session.createSubscriber(session.createTopic("desktopcontrol"), "JMSType = 'ASYNCNOTIFICATION'", false);

      // the agent's registry, as the agent installer and the pod leave it
      WSProperties conf = new WSProperties("Agent\\Configuration");
      // The loopback address, the same host the embedded router runs on.
      conf.setProperty("Broker", "127.0.0.1");
      conf.setProperty("InvalidateMachineIdentity", "false");
      new WSProperties("Agent").setProperty("AgentJmsMonitorTimeoutMs", "0");
      WSProperties nm = new WSProperties("Node Manager");
      // The server DN, pool DN and identity written here are the values the requests and
      // Reconfigure calls below use: requests are addressed to SERVER_DN, and replies are
      // validated as coming from AGENT.
      nm.setProperty("Server DN", SERVER_DN);
      nm.setProperty("Server Pool DN", POOL_DN);
      nm.setProperty("Agent Identity", AGENT);
      // The public key of the handler that signs the test's requests, so the agent side has what
      // it needs to check those signatures.
      nm.setProperty("Broker Public Key", broker.getBrokerPublicKeyString());
      nm.setProperty("MS Mode", "ON");
      // site1 is the zone Reconfigure is later called with unchanged; passing site2 instead is
      // expected to return false.
      nm.setProperty("Infrastructure Zone", "site1");
   }

   @AfterAll
   static void stopBroker() throws Exception {
      // agent is null when the first test failed before start returned, and the fifth test already
      // stops it, so Stop runs only when still needed.
      if (agent != null && !agent.areWeStopping()) {
         agent.Stop();
      }
      // The broker-side parts close after the agent, with the router last.
      pairing.stop();
      brokerTopics.close();
      router.stop();
   }

   @Test
   @Order(1)
   void startPairsSubscribesAndAnswersAComponentMessage() throws Exception {
      // started as the agent's host starts it, the agent core behind it
      ExecutorService starter = Executors.newSingleThreadExecutor();
      // AgentHost.start runs on its own thread so the wait can be bounded at 90 seconds; a hang
      // then surfaces as a TimeoutException from get instead of running into the class timeout of
      // 120 seconds.
      Future<Main> started = starter.submit(AgentHost::start);
      agent = started.get(90, TimeUnit.SECONDS);
      // shutdown lets the executor's single thread end once start has returned.
      starter.shutdown();
      assertTrue(agent.isConnected());

      // paired: the agent's new key is in the broker's key store and recorded in the registry
      assertNotNull(broker.getPublicKey(new Identity(AGENT)));
      assertFalse(new WSProperties("Node Manager").getProperty("Agent Key Reference", "").isEmpty());

      // Replies go to a temporary topic, named in each request's JMSReplyTo, that only this
      // session's subscriber reads.
      TemporaryTopic replies = session.createTemporaryTopic();
      TopicSubscriber replySubscriber = session.createSubscriber(replies);
      TopicPublisher publisher = session.createPublisher(brokerTopics.getTopic());
      // a request altered after the broker signed it is refused by the agent
      TextMessage tampered = session.createTextMessage(LIST_SESSIONS);
      tampered.setStringProperty("ServerDn", SERVER_DN);
      tampered.setStringProperty("ServerPoolDn", POOL_DN);
      tampered.setJMSReplyTo(replies);
      // Signed first and altered after, so the signature no longer covers the text; the agent is
      // expected to drop it without replying.
      JMSMessageSecurity.signWithDefaultHandler(tampered);
      tampered.setText(LIST_SESSIONS.replace("ListSessions", "LogoutSession"));
      publisher.publish(tampered);
      // Two validly signed requests follow: the first for desktop-2, which this agent is not, and
      // the second for SERVER_DN. Only the second should be answered, even though the tampered
      // request and the other-desktop request were published before it.
      for (String dn : new String[] { "cn=desktop-2,ou=servers,dc=vdi,dc=vmware,dc=int", SERVER_DN }) {
         TextMessage request = session.createTextMessage(LIST_SESSIONS);
         request.setStringProperty("ServerDn", dn);
         request.setStringProperty("ServerPoolDn", POOL_DN);
         request.setJMSReplyTo(replies);
         JMSMessageSecurity.signWithDefaultHandler(request);
         publisher.publish(request);
      }

      // the agent core answers the request for its desktop
      Message reply = replySubscriber.receive(20000);
      assertNotNull(reply);
      // The reply must name SERVER_DN and carry a signature that validates as coming from AGENT;
      // the reply text is passed as the assertion message, so a failure shows what came back.
      assertTrue(((TextMessage) reply).getText().contains("<SERVERDN>" + SERVER_DN + "</SERVERDN>"), ((TextMessage) reply).getText());
      assertTrue(JMSMessageSecurity.validateAndCheckWithHandler(reply, AGENT, broker));
      // neither the tampered request nor the one for another desktop was taken by this agent
      assertNull(replySubscriber.receive(500));
   }

   @Test
   @Order(2)
   void asyncSessionReportIsTheAgentCoresSessionListPublished() throws Exception {
      // Reads from the subscriber set up in startBroker, so a report published while the first
      // test ran is already waiting there.
      Message report = sessionReports.receive(20000);
      assertNotNull(report);
      // The expected count is 0 because the test never starts a session on this agent.
      assertTrue(((TextMessage) report).getText().contains("<SESSIONCOUNT>0</SESSIONCOUNT>"), ((TextMessage) report).getText());
      // Besides a valid signature from AGENT, the report must carry an attached public encryption
      // key.
      assertTrue(JMSMessageSecurity.hasPublicEncryptionKeyAttached(report));
      assertTrue(JMSMessageSecurity.validateAndCheckWithHandler(report, AGENT, broker));
   }

   @Test
   @Order(3)
   void eventsAndTimingProfilesArePublishedToTheirTopics() throws Exception {
      // The event topic name carries a suffix derived from the router the agent is connected to,
      // so it is computed from the agent's own JmsManager rather than written out.
      String suffix = EventJMSUtil.formatTopicSuffix(agent.getJmsManager().getActiveRouter());
      TopicSubscriber events = session.createSubscriber(session.createTopic("EventTopic" + suffix));
      TopicSubscriber timings = session.createSubscriber(session.createTopic("TimingProfilerTopic"));
      try {
         // The event goes straight into the agent's event publishing manager; the subscriber above
         // already exists, and the MachineName attribute is expected back as a field of the
         // MapMessage.
         agent.getEventPublishingManager().putMessage(
               new Event(EventType.AGENT_STARTUP, Collections.<String, Object>singletonMap("MachineName", "desktop-1")));
         Message e = events.receive(20000);
         assertNotNull(e);
         assertEquals("desktop-1", ((MapMessage) e).getString("MachineName"));
         assertTrue(JMSMessageSecurity.validateAndCheckWithHandler(e, AGENT, broker));

         // the timing profiler service, registered on the message framework, publishes what it is sent
         PropertyBag timing = new PropertyBag();
         timing.set("Operation", "Logon");
         timing.set("Duration", "1234");
         // SendMsg dispatches to the service registered as TimingProfilerService on the message
         // framework and must return MsgOk; the bag's fields are then expected as JSON pairs in
         // the published text, for example "Duration":"1234".
         assertEquals(MessageHandler.MsgOk, MessageHandler.SendMsg("TimingProfilerService", "SendTimingProfiler", timing, new PropertyBag()));
         Message t = timings.receive(20000);
         assertNotNull(t);
         assertTrue(((TextMessage) t).getText().contains("\"Duration\":\"1234\""), ((TextMessage) t).getText());
      } finally {
         // Both subscribers are closed in finally, so on the shared session they stop collecting
         // messages even when an assertion fails.
         events.close();
         timings.close();
      }
   }

   @Test
   @Order(4)
   void eventLoggerServiceTakesSendEventAndRefusesAnUnknownType() throws Exception {
      String suffix = EventJMSUtil.formatTopicSuffix(agent.getJmsManager().getActiveRouter());
      TopicSubscriber events = session.createSubscriber(session.createTopic("EventTopic" + suffix));
      try {
         PropertyBag event = new PropertyBag();
         // The event type is given by its numeric id; the published MapMessage is expected to name
         // it by EventType's string form.
         event.setInt("type", EventType.AGENT_SHUTDOWN.id);
         PropertyBag attributes = new PropertyBag();
         attributes.set("MachineName", "desktop-1");
         event.setBag("attributes", attributes);
         assertEquals(MessageHandler.MsgOk, MessageHandler.SendMsg("EventLoggerService", "sendEvent", event, new PropertyBag()));
         Message e = events.receive(20000);
         assertNotNull(e);
         assertEquals(EventType.AGENT_SHUTDOWN.toString(), ((MapMessage) e).getString("EventType"));

         PropertyBag unknown = new PropertyBag();
         // 987654 is expected to match no EventType id, so sendEvent answers MsgError.
         unknown.setInt("type", 987654);
         assertEquals(MessageHandler.MsgError, MessageHandler.SendMsg("EventLoggerService", "sendEvent", unknown, new PropertyBag()));
      } finally {
         events.close();
      }
   }

   @Test
   @Order(5)
   void reconfigureKeepsOrAsksForRestartAndStopDisconnects() {
      // Reconfigure is expected to return true when every argument equals what the agent runs
      // with, and false when only the zone changes to site2 or only the ninth argument changes
      // from 1 to 0; the test name reads false as asking for a restart.
      assertTrue(agent.Reconfigure(SERVER_DN, "", POOL_DN, "site1", "ON", AGENT, null, null, "1", "150"));
      assertFalse(agent.Reconfigure(SERVER_DN, "", POOL_DN, "site2", "ON", AGENT, null, null, "1", "150"));
      assertFalse(agent.Reconfigure(SERVER_DN, "", POOL_DN, "site1", "ON", AGENT, null, null, "0", "150"));

      // Stop is called here, so the AfterAll step finds areWeStopping true and skips a second
      // Stop.
      agent.Stop();
      assertTrue(agent.areWeStopping());
      assertFalse(agent.isConnected());
   }

   @Test
   @Order(6)
   void onlyAChangeOfStateMovesTheConnectChangeTime() throws Exception {
      // A separate Main instance rather than the agent from the earlier tests, so its connect
      // change time starts from its own construction.
      Main main = Main.CreateInstance("changes", null, null);
      // connectChangeTime is private and is read by reflection.
      Field changeTime = Main.class.getDeclaredField("connectChangeTime");
      changeTime.setAccessible(true);
      long created = changeTime.getLong(main);
      // 20 ms pass so that any new timestamp must be greater than the one taken at creation.
      Thread.sleep(20);
      // JmsManager.connect reports "disconnected" on each retry round: the monitor's countdown runs on
      main.changeConnectedStatus(false);
      // Reporting false right after creation leaves the time where it was; only the later report
      // of true is expected to move it forward.
      assertEquals(created, changeTime.getLong(main));
      main.changeConnectedStatus(true);
      assertTrue(changeTime.getLong(main) > created);
      // The instance's executor is shut down so its threads do not outlive the test.
      main.getExecutor().shutdown();
   }

   @Test
   @Order(7)
   void certificateUserTeardownClosesTheSessionFromSetup() throws Exception {
      // A JmsManager that never connected; the broker's started connection is put into its private
      // topicConnection field so setup has a connection to open a session on.
      JmsManager manager = JmsManager.createInstance("certificates", null, null);
      Field connection = JmsManager.class.getDeclaredField("topicConnection");
      connection.setAccessible(true);
      connection.set(manager, brokerTopics.getConnection());
      AgentCertificateGeneration user = new AgentCertificateGeneration(manager);
      user.setup();
      TopicSession opened = user.getSession();
      user.teardown();
      // A closed JMS session throws a JMSException on use, so createTopic failing shows that
      // teardown closed the session setup opened.
      assertThrows(JMSException.class, () -> opened.createTopic("certificates"));
   }
}
