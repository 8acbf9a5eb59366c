/*
 * Encrypts bytes with AES-GCM under a char key, using static methods, and optionally authenticates
 * extra data along with the cipher text. encrypt prepends a fresh 12-byte IV. decrypt reads that
 * IV back, then deciphers and checks the 128-bit tag that the cipher appends to its output.
 * Failures, including a tag that does not verify, are logged and return null. Both calls must be
 * given the same aad.
 */
package net.calvero.pae.security.crypto;

import com.vmware.vdi.commonutils.JCA;
import com.vmware.vdi.logger.Logger;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256-GCM with optional additional authenticated data; the random 12-byte IV leads the cipher
 * text and the 16-byte tag ends it.
 */
public class EncryptionSystem_AES_256_GCM
{
    private static final Logger log = Logger.getLogger(EncryptionSystem_AES_256_GCM.class);

    public static final int IV_SIZE  = 12;
    public static final int TAG_BITS = 128;

    private static final SecureRandom random = new SecureRandom();

    public static byte[] encrypt(char[] key, byte[] data, byte[] aad)
    {
        try {
            byte[] iv = new byte[IV_SIZE];
            // GCM needs an IV that is unique for each key, so a random 12-byte one is drawn on
            // every call.
            random.nextBytes(iv);
            Cipher c = JCA.newCipher("AES/GCM/NoPadding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(EncryptionUtility.charsToBytes(key), "AES"),
                    new GCMParameterSpec(TAG_BITS, iv));
            // Added before doFinal, as GCM requires. A null aad skips this step, which matches
            // only cipher text that was also made without aad.
            if (aad != null) {
                c.updateAAD(aad);
            }
            byte[] ct = c.doFinal(data);
            // For example, 10 data bytes give 12 + 10 + 16 = 38 bytes, since ct already includes
            // the tag.
            byte[] out = new byte[IV_SIZE + ct.length];
            System.arraycopy(iv, 0, out, 0, IV_SIZE);
            System.arraycopy(ct, 0, out, IV_SIZE, ct.length);
            return out;
        }
        catch (Exception e) {
            log.error("AES256withGCM encryption failed - " + e);
            return null;
        }
    }

    public static byte[] decrypt(char[] key, byte[] enc, byte[] aad)
    {
        try {
            Cipher c = JCA.newCipher("AES/GCM/NoPadding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(EncryptionUtility.charsToBytes(key), "AES"),
                    new GCMParameterSpec(TAG_BITS, enc, 0, IV_SIZE));
            if (aad != null) {
                c.updateAAD(aad);
            }
            // The tag is checked inside doFinal, so a wrong key, IV or aad, or altered bytes,
            // throw and give null.
            return c.doFinal(enc, IV_SIZE, enc.length - IV_SIZE);
        }
        catch (Exception e) {
            log.error("AES256withGCM decryption failed - " + e);
            return null;
        }
    }
}
