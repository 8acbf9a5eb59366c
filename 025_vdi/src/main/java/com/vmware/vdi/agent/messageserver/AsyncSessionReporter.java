package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.commonutils.TimeUtil;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.mfwj.MessageHandler;
import com.vmware.vdi.mfwj.PropertyBag;

/**
 * Simple scheduled task that attempts to send a session report to the broker on a regular basis.
 * 
 */
public class AsyncSessionReporter extends AbstractJmsConnectionUser implements AsyncSessionReportGenerator {
   private final static Logger logger = Logger.getLogger(AsyncSessionReporter.class);

   // leave a slight amount of variance so that agents don't phone home in lock-step
   private static final double INTERVAL_VARIANCE = 0.75;

   /**
    * Returns a random wait between 75% and 100% of the interval, for example 90 seconds gives
    * 67,500 to 90,000 ms before the sleep-time adjustment.
    */
   public static long waitInterval(final int intervalSeconds) {
      // randomize within the last quarter of the interval
      final long waitMillis = ((long) (intervalSeconds * (INTERVAL_VARIANCE + Math.random()*(1.0f - INTERVAL_VARIANCE)) * 1000));
      return TimeUtil.getOptimalSleepTime(waitMillis);
   }

   public static long asyncInterval(final int intervalSeconds) {
      // Sets the minimum gap between reports at 75% of the interval, for example 90 seconds gives
      // 67,500 ms.
      return ((long) (intervalSeconds * INTERVAL_VARIANCE * 1000));
   }

   /*
    * Time the last report was issued
    */
   private long lastReportMillis = 0;
   /**
    * True so that the first run reconfigures the intervals and sends a report immediately.
    */
   private boolean initialReportPending = true;
   
   private AsyncSessionReportGenerator generator = null;
   
   private int maxIntervalSeconds = 0;
   private long asyncIntervalMillis = 0;
   
   public AsyncSessionReporter(final JmsConnectionManager manager) {
      super(manager);
      generator = this;
   }
   
   public AsyncSessionReporter(final JmsConnectionManager manager, final AsyncSessionReportGenerator generator) {
      super(manager);
      
      if (generator != null) {
         this.generator = generator;
      } else {
         this.generator = this;
      }
   }
   
   /**
    * Task to generate one asynchronous session report.  Will submit message to the desktop manager,
    * but will ignore the request if it's too soon since the last async report.
    */
   @Override
   public void generateReport() {
      final long now = System.currentTimeMillis();
      
      // A zero timestamp means no report has been sent yet, so the first request is never
      // throttled.
      if (lastReportMillis != 0) {
         // If the clock moves backwards the report is allowed rather than suppressed indefinitely.
         if (now < lastReportMillis) {
            logger.debug("Allowing async session report due to negative time delta");
         } else {
            final long delta = now - lastReportMillis;
            
            if (delta < asyncIntervalMillis) {
               // skip if we are trying to send reports too often
               logger.trace("Ignoring async session report request, too soon");
               return;
            }
         }
      }
      
      MessageHandler.PostMsg("DesktopManager", "SendSessionReport", new PropertyBag());
      
      // The timestamp is updated only when a report is actually posted, so skipped requests do not
      // extend the wait.
      lastReportMillis = now;
   }

   /**
    * Attempt to report sessions and reschedule after a randomized wait interval.
    */
   @Override
   public long executeTask() {
	  // A null generator disables reporting, and returning -1 stops further scheduling.
	  if( generator == null)
      {
         logger.debug("Async session reporting is disabled");
         return -1;
      }
	  // Reconfigures before the first report so asyncIntervalMillis and maxIntervalSeconds are not
	  // still zero when used.
	  if(initialReportPending)
	  {
		 // Reconfigure the interval if it was set by another thread (we only do this before initial report).
		 reconfigure();
         logger.debug("Sending initial async session report");
		 initialReportPending = false;
	  }
	  logger.trace("Triggering new async session report");
      
      generator.generateReport();
      
      // Reschedule
      return waitInterval(maxIntervalSeconds);
   }
   
   @Override
   public long rescheduleDelay() {
      // When a send fails the retry comes after a quarter of a randomized interval, for example
      // about 17 to 22 seconds for a 90 second interval.
      if (isFinished()) {
         // Use -1 to be safe if schedule() is accidentally called on this job
         return -1;
      } else {
         // If failed to send async delay for 25% of interval
         return waitInterval(maxIntervalSeconds)/4;
      }
   }

   /**
    * Call to configure session reporting after the constructor has run.
    */
   public void reconfigure() {
      maxIntervalSeconds = getManager().getConfig().getAsyncSessionSeconds();
      // Configured values below 90 seconds are raised to 90 seconds.
      if(maxIntervalSeconds < 90) {
    	  maxIntervalSeconds = 90; // minimum
      }
      asyncIntervalMillis = asyncInterval(maxIntervalSeconds);
      if(logger.isTraceEnabled()) {
         logger.trace("async session reporter reconfigured: maxInterval={}, asyncIntervalMillis={}", new Object[]{maxIntervalSeconds, asyncIntervalMillis});
      }
   }
   
   public void setGenerator(final AsyncSessionReportGenerator generator) {
      // The generator can be changed only while the reporter is not ready.
      assertReady(false);
      // use the supplied generator even if it's null.
      this.generator = generator;
   }
   
   /**
    * If already ready we should report sessions now, otherwise if being changed to ready we should wait the normal time.
    * This is so that the agent can go through its reports and reconnect flow before sending an asynchronous report.
    */
   @Override
   public void setReady(final boolean ready) throws IllegalStateException {
      // An immediate initial report is skipped during a reconnect, so the reconnect flow can
      // complete first.
      initialReportPending = ready && !getManager().isReconnecting();
      super.setReady(ready);
   }
}
