package com.vmware.vdi.messagesecurity.swiftmq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.swiftmq.jms.SwiftMQConnectionFactory;
import com.vmware.vdi.agent.messageserver.AgentMessageSecurityHandler;
import com.vmware.vdi.common.winauth.WinAuthUtils;
import com.vmware.vdi.commonutils.Thumbprint;
import com.vmware.vdi.directory.standin.DirectoryStandIn;
import com.vmware.vdi.ldapcontextpool.LdapContextManager;
import com.vmware.vdi.ldapcontextpool.LdapPrincipal;
import com.vmware.vdi.messagesecurity.Identity;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecLevel;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecMode;
import com.vmware.vdi.servercommon.messagesecurity.BrokerMessageSecurityHandler;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.ldap.LdapContext;

import net.calvero.modules.jms.broker.EmbeddedRouter;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The broker's thumbprint manager on the router's TLS port (the router's own TLS plug-in, the
 * broker's TLS socket factory, thumbprints checked against the directory) takes an agent's
 * thumbprint update, stores it in the directory and replies; the agent's BrokerUpdateUtility gets
 * the reply.
 */
@Timeout(120)
class JmsThumbprintManagerTest {

   @Test
   void thumbprintUpdateIsStoredAndAnswered() throws Exception {
      // A random desktop id means its directory entry and thumbprints cannot clash with another
      // run's.
      String desktop = UUID.randomUUID().toString();
      // This machine's NetBIOS name names the server entry, and the reply is expected to carry it
      // as the broker name.
      String server = WinAuthUtils.getNetBIOSComputerName();
      DirectoryStandIn directory = DirectoryStandIn.start();
      // the connection server's directory settings (pae_ldap_principal.properties, read from the
      // classpath), pointing at the directory stand-in
      Path settings = Paths.get(getClass().getProtectionDomain().getCodeSource().getLocation().toURI())
            .resolve(LdapPrincipal.LDAP_PRINCIPAL_PROPERTY_FILE);
      Files.write(settings, Collections.singletonList("ldap_provider_url=ldap://127.0.0.1:" + directory.getPort()
            + "/" + DirectoryStandIn.ROOT_DN));
      // the pools read their settings once: drop a manager made earlier in this JVM with others
      Field made = LdapContextManager.class.getDeclaredField("instance");
      made.setAccessible(true);
      made.set(null, null);
      LdapContext ldap = LdapContextManager.getInstance().getLdapContext();
      try {
         // this connection server and the agent's desktop, as the pod's directory holds them
         ldap.createSubcontext("cn=" + server + ",ou=server,ou=properties", entry("pae-VDMProperties", server)).close();
         ldap.createSubcontext("cn=" + desktop + ",ou=servers", entry("pae-Server", desktop)).close();
      } finally {
         ldap.close();
      }

      System.setProperty(EmbeddedRouter.PORT_SETTING, "0");
      System.setProperty(EmbeddedRouter.SSL_PORT_SETTING, "0");
      EmbeddedRouter router = EmbeddedRouter.start(new RouterSSLEngineFactory());
      BrokerMessageSecurityHandler broker = BrokerMessageSecurityHandler.install(MSSecMode.ON, MSSecLevel.NOTSET, null);
      KeyPair agentKeys = JMSMessageSecurity.makeKeyPair();
      Identity agent = new Identity(Identity.IdentityType.AGENT, desktop);
      // With the agent's public key, the broker can check the messages the agent signs with its
      // private key below.
      broker.addPublicKey(agent, agentKeys.getPublic());

      JmsThumbprintManager manager = JmsThumbprintManager.getInstance();
      TopicConnection connection = null;
      try {
         manager.start();
         // the manager is on the router once the broker's TLS certificate is in the directory
         long until = System.currentTimeMillis() + 60000;
         // The loop polls every 200 ms for up to 60 seconds and also ends on timeout, so a slow
         // start shows up in the assertions rather than here.
         while (ThumbprintLdapUtil.getBrokerThumbprints(server).isEmpty() && System.currentTimeMillis() < until) {
            Thread.sleep(200);
         }
         Thread.sleep(1000);

         Map<String, String> props = new HashMap<String, String>();
         props.put("hostname", "127.0.0.1");
         props.put("port", "4001");
         connection = ((TopicConnectionFactory) SwiftMQConnectionFactory.create(props)).createTopicConnection();
         connection.start();
         TopicSession session = connection.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
         AgentMessageSecurityHandler signer = new AgentMessageSecurityHandler(false);
         // The agent-side handler signs with the agent's private key and holds the broker's public
         // key, in ON mode like the broker.
         signer.configure(MSSecMode.ON, agent, agentKeys.getPrivate(), broker.getBrokerPublicKey(), null);

         Thumbprint tp = new Thumbprint(Thumbprint.Algorithm.SHA_256, "0a1b2c3d4e5f");
         BrokerUpdateUtility update = new BrokerUpdateUtility(session, JmsThumbprintManager.JMS_SECURITY_TOPIC_NAME,
               JmsThumbprintManager.TYPE_THUMBPRINT_UPDATE, JmsThumbprintManager.TYPE_THUMBPRINT_UPDATE_REPLY,
               signer, 1, 10000);
         // The request names the agent and carries the one thumbprint, and the reply is asked to
         // return the broker name.
         update.addParameterToSend(JmsThumbprintManager.IDENTITY, agent.toString());
         update.addParameterToSend(BrokerUpdateUtility.SSL_THUMBPRINTS, tp.toString());
         update.addParameterToReceive(BrokerUpdateUtility.BROKER_NAME);
         update.updateOverJms(() -> true);

         assertTrue(update.okResponseReceived());
         assertEquals(server, update.getReceivedParameter(BrokerUpdateUtility.BROKER_NAME));
         // The desktop's stored thumbprints must be exactly the one that was sent.
         assertEquals(Collections.singletonList(tp), ThumbprintLdapUtil.getDesktopThumbprints(desktop));
      } finally {
         // Cleanup runs in reverse order of setup, and resetting the singleton again leaves later
         // tests in this JVM to build a manager from their own settings.
         if (connection != null) {
            connection.close();
         }
         manager.stop();
         router.stop();
         DirectoryStandIn.stop();
         Files.deleteIfExists(settings);
         made.set(null, null);
      }
   }

   private static BasicAttributes entry(String objectClass, String cn) {
      BasicAttributes attrs = new BasicAttributes(true);
      attrs.put(new BasicAttribute("objectClass", objectClass));
      attrs.put(new BasicAttribute("cn", cn));
      return attrs;
   }
}
