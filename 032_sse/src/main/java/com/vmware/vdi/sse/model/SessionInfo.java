/*
 * Turns one session's raw attribute map into typed fields; MachineInfo builds one instance for
 * each session a machine reports. Each field is looked up under a fixed upper-case key and then
 * cast. Because the map is raw, the keys and value types form a contract with whatever code builds
 * the map. A null map leaves every field at its initial value. All fields except clientVersion are
 * public as well as having getters.
 */
package com.vmware.vdi.sse.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 * Helper class holding the attributes of a single session.
 */
public class SessionInfo {
   /**
    * The only private field, reachable through getClientVersion.
    */
   private String clientVersion;
   public String state;
   public String brokeredUserSid;

   public String brokeredUserDomainName;
   public String brokeredUsername;
   public String loggedInAsDomain;
   public String loggedInUserSid;
   public String loggedInAsUser;
   public String hostPodId;
   public String loggedInUserFullName;
   public String sessionGuid;
   public String sessionType;
   public String clientName;
   public String protocol;
   public String remotableContent;
   public String brokeringEndpointId;
   public String appIdHistory;
   /**
    * preLaunch, unauthenticatedAccess and multiSession are kept as the map's strings, not parsed
    * into booleans.
    */
   public String preLaunch;
   public String locationId;
   public String unauthenticatedAccess;
   public String multiSession;
   /**
    * The empty starting list survives only when the map is null; with a map that lacks the key,
    * the constructor replaces it with null.
    */
   public List<String> shadowSessionAllowedUserSids = new ArrayList<>();
   public String shadowSessionConnectedCount = null;

   /*
    * Builds the session information from a map of session attributes;
    * missing attributes are left null.
    */
   public SessionInfo(Map session) {
      if (session != null) {
         // Each cast is checked at run time, so a value that is not a String throws
         // ClassCastException and aborts construction; getOrDefault with a null default returns
         // null both for a missing key and for a key mapped to null.
         clientVersion = (String) session.getOrDefault("CLIENTVERSION", null);
         state = (String) session.getOrDefault("STATE", null);
         brokeredUserSid = (String) session.getOrDefault("BROKERUSERSID", null);
         brokeredUserDomainName = (String) session.getOrDefault("DOMAINNAME", null);
         // USERNAME feeds brokeredUsername while USERSID feeds loggedInUserSid, so these similarly
         // named keys land in different groups.
         brokeredUsername = (String) session.getOrDefault("USERNAME", null);
         loggedInAsDomain = (String) session.getOrDefault("LOGGEDINASDOMAIN", null);
         loggedInUserSid = (String) session.getOrDefault("USERSID", null);
         loggedInAsUser = (String) session.getOrDefault("LOGGEDINASUSER", null);
         hostPodId = (String) session.getOrDefault("HOSTPODID", null);
         // The SESSIONOWNERFULLNAME value is exposed by both getSessionOwnerFullName and
         // getLoggedInUserFullName.
         loggedInUserFullName = (String) session.getOrDefault("SESSIONOWNERFULLNAME", null);
         sessionGuid = (String) session.getOrDefault("STATICSESSIONGUID", null);
         sessionType = (String) session.getOrDefault("SESSIONTYPE", null);
         remotableContent = (String) session.getOrDefault("REMOTABLECONTENT", null);
         clientName = (String) session.getOrDefault("CLIENTNAME", null);
         protocol = (String) session.getOrDefault("PROTOCOL", null);
         brokeringEndpointId = (String) session.getOrDefault("BROKERINGENDPOINTID", null);
         appIdHistory = (String) session.getOrDefault("APPIDHISTORY", null);
         preLaunch = (String) session.getOrDefault("PRELAUNCH", null);
         locationId = (String) session.getOrDefault("LOCATIONID", null);
         unauthenticatedAccess = (String) session.getOrDefault("UNAUTHENTICATEDACCESS", null);
         multiSession = (String) session.getOrDefault("MULTISESSION", null);
         // Only the List type is checked here; the element type is not, so a non-string element
         // surfaces as ClassCastException later, where an element is read as a String.
         shadowSessionAllowedUserSids = (List<String>) session.getOrDefault("SHADOWSESSIONALLOWEDUSERSIDS", null);
         shadowSessionConnectedCount = (String) session.getOrDefault(
                 "SHADOWSESSIONCONNECTEDCOUNT", null);
      }
   }

   public String getClientVersion() {
      return clientVersion;
   }

   public String getState() {
      return state;
   }

   public String getBrokeredUserSid() {
      return brokeredUserSid;
   }

   public String getBrokeredUserDomainName() {
      return brokeredUserDomainName;
   }

   public String getBrokeredUsername() {
      return brokeredUsername;
   }

   public String getLoggedInAsDomain() {
      return loggedInAsDomain;
   }

   public String getLoggedInUserSid() {
      return loggedInUserSid;
   }

   public String getLoggedInAsUser() {
      return loggedInAsUser;
   }

   public String getHostPodId() {
      return hostPodId;
   }

   /**
    * Returns loggedInUserFullName, the same value as getLoggedInUserFullName.
    */
   public String getSessionOwnerFullName() {
      return loggedInUserFullName;
   }

   public String getSessionGuid() {
      return sessionGuid;
   }
   public String getSessionType() {
      return sessionType;
   }

   public String getClientName() {
      return clientName;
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

   public String getPreLaunch() {
      return preLaunch;
   }

   public String getUnauthenticatedAccess() {
      return unauthenticatedAccess;
   }

   public String getMultiSession() {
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

   public String getLoggedInUserFullName() {
      return loggedInUserFullName;
   }
}
