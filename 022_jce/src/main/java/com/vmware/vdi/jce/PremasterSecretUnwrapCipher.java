/*
 * Unwraps the TLS RSA premaster secret on the server side. Each init sets up a SunJCE RSA cipher
 * in decrypt mode and keeps the premaster parameter spec and the random. Update and doFinal hand
 * their bytes straight to that cipher, while engineUnwrap decrypts the secret and checks it. An
 * init must come before any other call, and unwrapping needs an init that passed a
 * TlsRsaPremasterSecretParameterSpec.
 */
package com.vmware.vdi.jce;

import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

import sun.security.internal.spec.TlsRsaPremasterSecretParameterSpec;

/**
 * RSA/ECB/PKCS1Padding decryption with an RSA private key, which unwraps the
 * TLS RSA premaster secret (RFC 5246, section 7.4.7.1): when the decrypted
 * block has bad padding, is not 48 bytes long or does not carry the client's
 * version, a random 48-byte secret is returned in its place, so the handshake
 * fails later without telling why. The RSA operation itself is the JDK's.
 */
public final class PremasterSecretUnwrapCipher extends CipherSpi {
    private static final String TLS_PREMASTER = "TlsRsaPremasterSecret";

    private static final int PREMASTER_LENGTH = 48;

    /**
     * Does all the RSA work; it is made once per instance and re-initialised on every engineInit,
     * always for decryption, so both DECRYPT_MODE and UNWRAP_MODE decrypt through it.
     */
    private final Cipher rsa;

    /**
     * Holds the client and server versions for the check in engineUnwrap; each init overwrites it,
     * and an init without a spec leaves it null, which blocks unwrapping but not plain decryption.
     */
    private TlsRsaPremasterSecretParameterSpec spec;

    private SecureRandom random;

    public PremasterSecretUnwrapCipher() throws GeneralSecurityException {
        rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding", "SunJCE");
    }

    @Override
    protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
        if (!"ECB".equalsIgnoreCase(mode)) {
            throw new NoSuchAlgorithmException("Unsupported mode " + mode);
        }
    }

    @Override
    protected void engineSetPadding(String padding) throws NoSuchPaddingException {
        if (!"PKCS1Padding".equalsIgnoreCase(padding)) {
            throw new NoSuchPaddingException("Unsupported padding " + padding);
        }
    }

    @Override
    protected int engineGetBlockSize() {
        return 0;
    }

    @Override
    protected int engineGetOutputSize(int inputLen) {
        return rsa.getOutputSize(inputLen);
    }

    @Override
    protected byte[] engineGetIV() {
        return null;
    }

    @Override
    protected AlgorithmParameters engineGetParameters() {
        return null;
    }

    @Override
    protected void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
        try {
            engineInit(opmode, key, (AlgorithmParameterSpec) null, random);
        } catch (InvalidAlgorithmParameterException e) {
            throw new InvalidKeyException(e);
        }
    }

    @Override
    protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
            throws InvalidKeyException, InvalidAlgorithmParameterException {
        // The mode is checked before the key, so ENCRYPT_MODE or WRAP_MODE fails with
        // UnsupportedOperationException whatever key is passed.
        if (opmode != Cipher.DECRYPT_MODE && opmode != Cipher.UNWRAP_MODE) {
            throw new UnsupportedOperationException("Only decryption and unwrapping are supported");
        }
        if (params != null && !(params instanceof TlsRsaPremasterSecretParameterSpec)) {
            throw new InvalidAlgorithmParameterException("Wrong parameters for RSA");
        }
        // UNWRAP_MODE is mapped to DECRYPT_MODE because engineUnwrap calls doFinal on this cipher;
        // if rsa.init throws, spec and random keep the values from the last successful init.
        rsa.init(Cipher.DECRYPT_MODE, key, random);
        spec = (TlsRsaPremasterSecretParameterSpec) params;
        this.random = random;
    }

    @Override
    protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
            throws InvalidKeyException, InvalidAlgorithmParameterException {
        // Only null is accepted, and it goes on with no spec; an instance set up this way can
        // decrypt but not unwrap.
        if (params != null) {
            throw new InvalidAlgorithmParameterException("Wrong parameters for RSA");
        }
        engineInit(opmode, key, random);
    }

    @Override
    protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLen) {
        return rsa.update(input, inputOffset, inputLen);
    }

    @Override
    protected int engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
            throws ShortBufferException {
        return rsa.update(input, inputOffset, inputLen, output, outputOffset);
    }

    @Override
    protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen)
            throws IllegalBlockSizeException, BadPaddingException {
        // This is plain decryption with no premaster checks, so a padding failure reaches the
        // caller as BadPaddingException.
        return rsa.doFinal(input, inputOffset, inputLen);
    }

    @Override
    protected int engineDoFinal(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
            throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {
        return rsa.doFinal(input, inputOffset, inputLen, output, outputOffset);
    }

    @Override
    protected Key engineUnwrap(byte[] wrappedKey, String wrappedKeyAlgorithm, int wrappedKeyType)
            throws InvalidKeyException, NoSuchAlgorithmException {
        if (!TLS_PREMASTER.equals(wrappedKeyAlgorithm) || wrappedKeyType != Cipher.SECRET_KEY) {
            throw new NoSuchAlgorithmException("Only " + TLS_PREMASTER + " secret keys are unwrapped");
        }
        if (spec == null) {
            throw new IllegalStateException("No TlsRsaPremasterSecretParameterSpec specified");
        }
        // The replacement is drawn before decrypting, so the same random bytes are used up whether
        // decryption succeeds or not; with a seeded random the result is repeatable.
        byte[] replacer = new byte[PREMASTER_LENGTH];
        (random != null ? random : new SecureRandom()).nextBytes(replacer);
        byte[] encoded;
        try {
            encoded = rsa.doFinal(wrappedKey);
        } catch (BadPaddingException e) {
            encoded = replacer;
        } catch (IllegalBlockSizeException e) {
            throw new InvalidKeyException("Unwrapping failed", e);
        }
        // The first two bytes are read as a big-endian version, so {3, 3} gives 0x0303; under two
        // bytes it is -1, which avoids indexing past the array, and the length test below replaces
        // such a secret anyway.
        int version = encoded.length < 2 ? -1 : (encoded[0] & 0xff) << 8 | (encoded[1] & 0xff);
        // a TLS 1.0 or older client's server may have written the negotiated version
        if (encoded.length != PREMASTER_LENGTH || version != spec.getClientVersion()
                && (spec.getClientVersion() > 0x0301 || version != spec.getServerVersion())) {
            encoded = replacer;
        }
        return new SecretKeySpec(encoded, TLS_PREMASTER);
    }
}
