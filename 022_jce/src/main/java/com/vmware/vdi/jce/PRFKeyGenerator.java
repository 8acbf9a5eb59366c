package com.vmware.vdi.jce;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.SecretKey;

/**
 * The TLS 1.2 pseudo-random function (RFC 5246, section 5):
 * <pre>
 *   PRF(secret, label, seed) = P_hash(secret, label + seed)
 *   P_hash(secret, seed) = HMAC_hash(secret, A(1) + seed) +
 *                          HMAC_hash(secret, A(2) + seed) + ...
 *   A(0) = seed, A(i) = HMAC_hash(secret, A(i-1))
 * </pre>
 * iterated until enough output exists, the excess being discarded.
 */
public final class PRFKeyGenerator {

    private PRFKeyGenerator() {
    }

    /**
     * Computes {@code len} bytes of TLS 1.2 PRF output.
     *
     * @param macAlg
     *     The {@link Mac} algorithm name, e.g. "HmacSHA256".
     * @param secret
     *     The PRF secret (for key expansion, the master secret).
     * @param seed
     *     The seed, which follows the label.
     * @param label
     *     The ASCII label, e.g. "key expansion".
     * @param len
     *     The number of bytes to produce.
     * @param hashLen
     *     The output length of the HMAC, in bytes.
     * @return The PRF output.
     * @throws GeneralSecurityException
     *     If the Mac is not available or does not accept the secret.
     */
    static byte[] PRF(String macAlg, SecretKey secret, byte[] seed,
            byte[] label, int len, int hashLen)
            throws GeneralSecurityException {
        Mac mac = Mac.getInstance(macAlg);
        mac.init(secret);

        // P_hash runs over label + seed.
        byte[] labelSeed = new byte[label.length + seed.length];
        System.arraycopy(label, 0, labelSeed, 0, label.length);
        System.arraycopy(seed, 0, labelSeed, label.length, seed.length);

        byte[] out = new byte[len];
        byte[] a = labelSeed;
        for (int off = 0; off < len; off += hashLen) {
            a = mac.doFinal(a);
            mac.update(a);
            byte[] block = mac.doFinal(labelSeed);
            System.arraycopy(block, 0, out, off, Math.min(hashLen, len - off));
        }
        return out;
    }
}
