/*
 * Builds SSL engines for swiftmq connections in either client or server role, and accepts a peer
 * only when its certificate thumbprint matches one stored in LDAP, not by checking a CA chain. The
 * constructor first registers the KeyVault provider. It then publishes the router's own
 * certificate thumbprints to LDAP under this machine's computer name. Last, it loads the router
 * key entry from KeyVault into key managers that every engine shares. Each create call builds a
 * fresh SSLContext with a new RouterThumbprintChecker, applies the protocols and cipher suites for
 * the role, and in server mode requires a client certificate.
 */
package com.vmware.vdi.messagesecurity.swiftmq;

import com.swiftmq.net.SSLEngineFactory;
import com.vmware.vdi.commonutils.JCA;
import com.vmware.vdi.commonutils.SslUtils;
import com.vmware.vdi.commonutils.SslUtils.sslRole;
import com.vmware.vdi.commonutils.Thumbprint;
import com.vmware.vdi.ldapcontextpool.Util;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.messagesecurity.Identity;
import com.vmware.vdi.messagesecurity.Identity.IdentityType;
import com.vmware.vdi.messagesecurity.MessageSecurityException;
import com.vmware.vdi.orchestratorj.keyvault.KeyVaultException;
import com.vmware.vdi.orchestratorj.keyvault.KeyVaultKeyStoreProvider;

import java.io.IOException;
import java.nio.channels.SocketChannel;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.ProviderException;
import java.security.Security;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.naming.NamingException;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;

/**
 * SSLEngine factory for swiftmq. This factory is capable of serving as both a
 * client/server SSL engine factory.
 */
public class RouterSSLEngineFactory implements SSLEngineFactory {

  private static final Logger log = Logger.getLogger(RouterSSLEngineFactory.class);

  /**
   * Static, so it is shared by all instances; getComputerName sets it once, after the first
   * successful lookup, and nothing here clears it.
   */
  private static String cachedComputerName = null;

  /**
   * Trust manager that ignores issuers and chain building. A peer passes only if its leaf
   * certificate subject parses to a broker, agent, router or tunnel identity, and the LDAP
   * thumbprints for that identity include one matching the certificate.
   */
  class RouterThumbprintChecker implements X509TrustManager {

    /**
     * Empty, so no CA is named as acceptable when a client certificate is requested.
     */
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

      // Only the end-entity certificate at index 0 is checked; any further chain entries are
      // ignored.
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
      String subject = endEntityCert.getSubjectX500Principal().getName(X500Principal.CANONICAL);
      if (log.isDebugEnabled()) {
        log.debug("Received cert with subject " + subject);
      }

      // Turns the canonical subject into the identity string that the Identity helpers below parse
      // into a type and a name.
      subject = CertificateUtils.subjectToId(subject);

      try {
        IdentityType idType = Identity.typeFromIdentityString(subject);
        String id = Identity.nameFromIdentityString(subject);

        List<Thumbprint> tps;
        // Each identity type reads its thumbprints from its own LDAP lookup; any other type is
        // rejected.
        switch (idType) {
        case BROKER:
          tps = ThumbprintLdapUtil.getBrokerThumbprints(id);
          break;
        case AGENT:
          tps = ThumbprintLdapUtil.getDesktopThumbprints(id);
          break;
        case ROUTER:
          tps = ThumbprintLdapUtil.getRouterThumbprints(id);
          break;
        case TUNNEL:
          tps = ThumbprintLdapUtil.getTunnelThumbprints(id);
          break;
        default:
          log.error("Unsupported identity type:" + idType);
          throw new CertificateException("Unsupported identity type:" + idType);
        }
        // With no stored thumbprints nothing can match, so the certificate is rejected.
        if (tps == null || tps.isEmpty()) {
          log.warn("Certificate thumbprint verification failed, no stored thumbprints. " +
              "Presented identity: " + subject);
          throw new CertificateException("No known thumbprints: " + subject);
        }

        for (Thumbprint expectedTP : tps) {
          // The received thumbprint is recomputed with each stored entry's own algorithm, so
          // entries using different algorithms can coexist. For example, a stored SHA-256 entry is
          // compared with the SHA-256 thumbprint of the presented certificate.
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
   * Built once in the constructor and passed to every SSLContext that buildEngine creates.
   */
  private final KeyManager[] commonKM;

  /**
   * Initialise the member variables
   */
  public RouterSSLEngineFactory() {
    // Registered before anything else so that the KeyVault key store and key manager factory
    // requested below can be resolved.
    Security.addProvider(new KeyVaultKeyStoreProvider());

    try {
      String computerName = getComputerName();
      SwiftMQCertificateManager cm = new SwiftMQCertificateManager(
          SwiftMQCertificateManager.DEFAULT_CERTIFICATE_ROUTER_FRIENDLY_NAME,
          SwiftMQCertificateManager.DEFAULT_PENDING_CERTIFICATE_ROUTER_FRIENDLY_NAME);

      List<Thumbprint> tps = cm.getCertificateThumbprints((new Identity(IdentityType.ROUTER,
          computerName)).toString(),
          true);
      ThumbprintLdapUtil.updateRouterThumbprints(computerName, tps);
    } catch (KeyVaultException e) {
      log.error("Failed to create Router Certificate: " + e.getMessage());
      if (log.isDebugEnabled()) {
        log.debug("Failed to create Router Certificate: " + e.getMessage(), e);
      }
      throw new ProviderException(e);
    } catch (CertificateEncodingException e) {
      log.error("Failed to create Router Certificate: " + e.getMessage());
      if (log.isDebugEnabled()) {
        log.debug("Failed to create Router Certificate: " + e.getMessage(), e);
      }
      throw new ProviderException(e);
    } catch (MessageSecurityException e) {
      log.error("Failed to create Identity: " + e.getMessage());
      if (log.isDebugEnabled()) {
        log.debug("Failed to create Identity: " + e.getMessage(), e);
      }
      throw new ProviderException(e);
    } catch (NamingException e) {
      log.error("Failed to add thumbprints to ldap: " + e.getMessage());
      if (log.isDebugEnabled()) {
        log.debug("Failed to add thumbprints to ldap: " + e.getMessage(), e);
      }
      throw new ProviderException(e);
    } catch (Exception e) {
      log.error("Failed to create Router Certificate: " + e.getMessage());
      if (log.isDebugEnabled()) {
        log.debug("Failed to create Router Certificate: " + e.getMessage(), e);
      }
      throw new ProviderException(e);
    }

    KeyStore ks = null;
    try {
      // The load parameters name the router certificate entry in the KeyVault container.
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
      // No password is passed; the KeyVault key store is opened through the load parameters above.
      kmf.init(ks, null);
    } catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException e) {
      log.error("Failed to build KeyVault keymanager factory: " + e.getMessage());
      if (log.isDebugEnabled()) {
        log.debug("Failed to build KeyVault keymanager factory: " + e.getMessage(), e);
      }
      throw new ProviderException(e);
    }
    this.commonKM = kmf.getKeyManagers();
  }

  /**
   * Returns the cached name when present. Otherwise it queries the server name, and throws on null
   * so a null is never cached.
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

  /**
   * Create an SSL engine
   *
   * @param sc
   * @param clientMode
   * @return Configured SSL engine
   */
  @Override
  public SSLEngine create(SocketChannel sc, boolean clientMode) throws Exception {
    if (log.isTraceEnabled()) {
      log.trace("creating SSLEngine for channel: " + sc + " clientmode?" + clientMode);
    }
    SSLEngine engine = null;
    // The role chooses which preferred protocol, protocol list and cipher suites buildEngine
    // applies.
    sslRole role = clientMode ? sslRole.CLIENT : sslRole.SERVER;

    try {
      engine = buildEngine(role, new TrustManager[] { new RouterThumbprintChecker() });
      if (clientMode) {
        engine.setUseClientMode(true);
      } else {
        engine.setUseClientMode(false);
        // Without this, a client could connect without presenting a certificate, and
        // checkClientTrusted would never run.
        engine.setNeedClientAuth(true);
      }
    } catch (KeyManagementException | NoSuchAlgorithmException e) {
      log.error("Unexpected error while building SSLEngine: " + e.getMessage());
      if (log.isDebugEnabled()) {
        log.debug("Unexpected error while building SSLEngine: " + e.getMessage(), e);
      }
    }

    return engine;
  }

  /**
   * Builds an SSL engine based on the specified parameters.
   *
   * @param role role (CLIENT or SERVER)
   * @param trustManagers the TrustManagers to use for the connection
   * @return Configured SSL engine using the given parameters.
   */
  private SSLEngine buildEngine(sslRole role, TrustManager[] trustManagers)
      throws NoSuchAlgorithmException, KeyManagementException {
    // The protocol comes from SslUtils for the role. The null SecureRandom passed to init selects
    // the default source.
    SSLContext ctx = JCA.newSSLContext(SslUtils.getPreferredProtocol(role));

    ctx.init(this.commonKM, trustManagers, null);
    SSLEngine engine = ctx.createSSLEngine();

    SSLParameters params = new SSLParameters(SslUtils.getCipherSuites(role),
        SslUtils.getSecureProtocols(role));

    if (role == sslRole.SERVER) {
      boolean honorClientOrder = SslUtils.getServerHonorsClientOrder();
      // setUseCipherSuitesOrder(true) makes the server's order win, so the honor-client-order
      // setting is inverted. If the server honors client order, the value is false.
      params.setUseCipherSuitesOrder(!honorClientOrder);
    }
    engine.setSSLParameters(params);
    engine.setEnableSessionCreation(true);
    return engine;
  }

}
