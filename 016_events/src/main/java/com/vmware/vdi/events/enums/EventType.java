/*
 * Holds the fixed catalogue of event kinds. Each constant ties together four things: a numeric id,
 * a source module, a severity, and a message template whose ${Name} tokens mark values supplied
 * for each occurrence. Constants are grouped into id blocks by source: broker, agent, admin,
 * endpoint, transfer server, the Vlsi module, timing profiler and help desk. Block comments give
 * the ranges. Many operations come as a success/failure pair with neighbouring ids and
 * AUDIT_SUCCESS/AUDIT_FAIL severities. Lookup goes by constant name through fromString; the id is
 * stored on each constant but nothing here searches by it.
 */
package com.vmware.vdi.events.enums;

/**
 * Declaration order fixes each constant's ordinal() and the order values() returns, independently
 * of the id field. Inserting a constant mid-list shifts the ordinal of every constant after it.
 * Anything stored or sent elsewhere should therefore use name() or id rather than ordinal().
 */
public enum EventType {
   /**
    * Test constant with id -2. Together with -1 these are the only negative ids, so both sort
    * below every other constant by id. Besides ${TestIdentifier}, the template also names
    * ${Module} and ${Severity}, so the values supplied with it must include those two keys.
    */
   TEST_STANDARD(-2, EventModule.Broker, EventSeverity.INFO, "${Module}: Test ${Severity} level message. Sent with identifier ${TestIdentifier}."),
   /**
    * Same template as TEST_STANDARD. It differs only in id -1 and AUDIT_SUCCESS severity, so the
    * two test events are told apart by id or severity, and their rendered text differs only in
    * what fills ${Severity}.
    */
   TEST_RELIABLE(-1, EventModule.Broker, EventSeverity.AUDIT_SUCCESS, "${Module}: Test ${Severity} level message. Sent with identifier ${TestIdentifier}."),

   /**
    * Ids 1 and 2 form a start/stop pair. Both are INFO and both are filled from the single key
    * ${BrokerName}, so one value map serves either constant.
    */
   BROKER_EVENT_HANDLING_STARTED( 1, EventModule.Broker, EventSeverity.INFO,        "Broker ${BrokerName} has started handling events"),
   BROKER_EVENT_HANDLING_STOPPED( 2, EventModule.Broker, EventSeverity.INFO,        "Broker ${BrokerName} has stopped handling events"),
   /**
    * ERROR, unlike its INFO neighbours. The template needs three values in printed order:
    * ${SyslogPath}, ${SyslogErrorCode} and ${SyslogErrorDesc]. Supplying only the path leaves the
    * error code and description tokens unfilled.
    */
   BROKER_EVENT_SYSLOG_CONNECT_ERROR(3, EventModule.Broker, EventSeverity.ERROR,        "Failed to connect to destination specified for syslog events (${SyslogPath}) with error ${SyslogErrorCode}: ${SyslogErrorDesc}"),
   
   /* Events - Desktop 73 - 119 */
   BROKER_USERLOGGEDIN(                73, EventModule.Broker, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has logged in"),
   /**
    * Logout counterpart of 73. It has the same key and severity, so the pair differs only by id
    * and text.
    */
   BROKER_USERLOGGEDOUT(               74, EventModule.Broker, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has logged out"),
   /**
    * AUDIT_SUCCESS keyed on ${UserDisplayName}. The text attributes the password change to the
    * user themself.
    */
   BROKER_USERCHANGEDPASSWORD(         75, EventModule.Broker, EventSeverity.AUDIT_SUCCESS, "Password for ${UserDisplayName} has been changed by the user"),
   /**
    * AUDIT_FAIL raised after a successful authentication. Id 113 covers the narrower case where
    * the only entitlements are to disabled Pools, and 853 the same case for global entitlements.
    */
   BROKER_USER_NOT_ENTITLED(           76, EventModule.Broker, EventSeverity.AUDIT_FAIL,    "User ${UserDisplayName} has authenticated, but is not entitled to any Pools"),
   /**
    * INFO daily summary filled from ${UserCount}. Ids 96 and 97 reuse that same key for
    * application users and desktop sessions, while 98 and 99 switch to ${CCUCount} and ${NUCount}.
    * The key to supply therefore varies within this summary group.
    */
   BROKER_DAILY_MAX_USERS(             77, EventModule.Broker, EventSeverity.INFO,        	"Over the past 24 hours, the maximum number of users with concurrent desktop sessions was ${UserCount}"),
   /**
    * Differs from 76 only in the reason: the user is entitled but not authorized for an operation.
    * Same single key and AUDIT_FAIL severity.
    */
   BROKER_USER_NOT_AUTHORIZED(         78, EventModule.Broker, EventSeverity.AUDIT_FAIL,    "User ${UserDisplayName} has authenticated, but is not authorized to perform the operation"),
   /**
    * Success half of the security-server add pair 79/80, keyed on ${SecurityServerId}.
    */
   BROKER_SECURITY_SERVER_ADDED(       79, EventModule.Broker, EventSeverity.AUDIT_SUCCESS, "Security server ${SecurityServerId} added"),
   /**
    * Generic add failure. Ids 110-112 and 117-119 carry the same key but fix a specific reason in
    * their text, and 126 covers a request that arrived without a server name.
    */
   BROKER_SECURITY_SERVER_ADD_FAILED(  80, EventModule.Broker, EventSeverity.AUDIT_FAIL,    "Failed to add security server ${SecurityServerId}"),
   /**
    * INFO request record. The template prints 'Pool' but takes its value from ${DesktopId}, so a
    * caller must set DesktopId, not PoolId, for the pool to appear.
    */
   BROKER_DESKTOP_REQUEST(             81, EventModule.Broker, EventSeverity.INFO,              "User ${UserDisplayName} requested Pool ${DesktopId}"),
   /**
    * AUDIT_FAIL launch refusal, keyed on ${DesktopId}. Ids 82-94 share the 'Unable to launch from
    * Pool' prefix but split between ${DesktopId} and ${PoolId} for that word. Check each template
    * before filling it.
    */
   BROKER_DESKTOP_NOT_ENTITLED(        82, EventModule.Broker, EventSeverity.AUDIT_FAIL,    "Unable to launch from Pool ${DesktopId} for user ${UserDisplayName}: User is not entitled to this Pool"),
   /**
    * The only ERROR in the 82-94 launch family; the others are AUDIT_FAIL. Keyed on ${DesktopId}
    * and ${UserDisplayName}, it ends in a fixed support sentence instead of a reason value.
    */
   BROKER_DESKTOP_LAUNCH_FAILURE(      83, EventModule.Broker, EventSeverity.ERROR,              "Unable to launch from Pool ${DesktopId} for user ${UserDisplayName}: The broker encountered an error while processing the request, please contact support for assistance"), 
   /**
    * Uses ${PoolId} for the same 'Pool' wording that 81-83 fill from ${DesktopId}. A value map
    * built for 81 would leave this pool name unfilled.
    */
   BROKER_POOL_EMPTY(                  84, EventModule.Broker, EventSeverity.AUDIT_FAIL,    "Unable to launch from Pool ${PoolId} for user ${UserDisplayName}: The Pool is empty"),
   /**
    * Three keys: ${DesktopId}, ${UserDisplayName} and ${ProtocolId}. Compare 86, which reports
    * that no machine in the pool supports the protocol and is keyed on ${PoolId} instead.
    */
   BROKER_DESKTOP_PROTOCOL_NOT_SUPPORTED(  85, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Unable to launch from Pool ${DesktopId} for user ${UserDisplayName}: Requested protocol ${ProtocolId} is not supported"),
   /**
    * Pool-level protocol gap: no available machine supports ${ProtocolId}. Id 87 is the case where
    * machines support it but none reported it ready.
    */
   BROKER_POOL_PROTOCOL_NOT_SUPPORTED( 86, EventModule.Broker, EventSeverity.AUDIT_FAIL,    "Unable to launch from Pool ${PoolId} for user ${UserDisplayName}: There were no machines available that support protocol ${ProtocolId}"),
   /**
    * About readiness, not support. Id 102 makes the same report for one named machine.
    */
   BROKER_POOL_PROTOCOL_UNAVAILABLE(   87, EventModule.Broker, EventSeverity.AUDIT_FAIL,    "Unable to launch from Pool ${PoolId} for user ${UserDisplayName}: There were no machines available that reported protocol ${ProtocolId} as ready"),
   /**
    * Machines responded but all were in use. Needs only ${PoolId} and ${UserDisplayName}.
    */
   BROKER_POOL_OVERLOADED(             88, EventModule.Broker, EventSeverity.AUDIT_FAIL,    "Unable to launch from Pool ${PoolId} for user ${UserDisplayName}: All responding machines are currently in use"),
   /**
    * Assignment failure keyed on ${DesktopId}, unlike its ${PoolId} neighbours 88 and 90.
    */
   BROKER_POOL_CANNOT_ASSIGN(          89, EventModule.Broker, EventSeverity.AUDIT_FAIL,    "Unable to launch from Pool ${DesktopId} for user ${UserDisplayName}: There are no machines available to assign the user to"),
   /**
    * No machine responded at all, as opposed to 88, where machines answered but were busy.
    */
   BROKER_POOL_NO_RESPONSES(           90, EventModule.Broker, EventSeverity.AUDIT_FAIL,    "Unable to launch from Pool ${PoolId} for user ${UserDisplayName}: No machines in the Pool are responsive"),
   /**
    * Rejection by a pool setting that disallows online sessions. Two keys, no protocol.
    */
   BROKER_POOL_POLICY_VIOLATION(       91, EventModule.Broker, EventSeverity.AUDIT_FAIL,    "Unable to launch from Pool ${PoolId} for user ${UserDisplayName}: This Pool does not allow online sessions"),
   /**
    * Keyed on ${DesktopId} plus ${ProtocolId}. The fixed reason is that tunnelling is not
    * supported for that protocol.
    */
   BROKER_POOL_TUNNEL_NOT_SUPPORTED(   92, EventModule.Broker, EventSeverity.AUDIT_FAIL,    "Unable to launch from Pool ${DesktopId} for user ${UserDisplayName}: Tunnelling is not supported for protocol ${ProtocolId}"),
   /**
    * An assigned-machine launch where no machine is assigned. Id 100 covers an existing assignment
    * whose machine is unavailable.
    */
   BROKER_POOL_NO_MACHINE_ASSIGNED(    93, EventModule.Broker, EventSeverity.AUDIT_FAIL,    "Unable to launch from Pool ${PoolId} for user ${UserDisplayName}: No machine assigned to this user"),
   /**
    * Last of the 82-94 family. It names the ${ProtocolId} for which co-management is unavailable.
    */
   BROKER_POOL_COMANAGER_REQUIRED(     94, EventModule.Broker, EventSeverity.AUDIT_FAIL,    "Unable to launch from Pool ${PoolId} for user ${UserDisplayName}: No co-management availability for protocol ${ProtocolId}"),
   /**
    * WARNING keyed only on ${BrokerName}. The memory size is not a supplied value; the text is
    * fixed apart from the broker name.
    */
   BROKER_SMALL_MEMORY(                95, EventModule.Broker, EventSeverity.WARNING,            "Broker ${BrokerName} has been detected as being configured with a small amount of physical memory. Please refer to the View Installation Guide."),
   /**
    * Second daily summary, INFO, again reading ${UserCount`. Here the count is of users with
    * application sessions, not desktop sessions.
    */
   BROKER_DAILY_MAX_APP_USERS(         96, EventModule.Broker, EventSeverity.INFO,        	"Over the past 24 hours, the maximum number of users with concurrent application sessions was ${UserCount}"),
   /**
    * Counts sessions rather than users, yet still reads ${UserCount}. A caller must put the
    * session figure under that user-count key.
    */
   BROKER_DAILY_MAX_DESKTOP_SESSIONS(  97, EventModule.Broker, EventSeverity.INFO,        	"Over the past 24 hours, the maximum number of concurrent desktop sessions was ${UserCount}"),
   /**
    * Switches to ${CCUCount}. ADMIN_CCU_RESET at 2162 prints the same key.
    */
   BROKER_DAILY_MAX_CCU_USERS(         98, EventModule.Broker, EventSeverity.INFO,        	"Over the past 24 hours, the maximum number of concurrent connection sessions was ${CCUCount}"),
   /**
    * Reads ${NUCount}, which ADMIN_NU_RESET at 2163 also prints. Ids 96-99 fall inside the range
    * the 73-119 heading covers.
    */
   BROKER_DAILY_MAX_NU_USERS(         99, EventModule.Broker, EventSeverity.INFO,        		"Over the past 24 hours, the maximum number of named user sessions was ${NUCount}"),
   /**
    * Adds ${MachineName} to the pool and user keys. Ids 100-108 report outcomes for one specific
    * machine rather than for the pool as a whole.
    */
   BROKER_MACHINE_ASSIGNED_UNAVAILABLE(100, EventModule.Broker, EventSeverity.AUDIT_FAIL,    "Unable to launch from Pool ${PoolId} for user ${UserDisplayName}: Assigned machine ${MachineName} is unavailable"),
   /**
    * Machine-level twin of 86: the named machine does not support ${ProtocolId}. Four keys.
    */
   BROKER_MACHINE_PROTOCOL_NOT_SUPPORTED(101, EventModule.Broker, EventSeverity.AUDIT_FAIL,  "Unable to launch from Pool ${PoolId} for user ${UserDisplayName}: Machine ${MachineName} does not support protocol ${ProtocolId}"),
   /**
    * Machine-level twin of 87. The named machine did not report ${ProtocolId} as ready.
    */
   BROKER_MACHINE_PROTOCOL_UNAVAILABLE(102, EventModule.Broker, EventSeverity.AUDIT_FAIL,   "Unable to launch from Pool ${PoolId} for user ${UserDisplayName}: Machine ${MachineName} did not report protocol ${ProtocolId} as ready"),
   /**
    * Keyed on ${DesktopId} where 100-102 use ${PoolId}. The text also says VM rather than Machine.
    */
   BROKER_MACHINE_CHECKEDOUT(103, EventModule.Broker, EventSeverity.AUDIT_FAIL,  "Unable to launch from Pool ${DesktopId} for user ${UserDisplayName}: VM ${MachineName} is currently checked out on a client device"),
   /**
    * INFO outcome recording which machine served a request. It carries ${PoolId}, while the plain
    * request event at 81 carries ${DesktopId}.
    */
   BROKER_MACHINE_ALLOCATED(104, EventModule.Broker, EventSeverity.INFO,  "User ${UserDisplayName} requested Pool ${PoolId}, allocated machine ${MachineName}"),
   /**
    * WARNING rather than AUDIT_FAIL, as is 106. Same four-key pattern with ${PoolId}.
    */
   BROKER_MACHINE_NOT_READY(105, EventModule.Broker, EventSeverity.WARNING,  "Unable to launch from Pool ${PoolId} for user ${UserDisplayName}: Machine ${MachineName} is not ready to accept connections"),
   /**
    * WARNING keyed on ${DesktopId} instead of ${PoolId}. The machine refused the start-session
    * request.
    */
   BROKER_MACHINE_REJECTED_SESSION(106, EventModule.Broker, EventSeverity.WARNING,  "Unable to launch from Pool ${DesktopId} for user ${UserDisplayName}: Machine ${MachineName} rejected the start session request"),
   /**
    * INFO with only ${UserDisplayName}. No machine or pool key is read, despite MACHINE in the
    * constant's name.
    */
   BROKER_MACHINE_SESSION_TIMEDOUT(107, EventModule.Broker, EventSeverity.INFO,  "Session for user ${UserDisplayName} timed out"),
   /**
    * AUDIT_FAIL with four keys. ${ProtocolId} is printed after 'using' as the protocol of the
    * failed connection.
    */
   BROKER_MACHINE_CANNOT_CONNECT(108, EventModule.Broker, EventSeverity.AUDIT_FAIL,  "Unable to launch from Pool ${PoolId} for user ${UserDisplayName}: Failed to connect to Machine ${MachineName} using ${ProtocolId}"),
   /**
    * INFO configuration success keyed on ${MachineName} and ${DesktopId}. Its page-sharing
    * counterpart at 125 uses ${PoolId} instead.
    */
   BROKER_MACHINE_CONFIGURED_VIDEO_SETTINGS(109, EventModule.Broker, EventSeverity.INFO,  "Successfully configured video settings for Machine VM ${MachineName} in Pool ${DesktopId}"),
   /**
    * First reason-specific variant of 80. Each variant keeps ${SecurityServerId} as its only key
    * and fixes the reason in the text.
    */
   BROKER_SECURITY_SERVER_ADD_FAILED_PASSWORD_INCORRECT(110, EventModule.Broker, EventSeverity.AUDIT_FAIL,  "Failed to add security server ${SecurityServerId}, pairing password incorrect"),
   BROKER_SECURITY_SERVER_ADD_FAILED_PASSWORD_NOT_SET(111, EventModule.Broker, EventSeverity.AUDIT_FAIL,  "Failed to add security server ${SecurityServerId}, pairing password not set"),
   /**
    * Expired case. Id 118 merges the not-set and expired cases of 111 and 112 into one constant.
    */
   BROKER_SECURITY_SERVER_ADD_FAILED_PASSWORD_EXPIRED(112, EventModule.Broker, EventSeverity.AUDIT_FAIL,  "Failed to add security server ${SecurityServerId}, pairing password expired"),
   BROKER_USER_POOLS_DISABLED(113, EventModule.Broker, EventSeverity.AUDIT_FAIL,  "User ${UserDisplayName} has authenticated, but is only entitled to disabled Pools."),
   /**
    * WARNING for near expiry. Id 115 (expired) and 116 (invalid) are ERROR, and 123 (not yet
    * valid) is also ERROR. All four are keyed on ${SecurityServerId}, though the text calls it an
    * address.
    */
   BROKER_SECURE_GATEWAY_CERT_EXPIRY_WARNING(114, EventModule.Broker, EventSeverity.WARNING,  "Certificate will expire shortly for Secure Gateway at address ${SecurityServerId}"),
   BROKER_SECURE_GATEWAY_CERT_EXPIRED(115, EventModule.Broker, EventSeverity.ERROR,  "Certificate has expired for Secure Gateway at address ${SecurityServerId}"),
   BROKER_SECURE_GATEWAY_CERT_NOTVALID( 116, EventModule.Broker, EventSeverity.ERROR,  "Certificate is invalid for Secure Gateway at address ${SecurityServerId}"),
   /**
    * AUDIT_FAIL whose fixed text flags a possible intrusion. Id 126 is the same case for a request
    * without a server name, so that one carries no key.
    */
   BROKER_SECURITY_SERVER_ADD_FAILED_INVALID_REQUEST(117, EventModule.Broker, EventSeverity.AUDIT_FAIL,  "Failed to add security server ${SecurityServerId}, invalid request. Possible intrusion attempt."),
   BROKER_SECURITY_SERVER_ADD_FAILED_PASSWORD_NOT_SET_OR_EXPIRED(118, EventModule.Broker, EventSeverity.AUDIT_FAIL,  "Failed to add security server ${SecurityServerId}, pairing password not set or expired."),
   /**
    * Last id covered by the 73-119 heading. The constants below continue at 120 without a new
    * heading.
    */
   BROKER_SECURITY_SERVER_ADD_FAILED_AUTHENTICATION_FAILURE(119, EventModule.Broker, EventSeverity.AUDIT_FAIL,  "Failed to add security server ${SecurityServerId}, authentication failure - check pairing password."),

   /**
    * WARNING keyed on ${MachineName}. Id 121 is the recovery counterpart, also WARNING.
    * AGENT_STARTUP at 1001 is the INFO event for the startup message that 121 says was not sent.
    */
   BROKER_AGENT_OFFLINE(120, EventModule.Broker, EventSeverity.WARNING,  "The agent running on machine ${MachineName} has not responded to queries, marking it as offline"),
   BROKER_AGENT_ONLINE(121, EventModule.Broker, EventSeverity.WARNING,  "The agent running on machine ${MachineName} is responding again, but did not send a startup message"),
   /**
    * WARNING keyed on ${UserDisplayName}. It is about how many desktop pools a user is entitled
    * to, not about a launch.
    */
   BROKER_MULTIPLE_DESKTOPS_FOR_KIOSK_USER(122, EventModule.Broker, EventSeverity.WARNING,  "User ${UserDisplayName} is entitled to multiple desktop pools"),
   /**
    * Fourth secure-gateway certificate state, placed at 123, apart from 114-116.
    */
   BROKER_SECURE_GATEWAY_CERT_NOTSTARTED( 123, EventModule.Broker, EventSeverity.ERROR,  "Certificate is not yet valid for Secure Gateway at address ${SecurityServerId}"),
   /**
    * ERROR with three keys: ${MachineName}, ${PoolId} and ${EsxHostName}. Id 455 reports the same
    * missing renderer under provisioning, with the same keys.
    */
   BROKER_MACHINE_POWERON_FAIL_MISSING_HARDWARE_RENDERER(124, EventModule.Broker, EventSeverity.ERROR,         "Failed to power on VM ${MachineName} in Pool ${PoolId}: A hardware 3D renderer is not available on host ${EsxHostName}."),
   /**
    * INFO keyed on ${PoolId}; the page-sharing companion of 109.
    */
   BROKER_MACHINE_CONFIGURED_PAGE_SHARING_SETTINGS(125, EventModule.Broker, EventSeverity.INFO,  "Successfully configured page sharing settings for Machine VM ${MachineName} in Pool ${PoolId}"),
   /**
    * Has no placeholder, so the printed text is fixed whatever values are supplied.
    */
   BROKER_SECURITY_SERVER_ADD_FAILED_INVALID_REQUEST_NO_SS_NAME(126, EventModule.Broker, EventSeverity.AUDIT_FAIL,  "Failed to add unnamed security server, invalid request. Possible intrusion attempt."),
   /**
    * Ids 127-139 and 154-155 report the state of a VC at ${VCAddress}. Of the certificate
    * constants 127-129, only 128, the not-yet-accepted case, is WARNING; the other two are ERROR.
    */
   BROKER_VC_STATUS_CHANGED_DOWN_INVALID_CERT(127, EventModule.Broker, EventSeverity.ERROR, "vCenter at address ${VCAddress} has an invalid certificate"),
   BROKER_VC_STATUS_CHANGED_DOWN_INVALID_CERT_NO_THUMBPRINT(128, EventModule.Broker, EventSeverity.WARNING, "vCenter at address ${VCAddress} has an invalid certificate (not yet accepted)"),
   BROKER_VC_STATUS_CHANGED_DOWN_INVALID_CERT_THUMBPRINT_MISMATCH(129, EventModule.Broker, EventSeverity.ERROR, "vCenter at address ${VCAddress} has an invalid certificate (doesn't match previously accepted one)"),
   /**
    * Disable/enable pair 130/131, both INFO.
    */
   BROKER_VC_DISABLED(130, EventModule.Broker, EventSeverity.INFO, "vCenter at address ${VCAddress} has been temporarily disabled"),
   BROKER_VC_ENABLED(131, EventModule.Broker, EventSeverity.INFO, "vCenter at address ${VCAddress} has been enabled"),
   /**
    * Up/down pair 132/133. Both are INFO, including the down report.
    */
   BROKER_VC_STATUS_CHANGED_UP(132, EventModule.Broker, EventSeverity.INFO, "vCenter at address ${VCAddress} is up"),
   BROKER_VC_STATUS_CHANGED_DOWN(133, EventModule.Broker, EventSeverity.INFO, "vCenter at address ${VCAddress} is down"),
   /**
    * Credential and login problems are WARNING, one step above the INFO status changes around
    * them.
    */
   BROKER_VC_STATUS_CHANGED_INVALID_CREDENTIALS(134, EventModule.Broker, EventSeverity.WARNING, "vCenter at address ${VCAddress} has invalid credentials"),
   BROKER_VC_STATUS_CHANGED_CANNOT_LOGIN(135, EventModule.Broker, EventSeverity.WARNING, "Cannot login to vCenter at address ${VCAddress}"),
   BROKER_VC_STATUS_CHANGED_RECONNECTING(136, EventModule.Broker, EventSeverity.INFO, "Reconnecting to vCenter at address ${VCAddress}"),
   /**
    * WARNING when the status is unknown. Id 138, 'not yet connected', is INFO.
    */
   BROKER_VC_STATUS_CHANGED_UNKNOWN(137, EventModule.Broker, EventSeverity.WARNING, "The status of vCenter at address ${VCAddress} is unknown"),
   BROKER_VC_STATUS_CHANGED_NOT_YET_CONNECTED(138, EventModule.Broker, EventSeverity.INFO, "Not yet connected to vCenter at address ${VCAddress}"),
   /**
    * VC certificate near expiry, WARNING. Expired (154) and invalid (155) are ERROR and sit after
    * the authentication run rather than next to this one.
    */
   BROKER_VC_CERT_EXPIRY_WARNING(139, EventModule.Broker, EventSeverity.WARNING,  "Certificate will expire shortly for vCenter at address ${VCAddress}"),
   /**
    * Ids 140-149 are AUDIT_FAIL authentication failures keyed on ${UserDisplayName}. Id 140 is the
    * unspecific case; 141-149 each fix one reason in the text.
    */
   BROKER_USER_AUTHFAILED_GENERAL(140, EventModule.Broker, EventSeverity.AUDIT_FAIL,  "User ${UserDisplayName} failed to authenticate"),
   BROKER_USER_AUTHFAILED_BAD_USER_PASSWORD(141, EventModule.Broker, EventSeverity.AUDIT_FAIL,  "User ${UserDisplayName} failed to authenticate because of a bad username or password"),
   BROKER_USER_AUTHFAILED_ACCOUNT_DISABLED(142, EventModule.Broker, EventSeverity.AUDIT_FAIL,  "User ${UserDisplayName} failed to authenticate because the account is disabled"),
   /**
    * Expired account, distinct from 147, where only the password has expired.
    */
   BROKER_USER_AUTHFAILED_ACCOUNT_EXPIRED(143, EventModule.Broker, EventSeverity.AUDIT_FAIL,  "User ${UserDisplayName} failed to authenticate because the account has expired"),
   BROKER_USER_AUTHFAILED_TIME_RESTRICTION(144, EventModule.Broker, EventSeverity.AUDIT_FAIL,  "User ${UserDisplayName} failed to authenticate because of a time restriction"),
   BROKER_USER_AUTHFAILED_ACCOUNT_LOCKED_OUT(145, EventModule.Broker, EventSeverity.AUDIT_FAIL,  "User ${UserDisplayName} failed to authenticate because the account is locked out"),
   /**
    * The reason lies with the logon servers, yet the event is still filed against the user as
    * AUDIT_FAIL.
    */
   BROKER_USER_AUTHFAILED_NO_LOGON_SERVERS(146, EventModule.Broker, EventSeverity.AUDIT_FAIL,  "User ${UserDisplayName} failed to authenticate because there are no logon servers"),
   BROKER_USER_AUTHFAILED_PASSWORD_EXPIRED(147, EventModule.Broker, EventSeverity.AUDIT_FAIL,  "User ${UserDisplayName} failed to authenticate because the password has expired"),
   /**
    * Differs from 147: here the password must be changed before login, not necessarily expired.
    */
   BROKER_USER_AUTHFAILED_PASSWORD_MUST_CHANGE(148, EventModule.Broker, EventSeverity.AUDIT_FAIL,  "User ${UserDisplayName} failed to authenticate because the password must change"),
   BROKER_USER_AUTHFAILED_ACCOUNT_RESTRICTION(149, EventModule.Broker, EventSeverity.AUDIT_FAIL,  "User ${UserDisplayName} failed to authenticate because of an account restriction"),
   /**
    * Ids 150-153 report a token-based access denial, each AUDIT_FAIL with one key. 150 gives no
    * reason; 151-153 add a fixed one.
    */
   BROKER_USER_AUTHFAILED_SECUREID_ACCESS_DENIED(150, EventModule.Broker, EventSeverity.AUDIT_FAIL,  "SecurID access denied for user ${UserDisplayName}"),
   BROKER_USER_AUTHFAILED_SECUREID_WRONG_STATE(151, EventModule.Broker, EventSeverity.AUDIT_FAIL,  "SecurID access denied for user ${UserDisplayName} because of incorrect state"),
   BROKER_USER_AUTHFAILED_SECUREID_WRONG_NEXTTOKEN(152, EventModule.Broker, EventSeverity.AUDIT_FAIL,  "SecurID access denied for user ${UserDisplayName} because wrong next token entered"),
   BROKER_USER_AUTHFAILED_SECUREID_NEWPIN_REJECTED(153, EventModule.Broker, EventSeverity.AUDIT_FAIL,  "SecurID access denied for user ${UserDisplayName} because new pin was rejected"),
   /**
    * Placed after the authentication run, it completes the VC certificate set begun at 139.
    */
   BROKER_VC_CERT_EXPIRED( 154, EventModule.Broker, EventSeverity.ERROR,  "Certificate has expired for vCenter at address ${VCAddress}"),
   BROKER_VC_CERT_INVALID( 155, EventModule.Broker, EventSeverity.ERROR,  "Certificate is not valid for vCenter at address ${VCAddress}"),
   /**
    * Ids 156-158 are the RADIUS access failures. 157 covers a rejected challenge response, and 156
    * and 158 mirror the plain and incorrect-state cases of 150 and 151.
    */
   BROKER_USER_AUTHFAILED_RADIUS_ACCESS_DENIED(156, EventModule.Broker, EventSeverity.AUDIT_FAIL, "RADIUS access denied for user ${UserDisplayName}"),
   BROKER_USER_AUTHFAILED_RADIUS_CHALLENGE_RESPONSE_REJECTED(157, EventModule.Broker, EventSeverity.AUDIT_FAIL, "RADIUS server rejected response to challenge for user ${UserDisplayName}"),
   BROKER_USER_AUTHFAILED_RADIUS_WRONG_STATE(158, EventModule.Broker, EventSeverity.AUDIT_FAIL, "RADIUS access denied for user ${UserDisplayName} because of incorrect state"),
   /**
    * WARNING with two server keys. ${ActiveRadiusServer} is now in use; ${FailedRadiusServer} is
    * the one whose communication failed.
    */
   BROKER_RADIUS_SERVER_FAILOVER(159, EventModule.Broker, EventSeverity.WARNING, "Active RADIUS server has changed to ${ActiveRadiusServer} because communication with ${FailedRadiusServer} failed"),  
   /**
    * ERROR once every server has failed. Needs ${PrimaryRadiusServer}, ${SecondaryRadiusServer}
    * and ${FailedRadiusServer}; the last names the final server tried.
    */
   BROKER_RADIUS_ALL_SERVER_FAIL(160, EventModule.Broker, EventSeverity.ERROR, "Communication with all RADIUS servers (${PrimaryRadiusServer} and ${SecondaryRadiusServer}) failed. Last tried ${FailedRadiusServer}"),   
   /**
    * ERROR when all label capacity on ${NicName} is used. Id 162 is the INFO case where one label,
    * ${NetworkLabelName} with ${NetworkLabelCapacity}, is exhausted in the pool.
    */
   BROKER_NETWORK_LABEL_ALL_CAPACITY_REACHED(161, EventModule.Broker, EventSeverity.ERROR, "All network label capacity has been reached on NIC ${NicName} for VM ${MachineName} in Pool ${PoolId}"),
   BROKER_NETWORK_LABEL_CURRENT_CAPACITY_REACHED(162, EventModule.Broker, EventSeverity.INFO, "Network label ${NetworkLabelName} on ${NicName} with capacity ${NetworkLabelCapacity} has been exhausted in Pool ${PoolId}"),
   
   /**
    * The SAML failures 163/164 take no keys, so their text cannot name the user.
    */
   BROKER_USER_AUTHFAILED_SAML_ACCESS_REQUIRED(163, EventModule.Broker, EventSeverity.AUDIT_FAIL, "SAML access required but not attempted by client"),
   BROKER_USER_AUTHFAILED_SAML_ACCESS_DENIED(164, EventModule.Broker, EventSeverity.AUDIT_FAIL, "SAML access denied because of invalid assertion/artifact"),
   
   /**
    * Lock/unlock pair 165/166 for SSO credentials, both AUDIT_SUCCESS and keyed on
    * ${UserDisplayName}.
    */
   BROKER_USER_LOCK_SSO(165, EventModule.Broker, EventSeverity.AUDIT_SUCCESS,  "SSO credentials locked for user ${UserDisplayName}"),
   BROKER_USER_UNLOCK_SSO(166, EventModule.Broker, EventSeverity.AUDIT_SUCCESS,  "SSO credentials unlocked for user ${UserDisplayName}"),
   /**
    * WARNING keyed on ${SecurityServerId}. The port numbers are fixed in the text, not supplied as
    * values.
    */
   BROKER_SECURE_GATEWAY_LEGACY_JMS_PORT_WARNING(167, EventModule.Broker, EventSeverity.WARNING,  "Secure Gateway at address ${SecurityServerId} is using legacy JMS port 4001. Please reconfigure your environment to allow TCP traffic on JMS port 4002."),
   
   /**
    * Configure success/failure pair 168/169. Success is INFO and failure WARNING; both need
    * ${MachineName} and ${DesktopId}.
    */
   BROKER_MACHINE_SCREEN_DMA_CONFIGURED(168, EventModule.Broker, EventSeverity.INFO,  "Successfully configured ScreenDMA config option for VM ${MachineName} in Pool ${DesktopId}"),
   BROKER_MACHINE_SCREEN_DMA_CONFIG_FAILED(169, EventModule.Broker, EventSeverity.WARNING,  "Failed to configure ScreenDMA config option for VM ${MachineName} in Pool ${DesktopId}"),

   /* App related events */
   BROKER_POOL_NO_UNAUTHENTICATED_ACCESS_SUPPORT(170, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Unable to launch application from Pool ${PoolId} for user ${UserDisplayName}: There were no machines available for unauthenticated access."),
   /**
    * Shadow-session trio 171-173: request is INFO, success AUDIT_SUCCESS, failure AUDIT_FAIL. Each
    * takes only ${UserDisplayName}.
    */
   BROKER_SHADOW_SESSION_REQUEST(171, EventModule.Broker, EventSeverity.INFO, "User ${UserDisplayName} requested shadow session"),
   BROKER_SHADOW_SESSION_REQUEST_SUCCEEDED(172, EventModule.Broker, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} successfully launched shadow session"),
   BROKER_SHADOW_SESSION_REQUEST_FAILED(173, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Unable to launch shadow session for user ${UserDisplayName}"),
   /**
    * Ids 174/175 give the specific and generic failures of unauthenticated access. 174 fixes the
    * cause as failing to fetch user information from the domain controller.
    */
   BROKER_UNAUTHENTICATED_ACCESS_FAILED_TO_GET_AD_USER_INFO(174, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Unauthenticated access is failed for user ${UserDisplayName}. Failed to get the user info from domain controller."),
   BROKER_UNAUTHENTICATED_ACCESS_FAILED(175, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Unauthenticated access is failed for user ${UserDisplayName}."),
   /* SVI related events */
   BROKER_SVI_ATTACH_UDD_SUCCEEDED(200,EventModule.Broker, EventSeverity.AUDIT_SUCCESS, "Attached user data disk ${UserDiskName} to VM ${SVIVMID}"),
   BROKER_SVI_ATTACH_UDD_FAILED(201,EventModule.Broker, EventSeverity.AUDIT_FAIL, "Failed to attach user data disk ${UserDiskName} to VM ${SVIVMID}"),
   BROKER_SVI_DETACH_UDD_SUCCEEDED(202,EventModule.Broker, EventSeverity.AUDIT_SUCCESS, "Detached user data disk ${UserDiskName} from VM ${SVIVMID}"),
   BROKER_SVI_DETACH_UDD_FAILED(203,EventModule.Broker, EventSeverity.AUDIT_FAIL, "Failed to detach user data disk ${UserDiskName} from VM ${SVIVMID}"),
   /**
    * The archive pair replaces the VM key with ${SVIPath}, the location written to.
    */
   BROKER_SVI_ARCHIVE_UDD_SUCCEEDED(204,EventModule.Broker, EventSeverity.AUDIT_SUCCESS, "Archived user data disk ${UserDiskName} to location ${SVIPath}"),
   BROKER_SVI_ARCHIVE_UDD_FAILED(205,EventModule.Broker, EventSeverity.AUDIT_FAIL, "Failed to archive user data disk ${UserDiskName} to location ${SVIPath}"),
   /**
    * The OS-disk archive pair needs only ${SVIPath}; there is no disk-name key.
    */
   BROKER_SVI_ARCHIVE_OS_DISK_SUCCEEDED(206,EventModule.Broker, EventSeverity.AUDIT_SUCCESS, "Archived OS disk to location ${SVIPath}"),
   BROKER_SVI_ARCHIVE_OS_DISK_FAILED(207,EventModule.Broker, EventSeverity.AUDIT_FAIL, "Failed to archive OS disk to location ${SVIPath}"),
   /**
    * Certificate trio 208-210 keyed on ${ComposerId}: WARNING, then two ERRORs, the same shape as
    * 114-116.
    */
   BROKER_SVI_CERT_EXPIRY_WARNING( 208, EventModule.Broker, EventSeverity.WARNING, "Certificate will expire shortly for Composer at address ${ComposerId}"),
   BROKER_SVI_CERT_EXPIRED( 209, EventModule.Broker, EventSeverity.ERROR,  "Certificate has expired for Composer at address ${ComposerId}"),
   BROKER_SVI_CERT_INVALID( 210, EventModule.Broker, EventSeverity.ERROR,  "Certificate is invalid for Composer at address ${ComposerId}"),
   /**
    * SAML certificate trio 211-213 needs two keys, ${SAMLAuthenticatorLabel} and
    * ${SAMLAuthenticatorMetadataURL}.
    */
   BROKER_SAML_CERT_EXPIRY_WARNING(211, EventModule.Broker, EventSeverity.WARNING, "Certificate will expire shortly for SAML Authenticator ${SAMLAuthenticatorLabel} at address ${SAMLAuthenticatorMetadataURL}"),
   BROKER_SAML_CERT_EXPIRED(212, EventModule.Broker, EventSeverity.ERROR, "Certificate has expired for SAML Authenticator ${SAMLAuthenticatorLabel} at address ${SAMLAuthenticatorMetadataURL}"),
   BROKER_SAML_CERT_INVALID(213, EventModule.Broker, EventSeverity.ERROR, "Certificate is invalid for SAML Authenticator ${SAMLAuthenticatorLabel} at address ${SAMLAuthenticatorMetadataURL}"),

   // Space reclamation info logs
   BROKER_MACHINE_OPERATION_DELETED(300, EventModule.Broker, EventSeverity.INFO,	"machine ${MachineName} has been deleted"),
   /**
    * Needs four keys. ${MachineReclaimedSpaceAmountUnit} is printed directly before 'of space', so
    * it should hold the amount together with its unit, for example '2 GB'.
    */
   BROKER_MACHINE_SESPARSE_RECLAMATION_SUCCESS(301, EventModule.Broker, EventSeverity.INFO, "Successfully reclaimed ${MachineReclaimedSpaceAmountUnit} of space from machine ${MachineName} in Pool ${PoolId} on datastore ${MachineReclaimedSpaceDatastore}"),
   /**
    * ERROR on failure, with only ${MachineName} and ${PoolId}.
    */
   BROKER_MACHINE_SESPARSE_RECLAMATION_FAILED(302, EventModule.Broker, EventSeverity.ERROR, "Failed to perform space reclamation on machine ${MachineName} in Pool ${PoolId}"),
   /**
    * INFO skip, not a failure; the reason is fixed in the text. Same two keys as 302.
    */
   BROKER_MACHINE_SESPARSE_RECLAMATION_SKIPPED_SVI_OPERATION(303, EventModule.Broker, EventSeverity.INFO, "Space reclamation skipped for machine ${MachineName} in Pool ${PoolId} because it is scheduled for a View Composer task"),
   
   /* Events - Desktop 400 - 499 */
   BROKER_PROVISIONING_ERROR_DISK_SET(400, EventModule.Broker, EventSeverity.WARNING,  "Provisioning error occurred on Pool ${PoolId} because of a disk problem"),
   BROKER_PROVISIONING_ERROR_DISK_CLEARED(401, EventModule.Broker, EventSeverity.INFO,  "The previously reported disk problem is no longer present on Pool ${PoolId}"),
   /**
    * Configuration-problem set event, ERROR; 403 clears it.
    */
   BROKER_PROVISIONING_ERROR_CONFIG_SET(402, EventModule.Broker, EventSeverity.ERROR,  "Provisioning error occurred on Pool ${PoolId} because of a configuration problem"),
   BROKER_PROVISIONING_ERROR_CONFIG_CLEARED(403, EventModule.Broker, EventSeverity.INFO,  "The previously reported configuration problem is no longer present on Pool ${PoolId}"),
   BROKER_PROVISIONING_ERROR_RESOURCE_SET(404, EventModule.Broker, EventSeverity.ERROR,  "Provisioning error occurred on Pool ${PoolId} because of a resource problem"),
   BROKER_PROVISIONING_ERROR_RESOURCE_CLEARED(405, EventModule.Broker, EventSeverity.INFO,  "The previously reported resource problem is no longer present on Pool ${PoolId}"),
   BROKER_PROVISIONING_ERROR_LICENCE_SET(406, EventModule.Broker, EventSeverity.ERROR,  "Provisioning error occurred on Pool ${PoolId} because of a licencing problem"),
   BROKER_PROVISIONING_ERROR_LICENCE_CLEARED(407, EventModule.Broker, EventSeverity.INFO,  "The previously reported licencing problem is no longer present on Pool ${PoolId}"),
   /**
    * The networking set event names a problem with an agent; 409 clears it.
    */
   BROKER_PROVISIONING_ERROR_NETWORKING_SET(408, EventModule.Broker, EventSeverity.ERROR,  "Provisioning error occurred on Pool ${PoolId} because of a networking problem with a View Agent"),
   BROKER_PROVISIONING_ERROR_NETWORKING_CLEARED(409, EventModule.Broker, EventSeverity.INFO,  "The previously reported networking problems with a View Agent are no longer present on Pool ${PoolId}"),  
   BROKER_PROVISIONING_ERROR_TIMEOUT_CUSTOMIZATION_SET(410, EventModule.Broker, EventSeverity.ERROR,  "Provisioning error occurred on Pool ${PoolId} because of a timeout while customizing"),
   BROKER_PROVISIONING_ERROR_TIMEOUT_CUSTOMIZATION_CLEARED(411, EventModule.Broker, EventSeverity.INFO,  "The previously reported timeout while customizing is no longer present on Pool ${PoolId}"),   
   /**
    * Last set/cleared pair. The reason is free disk space reserved for linked clones.
    */
   BROKER_PROVISIONING_ERROR_DISK_LC_RESERVATION_SET(412, EventModule.Broker, EventSeverity.ERROR,  "Provisioning error occurred on Pool ${PoolId} because available free disk space is reserved for linked clones"),
   BROKER_PROVISIONING_ERROR_DISK_LC_RESERVATION_CLEARED(413, EventModule.Broker, EventSeverity.INFO,  "The previously reported error due to available free disk space reserved for linked clones is no longer present on Pool ${PoolId}"),
   /**
    * From 414 the provisioning errors are per machine and take ${MachineName} instead of
    * ${PoolId}. Ids 414-421 are all ERROR.
    */
   BROKER_PROVISIONING_ERROR_VM_CUSTOMIZATION_NETWORKING(414, EventModule.Broker, EventSeverity.ERROR,  "Provisioning error occurred for Machine ${MachineName}: Customization error due to no network communication between the View agent and Connection Server"),
   BROKER_PROVISIONING_ERROR_VM_CUSTOMIZATION_TIMEOUT(415, EventModule.Broker, EventSeverity.ERROR,  "Provisioning error occurred for Machine ${MachineName}: Customization operation timed out"),
   BROKER_PROVISIONING_ERROR_VM_CUSTOMIZATION_ERROR(416, EventModule.Broker, EventSeverity.ERROR,  "Provisioning error occurred for Machine ${MachineName}: Customization failed for Machine"),
   BROKER_PROVISIONING_ERROR_VM_CLONING(417, EventModule.Broker, EventSeverity.ERROR,  "Provisioning error occurred for Machine ${MachineName}: Cloning failed for Machine"),
   BROKER_PROVISIONING_SVI_ERROR_REMOVING_VM(418, EventModule.Broker, EventSeverity.ERROR,  "Provisioning error occurred for Machine ${MachineName}: Unable to remove Machine from inventory"),
   /**
    * Within 414-421, only 419 carries ${SVIOperation}, naming which refit operation failed.
    */
   BROKER_PROVISIONING_SVI_ERROR_REFIT_FAILED(419, EventModule.Broker, EventSeverity.ERROR,  "Provisioning error occurred for Machine ${MachineName}: Refit operation ${SVIOperation} failed"),
   BROKER_PROVISIONING_SVI_ERROR_COMPOSER_AGENT_INIT_FAILED(420, EventModule.Broker, EventSeverity.ERROR,  "Provisioning error occurred for Machine ${MachineName}: View Composer agent initialization failed"),
   BROKER_PROVISIONING_SVI_ERROR_RECONFIG_FAILED(421, EventModule.Broker, EventSeverity.ERROR,  "Provisioning error occurred for Machine ${MachineName}: Reconfigure operation failed"),
   /**
    * Ids 422-424 are WARNING verification failures keyed on ${MachineName} and ${PoolId}.
    */
   BROKER_PROVISIONING_VERIFICATION_FAILED_USER_CANNOT_BE_ASSIGNED(422, EventModule.Broker, EventSeverity.WARNING,  "Provisioning verification failed for Machine ${MachineName}: A user cannot be assigned because Pool ${PoolId} is not persistent"),
   BROKER_PROVISIONING_VERIFICATION_FAILED_USER_ASSIGNED(423, EventModule.Broker, EventSeverity.WARNING,  "Provisioning verification failed for Machine ${MachineName}: User is already assigned to a machine in Pool ${PoolId}"),
   /**
    * ${MachineName} appears twice. Both positions receive the same value, so the name is printed
    * twice.
    */
   BROKER_PROVISIONING_VERIFICATION_FAILED_VMNAME_IN_USE(424, EventModule.Broker, EventSeverity.WARNING,  "Provisioning verification failed for Machine ${MachineName}: A machine already exists in Pool ${PoolId} with name ${MachineName}"),
   /**
    * The fault events 425-448 are ERROR. Most print ${SVIFaultText} and ${SVIVMID}, but 428-430,
    * 437 and 439 have fixed text with only ${SVIVMID}.
    */
   BROKER_PROVISIONING_SVI_FAULT(425, EventModule.Broker, EventSeverity.ERROR,  "View Composer Fault: ${SVIFaultText} for VM ${SVIVMID}"),
   BROKER_PROVISIONING_SVI_UNEXPECTED_VC_FAULT(426, EventModule.Broker, EventSeverity.ERROR,  "View Composer Fault: Unexpected VC fault from View Composer ${SVIFaultText} for VM ${SVIVMID}"),
   BROKER_PROVISIONING_SVI_INVALID_PARENT_VM_FAULT(427, EventModule.Broker, EventSeverity.ERROR,  "View Composer Invalid Parent VM Fault: ${SVIFaultText} for VM ${SVIVMID}"),
   /**
    * Fixed-text AD fault. Its only key is ${SVIVMID}.
    */
   BROKER_PROVISIONING_SVI_AD_AUTHENTICATION_FAULT(428, EventModule.Broker, EventSeverity.ERROR,  "View Composer AD Fault: Failed to authenticate to Active Directory for VM ${SVIVMID}"),
   BROKER_PROVISIONING_SVI_AD_UNAUTHORIZED_ACCESS_FAULT(429, EventModule.Broker, EventSeverity.ERROR,  "View Composer AD Fault: Administrator account used for QuickPrep does not have sufficient permissions for VM ${SVIVMID}"),
   BROKER_PROVISIONING_SVI_AD_HOST_UNAVAILABLE_FAULT(430, EventModule.Broker, EventSeverity.ERROR,  "View Composer AD Fault: View Composer AD Fault: Active Directory Server is not available for VM ${SVIVMID}"),
   /**
    * 431 and 432 share identical text. Only their id and constant name tell them apart.
    */
   BROKER_PROVISIONING_SVI_AD_OPERATION_ERROR_FAULT(431, EventModule.Broker, EventSeverity.ERROR,  "View Composer AD Fault: ${SVIFaultText} for VM ${SVIVMID}"),
   BROKER_PROVISIONING_SVI_AD_BASE_FAULT(432, EventModule.Broker, EventSeverity.ERROR,  "View Composer AD Fault: ${SVIFaultText} for VM ${SVIVMID}"),
   BROKER_PROVISIONING_SVI_INTERNAL_FAULT(433, EventModule.Broker, EventSeverity.ERROR,  "View Composer Internal Fault: ${SVIFaultText} for VM ${SVIVMID}"),
   BROKER_PROVISIONING_SVI_DATABASE_FAULT(434, EventModule.Broker, EventSeverity.ERROR,  "View Composer Database Fault: ${SVIFaultText} for VM ${SVIVMID}"),
   BROKER_PROVISIONING_SVI_CBRC_WARNING_FAULT(435, EventModule.Broker, EventSeverity.ERROR,  "View Composer CBRC Warning Fault: ${SVIFaultText} for VM ${SVIVMID}"),
   BROKER_PROVISIONING_SVI_DISK_CUSTOM_FAULT(436, EventModule.Broker, EventSeverity.ERROR,  "View Composer DiskFault: ${SVIFaultText} for VM ${SVIVMID}"),
   BROKER_PROVISIONING_SVI_CLONE_SNAPSHOT_FAULT(437, EventModule.Broker, EventSeverity.ERROR,  "View Composer Fault: Can not perform maintenance work on the vclone that has a snapshot for VM ${SVIVMID}"),
   /**
    * Three keys, ${UserName}, ${VCAddress} and ${SVIVMID}, and no fault text.
    */
   BROKER_PROVISIONING_SVI_VC_AUTHENTICATION_FAULT(438, EventModule.Broker, EventSeverity.ERROR,  "View Composer Authentication Fault: Failed to authenticate ${UserName} to VirtualCenter ${VCAddress} for VM ${SVIVMID}"),
   BROKER_PROVISIONING_SVI_DATASTORE_FULL_FAULT(439, EventModule.Broker, EventSeverity.ERROR,  "View Composer Datastore Fault: Not enough disk space for VM ${SVIVMID}"),
   BROKER_PROVISIONING_SVI_DATASTORE_INACCESSIBLE_FAULT(440, EventModule.Broker, EventSeverity.ERROR,  "View Composer Datastore Fault: ${SVIFaultText} for VM ${SVIVMID}"),
   BROKER_PROVISIONING_SVI_VC_IN_USE_FAULT(441, EventModule.Broker, EventSeverity.ERROR,  "View Composer Fault: ${SVIFaultText} for VM ${SVIVMID}"),
   /**
    * Five keys. ${HostsCount} and ${MaxHosts} print as the actual host count and the limit, next
    * to ${ResourcePool} and ${Cluster}.
    */
   BROKER_PROVISIONING_SVI_TOO_MANY_HOSTS_FAULT(442, EventModule.Broker, EventSeverity.ERROR,  "View Composer Fault: Resource pool ${ResourcePool} in cluster ${Cluster} has ${HostsCount} hosts, which exceeds the maximum ${MaxHosts} limit for VM ${SVIVMID}"),
   BROKER_PROVISIONING_SVI_INVALID_PARAMETER_FAULT(443, EventModule.Broker, EventSeverity.ERROR,  "View Composer Fault: ${SVIFaultText} for VM ${SVIVMID}"),
   /**
    * Takes ${MoidType} and ${VmMoid} to identify the object that was not found, plus ${SVIVMID}.
    */
   BROKER_PROVISIONING_SVI_VC_OBJECT_NOT_FOUND_FAULT(444, EventModule.Broker, EventSeverity.ERROR,  "View Composer Fault: Could not find VC object of type ${MoidType} and id ${VmMoid}. Please check the master VM/snapshot or its replica for VM ${SVIVMID}"),
   BROKER_PROVISIONING_SVI_VC_INVALID_CLONE_STATE_FAULT(445, EventModule.Broker, EventSeverity.ERROR,  "View Composer Fault: The VM is in an INVALID state: ${SVIFaultText}, due to previous unsuccessful deletion attempts. Only deletion is allowed.for VM ${SVIVMID}"),
   /**
    * Here ${SVIFaultText} is printed before 'mins', so it must carry the timeout length, for
    * example '30', not a message.
    */
   BROKER_PROVISIONING_SVI_VC_TASK_TIMEDOUT_FAULT(446, EventModule.Broker, EventSeverity.ERROR,  "View Composer Fault: VC operation exceeded the task timeout limit of ${SVIFaultText} mins set by View Composer for VM ${SVIVMID}"),
   BROKER_PROVISIONING_SVI_VC_OPERATION_DISABLED_FAULT(447, EventModule.Broker, EventSeverity.ERROR,  "View Composer Fault: VC operation is disabled - ${SVIFaultText} for VM ${SVIVMID}"),
   /**
    * Keyed on ${VCId} and ${SVIFaultText}, with no ${SVIVMID}, unlike the other fault constants.
    */
   BROKER_PROVISIONING_SVI_INVALID_CERTIFICATE_FAULT(448, EventModule.Broker, EventSeverity.ERROR,  "View Composer Fault: Invalid certificate for ${VCId} due to ${SVIFaultText}"),
   /**
    * Recovery events 449-453 and 462 are INFO and keyed on ${DesktopId} and ${MachineName}. 451,
    * which reports that every attempt failed, is still INFO.
    */
   BROKER_PROVISIONING_RECOVERY_START(449, EventModule.Broker, EventSeverity.INFO,  "Automatic error recovery for Pool ${DesktopId}: attempting recovery for Machine ${MachineName}"),
   BROKER_PROVISIONING_RECOVERY_COMPLETE(450, EventModule.Broker, EventSeverity.INFO,  "Automatic error recovery for Pool ${DesktopId}: recovery complete for Machine ${MachineName}"),
   BROKER_PROVISIONING_RECOVERY_FAILED(451, EventModule.Broker, EventSeverity.INFO,  "Automatic error recovery for Pool ${DesktopId}: all recovery attempts failed for Machine ${MachineName}"),
   BROKER_PROVISIONING_RECOVERY_VM_RESTART(452, EventModule.Broker, EventSeverity.INFO,  "Automatic error recovery for Pool ${DesktopId}: attempting to restart Machine ${MachineName}"),
   BROKER_PROVISIONING_RECOVERY_VM_DELETE(453, EventModule.Broker, EventSeverity.INFO,  "Automatic error recovery for Pool ${DesktopId}: attempting to delete Machine ${MachineName}"),
   /**
    * ERROR keyed on ${ExternalComponent} and ${ConfigID}, with no machine key.
    */
   BROKER_PROVISIONING_SVI_CRYPTO_FAULT(454, EventModule.Broker, EventSeverity.ERROR,  "View Composer Fault: Unable to decrypt credentials for component ${ExternalComponent} and configID: ${ConfigID}"),
   /**
    * Provisioning version of 124. It has the same three keys under its own id.
    */
   BROKER_PROVISIONING_POWERON_FAIL_MISSING_HARDWARE_RENDERER(455, EventModule.Broker, EventSeverity.ERROR,         "Provisioning error occurred for Pool ${PoolId}, VM ${MachineName} failed to start: A hardware 3D renderer is not available on host ${EsxHostName}."),
   /**
    * ERROR with only ${PoolId}.
    */
   BROKER_PROVISIONING_DISABLED(456, EventModule.Broker, EventSeverity.ERROR,  "Provisioning disabled for Pool ${PoolId}"),
   /**
    * Publish/unpublish pairs 457-460. Successes are AUDIT_SUCCESS and failures ERROR rather than
    * AUDIT_FAIL. All four need ${NgvcOp}, ${PoolId} and ${Image}.
    */
   BROKER_PROVISIONING_PUBLISH_IMAGE_SUCCESS(457, EventModule.Broker, EventSeverity.AUDIT_SUCCESS, "Image Publish initiated by ${NgvcOp} for Pool ${PoolId} succeeded for ${Image}"),
   BROKER_PROVISIONING_PUBLISH_IMAGE_FAILED(458, EventModule.Broker, EventSeverity.ERROR, "Image Publish initiated by ${NgvcOp} for Pool ${PoolId} failed for ${Image}"),
   BROKER_PROVISIONING_UNPUBLISH_IMAGE_SUCCESS(459, EventModule.Broker, EventSeverity.AUDIT_SUCCESS, "Image Unpublish initiated by ${NgvcOp} for Pool ${PoolId} succeeded for ${Image}"),
   BROKER_PROVISIONING_UNPUBLISH_IMAGE_FAILED(460, EventModule.Broker, EventSeverity.ERROR, "Image Unublish initiated by ${NgvcOp} for Pool ${PoolId} failed for ${Image}"),
   /**
    * Same reason as 420 but for a different agent, with its own id.
    */
   BROKER_PROVISIONING_NGVC_ERROR_COMPOSER_AGENT_INIT_FAILED(461, EventModule.Broker, EventSeverity.ERROR,  "Provisioning error occurred for Machine ${MachineName}: Instant Clone agent initialization failed"),
   /**
    * 462 is the resync step of automatic recovery. 463 is the ERROR raised when a resync fails.
    */
   BROKER_PROVISIONING_RECOVERY_VM_RESYNC(462, EventModule.Broker, EventSeverity.INFO, "Automatic error recovery for Pool ${DesktopId}: attempting to resync Machine ${MachineName}"),
   BROKER_PROVISIONING_ERROR_RESYNC_FAILED(463, EventModule.Broker, EventSeverity.ERROR, "Provisioning error occurred for Machine ${MachineName}: Resync operation failed"),

      /* Events - LocalMode 500-599 */
   BROKER_LOCALMODE_OPERATION_SUCCESS(500, EventModule.Broker, EventSeverity.AUDIT_SUCCESS, "Local Mode Operation ${LocalModeOperation} has completed for Desktop ${MachineName}, ID: ${DesktopId}."),
   BROKER_LOCALMODE_OPERATION_AUDIT_FAILURE(501, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Local Mode Operation ${LocalModeOperation} failed for Desktop ${MachineName}, ID: ${DesktopId}.  Error message: ${LocalModeMessage}"),
   BROKER_LOCALMODE_OPERATION_FAILURE(502, EventModule.Broker, EventSeverity.ERROR, "Local Mode Operation ${LocalModeOperation} failed for Desktop ${MachineName}, ID: ${DesktopId}. Error message: ${LocalModeMessage}"),
   /**
    * WARNING. Unlike 501 and 502 it omits ${DesktopId}.
    */
   BROKER_LOCALMODE_OLD_ANCHOR_DELETE_FAILURE(503, EventModule.Broker, EventSeverity.WARNING, "Old anchor snapshot deletion task failed for Machine ${MachineName}.  Error message: ${LocalModeMessage}"),
   /**
    * The text labels ${DiskPath} as 'Disk paths'. 505 is the AUDIT_FAIL validation counterpart
    * with the same four keys.
    */
   BROKER_LOCALMODE_CID_POPULATION_FAILURE(504, EventModule.Broker, EventSeverity.WARNING, "Unable to populate disk content ID during ${LocalModeOperation} for Desktop ${DesktopId}, Machine ${MachineName}, Disk paths ${DiskPath}."),
   BROKER_LOCALMODE_CID_VALIDATION_FAILURE(505, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Disk content ID validation failed during ${LocalModeOperation} for Desktop ${DesktopId}, Machine ${MachineName}, Disk paths ${DiskPath}."),

      /* Configuration 600 */
   BROKER_CONFIGURATION_CLIENT_CREDENTIAL_CACHING_TIMEOUT(600, EventModule.Broker, EventSeverity.INFO, "Client credential caching is enabled, timeout ${AttrValue} minutes"),
   BROKER_CONFIGURATION_CLIENT_CREDENTIAL_CACHING_NO_TIMEOUT(601, EventModule.Broker, EventSeverity.INFO, "Client credential caching is enabled, no timeout"),
   BROKER_CONFIGURATION_CLIENT_CREDENTIAL_CACHING_DISABLED(602, EventModule.Broker, EventSeverity.INFO, "Client credential caching is disabled"),
   
      /* Backup 700 */
   BROKER_BACKUP_FAILED(	700, EventModule.Broker, EventSeverity.AUDIT_FAIL,        "Backup of server ${BrokerName} failed with Error: ${BrokerBackupStatus}"),
   
    /* Events - Application 800 - 829 */
   BROKER_APPLICATION_REQUEST(800, EventModule.Broker, EventSeverity.INFO,              "User ${UserDisplayName} requested Application ${ApplicationId}"),   
   /**
    * ${PreLaunchSession} is printed after 'pre-launch' and carries that flag's value.
    */
   BROKER_APPLICATION_SESSION_REQUEST(801, EventModule.Broker, EventSeverity.INFO,      "User ${UserDisplayName} requested an application session from Pool ${PoolId}, pre-launch ${PreLaunchSession}"),   
   /**
    * ERROR with the same wording as 83 but keyed on ${PoolId}. The id separates application
    * launches from desktop ones.
    */
   BROKER_APPLICATION_LAUNCH_FAILURE(802, EventModule.Broker, EventSeverity.ERROR,      "Unable to launch from Pool ${PoolId} for user ${UserDisplayName}: The broker encountered an error while processing the request, please contact support for assistance"),   
   /**
    * Application-side twin of 85, keyed on ${PoolId}.
    */
   BROKER_APPLICATION_PROTOCOL_NOT_SUPPORTED(803, EventModule.Broker, EventSeverity.AUDIT_FAIL, "Unable to launch from Pool ${PoolId} for user ${UserDisplayName}: Requested protocol ${ProtocolId} is not supported"),   
   /**
    * Application-side twin of 82, keyed on ${PoolId} rather than ${DesktopId}.
    */
   BROKER_APPLICATION_NOT_ENTITLED(804, EventModule.Broker, EventSeverity.AUDIT_FAIL,  "Unable to launch from Pool ${PoolId} for user ${UserDisplayName}: User is not entitled to this Pool"),   
   /**
    * WARNING with four keys. The text calls ${ApplicationMissingCount} a lower bound ('At least');
    * ${ApplicationExecutable} names one example.
    */
   BROKER_APPLICATION_MISSING(805, EventModule.Broker, EventSeverity.WARNING,	        "At least ${ApplicationMissingCount} applications, including ${ApplicationExecutable}, are not installed on ${MachineName} in Pool ${PoolId}"),

   /* Events - Pod federation 850 - 855 */
   BROKER_LMV_POD_ENDPOINT_STATE_CHANGED(850, EventModule.Broker, EventSeverity.INFO,    "Pod Endpoint ${PodEndpointName} state has changed to ${PodEndpointNewState}"),
   /**
    * ${PodTimeDifference} is printed as a number of seconds.
    */
   BROKER_LMV_POD_TIME_OUT_OF_SYNC(851, EventModule.Broker, EventSeverity.WARNING,      "System time on pod ${PodName} differs from local system time by ${PodTimeDifference} seconds"),
   /**
    * Remote launches 852 and 854 and the reconnect at 855 are AUDIT_SUCCESS. They key the user as
    * ${UserName}, not ${UserDisplayName}.
    */
   BROKER_LMV_REMOTE_POD_DESKTOP_LAUNCH(852, EventModule.Broker, EventSeverity.AUDIT_SUCCESS,  "Remote pod ${PodName} has launched a desktop for user ${UserName} from global entitlement ${GlobalEntitlementName}"),
   /**
    * Global-entitlement counterpart of 113.
    */
   BROKER_LMV_USER_GES_DISABLED(853, EventModule.Broker, EventSeverity.AUDIT_FAIL,      "User ${UserDisplayName} has authenticated, but is only entitled to disabled global entitlements."),
   BROKER_LMV_REMOTE_POD_APPLICATION_LAUNCH(854, EventModule.Broker, EventSeverity.AUDIT_SUCCESS, "Remote pod ${PodName} has launched an application for user ${UserName} from global application entitlement ${GlobalEntitlementName}"),
   BROKER_LMV_REMOTE_POD_APPLICATION_RECONNECT(855, EventModule.Broker, EventSeverity.AUDIT_SUCCESS, "Remote pod ${PodName} has reconnected to existing application for user ${UserName}"),



   /**** Agent 1000s ****/
   AGENT_STARTUP(1001, EventModule.Agent, EventSeverity.INFO, "The agent running on machine ${MachineName} has contacted the connection server and sent a startup message"),
   AGENT_SHUTDOWN(1002, EventModule.Agent, EventSeverity.INFO, "The agent running on machine ${MachineName} has shut down, this machine will be unavailable"),
   /**
    * Pending-session lifecycle: 1003 accepted, then 1004 expired, WARNING.
    */
   AGENT_PENDING(1003, EventModule.Agent, EventSeverity.INFO, "The agent running on machine ${MachineName} has accepted an allocated session for user ${UserDisplayName}"),
   AGENT_PENDING_EXPIRED(1004, EventModule.Agent, EventSeverity.WARNING, "The pending session on machine ${MachineName} for user ${UserDisplayName} has expired"),
   /**
    * Suspend/resume pair 1005/1006, INFO, keyed only on ${MachineName}.
    */
   AGENT_SUSPEND(1005, EventModule.Agent, EventSeverity.INFO, "The agent on machine ${MachineName} sent a suspend message"),
   AGENT_RESUME(1006, EventModule.Agent, EventSeverity.INFO, "The agent on machine ${MachineName} sent a resume message"),
   /**
    * Session lifecycle 1007-1010: login, logoff, disconnect, reconnect. All are INFO with
    * ${UserDisplayName} and ${MachineName}.
    */
   AGENT_CONNECTED(1007, EventModule.Agent, EventSeverity.INFO, "User ${UserDisplayName} has logged in to a new session on machine ${MachineName}"),
   AGENT_ENDED(1008, EventModule.Agent, EventSeverity.INFO, "User ${UserDisplayName} has logged off machine ${MachineName}"),
   AGENT_DISCONNECTED(1009, EventModule.Agent, EventSeverity.INFO, "User ${UserDisplayName} has disconnected from machine ${MachineName}"),
   AGENT_RECONNECTED(1010, EventModule.Agent, EventSeverity.INFO, "User ${UserDisplayName} has reconnected to machine ${MachineName}"),
   AGENT_RECONFIGURED(1011, EventModule.Agent, EventSeverity.INFO, "Machine ${MachineName} has been successfully reconfigured"),
   /**
    * INFO with only ${MachineName}.
    */
   AGENT_UNMANAGED_REGISTRATION(1012, EventModule.Agent, EventSeverity.INFO, "A machine named ${MachineName} was registered for use with View."),
   /**
    * WARNING with ${ApplicationExecutable}, a key 805 also prints.
    */
   AGENT_APPLICATION_LAUNCH_FAILED(1013, EventModule.Agent, EventSeverity.WARNING, "Machine named ${MachineName} failed to launch application ${ApplicationExecutable} for user ${UserDisplayName}"),
   /**
    * ERROR with only ${MachineName}; no user is named.
    */
   AGENT_LAUNCH_FAILED(1014, EventModule.Agent, EventSeverity.ERROR, "Failed to launch Machine ${MachineName}"),

   /**** Admin 2000s ****/
   ADMIN_ADD_DESKTOP_ENTITLEMENT(2000, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${EntitlementDisplay} was entitled to Pool ${DesktopId} by ${UserDisplayName}"),
   ADMIN_REMOVE_DESKTOP_ENTITLEMENT(2001, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${EntitlementDisplay} was unentitled from Pool ${DesktopId} by ${UserDisplayName}"),
   /**
    * Policy update events 2002-2007 print the change as (${AttrChangeType}: ${AttrName} =
    * ${AttrValue}). Their failure halves drop all three keys.
    */
   ADMIN_GLOBAL_POLICY_UPDATED(2002, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated global policy (${AttrChangeType}: ${AttrName} = ${AttrValue})"), 
   ADMIN_GLOBAL_POLICY_UPDATE_FAILED(2003, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update global policies"), 
   ADMIN_POOL_POLICY_UPDATED(2004, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated Pool ${DesktopId} policy (${AttrChangeType}: ${AttrName} = ${AttrValue})"), 
   ADMIN_POOL_POLICY_UPDATE_FAILED(2005, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update Pool ${DesktopId} policies"), 
   /**
    * User-level policy needs ${UserName} for the affected user as well as ${UserDisplayName} for
    * the administrator.
    */
   ADMIN_USER_POLICY_UPDATED(2006, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated Pool ${DesktopId} policy for user ${UserName} (${AttrChangeType}: ${AttrName} = ${AttrValue})"), 
   ADMIN_USER_POLICY_UPDATE_FAILED(2007, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update Pool ${DesktopId} policies for user ${UserName}"), 
   /**
    * Ids 2008-2011 are adds, 2012-2015 the matching removes, and 2016-2019 the edits, each in the
    * order VC, security server, Pool, transfer server.
    */
   ADMIN_VC_ADDED(2008, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} added VC server ${VCAddress}"), 
   ADMIN_SECURITY_SERVER_ADDED(2009, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} added security server ${SecurityServerId}"), 
   ADMIN_DESKTOP_ADDED(2010, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} added Pool ${DesktopId}"), 
   ADMIN_TRANSFER_SERVER_ADDED(2011, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} added transfer server ${TransferServerDisplay}"), 
   ADMIN_VC_REMOVED(2012, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} removed VC server ${VCAddress}"), 
   ADMIN_SECURITY_SERVER_REMOVED(2013, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} removed security server ${SecurityServerId}"), 
   ADMIN_REMOVE_DESKTOP_SUCCEEDED(2014, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} removed Pool ${DesktopId}"), 
   /**
    * The text says the removal was queued, not completed.
    */
   ADMIN_TRANSFER_SERVER_REMOVED(2015, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} queued removal of transfer server ${TransferServerDisplay}"), 
   /**
    * Edits 2016-2019 add the attribute triple to the object key.
    */
   ADMIN_VC_EDITED(2016, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} edited VC server ${VCAddress} (${AttrChangeType}: ${AttrName} = ${AttrValue})"), 
   ADMIN_SECURITY_SERVER_EDITED(2017, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} edited security server ${SecurityServerId} (${AttrChangeType}: ${AttrName} = ${AttrValue})"), 
   ADMIN_DESKTOP_EDITED(2018, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} edited Pool ${DesktopId} (${AttrChangeType}: ${AttrName} = ${AttrValue})"), 
   ADMIN_TRANSFER_SERVER_EDITED(2019, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} edited transfer server ${TransferServerDisplay} (${AttrChangeType}: ${AttrName} = ${AttrValue})"), 
   /**
    * Password login and logout pair. 2142 is the smart-card login; 2127 and 2128 are login
    * failures.
    */
   ADMIN_USERLOGGEDIN(2020, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has logged in to View Administrator with username and password"), 
   ADMIN_USERLOGGEDOUT(2021, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has logged out from View Administrator"), 
   /**
    * ${EnableStatus} is printed after 'to' as the new state. 2024/2025 reuse it for provisioning,
    * keyed on ${PoolId}.
    */
   ADMIN_ENABLE_DESKTOP_SUCCEEDED(2022, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} set Pool ${DesktopId} to ${EnableStatus}"), 
   ADMIN_ENABLE_DESKTOP_FAILED(2023, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to set Pool ${DesktopId} to ${EnableStatus}"), 
   ADMIN_ENABLED_DESKTOP_PROVISION_SUCCEEDED(2024, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} set provisioning for Pool ${PoolId} to ${EnableStatus}"), 
   ADMIN_ENABLED_DESKTOP_PROVISION_FAILED(2025, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to set provisioning for Pool ${PoolId} to ${EnableStatus}"), 
   /**
    * Security-server failures 2026-2028 cover add, edit and remove, each with ${SecurityServerId}.
    */
   ADMIN_SECURITY_SERVER_ADD_FAILED(2026, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to add security server ${SecurityServerId}"), 
   ADMIN_SECURITY_SERVER_EDIT_FAILED(2027, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to edit security server ${SecurityServerId}"), 
   ADMIN_SECURITY_SERVER_REMOVE_FAILED(2028, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to remove security server ${SecurityServerId}"), 
   /**
    * ${BrokerId} names the connection broker. The failure at 2030 drops the attribute triple.
    */
   ADMIN_CONNECTION_BROKER_UPDATED(2029, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated connection broker ${BrokerId}: (${AttrChangeType}: ${AttrName} = ${AttrValue})"), 
   ADMIN_CONNECTION_BROKER_UPDATE_FAILED(2030, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update connection broker ${BrokerId}"), 
   /**
    * Failure half of 2014, keyed on ${DesktopId}.
    */
   ADMIN_REMOVE_DESKTOP_FAILED(2031, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to removed Pool ${DesktopId}"), 
   
   /* Events - Admin End Point 2032-2065 */
   ADMIN_ENDPOINT_CHALLENGE_SUCCEEDED(2032, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} obtained challenge response for endpoint ${EndpointDisplayName}"),
   ADMIN_ENDPOINT_CHALLENGE_FAILED(2033, EventModule.Admin, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to obtain challenge response for endpoint ${EndpointDisplayName}"),
   /**
    * ${EndpointOwnerDisplayName} is the assignee. The failure at 2035 omits it.
    */
   ADMIN_ENDPOINT_ASSIGNMENT_SUCCEEDED(2034, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} assigned endpoint ${EndpointDisplayName} to ${EndpointOwnerDisplayName}"),
   ADMIN_ENDPOINT_ASSIGNMENT_FAILED(2035, EventModule.Admin, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to assign endpoint ${EndpointDisplayName}"),
   ADMIN_ENDPOINT_UNASSIGNMENT_SUCCEEDED(2036, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} unassigned endpoint ${EndpointDisplayName}"),
   ADMIN_ENDPOINT_UNASSIGNMENT_FAILED(2037, EventModule.Admin, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to unassign endpoint ${EndpointDisplayName}"),
   /**
    * ${EndpointPreviousDisplayName} and ${EndpointDisplayName} give the old and new names. The
    * failure keeps only the current name.
    */
   ADMIN_ENDPOINT_RENAME_SUCCEEDED(2038, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} renamed endpoint ${EndpointPreviousDisplayName} to ${EndpointDisplayName}"),
   ADMIN_ENDPOINT_RENAME_FAILED(2039, EventModule.Admin, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to rename endpoint ${EndpointDisplayName}"),
   ADMIN_ENDPOINT_SET_DESCRIPTION_SUCCEEDED(2040, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} set description for endpoint ${EndpointDisplayName}"),
   ADMIN_ENDPOINT_SET_DESCRIPTION_FAILED(2041, EventModule.Admin, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to set description for endpoint ${EndpointDisplayName}"),
   /**
    * ${EndpointAdminFolderName} appears only in the success text.
    */
   ADMIN_ENDPOINT_SET_FOLDER_SUCCEEDED(2042, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} set folder for endpoint ${EndpointDisplayName} to ${EndpointAdminFolderName}"),
   ADMIN_ENDPOINT_SET_FOLDER_FAILED(2043, EventModule.Admin, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to set folder for endpoint ${EndpointDisplayName}"),
   ADMIN_ENDPOINT_REMOVE_SUCCEEDED(2044, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} removed endpoint ${EndpointDisplayName}"),
   ADMIN_ENDPOINT_REMOVE_FAILED(2045, EventModule.Admin, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to remove endpoint ${EndpointDisplayName}"),
   /**
    * ${EndpointCount} counts endpoints in the upgrade and revert successes, whose failures carry
    * no count. Cancel, 2050/2051, carries it on both halves and counts tasks.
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
   /**
    * The credential-setting events 2056-2059 name no endpoint.
    */
   ADMIN_ENDPOINT_SET_DIGEST_CREDENTIALS_SUCCEEDED(2056, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} set digest credentials"),
   ADMIN_ENDPOINT_SET_DIGEST_CREDENTIALS_FAILED(2057, EventModule.Admin, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to set digest credentials"),
   ADMIN_ENDPOINT_SET_ACTIVE_DIRECTORY_CREDENTIALS_SUCCEEDED(2058, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} set Active Directory credentials"),
   ADMIN_ENDPOINT_SET_ACTIVE_DIRECTORY_CREDENTIALS_FAILED(2059, EventModule.Admin, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to set Active Directory credentials"),
   ADMIN_ENDPOINT_ENABLE_REREGISTRATION_SUCCEEDED(2060, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} enabled reregistration for ${EndpointDisplayName}"),
   ADMIN_ENDPOINT_ENABLE_REREGISTRATION_FAILED(2061, EventModule.Admin, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to enable reregistration for ${EndpointDisplayName}"),
   /**
    * ${AmtSetting} appears in both halves of 2062-2065, so failures also print the requested
    * value.
    */
   ADMIN_ENDPOINT_SET_REQUIRE_TLS_SUCCEEDED(2062, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} set AMT TLS communication to ${AmtSetting}"),
   ADMIN_ENDPOINT_SET_REQUIRE_TLS_FAILED(2063, EventModule.Admin, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to set AMT TLS communication to ${AmtSetting}"),
   ADMIN_ENDPOINT_SET_CHECK_TLS_CERTIFICATE_SUCCEEDED(2064, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} set check AMT TLS certificate to ${AmtSetting}"),
   ADMIN_ENDPOINT_SET_CHECK_TLS_CERTIFICATE_FAILED(2065, EventModule.Admin, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to set check AMT TLS certificate to ${AmtSetting}"),

   /**
    * Backup request pair 2066/2067, keyed on ${BrokerId}. Id 700 reports a backup failure from the
    * broker side.
    */
   ADMIN_CONNECTION_SERVER_BACKUP_INITIATED(2066, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} initiated a backup of connection broker ${BrokerId}"),
   ADMIN_CONNECTION_SERVER_BACKUP_FAILED(2067, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to initiate a backup of connection broker ${BrokerId}"),
     
   /**
    * Disable/enable pairs 2068-2071. The success text says 'is disabling', describing an action in
    * progress.
    */
   ADMIN_CONNECTION_SERVER_DISABLED(2068, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} is disabling connection broker ${BrokerId}"),
   ADMIN_CONNECTION_SERVER_DISABLE_FAILED(2069, EventModule.Admin, EventSeverity.AUDIT_FAIL,    "${UserDisplayName} failed to disable connection broker ${BrokerId}"),
   ADMIN_CONNECTION_SERVER_ENABLED(2070, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,    "${UserDisplayName} is enabling connection broker ${BrokerId}"),
   ADMIN_CONNECTION_SERVER_ENABLE_FAILED(2071, EventModule.Admin, EventSeverity.AUDIT_FAIL,    "${UserDisplayName} failed to enable connection broker ${BrokerId}"),   
    
   /* Events - Admin Configuration Changes 2072-2083 */
   ADMIN_GLOBAL_CONFIGURATION_UPDATED(2072, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated global configuration (${AttrChangeType}: ${AttrName} = ${AttrValue})"), 
   ADMIN_GLOBAL_CONFIGURATION_UPDATE_FAILED(2073, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update global configuration"), 
   ADMIN_EVENT_CONFIGURATION_UPDATED(2074, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} has updated event configuration"), 
   ADMIN_EVENT_CONFIGURATION_UPDATE_FAILED(2075, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update event configuration"), 
   ADMIN_PERFMON_CONFIGURATION_UPDATED(2076, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} has updated performance monitoring configuration"), 
   ADMIN_PERFMON_CONFIGURATION_UPDATE_FAILED(2077, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update performance monitoring configuration"), 
   /**
    * Database configuration delete, add and update pairs 2078-2083, each success followed by its
    * failure.
    */
   ADMIN_DATABASE_CONFIGURATION_DELETED(2078, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} has deleted database configuration"), 
   ADMIN_DATABASE_CONFIGURATION_DELETE_FAILED(2079, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to delete database configuration"), 
   ADMIN_DATABASE_CONFIGURATION_ADDED(2080, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} has added database configuration"), 
   ADMIN_DATABASE_CONFIGURATION_ADD_FAILED(2081, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to add database configuration"), 
   ADMIN_DATABASE_CONFIGURATION_UPDATED(2082, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} has updated database configuration"), 
   ADMIN_DATABASE_CONFIGURATION_UPDATE_FAILED(2083, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update database configuration"),

   // License Inventory related events
   ADMIN_VC_LICINV_ALARM_DISABLED(2084, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "Alarm on VC server ${VCAddress} for License Inventory monitoring was disabled as all Hosts have desktop licenses "),
   
   /** Transfer Server 2085-2086 **/
   ADMIN_TRANSFER_SERVER_ENTER_MAINTENANCE(2085, EventModule.Admin,
               EventSeverity.AUDIT_SUCCESS, "Transfer server ${TransferServerDisplay} enters maintenance mode"),
   ADMIN_TRANSFER_SERVER_EXIT_MAINTENANCE(2086, EventModule.Admin,
               EventSeverity.AUDIT_SUCCESS, "Transfer server ${TransferServerDisplay} exits maintenance mode"),
   /**
    * ${UserName} is the user whose information was updated. ${UserDisplayName} is the
    * administrator.
    */
   ADMIN_USER_INFO_UPDATED(2087, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated user info with AD server for ${UserName}"),
   ADMIN_USER_INFO_UPDATE_FAILED(2088, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update user info with AD server for ${UserName}"),

   /**
    * Unregister pair for a physical machine keyed on ${MachineName}. The failure text uses the
    * present tense 'fails'.
    */
   ADMIN_UNREGISTER_PM(2089, EventModule.Admin,
               EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} unregistered physical machine ${MachineName}"),
   ADMIN_UNREGISTER_PM_FAILED(2090, EventModule.Admin,
               EventSeverity.AUDIT_FAIL, "${UserDisplayName} fails to unregister physical machine ${MachineName}"),

   /**
    * The text has two spaces before ${DesktopId}, and that spacing is printed as is.
    */
   ADMIN_ADD_PM(2091, EventModule.Admin,
               EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} added physical machine ${MachineName} to Pool  ${DesktopId}"),
   ADMIN_ADD_PM_FAILED(2092, EventModule.Admin,
               EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to add physical machine ${MachineName} to Pool  ${DesktopId}"),

   /**
    * License add pair with only ${UserDisplayName}.
    */
   ADMIN_ADD_LICENSE(2093, EventModule.Admin,
               EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} added license"),
   ADMIN_ADD_LICENSE_FAILED(2094, EventModule.Admin,
               EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to add license"),

   /**
    * Ids 2095-2097 have no failure constants. Only the remove at 2097 adds ${SVIAdminID}.
    */
   ADMIN_SVI_ADMIN_ADDED(2095, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} added SVI QuickPrep domain ${SVIAdminFqdn}(${SVIAdminName})"),
   ADMIN_SVI_ADMIN_UPDATED(2096, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated SVI QuickPrep domain ${SVIAdminFqdn}(${SVIAdminName})"),
   ADMIN_SVI_ADMIN_REMOVED(2097, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} removed SVI QuickPrep domain ${SVIAdminFqdn}(${SVIAdminName}), (id=${SVIAdminID})"),

   /** RBAC Folders 2098-2103 **/
   ADMIN_FOLDER_ADDED(2098, EventModule.Admin,
               EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} added access group ${AdminFolderName}"),
   ADMIN_FOLDER_ADD_FAILED(2099, EventModule.Admin,
               EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to add access group ${AdminFolderName}"),
   ADMIN_FOLDER_DELETED(2100, EventModule.Admin,
               EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} deleted access group ${AdminFolderName}"),
   ADMIN_FOLDER_DELETE_FAILED(2101, EventModule.Admin,
               EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to delete access group ${AdminFolderName}"),
   ADMIN_FOLDER_CHANGED(2102, EventModule.Admin,
               EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} changed object ${ObjectID}(type=${ObjectType}) to access group ${AdminFolderName}"),
   ADMIN_FOLDER_CHANGE_FAILED(2103, EventModule.Admin,
               EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to change object ${ObjectID}(type=${ObjectType}) to access group ${AdminFolderName}"),

   /**
    * Override-policy delete pair 2104/2105. Only the success prints the attribute triple.
    */
   ADMIN_USER_POLICY_DELETED(2104, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} deleted Pool ${DesktopId} override policy for user ${UserName} (${AttrChangeType}: ${AttrName} = ${AttrValue})"),
   ADMIN_USER_POLICY_DELETE_FAILED(2105, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to delete Pool ${DesktopId} override policies for user ${UserName}"),


   /** Session messages 2106-2107 **/
   ADMIN_SESSION_SENDMSG(2106, EventModule.Admin,
           EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} sent message (${SessionMessage}) to session (User ${UserName}, Desktop ${MachineName})"),
   ADMIN_SESSION_SENDMSG_FAILED(2107, EventModule.Admin,
           EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to send message (${SessionMessage}) to session ${ObjectId}"),

   /**
    * Assign/unassign 2108-2111: both successes first, then both failures. Unassign omits
    * ${UserName}.
    */
   ADMIN_DESKTOP_ASSIGN(2108, EventModule.Admin,
           EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} assigned Desktop ${MachineName} to ${UserName}"),
   ADMIN_DESKTOP_UNASSIGN(2109, EventModule.Admin,
           EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} removed assignment for Desktop ${MachineName}"),
   ADMIN_DESKTOP_ASSIGN_FAILED(2110, EventModule.Admin,
           EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to assign Desktop ${MachineName} to ${UserName}"),
   ADMIN_DESKTOP_UNASSIGN_FAILED(2111, EventModule.Admin,
           EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to remove assignment for Desktop ${MachineName}"),

   /**
    * Default-desktop pool assignment 2112-2115 follows the same order. Unassign success omits
    * ${DesktopId}.
    */
   ADMIN_DEFAULT_DESKTOPPOOL_ASSIGN(2112, EventModule.Admin,
               EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} assigned Pool ${DesktopId} for default desktop to ${UserName}"),
   ADMIN_DEFAULT_DESKTOPPOOL_UNASSIGN(2113, EventModule.Admin,
               EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} removed pool assignment for default desktop to ${UserName}"),
   ADMIN_DEFAULT_DESKTOPPOOL_ASSIGN_FAILED(2114, EventModule.Admin,
               EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to assign Pool ${DesktopId} for default desktop to ${UserName}"),
   ADMIN_DEFAULT_DESKTOPPOOL_UNASSIGN_FAILED(2115, EventModule.Admin,
               EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to remove Pool assignment for default desktop to ${UserName}"),

   /** Desktop Maintenance mode 2116-2117 **/
   ADMIN_DESKTOP_MAINTENANCE_MODE_UPDATED(2116, EventModule.Admin, 
           EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated desktop ${MachineName} to ${MaintenanceMode} maintenance mode"), 
   ADMIN_DESKTOP_MAINTENANCE_MODE_UPDATE_FAILED(2117, EventModule.Admin, 
           EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update desktop ${MachineName} to ${MaintenanceMode} maintenance mode"), 

   /* Events - Admin Virtual Center 2118-2119*/
   ADMIN_VC_ADD_FAILED(2118, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to add VC server ${VCAddress}"), 
   ADMIN_VC_REMOVE_FAILED(2119, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to remove VC server ${VCAddress}"), 

   /** Single Session Actions 2120-2125 **/
   ADMIN_DESKTOP_SESSION_DISCONNECTED(2120, EventModule.Admin,
           EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} has disconnected ${UserName} from machine ${MachineName}"),
   ADMIN_DESKTOP_SESSION_DISCONNECT_FAILED(2121, EventModule.Admin,
           EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to disconnect ${UserName} from machine ${MachineName}"),
   ADMIN_DESKTOP_SESSION_LOGOFF(2122, EventModule.Admin,
           EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} has logged off ${UserName} from machine ${MachineName}"),
   ADMIN_DESKTOP_SESSION_LOGOFF_FAILED(2123, EventModule.Admin,
           EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to log off ${UserName} from machine ${MachineName}"),
   ADMIN_DESKTOP_SESSION_RESET(2124, EventModule.Admin,
           EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} has reset machine ${MachineName}"),
   ADMIN_DESKTOP_SESSION_RESET_FAILED(2125, EventModule.Admin,
           EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to reset machine ${MachineName}"),

   /* Events - Admin Licence Usage Counter Reset 2126 */
   ADMIN_LIC_USAGE_RESET(2126, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} reset session usage counters"), 
   
   /* Events - Admin Login Failured 2127-2128 */
   ADMIN_USERLOGIN_FAIL(2127, EventModule.Admin, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} has failed to authenticate to View Administrator"), 
   ADMIN_LOGIN_FAIL(2128, EventModule.Admin, EventSeverity.AUDIT_FAIL, "User login attempt has failed to authenticate to View Administrator with username and password"), 

   /** Reset VM 2129-2130 **/
   ADMIN_RESET_VM(2129, EventModule.Admin,
           EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} has reset machine ${MachineName}"),
   ADMIN_RESET_VM_FAIL(2130, EventModule.Admin,
           EventSeverity.AUDIT_FAIL, "${UserDisplayName} has failed to reset machine ${MachineName}"),

   /** Security Server and vCenter provisioning 2131-2135 **/
   ADMIN_SECURITY_SERVER_IPSECRULES_DELETE_FAILED(2131, EventModule.Admin,
           EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to delete IPSec Rules for security server ${SecurityServerId}"),
   /**
    * VC provisioning disable/enable pairs 2132-2135, keyed on ${VCAddress}.
    */
   ADMIN_VC_PROVISIONING_DISABLED(2132, EventModule.Admin,
           EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} disabled provisioning on vCenter Server ${VCAddress}"),
   ADMIN_VC_PROVISIONING_DISABLED_FAILED(2133, EventModule.Admin,
           EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to disable provisioning on vCenter Server ${VCAddress}"),
   ADMIN_VC_PROVISIONING_ENABLED(2134, EventModule.Admin,
           EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} enabled provisioning on vCenter Server ${VCAddress}"),
   ADMIN_VC_PROVISIONING_ENABLED_FAILED(2135, EventModule.Admin,
           EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to enable provisioning on vCenter Server ${VCAddress}"),

   /** RADIUS Authenticator 2136-2141 **/
   ADMIN_RADIUS_AUTHENTICAOR_ADDED(2136, EventModule.Admin,
           EventSeverity.AUDIT_SUCCESS, "RADIUS Authenticator ${RADIUSAuthenticatorName} added"),
   ADMIN_RADIUS_AUTHENTICAOR_REMOVED(2137, EventModule.Admin,
           EventSeverity.AUDIT_SUCCESS, "RADIUS Authenticator ${RADIUSAuthenticatorName} removed"),
   ADMIN_RADIUS_AUTHENTICAOR_UPDATED(2138, EventModule.Admin,
           EventSeverity.AUDIT_SUCCESS, "RADIUS Authenticator ${RADIUSAuthenticatorName} updated"),
   ADMIN_RADIUS_AUTHENTICAOR_ADD_FAILED(2139, EventModule.Admin,
           EventSeverity.AUDIT_FAIL, "Failed to add RADIUS Authenticator ${RADIUSAuthenticatorName}"),
   ADMIN_RADIUS_AUTHENTICAOR_REMOVE_FAILED(2140, EventModule.Admin,
           EventSeverity.AUDIT_FAIL, "Failed to remove RADIUS Authenticator ${RADIUSAuthenticatorName}"),
   ADMIN_RADIUS_AUTHENTICAOR_UPDATE_FAILED(2141, EventModule.Admin,
           EventSeverity.AUDIT_FAIL, "Failed to update RADIUS Authenticator ${RADIUSAuthenticatorName}"),
   /**
    * Smart-card login success. 2143 is the keyless failure and 2144 a hint mismatch.
    */
   ADMIN_USERLOGGEDIN_SMARTCARD(2142, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has logged in to View Administrator with smart card"), 
   ADMIN_LOGIN_FAIL_SMARTCARD(2143, EventModule.Admin, EventSeverity.AUDIT_FAIL, "User login attempt has failed to authenticate to View Administrator with smart card"), 
   /**
    * No keys.
    */
   ADMIN_USERHINT_MISMATCH_SMARTCARD(2144, EventModule.Admin, EventSeverity.AUDIT_FAIL, "UserNameHint mismatch with smart card"), 

   /** SAML Authenticator  2145-2150 **/
   ADMIN_SAM_AUTHENTICATOR_ADDED(2145, EventModule.Admin,
           EventSeverity.AUDIT_SUCCESS, "SAML Authenticator ${SAMLAuthenticatorLabel} added"),
   ADMIN_SAM_AUTHENTICATOR_REMOVED(2146, EventModule.Admin,
           EventSeverity.AUDIT_SUCCESS, "SAML Authenticator ${SAMLAuthenticatorLabel} removed"),
   ADMIN_SAM_AUTHENTICATOR_UPDATED(2147, EventModule.Admin,
           EventSeverity.AUDIT_SUCCESS, "SAML Authenticator ${SAMLAuthenticatorLabel} updated"),
   ADMIN_SAM_AUTHENTICATOR_ADD_FAILED(2148, EventModule.Admin,
           EventSeverity.AUDIT_FAIL, "Failed to add SAML Authenticator ${SAMLAuthenticatorLabel}"),
   ADMIN_SAM_AUTHENTICATOR_REMOVE_FAILED(2149, EventModule.Admin,
           EventSeverity.AUDIT_FAIL, "Failed to remove SAML Authenticator ${SAMLAuthenticatorLabel}"),
   ADMIN_SAM_AUTHENTICATOR_UPDATE_FAILED(2150, EventModule.Admin,
           EventSeverity.AUDIT_FAIL, "Failed to update SAML Authenticator ${SAMLAuthenticatorLabel}"),
   
   /**
    * Transfer server failures. The add failure uses ${TransferServerDisplay`; the remove and
    * maintenance failures use ${TransferServerId}.
    */
   ADMIN_TRANSFER_SERVER_ADD_FAILED(2151, EventModule.Admin, 
			   EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to add transfer server ${TransferServerDisplay}"),
   ADMIN_TRANSFER_SERVER_REMOVE_FAILED(2152, EventModule.Admin,
           EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to remove transfer server ${TransferServerId}"),
   ADMIN_TRANSFER_SERVER_ENTER_MAINTENANCE_FAILED(2153, EventModule.Admin,
           EventSeverity.AUDIT_FAIL, "Transfer server ${TransferServerId} failed to enter maintenance mode"),
   ADMIN_TRANSFER_SERVER_EXIT_MAINTENANCE_FAILED(2154, EventModule.Admin,
           EventSeverity.AUDIT_FAIL, "Transfer server ${TransferServerId} failed to exit maintenance mode"),
   
   /**
    * Add failure for a Pool, keyed on ${DesktopId}; the failure side of 2010.
    */
   ADMIN_POOL_ADD_FAILED(2155, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to add Pool ${DesktopId}"), 

   ADMIN_DESKTOP_ENTITLEMENT_FAILED(2156, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to add or edit Pool entitlement ${DesktopId}"), 

   /** Add VM 2157 **/
   ADMIN_ADD_VM(2157, EventModule.Admin,
           EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} has added machine ${MachineName}"),
   
   /**
    * Broadcasts: to a pool, 2158/2159, and to every active session, 2160/2161. All four print
    * ${SessionMessage}.
    */
   ADMIN_POOL_BROADCASTMSG(2158, EventModule.Admin,
           EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} broadcasted message (${SessionMessage}) to Pool ${PoolId}"),
   ADMIN_POOL_BROADCASTMSG_FAILED(2159, EventModule.Admin,
           EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to broadcast message (${SessionMessage}) to Pool ${PoolId}"),
   ADMIN_BROKER_BROADCASTMSG(2160, EventModule.Admin,
           EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} broadcasted message (${SessionMessage}) to all active sessions in Broker"),
    ADMIN_BROKER_BROADCASTMSG_FAILED(2161, EventModule.Admin,
           EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to broadcast message (${SessionMessage}) to all active sessions in Broker"),
    /**
     * ${CCUCount} is the highest count at the time of the reset. Id 98 reads the same key.
     */
    ADMIN_CCU_RESET(2162, EventModule.Admin,
           EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} reset highest concurrent connection session counter, Highest CCU count: ${CCUCount}"),
    /**
     * ${NUCount} is the current named-user count per the text.
     */
    ADMIN_NU_RESET(2163, EventModule.Admin,
           EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} reset named user session counter, Current NU Count: ${NUCount}"),
           
           
   // Machine restart
   ADMIN_DESKTOP_SESSION_RESTARTED(2164, EventModule.Admin,
           EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} has restarted machine ${MachineName}"),
   ADMIN_DESKTOP_SESSION_RESTART_FAILED(2165, EventModule.Admin,
           EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to restart machine ${MachineName}"),
   ADMIN_RESTART_VM(2166, EventModule.Admin,
           EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} has restarted machine ${MachineName}"),
   ADMIN_RESTART_VM_FAIL(2167, EventModule.Admin,
           EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to restart machine ${MachineName}"),
   /**
    * The printed text refers to event configuration. Only ${UserDisplayName} is read.
    */
   ADMIN_DATABASE_CONFIGURATION_CHANGE_ATTEMPTED(2168, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} has attempted to change event configuration"),
                     
   /** Lookup Server and Connection Server registration 2401-2409 **/
   ADMIN_LS_CONFIGURED(2401, EventModule.Admin,
           EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} configured Lookup Server ${LookupServerAddress}"),
   ADMIN_LS_CONFIGURED_WITH_THUMBPRINT(2402, EventModule.Admin,
           EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} configured Lookup Server ${LookupServerAddress} with thumbprint"),
   ADMIN_LS_CONFIGURE_FAILED(2403, EventModule.Admin,
           EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to configure Lookup Server ${LookupServerAddress}"),
   ADMIN_LS_UNCONFIGURED(2404, EventModule.Admin,
           EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} removed Lookup Server ${LookupServerAddress}"),
   ADMIN_LS_UNCONFIGURE_FAILED(2405, EventModule.Admin,
           EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to remove Lookup Server ${LookupServerAddress}"),
   /**
    * Registration pair prints ${AttrName} = ${AttrValue}. Unregistration uses
    * ${ConnectionServerAddress} instead.
    */
   ADMIN_CS_REGISTERED(2406, EventModule.Admin,
           EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} registered Connection Server with ${AttrName} = ${AttrValue}"),
   ADMIN_CS_REGISTER_FAILED(2407, EventModule.Admin,
           EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to register Connection Server with ${AttrName} = ${AttrValue}"),
   ADMIN_CS_UNREGISTERED(2408, EventModule.Admin,
           EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} unregistered Connection Server ${ConnectionServerAddress}"),
   ADMIN_CS_UNREGISTER_FAILED(2409, EventModule.Admin,
           EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to unregister Connection Server ${ConnectionServerAddress}"),

   /**** Thin App Events ****/
   ADMIN_THINAPP_REPO_ADDED(2501, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} added Repository ${ThinAppRepositoryName}, path ${ThinAppRepositoryPath}"),
   ADMIN_THINAPP_REPO_REMOVED(2502, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} removed Repository ${ThinAppRepositoryName}"),
   ADMIN_THINAPP_ADDED(2503, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} added Application ${ThinAppDisplayName}"),
   ADMIN_THINAPP_REMOVED(2504, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} removed Application ${ThinAppDisplayName}"),
   ADMIN_THINAPP_EDITED(2505, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} edited Application ${ThinAppDisplayName}"),
   /**
    * Desktop assignment uses ${MachineName}, while 2508/2509 use ${DesktopDisplayName} for the
    * same word 'Desktop'.
    */
   ADMIN_ADD_THINAPP_ENTITLEMENT(2506, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "Application ${ThinAppDisplayName} was assigned to Desktop ${MachineName} by ${UserDisplayName}"),
   ADMIN_REMOVE_THINAPP_ENTITLEMENT(2507, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "Application ${ThinAppDisplayName} was unassigned from Desktop ${MachineName} by ${UserDisplayName}"),
   ADMIN_THINAPP_DESKTOP_AVAILABLE(2508, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "Application ${ThinAppDisplayName} is now available on Desktop ${DesktopDisplayName}"),
   ADMIN_THINAPP_DESKTOP_REMOVED(2509, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "Application ${ThinAppDisplayName} has been removed from Desktop ${DesktopDisplayName}"),
   /**
    * AUDIT_FAIL with ${ErrorContext} and ${ErrorDescription}. The trailing spaces are part of the
    * template.
    */
   ADMIN_THINAPP_FAILED_DESKTOP_DELIVERY(2510, EventModule.Admin, EventSeverity.AUDIT_FAIL, "Failed to deliver Application ${ThinAppDisplayName} to Desktop ${DesktopDisplayName}, Error ${ErrorContext} ${ErrorDescription}  "),
   ADMIN_THINAPP_FAILED_DESKTOP_REMOVAL(2511, EventModule.Admin, EventSeverity.AUDIT_FAIL, "Failed to remove Application ${ThinAppDisplayName} from Desktop ${DesktopDisplayName}, Error ${ErrorContext} ${ErrorDescription}"),
   ADMIN_THINAPP_REPO_EDITED(2512, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} edited Repository ${ThinAppRepositoryName}, path ${ThinAppRepositoryPath}"),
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
   /**
    * Reset-state pair 2525/2526 keyed on ${ThinAppDisplayName} and ${DesktopDisplayName}.
    */
   ADMIN_RESET_THINAPP_STATE(2525, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "Application ${ThinAppDisplayName} state was reset for Desktop ${DesktopDisplayName} by ${UserDisplayName}"),
   ADMIN_RESET_THINAPP_STATE_FAILED(2526, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to reset Application ${ThinAppDisplayName} state for  Desktop ${DesktopDisplayName}"),
   /**
    * Pool assignment pair uses ${DesktopId}, printed after 'Pool'.
    */
   ADMIN_ADD_THINAPP_POOL_ENTITLEMENT(2527, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "Application ${ThinAppDisplayName} was assigned to Pool ${DesktopId} by ${UserDisplayName}"),
   ADMIN_REMOVE_THINAPP_POOL_ENTITLEMENT(2528, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "Application ${ThinAppDisplayName} was unassigned from Pool ${DesktopId} by ${UserDisplayName}"),
   
   /** Admin Roles 2551-2564 **/
   ADMIN_ROLE_ADDED(2551, EventModule.Admin, 
           EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} added Role ${AdminRoleName} with privileges ${AdminPrivilegeName}"), 
   ADMIN_ROLE_ADD_FAILED(2552, EventModule.Admin, 
           EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to add Role ${AdminRoleName} with privileges ${AdminPrivilegeName}"), 

   ADMIN_ROLE_REMOVED(2553, EventModule.Admin, 
           EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} removed Role ${AdminRoleName}"), 
   ADMIN_ROLE_REMOVE_FAILED(2554, EventModule.Admin, 
           EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to remove Role ${AdminRoleName}"), 

   ADMIN_ROLE_RENAMED(2555, EventModule.Admin, 
           EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} renamed Role ${AdminRoleName} to ${AdminRoleNewName}"), 
   ADMIN_ROLE_RENAME_FAILED(2556, EventModule.Admin, 
           EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to rename Role ${AdminRoleName} to ${AdminRoleNewName}"), 
   
   ADMIN_ROLE_PRIV_UPDATED(2557, EventModule.Admin, 
           EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated Role ${AdminRoleName} to privileges ${AdminPrivilegeName}"), 
   ADMIN_ROLE_PRIV_UPDATE_FAILED(2558, EventModule.Admin, 
           EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update Role ${AdminRoleName} to privileges ${AdminPrivilegeName}"), 

   /**
    * Permission events 2559-2562 need ${AdminPermissionEntity}, ${AdminRoleName} and
    * ${AdminFolderName}.
    */
   ADMIN_PERMISSION_ADDED(2559, EventModule.Admin, 
           EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} added Permission to ${AdminPermissionEntity} with Role ${AdminRoleName} on Access Group ${AdminFolderName}"), 
   ADMIN_PERMISSION_ADD_FAILED(2560, EventModule.Admin, 
           EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to add Permission to ${AdminPermissionEntity} with Role ${AdminRoleName} on Access Group ${AdminFolderName}"), 
   
   ADMIN_PERMISSION_REMOVED(2561, EventModule.Admin, 
           EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} removed Permission to ${AdminPermissionEntity} with Role ${AdminRoleName} on Access Group ${AdminFolderName}"), 
   ADMIN_PERMISSION_REMOVE_FAILED(2562, EventModule.Admin, 
           EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to remove Permission to ${AdminPermissionEntity} with Role ${AdminRoleName} on Access Group ${AdminFolderName}"), 
   
   /**
    * Removes every permission of an administrator, keyed on ${AdminPermissionEntity}.
    */
   ADMIN_ADMINSTRATOR_REMOVED(2563, EventModule.Admin, 
           EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} removed all permissions for Administrator ${AdminPermissionEntity}"), 
   ADMIN_ADMINSTRATOR_REMOVE_FAILED(2564, EventModule.Admin, 
			EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to remove all permissions for Administrator ${AdminPermissionEntity}"),

    /**** SVI Events 2701-2728********/
       ADMIN_SVI_ADD_DEPLOYMENT_GROUP_SUCCEEDED(2701, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "Added deployment group ${SVIDeploymentGroupID} for ${SVIParentVM} : ${SVISnapshot}"),
       ADMIN_SVI_ADD_DEPLOYMENT_GROUP_FAILED(2702, EventModule.Admin, EventSeverity.AUDIT_FAIL, "Failed to add deployment group for ${SVIParentVM} : ${SVISnapshot}"),
       ADMIN_SVI_REFRESH_VM_SUCCEEDED(2703, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "Refreshed VM ${SVIVMID}"),
       ADMIN_SVI_REFRESH_VM_FAILED(2704, EventModule.Admin, EventSeverity.AUDIT_FAIL, "Failed to refresh VM ${SVIVMID}"),
       ADMIN_SVI_REBALANCE_VM_SUCCEEDED(2705, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "Rebalanced VM ${SVIVMID}"),
       ADMIN_SVI_REBALANCE_VM_FAILED(2706, EventModule.Admin, EventSeverity.AUDIT_FAIL, "Failed to rebalance VM ${SVIVMID}"),
       ADMIN_SVI_RESYNC_VM_SUCCEEDED(2707, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "Resyncd VM ${SVIVMID} to deployment group ${SVIDeploymentGroupID}"),
       ADMIN_SVI_RESYNC_VM_FAILED(2708, EventModule.Admin, EventSeverity.AUDIT_FAIL, "Failed to resync VM ${SVIVMID} to deployment group ${SVIDeploymentGroupID}"),
       /**
        * The only constant in this run that prints ${UserDisplayName} and ${PoolId}.
        */
       ADMIN_SVI_UPDATE_POOL_DEPLOYMENT_GROUP_SUCCEEDED(2709, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated pool ${PoolId} to deployment group ${SVIDeploymentGroupID} for ${SVIParentVM} : ${SVISnapshot}"),
       ADMIN_SVI_UPDATE_POOL_DEPLOYMENT_GROUP_FAILED(2710, EventModule.Admin, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update pool ${PoolId} to deployment group ${SVIDeploymentGroupID} for ${SVIParentVM} : ${SVISnapshot}"),
       /**
        * These texts say an attach was requested. Ids 200-201 report the attach result.
        */
       ADMIN_SVI_ATTACH_UDD_SUCCEEDED(2711, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "Requested attach user data disk ${UserDiskName} to VM ${SVIVMID}"),
       ADMIN_SVI_ATTACH_UDD_FAILED(2712, EventModule.Admin, EventSeverity.AUDIT_FAIL, "Failed to request attach user data disk ${UserDiskName} to VM ${SVIVMID}"),
       ADMIN_SVI_DETACH_UDD_SUCCEEDED(2713, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "Requested detach user data disk ${UserDiskName} from VM ${SVIVMID}"),
       ADMIN_SVI_DETACH_UDD_FAILED(2714, EventModule.Admin, EventSeverity.AUDIT_FAIL, "Failed to request detach user data disk ${UserDiskName} from VM ${SVIVMID}"),
       ADMIN_SVI_REPLACE_UDD_SUCCEEDED(2715, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "Replaced user data disk ${UserDiskName} for VM ${SVIVMID}"),
       ADMIN_SVI_REPLACE_UDD_FAILED(2716, EventModule.Admin, EventSeverity.AUDIT_FAIL, "Failed to replace to user data disk ${UserDiskName} for VM ${SVIVMID}"),

       ADMIN_SVI_ADD_UDD_SUCCEEDED(2717, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "Added user data disk ${UserDiskName}"),
       ADMIN_SVI_ADD_UDD_FAILED(2718, EventModule.Admin, EventSeverity.AUDIT_FAIL, "Failed to add user data disk ${UserDiskName}"),
       ADMIN_SVI_DELETE_UDD_SUCCEEDED(2719, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "Deleted user data disk ${UserDiskName}"),
       ADMIN_SVI_DELETE_UDD_FAILED(2720, EventModule.Admin, EventSeverity.AUDIT_FAIL, "Failed to delete user data disk ${UserDiskName}"),
       /**
        * The update success prints ${DesktopId} and ${UserName}; the failure prints only the disk.
        */
       ADMIN_SVI_UPDATE_UDD_SUCCEEDED(2721, EventModule.Admin, EventSeverity.AUDIT_SUCCESS, "Set user data disk ${UserDiskName} pool to ${DesktopId} and user to ${UserName}"),
       ADMIN_SVI_UPDATE_UDD_FAILED(2722, EventModule.Admin, EventSeverity.AUDIT_FAIL, "Failed to update user data disk ${UserDiskName}"),

       // SVI task cancellation logging
       ADMIN_SVI_TASK_CANCELED(2723, EventModule.Admin,
           EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} canceled ${SVIOperation} for Machine ${MachineName}"),
       ADMIN_SVI_TASK_CANCEL_FAILED(2724, EventModule.Admin,
           EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to cancel ${SVIOperation} for Machine ${MachineName}"),
       // SVI task resumed logging
       ADMIN_SVI_TASK_RESUMED(2725, EventModule.Admin,
           EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} resumed ${SVIOperation} for Machine ${MachineName}"),
       ADMIN_SVI_TASK_RESUME_FAILED(2726, EventModule.Admin,
           EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to resume ${SVIOperation} for Machine ${MachineName}"),
       // SVI task held logging
       ADMIN_SVI_TASK_HELD(2727, EventModule.Admin,
           EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} paused ${SVIOperation} for Machine ${MachineName}"),
       ADMIN_SVI_TASK_HOLD_FAILED(2728, EventModule.Admin,
           EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to pause ${SVIOperation} for Machine ${MachineName}"),

   /* LocalMode Events 2801-2806 */
   ADMIN_LOCALMODE_ROLLBACK_DESKTOP(2801, EventModule.Admin,
            EventSeverity.INFO, "Machine ${MachineName} has been rolled back."),
   ADMIN_LOCALMODE_INITIATE_REPLICATION(2802, EventModule.Admin,
            EventSeverity.INFO, "Initiate replication for Machine ${MachineName}."),
   ADMIN_LOCALMODE_LOCK_MACHINE(2803, EventModule.Admin,
            EventSeverity.INFO, "Lock Machine ${MachineName} on vCenter."),
   ADMIN_LOCALMODE_LOCK_MACHINE_FAILED(2804, EventModule.Admin,
            EventSeverity.WARNING, "Lock Machine ${MachineName} failed on vCenter."),
   ADMIN_LOCALMODE_UNLOCK_MACHINE(2805, EventModule.Admin,
            EventSeverity.INFO, "Unlock Machine ${MachineName} on vCenter."),
   ADMIN_LOCALMODE_UNLOCK_MACHINE_FAILED(2806, EventModule.Admin,
            EventSeverity.WARNING, "Unlock Machine ${MachineName} failed on vCenter."),
   
   /* TransferPackageFramework Events 2901-2908 */
   ADMIN_PUBLISH_PACKAGE(2901, EventModule.Admin, EventSeverity.INFO, "${UserDisplayName} published transfer package ${PackageName}."),
   ADMIN_DELETE_PACKAGE(2902, EventModule.Admin, EventSeverity.INFO, "${UserDisplayName} deleted transfer package ${PackageName}."),
   ADMIN_CONFIGURE_TRANSFER_SERVER_LOCAL_REPO(2903, EventModule.Admin, EventSeverity.INFO, "${UserDisplayName} configured a local Transfer Server Repository. Path ${PathName}."),
   ADMIN_CONFIGURE_TRANSFER_SERVER_NETWORK_REPO(2904, EventModule.Admin, EventSeverity.INFO, "${UserDisplayName} configured a network Transfer Server Repository. Path: ${PathName}, domain: ${DomainName}, user name ${DomainUser}"),    
   ADMIN_PUBLISH_PACKAGE_FAILED(2905, EventModule.Admin, EventSeverity.WARNING, "${UserDisplayName} failed to publish transfer package ${PackageName}."),
   ADMIN_DELETE_PACKAGE_FAILED(2906, EventModule.Admin, EventSeverity.WARNING, "${UserDisplayName} failed to delete transfer package ${PackageName}."),
   ADMIN_CONFIGURE_TRANSFER_SERVER_LOCAL_REPO_FAILED(2907, EventModule.Admin, EventSeverity.WARNING, "${UserDisplayName} failed to configure a local Transfer Server Repository. Path ${PathName}."),
   ADMIN_CONFIGURE_TRANSFER_SERVER_NETWORK_REPO_FAILED(2908, EventModule.Admin, EventSeverity.WARNING, "${UserDisplayName} failed to configure a network Transfer Server Repository. Path: ${PathName}, domain: ${DomainName}, user name ${DomainUser}"),    

   /**** Data Recovery Password ****/
   ADMIN_DATARECOVERY_PASSWD_CHANGE_SUCCEEDED(2909, EventModule.Admin, 
		   											EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} succeeded in changing data recovery password"),
   ADMIN_DATARECOVERY_PASSWD_CHANGE_FAILED(2910, EventModule.Admin, 
		   											EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed in changing data recovery password"),
    
   /**** Endpoint Events ****/
   /* Events - Endpoint Registration 6000-6005 */
   ENDPOINT_REGISTERED(6000, EventModule.Endpoint, EventSeverity.AUDIT_SUCCESS, "Endpoint ${EndpointDisplayName} registered"), 
   
   /**
    * ERROR keyed on ${EndpointDisplayName}. 6002 is the WARNING for activation being lost later.
    */
   ENDPOINT_AMT_NOT_ACTIVATED(6001, EventModule.Endpoint, EventSeverity.ERROR, "AMT manageability test failed for endpoint ${EndpointDisplayName}"),
   ENDPOINT_AMT_DEACTIVATED(6002, EventModule.Endpoint, EventSeverity.WARNING, "AMT is no longer activated on endpoint ${EndpointDisplayName}"),
   /**
    * Task outcome pair with ${EndpointTaskDisplayName}. Success is INFO and failure ERROR.
    */
   ENDPOINT_TASK_SUCCEEDED(6003, EventModule.Endpoint, EventSeverity.INFO, "Task ${EndpointTaskDisplayName} succeeded on endpoint ${EndpointDisplayName}"),
   ENDPOINT_TASK_FAILED(6004, EventModule.Endpoint, EventSeverity.ERROR, "Task ${EndpointTaskDisplayName} failed on endpoint ${EndpointDisplayName}"),
   ENDPOINT_AMT_TLS_CONNECT_FAILED(6005, EventModule.Endpoint, EventSeverity.ERROR, "AMT TLS is required and AMT TLS connection failed for endpoint ${EndpointDisplayName}"),

  /**** Transfer Server Events ****/
  TRANSFER_SERVER_REAPER_FAILED(7000, EventModule.TransferServer,
		  EventSeverity.INFO, "Failed to clean up disk ${DiskPath} on Transfer Server ${TransferServerDisplay}."),
  TRANSFER_SERVER_PUBLISH_PACKAGE_FAILURE(7001, EventModule.TransferServer,
		  EventSeverity.ERROR,  "Failed to publish transfer package ${PackageName} on Transfer Server ${TransferServerDisplay}."),
   TRANSFER_SERVER_PACKAGE_RECOVERY(7002, EventModule.TransferServer,
		   EventSeverity.INFO,  "Transfer package ${PackageName} recovered."),
   TRANSFER_SERVER_PACKAGE_DISPLACEMENT(7003, EventModule.TransferServer,
		   EventSeverity.WARNING,  "Transfer package ${PackageName} was not published on current Transfer Server Repository."),
   TRANSFER_SERVER_PACKAGE_MISSING(7004, EventModule.TransferServer,
		   EventSeverity.WARNING,  "Transfer package ${PackageName} was missing on current Transfer Server Repository."),
   /**
    * Four keys: the old state, the new state, and ${TransferServerStateInput}, printed after 'on'.
    */
   TRANSFER_SERVER_STATE_CHANGED(7005, EventModule.TransferServer,
		   EventSeverity.INFO,  "Transfer Server ${TransferServerDisplay} state has changed from ${TransferServerOldState} to ${TransferServerNewState} on ${TransferServerStateInput}."),
   TRANSFER_SERVER_PUBLISH_PACKAGE_SUCCESS(7006, EventModule.TransferServer,
		   EventSeverity.INFO,  "Successfully published transfer package ${PackageName} on Transfer Server ${TransferServerDisplay}."),
   /**
    * Reason-specific publish failures 7007/7008 sit beside the generic 7001. Cancellation at 7009
    * is INFO.
    */
   TRANSFER_SERVER_PUBLISH_PACKAGE_DISK_SPACE_FAILURE(7007, EventModule.TransferServer,
		   EventSeverity.ERROR,  "Failed to publish transfer package ${PackageName} on Transfer Server ${TransferServerDisplay}: insufficient disk space."),
   TRANSFER_SERVER_PUBLISH_PACKAGE_NFC_FAILURE(7008, EventModule.TransferServer,
		   EventSeverity.ERROR,  "Failed to publish transfer package ${PackageName} on Transfer Server ${TransferServerDisplay}: an NFC connection attempt failed."),
   TRANSFER_SERVER_PUBLISH_PACKAGE_CANCELLED(7009, EventModule.TransferServer,
		   EventSeverity.INFO,  "Cancelled publish of transfer package ${PackageName} on Transfer Server ${TransferServerDisplay}."),

   /**** Vlsi events ****/
   VLSI_INSUFFICIENT_PERMISSION(8000, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} does not have sufficient permission to invoke ${ViewApiMethodName} operation against ${ViewApiServiceName} service."),
   /**
    * Texts for 8001-8003 resemble the admin login events 2020, 2127 and 2128 but have their own
    * module and ids. 8003 has no key.
    */
   VLSI_USERLOGGEDIN(8001, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has logged in to View Administrator"),
   VLSI_USERLOGIN_FAIL(8002, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} has failed to authenticate to View Administrator"),
   VLSI_LOGIN_FAIL(8003, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "User login attempt has failed to authenticate to View Administrator"),
   VLSI_USERLOGGEDOUT(8004, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has logged out of View Administrator"),
   /**
    * Federation task start is INFO, success AUDIT_SUCCESS, and the concurrent-operation and
    * general failures are ERROR rather than AUDIT_FAIL.
    */
   VLSI_POD_FEDERATION_TASK_TRIGGERED( 8100, EventModule.Vlsi, EventSeverity.INFO,                 "Started ${ViewApiMethodName} operation against ${ViewApiServiceName} service."),
   VLSI_POD_FEDERATION_OP_SUCCESS( 8101, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,            "Successfully completed ${ViewApiMethodName} operation against ${ViewApiServiceName} service."),
   /**
    * ${ConcurrentOpName} names the operation already active.
    */
   VLSI_POD_FEDERATION_CONCURRENT_OP( 8102, EventModule.Vlsi, EventSeverity.ERROR,                 "Failed to complete ${ViewApiMethodName} operation against ${ViewApiServiceName} service as there is already an active ${ConcurrentOpName} operation."),
   VLSI_POD_FEDERATION_OP_FAILURE( 8103, EventModule.Vlsi, EventSeverity.ERROR,                    "Failed to complete ${ViewApiMethodName} operation against ${ViewApiServiceName} service."),
   /**
    * Eject pair 8104/8105 uses audit severities and ${PodName}.
    */
   VLSI_POD_FEDERATION_EJECT_SUCCESS( 8104, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,         "Successfully ejected pod ${PodName} from PodFederation."),
   VLSI_POD_FEDERATION_EJECT_FAILURE( 8105, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,            "Failed to eject pod ${PodName} from PodFederation."),
   /**
    * ${RemotePodEndpoint} names the server used to join.
    */
   VLSI_POD_FEDERATION_JOIN_SUCCESS( 8106, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,          "Successfully joined PodFederation via remote server ${RemotePodEndpoint}."),
   VLSI_POD_FEDERATION_JOIN_FAILURE( 8107, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,             "Failed to join PodFederation via remote server ${RemotePodEndpoint}."),

   /**** Site events ****/
   VLSI_SITE_CREATE_SUCCESS( 8200, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                  "${UserDisplayName} created site: ${SiteName}."),
   VLSI_SITE_CREATE_FAILURE( 8201, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                     "${UserDisplayName} failed to create site: ${SiteName}."),
   VLSI_SITE_UPDATE_SUCCESS( 8202, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                  "${UserDisplayName} updated: (${AttrChangeType}: ${AttrName} = ${AttrValue}) for site: ${SiteName}."),
   VLSI_SITE_UPDATE_FAILURE( 8203, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                     "${UserDisplayName} failed to update site: ${SiteName}."),
   VLSI_SITE_DELETE_SUCCESS( 8204, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                  "${UserDisplayName} deleted site: ${SiteName}."),
   VLSI_SITE_DELETE_FAILURE( 8205, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                     "${UserDisplayName} failed to delete site: ${SiteName}."),

   /**** Pod events ****/
   VLSI_POD_UPDATE_SUCCESS(8300, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                    "${UserDisplayName} updated: (${AttrChangeType}: ${AttrName} = ${AttrValue}) for pod: ${PodName}."),
   VLSI_POD_UPDATE_FAILURE(8301, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                       "${UserDisplayName} failed to update pod: ${PodName}."),

   /**** Pod endpoint certificate events ****/
   VLSI_POD_ENDPOINT_CERTIFICATE_CREATE_SUCCESS(8400, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,          "${UserDisplayName} created a pending certificate on pod endpoint ${PodEndpointName}."),
   VLSI_POD_ENDPOINT_CERTIFICATE_CREATE_FAILURE(8401, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,             "${UserDisplayName} failed to create a pending certificate on pod endpoint ${PodEndpointName}."),
   VLSI_POD_ENDPOINT_CERTIFICATE_ACTIVATION_SUCCESS(8402, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,       "${UserDisplayName} activated the pending certificate on pod endpoint ${PodEndpointName}."),
   VLSI_POD_ENDPOINT_CERTIFICATE_ACTIVATION_FAILURE(8403, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,          "${UserDisplayName} fail to activate the pending certificate on pod endpoint ${PodEndpointName}."),


   /**** Global Entitlement (AKA GE) Events ****/
   VLSI_GE_ADDED(8500, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                               "${UserDisplayName} created global entitlement: ${GlobalEntitlementName}."),
   VLSI_GE_ADD_FAILED(8501, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                             "${UserDisplayName} failed to create global entitlement: ${GlobalEntitlementName}."),
   VLSI_GE_DELETED(8502, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                             "${UserDisplayName} deleted global entitlement: ${GlobalEntitlementName}."),
   VLSI_GE_DELETE_FAILED(8503, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                          "${UserDisplayName} failed to delete global entitlement: ${GlobalEntitlementName}."),
   VLSI_GE_CHANGED(8504, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                             "${UserDisplayName} updated: (${AttrChangeType}: ${AttrName} = ${AttrValue}) for global entitlement: ${GlobalEntitlementName}."),
   VLSI_GE_CHANGE_FAILED(8505, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                          "${UserDisplayName} failed to update global entitlement: ${GlobalEntitlementName}."),

   /**** Global Application Entitlement (AKA GAE) Events ****/
   VLSI_GAE_ADDED(8506, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                              "${UserDisplayName} created global application entitlement: ${GlobalEntitlementName}."),
   VLSI_GAE_ADD_FAILED(8507, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                            "${UserDisplayName} failed to create global application entitlement: ${GlobalEntitlementName}."),
   VLSI_GAE_DELETED(8508, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                            "${UserDisplayName} deleted global application entitlement: ${GlobalEntitlementName}."),
   VLSI_GAE_DELETE_FAILED(8509, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                         "${UserDisplayName} failed to delete global application entitlement: ${GlobalEntitlementName}."),
   VLSI_GAE_CHANGED(8510, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                            "${UserDisplayName} updated: (${AttrChangeType}: ${AttrName} = ${AttrValue}) for global application entitlement: ${GlobalEntitlementName}."),
   VLSI_GAE_CHANGE_FAILED(8511, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                         "${UserDisplayName} failed to update global application entitlement: ${GlobalEntitlementName}."),

   /**** User Home Site (AKA UHS) Events ****/
   VLSI_USER_HOME_SITE_ADDED(8600, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                   "${UserDisplayName} added a user home site with user: ${UserName}, site: ${SiteName}, and optional global entitlement: ${GlobalEntitlementName}"),
   VLSI_USER_HOME_SITE_ADD_FAILED(8601, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                 "${UserDisplayName} failed to add a user home site with user: ${UserName}, site: ${SiteName}, and optional global entitlement: ${GlobalEntitlementName}"),
   VLSI_USER_HOME_SITE_DELETED(8602, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                 "${UserDisplayName} deleted the user home site with user: ${UserName}, site: ${SiteName}, and optional global entitlement: ${GlobalEntitlementName}"),
   VLSI_USER_HOME_SITE_DELETE_FAILED(8603, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,              "${UserDisplayName} failed to delete the user home site with user: ${UserName}, site: ${SiteName}, and optional global entitlement: ${GlobalEntitlementName}"),

   /**
    * RADIUS authenticator Vlsi events 9000-9005: create, update and delete, each with an even-id
    * success and odd-id failure. Update prints the attribute triple.
    */
   VLSI_RADIUS_AUTHENTICATOR_CREATED                                  (9000, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} created RADIUS authenticator ${RADIUSAuthenticatorName}"),
   VLSI_RADIUS_AUTHENTICATOR_CREATE_FAILED                            (9001, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to create RADIUS authenticator ${RADIUSAuthenticatorName}"),
   VLSI_RADIUS_AUTHENTICATOR_UPDATED                                  (9002, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated RADIUS authenticator ${RADIUSAuthenticatorName}: (${AttrChangeType}: ${AttrName} = ${AttrValue})"),
   VLSI_RADIUS_AUTHENTICATOR_UPDATE_FAILED                            (9003, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update RADIUS authenticator ${RADIUSAuthenticatorName}"),
   VLSI_RADIUS_AUTHENTICATOR_DELETED                                  (9004, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} deleted RADIUS authenticator ${RADIUSAuthenticatorName}"),
   VLSI_RADIUS_AUTHENTICATOR_DELETE_FAILED                            (9005, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to delete RADIUS authenticator ${RADIUSAuthenticatorName}"),

   /**
    * SAML authenticator events 9010-9015 follow the same layout, keyed on
    * ${SAMLAuthenticatorLabel}.
    */
   VLSI_SAML_AUTHENTICATOR_CREATED                            (9010, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} created SAML authenticator ${SAMLAuthenticatorLabel}"),
   VLSI_SAML_AUTHENTICATOR_CREATE_FAILED                            (9011, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to create SAML authenticator ${SAMLAuthenticatorLabel}"),
   VLSI_SAML_AUTHENTICATOR_UPDATED                                  (9012, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated SAML authenticator ${SAMLAuthenticatorLabel}: (${AttrChangeType}: ${AttrName} = ${AttrValue})"),
   VLSI_SAML_AUTHENTICATOR_UPDATE_FAILED                            (9013, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update SAML authenticator ${SAMLAuthenticatorLabel}"),
   VLSI_SAML_AUTHENTICATOR_DELETED                                  (9014, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} deleted SAML authenticator ${SAMLAuthenticatorLabel}"),
  VLSI_SAML_AUTHENTICATOR_DELETE_FAILED                              (9015, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to delete SAML authenticator ${SAMLAuthenticatorLabel}"),
  
   /* Events - CEIP(Customer Experience Improvement Program) 9020-9021*/
   VLSI_CEIP_UPDATED(9020, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} updated CEIP configuration: (${AttrChangeType}: ${AttrName} = ${AttrValue})"), 
   VLSI_CEIP_UPDATE_FAILED(9021, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to update CEIP configuration"), 

   /* Events - Global Settings Configuration Changes 9025-9026 */
   VLSI_GLOBAL_SETTINGS_UPDATED(9025, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} updated global settings: (${AttrChangeType}: ${AttrName} = ${AttrValue})"), 
   VLSI_GLOBAL_SETTINGS_UPDATE_FAILED(9026, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to update global settings"), 
   
   /**
    * URLRedirection setting create/update/delete 9027-9032, odd-id success, even-id failure.
    */
   VLSI_URL_REDIRECTION_CREATED                            (9027, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} created URLRedirection setting ${URLRedirectionDisplayName}"),
   VLSI_URL_REDIRECTION_CREATE_FAILED                      (9028, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to create URLRedirection setting ${URLRedirectionDisplayName}"),
   VLSI_URL_REDIRECTION_UPDATED                            (9029, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} updated URLRedirection setting ${URLRedirectionDisplayName}: (${AttrChangeType}: ${AttrName} = ${AttrValue})"),
   VLSI_URL_REDIRECTION_UPDATE_FAILED                      (9030, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to update URLRedirection setting ${URLRedirectionDisplayName}"),
   VLSI_URL_REDIRECTION_DELETED                            (9031, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} deleted URLRedirection setting ${URLRedirectionDisplayName}"),
   VLSI_URL_REDIRECTION_DELETE_FAILED                      (9032, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} failed to delete URLRedirection setting ${URLRedirectionDisplayName}"),

   /**
    * Message security certificate create and activate pairs 9100-9103, keyed on ${BrokerId}.
    */
   VLSI_CONNECTION_SERVER_MESSAGE_SECURITY_CERTIFICATE_CREATED(9100, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,      "${UserDisplayName} created a pending message security certificate on connection server ${BrokerId}."),
   VLSI_CONNECTION_SERVER_MESSAGE_SECURITY_CERTIFICATE_CREATE_FAILED(9101, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,      "${UserDisplayName} failed to create a pending message security certificate on connection server ${BrokerId}."),
   VLSI_CONNECTION_SERVER_MESSAGE_SECURITY_CERTIFICATE_ACTIVATED(9102, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,    "${UserDisplayName} activated the pending message security certificate on connection server ${BrokerId}."),
   VLSI_CONNECTION_SERVER_MESSAGE_SECURITY_CERTIFICATE_ACTIVATE_FAILED(9103, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,      "${UserDisplayName} failed to activate the pending message security certificate on connection server ${BrokerId}."),

   /**
    * Refresh pair for a security server, keyed on ${SecurityServerId}.
    */
   VLSI_SECURITY_SERVER_MESSAGE_SECURITY_CERTIFICATE_REFRESHED(9200, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,    "${UserDisplayName} refreshed the message security certificate on security server ${SecurityServerId}."),
   VLSI_SECURITY_SERVER_MESSAGE_SECURITY_CERTIFICATE_REFRESH_FAILED(9201, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,      "${UserDisplayName} failed to refresh the message security certificate on security server ${SecurityServerId}."),

   /**
    * JWT token generation pair, keyed on ${UserDisplayName}.
    */
   VLSI_JWT_TOKEN_GENERATED(9300, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,      "Successfully generated JWT token for ${UserDisplayName}."),
   VLSI_JWT_TOKEN_GENERATION_FAILED(9301, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,      "Failed to generate JWT token for ${UserDisplayName}."),

   /**** Desktop User Entitlement (AKA DUE) Events ****/
   VLSI_DESKTOP_USER_ENTITLEMENT_ADDED(10000, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                   "${UserDisplayName} entitled ${EntitlementDisplay} to desktop ${DesktopDisplayName}"),
   VLSI_DESKTOP_USER_ENTITLEMENT_DELETED(10001, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                 "${UserDisplayName} unentitled ${EntitlementDisplay} from desktop ${DesktopDisplayName}"),
   VLSI_DESKTOP_USER_ENTITLEMENT_ADD_FAILED(10002, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                 "${UserDisplayName} failed to entitle ${EntitlementDisplay} to desktop ${DesktopDisplayName}"),
   VLSI_DESKTOP_USER_ENTITLEMENT_DELETE_FAILED(10003, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,              "${UserDisplayName} failed to unentitle ${EntitlementDisplay} from desktop ${DesktopDisplayName}"),

   /**** Application User Entitlement (AKA AUE) Events ****/
   VLSI_APPLICATION_USER_ENTITLEMENT_ADDED(10020, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,               "${UserDisplayName} entitled ${EntitlementDisplay} to application ${ApplicationDisplayName}"),
   VLSI_APPLICATION_USER_ENTITLEMENT_DELETED(10021, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,             "${UserDisplayName} unentitled ${EntitlementDisplay} from application ${ApplicationDisplayName}"),
   VLSI_APPLICATION_USER_ENTITLEMENT_ADD_FAILED(10022, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,             "${UserDisplayName} failed to entitle ${EntitlementDisplay} to application ${ApplicationDisplayName}"),
   VLSI_APPLICATION_USER_ENTITLEMENT_DELETE_FAILED(10023, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,          "${UserDisplayName} failed to unentitle ${EntitlementDisplay} from application ${ApplicationDisplayName}"),

   /**** Global Entitlement (AKA GEU) User Entitlement Events ****/
   VLSI_GE_USER_ENTITLEMENT_ADDED(10030, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                        "${UserDisplayName} entitled ${EntitlementDisplay} to global entitlement ${GlobalEntitlementName}"),
   VLSI_GE_USER_ENTITLEMENT_DELETED(10031, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                      "${UserDisplayName} unentitled ${EntitlementDisplay} from global entitlement ${GlobalEntitlementName}"),
   VLSI_GE_USER_ENTITLEMENT_ADD_FAILED(10032, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                      "${UserDisplayName} failed to entitle ${EntitlementDisplay} to global entitlement ${GlobalEntitlementName}"),
   VLSI_GE_USER_ENTITLEMENT_DELETE_FAILED(10033, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                   "${UserDisplayName} failed to unentitle ${EntitlementDisplay} from global entitlement ${GlobalEntitlementName}"),

   /**** Global Application Entitlement (AKA GAEU) User Entitlement Events ****/
   VLSI_GAE_USER_ENTITLEMENT_ADDED(10034, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                       "${UserDisplayName} entitled ${EntitlementDisplay} to global application entitlement ${GlobalEntitlementName}"),
   VLSI_GAE_USER_ENTITLEMENT_ADD_FAILED(10035, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                     "${UserDisplayName} failed to entitle ${EntitlementDisplay} to global application entitlement ${GlobalEntitlementName}"),
   VLSI_GAE_USER_ENTITLEMENT_DELETED(10036, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                     "${UserDisplayName} unentitled ${EntitlementDisplay} from global application entitlement ${GlobalEntitlementName}"),
   VLSI_GAE_USER_ENTITLEMENT_DELETE_FAILED(10037, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                  "${UserDisplayName} failed to unentitle ${EntitlementDisplay} from global application entitlement ${GlobalEntitlementName}"),

   /**** URL Redirection User Entitlement Events ****/
   VLSI_URL_REDIRECTION_USER_ENTITLEMENT_ADDED(10038, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,           "${UserDisplayName} entitled ${EntitlementDisplay} to URLRedirection setting ${URLRedirectionDisplayName}"),
   VLSI_URL_REDIRECTION_USER_ENTITLEMENT_ADD_FAILED(10039, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,         "${UserDisplayName} failed to entitle ${EntitlementDisplay} to URLRedirection setting ${URLRedirectionDisplayName}"),
   VLSI_URL_REDIRECTION_USER_ENTITLEMENT_DELETED(10040, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,         "${UserDisplayName} unentitled ${EntitlementDisplay} from URLRedirection setting ${URLRedirectionDisplayName}"),
   VLSI_URL_REDIRECTION_USER_ENTITLEMENT_DELETE_FAILED(10041, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,      "${UserDisplayName} failed to unentitle ${EntitlementDisplay} from URLRedirection setting ${URLRedirectionDisplayName}"),


   /**
    * Federated session requests 10100-10109: disconnect, reset, logoff, send message, restart,
    * each even-id success and odd-id failure. The texts say a request was sent, not that the
    * action finished.
    */
   VLSI_FEDERATED_DESKTOP_SESSION_DISCONNECT_REQUEST_SENT(10100, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                    "${UserDisplayName} has sent a session disconnect request to pod ${PodName} for session with id ${SessionId}"),
   VLSI_FEDERATED_DESKTOP_SESSION_DISCONNECT_REQUEST_SEND_FAILED(10101, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,              "${UserDisplayName} failed to send a session disconnect request to pod ${PodName} for session with id ${SessionId}"),
   VLSI_FEDERATED_DESKTOP_SESSION_RESET_REQUEST_SENT(10102, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                       "${UserDisplayName} has sent a session reset request to pod ${PodName} for session with id ${SessionId}"),
   VLSI_FEDERATED_DESKTOP_SESSION_RESET_REQUEST_SEND_FAILED(10103, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                 "${UserDisplayName} failed to send a session reset request to pod ${PodName} for session with id ${SessionId}"),
   VLSI_FEDERATED_DESKTOP_SESSION_LOGOFF_REQUEST_SENT(10104, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                     "${UserDisplayName} has sent a session logoff request to pod ${PodName} for session with id ${SessionId}"),
   VLSI_FEDERATED_DESKTOP_SESSION_LOGOFF_REQUEST_SEND_FAILED(10105, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                "${UserDisplayName} failed to send a session logoff request to pod ${PodName} for session with id ${SessionId}"),
   /**
    * Only the send-message pair adds ${SessionMessage}.
    */
   VLSI_FEDERATED_DESKTOP_SESSION_SEND_MESSAGE_REQUEST_SENT(10106, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,               "${UserDisplayName} has sent a session send message request to pod ${PodName} for session with id ${SessionId} with message (${SessionMessage})"),
   VLSI_FEDERATED_DESKTOP_SESSION_SEND_MESSAGE_REQUEST_SEND_FAILED(10107, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,          "${UserDisplayName} failed to send a session send message request to pod ${PodName} for session with id ${SessionId} with message (${SessionMessage})"),
   VLSI_FEDERATED_DESKTOP_SESSION_RESTART_REQUEST_SENT(10108, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                    "${UserDisplayName} has sent a session restart request to pod ${PodName} for session with id ${SessionId}"),
   VLSI_FEDERATED_DESKTOP_SESSION_RESTART_REQUEST_SEND_FAILED(10109, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,              "${UserDisplayName} failed to send a session restart request to pod ${PodName} for session with id ${SessionId}"),

   /**** Application Events ****/
   VLSI_APPLICATION_CREATED(11000, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                   "${UserDisplayName} added Application ${ApplicationDisplayName}"),
   VLSI_APPLICATION_CREATE_FAILED(11001, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                "${UserDisplayName} failed to add Application ${ApplicationDisplayName}"),
   VLSI_APPLICATION_DELETED(11002, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                   "${UserDisplayName} removed Application ${ApplicationDisplayName}"),
   VLSI_APPLICATION_DELETE_FAILED(11003, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                "${UserDisplayName} failed to remove Application ${ApplicationDisplayName}"),
   VLSI_APPLICATION_UPDATED(11004, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                   "${UserDisplayName} updated Application ${ApplicationDisplayName}: (${AttrChangeType}: ${AttrName} = ${AttrValue})"),
   VLSI_APPLICATION_UPDATE_FAILED(11005, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                "${UserDisplayName} failed to update Application ${ApplicationDisplayName}"),

   /**** Farm Events ****/

   VLSI_FARM_CREATED(11010, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                          "${UserDisplayName} added Farm ${FarmDisplayName}"),
   VLSI_FARM_CREATE_FAILED(11011, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                       "${UserDisplayName} failed to add Farm ${FarmDisplayName}"),
   VLSI_FARM_DELETED(11012, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                          "${UserDisplayName} removed Farm ${FarmDisplayName}"),
   VLSI_FARM_DELETE_FAILED(11013, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                       "${UserDisplayName} failed to remove Farm ${FarmDisplayName}"),
   VLSI_FARM_UPDATED(11014, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                          "${UserDisplayName} updated Farm ${FarmDisplayName}: (${AttrChangeType}: ${AttrName} = ${AttrValue})"),
   VLSI_FARM_UPDATE_FAILED(11015, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                       "${UserDisplayName} failed to update Farm ${FarmDisplayName}"),
   VLSI_FARM_RECOMPOSED(11016, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                       "${UserDisplayName} requested a recompose of ${MachinesCount} RDS Server(s) in Farm ${FarmDisplayName}"),
   VLSI_FARM_RECOMPOSE_FAILED(11017, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                    "${UserDisplayName} failed to request a recompose of ${MachinesCount} RDS Server(s) in Farm ${FarmDisplayName}"),

   /**** RDSServer Events ****/
   VLSI_FARM_RDSSERVER_ADDED(11020, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                      "${UserDisplayName} added RDSServer ${RDSServerDisplayName} to Farm ${FarmDisplayName}"),
   VLSI_FARM_RDSSERVER_ADD_FAILED(11021, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                    "${UserDisplayName} failed to add RDSServer(s) to Farm ${FarmDisplayName}"),
   VLSI_RDSSERVER_DELETED(11022, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                         "${UserDisplayName} removed RDSServer ${RDSServerDisplayName}"),
   VLSI_RDSSERVER_DELETE_FAILED(11023, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                      "${UserDisplayName} failed to remove RDSServer ${RDSServerDisplayName}"),
   VLSI_RDSSERVER_UPDATED(11024, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                         "${UserDisplayName} updated RDSServer ${RDSServerDisplayName}: (${AttrChangeType}: ${AttrName} = ${AttrValue})"),
   VLSI_RDSSERVER_UPDATE_FAILED(11025, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                      "${UserDisplayName} failed to update RDSServer ${RDSServerDisplayName}"),
   VLSI_FARM_RDSSERVER_REMOVED(11026, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                    "${UserDisplayName} removed RDSServer ${RDSServerDisplayName} from Farm ${FarmDisplayName}"),
   VLSI_FARM_RDSSERVER_REMOVE_FAILED(11027, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                 "${UserDisplayName} failed to remove RDSServer(s) from Farm ${FarmDisplayName}"),
   VLSI_RDSSERVER_REGISTERED(11028, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                      "${UserDisplayName} registered RDSServer ${RDSServerDisplayName}"),
   VLSI_RDSSERVER_REGISTRATION_FAILED(11029, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                "${UserDisplayName} failed to register RDSServer ${RDSServerDisplayName}"),
   VLSI_RDSSERVER_RECOMPOSED(11030, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                      "${UserDisplayName} requested a recompose of RDSServer ${RDSServerDisplayName} in Farm ${FarmDisplayName}"),
   VLSI_RDSSERVER_RECOMPOSE_FAILED(11031, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                   "${UserDisplayName} failed to request a recompose of RDSServer ${RDSServerDisplayName} in Farm ${FarmDisplayName}"),

   /**** Application Icon Events ****/
   VLSI_APPLICATION_ICON_CREATED_ASSOCIATED(11032, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                "${UserDisplayName} created and associated a customized icon with hash ${IconHash}"),
   VLSI_APPLICATION_ICON_CREATE_ASSOCIATE_FAILED(11033, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,              "${UserDisplayName} failed to create/associate customized icon with hash ${IconHash}"),
   VLSI_APPLICATION_ICON_ASSOCIATION_UPDATED(11034, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,               "${UserDisplayName} updated association of customized icon with hash ${IconHash}"),
   VLSI_APPLICATION_ICON_ASSOCIATION_UPDATE_FAILED(11035, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,            "${UserDisplayName} failed to update association of customized icon with hash ${IconHash}"),
   VLSI_APPLICATION_ICON_ASSOCIATION_REMOVED(11036, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,               "${UserDisplayName} removed association of customized icon with hash ${IconHash}"),
   VLSI_APPLICATION_ICON_ASSOCIATION_REMOVE_FAILED(11037, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,            "${UserDisplayName} failed to remove association of customized icon with hash ${IconHash}"),
   /**
    * Recovery request pair for an RDS server.
    */
   VLSI_RDSSERVER_RECOVERY_REQUESTED(11040, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                      "${UserDisplayName} marked RDSServer ${RDSServerDisplayName} for recovery"),
   VLSI_RDSSERVER_RECOVERY_REQUEST_FAILED(11041, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                    "${UserDisplayName} failed to mark RDSServer ${RDSServerDisplayName} for recovery"),
   /**
    * Scheduled maintenance create/cancel pairs, keyed on ${FarmDisplayName}.
    */
   VLSI_FARM_SCHEDULED_MAINTENANCE_CREATED(11042, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                      "${UserDisplayName} scheduled a maintenance operation in farm ${FarmDisplayName}"),
   VLSI_FARM_SCHEDULED_MAINTENANCE_CREATE_FAILED(11043, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                    "${UserDisplayName} failed to schedule a maintenance operation in farm ${FarmDisplayName}"),
   VLSI_FARM_SCHEDULED_MAINTENANCE_CANCELLED(11044, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                      "${UserDisplayName} cancelled the scheduled maintenance operation in farm ${FarmDisplayName}"),
   VLSI_FARM_SCHEDULED_MAINTENANCE_CANCEL_FAILED(11045, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                    "${UserDisplayName} failed to cancel the scheduled maintenance operation in farm ${FarmDisplayName}"),

   /**** Desktop Events ****/
   VLSI_DESKTOP_UPDATE_ATTEMPT(11049, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                    "${UserDisplayName} attempted to update Desktop ${DesktopDisplayName}"),
   VLSI_DESKTOP_UPDATED(11050, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                           "${UserDisplayName} edited Desktop ${DesktopDisplayName} (${AttrChangeType}: ${AttrName} = ${AttrValue})"),
   VLSI_DESKTOP_UPDATE_FAILED(11051, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                        "${UserDisplayName} failed to update Desktop ${DesktopDisplayName}"),

   /**** Desktop Machine Events ****/
   VLSI_DESKTOP_MACHINE_ADDED(11060, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                     "${UserDisplayName} added Machine ${MachineName} to Desktop ${DesktopDisplayName}"),
   VLSI_DESKTOP_MACHINE_ADD_FAILED(11061, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                   "${UserDisplayName} failed to add Machine ${MachineName} to Desktop ${DesktopDisplayName}"),
   VLSI_DESKTOP_MACHINE_REMOVED(11062, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                   "${UserDisplayName} removed Machine ${MachineName} from Desktop ${DesktopDisplayName}"),
   VLSI_DESKTOP_MACHINE_REMOVE_FAILED(11063, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                "${UserDisplayName} failed to remove Machine ${MachineName} from Desktop ${DesktopDisplayName}"),

   /**** Machine Events ****/
   VLSI_MACHINE_UPDATED(11070, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                           "${UserDisplayName} updated Machine ${MachineName}: (${AttrChangeType}: ${AttrName} = ${AttrValue})"),
   VLSI_MACHINE_UPDATE_FAILED(11071, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                        "${UserDisplayName} failed to update Machine ${MachineName}"),
   VLSI_REGISTERED_PHYSICAL_MACHINE_DELETED(11072, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,        "${UserDisplayName} deleted RegisteredPhysicalMachine ${MachineName}"),
   VLSI_REGISTERED_PHYSICAL_MACHINE_DELETE_FAILED(11073, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,     "${UserDisplayName} failed to delete RegisteredPhysicalMachine ${MachineName}"),
   VLSI_MACHINE_DELETED(11074, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                            "${UserDisplayName} deleted Machine ${MachineName}"),
   VLSI_MACHINE_DELETE_FAILED(11075, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                         "${UserDisplayName} failed to delete Machine ${MachineName}"),
   VLSI_MACHINE_RESET(11076, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                              "${UserDisplayName} reset Machine ${MachineName}"),
   VLSI_MACHINE_RESET_FAILED(11077, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                           "${UserDisplayName} failed to reset Machine ${MachineName}"),
   VLSI_MACHINE_REGISTERED(11078, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                           "${UserDisplayName} registered Machine ${MachineName}"),
   VLSI_MACHINE_REGISTRATION_FAILED(11079, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                    "${UserDisplayName} failed to register Machine ${MachineName}"),

   /**** Persistent Disk Events ****/
   VLSI_PERSISTENT_DISK_CREATED(11080, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                           "${UserDisplayName} created persistent disk ${UserDiskName}"),
   VLSI_PERSISTENT_DISK_CREATE_FAILED(11081, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                        "${UserDisplayName} failed to create persistent disk ${UserDiskName}"),
   VLSI_PERSISTENT_DISK_UPDATED(11082, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                           "${UserDisplayName} updated persistent disk ${UserDiskName}: (${AttrChangeType}: ${AttrName} = ${AttrValue})"),
   VLSI_PERSISTENT_DISK_UPDATE_FAILED(11083, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                        "${UserDisplayName} failed to update persistent disk ${UserDiskName}"),
   VLSI_PERSISTENT_DISK_DELETED(11084, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                           "${UserDisplayName} deleted persistent disk ${UserDiskName}"),
   VLSI_PERSISTENT_DISK_DELETE_FAILED(11085, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                        "${UserDisplayName} failed to delete persistent disk ${UserDiskName}"),
   /**
    * Attach and detach texts say the action was requested.
    */
   VLSI_PERSISTENT_DISK_ATTACHED(11086, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                          "${UserDisplayName} requested the attachment of persistent disk ${UserDiskName} to machine ${MachineName}"),
   VLSI_PERSISTENT_DISK_ATTACH_FAILED(11087, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                        "${UserDisplayName} failed to request the attachment of persistent disk ${UserDiskName} to machine ${MachineName}"),
   VLSI_PERSISTENT_DISK_DETACHED(11088, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                          "${UserDisplayName} requested the detachment of persistent disk ${UserDiskName} from machine ${MachineName}"),
   VLSI_PERSISTENT_DISK_DETACH_FAILED(11089, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                        "${UserDisplayName} failed to request the detachment of persistent disk ${UserDiskName} from machine ${MachineName}"),
   /**
    * Recreation is keyed on ${UserDiskName} and ${DesktopDisplayName}, with no machine key.
    */
   VLSI_PERSISTENT_DISK_RECREATE_MACHINE(11090, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                   "${UserDisplayName} requested the recreation of a machine for persistent disk ${UserDiskName} in desktop ${DesktopDisplayName}"),
   VLSI_PERSISTENT_DISK_RECREATE_MACHINE_FAILED(11091, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,             "${UserDisplayName} failed to request the recreation of a machine for persistent disk ${UserDiskName} in desktop ${DesktopDisplayName}"),
   VLSI_PERSISTENT_DISK_REPLACED(11092, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                          "${UserDisplayName} requested the replacement of persistent disk ${UserDiskName} from machine ${MachineName}"),
   VLSI_PERSISTENT_DISK_REPLACE_FAILED(11093, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                       "${UserDisplayName} failed to request the replacement of persistent disk ${UserDiskName} from machine ${MachineName}"),
   VLSI_MACHINE_RECOVERY_REQUESTED(11094, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                        "${UserDisplayName} marked Machine ${MachineName} for recovery"),
   VLSI_MACHINE_RECOVERY_REQUEST_FAILED(11095, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                      "${UserDisplayName} failed to mark Machine ${MachineName} for recovery"),
   VLSI_MACHINE_RESTART(11096, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                                   "${UserDisplayName} restarted Machine ${MachineName}"),
   VLSI_MACHINE_RESTART_FAILED(11097, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                                "${UserDisplayName} failed to restart Machine ${MachineName}"),
   VLSI_MACHINE_REBUILD(11098, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                                   "${UserDisplayName} rebuilt Machine ${MachineName}"),
   VLSI_MACHINE_REBUILD_FAILED(11099, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                                "${UserDisplayName} failed to rebuild Machine ${MachineName}"),

 /**** SVI Events ****/
   VLSI_DESKTOP_RECOMPOSED(11100, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                                "${UserDisplayName} requested a recompose of ${MachinesCount} machine(s) in desktop ${DesktopDisplayName}"),
   VLSI_DESKTOP_RECOMPOSE_FAILED(11101, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                              "${UserDisplayName} failed to request a recompose of ${MachinesCount} machine(s) in desktop ${DesktopDisplayName}"),
   VLSI_MACHINE_RECOMPOSED(11102, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                                "${UserDisplayName} requested a recompose of machine ${MachineName} in desktop ${DesktopDisplayName}"),
   VLSI_MACHINE_RECOMPOSE_FAILED(11103, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                              "${UserDisplayName} failed to request a recompose of machine ${MachineName} in desktop ${DesktopDisplayName}"),
   VLSI_DESKTOP_REFRESHED(11104, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                                  "${UserDisplayName} requested a refresh of ${MachinesCount} machine(s) in desktop ${DesktopDisplayName}"),
   VLSI_DESKTOP_REFRESH_FAILED(11105, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                                "${UserDisplayName} failed to request a refresh of ${MachinesCount} machine(s) in desktop ${DesktopDisplayName}"),
   VLSI_MACHINE_REFRESHED(11106, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                                  "${UserDisplayName} requested a refresh of machine ${MachineName} in desktop ${DesktopDisplayName}"),
   VLSI_MACHINE_REFRESH_FAILED(11107, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                                "${UserDisplayName} failed to request a refresh of machine ${MachineName} in desktop ${DesktopDisplayName}"),
   VLSI_DESKTOP_REBALANCED(11108, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                                 "${UserDisplayName} requested a rebalance of ${MachinesCount} machine(s) in desktop ${DesktopDisplayName}"),
   VLSI_DESKTOP_REBALANCE_FAILED(11109, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                              "${UserDisplayName} failed to request a rebalance of ${MachinesCount} machine(s) in desktop ${DesktopDisplayName}"),
   VLSI_MACHINE_REBALANCED(11110, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                                 "${UserDisplayName} requested a rebalance of machine ${MachineName} in desktop ${DesktopDisplayName}"),
   VLSI_MACHINE_REBALANCE_FAILED(11111, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                               "${UserDisplayName} failed to request a rebalance of machine ${MachineName} in desktop ${DesktopDisplayName}"),
   /**
    * Operation cancel/resume/pause pairs 11112-11117; the texts match 2723-2728.
    */
   VLSI_VIEW_COMPOSER_OPERATION_CANCELED(11112, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                   "${UserDisplayName} canceled ${SVIOperation} for Machine ${MachineName}"),
   VLSI_VIEW_COMPOSER_OPERATION_CANCEL_FAILED(11113, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                 "${UserDisplayName} failed to cancel ${SVIOperation} for Machine ${MachineName}"),
   VLSI_VIEW_COMPOSER_OPERATION_RESUMED(11114, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                    "${UserDisplayName} resumed ${SVIOperation} for Machine ${MachineName}"),
   VLSI_VIEW_COMPOSER_OPERATION_RESUME_FAILED(11115, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                  "${UserDisplayName} failed to resume ${SVIOperation} for Machine ${MachineName}"),
   VLSI_VIEW_COMPOSER_OPERATION_HELD(11116, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                       "${UserDisplayName} paused ${SVIOperation} for Machine ${MachineName}"),
   VLSI_VIEW_COMPOSER_OPERATION_HOLD_FAILED(11117, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                   "${UserDisplayName} failed to pause ${SVIOperation} for Machine ${MachineName}"),
   /**
    * Push image schedule and cancel pairs 11118-11121, keyed on ${DesktopDisplayName}.
    */
   VLSI_DESKTOP_PUSH_IMAGE_SCHEDULED(11118, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                       "${UserDisplayName} scheduled a push image operation in desktop ${DesktopDisplayName}"),
   VLSI_DESKTOP_SCHEDULE_PUSH_IMAGE_FAILED(11119, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                    "${UserDisplayName} failed to schedule a push image operation in desktop ${DesktopDisplayName}"),
   VLSI_DESKTOP_PUSH_IMAGE_CANCELLED(11120, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                       "${UserDisplayName} cancelled the scheduled push image operation in desktop ${DesktopDisplayName}"),
   VLSI_DESKTOP_CANCEL_PUSH_IMAGE_FAILED(11121, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                      "${UserDisplayName} failed to cancel the scheduled push image operation in desktop ${DesktopDisplayName}"),
   /**
    * Maintenance pair 11122/11123 keyed on ${MachineName}.
    */
   VLSI_MACHINE_MAINTENANCE(11122, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                               "${UserDisplayName} performed maintenance operation on Machine ${MachineName}"),
   VLSI_MACHINE_MAINTENANCE_FAILED(11123, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                            "${UserDisplayName} failed to perform maintenance operation on Machine ${MachineName}"),

   /**** Desktop Message Security Events ****/
   VLSI_DESKTOP_MESSAGE_SECURITY_CERTIFICATE_REFRESHED(11200, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,    "${UserDisplayName} refreshed the message security certificate on desktop ${DesktopDisplayName}."),
   VLSI_DESKTOP_MESSAGE_SECURITY_CERTIFICATE_REFRESH_FAILED(11201, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,      "${UserDisplayName} failed to refresh the message security certificate on desktop ${DesktopDisplayName}."),

   /**** Machine Message Security Events ****/
   VLSI_MACHINE_MESSAGE_SECURITY_CERTIFICATE_REFRESHED(11300, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,    "${UserDisplayName} refreshed the message security certificate on machine ${MachineName}."),
   VLSI_MACHINE_MESSAGE_SECURITY_CERTIFICATE_REFRESH_FAILED(11301, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,      "${UserDisplayName} failed to refresh the message security certificate on machine ${MachineName}."),

   /**** Farm Message Security Events ****/
   VLSI_FARM_MESSAGE_SECURITY_CERTIFICATE_REFRESHED(11400, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,      "${UserDisplayName} refreshed the message security certificate on farm ${FarmDisplayName}."),
   VLSI_FARM_MESSAGE_SECURITY_CERTIFICATE_REFRESH_FAILED(11401, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,        "${UserDisplayName} failed to refresh the message security certificate on farm ${FarmDisplayName}."),

   /**** RDS Server Message Security Events ****/
   VLSI_RDS_SERVER_MESSAGE_SECURITY_CERTIFICATE_REFRESHED(11500, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,            "${UserDisplayName} refreshed the message security certificate on RDS Server ${RDSServerDisplayName}."),
   VLSI_RDS_SERVER_MESSAGE_SECURITY_CERTIFICATE_REFRESH_FAILED(11501, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,              "${UserDisplayName} failed to refresh the message security certificate on RDS Server ${RDSServerDisplayName}."),

   /**
    * CertSSO connector events 11510-11515, with the update success printing the attribute triple.
    */
   VLSI_CERTSSO_CONNECTOR_CREATED                            (11510, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} created CertSSO connector ${CertSSOConnectorDisplayName}"),
   VLSI_CERTSSO_CONNECTOR_CREATE_FAILED                            (11511, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to create CertSSO connector ${CertSSOConnectorDisplayName}"),
   VLSI_CERTSSO_CONNECTOR_UPDATED                                  (11512, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} updated CertSSO connector ${CertSSOConnectorDisplayName}: (${AttrChangeType}: ${AttrName} = ${AttrValue})"),
   VLSI_CERTSSO_CONNECTOR_UPDATE_FAILED                            (11513, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to update CertSSO connector ${CertSSOConnectorDisplayName}"),
   VLSI_CERTSSO_CONNECTOR_DELETED                                  (11514, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "${UserDisplayName} deleted CertSSO connector ${CertSSOConnectorDisplayName}"),
   VLSI_CERTSSO_CONNECTOR_DELETE_FAILED                              (11515, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to delete CertSSO connector ${CertSSOConnectorDisplayName}"),

   /**** Instant Clone Engine Domain Administrator Events ****/
   VLSI_INSTANT_CLONE_ADMIN_CREATED(11530, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,         "${UserDisplayName} created Instant Clone Engine ClonePrep domain ${InstantCloneDomainAdminFQDN} with admin ${InstantCloneDomainAdminName}"),
   VLSI_INSTANT_CLONE_ADMIN_CREATE_FAILED(11531, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,        "${UserDisplayName} failed to create Instant Clone Engine ClonePrep domain ${InstantCloneDomainAdminFQDN} with admin ${InstantCloneDomainAdminName}"),
   VLSI_INSTANT_CLONE_ADMIN_UPDATED(11532, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,         "${UserDisplayName} updated Instant Clone Engine ClonePrep domain ${InstantCloneDomainAdminFQDN} with admin ${InstantCloneDomainAdminName}"),
   VLSI_INSTANT_CLONE_ADMIN_UPDATE_FAILED(11533, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,        "${UserDisplayName} failed to update Instant Clone Engine ClonePrep domain ${InstantCloneDomainAdminFQDN} with admin ${InstantCloneDomainAdminName}"),
   VLSI_INSTANT_CLONE_ADMIN_DELETED(11534, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,         "${UserDisplayName} deleted Instant Clone Engine ClonePrep domain ${InstantCloneDomainAdminFQDN} with admin ${InstantCloneDomainAdminName}"),
   VLSI_INSTANT_CLONE_ADMIN_DELETE_FAILED(11535, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,        "${UserDisplayName} failed to delete Instant Clone Engine ClonePrep domain ${InstantCloneDomainAdminFQDN} with admin ${InstantCloneDomainAdminName}"),

   /**
    * ${UserName} is the unauthenticated-access user. ${UserDisplayName} is the administrator
    * acting.
    */
   VLSI_UNAUTHENTICATED_ACCESS_USER_CREATED(11551, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                            "${UserDisplayName} created Unauthenticated Access User ${UserName}"),
   VLSI_UNAUTHENTICATED_ACCESS_USER_CREATION_FAILED(11552, EventModule.Vlsi, EventSeverity.AUDIT_FAIL,                        "${UserDisplayName} failed to create Unauthenticated Access user ${UserName}"),
   VLSI_UNAUTHENTICATED_ACCESS_USER_DELETED(11553, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS,                            "${UserDisplayName} deleted Unauthenticated Access User ${UserName}"),
   VLSI_UNAUTHENTICATED_ACCESS_USER_DELETION_FAILED(11554, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "${UserDisplayName} failed to delete Unauthenticated Access User ${UserName}"),
        
   /**
    * REST API login, login failure and logoff, 11555-11557. Logoff has no failure constant.
    */
   VLSI_USERLOGGEDIN_REST(11555, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has logged in to Horizon REST API"),
   VLSI_USERLOGIN_REST_FAILED(11556, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} has failed to authenticate to Horizon REST API"),
   VLSI_USERLOGOFF_REST(11557, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has logged off from Horizon REST API"),
   
   /**
    * ${UserDisplayName} is the requester and ${EndUserDisplayName} the user of the session. The
    * federated failure at 11561 omits ${EndUserDisplayName}.
    */
   VLSI_REMOTE_ASSISTANCE(11558, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has successfully requested a remote assistance ticket for session ${SessionId} and user ${EndUserDisplayName}"),
   VLSI_REMOTE_ASSISTANCE_FAILED(11559, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} has failed to get a remote assistance ticket for session ${SessionId} and user ${EndUserDisplayName}"),
   VLSI_FEDERATED_REMOTE_ASSISTANCE(11560, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has successfully requested a remote assistance ticket from pod ${PodName} for session ${SessionId} and user ${EndUserDisplayName}"),
   VLSI_FEDERATED_REMOTE_ASSISTANCE_FAILED(11561, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} has failed to get a remote assistance ticket from pod ${PodName} for session ${SessionId}"),

   /**
    * Process kill 11562-11565 prints ${ProcessName} and ${ProcessId}. The federated failure again
    * omits ${EndUserDisplayName}.
    */
   VLSI_KILLEDPROCESS(11562, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has killed remote process ${ProcessName}(PID ${ProcessId}) in session ${SessionId} for user ${EndUserDisplayName}"),
   VLSI_KILLPROCESS_FAILED(11563, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} has failed to kill remote process ${ProcessName}(PID ${ProcessId}) in session ${SessionId} for user ${EndUserDisplayName}"),
   VLSI_FEDERATED_KILLEDPROCESS(11564, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has killed remote process ${ProcessName}(PID ${ProcessId}) in session ${SessionId} in pod ${PodName} for user ${EndUserDisplayName}"),
   VLSI_FEDERATED_KILLPROCESS_FAILED(11565, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} has failed to kill remote process ${ProcessName}(PID ${ProcessId}) in session ${SessionId} in pod ${PodName}"),

   /* Events - Network Proxy Configuration Changes 11566-11567 */
   VLSI_NETWORK_PROXY_CONFIGURATION_UPDATED(11566, EventModule.Vlsi, EventSeverity.AUDIT_SUCCESS, "User ${UserDisplayName} has updated Network Proxy Configuration: (${AttrChangeType}: ${AttrName} = ${AttrValue})"), 
   VLSI_NETWORK_PROXY_CONFIGURATION_UPDATE_FAILED(11567, EventModule.Vlsi, EventSeverity.AUDIT_FAIL, "User ${UserDisplayName} has failed to update Network Proxy Configuration"), 

   /**** Timing profiler events 12000-12009****/
   TIMING_PROFILER_GENERIC                    (12000, EventModule.Broker, EventSeverity.INFO,  "${TimingProfilerType} timing profile, duration: ${TimingProfilerDuration}"),
   /**
    * Launch and reconnect profiles key the desktop as ${DesktopId}.
    */
   TIMING_PROFILER_DESKTOP_LAUNCH             (12001, EventModule.Broker, EventSeverity.INFO,  "${DesktopId} desktop launch timing profile for ${UserDisplayName}, duration: ${TimingProfilerDuration}"),
   TIMING_PROFILER_DESKTOP_RECONNECT          (12002, EventModule.Broker, EventSeverity.INFO,  "${DesktopId} desktop reconnect timing profile for ${UserDisplayName}, duration: ${TimingProfilerDuration}"),
   TIMING_PROFILER_APPLICATION_LAUNCH         (12003, EventModule.Broker, EventSeverity.INFO,  "${ApplicationId} application launch timing profile for ${UserDisplayName}, duration: ${TimingProfilerDuration}"),
   /**
    * From 12004 on, ${BrokerName} names the server on which the duration was measured.
    */
   TIMING_PROFILER_GET_CONFIGURATION          (12004, EventModule.Broker, EventSeverity.INFO,  "Get configuration timing profile on ${BrokerName}, duration: ${TimingProfilerDuration}"),
   TIMING_PROFILER_USER_AUTHENTICATION        (12005, EventModule.Broker, EventSeverity.INFO,  "User authentication timing profile for ${UserDisplayName} on ${BrokerName}, duration: ${TimingProfilerDuration}"),
   TIMING_PROFILER_TUNNEL_CONNECTION          (12006, EventModule.Broker, EventSeverity.INFO,  "Tunnel connection timing profile for ${UserDisplayName} on ${BrokerName}, duration: ${TimingProfilerDuration}"),
   TIMING_PROFILER_GET_DESKTOPS               (12007, EventModule.Broker, EventSeverity.INFO,  "Get desktops timing profile for ${UserDisplayName} on ${BrokerName}, duration: ${TimingProfilerDuration}"),
   TIMING_PROFILER_GET_LAUNCH_ITEMS           (12008, EventModule.Broker, EventSeverity.INFO,  "Get launch items timing profile for ${UserDisplayName} on ${BrokerName}, duration: ${TimingProfilerDuration}"),
   TIMING_PROFILER_START_VM                   (12009, EventModule.Broker, EventSeverity.INFO,  "Start VM for ${MachineName} on ${BrokerName}, duration: ${TimingProfilerDuration}"),

/**** Diag Events 13001-13002****/
   ADMIN_DIAG_OPERATION_SEND_SUCCEEDED(13001, EventModule.Admin, EventSeverity.AUDIT_SUCCESS,
                           "${UserDisplayName} successfully sent the diag operation to Diagnostic agent"),
   ADMIN_DIAG_OPERATION_SEND_FAILED(13002, EventModule.Admin, EventSeverity.AUDIT_FAIL,
                           "${UserDisplayName} failed to send the diag operation to Diagnostic Agent, reason: ${DiagOperationFailedReason}"),

/**** HelpDesk 14000-14005 ****/
   HELPDESK_USERLOGGEDIN_SSO(14000, EventModule.HelpDesk, EventSeverity.AUDIT_SUCCESS,
                           "User ${UserDisplayName} has logged in to Help Desk via SSO"),
   HELPDESK_USERLOGIN_SSO_FAILED(14001, EventModule.HelpDesk, EventSeverity.AUDIT_FAIL,
                           "User ${UserDisplayName} has failed to authenticate to Help Desk via SSO"),
   HELPDESK_USERLOGGEDIN_BASIC(14002, EventModule.HelpDesk, EventSeverity.AUDIT_SUCCESS,
                           "User ${UserDisplayName} has logged in to Help Desk with credentials"),
   HELPDESK_USERLOGIN_BASIC_FAILED(14003, EventModule.HelpDesk, EventSeverity.AUDIT_FAIL,
                           "User ${UserDisplayName} has failed to authenticate to Help Desk with credentials"),
   /**
    * The user authenticated but lacks privileges, unlike the authentication failures 14001 and
    * 14003.
    */
   HELPDESK_USERLOGIN_BAD_PRIVILEGE(14004, EventModule.HelpDesk, EventSeverity.AUDIT_FAIL,
                           "User ${UserDisplayName} does not have sufficient privileges to use Help Desk"),
   HELPDESK_USERLOGGEDOFF(14005, EventModule.HelpDesk, EventSeverity.AUDIT_SUCCESS,
                           "User ${UserDisplayName} has logged off from Help Desk"),


   /**
    * Ends the constant list. The semicolon is needed because fields and methods follow; the
    * trailing comma before it is legal.
    */
   ; //end


   /**
    * Source module. With id, it places the constant in its block, for example Agent for 1001-1014.
    */
   public EventModule module;
   /**
    * Severity. The audit values appear mostly in success/failure pairs, while INFO, WARNING and
    * ERROR mark operational events.
    */
   public EventSeverity severity;
   /**
    * Message template, stored unexpanded. Each ${Name} token stays as literal text in this field.
    */
   public String        text;
   /**
    * Numeric id set per constant. Unlike ordinal() it does not change when constants are
    * reordered, and fromString does not consult it.
    */
   public int           id;

   /**
    * Runs once per constant when the enum class is initialised. Enum constructors are implicitly
    * private, so no further instances can be made.
    */
   EventType(int id, EventModule module, EventSeverity severity, String text){
      this.id = id;
      this.module = module;
      this.severity = severity;
      this.text = text;
   }
   
   /**
    * Resolves a constant by name only. The input is upper-cased and passed to valueOf, so
    * 'agent_startup' yields AGENT_STARTUP. An unmatched name such as 'agent_start' throws
    * IllegalArgumentException, and a null input throws NullPointerException from toUpperCase.
    * Surrounding spaces are not trimmed, so ' AGENT_STARTUP' fails.
    */
   public static EventType fromString(String typestr) throws IllegalArgumentException {
      // toUpperCase() without an argument uses the JVM default locale. Renaming a constant breaks
      // callers that pass the old name, even when its id is unchanged.
      return EventType.valueOf(typestr.toUpperCase());
   }
}
