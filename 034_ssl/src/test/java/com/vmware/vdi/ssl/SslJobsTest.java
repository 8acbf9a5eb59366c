/*
 * Exercises the TLS client in two independent tests. The first builds a loopback TLS server from a
 * self-signed certificate created in a NativeKeyVault. It then has the client socket factory
 * connect once with the server's own thumbprint, which must succeed, and once with a different
 * certificate's thumbprint, which must fail. The read helper pairs a one-shot server thread with a
 * client connection and installs the thumbprint manager as the process-wide default before
 * connecting. The second test drives a CommonCertificateManager through creating, renewing and
 * deleting a host's self-signed certificate.
 */
package com.vmware.vdi.ssl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.commonutils.Signature;
import com.vmware.vdi.commonutils.SslUtils;
import com.vmware.vdi.commonutils.Thumbprint;
import com.vmware.vdi.orchestratorj.keyvault.NativeKeyVault;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

import org.junit.jupiter.api.Test;

/** The TLS client: socket factories, thumbprint trust and the self-signed certificate lifecycle. */
class SslJobsTest {

   /** Trusts one thumbprint for every host. */
   private static final class OneThumbprint extends ThumbprintManager {
      /**
       * The one thumbprint answered for every host and port.
       */
      private final Thumbprint tp;

      OneThumbprint(Thumbprint tp) {
         this.tp = tp;
      }

      /**
       * Ignores host and port, so whichever thumbprint was passed to the constructor decides
       * whether any connection is trusted.
       */
      @Override
      public Thumbprint getTrustedThumbprint(String host, int port) {
         return tp;
      }

      /**
       * Never reports matching as disabled, so a thumbprint that does not match the server
       * certificate is expected to fail the connection, as the second step of the TLS test
       * asserts.
       */
      @Override
      public boolean isThumbprintMatchingDisabled() {
         return false;
      }

      /**
       * Deliberately does nothing, so the fixed thumbprint stays in force for every later call.
       */
      @Override
      public void deleteThumbprint(String host, int port) {
      }
   }

   /**
    * Returns the first byte the client reads, which is 7 when the handshake succeeds; a rejected
    * handshake surfaces as an IOException from the client side. Each call uses up exactly one
    * accept on ss, so the server socket can serve several calls in turn.
    */
   private static int read(SSLServerSocket ss, ThumbprintManager tm) throws IOException {
      Thread t = new Thread(() -> {
         // The server writes a single byte and closes; an accept that times out or a failed
         // handshake lands in the catch and is deliberately left for the client to report.
         try (Socket s = ss.accept(); OutputStream os = s.getOutputStream()) {
            os.write(7);
         } catch (IOException e) {
            // the client reports it
         }
      });
      t.start();
      // The factory is given no manager directly, so setting the default here, before
      // createSocket, is how the caller picks the trusted thumbprint.
      ThumbprintManager.setDefault(tm);
      try (Socket c = VCSSLSecureSocketFactory.getInstance().createSocket("localhost", ss.getLocalPort());
            InputStream in = c.getInputStream()) {
         return in.read();
      } finally {
         try {
            // Joined in finally so a failed connection still waits for the server thread, capped
            // at 10 s so a stuck thread cannot hang the test.
            t.join(10000);
         } catch (InterruptedException e) {
            // Restores the interrupt flag that join cleared.
            Thread.currentThread().interrupt();
         }
      }
   }

   @Test
   void thumbprintTrustOverLocalTls() throws Exception {
      NativeKeyVault kv = new NativeKeyVault();
      String store = "ssl-" + UUID.randomUUID();
      // Self-signed certificate for "localhost" under alias "server" in a per-test store; its
      // private key is fetched back from the vault to build the server's key store.
      X509Certificate cert = (X509Certificate) kv.addSelfSignedCertificate("localhost",
            Signature.Algorithm.RSA_SHA256RSA, 2048, 30, "server", store, false);
      PrivateKey key = kv.getCertificateKey(cert, store);
      KeyStore ks = KeyStore.getInstance("PKCS12");
      // Loading with nulls creates an empty key store; setKeyEntry would fail on an unloaded one.
      ks.load(null, null);
      ks.setKeyEntry("server", key, new char[0], new X509Certificate[] { cert });
      KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
      // The empty password must match the one the entry was stored with, or the key manager cannot
      // recover the key.
      kmf.init(ks, new char[0]);
      SSLContext server = SSLContext.getInstance("TLS");
      // Only the key managers are set; trust and randomness use the defaults, since the server
      // just presents its certificate.
      server.init(kmf.getKeyManagers(), null, null);

      // Port 0 takes any free port, read back through getLocalPort; backlog 2 covers the two
      // connections this test makes, and binding to loopback keeps it local.
      try (SSLServerSocket ss = (SSLServerSocket) server.getServerSocketFactory().createServerSocket(0, 2,
            InetAddress.getLoopbackAddress())) {
         // Bounds each accept to 10 s, so the server thread ends even if no client arrives.
         ss.setSoTimeout(10000);
         Thumbprint known = SslUtils.generateThumbprint(cert, Thumbprint.Algorithm.getDefault());
         assertEquals(7, read(ss, new OneThumbprint(known)));

         // A second certificate in the same store; its thumbprint differs from the server's, so
         // trusting it must make the connection fail.
         X509Certificate other = (X509Certificate) kv.addSelfSignedCertificate("localhost",
               Signature.Algorithm.RSA_SHA256RSA, 2048, 30, "other", store, false);
         Thumbprint wrong = SslUtils.generateThumbprint(other, Thumbprint.Algorithm.getDefault());
         assertThrows(IOException.class, () -> read(ss, new OneThumbprint(wrong)));
      }
   }

   @Test
   void selfSignedCertificateIsCreatedAndRenewed() throws Exception {
      String store = "ccm-" + UUID.randomUUID();
      // The manager is built through an empty anonymous subclass; the store name is random, so
      // each run starts with no certificates.
      CommonCertificateManager ccm = new CommonCertificateManager(Thumbprint.Algorithm.getDefault(), store, 2048, 30,
            "vdm", "vdm-pending") {
      };
      // The first call passes true and gets one thumbprint; the repeat with false returns the same
      // list, so it reads the certificate just made instead of adding another.
      List<Thumbprint> first = ccm.getCertificateThumbprints("host.example.test", true);
      assertEquals(1, first.size());
      assertEquals(first, ccm.getCertificateThumbprints("host.example.test", false));

      // Renewal is two steps, pending then activate; afterwards the host still has exactly one
      // thumbprint, but a different one.
      ccm.createPendingCertificate("host.example.test");
      ccm.activatePendingCertificate("host.example.test");
      List<Thumbprint> renewed = ccm.getCertificateThumbprints("host.example.test", false);
      assertEquals(1, renewed.size());
      assertNotEquals(first.get(0), renewed.get(0));

      // After deletion the host reports no thumbprints at all.
      ccm.deleteCertificates("host.example.test");
      assertTrue(ccm.getCertificateThumbprints("host.example.test", false).isEmpty());
   }
}
