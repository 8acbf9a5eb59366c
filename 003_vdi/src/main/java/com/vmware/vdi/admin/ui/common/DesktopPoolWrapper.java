/*
 * Adapts a desktop pool summary view into a bean with plain properties for pages. The getters for
 * pool id, name, display name, state, type and session count read the wrapped view on every call.
 * Their paired setters throw the argument away, so those values change only by wrapping another
 * view. Without a view, as after the no-argument constructor, those getters return an empty string
 * or 0 rather than failing. The folder and vCenter names are separate stored values that the view
 * never touches.
 */
package com.vmware.vdi.admin.ui.common;

import com.vmware.vdi.vlsi.binding.vdi.resources.Desktop;

public class DesktopPoolWrapper {
   private Desktop.DesktopSummaryView desktopSummaryView;
   // kept as an empty string rather than null by default
   private String vCenterName = "";
   private String folderName;

   public DesktopPoolWrapper() {
   }

   public DesktopPoolWrapper(Desktop.DesktopSummaryView desktopSummaryView) {
      this.desktopSummaryView = desktopSummaryView;
   }

   public String getPoolId() {
      if (desktopSummaryView != null) {
         // Only the view itself is checked for null; its id object is assumed to be present.
         return desktopSummaryView.getId().getId();
      }
      return "";
   }

   public void setPoolId(String poolId) {
   
   }

   public String getFolderName() {
      return folderName;
   }

   public void setFolderName(String folderName) {
     this.folderName = folderName;
   }

   @Deprecated
   public String getClusterId() {
      return "CLUSTER_ID";
   }

   public void setClusterId(String clusterId) {
   
   }

   public String getName() {
      if (desktopSummaryView != null) {
         // Name and display name both come from the view's summary data, which is assumed non-null
         // whenever the view is set.
         return desktopSummaryView.getDesktopSummaryData().getName();
      }
      return "";
   }

   public void setName(String name) {
   
   }

   public String getDisplayName() {
      if (desktopSummaryView != null) {
         return desktopSummaryView.getDesktopSummaryData().getDisplayName();
      }
      return "";
   }

   public void setDisplayName(String displayName) {
   
   }

   public String getState() {
      if (desktopSummaryView != null) {
         // The summary's enabled flag is turned into a localized enabled or disabled label by
         // Util.
         return Util.getLocalizedEnabledOrDisabled(desktopSummaryView.getDesktopSummaryData()
              .isEnabled());
      }
      return "";
   }

   public void setState(String state) {
   
   }

   public String getType() {
      if (desktopSummaryView != null) {
         return desktopSummaryView.getDesktopSummaryData().getType();
      }
      return "";
   }

   public void setType(String type) {
   
   }

   public int getNumSessions() {
      if (desktopSummaryView != null) {
         return desktopSummaryView.getDesktopSummaryData().getNumSessions();
      }
      // With no view the session count is 0, the numeric match for the empty strings the other
      // getters return.
      return 0;
   }

   public void setNumSessions(int numSessions) {
   
   }

   public String getVCenterName() {
      return vCenterName;
   }

   public void setVCenterName(String vCenterName) {
      this.vCenterName = vCenterName;
   }
}
