/*
 * Rewrites the all-capitals protocol spelling inside the protocol attribute to its mixed-case
 * form. Events without that attribute are left unchanged.
 */
package com.vmware.vdi.events.server.processors;

import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.enums.EventAttribute;

/**
 * Corrects the spelling of protocol names in events.
 */
public class ProtocolCorrectionProcessor implements EventProcessor {

    @Override
    public void process(Event event) throws EventProcessorException {
        if (event == null) {
            return;
        }

        if (event.containsKey(EventAttribute.PROP_PROTOCOL_ID)) {
            String protocol = (String) event.get(EventAttribute.PROP_PROTOCOL_ID);

            if (protocol.contains("PCOIP")) {
                // replaceAll takes a regex, but this pattern has no special characters; for
                // example, PCOIP-x becomes PCoIP-x.
                event.put(EventAttribute.PROP_PROTOCOL_ID, protocol.replaceAll("PCOIP", "PCoIP"));
            }
        }
    }

}
