/*
 * Provides RSA key and self-signed X.509 certificate handling backed by a JKS KeyStore, exposed as
 * one shared instance that is created after the BouncyCastle provider is registered. Callers
 * typically generate a key pair, turn it into a self-signed certificate with generateCertificate,
 * store both under an alias with addCertificateToKeystore, and persist or reload the store with
 * writeKeyStoreToFile and readKeyStoreFromFile. Other methods read back, move, trim or delete
 * alias entries. The methods that read a private key entry need the same password that was used to
 * store it. subjectToId is a standalone helper that turns certificate subjects into lowercase IDs.
 */
package com.vmware.vdi.messagesecurity.swiftmq;

import com.vmware.vdi.commonutils.JCA;
import com.vmware.vdi.logger.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.ArrayUtils;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.X509v1CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.util.PrivateKeyFactory;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.DefaultDigestAlgorithmIdentifierFinder;
import org.bouncycastle.operator.DefaultSignatureAlgorithmIdentifierFinder;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.bc.BcRSAContentSignerBuilder;

public class CertificateUtils implements FileBasedCertificateManager.ICertificateUtils {
   private static final Logger log = Logger.getLogger(CertificateUtils.class);

   /**
    * The default number of days that the certificates are valid for from the date of generation.
    */
   public static final int CERT_VALIDITY_DAYS = 100;
  /**
   * The X500 CN prefix which is stripped from subjects to obtain SwiftMQ IDs.
   */
   public static final String CN_PREFIX = "cn=";
   /**
    * RSA modulus length in bits, used by the no-argument generateKeypair.
    */
   private static final int KEY_SIZE = 2048;
  private static final String KEYPAIR_ALGORITHM = "RSA";
   /**
    * generateCertificate passes this name to the signature algorithm lookup, and the digest
    * algorithm (SHA-256) is then derived from that signature identifier.
    */
   public static final String SIGNING_ALGORITHM = "SHA256withRSA";

   /**
    * Assigned at the end of the static initializer, after provider registration, so getInstance
    * never returns null.
    */
   private static final CertificateUtils instance;

   static {
      // Any failure here is logged and swallowed, so the class still loads and the instance is
      // still created; certificate conversion later asks for this provider by name and relies on
      // this registration.
      try {
         log.info("Adding bouncy castle security provider");
         Security.addProvider(JCA.getBouncyCastleProvider());
         System.setProperty("org.bouncycastle.rsa.allow_multi_use", "true");
      } catch (Throwable t) {
         log.error("Failed to add BouncyCastle Provider" + t.getMessage());
         if (log.isDebugEnabled())
            log.debug("Failed to add BouncyCastle Provider" + t.getMessage(), t);
      }
      instance = new CertificateUtils();
   }

   public static CertificateUtils getInstance() {
      return instance;
   }

   /**
    * Convenience form that always starts from a fresh, empty JKS store, so the returned store
    * holds just this one entry.
    */
   public KeyStore addCertificateToKeystore(KeyPair kp, X509Certificate cert, String alias, KeyStore.PasswordProtection keyStorePassword) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException {
      return addCertificateToKeystore(null, kp, cert, alias, keyStorePassword);
   }

   @Override
   public KeyStore addCertificateToKeystore(KeyStore ks, KeyPair kp, X509Certificate cert, String alias, KeyStore.PasswordProtection keyStorePassword) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException {
      // A null store is replaced by a new JKS store; load(null, null) initialises it as empty, and
      // setKeyEntry would throw on a store that was never loaded.
      if (ks == null) {
         ks = JCA.newKeyStore("JKS");
         ks.load(null, null);
      }

      Certificate[] ca = ks.getCertificateChain(alias);

      // With an existing chain of n certificates, the new one is appended at index n, giving n + 1
      // certificates; the entry is then rewritten with kp's private key, replacing whatever key
      // the alias held. getKeyPairFromKeyStore takes the public key from index 0, so an appended
      // certificate does not change the public key it returns.
      if (ca != null && ca.length != 0) {
         // If there is an existing cert, add this one to the chain
         ca = (Certificate[]) ArrayUtils.addAll(ca, new Certificate[] {cert});
      } else {
         ca = new Certificate[] {cert};
      }
      ks.setKeyEntry(alias, kp.getPrivate(), keyStorePassword.getPassword(), ca);

      return ks;
   }

   @Override
   public void deleteCertificateFromKeyStore(KeyStore ks, String alias, Certificate cert, KeyStore.PasswordProtection keyStorePassword) throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException {

      // getEntry returns null for an unknown alias, and a null entry falls through to the
      // KeyStoreException below.
      KeyStore.Entry entry = ks.getEntry(alias, keyStorePassword);

      if (entry instanceof KeyStore.PrivateKeyEntry) {
         KeyStore.PrivateKeyEntry pke = (KeyStore.PrivateKeyEntry) entry;

         Certificate[] chain = pke.getCertificateChain();

         // A certificate that is not in the chain (compared with equals) leaves the store
         // untouched; otherwise the first matching element is removed and the entry is rewritten
         // with the same private key and the shorter chain.
         int index = ArrayUtils.indexOf(chain, cert);
         if (index != -1) {
            chain = (Certificate[]) ArrayUtils.removeElement(chain, cert);
            ks.setKeyEntry(alias, pke.getPrivateKey(), keyStorePassword.getPassword(), chain);
         }
      } else {
         throw new KeyStoreException("Entry is not a private key entry");
      }

   }

   @Override
   public void deleteCertificatesFromKeyStore(KeyStore ks, String alias) throws KeyStoreException {
      // Removes the key and its whole chain in one step, unlike deleteCertificateFromKeyStore,
      // which removes a single certificate.
      ks.deleteEntry(alias);
   }

   @Override
   public Certificate[] getCertificatesFromKeystore(KeyStore ks, String alias) throws KeyStoreException {
      Certificate[] ca = ks.getCertificateChain(alias);
      // getCertificateChain returns null for an unknown alias or for a non-key entry; that case
      // becomes an exception, so callers never receive null.
      if (ca == null) {
         throw new KeyStoreException("Expected 1 certificate in store, found none");
      }

      return ca;
   }

   @Override
   public KeyPair getKeyPairFromKeyStore(KeyStore ks, String alias, KeyStore.PasswordProtection keyStorePassword) throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException {
      KeyStore.Entry entry = ks.getEntry(alias, keyStorePassword);

      if (entry instanceof KeyStore.PrivateKeyEntry) {
         KeyStore.PrivateKeyEntry pke = (KeyStore.PrivateKeyEntry) entry;

         Certificate[] chain = pke.getCertificateChain();
         // An entry without a chain has no public key to pair with the private key, so it is
         // rejected.
         if (chain == null || chain.length == 0) {
            throw new KeyStoreException("No existing certificates in keystore for alias " + alias);
         }
         // The public key comes from the first certificate in the chain, which is the one stored
         // first by addCertificateToKeystore.
         Certificate cert = chain[0];
         return new KeyPair(cert.getPublicKey(), pke.getPrivateKey());
      } else {
         throw new KeyStoreException("Entry is not a private key entry");
      }
   }

   @Override
   public boolean hasCertificate(KeyStore ks, String alias) throws KeyStoreException {
      // True for any entry type under the alias, not only for private key entries.
      return ks.containsAlias(alias);
   }

   public static String subjectToId(String subject) {
      if (subject == null)
         return null;

      // The whole subject is lowercased before the prefix test, so "CN=Broker1" becomes "broker1"
      // and "OU=X" comes back as "ou=x"; only a leading cn= is stripped, and any later RDNs after
      // a comma are kept.
      subject = subject.toLowerCase();

      if (subject.startsWith(CN_PREFIX))
         return subject.substring(CN_PREFIX.length());

      return subject;
   }

   public KeyPair generateKeypair() throws NoSuchAlgorithmException {
      return generateKeypair(KEY_SIZE);
   }

   @Override
   public KeyPair generateKeypair(int keySize) throws NoSuchAlgorithmException {
      KeyPairGenerator keyGen = JCA.newKeyPairGenerator(KEYPAIR_ALGORITHM);
      // Uses a fresh SecureRandom from JCA; keySize is in bits, for example 2048 when called from
      // generateKeypair().
      keyGen.initialize(keySize, JCA.newSecureRandom());
      return keyGen.generateKeyPair();
   }

   @Override
   public X509Certificate generateCertificate(String dn, KeyPair pair, int interval, TimeUnit intervalUnits) throws GeneralSecurityException, IOException {

      // all times being UNIX epoch based measured in milliseconds

      Date from = new Date();
      // The end time is the start time plus the interval; for example, 100 with TimeUnit.DAYS adds
      // 100 × 86,400,000 = 8,640,000,000 ms.
      Date to = new Date(from.getTime() + intervalUnits.toMillis(interval));

      return generateCertificateWithValidity(dn, pair, from, to, SIGNING_ALGORITHM);
   }

   private X509Certificate generateCertificateWithValidity(String dn, KeyPair pair, Date from, Date to, String algorithm) throws GeneralSecurityException, IOException {

      X500Name dnName = new X500Name(dn);

      // Builds a version 1 certificate whose issuer and subject are the same name, which makes it
      // self-signed; the serial number is the current time in milliseconds.
      X509v1CertificateBuilder certBuilder = new X509v1CertificateBuilder(dnName, BigInteger.valueOf(System.currentTimeMillis()), from, to, dnName, SubjectPublicKeyInfo.getInstance(pair.getPublic().getEncoded()));

      AlgorithmIdentifier sigAlgId = new DefaultSignatureAlgorithmIdentifierFinder().find(algorithm);
      AlgorithmIdentifier digAlgId = new DefaultDigestAlgorithmIdentifierFinder().find(sigAlgId);

      // Converts the JCA private key into a BouncyCastle lightweight key parameter, which the Bc
      // RSA signer builder requires.
      AsymmetricKeyParameter privateKey = PrivateKeyFactory.createKey(pair.getPrivate().getEncoded());

      ContentSigner signer = null;
      try {
         signer = new BcRSAContentSignerBuilder(sigAlgId, digAlgId).build(privateKey);
      } catch (OperatorCreationException e) {
         log.error("Could not create Content Signer" + e);
      }
      X509CertificateHolder certHolder = certBuilder.build(signer);

      // Converts the BouncyCastle holder back into a standard X509Certificate, using the provider
      // registered in the static initializer.
      return new JcaX509CertificateConverter().setProvider(JCA.getBouncyCastleProviderName()).getCertificate(certHolder);
   }





   @Override
   public void moveCertificateToAlias(KeyStore ks, String fromAlias, String toAlias, KeyStore.PasswordProtection keyStorePassword) throws KeyStoreException, UnrecoverableEntryException, NoSuchAlgorithmException {

      // Checked explicitly to give a clear error, since getEntry alone would just return null for
      // a missing alias.
      if (!ks.containsAlias(fromAlias)) {
         throw new KeyStoreException("No entry with alias" + fromAlias + " exists in keystore");
      }

      KeyStore.Entry entry = ks.getEntry(fromAlias, keyStorePassword);
      // The entry is written under the new alias before the old one is deleted, so it stays
      // present under at least one alias; an existing entry at toAlias is overwritten.
      ks.setEntry(toAlias, entry, keyStorePassword);
      ks.deleteEntry(fromAlias);

   }

   @Override
   public KeyStore readKeyStoreFromFile(Path path, KeyStore.PasswordProtection keyStorePassword) throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException {
      try {
         // Try-with-resources closes the stream even when load fails; any failure is logged and
         // rethrown unchanged to the caller.
         KeyStore ks = JCA.newKeyStore("JKS");
         try (InputStream in = Files.newInputStream(path)) {
            ks.load(in, keyStorePassword.getPassword());
         }
         return ks;
      } catch (Exception e) {
         log.error("Failed to read KeyStore from file: " + e.getMessage());
         if (log.isDebugEnabled())
            log.debug("Failed to read KeyStore from file: " + e.getMessage(), e);
         throw e;
      }
   }

   @Override
   public boolean writeKeyStoreToFile(KeyStore ks, KeyStore.PasswordProtection keyStorePassword, Path path) {
      try {
         // Files.newOutputStream creates or truncates the file; failures are logged and reported
         // as false rather than thrown, so callers must check the result.
         try (OutputStream out = Files.newOutputStream(path)) {
            ks.store(out, keyStorePassword.getPassword());
         }
         return true;
      } catch (Exception e) {
         log.error("Failed to write KeyStore to file: " + e.getMessage());
         if (log.isDebugEnabled())
            log.debug("Failed to write KeyStore to file: " + e.getMessage(), e);
      }

      return false;
   }
}
