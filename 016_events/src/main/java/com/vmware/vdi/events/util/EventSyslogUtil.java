package com.vmware.vdi.events.util;

import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventSeverity;
import com.vmware.vdi.events.enums.EventType;
import com.vmware.vdi.logger.Logger;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class EventSyslogUtil {
   private static final Logger log = Logger.getLogger(EventSyslogUtil.class);

   private static final int SYSLOG_FACILITY_CODE = 20 << 3; // Local use 4
   private static final String SYSLOG_VIEW_APPNAME = "View";
   private static final int SYSLOG_VMWARE_IETF_NUMBER = 6876;
   private static final String SYSLOG_VIEW_SIGNATURE = "[" + SYSLOG_VIEW_APPNAME +
                                                       "@" + SYSLOG_VMWARE_IETF_NUMBER;
   private static final int UNKNOWN_EVENT_ID = -1;

   private EventSyslogUtil() {
   }

   private static void appendSyslogDate(Date date, StringBuilder out) {
      // RFC5424 requires a date format that includes a colon between
      // hours and minutes of the UTC offset. Add the colon after the
      // default Java format.
      SimpleDateFormat fmt =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
      out.append(fmt.format(date));
      // The format ends with an offset like "+0530"; inserting two characters before the end of
      // the whole builder gives "+05:30", so this must run right after the date is appended.
      out.insert(out.length() - 2, ':');
   }

   private static void appendSyslogEscapedString(String str, StringBuilder out) {
      for (char c : str.toCharArray()) {
         switch (c) {
         case '\\':
         case '"':
         case ']':
            out.append('\\');
            break;
         default:
            break;
         }
         out.append(c);
      }
   }

   private static void appendSyslogValue(Object value, StringBuilder out) {
      out.append('"');
      if (Date.class.isInstance(value)) {
         appendSyslogDate((Date)value, out);
      } else {
         // Every other value is escaped too: a string blob (such as a timing tree) holds quotes.
         appendSyslogEscapedString(String.valueOf(value), out);
      }
      out.append('"');
   }

   private static void appendSyslogAttribute(Event event,
      EventAttribute attr, StringBuilder out) {
      Object value = event.get(attr);
      if (value == null) {
         return;
      }
      out.append(' ');
      out.append(attr.toString());
      out.append('=');
      appendSyslogValue(value, out);
   }

   public static String toSyslogString(Event event)
      throws IllegalArgumentException {
      if (event == null) {
         throw new IllegalArgumentException("Cannot serialize a null event");
      }

      // Determine the priority
      EventSeverity severity = EventSeverity.valueOf((String)event.get(EventAttribute.PROP_SEVERITY));
      // The facility is local use 4, shifted left by 3, so priority is 160 plus the syslog
      // severity; for example severity 3 gives "<163>".
      int syslogPriority = SYSLOG_FACILITY_CODE + severity.getSyslogSeverity();
      StringBuilder out = new StringBuilder("<");
      out.append(syslogPriority);
      // Include the version
      out.append(">1 ");
      // Add the event time
      Date date = (Date)event.get(EventAttribute.PROP_TIME);
      appendSyslogDate(date, out);
      out.append(' ');
      out.append((String)event.get(EventAttribute.PROP_NODE));
      out.append(' ');
      out.append(SYSLOG_VIEW_APPNAME);
      out.append(" - ");
      // Add the eventId for the EventType
      EventType eventType = EventType.fromString((String)event.get(EventAttribute.PROP_TYPE));
      // Event types with a negative id are written as "-", which the parser reads back as unknown.
      if (eventType.id < 0) {
         out.append('-');
      } else {
         out.append(eventType.id);
      }
      out.append(" ");
      // Add all the specified structured data
      out.append(SYSLOG_VIEW_SIGNATURE);
      appendSyslogAttribute(event, EventAttribute.PROP_SEVERITY, out);
      appendSyslogAttribute(event, EventAttribute.PROP_MODULE, out);
      appendSyslogAttribute(event, EventAttribute.PROP_TYPE, out);
      // Mandatory attributes are skipped here; severity, module and type were written above.
      for (EventAttribute attr : EventAttribute.values()) {
         if (attr.mandatory) {
            continue;
         }
         if (event.hasAttribute(attr)) {
            appendSyslogAttribute(event, attr, out);
         }
      }
      out.append("] ");
      // Add the rest of the message
      out.append(event.renderDefaultMessage());

      // Replace any embedded newlines and tabs with spaces
      return out.toString().replaceAll("(\r\n|\n\r|\r|\n|\t)"," ");
   }

   private static Map<String, String> keyValuePairsFromSyslogString(String str)
      throws IllegalArgumentException {
      Map<String, String> kvps = new HashMap<String, String>();
      // Parse out the structured parameters and put everything into a map, the structure is:
      // Key="Value"
      // For string values, the only escaped characters are: double-quote ('"'), back-slash ('\')
      // and closing square-bracket (']').
      String[] tokens = str.split("\"");
      String key = null;
      StringBuilder valBldr = new StringBuilder();
      // Tokens alternate between key text ending in '=' and value text; a token ending in an odd
      // number of backslashes means the quote after it was escaped, so the value continues.
      for (String token : tokens) {
         if (key == null) {
            // Look for the name of the key, trim all other field separators
            if (token.length() < 2 || !token.endsWith("=")) {
               throw new IllegalArgumentException("Key-value pair format");
            }
            key = token.substring(0, token.length() - 1).trim();
         } else if ((token.length() - token.replaceAll("\\\\+$", "").length()) % 2 == 1) {
            // String value is delimited by \", accumulate the tokens if ending with a backslash
            valBldr.append(token);
            valBldr.append('"');
         } else {
            // Last part of the value
            valBldr.append(token);
            String value = valBldr.toString();
            // Unescape back-slashes, double-quotes and closing square-brackets in one pass
            value = value.replaceAll("\\\\([\\\\\"\\]])", "$1");
            // Put key-value and look for another one
            kvps.put(key, value);
            key = null;
            valBldr = new StringBuilder();
         }
      }
      return kvps;
   }

   @Deprecated
   public static Event eventFromSyslogString(String line) {
      boolean valid = true;
      Event event = null;
      try {
         Map<String, Object> attributes = new HashMap<String, Object>();
         Map<String, String> kvps = new HashMap<String, String>();

         // Tokenize the line into the following tokens
         // priority+version timestamp hostname appname process-id eventid structured-data msg
         String[] prefix = line.split(" ", 8);

         if (prefix.length != 8) {
            throw new IllegalArgumentException("Syslog line format");
         }

         // Parse the date including the time zone offset ("+05:30", or "Z" for UTC)
         SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
         String dateStr = prefix[1];
         Date date = fmt.parse(dateStr, new ParsePosition(0));
         if (date == null) {
            throw new IllegalArgumentException("Date parsing error");
         }

         String node = prefix[2];
         int eventId = UNKNOWN_EVENT_ID;
         // A "-" id is accepted and skips the check against the event type below.
         if (!prefix[5].equals("-")) { // This can be "-" if unknown
            eventId = Integer.parseInt(prefix[5]);
         }

         if (!prefix[6].equals(SYSLOG_VIEW_SIGNATURE)) {
            throw new IllegalArgumentException("Not a View event");
         }

         // The structured data portion of the event contains escape sequences
         // We have to assemble the structured data portion up until the next occurrence of ']'
         // that is preceded by a '"'.
         String[] suffix = prefix[7].split("\"\\]", 2);
         if (suffix.length != 2) {
            throw new IllegalArgumentException("unexpected end of line looking for ']'");
         }
         kvps = keyValuePairsFromSyslogString(suffix[0]);

         if (!kvps.containsKey(EventAttribute.PROP_SEVERITY.toString())) {
            throw new IllegalArgumentException("missing Severity");
         }
         if (!kvps.containsKey(EventAttribute.PROP_MODULE.toString())) {
            throw new IllegalArgumentException("missing Module");
         }
         if (!kvps.containsKey(EventAttribute.PROP_TYPE.toString())) {
            throw new IllegalArgumentException("missing EventType");
         }
         EventType eventType = EventType.fromString(kvps.get(EventAttribute.PROP_TYPE.toString()));
         // A numeric id must match the id of the type named in the structured data.
         if (eventId != eventType.id && eventId != UNKNOWN_EVENT_ID) {
            throw new IllegalArgumentException("EventType mismatch");
         }

         // Add the mandatory fields
         attributes.put(EventAttribute.PROP_EVENT_TEXT.toString(), eventType.text);
         // There is no equivalent of Source in syslog, put empty to pass checks
         attributes.put(EventAttribute.PROP_SOURCE.toString(), "");
         attributes.put(EventAttribute.PROP_NODE.toString(), node);
         // There is no concept of Acknowledge in syslog, flag as false
         attributes.put(EventAttribute.PROP_ACK.toString(), Boolean.FALSE);
         attributes.put(EventAttribute.PROP_TIME.toString(), date);
         // Record any other parameters, keyed by their attribute name strings
         attributes.putAll(kvps);

         event = new Event(attributes);
         valid = true;
      } catch (Exception e) {
         valid = false;
      } finally {
         if (!valid) {
            if (log.isDebugEnabled()) {
               log.debug("Invalid event syslog line " + line);
            }
         }
      }
      return (valid ? event : null);
   }
}
