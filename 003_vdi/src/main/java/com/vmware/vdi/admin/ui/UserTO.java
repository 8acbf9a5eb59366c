/*
 * Serializable transfer object for one entitled user or group, filled either from an entitlement
 * summary view or through bean setters. The converting constructor copies identity and profile
 * fields from the view's base data. It also counts desktops and applications from the local data
 * and adds up the local session counts.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.vlsi.binding.vdi.users.EntitledUserOrGroup.EntitledUserOrGroupLocalSummaryView;

import java.io.Serializable;

public class UserTO implements Serializable {

   /**
    * Entitlement id taken from the view's id object.
    */
   private String id;
   /**
    * Never set by the converting constructor, so it stays null unless a caller sets it.
    */
   @Deprecated
   private String clusterId;
   private String objectSid;
   private String displayName;
   private String firstName;
   private String lastName;
   private String domain;
   private String email;
   private String description;
   private String inFolder;
   private String loginName;
   /**
    * Counts default to 0 and stay 0 when the source arrays are null.
    */
   private int desktopCount;
   private int applicationCount;
   private int sessionCount;
   private boolean kioskUser;
   private boolean group;

   /**
    * Leaves every field at its default, for callers that fill it through setters.
    */
   public UserTO() {
   }

   public UserTO(EntitledUserOrGroupLocalSummaryView userSummary) {

      // If the view or any of its id, base, local or session parts is missing, the object stays
      // empty: strings null, counts 0, flags false.
      if (userSummary == null ||
            userSummary.getId() == null ||
            userSummary.getBase() == null ||
            userSummary.getLocalData() == null ||
            userSummary.getSessionData() == null) {
         return;
      }

      this.id = userSummary.getId().getId();
      this.objectSid = userSummary.getBase().getSid();
      // displayName holds the long display name, not the short one.
      this.displayName = userSummary.getBase().getLongDisplayName();
      this.firstName = userSummary.getBase().getFirstName();
      this.lastName = userSummary.getBase().getLastName();
      this.domain = userSummary.getBase().getDomain();
      this.email = userSummary.getBase().getEmail();
      this.description = userSummary.getBase().getDescription();
      this.inFolder = userSummary.getBase().getInFolder();
      this.loginName = userSummary.getBase().getLoginName();
      this.group = userSummary.getBase().isGroup();
      this.kioskUser = userSummary.getBase().isKioskUser();
      // Counts are array lengths; a null array leaves the count at 0.
      if (userSummary.getLocalData().getDesktops() != null) {
         this.desktopCount = userSummary.getLocalData().getDesktops().length;
      }
      if (userSummary.getLocalData().getApplications() != null) {
         this.applicationCount = userSummary.getLocalData().getApplications().length;
      }
      // Total sessions are application plus desktop local sessions; for example 2 application
      // sessions and 1 desktop session give 3.
      this.sessionCount = userSummary.getSessionData().getApplicationLocalSessionCount()
            + userSummary.getSessionData().getDesktopLocalSessionCount();

   }

   public String getId() {
      return id;
   }

   public void setId(String id) {
      this.id = id;
   }

   @Deprecated
   public String getClusterId() {
      return clusterId;
   }

   @Deprecated
   public void setClusterId(String clusterId) {
      this.clusterId = clusterId;
   }

   public String getObjectSid() {
      return objectSid;
   }

   public void setObjectSid(String objectSid) {
      this.objectSid = objectSid;
   }

   public String getDisplayName() {
      return displayName;
   }

   public void setDisplayName(String displayName) {
      this.displayName = displayName;
   }

   public String getFirstName() {
      return firstName;
   }

   public void setFirstName(String firstName) {
      this.firstName = firstName;
   }

   public String getLastName() {
      return lastName;
   }

   public void setLastName(String lastName) {
      this.lastName = lastName;
   }

   public String getDomain() {
      return domain;
   }

   public void setDomain(String domain) {
      this.domain = domain;
   }

   /**
    * Exposed as the desktops property, but returns the count, not a list.
    */
   public int getDesktops() {
      return desktopCount;
   }

   public void setDesktops(int desktops) {
      desktopCount = desktops;
   }

   /**
    * Likewise returns the application count rather than a list.
    */
   public int getApplications() {
      return applicationCount;
   }

   public void setApplications(int applications) {
      applicationCount = applications;
   }

   public int getSessionCount() {
      return sessionCount;
   }

   public void setSessionCount(int sessionCount) {
      this.sessionCount = sessionCount;
   }

   public String getEmail() {
      return email;
   }

   public void setEmail(String email) {
      this.email = email;
   }

   public String getDescription() {
      return description;
   }

   public void setDescription(String description) {
      this.description = description;
   }

   public String getInFolder() {
      return inFolder;
   }

   public void setInFolder(String inFolder) {
      this.inFolder = inFolder;
   }

   public String getLoginName() {
      return loginName;
   }

   public void setLoginName(String loginName) {
      this.loginName = loginName;
   }

   public boolean isGroup() {
      return group;
   }

   public void setGroup(boolean group) {
      this.group = group;
   }

   public boolean isKioskUser() {
      return kioskUser;
   }

   public void setKioskUser(boolean kioskUser) {
      this.kioskUser = kioskUser;
   }
}
