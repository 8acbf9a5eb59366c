package com.vmware.vdi.messagesecurity.swiftmq;

import com.vmware.vdi.commonutils.Signature;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.orchestratorj.keyvault.KeyVaultException;

import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

/**
 * Implementation of {@link SwiftMQCertificateManager} using the DaaS agent certificate
 * names, which checks the self-signed certificates it creates.
 */
public class DaasSwiftMQCertificateManager extends SwiftMQCertificateManager {

  private static final Logger log = Logger.getLogger(DaasSwiftMQCertificateManager.class);

  public static final String DEFAULT_CERTIFICATE_AGENT_FRIENDLY_NAME = "DaasAgent";
  public static final String DEFAULT_PENDING_CERTIFICATE_AGENT_FRIENDLY_NAME = "DaasPendingAgent";

  // ten years
  public static final int DEFAULT_CERT_VALIDITY_PERIOD = 365 * 10;

  public  DaasSwiftMQCertificateManager() {
    super(
      DEFAULT_CERTIFICATE_AGENT_FRIENDLY_NAME,
      DEFAULT_PENDING_CERTIFICATE_AGENT_FRIENDLY_NAME,
      DEFAULT_CERT_VALIDITY_PERIOD);
  }

  /***
   * {@inheritDoc}
   */
  @Override
  protected X509Certificate makeSelfSignedCertificate(String name, Signature.Algorithm signatureAlgorithm, int keyLength, int lifetime, String friendlyName) throws KeyVaultException {
    // A certificate that fails the checks is deleted before the throw, so later lookups cannot
    // reuse it.
    X509Certificate cert = super.makeSelfSignedCertificate(name,signatureAlgorithm,keyLength,lifetime,friendlyName);
    if(!isCreatedCertificateAsExpected(cert)) {
      // don't try to reuse it
      deleteCertificate(cert);
      throw new KeyVaultException("Generated certificate failed sanity checks");
    }
    return cert;
  }

  // Verifies that the created certificate uses an RSA key of the expected size
  private boolean isCreatedCertificateAsExpected(X509Certificate cert) {
    // Rejects any non-RSA key, and any RSA modulus whose bit length differs from getKeySize(). For
    // example, 2047 bits fails against 2048.
    if( ! (cert.getPublicKey() instanceof  RSAPublicKey)) {
      log.warn("Certificate is not using RSA keypair: " + cert);
      return false;
    }

    RSAPublicKey key = (RSAPublicKey) cert.getPublicKey();
    // if modulus is not the expected number of bits
    if(key.getModulus().bitLength() != getKeySize()){
      log.warn("Certificate has unexpected key size: " + cert);
      return false;
    }
    return true;
  }
}
