package com.vmware.vdi.jce;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import java.security.InvalidAlgorithmParameterException;

import org.junit.jupiter.api.Test;

import sun.security.internal.spec.TlsKeyMaterialParameterSpec;
import sun.security.internal.spec.TlsKeyMaterialSpec;

/** TLS 1.2 key material from the "VDM" provider's SunTls12KeyMaterial generator. */
class SessionKeyGeneratorTest {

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
        byte[] prf = expectedPrf(masterBytes, "key expansion", seed, 2 * (32 + 16 + 16));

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
        assertThrows(InvalidAlgorithmParameterException.class, () -> kg.init(spec(master, 2, "SHA-256")));
        assertThrows(InvalidAlgorithmParameterException.class, () -> kg.init(spec(master, 3, "NONE")));
    }
}
