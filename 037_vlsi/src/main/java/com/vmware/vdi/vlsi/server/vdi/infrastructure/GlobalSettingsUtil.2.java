package com.vmware.vdi.vlsi.server.vdi.infrastructure;

import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.GlobalSettings.GeneralData;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Server-side utilities for the groups of global settings.
 */
public interface GlobalSettingsUtil {

   /**
    * Maps GeneralData to and from stored entity attributes and applies member updates by name.
    * Member names live in the cName fields; setMember, write and the setters all refer to the same
    * fields, so a new member needs an entry in each of them to be read, updated and stored.
    */
   class GeneralDataUtil implements ServerUtil<GeneralData> {
      private final String cNameClientMaxSessionTimePolicy;
      private final String cNameClientMaxSessionTimeMinutes;
      private final String cNameClientIdleSessionTimeoutPolicy;
      private final String cNameClientIdleSessionTimeoutMinutes;
      private final String cNameClientSessionTimeoutMinutes;
      private final String cNameDesktopSSOTimeoutPolicy;
      private final String cNameDesktopSSOTimeoutMinutes;
      private final String cNameSsoDiscardConnectionType;
      private final String cNameApplicationSSOTimeoutPolicy;
      private final String cNameApplicationSSOTimeoutMinutes;
      private final String cNameViewAPISessionTimeoutMinutes;
      private final String cNameDisplayPreLoginMessage;
      private final String cNamePreLoginMessage;
      private final String cNameDisplayWarningBeforeForcedLogoff;
      private final String cNameForcedLogoffTimeoutMinutes;
      private final String cNameForcedLogoffMessage;
      private final String cNameEnableServerInSingleUserMode;
      private final String cNameStoreCALOnBroker;
      private final String cNameStoreCALOnClient;
      private final String cNameEnableUIUsernameCaching;
      private final String cNameConsoleSessionTimeoutMinutes;
      private final String cNameEnableAutomaticStatusUpdates;
      private final String cNameSendDomainList;
      private final String cNameEnableCredentialCleanupForHTMLAccess;
      private final String cNameHideServerInformationInClient;
      private final String cNameHideDomainListInClient;
      private final String cNameEnableMultiFactorReAuth;
      private final String cNameDisconnectWarningTime;
      private final String cNameDisconnectWarningMessage;
      private final String cNameDisconnectMessage;
      private final String cNameDisplayPreLoginAdminBanner;
      private final String cNamePreLoginAdminBannerHeader;
      private final String cNamePreLoginAdminBannerMessage;
      private final String cNameEnforceCsrfProtection;
      private final String cNameEnforceE2EEncryption;

      /**
       * Tells generic server code which data-object type this helper handles.
       */
      @Override
      public Class<GeneralData> getDataObjectClass() {
         return GeneralData.class;
      }

      /**
       * Returns a new empty object whose members are all unset until read() or update() fills
       * them.
       */
      @Override
      public GeneralData create() {
         return new GeneralData();
      }

      /**
       * Each typed setter follows one rule: null clears the member, a value of exactly the
       * expected boxed type is stored, and anything else throws an invalid-type fault naming the
       * member and the expected class. No conversion is tried, so for example the String "true" is
       * rejected for a Boolean member.
       */
      public void setDisconnectMessage(final GeneralData d, final Object v) {
         if (v == null) {
            d.disconnectMessage = null;
         } else if (v instanceof String) {
            d.disconnectMessage = (String) v;
         } else {
            // The fault carries the member name and the expected type so the caller can see which
            // entry in a spec was wrong.
            throw FaultUtil.createInvalidType(cNameDisconnectMessage, String.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * A Boolean member here is three-state: TRUE, FALSE, or null when unset or cleared.
       */
      public void setDisplayPreLoginAdminBanner(final GeneralData d, final Object v) {
         if (v == null) {
            d.displayPreLoginAdminBanner = null;
         } else if (v instanceof Boolean) {
            d.displayPreLoginAdminBanner = (Boolean) v;
         } else {
            throw FaultUtil.createInvalidType(cNameDisplayPreLoginAdminBanner, Boolean.class,
               "Invalid argument type for this member.");
         }
      }

      public void setPreLoginAdminBannerHeader(final GeneralData d, final Object v) {
         if (v == null) {
            d.preLoginAdminBannerHeader = null;
         } else if (v instanceof String) {
            d.preLoginAdminBannerHeader = (String) v;
         } else {
            throw FaultUtil.createInvalidType(cNamePreLoginAdminBannerHeader, String.class,
                    "Invalid argument type for this member.");
         }
      }

      public void setPreLoginAdminBannerMessage(final GeneralData d, final Object v) {
         if (v == null) {
            d.preLoginAdminBannerMessage = null;
         } else if (v instanceof String) {
            d.preLoginAdminBannerMessage = (String) v;
         } else {
            throw FaultUtil.createInvalidType(cNamePreLoginAdminBannerMessage, String.class,
                    "Invalid argument type for this member.");
         }
      }

      public void setEnforceCsrfProtection(final GeneralData d, final Object v) {
         if (v == null) {
            d.enforceCsrfProtection = null;
         } else if (v instanceof Boolean) {
            d.enforceCsrfProtection = (Boolean) v;
         } else {
            throw FaultUtil.createInvalidType(cNameEnforceCsrfProtection, Boolean.class,
                    "Invalid argument type for this member.");
         }
      }

      /**
       * Same null, type and fault rule as the other setters; null leaves the setting unset rather
       * than false.
       */
      public void setEnforceE2EEncryption(final GeneralData d, final Object v) {
         if (v == null) {
            d.enforceE2EEncryption = null;
         } else if (v instanceof Boolean) {
            d.enforceE2EEncryption = (Boolean) v;
         } else {
            throw FaultUtil.createInvalidType(cNameEnforceE2EEncryption, Boolean.class,
                    "Invalid argument type for this member.");
         }
      }

      /**
       * Routes one member name to its typed setter. A null name is always rejected. A name that
       * matches none of the known members is rejected only when aUpdateValidation is true;
       * otherwise it is skipped without any change to d. Branches are tested in order and the
       * first equal name wins.
       */
      public void  setMember(final GeneralData d, final String aName, final Object aValue,
         final boolean aUpdateValidation) {
         // The literal "null" is reported as the offending argument because there is no name to
         // report.
         if (aName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (aName.equals(cNameClientMaxSessionTimePolicy)) {
            setClientMaxSessionTimePolicy(d, aValue);
         } else if (aName.equals(cNameClientMaxSessionTimeMinutes)) {
            setClientMaxSessionTimeMinutes(d, aValue);
         } else if (aName.equals(cNameClientIdleSessionTimeoutPolicy)) {
            setClientIdleSessionTimeoutPolicy(d, aValue);
         } else if (aName.equals(cNameClientIdleSessionTimeoutMinutes)) {
            setClientIdleSessionTimeoutMinutes(d, aValue);
         } else if (aName.equals(cNameClientSessionTimeoutMinutes)) {
            setClientSessionTimeoutMinutes(d, aValue);
         } else if (aName.equals(cNameDesktopSSOTimeoutPolicy)) {
            setDesktopSSOTimeoutPolicy(d, aValue);
         } else if (aName.equals(cNameDesktopSSOTimeoutMinutes)) {
            setDesktopSSOTimeoutMinutes(d, aValue);
         } else if (aName.equals(cNameSsoDiscardConnectionType)) {
            setSsoDiscardConnectionType(d, aValue);
         } else if (aName.equals(cNameApplicationSSOTimeoutPolicy)) {
            setApplicationSSOTimeoutPolicy(d, aValue);
         } else if (aName.equals(cNameApplicationSSOTimeoutMinutes)) {
            setApplicationSSOTimeoutMinutes(d, aValue);
         } else if (aName.equals(cNameViewAPISessionTimeoutMinutes)) {
            setViewAPISessionTimeoutMinutes(d, aValue);
         } else if (aName.equals(cNameDisplayPreLoginMessage)) {
            setDisplayPreLoginMessage(d, aValue);
         } else if (aName.equals(cNamePreLoginMessage)) {
            setPreLoginMessage(d, aValue);
         } else if (aName.equals(cNameDisplayWarningBeforeForcedLogoff)) {
            setDisplayWarningBeforeForcedLogoff(d, aValue);
         } else if (aName.equals(cNameForcedLogoffTimeoutMinutes)) {
            setForcedLogoffTimeoutMinutes(d, aValue);
         } else if (aName.equals(cNameForcedLogoffMessage)) {
            setForcedLogoffMessage(d, aValue);
         } else if (aName.equals(cNameEnableServerInSingleUserMode)) {
            setEnableServerInSingleUserMode(d, aValue);
         } else if (aName.equals(cNameStoreCALOnBroker)) {
            setStoreCALOnBroker(d, aValue);
         } else if (aName.equals(cNameStoreCALOnClient)) {
            setStoreCALOnClient(d, aValue);
         } else if (aName.equals(cNameEnableUIUsernameCaching)) {
            setEnableUIUsernameCaching(d, aValue);
         } else if (aName.equals(cNameConsoleSessionTimeoutMinutes)) {
            setConsoleSessionTimeoutMinutes(d, aValue);
         } else if (aName.equals(cNameEnableAutomaticStatusUpdates)) {
            setEnableAutomaticStatusUpdates(d, aValue);
         } else if (aName.equals(cNameSendDomainList)) {
            setSendDomainList(d, aValue);
         } else if (aName.equals(cNameEnableCredentialCleanupForHTMLAccess)) {
            setEnableCredentialCleanupForHTMLAccess(d, aValue);
         } else if (aName.equals(cNameHideServerInformationInClient)) {
            setHideServerInformationInClient(d, aValue);
         } else if (aName.equals(cNameHideDomainListInClient)) {
            setHideDomainListInClient(d, aValue);
         } else if (aName.equals(cNameEnableMultiFactorReAuth)) {
            setEnableMultiFactorReAuth(d, aValue);
         } else if (aName.equals(cNameDisconnectWarningTime)) {
            setDisconnectWarningTime(d, aValue);
         } else if (aName.equals(cNameDisconnectWarningMessage)) {
            setDisconnectWarningMessage(d, aValue);
         } else if (aName.equals(cNameDisconnectMessage)) {
            setDisconnectMessage(d, aValue);
         } else if (aName.equals(cNameDisplayPreLoginAdminBanner)) {
            setDisplayPreLoginAdminBanner(d, aValue);
         } else if (aName.equals(cNamePreLoginAdminBannerHeader)) {
            setPreLoginAdminBannerHeader(d, aValue);
         } else if (aName.equals(cNamePreLoginAdminBannerMessage)) {
            setPreLoginAdminBannerMessage(d, aValue);
         } else if (aName.equals(cNameEnforceCsrfProtection)) {
            setEnforceCsrfProtection(d, aValue);
         } else if (aName.equals(cNameEnforceE2EEncryption)) {
            setEnforceE2EEncryption(d, aValue);
         } else if (aUpdateValidation) {
            // Unknown member names are rejected only when validating an update
            throw FaultUtil.createInvalidArgument(aName, "Invalid member name.");
         }
      }

      /**
       * Applies a client-supplied spec member by member and then validates the whole object.
       * Entries are applied in the map's iteration order. If any entry has an unknown name or a
       * wrong value type, the fault is thrown mid-loop: entries already applied stay set on aData
       * and validate() never runs. Callers that need all-or-nothing behaviour must work on a copy.
       */
      public void update(final GeneralData aData, final Map<String, Object> aSpec) {
         for (final Entry<String, Object> anEntry : aSpec.entrySet()) {
            // true makes unknown names fail here, unlike read(), so a mistyped member in a spec is
            // reported rather than silently dropped.
            setMember(aData, anEntry.getKey(), anEntry.getValue(), true);
         }

         // Validation runs only after every entry is set, so checks that relate two members see
         // the final values of both, whatever order the map supplied them in.
         validate(aData);
      }

      /**
       * Loads stored attributes into aData through the same setters used for updates, so the
       * stored values get the same type checks. Attributes missing from anObj leave the matching
       * fields as they were.
       */
      @Override
      public void  read(final GeneralData aData, final DALEntityDefinition anEntityDefn,
         final DALPartialObject anObj) {
         // The raw cast only relabels the set returned by entrySet; it is unchecked, and a key
         // that is not a String would fail at getKey() inside the loop.
         for (final Entry<String, Object> anEntry :
               (Set<Entry<String, Object>>) (Set) anEntityDefn.entrySet(anObj)) {
            setMember(aData, anEntry.getKey(), anEntry.getValue(), false);
         }
      }

      /**
       * Copies each member into anObj only when the entity definition declares that attribute, so
       * a definition lacking some attribute is written without error and that member is simply not
       * stored. Null fields are passed through as they are rather than skipped.
       */
      @Override
      public void write(final GeneralData aData, final DALEntityDefinition anEntityDefn,
         final DALPartialObject anObj) {
         // Client timeouts
         if (anEntityDefn.getAttrDefn(cNameClientMaxSessionTimePolicy) != null) {
            // The write order has no effect on the result; each attribute is set on its own.
            anEntityDefn.setInPartialObject(anObj, cNameClientMaxSessionTimePolicy, aData.clientMaxSessionTimePolicy);
         }
         if (anEntityDefn.getAttrDefn(cNameClientMaxSessionTimeMinutes) != null) {
            anEntityDefn.setInPartialObject(anObj, cNameClientMaxSessionTimeMinutes, aData.clientMaxSessionTimeMinutes);
         }
         if (anEntityDefn.getAttrDefn(cNameClientIdleSessionTimeoutPolicy) != null) {
            anEntityDefn.setInPartialObject(anObj, cNameClientIdleSessionTimeoutPolicy, aData.clientIdleSessionTimeoutPolicy);
         }
         if (anEntityDefn.getAttrDefn(cNameClientIdleSessionTimeoutMinutes) != null) {
            anEntityDefn.setInPartialObject(anObj, cNameClientIdleSessionTimeoutMinutes, aData.clientIdleSessionTimeoutMinutes);
         }
         if (anEntityDefn.getAttrDefn(cNameClientSessionTimeoutMinutes) != null) {
            anEntityDefn.setInPartialObject(anObj, cNameClientSessionTimeoutMinutes, aData.clientSessionTimeoutMinutes);
         }

         // Desktop timeout fields
         if (anEntityDefn.getAttrDefn(cNameDesktopSSOTimeoutPolicy) != null) {
            anEntityDefn.setInPartialObject(anObj, cNameDesktopSSOTimeoutPolicy, aData.desktopSSOTimeoutPolicy);
         }
         if (anEntityDefn.getAttrDefn(cNameDesktopSSOTimeoutMinutes) != null) {
            anEntityDefn.setInPartialObject(anObj, cNameDesktopSSOTimeoutMinutes, aData.desktopSSOTimeoutMinutes);
         }
         if (anEntityDefn.getAttrDefn(cNameSsoDiscardConnectionType) != null) {
            anEntityDefn.setInPartialObject(anObj, cNameSsoDiscardConnectionType, aData.ssoDiscardConnectionType);
         }

         // Application timeout fields
         if (anEntityDefn.getAttrDefn(cNameApplicationSSOTimeoutPolicy) != null) {
            anEntityDefn.setInPartialObject(anObj, cNameApplicationSSOTimeoutPolicy, aData.applicationSSOTimeoutPolicy);
         }
         if (anEntityDefn.getAttrDefn(cNameApplicationSSOTimeoutMinutes) != null) {
            anEntityDefn.setInPartialObject(anObj, cNameApplicationSSOTimeoutMinutes, aData.applicationSSOTimeoutMinutes);
         }

         // View API timeout field
         if (anEntityDefn.getAttrDefn(cNameViewAPISessionTimeoutMinutes) != null) {
            anEntityDefn.setInPartialObject(anObj, cNameViewAPISessionTimeoutMinutes, aData.viewAPISessionTimeoutMinutes);
         }

         // PreLogin message settings
         if (anEntityDefn.getAttrDefn(cNameDisplayPreLoginMessage) != null) {
            anEntityDefn.setInPartialObject(anObj, cNameDisplayPreLoginMessage, aData.displayPreLoginMessage);
         }
         if (anEntityDefn.getAttrDefn(cNamePreLoginMessage) != null) {
            anEntityDefn.setInPartialObject(anObj, cNamePreLoginMessage, aData.preLoginMessage);
         }

         // Forced logoff fields
         if (anEntityDefn.getAttrDefn(cNameDisplayWarningBeforeForcedLogoff) != null) {
            anEntityDefn.setInPartialObject(anObj, cNameDisplayWarningBeforeForcedLogoff, aData.displayWarningBeforeForcedLogoff);
         }
         if (anEntityDefn.getAttrDefn(cNameForcedLogoffTimeoutMinutes) != null) {
            anEntityDefn.setInPartialObject(anObj, cNameForcedLogoffTimeoutMinutes, aData.forcedLogoffTimeoutMinutes);
         }
         if (anEntityDefn.getAttrDefn(cNameForcedLogoffMessage) != null) {
            anEntityDefn.setInPartialObject(anObj, cNameForcedLogoffMessage, aData.forcedLogoffMessage);
         }

         // Single User Mode config in admin console
         if (anEntityDefn.getAttrDefn(cNameEnableServerInSingleUserMode) != null) {
             anEntityDefn.setInPartialObject(anObj, cNameEnableServerInSingleUserMode,
                                             aData.enableServerInSingleUserMode);
         }

         // Client access license and username caching settings in admin console
          if (anEntityDefn.getAttrDefn(cNameStoreCALOnBroker) != null) {
              anEntityDefn.setInPartialObject(anObj, cNameStoreCALOnBroker,
                      aData.storeCALOnBroker);
          }
          if (anEntityDefn.getAttrDefn(cNameStoreCALOnClient) != null) {
              anEntityDefn.setInPartialObject(anObj, cNameStoreCALOnClient,
                      aData.storeCALOnClient);
          }
          if (anEntityDefn.getAttrDefn(cNameEnableUIUsernameCaching) != null) {
              anEntityDefn.setInPartialObject(anObj, cNameEnableUIUsernameCaching,
                      aData.enableUIUsernameCaching);
          }
          // Console session timeout settings in admin console
          if (anEntityDefn.getAttrDefn(cNameConsoleSessionTimeoutMinutes) != null) {
              anEntityDefn.setInPartialObject(anObj, cNameConsoleSessionTimeoutMinutes,
                      aData.consoleSessionTimeoutMinutes);
          }

         // Automatic status update settings in admin console
         if (anEntityDefn.getAttrDefn(cNameEnableAutomaticStatusUpdates) != null) {
            anEntityDefn.setInPartialObject(anObj, cNameEnableAutomaticStatusUpdates, aData.enableAutomaticStatusUpdates);
         }

         if (anEntityDefn.getAttrDefn(cNameSendDomainList) != null) {
            anEntityDefn.setInPartialObject(anObj, cNameSendDomainList, aData.sendDomainList);
         }

         // Credential cleanup settings in admin console
         if (anEntityDefn.getAttrDefn(cNameEnableCredentialCleanupForHTMLAccess) != null) {
            anEntityDefn.setInPartialObject(anObj, cNameEnableCredentialCleanupForHTMLAccess, aData.enableCredentialCleanupForHTMLAccess);
         }

         // Server information hiding settings in admin console.
         if (anEntityDefn.getAttrDefn(cNameHideServerInformationInClient) != null) {
            anEntityDefn.setInPartialObject(anObj, cNameHideServerInformationInClient, aData.hideServerInformationInClient);
         }
         if (anEntityDefn.getAttrDefn(cNameHideDomainListInClient) != null) {
            anEntityDefn.setInPartialObject(anObj, cNameHideDomainListInClient, aData.hideDomainListInClient);
         }

            // Multi-factor re-authentication setting
         if (anEntityDefn.getAttrDefn(cNameEnableMultiFactorReAuth) != null) {
            anEntityDefn.setInPartialObject(anObj, cNameEnableMultiFactorReAuth, aData.enableMultiFactorReAuth);
         }

         // Desktop disconnect settings in admin console
         if (anEntityDefn.getAttrDefn(cNameDisconnectWarningTime) != null) {
            anEntityDefn.setInPartialObject(anObj, cNameDisconnectWarningTime, aData.disconnectWarningTime);
         }
         if (anEntityDefn.getAttrDefn(cNameDisconnectWarningMessage) != null) {
            anEntityDefn.setInPartialObject(anObj, cNameDisconnectWarningMessage, aData.disconnectWarningMessage);
         }
         // Same guard as the other members: written only if the attribute is declared, and null is
         // written as null.
         if (anEntityDefn.getAttrDefn(cNameDisconnectMessage) != null) {
         anEntityDefn.setInPartialObject(anObj, cNameDisconnectMessage,
         aData.disconnectMessage);
         }

         if (anEntityDefn.getAttrDefn(cNameDisplayPreLoginAdminBanner) != null) {
            anEntityDefn.setInPartialObject(anObj, cNameDisplayPreLoginAdminBanner,
                    aData.displayPreLoginAdminBanner);
         }
         if (anEntityDefn.getAttrDefn(cNamePreLoginAdminBannerHeader) != null) {
            anEntityDefn.setInPartialObject(anObj, cNamePreLoginAdminBannerHeader,
                    aData.preLoginAdminBannerHeader);
         }
         if (anEntityDefn.getAttrDefn(cNamePreLoginAdminBannerMessage) != null) {
            anEntityDefn.setInPartialObject(anObj, cNamePreLoginAdminBannerMessage,
                    aData.preLoginAdminBannerMessage);
         }
         if (anEntityDefn.getAttrDefn(cNameEnforceCsrfProtection) != null) {
            anEntityDefn.setInPartialObject(anObj, cNameEnforceCsrfProtection,
                    aData.enforceCsrfProtection);
         }
         if (anEntityDefn.getAttrDefn(cNameEnforceE2EEncryption) != null) {
            anEntityDefn.setInPartialObject(anObj, cNameEnforceE2EEncryption,
                    aData.enforceE2EEncryption);
         }
      }
   }
}
