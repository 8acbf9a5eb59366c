/*
 * Builds the 48-byte RSA premaster secret: it takes the spec's encoded secret when one is given,
 * otherwise random bytes, and in both cases writes the spec's version into the first two bytes.
 * The spec and random come from engineInit, which must run before engineGenerateKey; the other
 * init forms throw.
 */
package com.vmware.vdi.jce;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import sun.security.internal.spec.TlsRsaPremasterSecretParameterSpec;

/**
 * The premaster secret of the TLS RSA key exchange (RFC 5246, section
 * 7.4.7.1): the version the spec names (the client's) followed by 46 random
 * bytes, or the spec's encoded secret with that version, as a
 * "TlsRsaPremasterSecret" key.
 */
public final class PremasterSecretKeyGenerator extends KeyGeneratorSpi {
    private static final String BAD_INIT = "PremasterSecretKeyGenerator "
            + "must be initialized using a TlsRsaPremasterSecretParameterSpec";

    private TlsRsaPremasterSecretParameterSpec spec;

    private SecureRandom random;

    public PremasterSecretKeyGenerator() {
    }

    @Override
    protected SecretKey engineGenerateKey() {
        if (spec == null) {
            throw new IllegalStateException("PremasterSecretKeyGenerator must be initialized");
        }
        // A non-null encoded secret is used as it is, except for its first two bytes.
        byte[] b = spec.getEncodedSecret();
        if (b == null) {
            // The random from init is used when one was passed, otherwise a new SecureRandom;
            // bytes 0 and 1 are overwritten below, leaving 46 random bytes.
            b = new byte[48];
            (random != null ? random : new SecureRandom()).nextBytes(b);
        }
        // For a client version of 3.3, the key starts with 0x03 0x03.
        b[0] = (byte) spec.getMajorVersion();
        b[1] = (byte) spec.getMinorVersion();
        return new SecretKeySpec(b, "TlsRsaPremasterSecret");
    }

    @Override
    protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
            throws InvalidAlgorithmParameterException {
        if (!(params instanceof TlsRsaPremasterSecretParameterSpec)) {
            throw new InvalidAlgorithmParameterException(BAD_INIT);
        }
        spec = (TlsRsaPremasterSecretParameterSpec) params;
        // May be null, which engineGenerateKey handles.
        this.random = random;
    }

    @Override
    protected void engineInit(SecureRandom random) {
        throw new InvalidParameterException(BAD_INIT);
    }

    @Override
    protected void engineInit(int keysize, SecureRandom random) {
        throw new InvalidParameterException(BAD_INIT);
    }
}
