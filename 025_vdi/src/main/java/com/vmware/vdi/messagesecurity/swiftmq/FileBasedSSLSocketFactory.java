/*
 * Builds the client SSLContext for a SwiftMQ connection from the per-user key store held by
 * FileBasedCertificateManager, and supplies the trust manager that decides which peer certificates
 * the handshake accepts. Static state shared by every instance steers both parts. setThumbprint,
 * if called before createSSLContext, picks thumbprint pinning over accept-all trust, and
 * setDaaSAgent picks which subject rule the pinning manager applies. createSSLContext turns every
 * failure into a ProviderException. Both trust managers look only at the first certificate of a
 * presented chain.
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
import javax.security.auth.x500.X500Principal;

import org.apache.commons.lang3.StringUtils;

public class FileBasedSSLSocketFactory extends ClientSSLSocketFactory  {
    private static final long serialVersionUID = 1L;
    private static final Logger log = Logger.getLogger(FileBasedSSLSocketFactory.class);
    /**
     * Semicolon-separated list of expected peer thumbprints, each parsed by Thumbprint.fromString.
     * A non-null value when createSSLContext runs selects ThumbprintTrustManager, which then
     * rereads this field on every certificate check.
     */
    private static String thumbprint = null;
    /**
     * When true, ThumbprintTrustManager requires a fixed subject prefix and suffix instead of a
     * router identity type; PermissiveTrustManager ignores it.
     */
    private static boolean daaSAgent = false;
    
    public FileBasedSSLSocketFactory() throws Exception {
    }

    public static void setThumbprint(String value) {
        thumbprint = value;
    }

    public static boolean isDaaSAgent() {
        return daaSAgent;
    }

    public static void setDaaSAgent(final boolean daaSAgent) {
        FileBasedSSLSocketFactory.daaSAgent = daaSAgent;
    }

    public static void setSocketTimeout(int timeoutSecs) {
        if (timeoutSecs >= 0) {
            // Converts seconds to milliseconds for the inherited static field, so 30 becomes
            // 30000; zero is accepted, while a negative value is only logged and the previous
            // setting stays in place.
            ClientSSLSocketFactory.jr = timeoutSecs * 1000;
        } else {
            log.error("Invalid socket timeout: " + timeoutSecs);
        }
    }

    @Override
    protected SSLContext createSSLContext() throws Exception {
        if (StringUtils.isEmpty(userName)) {
            return null; // no user name, so no identity to build a context for
        }
        SSLContext sslContext;
        Identity identity = new Identity(userName);
        try {
            if (log.isDebugEnabled()) {
                log.debug("Obtaining keystore for identity: " + identity);
            }
            // A null key store is raised as an exception here, so the outer handler wraps it in a
            // ProviderException like any other failure.
            KeyStore keyStore = FileBasedCertificateManager.getInstance().getCertificateKeyStore(identity);
            if (keyStore == null) {
                throw new Exception("Failed to obtain keystore for: " + identity);
            }
            // create a keymanager based on the keystore
            final KeyManagerFactory keyManagerFactory = JCA.newKeyManagerFactory();
            // The password from the same certificate manager must unlock the key entries; if it
            // does not, init throws and no context is built.
            keyManagerFactory.init(keyStore, FileBasedCertificateManager.getInstance().getKeyStorePassword());
            KeyManager keymanager[] = keyManagerFactory.getKeyManagers();
            try {
                sslContext = JCA.newSSLContext(SslUtils.getPreferredProtocol(SslUtils.sslRole.CLIENT));
                // The trust manager is fixed when the context is created. Calling setThumbprint
                // later does not switch an already built accept-all context to pinning.
                if (thumbprint != null) { 
                    sslContext.init(keymanager, new TrustManager[] { new ThumbprintTrustManager() }, null);
                } else {
                    sslContext.init(keymanager, new TrustManager[] { new PermissiveTrustManager() }, null);
                }
            } catch (Exception e) {
                log.error("Failed to initialise SSLContext, No Such Algorithm:" + e.getMessage());
                if (log.isDebugEnabled()) {
                    log.debug("Failed to initialise SSLContext, No Such Algorithm:" + e.getMessage(), e);
                }
                throw e;
            }
        } catch (Exception e) {
            log.error("Failed to initialise SSLContext: " + e.getMessage());
            if (log.isDebugEnabled()) {
                log.debug("Failed to initialise SSLContext: " + e.getMessage(), e);
            }
            // Every failure, including the missing key store and the rethrown initialisation
            // error, leaves as a ProviderException that keeps the original cause.
            throw new java.security.ProviderException(e);
        }
        return sslContext;
    }

    /**
     * Accepts a peer certificate only if its identity has the expected type and
     * it matches one of the configured thumbprints.
     */
    private static class ThumbprintTrustManager implements X509TrustManager {
        /**
         * An empty issuer list means no CA names are offered to the peer; trust here comes from
         * thumbprints, not issuers.
         */
        private final X509Certificate[] acceptedIssuers = new X509Certificate[0];
   
        @Override
        public void checkClientTrusted(final X509Certificate[] certificates, final String authType) throws CertificateException {
            // A null or empty chain throws IllegalArgumentException rather than
            // CertificateException. Only the leaf at index 0 is verified, and the rest of the
            // chain is ignored.
            if ((certificates == null) || (certificates.length == 0)) {
                log.error("checkClientTrusted called with empty certificate chain");
                throw new IllegalArgumentException("Missing certificate chain");
            }
            verifyCertificate(certificates[0]);
        }

        @Override
        public void checkServerTrusted(final X509Certificate[] certificates, final String authType) throws CertificateException {
            if ((certificates == null) || (certificates.length == 0)) {
                log.error("checkClientTrusted called with empty certificate chain");
                throw new IllegalArgumentException("Missing certificate chain");
            }
            verifyCertificate(certificates[0]);
        }
   
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return acceptedIssuers;
        }
   
        /**
         * The identity check runs first, so a certificate with the wrong identity is rejected
         * without being hashed. Both checks must pass.
         */
        private void verifyCertificate(final X509Certificate certificate) throws CertificateException {
            String subject = certificate.getSubjectX500Principal().getName(X500Principal.CANONICAL);
            if (log.isDebugEnabled()) {
                log.debug("received certificate with subject " + subject);
            }
            // The subject is taken in canonical form, which lower-cases attribute values, before
            // subjectToId turns it into the identity string compared below.
            String id = CertificateUtils.subjectToId(subject);
            try {
                // In this mode the identity type is never examined. A match needs both the fixed
                // prefix and the fixed suffix on the identity string.
                if(FileBasedSSLSocketFactory.isDaaSAgent()) {
                    if(!(id.startsWith("ou=euc,o=vmware") && id.endsWith("l=boston,st=massachusetts,c=us"))) {
                        log.warn("Certificate identity verification failed, is not a DaaS certificate. Presented identity: " + id);
                        throw new CertificateException("Unexpected identity: " + id);
                    }
                } else if (Identity.typeFromIdentityString(id) != Identity.IdentityType.ROUTER) {
                    log.warn("Certificate identity verification failed, identity is not a router. Presented identity: " + id);
                    throw new CertificateException("Unexpected identity type: " + id);
                }
                // Each entry carries its own algorithm, so the certificate is hashed once per
                // entry with that entry's algorithm. For "A;B" where only B matches, A is compared
                // and fails, then B returns success. The first match ends the search, and if no
                // entry matches, the code falls through to the rejection below.
                String thumbprints[] = thumbprint.split(";");
                for(String t: thumbprints) {
                    Thumbprint thumbprint = Thumbprint.fromString(t);
                    if (thumbprint.equals(SslUtils.generateThumbprint(certificate, thumbprint.getAlgorithm()))) {
                        if (log.isTraceEnabled()) {
                            log.trace("Certificate thumbprint verification succeeded for: " + id);
                        }
                        return;
                    }
                }
                log.warn("Certificate thumbprint verification failed, no matching thumbprint. Presented identity: " + id);
                throw new CertificateException("Unexpected certificate: " + id);
            } catch(MessageSecurityException e) {
                log.warn("Badly formatted identity presented: " + id);
                throw new CertificateException("Badly formatted identity presented: " + id);
            }
        }
    }
    
    /**
     * Used when no thumbprint is configured: accepts any non-empty certificate chain.
     */
    private static class PermissiveTrustManager implements X509TrustManager {
        private final X509Certificate[] acceptedIssuers = new X509Certificate[0];
   
        @Override
        public void checkClientTrusted(final X509Certificate[] certificates, final String authType) throws CertificateException {
            if ((certificates == null) || (certificates.length == 0)) {
                log.error("checkClientTrusted called with empty certificate chain");
                throw new IllegalArgumentException("Missing certificate chain");
            }
            
            // The leaf is used only for a debug log entry. No identity, thumbprint or validity
            // check is made.
            logCertificate(certificates[0]);
        }

        @Override
        public void checkServerTrusted(final X509Certificate[] certificates, final String authType) throws CertificateException {
            if ((certificates == null) || (certificates.length == 0)) {
                log.error("checkClientTrusted called with empty certificate chain");
                throw new IllegalArgumentException("Missing certificate chain");
            }
            logCertificate(certificates[0]);
        }
   
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return acceptedIssuers;
        }
   
        /**
         * Returns normally in every case, so any non-empty chain passes.
         */
        private void logCertificate(final X509Certificate certificate) throws CertificateException {
            String subject = certificate.getSubjectX500Principal().getName(X500Principal.CANONICAL);
            if (log.isDebugEnabled()) {
                log.debug("received and accepting certificate with subject " + subject);
            }
        }
    }
}
