/*
 * Builds typed dotted property paths for the global (desktop) entitlement beans. Each nested class
 * names itself from an optional prefix and names its members by appending "." plus the field name.
 * Info and SummaryView both embed a Base name object, so the same base paths such as
 * "base.dedicated" come from either root. Info also embeds a Data name object, which SummaryView
 * lacks. Each of the two root classes keeps one shared instance built without a prefix, and every
 * field is final.
 */
package com.vmware.vdi.vlsi.cname.vdi.federation;

import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalAccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PodId;
import com.vmware.vdi.vlsi.binding.vdi.federation.GlobalEntitlement;
import com.vmware.vdi.vlsi.cname.CName;

/**
 * Constant names for {@link GlobalEntitlement} classes 
 */
public class GlobalEntitlementCName {
   /**
    * Names for the base-settings bean of a desktop global entitlement; it differs from the
    * application variant in members such as dedicated, allowUsersToResetMachines,
    * enableCollaboration, cloudManaged and backupGE.
    */
   public static class GlobalEntitlementBaseCName extends CName<GlobalEntitlement.GlobalEntitlementBase> {
      /* display name */
      public final CName<String> displayName;
      /* alias name */
      public final CName<String> aliasName;
      /* description */
      public final CName<String> description;
      /* scope */
      public final CName<String> scope;
      /* session distribution policy */
      public final CName<String> sessionDistributionPolicy;
      /* dedicated */
      public final CName<Boolean> dedicated;
      /* from home */
      public final CName<Boolean> fromHome;
      /* require home site */
      public final CName<Boolean> requireHomeSite;
      /* multiple session auto clean */
      public final CName<Boolean> multipleSessionAutoClean;
      /* enabled */
      public final CName<Boolean> enabled;
      /* supported display protocols */
      public final CName<String[]> supportedDisplayProtocols;
      /* default display protocol */
      public final CName<String> defaultDisplayProtocol;
      /* allow users to choose protocol */
      public final CName<Boolean> allowUsersToChooseProtocol;
      /* allow users to reset machines */
      public final CName<Boolean> allowUsersToResetMachines;
      /* enable HTML Access */
      @Deprecated
      public final CName<Boolean> enableHTMLAccess;
      /* allow multiple sessions per user */
      public final CName<Boolean> allowMultipleSessionsPerUser;
      /* connection servers restrictions */
      public final CName<String[]> connectionServerRestrictions;
      /* category folder name */
      public final CName<String> categoryFolderName;
      /* client restrictions */
      public final CName<Boolean> clientRestrictions;
      /* enable collaboration */
      public final CName<Boolean> enableCollaboration;
      /* shortcut locations */
      public final CName<String[]> shortcutLocations;
      /* cloud managed */
      public final CName<Boolean> cloudManaged;
      /* backup GE */
      public final CName<GlobalEntitlementId> backupGE;
      /* display assigned machine name */
      public final CName<Boolean> displayAssignedMachineName;
      /* display machine alias */
      public final CName<Boolean> displayMachineAlias;
      /* global access group id */
      public final CName<GlobalAccessGroupId> globalAccessGroupId;
      /* allow users to choose machine */
      public final CName<Boolean> allowUsersToChooseMachine;

      /**
       * With null, the own name is "" and members are bare, e.g. "backupGE"; under Info or
       * SummaryView the same members read "base.backupGE".
       */
      public GlobalEntitlementBaseCName() {
         this(null);
      }

      /**
       * The prefix is this bean's path within its parent; Info and SummaryView pass "base" or
       * "p.base".
       */
      @Deprecated
      public GlobalEntitlementBaseCName(String prefix) {
         // Computed before the prefix gains its trailing dot, so the own name for prefix "base" is
         // "base", not "base.".
         super(prefix == null ? "" : prefix);
         // From here on the prefix is the member separator form: "base" turns into "base.", and
         // null turns into "" so root-level names get no leading dot.
         prefix = prefix == null ? "" : prefix + ".";
         this.displayName = new CName<>(prefix + "displayName");
         this.aliasName = new CName<>(prefix + "aliasName");
         this.description = new CName<>(prefix + "description");
         this.scope = new CName<>(prefix + "scope");
         this.sessionDistributionPolicy = new CName<>(prefix + "sessionDistributionPolicy");
         this.dedicated = new CName<>(prefix + "dedicated");
         this.fromHome = new CName<>(prefix + "fromHome");
         this.requireHomeSite = new CName<>(prefix + "requireHomeSite");
         this.multipleSessionAutoClean = new CName<>(prefix + "multipleSessionAutoClean");
         this.enabled = new CName<>(prefix + "enabled");
         this.supportedDisplayProtocols = new CName<>(prefix + "supportedDisplayProtocols");
         this.defaultDisplayProtocol = new CName<>(prefix + "defaultDisplayProtocol");
         this.allowUsersToChooseProtocol = new CName<>(prefix + "allowUsersToChooseProtocol");
         this.allowUsersToResetMachines = new CName<>(prefix + "allowUsersToResetMachines");
         this.enableHTMLAccess = new CName<>(prefix + "enableHTMLAccess");
         this.allowMultipleSessionsPerUser = new CName<>(prefix + "allowMultipleSessionsPerUser");
         this.connectionServerRestrictions = new CName<>(prefix + "connectionServerRestrictions");
         this.categoryFolderName = new CName<>(prefix + "categoryFolderName");
         this.clientRestrictions = new CName<>(prefix + "clientRestrictions");
         this.enableCollaboration = new CName<>(prefix + "enableCollaboration");
         this.shortcutLocations = new CName<>(prefix + "shortcutLocations");
         this.cloudManaged = new CName<>(prefix + "cloudManaged");
         this.backupGE = new CName<>(prefix + "backupGE");
         this.displayAssignedMachineName= new CName<>(prefix + "displayAssignedMachineName");
         this.displayMachineAlias= new CName<>(prefix + "displayMachineAlias");
         this.globalAccessGroupId= new CName<>(prefix + "globalAccessGroupId");
         this.allowUsersToChooseMachine = new CName<>(prefix + "allowUsersToChooseMachine");
      }
   }

   /**
    * Names for the Data bean of integer counts and member pod ids; reached through Info they read
    * "data.localDesktopCount", "data.memberPods" and so on.
    */
   public static class GlobalEntitlementDataCName extends CName<GlobalEntitlement.GlobalEntitlementData> {
      /* local desktop count */
      public final CName<Integer> localDesktopCount;
      /* remote desktop count */
      public final CName<Integer> remoteDesktopCount;
      /* user count */
      public final CName<Integer> userCount;
      /* user group count */
      public final CName<Integer> userGroupCount;
      /* user group site override count */
      public final CName<Integer> userGroupSiteOverrideCount;
      /* member pods */
      public final CName<PodId[]> memberPods;

      public GlobalEntitlementDataCName() {
         this(null);
      }

      @Deprecated
      public GlobalEntitlementDataCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix = prefix == null ? "" : prefix + ".";
         this.localDesktopCount = new CName<>(prefix + "localDesktopCount");
         this.remoteDesktopCount = new CName<>(prefix + "remoteDesktopCount");
         this.userCount = new CName<>(prefix + "userCount");
         this.userGroupCount = new CName<>(prefix + "userGroupCount");
         this.userGroupSiteOverrideCount = new CName<>(prefix + "userGroupSiteOverrideCount");
         this.memberPods = new CName<>(prefix + "memberPods");
      }
   }

   /**
    * Full entitlement name tree: leaf names for id, primaryGE and refId, plus nested Base and Data
    * name objects that extend paths one level deeper.
    */
   public static class GlobalEntitlementInfoCName extends CName<GlobalEntitlement.GlobalEntitlementInfo> {
      /**
       * Shared root built with no prefix, so callers read paths such as "id" or "base.enabled"
       * straight from it. It is created once when the class is initialized.
       */
      public static final GlobalEntitlementInfoCName GLOBAL_ENTITLEMENT_INFO_CNAME = new GlobalEntitlementInfoCName();

      /* id */
      public final CName<GlobalEntitlementId> id;
      /* base information */
      public final GlobalEntitlementBaseCName base;
      /* data */
      public final GlobalEntitlementDataCName data;
      /* primary GE */
      public final CName<GlobalEntitlementId> primaryGE;
      /* reference id */
      public final CName<String> refId;

      /**
       * Null prefix: own name "", children rooted at the Info bean.
       */
      public GlobalEntitlementInfoCName() {
         this(null);
      }

      /**
       * With prefix "p": "p.id", "p.primaryGE", "p.refId", and nested names such as "p.base.scope"
       * and "p.data.userCount".
       */
      @Deprecated
      public GlobalEntitlementInfoCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix = prefix == null ? "" : prefix + ".";
         this.id = new CName<>(prefix + "id");
         // Base and Data receive the prefix already ending in "." (or ""), so their own names are
         // "base" and "data", or "p.base" and "p.data".
         this.base = new GlobalEntitlementBaseCName(prefix + "base");
         this.data = new GlobalEntitlementDataCName(prefix + "data");
         this.primaryGE = new CName<>(prefix + "primaryGE");
         this.refId = new CName<>(prefix + "refId");
      }
   }

   /**
    * A smaller root than Info: only id, refId and a Base name object, with no Data or primaryGE
    * members. The base paths it produces match those from Info, e.g. "base.displayName".
    */
   public static class GlobalEntitlementSummaryViewCName extends CName<GlobalEntitlement.GlobalEntitlementSummaryView> {
      /**
       * Shared root built with no prefix and created once at class initialization; it is separate
       * from the Info root, although both yield the same "base." paths.
       */
      public static final GlobalEntitlementSummaryViewCName GLOBAL_ENTITLEMENT_SUMMARY_VIEW_CNAME = new GlobalEntitlementSummaryViewCName();

      /* id */
      public final CName<GlobalEntitlementId> id;
      /* base information */
      public final GlobalEntitlementBaseCName base;
      /* reference id */
      public final CName<String> refId;

      public GlobalEntitlementSummaryViewCName() {
         this(null);
      }

      /**
       * Prefix "p" gives "p.id", "p.refId" and a Base name object rooted at "p.base"; null gives
       * "id", "refId" and "base".
       */
      @Deprecated
      public GlobalEntitlementSummaryViewCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix = prefix == null ? "" : prefix + ".";
         this.id = new CName<>(prefix + "id");
         // Each SummaryView instance builds its own Base name object rather than sharing one with
         // Info, since the prefix is baked into each string at construction.
         this.base = new GlobalEntitlementBaseCName(prefix + "base");
         this.refId = new CName<>(prefix + "refId");
      }
   }
}
