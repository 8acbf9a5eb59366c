/*
 * Boots SseApplication on a free port against DirectoryStandIn, which is seeded with a broker's
 * token signing public key, the feature switch, one pool and one machine. Each call goes to POST
 * /capacity/v1 with a JWT signed by the matching private key. The tests check the one-shot
 * snapshot, live machine, session and directory events on an open stream, per-client event
 * selection, refusals of bad tokens, and 412 when the feature is switched off. The directory, the
 * application and the key are static and shared by all tests. The test that turns the feature off
 * puts it back in a finally block, so the order the tests run in does not matter.
 */
package com.vmware.vdi.sse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.unboundid.ldap.sdk.LDAPConnection;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;
import com.vmware.vdi.directory.standin.DirectoryStandIn;
import com.vmware.vdi.desktoptracker.DesktopTracker;
import com.vmware.vdi.desktoptracker.MachineState;
import com.vmware.vdi.desktoptracker.SessionEventData;

import io.jsonwebtoken.Jwts;

import java.io.UncheckedIOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.context.WebServerApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Starts SseApplication on a free port against an in-memory directory holding one pool with one
 * machine, the brokers' token signing key and the feature map, and calls POST /capacity/v1.
 */
@Timeout(60)
class SseApplicationTest {

   private static final String ROOT = "DC=vdi,DC=vmware,DC=int";
   /**
    * The Common entry holds pae-SupportedFeatures, the switch the service reads to decide whether
    * the endpoint is enabled.
    */
   private static final String COMMON = "CN=Common,OU=Global,OU=Properties," + ROOT;

   private static LDAPConnection ldap;
   private static ConfigurableApplicationContext app;
   /**
    * The private half signs every token; the public half is published on BROKER1's entry so the
    * service can verify them.
    */
   private static KeyPair brokerKey;
   private static URI capacity;
   private static final HttpClient http = HttpClient.newHttpClient();

   @BeforeAll
   static void start() throws Exception {
      KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
      generator.initialize(2048);
      // A fresh 2048-bit RSA pair on each run. getEncoded gives the X.509 SubjectPublicKeyInfo
      // form, which is what CommonJwtHandler decodes with X509EncodedKeySpec.
      brokerKey = generator.generateKeyPair();

      // The directory stand-in the program starts with (it takes the SPNEGO bind VDIContext makes).
      DirectoryStandIn.start();
      ldap = new LDAPConnection("127.0.0.1", DirectoryStandIn.start().getPort());
      // REPLACE needs CN=BROKER1 to exist already in DirectoryStandIn's content. The tokens'
      // "broker id" claim also names BROKER1.
      ldap.modify("CN=BROKER1,OU=Server,OU=Properties," + ROOT, new Modification(ModificationType.REPLACE,
            "pae-RestAuthJwtSsoPK", Base64.getEncoder().encodeToString(brokerKey.getPublic().getEncoded())));
      // The same value with enabled=false is what makes the service answer 412 in the last test.
      ldap.modify(COMMON, new Modification(ModificationType.REPLACE, "pae-SupportedFeatures",
            "sseConfigNameValuePair=enabled=true,backPressureBufferSize=100"));
      // The snapshot test expects this pool to come out with type NON_PERSISTENT and
      // vmMaximumCount 10.
      ldap.add("dn: CN=pool1,OU=Server Groups," + ROOT, "objectClass: pae-ServerPool", "cn: pool1",
            "pae-DisplayName: Finance desktops", "pae-ServerPoolType: 2", "pae-VmMaximumCount: 10",
            "pae-VmMinimumCount: 2", "pae-VmHeadroomCount: 1");
      ldap.add("dn: CN=vm1,OU=Servers," + ROOT, "objectClass: pae-VM", "cn: vm1", "pae-DisplayName: vm-1",
            "ipHostNumber: vm1.example.test", "pae-MemberDNOf: CN=pool1,OU=Server Groups," + ROOT,
            "pae-VmState: READY", "pae-MOID: vm-101");

      // Refreshing before the application starts means the tracker already holds pool1 and vm1
      // when the first client connects.
      DesktopTracker.getInstance().refresh();

      // server.port=0 binds a free port; the real port is read back from the running web server.
      app = new SpringApplicationBuilder(SseApplication.class).properties("server.port=0").run();
      int port = ((WebServerApplicationContext) app).getWebServer().getPort();
      capacity = URI.create("http://127.0.0.1:" + port + "/capacity/v1");
   }

   @AfterAll
   static void stop() {
      // Both checks keep a failure part way through start from becoming a NullPointerException
      // here that would hide the first error.
      if (app != null) {
         app.close();
      }
      if (ldap != null) {
         ldap.close();
      }
      DirectoryStandIn.stop();
   }

   /**
    * The token carries every claim the service reads, with token-type ACCESS, and expires 600_000
    * ms (ten minutes) after it is made. cloudAdmin chooses between an accepted and a refused
    * caller. signWith picks an RS algorithm from the RSA private key.
    */
   private static String token(boolean cloudAdmin) {
      return Jwts.builder().setSubject("admin").claim("domain", "example").claim("session-id", "s-1")
            .claim("broker id", "BROKER1").claim("user-sid", "S-1-5-21-1").claim("cloudAdmin", cloudAdmin)
            .claim("token-type", "ACCESS").setExpiration(new Date(System.currentTimeMillis() + 600_000))
            .signWith(brokerKey.getPrivate()).compact();
   }

   /**
    * Returns the builder rather than a request, so each test can add its own Authorization header
    * first.
    */
   private static HttpRequest.Builder post(String body) {
      return HttpRequest.newBuilder(capacity).header("Content-Type", "application/json")
            .POST(HttpRequest.BodyPublishers.ofString(body));
   }

   @Test
   void snapshotOfPoolsAndMachinesForAdminToken() throws Exception {
      // streamRequired false asks for a snapshot only. ofString waits for the end of the body, so
      // the response is expected to close by itself.
      HttpResponse<String> response = http.send(
            post("{\"streamRequired\":false}").header("Authorization", "Bearer " + token(true)).build(),
            HttpResponse.BodyHandlers.ofString());

      assertEquals(200, response.statusCode());
      // The snapshot still comes as text/event-stream, as "event:" and "data:" lines.
      assertTrue(response.headers().firstValue("Content-Type").orElse("").startsWith("text/event-stream"));
      String body = response.body();
      assertTrue(body.contains("event:RESET"), body);
      assertTrue(body.contains("event:POOL_INFO"), body);
      assertTrue(body.contains("\"id\":\"pool1\"") && body.contains("\"vmMaximumCount\":10")
            && body.contains("\"type\":\"NON_PERSISTENT\""), body);
      assertTrue(body.contains("event:MACHINE_WITH_SESSION_INFO"), body);
      assertTrue(body.contains("\"id\":\"vm1\"") && body.contains("\"state\":\"READY\""), body);
   }

   @Test
   void streamCarriesLiveMachineAndSessionEvents() throws Exception {
      // "{}" leaves streaming on, so the body stays open; ofLines hands it over line by line as it
      // arrives.
      HttpResponse<Stream<String>> response = http.send(
            post("{}").header("Authorization", "Bearer " + token(true)).build(), HttpResponse.BodyHandlers.ofLines());
      assertEquals(200, response.statusCode());
      BlockingQueue<String> lines = read(response);
      try {
         // The test waits for the snapshot's machine event first, so the update that follows is
         // not mistaken for snapshot content.
         awaitLine(lines, "event:MACHINE_WITH_SESSION_INFO");

         Map<String, String> session = new HashMap<>();
         session.put("STATE", "CONNECTED");
         session.put("USERNAME", "alice");
         // A new agent report with one connected session for alice is expected to push an update
         // carrying the session count and the brokered user.
         DesktopTracker.getInstance().updateMachineState("vm1", new MachineState(
               Collections.singletonMap("AGENT_VERSION", "8.0"), Collections.singletonList(session)));
         awaitLine(lines, "event:MACHINE_UPDATE_WITH_SESSION_INFO");
         // Each event line is followed by its data line, so the next "data:" line belongs to the
         // event just matched.
         String data = awaitLine(lines, "data:");
         assertTrue(data.contains("\"brokeredSessions\":1") && data.contains("\"brokeredUsername\":\"alice\""), data);

         SessionEventData connected = new SessionEventData();
         connected.eventType = "CONNECTED";
         connected.serverDn = "CN=vm1,OU=Servers," + ROOT;
         connected.serverPoolDn = "CN=pool1,OU=Server Groups," + ROOT;
         connected.userName = "alice";
         connected.sessionCount = 1;
         // A posted session event is expected on the stream under its own eventType, CONNECTED
         // here.
         DesktopTracker.getInstance().postEvent(connected);
         awaitLine(lines, "event:CONNECTED");
         data = awaitLine(lines, "data:");
         assertTrue(data.contains("\"machineId\":\"vm1\"") && data.contains("\"loggedInUserName\":\"alice\""), data);

         // a machine added to the directory while the service runs
         ldap.add("dn: CN=vm2,OU=Servers," + ROOT, "objectClass: pae-VM", "cn: vm2",
               "pae-MemberDNOf: CN=pool1,OU=Server Groups," + ROOT);
         // The test calls no refresh after adding vm2, so the running service is expected to
         // notice the new entry in the directory on its own.
         awaitLine(lines, "event:MACHINE_UPDATE_WITH_SESSION_INFO");
         data = awaitLine(lines, "data:");
         assertTrue(data.contains("\"id\":\"vm2\""), data);
      } finally {
         // Closing the body ends the reader thread, whose forEach then throws the
         // UncheckedIOException it ignores.
         response.body().close();
      }
   }

   /** A client asking for the basic update gets it while another client takes the session kind. */
   @Test
   void eachUpdateKindReachesTheClientsThatAskedForIt() throws Exception {
      HttpResponse<Stream<String>> all = http.send(
            post("{}").header("Authorization", "Bearer " + token(true)).build(), HttpResponse.BodyHandlers.ofLines());
      // The second client asks only for pool events and the basic machine update, not the session
      // kind that the default request gets.
      HttpResponse<Stream<String>> basic = http.send(post("{\"events\":[\"POOL_INFO\",\"MACHINE_UPDATE_INFO\"]}")
            .header("Authorization", "Bearer " + token(true)).build(), HttpResponse.BodyHandlers.ofLines());
      BlockingQueue<String> allLines = read(all);
      BlockingQueue<String> basicLines = read(basic);
      try {
         // Each client's snapshot is awaited first, so the update below is sent to two streams
         // that are both already open.
         awaitLine(allLines, "event:MACHINE_WITH_SESSION_INFO");
         awaitLine(basicLines, "event:POOL_INFO");
         // Only the agent version changes, with no sessions, which is enough to trigger a machine
         // update.
         DesktopTracker.getInstance().updateMachineState("vm1", new MachineState(
               Collections.singletonMap("AGENT_VERSION", "8.1"), Collections.emptyList()));
         awaitLine(allLines, "event:MACHINE_UPDATE_WITH_SESSION_INFO");
         awaitLine(basicLines, "event:MACHINE_UPDATE_INFO");
      } finally {
         all.body().close();
         basic.body().close();
      }
   }

   private static BlockingQueue<String> read(HttpResponse<Stream<String>> response) {
      BlockingQueue<String> lines = new LinkedBlockingQueue<>();
      // Lines are moved into a queue on their own thread, so the test can wait for them with a
      // timeout instead of blocking on the stream.
      Thread reader = new Thread(() -> {
         try {
            response.body().forEach(lines::add);
         } catch (UncheckedIOException closedByTest) {
            // the stream is closed at the end of the test
         }
      });
      // A daemon thread cannot keep the JVM alive if a stream is never closed.
      reader.setDaemon(true);
      reader.start();
      return lines;
   }

   private static String awaitLine(BlockingQueue<String> lines, String prefix) throws InterruptedException {
      while (true) {
         // Each line is given up to 20 seconds; a null poll means nothing came, and the test fails
         // naming the prefix it waited for.
         String line = lines.poll(20, TimeUnit.SECONDS);
         if (line == null) {
            throw new AssertionError("no line starting with " + prefix);
         }
         // Lines that do not match are consumed and dropped, so the prefixes must be awaited in
         // the order they are sent.
         if (line.startsWith(prefix)) {
            return line;
         }
      }
   }

   @Test
   void missingBadOrNonAdminTokenIsRefused() throws Exception {
      // With no Authorization header the token entry point answers 401 with its "Auth token not
      // present" message.
      HttpResponse<String> missing = http.send(post("{}").build(), HttpResponse.BodyHandlers.ofString());
      assertEquals(401, missing.statusCode());
      assertTrue(missing.body().contains("Auth token not present"), missing.body());

      // Signed with a freshly generated key that is not in the directory, so no published key
      // verifies the signature.
      String forged = Jwts.builder().setSubject("admin").claim("cloudAdmin", true)
            .signWith(KeyPairGenerator.getInstance("RSA").generateKeyPair().getPrivate()).compact();
      HttpResponse<String> bad = http.send(post("{}").header("Authorization", "Bearer " + forged).build(),
            HttpResponse.BodyHandlers.ofString());
      assertEquals(401, bad.statusCode());

      // The signature is good, but cloudAdmin is false; the 401 body names the missing cloudAdmin
      // right.
      HttpResponse<String> notAdmin = http.send(post("{}").header("Authorization", "Bearer " + token(false)).build(),
            HttpResponse.BodyHandlers.ofString());
      assertEquals(401, notAdmin.statusCode());
      assertTrue(notAdmin.body().contains("cloudAdmin"), notAdmin.body());
   }

   @Test
   void featureSwitchedOffInDirectoryGives412() throws Exception {
      // The switch is changed while the application runs, so the 412 below shows it is read again
      // without a restart.
      ldap.modify(COMMON, new Modification(ModificationType.REPLACE, "pae-SupportedFeatures",
            "sseConfigNameValuePair=enabled=false"));
      try {
         HttpResponse<String> response = http.send(
               post("{\"streamRequired\":false}").header("Authorization", "Bearer " + token(true)).build(),
               HttpResponse.BodyHandlers.ofString());
         assertEquals(412, response.statusCode());
      } finally {
         // Restoring the switch lets the other tests, which share this directory, find the feature
         // enabled whatever order they run in.
         ldap.modify(COMMON, new Modification(ModificationType.REPLACE, "pae-SupportedFeatures",
               "sseConfigNameValuePair=enabled=true,backPressureBufferSize=100"));
      }
   }
}
