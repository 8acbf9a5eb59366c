/*
 * Defines the fixed set of attributes an event can carry. Each constant pairs a key string with
 * the Java type its value is expected to have and a flag saying whether every event must supply
 * it. The key string, not the constant identifier, is what toString returns and what fromString
 * matches, so turning attribute text back into a constant goes through fromString's
 * case-insensitive scan. Only the first eight constants, module through acknowledged, are marked
 * mandatory, and every other attribute is optional. The declared value types are String, Date,
 * Boolean, Integer and EventStringBlobValue, set per attribute rather than by any naming rule.
 */
package com.vmware.vdi.events.enums;

import com.vmware.vdi.events.EventStringBlobValue;

import java.util.Date;

/**
 * An enumeration of the properties that can be attached to an event.
 */

@SuppressWarnings("javadoc")

public enum EventAttribute {

   /**
    * The constants from here through PROP_ACK are the only ones built with true as the third
    * constructor argument, which is stored in the mandatory field. Making another attribute
    * required needs only true in that position, because the flag is all that separates the two
    * groups.
    */
   PROP_MODULE                          ("Module"                          , String.class             , true),
   /**
    * The key is "EventType". Because fromString compares keys and not identifiers, text such as
    * "PROP_TYPE" matches nothing and yields null.
    */
   PROP_TYPE                            ("EventType"                       , String.class             , true),
   /**
    * The key "ModuleAndEventText" does not follow the identifier, so
    * fromString("moduleandeventtext") returns PROP_EVENT_TEXT while fromString("EventText")
    * returns null.
    */
   PROP_EVENT_TEXT                      ("ModuleAndEventText"              , String.class             , true),
   /**
    * PROP_TIME is the only attribute whose declared type is java.util.Date. Every other entry is
    * typed String, Boolean, Integer or EventStringBlobValue.
    */
   PROP_TIME                            ("Time"                            , Date.class               , true),
   PROP_SOURCE                          ("Source"                          , String.class             , true),
   PROP_SEVERITY                        ("Severity"                        , String.class             , true),
   PROP_NODE                            ("Node"                            , String.class             , true),
   /**
    * This is the last mandatory entry and the first one typed Boolean.
    */
   PROP_ACK                             ("Acknowledged"                    , Boolean.class            , true),
   /**
    * From here to the end every constant passes false for mandatory.
    */
   PROP_USER_SID                        ("UserSID"                         , String.class             , false),
   PROP_USER_DN                         ("UserDN"                          , String.class             , false),
   PROP_USER_DISPLAY                    ("UserDisplayName"                 , String.class, false),
   PROP_USER_NAME                       ("UserName"                        , String.class             , false),
   PROP_DESKTOP_ID                      ("DesktopId"                       , String.class             , false),
   PROP_DESKTOP_DISPLAY                 ("DesktopDisplayName"              , String.class             , false),
   /**
    * The ViewAPI-prefixed constants are separate attributes with their own keys, so DesktopId and
    * ViewAPIDesktopId can both be set, and fromString never maps one onto the other.
    */
   PROP_VIEW_API_DESKTOP_ID             ("ViewAPIDesktopId"                , String.class             , false),
   PROP_ENABLE_STATUS                   ("EnableStatus"                    , String.class             , false),
   PROP_DESKTOP_MAINTENANCE_MODE        ("MaintenanceMode"                 , String.class             , false),
   PROP_POOL_ID                         ("PoolId"                          , String.class             , false),
   PROP_MACHINE_ID                      ("MachineId"                       , String.class             , false),
   PROP_VIEW_API_MACHINE_ID             ("ViewAPIMachineId"                , String.class             , false),
   PROP_MACHINE_NAME                    ("MachineName"                     , String.class             , false),
   PROP_MACHINE_DNS_NAME                ("MachineDnsName"                  , String.class             , false),
   PROP_MACHINE_RECLAIMED_SPACE_AMOUNT_UNIT("MachineReclaimedSpaceAmountUnit", String.class          , false),
   PROP_MACHINE_RECLAIMED_SPACE_DATASTORE("MachineReclaimedSpaceDatastore", String.class             , false),
   /**
    * The three unmanaged-VM registration flags are typed Boolean. Their keys begin with
    * "UnmanagedAgent" rather than following the VM wording of the identifiers.
    */
   PROP_UNMANAGED_VM_REGISTRATION_FOUND_AT_STARTUP("UnmanagedAgentRegistrationFoundAtStartup", Boolean.class, false) ,
   PROP_UNMANAGED_VM_REGISTRATION_IS_REINSTALL         ("UnmanagedAgentRegistrationIsReinstall", Boolean.class, false),
   PROP_UNMANAGED_VM_REGISTRATION_LEGACY_AGENT         ("UnmanagedAgentRegistrationLegacyAgent", Boolean.class, false),
   PROP_AGENT_ERROR                     ("AgentErrorCode"                  , String.class             , false),
   /**
    * Session and login lengths are declared Integer, so values under these keys are expected as
    * whole numbers rather than text.
    */
   PROP_AGENT_CURRENT_SESSION_LENGTH    ("CurrentSessionLength"            , Integer.class            , false),
   PROP_AGENT_TOTAL_LOGIN_LENGTH        ("TotalLoginLength"                , Integer.class            , false),
   PROP_AGENT_SESSION_TYPE              ("SessionType"                     , String.class             , false),
   PROP_PRIVILEGED_OPERATION            ("PrivilegedOperation"             , String.class             , false),
   PROP_PROTOCOL_ID                     ("ProtocolId"                      , String.class             , false),
   PROP_PROTOCOL_ERROR                  ("ProtocolErrorCode"               , String.class             , false),
   PROP_FOLDER_PATH                     ("FolderPath"                      , String.class             , false),
   PROP_LUN_ID                          ("LUNId"                           , String.class             , false),
   PROP_SESSION_MESSAGE                 ("SessionMessage"                  , String.class             , false),
   PROP_THINAPP_ID                      ("ThinAppId"                       , String.class             , false),
   PROP_THINAPP_DISPLAY                 ("ThinAppDisplayName"              , String.class             , false),
   PROP_THINAPP_REPO_NAME               ("ThinAppRepositoryName"           , String.class             , false),
   PROP_THINAPP_REPO_PATH               ("ThinAppRepositoryPath"           , String.class             , false),
   PROP_THINAPP_GROUP_NAME              ("ThinAppGroupName"                , String.class             , false),
   PROP_THINAPP_GROUP_APPS              ("ThinAppGroupApplications"        , String.class             , false),
   PROP_THINAPP_ERROR_CONTEXT           ("ErrorContext"                    , String.class             , false),
   PROP_THINAPP_ERROR_DESC              ("ErrorDescription"                , String.class             , false),
   PROP_ROLE_NAME                       ("AdminRoleName"                   , String.class             , false),
   PROP_ROLE_NEWNAME                    ("AdminRoleNewName"                , String.class             , false),
   PROP_PRIVILEGE_NAME                  ("AdminPrivilegeName"              , String.class             , false),
   PROP_PERMISSION_ENTITY               ("AdminPermissionEntity"           , String.class             , false),
   PROP_FOLDER_NAME                     ("AdminFolderName"                 , String.class             , false),
   /**
    * ObjectID and ObjectType are generic keys, and like every key they must stay unique across the
    * enum for fromString to reach the right constant.
    */
   PROP_OBJECT_ID                       ("ObjectID"                        , String.class             , false),
   PROP_OBJECT_TYPE                     ("ObjectType"                      , String.class             , false),
   PROP_ENDPOINT_ID                     ("EndpointId"                      , String.class             , false),
   PROP_ENDPOINT_DISPLAY                ("EndpointDisplayName"             , String.class             , false),
   PROP_ENDPOINT_OWNER_DISPLAY          ("EndpointOwnerDisplayName"        , String.class             , false),
   PROP_ENDPOINT_PREVIOUS_DISPLAY       ("EndpointPreviousDisplayName"     , String.class             , false),
   PROP_ENDPOINT_TASK_DISPLAY           ("EndpointTaskDisplayName"         , String.class             , false),
   PROP_ENDPOINT_REASON_TEXT            ("EndpointReasonText"              , String.class             , false),
   PROP_ENDPOINT_ADMIN_FOLDER           ("EndpointAdminFolderName"         , String.class             , false),
   /**
    * EndpointCount is declared String, whereas PROP_USERCOUNT and its siblings below are Integer.
    * The dataType column, not the name, says what type a value should have.
    */
   PROP_ENDPOINT_COUNT                  ("EndpointCount"                   , String.class             , false),
   PROP_AMT_SETTING                     ("AmtSetting"                      , String.class             , false),
   PROP_USERDISKPATH_ID                 ("UserDiskPathId"                  , String.class             , false),
   PROP_USERDISKPATH_NAME               ("UserDiskName"                    , String.class             , false),
   PROP_USERDISK_ID                     ("UserDiskId"                      , String.class             , false),
   PROP_VC_ID                           ("VCId"                            , String.class             , false),
   PROP_VC_ADDRESS                      ("VCAddress"                       , String.class             , false),
   PROP_ESX_HOST_NAME                   ("EsxHostName"                     , String.class             , false),
   PROP_BROKER_ID                       ("BrokerId"                        , String.class             , false),
   PROP_BROKER_NAME                     ("BrokerName"                      , String.class             , false),
   /**
    * The key "ViewAPIConnectionServerId" uses different wording from the identifier's BROKER, so
    * text lookups must use the key. For example, fromString("viewapiconnectionserverid") returns
    * PROP_VIEW_API_BROKER_ID.
    */
   PROP_VIEW_API_BROKER_ID              ("ViewAPIConnectionServerId"       , String.class             , false),
   PROP_BROKER_BACKUP_STATUS            ("BrokerBackupStatus"              , String.class             , false),
   PROP_BROKER_SESSION_ID               ("BrokerSessionId"                 , String.class             , false),
   PROP_SS_ID                           ("SecurityServerId"                , String.class             , false),
   PROP_SS_ADDRESS                      ("SecurityServerAddress"           , String.class             , false),
   PROP_VIEW_API_SS_ID                  ("ViewAPISecurityServerId"         , String.class             , false),
   PROP_TRANSFER_ID                     ("TransferServerId"                , String.class             , false),
   PROP_TRANSFER_DISPLAY                ("TransferServerDisplay"           , String.class             , false),
   PROP_POLICY_ID                       ("PolicyId"                        , String.class             , false),
   PROP_POLICY_DISPLAY                  ("PolicyDisplayName"               , String.class             , false),
   PROP_POLICY_OBJECT                   ("PolicyObject"                    , String.class             , false),
   PROP_POLICY_VALUE                    ("PolicyValue"                     , String.class             , false),
   /**
    * The user, CCU and NU counts are typed Integer, unlike PROP_ENDPOINT_COUNT above.
    */
   PROP_USERCOUNT                       ("UserCount"                       , Integer.class            , false),
   PROP_CCUCOUNT                        ("CCUCount"                        , Integer.class            , false),
   PROP_NUCOUNT                         ("NUCount"                         , Integer.class            , false),
   PROP_ATTR_NAME                       ("AttrName"                        , String.class             , false),
   /**
    * The identifier ends in _NEW, but the key is just "AttrValue", and that key is what toString
    * gives.
    */
   PROP_ATTR_VALUE_NEW                  ("AttrValue"                       , String.class             , false),
   PROP_ATTR_CHANGE_TYPE                ("AttrChangeType"                  , String.class             , false),
   PROP_ENTITLEMENT_SID                 ("EntitlementSID"                  , String.class             , false),
   PROP_ENTITLEMENT_DISPLAY             ("EntitlementDisplay"              , String.class             , false),
   PROP_GROUP_ID                        ("GroupId"                         , String.class             , false),
   PROP_SVI_DEPLOYMENT_GROUP            ("SVIDeploymentGroupID"            , String.class             , false),
   PROP_SVI_PARENT_VM                   ("SVIParentVM"                     , String.class             , false),
   PROP_SVI_SNAPSHOT                    ("SVISnapshot"                     , String.class             , false),
   PROP_SVI_VM                          ("SVIVMID"                         , String.class             , false),
   PROP_SVI_UDD_PATH                    ("SVIUDDPATH"                      , String.class             , false),
   PROP_SVI_PATH                        ("SVIPath"                         , String.class             , false),
   PROP_SVI_OPERATION                   ("SVIOperation"                    , String.class             , false),
   PROP_SVI_ADMIN_ID                    ("SVIAdminID"                      , String.class             , false),
   PROP_SVI_ADMIN_FQDN                  ("SVIAdminFqdn"                    , String.class             , false),
   PROP_SVI_ADMIN_NAME                  ("SVIAdminName"                    , String.class             , false),
   PROP_SVI_FAULT_TEXT                  ("SVIFaultText"                    , String.class             , false),
   /**
    * Several SVI constants from here on use keys without the SVI prefix, such as VmMoid, MoidType,
    * ResourcePool and Cluster, so text lookups must use those short keys.
    */
   PROP_SVI_VM_MOID                     ("VmMoid"                          , String.class             , false),
   PROP_SVI_MOID_TYPE                   ("MoidType"                        , String.class             , false),
   PROP_SVI_RESOURCE                    ("ResourcePool"                    , String.class             , false),
   PROP_SVI_CLUSTER                     ("Cluster"                         , String.class             , false),
   /**
    * HostsCount and MaxHosts are declared String, while MachinesCount below is Integer.
    */
   PROP_SVI_HOSTS_COUNT                 ("HostsCount"                      , String.class             , false),
   PROP_SVI_MAX_HOSTS                   ("MaxHosts"                        , String.class             , false),
   PROP_SVI_COMPOSER_ID                 ("ComposerId"                      , String.class             , false),
   PROP_SVI_COMPONENT                   ("ExternalComponent"               , String.class             , false),
   PROP_SVI_CONFIGID                    ("ConfigID"                        , String.class             , false),
   PROP_SVI_MACHINES_COUNT              ("MachinesCount"                   , Integer.class            , false),
   PROP_LOCALMODE_OPERATION             ("LocalModeOperation"              , String.class             , false),
   PROP_LOCALMODE_MESSAGE               ("LocalModeMessage"                , String.class             , false),
   PROP_DISK_PATH                       ("DiskPath"                        , String.class             , false),
   PROP_TRANSFER_PACKAGE_NAME           ("PackageName"                     , String.class             , false),
   /**
    * The transfer-server repository keys are generic words such as "DomainName" and "PathName".
    * They must not collide with any other key, because fromString returns the first constant whose
    * key matches.
    */
   PROP_TRANSFER_SERVER_REPO_DOMAIN_NAME("DomainName"                      , String.class             , false),
   PROP_TRANSFER_SERVER_REPO_DOMAIN_USER("DomainUser"                      , String.class             , false),
   PROP_TRANSFER_SERVER_REPO_PATH       ("PathName"                        , String.class             , false),
   PROP_TRANSFER_SERVER_OLD_STATE       ("TransferServerOldState"          , String.class             , false),
   PROP_TRANSFER_SERVER_NEW_STATE       ("TransferServerNewState"          , String.class             , false),
   PROP_TRANSFER_SERVER_STATE_INPUT     ("TransferServerStateInput"        , String.class             , false),
   PROP_SYSLOG_CONNECT_PATH             ("SyslogPath"                      , String.class             , false),
   /**
    * SyslogErrorCode is typed Integer, whereas PROP_AGENT_ERROR and PROP_PROTOCOL_ERROR are
    * String.
    */
   PROP_SYSLOG_CONNECT_ERROR_CODE       ("SyslogErrorCode"                 , Integer.class            , false),
   PROP_SYSLOG_CONNECT_ERROR_DESC       ("SyslogErrorDesc"                 , String.class             , false),
   PROP_RADIUS_AUTHENTICATOR_ID         ("RADIUSAuthenticatorId"           , String.class             , false),
   PROP_RADIUS_ACTIVE_SERVER            ("ActiveRadiusServer"              , String.class             , false),
   PROP_RADIUS_FAILED_SERVER            ("FailedRadiusServer"              , String.class             , false),
   PROP_RADIUS_PRIMARY_SERVER           ("PrimaryRadiusServer"             , String.class             , false),
   PROP_RADIUS_SECONDARY_SERVER         ("SecondaryRadiusServer"           , String.class             , false),
   PROP_RADIUS_DISPLAY_NAME             ("RADIUSAuthenticatorName"         , String.class             , false),
   PROP_SAML_AUTHENTICATOR_ID           ("SAMLAuthenticatorId"             , String.class             , false),
   PROP_SAML_AUTHENTICATOR_LABEL        ("SAMLAuthenticatorLabel"          , String.class             , false),
   PROP_SAML_AUTHENTICATOR_METADATA_URL ("SAMLAuthenticatorMetadataURL"    , String.class             , false),
   PROP_NIC_NAME                        ("NicName"                         , String.class             , false),
   PROP_NETWORK_LABEL_NAME              ("NetworkLabelName"                , String.class             , false),
   PROP_NETWORK_LABEL_CAPACITY          ("NetworkLabelCapacity"            , Integer.class            , false),
   PROP_NETWORK_LABEL_USAGE             ("NetworkLabelUsage"               , Integer.class            , false),
   PROP_LOOKUP_SERVER_ADDRESS           ("LookupServerAddress"             , String.class             , false),
   PROP_CONNECTION_SERVER_ADDRESS       ("ConnectionServerAddress"         , String.class             , false),
   /**
    * The port is declared String, not Integer, so a port value is expected as text.
    */
   PROP_CONNECTION_SERVER_PORT          ("ConnectionServerPort"            , String.class             , false),
   PROP_TEST_IDENTIFIER                 ("TestIdentifier"                  , String.class             , false),
   PROP_CLIENT_IP_ADDRESS               ("ClientIpAddress"                 , String.class             , false),
   PROP_FORWARDED_CLIENT_IP_ADDRESS     ("ForwardedClientIpAddress"        , String.class             , false),
   PROP_VIEW_API_SERVICE_NAME           ("ViewApiServiceName"              , String.class             , false),
   PROP_VIEW_API_METHOD                 ("ViewApiMethodName"               , String.class             , false),
   PROP_SESSION_ID                      ("SessionId"                       , String.class             , false),
   PROP_SESSION_GUID                    ("SessionGuid"                     , String.class             , false),
   PROP_ACTION_ID                       ("ActionId"                        , String.class             , false),
   PROP_POD_FEDERATION_CONCURRENT_OP    ("ConcurrentOpName"                , String.class             , false),
   PROP_POD_NAME                        ("PodName"                         , String.class             , false),
   PROP_POD_ID                          ("PodId"                           , String.class             , false),
   PROP_REMOTE_POD_ENDPOINT_NAME        ("RemotePodEndpoint"               , String.class             , false),
   PROP_SITE_NAME                       ("SiteName"                        , String.class             , false),
   PROP_SITE_ID                         ("SiteId"                          , String.class             , false),
   PROP_GE_NAME                         ("GlobalEntitlementName"           , String.class             , false),
   PROP_GE_ID                           ("GlobalEntitlementId"             , String.class             , false),
   PROP_POD_ENDPOINT_NAME               ("PodEndpointName"                 , String.class             , false),
   PROP_POD_ENDPOINT_ID                 ("PodEndpointId"                   , String.class             , false),
   /**
    * PodTimeDifference is typed Integer. The enum records only the type, not a unit.
    */
   PROP_POD_TIME_DIFFERENCE             ("PodTimeDifference"               , Integer.class            , false),
   PROP_POD_ENDPOINT_NEW_STATE          ("PodEndpointNewState"             , String.class             , false),
   PROP_USER_HOME_SITE_ID               ("UserHomeSiteId"                  , String.class             , false),
   PROP_APPLICATION_ID                  ("ApplicationId"                   , String.class             , false),
   PROP_APPLICATION_DISPLAY_NAME        ("ApplicationDisplayName"          , String.class             , false),
   PROP_APPLICATION_EXECUTABLE          ("ApplicationExecutable"           , String.class             , false),
   PROP_APPLICATION_MISSING_COUNT       ("ApplicationMissingCount"         , Integer.class            , false),
   PROP_VIEW_API_APPLICATION_ID         ("ViewAPIApplicationId"            , String.class             , false),
   PROP_FARM_ID                         ("FarmId"                          , String.class             , false),
   PROP_FARM_DISPLAY_NAME               ("FarmDisplayName"                 , String.class             , false),
   PROP_VIEW_API_FARM_ID                ("ViewAPIFarmId"                   , String.class             , false),
   PROP_RDSSERVER_ID                    ("RDSServerId"                     , String.class             , false),
   PROP_RDSSERVER_DISPLAY_NAME          ("RDSServerDisplayName"            , String.class             , false),
   PROP_VIEW_API_RDSSERVER_ID           ("ViewAPIRDSServerId"              , String.class             , false),
   PROP_VIEW_API_CERT_SSO_CONNECTOR_ID  ("ViewAPICertSsoConnectorId"      , String.class             , false),
   PROP_CERT_SSO_CONNECTOR_DISPLAY_NAME ("CertSSOConnectorDisplayName"     , String.class             , false),
   PROP_URL_REDIRECTION_DISPLAY_NAME    ("URLRedirectionDisplayName"       , String.class             , false),
   /**
    * This key starts lower-case. Because fromString uses equalsIgnoreCase, "URLRedirectionScope"
    * still finds it, but toString returns exactly "urlRedirectionScope".
    */
   PROP_URL_REDIRECTION_SCOPE           ("urlRedirectionScope"             , String.class             , false),
   PROP_VIEW_API_INSTANT_CLONE_DOMAIN_ADMIN_ID("ViewAPIInstantCloneDomainAdminId"    , String.class   , false),
   PROP_INSTANT_CLONE_DOMAIN_ADMIN_FQDN ("InstantCloneDomainAdminFQDN"     , String.class             , false),
   PROP_INSTANT_CLONE_DOMAIN_ADMIN_NAME ("InstantCloneDomainAdminName"     , String.class             , false),
   PROP_NGVC_OP                         ("NgvcOp"                          , String.class             , false),
   PROP_IMAGE                           ("Image"                           , String.class             , false),
   PROP_PRE_LAUNCH_SESSION              ("PreLaunchSession"                , Boolean.class            , false),
   /**
    * The TIMING_PROFILER constants lack the PROP_ prefix but are ordinary optional attributes
    * built the same way as the rest.
    */
   TIMING_PROFILER_TYPE                 ("TimingProfilerType"          , String.class, false),
   TIMING_PROFILER_DURATION             ("TimingProfilerDuration"          , Integer.class, false),
   /**
    * TIMING_PROFILER_TREE is the only attribute typed EventStringBlobValue, the class imported at
    * the top of the file.
    */
   TIMING_PROFILER_TREE                 ("TimingProfilerTree"              , EventStringBlobValue.class,         false),
   PROP_TIMING_PROFILER_LAUNCH_RECONNECT("TimingProfilerLaunchReconnect"   , Boolean.class            , false),
   PROP_APPLICATION_ICON_HASH            ("IconHash"                       , String.class             , false),
   /**
    * The identifier reads OPERTATION while the key reads "DiagOperationFailedReason". Java code
    * must use the identifier as spelled, and text lookups must use the key.
    */
   DIAG_OPERTATION_FAILED_REASON        ("DiagOperationFailedReason"       , String.class             , false),
   PROP_HELPDESK_ENDUSER_DISPLAY_NAME   ("EndUserDisplayName"              , String.class             , false),
   PROP_HELPDESK_KILLED_PROCESS_NAME    ("ProcessName"                     , String.class             , false),
   /**
    * ProcessId is Integer while ProcessName above is String. Both helpdesk keys are short names
    * with no helpdesk prefix.
    */
   PROP_HELPDESK_KILLED_PROCESS_ID      ("ProcessId"                       , Integer.class            , false),
   /**
    * This is the last constant and ends the list with a semicolon. Appending new constants here
    * leaves existing ordinals unchanged. Inserting one earlier shifts the ordinal of every later
    * constant and its position in the fromString scan.
    */
   PROP_JWT_TOKEN_TYPE                  ("JwtTokenType"                    , String.class             , false);

   /**
    * Holds the attribute's key string, which toString returns and fromString matches. It is a
    * separate field from the enum's built-in name() method, so PROP_TIME.name is "Time" while
    * PROP_TIME.name() is "PROP_TIME".
    */
   public String          name;
   /**
    * Holds the expected Java class of the attribute's value, taken from the constructor's second
    * argument. In every constant it is an object class such as Integer, never a primitive class.
    */
   public Class<?>        dataType;
   /**
    * This flag is true only for the eight constants PROP_MODULE through PROP_ACK.
    */
   public boolean         mandatory;

   /**
    * Enum constructors are only called from the constant list. The second argument is stored in
    * dataType despite its parameter name.
    */
   private EventAttribute(String name, Class<?> primitiveType, boolean mandatory) {
      this.name = name;
      this.dataType = primitiveType;
      this.mandatory = mandatory;
   }

   /**
    * Returns the key rather than the identifier, so logging or string concatenation shows, for
    * example, "Time". Passing a toString() result to valueOf fails, because valueOf expects the
    * identifier and throws IllegalArgumentException for "Time".
    */
   @Override
   public String toString() {
      return name;
   }

   /**
    * Looks up a constant by its key, ignoring case, by scanning values() in declaration order and
    * returning the first match. A duplicated key would therefore always resolve to the earlier
    * constant. The result is null when nothing matches, which includes a null argument, since
    * equalsIgnoreCase(null) is false, and identifier text such as "PROP_TIME", so callers must
    * handle null.
    */
   public static EventAttribute fromString(String attrstr) {
      for (EventAttribute ea : values()) {
         // For example, fromString("severity") is compared against "Module", "EventType",
         // "ModuleAndEventText", "Time" and "Source", then matches "Severity" ignoring case and
         // returns PROP_SEVERITY.
         if (ea.name.equalsIgnoreCase(attrstr)) {
            return ea;
         }
      }
      // The scan reaches this line only after every constant's key has failed to match.
      return null;
   }
}
