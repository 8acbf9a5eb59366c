/*
 * Replaces an event's text attribute with the event's rendered default message, but only when the
 * text attribute is already present. A null event is ignored.
 */
package com.vmware.vdi.events.server.processors;

import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.enums.EventAttribute;

public class MessageExpansionProcessor implements EventProcessor {

    @Override
    public void process(Event event) throws EventProcessorException {

        if (event == null) {
            return;
        }

        if (event.containsKey(EventAttribute.PROP_EVENT_TEXT)) {
            String message = event.renderDefaultMessage();
            event.put(EventAttribute.PROP_EVENT_TEXT, message);
        }
    }

}
