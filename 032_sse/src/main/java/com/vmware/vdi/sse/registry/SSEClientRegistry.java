package com.vmware.vdi.sse.registry;

import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.sse.event.SSEEmitter;
import com.vmware.vdi.sse.event.SseEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

import org.springframework.stereotype.Component;

@Component
/**
 * Singleton Registry for storing Server Sent Event client connections.
 */
public class SSEClientRegistry {

   private static final Logger log = Logger.getLogger(SSEClientRegistry.class);
   private static final int defaultMAxConnections = 2;
   // maximum number of connections, defaults to defaultMAxConnections and can be changed via resetMaxConnections
   private int maxConnections = defaultMAxConnections;
   /**
    * Capacity matches the default limit. resetMaxConnections replaces the queue whenever the limit
    * changes.
    */
   private ArrayBlockingQueue<SSEEmitter> queue = new ArrayBlockingQueue<SSEEmitter>(defaultMAxConnections);

   /**
    * register a new sse emitter. we try to offer the new sse emitter to the Blocking Queue 
    * if we are unable to add a new client to the queue (aka blocking queue is full) then we try to 
    * remove a member from the queue and add the new sse emitter to the buffer 
    * which will result in successful insertion of entry to the Blocking queue. 
    * 
    * @param sseEmitter
    * @return
    */
   public boolean register(SSEEmitter sseEmitter) {
      log.info("SSE : before registering - queue size is {} maximum number of connections that can be configured is {}", size(), maxConnections);
      // A null emitter or a limit of zero or less rejects registration, and a non-null emitter is
      // completed below.
      if (maxConnections > 0 && sseEmitter != null) {
         // while we are unable to add the new client registration in the queue keep trying to add it.
         while (!queue.offer(sseEmitter) && maxConnections > 0) {
            // only returns false when the queue is full
            SSEEmitter memberToRemove = queue.poll();
            log.info("SSE : removed a sse connection from registry - queue size is {} now", size());
            // if the member to remove is not null then mark it complete (abort/stop data delivery)
            if (memberToRemove != null) {
               // The queue is FIFO, so the oldest client is evicted. Completing it ends delivery
               // to that client and frees a slot for the retried offer.
               memberToRemove.complete();
            }
         }

         // setup handlers to remove the subscription when the emitter is no longer available.
         sseEmitter.onCancel(queue);
         // The handlers receive the queue instance current at this moment. After a reset they
         // still refer to the replaced queue.
         sseEmitter.onDispose(queue);
         log.info("SSE : after registering - queue size is {} maximum number of connections that can be configured is {}", size(), maxConnections);
         return true;
      }
      // since we are not adding the sse emitter, complete it - aka abort data delivery
      if (sseEmitter != null) {
         sseEmitter.complete();
      }
      log.error("SSE : not registering - queue size is {} maximum number of connections that can be configured is {}", size(), maxConnections);        
      return false;
   }

   /**
    * Traverse all the clients in the registry and check if any of them are 
    * subscribed for the event.
    * 
    * @param sseEvent
    * @return
    */
   public boolean isEventSubscribedByAnyClient(SseEvent sseEvent) {
      if(size() > 0) {
         List<SSEEmitter> sseEmitters = getAllEmitters();
         for (SSEEmitter emitter : sseEmitters) {
            // Every registered emitter must have a non-null filter.
            if (emitter.getFilter().isEventSubscribed(sseEvent)) {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * clear the queue by resetting it
    */
   public void clear() {
      // Rebuilds the queue with the same limit, completing every current emitter.
      resetMaxConnections(maxConnections);
   }

   /**
    * return the maximum permitted connections set
    *
    * @return
    */
   public int maxSize() {
      return maxConnections;
   }

   /**
    * retrieve the number of connections active at the moment
    * 
    * @return
    */
   public int size() {
      return queue.size();
   }

   /**
    * resetting the queue by instantiating a new one.
    * @param maxConnections
    */
   public void resetMaxConnections(int maxConnections) {
      this.maxConnections = maxConnections;
      // The old queue is kept so its emitters can be completed after new registrations switch to
      // the fresh queue.
      ArrayBlockingQueue<SSEEmitter> elementsToBeRemoved = queue;
      // ArrayBlockingQueue rejects a capacity below 1, so 1 is used for a non-positive limit.
      // register refuses every emitter in that case.
      queue = maxConnections > 0 ? new ArrayBlockingQueue<SSEEmitter>(this.maxConnections) : new ArrayBlockingQueue<SSEEmitter>(1);
      elementsToBeRemoved.stream()
                         .forEach(emitterFilterPair -> emitterFilterPair.complete());
      elementsToBeRemoved.clear();
   }

   /**
    * remove the emitter from the registry
    *
    * @param emitter
    */
   public void deregister(SSEEmitter emitter) {
      queue.remove(emitter);
   }

   public List<SSEEmitter> getAllEmitters() {
      // Returns a snapshot copy, so callers can iterate while emitters are added or removed.
      return new ArrayList<>(queue);
   }

}
