/*
 * Models a timed operation as a tree of nodes, where each node holds epoch-millisecond start and
 * end times, a duration, an unaccounted remainder, unadjusted copies of the timing fields, and
 * optional session and action ids. Child nodes are kept by name. Callers fill in the timings, then
 * call processTimings once on the root; it works from the leaves upward to derive missing
 * durations and each node's unaccounted time. toMap and fromMap turn the tree into nested maps,
 * with each node's children held in a "breakdown" list, and rebuild a tree from that form.
 * setUnadjusted should be called before the times are adjusted, because it copies whatever values
 * are present at the time of the call.
 */
package com.vmware.vdi.timingprofiler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TimingProfiler {

   private static final String NAME = "name";
   private static final String DURATION = "duration";
   private static final String UNACCOUNTED = "unaccounted";
   private static final String START_POSIX_MS = "startPosixTimeMs";
   private static final String END_POSIX_MS = "endPosixTimeMs";
   private static final String UNADJUSTED_DURATION = "unadjustedDuration";
   private static final String UNADJUSTED_START_POSIX_MS = "unadjustedStartPosixTimeMs";
   private static final String UNADJUSTED_END_POSIX_MS = "unadjustedEndPosixTimeMs";
   private static final String BREAKDOWN = "breakdown";
   private static final String SESSION_GUID = "sessionGuid";
   private static final String ACTION_ID = "actionId";

   private String actionId = null;     // The User Action or Flow Guid
   private String sessionGuid = null;  // The session Guid

   /**
    * This flag is only stored and returned here; processTimings and toMap do not read it.
    */
   private boolean removeWhenZero = false;

   protected long start = 0;
   protected long end = 0;
   /**
    * A value of -1 means the duration is not known yet; processTimings only fills it in from start
    * and end while it is still negative.
    */
   protected long duration = -1;
   /**
    * This stays -1 until processTimings runs, and is also -1 when the children's durations add up
    * to more than this node's duration.
    */
   protected long unaccounted = -1;

   protected long unadjustedStart = 0;
   protected long unadjustedEnd = 0;
   protected long unadjustedDuration = 0;

   /**
    * Children are held by name; ConcurrentHashMap throws on null names or null nodes.
    */
   protected ConcurrentHashMap<String, TimingProfiler> breakdown = new ConcurrentHashMap<String, TimingProfiler>();


   public TimingProfiler() {
   }

   public String getActionId() {
      return actionId;
   }

   public void setActionId(String guid) {
      actionId = guid;
   }


   public String getSessionGuid() {
      return sessionGuid;
   }

   public void setSessionGuid(String guid) {
      sessionGuid = guid;
   }


   public long getStart() {
      return start;
   }

   public void setStart() {
      start = System.currentTimeMillis();
   }

   public void setStart(long time) {
      start = time;
   }


   public long getEnd() {
      return end;
   }

   public void setEnd() {
      end = System.currentTimeMillis();
   }

   public void setEnd(long time) {
      end = time;
   }


   public long getDuration() {
      return duration;
   }

   public void setDuration(long millis) {
      duration = millis;
   }


   public long getUnaccounted() {
      return unaccounted;
   }

   public void setUnaccounted(long millis) {
      unaccounted = millis;
   }


   public long getUnadjustedStart() {
      return unadjustedStart;
   }

   public void setUnadjustedStart(long time) {
      unadjustedStart = time;
   }


   public long getUnadjustedEnd() {
      return unadjustedEnd;
   }

   public void setUnadjustedEnd(long time) {
      unadjustedEnd = time;
   }

   public long getUnadjustedDuration() {
      return unadjustedDuration;
   }

   /**
    * This copies the current start, end and duration, so calling it after they have been adjusted
    * makes the unadjusted values equal the adjusted ones.
    */
   public void setUnadjusted() {
      setUnadjustedStart(getStart());
      setUnadjustedEnd(getEnd());
      setUnadjustedDuration(getDuration());
   }

   public void setUnadjustedDuration(long millis) {
      unadjustedDuration = millis;
   }

   public void setRemoveWhenZero(boolean flag) {
      removeWhenZero = flag;
   }

   public boolean getRemoveWhenZero() {
      return removeWhenZero;
   }

   /**
    * An existing child is returned as it is, so repeated calls with the same name share one node.
    */
   public TimingProfiler addBreakdown(String name) {
      TimingProfiler childTiming = getBreakdown(name);

      if (childTiming == null) {
         childTiming = new TimingProfiler();
         breakdown.put(name, childTiming);
      }

      return childTiming;
   }

   // If the object is already associated with the key, then
   // remove that TimingProfiler and replace it with the given
   // TimingProfiler object.
   public TimingProfiler addBreakdown(String name, TimingProfiler childTiming) {
      TimingProfiler old = getBreakdown(name);

      if (old != null) {
         breakdown.remove(name, old);
      }

      breakdown.put(name, childTiming);

      return childTiming;
  }

   public TimingProfiler getBreakdown(String name) {
      return breakdown.get(name);
   }

   public TimingProfiler removeBreakdown(String name) {
      return breakdown.remove(name);
   }

   /**
    * This returns the live map, so changes made through it alter this node's children.
    */
   public Map<String, TimingProfiler> getBreakdown() {
      return breakdown;
   }


   /**
    *
    * @returns true when success false when error
    */
   public boolean processTimings() {
      // Example: duration unset, start 1000, end 1500, child durations 200, 100 and -1 give
      // duration 500 and unaccounted 500-300=200; had the children summed to 600, unaccounted
      // would be -1.
      boolean success = true;
      long childrenDuration = 0;

      // Children are processed first so their durations are filled in before they are summed; a
      // child failure makes the result false, but the loop still goes on.
      for (TimingProfiler childProfiler : breakdown.values()) {
         // Process the children
         success &= childProfiler.processTimings();

         // Child durations that are still unknown (negative) add nothing to the sum.
         if (childProfiler.duration > 0) {
            childrenDuration += childProfiler.duration;
         }
      }

      // A duration already set through setDuration or fromMap takes priority over start and end.
      if (duration < 0) {
         if (start > 0 && end > 0) {
            duration = end - start;
         } else {
            // Can't process this object
            duration = -1;
            success = false;
         }
      }

      unaccounted = duration - childrenDuration;

      if (unaccounted < 0) {
         unaccounted = -1;
      }

      return success;
   }

   @SuppressWarnings("unchecked")
   private Map<String, Object> toMap(String name) {
      // Each child becomes a map that carries its own name under "name", so the names are kept
      // after the children are turned into the breakdown list.
      Map<String, Object> map = new HashMap<String, Object>();

      map.put(NAME, name);

      map.put(DURATION, getDuration());
      map.put(UNACCOUNTED, getUnaccounted());
      map.put(START_POSIX_MS, getStart());
      map.put(END_POSIX_MS, getEnd());

      map.put(UNADJUSTED_DURATION, getUnadjustedDuration());
      map.put(UNADJUSTED_START_POSIX_MS, getUnadjustedStart());
      map.put(UNADJUSTED_END_POSIX_MS, getUnadjustedEnd());

      map.put(SESSION_GUID, getSessionGuid());
      map.put(ACTION_ID, getActionId());

      List<Object> breakdownMap = new ArrayList<Object>();

      for (String childName : breakdown.keySet()) {
         breakdownMap.add(breakdown.get(childName).toMap(childName));
      }

      map.put(BREAKDOWN, breakdownMap);

      return map;
   }

   public Map<String, Object> toMap() {
      // The root is always named "root", and fromMap does not read the top-level name.
      return toMap("root");
   }

   @SuppressWarnings("unchecked")
   public void fromMap(Map<String, Object> map) {
      // Values are parsed through toString, so Long, Integer or numeric String entries all work; a
      // missing numeric key throws NullPointerException and non-numeric text throws
      // NumberFormatException.
      setDuration(Long.parseLong(map.get(DURATION).toString()));
      setUnaccounted(Long.parseLong(map.get(UNACCOUNTED).toString()));
      setStart(Long.parseLong(map.get(START_POSIX_MS).toString()));
      setEnd(Long.parseLong(map.get(END_POSIX_MS).toString()));
      setUnadjustedDuration(Long.parseLong(map.get(UNADJUSTED_DURATION).toString()));
      setUnadjustedStart(Long.parseLong(map.get(UNADJUSTED_START_POSIX_MS).toString()));
      setUnadjustedEnd(Long.parseLong(map.get(UNADJUSTED_END_POSIX_MS).toString()));

      Object sessionGuid = map.get(SESSION_GUID);
      if (sessionGuid != null) {
         setSessionGuid(sessionGuid.toString());
      }

      Object actionId = map.get(ACTION_ID);
      if (actionId != null) {
         setActionId(actionId.toString());
      }

      // The breakdown list must be present; a null list throws when the loop begins.
      List<Object> breakdownMap = (List<Object>) map.get(BREAKDOWN);

      for (Object child : breakdownMap) {
         Map<String, Object> childMap = (Map<String, Object>) child;
         TimingProfiler childTiming = new TimingProfiler();
         childTiming.fromMap(childMap);

         // Each child is rebuilt recursively and added under its own "name"; a name that appears
         // twice keeps the last child, and a null name throws.
         addBreakdown((String)childMap.get(NAME), childTiming);
      }
   }

   /**
    * Copies the breakdown entries of the given TimingProfiler object into
    * this one. Entries in this object with the same keys are replaced by the
    * given object's entries.
    *
    * @param profiler The object to copy from
    */
   public void copyBreakdown(TimingProfiler profiler) {
      for (String key : profiler.breakdown.keySet()) {
         // Because the key already exists in the source, profiler.addBreakdown(key) returns the
         // source's own child, so both trees then share that node object.
         addBreakdown(key, profiler.addBreakdown(key));
      }
   }
}
