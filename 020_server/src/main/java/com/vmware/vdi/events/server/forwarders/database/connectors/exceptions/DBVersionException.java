/*
 * Checked exception, through EventForwarderException, that carries only a message.
 */
package com.vmware.vdi.events.server.forwarders.database.connectors.exceptions;

public class DBVersionException extends EventForwarderException {

	public DBVersionException(String msg) {
		super(msg);
	}
}
