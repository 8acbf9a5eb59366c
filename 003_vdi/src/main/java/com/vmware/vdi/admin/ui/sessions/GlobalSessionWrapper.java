/*
 * Holds one global session's values for the Active Sessions screen. populate copies the summary
 * view's session data, global names, base names and reference data into the inherited
 * SessionWrapper setters and into the five global-only fields. On the way, it turns state,
 * protocol and duration into localized text through SessionService.
 */
package com.vmware.vdi.admin.ui.sessions;

import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.vlsi.binding.vdi.users.Session.SessionData;
import com.vmware.vdi.vlsi.binding.vdi.users.Session.SessionGlobalNamesData;
import com.vmware.vdi.vlsi.binding.vdi.users.Session.SessionGlobalReferenceData;
import com.vmware.vdi.vlsi.binding.vdi.users.Session.SessionGlobalSummaryView;
import com.vmware.vdi.vlsi.binding.vdi.users.Session.SessionNamesData;

/**
 * Wrapper class for global session view. This class wraps the values of global
 * sessions and exposes the information to the Active Sessions Screen
 *
 */
public class GlobalSessionWrapper extends SessionWrapper{
   /**
    * The global-only fields start as empty strings, so an unpopulated wrapper returns "" rather
    * than null.
    */
   private String podName = "";
   private String brokeringPodName = "";
   private String siteName = "";
   private String desktopName = "";
   private String entitlement = "";

   public String getPodName() {
      return podName;
   }
   public void setPodName(String podName) {
      this.podName = podName;
   }
   public String getBrokeringPodName() {
      return brokeringPodName;
   }
   public void setBrokeringPodName(String brokeringPodName) {
      this.brokeringPodName = brokeringPodName;
   }
   public String getSiteName() {
      return siteName;
   }
   public void setSiteName(String siteName) {
      this.siteName = siteName;
   }
   public String getDesktopName() {
      return desktopName;
   }
   public void setDesktopName(String desktopName) {
      this.desktopName = desktopName;
   }
   public String getEntitlement() {
      return entitlement;
   }
   public void setEntitlement(String entitlement) {
      this.entitlement = entitlement;
   }

   /**
    * The view and its session data, names, base names and reference data parts must all be
    * non-null, because each one is dereferenced.
    */
   public void populate(SessionGlobalSummaryView sessionView) {
      SessionData sessionData = sessionView.getSessionData();
      SessionGlobalNamesData globalNames = sessionView.getNamesData();
      SessionNamesData sessionNames = globalNames.getBaseNames();
      SessionGlobalReferenceData globalRef = sessionView.getReferenceData();

      this.setSessionId(sessionView.getId());
      this.setConnectionState(SessionService.getLocalizedSessionState(sessionData.getSessionState()));
      // Every global session is shown with the localized "Desktop" display type.
      this.setSessionDisplayType(Util.getString("Desktop"));
      this.setSessionGroup(sessionNames.getDesktopName());
      this.setSessionType(sessionData.getSessionType());
      this.setEntitlement(globalNames.getEntitlementName());
      // A missing last session duration counts as 0 ms before it is localized.
      this.setLastSessionDuration(SessionService.getLocalizedDuration(sessionData.lastSessionDurationMS != null ? sessionData.lastSessionDurationMS : 0));
      this.setDuration(SessionService.calulateDuration(sessionData.getStartTime()));
      this.setClientID(sessionNames.getClientLocationID());
      this.setProtocol(SessionService.getLocalizedSessionProtocol(sessionData.getSessionProtocol()));
      this.setUserName(sessionNames.getUserName());
      this.setDns(sessionNames.getMachineOrRDSServerDNS());
      this.setSecurityGateway(sessionNames.getSecurityGatewayDNS());
      this.setStartTime(sessionData.getStartTime());
      // The unmanaged flag is true only for desktop source "UNMANAGED" or "RDS"; a null source
      // gives false.
      this.setVcUnmanagedDesktopSession("UNMANAGED".equals(sessionNames.desktopSource) || "RDS".equals(sessionNames.desktopSource));
      this.setObjectSid(SessionService.entityIdToLegacyId(globalRef.getUser()));
      // The user name also serves as the display name.
      this.setDisplayName(sessionNames.getUserName());

      this.setPodName(globalNames.podName);
      this.setBrokeringPodName(globalNames.getBrokeringPodName());
      this.setSiteName(globalNames.getSiteName());
      // desktopName takes the machine or RDS server name, while sessionGroup above holds the
      // desktop name from the base names.
      this.setDesktopName(sessionNames.getMachineOrRDSServerName());
   }
}
