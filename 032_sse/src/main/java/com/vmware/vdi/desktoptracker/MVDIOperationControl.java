package com.vmware.vdi.desktoptracker;

/**
 * Follows one local-mode (check-in/check-out) operation the desktop controller runs for a
 * caller: the caller starts the operation with this control and waits for its result.
 */
public class MVDIOperationControl {

   public enum MVDIOperation {
      FinishTransfer
   }

   public enum MVDIResult {
      Success,
      /** A pending operation on the VM failed; the caller may retry. */
      PendingOpFailed,
      /** Another operation on the VM is pending; the caller may retry. */
      ConcurrentPendingOps,
      Failed,
      Timeout
   }

   /** Thrown when an operation ends with a result the caller cannot go on with. */
   public static class MVDIOperationException extends Exception {
      private final MVDIResult result;

      public MVDIOperationException(MVDIResult result) {
         super("Operation ended with " + result);
         this.result = result;
      }

      public MVDIResult getResult() {
         return result;
      }
   }

   private final MVDIOperation operation;
   private MVDIResult result;

   public MVDIOperationControl(MVDIOperation operation) {
      this.operation = operation;
   }

   public MVDIOperation getOperation() {
      return operation;
   }

   /** Records the operation's result and wakes the waiting caller. */
   public synchronized void complete(MVDIResult result) {
      this.result = result;
      notifyAll();
   }

   /**
    * Waits up to the given seconds for the result; Timeout when none came. The control is reset
    * afterwards, so it may be used for a retry.
    */
   public synchronized MVDIResult waitUntilCompletion(int seconds) throws InterruptedException {
      // The 1000L keeps the product in long, so a large seconds value does not overflow int. Zero
      // or negative seconds skip the wait and give Timeout unless a result is already there.
      long end = System.currentTimeMillis() + seconds * 1000L;
      long left;
      // The loop absorbs spurious wakeups and recomputes the time left on each pass. The > 0 test
      // matters because wait(0) would wait with no limit.
      while (result == null && (left = end - System.currentTimeMillis()) > 0) {
         wait(left);
      }
      MVDIResult r = result == null ? MVDIResult.Timeout : result;
      // Clearing the result lets the same control serve a retry. A complete that arrives after a
      // timeout is left for the next wait to pick up.
      result = null;
      return r;
   }
}
