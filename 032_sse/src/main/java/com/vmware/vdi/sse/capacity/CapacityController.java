/*
 * Serves a POST endpoint that opens a server-sent event stream of pool and machine data for the
 * caller. The handler first checks the feature flag in SSEConfiguration, then substitutes a
 * default Filter when the body is absent. It hands each subscription's emitter and the filter to
 * SSEEventManager, which pushes events into that emitter, and it caps unread events per client
 * with a configured buffer.
 */
package com.vmware.vdi.sse.capacity;

import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.sse.config.SSEConfiguration;
import com.vmware.vdi.sse.entity.Filter;
import com.vmware.vdi.sse.event.SSEEventManager;
import com.vmware.vdi.sse.model.SSEEventData;

import java.security.Principal;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.codec.ServerSentEvent;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.server.ResponseStatusException;

import reactor.core.publisher.BufferOverflowStrategy;
import reactor.core.publisher.Flux;

@RestController
@RequestMapping(value = "/capacity")
public class CapacityController {
  private static final Logger LOG = Logger.getLogger(CapacityController.class);

  @Autowired
  private SSEEventManager sseEventManager;

  @Autowired
  private SSEConfiguration sseConfiguration;

  @PostMapping(value = "/v1")
  public Flux<ServerSentEvent<SSEEventData>> streamEvents(@RequestBody(required = false) final Filter filter, final Principal principal) {
    if (!sseConfiguration.isFeatureEnabled()) {
      LOG.info("SSE : feature is disabled");
      // Rejecting here, before the Flux exists, means a disabled feature never registers an
      // emitter with the manager.
      throw new ResponseStatusException(HttpStatus.PRECONDITION_FAILED, "SSE API feature is disabled");
    }
    // The body is optional, so an empty POST gets Filter.defaultFilter() instead of a null filter.
    final Filter requestFilter = filter == null ? Filter.defaultFilter() : filter;
    LOG.info("SSE : user {} registering for sse api with filter - pool Ids {} and events {} and backpressure buffer size {} ",
        principal.getName(), requestFilter.getPoolIds(), requestFilter.getEvents(), sseConfiguration.getBackPressureBufferSize());
    // Flux.create runs this lambda once per subscription, so each client gets its own emitter
    // registered with the manager.
    Flux<ServerSentEvent<SSEEventData>> flux = Flux.create(emitter -> {
      sseEventManager.getPoolAndMachineInfo(emitter, requestFilter);
    });
    // With ERROR as the overflow strategy, a client more than the buffer size behind (4000 by
    // default) gets the stream terminated with an error, not silently dropped events.
    return flux.onBackpressureBuffer(sseConfiguration.getBackPressureBufferSize(), BufferOverflowStrategy.ERROR);
  }
}
