/*
 * Starts the whole server with its HTTP port and the router's plain and TLS ports set to 0, then
 * checks from outside that the pieces work together. It checks the HTTP root redirect, the health
 * reported for this machine and for BROKER1, and a signed thumbprint update over JMS with its OK
 * reply. It also checks that the desktop tracker sees a pool written to the directory after start.
 * The helper must register the agent's public key and its directory entry before sending the
 * signed update. The server is stopped and the port properties cleared in finally, so the settings
 * do not outlive the test.
 */
package com.vmware.vdi.start;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.common.winauth.WinAuthUtils;
import com.vmware.vdi.coreadmin.monitor.CBMonitor;
import com.vmware.vdi.coreadmin.monitor.DomainInfo;
import com.vmware.vdi.coreadmin.monitor.DomainMonitor;
import com.vmware.vdi.desktoptracker.DesktopTracker;
import com.vmware.vdi.directory.standin.DirectoryStandIn;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.security.KeyPair;
import java.util.Map;

import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.naming.directory.BasicAttributes;
import javax.naming.ldap.LdapContext;

import org.junit.jupiter.api.Test;

import com.swiftmq.jms.SwiftMQConnectionFactory;
import com.vmware.vdi.agent.messageserver.AgentMessageSecurityHandler;
import com.vmware.vdi.commonutils.Thumbprint;
import com.vmware.vdi.ldapcontextpool.LdapContextManager;
import com.vmware.vdi.messagesecurity.Identity;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecMode;
import com.vmware.vdi.messagesecurity.swiftmq.BrokerUpdateUtility;
import com.vmware.vdi.messagesecurity.swiftmq.JmsThumbprintManager;
import com.vmware.vdi.servercommon.messagesecurity.BrokerMessageSecurityHandler;

class ServerMainTest {

    @Test
    void serverAnswersOnItsPort() throws Exception {
        // A port of 0 lets the server pick a free one; the asserts below check that the real bound
        // ports are reported, not the 0.
        System.setProperty("server.port", "0");
        System.setProperty("jms.router.port", "0");
        System.setProperty("jms.router.sslPort", "0");
        ServerMain server = ServerMain.start();
        try {
            assertTrue(server.getPort() > 0);
            assertTrue(server.getRouter().getPort() > 0);
            HttpResponse<String> response = HttpClient.newHttpClient().send(
                    HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + server.getPort() + "/")).build(),
                    HttpResponse.BodyHandlers.ofString());
            // The forward app at the root sends the legacy address on to the portal.
            assertEquals(302, response.statusCode());
            assertTrue(response.headers().firstValue("Location").orElse("").contains("/portal"));
            // It reports its own health and its domain's, where the dashboard's monitors read them.
            String self = WinAuthUtils.getNetBIOSComputerName();
            // The identity list must hold both this machine's NetBIOS name and BROKER1; other
            // entries are allowed.
            assertTrue(CBMonitor.getAllCBMonitorIdentities().containsAll(List.of(self, "BROKER1")));
            assertEquals(List.of(CBMonitor.CBStatus.OK), new CBMonitor(self).getStatusInfo());
            assertEquals(DomainInfo.DomainState.OK, new DomainMonitor(self).getDomainHealth("AD").getState());
            // The router's TLS port is open, and the broker's thumbprint manager on it answers.
            assertTrue(server.getRouter().getSslPort() > 0);
            assertTrue(thumbprintUpdateAnswered());
            // The desktop tracker follows the directory: a pool added after its first read reaches it.
            DesktopTracker tracker = DesktopTracker.getInstance();
            String pool = "cn=pool9,ou=server groups";
            // Null here proves the tracker has not seen the pool yet, so a later non-null result
            // comes from it following the directory.
            assertNull(tracker.getPoolInformation(pool + "," + DirectoryStandIn.ROOT_DN));
            LdapContext ldap = LdapContextManager.getInstance().getLdapContext();
            ldap.createSubcontext(pool, new BasicAttributes("objectClass", "pae-ServerPool", true)).close();
            ldap.close();
            // The tracker picks the new entry up on its own schedule, so this polls every 500 ms
            // for up to 30 s; if the deadline passes, the assert below fails.
            for (long until = System.currentTimeMillis() + 30000; tracker.getPoolInformation(pool + "," + DirectoryStandIn.ROOT_DN) == null
                    && System.currentTimeMillis() < until;) {
                Thread.sleep(500);
            }
            assertNotNull(tracker.getPoolInformation(pool + "," + DirectoryStandIn.ROOT_DN));
        } finally {
            server.stop();
            System.clearProperty("server.port");
            System.clearProperty("jms.router.port");
            System.clearProperty("jms.router.sslPort");
        }
    }

    /** An agent the broker holds the key of sends its thumbprints, as AgentCertificateGeneration does. */
    private static boolean thumbprintUpdateAnswered() throws Exception {
        // The cast holds only if the handler configured at start is the broker's own.
        BrokerMessageSecurityHandler broker = (BrokerMessageSecurityHandler) JMSMessageSecurity.getHandler();
        Identity agent = new Identity(Identity.IdentityType.AGENT, "desktop-1");
        KeyPair keys = JMSMessageSecurity.makeKeyPair();
        // The broker learns the agent's public key, which it needs to accept messages signed with
        // the matching private key.
        broker.addPublicKey(agent, keys.getPublic());
        BasicAttributes desktop = new BasicAttributes("objectClass", "pae-Server", true);
        LdapContext ldap = LdapContextManager.getInstance().getLdapContext();
        // Gives the agent identity desktop-1 a matching pae-Server entry under ou=servers.
        ldap.createSubcontext("cn=desktop-1,ou=servers", desktop).close();
        ldap.close();
        AgentMessageSecurityHandler signer = new AgentMessageSecurityHandler(false);
        // The signer signs with the agent's private key and uses the broker's public key for the
        // broker side.
        signer.configure(MSSecMode.ON, agent, keys.getPrivate(), broker.getBrokerPublicKey(), null);
        // SwiftMQConnectionFactory first reads the system property swiftmq.port.4001, so this
        // fixed port name can still reach a router bound to a free port.
        TopicConnection connection = ((TopicConnectionFactory) SwiftMQConnectionFactory.create(
                Map.of("hostname", "127.0.0.1", "port", "4001"))).createTopicConnection();
        try {
            connection.start();
            BrokerUpdateUtility update = new BrokerUpdateUtility(connection.createTopicSession(false,
                    TopicSession.AUTO_ACKNOWLEDGE), JmsThumbprintManager.JMS_SECURITY_TOPIC_NAME,
                    JmsThumbprintManager.TYPE_THUMBPRINT_UPDATE, JmsThumbprintManager.TYPE_THUMBPRINT_UPDATE_REPLY,
                    signer, 1, 10000);
            update.addParameterToSend(JmsThumbprintManager.IDENTITY, agent.toString());
            update.addParameterToSend(BrokerUpdateUtility.SSL_THUMBPRINTS,
                    new Thumbprint(Thumbprint.Algorithm.SHA_256, "0a1b2c").toString());
            long until = System.currentTimeMillis() + 60000;
            // The update may keep running only while the condition is true, which bounds it to 60
            // s from here.
            update.updateOverJms(() -> System.currentTimeMillis() < until);
            // True only if an OK reply came back before the deadline.
            return update.okResponseReceived();
        } finally {
            // Closes the connection even if the update throws, so no JMS connection is left open
            // after the test.
            connection.close();
        }
    }
}
