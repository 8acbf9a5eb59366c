/*
 * Supplies the SSLContext that the router uses for its outgoing connections, which are accepted
 * only when they reach this same machine's router. createSSLContext loads the router key entry
 * from KeyVault as the client credentials and installs a ThumbprintChecker as the only trust
 * manager. The checker accepts a peer only if its leaf certificate names a router identity equal,
 * ignoring case, to the local computer name, and its thumbprint matches one stored in LDAP for
 * that router. The computer name comes from the server RDN on each call and is not cached.
 */
package com.vmware.vdi.messagesecurity.swiftmq;

import com.vmware.vdi.commonutils.JCA;
import com.vmware.vdi.commonutils.SslUtils;
import com.vmware.vdi.commonutils.SslUtils.sslRole;
import com.vmware.vdi.commonutils.Thumbprint;
import com.vmware.vdi.ldapcontextpool.Util;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.messagesecurity.Identity;
import com.vmware.vdi.messagesecurity.Identity.IdentityType;
import com.vmware.vdi.messagesecurity.MessageSecurityException;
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
import java.util.List;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;

/**
 * SocketFactory that can be used by the router component when setting up
 * outgoing connections.
 */
public class RouterSSLSocketFactory extends ClientSSLSocketFactory {

  private static final Logger log = Logger.getLogger(RouterSSLSocketFactory.class);

  private static final long serialVersionUID = 1L;

  /**
   * Trust manager that ignores issuers and chain building and checks only the end-entity
   * certificate.
   */
  class ThumbprintChecker implements X509TrustManager {

    private final X509Certificate[] acceptedIssuers = new X509Certificate[] {};

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
        throws CertificateException {
      // A null or empty chain raises the unchecked IllegalArgumentException rather than
      // CertificateException.
      if ((chain == null) || (chain.length == 0)) {
        log.error("checkClientTrusted called with empty certificate chain");
        throw new IllegalArgumentException("Missing certificate chain");
      }

      verify(chain[0]);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
        throws CertificateException {

      if ((chain == null) || (chain.length == 0)) {
        log.error("checkClientTrusted called with empty certificate chain");
        throw new IllegalArgumentException("Missing certificate chain");
      }

      verify(chain[0]);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
      return this.acceptedIssuers;
    }

    private void verify(X509Certificate endEntityCert) throws CertificateException {
      String subject = endEntityCert.getSubjectX500Principal()
          .getName(X500Principal.CANONICAL);
      if (log.isDebugEnabled()) {
        log.debug("Received certificate with subject: " + subject);
      }

      subject = CertificateUtils.subjectToId(subject);

      try {
        IdentityType idType = Identity.typeFromIdentityString(subject);
        // A non-router identity is rejected before any name check or LDAP lookup.
        if (idType != IdentityType.ROUTER) {
          log.warn(
              "Certificate identity verification failed, identity is not a router. " +
                  "Presented identity: " + subject);
          throw new CertificateException("Unexpected identity type: " + subject);
        }
        String id = Identity.nameFromIdentityString(subject);
        String computerName = null;

        // Failure to find the name is turned into CertificateException so that the handshake
        // fails.
        try {
          computerName = getComputerName();
        } catch (Exception e) {
          log.warn("Failed to determine local computer name");
          throw new CertificateException("Failed to determine local computer name");
        }

        // Only the local router is accepted; for example, presented name "host1" matches local
        // name "HOST1".
        if (!computerName.equalsIgnoreCase(id)) {
          log.warn("Certificate identity verification failed, identity is not local router. " +
              "Presented identity: " + subject);
          throw new CertificateException("Unexpected identity: " + subject);
        }

        List<Thumbprint> tps = ThumbprintLdapUtil.getRouterThumbprints(id);
        if (tps == null || tps.isEmpty()) {
          log.warn("Certificate thumbprint verification failed, no stored router thumbprints. " +
              "Presented identity: " + subject);
          throw new CertificateException("No known thumbprints: " + subject);
        }

        // Each stored entry is compared using its own algorithm; the first match accepts the
        // certificate.
        for (Thumbprint expectedTP : tps) {
          Thumbprint receivedTP = SslUtils.generateThumbprint(endEntityCert,
              expectedTP.getAlgorithm());
          if (expectedTP.equals(receivedTP)) {
            if (log.isTraceEnabled()) {
              log.trace("Certificate thumbprint verification succeeded for: " + subject);
            }
            return;
          }
        }

        log.warn("Certificate thumbprint verification failed, no matching thumbprint. " +
            "Presented identity: " + subject);
        throw new CertificateException("Unexpected certificate: " + subject);
      } catch (MessageSecurityException e) {
        log.warn("Badly formatted identity presented: " + subject);
        throw new CertificateException("Badly formatted identity presented: " + subject);
      }
    }
  }

  /**
   * @throws Exception
   */
  public RouterSSLSocketFactory() throws Exception {}

  @Override
  protected SSLContext createSSLContext() throws Exception {
    // The provider is registered on every call, before the KeyVault key store is requested.
    Security.addProvider(new KeyVaultKeyStoreProvider());
    String computerName = getComputerName();

    // Used only in the debug log below.
    Identity id = new Identity(IdentityType.ROUTER, computerName);

    if (log.isDebugEnabled()) {
      log.debug("Creating certificate with Identity: " + id.toString());
    }

    KeyStore ks = null;
    try {
      ks = JCA.newKeyStore("KeyVault");
      ks.load(new SwiftMQKeystoreManager(
          SwiftMQCertificateManager.DEFAULT_CERTIFICATE_ROUTER_FRIENDLY_NAME));
    } catch (KeyStoreException | NoSuchAlgorithmException | CertificateException | IOException e) {
      log.error("Failed to load KeyVault keystore: " + e.getMessage());
      if (log.isDebugEnabled()) {
        log.debug("Failed to load KeyVault keystore: " + e.getMessage(), e);
      }

      throw new ProviderException(e);
    }

    KeyManagerFactory kmf = null;
    try {
      kmf = JCA.newKeyManagerFactory("KeyVault");
      // No password is passed; the KeyVault key store is opened through its load parameters.
      kmf.init(ks, null);
    } catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException e) {
      log.error("Failed to build KeyVault keymanager factory: " + e.getMessage());
      if (log.isDebugEnabled()) {
        log.debug("Failed to build KeyVault keymanager factory: " + e.getMessage(), e);
      }

      throw new ProviderException(e);
    }
    // Local to this context, unlike the shared field in the engine factory.
    KeyManager[] commonKM = kmf.getKeyManagers();

    try {
      SSLContext ctx = JCA.newSSLContext(SslUtils.getPreferredProtocol(sslRole.CLIENT));
      // The ThumbprintChecker replaces default CA validation, and the null SecureRandom selects
      // the default source.
      ctx.init(commonKM, new TrustManager[] { new ThumbprintChecker() }, null);
      return ctx;
    } catch (Exception e) {
      log.error("Failed to initialise SSLContext:" + e.getMessage());
      if (log.isDebugEnabled()) {
        log.debug("Failed to initialise SSLContext: " + e.getMessage(), e);
      }
      // Rethrown after logging so that the caller sees the original exception.
      throw e;
    }

  }

  /**
   * Takes the name part of the server RDN through Util.nameFromDn. It returns null when no RDN is
   * found and queries again on every call.
   */
  private String getComputerName() throws Exception {
    String serverRdn = Util.determineServerRdn();

    if (serverRdn != null) {
      return Util.nameFromDn(serverRdn);
    }

    return null;
  }
}
