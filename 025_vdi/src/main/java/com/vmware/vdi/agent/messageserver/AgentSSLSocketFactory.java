/*
 * Builds the TLS client context for the agent's message-server connection, in place of the context
 * the parent socket factory would make. createSSLContext registers the KeyVault key store
 * provider, loads that store for the name from getIdentityName, turns it into key managers, and
 * initialises an SSLContext with them and the single trust manager from createTrustManager. The
 * nested trust manager accepts a peer only when its leaf certificate's subject parses as a router
 * identity and the certificate's thumbprint equals one listed in the agent's broker thumbprint
 * property. Both hooks are protected, so a subclass can change the identity or the trust check.
 */
package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.commonutils.JCA;
import com.vmware.vdi.commonutils.SslUtils;
import com.vmware.vdi.commonutils.Thumbprint;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.messagesecurity.Identity;
import com.vmware.vdi.messagesecurity.MessageSecurityException;
import com.vmware.vdi.messagesecurity.swiftmq.ClientSSLSocketFactory;
import com.vmware.vdi.messagesecurity.swiftmq.SwiftMQKeystoreManager;
import com.vmware.vdi.orchestratorj.keyvault.KeyVaultKeyStoreProvider;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.ProviderException;
import java.security.Security;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;

import net.calvero.workspace.windowsagent.properties.WSProperties;

/**
 * Extends socket factory class to use agent keystore
 */
public class AgentSSLSocketFactory extends ClientSSLSocketFactory {

   final static private Logger logger = Logger.getLogger(AgentSSLSocketFactory.class);
   
   public AgentSSLSocketFactory() throws Exception {
      super();
   }
   
   @Override
   protected SSLContext createSSLContext() throws Exception {
      // Security.addProvider returns -1 and changes nothing when a provider with the same name is
      // already installed, so building several contexts leaves a single registration.
      Security.addProvider(new KeyVaultKeyStoreProvider());
      KeyStore ks;
      
      try {
         ks = JCA.newKeyStore("KeyVault");
         // Loads through a LoadStoreParameter: the SwiftMQKeystoreManager built from
         // getIdentityName() tells the KeyVault store which identity's key material to load.
         ks.load(new SwiftMQKeystoreManager(getIdentityName()));
      } catch (KeyStoreException | NoSuchAlgorithmException | CertificateException | IOException e) {
         logger.error("Failed to load KeyVault keystore: " + e.getMessage());
         if (logger.isDebugEnabled()) {
            logger.debug("Failed to load KeyVault keystore: " + e.getMessage(), e);
         }
         // Checked failures are wrapped in the unchecked ProviderException, so callers get a
         // runtime exception rather than one of the four checked types; only the message is logged
         // at error, and the stack trace is logged only at debug.
         throw new ProviderException(e);
      }
      
      final KeyManagerFactory kmf;
      try {
         kmf = JCA.newKeyManagerFactory("KeyVault");
         // The password argument is null; the factory works from the loaded KeyVault store alone.
         kmf.init(ks, null);
      } catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException e) {
         logger.error("Failed to build KeyVault keymanager factory: " + e.getMessage());
         if (logger.isDebugEnabled()) {
            logger.debug("Failed to build KeyVault keymanager factory: " + e.getMessage(), e);
         }
         throw new ProviderException(e);
      }
      
      final KeyManager[] keyManagers = kmf.getKeyManagers();
      
      try {
          // The protocol comes from SslUtils' preferred setting for the client role; the null
          // SecureRandom passed below makes JSSE use its default random source.
          final SSLContext sc = JCA.newSSLContext(SslUtils.getPreferredProtocol(SslUtils.sslRole.CLIENT));
          sc.init(keyManagers, new TrustManager[] { createTrustManager() }, null);

          return sc;
      } catch (Exception e) {
          logger.error("Failed to initialise SSLContext, No Such Algorithm:" + e.getMessage());
          if (logger.isDebugEnabled()) {
              logger.debug("Failed to initialise SSLContext, No Such Algorithm:" + e.getMessage(), e);
          }
          throw e;
      }
   }
   
   /**
    * Hook for subclasses to supply a different peer check; by default only router certificates
    * with a configured thumbprint are accepted.
    */
   protected X509TrustManager createTrustManager() {
      return new CertificateIdentityTrustManager();
   }
   
   /**
    * Identity name given to the keystore manager; a subclass overrides it to load another
    * identity's keys.
    */
   protected String getIdentityName() {
      return "Agent";
   }

   /**
    * This trust manager loosely conforms to the requirements of the {@link X509TrustManager} interface.
    */
   final class CertificateIdentityTrustManager implements X509TrustManager {
      /** returned as the value for {@link #getAcceptedIssuers()} */
      private final X509Certificate[] noIssuers = new X509Certificate[0];

      /**
       * Verifies the first certificate of the chain against the router identity and the configured thumbprints.
       */
      @Override
      public final void checkClientTrusted(X509Certificate[] chain, String arg1) throws CertificateException {
         // A null or empty chain raises IllegalArgumentException, not CertificateException. Only
         // the leaf, chain[0], is verified, and the rest of the chain is not examined.
         if (chain == null || chain.length == 0) {
            logger.error("checkClientTrusted called with empty certificate chain");
            throw new IllegalArgumentException("Missing certificate chain");
         }
         
         verifyCertificate(chain[0]);
         return;         
      }

      /**
       * Validates the supplied certificate chain by checking the first certificate in the chain against 
       * the broker thumbprints configured in the agent properties. If any of the thumbprints match then 
       * the certificate chain is accepted.
       */
      @Override
      public final void checkServerTrusted(X509Certificate[] chain, String arg1) throws CertificateException {
         // Same rule as for clients: the handshake's auth type is ignored and only the leaf is
         // checked by verifyCertificate.
         if (chain == null || chain.length == 0) {
            logger.error("checkServerTrusted called with empty certificate chain");
            throw new IllegalArgumentException("Missing certificate chain");
         }
         
         verifyCertificate(chain[0]);
         return;
      }

      /** Returns an empty array. */
      @Override
      public final X509Certificate[] getAcceptedIssuers() {
         return noIssuers;
      }
      
      /**
       * Reads the property store again on each call, so a changed thumbprint applies to the next
       * handshake without rebuilding the context. Returns null when the property is absent;
       * otherwise it returns one entry per semicolon-separated value, e.g. "x;y" gives two
       * thumbprints.
       */
      private List<Thumbprint> readThumbprints() {
          final List<Thumbprint> thumbprints = new ArrayList<Thumbprint>();
          final WSProperties wsProperties = new WSProperties("Node Manager", true);
          
          final String csv = wsProperties.<String>getProperty("Broker SSL Certificate Thumbprint", null);
          
          if (csv == null) {
              return null;
          }
          
          for (final String tp : csv.split(";")) {
              thumbprints.add(Thumbprint.fromString(tp));
          }
          
          return thumbprints;
      }
      
      private void verifyCertificate(X509Certificate certificate) throws CertificateException {
          // The canonical form normalises the subject's case and spacing before the prefix test
          // below.
          String subject = certificate.getSubjectX500Principal().getName(X500Principal.CANONICAL);
          
          if (logger.isDebugEnabled()) {
              logger.debug("Received cert with subject " + subject);
          }
          
          // Strips a leading cn= label so the identity parser sees only the value, e.g. "cn=abc"
          // becomes "abc"; any further attributes stay in the string.
          if (subject.toLowerCase().startsWith("cn=")) {
              subject = subject.substring(3);
          }
          
          // A badly formatted identity rejects the certificate.
          try {
              // Only ROUTER identities pass; any other type throws CertificateException before
              // thumbprints are read.
              final Identity.IdentityType type = Identity.typeFromIdentityString(subject);
              
              if (type != Identity.IdentityType.ROUTER) {
                  logger.warn("Certificate identity verification failed, identity is not a router. Presented identity: " + subject);
                  throw new CertificateException("Unexpected identity type: " + subject);
              }
              
              // Attempt to parse the name just to make sure the identity string itself is correctly formatted
              Identity.nameFromIdentityString(subject);
              
              final List<Thumbprint> thumbprints = readThumbprints();
              
              // With nothing configured, every peer is rejected.
              if (thumbprints == null || thumbprints.isEmpty()) {
                  logger.warn("Certificate thumbprint verification failed, no configured thumbprints. Presented identity: " + subject);
                  throw new CertificateException("No known thumbprints: " + subject);
              }
              
              for (final Thumbprint thumbprint : thumbprints) {
                  // Each configured thumbprint carries its own algorithm, so the certificate is
                  // hashed with that algorithm before the comparison; the first match accepts, and
                  // entries for different algorithms can be mixed in one list.
                  if (thumbprint.equals(SslUtils.generateThumbprint(certificate, thumbprint.getAlgorithm()))) {
                      if (logger.isTraceEnabled()) {
                          logger.trace("Certificate thumbprint verification succeeded for: " + subject);
                      }
                      return;
                  }
              }
              
              logger.warn("Certificate thumbprint verification failed, no matching thumbprint. Presented identity: " + subject);
              throw new CertificateException("Unexpected certificate: " + subject);
          } catch (MessageSecurityException e) {
              logger.warn("Badly formatted identity presented: " + subject);
              throw new CertificateException("Badly formatted identity presented: " + subject);
          }
      }
   }
}
