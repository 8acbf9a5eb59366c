package com.vmware.vdi.adamwrapper.objects;

/**
 * The global settings as the administrator sees them: the common settings, the gateway
 * settings and the backup protection block read from the common settings.
 */
public class GlobalConfiguration {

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

   public boolean isEnableServerInDesktopMode() {
      return commonConfiguration.isEnableServerInDesktopMode();
   }

   @Override
   public String toString() {
      return "GlobalConfiguration[" + commonConfiguration + ", " + gatewayConfiguration + "]";
   }
}
