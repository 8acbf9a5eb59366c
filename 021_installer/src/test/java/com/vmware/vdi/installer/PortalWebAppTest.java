/*
 * Starts one embedded Tomcat for the whole class with the portal added through PortalWebApp,
 * points it by system properties at a temporary app-data folder, token file and cobranding folder,
 * and drives it over HTTP on a loopback port. Tests that depend on portal settings first rewrite
 * the links properties file through links(), which also drops the cached dictionaries, so a
 * request sees the settings written just before it. The server and files are shared by all tests.
 * The HTTP client never follows redirects, so tests read the Location header directly. Session
 * cookies are carried between requests by hand.
 */
package com.vmware.vdi.installer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.installer.ui.utils.Dict;
import com.vmware.vdi.installer.ui.utils.InstallerUtils;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URLDecoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Base64;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.catalina.startup.Tomcat;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The portal web app on an embedded Tomcat, added through PortalWebApp as the server start adds it. */
class PortalWebAppTest {

   /**
    * The landing and client info tests expect the first agent to be taken as a 64-bit Linux client
    * ("linux64") and the second as 64-bit Windows.
    */
   private static final String LINUX_UA = "Mozilla/5.0 (X11; Linux x86_64)";
   private static final String WIN64_UA = "Mozilla/5.0 (Windows NT 10.0; Win64; x64)";
   private static final String JSON = "application/json";

   private static Tomcat tomcat;
   private static Path appdata;
   private static Path cobranding;
   /**
    * Redirects are never followed, so each test can assert the Location of a 302 rather than the
    * page it leads to.
    */
   private static final HttpClient client = HttpClient.newBuilder()
         .connectTimeout(Duration.ofSeconds(5)).followRedirects(HttpClient.Redirect.NEVER).build();

   @BeforeAll
   static void start() throws Exception {
      // Everything lives under one temporary folder: app data with its portal subfolder for the
      // links file, a cobranding folder whose favicon.ico holds the three bytes the icon test
      // compares, and the token file.
      Path base = Files.createTempDirectory("portal");
      appdata = base.resolve("appdata");
      Files.createDirectories(appdata.resolve("portal"));
      cobranding = Files.createDirectories(base.resolve("cobranding"));
      Files.write(cobranding.resolve("favicon.ico"), new byte[] {1, 2, 3});
      // The appinit test accepts both "S3CRET" and "s3cret" against this content, with its
      // trailing newline, and rejects "wrong" and a missing token.
      Files.write(base.resolve("token.txt"), "s3cret\n".getBytes(StandardCharsets.UTF_8));
      // Set before the server starts, so the portal reads this app-data folder and token file.
      System.setProperty("portal.appdata.location", appdata.toString());
      System.setProperty("portal.token.file", base.resolve("token.txt").toString());
      // The location is looked up once per class load: drop one another test may have cached.
      Field location = InstallerUtils.class.getDeclaredField("portalResourceLocation");
      // Putting null into the static field through reflection makes the next lookup read the
      // property set above.
      location.setAccessible(true);
      location.set(null, null);
      links("enable.download=true", "enable.webclient=true");

      // Port 0 lets the connector pick a free port; request() reads it back through getLocalPort.
      tomcat = new Tomcat();
      tomcat.setBaseDir(base.resolve("tomcat").toString());
      tomcat.setHostname("127.0.0.1");
      tomcat.setPort(0);
      tomcat.getConnector().setProperty("address", "127.0.0.1");
      // Added before start, so the portal context starts together with the server.
      PortalWebApp.addTo(tomcat);
      tomcat.start();
   }

   @AfterAll
   static void stop() throws Exception {
      // Stop and then destroy release the connector; the properties are cleared so later test
      // classes don't pick up this temporary folder.
      tomcat.stop();
      tomcat.destroy();
      System.clearProperty("portal.appdata.location");
      System.clearProperty("portal.token.file");
   }

   /** Writes the portal links file and drops the cached dictionaries. */
   private static void links(String... lines) throws Exception {
      // The whole file is overwritten, so a setting absent from lines is absent for the next
      // request; invalidateDicts makes the portal read the new file instead of cached values.
      Files.write(appdata.resolve("portal/portal-links-html-access.properties"), List.of(lines));
      Dict.invalidateDicts();
   }

   private static HttpRequest.Builder request(String path) {
      // A 30-second timeout per request keeps a hung server from stalling the run.
      return HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + tomcat.getConnector().getLocalPort() + path))
            .timeout(Duration.ofSeconds(30));
   }

   private static HttpResponse<String> get(String path, String userAgent) throws Exception {
      // A user agent is always sent because the landing page and the client info choose by client
      // OS.
      return client.send(request(path).header("User-Agent", userAgent).build(), HttpResponse.BodyHandlers.ofString());
   }

   /**
    * Always posts to /portal/sessiondata; with null cookies the request carries no session, as in
    * the first update of the session data test.
    */
   private static HttpResponse<String> post(String cookies, String contentType, String body) throws Exception {
      HttpRequest.Builder b = request("/portal/sessiondata").header("Content-Type", contentType)
            .POST(HttpRequest.BodyPublishers.ofString(body));
      if (cookies != null) {
         b.header("Cookie", cookies);
      }
      return client.send(b.build(), HttpResponse.BodyHandlers.ofString());
   }

   private static String cookie(HttpResponse<?> response, String name) {
      // Returns the value of the first Set-Cookie with that name, cut at the first ';' to drop
      // attributes: "JSESSIONID=ABC; Path=/portal" gives "ABC". Gives null when there is no such
      // cookie.
      for (String c : response.headers().allValues("Set-Cookie")) {
         if (c.startsWith(name + "=")) {
            return c.substring(name.length() + 1, c.indexOf(';') < 0 ? c.length() : c.indexOf(';'));
         }
      }
      return null;
   }

   private static String location(HttpResponse<?> response) {
      // Null when no Location is present, so a page served without a redirect fails the equality
      // checks plainly.
      return response.headers().firstValue("Location").orElse(null);
   }

   @Test
   void landingPageShowsDownloadWebClientAndHelpLinks() throws Exception {
      // With both features on, the landing page is served with status 200 instead of a redirect;
      // the Linux agent makes the linux64 link the download link shown.
      links("enable.download=true", "enable.webclient=true", "link.linux64=https://downloads.test/linux64",
            "link.help=https://help.test/portal");
      HttpResponse<String> response = get("/portal/", LINUX_UA);
      assertEquals(200, response.statusCode());
      // The body is passed as the failure message so a mismatch shows the page.
      assertTrue(response.body().contains("href=\"https://downloads.test/linux64\""), response.body());
      assertTrue(response.body().contains("href=\"/portal/webclient/index.html\""));
      assertTrue(response.body().contains("href=\"https://help.test/portal\""));
      assertTrue(response.body().contains("Install the client"));
   }

   @Test
   void landingPageRedirectsAsItsSettingsSay() throws Exception {
      // download only: the installer for the client OS; a 64-bit Windows without its own link
      // takes the 32-bit one
      links("enable.download=true", "enable.webclient=false", "link.win32=https://downloads.test/win32");
      // The Windows 64-bit agent has no link.win64, so the expected redirect is the win32
      // installer.
      assertEquals("https://downloads.test/win32", location(get("/portal/", WIN64_UA)));
      // web client only
      links("enable.download=false", "enable.webclient=true");
      assertEquals("/portal/webclient/index.html", location(get("/portal/", LINUX_UA)));
      // neither: the help page, which asks the user to see the administrator
      links("enable.download=false", "enable.webclient=false");
      HttpResponse<String> response = get("/portal/", LINUX_UA);
      // With no feature enabled, the landing page sends users to the help page.
      assertEquals("/portal/help.jsp", location(response));
      assertTrue(get("/portal/help.jsp", LINUX_UA).body().contains("contact your administrator"));
      // the web client itself then sends users back to the portal
      assertEquals("/portal/index.jsp", location(get("/portal/webclient/index.html", LINUX_UA)));
   }

   @Test
   void uriLaunchGoesToTheWebClientWithItsQuery() throws Exception {
      links("enable.download=true", "enable.webclient=true");
      // The query parameters turn the landing page into a 302 to the web client with the query
      // copied verbatim.
      HttpResponse<String> response = get("/portal/?desktopId=d1&action=start-session", LINUX_UA);
      assertEquals(302, response.statusCode());
      assertEquals("/portal/webclient/index.html?desktopId=d1&action=start-session", location(response));
   }

   @Test
   void sessionDataIsStoredAndReturnedForTheSession() throws Exception {
      // The first post has no cookies, so the server answers with new JSESSIONID and
      // sessionDataServiceId cookies; the config value mixes a boolean, a string and a number to
      // check that types and order survive the round trip.
      HttpResponse<String> posted = post(null, JSON, "{\"type\":\"update\",\"sessionData\":{"
            + "\"clientConfigs\":[{\"name\":\"scale\",\"value\":[true,\"x\",2]}],"
            + "\"runningSessions\":[{\"key\":\"k1\",\"reconnectToken\":\"t1\"}],\"brokerUrl\":\"https://broker.test\"}}");
      assertEquals(200, posted.statusCode());
      // The session cookie is rebuilt as a Cookie header and the service id kept apart, so a later
      // request can send a different one.
      String session = "JSESSIONID=" + cookie(posted, "JSESSIONID");
      String serviceId = cookie(posted, "sessionDataServiceId");
      assertTrue(serviceId != null && !serviceId.isEmpty());

      // an update without a reconnect token keeps the one the server holds for that session key
      String cookies = session + "; sessionDataServiceId=" + serviceId;
      // This second update omits reconnectToken for key k1.
      post(cookies, JSON, "{\"type\":\"update\",\"sessionData\":{\"clientConfigs\":[{\"name\":\"scale\","
            + "\"value\":[true,\"x\",2]}],\"runningSessions\":[{\"key\":\"k1\"}],\"brokerUrl\":\"https://broker.test\"}}");

      // A GET with both cookies reads the data back: t1 survives the second update, and 2 comes
      // back as 2, not 2.0.
      HttpResponse<String> read = client.send(request("/portal/sessiondata").header("Cookie", cookies).build(),
            HttpResponse.BodyHandlers.ofString());
      assertEquals(200, read.statusCode());
      assertEquals("{\"result\":\"ok\",\"sessionData\":{\"clientConfigs\":[{\"name\":\"scale\",\"value\":[true,\"x\",2]}],"
            + "\"runningSessions\":[{\"key\":\"k1\",\"reconnectToken\":\"t1\"}],\"brokerUrl\":\"https://broker.test\"}}",
            read.body());
      // The service id stays the same across requests of one session.
      assertEquals(serviceId, cookie(read, "sessionDataServiceId"));

      // a service id from another session tells the client to log off
      HttpResponse<String> changed = client.send(request("/portal/sessiondata")
            .header("Cookie", session + "; sessionDataServiceId=other").build(), HttpResponse.BodyHandlers.ofString());
      // The mismatch is reported in the body, not by status code.
      assertEquals("{\"result\":\"sessionChanged\"}", changed.body());
   }

   @Test
   void sessionDataRejectsBadRequestsWithClientErrors() throws Exception {
      // In turn: empty body, missing type, a read type on POST, malformed JSON and a non-JSON
      // content type; each must give 400.
      assertEquals(400, post(null, JSON, "").statusCode());
      assertEquals(400, post(null, JSON, "{\"sessionData\":{}}").statusCode());
      assertEquals(400, post(null, JSON, "{\"type\":\"read\"}").statusCode());
      assertEquals(400, post(null, JSON, "{not json").statusCode());
      assertEquals(400, post(null, "text/plain", "{\"type\":\"update\",\"sessionData\":{}}").statusCode());
   }

   @Test
   void appInitReloadsCobrandingWithTheTokenOnly() throws Exception {
      // Backslashes become slashes because the expected CUSTOM_RESOURCE_ROOT below is compared in
      // that form on every OS.
      links("enable.download=true", "enable.webclient=true", "rebrand.enable=true",
            "cobranding.location=" + cobranding.toString().replace('\\', '/'));
      // The finally block turns rebranding off and reloads with the token, so later tests don't
      // see the cobranding settings.
      try {
         assertEquals(403, get("/portal/appinit?token=wrong", LINUX_UA).statusCode());
         assertEquals(403, get("/portal/appinit", LINUX_UA).statusCode());

         // The upper-case token is accepted here.
         HttpResponse<String> init = get("/portal/appinit?token=S3CRET", LINUX_UA);
         assertEquals(200, init.statusCode());
         assertTrue(init.body().contains("CUSTOM_RESOURCE_ROOT = " + cobranding.toString().replace('\\', '/')),
               init.body());
         assertTrue(init.body().contains("rebrand.enable = true"));

         // After the reload, favicon.ico comes byte for byte from the cobranding folder, served as
         // image/x-icon.
         HttpResponse<byte[]> icon = client.send(request("/portal/favicon.ico").build(),
               HttpResponse.BodyHandlers.ofByteArray());
         assertArrayEquals(new byte[] {1, 2, 3}, icon.body());
         assertEquals("image/x-icon", icon.headers().firstValue("Content-Type").orElse(null));

         // the settings edited while the portal runs reach the client info cookie after a reload
         get("/portal/webclient/index.html", LINUX_UA);
         // Written directly rather than through links(), so the cached dictionaries are not
         // dropped and rebrandName can only reach the cookie through the appinit reload that
         // follows.
         Files.write(appdata.resolve("portal/portal-links-html-access.properties"), List.of("enable.webclient=true",
               "rebrand.enable=true", "rebrand.name=Acme", "cobranding.location=" + cobranding.toString().replace('\\', '/')));
         get("/portal/appinit?token=S3CRET", LINUX_UA);
         // The clientInfo cookie is URL-encoded Base64 of JSON; both layers are undone before the
         // substring check.
         String info = new String(Base64.getDecoder().decode(URLDecoder.decode(cookie(get("/portal/webclient/index.html",
               LINUX_UA), "clientInfo"), StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
         assertTrue(info.contains("\"rebrandName\":\"Acme\""), info);
      } finally {
         // Restores the default links and reloads them with the token.
         links("enable.download=true", "enable.webclient=true", "rebrand.enable=false");
         get("/portal/appinit?token=s3cret", LINUX_UA);
      }
   }

   @Test
   void webClientPageIsGzippedUncachedAndCarriesClientInfo() throws Exception {
      // The expected cookie carries feature.reconnect as the JSON boolean false, nested under
      // "feature".
      links("enable.download=true", "enable.webclient=true", "feature.reconnect=false");
      // Accept-Encoding gzip asks for a compressed body; bytes are read raw because this client
      // doesn't decompress.
      HttpResponse<byte[]> response = client.send(request("/portal/webclient/index.html")
            .header("Accept-Encoding", "gzip").header("User-Agent", LINUX_UA).build(),
            HttpResponse.BodyHandlers.ofByteArray());
      assertEquals(200, response.statusCode());
      assertEquals("gzip", response.headers().firstValue("Content-Encoding").orElse(null));
      assertEquals("no-cache, no-store, must-revalidate", response.headers().firstValue("Cache-Control").orElse(null));
      // Decompressing must yield the web client page, proving the body really is gzip.
      String page = new String(new GZIPInputStream(new ByteArrayInputStream(response.body())).readAllBytes(),
            StandardCharsets.UTF_8);
      assertTrue(page.contains("id=\"webclient\""));

      String info = new String(Base64.getDecoder().decode(
            URLDecoder.decode(cookie(response, "clientInfo"), StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      // The client info names the context path, the features from the links file and the OS taken
      // from the agent.
      assertTrue(info.contains("\"contextPath\":\"/portal\""), info);
      assertTrue(info.contains("\"feature\":{\"reconnect\":false}"), info);
      assertTrue(info.contains("\"os\":\"linux64\""), info);
   }

   @Test
   void shortAndLegacyWebClientUrlsAreRedirected() throws Exception {
      links("enable.download=true", "enable.webclient=true");
      // The short /webclient/ URL keeps its query; the legacy desktop page maps to the web client
      // with the query followed by a #/desktop fragment, while /portal/desktop/ itself is 404.
      assertEquals("/portal/webclient/index.html?a=1", location(get("/portal/webclient/?a=1", LINUX_UA)));
      assertEquals("/portal/webclient/index.html?a=1#/desktop", location(get("/portal/desktop/index.html?a=1", LINUX_UA)));
      assertEquals(404, get("/portal/desktop/", LINUX_UA).statusCode());
   }
}
