/*
 * Encrypts and decrypts bytes with AES in 8-bit CFB mode without padding, using the Bouncy Castle
 * provider named by JCA. Both static methods share one layout: encrypt returns a fresh random
 * 16-byte IV followed by the ciphertext, and decrypt splits that IV back off before decrypting.
 * Cipher failures inside either method are logged and yield null instead of an exception.
 */
package net.calvero.pae.security.crypto;

import com.vmware.vdi.commonutils.JCA;
import com.vmware.vdi.logger.Logger;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Class implementing AES/CFB8 encryption.
 *
 */
public class EncryptionSystem_AES_128_CFB
{
    private static final Logger log = Logger.getLogger (EncryptionSystem_AES_128_CFB.class);

    // The AES block size.
    public static final int BLOCK_SIZE =  16;
    public static final int KEY_SIZE   =  16;

    public int getBlockSize()
    {
        return BLOCK_SIZE;
    }


    /**
     * Copies count bytes one by one with no checks of its own, so offsets past either array's end
     * throw ArrayIndexOutOfBoundsException.
     */
    public static void copyBytes(byte[] source,byte[] target,int sourceOffset,int count,int destinationOffset)
    {
        for(int c=0; c<count; c++)
        {
            target[destinationOffset+c] = source[sourceOffset+c];
        }
    }

    public static byte[] encrypt (char[] key,byte[] enc)
    {
        Cipher theCipher = null;

        byte[] result     = null;
        byte[] resultByte = null;
        byte[] keyStringBytes = EncryptionUtility.charsToBytes (key);

        byte[] iv = new byte[BLOCK_SIZE];
        try
        {
            SecureRandom thePRNG = new SecureRandom();

            // A new IV on each call makes equal inputs encrypt differently; decrypt can only
            // recover it because it is stored at the front of the result.
            thePRNG.nextBytes(iv);

            SecretKey skeySpec = new SecretKeySpec(keyStringBytes, "AES");

            theCipher = Cipher.getInstance("AES/CFB8/NoPadding", JCA.getBouncyCastleProviderName());

            theCipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv));

            // CFB8 without padding keeps the length, so a 5-byte input gives 5 cipher bytes and a
            // 21-byte result.
            resultByte = theCipher.doFinal(enc);

            // The final result is a concatenation of the IV and enc arrays.
            result = new byte[resultByte.length+BLOCK_SIZE];

            copyBytes(iv,        result,0,BLOCK_SIZE,         0);
            copyBytes(resultByte,result,0,resultByte.length,  BLOCK_SIZE);
        }
        catch (Exception e)
        {
            log.error("AES128withCFB encryption failed - " + EncryptionUtility.printExceptionStack(e));
        }
        return result;
    }

    public static byte[] decrypt (char[] keyString,byte[] cipherText)
    {
        byte[] result = null;

        // The cipherText parm is a concatenation of the IV and enc arrays so we
        // need to split it out again to create the IV and enc arrays again.
        if (cipherText.length < BLOCK_SIZE)
        {
            // This check sits outside the try, so short input reaches the caller as an exception
            // rather than null; exactly 16 bytes decrypts to an empty array.
            throw new IllegalArgumentException("cipherText length " + cipherText.length + " is too short");
        }

        try
        {
            byte[] keyStringBytes = EncryptionUtility.charsToBytes (keyString);

            byte[] iv = new byte[BLOCK_SIZE];
            copyBytes(cipherText,iv,0,BLOCK_SIZE,0);

            int encLen = cipherText.length-BLOCK_SIZE;
            byte[] enc = new byte[encLen];
            copyBytes(cipherText,enc,BLOCK_SIZE,encLen,0);

            SecretKey keySpec = new SecretKeySpec(keyStringBytes, "AES");

            Cipher theCipher = Cipher.getInstance("AES/CFB8/NoPadding", JCA.getBouncyCastleProviderName());

            theCipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv));

            result = theCipher.doFinal(enc);
        }
        catch (Exception e)
        {
            log.error("AES128withCFB decryption failed - " + EncryptionUtility.printExceptionStack(e));
        }
        return result;
    }
}
