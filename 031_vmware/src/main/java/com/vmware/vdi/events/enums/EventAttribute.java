/*
 * Defines the fixed catalog of event attribute keys, pairing each string key used in an Event's
 * map with the Java type its value must have and whether it must be present. Event code looks
 * attributes up by the string from toString, and Event.validate walks every constant: a missing
 * value fails only for mandatory constants, and a present value fails when dataType.isInstance
 * rejects it. The first eight constants are mandatory and all the others are optional, so optional
 * ones are only type-checked when set.
 */
package com.vmware.vdi.events.enums;

import java.util.Date;

/**
 * Enumeration with available attribute names for BrokerEvents.
 *
 */
public enum EventAttribute {
   // common props
   PROP_MODULE("Module", String.class, true),
   /**
    * The EventType-based Event constructor fills six of the eight mandatory keys (all but Source
    * and Acknowledged), so those two must arrive in the extra attributes map for validate to pass.
    */
   PROP_TYPE("EventType", String.class, true),
   /**
    * The value is a template whose ${name} placeholders Event.renderTemplate replaces with
    * attribute values; toString and toMultiLineString read it through renderDefaultMessage, which
    * does not check it for null.
    */
   PROP_EVENT_TEXT("ModuleAndEventText", String.class, true),
   /**
    * Must be a java.util.Date instance; the Event constructor stores new Date(), which passes the
    * isInstance check.
    */
   PROP_TIME("Time", Date.class, true),
   PROP_SOURCE("Source", String.class, true),
   /**
    * Stored as the string form of an EventSeverity constant; Event.isReliable, log and
    * outputSystemEvent read it as a String and call equals or valueOf on it, so a null value
    * throws there.
    */
   PROP_SEVERITY("Severity", String.class, true),
   PROP_NODE("Node", String.class, true), // node on which the event was created
   /**
    * Expects Boolean, so a string such as "true" fails validation even though it reads the same.
    */
   PROP_ACK("Acknowledged", Boolean.class, true),

   /**
    * From here on every attribute is optional: absence never fails validation, only a value of the
    * wrong type does.
    */
   PROP_USER_SID("UserSID", String.class, false),
   PROP_USER_DN("UserDN", String.class, false),
   PROP_USER_DISPLAY("UserDisplayName", String.class, false),
   PROP_DESKTOP_POOL_ID("DesktopPoolId", String.class, false),
   PROP_DESKTOP_POOL_DISPLAY("DesktopPoolDisplayName", String.class, false),
   PROP_USER_NAME("UserName", String.class, false),
   PROP_DESKTOP_ID("DesktopId", String.class, false),
   PROP_DESKTOP_DISPLAY("DesktopDisplayName", String.class, false),
   PROP_ENABLE_STATUS("EnableStatus", String.class, false),
   PROP_DESKTOP_MAINTENANCE_MODE("MaintenanceMode", String.class, false),
   PROP_POOL_ID("PoolId", String.class, false),
   PROP_MACHINE_ID("MachineId", String.class, false),
   PROP_MACHINE_NAME("MachineName", String.class, false),
   PROP_MACHINE_DNS_NAME("MachineDnsName", String.class, false),
   PROP_MACHINE_RECLAIMED_SPACE_AMOUNT_UNIT("MachineReclaimedSpaceAmountUnit", String.class, false),
   PROP_MACHINE_RECLAIMED_SPACE_DATASTORE("MachineReclaimedSpaceDatastore", String.class, false),

   /**
    * The agent error code is typed as String, unlike the syslog error code further down, so
    * callers must convert numeric codes before storing them.
    */
   PROP_AGENT_ERROR("AgentErrorCode", String.class, false),

   PROP_PRIVILEGED_OPERATION("PrivilegedOperation", String.class, false),

   PROP_PROTOCOL_ID("ProtocolId", String.class, false),
   PROP_PROTOCOL_ERROR("ProtocolErrorCode", String.class, false),

   PROP_FOLDER_PATH("FolderPath", String.class, false),

   PROP_LUN_ID("LUNId", String.class, false),


   PROP_SESSION_MESSAGE("SessionMessage", String.class, false),

   PROP_THINAPP_ID("ThinAppId", String.class, false),
   PROP_THINAPP_DISPLAY("ThinAppDisplayName", String.class, false),
   PROP_THINAPP_REPO_NAME("ThinAppRepositoryName", String.class, false),
   PROP_THINAPP_REPO_PATH("ThinAppRepositoryPath", String.class, false),
   PROP_THINAPP_GROUP_NAME("ThinAppGroupName", String.class, false),
   PROP_THINAPP_GROUP_APPS("ThinAppGroupApplications", String.class, false),
   /**
    * The key is the generic "ErrorContext", so any other use of that key in the same event lands
    * in the same map entry.
    */
   PROP_THINAPP_ERROR_CONTEXT("ErrorContext", String.class, false),
   PROP_THINAPP_ERROR_DESC("ErrorDescription", String.class, false),

   PROP_ROLE_NAME("AdminRoleName", String.class, false),
   PROP_ROLE_NEWNAME("AdminRoleNewName", String.class, false),

   PROP_PRIVILEGE_NAME("AdminPrivilegeName", String.class, false),
   PROP_PERMISSION_ENTITY("AdminPermissionEntity", String.class, false),

   PROP_FOLDER_NAME("AdminFolderName", String.class, false),

   PROP_OBJECT_ID("ObjectID", String.class, false),
   PROP_OBJECT_TYPE("ObjectType", String.class, false),

   PROP_ENDPOINT_ID("EndpointId", String.class, false),
   PROP_ENDPOINT_DISPLAY("EndpointDisplayName", String.class, false),
   PROP_ENDPOINT_OWNER_DISPLAY("EndpointOwnerDisplayName", String.class, false),
   PROP_ENDPOINT_PREVIOUS_DISPLAY("EndpointPreviousDisplayName", String.class, false),
   PROP_ENDPOINT_TASK_DISPLAY("EndpointTaskDisplayName", String.class, false),
   PROP_ENDPOINT_REASON_TEXT("EndpointReasonText", String.class, false),
   PROP_ENDPOINT_ADMIN_FOLDER("EndpointAdminFolderName", String.class, false),
   /**
    * The count is typed as String, so an Integer value fails validation.
    */
   PROP_ENDPOINT_COUNT("EndpointCount", String.class, false),

   PROP_AMT_SETTING("AmtSetting", String.class, false),

   PROP_USERDISKPATH_ID("UserDiskPathId", String.class, false),
   PROP_USERDISKPATH_NAME("UserDiskName", String.class, false),

   PROP_VC_ID("VCId", String.class, false),
   PROP_VC_ADDRESS("VCAddress", String.class, false),
   PROP_ESX_HOST_NAME("EsxHostName", String.class, false),

   PROP_BROKER_ID("BrokerId", String.class, false),
   PROP_BROKER_NAME("BrokerName", String.class, false),

   PROP_SS_ID("SecurityServerId", String.class, false),
   PROP_SS_ADDRESS("SecurityServerAddress", String.class, false),

   PROP_TRANSFER_ID("TransferServerId", String.class, false),
   PROP_TRANSFER_DISPLAY("TransferServerDisplay", String.class, false),

   PROP_POLICY_ID("PolicyId", String.class, false),
   PROP_POLICY_DISPLAY("PolicyDisplayName", String.class, false),
   PROP_POLICY_OBJECT("PolicyObject", String.class, false),
   PROP_POLICY_VALUE("PolicyValue", String.class, false),

   /**
    * isInstance accepts only Integer here; a Long such as 5L fails validation even though it is
    * numeric.
    */
   PROP_USERCOUNT("UserCount", Integer.class, false),

   PROP_ATTR_NAME("AttrName", String.class, false),
   /**
    * The key is "AttrValue", not "AttrValueNew", so lookups by string must use the key, not the
    * constant name.
    */
   PROP_ATTR_VALUE_NEW("AttrValue", String.class, false),
   PROP_ATTR_CHANGE_TYPE("AttrChangeType", String.class, false),

   PROP_ENTITLEMENT_SID("EntitlementSID", String.class, false),
   PROP_ENTITLEMENT_DISPLAY("EntitlementDisplay", String.class, false),
   PROP_GROUP_ID("GroupId", String.class, false),

   PROP_SVI_DEPLOYMENT_GROUP("SVIDeploymentGroupID", String.class, false),
   PROP_SVI_PARENT_VM("SVIParentVM", String.class, false),
   PROP_SVI_SNAPSHOT("SVISnapshot", String.class, false),
   PROP_SVI_VM("SVIVMID", String.class, false),
   PROP_SVI_UDD_PATH("SVIUDDPATH", String.class, false),
   PROP_SVI_PATH("SVIPath", String.class, false),
   PROP_SVI_OPERATION("SVIOperation", String.class, false),
   PROP_SVI_ADMIN_ID("SVIAdminID", String.class, false),
   PROP_SVI_ADMIN_FQDN("SVIAdminFqdn", String.class, false),
   PROP_SVI_ADMIN_NAME("SVIAdminName", String.class, false),
   PROP_SVI_FAULT_TEXT("SVIFaultText", String.class, false),

   PROP_SVI_VM_MOID("VmMoid", String.class, false),
   PROP_SVI_MOID_TYPE("MoidType", String.class, false),
   PROP_SVI_RESOURCE("ResourcePool", String.class, false),
   PROP_SVI_CLUSTER("Cluster", String.class, false),
   /**
    * Host counts are typed as String, unlike UserCount, which is an Integer.
    */
   PROP_SVI_HOSTS_COUNT("HostsCount", String.class, false),
   PROP_SVI_MAX_HOSTS("MaxHosts", String.class, false),
   PROP_SVI_COMPOSER_ID("ComposerId", String.class, false),
   PROP_SVI_COMPONENT("ExternalComponent", String.class, false),
   PROP_SVI_CONFIGID("ConfigID", String.class, false),

   PROP_LOCALMODE_OPERATION("LocalModeOperation", String.class, false),
   PROP_LOCALMODE_MESSAGE("LocalModeMessage", String.class, false),

   PROP_DISK_PATH("DiskPath", String.class, false),
   
   PROP_TRANSFER_PACKAGE_NAME("PackageName", String.class, false),
   PROP_TRANSFER_SERVER_REPO_DOMAIN_NAME("DomainName", String.class, false),
   PROP_TRANSFER_SERVER_REPO_DOMAIN_USER("DomainUser", String.class, false),
   PROP_TRANSFER_SERVER_REPO_PATH("PathName", String.class, false),
   PROP_TRANSFER_SERVER_OLD_STATE("TransferServerOldState", String.class, false),
   PROP_TRANSFER_SERVER_NEW_STATE("TransferServerNewState", String.class, false),
   PROP_TRANSFER_SERVER_STATE_INPUT("TransferServerStateInput", String.class, false),

   PROP_SYSLOG_CONNECT_PATH("SyslogPath", String.class, false),
   /**
    * Typed as Integer, whereas AgentErrorCode and ProtocolErrorCode are Strings.
    */
   PROP_SYSLOG_CONNECT_ERROR_CODE("SyslogErrorCode", Integer.class, false),
   PROP_SYSLOG_CONNECT_ERROR_DESC("SyslogErrorDesc", String.class, false),

   PROP_RADIUS_ACTIVE_SERVER("ActiveRadiusServer", String.class, false),
   PROP_RADIUS_FAILED_SERVER("FailedRadiusServer", String.class, false),
   PROP_RADIUS_PRIMARY_SERVER("PrimaryRadiusServer", String.class, false),
   PROP_RADIUS_SECONDARY_SERVER("SecondaryRadiusServer", String.class, false),
   PROP_RADIUS_DISPLAY_NAME("RADIUSAuthenticatorName", String.class, false),

   PROP_SAML_AUTHENTICATOR_LABEL("SAMLAuthenticatorLabel", String.class, false),
   PROP_SAML_AUTHENTICATOR_METADATA_URL("SAMLAuthenticatorMetadataURL", String.class, false),

   PROP_NIC_NAME("NicName", String.class, false),
   PROP_NETWORK_LABEL_NAME("NetworkLabelName", String.class, false),
   /**
    * Capacity and usage are both Integers; boxing an int on put satisfies the check.
    */
   PROP_NETWORK_LABEL_CAPACITY("NetworkLabelCapacity", Integer.class, false),
   PROP_NETWORK_LABEL_USAGE("NetworkLabelUsage", Integer.class, false),

   PROP_LOOKUP_SERVER_ADDRESS("LookupServerAddress", String.class, false),
   PROP_CONNECTION_SERVER_ADDRESS("ConnectionServerAddress", String.class, false),
   PROP_CONNECTION_SERVER_PORT("ConnectionServerPort", String.class, false),

   PROP_TEST_IDENTIFIER("TestIdentifier", String.class, false),
   PROP_CLIENT_IP_ADDRESS("ClientIpAddress", String.class, false);


   /**
    * Public and not final, so assigning a new value changes toString and therefore the map key
    * every Event in the JVM uses for this constant.
    */
   public String name;
   public Class<?> dataType;
   public boolean mandatory;

   EventAttribute(final String name, final Class<?> dataType, final boolean mandatory) {
      this.name = name;
      this.dataType = dataType;
      this.mandatory = mandatory;
   }

   /**
    * Returns the map key rather than the constant name: PROP_TYPE.toString() gives "EventType"
    * while name() gives "PROP_TYPE". Every Event method taking an EventAttribute depends on this.
    */
   @Override
   public String toString() {
      return name;
   }

   /**
    * Matches constant names, not keys: "prop_type" becomes "PROP_TYPE" and resolves, but the key
    * "EventType" becomes "EVENTTYPE" and valueOf throws IllegalArgumentException. A null argument
    * throws NullPointerException from toUpperCase.
    */
   public static EventAttribute fromString(final String string) throws IllegalArgumentException {
      return EventAttribute.valueOf(string.toUpperCase());
   }
}
