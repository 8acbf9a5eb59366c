/*
 * Builds the client SSLContext for this socket factory from the file-based keystore of the
 * connecting user name, and picks how the server certificate is trusted. Static state shared by
 * every instance drives that choice: a semicolon-separated thumbprint string and an agent flag.
 * When thumbprints are set, ThumbprintChecker checks the peer's leaf certificate identity and then
 * its thumbprint. Otherwise TrustingTrustManager only logs the subject and accepts. setThumbprint
 * should therefore run before createSSLContext, while the agent flag is read again on each
 * verification.
 */
package com.vmware.vdi.messagesecurity.swiftmq;

import com.vmware.vdi.commonutils.JCA;
import com.vmware.vdi.commonutils.SslUtils;
import com.vmware.vdi.commonutils.Thumbprint;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.messagesecurity.Identity;
import com.vmware.vdi.messagesecurity.MessageSecurityException;

import java.security.KeyStore;
import java.security.ProviderException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.lang.StringUtils;

/**
 * Client SSL socket factory that uses the file based certificate keystore for the
 * connecting identity and verifies the server certificate against configured thumbprints.
 */
public class FileBasedSSLSocketFactory extends ClientSSLSocketFactory {

   private static final Logger log = Logger.getLogger(FileBasedSSLSocketFactory.class);
   private static final long serialVersionUID = 1L;

   /**
    * Semicolon-separated expected thumbprints, each piece parsed by Thumbprint.fromString; null
    * makes createSSLContext install TrustingTrustManager instead of ThumbprintChecker.
    */
   private static String tps; 
   /**
    * Read by verify at handshake time to choose between the subject pattern check and the router
    * identity check.
    */
   private static boolean isDaaSAgent = false;
   
   public FileBasedSSLSocketFactory() throws Exception {
      super();
   }
   
   public static void setThumbprint(String thumbprints) {
      tps = thumbprints;
   }

   public static boolean isDaaSAgent() {
      return isDaaSAgent;
   }

   public static void setDaaSAgent(boolean isDaaSAgent) {
      FileBasedSSLSocketFactory.isDaaSAgent = isDaaSAgent;
   }

   @Override
   protected SSLContext createSSLContext() throws Exception {
      // userName is inherited from the superclass; with none set, no context is built and null is
      // returned to the caller.
      if (StringUtils.isEmpty(userName)) {
         return null;
      }

      Identity certificateId = new Identity(userName);

      SSLContext result;
      try {
         if (log.isDebugEnabled()) {
            log.debug("Obtaining keystore for identity: " + certificateId);
         }
         // A null keystore is turned into an exception so that it reaches the outer catch and
         // leaves this method as a ProviderException.
         KeyStore ks = FileBasedCertificateManager.getInstance().getCertificateKeyStore(certificateId);
         if (ks == null) {
            throw new Exception("Failed to obtain keystore for: " + certificateId);
         } 
         KeyManagerFactory kmf = JCA.newKeyManagerFactory();
         // The manager's keystore password unlocks the private key, so the resulting key managers
         // can present this identity's certificate to the server.
         kmf.init(ks, FileBasedCertificateManager.getInstance().getKeyStorePassword());
         KeyManager[] commonKM = kmf.getKeyManagers();

         try {
            result = JCA.newSSLContext(SslUtils.getPreferredProtocol(SslUtils.sslRole.CLIENT));
            // tps is checked only here when picking the trust manager; ThumbprintChecker reads it
            // again at each handshake, so later changes alter which thumbprints are compared but
            // not which manager this context holds.
            if (tps != null) {
               result.init(commonKM, new TrustManager[] {new ThumbprintChecker()}, null);
            } else {
               result.init(commonKM, new TrustManager[] {new TrustingTrustManager()}, null);
            }
         } catch (Exception e) {
            log.error("Failed to initialise SSLContext, No Such Algorithm:" + e.getMessage());
            if (log.isDebugEnabled()) {
               log.debug("Failed to initialise SSLContext, No Such Algorithm:" + e.getMessage(), e);
            }
            // Rethrown so the outer catch logs it again and wraps it, so every failure in this
            // block surfaces as a ProviderException.
            throw e;
         }
      } catch (Exception e) {
         log.error("Failed to initialise SSLContext: " + e.getMessage());
         if (log.isDebugEnabled()) {
            log.debug("Failed to initialise SSLContext: " + e.getMessage(), e);
         }
         throw new ProviderException(e);
      }
      return result;
   }

   
   /**
    * Accepts any non-empty chain in either direction and only logs the leaf subject. A null or
    * empty chain raises IllegalArgumentException rather than CertificateException.
    */
   private static class TrustingTrustManager implements X509TrustManager {

      /**
       * Empty array, so no issuer hints are offered during the handshake.
       */
      private final X509Certificate[] acceptedIssuers = new X509Certificate[0];

      @Override
      public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
         if ((chain == null) || (chain.length == 0)) {
            log.error("checkClientTrusted called with empty certificate chain");
            throw new IllegalArgumentException("Missing certificate chain");
         }
         logCertificateSubjectAndThumbprint(chain[0]);
      }

      @Override
      public void checkServerTrusted(X509Certificate[] chain, String authType)
         throws CertificateException {
         if ((chain == null) || (chain.length == 0)) {
            log.error("checkClientTrusted called with empty certificate chain");
            throw new IllegalArgumentException("Missing certificate chain");
         }
         logCertificateSubjectAndThumbprint(chain[0]);
      }

      @Override
      public X509Certificate[] getAcceptedIssuers() {
         return acceptedIssuers;
      }

      private void logCertificateSubjectAndThumbprint(X509Certificate endEntityCert)
         throws CertificateException {
         // Only chain[0], the end-entity certificate, is examined; the subject string is built
         // even when debug logging is off.
         String subject = endEntityCert.getSubjectX500Principal().getName("CANONICAL");
         if (log.isDebugEnabled()) {
            log.debug("received and accepting certificate with subject " + subject);
         }
      }
   }

   /**
    * Installed when thumbprints are configured; both directions reject a null or empty chain and
    * send only the leaf certificate through verify.
    */
   private static class ThumbprintChecker implements X509TrustManager {

      private final X509Certificate[] acceptedIssuers = new X509Certificate[0];

      @Override
      public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
         if ((chain == null) || (chain.length == 0)) {
            log.error("checkClientTrusted called with empty certificate chain");
            throw new IllegalArgumentException("Missing certificate chain");
         }
         verify(chain[0]);
      }

      @Override
      public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
         if ((chain == null) || (chain.length == 0)) {
            log.error("checkClientTrusted called with empty certificate chain");
            throw new IllegalArgumentException("Missing certificate chain");
         }
         verify(chain[0]);
      }

      @Override
      public X509Certificate[] getAcceptedIssuers() {
         return acceptedIssuers;
      }

      private void verify(X509Certificate endEntityCert) throws CertificateException {
         String subject = endEntityCert.getSubjectX500Principal().getName("CANONICAL");
         if (log.isDebugEnabled()) {
            log.debug("received certificate with subject " + subject);
         }

         // The canonical subject is converted to an identity string before any check, and later
         // log messages and exceptions show this converted form.
         subject = CertificateUtils.subjectToId(subject);
         try {
            // The identity check comes first, and a failure throws at once without comparing any
            // thumbprint.
            if (isDaaSAgent()) {
               // a DaaS certificate is identified by ou=euc,o=vmware,...,l=boston,st=massachusetts,c=us
               if (!subject.startsWith("ou=euc,o=vmware") || !subject.endsWith("l=boston,st=massachusetts,c=us")) {
                  log.warn("Certificate identity verification failed, is not a DaaS certificate. Presented identity: " + subject);
                  throw new CertificateException("Unexpected identity: " + subject);
               }
            } else {
               // In the non-agent case only a ROUTER identity passes; any other type is rejected
               // even if its thumbprint would match.
               Identity.IdentityType idType = Identity.typeFromIdentityString(subject);
               if (idType != Identity.IdentityType.ROUTER) {
                  log.warn("Certificate identity verification failed, identity is not a router. Presented identity: " + subject);
                  throw new CertificateException("Unexpected identity type: " + subject);
               }
            }
            // Each entry names its own algorithm, so the leaf is hashed once per entry with that
            // entry's algorithm. For tps "A;B" where only B matches, A is compared and fails, then
            // the certificate is hashed with B's algorithm, matches, and verify returns.
            String[] sa = tps.split(";");
            for (String tp : sa) {
               Thumbprint expectedTP = Thumbprint.fromString(tp);
               Thumbprint receivedTP = SslUtils.generateThumbprint(endEntityCert, expectedTP.getAlgorithm());
               if (expectedTP.equals(receivedTP)) {
                  if (log.isTraceEnabled()) {
                     log.trace("Certificate thumbprint verification succeeded for: " + subject);
                  }
                  return;
               }
            }
            // Reached only when the identity passed but no configured entry matched.
            log.warn("Certificate thumbprint verification failed, no matching thumbprint. Presented identity: " + subject);
            throw new CertificateException("Unexpected certificate: " + subject);
         } catch (MessageSecurityException e) {
            // Any MessageSecurityException raised inside the try becomes a CertificateException,
            // so the handshake fails the same way as for other rejections.
            log.warn("Badly formatted identity presented: " + subject);
            throw new CertificateException("Badly formatted identity presented: " + subject);
         }
      }
   }
}
