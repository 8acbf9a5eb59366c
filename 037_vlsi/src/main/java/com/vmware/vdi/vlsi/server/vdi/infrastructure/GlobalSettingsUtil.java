package com.vmware.vdi.vlsi.server.vdi.infrastructure;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.GlobalSettings;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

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
         // This delegates with a null prefix, so the member names used in faults have no leading
         // path.
         this(null);
      }

      /**
       * Constructor with a prefix.
       *
       * @param  prefix1  This prefix is prepended to the member names used in fault
       *                  messages; null means no prefix.
       */
      public GeneralDataUtil(final String prefix1) {
         // A null prefix becomes the empty string, so fault messages carry bare member names such
         // as "clientMaxSessionTimePolicy". Any other prefix gets a dot appended, so "general"
         // yields "general.clientMaxSessionTimePolicy". An empty prefix is not treated like null:
         // it becomes "." and gives ".clientMaxSessionTimePolicy".
         if (prefix1 == null) {
            prefix = "";
         } else {
            prefix = prefix1 + '.';
         }
         // Every member name is built once, here, from the final prefix. Each fault therefore
         // reuses the same string and no setter concatenates again. A new member needs its name
         // field assigned in this constructor, or its setter will report a null member name.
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
         // When a prefix was given, the returned value includes the trailing dot. For example,
         // "general" returns "general.", and no prefix returns the empty string.
         return prefix;
      }


      /**
       * Sets the policy used for client max session time management.
       *
       * @param  obj    The data object to update.
       * @param  value  A {@link java.lang.String} value; null is rejected.
       */
      public void setClientMaxSessionTimePolicy(final GlobalSettings.GeneralData obj, final Object value) {
         // The null test must stay ahead of the instanceof test. instanceof is false for null, so
         // without this branch a null would be reported as an invalid type instead of an invalid
         // argument.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameClientMaxSessionTimePolicy, "A null value is invalid.");
         }
         if (value instanceof String) {
            // Any String is stored as given, including an empty one. Nothing here compares the
            // value against policy names such as the default "TIMEOUT_AFTER". The target object is
            // only written after both checks pass, so a rejected value leaves obj unchanged.
            obj.clientMaxSessionTimePolicy = (String) value;
         } else {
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
         // For this member null is a legal value and clears the field, unlike the policy setters,
         // which reject null. If obj itself is null, the assignment throws NullPointerException
         // rather than a fault.
         if (value == null) {
            obj.clientMaxSessionTimeMinutes = null;
         } else {
            if (value instanceof Integer) {
               // No range is enforced. Zero, negative and very large minute counts are stored
               // exactly as passed.
               obj.clientMaxSessionTimeMinutes = (Integer) value;
            } else {
               // The instanceof test is exact, so a Long, Short or other Number is rejected even
               // when its value would fit in an Integer.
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
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameClientIdleSessionTimeoutPolicy, "A null value is invalid.");
         }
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
         // Unlike the other minute setters except the view API one, this member rejects null, so
         // it cannot be cleared through this helper.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameClientSessionTimeoutMinutes, "A null value is invalid.");
         } 
         // Only an Integer passes. Any other boxed number is reported through the type fault with
         // Integer.class as the expected type.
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
         // This is the only connection-type member whose setter accepts null. Clearing it leaves
         // the field null rather than restoring DEFAULT_SSO_DISCARD_CONNECTION_TYPE.
         if (value == null) {
            obj.ssoDiscardConnectionType = null;
         } else {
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
         // Null is rejected here, while the matching minutes setter below accepts null.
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
         // The else branch is only reached for non-null values. The throw above always leaves the
         // method, so the nesting does not change behaviour.
         if (value == null) {
            throw FaultUtil.createInvalidArgument(cNameViewAPISessionTimeoutMinutes, "A null value is invalid.");
         } else {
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
         // Clearing stores null, not DEFAULT_DISPLAY_PRE_LOGIN_MESSAGE. Any defaulting has to
         // happen wherever the data is read.
         if (value == null) {
            obj.displayPreLoginMessage = null;
         } else {
            if (value instanceof Boolean) {
               // Only a Boolean is accepted. A String such as "true" is rejected with a type
               // fault, not parsed.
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
         // Null is refused for this flag, so it cannot be cleared through this helper once set.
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
         // Null is refused, in the same way as the two CAL storage flags below.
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
         // The broker and client CAL flags are validated independently. Both may be set to true;
         // no rule between them is applied here.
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
         // Null clears the flag instead of falling back to DEFAULT_ENABLE_UI_USERNAME_CACHING,
         // which is true. A cleared field and the default therefore differ.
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
         // Null clears the field rather than applying DEFAULT_HIDE_DOMAIN_LIST_IN_CLIENT, which is
         // true.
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
         // No unit is applied or checked. The Integer is stored unchanged and may be zero or
         // negative.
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
         // Clearing stores null rather than DEFAULT_DISCONNECT_WARNING_MESSAGE. An empty string is
         // also stored unchanged.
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
   }
}
