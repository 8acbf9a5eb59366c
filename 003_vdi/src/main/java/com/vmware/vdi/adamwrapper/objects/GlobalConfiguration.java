/*
 * Joins the common settings, the gateway settings and the backup protection data into one
 * read-only view. Each getter delegates to the part that holds the value, so a null part makes its
 * getters throw NullPointerException.
 */
package com.vmware.vdi.adamwrapper.objects;

import com.vmware.vdi.adamwrapper.utilities.Utility;

/**
 * The global settings as the administrator sees them: the common settings, the gateway
 * settings and the backup protection block read from the common settings.
 */
public class GlobalConfiguration {

   /**
    * All three parts are set once in the constructor and are not checked for null.
    */
   private final CommonConfiguration commonConfiguration;
   private final GatewayConfiguration gatewayConfiguration;
   private final BackupProtectionInfo backupProtectionInfo;

   public GlobalConfiguration(CommonConfiguration commonConfiguration,
         GatewayConfiguration gatewayConfiguration, BackupProtectionInfo backupProtectionInfo) {
      this.commonConfiguration = commonConfiguration;
      this.gatewayConfiguration = gatewayConfiguration;
      this.backupProtectionInfo = backupProtectionInfo;
   }

   public CommonConfiguration getCommonConfiguration() {
      return commonConfiguration;
   }

   public GatewayConfiguration getGatewayConfiguration() {
      return gatewayConfiguration;
   }

   public BackupProtectionInfo getBackupProtectionInfo() {
      return backupProtectionInfo;
   }

   /**
    * Returns the same object as getCommonConfiguration.
    */
   public CommonConfiguration getCommon() {
      return commonConfiguration;
   }

   public String getMaxSessionTime() {
      return commonConfiguration.getMaxSessionTime();
   }

   public boolean getMvdiDisableSSO() {
      return commonConfiguration.disableMvdiSSO();
   }

   public String getMvdiUpdateFrequency() {
      return commonConfiguration.getMvdiUpdateFrequency();
   }

   public String getPreLoginMessage() {
      return commonConfiguration.getPreLoginMessage();
   }

   public boolean isShowPreLoginMessage() {
      return commonConfiguration.isShowPreLoginMessage();
   }

   public String getMsgSecMode() {
      return commonConfiguration.getMsgSecMode();
   }

   /**
    * Status auto-update has no attribute of its own: it is read from the common settings'
    * name/value pairs ("cs-autoupdate", as "cs-sessiontimeoutmaximum"); only "1" turns it on.
    */
   public boolean getAutoUpdate() {
      // The map is rebuilt from the pair list on each call; nothing is cached, and a missing
      // "cs-autoupdate" reads as off.
      String autoUpdate = Utility.getMapFromNVPs(commonConfiguration.getNvpList()).get("cs-autoupdate");
      // trim lets " 1 " count as on; "true" or "2" read as off.
      return autoUpdate != null && autoUpdate.trim().equals("1");
   }

   /**
    * The gateway settings parsed this value once, when they were built from their pairs.
    */
   public String getServerProtocol() {
      return gatewayConfiguration.getServerProtocol();
   }

   public boolean allowAutoReconnection() {
      return gatewayConfiguration.allowAutoReconnection();
   }

   public boolean isEnableServerInDesktopMode() {
      return commonConfiguration.isEnableServerInDesktopMode();
   }

   @Override
   public String toString() {
      // The backup protection data is left out of the text.
      return "GlobalConfiguration[" + commonConfiguration + ", " + gatewayConfiguration + "]";
   }
}
