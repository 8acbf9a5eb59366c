/*
 * Decides which server-sent events a client gets, by pool id and by event type. An empty or null
 * pool list means every pool, and an empty or null event list means every event except the basic
 * machine details. RESET always passes the event check. SSEEmitter asks isSubscribedFor before
 * each send, and SSEEventManager uses isEventSubscribed to choose what snapshot to send.
 */
package com.vmware.vdi.sse.entity;

import com.vmware.vdi.sse.event.SseEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.lang.Nullable;

public class Filter {

   @Nullable
   private List<String> poolIds;

   @Nullable
   private List<SseEvent> events;

   @Nullable
   private Boolean streamRequired = true;

   /**
    * Events withheld when the client gives no event list; they are delivered only when named
    * explicitly.
    */
   private static final List<SseEvent> basicDetailEvents = new ArrayList<SseEvent>();

   // Events which are mandatorily required for subscribed pools or machines
   private static final List<SseEvent> mandatoryEvents = new ArrayList<SseEvent>();

   /**
    * Built through the three-argument constructor, so its pool and event lists are empty
    * fixed-size lists, not null, and it streams.
    */
   private static final Filter defaultFilter = new Filter(null, null, true);

   static {
      basicDetailEvents.add(SseEvent.MACHINE_UPDATE_INFO);
      basicDetailEvents.add(SseEvent.MACHINE_INFO);
      // Adding RESET to mandatory list so that all res-reset message
      // is sent for every pool even if mandate events is specified
      mandatoryEvents.add(SseEvent.RESET);
   }

   /**
    * Takes the default filter's empty lists and streams, so the result equals defaultFilter()
    * under equals.
    */
   public Filter() {
      this.poolIds = defaultFilter.poolIds;
      this.events  = defaultFilter.events;
      this.streamRequired = true;
   };

   public static Filter defaultFilter() {
      return defaultFilter;
   }

   /**
    * Leaves both lists null, which the checks treat like empty lists: all pools, all non-basic
    * events.
    */
   public Filter(boolean streamRequired) {
      super();
      this.streamRequired = streamRequired;
   }

   /**
    * Null arrays become empty lists; Arrays.asList wraps the arrays, so the lists cannot grow or
    * shrink.
    */
   public Filter(String[] poolIds, SseEvent[] events, boolean streamRequired) {
      super();
      poolIds = poolIds != null ? poolIds : new String[0];
      this.poolIds     = Arrays.asList(poolIds);

      events      = events != null ? events : new SseEvent[0];
      this.events = Arrays.asList(events);
      this.streamRequired = streamRequired;
   }

   /**
    * A null flag, possible through the setter, counts as streaming.
    */
   public boolean isStreamRequired() {
      return  (streamRequired == null) ? true : streamRequired;
   }

   /**
    * Example with no event list: RESET and POOL_INFO return true, MACHINE_INFO returns false. With
    * the list [MACHINE_INFO], MACHINE_INFO is true and POOL_INFO is false.
    */
   public boolean isEventSubscribed(SseEvent sseEvent) {
      if (mandatoryEvents.contains(sseEvent)) {
         return true;
      }
      if (events != null && events.size() > 0) {
         return events.contains(sseEvent);
      }
      // Bydefault not required basic details as consumer want subset of it
      return !basicDetailEvents.contains(sseEvent);
   }

   /**
    * The pool check runs first, so with a non-empty pool list any event, even RESET, is refused
    * for a pool id outside it, including a null id. The event rules after that match
    * isEventSubscribed.
    */
   public boolean isSubscribedFor(String poolId, SseEvent sseEvent) {
      if (poolIds != null && poolIds.size() > 0) {
         if (!poolIds.contains(poolId)) {
            return false;
         }
      }
      if (mandatoryEvents.contains(sseEvent)) {
         return true;
      }
      if (events != null && events.size() > 0) {
         return events.contains(sseEvent);
      }
      // Bydefault not required basic details as consumer want subset of it
      return ! basicDetailEvents.contains(sseEvent);
   }

   @Override
   public int hashCode() {
      final int prime = 31;
      int result = 1;
      result = prime * result + ((poolIds == null) ? 0 : poolIds.hashCode());
      result = prime * result + ((events == null) ? 0 : events.hashCode());
      result = prime * result + ((streamRequired == null) ? 0 : streamRequired.hashCode());
      return result;
   }

   /**
    * Lists are compared in order through List.equals, so the same pools in another order make an
    * unequal filter.
    */
   @Override
   public boolean equals(Object obj) {
      if (this == obj)
         return true;
      if (obj == null)
         return false;
      if (getClass() != obj.getClass())
         return false;
      Filter other = (Filter) obj;
      if (poolIds == null) {
         if (other.poolIds != null)
            return false;
      } else if (!poolIds.equals(other.poolIds))
         return false;
      if (events == null) {
         if (other.events != null)
            return false;
      } else if (!events.equals(other.events))
         return false;
      if (streamRequired == null) {
         if (other.streamRequired != null)
            return false;
      } else if (!streamRequired.equals(other.streamRequired))
         return false;
      return true;
   }

   public List<String> getPoolIds() {
      return poolIds;
   }

   public void setPoolIds(List<String> poolIds) {
      this.poolIds = poolIds;
   }

   public List<SseEvent> getEvents() {
      return events;
   }

   public void setEvents(List<SseEvent> events) {
      this.events = events;
   }

   public Boolean getStreamRequired() {
      return streamRequired;
   }

   public void setStreamRequired(Boolean streamRequired) {
      this.streamRequired = streamRequired;
   }
}
