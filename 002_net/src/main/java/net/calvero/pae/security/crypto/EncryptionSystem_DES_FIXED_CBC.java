package net.calvero.pae.security.crypto;

import gnu.crypto.mode.IMode;
import gnu.crypto.mode.ModeFactory;

import java.security.InvalidKeyException;
import java.util.HashMap;

/**
 * Implement a symmetric encryption system using a fixed DES key and IV,
 * and a CBC mode. The plain text length is stored in the first and last
 * byte of the padded block sequence.
 * Uses gnu.crypto for cryptographic operations.
 * The key is well-known, so this should not be used for encryption of
 * anything sensitive.
 *
 */

public class EncryptionSystem_DES_FIXED_CBC extends AbstractEncryptionSystem {

    public static final int    BLOCK_SIZE            = 8;

    public int getBlockSize() {
        return BLOCK_SIZE;
    }

    /**
     * init() refills these before every scramble and unscramble. With a fixed key and IV, the same
     * input always produces the same output.
     */
    byte []	desKey  = new byte [8];
    byte [] desIV   = new byte [8];

    /**
     * Convert unsigned int to byte
     * @param uin Input int value (must be positive and <= 255)
     * @return Corresponding byte value
     */
    private static byte u2b (int uin) throws IllegalArgumentException
    {
        byte b;  // to convert

        // Maps 0..255 onto Java's signed byte range; for example, 200 becomes -56.
        if (uin <=255 && uin >=0)
        {
            if (uin>127)
                b = (byte)(uin-256);
            else
                b = (byte)uin;
            return b;
        }
        throw new IllegalArgumentException("Input must be 0-255");
    }

    /**
     * Convert byte to unsigned int
     * @param b Input byte
     * @return Corresponding unsigned int 
     */
    private static int b2u (byte b) throws IllegalArgumentException
    {
        int uin; // to convert

        // Inverse of u2b; for example, -56 becomes 200 again.
        uin = (b>=0) ? b : b+256;
        return uin;
    }

    /**
     * Initialize constant parameters for the DES key and IV.
     */
    private void init (){
        desKey[0] = u2b (185);
        desKey[1] = u2b (59);
        desKey[2] = u2b (42);
        desKey[3] = u2b (50);
        desKey[4] = u2b (227);
        desKey[5] = u2b (227);
        desKey[6] = u2b (81);
        desKey[7] = u2b (62);

        desIV[0] = u2b(1);
        desIV[1] = u2b(243);
        desIV[2] = u2b(113);
        desIV[3] = u2b(80);
        desIV[4] = u2b(1);
        desIV[5] = u2b(243);
        desIV[6] = u2b(113);
        desIV[7] = u2b(80);

    }

    /**
     * Expand encryption input by adding two bytes encoding the length, and padding to
     * a multiple of 8 bytes. Encrypt with DES, and CBC mode.
     * @param in Input bytes
     * @param cbIn Number of bytes in input (unsigned int)
     * @return Encrypted bytes
     * @throws IllegalArgumentException
     */
    public byte[] scramble(byte[] in, int cbIn) throws IllegalArgumentException
    {
        // Break length down to two bytes
        int hibyte = cbIn / 256;
        // The length is split into a high and a low byte, so the limit is 65535 bytes. A length of
        // 65536 gives hibyte 256 and is rejected.
        int lobyte = cbIn % 256;
        if (hibyte >255)
            throw new IllegalArgumentException("Input array too long!");

        // Pad data
        cbIn += 2;  // add length
        // Layout: [hi][data][zero fill][lo], with a total that is a multiple of 8. With 13 bytes:
        // 15 including the length bytes, plus 1 fill byte, giving 16 bytes with hi 0 at index 0
        // and lo 13 at index 15. With 6 bytes no fill is needed and the output is 8 bytes.
        int cbPad = (cbIn % BLOCK_SIZE) > 0 ? BLOCK_SIZE-(cbIn % BLOCK_SIZE) : 0;
        // Extend array with padding
        int cbOut = cbIn+cbPad;
        byte [] pad = new byte[cbOut];
        pad[0]=u2b(hibyte);
        pad[cbOut-1]=u2b(lobyte);
        // Only the first cbIn bytes of in are copied, so in may be longer than cbIn.
        System.arraycopy(in, 0, pad, 1, cbIn-2);


        // Encrypt padded array
        init();
        byte [] out = new byte[cbOut];

        final HashMap attr = new HashMap();          
        // This is single DES in CBC mode; unscramble must use the same cipher, key and IV.
        final IMode cbc = ModeFactory.getInstance("cbc", "des", BLOCK_SIZE);

        attr.clear();
        attr.put("gnu.crypto.mode.iv", desIV);
        attr.put("gnu.crypto.cipher.key.material", desKey);
        attr.put ("gnu.crypto.mode.state", new Integer (IMode.ENCRYPTION));             
        try
        {
            cbc.init (attr);
        }
        catch (IllegalStateException exIState)
        {
            return out;
        }
        catch (InvalidKeyException exIKey)
        {  
            return out;
        }
        //----------- Encrypt ------------------
        for (int offset = 0; offset < cbOut; offset += BLOCK_SIZE)
        {
            cbc.update(pad, offset, out, offset);
        }
        return out;
    }

    /**
     * Decrypt input using DES and CBC mode. Check length from first and last decoded bytes, then
     * return array of that length with padding removed.
     * @param in Encrypted bytes
     * @param cbIn Number of encrypted bytes
     * @return Decrypted bytes
     * @throws IllegalArgumentException
     */
    public byte[] unscramble(byte[] in, int cbIn) throws IllegalArgumentException
    {
        // Only whole 8-byte blocks can be decrypted, since no cipher padding is used.
        if (cbIn % BLOCK_SIZE !=0)
            throw new IllegalArgumentException("Encrypted data wrong size!");

        // Decrypt data
        init();
        byte [] out = new byte[cbIn];

        final HashMap attr = new HashMap();          
        final IMode cbc = ModeFactory.getInstance("cbc", "des", BLOCK_SIZE);

        attr.clear();
        attr.put("gnu.crypto.mode.iv", desIV);
        attr.put("gnu.crypto.cipher.key.material", desKey);
        attr.put ("gnu.crypto.mode.state", new Integer (IMode.DECRYPTION));         

        try
        {
            cbc.init (attr);
        }
        catch (IllegalStateException exIState)
        {
            return out;
        }
        catch (InvalidKeyException exIKey)
        {  
            return out;
        }
        //----------- Decrypt ------------------
        for (int offset = 0; offset < cbIn; offset += BLOCK_SIZE)
        {
            cbc.update(in, offset, out, offset);
        }

        // Extract approripate bytes from array, using length information
        int hibyte = b2u(out[0]);
        int lobyte = b2u(out[cbIn-1]);
        // The length is rebuilt from the first and last plain bytes; for example, 0 and 13 give
        // 13. Anything longer than the space between them (cbIn - 2) is rejected as corrupted.
        int cbOut = 256*hibyte+lobyte;
        if (cbOut > cbIn-2)
            throw new IllegalArgumentException("Corrupted data");
        byte [] ret = new byte[cbOut];
        System.arraycopy(out, 1, ret, 0, cbOut);
        return ret;
    }

    /**
     * Encrypt byte data. Interface to crypto system,
     * should be used by all higher level callers.
     * @param keyString The key to use (this system ignores the provided key)
     * @param data The data to encrypt
     * @return The encrypted data
     * @throws IllegalArgumentException
     */
    @Override
    public byte[] encrypt(char [] keyString, byte[] data)
    {
        // keyString is not used, so every caller shares the fixed key.
        return scramble(data, data.length);
    }

    /**
     * Decrypt byte data. Interface to crypto system,
     * should be used by all higher level callers.
     * @param keyString The key to use (this system ignores the provided key)
     * @param enc The data to decrypt
     * @return The decrypted data
     * @throws IllegalArgumentException
     */
    @Override
    public byte[] decrypt(char [] keyString, byte[] enc){
        return unscramble(enc, enc.length);
    }
}
