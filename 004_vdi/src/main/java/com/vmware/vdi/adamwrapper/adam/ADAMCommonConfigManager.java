package com.vmware.vdi.adamwrapper.adam;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.CommonConfiguration;
import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.List;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

/**
 * The pod-wide settings kept in CN=COMMON,OU=GLOBAL,OU=Properties (read with
 * getById(ctx, "COMMON")). Settings without an attribute here keep CommonConfiguration's
 * defaults.
 */
public class ADAMCommonConfigManager extends AdamEntityManager<CommonConfiguration> {

   public static class Factory {
      private static final ADAMCommonConfigManager instance = new ADAMCommonConfigManager();

      public static ADAMCommonConfigManager getInstance() {
         return instance;
      }
   }

   private ADAMCommonConfigManager() {
   }

   @Override
   protected String getRootDir(VDIContext ctx) {
      return ctx.getGlobalConfigurationBaseDN();
   }

   @Override
   protected List<String> getObjectClass() {
      return Utility.makeStringList("pae-VDMProperties");
   }

   @Override
   protected String getEntityId(CommonConfiguration entity) {
      return entity.getCN();
   }

   @Override
   protected Attributes serialize(CommonConfiguration cfg) {
      Attributes attrs = new BasicAttributes(true);
      addAttribute(attrs, "pae-VDIMaxSessionTime", cfg.getMaxSessionTime());
      addAttribute(attrs, "pae-VDIUserIdleTimeout", cfg.getUserIdleTimeout());
      addAttribute(attrs, "pae-VDISessionTimeout", cfg.getSessionTimeout());
      addAttribute(attrs, "pae-PreLoginMessage", cfg.getPreLoginMessage());
      addAttribute(attrs, "pae-DisplayPreLogin", cfg.isShowPreLoginMessage());
      addAttribute(attrs, "pae-MVDIUpdateFrequency", cfg.getMvdiUpdateFrequency());
      addAttribute(attrs, "pae-DisplayForcedLogoff", cfg.isShowForcedLogoffMessage());
      addAttribute(attrs, "pae-ForcedLogoffTimeout", cfg.getForcedLogoffTimeout());
      addAttribute(attrs, "pae-ForcedLogoffMessage", cfg.getForcedLogoffMessage());
      addAttribute(attrs, "pae-MsgSecMode", cfg.getMsgSecMode());
      addAttribute(attrs, "pae-MsgSecPublicKey", cfg.getMsgSecPublicKey());
      addAttribute(attrs, "pae-MaxTransfersForESX", cfg.getMaxTransfersForESX());
      addAttribute(attrs, "pae-MaxTransfersForESXi", cfg.getMaxTransfersForESXi());
      addAttribute(attrs, "pae-GUID", cfg.getBrokerGUID());
      addAttribute(attrs, "pae-ImageRepositoryID", cfg.getImageRepositoryID());
      addAttribute(attrs, "pae-ImageRepositoryType", cfg.getImageRepositoryType().toString());
      addAttribute(attrs, "pae-ImageRepositoryPath", cfg.getImageRepositoryPath());
      addAttribute(attrs, "pae-ImageRepositoryUserDomain", cfg.getImageRepositoryUserDomain());
      addAttribute(attrs, "pae-ImageRepositoryUserName", cfg.getImageRepositoryUserName());
      addAttribute(attrs, "pae-ImageRepositoryPassword", cfg.getImageRepositoryPassword() == null ? null
            : Utility.encrypt(cfg.getImageRepositoryPassword()));
      addAttribute(attrs, "pae-BrokerURLs", cfg.getBrokerURLs());
      addAttribute(attrs, "pae-WidgetPolling", cfg.getWidgetPolling());
      addAttribute(attrs, "pae-AdminConsoleSessionTimeout", cfg.getAdminConsoleSessionTimeout());
      addAttribute(attrs, "pae-APISessionTimeout", cfg.getAPISessionTimeout());
      addAttribute(attrs, "pae-BackupProtection", cfg.getBackupProtection());
      addAttribute(attrs, "pae-CertExpireWarning", cfg.getCertExpireWarning());
      addAttribute(attrs, "pae-NameValuePair", cfg.getNvpList());
      addAttribute(attrs, "pae-ServerInDesktopMode", cfg.isEnableServerInDesktopMode());
      addAttribute(attrs, "pae-MirageServerURL", cfg.getMirageServerURL());
      addAttribute(attrs, "pae-ReplicationStatusDataExpiryInMins",
            cfg.getReplicationStatusDataExpiryInMins());
      return attrs;
   }

   @Override
   protected CommonConfiguration deserialize(Attributes attrs) throws ADAMServerException {
      CommonConfiguration.ImageRepositoryInfo imageRepo = new CommonConfiguration.ImageRepositoryInfo();
      imageRepo.id = getAttribute(attrs, "pae-ImageRepositoryID");
      String repoType = getAttribute(attrs, "pae-ImageRepositoryType");
      if (repoType != null) {
         imageRepo.type = CommonConfiguration.ImageRepoType.valueOf(repoType);
      }
      imageRepo.path = getAttribute(attrs, "pae-ImageRepositoryPath");
      imageRepo.userDomain = getAttribute(attrs, "pae-ImageRepositoryUserDomain");
      imageRepo.userName = getAttribute(attrs, "pae-ImageRepositoryUserName");
      String repoPassword = getAttribute(attrs, "pae-ImageRepositoryPassword");
      imageRepo.userPassword = repoPassword == null ? null : Utility.decrypt(repoPassword);
      CommonConfiguration cfg = new CommonConfiguration(
            getAttribute(attrs, "pae-VDIMaxSessionTime"),
            getAttribute(attrs, "pae-VDIUserIdleTimeout"),
            getAttribute(attrs, "pae-VDISessionTimeout"),
            getBoolAttr(attrs, "pae-BypassTunnel", false),
            getBoolAttr(attrs, "pae-MVDIBypassTunnel", false),
            getBoolAttr(attrs, "pae-MVDIUseSSL", true),
            getBoolAttr(attrs, "pae-MVDIDisableSSO", false),
            getAttribute(attrs, "pae-PreLoginMessage"),
            getBoolAttr(attrs, "pae-DisplayPreLogin", false),
            getAttribute(attrs, "pae-MVDIUpdateFrequency"),
            getBoolAttr(attrs, "pae-DisplayForcedLogoff", false),
            getIntAttr(attrs, "pae-ForcedLogoffTimeout", 0),
            getAttribute(attrs, "pae-ForcedLogoffMessage"),
            getAttribute(attrs, "pae-MsgSecMode"),
            getAttribute(attrs, "pae-MsgSecPublicKey"),
            getBoolAttr(attrs, "pae-MVDICompression", false),
            getIntAttr(attrs, "pae-MaxTransfersForESX", 0),
            getIntAttr(attrs, "pae-MaxTransfersForESXi", 0),
            getAttribute(attrs, "pae-GUID"),
            getAttribute(attrs, "pae-NewOVDIKeyCipher"),
            imageRepo,
            getBoolAttr(attrs, "pae-PublishPkgWithCompression", false),
            getLongAttr(attrs, "pae-PublishPkgSplitLimit", 0L),
            getListAttr(attrs, "pae-BrokerURLs"),
            getListAttr(attrs, "pae-AmtURLs"),
            getIntAttr(attrs, "pae-WidgetPolling", 0),
            getBoolAttr(attrs, "pae-MVDILogoutOnHostSuspend", false),
            getBoolAttr(attrs, "pae-MVDICIDValidation", false),
            getIntAttr(attrs, "pae-AdminConsoleSessionTimeout", 0),
            getIntAttr(attrs, "pae-APISessionTimeout", 0),
            getAttribute(attrs, "pae-BackupProtection"),
            getBoolAttr(attrs, "pae-BypassIPSecSS", false),
            getIntAttr(attrs, "pae-CertExpireWarning", 0),
            getBoolAttr(attrs, "pae-DisableSGCertDownStatus", false),
            new CommonConfiguration.PhoneHomeInfo(),
            null,
            getBoolAttr(attrs, "pae-RollingRefitDisabled", false),
            getIntAttr(attrs, "pae-SSOCredentialCacheTimeout", 0),
            getIntAttr(attrs, "pae-AppSSOCredentialCacheTimeout", 0),
            getListAttr(attrs, "pae-NameValuePair"),
            getBoolAttr(attrs, "pae-ServerInDesktopMode", false),
            getAttribute(attrs, "pae-MirageServerURL"));
      cfg.setReplicationStatusDataExpiryInMins(
            getIntAttr(attrs, "pae-ReplicationStatusDataExpiryInMins", 0));
      return cfg;
   }
}
