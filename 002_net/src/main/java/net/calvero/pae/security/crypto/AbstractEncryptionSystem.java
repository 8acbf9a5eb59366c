package net.calvero.pae.security.crypto;

import com.vmware.vdi.commonutils.Base64;
import com.vmware.vdi.logger.Logger;

import java.nio.charset.StandardCharsets;

/**
 * Abstract class that implements the decrypt and encrypt methods.
 *
 */
public abstract class AbstractEncryptionSystem implements EncryptionSystem
{
    private static final Logger log = Logger.getLogger (AbstractEncryptionSystem.class);


    /**
     * Algorithm dependent decrypt method.
     * @param keyString the key
     * @param enc the data to decrypt
     * @return decrypted data
     */
    public abstract byte[] decrypt(char keyString[],byte[] enc);

    /**
     * Expects Base64 text. Any failure, whether bad Base64, a null key or a cipher error, is
     * logged and returns null.
     */
    public byte[] decrypt (Key key,String enc)
    {
        byte[] dec = null;

        try
        {
            byte[] cipherText = com.vmware.vdi.commonutils.Base64.decodeFromString(enc);

            dec = decrypt(key.getValue(),cipherText);
        }
        catch (Exception e)
        {
            log.error ("Decryption failed (" + e + ")");
            // Callers must check for null; no exception reaches them.
            return null;
        }

        return dec;
    }

    /**
     * Algorithm dependent encrypt method.
     * @param keyString the key
     * @param enc the data to encrypt
     * @return the encrypted data
     */
    public abstract byte[] encrypt (char[] keyString, byte[] enc);

    public byte[] encrypt (Key key,byte[] enc)
    {
        byte[] result = null;

        try
        {
            byte[] dec = encrypt(key.getValue(), enc);
            // A null result from the primitive stays null instead of being encoded.
            result = (dec != null ? Base64.encode(dec) : null);

        }
        catch (Exception e)
        {
            log.error ("Encryption failed (" + e + ")");
            return null;
        }
        return result;
    }

    public byte[] getData (Key key,String ref)
    {
        byte[] result = null;

        try
        {
            // Same as decrypt, with its own catch that logs a different message.
            result = decrypt (key,ref);
        }
        catch (Exception e)
        {
            log.error ("Get data failed (" + e + ")");
            return null;
        }

        return result;
    }

    public String putData (Key key,byte[] dataStr)
    {
        String result = null;

        try
        {
            byte[] enc = encrypt (key,dataStr);
            // Base64 output is ASCII, so decoding it as UTF-8 is lossless.
            result = (enc != null ? new String(enc, StandardCharsets.UTF_8) : null);
        }
        catch (Exception e)
        {
            log.error ("Put data failed (" + e + ")");
            return null;
        }

        return result;
    }
}
