/*
 * Exercises the native key vault end to end. It covers symmetric keys with generations,
 * enciphering and stored data, RSA key pairs and key wrapping, and certificate creation, lookup,
 * validation, renaming and removal. It also covers PKCS#10 requests and serving TLS through the
 * KeyVault JCA provider. Each test adds a random UUID suffix to the names of its keys and stores,
 * so entries from other tests or earlier runs cannot collide. Params supplies the load parameter
 * for the KeyVault KeyStore.
 */
package com.vmware.vdi.orchestratorj.keyvault;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.commonutils.Signature;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.junit.jupiter.api.Test;

/** Key vault jobs through NativeKeyVault, on the in-process key vault. */
class NativeKeyVaultTest {

   /**
    * Under JUnit 5's default lifecycle, each test method gets a new instance.
    */
   private final NativeKeyVault kv = new NativeKeyVault();

   private static String unique(String stem) {
      return stem + "-" + UUID.randomUUID();
   }

   @Test
   void keysEncipherAndData() throws Exception {
      String key = unique("key");
      // Adding the same name again creates generation 2 rather than failing, and latest reports
      // the highest generation.
      assertEquals(1, kv.addKey(256, key));
      assertEquals(2, kv.addKey(256, key));
      assertEquals(2, kv.latest(new KeyName(key)));
      assertTrue(kv.exists(new KeyName(key)));

      byte[] secret = "attack at dawn".getBytes(StandardCharsets.UTF_8);
      // Enciphers by key name only; the assertion checks just that the output differs from the
      // input.
      byte[] enc = kv.encipher(key, secret);
      assertFalse(Arrays.equals(secret, enc));
      assertArrayEquals(secret, kv.decipher(new KeyName(key), enc));

      String ref = unique("DataRef");
      // putData returns the generation of the stored data, and that generation must be set on the
      // KeyName to read this version back.
      int gen = kv.putData(secret, ref, key);
      KeyName refName = new KeyName(ref);
      refName.setGen(gen);
      assertArrayEquals(secret, kv.getData(refName));
      // Listed names carry the generation after a hash, so a generation 1 entry lists as ref#1.
      assertTrue(Arrays.asList(kv.list(new KeyName(ref))).contains(ref + "#" + gen));

      // a key that others depend on is not removed; the data first
      assertThrows(KeyVaultException.class, () -> kv.removeKey(key));
      // The expected counts equal what was created above: one data generation and two key
      // generations.
      assertEquals(1, kv.removeData(ref));
      assertEquals(2, kv.removeKey(key));
      assertFalse(kv.exists(new KeyName(key)));
      // Once the key is gone, the earlier cipher text can no longer be deciphered.
      assertThrows(KeyVaultException.class, () -> kv.decipher(new KeyName(key), enc));
   }

   @Test
   void keyPairsAndRandom() throws Exception {
      String pair = unique("pair");
      // A 2048-bit pair whose public half reports RSA. Enciphering under the pair's name and
      // deciphering returns the same three bytes.
      kv.addKeyPair(2048, pair);
      PublicKey pub = kv.getPublicKey(new KeyName(pair));
      assertEquals("RSA", pub.getAlgorithm());
      byte[] wrapped = kv.encipher(pair, new byte[] { 1, 2, 3 });
      assertArrayEquals(new byte[] { 1, 2, 3 }, kv.decipher(new KeyName(pair), wrapped));
      assertEquals(32, kv.getRandom(32).length);
   }

   @Test
   void wrapAndUnwrapSessionKey() throws Exception {
      String pair = unique("wrap");
      kv.addKeyPair(2048, pair);
      // A random 32-byte value serves as an AES key, and it must come back from wrap and unwrap
      // with the same algorithm name and bytes.
      javax.crypto.SecretKey aes = new javax.crypto.spec.SecretKeySpec(kv.getRandom(32), "AES");
      byte[] wrapped = kv.wrapKey(aes, new KeyName(pair));
      javax.crypto.SecretKey back = kv.unwrapKey(wrapped, new KeyName(pair));
      assertEquals("AES", back.getAlgorithm());
      assertArrayEquals(aes.getEncoded(), back.getEncoded());
   }

   @Test
   void certificatesPkcs10AndChainValidation() throws Exception {
      String store = unique("store");
      // The host name, the friendly name "vdm" and the store are what the later lookups and checks
      // use.
      X509Certificate cert = (X509Certificate) kv.addSelfSignedCertificate("host.example.test",
            Signature.Algorithm.RSA_SHA256RSA, 2048, 30, "vdm", store, false);
      assertEquals("SHA256withRSA", cert.getSigAlgName());

      Certificate[] chain = kv.getCertificateChain("vdm", store);
      assertEquals(cert, chain[0]);
      PrivateKey key = kv.getCertificateKey(cert, store);
      // Signing with the vault's private key and verifying with the certificate's public key shows
      // that the key belongs to the certificate.
      java.security.Signature s = java.security.Signature.getInstance("SHA256withRSA");
      s.initSign(key);
      s.update(new byte[] { 9 });
      byte[] sig = s.sign();
      s.initVerify(cert.getPublicKey());
      s.update(new byte[] { 9 });
      assertTrue(s.verify(sig));
      assertEquals("host.example.test", kv.getCertificateHost(cert, store));
      assertEquals(1, kv.getEndEntityCertificates("vdm", store).length);
      assertEquals(1, kv.getCertificateCounts("vdm", store).getCertsValid());

      // self-signed: not trusted, right name; wrong name adds a mismatch
      CertificateValidationResults r = kv.validateCertificateChain(new X509Certificate[] { cert }, "host.example.test");
      assertFalse(r.isValid());
      assertTrue(r.isSelfSigned());
      assertTrue(r.isNoTrust());
      assertFalse(r.isNameMismatch());
      // A certificate can raise several flags at once: this one is self-signed, has no trust, is
      // not valid, and gains a name mismatch only for the other host.
      assertTrue(kv.validateCertificateChain(new X509Certificate[] { cert }, "other.test").isNameMismatch());

      // Renaming moves the certificate off "vdm", so that lookup finds nothing. After removal, the
      // new name finds nothing either.
      kv.setFriendlyName(cert.getIssuerX500Principal(), cert.getSerialNumber(), store, "renamed");
      assertEquals(0, kv.getEndEntityCertificates("vdm", store).length);
      kv.removeCertificate(cert.getIssuerX500Principal(), cert.getSerialNumber(), store);
      assertEquals(0, kv.getEndEntityCertificates("renamed", store).length);

      // The request is checked with Bouncy Castle: its subject must be as given, and its signature
      // must verify under its own public key.
      byte[] csr = kv.generatePKCS10("CN=req.example.test", 2048, 0, Signature.Algorithm.RSA_SHA256RSA,
            Arrays.asList("req.example.test"));
      PKCS10CertificationRequest req = new PKCS10CertificationRequest(csr);
      assertEquals("CN=req.example.test", req.getSubject().toString());
      assertTrue(req.isSignatureValid(new org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder()
            .build(req.getSubjectPublicKeyInfo())));
   }

   @Test
   void keyVaultProviderServesTls() throws Exception {
      String store = unique("tls");
      X509Certificate cert = (X509Certificate) kv.addSelfSignedCertificate("localhost",
            Signature.Algorithm.RSA_SHA256RSA, 2048, 30, "server", store, false);
      // Registers the provider so that the KeyStore and KeyManagerFactory named "KeyVault"
      // resolve; the store is loaded from Params, not from a stream.
      Security.addProvider(new KeyVaultKeyStoreProvider());
      KeyStore ks = KeyStore.getInstance("KeyVault");
      ks.load(new Params(store, "server"));
      KeyManagerFactory kmf = KeyManagerFactory.getInstance("KeyVault");
      // The factory gets a null password, which the KeyVault store ignores.
      kmf.init(ks, null);
      SSLContext server = SSLContext.getInstance("TLS");
      server.init(kmf.getKeyManagers(), null, null);

      // The client trusts exactly this self-signed certificate through an in-memory PKCS12 store.
      KeyStore trust = KeyStore.getInstance("PKCS12");
      trust.load(null, null);
      trust.setCertificateEntry("server", cert);
      TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      tmf.init(trust);
      SSLContext client = SSLContext.getInstance("TLS");
      client.init(null, tmf.getTrustManagers(), null);

      // Port 0 picks a free port, and a backlog of 1 is enough for the single connection on
      // loopback.
      try (SSLServerSocket ss = (SSLServerSocket) server.getServerSocketFactory().createServerSocket(0, 1,
            InetAddress.getLoopbackAddress())) {
         // Timeouts on accept, on the client read and on the join each bound a stuck handshake to
         // ten seconds.
         ss.setSoTimeout(10000);
         // The server thread writes one byte. Its errors are swallowed because the client's read
         // or assertion reports them.
         Thread t = new Thread(() -> {
            try (SSLSocket s = (SSLSocket) ss.accept(); OutputStream os = s.getOutputStream()) {
               os.write(42);
            } catch (Exception e) {
               // the client sees the failure
            }
         });
         t.start();
         try (SSLSocket c = (SSLSocket) client.getSocketFactory().createSocket(InetAddress.getLoopbackAddress(),
               ss.getLocalPort()); InputStream in = c.getInputStream()) {
            c.setSoTimeout(10000);
            assertEquals(42, in.read());
            // The peer's first certificate must be the one served from the vault, which shows the
            // handshake used the KeyVault key manager.
            assertEquals(cert, c.getSession().getPeerCertificates()[0]);
         }
         t.join(10000);
      }
   }

   /**
    * Acts as both the load parameter and its own protection parameter, so engineLoad finds
    * KeyVaultKeyStoreParams. It asks for LatestExpiry selection and a non-dynamic store.
    */
   private static final class Params implements KeyStore.LoadStoreParameter, KeyVaultKeyStoreParams {
      private final String store;
      private final String entry;

      Params(String store, String entry) {
         this.store = store;
         this.entry = entry;
      }

      @Override
      public String getContainerName() {
         return store;
      }

      @Override
      public String getEntryName() {
         return entry;
      }

      @Override
      public KeyVault.ChainSelectionMode getSelectionMode() {
         return KeyVault.ChainSelectionMode.LatestExpiry;
      }

      @Override
      public String getCallerName() {
         return "test";
      }

      @Override
      public boolean isDynamic() {
         return false;
      }

      @Override
      public KeyStore.ProtectionParameter getProtectionParameter() {
         return this;
      }
   }
}
