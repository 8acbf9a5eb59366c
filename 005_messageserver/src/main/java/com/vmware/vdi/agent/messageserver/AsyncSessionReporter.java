package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.commonutils.TimeUtil;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.mfwj.MessageHandler;
import com.vmware.vdi.mfwj.PropertyBag;

public class AsyncSessionReporter extends AbstractJmsConnectionUser implements AsyncSessionReportGenerator
{
   private static final Logger log = Logger.getLogger(AsyncSessionReporter.class);
   private static final int MINIMUM_INTERVAL_SECONDS = 5;
   private static final double RANDOM_RATIO = 0.25;

   /**
    * Returns a jittered delay in milliseconds between 75% and 100% of maxInterval seconds, for
    * example 60 gives 45000 to 60000 ms, before adjustment by TimeUtil.getOptimalSleepTime.
    */
   public static long waitInterval(int maxInterval)
   {
      double fraction = (1.0 - RANDOM_RATIO) + (Math.random() * RANDOM_RATIO);
      long result = (long) (maxInterval * fraction * 1000.0);
      return TimeUtil.getOptimalSleepTime(result);
   }

   boolean first = true;
   AsyncSessionReportGenerator generator = null;
   int maxInterval = 0;

   /**
    * Construct asynchronous session reporter
    * @param manager connection manager
    */
   public AsyncSessionReporter(JmsConnectionManager manager)
   {
      super(manager);
      generator = this;
   }

   /**
    * Construct asynchronous session reporter
    * @param manager connection manager
    * @param generator session report generator, or NULL to use this reporter itself
    */
   public AsyncSessionReporter(JmsConnectionManager manager, AsyncSessionReportGenerator generator)
   {
      super(manager);
      if (generator != null)
      {
         this.generator = generator;
      }
      else
      {
         this.generator = this;
      }
   }

   /*
    * without any overriding generator, this class will
    * ask the DesktopManager to send a session report
    */
   @Override
   public void generateReport()
   {
      MessageHandler.PostMsg("DesktopManager", "SendSessionReport", new PropertyBag());
   }

   @Override
   public long executeTask()
   {
      // setGenerator(null) disables reporting, and -1 is returned in place of a delay.
      if (generator == null)
      {
         log.debug("Async session reporting is disabled");
         return -1;
      }
      if (first)
      {
         // make sure initial interval always reflects most recent config
         reconfigure();
         log.debug("Sending initial async session report");
         first = false;
      }
      log.trace("Triggering new async session report");
      generator.generateReport();
      // maxInterval is set by reconfigure() on the first run, so the delay is never based on the
      // initial 0.
      return waitInterval(maxInterval);
   }

   /**
    * Load configuration, specifically maxInterval from the manager's configuration
    */
   public void reconfigure()
   {
      maxInterval = getManager().getConfig().getAsyncSessionSeconds();
      // Configured values below 5 seconds, including 0 or negative ones, are raised to 5.
      if (maxInterval < MINIMUM_INTERVAL_SECONDS)
         maxInterval = MINIMUM_INTERVAL_SECONDS;
      if (log.isTraceEnabled())
         log.trace("async session reporter reconfigured: maxInterval=" + maxInterval);
   }

   /**
    * Configure object taking async session reports
    * @param generator Session report generator, or NULL to disable
    * @throws IllegalStateException if current state is not expected
    */
   public void setGenerator(AsyncSessionReportGenerator generator)
   {
      // The generator may only be changed while not ready; otherwise IllegalStateException is
      // thrown.
      expectReadyState(false);
      this.generator = generator;
   }

   @Override
   public void setReady(boolean ready) throws IllegalStateException
   {
      // Becoming ready makes the next task run reload the config and send an initial report.
      first = ready;
      super.setReady(ready);
   }

}
