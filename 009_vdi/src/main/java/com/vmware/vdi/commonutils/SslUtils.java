/*
 * Keeps process-wide TLS settings for the client and server roles in static fields: cipher suites,
 * allowed protocols, preferred protocol and whether the server honors client order. Each setting
 * starts at a built-in default and goes back to it when a setter is given null. The getters return
 * whatever the fields hold now. It also turns an X509 certificate into a Thumbprint, either as PEM
 * text of its DER encoding or as a hex digest of those bytes. getThumbprintDigest parses
 * certificate text with an X.509 CertificateFactory and sends it through the undelimited path,
 * returning null when the certificate cannot be parsed or encoded.
 */
package com.vmware.vdi.commonutils;

import com.vmware.vdi.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Utility class for generating SSL thumbprints
 */
public class SslUtils {
    private static final Logger log = Logger.getLogger(SslUtils.class);

    /**
     * Default client suites; setCipherSuites(CLIENT, null) restores exactly this array.
     */
    private static final String[] CLIENT_CIPHERSUITES = new String[] {
        "TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256",
        "TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA",
        "TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA384",
        "TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA",
        "TLS_RSA_WITH_AES_128_CBC_SHA",
        "TLS_RSA_WITH_AES_256_CBC_SHA"
    };
    private static final String[] SERVER_CIPHERSUITES = new String[] {
        "TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256",
        "TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA",
        "TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA384",
        "TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA",
        "TLS_RSA_WITH_AES_128_CBC_SHA",
        "TLS_RSA_WITH_AES_256_CBC_SHA"
    };

    private static final boolean SERVER_HONORS_CLIENT_ORDER_DEFAULT = true;
    private static final String[] CLIENT_SECURE_PROTOCOLS = new String[] {"TLSv1.2", "TLSv1.1"};
    private static final String[] SERVER_SECURE_PROTOCOLS = new String[] {"TLSv1.2", "TLSv1.1"};
    private static final String CLIENT_PREFERRED_PROTOCOL = "TLSv1.2";
    private static final String SERVER_PREFERRED_PROTOCOL = "TLSv1.2";

    /**
     * Current values read by the getters. The setters store the caller's array reference as given,
     * so a getter hands back that same array.
     */
    private static String[] clientCipherSuites = CLIENT_CIPHERSUITES;
    private static String[] clientSecureProtocols = CLIENT_SECURE_PROTOCOLS;
    private static String clientPreferredProtocol = CLIENT_PREFERRED_PROTOCOL;
    private static String[] serverCipherSuites = SERVER_CIPHERSUITES;
    private static String[] serverSecureProtocols = SERVER_SECURE_PROTOCOLS;
    private static String serverPreferredProtocol = SERVER_PREFERRED_PROTOCOL;
    private static boolean serverHonorsClientOrder = SERVER_HONORS_CLIENT_ORDER_DEFAULT;

    /**
     * One shared array holding a single ZeroTrustManager, for any place that needs a trust manager
     * which accepts no certificate.
     */
    public final static X509TrustManager[] ZERO_TRUST_MANAGER = new X509TrustManager[] { new ZeroTrustManager() };

    public static final String CERT_INVALID_NAME_MISMATCH = "NAME_MISMATCH";
    public static final String CERT_INVALID_USAGE = "INVALID_USAGE";
    public static final String CERT_INVALID_REVOKED = "REVOKED";
    public static final String CERT_INVALID_EXPIRED = "EXPIRED";
    public static final String CERT_INVALID_NOT_STARTED = "NOT_STARTED";
    public static final String CERT_INVALID_NOT_TRUSTED = "NOT_TRUSTED";
    public static final String CERT_INVALID_CANT_CHECK_REVOKED = "CANT_CHECK_REVOKED";
    public static final String CERT_INVALID_DEFAULT = "DEFAULT";
    public static final String CERT_INVALID_OFFLOAD = "OFFLOADED";
    public static final String CERT_NOT_ASSESSED = "NOT_ASSESSED";

    /**
     * Trust manager that rejects every certificate.
     */
    private final static class ZeroTrustManager implements X509TrustManager {

        @Override
        public void checkClientTrusted(final X509Certificate[] chain, final String authType)
                throws CertificateException {
            // Throws for every chain, including null or empty ones, without inspecting it or
            // authType.
            throw new CertificateException("Zero trust");
        }

        @Override
        public void checkServerTrusted(final X509Certificate[] chain, final String authType)
                throws CertificateException {
            throw new CertificateException("Zero trust");
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // Returns null rather than an empty array, so callers of this method must handle null.
            return null;
        }

    }

    public enum sslRole {
        CLIENT,
        SERVER
    }

    public static void setCipherSuites(sslRole role, String[] ciphers) {
        // Only CLIENT selects the client field; SERVER and a null role both update the server
        // value. The other setters and getters follow the same rule.
        if (sslRole.CLIENT == role) {
            clientCipherSuites = ciphers == null ? CLIENT_CIPHERSUITES : ciphers;
        }
        else {
            serverCipherSuites = ciphers == null ? SERVER_CIPHERSUITES : ciphers;
        }
    }


    public static void setSecureProtocols(sslRole role, String[] protocols) {
        if (sslRole.CLIENT == role) {
            clientSecureProtocols = protocols == null ? CLIENT_SECURE_PROTOCOLS : protocols;
        }
        else {
            serverSecureProtocols = protocols == null ? SERVER_SECURE_PROTOCOLS : protocols;
        }
    }


    public static void setPreferredProtocol(sslRole role, String protocol) {
        if (sslRole.CLIENT == role) {
            clientPreferredProtocol = protocol == null ? CLIENT_PREFERRED_PROTOCOL : protocol;
        }
        else {
            serverPreferredProtocol = protocol == null ? SERVER_PREFERRED_PROTOCOL : protocol;
        }
    }


    /**
     * Takes a Boolean so that null can mean a reset to the default of true.
     */
    public static void setServerHonorsClientOrder(Boolean honor) {
        if (honor == null) {
            serverHonorsClientOrder = SERVER_HONORS_CLIENT_ORDER_DEFAULT;
        }
        else {
            serverHonorsClientOrder = honor;
        }
    }


    /**
     * Null-safe equality: two nulls are equal, and null never equals a non-null string.
     */
    private static boolean stringsEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }


    public static String[] getCipherSuites(sslRole role) {
        if (sslRole.CLIENT == role) {
            return clientCipherSuites;
        }
        else {
            return serverCipherSuites;
        }
    }


    public static String[] getSecureProtocols(sslRole role) {
        if (sslRole.CLIENT == role) {
            return clientSecureProtocols;
        }
        else {
            return serverSecureProtocols;
        }
    }


    public static String getPreferredProtocol(sslRole role) {
        if (sslRole.CLIENT == role) {
            return clientPreferredProtocol;
        }
        else {
            return serverPreferredProtocol;
        }
    }


    public static boolean getServerHonorsClientOrder() {
        return serverHonorsClientOrder;
    }


    /**
     * Generate a thumbprint given a certificate in X509 format
     *
     * @param cert X509 certificate
     * @return Thumbprint
     * @throws CertificateEncodingException
     */
    public static Thumbprint generateThumbprint(final X509Certificate cert)
            throws CertificateEncodingException {
        return generateThumbprint(cert, Thumbprint.Algorithm.getDefault());
    }

    /**
     * Generate a thumbprint given a certificate in X509 format
     *
     * @param cert X509 certificate
     * @param thumbprintAlgorithm Algorithm to use for thumbprint generation
     * @return Thumbprint
     * @throws CertificateEncodingException
     */
    public static Thumbprint generateThumbprint(final X509Certificate cert,
            final Thumbprint.Algorithm thumbprintAlgorithm)
            throws CertificateEncodingException {
        // Uses ":" between bytes, so a SHA-256 digest (32 bytes) renders as 95 characters and a
        // SHA-1 digest (20 bytes) as 59.
        return generateThumbprint(cert, thumbprintAlgorithm, DEFAULT_DELIM);
    }

    /**
     * Generate a thumbprint given a certificate in X509 format
     *
     * @param cert X509 certificate
     * @param thumbprintAlgorithm Algorithm to use for thumbprint generation
     * @param delim separator placed between digest bytes, or null for none
     * @return Thumbprint
     * @throws CertificateEncodingException
     */
    public static Thumbprint generateThumbprint(final X509Certificate cert,
            final Thumbprint.Algorithm thumbprintAlgorithm, final String delim)
            throws CertificateEncodingException {
        // A null algorithm makes the switch throw NullPointerException. Algorithms other than the
        // three listed reach default and throw IllegalArgumentException.
        switch (thumbprintAlgorithm) {
            case DER_BASE64_PEM:
                return pem(cert);
            case SHA_1:
            case SHA_256:
                // The return leaves the switch when the digest succeeds. Only a
                // NoSuchAlgorithmException falls through, and it becomes a message-less
                // IllegalArgumentException.
                try {
                    return digest(cert, thumbprintAlgorithm, delim);
                } catch (final NoSuchAlgorithmException e) {
                    // fall through to IllegalArgumentException
                }
            default:
                throw new IllegalArgumentException();
        }
    }

    private static final String PEM_BEGIN = "-----BEGIN CERTIFICATE-----\n";
    private static final String PEM_END = "\n-----END CERTIFICATE-----\n";

    /**
     * Ignores any delimiter; the result is the certificate's DER bytes as Base64 between the BEGIN
     * and END CERTIFICATE lines.
     */
    private static Thumbprint pem(final X509Certificate cert) throws CertificateEncodingException {
        final StringBuilder tp = new StringBuilder(PEM_BEGIN);
        tp.append(derBase64(cert, 64)); // 64 columns is standard
        tp.append(PEM_END);
        return new Thumbprint(Thumbprint.Algorithm.DER_BASE64_PEM, tp.toString());
    }

    private static String derBase64(final X509Certificate cert, final int lineBreaksAt)
            throws CertificateEncodingException {
        final byte[] der = cert.getEncoded(); // binary DER encoding
        return Base64.encodeToString(der, lineBreaksAt);
    }

    private static final String DEFAULT_DELIM = ":";

    private static Thumbprint digest(final X509Certificate cert, final Thumbprint.Algorithm algorithm,
                                     final String delim)
            throws NoSuchAlgorithmException, CertificateEncodingException {
        // The digest name comes from the enum constant, so a constant lacking a usable name fails
        // here with NoSuchAlgorithmException.
        final MessageDigest md = JCA.newMessageDigest(algorithm.digest);
        md.update(cert.getEncoded());
        final byte[] digest = md.digest();

        // Convert to string
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digest.length; i++) {
            // A delimiter goes only between bytes, never before the first. Bytes 0x0a, 0xff give
            // "0a:ff" with ":" and "0aff" with null.
            if (i != 0 && delim != null) {
                sb.append(delim);
            }
            // The mask keeps negative bytes from sign-extending: byte -1 would give "ffffffff"
            // from toHexString, but masked it is 255 and gives "ff".
            final int b = digest[i] & 0xff;
            final String hex = Integer.toHexString(b);
            // Pads single-digit values so each byte takes exactly two characters, e.g. 10 becomes
            // "0a" instead of "a".
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return new Thumbprint(algorithm, sb.toString());
    }

    /**
     * Only CertificateException is caught, so a null certStr or null alg throws
     * NullPointerException to the caller.
     */
    public static String getThumbprintDigest(final String certStr, final Thumbprint.Algorithm alg) {
    	ByteArrayInputStream is = null;
    	String thumbprint = null;
    	try {
	    	is = new ByteArrayInputStream(certStr.getBytes());
	        // Both PEM text and raw DER are handed to the standard X.509 factory, which reads the
	        // first certificate in the stream.
	        final CertificateFactory x509CertFact = CertificateFactory.getInstance("X.509");
	    	final X509Certificate cert = (X509Certificate)x509CertFact.generateCertificate(is);
	    	// A null delimiter gives plain undelimited hex for SHA_1 and SHA_256. For
	    	// DER_BASE64_PEM the PEM text is returned instead.
	    	final Thumbprint tp = SslUtils.generateThumbprint(cert, alg, null);
	        thumbprint = tp.getThumbprint();
    	} catch (CertificateException e) {
    		// Logs the whole certificate text with the error. The full stack trace appears only at
    		// debug level.
    		log.error("Failed to generated digest for certificate " + certStr +
                ": " + e.getMessage());
            log.debug("Failed to generated digest: ", e);
    	} finally {
    		// The null check matters because an exception from getBytes leaves is unset.
    		if (is!= null) {
        		try {
    				is.close();
    			} catch (IOException e) {
    				log.info("Failed to close Inputstream", e);
    			}
        	}
    	}

    	// Null here means the certificate could not be parsed or encoded, and the error was
    	// logged.
    	return thumbprint;
    }

}
