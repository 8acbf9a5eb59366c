/*
 * Lists every event kind as an enum constant. Each constant binds a numeric id, an EventModule, an
 * EventSeverity and a message template. The ${Name} tokens in a template name the values an event
 * of that kind should carry, but nothing here fills them in, and the text is stored exactly as
 * written. Callers read the four public fields directly from a constant, reached either by direct
 * reference or through fromString, which maps a constant name given in any letter case to its
 * constant. Id, module and severity are set by hand for each constant, so declaration order, name
 * prefix and id range need not agree.
 */
package com.vmware.vdi.events.enums;

/**
 * Each constant is one shared instance, created once during class initialisation in declaration
 * order. ordinal() follows that order, which is not the id order: the 15034–15037 constants are
 * declared between 10037 and 10038. Code that needs events ordered by id must sort on the id field
 * rather than rely on values() or ordinal().
 */
public enum EventType {

   // Test events
   TEST_STANDARD(-2, EventModule.Broker, EventSeverity.INFO, "${Module}: Test ${Severity} level message. Sent with identifier ${TestIdentifier}."),
   /**
    * The two test constants have ids -2 and -1, the only negative ids, so they sort below every
    * real event. They share one template word for word and differ only in id and severity (INFO
    * against AUDIT_SUCCESS), so only the id or the constant can tell them apart. The ${Module} and
    * ${Severity} tokens are template names; nothing in this enum links them to the module and
    * severity fields.
    */
   TEST_RELIABLE(-1, EventModule.Broker, EventSeverity.AUDIT_SUCCESS, "${Module}: Test ${Severity} level message. Sent with identifier ${TestIdentifier}."),

   // Broker events
   BROKER_EVENT_HANDLING_STARTED(1, EventModule.Broker, EventSeverity.INFO, "Broker ${BrokerName} has started handling events"),            
   BROKER_EVENT_HANDLING_STOPPED(2, EventModule.Broker, EventSeverity.INFO, "Broker ${BrokerName} has stopped handling events"),            
   /**
    * The syslog connection error is ERROR rather than an audit severity and needs three values:
    * ${SyslogPath}, ${SyslogErrorCode} and ${SyslogErrorDesc}. The next id declared is 73, so no
    * constant in this enum uses 4 to 72. Check the whole list before giving a new constant a
    * number in that gap.
    */
   BROKER_EVENT_SYSLOG_CONNECT_ERROR(3, EventModule.Broker, EventSeverity.ERROR, "Failed to connect to destination specified for syslog events (${SyslogPath}) with error ${SyslogErrorCode}: ${SyslogErrorDesc}"),            

   /**
    * 73 and 74 are broker login and logout, both AUDIT_SUCCESS and keyed on ${UserDisplayName}.
    * The Admin, Vlsi, HelpDesk and Rest modules each declare their own login and logout constants
    * with separate ids. Similar wording in two templates therefore does not make them the same
    * event type.
    */
   BROKER_USERLOGGEDIN(73, EventModule.Broker, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has logged in"),            
   BROKER_USERLOGGEDOUT(74, EventModule.Broker, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has logged out"),            
   BROKER_USERCHANGEDPASSWORD(75, EventModule.Broker, EventSeverity.AUDIT_SUCCESS, "Password for ${UserDisplayName} has been changed by the user"),            
   /**
    * A refusal after a successful authentication is AUDIT_FAIL, not ERROR. 76 covers a user with
    * no entitlements at all. 113 and 853 cover a user whose pool or global entitlements are all
    * disabled, so three ids split one outcome by cause.
    */
   BROKER_USER_NOT_ENTITLED(76, EventModule.Broker, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} has authenticated, but is not entitled to any Pools"),            
   /**
    * The daily maximum events use different token names for their figures. 77, 96 and 97 all fill
    * ${UserCount}, although 97 counts sessions rather than users. 98 uses ${CCUCount` and 99 uses
    * ${NUCount}. An emitter must supply the exact token each template names, not one shared key
    * for every maximum.
    */
   BROKER_DAILY_MAX_USERS(77, EventModule.Broker, EventSeverity.INFO, "Over the past 24 hours, the maximum number of users with concurrent desktop sessions was ${UserCount}"),            
   BROKER_USER_NOT_AUTHORIZED(78, EventModule.Broker, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} has authenticated, but is not authorized to perform the operation"),            
   BROKER_SECURITY_SERVER_ADDED(79, EventModule.Broker, EventSeverity.AUDIT_SUCCESS, "Security server ${SecurityServerId} added"),            
   BROKER_SECURITY_SERVER_ADD_FAILED(80, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Failed to add security server ${SecurityServerId}"),            
   /**
    * The launch path names the pool with two different tokens. 81, 82, 83, 85, 89 and 92 use
    * ${DesktopId}; 84, 86, 87, 88, 90, 91, 93 and 94 use ${PoolId}, although both sets of texts
    * say "Pool". Check the specific template before deciding which key to supply, or that token
    * stays unfilled.
    */
   BROKER_DESKTOP_REQUEST(81, EventModule.Broker, EventSeverity.INFO, "User ${UserDisplayName} requested Pool ${DesktopId}"),            
   BROKER_DESKTOP_NOT_ENTITLED(82, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Unable to launch from Pool ${DesktopId} for user ${UserDisplayName}: User is not entitled to this Pool"),            
   /**
    * Among ids 81 to 94, 83 is the only ERROR. 81 is INFO, and every other launch refusal in that
    * range is AUDIT_FAIL. A filter on severity therefore separates a broker processing error from
    * refusals for entitlement, capacity, protocol or policy reasons.
    */
   BROKER_DESKTOP_LAUNCH_FAILURE(83, EventModule.Broker, EventSeverity.ERROR, "Unable to launch from Pool ${DesktopId} for user ${UserDisplayName}: The broker encountered an error while processing the request, please contact support for assistance"),            
   BROKER_POOL_EMPTY(84, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Unable to launch from Pool ${PoolId} for user ${UserDisplayName}: The Pool is empty"),            
   /**
    * 85, 86, 87, 92 and 94 add ${ProtocolId} to the pool and user tokens. 85 says the requested
    * protocol is not supported at all, 86 that no machine supports it, and 87 that no machine
    * reported it ready. Each has its own id, so a consumer can count the three causes separately.
    */
   BROKER_DESKTOP_PROTOCOL_NOT_SUPPORTED(85, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Unable to launch from Pool ${DesktopId} for user ${UserDisplayName}: Requested protocol ${ProtocolId} is not supported"),            
   BROKER_POOL_PROTOCOL_NOT_SUPPORTED(86, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Unable to launch from Pool ${PoolId} for user ${UserDisplayName}: There were no machines available that support protocol ${ProtocolId}"),            
   BROKER_POOL_PROTOCOL_UNAVAILABLE(87, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Unable to launch from Pool ${PoolId} for user ${UserDisplayName}: There were no machines available that reported protocol ${ProtocolId} as ready"),            
   BROKER_POOL_OVERLOADED(88, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Unable to launch from Pool ${PoolId} for user ${UserDisplayName}: All responding machines are currently in use"),            
   BROKER_POOL_CANNOT_ASSIGN(89, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Unable to launch from Pool ${DesktopId} for user ${UserDisplayName}: There are no machines available to assign the user to"),
   BROKER_POOL_NO_RESPONSES(90, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Unable to launch from Pool ${PoolId} for user ${UserDisplayName}: No machines in the Pool are responsive"),
   BROKER_POOL_POLICY_VIOLATION(91, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Unable to launch from Pool ${PoolId} for user ${UserDisplayName}: This Pool does not allow online sessions"),
   BROKER_POOL_TUNNEL_NOT_SUPPORTED(92, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Unable to launch from Pool ${DesktopId} for user ${UserDisplayName}: Tunnelling is not supported for protocol ${ProtocolId}"),            
   BROKER_POOL_NO_MACHINE_ASSIGNED(93, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Unable to launch from Pool ${PoolId} for user ${UserDisplayName}: No machine assigned to this user"),            
   BROKER_POOL_COMANAGER_REQUIRED(94, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Unable to launch from Pool ${PoolId} for user ${UserDisplayName}: No co-management availability for protocol ${ProtocolId}"),            
   /**
    * 95 is a WARNING that carries only ${BrokerName}. The memory figure that triggered it is not
    * part of the template, and the text points readers to an installation guide by title instead
    * of including a value.
    */
   BROKER_SMALL_MEMORY(95, EventModule.Broker, EventSeverity.WARNING, "Broker ${BrokerName} has been detected as being configured with a small amount of physical memory. Please refer to the View Installation Guide."),            
   BROKER_DAILY_MAX_APP_USERS(96, EventModule.Broker, EventSeverity.INFO, "Over the past 24 hours, the maximum number of users with concurrent application sessions was ${UserCount}"),            
   
   /**
    * 97 reports concurrent desktop sessions but reuses the ${UserCount} token from 77 and 96, so
    * the token name alone does not tell whether users or sessions were counted. The id does.
    */
   BROKER_DAILY_MAX_DESKTOP_SESSIONS(97, EventModule.Broker, EventSeverity.INFO, "Over the past 24 hours, the maximum number of concurrent desktop sessions was ${UserCount}"),            
   BROKER_DAILY_MAX_CCU_USERS(98, EventModule.Broker, EventSeverity.INFO, "Over the past 24 hours, the maximum number of concurrent connection sessions was ${CCUCount}"),            
   BROKER_DAILY_MAX_NU_USERS(99, EventModule.Broker, EventSeverity.INFO, "Over the past 24 hours, the maximum number of named user sessions was ${NUCount}"),            
      
   /**
    * 100 to 110 move from pool level to a specific machine and add ${MachineName}. Severity varies
    * inside the block: 105 and 106 begin with "Unable to launch" like 100–103 and 108, yet are
    * WARNING where those are AUDIT_FAIL. Words in a template do not fix its severity.
    */
   BROKER_MACHINE_ASSIGNED_UNAVAILABLE(100, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Unable to launch from Pool ${PoolId} for user ${UserDisplayName}: Assigned machine ${MachineName} is unavailable"),
   BROKER_MACHINE_PROTOCOL_NOT_SUPPORTED(101, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Unable to launch from Pool ${PoolId} for user ${UserDisplayName}: Machine ${MachineName} does not support protocol ${ProtocolId}"),
   BROKER_MACHINE_PROTOCOL_UNAVAILABLE(102, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Unable to launch from Pool ${PoolId} for user ${UserDisplayName}: Machine ${MachineName} did not report protocol ${ProtocolId} as ready"),
   BROKER_MACHINE_CHECKEDOUT(103, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Unable to launch from Pool ${DesktopId} for user ${UserDisplayName}: VM ${MachineName} is currently checked out on a client device"),
   /**
    * 104 records a successful allocation at INFO. It names the requested ${PoolId} and the chosen
    * ${MachineName} along with ${UserDisplayName}. Compare 81, which logs the request alone and
    * keys the pool as ${DesktopId}.
    */
   BROKER_MACHINE_ALLOCATED(104, EventModule.Broker, EventSeverity.INFO, "User ${UserDisplayName} requested Pool ${PoolId}, allocated machine ${MachineName}"),
   BROKER_MACHINE_NOT_READY(105, EventModule.Broker, EventSeverity.WARNING, "Unable to launch from Pool ${PoolId} for user ${UserDisplayName}: Machine ${MachineName} is not ready to accept connections"),                  
   BROKER_MACHINE_REJECTED_SESSION(106, EventModule.Broker, EventSeverity.WARNING, "Unable to launch from Pool ${DesktopId} for user ${UserDisplayName}: Machine ${MachineName} rejected the start session request"),                  
   BROKER_MACHINE_SESSION_TIMEDOUT(107, EventModule.Broker, EventSeverity.INFO, "Session for user ${UserDisplayName} timed out"),                  
   BROKER_MACHINE_CANNOT_CONNECT(108, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Unable to launch from Pool ${PoolId} for user ${UserDisplayName}: Failed to connect to Machine ${MachineName} using ${ProtocolId}"),
   /**
    * 109 and 125 both report successful per-VM configuration at INFO, but 109 keys the pool as
    * ${DesktopId} and 125 as ${PoolId}. 168 and 169 later form an INFO/WARNING pair for another VM
    * option and also use ${DesktopId}.
    */
   BROKER_MACHINE_CONFIGURED_VIDEO_SETTINGS(109, EventModule.Broker, EventSeverity.INFO, "Successfully configured video settings for Machine VM ${MachineName} in Pool ${DesktopId}"),            

   /**
    * Failures to pair a security server are split by cause across 80, 110–112, 117–119 and 126,
    * all AUDIT_FAIL. Every one except 126 carries ${SecurityServerId}. 126 has no placeholder at
    * all and covers the case where no server name is available.
    */
   BROKER_SECURITY_SERVER_ADD_FAILED_PASSWORD_INCORRECT(110, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Failed to add security server ${SecurityServerId}, pairing password incorrect"),
   BROKER_SECURITY_SERVER_ADD_FAILED_PASSWORD_NOT_SET(111, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Failed to add security server ${SecurityServerId}, pairing password not set"),
   BROKER_SECURITY_SERVER_ADD_FAILED_PASSWORD_EXPIRED(112, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Failed to add security server ${SecurityServerId}, pairing password expired"),

   BROKER_USER_POOLS_DISABLED(113, EventModule.Broker, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} has authenticated, but is only entitled to disabled Pools."),

   /**
    * Secure Gateway certificate states use ${SecurityServerId} as the address token. 114 is the
    * WARNING before expiry, while 115, 116 and 123 (expired, invalid, not yet valid) are ERROR.
    * 167 reuses the same token for a port warning.
    */
   BROKER_SECURE_GATEWAY_CERT_EXPIRY_WARNING(114, EventModule.Broker, EventSeverity.WARNING, "Certificate will expire shortly for Secure Gateway at address ${SecurityServerId}"),
   BROKER_SECURE_GATEWAY_CERT_EXPIRED(115, EventModule.Broker, EventSeverity.ERROR, "Certificate has expired for Secure Gateway at address ${SecurityServerId}"),
   BROKER_SECURE_GATEWAY_CERT_NOTVALID(116, EventModule.Broker, EventSeverity.ERROR, "Certificate is invalid for Secure Gateway at address ${SecurityServerId}"),
   /**
    * 117 needs ${SecurityServerId}. 126 has the same "invalid request" wording with no token, so
    * the choice between the two depends only on whether a server name can be supplied.
    */
   BROKER_SECURITY_SERVER_ADD_FAILED_INVALID_REQUEST(117, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Failed to add security server ${SecurityServerId}, invalid request. Possible intrusion attempt."),

   /**
    * 118 and 119 group causes ("not set or expired", "authentication failure") that 111 and 112
    * report one at a time. All of them remain declared, so the specific ids and the grouped ids
    * can all be chosen.
    */
   BROKER_SECURITY_SERVER_ADD_FAILED_PASSWORD_NOT_SET_OR_EXPIRED (118, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Failed to add security server ${SecurityServerId}, pairing password not set or expired."),
   BROKER_SECURITY_SERVER_ADD_FAILED_AUTHENTICATION_FAILURE (119, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Failed to add security server ${SecurityServerId}, authentication failure - check pairing password."),

   /**
    * 120 and 121 are both WARNING, although one reports an agent going offline and the other
    * reports it answering again. The startup message that 121's text says is missing is what
    * AGENT_STARTUP (1001), in the Agent module, reports.
    */
   BROKER_AGENT_OFFLINE(120, EventModule.Broker, EventSeverity.WARNING, "The agent running on machine ${MachineName} has not responded to queries, marking it as offline"),
   BROKER_AGENT_ONLINE(121, EventModule.Broker, EventSeverity.WARNING, "The agent running on machine ${MachineName} is responding again, but did not send a startup message"),

   /**
    * 122 is a WARNING about entitlement setup rather than a launch refusal and is keyed only on
    * ${UserDisplayName}. Its constant name mentions a kiosk user but the template does not, so a
    * reader who sees only the rendered text does not get that detail.
    */
   BROKER_MULTIPLE_DESKTOPS_FOR_KIOSK_USER(122, EventModule.Broker, EventSeverity.WARNING, "User ${UserDisplayName} is entitled to multiple desktop pools"),
   BROKER_SECURE_GATEWAY_CERT_NOTSTARTED(123, EventModule.Broker, EventSeverity.ERROR, "Certificate is not yet valid for Secure Gateway at address ${SecurityServerId}"),
   /**
    * 124 and 455 describe a missing hardware 3D renderer with the same three tokens:
    * ${MachineName}, ${PoolId} and ${EsxHostName}. 124 is worded as a power-on failure and 455 as
    * a provisioning failure, and both are ERROR.
    */
   BROKER_MACHINE_POWERON_FAIL_MISSING_HARDWARE_RENDERER(124, EventModule.Broker, EventSeverity.ERROR, "Failed to power on VM ${MachineName} in Pool ${PoolId}: A hardware 3D renderer is not available on host ${EsxHostName}."),
   BROKER_MACHINE_CONFIGURED_PAGE_SHARING_SETTINGS(125, EventModule.Broker, EventSeverity.INFO, "Successfully configured page sharing settings for Machine VM ${MachineName} in Pool ${PoolId}"),            

   BROKER_SECURITY_SERVER_ADD_FAILED_INVALID_REQUEST_NO_SS_NAME(126, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Failed to add unnamed security server, invalid request. Possible intrusion attempt."),

   /**
    * 127–139 and 154–155 track vCenter state, all keyed on ${VCAddress}. Disabled, enabled, up,
    * down, reconnecting and not-yet-connected are INFO. Invalid credentials, cannot login, unknown
    * and the expiry warning are WARNING. Invalid certificate, thumbprint mismatch, expired and not
    * valid are ERROR, except 128 (certificate not yet accepted), which is WARNING.
    */
   BROKER_VC_STATUS_CHANGED_DOWN_INVALID_CERT(127, EventModule.Broker, EventSeverity.ERROR, "vCenter at address ${VCAddress} has an invalid certificate"),
   BROKER_VC_STATUS_CHANGED_DOWN_INVALID_CERT_NO_THUMBPRINT(128, EventModule.Broker, EventSeverity.WARNING, "vCenter at address ${VCAddress} has an invalid certificate (not yet accepted)"),
   BROKER_VC_STATUS_CHANGED_DOWN_INVALID_CERT_THUMBPRINT_MISMATCH(129, EventModule.Broker, EventSeverity.ERROR, "vCenter at address ${VCAddress} has an invalid certificate (doesn't match previously accepted one)"),
   BROKER_VC_DISABLED(130, EventModule.Broker, EventSeverity.INFO, "vCenter at address ${VCAddress} has been temporarily disabled"),
   BROKER_VC_ENABLED(131, EventModule.Broker, EventSeverity.INFO, "vCenter at address ${VCAddress} has been enabled"),
   BROKER_VC_STATUS_CHANGED_UP(132, EventModule.Broker, EventSeverity.INFO, "vCenter at address ${VCAddress} is up"),
   /**
    * 133 reports a plain vCenter outage at INFO. 127–129 also carry STATUS_CHANGED_DOWN in their
    * names but are ERROR or WARNING, so severity, not the name prefix, separates a plain outage
    * from one caused by a certificate.
    */
   BROKER_VC_STATUS_CHANGED_DOWN(133, EventModule.Broker, EventSeverity.INFO, "vCenter at address ${VCAddress} is down"),
   BROKER_VC_STATUS_CHANGED_INVALID_CREDENTIALS(134, EventModule.Broker, EventSeverity.WARNING, "vCenter at address ${VCAddress} has invalid credentials"),
   BROKER_VC_STATUS_CHANGED_CANNOT_LOGIN(135, EventModule.Broker, EventSeverity.WARNING, "Cannot login to vCenter at address ${VCAddress}"),
   BROKER_VC_STATUS_CHANGED_RECONNECTING(136, EventModule.Broker, EventSeverity.INFO, "Reconnecting to vCenter at address ${VCAddress}"),
   BROKER_VC_STATUS_CHANGED_UNKNOWN(137, EventModule.Broker, EventSeverity.WARNING, "The status of vCenter at address ${VCAddress} is unknown"),   
   BROKER_VC_STATUS_CHANGED_NOT_YET_CONNECTED(138, EventModule.Broker, EventSeverity.INFO, "Not yet connected to vCenter at address ${VCAddress}"),
   BROKER_VC_CERT_EXPIRY_WARNING(139, EventModule.Broker, EventSeverity.WARNING, "Certificate will expire shortly for vCenter at address ${VCAddress}"),

   /**
    * 140 to 149 split authentication failure by cause, each AUDIT_FAIL with only
    * ${UserDisplayName}. 140 is the general case, so an emitter whose cause does not match any of
    * 141–149 still has a constant to use.
    */
   BROKER_USER_AUTHFAILED_GENERAL(140, EventModule.Broker, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to authenticate"),
   BROKER_USER_AUTHFAILED_BAD_USER_PASSWORD(141, EventModule.Broker, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to authenticate because of a bad username or password"),
   BROKER_USER_AUTHFAILED_ACCOUNT_DISABLED(142, EventModule.Broker, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to authenticate because the account is disabled"),
   BROKER_USER_AUTHFAILED_ACCOUNT_EXPIRED(143, EventModule.Broker, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to authenticate because the account has expired"),
   BROKER_USER_AUTHFAILED_TIME_RESTRICTION(144, EventModule.Broker, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to authenticate because of a time restriction"),
   BROKER_USER_AUTHFAILED_ACCOUNT_LOCKED_OUT(145, EventModule.Broker, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to authenticate because the account is locked out"),
   BROKER_USER_AUTHFAILED_NO_LOGON_SERVERS(146, EventModule.Broker, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to authenticate because there are no logon servers"),
   BROKER_USER_AUTHFAILED_PASSWORD_EXPIRED(147, EventModule.Broker, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to authenticate because the password has expired"),
   BROKER_USER_AUTHFAILED_PASSWORD_MUST_CHANGE(148, EventModule.Broker, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to authenticate because the password must change"),
   BROKER_USER_AUTHFAILED_ACCOUNT_RESTRICTION(149, EventModule.Broker, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to authenticate because of an account restriction"),

   /**
    * SecurID failures 150–153 and RADIUS failures 156–158 have the same shape: a general
    * access-denied id followed by specific reasons. All are AUDIT_FAIL and keyed on
    * ${UserDisplayName}.
    */
   BROKER_USER_AUTHFAILED_SECUREID_ACCESS_DENIED(150, EventModule.Broker, EventSeverity.AUDIT_FAIL, "SecurID access denied for user ${UserDisplayName}"),
   BROKER_USER_AUTHFAILED_SECUREID_WRONG_STATE(151, EventModule.Broker, EventSeverity.AUDIT_FAIL, "SecurID access denied for user ${UserDisplayName} because of incorrect state"),
   BROKER_USER_AUTHFAILED_SECUREID_WRONG_NEXTTOKEN(152, EventModule.Broker, EventSeverity.AUDIT_FAIL, "SecurID access denied for user ${UserDisplayName} because wrong next token entered"),
   BROKER_USER_AUTHFAILED_SECUREID_NEWPIN_REJECTED(153, EventModule.Broker, EventSeverity.AUDIT_FAIL, "SecurID access denied for user ${UserDisplayName} because new pin was rejected"),

   /**
    * 154 and 155 complete the vCenter certificate set begun at 127 and 139 but are declared apart
    * from it, among authentication failures. Their position affects only ordinal order; lookups by
    * name or comparisons by id are unchanged.
    */
   BROKER_VC_CERT_EXPIRED(154, EventModule.Broker, EventSeverity.ERROR, "Certificate has expired for vCenter at address ${VCAddress}"),
   BROKER_VC_CERT_INVALID(155, EventModule.Broker, EventSeverity.ERROR, "Certificate is not valid for vCenter at address ${VCAddress}"),

   BROKER_USER_AUTHFAILED_RADIUS_ACCESS_DENIED(156, EventModule.Broker, EventSeverity.AUDIT_FAIL, "RADIUS access denied for user ${UserDisplayName}"),
   BROKER_USER_AUTHFAILED_RADIUS_CHALLENGE_RESPONSE_REJECTED(157, EventModule.Broker, EventSeverity.AUDIT_FAIL, "RADIUS server rejected response to challenge for user ${UserDisplayName}"),
   BROKER_USER_AUTHFAILED_RADIUS_WRONG_STATE(158, EventModule.Broker, EventSeverity.AUDIT_FAIL, "RADIUS access denied for user ${UserDisplayName} because of incorrect state"),

   /**
    * 159 and 160 describe RADIUS failover. 159 is a WARNING naming the new ${ActiveRadiusServer}
    * and the ${FailedRadiusServer}. 160 is an ERROR for the case where every server failed; it
    * needs ${PrimaryRadiusServer} and ${SecondaryRadiusServer} and reuses ${FailedRadiusServer}
    * for the server tried last.
    */
   BROKER_RADIUS_SERVER_FAILOVER(159, EventModule.Broker, EventSeverity.WARNING, "Active RADIUS server has changed to ${ActiveRadiusServer} because communication with ${FailedRadiusServer} failed"),
   BROKER_RADIUS_ALL_SERVER_FAIL(160, EventModule.Broker, EventSeverity.ERROR, "Communication with all RADIUS servers (${PrimaryRadiusServer} and ${SecondaryRadiusServer}) failed. Last tried ${FailedRadiusServer}"),

   /**
    * 161 (ERROR) and 162 (INFO) both report exhausted network label capacity, at different scopes.
    * 161 names the NIC, the VM and the pool but no label. 162 adds ${NetworkLabelName} and
    * ${NetworkLabelCapacity} and leaves out ${MachineName}.
    */
   BROKER_NETWORK_LABEL_ALL_CAPACITY_REACHED(161, EventModule.Broker, EventSeverity.ERROR, "All network label capacity has been reached on NIC ${NicName} for VM ${MachineName} in Pool ${PoolId}"),
   BROKER_NETWORK_LABEL_CURRENT_CAPACITY_REACHED (162, EventModule.Broker, EventSeverity.INFO, "Network label ${NetworkLabelName} on ${NicName} with capacity ${NetworkLabelCapacity} has been exhausted in Pool ${PoolId}"),

   /**
    * 163 and 164 are SAML failures with no placeholders, so the message names no user. 190 and 191
    * have the same shape for JWT: one id for access required but not attempted, one for access
    * denied.
    */
   BROKER_USER_AUTHFAILED_SAML_ACCESS_REQUIRED(163, EventModule.Broker, EventSeverity.AUDIT_FAIL, "SAML access required but not attempted by client"),
   BROKER_USER_AUTHFAILED_SAML_ACCESS_DENIED(164, EventModule.Broker, EventSeverity.AUDIT_FAIL, "SAML access denied because of invalid assertion/artifact"),
   /**
    * 165 and 166 are an AUDIT_SUCCESS lock/unlock pair for SSO credentials, both keyed on
    * ${UserDisplayName}.
    */
   BROKER_USER_LOCK_SSO(165, EventModule.Broker, EventSeverity.AUDIT_SUCCESS, "SSO credentials locked for user ${UserDisplayName}"),
   BROKER_USER_UNLOCK_SSO(166, EventModule.Broker, EventSeverity.AUDIT_SUCCESS, "SSO credentials unlocked for user ${UserDisplayName}"),
   /**
    * The two port numbers in 167's text are literal characters, not placeholders, so changing them
    * means editing this string. The only token is ${SecurityServerId}.
    */
   BROKER_SECURE_GATEWAY_LEGACY_JMS_PORT_WARNING(167, EventModule.Broker, EventSeverity.WARNING, "Secure Gateway at address ${SecurityServerId} is using legacy JMS port 4001. Please reconfigure your environment to allow TCP traffic on JMS port 4002."),
   BROKER_MACHINE_SCREEN_DMA_CONFIGURED(168, EventModule.Broker, EventSeverity.INFO, "Successfully configured ScreenDMA config option for VM ${MachineName} in Pool ${DesktopId}"),
   BROKER_MACHINE_SCREEN_DMA_CONFIG_FAILED(169, EventModule.Broker, EventSeverity.WARNING, "Failed to configure ScreenDMA config option for VM ${MachineName} in Pool ${DesktopId}"),
   /**
    * 170, 174 and 175 cover unauthenticated access. 170 is a pool-level refusal keyed on
    * ${PoolId}. 174 and 175 are user-level AUDIT_FAIL keyed on ${UserDisplayName}, and 174 names
    * the domain controller lookup as the cause.
    */
   BROKER_POOL_NO_UNAUTHENTICATED_ACCESS_SUPPORT(170, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Unable to launch application from Pool ${PoolId} for user ${UserDisplayName}: There were no machines available for unauthenticated access."),
   /**
    * 171 to 173 follow one shadow session request through request, success and failure, at INFO,
    * AUDIT_SUCCESS and AUDIT_FAIL. All three are keyed only on ${UserDisplayName}.
    */
   BROKER_SHADOW_SESSION_REQUEST (171, EventModule.Broker, EventSeverity.INFO, "User ${UserDisplayName} requested shadow session"),
   BROKER_SHADOW_SESSION_REQUEST_SUCCEEDED(172, EventModule.Broker, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} successfully launched shadow session"),
   BROKER_SHADOW_SESSION_REQUEST_FAILED (173, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Unable to launch shadow session for user ${UserDisplayName}"),
   BROKER_UNAUTHENTICATED_ACCESS_FAILED_TO_GET_AD_USER_INFO(174, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Unauthenticated access is failed for user ${UserDisplayName}. Failed to get the user info from domain controller."),
   BROKER_UNAUTHENTICATED_ACCESS_FAILED(175, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Unauthenticated access is failed for user ${UserDisplayName}."),
   /**
    * 176 reports a busy assigned machine with the same tokens as 100, which reports an unavailable
    * one. 177 is ERROR rather than AUDIT_FAIL and pairs ${DesktopId} with ${MachineName}.
    */
   BROKER_MACHINE_ASSIGNED_BUSY(176, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Unable to launch from Pool ${PoolId} for user ${UserDisplayName}: Assigned machine ${MachineName} is busy."),
   BROKER_MACHINE_UNAUTHORIZED_AGENT_VERSION(177, EventModule.Broker, EventSeverity.ERROR, "Unable to launch from Pool ${DesktopId} for user ${UserDisplayName}: The Horizon Agent version of the requested machine ${MachineName} is not authorized to have sessions"),

   /**
    * Broker ids continue at 190 after 177, so no constant here uses 178 to 189. A second gap runs
    * from 192 to 210. Before using a number in either gap, check every block, because nothing in
    * the enum rejects a duplicate id.
    */
   BROKER_USER_AUTHFAILED_JWT_ACCESS_REQUIRED(190, EventModule.Broker, EventSeverity.AUDIT_FAIL, "JWT access required but not attempted by client"),
   BROKER_USER_AUTHFAILED_JWT_ACCESS_DENIED(191, EventModule.Broker, EventSeverity.AUDIT_FAIL, "JWT access denied because of invalid jwt"),

   /**
    * 211 to 213 follow the vCenter certificate pattern for SAML authenticators: WARNING before
    * expiry, ERROR when expired or invalid. Each needs ${SAMLAuthenticatorLabel} and
    * ${SAMLAuthenticatorMetadataURL}.
    */
   BROKER_SAML_CERT_EXPIRY_WARNING(211, EventModule.Broker, EventSeverity.WARNING, "Certificate will expire shortly for SAML Authenticator ${SAMLAuthenticatorLabel} at address ${SAMLAuthenticatorMetadataURL}"),
   BROKER_SAML_CERT_EXPIRED(212, EventModule.Broker, EventSeverity.ERROR, "Certificate has expired for SAML Authenticator ${SAMLAuthenticatorLabel} at address ${SAMLAuthenticatorMetadataURL}"),
   BROKER_SAML_CERT_INVALID(213, EventModule.Broker, EventSeverity.ERROR, "Certificate is invalid for SAML Authenticator ${SAMLAuthenticatorLabel} at address ${SAMLAuthenticatorMetadataURL}"),

   /**
    * 301 needs four tokens: ${MachineReclaimedSpaceAmountUnit}, ${MachineName}, ${PoolId} and
    * ${MachineReclaimedSpaceDatastore}. 302 is its ERROR counterpart and needs only the machine
    * and the pool. 300 names only the deleted machine.
    */
   BROKER_MACHINE_OPERATION_DELETED(300, EventModule.Broker, EventSeverity.INFO, "machine ${MachineName} has been deleted"),
   BROKER_MACHINE_SESPARSE_RECLAMATION_SUCCESS(301, EventModule.Broker, EventSeverity.INFO, "Successfully reclaimed ${MachineReclaimedSpaceAmountUnit} of space from machine ${MachineName} in Pool ${PoolId} on datastore ${MachineReclaimedSpaceDatastore}"),
   BROKER_MACHINE_SESPARSE_RECLAMATION_FAILED(302, EventModule.Broker, EventSeverity.ERROR, "Failed to perform space reclamation on machine ${MachineName} in Pool ${PoolId}"),
   
   /**
    * 400 to 413 come in set/cleared pairs. Each even id raises a problem on ${PoolId}, and the
    * next odd id clears it at INFO, so a clear matches its raise by id + 1; for example 406
    * (licence problem) is cleared by 407. Of the raises, only 400 (disk) is WARNING; 402 to 412
    * are ERROR.
    */
   BROKER_PROVISIONING_ERROR_DISK_SET(400, EventModule.Broker, EventSeverity.WARNING, "Provisioning error occurred on Pool ${PoolId} because of a disk problem"),
   BROKER_PROVISIONING_ERROR_DISK_CLEARED(401, EventModule.Broker, EventSeverity.INFO, "The previously reported disk problem is no longer present on Pool ${PoolId}"),
   BROKER_PROVISIONING_ERROR_CONFIG_SET(402, EventModule.Broker, EventSeverity.ERROR, "Provisioning error occurred on Pool ${PoolId} because of a configuration problem"),
   BROKER_PROVISIONING_ERROR_CONFIG_CLEARED(403, EventModule.Broker, EventSeverity.INFO, "The previously reported configuration problem is no longer present on Pool ${PoolId}"),
   BROKER_PROVISIONING_ERROR_RESOURCE_SET(404, EventModule.Broker, EventSeverity.ERROR, "Provisioning error occurred on Pool ${PoolId} because of a resource problem"),
   BROKER_PROVISIONING_ERROR_RESOURCE_CLEARED(405, EventModule.Broker, EventSeverity.INFO, "The previously reported resource problem is no longer present on Pool ${PoolId}"),
   BROKER_PROVISIONING_ERROR_LICENCE_SET(406, EventModule.Broker, EventSeverity.ERROR, "Provisioning error occurred on Pool ${PoolId} because of a licencing problem"),
   BROKER_PROVISIONING_ERROR_LICENCE_CLEARED(407, EventModule.Broker, EventSeverity.INFO, "The previously reported licencing problem is no longer present on Pool ${PoolId}"),
   BROKER_PROVISIONING_ERROR_NETWORKING_SET(408, EventModule.Broker, EventSeverity.ERROR, "Provisioning error occurred on Pool ${PoolId} because of a networking problem with a View Agent"),
   BROKER_PROVISIONING_ERROR_NETWORKING_CLEARED(409, EventModule.Broker, EventSeverity.INFO, "The previously reported networking problems with a View Agent are no longer present on Pool ${PoolId}"),
   BROKER_PROVISIONING_ERROR_TIMEOUT_CUSTOMIZATION_SET(410, EventModule.Broker, EventSeverity.ERROR, "Provisioning error occurred on Pool ${PoolId} because of a timeout while customizing"),
   BROKER_PROVISIONING_ERROR_TIMEOUT_CUSTOMIZATION_CLEARED(411, EventModule.Broker, EventSeverity.INFO, "The previously reported timeout while customizing is no longer present on Pool ${PoolId}"),
   
   /**
    * 412 and 413 continue the even-raise, odd-clear rule, so id + 1 still finds the clear up to
    * 413. From 414 on, the provisioning events are per-machine ERRORs keyed on ${MachineName}, and
    * none has a clear event.
    */
   BROKER_PROVISIONING_ERROR_DISK_LC_RESERVATION_SET(412, EventModule.Broker, EventSeverity.ERROR, "Provisioning error occurred on Pool ${PoolId} because available free disk space is reserved for linked clones"),
   BROKER_PROVISIONING_ERROR_DISK_LC_RESERVATION_CLEARED(413, EventModule.Broker, EventSeverity.INFO, "The previously reported error due to available free disk space reserved for linked clones is no longer present on Pool ${PoolId}"),
   /**
    * 414 to 418 are per-machine provisioning ERRORs. The ids then skip 419 to 421, and 422 to 424
    * are verification WARNINGs that combine ${MachineName} with ${PoolId}.
    */
   BROKER_PROVISIONING_ERROR_VM_CUSTOMIZATION_NETWORKING(414, EventModule.Broker, EventSeverity.ERROR, "Provisioning error occurred for Machine ${MachineName}: Customization error due to no network communication between the View agent and Connection Server"), 
   BROKER_PROVISIONING_ERROR_VM_CUSTOMIZATION_TIMEOUT(415, EventModule.Broker, EventSeverity.ERROR, "Provisioning error occurred for Machine ${MachineName}: Customization operation timed out"), 
   BROKER_PROVISIONING_ERROR_VM_CUSTOMIZATION_ERROR(416, EventModule.Broker, EventSeverity.ERROR, "Provisioning error occurred for Machine ${MachineName}: Customization failed for Machine"), 
   BROKER_PROVISIONING_ERROR_VM_CLONING(417, EventModule.Broker, EventSeverity.ERROR, "Provisioning error occurred for Machine ${MachineName}: Cloning failed for Machine"), 
   BROKER_PROVISIONING_SVI_ERROR_REMOVING_VM(418, EventModule.Broker, EventSeverity.ERROR, "Provisioning error occurred for Machine ${MachineName}: Unable to remove Machine from inventory"),
   BROKER_PROVISIONING_VERIFICATION_FAILED_USER_CANNOT_BE_ASSIGNED(422, EventModule.Broker, EventSeverity.WARNING, "Provisioning verification failed for Machine ${MachineName}: A user cannot be assigned because Pool ${PoolId} is not persistent"), 
   BROKER_PROVISIONING_VERIFICATION_FAILED_USER_ASSIGNED(423, EventModule.Broker, EventSeverity.WARNING, "Provisioning verification failed for Machine ${MachineName}: User is already assigned to a machine in Pool ${PoolId}"), 
   /**
    * 424 uses ${MachineName} twice in one template, so one value fills both places when the
    * template is rendered.
    */
   BROKER_PROVISIONING_VERIFICATION_FAILED_VMNAME_IN_USE(424, EventModule.Broker, EventSeverity.WARNING, "Provisioning verification failed for Machine ${MachineName}: A machine already exists in Pool ${PoolId} with name ${MachineName}"), 
   /**
    * 449–453 and 462 follow automatic recovery for one machine: start, then attempts to restart,
    * delete or resync, then completion or failure. All six are INFO, including 451 where every
    * attempt failed, and all key the pool as ${DesktopId} alongside ${MachineName}.
    */
   BROKER_PROVISIONING_RECOVERY_START(449, EventModule.Broker, EventSeverity.INFO, "Automatic error recovery for Pool ${DesktopId}: attempting recovery for Machine ${MachineName}"), 
   BROKER_PROVISIONING_RECOVERY_COMPLETE(450, EventModule.Broker, EventSeverity.INFO, "Automatic error recovery for Pool ${DesktopId}: recovery complete for Machine ${MachineName}"), 
   BROKER_PROVISIONING_RECOVERY_FAILED(451, EventModule.Broker, EventSeverity.INFO, "Automatic error recovery for Pool ${DesktopId}: all recovery attempts failed for Machine ${MachineName}"), 
   BROKER_PROVISIONING_RECOVERY_VM_RESTART(452, EventModule.Broker, EventSeverity.INFO, "Automatic error recovery for Pool ${DesktopId}: attempting to restart Machine ${MachineName}"), 
   BROKER_PROVISIONING_RECOVERY_VM_DELETE(453, EventModule.Broker, EventSeverity.INFO, "Automatic error recovery for Pool ${DesktopId}: attempting to delete Machine ${MachineName}"), 
   BROKER_PROVISIONING_POWERON_FAIL_MISSING_HARDWARE_RENDERER(455, EventModule.Broker, EventSeverity.ERROR, "Provisioning error occurred for Pool ${PoolId}, VM ${MachineName} failed to start: A hardware 3D renderer is not available on host ${EsxHostName}."),
   /**
    * 456 names only ${PoolId}. 457 to 460 report image publish and unpublish with ${NgvcOp},
    * ${PoolId} and ${Image}. Their successes are AUDIT_SUCCESS and their failures are ERROR, not
    * AUDIT_FAIL.
    */
   BROKER_PROVISIONING_DISABLED(456, EventModule.Broker, EventSeverity.ERROR, "Provisioning disabled for Pool ${PoolId}"),
   BROKER_PROVISIONING_PUBLISH_IMAGE_SUCCESS (457, EventModule.Broker, EventSeverity.AUDIT_SUCCESS, "Image Publish initiated by ${NgvcOp} for Pool ${PoolId} succeeded for ${Image}"),
   BROKER_PROVISIONING_PUBLISH_IMAGE_FAILED (458, EventModule.Broker, EventSeverity.ERROR, "Image Publish initiated by ${NgvcOp} for Pool ${PoolId} failed for ${Image}"),
   BROKER_PROVISIONING_UNPUBLISH_IMAGE_SUCCESS (459, EventModule.Broker, EventSeverity.AUDIT_SUCCESS, "Image Unpublish initiated by ${NgvcOp} for Pool ${PoolId} succeeded for ${Image}"),
   BROKER_PROVISIONING_UNPUBLISH_IMAGE_FAILED (460, EventModule.Broker, EventSeverity.ERROR, "Image Unublish initiated by ${NgvcOp} for Pool ${PoolId} failed for ${Image}"),
   /**
    * 461 and 463 are per-machine provisioning ERRORs keyed on ${MachineName}. They are declared
    * around 462, a recovery INFO, so ids in this block do not group neatly by severity.
    */
   BROKER_PROVISIONING_NGVC_ERROR_COMPOSER_AGENT_INIT_FAILED(461, EventModule.Broker, EventSeverity.ERROR, "Provisioning error occurred for Machine ${MachineName}: Instant Clone agent initialization failed"), 
   BROKER_PROVISIONING_RECOVERY_VM_RESYNC(462, EventModule.Broker, EventSeverity.INFO, "Automatic error recovery for Pool ${DesktopId}: attempting to resync Machine ${MachineName}"), 
   BROKER_PROVISIONING_ERROR_RESYNC_FAILED (463, EventModule.Broker, EventSeverity.ERROR, "Provisioning error occurred for Machine ${MachineName}: Resync operation failed"),

   /**
    * 500 to 505 cover local mode operations and name the operation through ${LocalModeOperation}.
    * 501 and 502 have the same tokens and nearly the same text, but 501 is AUDIT_FAIL and 502 is
    * ERROR, so the id chosen decides whether a failed operation counts as an audit record or as an
    * error.
    */
   BROKER_LOCALMODE_OPERATION_SUCCESS(500, EventModule.Broker, EventSeverity.AUDIT_SUCCESS, "Local Mode Operation ${LocalModeOperation} has completed for Desktop ${MachineName}, ID: ${DesktopId}."),
   BROKER_LOCALMODE_OPERATION_AUDIT_FAILURE (501, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Local Mode Operation ${LocalModeOperation} failed for Desktop ${MachineName}, ID: ${DesktopId}.  Error message: ${LocalModeMessage}"),
   BROKER_LOCALMODE_OPERATION_FAILURE (502, EventModule.Broker, EventSeverity.ERROR, "Local Mode Operation ${LocalModeOperation} failed for Desktop ${MachineName}, ID: ${DesktopId}. Error message: ${LocalModeMessage}"),
   BROKER_LOCALMODE_OLD_ANCHOR_DELETE_FAILURE (503, EventModule.Broker, EventSeverity.WARNING, "Old anchor snapshot deletion task failed for Machine ${MachineName}.  Error message: ${LocalModeMessage}"),
   /**
    * 504 and 505 both name ${DiskPath} for disk content IDs. A failure to populate them is
    * WARNING, while a failure to validate them is AUDIT_FAIL.
    */
   BROKER_LOCALMODE_CID_POPULATION_FAILURE (504, EventModule.Broker, EventSeverity.WARNING, "Unable to populate disk content ID during ${LocalModeOperation} for Desktop ${DesktopId}, Machine ${MachineName}, Disk paths ${DiskPath}."),
   BROKER_LOCALMODE_CID_VALIDATION_FAILURE (505, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Disk content ID validation failed during ${LocalModeOperation} for Desktop ${DesktopId}, Machine ${MachineName}, Disk paths ${DiskPath}."),

   /**
    * 600 to 602 are the three possible states of client credential caching: on with a timeout, on
    * without one, and off. Only 600 carries a value, ${AttrValue}, which the text reads as
    * minutes.
    */
   BROKER_CONFIGURATION_CLIENT_CREDENTIAL_CACHING_TIMEOUT(600, EventModule.Broker, EventSeverity.INFO, "Client credential caching is enabled, timeout ${AttrValue} minutes"),
   BROKER_CONFIGURATION_CLIENT_CREDENTIAL_CACHING_NO_TIMEOUT(601, EventModule.Broker, EventSeverity.INFO, "Client credential caching is enabled, no timeout"),
   BROKER_CONFIGURATION_CLIENT_CREDENTIAL_CACHING_DISABLED(602, EventModule.Broker, EventSeverity.INFO, "Client credential caching is disabled"),
   
   /**
    * 700 is AUDIT_FAIL for a failed backup of ${BrokerName}, with the failure detail in
    * ${BrokerBackupStatus}. Backups started by an admin are logged separately, at 2066/2067 and
    * 9110/9111.
    */
   BROKER_BACKUP_FAILED(700, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Backup of server ${BrokerName} failed with Error: ${BrokerBackupStatus}"),

   /**
    * 800 to 805 are the application counterparts of the desktop launch events. 802 repeats 83's
    * wording at ERROR but uses ${PoolId} where 83 uses ${DesktopId}, and 803 and 804 likewise use
    * ${PoolId}. 801 adds ${PreLaunchSession}.
    */
   BROKER_APPLICATION_REQUEST(800, EventModule.Broker, EventSeverity.INFO, "User ${UserDisplayName} requested Application ${ApplicationId}"),            
   BROKER_APPLICATION_SESSION_REQUEST(801, EventModule.Broker, EventSeverity.INFO, "User ${UserDisplayName} requested an application session from Pool ${PoolId}, pre-launch ${PreLaunchSession}"),            
   BROKER_APPLICATION_LAUNCH_FAILURE(802, EventModule.Broker, EventSeverity.ERROR, "Unable to launch from Pool ${PoolId} for user ${UserDisplayName}: The broker encountered an error while processing the request, please contact support for assistance"),            
   BROKER_APPLICATION_PROTOCOL_NOT_SUPPORTED(803, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Unable to launch from Pool ${PoolId} for user ${UserDisplayName}: Requested protocol ${ProtocolId} is not supported"),            
   BROKER_APPLICATION_NOT_ENTITLED(804, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Unable to launch from Pool ${PoolId} for user ${UserDisplayName}: User is not entitled to this Pool"),            
   /**
    * 805 is a WARNING that reports a count and one example: ${ApplicationMissingCount} and
    * ${ApplicationExecutable}. The template says "at least", so the rendered count reads as a
    * lower bound.
    */
   BROKER_APPLICATION_MISSING(805, EventModule.Broker, EventSeverity.WARNING, "At least ${ApplicationMissingCount} applications, including ${ApplicationExecutable}, are not installed on ${MachineName} in Pool ${PoolId}"),            
   
   /**
    * 850 to 855 concern pods. 852, 854 and 855 describe actions by a remote ${PodName} and use
    * ${UserName} rather than ${UserDisplayName}. 853 keeps ${UserDisplayName}, as its local
    * counterpart 113 does.
    */
   BROKER_LMV_POD_ENDPOINT_STATE_CHANGED(850, EventModule.Broker, EventSeverity.INFO, "Pod Endpoint ${PodEndpointName} state has changed to ${PodEndpointNewState}"),
   /**
    * 851 carries the clock difference in ${PodTimeDifference}, which the text reads as seconds,
    * together with ${PodName}.
    */
   BROKER_LMV_POD_TIME_OUT_OF_SYNC(851, EventModule.Broker, EventSeverity.WARNING, "System time on pod ${PodName} differs from local system time by ${PodTimeDifference} seconds"),
   BROKER_LMV_REMOTE_POD_DESKTOP_LAUNCH(852, EventModule.Broker, EventSeverity.AUDIT_SUCCESS, "Remote pod ${PodName} has launched a desktop for user ${UserName} from global entitlement ${GlobalEntitlementName}"),
   BROKER_LMV_USER_GES_DISABLED(853, EventModule.Broker, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} has authenticated, but is only entitled to disabled global entitlements."),

   BROKER_LMV_REMOTE_POD_APPLICATION_LAUNCH(854, EventModule.Broker, EventSeverity.AUDIT_SUCCESS, "Remote pod ${PodName} has launched an application for user ${UserName} from global application entitlement ${GlobalEntitlementName}"),
   BROKER_LMV_REMOTE_POD_APPLICATION_RECONNECT(855, EventModule.Broker, EventSeverity.AUDIT_SUCCESS, "Remote pod ${PodName} has reconnected to existing application for user ${UserName}"),
   
   /**
    * 875 (WARNING, with ${ExpiryDays}) and 876 (ERROR, no tokens) are two stages of licence
    * expiry. 876 carries no day count; its text describes the grace period without a figure.
    */
   BROKER_TERM_LICENSE_EXPIRY(875, EventModule.Broker, EventSeverity.WARNING, "Horizon license will expire in ${ExpiryDays} days. Please renew your license to avoid interruptions"),            
   BROKER_TERM_LICENSE_GRACE_PERIOD(876, EventModule.Broker, EventSeverity.ERROR, "Horizon license has expired and you are working with grace period. Please renew your license to avoid interruptions"),
   /**
    * 877 records a refused launch as ERROR with ${UserDisplayName}. 879 needs ${Destination},
    * ${DestinationName}, ${UnrecognizedRequestCount} and ${ProtocolName}, and its text starts with
    * two tokens, so the rendered sentence begins with whatever values are supplied for them.
    */
   BROKER_SIGNATURE_VALIDATION_FAILED(877, EventModule.Broker, EventSeverity.ERROR, "Launch request for user ${UserDisplayName} denied due to signature validation failure"),
   /**
    * 878 is AUDIT_SUCCESS even though it describes a forced logoff. The gateway is named through
    * ${GatewayDisplayName}, the same token that 834 to 837 use.
    */
   BROKER_GATEWAY_CLIENT_INACTIVE(878, EventModule.Broker, EventSeverity.AUDIT_SUCCESS, "${GatewayDisplayName} detected user ${UserDisplayName} is inactive. Logging off the user"),
   BROKER_DETECTED_UNRECOGNIZED_SESSIONS(879, EventModule.Broker, EventSeverity.ERROR, "${Destination} ${DestinationName} detected ${UnrecognizedRequestCount} unrecognized requests for ${ProtocolName} connection"),
   
   /**
    * 900 is declared in the Broker module and has no placeholders, so the message cannot say which
    * machine ran short of space. It is the last broker id before the Agent block at 1001.
    */
   LOG_COLLECTION_LOW_DISK_SPACE(900, EventModule.Broker, EventSeverity.ERROR, "Not enough disk space is available for log collection"),
   
   // Agent events
   AGENT_STARTUP(1001, EventModule.Agent, EventSeverity.INFO, "The agent running on machine ${MachineName} has contacted the connection server and sent a startup message"),            
   /**
    * Agent events 1001 to 1014 all use EventModule.Agent, and most are keyed on ${MachineName}.
    * The ones that involve a user (1003, 1004, 1007 to 1010 and 1013) also need
    * ${UserDisplayName}.
    */
   AGENT_SHUTDOWN(1002, EventModule.Agent, EventSeverity.INFO, "The agent running on machine ${MachineName} has shut down, this machine will be unavailable"),            
   AGENT_PENDING(1003, EventModule.Agent, EventSeverity.INFO, "The agent running on machine ${MachineName} has accepted an allocated session for user ${UserDisplayName}"),            
   /**
    * 1003 and 1004 are the pending-session pair. 1003 reports an accepted allocated session at
    * INFO, and 1004 reports its expiry at WARNING, with the same two tokens.
    */
   AGENT_PENDING_EXPIRED(1004, EventModule.Agent, EventSeverity.WARNING, "The pending session on machine ${MachineName} for user ${UserDisplayName} has expired"),            
   AGENT_SUSPEND(1005, EventModule.Agent, EventSeverity.INFO, "The agent on machine ${MachineName} sent a suspend message"),            
   AGENT_RESUME(1006, EventModule.Agent, EventSeverity.INFO, "The agent on machine ${MachineName} sent a resume message"),            
   /**
    * 1007 to 1010 are a user's session lifecycle on a machine: log in, log off, disconnect and
    * reconnect. All are INFO with identical token sets, so in structured data only the id tells
    * them apart.
    */
   AGENT_CONNECTED(1007, EventModule.Agent, EventSeverity.INFO, "User ${UserDisplayName} has logged in to a new session on machine ${MachineName}"),            
   AGENT_ENDED(1008, EventModule.Agent, EventSeverity.INFO, "User ${UserDisplayName} has logged off machine ${MachineName}"),            
   AGENT_DISCONNECTED(1009, EventModule.Agent, EventSeverity.INFO, "User ${UserDisplayName} has disconnected from machine ${MachineName}"),            
   AGENT_RECONNECTED(1010, EventModule.Agent, EventSeverity.INFO, "User ${UserDisplayName} has reconnected to machine ${MachineName}"),            
   AGENT_RECONFIGURED(1011, EventModule.Agent, EventSeverity.INFO, "Machine ${MachineName} has been successfully reconfigured"),            
   AGENT_UNMANAGED_REGISTRATION(1012, EventModule.Agent, EventSeverity.INFO, "A machine named ${MachineName} was registered for use with View."),
   /**
    * 1013 (WARNING) adds ${ApplicationExecutable}, and 1014 (ERROR) needs only ${MachineName}. The
    * Agent block ends here; Admin ids start at 2000.
    */
   AGENT_APPLICATION_LAUNCH_FAILED(1013, EventModule.Agent, EventSeverity.WARNING, "Machine named ${MachineName} failed to launch application ${ApplicationExecutable} for user ${UserDisplayName}"),
   AGENT_LAUNCH_FAILED(1014, EventModule.Agent, EventSeverity.ERROR, "Failed to launch Machine ${MachineName}"),
   
   // Admin events
   ADMIN_ADD_DESKTOP_ENTITLEMENT(2000, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${EntitlementDisplay} was entitled to Pool ${DesktopId} by ${UserDisplayName}"),            
   /**
    * In 2000 and 2001, ${UserDisplayName} is the admin who made the change and
    * ${EntitlementDisplay} is the party entitled or unentitled. In the broker events above,
    * ${UserDisplayName} is the end user, so the same token refers to different people in different
    * blocks.
    */
   ADMIN_REMOVE_DESKTOP_ENTITLEMENT(2001, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${EntitlementDisplay} was unentitled from Pool ${DesktopId} by ${UserDisplayName}"),            
   /**
    * Update events such as 2002, 2004 and 2006 describe one change as (${AttrChangeType}:
    * ${AttrName} = ${AttrValue}). Each template has room for one attribute, so reporting several
    * changes means emitting several events or packing them into those three tokens.
    */
   ADMIN_GLOBAL_POLICY_UPDATED(2002, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated global policy (${AttrChangeType}: ${AttrName} = ${AttrValue})"),            
   ADMIN_GLOBAL_POLICY_UPDATE_FAILED(2003, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update global policies"),            
   ADMIN_POOL_POLICY_UPDATED(2004, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated Pool ${DesktopId} policy (${AttrChangeType}: ${AttrName} = ${AttrValue})"),            
   ADMIN_POOL_POLICY_UPDATE_FAILED(2005, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update Pool ${DesktopId} policies"),            
   /**
    * 2006 and 2007 need both ${UserDisplayName} (the admin who acted) and ${UserName} (the user
    * whose policy changed): two tokens for two different people in one message.
    */
   ADMIN_USER_POLICY_UPDATED(2006, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated Pool ${DesktopId} policy for user ${UserName} (${AttrChangeType}: ${AttrName} = ${AttrValue})"),            
   ADMIN_USER_POLICY_UPDATE_FAILED(2007, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update Pool ${DesktopId} policies for user ${UserName}"),            
   /**
    * 2008 and 2012 carry ${VCDeploymentType} as well as ${VCAddress}. The edit event 2016 uses the
    * attribute-change tokens instead, and the failures 2118 and 2119 name only the address.
    */
   ADMIN_VC_ADDED(2008, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} added VC server ${VCAddress} with deployment type ${VCDeploymentType}"),            
   ADMIN_SECURITY_SERVER_ADDED(2009, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} added security server ${SecurityServerId}"),            
   ADMIN_DESKTOP_ADDED(2010, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} added Pool ${DesktopId}"),            
   ADMIN_TRANSFER_SERVER_ADDED(2011, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} added transfer server ${TransferServerDisplay}"),            
   ADMIN_VC_REMOVED(2012, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} removed VC server ${VCAddress} with deployment type ${VCDeploymentType}"),            
   ADMIN_SECURITY_SERVER_REMOVED(2013, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} removed security server ${SecurityServerId}"),            
   ADMIN_REMOVE_DESKTOP_SUCCEEDED(2014, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} removed Pool ${DesktopId}"),            
   /**
    * 2015's text says the removal was queued, unlike the other removal successes, which report the
    * removal done. Its failure, 2152, names the server by ${TransferServerId} rather than
    * ${TransferServerDisplay}.
    */
   ADMIN_TRANSFER_SERVER_REMOVED(2015, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} queued removal of transfer server ${TransferServerDisplay}"),
   ADMIN_VC_EDITED(2016, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} edited VC server ${VCAddress} (${AttrChangeType}: ${AttrName} = ${AttrValue})"),            
   ADMIN_SECURITY_SERVER_EDITED(2017, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} edited security server ${SecurityServerId} (${AttrChangeType}: ${AttrName} = ${AttrValue})"),            
   ADMIN_DESKTOP_EDITED(2018, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} edited Pool ${DesktopId} (${AttrChangeType}: ${AttrName} = ${AttrValue})"),            
   ADMIN_TRANSFER_SERVER_EDITED(2019, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} edited transfer server ${TransferServerDisplay} (${AttrChangeType}: ${AttrName} = ${AttrValue})"),            
   /**
    * 2020 and 2142 are separate login successes, with password and with smart card. Among the
    * failures, 2127 names the user, while 2128 and 2143 have no placeholders at all.
    */
   ADMIN_USERLOGGEDIN(2020, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has logged in to View Administrator with username and password"),            
   ADMIN_USERLOGGEDOUT(2021, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has logged out from View Administrator"),            
   /**
    * 2022 to 2025 take ${EnableStatus}, so one id covers both enabling and disabling. The pool
    * token differs: 2022/2023 use ${DesktopId` and 2024/2025 use ${PoolId}.
    */
   ADMIN_ENABLE_DESKTOP_SUCCEEDED(2022, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} set Pool ${DesktopId} to ${EnableStatus}"),            
   ADMIN_ENABLE_DESKTOP_FAILED(2023, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to set Pool ${DesktopId} to ${EnableStatus}"),            
   ADMIN_ENABLED_DESKTOP_PROVISION_SUCCEEDED(2024, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} set provisioning for Pool ${PoolId} to ${EnableStatus}"),            
   ADMIN_ENABLED_DESKTOP_PROVISION_FAILED(2025, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to set provisioning for Pool ${PoolId} to ${EnableStatus}"),            
   ADMIN_SECURITY_SERVER_ADD_FAILED(2026, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to add security server ${SecurityServerId}"),            
   ADMIN_SECURITY_SERVER_EDIT_FAILED(2027, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to edit security server ${SecurityServerId}"),            
   ADMIN_SECURITY_SERVER_REMOVE_FAILED(2028, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to remove security server ${SecurityServerId}"),            
   /**
    * 2029 and 2030 name a connection broker by ${BrokerId}, as do the backup, enable and disable
    * events 2066 to 2071. Broker-module events such as 1 and 2 use ${BrokerName} instead.
    */
   ADMIN_CONNECTION_BROKER_UPDATED(2029, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated connection broker ${BrokerId}: (${AttrChangeType}: ${AttrName} = ${AttrValue})"),            
   ADMIN_CONNECTION_BROKER_UPDATE_FAILED(2030, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update connection broker ${BrokerId}"),            
   ADMIN_REMOVE_DESKTOP_FAILED(2031, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to removed Pool ${DesktopId}"),            
   /**
    * 2032 to 2065 manage endpoints as consecutive pairs: the success is AUDIT_SUCCESS on the even
    * id and the failure is AUDIT_FAIL on the next odd id. Most use ${EndpointDisplayName}, but the
    * credential pairs 2056 to 2059 have no endpoint token.
    */
   ADMIN_ENDPOINT_CHALLENGE_SUCCEEDED(2032, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} obtained challenge response for endpoint ${EndpointDisplayName}"),            
   ADMIN_ENDPOINT_CHALLENGE_FAILED(2033, EventModule.Admin, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to obtain challenge response for endpoint ${EndpointDisplayName}"),            
   ADMIN_ENDPOINT_ASSIGNMENT_SUCCEEDED(2034, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} assigned endpoint ${EndpointDisplayName} to ${EndpointOwnerDisplayName}"),
   ADMIN_ENDPOINT_ASSIGNMENT_FAILED(2035, EventModule.Admin, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to assign endpoint ${EndpointDisplayName}"),            
   ADMIN_ENDPOINT_UNASSIGNMENT_SUCCEEDED(2036, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} unassigned endpoint ${EndpointDisplayName}"),            
   ADMIN_ENDPOINT_UNASSIGNMENT_FAILED(2037, EventModule.Admin, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to unassign endpoint ${EndpointDisplayName}"),            
   /**
    * 2038 needs the old name in ${EndpointPreviousDisplayName} and the new name in
    * ${EndpointDisplayName}. Its failure, 2039, carries only the current name.
    */
   ADMIN_ENDPOINT_RENAME_SUCCEEDED(2038, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} renamed endpoint ${EndpointPreviousDisplayName} to ${EndpointDisplayName}"),            
   ADMIN_ENDPOINT_RENAME_FAILED(2039, EventModule.Admin, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to rename endpoint ${EndpointDisplayName}"),            
   ADMIN_ENDPOINT_SET_DESCRIPTION_SUCCEEDED(2040, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} set description for endpoint ${EndpointDisplayName}"),            
   ADMIN_ENDPOINT_SET_DESCRIPTION_FAILED(2041, EventModule.Admin, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to set description for endpoint ${EndpointDisplayName}"),            
   ADMIN_ENDPOINT_SET_FOLDER_SUCCEEDED(2042, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} set folder for endpoint ${EndpointDisplayName} to ${EndpointAdminFolderName}"),            
   ADMIN_ENDPOINT_SET_FOLDER_FAILED(2043, EventModule.Admin, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to set folder for endpoint ${EndpointDisplayName}"),            
   ADMIN_ENDPOINT_REMOVE_SUCCEEDED(2044, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} removed endpoint ${EndpointDisplayName}"),            
   ADMIN_ENDPOINT_REMOVE_FAILED(2045, EventModule.Admin, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to remove endpoint ${EndpointDisplayName}"),            
   /**
    * 2046 to 2051 carry a count in ${EndpointCount}. In 2050 and 2051 that token counts tasks, not
    * endpoints, as their text says, so one token name holds two different kinds of count.
    */
   ADMIN_ENDPOINT_UPGRADE_SUCCEEDED(2046, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} started upgrade of ${EndpointCount} endpoint(s)"),            
   ADMIN_ENDPOINT_UPGRADE_FAILED(2047, EventModule.Admin, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to start endpoint upgrade"),            
   ADMIN_ENDPOINT_REVERT_SUCCEEDED(2048, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} started revert of ${EndpointCount} endpoint(s)"),            
   ADMIN_ENDPOINT_REVERT_FAILED(2049, EventModule.Admin, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to start endpoint revert"),            
   ADMIN_ENDPOINT_CANCEL_SUCCEEDED(2050, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} canceled ${EndpointCount} task(s)"),            
   ADMIN_ENDPOINT_CANCEL_FAILED(2051, EventModule.Admin, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to cancel ${EndpointCount} task(s)"),            
   ADMIN_ENDPOINT_SET_PREFERENCES_SUCCEEDED(2052, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} set preferences for ${EndpointDisplayName}"),            
   ADMIN_ENDPOINT_SET_PREFERENCES_FAILED(2053, EventModule.Admin, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to set preferences for ${EndpointDisplayName}"),            
   ADMIN_ENDPOINT_TEST_AMT_MANAGEABILITY_SUCCEEDED(2054, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} tested AMT manageability for ${EndpointDisplayName}"),
   ADMIN_ENDPOINT_TEST_AMT_MANAGEABILITY_FAILED(2055, EventModule.Admin, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to test AMT manageability for ${EndpointDisplayName}"),            
   ADMIN_ENDPOINT_SET_DIGEST_CREDENTIALS_SUCCEEDED(2056, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} set digest credentials"),
   ADMIN_ENDPOINT_SET_DIGEST_CREDENTIALS_FAILED(2057, EventModule.Admin, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to set digest credentials"),            
   ADMIN_ENDPOINT_SET_ACTIVE_DIRECTORY_CREDENTIALS_SUCCEEDED(2058, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} set Active Directory credentials"),            
   ADMIN_ENDPOINT_SET_ACTIVE_DIRECTORY_CREDENTIALS_FAILED(2059, EventModule.Admin, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to set Active Directory credentials"),            
   ADMIN_ENDPOINT_ENABLE_REREGISTRATION_SUCCEEDED(2060, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} enabled reregistration for ${EndpointDisplayName}"),            
   ADMIN_ENDPOINT_ENABLE_REREGISTRATION_FAILED(2061, EventModule.Admin, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to enable reregistration for ${EndpointDisplayName}"),            
   /**
    * 2062 to 2065 carry the new value in ${AmtSetting}, so one success/failure pair covers turning
    * an option either on or off.
    */
   ADMIN_ENDPOINT_SET_REQUIRE_TLS_SUCCEEDED(2062, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} set AMT TLS communication to ${AmtSetting}"),
   ADMIN_ENDPOINT_SET_REQUIRE_TLS_FAILED(2063, EventModule.Admin, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to set AMT TLS communication to ${AmtSetting}"),
   ADMIN_ENDPOINT_SET_CHECK_TLS_CERTIFICATE_SUCCEEDED(2064, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} set check AMT TLS certificate to ${AmtSetting}"),
   ADMIN_ENDPOINT_SET_CHECK_TLS_CERTIFICATE_FAILED(2065, EventModule.Admin, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to set check AMT TLS certificate to ${AmtSetting}"),

   /**
    * 2066 to 2071 are admin actions on a connection broker named by ${BrokerId}. 2068 and 2070
    * read "is disabling" and "is enabling", describing a change that has started rather than one
    * confirmed complete.
    */
   ADMIN_CONNECTION_SERVER_BACKUP_INITIATED(2066, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} initiated a backup of connection broker ${BrokerId}"),
   ADMIN_CONNECTION_SERVER_BACKUP_FAILED(2067, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to initiate a backup of connection broker ${BrokerId}"),

   ADMIN_CONNECTION_SERVER_DISABLED(2068, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} is disabling connection broker ${BrokerId}"),
   ADMIN_CONNECTION_SERVER_DISABLE_FAILED(2069, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to disable connection broker ${BrokerId}"),
   
   ADMIN_CONNECTION_SERVER_ENABLED(2070, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} is enabling connection broker ${BrokerId}"),
   ADMIN_CONNECTION_SERVER_ENABLE_FAILED(2071, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to enable connection broker ${BrokerId}"),
   
   /**
    * 2072 uses the single-attribute change shape of 2002 for global configuration. Its failure,
    * 2073, carries only the admin.
    */
   ADMIN_GLOBAL_CONFIGURATION_UPDATED(2072, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated global configuration (${AttrChangeType}: ${AttrName} = ${AttrValue})"),            
   ADMIN_GLOBAL_CONFIGURATION_UPDATE_FAILED(2073, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update global configuration"),            

   /**
    * 2074 to 2083 are configuration pairs with no token beyond ${UserDisplayName}. Which
    * configuration area changed is conveyed only by the id chosen.
    */
   ADMIN_EVENT_CONFIGURATION_UPDATED(2074, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} has updated event configuration"),
   ADMIN_EVENT_CONFIGURATION_UPDATE_FAILED(2075, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update event configuration"),

   ADMIN_PERFMON_CONFIGURATION_UPDATED(2076, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} has updated performance monitoring configuration"),
   ADMIN_PERFMON_CONFIGURATION_UPDATE_FAILED(2077, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update performance monitoring configuration"),

   ADMIN_DATABASE_CONFIGURATION_DELETED(2078, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} has deleted database configuration"),
   ADMIN_DATABASE_CONFIGURATION_DELETE_FAILED(2079, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to delete database configuration"),            
   
   ADMIN_DATABASE_CONFIGURATION_ADDED(2080, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} has added database configuration"),
   ADMIN_DATABASE_CONFIGURATION_ADD_FAILED(2081, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to add database configuration"),            

   ADMIN_DATABASE_CONFIGURATION_UPDATED(2082, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} has updated database configuration"),
   ADMIN_DATABASE_CONFIGURATION_UPDATE_FAILED(2083, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update database configuration"),            

   /**
    * 2084 is in the Admin module but names no admin, only ${VCAddress}. 2085 and 2086 likewise
    * name only the transfer server entering or leaving maintenance mode.
    */
   ADMIN_VC_LICINV_ALARM_DISABLED(2084, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "Alarm on VC server ${VCAddress} for License Inventory monitoring was disabled as all Hosts have desktop licenses "),
   ADMIN_TRANSFER_SERVER_ENTER_MAINTENANCE(2085, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "Transfer server ${TransferServerDisplay} enters maintenance mode"),
   ADMIN_TRANSFER_SERVER_EXIT_MAINTENANCE(2086, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "Transfer server ${TransferServerDisplay} exits maintenance mode"),
   ADMIN_USER_INFO_UPDATED(2087, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated user info with AD server for ${UserName}"),
   ADMIN_USER_INFO_UPDATE_FAILED(2088, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update user info with AD server for ${UserName}"),
   /**
    * 2089 to 2092 manage physical machines by ${MachineName}, and 2091 and 2092 add ${DesktopId}.
    * After 2094 the next id is 2098, so no constant here uses 2095 to 2097.
    */
   ADMIN_UNREGISTER_PM(2089, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} unregistered physical machine ${MachineName}"),
   ADMIN_UNREGISTER_PM_FAILED(2090, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} fails to unregister physical machine ${MachineName}"),
   ADMIN_ADD_PM(2091, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} added physical machine ${MachineName} to Pool  ${DesktopId}"),            
   ADMIN_ADD_PM_FAILED(2092, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to add physical machine ${MachineName} to Pool  ${DesktopId}"),            
   ADMIN_ADD_LICENSE(2093, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} added license"),            
   ADMIN_ADD_LICENSE_FAILED(2094, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to add license"),            
   /**
    * 2098 to 2103 manage access groups through ${AdminFolderName}. 2102 and 2103 also need
    * ${ObjectID} and ${ObjectType} for the object being moved into the group.
    */
   ADMIN_FOLDER_ADDED(2098, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} added access group ${AdminFolderName}"),
   ADMIN_FOLDER_ADD_FAILED(2099, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to add access group ${AdminFolderName}"),  
   ADMIN_FOLDER_DELETED(2100, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} deleted access group ${AdminFolderName}"),
   ADMIN_FOLDER_DELETE_FAILED(2101, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to delete access group ${AdminFolderName}"),  
   ADMIN_FOLDER_CHANGED(2102, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} changed object ${ObjectID}(type=${ObjectType}) to access group ${AdminFolderName}"),
   ADMIN_FOLDER_CHANGE_FAILED(2103, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to change object ${ObjectID}(type=${ObjectType}) to access group ${AdminFolderName}"),   
   ADMIN_USER_POLICY_DELETED(2104, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} deleted Pool ${DesktopId} override policy for user ${UserName} (${AttrChangeType}: ${AttrName} = ${AttrValue})"),            
   ADMIN_USER_POLICY_DELETE_FAILED(2105, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to delete Pool ${DesktopId} override policies for user ${UserName}"),                        
   /**
    * 2106 names the session by ${UserName} and ${MachineName}, while its failure 2107 names it by
    * ${ObjectId}. ${ObjectId} here and ${ObjectID} in 2102 differ only in letter case, so an
    * emitter must supply each spelling its template uses.
    */
   ADMIN_SESSION_SENDMSG(2106, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} sent message (${SessionMessage}) to session (User ${UserName}, Desktop ${MachineName})"),            
   ADMIN_SESSION_SENDMSG_FAILED(2107, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to send message (${SessionMessage}) to session ${ObjectId}"),
   ADMIN_DESKTOP_ASSIGN(2108, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} assigned Desktop ${MachineName} to ${UserName}"),
   ADMIN_DESKTOP_UNASSIGN(2109, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} removed assignment for Desktop ${MachineName}"),
   ADMIN_DESKTOP_ASSIGN_FAILED(2110, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to assign Desktop ${MachineName} to ${UserName}"),
   ADMIN_DESKTOP_UNASSIGN_FAILED(2111, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to remove assignment for Desktop ${MachineName}"),
   /**
    * 2112 to 2115 assign a default desktop pool to a user. 2113 and its failure 2115 name only
    * ${UserName} and no pool id, while 2112 and 2114 include ${DesktopId}.
    */
   ADMIN_DEFAULT_DESKTOPPOOL_ASSIGN(2112, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} assigned Pool ${DesktopId} for default desktop to ${UserName}"),
   ADMIN_DEFAULT_DESKTOPPOOL_UNASSIGN(2113, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} removed pool assignment for default desktop to ${UserName}"),
   ADMIN_DEFAULT_DESKTOPPOOL_ASSIGN_FAILED(2114, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to assign Pool ${DesktopId} for default desktop to ${UserName}"),
   ADMIN_DEFAULT_DESKTOPPOOL_UNASSIGN_FAILED(2115, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to remove Pool assignment for default desktop to ${UserName}"),
   /**
    * ${MaintenanceMode} in 2116 and 2117 fills the word before "maintenance mode", so one pair of
    * ids covers both entering and leaving it.
    */
   ADMIN_DESKTOP_MAINTENANCE_MODE_UPDATED(2116, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated desktop ${MachineName} to ${MaintenanceMode} maintenance mode"),
   ADMIN_DESKTOP_MAINTENANCE_MODE_UPDATE_FAILED(2117, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update desktop ${MachineName} to ${MaintenanceMode} maintenance mode"),

   ADMIN_VC_ADD_FAILED(2118, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to add VC server ${VCAddress}"),
   ADMIN_VC_REMOVE_FAILED(2119, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to remove VC server ${VCAddress}"),
   /**
    * 2120 to 2125 act on a user's session, and 2120 to 2123 name both ${UserName} and
    * ${MachineName}. 2124 has exactly the same text as 2129, and 2164 the same as 2166, so only
    * the id tells those pairs apart.
    */
   ADMIN_DESKTOP_SESSION_DISCONNECTED(2120, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} has disconnected ${UserName} from machine ${MachineName}"),   
   ADMIN_DESKTOP_SESSION_DISCONNECT_FAILED(2121, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to disconnect ${UserName} from machine ${MachineName}"),   
   ADMIN_DESKTOP_SESSION_LOGOFF(2122, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} has logged off ${UserName} from machine ${MachineName}"),   
   ADMIN_DESKTOP_SESSION_LOGOFF_FAILED(2123, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to log off ${UserName} from machine ${MachineName}"),
   ADMIN_DESKTOP_SESSION_RESET(2124, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} has reset machine ${MachineName}"),   
   ADMIN_DESKTOP_SESSION_RESET_FAILED(2125, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to reset machine ${MachineName}"),
   /**
    * 2126, 2162 and 2163 reset usage counters. 2162 and 2163 also record a count (${CCUCount},
    * ${NUCount}), and the Vlsi constants 11651 and 11661 use the same wording under a different
    * module and id.
    */
   ADMIN_LIC_USAGE_RESET(2126, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} reset session usage counters"),
   ADMIN_USERLOGIN_FAIL(2127, EventModule.Admin, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} has failed to authenticate to View Administrator"),
   ADMIN_LOGIN_FAIL(2128, EventModule.Admin, EventSeverity.AUDIT_FAIL, "User login attempt has failed to authenticate to View Administrator with username and password"),
   ADMIN_RESET_VM(2129, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} has reset machine ${MachineName}"),
   ADMIN_RESET_VM_FAIL(2130, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} has failed to reset machine ${MachineName}"),

   /**
    * 2131 is a failure with no success counterpart in this enum. It names the acting admin and
    * ${SecurityServerId}.
    */
   ADMIN_SECURITY_SERVER_IPSECRULES_DELETE_FAILED(2131, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to delete IPSec Rules for security server ${SecurityServerId}"),

   /**
    * 2132 to 2135 turn provisioning off and on for a vCenter. The same four templates appear again
    * as 11625 to 11628 in the Vlsi module, so the module and id, not the text, record which one
    * raised the event.
    */
   ADMIN_VC_PROVISIONING_DISABLED(2132, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} disabled provisioning on vCenter Server ${VCAddress}"),
   ADMIN_VC_PROVISIONING_DISABLED_FAILED(2133, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to disable provisioning on vCenter Server ${VCAddress}"),
   
   ADMIN_VC_PROVISIONING_ENABLED(2134, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} enabled provisioning on vCenter Server ${VCAddress}"),            
   ADMIN_VC_PROVISIONING_ENABLED_FAILED(2135, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to enable provisioning on vCenter Server ${VCAddress}"),

   /**
    * 2136 to 2141 record RADIUS authenticator changes keyed on ${RADIUSAuthenticatorName}, with no
    * acting user in the text. The Vlsi events 9000 to 9005 cover the same operations and do
    * include ${UserDisplayName}.
    */
   ADMIN_RADIUS_AUTHENTICAOR_ADDED(2136, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "RADIUS Authenticator ${RADIUSAuthenticatorName} added"),  
   ADMIN_RADIUS_AUTHENTICAOR_REMOVED(2137, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "RADIUS Authenticator ${RADIUSAuthenticatorName} removed"),  
   ADMIN_RADIUS_AUTHENTICAOR_UPDATED(2138, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "RADIUS Authenticator ${RADIUSAuthenticatorName} updated"),  
   
   ADMIN_RADIUS_AUTHENTICAOR_ADD_FAILED(2139, EventModule.Admin, EventSeverity.AUDIT_FAIL, "Failed to add RADIUS Authenticator ${RADIUSAuthenticatorName}"),  
   ADMIN_RADIUS_AUTHENTICAOR_REMOVE_FAILED(2140, EventModule.Admin, EventSeverity.AUDIT_FAIL, "Failed to remove RADIUS Authenticator ${RADIUSAuthenticatorName}"),  
   ADMIN_RADIUS_AUTHENTICAOR_UPDATE_FAILED(2141, EventModule.Admin, EventSeverity.AUDIT_FAIL, "Failed to update RADIUS Authenticator ${RADIUSAuthenticatorName}"),  
   ADMIN_USERLOGGEDIN_SMARTCARD(2142, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has logged in to View Administrator with smart card"),
   ADMIN_LOGIN_FAIL_SMARTCARD(2143, EventModule.Admin, EventSeverity.AUDIT_FAIL, "User login attempt has failed to authenticate to View Administrator with smart card"),
   /**
    * 2144 has no placeholders; it records a user name hint mismatch without naming either value.
    */
   ADMIN_USERHINT_MISMATCH_SMARTCARD(2144, EventModule.Admin, EventSeverity.AUDIT_FAIL, "UserNameHint mismatch with smart card"),
   
   /**
    * 2145 to 2150 follow the same pattern for SAML authenticators through
    * ${SAMLAuthenticatorLabel}. 9010 to 9015 cover the same operations and add the acting user.
    */
   ADMIN_SAM_AUTHENTICATOR_ADDED(2145, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "SAML Authenticator ${SAMLAuthenticatorLabel} added"),  
   ADMIN_SAM_AUTHENTICATOR_REMOVED(2146, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "SAML Authenticator ${SAMLAuthenticatorLabel} removed"),  
   ADMIN_SAM_AUTHENTICATOR_UPDATED(2147, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "SAML Authenticator ${SAMLAuthenticatorLabel} updated"),  
   ADMIN_SAM_AUTHENTICATOR_ADD_FAILED(2148, EventModule.Admin, EventSeverity.AUDIT_FAIL, "Failed to add SAML Authenticator ${SAMLAuthenticatorLabel}"),  
   ADMIN_SAM_AUTHENTICATOR_REMOVE_FAILED(2149, EventModule.Admin, EventSeverity.AUDIT_FAIL, "Failed to remove SAML Authenticator ${SAMLAuthenticatorLabel}"),  
   ADMIN_SAM_AUTHENTICATOR_UPDATE_FAILED(2150, EventModule.Admin, EventSeverity.AUDIT_FAIL, "Failed to update SAML Authenticator ${SAMLAuthenticatorLabel}"),
   /**
    * 2151 to 2154 complete the transfer server failures. 2151 names the server by
    * ${TransferServerDisplay}, while 2152 to 2154 use ${TransferServerId}.
    */
   ADMIN_TRANSFER_SERVER_ADD_FAILED(2151, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to add transfer server ${TransferServerDisplay}"),
   ADMIN_TRANSFER_SERVER_REMOVE_FAILED(2152, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to remove transfer server ${TransferServerId}"),
   ADMIN_TRANSFER_SERVER_ENTER_MAINTENANCE_FAILED(2153, EventModule.Admin, EventSeverity.AUDIT_FAIL, "Transfer server ${TransferServerId} failed to enter maintenance mode"),
   ADMIN_TRANSFER_SERVER_EXIT_MAINTENANCE_FAILED(2154, EventModule.Admin, EventSeverity.AUDIT_FAIL, "Transfer server ${TransferServerId} failed to exit maintenance mode"),
   /**
    * 2155 and 2156 are failures whose successes are declared elsewhere, at 2010 and 2000. 2157 is
    * a success with no failure id in this enum.
    */
   ADMIN_POOL_ADD_FAILED(2155, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to add Pool ${DesktopId}"),
   ADMIN_DESKTOP_ENTITLEMENT_FAILED(2156, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to add or edit Pool entitlement ${DesktopId}"),
   ADMIN_ADD_VM(2157, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} has added machine ${MachineName}"),
   
   /**
    * 2158 to 2161 broadcast ${SessionMessage} either to one pool (${PoolId}) or to every active
    * session on the broker. The message text itself becomes part of the event.
    */
   ADMIN_POOL_BROADCASTMSG(2158, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} broadcasted message (${SessionMessage}) to Pool ${PoolId}"),            
   ADMIN_POOL_BROADCASTMSG_FAILED(2159, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to broadcast message (${SessionMessage}) to Pool ${PoolId}"),              
   ADMIN_BROKER_BROADCASTMSG(2160, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} broadcasted message (${SessionMessage}) to all active sessions in Broker"),            
   ADMIN_BROKER_BROADCASTMSG_FAILED(2161, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to broadcast message (${SessionMessage}) to all active sessions in Broker"),             

   ADMIN_CCU_RESET(2162, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} reset highest concurrent connection session counter, Highest CCU count: ${CCUCount}"),
   ADMIN_NU_RESET(2163, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} reset named user session counter, Current NU Count: ${NUCount}"),
   ADMIN_DESKTOP_SESSION_RESTARTED(2164, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} has restarted machine ${MachineName}"),   
   ADMIN_DESKTOP_SESSION_RESTART_FAILED(2165, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to restart machine ${MachineName}"),
   ADMIN_RESTART_VM(2166, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} has restarted machine ${MachineName}"),
   ADMIN_RESTART_VM_FAIL(2167, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to restart machine ${MachineName}"),
   /**
    * 2168 records an attempt at AUDIT_SUCCESS and carries only ${UserDisplayName}.
    */
   ADMIN_DATABASE_CONFIGURATION_CHANGE_ATTEMPTED(2168, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} has attempted to change event configuration"),
   
   // LS: Lookup Server
   ADMIN_LS_CONFIGURED(2401, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} configured Lookup Server ${LookupServerAddress}"),
   /**
    * 2401 to 2409 start a new Admin range for lookup server and connection server registration.
    * 2402 differs from 2401 only by noting that a thumbprint was supplied; both use
    * ${LookupServerAddress}.
    */
   ADMIN_LS_CONFIGURED_WITH_THUMBPRINT(2402, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} configured Lookup Server ${LookupServerAddress} with thumbprint"),
   ADMIN_LS_CONFIGURE_FAILED(2403, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to configure Lookup Server ${LookupServerAddress}"),
   ADMIN_LS_UNCONFIGURED(2404, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} removed Lookup Server ${LookupServerAddress}"),
   ADMIN_LS_UNCONFIGURE_FAILED(2405, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to remove Lookup Server ${LookupServerAddress}"),
   /**
    * 2406 and 2407 identify the registration by one ${AttrName} = ${AttrValue} pair, while
    * unregistering in 2408 and 2409 uses ${ConnectionServerAddress}.
    */
   ADMIN_CS_REGISTERED(2406, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} registered Connection Server with ${AttrName} = ${AttrValue}"),
   ADMIN_CS_REGISTER_FAILED(2407, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to register Connection Server with ${AttrName} = ${AttrValue}"),
   ADMIN_CS_UNREGISTERED(2408, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} unregistered Connection Server ${ConnectionServerAddress}"),
   ADMIN_CS_UNREGISTER_FAILED(2409, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to unregister Connection Server ${ConnectionServerAddress}"),
   
   // View events
   ADMIN_THINAPP_REPO_ADDED(2501, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} added Repository ${ThinAppRepositoryName}, path ${ThinAppRepositoryPath}"),
   /**
    * 2501 to 2528 sit under the "View events" heading but carry EventModule.Admin. Repositories,
    * applications and templates each have add, edit and remove events, and the failures are
    * declared together after the successes rather than next to them.
    */
   ADMIN_THINAPP_REPO_REMOVED(2502, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} removed Repository ${ThinAppRepositoryName}"),
   ADMIN_THINAPP_ADDED(2503, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} added Application ${ThinAppDisplayName}"),
   ADMIN_THINAPP_REMOVED(2504, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} removed Application ${ThinAppDisplayName}"),
   ADMIN_THINAPP_EDITED(2505, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} edited Application ${ThinAppDisplayName}"),
   /**
    * 2506 and 2507 assign an application to one desktop by ${MachineName}, while 2527 and 2528
    * assign it to a pool by ${DesktopId}. The failures 2522 and 2523 have no target token.
    */
   ADMIN_ADD_THINAPP_ENTITLEMENT(2506, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "Application ${ThinAppDisplayName} was assigned to Desktop ${MachineName} by ${UserDisplayName}"),
   ADMIN_REMOVE_THINAPP_ENTITLEMENT(2507, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "Application ${ThinAppDisplayName} was unassigned from Desktop ${MachineName} by ${UserDisplayName}"),
   /**
    * 2508 to 2511 report delivery state for each desktop through ${DesktopDisplayName}. The
    * delivery and removal failures add ${ErrorContext} and ${ErrorDescription}.
    */
   ADMIN_THINAPP_DESKTOP_AVAILABLE(2508, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "Application ${ThinAppDisplayName} is now available on Desktop ${DesktopDisplayName}"),
   ADMIN_THINAPP_DESKTOP_REMOVED(2509, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "Application ${ThinAppDisplayName} has been removed from Desktop ${DesktopDisplayName}"),
   ADMIN_THINAPP_FAILED_DESKTOP_DELIVERY(2510, EventModule.Admin, EventSeverity.AUDIT_FAIL, "Failed to deliver Application ${ThinAppDisplayName} to Desktop ${DesktopDisplayName}, Error ${ErrorContext} ${ErrorDescription}  "),
   ADMIN_THINAPP_FAILED_DESKTOP_REMOVAL(2511, EventModule.Admin, EventSeverity.AUDIT_FAIL, "Failed to remove Application ${ThinAppDisplayName} from Desktop ${DesktopDisplayName}, Error ${ErrorContext} ${ErrorDescription}"),
   ADMIN_THINAPP_REPO_EDITED(2512, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} edited Repository ${ThinAppRepositoryName}, path ${ThinAppRepositoryPath}"),
   /**
    * 2513 and 2514 put the template's applications in one token, ${ThinAppGroupApplications}, so
    * the whole list is substituted as a single value.
    */
   ADMIN_THINAPP_GROUP_ADDED(2513, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} added Application Template ${ThinAppGroupName} with Applications ${ThinAppGroupApplications}"),
   ADMIN_THINAPP_GROUP_EDITED(2514, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} edited Application Template ${ThinAppGroupName} with Applications ${ThinAppGroupApplications}"),
   ADMIN_THINAPP_GROUP_REMOVED(2515, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} removed Application Template ${ThinAppGroupName}"),
   ADMIN_THINAPP_REPO_ADD_FAILED(2516, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to add Repository ${ThinAppRepositoryName}, path ${ThinAppRepositoryPath}"),
   ADMIN_THINAPP_REMOVE_FAILED(2517, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to remove Application ${ThinAppDisplayName}"),
   ADMIN_THINAPP_REPO_EDIT_FAILED(2518, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to edit Repository ${ThinAppRepositoryName}, path ${ThinAppRepositoryPath}"),
   ADMIN_THINAPP_GROUP_ADD_FAILED(2519, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to add Application Template ${ThinAppGroupName}"),
   ADMIN_THINAPP_GROUP_EDIT_FAILED(2520, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to edit Application Template ${ThinAppGroupName}"),
   ADMIN_THINAPP_GROUP_REMOVE_FAILED(2521, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to remove Application Template ${ThinAppGroupName}"),
   ADMIN_ADD_THINAPP_ENTITLEMENT_FAILED(2522, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to add Application entitlement"),
   ADMIN_REMOVE_THINAPP_ENTITLEMENT_FAILED(2523, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to remove Application entitlement"),
   ADMIN_THINAPP_ADD_FAILED(2524, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to add Application ${ThinAppDisplayName}"),
   ADMIN_RESET_THINAPP_STATE(2525, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "Application ${ThinAppDisplayName} state was reset for Desktop ${DesktopDisplayName} by ${UserDisplayName}"),
   ADMIN_RESET_THINAPP_STATE_FAILED(2526, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to reset Application ${ThinAppDisplayName} state for  Desktop ${DesktopDisplayName}"),
   ADMIN_ADD_THINAPP_POOL_ENTITLEMENT(2527, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "Application ${ThinAppDisplayName} was assigned to Pool ${DesktopId} by ${UserDisplayName}"),
   ADMIN_REMOVE_THINAPP_POOL_ENTITLEMENT(2528, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "Application ${ThinAppDisplayName} was unassigned from Pool ${DesktopId} by ${UserDisplayName}"),

   /**
    * 2551 to 2564 manage roles and permissions, alternating success and AUDIT_FAIL with the
    * success on each odd id. The permission events need three tokens: ${AdminPermissionEntity},
    * ${AdminRoleName} and ${AdminFolderName}.
    */
   ADMIN_ROLE_ADDED(2551, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} added Role ${AdminRoleName} with privileges ${AdminPrivilegeName}"),
   ADMIN_ROLE_ADD_FAILED(2552, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to add Role ${AdminRoleName} with privileges ${AdminPrivilegeName}"),
   ADMIN_ROLE_REMOVED(2553, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} removed Role ${AdminRoleName}"),
   ADMIN_ROLE_REMOVE_FAILED(2554, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to remove Role ${AdminRoleName}"),
   /**
    * 2555 and 2556 need both ${AdminRoleName} and ${AdminRoleNewName}. 2557 and 2558 put the whole
    * privilege set in ${AdminPrivilegeName}.
    */
   ADMIN_ROLE_RENAMED(2555, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} renamed Role ${AdminRoleName} to ${AdminRoleNewName}"),
   ADMIN_ROLE_RENAME_FAILED(2556, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to rename Role ${AdminRoleName} to ${AdminRoleNewName}"),
   ADMIN_ROLE_PRIV_UPDATED(2557, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated Role ${AdminRoleName} to privileges ${AdminPrivilegeName}"),
   ADMIN_ROLE_PRIV_UPDATE_FAILED(2558, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update Role ${AdminRoleName} to privileges ${AdminPrivilegeName}"),
   ADMIN_PERMISSION_ADDED(2559, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} added Permission to ${AdminPermissionEntity} with Role ${AdminRoleName} on Access Group ${AdminFolderName}"),
   ADMIN_PERMISSION_ADD_FAILED(2560, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to add Permission to ${AdminPermissionEntity} with Role ${AdminRoleName} on Access Group ${AdminFolderName}"),
   ADMIN_PERMISSION_REMOVED(2561, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} removed Permission to ${AdminPermissionEntity} with Role ${AdminRoleName} on Access Group ${AdminFolderName}"),
   ADMIN_PERMISSION_REMOVE_FAILED(2562, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to remove Permission to ${AdminPermissionEntity} with Role ${AdminRoleName} on Access Group ${AdminFolderName}"),
   ADMIN_ADMINSTRATOR_REMOVED(2563, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} removed all permissions for Administrator ${AdminPermissionEntity}"),
   ADMIN_ADMINSTRATOR_REMOVE_FAILED(2564, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to remove all permissions for Administrator ${AdminPermissionEntity}"),

   /**
    * 2801 to 2806 are in the Admin module but use INFO and WARNING rather than the audit
    * severities used by most of that block. Lock and unlock each have a WARNING failure, and none
    * of the six names a user.
    */
   ADMIN_LOCALMODE_ROLLBACK_DESKTOP(2801, EventModule.Admin, EventSeverity.INFO, "Machine ${MachineName} has been rolled back."),
   ADMIN_LOCALMODE_INITIATE_REPLICATION(2802, EventModule.Admin, EventSeverity.INFO, "Initiate replication for Machine ${MachineName}."),
   ADMIN_LOCALMODE_LOCK_MACHINE(2803, EventModule.Admin, EventSeverity.INFO, "Lock Machine ${MachineName} on vCenter."),
   ADMIN_LOCALMODE_LOCK_MACHINE_FAILED(2804, EventModule.Admin, EventSeverity.WARNING, "Lock Machine ${MachineName} failed on vCenter."),
   ADMIN_LOCALMODE_UNLOCK_MACHINE(2805, EventModule.Admin, EventSeverity.INFO, "Unlock Machine ${MachineName} on vCenter."),
   ADMIN_LOCALMODE_UNLOCK_MACHINE_FAILED(2806, EventModule.Admin, EventSeverity.WARNING, "Unlock Machine ${MachineName} failed on vCenter."),
   
   /**
    * 2901 to 2908 handle transfer packages and repositories, with INFO successes and WARNING
    * failures. The network repository events 2904 and 2908 carry ${PathName}, ${DomainName} and
    * ${DomainUser}.
    */
   ADMIN_PUBLISH_PACKAGE(2901, EventModule.Admin, EventSeverity.INFO, "${UserDisplayName} published transfer package ${PackageName}."),
   ADMIN_DELETE_PACKAGE(2902, EventModule.Admin, EventSeverity.INFO, "${UserDisplayName} deleted transfer package ${PackageName}."),
   ADMIN_CONFIGURE_TRANSFER_SERVER_LOCAL_REPO(2903, EventModule.Admin, EventSeverity.INFO, "${UserDisplayName} configured a local Transfer Server Repository. Path ${PathName}."),   
   ADMIN_CONFIGURE_TRANSFER_SERVER_NETWORK_REPO(2904, EventModule.Admin, EventSeverity.INFO, "${UserDisplayName} configured a network Transfer Server Repository. Path: ${PathName}, domain: ${DomainName}, user name ${DomainUser}"),
   ADMIN_PUBLISH_PACKAGE_FAILED(2905, EventModule.Admin, EventSeverity.WARNING, "${UserDisplayName} failed to publish transfer package ${PackageName}."),
   ADMIN_DELETE_PACKAGE_FAILED(2906, EventModule.Admin, EventSeverity.WARNING, "${UserDisplayName} failed to delete transfer package ${PackageName}."),
   ADMIN_CONFIGURE_TRANSFER_SERVER_LOCAL_REPO_FAILED(2907, EventModule.Admin, EventSeverity.WARNING, "${UserDisplayName} failed to configure a local Transfer Server Repository. Path ${PathName}."),
   ADMIN_CONFIGURE_TRANSFER_SERVER_NETWORK_REPO_FAILED(2908, EventModule.Admin, EventSeverity.WARNING, "${UserDisplayName} failed to configure a network Transfer Server Repository. Path: ${PathName}, domain: ${DomainName}, user name ${DomainUser}"),
   
   /**
    * 2909 and 2910 return to the AUDIT_SUCCESS/AUDIT_FAIL pair for a data recovery password change
    * and name only the acting user.
    */
   ADMIN_DATARECOVERY_PASSWD_CHANGE_SUCCEEDED(2909, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} succeeded in changing data recovery password"),
   ADMIN_DATARECOVERY_PASSWD_CHANGE_FAILED(2910, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed in changing data recovery password"),

   // Endpoint events
   ENDPOINT_REGISTERED(6000, EventModule.Endpoint, EventSeverity.AUDIT_SUCCESS, "Endpoint ${EndpointDisplayName} registered"),            
   /**
    * Endpoint events 6000 to 6005 use EventModule.Endpoint and ${EndpointDisplayName}. 6003 and
    * 6004 add ${EndpointTaskDisplayName} and split a task's outcome into INFO and ERROR.
    */
   ENDPOINT_AMT_NOT_ACTIVATED(6001, EventModule.Endpoint, EventSeverity.ERROR, "AMT manageability test failed for endpoint ${EndpointDisplayName}"),            
   ENDPOINT_AMT_DEACTIVATED(6002, EventModule.Endpoint, EventSeverity.WARNING, "AMT is no longer activated on endpoint ${EndpointDisplayName}"),            
   ENDPOINT_TASK_SUCCEEDED(6003, EventModule.Endpoint, EventSeverity.INFO, "Task ${EndpointTaskDisplayName} succeeded on endpoint ${EndpointDisplayName}"),            
   ENDPOINT_TASK_FAILED(6004, EventModule.Endpoint, EventSeverity.ERROR, "Task ${EndpointTaskDisplayName} failed on endpoint ${EndpointDisplayName}"),
   ENDPOINT_AMT_TLS_CONNECT_FAILED(6005, EventModule.Endpoint, EventSeverity.ERROR, "AMT TLS is required and AMT TLS connection failed for endpoint ${EndpointDisplayName}"),
   
   // Transfer Server events
   TRANSFER_SERVER_REAPER_FAILED(7000, EventModule.TransferServer, EventSeverity.INFO, "Failed to clean up disk ${DiskPath} on Transfer Server ${TransferServerDisplay}."),
   /**
    * Transfer server events 7000 to 7009 use EventModule.TransferServer. Publishing has a success
    * (7006, INFO), a cancel (7009, INFO) and three ERROR failures; 7007 and 7008 state a specific
    * cause, and 7001 does not.
    */
   TRANSFER_SERVER_PUBLISH_PACKAGE_FAILURE(7001, EventModule.TransferServer, EventSeverity.ERROR, "Failed to publish transfer package ${PackageName} on Transfer Server ${TransferServerDisplay}."),
   TRANSFER_SERVER_PACKAGE_RECOVERY(7002, EventModule.TransferServer, EventSeverity.INFO, "Transfer package ${PackageName} recovered."),
   TRANSFER_SERVER_PACKAGE_DISPLACEMENT(7003, EventModule.TransferServer, EventSeverity.WARNING, "Transfer package ${PackageName} was not published on current Transfer Server Repository."),
   TRANSFER_SERVER_PACKAGE_MISSING(7004, EventModule.TransferServer, EventSeverity.WARNING, "Transfer package ${PackageName} was missing on current Transfer Server Repository."),
   /**
    * 7005 records a state change with four tokens: the server, its old and new state, and
    * ${TransferServerStateInput}.
    */
   TRANSFER_SERVER_STATE_CHANGED(7005, EventModule.TransferServer, EventSeverity.INFO, "Transfer Server ${TransferServerDisplay} state has changed from ${TransferServerOldState} to ${TransferServerNewState} on ${TransferServerStateInput}."),
   TRANSFER_SERVER_PUBLISH_PACKAGE_SUCCESS (7006, EventModule.TransferServer, EventSeverity.INFO, "Successfully published transfer package ${PackageName} on Transfer Server ${TransferServerDisplay}."),
   TRANSFER_SERVER_PUBLISH_PACKAGE_DISK_SPACE_FAILURE(7007, EventModule.TransferServer, EventSeverity.ERROR, "Failed to publish transfer package ${PackageName} on Transfer Server ${TransferServerDisplay}: insufficient disk space."),
   TRANSFER_SERVER_PUBLISH_PACKAGE_NFC_FAILURE(7008, EventModule.TransferServer, EventSeverity.ERROR, "Failed to publish transfer package ${PackageName} on Transfer Server ${TransferServerDisplay}: an NFC connection attempt failed."),
   TRANSFER_SERVER_PUBLISH_PACKAGE_CANCELLED(7009, EventModule.TransferServer, EventSeverity.INFO, "Cancelled publish of transfer package ${PackageName} on Transfer Server ${TransferServerDisplay}."),
   
    // VLSI events
   VLSI_INSUFFICIENT_PERMISSION(8000, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} does not have sufficient permission to invoke ${ViewApiMethodName} operation against ${ViewApiServiceName} service."), 
   /**
    * Vlsi events from 8000 use EventModule.Vlsi. 8000 names the denied call with
    * ${ViewApiMethodName} and ${ViewApiServiceName}, the same pair that 8100 to 8103 use. 8001 to
    * 8004 repeat the Admin login set 2020, 2127, 2128 and 2021 under this module.
    */
   VLSI_USERLOGGEDIN(8001, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has logged in to View Administrator"),
   VLSI_USERLOGIN_FAIL(8002, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} has failed to authenticate to View Administrator"),
   VLSI_LOGIN_FAIL(8003, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "User login attempt has failed to authenticate to View Administrator"),
   VLSI_USERLOGGEDOUT(8004, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has logged out of View Administrator"),

   /**
    * 8100 to 8107 cover pod federation operations. 8100 is INFO when an operation starts and 8101
    * is AUDIT_SUCCESS when it completes. 8102 and 8103 are ERROR, and 8102 adds
    * ${ConcurrentOpName} for the operation already running.
    */
   VLSI_POD_FEDERATION_TASK_TRIGGERED (8100, EventModule.Vlsi, EventSeverity.INFO, "Started ${ViewApiMethodName} operation against ${ViewApiServiceName} service."), 
   VLSI_POD_FEDERATION_OP_SUCCESS (8101, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "Successfully completed ${ViewApiMethodName} operation against ${ViewApiServiceName} service."), 
   VLSI_POD_FEDERATION_CONCURRENT_OP (8102, EventModule.Vlsi, EventSeverity.ERROR, "Failed to complete ${ViewApiMethodName} operation against ${ViewApiServiceName} service as there is already an active ${ConcurrentOpName} operation."), 
   VLSI_POD_FEDERATION_OP_FAILURE (8103, EventModule.Vlsi, EventSeverity.ERROR, "Failed to complete ${ViewApiMethodName} operation against ${ViewApiServiceName} service."), 
   /**
    * 8104 to 8107 are the outcomes of eject and join. Eject names the pod by ${PodName}; join
    * names the remote server by ${RemotePodEndpoint}.
    */
   VLSI_POD_FEDERATION_EJECT_SUCCESS (8104, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "Successfully ejected pod ${PodName} from PodFederation."), 
   VLSI_POD_FEDERATION_EJECT_FAILURE (8105, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "Failed to eject pod ${PodName} from PodFederation."), 
   VLSI_POD_FEDERATION_JOIN_SUCCESS (8106, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "Successfully joined PodFederation via remote server ${RemotePodEndpoint}."), 
   VLSI_POD_FEDERATION_JOIN_FAILURE (8107, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "Failed to join PodFederation via remote server ${RemotePodEndpoint}."), 

   /**
    * 8200 to 8205 and 8300 to 8301 administer sites and pods as success/failure pairs, with the
    * success on the even id. Their update successes use the single attribute-change shape.
    */
   VLSI_SITE_CREATE_SUCCESS (8200, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} created site: ${SiteName}."),
   VLSI_SITE_CREATE_FAILURE (8201, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to create site: ${SiteName}."),
   VLSI_SITE_UPDATE_SUCCESS (8202, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated: (${AttrChangeType}: ${AttrName} = ${AttrValue}) for site: ${SiteName}."),
   VLSI_SITE_UPDATE_FAILURE (8203, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update site: ${SiteName}."),
   VLSI_SITE_DELETE_SUCCESS (8204, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} deleted site: ${SiteName}."),
   VLSI_SITE_DELETE_FAILURE (8205, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to delete site: ${SiteName}."),

   VLSI_POD_UPDATE_SUCCESS (8300, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated: (${AttrChangeType}: ${AttrName} = ${AttrValue}) for pod: ${PodName}."),
   VLSI_POD_UPDATE_FAILURE (8301, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update pod: ${PodName}."),

   /**
    * 8400 to 8403 create, then activate, a pending certificate on ${PodEndpointName}. Connection
    * servers have the same two steps at 9100 to 9103.
    */
   VLSI_POD_ENDPOINT_CERTIFICATE_CREATE_SUCCESS (8400, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} created a pending certificate on pod endpoint ${PodEndpointName}."),
   VLSI_POD_ENDPOINT_CERTIFICATE_CREATE_FAILURE (8401, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to create a pending certificate on pod endpoint ${PodEndpointName}."),
   VLSI_POD_ENDPOINT_CERTIFICATE_ACTIVATION_SUCCESS (8402, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} activated the pending certificate on pod endpoint ${PodEndpointName}."),
   VLSI_POD_ENDPOINT_CERTIFICATE_ACTIVATION_FAILURE (8403, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} fail to activate the pending certificate on pod endpoint ${PodEndpointName}."),

   /**
    * 8500 to 8505 and 8506 to 8511 are parallel sets of six events whose texts say "global
    * entitlement" and "global application entitlement". Both use ${GlobalEntitlementName}, so only
    * the id shows which kind was affected.
    */
   VLSI_GE_ADDED(8500, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} created global entitlement: ${GlobalEntitlementName}."),
   VLSI_GE_ADD_FAILED(8501, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to create global entitlement: ${GlobalEntitlementName}."),
   VLSI_GE_DELETED(8502, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} deleted global entitlement: ${GlobalEntitlementName}."),
   VLSI_GE_DELETE_FAILED(8503, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to delete global entitlement: ${GlobalEntitlementName}."),
   VLSI_GE_CHANGED(8504, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated: (${AttrChangeType}: ${AttrName} = ${AttrValue}) for global entitlement: ${GlobalEntitlementName}."),
   VLSI_GE_CHANGE_FAILED(8505, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update global entitlement: ${GlobalEntitlementName}."),

   VLSI_GAE_ADDED(8506, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} created global application entitlement: ${GlobalEntitlementName}."),
   VLSI_GAE_ADD_FAILED(8507, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to create global application entitlement: ${GlobalEntitlementName}."),
   VLSI_GAE_DELETED(8508, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} deleted global application entitlement: ${GlobalEntitlementName}."),
   VLSI_GAE_DELETE_FAILED(8509, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to delete global application entitlement: ${GlobalEntitlementName}."),
   VLSI_GAE_CHANGED(8510, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated: (${AttrChangeType}: ${AttrName} = ${AttrValue}) for global application entitlement: ${GlobalEntitlementName}."),
   VLSI_GAE_CHANGE_FAILED(8511, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update global application entitlement: ${GlobalEntitlementName}."),

   /**
    * 8600 to 8603 record a user home site with three tokens. The text calls
    * ${GlobalEntitlementName} optional, so an emitter may have no value for it even though the
    * template always contains the token.
    */
   VLSI_USER_HOME_SITE_ADDED(8600, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} added a user home site with user: ${UserName}, site: ${SiteName}, and optional global entitlement: ${GlobalEntitlementName}"),
   VLSI_USER_HOME_SITE_ADD_FAILED(8601, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to add a user home site with user: ${UserName}, site: ${SiteName}, and optional global entitlement: ${GlobalEntitlementName}"),
   VLSI_USER_HOME_SITE_DELETED(8602, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} deleted the user home site with user: ${UserName}, site: ${SiteName}, and optional global entitlement: ${GlobalEntitlementName}"),
   VLSI_USER_HOME_SITE_DELETE_FAILED(8603, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to delete the user home site with user: ${UserName}, site: ${SiteName}, and optional global entitlement: ${GlobalEntitlementName}"),

   /**
    * 9000 to 9015 cover RADIUS and SAML authenticators in the Vlsi module and name the acting
    * ${UserDisplayName}. Each type has six ids, create, update and delete, with each success
    * followed by its failure.
    */
   VLSI_RADIUS_AUTHENTICATOR_CREATED(9000, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} created RADIUS authenticator ${RADIUSAuthenticatorName}"),
   VLSI_RADIUS_AUTHENTICATOR_CREATE_FAILED(9001, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to create RADIUS authenticator ${RADIUSAuthenticatorName}"),
   VLSI_RADIUS_AUTHENTICATOR_UPDATED(9002, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated RADIUS authenticator ${RADIUSAuthenticatorName}: (${AttrChangeType}: ${AttrName} = ${AttrValue})"),
   VLSI_RADIUS_AUTHENTICATOR_UPDATE_FAILED(9003, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update RADIUS authenticator ${RADIUSAuthenticatorName}"),
   VLSI_RADIUS_AUTHENTICATOR_DELETED(9004, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} deleted RADIUS authenticator ${RADIUSAuthenticatorName}"),
   VLSI_RADIUS_AUTHENTICATOR_DELETE_FAILED(9005, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to delete RADIUS authenticator ${RADIUSAuthenticatorName}"),

   VLSI_SAML_AUTHENTICATOR_CREATED(9010, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} created SAML authenticator ${SAMLAuthenticatorLabel}"),
   VLSI_SAML_AUTHENTICATOR_CREATE_FAILED(9011, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to create SAML authenticator ${SAMLAuthenticatorLabel}"),
   VLSI_SAML_AUTHENTICATOR_UPDATED(9012, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated SAML authenticator ${SAMLAuthenticatorLabel}: (${AttrChangeType}: ${AttrName} = ${AttrValue})"),
   VLSI_SAML_AUTHENTICATOR_UPDATE_FAILED(9013, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update SAML authenticator ${SAMLAuthenticatorLabel}"),
   VLSI_SAML_AUTHENTICATOR_DELETED(9014, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} deleted SAML authenticator ${SAMLAuthenticatorLabel}"),
   VLSI_SAML_AUTHENTICATOR_DELETE_FAILED(9015, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to delete SAML authenticator ${SAMLAuthenticatorLabel}"),

   /**
    * 9020/9021 and 9025/9026 follow the update/failure shape for CEIP and global settings. No
    * constant here uses 9022 to 9024.
    */
   VLSI_CEIP_UPDATED(9020, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} updated CEIP configuration: (${AttrChangeType}: ${AttrName} = ${AttrValue})"),            
   VLSI_CEIP_UPDATE_FAILED(9021, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to update CEIP configuration"),            

   VLSI_GLOBAL_SETTINGS_UPDATED(9025, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} updated global settings: (${AttrChangeType}: ${AttrName} = ${AttrValue})"),            
   VLSI_GLOBAL_SETTINGS_UPDATE_FAILED(9026, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to update global settings"),            

   /**
    * 9027 to 9032 give URL redirection settings full create, update and delete pairs. Entitling
    * users to those settings is a separate set, at 10038 to 10041.
    */
   VLSI_URL_REDIRECTION_CREATED(9027, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} created URLRedirection setting ${URLRedirectionDisplayName}"),
   VLSI_URL_REDIRECTION_CREATE_FAILED(9028, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to create URLRedirection setting ${URLRedirectionDisplayName}"),
   VLSI_URL_REDIRECTION_UPDATED(9029, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} updated URLRedirection setting ${URLRedirectionDisplayName}: (${AttrChangeType}: ${AttrName} = ${AttrValue})"),
   VLSI_URL_REDIRECTION_UPDATE_FAILED(9030, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to update URLRedirection setting ${URLRedirectionDisplayName}"),
   VLSI_URL_REDIRECTION_DELETED(9031, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} deleted URLRedirection setting ${URLRedirectionDisplayName}"),
   VLSI_URL_REDIRECTION_DELETE_FAILED(9032, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to delete URLRedirection setting ${URLRedirectionDisplayName}"),

   /**
    * 9100 to 9103 handle the message security certificate on a connection server named by
    * ${BrokerId}. 9200/9201 refresh it on a security server, and 11200 to 11501 repeat refresh
    * pairs for desktops, machines, farms and RDS servers.
    */
   VLSI_CONNECTION_SERVER_MESSAGE_SECURITY_CERTIFICATE_CREATED(9100, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} created a pending message security certificate on connection server ${BrokerId}."),
   VLSI_CONNECTION_SERVER_MESSAGE_SECURITY_CERTIFICATE_CREATE_FAILED(9101, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to create a pending message security certificate on connection server ${BrokerId}."),
   VLSI_CONNECTION_SERVER_MESSAGE_SECURITY_CERTIFICATE_ACTIVATED(9102, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} activated the pending message security certificate on connection server ${BrokerId}."),
   VLSI_CONNECTION_SERVER_MESSAGE_SECURITY_CERTIFICATE_ACTIVATE_FAILED(9103, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to activate the pending message security certificate on connection server ${BrokerId}."),

   /**
    * 9110 and 9111 are the Vlsi-module pair for starting a backup, and their text names LDAP data.
    * The Admin pair 2066/2067 reports the same action without that detail.
    */
   VLSI_CONNECTION_SERVER_BACKUP_INITIATED(9110, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} initiated LDAP data backup of connection broker ${BrokerId}."),
   VLSI_CONNECTION_SERVER_BACKUP_FAILED(9111, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to initiate LDAP data backup of connection broker ${BrokerId}."),

   VLSI_SECURITY_SERVER_MESSAGE_SECURITY_CERTIFICATE_REFRESHED(9200, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} refreshed the message security certificate on security server ${SecurityServerId}."),
   VLSI_SECURITY_SERVER_MESSAGE_SECURITY_CERTIFICATE_REFRESH_FAILED(9201, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to refresh the message security certificate on security server ${SecurityServerId}."),

   /**
    * 9300 and 9301 record JWT token generation for ${UserDisplayName}. The template has no token
    * for the JWT itself.
    */
   VLSI_JWT_TOKEN_GENERATED(9300, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "Successfully generated JWT token for ${UserDisplayName}."),
   VLSI_JWT_TOKEN_GENERATION_FAILED(9301, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "Failed to generate JWT token for ${UserDisplayName}."),

   /**
    * 9400 to 9405 register, update and unregister an RCX client by ${RCXClientName}, with
    * successes on even ids and failures on odd ids.
    */
   VLSI_RCX_CLIENT_REGISTERED(9400, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "Successfully registered RCX client ${RCXClientName}"),
   VLSI_RCX_CLIENT_REGISTER_FAILED(9401, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "Failed to register RCX client ${RCXClientName}"),
   VLSI_RCX_CLIENT_UPDATED(9402, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "Successfully updated RCX client ${RCXClientName}: (${AttrChangeType}: ${AttrName} = ${AttrValue})"),
   VLSI_RCX_CLIENT_UPDATE_FAILED(9403, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "Failed to update RCX client ${RCXClientName}"),
   VLSI_RCX_CLIENT_UNREGISTERED(9404, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "Successfully unregistered RCX client ${RCXClientName}"),
   VLSI_RCX_CLIENT_UNREGISTER_FAILED(9405, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "Failed to unregister RCX client ${RCXClientName}"),

   /**
    * 9500 to 9502 use EventModule.Rest although their ids lie between Vlsi ranges, and none has a
    * failure counterpart in this enum.
    */
   REST_JWT_AUTHENTICATOR_CREATED(9500, EventModule.Rest, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} created JWT authenticator ${JWTAuthenticatorName}"),
   REST_JWT_AUTHENTICATOR_UPDATED(9501, EventModule.Rest, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated JWT authenticator ${JWTAuthenticatorName}: (${AttrChangeType}: ${AttrName} = ${AttrValue})"),
   REST_JWT_AUTHENTICATOR_DELETED(9502, EventModule.Rest, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} deleted JWT authenticator ${JWTAuthenticatorName}"),

   // View APIs Events
   VLSI_DESKTOP_USER_ENTITLEMENT_ADDED(10000, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} entitled ${EntitlementDisplay} to desktop ${DesktopDisplayName}"),            
   /**
    * 10000 to 10041 manage entitlements to desktops, applications, global entitlements and URL
    * redirection settings. ${EntitlementDisplay} names the user or group entitled, and
    * ${UserDisplayName} names the acting administrator.
    */
   VLSI_DESKTOP_USER_ENTITLEMENT_DELETED(10001, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} unentitled ${EntitlementDisplay} from desktop ${DesktopDisplayName}"),
   VLSI_DESKTOP_USER_ENTITLEMENT_ADD_FAILED(10002, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to entitle ${EntitlementDisplay} to desktop ${DesktopDisplayName}"),
   VLSI_DESKTOP_USER_ENTITLEMENT_DELETE_FAILED(10003, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to unentitle ${EntitlementDisplay} from desktop ${DesktopDisplayName}"),
   
   VLSI_APPLICATION_USER_ENTITLEMENT_ADDED(10020, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} entitled ${EntitlementDisplay} to application ${ApplicationDisplayName}"),            
   VLSI_APPLICATION_USER_ENTITLEMENT_DELETED(10021, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} unentitled ${EntitlementDisplay} from application ${ApplicationDisplayName}"),
   VLSI_APPLICATION_USER_ENTITLEMENT_ADD_FAILED(10022, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to entitle ${EntitlementDisplay} to application ${ApplicationDisplayName}"),
   VLSI_APPLICATION_USER_ENTITLEMENT_DELETE_FAILED(10023, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to unentitle ${EntitlementDisplay} from application ${ApplicationDisplayName}"),
   
   VLSI_GE_USER_ENTITLEMENT_ADDED(10030, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} entitled ${EntitlementDisplay} to global entitlement ${GlobalEntitlementName}"),            
   VLSI_GE_USER_ENTITLEMENT_DELETED(10031, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} unentitled ${EntitlementDisplay} from global entitlement ${GlobalEntitlementName}"),
   VLSI_GE_USER_ENTITLEMENT_ADD_FAILED(10032, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to entitle ${EntitlementDisplay} to global entitlement ${GlobalEntitlementName}"),
   VLSI_GE_USER_ENTITLEMENT_DELETE_FAILED(10033, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to unentitle ${EntitlementDisplay} from global entitlement ${GlobalEntitlementName}"),

   /**
    * 10034 to 10037 run added, add failed, deleted, delete failed, while 10030 to 10033 list both
    * successes first. Code that maps ids to outcomes cannot apply one parity rule across this
    * block.
    */
   VLSI_GAE_USER_ENTITLEMENT_ADDED(10034, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} entitled ${EntitlementDisplay} to global application entitlement ${GlobalEntitlementName}"),            
   VLSI_GAE_USER_ENTITLEMENT_ADD_FAILED(10035, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to entitle ${EntitlementDisplay} to global application entitlement ${GlobalEntitlementName}"),
   VLSI_GAE_USER_ENTITLEMENT_DELETED(10036, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} unentitled ${EntitlementDisplay} from global application entitlement ${GlobalEntitlementName}"),
   VLSI_GAE_USER_ENTITLEMENT_DELETE_FAILED(10037, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to unentitle ${EntitlementDisplay} from global application entitlement ${GlobalEntitlementName}"),   

   /**
    * 15034 to 15037 are declared here among the 10000-range entitlements, although their ids are
    * in the 15000 range, and they have only success events. The application variants use
    * ${ApplicationDisplayName} for what the text calls a local pool.
    */
   VLSI_GE_LOCAL_POOL_ADDED(15034, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} added local pool ${DesktopDisplayName} to global entitlement ${GlobalEntitlementName}"),            
   VLSI_GE_LOCAL_POOL_DELETED(15035, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} deleted local pool ${DesktopDisplayName} from global entitlement ${GlobalEntitlementName}"),            
   VLSI_GAE_LOCAL_POOL_ADDED(15036, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} added local pool ${ApplicationDisplayName} to global application entitlement ${GlobalEntitlementName}"),            
   VLSI_GAE_LOCAL_POOL_DELETED(15037, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} deleted local pool ${ApplicationDisplayName} from global application entitlement ${GlobalEntitlementName}"),            

   VLSI_URL_REDIRECTION_USER_ENTITLEMENT_ADDED(10038, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} entitled ${EntitlementDisplay} to URLRedirection setting ${URLRedirectionDisplayName}"),
   VLSI_URL_REDIRECTION_USER_ENTITLEMENT_ADD_FAILED(10039, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to entitle ${EntitlementDisplay} to URLRedirection setting ${URLRedirectionDisplayName}"),
   VLSI_URL_REDIRECTION_USER_ENTITLEMENT_DELETED(10040, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} unentitled ${EntitlementDisplay} from URLRedirection setting ${URLRedirectionDisplayName}"),
   VLSI_URL_REDIRECTION_USER_ENTITLEMENT_DELETE_FAILED(10041, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to unentitle ${EntitlementDisplay} from URLRedirection setting ${URLRedirectionDisplayName}"),

   /**
    * 10100 to 10109 send session actions to another pod and record whether the request was sent,
    * as the "has sent" wording shows. Each success is followed by its AUDIT_FAIL, and every
    * template names ${PodName} and ${SessionId}.
    */
   VLSI_FEDERATED_DESKTOP_SESSION_DISCONNECT_REQUEST_SENT(10100, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} has sent a session disconnect request to pod ${PodName} for session with id ${SessionId}"),
   VLSI_FEDERATED_DESKTOP_SESSION_DISCONNECT_REQUEST_SEND_FAILED(10101, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to send a session disconnect request to pod ${PodName} for session with id ${SessionId}"),
   VLSI_FEDERATED_DESKTOP_SESSION_RESET_REQUEST_SENT(10102, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} has sent a session reset request to pod ${PodName} for session with id ${SessionId}"),   
   VLSI_FEDERATED_DESKTOP_SESSION_RESET_REQUEST_SEND_FAILED(10103, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to send a session reset request to pod ${PodName} for session with id ${SessionId}"),
   VLSI_FEDERATED_DESKTOP_SESSION_LOGOFF_REQUEST_SENT(10104, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} has sent a session logoff request to pod ${PodName} for session with id ${SessionId}"),   
   VLSI_FEDERATED_DESKTOP_SESSION_LOGOFF_REQUEST_SEND_FAILED(10105, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to send a session logoff request to pod ${PodName} for session with id ${SessionId}"),
   /**
    * 10106 and 10107 also include the message through ${SessionMessage}, as the local send-message
    * events 2106 and 2107 do.
    */
   VLSI_FEDERATED_DESKTOP_SESSION_SEND_MESSAGE_REQUEST_SENT(10106, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} has sent a session send message request to pod ${PodName} for session with id ${SessionId} with message (${SessionMessage})"),   
   VLSI_FEDERATED_DESKTOP_SESSION_SEND_MESSAGE_REQUEST_SEND_FAILED(10107, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to send a session send message request to pod ${PodName} for session with id ${SessionId} with message (${SessionMessage})"),
   VLSI_FEDERATED_DESKTOP_SESSION_RESTART_REQUEST_SENT(10108, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} has sent a session restart request to pod ${PodName} for session with id ${SessionId}"),   
   VLSI_FEDERATED_DESKTOP_SESSION_RESTART_REQUEST_SEND_FAILED(10109, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to send a session restart request to pod ${PodName} for session with id ${SessionId}"),

   /**
    * 11000 to 11005 and 11010 to 11017 are success/failure pairs for applications and farms. 11016
    * and 11017 request a farm recompose and report the number of RDS servers through
    * ${MachinesCount}.
    */
   VLSI_APPLICATION_CREATED(11000, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} added Application ${ApplicationDisplayName}"),
   VLSI_APPLICATION_CREATE_FAILED(11001, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to add Application ${ApplicationDisplayName}"),
   VLSI_APPLICATION_DELETED(11002, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} removed Application ${ApplicationDisplayName}"),
   VLSI_APPLICATION_DELETE_FAILED(11003, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to remove Application ${ApplicationDisplayName}"),
   VLSI_APPLICATION_UPDATED(11004, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated Application ${ApplicationDisplayName}: (${AttrChangeType}: ${AttrName} = ${AttrValue})"),
   VLSI_APPLICATION_UPDATE_FAILED(11005, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update Application ${ApplicationDisplayName}"),
   VLSI_FARM_CREATED(11010, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} added Farm ${FarmDisplayName}"),
   VLSI_FARM_CREATE_FAILED(11011, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to add Farm ${FarmDisplayName}"),
   VLSI_FARM_DELETED(11012, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} removed Farm ${FarmDisplayName}"),
   VLSI_FARM_DELETE_FAILED(11013, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to remove Farm ${FarmDisplayName}"),
   VLSI_FARM_UPDATED(11014, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated Farm ${FarmDisplayName}: (${AttrChangeType}: ${AttrName} = ${AttrValue})"),
   VLSI_FARM_UPDATE_FAILED(11015, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update Farm ${FarmDisplayName}"),
   VLSI_FARM_RECOMPOSED(11016, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} requested a recompose of ${MachinesCount} RDS Server(s) in Farm ${FarmDisplayName}"),
   VLSI_FARM_RECOMPOSE_FAILED(11017, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to request a recompose of ${MachinesCount} RDS Server(s) in Farm ${FarmDisplayName}"),
   /**
    * 11020 to 11031 manage RDS servers. The farm add and remove failures, 11021 and 11027, say
    * "RDSServer(s)" without naming one, while their successes name a single
    * ${RDSServerDisplayName}.
    */
   VLSI_FARM_RDSSERVER_ADDED(11020, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} added RDSServer ${RDSServerDisplayName} to Farm ${FarmDisplayName}"),
   VLSI_FARM_RDSSERVER_ADD_FAILED(11021, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to add RDSServer(s) to Farm ${FarmDisplayName}"),
   VLSI_RDSSERVER_DELETED(11022, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} removed RDSServer ${RDSServerDisplayName}"),
   VLSI_RDSSERVER_DELETE_FAILED(11023, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to remove RDSServer ${RDSServerDisplayName}"),
   VLSI_RDSSERVER_UPDATED(11024, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated RDSServer ${RDSServerDisplayName}: (${AttrChangeType}: ${AttrName} = ${AttrValue})"),
   VLSI_RDSSERVER_UPDATE_FAILED(11025, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update RDSServer ${RDSServerDisplayName}"),
   VLSI_FARM_RDSSERVER_REMOVED(11026, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} removed RDSServer ${RDSServerDisplayName} from Farm ${FarmDisplayName}"),
   VLSI_FARM_RDSSERVER_REMOVE_FAILED(11027, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to remove RDSServer(s) from Farm ${FarmDisplayName}"),
   VLSI_RDSSERVER_REGISTERED(11028, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} registered RDSServer ${RDSServerDisplayName}"),
   VLSI_RDSSERVER_REGISTRATION_FAILED(11029, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to register RDSServer ${RDSServerDisplayName}"),
   VLSI_RDSSERVER_RECOMPOSED(11030, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} requested a recompose of RDSServer ${RDSServerDisplayName} in Farm ${FarmDisplayName}"),
   VLSI_RDSSERVER_RECOMPOSE_FAILED(11031, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to request a recompose of RDSServer ${RDSServerDisplayName} in Farm ${FarmDisplayName}"),
   /**
    * 11032 to 11037 track customized application icons by ${IconHash}. 15061 and 15062 report
    * creating and associating as two separate successes, and 15085 records deletion in the Rest
    * module.
    */
   VLSI_APPLICATION_ICON_CREATED_ASSOCIATED(11032, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} created and associated a customized icon with hash ${IconHash}"),
   VLSI_APPLICATION_ICON_CREATE_ASSOCIATE_FAILED(11033,EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to create/associate customized icon with hash ${IconHash}"),
   VLSI_APPLICATION_ICON_ASSOCIATION_UPDATED(11034, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated association of customized icon with hash ${IconHash}"),
   VLSI_APPLICATION_ICON_ASSOCIATION_UPDATE_FAILED(11035,EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update association of customized icon with hash ${IconHash}"),
   VLSI_APPLICATION_ICON_ASSOCIATION_REMOVED(11036, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} removed association of customized icon with hash ${IconHash}"),
   VLSI_APPLICATION_ICON_ASSOCIATION_REMOVE_FAILED(11037,EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to remove association of customized icon with hash ${IconHash}"),
   /**
    * 11040 to 11045 add recovery and scheduled-maintenance pairs for RDS servers and farms, each
    * failure directly after its success.
    */
   VLSI_RDSSERVER_RECOVERY_REQUESTED(11040, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} marked RDSServer ${RDSServerDisplayName} for recovery"),
   VLSI_RDSSERVER_RECOVERY_REQUEST_FAILED(11041, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to mark RDSServer ${RDSServerDisplayName} for recovery"),
   VLSI_FARM_SCHEDULED_MAINTENANCE_CREATED(11042, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} scheduled a maintenance operation in farm ${FarmDisplayName}"),
   VLSI_FARM_SCHEDULED_MAINTENANCE_CREATE_FAILED(11043, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to schedule a maintenance operation in farm ${FarmDisplayName}"),
   VLSI_FARM_SCHEDULED_MAINTENANCE_CANCELLED(11044, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} cancelled the scheduled maintenance operation in farm ${FarmDisplayName}"),
   VLSI_FARM_SCHEDULED_MAINTENANCE_CANCEL_FAILED(11045, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to cancel the scheduled maintenance operation in farm ${FarmDisplayName}"),

   /**
    * 11049 records an update attempt at AUDIT_SUCCESS. It is separate from 11050, the completed
    * edit with the attribute-change tokens, and from 11051, the failure.
    */
   VLSI_DESKTOP_UPDATE_ATTEMPT(11049, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} attempted to update Desktop ${DesktopDisplayName}"),
   VLSI_DESKTOP_UPDATED(11050, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} edited Desktop ${DesktopDisplayName} (${AttrChangeType}: ${AttrName} = ${AttrValue})"),            
   VLSI_DESKTOP_UPDATE_FAILED(11051, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update Desktop ${DesktopDisplayName}"),
   /**
    * 11060 to 11099 act on machines within desktops, mostly as success/failure pairs on even/odd
    * ids. The persistent-disk events use ${UserDiskName} with either ${MachineName} or
    * ${DesktopDisplayName}, depending on the action.
    */
   VLSI_DESKTOP_MACHINE_ADDED(11060, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} added Machine ${MachineName} to Desktop ${DesktopDisplayName}"),            
   VLSI_DESKTOP_MACHINE_ADD_FAILED(11061, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to add Machine ${MachineName} to Desktop ${DesktopDisplayName}"),            
   VLSI_DESKTOP_MACHINE_REMOVED(11062, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} removed Machine ${MachineName} from Desktop ${DesktopDisplayName}"),            
   VLSI_DESKTOP_MACHINE_REMOVE_FAILED(11063, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to remove Machine ${MachineName} from Desktop ${DesktopDisplayName}"),
   VLSI_MACHINE_UPDATED(11070, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated Machine ${MachineName}: (${AttrChangeType}: ${AttrName} = ${AttrValue})"),
   VLSI_MACHINE_UPDATE_FAILED(11071, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update Machine ${MachineName}"),
   VLSI_REGISTERED_PHYSICAL_MACHINE_DELETED(11072, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} deleted RegisteredPhysicalMachine ${MachineName}"),
   VLSI_REGISTERED_PHYSICAL_MACHINE_DELETE_FAILED(11073, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to delete RegisteredPhysicalMachine ${MachineName}"),
   VLSI_MACHINE_DELETED(11074, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} deleted Machine ${MachineName}"),
   VLSI_MACHINE_DELETE_FAILED(11075, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to delete Machine ${MachineName}"),
   VLSI_MACHINE_RESET(11076, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} reset Machine ${MachineName}"),
   VLSI_MACHINE_RESET_FAILED(11077, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to reset Machine ${MachineName}"),
   VLSI_MACHINE_REGISTERED(11078, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} registered Machine ${MachineName}"),
   VLSI_MACHINE_REGISTRATION_FAILED(11079, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to register Machine ${MachineName}"),
   VLSI_PERSISTENT_DISK_CREATED(11080, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} created persistent disk ${UserDiskName}"),
   VLSI_PERSISTENT_DISK_CREATE_FAILED(11081, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to create persistent disk ${UserDiskName}"),
   VLSI_PERSISTENT_DISK_UPDATED(11082, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated persistent disk ${UserDiskName}: (${AttrChangeType}: ${AttrName} = ${AttrValue})"),
   VLSI_PERSISTENT_DISK_UPDATE_FAILED(11083, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update persistent disk ${UserDiskName}"),
   VLSI_PERSISTENT_DISK_DELETED(11084, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} deleted persistent disk ${UserDiskName}"),
   VLSI_PERSISTENT_DISK_DELETE_FAILED(11085, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to delete persistent disk ${UserDiskName}"),
   /**
    * 11086 to 11093 say "requested", so their successes record that the request was accepted.
    * 11090 and 11091 name the desktop rather than a machine, because their text concerns
    * recreating a machine.
    */
   VLSI_PERSISTENT_DISK_ATTACHED(11086, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} requested the attachment of persistent disk ${UserDiskName} to machine ${MachineName}"),
   VLSI_PERSISTENT_DISK_ATTACH_FAILED(11087, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to request the attachment of persistent disk ${UserDiskName} to machine ${MachineName}"),
   VLSI_PERSISTENT_DISK_DETACHED(11088, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} requested the detachment of persistent disk ${UserDiskName} from machine ${MachineName}"),
   VLSI_PERSISTENT_DISK_DETACH_FAILED(11089, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to request the detachment of persistent disk ${UserDiskName} from machine ${MachineName}"),
   VLSI_PERSISTENT_DISK_RECREATE_MACHINE(11090, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} requested the recreation of a machine for persistent disk ${UserDiskName} in desktop ${DesktopDisplayName}"),
   VLSI_PERSISTENT_DISK_RECREATE_MACHINE_FAILED(11091, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to request the recreation of a machine for persistent disk ${UserDiskName} in desktop ${DesktopDisplayName}"),
   VLSI_PERSISTENT_DISK_REPLACED(11092, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} requested the replacement of persistent disk ${UserDiskName} from machine ${MachineName}"),
   VLSI_PERSISTENT_DISK_REPLACE_FAILED(11093, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to request the replacement of persistent disk ${UserDiskName} from machine ${MachineName}"),
   VLSI_MACHINE_RECOVERY_REQUESTED(11094, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} marked Machine ${MachineName} for recovery"),
   VLSI_MACHINE_RECOVERY_REQUEST_FAILED(11095, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to mark Machine ${MachineName} for recovery"),
   VLSI_MACHINE_RESTART(11096, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} restarted Machine ${MachineName}"),
   VLSI_MACHINE_RESTART_FAILED(11097, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to restart Machine ${MachineName}"),
   VLSI_MACHINE_REBUILD(11098, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} rebuilt Machine ${MachineName}"),
   VLSI_MACHINE_REBUILD_FAILED(11099, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to rebuild Machine ${MachineName}"),
   
   /**
    * 11100 to 11111 cover recompose, refresh and rebalance at two scopes. Desktop-wide events
    * carry ${MachinesCount}, single-machine events carry ${MachineName}, and both keep
    * ${DesktopDisplayName}.
    */
   VLSI_DESKTOP_RECOMPOSED(11100, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} requested a recompose of ${MachinesCount} machine(s) in desktop ${DesktopDisplayName}"),
   VLSI_DESKTOP_RECOMPOSE_FAILED(11101, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to request a recompose of ${MachinesCount} machine(s) in desktop ${DesktopDisplayName}"),
   VLSI_MACHINE_RECOMPOSED(11102, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} requested a recompose of machine ${MachineName} in desktop ${DesktopDisplayName}"),
   VLSI_MACHINE_RECOMPOSE_FAILED(11103, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to request a recompose of machine ${MachineName} in desktop ${DesktopDisplayName}"),
   VLSI_DESKTOP_REFRESHED(11104, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} requested a refresh of ${MachinesCount} machine(s) in desktop ${DesktopDisplayName}"),
   VLSI_DESKTOP_REFRESH_FAILED(11105, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to request a refresh of ${MachinesCount} machine(s) in desktop ${DesktopDisplayName}"),
   VLSI_MACHINE_REFRESHED(11106, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} requested a refresh of machine ${MachineName} in desktop ${DesktopDisplayName}"),
   VLSI_MACHINE_REFRESH_FAILED(11107, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to request a refresh of machine ${MachineName} in desktop ${DesktopDisplayName}"),
   VLSI_DESKTOP_REBALANCED(11108, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} requested a rebalance of ${MachinesCount} machine(s) in desktop ${DesktopDisplayName}"),
   VLSI_DESKTOP_REBALANCE_FAILED(11109, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to request a rebalance of ${MachinesCount} machine(s) in desktop ${DesktopDisplayName}"),
   VLSI_MACHINE_REBALANCED(11110, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} requested a rebalance of machine ${MachineName} in desktop ${DesktopDisplayName}"),
   VLSI_MACHINE_REBALANCE_FAILED(11111, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to request a rebalance of machine ${MachineName} in desktop ${DesktopDisplayName}"),

   /**
    * 11112 to 11117 cancel, resume or pause an operation on one machine, with the operation named
    * by ${SVIOperation}.
    */
   VLSI_VIEW_COMPOSER_OPERATION_CANCELED(11112, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} canceled ${SVIOperation} for Machine ${MachineName}"),
   VLSI_VIEW_COMPOSER_OPERATION_CANCEL_FAILED(11113, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to cancel ${SVIOperation} for Machine ${MachineName}"),
   VLSI_VIEW_COMPOSER_OPERATION_RESUMED(11114, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} resumed ${SVIOperation} for Machine ${MachineName}"),
   VLSI_VIEW_COMPOSER_OPERATION_RESUME_FAILED(11115, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to resume ${SVIOperation} for Machine ${MachineName}"),
   VLSI_VIEW_COMPOSER_OPERATION_HELD(11116, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} paused ${SVIOperation} for Machine ${MachineName}"),
   VLSI_VIEW_COMPOSER_OPERATION_HOLD_FAILED(11117, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to pause ${SVIOperation} for Machine ${MachineName}"),

   /**
    * 11118 to 11121 schedule or cancel a push image operation on a desktop, in the same shape as
    * farm maintenance scheduling at 11042 to 11045.
    */
   VLSI_DESKTOP_PUSH_IMAGE_SCHEDULED(11118, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} scheduled a push image operation in desktop ${DesktopDisplayName}"),
   VLSI_DESKTOP_SCHEDULE_PUSH_IMAGE_FAILED(11119, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to schedule a push image operation in desktop ${DesktopDisplayName}"),
   VLSI_DESKTOP_PUSH_IMAGE_CANCELLED(11120, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} cancelled the scheduled push image operation in desktop ${DesktopDisplayName}"),
   VLSI_DESKTOP_CANCEL_PUSH_IMAGE_FAILED(11121, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to cancel the scheduled push image operation in desktop ${DesktopDisplayName}"),

   /**
    * 11122 and 11123 are a maintenance pair. 11124, which starts archival, has no failure id in
    * this enum.
    */
   VLSI_MACHINE_MAINTENANCE(11122, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} performed maintenance operation on Machine ${MachineName}"),
   VLSI_MACHINE_MAINTENANCE_FAILED(11123, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to perform maintenance operation on Machine ${MachineName}"),
   VLSI_MACHINE_ARCHIVAL_INITIATED(11124, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} initiated archival for machine ${MachineName}"),

   VLSI_DESKTOP_MESSAGE_SECURITY_CERTIFICATE_REFRESHED(11200, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} refreshed the message security certificate on desktop ${DesktopDisplayName}."),
   VLSI_DESKTOP_MESSAGE_SECURITY_CERTIFICATE_REFRESH_FAILED(11201, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to refresh the message security certificate on desktop ${DesktopDisplayName}."),

   VLSI_MACHINE_MESSAGE_SECURITY_CERTIFICATE_REFRESHED(11300, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} refreshed the message security certificate on machine ${MachineName}."),
   VLSI_MACHINE_MESSAGE_SECURITY_CERTIFICATE_REFRESH_FAILED(11301, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to refresh the message security certificate on machine ${MachineName}."),

   VLSI_FARM_MESSAGE_SECURITY_CERTIFICATE_REFRESHED(11400, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} refreshed the message security certificate on farm ${FarmDisplayName}."),
   VLSI_FARM_MESSAGE_SECURITY_CERTIFICATE_REFRESH_FAILED(11401, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to refresh the message security certificate on farm ${FarmDisplayName}."),

   VLSI_RDS_SERVER_MESSAGE_SECURITY_CERTIFICATE_REFRESHED(11500, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} refreshed the message security certificate on RDS Server ${RDSServerDisplayName}."),
   VLSI_RDS_SERVER_MESSAGE_SECURITY_CERTIFICATE_REFRESH_FAILED(11501, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to refresh the message security certificate on RDS Server ${RDSServerDisplayName}."),

   /**
    * 11510 to 11515 manage CertSSO connectors through ${CertSSOConnectorDisplayName}, in create,
    * update and delete pairs. Only the update success carries attribute-change tokens.
    */
   VLSI_CERTSSO_CONNECTOR_CREATED(11510, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} created CertSSO connector ${CertSSOConnectorDisplayName}"),
   VLSI_CERTSSO_CONNECTOR_CREATE_FAILED(11511, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to create CertSSO connector ${CertSSOConnectorDisplayName}"),
   VLSI_CERTSSO_CONNECTOR_UPDATED(11512, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated CertSSO connector ${CertSSOConnectorDisplayName}: (${AttrChangeType}: ${AttrName} = ${AttrValue})"),
   VLSI_CERTSSO_CONNECTOR_UPDATE_FAILED(11513, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update CertSSO connector ${CertSSOConnectorDisplayName}"),
   VLSI_CERTSSO_CONNECTOR_DELETED(11514, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} deleted CertSSO connector ${CertSSOConnectorDisplayName}"),
   VLSI_CERTSSO_CONNECTOR_DELETE_FAILED(11515, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to delete CertSSO connector ${CertSSOConnectorDisplayName}"),

   /**
    * 11530 to 11535 need two tokens besides the acting user, ${InstantCloneDomainAdminFQDN} and
    * ${InstantCloneDomainAdminName}, even for delete and its failure.
    */
   VLSI_INSTANT_CLONE_ADMIN_CREATED(11530,EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} created Instant Clone Engine ClonePrep domain ${InstantCloneDomainAdminFQDN} with admin ${InstantCloneDomainAdminName}"),
   VLSI_INSTANT_CLONE_ADMIN_CREATE_FAILED(11531, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to create Instant Clone Engine ClonePrep domain ${InstantCloneDomainAdminFQDN} with admin ${InstantCloneDomainAdminName}"),
   VLSI_INSTANT_CLONE_ADMIN_UPDATED(11532,EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated Instant Clone Engine ClonePrep domain ${InstantCloneDomainAdminFQDN} with admin ${InstantCloneDomainAdminName}"),
   VLSI_INSTANT_CLONE_ADMIN_UPDATE_FAILED(11533, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update Instant Clone Engine ClonePrep domain ${InstantCloneDomainAdminFQDN} with admin ${InstantCloneDomainAdminName}"),
   VLSI_INSTANT_CLONE_ADMIN_DELETED(11534,EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} deleted Instant Clone Engine ClonePrep domain ${InstantCloneDomainAdminFQDN} with admin ${InstantCloneDomainAdminName}"),
   VLSI_INSTANT_CLONE_ADMIN_DELETE_FAILED(11535, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to delete Instant Clone Engine ClonePrep domain ${InstantCloneDomainAdminFQDN} with admin ${InstantCloneDomainAdminName}"),

   /**
    * 11551 to 11554 and 11588 to 11589 cover unauthenticated access users by ${UserName}. The
    * update pair sits apart from the others, so the set is not contiguous.
    */
   VLSI_UNAUTHENTICATED_ACCESS_USER_CREATED(11551, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} created Unauthenticated Access User ${UserName}"),
   VLSI_UNAUTHENTICATED_ACCESS_USER_CREATION_FAILED(11552, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to create Unauthenticated Access user ${UserName}"),
   VLSI_UNAUTHENTICATED_ACCESS_USER_DELETED(11553, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} deleted Unauthenticated Access User ${UserName}"),
   VLSI_UNAUTHENTICATED_ACCESS_USER_DELETION_FAILED(11554, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to delete Unauthenticated Access User ${UserName}"),

   /**
    * 11555 to 11557 record REST API login, failure and logoff in the Vlsi module. 15000 to 15003
    * record similar REST logins in the Rest module, so both sets must be included to count every
    * REST login.
    */
   VLSI_USERLOGGEDIN_REST(11555, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has logged in to Horizon REST API"),
   VLSI_USERLOGIN_REST_FAILED(11556, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} has failed to authenticate to Horizon REST API"),
   VLSI_USERLOGOFF_REST(11557, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has logged off from Horizon REST API"),
   /**
    * 11558 to 11561 grant remote assistance tickets, and the federated variants add ${PodName}.
    * ${EndUserDisplayName} names the session's user, separately from the requesting
    * ${UserDisplayName}.
    */
   VLSI_REMOTE_ASSISTANCE(11558, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has successfully requested a remote assistance ticket for session ${SessionId} and user ${EndUserDisplayName}"),
   VLSI_REMOTE_ASSISTANCE_FAILED(11559, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} has failed to get a remote assistance ticket for session ${SessionId} and user ${EndUserDisplayName}"),
   VLSI_FEDERATED_REMOTE_ASSISTANCE(11560, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has successfully requested a remote assistance ticket from pod ${PodName} for session ${SessionId} and user ${EndUserDisplayName}"),  
   VLSI_FEDERATED_REMOTE_ASSISTANCE_FAILED(11561, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} has failed to get a remote assistance ticket from pod ${PodName} for session ${SessionId}"),
   /**
    * 11562 to 11571 kill a remote process or application. Process events carry ${ProcessName} and
    * ${ProcessId`, and application events carry ${RemoteApplicationDescription} and
    * ${RemoteApplicationId}. The application successes say "attempted", so their AUDIT_SUCCESS
    * records the attempt.
    */
   VLSI_KILLEDPROCESS(11562, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has killed remote process ${ProcessName}(PID ${ProcessId}) in session ${SessionId} for user ${EndUserDisplayName}"),   
   VLSI_KILLPROCESS_FAILED(11563, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} has failed to kill remote process ${ProcessName}(PID ${ProcessId}) in session ${SessionId} for user ${EndUserDisplayName}"),
   VLSI_FEDERATED_KILLEDPROCESS(11564, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has killed remote process ${ProcessName}(PID ${ProcessId}) in session ${SessionId} in pod ${PodName} for user ${EndUserDisplayName}"),   
   VLSI_FEDERATED_KILLPROCESS_FAILED(11565, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} has failed to kill remote process ${ProcessName}(PID ${ProcessId}) in session ${SessionId} in pod ${PodName}"),
   /**
    * 11566 and 11567 update the network proxy configuration, using the single attribute-change
    * shape for the success.
    */
   VLSI_NETWORK_PROXY_CONFIGURATION_UPDATED(11566, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has updated Network Proxy Configuration: (${AttrChangeType}: ${AttrName} = ${AttrValue})"),   
   VLSI_NETWORK_PROXY_CONFIGURATION_UPDATE_FAILED(11567, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} has failed to update Network Proxy Configuration"),
   VLSI_KILLEDAPPLICATION(11568, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} attempted to kill remote application ${RemoteApplicationDescription} (APPID ${RemoteApplicationId}) in session ${SessionId} for user ${EndUserDisplayName}"),
   VLSI_KILLAPPLICATION_FAILED(11569, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} has failed to kill remote application ${RemoteApplicationDescription} (APPID ${RemoteApplicationId}) in session ${SessionId} for user ${EndUserDisplayName}"),
   VLSI_FEDERATED_KILLEDAPPLICATION(11570, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} attempted to kill remote application ${RemoteApplicationDescription} (APPID ${RemoteApplicationId}) in session ${SessionId} in pod ${PodName} for user ${EndUserDisplayName}"),   
   VLSI_FEDERATED_KILLAPPLICATION_FAILED(11571, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} has failed to kill remote application ${RemoteApplicationDescription} (APPID ${RemoteApplicationId}) in session ${SessionId} in pod ${PodName} for user ${EndUserDisplayName}"),

   /**
    * 11572 to 11577 change the licence mode and subscription data. Each failure adds
    * ${FailureReason}, a token the successes do not have.
    */
   VLSI_SET_LICENSE_MODE(11572, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has updated the license mode to ${NewLicenseMode}"),
   VLSI_SET_LICENSE_MODE_FAILED(11573, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to update the license mode to ${NewLicenseMode} because ${FailureReason}"),
   VLSI_SET_SUBSCRIPTION_LICENSE_DATA(11574, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has successfully updated the license data in LDAP"),
   VLSI_SET_SUBSCRIPTION_LICENSE_DATA_FAILED(11575, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to updated the license data in LDAP because ${FailureReason}"),
   VLSI_SET_SUBSCRIPTION_LICENSE_DATA_KEY(11576, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has updated subscription license data key in LDAP"),
   VLSI_SET_SUBSCRIPTION_LICENSE_DATA_KEY_FAILED(11577, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to update subscription license data key in LDAP because ${FailureReason}"),

   /**
    * 11578 to 11583 manage message clients in LDAP by ${MessageClientId}. The add failure, 11579,
    * has no client id token.
    */
   VLSI_CREATE_MESSAGE_CLIENT(11578, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has added message client ${MessageClientId} in LDAP"),            
   VLSI_CREATE_MESSAGE_CLIENT_FAILED(11579, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to add message client in LDAP"),
   VLSI_UPDATE_MESSAGE_CLIENT(11580, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has updated message client ${MessageClientId} in LDAP"),
   VLSI_UPDATE_MESSAGE_CLIENT_FAILED(11581, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to add message client ${MessageClientId} in LDAP"),
   VLSI_DELETE_MESSAGE_CLIENT(11582, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has deleted message client ${MessageClientId} in LDAP"),
   VLSI_DELETE_MESSAGE_CLIENT_FAILED(11583, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to delete message client ${MessageClientId} in LDAP"),

   /**
    * 11584 to 11587 register and unregister a gateway by ${GatewayDisplayName}, the token 878 also
    * uses.
    */
   VLSI_GATEWAY_REGISTERATION(11584, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has registered ${GatewayDisplayName} in LDAP successfully"),
   VLSI_GATEWAY_REGISTERATION_FAILED(11585, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to register ${GatewayDisplayName} in LDAP"),
   VLSI_GATEWAY_UNREGISTERATION(11586, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has unregistered ${GatewayDisplayName} in LDAP successfuly"),
   VLSI_GATEWAY_UNREGISTERATION_FAILED(11587, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to unregister ${GatewayDisplayName} in LDAP"),

   VLSI_UNAUTHENTICATED_ACCESS_USER_UPDATED(11588, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated Unauthenticated Access User ${UserName}"),
   VLSI_UNAUTHENTICATED_ACCESS_USER_UPDATE_FAILED(11589, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update Unauthenticated Access User ${UserName}"),

   /**
    * 11590 to 11595 manage secondary credentials by ${Owner}, ${Domain} and ${UserName}, and the
    * failures add ${FailureReason}. None of the six templates has a password token.
    */
   VLSI_SECONDARY_CREDENTIALS_CREATED(11590, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} created secondary credentials for owner: ${Owner}, domain: ${Domain}, username: ${UserName}"),
   VLSI_SECONDARY_CREDENTIALS_CREATE_FAILED(11591, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to create secondary credentials for owner: ${Owner}, domain: ${Domain}, username: ${UserName} because ${FailureReason}"),
   VLSI_SECONDARY_CREDENTIALS_UPDATED(11592, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} updated secondary credentials for owner: ${Owner}, domain: ${Domain}, username: ${UserName}"),
   VLSI_SECONDARY_CREDENTIALS_UPDATE_FAILED(11593, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to update secondary credentials for owner: ${Owner}, domain: ${Domain}, username: ${UserName} because ${FailureReason}"),
   VLSI_SECONDARY_CREDENTIALS_DELETED(11594, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} deleted secondary credentials for owner: ${Owner}, domain: ${Domain}, username: ${UserName}"),
   VLSI_SECONDARY_CREDENTIALS_DELETE_FAILED(11595, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to delete secondary credentials for owner: ${Owner}, domain: ${Domain}, username: ${UserName} because ${FailureReason}"),

   /**
    * 11625 to 11628 repeat the wording and tokens of 2132 to 2135 under the Vlsi module.
    */
   VLSI_VC_PROVISIONING_DISABLED(11625, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} disabled provisioning on vCenter Server ${VCAddress}"),
   VLSI_VC_PROVISIONING_DISABLED_FAILED(11626, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to disable provisioning on vCenter Server ${VCAddress}"),
   VLSI_VC_PROVISIONING_ENABLED(11627, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} enabled provisioning on vCenter Server ${VCAddress}"),
   VLSI_VC_PROVISIONING_ENABLED_FAILED(11628, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to enable provisioning on vCenter Server ${VCAddress}"),

   /**
    * 11651 and 11661 reset counters with the same texts as 2162 and 2163. The two ids are not
    * adjacent.
    */
   VLSI_CCU_RESET(11651, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} reset highest concurrent connection session counter, Highest CCU count: ${CCUCount}"),
   VLSI_NU_RESET(11661, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} reset named user session counter, Current NU Count: ${NUCount}"),
   /**
    * Image management ids come in blocks of six starting at 11671, 11691, 11711 and 11731, for
    * streams, versions, assets and tags. In each block, the add failure is the only event without
    * the object's id token.
    */
   VLSI_IM_STREAM_ADDED(11671, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} added Image Management Stream ${ImageManagementStreamId}"),
   VLSI_IM_STREAM_ADD_FAILED(11672, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to add Image Management Stream"),
   VLSI_IM_STREAM_UPDATED(11673, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated Image Management Stream ${ImageManagementStreamId}"),
   VLSI_IM_STREAM_UPDATE_FAILED(11674, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update Image Management Stream ${ImageManagementStreamId}"),
   VLSI_IM_STREAM_DELETED(11675, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} deleted Image Management Stream ${ImageManagementStreamId}"),
   VLSI_IM_STREAM_DELETE_FAILED(11676, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to delete Image Management Stream ${ImageManagementStreamId}"),
   
   VLSI_IM_VERSION_ADDED(11691, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} added Image Management Version ${ImageManagementVersionId}"),
   VLSI_IM_VERSION_ADD_FAILED(11692, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to add Image Management Version"),
   VLSI_IM_VERSION_UPDATED(11693, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated Image Management Version ${ImageManagementVersionId}"),
   VLSI_IM_VERSION_UPDATE_FAILED(11694, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update Image Management Version ${ImageManagementVersionId}"),
   VLSI_IM_VERSION_DELETED(11695, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} deleted Image Management Version ${ImageManagementVersionId}"),
   VLSI_IM_VERSION_DELETE_FAILED(11696, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to delete Image Management Version ${ImageManagementVersionId}"),

   VLSI_IM_ASSET_ADDED(11711, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} added Image Management Asset ${ImageManagementAssetId}"),
   VLSI_IM_ASSET_ADD_FAILED(11712, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to add Image Management Asset"),
   VLSI_IM_ASSET_UPDATED(11713, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated Image Management Asset ${ImageManagementAssetId}"),
   VLSI_IM_ASSET_UPDATE_FAILED(11714, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update Image Management Asset ${ImageManagementAssetId}"),
   VLSI_IM_ASSET_DELETED(11715, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} deleted Image Management Asset ${ImageManagementAssetId}"),
   VLSI_IM_ASSET_DELETE_FAILED(11716, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to delete Image Management Asset ${ImageManagementAssetId}"),

   VLSI_IM_TAG_ADDED(11731, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} added Image Management Tag ${ImageManagementTagId}"),
   VLSI_IM_TAG_ADD_FAILED(11732, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to add Image Management Tag"),
   VLSI_IM_TAG_UPDATED(11733, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated Image Management Tag ${ImageManagementTagId}"),
   VLSI_IM_TAG_UPDATE_FAILED(11734, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update Image Management Tag ${ImageManagementTagId}"),
   VLSI_IM_TAG_DELETED(11735, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} deleted Image Management Tag ${ImageManagementTagId}"),
   VLSI_IM_TAG_DELETE_FAILED(11736, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to delete Image Management Tag ${ImageManagementTagId}"),

   /**
    * 11750 to 11753 start log collection tasks on ${LogComponentType} ${LogComponentName}. All are
    * AUDIT_SUCCESS, and none has a failure id.
    */
   VLSI_LOG_COLLECTION_INITIATE_TASK_SUCCESS(11750, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} initiated log collection on ${LogComponentType} ${LogComponentName}"),            
   VLSI_LOG_COLLECTION_PURGE_TASK_SUCCESS(11751, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} initiated log purge on ${LogComponentType} ${LogComponentName}"),            
   VLSI_LOG_COLLECTION_ABORT_TASK_SUCCESS(11752, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} initiated log abort on ${LogComponentType} ${LogComponentName}"),            
   VLSI_LOG_COLLECTION_DOWNLOAD_TASK_SUCCESS(11753, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} requested log download URL on ${LogComponentType} ${LogComponentName}"),            

   /**
    * 11754 to 11758 repeat the Admin policy events 2002, 2004, 2006, 2104 and 2105 under the Vlsi
    * module, with the same tokens.
    */
   VLSI_GLOBAL_POLICY_UPDATED(11754, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated global policy (${AttrChangeType}: ${AttrName} = ${AttrValue})"),
   VLSI_POOL_POLICY_UPDATED(11755, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated pool ${DesktopId} policy (${AttrChangeType}: ${AttrName} = ${AttrValue})"),
   VLSI_USER_POLICY_UPDATED(11756, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated pool ${DesktopId} policy for user ${UserName} (${AttrChangeType}: ${AttrName} = ${AttrValue})"),
   VLSI_USER_POLICY_DELETED(11757, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} deleted pool ${DesktopId} override policies for user ${UserName}"),
   VLSI_USER_POLICY_DELETE_FAILED(11758, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to delete pool ${DesktopId} override policies for user ${UserName}"),

   /**
    * 11759 and 11760 add and delete a gateway certificate by ${CertificateName}, with no failure
    * ids.
    */
   VLSI_GATEWAY_CERTIFICATE_ADDED(11759, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} added gateway certificate ${CertificateName}"),
   VLSI_GATEWAY_CERTIFICATE_DELETED(11760, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} deleted gateway certificate ${CertificateName}"),

    // Timing profiling
   TIMING_PROFILER_GENERIC(12000, EventModule.Broker, EventSeverity.INFO, "${TimingProfilerType} timing profile, duration: ${TimingProfilerDuration}"),
   /**
    * Timing profiler events 12000 to 12009 use EventModule.Broker and INFO, and each reports
    * ${TimingProfilerDuration}. 12000 is the generic case, with ${TimingProfilerType} naming what
    * was timed.
    */
   TIMING_PROFILER_DESKTOP_LAUNCH(12001, EventModule.Broker, EventSeverity.INFO, "${DesktopId} desktop launch timing profile for ${UserDisplayName}, duration: ${TimingProfilerDuration}"),
   TIMING_PROFILER_DESKTOP_RECONNECT(12002, EventModule.Broker, EventSeverity.INFO, "${DesktopId} desktop reconnect timing profile for ${UserDisplayName}, duration: ${TimingProfilerDuration}"),
   TIMING_PROFILER_APPLICATION_LAUNCH(12003, EventModule.Broker, EventSeverity.INFO, "${ApplicationId} application launch timing profile for ${UserDisplayName}, duration: ${TimingProfilerDuration}"),
   TIMING_PROFILER_GET_CONFIGURATION(12004, EventModule.Broker, EventSeverity.INFO, "Get configuration timing profile on ${BrokerName}, duration: ${TimingProfilerDuration}"),
   TIMING_PROFILER_USER_AUTHENTICATION(12005, EventModule.Broker, EventSeverity.INFO, "User authentication timing profile for ${UserDisplayName} on ${BrokerName}, duration: ${TimingProfilerDuration}"),
   TIMING_PROFILER_TUNNEL_CONNECTION(12006, EventModule.Broker, EventSeverity.INFO, "Tunnel connection timing profile for ${UserDisplayName} on ${BrokerName}, duration: ${TimingProfilerDuration}"),
   TIMING_PROFILER_GET_DESKTOPS(12007, EventModule.Broker, EventSeverity.INFO, "Get desktops timing profile for ${UserDisplayName} on ${BrokerName}, duration: ${TimingProfilerDuration}"),
   TIMING_PROFILER_GET_LAUNCH_ITEMS(12008, EventModule.Broker, EventSeverity.INFO, "Get launch items timing profile for ${UserDisplayName} on ${BrokerName}, duration: ${TimingProfilerDuration}"),
   /**
    * Unlike its neighbours, 12009's text does not say "timing profile"; it names ${MachineName}
    * and ${BrokerName} with the duration.
    */
   TIMING_PROFILER_START_VM(12009, EventModule.Broker, EventSeverity.INFO, "Start VM for ${MachineName} on ${BrokerName}, duration: ${TimingProfilerDuration}"),
   
   //Admin diagnostic messages
   ADMIN_DIAG_OPERATION_SEND_SUCCEEDED(13001, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} successfully sent the diag operation to Diagnostic agent"),
   /**
    * 13001 and 13002 record sending a diagnostic operation in the Admin module. The failure
    * carries ${DiagOperationFailedReason}.
    */
   ADMIN_DIAG_OPERATION_SEND_FAILED(13002, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to send the diag operation to Diagnostic Agent, reason: ${DiagOperationFailedReason}"),

   /**
    * 14000 to 14006 use EventModule.HelpDesk. Logins are split into SSO and credentials, 14004
    * refuses a user lacking privileges, and 14006 grants an assist ticket with ${SessionId} and
    * ${EndUserDisplayName}.
    */
   HELPDESK_USERLOGGEDIN_SSO(14000, EventModule.HelpDesk, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has logged in to Help Desk via SSO"),
   HELPDESK_USERLOGIN_SSO_FAILED(14001, EventModule.HelpDesk, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} has failed to authenticate to Help Desk via SSO"),
   HELPDESK_USERLOGGEDIN_BASIC(14002, EventModule.HelpDesk, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has logged in to Help Desk with credentials"),
   HELPDESK_USERLOGIN_BASIC_FAILED(14003, EventModule.HelpDesk, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} has failed to authenticate to Help Desk with credentials"),
   HELPDESK_USERLOGIN_BAD_PRIVILEGE(14004, EventModule.HelpDesk, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} does not have sufficient privileges to use Help Desk"),
   HELPDESK_USERLOGGEDOFF(14005, EventModule.HelpDesk, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has logged off from Help Desk"),
   HELPDESK_GET_WS1_ASSIST_AGENT_ID(14006, EventModule.HelpDesk, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has been granted a Workspace ONE Assist ticket for session ${SessionId} and user ${EndUserDisplayName}"),

   /**
    * 15000 to 15003 and 15007 are REST authentication events in the Rest module. 15007 needs
    * ${RESTHttpMethodName} and ${RESTResourceName} to name the refused call.
    */
   REST_AUTH_LOGIN_SUCCESS(15000, EventModule.Rest, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has logged in to Horizon Server REST API"),
   REST_AUTH_REFRESH_TOKEN_SUCCESS(15001, EventModule.Rest, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has refreshed access token"),
   REST_AUTH_LOGOUT_SUCCESS(15002, EventModule.Rest, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has logged out from Horizon Server REST API"),
   REST_AUTH_LOGIN_FAILURE(15003, EventModule.Rest, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} has failed to login to Horizon Server REST API"),

   /**
    * 15004 to 15006 and 15008 to 15013 use EventModule.Vlsi at INFO for configuration changes that
    * most other blocks record as AUDIT_SUCCESS. A filter on AUDIT_SUCCESS alone does not select
    * them.
    */
   GSSAPI_AUTHENTICATOR_CREATED(15004, EventModule.Vlsi, EventSeverity.INFO, "${UserDisplayName} created GSSAPI authenticator"),
   GSSAPI_AUTHENTICATOR_UPDATED(15005, EventModule.Vlsi, EventSeverity.INFO, "${UserDisplayName} updated GSSAPI authenticator: (${AttrChangeType}: ${AttrName} = ${AttrValue})"),
   GSSAPI_AUTHENTICATOR_DELETED(15006, EventModule.Vlsi, EventSeverity.INFO, "${UserDisplayName} deleted GSSAPI authenticator"),

   REST_AUTH_PERMISSION_FAILURE(15007, EventModule.Rest, EventSeverity.AUDIT_FAIL, "${UserDisplayName} does not have sufficient permission to call REST API ${RESTHttpMethodName} operation on ${RESTResourceName}."),

   NOTRUST_DOMAIN_BOUND(15008, EventModule.Vlsi, EventSeverity.INFO, "User ${UserDisplayName} bound No-Trust domain ${Domain} successfully with connection server."),
   NOTRUST_DOMAIN_UNBOUND(15009, EventModule.Vlsi, EventSeverity.INFO, "User ${UserDisplayName} unbound No-Trust domain ${Domain} successfully from the connection server."),
   NOTRUST_DOMAIN_UPDATED(15010, EventModule.Vlsi, EventSeverity.INFO, "User ${UserDisplayName} updated No-Trust domain (${AttrChangeType}: ${AttrName} = ${AttrValue})"),
   /**
    * 15011 to 15013 name the auxiliary account by ${AuxiliaryAccount}. The add text calls that
    * value a username, while the delete and update texts call it an id.
    */
   AUXILIARY_ACCOUNT_ADD_SUCCESS(15011, EventModule.Vlsi, EventSeverity.INFO, "User ${UserDisplayName} successfully added auxiliary account with username ${AuxiliaryAccount} to the No-Trust domain ${Domain}."),
   AUXILIARY_ACCOUNT_DELETE_SUCCESS(15012, EventModule.Vlsi, EventSeverity.INFO, "User ${UserDisplayName} successfully deleted auxiliary account with id ${AuxiliaryAccount} from the No-Trust domain ${Domain}."),
   AUXILIARY_ACCOUNT_UPDATE_SUCCESS(15013, EventModule.Vlsi, EventSeverity.INFO, "User ${UserDisplayName} successfully updated auxiliary account with id ${AuxiliaryAccount} for the No-Trust domain ${Domain}."),

   /**
    * 15051 and 15052 use ${AdminGlobalFolderName}, a different token from the ${AdminFolderName}
    * used by 2098 to 2103. 15063 to 15066 put users and machines on hold and release them.
    */
   ADMIN_GLOBAL_FOLDER_ADDED(15051, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} added global access group ${AdminGlobalFolderName}"),
   ADMIN_GLOBAL_FOLDER_DELETED(15052, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} deleted global access group ${AdminGlobalFolderName}"),
   VLSI_APPLICATION_ICON_CREATED(15061, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} created a customized icon with hash ${IconHash}"),
   VLSI_APPLICATION_ICON_ASSOCIATION_CREATED(15062, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} associated a customized icon with hash ${IconHash}"),
   VLSI_HELD_USER_CREATED(15063, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} put user ${UserName} on hold"),
   VLSI_HELD_USER_DELETED(15064, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} unhold user ${UserName}"),
   VLSI_MACHINE_HOLD(15065, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} put machine ${MachineName} assigned to ${UserName} on hold"),
   VLSI_MACHINE_UNHOLD(15066, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} released machine ${MachineName} assigned to ${UserName} from hold"),
   
   /**
    * 15067 to 15088 are mostly Rest-module AUDIT_SUCCESS events without failure counterparts.
    * 15077 to 15080 are the exceptions: they report App Volumes Manager outages as AUDIT_FAIL.
    * 15084 uses the Vlsi module.
    */
   ADMIN_CONSOLE_PREFERENCES_UPDATED(15067, EventModule.Rest, EventSeverity.AUDIT_SUCCESS, "Horizon Console preferences updated for ${UserDisplayName}"),
   ADMIN_CONSOLE_PREFERENCES_DELETED(15068, EventModule.Rest, EventSeverity.AUDIT_SUCCESS, "Horizon Console preferences deleted for ${UserDisplayName}"),

   VLSI_AGENT_INSTALLER_PACKAGE_REGISTERED(15069, EventModule.Rest, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} registered agent installer package ${AgentInstallerPackageUrl}"),            
   VLSI_AGENT_INSTALLER_PACKAGE_UNREGISTERED(15070, EventModule.Rest, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} unregistered agent installer package ${AgentInstallerPackageUrl}"),       

   APP_VOLUMES_MANAGER_ADDED(15071, EventModule.Rest, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} added App Volumes Manager ${ServerName}"),
   APP_VOLUMES_MANAGER_DELETED(15072, EventModule.Rest, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} deleted App Volumes Manager ${ServerName}"),
   APP_VOLUMES_MANAGER_UPDATED(15073, EventModule.Rest, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated App Volumes Manager ${ServerName}: (${AttrChangeType}: ${AttrName} = ${AttrValue})"),

   VLSI_AGENT_AUTO_UPGRADE_SCHEDULED(15074, EventModule.Rest, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} scheduled agent upgrade task ${AAUTaskId} on installer package ${AgentInstallerPackageUrl}"),
   VLSI_AGENT_AUTO_UPGRADE_CANCELLED(15075, EventModule.Rest, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} cancelled agent upgrade task ${AAUTaskId} scheduled on installer package ${AgentInstallerPackageUrl}"),

   /**
    * 15076 to 15080 give one up state and four down states. 15077 is the general outage, and 15078
    * to 15080 name a cause.
    */
   APP_VOLUMES_MANAGER_STATUS_UP(15076, EventModule.Rest, EventSeverity.AUDIT_SUCCESS, "App Volumes Manager at address ${ServerName} is up"),
   APP_VOLUMES_MANAGER_STATUS_DOWN(15077, EventModule.Rest, EventSeverity.AUDIT_FAIL, "App Volumes Manager at address ${ServerName} is down"),
   APP_VOLUMES_MANAGER_STATUS_DOWN_INVALID_CERT (15078, EventModule.Rest, EventSeverity.AUDIT_FAIL, "App Volumes Manager at address ${ServerName} is down due to invalid certificate"),
   APP_VOLUMES_MANAGER_STATUS_DOWN_CONNECTION_ERROR (15079, EventModule.Rest, EventSeverity.AUDIT_FAIL, "App Volumes Manager at address ${ServerName} is down due to connection error"),
   APP_VOLUMES_MANAGER_STATUS_DOWN_INVALID_CREDENTIALS (15080, EventModule.Rest, EventSeverity.AUDIT_FAIL, "App Volumes Manager at address ${ServerName} is down due to invalid credentials"),
   /**
    * 15081 counts pushed certificates through ${Count}, a token name no other constant here uses.
    */
   APP_VOLUMES_MANAGER_CERTIFICATE_PUSH_SUCCESSFUL(15081, EventModule.Rest, EventSeverity.AUDIT_SUCCESS, "${Count} cluster certificate(s) successfully pushed to App Volumes Manager at address ${ServerName} by user ${UserDisplayName}"),

   /**
    * 15082, 15083, 15087 and 15088 handle certificates on a broker with ${CertificateType} and
    * ${BrokerName}.
    */
   IMPORT_CERTIFICATE_SUCCEEDED(15082, EventModule.Rest, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} imported a ${CertificateType} certificate to ${BrokerName}"),
   GENERATE_CSR_SUCCEEDED(15083, EventModule.Rest, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} generated a ${CertificateType} certificate request on ${BrokerName}"),

   VLSI_CPA_KEY_PAIR_ROTATION_REQUESTED (15084, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} requested CPA Key Pair rotation"), 
   APPLICATION_ICON_DELETED(15085, EventModule.Rest, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} deleted a customized icon with hash ${IconHash}"),
   SYSLOG_CONFIGURATION_UPDATED(15086, EventModule.Rest, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} has updated syslog configuration"),
   RECOVER_CERTIFICATE_SUCCEEDED(15087, EventModule.Rest, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} recovered a ${CertificateType} certificate for ${BrokerName}"),
   DELETE_CERTIFICATE_SUCCEEDED(15088, EventModule.Rest, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} deleted a ${CertificateType} certificate from ${BrokerName}"),
   
   /**
    * The semicolon after this constant ends the constant list, so adding a constant after it means
    * changing that semicolon to a comma. 15089 is in the Broker module at INFO and reports
    * completion of an upgrade task identified by ${AAUTaskId}, the token 15074 and 15075 also use.
    */
   AGENT_AUTO_UPGRADE_COMPLETED(15089, EventModule.Broker, EventSeverity.INFO, "Agent auto upgrade task ${AAUTaskId} completed");
   
   /**
    * The four fields are public and not final, and the constructor sets them for each constant.
    * Callers read them directly. Every constant is one shared instance, so any later assignment to
    * a field would be seen by every reader of that constant.
    */
   public EventModule  module;
   /**
    * Module and severity are given separately for each constant and do not follow the name prefix
    * in every case. For example, TIMING_PROFILER_* constants are Broker, and
    * ADMIN_CONSOLE_PREFERENCES_* constants are Rest.
    */
   public EventSeverity severity;
   /**
    * text is the raw template. Placeholders stay as ${Name} tokens and may appear more than once
    * (as in 424) or not at all (as in 2128).
    */
   public String        text;
   /**
    * id is an int chosen for each constant, independent of ordinal(); here it ranges from -2 to
    * 15089. The enum neither checks that ids are distinct nor offers a lookup by id.
    */
   public int           id;

   /**
    * Takes id first but assigns the fields in the order shown. Enum constructors run only during
    * class initialisation, once for each declared constant.
    */
   private EventType(int id, EventModule module, EventSeverity severity, String text) {
      this.id       = id;
      this.module   = module;
      this.severity = severity;
      this.text     = text;
   }

   /**
    * Looks a constant up by its name, not by id or text. The input is upper-cased and passed to
    * valueOf, so "agent_startup" and "Agent_Startup" both return AGENT_STARTUP. Surrounding
    * whitespace is not trimmed, so " agent_startup" throws IllegalArgumentException, as does any
    * name that matches no constant. A null argument fails with NullPointerException in toUpperCase
    * before valueOf runs.
    */
   public static EventType fromString(String string) throws IllegalArgumentException {
      // valueOf matches the exact name string; upper-casing first is what lets any letter case
      // match these all-capital constant names.
      return valueOf(string.toUpperCase());
   }
}
