package com.vmware.vdi.sessionclientapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.agent.core.AgentCore;
import com.vmware.vdi.agent.core.AgentCoreMessageHandler;
import com.vmware.vdi.agent.core.MachineJmsConfig;
import com.vmware.vdi.agent.messageserver.Main;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecLevel;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecMode;
import com.vmware.vdi.servercommon.messagesecurity.BrokerMessageSecurityHandler;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.calvero.modules.jms.broker.EmbeddedRouter;
import net.calvero.workspace.windowsagent.properties.WSProperties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The session client API against a running agent message server (005) on the JMS router stand-in,
 * the agent core stand-in behind it.
 */
@Timeout(120)
class SessionClientApiTest {
    static final String SERVER_DN = "cn=agent1,ou=servers,dc=vdi,dc=vmware,dc=int";
    static final String POOL_DN = "cn=pool1,ou=server groups,dc=vdi,dc=vmware,dc=int";

    static EmbeddedRouter router;
    static Main agent;
    static AgentCore core;

    @BeforeAll
    static void start() throws Exception {
        org.apache.log4j.Logger.getLogger("com.vmware.vdi.agent.messageserver").setLevel(org.apache.log4j.Level.DEBUG);
        System.setProperty(EmbeddedRouter.PORT_SETTING, "0");
        System.setProperty(EmbeddedRouter.SSL_PORT_SETTING, "-1");
        router = EmbeddedRouter.start();
        BrokerMessageSecurityHandler broker = BrokerMessageSecurityHandler.install(MSSecMode.OFF, MSSecLevel.NOTSET, null);
        new WSProperties("Agent", true).setProperty("AgentJmsMonitorTimeoutMs", "0");

        core = new AgentCore(SERVER_DN, POOL_DN, "agent1.example.test", "127.0.0.1", 22443, 5,
                Arrays.asList("EXAMPLE"));
        agent = Main.CreateInstance(null, null, null);
        agent.setAgentJmsConfig(new MachineJmsConfig(SERVER_DN, POOL_DN, "agent1.example.test", "agent/agent1",
                Collections.singletonList("127.0.0.1"), MSSecMode.OFF, broker.getBrokerPublicKey()));
        agent.setMessageHandler(new AgentCoreMessageHandler(agent, core));
        Thread starter = new Thread(() -> agent.Start(SERVER_DN, "", POOL_DN, "", "OFF", "agent/agent1", "", "",
                "0", "0"));
        starter.setDaemon(true);
        starter.start();
        for (int i = 0; i < 300 && !agent.isConnected(); i++) {
            Thread.sleep(100);
        }
        assertTrue(agent.isConnected(), "agent message server not connected");
    }

    @AfterAll
    static void stop() throws Exception {
        if (agent != null) {
            agent.Stop();
        }
        if (router != null) {
            router.stop();
        }
    }

    @Test
    void agentListsItsSessions() throws Exception {
        core.handle("<TERMINALCOMMAND><COMMAND>StartSession</COMMAND><USERDN>cn=u1</USERDN>"
                + "<USERNAME>u1</USERNAME><SESSIONTYPE>DESKTOP</SESSIONTYPE></TERMINALCOMMAND>");
        SDMessageManager manager = new SDMessageManager(SERVER_DN, 10000, POOL_DN);
        Map<String, Object> stats = manager.getStatistics();
        System.out.println("STATS " + stats);
        SDMessageManager m2 = new SDMessageManager(SERVER_DN, 10000, POOL_DN);
        Map<String, Object> sessions = m2.listActiveSessions();
        System.out.println("SESSIONS " + sessions);
        assertNotNull(sessions.get(SERVER_DN));
    }
}
