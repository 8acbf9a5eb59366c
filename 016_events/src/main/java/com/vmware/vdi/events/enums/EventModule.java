/*
 * Lists the components that can raise an event, as plain constants carrying no data.
 */
package com.vmware.vdi.events.enums;

public enum EventModule {
   Admin,
   Broker,
   Endpoint,
   Tunnel,
   Framework,
   Client,
   Agent,
   TransferServer,
   Vlsi,
   HelpDesk,
}
