/*
 * Turns a JMS text message that holds JSON into a TimingProfilerMessage.
 * createTimingProfilerMessage checks that "type" and "timing" are present and non-null and that
 * "timing" is an object. It then copies eventId and the other non-object top-level values into the
 * message. Last, readTiming fills the message's timing tree recursively, turning each nested
 * object into a named breakdown.
 */
package com.vmware.vdi.timingprofiler.jms;

import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.timingprofiler.TimingProfiler;
import com.vmware.vdi.timingprofiler.TimingProfilerMessage;

import java.util.Iterator;
import java.util.Set;

import javax.jms.TextMessage;

import org.json.JSONObject;

public class TimingProfilerJMSUtil {
   protected static final Logger log = Logger.getLogger(TimingProfilerJMSUtil.class);
   public static final String TOPIC_NAME = "TimingProfilerTopic";

   // Fills the profiler from the JSON object; nested objects become breakdowns.
   private static void readTiming(JSONObject timingObj, TimingProfiler timing) {
      // A missing start, end or duration field leaves its value at zero.
      long start = 0L;
      long end = 0L;
      int duration = 0;
      Set<String> timingJSONKeys = timingObj.keySet();
      if (timingJSONKeys.contains("startPosixTimeMs")) {
         start = timingObj.getLong("startPosixTimeMs");
      }

      if (timingJSONKeys.contains("endPosixTimeMs")) {
         end = timingObj.getLong("endPosixTimeMs");
      }

      if (timingJSONKeys.contains("duration")) {
         duration = timingObj.getInt("duration");
      }

      timing.setStart(start);
      timing.setEnd(end);
      timing.setDuration(duration);
      Iterator<String> keyIterator = timingJSONKeys.iterator();

      while(keyIterator.hasNext()) {
         String key = keyIterator.next();
         Object keyObj = timingObj.get(key);
         JSONObject jsonObj;
         // Scalar keys such as the timestamps are skipped here, and each nested object recurses.
         // For example, {"startPosixTimeMs":100,"auth":{"duration":5}} yields a breakdown "auth"
         // with start 0 and duration 5.
         if (keyObj instanceof JSONObject) {
            jsonObj = (JSONObject)keyObj;
            readTiming(jsonObj, timing.addBreakdown(key));
         }
      }

   }

   public static TimingProfilerMessage createTimingProfilerMessage(TextMessage message) throws Exception {
      String text = message.getText();
      // Null or empty text is rejected before any parsing.
      if (text != null && !text.isEmpty()) {
         JSONObject obj = new JSONObject(text);
         Set<String> jsonKeys = obj.keySet();
         if (!jsonKeys.contains("type")) {
            throw new Exception("Invalid message: type is missing");
         } else if (obj.isNull("type")) {
            throw new Exception("Invalid message: type is null");
         } else if (!jsonKeys.contains("timing")) {
            throw new Exception("Invalid message: timing is missing");
         } else if (obj.isNull("timing")) {
            throw new Exception("Invalid message: timing is null");
         } else if (!(obj.get("timing") instanceof JSONObject)) {
            throw new Exception("Invalid message: timing is not an object");
         } else {
            String type = obj.getString("type");
            TimingProfilerMessage msg = new TimingProfilerMessage(type);
            if (jsonKeys.contains("eventId")) {
               // getInt throws if eventId cannot be read as an int.
               msg.setEventId(obj.getInt("eventId"));
            }

            Iterator<String> keyIterator = jsonKeys.iterator();

            while(keyIterator.hasNext()) {
               String key = keyIterator.next();
               // The three keys handled elsewhere are not copied as attributes.
               if (!"type".equals(key) && !"eventId".equals(key) && !"timing".equals(key)) {
                  Object val = obj.get(key);
                  // Nested objects are dropped here, while numbers, booleans and arrays are stored
                  // as their string form.
                  if (!(val instanceof JSONObject)) {
                     String valString = val.toString();
                     msg.addAttrib(key, valString);
                  }
               }
            }

            // The earlier instanceof check guarantees this cast succeeds.
            readTiming((JSONObject)obj.get("timing"), msg.getTiming());
            return msg;
         }
      } else {
         throw new Exception("Invalid message: ");
      }
   }
}
