/*
 * Collects connection-server setting changes as a flat map from dotted property paths to new
 * values, which UpdateUtil.getUpdates turns into a MapEntry array. ConnectionServerInfoUpdateUtil
 * owns the map. Each of its section getters, and those of the nested helpers, creates a helper on
 * first call that shares the same map and adds the section name and a dot to the prefix. Setters
 * on any helper therefore write keys such as "authentication.samlConfig.samlSupport" into one map.
 * Setters only put values; nothing is sent until getUpdateMap is called.
 */
package com.vmware.vdi.vlsi.updateutil.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.entity.GSSAPIAuthenticatorId;
import com.vmware.vdi.vlsi.binding.vdi.entity.RADIUSAuthenticatorId;
import com.vmware.vdi.vlsi.binding.vdi.entity.SAMLAuthenticatorId;
import com.vmware.vdi.vlsi.binding.vdi.entity.UserOrGroupId;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.ConnectionServer;
import com.vmware.vdi.vlsi.binding.vdi.util.MapEntry;
import com.vmware.vdi.vlsi.updateutil.UpdateUtil;
import com.vmware.vim.binding.vmodl.Binary;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConnectionServerUpdateUtil
{
   /**
    * Writes general-settings fields under its prefix, which is "general." when the helper comes
    * from ConnectionServerInfoUpdateUtil.getGeneralUpdateUtil.
    */
   public static class GeneralDataUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      public GeneralDataUpdateUtil(String prefix, Map<String, Object> updates) {
         // A null prefix becomes empty, so keys are bare field names. A null map is replaced by a
         // new HashMap that only this helper holds, so its updates reach no getUpdateMap call.
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      public void setEnabled(boolean enabled) {
         updates.put(prefix + "enabled", enabled);
      }

      /**
       * Copies the set into an array in the set's iteration order. A null or empty set still
       * writes the key, with a null value rather than an empty array: an empty set gives "tags" ->
       * null.
       */
      public void setTags(Set<String> tagSet) {
         String[] tags = null;
         if (tagSet != null && tagSet.size() != 0) {
            tags = new String[tagSet.size()];
            int i = 0;
            for (String tag : tagSet) {
               tags[i] = tag;
               i++;
            }
         }
         updates.put(prefix + "tags", tags);
      }

      /**
       * Stores the array reference as given, so a zero-length array stays distinct from the null
       * the Set overload writes for an empty set.
       */
      public void setTags(String[] tags) {
         updates.put(prefix + "tags", tags);
      }

      public void setExternalURL(String externalURL) {
         updates.put(prefix + "externalURL", externalURL);
      }

      public void setExternalPCoIPURL(String externalPCoIPURL) {
         updates.put(prefix + "externalPCoIPURL", externalPCoIPURL);
      }

      public void setAuxillaryExternalPCoIPIPv4Address(String auxillaryExternalPCoIPIPv4Address) {
         updates.put(prefix + "auxillaryExternalPCoIPIPv4Address", auxillaryExternalPCoIPIPv4Address);
      }

      public void setExternalAppblastURL(String externalAppblastURL) {
         updates.put(prefix + "externalAppblastURL", externalAppblastURL);
      }

      public void setBypassTunnel(boolean bypassTunnel) {
         updates.put(prefix + "bypassTunnel", bypassTunnel);
      }

      public void setBypassPCoIPGateway(boolean bypassPCoIPGateway) {
         updates.put(prefix + "bypassPCoIPGateway", bypassPCoIPGateway);
      }

      public void setBypassAppBlastGateway(boolean bypassAppBlastGateway) {
         updates.put(prefix + "bypassAppBlastGateway", bypassAppBlastGateway);
      }

      /**
       * The boxed parameter lets a caller record null under the key, which the primitive-boolean
       * setters such as setBypassTunnel cannot.
       */
      public void setDirectHTMLABSG(Boolean directHTMLABSG) {
         updates.put(prefix + "directHTMLABSG", directHTMLABSG);
      }

      public void setDiscloseServicePrincipalName(Boolean discloseServicePrincipalName) {
         updates.put(prefix + "discloseServicePrincipalName", discloseServicePrincipalName);
      }

      public void setHostRedirection(Boolean hostRedirection) {
         updates.put(prefix + "hostRedirection", hostRedirection);
      }

      /**
       * Same conversion as setTags(Set), keeping list order. An empty list writes "balancedHosts"
       * -> null, and ["a","b"] becomes a two-element array in that order.
       */
      public void setBalancedHosts(List<String> balancedHosts) {
         String[] hosts = null;
         if (balancedHosts != null && balancedHosts.size() != 0) {
             hosts = new String[balancedHosts.size()];
             int i = 0;
             for (String host : balancedHosts) {
                hosts[i] = host;
                i++;
            }
         }
         updates.put(prefix + "balancedHosts", hosts);
      }

      public void setBalancedHosts(String[] balancedHosts) {
         updates.put(prefix + "balancedHosts", balancedHosts);
      }
   }

   /**
    * Writes SecurID fields. From the root builder its prefix is
    * "authentication.rsaSecureIdConfig.".
    */
   public static class RSASecureIdDataUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      public RSASecureIdDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      public void setSecureIdEnabled(boolean secureIdEnabled) {
         updates.put(prefix + "secureIdEnabled", secureIdEnabled);
      }

      public void setNameMapping(Boolean nameMapping) {
         updates.put(prefix + "nameMapping", nameMapping);
      }

      public void setClearNodeSecret(Boolean clearNodeSecret) {
         updates.put(prefix + "clearNodeSecret", clearNodeSecret);
      }

      /**
       * The Binary is stored by reference and not read here.
       */
      public void setSecurityFileData(Binary securityFileData) {
         updates.put(prefix + "securityFileData", securityFileData);
      }
   }

   /**
    * Writes RADIUS fields. From the root builder its prefix is "authentication.radiusConfig.".
    */
   public static class RADIUSDataUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      public RADIUSDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      public void setRadiusEnabled(boolean radiusEnabled) {
         updates.put(prefix + "radiusEnabled", radiusEnabled);
      }

      public void setRadiusAuthenticator(RADIUSAuthenticatorId radiusAuthenticator) {
         updates.put(prefix + "radiusAuthenticator", radiusAuthenticator);
      }

      public void setRadiusNameMapping(Boolean radiusNameMapping) {
         updates.put(prefix + "radiusNameMapping", radiusNameMapping);
      }

      public void setRadiusSSO(Boolean radiusSSO) {
         updates.put(prefix + "radiusSSO", radiusSSO);
      }
   }

   /**
    * Writes SAML fields and hands out a nested Workspace ONE helper that shares the same map. From
    * the root builder its prefix is "authentication.samlConfig.".
    */
   public static class SAMLDataUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;
      /**
       * Stays null until getWorkspaceOneDataUpdateUtil first runs, then is reused, so every call
       * returns the same helper.
       */
      private WorkspaceOneDataUpdateUtil workspaceOneDataUpdateUtil = null;

      public SAMLDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      public void setSamlSupport(String samlSupport) {
         updates.put(prefix + "samlSupport", samlSupport);
      }

      /**
       * Writes the single-valued key "samlAuthenticator", which is separate from the
       * "samlAuthenticators" key written by setSamlAuthenticators. Both keys can be present in the
       * map at once.
       */
      @Deprecated
      public void setSamlAuthenticator(SAMLAuthenticatorId samlAuthenticator) {
         updates.put(prefix + "samlAuthenticator", samlAuthenticator);
      }

      /**
       * Converts the set to an array like setTags(Set). A null or empty set records a null value,
       * not an empty array.
       */
      public void setSamlAuthenticators(Set<SAMLAuthenticatorId> samlAuthenticatorSet) {
         SAMLAuthenticatorId[] samlAuthenticators = null;
         if (samlAuthenticatorSet != null && samlAuthenticatorSet.size() != 0) {
            samlAuthenticators = new SAMLAuthenticatorId[samlAuthenticatorSet.size()];
            int i = 0;
            for (SAMLAuthenticatorId samlAuthenticator : samlAuthenticatorSet) {
               samlAuthenticators[i] = samlAuthenticator;
               i++;
            }
         }
         updates.put(prefix + "samlAuthenticators", samlAuthenticators);
      }

      public void setSamlAuthenticators(SAMLAuthenticatorId[] samlAuthenticators) {
         updates.put(prefix + "samlAuthenticators", samlAuthenticators);
      }

      /**
       * Extends the prefix with "workspaceOneData." over the shared map. From the root builder,
       * setWorkspaceOneHostName then writes
       * "authentication.samlConfig.workspaceOneData.workspaceOneHostName".
       */
      public WorkspaceOneDataUpdateUtil getWorkspaceOneDataUpdateUtil() {
         if (workspaceOneDataUpdateUtil == null) {
            workspaceOneDataUpdateUtil = new WorkspaceOneDataUpdateUtil(prefix + "workspaceOneData.", updates);
         }
         return workspaceOneDataUpdateUtil;
      }

      /**
       * Writes the whole object under "workspaceOneData", with no trailing dot. Field keys written
       * through getWorkspaceOneDataUpdateUtil remain in the map beside it as separate entries.
       */
      public void setWorkspaceOneData(ConnectionServer.WorkspaceOneData workspaceOneData) {
         updates.put(prefix + "workspaceOneData", workspaceOneData);
      }
   }

   /**
    * Writes GSSAPI fields. From the root builder its prefix is "authentication.gssAPIConfig.".
    */
   public static class GSSAPIDataUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      public GSSAPIDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      public void setGssAPIEnabled(boolean gssAPIEnabled) {
         updates.put(prefix + "gssAPIEnabled", gssAPIEnabled);
      }

      public void setGssAPIAuthenticator(GSSAPIAuthenticatorId gssAPIAuthenticator) {
         updates.put(prefix + "gssAPIAuthenticator", gssAPIAuthenticator);
      }
   }

   /**
    * Writes authentication fields and hands out five sub-helpers. From the root builder its prefix
    * is "authentication.".
    */
   public static class AuthenticationDataUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;
      /**
       * Each sub-helper field stays null until its getter first runs, and is then cached.
       */
      private RSASecureIdDataUpdateUtil rsaSecureIdConfigUpdateUtil = null;
      private RADIUSDataUpdateUtil radiusConfigUpdateUtil = null;
      private SAMLDataUpdateUtil samlConfigUpdateUtil = null;
      private UnauthenticatedAccessConfigUpdateUtil unauthenticatedAccessConfigUpdateUtil = null;
      private GSSAPIDataUpdateUtil gssAPIConfigUpdateUtil = null;

      public AuthenticationDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      public void setSmartCardSupport(String smartCardSupport) {
         updates.put(prefix + "smartCardSupport", smartCardSupport);
      }

      public void setEnableSmartCardUserNameHint(Boolean enableSmartCardUserNameHint) {
         updates.put(prefix + "enableSmartCardUserNameHint", enableSmartCardUserNameHint);
      }

      public void setLogoffWhenRemoveSmartCard(boolean logoffWhenRemoveSmartCard) {
         updates.put(prefix + "logoffWhenRemoveSmartCard", logoffWhenRemoveSmartCard);
      }

      public void setSmartCardSupportForAdmin(String smartCardSupportForAdmin) {
         updates.put(prefix + "smartCardSupportForAdmin", smartCardSupportForAdmin);
      }

      /**
       * The first call builds the helper with prefix + "rsaSecureIdConfig." over the same map, so
       * its writes land in this builder's map.
       */
      public RSASecureIdDataUpdateUtil getRsaSecureIdConfigUpdateUtil() {
         if (rsaSecureIdConfigUpdateUtil == null) {
            rsaSecureIdConfigUpdateUtil = new RSASecureIdDataUpdateUtil(prefix + "rsaSecureIdConfig.", updates);
         }
         return rsaSecureIdConfigUpdateUtil;
      }

      /**
       * Whole-object setter: its key has no dot, so it coexists with any field keys written
       * through getRsaSecureIdConfigUpdateUtil.
       */
      public void setRsaSecureIdConfig(ConnectionServer.RSASecureIdData rsaSecureIdConfig) {
         updates.put(prefix + "rsaSecureIdConfig", rsaSecureIdConfig);
      }

      /**
       * Lazily builds the RADIUS helper with prefix + "radiusConfig." over the shared map.
       */
      public RADIUSDataUpdateUtil getRadiusConfigUpdateUtil() {
         if (radiusConfigUpdateUtil == null) {
            radiusConfigUpdateUtil = new RADIUSDataUpdateUtil(prefix + "radiusConfig.", updates);
         }
         return radiusConfigUpdateUtil;
      }

      public void setRadiusConfig(ConnectionServer.RADIUSData radiusConfig) {
         updates.put(prefix + "radiusConfig", radiusConfig);
      }

      /**
       * Lazily builds the SAML helper with prefix + "samlConfig." over the shared map.
       */
      public SAMLDataUpdateUtil getSamlConfigUpdateUtil() {
         if (samlConfigUpdateUtil == null) {
            samlConfigUpdateUtil = new SAMLDataUpdateUtil(prefix + "samlConfig.", updates);
         }
         return samlConfigUpdateUtil;
      }

      public void setSamlConfig(ConnectionServer.SAMLData samlConfig) {
         updates.put(prefix + "samlConfig", samlConfig);
      }

      /**
       * Lazily builds the unauthenticated-access helper with prefix +
       * "unauthenticatedAccessConfig." over the shared map.
       */
      public UnauthenticatedAccessConfigUpdateUtil getUnauthenticatedAccessConfigUpdateUtil() {
         if (unauthenticatedAccessConfigUpdateUtil == null) {
            unauthenticatedAccessConfigUpdateUtil = new UnauthenticatedAccessConfigUpdateUtil(prefix + "unauthenticatedAccessConfig.", updates);
         }
         return unauthenticatedAccessConfigUpdateUtil;
      }

      public void setUnauthenticatedAccessConfig(ConnectionServer.UnauthenticatedAccessConfig unauthenticatedAccessConfig) {
         updates.put(prefix + "unauthenticatedAccessConfig", unauthenticatedAccessConfig);
      }

      /**
       * Lazily builds the GSSAPI helper with prefix + "gssAPIConfig." over the shared map.
       */
      public GSSAPIDataUpdateUtil getGssAPIConfigUpdateUtil() {
         if (gssAPIConfigUpdateUtil == null) {
            gssAPIConfigUpdateUtil = new GSSAPIDataUpdateUtil(prefix + "gssAPIConfig.", updates);
         }
         return gssAPIConfigUpdateUtil;
      }

      public void setGssAPIConfig(ConnectionServer.GSSAPIData gssAPIConfig) {
         updates.put(prefix + "gssAPIConfig", gssAPIConfig);
      }
   }

   /**
    * Writes LDAP backup fields. From the root builder its prefix is "backup.".
    */
   public static class BackupDataUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      public BackupDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      public void setLdapBackupFrequencyTime(String ldapBackupFrequencyTime) {
         updates.put(prefix + "ldapBackupFrequencyTime", ldapBackupFrequencyTime);
      }

      /**
       * The int is autoboxed to an Integer value in the map. The same applies to
       * setLdapBackupTimeOffset.
       */
      public void setLdapBackupMaxNumber(int ldapBackupMaxNumber) {
         updates.put(prefix + "ldapBackupMaxNumber", ldapBackupMaxNumber);
      }

      public void setLdapBackupFolder(String ldapBackupFolder) {
         updates.put(prefix + "ldapBackupFolder", ldapBackupFolder);
      }

      public void setLdapBackupTimeOffset(int ldapBackupTimeOffset) {
         updates.put(prefix + "ldapBackupTimeOffset", ldapBackupTimeOffset);
      }
   }

   /**
    * Holds a prefix and the shared map but defines no setters. Message security is changed only as
    * a whole object through ConnectionServerInfoUpdateUtil.setMessageSecurity.
    */
   public static class MessageSecurityDataUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      public MessageSecurityDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }
   }

   /**
    * Writes unauthenticated-access fields. From the root builder its prefix is
    * "authentication.unauthenticatedAccessConfig.", so setEnabled here writes a different key from
    * GeneralDataUpdateUtil.setEnabled.
    */
   public static class UnauthenticatedAccessConfigUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      public UnauthenticatedAccessConfigUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      public void setEnabled(boolean enabled) {
         updates.put(prefix + "enabled", enabled);
      }

      public void setDefaultUser(UserOrGroupId defaultUser) {
         updates.put(prefix + "defaultUser", defaultUser);
      }

      /**
       * The boxed Integer allows null to be recorded. The same applies to
       * setClientPuzzleDifficulty.
       */
      public void setUserIdleTimeout(Integer userIdleTimeout) {
         updates.put(prefix + "userIdleTimeout", userIdleTimeout);
      }

      public void setClientPuzzleDifficulty(Integer clientPuzzleDifficulty) {
         updates.put(prefix + "clientPuzzleDifficulty", clientPuzzleDifficulty);
      }

      public void setBlockUnsupportedClients(Boolean blockUnsupportedClients) {
         updates.put(prefix + "blockUnsupportedClients", blockUnsupportedClients);
      }
   }

   /**
    * Writes Workspace ONE fields. It is reached only through SAMLDataUpdateUtil, giving the prefix
    * "authentication.samlConfig.workspaceOneData." from the root.
    */
   public static class WorkspaceOneDataUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;

      public WorkspaceOneDataUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      public void setWorkspaceOneModeEnabled(Boolean workspaceOneModeEnabled) {
         updates.put(prefix + "workspaceOneModeEnabled", workspaceOneModeEnabled);
      }

      public void setWorkspaceOneHostName(String workspaceOneHostName) {
         updates.put(prefix + "workspaceOneHostName", workspaceOneHostName);
      }

      public void setWorkspaceOneBlockOldClients(Boolean workspaceOneBlockOldClients) {
         updates.put(prefix + "workspaceOneBlockOldClients", workspaceOneBlockOldClients);
      }
   }

   /**
    * Root builder whose map collects the writes of every helper obtained from it. Its prefix is
    * empty when built with the no-argument constructor.
    */
   public static class ConnectionServerInfoUpdateUtil {
      private String prefix;
      private Map<String, Object> updates;
      private GeneralDataUpdateUtil generalUpdateUtil = null;
      private AuthenticationDataUpdateUtil authenticationUpdateUtil = null;
      private BackupDataUpdateUtil backupUpdateUtil = null;
      private MessageSecurityDataUpdateUtil messageSecurityUpdateUtil = null;

      /**
       * Delegates with nulls, giving an empty prefix and a new map owned by this builder.
       */
      public ConnectionServerInfoUpdateUtil() {
         this(null, null);
      }

      /**
       * A map passed in is written to directly, not copied, so entries the caller put there
       * beforehand are included in getUpdateMap.
       */
      public ConnectionServerInfoUpdateUtil(String prefix, Map<String, Object> updates) {
         this.prefix = prefix == null ? "" : prefix;
         this.updates = updates == null ? new HashMap<String, Object>() : updates;
      }

      /**
       * Passes the shared map to UpdateUtil.getUpdates. Call it after all setters on this builder
       * and its helpers, since values put afterwards are not in the returned array.
       */
      public MapEntry[] getUpdateMap() {
         return UpdateUtil.getUpdates(updates);
      }

      /**
       * The first call builds the general helper with prefix + "general." over this map. Later
       * calls return the same instance.
       */
      public GeneralDataUpdateUtil getGeneralUpdateUtil() {
         if (generalUpdateUtil == null) {
            generalUpdateUtil = new GeneralDataUpdateUtil(prefix + "general.", updates);
         }
         return generalUpdateUtil;
      }

      /**
       * Writes the whole GeneralData under "general". Field keys such as "general.tags" stay as
       * separate entries.
       */
      public void setGeneral(ConnectionServer.GeneralData general) {
         updates.put(prefix + "general", general);
      }

      /**
       * Lazily builds the authentication helper with prefix + "authentication." over this map. Its
       * own sub-helpers extend that prefix further.
       */
      public AuthenticationDataUpdateUtil getAuthenticationUpdateUtil() {
         if (authenticationUpdateUtil == null) {
            authenticationUpdateUtil = new AuthenticationDataUpdateUtil(prefix + "authentication.", updates);
         }
         return authenticationUpdateUtil;
      }

      public void setAuthentication(ConnectionServer.AuthenticationData authentication) {
         updates.put(prefix + "authentication", authentication);
      }

      /**
       * Lazily builds the backup helper with prefix + "backup." over this map.
       */
      public BackupDataUpdateUtil getBackupUpdateUtil() {
         if (backupUpdateUtil == null) {
            backupUpdateUtil = new BackupDataUpdateUtil(prefix + "backup.", updates);
         }
         return backupUpdateUtil;
      }

      public void setBackup(ConnectionServer.BackupData backup) {
         updates.put(prefix + "backup", backup);
      }

      /**
       * Writes "securityServerPairing" directly. No helper exists for its fields.
       */
      @Deprecated
      public void setSecurityServerPairing(ConnectionServer.SecurityServerPairingData securityServerPairing) {
         updates.put(prefix + "securityServerPairing", securityServerPairing);
      }

      /**
       * Lazily builds the message-security helper with prefix + "messageSecurity.". That helper
       * has no setters.
       */
      public MessageSecurityDataUpdateUtil getMessageSecurityUpdateUtil() {
         if (messageSecurityUpdateUtil == null) {
            messageSecurityUpdateUtil = new MessageSecurityDataUpdateUtil(prefix + "messageSecurity.", updates);
         }
         return messageSecurityUpdateUtil;
      }

      public void setMessageSecurity(ConnectionServer.MessageSecurityData messageSecurity) {
         updates.put(prefix + "messageSecurity", messageSecurity);
      }
   }
}
