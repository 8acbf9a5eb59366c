/*
 * Runs the message server end to end over RMI. Each test writes server and client property files
 * with freshly found ports into a temporary directory. It then starts a ServerManager with a
 * pairing key and a recording desktop server, pairs a CertificateClient using that key, and sends
 * one sample through DesktopMessageClient to check that it arrives. After each test, the remote
 * objects the manager holds are unexported by reflection so that their ports are released.
 */
package com.vmware.vcops.adapters.view.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.rmi.Remote;
import java.rmi.server.UnicastRemoteObject;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test method fails after 120 seconds instead of waiting forever on a network call that never
 * returns.
 */
@Timeout(120)
class ServerManagerTest {

   /**
    * Appended to both property files so that server and client are configured with the same
    * protocol and cipher suite.
    */
   static final String TLS = "sslProtocols=TLSv1.2\nsslCiphers=TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256\n";

   /**
    * JUnit creates a fresh directory for each test and deletes it afterwards; the server and
    * client configuration directories both live under it.
    */
   @TempDir
   Path dir;

   /**
    * Assigned only once the test constructs it, so stop skips cleanup while it is still null.
    */
   ServerManager manager;

   /** Records the samples the desktop message server is given. */
   static class RecordingDesktopServer implements DesktopMessageServer {
      /**
       * Each entry is the connection id, "@" and the sample time in milliseconds, for example
       * "desktop-1@1234".
       */
      final List<String> samples = new ArrayList<String>();
      public String onUserLogon(DesktopConnection c, DesktopInformation d, Date t, UserSession s) { return "ok"; }
      public void onUserLogoff(DesktopConnection c, Date t, UserSession s) { }
      public void onUserDisconnect(DesktopConnection c, Date t, UserSession s) { }
      public void onUserReconnect(DesktopConnection c, Date t, UserSession s) { }
      public void onSampleCollected(DesktopConnection c, Sample sample) {
         samples.add(c.getId() + "@" + sample.getTime().getTime());
      }
      public String onDataCollected(DesktopConnection c, Sample sample) { return null; }
      public void refreshSession(DesktopConnection c, Date t, DesktopInformation d, UserSession s) { }
   }

   /**
    * Binding to port 0 lets the system pick an unused port; the socket is closed on return so the
    * server can bind that port later.
    */
   static int freePort() throws Exception {
      try (ServerSocket s = new ServerSocket(0)) {
         return s.getLocalPort();
      }
   }

   static void write(File f, String text) throws Exception {
      try (PrintWriter out = new PrintWriter(f, "UTF-8")) {
         out.print(text);
      }
   }

   @AfterEach
   void stop() throws Exception {
      if (manager == null) {
         return;
      }
      // These names must match private fields of ServerManager, or getDeclaredField throws and the
      // cleanup fails. Unexporting with force set to true releases a port even while calls are in
      // progress, so the next test can start its own registry.
      for (String name : new String[] { "desktopServerImpl", "brokerServerImpl", "certServerImpl", "registry" }) {
         Field f = ServerManager.class.getDeclaredField(name);
         f.setAccessible(true);
         Remote r = (Remote) f.get(manager);
         // A field stays null when start did not get far enough to set it.
         if (r != null) {
            UnicastRemoteObject.unexportObject(r, true);
         }
      }
   }

   @Test
   void clientPairsWithTheAdapterAndSendsASampleOverTls() throws Exception {
      File server = dir.resolve("server").toFile();
      File client = dir.resolve("client").toFile();
      server.mkdirs();
      client.mkdirs();
      int registryPort = freePort();
      write(new File(server, "msgserver.properties"), "server-hostname=127.0.0.1\n"
            + "registry-port=" + registryPort + "\ndesktop-port=" + freePort() + "\nbroker-port=" + freePort()
            + "\ncertificate-port=" + freePort() + "\nkeyfile=v4v-adapter.jks\nkeypass=adapterpass\n"
            + "trustfile=trust.jks\ntrustpass=trustpass\n" + TLS);
      // load(null, null) makes an empty store; writing it with the trustpass password gives the
      // server's trustfile setting a file it can load.
      KeyStore empty = KeyStore.getInstance("JKS");
      empty.load(null, null);
      try (FileOutputStream out = new FileOutputStream(new File(server, "trust.jks"))) {
         empty.store(out, "trustpass".toCharArray());
      }
      write(new File(client, "msgclient.properties"), "keyfile=v4v-brokeragent.jks\nkeypass=agentpass\n"
            + "trustfile=trust.jks\ntrustpass=clienttrust\n" + TLS);

      RecordingDesktopServer desktop = new RecordingDesktopServer();
      manager = new ServerManager();
      // Pairing below succeeds only with this same string.
      manager.putServerKey("pairing secret");
      manager.start(server.getPath(), null, null, desktop);
      String url = "rmi://127.0.0.1:" + registryPort;

      CertificateClient pairing = new CertificateClient();
      pairing.initialize(client.getPath(), url);
      // The wrong secret must be refused, and that refusal must not stop the correct pairing that
      // follows.
      assertThrows(Exception.class, () -> pairing.pair("wrong secret"));
      String adapterCert = pairing.pair("pairing secret");
      assertFalse(adapterCert.isEmpty());
      assertEquals(adapterCert, pairing.getAdapterCertificate());

      DesktopMessageClient sender = new DesktopMessageClient();
      sender.initialize(client.getPath(), null);
      sender.setProviderUrl(url);
      // A sample made with 1234 must reach the recording server with time 1234 ms.
      sender.onSampleCollected(new DesktopConnection("desktop-1", "token", 1), new Sample(1234L));
      assertEquals(List.of("desktop-1@1234"), desktop.samples);
      // A connection with no id and a null sample must be rejected instead of delivered.
      assertThrows(IllegalArgumentException.class, () -> sender.onSampleCollected(new DesktopConnection(), null));
      // The test never writes this key store, so its presence shows that start or pairing created
      // it.
      assertTrue(new File(server, "v4v-adapter.jks").isFile());
   }
}
