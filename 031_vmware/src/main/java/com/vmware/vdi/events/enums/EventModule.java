package com.vmware.vdi.events.enums;

/**
 * List of modules that can produce events.
 *
 * Module names should be matching wellknown categories of actions thus
 * categorizing events.
 *
 */
public enum EventModule {
   /**
    * Constant names are written as they stand, so toString gives these exact words.
    */
   Admin,
   Broker,
   Endpoint,
   Tunnel,
   Framework,
   Client,
   Agent,
   TransferServer,
   Vlsi
}
