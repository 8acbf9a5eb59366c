package com.vmware.vdi.admin.ui;

import com.vmware.vdi.adamwrapper.objects.CommonConfiguration;
import com.vmware.vdi.admin.ui.common.CertValidationInfoWrapper;
import com.vmware.vdi.admin.ui.common.EventSyslogConfigInfoWrapper;
import com.vmware.vdi.admin.ui.config.DataRecoveryPassword;
import com.vmware.vdi.admin.ui.config.GlobalSettingFormBean;
import com.vmware.vdi.admin.ui.config.RADIUSAuthenticatorFormBean;
import com.vmware.vdi.admin.ui.config.SAMLAuthenticatorFormBean;
import com.vmware.vdi.admin.ui.config.VDMServerFormBean;

import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Flex-facing configuration service for global settings, servers, RADIUS and SAML authenticators,
 * pairing, event logging and syslog.
 */
public interface IConfigBeanFlexAdapter
{

   /**
    * Returns common configuration properties.
    */
   Map getGlobalSettings();

   /**
    * Reports whether the given connection server supports the PCoIP gateway.
    */
   PCoIPGatewaySupportCode getHasPCoIPGatewaySupport(String selectedVDMServerId);

   List getSecurityServers();

   List getVDMServers();

   void enableVDMServer(String selectedServerId);

   void disableVDMServer(String selectedServerId);

   /**
     * Returns list of LDAP backup frequency types, which is used to populate the
     * combo box on LDAP backup section.
     *
     * @return List
     */
   List getAllLdapBackupFrequencyType();

   /**
    * Authenticators are referenced by their row index in the grid. Indexes shift when the list
    * changes, so the index must come from the current list.
    */
   String getAuthenticatorDNByIndex(int indexValue);

   /**
    * Checks to see if any views brokers are referencing the specified
    * authenticator.
    *
    * @param brokerId the View connection server id
    * @param indexValue The index of the authenticator.
    * @return
    */
   List checkAuthenticatorHasBrokerReference(String brokerId, int indexValue);

   /**
    * Gets RADIUS Authenticator properties.
    *
    * @param brokerId
    * @return
    */
   RADIUSAuthenticatorFormBean getRADIUSAuthenticatorFormBeanByIndex(String brokerId, int index);

   /**
    * Gets the details for a RadiusAuthenticator
    *
    * @param authenticatorId authenticator ID.
    */
   RADIUSAuthenticatorFormBean getRADIUSAuthenticatorFormBeanById(String authenticatorId);

   /**
    * Looks up a RADIUS authenticator by its name rather than by index or id.
    */
   RADIUSAuthenticatorFormBean getRADIUSAuthenticatorFormBean(String name);

   /**
    * Gets a list of RADIUS Authenticators.
    *
    * @return
    */
   List getRADIUSAuthenticatorsList();

   /**
    * Removes all brokers' references to this authenticator and then properly
    * removes the authenticator from the database.
    *
    * @param index index of the row in the authenticators grid
    * @return true on success, false otherwise
    */
   Boolean removeRADIUSAuthenticatorByIndex(int index);

   /**
    * Adds a RADIUS authenticator to the database and associates it with the
    * specified View Connection server.
    *
    * @param brokerId
    * @param formBean
    */
   void saveRADIUSAuthenticatorFormBean(String brokerId, RADIUSAuthenticatorFormBean formBean);

   /**
    * Updates RADIUS Authenticator properties.
    *
    * @param formBean
    */
   void updateRADIUSAuthenticator(RADIUSAuthenticatorFormBean formBean);

   /**
    * Returns the directory name of the SAML authenticator in the given grid row.
    */
   String getSAMLAuthenticatorDNByIndex(int indexValue);

   /**
    * Checks to see if any views brokers are referencing the specified
    * authenticator.
    *
    * @param brokerId
    *
    * @param indexValue The index of the authenticator.
    * @return
    */
   List checkSAMLAuthenticatorHasBrokerReference(String brokerId, int indexValue);

   /**
    * Gets a SAML authenticator.
    *
    * @param authenticatorId authenticator ID.
    */
   SAMLAuthenticatorFormBean getSAMLAuthenticatorFormBean(String authenticatorId);

   /**
    * Gets a SAML authenticator properties.
    *
    * @param brokerId
    * @return
    */
   SAMLAuthenticatorFormBean getSAMLAuthenticatorFormBeanByIndex(String brokerId, int index);

   /**
    * Gets a SAML authenticator properties.
    *
    * @param authenticatorId authenticator ID.
    * @return
    */
   SAMLAuthenticatorFormBean getSAMLAuthenticatorFormBeanById(String authenticatorId);

   /**
    * Gets a list of SAML authenticators.
    *
    * @return List
    */
   List getSAMLAuthenticatorsList();

   /**
    * Updates all brokers' references to this authenticator.
    *
    * @param formBean
    */
   void updateSAMLAuthenticatorBrokerReference(String brokerId, SAMLAuthenticatorFormBean formBean);

   /**
    * Removes a SAML authenticator reference of the specified broker.
    *
    * @param brokerId
    */
   void removeSAMLAuthenticatorBrokerReference(String brokerId);

   /**
    * Removes all brokers' references to this authenticator and then properly
    * removes the authenticator from the database.
    *
    * @param index index of the row in the authenticators grid
    * @return true on success, false otherwise
    */
   Boolean removeSAMLAuthenticatorByIndex(int index);

   /**
    * Adds a SAML authenticator to the database and associates it with the
    * specified View Connection server.
    *
    * @param formBean
    */
   void saveSAMLAuthenticatorFormBean(String brokerId, SAMLAuthenticatorFormBean formBean);

   /**
    * Updates a SAML authenticator in the database.
    *
    * @param formBean
    */
   void updateSAMLAuthenticator(SAMLAuthenticatorFormBean formBean);

   /**
    * Validates certificate chain for a SAML authenticator.
    *
    * @param formBean
    * @return
    */
   CertValidationInfoWrapper validateSAMLAuthenticator(SAMLAuthenticatorFormBean formBean);

   /**
    * Validates certificate chain for a SAML authenticator.
    *
    * @param authenticatorId
    * @return
    */
   CertValidationInfoWrapper validateSAMLAuthenticator(String authenticatorId);

   /**
    * Accepts the certificate of a SAML authenticator.
    *
    * @param brokerId
    * @param thumbprint
    * @param algorithm
    */
   void acceptSAMLCertificate(String brokerId, String thumbprint, String algorithm);

   /**
    * Accepts the certificate of a SAML authenticator.
    *
    * @param formBean
    * @param thumbprint
    * @param algorithm
    */
   void acceptSAMLCertificate(SAMLAuthenticatorFormBean formBean, String thumbprint, String algorithm);

   /**
    * Gets VDM server properties.
    *
    * @param serverId
    * @return
    */
   VDMServerFormBean getVDMServerFormBean(String serverId);

   /**
    * Runs a backup on the given connection server.
    */
   void backupVDMServer(String serverId);

   /**
    * Updates VDM server properties.
    *
    * @param formBean
    */
   List saveVDMServerFormBean(VDMServerFormBean formBean);

   /**
    * Gets global settings.
    *
    * @return
    */
   GlobalSettingFormBean getGlobalSettingFormBean();

   /**
    * Saves global settings.
    *
    * @param formBean
    */
   void saveGlobalSetting(GlobalSettingFormBean formBean, boolean isVDMPageChanged);

   /**
    * Reports whether rolling refit is disabled.
    */
   Boolean getRollingRefitDisabled();

   /**
    * Stores the given license.
    */
   void saveLicense(String license);

   /**
    * Updates the broker pairing password and its expiration duration.
    *
    * @param brokerId the View broker id hosting the pairing.
    * @param password broker registration password
    * @param duration expiration duration
    */
   void updatePairingPassword(String brokerId, String password, int duration);

   /**
    * Returns the expiration duration.
    *
    * @param brokerId the View broker id hosting the pairing
    */
   long getPairingPasswordDuration(String brokerId);

   /**
    * Returns common broker configuration properties.
    */
   Properties getConfigProperties();

   /**
    * Returns if auto-update is enabled.
    *
    * @return true if auto-update is enabled, false otherwise
    */

   Boolean isAutoUpdateOn();

   /**
    * Returns values for force Logoff settings id, message, timeout
    *
    * @returns map
    */

   Map getForceLogoffSetting();

   /**
    * Returns the data recovery parameters.
    */
   DataRecoveryPassword getDataRecoveryPassword();

   /**
    * Update the data recovery parameters.
    */
   void updateDataRecoveryPassword(DataRecoveryPassword drPassword);

   /**
    * Gets the E-mail Phone Home Settings.
    */
   CommonConfiguration.PhoneHomeInfo getPhoneHomeSettings();

   /**
    * Sets the E-mail Phone Home Settings.
    */
   void setPhoneHomeSettings(Boolean enable, String company, String name, String email);

   /**
    * Gets the event and syslog configurations
    *
    * @return
    */
   EventSyslogConfigInfoWrapper getEventSyslogConfigurationInfo();

   /**
    * Sets the event and syslog configuration settings.
    *
    * @param eventSyslogConfigInfo
    */
   void setEventSyslogConfigurationInfo(EventSyslogConfigInfoWrapper eventSyslogConfigInfo);

   /**
    * @return true if IPSec enabled else false
    */
   boolean hasIPSecEnabled();

   /**
    * @return global Mirage configuration
    */
   String getGlobalMirageConfig();

   /**
    * @return true if HTML Access supports applications else false
    */
   boolean getHtmlAccessAppSupport();

   /**
    * Parses syslog URL into host and port parts.
    *
    * @param networkAddress
    * @return
    */
   String[] parseSyslogNetworkUrl(String networkAddress);

   /**
    * Builds network address in the proper format from its parts (host and port).
    *
    * @param networkHost
    * @param port
    * @return
    */
   String buildSyslogNetworkUrl(String networkHost, int port);
}
