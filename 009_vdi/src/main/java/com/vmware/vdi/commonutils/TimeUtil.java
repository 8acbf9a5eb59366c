/*
 * Measures elapsed time with the monotonic nanosecond clock and renders durations in the coarsest
 * readable unit. Each Units constant holds its size in nanoseconds and how many of it make up the
 * next unit. renderPrecisionDurationAsString uses these to climb from one unit to the next.
 * Callers take a start from getPrecisionDurationStart and pass it back to getPrecisionDuration or
 * getPrecisionDurationAsString.
 */
package com.vmware.vdi.commonutils;

/**
 * Provide interfaces to get system time.
 *
 */
public class TimeUtil {

   /**
    * All sleeps below THRESHOLD are left as they are
    */
   private static final long THRESHOLD_FOR_OPTIMAL_SLEEP_MS = 1000;
   private static final long FRAC_DOMAIN = 1000;
   private static final long MULT_DOMAIN = 60;
   private static final long TO_MICRO = 1000;
   private static final long TO_MILLI = 1000000;
   private static final long TO_SEC = FRAC_DOMAIN * TO_MILLI;
   private static final long TO_MIN = MULT_DOMAIN * TO_SEC;
   private static final long TO_HOUR = MULT_DOMAIN * TO_MIN;

   // static base time for measuring elapsed time since class load
   private static final long baseTime = System.nanoTime();

   public enum Units {
      NANOSECONDS(1, FRAC_DOMAIN, "ns"), MICROSECONDS(TO_MICRO, FRAC_DOMAIN, "us"), MILLISECONDS(
      TO_MILLI, FRAC_DOMAIN, "ms"), SECONDS(TO_SEC, MULT_DOMAIN, "s"), MINUTES(TO_MIN,
      MULT_DOMAIN, "m"), HOURS(TO_HOUR, MULT_DOMAIN, "h");

      /**
       * Nanoseconds per unit, for example 1,000,000 for MILLISECONDS and 60,000,000,000 for
       * MINUTES.
       */
      private final long divisor;
      /**
       * Count of this unit before the next coarser one takes over: 1000 for the sub-second units,
       * 60 for seconds and minutes.
       */
      private final long domain;
      private final String unitsString;

      Units(long divisor, long domain, String unitsString) {
         this.divisor = divisor;
         this.domain = domain;
         this.unitsString = unitsString;
      }
   }

   private TimeUtil() {
   }

   public static long getElapsedTimeMillis() {
      return getPrecisionDuration(baseTime, Units.MILLISECONDS);
   }

   public static long getPrecisionDurationStart() {
      return System.nanoTime();
   }

   public static long getPrecisionDuration(long start, Units precision) {

      if (precision == null) {
         throw new IllegalArgumentException("precision required");
      }

      // Integer division truncates, so 1,999,999 ns at MILLISECONDS gives 1.
      return (System.nanoTime() - start) / precision.divisor;
   }

   public static String getPrecisionDurationAsString(long start, Units maxPrecision) {

      long durationNs = getPrecisionDuration(start, Units.NANOSECONDS);
      return renderPrecisionDurationAsString(durationNs, maxPrecision);
   }

   public static String renderPrecisionDurationAsString(long durationNs, Units maxPrecision) {

      if (maxPrecision == null) {
         throw new IllegalArgumentException("maxPrecision required");
      }

      int precIndex = maxPrecision.ordinal();
      Units currentUnits = maxPrecision;
      // Walks from maxPrecision toward coarser units and stops at the first one whose value is
      // below its domain; HOURS is kept even past 60. Example with MILLISECONDS: 2,500,000,000 ns
      // is 2500 ms, which is not under 1000, so the walk moves to seconds and returns "2 s".
      for (Units units : Units.values()) {
         if (units.ordinal() >= precIndex) {
            currentUnits = units;
            if (durationNs / currentUnits.divisor < currentUnits.domain) {
               break;
            }
         }
      }

      return (durationNs / currentUnits.divisor) + " " + currentUnits.unitsString;
   }

   /**
    * Rounds all sleeps at or above THRESHOLD up so that they end in 0.
    */
   public static long getOptimalSleepTime(long value) {

      if (value < THRESHOLD_FOR_OPTIMAL_SLEEP_MS || (value % 10) == 0) {
         return value;
      }
      // Example: 1234 becomes 1240, 1230 stays as it is, and 999 stays because it is below the
      // threshold.
      return value + (10 - (value % 10));
   }
}
