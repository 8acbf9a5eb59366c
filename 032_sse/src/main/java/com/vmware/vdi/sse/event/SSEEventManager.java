/*
 * Feeds server-sent events to web clients from desktop-tracker data. getPoolAndMachineInfo
 * registers a streaming client and, when its filter accepts POOL_INFO, sends it a snapshot: a
 * RESET, every pool, then every machine of every pool. The PoolEventSubscriber callbacks turn
 * tracker changes into JSON and broadcast them to all registered emitters, and each emitter
 * applies its own filter. The tracker must be set through setTracker, and the registry is injected
 * by Spring; both are used without null checks.
 */
package com.vmware.vdi.sse.event;

import com.google.gson.Gson;
import com.vmware.vdi.desktoptracker.DesktopTracker;
import com.vmware.vdi.desktoptracker.EventData;
import com.vmware.vdi.desktoptracker.MachineInformation;
import com.vmware.vdi.desktoptracker.PoolInformation;
import com.vmware.vdi.desktoptracker.SessionEventData;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.sse.desktoptracker.event.subscriber.PoolEventSubscriber;
import com.vmware.vdi.sse.entity.Filter;
import com.vmware.vdi.sse.model.EventInfo;
import com.vmware.vdi.sse.model.MachineInfo;
import com.vmware.vdi.sse.model.PoolInfo;
import com.vmware.vdi.sse.model.SSEEventData;
import com.vmware.vdi.sse.model.SessionEventInfo;
import com.vmware.vdi.sse.registry.SSEClientRegistry;
import com.vmware.vdi.sse.util.SseUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.codec.ServerSentEvent;
import org.springframework.stereotype.Component;

import reactor.core.publisher.FluxSink;

@Component
public class SSEEventManager implements PoolEventSubscriber {

   private final static Logger log = Logger.getLogger(SSEEventManager.class);

   @Autowired
   private SSEClientRegistry registry;

   /**
    * Not injected; it stays null until setTracker is called, and getPoolAndMachineInfo needs it.
    */
   private DesktopTracker tracker;

   /**
    * The filter must not be null here, since it is read directly even though SSEEmitter would
    * accept null. The client is registered before the snapshot is sent.
    */
   public void getPoolAndMachineInfo(FluxSink<ServerSentEvent<SSEEventData>> emitter,
         Filter filter) {
      SSEEmitter sseEmitter = new SSEEmitter(emitter, filter);

      if (filter.isStreamRequired()) {
         log.info("SSE : registering sse client");
         registry.register(sseEmitter);
      }
      // will receive Pool info only if event is subscribed else it will skip it
      if (filter.isEventSubscribed(SseEvent.POOL_INFO) ) {
         // RESET is sent before any pool data. It passes the event check for every filter, but
         // because its pool id is null, filters that list pools drop it.
         emitReset(sseEmitter);
         Set<PoolInformation> pools = tracker.getAllPools();
         List<PoolInfo> poolsInfo   = buildPoolsInfo(pools);
         long statsBuildTime        = System.currentTimeMillis();

         emit(poolsInfo, sseEmitter, statsBuildTime);
         // Example: a filter with no event list accepts MACHINE_WITH_SESSION_INFO, so machines
         // carry session details. A filter listing only POOL_INFO and MACHINE_INFO gets
         // MACHINE_INFO.
         SseEvent machineEvent = (sseEmitter.getFilter().isEventSubscribed(SseEvent.MACHINE_WITH_SESSION_INFO))
               ? SseEvent.MACHINE_WITH_SESSION_INFO : SseEvent.MACHINE_INFO;
         log.debug("SSE : event subscribed for machine " + machineEvent);
         pools.stream().forEach(p -> emitMachinesInPoolInfo(p, sseEmitter, machineEvent));
      }

      // A one-shot request, which was never registered, ends its stream here after the snapshot.
      if (! filter.isStreamRequired()) {
         emitter.complete();
      }
   }

   /**
    * Pool ids here and in the broadcasts are the CN that SseUtil.cnFromDn takes from the pool's
    * DN, and this is the key that Filter compares against its pool list.
    */
   private void emitMachinesInPoolInfo(PoolInformation pool, SSEEmitter sseEmitter, SseEvent machineEvent) {
      Set<MachineInformation> machines = getAllMachines(pool);
      String poolId  = SseUtil.cnFromDn(pool.getNormalizedItemDn());
      log.debug("SSE : total number of machines {} that needs to be sent for pool {} ", machines.size(), poolId);

      // go through all the machines for each pool
      // will send info only if event is subscribed else it will skip it
      machines.stream().forEach(
            m -> emit(poolId, m, sseEmitter, machineEvent));
   }

   /**
    * Skips a null machine, pool id or emitter. Session details go into the JSON only when the
    * chosen event is MACHINE_WITH_SESSION_INFO.
    */
   private void emit(String poolId, MachineInformation machineInformation, SSEEmitter sseEmitter, SseEvent machineEvent) {
      if (machineInformation != null && poolId != null && sseEmitter != null ) {
         log.debug("SSE : sending info about machine {} in pool {} ", machineInformation.getName(), poolId);
         boolean sessionInfoNeeded = SseEvent.MACHINE_WITH_SESSION_INFO.equals(machineEvent);
         MachineInfo machineInfo   = MachineInfo.create(machineInformation, sessionInfoNeeded);
         SSEEventData sseData      = new SSEEventData(new Gson().toJson(machineInfo));
         sseEmitter.emit(sseData, machineEvent, poolId);
      }
   }

   public void setTracker(DesktopTracker tracker) {
      this.tracker = tracker;
   }

   /**
    * A null set yields an empty list rather than null.
    */
   private List<PoolInfo> buildPoolsInfo(Set<PoolInformation> pools) {
      List<PoolInfo> poolsInfo = new ArrayList<PoolInfo>();
      if (pools != null) {
         poolsInfo = pools.stream().map(p -> new PoolInfo(p)).collect(Collectors.toList());
      }
      return poolsInfo;
   }

   private void emitReset(SSEEmitter sseEmitter) {
      sseEmitter.emit(null, SseEvent.RESET, null);
   }

   private void emit(List<PoolInfo> pools, SSEEmitter sseEmitter, long statsBuildTime) {
      if (pools != null && sseEmitter != null) {
         pools.stream().forEach(p -> emit(p, sseEmitter, statsBuildTime));
      }
   }

   private void emit(PoolInfo pool,  SSEEmitter sseEmitter, long statsBuildTime) {
      if (pool != null) {
         log.debug("SSE : sending pool Info for pool Id " + pool.getId());
         SSEEventData sseData = new SSEEventData(pool.serialize());
         sseEmitter.emit(sseData, SseEvent.POOL_INFO, pool.getId());
      }
   }

   /**
    * Reads the pool's machines under its read lock and releases the lock in finally, even if
    * getMachines throws. If the lock cannot be taken, it logs and returns an empty set, so that
    * pool's machines are skipped.
    */
   private Set<MachineInformation> getAllMachines(PoolInformation pool) {
      Set<MachineInformation> machines = new HashSet<>();
      if (!pool.lockForRead()) {
         log.error("SSE : Fail to lock pool {} for read in getAllMachines", pool.getName());
         return machines;
      }

      try {
         machines = pool.getMachines();
      }
      finally {
         pool.releaseReadLock();
      }
      return machines;
   }

   /**
    * Broadcasts to every registered emitter; each one drops the event if its own filter rejects
    * the pool or the event type.
    */
   private void emit(String poolId, SseEvent event, SSEEventData sseEventData) {
      List<SSEEmitter> sseEmitters = registry.getAllEmitters();
      sseEmitters.stream().forEach (emitter -> emitter.emit(sseEventData, event, poolId));
   }

   /**
    * One update can produce two events, one with session details and one without. Each is built
    * only when at least one client wants it, so no JSON is serialized for an event nobody
    * receives.
    */
   @Override
   public void updateMachine(MachineInformation machineinfo) {
      if (machineinfo != null) {
         log.debug("SSE : update machine {} event ", machineinfo.getCn());

         if (registry.isEventSubscribedByAnyClient(SseEvent.MACHINE_UPDATE_WITH_SESSION_INFO)) {
            log.debug("SSE : sending MACHINE_UPDATE_WITH_SESSION_INFO for machine {} event ", machineinfo.getCn());
            MachineInfo machineWithSessionInfo  = MachineInfo.create(machineinfo, true);
            SSEEventData sseData                = new SSEEventData(new Gson().toJson(machineWithSessionInfo));
            emit(SseUtil.cnFromDn(machineinfo.getServerPoolDn()), SseEvent.MACHINE_UPDATE_WITH_SESSION_INFO, sseData);
         }
         if (registry.isEventSubscribedByAnyClient(SseEvent.MACHINE_UPDATE_INFO)) {
            log.debug("SSE : sending MACHINE_UPDATE_INFO for machine {} event ", machineinfo.getCn());
            MachineInfo basicInfo     = MachineInfo.create(machineinfo, false);
            SSEEventData basicSSEInfo = new SSEEventData(new Gson().toJson(basicInfo));
            emit(SseUtil.cnFromDn(machineinfo.getServerPoolDn()), SseEvent.MACHINE_UPDATE_INFO, basicSSEInfo);
         }
      }
   }

   /**
    * Sends basic details without sessions; the payload is built only when some client subscribes
    * to MACHINE_DELETE.
    */
   @Override
   public void deleteMachine(MachineInformation machineInfo) {
      log.debug("SSE : delete machine {} event ", machineInfo.getCn());
      if (registry.isEventSubscribedByAnyClient(SseEvent.MACHINE_DELETE)) {
         MachineInfo basicInfo = MachineInfo.create(machineInfo, false);
         SSEEventData sseData  = new SSEEventData(new Gson().toJson(basicInfo));
         emit(SseUtil.cnFromDn(machineInfo.getServerPoolDn()), SseEvent.MACHINE_DELETE, sseData);
      }
   }

   /**
    * The pool key is the CN of the pool's normalized DN, as in the snapshot, so one pool filter
    * matches both.
    */
   @Override
   public void updatePool(PoolInformation poolInfo) {
      log.debug("SSE : update pool {} event ", poolInfo.getCn());
      if (registry.isEventSubscribedByAnyClient(SseEvent.POOL_UPDATE)) {
         SSEEventData sseData = new SSEEventData(new Gson().toJson(new PoolInfo(poolInfo)));
         emit(SseUtil.cnFromDn(poolInfo.getNormalizedItemDn()), SseEvent.POOL_UPDATE, sseData);
      }
   }

   @Override
   public void deletePool(PoolInformation poolInfo) {
      log.debug("SSE : delete pool {} event ", poolInfo.getCn());
      if (registry.isEventSubscribedByAnyClient(SseEvent.POOL_DELETE)) {
         SSEEventData sseData = new SSEEventData(new Gson().toJson(new PoolInfo(poolInfo)));
         emit(SseUtil.cnFromDn(poolInfo.getNormalizedItemDn()), SseEvent.POOL_DELETE, sseData);
      }
   }

   @Override
   public void syncStarted() {
      // Nothing specific to be done here
   }

   @Override
   public void syncDone() {
      // Nothing specific to be done here
   }

   @Override
   public void onEvent(EventData eventData) {
      log.debug("SSE : event received {}", eventData != null ? eventData.eventType : null);

      // A null event or a blank type is logged and dropped.
      if (eventData != null && ! StringUtils.isBlank(eventData.eventType)) {
         // Session events carry session details, other events only the basic event info
         SSEEventData sseData = (eventData instanceof SessionEventData) ?
               new SSEEventData(new Gson().toJson(new SessionEventInfo((SessionEventData)eventData))) :
               new SSEEventData(new Gson().toJson(new EventInfo(eventData)));

               // The type string is upper-cased and mapped to an SseEvent constant; a name with no
               // matching constant makes valueOf throw IllegalArgumentException to the caller.
               SseEvent event = SseEvent.valueOf(eventData.eventType.toUpperCase());
               emit(SseUtil.cnFromDn(eventData.serverPoolDn), event, sseData);
      }
   }

   /**
    * Ready once at least one client is registered in the registry.
    */
   @Override
   public boolean isReady() {
      return registry.size() > 0;
   }
}
