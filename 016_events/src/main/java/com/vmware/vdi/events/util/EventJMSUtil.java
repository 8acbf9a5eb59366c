package com.vmware.vdi.events.util;

import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.EventStringBlobValue;
import com.vmware.vdi.logger.Logger;

import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.MessageFormatException;

public class EventJMSUtil {

   public static final Logger log = Logger.getLogger(EventJMSUtil.class);

   public final static String TOPIC_EVENT = "EventTopic";
   public final static String TOPIC_RELIABLE_EVENT = "ReliableEventTopic";

   private static final String COLON = ":";
   private static final String DATE_TYPE_SUFFIX = "D";
   private static final String STRING_BLOB_TYPE_SUFFIX = "B";

   /**
    * Creates a topic specific suffix for a given input.
    * 
    * @param suffix
    *           input for suffix generation
    * @return appropriate suffix for the input, or null if the input is null
    */
   public static String formatTopicSuffix(String suffix) {
      if (suffix == null) {
         return suffix;
      }

      // For example "a.b" becomes "_A-B".
      return "_" + suffix.toUpperCase().replace(".", "-");
   }

   /**
    * Writes the attributes of an Event into a JMS map message for transport. Date and string blob
    * values are stored under the key with a type suffix appended.
    * 
    * @param e
    *           the event to write
    * @param m
    *           the message to fill
    * @return JMS message
    * @throws JMSException
    */
   public static MapMessage writeToJMSMessage(Event e, MapMessage m) throws JMSException {
      for (String key : e.keySet()) {
         Object val = e.get(key);
         // A date is sent as epoch milliseconds under "key:D", so the reader can tell it apart
         // from a plain long.
         if (Date.class.isInstance(val)) {
            m.setObject(key + COLON + DATE_TYPE_SUFFIX, new Long(((Date) val).getTime()));
         } else if (EventStringBlobValue.class.isInstance(val)) {
            // A string blob is sent as its string form under "key:B" and rebuilt from that string
            // on read.
            m.setObject(key + COLON + STRING_BLOB_TYPE_SUFFIX, val.toString());
         } else {
            m.setObject(key, e.get(key));
         }
      }
      return m;
   }

   /**
    * Constructs a Event from a MapMessage
    * 
    * @param msg
    *           the MapMessage
    * @return the Event constructed from the MapMessage
    */
   public static Event eventFromMapMessage(MapMessage msg) {
      Map<String, Object> attributes = new HashMap<String, Object>();
      if (msg != null) {
         try {
            Enumeration<String> e = msg.getMapNames();
            while (e.hasMoreElements()) {
               String key = e.nextElement();
               String name = key;
               Object obj = null;
               // Only keys with a colon carry a type suffix; a plain key keeps its object as is.
               if (key.contains(COLON)) {
                  // Split on the colon, so only the parts before and after the first colon are
                  // used.
                  String[] sep = key.split(COLON);
                  name = sep[0];
                  String type = sep[1];
                  if (DATE_TYPE_SUFFIX.equals(type)) {
                     Date d = new Date(msg.getLong(key));
                     obj = d;
                  } else if (STRING_BLOB_TYPE_SUFFIX.equals(type)) {
                     EventStringBlobValue blob = new EventStringBlobValue((String) msg.getObject(key));
                     obj = blob;
                  } else {
                     // With an unknown suffix obj stays null and the attribute is dropped.
                     log.error("Unknown type suffix: " + type);
                  }
               } else {
                  obj = msg.getObject(key);
               }

               if (obj != null) {
                  attributes.put(name, obj);
               }
            }
         } catch (MessageFormatException m) {
            log.error("Bad message format for Event: " + m.getMessage());
            if (log.isDebugEnabled()) {
               log.debug(m);
            }
         } catch (JMSException e) {
            log.error("Exception while importing JMS message into Event: " + e.getMessage());
            if (log.isDebugEnabled()) {
               log.debug(e);
            }
         }
      }

      return new Event(attributes);
   }
}
