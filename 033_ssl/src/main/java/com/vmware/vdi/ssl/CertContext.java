package com.vmware.vdi.ssl;

import com.vmware.vdi.commonutils.SslUtils;
import com.vmware.vdi.commonutils.Thumbprint;
import com.vmware.vdi.logger.Logger;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

/**
 *  per-thread holder of the connection "context"
 */

public class CertContext {

   /**
    * Holds the outcome of one server trust check. It is filled in only when a caller set it on the
    * CertContext beforehand.
    */
   public static class CertContainer {

      private static final Logger log = Logger.getLogger(CertContainer.class);

      /**
       * An empty string marks a certificate whose identity was not verified.
       */
      public static final String INVALID_THUMBPRINT = "";
      public boolean certValid = false;
      public boolean thumbprintMatched = false;
      public X509Certificate certificate;

      /**
       * Either a validated chain or a matching thumbprint counts as verified.
       */
      public boolean isIdentityVerified() {
         return certValid || thumbprintMatched;
      }

      /**
       * Generate thumbprint for certificate - if the certificate chain has been fully validated.
       * Otherwise, generates a zero-length string, indicating an unsafe connection.
       *
       * @return null if no certificate has been recorded
       */
      public String generateValidatedThumbprint() {
         // Checked before verification, so null means no check recorded a certificate, while ""
         // means one was recorded but not verified.
         if (certificate == null) {
            return null;
         }
         if (!isIdentityVerified()) {
            return INVALID_THUMBPRINT;
         }
         try {
            // Always SHA-1 here, whatever algorithm the matching thumbprint used.
            return SslUtils.generateThumbprint(certificate, Thumbprint.Algorithm.SHA_1, null).getThumbprint();
         } catch (CertificateEncodingException e) {
            log.error("Unable to generate thumbprint for certificate: " + certificate);
            log.debug("Unable to generate thumbprint for certificate: " + certificate, e);
            return INVALID_THUMBPRINT;
         }
      }
   }

   /**
    * Each thread lazily gets its own context. After removeThreadLocal, the next get returns a
    * fresh one with no host, port 0, no container and no override.
    */
   private static ThreadLocal<CertContext> instance = new ThreadLocal<CertContext>() {
      @Override
      protected CertContext initialValue() {
         return new CertContext();
      }
   };

   private String hostname;
   /**
    * Stays 0 until set. CertMatchingTrustManager skips the stored-thumbprint lookup when port is 0
    * or less.
    */
   private int port;
   private CertContainer certContainer;
   private Thumbprint thumbprintOverride;

   public static void removeThreadLocal() {
      instance.remove();
   }

   public static CertContext getThreadLocal() {
      return instance.get();
   }

   public String getHostname() {
      return hostname;
   }

   public void setHostName(String hostname) {
      this.hostname = hostname;
   }

   public int getPort() {
      return port;
   }

   public void setPort(int port) {
      this.port = port;
   }

   public CertContainer getCertContainer() {
      return certContainer;
   }

   public void setCertContainer(CertContainer certContainer) {
      this.certContainer = certContainer;
   }

   public boolean hasCertContainer() {
      return certContainer != null;
   }

   /**
    * Thumbprint to match only - optionally ignores any stored thumbprints.
    * Note that the thread-local CertContext isnt cleared between invocations
    * so this may not match subsequent connections made by the thread.
    */
   Thumbprint getThumbprintOverride() {
      return thumbprintOverride;
   }

   public void setThumbprintOverride(Thumbprint thumbprint) {
      thumbprintOverride = thumbprint;
   }
}
