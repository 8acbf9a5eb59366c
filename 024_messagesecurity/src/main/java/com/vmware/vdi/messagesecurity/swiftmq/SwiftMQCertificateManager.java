package com.vmware.vdi.messagesecurity.swiftmq;

import com.vmware.vdi.commonutils.Signature;
import com.vmware.vdi.commonutils.Thumbprint;
import com.vmware.vdi.ssl.CommonCertificateManager;

/**
 * Common implementation of a certificate manager for swiftmq keystores; the
 * identity the certificate is created for is chosen by the certificate
 * friendly names passed to the constructor.
 */
public class SwiftMQCertificateManager extends CommonCertificateManager {
  /**
   * Container name declaration.
   */
  public static final String DEFAULT_KEY_STORE_NAME = "VMware Horizon View Certificates";
  /**
   * Default certificate friendly-names
   */
  public static final String DEFAULT_CERTIFICATE_AGENT_FRIENDLY_NAME =
      "Agent";

  /**
   * Pending names hold a newly enrolled certificate during re-enrolment until it replaces the
   * current one.
   */
  public static final String DEFAULT_PENDING_CERTIFICATE_AGENT_FRIENDLY_NAME =
      "PendingAgent";

  public static final String DEFAULT_CERTIFICATE_BROKER_FRIENDLY_NAME =
      "ConnectionBroker";

  public static final String DEFAULT_PENDING_CERTIFICATE_BROKER_FRIENDLY_NAME =
      "PendingConnectionBroker";

  /**
   * Entry name that both router factories load their key from, and under which the router
   * thumbprints are generated.
   */
  public static final String DEFAULT_CERTIFICATE_ROUTER_FRIENDLY_NAME =
      "MQRouter";

  public static final String DEFAULT_PENDING_CERTIFICATE_ROUTER_FRIENDLY_NAME =
      "PendingMQRouter";

  public static final String DEFAULT_CERTIFICATE_TUNNEL_FRIENDLY_NAME =
      "Tunnel";

  public static final String DEFAULT_PENDING_CERTIFICATE_TUNNEL_FRIENDLY_NAME =
      "PendingTunnel";

  public static final Signature.Algorithm DEFAULT_CERTIFICATE_ALGORITHM =
      Signature.Algorithm.RSA_SHA256RSA;
  /**
   * Algorithm used for thumbprints of newly created certificates; stored thumbprints carry their
   * own algorithm when checked.
   */
  public static final Thumbprint.Algorithm DEFAULT_THUMBPRINT_ALGORITHM = Thumbprint.Algorithm.SHA_256;

  /**
   * Default certificate parameters
   */
  public static final int DEFAULT_KEY_SIZE = 2048;
  /**
   * Validity in days, so 180 gives roughly six months before re-enrolment is needed.
   */
  public static final int DEFAULT_CERT_VALIDITY_PERIOD = 180;

  /**
   * Create an instance for the certificate manager with a thumbprint
   * computation algorithm of @see{DEFAULT_THUMBPRINT_ALGORITHM}.
   *
   * @param certificateFriendlyName the friendly name to associate to the
   *          certificate in the keystore
   * @param pendingCertificateFriendlyName The friendly name to use for
   *          temporary storage of a certificate when re-enrolling.
   */
  public SwiftMQCertificateManager(String certificateFriendlyName,
      String pendingCertificateFriendlyName) {
    // Public callers always get the default validity; only subclasses can choose another period.
    this(certificateFriendlyName, pendingCertificateFriendlyName,
        DEFAULT_CERT_VALIDITY_PERIOD);
  }

  /**
   * Create an instance of the certificate manager with a thumbprint
   * computation algorithm of @see{DEFAULT_THUMBPRINT_ALGORITHM}.
   *
   * @param certificateFriendlyName the friendly name to associate to the
   *          certificate in the keystore
   * @param pendingCertificateFriendlyName The friendly name to use for
   *          temporary storage of a certificate when re-enrolling.
   * @param certValidityPeriodDays The certificate validity period (days)
   */
  protected SwiftMQCertificateManager(String certificateFriendlyName,
      String pendingCertificateFriendlyName, int certValidityPeriodDays) {
    super(DEFAULT_THUMBPRINT_ALGORITHM, DEFAULT_KEY_STORE_NAME,
        DEFAULT_KEY_SIZE, certValidityPeriodDays,
        certificateFriendlyName, pendingCertificateFriendlyName,
        DEFAULT_CERTIFICATE_ALGORITHM);
  }
}
