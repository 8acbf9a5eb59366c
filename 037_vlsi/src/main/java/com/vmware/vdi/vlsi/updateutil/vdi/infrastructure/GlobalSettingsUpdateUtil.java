package com.vmware.vdi.vlsi.updateutil.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.infrastructure.GlobalSettings;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.updateutil.UpdateUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * UpdateUtil class for GlobalSettings related objects.
 */
public class GlobalSettingsUpdateUtil {

   /**
    * Updateutil class for GeneralData.
    */
   public static class GeneralDataUpdateUtil {
      /**
       * Prepended to every field name this builder writes, so nested builders produce dotted paths
       * such as "generalData.clientMaxSessionTimeMinutes".
       */
      private String prefix;
      /**
       * Shared with the parent builder and with any sibling builders, so every setter on every
       * level writes into one map.
       */
      private Map<String, Object> updates;

      public GeneralDataUpdateUtil(String prefix, Map<String, Object> updates) {
         // A null prefix becomes empty, so keys are bare field names rather than starting with
         // "null".
         this.prefix = (prefix == null)? "": prefix;
         // A null map is replaced with a private one. Updates then never reach any parent's map
         // unless the caller keeps a reference to this builder.
         this.updates = (updates == null)? new HashMap<String, Object>(): updates;
      }

      /**
       * The user session setting of the maximum session time policy.
       *
       *<p>
       * This is an optional field.
       *
       *@param clientMaxSessionTimePolicy the value to set. If unset, update will not be performed on this field.
       */
      public void setClientMaxSessionTimePolicy(String clientMaxSessionTimePolicy) {
         // Putting null still records the key. The map lookup only tells an unset field from a
         // null one by whether the key exists.
         updates.put(prefix + "clientMaxSessionTimePolicy", clientMaxSessionTimePolicy);
      }

      /**
       * Maximum length of time that a user is allowed to be logged in.
       *
       *<p>
       * This is an optional field.
       *
       *@param clientMaxSessionTimeMinutes the value to set. If unset, update will not be performed on this field.
       */
      public void setClientMaxSessionTimeMinutes(Integer clientMaxSessionTimeMinutes) {
         updates.put(prefix + "clientMaxSessionTimeMinutes", clientMaxSessionTimeMinutes);
      }

      /**
       * The user session setting of the inactivity timeout policy.
       *
       *<p>
       * This is an optional field.
       *
       *@param clientIdleSessionTimeoutPolicy the value to set. If unset, update will not be performed on this field.
       */
      public void setClientIdleSessionTimeoutPolicy(String clientIdleSessionTimeoutPolicy) {
         updates.put(prefix + "clientIdleSessionTimeoutPolicy", clientIdleSessionTimeoutPolicy);
      }

      /**
       * The maximum number of minutes to wait for user inactivity.
       *
       *<p>
       * This is an optional field.
       *
       *@param clientIdleSessionTimeoutMinutes the value to set. If unset, update will not be performed on this field.
       */
      public void setClientIdleSessionTimeoutMinutes(Integer clientIdleSessionTimeoutMinutes) {
         updates.put(prefix + "clientIdleSessionTimeoutMinutes", clientIdleSessionTimeoutMinutes);
      }

      /**
       * The number of minutes from the last client response until a client session is terminated.
       *
       *<p>
       * This is not an optional field. In update operation, update will always be performed on this field.
       *
       *@param clientSessionTimeoutMinutes the value to set.
       */
      public void setClientSessionTimeoutMinutes(int clientSessionTimeoutMinutes) {
         // The primitive parameter means this key always carries a value, boxed to Integer; null
         // cannot be passed here.
         updates.put(prefix + "clientSessionTimeoutMinutes", clientSessionTimeoutMinutes);
      }

      /**
       * The automatically logged-in user must be logged on again.
       *
       *<p>
       * This is an optional field.
       *
       *@param desktopSSOTimeoutPolicy the value to set. If unset, update will not be performed on this field.
       */
      public void setDesktopSSOTimeoutPolicy(String desktopSSOTimeoutPolicy) {
         updates.put(prefix + "desktopSSOTimeoutPolicy", desktopSSOTimeoutPolicy);
      }

      /**
       * Maximum length of time remaining in which the authenticated user can be automatically logged in.
       *
       *<p>
       * This is an optional field.
       *
       *@param desktopSSOTimeoutMinutes the value to set. If unset, update will not be performed on this field.
       */
      public void setDesktopSSOTimeoutMinutes(Integer desktopSSOTimeoutMinutes) {
         updates.put(prefix + "desktopSSOTimeoutMinutes", desktopSSOTimeoutMinutes);
      }

      /**
       * SSO Discard Connection Type based on user session activity.
       *
       *<p>
       * This is an optional field.
       *
       *@param ssoDiscardConnectionType the value to set. If unset, update will not be performed on this field.
       */
      public void setSsoDiscardConnectionType(String ssoDiscardConnectionType) {
         updates.put(prefix + "ssoDiscardConnectionType", ssoDiscardConnectionType);
      }

      /**
       * The automatically logged-in user must be logged on again for application launches.
       *
       *<p>
       * This is an optional field.
       *
       *@param applicationSSOTimeoutPolicy the value to set. If unset, update will not be performed on this field.
       */
      public void setApplicationSSOTimeoutPolicy(String applicationSSOTimeoutPolicy) {
         updates.put(prefix + "applicationSSOTimeoutPolicy", applicationSSOTimeoutPolicy);
      }

      /**
       * Maximum length of time remaining that the authenticated user can launch an application.
       *
       *<p>
       * This is an optional field.
       *
       *@param applicationSSOTimeoutMinutes the value to set. If unset, update will not be performed on this field.
       */
      public void setApplicationSSOTimeoutMinutes(Integer applicationSSOTimeoutMinutes) {
         updates.put(prefix + "applicationSSOTimeoutMinutes", applicationSSOTimeoutMinutes);
      }

      /**
       * Number of minutes from the last View API client response until the client session is terminated.
       *
       *<p>
       * This is not an optional field. In update operation, update will always be performed on this field.
       *
       *@param viewAPISessionTimeoutMinutes the value to set.
       */
      public void setViewAPISessionTimeoutMinutes(int viewAPISessionTimeoutMinutes) {
         // The primitive int is always boxed, so this field cannot be cleared through this setter.
         updates.put(prefix + "viewAPISessionTimeoutMinutes", viewAPISessionTimeoutMinutes);
      }

      /**
       * A flag for displaying the information message prior to log-in.
       *
       *<p>
       * This is an optional field.
       *
       *@param displayPreLoginMessage the value to set. If unset, update will not be performed on this field.
       */
      public void setDisplayPreLoginMessage(Boolean displayPreLoginMessage) {
         updates.put(prefix + "displayPreLoginMessage", displayPreLoginMessage);
      }

      /**
       * Details about the information message to display while logging into a Horizon Client.
       *
       *<p>
       * This is an optional field.
       *
       *@param preLoginMessage the value to set. If unset, update will not be performed on this field.
       */
      public void setPreLoginMessage(String preLoginMessage) {
         updates.put(prefix + "preLoginMessage", preLoginMessage);
      }

      /**
       * A flag for sending a warning message before forcing users to log off.
       *
       *<p>
       * This is not an optional field. In update operation, update will always be performed on this field.
       *
       *@param displayWarningBeforeForcedLogoff the value to set.
       */
      public void setDisplayWarningBeforeForcedLogoff(boolean displayWarningBeforeForcedLogoff) {
         // Primitive boolean, so the key always holds TRUE or FALSE and never null.
         updates.put(prefix + "displayWarningBeforeForcedLogoff", displayWarningBeforeForcedLogoff);
      }

      /**
       * The timeout for forcing users to log off.
       *
       *<p>
       * This is an optional field.
       *
       *@param forcedLogoffTimeoutMinutes the value to set. If unset, update will not be performed on this field.
       */
      public void setForcedLogoffTimeoutMinutes(Integer forcedLogoffTimeoutMinutes) {
         updates.put(prefix + "forcedLogoffTimeoutMinutes", forcedLogoffTimeoutMinutes);
      }

      /**
       * Details about the warning message to send before forcing users to log off.
       *
       *<p>
       * This is an optional field.
       *
       *@param forcedLogoffMessage the value to set. If unset, update will not be performed on this field.
       */
      public void setForcedLogoffMessage(String forcedLogoffMessage) {
         updates.put(prefix + "forcedLogoffMessage", forcedLogoffMessage);
      }

      /**
       * Allow RDP connections to machines in single user mode.
       *
       *<p>
       * This is not an optional field. In update operation, update will always be performed on this field.
       *
       *@param enableServerInSingleUserMode the value to set.
       */
      public void setEnableServerInSingleUserMode(boolean enableServerInSingleUserMode) {
         updates.put(prefix + "enableServerInSingleUserMode", enableServerInSingleUserMode);
      }

      /**
       * A flag for configuring whether CAL per-user is stored on broker side.
       *
       *<p>
       * This is not an optional field. In update operation, update will always be performed on this field.
       *
       *@param storeCALOnBroker the value to set.
       */
      public void setStoreCALOnBroker(boolean storeCALOnBroker) {
         updates.put(prefix + "storeCALOnBroker", storeCALOnBroker);
      }

      /**
       * A flag for configuring whether CAL per-device is stored on client side.
       *
       *<p>
       * This is not an optional field. In update operation, update will always be performed on this field.
       *
       *@param storeCALOnClient the value to set.
       */
      public void setStoreCALOnClient(boolean storeCALOnClient) {
         updates.put(prefix + "storeCALOnClient", storeCALOnClient);
      }

      /**
       * A flag for whether to use the previous username as the default username.
       *
       *<p>
       * This is an optional field.
       *
       *@param enableUIUsernameCaching the value to set. If unset, update will not be performed on this field.
       */
      public void setEnableUIUsernameCaching(Boolean enableUIUsernameCaching) {
         updates.put(prefix + "enableUIUsernameCaching", enableUIUsernameCaching);
      }

      /**
       * The number of minutes from the last user interface response until client session is terminated.
       *
       *<p>
       * This is an optional field.
       *
       *@param consoleSessionTimeoutMinutes the value to set. If unset, update will not be performed on this field.
       */
      public void setConsoleSessionTimeoutMinutes(Integer consoleSessionTimeoutMinutes) {
         updates.put(prefix + "consoleSessionTimeoutMinutes", consoleSessionTimeoutMinutes);
      }

      /**
       * A flag for enabling automatic status updates.
       *
       *<p>
       * This is an optional field.
       *
       *@param enableAutomaticStatusUpdates the value to set. If unset, update will not be performed on this field.
       */
      public void setEnableAutomaticStatusUpdates(Boolean enableAutomaticStatusUpdates) {
         updates.put(prefix + "enableAutomaticStatusUpdates", enableAutomaticStatusUpdates);
      }

      /**
       * A flag for sending domain list.
       *
       *<p>
       * This is an optional field.
       *
       *@param sendDomainList the value to set. If unset, update will not be performed on this field.
       */
      public void setSendDomainList(Boolean sendDomainList) {
         updates.put(prefix + "sendDomainList", sendDomainList);
      }

      /**
       * A flag for enabling cleanup credentials for HTML access.
       *
       *<p>
       * This is an optional field.
       *
       *@param enableCredentialCleanupForHTMLAccess the value to set. If unset, update will not be performed on this field.
       */
      public void setEnableCredentialCleanupForHTMLAccess(Boolean enableCredentialCleanupForHTMLAccess) {
         updates.put(prefix + "enableCredentialCleanupForHTMLAccess", enableCredentialCleanupForHTMLAccess);
      }

      /**
       * A flag for hiding server information in client.
       *
       *<p>
       * This is an optional field.
       *
       *@param hideServerInformationInClient the value to set. If unset, update will not be performed on this field.
       */
      public void setHideServerInformationInClient(Boolean hideServerInformationInClient) {
         updates.put(prefix + "hideServerInformationInClient", hideServerInformationInClient);
      }

      /**
       * A flag for hiding the domain list in client.
       *
       *<p>
       * This is an optional field.
       *
       *@param hideDomainListInClient the value to set. If unset, update will not be performed on this field.
       */
      public void setHideDomainListInClient(Boolean hideDomainListInClient) {
         updates.put(prefix + "hideDomainListInClient", hideDomainListInClient);
      }

      /**
       * A flag for enabling multi-factor re-auth.
       *
       *<p>
       * This is an optional field.
       *
       *@param enableMultiFactorReAuth the value to set. If unset, update will not be performed on this field.
       */
      public void setEnableMultiFactorReAuth(Boolean enableMultiFactorReAuth) {
         updates.put(prefix + "enableMultiFactorReAuth", enableMultiFactorReAuth);
      }

      /**
       * Timestamp of when the message is first appeared in the UI.
       *
       *<p>
       * The value is given in epoch time format.
       *
       *<p>
       * This is an optional field.
       *
       *@param disconnectWarningTime the value to set. If unset, update will not be performed on this field.
       */
      public void setDisconnectWarningTime(Integer disconnectWarningTime) {
         // Stored as a boxed Integer exactly as given; no conversion from Calendar or milliseconds
         // happens here.
         updates.put(prefix + "disconnectWarningTime", disconnectWarningTime);
      }

      /**
       * Disconnect Pending Warning Message.
       *
       *<p>
       * This is an optional field.
       *
       *@param disconnectWarningMessage the value to set. If unset, update will not be performed on this field.
       */
      public void setDisconnectWarningMessage(String disconnectWarningMessage) {
         updates.put(prefix + "disconnectWarningMessage", disconnectWarningMessage);
      }

      /**
       * Disconnect Due To New Connection Message.
       *
       *<p>
       * This is an optional field.
       *
       *@param disconnectMessage the value to set. If unset, update will not be performed on this field.
       */
      public void setDisconnectMessage(String disconnectMessage) {
         updates.put(prefix + "disconnectMessage", disconnectMessage);
      }

      /**
       * A flag for displaying the admin pre-login banner.
       *
       *<p>
       * This is an optional field.
       *
       *@param displayPreLoginAdminBanner the value to set. If unset, update will not be performed on this field.
       */
      public void setDisplayPreLoginAdminBanner(Boolean displayPreLoginAdminBanner) {
         updates.put(prefix + "displayPreLoginAdminBanner", displayPreLoginAdminBanner);
      }

      /**
       * The admin banner header to display while logging into a Horizon Client.
       *
       *<p>
       * This is an optional field.
       *
       *@param preLoginAdminBannerHeader the value to set. If unset, update will not be performed on this field.
       */
      public void setPreLoginAdminBannerHeader(String preLoginAdminBannerHeader) {
         updates.put(prefix + "preLoginAdminBannerHeader", preLoginAdminBannerHeader);
      }

      /**
       * The admin banner message to display while logging into a Horizon Client.
       *
       *<p>
       * This is an optional field.
       *
       *@param preLoginAdminBannerMessage the value to set. If unset, update will not be performed on this field.
       */
      public void setPreLoginAdminBannerMessage(String preLoginAdminBannerMessage) {
         updates.put(prefix + "preLoginAdminBannerMessage", preLoginAdminBannerMessage);
      }

      /**
       * Enable CSRF substitution token protection.
       *
       *<p>
       * This is an optional field.
       *
       *@param enforceCsrfProtection the value to set. If unset, update will not be performed on this field.
       */
      public void setEnforceCsrfProtection(Boolean enforceCsrfProtection) {
         updates.put(prefix + "enforceCsrfProtection", enforceCsrfProtection);
      }

      /**
       * Enable end to end encryption support.
       *
       *<p>
       * This is an optional field.
       *
       *@param enforceE2EEncryption the value to set. If unset, update will not be performed on this field.
       */
      public void setEnforceE2EEncryption(Boolean enforceE2EEncryption) {
         updates.put(prefix + "enforceE2EEncryption", enforceE2EEncryption);
      }
   }

   /**
    * Updateutil class for SecurityData.
    */
   public static class SecurityDataUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;
      /**
       * Created on first request by the getter and then reused, so repeated getter calls write
       * through the same nested prefix.
       */
      private CertificateAuthenticationDataUpdateUtil certAuthDataUpdateUtil = null;
      private CrlPrefetchConfigurationUpdateUtil crlPrefetchConfigurationUpdateUtil = null;

      /**
       * Usually created by GlobalSettingsInfoUpdateUtil with prefix "securityData." and the
       * parent's shared map.
       */
      public SecurityDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null)? "": prefix;
         this.updates = (updates == null)? new HashMap<String, Object>(): updates;
      }

      /**
       * A flag for trying to reauthenticate the secure tunnel after an interruption caused by a change in a computer name or IP address.
       *
       *<p>
       * This is not an optional field. In update operation, update will always be performed on this field.
       *
       *@param reauthSecureTunnelAfterInterruption the value to set.
       */
      public void setReauthSecureTunnelAfterInterruption(boolean reauthSecureTunnelAfterInterruption) {
         updates.put(prefix + "reauthSecureTunnelAfterInterruption", reauthSecureTunnelAfterInterruption);
      }

      /**
       * Value to determine the type of SSL mode option, using which the desktop or instant clones will connect to the CS messaging service.
       *
       *<p>
       * This is not an optional field. In update operation, update will always be performed on this field.
       *
       *@param messageSecurityMode the value to set.
       */
      public void setMessageSecurityMode(String messageSecurityMode) {
         // Takes a String despite being documented as always updated, so a null value is stored as
         // given.
         updates.put(prefix + "messageSecurityMode", messageSecurityMode);
      }

      /**
       * Test if the security servers can communicate with the connection servers over IPSec.
       *
       *<p>
       * This is not an optional field. In update operation, update will always be performed on this field.
       *
       *@param enableIPSecForSecurityServerPairing the value to set.
       */
      @Deprecated
      public void setEnableIPSecForSecurityServerPairing(boolean enableIPSecForSecurityServerPairing) {
         updates.put(prefix + "enableIPSecForSecurityServerPairing", enableIPSecForSecurityServerPairing);
      }

      /**
       * Getter for UpdateUtil for field certAuthData.
       */
      public CertificateAuthenticationDataUpdateUtil getCertAuthDataUpdateUtil() {
         if(certAuthDataUpdateUtil == null) {
            // The nested prefix ends in a dot, giving keys such as
            // "securityData.certAuthData.certAuthMapping" when this builder's prefix is
            // "securityData.".
            certAuthDataUpdateUtil = new CertificateAuthenticationDataUpdateUtil(prefix + "certAuthData.", updates);
         }
         return this.certAuthDataUpdateUtil;
      }
      
      /**
       * Setter for field certAuthData.
       *
       *<p>
       * This is an optional field.
       *
       *@param certAuthData the value to set. If unset, update will not be performed on this field.
       */
      public void setCertAuthData(GlobalSettings.CertificateAuthenticationData certAuthData) {
         // Whole-object and per-field keys can coexist in the shared map, for example
         // "certAuthData" next to "certAuthData.certAuthMapping". The order they are applied in is
         // up to the consumer of the map.
         updates.put(prefix + "certAuthData", certAuthData);
      }

      /**
       * Getter for UpdateUtil for field crlPrefetchConfiguration.
       */
      public CrlPrefetchConfigurationUpdateUtil getCrlPrefetchConfigurationUpdateUtil() {
         if(crlPrefetchConfigurationUpdateUtil == null) {
            // Lazily built on first use with the dotted child prefix and the same shared map.
            crlPrefetchConfigurationUpdateUtil = new CrlPrefetchConfigurationUpdateUtil(prefix + "crlPrefetchConfiguration.", updates);
         }
         return this.crlPrefetchConfigurationUpdateUtil;
      }
      
      /**
       * Setter for field crlPrefetchConfiguration.
       *
       *<p>
       * This is an optional field.
       *
       *@param crlPrefetchConfiguration the value to set. If unset, update will not be performed on this field.
       */
      public void setCrlPrefetchConfiguration(GlobalSettings.CrlPrefetchConfiguration crlPrefetchConfiguration) {
         updates.put(prefix + "crlPrefetchConfiguration", crlPrefetchConfiguration);
      }
   }

   /**
    * Updateutil class for CertificateAuthenticationData.
    */
   public static class CertificateAuthenticationDataUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      public CertificateAuthenticationDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null)? "": prefix;
         this.updates = (updates == null)? new HashMap<String, Object>(): updates;
      }

      /**
       * User attribute to return as the username.
       *
       *<p>
       * This is an optional field.
       *
       *@param certAuthMapping the value to set. If unset, an empty list value will be set on this field.
       */
      public void setCertAuthMapping(List<String> certAuthMapping) {
         // Stays null for a null or empty list, so both cases store a null array under the key
         // rather than a zero-length one.
         String[] vmodlArray = null;
         if(certAuthMapping != null && certAuthMapping.size() != 0) {
            // The array is sized from size() before iterating, so the list must not change while
            // it is being copied.
            vmodlArray = new String[certAuthMapping.size()];
            int i = 0;
            for(String listElem: certAuthMapping) {
               // Elements are copied by reference in iteration order; null elements are kept as
               // nulls.
               vmodlArray[i] = listElem;
               ++i;
            }
         }
         updates.put(prefix + "certAuthMapping", vmodlArray);
      }
      
      /**
       * User attribute to return as the username.
       *
       *<p>
       * This is an optional field.
       *
       *@param certAuthMapping the value to set. If unset, an empty array value will be set on this field.
       */
      public void setCertAuthMapping(String[] certAuthMapping) {
         // The array is stored as given, not copied, so later changes to it show up in the map.
         updates.put(prefix + "certAuthMapping", certAuthMapping);
      }

      /**
       * Value for Horizon to return the user attribute to login or to interact with LDAP.
       *
       *<p>
       * This is an optional field.
       *
       *@param certAuthMappingControl the value to set. If unset, an empty list value will be set on this field.
       */
      public void setCertAuthMappingControl(List<String> certAuthMappingControl) {
         // Null and empty lists both end up as a null array under this key.
         String[] vmodlArray = null;
         if(certAuthMappingControl != null && certAuthMappingControl.size() != 0) {
            vmodlArray = new String[certAuthMappingControl.size()];
            int i = 0;
            for(String listElem: certAuthMappingControl) {
               vmodlArray[i] = listElem;
               ++i;
            }
         }
         updates.put(prefix + "certAuthMappingControl", vmodlArray);
      }
      
      /**
       * Value for Horizon to return the user attribute to login or to interact with LDAP.
       *
       *<p>
       * This is an optional field.
       *
       *@param certAuthMappingControl the value to set. If unset, an empty array value will be set on this field.
       */
      public void setCertAuthMappingControl(String[] certAuthMappingControl) {
         // Stores the caller's array reference as is; unlike the List overload, an empty array
         // stays empty instead of becoming null.
         updates.put(prefix + "certAuthMappingControl", certAuthMappingControl);
      }
   }

   /**
    * Updateutil class for CrlPrefetchConfiguration.
    */
   public static class CrlPrefetchConfigurationUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      public CrlPrefetchConfigurationUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null)? "": prefix;
         this.updates = (updates == null)? new HashMap<String, Object>(): updates;
      }

      /**
       * Initial distribution points to fetch.
       *
       *<p>
       * This is an optional field.
       *
       *@param distributionPoints the value to set. If unset, an empty list value will be set on this field.
       */
      public void setDistributionPoints(List<String> distributionPoints) {
         // Null or empty input leaves this null, so a single null array value covers both cases.
         String[] vmodlArray = null;
         if(distributionPoints != null && distributionPoints.size() != 0) {
            vmodlArray = new String[distributionPoints.size()];
            int i = 0;
            for(String listElem: distributionPoints) {
               vmodlArray[i] = listElem;
               ++i;
            }
         }
         updates.put(prefix + "distributionPoints", vmodlArray);
      }
      
      /**
       * Initial distribution points to fetch.
       *
       *<p>
       * This is an optional field.
       *
       *@param distributionPoints the value to set. If unset, an empty array value will be set on this field.
       */
      public void setDistributionPoints(String[] distributionPoints) {
         // Stored by reference without copying; a zero-length array is kept as given.
         updates.put(prefix + "distributionPoints", distributionPoints);
      }

      /**
       * CRLs refresh interval.
       *
       *<p>
       * This is an optional field.
       *
       *@param refreshPeriodMinutes the value to set. If unset, update will not be performed on this field.
       */
      public void setRefreshPeriodMinutes(Integer refreshPeriodMinutes) {
         updates.put(prefix + "refreshPeriodMinutes", refreshPeriodMinutes);
      }

      /**
       * CRL migrated files max size limit.
       *
       *<p>
       * This is an optional field.
       *
       *@param fileMaxSizeKb the value to set. If unset, update will not be performed on this field.
       */
      public void setFileMaxSizeKb(Integer fileMaxSizeKb) {
         updates.put(prefix + "fileMaxSizeKb", fileMaxSizeKb);
      }
   }

   /**
    * Updateutil class for MirageConfiguration.
    */
   public static class MirageConfigurationUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      public MirageConfigurationUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null)? "": prefix;
         this.updates = (updates == null)? new HashMap<String, Object>(): updates;
      }

      /**
       * Mirage server configured status.
       *
       *<p>
       * This is not an optional field. In update operation, update will always be performed on this field.
       *
       *@param enabled the value to set.
       */
      public void setEnabled(boolean enabled) {
         updates.put(prefix + "enabled", enabled);
      }

      /**
       * Mirage server URL.
       *
       *<p>
       * This is an optional field.
       *
       *@param url the value to set. If unset, update will not be performed on this field.
       */
      public void setUrl(String url) {
         updates.put(prefix + "url", url);
      }
   }

   /**
    * Updateutil class for JmpConfiguration.
    * @deprecated
    */
   @Deprecated
   public static class JmpConfigurationUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      public JmpConfigurationUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null)? "": prefix;
         this.updates = (updates == null)? new HashMap<String, Object>(): updates;
      }

      /**
       * Jmp server URL.
       *
       *<p>
       * This is an optional field.
       *
       *@param url the value to set. If unset, update will not be performed on this field.
       */
      public void setUrl(String url) {
         updates.put(prefix + "url", url);
      }
   }

   /**
    * Updateutil class for ClientRestrictionConfiguration.
    */
   public static class ClientRestrictionConfigurationUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      public ClientRestrictionConfigurationUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null)? "": prefix;
         this.updates = (updates == null)? new HashMap<String, Object>(): updates;
      }

      /**
       * Client restriction data list.
       *
       *<p>
       * This is an optional field.
       *
       *@param clientData the value to set. If unset, an empty list value will be set on this field.
       */
      public void setClientData(List<GlobalSettings.ClientData> clientData) {
         // Null or empty lists both produce a null array value for "clientData".
         GlobalSettings.ClientData[] vmodlArray = null;
         if(clientData != null && clientData.size() != 0) {
            vmodlArray = new GlobalSettings.ClientData[clientData.size()];
            int i = 0;
            for(GlobalSettings.ClientData listElem: clientData) {
               // ClientData elements are shared references, not copies.
               vmodlArray[i] = listElem;
               ++i;
            }
         }
         updates.put(prefix + "clientData", vmodlArray);
      }
      
      /**
       * Client restriction data list.
       *
       *<p>
       * This is an optional field.
       *
       *@param clientData the value to set. If unset, an empty array value will be set on this field.
       */
      public void setClientData(GlobalSettings.ClientData[] clientData) {
         // The caller's array is stored directly, so changes to it after this call show up in the
         // map.
         updates.put(prefix + "clientData", clientData);
      }

      /**
       * Warning message.
       *
       *<p>
       * This is an optional field.
       *
       *@param message the value to set. If unset, update will not be performed on this field.
       */
      public void setMessage(String message) {
         updates.put(prefix + "message", message);
      }

      /**
       * Block clients from connecting to the server if the client currently logged in does not match the client configured here allowing Horizon Client instances of only one type to be connected to the server.
       *
       *<p>
       * This is an optional field.
       *
       *@param blockAdditionalClients the value to set. If unset, update will not be performed on this field.
       */
      public void setBlockAdditionalClients(Boolean blockAdditionalClients) {
         updates.put(prefix + "blockAdditionalClients", blockAdditionalClients);
      }

      /**
       * Warning message for client version.
       *
       *<p>
       * This is an optional field.
       *
       *@param warningMessage the value to set. If unset, update will not be performed on this field.
       */
      public void setWarningMessage(String warningMessage) {
         updates.put(prefix + "warningMessage", warningMessage);
      }
   }

   /**
    * Updateutil class for ClientData.
    */
   public static class ClientDataUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      public ClientDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null)? "": prefix;
         this.updates = (updates == null)? new HashMap<String, Object>(): updates;
      }

      /**
       * Client type.
       *
       *<p>
       * This is an optional field.
       *
       *@param type the value to set. If unset, update will not be performed on this field.
       */
      public void setType(String type) {
         updates.put(prefix + "type", type);
      }

      /**
       * Specific Version.
       *
       *<p>
       * This is an optional field.
       *
       *@param version the value to set. If unset, update will not be performed on this field.
       */
      public void setVersion(String version) {
         updates.put(prefix + "version", version);
      }

      /**
       * Specify versions that will receive expiring version warnings.
       *
       *<p>
       * This is an optional field.
       *
       *@param warnSpecificVersions the value to set. If unset, update will not be performed on this field.
       */
      public void setWarnSpecificVersions(String warnSpecificVersions) {
         updates.put(prefix + "warnSpecificVersions", warnSpecificVersions);
      }

      /**
       * Specify versions that will be blocked by the server.
       *
       *<p>
       * This is an optional field.
       *
       *@param blockSpecificVersions the value to set. If unset, update will not be performed on this field.
       */
      public void setBlockSpecificVersions(String blockSpecificVersions) {
         updates.put(prefix + "blockSpecificVersions", blockSpecificVersions);
      }
   }

   /**
    * Updateutil class for GlobalSettingsInfo.
    */
   public static class GlobalSettingsInfoUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;
      /**
       * Each nested builder is created lazily on first getter call and cached, so all calls for
       * one field share the same child prefix.
       */
      private GeneralDataUpdateUtil generalDataUpdateUtil = null;
      private SecurityDataUpdateUtil securityDataUpdateUtil = null;
      private MirageConfigurationUpdateUtil mirageConfigurationUpdateUtil = null;
      private JmpConfigurationUpdateUtil jmpConfigurationUpdateUtil = null;
      private ClientRestrictionConfigurationUpdateUtil clientRestrictionConfigurationUpdateUtil = null;
      private FeatureSettingsUpdateUtil featureSettingsUpdateUtil = null;

      /**
       * Root builder: empty prefix and a fresh map that this instance owns.
       */
      public GlobalSettingsInfoUpdateUtil() {
         this(null, null);
      }

      public GlobalSettingsInfoUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null)? "": prefix;
         this.updates = (updates == null)? new HashMap<String, Object>(): updates;
      }

      /**
       * Get update map that can be passed to server side update logic.
       *
       *@return MapEntry array that can be passed to server update logic as first argument.
       */
      public MapEntry[] getUpdateMap() {
         // Converts the map accumulated so far by this builder and every nested builder obtained
         // from it, because they all share the map.
         return UpdateUtil.getUpdates(updates);
      }

      /**
       * Getter for UpdateUtil for field generalData.
       */
      public GeneralDataUpdateUtil getGeneralDataUpdateUtil() {
         if(generalDataUpdateUtil == null) {
            // Child keys become "generalData.<field>" under an empty root prefix.
            generalDataUpdateUtil = new GeneralDataUpdateUtil(prefix + "generalData.", updates);
         }
         return this.generalDataUpdateUtil;
      }
      
      /**
       * Setter for field generalData.
       *
       *<p>
       * This is not an optional field. If unset, update will not be performed on nested fields.
       *
       *@param generalData the value to set.
       */
      public void setGeneralData(GlobalSettings.GeneralData generalData) {
         // Stores the whole object under "generalData". Nested keys written through the getter are
         // kept in the map too.
         updates.put(prefix + "generalData", generalData);
      }

      /**
       * Getter for UpdateUtil for field securityData.
       */
      public SecurityDataUpdateUtil getSecurityDataUpdateUtil() {
         if(securityDataUpdateUtil == null) {
            securityDataUpdateUtil = new SecurityDataUpdateUtil(prefix + "securityData.", updates);
         }
         return this.securityDataUpdateUtil;
      }
      
      /**
       * Setter for field securityData.
       *
       *<p>
       * This is not an optional field. If unset, update will not be performed on nested fields.
       *
       *@param securityData the value to set.
       */
      public void setSecurityData(GlobalSettings.SecurityData securityData) {
         updates.put(prefix + "securityData", securityData);
      }

      /**
       * Getter for UpdateUtil for field mirageConfiguration.
       */
      public MirageConfigurationUpdateUtil getMirageConfigurationUpdateUtil() {
         if(mirageConfigurationUpdateUtil == null) {
            mirageConfigurationUpdateUtil = new MirageConfigurationUpdateUtil(prefix + "mirageConfiguration.", updates);
         }
         return this.mirageConfigurationUpdateUtil;
      }
      
      /**
       * Setter for field mirageConfiguration.
       *
       *<p>
       * This is not an optional field. If unset, update will not be performed on nested fields.
       *
       *@param mirageConfiguration the value to set.
       */
      public void setMirageConfiguration(GlobalSettings.MirageConfiguration mirageConfiguration) {
         updates.put(prefix + "mirageConfiguration", mirageConfiguration);
      }

      /**
       * Setter for field dataRecoveryPasswordData.
       *
       *<p>
       * This is not an optional field.
       *
       *@param dataRecoveryPasswordData the value to set. This type does not have UpdateUtil. Therefore values are simply put into update map.
       */
      public void setDataRecoveryPasswordData(GlobalSettings.DataRecoveryPasswordData dataRecoveryPasswordData) {
         // No nested builder exists for this field, so only the whole value can be set.
         updates.put(prefix + "dataRecoveryPasswordData", dataRecoveryPasswordData);
      }

      /**
       * Getter for UpdateUtil for field jmpConfiguration.
       */
      public JmpConfigurationUpdateUtil getJmpConfigurationUpdateUtil() {
         if(jmpConfigurationUpdateUtil == null) {
            jmpConfigurationUpdateUtil = new JmpConfigurationUpdateUtil(prefix + "jmpConfiguration.", updates);
         }
         return this.jmpConfigurationUpdateUtil;
      }
      
      /**
       * Setter for field jmpConfiguration.
       *
       *<p>
       * This is not an optional field. If unset, update will not be performed on nested fields.
       *
       *@param jmpConfiguration the value to set.
       * @deprecated
       */
      @Deprecated
      public void setJmpConfiguration(GlobalSettings.JmpConfiguration jmpConfiguration) {
         updates.put(prefix + "jmpConfiguration", jmpConfiguration);
      }

      /**
       * Getter for UpdateUtil for field clientRestrictionConfiguration.
       */
      public ClientRestrictionConfigurationUpdateUtil getClientRestrictionConfigurationUpdateUtil() {
         if(clientRestrictionConfigurationUpdateUtil == null) {
            // The nested builder shares this map, so its setters appear in getUpdateMap.
            clientRestrictionConfigurationUpdateUtil = new ClientRestrictionConfigurationUpdateUtil(prefix + "clientRestrictionConfiguration.", updates);
         }
         return this.clientRestrictionConfigurationUpdateUtil;
      }
      
      /**
       * Setter for field clientRestrictionConfiguration.
       *
       *<p>
       * This is not an optional field. If unset, update will not be performed on nested fields.
       *
       *@param clientRestrictionConfiguration the value to set.
       */
      public void setClientRestrictionConfiguration(GlobalSettings.ClientRestrictionConfiguration clientRestrictionConfiguration) {
         updates.put(prefix + "clientRestrictionConfiguration", clientRestrictionConfiguration);
      }

      /**
       * Getter for UpdateUtil for field featureSettings.
       */
      public FeatureSettingsUpdateUtil getFeatureSettingsUpdateUtil() {
         if(featureSettingsUpdateUtil == null) {
            // Uses prefix "featureSettings." plus the shared map.
            featureSettingsUpdateUtil = new FeatureSettingsUpdateUtil(prefix + "featureSettings.", updates);
         }
         return this.featureSettingsUpdateUtil;
      }
      
      /**
       * Setter for field featureSettings.
       *
       *<p>
       * This is not an optional field. If unset, update will not be performed on nested fields.
       *
       *@param featureSettings the value to set.
       */
      public void setFeatureSettings(GlobalSettings.FeatureSettings featureSettings) {
         updates.put(prefix + "featureSettings", featureSettings);
      }
   }

   /**
    * Updateutil class for PreLogonSettings.
    */
   public static class PreLogonSettingsUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      public PreLogonSettingsUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null)? "": prefix;
         this.updates = (updates == null)? new HashMap<String, Object>(): updates;
      }

      /**
       * A flag for whether to use the previous username as the default username.
       *
       *<p>
       * This is an optional field.
       *
       *@param enableUIUsernameCaching the value to set. If unset, update will not be performed on this field.
       */
      public void setEnableUIUsernameCaching(Boolean enableUIUsernameCaching) {
         updates.put(prefix + "enableUIUsernameCaching", enableUIUsernameCaching);
      }
   }

   /**
    * Updateutil class for FeatureSettings.
    */
   public static class FeatureSettingsUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      public FeatureSettingsUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null)? "": prefix;
         this.updates = (updates == null)? new HashMap<String, Object>(): updates;
      }

      /**
       * A cloud managed flag.
       *
       *<p>
       * This is an optional field.
       *
       *@param cloudManaged the value to set. If unset, update will not be performed on this field.
       */
      public void setCloudManaged(Boolean cloudManaged) {
         updates.put(prefix + "cloudManaged", cloudManaged);
      }

      /**
       * A flag for Sysprep domain join.
       *
       *<p>
       * This is an optional field.
       *
       *@param enableSysprepDomainJoin the value to set. If unset, update will not be performed on this field.
       */
      public void setEnableSysprepDomainJoin(Boolean enableSysprepDomainJoin) {
         updates.put(prefix + "enableSysprepDomainJoin", enableSysprepDomainJoin);
      }

      /**
       * A flag for saml key sharing.
       *
       *<p>
       * This is an optional field.
       *
       *@param SAMLKeySharingEnabled the value to set. If unset, update will not be performed on this field.
       */
      public void setSAMLKeySharingEnabled(Boolean SAMLKeySharingEnabled) {
         updates.put(prefix + "SAMLKeySharingEnabled", SAMLKeySharingEnabled);
      }
   }

   /**
    * Updateutil class for EnvironmentSettings.
    */
   public static class EnvironmentSettingsUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      public EnvironmentSettingsUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null)? "": prefix;
         this.updates = (updates == null)? new HashMap<String, Object>(): updates;
      }

      /**
       * Value to determine the ipMode option, using which the nodes will be configured in the Kubernetes cluster. Possible values : IPV4_MODE, IPV6_MODE, DUAL_MODE
       *
       *<p>
       * This is an optional field.
       *
       *@param ipMode the value to set. If unset, update will not be performed on this field.
       */
      public void setIpMode(String ipMode) {
         updates.put(prefix + "ipMode", ipMode);
      }

      /**
       * A flag for enabling FIPS mode.
       *
       *<p>
       * This is an optional field.
       *
       *@param fipsModeEnabled the value to set. If unset, update will not be performed on this field.
       */
      public void setFipsModeEnabled(Boolean fipsModeEnabled) {
         updates.put(prefix + "fipsModeEnabled", fipsModeEnabled);
      }

      /**
       * Cluster Name of the pod.
       *
       *<p>
       * This is an optional field.
       *
       *@param clusterName the value to set. If unset, update will not be performed on this field.
       */
      public void setClusterName(String clusterName) {
         updates.put(prefix + "clusterName", clusterName);
      }

      /**
       * Cluster GUID of the pod.
       *
       *<p>
       * This is an optional field.
       *
       *@param clusterGuid the value to set. If unset, update will not be performed on this field.
       */
      public void setClusterGuid(String clusterGuid) {
         updates.put(prefix + "clusterGuid", clusterGuid);
      }

      /**
       * Local Pod name of the pod.
       *
       *<p>
       * This is an optional field.
       *
       *@param localPodName the value to set. If unset, update will not be performed on this field.
       */
      public void setLocalPodName(String localPodName) {
         updates.put(prefix + "localPodName", localPodName);
      }

      /**
       * Timezone offset of the pod.
       *
       *<p>
       * This is an optional field.
       *
       *@param timezoneOffset the value to set. If unset, update will not be performed on this field.
       */
      public void setTimezoneOffset(Integer timezoneOffset) {
         updates.put(prefix + "timezoneOffset", timezoneOffset);
      }

      /**
       * Deployment type of the pod.
       *
       *<p>
       * This is an optional field.
       *
       *@param deploymentType the value to set. If unset, update will not be performed on this field.
       */
      public void setDeploymentType(String deploymentType) {
         updates.put(prefix + "deploymentType", deploymentType);
      }
   }

   /**
    * Updateutil class for GatewayCertificateSpec.
    */
   public static class GatewayCertificateSpecUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      public GatewayCertificateSpecUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null)? "": prefix;
         this.updates = (updates == null)? new HashMap<String, Object>(): updates;
      }

      /**
       * User defined name for the gateway certificate.
       *
       *<p>
       * This is not an optional field. In update operation, update will always be performed on this field.
       *
       *@param certificateName the value to set.
       */
      public void setCertificateName(String certificateName) {
         updates.put(prefix + "certificateName", certificateName);
      }

      /**
       * The SSL certificate in PEM format for configuring the gateway.
       *
       *<p>
       * This is not an optional field. In update operation, update will always be performed on this field.
       *
       *@param certificate the value to set.
       */
      public void setCertificate(String certificate) {
         updates.put(prefix + "certificate", certificate);
      }
   }

   /**
    * Updateutil class for GatewayCertificateInfo.
    */
   public static class GatewayCertificateInfoUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      public GatewayCertificateInfoUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = (prefix == null)? "": prefix;
         this.updates = (updates == null)? new HashMap<String, Object>(): updates;
      }

      /**
       * User defined name for the certificate.
       *
       *<p>
       * This is not an optional field. In update operation, update will always be performed on this field.
       *
       *@param certificateName the value to set.
       */
      public void setCertificateName(String certificateName) {
         updates.put(prefix + "certificateName", certificateName);
      }

      /**
       * Commonname in the certificate.
       *
       *<p>
       * This is not an optional field. In update operation, update will always be performed on this field.
       *
       *@param commonName the value to set.
       */
      public void setCommonName(String commonName) {
         updates.put(prefix + "commonName", commonName);
      }

      /**
       * Issuer of the certificate.
       *
       *<p>
       * This is not an optional field. In update operation, update will always be performed on this field.
       *
       *@param issuer the value to set.
       */
      public void setIssuer(String issuer) {
         updates.put(prefix + "issuer", issuer);
      }

      /**
       * Expiration date of the certificate.
       *
       *<p>
       * This is not an optional field. In update operation, update will always be performed on this field.
       *
       *@param expiryDate the value to set.
       */
      public void setExpiryDate(Calendar expiryDate) {
         updates.put(prefix + "expiryDate", expiryDate);
      }

      /**
       * Serialnumber of the certificate.
       *
       *<p>
       * This is not an optional field. In update operation, update will always be performed on this field.
       *
       *@param serialNum the value to set.
       */
      public void setSerialNum(String serialNum) {
         updates.put(prefix + "serialNum", serialNum);
      }
   }
}
