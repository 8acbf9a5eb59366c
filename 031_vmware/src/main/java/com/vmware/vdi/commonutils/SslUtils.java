package com.vmware.vdi.commonutils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

import com.vmware.vdi.commonutils.Thumbprint.Algorithm;

/*
 * This class provides utility to set cipher suite and preferred secure protocol.
 * It will also generate an X.509 cerficate thumbprint for a SSL certificate.
 */
public class SslUtils {

   private static final Logger log = Logger.getLogger(SslUtils.class);

   /**
    * Any value other than CLIENT, including null, selects the server settings in every getter and
    * setter below.
    */
   public enum sslRole { CLIENT, SERVER };

   // cipher suite sets for client and server role.
   private final static String DEFAULT_CLIENT_CIPHER_SUITES[] = {
         "TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256",
         "TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA",
         "TLS_RSA_WITH_AES_128_CBC_SHA256",
         "TLS_RSA_WITH_AES_128_CBC_SHA" };
   
   private final static String DEFAULT_SERVER_CIPHER_SUITES[] = {
         "TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256",
         "TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA",
         "TLS_RSA_WITH_AES_128_CBC_SHA256",
         "TLS_RSA_WITH_AES_128_CBC_SHA" };

   // protocol for client and server role
   private final static String DEFAULT_CLIENT_PROTOCOLS[] = { "TLSv1.2", "TLSv1.1",
         "TLSv1" };
   private final static String DEFAULT_SERVER_PROTOCOLS[] = { "TLSv1.2", "TLSv1.1",
         "TLSv1" };

   private static final String DEFAULT_CLIENT_PREFERRED_PROTOCOL = "TLSv1.2";
   private static final String DEFAULT_SERVER_PREFERRED_PROTOCOL = "TLSv1.2";

   // internal static variables for the properties
   private static String clientCipherSuites[] = DEFAULT_CLIENT_CIPHER_SUITES;
   private static String clientProtocols[] = DEFAULT_CLIENT_PROTOCOLS;
   private static String clientPreferredProtocol = DEFAULT_CLIENT_PREFERRED_PROTOCOL;

   private static String serverCipherSuites[] = DEFAULT_SERVER_CIPHER_SUITES;
   private static String serverProtocols[] = DEFAULT_SERVER_PROTOCOLS;
   private static String serverPreferredProtocol = DEFAULT_SERVER_PREFERRED_PROTOCOL;

   /**
    * Null restores the role's default list rather than clearing it. The caller's array is stored
    * by reference, so later changes to it show through getCipherSuites.
    */
   public static void setCipherSuites(sslRole role, String[] cipherSuites) {
      if (sslRole.CLIENT == role) {
         clientCipherSuites = (cipherSuites == null) ? DEFAULT_CLIENT_CIPHER_SUITES
               : cipherSuites;
      } else {
         serverCipherSuites = (cipherSuites == null) ? DEFAULT_SERVER_CIPHER_SUITES
               : cipherSuites;
      }
   }

   /**
    * Null restores the role's default protocols. The array is kept by reference, not copied.
    */
   public static void setSecureProtocols(sslRole role, String[] protocols) {
      if (sslRole.CLIENT == role) {
         clientProtocols = (protocols == null) ? DEFAULT_CLIENT_PROTOCOLS : protocols;
      } else {
         serverProtocols = (protocols == null) ? DEFAULT_SERVER_PROTOCOLS : protocols;
      }
   }

   /**
    * Null restores the role's default preferred protocol. Any other string is stored unchecked.
    */
   public static void setPreferredProtocol(sslRole role, String preferredProtocol) {
      if (sslRole.CLIENT == role) {
         clientPreferredProtocol =
               (preferredProtocol == null) ? DEFAULT_CLIENT_PREFERRED_PROTOCOL
                     : preferredProtocol;
      } else {
         serverPreferredProtocol =
               (preferredProtocol == null) ? DEFAULT_SERVER_PREFERRED_PROTOCOL
                     : preferredProtocol;
      }

   }

   // Helper function for equals or both null.
   private static boolean equalsOrBothNull(String s1, String s2) {
      return s1 == null ? s2 == null : s1.equals(s2);
   }

   /*
    * Get the cipher suites, secure protocols, and preferred protocol for the role. If the
    * role is client, return the client values.
    *
    * Otherwise, return server's configuration.
    */
   public static String[] getCipherSuites(sslRole role) {
      // The stored array itself is returned, so a caller that writes into it changes the setting
      // for every later caller.
      if (sslRole.CLIENT == role) {
         return clientCipherSuites;
      } else {
         return serverCipherSuites;
      }
   }

   public static String[] getSecureProtocols(sslRole role) {
      if (sslRole.CLIENT == role) {
         return clientProtocols;
      } else {
         return serverProtocols;
      }
   }

   public static String getPreferredProtocol(sslRole role) {
      if (sslRole.CLIENT == role) {
         return clientPreferredProtocol;
      } else {
         return serverPreferredProtocol;
      }
   }

   // Health supplied strings for certificate failure reason
   // CERT_INVALID_NAME_MISMATCH: The mismatch between host name and certificate name
   public static final String CERT_INVALID_NAME_MISMATCH = "NAME_MISMATCH";
   // CERT_INVALID_USAGE: The certificate is used for a purpose it does not allow
   public static final String CERT_INVALID_USAGE = "INVALID_USAGE";
   // CERT_INVALID_REVOKED: The certificate was revoked
   public static final String CERT_INVALID_REVOKED = "REVOKED";
   // CERT_INVALID_EXPIRED: The certificate has timed out
   public static final String CERT_INVALID_EXPIRED = "EXPIRED";
   // CERT_INVALID_NOT_STARTED: The certificate is not yet valid
   public static final String CERT_INVALID_NOT_STARTED = "NOT_STARTED";
   // CERT_INVALID_NOT_TRUSTED: The authority is not trusted for this certificate
   public static final String CERT_INVALID_NOT_TRUSTED = "NOT_TRUSTED";
   // CERT_INVALID_CANT_CHECK_REVOKED: Cannot verify the certificate revocation
   public static final String CERT_INVALID_CANT_CHECK_REVOKED = "CANT_CHECK_REVOKED";

   // The default failure reason used for the framework code
   public static final String CERT_INVALID_DEFAULT = "DEFAULT";

   // Certificate offloading failure reason.
   public static final String CERT_INVALID_OFFLOAD = "OFFLOADED";

   // Certificate status translation map from frameworks to health status
   private static final Map<String, String> CERT_FAILURE_REASON_MAP = new HashMap<>();
   static {
      CERT_FAILURE_REASON_MAP.put("nameMismatch", CERT_INVALID_NAME_MISMATCH);
      CERT_FAILURE_REASON_MAP.put("wrongUsage", CERT_INVALID_USAGE);
      CERT_FAILURE_REASON_MAP.put("revoked", CERT_INVALID_REVOKED);
      CERT_FAILURE_REASON_MAP.put("expired", CERT_INVALID_EXPIRED);
      CERT_FAILURE_REASON_MAP.put("notYetValid", CERT_INVALID_NOT_STARTED);
      CERT_FAILURE_REASON_MAP.put("noTrust", CERT_INVALID_NOT_TRUSTED);
      CERT_FAILURE_REASON_MAP.put("cantCheckRevoked", CERT_INVALID_CANT_CHECK_REVOKED);
   }

   /**
    * Input is split on exactly ", ", so "expired,revoked" stays one unknown token and is dropped.
    * A null status throws NullPointerException. Unknown tokens are skipped and only logged, so an
    * input of nothing but unknown tokens gives "". For example, "expired, noTrust" becomes
    * "EXPIRED NOT_TRUSTED".
    */
   public static String mapFrameworkCertStatusToHealth(String certStatus) {
      final String [] statusArray = certStatus.split(", ");
      StringBuilder retval = new StringBuilder();

      for (String status : statusArray) {
         String translation = CERT_FAILURE_REASON_MAP.get(status);
         if (null == translation) {
            if (log.isDebugEnabled()) {
               log.debug("Could not decode certificate failure reason (" + status + " in " + certStatus + ")");
            }
         } else {
            // The output is space-separated with no leading space, even when the first tokens were
            // unknown.
            if (retval.length() > 0) {
               retval.append(' ');
            }
            retval.append(translation);
         }
      }

      return retval.toString();
   }
    
    /**
     * Certificate data is sent to the framework as a count followed by a sequence of: length
     * followed by data.  This method creates a native buffer that can hold the entire 
     * certificate chain.
     * 
     * Note we use direct byte buffers with native byte ordering since this buffer is expected 
     * to be sent over JNI.
     * 
     * @param certificate certificate chain
     * @return A byte buffer with the certificate, in native order and suitable to pass to the 
     *         native framework libraries.
     * @throws CertificateEncodingException
     */
    public static ByteBuffer createCertDataForFramework(final X509Certificate [] certificate) throws CertificateEncodingException {
       // Count + length + content
       int mem = 4;
       // Each certificate is encoded once here and the bytes are reused below, so the allocation
       // size and the written data always agree.
       final byte [][] tmpBuf = new byte[certificate.length][];
        
        for (int j = 0; j < certificate.length; ++j) {
          // Each entry costs a 4-byte length plus its DER bytes. For example, two certificates of
          // 800 and 900 bytes need 4 + (4 + 800) + (4 + 900) = 1712 bytes. An empty array still
          // gives a 4-byte buffer holding a zero count.
          mem += 4; // Length
          tmpBuf[j] = certificate[j].getEncoded();
          mem += tmpBuf[j].length;
       }
        
       final ByteBuffer rc = ByteBuffer.allocateDirect(mem);
       // Byte order must be set before any putInt, or the count and lengths would be written
       // big-endian and misread by native code.
       rc.order(ByteOrder.nativeOrder());
        
       rc.putInt(certificate.length);
       for (int j = 0; j < certificate.length; ++j) {
          rc.putInt(tmpBuf[j].length);
           rc.put(tmpBuf[j]);
        }
      
        // The flip sets position to 0 and limit to the bytes written, so the receiver reads from
        // the start.
        rc.flip();

        return rc;
    }

   private static final String DEFAULT_SEPARATOR = ":";

   /**
    * Generates an X.509 certificate thumbprint using the default algorithm
    * @param certificate
    * @return certificate thumbprint
    * @throws CertificateEncodingException
    */
   public static Thumbprint generateThumbprint(X509Certificate certificate) throws CertificateEncodingException {
      return generateThumbprint(certificate, Algorithm.getDefault());
   }

   /**
    * Generates an X.509 certificate thumbprint using the specified algorithm.  If the
    * algorithm is a message digest a colon character ':' is used to separate the resulting message digest bytes
    * @param certificate
    * @param algorithm
    * @return certificate thumbprint
    * @throws CertificateEncodingException
    * @throws IllegalArgumentException if either the algorithm is unknown
    */
   public static Thumbprint generateThumbprint(X509Certificate certificate, Algorithm algorithm) throws CertificateEncodingException {
      return generateThumbprint(certificate, algorithm, DEFAULT_SEPARATOR);
   }

   /**
    * Generates an X.509 certificate thumbprint using the specified algorithm.  If the
    * algorithm is a message digest a character separator can be specified to put between each byte
    * of the hash result.  A separator of null will specify no separator.
    * @param certificate
    * @param algorithm
    * @param separator null to specify no Separator
    * @return certificate thumbprint
    * @throws CertificateEncodingException
    * @throws IllegalArgumentException if either the algorithm is unknown
    */
   public static Thumbprint generateThumbprint(X509Certificate certificate, Algorithm algorithm, String separator) throws CertificateEncodingException {
      // A null algorithm makes the switch throw NullPointerException, not
      // IllegalArgumentException. The separator is ignored for PEM output.
      switch (algorithm) {
      case DER_BASE64_PEM:
         return createPemThumbprint(certificate);
      case SHA_1:
         try { 
            return computeDigestThumbprint(certificate, Algorithm.SHA_1, separator);
         } catch (NoSuchAlgorithmException e) {
            // SHA-1 is not available from MessageDigest here, which is reported as an unknown
            // algorithm.
            throw new IllegalArgumentException();
         }
      default:
         throw new IllegalArgumentException();
      }
   }

   private static final String PEM_BEGIN = "-----BEGIN CERTIFICATE-----\n";
   private static final String PEM_END = "\n-----END CERTIFICATE-----\n";

   private static Thumbprint createPemThumbprint(X509Certificate certificate) throws CertificateEncodingException {
      StringBuilder thumbprint = new StringBuilder(PEM_BEGIN);
      // The value 64 is passed on unchanged to Base64.encodeToString as its flags argument.
      thumbprint.append(getBase64Encoded(certificate, 64));
      thumbprint.append(PEM_END);
      return new Thumbprint(Algorithm.DER_BASE64_PEM, thumbprint.toString());
   }

   private static String getBase64Encoded(X509Certificate certificate, int lineFlags) throws CertificateEncodingException {
      return Base64.encodeToString(certificate.getEncoded(), lineFlags);
   }

   /*
    * Computes the certificate thumbprint by computing the thumbprint using the algorithm and
    * inserting any separator between the bytes of the hash result
    */
   private static Thumbprint computeDigestThumbprint(X509Certificate cert, Algorithm algorithm, String separator) throws NoSuchAlgorithmException, CertificateEncodingException {
      MessageDigest digest;
      digest = MessageDigest.getInstance(algorithm.digest);
      digest.update(cert.getEncoded());
      byte[] raw = digest.digest();
      StringBuilder thumbprint = new StringBuilder();
      for (int i = 0; i < raw.length; i++) {
         // The separator goes before every byte except the first, so 20 SHA-1 bytes give 20 hex
         // pairs joined by 19 separators.
         if(i != 0 && separator != null) {
            thumbprint = thumbprint.append(separator);
         }
         // A bit of trickery to get the separator to work. If we always insert the separator BEFORE we output the byte, then we don't need
         // to deal with the special case of the first byte and no leading separator.  The quick way to ensure this
         //  is to just do all of the work in a for each byte loop and handle appending the separator in one place.
         int b = raw[i] & 0xFF; // Convert to an unsigned value
         String s = Integer.toHexString(b);
         // Pad to two digits so every byte takes a fixed width. For example, 0x0A renders as "0a",
         // not "a". The hex is lower case.
         if (s.length() == 1) {
            thumbprint.append('0');
         }
         thumbprint.append(s);
      }
      return new Thumbprint(algorithm, thumbprint.toString());
   }
}
