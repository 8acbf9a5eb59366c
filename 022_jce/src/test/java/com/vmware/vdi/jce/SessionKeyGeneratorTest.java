/*
 * Checks the VDM provider's TLS services by their results. Key material is compared with a PRF
 * computed here from HMAC-SHA256, and the PRF, premaster, master secret and RSA unwrap services
 * are compared with SunJCE's on the same inputs. Helpers build deterministic byte arrays and
 * specs. Two of them reduce a generated or unwrapped key to a string of its algorithm and bytes,
 * so a mismatch prints both sides. The last test registers the provider globally, which the
 * name-based lookups in its helpers need.
 */
package com.vmware.vdi.jce;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECGenParameterSpec;

import org.junit.jupiter.api.Test;

import sun.security.internal.spec.TlsKeyMaterialParameterSpec;
import sun.security.internal.spec.TlsKeyMaterialSpec;
import sun.security.internal.spec.TlsMasterSecretParameterSpec;
import sun.security.internal.spec.TlsPrfParameterSpec;
import sun.security.internal.spec.TlsRsaPremasterSecretParameterSpec;

/** TLS 1.2 key material from the "VDM" provider's SunTls12KeyMaterial generator; its other services against the JDK's. */
class SessionKeyGeneratorTest {

    /**
     * This is a deterministic fill: b[i] = start + 7*i cut to a byte, so bytes(3, 1) is {1, 8,
     * 15}; different starts keep the client and server randoms apart.
     */
    private static byte[] bytes(int len, int start) {
        byte[] b = new byte[len];
        for (int i = 0; i < len; i++) {
            b[i] = (byte) (start + i * 7);
        }
        return b;
    }

    /** RFC 5246 section 5, written out on its own: P_SHA256(secret, label + seed). */
    private static byte[] expectedPrf(byte[] secret, String label, byte[] seed, int len) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret, "HmacSHA256"));
        ByteArrayOutputStream ls = new ByteArrayOutputStream();
        ls.write(label.getBytes(StandardCharsets.US_ASCII));
        ls.write(seed);
        byte[] labelSeed = ls.toByteArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A starts as label + seed, and each round sets A to HMAC(A) and appends HMAC(A + label +
        // seed). That gives 32 bytes a round, so 128 bytes take four rounds, and the final copy
        // trims any overshoot.
        byte[] a = labelSeed;
        while (out.size() < len) {
            a = mac.doFinal(a);
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            in.write(a);
            in.write(labelSeed);
            out.write(mac.doFinal(in.toByteArray()));
        }
        return Arrays.copyOf(out.toByteArray(), len);
    }

    private static TlsKeyMaterialParameterSpec spec(SecretKey master, int minor, String prfHash) {
        // AES-128-CBC with HMAC-SHA256: 32-byte MAC keys, 16-byte cipher keys, 16-byte IVs
        return new TlsKeyMaterialParameterSpec(master, 3, minor, bytes(32, 1), bytes(32, 100),
                "AES", 16, 0, 16, 32, prfHash, 32, 64);
    }

    @Test
    void keyMaterialIsTheTls12Prf() throws Exception {
        byte[] masterBytes = bytes(48, 33);
        SecretKey master = new SecretKeySpec(masterBytes, "TlsMasterSecret");
        KeyGenerator kg = KeyGenerator.getInstance("SunTls12KeyMaterial", new Provider());
        kg.init(spec(master, 3, "SHA-256"));
        TlsKeyMaterialSpec km = (TlsKeyMaterialSpec) kg.generateKey();

        // key expansion seed: server random + client random
        byte[] seed = new byte[64];
        System.arraycopy(bytes(32, 100), 0, seed, 0, 32);
        System.arraycopy(bytes(32, 1), 0, seed, 32, 32);
        // The key block holds two MAC keys, two cipher keys and two IVs: 2 * (32 + 16 + 16) = 128
        // bytes.
        byte[] prf = expectedPrf(masterBytes, "key expansion", seed, 2 * (32 + 16 + 16));

        // The block is sliced in the order client MAC, server MAC, client key, server key, client
        // IV, server IV, so the offsets run 0, 32, 64, 80, 96, 112.
        assertArrayEquals(Arrays.copyOfRange(prf, 0, 32), km.getClientMacKey().getEncoded());
        assertArrayEquals(Arrays.copyOfRange(prf, 32, 64), km.getServerMacKey().getEncoded());
        assertArrayEquals(Arrays.copyOfRange(prf, 64, 80), km.getClientCipherKey().getEncoded());
        assertArrayEquals(Arrays.copyOfRange(prf, 80, 96), km.getServerCipherKey().getEncoded());
        assertArrayEquals(Arrays.copyOfRange(prf, 96, 112), km.getClientIv().getIV());
        assertArrayEquals(Arrays.copyOfRange(prf, 112, 128), km.getServerIv().getIV());
    }

    @Test
    void onlyTls12WithAKnownPrfHash() throws Exception {
        SecretKey master = new SecretKeySpec(bytes(48, 33), "TlsMasterSecret");
        KeyGenerator kg = KeyGenerator.getInstance("SunTls12KeyMaterial", new Provider());
        // Minor version 2 is TLS 1.1, and "NONE" is no PRF hash; both must be rejected at init,
        // before any key is made.
        assertThrows(InvalidAlgorithmParameterException.class, () -> kg.init(spec(master, 2, "SHA-256")));
        assertThrows(InvalidAlgorithmParameterException.class, () -> kg.init(spec(master, 3, "NONE")));
    }

    /** The key a provider's generator makes from the spec: its algorithm and bytes. */
    private static String generated(String alg, String provider, AlgorithmParameterSpec spec) throws Exception {
        KeyGenerator kg = KeyGenerator.getInstance(alg, provider);
        kg.init(spec);
        SecretKey key = kg.generateKey();
        // The algorithm name is followed by the encoded bytes, so assertEquals compares both and
        // prints both on failure.
        return key.getAlgorithm() + Arrays.toString(key.getEncoded());
    }

    /** The premaster secret a provider's RSA cipher unwraps, a fixed-seed random replacing a bad one. */
    private static String unwrapped(String provider, KeyPair pair, byte[] wrapped) throws Exception {
        // A new SHA1PRNG seeded before its first use gives the same stream on every call, so a
        // replaced secret can be compared across providers.
        SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
        random.setSeed(42);
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding", provider);
        // Client and server versions are both 0x0303 (TLS 1.2), so only a decrypted secret
        // starting 3, 3 passes the version check.
        c.init(Cipher.UNWRAP_MODE, pair.getPrivate(), new TlsRsaPremasterSecretParameterSpec(0x0303, 0x0303), random);
        SecretKey key = (SecretKey) c.unwrap(wrapped, "TlsRsaPremasterSecret", Cipher.SECRET_KEY);
        return key.getAlgorithm() + Arrays.toString(key.getEncoded());
    }

    @Test
    void registeredServicesComputeAsTheJdk() throws Exception {
        // Registering the provider lets the "VDM" name resolve in getInstance; it stays registered
        // for the rest of the JVM.
        Security.addProvider(new Provider());
        AlgorithmParameterSpec prf = new TlsPrfParameterSpec(new SecretKeySpec(bytes(48, 5), "TlsMasterSecret"),
                "client finished", bytes(32, 9), 12, "SHA-384", 48, 128);
        assertEquals(generated("SunTls12Prf", "SunJCE", prf), generated("SunTls12Prf", "VDM", prf));

        // The spec carries a fixed encoded secret, and the premaster made from it feeds the master
        // secret specs and the RSA round trip below.
        AlgorithmParameterSpec pre = new TlsRsaPremasterSecretParameterSpec(0x0303, 0x0303, bytes(48, 3));
        assertEquals(generated("SunTls12RsaPremasterSecret", "SunJCE", pre),
                generated("SunTls12RsaPremasterSecret", "VDM", pre));
        KeyGenerator kg = KeyGenerator.getInstance("SunTls12RsaPremasterSecret", "VDM");
        kg.init(pre);
        SecretKey premaster = kg.generateKey();

        AlgorithmParameterSpec master = new TlsMasterSecretParameterSpec(premaster, 3, 3, bytes(32, 1), bytes(32, 100),
                "SHA-256", 32, 64);
        assertEquals(generated("SunTls12MasterSecret", "SunJCE", master),
                generated("SunTls12MasterSecret", "VDM", master));
        // This constructor takes a session hash in place of the two randoms, which is the extended
        // master secret form.
        AlgorithmParameterSpec extended = new TlsMasterSecretParameterSpec(premaster, 3, 3, bytes(32, 50),
                "SHA-256", 32, 64);
        assertEquals(generated("SunTls12MasterSecret", "SunJCE", extended),
                generated("SunTls12MasterSecret", "VDM", extended));

        // the premaster secret wrapped with the server's public key, and one of another version
        KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA");
        rsa.initialize(1024);
        KeyPair pair = rsa.generateKeyPair();
        Cipher wrap = Cipher.getInstance("RSA/ECB/PKCS1Padding", "SunJCE");
        wrap.init(Cipher.WRAP_MODE, pair.getPublic());
        // The secret is wrapped by SunJCE with the public key and unwrapped by VDM with the
        // private key, and its bytes must come back unchanged.
        byte[] wrapped = wrap.wrap(premaster);
        assertEquals("TlsRsaPremasterSecret" + Arrays.toString(premaster.getEncoded()), unwrapped("VDM", pair, wrapped));
        byte[] old = premaster.getEncoded();
        // Byte 1 is the minor version, so the secret now carries 0x0302 while the spec expects
        // 0x0303; ENCRYPT_MODE is used because the raw bytes are not a key to wrap.
        old[1] = 2;
        wrap.init(Cipher.ENCRYPT_MODE, pair.getPublic());
        byte[] oldWrapped = wrap.doFinal(old);
        // The mismatched version must be replaced by random bytes, and those bytes must equal what
        // SunJCE returns from the same seeded random.
        assertNotEquals("TlsRsaPremasterSecret" + Arrays.toString(old), unwrapped("VDM", pair, oldWrapped));
        assertEquals(unwrapped("SunJCE", pair, oldWrapped), unwrapped("VDM", pair, oldWrapped));

        AlgorithmParameters ec = AlgorithmParameters.getInstance("EllipticCurve", "VDM");
        ec.init(new ECGenParameterSpec("secp256r1"));
        // The VDM EllipticCurve parameters must encode to an empty array even after init with a
        // named curve.
        assertEquals(0, ec.getEncoded().length);
    }
}
