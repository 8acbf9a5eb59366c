/*
 * Builds the SSL context for the broker's JMS client: createSSLContext registers the KeyVault
 * keystore provider, resolves the local computer name, gets the broker identity's certificate
 * thumbprints and rewrites the LDAP copy when it differs, then loads the KeyVault keystore into a
 * key manager factory. The peer is checked by the inner ThumbprintChecker rather than a CA chain:
 * it accepts only a router identity naming this same computer whose certificate hashes to a router
 * thumbprint stored in LDAP. The computer name is cached in a static field shared by both paths.
 * Each step logs its failure and rethrows it, wrapping checked errors in ProviderException.
 */
package com.vmware.vdi.messagesecurity.swiftmq;

import com.vmware.vdi.commonutils.JCA;
import com.vmware.vdi.commonutils.SslUtils;
import com.vmware.vdi.commonutils.Thumbprint;
import com.vmware.vdi.ldapcontextpool.Util;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.messagesecurity.Identity;
import com.vmware.vdi.messagesecurity.MessageSecurityException;
import com.vmware.vdi.orchestratorj.keyvault.KeyVaultKeyStoreProvider;
import com.vmware.vdi.ssl.CertificateManagerException;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.ProviderException;
import java.security.Security;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.List;

import javax.naming.NamingException;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * SSLSocketFactory for the connection broker's JMS client. The broker
 * certificate is loaded from the KeyVault keystore and its thumbprints are
 * kept in LDAP. The server certificate must belong to the local router and
 * match one of the router thumbprints stored in LDAP.
 */

public class BrokerSSLSocketFactory extends ClientSSLSocketFactory {
    private static final Logger log = Logger.getLogger(BrokerSSLSocketFactory.class);
    private static final long serialVersionUID = 1L;
    /**
     * Static, so shared by every instance; set only after a successful lookup and reused by both
     * context creation and certificate verification.
     */
    private static String cachedComputerName = null;

    public BrokerSSLSocketFactory() throws Exception {
    }

    @Override
    protected SSLContext createSSLContext() throws Exception {

        // The KeyVault keystore and key manager factory lookups below depend on this provider;
        // Security.addProvider does not add a second copy if one is already installed.
        Security.addProvider(new KeyVaultKeyStoreProvider());

        String computerName = getComputerName();
        Identity id = new Identity(Identity.IdentityType.BROKER, computerName);

        if (log.isDebugEnabled()) {
            log.debug("Creating certificate with Identity: " + id.toString());
        }

        try {
            SwiftMQCertificateManager cm = new SwiftMQCertificateManager("ConnectionBroker", "PendingConnectionBroker");
            List<Thumbprint> tps = cm.getCertificateThumbprints(id.toString(), true);
            // LDAP is brought in line with the current certificate before the keystore is loaded,
            // so routers can check the broker against up-to-date thumbprints.
            maybePersistThumbprints(computerName, tps);
        } catch (CertificateManagerException e) {
            log.error("Failed to create Broker Certificate " + e.getMessage());
            if (log.isDebugEnabled()) {
                log.debug("Failed to create Broker Certificate " + e.getMessage(), e);
            }
            // Certificate and LDAP failures both become an unchecked ProviderException, so no
            // context is returned while the LDAP record may be stale.
            throw new ProviderException(e);
        } catch (NamingException e) {
            log.error("Failed to add thumbprints to ldap " + e.getMessage());
            if (log.isDebugEnabled()) {
                log.debug("Failed to add thumbprints to ldap " + e.getMessage(), e);
            }
            throw new ProviderException(e);
        }

        KeyStore ks;
        try {
            ks = JCA.newKeyStore("KeyVault");
            ks.load(new SwiftMQKeystoreManager("ConnectionBroker"));
        } catch (KeyStoreException | NoSuchAlgorithmException | CertificateException | IOException e) {
            log.error("Failed to load KeyVault keystore: " + e.getMessage());
            if (log.isDebugEnabled()) {
                log.debug("Failed to load KeyVault keystore: " + e.getMessage(), e);
            }
            throw new ProviderException(e);
        }

        KeyManagerFactory kmf;
        try {
            kmf = JCA.newKeyManagerFactory("KeyVault");
            // No key password is passed; the KeyVault factory gets its keys from the loaded
            // keystore alone.
            kmf.init(ks, null);
        } catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException e) {
            log.error("Failed to build KeyVault keymanager factory: " + e.getMessage());
            if (log.isDebugEnabled()) {
                log.debug("Failed to build KeyVault keymanager factory: " + e.getMessage(), e);
            }
            throw new ProviderException(e);
        }

        KeyManager[] commonKM = kmf.getKeyManagers();

        try {
            SSLContext ctx = JCA.newSSLContext(SslUtils.getPreferredProtocol(SslUtils.sslRole.CLIENT));
            // Trust comes only from ThumbprintChecker, with no default trust manager; the null
            // random source lets the SSL context pick its default.
            ctx.init(commonKM, new TrustManager[] { new ThumbprintChecker() }, null);
            return ctx;
        } catch (Exception e) {
            log.error("Failed to initialise SSLContext:" + e.getMessage());
            if (log.isDebugEnabled()) {
                log.debug("Failed to initialise SSLContext: " + e.getMessage(), e);
            }
            // The original exception is rethrown unchanged after logging, unlike the earlier
            // steps, which wrap theirs.
            throw e;
        }
    }

    /**
     * Returns the cached name when present; a null from Util.determineServerName throws and is not
     * cached, so the next call tries the lookup again.
     */
    private String getComputerName() throws Exception {

        if (cachedComputerName != null) {
            return cachedComputerName;
        }
        String name = Util.determineServerName();
        if (name == null) {
            throw new Exception("Failed to determine computer name");
        }
        cachedComputerName = name;
        return cachedComputerName;
    }

    private void maybePersistThumbprints(String computerName,
            List<Thumbprint> currentTps) throws NamingException {

        List<Thumbprint> ldapTps = ThumbprintLdapUtil.getBrokerThumbprints(computerName);

        // Equal size plus containsAll ignores order: LDAP [A,B] and current [B,A] count as equal
        // and nothing is written. Duplicates can hide a difference: LDAP [A,B] against current
        // [A,A] also passes.
        if (ldapTps.size() == currentTps.size() && ldapTps.containsAll(currentTps)) {
            log.debug("Thumbprints in LDAP match current certificate thumbprints");
            return;
        }

        if (log.isDebugEnabled()) {
            log.debug("Current certificate thumbprints: " + currentTps + " do not match thumbprints in LDAP: " + ldapTps);
        }

        // update the ldap entry
        ThumbprintLdapUtil.updateBrokerThumbprints(computerName, currentTps);
    }

    /**
     * Used as the trust manager for both client and server checks, each of which verifies only the
     * leaf certificate chain[0]; issuers further up the chain are never examined.
     */
    class ThumbprintChecker implements X509TrustManager {

        private final X509Certificate[] acceptedIssuers = new X509Certificate[0];

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            if (chain == null || chain.length == 0) {
                log.error("checkClientTrusted called with empty certificate chain");
                // An empty chain raises IllegalArgumentException rather than CertificateException,
                // so callers catching only CertificateException will not see it.
                throw new IllegalArgumentException("Missing certificate chain");
            }

            verify(chain[0]);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            if (chain == null || chain.length == 0) {
                log.error("checkServerTrusted called with empty certificate chain");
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
                log.debug("Received certificate with subject: " + subject);
            }

            // The canonical subject is turned into an identity string, whose type and name are
            // parsed below.
            subject = CertificateUtils.subjectToId(subject);

            try {
                Identity.IdentityType idType = Identity.typeFromIdentityString(subject);
                // Only router identities are accepted; a broker or any other type is rejected
                // before any LDAP lookup.
                if (idType != Identity.IdentityType.ROUTER) {
                    log.warn("Certificate identity verification failed, identity is not a"
                            + " router. Presented identity: " + subject);
                    throw new CertificateException("Unexpected identity type: " + subject);
                }

                String id = Identity.nameFromIdentityString(subject);

                String computerName = null;
                try {
                    computerName = getComputerName();
                } catch (Exception e) {
                    log.warn("Failed to determine local computer name");
                    // Any lookup failure is reported as a CertificateException, so the handshake
                    // fails instead of the error escaping.
                    throw new CertificateException("Failed to determine local computer name");
                }

                // The name comparison ignores case, so a presented name of "HOST1" matches a local
                // "host1".
                if (!computerName.equalsIgnoreCase(id)) {
                    log.warn("Certificate identity verification failed, identity is not local router. Presented identity: " + subject);
                    throw new CertificateException("Unexpected identity: " + subject);
                }

                List<Thumbprint> tps =
                        ThumbprintLdapUtil.getRouterThumbprints(id);

                // With no stored router thumbprints, nothing can match, so the certificate is
                // rejected.
                if (tps == null || tps.isEmpty()) {
                    log.warn("Certificate thumbprint verification failed, no stored"
                            + " router thumbprints. Presented identity: "
                            + subject);
                    throw new CertificateException("No known thumbprints: " + subject);
                }

                Thumbprint receivedTP = null;
                for (Thumbprint expectedTP : tps) {
                    // Each stored thumbprint carries its own algorithm, so the certificate is
                    // hashed again for each entry; a list holding a SHA-1 and a SHA-256 value
                    // compares each against a hash of the same kind, and the first match accepts.
                    receivedTP = SslUtils.generateThumbprint(endEntityCert, expectedTP.getAlgorithm());
                    if (expectedTP.equals(receivedTP)) {
                        if (log.isTraceEnabled()) {
                            log.trace("Certificate thumbprint verification succeeded for: " + subject);
                        }
                        return;
                    }
                }

                log.warn("Certificate thumbprint verification failed, no matching"
                        + " thumbprint. Presented identity: " + subject);
                throw new CertificateException("Unexpected certificate: " + subject);
            } catch (MessageSecurityException e) {
                log.warn("Badly formatted identity presented: " + subject);
                throw new CertificateException("Badly formatted identity presented: " + subject);
            }
        }
    }
}
