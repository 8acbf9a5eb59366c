package com.vmware.vdi.messagesecurity.swiftmq;

import com.vmware.vdi.commonutils.Signature;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.orchestratorj.keyvault.KeyVaultException;

import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

/**
 * Subclass of a {@link SwiftMQCertificateManager} that rejects generated
 * certificates which fail sanity checks instead of keeping them.
 */
public class DaasSwiftMQCertificateManager extends SwiftMQCertificateManager {
    private static final Logger log = Logger
        .getLogger(DaasSwiftMQCertificateManager.class);

    public static final String DEFAULT_CERTIFICATE_AGENT_FRIENDLY_NAME =
        "DaasAgent";

    public static final String DEFAULT_PENDING_CERTIFICATE_AGENT_FRIENDLY_NAME =
        "DaasPendingAgent";

    /**
     * Validity in days: 3650 is roughly ten years.
     */
    public static final int DEFAULT_CERT_VALIDITY_PERIOD = 3650;

    public DaasSwiftMQCertificateManager() {
        super(DEFAULT_CERTIFICATE_AGENT_FRIENDLY_NAME,
            DEFAULT_PENDING_CERTIFICATE_AGENT_FRIENDLY_NAME,
            DEFAULT_CERT_VALIDITY_PERIOD);
    }

    @Override
    protected X509Certificate makeSelfSignedCertificate(
        String subjectName,
        Signature.Algorithm algorithm,
        int keySize,
        int validDays,
        String friendlyName)
            throws KeyVaultException {

        // The certificate is persisted by the superclass before the check, so a failing one must
        // be deleted explicitly rather than just discarded.
        X509Certificate rval = super.makeSelfSignedCertificate(
            subjectName, algorithm, keySize, validDays, friendlyName);
        if (!isSaneCertificate(rval)) {
            // Removes the stored certificate before throwing, so no failed certificate remains in
            // the key vault.
            deleteCertificate(rval);
            throw new KeyVaultException(
                "Generated certificate failed sanity checks");
        }

        return rval;
    }

    /**
     * Determine if the input certificate is sane: it must use an RSA keypair
     * whose modulus has exactly the configured key size.
     *
     * @return true if the certificate is sane
     */
    private boolean isSaneCertificate(X509Certificate rval) {
        // Any non-RSA key is rejected outright; the size check below only applies to RSA moduli.
        if (!(rval.getPublicKey() instanceof RSAPublicKey)) {
            log.warn("Certificate is not using RSA keypair: " + rval);
            return false;
        }

        RSAPublicKey publicKey = (RSAPublicKey) rval.getPublicKey();
        // Exact match required: with a configured size of 2048, a modulus of 2047 bits is rejected
        // even though it is nearly the same strength.
        if (publicKey.getModulus().bitLength() != getKeySize()) {
            log.warn("Certificate has unexpected key size: " + rval);
            return false;
        }
        return true;
    }
}
