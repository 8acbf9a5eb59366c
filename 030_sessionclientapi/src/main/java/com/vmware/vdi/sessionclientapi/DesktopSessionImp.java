/*
 * Desktop form of a remote session: it reports the DESKTOP type, sends a Reboot message to the
 * agent, and always reports no unauthenticated access.
 */
package com.vmware.vdi.sessionclientapi;

import com.vmware.vdi.logger.Logger;

import java.util.HashMap;

// DesktopSession object
class DesktopSessionImp extends RemoteSessionImp implements DesktopSession {
  private static final Logger log = Logger.getLogger(DesktopSessionImp.class);

  DesktopSessionImp(FarmImp theCreatingFarm) {
    super(theCreatingFarm);
  }

  @Override
  public SessionType getSessionType() {
    return SessionType.DESKTOP;
  }

  /**
   * The reply from sendMessage is not examined, so the method returns after the send whatever the
   * agent answers. USERDN is put in even when null, unlike in startProcess.
   */
  public void rebootSession() throws SessionNotActiveException {
    log.debug("reboot session started");
    initManager();

    HashMap<String, String> msgMap = new HashMap<String, String>();
    msgMap.put("SESSIONID", getServerSessionId());
    msgMap.put("USERDN", getUserDn());

    getManager().sendMessage("Reboot", msgMap);
    log.debug("reboot session completed");
  }

  @Override
  public final boolean isUnauthenticatedAccess() {
    return false;
  }
}
