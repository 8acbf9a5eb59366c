package com.vmware.vdi.jce;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import sun.security.internal.spec.TlsPrfParameterSpec;

/**
 * The TLS 1.2 pseudo-random function (RFC 5246, section 5):
 * <pre>
 *   PRF(secret, label, seed) = P_hash(secret, label + seed)
 *   P_hash(secret, seed) = HMAC_hash(secret, A(1) + seed) +
 *                          HMAC_hash(secret, A(2) + seed) + ...
 *   A(0) = seed, A(i) = HMAC_hash(secret, A(i-1))
 * </pre>
 * iterated until enough output exists, the excess being discarded. As the
 * "SunTls12Prf" key generator it gives the PRF output a
 * {@link TlsPrfParameterSpec} describes, as a "TlsPrf" key.
 */
public final class PRFKeyGenerator extends KeyGeneratorSpi {
    private static final String BAD_INIT = "PRFKeyGenerator "
            + "must be initialized using a TlsPrfParameterSpec";

    private TlsPrfParameterSpec spec;

    private HMACAlgorithm macAlg;

    public PRFKeyGenerator() {
    }

    @Override
    protected SecretKey engineGenerateKey() {
        if (spec == null) {
            throw new IllegalStateException("PRFKeyGenerator must be initialized");
        }
        try {
            // The output length comes from the spec. The label is encoded in UTF-8, which matches
            // ASCII for ASCII labels.
            return new SecretKeySpec(PRF(macAlg.name(), spec.getSecret(), spec.getSeed(),
                    spec.getLabel().getBytes(StandardCharsets.UTF_8), spec.getOutputLength(),
                    spec.getPRFHashLength()), "TlsPrf");
        } catch (GeneralSecurityException e) {
            throw new ProviderException("Could not generate PRF", e);
        }
    }

    @Override
    protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
            throws InvalidAlgorithmParameterException {
        if (!(params instanceof TlsPrfParameterSpec)) {
            throw new InvalidAlgorithmParameterException(BAD_INIT);
        }
        try {
            // macAlg changes only when the hash is known, so a failed init keeps the earlier
            // algorithm and spec.
            macAlg = HMACAlgorithm.fromHashAlg(((TlsPrfParameterSpec) params).getPRFHashAlg());
        } catch (IllegalArgumentException iae) {
            throw new InvalidAlgorithmParameterException("PRF algorithm not handled", iae);
        }
        spec = (TlsPrfParameterSpec) params;
    }

    @Override
    protected void engineInit(SecureRandom random) {
        throw new InvalidParameterException(BAD_INIT);
    }

    @Override
    protected void engineInit(int keysize, SecureRandom random) {
        throw new InvalidParameterException(BAD_INIT);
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
        // A new Mac is created on each call, so calls share no Mac state.
        Mac mac = Mac.getInstance(macAlg);
        mac.init(secret);

        // P_hash runs over label + seed.
        byte[] labelSeed = new byte[label.length + seed.length];
        System.arraycopy(label, 0, labelSeed, 0, label.length);
        System.arraycopy(seed, 0, labelSeed, label.length, seed.length);

        byte[] out = new byte[len];
        // A(0) is label + seed, the seed of P_hash.
        byte[] a = labelSeed;
        // Runs ceil(len / hashLen) rounds. For example, len 48 and hashLen 32 gives rounds at
        // offsets 0 and 32, copying 32 bytes and then 16. len 0 gives an empty array. hashLen must
        // equal the Mac's output length, because it sets both the step and how much of each block
        // is copied.
        for (int off = 0; off < len; off += hashLen) {
            // A(i) = HMAC(secret, A(i-1)). doFinal also resets the Mac for the next use.
            a = mac.doFinal(a);
            mac.update(a);
            // With A(i) already fed in, this gives HMAC(secret, A(i) + label + seed).
            byte[] block = mac.doFinal(labelSeed);
            // The last round copies only the bytes still needed, and drops the rest of the block.
            System.arraycopy(block, 0, out, off, Math.min(hashLen, len - off));
        }
        return out;
    }
}
