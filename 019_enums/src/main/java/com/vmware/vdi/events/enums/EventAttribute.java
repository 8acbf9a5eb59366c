/*
 * Defines the fixed set of named, typed attributes that event definitions draw on, each carrying a
 * key string, the Java class its value is expected to have, and a flag marking it mandatory. Each
 * constant's key string, not its Java identifier, is what toString returns and what fromString
 * matches against, so the key is the external form of an attribute. Lookup runs a linear,
 * case-insensitive scan over the constants in declaration order. The eight general properties at
 * the top are the only ones flagged mandatory; every later constant passes false.
 */
package com.vmware.vdi.events.enums;

import com.vmware.vdi.events.EventStringBlobValue;

import java.util.Date;

/**
 * Enumeration of all attributes that are used by event definitions
 */
public enum EventAttribute {

  // general event properties, common for all events
  PROP_MODULE("Module", String.class, true),
  /**
   * Together with PROP_MODULE above, this entry and the six after it through PROP_ACK are the only
   * constants whose third argument is true. The enum just stores that flag, and nothing in this
   * type checks that a value is present.
   */
  PROP_TYPE("EventType", String.class, true),
  /**
   * The key string need not match the identifier. Here PROP_EVENT_TEXT is keyed
   * "ModuleAndEventText", so fromString("ModuleAndEventText") returns this constant, while
   * fromString("PROP_EVENT_TEXT") or fromString("EventText") returns null.
   */
  PROP_EVENT_TEXT("ModuleAndEventText", String.class, true),
  /**
   * This is the only attribute declared with Date as its data type. Every other constant uses
   * String, Boolean, Integer or EventStringBlobValue.
   */
  PROP_TIME("Time", Date.class, true),
  PROP_SOURCE("Source", String.class, true),
  PROP_SEVERITY("Severity", String.class, true),
  PROP_NODE("Node", String.class, true),
  PROP_ACK("Acknowledged", Boolean.class, true),

  // user-related properties
  PROP_USER_SID("UserSID", String.class, false),
  PROP_USER_DN("UserDN", String.class, false),
  PROP_USER_DISPLAY("UserDisplayName", String.class, false),
  PROP_USER_NAME("UserName", String.class, false),

  // desktop-related properties
  PROP_DESKTOP_ID("DesktopId", String.class, false),
  PROP_DESKTOP_DISPLAY("DesktopDisplayName", String.class, false),
  PROP_VIEW_API_DESKTOP_ID("ViewAPIDesktopId", String.class, false),
  PROP_ENABLE_STATUS("EnableStatus", String.class, false),
  PROP_DESKTOP_MAINTENANCE_MODE("MaintenanceMode", String.class, false),

  // pool-related properties
  PROP_POOL_ID("PoolId", String.class, false),

  // machine-related properties
  PROP_MACHINE_ID("MachineId", String.class, false),
  PROP_VM_ID("VMId", String.class, false),
  PROP_VIEW_API_MACHINE_ID("ViewAPIMachineId", String.class, false),
  PROP_MACHINE_NAME("MachineName", String.class, false),
  PROP_MACHINE_DNS_NAME("MachineDnsName", String.class, false),
  PROP_MACHINE_RECLAIMED_SPACE_AMOUNT_UNIT("MachineReclaimedSpaceAmountUnit", String.class, false),
  PROP_MACHINE_RECLAIMED_SPACE_DATASTORE("MachineReclaimedSpaceDatastore", String.class, false),

  // Agent registration properties
  PROP_UNMANAGED_VM_REGISTRATION_FOUND_AT_STARTUP("UnmanagedAgentRegistrationFoundAtStartup", Boolean.class, false),
  PROP_UNMANAGED_VM_REGISTRATION_IS_REINSTALL("UnmanagedAgentRegistrationIsReinstall", Boolean.class, false),
  PROP_UNMANAGED_VM_REGISTRATION_LEGACY_AGENT("UnmanagedAgentRegistrationLegacyAgent", Boolean.class, false),

  // Agent error handling
  PROP_AGENT_ERROR("AgentErrorCode", String.class, false),

  // Agent session length
  PROP_AGENT_CURRENT_SESSION_LENGTH("CurrentSessionLength", Integer.class, false),
  /**
   * Session and login lengths are declared as Integer, so dataType reports Integer.class for them
   * rather than String.class.
   */
  PROP_AGENT_TOTAL_LOGIN_LENGTH("TotalLoginLength", Integer.class, false),
  PROP_AGENT_SESSION_TYPE("SessionType", String.class, false),

  // Agent requested privileged operation
  PROP_PRIVILEGED_OPERATION("PrivilegedOperation", String.class, false),

  //protocol-related properties
  PROP_PROTOCOL_ID("ProtocolId", String.class, false),
  PROP_PROTOCOL_ERROR("ProtocolErrorCode", String.class, false),

  //Pool subfolder
  PROP_FOLDER_PATH("FolderPath", String.class, false),

  // datastore
  PROP_LUN_ID("LUNId", String.class, false),

  // Session message
  PROP_SESSION_MESSAGE("SessionMessage", String.class, false),

  // ThinApp-related properties
  PROP_THINAPP_ID("ThinAppId", String.class, false),
  PROP_THINAPP_DISPLAY("ThinAppDisplayName", String.class, false),
  PROP_THINAPP_REPO_NAME("ThinAppRepositoryName", String.class, false),
  PROP_THINAPP_REPO_PATH("ThinAppRepositoryPath", String.class, false),
  PROP_THINAPP_GROUP_NAME("ThinAppGroupName", String.class, false),
  PROP_THINAPP_GROUP_APPS("ThinAppGroupApplications", String.class, false),
  PROP_THINAPP_ERROR_CONTEXT("ErrorContext", String.class, false),
  PROP_THINAPP_ERROR_DESC("ErrorDescription", String.class, false),

  // admin-related properties
  PROP_ROLE_NAME("AdminRoleName", String.class, false),
  PROP_ROLE_NEWNAME("AdminRoleNewName", String.class, false),
  PROP_PRIVILEGE_NAME("AdminPrivilegeName", String.class, false),
  PROP_PERMISSION_ENTITY("AdminPermissionEntity", String.class, false),
  PROP_FOLDER_NAME("AdminFolderName", String.class, false),

  // object action
  PROP_OBJECT_ID("ObjectID", String.class, false),
  PROP_OBJECT_TYPE("ObjectType", String.class, false),

  // general endpoint actions
  PROP_ENDPOINT_ID("EndpointId", String.class, false),
  PROP_ENDPOINT_DISPLAY("EndpointDisplayName", String.class, false),
  PROP_ENDPOINT_OWNER_DISPLAY("EndpointOwnerDisplayName", String.class, false),
  PROP_ENDPOINT_PREVIOUS_DISPLAY("EndpointPreviousDisplayName", String.class, false),
  PROP_ENDPOINT_TASK_DISPLAY("EndpointTaskDisplayName", String.class, false),
  PROP_ENDPOINT_REASON_TEXT("EndpointReasonText", String.class, false),
  PROP_ENDPOINT_ADMIN_FOLDER("EndpointAdminFolderName", String.class, false),
  /**
   * Unlike PROP_USERCOUNT and the other counts further down, this count is declared with
   * String.class, so dataType gives String for it.
   */
  PROP_ENDPOINT_COUNT("EndpointCount", String.class, false),

  // AMT specific
  PROP_AMT_SETTING("AmtSetting", String.class, false),

  // user disk counter action
  PROP_USERDISKPATH_ID("UserDiskPathId", String.class, false),
  PROP_USERDISKPATH_NAME("UserDiskName", String.class, false),
  PROP_USERDISK_ID("UserDiskId", String.class, false),

  // vCenter
  PROP_VC_ID("VCId", String.class, false),

  PROP_VC_ADDRESS("VCAddress", String.class, false),

  // vCenter deployment type
  PROP_VC_DEPLOYMENT_TYPE("VCDeploymentType", String.class, false),

  // Esx Host
  PROP_ESX_HOST_NAME("EsxHostName", String.class, false),

  // broker related
  PROP_BROKER_ID("BrokerId", String.class, false),
  PROP_BROKER_NAME("BrokerName", String.class, false),
  /**
   * The identifier says broker, but the key is "ViewAPIConnectionServerId". Lookups by key must
   * use that string.
   */
  PROP_VIEW_API_BROKER_ID("ViewAPIConnectionServerId", String.class, false),
  PROP_BROKER_BACKUP_STATUS("BrokerBackupStatus", String.class, false),
  PROP_BROKER_SESSION_ID("BrokerSessionId", String.class, false),

  // security server related
  PROP_SS_ID("SecurityServerId", String.class, false),
  PROP_SS_ADDRESS("SecurityServerAddress", String.class, false),
  PROP_VIEW_API_SS_ID("ViewAPISecurityServerId", String.class, false),

  // transfer server related
  PROP_TRANSFER_ID("TransferServerId", String.class, false),
  PROP_TRANSFER_DISPLAY("TransferServerDisplay", String.class, false),

  // policy-related
  PROP_POLICY_ID("PolicyId", String.class, false),
  PROP_POLICY_DISPLAY("PolicyDisplayName", String.class, false),
  PROP_POLICY_OBJECT("PolicyObject", String.class, false),
  PROP_POLICY_VALUE("PolicyValue", String.class, false),

  // user counts
  PROP_USERCOUNT("UserCount", Integer.class, false),
  PROP_CCUCOUNT("CCUCount", Integer.class, false),
  PROP_NUCOUNT("NUCount", Integer.class, false),

  // attribute change
  PROP_ATTR_NAME("AttrName", String.class, false),
  /**
   * The identifier ends in NEW, but the key is plain "AttrValue", which is what toString returns
   * and fromString matches.
   */
  PROP_ATTR_VALUE_NEW("AttrValue", String.class, false),
  PROP_ATTR_CHANGE_TYPE("AttrChangeType", String.class, false),

  // entitlement-related
  PROP_ENTITLEMENT_SID("EntitlementSID", String.class, false),
  PROP_ENTITLEMENT_DISPLAY("EntitlementDisplay", String.class, false),
  PROP_GROUP_ID("GroupId", String.class, false),

  // SVI operations
  PROP_SVI_VM("SVIVMID", String.class, false),
  PROP_SVI_FAULT_TEXT("SVIFaultText", String.class, false),
  PROP_SVI_OPERATION("SVIOperation", String.class, false),

  // LocalMode operations
  PROP_LOCALMODE_OPERATION("LocalModeOperation", String.class, false),
  PROP_LOCALMODE_MESSAGE("LocalModeMessage", String.class, false),

  // Check disk path
  PROP_DISK_PATH("DiskPath", String.class, false),

  // Transfer server related
  PROP_TRANSFER_PACKAGE_NAME("PackageName", String.class, false),
  PROP_TRANSFER_SERVER_REPO_DOMAIN_NAME("DomainName", String.class, false),
  PROP_TRANSFER_SERVER_REPO_DOMAIN_USER("DomainUser", String.class, false),
  PROP_TRANSFER_SERVER_REPO_PATH("PathName", String.class, false),
  PROP_TRANSFER_SERVER_OLD_STATE("TransferServerOldState", String.class, false),
  PROP_TRANSFER_SERVER_NEW_STATE("TransferServerNewState", String.class, false),
  PROP_TRANSFER_SERVER_STATE_INPUT("TransferServerStateInput", String.class, false),

  // Syslog related
  PROP_SYSLOG_CONNECT_PATH("SyslogPath", String.class, false),
  /**
   * Within the syslog group, only the error code is declared Integer; the path and the description
   * are String.
   */
  PROP_SYSLOG_CONNECT_ERROR_CODE("SyslogErrorCode", Integer.class, false),
  PROP_SYSLOG_CONNECT_ERROR_DESC("SyslogErrorDesc", String.class, false),

  // RADIUS Authenticator related
  PROP_RADIUS_AUTHENTICATOR_ID("RADIUSAuthenticatorId", String.class, false),
  PROP_RADIUS_ACTIVE_SERVER("ActiveRadiusServer", String.class, false),
  PROP_RADIUS_FAILED_SERVER("FailedRadiusServer", String.class, false),
  PROP_RADIUS_PRIMARY_SERVER("PrimaryRadiusServer", String.class, false),
  PROP_RADIUS_SECONDARY_SERVER("SecondaryRadiusServer", String.class, false),
  PROP_RADIUS_DISPLAY_NAME("RADIUSAuthenticatorName", String.class, false),
  
  // SAML Authenticator related
  PROP_SAML_AUTHENTICATOR_ID("SAMLAuthenticatorId", String.class, false),
  PROP_SAML_AUTHENTICATOR_LABEL("SAMLAuthenticatorLabel", String.class, false),
  PROP_SAML_AUTHENTICATOR_METADATA_URL("SAMLAuthenticatorMetadataURL", String.class, false),

  // NIC related
  PROP_NIC_NAME("NicName", String.class, false),

  // Network Label related
  PROP_NETWORK_LABEL_NAME("NetworkLabelName", String.class, false),
  PROP_NETWORK_LABEL_CAPACITY("NetworkLabelCapacity", Integer.class, false),
  PROP_NETWORK_LABEL_USAGE("NetworkLabelUsage", Integer.class, false),

  PROP_LOOKUP_SERVER_ADDRESS("LookupServerAddress", String.class, false),
  PROP_CONNECTION_SERVER_ADDRESS("ConnectionServerAddress", String.class, false),
  /**
   * The port is declared with String.class, not Integer.class, so its dataType is String.
   */
  PROP_CONNECTION_SERVER_PORT("ConnectionServerPort", String.class, false),

  PROP_TEST_IDENTIFIER("TestIdentifier", String.class, false),
  PROP_CLIENT_IP_ADDRESS("ClientIpAddress", String.class, false),
  PROP_FORWARDED_CLIENT_IP_ADDRESS("ForwardedClientIpAddress", String.class, false),

  PROP_VIEW_API_SERVICE_NAME("ViewApiServiceName", String.class, false),
  PROP_VIEW_API_METHOD("ViewApiMethodName", String.class, false),
  PROP_SESSION_ID("SessionId", String.class, false),
  PROP_SESSION_GUID("SessionGuid", String.class, false),

  PROP_ACTION_ID("ActionId", String.class, false),

  PROP_POD_FEDERATION_CONCURRENT_OP("ConcurrentOpName", String.class, false),

  PROP_POD_NAME("PodName", String.class, false),
  PROP_POD_ID("PodId", String.class, false),

  PROP_REMOTE_POD_ENDPOINT_NAME("RemotePodEndpoint", String.class, false),

  PROP_SITE_NAME("SiteName", String.class, false),
  PROP_SITE_ID("SiteId", String.class, false),

  PROP_GE_NAME("GlobalEntitlementName", String.class, false),
  PROP_GE_ID("GlobalEntitlementId", String.class, false),

  PROP_POD_ENDPOINT_NAME("PodEndpointName", String.class, false),
  PROP_POD_ENDPOINT_ID("PodEndpointId", String.class, false),

  PROP_POD_TIME_DIFFERENCE("PodTimeDifference", Integer.class, false),

  PROP_POD_ENDPOINT_NEW_STATE("PodEndpointNewState", String.class, false),
  
  PROP_USER_HOME_SITE_ID("UserHomeSiteId", String.class, false),

  // application related
  PROP_APPLICATION_ID("ApplicationId", String.class, false),
  PROP_APPLICATION_DISPLAY_NAME("ApplicationDisplayName", String.class, false),
  PROP_APPLICATION_EXECUTABLE("ApplicationExecutable", String.class, false),
  PROP_APPVOLUMES_ERROR_CODE("AppVolumesErrCode", String.class, false),
  PROP_APPVOLUMES_ERROR_STR("AppVolumesErrStr", String.class, false),
  PROP_APPLICATION_MISSING_COUNT("ApplicationMissingCount", Integer.class, false),
  PROP_VIEW_API_APPLICATION_ID("ViewAPIApplicationId", String.class, false),

  // Farm
  PROP_FARM_ID("FarmId", String.class, false),
  PROP_FARM_DISPLAY_NAME("FarmDisplayName", String.class, false),
  PROP_VIEW_API_FARM_ID("ViewAPIFarmId", String.class, false),

  // RDS Server
  PROP_RDSSERVER_ID("RDSServerId", String.class, false),
  PROP_RDSSERVER_DISPLAY_NAME("RDSServerDisplayName", String.class, false),
  PROP_VIEW_API_RDSSERVER_ID("ViewAPIRDSServerId", String.class, false),
  
  // certificate SSO connector
  PROP_VIEW_API_CERT_SSO_CONNECTOR_ID("ViewAPICertSsoConnectorId", String.class, false),
  PROP_CERT_SSO_CONNECTOR_DISPLAY_NAME("CertSSOConnectorDisplayName", String.class, false),
  
  PROP_URL_REDIRECTION_DISPLAY_NAME("URLRedirectionDisplayName", String.class, false),
  /**
   * This key starts with a lowercase letter, unlike its neighbours. Because fromString compares
   * ignoring case, "URLRedirectionScope" and "urlredirectionscope" both resolve here.
   */
  PROP_URL_REDIRECTION_SCOPE("urlRedirectionScope", String.class, false),
  
  // instant clones
  PROP_VIEW_API_INSTANT_CLONE_DOMAIN_ADMIN_ID("ViewAPIInstantCloneDomainAdminId", String.class, false),
  PROP_INSTANT_CLONE_DOMAIN_ADMIN_FQDN("InstantCloneDomainAdminFQDN", String.class, false),
  PROP_INSTANT_CLONE_DOMAIN_ADMIN_NAME("InstantCloneDomainAdminName", String.class, false),

  // NGVC operations related
  PROP_NGVC_OP("NgvcOp", String.class, false),
  /**
   * The key "Image" is short, but fromString compares whole strings, not prefixes. So "Image"
   * matches only this constant and never the "ImageManagement..." keys declared later.
   */
  PROP_IMAGE("Image", String.class, false),
  PROP_PRE_LAUNCH_SESSION("PreLaunchSession", Boolean.class, false),

  // Timing Profiler
  TIMING_PROFILER_TYPE("TimingProfilerType", String.class, false),
  TIMING_PROFILER_DURATION("TimingProfilerDuration", Integer.class, false),
  /**
   * This is the only constant whose data type is EventStringBlobValue, imported at the top. The
   * two timing profiler entries before it and PROP_TIMING_PROFILER_LAUNCH_RECONNECT after it have
   * keys starting "TimingProfiler" but use String, Integer and Boolean.
   */
  TIMING_PROFILER_TREE("TimingProfilerTree", EventStringBlobValue.class, false),
  PROP_TIMING_PROFILER_LAUNCH_RECONNECT("TimingProfilerLaunchReconnect", Boolean.class, false),

  // application icon
  PROP_APPLICATION_ICON_HASH("IconHash", String.class, false),

  // diagnostic operations
  DIAG_OPERTATION_FAILED_REASON("DiagOperationFailedReason", String.class, false),

  // Helpdesk Events
  PROP_HELPDESK_ENDUSER_DISPLAY_NAME("EndUserDisplayName", String.class, false),
  PROP_HELPDESK_KILLED_PROCESS_NAME("ProcessName", String.class, false),
  PROP_HELPDESK_KILLED_PROCESS_ID("ProcessId", Integer.class, false),
  PROP_HELPDESK_KILLED_APPLICATION_ID("RemoteApplicationId", String.class, false),
  PROP_HELPDESK_KILLED_APPLICATION_DESCRIPTION("RemoteApplicationDescription", String.class, false),

  // JWT Tokens
  PROP_JWT_TOKEN_TYPE("JwtTokenType", String.class, false),

  // License Mode
  PROP_LICENSE_MODE("NewLicenseMode", String.class, false),

  // failure reason
  PROP_FAILURE_REASON("FailureReason", String.class, false),
  
  // gateway and messaging related
  PROP_MESSAGE_CLIENT_ID("MessageClientId", String.class, false),
  PROP_GATEWAY_DISPLAY_NAME("GatewayDisplayName", String.class, false),
  PROP_DESTINATION("Destination", String.class, false),
  PROP_DESTINATION_NAME("DestinationName", String.class, false),
  PROP_PROTOCOL_NAME("ProtocolName", String.class, false),
  PROP_UNRECOGNIZED_REQUEST_COUNT("UnrecognizedRequestCount", Integer.class, false),

  // Domains
  PROP_DOMAIN("Domain", String.class, false),

  // Owner
  PROP_OWNER("Owner", String.class, false),

  // Log Collector
  PROP_LOG_COLLECTOR_COMPONENT_NAME("LogComponentName", String.class, false),
  PROP_LOG_COLLECTOR_COMPONENT_TYPE("LogComponentType", String.class, false),

  // RCX
  PROP_RCX_CLIENT_NAME("RCXClientName", String.class, false),

  // Image Management
  PROP_IM_STREAM_ID("ImageManagementStreamId", String.class, false),
  PROP_IM_VERSION_ID("ImageManagementVersionId", String.class, false),
  PROP_IM_TAG_ID("ImageManagementTagId", String.class, false),
  PROP_IM_ASSET_ID("ImageManagementAssetId", String.class, false),

  // GssApi
  PROP_GSSAPI_AUTHENTICATOR_ID("GSSAPIAuthenticatorId", String.class, false),

  // REST
  PROP_REST_HTTP_METHOD_NAME("RESTHttpMethodName", String.class, false),
  PROP_REST_RESOURCE_NAME("RESTResourceName", String.class, false),

  PROP_AUXILIARY_ACCOUNT("AuxiliaryAccount", String.class, false),
  
  // Global folders
  PROP_GLOBAL_FOLDER_NAME("AdminGlobalFolderName", String.class, false),
  
  // Term licenses
  PROP_TERM_LICENSE_EXPIRY_DAYS("ExpiryDays", Integer.class, false),

  // Certificates
  PROP_CERTIFICATE_NAME("CertificateName", String.class, false),

  // JWT Authentication
  PROP_JWT_AUTHENTICATOR_NAME("JWTAuthenticatorName", String.class, false),

  // AAU subsystem
  PROP_AGENT_INSTALLER_PACKAGE_URL("AgentInstallerPackageUrl", String.class, false),
  PROP_SERVER_NAME("ServerName", String.class, false),
  PROP_AAU_TASK_ID("AAUTaskId", String.class, false),
  PROP_COUNT("Count", Integer.class, false),
  PROP_CERTIFICATE_TYPE("CertificateType", String.class, false),
  /**
   * The semicolon ends the constant list. New constants go before it, and where they go decides
   * both their ordinal() and where fromString meets them in its scan.
   */
  PROP_AAU_UPGRADE_STATS("AAUStats", String.class, false);

  /**
   * This public field is named name, yet it is separate from the final Enum.name() method. For
   * PROP_TYPE, the field holds "EventType", while name() returns "PROP_TYPE". Code that reads
   * entry.name gets the key, and code that calls entry.name() gets the identifier.
   */
  public String name;
  /**
   * This is the class the attribute's value is expected to have, such as String.class or
   * Integer.class, as passed in the constant's declaration. The enum only records it and does no
   * type check.
   */
  public Class<?> dataType;
  /**
   * The value is true only for the eight general properties declared first. Like the other two
   * fields, it is public and not final, and each constant exists once per class loader, so an
   * assignment here changes the value for every user of that constant.
   */
  public boolean mandatory;

  /**
   * This runs once per constant while the enum class initialises, copying the three declaration
   * arguments into the public fields without validating them.
   */
  private EventAttribute(String name, Class<?> dataType, boolean mandatory) {
    this.name = name;
    this.dataType = dataType;
    this.mandatory = mandatory;
  }

  /**
   * This returns the key string instead of the identifier, so PROP_SEVERITY prints as "Severity".
   * The default Enum.toString would give "PROP_SEVERITY". String concatenation and logging of a
   * constant therefore show the key.
   */
  public String toString() {
    return this.name;
  }

  /**
   * This maps a key back to its constant, ignoring case, and returns null when nothing matches.
   * For example, fromString("eventtype") checks PROP_MODULE ("Module"), gets no match, then checks
   * PROP_TYPE ("EventType"), matches it ignoring case and returns PROP_TYPE.
   * fromString("PROP_TYPE") returns null, because it compares keys, not identifiers. Its output
   * passed back through toString gives the key in its declared casing.
   */
  public static EventAttribute fromString(String value) {
    // values() returns the constants in declaration order as a fresh array on each call, so every
    // lookup scans from PROP_MODULE onward. Lookups near the end, such as "AAUStats", pass through
    // every constant before matching.
    for (EventAttribute entry : EventAttribute.values()) {
      // The first match wins. If two keys ever differ only in case, the one declared earlier is
      // always returned and the later one can't be reached this way. A null value makes
      // equalsIgnoreCase return false for every entry, so null input ends in the null return below
      // instead of throwing.
      if (entry.name.equalsIgnoreCase(value)) {
        return entry;
      }
    }
    // This covers unknown keys, null input and the empty string, since no constant is declared
    // with an empty key. Callers must check for null before reading the result's fields.
    return null;
  }
}
