/*
 * Starts an embedded Tomcat on a free loopback port with ForwardWebApp at its default root
 * context, and checks that legacy client paths answer with a 302 into /portal. Tomcat starts once
 * before all tests and stops after them.
 */
package com.vmware.view.vdi.slimviewclient.servlets;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.time.Duration;

import org.apache.catalina.startup.Tomcat;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The forward web app, added at the root context as the server start adds it. */
class ForwardServletTest {

   private static Tomcat tomcat;
   /**
    * Redirects are not followed, so each test sees the 302 and its Location header itself.
    */
   private static final HttpClient client = HttpClient.newBuilder()
         .connectTimeout(Duration.ofSeconds(5)).followRedirects(HttpClient.Redirect.NEVER).build();

   @BeforeAll
   static void start() throws Exception {
      tomcat = new Tomcat();
      tomcat.setBaseDir(Files.createTempDirectory("forward").toString());
      tomcat.setHostname("127.0.0.1");
      // Port 0 takes a free port; get reads the bound port back from the connector.
      tomcat.setPort(0);
      tomcat.getConnector().setProperty("address", "127.0.0.1");
      ForwardWebApp.addTo(tomcat);
      tomcat.start();
   }

   @AfterAll
   static void stop() throws Exception {
      tomcat.stop();
      tomcat.destroy();
   }

   private static HttpResponse<String> get(String path) throws Exception {
      URI uri = URI.create("http://127.0.0.1:" + tomcat.getConnector().getLocalPort() + path);
      return client.send(HttpRequest.newBuilder(uri).timeout(Duration.ofSeconds(10)).build(),
            HttpResponse.BodyHandlers.ofString());
   }

   @Test
   void legacyClientUrlGoesToPortalWithItsQuery() throws Exception {
      // The legacy path is dropped, while the query string is carried over unchanged.
      HttpResponse<String> response = get("/1.0/index.html?desktopId=d1&user=u");
      assertEquals(302, response.statusCode());
      assertEquals("/portal?desktopId=d1&user=u", response.headers().firstValue("Location").orElse(null));
   }

   @Test
   void otherRootPathsKeepTheirPathUnderPortal() throws Exception {
      // Any other root path is kept and placed under /portal.
      HttpResponse<String> response = get("/webclient/index.html");
      assertEquals(302, response.statusCode());
      assertEquals("/portal/webclient/index.html", response.headers().firstValue("Location").orElse(null));
   }
}
