package com.vmware.vdi.ssl;

import com.vmware.vdi.commonutils.NetworkAddressUtil;
import com.vmware.vdi.commonutils.SslUtils;
import com.vmware.vdi.commonutils.Thumbprint;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.orchestratorj.keyvault.CertificateValidationResults;
import com.vmware.vdi.orchestratorj.keyvault.KeyVault;
import com.vmware.vdi.orchestratorj.keyvault.KeyVaultException;
import com.vmware.vdi.orchestratorj.keyvault.NativeKeyVault;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Custom X509TrustManager that checks certificates against a trusted thumbprint store.
 *
 */
public class CertMatchingTrustManager implements X509TrustManager {

   private static final Logger log = Logger.getLogger(CertMatchingTrustManager.class);

   /**
    * Empty, so no issuer list is advertised.
    */
   private static final X509Certificate[] ACCEPTED_ISSUERS = {};

   /**
    * Each trust manager gets its own NativeKeyVault.
    */
   private final KeyVault keyVault = new NativeKeyVault();

   private final ThumbprintManager thumbprintManager;

   public CertMatchingTrustManager(ThumbprintManager thumbprintManager) {
      this.thumbprintManager = thumbprintManager;
      // A null manager is allowed and treated as thumbprint matching disabled.
      if (this.thumbprintManager == null) {
         log.warn("CertMatchingTrustManager created without a ThumbprintManager");
      }
      if (log.isDebugEnabled()) {
         log.debug("Created new CertMatchingTrustManager " + this + " with ThumbprintManager " + thumbprintManager);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void checkClientTrusted(final X509Certificate[] chain, final String authType)
      throws CertificateException {
      // Server-side only; this trust manager never checks client certificates.
      throw new UnsupportedOperationException("checkClientTrusted(X509Certificate[], String)");
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void checkServerTrusted(final X509Certificate[] chain, final String authType)
      throws CertificateException {
      // Rejected before the try, so the thread-local is not cleared on this path.
      if (chain == null || chain.length == 0) {
         log.error("checkServerTrusted called with empty certificate chain, hostName=" +
               CertContext.getThreadLocal().getHostname());
         throw new CertificateException("missing cert chain");
      }
      try {
         doCheckServerTrusted(chain, authType);
      } finally {
         // need to explicitly clean up the thread-local CertContext as the
         // thread may be reused (e.g. in a ThreadPool), unless a thumbprint
         // override is set
         if (CertContext.getThreadLocal().getThumbprintOverride() == null) {
            CertContext.removeThreadLocal();
         }
      }
   }

   private void doCheckServerTrusted(final X509Certificate[] chain, final String authType)
      throws CertificateException {
      // chain[0] is the server's own certificate and the only one thumbprinted.
      final X509Certificate endEntityCert = chain[0];
      // get hostName and port set by CPSSLSocketFactory when creating the socket
      final CertContext certContext = CertContext.getThreadLocal();
      final String hostname = certContext.getHostname();
      final int port = certContext.getPort();
      // get CertContainer that this method will return results in
      // if one wasn't supplied, certContainer remains null
      final CertContext.CertContainer certContainer = certContext.getCertContainer();
      if (certContainer != null) {
         // Recorded before validation, so the certificate is reported even when the connection is
         // rejected.
         certContainer.certificate = endEntityCert;
      }
      if (log.isTraceEnabled()) {
         log.trace("doCheckServerTrusted for " + NetworkAddressUtil.buildSocketAddressString(hostname,  port) +
                   ", cert subject: " + endEntityCert.getSubjectX500Principal());
      }
      try {
         // check if we trust the server cert or not
         validateCertificateChain(chain, authType, hostname);
         // mark CertContext as cert trusted.
         if (certContainer != null) {
            certContainer.certValid = true;
            certContainer.thumbprintMatched = false;
         }
         // double check: if we're relying on the cert then remove stored thumbprint
         final Thumbprint trustedTP = getTrustedThumbprint(hostname, port);
         if (trustedTP != null) {
            thumbprintManager.deleteThumbprint(hostname, port);
         }

      } catch (InvalidCertificateException e) {

         // certificate is invalid; reject if thumbprint matching is disabled
         if (certContainer != null) {
            certContainer.certValid = false;
            certContainer.thumbprintMatched = false;
         }
         // Only InvalidCertificateException reaches the thumbprint fallback. A key vault failure
         // is a plain CertificateException and propagates directly.
         if (isThumbprintMatchingDisabled()) {
            if (log.isDebugEnabled()) {
               log.debug("invalid certificate (and thumbprint matching is disabled) for " +
                     NetworkAddressUtil.buildSocketAddressString(hostname, port) + ' ' + e);
            }
            throw e;
         }

         // thumbprint matching is enabled, and we were given a thumbprint to match against
         Thumbprint expectedTP = certContext.getThumbprintOverride();
         if (expectedTP == null) {
            // ... otherwise look up stored trusted thumbprint for this hostname/port
            expectedTP = getTrustedThumbprint(hostname, port);
         }

         if (expectedTP == null) {
            // no thumbprint to match against
            if (log.isDebugEnabled()) {
               log.debug("invalid certificate (and no trusted thumbprint) for " +
                     NetworkAddressUtil.buildSocketAddressString(hostname, port) + ' ' + e);
            }
            throw new NoTrustedThumbprintException(e);
         }

         // signed certificate didn't verify, check whether presented certificate has matching thumbprint
         final Thumbprint receivedTP =
               SslUtils.generateThumbprint(endEntityCert, expectedTP.getAlgorithm());
         if (!expectedTP.equals(receivedTP)) {
            // new or changed certificate thumbprint
            if (log.isDebugEnabled()) {
               log.debug("invalid certificate (doesn't match trusted thumbprint) for " +
                     NetworkAddressUtil.buildSocketAddressString(hostname, port) + ' ' + e);
            }
            throw new MismatchedThumbprintException(e);
         }
         // set flag as keystore cert invalid but thumbprint matched
         if (certContainer != null) {
            // certValid stays false, so callers can tell a thumbprint match from a validated
            // chain.
            certContainer.thumbprintMatched = true;
         }
         if (log.isDebugEnabled()) {
            log.debug("invalid certificate (as expected) for " +
                  NetworkAddressUtil.buildSocketAddressString(hostname, port) + ' ' + e);
         }
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public X509Certificate[] getAcceptedIssuers() {
      return ACCEPTED_ISSUERS;
   }

   private Thumbprint getTrustedThumbprint(final String hostname, final int port) {
      // return a trusted thumbprint if we're configured to do that ...
      if (isThumbprintMatchingDisabled()) {
         return null;
      }
      // ... and we were given some meaningful connection data
      if ((hostname == null) || (port <= 0)) {
         return null;
      }
      final Thumbprint trustedTP = thumbprintManager.getTrustedThumbprint(hostname, port);
      if (trustedTP == null) {
         return null;
      }
      return trustedTP;
   }

   private boolean isThumbprintMatchingDisabled() {
      if ((thumbprintManager == null) ||
          thumbprintManager.isThumbprintMatchingDisabled()) {
         return true;
      }
      return false;
   }

   /**
    * Validate the certificate chain using Windows APIs
    *
    *  @param chain certificate chain to validate
    *  @param authType
    *  @param hostName
    *  @throws CertificateException
    */
   public void validateCertificateChain(final X509Certificate[] chain, final String authType, final String hostName)
      throws CertificateException {

      // Repeated because this method is public and can be called without checkServerTrusted.
      if (chain == null || chain.length == 0) {
         log.error("validateCertificateChain called with empty certificate chain, hostname=" + hostName);
         throw new CertificateException("missing cert chain");
      }

      CertificateValidationResults results;

      try {
         // hostName goes to the key vault, so a name mismatch is reported by the validation
         // results.
         results = keyVault.validateCertificateChain(chain, hostName);
      } catch (KeyVaultException kve) {
         // report the key vault failure as a certificate failure
         throw new CertificateException("Unable to validate certificate via Windows: " + kve.getMessage());
      }

      if (results.isValid()) {
         // chain successfully verified
         return;
      }

      final StringBuilder msg = new StringBuilder("ValidateCertificateChain Result: ");
      msg.append(results.getValidationResult());
      msg.append(", EndEntityReasons: ").append(results.getEndEntityInvalidReasons());
      msg.append(", ChainReasons: ").append(results.getChainInvalidReasons());

      // The flags copy the validation results, so callers can see the reason for failure without
      // parsing msg.
      throw new InvalidCertificateException(
            results.isExpired(),
            results.isNotYetValid(),
            results.isNoTrust(),
            results.isWrongUsage(),
            results.isNameMismatch(),
            results.isRevoked(),
            results.isCantCheckRevoked(),
            results.endEntityCertificate(),
            msg.toString(),
            null);
   }
}
