/*
 * Sends a ListSessions request and keeps the parsed reply: host limits and counters, the domains
 * users may log on from, and the session list. processTask stores the handler's XmlApiConfig
 * first, because parseResponse and getDomains read the host name and the configured domain from
 * it. The lookup helpers match the stored sessions against the session manager's entry for a
 * session index. Until a response is parsed, the counters stay zero and sessions is empty.
 */
package com.vmware.vdi.agent.vadc;

import com.vmware.vdi.agent.common.Protocol;
import com.vmware.vdi.agent.common.Session;
import com.vmware.vdi.agent.common.SessionType;
import com.vmware.vdi.agent.common.XmlUtils;
import com.vmware.vdi.agent.standalone.utility.Utils;
import com.vmware.vdi.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.dom4j.Element;

//
// This class represents ListSessions message. The following class represents
// resources/host properties such as MAXSESSIONS, VM SessionCount, Authorized
// domains, Session list properties such as UserDN, SessionID etc..
//

class ListSessionJmsTask extends XmlApiJmsTask {

    private static Logger log = Logger.getLogger(ListSessionJmsTask.class);
    private ListSessionRequest request;
    private int maxSessions;
    private int sessionCount;
    private int numPendingSessions;
    private int numConnectedSessions;
    private int numDisconnectedSessions;
    private String protocol;
    private XmlApiConfig config = null;
    /**
     * Starts with LOCALHOST. Parsed domains and the configured domain are appended in upper case.
     */
    private List<String> domains = new ArrayList<String>();
    /**
     * Filled by parseResponse, which appends to the list, so parsing a second time adds to the
     * earlier entries rather than replacing them.
     */
    public List<Session> sessions = new ArrayList<Session>();

    public ListSessionJmsTask() {
        request = new ListSessionRequest();
        domains.add("LOCALHOST");
    }

    /**
     * Both values are sent as given; without this constructor ListSessionRequest keeps its "False"
     * defaults.
     */
    public ListSessionJmsTask(String wantSids, String includeAsyncSessions) {
        this();
        request.setAttr("wantsids", wantSids);
        request.setAttr("includeasyncsessions", includeAsyncSessions);
    }

    public int getMaxSessions() {
        return maxSessions;
    }

    public int getSessionCount() {
        return sessionCount;
    }

    public int getNumPendingSessions() {
        return numPendingSessions;
    }
    
    public int getNumConnectedSessions() {
        return numConnectedSessions;
    }

    public int getNumDisconnectedSessions() {
        return numDisconnectedSessions;
    }

    /**
     * The configured domain is added on each call, so it appears only after processTask has stored
     * the config. The live field is returned, not a copy.
     */
    public List<String> getDomains() {
        // add configured domain
        if ((config != null) && (!StringUtils.isEmpty(config.getVadcDomainName()))) {
            String domain = config.getVadcDomainName().toUpperCase();
            if (!domains.contains(domain)) {
                domains.add(domain);
            }
        }
        return domains;
    }

    /**
     * Collects the session IDs of every stored session whose user DN equals userDN
     * (StringUtils.compare treats two nulls as equal). Integer.parseInt throws if a matching ID is
     * not numeric.
     */
    public List<Integer> getUserSessions(String userDN) {
        List<Integer> userSessions = new ArrayList<Integer>();
        for (Session session : sessions) {
            if (StringUtils.compare(session.getUserDN(), userDN) == 0) {
                userSessions.add(Integer.parseInt(session.getSessionID()));
            }
        }
        return userSessions;
    }

    /**
     * Returns the first listed session that matches the manager's entry for sessionIndex. A match
     * needs the same user DN, a type of DESKTOP when desktopSessions is true or APPLICATION when
     * it is false, a connection ID equal to the entry's JSession ID, and a state of Connected or
     * Disconnected, ignoring case. The protocol argument is not used. Returns null when the index
     * has no entry or no session matches.
     */
    public Session getExistingSession(int sessionIndex, boolean desktopSessions, String protocol) {

        XmlApiSession session = XmlApiSessionMgr.GetInstance().getSessionEntry(sessionIndex);
        if (session == null) {
            log.debug("No existing session found");
            return null;
        }

        for (Session s : sessions) {

            if (StringUtils.compare(session.getUserDN(), s.getUserDN()) == 0 &&
                ((desktopSessions && (s.getSessionType() == SessionType.DESKTOP))
                    || (!desktopSessions && (s.getSessionType() == SessionType.APPLICATION)))
                &&
                (StringUtils.compare(s.getConnectionID(), session.getJSessionID()) == 0) &&
                (StringUtils.compareIgnoreCase(s.getState(), "Connected") == 0 ||
                StringUtils.compareIgnoreCase(s.getState(), "Disconnected") == 0))
            {
            String sessionId = s.getSessionID();
            log.debug("Existing session SESSIONID=" +
                sessionId + " found");
                return s;
            }
        }
        return null;
    }

    /**
     * Returns an empty string rather than null when no session matches, so callers test for "".
     */
    public String getExistingSessionID(int sessionIndex, boolean desktopSessions, String protocol) {

        Session session = getExistingSession(sessionIndex, desktopSessions, protocol); 
        if (session != null) {
            return session.getSessionID();
        } else {
            log.debug("No session with session index " + sessionIndex + " found");
        }
        return "";
    }

    /**
     * Uses the same lookup as getExistingSessionID but yields the state text, again "" when no
     * session matches.
     */
    public String getExistingSessionState(int sessionIndex, boolean desktopSessions, String protocol) {

        Session session = getExistingSession(sessionIndex, desktopSessions, protocol); 
        if (session != null) {
            return session.getState();
        } else {
            log.debug("No session state for session index " +
                sessionIndex);
        }

        return "";
    }
    
    public boolean processTask(XmlApiJmsHandler jmsHandler) {
        // Stored before sending because parseResponse dereferences config to get the host name.
        this.config = jmsHandler.getXmlApiConfig();
        return super.processTask(jmsHandler, request.getXmlString());
    }

    @Override
    protected void parseResponse() {
        // A null or empty reply leaves every counter and list as it was.
        if (!StringUtils.isEmpty(xmlResp)) {
            try {
                Element child = null;
                Element respRoot = XmlUtils.getRootElementFromXmlString(xmlResp);

                this.maxSessions = XmlUtils.getIntValue(respRoot, "MAXSESSIONS");
                this.sessionCount = XmlUtils.getIntValue(respRoot, "SESSIONCOUNT");
                this.numPendingSessions = XmlUtils.getIntValue(respRoot, "PENDINGSESSIONCOUNT");
                this.numConnectedSessions = XmlUtils.getIntValue(respRoot, "CONNECTEDSESSIONCOUNT");
                this.numDisconnectedSessions = XmlUtils.getIntValue(respRoot, "DISCONNECTEDSESSIONCOUNT");

                child = XmlUtils.getElement(respRoot, "PROTOCOL");
                this.protocol = XmlUtils.getTextValue(child, "NAME");

                List<Element> eDomains = XmlUtils.getChildElements(respRoot, "DOMAIN");

                for (Element e : eDomains) {
                    String domain = XmlUtils.getTextValue(e, "NAME");
                    if (StringUtils.equals(domain, "sidBag") ||
                        StringUtils.equals(domain, "dnsBag") ||
                        StringUtils.equals(domain, "DOMAIN")) {
                        continue;
                    }

                    /* if domain is of format '<hostname>.xxx.yyy' then ignore hostname part */
                    String hostname = config.getHostname();
                    // A domain equal to the host name is skipped; the list already starts with
                    // LOCALHOST.
                    if (StringUtils.equals(hostname, domain)) {
                        continue;
                    }

                    // Only names that begin with the host name are kept, with "hostname."
                    // stripped. For host "vm1", "vm1.corp.local" becomes "corp.local" and
                    // "other.corp" is dropped. "vm10.corp" also begins with "vm1" but not with
                    // "vm1.", so removeStart leaves it whole.
                    if (StringUtils.startsWith(domain, hostname)) {
                        domain = StringUtils.removeStart(
                            domain, hostname + ".");
                    } else {
                        // ignore other domains
                        continue;
                    }

                    // Skips names that end up empty, such as an entry of exactly "vm1." for host
                    // "vm1".
                    if (!StringUtils.isEmpty(domain) && !domains.contains(domain)) {
                        domains.add(domain.toUpperCase());
                    }
                }

                /* Parse the session list */
                List<Element> eSessions = XmlUtils.getChildElements(respRoot, "SESSION");

                for (Element eSession : eSessions) {
                    // Only user DN, user name, domain name, connection ID, protocol and session
                    // type are read from the element; the other constructor arguments are fixed
                    // empty, zero or null values.
                    Session session = new Session("", XmlUtils.getTextValue(eSession, "USERDN"),
                        XmlUtils.getTextValue(eSession, "USERNAME"),
                        XmlUtils.getTextValue(eSession, "DOMAINNAME"),
                        XmlUtils.getTextValue(eSession, "CONNECTIONID"), "", "",
                        Protocol.fromString(XmlUtils.getTextValue(eSession, "PROTOCOL")),
                        SessionType.stringToSessionType(XmlUtils.getTextValue(eSession, "SESSIONTYPE")),
                        0, "", "", null, "");
                    session.sessionID = XmlUtils.getTextValue(eSession, "SESSIONID");
                        String sessionState = XmlUtils.getTextValue(eSession, "STATE");
                        // States other than Connected or Disconnected, in any case, set nothing
                        // and leave whatever state the constructor gave the Session.
                        if (StringUtils.compareIgnoreCase(sessionState, "Connected") == 0)
                        {
                        session.setStateConnected();
                        } else
                        if (StringUtils.compareIgnoreCase(sessionState, "Disconnected") == 0)
                        {
                        session.setStateDisconnected();
                        }
                    session.setGuid(XmlUtils.getTextValue(eSession, "SESSIONGUID"));
                    sessions.add(session);
                }

            } catch (XmlUtils.XmlUtilsException e) {
                // Counters, domains and sessions filled before the failure are kept.
                log.error("Failed to parse xml message for exception: " + Utils.printExceptionStack(e));
            }
        }
    }
}
