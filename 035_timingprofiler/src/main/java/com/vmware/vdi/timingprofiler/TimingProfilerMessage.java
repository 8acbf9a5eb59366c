/*
 * Carries one session timing message: a type fixed at construction, a numeric event id, string
 * attributes and a TimingProfiler tree that callers fill in through getTiming. The public
 * constants are field names for a message's type, event id, reconnect flag and timing values.
 */
package com.vmware.vdi.timingprofiler;

import com.vmware.vdi.logger.Logger;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Object representing a single session timing message
 */
public class TimingProfilerMessage {
   protected static final Logger log = Logger.getLogger(TimingProfilerMessage.class);

   public static final String MESSAGE_TYPE = "type";
   public static final String MESSAGE_EVENT_ID = "eventId";
   public static final String MESSAGE_RECONNECT = "reconnect";
   public static final String MESSAGE_TIMING = "timing";
   public static final String MESSAGE_START = "start";
   public static final String MESSAGE_START_POSIX_MS = "startPosixTimeMs";
   public static final String MESSAGE_END = "end";
   public static final String MESSAGE_END_POSIX_MS = "endPosixTimeMs";
   public static final String MESSAGE_DURATION = "duration";

   private String type;
   private int eventId;
   private boolean reconnect = false;
   /**
    * ConcurrentHashMap throws when addAttrib or getAttrib is given a null name, and when addAttrib
    * is given a null value.
    */
   private ConcurrentHashMap<String, String> attribs = new ConcurrentHashMap<String, String>();
   /**
    * Each message owns one tree, and getTiming returns that same live instance rather than a copy.
    */
   private TimingProfiler timing = new TimingProfiler();

   public TimingProfilerMessage(String msgType) {
      type = msgType;
   }

   public String getType() {
      return type;
   }

   public int getEventId() {
      return eventId;
   }

   public void setEventId(int id) {
      eventId = id;
   }

   public void addAttrib(String name, String value) {
      attribs.put(name, value);
   }

   public boolean getAttribAsBoolean(String name) {
      // A missing attribute gives null, which parses to false; only "true", in any case, gives
      // true.
      return Boolean.parseBoolean(getAttrib(name));
   }

   public String getAttrib(String name) {
      return attribs.get(name);
   }

   public TimingProfiler getTiming() {
      return timing;
   }
}
