package com.vmware.vdi.agent.core;

import com.vmware.vdi.common.winauth.SASLAuthContext;
import com.vmware.vdi.common.winauth.UserContextFactory;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.mfwj.PropertyBag;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * STAND-IN for the agent core behind the agent's message server (the display-protocol and session
 * manager of the desktop, native code that cannot run here). It answers the broker's TERMINALCOMMAND
 * messages with TERMINALRESPONSE messages, keeping the sessions it starts in memory: ListSessions,
 * StartSession (reconnecting the user's session of that type when there is one), StartProcess,
 * StartShadowSession, DisconnectSession, LogoutSession, KillSession, UnlockSession,
 * LockAcknowledged, MessageBox (logged; a broadcast for each session), GetIconsForFile, GetIcons,
 * ListApplications, ConfigureSession, Reconfigure;
 * a command sent through an SSPI exchange is unwrapped and its reply wrapped.
 * No display protocol runs: a started session gets a fresh one-time token for the Blast port it
 * reports. New sessions are refused beyond the machine's maximum session count.
 */
public class AgentCore {
    private static final Logger log = Logger.getLogger(AgentCore.class);
    private static final SecureRandom random = new SecureRandom();
    private static final String ENCRYPT_MARK = "__JMS_ENCRYPTED__";

    /** Answers GetIconsForFile/GetIcons/ListApplications from what is installed on the machine. */
    public interface ApplicationSource {
        /** ICON elements (ICONHASH, ICONDATA, WIDTH, HEIGHT) for a file. */
        List<Element> iconsForFile(String path);

        /** ICON elements for the given icon hashes. */
        List<Element> icons(List<String> hashes);

        /** APPLICATION elements (APPEXECUTABLE, APPNAME, ...). */
        List<Element> applications();
    }

    static class AgentSession {
        String id;
        String guid = UUID.randomUUID().toString();
        String userDn;
        String userName;
        String domainName;
        String connectionId;
        String sessionType;
        String protocol;
        String state = "Connected";
        boolean locked;
        long startTime = System.currentTimeMillis();
        List<String> processes = new ArrayList<String>();
    }

    private final String serverDn;
    private final String serverPoolDn;
    private final String dnsName;
    private final String address;
    private final int blastPort;
    private volatile int maxSessions;
    private volatile ApplicationSource applications;
    private final List<String> domains = new ArrayList<String>();
    private final Map<String, AgentSession> sessions = new LinkedHashMap<String, AgentSession>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    /** The broker's SSPI exchanges under way, by their encryptId. */
    private final Map<String, SASLAuthContext> securityContexts = new HashMap<String, SASLAuthContext>();

    /**
     * @param domains the sign-in domains this machine offers (reported as DOMAIN entries)
     */
    public AgentCore(String serverDn, String serverPoolDn, String dnsName, String address, int blastPort,
            int maxSessions, List<String> domains) {
        this.serverDn = serverDn;
        this.serverPoolDn = serverPoolDn;
        this.dnsName = dnsName;
        this.address = address;
        this.blastPort = blastPort;
        this.maxSessions = maxSessions;
        if (domains != null) {
            this.domains.addAll(domains);
        }
    }

    public void setApplicationSource(ApplicationSource applications) {
        this.applications = applications;
    }

    public String getServerDn() {
        return serverDn;
    }

    /**
     * Handles one command; the reply always is a TERMINALRESPONSE carrying the request's ID.
     */
    public synchronized String handle(String commandXml) {
        Element response = DocumentHelper.createElement("TERMINALRESPONSE");
        try {
            SAXReader reader = new SAXReader();
            reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document doc = reader.read(new StringReader(commandXml));
            Element cmd = doc.getRootElement();
            response.addElement("ID").setText(text(cmd, "ID", ""));
            response.addElement("SERVERDN").setText(serverDn);
            if (serverPoolDn != null) {
                response.addElement("SERVERPOOLDN").setText(serverPoolDn);
            }
            response.addElement("SERVERDNSNAME").setText(dnsName);
            response.addElement("DYNAMICIPADDRESS").setText(address);
            String command = text(cmd, "COMMAND", "");
            log.debug("Agent core command " + command);
            if (cmd.element(ENCRYPT_MARK) != null) {
                sspiFrame(cmd, response);
                return "<?xml version=\"1.0\"?>" + response.asXML();
            }
            switch (command) {
            case "ListSessions":
                listSessions(cmd, response);
                break;
            case "StartSession":
                startSession(cmd, response);
                break;
            case "StartProcess":
                startProcess(cmd, response);
                break;
            case "StartShadowSession":
                startShadowSession(cmd, response);
                break;
            case "DisconnectSession":
                withSession(cmd, response, s -> s.state = "Disconnected");
                break;
            case "LogoutSession":
                logout(cmd, response);
                break;
            case "KillSession":
                withSession(cmd, response, s -> sessions.remove(s.id));
                break;
            case "MessageBox":
                SessionAction show = s -> log.info("Message to session " + s.id + " of " + s.userName + ": "
                        + text(cmd, "TEXT", ""));
                if ("true".equals(text(cmd, "BROADCAST_ALL_SESSIONS", null))) {
                    sessions.values().forEach(show::apply);
                } else {
                    withSession(cmd, response, show);
                }
                break;
            case "UnlockSession":
                for (AgentSession s : sessions.values()) {
                    if (s.userDn.equalsIgnoreCase(text(cmd, "USERDN", s.userDn))) {
                        s.locked = false;
                    }
                }
                break;
            case "LockAcknowledged":
                lockAcknowledged(cmd);
                break;
            case "GetIconsForFile":
                if (applications != null) {
                    for (Element icon : applications.iconsForFile(text(cmd, "PATH", ""))) {
                        response.add(icon);
                    }
                }
                break;
            case "GetIcons":
                if (applications != null) {
                    List<String> hashes = new ArrayList<String>();
                    for (Object o : cmd.elements("ICON")) {
                        hashes.add(text((Element) o, "ICONHASH", ""));
                    }
                    for (Element icon : applications.icons(hashes)) {
                        response.add(icon);
                    }
                }
                break;
            case "ListApplications":
            case "VerifyApplications":
                if (applications != null) {
                    List<Element> apps = applications.applications();
                    response.addElement("APPSFOUND").setText(String.valueOf(apps.size()));
                    for (Element app : apps) {
                        response.add(app);
                    }
                }
                break;
            case "Reconfigure":
                String max = text(cmd, "MAXSESSIONS", null);
                if (max != null && max.matches("\\d+")) {
                    maxSessions = Integer.parseInt(max);
                }
                break;
            case "ConfigureSession":
            case "LookupAccountInfoResponse":
                break;
            default:
                error(response, "AGENT_ERR_INVALID_PARAMETER", "Unknown command " + command);
            }
        } catch (Exception e) {
            log.error("Agent core failed on a request: " + e.getMessage());
            error(response, "AGENT_ERR_INVALID_PARAMETER", "Invalid request");
        }
        return "<?xml version=\"1.0\"?>" + response.asXML();
    }

    /**
     * One frame of the broker's SSPI exchange (SSPIMessage): the tokens of a security context
     * accepted through winauth, until it is complete; then the command, wrapped, answered wrapped.
     */
    private void sspiFrame(Element cmd, Element response) throws Exception {
        String id = text(cmd, "encryptId", "");
        String state = text(cmd, "encryptState", "");
        byte[] in = Base64.getDecoder().decode(text(cmd, ENCRYPT_MARK, ""));
        if ("begin".equals(state)) {
            securityContexts.put(id, UserContextFactory.currentContext()
                    .initiateSASLAuthentication(new PropertyBag(), true));
        }
        SASLAuthContext ctx = "data".equals(state) ? securityContexts.remove(id) : securityContexts.get(id);
        if (ctx == null) {
            error(response, "AGENT_ERR_INVALID_PARAMETER", "No security context");
            return;
        }
        byte[] out;
        if ("data".equals(state)) {
            try {
                byte[] reply = handle(new String(ctx.unwrap(in, 0, in.length), StandardCharsets.UTF_8))
                        .getBytes(StandardCharsets.UTF_8);
                out = ctx.wrap(reply, 0, reply.length);
            } finally {
                ctx.release();
            }
        } else {
            try {
                out = ctx.consumeToken(in, 0, in.length);
            } catch (Exception e) {
                securityContexts.remove(id);
                ctx.release();
                throw e;
            }
        }
        response.addElement(ENCRYPT_MARK).setText(out == null ? "" : Base64.getEncoder().encodeToString(out));
    }

    private static String text(Element e, String name, String def) {
        Element child = e.element(name);
        return child == null ? def : child.getTextTrim();
    }

    /** A VALUE NAME="name" child of the named element (as the broker builds grouped fields). */
    private static String value(Element e, String group, String name) {
        Element g = e.element(group);
        if (g != null) {
            for (Object o : g.elements("VALUE")) {
                Element v = (Element) o;
                if (name.equalsIgnoreCase(v.attributeValue("NAME"))) {
                    return v.getTextTrim();
                }
            }
            Element child = g.element(name);
            if (child != null) {
                return child.getTextTrim();
            }
        }
        return null;
    }

    private static void error(Element response, String code, String text) {
        response.addElement("ERROR-CODE").setText(code);
        response.addElement("ERROR").setText(text);
    }

    private int countSessions(String state) {
        int n = 0;
        for (AgentSession s : sessions.values()) {
            if (state == null || s.state.equals(state)) {
                n++;
            }
        }
        return n;
    }

    private void listSessions(Element cmd, Element response) {
        String onlyUser = text(cmd, "USERDN", null);
        response.addElement("MAXSESSIONS").setText(String.valueOf(maxSessions));
        response.addElement("SESSIONCOUNT").setText(String.valueOf(sessions.size()));
        response.addElement("PENDINGSESSIONCOUNT").setText(String.valueOf(countSessions("Pending")));
        response.addElement("CONNECTEDSESSIONCOUNT").setText(String.valueOf(countSessions("Connected")));
        response.addElement("DISCONNECTEDSESSIONCOUNT").setText(String.valueOf(countSessions("Disconnected")));
        response.addElement("ACCEPTINGCONNECTIONS").setText(sessions.size() < maxSessions ? "true" : "false");
        response.addElement("AGENTREADY").setText("true");
        response.addElement("PLATFORM").setText("Linux");
        Element protocol = response.addElement("PROTOCOL");
        protocol.addElement("NAME").setText("BLAST");
        protocol.addElement("PORT").setText(String.valueOf(blastPort));
        protocol.addElement("STATUS").setText("ready");
        for (String domain : domains) {
            response.addElement("DOMAIN").addElement("NAME").setText(domain);
        }
        for (AgentSession s : sessions.values()) {
            if (onlyUser != null && !onlyUser.equalsIgnoreCase(s.userDn)) {
                continue;
            }
            Element e = response.addElement("SESSION");
            e.addElement("SESSIONID").setText(s.id);
            e.addElement("SESSIONGUID").setText(s.guid);
            e.addElement("USERDN").setText(s.userDn);
            e.addElement("USERNAME").setText(s.userName);
            e.addElement("DOMAINNAME").setText(s.domainName);
            e.addElement("CONNECTIONID").setText(s.connectionId);
            e.addElement("PROTOCOL").setText(s.protocol);
            e.addElement("SESSIONTYPE").setText(s.sessionType);
            e.addElement("STATE").setText(s.state);
            e.addElement("SESSIONLOCKED").setText(String.valueOf(s.locked));
            e.addElement("STARTTIME").setText(String.valueOf(s.startTime));
        }
    }

    private AgentSession find(String userDn, String sessionType) {
        for (AgentSession s : sessions.values()) {
            if (s.userDn.equalsIgnoreCase(userDn) && s.sessionType.equalsIgnoreCase(sessionType)) {
                return s;
            }
        }
        return null;
    }

    private void addProtocol(Element response) {
        byte[] t = new byte[18];
        random.nextBytes(t);
        Element protocol = response.addElement("PROTOCOL");
        protocol.addElement("NAME").setText("BLAST");
        protocol.addElement("HOST").setText(address);
        protocol.addElement("PORT").setText(String.valueOf(blastPort));
        protocol.addElement("TOKEN").setText(java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(t));
    }

    private void startSession(Element cmd, Element response) {
        String userDn = text(cmd, "USERDN", "");
        String type = text(cmd, "SESSIONTYPE", "DESKTOP").toUpperCase();
        if (userDn.isEmpty()) {
            error(response, "AGENT_ERR_INVALID_PARAMETER", "No user");
            return;
        }
        AgentSession s = find(userDn, type);
        if (s == null) {
            if (sessions.size() >= maxSessions) {
                // a start refusal carries only its code (the broker reads ERROR-CODE of a reply without ERROR)
                response.addElement("ERROR-CODE").setText("AGENT_ERR_MAXSESSIONS");
                return;
            }
            s = new AgentSession();
            s.id = String.valueOf(nextId.getAndIncrement());
            s.userDn = userDn;
            s.userName = text(cmd, "USERNAME", "");
            s.domainName = text(cmd, "DOMAINNAME", "");
            s.sessionType = type;
            sessions.put(s.id, s);
        }
        String protocolName = value(cmd, "PROTOCOL", "NAME");
        s.protocol = protocolName == null ? "BLAST" : protocolName;
        s.connectionId = text(cmd, "CONNECTIONID", "");
        s.state = "Connected";
        String exe = value(cmd, "APPLICATION", "APPEXECUTABLE");
        if (exe != null && !exe.isEmpty()) {
            s.processes.add(exe);
        }
        response.addElement("SESSIONID").setText(s.id);
        response.addElement("SESSIONGUID").setText(s.guid);
        addProtocol(response);
    }

    private void startProcess(Element cmd, Element response) {
        AgentSession s = sessions.get(text(cmd, "SESSIONID", ""));
        if (s == null || !s.userDn.equalsIgnoreCase(text(cmd, "USERDN", ""))) {
            error(response, "AGENT_ERR_INVALID_PARAMETER", "Bad sessionId");
            return;
        }
        String exe = value(cmd, "APPLICATION", "APPEXECUTABLE");
        s.processes.add(exe);
        response.addElement("PROCESSID").setText(String.valueOf(s.processes.size()));
    }

    private void startShadowSession(Element cmd, Element response) {
        String guid = text(cmd, "SESSIONGUID", "");
        for (AgentSession s : sessions.values()) {
            if (s.guid.equals(guid)) {
                addProtocol(response);
                return;
            }
        }
        error(response, "AGENT_ERR_INVALID_PARAMETER", "Bad session guid");
    }

    private interface SessionAction {
        void apply(AgentSession s);
    }

    private void withSession(Element cmd, Element response, SessionAction action) {
        AgentSession s = sessions.get(text(cmd, "SESSIONID", ""));
        String userDn = text(cmd, "USERDN", null);
        if (s == null || (userDn != null && !s.userDn.equalsIgnoreCase(userDn))) {
            error(response, "AGENT_ERR_INVALID_PARAMETER", "Bad sessionId");
            return;
        }
        action.apply(s);
    }

    private void logout(Element cmd, Element response) {
        AgentSession s = sessions.get(text(cmd, "SESSIONID", ""));
        if (s != null && s.locked) {
            error(response, "AGENT_ERR_SESSION_LOCKED", "Session locked");
            response.addElement("SESSIONLOCKED").setText("true");
            return;
        }
        withSession(cmd, response, x -> sessions.remove(x.id));
    }

    private void lockAcknowledged(Element cmd) {
        String userDn = text(cmd, "USERDN", "");
        for (AgentSession s : sessions.values()) {
            if (s.userDn.equalsIgnoreCase(userDn)) {
                s.locked = true;
            }
        }
    }
}
