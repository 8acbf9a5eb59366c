package com.vmware.vdi.messagesecurity.swiftmq;

import com.vmware.vdi.commonutils.Signature;
import com.vmware.vdi.commonutils.Thumbprint;
import com.vmware.vdi.ssl.CommonCertificateManager;

/**
 * {@link CommonCertificateManager} for SwiftMQ certificates, using the
 * default key store, key size and validity settings defined here.
 */
public class SwiftMQCertificateManager extends CommonCertificateManager {

    /**
     * SwiftMQKeystoreManager returns this as its container name, so entries stored under it are
     * the ones read back there.
     */
    public static final String DEFAULT_KEY_STORE_NAME = "VMware Horizon View Certificates";
    public static final String DEFAULT_CERTIFICATE_AGENT_FRIENDLY_NAME = "Agent";
    public static final String DEFAULT_PENDING_CERTIFICATE_AGENT_FRIENDLY_NAME = "PendingAgent";
    public static final String DEFAULT_CERTIFICATE_BROKER_FRIENDLY_NAME = "ConnectionBroker";
    public static final String DEFAULT_PENDING_CERTIFICATE_BROKER_FRIENDLY_NAME = "PendingConnectionBroker";
    public static final String DEFAULT_CERTIFICATE_ROUTER_FRIENDLY_NAME = "MQRouter";
    public static final String DEFAULT_PENDING_CERTIFICATE_ROUTER_FRIENDLY_NAME = "PendingMQRouter";
    public static final String DEFAULT_CERTIFICATE_TUNNEL_FRIENDLY_NAME = "Tunnel";
    public static final String DEFAULT_PENDING_CERTIFICATE_TUNNEL_FRIENDLY_NAME = "PendingTunnel";
    public static final Signature.Algorithm DEFAULT_CERTIFICATE_ALGORITHM = Signature.Algorithm.RSA_SHA256RSA;
    public static final Thumbprint.Algorithm DEFAULT_THUMBPRINT_ALGORITHM = Thumbprint.Algorithm.SHA_256;
    /**
     * Key length in bits for generated keys.
     */
    public static final int DEFAULT_KEY_SIZE = 2048;
    /**
     * Validity in days, used by both constructors that take no explicit period.
     */
    public static final int DEFAULT_CERT_VALIDITY_PERIOD = 180;

    /**
     * Creates new instance with supplied Common Name (CN) and Organization (O) attributes
     * for the subject field of the certificate.
     * @param commonName the CN value.
     * @param organization Organization (O) value.
     */
    public SwiftMQCertificateManager(final String commonName, final String organization) {
        // Gives 180 days of validity with the default thumbprint and certificate algorithms.
        this(commonName, organization, DEFAULT_CERT_VALIDITY_PERIOD);
    }

    /**
     * The caller picks both algorithms, while store name, key size and validity stay at the
     * defaults.
     */
    public SwiftMQCertificateManager(Thumbprint.Algorithm algorithm, String commonName, String organization, Signature.Algorithm certificateAlgorithm) {
        super(algorithm, DEFAULT_KEY_STORE_NAME, DEFAULT_KEY_SIZE, DEFAULT_CERT_VALIDITY_PERIOD, commonName, organization, certificateAlgorithm);
    }

    // -- Construction / Destruction
    /**
     * Creates new instance with specified Common Name (CN) and Organization (O) attributes
     * for the subject field of the certificates.
     *
     * @param commonName  the CN value.
     * @param organization Organization (O) value.
     * @param validityTimeInDays Sets the time (in days) for which the certificate is valid.
     */
    protected SwiftMQCertificateManager(final String commonName, final String organization, final int validityTimeInDays) {
        // Protected, so only subclasses and this package can choose a validity period other than
        // the default.
        super(DEFAULT_THUMBPRINT_ALGORITHM, SwiftMQCertificateManager.DEFAULT_KEY_STORE_NAME, DEFAULT_KEY_SIZE, validityTimeInDays, commonName, organization, DEFAULT_CERTIFICATE_ALGORITHM);
    }
}
