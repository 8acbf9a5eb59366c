package com.vmware.vdi.events.server.processors;

import com.vmware.vdi.events.Event;

/**
 * Interface for transformation of events.
 *
 */
public interface EventProcessor {

    /**
     * Transform the given event.
     *
     * @param event
     *            the event to process.
     * @throws EventProcessorException
     */
    void process(Event event) throws EventProcessorException;

}
