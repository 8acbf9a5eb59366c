/*
 * Looks up sessions and acts on them for the admin UI. Local queries filter session summary views
 * by session type, which may be DESKTOP, APPLICATION or both, and can add a farm or user-or-group
 * condition. Each row is turned into a SessionWrapper with a localized state, protocol, durations
 * and decoded legacy ids. Logoff, reset, disconnect and send-message calls go to the Session
 * service. Global searches go through GlobalSessionQueryService by pod, brokering pod or user.
 * Query and action failures are logged with a non-localized message and rethrown as a
 * FlexRemoteException that carries the localized text.
 */
package com.vmware.vdi.admin.ui.sessions;

import com.vmware.vdi.adamwrapper.objects.SecurityPrincipal;
import com.vmware.vdi.admin.ui.VCSessionBean;
import com.vmware.vdi.admin.ui.common.ConnectionUtil;
import com.vmware.vdi.admin.ui.common.FlexRemoteException;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.commonutils.Base64URL;
import com.vmware.vdi.vlsi.binding.vdi.EntityId;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PodId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SessionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.fault.InvalidState;
import com.vmware.vdi.vlsi.binding.vdi.query.QueryResults;
import com.vmware.vdi.vlsi.binding.vdi.users.GlobalSessionQueryService;
import com.vmware.vdi.vlsi.binding.vdi.users.Session;
import com.vmware.vdi.vlsi.binding.vdi.users.Session.SessionData;
import com.vmware.vdi.vlsi.binding.vdi.users.Session.SessionGlobalSummaryView;
import com.vmware.vdi.vlsi.binding.vdi.users.Session.SessionLocalReferenceData;
import com.vmware.vdi.vlsi.binding.vdi.users.Session.SessionLocalSummaryView;
import com.vmware.vdi.vlsi.binding.vdi.users.Session.SessionNamesData;
import com.vmware.vdi.vlsi.client.Connection;
import com.vmware.vdi.vlsi.client.Query;
import com.vmware.vdi.vlsi.client.Query.QueryFilter;
import com.vmware.vdi.vlsi.cname.CName;
import com.vmware.vdi.vlsi.cname.vdi.users.SessionCName.SessionLocalSummaryViewCName;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import lombok.SneakyThrows;

import org.apache.log4j.Logger;
import com.vmware.vdi.vlsi.binding.impl.vdi.entity.FarmIdImpl;
import com.vmware.vdi.vlsi.binding.impl.vdi.entity.UserOrGroupIdImpl;

public class SessionService implements ISessionService {
   private static final Logger logger = Logger.getLogger(SessionService.class);

   /**
    * Assigned in the static block just below. Static initializers run in textual order, so the
    * column-name fields that follow read sessionViewCName only after it exists. Moving the block
    * after them would make them dereference null during class loading.
    */
   private static final SessionLocalSummaryViewCName sessionViewCName;

   static {
      sessionViewCName = new SessionLocalSummaryViewCName();
   }

   /**
    * These are the column names used to build filters: farm reference, session type, user
    * reference and group list.
    */
   private static final CName farmCName = sessionViewCName.referenceData.farm;
   private static final CName sessionTypeCName = sessionViewCName.sessionData.sessionType;
   private static final CName userCName = sessionViewCName.referenceData.user;
   private static final CName groupCName = sessionViewCName.referenceData.groups;

   /**
    * Picks which global query searchGlobalSessionsById runs. The id passed with Pod or
    * BrokeringPod must be a PodId, and with User a SecurityPrincipal.
    */
   public enum SessionSearchType {
      User, Pod, BrokeringPod
   }

   @Override
   public List<SessionWrapper> getSessions() {
      // A null extra filter leaves only the session-type condition, so all desktop and application
      // sessions are returned.
      return getDesktopAndApplicationSessions(null);
   }

   @Override
   public List<SessionWrapper> getAllSessionsForFarm(String farmId, String farmClusterId) {
      // Wraps the raw farm id string in a FarmId entity so the filter can compare it with the farm
      // reference column.
      FarmId farm = new FarmIdImpl();
      farm.setId(farmId);
      return getDesktopAndApplicationSessions(QueryFilter.equals(farmCName, farm));
   }

   @Override
   public List<SessionWrapper> getAllSessionsForUser(String domain, String objectName) {
      // The domain argument becomes the id of the user-or-group entity that the filter matches.
      UserOrGroupId userId = new UserOrGroupIdImpl();
      userId.setId(domain);
      return getDesktopAndApplicationSessions(userOrGroupFilter(userId));
   }

   @Override
   public List<SessionWrapper> getAllSessionsForUserSid(String userSID) {
      // Util.getUserOrGroupId turns the SID string into the entity id used by both the user and
      // the group conditions.
      return getDesktopAndApplicationSessions(userOrGroupFilter(Util.getUserOrGroupId(userSID)));
   }

   @Override
   public List<SessionWrapper> getMachineSessions() {
      return getDesktopSessions(null);
   }

   @Override
   public List<SessionWrapper> getMachineSessionsForFarm(String farmId, String farmClusterId) {
      FarmId farm = new FarmIdImpl();
      farm.setId(farmId);
      return getDesktopSessions(QueryFilter.equals(farmCName, farm));
   }

   @Override
   public List<SessionWrapper> getMachineSessionsForUser(String domain, String objectName) {
      UserOrGroupId userId = new UserOrGroupIdImpl();
      userId.setId(domain);
      return getDesktopSessions(userOrGroupFilter(userId));
   }

   @Override
   public List<SessionWrapper> getMachineSessionsForUserSid(String userSID) {
      return getDesktopSessions(userOrGroupFilter(Util.getUserOrGroupId(userSID)));
   }

   @Override
   public List<SessionWrapper> getApplicationSessions() {
      return getApplicationSessionsByFilter(null);
   }

   @Override
   public List<SessionWrapper> getApplicationSessionsForUser(String domain, String objectName) {
      UserOrGroupId userId = new UserOrGroupIdImpl();
      userId.setId(domain);
      return getApplicationSessionsByFilter(userOrGroupFilter(userId));
   }

   @Override
   public List<SessionWrapper> getApplicationSessionsForUserSid(String userSID) {
      return getApplicationSessionsByFilter(userOrGroupFilter(Util.getUserOrGroupId(userSID)));
   }

   @Override
   public List<SessionWrapper> getApplicationSessionsForFarm(String farmId, String farmClusterId) {
      FarmId farm = new FarmIdImpl();
      farm.setId(farmId);
      return getApplicationSessionsByFilter(QueryFilter.equals(farmCName, farm));
   }

   /**
    * Matches a session when its user reference equals the id, or when its groups list contains it.
    * A group id can therefore select sessions whose groups list includes that group.
    */
   private static QueryFilter userOrGroupFilter(UserOrGroupId userId) {
      QueryFilter userFilter = QueryFilter.equals(userCName, userId);

      QueryFilter groupFilter = QueryFilter.contains(groupCName, new UserOrGroupId[] {userId});

      return QueryFilter.or(userFilter, groupFilter);
   }

   @SneakyThrows
   private List<SessionWrapper> getDesktopAndApplicationSessions(QueryFilter authFilter) {
      List<SessionWrapper> result = new ArrayList<SessionWrapper>();
      QueryFilter filter = QueryFilter.or(
         QueryFilter.equals(sessionTypeCName, "DESKTOP"),
         QueryFilter.equals(sessionTypeCName, "APPLICATION"));
      // The extra condition is ANDed with the type condition, so a farm or user filter never
      // widens the result beyond desktop and application sessions.
      if(authFilter != null) {
         filter = QueryFilter.and(filter, authFilter);
      }
      Connection connection = ConnectionUtil.getConnection();
      try (Query<SessionLocalSummaryView> query = new Query<SessionLocalSummaryView>(
         connection, SessionLocalSummaryView.class, filter)) {
         // Conversion has to run inside the try because it iterates the query, and the query is
         // closed once the block exits.
         result = toSessionWrappers(query);
         if(logger.isDebugEnabled()) {
            logger.debug(String.format("Found %s sessions in All session query.",
               result != null ? result.size() : 0));
         }
      } catch (Exception ex) {
         logger.error(Util.getNonLocalizedString("FailToGetInfo"), ex);
         throw new FlexRemoteException(Util.getString("FailToGetInfo"));
      }
      return result;
   }

   @SneakyThrows
   private List<SessionWrapper> getDesktopSessions(QueryFilter authFilter) {
      List<SessionWrapper> result = new ArrayList<SessionWrapper>();
      QueryFilter filter = QueryFilter.equals(sessionTypeCName, "DESKTOP");
      if (authFilter != null) {
         filter = QueryFilter.and(filter, authFilter);
      }

      Connection connection = ConnectionUtil.getConnection();
      try (Query<SessionLocalSummaryView> query = new Query<SessionLocalSummaryView>(
         connection, SessionLocalSummaryView.class, filter)) {
         result = toSessionWrappers(query);
         if(logger.isDebugEnabled()) {
            logger.debug(String.format("Found %s sessions in Desktop session query.",
                  result != null ? result.size() : 0));
         }
      } catch (Exception ex) {
         logger.error(Util.getNonLocalizedString("FailToGetInfo"), ex);
         throw new FlexRemoteException(Util.getString("FailToGetInfo"));
      }
      return result;
   }

   @SneakyThrows
   private List<SessionWrapper> getApplicationSessionsByFilter(QueryFilter authFilter) {
      List<SessionWrapper> result = new ArrayList<SessionWrapper>();
      QueryFilter filter = QueryFilter.equals(sessionTypeCName, "APPLICATION");
      Connection connection = ConnectionUtil.getConnection();
      if(authFilter != null) {
         filter = QueryFilter.and(filter, authFilter);
      }
      try (Query<SessionLocalSummaryView> query = new Query<SessionLocalSummaryView>(
         connection, SessionLocalSummaryView.class, filter)) {
         result = toSessionWrappers(query);
         if(logger.isDebugEnabled()) {
            logger.debug(String.format("Found %s sessions in Application session query.",
                  result != null ? result.size() : 0));
         }
      } catch (Exception ex) {
         logger.error(Util.getNonLocalizedString("FailToGetInfo"), ex);
         throw new FlexRemoteException(Util.getString("FailToGetInfo"));
      }
      return result;
   }

   /** {@inheritDoc} */
   @Override
   public void logoffSession(SessionId entityId) {
      // InvalidState is caught before Exception so a lock failure gets its own message. Java
      // rejects a subclass catch placed after its superclass catch, so this order must stay.
      Session service = ConnectionUtil.getService(Session.class);
      try {
         service.logoff(entityId);
      } catch (InvalidState e) {
         // failed to lock the session
         logger.error(Util.getNonLocalizedString("LogoffSessionFailedLocked"), e);
         throw new FlexRemoteException(Util.getString("LogoffSessionFailedLocked"));
      } catch (Exception e) {
         // communication error or session does not exist
         logger.error(Util.getNonLocalizedString("LogoffSessionFailed"), e);
         throw new FlexRemoteException(Util.getString("LogoffSessionFailed"));
      }
   }

   /** {@inheritDoc} */
   @Override
   public void rebootSession(SessionId entityId) {
      // Every failure of the reset call, whatever its cause, maps to the same reboot failure
      // message.
      Session service = ConnectionUtil.getService(Session.class);
      try {
         service.reset(entityId);
      } catch (Exception e) {
         // communication error or session does not exist
         logger.error(Util.getNonLocalizedString("RebootSessionFailed"), e);
         throw new FlexRemoteException(Util.getString("RebootSessionFailed"));
      }
   }

   /** {@inheritDoc} */
   @Override
   public void disconnectSession(SessionId entityId) {
      // Any failure of the disconnect call maps to the single disconnect failure message.
      Session service = ConnectionUtil.getService(Session.class);
      try {
         service.disconnect(entityId);
      } catch (Exception e) {
         // communication error or session does not exist
         logger.error(Util.getNonLocalizedString("DisconnectSessionFailed"), e);
         throw new FlexRemoteException(Util.getString("DisconnectSessionFailed"));
      }
   }

   /** {@inheritDoc} */
   @Override
   public void sendMessageToSession(Set<SessionId> entityIds, String message,
         String messageSeverity) {
      // Messages go out one session at a time. The first failure throws, so sessions earlier in
      // the set's iteration order have already received the message and later ones are skipped. An
      // empty set makes no service calls.
      Session service = ConnectionUtil.getService(Session.class);
      for (SessionId entityId : entityIds) {
         try {
            // Severity matching ignores case and sends the uppercase form. For example, "Warning"
            // becomes "WARNING". A null or unrecognized value such as "critical" is sent as null.
            String severity = null;
            if(null != messageSeverity) {
               if("error".equalsIgnoreCase(messageSeverity)) {
                  severity = "ERROR";
               } else if("warning".equalsIgnoreCase(messageSeverity)) {
                  severity = "WARNING";
               } else if("info".equalsIgnoreCase(messageSeverity)) {
                  severity = "INFO";
               }
            }
            service.sendMessage(entityId, severity, message);
         } catch (Exception e) {
            logger.error(Util.getNonLocalizedString("SendMessageFailed"), e);
            throw new FlexRemoteException(Util.getString("SendMessageFailed"));
         }
      }
   }

   /** {@inheritDoc} */
   @Override
   @SneakyThrows
   public List<GlobalSessionWrapper> searchGlobalSessionsById(SessionSearchType searchType, Object id) {
      // Both arguments are needed to choose and run a query, so a null for either is rejected
      // before any connection is used.
      if (searchType == null || id == null) {
         throw new IllegalArgumentException();
      }

      UserOrGroupId userOrGroup = null;
      List<GlobalSessionWrapper> sessionWrappers = new LinkedList<GlobalSessionWrapper>();
      Connection connection = ConnectionUtil.getConnection();
      GlobalSessionQueryService sessionQueryService = connection
            .get(GlobalSessionQueryService.class);
      QueryResults queryResults = null;
      try {

         // The id is cast according to searchType. An id of the wrong class raises
         // ClassCastException, a RuntimeException, so it reaches the catch below.
         switch (searchType) {
         case Pod:
            queryResults = sessionQueryService.queryByPod((PodId) id, null, null, null, null);
            break;
         case BrokeringPod:
            queryResults = sessionQueryService.queryByBrokeringPod((PodId) id, null, null, null, null);
            break;
         case User:
            SecurityPrincipal sp = (SecurityPrincipal) id;
            userOrGroup = Util.getUserOrGroupId(sp.getId());
            queryResults = sessionQueryService.queryByUser(userOrGroup, null, null, null, null);
            break;
         }
      } catch (RuntimeException e) {
         // delete the server-side query before rethrowing
         if (queryResults != null && queryResults.getId() != null) {
            logger.debug(String.format("Delete query (id: %s) due to the exception: %s",
            		queryResults.getId().getId(), e.getMessage()));
            try {
            	// A failed delete is only logged at debug level, so it cannot replace the
            	// exception that is rethrown.
            	sessionQueryService.delete(queryResults.getId());
            } catch (RuntimeException ex) {
               logger.debug(String.format("Query (id: %s) cannot be deleted due to the exception: %s",
            		   queryResults.getId().getId(), ex.getMessage()));
            }
         }
         // The original runtime exception propagates unchanged to the caller.
         throw e;
      }
      // The Query reads the server-side results of the chosen search and is closed by
      // try-with-resources. The LinkedList keeps the order in which the views are iterated.
      try (Query<SessionGlobalSummaryView> query = new Query<SessionGlobalSummaryView>(
                  connection, SessionGlobalSummaryView.class, queryResults)) {

         for (SessionGlobalSummaryView globalSession : query) {
            GlobalSessionWrapper sessionWrapper = new GlobalSessionWrapper();
            sessionWrapper.populate(globalSession);
            sessionWrappers.add(sessionWrapper);
         }
      }
      return sessionWrappers;
   }

/**
 * Gets the session ID for the specified {@link EntityId}, then use that to get the display ID
 * by calling {@link VCSessionBean#getCurrentSessionDisplayId()}.
 */
   @Override
   public String getCurrentSessionDisplayId(SessionId sessionEntityId) {
      // A fresh bean is created for each call. Its current SID is the legacy id decoded from the
      // session entity id, which is null when that id is missing or malformed.
      VCSessionBean vcBean = new VCSessionBean();
      vcBean.setCurrentSID(entityIdToLegacyId(sessionEntityId));
      return vcBean.getCurrentSessionDisplayId();
   }

   /**
    * Splits the entity id on "/" and Base64URL-decodes the last segment. At least two segments are
    * required. For "x/y/Z", only "Z" is decoded. String.split drops trailing empty strings, so
    * "x/y/" decodes "y". A null entity, a null id or a single segment returns null and logs at
    * debug level.
    */
   public static String entityIdToLegacyId(EntityId entityId) {
      String legacyId = null;
      if (entityId != null && entityId.getId() != null) {
         String[] sessionIds = entityId.getId().split("/");
         if (sessionIds.length >= 2) {
            legacyId = Base64URL.decode(sessionIds[sessionIds.length - 1]);
         } else {
            logger.debug("EntityId doesn't have valid format. EntityId " + entityId.getId());
         }
      } else {
         logger.debug("No id in EntityId");
      }
      return legacyId;
   }

   /**
    * The input is milliseconds. Zero or negative input returns an empty string. Whole days, hours
    * and minutes are appended with singular or plural resource keys, and seconds are dropped. For
    * example, 90,061,000 ms becomes 1 day, 1 hour and 1 minute. Anything under 60,000 ms yields an
    * empty string.
    */
   public static String getLocalizedDuration(long duration) {
      if (duration <= 0) {
         return "";
      }
      StringBuffer sb = new StringBuffer();
      // Integer division gives whole days. For example, 90,061,000 / 86,400,000 = 1.
      long timeValue = duration / 24 / 60 / 60 / 1000;
      // Keeps the part below one day: 90,061,000 % 86,400,000 = 3,661,000.
      long ms = duration % (24 * 60 * 60 * 1000);
      if (timeValue > 0) {
         if (timeValue == 1) {
            sb.append(Util.getString("LocalizedDuration_day", timeValue)).append(" ");
         } else {
            sb.append(Util.getString("LocalizedDuration_days", timeValue)).append(" ");
         }
      }

      // Whole hours of the remainder: 3,661,000 / 3,600,000 = 1. The remainder left is 61,000.
      timeValue = ms / 60 / 60 / 1000;
      ms = ms % (60 * 60 * 1000);
      if (timeValue > 0) {
         if (timeValue == 1) {
            sb.append(Util.getString("LocalizedDuration_hour", timeValue)).append(" ");
         } else {
            sb.append(Util.getString("LocalizedDuration_hours", timeValue)).append(" ");
         }
      }

      // Whole minutes: 61,000 / 60,000 = 1. No space follows the minutes, but a result without
      // minutes ends with a trailing space from the day or hour part.
      timeValue = ms / 60 / 1000;
      if (timeValue > 0) {
         if (timeValue == 1) {
            sb.append(Util.getString("LocalizedDuration_minute", timeValue));
         } else {
            sb.append(Util.getString("LocalizedDuration_minutes", timeValue));
         }
      }
      return sb.toString();
   }

   /**
    * Returns the time elapsed since startTime. A null start time leaves the duration at 0, which
    * formats to an empty string. A start five minutes ago gives 300,000 ms and uses the plural
    * minutes key with 5.
    */
   public static String calulateDuration(Calendar startTime) {
      long duration = 0;
      if (startTime != null) {
         duration = System.currentTimeMillis() - startTime.getTimeInMillis();
      }
      if (duration < 0) {
         // the clock may be skewed between where AdminUI is serving from and
         // the pod.
         return Util.getString("ClockSkewed");
      }
      return SessionService.getLocalizedDuration(duration);
   }

   /**
    * Known protocol codes are looked up as resource keys of the same name. Any other code is
    * returned as it came, and null stays null.
    */
   public static String getLocalizedSessionProtocol(String sessionProtocol) {
      if (sessionProtocol == null) {
         return null;
      }
      String localizedProtocol = null;
      switch (sessionProtocol) {
      case "CONSOLE":
         localizedProtocol = Util.getString("CONSOLE");
         break;
      case "RDP":
         localizedProtocol = Util.getString("RDP");
         break;
      case "PCOIP":
         localizedProtocol = Util.getString("PCOIP");
         break;
      case "UNKNOWN":
         localizedProtocol = Util.getString("UNKNOWN");
         break;
      default:
         localizedProtocol = sessionProtocol;
         break;
      }
      return localizedProtocol;
   }

   /**
    * The three known states map to capitalized resource keys. Unknown states pass through
    * unchanged, and null returns null.
    */
   public static String getLocalizedSessionState(String connectionState) {
      if (connectionState == null) {
         return null;
      }
      String localizedConnectionState = null;
      switch (connectionState) {
      case "CONNECTED":
         localizedConnectionState = Util.getString("Connected");
         break;
      case "DISCONNECTED":
         localizedConnectionState = Util.getString("Disconnected");
         break;
      case "PENDING":
         localizedConnectionState = Util.getString("Pending");
         break;
      default:
         localizedConnectionState = connectionState;
         break;
      }
      return localizedConnectionState;
   }

   /**
    * Builds one wrapper per query row. The access-group map lives only for this call, so the
    * folder id conversion runs once per distinct access group in the result.
    */
   private static List<SessionWrapper> toSessionWrappers(Query<SessionLocalSummaryView> query) {
      List<SessionWrapper> sessions = new ArrayList<>();
      // cache folderId across all sessions
      AccessGroupStringMap accessGroupMap = new AccessGroupStringMap();
      for (SessionLocalSummaryView s : query) {
         SessionWrapper sessionWrapper = new SessionWrapper();
         SessionData sData = s.getSessionData();
         SessionNamesData sName = s.getNamesData();
         SessionLocalReferenceData sRef = s.getReferenceData();

         sessionWrapper.setSessionId(s.getId());

         // The raw session state is stored after localization, so callers comparing against
         // "CONNECTED" must use the session data, not the wrapper.
         sessionWrapper.setConnectionState(SessionService.getLocalizedSessionState(sData
               .getSessionState()));

         // serverGroupName is the farm name, or the desktop's legacy id when there is no farm name
         if (!Util.isEmpty(sName.getFarmName())) {
            sessionWrapper.setServerGroupName(sName.getFarmName());
         } else {
            // Falls back to the decoded desktop id, which is null when the desktop reference is
            // missing or malformed.
            String desktopName = entityIdToLegacyId(sRef.getDesktop());
            sessionWrapper.setServerGroupName(desktopName);
         }

         // A session type other than DESKTOP or APPLICATION matches neither case and keeps the
         // wrapper's defaults for display type, group, farm id and unmanaged flag.
         switch (sData.getSessionType()) {
         case "DESKTOP":
            sessionWrapper.setSessionDisplayType(Util.getString("DesktopLabel"));
            // The unmanaged flag is true for both UNMANAGED and RDS desktop sources.
            boolean isUnmanagedDesktop = "UNMANAGED".equals(sName.desktopSource);
            boolean isRDSFarmDesktop = "RDS".equals(sName.desktopSource);
            sessionWrapper.setVcUnmanagedDesktopSession(isUnmanagedDesktop || isRDSFarmDesktop);
            // sessionGroup is the desktop's legacy id, or the farm name
            if (!Util.isEmpty(sName.getDesktopName())) {
               // The group is taken from the decoded desktop reference, not the desktop name
               // itself. The farm id is set only in the farm-name fallback.
               sessionWrapper.setSessionGroup(entityIdToLegacyId(sRef.getDesktop()));
            } else if (!Util.isEmpty(sName.getFarmName())) {
               sessionWrapper.setSessionGroup(sName.getFarmName());
               if (null != sRef.getFarm()) {
                  sessionWrapper.setFarmId(sRef.getFarm().getId());
               }
            }
            break;
         case "APPLICATION":
            // Application sessions are never flagged unmanaged. Their group is the farm name, and
            // if that is null, getSessionGroup reports an empty string.
            sessionWrapper.setVcUnmanagedDesktopSession(false);
            sessionWrapper.setSessionDisplayType(Util.getString("UserApps"));
            sessionWrapper.setSessionGroup(sName.getFarmName());
            if (null != sRef.getFarm()) {
               sessionWrapper.setFarmId(sRef.getFarm().getId());
            }
            break;
         }
         sessionWrapper.setSessionType(sData.getSessionType());

         String duration = "";

         // The last-session duration is filled in only for sessions that are not connected. A null
         // value counts as 0, and 0 or a negative value such as -1 formats to an empty string.
         if (!"CONNECTED".equals(sData.getSessionState())) {
            // if last session duration field is -1, translate it to empty string.
            duration = SessionService.getLocalizedDuration(sData.getLastSessionDurationMS() != null ? sData
                  .getLastSessionDurationMS() : 0);
         }

         sessionWrapper.setLastSessionDuration(duration);
         // This is the live duration since start, or the clock-skew text when the start lies in
         // the future.
         sessionWrapper.setDuration(calulateDuration(sData.getStartTime()));
         sessionWrapper.setClientID(sName.getClientLocationID());
         sessionWrapper.setProtocol(SessionService.getLocalizedSessionProtocol(sData
               .getSessionProtocol()));
         sessionWrapper.setUserName(sName.getUserName());
         sessionWrapper.setDns(sName.getMachineOrRDSServerDNS());
         sessionWrapper.setSecurityGateway(sName.getSecurityGatewayDNS());
         sessionWrapper.setStartTime(sData.getStartTime());

         // The user reference is decoded to a legacy id for objectSid. displayName reuses the user
         // name.
         String principalSid = entityIdToLegacyId(sRef.getUser());
         sessionWrapper.setObjectSid(principalSid);
         sessionWrapper.setDisplayName(sName.getUserName());

         String folderId;
         // The cache is checked before converting, so repeated access groups reuse the first
         // computed folder id.
         if (accessGroupMap.containsKey(sRef.getAccessGroup())) {
            folderId = accessGroupMap.get(sRef.getAccessGroup());
         } else {
            folderId = Util.foldIdToLegacyId(sRef.getAccessGroup());
            accessGroupMap.put(sRef.getAccessGroup(), folderId);
         }
         sessionWrapper.setFolderId(folderId);
         sessions.add(sessionWrapper);
      }
      return sessions;
   }
}
