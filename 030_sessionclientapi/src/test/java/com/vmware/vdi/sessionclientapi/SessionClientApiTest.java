package com.vmware.vdi.sessionclientapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.agent.core.AgentCore;
import com.vmware.vdi.agent.core.AgentCoreMessageHandler;
import com.vmware.vdi.agent.core.InstalledAppSource;
import com.vmware.vdi.agent.core.MachineJmsConfig;
import com.vmware.vdi.agent.standalone.StandaloneAgentConfig;
import com.vmware.vdi.common.admin.AdminUtils;
import com.vmware.vdi.commonobjects.Icon;
import com.vmware.vdi.commonobjects.InstalledApplication;
import com.vmware.vdi.agent.messageserver.Main;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecLevel;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecMode;
import com.vmware.vdi.directory.standin.DirectoryStandIn;
import com.vmware.vdi.sessionclientapi.launchcontext.AbstractSessionLaunchContext;
import com.vmware.vdi.sessionclientapi.launchcontext.SessionLaunchContext;
import com.vmware.vdi.timingprofiler.broker.LaunchTimingProfiler;
import com.vmware.vdi.servercommon.messagesecurity.BrokerMessageSecurityHandler;

import java.awt.image.BufferedImage;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.calvero.modules.jms.broker.EmbeddedRouter;
import net.calvero.workspace.windowsagent.properties.WSProperties;

import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import javax.imageio.ImageIO;

/**
 * The session client API against a running agent message server (005) on the JMS router stand-in,
 * the agent core stand-in behind it.
 */
@Timeout(120)
class SessionClientApiTest {
    /**
     * Every session and statistics request targets this one agent DN in this pool.
     */
    static final String SERVER_DN = "cn=agent1,ou=servers,dc=vdi,dc=vmware,dc=int";
    static final String POOL_DN = "cn=pool1,ou=server groups,dc=vdi,dc=vmware,dc=int";

    /**
     * The field is static, so JUnit creates the directory once for the class; it becomes the
     * agent's file-system root.
     */
    @TempDir
    static Path root;
    static EmbeddedRouter router;
    static Main agent;
    static AgentCore core;

    @BeforeAll
    static void start() throws Exception {
        System.setProperty(EmbeddedRouter.PORT_SETTING, "0");
        System.setProperty(EmbeddedRouter.SSL_PORT_SETTING, "-1");
        router = EmbeddedRouter.start();
        DirectoryStandIn.start();
        // Message security is off at the broker. Its public key is handed to the agent's JMS
        // config below.
        BrokerMessageSecurityHandler broker = BrokerMessageSecurityHandler.install(MSSecMode.OFF, MSSecLevel.NOTSET, null);
        new WSProperties("Agent", true).setProperty("AgentJmsMonitorTimeoutMs", "0");

        System.setProperty(StandaloneAgentConfig.ROOT_PROPERTY, root.toString());
        // This single desktop entry is the one application the discovery test expects. Its Exec
        // gives "/usr/bin/editor", and its Icon name matches editor.png.
        Path entry = root.resolve("usr/share/applications/editor.desktop");
        Files.createDirectories(entry.getParent());
        Files.write(entry, "[Desktop Entry]\nName=Editor\nExec=/usr/bin/editor %F\nIcon=editor\n".getBytes("UTF-8"));
        Files.createDirectories(root.resolve("usr/share/pixmaps"));
        // A blank 24x24 PNG, so the icon test can check a width of 24.
        ImageIO.write(new BufferedImage(24, 24, BufferedImage.TYPE_INT_ARGB), "png",
                root.resolve("usr/share/pixmaps/editor.png").toFile());
        // noSessionStartsOnAFullAgent sets MAXSESSIONS back to 5 afterwards, the same 5 given
        // here.
        core = new AgentCore(SERVER_DN, POOL_DN, "agent1.example.test", "127.0.0.1", 22443, 5,
                Arrays.asList("EXAMPLE"));
        core.setApplicationSource(new InstalledAppSource());
        agent = Main.CreateInstance(null, null, null);
        agent.setAgentJmsConfig(new MachineJmsConfig(SERVER_DN, POOL_DN, "agent1.example.test", "agent/agent1",
                Collections.singletonList("127.0.0.1"), MSSecMode.OFF, broker.getBrokerPublicKey()));
        agent.setMessageHandler(new AgentCoreMessageHandler(agent, core));
        // Start runs on its own daemon thread so setup can go on polling, and the thread does not
        // keep the JVM alive.
        Thread starter = new Thread(() -> agent.Start(SERVER_DN, "", POOL_DN, "", "OFF", "agent/agent1", "", "",
                "0", "0"));
        starter.setDaemon(true);
        starter.start();
        // Polls at most 300 times, 100 ms apart (about 30 s), then fails setup if the agent never
        // connected.
        for (int i = 0; i < 300 && !agent.isConnected(); i++) {
            Thread.sleep(100);
        }
        assertTrue(agent.isConnected(), "agent message server not connected");
    }

    @AfterAll
    static void stop() throws Exception {
        // The null checks cover a setup that failed before these fields were assigned.
        if (agent != null) {
            agent.Stop();
        }
        if (router != null) {
            router.stop();
        }
        DirectoryStandIn.stop();
        // Clears the root property so later test classes in the same JVM do not inherit the
        // temporary directory.
        System.clearProperty(StandaloneAgentConfig.ROOT_PROPERTY);
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> sessionsOf(String userDn) {
        List<Map<String, Object>> list = new java.util.ArrayList<Map<String, Object>>();
        // listActiveSessions maps each agent DN to a list of session maps. Only this agent's list
        // is read, keeping the entries whose USERDN matches.
        Map<String, Object> all = new SDMessageManager(SERVER_DN, 10000, POOL_DN).listActiveSessions();
        for (Object o : (List<Object>) all.get(SERVER_DN)) {
            Map<String, Object> s = (Map<String, Object>) o;
            if (userDn.equals(s.get("USERDN"))) {
                list.add(s);
            }
        }
        return list;
    }

    /** The broker finds an agent of the pool and starts the user's desktop session there (SSPI). */
    @SuppressWarnings("unchecked")
    static RemoteSession start(String name) throws Exception {
        // Uses the live session list. The two-argument form lets a test supply its own list.
        return start(name, new SDMessageManager(SERVER_DN, 10000, POOL_DN).listActiveSessions());
    }

    @SuppressWarnings("unchecked")
    static RemoteSession start(String name, Map<String, Object> active) throws Exception {
        User user = new User();
        user.setUserName(name);
        user.setDomainName("EXAMPLE");
        user.setDN("cn=" + name + ",ou=users,dc=example,dc=test");
        Map<String, Object> app = new HashMap<String, Object>();
        app.put("serverGroup", POOL_DN);
        app.put("protocols", new java.util.ArrayList<String>(Arrays.asList("BLAST")));
        Map<String, Object> stats = new SDMessageManager(Collections.singleton(SERVER_DN), 10000, POOL_DN)
                .getStatistics();
        SessionLaunchContext launch = AbstractSessionLaunchContext.get("desktop", name, "EXAMPLE");
        launch.setTimingProfiler(new LaunchTimingProfiler());
        // The connection id is "cap-" plus the name.
        // reconnectKeepsTheSessionOfTheCurrentConnection relies on it to tell gina's real session
        // from its copy.
        RemoteSession s = FarmImp.getFarm("farm").getSessionForApplication(user, app,
                new Farm.PolicyInfo(new HashMap<String, String>()), new HashMap<String, String>(),
                new HashMap<String, List<String>>(), "cap-" + name, false, false, active, stats,
                new java.util.HashSet<String>(), launch, false, null);
        assertNotNull(s);
        return s;
    }

    /** The session as the broker knows it from the agent's session list (with the agent's session id). */
    @SuppressWarnings("unchecked")
    static RemoteSession known(String userDn) {
        // Builds the broker's view from the user's first session in the agent list plus this
        // agent's statistics. It throws when the user has no session.
        return FarmImp.getFarm("farm").generateSession(sessionsOf(userDn).get(0), (Map<String, Object>)
                new SDMessageManager(Collections.singleton(SERVER_DN), 10000, POOL_DN).getStatistics().get(SERVER_DN));
    }

    @Test
    void callerFindsTheAgentAndStartsLocksUnlocksDisconnectsLogsOffAndKillsSessions() throws Exception {
        String userDn = start("alice").getUserDn();
        List<Map<String, Object>> mine = sessionsOf(userDn);
        assertEquals(1, mine.size());
        assertEquals("Connected", mine.get(0).get("STATE"));
        RemoteSession known = known(userDn);
        FarmImp.getFarm("farm").sendLockAcknowledgement(POOL_DN, SERVER_DN, userDn, "lock-1");
        // The lock acknowledgement takes effect asynchronously. The loop polls the core's
        // ListSessions up to 150 times, 100 ms apart, until any session shows as locked.
        for (int i = 0; i < 150 && !core.handle("<TERMINALCOMMAND><COMMAND>ListSessions</COMMAND></TERMINALCOMMAND>")
                .contains("<SESSIONLOCKED>true</SESSIONLOCKED>"); i++) {
            Thread.sleep(100);
        }
        assertEquals("true", sessionsOf(userDn).get(0).get("SESSIONLOCKED"));

        // values()[0] takes the first reason, whichever that is.
        known.disconnectSession(RemoteSession.SessionDisconnectReason.values()[0]);
        assertEquals("Disconnected", sessionsOf(userDn).get(0).get("STATE"));
        // While the session is still locked, logoff is refused with LogoffBlockedException. It
        // goes through once unlockSession has succeeded.
        assertThrows(OperationFailedException.LogoffBlockedException.class, known::logoutSession);
        assertTrue(known.unlockSession(new HashMap<String, Object>()));
        known.logoutSession();
        assertTrue(sessionsOf(userDn).isEmpty());

        String bob = start("bob").getUserDn();
        // A kill removes bob's session without the lock and unlock steps.
        known(bob).killSession();
        assertTrue(sessionsOf(bob).isEmpty());
    }

    /** The console's broadcast (no session id) reaches each of the agent's sessions. */
    @Test
    void broadcastMessageReachesEverySession() throws Exception {
        String erin = start("erin").getUserDn();
        String frank = start("frank").getUserDn();
        // Captures AgentCore's log4j output to check that both sessions received the text. The
        // appender is removed in finally so later tests are unaffected.
        StringWriter log = new StringWriter();
        WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
        org.apache.log4j.Logger.getLogger(AgentCore.class).addAppender(appender);
        try {
            // it returns once the agents' replies are in (at its timeout)
            AdminUtils.globalBroadcastMessage("probe", AdminUtils.IconType.ICON_WARNING);
            // The whole captured log is the failure message, to show what was delivered.
            assertTrue(log.toString().contains(" of erin: probe") && log.toString().contains(" of frank: probe"),
                    log.toString());
        } finally {
            org.apache.log4j.Logger.getLogger(AgentCore.class).removeAppender(appender);
            // Both sessions are logged off even when the assertion fails.
            known(erin).logoutSession();
            known(frank).logoutSession();
        }
    }

    /** The user's session of the current connection id, first in the list, is not traded for a later one. */
    @Test
    void reconnectKeepsTheSessionOfTheCurrentConnection() throws Exception {
        String userDn = start("gina").getUserDn();
        Map<String, Object> mine = sessionsOf(userDn).get(0);
        // Copies gina's session with another connection id and session id "999", listed after the
        // real one.
        HashMap<String, Object> other = new HashMap<String, Object>(mine);
        other.put("CONNECTIONID", "cap-other");
        other.put("SESSIONID", "999");
        Map<String, Object> active = new HashMap<String, Object>();
        active.put(SERVER_DN, new java.util.ArrayList<Object>(Arrays.asList(mine, other)));
        try {
            // Given this list as the active sessions, the broker must return the entry whose
            // CONNECTIONID is "cap-gina", not the later copy.
            assertEquals(mine.get("SESSIONID"), start("gina", active).getServerSessionId());
        } finally {
            known(userDn).logoutSession();
        }
    }

    @Test
    void noSessionStartsOnAFullAgent() throws Exception {
        // With MAXSESSIONS at 0 any start fails with ServersOverloadedException. The finally block
        // restores 5 for the other tests.
        core.handle("<TERMINALCOMMAND><COMMAND>Reconfigure</COMMAND><MAXSESSIONS>0</MAXSESSIONS></TERMINALCOMMAND>");
        try {
            assertThrows(NoServersAvailableException.ServersOverloadedException.class, () -> start("carol"));
        } finally {
            core.handle("<TERMINALCOMMAND><COMMAND>Reconfigure</COMMAND><MAXSESSIONS>5</MAXSESSIONS></TERMINALCOMMAND>");
        }
    }

    @Test
    void applicationDiscoveryListsTheAgentsApplicationsAndIcons() throws Exception {
        List<InstalledApplication> apps = ApplicationDiscoveryImpl.getInstance().listApplicationsOnServer(SERVER_DN,
                POOL_DN);
        // Exactly the one desktop entry written in setup is expected; the list is the failure
        // message.
        assertEquals(1, apps.size(), String.valueOf(apps));
        assertEquals("/usr/bin/editor", apps.get(0).getExecutablePath());
        assertEquals(1, apps.get(0).getIconIds().size());
        List<Icon> icons = ApplicationDiscoveryImpl.getInstance().getIconsForFile(SERVER_DN, POOL_DN, "/usr/bin/editor");
        assertEquals(1, icons.size());
        assertEquals(24, icons.get(0).getWidth());
        // The icon looked up by executable path carries the same id the application listed, which
        // links the two.
        assertEquals(apps.get(0).getIconIds().get(0), icons.get(0).getId());
    }
}
