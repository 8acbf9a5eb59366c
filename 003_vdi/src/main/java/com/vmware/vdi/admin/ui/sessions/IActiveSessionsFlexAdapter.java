/*
 * Contract the Flex client calls for active sessions: listing, desktop-type checks, messaging, and
 * single-session disconnect, logoff and reboot. Session ids are plain strings, and message types
 * are text such as Info, Warning or Error.
 */
package com.vmware.vdi.admin.ui.sessions;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Interface for active sessions flex adapter.
 */
public interface IActiveSessionsFlexAdapter {
   public List getActiveSessions(String userId, String desktopId);

   public Boolean isNotIndividualVCOrPMPool(String desktopId);

   public Boolean isAllDesktopsOrVcOrSvi(String desktopId);

   public void sendMessageToSession(String sessionID, String message, String messageType);

   /**
    * The multi-session sends return raw Maps whose contents this contract leaves untyped.
    */
   public Map sendMessageToMultipleSessionsInPool(String poolId, Set sessions, String message, String messageType);

   public Map sendMessageToMultipleSessions(Set session, String message, String messageType);

   public Map broadcastMessageToSessionsInPools(Set pools, String message, String messageType);

   public void globalBroadcastMessage(String message, String messageType);

   public String getCurrentSessionDisplayId(String sessionId);

   public void disconnectSession(String sessionId);

   public void logoffSession(String sessionId);

   public void rebootSession(String sessionId);
}
