package com.vmware.vdi.vlsi.server.vdi.infrastructure;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.GlobalSettings;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import com.vmware.vdi.vlsi.server.ServerUtil;

import java.util.ArrayList;
import java.util.List;

public interface GlobalSettingsUtil {
    /**
     * Produces the audit list of changed settings for GeneralData by comparing an old and a new
     * snapshot one field at a time. Each field contributes at most one ChangeDescription, so a
     * list can never hold two entries for the same setting.
     */
    static class GeneralDataUtil implements ServerUtil<GlobalSettings.GeneralData> {

        /**
         * Each cName field is the label recorded in the ChangeDescription for the matching
         * setting. A new setting needs both a label field here and a comparison block in diff, or
         * its changes go unreported.
         */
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

        @Override
        public List<ChangeDescription> diff(GlobalSettings.GeneralData oldData, GlobalSettings.GeneralData newData) {
            // Entries are appended in the order the fields are checked below. Any consumer that
            // shows or compares these lists sees that fixed order, so reordering blocks changes
            // the output order.
            List<ChangeDescription> changes = new ArrayList<>();

            // Every block reads the field through a null guard on the whole object first. Dropping
            // the guard would throw as soon as a caller passed a missing snapshot, such as when
            // there is no earlier state to compare against.
            String oldClientMaxSessionTimePolicy = (oldData == null) ? null : oldData.clientMaxSessionTimePolicy;
            String newClientMaxSessionTimePolicy = (newData == null) ? null : newData.clientMaxSessionTimePolicy;
            // Equality is delegated to DiffUtil.equals for every field instead of using == or
            // equals directly. This keeps comparison rules the same across all field types,
            // including when one side was read as null from a missing snapshot.
            if (!DiffUtil.equals(oldClientMaxSessionTimePolicy,  newClientMaxSessionTimePolicy)) {
                // Every entry is tagged MODIFY, even when one side came from a null snapshot.
                // Callers that need to tell an added or removed setting apart from an edited one
                // must inspect the old and new strings, not the change type.
                changes.add(new ChangeDescription(cNameClientMaxSessionTimePolicy, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldClientMaxSessionTimePolicy), DiffUtil.objectToString(newClientMaxSessionTimePolicy)));
            }

            // Numeric settings are held as Integer so that a missing snapshot can yield null. A
            // plain int could not stand for that case and would force a zero that could be
            // mistaken for a real value.
            Integer oldClientMaxSessionTimeMinutes = (oldData == null) ? null : oldData.clientMaxSessionTimeMinutes;
            Integer newClientMaxSessionTimeMinutes = (newData == null) ? null : newData.clientMaxSessionTimeMinutes;
            if (!DiffUtil.equals(oldClientMaxSessionTimeMinutes,  newClientMaxSessionTimeMinutes)) {
                changes.add(new ChangeDescription(cNameClientMaxSessionTimeMinutes, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldClientMaxSessionTimeMinutes), DiffUtil.objectToString(newClientMaxSessionTimeMinutes)));
            }

            String oldClientIdleSessionTimeoutPolicy = (oldData == null) ? null : oldData.clientIdleSessionTimeoutPolicy;
            String newClientIdleSessionTimeoutPolicy = (newData == null) ? null : newData.clientIdleSessionTimeoutPolicy;
            if (!DiffUtil.equals(oldClientIdleSessionTimeoutPolicy,  newClientIdleSessionTimeoutPolicy)) {
                changes.add(new ChangeDescription(cNameClientIdleSessionTimeoutPolicy, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldClientIdleSessionTimeoutPolicy), DiffUtil.objectToString(newClientIdleSessionTimeoutPolicy)));
            }

            Integer oldClientIdleSessionTimeoutMinutes = (oldData == null) ? null : oldData.clientIdleSessionTimeoutMinutes;
            Integer newClientIdleSessionTimeoutMinutes = (newData == null) ? null : newData.clientIdleSessionTimeoutMinutes;
            if (!DiffUtil.equals(oldClientIdleSessionTimeoutMinutes,  newClientIdleSessionTimeoutMinutes)) {
                changes.add(new ChangeDescription(cNameClientIdleSessionTimeoutMinutes, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldClientIdleSessionTimeoutMinutes), DiffUtil.objectToString(newClientIdleSessionTimeoutMinutes)));
            }

            Integer oldClientSessionTimeoutMinutes = (oldData == null) ? null : oldData.clientSessionTimeoutMinutes;
            Integer newClientSessionTimeoutMinutes = (newData == null) ? null : newData.clientSessionTimeoutMinutes;
            if (!DiffUtil.equals(oldClientSessionTimeoutMinutes,  newClientSessionTimeoutMinutes)) {
                changes.add(new ChangeDescription(cNameClientSessionTimeoutMinutes, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldClientSessionTimeoutMinutes), DiffUtil.objectToString(newClientSessionTimeoutMinutes)));
            }

            String oldDesktopSSOTimeoutPolicy = (oldData == null) ? null : oldData.desktopSSOTimeoutPolicy;
            String newDesktopSSOTimeoutPolicy = (newData == null) ? null : newData.desktopSSOTimeoutPolicy;
            if (!DiffUtil.equals(oldDesktopSSOTimeoutPolicy,  newDesktopSSOTimeoutPolicy)) {
                changes.add(new ChangeDescription(cNameDesktopSSOTimeoutPolicy, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldDesktopSSOTimeoutPolicy), DiffUtil.objectToString(newDesktopSSOTimeoutPolicy)));
            }

            Integer oldDesktopSSOTimeoutMinutes = (oldData == null) ? null : oldData.desktopSSOTimeoutMinutes;
            Integer newDesktopSSOTimeoutMinutes = (newData == null) ? null : newData.desktopSSOTimeoutMinutes;
            if (!DiffUtil.equals(oldDesktopSSOTimeoutMinutes,  newDesktopSSOTimeoutMinutes)) {
                changes.add(new ChangeDescription(cNameDesktopSSOTimeoutMinutes, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldDesktopSSOTimeoutMinutes), DiffUtil.objectToString(newDesktopSSOTimeoutMinutes)));
            }

            String oldSsoDiscardConnectionType = (oldData == null) ? null : oldData.ssoDiscardConnectionType;
            String newSsoDiscardConnectionType = (newData == null) ? null : newData.ssoDiscardConnectionType;
            if (!DiffUtil.equals(oldSsoDiscardConnectionType,  newSsoDiscardConnectionType)) {
                changes.add(new ChangeDescription(cNameSsoDiscardConnectionType, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldSsoDiscardConnectionType), DiffUtil.objectToString(newSsoDiscardConnectionType)));
            }

            String oldApplicationSSOTimeoutPolicy = (oldData == null) ? null : oldData.applicationSSOTimeoutPolicy;
            String newApplicationSSOTimeoutPolicy = (newData == null) ? null : newData.applicationSSOTimeoutPolicy;
            if (!DiffUtil.equals(oldApplicationSSOTimeoutPolicy,  newApplicationSSOTimeoutPolicy)) {
                changes.add(new ChangeDescription(cNameApplicationSSOTimeoutPolicy, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldApplicationSSOTimeoutPolicy), DiffUtil.objectToString(newApplicationSSOTimeoutPolicy)));
            }

            Integer oldApplicationSSOTimeoutMinutes = (oldData == null) ? null : oldData.applicationSSOTimeoutMinutes;
            Integer newApplicationSSOTimeoutMinutes = (newData == null) ? null : newData.applicationSSOTimeoutMinutes;
            if (!DiffUtil.equals(oldApplicationSSOTimeoutMinutes,  newApplicationSSOTimeoutMinutes)) {
                changes.add(new ChangeDescription(cNameApplicationSSOTimeoutMinutes, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldApplicationSSOTimeoutMinutes), DiffUtil.objectToString(newApplicationSSOTimeoutMinutes)));
            }

            Integer oldViewAPISessionTimeoutMinutes = (oldData == null) ? null : oldData.viewAPISessionTimeoutMinutes;
            Integer newViewAPISessionTimeoutMinutes = (newData == null) ? null : newData.viewAPISessionTimeoutMinutes;
            if (!DiffUtil.equals(oldViewAPISessionTimeoutMinutes,  newViewAPISessionTimeoutMinutes)) {
                changes.add(new ChangeDescription(cNameViewAPISessionTimeoutMinutes, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldViewAPISessionTimeoutMinutes), DiffUtil.objectToString(newViewAPISessionTimeoutMinutes)));
            }

            // Flag settings use Boolean for the same reason. A null here means the snapshot was
            // absent, which is distinct from false.
            Boolean oldDisplayPreLoginMessage = (oldData == null) ? null : oldData.displayPreLoginMessage;
            Boolean newDisplayPreLoginMessage = (newData == null) ? null : newData.displayPreLoginMessage;
            if (!DiffUtil.equals(oldDisplayPreLoginMessage,  newDisplayPreLoginMessage)) {
                changes.add(new ChangeDescription(cNameDisplayPreLoginMessage, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldDisplayPreLoginMessage), DiffUtil.objectToString(newDisplayPreLoginMessage)));
            }

            // Message text is compared whole. Any edit to the text, even a single character,
            // records the full old and new strings in the change entry.
            String oldPreLoginMessage = (oldData == null) ? null : oldData.preLoginMessage;
            String newPreLoginMessage = (newData == null) ? null : newData.preLoginMessage;
            if (!DiffUtil.equals(oldPreLoginMessage,  newPreLoginMessage)) {
                changes.add(new ChangeDescription(cNamePreLoginMessage, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldPreLoginMessage), DiffUtil.objectToString(newPreLoginMessage)));
            }

            Boolean oldDisplayWarningBeforeForcedLogoff = (oldData == null) ? null : oldData.displayWarningBeforeForcedLogoff;
            Boolean newDisplayWarningBeforeForcedLogoff = (newData == null) ? null : newData.displayWarningBeforeForcedLogoff;
            if (!DiffUtil.equals(oldDisplayWarningBeforeForcedLogoff,  newDisplayWarningBeforeForcedLogoff)) {
                changes.add(new ChangeDescription(cNameDisplayWarningBeforeForcedLogoff, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldDisplayWarningBeforeForcedLogoff), DiffUtil.objectToString(newDisplayWarningBeforeForcedLogoff)));
            }

            Integer oldForcedLogoffTimeoutMinutes = (oldData == null) ? null : oldData.forcedLogoffTimeoutMinutes;
            Integer newForcedLogoffTimeoutMinutes = (newData == null) ? null : newData.forcedLogoffTimeoutMinutes;
            if (!DiffUtil.equals(oldForcedLogoffTimeoutMinutes,  newForcedLogoffTimeoutMinutes)) {
                changes.add(new ChangeDescription(cNameForcedLogoffTimeoutMinutes, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldForcedLogoffTimeoutMinutes), DiffUtil.objectToString(newForcedLogoffTimeoutMinutes)));
            }

            String oldForcedLogoffMessage = (oldData == null) ? null : oldData.forcedLogoffMessage;
            String newForcedLogoffMessage = (newData == null) ? null : newData.forcedLogoffMessage;
            if (!DiffUtil.equals(oldForcedLogoffMessage,  newForcedLogoffMessage)) {
                changes.add(new ChangeDescription(cNameForcedLogoffMessage, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldForcedLogoffMessage), DiffUtil.objectToString(newForcedLogoffMessage)));
            }

            Boolean oldEnableServerInSingleUserMode = (oldData == null) ? null : oldData.enableServerInSingleUserMode;
            Boolean newEnableServerInSingleUserMode = (newData == null) ? null : newData.enableServerInSingleUserMode;
            if (!DiffUtil.equals(oldEnableServerInSingleUserMode,  newEnableServerInSingleUserMode)) {
                changes.add(new ChangeDescription(cNameEnableServerInSingleUserMode, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldEnableServerInSingleUserMode), DiffUtil.objectToString(newEnableServerInSingleUserMode)));
            }

            Boolean oldStoreCALOnBroker = (oldData == null) ? null : oldData.storeCALOnBroker;
            Boolean newStoreCALOnBroker = (newData == null) ? null : newData.storeCALOnBroker;
            if (!DiffUtil.equals(oldStoreCALOnBroker,  newStoreCALOnBroker)) {
                changes.add(new ChangeDescription(cNameStoreCALOnBroker, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldStoreCALOnBroker), DiffUtil.objectToString(newStoreCALOnBroker)));
            }

            Boolean oldStoreCALOnClient = (oldData == null) ? null : oldData.storeCALOnClient;
            Boolean newStoreCALOnClient = (newData == null) ? null : newData.storeCALOnClient;
            if (!DiffUtil.equals(oldStoreCALOnClient,  newStoreCALOnClient)) {
                changes.add(new ChangeDescription(cNameStoreCALOnClient, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldStoreCALOnClient), DiffUtil.objectToString(newStoreCALOnClient)));
            }

            Boolean oldEnableUIUsernameCaching = (oldData == null) ? null : oldData.enableUIUsernameCaching;
            Boolean newEnableUIUsernameCaching = (newData == null) ? null : newData.enableUIUsernameCaching;
            if (!DiffUtil.equals(oldEnableUIUsernameCaching,  newEnableUIUsernameCaching)) {
                changes.add(new ChangeDescription(cNameEnableUIUsernameCaching, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldEnableUIUsernameCaching), DiffUtil.objectToString(newEnableUIUsernameCaching)));
            }

            Integer oldConsoleSessionTimeoutMinutes = (oldData == null) ? null : oldData.consoleSessionTimeoutMinutes;
            Integer newConsoleSessionTimeoutMinutes = (newData == null) ? null : newData.consoleSessionTimeoutMinutes;
            if (!DiffUtil.equals(oldConsoleSessionTimeoutMinutes,  newConsoleSessionTimeoutMinutes)) {
                changes.add(new ChangeDescription(cNameConsoleSessionTimeoutMinutes, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldConsoleSessionTimeoutMinutes), DiffUtil.objectToString(newConsoleSessionTimeoutMinutes)));
            }

            Boolean oldEnableAutomaticStatusUpdates = (oldData == null) ? null : oldData.enableAutomaticStatusUpdates;
            Boolean newEnableAutomaticStatusUpdates = (newData == null) ? null : newData.enableAutomaticStatusUpdates;
            if (!DiffUtil.equals(oldEnableAutomaticStatusUpdates,  newEnableAutomaticStatusUpdates)) {
                changes.add(new ChangeDescription(cNameEnableAutomaticStatusUpdates, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldEnableAutomaticStatusUpdates), DiffUtil.objectToString(newEnableAutomaticStatusUpdates)));
            }

            Boolean oldSendDomainList = (oldData == null) ? null : oldData.sendDomainList;
            Boolean newSendDomainList = (newData == null) ? null : newData.sendDomainList;
            if (!DiffUtil.equals(oldSendDomainList,  newSendDomainList)) {
                changes.add(new ChangeDescription(cNameSendDomainList, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldSendDomainList), DiffUtil.objectToString(newSendDomainList)));
            }

            // Each block is independent of the others. Adding or removing one only affects its own
            // entry in the result.
            Boolean oldEnableCredentialCleanupForHTMLAccess = (oldData == null) ? null : oldData.enableCredentialCleanupForHTMLAccess;
            Boolean newEnableCredentialCleanupForHTMLAccess = (newData == null) ? null : newData.enableCredentialCleanupForHTMLAccess;
            if (!DiffUtil.equals(oldEnableCredentialCleanupForHTMLAccess,  newEnableCredentialCleanupForHTMLAccess)) {
                changes.add(new ChangeDescription(cNameEnableCredentialCleanupForHTMLAccess, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldEnableCredentialCleanupForHTMLAccess), DiffUtil.objectToString(newEnableCredentialCleanupForHTMLAccess)));
            }
            Boolean oldHideServerInformationInClient = (oldData == null) ? null : oldData.hideServerInformationInClient;
            Boolean newHideServerInformationInClient = (newData == null) ? null : newData.hideServerInformationInClient;
            if (!DiffUtil.equals(oldHideServerInformationInClient,  newHideServerInformationInClient)) {
                changes.add(new ChangeDescription(cNameHideServerInformationInClient, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldHideServerInformationInClient), DiffUtil.objectToString(newHideServerInformationInClient)));
            }

            Boolean oldHideDomainListInClient = (oldData == null) ? null : oldData.hideDomainListInClient;
            Boolean newHideDomainListInClient = (newData == null) ? null : newData.hideDomainListInClient;
            if (!DiffUtil.equals(oldHideDomainListInClient,  newHideDomainListInClient)) {
                changes.add(new ChangeDescription(cNameHideDomainListInClient, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldHideDomainListInClient), DiffUtil.objectToString(newHideDomainListInClient)));
            }

            Boolean oldEnableMultiFactorReAuth = (oldData == null) ? null : oldData.enableMultiFactorReAuth;
            Boolean newEnableMultiFactorReAuth = (newData == null) ? null : newData.enableMultiFactorReAuth;
            if (!DiffUtil.equals(oldEnableMultiFactorReAuth,  newEnableMultiFactorReAuth)) {
                changes.add(new ChangeDescription(cNameEnableMultiFactorReAuth, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldEnableMultiFactorReAuth), DiffUtil.objectToString(newEnableMultiFactorReAuth)));
            }

            // This value is compared like the other numeric settings. Its name carries no unit, so
            // any unit has to come from the caller.
            Integer oldDisconnectWarningTime = (oldData == null) ? null : oldData.disconnectWarningTime;
            Integer newDisconnectWarningTime = (newData == null) ? null : newData.disconnectWarningTime;
            if (!DiffUtil.equals(oldDisconnectWarningTime,  newDisconnectWarningTime)) {
                changes.add(new ChangeDescription(cNameDisconnectWarningTime, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldDisconnectWarningTime), DiffUtil.objectToString(newDisconnectWarningTime)));
            }

            String oldDisconnectWarningMessage = (oldData == null) ? null : oldData.disconnectWarningMessage;
            String newDisconnectWarningMessage = (newData == null) ? null : newData.disconnectWarningMessage;
            if (!DiffUtil.equals(oldDisconnectWarningMessage,  newDisconnectWarningMessage)) {
                changes.add(new ChangeDescription(cNameDisconnectWarningMessage, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldDisconnectWarningMessage), DiffUtil.objectToString(newDisconnectWarningMessage)));
            }

            String oldDisconnectMessage = (oldData == null) ? null : oldData.disconnectMessage;
            String newDisconnectMessage = (newData == null) ? null : newData.disconnectMessage;
            if (!DiffUtil.equals(oldDisconnectMessage,  newDisconnectMessage)) {
                changes.add(new ChangeDescription(cNameDisconnectMessage, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldDisconnectMessage), DiffUtil.objectToString(newDisconnectMessage)));
            }

            Boolean oldDisplayPreLoginAdminBanner = (oldData == null) ? null : oldData.displayPreLoginAdminBanner;
            Boolean newDisplayPreLoginAdminBanner = (newData == null) ? null : newData.displayPreLoginAdminBanner;
            if (!DiffUtil.equals(oldDisplayPreLoginAdminBanner,  newDisplayPreLoginAdminBanner)) {
                changes.add(new ChangeDescription(cNameDisplayPreLoginAdminBanner, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldDisplayPreLoginAdminBanner), DiffUtil.objectToString(newDisplayPreLoginAdminBanner)));
            }

            String oldPreLoginAdminBannerHeader = (oldData == null) ? null : oldData.preLoginAdminBannerHeader;
            String newPreLoginAdminBannerHeader = (newData == null) ? null : newData.preLoginAdminBannerHeader;
            if (!DiffUtil.equals(oldPreLoginAdminBannerHeader,  newPreLoginAdminBannerHeader)) {
                changes.add(new ChangeDescription(cNamePreLoginAdminBannerHeader, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldPreLoginAdminBannerHeader), DiffUtil.objectToString(newPreLoginAdminBannerHeader)));
            }

            String oldPreLoginAdminBannerMessage = (oldData == null) ? null : oldData.preLoginAdminBannerMessage;
            String newPreLoginAdminBannerMessage = (newData == null) ? null : newData.preLoginAdminBannerMessage;
            if (!DiffUtil.equals(oldPreLoginAdminBannerMessage,  newPreLoginAdminBannerMessage)) {
                changes.add(new ChangeDescription(cNamePreLoginAdminBannerMessage, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldPreLoginAdminBannerMessage), DiffUtil.objectToString(newPreLoginAdminBannerMessage)));
            }

            // This block follows the same pattern as the blocks above it.
            Boolean oldEnforceCsrfProtection = (oldData == null) ? null : oldData.enforceCsrfProtection ;
            Boolean newEnforceCsrfProtection = (newData == null) ? null : newData.enforceCsrfProtection ;
            if (!DiffUtil.equals(oldEnforceCsrfProtection, newEnforceCsrfProtection)) {
                changes.add(new ChangeDescription(cNameEnforceCsrfProtection, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldEnforceCsrfProtection), DiffUtil.objectToString(newEnforceCsrfProtection)));
            }

            // This is the last field compared, so its change, if any, is always the final entry in
            // the list.
            Boolean oldEnforceE2EEncryption = (oldData == null) ? null : oldData.enforceE2EEncryption ;
            Boolean newEnforceE2EEncryption = (newData == null) ? null : newData.enforceE2EEncryption ;
            if (!DiffUtil.equals(oldEnforceE2EEncryption, newEnforceE2EEncryption)) {
                changes.add(new ChangeDescription(cNameEnforceE2EEncryption, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldEnforceE2EEncryption), DiffUtil.objectToString(newEnforceE2EEncryption)));
            }
            // The list is built fresh on each call and handed to the caller, so nothing is shared
            // between calls.
            return changes;
        }
    }
}
