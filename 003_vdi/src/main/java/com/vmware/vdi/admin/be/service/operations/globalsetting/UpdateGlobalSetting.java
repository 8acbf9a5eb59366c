/*
 * Changes the global settings. doWork reads the current COMMON and GATEWAY records and takes each
 * editable setting from the request bag, with the stored value as the default. It validates the
 * numbers, the pre-login message and the message security mode, then writes a rebuilt common
 * record followed by a rebuilt gateway record. Settings the request cannot change are copied from
 * the stored common record into the new one. It finishes with the inherited putGlobalSettings,
 * which reads both records again and fills the result bag.
 */
package com.vmware.vdi.admin.be.service.operations.globalsetting;

import com.vmware.vdi.adamwrapper.adam.ADAMCommonConfigManager;
import com.vmware.vdi.adamwrapper.adam.ADAMGatewayConfigManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.CommonConfiguration;
import com.vmware.vdi.adamwrapper.objects.GatewayConfiguration;
import com.vmware.vdi.admin.be.service.AdminBackendServiceException;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecMode;

import java.util.List;

import com.vmware.vdi.mfwj.PropertyBag;
import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.AnnotatedServiceOperation;

/**
 * Update Global Settings.
 */
public class UpdateGlobalSetting extends GetGlobalSetting
{
   @Override
   public AnnotatedServiceOperation createOperation()
   {
      return new UpdateGlobalSetting();
   }

   @Override
   public String getName()
   {
      return "UpdateGlobalSetting";
   }

   @Override
   public void doWork(VDIContext context, PropertyBag bag, PropertyBag resultBag)
   {
      CommonConfiguration commonConfig = null;
      GatewayConfiguration  gatewayConfig = null;
      try
      {
         commonConfig = ADAMCommonConfigManager.Factory.getInstance().getById(context,
               "COMMON");
         gatewayConfig = ADAMGatewayConfigManager.Factory.getInstance().getById(context,
               "GATEWAY");
      }
      catch (ADAMServerException e)
      {
         throw new AdminBackendServiceException("Error reading in global config: "
               + e.getMessage());
      }

      String maxSessionTime = bag.get("MaxSessionTime",
            commonConfig.getMaxSessionTime());
      String userIdleTimeout = bag.get("UserIdleTimeout",
            commonConfig.getUserIdleTimeout());
      String sessionTimeout = bag.get("SessionTimeout",
            commonConfig.getSessionTimeout());
      // Taken straight from the stored record with no request key, so this setting is kept
      // unchanged.
      boolean allowBypassTunnel = commonConfig.allowBypassTunnel();
      Boolean useSslClient = bag.getBool("UseSSLClient",
            "https".equals(gatewayConfig.getServerProtocol()));
      Boolean reauthenticateOnInterrupt = bag.getBool("ReauthenticateOnInterrupt",
            gatewayConfig.allowAutoReconnection());

      String messageSecurityMode = bag.get("MessageSecurityMode",
            commonConfig.getMsgSecMode());
      Boolean directConnectLocal = bag.getBool("DirectConnectLocal",
            commonConfig.allowMvdiBypassTunnel());
      Boolean useSslforLocal = bag.getBool("UseSSLForLocal",
            commonConfig.allowMvdiUseSSL());
      Boolean disableLocalSSO = bag.getBool("DisableLocalSSO",
            commonConfig.disableMvdiSSO());
      Boolean displayPreLogin = bag.getBool("DisplayPreLogin",
            commonConfig.isShowPreLoginMessage());
      String preLoginMessage = bag.get("PreLoginMessage",
            commonConfig.getPreLoginMessage());
      Boolean displayLogoffWarning = bag.getBool("DisplayLogoffWarning",
            commonConfig.isShowForcedLogoffMessage());
      Integer forcedLogoffAfter = bag.getInt("ForcedLogoffAfter",
            commonConfig.getForcedLogoffTimeout());
      String forcedLogoffMessage = bag.get("ForcedLogoffMessage",
            commonConfig.getForcedLogoffMessage());
      Integer widgetPolling = bag.getInt("WidgetPolling",
                  commonConfig.getWidgetPolling());

      // The blank check applies only while the pre-login message is shown. With display off, a
      // null message passes and is stored as an empty string further down.
      if (displayPreLogin)
      {
         if (preLoginMessage == null || preLoginMessage.length() <= 0)
         {
            throw new AdminBackendServiceException(
                  "The pre-login message cannot be blank.");
         }
      }

      try
      {
         // Accepted values are -1 or 5 and up; for example, -1 and 5 pass, while 0 through 4 and
         // -2 are rejected, and non-numeric text reports an invalid value. The original string,
         // not the parsed number, is what gets stored.
         int sessionTime = Integer.parseInt(maxSessionTime);
         if (sessionTime < -1)
         {
            throw new AdminBackendServiceException(
                  "MaxSessionTime can be -1 or integer equal to or higher than 5.");
         }
         else if(sessionTime >= 0 && sessionTime < 5)
         {
           throw new AdminBackendServiceException(
                 "MaxSessionTime can be -1 or integer equal to or higher than 5.");
         }
      }
      catch (NumberFormatException e)
      {
         throw new AdminBackendServiceException("Invalid value for "
               + "MaxSessionTime" + ": " + maxSessionTime);
      }

      try
      {
         // Any whole number from -1 upward passes, including 0.
         int userSessionTime = Integer.parseInt(userIdleTimeout);
         if (userSessionTime < -1)
         {
            throw new AdminBackendServiceException(
                  "UserIdleTimeout can't be less than -1.");
         }
      }
      catch (NumberFormatException e)
      {
         throw new AdminBackendServiceException("Invalid value for "
               + "UserIdleTimeout" + ": " + userIdleTimeout);
      }

      try
      {
         // The lower bound is 5 with no special -1 case, so -1 is rejected here even though the
         // other two timeouts allow it.
         int sessionTimeout2 = Integer.parseInt(sessionTimeout);
         if (sessionTimeout2 < 5)
         {
            throw new AdminBackendServiceException(
                  "SessionTimeout can't be less than 5.");
         }
      }
      catch (NumberFormatException e)
      {
         throw new AdminBackendServiceException("Invalid value for "
               + "SessionTimeout" + ": " + sessionTimeout);
      }

      // The broker and AMT URL lists are copied from the stored record, so this request cannot
      // change them.
      List<String> brokerURL = commonConfig.getBrokerURLs();

      List<String> amtURL = commonConfig.getAmtURLs();

      if (preLoginMessage == null)
      {
         preLoginMessage = "";
      }
      if (forcedLogoffMessage == null)
      {
         forcedLogoffMessage = "";
      }

      // Enabled and Disabled, in any case, are first mapped to the ON and OFF mode names. The
      // value is then matched without case against every mode and replaced by that mode's own
      // spelling; for example, enabled becomes MSSecMode.ON.toString(). A null or unmatched value
      // throws, reporting the value as it stood after mapping.
      boolean found = false;
      if (messageSecurityMode != null)
      {
          if(messageSecurityMode.equalsIgnoreCase("Enabled"))
          {
              messageSecurityMode = MSSecMode.ON.toString();
          }
          else if(messageSecurityMode.equalsIgnoreCase("Disabled"))
          {
              messageSecurityMode = MSSecMode.OFF.toString();
          }
          for (MSSecMode mode : MessageSecurityHandler.MSSecMode.values())
          {
              if(mode.toString().equalsIgnoreCase(messageSecurityMode))
              {
                  found = true;
                  messageSecurityMode = mode.toString();
                  break;
              }
          }
      }
      if(!found)
      {
          throw new AdminBackendServiceException("Invalid message security mode: "
                  + messageSecurityMode);
      }
      String mirageServerURL = bag.get("MirageServerURL", commonConfig.getMirageServerURL());

      // Arguments are positional and must follow the constructor's order. Apart from the request
      // values read above, every argument comes from the stored record or is a literal.
      CommonConfiguration updatedCommonConfig =
            new CommonConfiguration(maxSessionTime, userIdleTimeout,
               sessionTimeout, allowBypassTunnel, directConnectLocal,
               useSslforLocal, disableLocalSSO, preLoginMessage,
               displayPreLogin, commonConfig.getMvdiUpdateFrequency(),
               displayLogoffWarning, forcedLogoffAfter, forcedLogoffMessage,
               messageSecurityMode, commonConfig.getMsgSecPublicKey(),
               commonConfig.useMvdiCompression(),
               commonConfig.getMaxTransfersForESX(),
               commonConfig.getMaxTransfersForESXi(),
               commonConfig.getBrokerGUID(),
               commonConfig.getNewOVDIKeyCipher(),
               commonConfig.getImageRepoInfo(),
               false,
               0L,
               brokerURL,
               amtURL,
               widgetPolling,
               commonConfig.getMvdiLogoutSessionOnHostSuspend(),
               commonConfig.getMvdiCIDValidationEnabled(),
               commonConfig.getAdminConsoleSessionTimeout(),
               commonConfig.getAPISessionTimeout(),
               commonConfig.getBackupProtection(),
               commonConfig.getBypassIPSecSS(),
               commonConfig.getCertExpireWarning(),
               commonConfig.getDisableSGCertDownStatus(),
               commonConfig.getPhoneHomeInfo(),
               commonConfig.getEventSyslogConfigurationInfo(),
               commonConfig.getRollingRefitDisabled(),
               commonConfig.getSsoCredentialCacheTimeout(),
               commonConfig.getAppSsoCredentialCacheTimeout(),
               commonConfig.getNvpList(),
               commonConfig.isEnableServerInDesktopMode(),
               mirageServerURL);

      // The gateway record is rebuilt from only the reconnection flag and the protocol, which is
      // https when UseSSLClient is true and http otherwise.
      List<String> gatewayInfo = GatewayConfiguration.generateGatewaySettings(
            reauthenticateOnInterrupt,
            useSslClient ? "https" : "http");
      GatewayConfiguration updatedGatewayConfig =
            new GatewayConfiguration(gatewayInfo);

      try
      {
         // Common is written before gateway. If the gateway write then fails, the common changes
         // stay stored and the request reports the gateway error.
         ADAMCommonConfigManager.Factory.getInstance().update(context, updatedCommonConfig);
      }
      catch (ADAMServerException e)
      {
         throw new AdminBackendServiceException(
               "Error updating common config items: " + e.getMessage());
      }

      try
      {
         ADAMGatewayConfigManager.Factory.getInstance().update(context, updatedGatewayConfig);
      }
      catch (ADAMServerException e)
      {
         throw new AdminBackendServiceException(
               "Error updating gateway config items: " + e.getMessage());
      }
      // Rereads both records after writing rather than echoing the inputs, so the reply shows what
      // is now stored.
      putGlobalSettings(context, resultBag);
   }
}
