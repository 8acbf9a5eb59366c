/*
 * Holds the broker-side state of one remote desktop session and sends the agent messages that act
 * on it. Setters fill in identity, server, protocol, smart card, CertSso and licensing fields.
 * createStartSessionMessageMap turns those fields into a StartSession or UnlockSession request,
 * and the private startSession and startShadowSession write the agent's answer back as port,
 * addresses, token, ticket and thumbprints. Control messages (MessageBox, DisconnectSession,
 * KillSession, LogoutSession, HelpdeskOperation, ConfigureSession) first rebuild theManager from
 * the current serverDn through initManager. The start, unlock and shadow paths build their own
 * SDMessageManager with a fixed timeout, and the public startSession retries a busy PCoIP protocol
 * within a five-minute budget.
 */
package com.vmware.vdi.sessionclientapi;

import com.vmware.vdi.certssoutil.CertSsoDefs;
import com.vmware.vdi.certssoutil.CertSsoDefs.CertSsoAuthSource;
import com.vmware.vdi.certssoutil.CertSsoEnv;
import com.vmware.vdi.certssoutil.TemplateInfo;
import com.vmware.vdi.commonobjects.AgentAddress;
import com.vmware.vdi.commonutils.Redact;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;
import com.vmware.vdi.messagesecurity.MessageSecurityException;
import com.vmware.vdi.sessionclientapi.AgentResponseCodes.AgentErrorCode;
import com.vmware.vdi.sessionclientapi.AgentResponseCodes.ProtocolErrorCode;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.lang.StringUtils;

abstract class RemoteSessionImp implements RemoteSession, ModifiableSession {

    private static final Logger log = Logger
            .getLogger(RemoteSessionImp.class);

    /**
     * Raw domain from setUserDomainName. getUserDomainName returns smartCardDomain instead
     * whenever that is non-blank, but createStartSessionMessageMap and getSessionId read this
     * field directly.
     */
    private String userDomainName;
    private String userName;
    /**
     * Holds the client password until a successful StartSession overwrites it with the agent's
     * TICKET value, which is null when the answer has none. populateSessionParams can set it again
     * before an unlock.
     */
    private String userPassword;
    private String userDn;
    private String userSid;

    /**
     * Sent unchanged as SESSIONTTL in every StartSession and UnlockSession request; it stays 0
     * until set.
     */
    private long sessionTimeToLive;
    /**
     * Agent-side session number, "0" until set. Every control message carries it as SESSIONID, and
     * it forms part of the cached session id.
     */
    private String serverSessionId;
    private String serverSessionState;
    private String serverDn;
    private String serverPoolDn;
    private AgentAddress serverAddress = new AgentAddress();
    private String serverProtocol;
    /**
     * Protocol port. setServerPort stores 0 when the text is not an integer, and a start that
     * reads a protocol block replaces it with the agent's PORT.
     */
    private int serverPort;
    /**
     * When this equals "negotiate", the private startSession reads the protocol block from the
     * StartSession answer even if the agent reported no protocol failure.
     */
    private String serverProtocolStatus;

    // Address of the protocol server, kept apart from the agent address
    private AgentAddress protocolServerAddress = new AgentAddress();

    /**
     * TOKEN from the protocol block of the last StartSession or StartShadowSession answer that was
     * read; null before that.
     */
    private String protocolServerToken;
    /**
     * Built and cached by the first getSessionId call. Later changes to the fields it is built
     * from do not alter it.
     */
    private String sessionId;
    private String sessionGuid;

    private FarmImp creatingFarm;

    /**
     * Starts as an empty string. It is sent as CONNECTIONID in start and unlock requests and,
     * unless ignoreCapId is set, in DisconnectSession.
     */
    private String capId;
    private String locationId;
    private Map<String, String> vmInfo;

    /**
     * Added to the start request only when not null.
     */
    private String brokeringEndpointId = null;

    private String securityGatewayId = null;

    /**
     * When true, the session id ends in FAKE instead of the session type.
     */
    private boolean isFakeSession = false;
    /**
     * Sent as PRELAUNCH=true only when set; false leaves the key out of the request.
     */
    private boolean preLaunchSession = false;

    /**
     * Cached result of getUid, derived once from userDn or, failing that, userName.
     */
    private String uid;

    /*
     * Manager provides methods for sending and receiving jms messages.
     */
    private SDMessageManager theManager;

    private Map<String, String> additionalListeners;

    /**
     * Source of POLICIES, ALLOWMMR and ALLOWUSB in the start request; null leaves all three out.
     */
    private Farm.PolicyInfo policyInfo = null;

    /*
     * Framework channel ticket returned by the Agent in the StartSession
     * response.
     */
    private String frameworkChannelTicket = "";

    private boolean isUsbVirtualChannelEnabled = false;

    private String frameworkSSLThumbprintAlg = "";
    private String frameworkSSLThumbprint = "";

    /**
     * Client details, sent as CLIENTINFO only when non-empty. They are also the source of
     * Client_ID when an RDS license has to be looked up, so this must be set before that lookup
     * runs.
     */
    private Map<String, ?> environmentInformation;

    /**
     * When non-null, the start request carries RDSLICENSEDATA and the answer's license fields are
     * written back into this object. Null skips RDS licensing entirely.
     */
    private RdsLicenseInfo rdsLicenseInfo = null;

    /*
     * Smart card logon details supplied by the client.
     */
    private String smartCardPIN = null;
    private String smartCardReader = null;
    private String smartCardDomain = null;
    private Set<String> upns = null;

    /*
     * Optional UPN that replaces the user name sent to the Agent.
     */
    private String loginUpn = null;

    /**
     * Sent as SMARTCARDHINTUPN only when not null.
     */
    private String smartCardHintUpn = null;

    /*
     * Indicates if a new connection is required for this session; cleared
     * when an existing session is unlocked.
     */
    private boolean newConnectionRequired = true;


    /**
     * Start and tick values are stored and returned as plain strings; nothing here parses them.
     */
    private String startTime = null;
    private String startTick = null;
    private String lastConnectTick = null;
    private String lastDisconnectTick = null;
    private String messageTimeDiff = null;
    /**
     * Starts as Unknown. getCertSsoMsgParams reads it to decide whether CertSso applies and
     * whether the password is dropped from the request.
     */
    private CertSsoDefs.CertSsoAuthSource certSsoAuthSource = CertSsoAuthSource.Unknown;

    //Indicates if this session will use cert sso flag
    private boolean isStartSessionUsingCertSso = false;

    /**
     * Replaced on each successful StartSession with what FarmImp.getDetailsofThumbprint extracts
     * from the answer; null before the first start.
     */
    private Map<String, String> frameworkThumbprints;
    /*
     * These hold information used for certs sso login.
     */
    private TemplateInfo certSsoTemplateInfo = null;
    private boolean canUseSso = false;


    /*
     * Is this session for unauthenticated access?
     */
    private boolean isUnauthenticatedAccess = false;

    /**
     * This flag and htmlAccessEnabled are always sent in the start request, as the text true or
     * false.
     */
    private boolean collaborationEnabled = false;

    /**
     * Sent as HOSTPODID only when not null.
     */
    private String hostPodId = null;

    private boolean htmlAccessEnabled = false;

    /**
     * Replaces theManager with a fresh SDMessageManager aimed at the current serverDn and
     * serverPoolDn, using the creating farm's server timeout, so a change of server takes effect
     * on the next control message. Each control method calls this first. getManager returns
     * whatever the last call built, or null before any call.
     */
    void initManager() {
        theManager = null;
        theManager = new SDMessageManager(serverDn,
                                creatingFarm.getServerTimeout(),
                                serverPoolDn);
    }

    SDMessageManager getManager() {
        return theManager;
    }

    /**
     * Binds the session to its creating farm, whose timeout initManager uses. It also sets capId
     * to an empty string and serverSessionId to "0", so neither is null before it is first set.
     */
    RemoteSessionImp(FarmImp theCreatingFarm) {
        this.creatingFarm = theCreatingFarm;

        // Initialize inner parameters
        this.capId = "";
        this.serverSessionId = "0";
    }

    @Override
    public String getCapId() {
        return capId;
    }

    @Override
    public void setCapId(String capId) {
        this.capId = capId;
    }

    @Override
    public String getLocationId() {
        return locationId;
    }

    @Override
    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    @Override
    public String getState() {
        return serverSessionState;
    }

    @Override
    public void setState(String state) {
        this.serverSessionState = state;
    }

    @Override
    public String getSessionId() {
        if (sessionId == null) {
            StringBuilder builder = new StringBuilder();
            builder.append(userDomainName);
            builder.append('\\');
            builder.append(userName);
            builder.append('(');
            builder.append(getUserDn());
            builder.append(')');
            builder.append('/');
            builder.append(serverSessionId);
            builder.append('@');
            builder.append(serverDn);
            builder.append('.');
            if (serverPoolDn != null) {
                builder.append(serverPoolDn);
            }
            builder.append(':');
            builder.append(serverProtocol);
            builder.append(':');
            builder.append(serverPort);
            builder.append(':');
            if (isFakeSession()) {
                builder.append("FAKE");
            } else {
                builder.append(getSessionType().toString());
            }
            sessionId = builder.toString();
        }

        return sessionId;
    }


   /**
    * Set by setSessionGuid, by an unlock request carrying SESSIONGUID, or from the agent's
    * SESSIONGUID on each successful StartSession. A start whose answer lacks that key stores an
    * empty string.
    */
   @Override
    public String getSessionGuid() {
        return sessionGuid;
    }


    @Override
    public String getServerSessionId() {
        return serverSessionId;
    }

    @Override
    public void setServerSessionId(String serverSessionId) {
        this.serverSessionId = serverSessionId;
    }

    /**
     * Sends a MessageBox with this session's id and ignores whatever the manager returns. A null
     * type becomes the info icon, and AsyncRespMsgName is sent as an empty string.
     */
    @Override
    public void sendMessage(String messageText, String type)
            throws SessionNotActiveException {
        log.debug("sendMessage started.");
        // Init a message manager based on current server
        initManager();

        HashMap<String, String> msgMap = new HashMap<String, String>();
        msgMap.put("SESSIONID", serverSessionId);
        msgMap.put("TEXT", messageText);
        if (type != null) {
            msgMap.put("ICON", type);
        } else {
            msgMap.put("ICON", "info");
        }
        msgMap.put("AsyncRespMsgName", "");

        log.debug("messageBox - sending MessageBox message");
        theManager.sendMessage("MessageBox", msgMap);

        log.debug("sendMessage completed");
    }

    /**
     * Sends DisconnectSession with CONNECTIONID included and swallows both
     * OperationFailedException and SessionNotActiveException, so a caller gets no signal when the
     * agent refuses or does not answer.
     */
    @Override
    public void disconnectSession(SessionDisconnectReason reason)
            throws SessionNotActiveException {
        try {
            disconnectSession(reason, false);
        } catch (OperationFailedException oe) {
            // disconnect failures are ignored here
        } catch (SessionNotActiveException e) {
            // disconnect failures are ignored here
        }
    }

    /*
     * Disconnects the session, optionally leaving the CapId (CONNECTIONID)
     * field out of the message.
     */
    @Override
    public void disconnectSession(SessionDisconnectReason reason, boolean ignoreCapId)
            throws SessionNotActiveException, OperationFailedException {

        // USERDN is put even when null, unlike KillSession and LogoutSession, which omit a blank
        // user DN.
        log.debug("disconnectSession started");

        try {
            // Init a message manager based on current server
            initManager();

            HashMap<String, String> msgMap = new HashMap<String, String>();
            msgMap.put("SESSIONID", serverSessionId);

            // With ignoreCapId set, the CONNECTIONID key is absent, so the debug line below
            // renders a null ID.
            if (!ignoreCapId) {
                msgMap.put("CONNECTIONID", capId);
            }
            msgMap.put("USERDN", userDn);
            msgMap.put("DISCONNECTREASON", reason.toString());

            if (log.isDebugEnabled()) {
              log.debug("disconnectSession - sending DisconnectSession message, using "
                        + "CONNECTIONID=" + Redact.renderID(msgMap.get("CONNECTIONID")));
            }
            @SuppressWarnings("rawtypes")
            Map resultMap = theManager.sendMessage("DisconnectSession", msgMap);

            // Handle no response
            if (resultMap == null || resultMap.isEmpty()) {
                if (log.isDebugEnabled()) {
                    log.debug("No response to DisconnectSession from " + getServerDn());
                }
                // A null or empty result map means the agent gave no answer, and this is reported
                // as the session being inactive.
                throw new SessionNotActiveException();
            }

            // Process result
            String result = (String) resultMap.get(getServerDn());
            // Only the entry keyed by this serverDn is read. A missing or blank entry counts as
            // success, and any text other than ok, in any case, becomes OperationFailedException
            // carrying that text.
            if (StringUtils.isNotBlank(result)) {
                if (log.isDebugEnabled()) {
                    log.debug("disconnectSession on " + getServerDn() + " returned " + result);
                }
                if (!"ok".equalsIgnoreCase(result)) {
                    throw new OperationFailedException("DisconnectSession", result);
                }
            }
        } finally {
            log.debug("disconnectSession completed");
        }
    }

    /**
     * Follows the same request and answer pattern as disconnect. It sends SESSIONID plus USERDN
     * when non-blank; no answer maps to SessionNotActiveException, and a non-blank reply other
     * than ok maps to OperationFailedException.
     */
    @Override
    public void killSession() throws SessionNotActiveException, OperationFailedException {
        log.debug("killSession started");

        try {
        // Init a message manager based on current server
        initManager();

        HashMap<String, String> msgMap = new HashMap<String, String>();
        msgMap.put("SESSIONID", serverSessionId);
        if (StringUtils.isNotBlank(userDn)) {
            msgMap.put("USERDN", userDn);
        }

        log.debug("killSession - sending message KillSession");
        @SuppressWarnings("rawtypes")
        Map resultMap = theManager.sendMessage("KillSession", msgMap);

        // Handle no response
        if (resultMap == null || resultMap.isEmpty()) {
            if (log.isDebugEnabled()) {
                log.debug("No response to KillSession from " + getServerDn());
            }
            throw new SessionNotActiveException();
        }

        // Process result
        String result = (String) resultMap.get(getServerDn());
        // A blank or missing reply for this server is treated as success.
        if (StringUtils.isNotBlank(result)) {
            if (log.isDebugEnabled()) {
                log.debug("killSession on " + getServerDn() + " returned " + result);
            }
            if (!"ok".equalsIgnoreCase(result)) {
                throw new OperationFailedException("KillSession", result);
            }
        }
        } finally {
            log.debug("killSession completed");
        }
    }

    /**
     * Like killSession, except that a SESSIONLOCKED reply raises LogoffBlockedException, so
     * callers can tell a locked session from other failures. That check must stay ahead of the
     * generic non-ok test or it would never be reached.
     */
    @Override
    public void logoutSession() throws SessionNotActiveException, OperationFailedException {

        log.debug("logoutSession started");
        try {
            // Init a message manager based on current server
            initManager();

            HashMap<String, String> msgMap = new HashMap<String, String>();
            msgMap.put("SESSIONID", serverSessionId);
            if (StringUtils.isNotBlank(userDn)) {
                msgMap.put("USERDN", userDn);
            }

            log.debug("logoutSession - sending message LogoutSession");
            @SuppressWarnings("rawtypes")
            Map resultMap = theManager.sendMessage("LogoutSession", msgMap);

            // Handle no response
            if (resultMap == null || resultMap.isEmpty()) {
                if (log.isDebugEnabled()) {
                    log.debug("No response to LogoutSession from " + getServerDn());
                }
                throw new SessionNotActiveException();
            }

            // Process result
            String result = (String) resultMap.get(getServerDn());
            if (StringUtils.isNotBlank(result)) {
                if (log.isDebugEnabled()) {
                    log.debug("logoutSession on " + getServerDn() + " returned " + result);
                }
                if ("SESSIONLOCKED".equalsIgnoreCase(result)) {
                    throw new OperationFailedException.LogoffBlockedException(result);
                } else if (!"ok".equalsIgnoreCase(result)) {
                    throw new OperationFailedException("LogoutSession", result);
                }
            }
        } finally {
            log.debug("logoutSession completed");
        }
    }

    /**
     * Returns an empty AgentAddress until setServerAddress or a successful start replaces it.
     */
    @Override
    public AgentAddress getServerAddress() {
        return serverAddress;
    }

    @Override
    public void setServerAddress(String dnsName, String ipv4Address, String ipv6Address) {
        this.serverAddress = new AgentAddress(dnsName, ipv4Address, ipv6Address);
    }

    @Override
    public String getServerDn() {
        return serverDn;
    }

    @Override
    public void setServerDn(String serverDn) {
        this.serverDn = serverDn;
    }

    @Override
    public String getServerPoolDn() {
        return serverPoolDn;
    }

    @Override
    public void setServerPoolDn(String serverPoolDn) {
        this.serverPoolDn = serverPoolDn;
    }

    @Override
    public String getServerProtocol() {
        return serverProtocol;
    }

    @Override
    public void setServerProtocol(String protocol) {
        this.serverProtocol = protocol;
    }

    @Override
    public int getServerPort() {
        return serverPort;
    }

    /**
     * Parses the decimal port. Null, empty or non-numeric text such as 8o80 logs an error and
     * stores 0 instead of throwing, which matters because the agent's PORT value is passed here
     * unchecked.
     */
    @Override
    public void setServerPort(String serverPort) {
        try {
            this.serverPort = Integer.parseInt(serverPort);
        } catch (NumberFormatException ne) {
            log.error("Unable to parse server port: " + serverPort);
            this.serverPort = 0;
        }
    }

    @Override
    public String getServerProtocolStatus() {
        return serverProtocolStatus;
    }

    @Override
    public void setServerProtocolStatus(String protocolStatus) {
        this.serverProtocolStatus = protocolStatus;
    }

    @Override
    public String getUserDn() {
        return userDn;
    }

    @Override
    public void setUserDn(String dn) {
        this.userDn = dn;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String getUserPassword() {
        return userPassword;
    }

    @Override
    public void setUserPassword(String pw) {
        this.userPassword = pw;
    }

    /**
     * A non-blank smartCardDomain wins over userDomainName. CertSso lookups and the CertSso logs
     * use this getter, while DOMAINNAME in the start request uses the raw field.
     */
    @Override
    public String getUserDomainName() {
        if (!StringUtils.isBlank(this.smartCardDomain)) {
            return this.smartCardDomain;
        }
        return userDomainName;
    }

    @Override
    public void setUserDomainName(String userDomainName) {
        this.userDomainName = userDomainName;
    }

    @Override
    public String getUserSid() {
        return userSid;
    }

    @Override
    public void setUserSid(String sid) {
        this.userSid = sid;
    }

    /**
     * Stored by reference. createStartSessionMessageMap sends it as a map of each UPN to itself,
     * but only when it is non-empty.
     */
    @Override
    public void setUpns(Set<String> upns) {
        this.upns = upns;
    }

    @Override
    public void setSmartCardHintUpn(String smartCardHintUpn) {
        this.smartCardHintUpn = smartCardHintUpn;
    }

    @Override
    public void setLoginUpn(String loginUpn) {
        this.loginUpn = loginUpn;
    }

    @Override
    public void setSmartCardPIN(String pin) {
        this.smartCardPIN = pin;
    }

    @Override
    public void setSmartCardReader(String smartCardReader) {
        this.smartCardReader = smartCardReader;
    }

    @Override
    public void setSmartCardDomain(String smartCardDomain) {
        this.smartCardDomain = smartCardDomain;
    }


    @Override
    public Map<String, String> getVmInfo() {
        return vmInfo;
    }

    @Override
    public void setVmInfo(Map<String, String> vmInfo) {
        this.vmInfo = vmInfo;
    }

    @Override
    public String getBrokeringEndpointId() {
        return brokeringEndpointId;
    }

    @Override
    public void setBrokeringEndpointId(String endpointId) {
        this.brokeringEndpointId = endpointId;
    }

    @Override
    public String getSecurityGatewayId() {
        return securityGatewayId;
    }

    @Override
    public void setSecurityGatewayId(String gatewayId) {
        this.securityGatewayId = gatewayId;
    }

    @Override
    public long getSessionTimeToLive() {
        return sessionTimeToLive;
    }

    @Override
    public void setSessionTimeToLive(long ttl) {
        this.sessionTimeToLive = ttl;
    }

    @Override
    public void setSessionGuid(String sessionGuid){
        this.sessionGuid = sessionGuid;

    }

    @Override
    public void setPolicyInfo(Farm.PolicyInfo policyInfo){
        this.policyInfo = policyInfo;
    }

    @Override
    public void setEnvironmentInformation(Map<String, String> envInfo) {
        environmentInformation = envInfo;
    }

    @Override
    public AgentAddress getProtocolServerAddress() {
        return protocolServerAddress;
    }

    /**
     * Always builds a new AgentAddress, so an object obtained earlier from the getter keeps the
     * old values.
     */
    @Override
    public void setProtocolServerAddress(String dnsName, String ipv4Address, String ipv6Address) {
        this.protocolServerAddress = new AgentAddress(dnsName, ipv4Address, ipv6Address);
    }

    @Override
    public String getProtocolServerToken() {
        return protocolServerToken;
    }

    @Override
    public void setProtocolServerToken(String protocolServerToken) {
        this.protocolServerToken = protocolServerToken;
    }

    /**
     * Empty string until a StartSession answer supplies FRAMEWORKCHANNELTICKET, and reset to empty
     * by any later start whose answer omits it.
     */
    @Override
    public String getFrameworkChannelTicket() {
        return frameworkChannelTicket;
    }

    @Override
    public boolean isUsbVirtualChannelEnabled() {
        return isUsbVirtualChannelEnabled;
    }

    @Override
    public void setUsbVirtualChannelEnabled(boolean enabled) {
        this.isUsbVirtualChannelEnabled = enabled;
    }

    /**
     * The thumbprint and its algorithm follow the same rule as the framework channel ticket: empty
     * when the last StartSession answer lacked them.
     */
    @Override
    public String getFrameworkSSLThumbprint() {
        return frameworkSSLThumbprint;
    }

    @Override
    public String getFrameworkSSLThumbprintAlg() {
        return frameworkSSLThumbprintAlg;
    }

    @Override
    public RdsLicenseInfo getRdsLicenseInfo() {
        return rdsLicenseInfo;
    }

    @Override
    public void setRdsLicenseInfo(RdsLicenseInfo rdsLicenseInfo) {
        this.rdsLicenseInfo = rdsLicenseInfo;
    }

    /**
     * When userDn is longer than five characters, takes it minus its first three characters, cut
     * at the first comma and trimmed; otherwise falls back to userName. Example: cn=user1,ou=staff
     * becomes user1,ou=staff after the cut and user1 after the comma. A non-null result is cached,
     * so once userName has been stored, a userDn set later is ignored.
     */
    @Override
    public String getUid(){
        if (this.uid == null) {
           String uid = null;
           if (userDn != null && userDn.length() > 5) {
              uid = userDn.substring(3);
              int index = uid.indexOf(',');
              if (index != -1) {
                 uid = uid.substring(0, index).trim();
              }
           }
           this.uid = uid;
        }
        if (this.uid == null) {
            this.uid = userName;
        }
        return this.uid;
    }

    /**
     * Sends StartSession with a 60-second first attempt. Only for PCoIP failures whose protocol
     * code maps to PROTOCOL_ERR_BUSY, it sleeps 5 seconds and retries with a fresh manager whose
     * timeout is whatever remains of a 300-second budget. Example: a busy reply 2 s in gives
     * 300000 - 2000 - 5000 = 293000 ms for the next try. Once the remainder falls under 10000 ms,
     * the last busy error is thrown, and every other exception leaves on the first attempt.
     */
    @Override
    public Map<String, ?> startSession() throws NoSuchSessionException, AgentCodifiedException,
                ProtocolUnavailableException, ApplicationAntiAffinityException {
        log.debug("startSession started");
        // All timing constants are in milliseconds; START_TIME anchors the total budget across
        // attempts.
        final long START_TIME = System.currentTimeMillis();
        final long SLEEP_TIME = 5000;
        final long TOTAL_TRY_TIME = 300000;
        final int STARTSESSION_TIMEOUT = 60000;
        SDMessageManager manager = new SDMessageManager(serverDn,
                                                        STARTSESSION_TIMEOUT,
                                                        serverPoolDn);
        final long MIN_TIME = 10000;
        for (;;) {
            Map<String, ?> answerMap2;
            try {
                answerMap2 = startSession(manager);
                return answerMap2;
            } catch (ProtocolUnavailableException pe) {
                if (!"PCOIP".equals(pe.getProtocolId())) {
                    throw pe;
                }
                AgentResponseCodes.ProtocolErrorCode pcoipError =
                          AgentResponseCodes.getProtocolErrorCode(pe.getProtocolErrorCode());
                if (pcoipError != ProtocolErrorCode.PROTOCOL_ERR_BUSY) {
                    throw pe;
                }
                // Subtracts the coming sleep so the next manager's timeout ends at the budget's
                // edge. The value is at most 300000, so the int cast below cannot overflow.
                long timeLeft = START_TIME + TOTAL_TRY_TIME
                                - System.currentTimeMillis() - SLEEP_TIME;
                if (timeLeft < MIN_TIME) {
                    throw pe;
                }
                if (log.isDebugEnabled()) {
                    log.debug("Retrying PCoIP session launch to " + serverDn
                            + ": sleep for " + SLEEP_TIME + "ms before retrying "
                            + "StartSession message with " + timeLeft + "ms timeout.");
                }
                try {
                    Thread.sleep(SLEEP_TIME);
                } catch (InterruptedException ie) {
                    // bubble up the original exception at this point rather than ie,
                    // as that is more interesting and helpful
                    throw pe;
                }
                // A new manager per attempt gives each retry the shrinking timeout computed above.
                manager = new SDMessageManager(serverDn, (int)timeLeft, serverPoolDn);
            } //catch clause
        } //for loop
        //no return needed:  can only get out of for loop as a result of returning from
        //within it
    }

    /**
     * Performs one StartSession exchange and applies the answer to this session. It builds the
     * request, chooses JMS encryption or SSPIMessage, maps agent error codes to exceptions and
     * reads the protocol block when needed. It then stores the agent address, ticket, framework
     * values, thumbprints and session GUID, and passes on a CertSso PKCS10 request. Port, protocol
     * server address and token are written before the RDS license check, which can still throw
     * after them.
     */
    @SuppressWarnings("rawtypes")
    private Map<String, ?> startSession(SDMessageManager manager)
               throws NoSuchSessionException,
                      AgentCodifiedException,
                      ProtocolUnavailableException,
                      ApplicationAntiAffinityException {
        HashMap connectionMap = null;
        // Building the map also sets isStartSessionUsingCertSso and certSsoTemplateInfo, which the
        // CertSso step at the end of this method reads, so it must run before the answer is
        // processed.
        HashMap<String, ?> msgMap = createStartSessionMessageMap();
        log.debug("startSession - sending StartSession message");
        boolean jmsEncrypt = false;
        HashSet<String> serverSet = manager.getServerSet();
        // Encryption is only considered when the manager targets exactly one server, whose public
        // key decides the path. With zero or several servers the request goes through SSPIMessage.
        // A key lookup failure is rethrown as IllegalArgumentException, which the retry loop does
        // not catch.
        if (serverSet.size() == 1) {
            try {
                jmsEncrypt = JMSMessageSecurity.hasPublicEncryptionKey(serverSet.iterator().next());
            } catch (MessageSecurityException me) {
                log.error(me);
                throw(new IllegalArgumentException(me.getMessage()));
            }
        }
        manager.resetAnswer();
        if (jmsEncrypt) {
            log.trace("startSession():  Encrypting StartSession - not using SSPIMessage");
            connectionMap = manager.sendMessage("StartSession", msgMap);
        } else {
            log.debug("startSession():  JMSEncryption not requested.  Using SSPIMessage");
            connectionMap = SSPIMessage.sendMessage("StartSession", msgMap, manager);
        }

        // Handle no response
        if (connectionMap == null || connectionMap.isEmpty()) {
            if (log.isDebugEnabled()) {
                log.debug("startSession failed, no error code to report. The agent did not respond "
                        + "in time, or is returning a legacy error.");
            }
            // A null or empty answer becomes NoSuchSessionException; the log cannot tell a timeout
            // from a legacy agent error.
            throw new NoSuchSessionException();
        }

        // Process result
        HashMap answerMap = (HashMap) connectionMap.values().iterator().next();

        // The reply is the first value of connectionMap. With several servers, which reply is read
        // therefore depends on the HashMap's unspecified order.
        String rawErrorCode = (String) answerMap.get("ERROR-CODE");
        AgentErrorCode errorCode;
        if (rawErrorCode == null) {
            /*
             * We need to set this to something acceptable, so if the agent does not
             * send an error code, we assume there was no error.
             */
            errorCode = AgentErrorCode.AGENT_ERR_OK;
        } else {
            errorCode = AgentResponseCodes.getAgentErrorCode(rawErrorCode);
        }

        // Error checks run in a fixed order: maximum sessions, protocol family mismatch,
        // load-balancer reject, then any code other than OK or PROTOCOL_FAILURE. PROTOCOL_FAILURE
        // alone falls through to the protocol block below, where it becomes
        // ProtocolUnavailableException with the block's own error code.
        if (errorCode == AgentErrorCode.AGENT_ERR_MAXSESSIONS) {
            if (log.isDebugEnabled()) {
                log.debug("startSession failed, maximum sessions reached.");
            }
            throw new NoSuchSessionException();
        }

        if (errorCode == AgentErrorCode.AGENT_ERR_PROTOCOL_FAMILY_MISMATCH) {
            // The incompatible protocol name travels in the exception; a blank value is reported
            // as UNKNOWN.
            String incompatibleProtocol = (String) answerMap.get("INCOMPATIBLEPROTOCOL");
            if (StringUtils.isBlank(incompatibleProtocol)) {
                incompatibleProtocol = "UNKNOWN";
            }
            throw new AgentCodifiedException(rawErrorCode, incompatibleProtocol, null);
        }

        if (errorCode == AgentErrorCode.AGENT_ERR_LB_REJECT) {
            if (log.isDebugEnabled()) {
                log.debug("startSession failed, application anti affinity rule applied.");
            }
            throw new ApplicationAntiAffinityException();
        }

        if (errorCode != AgentErrorCode.AGENT_ERR_OK
                && errorCode != AgentErrorCode.AGENT_ERR_PROTOCOL_FAILURE) {
            if (log.isDebugEnabled()) {
                log.debug("startSession failed, agent returned error '" + rawErrorCode + "'");
            }
            throw new AgentCodifiedException(rawErrorCode);
        }

        // The protocol block is read when negotiation was requested or the agent flagged a
        // protocol failure. Otherwise the port, protocol server address and token keep their
        // previous values.
        if ("negotiate".equals(serverProtocolStatus)
                || errorCode == AgentErrorCode.AGENT_ERR_PROTOCOL_FAILURE) {
            Map<String, String> ansProtocolMap = FarmImp.getDetailsForProtocol(answerMap,
                                                                               serverProtocol);
            if (ansProtocolMap == null) {
                log.debug("startSession failed, missing protocol block.");
                throw new ProtocolUnavailableException(serverProtocol,
                        ProtocolErrorCode.PROTOCOL_ERR_FAILURE.toString());
            }

            // Any STATUS other than exactly ready, including a missing one, raises
            // ProtocolUnavailableException with the block's ERROR-CODE. The public startSession
            // inspects that code for the PCoIP busy retry.
            String status = ansProtocolMap.get("STATUS");
            if (!"ready".equals(status)) {
                String protoErrorCode = ansProtocolMap.get("ERROR-CODE");
                if (log.isDebugEnabled()) {
                    log.debug("startSession failed, protocol error " + protoErrorCode);
                }
                throw new ProtocolUnavailableException(serverProtocol, protoErrorCode);
            }

            setServerPort(ansProtocolMap.get("PORT"));
            setProtocolServerAddress(ansProtocolMap.get("HOSTNAME"),
                                     ansProtocolMap.get("HOST"),
                                     ansProtocolMap.get("HOST6"));
            this.protocolServerToken = ansProtocolMap.get("TOKEN");

            // License results are recorded only when a license was requested. This step can still
            // fail the start after the port and protocol server address were updated.
            if (rdsLicenseInfo != null) {
                setRdsLicenseInfoResponse(ansProtocolMap);
            }
        }
        // These values apply on every successful start, with or without a protocol block.
        setServerAddress((String) answerMap.get("SERVERDNSNAME"),
                         (String) answerMap.get("DYNAMICIPADDRESS"),
                         (String) answerMap.get("DYNAMICIP6ADDRESS"));
        // From here on, userPassword holds the agent's TICKET, not the client's password.
        this.userPassword = (String) answerMap.get("TICKET");
        // Missing framework values become empty strings rather than null.
        frameworkChannelTicket = getIfPresent(answerMap, "FRAMEWORKCHANNELTICKET", "");
        frameworkSSLThumbprint = getIfPresent(answerMap, "FRAMEWORKSSLTHUMBPRINT", "");
        frameworkSSLThumbprintAlg = getIfPresent(answerMap, "FRAMEWORKSSLALGORITHM", "");
        /*
         * Extract and store the thumbprints sent in by Agent
         */
        frameworkThumbprints = FarmImp.getDetailsofThumbprint(answerMap);
        this.sessionGuid = getIfPresent(answerMap, "SESSIONGUID", "");

        /*
         * If CertSso is in use for this session and the Agent returned a PKCS10
         * request, process it here; without one the existing certificate is
         * reused.
         */
        if (isStartSessionUsingCertSso) {
            // Missing ids or requests are only logged, and the start still succeeds. A certificate
            // request is passed on only when the agent sent both CERTIFICATESSOID and
            // CERTIFICATEPKCS10REQUEST and a template was found while the request was built; it
            // uses that template's hash algorithm and minimum key length.
            String agentCSSOId = getIfPresent(answerMap, "CERTIFICATESSOID", "");
            String pkcs10Req = getIfPresent(answerMap, "CERTIFICATEPKCS10REQUEST", "");
            if (StringUtils.isBlank(agentCSSOId)) {
                log.error("CertSso: StartSession response, CertSSO active but CERTIFICATESSOID is missing");
            } else if (StringUtils.isBlank(pkcs10Req)) {
                if (log.isDebugEnabled()) {
                    log.debug("CertSso: StartSession response, CertSSO active, "
                            + "CERTIFICATEPKCS10REQUEST not returned, Desktop reusing Certificate for CertSso");
                }
            } else if (this.certSsoTemplateInfo == null) {
                if (log.isDebugEnabled()) {
                    log.debug("CertSso: StartSession response, CertSSO active, "
                            + "but templateInfo is missing");
                }
            } else { // process cert request
                if (log.isDebugEnabled()) {
                    log.debug("CertSso: StartSession response, Sending certificate request, "
                            + "user: " + getUserName() + ", domain: " + getUserDomainName()
                            + ", AgentCertSSOId: " + agentCSSOId);
                }
                CertificateRequestHandler.processCertRequest(getServerDn(),
                                                             getServerPoolDn(),
                                                             getUserName(),
                                                             getUserDomainName(),
                                                             agentCSSOId,
                                                             pkcs10Req,
                                                             this.certSsoTemplateInfo.hashAlg,
                                                             this.certSsoTemplateInfo.minKeyLen);
            }
        }

        // The answer is logged through Redact.renderMap with SDMessageManager.SENSITIVE_ELEMENTS
        // as the key list.
        if (log.isDebugEnabled()) {
            log.debug("startSession completed: " + Redact.renderMap(answerMap,
                      Arrays.asList(SDMessageManager.SENSITIVE_ELEMENTS), null, false));
        }

        return answerMap;
    }

    /**
     * Copies only the non-null entries of an unlock request onto this session, so absent keys keep
     * their current values. UPNS must hold a List and is copied into a new HashSet, which drops
     * duplicates. It always clears newConnectionRequired and sets smartCardDomain from
     * getUserDomainName, so a blank smart card domain is replaced by the plain domain and later
     * requests carry it as SMARTCARDDOMAIN.
     */
    private void populateSessionParams(Map<String, Object> sessionMap) {
        if(sessionMap.get("USERPASSWORD")!=null){
            this.setUserPassword((String) sessionMap.get("USERPASSWORD"));
        }

        if(sessionMap.get("SMARTCARDPIN")!=null){
            this.setSmartCardPIN((String)sessionMap.get("SMARTCARDPIN"));
        }

        if(sessionMap.get("SMARTCARDHINTUPN")!=null){
            this.setSmartCardHintUpn((String)sessionMap.get("SMARTCARDHINTUPN"));
        }

        if(sessionMap.get("SMARTCARDREADER")!=null){
            this.setSmartCardReader((String)sessionMap.get("SMARTCARDREADER"));
        }
        if(sessionMap.get("UPNS")!=null){
            List<String> upnsList = (List<String>)sessionMap.get("UPNS");
            Set<String> upnSet = new HashSet(upnsList);
            this.setUpns(upnSet);
        }
        if(sessionMap.get("LOGINUPN")!=null){
            this.setLoginUpn((String)sessionMap.get("LOGINUPN"));
        }
        if(sessionMap.get("LOCATIONID")!=null){
            this.setLocationId((String)sessionMap.get("LOCATIONID"));
        }
        if(sessionMap.get("USERSID")!=null){
            this.setUserSid((String)sessionMap.get("USERSID"));
        }
        if(sessionMap.get("CONNECTIONID")!=null){
            this.setCapId((String)sessionMap.get("CONNECTIONID"));
        }
        if(sessionMap.get("SECURITYGATEWAYID")!=null){
            this.setSecurityGatewayId((String)sessionMap.get("SECURITYGATEWAYID"));
        }
        if(sessionMap.get("BROKERINGENDPOINTID")!=null){
            this.setBrokeringEndpointId((String)sessionMap.get("BROKERINGENDPOINTID"));
        }
        if(sessionMap.get("SESSIONGUID")!=null){
            this.setSessionGuid((String) sessionMap.get("SESSIONGUID"));
        }
        this.setNewConnectionRequired(false);
        this.setSmartCardDomain(this.getUserDomainName());
    }

    /**
     * Applies the supplied parameters before building any message, then sends UnlockSession with a
     * 20-second timeout. Every exception from the exchange, including a ClassCastException from a
     * non-string reply, is logged and turned into false, so callers only see success or failure.
     */
    @Override
    public boolean unlockSession(Map<String, Object> sessionMap) {
        populateSessionParams(sessionMap);
        log.debug("unlockSession started");
        final int UNLOCKSESSION_TIMEOUT = 20000;
        SDMessageManager manager = new SDMessageManager(serverDn,
                UNLOCKSESSION_TIMEOUT,
                                        serverPoolDn);
        boolean success = false;

        try {
            success = unlockSession(manager);
        } catch (Exception ue) {
            // any failure is reported as an unsuccessful unlock
            log.error(ue);
            if (log.isDebugEnabled()) {
                log.debug("unlockSession failed for sessionId: " + this.getSessionId());
            }
            success = false;
        }
        return success;
    }

    /**
     * Sends the same map a StartSession would carry, under the message name UnlockSession, and
     * chooses encryption the same way. Unlike startSession, a key lookup failure returns false
     * instead of throwing. The reply is a plain status: the first value must equal OK ignoring
     * case, and anything else, or no reply, gives false. Nothing from the reply is stored on the
     * session.
     */
    @SuppressWarnings("rawtypes")
    private boolean unlockSession(SDMessageManager manager) throws Exception{
        HashMap connectionMap = null;
        HashMap<String, ?> msgMap = createStartSessionMessageMap();
        log.debug("unlockSession - sending UnlockSession message");
        boolean jmsEncrypt = false;
        HashSet<String> serverSet = manager.getServerSet();
        if (serverSet.size() == 1) {
            try {
                jmsEncrypt = JMSMessageSecurity.hasPublicEncryptionKey(serverSet.iterator().next());
            } catch (MessageSecurityException me) {
                log.error(me);
                if (log.isDebugEnabled()) {
                    log.debug("unlockSession failed for sessionId: " + this.getSessionId());
                }
                return false;
            }
        }
        manager.resetAnswer();
        if (jmsEncrypt) {
            log.trace("unlockSession():  Encrypting UnlockSession - not using SSPIMessage");
            connectionMap = manager.sendMessage("UnlockSession", msgMap);
        } else {
            log.debug("unlockSession():  JMSEncryption not requested.  Using SSPIMessage");
            connectionMap = SSPIMessage.sendMessage("UnlockSession", msgMap, manager);
        }

        // Handle no response
        if (connectionMap == null || connectionMap.isEmpty()) {
            if (log.isDebugEnabled()) {
                log.debug("unlockSession failed, no error code to report. The agent did not respond "
                        + "in time, or is returning a legacy error for sessionId: " + this.getSessionId());
            }
            return false;
        }

        // Process result
        Object result = connectionMap.values().iterator().next();
        if ("OK".equalsIgnoreCase((String)result)) {
            if (log.isDebugEnabled()) {
                log.debug("unlockSession succesful for sessionId: " + this.getSessionId());
            }
            return true;
        } else {
            if (log.isDebugEnabled()) {
                log.debug("unlockSession failed for sessionId: " + this.getSessionId());
            }
            return false;
        }
    }

    /**
     * Sends the caller's map as StartShadowSession with a 60-second timeout; failures are logged
     * at debug level and rethrown unchanged.
     */
    @Override
    public Map<String, Object> startShadowSession(Map<String, Object> shadowSessionMap) throws Exception {
        log.debug("startShadowSession started");
        final int START_SHADOWSESSION_TIMEOUT = 60000;
        SDMessageManager manager = new SDMessageManager(serverDn,
                START_SHADOWSESSION_TIMEOUT,
                                        serverPoolDn);

        try {
            return startShadowSession(manager, shadowSessionMap);

        } catch (Exception e) {
            log.debug("StartShadowSession failed: " + e);
            throw e;
        }
    }

    /**
     * Unlike startSession, the request is not built from this session: shadowSessionMap is sent as
     * is and must be a HashMap, because it is cast for sending. The reply must carry a ready
     * protocol block for serverProtocol. On success it overwrites this session's agent address,
     * port, protocol server address and token.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    private Map<String, Object> startShadowSession(SDMessageManager manager, Map<String, Object> shadowSessionMap)
            throws NoSuchSessionException,
                   AgentCodifiedException,
                   ProtocolUnavailableException,
                   SessionCollaborationNotAllowedException {
        log.debug("startShadowSession - sending startShadowSession message");
        boolean jmsEncrypt = false;
        HashSet<String> serverSet = manager.getServerSet();
        if (serverSet.size() == 1) {
            try {
                jmsEncrypt = JMSMessageSecurity.hasPublicEncryptionKey(serverSet.iterator().next());
            } catch (MessageSecurityException me) {
                log.error(me);
                throw(new IllegalArgumentException(me.getMessage()));
            }
        }
        manager.resetAnswer();
        HashMap connectionMap = null;
        if (jmsEncrypt) {
            log.trace("startShadowSession():  Encrypting StartShadowSession - not using SSPIMessage");
            connectionMap = manager.sendMessage("StartShadowSession", (HashMap)shadowSessionMap);
        } else {
            log.debug("startShadowSession():  JMSEncryption not requested.  Using SSPIMessage");
            connectionMap = SSPIMessage.sendMessage("StartShadowSession", (HashMap)shadowSessionMap, manager);
        }

        // Handle no response
        if (connectionMap == null || connectionMap.isEmpty()) {
            if (log.isDebugEnabled()) {
                log.debug("startShadowSession failed, no error code to report. The agent did not respond "
                        + "in time");
            }
            throw new NoSuchSessionException();
        }


        // As in startSession, the first value in connectionMap is the reply that is read.
        HashMap answerMap = (HashMap) connectionMap.values().iterator().next();

        String rawErrorCode = (String) answerMap.get("ERROR-CODE");
        AgentErrorCode errorCode;
        if (rawErrorCode == null) {
            /*
             * We need to set this to something acceptable, so if the agent does not
             * send an error code, we assume there was no error.
             */
            errorCode = AgentErrorCode.AGENT_ERR_OK;
        } else {
            errorCode = AgentResponseCodes.getAgentErrorCode(rawErrorCode);
        }

        // A refusal to collaborate is reported with the USERSID and SESSIONGUID taken from the
        // request, not from the reply.
        if (errorCode == AgentErrorCode.AGENT_ERR_COLLABORATION_DISALLOWED) {
            if (log.isDebugEnabled()) {
                log.debug("startShadowSession failed, collabortaion not allowed for this session: "
                            + (String) shadowSessionMap.get("SESSIONGUID"));
            }
            throw new SessionCollaborationNotAllowedException((String) shadowSessionMap.get("USERSID"),
                                                              (String) shadowSessionMap.get("SESSIONGUID"));
        }

        if (errorCode != AgentErrorCode.AGENT_ERR_OK
                && errorCode != AgentErrorCode.AGENT_ERR_PROTOCOL_FAILURE) {
            if (log.isDebugEnabled()) {
                log.debug("startShadowSession failed, agent returned error '" + rawErrorCode + "'");
            }
            throw new AgentCodifiedException(rawErrorCode);
        }

        // Here a protocol failure is final, with no attempt to read the protocol block, whereas
        // startSession reads it for the detailed error code.
        if (errorCode == AgentErrorCode.AGENT_ERR_PROTOCOL_FAILURE) {
            log.debug("startShadowSession failed, missing protocol block.");
            throw new ProtocolUnavailableException(serverProtocol,
                                                   ProtocolErrorCode.PROTOCOL_ERR_FAILURE.toString());
        }

        if (log.isDebugEnabled()) {
            log.debug("startShadowSession completed: " + Redact.renderMap(answerMap,
                                   Arrays.asList(SDMessageManager.SENSITIVE_ELEMENTS), null, false));
        }

        // The agent address is updated before the protocol block is checked, so a missing or
        // not-ready block still leaves the new address in place.
        setServerAddress((String) answerMap.get("SERVERDNSNAME"),
                         (String) answerMap.get("DYNAMICIPADDRESS"),
                         (String) answerMap.get("DYNAMICIP6ADDRESS"));

        Map<String, String> ansProtocolMap = FarmImp.getDetailsForProtocol(answerMap, serverProtocol);

        if (ansProtocolMap == null) {
            log.debug("startShadowSession failed, missing protocol block.");
            throw new ProtocolUnavailableException(serverProtocol,
                    ProtocolErrorCode.PROTOCOL_ERR_FAILURE.toString());
        }

        // Only an exact lowercase ready status is accepted; any other status, or none, fails with
        // the block's ERROR-CODE.
        String status = ansProtocolMap.get("STATUS");
        if (!"ready".equals(status)) {
            String protoErrorCode = ansProtocolMap.get("ERROR-CODE");
            if (log.isDebugEnabled()) {
                log.debug("startShadowSession failed, protocol error " + protoErrorCode);
            }
            throw new ProtocolUnavailableException(serverProtocol, protoErrorCode);
        }

        setServerPort(ansProtocolMap.get("PORT"));
        setProtocolServerAddress(ansProtocolMap.get("HOSTNAME"),
                                 ansProtocolMap.get("HOST"),
                                 ansProtocolMap.get("HOST6"));
        this.protocolServerToken = ansProtocolMap.get("TOKEN");

        return answerMap;
    }

    /**
     * Records the agent's RDS license answer into rdsLicenseInfo, which must be non-null. Example:
     * error X with no data fails the start with PROTOCOL_ERR_NO_LICENSE, while error X with data
     * abc passes, marks agentRepliedOK and stores abc as licenseDataIssued. STATUS_VALID_CLIENT
     * with no data only marks agentRepliedOK, and neither field present changes nothing.
     */
    private void setRdsLicenseInfoResponse(Map<String, String> ansProtocolMap)
             throws ProtocolUnavailableException {
        String licenseData = ansProtocolMap.get("RDSLICENSEDATA");
        String licenseErrorCode = ansProtocolMap.get("RDSLICENSEERRORCODE");
        //- if an error code returned and it is not "STATUS_VALID_CLIENT" and
        // there is no license data, fail to launch.
        if (StringUtils.isNotBlank(licenseErrorCode)
                && !"STATUS_VALID_CLIENT".equalsIgnoreCase(licenseErrorCode)
                && StringUtils.isBlank(licenseData)) {
            if (log.isDebugEnabled()) {
                log.debug("RDS License Server returns an error: " + licenseErrorCode);
            }
            throw new ProtocolUnavailableException(serverProtocol,
                    "PROTOCOL_ERR_NO_LICENSE");
        }
        // Any present field, even an empty one, counts as a reply, while only non-blank data is
        // stored.
        if (licenseData != null || licenseErrorCode != null) {
            /*
             * Indicate that agent has replied to RDS licence request.
             */
            rdsLicenseInfo.agentRepliedOK = true;
        }

        if (StringUtils.isNotBlank(licenseData)) {
            /*
             * Keep the license data issued by the Agent.
             */
            rdsLicenseInfo.licenseDataIssued = licenseData;
        }
    }

    /**
     * Reads Client_ID from the client details; environmentInformation must be non-null when this
     * runs.
     */
    private String getClientIDFromEnvInfo() {
        return (String) environmentInformation.get("Client_ID");
    }

    /**
     * Puts RDSLICENSEDATA into the start request. Data already held by rdsLicenseInfo is sent as
     * is. Otherwise, when no client ID is known, the Client_ID from the client details is stored
     * as compatibleClientID before getLicense is asked for data. A blank result is sent as an
     * empty string, so the key is always present.
     */
    private void setRdsLicenseInfoToStartSession(HashMap<String, Object> msgMap) {
        String licenseData = rdsLicenseInfo.licenseData;
        // if there is no license data found and there is no client ID, then try to retrieve client ID
        if (StringUtils.isBlank(licenseData)) {
            if (StringUtils.isBlank(rdsLicenseInfo.clientID)) {
                rdsLicenseInfo.compatibleClientID = getClientIDFromEnvInfo();;
            }
            // look up the license data for the client ID
            licenseData = rdsLicenseInfo.getLicense();
        }
        if (StringUtils.isBlank(licenseData)) {
            licenseData = "";
        }

        msgMap.put("RDSLICENSEDATA", licenseData);
        if (log.isDebugEnabled()) {
            log.debug("setRdsLicenseInfoToStartSession: rdsLicenseData: "
                       + licenseData.length() + " bytes");
        }
    }


    /**
     * Builds the request shared by StartSession and UnlockSession from the current fields.
     * SESSIONTYPE, USERNAME, USERDN, DOMAINNAME, SESSIONTTL, PROTOCOL, CONNECTIONID,
     * SENDERRORCODE, COLLABORATIONENABLED and HTMLACCESSENABLED are always present; other keys
     * appear only when their field is set. The CertSso decision made here also sets
     * isStartSessionUsingCertSso and certSsoTemplateInfo for the answer processing that follows.
     */
    protected HashMap<String, Object> createStartSessionMessageMap() {

        HashMap<String, Object> msgMap = new HashMap<String, Object>();

        msgMap.put("SESSIONTYPE", getSessionType().toString());
        msgMap.put("USERNAME", userName);
        msgMap.put("USERDN", userDn);
        // Uses the raw domain field; a smart card domain travels separately as SMARTCARDDOMAIN.
        msgMap.put("DOMAINNAME", userDomainName);
        msgMap.put("SESSIONTTL", sessionTimeToLive);
        if(null != brokeringEndpointId)
           msgMap.put("BROKERINGENDPOINTID", brokeringEndpointId);
        if (null != securityGatewayId) {
           msgMap.put("SECURITYGATEWAYID", securityGatewayId);
        };

        // The protocol request only names serverProtocol; no port or status is sent with it.
        Map<String, String> requestProtocolMap = new HashMap< String, String>();
        requestProtocolMap.put("NAME" , serverProtocol );
        //Pass the policies, allowMMR and allowUSB.
        if( policyInfo != null && policyInfo.getPolicies() != null){

           Map<String,String> policies = policyInfo.getPolicies();

           // The whole policy map is sent, and its allowMMR and allowUSB entries are also copied
           // to top-level keys, as null when absent.
           msgMap.put("POLICIES", policies);
           msgMap.put("ALLOWMMR", policies.get("allowMMR"));
           msgMap.put("ALLOWUSB", policies.get("allowUSB"));
        }

        msgMap.put("PROTOCOL", requestProtocolMap );
        if (environmentInformation != null && !environmentInformation.isEmpty()) {
            msgMap.put("CLIENTINFO", environmentInformation);
        }

        // Starts false and is set only when CertSso parameters were actually added for a
        // user/password source, so the password is dropped only when CertSso replaces it.
        AtomicBoolean cssoRemoveUserPass = new AtomicBoolean();
        if (this.isSsoUsable()) {
            isStartSessionUsingCertSso = getCertSsoMsgParams(msgMap, cssoRemoveUserPass);
        }
        // The password goes out only when set and not displaced by CertSso. After a start this
        // field holds the agent ticket, so a later unlock sends that value unless
        // populateSessionParams supplied a new password.
        if (userPassword != null && !cssoRemoveUserPass.get()) {
            msgMap.put("PASSWORD", userPassword);
        }
        if (locationId != null) {
            msgMap.put("LOCATIONID", locationId);
        }
        if (userSid != null) {
            msgMap.put("BROKERUSERSID", userSid);
        }

        /*
         * Smart card info is always sent when present.
         */
        if (smartCardPIN != null) {
            msgMap.put("SMARTCARDPIN", smartCardPIN);
        }
        if (smartCardReader != null) {
            msgMap.put("SMARTCARDREADER", smartCardReader);
        }
        if (smartCardDomain != null) {
            msgMap.put("SMARTCARDDOMAIN", smartCardDomain);
        }
        // UPNS is sent as a map with each UPN as both key and value; an empty set sends nothing.
        if (upns != null && !upns.isEmpty()) {
            HashMap<String, String> upnMap = new HashMap<String, String>();
            for (String upn: upns) {
                upnMap.put(upn, upn);
            }
            msgMap.put("UPNS", upnMap);
        }
        if (smartCardHintUpn != null) {
            msgMap.put("SMARTCARDHINTUPN", smartCardHintUpn);
        }
        if (loginUpn != null) {
            /*
             * A login UPN, when set, replaces the user name sent to the Agent.
             */
            msgMap.put("USERNAME", loginUpn);
        }
        // CONNECTIONID is sent even when capId still holds its initial empty string.
        msgMap.put("CONNECTIONID", capId);
        msgMap.put("SENDERRORCODE", String.valueOf(true));

        // License data is requested only when an RdsLicenseInfo object was attached to the
        // session.
        if( rdsLicenseInfo != null) {
            setRdsLicenseInfoToStartSession(msgMap);
        }

        // HYBRIDLOGON is added only for unauthenticated access that also uses CertSso, which is
        // why the CertSso decision above has to run first.
        if( isUnauthenticatedAccess) {
            msgMap.put("UNAUTHENTICATEDACCESS", String.valueOf(isUnauthenticatedAccess));
            if( isStartSessionUsingCertSso) {
                msgMap.put("HYBRIDLOGON", String.valueOf(true));
            }
        }

        if(preLaunchSession) {
            msgMap.put("PRELAUNCH", String.valueOf(preLaunchSession));
        }

        if(sessionGuid != null) {
            msgMap.put("SESSIONGUID", sessionGuid);
        }

        msgMap.put("COLLABORATIONENABLED", String.valueOf(collaborationEnabled));

        msgMap.put("HTMLACCESSENABLED", String.valueOf(htmlAccessEnabled));

        if (this.hostPodId != null) {
            msgMap.put("HOSTPODID", this.hostPodId);
        }

        return msgMap;
    }

    /*
     * Decides from the authentication source whether CertSso is used for this
     * session and, if so, adds the CertSso parameters to msgMap.  For a
     * user/password source the password is to be left out of the message.
     */
    private boolean getCertSsoMsgParams(HashMap<String, Object> msgMap,
                                        AtomicBoolean cssoRemoveUserPass) {
        //If the source doesn't tell us anything, we'll model the decision off of passwords.
        CertSsoAuthSource authSource = getCertSsoAuthenticatorSource();
        // An Unknown source is read as a user/password login when CertSso is enabled for
        // passwords. Example: Unknown with that setting on leads to UserPasswordOn, CertSso in use
        // and the password removed; with the setting off, CertSso stays off.
        if (authSource == CertSsoAuthSource.Unknown
            && CertSsoEnv.isEnabledForUserPassword()) {
            authSource = CertSsoAuthSource.UserPasswordOn;
        }

        String logStr;
        boolean isUsingCertSso = true;
        boolean removePassword = false;
        switch (authSource) {
            // UserPasswordOn marks the password for removal, then falls through to share the
            // enabled branch with the other On sources.
            case UserPasswordOn:
                removePassword = true;
                // fall through
            case PodSimulatorOn:
            case CertificateOn:
            case GssApiOn:
            case SamlOn:
            case UnauthenticatedAccessOn:
                logStr = "CertSso enabled by " + authSource.getDesc();
                break;
            case Unknown:
            case GssApiOff:
            case CertificateOff:
            case PodSimulatorOff:
            case SamlOff:
            case UnauthenticatedAccessOff:
                logStr = "CertSso disabled by " + authSource.getDesc();
                isUsingCertSso = false;
                break;
            default:
                logStr = "Authentication source is not handled for CertSso: "
                         + authSource.getDesc();
                isUsingCertSso = false;
                break;
        }

        // Removal is signalled only when the CertSso parameters were actually added, so a failed
        // template lookup keeps the password in the request.
        if (getCertSsoMsgParams(isUsingCertSso, logStr, msgMap)) {
            if (removePassword) {
                cssoRemoveUserPass.set(true);
            }
            return true;
        }

        return false;
    }

    /*
     * Adds the CertSso parameters for the user's domain to msgMap when CertSso
     * is in use; logs why it could not be used otherwise.
     */
    private boolean getCertSsoMsgParams(boolean isUsingCertSso,
                                        String logStr,
                                        HashMap<String, Object> msgMap) {
        final StringBuilder errStr = new StringBuilder();
        // The template lookup runs only when CertSso is wanted. It also fills errStr, which is
        // logged as an error if no parameters come back.
        Map<String, String> certSsoMap = isUsingCertSso
                                         ? getCertSsoMsgParamsFromTemplate(getUserDomainName(), errStr)
                                         : null;
        if (certSsoMap != null) {
            if (log.isDebugEnabled()) {
                log.debug("CertSso: StartSession, "
                          + logStr
                          + ", Sending CertSSo params to Desktop: "
                          + certSsoMap);
            }
            msgMap.put("CERTIFICATEAUTH", certSsoMap);
            return true;
        }

        // A wanted but unavailable CertSso is logged as an error; a CertSso that was never wanted
        // is only traced.
        if (isUsingCertSso) {
            //Error: CertSso was expected but could not be used
            final String domainName = getUserDomainName();
            log.error("CertSso: Unable to perform CertSso, "
                      + logStr
                      + ", user: " + userName
                      + ", domainName: " + (StringUtils.isEmpty(domainName) ? "null" : domainName)
                      + ", domainFqdn: " + (StringUtils.isEmpty(domainName)
                                            ? "null" : CertSsoEnv.getDomainFqdn(domainName))
                      + ", error details: " + errStr.toString());
        } else {
            //CertSso not in use; trace why
            if (log.isTraceEnabled()) {
                final String domainName = getUserDomainName();
                log.trace("CertSso: "
                          + logStr
                          + ", user: " + userName
                          + ", domainName: " + (StringUtils.isEmpty(domainName) ? "null" : domainName));
            }
        }

        return false;
    }

    /**
     * Resolves the domain's FQDN, requires an active CertSso connector and a template for it, and
     * returns TEMPLATENAME, KEYLENGTH and ALGORITHMNAME from that template. Each failed step
     * appends one reason to errStr and returns null. Once the connector check passes,
     * certSsoTemplateInfo is overwritten, with null when no template exists. The StartSession
     * answer handling checks that field before passing a PKCS10 request on.
     */
    private Map<String, String> getCertSsoMsgParamsFromTemplate(String userDomainName, StringBuilder errStr) {
        final String domainFqdn = CertSsoEnv.getDomainFqdn(userDomainName);

        if (StringUtils.isEmpty(domainFqdn)) {
            errStr.append("Domain fqdn is empty for CertSso");
            return null;
        }

        if (! CertSsoEnv.hasActiveConnector(domainFqdn)) {
            errStr.append("Domain " + domainFqdn + " has no CertSso connector configured");
            return null;
        }

        this.certSsoTemplateInfo = CertSsoEnv.getTemplateInfo(domainFqdn);
        if (this.certSsoTemplateInfo == null) {
            errStr.append("Domain " + domainFqdn + " has no TemplateInfo for CertSso");
            return null;
        }

        Map<String, String> certSsoMap = new HashMap<String, String>();
        certSsoMap.put("TEMPLATENAME", this.certSsoTemplateInfo.name);
        // The minimum key length is sent as decimal text; for example, 2048 becomes "2048".
        certSsoMap.put("KEYLENGTH",    Integer.toString(this.certSsoTemplateInfo.minKeyLen));
        certSsoMap.put("ALGORITHMNAME", this.certSsoTemplateInfo.hashAlg);

        return certSsoMap;
    }

    @Override
    public Map<String, String> getAdditionalListeners() {
        return this.additionalListeners;
    }

    @Override
    public void setAdditionalListeners(Map<String, String> listeners){
        this.additionalListeners = listeners;
    }

    /**
     * Returns the map's value, or def when the key is absent or mapped to null; an empty string is
     * returned as is.
     */
    private static <T> T getIfPresent(Map<String, T> map, String key, T def) {
        T val = map.get(key);
        return val != null ? val : def;
    }

    @Override
    public Map<String, String> getSupportedThumbprintsMap() {
        return frameworkThumbprints;
    }

    /**
     * True from construction until setNewConnectionRequired or populateSessionParams clears it.
     */
    @Override
    public boolean isNewConnectionRequired() {
        return this.newConnectionRequired;
    }

    @Override
    public void setNewConnectionRequired(boolean newConnectionRequired) {
        this.newConnectionRequired = newConnectionRequired;
    }

    @Override
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @Override
    public void setStartTick(String startTick) {
        this.startTick = startTick;
    }

    @Override
    public void setLastConnectTick(String lastConnectTick) {
        this.lastConnectTick = lastConnectTick;
    }

    @Override
    public void setLastDisconnectTick(String lastDisconnectTick) {
        this.lastDisconnectTick = lastDisconnectTick;
    }

    @Override
    public void setMessageTimeDiff(String timeDiff) {
        this.messageTimeDiff = timeDiff;
    }

    /**
     * Read while the request is built, so it must be set before startSession or unlockSession to
     * take effect.
     */
    @Override
    public void setCertSsoAuthenticatorSource(CertSsoAuthSource certSsoAuthSource) {
        this.certSsoAuthSource = certSsoAuthSource;
    }

    @Override
    public CertSsoAuthSource getCertSsoAuthenticatorSource() {
        return this.certSsoAuthSource;
    }

    @Override
    public String getStartTime() {
        return this.startTime;
    }

    @Override
    public String getStartTick() {
        return this.startTick;
    }

    @Override
    public String getLastConnectTick() {
        return this.lastConnectTick;
    }

    @Override
    public String getLastDisconnectTick() {
        return this.lastDisconnectTick;
    }

    @Override
    public String getMessageTimeDiff() {
        return this.messageTimeDiff;
    }

    /**
     * Calls getSessionId, so the first toString also builds and caches the session id.
     */
    @Override
    public String toString() {
        return "RemoteSession[sessionId=" + getSessionId() + ']';
    }

    /**
     * Gates the whole CertSso decision in createStartSessionMessageMap; false means no
     * CERTIFICATEAUTH is sent and the password is kept.
     */
    @Override
    public void setSsoUsable(boolean flag) {
        canUseSso = flag;
    }

    @Override
    public boolean isSsoUsable() {
        return canUseSso;
    }

    @Override
    public boolean isUnauthenticatedAccess() {
        return isUnauthenticatedAccess;
    }

    @Override
    public void setUnauthenticatedAccess(boolean isUnauthenticatedAccess) {
        this.isUnauthenticatedAccess = isUnauthenticatedAccess;
    }

    /**
     * Adds SESSIONID and opcode to the caller's map, creating one when null, and sends
     * HelpdeskOperation on a fresh manager. A positive timeout replaces the manager's total
     * timeout; zero or less keeps the farm's timeout. The entry for this serverDn must itself be a
     * Map, which is returned. Any other value, or none, becomes OperationFailedException carrying
     * that value's text, or "helpdeskOperation failed" when there is none.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public Map<String, Object> helpdeskOperation(HelpdeskOperationCode opcode, HashMap<String, Object> paramMap,
                                                 int timeout)
            throws SessionNotActiveException, OperationFailedException {

        log.debug("helpdeskOperation started");
        // A null opcode is rejected before any manager is built or message sent.
        if(opcode == null) {
           log.warn("Invalid opcode parameter");
           throw new IllegalArgumentException("Invalid opcode provided for helpdeskOperation request");
        } else {
            try {
                initManager();

                if (paramMap == null) {
                    paramMap = new HashMap<String, Object>();
                }

                paramMap.put("SESSIONID", serverSessionId);
                paramMap.put("opcode", opcode.toString());

                // Must follow initManager, because a later initManager would replace the manager
                // and lose this timeout.
                if (timeout > 0) { // set up time out
                    theManager.setTotalTimeout(timeout);
                }

                Map<String,Object> resultMap = theManager.sendMessage("HelpdeskOperation", paramMap);

                // Handle no response
                if (resultMap == null || resultMap.isEmpty()) {
                    if (log.isDebugEnabled()) {
                      log.debug("No response to HelpdeskOperation from " + getServerDn());
                    }
                    throw new SessionNotActiveException();
                }

                Object helpDeskOperationresult = resultMap.get(getServerDn());
                if (!(helpDeskOperationresult instanceof Map)) {
                   String errorMsg = "helpdeskOperation failed";
                   if (helpDeskOperationresult != null) {
                      errorMsg = helpDeskOperationresult.toString();
                   }
                   throw new OperationFailedException("HelpdeskOperation", errorMsg);
                }

                log.debug("helpdeskOperation completed successfully for operation code: " + opcode);
                return (Map<String, Object>) helpDeskOperationresult;
            } finally {
                log.debug("helpdeskOperation completed");
            }
        }
    }

    @Override
    public boolean isFakeSession() {
        return this.isFakeSession;
    }

    @Override
    public void setFakeSession(boolean isFakeSession) {
        this.isFakeSession = isFakeSession;
    }

    @Override
    public boolean preLaunchSession() {
        return this.preLaunchSession;
    }

    @Override
    public void setPreLaunchSession(boolean preLaunchSession) {
        this.preLaunchSession = preLaunchSession;
    }

    @Override
    public void setCollaborationEnabled(boolean collaborationEnabled) {
        this.collaborationEnabled = collaborationEnabled;
    }

    @Override
    public boolean isCollaborationEnabled() {
        return this.collaborationEnabled;
    }

    @Override
    public void setHostPodId(String hostPodId) {
        this.hostPodId = hostPodId;
    }

    @Override
    public String getHostPodId() {
        return this.hostPodId;
    }

    @Override
    public void setHtmlAccessEnabled(boolean htmlAccessEnabled) {
        this.htmlAccessEnabled = htmlAccessEnabled;
    }

    @Override
    public boolean isHtmlAccessEnabled() {
        return this.htmlAccessEnabled;
    }

    /**
     * Follows the same pattern as killSession, but the caller's map is the request. SESSIONID and,
     * when non-blank, USERDN are written into it, overwriting any keys of those names, and a null
     * map is replaced by a new one.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public void configureSession(HashMap<String, Object> paramMap)
            throws SessionNotActiveException, OperationFailedException {

        log.debug("configureSession started");

        try {
            // Init a message manager based on current server
            initManager();

            if (paramMap == null) {
                paramMap = new HashMap<String, Object>();
            }
            paramMap.put("SESSIONID", serverSessionId);
            if (StringUtils.isNotBlank(userDn)) {
                paramMap.put("USERDN", userDn);
            }

            log.debug("configureSession - sending message ConfigureSession");

            @SuppressWarnings("rawtypes")
            Map resultMap = theManager.sendMessage("ConfigureSession", paramMap);

            // Handle no response
            if (resultMap == null || resultMap.isEmpty()) {
                if (log.isDebugEnabled()) {
                    log.debug("No response to ConfigureSession from " + getServerDn());
                }
                throw new SessionNotActiveException();
            }

            // Process result
            String result = (String) resultMap.get(getServerDn());
            if (StringUtils.isNotBlank(result)) {
                if (log.isDebugEnabled()) {
                    log.debug("CONFIGURE_SESSION on " + getServerDn() + " returned " + result);
                }
                if (!"ok".equalsIgnoreCase(result)) {
                    throw new OperationFailedException("ConfigureSession", result);
                }
            }
        } finally {
            log.debug("configureSession completed");
        }
    }
}
