package net.calvero.pae.security.crypto;

import com.vmware.vdi.commonutils.Base64;
import com.vmware.vdi.logger.Logger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.CRC32;

import org.apache.commons.lang3.StringUtils;

/**
 * Wraps plain text in a CRC-checked pad of random length and hands it to AES-128-CFB or
 * AES-256-GCM according to the key's scheme version. Results travel as Base64.
 */
public class EncryptionSystem_ASKS extends AbstractEncryptionSystem {

    @SuppressWarnings("unused")
    private static final Logger log = Logger.getLogger(EncryptionSystem_ASKS.class);
    public static final int SCHEME_VER_1        = 1;
    public static final int SCHEME_VER_2        = 2;

    private static final int PAD_MAX_RND        = 7; // Upper bound (exclusive) of the random pad length
    private static final int PAD_SZ_CRC         = 4; // CRC32
    private static final int PAD_SZ_LEN         = 1; // Length of length of pad

    public EncryptionSystem_ASKS() { }

    /* ======= Padding functions ================================================================ */

    /** Prefix the plain text with a random pad, the pad length and a CRC32 check sum */
   public static byte[] padPlaintext(byte[] plainText)
   {
      if (plainText == null) {
         throw new IllegalArgumentException("Parameter plain text is null");
      }

      // nextInt(7) gives a pad length of 0 to 6, so the output is 5 to 11 bytes longer than the
      // input. For example, 10 bytes with padLen 3 gives a 14-byte padText and an 18-byte result.
      Random thePRNG = new SecureRandom();

      /**
       * Length of pad
       */
      int padLen = thePRNG.nextInt(PAD_MAX_RND);

      /**
       * Array to hold pad length + pad + plain text
       */
      byte [] padText = new byte[PAD_SZ_LEN + padLen + plainText.length];

      // Add pad length
      padText[0] = (byte)padLen;

      // Add plain text
      System.arraycopy(plainText, 0, padText, PAD_SZ_LEN + padLen, plainText.length);

      // Calculate and add check sum
      CRC32 crc = new CRC32();
      crc.update(padText);
      // The CRC32 value fits in 32 bits, so the int cast keeps exactly the bits that putInt
      // writes.
      int crcsum = (int)crc.getValue();

      // Layout: [CRC32, 4 bytes little-endian][pad length, 1 byte][pad][plain text]. The CRC
      // covers everything after itself, which is what unpadPlaintext recomputes from offset 4.
      ByteBuffer buffer = ByteBuffer.allocate(PAD_SZ_CRC + padText.length);
      buffer.order(ByteOrder.LITTLE_ENDIAN);
      buffer.putInt(crcsum);
      buffer.put(padText);
      return buffer.array();
   }

   /**
    * Does the exact reverse of padPlaintext(byte[])
    * We assume CRC32 is of size 4
    */
   public static byte[] unpadPlaintext(byte[] padText)
   {
      // 5 bytes is the smallest valid input: the 4-byte CRC plus the length byte, with an empty
      // pad and empty plain text.
      if( padText.length < 5) {
         throw new IllegalArgumentException("Parameter length " + padText.length + " is too short");
      }

      // Extract check sum
      ByteBuffer buffer = ByteBuffer.wrap(padText);
      buffer.order(ByteOrder.LITTLE_ENDIAN);

      int crc1 = buffer.getInt();

      // Calculate check sum on data pointer passed in
      CRC32 crc = new CRC32();
      crc.update(padText, PAD_SZ_CRC, padText.length - PAD_SZ_CRC);
      int crc2 = (int)crc.getValue();

      // Garbled or damaged input throws here instead of being returned as plain text.
      if(crc1 != crc2)
      {
         throw new RuntimeException("Expected CRC32 is" + crc1 + " but actual CRC32 is " + crc2);
      }

      // The length byte is read with an absolute get, so the position left by getInt does not
      // matter. The offset is 4 + 1 + padLen.
      int plainOffset = PAD_SZ_CRC + PAD_SZ_LEN + buffer.get(PAD_SZ_CRC);
      int plainLen = padText.length - plainOffset;

      return Arrays.copyOfRange(padText, plainOffset, padText.length);
   }

   @Override
   public byte[] encrypt(char[] key, byte[] data) {
       // Only the Key overloads are supported; both char[] variants always throw.
       throw new RuntimeException("Unsupport ASKS encrypt");
   }

   @Override
   public byte[] decrypt(char[] key, byte[] cipherText) {
       throw new RuntimeException("Unsupport ASKS decrypt");
   }

   /* ======= ASKS encrypt/decrypt delegate to an underlying encryption system ================= */

   @Override
   public byte[] encrypt(Key key, byte[] data) {
       byte[] enc = null;
       if (key == null) {
           throw new IllegalArgumentException("ASKS encrypt failed: Parameter key is null");
       }
       if (data == null) {
           throw new IllegalArgumentException("ASKS encrypt failed: Parameter data is null");
       }

       // Pad the plain text
       byte[] padData = padPlaintext(data);
       if (padData == null) {
           log.error("ASKS encrypt: failed to pad data");
           return null;
       }

       // Choose correct encrypter base on the scheme version in key
       if (key.getSchemeVer() == SCHEME_VER_1) {
           enc = EncryptionSystem_AES_128_CFB.encrypt(key.getValue(), padData);
       }
       else if (key.getSchemeVer() == SCHEME_VER_2) {
           enc = EncryptionSystem_AES_256_GCM.encrypt(key.getValue(), padData, key.getAuthData());
       }
       else {
           throw new RuntimeException("Unsupport ASKS scheme version " + key.getSchemeVer());
       }

       // A null from the underlying cipher is passed on as null instead of being encoded.
       return enc != null ? Base64.encode(enc) : null;
   }


   @Override
   public byte[] decrypt(Key key, String cipherText) {
       byte[] decData = null;

       if (key == null) {
           throw new IllegalArgumentException("ASKS decrypt failed: Parameter key is null");
       }
       if (StringUtils.isEmpty(cipherText)) {
           throw new IllegalArgumentException("ASKS decrypt failed: Parameter cipherText is empty");
       }

       byte[] enc = Base64.decodeFromString(cipherText);

       // Choose correct decrypter base on the scheme version in key
       if (key.getSchemeVer() == SCHEME_VER_1) {
           decData = EncryptionSystem_AES_128_CFB.decrypt(key.getValue(), enc);
       }
       else if (key.getSchemeVer() == SCHEME_VER_2) {
           decData = EncryptionSystem_AES_256_GCM.decrypt(key.getValue(), enc, key.getAuthData());
       }
       else {
           throw new RuntimeException("Unsupport ASKS scheme version " + key.getSchemeVer());
       }

       // Padding is stripped only after decryption, and a CRC mismatch there surfaces as a
       // RuntimeException, not as null.
       return decData != null ? unpadPlaintext(decData) : null;
   }
}
