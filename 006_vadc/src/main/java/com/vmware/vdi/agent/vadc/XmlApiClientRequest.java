/*
 * Handles one client XML request sent to the broker and produces its XML reply.
 * processClientRequest first resolves the request's session id to an XmlApiSession slot, or
 * allocates one, and retires idle sessions. It then parses the <broker> document and hands each
 * child element to a handler. Every handler returns an XML fragment, and the fragments are joined
 * between XML_RESP_PREFIX and XML_RESP_SUFFIX in xmlResp. Most handlers run only once
 * do-submit-authentication has marked the session authenticated, and get-configuration is the step
 * that allocates the session that authentication needs. Handlers read settings from config, ask
 * the agent for state through JMS tasks run on jmsHandler, and build replies by string
 * concatenation.
 */
package com.vmware.vdi.agent.vadc;

import com.vmware.vdi.agent.common.Session;
import com.vmware.vdi.agent.common.SessionType;
import com.vmware.vdi.agent.common.XmlUtils;
import com.vmware.vdi.agent.standalone.InstalledAppManager;
import com.vmware.vdi.agent.standalone.utility.Utils;
import com.vmware.vdi.commonobjects.Icon;
import com.vmware.vdi.commonobjects.InstalledApplication;
import com.vmware.vdi.logger.Logger;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.dom4j.Element;

/**
 * One instance serves one HTTP request. The constructor fills the request-side ids, and the
 * setters add certificate and address details before processClientRequest runs. sessionidResp is
 * filled as a side effect of allocating a session, so read it through getSessionidResp only after
 * processClientRequest has returned.
 */
class XmlApiClientRequest extends XmlApiRequest {

    private static Logger log = Logger.getLogger(XmlApiRequest.class);

    /**
     * Upper bound on the number of preferences accepted in one set-user-desktop-preferences or
     * set-user-global-preferences request. A request with 1000 entries is stored, while one with
     * 1001 is refused with READ_ERROR and nothing is saved.
     */
    public static final int MAX_CLIENT_PREFERENCE_COUNT = 1000;
    /**
     * Threshold compared with clientBrokerVersion in processClientDoUnlock. A client whose broker
     * version attribute parses to 11.0 or higher gets the windows-password screen with its
     * username and domain in the unlock reply. A client at 10.5 gets only the ok result.
     */
    public static final double XMLAPI_REAUTH_CLIENT_SUPPORT_VERSION = 11.00;
    /**
     * Serves as both the version advertised in every reply and the fallback for
     * clientBrokerVersion when the client sends no version or an unparsable one.
     */
    public static final double XML_BROKER_VERSION = 14.0;
    /**
     * The double is concatenated into the text, so the opening tag carries version="14.0". Every
     * reply built by processClientRequest starts with this prefix.
     */
    public static final String XML_RESP_PREFIX = "<?xml version=\"1.0\"?><broker version=\"" + XML_BROKER_VERSION + "\">";
    public static final String XML_RESP_SUFFIX = "</broker>";
    /**
     * Used to build the one desktop id that processDesktopsRequest reports,
     * CN=desktop1,OU=Desktops,DC=vdi,DC=vmware,DC=int.
     */
    public static final String FRIENDLY_DESKTOP_ID = "desktop1";
    /**
     * The ERROR_CODE_* strings are passed as the code argument to buildXmlApiError. Each one names
     * the failure category that a handler reports back to the client.
     */
    public static final String ERROR_CODE_BROKER_DISABLED = "BROKER_DISABLED";
    public static final String ERROR_CODE_GSSAPI_ERROR = "GSSAPI_ERROR";
    public static final String ERROR_CODE_AUTHENTICATION_FAILED = "AUTHENTICATION_FAILED";
    public static final String ERROR_CODE_NOT_ENTITLED = "NOT_ENTITLED";
    public static final String ERROR_CODE_APPLICATION_LAUNCH_ERROR = "APPLICATION_LAUNCH_ERROR";
    public static final String ERROR_CODE_DESKTOP_LAUNCH_ERROR = "DESKTOP_LAUNCH_ERROR";
    public static final String ERROR_CODE_RESET_DESKTOP_ERROR = "RESET_DESKTOP_ERROR";
    public static final String ERROR_CODE_READ_ERROR = "READ_ERROR";
    public static final String ERROR_CODE_MISSING_CONTENT = "MISSING_CONTENT";
    public static final String ERROR_CODE_KILL_SESSION_ERROR = "KILL_SESSION_ERROR";
    public static final String ERROR_CODE_DISCONNECT_SESSION_ERROR = "DISCONNECT_SESSION_ERROR";
    public static final String ERROR_CODE_NOT_AUTHENTICATED = "NOT_AUTHENTICATED";
    public static final String ERROR_CODE_ALREADY_AUTHENTICATED = "ALREADY_AUTHENTICATED";

    public static final String ERROR_CODE_APPLICATION_SESSION_CONNECT_ERROR = "APPLICATION_SESSION_CONNECT_ERROR";

    public static final String ERROR_CODE_INVALID_CONTENT = "INVALID_CONTENT";
    public static final String ERROR_CODE_OUT_OF_SEQUENCE_ERROR = "OUT_OF_SEQUENCE_ERROR";

    /**
     * Parsed from the version attribute of the <broker> root on every call to
     * processClientRequest. Its only reader is processClientDoUnlock, which decides from it
     * whether to send a reauthentication screen.
     */
    private double clientBrokerVersion = XML_BROKER_VERSION;
    /**
     * Session id that the client presented. processClientRequest resolves it to a slot through
     * sessionGetID. An empty value never triggers an allocation there.
     */
    private String sessionidReq;
    /**
     * Location id from the request. It is copied onto a live session, and updateClientEnvInfo
     * later uses it as the Client_ID fallback.
     */
    private String locationidReq;
    /**
     * Host name the client used to reach the broker. It is stored on the session, feeds
     * Broker_URL, and is the default connection address in protocolInfoResponse.
     */
    private String host;
    /**
     * Id of the session allocated during this request, for the caller to return to the client. It
     * stays null when no allocation happens.
     */
    private String sessionidResp;
    private boolean disconnect;
    /**
     * User name taken from a client certificate, or null when none was supplied. A non-empty value
     * switches get-configuration and the disclaimer path over to the cert-auth screen.
     */
    private String clientCertUser;

    /**
     * Starts empty, so updateClientEnvInfo overrides the htmlaccess address fields only after
     * setClientIpAddress has supplied a real address.
     */
    private String clientIpAddress = "";
    /**
     * Decrypts the password fields that the client submits in windows-password and
     * windows-password-expired screens before they reach the login calls.
     */
    private final net.calvero.pae.security.crypto.SecurityManager securityManager = net.calvero.pae.security.crypto.SecurityManager.manager();

    public XmlApiClientRequest(String xmlReq, String sessionidReq, String locationidReq, String host,
            XmlApiJmsHandler jmsHandler, XmlApiConfig config) {
        // The base constructor receives the raw request text, the JMS handler and the
        // configuration. The per-request ids are kept here.
        super(xmlReq, jmsHandler, config);

        this.sessionidReq = sessionidReq;
        this.locationidReq = locationidReq;
        this.host = host;
        this.clientCertUser = null;
        this.disconnect = false;
    }

    /**
     * Record the certificate user before processClientRequest runs, because the get-configuration
     * and do-submit-authentication branches read it during dispatch.
     */
    protected void setClientCertUser(String username) {
        this.clientCertUser = username;
    }

    /**
     * Needed only for htmlaccess clients. updateClientEnvInfo reports this address, and a
     * host-style name derived from it, to the agent.
     */
    protected void setClientIpAddress(String ipaddress) {
        this.clientIpAddress = ipaddress;
    }

    /**
     * Wraps an ALREADY_AUTHENTICATED error in an element named after the request with its do-/get-
     * prefix removed. For example, get-configuration becomes <configuration>…</configuration>.
     */
    public String alreadyAuthenticatedResponse(String name) {
        String xmlResp = "<" + name + ">";
        xmlResp += buildXmlApiError(ERROR_CODE_ALREADY_AUTHENTICATED, "Already authenticated", null);
        xmlResp += "</" + name + ">";
        return xmlResp;
    }

    /**
     * Returns null unless this request allocated a session, either for an unknown incoming id or
     * through get-configuration.
     */
    public String getSessionidResp() {
        return this.sessionidResp;
    }

    /**
     * Processing runs in a fixed order: session lookup and idle check, then XML parsing, then one
     * handler per child of <broker>, each appending to xmlResp. The session state read at each
     * item reflects what earlier items in the same document did to it. The boolean result reports
     * whether there is a reply body to send.
     */
    @Override
    public boolean processClientRequest() {
        Element root;
        // sessionGetID returns -1 when the presented id matches no live session.
        int sessionIndex = this.sessionManager.sessionGetID(this.sessionidReq);

        XmlApiSession session = null;

        // A non-empty but unknown session id gets a fresh slot, so a client holding a stale id
        // continues on a new session instead of failing outright. A request with no id at all
        // allocates nothing here.
        if (sessionIndex == -1 && !StringUtils.isEmpty(this.sessionidReq)) {
            sessionIndex = this.sessionManager.sessionAlloc(this.config);
            // The new JSESSION id is only recorded if none was set earlier in this request and the
            // allocation produced a slot. When the session table is full, sessionAlloc yields -1
            // and the request proceeds without a session.
            if (StringUtils.isEmpty(this.sessionidResp) && sessionIndex != -1) {
                session = sessionManager.getSessionEntry(sessionIndex);
                this.sessionidResp = session.getJSessionID();
            }
        }

        if (sessionIndex != -1) {
            session = sessionManager.getSessionEntry(sessionIndex);
            // An empty host leaves the previously stored host in place, so Broker_URL and
            // protocolInfoResponse keep using the last known value.
            if (!StringUtils.isEmpty(this.host)) {
                session.setHost(this.host);
            }
            // For an idle client, the user's agent sessions are disconnected twice, once with the
            // second flag false and once with it true. The slot is then freed. Clearing session
            // and sessionIndex makes every protected item in this request answer
            // NOT_AUTHENTICATED.
            if (session.clientIsIdle()) {
                log.debug("Session with sessionId=" + sessionIndex
                        + " detected as idle, disconnecting all sessions");
                this.jmsHandler.disconnectUserSession(sessionIndex, true, false, true,
                        DisconnectSessionJmsTask.DISCONNECT_ADMIN_MANUAL);
                this.jmsHandler.disconnectUserSession(sessionIndex, true, true, true,
                        DisconnectSessionJmsTask.DISCONNECT_ADMIN_MANUAL);
                this.sessionManager.sessionFree(sessionIndex);
                session = null;
                sessionIndex = -1;
            } else {
                // A client that is not idle has its last request time refreshed here, so the next
                // idle check is measured from this request.
                session.updateLastRequestTime();
            }
        }

        // The location id is stored only when a session survived the idle check. Otherwise there
        // is nothing to attach it to.
        if (sessionIndex != -1 && !StringUtils.isEmpty(this.locationidReq)) {
            session.setLocationID(this.locationidReq);
        }

        // Authentication requests carry password fields, so they are passed through
        // ReplacePasswordStr before logging. All other requests are logged verbatim.
        if (StringUtils.contains(this.xmlReq, "<do-submit-authentication>")) {
            log.debug("ProcessClientRequest: " + XmlApiUtils.ReplacePasswordStr(this.xmlReq));
        } else {
            log.debug("ProcessClientRequest: " + this.xmlReq);
        }

        try {
            // A body that is not XML is logged and leaves root null. The name check that follows
            // then fails, and no handler runs.
            root = XmlUtils.getRootElementFromXmlString(this.xmlReq);
        } catch (Exception e) {
            log.error("The client request isn't xml, error: " + e.getMessage());
            root = null;
        }
        // Only a <broker> root is dispatched. Its direct children are the individual commands,
        // processed in document order.
        if (StringUtils.compare(XmlUtils.getElementName(root), "broker") == 0) {
            List<Element> itemNodes = XmlUtils.getAllChildElements(root);
            String clientBorkerVersionStr = XmlUtils.getElementAttribute(root, "version");
            if (!StringUtils.isEmpty(clientBorkerVersionStr)) {
                // A version such as "abc" throws NumberFormatException. The catch falls back to
                // 14.0 so the unlock logic still has a usable number.
                try {
                    clientBrokerVersion = Double.valueOf(clientBorkerVersionStr);
                } catch (Exception e) {
                    log.error("Failed to get boker version, error: " + e.getMessage());
                    clientBrokerVersion = XML_BROKER_VERSION;
                }
            } else {
                clientBrokerVersion = XML_BROKER_VERSION;
            }
            // Each dispatch starts a fresh reply from the prefix, and every handler result is
            // appended in the same order as the request items.
            xmlResp = XML_RESP_PREFIX;
            for (Element item : itemNodes) {
                // The authentication flag is re-read for each item, so a successful
                // do-submit-authentication early in one <broker> document lets later items in that
                // same document pass the checks below.
                boolean isAuthenticatedSession = false;
                if (session != null) {
                    isAuthenticatedSession = session.getIsAuthenticated();
                }
                log.debug("Authenticated session: " + isAuthenticatedSession);
                String itemName = XmlUtils.getElementName(item);
                String respName = new String(itemName);
                // Builds the reply element name by cutting a fixed-length prefix. For example,
                // "do-logout" gives "logout" and "get-desktops" gives "desktops", while
                // "set-locale" keeps its name.
                if (respName.contains("do-")) {
                    respName = respName.substring(3);
                } else if (respName.contains("get-")) {
                    respName = respName.substring(4);
                }
                // Items in the cases below that need a signed-in user answer with a
                // NOT_AUTHENTICATED element named after respName. The handlers themselves assume a
                // valid sessionIndex.
                switch (itemName) {
                case "get-configuration":
                    // get-configuration allocates a new session, so it is refused once the current
                    // session is authenticated.
                    if (isAuthenticatedSession) {
                        xmlResp += alreadyAuthenticatedResponse(respName);
                    } else {
                        xmlResp += processClientGetConfigurationRequest(item);
                    }
                    break;
                case "do-submit-authentication":
                    // Submitting credentials again is allowed on an authenticated session only
                    // while it is SSO locked. This is how a client reauthenticates after do-lock.
                    if (isAuthenticatedSession && !session.isSSOLocked()) {
                        xmlResp += alreadyAuthenticatedResponse(respName);
                    } else {
                        xmlResp += processClientDoSubmitAuthenticationRequest(item, sessionIndex);
                    }
                    break;
                case "set-locale":
                    // set-locale and do-gssapi-call are answered whether or not the session is
                    // authenticated.
                    xmlResp += processClientSetLocaleRequest(item);
                    break;
                case "do-gssapi-call":
                    xmlResp += processClientDoGssApiCallRequest(item);
                    break;
                case "get-tunnel-connection":
                    if (isAuthenticatedSession) {
                        xmlResp += processClientGetTunnelConnectionRequest(item);
                    } else {
                        xmlResp += buildNotAuthenticatedResponse(respName);
                    }
                    break;
                case "get-feature-configurations":
                    if (isAuthenticatedSession) {
                        xmlResp += processClientGetFeatureConfigurationsRequest(item);
                    } else {
                        xmlResp += buildNotAuthenticatedResponse(respName);
                    }
                    break;
                case "get-application-connection":
                // Both element names are served by the same application launch handler.
                case "application-connection":
                    if (isAuthenticatedSession) {
                        xmlResp += processClientGetApplicationConnectionRequest(item, this.host, sessionIndex);
                    } else {
                        xmlResp += buildNotAuthenticatedResponse(respName);
                    }
                    break;
                case "get-application-session-connection":
                    if (isAuthenticatedSession) {
                        xmlResp += processClientGetApplicationSessionConnectionRequest(item, this.host, sessionIndex);
                    } else {
                        xmlResp += buildNotAuthenticatedResponse(respName);
                    }
                    break;
                case "get-desktops":
                    if (isAuthenticatedSession) {
                        xmlResp += processClientGetDesktopsRequest(item, sessionIndex, false);
                    } else {
                        xmlResp += buildNotAuthenticatedResponse(respName);
                    }
                    break;
                case "get-launch-items":
                    if (isAuthenticatedSession) {
                        xmlResp += processClientGetLaunchItemsRequest(item, sessionIndex);
                    } else {
                        xmlResp += buildNotAuthenticatedResponse(respName);
                    }
                    break;
                case "get-user-global-preferences":
                    if (isAuthenticatedSession) {
                        xmlResp += processClientGetUserGlobalPreferencesRequest(item, sessionIndex);
                    } else {
                        xmlResp += buildNotAuthenticatedResponse(respName);
                    }
                    break;
                case "get-desktop-connection":
                    if (isAuthenticatedSession) {
                        Element shadowSessionElement = null;
                        try {
                            // A shadow-session-id child selects the collaboration path. When the
                            // child is missing, getElement may throw, and that is treated the same
                            // as a null result, leading to a normal desktop connection.
                            shadowSessionElement = XmlUtils.getElement(item, "shadow-session-id");
                        } catch (Exception e) {
                            log.error("Miss shadow-session-id, error: " + e.getMessage());
                            shadowSessionElement = null;
                        }
                        if (shadowSessionElement != null) {
                            xmlResp += processClientGetShadowSessionConnectionRequest(item, this.host, sessionIndex);
                        } else {
                            xmlResp += processClientGetDesktopConnectionRequest(item, this.host, sessionIndex);
                        }
                    } else {
                        xmlResp += buildNotAuthenticatedResponse(respName);
                    }
                    break;
                case "set-user-desktop-preferences":
                    if (isAuthenticatedSession) {
                        xmlResp += processClientSetUserDesktopPreferencesRequest(item, sessionIndex);
                    } else {
                        xmlResp += buildNotAuthenticatedResponse(respName);
                    }
                    break;
                case "set-client-info":
                    if (isAuthenticatedSession) {
                        xmlResp += processClientSetClientInfoRequest(item);
                    } else {
                        xmlResp += buildNotAuthenticatedResponse(respName);
                    }
                    break;
                case "add-client-info":
                    if (isAuthenticatedSession) {
                        xmlResp += processClientAddClientInfoRequest(item);
                    } else {
                        xmlResp += buildNotAuthenticatedResponse(respName);
                    }
                    break;
                case "set-user-global-preferences":
                    if (isAuthenticatedSession) {
                        xmlResp += processClientSetUserGlobalPreferencesRequest(item, sessionIndex);
                    } else {
                        xmlResp += buildNotAuthenticatedResponse(respName);
                    }
                    break;
                case "do-logout":
                    if (isAuthenticatedSession) {
                        xmlResp += processClientDoLogoutRequest(item, sessionIndex);
                    } else {
                        xmlResp += buildNotAuthenticatedResponse(respName);
                    }
                    break;
                case "reset-desktop":
                    if (isAuthenticatedSession) {
                        xmlResp += processClientResetDesktopRequest(item);
                    } else {
                        xmlResp += buildNotAuthenticatedResponse(respName);
                    }
                    break;
                case "kill-session":
                    if (isAuthenticatedSession) {
                        xmlResp += processClientKillSessionRequest(item, sessionIndex);
                    } else {
                        xmlResp += buildNotAuthenticatedResponse(respName);
                    }
                    break;
                case "disconnect-session":
                    if (isAuthenticatedSession) {
                        xmlResp += processClientDisconnectSessionRequest(item, sessionIndex);
                    } else {
                        xmlResp += buildNotAuthenticatedResponse(respName);
                    }
                    break;
                case "do-cancel-authentication":
                    // Cancelling is only meaningful before sign-in, so an authenticated session is
                    // answered with ALREADY_AUTHENTICATED and is not freed.
                    if (isAuthenticatedSession) {
                        xmlResp += alreadyAuthenticatedResponse(respName);
                    } else {
                        xmlResp += processClientDoCancelAuthentication(item, sessionIndex);
                    }
                    break;
                case "do-lock":
                    if (isAuthenticatedSession) {
                        xmlResp += processClientDoLock(item, sessionIndex);
                    } else {
                        xmlResp += buildNotAuthenticatedResponse(respName);
                    }
                    break;
                case "do-unlock":
                    if (isAuthenticatedSession) {
                        xmlResp += processClientDoUnlock(item, sessionIndex);
                    } else {
                        xmlResp += buildNotAuthenticatedResponse(respName);
                    }
                    break;
                case "get-authentication-status":
                    if (isAuthenticatedSession) {
                        xmlResp += processClientGetAuthenticationStatus(item, sessionIndex);
                    } else {
                        xmlResp += buildNotAuthenticatedResponse(respName);
                    }
                    break;
                case "set-last-user-activity":
                    if (isAuthenticatedSession) {
                        xmlResp += processClientSetLastUserActivity(item, sessionIndex);
                    } else {
                        xmlResp += buildNotAuthenticatedResponse(respName);
                    }
                    break;
                case "unlock-all-sessions":
                    if (isAuthenticatedSession) {
                        xmlResp += processClientUnlockAllSessions(item, sessionIndex);
                    } else {
                        xmlResp += buildNotAuthenticatedResponse(respName);
                    }
                    break;
                default:
                    // An unknown item adds an UNRECOGNIZED_CONTENT error with no wrapping element.
                    // The loop then continues, so the other items still get their replies.
                    xmlResp += buildXmlApiError("UNRECOGNIZED_CONTENT", "Unrecognized content: " + itemName, null);
                }
            }
        }

        // The closing tag is added only to a non-empty reply, which keeps a reply that was never
        // started from becoming just a closing tag.
        if (!StringUtils.isEmpty(xmlResp)) {
            xmlResp += XML_RESP_SUFFIX;
        }

        log.debug("Resp XML = " + xmlResp);

        // a body that is not a <broker> request gets no response: the servlet answers 400
        return xmlResp != null;
    }

    /**
     * Same structure as alreadyAuthenticatedResponse, but with the NOT_AUTHENTICATED code.
     * respName is the request name with its do-/get- prefix removed.
     */
    private String buildNotAuthenticatedResponse(String respName) {
        String resp = "<" + respName + ">";
        resp += buildXmlApiError(ERROR_CODE_NOT_AUTHENTICATED, "Not authenticated", null);
        resp += "</" + respName + ">";
        return resp;
    }

    /**
     * Returns an empty string when no client configuration is set, so the <client-configuration>
     * element is left out entirely. Otherwise each map entry becomes a param holding a single
     * value.
     */
    private String clientConfigResponse() {
        String resp = "";
        Map<String, String> configMap = this.config.getVadcClientConfiguration();
        if (configMap.isEmpty()) {
            return resp;
        }
        resp += "<client-configuration><params>";
        for (Map.Entry<String, String> entry : configMap.entrySet()) {
            log.debug("Client config: " + entry.getKey() + "=" + entry.getValue());
            resp += "<param><name>" + entry.getKey() + "</name>"
                    + "<values><value>" + entry.getValue() + "</value></values></param>";
        }
        resp += "</params></client-configuration>";
        return resp;
    }

    /**
     * Called at the start of a sign-in. It checks that the agent answers a session listing,
     * allocates a new session slot, and records the features the client declared. It then offers
     * the first authentication step: the disclaimer, a certificate refusal, the cert-auth screen,
     * or the windows-password screen with domains. When the agent does not answer, BROKER_DISABLED
     * is returned and no session is allocated.
     */
    public String processClientGetConfigurationRequest(Element request) {
        log.debug("Processing get-configuration");

        // The listing serves two purposes: it proves the agent is reachable, and it supplies the
        // domain list for the password screen.
        ListSessionJmsTask task = new ListSessionJmsTask();
        task.processTask(jmsHandler);

        String resp = "<configuration>";

        if (task.isSuccess()) {
            // Every get-configuration takes a new slot, even when the request already carried a
            // valid session id. sessionidResp then tells the client which id to use from now on.
            int sessionIndex = this.sessionManager.sessionAlloc(this.config);
            if (sessionIndex == -1) {
                // When the table is full, the client still receives a newly generated id for
                // sessionidResp, but no session entry stands behind it.
                this.sessionidResp = XmlApiSessionMgr.GetNewSessionId();
                resp += buildXmlApiError(ERROR_CODE_BROKER_DISABLED, "Failed to allocate session", null);
            } else {
                XmlApiSession session = this.sessionManager.getSessionEntry(sessionIndex);
                this.sessionidResp = session.getJSessionID();
                try {
                    // Feature names are compared case-insensitively, and names other than the
                    // three known ones are ignored. When supported-features is missing, the
                    // exception is logged and the session simply gets no features.
                    Element features = XmlUtils.getElement(request, "supported-features");
                    List<Element> featureList = XmlUtils.getAllChildElements(features);
                    for (Element feature : featureList) {
                        if (StringUtils.compareIgnoreCase(XmlUtils.getElementName(feature), "feature") == 0) {
                            if (StringUtils.compareIgnoreCase(XmlUtils.getTextValue(feature), "lastUserActivity") == 0) {
                                session.setFeature("lastUserActivity");
                            } else if (StringUtils.compareIgnoreCase(XmlUtils.getTextValue(feature),
                                    "reauthentication") == 0) {
                                session.setFeature("reauthentication");
                            } else if (StringUtils.compareIgnoreCase(XmlUtils.getTextValue(feature),
                                    "csrfProtection") == 0) {
                                session.setFeature("csrfProtection");
                            }
                        }
                    }
                } catch (Exception e) {
                    log.error("Failed to parse get-configuration message, error: " + e.getMessage());
                }

                String disclaimerText = this.config.getVadcDisclaimerText();

                // A configured disclaimer takes precedence over all other branches. The
                // certificate checks then run later, in do-submit-authentication, once the client
                // accepts the disclaimer.
                if (!StringUtils.isEmpty(disclaimerText)) {
                    resp += "<result>ok</result>";
                    resp += "<authentication><screen>";
                    resp += "<name>disclaimer</name><params><param><name>text</name><values><value>"
                            + disclaimerText + "</value></values></param></params></screen>";
                    resp += "</authentication>";
                } else if (this.config.getVadcX509CertAuth() == 2
                        && StringUtils.isEmpty(this.clientCertUser)) {
                    // An X.509 setting of 2 with no certificate user is refused outright. The
                    // client configuration is still attached so the client can show its settings.
                    resp += buildXmlApiError(ERROR_CODE_AUTHENTICATION_FAILED, "Authentication failure",
                            "Smart Card or Certificate authentication is required.");
                    resp += clientConfigResponse();
                } else if (this.config.getVadcX509CertAuth() > 0
                        && !StringUtils.isEmpty(this.clientCertUser)) {
                    // Any positive X.509 setting together with a certificate user offers the
                    // cert-auth screen, pre-filled with the certificate user name.
                    resp += "<result>ok</result>";
                    resp += "<broker-guid>" + this.config.getVadcBrokerGuid() + "</broker-guid>";
                    resp += "<authentication><screen>";
                    resp += "<name>cert-auth</name><params><param><name>user</name><values><value>"
                            + this.clientCertUser + "</value></values></param></params></screen>";
                    resp += "</authentication>";
                } else {
                    resp += "<result>ok</result>";
                    resp += "<broker-guid>" + this.config.getVadcBrokerGuid() + "</broker-guid>";
                    resp += clientConfigResponse();
                    resp += "<authentication><screen>";
                    resp += "<name>windows-password</name><params><param><name>domain</name><values>";
                    // Response: send list of domains
                    List<String> domainList = task.getDomains();
                    for (String domain : domainList) {
                        resp += "<value>" + domain + "</value>";
                    }
                    resp += "</values></param>";

                    // Response: client credential caching timeout
                    long clientCredentialCacheTimeout = this.config.getVadcClientCredentialCacheTimeout();
                    // The cache-timeout param is only sent when the configured value is positive.
                    // A value of 0 or less leaves it out.
                    if (clientCredentialCacheTimeout > 0) {
                        resp += "<param><name>clientCredentialCacheTimeout</name><values><value>"
                                + clientCredentialCacheTimeout + "</value></values></param>";
                    }
                    // End of authentication params section and screen block
                    resp += "</params></screen>";
                    // End of authentication block
                    resp += "</authentication>";
                }
            }
        } else {
            // The agent's error code is appended to the message so the client can see why the
            // desktop is unavailable.
            resp += buildXmlApiError(ERROR_CODE_BROKER_DISABLED,
                    "Desktop is unavailable: " + task.errorCode, null);
        }

        // End of configuration block
        resp += "</configuration>";

        return resp;
    }

    /**
     * Turns a <params> element into a map from each param's name to its list of <value> texts. A
     * malformed param is logged and skipped rather than failing the whole screen. When a name
     * repeats, the later param replaces the earlier one.
     */
    private Map<String, List<String>> convertParamElements(Element params) {
        Map<String, List<String>> paramMap = new HashMap<String, List<String>>();

        List<Element> paramElements = XmlUtils.getAllChildElements(params);
        for (Element param : paramElements) {
            try {
                String name = XmlUtils.getTextValue(param, "name");
                Element valuesElement = XmlUtils.getElement(param, "values");
                List<String> valueList = XmlUtils.getSubTagValuesList(valuesElement, "value");
                paramMap.put(name, valueList);
            } catch (Exception e) {
                log.error("Failed to handle param: " + param.toString());
            }
        }

        return paramMap;
    }

    /**
     * Returns the first value listed under name. It returns null and logs a warning when the map,
     * the name or the value list is missing or empty, so callers must tolerate null.
     */
    private String getFirstParamValue(Map<String, List<String>> paramMap, String name) {
        if (paramMap != null && !StringUtils.isEmpty(name)) {
            List<String> valueList = paramMap.get(name);
            if (valueList != null && !valueList.isEmpty()) {
                return valueList.get(0);
            }
        }
        log.warn("Miss the value of " + name + " in XML message");
        return null;
    }

    /**
     * Handles one authentication screen. The disclaimer screen returns early with the next screen.
     * The cert-auth, windows-password-expired and windows-password screens set authOk,
     * userAuthorized and userSid, and the common tail then either marks the session authenticated
     * or builds a failure reply. Three failed attempts on one session free it.
     */
    public String processClientDoSubmitAuthenticationRequest(Element request, int sessionIndex) {
        boolean authOk = false;
        boolean userAuthorized = false;
        boolean bSmartCardPinEmpty = false;
        String userName = null;
        String userDomain = null;
        String userSid = null;
        String userPwd = null;
        // This default reason appears in the failure reply whenever no screen set a more specific
        // one, including for an unknown screen name.
        String reasonText = "Unknown user name or bad password";
        // Starting at UNIX_LOGIN_FAILED makes every path that never attempts a login, such as a
        // failed cert-auth or an unknown screen, count as an ordinary failed attempt in the tail.
        XmlApiUtils.UnixLoginError userAuthErr = XmlApiUtils.UnixLoginError.UNIX_LOGIN_FAILED;

        log.debug("Processing do-submit-authentication");

        String resp = "<submit-authentication>";

        // A sessionIndex of -1 means the request reached this point without a live session, for
        // example when the client skipped get-configuration. There is no slot to update, so the
        // attempt fails immediately.
        if (sessionIndex == -1) {
            String userMessage = "No session allocated";
            log.warn(userMessage);
            resp += buildXmlApiError(ERROR_CODE_AUTHENTICATION_FAILED, "Authentication failed", userMessage);
        } else {
            try {
                Element screenElement = XmlUtils.getElement(request, "screen");
                String screenName = XmlUtils.getTextValue(screenElement, "name");
                Map<String, List<String>> paramMap = convertParamElements(
                        XmlUtils.getElement(screenElement, "params"));
                log.debug("Authentication type is " + screenName);

                if (StringUtils.compareIgnoreCase(screenName, "disclaimer") == 0) {
                    List<String> values = paramMap.get("accept");
                    // Only an accept value equal to "true", ignoring case, proceeds. A missing
                    // accept param or "false" is treated as a rejected disclaimer.
                    if (values != null && !values.isEmpty()
                            && StringUtils.compareIgnoreCase(values.get(0), "true") == 0) {
                        if (this.config.getVadcX509CertAuth() == 2
                                && StringUtils.isEmpty(this.clientCertUser)) {
                            resp += buildXmlApiError(ERROR_CODE_AUTHENTICATION_FAILED, "Authentication failure",
                                    "Smart Card or Certificate authentication is required.");
                        } else if (this.config.getVadcX509CertAuth() > 0
                                && !StringUtils.isEmpty(this.clientCertUser)) {
                            // "partial" tells the client that authentication continues on the
                            // screen sent next.
                            resp += "<result>partial</result>";
                            resp += "<authentication><screen>";
                            resp += "<name>cert-auth</name><params><param><name>user</name><values><value>"
                                    + this.clientCertUser + "</value></values></param></params></screen>";
                            resp += "</authentication>";
                        } else {
                            ListSessionJmsTask task = new ListSessionJmsTask();
                            task.processTask(jmsHandler);

                            if (!task.isSuccess()) {
                                // Report something to the client
                                resp += buildXmlApiError(ERROR_CODE_AUTHENTICATION_FAILED, "Authentication failed",
                                        "Internal error");
                                // This early return skips the shared closing tag at the end of the
                                // method, so the element is closed here.
                                resp += "</submit-authentication>";
                                return resp;
                            } else {
                                resp += "<result>partial</result>";
                                resp += "<authentication>";
                                resp += "<screen><name>windows-password</name><params><param><name>domain</name><values>";
                                // Response: send list of domains
                                List<String> domains = task.getDomains();
                                for (String domain : domains) {
                                    resp += "<value>" + domain + "</value>";
                                }
                                resp += "</values></param>";
                                // Response: client credential caching timeout
                                long clientCredentialCacheTimeout = this.config
                                        .getVadcClientCredentialCacheTimeout();
                                if (clientCredentialCacheTimeout > 0) {
                                    resp += "<param><name>clientCredentialCacheTimeout</name><values><value>"
                                            + clientCredentialCacheTimeout + "</value></values></param>";
                                }
                                // End of authentication params section and screen block
                                resp += "</params></screen>";
                                // End of authentication block
                                resp += "</authentication>";
                            }
                        }
                    } else {
                        resp += buildXmlApiError(ERROR_CODE_AUTHENTICATION_FAILED, "Authentication failed",
                                "Disclaimer rejected");
                    }
                    // The disclaimer screen never authenticates by itself, so it returns before
                    // the shared success and failure logic.
                    resp += "</submit-authentication>";
                    return resp;
                }
                if (StringUtils.compareIgnoreCase(screenName, "cert-auth") == 0) {
                    log.debug("do-submit-authentication cert-auth");

                    String userPin = getFirstParamValue(paramMap, "smartCardPIN");

                    // An empty PIN fails the attempt and sets bSmartCardPinEmpty. The failure
                    // reply uses that flag to leave out the error text when the X.509 setting is
                    // 1.
                    if (StringUtils.isEmpty(userPin)) {
                        userAuthorized = false;
                        authOk = false;
                        reasonText = "Smart Card or Certificate authentication failed - no valid certificate provided.";
                        bSmartCardPinEmpty = true;
                    } else {
                        String result = getFirstParamValue(paramMap, "accept");
                        // Both an accepted screen and a certificate user from the transport are
                        // required. Otherwise authOk stays false, and the default reason text and
                        // login error apply.
                        if (StringUtils.compareIgnoreCase(result, "true") == 0
                                && !StringUtils.isEmpty(this.clientCertUser)) {
                            // The certificate user is mapped to a SID with no domain. An empty
                            // result means no directory account matched, and the attempt fails.
                            userSid = XmlApiUtils.UserNameToSid(this.clientCertUser, null);
                            if (StringUtils.isEmpty(userSid)) {
                                log.info(
                                        "Smart Card authentication failed - unable to map user X.509 certificate to a valid AD user account");
                                userAuthorized = false;
                                authOk = false;
                                reasonText = "Smart Card or Certificate authentication failed - your credentials could not be verified.";
                            } else {
                                log.info("Smart Card authentication successful - user " + this.clientCertUser);
                                XmlApiSession xmlApiSession = sessionManager.getSessionEntry(sessionIndex);
                                // Update session
                                xmlApiSession.setUserSmartCardPinEncrypted(userPin);
                                xmlApiSession.setUserAndDomainNames(clientCertUser, null);
                                // On this path, authorization follows directly from the SID
                                // mapping. The password screens call IsUserAuthorized instead.
                                userAuthorized = true;
                                authOk = true;
                            }
                        }
                    }
                }
                if (StringUtils.compareIgnoreCase(screenName, "windows-password-expired") == 0) {
                    // When certificates are mandatory (setting 2), password changes are refused
                    // just like password sign-in.
                    if (this.config.getVadcX509CertAuth() == 2) {
                        resp += buildXmlApiError(ERROR_CODE_AUTHENTICATION_FAILED, "Authentication failed",
                                "Smart Card authentication is required.");
                        resp += "</submit-authentication>";
                        return resp;
                    }
                    log.debug("Resetting user password");

                    // Each password field is decrypted before validation. A missing param reaches
                    // decrypt as null.
                    String userPwdOld = securityManager.decrypt(getFirstParamValue(paramMap, "oldPassword"));
                    String userPwdNew1 = securityManager
                            .decrypt(getFirstParamValue(paramMap, "newPassword1"));
                    String userPwdNew2 = securityManager
                            .decrypt(getFirstParamValue(paramMap, "newPassword2"));
                    // The user and domain come from the session, stored by an earlier
                    // windows-password attempt that reported an expired password, not from this
                    // screen.
                    userName = sessionManager.getSessionEntry(sessionIndex).getUserName();
                    userDomain = sessionManager.getSessionEntry(sessionIndex).getUserDomain();
                    boolean resetPasswordFailed = false;

                    // The checks run in order, and only the first failure is logged. For example,
                    // matching new passwords with an empty old password log "Old password empty".
                    // Two missing new passwords compare as equal and are caught by the empty
                    // checks.
                    if (StringUtils.compare(userPwdNew1, userPwdNew2) != 0) {
                        log.info("New passwords are not the same");
                        resetPasswordFailed = true;
                    } else if (StringUtils.isEmpty(userName)) {
                        log.info("Username empty");
                        resetPasswordFailed = true;
                    } else if (StringUtils.isEmpty(userPwdOld)) {
                        log.info("Old password empty");
                        resetPasswordFailed = true;
                    } else if (StringUtils.isEmpty(userPwdNew1)) {
                        log.info("New Password 1 empty");
                        resetPasswordFailed = true;
                    } else if (StringUtils.isEmpty(userPwdNew2)) {
                        log.info("New Password 2 empty");
                        resetPasswordFailed = true;
                    }

                    // The expired screen is sent again with an error and the read-only username.
                    // The method closes the element itself and returns.
                    if (resetPasswordFailed) {
                        resp += "<result>partial</result><authentication><screen>"
                                + "<name>windows-password-expired</name><params><param><name>error</name>"
                                + "<values><value>New password not accepted, please check log for details.</value>"
                                + "</values></param><param><name>username</name><readonly/>"
                                + "<values><value>" + StringEscapeUtils.escapeXml10(userName)
                                + "</value></values></param></params></screen>"
                                + "</authentication></submit-authentication>";
                        return resp;
                    }

                    // If the change is refused, the same retry screen is returned, without
                    // counting a failed attempt.
                    if (!XmlApiUtils.UnixChangePassword(userName, userDomain, userPwdOld, userPwdNew1)) {
                        // Report something to the client
                        resp += "<result>partial</result>";
                        resp += "<authentication><screen><name>windows-password-expired</name><params>";
                        resp += "<param><name>error</name><values><value>";
                        resp += "New password not accepted, please check log for details.</value></values></param>";
                        // Also report originally provided username
                        resp += "<param><name>username</name><readonly/><values><value>";
                        resp += StringEscapeUtils.escapeXml10(userName) + "</value></values></param>";
                        resp += "</params></screen></authentication>";
                        resp += "</submit-authentication>";
                        return resp;
                    }
                    log.info("Reset user password OK");
                    // Perform authentication with new password
                    userPwd = userPwdNew1;
                    userAuthErr = XmlApiUtils.UnixLoginUser(userName, userDomain, userPwd);
                    if (userAuthErr != XmlApiUtils.UnixLoginError.UNIX_LOGIN_OK) {
                        log.error("LogonUser() failed for " + userName + ", " + userAuthErr.toString());
                    } else {
                        log.info("Authentication successful - user " + userName);
                        sessionManager.getSessionEntry(sessionIndex).setUserAndDomainNames(userName,
                                userDomain);
                        userSid = XmlApiUtils.UserNameToSid(userName, userDomain);
                        userAuthorized = XmlApiUtils.IsUserAuthorized(userSid, this.config);
                        authOk = true;
                    }
                }
                if (StringUtils.compareIgnoreCase(screenName, "windows-password") == 0) {
                    // Certificate-only mode refuses the password screen before any credentials are
                    // examined.
                    if (this.config.getVadcX509CertAuth() == 2) {
                        resp += buildXmlApiError(ERROR_CODE_AUTHENTICATION_FAILED, "Authentication failed",
                                "Smart Card authentication is required.");
                        resp += "</submit-authentication>";
                        return resp;
                    }
                    userName = getFirstParamValue(paramMap, "username");
                    userDomain = getFirstParamValue(paramMap, "domain");
                    // Lookup SID for user
                    userSid = XmlApiUtils.UserNameToSid(userName, userDomain);

                    String userEncryPwd = getFirstParamValue(paramMap, "password");
                    userPwd = securityManager.decrypt(userEncryPwd);

                    log.info("Authenticating user=" + userName + " domain=" + userDomain);

                    // A result of UNIX_LOGIN_PWD_EXPIRED or UNIX_LOGIN_PWD_MUST_CHANGE is kept in
                    // userAuthErr, and the failure path turns it into the expired-password screen.
                    userAuthErr = XmlApiUtils.UnixLoginUser(userName, userDomain, userPwd);
                    if (userAuthErr != XmlApiUtils.UnixLoginError.UNIX_LOGIN_OK) {
                        log.error("LogonUser() failed for " + userName + ", " + userAuthErr.toString());
                        authOk = false;
                    } else {
                        log.info("Authentication successful - user " + userName);
                        sessionManager.getSessionEntry(sessionIndex).setUserAndDomainNames(userName,
                                userDomain);
                        // Verify user is entitled to use system
                        userAuthorized = XmlApiUtils.IsUserAuthorized(userSid, this.config);
                        authOk = true;
                    }
                }

                // We have now alleged some form of sign-in attempt

                if (authOk) {
                    // Valid credentials alone are not enough. Each rejection below clears userPwd
                    // and adds an error, and none of them increments the failure counter.
                    if (!userAuthorized) {
                        userPwd = null;
                        // Construct error/warning XML
                        resp += buildXmlApiError(ERROR_CODE_AUTHENTICATION_FAILED, "Authentication failed",
                                "You are not entitled to use the system.");
                    } else if (StringUtils.isEmpty(userSid)) {
                        userPwd = null;
                        resp += buildXmlApiError(ERROR_CODE_AUTHENTICATION_FAILED, "Authentication failed",
                                "No valid security identifier.");
                    } else {
                        // Query desktop agent for concurrent session count
                        // and maximum sessions

                        ListSessionJmsTask task = new ListSessionJmsTask();
                        task.processTask(jmsHandler);

                        // The limit applies only to users with nothing to rejoin. For example,
                        // with a maximum of 1 and 1 running session, a user who owns no agent
                        // session and has no shadow session shared with them is turned back, while
                        // the owner of that session gets in.
                        int sessionsMax = task.getMaxSessions();
                        int sessionsCount = task.getSessionCount();
                        List<Integer> userSessions = task.getUserSessions(XmlApiUtils.GetUserDnBySid(userSid));
                        List<XmlApiSession.ShadowSessionInfo> shadowSessions = sessionManager
                                .sessionGetShadowSessionsSharedWithUser(userSid);

                        // Allow logging in to view shadow sessions or existing primary session
                        // even if currently exceeded max concurrent sessions
                        if (sessionsCount >= sessionsMax && userSessions.isEmpty()
                                && shadowSessions.isEmpty()) {
                            userPwd = null;
                            log.info("Maximum sessions exceeded. Unable to complete authentication.");
                            resp += "<result>partial</result>";
                            resp += "<authentication><screen><name>windows-password</name>";
                            resp += "<params>";
                            resp += "<param><name>error</name><values><value>";
                            resp += "Maximum sessions exceeded.</value></values></param>";
                            resp += "<param><name>username</name><values><value>";
                            resp += StringEscapeUtils.escapeXml10(userName) + "</value></values></param>";
                            resp += "<param><name>domain</name><values>";
                            List<String> domains = task.getDomains();
                            for (String domain : domains) {
                                resp += "<value>" + domain + "</value>";
                            }
                            resp += "</values></param>";
                            resp += "</params></screen></authentication>";
                        } else {
                            XmlApiSession session = sessionManager.getSessionEntry(sessionIndex);

                            // Update session
                            session.setIsAuthenticated(screenName);
                            session.setUserSID(userSid);
                            // The session receives the decrypted password through
                            // setUserPwdEncrypted.
                            session.setUserPwdEncrypted(userPwd);
                            userPwd = null; // don't leave password in stack frame
                            session.setSSOLocked(false);

                            // Response: send user SID
                            resp += "<user-sid>" + userSid + "</user-sid>";

                            // Response: system is now enabled
                            // Response: include maybe idle timeout in seconds
                            resp += "<result>ok</result>";
                            long userIdleTimeoutSeconds = this.config.getVadcUserIdleTimeout();

                            resp += "<idle-timeout>" + userIdleTimeoutSeconds + "</idle-timeout>";

                            long userActivityIntervalSeconds;
                            // The configured cache timeout is multiplied by 60 to give seconds.
                            // The activity interval is a third of the smaller limit. For example,
                            // a cache timeout of 10 with an idle timeout of 900 gives min(600,
                            // 900) / 3 = 200, and a cache timeout of 0 gives 900 / 3 = 300.
                            long credentialCacheTimeoutSeconds = 60
                                    * this.config.getVadcClientCredentialCacheTimeout();
                            if (credentialCacheTimeoutSeconds > 0) {
                                userActivityIntervalSeconds = Math.min(credentialCacheTimeoutSeconds,
                                        userIdleTimeoutSeconds) / 3;
                            } else {
                                userActivityIntervalSeconds = userIdleTimeoutSeconds / 3;
                            }
                            resp += "<user-activity-interval>" + userActivityIntervalSeconds
                                    + "</user-activity-interval>";
                            resp += "<max-broker-session-time>" + this.config.getVadcSessionTimeout()
                                    + "</max-broker-session-time>";

                            // If enabled, provide the CSRF Token string
                            if (!StringUtils.isEmpty(session.getCSRFToken())) {
                                resp += "<csrf-token>" + session.getCSRFToken() + "</csrf-token>";
                            }
                        }
                    }
                } else {
                    XmlApiSession session = sessionManager.getSessionEntry(sessionIndex);
                    // An expired password is not counted as a failure. The name and domain are
                    // saved so that the windows-password-expired screen can read them back from
                    // the session.
                    if (userAuthErr == XmlApiUtils.UnixLoginError.UNIX_LOGIN_PWD_EXPIRED
                            || userAuthErr == XmlApiUtils.UnixLoginError.UNIX_LOGIN_PWD_MUST_CHANGE) {
                        session.setUserAndDomainNames(userName, userDomain);
                        resp += "<result>partial</result>";
                        resp += "<authentication><screen><name>windows-password-expired</name>";
                        // Prompt user for new password
                        resp += "<params><param><name>username</name><readonly/><values><value>";
                        resp += StringEscapeUtils.escapeXml10(userName) + "</value></values></param>";
                        resp += "</params></screen></authentication>";
                    } else {
                        // The count persists on the session across requests. The first and second
                        // failures re-prompt, and the third frees the slot, so the client must
                        // start again with get-configuration.
                        session.incrementUserAuthFailCount();
                        if (session.getUserAuthFailCount() >= 3) {
                            resp += buildXmlApiError(ERROR_CODE_AUTHENTICATION_FAILED, "Authentication failed",
                                    "Maximum login attempts exceeded");
                            sessionManager.sessionFree(sessionIndex);
                        } else if (this.config.getVadcX509CertAuth() == 2) {
                            resp += buildXmlApiError(ERROR_CODE_AUTHENTICATION_FAILED, "Authentication failed",
                                    reasonText);
                        } else {
                            // The agent is asked for the domain list again so the retry screen can
                            // offer the same choices.
                            ListSessionJmsTask task = new ListSessionJmsTask();
                            task.processTask(jmsHandler);

                            resp += "<result>partial</result>";
                            resp += "<authentication><screen><name>windows-password</name><params>";
                            // The error param is left out only when the X.509 setting is 1 and no
                            // PIN was supplied. In that case the password screen appears without a
                            // failure message.
                            if (this.config.getVadcX509CertAuth() != 1 || !bSmartCardPinEmpty) {
                                resp += "<param><name>error</name><values><value>" + reasonText
                                        + "</value></values></param>";
                            }
                            // The username is echoed back, XML-escaped, only when a name was
                            // submitted.
                            if (!StringUtils.isEmpty(userName)) {
                                resp += "<param><name>username</name><values><value>"
                                        + StringEscapeUtils.escapeXml10(userName) + "</value></values></param>";
                            }
                            resp += "<param><name>domain</name><values>";
                            // Response: send list of domains
                            List<String> domains = task.getDomains();
                            for (String domain : domains) {
                                resp += "<value>" + domain + "</value>";
                            }
                            resp += "</values></param>";
                            // Response: client credential caching timeout
                            long clientCredentialCacheTimeout = this.config
                                    .getVadcClientCredentialCacheTimeout();
                            // Unlike the get-configuration path, this retry screen always includes
                            // the cache timeout, even when it is 0.
                            resp += "<param><name>clientCredentialCacheTimeout</name><values><value>"
                                    + clientCredentialCacheTimeout + "</value></values></param>";
                            // End of authentication params section and screen block
                            resp += "</params></screen></authentication>";
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception thrown while reading the screen, such as a missing <screen> or
                // <name>, ends as a generic AUTHENTICATION_FAILED error without counting a failed
                // attempt.
                log.error("DoSubmitAuthentication request is invalid: " + Utils.printExceptionStack(e));
                resp += buildXmlApiError(ERROR_CODE_AUTHENTICATION_FAILED, "Authentication failed", null);
            }
        }

        resp += "</submit-authentication>";
        return resp;
    }

    /**
     * The requested locale is not read. The reply is always ok.
     */
    public String processClientSetLocaleRequest(Element request) {
        log.info("Processing set-locale");

        return "<set-locale><result>ok</result></set-locale>";
    }

    /**
     * GSSAPI is refused unconditionally with a NOT_AUTHENTICATED error, whatever the request
     * contains.
     */
    public String processClientDoGssApiCallRequest(Element request) {
        log.info("Processing do-gssapi-call");

        String resp = "<gssapi-call>";
        resp += buildXmlApiError(ERROR_CODE_NOT_AUTHENTICATED, "Not authenticated",
                "Linux doesn't support gssapi.");
        resp += "</gssapi-call>";

        return resp;
    }

    /**
     * Always tells the client to connect directly by setting bypass-tunnel to true.
     */
    public String processClientGetTunnelConnectionRequest(Element request) {
        log.info("Processing get-tunnel-connection");

        String resp = "<tunnel-connection><result>ok</result><bypass-tunnel>true</bypass-tunnel>"
                + "</tunnel-connection>";

        return resp;
    }

    /**
     * Always reports success with an empty <features> list.
     */
    public String processClientGetFeatureConfigurationsRequest(Element reuest) {
        log.info("Processing get-feature-configurations");

        String resp = "<get-feature-configurations><result>ok</result><features>" + "</features>"
                + "</get-feature-configurations>";

        return resp;
    }

    private void updateClientEnvInfo(Map<String, String> clientInfos, int sessionIndex,
            boolean isAppSession, String launchItemID) {
        XmlApiSession session = this.sessionManager.getSessionEntry(sessionIndex);

        if (!clientInfos.containsKey("Client_ID")) {
            clientInfos.put("Client_ID", session.getLocationID());
        }

        clientInfos.put("Broker_Tunneled", "false");
        String userName = session.getUserName();
        String userDomain = session.getUserDomain();
        if (!StringUtils.isEmpty(userName)) {
            clientInfos.put("Broker_UserName", userName);
        }
        if (!StringUtils.isEmpty(userDomain)) {
            clientInfos.put("Broker_DomainName", userDomain);
        }
        if (!StringUtils.isEmpty(launchItemID)) {
            clientInfos.put("Launc_ID", launchItemID);
        }
        // The session type sent to the agent follows the isAppSession argument: APPLICATION or
        // DESKTOP.
        clientInfos.put("Launch_SessionType", isAppSession ? "APPLICATION" : "DESKTOP");

        if (StringUtils.equals(clientInfos.get("Type"), "htmlaccess")
                && !StringUtils.isEmpty(this.clientIpAddress)) {
            clientInfos.put("IP_Address", this.clientIpAddress);
            clientInfos.put("Machine_Name", StringUtils.replaceChars(this.clientIpAddress, '.', '-')
                    + "-htmlacess");
        }

        // Broker_URL is always built with https and the host stored on the session. A session with
        // no host sends no Broker_URL.
        String host = session.getHost();
        if (!StringUtils.isEmpty(host)) {
            clientInfos.put("Broker_URL", "https://" + host);
        } else {
            log.warn(
                    "Unexpectedly unable to retrieve the hostname used by the Horizon client when connecting in to session "
                            + sessionIndex);
        }
    }

    /**
     * Builds the BLAST connection block. The address is chosen in this order: the configured
     * external IP, then the client-facing host, then the agent-reported host. Anything from the
     * first colon on is cut off. For example, "desk.example:8443" becomes "desk.example". A
     * positive external Blast port configured for the host replaces the agent's port.
     */
    public String protocolInfoResponse(String host, String respPort, String respHost,
            String respToken) {
        log.debug("Host=" + host);
        // Response: protocol/address/port/protocol-settings
        String addr = host;
        String port = respPort;

        String externalIPAddress = config.getVadcExternalIPAddress();
        if (!StringUtils.isEmpty(externalIPAddress)) {
            addr = externalIPAddress;
        }
        // Without any other address, use the one reported for the Blast connection
        if (StringUtils.isEmpty(addr)) {
            addr = respHost;
        }
        // Cut the address at the first colon, dropping e.g. a port
        int i;
        if ((i = addr.indexOf(':')) != -1) {
            addr = addr.substring(0, i);
        }
        // Check for a network address translation setting!
        int externalBlastPort = this.config.getVadcExternalBlastPort(host);
        if (externalBlastPort > 0) {
            // Given Blast port number is an externally visible port
            // Tell client to use that to connect in
            port = String.valueOf(externalBlastPort);
        }

        String response = "<protocol>BLAST</protocol>";
        response += "<address>" + addr + "</address>";
        response += "<port>" + port + "</port>";
        // The agent-issued token is sent as the protocol setting. The connection handlers also put
        // the same token in <password>.
        response += "<protocol-settings><token>" + respToken + "</token></protocol-settings>";

        return response;
    }

    /**
     * Launches a published application for an entitled user. If the user already has a live
     * application session, the process is started inside it and no new connection is needed.
     * Otherwise a new application session is started and the client receives the address, port,
     * token and device policy to connect.
     */
    public String processClientGetApplicationConnectionRequest(Element request, String host,
            int sessionIndex) {
        log.info("Processing get-application-connection");
        XmlApiSession session = this.sessionManager.getSessionEntry(sessionIndex);
        String appDn = XmlUtils.getTextValueOrNull(request, "application-id");
        XmlApiApp application = XmlApiAppManager.GetAppByDn(appDn);
        String resp = "<application-connection>";
        // An unknown application id and a missing entitlement produce the same NOT_ENTITLED error.
        if (application == null || !XmlApiAppManager.IsUserEntitled(session.getUserSID(),
                session.getEntitlementsSIDList(), application.appName)) {
            resp += buildXmlApiError(ERROR_CODE_NOT_ENTITLED, "Failed to launch application",
                    "Failed to launch application - not entitled");
            resp += "</application-connection>";
        } else {
            // Is there an existing session?
            // If there is then no new remoted session needs to be started
            ListSessionJmsTask listSessionsTask = new ListSessionJmsTask();
            listSessionsTask.processTask(jmsHandler);

            if (!listSessionsTask.isSuccess()) {
                // Report something to the client
                resp += buildXmlApiError(ERROR_CODE_APPLICATION_LAUNCH_ERROR,
                        "Failed to get session information", null);
                resp += "</application-connection>";
                return resp;
            }

            Boolean appMaximized = true;

            try {
                // The window opens maximized unless the client sends an explicit maximized value.
                // An absent element keeps true.
                appMaximized = XmlUtils.getBooleanValue(request, "maximized");
            } catch (XmlUtils.XmlUtilsException e) {
                log.debug("Miss maximized in get-application-connection, use default value: true");
            }

            List<String> filePaths = new LinkedList<String>();
            // File arguments are only read when file-based launching is enabled. If several
            // file-path params are present, the last one supplies the list.
            if (this.config.isVadcFileAppLaunchEnabled()) {
                // parse optional params.
                /*
                <params>
                  <param>
                    <name>file-path</name>
                    <values>
                      <value>/home/user/1.doc</value>
                    </values>
                  </param>
                </params>
                */
                try {
                    Element paramsElement = XmlUtils.getElement(request, "params");
                    List<Element> paramElements = XmlUtils.getAllChildElements(paramsElement);
                    Element values;
                    String paramname;
                    for (Element param : paramElements) {
                        paramname = XmlUtils.getTextValue(param, "name");
                        if ((StringUtils.compare("file-path", paramname)) == 0) {
                            values = XmlUtils.getElement(param, "values");
                            filePaths = XmlUtils.getSubTagValuesList(values, "value");
                        }
                    }
                } catch (Exception e) {
                    log.error("Failed to get filePath, error: " + Utils.printExceptionStack(e));
                }
            }

            Map<String, String> infoMap = new HashMap<>();
            try {
                Element envInfo = XmlUtils.getElement(request, "environment-information");
                infoMap = XmlUtils.getAttributeAndElementValueMap(envInfo, "info", "name");
            } catch (Exception e) {
                log.debug("Failed to get environment-information, error: " + e.getMessage());
            }

            // BLAST is the default when the client names no protocol.
            String protocol = "BLAST";
            try {
                Element protocolElement = XmlUtils.getElement(request, "protocol");
                protocol = XmlUtils.getTextValue(protocolElement, "name");
            } catch (Exception e) {
                log.debug("Failed to get protocol, error: " + e.getMessage());
            }
            log.debug("Protocol in get-application-connection = " + protocol);

            String userDN = session.getUserDN();
            // Both lookups pass false, like the other application-session lookups in this class.
            // processDesktopsRequest passes true.
            String existingSessionID = listSessionsTask.getExistingSessionID(sessionIndex, false, protocol);
            String existingSessionState = listSessionsTask.getExistingSessionState(sessionIndex, false,
                    protocol);

            // A Disconnected session cannot receive a new process, so it goes through
            // StartSessionJmsTask, which also reconnects the client.
            if (!StringUtils.isEmpty(existingSessionID)
                    && !StringUtils.equals(existingSessionState, "Disconnected")) {
                StartProcessJmsTask startProcessTask = new StartProcessJmsTask(existingSessionID, userDN,
                        application, filePaths, appMaximized);
                startProcessTask.processTask(jmsHandler);

                if (startProcessTask.isSuccess()) {
                    resp += "<result>ok</result><id>" + startProcessTask.getApplicationId() + "</id>";
                    resp += "<new-connection-needed>false</new-connection-needed>";
                } else {
                    resp += buildXmlApiError(ERROR_CODE_APPLICATION_LAUNCH_ERROR,
                            "Failed to launch application",
                            "Failed to launch application - unable to start process");
                }
            } else {
                Map<String, String> policies = new HashMap<String, String>();
                // The policies sent to the agent mirror the enable-usb and enable-mmr flags that
                // the success reply reports.
                policies.put("allowUSB", Boolean.toString(this.config.isUSBLocalEnable()));
                policies.put("allowMMR", Boolean.toString(false));
                updateClientEnvInfo(infoMap, sessionIndex, true, null);
                StartSessionJmsTask startSessionTask = new StartSessionJmsTask(sessionIndex,
                        application, protocol, SessionType.APPLICATION, filePaths, appMaximized, policies,
                        infoMap, this.config);
                startSessionTask.processTask(jmsHandler);
                if (!startSessionTask.isSuccess()) {
                    resp += buildXmlApiError(ERROR_CODE_APPLICATION_LAUNCH_ERROR,
                            "Failed to launch application",
                            "Failed to launch application - unable to start session");
                    if (!StringUtils.isEmpty(startSessionTask.errorCode)) {
                        resp += "<agent-response><error-code>" + startSessionTask.errorCode
                                + "</error-code>";
                        // For a protocol family mismatch, the requested protocol is echoed so the
                        // client can tell which one the agent refused.
                        if (StringUtils.compare("AGENT_ERR_PROTOCOL_FAMILY_MISMATCH",
                                startSessionTask.errorCode) == 0) {
                            // Also include some protocol information
                            resp += "<protocol><name>" + protocol + "</name>" + "<error-code></error-code>"
                                    + "</protocol>";
                        }
                        resp += "</agent-response>";
                    }
                }
                else {
                    // The session records BLAST as its protocol whichever protocol the request
                    // named.
                    session.setProtocol("BLAST");
                    resp += "<result>ok</result>";
                    resp += "<id>" + startSessionTask.getApplicationId() + "</id>";
                    resp += "<new-connection-needed>true</new-connection-needed>";
                    // Response: protocol/address/port/protocol-settings
                    resp += this.protocolInfoResponse(host, startSessionTask.getPort(),
                            startSessionTask.getHost(), startSessionTask.getToken());
                    resp += "<user-name>" + session.getUserName() + "</user-name>";
                    resp += "<domain-name>" + session.getUserDomain() + "</domain-name>";
                    // The agent token doubles as the password the client presents to the session.
                    resp += "<password>" + startSessionTask.getToken() + "</password>";
                    resp += "<enable-usb>" + String.valueOf(this.config.isUSBLocalEnable()) + "</enable-usb>";
                    if (this.config.isUSBLocalEnable()) {
                        resp += "<enable-usb-virtual-channel>true</enable-usb-virtual-channel>";
                    }
                    resp += "<enable-mmr>false</enable-mmr>";
                }
            }
            resp += "</application-connection>";
        }
        return resp;
    }

    // Connects the client to the user's existing application session, starting the
    // session again unless it is already connected through this broker session
    public String processClientGetApplicationSessionConnectionRequest(Element request, String host, int sessionIndex) {
        log.debug("Processing get-application-session-connection");

        boolean disconnectAllSessions = false;
        try {
            // When the client asks for it, the user's sessions are disconnected first with the
            // reconnect reason.
            disconnectAllSessions = XmlUtils.getBooleanValue(request, "disconnect-all-sessions");
        } catch (Exception e) {
            log.debug("Miss disconnect-all-sessions in get-application-session-connection, use default value: false");
        }
        // if disconnect-all-sessions is true, disconnect all sessions of current user
        if (disconnectAllSessions) {
            this.jmsHandler.disconnectUserSession(sessionIndex, true, true, true,
                    DisconnectSessionJmsTask.DISCONNECT_FOR_RECONNECT);
        }

        String resp = "<application-session-connection>";
        ListSessionJmsTask listSessionsTask = new ListSessionJmsTask();
        listSessionsTask.processTask(jmsHandler);

        if (!listSessionsTask.isSuccess()) {
            resp += buildXmlApiError(ERROR_CODE_APPLICATION_SESSION_CONNECT_ERROR,
                    "Failed to get session information", null);
            resp += "</application-session-connection>";
            return resp;
        }
        XmlApiSession xmlApiSession = this.sessionManager.getSessionEntry(sessionIndex);
        // Only an existing BLAST application session for this broker session can be reconnected.
        // Without one, the request fails rather than starting a fresh session.
        Session existAgentSession = listSessionsTask.getExistingSession(sessionIndex, false, "BLAST");

        if (existAgentSession == null) {
            resp += buildXmlApiError(ERROR_CODE_APPLICATION_SESSION_CONNECT_ERROR,
                    "Failed to find existing session", null);
            resp += "</application-session-connection>";
            return resp;
        }

        // A session that is already Connected with this broker session's JSESSION id needs no new
        // connection.
        if (StringUtils.compare("Connected", existAgentSession.getState()) == 0
                && StringUtils.compare(existAgentSession.getConnectionID(), xmlApiSession.getJSessionID()) == 0) {
            resp += "<result>ok</result><new-connection-needed>false</new-connection-needed>"
                    + "</application-session-connection>";
            return resp;
        }

        Map<String, String> infoMap = new HashMap<>();
        try {
            Element envInfo = XmlUtils.getElement(request, "environment-information");
            infoMap = XmlUtils.getAttributeAndElementValueMap(envInfo, "info", "name");
        } catch (Exception e) {
            log.error("Failed to get environment-information, error: " + e.getMessage());
        }

        String protocol = "BLAST";
        try {
            Element protocolElement = XmlUtils.getElement(request, "protocol");
            protocol = XmlUtils.getTextValue(protocolElement, "name");
        } catch (Exception e) {
            log.error("Failed to get protocol, error: " + e.getMessage());
        }

        log.debug("Protocol in get-application-session-connection = " + protocol);
        Map<String, String> policies = new HashMap<String, String>();
        policies.put("allowUSB", Boolean.toString(this.config.isUSBLocalEnable()));
        policies.put("allowMMR", Boolean.toString(false));
        updateClientEnvInfo(infoMap, sessionIndex, true, null);
        // The type is recorded before starting, because processClientUnlockAllSessions later uses
        // it to find the agent session GUID.
        xmlApiSession.setType("APPLICATION");
        // No application and no file list are passed. The task re-establishes the existing
        // session, and the window flag is fixed to true.
        StartSessionJmsTask startSessionTask = new StartSessionJmsTask(sessionIndex, null, protocol, SessionType.APPLICATION,
                null, true, policies, infoMap, this.config);
        startSessionTask.processTask(jmsHandler);
        if (!startSessionTask.isSuccess()) {
            resp += buildXmlApiError(ERROR_CODE_APPLICATION_SESSION_CONNECT_ERROR,
                    "Failed to restart session", null);
            resp += "</application-session-connection>";
            return resp;
        } else {
            xmlApiSession.setProtocol(protocol);
            resp += "<result>ok</result><id>" + startSessionTask.getApplicationId() + "</id>";
            resp += "<new-connection-needed>true</new-connection-needed>";
            // Response: protocol/address/port/protocol-settings
            resp += this.protocolInfoResponse(host, startSessionTask.getPort(), startSessionTask.getHost(),
                    startSessionTask.getToken());
            resp += "<user-name>" + xmlApiSession.getUserName() + "</user-name>";
            resp += "<domain-name>" + xmlApiSession.getUserDomain() + "</domain-name>";
            resp += "<password>" + startSessionTask.getToken() + "</password>";
            resp += "<enable-usb>" + this.config.isUSBLocalEnable() + "</enable-usb>";

            if (this.config.isUSBLocalEnable()) {
                resp += "<enable-usb-virtual-channel>true</enable-usb-virtual-channel>";
            }

            resp += "<enable-mmr>false</enable-mmr>";
            resp += "</application-session-connection>";
            return resp;
        }
    }

    /**
     * Collects the protocol names the client lists under supported-protocols. The list is saved,
     * ";"-joined, in the session auth context under a separate key for apps and for desktops. When
     * the element is absent or parsing throws, the saved list is used, or "BLAST" if none was
     * saved. For example, "BLAST;PCOIP" becomes [BLAST, PCOIP].
     */
    private List<String> getClientSupportedProtocols(Element request, boolean forApps, int sessionIndex) {
        List<String> clientProtocols = new LinkedList<String>();
        String saveKey = forApps? "protocolSupportListApps" : "protocolSupportListDesktop";
        XmlApiSession session = this.sessionManager.getSessionEntry(sessionIndex);
        try {
            Element protocolsElement = XmlUtils.getElement(request, "supported-protocols");
            if (protocolsElement != null) {
                List<Element> protocols = XmlUtils.getAllChildElements(protocolsElement);
                for (Element element : protocols) {

                    String value = XmlUtils.getTextValue(element, "name");
                    if (!StringUtils.isEmpty(value)) {
                        clientProtocols.add(value);
                    }
                    // The joined list is written after each element, so the stored value ends up
                    // holding every non-empty name. If every name is empty, nothing is written and
                    // an empty list is returned.
                    session.setAuthContext("client-functionality", saveKey, String.join(";", clientProtocols));
                }

            } else {
                String[] protocols = session.getAuthContext("client-functionality", saveKey, "BLAST").split(";");
                // Arrays.asList returns a fixed-size list, so callers must not add to the restored
                // protocols.
                clientProtocols = Arrays.asList(protocols);
            }
        } catch (Exception e) {
            String[] protocols = session.getAuthContext("client-functionality", saveKey, "BLAST").split(";");
            clientProtocols = Arrays.asList(protocols);
        }
        return clientProtocols;
    }

    /**
     * Lists only the BLAST entries, matched case-insensitively, each marked as default.
     * protocol-match is true if at least one was found. For example, [PCOIP] gives an empty
     * <protocols> element and protocol-match false.
     */
    public String protocolsResponse(List<String> clientSupportedProtocols, ListSessionJmsTask listSessionsTask) {
        String response = "<protocols>";

        boolean isMatched = false;
        for (String protocol : clientSupportedProtocols) {
            if (StringUtils.compareIgnoreCase(protocol, "BLAST") == 0) {
                // The client said Blast
                isMatched = true;
                response += "<protocol><name>" + protocol + "</name>";
                response += "<is-default>true</is-default></protocol>";
            }
        }
        response += "</protocols><protocol-match>" + isMatched + "</protocol-match>";
        return response;
    }

    /**
     * Describes the one desktop this agent offers: its state and session id from the agent
     * listing, merged preferences, reset flags, protocol match, and the current time. A user
     * without desktop entitlement, or a failed agent listing, gets an empty <desktops> element.
     * The <result> tag is only added for a standalone get-desktops.
     */
    public String processDesktopsRequest(Element request, int sessionIndex, boolean isGetDesktopsRequest,
            ListSessionJmsTask listSessionsTask, boolean hasShadowSessionAvailable) {
        XmlApiSession xmlApiSession = this.sessionManager.getSessionEntry(sessionIndex);
        String response = "<desktops>";

        if (!XmlApiAppManager.IsUserEntitled(xmlApiSession.getUserSID(), xmlApiSession.getEntitlementsSIDList(), null)) {
            response += "</desktops>";
            return response;
        }

        if (listSessionsTask.isSuccess()) {
            if (isGetDesktopsRequest) {
                response += "<result>ok</result>";
            }
            response += "<desktop>";
            response += "<id>CN=" + FRIENDLY_DESKTOP_ID + ",OU=Desktops,DC=vdi,DC=vmware,DC=int</id>";
            response += "<name>" + this.config.getVadcDesktopName() + "</name>";
            response += "<type>sticky</type>";

            // Is there an existing desktop session?
            Session existAgentSession = listSessionsTask.getExistingSession(sessionIndex, true, "BLAST");

            if (existAgentSession != null) {
                log.debug("Found existing " + existAgentSession.getState() + " session for user "
                        + existAgentSession.getUsername() + ", sessionID " + existAgentSession.getSessionID());
                // The agent state is lowercased. For example, "Connected" is reported as
                // "connected".
                response += "<state>" + existAgentSession.getState().toLowerCase() + "</state>";
                response += "<session-id>" + existAgentSession.getSessionID() + "</session-id>";
            } else {
                log.debug("No existing desktop session for user");
                response += "<state/>"; // No existing session for that user
                response += "<session-id/>"; // No existing session for that user
            }
            response += "<user-preferences>";

            Map<String, String> defaultPrefs = this.config.getVadcDefaultDesktopSettings();
            Map<String, String> userPrefs = this.config.getVadcUserDesktopSettings(xmlApiSession.getUserSID());
            Map<String, String> policyPrefs = new HashMap<>();
            if (!StringUtils.isEmpty(this.config.getVadcClientAutoConnect())) {
                policyPrefs.put("autoConnect", this.config.getVadcClientAutoConnect());
            }
            if (!StringUtils.isEmpty(this.config.getVadcClientAlwaysConnect())) {
                policyPrefs.put("alwaysConnect", this.config.getVadcClientAlwaysConnect());
            }
            if (!StringUtils.isEmpty(this.config.getVadcClientScreenSize())) {
                policyPrefs.put("screensize", this.config.getVadcClientScreenSize());
            }
            Map<String, String> desktopPrefs = new HashMap<>();
            // Later maps override earlier ones: defaults, then the user's saved settings, then
            // administrator policy. useForThinClient is then forced to true.
            desktopPrefs.putAll(defaultPrefs);
            desktopPrefs.putAll(userPrefs);
            desktopPrefs.putAll(policyPrefs);
            desktopPrefs.put("useForThinClient", "true");
            // Unless policy or saved settings supply alwaysConnect, it defaults to true only in
            // singleton mode with no shadow session available. When a shadow session is available,
            // the client is therefore not pushed straight into the desktop.
            if (!desktopPrefs.containsKey("alwaysConnect")) {
                boolean value = this.config.isSingletonMode()
                        && !hasShadowSessionAvailable;
                desktopPrefs.put("alwaysConnect", String.valueOf(value));
            }
            for (Map.Entry<String, String> entry : desktopPrefs.entrySet()) {
                if (!StringUtils.isEmpty(entry.getKey())) {
                    response += "<preference name=\"" + entry.getKey() + "\">";
                    response += entry.getValue() + "</preference>";
                }
            }
            response += "</user-preferences>";
            boolean resetEnabled = this.config.getVadcResetEnabled();
            response += "<reset-allowed>" + resetEnabled + "</reset-allowed>";
            response += "<reset-allowed-on-session>" + resetEnabled + "</reset-allowed-on-session>";
            response += "<offline-enabled>false</offline-enabled>";
            response += "<in-maintenance-mode>false</in-maintenance-mode>";

            List<String> clientSupportedProtocols = getClientSupportedProtocols(request, false, sessionIndex);
            response += protocolsResponse(clientSupportedProtocols, listSessionsTask);


            // Epoch time in whole seconds, found by integer division of the milliseconds.
            long now = System.currentTimeMillis() / 1000;
            // Response: current time in seconds (since 1970)
            response += "<current-time-in-seconds>" + now + "</current-time-in-seconds>";
            response += "</desktop>";
        }
        response += "</desktops>";
        return response;
    }

    /**
     * hasShadowSessionAvailable is passed on to processDesktopsRequest, where it decides the
     * default for alwaysConnect.
     */
    public String processClientGetDesktopsRequest(Element request, int sessionIndex,
            boolean hasShadowSessionAvailable) {
        log.debug("Processing get-desktops");

        ListSessionJmsTask listSessionsTask = new ListSessionJmsTask();
        listSessionsTask.processTask(jmsHandler);

        return processDesktopsRequest(request, sessionIndex, true, listSessionsTask, hasShadowSessionAvailable);
    }

    /**
     * Lists the icons found for the application's executable. Each icon id is also added to the
     * session's entitled icon hashes, a list that processApplicationsRequest clears before
     * rebuilding. An application without icons adds no <icons> element at all.
     */
    public String getIconHashesResponse(int sessionIndex, XmlApiApp appEntry) {
        XmlApiSession xmlApiSession = this.sessionManager.getSessionEntry(sessionIndex);
        String response = "";

        InstalledAppManager installedAppManager = InstalledAppManager.getInstance();
        List<Icon> icons = installedAppManager.getIconsForFile(appEntry.appExecutable);
        if (icons != null && !icons.isEmpty()) {
            response += "<icons>";
            for (Icon icon : icons) {
                xmlApiSession.addEntitledIconHash(icon.getId());
                log.debug("Icon " + icon.getId() + " is " + icon.getHeight() + "x" + icon.getWidth());
                response += "<icon><path>" + XmlApiResources.IconHashToResourceName(icon.getId())
                        + "</path>";
                response += "<width>" + icon.getWidth() + "</width>";
                response += "<height>" + icon.getHeight() + "</height></icon>";
            }
            response += "</icons>";
        }
        return response;
    }

    /**
     * Lists the published applications the user is entitled to, but only when the client declares
     * a "remote" supported type. Without it, an empty string is returned and the icon hash list is
     * left untouched. The protocols listed for that type are applied to every application.
     */
    public String processApplicationsRequest(Element request, int sessionIndex,
            ListSessionJmsTask listSessionsTask) {
        String response = "";
        String originID = this.config.getVadcBrokerGuid();
        XmlApiSession xmlApiSession = this.sessionManager.getSessionEntry(sessionIndex);
        boolean bRemote = false;

        List<String> clientSupportedProtocols = null;
        try {
            // <supported-types>
            //   <supported-type>
            //     <name>remote</name>
            //       <supported-protocols>
            //         <supported-protocol>
            //           <name>BLAST</name>
            //         </supported-protocol>
            //      </supported-protocols>
            //   </supported-type>
            // </supported-types>
            Element supportedApplicationTypes = XmlUtils.getElement(request, "supported-types");
            List<Element> types = XmlUtils.getAllChildElements(supportedApplicationTypes);
            for (Element type : types) {
                String name = XmlUtils.getTextValue(type, "name");
                // Only the first "remote" type is read, and its protocols are saved under the apps
                // key.
                if (StringUtils.compare(name, "remote") == 0) {
                    clientSupportedProtocols = getClientSupportedProtocols(type, true, sessionIndex);
                    bRemote = true;
                    break;
                }
            }
        } catch (Exception e) {
            log.error("Failed to parse supported-types, error: ", Utils.printExceptionStack(e));
        }

        if (!bRemote) {
            return response;
        }

        // The entitled icon hashes are rebuilt from scratch, so after this call they cover only
        // applications listed in this reply.
        xmlApiSession.clearEntitledIconHashList();

        List<XmlApiApp> appList = new LinkedList<XmlApiApp>();

        XmlApiAppManager.GetPublishedApps(appList);

        for (XmlApiApp appEntry : appList) {
            InstalledApplication installedApp = appEntry.installedApp;
            log.debug("App name is " + appEntry.appName);
            if (!XmlApiAppManager.IsUserEntitled(xmlApiSession.getUserSID(),
                    xmlApiSession.getEntitlementsSIDList(), appEntry.appName)) {
                continue;
            }
            log.debug("User is entitled to " + appEntry.appName);
            response += "<application>";
            // Want the Dn of the Application
            response += "<id>" + appEntry.appDn + "</id>";
            response += "<origin-id>" + originID + "</origin-id>";
            response += "<name>" + appEntry.appName + "</name>";
            response += "<type>remote</type>";
            response += "<version>" + installedApp.getVersion() + "</version>";
            response += "<publisher>" + installedApp.getPublisher() + "</publisher>";
            response += "<launch-path>" + installedApp.getExecutablePath() + "</launch-path>";

            // File associations are advertised only when file-based launching is enabled and the
            // application has extensions registered.
            if (this.config.isVadcFileAppLaunchEnabled() && installedApp.getExtensions() != null) {
                response += "<registered-file-types>";
                for (Map.Entry<String, String> extension : installedApp.getExtensions()
                        .entrySet()) {
                    response += "<file-extension>";
                    response += "<name>" + extension.getKey() + "</name>";
                    response += "<display-name>" + extension.getValue() + "</display-name>";
                    response += "</file-extension>";
                }
                response += "</registered-file-types>";
            }

            // Response: icons
            response += getIconHashesResponse(sessionIndex, appEntry);
            // We only support Blast at this point
            response += protocolsResponse(clientSupportedProtocols, listSessionsTask);
            response += "</application>";
        }

        return response;
    }

    /**
     * Lists the user's application sessions from the agent listing that are Connected or
     * Disconnected, whether or not this broker session opened them. A failed listing yields an
     * empty fragment.
     */
    public String processApplicationsSessionRequest(Element request, int sessionIndex,
            ListSessionJmsTask listSessionsTask) {
        List<String> clientSupportedProtocols = getClientSupportedProtocols(request, true, sessionIndex);
        XmlApiSession xmlApiSession = this.sessionManager.getSessionEntry(sessionIndex);

        String originID = this.config.getVadcBrokerGuid();
        String response = "";

        if (!listSessionsTask.isSuccess()) {
            return response;
        }

        List<Session> agentSessions = listSessionsTask.sessions;
        for (Session agentSession : agentSessions) {
            String state = agentSession.getState();
            String userDN = agentSession.getUserDN();
            String sessionID = agentSession.getSessionID();

            // A session is skipped when it is in any other state, belongs to another user DN, or
            // is not an application session.
            if ((StringUtils.compareIgnoreCase(state, "Connected") != 0
                    && StringUtils.compareIgnoreCase(state, "Disconnected") != 0)
                    || StringUtils.compare(userDN, xmlApiSession.getUserDN()) != 0
                    || StringUtils.compareIgnoreCase(agentSession.getSessionType().toString(), "Application") != 0) {
                    continue; // only this user's connected or disconnected application sessions
                }

            log.debug("Found existing " + state + " application session for user " + userDN + ", sessionID "
                    + sessionID);
            response += "<application-session>";
            response += "<id>" + sessionID + "</id>";
            response += "<origin-id>" + originID + "</origin-id>";
            response += "<state>" + state + "</state>";
            response += "<has-remotable-assets>false</has-remotable-assets>";
            response += protocolsResponse(clientSupportedProtocols, listSessionsTask);
            response += "</application-session>";
        }
        return response;
    }

    /**
     * Lists the shared shadow sessions that the caller passes in. The client must include BLAST,
     * matched exactly, among its protocols, or an empty fragment is returned. Each shadow session
     * is then offered with BLAST as its only protocol.
     */
    public String processShadowSessionsRequest(Element request, int sessionIndex,
            ListSessionJmsTask listSessionsTask, List<XmlApiSession.ShadowSessionInfo> shadowSessionInfos) {
        log.debug("Shadow sessions request has contents: " + request.toString());
        String response = "";

        List<String> clientSupportedProtocols = getClientSupportedProtocols(request, true, sessionIndex);
        if (!clientSupportedProtocols.contains("BLAST")) {
            log.error("Client requested shadow sessions but didn't include Blast protocol");
            return response;
        }

        for (XmlApiSession.ShadowSessionInfo info : shadowSessionInfos) {
            response += "<shadow-session>";
            response += "<id>" + info.shadowSessionID + "</id>";
            response += "<name>" + info.shadowSessionName + "</name>";
            response += "<type>" + info.ownerSessionType + "</type>";

            List<String> protocols = Arrays.asList("BLAST");
            response += protocolsResponse(protocols, listSessionsTask);

            response += "</shadow-session>";
        }

        return response;
    }

    /**
     * Builds the combined launch menu from one agent listing, which all sections share. Each
     * section (desktops, applications, application sessions, shadow sessions) is only included
     * when the client's request contains its element. <result>ok</result> is always appended, even
     * if every section was skipped or failed.
     */
    public String processClientGetLaunchItemsRequest(Element request, int sessionIndex) {
        log.debug("Processing get-launch-items");

        XmlApiSession xmlApiSession = this.sessionManager.getSessionEntry(sessionIndex);
        String userSid = xmlApiSession.getUserSID();

        boolean includeShadowSessionsTag = false;
        Element shadowSessionsElement = null;
        try {
            shadowSessionsElement = XmlUtils.getElement(request, "shadow-sessions");
            // Shadow sessions are reported only when collaboration is enabled and the client asked
            // for them. Otherwise an empty list is used, which also keeps alwaysConnect at its
            // singleton default.
            includeShadowSessionsTag = this.config.isCollaborationEnabled() && shadowSessionsElement != null;
        } catch (Exception e) {
            log.debug("Miss shadow-sessions in get-launch-items.");
        }

        // Only look for shadow sessions if the client set the shadow-sessions tag
        List<XmlApiSession.ShadowSessionInfo> shadowSessionInfos = includeShadowSessionsTag
                ? sessionManager.sessionGetShadowSessionsSharedWithUser(userSid)
                : new LinkedList<XmlApiSession.ShadowSessionInfo>();

        // Fetch desktop/application/app session info
        ListSessionJmsTask listSessionsTask = new ListSessionJmsTask();
        listSessionsTask.processTask(jmsHandler);

        String resp = "<launch-items>";

        // Add desktop launch item information
        try {
            Element desktopsElement = XmlUtils.getElement(request, "desktops");
            if (desktopsElement != null) {
                resp += processDesktopsRequest(desktopsElement, sessionIndex, false, listSessionsTask,
                        !shadowSessionInfos.isEmpty());
            }
        } catch (Exception e) {
            log.debug("Miss desktops in get-launch-items.");
        }

        // Add application launch item information
        try {
            Element applicationsElement = XmlUtils.getElement(request, "applications");
            if (applicationsElement != null) {
                resp += "<applications>";
                // With applications disabled, an empty element is still sent so the client sees
                // the section it asked for.
                if (this.config.isVadcAppsEnabled()) {
                    resp += processApplicationsRequest(applicationsElement, sessionIndex, listSessionsTask);
                }
                resp += "</applications>";
            }
        } catch (Exception e) {
            log.debug("Miss applications in get-launch-items");
        }

        // Add application session information
        try {
            Element applicationSessionsElement = XmlUtils.getElement(request, "application-sessions");
            if (applicationSessionsElement != null) {
                resp += "<application-sessions>";
                if (this.config.isVadcAppsEnabled()) {
                    resp += processApplicationsSessionRequest(applicationSessionsElement, sessionIndex,
                            listSessionsTask);
                }
                resp += "</application-sessions>";
            }
        } catch (Exception e) {
            log.error("Failed to parse application sessions, error: " + e.getMessage());
        }

        // Add shadow session information
        if (includeShadowSessionsTag) {
            log.debug("User requested shadow session info and there are " + shadowSessionInfos.size()
                    + " shadow session(s) available.");
            resp += "<shadow-sessions>";
            resp += processShadowSessionsRequest(shadowSessionsElement, sessionIndex, listSessionsTask,
                    shadowSessionInfos);
            resp += "</shadow-sessions>";
        }

        // Add marker that everything is OK and terminate XML message
        resp += "<result>ok</result></launch-items>";

        return resp;
    }

    /**
     * Returns the global preferences merged in this order: defaults, then the user's saved
     * settings, then the configured USB auto-connect. The configured USB value wins whenever it is
     * set.
     */
    public String processClientGetUserGlobalPreferencesRequest(Element request, int sessionIndex) {
        log.debug("Processing get-user-global-preferences");
        XmlApiSession xmlApiSession = this.sessionManager.getSessionEntry(sessionIndex);
        String resp = "<user-global-preferences><result>ok</result>";
        resp += "<user-preferences>";
        //Response: send all stored global preferences
        Map<String, String> defaultPrefs = this.config.getVadcDefaultGlobleSettings();
        Map<String, String> userPrefs = this.config.getVadcUserGlobleSettings(xmlApiSession.getUserSID());
        Map<String, String> globlePrefs = new HashMap<>();
        globlePrefs.putAll(defaultPrefs);
        globlePrefs.putAll(userPrefs);
        if (!StringUtils.isEmpty(this.config.getVadcUSBAutoConnect())) {
            globlePrefs.put("USBAutoConnect", this.config.getVadcUSBAutoConnect());
        }
        if (!globlePrefs.isEmpty()) {
            for (Map.Entry<String, String> entry : globlePrefs.entrySet()) {
                if (!StringUtils.isEmpty(entry.getKey())) {
                    resp += "<preference name=\"" + entry.getKey() + "\">";
                    resp += entry.getValue() + "</preference>";
                }
            }
        }
        resp += "</user-preferences></user-global-preferences>";
        return resp;
    }

    /**
     * Finds the GUID of the first agent session whose user DN matches the DN for userSid and whose
     * session type string equals sessionType exactly. It returns an empty string when an argument
     * is empty or no session matches. The shadow-session path and unlock-all-sessions both rely on
     * this lookup.
     */
    public String getSessionGUID(String userSid, String sessionType) {
        // Simple validation of parameters
        if (StringUtils.isEmpty(userSid)) {
           log.error(" User SID was not provided.");
           return "";
        }
        if (StringUtils.isEmpty(sessionType)) {
            log.error("Session type was not provided.");
            return "";
        }
        // Using agent API find Session GUID associated with supplied user and session type
        ListSessionJmsTask listSessionsTask = new ListSessionJmsTask();
        listSessionsTask.processTask(jmsHandler);

        List<Session> agentSessions = listSessionsTask.sessions;
        for (Session agentSession : agentSessions) {
            String agentSessionDN = agentSession.getUserDN();
            String agentSessionType = agentSession.getSessionType().toString();
            String agentSessionGUID = agentSession.getGuid();
            agentSession.getSessionID();
            // If user and type match and there is a valid GUID .. return GUID
            if (StringUtils.compare(agentSessionDN, XmlApiUtils.GetUserDnBySid(userSid)) == 0
                    && StringUtils.compare(agentSessionType, sessionType) == 0
                    && !StringUtils.isEmpty(agentSessionGUID)) {
                return agentSessionGUID;
            }
        }
        return "";
    }

    /**
     * Joins a collaboration session that has been shared with the signed-in user. The share must
     * be recorded in the session manager, and the owner's agent session GUID must be found. The
     * agent then starts the shadow session, and the client receives BLAST connection details with
     * USB and MMR disabled.
     */
    public String processClientGetShadowSessionConnectionRequest(Element request, String host,
            int sessionIndex) {
        log.debug("Processing get-desktop-connection for shadow session");
        XmlApiSession xmlApiSession = this.sessionManager.getSessionEntry(sessionIndex);
        // Currently assuming there's only one desktop
        String resp = "<desktop-connection>";

        String userSid = xmlApiSession.getUserSID();
        String sessionOwnerSID = null;
        String sessionGUID = null;

        String shadowSessionId = null;
        try {
            shadowSessionId = XmlUtils.getTextValue(request, "shadow-session-id");
        } catch (Exception e) {
            log.error("Miss shadow-session-id in get-desktop-connection for shadow session");
        }

        // An empty or missing id gets the same "not entitled" message as an id that is not shared
        // with this user.
        if (StringUtils.isEmpty(shadowSessionId)) {
            resp += buildXmlApiError(ERROR_CODE_DESKTOP_LAUNCH_ERROR,
                    "You are not entitled to the specified collaboration session.", null);
            resp += "</desktop-connection>";
            return resp;
        }

        // See if the shadow session requested is associated with this user
        XmlApiSession.ShadowSessionInfo shadowSessionInfo = sessionManager.sessionLookuoShadowSessionUser(shadowSessionId,
                userSid);

        // If shadow session not associated with user then reject start request
        if (shadowSessionInfo != null) {
            // Retrieve user SID associated with the owner of this shadow session
            XmlApiSession ownerSession = sessionManager.getSessionEntry(shadowSessionInfo.ownerSessionID);
            // The owner's SID and session type identify the owner's agent session, whose GUID the
            // agent needs in order to attach the viewer.
            sessionOwnerSID = ownerSession.getUserSID();
            // Find the Session GUID associated with shadow session owner
            sessionGUID = getSessionGUID(sessionOwnerSID, shadowSessionInfo.ownerSessionType);
            // The GUID is needed to join this shadow session
            if (StringUtils.isEmpty(sessionGUID)) {
                log.error("Unable to find session GUID for shadow session with owner SID" + sessionOwnerSID
                        + " and type " + shadowSessionInfo.ownerSessionType);
                resp += buildXmlApiError(ERROR_CODE_DESKTOP_LAUNCH_ERROR,
                        "You are not entitled to the specified collaboration session.", null);
                resp += "</desktop-connection>";
                return resp;
            }
            StartShadowSessionJmsTask startShadowSessionTask = new StartShadowSessionJmsTask(
                    xmlApiSession.getUserDN(), xmlApiSession.getUserName(), xmlApiSession.getUserDomain(),
                    xmlApiSession.getUserSID(), sessionGUID);
            // Here the task's result is taken from the return value of processTask, whereas other
            // handlers call isSuccess.
            if (startShadowSessionTask.processTask(jmsHandler)) {
                resp += "<result>ok</result>";
                // Indicate which shadow session has connected to
                resp += "<shadow-session-id>" + shadowSessionId + "</shadow-session-id>";
                // Disable USB and MMR
                resp += "<enable-usb>false</enable-usb><enable-mmr>false</enable-mmr>";
                // Response: desktop agent details to allow client to connect
                resp += this.protocolInfoResponse(host, startShadowSessionTask.getPort(),
                        startShadowSessionTask.getHost(), startShadowSessionTask.getToken());
            } else {
                String userMessage = "Unknown error";
                String errorMessage = "Unknown error";
                if (!StringUtils.isEmpty(startShadowSessionTask.errorCode)) {
                    errorMessage = startShadowSessionTask.errorCode;
                }
                String protocolErrorCode = null;
                // A protocol-level error code is reported only for AGENT_ERR_PROTOCOL_FAILURE.
                // Other agent errors send just their own code.
                if (StringUtils.compare(startShadowSessionTask.errorCode,
                        "AGENT_ERR_PROTOCOL_FAILURE") == 0) {
                    protocolErrorCode = startShadowSessionTask.protocolErrorCode;
                }
                log.debug("StartShadowSession refused with agent error " + startShadowSessionTask.errorCode
                        + ", protocol error " + protocolErrorCode);
                resp += buildXmlApiError(ERROR_CODE_DESKTOP_LAUNCH_ERROR, errorMessage, userMessage);
                if (!StringUtils.isEmpty(startShadowSessionTask.errorCode)) {
                    resp += "<agent-response>";
                    resp += "<error-code>" + startShadowSessionTask.errorCode + "</error-code>";
                    if (!StringUtils.isEmpty(protocolErrorCode)) {
                        resp += "<protocol><name>BLAST</name>";
                        resp += "<error-code>" + protocolErrorCode + "</error-code></protocol>";
                    }
                    resp += "</agent-response>";
                }
            }
            resp += "</desktop-connection>";
            return resp;
        } else {
            resp += buildXmlApiError(ERROR_CODE_DESKTOP_LAUNCH_ERROR,
                    "You are not entitled to the specified collaboration session.", null);
            resp += "</desktop-connection>";
            return resp;
        }
    }

    /**
     * Connects the user to the desktop. The user's existing sessions are first disconnected for
     * reconnect, and a BLAST desktop session is then started with the client environment and
     * device policy. On success, the token and connection details are returned. On failure, the
     * agent error is reported, and for AGENT_ERR_MAXSESSIONS the message explains who is using the
     * desktop.
     */
    public String processClientGetDesktopConnectionRequest(Element request, String host, int sessionIndex) {
        log.debug("Processing get-desktop-connection");
        XmlApiSession xmlApiSession = this.sessionManager.getSessionEntry(sessionIndex);
        // Currently assuming there's only one desktop
        String resp = "<desktop-connection>";
        // Disconnecting first lets the agent hand the desktop over to this new connection.
        this.jmsHandler.disconnectUserSession(sessionIndex, false, false, false,
                DisconnectSessionJmsTask.DISCONNECT_FOR_RECONNECT);
        Map<String, String> policies = new HashMap<String, String>();
        policies.put("allowUSB", Boolean.toString(this.config.isUSBLocalEnable()));
        policies.put("allowMMR", Boolean.toString(false));
        Map<String, String> infoMap = null;
        try {
            Element envInfo = XmlUtils.getElement(request, "environment-information");
            infoMap = XmlUtils.getAttributeAndElementValueMap(envInfo, "info", "name");
        } catch (Exception e) {
            log.error("Failed to get environment-information, error: " + e.getMessage());
            // When the client sends no environment information, an empty map is used, so
            // updateClientEnvInfo still supplies the broker-side keys.
            infoMap = new HashMap<>();
        }
        updateClientEnvInfo(infoMap, sessionIndex, false, null);
        // The recorded type is what processClientUnlockAllSessions uses to look up this session's
        // GUID.
        xmlApiSession.setType("DESKTOP");
        StartSessionJmsTask startSessionTask = new StartSessionJmsTask(sessionIndex, "BLAST", SessionType.DESKTOP, policies, infoMap, this.config);
        startSessionTask.processTask(jmsHandler);
        if (startSessionTask.isSuccess()) {
            xmlApiSession.setProtocol("BLAST");
            resp += "<result>ok</result>";
            resp += "<id>CN=desktop1,OU=Applications,DC=vdi,DC=vmware,DC=int</id>";
            resp += "<enable-usb>" + this.config.isUSBLocalEnable() + "</enable-usb>";
            if (this.config.isUSBLocalEnable()) {
                resp += "<enable-usb-virtual-channel>true</enable-usb-virtual-channel>";
            }

            // MMR is not supported
            resp += "<enable-mmr>false</enable-mmr>";
            // Response: user and domain name
            resp += "<user-name>" + xmlApiSession.getUserName() + "</user-name>";
            resp += "<domain-name>" + xmlApiSession.getUserDomain() + "</domain-name>";
            resp += "<password>" + startSessionTask.getToken() + "</password>";
            // Response: desktop agent details to allow client to connect
            // Response: protocol/address/port/protocol-settings
            resp += this.protocolInfoResponse(host, startSessionTask.getPort(), startSessionTask.getHost(),
                    startSessionTask.getToken());
        }
        else {
            String userMessage = "Unknown error";
            String errorMessage = "Unknown error";
            if (!StringUtils.isEmpty(startSessionTask.errorCode)) {
                errorMessage = startSessionTask.errorCode;
            }
            String protocolErrorCode = null;
            if (StringUtils.compare(startSessionTask.errorCode, "AGENT_ERR_PROTOCOL_FAILURE") == 0) {
                protocolErrorCode = startSessionTask.protocolErrorCode;
            }
            log.debug("StartSession refused with agent error " + startSessionTask.errorCode);
            if (StringUtils.compare(startSessionTask.errorCode, "AGENT_ERR_MAXSESSIONS") == 0) {
                // Determine who current user within active session
                // Should be expecting just one active Session
                // TODO: what if session is in Disconnected state?
                // TODO: We always expect a session, would be better to check
                ListSessionJmsTask listSessionsTask = new ListSessionJmsTask();
                listSessionsTask.processTask(jmsHandler);
                // With a single-session agent, the first listed session is taken to be the
                // occupant and is named in the message as user@domain. Otherwise a generic
                // "maximum sessions" text is used.
                if (listSessionsTask.getMaxSessions() == 1) {
                    // there should be only one active session in list
                    Session agentSession = listSessionsTask.sessions.get(0);
                    userMessage = "Unable to connect. Desktop is in use by \""
                            + agentSession.getUsername() + "@" + agentSession.getDomainName() + "\"";
                } else {
                    userMessage = "Unable to connect. Maximum sessions reached";
                }
                log.info("Agent busy: " + userMessage);
            }
            resp += buildXmlApiError(ERROR_CODE_DESKTOP_LAUNCH_ERROR, errorMessage, userMessage);
            if (!StringUtils.isEmpty(startSessionTask.errorCode)) {
                resp += "<agent-response><error-code>" + startSessionTask.errorCode + "</error-code>";
                if (!StringUtils.isEmpty(protocolErrorCode)) {
                    resp += "<protocol><name>BLAST</name>";
                    resp += "<error-code>" + protocolErrorCode + "</error-code></protocol>";
                }
                // Close agent-response
                resp += "</agent-response>";
            }
        }

        // Close desktop-connection
        resp += "</desktop-connection>";
        return resp;
    }

    /**
     * Saves the desktop preferences the client sends under the user's SID. A missing
     * user-preferences element results in an empty map being saved. More than
     * MAX_CLIENT_PREFERENCE_COUNT entries are refused, and nothing is stored.
     */
    public String processClientSetUserDesktopPreferencesRequest(Element request, int sessionIndex) {
        log.debug("Processing set-user-desktop-preferences");
        String resp = "<set-user-desktop-preferences>";
        Map<String, String> userPrefs = new HashMap<>();
        try {
            Element preferencesElement = XmlUtils.getElement(request, "user-preferences");
            userPrefs = XmlUtils.getAttributeAndElementValueMap(preferencesElement, "preference", "name");
        } catch (Exception e) {
            log.error("Miss user-preferences in set-user-desktop-preferences");
        }
        if (userPrefs.size() > MAX_CLIENT_PREFERENCE_COUNT) {
            log.info("Preferences rejected, too many entries");
            resp += buildXmlApiError(ERROR_CODE_READ_ERROR, "Too many preferences", null);
            resp += "</set-user-desktop-preferences>";
            return resp;
        }
        XmlApiSession xmlApiSession = this.sessionManager.getSessionEntry(sessionIndex);
        this.config.setVadcUserDesktopSettings(xmlApiSession.getUserSID(), userPrefs);
        resp += "<result>ok</result></set-user-desktop-preferences>";
        return resp;
    }

    /**
     * Accepts the request without reading it and always answers ok.
     */
    public String processClientSetClientInfoRequest(Element request) {
        log.debug("Processing set-client-info");
        return "<set-client-info><result>ok</result></set-client-info>";
    }

    /**
     * Accepts the request without reading it and always answers ok.
     */
    public String processClientAddClientInfoRequest(Element request) {
        log.debug("Processing add-client-info");
        return "<add-client-info><result>ok</result></add-client-info>";
    }

    /**
     * Works like the desktop preference setter but stores global settings. The same limit and the
     * same empty-map behaviour apply.
     */
    public String processClientSetUserGlobalPreferencesRequest(Element request, int sessionIndex) {
        log.debug("Processing set-user-global-preferences");
        String resp = "<set-user-global-preferences>";
        Map<String, String> userPrefs = new HashMap<>();
        try {
            Element preferencesElement = XmlUtils.getElement(request, "user-preferences");
            userPrefs = XmlUtils.getAttributeAndElementValueMap(preferencesElement, "preference", "name");
        } catch (Exception e) {
            log.error("Miss user-preferences in set-user-global-preferences");
        }
        if (userPrefs.size() > MAX_CLIENT_PREFERENCE_COUNT) {
            log.info("Preferences rejected, too many entries");
            resp += buildXmlApiError(ERROR_CODE_READ_ERROR, "Too many preferences", null);
            resp += "</set-user-global-preferences>";
            return resp;
        }
        XmlApiSession xmlApiSession = this.sessionManager.getSessionEntry(sessionIndex);
        this.config.setVadcUserglobalSettings(xmlApiSession.getUserSID(), userPrefs);
        resp += "<result>ok</result></set-user-global-preferences>";
        return resp;
    }

    public String processClientDoLogoutRequest(Element request, int sessionIndex) {
        log.debug("Processing do-logout");
        // Freeing the slot ends the broker session only. Agent sessions are not disconnected here.
        this.sessionManager.sessionFree(sessionIndex);
        return "<logout><result>ok</result></logout>";
    }

    /**
     * Restarting the machine requires reset to be enabled in the configuration. The reply reports
     * whether the reboot request succeeded.
     */
    public String processClientResetDesktopRequest(Element request) {
        log.debug("Processing reset-desktop");
        String resp = "<reset-desktop>";
        if (!this.config.getVadcResetEnabled()) {
            resp += buildXmlApiError(ERROR_CODE_RESET_DESKTOP_ERROR, "Reset failed",
                    "Reset is not allowed for this desktop");
            resp += "</reset-desktop>";
            return resp;
        }
        if (XmlApiUtils.UnixRebootSystem()) {
            log.info("Operating system restart requested");
            resp += "<result>ok</result></reset-desktop>";
        } else {
            String userMessage = "Operating system restart request failed";
            log.info(userMessage);
            resp += buildXmlApiError(ERROR_CODE_RESET_DESKTOP_ERROR, "Reset failed", userMessage);
            resp += "</reset-desktop>";
        }
        return resp;
    }

    /**
     * Collects the agent session ids whose user DN matches the DN for userSID. The comparison
     * ignores case.
     */
    public List<String> getUserAgentSessions(String userSID) {
        ListSessionJmsTask listSessionTask = new ListSessionJmsTask();
        listSessionTask.processTask(jmsHandler);
        List<Session> agentSessions = listSessionTask.sessions;
        List<String> mySessions = new LinkedList<>();
        for (Session agentSession : agentSessions) {
            if (StringUtils.compareIgnoreCase(XmlApiUtils.GetUserDnBySid(userSID), agentSession.getUserDN()) == 0) {
                mySessions.add(agentSession.getSessionID());
            }
        }
        return mySessions;
    }

    /**
     * Matching is done on the decimal text of the id. For example, 3 matches "3" but would not
     * match "03".
     */
    public boolean ValidateSessionIDForUser(String userSID, int sessionID) {
        List<String> userAgentSessions = getUserAgentSessions(userSID);
        if (userAgentSessions.contains(String.valueOf(sessionID))) {
            return true;
        }
        return false;
    }

    /**
     * Logs off an agent session chosen by session-id. The session must belong to the signed-in
     * user. A missing or unparsable id, or an explicit -1, is reported as MISSING_CONTENT. A
     * locked session gets its own message, and every other failure falls through to a generic
     * KILL_SESSION_ERROR.
     */
    public String processClientKillSessionRequest(Element request, int sessionIndex) {
        log.debug("Processing kill-session");
        String resp = "<kill-session>";

        // The session to kill is selected from XML
        // Get session ID from XML and kill it
        XmlApiSession xmlApiSession = this.sessionManager.getSessionEntry(sessionIndex);

        String userSID = xmlApiSession.getUserSID();
        int sessionId = -1;
        try {
            sessionId = XmlUtils.getIntValue(request, "session-id");
        } catch (Exception e) {
            log.debug("Miss session-id in kill-session");
        }
        if (sessionId == -1) {
            resp += buildXmlApiError(ERROR_CODE_MISSING_CONTENT, "Session ID is required", null);
            resp += "</kill-session>";
            return resp;
        }

        if (ValidateSessionIDForUser(userSID, sessionId)) {
            String userDN = xmlApiSession.getUserDN();
            LogoutSessionJmsTask logoutSessionTask = new LogoutSessionJmsTask(userDN, String.valueOf(sessionId));
            logoutSessionTask.processTask(jmsHandler);
            if (logoutSessionTask.isSuccess()) {
                resp += "<result>ok</result></kill-session>";
                return resp;
            } else if (logoutSessionTask.isLocked()) {
                resp += buildXmlApiError(ERROR_CODE_KILL_SESSION_ERROR, "Session locked", null);
                resp += "</kill-session>";
                return resp;
            }
        } else {
            log.error("Assuming LogoutSession failure as session ID is not for this user");
        }

        // Must fail
        resp += buildXmlApiError(ERROR_CODE_KILL_SESSION_ERROR, "Failed to kill session", null);
        resp += "</kill-session>";
        return resp;
    }

    /**
     * Disconnects an agent session chosen by session-id, with the same ownership check and id
     * rules as kill-session. The JSESSION id is passed along with the request.
     */
    public String processClientDisconnectSessionRequest(Element request, int sessionIndex) {
        log.debug("Processing disconnect-session");
        String resp = "<disconnect-session>";
        // The session to disconnect is selected from XML
        // Get session ID from XML and disconnect it
        XmlApiSession xmlApiSession = this.sessionManager.getSessionEntry(sessionIndex);

        String userSID = xmlApiSession.getUserSID();
        int sessionId = -1;
        try {
            sessionId = XmlUtils.getIntValue(request, "session-id");
        } catch (Exception e) {
            log.error("Miss session-id in disconnect-session");
        }

        if (sessionId == -1) {
            resp += buildXmlApiError(ERROR_CODE_MISSING_CONTENT, "Session ID is required", null);
            resp += "</disconnect-session>";
            return resp;
        }

        if (ValidateSessionIDForUser(userSID, sessionId)) {
            String userDN = xmlApiSession.getUserDN();
            DisconnectSessionJmsTask disconnectSessionTask = new DisconnectSessionJmsTask(
                    userDN, String.valueOf(sessionId), xmlApiSession.getJSessionID(),
                    DisconnectSessionJmsTask.DISCONNECT_ADMIN_MANUAL);
            disconnectSessionTask.processTask(jmsHandler);
            if (disconnectSessionTask.isSuccess()) {
                resp += "<result>ok</result></disconnect-session>";
                return resp;
            }
        } else {
            log.error("Assuming disconnectSession failure as session ID is not for this user");
        }
        // Must fail
        resp += buildXmlApiError(ERROR_CODE_DISCONNECT_SESSION_ERROR, "Failed to disconnect session", null);
        resp += "</disconnect-session>";
        return resp;
    }

    /**
     * Abandons a sign-in in progress by freeing the slot. An already authenticated session is left
     * intact and answered with an explicit error.
     */
    public String processClientDoCancelAuthentication(Element request, int sessionIndex) {
        log.debug("Processing do-cancel-authentication");
        XmlApiSession xmlApiSession = this.sessionManager.getSessionEntry(sessionIndex);

        String resp = "<cancel-authentication>";

        if (xmlApiSession.getIsAuthenticated()) {
            resp += "<result>error</result><error-code>ALREADY_AUTHENTICATED</error-code>";
            // error-message not required
            resp += "<error-message>already authenticated</error-message>";
            // user-message not required
            resp += "<user-message></user-message>";
        } else {
            this.sessionManager.sessionFree(sessionIndex);

            resp += "<result>ok</result>";
        }
        // End of cancel-authentication
        resp += "</cancel-authentication>";

        return resp;
    }

    /**
     * Locks the user out: all agent sessions are disconnected, the stored password is blanked, and
     * the session is marked SSO locked. While locked, the dispatcher again accepts
     * do-submit-authentication, and a successful sign-in clears the lock.
     */
    public String processClientDoLock(Element request, int sessionIndex) {
        log.debug("Processing do-lock");
        // Disconnect the user's sessions
        XmlApiSession xmlApiSession = this.sessionManager.getSessionEntry(sessionIndex);
        this.jmsHandler.disconnectUserSession(sessionIndex, true, true, true,
                DisconnectSessionJmsTask.DISCONNECT_ADMIN_MANUAL);
        // Clear password from session
        xmlApiSession.setUserPwdEncrypted("");
        xmlApiSession.setSSOLocked(true);
        return "<lock><result>ok</result></lock>";
    }

    /**
     * Always answers ok. Clients reporting version 11.0 or later also get a windows-password
     * screen with read-only username and domain, so only the password has to be entered again.
     */
    public String processClientDoUnlock(Element request, int sessionIndex) {
        log.debug("Processing do-unlock");
        XmlApiSession xmlApiSession = this.sessionManager.getSessionEntry(sessionIndex);
        // Provides client with username and domain so user does not need to reenter
        xmlApiSession.getAuthName();
        String resp = "<unlock><result>ok</result>";
        if (clientBrokerVersion >= XMLAPI_REAUTH_CLIENT_SUPPORT_VERSION) {
            resp += "<authentication><screen><name>windows-password</name><params>";
            // Provide username to client
            resp += "<param><name>username</name><readonly/><values>";
            resp += "<value>" + xmlApiSession.getUserName() + "</value>";
            resp += "</values></param>";
            // Provide domain to client
            resp += "<param><name>domain</name><readonly/><values>";
            resp += "<value>" + xmlApiSession.getUserDomain() + "</value>";
            resp += "</values></param>";
            // Override client credential caching timeout for this session
            // Tell client everything it needs to display login again
            if (this.config.getVadcClientCredentialCacheTimeout() > 0) {
                resp += "<param><name>clientCredentialCacheTimeout</name><values>";
                resp += "<value>" + this.config.getVadcClientCredentialCacheTimeout() + "</value>";
                resp += "</values></param>";
            }
            // End of windows-password block
            resp += "</params></screen></authentication>";
        }
        resp += "</unlock>";
        return resp;
    }

    /**
     * Reports whether single sign-on is locked and how many seconds remain before it locks. An
     * idle user is locked here first. For example, with a 900-second timeout and the last activity
     * 100 seconds ago, the remaining time is 800. Once the timeout has passed, the value is held
     * at 0.
     */
    public String processClientGetAuthenticationStatus(Element request, int sessionIndex) {
        log.debug("Processing get-authentication-status");
        XmlApiSession xmlApiSession = this.sessionManager.getSessionEntry(sessionIndex);
        String resp = "<authentication-status><result>ok</result>";
        if (xmlApiSession.userIsIdle()) {
            xmlApiSession.setSSOLocked(true);
        }
        long timeout = this.config.getVadcUserIdleTimeout();
        Timestamp lastActiveTime = xmlApiSession.getLastActiveTime();
        if (xmlApiSession.isSSOLocked()) {
            // Response: sso locked
            resp += "<sso>locked</sso>";
            // Time in seconds to an SSO lock
            resp += "<time-to-sso-lock>" + 0 + "</time-to-sso-lock>";
        } else {
            resp += "<sso>unlocked</sso>";
            // Time in seconds to an SSO lock
            long timeToSSOLock = (lastActiveTime.getTime() - System.currentTimeMillis()) / 1000 + timeout;
            if (timeToSSOLock < 0) {
                timeToSSOLock = 0;
            }
            resp += "<time-to-sso-lock>" + timeToSSOLock + "</time-to-sso-lock>";
        }
        // End of authentication-status block
        resp += "</authentication-status>";
        return resp;
    }

    /**
     * Records the client's last user activity, given as a number of seconds ago. Negative or
     * missing values are refused. So is a time more than one second earlier than the activity
     * already stored.
     */
    public String processClientSetLastUserActivity(Element request, int sessionIndex) {
        log.debug("Processing set-last-user-activity");
        XmlApiSession xmlApiSession = this.sessionManager.getSessionEntry(sessionIndex);
        String resp = "<set-last-user-activity>";
        int offset = -1;
        try {
            offset = XmlUtils.getIntValue(request, "last-user-activity");
        } catch (Exception e) {
            log.error("Miss last-user-activity in set-last-user-activity");
        }

        if (offset < 0) {
            log.error("Invalid last-user-activity");
            resp += buildXmlApiError(ERROR_CODE_INVALID_CONTENT, "Invalid content",
                    "Invalid content when reporting last user activity");
            resp += "</set-last-user-activity>";
            return resp;
        }

        long sessionLastActiveTime = xmlApiSession.getLastActiveTime().getTime() / 1000;
        long now = System.currentTimeMillis() / 1000;
        // Example: with stored activity at second 1000 and the current time 1010, an offset of 12
        // gives 998, which is below 999 and is refused. An offset of 11 gives 999 and is accepted.
        if (now - offset < sessionLastActiveTime - 1) {
            log.warn("Invalid last-user-activity: " + ERROR_CODE_OUT_OF_SEQUENCE_ERROR);
            resp += buildXmlApiError(ERROR_CODE_OUT_OF_SEQUENCE_ERROR,
                    "Last user activity earlier than previously reported", null);
            resp += "</set-last-user-activity>";
            return resp;
        }

        // The offset is handed to the session as received, not the absolute time computed above.
        xmlApiSession.setLastActiveTime(offset);
        resp += "<result>ok</result></set-last-user-activity>";
        return resp;
    }

    /**
     * Asks the agent to unlock the user's session, found by the user's SID and the session type
     * recorded when it was started. The request only proceeds while the broker session is not SSO
     * locked. Every other outcome returns UNLOCK_ALL_SESSIONS_ERROR with empty messages.
     */
    public String processClientUnlockAllSessions(Element request, int sessionIndex) {
        XmlApiSession xmlApiSession = this.sessionManager.getSessionEntry(sessionIndex);
        String resp = "<unlock-all-sessions>";
        // Are we really locked?
        if (!xmlApiSession.isSSOLocked()) {
            // TODO: Are there any other conditions that we should also be checking to
            // really establish if the session really should transition from locked to unlocked
            // state?
            String userSID = xmlApiSession.getUserSID();
            String sessionType = xmlApiSession.getType();
            // If no agent session matches, the GUID is empty and is passed to the task unchanged.
            String sessionGUID = this.getSessionGUID(userSID, sessionType);

            UnlockSessionJmsTask unlockSessionTask = new UnlockSessionJmsTask(sessionIndex, sessionGUID);
            unlockSessionTask.processTask(jmsHandler);
            if (unlockSessionTask.isSuccess()) {
                resp += "<result>ok</result></unlock-all-sessions>";
                return resp;
            } else {
                log.error("Unlock failed for sessionId=" + sessionIndex + " with error "
                        + unlockSessionTask.errorText);
            }
        } else {
            log.error("Unlock failed for sessionId=" + sessionIndex
                    + " as the credentials are locked.");
        }
        // Something went wrong - we are still locked
        resp += "<result>error</result>";
        resp += "<error-code>UNLOCK_ALL_SESSIONS_ERROR</error-code>";
        resp += "<error-message/><user-message/>";
        resp += "</unlock-all-sessions>";
        return resp;
    }
}
