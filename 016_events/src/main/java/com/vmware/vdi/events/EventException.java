/*
 * Checked exception carrying an optional message; Event logs a message-less instance at debug
 * level when it rejects an attribute name containing ':'.
 */
package com.vmware.vdi.events;

public class EventException extends Exception {
	public EventException(String message) {
		super(message);
	}
	public EventException() {
	}
}
