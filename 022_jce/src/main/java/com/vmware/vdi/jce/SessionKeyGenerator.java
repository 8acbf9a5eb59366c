/*
 * Derives TLS 1.2 session keys as a KeyGenerator service. engineInit checks a
 * TlsKeyMaterialParameterSpec and keeps it along with the matching HMAC algorithm.
 * engineGenerateKey later runs PRFKeyGenerator.PRF over the master secret and returns the results
 * as a TlsKeyMaterialSpec. These two fields are the only state shared between the calls, so init
 * with a spec must come first; the other init forms always throw. The PRF output is cut in a fixed
 * order into client and server MAC keys, cipher keys and IVs, and any group whose length is zero
 * is skipped.
 */
package com.vmware.vdi.jce;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.Key;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import sun.security.internal.spec.TlsKeyMaterialParameterSpec;
import sun.security.internal.spec.TlsKeyMaterialSpec;

/**
 * A specialized key generator object which can generate the encryption/MAC
 * keys and the IVs for both sides of a TLS 1.2 communications channel from
 * the master secret and the client and server randoms, as described by a
 * {@link TlsKeyMaterialParameterSpec}.
 */
public final class SessionKeyGenerator extends KeyGeneratorSpi {
    private static final String NO_INIT = "SessionKeyGenerator must be initialized";

    private static final String BAD_INIT = "SessionKeyGenerator "
            + "must be initialized using a TlsKeyMaterialParameterSpec";

    private static final String BAD_FORM = "Key encoding format must be RAW";

    private static final String BAD_ALG = "PRF algorithm not handled";

    private static final String BAD_EXP = "No support for EXPORT ciphersuites";

    private static final String BAD_GEN = "Could not generate key material";

    private static final String BAD_VER = "Only TLS 1.2 is supported";

    /**
     * Major version 3 in the high byte and minor version 3 in the low byte, matching the value
     * built in engineInit.
     */
    private static final int VER_TLS12 = 0x0303;

    private static final String KEY_EXPANSION_LABEL = "key expansion";

    /**
     * Stays null until engineInit accepts a spec; engineGenerateKey rejects the null case with
     * IllegalStateException.
     */
    private TlsKeyMaterialParameterSpec spec;

    private HMACAlgorithm macAlg;

    public SessionKeyGenerator() {
    }

    @Override
    protected SecretKey engineGenerateKey() {
        if (spec == null) {
            throw new IllegalStateException(NO_INIT);
        }
        try {
            byte[] serverRand = spec.getServerRandom();
            byte[] clientRand = spec.getClientRandom();
            // The seed puts the server random before the client random; swapping them would give
            // different key material.
            byte[] seed = new byte[serverRand.length + clientRand.length];
            System.arraycopy(serverRand, 0, seed, 0, serverRand.length);
            System.arraycopy(clientRand, 0, seed, serverRand.length,
                    clientRand.length);
            // Two copies, client and server, of each MAC key, cipher key and IV. For example, MAC
            // 32, cipher key 16 and IV 16 gives 2 * 64 = 128 bytes.
            int prfLen = 2 * (spec.getMacKeyLength()
                    + spec.getCipherKeyLength()
                    + spec.getIvLength());
            byte[] prf = PRFKeyGenerator.PRF(macAlg.name(), spec.getMasterSecret(), seed,
                    KEY_EXPANSION_LABEL.getBytes("UTF8"), prfLen,
                    spec.getPRFHashLength());
            // With the example lengths, the client MAC is at 0 and the server MAC at 32, the
            // cipher keys are at 64 and 80, and the IVs are at 96 and 112.
            int prfOffset = 0;
            SecretKey clientMacKey = null;
            SecretKey serverMacKey = null;
            int macLength = spec.getMacKeyLength();
            if (macLength > 0) {
                byte[] macKeyBytes = new byte[macLength];
                System.arraycopy(prf, prfOffset, macKeyBytes, 0, macLength);
                prfOffset += macLength;
                clientMacKey = new SecretKeySpec(macKeyBytes, "Mac");
                System.arraycopy(prf, prfOffset, macKeyBytes, 0, macLength);
                prfOffset += macLength;
                serverMacKey = new SecretKeySpec(macKeyBytes, "Mac");
            }
            SecretKey clientCipherKey = null;
            SecretKey serverCipherKey = null;
            int keyLength = spec.getCipherKeyLength();
            if (keyLength > 0) {
                byte[] cipherKeyBytes = new byte[keyLength];
                String alg = spec.getCipherAlgorithm();
                System.arraycopy(prf, prfOffset, cipherKeyBytes, 0, keyLength);
                prfOffset += keyLength;
                clientCipherKey = new SecretKeySpec(cipherKeyBytes, alg);
                System.arraycopy(prf, prfOffset, cipherKeyBytes, 0, keyLength);
                prfOffset += keyLength;
                serverCipherKey = new SecretKeySpec(cipherKeyBytes, alg);
            }
            IvParameterSpec clientIv = null;
            IvParameterSpec serverIv = null;
            int ivLength = spec.getIvLength();
            if (ivLength > 0) {
                byte[] ivBytes = new byte[ivLength];
                System.arraycopy(prf, prfOffset, ivBytes, 0, ivLength);
                prfOffset += ivLength;
                clientIv = new IvParameterSpec(ivBytes);
                // The offset is not advanced after the server IV, since it is the last slice.
                System.arraycopy(prf, prfOffset, ivBytes, 0, ivLength);
                serverIv = new IvParameterSpec(ivBytes);
            }
            return new TlsKeyMaterialSpec(clientMacKey, serverMacKey,
                    clientCipherKey, clientIv, serverCipherKey, serverIv);
        } catch (Exception e) {
            throw new ProviderException(BAD_GEN, e);
        }
    }

    @Override
    protected void engineInit(AlgorithmParameterSpec apspec, SecureRandom random)
            throws InvalidAlgorithmParameterException {
        if (!(apspec instanceof TlsKeyMaterialParameterSpec)) {
            throw new InvalidAlgorithmParameterException(BAD_INIT);
        }
        spec = (TlsKeyMaterialParameterSpec) apspec;
        try {
            // An unknown PRF hash name surfaces as IllegalArgumentException, which is turned into
            // the checked parameter exception callers of init expect.
            macAlg = HMACAlgorithm.fromHashAlg(spec.getPRFHashAlg());
        } catch (IllegalArgumentException iae) {
            throw new InvalidAlgorithmParameterException(BAD_ALG, iae);
        }
        // The master secret must be present and expose RAW bytes, because the PRF works on its
        // encoded key bytes.
        Key secretKey = spec.getMasterSecret();
        if ((secretKey == null)
                || !"RAW".equals(secretKey.getFormat())) {
            throw new InvalidAlgorithmParameterException(BAD_FORM);
        }
        // Packs major and minor into one int, so TLS 1.2 (3, 3) becomes 0x0303 and any other pair
        // fails.
        int ver = spec.getMajorVersion() << 8 | spec.getMinorVersion();
        if (ver != VER_TLS12) {
            throw new InvalidAlgorithmParameterException(BAD_VER);
        }
        // A nonzero expanded key length marks an export suite, which this generator does not
        // derive.
        if (spec.getExpandedCipherKeyLength() != 0) {
            throw new InvalidAlgorithmParameterException(BAD_EXP);
        }
    }

    /**
     * Without a TlsKeyMaterialParameterSpec there are no randoms or lengths to work from, so both
     * of these init forms always throw.
     */
    @Override
    protected void engineInit(SecureRandom random) {
        throw new InvalidParameterException(BAD_INIT);
    }

    @Override
    protected void engineInit(int keysize, SecureRandom random) {
        throw new InvalidParameterException(BAD_INIT);
    }

}
