/*
 * Implements a message-framework service for exercising the JNI bridge. CreateWorkItem returns
 * inner work items whose MessageHandler routes message names, ignoring case, to private handlers
 * on the enclosing service. Those handlers share one junk bag and lock on it, while the paused and
 * exiting flags are volatile so that Pause, Continue and Exit reach work items running on other
 * threads. Exit wakes any pending timedWait, which then reports failure. Init must set the name
 * before any broadcast arrives, since BroadcastHandler calls equals on it.
 */
package com.vmware.vdi.mfwj.utils;

import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.mfwj.IService;
import com.vmware.vdi.mfwj.MessageHandler;
import com.vmware.vdi.mfwj.PropertyBag;
import com.vmware.vdi.mfwj.WorkItem;

public class JniTestService implements IService {

   private static final Logger LOG = Logger.getLogger(JniTestService.class);

   private PropertyBag junkBag = new PropertyBag();
   private volatile boolean paused = false;
   private String name = null;
   private volatile boolean exiting = false;

   public void Continue() {
      paused = false;
   }

   public WorkItem CreateWorkItem() {
      return new JniWorkItem();
   }

   public boolean Exit() {
      // Written before notifyAll so that waiters woken in waitFor read true and return false.
      exiting = true;
      synchronized (this) {
         notifyAll();
      }
      return true;
   }

   public boolean Init(String serviceName) {
      name = serviceName;
      return true;
   }

   public void Pause() {
      paused = true;
   }

   private boolean addJunk(PropertyBag request, PropertyBag reply) {
      synchronized (junkBag) {
         junkBag.addBag("junk", request);
         reply.addInt("size", junkBag.size());
      }
      return true;
   }

   private boolean clearJunk(PropertyBag reply) {
      synchronized (junkBag) {
         junkBag.clear();
         reply.addInt("size", junkBag.size());
      }
      return true;
   }

   private boolean duplicateJunk(PropertyBag request, PropertyBag reply) {
      int count = request.getInt("count", 1);

      synchronized (junkBag) {
         // Snapshots the bag's elements into extra before looping, so each of the count passes
         // appends one copy of the starting contents rather than doubling the bag on every pass.
         PropertyBag extra = new PropertyBag();
         extra.addElements(junkBag.getElements());
         for (int i = 0; i < count; ++i) {
            echo(extra, junkBag);
         }
         reply.addInt("size", junkBag.size());
      }
      return true;
   }

   private static boolean echo(PropertyBag request, PropertyBag reply) {
      reply.addElements(new PropertyBag(request).getElements());
      return true;
   }

   private static boolean throwDeliberate(PropertyBag request) {
      String message = "Deliberate exception:" + request.get("message", "(default)");
      throw new IllegalArgumentException(message);
   }

   private static boolean collectGarbage() {
      System.gc();
      return true;
   }

   private boolean getJunk(PropertyBag reply) {
      synchronized (junkBag) {
         echo(junkBag, reply);
      }

      return true;
   }

   private final class JniWorkItem extends WorkItem {

      private JniTestService service = JniTestService.this;

      @Override
      public final void AbortHandler() {
      }

      @Override
      public final void BroadcastHandler(String targetService, String message, PropertyBag request) {
         String trace = targetService + "/" + message;
         LOG.debug(service.name + "::BroadcastHandler:start - " + trace);
         try {
            // Broadcasts aimed at other services are ignored; for this service only "wait" does
            // anything, blocking the handler for the requested timeout and discarding its reply.
            if (service.name.equals(targetService)) {
               if ("wait".equalsIgnoreCase(message)) {
                  service.timedWait(request, new PropertyBag());
               }
            }
         }
         finally {
            LOG.debug(service.name + "::BroadcastHandler:end - " + trace);
         }
      }

      @Override
      public final boolean MessageHandler(String message, PropertyBag request, PropertyBag reply) {
         LOG.debug(service.name + "::MessageHandler:start - " + message);
         try {
            // Checked before dispatch, so a paused service answers every message, even ping, with
            // a Paused error.
            if (service.paused) {
               reply.setError("Paused");
               return false;
            }

            switch (message.toLowerCase()) {
               case "ping":
                  return true;

               case "echo":
                  return echo(request, reply);

               case "wait":
                  return service.timedWait(request, reply);

               case "nest":
                  return service.nestedMessage(request, reply);

               case "exception":
                  // Never returns normally; the IllegalArgumentException leaves the handler after
                  // the finally block logs the end.
                  return throwDeliberate(request);

               case "addjunk":
                  return service.addJunk(request, reply);

               case "duplicatejunk":
                  return service.duplicateJunk(request, reply);

               case "getjunk":
                  return service.getJunk(reply);

               case "clearjunk":
                  return service.clearJunk(reply);

               case "sizejunk":
                  return service.populateJunk(request, reply);

               case "gc":
                  return collectGarbage();

               default:
                  reply.setError("Unknown message: " + message);
            }

            return false;
         }
         finally {
            LOG.debug(service.name + "::MessageHandler:end - " + message);
         }
      }

      private JniWorkItem() {
      }

   }

   private boolean nestedMessage(PropertyBag request, PropertyBag reply) {
      int rc;
      String hint = request.get("NestedHint", "wait");
      String queue;

      // Forwards the same request and reply bags to NestedQueue, which defaults to this service's
      // own name, under the message NestedHint, which defaults to wait. Return code 0 maps to
      // true, 1 maps to false with the reply left as is, and any other code maps to false with an
      // error formatted from that code.
      switch (rc = MessageHandler.SendMsg((queue = request.get("NestedQueue", name)), hint, request, reply)) {
         case 0:
            return true;
         case 1:
            return false;
         default:
            reply.setError(reply.formatError(rc));
            return false;
      }
   }

   private boolean populateJunk(PropertyBag request, PropertyBag reply) {
      int subitems = request.getInt("subitems", 1024);
      int items = request.getInt("items", 1024);

      // Replaces the bag's contents with items sub-bags of subitems entries each; with both
      // defaults that is 1024 × 1024 = 1,048,576 entries, each built from new String objects, so
      // no entry shares a string instance.
      synchronized (junkBag) {
         junkBag.clear();

         for (int i = 0; i < items; ++i) {
            PropertyBag subbag = new PropertyBag();

            for (int j = 0; j < subitems; ++j) {
               subbag.add(new String("item"), new String("value"));
            }
            junkBag.addBag(new String("junk"), subbag);
         }

         reply.addInt("size", junkBag.size());
      }
      return true;
   }

   private boolean timedWait(PropertyBag request, PropertyBag reply) {
      int timeout = request.getInt("Timeout", 0);

      // An absent Timeout reads as 0 and is rejected; a negative value passes this check and makes
      // Object.wait throw IllegalArgumentException.
      if (timeout == 0) {
         reply.setError("Must specify timeout");
         return false;
      }

      if (!waitFor(timeout)) {
         reply.setError("Interrupted");
         return false;
      }

      return true;
   }

   private boolean waitFor(int timeout) {
      synchronized (this) {
         try {
            // Waits at most timeout milliseconds. A notify from Exit, the timeout running out or a
            // swallowed interrupt all end the wait, and only the exiting flag decides the result.
            this.wait(timeout);
         }
         catch (final InterruptedException e) {
         }
      }
      return (exiting ? false : true);
   }

}
