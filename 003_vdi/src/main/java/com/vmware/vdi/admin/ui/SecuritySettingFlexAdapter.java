/*
 * Serves the security-settings calls of ISecuritySettingsFlexAdapter by copying license and
 * feature values from the session's SecuritySettingsBean into a new SecuritySettingsWrapper.
 * Usage-list calls go to a ConfigBean built on each call, and the offline check uses a newly
 * constructed SecuritySettingsBean.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.admin.ui.common.SecuritySettingsWrapper;

import java.util.List;

public class SecuritySettingFlexAdapter implements ISecuritySettingsFlexAdapter {

   @Override
   public SecuritySettingsWrapper getAccessSettings() {
      // Reads from the session-scoped bean, so the wrapper reflects the current session's license
      // state.
      SecuritySettingsBean securitySettings = SecuritySettingsBean.getSessionInstance();
      SecuritySettingsWrapper secSetWrapper = new SecuritySettingsWrapper();

      secSetWrapper.setLicenseKeyExpiration(securitySettings.getLicenseKeyExpiration());
      secSetWrapper.setLicenseExpired(securitySettings.isLicenseExpired());
      secSetWrapper.setSviEnabledString(securitySettings.getSviEnabledString());
      secSetWrapper.setLicenseWarning(securitySettings.getLicenseWarning());
      secSetWrapper.setRtoEnabled(securitySettings.isRTOEnabled());
      secSetWrapper.setRtoEnabledString(securitySettings.getRTOEnabledString());
      secSetWrapper.setLicenseUsageModelString(securitySettings.getLicenseUsageModelString());
      secSetWrapper.setDesktopLicenseEnabled(securitySettings.isDesktopLicenseEnabled());
      secSetWrapper.setAppRemotingLicenseEnabled(securitySettings.isAppRemotingLicenseEnabled());

      return secSetWrapper;
   }

   @Override
   public List getUsageList() {
      // Each call builds its own ConfigBean, so this adapter keeps no state between getUsageList
      // and resetUsageValue.
      ConfigBean config = new ConfigBean();
      return config.getUsageList();
   }

   @Override
   public void resetUsageValue() {
      ConfigBean config = new ConfigBean();
      config.resetUsageValue();
   }

   @Override
   public Boolean isOfflineEnabled()
   {
       // Unlike getAccessSettings, this uses a freshly constructed bean rather than the session
       // instance.
       SecuritySettingsBean securitySettings = new SecuritySettingsBean();

       return securitySettings.isOfflineEnabled();
   }

}
