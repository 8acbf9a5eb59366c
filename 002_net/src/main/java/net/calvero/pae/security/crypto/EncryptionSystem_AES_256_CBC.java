/*
 * Encrypts and decrypts bytes with AES in CBC mode under a key given as chars, one byte per char.
 * encrypt draws a fresh 16-byte IV and returns the IV followed by the cipher text, and decrypt
 * splits that same layout. Both log any failure and return null.
 */
package net.calvero.pae.security.crypto;

import com.vmware.vdi.commonutils.JCA;
import com.vmware.vdi.logger.Logger;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256 in CBC mode with PKCS#5 padding; the random IV leads the cipher text.
 */
public class EncryptionSystem_AES_256_CBC extends AbstractEncryptionSystem
{
    private static final Logger log = Logger.getLogger(EncryptionSystem_AES_256_CBC.class);

    public static final int BLOCK_SIZE = 16;
    public static final int KEY_SIZE   = 32;

    private static final SecureRandom random = new SecureRandom();

    @Override
    public byte[] encrypt(char[] keyString, byte[] data)
    {
        try {
            // A new random IV is drawn for every message, so equal plaintexts under one key give
            // different output.
            byte[] iv = new byte[BLOCK_SIZE];
            random.nextBytes(iv);
            Cipher c = JCA.newCipher("AES/CBC/PKCS5Padding");
            // Each char becomes one byte, so the AES key size follows the char count of keyString.
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(EncryptionUtility.charsToBytes(keyString), "AES"),
                    new IvParameterSpec(iv));
            byte[] ct = c.doFinal(data);
            // For example, 5 data bytes pad to one 16-byte block, so the output is 16 + 16 = 32
            // bytes.
            byte[] out = new byte[BLOCK_SIZE + ct.length];
            System.arraycopy(iv, 0, out, 0, BLOCK_SIZE);
            System.arraycopy(ct, 0, out, BLOCK_SIZE, ct.length);
            return out;
        }
        catch (Exception e) {
            log.error("AES256withCBC encryption failed - " + e);
            return null;
        }
    }

    @Override
    public byte[] decrypt(char[] keyString, byte[] enc)
    {
        try {
            Cipher c = JCA.newCipher("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(EncryptionUtility.charsToBytes(keyString), "AES"),
                    new IvParameterSpec(enc, 0, BLOCK_SIZE));
            return c.doFinal(enc, BLOCK_SIZE, enc.length - BLOCK_SIZE);
        }
        catch (Exception e) {
            log.error("AES256withCBC decryption failed - " + e);
            return null;
        }
    }
}
