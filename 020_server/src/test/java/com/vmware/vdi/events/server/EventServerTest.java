package com.vmware.vdi.events.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.unboundid.ldap.sdk.LDAPConnection;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;
import com.vmware.vdi.adamwrapper.adam.AdamEventsDatabaseManager;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.ldap.VDIContextFactory;
import com.vmware.vdi.adamwrapper.objects.EventsDatabase;
import com.vmware.vdi.desktoptracker.DesktopTracker;
import com.vmware.vdi.directory.standin.DirectoryStandIn;
import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.client.EventLogger;
import com.vmware.vdi.events.enums.EventAttribute;
import com.vmware.vdi.events.enums.EventType;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecLevel;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecMode;
import com.vmware.vdi.mfwj.MessageHandler;
import com.vmware.vdi.servercommon.messagesecurity.BrokerMessageSecurityHandler;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import net.calvero.modules.jms.broker.EmbeddedRouter;
import net.calvero.workspace.windowsinfrastructure.tomcatservice.TomcatService;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The events server, started as the server starts it, receives the events the event client
 * publishes, completes them from the directory and forwards them to the events database (the
 * SQL Server stand-in), to syslog over UDP and to syslog files, all set in the directory while
 * it runs; an invalid event among them is dropped without costing the others their delivery.
 */
@Timeout(180)
class EventServerTest {

   private static final String ROOT = DirectoryStandIn.ROOT_DN;
   private static final String JDBC_URL = "jdbc:sqlserver://127.0.0.1:1433;databaseName=eventserver;";
   /**
    * The test expects this SID to resolve to a user name ending in \alice.
    */
   private static final String ALICE_SID = "S-1-5-21-1000-1000-1000-1101";

   private static DatagramSocket syslog;
   private static Path folder;
   private static EmbeddedRouter router;

   @BeforeAll
   static void start() throws Exception {
      // As the server starts it: the directory with this server's entry, the web server's
      // service that takes the configuration broadcasts, the router, the events server; the
      // settings come while it runs.
      DirectoryStandIn directory = DirectoryStandIn.start();
      directory.addServerEntry();
      // The service runs before any setting changes, or the configuration broadcasts below would
      // have no receiver.
      MessageHandler.startServiceByRef(TomcatService.SERVICE_NAME, TomcatService.class);
      System.setProperty(EmbeddedRouter.PORT_SETTING, "0");
      System.setProperty(EmbeddedRouter.SSL_PORT_SETTING, "-1");
      router = EmbeddedRouter.start();
      BrokerMessageSecurityHandler.install(MSSecMode.ON, MSSecLevel.NOTSET, null);
      // Started before any setting exists, so the settings below arrive while it runs, as they can
      // on a live server.
      EventServer.start();

      // Binds to a free loopback port; that port goes into eventSyslogNetworkAddresses below.
      syslog = new DatagramSocket(0, InetAddress.getLoopbackAddress());
      // 1.5 s per receive, so each probe in the test waits at most that long for its datagram.
      syslog.setSoTimeout(1500);
      folder = Files.createTempDirectory("events");
      Files.createDirectories(folder.resolve("remote"));
      try (LDAPConnection ldap = new LDAPConnection("127.0.0.1", directory.getPort())) {
         ldap.modify("CN=Common,OU=GLOBAL,OU=Properties," + ROOT,
               new Modification(ModificationType.ADD, "pae-NameValuePair",
                     "eventSyslogEnabled=3",
                     "eventSyslogLocalDirPath=" + folder.resolve("local") + File.separator,
                     "eventSyslogRemoteDirPath=" + folder.resolve("remote") + File.separator,
                     "eventSyslogNetworkAddresses=127.0.0.1:" + syslog.getLocalPort(),
                     "eventSyslogMaxLocalOpenFileAgeSecs=10",
                     "eventSyslogSleepPeriodSecs=10",
                     "ClusterName=test"));
         ldap.add("dn: CN=pool1,OU=Server Groups," + ROOT, "objectClass: pae-ServerPool", "cn: pool1",
               "pae-DisplayName: Pool One", "pae-ServerPoolType: 0");
         ldap.add("dn: CN=vm1,OU=Servers," + ROOT, "objectClass: pae-VM", "cn: vm1",
               "pae-DisplayName: vm1.ad.test", "ipHostNumber: 127.0.0.2",
               "pae-MemberDNOf: CN=pool1,OU=Server Groups," + ROOT);
      }
      // Refreshed after the entries are added, so vm1 and pool1 are known when events are
      // completed.
      DesktopTracker.getInstance().refresh();
   }

   /** The events database, set while the events server runs. */
   private static void configureDatabase() throws Exception {
      VDIContext ctx = VDIContextFactory.defaultVDIContext();
      try {
         AdamEventsDatabaseManager.getInstance().create(ctx, new EventsDatabase("eventdb", "Events", "",
               "127.0.0.1", 1433, EventsDatabase.DatabaseType.SQLSERVER, "eventserver", "sa", "secret",
               "ev_", EventsDatabase.EventLongevity.ONE_WEEK));
      } finally {
         // Released in finally, so the context is returned even when create throws.
         VDIContext.release(ctx);
      }
   }

   /** The next syslog datagram, or null when none comes within the socket's timeout. */
   private static String datagram() throws Exception {
      // 2048 bytes; DatagramSocket.receive cuts a longer datagram to the buffer.
      DatagramPacket p = new DatagramPacket(new byte[2048], 2048);
      try {
         syslog.receive(p);
      } catch (java.net.SocketTimeoutException e) {
         return null;
      }
      return new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8);
   }

   @AfterAll
   static void stop() throws Exception {
      EventServer.stop();
      syslog.close();
      FileUtils.deleteQuietly(folder.toFile());
   }

   private static List<String> rows(String sql, String... params) throws Exception {
      List<String> out = new ArrayList<String>();
      try (Connection c = DriverManager.getConnection(JDBC_URL, "sa", "secret");
            PreparedStatement ps = c.prepareStatement(sql)) {
         for (int i = 0; i < params.length; i++) {
            ps.setString(i + 1, params[i]);
         }
         try (ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
               out.add(rs.getString(1));
            }
         }
      } catch (java.sql.SQLException e) {
         // The tables are not there yet.
      }
      return out;
   }

   private static String attribute(String user, String name) throws Exception {
      // Self-join: u finds the event whose Marker equals the given value, and d reads the named
      // attribute of that same event; only the first row is used.
      List<String> values = rows("SELECT d.StrValue FROM [ev_event_data] d JOIN [ev_event_data] u"
            + " ON d.EventID = u.EventID WHERE u.Name = 'Marker' AND u.StrValue = ? AND d.Name = ?",
            user, name);
      return values.isEmpty() ? null : values.get(0);
   }

   private static Event login(EventLogger logger, String marker) {
      Event e = logger.create(EventType.BROKER_USERLOGGEDIN);
      e.put(EventAttribute.PROP_USER_SID, ALICE_SID);
      e.put(EventAttribute.PROP_MACHINE_ID, "vm1");
      e.put(EventAttribute.PROP_PROTOCOL_ID, "PCOIP");
      e.put("Marker", marker);
      return e;
   }

   @Test
   void publishedEventsAreCompletedAndForwarded() throws Exception {
      EventLogger logger = new EventLogger();
      // The receivers subscribe as the task starts: resend a probe until syslog, set while the
      // events server runs, has one; then until the events database, set since, stores one.
      String line = null;
      // Up to 40 probes of at most 1.5 s each, about 60 s; stops at the first datagram that
      // carries a login event.
      for (int i = 0; i < 40 && (line == null || !line.contains("EventType=\"BROKER_USERLOGGEDIN\"")); i++) {
         logger.send(login(logger, "probe"));
         line = datagram();
      }
      // <165> is the syslog priority, facility × 8 + severity: 20 × 8 + 5 = 165, local4 notice;
      // the "1 " after it is the version.
      assertTrue(line != null && line.startsWith("<165>1 "), line);
      configureDatabase();
      // Probes again until the database, configured only now, stores one: up to 40 × 1.5 s = 60 s.
      for (int i = 0; i < 40 && attribute("probe", "Marker") == null; i++) {
         logger.send(login(logger, "probe"));
         Thread.sleep(1500);
      }
      assertNotNull(attribute("probe", "Marker"), "the events server stores nothing");

      Event invalid = login(logger, "invalid");
      // A number where a SID string belongs makes this event invalid; it is sent between two valid
      // ones.
      invalid.put(EventAttribute.PROP_USER_SID, 42);
      logger.send(login(logger, "first"));
      logger.send(invalid);
      logger.send(login(logger, "second"));
      for (int i = 0; i < 60 && attribute("second", "Marker") == null; i++) {
         Thread.sleep(500);
      }
      assertNotNull(attribute("first", "Marker"));
      assertNotNull(attribute("second", "Marker"));
      // The invalid event is never stored, while both of its neighbours are.
      assertTrue(rows("SELECT StrValue FROM [ev_event_data] WHERE Name = 'Marker' AND StrValue = 'invalid'").isEmpty());

      // Completed from the directory: the user's name, the machine's and its pool's.
      String user = attribute("first", EventAttribute.PROP_USER_DISPLAY.toString());
      assertTrue(user != null && user.toLowerCase().endsWith("\\alice"), user);
      assertEquals("vm1.ad.test", attribute("first", EventAttribute.PROP_MACHINE_NAME.toString()));
      assertEquals("pool1", attribute("first", EventAttribute.PROP_POOL_ID.toString()));
      // Sent as "PCOIP", stored as "PCoIP": the protocol's spelling is changed during completion.
      assertEquals("PCoIP", attribute("first", EventAttribute.PROP_PROTOCOL_ID.toString()));
      assertEquals(List.of("BROKER_USERLOGGEDIN"), rows("SELECT e.EventType FROM [ev_event] e JOIN"
            + " [ev_event_data] d ON e.EventID = d.EventID WHERE d.Name = 'Marker' AND d.StrValue = ?", "first"));

      // The file is written in the local events folder; once closed (after 10 s open) the mover
      // takes it to the remote folder, under year and date.
      String written = "";
      // Up to 80 × 0.5 s = 40 s, enough for the 10 s open age plus a 10 s mover period.
      for (int i = 0; i < 80 && !written.contains("has logged in"); i++) {
         Thread.sleep(500);
         StringBuilder all = new StringBuilder();
         for (File f : FileUtils.listFiles(folder.resolve("remote").toFile(), new String[] { "log" }, true)) {
            all.append(FileUtils.readFileToString(f, StandardCharsets.UTF_8));
         }
         written = all.toString();
      }
      assertTrue(written.contains("has logged in"), written);
      // The invalid event's SID 42 never reaches the files either.
      assertFalse(written.contains("UserSID=\"42\""));
   }
}
