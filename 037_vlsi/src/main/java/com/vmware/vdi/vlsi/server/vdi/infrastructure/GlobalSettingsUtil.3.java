package com.vmware.vdi.vlsi.server.vdi.infrastructure;
import com.vmware.vdi.vlsi.binding.vdi.infrastructure.GlobalSettings;
import com.vmware.vdi.vlsi.constants.vdi.infrastructure.GlobalSettingsConstants;
import com.vmware.vdi.vlsi.server.ServerUtil;
import com.vmware.vdi.vlsi.server.util.FaultUtil;

/**
 * Groups the per-struct helpers that name, type-check and validate the members of GlobalSettings.
 * Each nested class handles one data struct.
 */
public interface GlobalSettingsUtil {

   /**
    * Checks and validates GlobalSettings.GeneralData. Member names are resolved only through the
    * cName fields below, so every member must appear in both checkForQuery and getClass, with the
    * same Java type in each.
    */
   public static class GeneralDataUtil implements ServerUtil<GlobalSettings.GeneralData> {
      /**
       * The member names come from GlobalSettingsConstants so that lookups match the names callers
       * use. Renaming a constant changes which cName the methods accept.
       */
      private final String cNameClientMaxSessionTimePolicy
         = GlobalSettingsConstants.CNAME_GLOBALSETTINGS_GENERALDATA_CLIENTMAXSESSIONTIMEPOLICY;

      private final String cNameClientMaxSessionTimeMinutes
         = GlobalSettingsConstants.CNAME_GLOBALSETTINGS_GENERALDATA_CLIENTMAXSESSIONTIMEMINUTES;

      private final String cNameClientIdleSessionTimeoutPolicy
         = GlobalSettingsConstants.CNAME_GLOBALSETTINGS_GENERALDATA_CLIENTIDLESESSIONTIMEOUTPOLICY;

      private final String cNameClientIdleSessionTimeoutMinutes
         = GlobalSettingsConstants.CNAME_GLOBALSETTINGS_GENERALDATA_CLIENTIDLESESSIONTIMEOUTMINUTES;

      private final String cNameClientSessionTimeoutMinutes
         = GlobalSettingsConstants.CNAME_GLOBALSETTINGS_GENERALDATA_CLIENTSESSIONTIMEOUTMINUTES;

      private final String cNameDesktopSSOTimeoutPolicy
         = GlobalSettingsConstants.CNAME_GLOBALSETTINGS_GENERALDATA_DESKTOPSSOTIMEOUTPOLICY;

      private final String cNameDesktopSSOTimeoutMinutes
         = GlobalSettingsConstants.CNAME_GLOBALSETTINGS_GENERALDATA_DESKTOPSSOTIMEOUTMINUTES;

      private final String cNameSsoDiscardConnectionType
         = GlobalSettingsConstants.CNAME_GLOBALSETTINGS_GENERALDATA_SSODISCARDCONNECTIONTYPE;

      private final String cNameApplicationSSOTimeoutPolicy
         = GlobalSettingsConstants.CNAME_GLOBALSETTINGS_GENERALDATA_APPLICATIONSSOTIMEOUTPOLICY;

      private final String cNameApplicationSSOTimeoutMinutes
         = GlobalSettingsConstants.CNAME_GLOBALSETTINGS_GENERALDATA_APPLICATIONSSOTIMEOUTMINUTES;

      private final String cNameViewAPISessionTimeoutMinutes
         = GlobalSettingsConstants.CNAME_GLOBALSETTINGS_GENERALDATA_VIEWAPISESSIONTIMEOUTMINUTES;

      private final String cNameDisplayPreLoginMessage
         = GlobalSettingsConstants.CNAME_GLOBALSETTINGS_GENERALDATA_DISPLAYPRELOGINMESSAGE;

      private final String cNamePreLoginMessage
         = GlobalSettingsConstants.CNAME_GLOBALSETTINGS_GENERALDATA_PRELOGINMESSAGE;

      private final String cNameDisplayWarningBeforeForcedLogoff
         = GlobalSettingsConstants.CNAME_GLOBALSETTINGS_GENERALDATA_DISPLAYWARNINGBEFOREFORCEDLOGOFF;

      private final String cNameForcedLogoffTimeoutMinutes
         = GlobalSettingsConstants.CNAME_GLOBALSETTINGS_GENERALDATA_FORCEDLOGOFFTIMEOUTMINUTES;

      private final String cNameForcedLogoffMessage
         = GlobalSettingsConstants.CNAME_GLOBALSETTINGS_GENERALDATA_FORCEDLOGOFFMESSAGE;

      private final String cNameEnableServerInSingleUserMode
         = GlobalSettingsConstants.CNAME_GLOBALSETTINGS_GENERALDATA_ENABLESERVERINSINGLEUSERMODE;

      private final String cNameStoreCALOnBroker
         = GlobalSettingsConstants.CNAME_GLOBALSETTINGS_GENERALDATA_STORECALONBROKER;

      private final String cNameStoreCALOnClient
         = GlobalSettingsConstants.CNAME_GLOBALSETTINGS_GENERALDATA_STORECALONCLIENT;

      private final String cNameEnableUIUsernameCaching
         = GlobalSettingsConstants.CNAME_GLOBALSETTINGS_GENERALDATA_ENABLEUIUSERNAMECACHING;

      private final String cNameConsoleSessionTimeoutMinutes
         = GlobalSettingsConstants.CNAME_GLOBALSETTINGS_GENERALDATA_CONSOLESESSIONTIMEOUTMINUTES;

      private final String cNameEnableAutomaticStatusUpdates
         = GlobalSettingsConstants.CNAME_GLOBALSETTINGS_GENERALDATA_ENABLEAUTOMATICSTATUSUPDATES;

      private final String cNameSendDomainList
         = GlobalSettingsConstants.CNAME_GLOBALSETTINGS_GENERALDATA_SENDDOMAINLIST;

      private final String cNameEnableCredentialCleanupForHTMLAccess
         = GlobalSettingsConstants.CNAME_GLOBALSETTINGS_GENERALDATA_ENABLECREDENTIALCLEANUPFORHTMLACCESS;

      private final String cNameHideServerInformationInClient
         = GlobalSettingsConstants.CNAME_GLOBALSETTINGS_GENERALDATA_HIDESERVERINFORMATIONINCLIENT;

      private final String cNameHideDomainListInClient
         = GlobalSettingsConstants.CNAME_GLOBALSETTINGS_GENERALDATA_HIDEDOMAINLISTINCLIENT;

      private final String cNameEnableMultiFactorReAuth
         = GlobalSettingsConstants.CNAME_GLOBALSETTINGS_GENERALDATA_ENABLEMULTIFACTORREAUTH;

      private final String cNameDisconnectWarningTime
         = GlobalSettingsConstants.CNAME_GLOBALSETTINGS_GENERALDATA_DISCONNECTWARNINGTIME;

      private final String cNameDisconnectWarningMessage
         = GlobalSettingsConstants.CNAME_GLOBALSETTINGS_GENERALDATA_DISCONNECTWARNINGMESSAGE;

      private final String cNameDisconnectMessage
         = GlobalSettingsConstants.CNAME_GLOBALSETTINGS_GENERALDATA_DISCONNECTMESSAGE;

      private final String cNameDisplayPreLoginAdminBanner
         = GlobalSettingsConstants.CNAME_GLOBALSETTINGS_GENERALDATA_DISPLAYPRELOGINADMINBANNER;

      private final String cNamePreLoginAdminBannerHeader
         = GlobalSettingsConstants.CNAME_GLOBALSETTINGS_GENERALDATA_PRELOGINADMINBANNERHEADER;

      private final String cNamePreLoginAdminBannerMessage
         = GlobalSettingsConstants.CNAME_GLOBALSETTINGS_GENERALDATA_PRELOGINADMINBANNERMESSAGE;

      private final String cNameEnforceCsrfProtection
         = GlobalSettingsConstants.CNAME_GLOBALSETTINGS_GENERALDATA_ENFORCECSRFPROTECTION;

      private final String cNameEnforceE2EEncryption
         = GlobalSettingsConstants.CNAME_GLOBALSETTINGS_GENERALDATA_ENFORCEE2EENCRYPTION;

      /**
       * Returns val cast to the declared type of member cName. A wrong runtime type becomes an
       * invalid-type fault naming the member and the expected class. A null cName, or an unknown
       * one, becomes an invalid-argument fault. Members are matched in declaration order, and the
       * first match returns.
       */
      @Override
      public Object checkForQuery(java.lang.String cName,
                                  Object val) {
         // Rejected up front because cName.equals below would otherwise throw a
         // NullPointerException. The fault reports the literal text "null" as the member name.
         if (cName == null) {
            throw FaultUtil.createInvalidArgument("null", "Invalid member name.");
         }         
         if (cName.equals(cNameClientMaxSessionTimePolicy)) {
           try {
               // A null val casts without error, so null passes through unchanged for every member
               // that uses a plain cast.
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
               // Unboxing with intValue() throws NullPointerException when val is null. The catch
               // only handles ClassCastException, so that exception propagates. The int is boxed
               // back to Integer on return.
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
               // As with the client session timeout, a null val here throws NullPointerException
               // instead of returning null.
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
               // booleanValue() makes this member reject null val with NullPointerException.
               // Members 234, 241 and 248 behave the same way. Other Boolean members return null
               // unchanged.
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
            // Reached only when no member name matched. The caller receives the unknown name in
            // the fault.
            throw FaultUtil.createInvalidArgument(cName, "Invalid member name.");
      }      

      /**
       * Maps a member name to its declared Java type. This must agree with the cast used for the
       * same member in checkForQuery. Null and unknown names fault the same way as in
       * checkForQuery.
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
         // No member matched, so the name is reported as invalid.
         throw FaultUtil.createInvalidArgument(cName, "Invalid member name.");
      }

      /**
       * Checks cross-field rules on a whole GeneralData before it is accepted. Checks run in a
       * fixed order and the first failure throws. Only one fault is reported per call, and it
       * names the member that failed first. The method returns normally only if every rule holds.
       */
      public void validate(GlobalSettings.GeneralData structWhole) {
         // The policy must be one of the values in the constants set. Whether null passes depends
         // on that set, because null is passed to contains unchanged.
         if (!GlobalSettingsConstants.ClientMaxSessionTimePolicy.contains(structWhole.clientMaxSessionTimePolicy))
         {
             throw FaultUtil.createInvalidArgument(cNameClientMaxSessionTimePolicy, "Invalid value for member");
         }

         // NULL and empty value is allowed.
         if (structWhole.clientMaxSessionTimeMinutes != null && !"".equals(structWhole.clientMaxSessionTimeMinutes) && structWhole.clientMaxSessionTimeMinutes < 5)
         {
             throw FaultUtil.createInvalidArgument(cNameClientMaxSessionTimeMinutes, "Invalid value for member");
         }

         // With policy TIMEOUT_AFTER a limit is required, so null is refused here. Under any other
         // policy a null limit is accepted. This runs after the range check, so a non-null value
         // of 3 fails on range first.
         if (structWhole.clientMaxSessionTimeMinutes == null && "TIMEOUT_AFTER".equals(structWhole.clientMaxSessionTimePolicy))
         {
            throw FaultUtil.createInvalidArgument(cNameClientMaxSessionTimeMinutes, "A null value is invalid.");
         }

         // Same membership rule as the max-session policy, checked against its own set.
         if (!GlobalSettingsConstants.ClientIdleSessionTimeoutPolicy.contains(structWhole.clientIdleSessionTimeoutPolicy))
         {
             throw FaultUtil.createInvalidArgument(cNameClientIdleSessionTimeoutPolicy, "Invalid value for member");
         }

         // The idle timeout minutes have no lower-bound check here. Only their presence under
         // TIMEOUT_AFTER is enforced.
         if (structWhole.clientIdleSessionTimeoutMinutes == null && "TIMEOUT_AFTER".equals(structWhole.clientIdleSessionTimeoutPolicy))
         {
            throw FaultUtil.createInvalidArgument(cNameClientIdleSessionTimeoutMinutes, "A null value is invalid.");
         }

         // The minimum is 5 minutes, the same floor as the client max session time. No null guard
         // precedes this comparison.
         if (structWhole.clientSessionTimeoutMinutes < 5)
         {
             throw FaultUtil.createInvalidArgument(cNameClientSessionTimeoutMinutes, "Invalid value for member");
         }

         // Desktop and application SSO policies share the SingleSignOnSettings set of allowed
         // values.
         if (!GlobalSettingsConstants.SingleSignOnSettings.contains(structWhole.desktopSSOTimeoutPolicy))
         {
             throw FaultUtil.createInvalidArgument(cNameDesktopSSOTimeoutPolicy, "Invalid value for member");
         }

         // NULL and empty value is allowed.
         if (structWhole.desktopSSOTimeoutMinutes != null && !"".equals(structWhole.desktopSSOTimeoutMinutes) && structWhole.desktopSSOTimeoutMinutes < 1)
         {
             throw FaultUtil.createInvalidArgument(cNameDesktopSSOTimeoutMinutes, "Invalid value for member");
         }

         // DISABLE_AFTER needs a minute count. Any other SSO policy leaves the value optional.
         if (structWhole.desktopSSOTimeoutMinutes == null && "DISABLE_AFTER".equals(structWhole.desktopSSOTimeoutPolicy))
         {
            throw FaultUtil.createInvalidArgument(cNameDesktopSSOTimeoutMinutes, "A null value is invalid.");
         }

         // NULL and empty value is allowed.
         if (structWhole.ssoDiscardConnectionType != null && !"".equals(structWhole.ssoDiscardConnectionType)) {
            if (!GlobalSettingsConstants.SSODiscardConnectionType.contains(structWhole.ssoDiscardConnectionType))
            {
                throw FaultUtil.createInvalidArgument(cNameSsoDiscardConnectionType, "Invalid value for member");
            }
         }

         // Tied to the desktop SSO policy, not the application policy. Under DISABLE_AFTER a null
         // type is refused, but an empty string still passes because only null is tested here.
         if (structWhole.ssoDiscardConnectionType == null && "DISABLE_AFTER".equals(structWhole.desktopSSOTimeoutPolicy))
         {
            throw FaultUtil.createInvalidArgument(cNameSsoDiscardConnectionType, "A null value is invalid.");
         }

         // Uses the same allowed set as the desktop policy.
         if (!GlobalSettingsConstants.SingleSignOnSettings.contains(structWhole.applicationSSOTimeoutPolicy))
         {
             throw FaultUtil.createInvalidArgument(cNameApplicationSSOTimeoutPolicy, "Invalid value for member");
         }

         // NULL and empty value is allowed.
         if (structWhole.applicationSSOTimeoutMinutes != null && !"".equals(structWhole.applicationSSOTimeoutMinutes) && structWhole.applicationSSOTimeoutMinutes < 1)
         {
             throw FaultUtil.createInvalidArgument(cNameApplicationSSOTimeoutMinutes, "Invalid value for member");
         }

         // Mirrors the desktop rule: DISABLE_AFTER requires a minute count.
         if (structWhole.applicationSSOTimeoutMinutes == null && "DISABLE_AFTER".equals(structWhole.applicationSSOTimeoutPolicy))
         {
            throw FaultUtil.createInvalidArgument(cNameApplicationSSOTimeoutMinutes, "A null value is invalid.");
         }

         // The valid range is 1 through 4320 minutes inclusive, because the upper bound is 3 * 24
         // * 60 = 4320. For example, 4320 passes and 4321 fails. Both bounds report the same fault
         // text.
         if (structWhole.viewAPISessionTimeoutMinutes < 1)
         {
             throw FaultUtil.createInvalidArgument(cNameViewAPISessionTimeoutMinutes, "Invalid value for member");
         }

         if (structWhole.viewAPISessionTimeoutMinutes > 3 * 24 * 60) // 3 days
         {
             throw FaultUtil.createInvalidArgument(cNameViewAPISessionTimeoutMinutes, "Invalid value for member");
         }

         // NULL and empty value is allowed.
         if (structWhole.forcedLogoffTimeoutMinutes != null && !"".equals(structWhole.forcedLogoffTimeoutMinutes) && structWhole.forcedLogoffTimeoutMinutes < 1)
         {
             throw FaultUtil.createInvalidArgument(cNameForcedLogoffTimeoutMinutes, "Invalid value for member");
         }

         // A warning before forced logoff needs both a timeout and a message. These two checks
         // enforce that when the flag is set. When the flag is not set, both may be null.
         if (structWhole.forcedLogoffTimeoutMinutes == null && structWhole.displayWarningBeforeForcedLogoff)
         {
             throw FaultUtil.createInvalidArgument(cNameForcedLogoffTimeoutMinutes, "A null value is invalid.");
         }

         // Only null is refused. An empty message is accepted even when the warning is shown.
         if (structWhole.forcedLogoffMessage == null && structWhole.displayWarningBeforeForcedLogoff)
         {
             throw FaultUtil.createInvalidArgument(cNameForcedLogoffMessage, "A null value is invalid.");
         }

          // NULL and empty value is allowed.
         if (structWhole.disconnectWarningTime != null && !"".equals(structWhole.disconnectWarningTime))
         {
            if (structWhole.disconnectWarningTime < 0)
            {
                throw FaultUtil.createInvalidArgument(cNameDisconnectWarningTime, "Invalid value for member");
            }

            if (structWhole.disconnectWarningTime > 30)
            {
                throw FaultUtil.createInvalidArgument(cNameDisconnectWarningTime, "Invalid value for member");
            }
         }

         // Boolean.TRUE.equals treats a null flag as off, so a missing banner flag never triggers
         // these checks. When the flag is true, both header and message must be non-null. Empty
         // strings still pass.
         if (structWhole.preLoginAdminBannerHeader == null && Boolean.TRUE.equals(structWhole.displayPreLoginAdminBanner))
         {
            throw FaultUtil.createInvalidArgument(cNamePreLoginAdminBannerHeader, "A null value is invalid.");
         }

         if (structWhole.preLoginAdminBannerMessage == null && Boolean.TRUE.equals(structWhole.displayPreLoginAdminBanner))
         {
            throw FaultUtil.createInvalidArgument(cNamePreLoginAdminBannerMessage, "A null value is invalid.");
         }
      }
   }
}
