package com.vmware.vdi.commonutils;

import com.vmware.vdi.logger.Logger;

/**
 * A simple class to help with custom profiling.
 * Profiling entries give the duration of significant
 * steps in a process. Log records are output at DEBUG level on
 * "broker.Profiling." log channels.
 */
public class ProfilingLog {
   /**
    * These constants are key names that callers use as objectType values or category strings in
    * profiling messages.
    */
   public static final String MOID                    = "Moid";
   public static final String VM_PATH                 = "VmPath";
   public static final String JMS_CRYPTO              = "JmsCrypto";
   public static final String POOL_ID                 = "PoolId";
   public static final String VC_ID                   = "VCId";
   public static final String OP_CATEGORY_JMS_SEC     = "JmsSecurity";


   /**
    * Represents a string to be logged, as a result of an end point timing operation.
    */
   public static class Message {
      private String operationName = null;
      private String objectType    = null;
      private String objectName    = null;

      /**
       * The value comes from TimeUtil.getElapsedTimeMillis(), the same source finishAndLog uses,
       * so the difference is in milliseconds on a single clock.
       */
      long startTime = 0;

      private Message(String operationName, String objectType, String objectName, long startTime) {
         this.operationName  = operationName;
         this.objectType = objectType;
         this.objectName = objectName;

         this.startTime = startTime;
      }

      /**
       * Output this message to the supplied logger.
       * Ends the timing operation.
       */
      public void finishAndLog(Logger profilingLog) {

         // The end time is taken before the level check, so the cost of the timing does not depend
         // on whether debug logging is enabled.
         long endTime = TimeUtil.getElapsedTimeMillis();

         // The message string is built only when debug is enabled. The logger passed in should be
         // one from getLogger so that it lands on a profiling channel.
         if (profilingLog.isDebugEnabled()) {
            profilingLog.debug(message(this.operationName,
                                       this.objectType,
                                       this.objectName,
                                       (endTime - this.startTime)));
         }
      }

      /**
       * This allows the object name to be filled in after timing has started, for example once the
       * object has been created.
       */
      public void setObjectName(String objName) {
         this.objectName = objName;
      }
   }

   /**
    * This class only holds static helpers and is never instantiated.
    */
   private ProfilingLog() {
   }

   /**
    * Get the logger to be used for profiling messages for a given category.
    * @param category a string identifying a context or subsystem for these messages.
    * @return the Logger instance to use.
    */
   public static Logger getLogger(String category) {
      // For example, getLogger("Pool") logs on the channel "broker.Profiling.Pool", so the
      // category controls per-subsystem log configuration.
      return Logger.getLogger("broker.Profiling." + category);
   }

   /**
    * Get the logger to be used for profiling messages for a given category, represented by a class.
    * @param cls a class identifying a context or subsystem for these messages.
    * @return the Logger instance to use.
    */
   public static Logger getLogger(Class cls) {
      return getLogger(cls.getName());
   }

   /**
    * Create a composite operation name from an operation category, plus a name.
    * @param category a short string identifying the operation category (e.g. "Pool", "VDISession", "Policy").
    * @param name a string describing the specific operation (e.g. "poolCreate", "provision", "powerOff").
    * @return a combined name in "category (name)" format.
    */
   public static String operationName(String category, String name) {
      // For example, operationName("Pool", "provision") gives "Pool (provision)".
      return category + " (" + name + ")";
   }

   /**
    * Format a profiling message literal given supplied parameters.
    * @param operationName a name identifying the operation (see operationName).
    * @param objectType a short name of an object metaclass (e.g. VC, ContentLibrary, Policy, Pool, VMoid, POID, etc).
    * @param objectName the name or address of this object.
    * @param timeSpec a pre-formatted description of time, including units (e.g. "1.4 seconds").
    * @return a correctly formatted message literal containing supplied fields.
    */
   public static String message(
        String operationName, String objectType, String objectName, String timeSpec) {
      // For example, "$Prof: Operation=Pool (provision), Object=Pool:p1, Time=12 ms". The fixed
      // "$Prof:" prefix and the field order let the lines be found and parsed.
      return "$Prof: Operation=" + operationName + ", Object=" + objectType + ":" + objectName + ", Time=" + timeSpec;
   }

   /**
    * Format a profiling message literal given supplied parameters, using elapsedTime in milliseconds.
    * @param operationName a category of operation (see operationName).
    * @param objectType a short name of an object metaclass (e.g. VC, ContentLibrary, Policy, Pool, VMoid, POID, etc).
    * @param objectName the name or address of this object.
    * @param elapsedMilliseconds time taken for specified operation type on specified object type and name.
    * @return a correctly formatted message literal containing supplied fields.
    */
   public static String message(
         String operationName, String objectType, String objectName, long elapsedMilliseconds) {
      // " ms" is appended so that a long value reads as "12 ms".
      return message(operationName, objectType, objectName, elapsedMilliseconds + " ms");
   }

   /**
    * Format a profiling message and append the attempt number as a key/value pair.
    * @param operationName see message()
    * @param objectType see message()
    * @param objectName see message()
    * @param elapsedMilliseconds see message()
    * @param attempt the attempt number for the message being logged.
    * @return the message with the attempt number appended.
    */
   public static String messageWithAttempt(
        String operationName, String objectType, String objectName, long elapsedMilliseconds, int attempt) {

      // The attempt number is added as a trailing key, so parsers of the basic format still match
      // the first part.
      return (message(operationName, objectType, objectName, elapsedMilliseconds) + ", Attempt=" + attempt);
   }

   /**
    * Return a profiling message object given base supplied parameters
    * and initialize it with it current start time.
    * @param operationName operation to be performed.
    * @param objectType see message()
    * @param objectName see message()
    * @return the started message.
    */
   public static Message beginMessage(String operationName, String objectType, String objectName) {
      return new Message(operationName, objectType, objectName, TimeUtil.getElapsedTimeMillis());
   }
}
