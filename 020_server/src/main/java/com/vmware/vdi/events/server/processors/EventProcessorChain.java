package com.vmware.vdi.events.server.processors;

import com.vmware.vdi.events.Event;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Processor chain for executing registered event processors in a precise
 * order.
 */
public class EventProcessorChain {

    /**
     * Insertion-ordered, so processors run in the order they were registered; registering the same
     * instance twice has no effect.
     */
    private Set<EventProcessor> processors = new LinkedHashSet<EventProcessor>();

    /**
     * Register an event processor.
     *
     * @param processor
     */
    public synchronized void registerProcessor(EventProcessor processor) {
        processors.add(processor);
    }

    /**
     * Process an event with each registered processor in sequence.
     *
     * @param event
     */
    public void processEvent(Event event) throws EventProcessorException {
        // Not synchronized with registration, so all processors should be registered before events
        // flow. The first exception stops the chain and later processors do not run.
        for (EventProcessor processor : processors) {
            processor.process(event);
        }
    }
}
