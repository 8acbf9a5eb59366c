/*
 * Checked failure type for event processors, wrapping a cause or holding a message.
 */
package com.vmware.vdi.events.server.processors;

public class EventProcessorException extends Exception {

    public EventProcessorException(Exception e) {
        super(e);
    }

    public EventProcessorException(String message) {
        super(message);
    }
}
