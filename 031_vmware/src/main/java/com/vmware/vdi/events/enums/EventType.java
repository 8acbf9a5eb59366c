/*
 * Defines a fixed catalogue of event kinds. Each constant binds a numeric id, an EventModule
 * value, an EventSeverity value and a message text that holds ${...} placeholder tokens. The
 * constructor only copies its four arguments into public fields, so callers read id, module,
 * severity and text straight off a constant, and nothing here fills in the tokens. fromString is
 * the only lookup: it upper-cases a name and resolves it through the enum's own valueOf, so it
 * matches constant names, never numeric ids. Ids are grouped by module: Broker constants sit
 * between -2 and 602, Agent at 1001-1011, Admin at 2000-2910, Endpoint at 6000-6005 and
 * TransferServer at 7000-7009.
 */
package com.vmware.vdi.events.enums;

// Enumeration of possible events, in tuples containing:
//      Numeric ID
//      Event module
//      Event severity
//      Event text, with template fields
// Enumeration name is used as the generic identifier, the numeric ID used as a "human readable"
// one.
// In general, it is good to use upper case for the generic identifiers, and start with a prefix
// that is the same as the module name
public enum EventType {
    // Broker Events

    TEST_STANDARD(-2, EventModule.Broker, EventSeverity.INFO,
        "${Module}: Test ${Severity} level message. Sent with identifier ${TestIdentifier}."),
    /**
     * Shares its text with TEST_STANDARD; the two differ only in id (-1 versus -2) and severity
     * (AUDIT_SUCCESS versus INFO). These two are the only constants with ids below 1. They are
     * also the only texts carrying ${Module} and ${Severity} tokens, which the enum keeps as plain
     * characters like every other token.
     */
    TEST_RELIABLE(-1, EventModule.Broker, EventSeverity.AUDIT_SUCCESS,
        "${Module}: Test ${Severity} level message. Sent with identifier ${TestIdentifier}."),

    /**
     * ordinal() and compareTo() follow declaration order, not the id field. TEST_STANDARD has
     * ordinal 0 and id -2, TEST_RELIABLE has ordinal 1 and id -1, and this constant has ordinal 2
     * with id 1. Code that needs the numeric id must read the id field. Inserting a constant above
     * shifts every later ordinal but leaves every id untouched.
     */
    BROKER_EVENT_HANDLING_STARTED(1, EventModule.Broker, EventSeverity.INFO,
        "Broker ${BrokerName} has started handling events"),
    BROKER_EVENT_HANDLING_STOPPED(2, EventModule.Broker, EventSeverity.INFO,
        "Broker ${BrokerName} has stopped handling events"),
    /**
     * Carries three tokens: ${SyslogPath}, ${SyslogErrorCode} and ${SyslogErrorDesc}. The next
     * Broker id is 73, so ids 4 through 72 belong to no constant in this enum. Nothing here stops
     * a new constant from taking one of them or from repeating an id, because the constructor
     * stores each id without comparing it to any other.
     */
    BROKER_EVENT_SYSLOG_CONNECT_ERROR(3, EventModule.Broker, EventSeverity.ERROR,
        "Failed to connect to destination specified for syslog events (${SyslogPath}) with error ${SyslogErrorCode}: ${SyslogErrorDesc}"),

    /**
     * Login, logout (74) and password change (75) are recorded as AUDIT_SUCCESS, while the
     * refusals that follow (76, 78) use AUDIT_FAIL. The severity comes solely from the third
     * constructor argument, never from the constant name or its text.
     */
    BROKER_USERLOGGEDIN(73, EventModule.Broker, EventSeverity.AUDIT_SUCCESS,
        "User ${UserDisplayName} has logged in"),
    BROKER_USERLOGGEDOUT(74, EventModule.Broker, EventSeverity.AUDIT_SUCCESS,
        "User ${UserDisplayName} has logged out"),
    BROKER_USERCHANGEDPASSWORD(75, EventModule.Broker, EventSeverity.AUDIT_SUCCESS,
        "Password for ${UserDisplayName} has been changed by the user"),
    /**
     * 76, 78 and 113 share the opening 'User ${UserDisplayName} has authenticated, but'. They
     * differ only in the reason: no entitled pools at all, no authorization for the operation, or
     * only disabled pools.
     */
    BROKER_USER_NOT_ENTITLED(76, EventModule.Broker, EventSeverity.AUDIT_FAIL,
        "User ${UserDisplayName} has authenticated, but is not entitled to any Pools"),

    /**
     * Only ${UserCount} is variable. The 24-hour window is fixed wording in the text, and the enum
     * itself holds no timer or counter.
     */
    BROKER_DAILY_MAX_USERS(77, EventModule.Broker, EventSeverity.INFO,
        "Over the past 24 hours, the maximum number of users with concurrent desktop sessions was ${UserCount}"),

    BROKER_USER_NOT_AUTHORIZED(78, EventModule.Broker, EventSeverity.AUDIT_FAIL,
        "User ${UserDisplayName} has authenticated, but is not authorized to perform the operation"),

    /**
     * Security server additions form a family: 79 success, 80 generic failure, then
     * reason-specific failures at 110-112, 117-119 and 126, all AUDIT_FAIL. Each of them
     * identifies the server through ${SecurityServerId} except 126, whose text names no server.
     */
    BROKER_SECURITY_SERVER_ADDED(79, EventModule.Broker, EventSeverity.AUDIT_SUCCESS,
        "Security server ${SecurityServerId} added"),
    BROKER_SECURITY_SERVER_ADD_FAILED(80, EventModule.Broker, EventSeverity.AUDIT_FAIL,
        "Failed to add security server ${SecurityServerId}"),

    /**
     * 81 records the request itself at INFO. The failures 82 to 94 all open with 'Unable to launch
     * from Pool ${DesktopId} for user ${UserDisplayName}:' and put the reason after the colon. The
     * machine-level failures from 100 onward reuse the same opening.
     */
    BROKER_DESKTOP_REQUEST(81, EventModule.Broker, EventSeverity.INFO,
        "User ${UserDisplayName} requested Pool ${DesktopId}"),
    BROKER_DESKTOP_NOT_ENTITLED(82, EventModule.Broker, EventSeverity.AUDIT_FAIL,
        "Unable to launch from Pool ${DesktopId} for user ${UserDisplayName}: User is not entitled to this Pool"),
    /**
     * 83 is the only launch failure between 82 and 94 whose severity is ERROR; every other
     * constant in that run uses AUDIT_FAIL. Its text adds no tokens beyond the pool and the user.
     */
    BROKER_DESKTOP_LAUNCH_FAILURE(83, EventModule.Broker, EventSeverity.ERROR,
        "Unable to launch from Pool ${DesktopId} for user ${UserDisplayName}: The broker encountered an error while processing the request, please contact support for assistance"),
    BROKER_POOL_EMPTY(84, EventModule.Broker, EventSeverity.AUDIT_FAIL,
        "Unable to launch from Pool ${DesktopId} for user ${UserDisplayName}: The Desktop Pool is empty"),
    /**
     * 85, 86, 87, 92 and 94 are the launch failures in this run that also carry ${ProtocolId}. The
     * others in 82-94 name only the pool and the user.
     */
    BROKER_DESKTOP_PROTOCOL_NOT_SUPPORTED(85, EventModule.Broker, EventSeverity.AUDIT_FAIL,
        "Unable to launch from Pool ${DesktopId} for user ${UserDisplayName}: Requested protocol ${ProtocolId} is not supported"),
    BROKER_POOL_PROTOCOL_NOT_SUPPORTED(86, EventModule.Broker, EventSeverity.AUDIT_FAIL,
        "Unable to launch from Pool ${DesktopId} for user ${UserDisplayName}: There were no machines available that support protocol ${ProtocolId}"),
    BROKER_POOL_PROTOCOL_UNAVAILABLE(87, EventModule.Broker, EventSeverity.AUDIT_FAIL,
        "Unable to launch from Pool ${DesktopId} for user ${UserDisplayName}: There were no machines available that reported protocol ${ProtocolId} as ready"),
    /**
     * 88, 89 and 90 give a busy pool, a pool with nothing assignable and a pool with no responsive
     * machines separate ids. All three use the same two tokens, so only the id and the wording
     * after the colon tell them apart.
     */
    BROKER_POOL_OVERLOADED(88, EventModule.Broker, EventSeverity.AUDIT_FAIL,
        "Unable to launch from Pool ${DesktopId} for user ${UserDisplayName}: All responding machines are currently in use"),
    BROKER_POOL_CANNOT_ASSIGN(89, EventModule.Broker, EventSeverity.AUDIT_FAIL,
        "Unable to launch from Pool ${DesktopId} for user ${UserDisplayName}: There are no machines available to assign the user to"),
    BROKER_POOL_NO_RESPONSES(90, EventModule.Broker, EventSeverity.AUDIT_FAIL,
        "Unable to launch from Pool ${DesktopId} for user ${UserDisplayName}: No machines in the Desktop Pool are responsive"),
    BROKER_POOL_POLICY_VIOLATION(91, EventModule.Broker, EventSeverity.AUDIT_FAIL,
        "Unable to launch from Pool ${DesktopId} for user ${UserDisplayName}: This Desktop Pool does not allow online sessions"),
    BROKER_POOL_TUNNEL_NOT_SUPPORTED(92, EventModule.Broker, EventSeverity.AUDIT_FAIL,
        "Unable to launch from Pool ${DesktopId} for user ${UserDisplayName}: Tunnelling is not supported for protocol ${ProtocolId}"),
    BROKER_POOL_NO_MACHINE_ASSIGNED(93, EventModule.Broker, EventSeverity.AUDIT_FAIL,
        "Unable to launch from Pool ${DesktopId} for user ${UserDisplayName}: No machine assigned to this user"),
    BROKER_POOL_COMANAGER_REQUIRED(94, EventModule.Broker, EventSeverity.AUDIT_FAIL,
        "Unable to launch from Pool ${DesktopId} for user ${UserDisplayName}: No co-management availability for protocol ${ProtocolId}"),

    /**
     * Names only ${BrokerName} and is a WARNING. No constant uses ids 96 to 99; the machine-level
     * launch results resume at 100.
     */
    BROKER_SMALL_MEMORY(95, EventModule.Broker, EventSeverity.WARNING,
        "Broker ${BrokerName} has been detected as being configured with a small amount of physical memory. Please refer to the View Installation Guide."),

    /**
     * Most texts from 100 to 109 add ${MachineName}, naming the machine involved. Severities mix
     * within the run: 100-103 and 108 are AUDIT_FAIL, 104 records a successful allocation at INFO,
     * 105 and 106 are WARNING, and 107 and 109 are INFO.
     */
    BROKER_MACHINE_ASSIGNED_UNAVAILABLE(100, EventModule.Broker, EventSeverity.AUDIT_FAIL,
        "Unable to launch from Pool ${DesktopId} for user ${UserDisplayName}: Assigned machine ${MachineName} is unavailable"),
    BROKER_MACHINE_PROTOCOL_NOT_SUPPORTED(101, EventModule.Broker, EventSeverity.AUDIT_FAIL,
        "Unable to launch from Pool ${DesktopId} for user ${UserDisplayName}: Machine ${MachineName} does not support protocol ${ProtocolId}"),
    BROKER_MACHINE_PROTOCOL_UNAVAILABLE(102, EventModule.Broker, EventSeverity.AUDIT_FAIL,
        "Unable to launch from Pool ${DesktopId} for user ${UserDisplayName}: Machine ${MachineName} did not report protocol ${ProtocolId} as ready"),
    BROKER_MACHINE_CHECKEDOUT(103, EventModule.Broker, EventSeverity.AUDIT_FAIL,
        "Unable to launch from Pool ${DesktopId} for user ${UserDisplayName}: VM ${MachineName} is currently checked out on a client device"),
    /**
     * The success case of the machine-level run. It uses the same three tokens as the failures,
     * but the text states a completed allocation instead of a reason for refusal.
     */
    BROKER_MACHINE_ALLOCATED(104, EventModule.Broker, EventSeverity.INFO,
        "User ${UserDisplayName} requested Pool ${DesktopId}, allocated machine ${MachineName}"),
    /**
     * 105 and 106 are WARNING, where the neighbouring launch failures are AUDIT_FAIL. Their texts
     * put the cause on the machine: not ready to accept connections, or a refused start-session
     * request.
     */
    BROKER_MACHINE_NOT_READY(105, EventModule.Broker, EventSeverity.WARNING,
        "Unable to launch from Pool ${DesktopId} for user ${UserDisplayName}: Machine ${MachineName} is not ready to accept connections"),
    BROKER_MACHINE_REJECTED_SESSION(106, EventModule.Broker, EventSeverity.WARNING,
        "Unable to launch from Pool ${DesktopId} for user ${UserDisplayName}: Machine ${MachineName} rejected the start session request"),
    /**
     * Despite the BROKER_MACHINE_ prefix, this text carries only ${UserDisplayName}, with no pool
     * or machine token.
     */
    BROKER_MACHINE_SESSION_TIMEDOUT(107, EventModule.Broker, EventSeverity.INFO,
        "Session for user ${UserDisplayName} timed out"),
    BROKER_MACHINE_CANNOT_CONNECT(108, EventModule.Broker, EventSeverity.AUDIT_FAIL,
        "Unable to launch from Pool ${DesktopId} for user ${UserDisplayName}: Failed to connect to Machine ${MachineName} using ${ProtocolId}"),
    /**
     * 109 reports a finished video configuration at INFO. It names the machine before the pool,
     * the reverse of the launch texts above.
     */
    BROKER_MACHINE_CONFIGURED_VIDEO_SETTINGS(109, EventModule.Broker, EventSeverity.INFO,
        "Successfully configured video settings for Machine VM ${MachineName} in Pool ${DesktopId}"),

    /**
     * 110 to 112 split a failed pairing into incorrect, unset and expired passwords. 118 later
     * covers 'not set or expired' together, and 119 covers an authentication failure. The split
     * and the combined forms therefore exist side by side.
     */
    BROKER_SECURITY_SERVER_ADD_FAILED_PASSWORD_INCORRECT(110, EventModule.Broker, EventSeverity.AUDIT_FAIL,
        "Failed to add security server ${SecurityServerId}, pairing password incorrect"),
    BROKER_SECURITY_SERVER_ADD_FAILED_PASSWORD_NOT_SET(111, EventModule.Broker, EventSeverity.AUDIT_FAIL,
        "Failed to add security server ${SecurityServerId}, pairing password not set"),
    BROKER_SECURITY_SERVER_ADD_FAILED_PASSWORD_EXPIRED(112, EventModule.Broker, EventSeverity.AUDIT_FAIL,
        "Failed to add security server ${SecurityServerId}, pairing password expired"),
    /**
     * This is the third of the 'has authenticated, but' texts. Its trailing full stop is part of
     * the stored text, unlike 76 and 78.
     */
    BROKER_USER_POOLS_DISABLED(113, EventModule.Broker, EventSeverity.AUDIT_FAIL,
            "User ${UserDisplayName} has authenticated, but is only entitled to disabled Pools."),
    /**
     * Certificate checks come in triples: an expiry warning at WARNING, an expired certificate at
     * ERROR and an invalid one at ERROR. The same layout repeats for VC addresses (139, 154, 155),
     * for ${ComposerId} (208-210) and for SAML authenticators (211-213). Across the triples only
     * the address token changes.
     */
    BROKER_SECURE_GATEWAY_CERT_EXPIRY_WARNING(114, EventModule.Broker, EventSeverity.WARNING,
            "Certificate will expire shortly for Secure Gateway at address ${SecurityServerId}"),
    BROKER_SECURE_GATEWAY_CERT_EXPIRED(115, EventModule.Broker, EventSeverity.ERROR,
            "Certificate has expired for Secure Gateway at address ${SecurityServerId}"),
    BROKER_SECURE_GATEWAY_CERT_NOTVALID(116, EventModule.Broker, EventSeverity.ERROR,
            "Certificate is invalid for Secure Gateway at address ${SecurityServerId}"),
    /**
     * The closing sentence about an intrusion attempt is fixed wording. 126 repeats it for a
     * request that carries no server identifier.
     */
    BROKER_SECURITY_SERVER_ADD_FAILED_INVALID_REQUEST(117, EventModule.Broker, EventSeverity.AUDIT_FAIL,
        "Failed to add security server ${SecurityServerId}, invalid request. Possible intrusion attempt."),
    /**
     * The arguments are spread over several lines only for width. Java reads them exactly as a
     * one-line list, in the order id, module, severity, text.
     */
    BROKER_SECURITY_SERVER_ADD_FAILED_PASSWORD_NOT_SET_OR_EXPIRED(
        118,
        EventModule.Broker,
        EventSeverity.AUDIT_FAIL,
        "Failed to add security server ${SecurityServerId}, pairing password not set or expired."),
    /**
     * Severity stays AUDIT_FAIL like the other pairing failures. The text directs the reader to
     * the pairing password.
     */
    BROKER_SECURITY_SERVER_ADD_FAILED_AUTHENTICATION_FAILURE(
        119,
        EventModule.Broker,
        EventSeverity.AUDIT_FAIL,
        "Failed to add security server ${SecurityServerId}, authentication failure - check pairing password."),
    /**
     * Both machine-reachability constants here are WARNING and name only ${MachineName}. The
     * ONLINE text says no startup message arrived, which sets it apart from AGENT_STARTUP (1001)
     * in the Agent module, whose text says one was sent.
     */
    BROKER_AGENT_OFFLINE(120, EventModule.Broker, EventSeverity.WARNING,
            "The agent running on machine ${MachineName} has not responded to queries, marking it as offline"),
    BROKER_AGENT_ONLINE(121, EventModule.Broker, EventSeverity.WARNING,
            "The agent running on machine ${MachineName} is responding again, but did not send a startup message"),

        /**
         * The deeper indentation has no effect on the code. Id 123 is skipped before this block
         * and 125 after the next constant, so the Broker numbering has holes at 123 and 125.
         */
        BROKER_MULTIPLE_DESKTOPS_FOR_KIOSK_USER(122, EventModule.Broker,
            EventSeverity.WARNING,
            "User ${UserDisplayName} is entitled to multiple desktop pools"),

    /**
     * Names the pool with ${PoolId} rather than the ${DesktopId} used by the launch texts. 161,
     * 162, 301-303 and 455 do the same, so both token names occur for a pool across this enum.
     */
    BROKER_MACHINE_POWERON_FAIL_MISSING_HARDWARE_RENDERER(124, EventModule.Broker, EventSeverity.ERROR,
            "Failed to power on VM ${MachineName} in Pool ${PoolId}: A hardware 3D renderer is not available on host ${EsxHostName}."),

    /**
     * Its text holds no token at all. Apart from its id, module and severity it carries nothing
     * that identifies the request, unlike 117, which names the server.
     */
    BROKER_SECURITY_SERVER_ADD_FAILED_INVALID_REQUEST_NO_SS_NAME(126, EventModule.Broker, EventSeverity.AUDIT_FAIL,
            "Failed to add unnamed security server, invalid request. Possible intrusion attempt."),

    /**
     * The three invalid-certificate states 127-129 differ by severity. A certificate not yet
     * accepted (128) is a WARNING. A plain invalid certificate (127) and one that no longer
     * matches a previously accepted one (129) are ERROR.
     */
    BROKER_VC_STATUS_CHANGED_DOWN_INVALID_CERT(127, EventModule.Broker, EventSeverity.ERROR,
            "vCenter at address ${VCAddress} has an invalid certificate"),
    BROKER_VC_STATUS_CHANGED_DOWN_INVALID_CERT_NO_THUMBPRINT(128, EventModule.Broker, EventSeverity.WARNING,
            "vCenter at address ${VCAddress} has an invalid certificate (not yet accepted)"),
    BROKER_VC_STATUS_CHANGED_DOWN_INVALID_CERT_THUMBPRINT_MISMATCH(129, EventModule.Broker, EventSeverity.ERROR,
            "vCenter at address ${VCAddress} has an invalid certificate (doesn't match previously accepted one)"),
    /**
     * 130 to 138 track VC connection states, one id per state. Severity follows no single rule:
     * the plain down state (133) is INFO, while invalid credentials, failed login and unknown
     * status (134, 135, 137) are WARNING.
     */
    BROKER_VC_DISABLED(130, EventModule.Broker, EventSeverity.INFO,
            "vCenter at address ${VCAddress} has been temporarily disabled"),
    BROKER_VC_ENABLED(131, EventModule.Broker, EventSeverity.INFO,
            "vCenter at address ${VCAddress} has been enabled"),
    BROKER_VC_STATUS_CHANGED_UP(132, EventModule.Broker, EventSeverity.INFO,
            "vCenter at address ${VCAddress} is up"),
    BROKER_VC_STATUS_CHANGED_DOWN(133, EventModule.Broker, EventSeverity.INFO,
            "vCenter at address ${VCAddress} is down"),
    BROKER_VC_STATUS_CHANGED_INVALID_CREDENTIALS(134, EventModule.Broker, EventSeverity.WARNING,
            "vCenter at address ${VCAddress} has invalid credentials"),
    BROKER_VC_STATUS_CHANGED_CANNOT_LOGIN(135, EventModule.Broker, EventSeverity.WARNING,
            "Cannot login to vCenter at address ${VCAddress}"),
    BROKER_VC_STATUS_CHANGED_RECONNECTING(136, EventModule.Broker, EventSeverity.INFO,
            "Reconnecting to vCenter at address ${VCAddress}"),
    BROKER_VC_STATUS_CHANGED_UNKNOWN(137, EventModule.Broker, EventSeverity.WARNING,
            "The status of vCenter at address ${VCAddress} is unknown"),
    BROKER_VC_STATUS_CHANGED_NOT_YET_CONNECTED(138, EventModule.Broker, EventSeverity.INFO,
            "Not yet connected to vCenter at address ${VCAddress}"),
    /**
     * 139 is the expiry-warning member of the VC certificate triple. Its ERROR partners 154 and
     * 155 appear further down, after 150-153, so the members of a triple need not have consecutive
     * ids.
     */
    BROKER_VC_CERT_EXPIRY_WARNING(139, EventModule.Broker, EventSeverity.WARNING,
            "Certificate will expire shortly for vCenter at address ${VCAddress}"),

    /**
     * 140 to 149 are the authentication failures, all AUDIT_FAIL and each naming only
     * ${UserDisplayName}. 140 is the general case, and 141-149 each fix one cause in the text, so
     * the constant chosen is what records the cause.
     */
    BROKER_USER_AUTHFAILED_GENERAL(140, EventModule.Broker, EventSeverity.AUDIT_FAIL,
            "User ${UserDisplayName} failed to authenticate"),
    BROKER_USER_AUTHFAILED_BAD_USER_PASSWORD(141, EventModule.Broker, EventSeverity.AUDIT_FAIL,
            "User ${UserDisplayName} failed to authenticate because of a bad username or password"),
    BROKER_USER_AUTHFAILED_ACCOUNT_DISABLED(142, EventModule.Broker, EventSeverity.AUDIT_FAIL,
            "User ${UserDisplayName} failed to authenticate because the account is disabled"),
    BROKER_USER_AUTHFAILED_ACCOUNT_EXPIRED(143, EventModule.Broker, EventSeverity.AUDIT_FAIL,
            "User ${UserDisplayName} failed to authenticate because the account has expired"),
    BROKER_USER_AUTHFAILED_TIME_RESTRICTION(144, EventModule.Broker, EventSeverity.AUDIT_FAIL,
            "User ${UserDisplayName} failed to authenticate because of a time restriction"),
    BROKER_USER_AUTHFAILED_ACCOUNT_LOCKED_OUT(145, EventModule.Broker, EventSeverity.AUDIT_FAIL,
            "User ${UserDisplayName} failed to authenticate because the account is locked out"),
    BROKER_USER_AUTHFAILED_NO_LOGON_SERVERS(146, EventModule.Broker, EventSeverity.AUDIT_FAIL,
            "User ${UserDisplayName} failed to authenticate because there are no logon servers"),
    BROKER_USER_AUTHFAILED_PASSWORD_EXPIRED(147, EventModule.Broker, EventSeverity.AUDIT_FAIL,
            "User ${UserDisplayName} failed to authenticate because the password has expired"),
    BROKER_USER_AUTHFAILED_PASSWORD_MUST_CHANGE(148, EventModule.Broker, EventSeverity.AUDIT_FAIL,
            "User ${UserDisplayName} failed to authenticate because the password must change"),
    BROKER_USER_AUTHFAILED_ACCOUNT_RESTRICTION(149, EventModule.Broker, EventSeverity.AUDIT_FAIL,
            "User ${UserDisplayName} failed to authenticate because of an account restriction"),

    /**
     * 150 to 153 are further refusals, again AUDIT_FAIL with only ${UserDisplayName}. They share a
     * text prefix, and 151-153 add the reason after 'because'.
     */
    BROKER_USER_AUTHFAILED_SECUREID_ACCESS_DENIED(150, EventModule.Broker, EventSeverity.AUDIT_FAIL,
            "SecurID access denied for user ${UserDisplayName}"),
    BROKER_USER_AUTHFAILED_SECUREID_WRONG_STATE(151, EventModule.Broker, EventSeverity.AUDIT_FAIL,
            "SecurID access denied for user ${UserDisplayName} because of incorrect state"),
    BROKER_USER_AUTHFAILED_SECUREID_WRONG_NEXTTOKEN(152, EventModule.Broker, EventSeverity.AUDIT_FAIL,
            "SecurID access denied for user ${UserDisplayName} because wrong next token entered"),
    BROKER_USER_AUTHFAILED_SECUREID_NEWPIN_REJECTED(153, EventModule.Broker, EventSeverity.AUDIT_FAIL,
            "SecurID access denied for user ${UserDisplayName} because new pin was rejected"),
    /**
     * These two complete the VC certificate triple begun by 139. Like 139, each names the server
     * only through ${VCAddress}.
     */
    BROKER_VC_CERT_EXPIRED(154, EventModule.Broker, EventSeverity.ERROR,
            "Certificate has expired for vCenter at address ${VCAddress}"),
    BROKER_VC_CERT_INVALID(155, EventModule.Broker, EventSeverity.ERROR,
            "Certificate is not valid for vCenter at address ${VCAddress}"),

    /**
     * 156 and 158 parallel 150 and 151 for RADIUS, giving a plain denial and an incorrect state.
     * 157 covers a rejected challenge response. All three are AUDIT_FAIL and name the user.
     */
    BROKER_USER_AUTHFAILED_RADIUS_ACCESS_DENIED(156, EventModule.Broker, EventSeverity.AUDIT_FAIL,
            "RADIUS access denied for user ${UserDisplayName}"),
    BROKER_USER_AUTHFAILED_RADIUS_CHALLENGE_RESPONSE_REJECTED(157, EventModule.Broker, EventSeverity.AUDIT_FAIL,
            "RADIUS server rejected response to challenge for user ${UserDisplayName}"),
    BROKER_USER_AUTHFAILED_RADIUS_WRONG_STATE(158, EventModule.Broker, EventSeverity.AUDIT_FAIL,
            "RADIUS access denied for user ${UserDisplayName} because of incorrect state"),
    /**
     * 159 and 160 concern the servers rather than one user. A failover is a WARNING naming the new
     * active server and the failed one. Total failure is an ERROR naming the primary, the
     * secondary and the last server tried. ${FailedRadiusServer} appears in both texts.
     */
    BROKER_RADIUS_SERVER_FAILOVER(159, EventModule.Broker, EventSeverity.WARNING,
            "Active RADIUS server has changed to ${ActiveRadiusServer} because communication with ${FailedRadiusServer} failed"),
    BROKER_RADIUS_ALL_SERVER_FAIL(160, EventModule.Broker, EventSeverity.ERROR,
            "Communication with all RADIUS servers (${PrimaryRadiusServer} and ${SecondaryRadiusServer}) failed. Last tried ${FailedRadiusServer}"),

    /**
     * 161 is an ERROR raised when no label capacity is left for a NIC. 162 is an INFO raised when
     * one label, ${NetworkLabelName}, is used up, and it also carries the capacity figure as
     * ${NetworkLabelCapacity}.
     */
    BROKER_NETWORK_LABEL_ALL_CAPACITY_REACHED(161, EventModule.Broker, EventSeverity.ERROR,
            "All network label capacity has been reached on NIC ${NicName} for VM ${MachineName} in Pool ${PoolId}"),
    BROKER_NETWORK_LABEL_CURRENT_CAPACITY_REACHED(162, EventModule.Broker, EventSeverity.INFO,
            "Network label ${NetworkLabelName} on ${NicName} with capacity ${NetworkLabelCapacity} has been exhausted in Pool ${PoolId}"),

    /**
     * 163 and 164 have texts with no tokens, so unlike the other AUTHFAILED constants they do not
     * name the user.
     */
    BROKER_USER_AUTHFAILED_SAML_ACCESS_REQUIRED(163, EventModule.Broker, EventSeverity.AUDIT_FAIL,
            "SAML access required but not attempted by client"),

    BROKER_USER_AUTHFAILED_SAML_ACCESS_DENIED(164, EventModule.Broker, EventSeverity.AUDIT_FAIL,
            "SAML access denied because of invalid assertion/artifact"),

    /**
     * The Broker-side user data disk results 200 to 207 alternate by id parity. Each even id is an
     * AUDIT_SUCCESS and the odd id after it is the matching AUDIT_FAIL; for example, 204 is
     * archive succeeded and 205 is archive failed. The Admin run 2711-2722 uses the opposite
     * parity.
     */
    BROKER_SVI_ATTACH_UDD_SUCCEEDED(200, EventModule.Broker, EventSeverity.AUDIT_SUCCESS,
        "Attached user data disk ${UserDiskName} to VM ${SVIVMID}"),
    BROKER_SVI_ATTACH_UDD_FAILED(201, EventModule.Broker, EventSeverity.AUDIT_FAIL,
        "Failed to attach user data disk ${UserDiskName} to VM ${SVIVMID}"),
    BROKER_SVI_DETACH_UDD_SUCCEEDED(202, EventModule.Broker, EventSeverity.AUDIT_SUCCESS,
        "Detached user data disk ${UserDiskName} from VM ${SVIVMID}"),
    BROKER_SVI_DETACH_UDD_FAILED(203, EventModule.Broker, EventSeverity.AUDIT_FAIL,
        "Failed to detach user data disk ${UserDiskName} from VM ${SVIVMID}"),
    BROKER_SVI_ARCHIVE_UDD_SUCCEEDED(204, EventModule.Broker, EventSeverity.AUDIT_SUCCESS,
        "Archived user data disk ${UserDiskName} to location ${SVIPath}"),
    BROKER_SVI_ARCHIVE_UDD_FAILED(205, EventModule.Broker, EventSeverity.AUDIT_FAIL,
        "Failed to archive user data disk ${UserDiskName} to location ${SVIPath}"),
    BROKER_SVI_ARCHIVE_OS_DISK_SUCCEEDED(206, EventModule.Broker, EventSeverity.AUDIT_SUCCESS,
        "Archived OS disk to location ${SVIPath}"),
    BROKER_SVI_ARCHIVE_OS_DISK_FAILED(207, EventModule.Broker, EventSeverity.AUDIT_FAIL,
        "Failed to archive OS disk to location ${SVIPath}"),

    /**
     * ${ComposerId} is the address token for this triple. Apart from it, the wording matches the
     * gateway triple 114-116 almost word for word.
     */
    BROKER_SVI_CERT_EXPIRY_WARNING(208, EventModule.Broker, EventSeverity.WARNING,
            "Certificate will expire shortly for Composer at address ${ComposerId}"),
    BROKER_SVI_CERT_EXPIRED(209, EventModule.Broker, EventSeverity.ERROR,
            "Certificate has expired for Composer at address ${ComposerId}"),
    BROKER_SVI_CERT_INVALID(210, EventModule.Broker, EventSeverity.ERROR,
            "Certificate is invalid for Composer at address ${ComposerId}"),

    /**
     * The SAML triple identifies the authenticator by two tokens, ${SAMLAuthenticatorLabel} and
     * ${SAMLAuthenticatorMetadataURL}, where the other certificate triples use a single address
     * token.
     */
    BROKER_SAML_CERT_EXPIRY_WARNING(211, EventModule.Broker, EventSeverity.WARNING,
            "Certificate will expire shortly for SAML Authenticator ${SAMLAuthenticatorLabel} at address ${SAMLAuthenticatorMetadataURL}"),
    BROKER_SAML_CERT_EXPIRED(212, EventModule.Broker, EventSeverity.ERROR,
            "Certificate has expired for SAML Authenticator ${SAMLAuthenticatorLabel} at address ${SAMLAuthenticatorMetadataURL}"),
    BROKER_SAML_CERT_INVALID(213, EventModule.Broker, EventSeverity.ERROR,
            "Certificate is invalid for SAML Authenticator ${SAMLAuthenticatorLabel} at address ${SAMLAuthenticatorMetadataURL}"),

    /**
     * Opens the 300 range with a single INFO that names only ${MachineName}.
     */
    BROKER_MACHINE_OPERATION_DELETED(300, EventModule.Broker, EventSeverity.INFO,
        "machine ${MachineName} has been deleted"),

    /**
     * Space reclamation outcomes 301-303. Success is INFO and carries the reclaimed amount in
     * ${MachineReclaimedSpaceAmountUnit} and the datastore in ${MachineReclaimedSpaceDatastore}.
     * Failure is ERROR, and a skipped reclamation is INFO.
     */
    BROKER_MACHINE_SESPARSE_RECLAMATION_SUCCESS(301, EventModule.Broker, EventSeverity.INFO,
        "Successfully reclaimed ${MachineReclaimedSpaceAmountUnit} of space from machine ${MachineName} in Pool ${PoolId} on datastore ${MachineReclaimedSpaceDatastore}"),
    BROKER_MACHINE_SESPARSE_RECLAMATION_FAILED(302, EventModule.Broker, EventSeverity.ERROR,
        "Failed to perform space reclamation on machine ${MachineName} in Pool ${PoolId}"),
    BROKER_MACHINE_SESPARSE_RECLAMATION_SKIPPED_SVI_OPERATION(303, EventModule.Broker, EventSeverity.INFO,
        "Space reclamation skipped for machine ${MachineName} in Pool ${PoolId} because it is scheduled for a View Composer task"),

    /**
     * 400 to 413 pair a _SET constant on an even id with a _CLEARED constant on the next odd id
     * for the same problem; for example, 404 sets a resource problem and 405 clears it. Every
     * _CLEARED constant is INFO. The _SET constants are ERROR, except 400 for disk problems, which
     * is a WARNING. All name the pool only through ${DesktopId}.
     */
    BROKER_PROVISIONING_ERROR_DISK_SET(400, EventModule.Broker, EventSeverity.WARNING,
            "Provisioning error occurred on Pool ${DesktopId} because of a disk problem"),
    BROKER_PROVISIONING_ERROR_DISK_CLEARED(401, EventModule.Broker, EventSeverity.INFO,
            "The previously reported disk problem is no longer present on Pool ${DesktopId}"),
    BROKER_PROVISIONING_ERROR_CONFIG_SET(402, EventModule.Broker, EventSeverity.ERROR,
            "Provisioning error occurred on Pool ${DesktopId} because of a configuration problem"),
    BROKER_PROVISIONING_ERROR_CONFIG_CLEARED(403, EventModule.Broker, EventSeverity.INFO,
            "The previously reported configuration problem is no longer present on Pool ${DesktopId}"),
    BROKER_PROVISIONING_ERROR_RESOURCE_SET(404, EventModule.Broker, EventSeverity.ERROR,
            "Provisioning error occurred on Pool ${DesktopId} because of a resource problem"),
    BROKER_PROVISIONING_ERROR_RESOURCE_CLEARED(405, EventModule.Broker, EventSeverity.INFO,
            "The previously reported resource problem is no longer present on Pool ${DesktopId}"),
    BROKER_PROVISIONING_ERROR_LICENCE_SET(406, EventModule.Broker, EventSeverity.ERROR,
            "Provisioning error occurred on Pool ${DesktopId} because of a licencing problem"),
    BROKER_PROVISIONING_ERROR_LICENCE_CLEARED(407, EventModule.Broker, EventSeverity.INFO,
            "The previously reported licencing problem is no longer present on Pool ${DesktopId}"),
    BROKER_PROVISIONING_ERROR_NETWORKING_SET(408, EventModule.Broker, EventSeverity.ERROR,
            "Provisioning error occurred on Pool ${DesktopId} because of a networking problem with a View Agent"),
    BROKER_PROVISIONING_ERROR_NETWORKING_CLEARED(409, EventModule.Broker, EventSeverity.INFO,
            "The previously reported networking problems with a View Agent are no longer present on Pool ${DesktopId}"),
    BROKER_PROVISIONING_ERROR_TIMEOUT_CUSTOMIZATION_SET(410, EventModule.Broker, EventSeverity.ERROR,
            "Provisioning error occurred on Pool ${DesktopId} because of a timeout while customizing"),
    BROKER_PROVISIONING_ERROR_TIMEOUT_CUSTOMIZATION_CLEARED(411, EventModule.Broker, EventSeverity.INFO,
            "The previously reported timeout while customizing is no longer present on Pool ${DesktopId}"),
    /**
     * 412/413 differ from the disk pair 400/401 in cause. Their text blames free disk space
     * reserved for linked clones, and 412 is ERROR where 400 is WARNING.
     */
    BROKER_PROVISIONING_ERROR_DISK_LC_RESERVATION_SET(412, EventModule.Broker, EventSeverity.ERROR,
            "Provisioning error occurred on Pool ${DesktopId} because available free disk space is reserved for linked clones"),
    BROKER_PROVISIONING_ERROR_DISK_LC_RESERVATION_CLEARED(413, EventModule.Broker, EventSeverity.INFO,
            "The previously reported error due to available free disk space reserved for linked clones is no longer present on Pool ${DesktopId}"),

    /**
     * From 414 onward the provisioning errors concern one machine, named by ${MachineName}, rather
     * than a whole pool. 414-421 are ERROR, and the cause follows the colon in the text.
     */
    BROKER_PROVISIONING_ERROR_VM_CUSTOMIZATION_NETWORKING(414, EventModule.Broker, EventSeverity.ERROR,
        "Provisioning error occurred for Machine ${MachineName}: Customization error due to no network communication between the View agent and Connection Server"),
    BROKER_PROVISIONING_ERROR_VM_CUSTOMIZATION_TIMEOUT(415, EventModule.Broker, EventSeverity.ERROR,
        "Provisioning error occurred for Machine ${MachineName}: Customization operation timed out"),
    BROKER_PROVISIONING_ERROR_VM_CUSTOMIZATION_ERROR(416, EventModule.Broker, EventSeverity.ERROR,
        "Provisioning error occurred for Machine ${MachineName}: Customization failed for Machine"),
    BROKER_PROVISIONING_ERROR_VM_CLONING(417, EventModule.Broker, EventSeverity.ERROR,
        "Provisioning error occurred for Machine ${MachineName}: Cloning failed for Machine"),
    BROKER_PROVISIONING_SVI_ERROR_REMOVING_VM(418, EventModule.Broker, EventSeverity.ERROR,
        "Provisioning error occurred for Machine ${MachineName}: Unable to remove Machine from inventory"),
    /**
     * 419 also carries ${SVIOperation}, the only token besides the machine in 414-421.
     */
    BROKER_PROVISIONING_SVI_ERROR_REFIT_FAILED(419, EventModule.Broker, EventSeverity.ERROR,
        "Provisioning error occurred for Machine ${MachineName}: Refit operation ${SVIOperation} failed"),
    BROKER_PROVISIONING_SVI_ERROR_COMPOSER_AGENT_INIT_FAILED(420, EventModule.Broker, EventSeverity.ERROR,
        "Provisioning error occurred for Machine ${MachineName}: View Composer agent initialization failed"),
    BROKER_PROVISIONING_SVI_ERROR_RECONFIG_FAILED(421, EventModule.Broker, EventSeverity.ERROR,
        "Provisioning error occurred for Machine ${MachineName}: Reconfigure operation failed"),
    /**
     * 422 to 424 are verification failures at WARNING rather than ERROR, and they add ${DesktopId}
     * to the machine token.
     */
    BROKER_PROVISIONING_VERIFICATION_FAILED_USER_CANNOT_BE_ASSIGNED(422, EventModule.Broker, EventSeverity.WARNING,
        "Provisioning verification failed for Machine ${MachineName}: A user cannot be assigned because Pool ${DesktopId} is not persistent"),
    BROKER_PROVISIONING_VERIFICATION_FAILED_USER_ASSIGNED(423, EventModule.Broker, EventSeverity.WARNING,
        "Provisioning verification failed for Machine ${MachineName}: User is already assigned to a machine in Pool ${DesktopId}"),
    /**
     * The same token name, ${MachineName}, appears twice in this text.
     */
    BROKER_PROVISIONING_VERIFICATION_FAILED_VMNAME_IN_USE(424, EventModule.Broker, EventSeverity.WARNING,
        "Provisioning verification failed for Machine ${MachineName}: A machine already exists in Pool ${DesktopId} with name ${MachineName}"),

    /**
     * 425 to 448 are all ERROR, and most carry ${SVIFaultText} plus ${SVIVMID}. 441 and 443 hold
     * exactly the text of 425, and 432 holds the text of 431. For those constants the id and the
     * constant name are the only distinguishing data.
     */
    BROKER_PROVISIONING_SVI_FAULT(425, EventModule.Broker, EventSeverity.ERROR,
            "View Composer Fault: ${SVIFaultText} for VM ${SVIVMID}"),
    BROKER_PROVISIONING_SVI_UNEXPECTED_VC_FAULT(426, EventModule.Broker, EventSeverity.ERROR,
            "View Composer Fault: Unexpected VC fault from View Composer ${SVIFaultText} for VM ${SVIVMID}"),
    BROKER_PROVISIONING_SVI_INVALID_PARENT_VM_FAULT(427, EventModule.Broker, EventSeverity.ERROR,
            "View Composer Invalid Parent VM Fault: ${SVIFaultText} for VM ${SVIVMID}"),
    /**
     * 428, 429, 430, 437 and 439 use fixed wording in place of ${SVIFaultText} and carry only
     * ${SVIVMID}.
     */
    BROKER_PROVISIONING_SVI_AD_AUTHENTICATION_FAULT(428, EventModule.Broker, EventSeverity.ERROR,
            "View Composer AD Fault: Failed to authenticate to Active Directory for VM ${SVIVMID}"),
    BROKER_PROVISIONING_SVI_AD_UNAUTHORIZED_ACCESS_FAULT(429, EventModule.Broker, EventSeverity.ERROR,
            "View Composer AD Fault: Administrator account used for QuickPrep does not have sufficient permissions for VM ${SVIVMID}"),
    BROKER_PROVISIONING_SVI_AD_HOST_UNAVAILABLE_FAULT(430, EventModule.Broker, EventSeverity.ERROR,
            "View Composer AD Fault: View Composer AD Fault: Active Directory Server is not available for VM ${SVIVMID}"),
    BROKER_PROVISIONING_SVI_AD_OPERATION_ERROR_FAULT(431, EventModule.Broker, EventSeverity.ERROR,
            "View Composer AD Fault: ${SVIFaultText} for VM ${SVIVMID}"),
    BROKER_PROVISIONING_SVI_AD_BASE_FAULT(432, EventModule.Broker, EventSeverity.ERROR,
            "View Composer AD Fault: ${SVIFaultText} for VM ${SVIVMID}"),
    BROKER_PROVISIONING_SVI_INTERNAL_FAULT(433, EventModule.Broker, EventSeverity.ERROR,
            "View Composer Internal Fault: ${SVIFaultText} for VM ${SVIVMID}"),
    BROKER_PROVISIONING_SVI_DATABASE_FAULT(434, EventModule.Broker, EventSeverity.ERROR,
            "View Composer Database Fault: ${SVIFaultText} for VM ${SVIVMID}"),
    /**
     * Severity here is ERROR even though the constant name contains WARNING. As everywhere in this
     * enum, the name has no bearing on the severity field.
     */
    BROKER_PROVISIONING_SVI_CBRC_WARNING_FAULT(435, EventModule.Broker, EventSeverity.ERROR,
            "View Composer CBRC Warning Fault: ${SVIFaultText} for VM ${SVIVMID}"),
    BROKER_PROVISIONING_SVI_DISK_CUSTOM_FAULT(436, EventModule.Broker, EventSeverity.ERROR,
            "View Composer DiskFault: ${SVIFaultText} for VM ${SVIVMID}"),
    BROKER_PROVISIONING_SVI_CLONE_SNAPSHOT_FAULT(437, EventModule.Broker, EventSeverity.ERROR,
            "View Composer Fault: Can not perform maintenance work on the vclone that has a snapshot for VM ${SVIVMID}"),
    /**
     * 438 carries ${UserName} and ${VCAddress} as well as ${SVIVMID}, naming the account and the
     * server whose authentication failed.
     */
    BROKER_PROVISIONING_SVI_VC_AUTHENTICATION_FAULT(438, EventModule.Broker, EventSeverity.ERROR,
            "View Composer Authentication Fault: Failed to authenticate ${UserName} to VirtualCenter ${VCAddress} for VM ${SVIVMID}"),
    BROKER_PROVISIONING_SVI_DATASTORE_FULL_FAULT(439, EventModule.Broker, EventSeverity.ERROR,
            "View Composer Datastore Fault: Not enough disk space for VM ${SVIVMID}"),
    BROKER_PROVISIONING_SVI_DATASTORE_INACCESSIBLE_FAULT(440, EventModule.Broker, EventSeverity.ERROR,
            "View Composer Datastore Fault: ${SVIFaultText} for VM ${SVIVMID}"),
    BROKER_PROVISIONING_SVI_VC_IN_USE_FAULT(441, EventModule.Broker, EventSeverity.ERROR,
            "View Composer Fault: ${SVIFaultText} for VM ${SVIVMID}"),
    /**
     * The + joins two literals into one compile-time constant string. The trailing space in the
     * first piece is what separates 'the' from 'maximum' in the result. The text has five tokens:
     * ${ResourcePool}, ${Cluster}, ${HostsCount}, ${MaxHosts} and ${SVIVMID}.
     */
    BROKER_PROVISIONING_SVI_TOO_MANY_HOSTS_FAULT(442, EventModule.Broker, EventSeverity.ERROR,
            "View Composer Fault: Resource pool ${ResourcePool} in cluster ${Cluster} has ${HostsCount} hosts, which exceeds the " +
                    "maximum ${MaxHosts} limit for VM ${SVIVMID}"),
    BROKER_PROVISIONING_SVI_INVALID_PARAMETER_FAULT(443, EventModule.Broker, EventSeverity.ERROR,
            "View Composer Fault: ${SVIFaultText} for VM ${SVIVMID}"),
    /**
     * Joined at compile time like 442; here the space after '${VmMoid}.' separates the two
     * sentences. ${MoidType} and ${VmMoid} take the place of ${SVIFaultText} in this text.
     */
    BROKER_PROVISIONING_SVI_VC_OBJECT_NOT_FOUND_FAULT(444, EventModule.Broker, EventSeverity.ERROR,
            "View Composer Fault: Could not find VC object of type ${MoidType} and id ${VmMoid}. " +
                    "Please check the master VM/snapshot or its replica for VM ${SVIVMID}"),
    /**
     * The second literal starts with a space, so the joined text reads '...deletion attempts. Only
     * deletion...'. Everything after that is stored exactly as written, because the enum never
     * edits its text.
     */
    BROKER_PROVISIONING_SVI_VC_INVALID_CLONE_STATE_FAULT(445, EventModule.Broker, EventSeverity.ERROR,
            "View Composer Fault: The VM is in an INVALID state: ${SVIFaultText}, due to previous unsuccessful deletion attempts." +
                    " Only deletion is allowed.for VM ${SVIVMID}"),
    /**
     * The text puts ${SVIFaultText} directly before 'mins', so in this constant the token stands
     * where a duration is read. In its other uses it stands for a fault description.
     */
    BROKER_PROVISIONING_SVI_VC_TASK_TIMEDOUT_FAULT(446, EventModule.Broker, EventSeverity.ERROR,
            "View Composer Fault: VC operation exceeded the task timeout limit of ${SVIFaultText} mins set by View Composer for VM ${SVIVMID}"),
    BROKER_PROVISIONING_SVI_VC_OPERATION_DISABLED_FAULT(447, EventModule.Broker, EventSeverity.ERROR,
            "View Composer Fault: VC operation is disabled - ${SVIFaultText} for VM ${SVIVMID}"),
    /**
     * 448 names the server by ${VCId} and carries no ${SVIVMID}; it is the only constant in
     * 425-448 without a VM token.
     */
    BROKER_PROVISIONING_SVI_INVALID_CERTIFICATE_FAULT(448, EventModule.Broker, EventSeverity.ERROR,
        "View Composer Fault: Invalid certificate for ${VCId} due to ${SVIFaultText}"),

    /**
     * 449 to 453 trace automatic recovery for one machine in one pool, all at INFO. That includes
     * 451, which reports that every recovery attempt failed.
     */
    BROKER_PROVISIONING_RECOVERY_START(449, EventModule.Broker, EventSeverity.INFO,
        "Automatic error recovery for Pool ${DesktopId}: attempting recovery for Machine ${MachineName}"),
    BROKER_PROVISIONING_RECOVERY_COMPLETE(450, EventModule.Broker, EventSeverity.INFO,
        "Automatic error recovery for Pool ${DesktopId}: recovery complete for Machine ${MachineName}"),
    BROKER_PROVISIONING_RECOVERY_FAILED(451, EventModule.Broker, EventSeverity.INFO,
        "Automatic error recovery for Pool ${DesktopId}: all recovery attempts failed for Machine ${MachineName}"),
    BROKER_PROVISIONING_RECOVERY_VM_RESTART(452, EventModule.Broker, EventSeverity.INFO,
        "Automatic error recovery for Pool ${DesktopId}: attempting to restart Machine ${MachineName}"),
    BROKER_PROVISIONING_RECOVERY_VM_DELETE(453, EventModule.Broker, EventSeverity.INFO,
        "Automatic error recovery for Pool ${DesktopId}: attempting to delete Machine ${MachineName}"),

    /**
     * 454 and 455 extend the provisioning range after the recovery ids. 454 identifies the
     * credentials by ${ExternalComponent} and ${ConfigID} and names no machine.
     */
    BROKER_PROVISIONING_SVI_CRYPTO_FAULT(454, EventModule.Broker, EventSeverity.ERROR,
            "View Composer Fault: Unable to decrypt credentials for component ${ExternalComponent} and configID: ${ConfigID}"),
    /**
     * Same cause as 124, but placed in the provisioning range and worded as a failed start. Both
     * use ${PoolId} and ${MachineName}.
     */
    BROKER_PROVISIONING_POWERON_FAIL_MISSING_HARDWARE_RENDERER(455, EventModule.Broker, EventSeverity.ERROR,
            "Provisioning error occurred for Pool ${PoolId}, VM ${MachineName} failed to start: A hardware 3D renderer is not available on host ${EsxHostName}."),

    /**
     * The 500 range covers local-mode operations, keyed by ${LocalModeOperation}. 501 and 502
     * share their wording and tokens but differ in severity, AUDIT_FAIL versus ERROR. Their first
     * literals also differ in spacing: two spaces follow '${DesktopId}.' in 501 and one in 502.
     */
    BROKER_LOCALMODE_OPERATION_SUCCESS(500, EventModule.Broker, EventSeverity.AUDIT_SUCCESS,
            "Local Mode Operation ${LocalModeOperation} has completed for Desktop ${MachineName}, ID: ${DesktopId}."),
    BROKER_LOCALMODE_OPERATION_AUDIT_FAILURE(501, EventModule.Broker, EventSeverity.AUDIT_FAIL,
            "Local Mode Operation ${LocalModeOperation} failed for Desktop ${MachineName}, ID: ${DesktopId}.  " +
            "Error message: ${LocalModeMessage}"),
    BROKER_LOCALMODE_OPERATION_FAILURE(502, EventModule.Broker, EventSeverity.ERROR,
            "Local Mode Operation ${LocalModeOperation} failed for Desktop ${MachineName}, ID: ${DesktopId}. " +
            "Error message: ${LocalModeMessage}"),
    /**
     * 503 and 504 are WARNING. 504 and 505 carry the same four tokens (operation, desktop,
     * machine, disk paths) but differ in severity: WARNING when the content ID could not be
     * populated, AUDIT_FAIL when validation failed.
     */
    BROKER_LOCALMODE_OLD_ANCHOR_DELETE_FAILURE(503, EventModule.Broker, EventSeverity.WARNING,
            "Old anchor snapshot deletion task failed for Machine ${MachineName}.  " +
            "Error message: ${LocalModeMessage}"),
    BROKER_LOCALMODE_CID_POPULATION_FAILURE(504, EventModule.Broker, EventSeverity.WARNING,
            "Unable to populate disk content ID during ${LocalModeOperation} for Desktop ${DesktopId}, Machine ${MachineName}, " +
            "Disk paths ${DiskPath}."),
    BROKER_LOCALMODE_CID_VALIDATION_FAILURE(505, EventModule.Broker, EventSeverity.AUDIT_FAIL,
            "Disk content ID validation failed during ${LocalModeOperation} for Desktop ${DesktopId}, Machine ${MachineName}, " +
            "Disk paths ${DiskPath}."),

    /**
     * 600 to 602 report one of three client credential caching settings at INFO. Only 600 carries
     * a value, ${AttrValue}, which the text follows with 'minutes'.
     */
    BROKER_CONFIGURATION_CLIENT_CREDENTIAL_CACHING_TIMEOUT(600, EventModule.Broker, EventSeverity.INFO,
        "Client credential caching is enabled, timeout ${AttrValue} minutes"),
    BROKER_CONFIGURATION_CLIENT_CREDENTIAL_CACHING_NO_TIMEOUT(601, EventModule.Broker, EventSeverity.INFO,
        "Client credential caching is enabled, no timeout"),
    BROKER_CONFIGURATION_CLIENT_CREDENTIAL_CACHING_DISABLED(602, EventModule.Broker, EventSeverity.INFO,
        "Client credential caching is disabled"),


    // Agent Events

    AGENT_STARTUP(1001, EventModule.Agent, EventSeverity.INFO,
        "The agent running on machine ${MachineName} has contacted the connection server and sent a startup message"),
    /**
     * The Agent module spans 1001 to 1011, all INFO except 1004, an expired pending session, which
     * is WARNING. Every Agent text names ${MachineName}, and the session-related ones add
     * ${UserDisplayName}.
     */
    AGENT_SHUTDOWN(1002, EventModule.Agent, EventSeverity.INFO,
        "The agent running on machine ${MachineName} has shut down, this machine will be unavailable"),
    AGENT_PENDING(1003, EventModule.Agent, EventSeverity.INFO,
        "The agent running on machine ${MachineName} has accepted an allocated session for user ${UserDisplayName}"),
    AGENT_PENDING_EXPIRED(1004, EventModule.Agent, EventSeverity.WARNING,
        "The pending session on machine ${MachineName} for user ${UserDisplayName} has expired"),
    AGENT_SUSPEND(1005, EventModule.Agent, EventSeverity.INFO,
        "The agent on machine ${MachineName} sent a suspend message"),
    AGENT_RESUME(1006, EventModule.Agent, EventSeverity.INFO,
        "The agent on machine ${MachineName} sent a resume message"),
    /**
     * 1007 to 1010 follow a session through login, logoff, disconnect and reconnect; each text
     * names both the user and the machine.
     */
    AGENT_CONNECTED(1007, EventModule.Agent, EventSeverity.INFO,
        "User ${UserDisplayName} has logged in to a new session on machine ${MachineName}"),
    AGENT_ENDED(1008, EventModule.Agent, EventSeverity.INFO,
        "User ${UserDisplayName} has logged off machine ${MachineName}"),
    AGENT_DISCONNECTED(1009, EventModule.Agent, EventSeverity.INFO,
        "User ${UserDisplayName} has disconnected from machine ${MachineName}"),
    AGENT_RECONNECTED(1010, EventModule.Agent, EventSeverity.INFO,
        "User ${UserDisplayName} has reconnected to machine ${MachineName}"),
    /**
     * The extra indentation has no effect on the code. 1011 is the last Agent constant, and the
     * Admin block starts at 2000.
     */
    AGENT_RECONFIGURED(1011, EventModule.Agent, EventSeverity.INFO,
                "Machine ${MachineName} has been successfully reconfigured"),

    // Admin Events
    ADMIN_ADD_DESKTOP_ENTITLEMENT(2000, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${EntitlementDisplay} was entitled to Pool ${DesktopId} by ${UserDisplayName}"),
    /**
     * In Admin texts ${UserDisplayName} mostly names the administrator who acted ('by
     * ${UserDisplayName}'), while ${UserName} or ${EntitlementDisplay} names the user affected.
     * Broker texts use ${UserDisplayName} for the end user instead.
     */
    ADMIN_REMOVE_DESKTOP_ENTITLEMENT(2001, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${EntitlementDisplay} was unentitled from Pool ${DesktopId} by ${UserDisplayName}"),

    /**
     * Policy updates 2002, 2004 and 2006 each record one attribute change as ${AttrChangeType}:
     * ${AttrName} = ${AttrValue}. Their failure partners 2003, 2005 and 2007 leave out the
     * attribute tokens. Successes sit on even ids and failures on the next odd id.
     */
    ADMIN_GLOBAL_POLICY_UPDATED(2002, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} updated global policy (${AttrChangeType}: ${AttrName} = ${AttrValue})"),
    ADMIN_GLOBAL_POLICY_UPDATE_FAILED(2003, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to update global policies"),
    ADMIN_POOL_POLICY_UPDATED(2004, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} updated Pool ${DesktopId} policy (${AttrChangeType}: ${AttrName} = ${AttrValue})"),
    ADMIN_POOL_POLICY_UPDATE_FAILED(2005, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to update Pool ${DesktopId} policies"),
    ADMIN_USER_POLICY_UPDATED(2006, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} updated Pool ${DesktopId} policy for user ${UserName} (${AttrChangeType}: ${AttrName} = ${AttrValue})"),
    ADMIN_USER_POLICY_UPDATE_FAILED(2007, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to update Pool ${DesktopId} policies for user ${UserName}"),

    /**
     * 2008 to 2019 are laid out as three groups of four (add, remove, edit), each in the order VC
     * server, security server, pool, transfer server. The id is 2008 + 4 × operation + kind; for
     * example, removing a security server is 2008 + 4 × 1 + 1 = 2013, and editing a transfer
     * server is 2008 + 8 + 3 = 2019.
     */
    ADMIN_VC_ADDED(2008, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} added VC server ${VCAddress}"),
    ADMIN_SECURITY_SERVER_ADDED(2009, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} added security server ${SecurityServerId}"),
    ADMIN_DESKTOP_ADDED(2010, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} added Pool ${DesktopId}"),
    ADMIN_TRANSFER_SERVER_ADDED(2011, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
            "${UserDisplayName} added transfer server ${TransferServerDisplay}"),

    ADMIN_VC_REMOVED(2012, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} removed VC server ${VCAddress}"),
    ADMIN_SECURITY_SERVER_REMOVED(2013, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} removed security server ${SecurityServerId}"),
    ADMIN_REMOVE_DESKTOP_SUCCEEDED(2014, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} removed Pool ${DesktopId}"),
    /**
     * Worded as a queued removal rather than a completed one, yet still AUDIT_SUCCESS, like the
     * other removals 2012-2014.
     */
    ADMIN_TRANSFER_SERVER_REMOVED(2015, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
            "${UserDisplayName} queued removal of transfer server ${TransferServerDisplay}"),

    /**
     * Edits carry the same attribute triple as the policy updates (${AttrChangeType}, ${AttrName},
     * ${AttrValue}) alongside the token for the edited object.
     */
    ADMIN_VC_EDITED(2016, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} edited VC server ${VCAddress} (${AttrChangeType}: ${AttrName} = ${AttrValue})"),
    ADMIN_SECURITY_SERVER_EDITED(2017, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} edited security server ${SecurityServerId} (${AttrChangeType}: ${AttrName} = ${AttrValue})"),
    ADMIN_DESKTOP_EDITED(2018, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} edited Pool ${DesktopId} (${AttrChangeType}: ${AttrName} = ${AttrValue})"),
    ADMIN_TRANSFER_SERVER_EDITED(2019, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
            "${UserDisplayName} edited transfer server ${TransferServerDisplay} (${AttrChangeType}: ${AttrName} = ${AttrValue})"),

    /**
     * 2020 and 2021 log administrator sessions. The failed logins appear further down, at 2127
     * (with a user) and 2128 (without one).
     */
    ADMIN_USERLOGGEDIN(2020, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "User ${UserDisplayName} has logged in to View Administrator"),
    ADMIN_USERLOGGEDOUT(2021, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "User ${UserDisplayName} has logged out from View Administrator"),

    /**
     * 2022-2025 carry the new state in ${EnableStatus}, once for the pool itself and once for its
     * provisioning. Each has an AUDIT_SUCCESS/AUDIT_FAIL pair on consecutive ids.
     */
    ADMIN_ENABLE_DESKTOP_SUCCEEDED(2022, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} set Pool ${DesktopId} to ${EnableStatus}"),

    ADMIN_ENABLE_DESKTOP_FAILED(2023, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to set Pool ${DesktopId} to ${EnableStatus}"),

    ADMIN_ENABLED_DESKTOP_PROVISION_SUCCEEDED(2024, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} set provisioning for Pool ${DesktopId} to ${EnableStatus}"),

    ADMIN_ENABLED_DESKTOP_PROVISION_FAILED(2025, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to set provisioning for Pool ${DesktopId} to ${EnableStatus}"),

    /**
     * 2026-2028 are the administrator-side failures for adding, editing and removing a security
     * server. Their successes are 2009, 2017 and 2013, which are not adjacent ids.
     */
    ADMIN_SECURITY_SERVER_ADD_FAILED(2026, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to add security server ${SecurityServerId}"),
    ADMIN_SECURITY_SERVER_EDIT_FAILED(2027, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to edit security server ${SecurityServerId}"),
    ADMIN_SECURITY_SERVER_REMOVE_FAILED(2028, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to remove security server ${SecurityServerId}"),

    /**
     * ${BrokerId} identifies the broker. As with the other edits, the change is given as one
     * attribute triple, which the failure 2030 leaves out.
     */
    ADMIN_CONNECTION_BROKER_UPDATED(2029, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} updated connection broker ${BrokerId}: (${AttrChangeType}: ${AttrName} = ${AttrValue})"),
    ADMIN_CONNECTION_BROKER_UPDATE_FAILED(2030, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to update connection broker ${BrokerId}"),

    /**
     * The failure partner of 2014. The two ids are far apart, so a success and its failure are not
     * always neighbours.
     */
    ADMIN_REMOVE_DESKTOP_FAILED(2031, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to removed Pool ${DesktopId}"),

    /**
     * 2032 to 2065 are endpoint administration results in strict pairs. Each even id is
     * AUDIT_SUCCESS and the next odd id is its AUDIT_FAIL counterpart; for example, 2044 is
     * endpoint removed and 2045 is removal failed. Most of these texts name the endpoint with
     * ${EndpointDisplayName}.
     */
    ADMIN_ENDPOINT_CHALLENGE_SUCCEEDED(2032, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "User ${UserDisplayName} obtained challenge response for endpoint ${EndpointDisplayName}"),
    ADMIN_ENDPOINT_CHALLENGE_FAILED(2033, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "User ${UserDisplayName} failed to obtain challenge response for endpoint ${EndpointDisplayName}"),
    ADMIN_ENDPOINT_ASSIGNMENT_SUCCEEDED(2034, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "User ${UserDisplayName} assigned endpoint ${EndpointDisplayName} to ${EndpointOwnerDisplayName}"),
    ADMIN_ENDPOINT_ASSIGNMENT_FAILED(2035, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "User ${UserDisplayName} failed to assign endpoint ${EndpointDisplayName}"),
    ADMIN_ENDPOINT_UNASSIGNMENT_SUCCEEDED(2036, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "User ${UserDisplayName} unassigned endpoint ${EndpointDisplayName}"),
    ADMIN_ENDPOINT_UNASSIGNMENT_FAILED(2037, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "User ${UserDisplayName} failed to unassign endpoint ${EndpointDisplayName}"),
    /**
     * 2038 keeps both names: ${EndpointPreviousDisplayName} before the rename and
     * ${EndpointDisplayName} after it. The failure 2039 keeps only the latter.
     */
    ADMIN_ENDPOINT_RENAME_SUCCEEDED(2038, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "User ${UserDisplayName} renamed endpoint ${EndpointPreviousDisplayName} to ${EndpointDisplayName}"),
    ADMIN_ENDPOINT_RENAME_FAILED(2039, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "User ${UserDisplayName} failed to rename endpoint ${EndpointDisplayName}"),
    ADMIN_ENDPOINT_SET_DESCRIPTION_SUCCEEDED(2040, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "User ${UserDisplayName} set description for endpoint ${EndpointDisplayName}"),
    ADMIN_ENDPOINT_SET_DESCRIPTION_FAILED(2041, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "User ${UserDisplayName} failed to set description for endpoint ${EndpointDisplayName}"),
    ADMIN_ENDPOINT_SET_FOLDER_SUCCEEDED(2042, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "User ${UserDisplayName} set folder for endpoint ${EndpointDisplayName} to ${EndpointAdminFolderName}"),
    ADMIN_ENDPOINT_SET_FOLDER_FAILED(2043, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "User ${UserDisplayName} failed to set folder for endpoint ${EndpointDisplayName}"),
    ADMIN_ENDPOINT_REMOVE_SUCCEEDED(2044, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "User ${UserDisplayName} removed endpoint ${EndpointDisplayName}"),
    ADMIN_ENDPOINT_REMOVE_FAILED(2045, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "User ${UserDisplayName} failed to remove endpoint ${EndpointDisplayName}"),
    /**
     * 2046 to 2051 act on several endpoints or tasks at once. Both cancel texts carry
     * ${EndpointCount}, as do the upgrade and revert successes, but the upgrade and revert
     * failures do not.
     */
    ADMIN_ENDPOINT_UPGRADE_SUCCEEDED(2046, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "User ${UserDisplayName} started upgrade of ${EndpointCount} endpoint(s)"),
    ADMIN_ENDPOINT_UPGRADE_FAILED(2047, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "User ${UserDisplayName} failed to start endpoint upgrade"),
    ADMIN_ENDPOINT_REVERT_SUCCEEDED(2048, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "User ${UserDisplayName} started revert of ${EndpointCount} endpoint(s)"),
    ADMIN_ENDPOINT_REVERT_FAILED(2049, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "User ${UserDisplayName} failed to start endpoint revert"),
    ADMIN_ENDPOINT_CANCEL_SUCCEEDED(2050, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "User ${UserDisplayName} canceled ${EndpointCount} task(s)"),
    ADMIN_ENDPOINT_CANCEL_FAILED(2051, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "User ${UserDisplayName} failed to cancel ${EndpointCount} task(s)"),
    ADMIN_ENDPOINT_SET_PREFERENCES_SUCCEEDED(2052, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "User ${UserDisplayName} set preferences for ${EndpointDisplayName}"),
    ADMIN_ENDPOINT_SET_PREFERENCES_FAILED(2053, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "User ${UserDisplayName} failed to set preferences for ${EndpointDisplayName}"),
    ADMIN_ENDPOINT_TEST_AMT_MANAGEABILITY_SUCCEEDED(2054, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "User ${UserDisplayName} tested AMT manageability for ${EndpointDisplayName}"),
    ADMIN_ENDPOINT_TEST_AMT_MANAGEABILITY_FAILED(2055, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "User ${UserDisplayName} failed to test AMT manageability for ${EndpointDisplayName}"),
    /**
     * 2056 to 2059 change stored credentials and name no endpoint; only the acting user appears.
     */
    ADMIN_ENDPOINT_SET_DIGEST_CREDENTIALS_SUCCEEDED(2056, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "User ${UserDisplayName} set digest credentials"),
    ADMIN_ENDPOINT_SET_DIGEST_CREDENTIALS_FAILED(2057, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "User ${UserDisplayName} failed to set digest credentials"),
    ADMIN_ENDPOINT_SET_ACTIVE_DIRECTORY_CREDENTIALS_SUCCEEDED(2058, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "User ${UserDisplayName} set Active Directory credentials"),
    ADMIN_ENDPOINT_SET_ACTIVE_DIRECTORY_CREDENTIALS_FAILED(2059, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "User ${UserDisplayName} failed to set Active Directory credentials"),
    ADMIN_ENDPOINT_ENABLE_REREGISTRATION_SUCCEEDED(2060, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "User ${UserDisplayName} enabled reregistration for ${EndpointDisplayName}"),
    ADMIN_ENDPOINT_ENABLE_REREGISTRATION_FAILED(2061, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "User ${UserDisplayName} failed to enable reregistration for ${EndpointDisplayName}"),
    /**
     * 2062 to 2065 carry the chosen setting as ${AmtSetting}, in both the success and the failure
     * texts.
     */
    ADMIN_ENDPOINT_SET_REQUIRE_TLS_SUCCEEDED(2062, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "User ${UserDisplayName} set AMT TLS communication to ${AmtSetting}"),
    ADMIN_ENDPOINT_SET_REQUIRE_TLS_FAILED(2063, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "User ${UserDisplayName} failed to set AMT TLS communication to ${AmtSetting}"),
    ADMIN_ENDPOINT_SET_CHECK_TLS_CERTIFICATE_SUCCEEDED(2064, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "User ${UserDisplayName} set check AMT TLS certificate to ${AmtSetting}"),
    ADMIN_ENDPOINT_SET_CHECK_TLS_CERTIFICATE_FAILED(2065, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "User ${UserDisplayName} failed to set check AMT TLS certificate to ${AmtSetting}"),

    /**
     * 2066 to 2073 continue the even-success, odd-failure pairing for connection broker backup,
     * disable, enable and global configuration. 2068 and 2070 are worded as still in progress ('is
     * disabling', 'is enabling').
     */
    ADMIN_CONNECTION_SERVER_BACKUP_INITIATED(2066, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} initiated a backup of connection broker ${BrokerId}"),

    ADMIN_CONNECTION_SERVER_BACKUP_FAILED(2067, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to initiate a backup of connection broker ${BrokerId}"),
    ADMIN_CONNECTION_SERVER_DISABLED(2068, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} is disabling connection broker ${BrokerId}"),
    ADMIN_CONNECTION_SERVER_DISABLE_FAILED(2069, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to disable connection broker ${BrokerId}"),
    ADMIN_CONNECTION_SERVER_ENABLED(2070, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} is enabling connection broker ${BrokerId}"),
    ADMIN_CONNECTION_SERVER_ENABLE_FAILED(2071, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to enable connection broker ${BrokerId}"),
    ADMIN_GLOBAL_CONFIGURATION_UPDATED(2072, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} updated global configuration (${AttrChangeType}: ${AttrName} = ${AttrValue})"),
    ADMIN_GLOBAL_CONFIGURATION_UPDATE_FAILED(2073, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to update global configuration"),

    /**
     * 2074 to 2083 keep the even/odd pairing for event, performance monitoring and database
     * configuration. None of these texts carries more than the acting user.
     */
    ADMIN_EVENT_CONFIGURATION_UPDATED(2074, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} has updated event configuration"),
    ADMIN_EVENT_CONFIGURATION_UPDATE_FAILED(2075, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to update event configuration"),
    ADMIN_PERFMON_CONFIGURATION_UPDATED(2076, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} has updated performance monitoring configuration"),
    ADMIN_PERFMON_CONFIGURATION_UPDATE_FAILED(2077, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to update performance monitoring configuration"),
    ADMIN_DATABASE_CONFIGURATION_DELETED(2078, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} has deleted database configuration"),
    ADMIN_DATABASE_CONFIGURATION_DELETE_FAILED(2079, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to delete database configuration"),
    ADMIN_DATABASE_CONFIGURATION_ADDED(2080, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} has added database configuration"),
    ADMIN_DATABASE_CONFIGURATION_ADD_FAILED(2081, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to add database configuration"),
    ADMIN_DATABASE_CONFIGURATION_UPDATED(2082, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} has updated database configuration"),
    ADMIN_DATABASE_CONFIGURATION_UPDATE_FAILED(2083, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to update database configuration"),

    /**
     * 2084 and 2085-2086 stand alone without failure partners and carry no acting-user token. The
     * stored text of 2084 ends with a space, which is kept as written.
     */
    ADMIN_VC_LICINV_ALARM_DISABLED(2084, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "Alarm on VC server ${VCAddress} for License Inventory monitoring was disabled as all Hosts have desktop licenses "),

    ADMIN_TRANSFER_SERVER_ENTER_MAINTENANCE(2085, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
            "Transfer server ${TransferServerDisplay} enters maintenance mode"),
    ADMIN_TRANSFER_SERVER_EXIT_MAINTENANCE(2086, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
            "Transfer server ${TransferServerDisplay} exits maintenance mode"),

    /**
     * From 2087 the pairing switches to odd success and even failure, running from 2087/2088
     * through 2093/2094, after the three unpaired ids 2084-2086.
     */
    ADMIN_USER_INFO_UPDATED(2087, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} updated user info with AD server for ${UserName}"),
    ADMIN_USER_INFO_UPDATE_FAILED(2088, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to update user info with AD server for ${UserName}"),

    ADMIN_UNREGISTER_PM(2089, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} unregistered physical machine ${MachineName}"),
    ADMIN_UNREGISTER_PM_FAILED(2090, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} fails to unregister physical machine ${MachineName}"),
    /**
     * The double space before ${DesktopId} in 2091 and 2092 is part of the stored text.
     */
    ADMIN_ADD_PM(2091, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} added physical machine ${MachineName} to Pool  ${DesktopId}"),
    ADMIN_ADD_PM_FAILED(2092, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to add physical machine ${MachineName} to Pool  ${DesktopId}"),

    ADMIN_ADD_LICENSE(2093, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} added license"),
    ADMIN_ADD_LICENSE_FAILED(2094, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to add license"),

    /**
     * 2095 to 2097 appear without failure partners. The domain is given as ${SVIAdminFqdn} with
     * ${SVIAdminName} in parentheses, and the removal adds ${SVIAdminID}.
     */
    ADMIN_SVI_ADMIN_ADDED(2095, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} added SVI QuickPrep domain ${SVIAdminFqdn}(${SVIAdminName})"),
    ADMIN_SVI_ADMIN_UPDATED(2096, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} updated SVI QuickPrep domain ${SVIAdminFqdn}(${SVIAdminName})"),
    ADMIN_SVI_ADMIN_REMOVED(2097, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} removed SVI QuickPrep domain ${SVIAdminFqdn}(${SVIAdminName}), (id=${SVIAdminID})"),

    /**
     * Folder events 2098-2103 return to even success and odd failure. 2102/2103 identify the moved
     * object by ${ObjectID} and ${ObjectType}.
     */
    ADMIN_FOLDER_ADDED(2098, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} added folder ${AdminFolderName}"),
    ADMIN_FOLDER_ADD_FAILED(2099, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to add folder ${AdminFolderName}"),
    ADMIN_FOLDER_DELETED(2100, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} deleted folder ${AdminFolderName}"),
    ADMIN_FOLDER_DELETE_FAILED(2101, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to delete folder ${AdminFolderName}"),
    ADMIN_FOLDER_CHANGED(2102, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} changed object ${ObjectID}(type=${ObjectType}) to folder ${AdminFolderName}"),
    ADMIN_FOLDER_CHANGE_FAILED(2103, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to change object ${ObjectID}(type=${ObjectType}) to folder ${AdminFolderName}"),

    /**
     * 2104 records removal of a per-user override together with the removed attribute triple.
     * 2105, the failure, names only the pool and the user.
     */
    ADMIN_USER_POLICY_DELETED(2104, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} deleted Pool ${DesktopId} override policy for user ${UserName} (${AttrChangeType}: ${AttrName} = ${AttrValue})"),
    ADMIN_USER_POLICY_DELETE_FAILED(2105, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to delete Pool ${DesktopId} override policies for user ${UserName}"),

    /**
     * ${SessionMessage} holds the sent text. The success names the session by user and machine;
     * the failure 2107 names it by ${ObjectId} instead.
     */
    ADMIN_SESSION_SENDMSG(2106, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} sent message (${SessionMessage}) to session (User ${UserName}, Desktop ${MachineName})"),
    ADMIN_SESSION_SENDMSG_FAILED(2107, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to send message (${SessionMessage}) to session ${ObjectId}"),

    /**
     * 2108 to 2111 list both successes before both failures (assign, unassign, assign failed,
     * unassign failed), so each failure id is its success id plus 2. 2112-2115 use the same layout
     * for default pool assignment.
     */
    ADMIN_DESKTOP_ASSIGN(2108, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} assigned Desktop ${MachineName} to ${UserName}"),
    ADMIN_DESKTOP_UNASSIGN(2109, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} removed assignment for Desktop ${MachineName}"),
    ADMIN_DESKTOP_ASSIGN_FAILED(2110, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to assign Desktop ${MachineName} to ${UserName}"),
    ADMIN_DESKTOP_UNASSIGN_FAILED(2111, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to remove assignment for Desktop ${MachineName}"),

    ADMIN_DEFAULT_DESKTOPPOOL_ASSIGN(2112, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} assigned Pool ${DesktopId} for default desktop to ${UserName}"),
    ADMIN_DEFAULT_DESKTOPPOOL_UNASSIGN(2113, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} removed pool assignment for default desktop to ${UserName}"),
    ADMIN_DEFAULT_DESKTOPPOOL_ASSIGN_FAILED(2114, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to assign Pool ${DesktopId} for default desktop to ${UserName}"),
    ADMIN_DEFAULT_DESKTOPPOOL_UNASSIGN_FAILED(2115, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to remove Pool assignment for default desktop to ${UserName}"),

    /**
     * ${MaintenanceMode} holds the target mode in both the success and the failure text.
     */
    ADMIN_DESKTOP_MAINTENANCE_MODE_UPDATED(2116, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} updated desktop ${MachineName} to ${MaintenanceMode} maintenance mode"),
    ADMIN_DESKTOP_MAINTENANCE_MODE_UPDATE_FAILED(2117, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to update desktop ${MachineName} to ${MaintenanceMode} maintenance mode"),

    /**
     * Failure partners for 2008 (add VC) and 2012 (remove VC), placed more than a hundred ids away
     * from them.
     */
    ADMIN_VC_ADD_FAILED(2118, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to add VC server ${VCAddress}"),
    ADMIN_VC_REMOVE_FAILED(2119, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to remove VC server ${VCAddress}"),

    /**
     * 2120 to 2125 pair an even success with an odd failure for disconnect, log-off and reboot.
     * Disconnect and log-off name both ${UserName} and the machine; reboot names only the machine.
     */
    ADMIN_DESKTOP_SESSION_DISCONNECTED(2120, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} has disconnected ${UserName} from machine ${MachineName}"),
    ADMIN_DESKTOP_SESSION_DISCONNECT_FAILED(2121, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to disconnect ${UserName} from machine ${MachineName}"),

    ADMIN_DESKTOP_SESSION_LOGOFF(2122, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} has logged off ${UserName} from machine ${MachineName}"),
    ADMIN_DESKTOP_SESSION_LOGOFF_FAILED(2123, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to log off ${UserName} from machine ${MachineName}"),

    ADMIN_DESKTOP_SESSION_REBOOTED(2124, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} has rebooted machine ${MachineName}"),
    ADMIN_DESKTOP_SESSION_REBOOT_FAILED(2125, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to reboot machine ${MachineName}"),
    /**
     * A single AUDIT_SUCCESS without a failure partner, carrying only the acting user.
     */
    ADMIN_LIC_USAGE_RESET(2126, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} reset session usage counters"),

    /**
     * 2127 names the user who failed to authenticate, while the 2128 text has no token at all.
     */
    ADMIN_USERLOGIN_FAIL(2127, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "User ${UserDisplayName} has failed to authenticate to View Administrator"),
    ADMIN_LOGIN_FAIL(2128, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "User login attempt has failed to authenticate to View Administrator"),
    /**
     * 2129/2130 cover a reset, and 2131 stands alone as a failure. After that, 2132-2135 pair
     * disabling and enabling VC provisioning, with each success on an even id.
     */
    ADMIN_RESET_VM(2129, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} has reset machine ${MachineName}"),
    ADMIN_RESET_VM_FAIL(2130, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} has failed to reset machine ${MachineName}"),
    ADMIN_SECURITY_SERVER_IPSECRULES_DELETE_FAILED(2131, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to delete IPSec Rules for security server ${SecurityServerId}"),
    ADMIN_VC_PROVISIONING_DISABLED(2132, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} disabled provisioning on vCenter Server ${VCAddress}"),
    ADMIN_VC_PROVISIONING_DISABLED_FAILED(2133, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to disable provisioning on vCenter Server ${VCAddress}"),
    ADMIN_VC_PROVISIONING_ENABLED(2134, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} enabled provisioning on vCenter Server ${VCAddress}"),
    ADMIN_VC_PROVISIONING_ENABLED_FAILED(2135, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to enable provisioning on vCenter Server ${VCAddress}"),

    /**
     * 2136 to 2141 list the three successes (add, remove, update) before the three failures, so
     * each failure id is its success id plus 3. Neither half names the acting user. Ids 2142 to
     * 2144 are unused.
     */
    ADMIN_RADIUS_AUTHENTICAOR_ADDED(2136, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "RADIUS Authenticator ${RADIUSAuthenticatorName} added"),
    ADMIN_RADIUS_AUTHENTICAOR_REMOVED(2137, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "RADIUS Authenticator ${RADIUSAuthenticatorName} removed"),
    ADMIN_RADIUS_AUTHENTICAOR_UPDATED(2138, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "RADIUS Authenticator ${RADIUSAuthenticatorName} updated"),
    ADMIN_RADIUS_AUTHENTICAOR_ADD_FAILED(2139, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "Failed to add RADIUS Authenticator ${RADIUSAuthenticatorName}"),
    ADMIN_RADIUS_AUTHENTICAOR_REMOVE_FAILED(2140, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "Failed to remove RADIUS Authenticator ${RADIUSAuthenticatorName}"),
    ADMIN_RADIUS_AUTHENTICAOR_UPDATE_FAILED(2141, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "Failed to update RADIUS Authenticator ${RADIUSAuthenticatorName}"),

    /**
     * 2145 to 2150 repeat the RADIUS layout for SAML authenticators identified by
     * ${SAMLAuthenticatorLabel}. Each failure id is its success id + 3; for example, update is
     * 2147 and update failed is 2150.
     */
    ADMIN_SAM_AUTHENTICATOR_ADDED(2145, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "SAML Authenticator ${SAMLAuthenticatorLabel} added"),
    ADMIN_SAM_AUTHENTICATOR_REMOVED(2146, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "SAML Authenticator ${SAMLAuthenticatorLabel} removed"),
    ADMIN_SAM_AUTHENTICATOR_UPDATED(2147, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "SAML Authenticator ${SAMLAuthenticatorLabel} updated"),
    ADMIN_SAM_AUTHENTICATOR_ADD_FAILED(2148, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "Failed to add SAML Authenticator ${SAMLAuthenticatorLabel}"),
    ADMIN_SAM_AUTHENTICATOR_REMOVE_FAILED(2149, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "Failed to remove SAML Authenticator ${SAMLAuthenticatorLabel}"),
    ADMIN_SAM_AUTHENTICATOR_UPDATE_FAILED(2150, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "Failed to update SAML Authenticator ${SAMLAuthenticatorLabel}"),

    /**
     * 2401 to 2409 cover lookup server configuration and connection server registration. 2402
     * differs from 2401 only by the words 'with thumbprint'. 2406/2407 give the registration as
     * ${AttrName} = ${AttrValue}, while 2408/2409 name the server by ${ConnectionServerAddress}.
     */
    ADMIN_LS_CONFIGURED(2401, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
            "${UserDisplayName} configured Lookup Server ${LookupServerAddress}"),
    ADMIN_LS_CONFIGURED_WITH_THUMBPRINT(2402, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
            "${UserDisplayName} configured Lookup Server ${LookupServerAddress} with thumbprint"),
    ADMIN_LS_CONFIGURE_FAILED(2403, EventModule.Admin, EventSeverity.AUDIT_FAIL,
            "${UserDisplayName} failed to configure Lookup Server ${LookupServerAddress}"),
    ADMIN_LS_UNCONFIGURED(2404, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
            "${UserDisplayName} removed Lookup Server ${LookupServerAddress}"),
    ADMIN_LS_UNCONFIGURE_FAILED(2405, EventModule.Admin, EventSeverity.AUDIT_FAIL,
            "${UserDisplayName} failed to remove Lookup Server ${LookupServerAddress}"),
    ADMIN_CS_REGISTERED(2406, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
            "${UserDisplayName} registered Connection Server with ${AttrName} = ${AttrValue}"),
    ADMIN_CS_REGISTER_FAILED(2407, EventModule.Admin, EventSeverity.AUDIT_FAIL,
            "${UserDisplayName} failed to register Connection Server with ${AttrName} = ${AttrValue}"),
    ADMIN_CS_UNREGISTERED(2408, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
            "${UserDisplayName} unregistered Connection Server ${ConnectionServerAddress}"),
    ADMIN_CS_UNREGISTER_FAILED(2409, EventModule.Admin, EventSeverity.AUDIT_FAIL,
            "${UserDisplayName} failed to unregister Connection Server ${ConnectionServerAddress}"),

    /**
     * 2501-2528 cover repositories, applications, application templates and their assignment.
     * Successes and failures are not paired by position here; for example, the repository add
     * failure is 2516 while its success is 2501.
     */
    ADMIN_THINAPP_REPO_ADDED(2501, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} added Repository ${ThinAppRepositoryName}, path ${ThinAppRepositoryPath}"),
    ADMIN_THINAPP_REPO_REMOVED(2502, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} removed Repository ${ThinAppRepositoryName}"),
    ADMIN_THINAPP_ADDED(2503, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} added Application ${ThinAppDisplayName}"),
    ADMIN_THINAPP_REMOVED(2504, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} removed Application ${ThinAppDisplayName}"),
    ADMIN_THINAPP_EDITED(2505, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} edited Application ${ThinAppDisplayName}"),
    ADMIN_ADD_THINAPP_ENTITLEMENT(2506, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "Application ${ThinAppDisplayName} was assigned to Desktop ${MachineName} by ${UserDisplayName}"),
    ADMIN_REMOVE_THINAPP_ENTITLEMENT(2507, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "Application ${ThinAppDisplayName} was unassigned from Desktop ${MachineName} by ${UserDisplayName}"),
    /**
     * 2508 to 2511 have no acting user and report delivery to a desktop named by
     * ${DesktopDisplayName}. The two failures add ${ErrorContext} and ${ErrorDescription}. The
     * 2510 text ends in two spaces, which are kept as written.
     */
    ADMIN_THINAPP_DESKTOP_AVAILABLE(2508, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "Application ${ThinAppDisplayName} is now available on Desktop ${DesktopDisplayName}"),
    ADMIN_THINAPP_DESKTOP_REMOVED(2509, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "Application ${ThinAppDisplayName} has been removed from Desktop ${DesktopDisplayName}"),
    ADMIN_THINAPP_FAILED_DESKTOP_DELIVERY(2510, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "Failed to deliver Application ${ThinAppDisplayName} to Desktop ${DesktopDisplayName}, Error ${ErrorContext} ${ErrorDescription}  "),
    ADMIN_THINAPP_FAILED_DESKTOP_REMOVAL(2511, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "Failed to remove Application ${ThinAppDisplayName} from Desktop ${DesktopDisplayName}, Error ${ErrorContext} ${ErrorDescription}"),
    ADMIN_THINAPP_REPO_EDITED(2512, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} edited Repository ${ThinAppRepositoryName}, path ${ThinAppRepositoryPath}"),
    ADMIN_THINAPP_GROUP_ADDED(2513, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} added Application Template ${ThinAppGroupName} with Applications ${ThinAppGroupApplications}"),
    ADMIN_THINAPP_GROUP_EDITED(2514, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} edited Application Template ${ThinAppGroupName} with Applications ${ThinAppGroupApplications}"),
    ADMIN_THINAPP_GROUP_REMOVED(2515, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} removed Application Template ${ThinAppGroupName}"),
    ADMIN_THINAPP_REPO_ADD_FAILED(2516, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to add Repository ${ThinAppRepositoryName}, path ${ThinAppRepositoryPath}"),
    ADMIN_THINAPP_REMOVE_FAILED(2517, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to remove Application ${ThinAppDisplayName}"),
    ADMIN_THINAPP_REPO_EDIT_FAILED(2518, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to edit Repository ${ThinAppRepositoryName}, path ${ThinAppRepositoryPath}"),
    ADMIN_THINAPP_GROUP_ADD_FAILED(2519, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to add Application Template ${ThinAppGroupName}"),
    ADMIN_THINAPP_GROUP_EDIT_FAILED(2520, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to edit Application Template ${ThinAppGroupName}"),
    ADMIN_THINAPP_GROUP_REMOVE_FAILED(2521, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to remove Application Template ${ThinAppGroupName}"),
    ADMIN_ADD_THINAPP_ENTITLEMENT_FAILED(2522, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to add Application entitlement"),
    ADMIN_REMOVE_THINAPP_ENTITLEMENT_FAILED(2523, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to remove Application entitlement"),
    ADMIN_THINAPP_ADD_FAILED(2524, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to add Application ${ThinAppDisplayName}"),
    /**
     * 2525/2526 reset an application's state on one desktop. 2527/2528 assign an application to a
     * whole pool by ${DesktopId}, whereas 2506/2507 target a single machine by ${MachineName}.
     */
    ADMIN_RESET_THINAPP_STATE(2525, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "Application ${ThinAppDisplayName} state was reset for Desktop ${DesktopDisplayName} by ${UserDisplayName}"),
    ADMIN_RESET_THINAPP_STATE_FAILED(2526, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to reset Application ${ThinAppDisplayName} state for  Desktop ${DesktopDisplayName}"),
    ADMIN_ADD_THINAPP_POOL_ENTITLEMENT(2527, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "Application ${ThinAppDisplayName} was assigned to Pool ${DesktopId} by ${UserDisplayName}"),
    ADMIN_REMOVE_THINAPP_POOL_ENTITLEMENT(2528, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "Application ${ThinAppDisplayName} was unassigned from Pool ${DesktopId} by ${UserDisplayName}"),

    /**
     * Role and permission events 2551-2564 pair an odd success with an even failure. Role texts
     * list privileges through ${AdminPrivilegeName}, and permission texts combine
     * ${AdminPermissionEntity}, ${AdminRoleName} and ${AdminFolderName}.
     */
    ADMIN_ROLE_ADDED(2551, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} added Role ${AdminRoleName} with privileges ${AdminPrivilegeName}"),
    ADMIN_ROLE_ADD_FAILED(2552, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to add Role ${AdminRoleName} with privileges ${AdminPrivilegeName}"),
    ADMIN_ROLE_REMOVED(2553, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} removed Role ${AdminRoleName}"),
    ADMIN_ROLE_REMOVE_FAILED(2554, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to remove Role ${AdminRoleName}"),
    ADMIN_ROLE_RENAMED(2555, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} renamed Role ${AdminRoleName} to ${AdminRoleNewName}"),
    ADMIN_ROLE_RENAME_FAILED(2556, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to rename Role ${AdminRoleName} to ${AdminRoleNewName}"),
    ADMIN_ROLE_PRIV_UPDATED(2557, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} updated Role ${AdminRoleName} to privileges ${AdminPrivilegeName}"),
    ADMIN_ROLE_PRIV_UPDATE_FAILED(2558, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to update Role ${AdminRoleName} to privileges ${AdminPrivilegeName}"),
    ADMIN_PERMISSION_ADDED(2559, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} added Permission to ${AdminPermissionEntity} with Role ${AdminRoleName} on Folder ${AdminFolderName}"),
    ADMIN_PERMISSION_ADD_FAILED(2560, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to add Permission to ${AdminPermissionEntity} with Role ${AdminRoleName} on Folder ${AdminFolderName}"),
    ADMIN_PERMISSION_REMOVED(2561, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} removed Permission to ${AdminPermissionEntity} with Role ${AdminRoleName} on Folder ${AdminFolderName}"),
    ADMIN_PERMISSION_REMOVE_FAILED(2562, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to remove Permission to ${AdminPermissionEntity} with Role ${AdminRoleName} on Folder ${AdminFolderName}"),
    /**
     * 2563/2564 remove every permission held by ${AdminPermissionEntity} at once, and their texts
     * name neither a role nor a folder.
     */
    ADMIN_ADMINSTRATOR_REMOVED(2563, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} removed all permissions for Administrator ${AdminPermissionEntity}"),
    ADMIN_ADMINSTRATOR_REMOVE_FAILED(2564, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to remove all permissions for Administrator ${AdminPermissionEntity}"),

    /**
     * 2701 to 2710 keep odd success and even failure. The add, refresh, rebalance and resync texts
     * carry no acting-user token; only 2709/2710 name the administrator. The deployment group id
     * appears in 2701, 2707-2710 but not in the add failure 2702.
     */
    ADMIN_SVI_ADD_DEPLOYMENT_GROUP_SUCCEEDED(2701, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
            "Added deployment group ${SVIDeploymentGroupID} for ${SVIParentVM} : ${SVISnapshot}"),
    ADMIN_SVI_ADD_DEPLOYMENT_GROUP_FAILED(2702, EventModule.Admin, EventSeverity.AUDIT_FAIL,
            "Failed to add deployment group for ${SVIParentVM} : ${SVISnapshot}"),
    ADMIN_SVI_REFRESH_VM_SUCCEEDED(2703, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
            "Refreshed VM ${SVIVMID}"),
    ADMIN_SVI_REFRESH_VM_FAILED(2704, EventModule.Admin, EventSeverity.AUDIT_FAIL,
            "Failed to refresh VM ${SVIVMID}"),
    ADMIN_SVI_REBALANCE_VM_SUCCEEDED(2705, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
            "Rebalanced VM ${SVIVMID}"),
    ADMIN_SVI_REBALANCE_VM_FAILED(2706, EventModule.Admin, EventSeverity.AUDIT_FAIL,
            "Failed to rebalance VM ${SVIVMID}"),
    ADMIN_SVI_RESYNC_VM_SUCCEEDED(2707, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
            "Resyncd VM ${SVIVMID} to deployment group ${SVIDeploymentGroupID}"),
    ADMIN_SVI_RESYNC_VM_FAILED(2708, EventModule.Admin, EventSeverity.AUDIT_FAIL,
            "Failed to resync VM ${SVIVMID} to deployment group ${SVIDeploymentGroupID}"),
    ADMIN_SVI_UPDATE_POOL_DEPLOYMENT_GROUP_SUCCEEDED(2709, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
            "${UserDisplayName} updated pool ${DesktopId} to deployment group ${SVIDeploymentGroupID} for ${SVIParentVM} : ${SVISnapshot}"),
    ADMIN_SVI_UPDATE_POOL_DEPLOYMENT_GROUP_FAILED(2710, EventModule.Admin, EventSeverity.AUDIT_FAIL,
            "${UserDisplayName} failed to update pool ${DesktopId} to deployment group ${SVIDeploymentGroupID} for ${SVIParentVM} : ${SVISnapshot}"),

    // SVI User Data Disk events
    ADMIN_SVI_ATTACH_UDD_SUCCEEDED(2711,        EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "Requested attach user data disk ${UserDiskName} to VM ${SVIVMID}"),
    /**
     * 2711 to 2728 continue odd success and even failure. The attach and detach texts (2711-2714)
     * speak of a request, whereas the Broker pairs 200-203 report the outcome. 2721 sets both the
     * pool and the user of a disk.
     */
    ADMIN_SVI_ATTACH_UDD_FAILED(2712,           EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "Failed to request attach user data disk ${UserDiskName} to VM ${SVIVMID}"),
    ADMIN_SVI_DETACH_UDD_SUCCEEDED(2713,        EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "Requested detach user data disk ${UserDiskName} from VM ${SVIVMID}"),
    ADMIN_SVI_DETACH_UDD_FAILED(2714,           EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "Failed to request detach user data disk ${UserDiskName} from VM ${SVIVMID}"),
    ADMIN_SVI_REPLACE_UDD_SUCCEEDED(2715,       EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "Replaced user data disk ${UserDiskName} for VM ${SVIVMID}"),
    ADMIN_SVI_REPLACE_UDD_FAILED(2716,          EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "Failed to replace to user data disk ${UserDiskName} for VM ${SVIVMID}"),
    ADMIN_SVI_ADD_UDD_SUCCEEDED(2717,           EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "Added user data disk ${UserDiskName}"),             
    ADMIN_SVI_ADD_UDD_FAILED(2718,              EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "Failed to add user data disk ${UserDiskName}"),             
    ADMIN_SVI_DELETE_UDD_SUCCEEDED(2719,        EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "Deleted user data disk ${UserDiskName}"),             
    ADMIN_SVI_DELETE_UDD_FAILED(2720,           EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "Failed to delete user data disk ${UserDiskName}"),             
    ADMIN_SVI_UPDATE_UDD_SUCCEEDED(2721,        EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "Set user data disk ${UserDiskName} pool to ${DesktopId} and user to ${UserName}"),             
    ADMIN_SVI_UPDATE_UDD_FAILED(2722,           EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "Failed to update user data disk ${UserDiskName}"),             
    /**
     * 2723 to 2728 act on a running ${SVIOperation} for one machine. The HELD/HOLD constants are
     * worded as a pause in their texts.
     */
    ADMIN_SVI_TASK_CANCELED(2723,               EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} canceled ${SVIOperation} for Machine ${MachineName}"),
    ADMIN_SVI_TASK_CANCEL_FAILED(2724,          EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to cancel ${SVIOperation} for Machine ${MachineName}"),
    ADMIN_SVI_TASK_RESUMED(2725,                EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} resumed ${SVIOperation} for Machine ${MachineName}"),
    ADMIN_SVI_TASK_RESUME_FAILED(2726,          EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to resume ${SVIOperation} for Machine ${MachineName}"),
    ADMIN_SVI_TASK_HELD(2727,                EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} paused ${SVIOperation} for Machine ${MachineName}"),
    ADMIN_SVI_TASK_HOLD_FAILED(2728,          EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed to pause ${SVIOperation} for Machine ${MachineName}"),

    /**
     * The 2801-2806 local-mode actions use INFO and WARNING instead of the AUDIT_ severities that
     * most Admin events use, and they carry only ${MachineName}.
     */
    ADMIN_LOCALMODE_ROLLBACK_DESKTOP(2801, EventModule.Admin, EventSeverity.INFO,
                "Machine ${MachineName} has been rolled back."),
    ADMIN_LOCALMODE_INITIATE_REPLICATION(2802, EventModule.Admin, EventSeverity.INFO,
                "Initiate replication for Machine ${MachineName}."),
    ADMIN_LOCALMODE_LOCK_MACHINE(2803, EventModule.Admin, EventSeverity.INFO,
                "Lock Machine ${MachineName} on vCenter."),
    ADMIN_LOCALMODE_LOCK_MACHINE_FAILED(2804, EventModule.Admin, EventSeverity.WARNING,
                "Lock Machine ${MachineName} failed on vCenter."),
    ADMIN_LOCALMODE_UNLOCK_MACHINE(2805, EventModule.Admin, EventSeverity.INFO,
                "Unlock Machine ${MachineName} on vCenter."),
    ADMIN_LOCALMODE_UNLOCK_MACHINE_FAILED(2806, EventModule.Admin, EventSeverity.WARNING,
                "Unlock Machine ${MachineName} failed on vCenter."),
    /**
     * 2901 to 2908 list four actions and then their four failures in the same order (publish,
     * delete, local repository, network repository), so each failure id is its success id + 4; for
     * example, 2903 and 2907. Successes are INFO and failures are WARNING.
     */
    ADMIN_PUBLISH_PACKAGE(2901, EventModule.Admin, EventSeverity.INFO,
                "${UserDisplayName} published transfer package ${PackageName}."),
    ADMIN_DELETE_PACKAGE(2902, EventModule.Admin, EventSeverity.INFO,
                "${UserDisplayName} deleted transfer package ${PackageName}."),
    ADMIN_CONFIGURE_TRANSFER_SERVER_LOCAL_REPO(2903, EventModule.Admin, EventSeverity.INFO,
                "${UserDisplayName} configured a local Transfer Server Repository. Path ${PathName}."),
    /**
     * The network repository texts carry ${PathName}, ${DomainName} and ${DomainUser}, while the
     * local variants carry only the path.
     */
    ADMIN_CONFIGURE_TRANSFER_SERVER_NETWORK_REPO(2904, EventModule.Admin, EventSeverity.INFO,
                "${UserDisplayName} configured a network Transfer Server Repository. Path: ${PathName}, domain: ${DomainName}, user name ${DomainUser}"),
    ADMIN_PUBLISH_PACKAGE_FAILED(2905, EventModule.Admin, EventSeverity.WARNING,
                "${UserDisplayName} failed to publish transfer package ${PackageName}."),
    ADMIN_DELETE_PACKAGE_FAILED(2906, EventModule.Admin, EventSeverity.WARNING,
                "${UserDisplayName} failed to delete transfer package ${PackageName}."),
    ADMIN_CONFIGURE_TRANSFER_SERVER_LOCAL_REPO_FAILED(2907, EventModule.Admin, EventSeverity.WARNING,
                "${UserDisplayName} failed to configure a local Transfer Server Repository. Path ${PathName}."),
    ADMIN_CONFIGURE_TRANSFER_SERVER_NETWORK_REPO_FAILED(2908, EventModule.Admin, EventSeverity.WARNING,
                "${UserDisplayName} failed to configure a network Transfer Server Repository. Path: ${PathName}, domain: ${DomainName}, user name ${DomainUser}"),

    /**
     * 2909/2910 return to the AUDIT_ severities for a password change.
     */
    ADMIN_DATARECOVERY_PASSWD_CHANGE_SUCCEEDED(2909, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
        "${UserDisplayName} succeeded in changing data recovery password"),
    ADMIN_DATARECOVERY_PASSWD_CHANGE_FAILED(2910, EventModule.Admin, EventSeverity.AUDIT_FAIL,
        "${UserDisplayName} failed in changing data recovery password"),


    // Endpoint Events

    ENDPOINT_REGISTERED(6000, EventModule.Endpoint, EventSeverity.AUDIT_SUCCESS,
        "Endpoint ${EndpointDisplayName} registered"),
    /**
     * Endpoint events 6000-6005 name the endpoint by ${EndpointDisplayName}. 6000 is
     * AUDIT_SUCCESS, and the task outcomes 6003/6004 are INFO and ERROR. The three AMT constants
     * are ERROR (6001, 6005) or WARNING (6002).
     */
    ENDPOINT_AMT_NOT_ACTIVATED(6001, EventModule.Endpoint, EventSeverity.ERROR,
        "AMT manageability test failed for endpoint ${EndpointDisplayName}"),
    ENDPOINT_AMT_DEACTIVATED(6002, EventModule.Endpoint, EventSeverity.WARNING,
        "AMT is no longer activated on endpoint ${EndpointDisplayName}"),

    ENDPOINT_TASK_SUCCEEDED(6003, EventModule.Endpoint, EventSeverity.INFO,
        "Task ${EndpointTaskDisplayName} succeeded on endpoint ${EndpointDisplayName}"),
    ENDPOINT_TASK_FAILED(6004, EventModule.Endpoint, EventSeverity.ERROR,
        "Task ${EndpointTaskDisplayName} failed on endpoint ${EndpointDisplayName}"),
    ENDPOINT_AMT_TLS_CONNECT_FAILED(6005, EventModule.Endpoint, EventSeverity.ERROR,
        "AMT TLS is required and AMT TLS connection failed for endpoint ${EndpointDisplayName}"),

    // Transfer server events
    TRANSFER_SERVER_REAPER_FAILED(7000, EventModule.TransferServer, EventSeverity.INFO,
            "Failed to clean up disk ${DiskPath} on Transfer Server ${TransferServerDisplay}."),
    /**
     * TransferServer events 7000-7009 name the server by ${TransferServerDisplay}, the package by
     * ${PackageName}, or both. 7000 reports a failed cleanup at INFO, the publish failures 7001,
     * 7007 and 7008 are ERROR, and the cancellation 7009 is INFO.
     */
    TRANSFER_SERVER_PUBLISH_PACKAGE_FAILURE(7001, EventModule.TransferServer, EventSeverity.ERROR,
            "Failed to publish transfer package ${PackageName} on Transfer Server ${TransferServerDisplay}."),
    TRANSFER_SERVER_PACKAGE_RECOVERY(7002, EventModule.TransferServer, EventSeverity.INFO,
            "Transfer package ${PackageName} recovered."),
    TRANSFER_SERVER_PACKAGE_DISPLACEMENT(7003, EventModule.TransferServer, EventSeverity.WARNING,
            "Transfer package ${PackageName} was not published on current Transfer Server Repository."),
    TRANSFER_SERVER_PACKAGE_MISSING(7004, EventModule.TransferServer, EventSeverity.WARNING,
            "Transfer package ${PackageName} was missing on current Transfer Server Repository."),
    /**
     * 7005 carries four tokens: the server, its old state, its new state and
     * ${TransferServerStateInput}.
     */
    TRANSFER_SERVER_STATE_CHANGED(7005, EventModule.TransferServer, EventSeverity.INFO,
            "Transfer Server ${TransferServerDisplay} state has changed from ${TransferServerOldState} to ${TransferServerNewState} on ${TransferServerStateInput}."),   
    TRANSFER_SERVER_PUBLISH_PACKAGE_SUCCESS(7006, EventModule.TransferServer, EventSeverity.INFO,
            "Successfully published transfer package ${PackageName} on Transfer Server ${TransferServerDisplay}."),
    TRANSFER_SERVER_PUBLISH_PACKAGE_DISK_SPACE_FAILURE(7007, EventModule.TransferServer, EventSeverity.ERROR,
            "Failed to publish transfer package ${PackageName} on Transfer Server ${TransferServerDisplay}: insufficient disk space."),
    TRANSFER_SERVER_PUBLISH_PACKAGE_NFC_FAILURE(7008, EventModule.TransferServer, EventSeverity.ERROR,
            "Failed to publish transfer package ${PackageName} on Transfer Server ${TransferServerDisplay}: an NFC connection attempt failed."),
    /**
     * The semicolon ends the constant list, which Java requires before any field or method in an
     * enum body. A new constant goes above this line, with a comma after the constant before it.
     */
    TRANSFER_SERVER_PUBLISH_PACKAGE_CANCELLED(7009, EventModule.TransferServer, EventSeverity.INFO,
            "Cancelled publish of transfer package ${PackageName} on Transfer Server ${TransferServerDisplay}.");


    /**
     * Public and not final. Each constant is one shared instance, so an assignment anywhere
     * changes the value for every holder of that constant for the rest of the run.
     */
    public EventModule module;
    /**
     * Taken from the third constructor argument; no code here derives it from the name, text or
     * module.
     */
    public EventSeverity severity;
    /**
     * The raw template. ${...} tokens are stored unreplaced, and literals joined with + arrive
     * already concatenated into one string.
     */
    public String text;
    /**
     * The numeric id, independent of ordinal(). fromString never looks at it, because it matches
     * names only.
     */
    public int id;

    /**
     * The parameters run id, module, severity, text, which differs from the field declaration
     * order above; each constant's argument list must follow the parameter order. Enum
     * constructors are private whatever the modifier, so only the constants declared here can call
     * it.
     */
    private EventType(int id, EventModule module, EventSeverity severity, String text) {
        this.id = id;
        this.module = module;
        this.severity = severity;
        this.text = text;
    }

    // Looks up a constant by its name, ignoring case
    public static EventType fromString(String s) throws IllegalArgumentException {
        // Upper-casing lets any mix of cases match; for example, 'agent_Startup' becomes
        // AGENT_STARTUP. This works because every constant name is upper case. Surrounding spaces
        // are not trimmed, so ' AGENT_STARTUP' fails. A string naming no constant, such as the id
        // '1001', makes valueOf throw IllegalArgumentException. A null argument throws
        // NullPointerException from toUpperCase before valueOf is reached.
        return EventType.valueOf(s.toUpperCase());
    }
}
