/*
 * Checked exception carrying only a message; DBVersionException extends it.
 */
package com.vmware.vdi.events.server.forwarders.database.connectors.exceptions;

public class EventForwarderException extends Exception {
    public EventForwarderException(String msg) {
        super(msg);
    }
}
