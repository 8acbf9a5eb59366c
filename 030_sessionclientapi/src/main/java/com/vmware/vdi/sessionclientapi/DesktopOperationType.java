/*
 * Enumerates desktop operation types, including an INVALID value.
 */
package com.vmware.vdi.sessionclientapi;

public enum DesktopOperationType {
   RESET,
   RESTART,
   INVALID
}
