package net.calvero.pae.security.crypto;

import com.vmware.vdi.logger.Logger;

import gnu.crypto.cipher.TripleDES;
import gnu.crypto.mac.MacFactory;
import gnu.crypto.mode.IMode;
import gnu.crypto.mode.ModeFactory;
import gnu.crypto.prng.PBKDF2;

import java.security.SecureRandom;
import java.util.HashMap;

/**
 * Password-based symmetric encryption using DES EDE3 in CBC mode.
 */

public class EncryptionSystem_DES_EDE_CBC extends AbstractEncryptionSystem {

    @SuppressWarnings("unused")
    private static final Logger log = Logger.getLogger(EncryptionSystem_DES_EDE_CBC.class);

    public static final int    BLOCK_SIZE            = 8;
    public static final int    KEY_SIZE              = 24;
    public static final int    SALT_SIZE             = 8;
    public static final int    PBKDF2_ITERATIONS     = 1500;

    //Utility function to copy a subsequence in one array to a subsequence in another array 
    public static void copyBytes(byte source[], byte destination[], int srcOffset, int srcLength, int destOffset) {
        for (int index = 0; index < srcLength; index++) {
            destination[destOffset + index] = source[srcOffset + index];
        }
    }

    public int getBlockSize() {
        return BLOCK_SIZE;
    }

    /*
     * Symmetric encrypt/decrypt routines using DES EDE3 with password-based key and IV.
     * The key derivation function PBKDF2 with SHA1 is used to get a combined key/iv full of bits from
     * a user-provided password.
     */

    @Override
    public byte[] encrypt(char[] keyString, byte[] data)
    {
        // Any exception inside the try is logged and turns into a null result, so callers must
        // check for null.
        byte result[] = null;

        try {

            // A fresh random salt per call makes the same password and data encrypt differently
            // each time. The salt is stored in front of the output so decrypt can derive the same
            // key and IV.
            final PBKDF2 kdf = new PBKDF2(gnu.crypto.mac.MacFactory.getInstance("HMAC-SHA1"));
            final HashMap attr = new HashMap();

            SecureRandom thePRNG;
            int      blocks,
            size,
            padLen;

            // keyset holds 32 bytes: the 24-byte Triple DES key (KEY_SIZE) followed by the 8-byte
            // IV (BLOCK_SIZE).
            byte []  pad,
            keyset = new byte[32],
            salt   = new byte[SALT_SIZE],
            des_key,
            des_iv,
            crypt;

            //----- Initialize salt array with random content, size 8 bytes -----
            thePRNG = new SecureRandom();
            thePRNG.nextBytes (salt);

            char [] passwordBytes = keyString;

            //----- PBE parameters -----
            attr.put ("gnu.crypto.pbe.iteration.count",  new Integer (PBKDF2_ITERATIONS));
            attr.put ("gnu.crypto.pbe.password",         passwordBytes);
            attr.put ("gnu.crypto.pbe.salt",             salt);

            // Iteration count, salt and password must match between encrypt and decrypt, or the
            // derived key and IV differ.
            kdf.init (attr);

            //----- Derive 24-byte key followed by 8-byte IV -----
            kdf.nextBytes (keyset, 0, keyset.length);

            des_key = new byte[KEY_SIZE];
            des_iv  = new byte[BLOCK_SIZE];

            copyBytes(keyset, des_key, 0, KEY_SIZE, 0);
            copyBytes(keyset, des_iv, KEY_SIZE, BLOCK_SIZE, 0);

            //----- Prepare for encryption input -----
            byte [] plainTextBytes = data;
            
            // Pad final plaintext block with random pad
            blocks = plainTextBytes.length / BLOCK_SIZE;
            // A whole number of blocks still gets a pad block, so the 0x00 delimiter is always there.
            padLen = plainTextBytes.length % BLOCK_SIZE;
            // Layout: [random non-zero bytes][0x00][plain text], filling whole blocks. With 13
            // bytes, padLen is 5, giving 2 blocks with 2 random bytes, the delimiter at index 2
            // and the text at 3..15. With 16 bytes, padLen becomes 8, giving 3 blocks with 7
            // random bytes and the delimiter at 7. With 7 bytes there are no random bytes and the
            // delimiter sits at 0.
            if (padLen == 0)
                padLen = BLOCK_SIZE;
            if (padLen > 0) {
                ++blocks;
                //----- Create pad with random values, must be size of one block -----
                pad = new byte [BLOCK_SIZE];
                thePRNG.nextBytes(pad);
                //----- Adjust final pad to avoid zeroes (0x00 is our padding start delimiter), replace with FF -----
                for (int index=0; index < pad.length; index++) {
                   // Zero bytes become 0xFF so that decrypt's scan for the first 0x00 can only
                   // stop at the delimiter.
                   if (pad[index] == (byte)0) { pad[index] = new Integer(0xFF).byteValue(); }
                }
                
                //----- pad to be added to plaintext -----
                size = blocks * BLOCK_SIZE;
                byte [] padPlainTextBytes = new byte[size];
                //----- add random pad bytes to plaintext -----
                copyBytes(pad, padPlainTextBytes, 0,   BLOCK_SIZE - (padLen % BLOCK_SIZE) - 1, 0);
                // place delimiter to end
                padPlainTextBytes[BLOCK_SIZE - (padLen % BLOCK_SIZE) - 1] = 0x00;
                //----- append true plaintext -----
                copyBytes(plainTextBytes, padPlainTextBytes, 0, plainTextBytes.length, BLOCK_SIZE - (padLen % BLOCK_SIZE));
                
                // Make padded plain text byte array
                plainTextBytes = padPlainTextBytes;
            }
            //----- Allocate byte array to hold the encrypted message -----
            size  = blocks * BLOCK_SIZE;
            // The padded text is always whole blocks, so CBC runs without cipher padding and crypt
            // is the same size as the padded text.
            crypt = new byte[size];

            //----- DES/CBC, no padding -----
            TripleDES.adjustParity(des_key, 0);

            // Parity is adjusted the same way in decrypt, and the mode and cipher names match
            // there, so both sides use identical key material.
            final IMode cbc = ModeFactory.getInstance("cbc", "desede", BLOCK_SIZE);

            attr.clear();
            attr.put("gnu.crypto.mode.iv",              des_iv);
            attr.put("gnu.crypto.cipher.key.material",  des_key);
            attr.put("gnu.crypto.mode.state",           new Integer(IMode.ENCRYPTION));

            cbc.init (attr);

            //----------- Encrypt ------------------
            for (int offset = 0; offset < crypt.length; offset += BLOCK_SIZE)
            {
                // Each update call processes exactly one 8-byte block.
                cbc.update(plainTextBytes, offset, crypt, offset);
            }

            //----- Create output byte array that hold the encrypted message, 
            //      including the random number used as salt (first 8 bytes, see init of salt array)
            //      Output = [8-byte "Salt"] + [encrypted message]
            result = new byte [crypt.length + SALT_SIZE];
            copyBytes(salt,  result, 0, SALT_SIZE,    0         );
            copyBytes(crypt, result, 0, crypt.length, SALT_SIZE);
        }
        catch (Exception e) {
            log.error ("Encryption failed - " + e.getMessage());
        }
        return result;

    }


    @Override
    public byte[] decrypt(char[] keyString, byte[] enc)
    {
        byte result[] = null;

        try {

            final byte []  crypt = enc;

            final PBKDF2 kdf = new PBKDF2(gnu.crypto.mac.MacFactory.getInstance("HMAC-SHA1"));
            final HashMap attr = new HashMap();

            byte [] keyset = new byte[32],
            salt   = new byte[SALT_SIZE],
            des_key,
            des_iv,
            encryptedBytes,
            decrypt;

            //----- Decryption parameters -----
            if (crypt.length < 2 * SALT_SIZE)
                throw new RuntimeException ("Message too short");
            // Input must be the 8-byte salt plus at least one whole block. For example, 24 bytes
            // is salt plus 2 blocks, while 20 bytes is rejected.
            if ((crypt.length - SALT_SIZE) % BLOCK_SIZE != 0)
                throw new RuntimeException ("Incorrect message size");

            //----- Retrieve salt from first SALT_SIZE bytes of encrypted message -----
            copyBytes(crypt, salt, 0, SALT_SIZE, 0);
            //----- Extract cipher text, that is all except the salt -----            
            encryptedBytes = new byte [crypt.length - SALT_SIZE]; 
            copyBytes(crypt, encryptedBytes, SALT_SIZE, encryptedBytes.length, 0);
            
            char [] passwordBytes = keyString;

            //----- PBE parameters -----
            attr.put ("gnu.crypto.pbe.iteration.count",     new Integer (PBKDF2_ITERATIONS));
            attr.put ("gnu.crypto.pbe.password",            passwordBytes);
            attr.put ("gnu.crypto.pbe.salt",                salt);

            // The salt taken from the message reproduces the key and IV chosen at encryption.
            kdf.init (attr);

            //----- Derive 24-byte key followed by 8-byte IV -----
            kdf.nextBytes (keyset, 0, keyset.length);

            des_key = new byte[KEY_SIZE];
            des_iv  = new byte[BLOCK_SIZE];

            copyBytes(keyset, des_key, 0, KEY_SIZE, 0);
            copyBytes(keyset, des_iv, KEY_SIZE, BLOCK_SIZE, 0);

            //----- DES/CBC - no padding!
            decrypt = new byte[encryptedBytes.length];

            TripleDES.adjustParity(des_key, 0);

            final IMode cbc = ModeFactory.getInstance("cbc", "desede", BLOCK_SIZE);

            attr.clear();
            attr.put("gnu.crypto.mode.iv",              des_iv);
            attr.put("gnu.crypto.cipher.key.material",  des_key);
            attr.put("gnu.crypto.mode.state",           new Integer(IMode.DECRYPTION));

            cbc.init(attr);

            //----- Decrypt --------
            for (int offset = 0; offset < decrypt.length; offset += BLOCK_SIZE)
            {
                cbc.update(encryptedBytes, offset, decrypt, offset);
            }

            // Pad bytes are never 0x00, so the first zero is the delimiter and everything after it
            // is plain text, zeros included. If no zero is found, the whole decrypted buffer is
            // returned.
            int clearTextOffset = 0;
            int clearTextLen    = decrypt.length;

            //----- Extract real, clear text, without pad, stop at '0' -----
            for (int index=0; index < decrypt.length; index++) {
                if (decrypt[index] == (byte)0) {
                    clearTextOffset = index + 1; // skip 0 itself
                    clearTextLen   -= clearTextOffset;
                    break;
                }
            }
            result = new byte [clearTextLen];
            copyBytes(decrypt, result, clearTextOffset, result.length, 0);
        }
        catch (Exception e)
        {
            log.error ("Encryption failed - " + e.getMessage());
        }

        return result;
    }
}
