/*
 * Builds typed, dot-separated path names for the fields of the Application binding's data objects,
 * with one CName subclass per object type. Each constructor passes its own prefix to the CName
 * base. It then adds a dot and gives every field a CName named by that prefix plus the field name.
 * Fields that hold a nested object get another of these classes, so a path grows by one segment
 * per nesting step. With a null prefix the root name is empty and child names start unprefixed, so
 * ApplicationInfoCName() yields "id", "data.name", "executionData.farm" and so on; every field is
 * final and is set once, in the constructor.
 */
package com.vmware.vdi.vlsi.cname.vdi.resources;

import com.vmware.vdi.vlsi.binding.vdi.entity.AccessGroupId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationIconId;
import com.vmware.vdi.vlsi.binding.vdi.entity.ApplicationId;
import com.vmware.vdi.vlsi.binding.vdi.entity.DesktopId;
import com.vmware.vdi.vlsi.binding.vdi.entity.FarmId;
import com.vmware.vdi.vlsi.binding.vdi.entity.GlobalApplicationEntitlementId;
import com.vmware.vdi.vlsi.binding.vdi.resources.Application;
import com.vmware.vdi.vlsi.cname.CName;

/**
 * Serves only to group the name classes as static nested types and has no members of its own.
 */
public class ApplicationCName {

   /**
    * Names the two string fields of a file type entry. No class in this file nests it: the
    * fileTypes name in ApplicationExecutionDataCName covers the whole array as one CName.
    */
   public static class FileTypeDataCName extends CName<Application.FileTypeData> {

      public final CName<String> fileType;
      public final CName<String> description;

      /**
       * Delegates with null, which the other constructor treats as no prefix, so the names are the
       * bare "fileType" and "description".
       */
      public FileTypeDataCName() {
         this(null);
      }

      /**
       * Takes the path of this object inside an enclosing object. The CName base receives the
       * prefix unchanged, or "" for null, while the fields receive it with a dot added, so prefix
       * "x" gives "x.fileType" and "x.description". Only null means no prefix: an empty string
       * becomes "." and yields ".fileType".
       */
      @Deprecated
      public FileTypeDataCName(String prefix) {
         super(prefix == null ? "" : prefix);
         // Reuses the parameter as the child prefix after the super call, so the base name never
         // carries the trailing dot that the field names need.
         prefix =  prefix == null ? "" : prefix + ".";         
         this.fileType = new CName<String>(prefix + "fileType");
         this.description = new CName<String>(prefix + "description");
      }
   }

   /**
    * Uses the same scheme as FileTypeDataCName for three fields, so prefix "o" yields "o.type",
    * "o.name" and "o.description".
    */
   public static class OtherFileTypeDataCName extends CName<Application.OtherFileTypeData> {

      public final CName<String> type;
      public final CName<String> name;
      public final CName<String> description;

      public OtherFileTypeDataCName() {
         this(null);
      }

      @Deprecated
      public OtherFileTypeDataCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix =  prefix == null ? "" : prefix + ".";         
         this.type = new CName<String>(prefix + "type");
         this.name = new CName<String>(prefix + "name");
         this.description = new CName<String>(prefix + "description");
      }
   }

   /**
    * Names the summary fields. farm, desktop and globalApplicationEntitlement take their id
    * classes as type arguments, so each CName carries the id type rather than String.
    */
   public static class ApplicationSummaryDataCName extends CName<Application.ApplicationSummaryData> {

      public final CName<String> name;
      public final CName<String> displayName;
      public final CName<String> description;
      public final CName<Boolean> enabled;
      public final CName<String> version;
      public final CName<String> publisher;
      public final CName<FarmId> farm;
      public final CName<DesktopId> desktop;
      public final CName<GlobalApplicationEntitlementId> globalApplicationEntitlement;
      public final CName<Boolean> cloudBrokered;
      public final CName<Boolean> appLaunchLimitEnabled;

      public ApplicationSummaryDataCName() {
         this(null);
      }

      @Deprecated
      public ApplicationSummaryDataCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix =  prefix == null ? "" : prefix + ".";         
         this.name = new CName<String>(prefix + "name");
         this.displayName = new CName<String>(prefix + "displayName");
         this.description = new CName<String>(prefix + "description");
         this.enabled = new CName<Boolean>(prefix + "enabled");
         this.version = new CName<String>(prefix + "version");
         this.publisher = new CName<String>(prefix + "publisher");
         this.farm = new CName<FarmId>(prefix + "farm");
         this.desktop = new CName<DesktopId>(prefix + "desktop");
         this.globalApplicationEntitlement = new CName<GlobalApplicationEntitlementId>(prefix + "globalApplicationEntitlement");
         this.cloudBrokered = new CName<Boolean>(prefix + "cloudBrokered");
         this.appLaunchLimitEnabled = new CName<Boolean>(prefix + "appLaunchLimitEnabled");
      }
   }

   /**
    * Pairs an application id and a refId with a nested summary-data name tree.
    */
   public static class ApplicationSummaryViewCName extends CName<Application.ApplicationSummaryView> {

      public final CName<ApplicationId> id;
      public final ApplicationSummaryDataCName applicationSummaryData;
      public final CName<String> refId;

      public ApplicationSummaryViewCName() {
         this(null);
      }

      @Deprecated
      public ApplicationSummaryViewCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix =  prefix == null ? "" : prefix + ".";         
         this.id = new CName<ApplicationId>(prefix + "id");
         // Nests the summary names one segment down. With no prefix, applicationSummaryData.name
         // is "applicationSummaryData.name"; with prefix "v" it is
         // "v.applicationSummaryData.name".
         this.applicationSummaryData = new ApplicationSummaryDataCName(prefix + "applicationSummaryData");
         this.refId = new CName<String>(prefix + "refId");
      }
   }

   /**
    * Names how an application is launched. Every field here is a flat CName, including the two
    * array fields, so no class in this file gives paths to single file type entries.
    */
   public static class ApplicationExecutionDataCName extends CName<Application.ApplicationExecutionData> {

      public final CName<String> executablePath;
      public final CName<String> version;
      public final CName<String> publisher;
      public final CName<String> startFolder;
      public final CName<String> args;
      public final CName<FarmId> farm;
      public final CName<DesktopId> desktop;
      /**
       * Typed as an array, so the whole list is one name, the prefix plus "fileTypes", not one
       * name per element.
       */
      public final CName<Application.FileTypeData[]> fileTypes;
      public final CName<Boolean> autoUpdateFileTypes;
      public final CName<Application.OtherFileTypeData[]> otherFileTypes;
      public final CName<Boolean> autoUpdateOtherFileTypes;

      public ApplicationExecutionDataCName() {
         this(null);
      }

      @Deprecated
      public ApplicationExecutionDataCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix =  prefix == null ? "" : prefix + ".";         
         this.executablePath = new CName<String>(prefix + "executablePath");
         this.version = new CName<String>(prefix + "version");
         this.publisher = new CName<String>(prefix + "publisher");
         this.startFolder = new CName<String>(prefix + "startFolder");
         this.args = new CName<String>(prefix + "args");
         this.farm = new CName<FarmId>(prefix + "farm");
         this.desktop = new CName<DesktopId>(prefix + "desktop");
         this.fileTypes = new CName<Application.FileTypeData[]>(prefix + "fileTypes");
         this.autoUpdateFileTypes = new CName<Boolean>(prefix + "autoUpdateFileTypes");
         this.otherFileTypes = new CName<Application.OtherFileTypeData[]>(prefix + "otherFileTypes");
         this.autoUpdateOtherFileTypes = new CName<Boolean>(prefix + "autoUpdateOtherFileTypes");
      }
   }

   /**
    * Combines a full execution-data name tree with a plain name string.
    */
   public static class ApplicationDiscoveryDataCName extends CName<Application.ApplicationDiscoveryData> {

      public final ApplicationExecutionDataCName executionData;
      public final CName<String> name;

      public ApplicationDiscoveryDataCName() {
         this(null);
      }

      @Deprecated
      public ApplicationDiscoveryDataCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix =  prefix == null ? "" : prefix + ".";         
         // Builds the execution names under "executionData", so with no prefix on this object the
         // path is "executionData.executablePath".
         this.executionData = new ApplicationExecutionDataCName(prefix + "executionData");
         this.name = new CName<String>(prefix + "name");
      }
   }

   /**
    * Holds a single Integer-typed name, userCount.
    */
   public static class ApplicationRuntimeDataCName extends CName<Application.ApplicationRuntimeData> {

      public final CName<Integer> userCount;

      public ApplicationRuntimeDataCName() {
         this(null);
      }

      @Deprecated
      public ApplicationRuntimeDataCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix =  prefix == null ? "" : prefix + ".";         
         this.userCount = new CName<Integer>(prefix + "userCount");
      }
   }

   /**
    * Names the settings of an application. The String[] fields name whole arrays, and
    * antiAffinityCount and maxMultiSessions are Integer-typed.
    */
   public static class ApplicationDataCName extends CName<Application.ApplicationData> {

      public final CName<String> name;
      public final CName<String> displayName;
      public final CName<String> description;
      public final CName<Boolean> enabled;
      public final CName<GlobalApplicationEntitlementId> globalApplicationEntitlement;
      public final CName<Boolean> enableAntiAffinityRules;
      public final CName<String[]> antiAffinityPatterns;
      public final CName<Integer> antiAffinityCount;
      public final CName<Boolean> enablePreLaunch;
      public final CName<String[]> connectionServerRestrictions;
      public final CName<String> categoryFolderName;
      public final CName<Boolean> clientRestrictions;
      public final CName<String[]> shortcutLocations;
      public final CName<String> multiSessionMode;
      public final CName<Integer> maxMultiSessions;
      public final CName<Boolean> cloudBrokered;
      public final CName<String> avApplicationPackageGuid;
      public final CName<Boolean> appLaunchLimitEnabled;
      public final CName<Boolean> allowUsersToChooseMachine;

      public ApplicationDataCName() {
         this(null);
      }

      @Deprecated
      public ApplicationDataCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix =  prefix == null ? "" : prefix + ".";         
         this.name = new CName<String>(prefix + "name");
         this.displayName = new CName<String>(prefix + "displayName");
         this.description = new CName<String>(prefix + "description");
         this.enabled = new CName<Boolean>(prefix + "enabled");
         this.globalApplicationEntitlement = new CName<GlobalApplicationEntitlementId>(prefix + "globalApplicationEntitlement");
         this.enableAntiAffinityRules = new CName<Boolean>(prefix + "enableAntiAffinityRules");
         this.antiAffinityPatterns = new CName<String[]>(prefix + "antiAffinityPatterns");
         this.antiAffinityCount = new CName<Integer>(prefix + "antiAffinityCount");
         this.enablePreLaunch = new CName<Boolean>(prefix + "enablePreLaunch");
         this.connectionServerRestrictions = new CName<String[]>(prefix + "connectionServerRestrictions");
         this.categoryFolderName = new CName<String>(prefix + "categoryFolderName");
         this.clientRestrictions = new CName<Boolean>(prefix + "clientRestrictions");
         this.shortcutLocations = new CName<String[]>(prefix + "shortcutLocations");
         this.multiSessionMode = new CName<String>(prefix + "multiSessionMode");
         this.maxMultiSessions = new CName<Integer>(prefix + "maxMultiSessions");
         this.cloudBrokered = new CName<Boolean>(prefix + "cloudBrokered");
         this.avApplicationPackageGuid = new CName<String>(prefix + "avApplicationPackageGuid");
         this.appLaunchLimitEnabled = new CName<Boolean>(prefix + "appLaunchLimitEnabled");
         this.allowUsersToChooseMachine = new CName<Boolean>(prefix + "allowUsersToChooseMachine");
      }
   }

   /**
    * Combines the settings tree and the execution tree under "data" and "executionData". With no
    * prefix this gives "data.name" and "executionData.executablePath"; the two trees are separate
    * objects built by separate constructor calls.
    */
   public static class ApplicationSpecCName extends CName<Application.ApplicationSpec> {

      public final ApplicationDataCName data;
      public final ApplicationExecutionDataCName executionData;

      public ApplicationSpecCName() {
         this(null);
      }

      @Deprecated
      public ApplicationSpecCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix =  prefix == null ? "" : prefix + ".";         
         this.data = new ApplicationDataCName(prefix + "data");
         this.executionData = new ApplicationExecutionDataCName(prefix + "executionData");
      }
   }

   /**
    * Names the full application record: id, settings, execution data, icon id arrays, access
    * group, runtime data and refId. Of these, only data, executionData and runtimeData are nested
    * name trees.
    */
   public static class ApplicationInfoCName extends CName<Application.ApplicationInfo> {

      /**
       * A shared instance built with no prefix during class initialisation, so its names start at
       * the record's top level; for example, APPLICATION_INFO_CNAME.runtimeData.userCount is
       * "runtimeData.userCount".
       */
      public final static ApplicationInfoCName APPLICATION_INFO_CNAME = new ApplicationInfoCName();

      public final CName<ApplicationId> id;
      public final ApplicationDataCName data;
      public final ApplicationExecutionDataCName executionData;
      /**
       * icons and customizedIcons each name a whole array of icon ids, not single entries.
       */
      public final CName<ApplicationIconId[]> icons;
      public final CName<ApplicationIconId[]> customizedIcons;
      public final CName<AccessGroupId> accessGroup;
      public final ApplicationRuntimeDataCName runtimeData;
      public final CName<String> refId;

      public ApplicationInfoCName() {
         this(null);
      }

      @Deprecated
      public ApplicationInfoCName(String prefix) {
         super(prefix == null ? "" : prefix);
         prefix =  prefix == null ? "" : prefix + ".";         
         this.id = new CName<ApplicationId>(prefix + "id");
         this.data = new ApplicationDataCName(prefix + "data");
         this.executionData = new ApplicationExecutionDataCName(prefix + "executionData");
         this.icons = new CName<ApplicationIconId[]>(prefix + "icons");
         this.customizedIcons = new CName<ApplicationIconId[]>(prefix + "customizedIcons");
         this.accessGroup = new CName<AccessGroupId>(prefix + "accessGroup");
         // Reuses the runtime name class, so the count is "runtimeData.userCount" with a null
         // prefix, or gains this object's prefix first when this object is nested.
         this.runtimeData = new ApplicationRuntimeDataCName(prefix + "runtimeData");
         this.refId = new CName<String>(prefix + "refId");
      }
   }

}
