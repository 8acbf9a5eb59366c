/*
 * Round-trips an event through two wire forms: a syslog line written and parsed by
 * EventSyslogUtil, and an ActiveMQ map message written and read by EventJMSUtil. Each check
 * compares the parsed or received attributes with the source event, including its time and a
 * string blob. The syslog tests also cover escaped characters and a line from another app.
 */
package com.vmware.vdi.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventType;
import com.vmware.vdi.events.util.EventJMSUtil;
import com.vmware.vdi.events.util.EventSyslogUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.activemq.command.ActiveMQMapMessage;
import org.junit.jupiter.api.Test;

/**
 * An event is created, rendered to its message, written as a syslog line and parsed back, and
 * sent through the JMS map-message form and read back.
 */
class EventFormsTest {

   /**
    * Builds a user-logged-in event for node1 with a display name, a source, an acknowledge flag
    * and a JSON timing blob, all attributes that both forms must carry.
    */
   private static Event loginEvent(String user) {
      Map<String, Object> extras = new HashMap<String, Object>();
      extras.put(EventAttribute.PROP_USER_DISPLAY.toString(), user);
      extras.put(EventAttribute.PROP_SOURCE.toString(), "test");
      extras.put(EventAttribute.PROP_ACK.toString(), Boolean.TRUE);
      extras.put(EventAttribute.TIMING_PROFILER_TREE.toString(), new EventStringBlobValue("{\"a\":1}"));
      return new Event(EventType.BROKER_USERLOGGEDIN, extras, "node1");
   }

   @Test
   void eventRendersToSyslogAndJmsAndBack() throws Exception {
      Event event = loginEvent("DOM\\alice");
      assertTrue(event.validate());
      assertTrue(event.isReliable());
      assertEquals("User DOM\\alice has logged in", event.renderDefaultMessage());

      String line = EventSyslogUtil.toSyslogString(event);
      // The line starts with a syslog priority and version 1, and ends with the rendered message
      // after the structured data's closing bracket.
      assertTrue(line.startsWith("<165>1 "), line);
      assertTrue(line.endsWith("] User DOM\\alice has logged in"), line);
      Event parsed = EventSyslogUtil.eventFromSyslogString(line);
      assertEquals("DOM\\alice", parsed.get(EventAttribute.PROP_USER_DISPLAY));
      assertEquals("BROKER_USERLOGGEDIN", parsed.get(EventAttribute.PROP_TYPE));
      assertEquals("node1", parsed.get(EventAttribute.PROP_NODE));
      // Times are compared as milliseconds since the epoch, since the parsed Date is a different
      // object from the original.
      assertEquals(((Date) event.get(EventAttribute.PROP_TIME)).getTime(),
            ((Date) parsed.get(EventAttribute.PROP_TIME)).getTime());
      assertEquals("{\"a\":1}", parsed.get(EventAttribute.TIMING_PROFILER_TREE));

      ActiveMQMapMessage message = new ActiveMQMapMessage();
      EventJMSUtil.writeToJMSMessage(event, message);
      // copy() models the message after transit, so reading works from a separate map rather than
      // the one that was written.
      Event received = EventJMSUtil.eventFromMapMessage((ActiveMQMapMessage) message.copy());
      assertEquals(event.keySet(), received.keySet());
      assertEquals(event.get(EventAttribute.PROP_TIME), received.get(EventAttribute.PROP_TIME));
      assertEquals("{\"a\":1}", received.get(EventAttribute.TIMING_PROFILER_TREE).toString());
      assertTrue(received.validate());
      assertEquals(event.renderDefaultMessage(), received.renderDefaultMessage());
   }

   @Test
   void syslogValuesKeepQuotesBracketsAndTrailingBackslashes() {
      // Quotes, brackets and backslashes, including a trailing one, must survive the escaping
      // inside syslog structured data.
      for (String user : new String[] { "say \"hi\" [now]", "DOM\\", "a\\\"b\\]c\\\\" }) {
         Event parsed = EventSyslogUtil.eventFromSyslogString(
               EventSyslogUtil.toSyslogString(loginEvent(user)));
         assertEquals(user, parsed.get(EventAttribute.PROP_USER_DISPLAY), user);
      }
   }

   @Test
   void syslogLineOfAnotherAppIsRejected() {
      // A line whose app name and structured-data id belong to another app parses to null rather
      // than to a partial event.
      assertNull(EventSyslogUtil.eventFromSyslogString(
            "<165>1 2024-01-01T00:00:00.000+00:00 host Other - 73 [Other@1 a=\"b\"] text"));
   }
}
