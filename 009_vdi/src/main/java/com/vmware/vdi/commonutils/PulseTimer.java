/*
 * Runs a daemon thread that sleeps for a fixed delay in a loop and, after each sleep, measures how
 * long it really took on both a precision clock and the wall clock. A pulse whose
 * precision-measured length exceeds maxDelay is logged as DELAYED. When the two clocks' overshoots
 * differ by more than maxDivergence, a warning says whether the wall clock gained or lost time.
 * Start creates the thread once, and Stop sets the shared volatile stopping flag and interrupts
 * the thread, optionally waiting for it to end.
 */
package com.vmware.vdi.commonutils;

import com.vmware.vdi.logger.Logger;

public class PulseTimer {

   private static final Logger log = Logger.getLogger(PulseTimer.class);

   private static final int THREAD_PRIORITY = Thread.NORM_PRIORITY+2;

   private final String name;
   private final long timerDelay;
   private final long maxDelay;
   private final long maxDivergence;
   private final boolean logAll;
   /**
    * Volatile so the loop thread sees the flag set by Stop on another thread.
    */
   private volatile boolean stopping = false;
   private Thread thread;

   /**
    * Construct a pulse timer with usual defaults.
    */
   public PulseTimer(String name, long delay) {
      // For example, a delay of 1000 gives a maxDelay of 2000, a maxDivergence of 500, and trace
      // logging of every pulse.
      this(name, delay, delay * 2, delay / 2, true);
   }

   /**
    * Construct a pulse timer with supplied logging parameters.
    */
   public PulseTimer(String name, long delay, long maxDelay, long maxDivergence, boolean logAll) {
      this.name = (name + "-PulseTimer");
      this.timerDelay = delay;
      this.maxDelay = maxDelay;
      this.maxDivergence = maxDivergence;
      this.logAll = logAll;
      this.thread = null;
   }

   /**
    * Start this timer.
    */
   public synchronized void Start() {

      // A second Start while running does nothing; once Stop clears the thread, Start can launch a
      // fresh one.
      if (thread == null) {
         thread = new Thread(name) {
            public void run() {
               runPulseTimerLoop();
            }
         };
         thread.setPriority(THREAD_PRIORITY);
         thread.setDaemon(true);
         // Reset before starting so that a timer stopped earlier can run again.
         stopping = false;
         thread.start();
      }
   }

   /**
    * Stop this timer.
    *
    * @param sync if true, wait for the timer thread to stop.
    */
   public synchronized void Stop(boolean sync) {

      if (thread == null) {
         return;
      }
      stopping = true;
      // The interrupt wakes the sleep, so the loop exits at once rather than after up to a full
      // delay.
      thread.interrupt();
      if (sync) {
         try {
            thread.join();
         } catch (InterruptedException ie) {
            // Just let the method return.
         }
      }
      // Cleared even if the join was interrupted, so the old thread may still be finishing
      // briefly.
      thread = null;
   }

   /**
    * Main loop to wake periodically and monitor clock.
    */
   protected void runPulseTimerLoop() {
      try {
         if (log.isDebugEnabled()) {
            log.debug(name + " started");
         }

         long i = 0;
         while (!stopping) {
            long prevWallclock = System.currentTimeMillis();
            long prevNano = TimeUtil.getPrecisionDurationStart();
            try {
               Thread.sleep(timerDelay);
            } catch (InterruptedException ie) {
               break;
            }
            long delayNanoInMS = TimeUtil.getPrecisionDuration(prevNano, TimeUtil.Units.MILLISECONDS);
            long delayWallclock = System.currentTimeMillis() - prevWallclock;
            // Judged on the full measured length, before timerDelay is subtracted: with delay 1000
            // and maxDelay 2000, a 2500 ms sleep is delayed and is reported as 1500 ms.
            boolean delayed = delayNanoInMS > maxDelay;
            delayWallclock = delayWallclock - timerDelay;
            delayNanoInMS = delayNanoInMS - timerDelay;
            // Example: a 1000 ms sleep measured as 1003 by the precision clock and 1700 by the
            // wall clock gives overshoots of 3 and 700, a difference of 697 > 500, so it is
            // shifted and the wall clock gained.
            long difference = Math.abs(delayWallclock - delayNanoInMS);
            boolean shifted = difference > maxDivergence;

            if (delayed || (logAll && log.isTraceEnabled())) {
               StringBuilder sb = new StringBuilder(name);
               sb.append(" pulse ").append(i);
               if (delayed) {
                  sb.append(" DELAYED by ").append(delayNanoInMS);
                  sb.append(" ms");
                  log.warn(sb.toString());
               } else {
                  sb.append(", wallclock delay ").append(delayWallclock);
                  sb.append(", elapsed delay ").append(delayNanoInMS);
                  sb.append(", difference ").append(difference);
                  if (shifted) {
                     sb.append(" SHIFTED");
                  }
                  log.trace(sb.toString());
               }
            }

            if (shifted) {
               // The wall clock and the precision clock have drifted apart by more than allowed.
               StringBuilder sb = new StringBuilder(name);
               sb.append(" pulse ").append(i);
               if (delayWallclock > delayNanoInMS) {
                  sb.append(", wallclock has gained approximately ");
               } else {
                  sb.append(", wallclock has lost approximately ");
               }
               // The millisecond difference is multiplied by 1000000, turning it into nanoseconds
               // before rendering.
               sb.append(TimeUtil.renderPrecisionDurationAsString(difference * 1000000, TimeUtil.Units.MILLISECONDS));
               log.warn(sb.toString());
            }
            i++;
         }
      } catch (Throwable t) {
         log.warn("Unexpected problem with pulse timer: " + t, t);
      } finally {
         // A finish without stopping set means an exception or an interrupt not sent by Stop ended
         // the loop.
         if (!stopping) {
            log.warn(name + " finished unexpectedly");
         } else if (log.isDebugEnabled()) {
            log.debug(name + " finished");
         }
      }
   }

}
