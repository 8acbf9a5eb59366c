package com.vmware.vdi.admin.ui;

import static org.junit.jupiter.api.Assertions.assertThrows;

import com.vmware.vdi.directory.standin.DirectoryStandIn;
import com.vmware.vdi.ldapcontextpool.LdapContextManager;
import com.vmware.vdi.ldapcontextpool.LdapPrincipal;
import com.vmware.vdi.start.ServerMain;
import com.vmware.vdi.vlsi.standin.VlsiStandInService;

import flex.messaging.io.amf.client.AMFConnection;
import flex.messaging.io.amf.client.exceptions.ServerStatusException;
import flex.messaging.messages.CommandMessage;
import flex.messaging.messages.ErrorMessage;
import flex.messaging.messages.Message;
import flex.messaging.messages.RemotingMessage;
import flex.messaging.util.UUIDUtils;

import java.lang.reflect.Field;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Collections;

import org.apache.catalina.startup.Tomcat;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

/**
 * The admin web app on an embedded Tomcat, joined through AdminWebApp as the server's start joins
 * it, on the directory and VLSI stand-ins; the test classes of the admin UI extend it. The console
 * is played as the Flash client plays it:
 * Flex messages over AMF to /admin/amf, which AMFProxyServlet forwards to the message broker.
 */
abstract class AdminWebAppFixture {

   private static final String ROOT = DirectoryStandIn.ROOT_DN;

   static Tomcat tomcat;
   static VlsiStandInService vlsi;
   static String url;

   @BeforeAll
   static void start() throws Exception {
      DirectoryStandIn directory = DirectoryStandIn.start();
      // The pooled directory contexts read the server's directory settings
      // (pae_ldap_principal.properties, from the classpath): point them at the stand-in.
      Files.write(Paths.get(AdminWebAppFixture.class.getProtectionDomain().getCodeSource().getLocation().toURI())
            .resolve(LdapPrincipal.LDAP_PRINCIPAL_PROPERTY_FILE), Collections.singletonList(
            "ldap_provider_url=ldap://127.0.0.1:" + directory.getPort() + "/" + ROOT));
      // LdapContextManager keeps its instance in this static field; clearing it makes the next use
      // build a new one from the properties file just written.
      Field made = LdapContextManager.class.getDeclaredField("instance");
      made.setAccessible(true);
      made.set(null, null);
      // As an installed directory holds it: this server's entry.
      directory.addServerEntry();
      // The VLSI service at UI.properties' viewservice.url, checking logins against the directory.
      vlsi = new VlsiStandInService(URI.create("https://127.0.0.1/view-vlsi/sdk"), "Pod-1", ServerMain.VLSI_TYPES);
      // The VLSI service checks logins against the directory's passwords, so administrator/secret
      // works for both.
      vlsi.checkAccountsWith(directory::passwordOf);

      tomcat = new Tomcat();
      tomcat.setBaseDir(Files.createTempDirectory("admin").toString());
      tomcat.setHostname("127.0.0.1");
      // Port 0 takes any free port; the real one is read from the connector after start.
      tomcat.setPort(0);
      // The connector listens on loopback only.
      tomcat.getConnector().setProperty("address", "127.0.0.1");
      AdminWebApp.addTo(tomcat);
      tomcat.start();
      // Built after start, since only then is the local port known.
      url = "http://127.0.0.1:" + tomcat.getConnector().getLocalPort() + AdminWebApp.CONTEXT_PATH + "/amf";
   }

   @AfterAll
   static void stop() throws Exception {
      // Tomcat stops first, before the VLSI service and directory that the web app uses.
      tomcat.stop();
      tomcat.destroy();
      vlsi.close();
      DirectoryStandIn.stop();
   }

   /** One console: a Flex client (its id kept from the first answer) on one HTTP session. */
   static final class Console {
      private final AMFConnection amf = new AMFConnection();
      /**
       * Sent until a reply carries the server's client id.
       */
      private Object clientId = "nil";

      Console() throws Exception {
         // Replies stay as ASObject and are not turned into server classes; the tests cast to
         // ASObject.
         amf.setInstantiateTypes(false);
         amf.connect(url);
      }

      Object call(String destination, String operation, Object... args) throws Exception {
         RemotingMessage message = new RemotingMessage();
         message.setDestination(destination);
         message.setOperation(operation);
         message.setBody(args);
         return send(message);
      }

      /** The channel's log in, which the client makes after LoginBean.login. */
      Object channelLogin(String user, String password) throws Exception {
         CommandMessage login = new CommandMessage(CommandMessage.LOGIN_OPERATION);
         login.setDestination("auth");
         // The body is "user:password" in UTF-8, Base64-encoded.
         login.setBody(Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8)));
         return send(login);
      }

      /** The fault code the call is refused with. */
      String refusal(String destination, String operation, Object... args) {
         ServerStatusException e = assertThrows(ServerStatusException.class, () -> call(destination, operation, args));
         return ((ErrorMessage) e.getData()).faultCode;
      }

      private Object send(Message message) throws Exception {
         // Each message gets a fresh id.
         message.setMessageId(UUIDUtils.createUUID());
         message.setHeader(Message.FLEX_CLIENT_ID_HEADER, clientId);
         message.setHeader(Message.ENDPOINT_HEADER, "amf");
         Message reply = (Message) amf.call("null", message);
         // Replaced only when a reply carries an id, so the session keeps the first one given.
         if (reply.getHeader(Message.FLEX_CLIENT_ID_HEADER) != null) {
            clientId = reply.getHeader(Message.FLEX_CLIENT_ID_HEADER);
         }
         return reply.getBody();
      }
   }

   /** A console whose administrator has logged in, and the channel too. */
   static Console administrator() throws Exception {
      Console console = new Console();
      // The LoginBean log in comes first; the channel's log in is refused without the directory
      // context it leaves in the session.
      console.call("LoginBean", "login", "administrator", "secret", "AD");
      console.channelLogin("administrator", "secret");
      return console;
   }
}
