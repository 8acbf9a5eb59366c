package com.vmware.vdi.commonutils;

/**
 * Helpers for measuring elapsed time with System.nanoTime().
 * 
 * System.nanoTime() gives a precise timestamp that is not based on any absolute time but can be
 * used to calculate elapsed time. Since elapsed time is what is relevant at that level of
 * granularity, we don't have to return an absolute time. Following code gives a duration of
 * elapsed time.
 **/
public class TimeUtil {
   // Constants for conversion of nano time to other units
   private static final long NANOS_PER_MICROSECOND = 1000L;
   private static final long NANOS_PER_MILLISECOND = 1000L * 1000L;
   private static final long NANOS_PER_SECOND = 1000L * 1000L * 1000L;

   public enum Units {
      NANOSECONDS(1, "ns"),
      MICROSECONDS(NANOS_PER_MICROSECOND, "us"),
      MILLISECONDS(NANOS_PER_MILLISECOND, "ms"),
      SECONDS(NANOS_PER_SECOND, "s");

      private final long divisor;
      private final String unitsString;

      private Units(long divisor, String unitsString) {
         this.divisor = divisor;
         this.unitsString = unitsString;
      }
   }

   // Reference point taken when this class is loaded
   private static final long START_NANOS = System.nanoTime();

   private TimeUtil() {
      // utility classes must not be instantated!
   }


   /**
    * Obtain the time elapsed since this class was loaded
    *
    * @return time elapsed in milliseconds since the classloader loaded this class.
    */
   public static long getElapsedTimeMillis() {
      return getPrecisionDuration(START_NANOS, Units.MILLISECONDS);
   }

   /**
    * Obtain a start time reference for calculating a duration
    *
    * @return start reference in nanoseconds
    */
   public static long getPrecisionDurationStart() {
      return System.nanoTime();
   }

   /**
    * Given a start time return the duration, at a given precision, between now and the start time.
    *
    * @param startPrecisionTime start time in nanoseconds
    * @param precisionRequired precision of returned time value
    * @return elapsed time from start to now
    */
   public static long getPrecisionDuration(long startPrecisionTime, Units precisionRequired) {
      if (null == precisionRequired) throw new IllegalArgumentException("precision required");

      // Subtracting the two values stays correct even if nanoTime wraps, as long as the real span
      // fits in a long. Integer division truncates, so 1999999 ns at MILLISECONDS gives 1.
      long elapsedTime = System.nanoTime() - startPrecisionTime;
      return elapsedTime / precisionRequired.divisor;
   }

   /**
    * Given a start time return the duration, at a given precision as a formatted string, between now and the start time.
    *
    * @param startPrecisionTime start time in nanoseconds
    * @param maxPrecision Maximum precision units to use in the resulting string.
    * @return elapsed time from start to now
    */
   public static String getPrecisionDurationAsString(long startPrecisionTime, Units maxPrecision) {
      long durationNanos =
            getPrecisionDuration(startPrecisionTime, Units.NANOSECONDS);
      return renderPrecisionDurationAsString(durationNanos, maxPrecision);
   }

   /**
    * Given a nanos-based duration, renders it in a string using the best units for it (up to given
    * precision).
    *
    * @param durationNanos
    * @param maxPrecision Maximum precision units to use in the resulting string.
    * @return A string containing a formatted duration; eg: "5 s" or "120 ms".
    */
   public static String renderPrecisionDurationAsString(long durationNanos, Units maxPrecision) {
      if (null == maxPrecision) throw new IllegalArgumentException("maxPrecision required");

      // Find the right unit to use -- up to the given precision.
      Units desiredUnits = maxPrecision;
      // This relies on the enum being declared finest to coarsest. Reordering the constants breaks
      // the search.
      for (Units nextUnit : Units.values()) {
         // Never use higher precision than given.
         if (nextUnit.ordinal() < desiredUnits.ordinal()) {
            continue;
         }

         // if we fit nicely, use the next unit, else keep on going.
         desiredUnits = nextUnit;
         if (durationNanos / desiredUnits.divisor < 1000) {
            break;
         }
      }

      return String.format("%d %s",
            durationNanos / desiredUnits.divisor,
            desiredUnits.unitsString);
   }
}
