/*
 * Plain data holder that adds a session's details to EventData. It has only public mutable fields
 * and no logic. Unset strings and the list stay null and the flags stay false until the event's
 * builder fills them.
 */
package com.vmware.vdi.desktoptracker;

import java.util.List;

/**
 * A session event (PENDING, CONNECTED, DISCONNECTED, ...) with the session's details.
 */
public class SessionEventData extends EventData {
   public String sessionType;
   public String state;
   public String clientName;
   public String protocol;
   public String remotableContent;
   public String brokeringEndpointId;
   public String appIdHistory;
   public String locationId;
   public String staticSessionGuid;
   public String domainName;
   public String userName;
   public String userSid;
   public String brokerUserSid;
   public String loggedInAsDomain;
   public String loggedInAsUser;
   public String sessionOwnerFullName;
   public boolean preLaunch;
   public boolean unauthenticatedAccess;
   public boolean multiSession;
   /**
    * Null unless set.
    */
   public List<String> shadowSessionAllowedUserSids;
   /**
    * Held as a string, not parsed into a number here.
    */
   public String shadowSessionConnectedCount;
}
