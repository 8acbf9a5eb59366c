/*
 * Builds dotted property-path strings for the global application entitlement beans, each wrapped
 * in a CName whose type argument is the Java type found at that path. Each nested class takes its
 * own name from an optional prefix and names its members by appending "." and the field name. The
 * Info class passes its own prefixed paths into the Base, Data and ExecutionData classes, so names
 * compose into trees such as "base.displayName". Every field is final and set once in a
 * constructor, and the shared Info instance holds names rooted at the Info bean itself.
 */
package com.vmware.vdi.vlsi.cname.vdi.federation;

import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationIconId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalAccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalApplicationEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.entity.PodId;
import com.vmware.vdi.vlsi.binding.vdi.federation.GlobalApplicationEntitlement;
import com.vmware.vdi.vlsi.cname.CName;

/**
 * Constant names for {@link GlobalApplicationEntitlement} classes 
 */
public class GlobalApplicationEntitlementCName {
   /**
    * Names for the base-settings bean. Built alone with no prefix, its names are bare field names
    * such as "scope"; reached through an Info name, they carry "base.". The type argument only
    * guides the compiler, since CName keeps just the string.
    */
   public static class GlobalApplicationEntitlementBaseCName extends CName<GlobalApplicationEntitlement.GlobalApplicationEntitlementBase> {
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
      /* enable HTML access */
      @Deprecated
      public final CName<Boolean> enableHTMLAccess;
      /* connection servers restrictions */
      public final CName<String[]> connectionServerRestrictions;
      /* enable pre-launch */
      public final CName<Boolean> enablePreLaunch;
      /* category folder name */
      public final CName<String> categoryFolderName;
      /* client restrictions */
      public final CName<Boolean> clientRestrictions;
      /* shortcut locations */
      public final CName<String[]> shortcutLocations;
      /* multi session mode */
      public final CName<String> multiSessionMode;
      /* backup GAE */
      public final CName<GlobalApplicationEntitlementId> backupGAE;
      /* global access group id */
      public final CName<GlobalAccessGroupId> globalAccessGroupId;
      /* application launch limit enabled */
      public final CName<Boolean> appLaunchLimitEnabled;
      /* allow users to choose machine */
      public final CName<Boolean> allowUsersToChooseMachine;

      /**
       * Root-level names: passing null gives this object the name "" and leaves every member name
       * unprefixed, e.g. "enableHTMLAccess".
       */
      public GlobalApplicationEntitlementBaseCName() {
         this(null);
      }

      /**
       * Takes this bean's path inside an enclosing bean; the Info constructor passes values like
       * "base", or "p.base" when Info itself was given "p".
       */
      @Deprecated
      public GlobalApplicationEntitlementBaseCName(String prefix) {
         // The super call must come first, so the object's own name is taken from the raw prefix
         // before the separator is added; null becomes "".
         super(prefix == null ? "" : prefix);
         // Reuses the parameter as the member prefix: "base" becomes "base." and null becomes "".
         // So prefix "base" yields "base.displayName" below, while the object's own name stays
         // "base" with no trailing dot.
         prefix = prefix == null ? "" : prefix + ".";
         this.displayName = new CName<>(prefix + "displayName");
         this.aliasName = new CName<>(prefix + "aliasName");
         this.description = new CName<>(prefix + "description");
         this.scope = new CName<>(prefix + "scope");
         this.sessionDistributionPolicy = new CName<>(prefix + "sessionDistributionPolicy");
         this.fromHome = new CName<>(prefix + "fromHome");
         this.requireHomeSite = new CName<>(prefix + "requireHomeSite");
         this.multipleSessionAutoClean = new CName<>(prefix + "multipleSessionAutoClean");
         this.enabled = new CName<>(prefix + "enabled");
         this.supportedDisplayProtocols = new CName<>(prefix + "supportedDisplayProtocols");
         this.defaultDisplayProtocol = new CName<>(prefix + "defaultDisplayProtocol");
         this.allowUsersToChooseProtocol = new CName<>(prefix + "allowUsersToChooseProtocol");
         this.enableHTMLAccess = new CName<>(prefix + "enableHTMLAccess");
         this.connectionServerRestrictions = new CName<>(prefix + "connectionServerRestrictions");
         this.enablePreLaunch = new CName<>(prefix + "enablePreLaunch");
         this.categoryFolderName = new CName<>(prefix + "categoryFolderName");
         this.clientRestrictions = new CName<>(prefix + "clientRestrictions");
         this.shortcutLocations = new CName<>(prefix + "shortcutLocations");
         this.multiSessionMode = new CName<>(prefix + "multiSessionMode");
         this.backupGAE = new CName<>(prefix + "backupGAE");
         this.globalAccessGroupId = new CName<>(prefix + "globalAccessGroupId");
         this.appLaunchLimitEnabled = new CName<>(prefix + "appLaunchLimitEnabled");
         this.allowUsersToChooseMachine = new CName<>(prefix + "allowUsersToChooseMachine");
      }
   }

   /**
    * Names for the Data bean, whose members are counts and member pod ids; under Info they read
    * "data.userCount", "data.memberPods" and so on.
    */
   public static class GlobalApplicationEntitlementDataCName extends CName<GlobalApplicationEntitlement.GlobalApplicationEntitlementData> {
      /* local application count */
      public final CName<Integer> localApplicationCount;
      /* remote application count */
      public final CName<Integer> remoteApplicationCount;
      /* user count */
      public final CName<Integer> userCount;
      /* user group count */
      public final CName<Integer> userGroupCount;
      /* user group site override count */
      public final CName<Integer> userGroupSiteOverrideCount;
      /* member pods */
      public final CName<PodId[]> memberPods;

      public GlobalApplicationEntitlementDataCName() {
         this(null);
      }

      @Deprecated
      public GlobalApplicationEntitlementDataCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix = prefix == null ? "" : prefix + ".";
         this.localApplicationCount = new CName<>(prefix + "localApplicationCount");
         this.remoteApplicationCount = new CName<>(prefix + "remoteApplicationCount");
         this.userCount = new CName<>(prefix + "userCount");
         this.userGroupCount = new CName<>(prefix + "userGroupCount");
         this.userGroupSiteOverrideCount = new CName<>(prefix + "userGroupSiteOverrideCount");
         this.memberPods = new CName<>(prefix + "memberPods");
      }
   }

   /**
    * Names for the three string members of the execution-data bean; under Info they become
    * "executionData.executablePath", "executionData.publisher" and "executionData.version".
    */
   public static class GlobalApplicationEntitlementExecutionDataCName extends CName<GlobalApplicationEntitlement.GlobalApplicationEntitlementExecutionData> {
      /* executable path */
      public final CName<String> executablePath;
      /* publisher */
      public final CName<String> publisher;
      /* version */
      public final CName<String> version;

      public GlobalApplicationEntitlementExecutionDataCName() {
         this(null);
      }

      @Deprecated
      public GlobalApplicationEntitlementExecutionDataCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix = prefix == null ? "" : prefix + ".";
         this.executablePath = new CName<>(prefix + "executablePath");
         this.publisher = new CName<>(prefix + "publisher");
         this.version = new CName<>(prefix + "version");
      }
   }

   /**
    * Top of the name tree. Leaf members are plain CName objects, and the three bean-valued members
    * are CName subclasses, so a caller writes base.displayName.cname() to reach a nested path.
    */
   public static class GlobalApplicationEntitlementInfoCName extends CName<GlobalApplicationEntitlement.GlobalApplicationEntitlementInfo> {
      /**
       * Shared root instance, created once when the class is initialized with the no-argument
       * constructor. Its id is "id" and its nested names go one level deep, e.g.
       * "executionData.version"; no member of it or of its children can be reassigned.
       */
      public static final GlobalApplicationEntitlementInfoCName GLOBAL_APPLICATION_ENTITLEMENT_INFO_CNAME = new GlobalApplicationEntitlementInfoCName();

      /* id */
      public final CName<GlobalApplicationEntitlementId> id;
      /* base information */
      public final GlobalApplicationEntitlementBaseCName base;
      /* data */
      public final GlobalApplicationEntitlementDataCName data;
      /* execution data */
      public final GlobalApplicationEntitlementExecutionDataCName executionData;
      /* icons */
      public final CName<ApplicationIconId[]> icons;
      /* primary GAE */
      public final CName<GlobalApplicationEntitlementId> primaryGAE;
      /* reference id */
      public final CName<String> refId;

      /**
       * Passes null, so this object's own name is "" and every path below it starts at the Info
       * bean's root.
       */
      public GlobalApplicationEntitlementInfoCName() {
         this(null);
      }

      /**
       * With prefix "p" the own name is "p" and leaves become "p.id" and "p.refId". The nested
       * beans receive "p.base", "p.data" and "p.executionData" and apply the same rule one level
       * down, giving paths like "p.base.enabled".
       */
      @Deprecated
      public GlobalApplicationEntitlementInfoCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix = prefix == null ? "" : prefix + ".";
         this.id = new CName<>(prefix + "id");
         // The nested constructors get the prefix already ending in "." (or ""), so with no prefix
         // they get exactly "base", "data" and "executionData", with no leading dot.
         this.base = new GlobalApplicationEntitlementBaseCName(prefix + "base");
         this.data = new GlobalApplicationEntitlementDataCName(prefix + "data");
         this.executionData = new GlobalApplicationEntitlementExecutionDataCName(prefix + "executionData");
         this.icons = new CName<>(prefix + "icons");
         this.primaryGAE = new CName<>(prefix + "primaryGAE");
         this.refId = new CName<>(prefix + "refId");
      }
   }
}
