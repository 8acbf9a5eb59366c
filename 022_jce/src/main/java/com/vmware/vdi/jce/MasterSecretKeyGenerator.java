/*
 * Computes the TLS 1.2 master secret as 48 bytes of PRFKeyGenerator.PRF output. engineInit
 * validates a TlsMasterSecretParameterSpec (RAW premaster, version 3.3, a known PRF hash) and
 * stores the spec and HMAC algorithm that engineGenerateKey reads, so init must come first; the
 * other init forms throw.
 */
package com.vmware.vdi.jce;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import sun.security.internal.spec.TlsMasterSecretParameterSpec;

/**
 * The TLS 1.2 master secret (RFC 5246, section 8.1) from the premaster secret
 * and the client and server randoms, or from the session hash when the
 * extended master secret (RFC 7627) is used, as a 48-byte "TlsMasterSecret"
 * key.
 */
public final class MasterSecretKeyGenerator extends KeyGeneratorSpi {
    private static final String BAD_INIT = "MasterSecretKeyGenerator "
            + "must be initialized using a TlsMasterSecretParameterSpec";

    /**
     * Fixed by RFC 5246 whatever the PRF hash.
     */
    private static final int MASTER_SECRET_LENGTH = 48;

    private TlsMasterSecretParameterSpec spec;

    private HMACAlgorithm macAlg;

    public MasterSecretKeyGenerator() {
    }

    @Override
    protected SecretKey engineGenerateKey() {
        if (spec == null) {
            throw new IllegalStateException("MasterSecretKeyGenerator must be initialized");
        }
        // A non-empty session hash selects the extended master secret seed; an empty one falls
        // back to the randoms, so two 32-byte randoms give a 64-byte seed with label "master
        // secret".
        byte[] seed = spec.getExtendedMasterSecretSessionHash();
        String label = "extended master secret";
        if (seed.length == 0) {
            // master secret seed: client random followed by server random
            byte[] clientRand = spec.getClientRandom();
            byte[] serverRand = spec.getServerRandom();
            seed = new byte[clientRand.length + serverRand.length];
            System.arraycopy(clientRand, 0, seed, 0, clientRand.length);
            System.arraycopy(serverRand, 0, seed, clientRand.length, serverRand.length);
            label = "master secret";
        }
        try {
            // The hash length sets the block size: SHA-384 gives 48 bytes in one block, SHA-256
            // needs two blocks, with the second cut to 16 bytes.
            return new SecretKeySpec(PRFKeyGenerator.PRF(macAlg.name(), spec.getPremasterSecret(), seed,
                    label.getBytes(StandardCharsets.UTF_8), MASTER_SECRET_LENGTH, spec.getPRFHashLength()),
                    "TlsMasterSecret");
        } catch (Exception e) {
            // Wrapped as the unchecked ProviderException because engineGenerateKey declares no
            // checked exceptions.
            throw new ProviderException("Could not generate master secret", e);
        }
    }

    @Override
    protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
            throws InvalidAlgorithmParameterException {
        if (!(params instanceof TlsMasterSecretParameterSpec)) {
            throw new InvalidAlgorithmParameterException(BAD_INIT);
        }
        TlsMasterSecretParameterSpec s = (TlsMasterSecretParameterSpec) params;
        if (!"RAW".equals(s.getPremasterSecret().getFormat())) {
            throw new InvalidAlgorithmParameterException("Key encoding format must be RAW");
        }
        // The version is packed as major << 8 | minor: 3 and 3 give 0x0303 and pass, while TLS 1.1
        // (3, 2) gives 0x0302 and is rejected.
        if ((s.getMajorVersion() << 8 | s.getMinorVersion()) != 0x0303) {
            throw new InvalidAlgorithmParameterException("Only TLS 1.2 is supported");
        }
        try {
            // Hash names without an HMAC, such as "NONE", surface as the checked init exception.
            macAlg = HMACAlgorithm.fromHashAlg(s.getPRFHashAlg());
        } catch (IllegalArgumentException iae) {
            throw new InvalidAlgorithmParameterException("PRF algorithm not handled", iae);
        }
        // Stored only after every check passes, so a failed init leaves the earlier state in
        // place.
        spec = s;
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
