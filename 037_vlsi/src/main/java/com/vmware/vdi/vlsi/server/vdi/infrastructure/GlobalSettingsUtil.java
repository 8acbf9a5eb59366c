package com.vmware.vdi.vlsi.server.vdi.infrastructure;

import com.vmware.vdi.vlsi.binding.vdi.infrastructure.GlobalSettings;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;
import com.vmware.vdi.dal.DALEntityDefinition;
import com.vmware.vdi.dal.DALObjectStore.DALPartialObject;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.GlobalSettings.GeneralData;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import com.vmware.vdi.vlsi.constants.vdi.infrastructure.GlobalSettingsConstants;
import com.vmware.vdi.vlsi.server.ChangeDescription;
import com.vmware.vdi.vlsi.server.DiffUtil;
import java.util.ArrayList;
import java.util.List;
import com.vmware.vdi.dal.DALObjectStore;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.GlobalSettings.CertificateAuthenticationData;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.GlobalSettings.CrlPrefetchConfiguration;
import com.vmware.vdi.vlsi.constants.vdi.infrastructure.GlobalSettingsConstants.CertAuthMappingType;
import java.util.Iterator;
import java.util.regex.Pattern;
import com.vmware.vdi.vlsi.constants.vdi.infrastructure.ConnectionServerConstants;
import java.util.Calendar;


/**
 * Helpers for GlobalSettings. The general-settings helper holds member-name strings and
 * default values and provides type-checked setters that write validated values into
 * GlobalSettings.GeneralData.
 */
public interface GlobalSettingsUtil {

   /**
    * Helper for GlobalSettings.GeneralData.
    */
   public static class GeneralDataUtil implements ServerUtil<GlobalSettings.GeneralData> {

      /** This prefix is used for composing member names. */
      private final String prefix;

      /**
       * Fully qualified member names, each being the prefix followed by a GeneralData field name.
       * setMember, checkForQuery, getClass, write and diff match names against these with equals,
       * and faults report them, so a member is recognized only in its prefixed form. For example,
       * under GlobalSettingsInfoUtil this one is "generalData.clientMaxSessionTimePolicy", and the
       * bare "clientMaxSessionTimePolicy" would not match.
       */
      private final String cNameClientMaxSessionTimePolicy;
      private final String cNameClientMaxSessionTimeMinutes;
      private final String cNameClientIdleSessionTimeoutPolicy;
      private final String cNameClientIdleSessionTimeoutMinutes;
      /**
       * Reported by validate when the stored value is below 5. It is also one of the members whose
       * setter refuses null and whose query argument is unboxed.
       */
      private final String cNameClientSessionTimeoutMinutes;
      private final String cNameDesktopSSOTimeoutPolicy;
      private final String cNameDesktopSSOTimeoutMinutes;
      private final String cNameSsoDiscardConnectionType;
      private final String cNameApplicationSSOTimeoutPolicy;
      private final String cNameApplicationSSOTimeoutMinutes;
      private final String cNameViewAPISessionTimeoutMinutes;
      /**
       * This flag and the preLoginMessage name below have no cross-member rule in validate, so the
       * message may be null while the flag is true.
       */
      private final String cNameDisplayPreLoginMessage;
      private final String cNamePreLoginMessage;
      private final String cNameDisplayWarningBeforeForcedLogoff;
      /**
       * validate makes this member and forcedLogoffMessage required once
       * displayWarningBeforeForcedLogoff is true.
       */
      private final String cNameForcedLogoffTimeoutMinutes;
      private final String cNameForcedLogoffMessage;
      private final String cNameEnableServerInSingleUserMode;
      /**
       * This member and storeCALOnClient both refuse null in their setters, and checkForQuery
       * unboxes both, unlike the nullable Boolean members further down.
       */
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
      /**
       * validate holds a non-null value for this name between 0 and 30 inclusive.
       */
      private final String cNameDisconnectWarningTime;
      private final String cNameDisconnectWarningMessage;
      private final String cNameDisconnectMessage;
      /**
       * When this flag is exactly Boolean.TRUE, validate requires both banner header and banner
       * message to be non-null.
       */
      private final String cNameDisplayPreLoginAdminBanner;
      private final String cNamePreLoginAdminBannerHeader;
      private final String cNamePreLoginAdminBannerMessage;
      /**
       * This name and cNameEnforceE2EEncryption are the last two in every dispatch chain, write
       * block and diff block of this helper.
       */
      private final String cNameEnforceCsrfProtection;
      private final String cNameEnforceE2EEncryption;

      /**
       * This is the default value for member 'clientMaxSessionTimePolicy'
       */
      public static final String DEFAULT_CLIENT_MAX_SESSION_TIME_POLICY = "TIMEOUT_AFTER";

      /**
       * This is the default value for member 'clientMaxSessionTimeMinutes'
       */
      public static final int DEFAULT_CLIENT_MAX_SESSION_TIME_MINUTES = 10 * 60;

      /**
       * This is the default value for member 'clientIdleSessionTimeoutPolicy'
       */
      public static final String DEFAULT_CLIENT_IDLE_SESSION_TIMEOUT_POLICY = "NEVER";

      /**
       * This is the default value for member 'clientIdleSessionTimeoutMinutes'
       */
      public static final int DEFAULT_CLIENT_IDLE_SESSION_TIMEOUT_MINUTES = 15;

      /**
       * This is the default value for member 'clientSessionTimeoutMinutes'
       */
      public static final int DEFAULT_CLIENT_SESSION_TIMEOUT_MINUTES = 20 * 60;

      /**
       * This is the default value for member 'ssoDiscardConnectionType'
       */
      public static final String DEFAULT_SSO_DISCARD_CONNECTION_TYPE = "BOTH";

      /**
       * This is the default value for member 'applicationSSOTimeoutPolicy'
       */
      public static final String DEFAULT_APPLICATION_SSO_TIMEOUT_POLICY = "ALWAYS_ENABLED";

      /**
       * This is the default value for member 'viewAPISessionTimeoutMinutes'
       */
      public static final int DEFAULT_VIEW_API_SESSION_TIMEOUT_MINUTES = 10;

      /**
       * This is the default value for member 'displayPreLoginMessage'
       */
      public static final boolean DEFAULT_DISPLAY_PRE_LOGIN_MESSAGE = false;

      /**
       * This is the default value for member 'storeCALOnBroker'
       */
      public static final boolean DEFAULT_STORE_CAL_ON_BROKER = false;

      /**
       * This is the default value for member 'storeCALOnClient'
       */
      public static final boolean DEFAULT_STORE_CAL_ON_CLIENT = false;

      /**
       * This is the default value for member 'enableUIUsernameCaching'
       */
      public static final boolean DEFAULT_ENABLE_UI_USERNAME_CACHING = true;

      /**
       * This is the default value for member 'consoleSessionTimeoutMinutes'
       */
      public static final int DEFAULT_CONSOLE_SESSION_TIMEOUT_MINUTES = 30;

      /**
       * This is the default value for member 'enableAutomaticStatusUpdates'
       */
      public static final boolean DEFAULT_ENABLE_AUTOMATIC_STATUS_UPDATES = false;

      /**
       * This is the default value for member 'sendDomainList'
       */
      public static final boolean DEFAULT_SEND_DOMAIN_LIST = false;

      /**
       * This is the default value for member 'enableCredentialCleanupForHTMLAccess'
       */
      public static final boolean DEFAULT_ENABLE_CREDENTIAL_CLEANUP_FOR_HTML_ACCESS = false;

      /**
       * This is the default value for member 'hideServerInformationInClient'
       */
      public static final boolean DEFAULT_HIDE_SERVER_INFORMATION_IN_CLIENT = false;

      /**
       * This is the default value for member 'hideDomainListInClient'
       */
      public static final boolean DEFAULT_HIDE_DOMAIN_LIST_IN_CLIENT = true;

      /**
       * This is the default value for member 'enableMultiFactorReAuth'
       */
      public static final boolean DEFAULT_ENABLE_MULTI_FACTOR_RE_AUTH = false;

      /**
       * This is the default value for member 'disconnectWarningMessage'
       */
      public static final String DEFAULT_DISCONNECT_WARNING_MESSAGE = "Your virtual session is going to be logged off. Please save your work.";

      /**
       * This is the default value for member 'disconnectMessage'
       */
      public static final String DEFAULT_DISCONNECT_MESSAGE = "Your session has expired. Please re-connect to the portal and restart the session.";

      /**
       * This is the default value for member 'displayPreLoginAdminBanner'
       */
      public static final boolean DEFAULT_DISPLAY_PRE_LOGIN_ADMIN_BANNER = false;

      /**
       * This is the default value for member 'preLoginAdminBannerHeader'
       */
      public static final String DEFAULT_PRE_LOGIN_ADMIN_BANNER_HEADER = "Attention";

      /**
       * This is the default value for member 'preLoginAdminBannerMessage'
       */
      public static final String DEFAULT_PRE_LOGIN_ADMIN_BANNER_MESSAGE = "On proceeding, you agree that you fully comply with the laws of this organisation.";

      /**
       * This is the default value for member 'enforceCsrfProtection'
       */
      public static final boolean DEFAULT_ENFORCE_CSRF_PROTECTION = false;

      /**
       * This is the default value for member 'enforceE2EEncryption'
       */
      public static final boolean DEFAULT_ENFORCE_E2E_ENCRYPTION = false;

      /**
       * Constructor with default prefix
       */
      public GeneralDataUtil() {
         // Passes a null prefix, so the member names are the bare field names, such as
         // "clientSessionTimeoutMinutes". The prefix is then the empty string, and every name
         // starts with it.
         this(null);
      }

      /**
       * Constructor with a prefix.
       *
       * @param  prefix1  This prefix is prepended to the member names used in fault
       *                  messages; null means no prefix.
       */
      public GeneralDataUtil(final String prefix1) {
         // A null parent gives an empty prefix; any other value gets a dot appended. For example,
         // new GeneralDataUtil("generalData") yields the prefix "generalData." and member names
         // such as "generalData.preLoginMessage".
         if (prefix1 == null) {
            prefix = "";
         } else {
            // The '.' is a char literal. String plus char concatenation appends it as a character,
            // not as its numeric code, so the result is "generalData.".
            prefix = prefix1 + '.';
         }
         // The names are computed once here and are final. Every later lookup compares against
         // them, so a helper built with a different prefix does not recognize these names.
         cNameClientMaxSessionTimePolicy = prefix + "clientMaxSessionTimePolicy";
         cNameClientMaxSessionTimeMinutes = prefix + "clientMaxSessionTimeMinutes";
         cNameClientIdleSessionTimeoutPolicy = prefix + "clientIdleSessionTimeoutPolicy";
         cNameClientIdleSessionTimeoutMinutes = prefix + "clientIdleSessionTimeoutMinutes";
         cNameClientSessionTimeoutMinutes = prefix + "clientSessionTimeoutMinutes";
         cNameDesktopSSOTimeoutPolicy = prefix + "desktopSSOTimeoutPolicy";
         cNameDesktopSSOTimeoutMinutes = prefix + "desktopSSOTimeoutMinutes";
         cNameSsoDiscardConnectionType = prefix + "ssoDiscardConnectionType";
         cNameApplicationSSOTimeoutPolicy = prefix + "applicationSSOTimeoutPolicy";
         cNameApplicationSSOTimeoutMinutes = prefix + "applicationSSOTimeoutMinutes";
         cNameViewAPISessionTimeoutMinutes = prefix + "viewAPISessionTimeoutMinutes";
         cNameDisplayPreLoginMessage = prefix + "displayPreLoginMessage";
         cNamePreLoginMessage = prefix + "preLoginMessage";
         cNameDisplayWarningBeforeForcedLogoff = prefix + "displayWarningBeforeForcedLogoff";
         cNameForcedLogoffTimeoutMinutes = prefix 
         + "forcedLogoffTimeoutMinutes";
         cNameForcedLogoffMessage = prefix + "forcedLogoffMessage";
         cNameEnableServerInSingleUserMode = prefix 
          + "enableServerInSingleUserMode";
         cNameStoreCALOnBroker = prefix + "storeCALOnBroker";
         cNameStoreCALOnClient = prefix + "storeCALOnClient";
         cNameEnableUIUsernameCaching = prefix + "enableUIUsernameCaching";
         cNameConsoleSessionTimeoutMinutes = prefix + "consoleSessionTimeoutMinutes";
         cNameEnableAutomaticStatusUpdates = prefix + "enableAutomaticStatusUpdates";
         cNameSendDomainList = prefix + "sendDomainList";
         cNameEnableCredentialCleanupForHTMLAccess = prefix + "enableCredentialCleanupForHTMLAccess";
         cNameHideServerInformationInClient = prefix + "hideServerInformationInClient";
         cNameHideDomainListInClient = prefix + "hideDomainListInClient";
         cNameEnableMultiFactorReAuth = prefix + "enableMultiFactorReAuth";
         cNameDisconnectWarningTime = prefix + "disconnectWarningTime";
         cNameDisconnectWarningMessage = prefix + "disconnectWarningMessage";
         cNameDisconnectMessage = prefix + "disconnectMessage";
         cNameDisplayPreLoginAdminBanner = prefix + "displayPreLoginAdminBanner";
         cNamePreLoginAdminBannerHeader = prefix + "preLoginAdminBannerHeader";
         cNamePreLoginAdminBannerMessage = prefix + "preLoginAdminBannerMessage";
         cNameEnforceCsrfProtection = prefix + "enforceCsrfProtection";
         cNameEnforceE2EEncryption = prefix + "enforceE2EEncryption";
      }

      /**
       * Gets the generated prefix.
       *
       * @return  The prefix.
       */
      public String getPrefix() {
         // Parent helpers test name.startsWith(getPrefix()) to route dotted names to this helper.
         // With the default constructor the prefix is empty, and such a test would accept any
         // name.
         return prefix;
      }


      /**
       * Sets the policy used for client max session time management.
       *
       * @param  obj    The data object to update.
       * @param  value  A {@link java.lang.String} value; null is rejected.
       */
      public void setClientMaxSessionTimePolicy(final GlobalSettings.GeneralData obj, final Object value) {
         // Null is refused here with an invalid-argument fault instead of being stored, because
         // validate later checks the policy against its allowed set and uses it to decide whether
         // the minutes are required.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameClientMaxSessionTimePolicy, "A null value is invalid.");
         }
         if (value instanceof String) {
            // The String is stored as given. Whether it is an allowed policy is checked later, in
            // validate, after all entries of an update have been applied.
            obj.clientMaxSessionTimePolicy = (String) value;
         } else {
            // Any other type, such as an Integer or an enum constant, raises an invalid-type fault
            // that names String as the expected class.
            throw FaultUtil.createInvalidType(cNameClientMaxSessionTimePolicy, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the client max session time in minutes.
       *
       * @param  obj    The data object to update.
       * @param  value  A {@link java.lang.Integer} value or null.
       */
      public void setClientMaxSessionTimeMinutes(final GlobalSettings.GeneralData obj, final Object value) {
         // Null is stored and means no minute value. validate refuses it only while
         // clientMaxSessionTimePolicy is TIMEOUT_AFTER.
         if (value == null) {
            obj.clientMaxSessionTimeMinutes = null;
         } else {
            // Only a real Integer passes. A Long or Short holding the same number fails the
            // instanceof test and raises an invalid-type fault, with no numeric conversion.
            if (value instanceof Integer) {
               obj.clientMaxSessionTimeMinutes = (Integer) value;
            } else {
               throw FaultUtil.createInvalidType(cNameClientMaxSessionTimeMinutes, Integer.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the policy used for client idle session time management.
       *
       * @param  obj    The data object to update.
       * @param  value  A {@link java.lang.String} value; null is rejected.
       */
      public void setClientIdleSessionTimeoutPolicy(final GlobalSettings.GeneralData obj, final Object value) {
         // Same shape as the max-session policy setter: null is refused, a String is stored, and
         // validate later checks it against
         // GlobalSettingsConstants.ClientIdleSessionTimeoutPolicy.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameClientIdleSessionTimeoutPolicy, "A null value is invalid.");
         }
         // The allowed-value check is deferred to validate, so an update that sets both the idle
         // policy and its minutes is judged on the pair.
         if (value instanceof String) {
            obj.clientIdleSessionTimeoutPolicy = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameClientIdleSessionTimeoutPolicy, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the client idle session timeout in minutes.
       *
       * @param  obj    The data object to update.
       * @param  value  A {@link java.lang.Integer} value or null.
       */
      public void setClientIdleSessionTimeoutMinutes(final GlobalSettings.GeneralData obj, final Object value) {
         // Null is stored. validate refuses a null idle timeout only when the idle policy is
         // TIMEOUT_AFTER, and sets no lower bound on a non-null value.
         if (value == null) {
            obj.clientIdleSessionTimeoutMinutes = null;
         } else {
            if (value instanceof Integer) {
               obj.clientIdleSessionTimeoutMinutes = (Integer) value;
            } else {
               throw FaultUtil.createInvalidType(cNameClientIdleSessionTimeoutMinutes, Integer.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the client session timeout in minutes.
       *
       * @param  obj    The data object to update.
       * @param  value  A {@link java.lang.Integer} value; null is rejected.
       */
      public void setClientSessionTimeoutMinutes(final GlobalSettings.GeneralData obj, final Object value) {
         // Null is refused here because validate auto-unboxes this value in its comparison with 5.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameClientSessionTimeoutMinutes, "A null value is invalid.");
         } 
         // An Integer is stored without a range check; validate later refuses values below 5, such
         // as 4, and accepts the default of 20 * 60 = 1200.
         if (value instanceof Integer) {
            obj.clientSessionTimeoutMinutes = (Integer) value;
         } else {
            throw FaultUtil.createInvalidType(cNameClientSessionTimeoutMinutes, Integer.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the policy used for desktop SSO timeout management.
       *
       * @param  obj    The data object to update.
       * @param  value  A {@link java.lang.String} value; null is rejected.
       */
      public void setDesktopSSOTimeoutPolicy(final GlobalSettings.GeneralData obj, final Object value) {
         // Null is refused. validate checks the value against
         // GlobalSettingsConstants.SingleSignOnSettings, the same set used for the application SSO
         // policy.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameDesktopSSOTimeoutPolicy, "A null value is invalid.");
         }
         if (value instanceof String) {
            obj.desktopSSOTimeoutPolicy = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameDesktopSSOTimeoutPolicy, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the desktop SSO timeout in minutes.
       *
       * @param  obj    The data object to update.
       * @param  value  A {@link java.lang.Integer} value or null.
       */
      public void setDesktopSSOTimeoutMinutes(final GlobalSettings.GeneralData obj, final Object value) {
         // Null is stored. validate refuses null only when desktopSSOTimeoutPolicy is
         // DISABLE_AFTER, and refuses non-null values below 1.
         if (value == null) {
            obj.desktopSSOTimeoutMinutes = null;
         } else {
            if (value instanceof Integer) {
               obj.desktopSSOTimeoutMinutes = (Integer) value;
            } else {
               throw FaultUtil.createInvalidType(cNameDesktopSSOTimeoutMinutes, Integer.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the connection type to be discarded on desktop SSO timeout.
       *
       * @param  obj    The data object to update.
       * @param  value  A {@link java.lang.String} value or null.
       */
      public void setSsoDiscardConnectionType(final GlobalSettings.GeneralData obj, final Object value) {
         // Null is stored. validate requires a value only when desktopSSOTimeoutPolicy is
         // DISABLE_AFTER, and checks non-empty values against
         // GlobalSettingsConstants.SSODiscardConnectionType.
         if (value == null) {
            obj.ssoDiscardConnectionType = null;
         } else {
            // An empty string is accepted and stored. validate skips the allowed-value check for
            // it and treats it as present.
            if (value instanceof String) {
               obj.ssoDiscardConnectionType = (String) value;
            } else {
               throw FaultUtil.createInvalidType(cNameSsoDiscardConnectionType, String.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the policy used for application SSO timeout management.
       *
       * @param  obj    The data object to update.
       * @param  value  A {@link java.lang.String} value; null is rejected.
       */
      public void setApplicationSSOTimeoutPolicy(final GlobalSettings.GeneralData obj, final Object value) {
         // Null is refused. validate checks the policy against the shared SingleSignOnSettings set
         // and uses the value DISABLE_AFTER to require applicationSSOTimeoutMinutes.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameApplicationSSOTimeoutPolicy, "A null value is invalid.");
         } 
         if (value instanceof String) {
            obj.applicationSSOTimeoutPolicy = (String) value;
         } else {
            throw FaultUtil.createInvalidType(cNameApplicationSSOTimeoutPolicy, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Sets the application SSO timeout in minutes.
       *
       * @param  obj    The data object to update.
       * @param  value  A {@link java.lang.Integer} value or null.
       */
      public void setApplicationSSOTimeoutMinutes(final GlobalSettings.GeneralData obj, final Object value) {
         // Null is stored. validate requires a value here only when the application policy is
         // DISABLE_AFTER, and refuses values below 1.
         if (value == null) {
            obj.applicationSSOTimeoutMinutes = null;
         } else {
            if (value instanceof Integer) {
               obj.applicationSSOTimeoutMinutes = (Integer) value;
            } else {
               throw FaultUtil.createInvalidType(cNameApplicationSSOTimeoutMinutes, Integer.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the view API session timeout in minutes.
       *
       * @param  obj    The data object to update.
       * @param  value  A {@link java.lang.Integer} value; null is rejected.
       */
      public void setViewAPISessionTimeoutMinutes(final GlobalSettings.GeneralData obj, final Object value) {
         // Null is refused because validate unboxes this value for its two range checks, 1 through
         // 3 * 24 * 60 = 4320.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameViewAPISessionTimeoutMinutes, "A null value is invalid.");
         } else {
            // The Integer is stored unchecked here. For example, 5000 passes this setter and is
            // refused by validate after the update's other entries are applied.
            if (value instanceof Integer) {
               obj.viewAPISessionTimeoutMinutes = (Integer) value;
            } else {
               throw FaultUtil.createInvalidType(cNameViewAPISessionTimeoutMinutes, Integer.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets whether the pre login message should be displayed.
       *
       * @param  obj    The data object to update.
       * @param  value  A {@link java.lang.Boolean} value or null.
       */
      public void setDisplayPreLoginMessage(final GlobalSettings.GeneralData obj, final Object value) {
         // Null is stored and is not checked by validate. This flag sets no requirement on
         // preLoginMessage.
         if (value == null) {
            obj.displayPreLoginMessage = null;
         } else {
            if (value instanceof Boolean) {
               obj.displayPreLoginMessage = (Boolean) value;
            } else {
               throw FaultUtil.createInvalidType(cNameDisplayPreLoginMessage, Boolean.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the pre login message.
       *
       * @param  obj    The data object to update.
       * @param  value  A {@link java.lang.String} value or null.
       */
      public void setPreLoginMessage(final GlobalSettings.GeneralData obj, final Object value) {
         // Null or any String is stored as given; validate places no length or content limit on
         // the pre-login message.
         if (value == null) {
            obj.preLoginMessage = null;
         } else {
            if (value instanceof String) {
               obj.preLoginMessage = (String) value;
            } else {
               throw FaultUtil.createInvalidType(cNamePreLoginMessage, String.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets whether a warning is displayed before forced logoff.
       *
       * @param  obj    The data object to update.
       * @param  value  A {@link java.lang.Boolean} value; null is rejected.
       */
      public void setDisplayWarningBeforeForcedLogoff(final GlobalSettings.GeneralData obj, final Object value) {
         // Null is refused because validate unboxes this flag when it decides whether the
         // forced-logoff timeout and message are required.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameDisplayWarningBeforeForcedLogoff, "A null value is invalid.");
         } else {
            if (value instanceof Boolean) {
               obj.displayWarningBeforeForcedLogoff = (Boolean) value;
            } else {
               throw FaultUtil.createInvalidType(cNameDisplayWarningBeforeForcedLogoff, Boolean.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the forced logoff timeout in minutes.
       *
       * @param  obj    The data object to update.
       * @param  value  A {@link java.lang.Integer} value or null.
       */
      public void setForcedLogoffTimeoutMinutes(final GlobalSettings.GeneralData obj, final Object value) {
         // Null is stored. validate refuses null only while displayWarningBeforeForcedLogoff is
         // true, and refuses any non-null value below 1.
         if (value == null) {
            obj.forcedLogoffTimeoutMinutes = null;
         } else {
            if (value instanceof Integer) {
               obj.forcedLogoffTimeoutMinutes = (Integer) value;
            } else {
               throw FaultUtil.createInvalidType(cNameForcedLogoffTimeoutMinutes, Integer.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the message displayed to clients when a forced logoff is scheduled.
       *
       * @param  obj    The data object to update.
       * @param  value  A {@link java.lang.String} value or null.
       */
      public void setForcedLogoffMessage(final GlobalSettings.GeneralData obj, final Object value) {
         // Null is stored. validate refuses null only while displayWarningBeforeForcedLogoff is
         // true, and does not limit the text.
         if (value == null) {
            obj.forcedLogoffMessage = null;
         } else {
            if (value instanceof String) {
               obj.forcedLogoffMessage = (String) value;
            } else {
               throw FaultUtil.createInvalidType(cNameForcedLogoffMessage, String.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets whether the server operates in single user mode.
       *
       * @param  obj    The data object to update.
       * @param  value  A {@link java.lang.Boolean} value; null is rejected.
       */
      public void setEnableServerInSingleUserMode(final GlobalSettings.GeneralData obj, final Object value) {
         // Null is refused. This Boolean is stored as given, and checkForQuery unboxes its query
         // argument in the same way as for the other null-refusing flags.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameEnableServerInSingleUserMode, "A null value is invalid.");
         } else {
            if (value instanceof Boolean) {
               obj.enableServerInSingleUserMode = (Boolean) value;
            } else {
               throw FaultUtil.createInvalidType(cNameEnableServerInSingleUserMode, Boolean.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the flag to store CAL on broker.
       *
       * @param  obj    The data object to update.
       * @param  value  A {@link java.lang.Boolean} value; null is rejected.
       */
      public void setStoreCALOnBroker(final GlobalSettings.GeneralData obj, final Object value) {
         // Null is refused for this flag. validate applies no rule linking it to storeCALOnClient.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameStoreCALOnBroker, "A null value is invalid.");
         } else {
            if (value instanceof Boolean) {
               obj.storeCALOnBroker = (Boolean) value;
            } else {
               throw FaultUtil.createInvalidType(cNameStoreCALOnBroker, Boolean.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the flag to store CAL on client.
       *
       * @param  obj    The data object to update.
       * @param  value  A {@link java.lang.Boolean} value; null is rejected.
       */
      public void setStoreCALOnClient(final GlobalSettings.GeneralData obj, final Object value) {
         // Mirrors the broker flag above: null raises an invalid-argument fault and a non-Boolean
         // raises an invalid-type fault.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameStoreCALOnClient, "A null value is invalid.");
         } else {
            if (value instanceof Boolean) {
               obj.storeCALOnClient = (Boolean) value;
            } else {
               throw FaultUtil.createInvalidType(cNameStoreCALOnClient, Boolean.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets whether UI username caching is enabled.
       *
       * @param  obj    The data object to update.
       * @param  value  A {@link java.lang.Boolean} value or null.
       */
      public void setEnableUIUsernameCaching(final GlobalSettings.GeneralData obj, final Object value) {
         // Null is stored, which distinguishes an unset flag from false.
         // DEFAULT_ENABLE_UI_USERNAME_CACHING (true) is not applied here.
         if (value == null) {
            obj.enableUIUsernameCaching = null;
         } else {
            if (value instanceof Boolean) {
               obj.enableUIUsernameCaching = (Boolean) value;
            } else {
               throw FaultUtil.createInvalidType(cNameEnableUIUsernameCaching, Boolean.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the console session timeout in minutes.
       *
       * @param  obj    The data object to update.
       * @param  value  A {@link java.lang.Integer} value or null.
       */
      public void setConsoleSessionTimeoutMinutes(final GlobalSettings.GeneralData obj, final Object value) {
         // Null is stored. validate applies no range to the console session timeout, so a zero or
         // negative Integer is kept.
         if (value == null) {
            obj.consoleSessionTimeoutMinutes = null;
         } else {
            if (value instanceof Integer) {
               obj.consoleSessionTimeoutMinutes = (Integer) value;
            } else {
               throw FaultUtil.createInvalidType(cNameConsoleSessionTimeoutMinutes, Integer.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets whether automatic status update events should be sent.
       *
       * @param  obj    The data object to update.
       * @param  value  A {@link java.lang.Boolean} value or null.
       */
      public void setEnableAutomaticStatusUpdates(final GlobalSettings.GeneralData obj, final Object value) {
         // Null is stored; the default constant false is not applied by this helper's create or
         // setter.
         if (value == null) {
            obj.enableAutomaticStatusUpdates = null;
         } else {
            if (value instanceof Boolean) {
               obj.enableAutomaticStatusUpdates = (Boolean) value;
            } else {
               throw FaultUtil.createInvalidType(cNameEnableAutomaticStatusUpdates, Boolean.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets whether the domain list is sent.
       *
       * @param  obj    The data object to update.
       * @param  value  A {@link java.lang.Boolean} value or null.
       */
      public void setSendDomainList(final GlobalSettings.GeneralData obj, final Object value) {
         // Null is stored. Like the other nullable flags, the value is written to the store only
         // if the entity definition has a matching attribute.
         if (value == null) {
            obj.sendDomainList = null;
         } else {
            if (value instanceof Boolean) {
               obj.sendDomainList = (Boolean) value;
            } else {
               throw FaultUtil.createInvalidType(cNameSendDomainList, Boolean.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets whether credential cleanup for HTML access is enabled.
       *
       * @param  obj    The data object to update.
       * @param  value  A {@link java.lang.Boolean} value or null.
       */
      public void setEnableCredentialCleanupForHTMLAccess(final GlobalSettings.GeneralData obj, final Object value) {
         // Null is stored; there is no cross-member rule for this flag in validate.
         if (value == null) {
            obj.enableCredentialCleanupForHTMLAccess = null;
         } else {
            if (value instanceof Boolean) {
               obj.enableCredentialCleanupForHTMLAccess = (Boolean) value;
            } else {
               throw FaultUtil.createInvalidType(cNameEnableCredentialCleanupForHTMLAccess, Boolean.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets whether server information should be hidden in client.
       *
       * @param  obj    The data object to update.
       * @param  value  A {@link java.lang.Boolean} value or null.
       */
      public void setHideServerInformationInClient(final GlobalSettings.GeneralData obj, final Object value) {
         // Null is stored. This flag and hideDomainListInClient are independent, and their
         // defaults differ (false and true).
         if (value == null) {
            obj.hideServerInformationInClient = null;
         } else {
            if (value instanceof Boolean) {
               obj.hideServerInformationInClient = (Boolean) value;
            } else {
               throw FaultUtil.createInvalidType(cNameHideServerInformationInClient, Boolean.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets whether the domain list should be hidden in client.
       *
       * @param  obj    The data object to update.
       * @param  value  A {@link java.lang.Boolean} value or null.
       */
      public void setHideDomainListInClient(final GlobalSettings.GeneralData obj, final Object value) {
         // Null is stored; DEFAULT_HIDE_DOMAIN_LIST_IN_CLIENT (true) is not applied by the setter.
         if (value == null) {
            obj.hideDomainListInClient = null;
         } else {
            if (value instanceof Boolean) {
               obj.hideDomainListInClient = (Boolean) value;
            } else {
               throw FaultUtil.createInvalidType(cNameHideDomainListInClient, Boolean.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets whether multi-factor re-authentication is enabled.
       *
       * @param  obj    The data object to update.
       * @param  value  A {@link java.lang.Boolean} value or null.
       */
      public void setEnableMultiFactorReAuth(final GlobalSettings.GeneralData obj, final Object value) {
         // Null is stored; validate does not check this flag.
         if (value == null) {
            obj.enableMultiFactorReAuth = null;
         } else {
            if (value instanceof Boolean) {
               obj.enableMultiFactorReAuth = (Boolean) value;
            } else {
               throw FaultUtil.createInvalidType(cNameEnableMultiFactorReAuth, Boolean.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the disconnect warning time.
       *
       * @param  obj    The data object to update.
       * @param  value  A {@link java.lang.Integer} value or null.
       */
      public void setDisconnectWarningTime(final GlobalSettings.GeneralData obj, final Object value) {
         // Null is stored. validate keeps a non-null value between 0 and 30, so 31 passes here but
         // fails there.
         if (value == null) {
            obj.disconnectWarningTime = null;
         } else {
            if (value instanceof Integer) {
               obj.disconnectWarningTime = (Integer) value;
            } else {
               throw FaultUtil.createInvalidType(cNameDisconnectWarningTime, Integer.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Sets the warning message displayed to clients before they are disconnected.
       *
       * @param  obj    The data object to update.
       * @param  value  A {@link java.lang.String} value or null.
       */
      public void setDisconnectWarningMessage(final GlobalSettings.GeneralData obj, final Object value) {
         // Null is stored. DEFAULT_DISCONNECT_WARNING_MESSAGE is not applied, and validate does
         // not limit the text.
         if (value == null) {
            obj.disconnectWarningMessage = null;
         } else {
            if (value instanceof String) {
               obj.disconnectWarningMessage = (String) value;
            } else {
               throw FaultUtil.createInvalidType(cNameDisconnectWarningMessage, String.class, "Invalid argument type for this member.");
            }
         }
      }

      /**
       * Lets generic server code learn which data class this helper serves; the generic parameter
       * ties it to GeneralData.
       */
      @Override
      public Class<GeneralData> getDataObjectClass() {
         return GeneralData.class;
      }

      @Override
      public GeneralData create() {
         // Returns a fresh GeneralData as its own constructor leaves it. This helper does not copy
         // the DEFAULT_ constants into it.
         return new GeneralData();
      }

      /**
       * Same null-or-String pattern as the setters above: null clears the disconnect message, a
       * String is stored, and any other type raises an invalid-type fault.
       */
      public void setDisconnectMessage(final GeneralData d, final Object v) {
         if (v == null) {
            d.disconnectMessage = null;
         } else if (v instanceof String) {
            d.disconnectMessage = (String) v;
         } else {
            throw FaultUtil.createInvalidType(cNameDisconnectMessage, String.class,
               "Invalid argument type for this member.");
         }
      }

      /**
       * Null is stored. In validate, a null flag counts as not displaying the banner, because the
       * check uses Boolean.TRUE.equals.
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

      /**
       * Null is stored here, but validate refuses a null header while displayPreLoginAdminBanner
       * is Boolean.TRUE.
       */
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

      /**
       * Null is stored here, but validate refuses a null banner message while
       * displayPreLoginAdminBanner is Boolean.TRUE.
       */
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

      /**
       * Null is stored and is not checked by validate; diff reports a change between null and
       * false as a modification.
       */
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
       * Same shape as setEnforceCsrfProtection: null clears the flag and a non-Boolean raises an
       * invalid-type fault.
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
       * Dispatches a fully qualified name to its typed setter by comparing it with each cName
       * field in turn; the first equal name wins. aUpdateValidation decides how a name matching
       * none is handled: true raises an invalid-member fault (update), false ignores it (read).
       * The typed setters check only null and type; ranges and cross-member rules are left to
       * validate.
       */
      public void  setMember(final GeneralData d, final String aName, final Object aValue,
         final boolean aUpdateValidation) {
         if (aName == null) {
            // With no name to report, the fault uses the literal text "null" as the member name.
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
       * Applies every entry of aSpec through setMember with rejection on, then validates the whole
       * object once. Rules such as "TIMEOUT_AFTER needs minutes" therefore see the combined result
       * of all entries, whatever the map's iteration order. If an entry or validate throws,
       * members set by earlier entries stay changed on aData.
       */
      public void update(final GeneralData aData, final Map<String, Object> aSpec) {
         for (final Entry<String, Object> anEntry : aSpec.entrySet()) {
            // Keys must be fully qualified with this helper's prefix. Under GlobalSettingsInfoUtil
            // a key like "clientSessionTimeoutMinutes" without "generalData." is refused as an
            // invalid member name.
            setMember(aData, anEntry.getKey(), anEntry.getValue(), true);
         }

         // Validation runs after all members are set rather than per member, because several rules
         // depend on two members at once.
         validate(aData);
      }

      /**
       * Fills aData from a stored partial object. The entity definition lists the attributes
       * present, and each one goes through setMember with rejection off, so attributes that belong
       * to other objects are skipped instead of failing the read.
       */
      @Override
      public void  read(final GeneralData aData, final DALEntityDefinition anEntityDefn,
         final DALPartialObject anObj) {
         for (final Entry<String, Object> anEntry :
               (Set<Entry<String, Object>>) (Set) anEntityDefn.entrySet(anObj)) {
            // Rejection is off, but the typed setters still apply their null rules. A stored null
            // for a null-refusing member, such as clientSessionTimeoutMinutes, raises a fault
            // during the read.
            setMember(aData, anEntry.getKey(), anEntry.getValue(), false);
         }
      }

      /**
       * Copies each member into the partial object only when the entity definition declares an
       * attribute of that fully qualified name. A definition that covers only some members
       * therefore receives only those, and null member values are passed through as they are.
       */
      @Override
      public void write(final GeneralData aData, final DALEntityDefinition anEntityDefn,
         final DALPartialObject anObj) {
         // Client timeouts
         if (anEntityDefn.getAttrDefn(cNameClientMaxSessionTimePolicy) != null) {
            // The value is written even when null, so a member cleared by an update overwrites the
            // stored attribute instead of leaving the old value.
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
         // Same check-then-set pattern as the blocks above; the five members from here down are
         // written under their own prefixed names.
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

      /**
       * Type-checks a query argument for the named member and returns it for building the query.
       * Each cast sits in a try block whose ClassCastException handler raises an invalid-type
       * fault, and a name matching no member ends in an invalid-member fault. For members that are
       * only cast, a null argument passes and comes back as null.
       */
      @Override
      public Object checkForQuery(java.lang.String cName,
                                  Object val) {
         // A null name is refused before any comparison, since the equals calls below are made on
         // the name.
         if (cName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }         
         if (cName.equals(cNameClientMaxSessionTimePolicy)) {
           try {
               // A reference cast returns the same object unchanged; it only proves the argument
               // is a String.
               return (java.lang.String)val;
           } catch (ClassCastException ex1) {
                throw FaultUtil.createInvalidType(cName, java.lang.String.class, "Invalid argument type for this member.");
            }
         }         
         if (cName.equals(cNameClientMaxSessionTimeMinutes)) {
           try {
               return (java.lang.Integer)val;
           } catch (ClassCastException ex1) {
                throw FaultUtil.createInvalidType(cName, java.lang.Integer.class, "Invalid argument type for this member.");
            }
         }         
         if (cName.equals(cNameClientIdleSessionTimeoutPolicy)) {
           try {
               return (java.lang.String)val;
           } catch (ClassCastException ex1) {
                throw FaultUtil.createInvalidType(cName, java.lang.String.class, "Invalid argument type for this member.");
            }
         }         
         if (cName.equals(cNameClientIdleSessionTimeoutMinutes)) {
           try {
               return (java.lang.Integer)val;
           } catch (ClassCastException ex1) {
                throw FaultUtil.createInvalidType(cName, java.lang.Integer.class, "Invalid argument type for this member.");
            }
         }         
         if (cName.equals(cNameClientSessionTimeoutMinutes)) {
           try {
               // This member is unboxed with intValue and returned reboxed, matching its setter,
               // which refuses null; the other Integer members above are only cast.
               return ((java.lang.Integer)val).intValue();
           } catch (ClassCastException ex1) {
                throw FaultUtil.createInvalidType(cName, java.lang.Integer.class, "Invalid argument type for this member.");
            }
         }         
         if (cName.equals(cNameDesktopSSOTimeoutPolicy)) {
           try {
               return (java.lang.String)val;
           } catch (ClassCastException ex1) {
                throw FaultUtil.createInvalidType(cName, java.lang.String.class, "Invalid argument type for this member.");
            }
         }         
         if (cName.equals(cNameDesktopSSOTimeoutMinutes)) {
           try {
               return (java.lang.Integer)val;
           } catch (ClassCastException ex1) {
                throw FaultUtil.createInvalidType(cName, java.lang.Integer.class, "Invalid argument type for this member.");
            }
         }         
         if (cName.equals(cNameSsoDiscardConnectionType)) {
           try {
               return (java.lang.String)val;
           } catch (ClassCastException ex1) {
                throw FaultUtil.createInvalidType(cName, java.lang.String.class, "Invalid argument type for this member.");
            }
         }         
         if (cName.equals(cNameApplicationSSOTimeoutPolicy)) {
           try {
               return (java.lang.String)val;
           } catch (ClassCastException ex1) {
                throw FaultUtil.createInvalidType(cName, java.lang.String.class, "Invalid argument type for this member.");
            }
         }         
         if (cName.equals(cNameApplicationSSOTimeoutMinutes)) {
           try {
               return (java.lang.Integer)val;
           } catch (ClassCastException ex1) {
                throw FaultUtil.createInvalidType(cName, java.lang.Integer.class, "Invalid argument type for this member.");
            }
         }         
         if (cName.equals(cNameViewAPISessionTimeoutMinutes)) {
           try {
               // Unboxed like clientSessionTimeoutMinutes, in line with the null-refusing setter
               // for the view API timeout.
               return ((java.lang.Integer)val).intValue();
           } catch (ClassCastException ex1) {
                throw FaultUtil.createInvalidType(cName, java.lang.Integer.class, "Invalid argument type for this member.");
            }
         }         
         if (cName.equals(cNameDisplayPreLoginMessage)) {
           try {
               return (java.lang.Boolean)val;
           } catch (ClassCastException ex1) {
                throw FaultUtil.createInvalidType(cName, java.lang.Boolean.class, "Invalid argument type for this member.");
            }
         }         
         if (cName.equals(cNamePreLoginMessage)) {
           try {
               return (java.lang.String)val;
           } catch (ClassCastException ex1) {
                throw FaultUtil.createInvalidType(cName, java.lang.String.class, "Invalid argument type for this member.");
            }
         }         
         if (cName.equals(cNameDisplayWarningBeforeForcedLogoff)) {
           try {
               // Boolean members whose setters refuse null are unboxed with booleanValue. The
               // nullable ones, such as displayPreLoginMessage above, are only cast.
               return ((java.lang.Boolean)val).booleanValue();
           } catch (ClassCastException ex1) {
                throw FaultUtil.createInvalidType(cName, java.lang.Boolean.class, "Invalid argument type for this member.");
            }
         }         
         if (cName.equals(cNameForcedLogoffTimeoutMinutes)) {
           try {
               return (java.lang.Integer)val;
           } catch (ClassCastException ex1) {
                throw FaultUtil.createInvalidType(cName, java.lang.Integer.class, "Invalid argument type for this member.");
            }
         }         
         if (cName.equals(cNameForcedLogoffMessage)) {
           try {
               return (java.lang.String)val;
           } catch (ClassCastException ex1) {
                throw FaultUtil.createInvalidType(cName, java.lang.String.class, "Invalid argument type for this member.");
            }
         }         
         if (cName.equals(cNameEnableServerInSingleUserMode)) {
           try {
               return ((java.lang.Boolean)val).booleanValue();
           } catch (ClassCastException ex1) {
                throw FaultUtil.createInvalidType(cName, java.lang.Boolean.class, "Invalid argument type for this member.");
            }
         }         
         if (cName.equals(cNameStoreCALOnBroker)) {
           try {
               return ((java.lang.Boolean)val).booleanValue();
           } catch (ClassCastException ex1) {
                throw FaultUtil.createInvalidType(cName, java.lang.Boolean.class, "Invalid argument type for this member.");
            }
         }         
         if (cName.equals(cNameStoreCALOnClient)) {
           try {
               return ((java.lang.Boolean)val).booleanValue();
           } catch (ClassCastException ex1) {
                throw FaultUtil.createInvalidType(cName, java.lang.Boolean.class, "Invalid argument type for this member.");
            }
         }         
         if (cName.equals(cNameEnableUIUsernameCaching)) {
           try {
               return (java.lang.Boolean)val;
           } catch (ClassCastException ex1) {
                throw FaultUtil.createInvalidType(cName, java.lang.Boolean.class, "Invalid argument type for this member.");
            }
         }         
         if (cName.equals(cNameConsoleSessionTimeoutMinutes)) {
           try {
               return (java.lang.Integer)val;
           } catch (ClassCastException ex1) {
                throw FaultUtil.createInvalidType(cName, java.lang.Integer.class, "Invalid argument type for this member.");
            }
         }         
         if (cName.equals(cNameEnableAutomaticStatusUpdates)) {
           try {
               return (java.lang.Boolean)val;
           } catch (ClassCastException ex1) {
                throw FaultUtil.createInvalidType(cName, java.lang.Boolean.class, "Invalid argument type for this member.");
            }
         }         
         if (cName.equals(cNameSendDomainList)) {
           try {
               return (java.lang.Boolean)val;
           } catch (ClassCastException ex1) {
                throw FaultUtil.createInvalidType(cName, java.lang.Boolean.class, "Invalid argument type for this member.");
            }
         }         
         if (cName.equals(cNameEnableCredentialCleanupForHTMLAccess)) {
           try {
               return (java.lang.Boolean)val;
           } catch (ClassCastException ex1) {
                throw FaultUtil.createInvalidType(cName, java.lang.Boolean.class, "Invalid argument type for this member.");
            }
         }         
         if (cName.equals(cNameHideServerInformationInClient)) {
           try {
               return (java.lang.Boolean)val;
           } catch (ClassCastException ex1) {
                throw FaultUtil.createInvalidType(cName, java.lang.Boolean.class, "Invalid argument type for this member.");
            }
         }         
         if (cName.equals(cNameHideDomainListInClient)) {
           try {
               return (java.lang.Boolean)val;
           } catch (ClassCastException ex1) {
                throw FaultUtil.createInvalidType(cName, java.lang.Boolean.class, "Invalid argument type for this member.");
            }
         }         
         if (cName.equals(cNameEnableMultiFactorReAuth)) {
           try {
               return (java.lang.Boolean)val;
           } catch (ClassCastException ex1) {
                throw FaultUtil.createInvalidType(cName, java.lang.Boolean.class, "Invalid argument type for this member.");
            }
         }         
         if (cName.equals(cNameDisconnectWarningTime)) {
           try {
               return (java.lang.Integer)val;
           } catch (ClassCastException ex1) {
                throw FaultUtil.createInvalidType(cName, java.lang.Integer.class, "Invalid argument type for this member.");
            }
         }         
         if (cName.equals(cNameDisconnectWarningMessage)) {
           try {
               return (java.lang.String)val;
           } catch (ClassCastException ex1) {
                throw FaultUtil.createInvalidType(cName, java.lang.String.class, "Invalid argument type for this member.");
            }
         }         
         if (cName.equals(cNameDisconnectMessage)) {
           try {
               return (java.lang.String)val;
           } catch (ClassCastException ex1) {
                throw FaultUtil.createInvalidType(cName, java.lang.String.class, "Invalid argument type for this member.");
            }
         }         
         if (cName.equals(cNameDisplayPreLoginAdminBanner)) {
           try {
               return (java.lang.Boolean)val;
           } catch (ClassCastException ex1) {
                throw FaultUtil.createInvalidType(cName, java.lang.Boolean.class, "Invalid argument type for this member.");
            }
         }         
         if (cName.equals(cNamePreLoginAdminBannerHeader)) {
           try {
               return (java.lang.String)val;
           } catch (ClassCastException ex1) {
                throw FaultUtil.createInvalidType(cName, java.lang.String.class, "Invalid argument type for this member.");
            }
         }         
         if (cName.equals(cNamePreLoginAdminBannerMessage)) {
           try {
               return (java.lang.String)val;
           } catch (ClassCastException ex1) {
                throw FaultUtil.createInvalidType(cName, java.lang.String.class, "Invalid argument type for this member.");
            }
         }         
         if (cName.equals(cNameEnforceCsrfProtection)) {
           try {
               return (java.lang.Boolean)val;
           } catch (ClassCastException ex1) {
                throw FaultUtil.createInvalidType(cName, java.lang.Boolean.class, "Invalid argument type for this member.");
            }
         }         
         if (cName.equals(cNameEnforceE2EEncryption)) {
           try {
               return (java.lang.Boolean)val;
           } catch (ClassCastException ex1) {
                throw FaultUtil.createInvalidType(cName, java.lang.Boolean.class, "Invalid argument type for this member.");
            }
         }         
            // Reached only when no branch above matched, because every matching branch returns or
            // throws.
            throw FaultUtil.createInvalidArgument(cName, "Invalid member name.");
      }      

      /**
       * Reports the Java class a member holds, so query building can type its argument. It uses
       * the same names as checkForQuery and raises the same invalid-member fault for unknown or
       * null names.
       */
      @Override
      public java.lang.Class<?> getClass(java.lang.String cName) {
         if (cName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

         if (cName.equals(cNameClientMaxSessionTimePolicy)) {
            return java.lang.String.class;
         }         

         if (cName.equals(cNameClientMaxSessionTimeMinutes)) {
            return java.lang.Integer.class;
         }         

         if (cName.equals(cNameClientIdleSessionTimeoutPolicy)) {
            return java.lang.String.class;
         }         

         if (cName.equals(cNameClientIdleSessionTimeoutMinutes)) {
            return java.lang.Integer.class;
         }         

         if (cName.equals(cNameClientSessionTimeoutMinutes)) {
            return java.lang.Integer.class;
         }         

         if (cName.equals(cNameDesktopSSOTimeoutPolicy)) {
            return java.lang.String.class;
         }         

         if (cName.equals(cNameDesktopSSOTimeoutMinutes)) {
            return java.lang.Integer.class;
         }         

         if (cName.equals(cNameSsoDiscardConnectionType)) {
            return java.lang.String.class;
         }         

         if (cName.equals(cNameApplicationSSOTimeoutPolicy)) {
            return java.lang.String.class;
         }         

         if (cName.equals(cNameApplicationSSOTimeoutMinutes)) {
            return java.lang.Integer.class;
         }         

         if (cName.equals(cNameViewAPISessionTimeoutMinutes)) {
            return java.lang.Integer.class;
         }         

         if (cName.equals(cNameDisplayPreLoginMessage)) {
            return java.lang.Boolean.class;
         }         

         if (cName.equals(cNamePreLoginMessage)) {
            return java.lang.String.class;
         }         

         if (cName.equals(cNameDisplayWarningBeforeForcedLogoff)) {
            return java.lang.Boolean.class;
         }         

         if (cName.equals(cNameForcedLogoffTimeoutMinutes)) {
            return java.lang.Integer.class;
         }         

         if (cName.equals(cNameForcedLogoffMessage)) {
            return java.lang.String.class;
         }         

         if (cName.equals(cNameEnableServerInSingleUserMode)) {
            return java.lang.Boolean.class;
         }         

         if (cName.equals(cNameStoreCALOnBroker)) {
            return java.lang.Boolean.class;
         }         

         if (cName.equals(cNameStoreCALOnClient)) {
            return java.lang.Boolean.class;
         }         

         if (cName.equals(cNameEnableUIUsernameCaching)) {
            return java.lang.Boolean.class;
         }         

         if (cName.equals(cNameConsoleSessionTimeoutMinutes)) {
            return java.lang.Integer.class;
         }         

         if (cName.equals(cNameEnableAutomaticStatusUpdates)) {
            return java.lang.Boolean.class;
         }         

         if (cName.equals(cNameSendDomainList)) {
            return java.lang.Boolean.class;
         }         

         if (cName.equals(cNameEnableCredentialCleanupForHTMLAccess)) {
            return java.lang.Boolean.class;
         }         

         if (cName.equals(cNameHideServerInformationInClient)) {
            return java.lang.Boolean.class;
         }         

         if (cName.equals(cNameHideDomainListInClient)) {
            return java.lang.Boolean.class;
         }         

         if (cName.equals(cNameEnableMultiFactorReAuth)) {
            return java.lang.Boolean.class;
         }         

         if (cName.equals(cNameDisconnectWarningTime)) {
            return java.lang.Integer.class;
         }         

         if (cName.equals(cNameDisconnectWarningMessage)) {
            return java.lang.String.class;
         }         

         if (cName.equals(cNameDisconnectMessage)) {
            return java.lang.String.class;
         }         

         if (cName.equals(cNameDisplayPreLoginAdminBanner)) {
            return java.lang.Boolean.class;
         }         

         if (cName.equals(cNamePreLoginAdminBannerHeader)) {
            return java.lang.String.class;
         }         

         if (cName.equals(cNamePreLoginAdminBannerMessage)) {
            return java.lang.String.class;
         }         

         if (cName.equals(cNameEnforceCsrfProtection)) {
            return java.lang.Boolean.class;
         }         

         if (cName.equals(cNameEnforceE2EEncryption)) {
            return java.lang.Boolean.class;
         }         
         // Reached only for names that match no member, including names built with another
         // helper's prefix.
         throw FaultUtil.createInvalidArgument(cName, "Invalid member name.");
      }

      /**
       * Checks the whole object after an update, in a fixed order, and throws on the first broken
       * rule, so only one fault is reported even when several members are bad. The rules cover
       * allowed policy strings, minimum and maximum minute values, and minutes or messages that
       * become required when a related policy or flag is set.
       */
      public void validate(GlobalSettings.GeneralData structWhole) {
         // The policy must be a value accepted by
         // GlobalSettingsConstants.ClientMaxSessionTimePolicy.contains; the fault names the policy
         // member.
         if (!GlobalSettingsConstants.ClientMaxSessionTimePolicy.contains(structWhole.clientMaxSessionTimePolicy))
         {
             throw FaultUtil.createInvalidArgument(cNameClientMaxSessionTimePolicy, "Invalid value for member");
         }

         // NULL and empty value is allowed.
         if (structWhole.clientMaxSessionTimeMinutes != null && !"".equals(structWhole.clientMaxSessionTimeMinutes) && structWhole.clientMaxSessionTimeMinutes < 5)
         {
             // Any non-null value below 5 fails: 4 raises this fault, 5 passes, and the default of
             // 10 * 60 = 600 passes.
             throw FaultUtil.createInvalidArgument(cNameClientMaxSessionTimeMinutes, "Invalid value for member");
         }

         // A null limit is an error only while the policy is TIMEOUT_AFTER; with any other
         // accepted policy the minutes may stay null. Calling equals on the literal keeps a null
         // policy from throwing here.
         if (structWhole.clientMaxSessionTimeMinutes == null && "TIMEOUT_AFTER".equals(structWhole.clientMaxSessionTimePolicy))
         {
            throw FaultUtil.createInvalidArgument(cNameClientMaxSessionTimeMinutes, "A null value is invalid.");
         }

         // The idle policy is checked against its own allowed set, which is separate from the
         // max-session set.
         if (!GlobalSettingsConstants.ClientIdleSessionTimeoutPolicy.contains(structWhole.clientIdleSessionTimeoutPolicy))
         {
             throw FaultUtil.createInvalidArgument(cNameClientIdleSessionTimeoutPolicy, "Invalid value for member");
         }

         // Idle minutes have no lower bound in this method; only a missing value under
         // TIMEOUT_AFTER is refused.
         if (structWhole.clientIdleSessionTimeoutMinutes == null && "TIMEOUT_AFTER".equals(structWhole.clientIdleSessionTimeoutPolicy))
         {
            throw FaultUtil.createInvalidArgument(cNameClientIdleSessionTimeoutMinutes, "A null value is invalid.");
         }

         // Auto-unboxing compares the stored value with 5. A value of 4 fails, and the default of
         // 20 * 60 = 1200 passes.
         if (structWhole.clientSessionTimeoutMinutes < 5)
         {
             throw FaultUtil.createInvalidArgument(cNameClientSessionTimeoutMinutes, "Invalid value for member");
         }

         // The desktop and application SSO policies share one allowed set,
         // GlobalSettingsConstants.SingleSignOnSettings.
         if (!GlobalSettingsConstants.SingleSignOnSettings.contains(structWhole.desktopSSOTimeoutPolicy))
         {
             throw FaultUtil.createInvalidArgument(cNameDesktopSSOTimeoutPolicy, "Invalid value for member");
         }

         // NULL and empty value is allowed.
         if (structWhole.desktopSSOTimeoutMinutes != null && !"".equals(structWhole.desktopSSOTimeoutMinutes) && structWhole.desktopSSOTimeoutMinutes < 1)
         {
             // Non-null desktop SSO minutes must be at least 1, so 0 and negative values fail and
             // 1 passes.
             throw FaultUtil.createInvalidArgument(cNameDesktopSSOTimeoutMinutes, "Invalid value for member");
         }

         // Under DISABLE_AFTER the desktop SSO minutes become required; other policies leave them
         // optional.
         if (structWhole.desktopSSOTimeoutMinutes == null && "DISABLE_AFTER".equals(structWhole.desktopSSOTimeoutPolicy))
         {
            throw FaultUtil.createInvalidArgument(cNameDesktopSSOTimeoutMinutes, "A null value is invalid.");
         }

         // NULL and empty value is allowed.
         if (structWhole.ssoDiscardConnectionType != null && !"".equals(structWhole.ssoDiscardConnectionType)) {
            // Only non-empty values are checked against the allowed set. An empty string skips
            // this check and, being non-null, also passes the DISABLE_AFTER requirement below.
            if (!GlobalSettingsConstants.SSODiscardConnectionType.contains(structWhole.ssoDiscardConnectionType))
            {
                throw FaultUtil.createInvalidArgument(cNameSsoDiscardConnectionType, "Invalid value for member");
            }
         }

         // The discard type depends on the desktop policy, not the application policy: only a
         // desktop DISABLE_AFTER makes it required.
         if (structWhole.ssoDiscardConnectionType == null && "DISABLE_AFTER".equals(structWhole.desktopSSOTimeoutPolicy))
         {
            throw FaultUtil.createInvalidArgument(cNameSsoDiscardConnectionType, "A null value is invalid.");
         }

         // Same allowed set as the desktop policy, checked separately so the fault names the
         // application member.
         if (!GlobalSettingsConstants.SingleSignOnSettings.contains(structWhole.applicationSSOTimeoutPolicy))
         {
             throw FaultUtil.createInvalidArgument(cNameApplicationSSOTimeoutPolicy, "Invalid value for member");
         }

         // NULL and empty value is allowed.
         if (structWhole.applicationSSOTimeoutMinutes != null && !"".equals(structWhole.applicationSSOTimeoutMinutes) && structWhole.applicationSSOTimeoutMinutes < 1)
         {
             // Non-null application SSO minutes must be at least 1; 0 fails and 1 passes.
             throw FaultUtil.createInvalidArgument(cNameApplicationSSOTimeoutMinutes, "Invalid value for member");
         }

         // The application minutes become required only under the application policy
         // DISABLE_AFTER.
         if (structWhole.applicationSSOTimeoutMinutes == null && "DISABLE_AFTER".equals(structWhole.applicationSSOTimeoutPolicy))
         {
            throw FaultUtil.createInvalidArgument(cNameApplicationSSOTimeoutMinutes, "A null value is invalid.");
         }

         // Auto-unboxed, so a value is needed; 0 fails here, and the default 10 passes.
         if (structWhole.viewAPISessionTimeoutMinutes < 1)
         {
             throw FaultUtil.createInvalidArgument(cNameViewAPISessionTimeoutMinutes, "Invalid value for member");
         }

         // Together with the check above, this keeps the value in 1 through 4320 minutes: 3 * 24 *
         // 60 = 4320, so 4320 passes and 4321 fails.
         if (structWhole.viewAPISessionTimeoutMinutes > 3 * 24 * 60) // 3 days
         {
             throw FaultUtil.createInvalidArgument(cNameViewAPISessionTimeoutMinutes, "Invalid value for member");
         }

         // NULL and empty value is allowed.
         if (structWhole.forcedLogoffTimeoutMinutes != null && !"".equals(structWhole.forcedLogoffTimeoutMinutes) && structWhole.forcedLogoffTimeoutMinutes < 1)
         {
             // Non-null forced-logoff minutes must be at least 1, so 0 fails.
             throw FaultUtil.createInvalidArgument(cNameForcedLogoffTimeoutMinutes, "Invalid value for member");
         }

         // With the warning flag set, both the timeout and the message must be present; with the
         // flag false, either may be null.
         if (structWhole.forcedLogoffTimeoutMinutes == null && structWhole.displayWarningBeforeForcedLogoff)
         {
             throw FaultUtil.createInvalidArgument(cNameForcedLogoffTimeoutMinutes, "A null value is invalid.");
         }

         // Checked after the timeout, so when both are missing the fault names the timeout member.
         if (structWhole.forcedLogoffMessage == null && structWhole.displayWarningBeforeForcedLogoff)
         {
             throw FaultUtil.createInvalidArgument(cNameForcedLogoffMessage, "A null value is invalid.");
         }

          // NULL and empty value is allowed.
         if (structWhole.disconnectWarningTime != null && !"".equals(structWhole.disconnectWarningTime))
         {
            // The warning time may be 0 through 30 inclusive: -1 and 31 fail, 0 and 30 pass, and
            // null skips both checks.
            if (structWhole.disconnectWarningTime < 0)
            {
                throw FaultUtil.createInvalidArgument(cNameDisconnectWarningTime, "Invalid value for member");
            }

            if (structWhole.disconnectWarningTime > 30)
            {
                throw FaultUtil.createInvalidArgument(cNameDisconnectWarningTime, "Invalid value for member");
            }
         }

         // Boolean.TRUE.equals treats a null flag as false, so the banner header and message are
         // required only when the flag is explicitly true.
         if (structWhole.preLoginAdminBannerHeader == null && Boolean.TRUE.equals(structWhole.displayPreLoginAdminBanner))
         {
            throw FaultUtil.createInvalidArgument(cNamePreLoginAdminBannerHeader, "A null value is invalid.");
         }

         // Checked after the header, so when the banner is on and both texts are missing, the
         // fault names the header.
         if (structWhole.preLoginAdminBannerMessage == null && Boolean.TRUE.equals(structWhole.displayPreLoginAdminBanner))
         {
            throw FaultUtil.createInvalidArgument(cNamePreLoginAdminBannerMessage, "A null value is invalid.");
         }
      }

        /**
         * Lists one MODIFY change for each member whose old and new values DiffUtil.equals reports
         * as different, in a fixed member order. Values are rendered with DiffUtil.objectToString.
         * A null oldData or newData makes all of its members count as null.
         */
        @Override
        public List<ChangeDescription> diff(GlobalSettings.GeneralData oldData, GlobalSettings.GeneralData newData) {
            // A fresh list per call; an empty result means no member differed.
            List<ChangeDescription> changes = new ArrayList<>();

            // The ternary yields null for a missing object, so the comparison below needs no
            // separate branch for a null argument.
            String oldClientMaxSessionTimePolicy = (oldData == null) ? null : oldData.clientMaxSessionTimePolicy;
            String newClientMaxSessionTimePolicy = (newData == null) ? null : newData.clientMaxSessionTimePolicy;
            if (!DiffUtil.equals(oldClientMaxSessionTimePolicy,  newClientMaxSessionTimePolicy)) {
                // The change carries the fully qualified name, so under GlobalSettingsInfoUtil it
                // reads "generalData.clientMaxSessionTimePolicy".
                changes.add(new ChangeDescription(cNameClientMaxSessionTimePolicy, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldClientMaxSessionTimePolicy), DiffUtil.objectToString(newClientMaxSessionTimePolicy)));
            }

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

            // Held as Integer so the null produced for a missing object fits, whatever the field's
            // declared type.
            Integer oldViewAPISessionTimeoutMinutes = (oldData == null) ? null : oldData.viewAPISessionTimeoutMinutes;
            Integer newViewAPISessionTimeoutMinutes = (newData == null) ? null : newData.viewAPISessionTimeoutMinutes;
            if (!DiffUtil.equals(oldViewAPISessionTimeoutMinutes,  newViewAPISessionTimeoutMinutes)) {
                changes.add(new ChangeDescription(cNameViewAPISessionTimeoutMinutes, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldViewAPISessionTimeoutMinutes), DiffUtil.objectToString(newViewAPISessionTimeoutMinutes)));
            }

            Boolean oldDisplayPreLoginMessage = (oldData == null) ? null : oldData.displayPreLoginMessage;
            Boolean newDisplayPreLoginMessage = (newData == null) ? null : newData.displayPreLoginMessage;
            if (!DiffUtil.equals(oldDisplayPreLoginMessage,  newDisplayPreLoginMessage)) {
                changes.add(new ChangeDescription(cNameDisplayPreLoginMessage, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldDisplayPreLoginMessage), DiffUtil.objectToString(newDisplayPreLoginMessage)));
            }

            String oldPreLoginMessage = (oldData == null) ? null : oldData.preLoginMessage;
            String newPreLoginMessage = (newData == null) ? null : newData.preLoginMessage;
            if (!DiffUtil.equals(oldPreLoginMessage,  newPreLoginMessage)) {
                changes.add(new ChangeDescription(cNamePreLoginMessage, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldPreLoginMessage), DiffUtil.objectToString(newPreLoginMessage)));
            }

            // Boolean locals follow the same pattern; a field changing from null to false is
            // reported as a change if DiffUtil.equals tells them apart.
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

            // The last two members follow the same old/new/compare pattern as every block above.
            Boolean oldEnforceCsrfProtection = (oldData == null) ? null : oldData.enforceCsrfProtection ;
            Boolean newEnforceCsrfProtection = (newData == null) ? null : newData.enforceCsrfProtection ;
            if (!DiffUtil.equals(oldEnforceCsrfProtection, newEnforceCsrfProtection)) {
                changes.add(new ChangeDescription(cNameEnforceCsrfProtection, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldEnforceCsrfProtection), DiffUtil.objectToString(newEnforceCsrfProtection)));
            }

            Boolean oldEnforceE2EEncryption = (oldData == null) ? null : oldData.enforceE2EEncryption ;
            Boolean newEnforceE2EEncryption = (newData == null) ? null : newData.enforceE2EEncryption ;
            if (!DiffUtil.equals(oldEnforceE2EEncryption, newEnforceE2EEncryption)) {
                changes.add(new ChangeDescription(cNameEnforceE2EEncryption, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(oldEnforceE2EEncryption), DiffUtil.objectToString(newEnforceE2EEncryption)));
            }
            // The list keeps the member order used above, which is also the order of the write
            // blocks.
            return changes;
        }
   }


    // Reads, writes, validates and compares the security data settings and delegates
    // the certificate and CRL sub-structures to their own utilities.
    class SecurityDataUtil implements ServerUtil<GlobalSettings.SecurityData> {
        /**
         * An empty string, or the parent name plus a dot; the child helpers' prefixes are built
         * from the member names derived from it.
         */
        private final String prefix;
        /**
         * Name of a member that updates may change. The setter refuses null and unboxes the
         * Boolean.
         */
        private final String cNameReauthSecureTunnelAfterInterruption;
        /**
         * Read-only for updates: setMember refuses it when isUpdate is true, but a read from the
         * store may fill it.
         */
        private final String cNameDisallowEnhancedSecurityMode;
        /**
         * Read-only for updates in the same way as disallowEnhancedSecurityMode.
         */
        private final String cNameNoManagedCerts;
        /**
         * Updatable and required; validate checks it against
         * GlobalSettingsConstants.MessageSecurityMode.
         */
        private final String cNameMessageSecurityMode;
        /**
         * Read-only for updates, and checked by validate against
         * GlobalSettingsConstants.MessageSecurityStatus.
         */
        private final String cNameMessageSecurityStatus;
        /**
         * Still routed by setMember for both updates and reads, although its setter is marked
         * deprecated.
         */
        private final String cNameEnableIPSecForSecurityServerPairing;
        /**
         * Member name of the nested certificate data. It is also the parent passed to
         * certAuthDataUtil, so that helper's prefix is this name plus a dot.
         */
        private final String cNameCertAuthData;
        /**
         * Handles names under the certAuthData prefix. It is built once in the constructor and
         * shared by setMember, write, checkForQuery, getClass, validate and diff.
         */
        private final CertificateAuthenticationDataUtil certAuthDataUtil;
        /**
         * Member name of the nested CRL prefetch configuration, and the parent name given to its
         * helper.
         */
        private final String cNameCrlPrefetchConfiguration;
        /**
         * Handles names under the crlPrefetchConfiguration prefix, in the same way as
         * certAuthDataUtil.
         */
        private final CrlPrefetchConfigurationUtil crlPrefetchConfigurationUtil;

        /**
         * With no parent, the member names are bare, such as "messageSecurityMode", and the child
         * prefixes are "certAuthData." and "crlPrefetchConfiguration.".
         */
        public SecurityDataUtil() {
            this(null);
        }

        /**
         * Builds the names and the two child helpers in one pass. With the parent "securityData",
         * the child prefixes become "securityData.certAuthData." and
         * "securityData.crlPrefetchConfiguration.", which setMember, checkForQuery and getClass
         * test with startsWith.
         */
        public SecurityDataUtil(String prefix) {
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + '.';
            }
            this.cNameReauthSecureTunnelAfterInterruption = this.prefix + "reauthSecureTunnelAfterInterruption";
            this.cNameDisallowEnhancedSecurityMode = this.prefix + "disallowEnhancedSecurityMode";
            this.cNameNoManagedCerts = this.prefix + "noManagedCerts";
            this.cNameMessageSecurityMode = this.prefix + "messageSecurityMode";
            this.cNameMessageSecurityStatus = this.prefix + "messageSecurityStatus";
            this.cNameEnableIPSecForSecurityServerPairing = this.prefix + "enableIPSecForSecurityServerPairing";
            this.cNameCertAuthData = this.prefix + "certAuthData";
            // Created after cNameCertAuthData is assigned, because the child's prefix is derived
            // from that final name.
            this.certAuthDataUtil = new CertificateAuthenticationDataUtil(cNameCertAuthData);
            this.cNameCrlPrefetchConfiguration = this.prefix + "crlPrefetchConfiguration";
            this.crlPrefetchConfigurationUtil = new CrlPrefetchConfigurationUtil(cNameCrlPrefetchConfiguration);
        }

        /**
         * Returns the prefix GlobalSettingsInfoUtil tests with startsWith to route "securityData."
         * names here.
         */
        public String getPrefix() {
            return prefix;
        }

        /**
         * Null raises an invalid-argument fault, a Boolean is unboxed with booleanValue and
         * stored, and any other type raises an invalid-type fault. The early return leaves the
         * trailing throw for the wrong-type case only.
         */
        public void setReauthSecureTunnelAfterInterruption(GlobalSettings.SecurityData sd, Object v) {
            if (v == null) {
                throw FaultUtil.createInvalidArgument(cNameReauthSecureTunnelAfterInterruption, "A null value is invalid.");
            }
            if (v instanceof Boolean) {
                sd.reauthSecureTunnelAfterInterruption = ((Boolean)v).booleanValue();
                return;
            }
            throw FaultUtil.createInvalidType(cNameReauthSecureTunnelAfterInterruption, Boolean.class, "Invalid argument type for this member.");
        }
        /**
         * The setter itself accepts any Boolean. Its read-only status comes from setMember, which
         * refuses this name in updates before calling here.
         */
        public void setDisallowEnhancedSecurityMode(GlobalSettings.SecurityData sd, Object v) {
            if (v == null) {
                throw FaultUtil.createInvalidArgument(cNameDisallowEnhancedSecurityMode, "A null value is invalid.");
            }
            if (v instanceof Boolean) {
                sd.disallowEnhancedSecurityMode = ((Boolean)v).booleanValue();
                return;
            }
            throw FaultUtil.createInvalidType(cNameDisallowEnhancedSecurityMode, Boolean.class, "Invalid argument type for this member.");
        }
        /**
         * Same null and type rules as the other Boolean setters; setMember makes it read-only for
         * updates.
         */
        public void setNoManagedCerts(GlobalSettings.SecurityData sd, Object v) {
            if (v == null) {
                throw FaultUtil.createInvalidArgument(cNameNoManagedCerts, "A null value is invalid.");
            }
            if (v instanceof Boolean) {
                sd.noManagedCerts = ((Boolean)v).booleanValue();
                return;
            }
            throw FaultUtil.createInvalidType(cNameNoManagedCerts, Boolean.class, "Invalid argument type for this member.");
        }
        /**
         * A String is stored unchecked; validate refuses it unless
         * GlobalSettingsConstants.MessageSecurityMode contains it.
         */
        public void setMessageSecurityMode(GlobalSettings.SecurityData sd, Object v) {
            if (v == null) {
                throw FaultUtil.createInvalidArgument(cNameMessageSecurityMode, "A null value is invalid.");
            }
            if (v instanceof String) {
                sd.messageSecurityMode = (String)v;
                return;
            }
            throw FaultUtil.createInvalidType(cNameMessageSecurityMode, String.class, "Invalid argument type for this member.");
        }
        /**
         * Reached only from reads or direct calls, since setMember refuses this member in updates;
         * validate still checks the stored value.
         */
        public void setMessageSecurityStatus(GlobalSettings.SecurityData sd, Object v) {
            if (v == null) {
                throw FaultUtil.createInvalidArgument(cNameMessageSecurityStatus, "A null value is invalid.");
            }
            if (v instanceof String) {
                sd.messageSecurityStatus = (String)v;
                return;
            }
            throw FaultUtil.createInvalidType(cNameMessageSecurityStatus, String.class, "Invalid argument type for this member.");
        }

        /**
         * Deprecated, but setMember still routes this name in updates and reads, and write and
         * diff still handle it.
         */
        @Deprecated
        public void setEnableIPSecForSecurityServerPairing(GlobalSettings.SecurityData sd, Object v) {
            if (v == null) {
                throw FaultUtil.createInvalidArgument(cNameEnableIPSecForSecurityServerPairing, "A null value is invalid.");
            }
            if (v instanceof Boolean) {
                sd.enableIPSecForSecurityServerPairing = ((Boolean)v).booleanValue();
                return;
            }
            throw FaultUtil.createInvalidType(cNameEnableIPSecForSecurityServerPairing, Boolean.class, "Invalid argument type for this member.");
        }

        /**
         * Stores the given object itself, so later changes through the caller's reference show up
         * in sd.certAuthData. Updates do not reach here, because setMember refuses the whole
         * member when isUpdate is true.
         */
        public void setCertAuthData(GlobalSettings.SecurityData sd, Object v) {
            if (v == null) {
                throw FaultUtil.createInvalidArgument(cNameCertAuthData, "A null value is invalid.");
            }
            if (v instanceof GlobalSettings.CertificateAuthenticationData) {
                // No copy is made and the nested members are not validated here;
                // SecurityDataUtil.validate checks them through certAuthDataUtil.
                sd.certAuthData = ((GlobalSettings.CertificateAuthenticationData)v);
                return;
            }
            throw FaultUtil.createInvalidType(cNameCertAuthData, GlobalSettings.CertificateAuthenticationData.class, "Invalid argument type for this member.");
        }

        /**
         * Unlike certAuthData, the whole CRL configuration may be replaced in an update, but not
         * with null.
         */
        public void setCrlPrefetchConfiguration(GlobalSettings.SecurityData sd, Object v) {
            if (v == null) {
                throw FaultUtil.createInvalidArgument(cNameCrlPrefetchConfiguration, "A null value is invalid.");
            }
            if (v instanceof GlobalSettings.CrlPrefetchConfiguration) {
                sd.crlPrefetchConfiguration = ((GlobalSettings.CrlPrefetchConfiguration)v);
                return;
            }
            throw FaultUtil.createInvalidType(cNameCrlPrefetchConfiguration, GlobalSettings.CrlPrefetchConfiguration.class, "Invalid argument type for this member.");
        }

        /**
         * Routes a fully qualified name. Exact matches go to the typed setters, names under a
         * child's prefix go to that child, and any other name is refused only when isUpdate is
         * true. isUpdate also makes some members read-only: they can be filled during a read but
         * raise a fault in an update.
         */
        public void setMember(GlobalSettings.SecurityData sd, String fullyQualifiedName, Object v, boolean isUpdate) {
            if (fullyQualifiedName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            // Each branch returns after setting, so a name is handled by at most one branch.
            if (fullyQualifiedName.equals(cNameReauthSecureTunnelAfterInterruption)) {
                setReauthSecureTunnelAfterInterruption(sd, v);
                return;
            }
            if (fullyQualifiedName.equals(cNameDisallowEnhancedSecurityMode)) {
                // The read-only check comes before the setter, so a refused update leaves the
                // member unchanged.
                if (isUpdate) throw FaultUtil.createInvalidArgument(fullyQualifiedName, "Cannot update read-only member.");
                setDisallowEnhancedSecurityMode(sd, v);
                return;
            }
            if (fullyQualifiedName.equals(cNameNoManagedCerts)) {
                if (isUpdate) throw FaultUtil.createInvalidArgument(fullyQualifiedName, "Cannot update read-only member.");
                setNoManagedCerts(sd, v);
                return;
            }
            // messageSecurityMode is updatable, unlike messageSecurityStatus below.
            if (fullyQualifiedName.equals(cNameMessageSecurityMode)) {
                setMessageSecurityMode(sd, v);
                return;
            }
            if (fullyQualifiedName.equals(cNameMessageSecurityStatus)) {
                // The status is filled from the store during reads, but updates that name it are
                // refused.
                if (isUpdate) throw FaultUtil.createInvalidArgument(fullyQualifiedName, "Cannot update read-only member.");
                setMessageSecurityStatus(sd, v);
                return;
            }
            // No read-only check here, so updates may set this deprecated flag.
            if (fullyQualifiedName.equals(cNameEnableIPSecForSecurityServerPairing)) {
                setEnableIPSecForSecurityServerPairing(sd, v);
                return;
            }
            if (fullyQualifiedName.equals(cNameCertAuthData)) {
                // The whole certificate object is refused in updates, but its mapping members may
                // still be updated one by one through the prefixed names below.
                if (isUpdate) throw FaultUtil.createInvalidArgument(fullyQualifiedName, "Cannot update member with read-only fields.");
                setCertAuthData(sd, v);
                return;
            }
            // The child's prefix ends with a dot, so the exact name "securityData.certAuthData"
            // does not reach this branch; only names nested inside it do.
            if (fullyQualifiedName.startsWith(certAuthDataUtil.getPrefix())) {
                // Creates an empty certificate object on first use, so a dotted name can fill one
                // field without the caller supplying the whole object. This happens even if the
                // child then ignores the name during a read.
                if (sd.certAuthData == null) sd.certAuthData = new GlobalSettings.CertificateAuthenticationData();
                // isUpdate is passed on, so the child applies its own read-only and unknown-name
                // rules, for example refusing certAuthMappingNames in updates.
                certAuthDataUtil.setMember(sd.certAuthData, fullyQualifiedName, v, isUpdate);
                return;
            }
            // Replacing the whole CRL configuration is allowed in updates; the setter only refuses
            // null and other types.
            if (fullyQualifiedName.equals(cNameCrlPrefetchConfiguration)) {
                setCrlPrefetchConfiguration(sd, v);
                return;
            }
            // Nested CRL names such as
            // "securityData.crlPrefetchConfiguration.refreshPeriodMinutes" are routed to the child
            // helper.
            if (fullyQualifiedName.startsWith(crlPrefetchConfigurationUtil.getPrefix())) {
                // The CRL object is created lazily in the same way as the certificate object
                // above.
                if (sd.crlPrefetchConfiguration == null) sd.crlPrefetchConfiguration = new GlobalSettings.CrlPrefetchConfiguration();
                crlPrefetchConfigurationUtil.setMember(sd.crlPrefetchConfiguration, fullyQualifiedName, v, isUpdate);
                return;
            }
            // Unknown names are silently skipped during reads, where the partial object can hold
            // attributes of other objects.
            if (isUpdate) {
                throw FaultUtil.createInvalidArgument(fullyQualifiedName, "Invalid member name.");
            }
        }

        /**
         * Applies every entry with isUpdate true, so read-only and unknown names raise faults, and
         * then validates the result once. Entries applied before a fault stay applied.
         */
        public void update(GlobalSettings.SecurityData sd, Map<String, Object> nameToValue) {
            for (Map.Entry<String, Object> entry : nameToValue.entrySet()) {
                setMember(sd, entry.getKey(), entry.getValue(), true);
            }

            // Also validates the nested certificate and CRL objects, so a bad value set through a
            // dotted child name is caught here.
            validate(sd);
        }

        @Override
        public Class<GlobalSettings.SecurityData> getDataObjectClass() {
            return GlobalSettings.SecurityData.class;
        }

        @Override
        public GlobalSettings.SecurityData create() {
            return new GlobalSettings.SecurityData();
        }

        /**
         * The double cast through the raw Set adapts the entry set to typed entries, and the
         * annotation silences the unchecked warning. Values are not converted.
         */
        @Override
        @SuppressWarnings("unchecked")
        public void read(GlobalSettings.SecurityData sd, DALEntityDefinition definition, DALObjectStore.DALPartialObject po) {
            // Every stored attribute goes through setMember with isUpdate false, so read-only
            // members are filled and unknown ones skipped.
            for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) (Set) definition.entrySet(po)) {
                setMember(sd, entry.getKey(), entry.getValue(), false);
            }
        }

        /**
         * Writes this object's six direct members wherever the definition has the attribute, then
         * hands the nested objects to their helpers.
         */
        @Override
        public void write(GlobalSettings.SecurityData sd, DALEntityDefinition definition, DALObjectStore.DALPartialObject po) {
            // Direct members are written even when their value is null or false, so the stored
            // attribute follows the object.
            if (definition.getAttrDefn(cNameReauthSecureTunnelAfterInterruption) != null) {
                definition.setInPartialObject(po, cNameReauthSecureTunnelAfterInterruption, sd.reauthSecureTunnelAfterInterruption);
            }
            if (definition.getAttrDefn(cNameDisallowEnhancedSecurityMode) != null) {
                definition.setInPartialObject(po, cNameDisallowEnhancedSecurityMode, sd.disallowEnhancedSecurityMode);
            }
            if (definition.getAttrDefn(cNameNoManagedCerts) != null) {
                definition.setInPartialObject(po, cNameNoManagedCerts, sd.noManagedCerts);
            }
            if (definition.getAttrDefn(cNameMessageSecurityMode) != null) {
                definition.setInPartialObject(po, cNameMessageSecurityMode, sd.messageSecurityMode);
            }
            if (definition.getAttrDefn(cNameMessageSecurityStatus) != null) {
                definition.setInPartialObject(po, cNameMessageSecurityStatus, sd.messageSecurityStatus);
            }
            if (definition.getAttrDefn(cNameEnableIPSecForSecurityServerPairing) != null) {
                definition.setInPartialObject(po, cNameEnableIPSecForSecurityServerPairing, sd.enableIPSecForSecurityServerPairing);
            }
            // Nested objects are written through their helpers and only when present; a null child
            // leaves its stored attributes untouched.
            if (sd.certAuthData != null) certAuthDataUtil.write(sd.certAuthData, definition, po);
            // The CRL helper writes its distribution points as a list and its two integers as they
            // are.
            if (sd.crlPrefetchConfiguration != null) crlPrefetchConfigurationUtil.write(sd.crlPrefetchConfiguration, definition, po);
        }

        /**
         * Type-checks a query argument. Boolean members are unboxed and returned reboxed, String
         * members are only cast, whole nested objects are refused, and nested names are passed to
         * the child helpers.
         */
        @Override
        public Object checkForQuery(String qName, Object valueObj) {
            if (qName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (qName.equals(cNameReauthSecureTunnelAfterInterruption)) {
                try {
                    // Unboxing and reboxing returns a Boolean equal to the argument; a wrong type
                    // fails the cast and becomes an invalid-type fault.
                    return ((Boolean)valueObj).booleanValue();
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(qName, Boolean.class, "Invalid argument type for this member.");
                }
            }
            if (qName.equals(cNameDisallowEnhancedSecurityMode)) {
                try {
                    return ((Boolean)valueObj).booleanValue();
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(qName, Boolean.class, "Invalid argument type for this member.");
                }
            }
            if (qName.equals(cNameNoManagedCerts)) {
                try {
                    return ((Boolean)valueObj).booleanValue();
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(qName, Boolean.class, "Invalid argument type for this member.");
                }
            }
            if (qName.equals(cNameMessageSecurityMode)) {
                try {
                    // A plain cast: a null argument is returned as null.
                    return (String)valueObj;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(qName, String.class, "Invalid argument type for this member.");
                }
            }
            if (qName.equals(cNameMessageSecurityStatus)) {
                try {
                    return (String)valueObj;
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(qName, String.class, "Invalid argument type for this member.");
                }
            }
            if (qName.equals(cNameEnableIPSecForSecurityServerPairing)) {
                try {
                    return ((Boolean)valueObj).booleanValue();
                } catch (ClassCastException ex) {
                    throw FaultUtil.createInvalidType(qName, Boolean.class, "Invalid argument type for this member.");
                }
            }
            // A whole nested object cannot be a query argument; only its dotted members can,
            // through the child helper.
            if (qName.equals(cNameCertAuthData)) {
                throw FaultUtil.createInvalidArgument(qName, "Cannot query on complex member.");
            }
            // The child helper checks the nested name itself and raises invalid-member faults for
            // names it does not know.
            if (qName.startsWith(certAuthDataUtil.getPrefix())) {
                return certAuthDataUtil.checkForQuery(qName, valueObj);
            }
            if (qName.equals(cNameCrlPrefetchConfiguration)) {
                throw FaultUtil.createInvalidArgument(qName, "Cannot query on complex member.");
            }
            if (qName.startsWith(crlPrefetchConfigurationUtil.getPrefix())) {
                return crlPrefetchConfigurationUtil.checkForQuery(qName, valueObj);
            }
            // Reached for any name that is neither a direct member nor under a child prefix.
            throw FaultUtil.createInvalidArgument(qName, "Invalid member name.");
        }

        /**
         * Returns the member's Java class, passing nested names to the children. The whole nested
         * members report their data classes here, even though checkForQuery refuses them as query
         * arguments.
         */
        @Override
        public Class<?> getClass(String qName) {
            if (qName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (qName.equals(cNameReauthSecureTunnelAfterInterruption)) {
                return Boolean.class;
            }
            if (qName.equals(cNameDisallowEnhancedSecurityMode)) {
                return Boolean.class;
            }
            if (qName.equals(cNameNoManagedCerts)) {
                return Boolean.class;
            }
            if (qName.equals(cNameMessageSecurityMode)) {
                return String.class;
            }
            if (qName.equals(cNameMessageSecurityStatus)) {
                return String.class;
            }
            if (qName.equals(cNameEnableIPSecForSecurityServerPairing)) {
                return Boolean.class;
            }
            // The class is reported for the whole certificate object, although querying on it
            // raises a fault.
            if (qName.equals(cNameCertAuthData)) {
                return GlobalSettings.CertificateAuthenticationData.class;
            }
            if (qName.startsWith(certAuthDataUtil.getPrefix())) {
                return certAuthDataUtil.getClass(qName);
            }
            if (qName.equals(cNameCrlPrefetchConfiguration)) {
                return GlobalSettings.CrlPrefetchConfiguration.class;
            }
            if (qName.startsWith(crlPrefetchConfigurationUtil.getPrefix())) {
                return crlPrefetchConfigurationUtil.getClass(qName);
            }
            throw FaultUtil.createInvalidArgument(qName, "Invalid member name.");
        }
        /**
         * Mode and status must both be in their allowed sets, checked in that order. Each nested
         * object present is then validated by its helper, whose fault names carry the nested
         * prefix.
         */
        public void validate(GlobalSettings.SecurityData sd) {
            // A mode outside GlobalSettingsConstants.MessageSecurityMode fails here, before the
            // status or nested objects are checked.
            if (!GlobalSettingsConstants.MessageSecurityMode.contains(sd.messageSecurityMode)) {
                throw FaultUtil.createInvalidArgument(cNameMessageSecurityMode, "Invalid value for member");
            }
            // The status is checked even though updates cannot set it, so a bad stored status also
            // fails validation of an unrelated update.
            if (!GlobalSettingsConstants.MessageSecurityStatus.contains(sd.messageSecurityStatus)) {
                throw FaultUtil.createInvalidArgument(cNameMessageSecurityStatus, "Invalid value for member");
            }
            // Null nested objects are skipped; only those present are validated.
            if (sd.certAuthData != null) certAuthDataUtil.validate(sd.certAuthData);
            if (sd.crlPrefetchConfiguration != null) crlPrefetchConfigurationUtil.validate(sd.crlPrefetchConfiguration);
        }

        /**
         * Compares the six direct members first, then appends the diffs of the certificate and CRL
         * objects from their helpers, in that order.
         */
        @Override
        public List<ChangeDescription> diff(GlobalSettings.SecurityData oldObject, GlobalSettings.SecurityData newObject) {
            List<ChangeDescription> diffList = new ArrayList<ChangeDescription>();
            // A null object counts as having null members, so comparing with null reports each
            // member whose other value differs from null.
            Boolean old_reauthSecureTunnelAfterInterruption = oldObject == null ? null : oldObject.reauthSecureTunnelAfterInterruption;
            Boolean new_reauthSecureTunnelAfterInterruption = newObject == null ? null : newObject.reauthSecureTunnelAfterInterruption;
            if (!DiffUtil.equals(old_reauthSecureTunnelAfterInterruption, new_reauthSecureTunnelAfterInterruption)) {
                diffList.add(new ChangeDescription(cNameReauthSecureTunnelAfterInterruption, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(old_reauthSecureTunnelAfterInterruption), DiffUtil.objectToString(new_reauthSecureTunnelAfterInterruption)));
            }
            Boolean old_disallowEnhancedSecurityMode = oldObject == null ? null : oldObject.disallowEnhancedSecurityMode;
            Boolean new_disallowEnhancedSecurityMode = newObject == null ? null : newObject.disallowEnhancedSecurityMode;
            if (!DiffUtil.equals(old_disallowEnhancedSecurityMode, new_disallowEnhancedSecurityMode)) {
                diffList.add(new ChangeDescription(cNameDisallowEnhancedSecurityMode, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(old_disallowEnhancedSecurityMode), DiffUtil.objectToString(new_disallowEnhancedSecurityMode)));
            }
            Boolean old_noManagedCerts = oldObject == null ? null : oldObject.noManagedCerts;
            Boolean new_noManagedCerts = newObject == null ? null : newObject.noManagedCerts;
            if (!DiffUtil.equals(old_noManagedCerts, new_noManagedCerts)) {
                diffList.add(new ChangeDescription(cNameNoManagedCerts, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(old_noManagedCerts), DiffUtil.objectToString(new_noManagedCerts)));
            }
            String old_messageSecurityMode = oldObject == null ? null : oldObject.messageSecurityMode;
            String new_messageSecurityMode = newObject == null ? null : newObject.messageSecurityMode;
            if (!DiffUtil.equals(old_messageSecurityMode, new_messageSecurityMode)) {
                diffList.add(new ChangeDescription(cNameMessageSecurityMode, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(old_messageSecurityMode), DiffUtil.objectToString(new_messageSecurityMode)));
            }
            String old_messageSecurityStatus = oldObject == null ? null : oldObject.messageSecurityStatus;
            String new_messageSecurityStatus = newObject == null ? null : newObject.messageSecurityStatus;
            if (!DiffUtil.equals(old_messageSecurityStatus, new_messageSecurityStatus)) {
                diffList.add(new ChangeDescription(cNameMessageSecurityStatus, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(old_messageSecurityStatus), DiffUtil.objectToString(new_messageSecurityStatus)));
            }
            Boolean old_enableIPSecForSecurityServerPairing = oldObject == null ? null : oldObject.enableIPSecForSecurityServerPairing;
            Boolean new_enableIPSecForSecurityServerPairing = newObject == null ? null : newObject.enableIPSecForSecurityServerPairing;
            if (!DiffUtil.equals(old_enableIPSecForSecurityServerPairing, new_enableIPSecForSecurityServerPairing)) {
                diffList.add(new ChangeDescription(cNameEnableIPSecForSecurityServerPairing, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(old_enableIPSecForSecurityServerPairing), DiffUtil.objectToString(new_enableIPSecForSecurityServerPairing)));
            }
            // Nested objects are extracted the same way and may be null; the child helpers receive
            // the nulls as they are.
            GlobalSettings.CertificateAuthenticationData old_certAuthData = oldObject == null ? null : oldObject.certAuthData;
            GlobalSettings.CertificateAuthenticationData new_certAuthData = newObject == null ? null : newObject.certAuthData;
            // Both child helpers are always called, even for two null children. The certificate
            // helper returns an empty list for any input.
            diffList.addAll(certAuthDataUtil.diff(old_certAuthData, new_certAuthData));
            GlobalSettings.CrlPrefetchConfiguration old_crlPrefetchConfiguration = oldObject == null ? null : oldObject.crlPrefetchConfiguration;
            GlobalSettings.CrlPrefetchConfiguration new_crlPrefetchConfiguration = newObject == null ? null : newObject.crlPrefetchConfiguration;
            // The CRL helper compares only refreshPeriodMinutes and fileMaxSizeKb.
            diffList.addAll(crlPrefetchConfigurationUtil.diff(old_crlPrefetchConfiguration, new_crlPrefetchConfiguration));
            // Direct-member changes come before nested changes in the returned list.
            return diffList;
        }
    }


   /***************************************
    * CertificateAuthenticationDataUtil
    ***************************************/

   static class CertificateAuthenticationDataUtil implements ServerUtil<CertificateAuthenticationData> {

      /**
       * An empty string, or the parent name plus a dot; under SecurityDataUtil("securityData") it
       * is "securityData.certAuthData.".
       */
      private final String prefix;
      /**
       * The three members are String arrays in the data object, stored as lists and queried as
       * lists.
       */
      private final String cNameCertAuthMapping;
      private final String cNameCertAuthMappingControl;
      /**
       * Read-only for updates: setMember refuses it when check is true, and its Object setter
       * refuses null.
       */
      private final String cNameCertAuthMappingNames;

      public
         CertificateAuthenticationDataUtil()
      {
          // With no parent, the names are bare, such as "certAuthMapping".
          this(null);
      }

      /**
       * Builds the three names from the prefix. The dot is appended as a String here, which gives
       * the same text as the char form used elsewhere.
       */
      public
         CertificateAuthenticationDataUtil(String aNamePrefix)
      {
         if (aNamePrefix == null) {
            prefix = "";
         } else {
            prefix = aNamePrefix + ".";
         }
         cNameCertAuthMapping = prefix + "certAuthMapping";
         cNameCertAuthMappingControl = prefix + "certAuthMappingControl";
         cNameCertAuthMappingNames = prefix + "certAuthMappingNames";
      }

      public String
         getPrefix()
      {
          // SecurityDataUtil tests names with startsWith against this value before passing them
          // here.
          return prefix;
      }

      /**
       * Returns a new list holding the array's elements in order, or an empty list when the array
       * is null. write stores this list form rather than the array.
       */
      public List<String>
         getCertAuthMapping(CertificateAuthenticationData obj)
      {
          List<String> ret = new ArrayList<String>();
          // A null array becomes an empty list, so the store cannot tell a null array from an
          // empty one.
          if(obj.certAuthMapping == null) {
              return ret;
          }

          // The elements are copied one by one; changing the returned list does not affect the
          // object's array.
          for (String sv: obj.certAuthMapping) {
            ret.add(sv);
          }

          return ret;
      }

      /**
       * Same copy-to-list rule for the control array, whose entries validate checks against
       * CertAuthMappingType.
       */
      public List<String>
          getCertAuthMappingControl(CertificateAuthenticationData obj)
       {
           List<String> ret = new ArrayList<String>();
           if(obj.certAuthMappingControl == null) {
               return ret;
           }

           for (String sv: obj.certAuthMappingControl) {
              ret.add(sv);
            }

           return ret;
       }

      /**
       * Same copy-to-list rule for the names array.
       */
      public List<String>
         getCertAuthMappingNames(CertificateAuthenticationData obj)
      {
          List<String> ret = new ArrayList<String>();
          if(obj.certAuthMappingNames == null) {
              return ret;
          }

          for (String sv: obj.certAuthMappingNames) {
            ret.add(sv);
          }

          return ret;
      }

      /**
       * Null clears the member. A List goes through the List overload, which copies it into a new
       * array and turns an empty list into null. A String[] is stored as the same array without
       * copying, so an empty array stays an empty array.
       */
      public void
         setCertAuthMapping(CertificateAuthenticationData obj, Object val)
      {
          if (val == null) {
             obj.certAuthMapping = null;
             return;
          }

          if (val instanceof List<?>) {
              // The unchecked cast does not inspect element types; the List overload copies the
              // elements as Strings.
              setCertAuthMapping(obj, (List<String>)val);
          } else if (val instanceof String[]) {
              // The caller's array is kept by reference, so later writes to it change this object.
              obj.certAuthMapping = (String[])val;
          } else {
              throw FaultUtil.createInvalidType(cNameCertAuthMapping, String[].class,
                                                "Invalid argument type for this member.");
          }
      }

      /**
       * Same List, array or null handling as setCertAuthMapping. The entries are checked later by
       * validate, not here.
       */
      public void
          setCertAuthMappingControl(CertificateAuthenticationData obj, Object val)
       {
           if (val == null) {
              obj.certAuthMappingControl = null;
              return;
           }

           if (val instanceof List<?>) {
               setCertAuthMappingControl(obj, (List<String>)val);
           } else if (val instanceof String[]) {
               obj.certAuthMappingControl = (String[])val;
           } else {
               throw FaultUtil.createInvalidType(cNameCertAuthMappingControl, String[].class,
                                                 "Invalid argument type for this member.");
           }
       }

      /**
       * Unlike the other two array members, a null Object is refused here; yet a null or empty
       * List passed to the List overload still clears the member to null.
       */
      public void
         setCertAuthMappingNames(CertificateAuthenticationData obj, Object val)
      {
          if(val == null) {
              throw FaultUtil.createInvalidArgument(cNameCertAuthMappingNames, "A null value is invalid.");
          }

          if (val instanceof List<?>) {
              setCertAuthMappingNames(obj, (List<String>)val);
          } else if (val instanceof String[]) {
              obj.certAuthMappingNames = (String[])val;
          } else {
              throw FaultUtil.createInvalidType(cNameCertAuthMappingNames, String[].class,
                                                "Invalid argument type for this member.");
          }
      }

      /**
       * Copies the list into a new array of exactly its size, keeping order. A null or empty list
       * stores null instead of a zero-length array.
       */
      public void
         setCertAuthMapping(CertificateAuthenticationData obj, List<String> val)
      {
          if (val == null || val.isEmpty()) {
              obj.certAuthMapping = null;
              return;
          }

          // The array is sized before copying, so the loop fills indexes 0 to size - 1.
          obj.certAuthMapping = new String[val.size()];

          int idx = 0;
          for (String sv: val) {
            obj.certAuthMapping[idx++] = sv;
          }
      }

      /**
       * Same copy rule for the control entries.
       */
      public void
          setCertAuthMappingControl(CertificateAuthenticationData obj, List<String> val)
       {
           if (val == null || val.isEmpty()) {
               obj.certAuthMappingControl = null;
               return;
           }

           obj.certAuthMappingControl = new String[val.size()];

           int idx = 0;
           for (String sv: val) {
             obj.certAuthMappingControl[idx++] = sv;
           }
       }

      /**
       * This overload has no null check of its own that raises a fault; the fault for null exists
       * only in the Object overload.
       */
      public void
         setCertAuthMappingNames(CertificateAuthenticationData obj, List<String> val)
      {
          if (val == null || val.isEmpty()) {
              obj.certAuthMappingNames = null;
              return;
          }

          obj.certAuthMappingNames = new String[val.size()];

          int idx = 0;
          for (String sv: val) {
            obj.certAuthMappingNames[idx++] = sv;
          }
      }

      /**
       * check plays the role of an update flag. When true, certAuthMappingNames is read-only and
       * unknown names are refused; when false, as during reads, the names array can be filled and
       * unknown names are skipped.
       */
      public void
         setMember(CertificateAuthenticationData obj, String name, Object val, boolean check)
      {
         // A null name is refused even during reads, with the text "null" as the reported name.
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }

          if (name.equals(cNameCertAuthMapping)) {
              setCertAuthMapping(obj, val);
          } else if (name.equals(cNameCertAuthMappingControl)) {
              setCertAuthMappingControl(obj, val);
          } else if (name.equals(cNameCertAuthMappingNames)) {
              // The read-only check comes before the setter, so a refused update leaves the names
              // unchanged.
              if(check) {
                  throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
              }
                  setCertAuthMappingNames(obj, val);
          } else {
              // Silently ignoring unknown names during reads lets the store hold attributes that
              // belong to other objects.
              if(check) {
                  throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
              }
          }
      }

      /**
       * Applies each entry with check true, then validates once, in the same way as the other
       * helpers' update methods.
       */
      public void
         update(CertificateAuthenticationData obj, Map<String, Object> params)
      {

          // An explicit iterator is used; the behaviour matches the for-each loops used elsewhere.
          Iterator<Map.Entry<String, Object>> itr = params.entrySet().iterator();
          while (itr.hasNext()) {
              Map.Entry<String, Object> entry = itr.next();
              setMember(obj, entry.getKey(), entry.getValue(), true);
          }

          // Validation checks only the control entries, so other members set above are not
          // rechecked.
          validate(obj);
       }

      @Override
      public Class<CertificateAuthenticationData>
         getDataObjectClass()
      {
         return CertificateAuthenticationData.class;
      }

      @Override
      public CertificateAuthenticationData
         create()
      {
         return new CertificateAuthenticationData();
      }

      /**
       * Fills the object from stored attributes with check false, so certAuthMappingNames can be
       * loaded even though updates cannot set it.
       */
      @Override
      public void
         read(CertificateAuthenticationData anObject, DALEntityDefinition defn, DALPartialObject partialObject)
      {
         // The entry set is used as typed entries without the raw-set double cast that other
         // helpers use.
         Set<Map.Entry<String, Object>> entrySet = defn.entrySet(partialObject);
         for (Map.Entry<String, Object> entry: entrySet) {
            setMember(anObject, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * All three arrays are stored as lists from the getters, so a null array is written as an
       * empty list, not as null.
       */
      @Override
      public void
         write(CertificateAuthenticationData anObject, DALEntityDefinition defn, DALPartialObject partialObject)
      {
          // Each member is written only when the entity definition declares its attribute.
          if (defn.getAttrDefn(cNameCertAuthMapping) != null) {
              defn.setInPartialObject(partialObject, cNameCertAuthMapping, getCertAuthMapping(anObject));
          }

          if (defn.getAttrDefn(cNameCertAuthMappingControl) != null) {
              defn.setInPartialObject(partialObject, cNameCertAuthMappingControl, getCertAuthMappingControl(anObject));
          }

          if (defn.getAttrDefn(cNameCertAuthMappingNames) != null) {
              defn.setInPartialObject(partialObject, cNameCertAuthMappingNames, getCertAuthMappingNames(anObject));
          }
      }

      /**
       * Query arguments for the array members are converted from String[] to a new list. A null
       * argument gives an empty list, and any other type raises an invalid-type fault naming
       * String[].
       */
      @Override
      public Object
         checkForQuery(String name, Object val)
      {
          if (name == null) {
              throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
          }

          if (name.equals(cNameCertAuthMapping)) {
              List<String> ret = new ArrayList<String>();
              // A null argument becomes an empty list, matching how write stores a null array.
              if(val == null) {
                  return ret;
              }
              try {
                  // The cast must be to exactly String[] or a subtype array; a List argument fails
                  // here with an invalid-type fault.
                  String[] v = (String[])val;
                  for(String sv: v) {
                      ret.add(sv);
                  }
                  return ret;
              } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(name, String[].class,
                                                    "Invalid argument type for this member.");
              }
          } else if (name.equals(cNameCertAuthMappingControl)) {
              List<String> ret = new ArrayList<String>();
              if(val == null) {
                  return ret;
              }
              try {
                  String[] v = (String[])val;
                  for(String sv: v) {
                      ret.add(sv);
                  }
                  return ret;
              } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(name, String[].class,
                                                    "Invalid argument type for this member.");
              }
          } else if (name.equals(cNameCertAuthMappingNames)) {
              List<String> ret = new ArrayList<String>();
              if(val == null) {
                  return ret;
              }
              try {
                  String[] v = (String[])val;
                  for(String sv: v) {
                      ret.add(sv);
                  }
                  return ret;
              } catch (ClassCastException e) {
                  throw FaultUtil.createInvalidType(name, String[].class,
                                                    "Invalid argument type for this member.");
              }
          } else {
              throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
          }
      }

      /**
       * All three members report String[], although write and checkForQuery use list forms.
       */
      @Override
      public Class<?>
          getClass(String name)
      {
          if (name == null) {
              throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
          }

          if (name.equals(cNameCertAuthMapping)) {
              return String[].class;
          } else if (name.equals(cNameCertAuthMappingControl)) {
              return String[].class;
          } else if (name.equals(cNameCertAuthMappingNames)) {
              return String[].class;
          } else {
              throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
          }
      }

      /**
       * Each control entry must be accepted by CertAuthMappingType.contains. The fault names the
       * index, so a bad third entry under SecurityDataUtil("securityData") reports
       * "securityData.certAuthData.certAuthMappingControl[2]". A null array skips the loop, and
       * the other two arrays are not checked.
       */
      public void validate(CertificateAuthenticationData obj) {
          // Validate 'certAuthMappingControl'
          if (obj.certAuthMappingControl != null) {
              for(int i = 0; i < obj.certAuthMappingControl.length; i++) {
                  // The loop stops at the first bad entry, so only the lowest bad index is
                  // reported.
                  if (!CertAuthMappingType.contains(obj.certAuthMappingControl[i]))
                      throw FaultUtil.createInvalidArgument(cNameCertAuthMappingControl  + "[" + i + "]",
                              "Invalid value for member");
              }
          }
      }

      @Override
       public List<ChangeDescription>
           diff(CertificateAuthenticationData lhs, CertificateAuthenticationData rhs)
       {
           // A new empty list is returned for any arguments, including two nulls, so
           // SecurityDataUtil.diff gains no entries from the certificate data.
           List<ChangeDescription> result = new ArrayList<ChangeDescription>();
           // Array members are not compared; no changes are reported
           return result;
       }
   }



   /***************************************
    * CrlPrefetchConfigurationUtil
    ***************************************/

   static class CrlPrefetchConfigurationUtil implements ServerUtil<CrlPrefetchConfiguration> {

      /**
       * An empty string, or the parent name plus a dot; under SecurityDataUtil("securityData") it
       * is "securityData.crlPrefetchConfiguration.".
       */
      private final String prefix;
      /**
       * A String array in the data object, stored and queried as a list.
       */
      private final String cNameDistributionPoints;
      /**
       * A nullable Integer; validate refuses non-null values below 1.
       */
      private final String cNameRefreshPeriodMinutes;
      /**
       * A nullable Integer; validate refuses non-null values below 0.
       */
      private final String cNameFileMaxSizeKb;

      /**
       * Neither create nor validate in this helper applies this value, so a null refresh period
       * stays null.
       */
      public final static int DEFAULT_REFRESH_PERIOD_MINUTES = 60; //1 hour
      /**
       * Not applied by this helper either; a null size limit is stored and written as null.
       */
      public final static int DEFAULT_FILE_MAX_SIZE_KB = 1024; //1M

      public
         CrlPrefetchConfigurationUtil()
       {
           // With no parent, the names are bare, such as "refreshPeriodMinutes".
           this(null);
       }

       public
          CrlPrefetchConfigurationUtil(String aNamePrefix)
       {
          // Same prefix rule as the other helpers: null gives "", otherwise the parent plus ".".
          if (aNamePrefix == null) {
             prefix = "";
          } else {
             prefix = aNamePrefix + ".";
          }
          cNameDistributionPoints = prefix + "distributionPoints";
          cNameRefreshPeriodMinutes = prefix + "refreshPeriodMinutes";
          cNameFileMaxSizeKb = prefix + "fileMaxSizeKb";
       }

       public String
          getPrefix()
       {
           return prefix;
       }

       /**
        * Returns a new list copy of the distribution points, or an empty list when the array is
        * null; write stores this form.
        */
       public List<String>
          getDistributionPoints(CrlPrefetchConfiguration obj)
       {
           List<String> ret = new ArrayList<String>();
           if(obj.distributionPoints == null) {
               return ret;
           }

           for (String sv: obj.distributionPoints) {
             ret.add(sv);
           }

           return ret;
       }

       /**
        * Null clears the member. A List is copied into a new array, with an empty list becoming
        * null, and a String[] is stored by reference. Any other type raises an invalid-type fault
        * naming String[].
        */
       public void
          setDistributionPoints(CrlPrefetchConfiguration obj, Object val)
       {
           if (val == null) {
              obj.distributionPoints = null;
              return;
           }

           if (val instanceof List<?>) {
               // The cast is unchecked; the List overload copies the elements as Strings.
               setDistributionPoints(obj, (List<String>)val);
           } else if (val instanceof String[]) {
               obj.distributionPoints = (String[])val;
           } else {
               throw FaultUtil.createInvalidType(cNameDistributionPoints, String[].class,
                                                 "Invalid argument type for this member.");
           }
       }


       /**
        * Null clears the period and an Integer is stored; the lower bound of 1 is applied later by
        * validate.
        */
       public void
              setRefreshPeriodMinutes(CrlPrefetchConfiguration obj, Object val)
       {
           if (val == null) {
              obj.refreshPeriodMinutes = null;
           } else if(val instanceof Integer) {
              obj.refreshPeriodMinutes = (Integer)val;
           } else {
              throw FaultUtil.createInvalidType(cNameRefreshPeriodMinutes, Integer.class,
                                                "Invalid argument type for this member.");
           }
       }


        /**
         * Null clears the limit and an Integer is stored; validate later refuses negatives but
         * accepts 0.
         */
        public void
                setFileMaxSizeKb(CrlPrefetchConfiguration obj, Object val)
        {
            if (val == null) {
               obj.fileMaxSizeKb = null;
            } else if(val instanceof Integer) {
               obj.fileMaxSizeKb = (Integer)val;
            } else {
               throw FaultUtil.createInvalidType(cNameFileMaxSizeKb, Integer.class,
                                                 "Invalid argument type for this member.");
            }
        }



       /**
        * Copies the list into an exactly sized new array in order; a null or empty list stores
        * null.
        */
       public void
          setDistributionPoints(CrlPrefetchConfiguration obj, List<String> val)
       {
           if (val == null || val.isEmpty()) {
               obj.distributionPoints = null;
               return;
           }

           obj.distributionPoints = new String[val.size()];

           int idx = 0;
           for (String sv: val) {
             obj.distributionPoints[idx++] = sv;
           }
       }


       /**
        * This helper has no read-only members. check only decides whether an unknown name raises a
        * fault (updates) or is ignored (reads).
        */
       public void
          setMember(CrlPrefetchConfiguration obj, String name, Object val, boolean check)
       {
          if (name == null) {
             throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
          }

           if (name.equals(cNameDistributionPoints)) {
               setDistributionPoints(obj, val);
           } else if (name.equals(cNameRefreshPeriodMinutes)) {
               setRefreshPeriodMinutes(obj, val);
           } else if (name.equals(cNameFileMaxSizeKb)) {
                   setFileMaxSizeKb(obj, val);
           } else {
               if(check) {
                   throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
               }
           }
       }

       /**
        * Applies each entry with check true, then validates the two numeric limits once.
        */
       public void
          update(CrlPrefetchConfiguration obj, Map<String, Object> params)
       {

           Iterator<Map.Entry<String, Object>> itr = params.entrySet().iterator();
           while (itr.hasNext()) {
               Map.Entry<String, Object> entry = itr.next();
               setMember(obj, entry.getKey(), entry.getValue(), true);
           }

           validate(obj);
        }

       @Override
       public Class<CrlPrefetchConfiguration>
          getDataObjectClass()
       {
          return CrlPrefetchConfiguration.class;
       }

       @Override
       public CrlPrefetchConfiguration
          create()
       {
          return new CrlPrefetchConfiguration();
       }

       /**
        * Fills the object from every stored attribute, ignoring names that are not its own.
        */
       @Override
       public void
          read(CrlPrefetchConfiguration anObject, DALEntityDefinition defn, DALPartialObject partialObject)
       {
          Set<Map.Entry<String, Object>> entrySet = defn.entrySet(partialObject);
          for (Map.Entry<String, Object> entry: entrySet) {
             setMember(anObject, entry.getKey(), entry.getValue(), false);
          }
       }

       /**
        * Writes the distribution points as a list, so a null array is stored as an empty list, and
        * writes the two integers as they are, including nulls.
        */
       @Override
       public void
          write(CrlPrefetchConfiguration anObject, DALEntityDefinition defn, DALPartialObject partialObject)
       {
           if (defn.getAttrDefn(cNameDistributionPoints) != null) {
               defn.setInPartialObject(partialObject, cNameDistributionPoints, getDistributionPoints(anObject));
           }

           if (defn.getAttrDefn(cNameRefreshPeriodMinutes) != null) {
               defn.setInPartialObject(partialObject, cNameRefreshPeriodMinutes, anObject.refreshPeriodMinutes);
           }

           if (defn.getAttrDefn(cNameFileMaxSizeKb) != null) {
               defn.setInPartialObject(partialObject, cNameFileMaxSizeKb, anObject.fileMaxSizeKb);
           }
       }

       /**
        * Distribution points are converted from String[] to a list, with null becoming an empty
        * list; the two integers are only cast.
        */
       @Override
       public Object
           checkForQuery(String name, Object val)
       {
           if (name == null) {
               throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
           }

           if (name.equals(cNameDistributionPoints)) {
               List<String> ret = new ArrayList<String>();
               if(val == null) {
                   return ret;
               }
               try {
                   String[] v = (String[])val;
                   for(String sv: v) {
                       ret.add(sv);
                   }
                   return ret;
               } catch (ClassCastException e) {
                   throw FaultUtil.createInvalidType(name, String[].class,
                                                     "Invalid argument type for this member.");
               }
           } else if (name.equals(cNameRefreshPeriodMinutes)) {
               try {
                   // A plain cast: a null argument is returned as null, and a non-Integer raises
                   // an invalid-type fault.
                   return (Integer)val;
               } catch (ClassCastException e) {
                   throw FaultUtil.createInvalidType(name, Integer.class,
                                                     "Invalid argument type for this member.");
               }
           } else if (name.equals(cNameFileMaxSizeKb)) {
            try {
                return (Integer)val;
            } catch (ClassCastException e) {
                throw FaultUtil.createInvalidType(name, Integer.class,
                                                  "Invalid argument type for this member.");
            }
        } else {
               throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
           }
       }

       /**
        * The array member reports String[] and the two limits report Integer; other names are
        * refused.
        */
       @Override
       public Class<?>
       getClass(String name)
       {
           if (name == null) {
               throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
           }

           if (name.equals(cNameDistributionPoints)) {
               return String[].class;
           } else if (name.equals(cNameRefreshPeriodMinutes)) {
               return Integer.class;
           } else if (name.equals(cNameFileMaxSizeKb)) {
               return Integer.class;
           } else {
               throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
           }
       }

       /**
        * Checks the two numeric limits; the distribution points have no rules here.
        */
       public void validate(CrlPrefetchConfiguration obj) {
           // A non-null period must be at least 1: 0 fails and 1 passes. The empty-string
           // comparison is made against an Integer.
           if (obj.refreshPeriodMinutes != null && !"".equals(obj.refreshPeriodMinutes) && obj.refreshPeriodMinutes < 1) {
               throw FaultUtil.createInvalidArgument(cNameRefreshPeriodMinutes,
                                                     "Invalid value for member");
           }

           // A non-null size limit must be at least 0: -1 fails and 0 passes.
           if (obj.fileMaxSizeKb != null && !"".equals(obj.fileMaxSizeKb) && obj.fileMaxSizeKb < 0) {
               throw FaultUtil.createInvalidArgument(cNameFileMaxSizeKb,
                                                     "Invalid value for member");
        }

       }

       /**
        * Compares only refreshPeriodMinutes and fileMaxSizeKb; the distribution points are not
        * part of the result.
        */
       @Override
           public List<ChangeDescription>
               diff(CrlPrefetchConfiguration lhs, CrlPrefetchConfiguration rhs)
           {
        List<ChangeDescription> result = new ArrayList<ChangeDescription>();

        // A null side counts as having null members, in the same way as the other diff methods.
        Integer lhsVal = lhs == null ? null : lhs.refreshPeriodMinutes;
        Integer rhsVal = rhs == null ? null : rhs.refreshPeriodMinutes;
        if (!DiffUtil.equals(lhsVal, rhsVal)) {
            result.add(new ChangeDescription(cNameRefreshPeriodMinutes, ChangeDescription.ChangeType.MODIFY,
                                             DiffUtil.objectToString(lhsVal), DiffUtil.objectToString(rhsVal)));
        }

        // The two locals are reused because both members are Integers.
        lhsVal = lhs == null ? null : lhs.fileMaxSizeKb;
        rhsVal = rhs == null ? null : rhs.fileMaxSizeKb;
        if (!DiffUtil.equals(lhsVal, rhsVal)) {
            result.add(new ChangeDescription(cNameFileMaxSizeKb, ChangeDescription.ChangeType.MODIFY,
                                             DiffUtil.objectToString(lhsVal), DiffUtil.objectToString(rhsVal)));
        }

        // Holds zero, one or two entries, the period first.
        return result;
           }
      }


   /**
    * Helper for the Mirage configuration: an enabled flag that may not be null and a url that
    * validate requires while enabled. Under GlobalSettingsInfoUtil its names are
    * "mirageConfiguration.enabled" and "mirageConfiguration.url".
    */
   public static class MirageConfigurationUtil implements ServerUtil<GlobalSettings.MirageConfiguration> {
      /**
       * An empty string, or the parent name plus a dot.
       */
      private final String prefix;

      private final String cNameEnabled;
      private final String cNameUrl;

      public MirageConfigurationUtil() {
         this(null);
      }

      public MirageConfigurationUtil(final String prefix) {
         // Same prefix rule as the other helpers; the two names are derived from it.
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         this.cNameEnabled = this.prefix + "enabled";
         this.cNameUrl = this.prefix + "url";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Null is refused, because validate uses this flag as a boolean to decide whether a url is
       * required.
       */
      public void setEnabled(final GlobalSettings.MirageConfiguration obj, final Object value) {
         if (value == null) {
            throw FaultUtil.createInvalidArgument(this.cNameEnabled, "A null value is invalid.");
         }

         if (value instanceof Boolean) {
            // The Boolean is stored as given; a non-Boolean raises an invalid-type fault.
            obj.enabled = (Boolean)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameEnabled, Boolean.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Null clears the url. validate refuses that only while enabled is true.
       */
      public void setUrl(final GlobalSettings.MirageConfiguration obj, final Object value) {
         if (value == null) {
            obj.url = null;
         } else if (value instanceof String) {
            obj.url = (String)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameUrl, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Neither member is read-only. strict decides whether an unknown name raises a fault
       * (updates) or is ignored (reads).
       */
      public void setMember(final GlobalSettings.MirageConfiguration obj, final String name, final Object value,
              final boolean strict) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameEnabled)) {
            this.setEnabled(obj, value);
         } else if (name.equals(this.cNameUrl)) {
            this.setUrl(obj, value);
         } else if (strict) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Applies every entry, then validates, so enabling the configuration and supplying a url in
       * the same update passes.
       */
      public void update(final GlobalSettings.MirageConfiguration obj, final Map<String, Object> values) {
         for (final Map.Entry<String, Object> entry : values.entrySet()) {
            this.setMember(obj, entry.getKey(), entry.getValue(), true);
         }
         this.validate(obj);
      }

      @Override
      public Class<GlobalSettings.MirageConfiguration> getDataObjectClass() {
         return GlobalSettings.MirageConfiguration.class;
      }

      @Override
      public GlobalSettings.MirageConfiguration create() {
         return new GlobalSettings.MirageConfiguration();
      }

      /**
       * Fills the object from stored attributes. The raw entries are cast to String keys one by
       * one, and unknown names are ignored.
       */
      @Override
      public void read(final GlobalSettings.MirageConfiguration obj, final DALEntityDefinition type, final DALObjectStore.DALPartialObject js) {
         for (final Map.Entry entry : (Set<Map.Entry>) (Set) type.entrySet(js)) {
            this.setMember(obj, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Each member is written when the definition declares its attribute, with a null url passed
       * through.
       */
      @Override
      public void write(final GlobalSettings.MirageConfiguration obj, final DALEntityDefinition type, final DALObjectStore.DALPartialObject js) {
         if (type.getAttrDefn(this.cNameEnabled) != null) {
            type.setInPartialObject(js, this.cNameEnabled, obj.enabled);
         }

         if (type.getAttrDefn(this.cNameUrl) != null) {
            type.setInPartialObject(js, this.cNameUrl, obj.url);
         }
      }

      /**
       * enabled is unboxed and returned reboxed, matching its null-refusing setter; url is only
       * cast.
       */
      @Override
      public Object checkForQuery(final String name, final Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameEnabled)) {
            try {
               return ((Boolean)value).booleanValue();
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameUrl)) {
            try {
               return (String)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Reports Boolean for enabled and String for url, and refuses other names.
       */
      @Override
      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameEnabled)) {
            return Boolean.class;
         } else if (name.equals(this.cNameUrl)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * A url is required whenever enabled is true. For example, enabled true with url null raises
       * a fault naming the url member, while enabled false with url null passes.
       */
      public void validate(final GlobalSettings.MirageConfiguration obj) {
         if ((obj.url == null) && obj.enabled) {
            throw FaultUtil.createInvalidArgument(this.cNameUrl, "A null value is invalid.");
         }
      }

      /**
       * Compares enabled and then url, producing at most two MODIFY entries; a null side counts as
       * having null members.
       */
      @Override
      public List<ChangeDescription> diff(final GlobalSettings.MirageConfiguration oldObj, final GlobalSettings.MirageConfiguration currentObj) {
         final List<ChangeDescription> changeList = new ArrayList<ChangeDescription>();
         final Boolean enabled = (oldObj == null) ? null : oldObj.enabled;
         final Boolean otherEnabled = (currentObj == null) ? null : currentObj.enabled;
         if (!DiffUtil.equals(enabled, otherEnabled)) {
            changeList.add(new ChangeDescription(
                  this.cNameEnabled,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(enabled),
                  DiffUtil.objectToString(otherEnabled)));
         }

         final String url = (oldObj == null) ? null : oldObj.url;
         final String otherUrl = (currentObj == null) ? null : currentObj.url;
         if (!DiffUtil.equals(url, otherUrl)) {
            changeList.add(new ChangeDescription(
               this.cNameUrl,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(url),
               DiffUtil.objectToString(otherUrl)));
         }

         return changeList;
      }
   }


   /**
    * Deprecated helper for a configuration with a single url member. GlobalSettingsInfoUtil still
    * routes, writes, validates and diffs it.
    */
   @Deprecated
   public static class JmpConfigurationUtil implements ServerUtil<GlobalSettings.JmpConfiguration> {
      /**
       * An empty string, or the parent name plus a dot.
       */
      private final String prefix;

      private final String cNameUrl;

      public JmpConfigurationUtil() {
         // With no parent, the only member name is "url".
         this(null);
      }

      public JmpConfigurationUtil(final String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         this.cNameUrl = this.prefix + "url";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Null clears the url; a String is stored and anything else raises an invalid-type fault.
       */
      public void setUrl(final GlobalSettings.JmpConfiguration obj, final Object value) {
         if (value == null) {
            obj.url = null;
         } else if (value instanceof String) {
            obj.url = (String)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameUrl, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * strict decides whether names other than the url raise a fault (updates) or are ignored
       * (reads).
       */
      public void setMember(final GlobalSettings.JmpConfiguration obj, final String name, final Object value, final boolean strict) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameUrl)) {
            this.setUrl(obj, value);
         } else if (strict) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Applies each entry with strict true, then calls validate, which has no rules for this
       * type.
       */
      public void update(final GlobalSettings.JmpConfiguration obj, final Map<String, Object> values) {
         for (final Map.Entry<String, Object> entry : values.entrySet()) {
            this.setMember(obj, entry.getKey(), entry.getValue(), true);
         }
         this.validate(obj);
      }

      @Override
      public Class<GlobalSettings.JmpConfiguration> getDataObjectClass() {
         return GlobalSettings.JmpConfiguration.class;
      }

      @Override
      public GlobalSettings.JmpConfiguration create() {
         return new GlobalSettings.JmpConfiguration();
      }

      /**
       * Fills the url from the stored attributes and ignores all other names.
       */
      @Override
      public void read(final GlobalSettings.JmpConfiguration obj, final DALEntityDefinition type, final DALObjectStore.DALPartialObject js) {
         for (final Map.Entry entry : (Set<Map.Entry>) (Set) type.entrySet(js)) {
            this.setMember(obj, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * The url is written, including a null value, whenever the definition declares the
       * attribute.
       */
      @Override
      public void write(final GlobalSettings.JmpConfiguration obj, final DALEntityDefinition type, final DALObjectStore.DALPartialObject js) {
         if (type.getAttrDefn(this.cNameUrl) != null) {
            type.setInPartialObject(js, this.cNameUrl, obj.url);
         }
      }

      /**
       * The url argument is only cast; a null argument is returned as null.
       */
      @Override
      public Object checkForQuery(final String name, final Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameUrl)) {
            try {
               return (String)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      @Override
      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameUrl)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Accepts every object; update still calls it after applying the entries.
       */
      public void validate(final GlobalSettings.JmpConfiguration obj) {
      }

      /**
       * Reports a single MODIFY entry when the url differs, and nothing otherwise.
       */
      @Override
      public List<ChangeDescription> diff(final GlobalSettings.JmpConfiguration oldObj, final GlobalSettings.JmpConfiguration currentObj) {
         final List<ChangeDescription> changeList = new ArrayList<ChangeDescription>();
         final String url = (oldObj == null) ? null : oldObj.url;
         final String otherUrl = (currentObj == null) ? null : currentObj.url;
         if (!DiffUtil.equals(url, otherUrl)) {
            changeList.add(new ChangeDescription(
               this.cNameUrl,
               ChangeDescription.ChangeType.MODIFY,
               DiffUtil.objectToString(url),
               DiffUtil.objectToString(otherUrl)));
         }

         return changeList;
      }
   }


///////////////////////////////////////////////////////////////////////////////
// ClientRestrictionConfiguration.
////

   public static class ClientRestrictionConfigurationUtil implements ServerUtil<GlobalSettings.ClientRestrictionConfiguration> {
      /**
       * An empty string, or the parent name plus a dot; the clientData entries are validated under
       * names derived from it.
       */
      private final String prefix;

      /**
       * An array of ClientData, stored and queried as a list; validate checks each entry with its
       * own indexed ClientDataUtil.
       */
      private final String cNameClientData;
      private final String cNameMessage;
      private final String cNameBlockAdditionalClients;
      private final String cNameWarningMessage;

      /**
       * Not applied by create or by the setter, which stores null when given null.
       */
      public static final boolean DEFAULT_BLOCK_ADDITIONAL_CLIENTS = false;

      public ClientRestrictionConfigurationUtil() {
         this(null);
      }

      /**
       * Same prefix rule as the other helpers; the four names are derived from it.
       */
      public ClientRestrictionConfigurationUtil(final String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         this.cNameClientData = this.prefix + "clientData";
         this.cNameMessage = this.prefix + "message";
         this.cNameBlockAdditionalClients = this.prefix + "blockAdditionalClients";
         this.cNameWarningMessage = this.prefix + "warningMessage";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Returns a new list of the array's entries, or an empty list when the array is null. The
       * entries themselves are the same objects, not copies.
       */
      public List<GlobalSettings.ClientData> getClientData(final GlobalSettings.ClientRestrictionConfiguration obj) {
         final List<GlobalSettings.ClientData> retValue = new ArrayList<GlobalSettings.ClientData>();

         if (obj.clientData == null) {
            return retValue;
         }

         for (final GlobalSettings.ClientData entry : obj.clientData) {
            retValue.add(entry);
         }

         return retValue;
      }

      /**
       * Null clears the array. A List is copied into a new array, with an empty list becoming
       * null, while a ClientData[] is stored as the same array. Any other type raises an
       * invalid-type fault.
       */
      public void setClientData(final GlobalSettings.ClientRestrictionConfiguration obj, final Object value) {
         if (value == null) {
            obj.clientData = null;
         } else if (value instanceof List<?>) {
            // The annotation applies to this local only; the element types are not checked by the
            // cast.
            @SuppressWarnings("unchecked")
            final List<GlobalSettings.ClientData> typedValue = (List<GlobalSettings.ClientData>)value;
            this.setClientData(obj, typedValue);
         } else if (value instanceof GlobalSettings.ClientData[]) {
            // The caller's array is kept by reference, so later changes to it show up in this
            // object.
            obj.clientData = (GlobalSettings.ClientData[])value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameClientData, GlobalSettings.ClientData[].class, "Invalid argument type for this member.");
         }
      }

      /**
       * Null clears the message; validate later limits a non-empty message to 1024 characters.
       */
      public void setMessage(final GlobalSettings.ClientRestrictionConfiguration obj, final Object value) {
         if (value == null) {
            obj.message = null;
         } else if (value instanceof String) {
            obj.message = (String)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameMessage, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Null is stored; DEFAULT_BLOCK_ADDITIONAL_CLIENTS is not applied here.
       */
      public void setBlockAdditionalClients(final GlobalSettings.ClientRestrictionConfiguration obj, final Object value) {
         if (value == null) {
            obj.blockAdditionalClients = null;
         } else if (value instanceof Boolean) {
            obj.blockAdditionalClients = (Boolean)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameBlockAdditionalClients, Boolean.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Null clears the warning message; validate applies the same 1024-character limit as for the
       * message.
       */
      public void setWarningMessage(final GlobalSettings.ClientRestrictionConfiguration obj, final Object value) {
         if (value == null) {
            obj.warningMessage = null;
         } else if (value instanceof String) {
            obj.warningMessage = (String)value;
         } else {
            throw FaultUtil.createInvalidType(this.cNameWarningMessage, String.class, "Invalid argument type for this member.");
         }
      }

      /**
       * Copies the list into an exactly sized new array, keeping order; a null or empty list
       * stores null.
       */
      public void setClientData(final GlobalSettings.ClientRestrictionConfiguration obj, final List<GlobalSettings.ClientData> value) {
         if ((value == null) || value.isEmpty()) {
            obj.clientData = null;
         } else {
            obj.clientData = new GlobalSettings.ClientData[value.size()];
            int i = 0;
            for (final GlobalSettings.ClientData entry : value) {
               obj.clientData[i] = entry;
               i++;
            }
         }
      }

      /**
       * No member is read-only here. Entries of clientData are set only as a whole array, because
       * this helper routes no dotted names into individual entries.
       */
      public void setMember(final GlobalSettings.ClientRestrictionConfiguration obj, final String name, final Object value, final boolean strict) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameClientData)) {
            this.setClientData(obj, value);
         } else if (name.equals(this.cNameMessage)) {
            this.setMessage(obj, value);
         } else if (name.equals(this.cNameBlockAdditionalClients)) {
            this.setBlockAdditionalClients(obj, value);
         } else if (name.equals(this.cNameWarningMessage)) {
            this.setWarningMessage(obj, value);
         } else if (strict) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Applies all entries, then validates, including every ClientData entry and both message
       * lengths.
       */
      public void update(final GlobalSettings.ClientRestrictionConfiguration obj, final Map<String, Object> values) {
         for (final Map.Entry<String, Object> entry : values.entrySet()) {
            this.setMember(obj, entry.getKey(), entry.getValue(), true);
         }
         this.validate(obj);
      }

      @Override
      public Class<GlobalSettings.ClientRestrictionConfiguration> getDataObjectClass() {
         return GlobalSettings.ClientRestrictionConfiguration.class;
      }

      @Override
      public GlobalSettings.ClientRestrictionConfiguration create() {
         return new GlobalSettings.ClientRestrictionConfiguration();
      }

      /**
       * Fills the object from stored attributes, ignoring names that belong elsewhere.
       */
      @Override
      public void read(final GlobalSettings.ClientRestrictionConfiguration obj, final DALEntityDefinition type, final DALObjectStore.DALPartialObject js) {
         for (final Map.Entry entry : (Set<Map.Entry>) (Set) type.entrySet(js)) {
            this.setMember(obj, (String) entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * clientData is written as a list from getClientData, so a null array is stored as an empty
       * list; the other three members are written as they are.
       */
      @Override
      public void write(final GlobalSettings.ClientRestrictionConfiguration obj, final DALEntityDefinition type, final DALObjectStore.DALPartialObject js) {

         if (type.getAttrDefn(this.cNameClientData) != null) {
            type.setInPartialObject(js, this.cNameClientData, this.getClientData(obj));
         }

         if (type.getAttrDefn(this.cNameMessage) != null) {
            type.setInPartialObject(js, this.cNameMessage, obj.message);
         }

         if (type.getAttrDefn(this.cNameBlockAdditionalClients) != null) {
            type.setInPartialObject(js, this.cNameBlockAdditionalClients, obj.blockAdditionalClients);
         }

         if (type.getAttrDefn(this.cNameWarningMessage) != null) {
            type.setInPartialObject(js, this.cNameWarningMessage, obj.warningMessage);
         }
      }

      /**
       * clientData arguments are converted from ClientData[] to a list, with null becoming an
       * empty list; the other members are only cast.
       */
      @Override
      public Object checkForQuery(final String name, final Object value) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameClientData)) {
            final List<GlobalSettings.ClientData> retValue = new ArrayList<GlobalSettings.ClientData>();

            if (value == null) {
               return retValue;
            }

            try {
               // The cast to ClientData[] sits inside the try block, so a wrong type, such as a
               // List, becomes an invalid-type fault.
               for (final GlobalSettings.ClientData entry : (GlobalSettings.ClientData[])value) {
                  retValue.add(entry);
               }

               return retValue;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(name, GlobalSettings.ClientData[].class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameMessage)) {
            try {
               return (String)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameBlockAdditionalClients)) {
            try {
               return (Boolean)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(name, Boolean.class, "Invalid argument type for this member.");
            }
         } else if (name.equals(this.cNameWarningMessage)) {
            try {
               return (String)value;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Reports ClientData[] for the array member, String for the two messages and Boolean for the
       * blocking flag.
       */
      @Override
      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(this.cNameClientData)) {
            return GlobalSettings.ClientData[].class;
         } else if (name.equals(this.cNameMessage)) {
            return String.class;
         } else if (name.equals(this.cNameBlockAdditionalClients)) {
            return Boolean.class;
         } else if (name.equals(this.cNameWarningMessage)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Validates each client data entry with an indexed helper, then limits both message texts to
       * 1024 characters.
       */
      public void validate(final GlobalSettings.ClientRestrictionConfiguration obj) {

         if (obj.clientData != null) {
            // Validate the clientData attribute.
            for (int i=0; i<obj.clientData.length; i++) {
               // A new helper per entry gives fault names that carry the index. For example, the
               // prefix "clientRestrictionConfiguration.clientData[0]" makes a bad type report
               // "clientRestrictionConfiguration.clientData[0].type".
               final ClientDataUtil util = new ClientDataUtil(this.cNameClientData + "[" + i + "]");
               util.validate(obj.clientData[i]);
            }
         }

         // Messages are limited to 1024 characters.
         if (obj.message != null) {
            // (?s) lets '.' also match line terminators, so every character of a multi-line
            // message counts, and Pattern.matches must match the whole string. The length is
            // therefore limited to 1 through 1024: 1024 characters pass and 1025 fail. The empty
            // string is skipped explicitly, since {1,1024} would reject it.
            if (!"".equals(obj.message) && !Pattern.matches("(?s).{1,1024}", obj.message)) {
               throw FaultUtil.createInvalidArgument(this.cNameMessage, "Invalid value for member");
            }
         }

         if (obj.warningMessage != null) {
            // Same rule for the warning text: empty or null passes, and 1 to 1024 characters of
            // any kind pass.
            if (!"".equals(obj.warningMessage) && !Pattern.matches("(?s).{1,1024}", obj.warningMessage)) {
               throw FaultUtil.createInvalidArgument(this.cNameWarningMessage, "Invalid value for member");
            }
         }
      }

      /**
       * Compares the message, the blocking flag and the warning message, in that order; clientData
       * is not part of the comparison.
       */
      @Override
      public List<ChangeDescription> diff(final GlobalSettings.ClientRestrictionConfiguration oldObj, final GlobalSettings.ClientRestrictionConfiguration currentObj) {
         final List<ChangeDescription> changeList = new ArrayList<ChangeDescription>();
         final String message = (oldObj == null) ? null : oldObj.message;
         final String otherMessage = (currentObj == null) ? null : currentObj.message;
         if (!DiffUtil.equals(message, otherMessage)) {
            changeList.add(new ChangeDescription(
                  this.cNameMessage,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(message),
                  DiffUtil.objectToString(otherMessage)));
         }
         final Boolean blockAdditionalClients = (oldObj == null) ? null : oldObj.blockAdditionalClients;
         final Boolean otherBlockAdditionalClients = (currentObj == null) ? null : currentObj.blockAdditionalClients;
         if (!DiffUtil.equals(blockAdditionalClients, otherBlockAdditionalClients)) {
            changeList.add(new ChangeDescription(
                  this.cNameBlockAdditionalClients,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(blockAdditionalClients),
                  DiffUtil.objectToString(otherBlockAdditionalClients)));
         }
         final String warningMessage = (oldObj == null) ? null : oldObj.warningMessage;
         final String otherWarningMessage = (currentObj == null) ? null : currentObj.warningMessage;
         if (!DiffUtil.equals(warningMessage, otherWarningMessage)) {
            changeList.add(new ChangeDescription(
                  this.cNameWarningMessage,
                  ChangeDescription.ChangeType.MODIFY,
                  DiffUtil.objectToString(warningMessage),
                  DiffUtil.objectToString(otherWarningMessage)));
         }

         // Holds at most three entries, in the order compared above.
         return changeList;
      }

   }

    // Helper for the client data settings: member naming, setting, validation, storage and diffing.
    public static class ClientDataUtil implements ServerUtil<GlobalSettings.ClientData> {
        /**
         * An empty string, or the parent name plus a dot; ClientRestrictionConfigurationUtil
         * passes an indexed parent such as "clientData[1]" under its own prefix.
         */
        private final String prefix;

        /**
         * The type is required and checked by validate against
         * GlobalSettingsConstants.SupportedClientTypes.
         */
        private final String cNameType;
        private final String cNameVersion;
        /**
         * Limited by validate to 1 through 128 characters when non-empty.
         */
        private final String cNameWarnSpecificVersions;
        private final String cNameBlockSpecificVersions;

        public ClientDataUtil() {
            this(null);
        }

        /**
         * Same prefix rule as the other helpers; an indexed parent name gives indexed member
         * names.
         */
        public ClientDataUtil(String prefix) {
            if (prefix == null) {
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }

            this.cNameType = this.prefix + "type";
            this.cNameVersion = this.prefix + "version";
            this.cNameWarnSpecificVersions = this.prefix + "warnSpecificVersions";
            this.cNameBlockSpecificVersions = this.prefix + "blockSpecificVersions";
        }

        public String getPrefix() {
            return prefix;
        }

        /**
         * Null is refused, because validate requires the type to be in the supported set.
         */
        public void setType(GlobalSettings.ClientData target, Object source) {
            if (source == null) {
                throw FaultUtil.createInvalidArgument(cNameType, "A null value is invalid.");
            }

            if (source instanceof String) {
                target.type = (String)source;
            } else {
                throw FaultUtil.createInvalidType(cNameType, String.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Null clears the version; validate does not check it.
         */
        public void setVersion(GlobalSettings.ClientData target, Object source) {
            if (source == null) {
                target.version = null;
            } else if (source instanceof String) {
                target.version = (String)source;
            } else {
                throw FaultUtil.createInvalidType(cNameVersion, String.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Null clears the value; validate limits a non-empty value to 128 characters without line
         * terminators.
         */
        public void setWarnSpecificVersions(GlobalSettings.ClientData target, Object source) {
            if (source == null) {
                target.warnSpecificVersions = null;
            } else if (source instanceof String) {
                target.warnSpecificVersions = (String)source;
            } else {
                throw FaultUtil.createInvalidType(cNameWarnSpecificVersions, String.class, "Invalid argument type for this member.");
            }
        }

        /**
         * Same rules as warnSpecificVersions, applied to the block list.
         */
        public void setBlockSpecificVersions(GlobalSettings.ClientData target, Object source) {
            if (source == null) {
                target.blockSpecificVersions = null;
            } else if (source instanceof String) {
                target.blockSpecificVersions = (String)source;
            } else {
                throw FaultUtil.createInvalidType(cNameBlockSpecificVersions, String.class, "Invalid argument type for this member.");
            }
        }

        /**
         * No member is read-only; validateName decides whether an unknown name raises a fault
         * (updates) or is ignored (reads).
         */
        public void setMember(GlobalSettings.ClientData target, String name, Object value, boolean validateName) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (name.equals(cNameType)) {
                setType(target, value);
            } else if (name.equals(cNameVersion)) {
                setVersion(target, value);
            } else if (name.equals(cNameWarnSpecificVersions)) {
                setWarnSpecificVersions(target, value);
            } else if (name.equals(cNameBlockSpecificVersions)) {
                setBlockSpecificVersions(target, value);
            } else if (validateName) {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * Applies each entry with name validation on, then validates the type and the two version
         * strings once.
         */
        public void update(GlobalSettings.ClientData target, Map<String, Object> source) {
            for (Map.Entry<String, Object> e : source.entrySet()) {
                setMember(target, e.getKey(), e.getValue(), true);
            }

            validate(target);
        }

        @Override
        public Class<GlobalSettings.ClientData> getDataObjectClass() {
            return GlobalSettings.ClientData.class;
        }

        @Override
        public GlobalSettings.ClientData create() {
            return new GlobalSettings.ClientData();
        }

        /**
         * Iterates the entity definition's entries directly, without the raw-set double cast used
         * by other helpers, and ignores unknown names.
         */
        @Override
        public void read(GlobalSettings.ClientData target, DALEntityDefinition source, DALObjectStore.DALPartialObject partialObject) {
            for (Map.Entry<String, Object> e : source.entrySet(partialObject)) {
                setMember(target, e.getKey(), e.getValue(), false);
            }
        }

        /**
         * Here source is the data object and target is the entity definition; each member is
         * written when the definition declares it.
         */
        @Override
        public void write(GlobalSettings.ClientData source, DALEntityDefinition target, DALObjectStore.DALPartialObject partialObject) {
            if (target.getAttrDefn(cNameType) != null) {
                target.setInPartialObject(partialObject, cNameType, source.type);
            }
            if (target.getAttrDefn(cNameVersion) != null) {
                target.setInPartialObject(partialObject, cNameVersion, source.version);
            }
            if (target.getAttrDefn(cNameWarnSpecificVersions) != null) {
                target.setInPartialObject(partialObject, cNameWarnSpecificVersions, source.warnSpecificVersions);
            }
            if (target.getAttrDefn(cNameBlockSpecificVersions) != null) {
                target.setInPartialObject(partialObject, cNameBlockSpecificVersions, source.blockSpecificVersions);
            }
        }

        /**
         * Each branch returns from inside its try block. The catch blocks are empty, so control
         * reaches the throw after a block only when the cast failed.
         */
        @Override
        public Object checkForQuery(String name, Object value) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (name.equals(cNameType)) {
                try {
                    return (String)value;
                } catch (ClassCastException cce) {}
                throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            } else if (name.equals(cNameVersion)) {
                try {
                    return (String)value;
                } catch (ClassCastException cce) {}
                throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            } else if (name.equals(cNameWarnSpecificVersions)) {
                try {
                    return (String)value;
                } catch (ClassCastException cce) {}
                throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            } else if (name.equals(cNameBlockSpecificVersions)) {
                try {
                    return (String)value;
                } catch (ClassCastException cce) {}
                throw FaultUtil.createInvalidType(name, String.class, "Invalid argument type for this member.");
            } else {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * All four members report String; other names are refused.
         */
        @Override
        public Class<?> getClass(String name) {
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }

            if (name.equals(cNameType)) {
                return String.class;
            } else if (name.equals(cNameVersion)) {
                return String.class;
            } else if (name.equals(cNameWarnSpecificVersions)) {
                return String.class;
            } else if (name.equals(cNameBlockSpecificVersions)) {
                return String.class;
            } else {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * Checks the type against the supported set, then the two version strings, throwing on the
         * first failure.
         */
        public void validate(GlobalSettings.ClientData target) {
            // A type missing from GlobalSettingsConstants.SupportedClientTypes fails, and the
            // fault names the indexed type member.
            if (!GlobalSettingsConstants.SupportedClientTypes.contains(target.type)) {
                throw FaultUtil.createInvalidArgument(cNameType, "Invalid value for member");
            }

            if ((target.warnSpecificVersions != null) && !"".equals(target.warnSpecificVersions)) {
                // Without (?s), '.' does not match line terminators, so a value containing a
                // newline fails even when short. Otherwise 128 characters pass and 129 fail.
                if (!Pattern.matches(".{1,128}", target.warnSpecificVersions)) {
                    throw FaultUtil.createInvalidArgument(cNameWarnSpecificVersions, "Invalid value for member");
                }
            }

            if ((target.blockSpecificVersions != null) && !"".equals(target.blockSpecificVersions)) {
                // Same 1-to-128 rule for the block list, with the fault naming that member.
                if (!Pattern.matches(".{1,128}", target.blockSpecificVersions)) {
                    throw FaultUtil.createInvalidArgument(cNameBlockSpecificVersions, "Invalid value for member");
                }
            }
        }

        /**
         * Compares the four String members in order, reusing two locals; a null side counts as
         * having null members.
         */
        @Override
        public List<ChangeDescription> diff(GlobalSettings.ClientData oldObj, GlobalSettings.ClientData newObj) {
            List<ChangeDescription> ret = new ArrayList<>();

            String oldValue = oldObj == null ? null : oldObj.type;
            String newValue = newObj == null ? null : newObj.type;
            if (!DiffUtil.equals(oldValue, newValue)) {
                ret.add(new ChangeDescription(cNameType, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldValue), DiffUtil.objectToString(newValue)));
            }

            oldValue = oldObj == null ? null : oldObj.version;
            newValue = newObj == null ? null : newObj.version;
            if (!DiffUtil.equals(oldValue, newValue)) {
                ret.add(new ChangeDescription(cNameVersion, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldValue), DiffUtil.objectToString(newValue)));
            }

            oldValue = oldObj == null ? null : oldObj.warnSpecificVersions;
            newValue = newObj == null ? null : newObj.warnSpecificVersions;
            if (!DiffUtil.equals(oldValue, newValue)) {
                ret.add(new ChangeDescription(cNameWarnSpecificVersions, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldValue), DiffUtil.objectToString(newValue)));
            }

            oldValue = oldObj == null ? null : oldObj.blockSpecificVersions;
            newValue = newObj == null ? null : newObj.blockSpecificVersions;
            if (!DiffUtil.equals(oldValue, newValue)) {
                ret.add(new ChangeDescription(cNameBlockSpecificVersions, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(oldValue), DiffUtil.objectToString(newValue)));
            }

            return ret;
        }
    }


   /**
    * Helper for the top-level GlobalSettingsInfo object. It owns one child helper for each nested
    * settings object and routes dotted member names to them. Being a member class of an interface,
    * it is implicitly public and static, so it can be created without an outer instance.
    */
   class GlobalSettingsInfoUtil implements ServerUtil<GlobalSettings.GlobalSettingsInfo> {
      /**
       * An empty string, or the parent name plus a dot; all member names and child prefixes are
       * derived from it.
       */
      private final String prefix;

      // simple member names
      private final String cNameGeneralData;
      /**
       * Whole-member name for the security data. Updates cannot replace it; dotted names under it
       * reach SecurityDataUtil.
       */
      private final String cNameSecurityData;
      private final String cNameMirageConfiguration;
      /**
       * No child helper exists for the recovery password data, so it is set, written and queried
       * only as a whole object.
       */
      private final String cNameDataRecoveryPasswordData;
      /**
       * Whole-member name for the deprecated configuration; it may be set to null or replaced in
       * updates.
       */
      private final String cNameJmpConfiguration;
      private final String cNameClientRestrictionConfiguration;
      /**
       * Whole-member name for the feature settings; updates cannot replace the whole object, only
       * its dotted members.
       */
      private final String cNameFeatureSettings;

      // complex members
      private final GeneralDataUtil generalDataUtil;
      /**
       * Child helpers are final and built once, each with its member name as parent.
       */
      private final SecurityDataUtil securityDataUtil;
      private final MirageConfigurationUtil mirageConfigurationUtil;
      private final JmpConfigurationUtil jmpConfigurationUtil;
      private final ClientRestrictionConfigurationUtil clientRestrictionConfigurationUtil;
      /**
       * Handles names under "featureSettings." and applies its own read-only rules to them.
       */
      private final FeatureSettingsUtil featureSettingsUtil;

      public GlobalSettingsInfoUtil() {
         // With no parent, the member names are bare, such as "generalData", and the child
         // prefixes are "generalData.", "securityData." and so on.
         this(null);
      }

      /**
       * Builds each member name and then the matching child helper. The child's prefix is that
       * name plus a dot, so a name can reach a child only in its dotted form.
       */
      public GlobalSettingsInfoUtil(final String prefix) {
         if (prefix == null) {
            this.prefix = "";
         } else {
            this.prefix = prefix + ".";
         }

         this.cNameGeneralData = this.prefix + "generalData";
         // With no prefix, the GeneralDataUtil prefix is "generalData." and its policy member is
         // "generalData.clientMaxSessionTimePolicy".
         this.generalDataUtil = new GeneralDataUtil(cNameGeneralData);

         this.cNameSecurityData = this.prefix + "securityData";
         this.securityDataUtil = new SecurityDataUtil(cNameSecurityData);

         this.cNameMirageConfiguration = this.prefix + "mirageConfiguration";
         this.mirageConfigurationUtil = new MirageConfigurationUtil(cNameMirageConfiguration);

         // Only a name is built here; no helper is created for the recovery password data.
         this.cNameDataRecoveryPasswordData = this.prefix + "dataRecoveryPasswordData";

         this.cNameJmpConfiguration = this.prefix + "jmpConfiguration";
         this.jmpConfigurationUtil = new JmpConfigurationUtil(cNameJmpConfiguration);

         this.cNameClientRestrictionConfiguration = this.prefix + "clientRestrictionConfiguration";
         this.clientRestrictionConfigurationUtil = new ClientRestrictionConfigurationUtil(
               this.cNameClientRestrictionConfiguration);

         this.cNameFeatureSettings = this.prefix + "featureSettings";
         this.featureSettingsUtil = new FeatureSettingsUtil(this.cNameFeatureSettings);
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Null is refused; a GeneralData is stored by reference, and anything else raises an
       * invalid-type fault.
       */
      public void setGeneralData(final GlobalSettings.GlobalSettingsInfo globalSettingsInfo,
            final Object objValue) {
         if (objValue == null) {
            throw FaultUtil.createInvalidArgument(cNameGeneralData, "A null value is invalid.");
         }
         if (objValue instanceof GlobalSettings.GeneralData) {
            globalSettingsInfo.generalData = (GlobalSettings.GeneralData) objValue;
         } else {
            throw FaultUtil.createInvalidType(cNameGeneralData, GlobalSettings.GeneralData.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Called only for reads or direct use, since setMember refuses the whole security member in
       * updates.
       */
      public void setSecurityData(final GlobalSettings.GlobalSettingsInfo globalSettingsInfo,
            final Object objValue) {
         if (objValue == null) {
            throw FaultUtil.createInvalidArgument(cNameSecurityData, "A null value is invalid.");
         }
         if (objValue instanceof GlobalSettings.SecurityData) {
            globalSettingsInfo.securityData = (GlobalSettings.SecurityData) objValue;
         } else {
            throw FaultUtil.createInvalidType(cNameSecurityData, GlobalSettings.SecurityData.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Null is refused, but updates may replace the whole Mirage configuration with another
       * object.
       */
      public void setMirageConfiguration(final GlobalSettings.GlobalSettingsInfo globalSettingsInfo,
            final Object objValue) {
         if (objValue == null) {
            throw FaultUtil.createInvalidArgument(cNameMirageConfiguration, "A null value is invalid.");
         }
         if (objValue instanceof GlobalSettings.MirageConfiguration) {
            globalSettingsInfo.mirageConfiguration = (GlobalSettings.MirageConfiguration) objValue;
         } else {
            throw FaultUtil.createInvalidType(cNameMirageConfiguration, GlobalSettings.MirageConfiguration.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Null is refused. The object is stored as given, since no helper checks its members.
       */
      public void setDataRecoveryPasswordData(final GlobalSettings.GlobalSettingsInfo globalSettingsInfo,
            final Object objValue) {
         if (objValue == null) {
            throw FaultUtil.createInvalidArgument(cNameDataRecoveryPasswordData, "A null value is invalid.");
         }
         if (objValue instanceof GlobalSettings.DataRecoveryPasswordData) {
            globalSettingsInfo.dataRecoveryPasswordData = (GlobalSettings.DataRecoveryPasswordData) objValue;
         } else {
            throw FaultUtil.createInvalidType(cNameDataRecoveryPasswordData,
                  GlobalSettings.DataRecoveryPasswordData.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Unlike the members above, null is accepted and clears the configuration.
       */
      @Deprecated
      public void setJmpConfiguration(final GlobalSettings.GlobalSettingsInfo globalSettingsInfo,
            final Object objValue) {

         if (objValue == null) {
            globalSettingsInfo.jmpConfiguration = null;
         } else if (objValue instanceof GlobalSettings.JmpConfiguration) {
            globalSettingsInfo.jmpConfiguration = (GlobalSettings.JmpConfiguration) objValue;
         } else {
            throw FaultUtil.createInvalidType(cNameJmpConfiguration, GlobalSettings.JmpConfiguration.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Null clears the client restriction configuration; otherwise the object is stored by
       * reference.
       */
      public void setClientRestrictionConfiguration(
            final GlobalSettings.GlobalSettingsInfo globalSettingsInfo,
            final Object objValue) {
         if (objValue == null) {
            globalSettingsInfo.clientRestrictionConfiguration = null;
         } else if (objValue instanceof GlobalSettings.ClientRestrictionConfiguration) {
            globalSettingsInfo.clientRestrictionConfiguration =
                  (GlobalSettings.ClientRestrictionConfiguration) objValue;
         } else {
            throw FaultUtil.createInvalidType(cNameClientRestrictionConfiguration,
                  GlobalSettings.ClientRestrictionConfiguration.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * Null clears the feature settings. The setter allows it, but setMember refuses the whole
       * member in updates.
       */
      public void setFeatureSettings(
            final GlobalSettings.GlobalSettingsInfo globalSettingsInfo,
            final Object objValue) {
         if (objValue == null) {
            globalSettingsInfo.featureSettings = null;
         } else if (objValue instanceof GlobalSettings.FeatureSettings) {
            globalSettingsInfo.featureSettings = (GlobalSettings.FeatureSettings) objValue;
         } else {
            throw FaultUtil.createInvalidType(cNameFeatureSettings,
                  GlobalSettings.FeatureSettings.class,
                  "Invalid argument type for this member.");
         }
      }

      /**
       * reject is true for updates. Each nested object's exact name is tested before its dotted
       * prefix; since every prefix ends with a dot, "securityData" itself never matches
       * "securityData.". Names under a prefix go to that child with reject passed on, and unknown
       * names are refused only when reject is true.
       */
      public void setMember(final GlobalSettings.GlobalSettingsInfo globalSettingsInfo, final String name,
            final Object objValue,
            final boolean reject) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameGeneralData)) {
            setGeneralData(globalSettingsInfo, objValue);
         } else if (name.startsWith(this.generalDataUtil.getPrefix())) {
            // Creates an empty GeneralData on first use, so a single dotted member can be set
            // without supplying the whole object.
            if (globalSettingsInfo.generalData == null) {
               globalSettingsInfo.generalData = new GlobalSettings.GeneralData();
            }
            this.generalDataUtil.setMember(globalSettingsInfo.generalData, name, objValue, reject);
         } else if (name.equals(cNameSecurityData)) {
            // The whole security object cannot be replaced in an update, because it holds
            // read-only fields.
            if (reject) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
            } else {
               setSecurityData(globalSettingsInfo, objValue);
            }
         } else if (name.startsWith(this.securityDataUtil.getPrefix())) {
            // Created lazily, so reading any "securityData." attribute yields a SecurityData
            // object even if the child ignores the name.
            if (globalSettingsInfo.securityData == null) {
               globalSettingsInfo.securityData = new GlobalSettings.SecurityData();
            }
            this.securityDataUtil.setMember(globalSettingsInfo.securityData, name, objValue, reject);
         } else if (name.equals(cNameMirageConfiguration)) {
            setMirageConfiguration(globalSettingsInfo, objValue);
         } else if (name.startsWith(this.mirageConfigurationUtil.getPrefix())) {
            if (globalSettingsInfo.mirageConfiguration == null) {
               globalSettingsInfo.mirageConfiguration = new GlobalSettings.MirageConfiguration();
            }
            this.mirageConfigurationUtil.setMember(globalSettingsInfo.mirageConfiguration, name, objValue, reject);
         } else if (name.equals(cNameDataRecoveryPasswordData)) {
            // The recovery data has no dotted form, so a name such as "dataRecoveryPasswordData.x"
            // falls through to the unknown-name case.
            setDataRecoveryPasswordData(globalSettingsInfo, objValue);
         } else if (name.equals(cNameJmpConfiguration)) {
            setJmpConfiguration(globalSettingsInfo, objValue);
         } else if (name.startsWith(this.jmpConfigurationUtil.getPrefix())) {
            // The deprecated configuration is created lazily in the same way as the others.
            if (globalSettingsInfo.jmpConfiguration == null) {
               globalSettingsInfo.jmpConfiguration = new GlobalSettings.JmpConfiguration();
            }
            this.jmpConfigurationUtil.setMember(globalSettingsInfo.jmpConfiguration, name, objValue, reject);
         } else if (name.equals(cNameClientRestrictionConfiguration)) {
            setClientRestrictionConfiguration(globalSettingsInfo, objValue);
         } else if (name.startsWith(this.clientRestrictionConfigurationUtil.getPrefix())) {
            // Created lazily before routing, so nested client-restriction names always have an
            // object to write into.
            if (globalSettingsInfo.clientRestrictionConfiguration == null) {
               globalSettingsInfo.clientRestrictionConfiguration = new GlobalSettings.ClientRestrictionConfiguration();
            }
            this.clientRestrictionConfigurationUtil.setMember(globalSettingsInfo.clientRestrictionConfiguration, name,
                  objValue, reject);
         } else if (name.equals(cNameFeatureSettings)) {
            // The whole feature settings object is refused in updates, like the security object.
            if (reject) {
               throw FaultUtil.createInvalidArgument(name, "Cannot update member with read-only fields.");
            } else {
               setFeatureSettings(globalSettingsInfo, objValue);
            }
         } else if (name.startsWith(this.featureSettingsUtil.getPrefix())) {
            if (globalSettingsInfo.featureSettings == null) {
               globalSettingsInfo.featureSettings = new GlobalSettings.FeatureSettings();
            }
            this.featureSettingsUtil.setMember(globalSettingsInfo.featureSettings, name, objValue, reject);
         } else if (reject) {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Applies every entry with reject true, then validates the whole tree once. A fault leaves
       * the earlier entries applied.
       */
      public void update(final GlobalSettings.GlobalSettingsInfo globalSettingsInfo,
            final Map<String, Object> entries) {
         for (final Map.Entry<String, Object> entry : entries.entrySet()) {
            setMember(globalSettingsInfo, entry.getKey(), entry.getValue(), true);
         }
         // Validation runs over every nested object that is present, not only those named in this
         // update.
         validate(globalSettingsInfo);
      }

      @Override
      public Class<GlobalSettings.GlobalSettingsInfo> getDataObjectClass() {
         return GlobalSettings.GlobalSettingsInfo.class;
      }

      @Override
      public GlobalSettings.GlobalSettingsInfo create() {
         return new GlobalSettings.GlobalSettingsInfo();
      }

      /**
       * Fills the whole tree from one partial object. Each stored attribute is routed by name,
       * with reject false, to the right child.
       */
      @Override
      public void read(final GlobalSettings.GlobalSettingsInfo globalSettingsInfo,
            final DALEntityDefinition entityDefinition, final DALObjectStore.DALPartialObject partialObject) {
         for (final Map.Entry<String, Object> entry :
               (Set<Map.Entry<String, Object>>) (Set) entityDefinition.entrySet(partialObject)) {
            setMember(globalSettingsInfo, entry.getKey(), entry.getValue(), false);
         }
      }

      /**
       * Each nested object present is written by its own helper, so its attributes carry the
       * nested prefix. A null nested object leaves its stored attributes untouched.
       */
      @Override
      public void write(final GlobalSettings.GlobalSettingsInfo globalSettingsInfo,
            final DALEntityDefinition entityDefinition, final DALObjectStore.DALPartialObject partialObject) {
         if (globalSettingsInfo.generalData != null) {
            this.generalDataUtil.write(globalSettingsInfo.generalData, entityDefinition, partialObject);
         }
         if (globalSettingsInfo.securityData != null) {
            this.securityDataUtil.write(globalSettingsInfo.securityData, entityDefinition, partialObject);
         }
         if (globalSettingsInfo.mirageConfiguration != null) {
            this.mirageConfigurationUtil.write(globalSettingsInfo.mirageConfiguration, entityDefinition,
                  partialObject);
         }
         // The recovery data is written as a whole object whenever the definition declares its
         // attribute, even when it is null.
         if (entityDefinition.getAttrDefn(cNameDataRecoveryPasswordData) != null) {
            entityDefinition.setInPartialObject(partialObject, cNameDataRecoveryPasswordData,
                  globalSettingsInfo.dataRecoveryPasswordData);
         }
         if (globalSettingsInfo.jmpConfiguration != null) {
            this.jmpConfigurationUtil.write(globalSettingsInfo.jmpConfiguration, entityDefinition,
                  partialObject);
         }
         if (globalSettingsInfo.clientRestrictionConfiguration != null) {
            this.clientRestrictionConfigurationUtil.write(globalSettingsInfo.clientRestrictionConfiguration,
                  entityDefinition,
                  partialObject);
         }
         if (globalSettingsInfo.featureSettings != null) {
            this.featureSettingsUtil.write(globalSettingsInfo.featureSettings,
                  entityDefinition, partialObject);
         }
      }

      /**
       * Passes dotted names to the child helpers and refuses whole nested objects as query
       * arguments. The recovery data, which has no child helper, is accepted as a whole and only
       * cast.
       */
      @Override
      public Object checkForQuery(final String name, final Object compareValue) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameGeneralData)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(this.generalDataUtil.getPrefix())) {
            return this.generalDataUtil.checkForQuery(name, compareValue);
         } else if (name.equals(cNameSecurityData)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(this.securityDataUtil.getPrefix())) {
            return this.securityDataUtil.checkForQuery(name, compareValue);
         } else if (name.equals(cNameMirageConfiguration)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(this.mirageConfigurationUtil.getPrefix())) {
            return this.mirageConfigurationUtil.checkForQuery(name, compareValue);
         } else if (name.equals(cNameDataRecoveryPasswordData)) {
            // The cast checks the argument's type; a null argument is returned as null.
            try {
               return (GlobalSettings.DataRecoveryPasswordData) compareValue;
            } catch (final ClassCastException e) {
               throw FaultUtil.createInvalidType(name, GlobalSettings.DataRecoveryPasswordData.class,
                     "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameJmpConfiguration)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(this.jmpConfigurationUtil.getPrefix())) {
            return this.jmpConfigurationUtil.checkForQuery(name, compareValue);
         } else if (name.equals(cNameClientRestrictionConfiguration)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(this.clientRestrictionConfigurationUtil.getPrefix())) {
            return this.clientRestrictionConfigurationUtil.checkForQuery(name, compareValue);
         } else if (name.equals(cNameFeatureSettings)) {
            throw FaultUtil.createInvalidArgument(name, "Cannot query on complex member.");
         } else if (name.startsWith(this.featureSettingsUtil.getPrefix())) {
            return this.featureSettingsUtil.checkForQuery(name, compareValue);
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Returns the class for whole members and passes dotted names to the child helpers; unknown
       * names raise an invalid-member fault.
       */
      @Override
      public Class<?> getClass(final String name) {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         } else if (name.equals(cNameGeneralData)) {
            return GlobalSettings.GeneralData.class;
         } else if (name.startsWith(this.generalDataUtil.getPrefix())) {
            return this.generalDataUtil.getClass(name);
         } else if (name.equals(cNameSecurityData)) {
            return GlobalSettings.SecurityData.class;
         } else if (name.startsWith(this.securityDataUtil.getPrefix())) {
            return this.securityDataUtil.getClass(name);
         } else if (name.equals(cNameMirageConfiguration)) {
            return GlobalSettings.MirageConfiguration.class;
         } else if (name.startsWith(this.mirageConfigurationUtil.getPrefix())) {
            return this.mirageConfigurationUtil.getClass(name);
         } else if (name.equals(cNameDataRecoveryPasswordData)) {
            return GlobalSettings.DataRecoveryPasswordData.class;
         } else if (name.equals(cNameJmpConfiguration)) {
            return GlobalSettings.JmpConfiguration.class;
         } else if (name.startsWith(this.jmpConfigurationUtil.getPrefix())) {
            return this.jmpConfigurationUtil.getClass(name);
         } else if (name.equals(cNameClientRestrictionConfiguration)) {
            return GlobalSettings.ClientRestrictionConfiguration.class;
         } else if (name.startsWith(this.clientRestrictionConfigurationUtil.getPrefix())) {
            return this.clientRestrictionConfigurationUtil.getClass(name);
         } else if (name.equals(cNameFeatureSettings)) {
            return GlobalSettings.FeatureSettings.class;
         } else if (name.startsWith(this.featureSettingsUtil.getPrefix())) {
            return this.featureSettingsUtil.getClass(name);
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }

      /**
       * Validates each nested object that is present through its helper, skipping null ones; the
       * recovery data is not validated here.
       */
      public void validate(final GlobalSettings.GlobalSettingsInfo globalSettingsInfo) {
         if (globalSettingsInfo.generalData != null) {
            this.generalDataUtil.validate(globalSettingsInfo.generalData);
         }
         if (globalSettingsInfo.securityData != null) {
            this.securityDataUtil.validate(globalSettingsInfo.securityData);
         }
         if (globalSettingsInfo.mirageConfiguration != null) {
            this.mirageConfigurationUtil.validate(globalSettingsInfo.mirageConfiguration);
         }
         if (globalSettingsInfo.jmpConfiguration != null) {
            this.jmpConfigurationUtil.validate(globalSettingsInfo.jmpConfiguration);
         }
         if (globalSettingsInfo.clientRestrictionConfiguration != null) {
            this.clientRestrictionConfigurationUtil.validate(globalSettingsInfo.clientRestrictionConfiguration);
         }
         if (globalSettingsInfo.featureSettings != null) {
            this.featureSettingsUtil.validate(globalSettingsInfo.featureSettings);
         }
      }

      /**
       * Concatenates the children's diffs in a fixed order: general, security, Mirage, Jmp, client
       * restriction and feature settings. The recovery data is not compared, and a null top-level
       * object passes null children to every helper.
       */
      @Override
      public List<ChangeDescription> diff(final GlobalSettings.GlobalSettingsInfo base,
            final GlobalSettings.GlobalSettingsInfo modified) {
         // A single list receives the entries from all child helpers.
         final List<ChangeDescription> changes = new ArrayList<ChangeDescription>();

         final GlobalSettings.GeneralData baseGeneralData = base == null ? null : base.generalData;
         final GlobalSettings.GeneralData modifiedGeneralData = modified == null ? null : modified.generalData;
         changes.addAll(this.generalDataUtil.diff(baseGeneralData, modifiedGeneralData));

         final GlobalSettings.SecurityData baseSecurityData = base == null ? null : base.securityData;
         final GlobalSettings.SecurityData modifiedSecurityData = modified == null ? null : modified.securityData;
         changes.addAll(this.securityDataUtil.diff(baseSecurityData, modifiedSecurityData));

         final GlobalSettings.MirageConfiguration baseMirageConfiguration =
               base == null ? null : base.mirageConfiguration;
         final GlobalSettings.MirageConfiguration modifiedMirageConfiguration =
               modified == null ? null : modified.mirageConfiguration;
         changes.addAll(this.mirageConfigurationUtil.diff(baseMirageConfiguration, modifiedMirageConfiguration));

         final GlobalSettings.JmpConfiguration baseJmpConfiguration = base == null ? null : base.jmpConfiguration;
         final GlobalSettings.JmpConfiguration modifiedJmpConfiguration =
               modified == null ? null : modified.jmpConfiguration;
         changes.addAll(this.jmpConfigurationUtil.diff(baseJmpConfiguration, modifiedJmpConfiguration));

         final GlobalSettings.ClientRestrictionConfiguration baseClientRestrictionConfiguration =
               base == null ? null : base.clientRestrictionConfiguration;
         final GlobalSettings.ClientRestrictionConfiguration modifiedClientRestrictionConfiguration =
               modified == null ? null : modified.clientRestrictionConfiguration;
         changes.addAll(this.clientRestrictionConfigurationUtil.diff(baseClientRestrictionConfiguration,
               modifiedClientRestrictionConfiguration));

         final GlobalSettings.FeatureSettings baseFeatureSettings =
               base == null ? null : base.featureSettings;
         final GlobalSettings.FeatureSettings modifiedFeatureSettings =
               modified == null ? null : modified.featureSettings;
         changes.addAll(this.featureSettingsUtil.diff(baseFeatureSettings, modifiedFeatureSettings));

         // Entries keep the nested prefixes, so each change names its member path, such as
         // "generalData.sendDomainList".
         return changes;
      }
   }


    //#region Pre Logon setting
    class PreLogonSettingsUtil implements ServerUtil<GlobalSettings.PreLogonSettings> {
        /**
         * An empty string, or the parent name plus a dot.
         */
        private final String prefix;
        /**
         * The only member name of this helper, derived from the prefix.
         */
        private final String cNameEnableUIUsernameCaching;

        /**
         * Not applied by create or the setter; a null value stays null.
         */
        public static final boolean DEFAULT_ENABLE_UI_USERNAME_CACHING = true;

        //#region constructors

        /**
         * Creates a new instance of {@link PreLogonSettingsUtil} class.
         */
        public PreLogonSettingsUtil() {
            // With no parent, the member name is "enableUIUsernameCaching".
            this(null);
        }

        /**
         * Creates a new instance of {@link PreLogonSettingsUtil} class.
         *
         * @param prefix
         *            Prefix with which the attributes of the object definition are qualified.
         */
        public PreLogonSettingsUtil(String prefix) {
            //#region Initialize prefix
            if (prefix == null) {
                // A null prefix leaves the member name bare; otherwise the name is qualified with
                // a dot.
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }
            //#endregion

            //#region Initialize constants
            cNameEnableUIUsernameCaching = this.prefix + "enableUIUsernameCaching";
            //#endregion
        }

        //#endregion

        //#region properties
        public String getPrefix() {
            // Lets a parent helper route dotted names here with startsWith.
            return prefix;
        }

        //#endregion

        //#region setters
        public void setEnableUIUsernameCaching(GlobalSettings.PreLogonSettings _this, Object value) {
            // Null clears the flag. Boolean.class.cast throws ClassCastException for any
            // non-Boolean, and that is turned into an invalid-type fault.
            if (value == null) {
                _this.enableUIUsernameCaching = null;
            } else {
                try {
                    // The cast returns the same Boolean object, which is stored as given.
                    _this.enableUIUsernameCaching = Boolean.class.cast(value);
                } catch (ClassCastException _e) {
                    throw FaultUtil.createInvalidType(cNameEnableUIUsernameCaching, Boolean.class,
                            "Invalid argument type for this member.");
                }
            }
        }

        /**
         * Sets the member with the specified name.
         *
         * @param _this
         *            Object on which to set the member.
         * @param name
         *            Name of the member to set, or null if an api property with a null name should be set. The
         *            latter will typically result in an exception being thrown by this method.
         * @param value
         *            New value of the member to set.
         * @param forUpdate
         *            Whether unknown members are rejected. This option is used when the setMember is
         *            called for an update.
         */
        public void setMember(GlobalSettings.PreLogonSettings _this, String name, Object value,
                boolean forUpdate) {
            // A null name is refused before the equality test.
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            if (name.equals(cNameEnableUIUsernameCaching)) {
                setEnableUIUsernameCaching(_this, value);
            } else if (forUpdate) {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * Updates the data object with data provided in "toUpdate".
         *
         * @param _this
         *            Object on which to call the update.
         * @param toUpdate
         *            Map that has the members to update. The name of the member is the key in the map and
         *            the new member value is the map value.
         */
        public void update(GlobalSettings.PreLogonSettings _this, Map<String, Object> toUpdate) {
            // Applies every entry, then calls validate, which has no rules for this type.
            for(Map.Entry<String, Object> entry : toUpdate.entrySet()) {
                setMember(_this, entry.getKey(), entry.getValue(), true);
            }
            validate(_this);
        }

        //#endregion

        //#region interface: ServerUtil for the data object

        /**
         * Gets the data object class that this util is responsible for.
         *
         * @return Data object class.
         */
        @Override
        public Class<GlobalSettings.PreLogonSettings> getDataObjectClass() {
            return GlobalSettings.PreLogonSettings.class;
        }

        /**
         * Creates an instance of the data object.
         *
         * @return New instance.
         */
        @Override
        public GlobalSettings.PreLogonSettings create() {
            return new GlobalSettings.PreLogonSettings();
        }

        /**
         * Reads the instance.
         *
         * @param _this
         *            The instance to read. This method does not create the instance.
         * @param def
         *            Attribute definitions.
         * @param po
         *            Partial object with stored values.
         */
        @Override
        public void read(GlobalSettings.PreLogonSettings _this, DALEntityDefinition def,
                DALObjectStore.DALPartialObject po) {
            // Raw entries are cast to String keys; unknown names are ignored because forUpdate is
            // false.
            for (Map.Entry entry : (Set<Map.Entry>) (Set) def.entrySet(po)) {
                setMember(_this, (String) entry.getKey(), entry.getValue(), false);
            }
        }

        /**
         * Writes the instance.
         *
         * @param _this
         *            The instance to write.
         * @param def
         *            Attribute definitions.
         * @param po
         *            Partial object to update with stored members.
         */
        @Override
        public void write(GlobalSettings.PreLogonSettings _this, DALEntityDefinition def,
                DALObjectStore.DALPartialObject po) {
            // The flag is written, even when null, whenever the definition declares it.
            if (def.getAttrDefn(cNameEnableUIUsernameCaching) != null) {
                def.setInPartialObject(po, cNameEnableUIUsernameCaching, _this.enableUIUsernameCaching);
            }
        }

        /**
         * Checks the argument of a DAL query based data object member. This method is called during the
         * construction of the query.
         *
         * @param attrName
         *            Member name. This is a fully-qualified name.
         * @param value
         *            Value to check for querying.
         * @return Original value of not modified. Otherwise, it returns the modified value.
         */
        @Override
        public Object checkForQuery(String attrName, Object value) {
            // Boolean.class.cast returns null for a null argument, so null passes through
            // unchanged.
            if (attrName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (attrName.equals(cNameEnableUIUsernameCaching)) {
                try {
                    return Boolean.class.cast(value);
                } catch (ClassCastException _e) {
                    throw FaultUtil.createInvalidType(attrName, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(attrName, "Invalid member name.");
            }
        }

        /**
         * Gets the class of a data object member. This method is used during the construction of the query.
         *
         * @param attrName
         *            Member name. This is a fully-qualified name.
         * @return Class of the data object member.
         */
        @Override
        public Class<?> getClass(String attrName) {
            // The single member reports Boolean; other names are refused.
            if (attrName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (attrName.equals(cNameEnableUIUsernameCaching)) {
                return Boolean.class;
            } else {
                throw FaultUtil.createInvalidArgument(attrName, "Invalid member name.");
            }
        }

        /**
         * Validates the integrity of the object.
         *
         * @param _this
         *            The instance to check.
         */
        public void validate(GlobalSettings.PreLogonSettings _this) {
        }

        /**
         * Evaluates the difference between two objects.
         *
         * @param a
         *            First object to compare.
         * @param b
         *            Second object to compare.
         * @return List of property differences describing the changes needed to make b equal a. If the list is
         *         empty, objects are equal.
         */
        @Override
        public List<ChangeDescription> diff(GlobalSettings.PreLogonSettings a,
                GlobalSettings.PreLogonSettings b) {
            // Compares the single flag; a null side counts as null.
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
            Boolean la;
            Boolean lb;
            //#region .enableUIUsernameCaching (DAL attribute)

            la = (a == null)
                    ? null
                    : a.enableUIUsernameCaching;
            lb = (b == null)
                    ? null
                    : b.enableUIUsernameCaching;
            // One MODIFY entry at most, named with the prefixed member name.
            if (!DiffUtil.equals(la, lb)) {
                changes.add(new ChangeDescription(cNameEnableUIUsernameCaching, ChangeDescription.ChangeType.MODIFY,
                                DiffUtil.objectToString(la), DiffUtil.objectToString(lb)));
            }
            //#endregion

            return changes;
        }
        //#endregion
    }


    //#endregion Pre Logon setting

    //#region Feature settings
    class FeatureSettingsUtil implements ServerUtil<GlobalSettings.FeatureSettings> {
        /**
         * An empty string, or the parent name plus a dot.
         */
        private final String prefix;
        /**
         * Read-only for updates: setMember refuses it when forUpdate is true.
         */
        private final String cNameEnableHelpdesk;
        /**
         * Read-only for updates in the same way as enableHelpdesk.
         */
        private final String cNameEnableImageManagement;
        /**
         * Updatable; null clears it.
         */
        private final String cNameCloudManaged;
        /**
         * Read-only for updates, and its setter refuses null. No default constant is declared for
         * it below.
         */
        private final String cNameAgentLogCollectionAllowed;
        /**
         * Updatable; null clears it.
         */
        private final String cNameEnableSysprepDomainJoin;
        /**
         * Updatable; the name keeps the member's upper-case start.
         */
        private final String cNameSAMLKeySharingEnabled;

        /**
         * Not applied by create or the setter; a null helpdesk flag stays null.
         */
        public static final boolean DEFAULT_ENABLE_HELPDESK = true;
        public static final boolean DEFAULT_ENABLE_IMAGE_MANAGEMENT = false;
        public static final boolean DEFAULT_CLOUD_MANAGED = false;

        /**
         * Not applied by this helper; the sysprep flag may be null.
         */
        public static final boolean DEFAULT_ENABLE_SYSPREP_DOMAIN_JOIN = false;
        public static final boolean DEFAULT_SAML_KEY_SHARING_ENABLED = false;

        //#region constructors

        /**
         * Creates a new instance of {@link FeatureSettingsUtil} class.
         */
        public FeatureSettingsUtil() {
            // With no parent, the names are bare, such as "cloudManaged".
            this(null);
        }

        /**
         * Creates a new instance of {@link FeatureSettingsUtil} class.
         *
         * @param prefix
         *            Prefix with which the attributes of the object definition are qualified.
         */
        public FeatureSettingsUtil(String prefix) {
            //#region Initialize prefix
            if (prefix == null) {
                // Same prefix rule as the other helpers; all six names are derived from it.
                this.prefix = "";
            } else {
                this.prefix = prefix + ".";
            }
            //#endregion

            //#region Initialize constants
            cNameEnableHelpdesk = this.prefix + "enableHelpdesk";
            cNameEnableImageManagement = this.prefix + "enableImageManagement";
            cNameCloudManaged = this.prefix + "cloudManaged";
            cNameAgentLogCollectionAllowed = this.prefix + "agentLogCollectionAllowed";
            cNameEnableSysprepDomainJoin = this.prefix + "enableSysprepDomainJoin";
            // The member keeps its upper-case start, so under GlobalSettingsInfoUtil the name is
            // "featureSettings.SAMLKeySharingEnabled", and matching with equals is case-sensitive.
            cNameSAMLKeySharingEnabled = this.prefix + "SAMLKeySharingEnabled";
            //#endregion
        }

        //#endregion

        //#region properties
        public String getPrefix() {
            // GlobalSettingsInfoUtil tests this prefix to route "featureSettings." names here.
            return prefix;
        }

        //#endregion

        //#region setters
        public void setEnableHelpdesk(GlobalSettings.FeatureSettings _this, Object value) {
            // Null clears the flag, and a non-Boolean fails the cast and becomes an invalid-type
            // fault. Updates never reach here, since setMember marks this member read-only.
            if (value == null) {
                _this.enableHelpdesk = null;
            } else {
                try {
                    _this.enableHelpdesk = Boolean.class.cast(value);
                } catch (ClassCastException _e) {
                    throw FaultUtil.createInvalidType(cNameEnableHelpdesk, Boolean.class,
                            "Invalid argument type for this member.");
                }
            }
        }

        /**
         * Same null and type rules; reached only from reads or direct calls because of the
         * read-only check.
         */
        public void setEnableImageManagement(GlobalSettings.FeatureSettings _this, Object value) {
            if (value == null) {
                _this.enableImageManagement = null;
            } else {
                try {
                    _this.enableImageManagement = Boolean.class.cast(value);
                } catch (ClassCastException _e) {
                    throw FaultUtil.createInvalidType(cNameEnableImageManagement, Boolean.class,
                            "Invalid argument type for this member.");
                }
            }
        }

        /**
         * Same null and type rules, but updates may call it.
         */
        public void setCloudManaged(GlobalSettings.FeatureSettings _this, Object value) {
            if (value == null) {
                _this.cloudManaged = null;
            } else {
                try {
                    _this.cloudManaged = Boolean.class.cast(value);
                } catch (ClassCastException _e) {
                    throw FaultUtil.createInvalidType(cNameCloudManaged, Boolean.class,
                            "Invalid argument type for this member.");
                }
            }
        }

        /**
         * Unlike the other flags, null raises an invalid-argument fault, so a stored null also
         * fails during reads.
         */
        public void setAgentLogCollectionAllowed(GlobalSettings.FeatureSettings _this, Object value) {
            if (value == null) {
                throw FaultUtil.createInvalidArgument(cNameAgentLogCollectionAllowed, "A null value is invalid.");
            }
            try {
                // The cast is attempted only after the null check, so the catch handles only wrong
                // types.
                _this.agentLogCollectionAllowed = Boolean.class.cast(value);
            } catch (ClassCastException _e) {
                throw FaultUtil.createInvalidType(cNameAgentLogCollectionAllowed, Boolean.class,
                        "Invalid argument type for this member.");
            }
        }

        /**
         * Null clears the flag; updates may set it.
         */
        public void setEnableSysprepDomainJoin(GlobalSettings.FeatureSettings _this, Object value) {
            if (value == null) {
                _this.enableSysprepDomainJoin = null;
            } else {
                try {
                    _this.enableSysprepDomainJoin = Boolean.class.cast(value);
                } catch (ClassCastException _e) {
                    throw FaultUtil.createInvalidType(cNameEnableSysprepDomainJoin, Boolean.class,
                            "Invalid argument type for this member.");
                }
            }
        }

        /**
         * Null clears the flag; updates may set it.
         */
        public void setSAMLKeySharingEnabled(GlobalSettings.FeatureSettings _this, Object value) {
            if (value == null) {
                _this.SAMLKeySharingEnabled = null;
            } else {
                try {
                    _this.SAMLKeySharingEnabled = Boolean.class.cast(value);
                } catch (ClassCastException _e) {
                    throw FaultUtil.createInvalidType(cNameSAMLKeySharingEnabled, Boolean.class,
                            "Invalid argument type for this member.");
                }
            }
        }

        /**
         * Sets the member with the specified name.
         *
         * @param _this
         *            Object on which to set the member.
         * @param name
         *            Name of the member to set, or null if an api property with a null name should be set. The
         *            latter will typically result in an exception being thrown by this method.
         * @param value
         *            New value of the member to set.
         * @param forUpdate
         *            Whether read-only and unknown members are rejected. This option is used when the
         *            setMember is called for an update.
         */
        public void setMember(GlobalSettings.FeatureSettings _this, String name, Object value,
                boolean forUpdate) {
            // A null name is refused before any member is matched.
            if (name == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            }
            // Three members are read-only here: enableHelpdesk, enableImageManagement and
            // agentLogCollectionAllowed raise a fault when forUpdate is true. The other three may
            // be updated.
            if (name.equals(cNameEnableHelpdesk)) {
                if (forUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setEnableHelpdesk(_this, value);
            } else if (name.equals(cNameEnableImageManagement)) {
                if (forUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setEnableImageManagement(_this, value);
            } else if (name.equals(cNameCloudManaged)) {
                setCloudManaged(_this, value);
            } else if (name.equals(cNameAgentLogCollectionAllowed)) {
                if (forUpdate) {
                    throw FaultUtil.createInvalidArgument(name, "Cannot update read-only member.");
                }
                setAgentLogCollectionAllowed(_this, value);
            } else if (name.equals(cNameEnableSysprepDomainJoin)) {
                setEnableSysprepDomainJoin(_this, value);
            } else if (name.equals(cNameSAMLKeySharingEnabled)) {
                setSAMLKeySharingEnabled(_this, value);
            } else if (forUpdate) {
                throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
        }

        /**
         * Updates the data object with data provided in "toUpdate".
         *
         * @param _this
         *            Object on which to call the update.
         * @param toUpdate
         *            Map that has the members to update. The name of the member is the key in the map and
         *            the new member value is the map value.
         */
        public void update(GlobalSettings.FeatureSettings _this, Map<String, Object> toUpdate) {
            // Applies each entry with forUpdate true, then calls validate, which has no rules for
            // this type.
            for(Map.Entry<String, Object> entry : toUpdate.entrySet()) {
                setMember(_this, entry.getKey(), entry.getValue(), true);
            }
            validate(_this);
        }

        //#endregion

        //#region interface: ServerUtil for the data object

        /**
         * Gets the data object class that this util is responsible for.
         *
         * @return Data object class.
         */
        @Override
        public Class<GlobalSettings.FeatureSettings> getDataObjectClass() {
            return GlobalSettings.FeatureSettings.class;
        }

        /**
         * Creates an instance of the data object.
         *
         * @return New instance.
         */
        @Override
        public GlobalSettings.FeatureSettings create() {
            return new GlobalSettings.FeatureSettings();
        }

        /**
         * Reads the instance.
         *
         * @param _this
         *            The instance to read. This method does not create the instance.
         * @param def
         *            Attribute definitions.
         * @param po
         *            Partial object with stored values.
         */
        @Override
        public void read(GlobalSettings.FeatureSettings _this, DALEntityDefinition def,
                DALObjectStore.DALPartialObject po) {
            // Raw entries are cast to String keys, and forUpdate false lets read-only members be
            // filled from the store.
            for (Map.Entry entry : (Set<Map.Entry>) (Set) def.entrySet(po)) {
                setMember(_this, (String) entry.getKey(), entry.getValue(), false);
            }
        }

        /**
         * Writes the instance.
         *
         * @param _this
         *            The instance to write.
         * @param def
         *            Attribute definitions.
         * @param po
         *            Partial object to update with stored members.
         */
        @Override
        public void write(GlobalSettings.FeatureSettings _this, DALEntityDefinition def,
                DALObjectStore.DALPartialObject po) {
            // Each of the six flags is written, including nulls, when the definition declares its
            // attribute.
            if (def.getAttrDefn(cNameEnableHelpdesk) != null) {
                def.setInPartialObject(po, cNameEnableHelpdesk, _this.enableHelpdesk);
            }
            if (def.getAttrDefn(cNameEnableImageManagement) != null) {
                def.setInPartialObject(po, cNameEnableImageManagement, _this.enableImageManagement);
            }
            if (def.getAttrDefn(cNameCloudManaged) != null) {
                def.setInPartialObject(po, cNameCloudManaged, _this.cloudManaged);
            }
            if (def.getAttrDefn(cNameAgentLogCollectionAllowed) != null) {
                def.setInPartialObject(po, cNameAgentLogCollectionAllowed, _this.agentLogCollectionAllowed);
            }
            if (def.getAttrDefn(cNameEnableSysprepDomainJoin) != null) {
                def.setInPartialObject(po, cNameEnableSysprepDomainJoin, _this.enableSysprepDomainJoin);
            }
            if (def.getAttrDefn(cNameSAMLKeySharingEnabled) != null) {
                def.setInPartialObject(po, cNameSAMLKeySharingEnabled, _this.SAMLKeySharingEnabled);
            }
        }

        /**
         * Checks the argument of a DAL query based data object member. This method is called during the
         * construction of the query.
         *
         * @param attrName
         *            Member name. This is a fully-qualified name.
         * @param value
         *            Value to check for querying.
         * @return Original value of not modified. Otherwise, it returns the modified value.
         */
        @Override
        public Object checkForQuery(String attrName, Object value) {
            // Five flags are only cast, so a null argument passes. agentLogCollectionAllowed is
            // unboxed, matching its null-refusing setter.
            if (attrName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (attrName.equals(cNameEnableHelpdesk)) {
                try {
                    return Boolean.class.cast(value);
                } catch (ClassCastException _e) {
                    throw FaultUtil.createInvalidType(attrName, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else if (attrName.equals(cNameEnableImageManagement)) {
                try {
                    return Boolean.class.cast(value);
                } catch (ClassCastException _e) {
                    throw FaultUtil.createInvalidType(attrName, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else if (attrName.equals(cNameCloudManaged)) {
                try {
                    return Boolean.class.cast(value);
                } catch (ClassCastException _e) {
                    throw FaultUtil.createInvalidType(attrName, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else if (attrName.equals(cNameAgentLogCollectionAllowed)) {
                try {
                    // booleanValue unboxes the flag, and the result is reboxed as the returned
                    // Object.
                    return Boolean.class.cast(value).booleanValue();
                } catch (ClassCastException _e) {
                    throw FaultUtil.createInvalidType(attrName, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else if (attrName.equals(cNameEnableSysprepDomainJoin)) {
                try {
                    return Boolean.class.cast(value);
                } catch (ClassCastException _e) {
                    throw FaultUtil.createInvalidType(attrName, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else if (attrName.equals(cNameSAMLKeySharingEnabled)) {
                try {
                    return Boolean.class.cast(value);
                } catch (ClassCastException _e) {
                    throw FaultUtil.createInvalidType(attrName, Boolean.class,
                            "Invalid argument type for this member.");
                }
            } else {
                throw FaultUtil.createInvalidArgument(attrName, "Invalid member name.");
            }
        }

        /**
         * Gets the class of a data object member. This method is used during the construction of the query.
         *
         * @param attrName
         *            Member name. This is a fully-qualified name.
         * @return Class of the data object member.
         */
        @Override
        public Class<?> getClass(String attrName) {
            // All six members report Boolean; other names are refused.
            if (attrName == null) {
                throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
            } else if (attrName.equals(cNameEnableHelpdesk)) {
                return Boolean.class;
            } else if (attrName.equals(cNameEnableImageManagement)) {
                return Boolean.class;
            } else if (attrName.equals(cNameCloudManaged)) {
                return Boolean.class;
            } else if (attrName.equals(cNameAgentLogCollectionAllowed)) {
                return Boolean.class;
            } else if (attrName.equals(cNameEnableSysprepDomainJoin)) {
                return Boolean.class;
            } else if (attrName.equals(cNameSAMLKeySharingEnabled)) {
                return Boolean.class;
            } else {
                throw FaultUtil.createInvalidArgument(attrName, "Invalid member name.");
            }
        }

        /**
         * Validates the integrity of the object.
         *
         * @param _this
         *            The instance to check.
         */
        public void validate(GlobalSettings.FeatureSettings _this) {
        }

        /**
         * Evaluates the difference between two objects.
         *
         * @param a
         *            First object to compare.
         * @param b
         *            Second object to compare.
         * @return List of property differences describing the changes needed to make b equal a. If the list is
         *         empty, objects are equal.
         */
        @Override
        public List<ChangeDescription> diff(GlobalSettings.FeatureSettings a,
                GlobalSettings.FeatureSettings b) {
            // Compares the six flags in declaration order, reusing two Boolean locals; a null side
            // counts as having null members.
            List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
            Boolean la;
            Boolean lb;
            //#region .enableHelpdesk (DAL attribute)

            la = (a == null)
                    ? null
                    : a.enableHelpdesk;
            lb = (b == null)
                    ? null
                    : b.enableHelpdesk;
            // Each block adds at most one MODIFY entry, named with the prefixed member name.
            if (!DiffUtil.equals(la, lb)) {
                changes.add(new ChangeDescription(cNameEnableHelpdesk, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil
                                .objectToString(la),
                        DiffUtil.objectToString(lb)));
            }
            //#endregion

            //#region .enableImageManagement (DAL attribute)

            la = (a == null)
                    ? null
                    : a.enableImageManagement;
            lb = (b == null)
                    ? null
                    : b.enableImageManagement;
            if (!DiffUtil.equals(la, lb)) {
                changes.add(new ChangeDescription(cNameEnableImageManagement, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil
                                .objectToString(la),
                        DiffUtil.objectToString(lb)));
            }
            //#endregion

            //#region .cloudManaged (DAL attribute)

            la = (a == null)
                    ? null
                    : a.cloudManaged;
            lb = (b == null)
                    ? null
                    : b.cloudManaged;
            if (!DiffUtil.equals(la, lb)) {
                changes.add(new ChangeDescription(cNameCloudManaged, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil
                                .objectToString(la),
                        DiffUtil.objectToString(lb)));
            }
            //#endregion

            //#region .agentLogCollectionAllowed (DAL attribute)

            la = (a == null)
                    ? null
                    : a.agentLogCollectionAllowed;
            lb = (b == null)
                    ? null
                    : b.agentLogCollectionAllowed;
            if (!DiffUtil.equals(la, lb)) {
                changes.add(new ChangeDescription(cNameAgentLogCollectionAllowed, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(la), DiffUtil.objectToString(lb)));
            }
            //#endregion

            //#region .enableSysprepDomainJoin (DAL attribute)

            la = (a == null)
                    ? null
                    : a.enableSysprepDomainJoin;
            lb = (b == null)
                    ? null
                    : b.enableSysprepDomainJoin;
            if (!DiffUtil.equals(la, lb)) {
                changes.add(new ChangeDescription(cNameEnableSysprepDomainJoin, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(la), DiffUtil.objectToString(lb)));
            }
            //#endregion

            //#region .SAMLKeySharingEnabled (DAL attribute)

            la = (a == null)
                    ? null
                    : a.SAMLKeySharingEnabled;
            lb = (b == null)
                    ? null
                    : b.SAMLKeySharingEnabled;
            if (!DiffUtil.equals(la, lb)) {
                changes.add(new ChangeDescription(cNameSAMLKeySharingEnabled, ChangeDescription.ChangeType.MODIFY,
                        DiffUtil.objectToString(la),
                        DiffUtil.objectToString(lb)));
            }
            //#endregion

            return changes;
        }
        //#endregion
    }


   /**
    * Helper for the environment settings, which are all nullable. Being a member class of an
    * interface, it is implicitly static.
    */
   public class EnvironmentSettingsUtil implements ServerUtil<GlobalSettings.EnvironmentSettings> {

      /**
       * An empty string, or the parent name plus a dot.
       */
      private final String prefix;
      /**
       * Checked by validate against ConnectionServerConstants.ConnectionServerIPMode when
       * non-empty.
       */
      private final String cNameIpMode;
      private final String cNameFipsModeEnabled;
      private final String cNameClusterName;
      private final String cNameClusterGuid;
      private final String cNameLocalPodName;
      private final String cNameTimezoneOffset;
      /**
       * Checked by validate against GlobalSettingsConstants.GlobalSettingsDeploymentType when
       * non-empty.
       */
      private final String cNameDeploymentType;
      
      /**
       * Not applied by create or the setter; a null FIPS flag stays null.
       */
      public static final boolean DEFAULT_FIPS_MODE_ENABLED = false;
      /**
       * Not applied by this helper; a null deployment type passes validate.
       */
      public static final String DEFAULT_DEPLOYMENT_TYPE = "GENERAL";
      
      public EnvironmentSettingsUtil() {
         // With no parent, the names are bare, such as "ipMode".
         this(null);
      }

      /**
       * Same prefix rule as the other helpers, with the parent name as input.
       */
      public EnvironmentSettingsUtil(String parentName) {
         if(parentName == null) {
            prefix = "";
         } else {
            prefix = parentName+".";
         }
         cNameIpMode = this.prefix+"ipMode";
         cNameFipsModeEnabled = this.prefix+"fipsModeEnabled";
         cNameClusterName = this.prefix+"clusterName";
         cNameClusterGuid = this.prefix+"clusterGuid";
         cNameLocalPodName = this.prefix+"localPodName";
         cNameTimezoneOffset = this.prefix+"timezoneOffset";
         cNameDeploymentType = this.prefix+"deploymentType";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Null clears the mode and returns at once; a String is stored and checked later in
       * validate.
       */
      public void setIpMode(GlobalSettings.EnvironmentSettings obj, Object val) {
         if(val == null) {
            obj.ipMode = null;
            return;
         }
         if(val instanceof String) {
            obj.ipMode = (String)val;
         } else {
            throw FaultUtil.createInvalidType(cNameIpMode,String.class,"Invalid argument type for this member.");
         }
      }

      /**
       * Null clears the flag; a non-Boolean raises an invalid-type fault.
       */
      public void setFipsModeEnabled(GlobalSettings.EnvironmentSettings obj, Object val) {
         if(val == null) {
            obj.fipsModeEnabled = null;
            return;
         }
         if(val instanceof Boolean) {
            obj.fipsModeEnabled = (Boolean)val;
         } else {
            throw FaultUtil.createInvalidType(cNameFipsModeEnabled,Boolean.class,"Invalid argument type for this member.");
         }
      }

      /**
       * Null clears the name; no content check is applied.
       */
      public void setClusterName(GlobalSettings.EnvironmentSettings obj, Object val) {
         if(val == null) {
            obj.clusterName = null;
            return;
         }
         if(val instanceof String) {
            obj.clusterName = (String)val;
         } else {
            throw FaultUtil.createInvalidType(cNameClusterName,String.class,"Invalid argument type for this member.");
         }
      }

      public void setClusterGuid(GlobalSettings.EnvironmentSettings obj, Object val) {
         if(val == null) {
            obj.clusterGuid = null;
            return;
         }
         if(val instanceof String) {
            obj.clusterGuid = (String)val;
         } else {
            throw FaultUtil.createInvalidType(cNameClusterGuid,String.class,"Invalid argument type for this member.");
         }
      }

      public void setLocalPodName(GlobalSettings.EnvironmentSettings obj, Object val) {
         if(val == null) {
            obj.localPodName = null;
            return;
         }
         if(val instanceof String) {
            obj.localPodName = (String)val;
         } else {
            throw FaultUtil.createInvalidType(cNameLocalPodName,String.class,"Invalid argument type for this member.");
         }
      }

      /**
       * Only an Integer is accepted; the offset has no range check in validate.
       */
      public void setTimezoneOffset(GlobalSettings.EnvironmentSettings obj, Object val) {
         if(val == null) {
            obj.timezoneOffset = null;
            return;
         }
         if(val instanceof Integer) {
            obj.timezoneOffset = (Integer)val;
         } else {
            throw FaultUtil.createInvalidType(cNameTimezoneOffset,Integer.class,"Invalid argument type for this member.");
         }
      }

      /**
       * Null clears the type; a String is stored and checked later in validate.
       */
      public void setDeploymentType(GlobalSettings.EnvironmentSettings obj, Object val) {
         if(val == null) {
            obj.deploymentType = null;
            return;
         }
         if(val instanceof String) {
            obj.deploymentType = (String)val;
         } else {
            throw FaultUtil.createInvalidType(cNameDeploymentType,String.class,"Invalid argument type for this member.");
         }
      }

      /**
       * No member is read-only; validate is true for updates, where unknown names raise a fault.
       */
      public void setMember(GlobalSettings.EnvironmentSettings obj, String memberSelector, Object val, boolean validate) {
         if(memberSelector == null) {
            throw FaultUtil.createInvalidArgument("null","Invalid member name.");
         }
         if(memberSelector.equals(cNameIpMode)) {
            setIpMode(obj, val);
         } else if(memberSelector.equals(cNameFipsModeEnabled)) {
            setFipsModeEnabled(obj, val);
         } else if(memberSelector.equals(cNameClusterName)) {
            setClusterName(obj, val);
         } else if(memberSelector.equals(cNameClusterGuid)) {
            setClusterGuid(obj, val);
         } else if(memberSelector.equals(cNameLocalPodName)) {
            setLocalPodName(obj, val);
         } else if(memberSelector.equals(cNameTimezoneOffset)) {
            setTimezoneOffset(obj, val);
         } else if(memberSelector.equals(cNameDeploymentType)) {
            setDeploymentType(obj, val);
         } else if(validate) {
            throw FaultUtil.createInvalidArgument(memberSelector,"Invalid member name.");
         }
      }

      /**
       * Applies each entry, then validates the IP mode and deployment type.
       */
      public void update(GlobalSettings.EnvironmentSettings obj, Map<String,Object>  updateSpec) {
         for(Map.Entry<String,Object> entry : updateSpec.entrySet()) {
            setMember(obj,entry.getKey(),entry.getValue(),true);
         }
         validate(obj);
      }

      public Class<GlobalSettings.EnvironmentSettings> getDataObjectClass() {
         return GlobalSettings.EnvironmentSettings.class;
      }

      public GlobalSettings.EnvironmentSettings create() {
         return new GlobalSettings.EnvironmentSettings();
      }

      /**
       * Raw entries are cast to String keys; unknown names are ignored.
       */
      public void read(GlobalSettings.EnvironmentSettings obj, DALEntityDefinition entityDef, DALObjectStore.DALPartialObject partialObj) {
         for(Map.Entry entry : (Set<Map.Entry>) (Set) entityDef.entrySet(partialObj)) {
            setMember(obj,(String) entry.getKey(),entry.getValue(),false);
         }
      }

      /**
       * The null check on the definition comes first, so only declared attributes are written,
       * nulls included.
       */
      public void write(GlobalSettings.EnvironmentSettings obj, DALEntityDefinition entityDef, DALObjectStore.DALPartialObject partialObj) {
         if (null != entityDef.getAttrDefn(cNameIpMode)) {
            entityDef.setInPartialObject(partialObj,cNameIpMode,obj.ipMode);
         }
         if (null != entityDef.getAttrDefn(cNameFipsModeEnabled)) {
            entityDef.setInPartialObject(partialObj,cNameFipsModeEnabled,obj.fipsModeEnabled);
         }
         if (null != entityDef.getAttrDefn(cNameClusterName)) {
            entityDef.setInPartialObject(partialObj,cNameClusterName,obj.clusterName);
         }
         if (null != entityDef.getAttrDefn(cNameClusterGuid)) {
            entityDef.setInPartialObject(partialObj,cNameClusterGuid,obj.clusterGuid);
         }
         if (null != entityDef.getAttrDefn(cNameLocalPodName)) {
            entityDef.setInPartialObject(partialObj,cNameLocalPodName,obj.localPodName);
         }
         if (null != entityDef.getAttrDefn(cNameTimezoneOffset)) {
            entityDef.setInPartialObject(partialObj,cNameTimezoneOffset,obj.timezoneOffset);
         }
         if (null != entityDef.getAttrDefn(cNameDeploymentType)) {
            entityDef.setInPartialObject(partialObj,cNameDeploymentType,obj.deploymentType);
         }
      }

      /**
       * Every member is only cast, so a null argument passes; wrong types raise an invalid-type
       * fault naming the expected class.
       */
      public Object checkForQuery(String memberSelector, Object value) {
         if(memberSelector == null) {
            throw FaultUtil.createInvalidArgument("null","Invalid member name.");
         }
         if(memberSelector.equals(cNameIpMode)) {
            try {
               return (String)(value);
            } catch(ClassCastException e) {
               throw FaultUtil.createInvalidType(memberSelector,String.class,"Invalid argument type for this member.");
            }
         }
         if(memberSelector.equals(cNameFipsModeEnabled)) {
            try {
               return (Boolean)(value);
            } catch(ClassCastException e) {
               throw FaultUtil.createInvalidType(memberSelector,Boolean.class,"Invalid argument type for this member.");
            }
         }
         if(memberSelector.equals(cNameClusterName)) {
            try {
               return (String)(value);
            } catch(ClassCastException e) {
               throw FaultUtil.createInvalidType(memberSelector,String.class,"Invalid argument type for this member.");
            }
         }
         if(memberSelector.equals(cNameClusterGuid)) {
            try {
               return (String)(value);
            } catch(ClassCastException e) {
               throw FaultUtil.createInvalidType(memberSelector,String.class,"Invalid argument type for this member.");
            }
         }
         if(memberSelector.equals(cNameLocalPodName)) {
            try {
               return (String)(value);
            } catch(ClassCastException e) {
               throw FaultUtil.createInvalidType(memberSelector,String.class,"Invalid argument type for this member.");
            }
         }
         if(memberSelector.equals(cNameTimezoneOffset)) {
            try {
               return (Integer)(value);
            } catch(ClassCastException e) {
               throw FaultUtil.createInvalidType(memberSelector,Integer.class,"Invalid argument type for this member.");
            }
         }
         if(memberSelector.equals(cNameDeploymentType)) {
            try {
               return (String)(value);
            } catch(ClassCastException e) {
               throw FaultUtil.createInvalidType(memberSelector,String.class,"Invalid argument type for this member.");
            }
         }
         throw FaultUtil.createInvalidArgument(memberSelector,"Invalid member name.");
      }

      /**
       * Reports String, Boolean or Integer by member, and refuses unknown names.
       */
      public Class<?> getClass(String memberSelector) {
         if(memberSelector == null) {
            throw FaultUtil.createInvalidArgument("null","Invalid member name.");
         }
         if(memberSelector.equals(cNameIpMode)) {
            return String.class;
         }
         if(memberSelector.equals(cNameFipsModeEnabled)) {
            return Boolean.class;
         }
         if(memberSelector.equals(cNameClusterName)) {
            return String.class;
         }
         if(memberSelector.equals(cNameClusterGuid)) {
            return String.class;
         }
         if(memberSelector.equals(cNameLocalPodName)) {
            return String.class;
         }
         if(memberSelector.equals(cNameTimezoneOffset)) {
            return Integer.class;
         }
         if(memberSelector.equals(cNameDeploymentType)) {
            return String.class;
         }
         throw FaultUtil.createInvalidArgument(memberSelector,"Invalid member name.");
      }

      /**
       * Null or empty values skip both checks, so only non-empty strings must belong to their
       * allowed sets.
       */
      public void validate(GlobalSettings.EnvironmentSettings obj) {
         if ((obj.ipMode != null) && !"".equals(obj.ipMode)) {
            // A non-empty IP mode missing from ConnectionServerIPMode fails, and the fault names
            // the IP mode member.
            if (!ConnectionServerConstants.ConnectionServerIPMode.contains(obj.ipMode)) {
               throw FaultUtil.createInvalidArgument(cNameIpMode, "Invalid value for member");
            }
         }
         if ((obj.deploymentType != null) && !"".equals(obj.deploymentType)) {
            // A non-empty deployment type missing from GlobalSettingsDeploymentType fails.
            if (!GlobalSettingsConstants.GlobalSettingsDeploymentType.contains(obj.deploymentType)) {
               throw FaultUtil.createInvalidArgument(cNameDeploymentType, "Invalid value for member");
            }
         }
      }

      /**
       * Compares the seven members in declaration order; a null side counts as having null
       * members.
       */
      public List<ChangeDescription> diff(GlobalSettings.EnvironmentSettings obj, GlobalSettings.EnvironmentSettings otherObj) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         String ipModeVal = (obj == null) ? null : obj.ipMode;
         String ipModeOtherVal = (otherObj == null) ? null : otherObj.ipMode;
         if (!DiffUtil.equals(ipModeVal,ipModeOtherVal)) {
            changes.add(new ChangeDescription(cNameIpMode, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(ipModeVal), DiffUtil.objectToString(ipModeOtherVal)));
         }

         Boolean fipsModeEnabledVal = (obj == null) ? null : obj.fipsModeEnabled;
         Boolean fipsModeEnabledOtherVal = (otherObj == null) ? null : otherObj.fipsModeEnabled;
         if (!DiffUtil.equals(fipsModeEnabledVal,fipsModeEnabledOtherVal)) {
            changes.add(new ChangeDescription(cNameFipsModeEnabled, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(fipsModeEnabledVal), DiffUtil.objectToString(fipsModeEnabledOtherVal)));
         }

         String clusterNameVal = (obj == null) ? null : obj.clusterName;
         String clusterNameOtherVal = (otherObj == null) ? null : otherObj.clusterName;
         if (!DiffUtil.equals(clusterNameVal,clusterNameOtherVal)) {
            changes.add(new ChangeDescription(cNameClusterName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(clusterNameVal), DiffUtil.objectToString(clusterNameOtherVal)));
         }

         String clusterGuidVal = (obj == null) ? null : obj.clusterGuid;
         String clusterGuidOtherVal = (otherObj == null) ? null : otherObj.clusterGuid;
         if (!DiffUtil.equals(clusterGuidVal,clusterGuidOtherVal)) {
            changes.add(new ChangeDescription(cNameClusterGuid, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(clusterGuidVal), DiffUtil.objectToString(clusterGuidOtherVal)));
         }

         String localPodNameVal = (obj == null) ? null : obj.localPodName;
         String localPodNameOtherVal = (otherObj == null) ? null : otherObj.localPodName;
         if (!DiffUtil.equals(localPodNameVal,localPodNameOtherVal)) {
            changes.add(new ChangeDescription(cNameLocalPodName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(localPodNameVal), DiffUtil.objectToString(localPodNameOtherVal)));
         }

         Integer timezoneOffsetVal = (obj == null) ? null : obj.timezoneOffset;
         Integer timezoneOffsetOtherVal = (otherObj == null) ? null : otherObj.timezoneOffset;
         if (!DiffUtil.equals(timezoneOffsetVal,timezoneOffsetOtherVal)) {
            changes.add(new ChangeDescription(cNameTimezoneOffset, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(timezoneOffsetVal), DiffUtil.objectToString(timezoneOffsetOtherVal)));
         }

         String deploymentTypeVal = (obj == null) ? null : obj.deploymentType;
         String deploymentTypeOtherVal = (otherObj == null) ? null : otherObj.deploymentType;
         if (!DiffUtil.equals(deploymentTypeVal,deploymentTypeOtherVal)) {
            changes.add(new ChangeDescription(cNameDeploymentType, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(deploymentTypeVal), DiffUtil.objectToString(deploymentTypeOtherVal)));
         }
         return changes;
      }   }


   /**
    * Helper for a certificate spec with two required String members. It is implicitly static as a
    * member class of the interface.
    */
   public class GatewayCertificateSpecUtil implements ServerUtil<GlobalSettings.GatewayCertificateSpec> {

      /**
       * An empty string, or the parent name plus a dot.
       */
      private final String prefix;
      private final String cNameCertificateName;
      private final String cNameCertificate;
      
      public GatewayCertificateSpecUtil() {
         this(null);
      }

      /**
       * Same prefix rule as the other helpers.
       */
      public GatewayCertificateSpecUtil(String parentName) {
         if(parentName == null) {
            prefix = "";
         } else {
            prefix = parentName+".";
         }
         cNameCertificateName = this.prefix+"certificateName";
         cNameCertificate = this.prefix+"certificate";
      }

      public String getPrefix() {
         return this.prefix;
      }

      /**
       * Null is refused, so both members of a spec must be given whenever they are set.
       */
      public void setCertificateName(GlobalSettings.GatewayCertificateSpec obj, Object val) {
         if(val == null) {
            throw FaultUtil.createInvalidArgument(cNameCertificateName,"A null value is invalid.");
         }
         if(val instanceof String) {
            obj.certificateName = (String)val;
         } else {
            throw FaultUtil.createInvalidType(cNameCertificateName,String.class,"Invalid argument type for this member.");
         }
      }

      /**
       * Null is refused; the certificate text is stored as given without a content check.
       */
      public void setCertificate(GlobalSettings.GatewayCertificateSpec obj, Object val) {
         if(val == null) {
            throw FaultUtil.createInvalidArgument(cNameCertificate,"A null value is invalid.");
         }
         if(val instanceof String) {
            obj.certificate = (String)val;
         } else {
            throw FaultUtil.createInvalidType(cNameCertificate,String.class,"Invalid argument type for this member.");
         }
      }

      /**
       * Unknown names raise a fault only when validate is true.
       */
      public void setMember(GlobalSettings.GatewayCertificateSpec obj, String memberSelector, Object val, boolean validate) {
         if(memberSelector == null) {
            throw FaultUtil.createInvalidArgument("null","Invalid member name.");
         }
         if(memberSelector.equals(cNameCertificateName)) {
            setCertificateName(obj, val);
         } else if(memberSelector.equals(cNameCertificate)) {
            setCertificate(obj, val);
         } else if(validate) {
            throw FaultUtil.createInvalidArgument(memberSelector,"Invalid member name.");
         }
      }

      /**
       * Applies each entry, then calls validate, which has no rules for this type.
       */
      public void update(GlobalSettings.GatewayCertificateSpec obj, Map<String,Object>  updateSpec) {
         for(Map.Entry<String,Object> entry : updateSpec.entrySet()) {
            setMember(obj,entry.getKey(),entry.getValue(),true);
         }
         validate(obj);
      }

      public Class<GlobalSettings.GatewayCertificateSpec> getDataObjectClass() {
         return GlobalSettings.GatewayCertificateSpec.class;
      }

      public GlobalSettings.GatewayCertificateSpec create() {
         return new GlobalSettings.GatewayCertificateSpec();
      }

      /**
       * Raw entries are cast to String keys. A stored null for either member raises a fault,
       * because both setters refuse null.
       */
      public void read(GlobalSettings.GatewayCertificateSpec obj, DALEntityDefinition entityDef, DALObjectStore.DALPartialObject partialObj) {
         for(Map.Entry entry : (Set<Map.Entry>) (Set) entityDef.entrySet(partialObj)) {
            setMember(obj,(String) entry.getKey(),entry.getValue(),false);
         }
      }

      /**
       * Both members are written when the definition declares them.
       */
      public void write(GlobalSettings.GatewayCertificateSpec obj, DALEntityDefinition entityDef, DALObjectStore.DALPartialObject partialObj) {
         if (null != entityDef.getAttrDefn(cNameCertificateName)) {
            entityDef.setInPartialObject(partialObj,cNameCertificateName,obj.certificateName);
         }
         if (null != entityDef.getAttrDefn(cNameCertificate)) {
            entityDef.setInPartialObject(partialObj,cNameCertificate,obj.certificate);
         }
      }

      /**
       * Both members are only cast, so a null argument passes.
       */
      public Object checkForQuery(String memberSelector, Object value) {
         if(memberSelector == null) {
            throw FaultUtil.createInvalidArgument("null","Invalid member name.");
         }
         if(memberSelector.equals(cNameCertificateName)) {
            try {
               return (String)(value);
            } catch(ClassCastException e) {
               throw FaultUtil.createInvalidType(memberSelector,String.class,"Invalid argument type for this member.");
            }
         }
         if(memberSelector.equals(cNameCertificate)) {
            try {
               return (String)(value);
            } catch(ClassCastException e) {
               throw FaultUtil.createInvalidType(memberSelector,String.class,"Invalid argument type for this member.");
            }
         }
         throw FaultUtil.createInvalidArgument(memberSelector,"Invalid member name.");
      }

      public Class<?> getClass(String memberSelector) {
         if(memberSelector == null) {
            throw FaultUtil.createInvalidArgument("null","Invalid member name.");
         }
         if(memberSelector.equals(cNameCertificateName)) {
            return String.class;
         }
         if(memberSelector.equals(cNameCertificate)) {
            return String.class;
         }
         throw FaultUtil.createInvalidArgument(memberSelector,"Invalid member name.");
      }

      /**
       * Accepts every spec; update still calls it after applying the entries.
       */
      public void validate(GlobalSettings.GatewayCertificateSpec obj) {
      }
      /**
       * Compares the name and then the certificate text; a null side counts as having null
       * members.
       */
      public List<ChangeDescription> diff(GlobalSettings.GatewayCertificateSpec obj, GlobalSettings.GatewayCertificateSpec otherObj) {
         List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         String certificateNameVal = (obj == null) ? null : obj.certificateName;
         String certificateNameOtherVal = (otherObj == null) ? null : otherObj.certificateName;
         if (!DiffUtil.equals(certificateNameVal,certificateNameOtherVal)) {
            changes.add(new ChangeDescription(cNameCertificateName, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(certificateNameVal), DiffUtil.objectToString(certificateNameOtherVal)));
         }

         String certificateVal = (obj == null) ? null : obj.certificate;
         String certificateOtherVal = (otherObj == null) ? null : otherObj.certificate;
         if (!DiffUtil.equals(certificateVal,certificateOtherVal)) {
            changes.add(new ChangeDescription(cNameCertificate, ChangeDescription.ChangeType.MODIFY, DiffUtil.objectToString(certificateVal), DiffUtil.objectToString(certificateOtherVal)));
         }
         return changes;
      }   }


   /**
    * Helper for certificate details: four String members and a Calendar expiry date, all of which
    * refuse null.
    */
   public static class GatewayCertificateInfoUtil
   implements ServerUtil<GlobalSettings.GatewayCertificateInfo> {

      /**
       * An empty string, or the parent name plus a dot.
       */
      private final String prefix;

      private final String cNameCertificateName;

      private final String cNameCommonName;

      private final String cNameIssuer;

      /**
       * The only non-String member; setters, queries and getClass use Calendar for it.
       */
      private final String cNameExpiryDate;

      private final String cNameSerialNum;

      public GatewayCertificateInfoUtil()
      {
         // With no parent, the names are bare, such as "issuer".
         this(null);
      }


      /**
       * $prefix is an ordinary Java identifier; the usual prefix rule applies.
       */
      public GatewayCertificateInfoUtil(final String $prefix)
      {
         if ($prefix == null) {
            prefix = "";
         } else {
            prefix = $prefix + ".";
         }
         cNameCertificateName = prefix + "certificateName";
         cNameCommonName = prefix + "commonName";
         cNameIssuer = prefix + "issuer";
         cNameExpiryDate = prefix + "expiryDate";
         cNameSerialNum = prefix + "serialNum";
      }

      public String getPrefix()
      {
         return prefix;
      }

      /**
       * Null is refused; a String is stored and anything else raises an invalid-type fault.
       */
      public void setCertificateName(
               final GlobalSettings.GatewayCertificateInfo org,
               final Object argument)
      {
         if (argument == null) {
            throw FaultUtil.createInvalidArgument(
                     cNameCertificateName,
                     "A null value is invalid.");
         }
         if (argument instanceof String) {
            org.certificateName = (String) argument;
      } else {
            throw FaultUtil.createInvalidType(
                     cNameCertificateName,
                     String.class,
                     "Invalid argument type for this member.");
         }
      }


      /**
       * Same null and type rules for the common name.
       */
      public void setCommonName(
               final GlobalSettings.GatewayCertificateInfo org,
               final Object argument)
      {
         if (argument == null) {
            throw FaultUtil.createInvalidArgument(
                     cNameCommonName,
                     "A null value is invalid.");
         }
         if (argument instanceof String) {
            org.commonName = (String) argument;
      } else {
            throw FaultUtil.createInvalidType(
                     cNameCommonName,
                     String.class,
                     "Invalid argument type for this member.");
         }
      }


      /**
       * Same null and type rules for the issuer.
       */
      public void setIssuer(
               final GlobalSettings.GatewayCertificateInfo org,
               final Object argument)
      {
         if (argument == null) {
            throw FaultUtil.createInvalidArgument(
                     cNameIssuer,
                     "A null value is invalid.");
         }
         if (argument instanceof String) {
            org.issuer = (String) argument;
      } else {
            throw FaultUtil.createInvalidType(
                     cNameIssuer,
                     String.class,
                     "Invalid argument type for this member.");
         }
      }


      /**
       * Null is refused. Any Calendar subclass passes the instanceof test and is stored by
       * reference.
       */
      public void setExpiryDate(
               final GlobalSettings.GatewayCertificateInfo org,
               final Object argument)
      {
         if (argument == null) {
            throw FaultUtil.createInvalidArgument(
                     cNameExpiryDate,
                     "A null value is invalid.");
         }
         if (argument instanceof Calendar) {
            org.expiryDate = (Calendar) argument;
      } else {
            throw FaultUtil.createInvalidType(
                     cNameExpiryDate,
                     Calendar.class,
                     "Invalid argument type for this member.");
         }
      }


      /**
       * Same null and type rules for the serial number.
       */
      public void setSerialNum(
               final GlobalSettings.GatewayCertificateInfo org,
               final Object argument)
      {
         if (argument == null) {
            throw FaultUtil.createInvalidArgument(
                     cNameSerialNum,
                     "A null value is invalid.");
         }
         if (argument instanceof String) {
            org.serialNum = (String) argument;
      } else {
            throw FaultUtil.createInvalidType(
                     cNameSerialNum,
                     String.class,
                     "Invalid argument type for this member.");
         }
      }


      /**
       * No member is read-only; strict decides whether unknown names raise a fault.
       */
      public void setMember(
               final GlobalSettings.GatewayCertificateInfo org,
               final String name,
               final Object value,
               final boolean strict)
      {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameCertificateName)) {
            setCertificateName(org, value);
         } else if (name.equals(cNameCommonName)) {
            setCommonName(org, value);
         } else if (name.equals(cNameIssuer)) {
            setIssuer(org, value);
         } else if (name.equals(cNameExpiryDate)) {
            setExpiryDate(org, value);
         } else if (name.equals(cNameSerialNum)) {
            setSerialNum(org, value);
         } else {
            if (strict) {
               throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
            }
         }
      }


      /**
       * Iterates the entries explicitly, applies each with strict true, then calls validate.
       */
      public void update(
               final GlobalSettings.GatewayCertificateInfo org,
               final Map<String, Object> values)
      {
         final Iterator<Map.Entry<String, Object>> $iterator = values.entrySet().iterator();
         Map.Entry<String, Object> entry;
         while ($iterator.hasNext()) {
            entry = $iterator.next();
            setMember(org, entry.getKey(), entry.getValue(), true);
         }
         validate(org);
      }


      public Class<GlobalSettings.GatewayCertificateInfo> getDataObjectClass()
      {
         return GlobalSettings.GatewayCertificateInfo.class;
      }


      public GlobalSettings.GatewayCertificateInfo create()
      {
         return new GlobalSettings.GatewayCertificateInfo();
      }


      /**
       * The annotation covers the raw-set double cast that adapts the entry set to typed entries.
       */
      @SuppressWarnings("unchecked")
      public void read(
               final GlobalSettings.GatewayCertificateInfo org,
               final DALEntityDefinition ed,
               final DALObjectStore.DALPartialObject partialObject)
      {
         for (final Map.Entry<String, Object> $next : (Set<Map.Entry<String, Object>>) (Set) ed.entrySet(partialObject)) {
            final Map.Entry<String, Object> entry = $next;
            // strict is false, so unknown names are skipped, but a stored null for any of the five
            // members raises a fault.
            setMember(org, entry.getKey(), entry.getValue(), false);
         }
      }


      /**
       * The five members are written when the definition declares them.
       */
      public void write(
               final GlobalSettings.GatewayCertificateInfo org,
               final DALEntityDefinition ed,
               final DALObjectStore.DALPartialObject partialObject)
      {
         if (ed.getAttrDefn(cNameCertificateName) != null) {
            ed.setInPartialObject(partialObject, cNameCertificateName, org.certificateName);
         }
         if (ed.getAttrDefn(cNameCommonName) != null) {
            ed.setInPartialObject(partialObject, cNameCommonName, org.commonName);
         }
         if (ed.getAttrDefn(cNameIssuer) != null) {
            ed.setInPartialObject(partialObject, cNameIssuer, org.issuer);
         }
         if (ed.getAttrDefn(cNameExpiryDate) != null) {
            ed.setInPartialObject(partialObject, cNameExpiryDate, org.expiryDate);
         }
         if (ed.getAttrDefn(cNameSerialNum) != null) {
            ed.setInPartialObject(partialObject, cNameSerialNum, org.serialNum);
         }
      }


      /**
       * All members are only cast, so a null argument passes; the expiry date must be a Calendar.
       */
      public Object checkForQuery(final String name, final Object value)
      {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameCertificateName)) {
            try {
               return ((String) value);
            } catch (final ClassCastException $exception) {
               throw FaultUtil.createInvalidType(
                        name,
                        String.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameCommonName)) {
            try {
               return ((String) value);
            } catch (final ClassCastException $exception) {
               throw FaultUtil.createInvalidType(
                        name,
                        String.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameIssuer)) {
            try {
               return ((String) value);
            } catch (final ClassCastException $exception) {
               throw FaultUtil.createInvalidType(
                        name,
                        String.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameExpiryDate)) {
            try {
               // The cast accepts any Calendar subclass and returns the same object.
               return ((Calendar) value);
            } catch (final ClassCastException $exception) {
               throw FaultUtil.createInvalidType(
                        name,
                        Calendar.class,
                        "Invalid argument type for this member.");
            }
         } else if (name.equals(cNameSerialNum)) {
            try {
               return ((String) value);
            } catch (final ClassCastException $exception) {
               throw FaultUtil.createInvalidType(
                        name,
                        String.class,
                        "Invalid argument type for this member.");
            }
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }


      /**
       * Reports Calendar for the expiry date and String for the other four.
       */
      public Class<?> getClass(final String name)
      {
         if (name == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }
         if (name.equals(cNameCertificateName)) {
            return String.class;
         } else if (name.equals(cNameCommonName)) {
            return String.class;
         } else if (name.equals(cNameIssuer)) {
            return String.class;
         } else if (name.equals(cNameExpiryDate)) {
            return Calendar.class;
         } else if (name.equals(cNameSerialNum)) {
            return String.class;
         } else {
            throw FaultUtil.createInvalidArgument(name, "Invalid member name.");
         }
      }


      public void validate(final GlobalSettings.GatewayCertificateInfo obj)
      {
         // no default validation
      }


      /**
       * Compares the five members in declaration order, passing the first argument's value to
       * ChangeDescription first. A null argument counts as having null members.
       */
      public List<ChangeDescription> diff(
               final GlobalSettings.GatewayCertificateInfo newObj,
               final GlobalSettings.GatewayCertificateInfo oldObj)
      {
         final List<ChangeDescription> changes = new ArrayList<ChangeDescription>();
         final String newCertificateName = newObj == null ? null : newObj.certificateName;
         final String oldCertificateName = oldObj == null ? null : oldObj.certificateName;
         if (!DiffUtil.equals(newCertificateName, oldCertificateName)) {
            changes.add(new ChangeDescription(cNameCertificateName, ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(newCertificateName), DiffUtil.objectToString(oldCertificateName)));
         }
         final String newCommonName = newObj == null ? null : newObj.commonName;
         final String oldCommonName = oldObj == null ? null : oldObj.commonName;
         if (!DiffUtil.equals(newCommonName, oldCommonName)) {
            changes.add(new ChangeDescription(cNameCommonName, ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(newCommonName), DiffUtil.objectToString(oldCommonName)));
         }
         final String newIssuer = newObj == null ? null : newObj.issuer;
         final String oldIssuer = oldObj == null ? null : oldObj.issuer;
         if (!DiffUtil.equals(newIssuer, oldIssuer)) {
            changes.add(new ChangeDescription(cNameIssuer, ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(newIssuer), DiffUtil.objectToString(oldIssuer)));
         }
         final Calendar newExpiryDate = newObj == null ? null : newObj.expiryDate;
         final Calendar oldExpiryDate = oldObj == null ? null : oldObj.expiryDate;
         if (!DiffUtil.equals(newExpiryDate, oldExpiryDate)) {
            changes.add(new ChangeDescription(cNameExpiryDate, ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(newExpiryDate), DiffUtil.objectToString(oldExpiryDate)));
         }
         final String newSerialNum = newObj == null ? null : newObj.serialNum;
         final String oldSerialNum = oldObj == null ? null : oldObj.serialNum;
         if (!DiffUtil.equals(newSerialNum, oldSerialNum)) {
            changes.add(new ChangeDescription(cNameSerialNum, ChangeDescription.ChangeType.MODIFY,
                     DiffUtil.objectToString(newSerialNum), DiffUtil.objectToString(oldSerialNum)));
         }
         // Holds at most five entries, one per differing member.
         return changes;
      }
   }
}
