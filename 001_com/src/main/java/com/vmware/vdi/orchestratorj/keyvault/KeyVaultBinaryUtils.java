package com.vmware.vdi.orchestratorj.keyvault;

import com.vmware.vdi.commonutils.JCA;
import com.vmware.vdi.logger.Logger;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.DSAPrivateKeySpec;
import java.security.spec.DSAPublicKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Utility methods converting between binary blobs and Java certificates and keys.
 */
public class KeyVaultBinaryUtils {
    private static final Logger log = Logger.getLogger(KeyVaultBinaryUtils.class);

    /** The <code>PRIVATEKEYBLOB</code> type used with a blob.  */
    private enum PrivateKeyBlobType {
        /**
         * Each value is the four ASCII letters of the tag read as a little-endian int. The match
         * only succeeds when the caller's buffer is little-endian.
         */
        RSA(0x32415352), DSS(0x32535344);
        private int magic;
        PrivateKeyBlobType(int magic) { this.magic = magic; }
        public static PrivateKeyBlobType fromMagic(int magic) {
            for(PrivateKeyBlobType type : PrivateKeyBlobType.values()) {
                if(type.magic == magic) {
                    return type;
                }
            }
            throw new IllegalArgumentException("Bad magic");
        }
    };

    /** The <code>PUBLICKEYBLOB</code> type used with a blob.  */
    private enum PublicKeyBlobType {
        /**
         * These differ from the private-key values only in the last letter, so a public blob is
         * never taken for a private one.
         */
        RSA(0x31415352), DSS(0x31535344);
        private int magic;
        PublicKeyBlobType(int magic) { this.magic = magic; }
        public static PublicKeyBlobType fromMagic(int magic) {
            for(PublicKeyBlobType type : PublicKeyBlobType.values()) {
                if(type.magic == magic) {
                    return type;
                }
            }
            throw new IllegalArgumentException("Bad magic");
        }
    };

    /**
     * This is four, the width of each header field and length prefix read with getInt.
     */
    private static final int intSize = Integer.SIZE / 8;

    /**
     * Convert from a binary representation of a chain of certificates to
     * a chain of Java Certificate objects.
     *
     * Format of the binary data is:
     *
     *      offset   size    field
     *
     *           0        4  number of certificates in the chain
     *           4        4  size of first cert (n bytes)
     *           8        n  first cert
     *         8+n        4  size of the next cert (m bytes)
     *        12+n        m  next cert
     *        ...
     *
     * @return null or x509 chain
     */
    static public X509Certificate[] bytesToCertificateChain(ByteBuffer blobData) {
        if (blobData == null) {
            log.error("Failed to locate binary data for certificate chain");
            return null;
        }
        // This is captured before any read. Every later "too short" message reports the original
        // size, not what is left at the point of failure.
        int        bytesLeft = blobData.remaining();

        if (log.isTraceEnabled()) {
            log.trace("SSL certificate chain buffer is " + bytesLeft + " bytes");
        }

        int chainLength;

        // Extract the length of the chain ...
        try {
            // This is read in the buffer's own byte order, so the caller must set the order the
            // blob was written in.
            chainLength = blobData.getInt();
        } catch (BufferUnderflowException e) {
            log.error("SSL certificate chain buffer is too short at " + bytesLeft + " bytes");
            return null;
        }

        // A count of zero or a negative count yields null, not an empty array. A corrupt large
        // count can still make the array allocation below fail.
        if (chainLength < 1) {
            log.trace("SSL certificate chain buffer contains no certificates");
            return null;
        }
        if (log.isTraceEnabled()) {
            log.trace("SSL certificate chain contains " + chainLength + " certs");
        }

        // Extract each certificate ...
        byte[][]      certBytes = new byte[chainLength][];
        for (int ii = 0 ; ii < chainLength ; ++ii) {
            int certBytesSize;

            try {
                // A negative size makes the array allocation throw NegativeArraySizeException.
                // That is not caught here.
                certBytesSize = blobData.getInt();
            } catch (BufferUnderflowException e) {
                log.error("SSL certificate chain buffer is too short at " + bytesLeft + " bytes");
                return null;
            }
            if (log.isTraceEnabled()) {
                log.trace("SSL certificate " + ii + " is " + certBytesSize + " bytes");
            }
            certBytes[ii] = new byte[certBytesSize];
            try {
                blobData.get(certBytes[ii]);
            } catch (BufferUnderflowException e) {
                log.error("Failed to extract certificate " + ii + " from SSL certificate chain: "
                        + "Buffer is too short at " + bytesLeft + " bytes");
                return null;
            }
        }

        // Only expose readable portion of the buffer
        blobData.flip();

        // Construct a certificate factory
        CertificateFactory factory;
        try {
            factory = JCA.newCertificateFactory("X.509");
        } catch (CertificateException e) {
            log.error("Cannot construct x509 certificate factory");
            log.debug("Cannot construct x509 certificate factory", e);
            return null;
        }

        // Now construct a chain of certificates ...
        X509Certificate[]  certs = new X509Certificate[chainLength];
        for (int ii = 0 ; ii < chainLength ; ++ii) {
            ByteArrayInputStream   inStream = new ByteArrayInputStream(certBytes[ii]);
            BufferedInputStream inBuf = new BufferedInputStream(inStream);

            try {
                // When one size block holds several concatenated certificates, each one overwrites
                // the last, so only the final certificate is kept in this slot.
                while (inBuf.available() > 0) {
                    certs[ii] = (X509Certificate)factory.generateCertificate(inBuf);
                    if (log.isTraceEnabled()) {
                        log.trace("Decoded certificate " + ii + " :" + certs[ii].toString());
                    }
                }
            } catch (CertificateException e) {
                log.error("Cannot construct x509 certificate: " + e);
                log.debug("Cannot construct x509 certificate", e);
                return null;
            } catch (IOException e) {
                log.error("Cannot construct x509 certificate: " + e);
                log.debug("Cannot construct x509 certificate", e);
                return null;
            } finally {
                try { inBuf.close(); } catch (Exception ex2) { }
            }
        }
        return certs;
    }

    /**
     * Convert the binary data of a single encoded certificate to a
     * Java Certificate object.
     *
     * @return null or x509 cert
     */
    static public X509Certificate bytesToCertificate(ByteBuffer blobData) {
        if (blobData == null) {
            log.error("Failed to locate binary data for certificate");
            return null;
        }

        // This consumes every remaining byte as one certificate. The flip that follows makes those
        // bytes readable again from position zero.
        byte[] certificateBytes = new byte[blobData.remaining()];
        blobData.get(certificateBytes);
        blobData.flip();

        // Construct a certificate factory
        CertificateFactory factory;
        try {
            factory = JCA.newCertificateFactory("X.509");
        } catch (CertificateException e) {
            log.error("Cannot construct x509 certificate factory");
            log.debug("Cannot construct x509 certificate factory", e);
            return null;
        }

        // Now construct a single certificates ...
        ByteArrayInputStream   inStream = new ByteArrayInputStream(certificateBytes);
        BufferedInputStream inBuf = new BufferedInputStream(inStream);

        X509Certificate cert = null;
        try {
            // An IOException from the stream cannot escape here. The bytes are already in memory,
            // and generateCertificate reports parse errors as CertificateException.
            cert = (X509Certificate)factory.generateCertificate(inBuf);
            if (log.isTraceEnabled()) {
                log.trace("Decoded certificate: " + cert.toString());
            }
        } catch (CertificateException e) {
            log.error("Cannot construct x509 certificate: " + e);
            log.debug("Cannot construct x509 certificate", e);
            return null;
        } finally {
            try {
                inBuf.close();
            } catch (Exception e) {
            }
        }

        return cert;
    }

    /**
     * Convert binary blob of a <code>PRIVATEKEYBLOB</code> into a
     * Java RSA or DSA private key.
     *
     * Layout of the binary buffer as read here:
     *
     *      offset   size    field
     *
     *     0        8  blob header
     *     8        4  magic
     *    12        4  key length in bits
     *
     *   RSA (h = bits/16):
     *    20       2h  modulus
     *  20+7h      2h  private exponent
     *   total 20+9h
     *
     *   DSA (n = bits/8):
     *    16        n  modulus p
     *  16+n       20  prime q
     *  36+n        n  generator g
     *  36+2n      20  exponent x
     *   total 56+2n+24
     *
     * @param blobData
     * @throws NoSuchAlgorithmException
     * @return null or private key
     */
    static public PrivateKey bytesToPrivateKey(ByteBuffer blobData) throws NoSuchAlgorithmException {
        if (blobData == null) {
            log.error("Failed to locate binary data for SSL private key");
            return null;
        }

        // The magic comes after two ints of header, at byte offset 8. The bit length is at 12, and
        // the key data starts after 16.
        final int bytesToMagic = 2*intSize;
        final int bytesRequiredForPreamble = 4*intSize;

        int        bitSize;

        int        bytesLeft = blobData.remaining();

        if (log.isTraceEnabled()) {
            log.trace("SSL private key buffer is " + bytesLeft + " bytes");
        }
        // The buffer needs more than the 16-byte preamble before the magic and bit length can be
        // read. Absolute offsets assume the blob starts at position zero.
        if (bytesLeft <= bytesRequiredForPreamble) {
            log.error("SSL private key buffer is too short at " + bytesLeft + " bytes");
            return null;
        }
        // This jumps to an absolute offset, skipping the header without checking it.
        blobData.position(bytesToMagic);
        int magic = blobData.getInt();
        PrivateKeyBlobType keyType;
        try {
            keyType = PrivateKeyBlobType.fromMagic(magic);
        } catch (IllegalArgumentException e) {
            log.error("SSL private key format is incorrect: " + e.getMessage());
            if (log.isDebugEnabled())
                log.debug("PRIVATEKEYBLOB has unhandled magic: " + magic);
            return null;
        }
        switch (keyType) {
        case RSA:
            bitSize = blobData.getInt();
            if (log.isTraceEnabled()) {
                log.trace("RSA private key length is " + bitSize + " bits");
            }
            // Keys below 1024 bits are rejected even when the blob itself is well formed.
            if (bitSize < 1024) {
                log.error("RSA private key length is too weak at " + bitSize + " bits");
                return null;
            }
            if (bitSize % 8 != 0) {
                log.error("RSA private key length at " + bitSize + " bits is not a multiple of eight");
                return null;
            }
            // All bit sizes in Bytes
            int bytesPrime1Prime2 = bitSize/16;
            int bytesModulus = 2*bytesPrime1Prime2;
            // The modulus follows the preamble and one more integer
            int bytesToModulus = bytesRequiredForPreamble + intSize;
            // The primes, exponents and coefficient take 5h bytes after the 2h-byte modulus, so
            // the private exponent starts at 20+7h.
            int bytesToPrivateExponent = bytesToModulus + 7*bytesPrime1Prime2;
            // For 2048 bits this is 20 + 7*128 + 256 = 1172 bytes. The match must be exact; any
            // trailing data is rejected.
            int rsaBytesRequiredForBlob = bytesToPrivateExponent + bytesModulus;
            if (bytesLeft != rsaBytesRequiredForBlob) {
                log.error("RSA private key buffer at " + bytesLeft + " bytes is not expected (based on key length, "
                        + "buffer length is expected to be " + rsaBytesRequiredForBlob + " bytes)");
                return null;
            }

            // Extract modulus ...
            blobData.position(bytesToModulus);
            BigInteger modulus;
            try {
                // The modulus is decoded as an unsigned magnitude with the bytes reversed when the
                // buffer is little-endian.
                modulus = createBigInteger(blobData, bytesModulus);
            } catch (BufferUnderflowException e) {
                log.error("Failed to extract modulus from RSA private key");
                return null;
            }

            // ... and private exponent.
            blobData.position(bytesToPrivateExponent);
            BigInteger privateExponent;
            try {
                // The private exponent is as long as the modulus. Only the modulus and this
                // exponent go into the spec, so the CRT parts are left unused.
                privateExponent = createBigInteger(blobData, bytesModulus);
            } catch (BufferUnderflowException e) {
                log.error("Failed to extract exponent from RSA private key");
                return null;
            }

            // Only readable portion of the buffer is exposed to KeySpecs.
            blobData.flip();

            // Create the private decryption key
            RSAPrivateKeySpec rsaPKeySpec = new RSAPrivateKeySpec(modulus, privateExponent);
            KeyFactory rsaKeyFactory = JCA.newKeyFactory("RSA");
            try {
                return rsaKeyFactory.generatePrivate(rsaPKeySpec);
            } catch (InvalidKeySpecException e) {
                log.error("Failed to generate an RSA private key from its specification");
                return null;
            }

        case DSS :
            bitSize = blobData.getInt();
            if (log.isTraceEnabled()) {
                log.trace("DSA private key length is " + bitSize + " bits");
            }
            if (bitSize < 1024) {
                log.error("DSA private key length is too weak at " + bitSize + " bits");
                return null;
            }
            // DSA lengths must be a multiple of 64 bits, while RSA only needs whole bytes.
            if (bitSize % 64 != 0) {
                log.error("DSA private key length at " + bitSize + " bits is not a multiple of 64");
                return null;
            }
            // All bit sizes in Bytes
            int bytesInModulusP = bitSize/8;
            // The subgroup prime q and the private x are fixed at 20 bytes each, whatever bitSize
            // is.
            int bytesPrimeQ = 20;
            int bytesGenerator = bitSize/8;
            int bytesExponentX = 20;
            int dssBytesRequiredForBlob = bytesRequiredForPreamble + bytesInModulusP + bytesPrimeQ + bytesGenerator + bytesExponentX;

            // 24 trailing bytes follow the key components
            dssBytesRequiredForBlob += 24;
            if (bytesLeft != dssBytesRequiredForBlob) {
                log.error("DSA private key buffer at " + bytesLeft + " bytes is not expected (based on key length, "
                        + "buffer length is expected to be " + dssBytesRequiredForBlob + " bytes)");
                return null;
            }

            // Modulus P ...
            int index = bytesRequiredForPreamble;
            blobData.position(index);
            BigInteger modP;
            try {
                modP = createBigInteger(blobData, bytesInModulusP);
            } catch (BufferUnderflowException e) {
                log.error("Failed to extract modulus p from DSA private key");
                return null;
            }

            // Prime Q ...
            index += bytesInModulusP;
            blobData.position(index);
            BigInteger primeQ;
            try {
                primeQ = createBigInteger(blobData, bytesPrimeQ);
            } catch (BufferUnderflowException e) {
                log.error("Failed to extract prime q from DSA private key");
                return null;
            }

            // Generator g ...
            index += bytesPrimeQ;
            blobData.position(index);
            BigInteger genG;
            try {
                genG = createBigInteger(blobData, bytesGenerator);
            } catch (BufferUnderflowException e) {
                log.error("Failed to extract generator g from DSA private key");
                return null;
            }

            // Private key x ...
            index += bytesGenerator;
            blobData.position(index);
            BigInteger privateX;
            try {
                privateX = createBigInteger(blobData, bytesExponentX);
            } catch (BufferUnderflowException e) {
                log.error("Failed to extract exponent x from DSA private key");
                return null;
            }

            // Only readable portion of the buffer is exposed to KeySpecs.
            blobData.flip();

            // Create the private signing key.
            DSAPrivateKeySpec pKeySpec = new DSAPrivateKeySpec(privateX, modP, primeQ, genG);
            KeyFactory keyFactory = JCA.newKeyFactory("DSA");
            try {
                return keyFactory.generatePrivate(pKeySpec);
            } catch (InvalidKeySpecException e) {
                log.error("Failed to generate a DSA private key from its specification");
                return null;
            }

        default:
            return null;
        }
    }


    /**
     * Convert binary blob of a <code>PUBLICKEYBLOB</code> into a
     * Java RSA or DSA public key.
     *
     * The preamble matches the private key blob. An RSA blob then holds a
     * 4-byte exponent and the modulus; a DSA blob holds p, q, g, y and
     * 24 trailing bytes.
     *
     * @param blobData
     * @throws NoSuchAlgorithmException
     * @return null or public key
     */
    static public PublicKey bytesToPublicKey(ByteBuffer blobData) throws NoSuchAlgorithmException {
        if (blobData == null) {
            log.error("Failed to locate binary data for SSL public key");
            return null;
        }

        final int bytesToMagic = 2*intSize;
        final int bytesRequiredForPreamble = 4*intSize;

        int        bitSize;

        int        bytesLeft = blobData.remaining();

        if (log.isTraceEnabled()) {
            log.trace("SSL public key buffer is " + bytesLeft + " bytes");
        }
        // As with the private blob, offsets are absolute, so the data must start at position zero.
        if (bytesLeft <= bytesRequiredForPreamble) {
            log.error("SSL public key buffer is too short at " + bytesLeft + " bytes");
            return null;
        }
        blobData.position(bytesToMagic);
        int magic = blobData.getInt();
        PublicKeyBlobType keyType;
        try {
            keyType = PublicKeyBlobType.fromMagic(magic);
        } catch (IllegalArgumentException e) {
            log.error("SSL public key format is incorrect: " + e.getMessage());
            if (log.isDebugEnabled())
                log.debug("PUBLICKEYBLOB has unhandled magic: " + magic);
            return null;
        }

        // Components of the public key ...
        BigInteger modulus;
        BigInteger exponent;

        switch (keyType) {
        case DSS:
            bitSize = blobData.getInt();
            if (log.isTraceEnabled()) {
                log.trace("DSA public key length is " + bitSize + " bits");
            }
            if (bitSize < 1024) {
                log.error("DSA public key length is too weak at " + bitSize + " bits");
                return null;
            }
            if (bitSize % 64 != 0) {
                log.error("DSA public key length at " + bitSize + " bits is not a multiple of 64");
                return null;
            }
            // All bit sizes in Bytes
            int bytesInModulusP = bitSize/8;
            int bytesPrimeQ = 20;
            int bytesGenerator = bitSize/8;
            // Unlike the private blob, y is as long as p rather than 20 bytes. For 1024 bits the
            // total is 16 + 128 + 20 + 128 + 128 + 24 = 444 bytes.
            int bytesExponentY = bitSize/8;
            int dssBytesRequiredForBlob = bytesRequiredForPreamble + bytesInModulusP + bytesPrimeQ + bytesGenerator + bytesExponentY;

            // 24 trailing bytes follow the key components
            dssBytesRequiredForBlob += 24;
            if (bytesLeft != dssBytesRequiredForBlob) {
                log.error("DSA public key buffer at " + bytesLeft + " bytes is not expected (based on key length, "
                        + "buffer length is expected to be " + dssBytesRequiredForBlob + " bytes)");
                return null;
            }

            // Modulus P ...
            int index = bytesRequiredForPreamble;
            blobData.position(index);
            BigInteger modP;
            try {
                modP = createBigInteger(blobData, bytesInModulusP);
            } catch (BufferUnderflowException e) {
                log.error("Failed to extract modulus p from DSA public key");
                return null;
            }

            // Prime Q ...
            index += bytesInModulusP;
            blobData.position(index);
            BigInteger primeQ;
            try {
                primeQ = createBigInteger(blobData, bytesPrimeQ);
            } catch (BufferUnderflowException e) {
                log.error("Failed to extract prime q from DSA public key");
                return null;
            }

            // Generator g ...
            index += bytesPrimeQ;
            blobData.position(index);
            BigInteger genG;
            try {
                genG = createBigInteger(blobData, bytesGenerator);
            } catch (BufferUnderflowException e) {
                log.error("Failed to extract generator g from DSA public key");
                return null;
            }

            // public key y ...
            index += bytesGenerator;
            blobData.position(index);
            BigInteger publicY;
            try {
                publicY = createBigInteger(blobData, bytesExponentY);
            } catch (BufferUnderflowException e) {
                log.error("Failed to extract exponent y from DSA public key");
                return null;
            }

            // Only readable portion of the buffer is exposed to KeySpecs.
            blobData.flip();

            // Create the public signing key.
            DSAPublicKeySpec pubKeySpec = new DSAPublicKeySpec(publicY, modP, primeQ, genG);
            KeyFactory keyFactory = JCA.newKeyFactory("DSA");
            try {
                return keyFactory.generatePublic(pubKeySpec);
            } catch (InvalidKeySpecException e) {
                log.error("Failed to generate a DSA public key from its specification");
                return null;
            }

        // For RSA, reading continues from the current position, which is right after the bit
        // length at offset 16. No position call is needed.
        case RSA:
            bitSize = blobData.getInt();
            if (log.isTraceEnabled()) {
                log.trace("RSA public key length is " + bitSize + " bits");
            }
            if (bitSize < 1024) {
                log.error("RSA public key length is too weak at " + bitSize + " bits");
                return null;
            }
            if (bitSize % 8 != 0) {
                log.error("RSA public key length at " + bitSize + " bits is not a multiple of eight");
                return null;
            }
            // All bit sizes in Bytes
            int bytesExponentE = intSize;
            int bytesModulus = bitSize/8;
            // For 2048 bits this is 16 + 4 + 256 = 276 bytes.
            int rsaBytesRequiredForBlob = bytesRequiredForPreamble + bytesExponentE + bytesModulus;
            if (bytesLeft != rsaBytesRequiredForBlob) {
                log.error("RSA public key buffer at " + bytesLeft + " bytes is not expected (based on key length, "
                        + "buffer length is expected to be " + rsaBytesRequiredForBlob + " bytes)");
                return null;
            }

            // Exponent e directly follows the key length ...
            try {
                exponent = createBigInteger(blobData, bytesExponentE);
            } catch (BufferUnderflowException e) {
                log.error("Failed to extract exponent from RSA public key");
                return null;
            }

            // ... followed by the modulus.
            try {
                modulus = createBigInteger(blobData, bytesModulus);
            } catch (BufferUnderflowException e) {
                log.error("Failed to extract modulus from RSA public key");
                return null;
            }

            // Only readable portion of the buffer is exposed to KeySpecs.
            blobData.flip();

            // Create the public encryption key
            RSAPublicKeySpec rsaPKeySpec = new RSAPublicKeySpec(modulus, exponent);
            KeyFactory rsaKeyFactory = JCA.newKeyFactory("RSA");
            try {
                return rsaKeyFactory.generatePublic(rsaPKeySpec);
            } catch (InvalidKeySpecException e) {
                log.error("Failed to generate an RSA public key from its specification");
                return null;
            }

        default:
            return null;
        }
    }


    /**
     * Convert from a Java x509 chain of certificates to a
     * binary blob in the format read by bytesToCertificateChain().
     *
     * @param certs is the certificate chain to convert to a blob
     * @return blob in native byte order or null on an error
     */
    static public ByteBuffer renderAsCertificateBlob(X509Certificate[] certs) {

        // Calculate the length of the blob ...
        int totalLength = intSize;  // Length of chain
        // certs must not be null. A null element fails on getEncoded with NullPointerException.
        byte[][]    encodedCerts = new byte[certs.length][];
        for (int ii = 0 ; ii < certs.length ; ++ii) {
            totalLength += intSize;   // Length of next cert in chain
            try {
                encodedCerts[ii] = certs[ii].getEncoded();
            } catch (CertificateEncodingException e) {
                log.error("Cannot render x509 certificate chain to blob: " + e);
                log.debug("Cannot construct x509 certificate", e);
                return null;
            }
            totalLength += encodedCerts[ii].length;
        }

        // Grab a direct buffer ...
        ByteBuffer blobBuffer = ByteBuffer.allocateDirect(totalLength);

        // ... and set the appropriate byte-order.
        blobBuffer.order(ByteOrder.nativeOrder());

        // Stuff in all the byte ...
        blobBuffer.putInt(certs.length);
        for (int ii = 0 ; ii < certs.length ; ++ii) {
            byte[] block = encodedCerts[ii];
            blobBuffer.putInt(block.length);
            blobBuffer.put(block);
        }

        // Only expose readable portion of the buffer:
        blobBuffer.flip();

        return blobBuffer;
    }





    /**
     * Convert a Java x509 certificate to a binary blob
     * holding its encoded form.
     *
     * @param cert is the certificate to convert to a blob
     * @return blob in native byte order or null on an error
     */
    static public ByteBuffer renderAsCertificateBlob(X509Certificate cert) {

        // Calculate the length of the blob ...
        int totalLength = 0;
        byte[]    encodedCert = null;
        try {
            encodedCert = cert.getEncoded();
        } catch (CertificateEncodingException e) {
            log.error("Cannot render x509 certificate to blob: " + e);
            log.debug("Cannot construct x509 certificate", e);
            return null;
        }
        totalLength += encodedCert.length;

        // Grab a direct buffer ...
        ByteBuffer blobBuffer = ByteBuffer.allocateDirect(totalLength);

        // ... and set the appropriate byte-order.
        blobBuffer.order(ByteOrder.nativeOrder());

        // Stuff in the cert binary block.
        blobBuffer.put(encodedCert);

        // Only expose readable portion of the buffer:
        blobBuffer.flip();

        return blobBuffer;
    }

    /**
     * Convert a positive magnitude read from the buffer in the buffer's
     * byte order into a big-integer.
     *
     * Note that this method makes no check for byteLen > blobData.limit()
     * @param blobData
     * @param byteLen
     * @throws BufferUnderflowException when byteLen > blobData.remaining()
     * @return BigInteger
     */
    static public BigInteger createBigInteger(ByteBuffer blobData, int byteLen) throws BufferUnderflowException {
        byte[] swapBytes = new byte[byteLen];
        try {
            // Big-endian data is copied as is; any other order is read in reverse. For bytes 01 02
            // in a little-endian buffer, the value is 0x0201.
            if(ByteOrder.BIG_ENDIAN.equals(blobData.order())) {
                log.trace("Copying big-endian data");
                blobData.get(swapBytes);
            }else {
                // Swap the bytes into Big Endian order here: put into a temp buffer ...
                log.trace("Converting int buffer to big-endian");
                for (int ii = byteLen - 1 ; ii >= 0 ; --ii) {
                    swapBytes[ii] = blobData.get();
                }
            }
            // The signum of 1 makes the value non-negative even when the top byte has its high bit
            // set.
            return new BigInteger(1, swapBytes);
        } finally {
            // erase sensitive data.
            Arrays.fill(swapBytes, (byte)0);
        }
    }

    /**
     * The serial is written in this machine's native order.
     */
    static public ByteBuffer renderAsSerialNumber(BigInteger serial) {
        return renderAsSerialNumber(serial, ByteOrder.nativeOrder());
    }


    /**
     * Convert a non-negative serial number/big-integer into a byte buffer serial number.
     * @param serial
     * @param order
     * @throws IllegalArgumentException
     * @return ByteBuffer
     */
    static public ByteBuffer renderAsSerialNumber(BigInteger serial, ByteOrder order) {
        if (serial.compareTo(BigInteger.ZERO)<0)
            throw new IllegalArgumentException("Serial numbers cannot be negative.");

        // BigInteger will prepend its byte array with additional data to represent the sign of the number.
        // In the .toByteArray() case, this additional data is a 0 byte. Truncate if we have one.
        byte[] serialNumber = serial.toByteArray();
        // Only one sign byte is dropped. For zero, toByteArray gives {0}, so the result is an
        // empty buffer.
        if(serialNumber[0] == 0)
            serialNumber = Arrays.copyOfRange(serialNumber, 1, serialNumber.length);

        // reverse the byte order if needed
        boolean allocateDirect = !ByteOrder.BIG_ENDIAN.equals(order);
        if(allocateDirect) {
            log.trace("Converting serial to native order");
            int serialLen = serialNumber.length;
            byte [] revSN = new byte[serialLen];
            for(int i=0 ; i<serialLen ; i++) {
                revSN[serialLen-i-1] = serialNumber[i];
            }
            serialNumber = revSN;
        }

        return getDirectByteBuffer(serialNumber, allocateDirect);
    }

    /**
     * A direct buffer keeps the default big-endian order.
     */
    static public ByteBuffer getDirectByteBuffer(byte[] bytes) {
        return getDirectByteBuffer(bytes, false);
    }

    static public ByteBuffer getDirectByteBuffer(byte[] bytes, boolean allocateDirect) {
        // The position ends at zero and the limit at bytes.length.
        ByteBuffer direct = ByteBuffer.allocateDirect(bytes.length);
        if(allocateDirect) {
            direct.order(ByteOrder.nativeOrder());
        }
        direct.put(bytes);
        direct.flip();
        return direct;
    }

    /**
     * Removes the last certificate of a chain with more than one certificate
     * when it is a CA certificate whose signature verifies with its own public key.
     *
     * @param cs
     * @return null for a null or empty chain, otherwise the shortened chain or the original chain.
     */
    static public X509Certificate[] removeRootFromChain(X509Certificate[] cs) {
        // A null or empty chain returns null, and a single certificate is returned unchanged even
        // when it is self-signed.
        if(cs == null || cs.length ==0) return null;
        if(cs.length == 1) return cs;
        int rootIndex = cs.length - 1;
        X509Certificate root = cs[rootIndex];
        // Root certs should have CA permission to sign certificates lower in the chain.
        if( root.getBasicConstraints() < 0) return cs;

        // Check to see if root signature can be verified - don't need root in the chain.
        try {
            // Only a self-signature counts as a root. An intermediate CA at the end of the chain
            // stays in.
            root.verify(root.getPublicKey());
        } catch (GeneralSecurityException e) {
            // Signature cannot be verified - return the full chain.
            return cs;
        }
        log.debug("Removing root certificate from chain");
        List<X509Certificate> chain = new ArrayList<X509Certificate>(Arrays.asList(cs));
        chain.remove(rootIndex);
        // The returned array is new, and the caller's array is left unmodified.
        return chain.toArray(new X509Certificate[rootIndex]);
    }

    /**
     * Returns a {@link javax.crypto.SecretKey} object corresponding to the provided serialized representation
     * and cryptographic algorithm.
     *
     * @param blobData the serialized representation of the secret key object.
     * @param algorithm the name of the algorithm to be used.
     * @return the secret key object's decoded representation.
     * @throws KeyVaultException
     */
     static public SecretKey bytesToSecretKey(ByteBuffer blobData, String algorithm) throws KeyVaultException {
        if (blobData == null) {
            log.error("Failed to locate binary data for secret key");
            return null;
        }

        int length = blobData.remaining();
        byte[] encodedKey = new byte[length];

        // copy the data to a return buffer
        blobData.get(encodedKey);
        // Move the buffer's read position back to the beginning of the data.
        blobData.rewind();

        try {
            SecretKeySpec spec = new SecretKeySpec(encodedKey, algorithm);
            // Both an unknown algorithm and bytes the factory rejects are turned into a
            // KeyVaultException. Only a null buffer returns null.
            return JCA.newSecretKeyFactory(algorithm).generateSecret(spec);
        } catch (NoSuchAlgorithmException e) {
            throw new KeyVaultException(
                    "Algorithm " + algorithm + ": " + e.getMessage());
        } catch (InvalidKeySpecException e) {
            throw new KeyVaultException(e.getMessage());
        }
    }


}
