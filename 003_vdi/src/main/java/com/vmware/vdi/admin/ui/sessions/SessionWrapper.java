package com.vmware.vdi.admin.ui.sessions;

import com.vmware.vdi.vlsi.binding.vdi.entity.SessionId;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Wrapper of VDI session.
 */
public class SessionWrapper implements Serializable {
   /**
    * Reflects one session row as shown in the admin UI; string fields start as "" so an unset
    * field is empty, not null, unless a setter stores null.
    */
   private SessionId sessionId=null;
   /** The session's user name. */
   private String userName="";
   /** The session type, DESKTOP or APPLICATION. */
   private String sessionType="";
   /** The display form of the session type. */
   private String sessionDisplayType="";

   /**
    * The desktop's legacy id, or the farm name, of the session.
    */
   private String sessionGroup="";

   /** The time when the session started. */
   private Calendar startTime=null;

   /**
    * Session duration, a human readable string, eg. "34 minutes".
    */
   private String duration="";

   /**
    * The localized connection state of the session.
    */
   private String connectionState="";

   /** The localized protocol used by the session. */
   private String protocol="";

   /** DNS name of the desktop or rds server hosting the session. */
   private String dns="";

   /** The client location id of the session. */
   private String clientID="";
   /** DNS name of the security gateway of the session. */
   private String securityGateway="";

   /**
    * Legacy id decoded from the session's user reference; null when that reference cannot be
    * decoded.
    */
   private String objectSid;
   /** The display name of this session-user. */
   private String displayName;
   /**
    * Legacy id of the session's access group, taken from a per-query cache.
    */
   private String folderId;

   /**
    * Localized length of the last session, set only when the session is not connected; ""
    * otherwise.
    */
   private String lastSessionDuration="";

   /** farm name, or the desktop's legacy id when there is no farm name **/
   private String serverGroupName;

   /**
    * Stays "" unless the session carries a farm reference.
    */
   private String farmId="";

   /**
    * Never set by SessionService, so it stays null unless another caller sets it.
    */
   private String farmClusterId;

   /**
    * True for desktop sessions from an unmanaged or RDS source; always false for application
    * sessions.
    */
   private boolean vcUnmanagedDesktopSession;

   /**
    * @return the userName
    */
   public String getUserName() {
      return userName;
   }

   /**
    * @param userName the userName to set
    */
   public void setUserName(String userName) {
      this.userName = userName;
   }

   /**
    * @return the sessionType
    */
   public String getSessionType() {
      return sessionType;
   }

   /**
    * @param sessionType the sessionType to set
    */
   public void setSessionType(String sessionType) {
      this.sessionType = sessionType;
   }

   /**
    * @return the sessionDisplayType
    */
   public String getSessionDisplayType() {
      return sessionDisplayType;
   }

   /**
    * @param sessionDisplayType the sessionDisplayType to set
    */
   public void setSessionDisplayType(String sessionDisplayType) {
      this.sessionDisplayType = sessionDisplayType;
   }

   /**
    * @return the sessionGroup
    */
   public String getSessionGroup() {
      // A null group is returned as "", so callers never get null from this getter.
      if(sessionGroup == null) {
         return "";
      }
      return sessionGroup;
   }

   /**
    * @param sessionGroup the sessionGroup to set
    */
   public void setSessionGroup(String sessionGroup) {
      this.sessionGroup = sessionGroup;
   }

   /**
    * @return the startTime
    */
   public Calendar getStartTime() {
      return startTime;
   }

   /**
    * @param startTime the startTime to set
    */
   public void setStartTime(Calendar startTime) {
      this.startTime = startTime;
   }

   /**
    * @return the duration
    */
   public String getDuration() {
      return duration;
   }

   /**
    * @param duration the duration to set
    */
   public void setDuration(String duration) {
      this.duration = duration;
   }

   /**
    * @return the connectionState
    */
   public String getConnectionState() {
      return connectionState;
   }

   /**
    * @param connectionState the connectionState to set
    */
   public void setConnectionState(String connectionState) {
      this.connectionState = connectionState;
   }

   /**
    * @return the protocol
    */
   public String getProtocol() {
      return protocol;
   }

   /**
    * @param protocol the protocol to set
    */
   public void setProtocol(String protocol) {
      this.protocol = protocol;
   }

   /**
    * @return the dns
    */
   public String getDns() {
      return dns;
   }

   /**
    * @param dns the dns to set
    */
   public void setDns(String dns) {
      this.dns = dns;
   }

   /**
    * @return the clientID
    */
   public String getClientID() {
      return clientID;
   }

   /**
    * @param clientID the clientID to set
    */
   public void setClientID(String clientID) {
      this.clientID = clientID;
   }

   /**
    * @return the securityGateway
    */
   public String getSecurityGateway() {
      return securityGateway;
   }

   /**
    * @param securityGateway the securityGateway to set
    */
   public void setSecurityGateway(String securityGateway) {
      this.securityGateway = securityGateway;
   }

   /**
    * @return the sessionId
    */
   public SessionId getSessionId() {
      return sessionId;
   }

   /**
    * @param sessionId the sessionId to set
    */
   public void setSessionId(SessionId sessionId) {
      this.sessionId = sessionId;
   }

   /**
    * @return the objectSid
    */
   public String getObjectSid() {
      return objectSid;
   }

   /**
    * @param objectSid the objectSid to set
    */
   public void setObjectSid(String objectSid) {
      this.objectSid = objectSid;
   }

   /**
    * @return the displayName
    */
   public String getDisplayName() {
      return displayName;
   }

   /**
    * @param displayName the displayName to set
    */
   public void setDisplayName(String displayName) {
      this.displayName = displayName;
   }

   /**
    * @return the folderId
    */
   public String getFolderId() {
      return folderId;
   }

   /**
    * @param folderId the folderId to set
    */
   public void setFolderId(String folderId) {
      this.folderId = folderId;
   }

   /**
    * @return the lastSessionDuration
    */
   public String getLastSessionDuration() {
      return lastSessionDuration;
   }

   /**
    * @param lastSessionDuration the lastSessionDuration to set
    */
   public void setLastSessionDuration(String lastSessionDuration) {
      this.lastSessionDuration = lastSessionDuration;
   }

   /**
    * @return the farmId
    */
   public String getFarmId() {
      return farmId;
   }

   /**
    * @param farmId the farmId to set
    */
   public void setFarmId(String farmId) {
      this.farmId = farmId;
   }

   /**
    * @return the farmClusterId
    */
   public String getFarmClusterId() {
      return farmClusterId;
   }

   /**
    * @param farmClusterId the farmClusterId to set
    */
   public void setFarmClusterId(String farmClusterId) {
      this.farmClusterId = farmClusterId;
   }

   public String getServerGroupName() {
      return serverGroupName;
   }

   public void setServerGroupName(String serverGroupName) {
      this.serverGroupName = serverGroupName;
   }

   public boolean isVcUnmanagedDesktopSession() {
      return vcUnmanagedDesktopSession;
   }

   public void setVcUnmanagedDesktopSession(boolean isVcUnmanagedDesktopSession) {
      this.vcUnmanagedDesktopSession = isVcUnmanagedDesktopSession;
   }

}
