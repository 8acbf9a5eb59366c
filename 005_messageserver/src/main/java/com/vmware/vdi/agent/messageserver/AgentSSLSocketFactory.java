/*
 * Builds the client TLS context for message-server connections. It registers a KeyVault provider,
 * loads a KeyVault keystore from a SwiftMQ keystore manager for the named certificate, and wraps
 * it in a KeyVault key manager factory. The resulting key managers, plus one trust manager,
 * initialise an SSLContext of the client's preferred protocol. The inner trust manager accepts a
 * peer only if its leaf certificate names a router identity and its thumbprint matches one of the
 * thumbprints configured in the Node Manager properties. Subclasses change behaviour through the
 * checker, protocol and certificate-name hooks that createSSLContext calls.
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

import net.calvero.workspace.windowsagent.properties.WSProperties;

public class AgentSSLSocketFactory extends ClientSSLSocketFactory
{
   private static final Logger log = Logger.getLogger(AgentSSLSocketFactory.class);
   private static final long serialVersionUID = 1L;

   public AgentSSLSocketFactory()
      throws Exception
   {
      super();
   }
   
   /**
    * Create a SSLContext with the certificate from Swiftmq and trust thumbprints found in the registry
    * @return SSLContext
    * @throws Exception
    */
   @Override
   protected SSLContext createSSLContext() throws Exception
   {
      // The provider must be registered before the "KeyVault" keystore and key manager factory
      // lookups below. Security.addProvider does nothing and returns -1 when a provider of the
      // same name is already installed, so repeated context creation adds no duplicates.
      Security.addProvider(new KeyVaultKeyStoreProvider());
      
      // create a KeyStoreManager
      KeyStore ks;
      try
      {
         ks = JCA.newKeyStore("KeyVault");
         // The keystore is loaded through a LoadStoreParameter built from getCertificateName(), so
         // a subclass that overrides that hook loads a different certificate.
         ks.load(new SwiftMQKeystoreManager(getCertificateName()));
      }
      catch (KeyStoreException | NoSuchAlgorithmException | CertificateException | IOException e)
      {
         log.error("Failed to load KeyVault keystore: " + e.getMessage());
         if (log.isDebugEnabled())
         {
            log.debug("Failed to load KeyVault keystore: " + e.getMessage(), e);
         }
         // Checked keystore failures are wrapped in the unchecked ProviderException, keeping the
         // original as its cause.
         throw new ProviderException(e);
      }

      // create a KeyManagerFactory for use in creating SSLContext
      KeyManagerFactory kmf;
      try
      {
         // Build the factory with our custom key manager
         kmf = JCA.newKeyManagerFactory("KeyVault");
         // The factory is initialised with a null password.
         kmf.init(ks, null);
      }
      catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException e)
      {
         // should never happen
         log.error("Failed to build KeyVault keymanager factory: " + e.getMessage());
         if (log.isDebugEnabled())
         {
            log.debug("Failed to build KeyVault keymanager factory: " + e.getMessage(), e);
         }
         throw new ProviderException(e);
      }

      // get a list of key managers from the factory
      KeyManager[] commonKM = kmf.getKeyManagers();

      // initialize an SSLContext with our custom key managers and trust managers
      SSLContext ctx;
      try
      {
         ctx = JCA.newSSLContext(getClientPreferredProtocol());
         // Only one trust manager is passed, so the thumbprint checker alone decides whether the
         // peer is trusted. The null SecureRandom selects the platform default.
         ctx.init(commonKM, new TrustManager[] { getThumbprintChecker() }, null);
      }
      catch (Exception e)
      {
         log.error("Failed to initialise SSLContext, No Such Algorithm:" + e.getMessage());
         if (log.isDebugEnabled())
         {
            log.debug("Failed to initialise SSLContext, No Such Algorithm:" + e.getMessage(), e);
         }
         // The original exception is rethrown unchanged after logging, whatever its type.
         throw e;
      }
      return ctx;
   }
   
   protected X509TrustManager getThumbprintChecker()
   {
      return new ThumbprintChecker();
   }

   protected String getClientPreferredProtocol()
   {
      return SslUtils.getPreferredProtocol(SslUtils.sslRole.CLIENT);
   }
   
   protected String getCertificateName()
   {
      return "Agent";
   }

   
   /**
    * Custom trust manager used to verify the trusted certificate
    */
   class ThumbprintChecker implements X509TrustManager
   {
      /**
       * getAcceptedIssuers returns this empty array, so no CA issuers are offered to the peer.
       */
      private final X509Certificate[]   acceptedIssuers = new X509Certificate[0];
      
      @Override
      public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
      {
         if (chain == null || chain.length == 0)
         {
            log.error("checkClientTrusted called with empty certificate chain");
            throw new IllegalArgumentException("Missing certificate chain");
         }
         // Only the end-entity certificate at index 0 is checked; the rest of the chain and
         // authType are not examined.
         verify(chain[0]);
      }

      @Override
      public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
      {
         if (chain == null || chain.length == 0)
         {
            log.error("checkServerTrusted called with empty certificate chain");
            throw new IllegalArgumentException("Missing certificate chain");
         }
         verify(chain[0]);
      }

      @Override
      public X509Certificate[] getAcceptedIssuers()
      {
         return acceptedIssuers;
      }

      /**
       * The property is read on every verification, so registry changes apply at the next
       * handshake. A missing property returns null, and the value is split on ";", so "A;B" yields
       * two thumbprints.
       */
      private List<Thumbprint> getBrokerSSLCertificateThumbprints()
      {
         List<Thumbprint> tps = new ArrayList<Thumbprint>();

         WSProperties nm = new WSProperties("Node Manager", true);
         String s = nm.getProperty("Broker SSL Certificate Thumbprint",   // Key
                                   null);                                 // Default
         if (s == null)
         {
            return null;
         }
         String[] sa = s.split(";");
         for (String tp : sa)
         {
            tps.add(Thumbprint.fromString(tp));
         }
         return tps;
      }
      
      private void verify(X509Certificate endEntityCert) throws CertificateException
      {
         // The CANONICAL form is used so that the "cn=" prefix test below can match.
         String subject = endEntityCert.getSubjectX500Principal().getName("CANONICAL");
         if (log.isDebugEnabled())
         {
            log.debug("Received cert with subject " + subject);
         }
         // A leading "cn=" is removed, matched case-insensitively, so for example "cn=abc" becomes
         // "abc" before it is parsed as an identity string.
         if (subject.toLowerCase().startsWith("cn="))
         {
            subject = subject.substring(3);
         }
         try
         {
            Identity.IdentityType idType = Identity.typeFromIdentityString(subject);
            // Any identity type other than ROUTER is rejected before the thumbprints are
            // consulted.
            if (idType != Identity.IdentityType.ROUTER)
            {
               log.warn("Certificate identity verification failed, identity is not a router. Presented identity: " + subject);
               throw new CertificateException("Unexpected identity type: " + subject);
            }
            // A MessageSecurityException from either Identity call is turned into a
            // CertificateException by the catch below.
            Identity.nameFromIdentityString(subject);
            List<Thumbprint> tps = getBrokerSSLCertificateThumbprints();
            // A missing or empty thumbprint list rejects every certificate.
            if ((tps == null) || tps.isEmpty())
            {
               log.warn("Certificate thumbprint verification failed, no configured thumbprints. Presented identity: " + subject);
               throw new CertificateException("No known thumbprints: " + subject);
            }
            for (Thumbprint expectedTP : tps)
            {
               // Each received thumbprint is computed with the expected entry's own algorithm, so
               // the configured list may mix algorithms; the first match accepts the certificate.
               Thumbprint receivedTP = SslUtils.generateThumbprint(endEntityCert, expectedTP.getAlgorithm());
               if (expectedTP.equals(receivedTP))
               {
                  if (log.isTraceEnabled())
                  {
                     log.trace("Certificate thumbprint verification succeeded for: " + subject);
                  }
                  return;
               }
            }
            log.warn("Certificate thumbprint verification failed, no matching thumbprint. Presented identity: " + subject);
            throw new CertificateException("Unexpected certificate: " + subject);
         }
         catch (MessageSecurityException e)
         {
            log.warn("Badly formatted identity presented: " + subject);
            throw new CertificateException("Badly formatted identity presented: " + subject);
         }
      }
   }
}
