package com.vmware.vdi.timingprofiler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Represents a hierarchy of timing values.
 *
 * Typical usage:
 * TimingProfiler timings = new TimingProfiler();
 * timings.addBreakdown("block1");
 * timings.addBreakdown("block2");
 * timings.getBreakdown("block1").setStart();
 * timings.getBreakdown("block2").setStart();
 * timings.getBreakdown("block1").setEnd();
 * timings.getBreakdown("block2").setEnd();
 *
 * Or:
 * 
 * timings.addBreakdown("block3").setStart();
 * ...
 * timings.getBreakdown("block3").setEnd();
 */
public class TimingProfiler
{
   /*
    * Attribute names used in the map representation.
    */
   private static final String NAME = "name";

   private static final String DURATION_KEY = "duration";

   private static final String UNACCOUNTED_KEY = "unaccounted";

   private static final String START_KEY = "startPosixTimeMs";

   private static final String END_KEY = "endPosixTimeMs";

   private static final String UNADJUSTED_DURATION_KEY = "unadjustedDuration";

   private static final String UNADJUSTED_START_KEY = "unadjustedStartPosixTimeMs";

   private static final String UNADJUSTED_END_KEY = "unadjustedEndPosixTimeMs";

   private static final String BREAKDOWN_KEY = "breakdown";

   private static final String SESSION_GUID_KEY = "sessionGuid";

   private static final String ACTION_ID_KEY = "actionId";

   /** Identifier of the profiled action */
   private String actionId = null;

   /** Session identifier */
   private String sessionGuid = null;

   // If this flag is set, it indicates the profiler should be removed from its parent
   // when its duration is zero.
   private boolean removeWhenZero = false;

   // represent a single block's timings
   protected long start = 0;
   protected long end = 0;
   // time passed between start and end in millis
   protected long duration = -1;
   // the part of the duration not covered by the children's durations;
   // -1 when it is negative or cannot be determined.
   protected long unaccounted = -1;

   // Copies of start, end and duration as taken by setUnadjusted().
   protected long unadjustedStart = 0;
   protected long unadjustedEnd = 0;
   protected long unadjustedDuration = 0;

   /*
    * Child profilers keyed by name.
    */
   protected ConcurrentHashMap<String, TimingProfiler> breakdown = new ConcurrentHashMap<String, TimingProfiler>();

   public String getActionId() {
      return actionId;
   }

   /**
    * Set the action identifier of the profiler.
    *
    * @param actionId Identifier of the action this profiler is profiling.
    */
   public void setActionId(String actionId)
   {
      this.actionId = actionId;
   }

   public String getSessionGuid() {
      return sessionGuid;
   }

   /**
    * Set the session identifier the profiler is related to.
    * Can be null.
    */
   public void setSessionGuid(String sessionGuid) {
      this.sessionGuid = sessionGuid;
   }

   /**
    * Get timer start time.
    * @return timer start time in millisecond.
    */
   public long getStart()
   {
      return start;
   }

    /**
     * Set timer's start to now.
     */
    public void setStart()
    {
        start = System.currentTimeMillis();
    }

    /**
     * Set timer start time in millisecond.
     * @param start start time in millisecond.
     */
    public void setStart(long start)
    {
        this.start = start;
    }

    /**
     * Get timer end time.
     * @return timer end time in millisecond.
     */
    public long getEnd()
    {
        return end;
    }

    /**
     * Set timer's end to now in millisecond.
     */
    public void setEnd()
    {
        end = System.currentTimeMillis();
    }

    /**
     * Set timer end time in millisecond.
     * @param end end time in millisecond.
     */
    public void setEnd(long end)
    {
        this.end = end;
    }

    /**
     * Get timer duration in millisecond.
     * @return timer duration in millisecond.
     */
    public long getDuration()
    {
        return duration;
    }

    /**
     * Set timer duration in millisecond.
     * @param duration timer duration in millisecond.
     */
    public void setDuration(long duration)
    {
        this.duration = duration;
    }

    /**
     * Get unaccounted time.  This is the difference between the block's duration and the children's total duration.
     * @return unaccounted time in millisecond.
     */
    public long getUnaccounted() {
        return unaccounted;
    }

    /**
     * Set unaccounted time.
     * @param unaccounted unaccounted time in millisecond.
     */
    public void setUnaccounted(long unaccounted) {
        this.unaccounted = unaccounted;
    }

    /**
     * Get unadjusted start time.
     * @return unadjusted start time  in millisecond.
     */
    public long getUnadjustedStart()
    {
        return unadjustedStart;
    }

    /**
     * Set unadjusted start time.
     * @param unadjustedStart unadjusted start time in millisecond.
     */
    public void setUnadjustedStart(long unadjustedStart)
    {
        this.unadjustedStart = unadjustedStart;
    }

    /**
     * Get unadjusted end time.
     * @return unadjusted end time in millisecond.
     */
    public long getUnadjustedEnd()
    {
        return unadjustedEnd;
    }

    /**
     * Set unadjusted end time.
     * @param unadjustedEnd unadjusted end time in millisecond.
     */
    public void setUnadjustedEnd(long unadjustedEnd)
    {
        this.unadjustedEnd = unadjustedEnd;
    }

    /**
     * Get unadjusted duration in millisecond.
     * @return unadjusted duration in millisecond.
     */
    public long getUnadjustedDuration()
    {
        return unadjustedDuration;
    }

    /**
     * Set start, end and duration time into unadjusted version.
     */
    public void setUnadjusted()
    {
        // This copies the current values, so it should follow processTimings for the duration copy
        // to hold a computed value rather than -1.
        this.setUnadjustedStart(this.getStart());
        this.setUnadjustedEnd((this.getEnd()));
        this.setUnadjustedDuration(this.getDuration());
    }

    /**
     * Set unadjusted duration.
     * @param unadjustedDuration unadjusted duration in millisecond.
     */
    public void setUnadjustedDuration(long unadjustedDuration) {
        this.unadjustedDuration = unadjustedDuration;
    }

    /**
     * Set remove when the profiler's duration is zero.
     *
     * @param removeWhenZero is the profiler to be removed from parent when its
     *                       duration is zero.
     */
    public void setRemoveWhenZero(boolean removeWhenZero)
    {
        this.removeWhenZero = removeWhenZero;
    }

    /**
     * Get if should be removed from parent when duration of this profiler is zero.
     *
     * @return remove flag.
     */
    public boolean getRemoveWhenZero()
    {
      return removeWhenZero;
    }

    /**
     * Add a breakdown or child TimingProfiler with the given name.
     *
     * @param name
     *           the breakdown or child TimingProfiler name.
     * @return if exist that return the child, otherwise new a child to return.
     */
    public TimingProfiler addBreakdown(String name)
    {
        TimingProfiler bd = null;
        bd = this.getBreakdown(name);
        if (bd == null)
        {
            bd = new TimingProfiler();
            // Because the lookup and the put are separate steps, two threads adding the same new
            // name at once can each create a child, and the later put replaces the earlier one.
            this.breakdown.put(name, bd);
        }

        return bd;
    }

   /*
    * Add a breakdown item under specific name.
    */
   public TimingProfiler addBreakdown(String name, TimingProfiler tp) {
      TimingProfiler past = getBreakdown(name);
      // if there was one in the place of the new one, remove it before adding the new one
      if (past != null) {
         // The two-argument remove deletes the entry only if it still maps to past. The put on the
         // next line replaces the entry in either case.
         this.breakdown.remove(name, past);
      }
      this.breakdown.put(name, tp);
      return tp;
   }

   /**
    * Get the named breakdown item.
    *
    * @param name
    *           , name of the breakdown with be returned.
    * @return The timer with the given name.
    */
   public TimingProfiler getBreakdown(String name)
   {
      return breakdown.get(name);
   }

   /**
    * Remove the named breakdown item.
    *
    * @param name
    *           , name of the breakdown with be removed and returned.
    * @return The removed timer with the given name.
    */
   public TimingProfiler removeBreakdown(String name)
   {
      return breakdown.remove(name);
   }

   /**
    * This returns the live map, not a copy, so changes made through it alter this profiler's
    * children.
    */
   public Map<String, TimingProfiler> getBreakdown()
   {
      return breakdown;
   }

   /**
    * Set timer's duration and the difference between its duration
    * and the accumulated durations of the child timers, processing the children first.
    * Will set the duration to -1 if it is not set and start or end is missing.
    *
    * @return true when this profiler and its children succeed calculating their durations else false.
    */
   public boolean processTimings()
   {
      boolean success = true;
      long accountedTime = 0;
      for (TimingProfiler profiler : this.breakdown.values())
      {
         // Children are processed before their durations are summed, so a child whose duration was
         // still -1 gets computed here before it is counted.
         success &= profiler.processTimings();
         // A child that failed still counts toward the result even though the loop keeps going, so
         // one missing start or end anywhere in the tree makes the whole call return false.
         if (profiler.duration > 0)
         {
            accountedTime += profiler.duration;
         }
      }

      // set this guys duration if necessary
      if (duration < 0)
      {
         // Zero means the time was never set. For example, start 1000 and end 1250 give 250, but a
         // start of 0 leaves the duration at -1 and reports failure.
         if (start > 0 && end > 0)
         {
            duration = end - start;
         }
         else
         {
            duration = -1;
            success = false;
         }
      }

      // set the guys unaccounted time
      unaccounted = duration - accountedTime;
      if (unaccounted < 0)
      {
         unaccounted = -1;
      }

      return success;
   }

   private Map<String, Object> buildMap(String name)
   {
      Map<String, Object> map = new HashMap<String, Object>();
      map.put(NAME, name);
      map.put(DURATION_KEY, getDuration());
      map.put(UNACCOUNTED_KEY, getUnaccounted());
      map.put(START_KEY, getStart());
      map.put(END_KEY, getEnd());
      map.put(UNADJUSTED_DURATION_KEY, getUnadjustedDuration());
      map.put(UNADJUSTED_START_KEY, getUnadjustedStart());
      map.put(UNADJUSTED_END_KEY, getUnadjustedEnd());
      map.put(SESSION_GUID_KEY, getSessionGuid());
      map.put(ACTION_ID_KEY, getActionId());
      List<Object> mapList = new ArrayList<Object>();
      // Each child becomes a nested map whose name is its key in the parent, which fromMap reads
      // back through the name field.
      for (String key : breakdown.keySet())
      {
         mapList.add(breakdown.get(key).buildMap(key));
      }
      map.put(BREAKDOWN_KEY, mapList);
      Map<String, Object> filterMap = new HashMap<String, Object>();
      return map;
   }

   /**
    * Generate a Map<String, Object> representation of this TimingProfiler
    * and its breakdowns.
    *
    * @return Map<String, Object> representation of this TimingProfiler.
    */
   public Map<String, Object> toMap()
   {
      // set top down name
      return buildMap("root");
   }

   /**
    * Initialize this TimingProfiler's attributes and breakdowns from
    * a Key-Value Map. NOTE: The Map does not have to be from toMap().
    * 
    * @input Map<String, Object> The original modeled Map which has key-value
    *        pairs represent TimingProfiler and its breakdowns' attributes and
    *        their values.
    */
   public void fromMap(Map<String, Object> map)
   {
     // set duration values
     setDuration(Long.parseLong(map.get(DURATION_KEY).toString()));
     setUnaccounted(Long.parseLong(map.get(UNACCOUNTED_KEY).toString()));
     setStart(Long.parseLong(map.get(START_KEY).toString()));
     setEnd(Long.parseLong(map.get(END_KEY).toString()));
     setUnadjustedDuration(Long.parseLong(map.get(UNADJUSTED_DURATION_KEY).toString()));
     setUnadjustedStart(Long.parseLong(map.get(UNADJUSTED_START_KEY).toString()));
     setUnadjustedEnd(Long.parseLong(map.get(UNADJUSTED_END_KEY).toString()));

     // set guid
     Object value = map.get(SESSION_GUID_KEY);
     if (value != null) {
               setSessionGuid(value.toString());
     }
     value = map.get(ACTION_ID_KEY);
     if (value != null) {
               setActionId(value.toString());
     }

     // set breakdowns map
     List<Map<String, Object>> mapList = (List<Map<String, Object>>)map.get(BREAKDOWN_KEY);
     for (Map<String, Object> mp : mapList)
     {
        TimingProfiler bk = new TimingProfiler();
        bk.fromMap(mp);
        // A child with the same name as an existing breakdown replaces it.
        addBreakdown((String)mp.get(NAME), bk);
     }
   }

   /**
    * Copy the breakdown entries of another profiler into this one; the child
    * profilers are shared, not duplicated.
    *
    * @param profiler
    *           the profiler to copy breakdown from.
    */
   public void copyBreakdown(TimingProfiler profiler)
   {
      for (String key : profiler.breakdown.keySet())
      {
         // addBreakdown on the source returns its existing child for each key, so the same child
         // object ends up under both profilers and is not copied.
         TimingProfiler source = profiler.addBreakdown(key);
         // A child of this profiler with the same key is replaced by the source's child.
         addBreakdown(key, source);
      }
   }
}
