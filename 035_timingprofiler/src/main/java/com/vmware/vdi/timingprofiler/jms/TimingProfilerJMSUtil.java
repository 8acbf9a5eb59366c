/*
 * Builds a TimingProfilerMessage from the JSON text of a JMS message. The root must have a
 * non-null "type" and a "timing" value that is an object. An optional integer "eventId" is copied
 * over. All other non-object top-level values become string attributes. The "timing" object is
 * then walked recursively into the message's own profiler, and each nested object becomes a
 * breakdown named by its key.
 */
package com.vmware.vdi.timingprofiler.jms;

import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.timingprofiler.TimingProfiler;
import com.vmware.vdi.timingprofiler.TimingProfilerMessage;

import java.util.Set;

import javax.jms.TextMessage;

import org.json.JSONObject;

public class TimingProfilerJMSUtil {

   protected static final Logger log = Logger.getLogger(TimingProfilerJMSUtil.class);
   
   public final static String TOPIC_NAME = "TimingProfilerTopic";
       
   /**
    * Recursive: scalar keys other than the three timing fields are ignored. Example:
    * {"startPosixTimeMs":10,"endPosixTimeMs":30,"vcConnect":{"duration":5}} gives start 10, end
    * 30, duration -1, plus a breakdown "vcConnect" with start 0, end 0 and duration 5.
    */
   private static void jsonTimingToTimingProfiler(JSONObject json, TimingProfiler tp) {
   
       // Missing times stay zero; a missing duration stays -1 (unknown), so processTimings
       // derives it from start and end.
       long start = 0;      
       long end = 0;
       int duration = -1;
       Set<String> keys = json.keySet();     
       
       if (keys.contains("startPosixTimeMs")) {
           start = json.getLong("startPosixTimeMs");
       }
       if (keys.contains("endPosixTimeMs")) {
           end = json.getLong("endPosixTimeMs");
       }
       if (keys.contains("duration")) {
           duration = json.getInt("duration");
        }  
        tp.setStart(start);
        tp.setEnd(end);
        tp.setDuration(duration);
        for(String key: keys) {

               Object value = json.get(key);
               if (value instanceof JSONObject ) {
                   jsonTimingToTimingProfiler((JSONObject)value, tp.addBreakdown(key));               
               }
           }
   }
   /**
    * creates a TimingProfilermessage from TextMessage 
    * @param msg
    * @return TimingProfiermessage
    * @throws Exception
    */
   public static TimingProfilerMessage createTimingProfilerMessage(TextMessage msg) 
                      throws Exception {
       String jsonStr = msg.getText();
       // Null or empty text is rejected before parsing; malformed text makes the JSONObject
       // constructor throw instead.
       if (jsonStr == null || jsonStr.isEmpty()) {
           throw new Exception("Invalid message: ");
       } else {
           JSONObject jsonRoot = new JSONObject(jsonStr);
           Set<String> keys = jsonRoot.keySet();
           // check to see whether we have  required attributes and 
           // isNull is JSONObject way to find out whether we have null
           if (!keys.contains("type")) {
               throw new Exception("Invalid message: type is missing");
           } else if (jsonRoot.isNull("type")) {
               throw new Exception("Invalid message: type is null");
           }
           if (!keys.contains("timing")) {
               throw new Exception("Invalid message: timing is missing");
           } else if (jsonRoot.isNull("timing")) {
               throw new Exception("Invalid message: timing is null");
           }
           // This check is required for the cast to JSONObject further down.
           if (!(jsonRoot.get("timing") instanceof JSONObject)) {
               throw new Exception("Invalid message: timing is not an object");
           }
           String type = jsonRoot.getString("type");
           TimingProfilerMessage tpm = new TimingProfilerMessage(type);
           // getInt throws if eventId cannot be read as a number.
           if (keys.contains("eventId")) {
               tpm.setEventId(jsonRoot.getInt("eventId"));
           }
           
           for(String key: keys) {
               // Reserved keys are skipped so they are not copied as attributes.
               if ("type".equals(key) || "eventId".equals(key) || "timing".equals(key)) {
                   continue;
               } else {
                   Object value = jsonRoot.get(key);
                   if (!(value instanceof JSONObject)) {
                       // assuming that JSONObject means that we have 
                       // timings which will be processed later 
                       // and everything else is attribute value.
                       tpm.addAttrib(key, value.toString());
                   }
               }
           }
          JSONObject jsonTiming = (JSONObject)jsonRoot.get("timing");
          // Fills the profiler already held by the message in place rather than creating a new
          // one.
          jsonTimingToTimingProfiler(jsonTiming, tpm.getTiming());
          return tpm;
       }
   }
}
