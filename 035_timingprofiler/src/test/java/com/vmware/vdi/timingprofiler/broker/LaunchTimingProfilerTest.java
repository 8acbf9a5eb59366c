/*
 * Checks how a launch's timing tree is assembled and published. It builds the broker's part by
 * hand and parses the agent's timing out of a JMS text message. It merges the agent's part, adds
 * the client's data and calls mergeTimings, in that order, and then checks the durations at
 * several places in the reshaped tree. It then starts an embedded router, subscribes to the local
 * event topic and sends a timing profiler event built from the merged tree. The test expects to
 * receive that same event with a rendered message carrying the merged duration.
 */
package com.vmware.vdi.timingprofiler.broker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.common.winauth.WinAuthUtils;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.EventStringBlobValue;
import com.vmware.vdi.events.client.EventLogger;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.util.EventJMSUtil;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecLevel;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecMode;
import com.vmware.vdi.servercommon.messagesecurity.BrokerMessageSecurityHandler;
import com.vmware.vdi.timingprofiler.TimingProfiler;
import com.vmware.vdi.timingprofiler.TimingProfilerMessage;
import com.vmware.vdi.timingprofiler.jms.TimingProfilerJMSUtil;

import java.util.HashMap;
import java.util.Map;

import javax.jms.MapMessage;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

import net.calvero.modules.jms.JMSCluster;
import net.calvero.modules.jms.TopicConfig;
import net.calvero.modules.jms.broker.EmbeddedRouter;

import org.apache.activemq.command.ActiveMQTextMessage;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The broker's launch timings are merged with the agent's (from its timing message, whose nodes
 * carry only start and end) and the client's, and the result is sent as a timing profiler event.
 */
@Timeout(60)
class LaunchTimingProfilerTest {

   /**
    * Fixed base time in milliseconds; every span is an offset from it, so only the differences
    * matter.
    */
   private static final long T = 1700000000000L;

   /**
    * Client-side span in the start/end map form that updateClientData reads; nested breakdowns are
    * added as extra keys on the same map, as done for the broker interaction.
    */
   private static Map<String, Object> span(long start, long end) {
      Map<String, Object> m = new HashMap<String, Object>();
      m.put("start", start);
      m.put("end", end);
      return m;
   }

   /**
    * Agent-side span in the JSON form carried by the agent's timing message; child nodes are put
    * as further keys on the same object.
    */
   private static JSONObject posix(long start, long end) {
      return new JSONObject().put("startPosixTimeMs", start).put("endPosixTimeMs", end);
   }

   @Test
   void launchTimingsAreMergedAndSentAsAnEvent() throws Exception {
      LaunchTimingProfiler launch = new LaunchTimingProfiler();
      // The broker node covers 0..300 ms, and its launch child covers 100..300, which is 200 ms.
      TimingProfiler broker = launch.addBreakdown(LaunchTimingProfiler.TIMING_BROKER);
      broker.setStart(T);
      broker.setEnd(T + 300);
      TimingProfiler brokerLaunch = broker.addBreakdown(LaunchTimingProfiler.TIMING_BROKER_LAUNCH);
      brokerLaunch.setStart(T + 100);
      brokerLaunch.setEnd(T + 300);

      // The agent's timing root spans T+300..T+2300 (2000 ms) and contains prepare 300..500 (200),
      // connect wait 500..1500 (1000) and logon 1500..2300 (800).
      ActiveMQTextMessage agentMessage = new ActiveMQTextMessage();
      agentMessage.setText(new JSONObject()
            .put("type", "desktop-launch").put("eventId", 12001).put("sessionGuid", "s-1")
            .put("timing", posix(T + 300, T + 2300)
                  .put(LaunchTimingProfiler.TIMING_AGENT_PREPARE, posix(T + 300, T + 500))
                  .put(LaunchTimingProfiler.TIMING_CLIENT_CONNECT_WAIT, posix(T + 500, T + 1500))
                  .put(LaunchTimingProfiler.TIMING_CLIENT_LOGON, posix(T + 1500, T + 2300)))
            .toString());
      // Parsing exposes the message's attributes, such as sessionGuid, alongside the timing tree.
      TimingProfilerMessage agent = TimingProfilerJMSUtil.createTimingProfilerMessage(agentMessage);
      assertEquals("s-1", agent.getAttrib("sessionGuid"));
      TimingProfiler agentTiming = agent.getTiming();
      // Durations are read only after processTimings succeeds; logon is then 2300 - 1500 = 800.
      assertTrue(agentTiming.processTimings());
      assertEquals(800, agentTiming.getBreakdown(LaunchTimingProfiler.TIMING_CLIENT_LOGON).getDuration());
      // The agent's timings are merged before the client data is added and mergeTimings is called.
      launch.mergeAgentTimings(agentTiming);

      // The client spans 0..2400 and its broker interaction covers 0..300.
      Map<String, Object> client = span(T, T + 2400);
      client.put(LaunchTimingProfiler.TIMING_BROKER_INTERACTION, span(T, T + 300));
      assertTrue(launch.updateClientData(client));
      launch.mergeTimings();
      // Client 2400 ms plus the logon the agent measured (800 ms).
      assertEquals(3200, launch.getDuration());
      TimingProfiler mergedClient = launch.getBreakdown(LaunchTimingProfiler.TIMING_CLIENT);
      // The agent's prepare time moved under the broker's launch, its logon out of the agent.
      assertEquals(200, mergedClient.getBreakdown(LaunchTimingProfiler.TIMING_BROKER_INTERACTION)
            .getBreakdown(LaunchTimingProfiler.TIMING_BROKER)
            .getBreakdown(LaunchTimingProfiler.TIMING_BROKER_LAUNCH)
            .getBreakdown(LaunchTimingProfiler.TIMING_MACHINE_PREPARE)
            .getBreakdown(LaunchTimingProfiler.TIMING_AGENT_PREPARE).getDuration());
      // Agent total 2000 minus prepare 200 minus logon 800 leaves 1000, which is just the connect
      // wait.
      assertEquals(1000, mergedClient.getBreakdown(LaunchTimingProfiler.TIMING_AGENT).getDuration());
      // Logon now appears directly under the launch root, still 800 ms.
      assertEquals(800, launch.getBreakdown(LaunchTimingProfiler.TIMING_CLIENT_LOGON).getDuration());

      // Both router settings are written before EmbeddedRouter.start().
      System.setProperty(EmbeddedRouter.PORT_SETTING, "0");
      System.setProperty(EmbeddedRouter.SSL_PORT_SETTING, "-1");
      EmbeddedRouter.start();
      BrokerMessageSecurityHandler.install(MSSecMode.ON, MSSecLevel.NOTSET, null);
      // The topic is named from the local computer name, the same topic the event logger publishes
      // to on this machine, which is why the subscriber receives the event.
      String suffix = EventJMSUtil.formatTopicSuffix(WinAuthUtils.getLocalComputerName());
      TopicConfig config = JMSCluster.getInstance().createTopicConfig("topic/EventTopic" + suffix,
            "LaunchTimingProfilerTest");
      try {
         // A JMS connection delivers nothing until started, and the subscriber is created before
         // the send because a topic subscriber only sees messages published after it exists.
         config.connection.start();
         TopicSession session = config.connection.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
         TopicSubscriber subscriber = session.createSubscriber(config.topic);

         EventLogger logger = new EventLogger();
         // The event carries the agent message's type, the merged duration narrowed to int (3200),
         // and the whole merged tree as a JSON blob.
         Event event = logger.create(launch.getEventType());
         event.put(EventAttribute.TIMING_PROFILER_TYPE, agent.getType());
         event.put(EventAttribute.TIMING_PROFILER_DURATION, (int) launch.getDuration());
         event.put(EventAttribute.TIMING_PROFILER_TREE,
               new EventStringBlobValue(new JSONObject(launch.toMap()).toString()));
         logger.send(event);

         // Waits up to 20 s; on timeout receive returns null, which the next assertion catches.
         MapMessage m = (MapMessage) subscriber.receive(20000);
         assertNotNull(m);
         Event received = EventJMSUtil.eventFromMapMessage(m);
         assertTrue(received.validate());
         // The rendered text combines the agent message's type, "desktop-launch", with the merged
         // duration of 3200.
         assertEquals("desktop-launch timing profile, duration: 3200", received.renderDefaultMessage());
         assertTrue(received.get(EventAttribute.TIMING_PROFILER_TREE) instanceof EventStringBlobValue);
      } finally {
         // Closed in finally so the topic configuration is released even when an assertion fails.
         config.close();
      }
   }
}
