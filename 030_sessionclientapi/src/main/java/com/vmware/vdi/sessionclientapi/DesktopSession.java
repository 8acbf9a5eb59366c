/*
 * Adds a reboot request to the remote session contract.
 */
package com.vmware.vdi.sessionclientapi;

public interface DesktopSession extends RemoteSession {
  void rebootSession() throws SessionNotActiveException;
}
