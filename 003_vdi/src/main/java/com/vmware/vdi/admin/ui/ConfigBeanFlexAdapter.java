/*
 * Serves the console's configuration operations by reading and writing the directory through a
 * VDIContext and ConfigurationManager held by each instance. Reads mostly copy CommonConfiguration
 * or GlobalConfiguration values into maps or form beans. Server operations hand off to a fresh
 * ConfigBean, with the server id set first. RADIUS and SAML authenticators are reached by list
 * index or by id: index calls fetch the manager's current list and resolve the entry to its DN,
 * and brokers refer to authenticators by that DN. Broker reference changes go through updateBroker
 * and global settings through saveGlobalConfiguration; ADAM server errors go to the fault handler.
 */
package com.vmware.vdi.admin.ui;

import com.vmware.vdi.adamwrapper.adam.AdamRADIUSAuthenticatorManager;
import com.vmware.vdi.adamwrapper.adam.AdamSAMLAuthenticatorManager;
import com.vmware.vdi.adamwrapper.adam.ADAMConnectionBrokerManager;
import com.vmware.vdi.adamwrapper.exceptions.ADAMServerException;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.BackupProtectionInfo;
import com.vmware.vdi.adamwrapper.objects.CommonConfiguration;
import com.vmware.vdi.adamwrapper.objects.ConnectionBroker;
import com.vmware.vdi.adamwrapper.objects.GlobalConfiguration;
import com.vmware.vdi.adamwrapper.objects.RADIUSAuthenticator;
import com.vmware.vdi.adamwrapper.objects.SAMLAuthenticator;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.ConfigurationManager;
import com.vmware.vdi.admin.be.RADIUSAuthenticatorManager;
import com.vmware.vdi.admin.be.SAMLAuthenticatorManager;
import com.vmware.vdi.admin.ui.bean.VCServerBean;
import com.vmware.vdi.admin.ui.common.CertValidationInfoWrapper;
import com.vmware.vdi.admin.ui.common.EventSyslogConfigInfoWrapper;
import com.vmware.vdi.admin.ui.common.FlexFaultHandler;
import com.vmware.vdi.admin.ui.common.Util;
import com.vmware.vdi.admin.ui.config.DataRecoveryPassword;
import com.vmware.vdi.admin.ui.config.GlobalSettingFormBean;
import com.vmware.vdi.admin.ui.config.RADIUSAuthenticatorFormBean;
import com.vmware.vdi.admin.ui.config.SAMLAuthenticatorFormBean;
import com.vmware.vdi.admin.ui.config.VDMServerFormBean;
import com.vmware.vdi.commonutils.NetworkAddressUtil;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import lombok.SneakyThrows;

/**
 * The configuration destination of the console. Each call builds a new adapter, so every
 * operation takes the ids it works on and hands on to ConfigBean, the form beans and the admin
 * back end.
 */
public class ConfigBeanFlexAdapter implements IConfigBeanFlexAdapter {

   /**
    * Taken once when the adapter is built and shared by every method below, including the private
    * helpers that update brokers and the global configuration.
    */
   private final VDIContext vdiContext = Util.getVDIContext();
   private final ConfigurationManager configManager = ConfigurationManager.Factory.getInstance();
   private final FlexFaultHandler faultHandler = FlexFaultHandler.instance();

   @Override
   public Map getGlobalSettings() {
      // The map is built from a fresh read of the common configuration, so it reflects what is
      // stored at the moment of the call, not anything cached on the adapter.
      CommonConfiguration common = configManager.getCommonConfiguration(vdiContext);
      Map settings = new HashMap();
      // Values are put in as returned, so primitive getters end up boxed in this raw map; the
      // console reads them by these exact key strings.
      settings.put("maxSessionTime", common.getMaxSessionTime());
      settings.put("userIdleTimeout", common.getUserIdleTimeout());
      settings.put("preLoginMessage", common.getPreLoginMessage());
      settings.put("showPreLoginMessage", common.isShowPreLoginMessage());
      settings.put("msgSecMode", common.getMsgSecMode());
      settings.put("adminConsoleSessionTimeout", common.getAdminConsoleSessionTimeout());
      return settings;
   }

   /**
    * The connection server needs the gateway itself, and so does every security server paired
    * with it.
    */
   @Override
   public PCoIPGatewaySupportCode getHasPCoIPGatewaySupport(String selectedVDMServerId) {
      // Codes are chosen in this order: no gateway on the connection server wins first; then any
      // paired security server without it; then whether any pairing was found at all. Example: a
      // server with the gateway and two paired security servers, one of them lacking it, gives
      // SecurityServerNoPSG as soon as the loop reaches that one.
      ConnectionBroker broker = configManager.getConnectionBrokerByID(vdiContext, selectedVDMServerId);
      if (!Util.getServerHasPCoIPGatewaySupport(broker)) {
         return PCoIPGatewaySupportCode.ConnectionServerNoPSG;
      }
      boolean paired = false;
      for (Object o : configManager.getSecurityServers(vdiContext)) {
         ConnectionBroker securityServer = (ConnectionBroker) o;
         // Pairing is matched by comparing the broker's CN with the security server's connection
         // server name, ignoring case.
         if (broker.getCN().equalsIgnoreCase(securityServer.getConnectionServerName())) {
            paired = true;
            if (!Util.getServerHasPCoIPGatewaySupport(securityServer)) {
               return PCoIPGatewaySupportCode.SecurityServerNoPSG;
            }
         }
      }
      return paired ? PCoIPGatewaySupportCode.AllServerWithPSG : PCoIPGatewaySupportCode.NoSecurityServerPaired;
   }

   @Override
   public List getSecurityServers() {
      return new ConfigBean().getSecurityServers();
   }

   @Override
   public List getVDMServers() {
      return new ConfigBean().getServers();
   }

   @Override
   public void enableVDMServer(String selectedServerId) {
      // Each server operation uses its own new ConfigBean, and the selected id has to be set
      // before enableServer, disableServer or backupVDMServer is called on it.
      ConfigBean config = new ConfigBean();
      config.setSelectedADMServerId(selectedServerId);
      config.enableServer();
   }

   @Override
   public void disableVDMServer(String selectedServerId) {
      ConfigBean config = new ConfigBean();
      config.setSelectedADMServerId(selectedServerId);
      config.disableServer();
   }

   @Override
   public List getAllLdapBackupFrequencyType() {
      return new ConfigBean().getAllLdapBackupFrequencyType();
   }

   @Override
   public String getAuthenticatorDNByIndex(int indexValue) {
      // The index refers to the order of the list the RADIUS manager returns at this moment; an
      // index outside that list fails in get.
      RADIUSAuthenticator authenticator = radiusAuthenticators().get(indexValue);
      return AdamRADIUSAuthenticatorManager.getInstance().getDN(vdiContext, authenticator.getId());
   }

   /**
    * The names of the other connection servers that use the authenticator.
    */
   @Override
   public List checkAuthenticatorHasBrokerReference(String brokerId, int indexValue) {
      // Brokers are matched on the DN ignoring case, but the broker passed in is left out by an
      // exact, case-sensitive match of its CN with brokerId.
      String dn = getAuthenticatorDNByIndex(indexValue);
      List names = new ArrayList();
      for (ConnectionBroker broker : brokersUsingRadius(dn)) {
         if (!broker.getCN().equals(brokerId)) {
            names.add(broker.getCN());
         }
      }
      return names;
   }

   @Override
   public RADIUSAuthenticatorFormBean getRADIUSAuthenticatorFormBeanByIndex(String brokerId, int index) {
      // The authenticator is found by index, and the form bean is then loaded again from the
      // directory by its id before the broker id is attached.
      RADIUSAuthenticatorFormBean formBean = getRADIUSAuthenticatorFormBeanById(radiusAuthenticators().get(index).getId());
      formBean.setSelectedBrokerId(brokerId);
      return formBean;
   }

   @Override
   public RADIUSAuthenticatorFormBean getRADIUSAuthenticatorFormBeanById(String authenticatorId) {
      RADIUSAuthenticatorFormBean formBean = new RADIUSAuthenticatorFormBean();
      formBean.populateAuthenticatorDataById(authenticatorId);
      return formBean;
   }

   @Override
   public RADIUSAuthenticatorFormBean getRADIUSAuthenticatorFormBean(String name) {
      for (RADIUSAuthenticator authenticator : radiusAuthenticators()) {
         // Matching is on the label, exactly and case-sensitively; the first match wins, and a
         // null name or no match gives null.
         if (name != null && name.equals(authenticator.getLabel())) {
            return getRADIUSAuthenticatorFormBeanById(authenticator.getId());
         }
      }
      return null;
   }

   @Override
   public List getRADIUSAuthenticatorsList() {
      List formBeans = new ArrayList();
      for (RADIUSAuthenticator authenticator : radiusAuthenticators()) {
         // One form bean per authenticator, each loaded by id through its own populate call, in
         // the order the manager lists them.
         formBeans.add(getRADIUSAuthenticatorFormBeanById(authenticator.getId()));
      }
      return formBeans;
   }

   @Override
   public Boolean removeRADIUSAuthenticatorByIndex(int index) {
      // The authenticator is read before any broker changes, so the list used for the index and
      // the DN lookup is the one from before the delete.
      RADIUSAuthenticator authenticator = radiusAuthenticators().get(index);
      String dn = getAuthenticatorDNByIndex(index);
      try {
         // Brokers are detached first: each one using this DN gets RADIUS turned off and its DN
         // cleared, with its SAML state and DNs kept, so none still points at the authenticator
         // once it is deleted. Failures inside updateBroker are handled there, so the loop goes on
         // to the next broker.
         for (ConnectionBroker broker : brokersUsingRadius(dn)) {
            updateBroker(broker, false, null, broker.getSamlState(), broker.getSamlConfigDNs());
         }
         // Deletion is by id, after all broker references to the DN have been cleared.
         AdamRADIUSAuthenticatorManager.getInstance().delete(vdiContext, authenticator.getId());
      } catch (ADAMServerException e) {
         faultHandler.handleADAMError(e, "system");
      }
      return Boolean.TRUE;
   }

   /**
    * The new authenticator becomes the broker's RADIUS authenticator, and RADIUS is turned on
    * for it.
    */
   @Override
   public void saveRADIUSAuthenticatorFormBean(String brokerId, RADIUSAuthenticatorFormBean formBean) {
      // The broker id is set on the bean before saving so saveAuthenticatorData sees it.
      formBean.setSelectedBrokerId(brokerId);
      formBean.saveAuthenticatorData();
      if (brokerId != null) {
         ConnectionBroker broker = configManager.getConnectionBrokerByID(vdiContext, brokerId);
         // The DN is looked up by the bean's id after the save, so that id has to be set by then.
         // With a null brokerId only the authenticator is saved and no broker changes.
         String dn = AdamRADIUSAuthenticatorManager.getInstance().getDN(vdiContext, formBean.getId());
         updateBroker(broker, true, dn, broker.getSamlState(), broker.getSamlConfigDNs());
      }
   }

   @Override
   public void updateRADIUSAuthenticator(RADIUSAuthenticatorFormBean f) {
      // Encryption settings arrive as ordinals and are mapped by position in the enum's values();
      // a number outside that range fails with an array index error before anything is stored.
      RADIUSAuthenticator.EncryptionType[] types = RADIUSAuthenticator.EncryptionType.values();
      // Built wholly from the form, so every field the constructor takes comes from the bean.
      // Timeouts are multiplied by 1000 on the way in: a form value of 5 is stored as 5000.
      RADIUSAuthenticator authenticator = new RADIUSAuthenticator(f.getId(), f.getDescription(), f.getLabel(),
            f.getSubType(), f.getServer1Name(), f.getServer1AuthPort(), f.getServer1AcctPort(),
            f.getServer1SharedSecret(), types[f.getServer1Encryption()], f.getServer1Timeout() * 1000,
            f.getServer1Tries(), f.getServer1RealmPrefix(), f.getServer1RealmSuffix(), f.getServer2Name(),
            f.getServer2AuthPort(), f.getServer2AcctPort(), f.getServer2SharedSecret(),
            types[f.getServer2Encryption()], f.getServer2Timeout() * 1000, f.getServer2Tries(),
            f.getServer2RealmPrefix(), f.getServer2RealmSuffix(), null);
      try {
         AdamRADIUSAuthenticatorManager.getInstance().update(vdiContext, authenticator);
      } catch (ADAMServerException e) {
         faultHandler.handleADAMError(e, "system");
      }
   }

   @Override
   public String getSAMLAuthenticatorDNByIndex(int indexValue) {
      SAMLAuthenticator authenticator = samlAuthenticators().get(indexValue);
      return AdamSAMLAuthenticatorManager.getInstance().getDN(vdiContext, authenticator.getId());
   }

   @Override
   public List checkSAMLAuthenticatorHasBrokerReference(String brokerId, int indexValue) {
      String dn = getSAMLAuthenticatorDNByIndex(indexValue);
      List names = new ArrayList();
      // Same rule as the RADIUS check: a broker counts when its SAML DN list contains the DN, and
      // the broker named by brokerId is left out by exact CN match.
      for (ConnectionBroker broker : brokersUsingSaml(dn)) {
         if (!broker.getCN().equals(brokerId)) {
            names.add(broker.getCN());
         }
      }
      return names;
   }

   @Override
   public SAMLAuthenticatorFormBean getSAMLAuthenticatorFormBean(String authenticatorId) {
      return getSAMLAuthenticatorFormBeanById(authenticatorId);
   }

   @Override
   public SAMLAuthenticatorFormBean getSAMLAuthenticatorFormBeanByIndex(String brokerId, int index) {
      // The authenticator is taken by index from the current SAML list, then loaded again by its
      // id before the broker id is attached.
      SAMLAuthenticatorFormBean formBean = getSAMLAuthenticatorFormBeanById(samlAuthenticators().get(index).getId());
      formBean.setSelectedBrokerId(brokerId);
      return formBean;
   }

   @Override
   public SAMLAuthenticatorFormBean getSAMLAuthenticatorFormBeanById(String authenticatorId) {
      SAMLAuthenticatorFormBean formBean = new SAMLAuthenticatorFormBean();
      formBean.populateAuthenticatorDataById(authenticatorId);
      return formBean;
   }

   @Override
   public List getSAMLAuthenticatorsList() {
      List formBeans = new ArrayList();
      for (SAMLAuthenticator authenticator : samlAuthenticators()) {
         formBeans.add(getSAMLAuthenticatorFormBeanById(authenticator.getId()));
      }
      return formBeans;
   }

   @Override
   public void updateSAMLAuthenticatorBrokerReference(String brokerId, SAMLAuthenticatorFormBean formBean) {
      ConnectionBroker broker = configManager.getConnectionBrokerByID(vdiContext, brokerId);
      // The broker's whole SAML DN list is replaced with a one-element list holding this
      // authenticator's DN; its SAML state and RADIUS settings stay as stored.
      String dn = AdamSAMLAuthenticatorManager.getInstance().getDN(vdiContext, formBean.getId());
      updateBroker(broker, broker.isRadiusEnabled(), broker.getRadiusConfigDN(), broker.getSamlState(),
            Collections.singletonList(dn));
   }

   @Override
   public void removeSAMLAuthenticatorBrokerReference(String brokerId) {
      ConnectionBroker broker = configManager.getConnectionBrokerByID(vdiContext, brokerId);
      // Clears every SAML reference: the state is set to 0 and the DN list emptied, with the
      // RADIUS settings carried over unchanged.
      updateBroker(broker, broker.isRadiusEnabled(), broker.getRadiusConfigDN(), 0, new ArrayList<String>());
   }

   @Override
   public Boolean removeSAMLAuthenticatorByIndex(int index) {
      // The authenticator and its DN are read before any broker is changed, so the index refers to
      // the list from before the delete.
      SAMLAuthenticator authenticator = samlAuthenticators().get(index);
      String dn = getSAMLAuthenticatorDNByIndex(index);
      try {
         for (ConnectionBroker broker : brokersUsingSaml(dn)) {
            // The DN list is copied before removing the entry, so the broker object's own list is
            // not changed. Example: a broker with DNs A and B, losing A, keeps B and its SAML
            // state; a broker with only A is left with an empty list and state 0.
            List<String> dns = new ArrayList<String>(broker.getSamlConfigDNs());
            dns.remove(dn);
            updateBroker(broker, broker.isRadiusEnabled(), broker.getRadiusConfigDN(),
                  dns.isEmpty() ? 0 : broker.getSamlState(), dns);
         }
         // Deleted only after every broker that listed it has been rewritten without it.
         AdamSAMLAuthenticatorManager.getInstance().delete(vdiContext, authenticator.getId());
      } catch (ADAMServerException e) {
         faultHandler.handleADAMError(e, "system");
      }
      return Boolean.TRUE;
   }

   @Override
   public void saveSAMLAuthenticatorFormBean(String brokerId, SAMLAuthenticatorFormBean formBean) {
      formBean.setSelectedBrokerId(brokerId);
      formBean.saveAuthenticatorData();
      if (brokerId != null) {
         // With a null brokerId only the authenticator is saved; otherwise the broker's SAML list
         // is set to this one authenticator.
         updateSAMLAuthenticatorBrokerReference(brokerId, formBean);
      }
   }

   @Override
   public void updateSAMLAuthenticator(SAMLAuthenticatorFormBean formBean) {
      // Starts from the stored authenticator so fields the form does not carry keep their stored
      // values; only these six are overwritten.
      SAMLAuthenticator authenticator = SAMLAuthenticatorManager.getInstance().getAuthenticatorById(vdiContext, formBean.getId());
      authenticator.setLabel(formBean.getLabel());
      authenticator.setDescription(formBean.getDescription());
      authenticator.setMetadataURL(formBean.getSamlMetadataUrl());
      authenticator.setAdminURL(formBean.getSamlAdminUrl());
      authenticator.setTimeout(formBean.getSamlTimeout());
      authenticator.setArtifactResolutionRequired(formBean.isArtifactResolutionRequired());
      try {
         AdamSAMLAuthenticatorManager.getInstance().update(vdiContext, authenticator);
      } catch (ADAMServerException e) {
         faultHandler.handleADAMError(e, "system");
      }
   }

   /**
    * The certificate of the authenticator's metadata server, as the manager's is checked; the
    * thumbprint accepted for the stored authenticator (formBean's id) is trusted in its place.
    */
   @Override
   public CertValidationInfoWrapper validateSAMLAuthenticator(SAMLAuthenticatorFormBean formBean) {
      // The result of the manager's check is converted by VCServerBean.wrap into the wrapper the
      // console reads.
      return VCServerBean.wrap(SAMLAuthenticatorManager.getInstance().validateSAMLCert(vdiContext, formBean.getId(),
            formBean.getSamlMetadataUrl()));
   }

   @Override
   public CertValidationInfoWrapper validateSAMLAuthenticator(String authenticatorId) {
      // Loads the stored authenticator by id, so the check runs against its stored metadata URL.
      return validateSAMLAuthenticator(getSAMLAuthenticatorFormBeanById(authenticatorId));
   }

   /**
    * Accepts the thumbprint for the SAML authenticator the broker uses.
    */
   @Override
   public void acceptSAMLCertificate(String brokerId, String thumbprint, String algorithm) {
      // The bean learns which authenticator to use from the selected broker, so the broker id must
      // be set before populateAuthenticatorData.
      SAMLAuthenticatorFormBean formBean = new SAMLAuthenticatorFormBean();
      formBean.setSelectedBrokerId(brokerId);
      formBean.populateAuthenticatorData();
      acceptSAMLCertificate(formBean, thumbprint, algorithm);
   }

   @Override
   public void acceptSAMLCertificate(SAMLAuthenticatorFormBean formBean, String thumbprint, String algorithm) {
      try {
         // Stores the thumbprint and algorithm against the bean's authenticator id.
         AdamSAMLAuthenticatorManager.getInstance().updateSSLCertThumbprint(vdiContext, formBean.getId(), thumbprint, algorithm);
      } catch (ADAMServerException e) {
         faultHandler.handleADAMError(e, "system");
      }
   }

   @Override
   public VDMServerFormBean getVDMServerFormBean(String serverId) {
      VDMServerFormBean formBean = new VDMServerFormBean();
      formBean.setSelectedADMServerId(serverId);
      // Called after the id is set, so it loads the server that id names.
      formBean.populateSeverData();
      return formBean;
   }

   @Override
   public void backupVDMServer(String serverId) {
      ConfigBean config = new ConfigBean();
      config.setSelectedADMServerId(serverId);
      config.backupVDMServer();
   }

   @Override
   public List saveVDMServerFormBean(VDMServerFormBean formBean) {
      // Whatever list saveServerData returns is handed straight back to the console.
      return formBean.saveServerData();
   }

   @Override
   public GlobalSettingFormBean getGlobalSettingFormBean() {
      // Unlike getGlobalSettings, this bean carries the forced logoff fields and not msgSecMode.
      CommonConfiguration common = configManager.getCommonConfiguration(vdiContext);
      GlobalSettingFormBean formBean = new GlobalSettingFormBean();
      formBean.setMaxSessionTime(common.getMaxSessionTime());
      formBean.setUserIdleTimeout(common.getUserIdleTimeout());
      formBean.setPreLoginMessage(common.getPreLoginMessage());
      formBean.setShowPreLoginMessage(common.isShowPreLoginMessage());
      formBean.setForcedLogoffMessage(common.getForcedLogoffMessage());
      formBean.setForcedLogoffTimeout(common.getForcedLogoffTimeout());
      formBean.setShowForcedLogoffMessage(common.isShowForcedLogoffMessage());
      formBean.setAdminConsoleSessionTimeout(common.getAdminConsoleSessionTimeout());
      return formBean;
   }

   @Override
   public void saveGlobalSetting(GlobalSettingFormBean formBean, boolean isVDMPageChanged) {
      // A null protection leaves the stored data recovery password as it is.
      saveGlobalConfiguration(formBean, null);
   }

   @Override
   public Boolean getRollingRefitDisabled() {
      return configManager.getCommonConfiguration(vdiContext).getRollingRefitDisabled();
   }

   /**
    * Through the security settings' licence dialog: the key is checked before it is stored, and a
    * key that fails the check is refused.
    */
   @Override
   public void saveLicense(String license) {
      // The bean is given this adapter's fault handler, and the licence goes through its dialog
      // field so saveSettings applies its own check.
      SecuritySettingsBean securitySettings = new SecuritySettingsBean(faultHandler);
      securitySettings.setDialogLicenseKey(license);
      securitySettings.saveSettings();
   }

   @Override
   public void updatePairingPassword(String brokerId, String password, int duration) {
      configManager.updatePairingAttributes(vdiContext, brokerId, password, duration);
   }

   @Override
   public long getPairingPasswordDuration(String brokerId) {
      return configManager.getConnectionBrokerByID(vdiContext, brokerId).getPairingPasswordDuration();
   }

   /**
    * The name/value pairs of the common configuration.
    */
   @Override
   public Properties getConfigProperties() {
      Properties properties = new Properties();
      // Built from the common configuration's name/value pairs as converted by
      // Utility.getMapFromNVPs, read fresh on each call.
      properties.putAll(Utility.getMapFromNVPs(configManager.getCommonConfiguration(vdiContext).getNvpList()));
      return properties;
   }

   @Override
   public Boolean isAutoUpdateOn() {
      return new ConfigBean().getEnableStatusUpdate();
   }

   @Override
   public Map getForceLogoffSetting() {
      ConfigBean config = new ConfigBean();
      Map setting = new HashMap();
      // The flag saying whether the forced logoff message is used is stored under the key "id".
      setting.put("id", config.getUseForcedLogoffMessage());
      setting.put("message", config.getForceLogoffMsg());
      setting.put("timeout", config.getForceLogoffTimeout());
      return setting;
   }

   /**
    * Only the reminder can be read back; the password is not kept.
    */
   @Override
   public DataRecoveryPassword getDataRecoveryPassword() {
      BackupProtectionInfo protection = configManager.getGlobalConfiguration(vdiContext).getBackupProtectionInfo();
      DataRecoveryPassword drPassword = new DataRecoveryPassword();
      drPassword.setPasswordReminder(protection == null ? null : protection.getReminder());
      return drPassword;
   }

   @Override
   @SneakyThrows
   public void updateDataRecoveryPassword(DataRecoveryPassword drPassword) {
      // Only a SHA-256 digest of the UTF-8 bytes is passed on, 32 bytes whatever the password's
      // length. SneakyThrows lets the checked exception from getInstance pass without a throws
      // clause.
      byte[] hash = MessageDigest.getInstance("SHA-256").digest(drPassword.getPassword().getBytes(StandardCharsets.UTF_8));
      // A missing reminder is stored as an empty string, not null.
      String reminder = drPassword.getPasswordReminder() == null ? "" : drPassword.getPasswordReminder();
      // The other global settings are read from the store first and written back with the new
      // protection, so only the backup protection changes.
      saveGlobalConfiguration(getGlobalSettingFormBean(), new BackupProtectionInfo(hash, reminder));
   }

   @Override
   public CommonConfiguration.PhoneHomeInfo getPhoneHomeSettings() {
      return configManager.getCommonConfiguration(vdiContext).getPhoneHomeInfo();
   }

   /**
    * The directory keeps the opt-in choice only; company, name and e-mail have no place there.
    */
   @Override
   public void setPhoneHomeSettings(Boolean enable, String company, String name, String email) {
      CommonConfiguration common = configManager.getCommonConfiguration(vdiContext);
      // The opt-in state comes only from enable, and a null counts as opt-out; vertical, company
      // size and geolocation are written back as currently stored.
      configManager.updatePhoneHomeOptInInfo(vdiContext,
            Boolean.TRUE.equals(enable) ? CommonConfiguration.PhoneHomeOptinState.OPT_IN
                  : CommonConfiguration.PhoneHomeOptinState.OPT_OUT,
            common.getPhoneHomeVertical(), common.getPhoneHomeCompanySize(), common.getPhoneHomeGeolocation());
   }

   @Override
   public EventSyslogConfigInfoWrapper getEventSyslogConfigurationInfo() {
      return new EventSyslogConfigInfoWrapper(configManager.getCommonConfiguration(vdiContext).getEventSyslogConfigurationInfo());
   }

   @Override
   public void setEventSyslogConfigurationInfo(EventSyslogConfigInfoWrapper info) {
      // Every syslog field is taken from the wrapper, so values left empty there replace the
      // stored ones.
      configManager.updateEventSyslogConfigurationInfo(vdiContext, info.isFileEnabled(), info.getPath(),
            info.getUsername(), info.getPassword(), info.getDomain(), info.isUdpEnabled(), info.getNetworkAddresses());
   }

   @Override
   public boolean hasIPSecEnabled() {
      // The stored flag records bypass, so IPsec is reported on when bypass is off.
      return !configManager.getCommonConfiguration(vdiContext).getBypassIPSecSS();
   }

   @Override
   public String getGlobalMirageConfig() {
      return configManager.getCommonConfiguration(vdiContext).getMirageServerURL();
   }

   /**
    * HTML Access serves applications through a connection server's Blast gateway URL.
    */
   @Override
   public boolean getHtmlAccessAppSupport() {
      // Stops at the first broker with a non-empty Blast external URL; with no brokers the answer
      // is false.
      for (Object broker : configManager.getConnectionBrokers(vdiContext)) {
         if (!ConfigBean.getAppblastExternalUrl((ConnectionBroker) broker).isEmpty()) {
            return true;
         }
      }
      return false;
   }

   @Override
   @SneakyThrows
   public String[] parseSyslogNetworkUrl(String networkAddress) {
      // A missing scheme defaults to udp. Example: "host:514" gives host "host" and port "514";
      // where the URI holds no port, URI.getPort gives -1 and that comes back as "-1".
      URI uri = NetworkAddressUtil.getURIWithOptionalScheme(networkAddress, "udp");
      return new String[] { uri.getHost(), String.valueOf(uri.getPort()) };
   }

   @Override
   @SneakyThrows
   public String buildSyslogNetworkUrl(String networkHost, int port) {
      // Host and port are joined with a colon and parsed with udp as the default scheme before
      // being turned back into an address string.
      URI uri = NetworkAddressUtil.getURIWithOptionalScheme(networkHost + ":" + port, "udp");
      return NetworkAddressUtil.getAddressStringFromURI(uri, true);
   }

   /**
    * Each call asks the manager again, so index-based methods use the list as it is at that
    * moment.
    */
   private List<RADIUSAuthenticator> radiusAuthenticators() {
      return RADIUSAuthenticatorManager.getInstance().getRADIUSAuthenticators(vdiContext);
   }

   private List<SAMLAuthenticator> samlAuthenticators() {
      return SAMLAuthenticatorManager.getInstance().getAllSAMLAuthenticators(vdiContext);
   }

   private List<ConnectionBroker> brokersUsingRadius(String dn) {
      List<ConnectionBroker> brokers = new ArrayList<ConnectionBroker>();
      for (Object o : configManager.getConnectionBrokers(vdiContext)) {
         ConnectionBroker broker = (ConnectionBroker) o;
         // A broker uses a RADIUS authenticator through its single RADIUS config DN, compared
         // ignoring case.
         if (dn.equalsIgnoreCase(broker.getRadiusConfigDN())) {
            brokers.add(broker);
         }
      }
      return brokers;
   }

   private List<ConnectionBroker> brokersUsingSaml(String dn) {
      List<ConnectionBroker> brokers = new ArrayList<ConnectionBroker>();
      for (Object o : configManager.getConnectionBrokers(vdiContext)) {
         ConnectionBroker broker = (ConnectionBroker) o;
         // A broker may list several SAML DNs; a null list means it uses none, and contains
         // compares exactly.
         if (broker.getSamlConfigDNs() != null && broker.getSamlConfigDNs().contains(dn)) {
            brokers.add(broker);
         }
      }
      return brokers;
   }

   /**
    * Stores the broker with its RADIUS and SAML authenticator references changed, the rest as it
    * was (as ConfigurationManager.disableConnectionBroker copies it).
    */
   private void updateBroker(ConnectionBroker b, boolean radiusEnabled, String radiusConfigDN, int samlState,
         List<String> samlConfigDNs) {
      // Every value not being changed is read from b, so the new object carries b's stored state
      // into the update apart from the RADIUS flag, RADIUS DN, SAML state and SAML DNs.
      ConnectionBroker updated = new ConnectionBroker(b.getCN(), b.getDescription(), b.getDisplayName(),
            b.getGatewaySettings(), b.isDisabled(), b.isSecureIdEnabled(), radiusEnabled, radiusConfigDN,
            b.getConnectionServerType(), b.isNameMapping(), b.isRadiusNameMapping(), b.isRadiusSSO(),
            b.isClearNodeSecret(), b.getSecurityFileData(), b.isAllowBypassTunnel(), b.isAllowBypassPCoIPGateway(),
            b.isAllowBypassAppBlastGateway(), b.getSmartCardSetting(), b.isLogoffWhenRemoveSmartCard(),
            b.getLdapBackupFolder(), b.getLdapBackupUnits(), b.getLdapBackupFrequency(), b.getLdapBackupTime(),
            b.getLdapBackupMaxNumber(), b.getMvdiSettings(), b.getTags(), b.getMarkedForDelete(), samlState,
            samlConfigDNs, b.getAdminSmartCardSetting());
      try {
         // ADAM errors are handed to the fault handler here, not thrown to the caller, so callers
         // that loop over brokers continue.
         ADAMConnectionBrokerManager.Factory.getInstance().update(vdiContext, updated);
      } catch (ADAMServerException e) {
         faultHandler.handleADAMError(e, "system");
      }
   }

   /**
    * Global settings from the form; everything the form does not hold stays as stored. A null
    * protection keeps the stored data recovery password.
    */
   private void saveGlobalConfiguration(GlobalSettingFormBean f, BackupProtectionInfo protection) {
      // Read before the update so that settings the form lacks, taken from the global and common
      // configuration, are written back unchanged.
      GlobalConfiguration global = configManager.getGlobalConfiguration(vdiContext);
      CommonConfiguration c = global.getCommon();
      try {
         // The form supplies session and idle times, the pre-login and forced logoff messages and
         // the console session timeout; the rest comes from the stored configuration, and
         // protection is passed as given.
         configManager.updateGlobalConfiguration(vdiContext, f.getMaxSessionTime(), f.getUserIdleTimeout(),
               c.allowBypassTunnel(), global.allowAutoReconnection(), c.allowMvdiBypassTunnel(), c.allowMvdiUseSSL(),
               c.disableMvdiSSO(), global.getServerProtocol(), f.getPreLoginMessage(), f.isShowPreLoginMessage(),
               c.getMvdiUpdateFrequency(), f.isShowForcedLogoffMessage(), f.getForcedLogoffTimeout(),
               f.getForcedLogoffMessage(), c.getMsgSecMode(), c.useMvdiCompression(), c.getMaxTransfersForESX(),
               c.getMaxTransfersForESXi(), null, null, c.getWidgetPolling(), f.getAdminConsoleSessionTimeout(),
               protection, c.getBypassIPSecSS(), c.getSsoCredentialCacheTimeout(), c.getAppSsoCredentialCacheTimeout(),
               c.isEnableServerInDesktopMode(), null);
      } catch (ADAMServerException e) {
         faultHandler.handleADAMError(e, "system");
      }
   }
}
