package com.vmware.vdi.common.taskframework;

/**
 * How a task is run: restartDelayMillis is the wait before a run that ended without being
 * completed, cancelled or quiesced (it returned or threw) is run again, and timeLimitMillis is how
 * long a run may last before it is cancelled; -1 means never for either.
 */
public class TaskSpecifier {

   private final long restartDelayMillis;
   private final long timeLimitMillis;

   /**
    * Values are stored as given, unchecked: (50, -1) reruns a failed run after 50 ms and never
    * cancels it for time.
    */
   public TaskSpecifier(long restartDelayMillis, long timeLimitMillis) {
      this.restartDelayMillis = restartDelayMillis;
      this.timeLimitMillis = timeLimitMillis;
   }

   public long getRestartDelayMillis() {
      return restartDelayMillis;
   }

   public long getTimeLimitMillis() {
      return timeLimitMillis;
   }
}
