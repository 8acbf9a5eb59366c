/*
 * Maps the pod's common configuration to and from the attributes of one entry below the global
 * configuration base. serialize writes each setting to its own attribute and folds the
 * event-syslog and phone-home settings into the multi-valued name/value pair attribute, encrypting
 * both passwords. deserialize reverses this, decrypting the passwords and turning the syslog mode
 * bitmask back into a set. Pairs this class owns are dropped from the configuration's
 * carried-through pair list before they are rebuilt from the typed fields, so a save after a load
 * does not repeat them. The single instance is reached through Factory.
 */
package com.vmware.vdi.adamwrapper.adam;

import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.CommonConfiguration;
import com.vmware.vdi.adamwrapper.utilities.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

/**
 * The pod-wide settings kept in CN=COMMON,OU=GLOBAL,OU=Properties (read with
 * getById(ctx, "COMMON")). Settings without an attribute here keep CommonConfiguration's
 * defaults. The event syslog and phone-home settings are pae-NameValuePair values ("name=value",
 * named as the events server reads them); the other pairs are kept as they are.
 */
public class ADAMCommonConfigManager extends AdamEntityManager<CommonConfiguration> {

   /**
    * Holds the one instance, built when Factory is first used; the private constructor keeps other
    * code from making more.
    */
   public static class Factory {
      private static final ADAMCommonConfigManager instance = new ADAMCommonConfigManager();

      public static ADAMCommonConfigManager getInstance() {
         return instance;
      }
   }

   /**
    * A multi-valued attribute that holds the name=value pairs built here together with the pairs
    * the configuration carries through unchanged.
    */
   private static final String NVP = "pae-NameValuePair";
   private static final String SYSLOG_ENABLED = "eventSyslogEnabled";
   private static final String SYSLOG_PATH = "eventSyslogRemoteDirPath";
   private static final String SYSLOG_DOMAIN = "eventSyslogDomain";
   private static final String SYSLOG_USERNAME = "eventSyslogUsername";
   private static final String SYSLOG_PASSWORD = "eventSyslogPassword";
   private static final String SYSLOG_ADDRESSES = "eventSyslogNetworkAddresses";
   private static final String PHONE_HOME_OPT_IN = "phoneHomeOptInState";
   private static final String PHONE_HOME_VERTICAL = "phoneHomeVertical";
   private static final String PHONE_HOME_COMPANY_SIZE = "phoneHomeCompanySize";
   private static final String PHONE_HOME_GEOLOCATION = "phoneHomeGeolocation";
   /**
    * Names of the pairs that serialize rebuilds from typed fields; pairs with these names that
    * come from getNvpList are discarded first.
    */
   private static final List<String> OWN_PAIRS = Arrays.asList(SYSLOG_ENABLED, SYSLOG_PATH,
         SYSLOG_DOMAIN, SYSLOG_USERNAME, SYSLOG_PASSWORD, SYSLOG_ADDRESSES, PHONE_HOME_OPT_IN,
         PHONE_HOME_VERTICAL, PHONE_HOME_COMPANY_SIZE, PHONE_HOME_GEOLOCATION);

   private ADAMCommonConfigManager() {
   }

   /** The values of the pairs named name, in stored order. */
   private static List<String> nvpValues(List<String> nvps, String name) {
      List<String> values = new ArrayList<String>();
      for (String nvp : nvps) {
         // The '=' in the prefix keeps a name from matching a longer name that merely begins with
         // it.
         if (nvp.startsWith(name + "=")) {
            // Skips the name and its '=', so eventSyslogNetworkAddresses=host1 yields host1.
            values.add(nvp.substring(name.length() + 1));
         }
      }
      return values;
   }

   private static void addNvp(List<String> nvps, String name, Object value) {
      // Null and empty values add no pair, but zero does: modes 0 still gives
      // eventSyslogEnabled=0, because "0" is not empty.
      if (value != null && !value.toString().isEmpty()) {
         nvps.add(name + "=" + value);
      }
   }

   @Override
   protected String getRootDir(VDIContext ctx) {
      // The entry sits below the global configuration base DN, not below a per-object container.
      return ctx.getGlobalConfigurationBaseDN();
   }

   @Override
   protected List<String> getObjectClass() {
      return Utility.makeStringList("pae-VDMProperties");
   }

   @Override
   protected String getEntityId(CommonConfiguration entity) {
      // The CN is the id the entry is found by.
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
      // Stored encrypted; deserialize decrypts it again with Utility.decrypt.
      addAttribute(attrs, "pae-ImageRepositoryPassword", cfg.getImageRepositoryPassword() == null ? null
            : Utility.encrypt(cfg.getImageRepositoryPassword()));
      addAttribute(attrs, "pae-BrokerURLs", cfg.getBrokerURLs());
      addAttribute(attrs, "pae-WidgetPolling", cfg.getWidgetPolling());
      addAttribute(attrs, "pae-AdminConsoleSessionTimeout", cfg.getAdminConsoleSessionTimeout());
      addAttribute(attrs, "pae-APISessionTimeout", cfg.getAPISessionTimeout());
      addAttribute(attrs, "pae-BackupProtection", cfg.getBackupProtection());
      addAttribute(attrs, "pae-CertExpireWarning", cfg.getCertExpireWarning());
      List<String> nvps = new ArrayList<String>();
      // Copies the carried-through pairs and leaves out those named in OWN_PAIRS. The name is the
      // text before the first '=', or the whole value when it has no '='.
      for (String nvp : cfg.getNvpList()) {
         if (!OWN_PAIRS.contains(nvp.split("=", 2)[0])) {
            nvps.add(nvp);
         }
      }
      CommonConfiguration.EventSyslogConfigurationInfo syslog = cfg.getEventSyslogConfigurationInfo();
      int modes = 0;
      // ORs together the bit of each enabled mode: two modes with masks 1 and 4 give 5, and no
      // enabled mode gives 0.
      for (CommonConfiguration.EventSyslogMode mode : syslog.getEnabledModes()) {
         modes |= mode.getBitMask();
      }
      addNvp(nvps, SYSLOG_ENABLED, modes);
      addNvp(nvps, SYSLOG_PATH, syslog.getPath());
      addNvp(nvps, SYSLOG_DOMAIN, syslog.getDomain());
      addNvp(nvps, SYSLOG_USERNAME, syslog.getUsername());
      // A null or empty password writes no pair at all, rather than an encrypted empty string.
      addNvp(nvps, SYSLOG_PASSWORD, syslog.getPassword() == null || syslog.getPassword().isEmpty() ? null
            : Utility.encrypt(syslog.getPassword()));
      // Writes one pair per address, all under the same name; nvpValues reads them back in stored
      // order.
      for (String address : syslog.getNetworkAddresses()) {
         addNvp(nvps, SYSLOG_ADDRESSES, address);
      }
      // Phone-home pairs are written only once an opt-in state has been chosen. deserialize reads
      // them only when the opt-in pair exists and otherwise keeps PhoneHomeInfo's defaults.
      if (cfg.getPhoneHomeOptInState() != CommonConfiguration.PhoneHomeOptinState.NOT_SET) {
         addNvp(nvps, PHONE_HOME_OPT_IN, cfg.getPhoneHomeOptInState().toInt());
         addNvp(nvps, PHONE_HOME_VERTICAL, cfg.getPhoneHomeVertical());
         addNvp(nvps, PHONE_HOME_COMPANY_SIZE, cfg.getPhoneHomeCompanySize().toInt());
         addNvp(nvps, PHONE_HOME_GEOLOCATION, cfg.getPhoneHomeGeolocation());
      }
      // All the pairs go in together as one multi-valued attribute.
      addAttribute(attrs, NVP, nvps);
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
      // An absent type leaves the default in place. A present type must match an ImageRepoType
      // constant name exactly, or valueOf throws IllegalArgumentException.
      if (repoType != null) {
         imageRepo.type = CommonConfiguration.ImageRepoType.valueOf(repoType);
      }
      imageRepo.path = getAttribute(attrs, "pae-ImageRepositoryPath");
      imageRepo.userDomain = getAttribute(attrs, "pae-ImageRepositoryUserDomain");
      imageRepo.userName = getAttribute(attrs, "pae-ImageRepositoryUserName");
      String repoPassword = getAttribute(attrs, "pae-ImageRepositoryPassword");
      imageRepo.userPassword = repoPassword == null ? null : Utility.decrypt(repoPassword);
      List<String> nvps = getListAttr(attrs, NVP);
      // The map serves the single-valued pairs. The address pairs repeat the same name, so they
      // are read from the raw list by nvpValues instead.
      Map<String, String> pairs = Utility.getMapFromNVPs(nvps);
      String syslogModes = pairs.get(SYSLOG_ENABLED);
      // A missing pair means no modes; a non-numeric value makes parseInt throw
      // NumberFormatException.
      int modes = syslogModes == null ? 0 : Integer.parseInt(syslogModes);
      Set<CommonConfiguration.EventSyslogMode> enabledModes = EnumSet.noneOf(CommonConfiguration.EventSyslogMode.class);
      // Tests each mode's bit, so a stored 5 with masks 1 and 4 yields both modes back.
      for (CommonConfiguration.EventSyslogMode mode : CommonConfiguration.EventSyslogMode.values()) {
         if ((modes & mode.getBitMask()) != 0) {
            enabledModes.add(mode);
         }
      }
      String syslogPassword = pairs.get(SYSLOG_PASSWORD);
      CommonConfiguration.EventSyslogConfigurationInfo syslog = new CommonConfiguration.EventSyslogConfigurationInfo(
            enabledModes, pairs.get(SYSLOG_PATH), pairs.get(SYSLOG_USERNAME),
            syslogPassword == null ? null : Utility.decrypt(syslogPassword), pairs.get(SYSLOG_DOMAIN),
            nvpValues(nvps, SYSLOG_ADDRESSES));
      CommonConfiguration.PhoneHomeInfo phoneHome = new CommonConfiguration.PhoneHomeInfo();
      // The presence of the opt-in pair alone gates the other three, so those three must be
      // present too: parseInt and valueOf fail on null.
      if (pairs.get(PHONE_HOME_OPT_IN) != null) {
         phoneHome.optInState = CommonConfiguration.PhoneHomeOptinState.fromInt(
               Integer.parseInt(pairs.get(PHONE_HOME_OPT_IN)));
         phoneHome.vertical = CommonConfiguration.PhoneHomeVertical.valueOf(pairs.get(PHONE_HOME_VERTICAL));
         phoneHome.companySize = CommonConfiguration.PhoneHomeCompanySize.fromInt(
               Integer.parseInt(pairs.get(PHONE_HOME_COMPANY_SIZE)));
         phoneHome.geoLocation = CommonConfiguration.PhoneHomeGeolocation.valueOf(pairs.get(PHONE_HOME_GEOLOCATION));
      }
      // The full pair list, own pairs included, goes to the configuration; serialize strips and
      // rebuilds those pairs on the next save. The last argument of each getBoolAttr, getIntAttr
      // and getLongAttr call is its default; pae-MVDIUseSSL is the only boolean here that defaults
      // to true.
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
            phoneHome,
            syslog,
            getBoolAttr(attrs, "pae-RollingRefitDisabled", false),
            getIntAttr(attrs, "pae-SSOCredentialCacheTimeout", 0),
            getIntAttr(attrs, "pae-AppSSOCredentialCacheTimeout", 0),
            nvps,
            getBoolAttr(attrs, "pae-ServerInDesktopMode", false),
            getAttribute(attrs, "pae-MirageServerURL"));
      // Set separately, because the constructor has no parameter for it.
      cfg.setReplicationStatusDataExpiryInMins(
            getIntAttr(attrs, "pae-ReplicationStatusDataExpiryInMins", 0));
      return cfg;
   }
}
