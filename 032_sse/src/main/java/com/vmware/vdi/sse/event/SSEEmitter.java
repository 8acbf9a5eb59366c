/*
 * Wraps one client's reactive sink together with its Filter, and sends a server-sent event only
 * when the filter accepts the pool and event type. A null filter falls back to the shared default.
 */
package com.vmware.vdi.sse.event;

import com.vmware.vdi.sse.entity.Filter;
import com.vmware.vdi.sse.model.SSEEventData;

import java.util.concurrent.ArrayBlockingQueue;

import org.springframework.http.codec.ServerSentEvent;

import reactor.core.publisher.FluxSink;

public class SSEEmitter {

   public FluxSink<ServerSentEvent<SSEEventData>> getEmitter() {
      return emitter;
   }

   public SSEEmitter(FluxSink<ServerSentEvent<SSEEventData>> emitter) {
      super();
      this.emitter = emitter;
      this.filter = Filter.defaultFilter();
   }

   public SSEEmitter(FluxSink<ServerSentEvent<SSEEventData>> emitter, Filter filter) {
      super();
      this.emitter = emitter;
      this.filter = (filter == null) ? Filter.defaultFilter() : filter;
   }

   public void complete() {
      emitter.complete();
   }

   /**
    * Registers a callback on the sink that removes this emitter from the given client queue when
    * the subscriber cancels; onDispose does the same on disposal.
    */
   public void onCancel(ArrayBlockingQueue<SSEEmitter> clients) {
      emitter.onCancel(()->clients.remove(this));
   }

   public void onDispose(ArrayBlockingQueue<SSEEmitter> clients) {
      emitter.onDispose(()->clients.remove(this));
   }

   private FluxSink<ServerSentEvent<SSEEventData>> emitter;

   /**
    * The event id is the current time in milliseconds, so two events sent in the same millisecond
    * share an id. The event name is the enum constant's name.
    */
   public void emit(SSEEventData sseEventData, SseEvent name, String poolId) {
      if (this.emitter != null && filter.isSubscribedFor(poolId, name)) {
         ServerSentEvent<SSEEventData> event = ServerSentEvent.<SSEEventData>builder()
               .id(String.valueOf(System.currentTimeMillis()))
               .event(name.name())
               .data(sseEventData)
               .build();
         this.emitter.next(event);
      }
   }

   private Filter filter;

   public Filter getFilter() {
      return filter;
   }
}
