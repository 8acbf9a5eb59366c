// Stand-in for SwiftMQ's one-shot semaphore: a waiter blocks (optionally with a timeout) until
// another thread notifies it; a notification that comes first is not lost.
package com.swiftmq.tools.concurrent;

public class Semaphore {

   private boolean notified = false;

   public Semaphore() {
   }

   public synchronized void waitHere() {
      while (!notified) {
         try {
            wait();
         } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
         }
      }
      notified = false;
   }

   public synchronized void waitHere(long timeoutMs) {
      long end = System.currentTimeMillis() + timeoutMs;
      long left = timeoutMs;
      while (!notified && left > 0) {
         try {
            wait(left);
         } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
         }
         left = end - System.currentTimeMillis();
      }
      notified = false;
   }

   public synchronized void notifySingleWaiter() {
      notified = true;
      notify();
   }

   public synchronized void reset() {
      notified = false;
   }
}
