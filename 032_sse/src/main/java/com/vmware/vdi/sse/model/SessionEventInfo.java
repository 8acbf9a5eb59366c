/*
 * Extends EventInfo with the session-level details of a SessionEventData. The superclass
 * constructor runs first and fills the shared event fields and counts, then this constructor
 * copies the session fields, so one object carries both. Several values are renamed along the way.
 * The event's userSid, userName and domainName become loggedInUserSid, loggedInUserName and
 * brokeredUserdomainName, and staticSessionGuid becomes sessionGuid.
 */
package com.vmware.vdi.sse.model;

import com.vmware.vdi.desktoptracker.SessionEventData;

import java.util.List;

/*
 * Helper class to map SessionEventData.
 */
public class SessionEventInfo extends EventInfo {
   private String sessionType;
   private String clientName;
   private String brokeredUserdomainName;
   private String brokeredUserName;
   private String brokeredUserSid;
   private String loggedInAsUser;
   private String loggedInUserName;
   private String loggedInAsDomain;
   private String loggedInUserSid;
   private String state;
   private String protocol;
   private String remotableContent;
   private String brokeringEndpointId;
   private String appIdHistory;
   /**
    * Unlike SessionInfo, which keeps these attributes as strings, unauthenticatedAccess, preLaunch
    * and multiSession are primitive booleans copied directly from the event.
    */
   private boolean unauthenticatedAccess;
   private boolean preLaunch;
   private String sessionOwnerFullName;
   private boolean multiSession;
   private String locationId;
   private List<String> shadowSessionAllowedUserSids;
   /**
    * The null initializer is always overwritten by the constructor with the event's value.
    */
   private String shadowSessionConnectedCount = null;

   private String sessionGuid;

   public SessionEventInfo(SessionEventData sessionEventData) {
      // Must come first, as Java requires, and it fills the inherited machineId, poolId and
      // session counts before the session fields below.
      super(sessionEventData);
      appIdHistory = sessionEventData.appIdHistory;
      brokeredUserSid = sessionEventData.brokerUserSid;
      brokeringEndpointId = sessionEventData.brokeringEndpointId;
      clientName = sessionEventData.clientName;
      brokeredUserdomainName = sessionEventData.domainName;
      locationId = sessionEventData.locationId;
      loggedInAsDomain = sessionEventData.loggedInAsDomain;
      loggedInAsUser = sessionEventData.loggedInAsUser;
      // The logged-in SID and name come from the event's generic userSid and userName fields,
      // while loggedInAsUser and loggedInAsDomain have their own source fields.
      loggedInUserSid = sessionEventData.userSid;
      loggedInUserName = sessionEventData.userName;
      multiSession = sessionEventData.multiSession;
      preLaunch = sessionEventData.preLaunch;
      protocol = sessionEventData.protocol;
      remotableContent = sessionEventData.remotableContent;
      sessionOwnerFullName = sessionEventData.sessionOwnerFullName;
      sessionType = sessionEventData.sessionType;
      // Only the reference is assigned, so this object shares the event's list and sees any later
      // change made to it.
      shadowSessionAllowedUserSids = sessionEventData.shadowSessionAllowedUserSids;
      shadowSessionConnectedCount = sessionEventData.shadowSessionConnectedCount;
      state = sessionEventData.state;
      sessionGuid = sessionEventData.staticSessionGuid;
      unauthenticatedAccess = sessionEventData.unauthenticatedAccess;
   }

   public String getSessionType() {
      return sessionType;
   }

   public String getClientName() {
      return clientName;
   }

   public String getBrokeredUserdomainName() {
      return brokeredUserdomainName;
   }

   public String getBrokeredUserName() {
      return brokeredUserName;
   }

   public String getBrokeredUserSid() {
      return brokeredUserSid;
   }

   public String getLoggedInAsUser() {
      return loggedInAsUser;
   }

   public String getLoggedInUserName() {
      return loggedInUserName;
   }

   public String getLoggedInAsDomain() {
      return loggedInAsDomain;
   }

   public String getLoggedInUserSid() {
      return loggedInUserSid;
   }

   public String getState() {
      return state;
   }

   public String getProtocol() {
      return protocol;
   }

   public String getRemotableContent() {
      return remotableContent;
   }

   public String getBrokeringEndpointId() {
      return brokeringEndpointId;
   }

   public String getAppIdHistory() {
      return appIdHistory;
   }

   public boolean isUnauthenticatedAccess() {
      return unauthenticatedAccess;
   }

   public boolean isPreLaunch() {
      return preLaunch;
   }

   public String getSessionOwnerFullName() {
      return sessionOwnerFullName;
   }

   public boolean isMultiSession() {
      return multiSession;
   }

   public String getLocationId() {
      return locationId;
   }

   public List<String> getShadowSessionAllowedUserSids() {
      return shadowSessionAllowedUserSids;
   }

   public String getShadowSessionConnectedCount() {
      return shadowSessionConnectedCount;
   }

   public String getSessionGuid() {
      return sessionGuid;
   }
}
