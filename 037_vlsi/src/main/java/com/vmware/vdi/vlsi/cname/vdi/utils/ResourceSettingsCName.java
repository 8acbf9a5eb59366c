/*
 * Provides CName helpers for ResourceSettings' info and logoff settings. The info helper nests the
 * logoff helper, so names chain as parent.logoffSettings.property. Each helper also keeps a static
 * root instance built with a null parent.
 */
package com.vmware.vdi.vlsi.cname.vdi.utils;

import com.vmware.vdi.vlsi.binding.vdi.utils.ResourceSettings;
import com.vmware.vdi.vlsi.cname.CName;

/**
 * This class contains helper classes that facilitate creating
 * CNames for the nested classes of class ResourceSettings.
 */
public class ResourceSettingsCName {

   /**
    * This class facilitates creating CNames for class ResourceSettings.ResourceSettingsInfo.
    */
   public static class ResourceSettingsInfoCName extends CName<ResourceSettings.ResourceSettingsInfo> {
      /**
       * Root instance whose nested names include "logoffSettings.forcedLogoffTimeoutMinutes".
       * Building it creates a LogoffSettingsCName, which also runs that class's static
       * initialiser.
       */
      public static final ResourceSettingsInfoCName RESOURCE_SETTINGS_INFO_CNAME = new ResourceSettingsInfoCName();

      public final LogoffSettingsCName logoffSettings;

      public ResourceSettingsInfoCName() { this(null); }

      @Deprecated
      public ResourceSettingsInfoCName(String parent) {
         super(parent == null ? "" : parent);
         String prefix = parent == null ? "" : parent + ".";

         this.logoffSettings = new LogoffSettingsCName(prefix + "logoffSettings");
      }
   }

   /**
    * This class facilitates creating CNames for class ResourceSettings.LogoffSettings.
    */
   public static class LogoffSettingsCName extends CName<ResourceSettings.LogoffSettings> {
      /**
       * A root logoff instance: unlike the one inside RESOURCE_SETTINGS_INFO_CNAME, its names lack
       * the logoffSettings prefix, giving "forcedLogoffMessage" rather than
       * "logoffSettings.forcedLogoffMessage".
       */
      public static final LogoffSettingsCName LOGOFF_SETTINGS_CNAME = new LogoffSettingsCName();

      /**
       * Leaf name typed Integer. With parent "s" it is "s.forcedLogoffTimeoutMinutes".
       */
      public final CName<Integer> forcedLogoffTimeoutMinutes;
      public final CName<String> forcedLogoffMessage;
      public final CName<Boolean> displayWarningBeforeForcedLogoff;

      public LogoffSettingsCName() { this(null); }

      @Deprecated
      public LogoffSettingsCName(String parent) {
         super(parent == null ? "" : parent);
         String prefix = parent == null ? "" : parent + ".";

         this.forcedLogoffTimeoutMinutes = new CName<>(prefix + "forcedLogoffTimeoutMinutes");
         this.forcedLogoffMessage = new CName<>(prefix + "forcedLogoffMessage");
         this.displayWarningBeforeForcedLogoff = new CName<>(prefix + "displayWarningBeforeForcedLogoff");
      }
   }
}
