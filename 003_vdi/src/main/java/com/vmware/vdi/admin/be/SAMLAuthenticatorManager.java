package com.vmware.vdi.admin.be;

import java.net.URL;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSocket;

import com.vmware.vdi.adamwrapper.adam.AdamSAMLAuthenticatorManager;
import com.vmware.vdi.adamwrapper.ldap.VDIContext;
import com.vmware.vdi.adamwrapper.objects.SAMLAuthenticator;
import com.vmware.vdi.adamwrapper.utilities.Utility;
import com.vmware.vdi.admin.be.common.CertValidationInfo;
import com.vmware.vdi.commonutils.Thumbprint;
import com.vmware.vdi.ssl.CertContext;
import com.vmware.vdi.ssl.CertMatchingTrustManager;
import com.vmware.vdi.ssl.HardenedSSLSocketFactory;
import com.vmware.vdi.ssl.InvalidCertificateException;
import com.vmware.vdi.ssl.MismatchedThumbprintException;
import com.vmware.vdi.ssl.NoTrustedThumbprintException;
import com.vmware.vdi.ssl.ThumbprintManager;

import lombok.SneakyThrows;

/**
 * The admin side of the SAML authenticators: list, look up and add them in the directory, and
 * check their metadata servers' certificates.
 */
public class SAMLAuthenticatorManager {

   /**
    * Created eagerly; the private constructor keeps this the only instance.
    */
   private static final SAMLAuthenticatorManager instance = new SAMLAuthenticatorManager();

   private final AdamSAMLAuthenticatorManager adamManager = AdamSAMLAuthenticatorManager.getInstance();

   public static SAMLAuthenticatorManager getInstance() {
      return instance;
   }

   private SAMLAuthenticatorManager() {
   }

   public List<SAMLAuthenticator> getAllSAMLAuthenticators(VDIContext ctx) {
      return adamManager.getAll(ctx);
   }

   public SAMLAuthenticator getAuthenticatorById(VDIContext ctx, String id) {
      return adamManager.getById(ctx, id);
   }

   public SAMLAuthenticator getAuthenticatorByDN(VDIContext ctx, String dn) {
      return adamManager.getByDN(ctx, dn);
   }

   /** Creates an authenticator under a new id and returns it. */
   public SAMLAuthenticator addAuthenticator(VDIContext ctx, String label, String description, String metadataUrl,
         String adminUrl, boolean sslCertThumbprintAccepted, String sslCertThumbprint,
         String sslCertThumbprintAlgorithm, int timeout, boolean artifactResolutionRequired) {
      Utility.validateNotNull(ctx, "ctx == null");
      // timeout is stored as passed, with no seconds-to-milliseconds step like the RADIUS
      // manager's.
      SAMLAuthenticator authenticator = new SAMLAuthenticator(Utility.allocGUID(), label, description, metadataUrl,
            adminUrl, sslCertThumbprintAccepted, sslCertThumbprint, sslCertThumbprintAlgorithm, null, timeout,
            artifactResolutionRequired);
      adamManager.create(ctx, authenticator);
      return authenticator;
   }

   /**
    * Validates the certificate the metadata server at metadataUrl (https) presents, as
    * VCManager.validateSVICert validates a composer's: an invalid one gives its reasons, and
    * whether its thumbprint can be accepted. The thumbprint accepted for the stored authenticator
    * id (none when id is null) is trusted in place of the chain.
    */
   @SneakyThrows
   public CertValidationInfo validateSAMLCert(VDIContext ctx, String id, String metadataUrl) {
      // With no id there is no stored thumbprint, so only the certificate chain and name can pass
      // the check.
      final SAMLAuthenticator stored = id == null ? null : adamManager.getById(ctx, id);
      ThumbprintManager accepted = new ThumbprintManager() {
         @Override
         public Thumbprint getTrustedThumbprint(String host, int port) {
            // The stored thumbprint is returned for whatever host and port are asked, and null
            // when there is none.
            return stored == null || stored.getSslCertThumbprint() == null ? null
                  : new Thumbprint(Thumbprint.Algorithm.valueOf(stored.getSslCertThumbprintAlgorithm()),
                        stored.getSslCertThumbprint());
         }

         @Override
         public boolean isThumbprintMatchingDisabled() {
            // Matching stays on, so a stored thumbprint is always compared.
            return false;
         }

         @Override
         public void deleteThumbprint(String host, int port) {
            // The accepted thumbprint stays with the authenticator.
         }
      };
      CertValidationInfo certValidationInfo = new CertValidationInfo();
      // A malformed metadataUrl throws MalformedURLException, which @SneakyThrows lets out
      // undeclared.
      URL url = new URL(metadataUrl);
      // getPort is -1 when the URL names no port; an https URL then uses 443.
      int port = url.getPort() < 0 ? url.getDefaultPort() : url.getPort();
      // The trust manager checks the name and looks up the thumbprint for this host and port.
      CertContext.getThreadLocal().setHostName(url.getHost());
      CertContext.getThreadLocal().setPort(port);
      // Only the handshake runs; try-with-resources closes the socket afterwards.
      try (SSLSocket socket = (SSLSocket) new HardenedSSLSocketFactory(new CertMatchingTrustManager(accepted))
            .createSocket(url.getHost(), port)) {
         socket.startHandshake();
         certValidationInfo.setCertValid(true);
      } catch (SSLHandshakeException e) {
         // A thumbprint mismatch or a missing trusted thumbprint wraps the certificate problem;
         // only these two let the admin accept the thumbprint.
         Throwable cause = e.getCause();
         InvalidCertificateException invalidCert = null;
         if (cause instanceof InvalidCertificateException) {
            invalidCert = (InvalidCertificateException) cause;
         } else if (cause instanceof MismatchedThumbprintException) {
            invalidCert = ((MismatchedThumbprintException) cause).getCause();
            certValidationInfo.setCanAcceptThumbprint(true);
         } else if (cause instanceof NoTrustedThumbprintException) {
            invalidCert = ((NoTrustedThumbprintException) cause).getCause();
            certValidationInfo.setCanAcceptThumbprint(true);
         }
         // Any other handshake failure is rethrown; connection errors and other IOExceptions pass
         // through undeclared too.
         if (invalidCert == null)
            throw e;

         certValidationInfo.setCertValid(false);
         certValidationInfo.update(invalidCert);
      } finally {
         // Runs on every path, so a pooled thread does not carry this host and port into its next
         // connection.
         CertContext.removeThreadLocal();
      }
      return certValidationInfo;
   }
}
