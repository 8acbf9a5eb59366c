package com.vmware.vdi.admin.be.common;

import org.apache.log4j.Logger;

/**
 * Logs, at debug level, how long the steps of a long operation take: the time since the last
 * reset for each step, and the time since creation for the whole.
 */
public class TimespanReporter {

   private final Logger logger;
   private final String operation;
   private final long createTime;
   private long resetTime;

   public TimespanReporter(Logger logger, String operation) {
      this.logger = logger;
      this.operation = operation;
      this.createTime = System.currentTimeMillis();
      // The first step is measured from creation.
      this.resetTime = createTime;
   }

   /**
    * Logs the time spent on step since the last reset, and starts the next step.
    */
   public void reportResetTime(String step) {
      // The clock is read and reset even when debug is off, so each step stays measured from the
      // previous call.
      long now = System.currentTimeMillis();
      if (logger.isDebugEnabled()) {
         logger.debug(operation + ": " + step + " took " + (now - resetTime) + " ms");
      }
      resetTime = now;
   }

   /**
    * Logs the time spent since this reporter was created.
    */
   public void reportCreateTime() {
      if (logger.isDebugEnabled()) {
         logger.debug(operation + " took " + (System.currentTimeMillis() - createTime) + " ms");
      }
   }
}
