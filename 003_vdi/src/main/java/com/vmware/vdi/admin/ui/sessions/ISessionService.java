/*
 * Declares session lookups grouped by scope (all sessions, one farm or one user), each with
 * machine and application variants, plus logoff, reboot, disconnect and messaging on SessionId
 * values. Results are raw Lists, so the implementation sets the element types.
 */
package com.vmware.vdi.admin.ui.sessions;

import com.vmware.vdi.admin.ui.sessions.SessionService.SessionSearchType;
import com.vmware.vdi.vlsi.binding.vdi.entity.SessionId;

import java.util.List;
import java.util.Set;

/**
 * Service for querying and operating on sessions.
 *
 */
public interface ISessionService {

   // All
   List getSessions();
   List getMachineSessions();
   List getApplicationSessions();

   // Farm
   List getAllSessionsForFarm(String desktopID, String sortField);
   List getMachineSessionsForFarm(String desktopID, String sortField);
   List getApplicationSessionsForFarm(String sessionID, String sortField);

   // User name
   List getAllSessionsForUser(String desktopID, String sortField);
   List getAllSessionsForUserSid(String userSid);
   List getMachineSessionsForUser(String userName, String domain);
   List getMachineSessionsForUserSid(String userSid);
   List getApplicationSessionsForUser(String userName, String domain);
   List getApplicationSessionsForUserSid(String userSid);

   // Operations
   void logoffSession(SessionId sessionId);
   void rebootSession(SessionId sessionId);
   void disconnectSession(SessionId sessionId);

   // Global session only Operations
   void sendMessageToSession(Set<SessionId> sessionIds, String message, String messageType);

   //Global session Utils
   String getCurrentSessionDisplayId(SessionId sessionGlobalId);
   /**
    * refValue is an untyped Object, so callers must pass whatever the chosen SessionSearchType
    * expects.
    */
   List searchGlobalSessionsById(SessionSearchType searchType, Object refValue);
}
