/*
 * Builds dotted property-path names for the entitled user-or-group binding types, so callers can
 * refer to a nested property such as localData.machines through typed Java fields instead of
 * string literals. Each nested class extends CName for one binding type. Its constructor creates
 * one CName per property, named with the owner's namespace, a dot and the property name. The
 * composite classes pass their own prefixed path into the constructors of the section classes, so
 * paths nest: the Info class built with no namespace yields names like globalData.userHomeSites.
 * The Info class and both summary views combine the local, session and global sections in
 * different ways, and each of these three keeps a root-level static instance.
 */
package com.vmware.vdi.vlsi.cname.vdi.users;

import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalApplicationEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.MachineId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PersistentDiskId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PodAssignmentId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SessionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.URLRedirectionId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserHomeSiteId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.users.EntitledUserOrGroup;
import com.vmware.vdi.vlsi.cname.CName;

/**
 * CName wrapper for com.vmware.vdi.vlsi.binding.vdi.users.EntitledUserOrGroup.
 */
public class EntitledUserOrGroupCName {
   /**
    * Names the session-count and session-list properties of a user's session data. It is embedded
    * as sessionData in the Info class and in both summary views, so its paths appear under
    * sessionData in each of them.
    */
   public static class UserSessionDataCName extends CName<EntitledUserOrGroup.UserSessionData> {
      /**
       * The root constructor passes null, which gives the properties bare names such as
       * desktopLocalSessionCount with no prefix.
       */
      public UserSessionDataCName() {
         this((String) null);
      }

      @Deprecated
      public UserSessionDataCName(String nameSpace) {
         // A null namespace becomes an empty name for this object itself; the nested properties
         // are built separately from the prefix computed on the next line.
         super(nameSpace == null ? "" : nameSpace);
         // The dot is added only for a non-null namespace. For example, null gives
         // desktopLocalSessions, while sessionData gives sessionData.desktopLocalSessions. A
         // non-null empty string also gets the dot, so only null produces unprefixed names.
         String _nameSpace = nameSpace == null ? "" : nameSpace + ".";
         this.desktopLocalSessionCount = new CName<Integer>(_nameSpace + "desktopLocalSessionCount");
         this.desktopLocalSessions = new CName<SessionId[]>(_nameSpace + "desktopLocalSessions");
         this.applicationLocalSessionCount = new CName<Integer>(_nameSpace + "applicationLocalSessionCount");
         this.applicationLocalSessions = new CName<SessionId[]>(_nameSpace + "applicationLocalSessions");
      }

      /**
       * Desktop and application data each come as a pair: an Integer-typed count path and a
       * SessionId array path, and each is built independently from the same prefix.
       */
      public final CName<Integer> desktopLocalSessionCount;
      public final CName<SessionId[]> desktopLocalSessions;
      public final CName<Integer> applicationLocalSessionCount;
      public final CName<SessionId[]> applicationLocalSessions;
   }

   /**
    * Names the locally entitled resource lists: machines, persistent disks, desktops, applications
    * and URL redirection settings, together with the user entitlements that refer to them. Every
    * property here is typed as an id array or a String array.
    */
   public static class LocallyEntitledDataCName extends CName<EntitledUserOrGroup.LocallyEntitledData> {
      public LocallyEntitledDataCName() {
         this((String) null);
      }

      @Deprecated
      public LocallyEntitledDataCName(String nameSpace) {
         super(nameSpace == null ? "" : nameSpace);
         String _nameSpace = nameSpace == null ? "" : nameSpace + ".";
         this.machines = new CName<MachineId[]>(_nameSpace + "machines");
         this.persistentDisks = new CName<PersistentDiskId[]>(_nameSpace + "persistentDisks");
         // persistentDiskRefIds is a String array path kept next to the PersistentDiskId array
         // path persistentDisks. Both are created on every construction.
         this.persistentDiskRefIds = new CName<String[]>(_nameSpace + "persistentDiskRefIds");
         this.desktops = new CName<DesktopId[]>(_nameSpace + "desktops");
         this.desktopUserEntitlements = new CName<UserEntitlementId[]>(_nameSpace + "desktopUserEntitlements");
         this.applications = new CName<ApplicationId[]>(_nameSpace + "applications");
         this.applicationUserEntitlements = new CName<UserEntitlementId[]>(_nameSpace + "applicationUserEntitlements");
         // The two URL redirection leaf names also occur in GloballyEntitledDataCName. They give
         // different full paths only because the owner supplies a different prefix, localData or
         // globalData.
         this.urlRedirectionSettings = new CName<URLRedirectionId[]>(_nameSpace + "urlRedirectionSettings");
         this.urlRedirectionUserEntitlements = new CName<UserEntitlementId[]>(_nameSpace + "urlRedirectionUserEntitlements");
      }

      public final CName<MachineId[]> machines;
      /**
       * This field is marked deprecated but is still assigned in the constructor, so removing it
       * means removing that assignment as well.
       */
      @Deprecated
      public final CName<PersistentDiskId[]> persistentDisks;
      public final CName<String[]> persistentDiskRefIds;
      public final CName<DesktopId[]> desktops;
      public final CName<UserEntitlementId[]> desktopUserEntitlements;
      public final CName<ApplicationId[]> applications;
      public final CName<UserEntitlementId[]> applicationUserEntitlements;
      public final CName<URLRedirectionId[]> urlRedirectionSettings;
      public final CName<UserEntitlementId[]> urlRedirectionUserEntitlements;
   }

   /**
    * Names the globally entitled data: global desktop and application entitlements with their user
    * entitlements, user home sites, pod assignments and URL redirection entries. All of these are
    * id arrays.
    */
   public static class GloballyEntitledDataCName extends CName<EntitledUserOrGroup.GloballyEntitledData> {
      public GloballyEntitledDataCName() {
         this((String) null);
      }

      @Deprecated
      public GloballyEntitledDataCName(String nameSpace) {
         super(nameSpace == null ? "" : nameSpace);
         String _nameSpace = nameSpace == null ? "" : nameSpace + ".";
         this.globalEntitlements = new CName<GlobalEntitlementId[]>(_nameSpace + "globalEntitlements");
         this.globalUserEntitlements = new CName<UserEntitlementId[]>(_nameSpace + "globalUserEntitlements");
         this.globalApplicationEntitlements = new CName<GlobalApplicationEntitlementId[]>(_nameSpace + "globalApplicationEntitlements");
         this.globalUserApplicationEntitlements = new CName<UserEntitlementId[]>(_nameSpace + "globalUserApplicationEntitlements");
         this.userHomeSites = new CName<UserHomeSiteId[]>(_nameSpace + "userHomeSites");
         this.podAssignments = new CName<PodAssignmentId[]>(_nameSpace + "podAssignments");
         this.urlRedirectionSettings = new CName<URLRedirectionId[]>(_nameSpace + "urlRedirectionSettings");
         this.urlRedirectionUserEntitlements = new CName<UserEntitlementId[]>(_nameSpace + "urlRedirectionUserEntitlements");
      }

      public final CName<GlobalEntitlementId[]> globalEntitlements;
      public final CName<UserEntitlementId[]> globalUserEntitlements;
      public final CName<GlobalApplicationEntitlementId[]> globalApplicationEntitlements;
      public final CName<UserEntitlementId[]> globalUserApplicationEntitlements;
      public final CName<UserHomeSiteId[]> userHomeSites;
      public final CName<PodAssignmentId[]> podAssignments;
      public final CName<URLRedirectionId[]> urlRedirectionSettings;
      public final CName<UserEntitlementId[]> urlRedirectionUserEntitlements;
   }

   /**
    * Full record holding the id, the directory base, and the local, session and global sections.
    * Built from the root, its paths are id, base.*, localData.*, sessionData.* and globalData.*.
    */
   public static class EntitledUserOrGroupInfoCName extends CName<EntitledUserOrGroup.EntitledUserOrGroupInfo> {
      public EntitledUserOrGroupInfoCName() {
         this((String) null);
      }

      @Deprecated
      public EntitledUserOrGroupInfoCName(String nameSpace) {
         super(nameSpace == null ? "" : nameSpace);
         String _nameSpace = nameSpace == null ? "" : nameSpace + ".";
         this.id = new CName<UserOrGroupId>(_nameSpace + "id");
         // ADUserOrGroupBaseCName is nested in ADUserOrGroupCName from this package. It receives
         // the prefixed path base, or ns.base when a namespace ns is given.
         this.base = new ADUserOrGroupCName.ADUserOrGroupBaseCName(_nameSpace + "base");
         // For example, with namespace info this passes info.localData, and
         // LocallyEntitledDataCName then names its machines property info.localData.machines.
         this.localData = new EntitledUserOrGroupCName.LocallyEntitledDataCName(_nameSpace + "localData");
         this.sessionData = new EntitledUserOrGroupCName.UserSessionDataCName(_nameSpace + "sessionData");
         this.globalData = new EntitledUserOrGroupCName.GloballyEntitledDataCName(_nameSpace + "globalData");
      }

      public final CName<UserOrGroupId> id;
      public final ADUserOrGroupCName.ADUserOrGroupBaseCName base;
      public final EntitledUserOrGroupCName.LocallyEntitledDataCName localData;
      public final EntitledUserOrGroupCName.UserSessionDataCName sessionData;
      public final EntitledUserOrGroupCName.GloballyEntitledDataCName globalData;
      /**
       * Shared root instance built with a null namespace when the class initialises. Because it is
       * final and its fields are final, it can be reused instead of constructing a new tree of
       * CName objects.
       */
      public static final EntitledUserOrGroupInfoCName ENTITLED_USER_OR_GROUP_INFO_CNAME = new EntitledUserOrGroupInfoCName();
   }

   /**
    * Local summary view: the same shape as the Info class without globalData. For the same
    * namespace, its id, base, localData and sessionData paths equal those of the Info class.
    */
   public static class EntitledUserOrGroupLocalSummaryViewCName extends CName<EntitledUserOrGroup.EntitledUserOrGroupLocalSummaryView> {
      public EntitledUserOrGroupLocalSummaryViewCName() {
         this((String) null);
      }

      @Deprecated
      public EntitledUserOrGroupLocalSummaryViewCName(String nameSpace) {
         super(nameSpace == null ? "" : nameSpace);
         String _nameSpace = nameSpace == null ? "" : nameSpace + ".";
         this.id = new CName<UserOrGroupId>(_nameSpace + "id");
         this.base = new ADUserOrGroupCName.ADUserOrGroupBaseCName(_nameSpace + "base");
         this.localData = new EntitledUserOrGroupCName.LocallyEntitledDataCName(_nameSpace + "localData");
         this.sessionData = new EntitledUserOrGroupCName.UserSessionDataCName(_nameSpace + "sessionData");
      }

      public final CName<UserOrGroupId> id;
      public final ADUserOrGroupCName.ADUserOrGroupBaseCName base;
      public final EntitledUserOrGroupCName.LocallyEntitledDataCName localData;
      public final EntitledUserOrGroupCName.UserSessionDataCName sessionData;
      public static final EntitledUserOrGroupLocalSummaryViewCName ENTITLED_USER_OR_GROUP_LOCAL_SUMMARY_VIEW_CNAME = new EntitledUserOrGroupLocalSummaryViewCName();
   }

   /**
    * Global summary view: the Info class without localData. It builds globalData before
    * sessionData, which does not matter because each property is built independently from the
    * prefix.
    */
   public static class EntitledUserOrGroupGlobalSummaryViewCName extends CName<EntitledUserOrGroup.EntitledUserOrGroupGlobalSummaryView> {
      public EntitledUserOrGroupGlobalSummaryViewCName() {
         this((String) null);
      }

      @Deprecated
      public EntitledUserOrGroupGlobalSummaryViewCName(String nameSpace) {
         super(nameSpace == null ? "" : nameSpace);
         String _nameSpace = nameSpace == null ? "" : nameSpace + ".";
         this.id = new CName<UserOrGroupId>(_nameSpace + "id");
         this.base = new ADUserOrGroupCName.ADUserOrGroupBaseCName(_nameSpace + "base");
         this.globalData = new EntitledUserOrGroupCName.GloballyEntitledDataCName(_nameSpace + "globalData");
         this.sessionData = new EntitledUserOrGroupCName.UserSessionDataCName(_nameSpace + "sessionData");
      }

      public final CName<UserOrGroupId> id;
      public final ADUserOrGroupCName.ADUserOrGroupBaseCName base;
      public final EntitledUserOrGroupCName.GloballyEntitledDataCName globalData;
      public final EntitledUserOrGroupCName.UserSessionDataCName sessionData;
      /**
       * Root instance of the global view, built with null like the other two shared instances in
       * this file.
       */
      public static final EntitledUserOrGroupGlobalSummaryViewCName ENTITLED_USER_OR_GROUP_GLOBAL_SUMMARY_VIEW_CNAME = new EntitledUserOrGroupGlobalSummaryViewCName();
   }
}
