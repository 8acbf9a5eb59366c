/*
 * Holds the settings of one key vault cipher transform: algorithm, chaining mode, padding, hash,
 * IV, salt or tag, and extra data. It turns them into a PropertyBag of XF_ and KP_ entries or into
 * a slash-separated spec string. An instance is built either from enum values or by parsing a spec
 * such as "AES/GCM/NoPadding", and any part left out gets a per-algorithm default. Callers then
 * fill in a random IV and salt with setIV() and setSalt(), after setHashAlgorithmName, because the
 * salt size depends on the hash. After an authenticated operation, updateFromPropertyBag copies
 * the returned tag into the salt slot.
 */
package com.vmware.vdi.orchestratorj.keyvault;

import com.vmware.vdi.commonutils.JCA;
import com.vmware.vdi.mfwj.PropertyBag;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 *
 * Encapsulates the additional data required to manage crypto transformations in the KeyVault.
 *
 *
 */
public class KeyVaultTransform
{
   /**
    * The flag tells whether the algorithm is asymmetric, which drives every default in the
    * enclosing class and whether setIV() generates anything.
    */
   public static enum EncryptionName
   {
      AES(false),
      RSA(true);

      private boolean asymmetric;

      private EncryptionName(boolean asymmetric)
      {
         this.asymmetric = asymmetric;
      }

      /**
       * Matches the constant name case-insensitively through valueOf, so "rsa" gives RSA; an
       * unknown name throws IllegalArgumentException, which the spec constructor rethrows as
       * KeyVaultException.
       */
      public static EncryptionName fromString(String mode)
      {
         return valueOf(mode.toUpperCase());
      }

      public boolean isAsymmetric()
      {
         return asymmetric;
      }
   }

   // CNG Encryption Mode IDs.
   public static enum EncryptionMode
   {
      CBC("ChainingModeCBC"),
      ECB("ChainingModeECB"),
      CFB("ChainingModeCFB"),
      CCM("ChainingModeCCM"),
      GCM("ChainingModeGCM");

      private final String mode;

      private EncryptionMode(String mode)
      {
         this.mode = mode;
      }

      /**
       * Returns the chaining mode identifier written under XF_CHAIN_MODE, not the enum name, which
       * is what toSpec uses.
       */
      public String asString()
      {
         return mode;
      }

      public static EncryptionMode fromString(String mode)
      {
         return valueOf(mode.toUpperCase());
      }
   }

   // CNG Padding IDs.
   public static enum EncryptionPadding
   {
      NoPadding(0),
      PKCS5Padding(1),
      RandomPadding(2),
      ZeroPadding(3);

      private final int padding;

      private EncryptionPadding(int padding)
      {
         this.padding = padding;
      }

      /**
       * This integer is what toPropertyBag sends under XF_BLOCK_PADDING, e.g. PKCS5Padding gives
       * "1".
       */
      public int asInteger()
      {
         return padding;
      }

      public String asIntegerString()
      {
         return Integer.toString(padding);
      }

      /**
       * Linear, case-insensitive search by constant name; a null or unknown name matches nothing
       * and ends in IllegalArgumentException.
       */
      public static EncryptionPadding fromString(String padding)
      {
         EncryptionPadding padding1 = null;

         for (EncryptionPadding p : EncryptionPadding.values())
            if (p.name().equalsIgnoreCase(padding))
            {
               padding1 = p;
               break;
            }

         if (padding1 == null)
            throw new IllegalArgumentException(padding);

         return padding1;
      }

      /**
       * Reverse lookup from the integer value, e.g. 3 gives ZeroPadding; any value outside 0 to 3
       * throws IllegalArgumentException.
       */
      public static EncryptionPadding fromValue(int padding)
      {
         EncryptionPadding padding1 = null;

         for (EncryptionPadding p : EncryptionPadding.values())
            if (p.asInteger() == padding)
            {
               padding1 = p;
               break;
            }

         if (padding1 == null)
            throw new IllegalArgumentException(Integer.toString(padding));

         return padding1;
      }
   }

   // CNG RSA Padding IDs.
   public static enum RsaPadding
   {
      // NoPadding  = BCRYPT_PAD_NONE (1)
      // PKCS1Padding = BCRYPT_PAD_PKCS1 (2)
      // OAEPPadding = BCRYPT_PAD_OAEP  (4)
      // PSSPadding = BCRYPT_PAD_PSS   (8)

      NoPadding(1),
      PKCS1Padding(2),
      OAEPPadding(4),
      PSSPadding(8);

      private final int padding;

      private RsaPadding(int padding)
      {
         this.padding = padding;
      }

      public int asInteger()
      {
         return padding;
      }

      public String asIntegerString()
      {
         return Integer.toString(padding);
      }

      public static RsaPadding fromString(String padding)
      {
         RsaPadding padding1 = null;

         for (RsaPadding p : RsaPadding.values())
            if (p.name().equalsIgnoreCase(padding))
            {
               padding1 = p;
               break;
            }

         if (padding1 == null)
            throw new IllegalArgumentException(padding);

         return padding1;
      }

      /**
       * Reverse lookup from the RSA padding value, e.g. 4 gives OAEPPadding; any value other than
       * 1, 2, 4 or 8 throws IllegalArgumentException.
       */
      public static RsaPadding fromValue(int padding)
      {
         RsaPadding padding1 = null;

         for (RsaPadding p : RsaPadding.values())
            if (p.asInteger() == padding)
            {
               padding1 = p;
               break;
            }

         if (padding1 == null)
            throw new IllegalArgumentException(Integer.toString(padding));

         return padding1;
      }
   }

   // Hash algorithm names for signing and RSA padding
   public static enum HashAlgorithmName
   {
      SHA1("SHA1"),
      SHA256("SHA256"),
      SHA384("SHA384"),
      SHA512("SHA512");

      private final String algName;

      private HashAlgorithmName(String algName)
      {
         this.algName = algName;
      }

      /**
       * Compares against the stored algorithm string, not the constant name, ignoring case; null
       * skips the loop and throws.
       */
      public static HashAlgorithmName fromString(String algName)
      {
         if (algName != null)
            for (HashAlgorithmName name : HashAlgorithmName.values())
               if (name.algName.equalsIgnoreCase(algName))
                  return name;

         throw new IllegalArgumentException("No such hash algorithm: " + algName);
      }

      /**
       * toPropertyBag writes this bare string under XF_ALGID or XF_PAD_ALGID.
       */
      public String toString()
      {
         return algName;
      }
   }
   
   // Message digest algorithm names
   public static enum DigestAlgorithmName
   {
      SHA1("SHA-1"),
      SHA256("SHA-256"),
      SHA384("SHA-384"),
      SHA512("SHA-512");

      private final String algName;

      private DigestAlgorithmName(String algName)
      {
         this.algName = algName;
      }

      /**
       * Compares against the hyphenated names, so "sha-256" resolves to SHA256 while "SHA256"
       * throws IllegalArgumentException, unlike HashAlgorithmName.
       */
      public static DigestAlgorithmName fromString(String algName)
      {
         if (algName != null)
            for (DigestAlgorithmName name : DigestAlgorithmName.values())
               if (name.algName.equalsIgnoreCase(algName))
                  return name;

         throw new IllegalArgumentException("No such digest algorithm: " + algName);
      }

      public String toString()
      {
         return algName;
      }
   }

   /**
    * Separates algorithm, mode and padding, both when a spec is parsed and in toSpec.
    */
   private static final String SEPARATOR = "/";

   /**
    * Created on the first request for random bytes and reused by this instance afterwards.
    */
   private SecureRandom secureRandom;

   // True for authenticated modes (CCM, GCM), where the salt holds the tag.
   private final boolean authenticated;

   private final EncryptionName name;
   private EncryptionMode mode;
   private EncryptionPadding padding;

   // RSA padding is kept separately from the block padding above.
   private RsaPadding rsaPadding;
   /**
    * Only setHashAlgorithmName sets this field. It picks the salt size in setSalt() and is sent as
    * XF_ALGID, or as XF_PAD_ALGID with OAEP padding.
    */
   private HashAlgorithmName hashAlgorithm;

   // Initialization Vector (IV) (optional): XF_IV
   // Salt: KP_SALT (or XF_TAG in authenticated modes)
   private byte[] iv;
   private byte[] salt;

   // Tag length: XF_TAGLEN
   private int tagLength;

   // AAD (XF_AAD) or OAEP label (XF_PAD_LABEL)
   private byte[] extraData;
   /**
    * When true, toPropertyBag adds XF_FOREIGN; when false the key is left out rather than sent as
    * false.
    */
   private boolean foreign;

   public KeyVaultTransform(EncryptionName name) throws KeyVaultException
   {
      this(name, null, null, null);
   }

   public KeyVaultTransform(EncryptionName name, EncryptionMode mode, EncryptionPadding padding) throws KeyVaultException
   {
      this(name, mode, padding, null);
   }

   /**
    * Null arguments are replaced by per-algorithm defaults. AES gets CBC, NoPadding and no RSA
    * padding; RSA gets no mode, no block padding and RsaPadding.NoPadding. IV and salt start null.
    */
   public KeyVaultTransform(EncryptionName name, EncryptionMode mode, EncryptionPadding padding, RsaPadding rsaPadding) throws KeyVaultException
   {
      if (name == null)
         throw new KeyVaultException("Missing algorithm name");

      this.name = name;

      this.mode = mode != null
              ? mode
              : defaultMode(name);

      this.padding = padding != null
              ? padding
              : defaultPadding(name);

      this.rsaPadding = rsaPadding != null
              ? rsaPadding
              : defaultRsaPadding(name);

      // Tested on the mode argument, so an authenticated mode must be passed explicitly; the CBC
      // default is not authenticated either way.
      authenticated = mode == EncryptionMode.CCM || mode == EncryptionMode.GCM;
   }

   public KeyVaultTransform(String spec) throws KeyVaultException
   {
      this(spec, null, null);
   }

   /**
    * Trailing parts of the spec may be left off and fall back to defaults, so "AES" alone means
    * AES/CBC/NoPadding. Each parse failure is rethrown as a KeyVaultException naming the part that
    * failed.
    */
   public KeyVaultTransform(String spec, byte[] iv, byte[] salt) throws KeyVaultException
   {
      if (spec == null)
         throw new KeyVaultException("Empty transform specification");

      // The limit of 3 keeps any further separators inside the padding element, so
      // "AES/CBC/NoPadding/x" fails the padding lookup instead of ignoring the extra part.
      String[] elements = spec.split(SEPARATOR, 3);

      if (elements.length == 0)
         throw new KeyVaultException("Invalid transform specification: " + spec);

      EncryptionName name;

      try
      {
         name = EncryptionName.fromString(elements[0]);
      }
      catch (IllegalArgumentException e)
      {
         throw new KeyVaultException("Invalid algorithm in transform specification: " + e.getMessage());
      }

      // Defaults are set first and are overwritten only when the spec contains that part.
      EncryptionMode mode = defaultMode(name);

      if (elements.length > 1)
      {
         try
         {
            mode = EncryptionMode.fromString(elements[1]);
         }
         catch (IllegalArgumentException e)
         {
            throw new KeyVaultException("Invalid mode in transform specification: " + e.getMessage());
         }
      }

      EncryptionPadding padding = defaultPadding(name);
      RsaPadding rsaPadding = defaultRsaPadding(name);

      if (elements.length > 2)
      {
         try
         {
            // The third element is read as RSA padding for RSA and as block padding for any other
            // algorithm, so "RSA/ECB/OAEPPadding" sets rsaPadding while padding stays null.
            if (EncryptionName.RSA.equals(name))
               rsaPadding = RsaPadding.fromString(elements[2]);
            else
               padding = EncryptionPadding.fromString(elements[2]);
         }
         catch (IllegalArgumentException e)
         {
            throw new KeyVaultException("Invalid padding in transform specification: " + e.getMessage());
         }
      }

      this.name = name;
      this.mode = mode;
      this.padding = padding;
      this.rsaPadding = rsaPadding;
      this.iv = iv;
      this.salt = salt;

      // Derived from the parsed mode, so "AES/GCM" makes setSalt() record a tag length instead of
      // generating salt, and makes toPropertyBag send the salt as XF_TAG.
      authenticated = mode == EncryptionMode.CCM || mode == EncryptionMode.GCM;
   }

   public byte[] getIV()
   {
      return iv;
   }

   public byte[] getSalt()
   {
      return salt;
   }

   public void setHashAlgorithmName(HashAlgorithmName hashAlgorithm)
   {
      this.hashAlgorithm = hashAlgorithm;
   }

   /**
    * Generates a random IV sized for the chaining mode, for symmetric algorithms only; for RSA the
    * IV is left unchanged. GCM gives 12 bytes, CCM gives 11, and CBC or any other mode gives 16.
    */
   public void setIV()
   {
      if (!name.isAsymmetric())
      {
         // IV length in bytes for the chaining mode
         int ivBytes = 16;

         if (mode != null)
         {
            switch (mode)
            {
               case CCM:
                  ivBytes = 11;
                  break;
               case GCM:
                  ivBytes = 12;
                  break;
               default:
                  break;
            }
         }

         // Converted to bits because setIV(int) takes bits and converts back, e.g. 12 bytes
         // becomes 96 bits and then 12 random bytes.
         setIV(toBits(ivBytes));
      }
   }

   public void setIV(byte[] iv)
   {
      this.iv = iv;
   }

   /**
    * The size is in bits; generateRandomBytes divides it by 8 and discards any remainder.
    */
   public void setIV(int size)
   {
      this.iv = generateRandomBytes(size);
   }

   /**
    * Picks a bit size and passes it to setSalt(int). In GCM or CCM this is 96 bits, stored as a 12
    * byte tag length. Otherwise it follows the hash: SHA384 gives 384 bits (48 random bytes), and
    * SHA1 or no hash gives 160 bits (20 bytes).
    */
   public void setSalt()
   {
      // Size in bits: a 12 byte tag for authenticated modes, otherwise the hash size.
      setSalt(authenticated
         ? toBits(12)
         : (hashAlgorithm != null)
            ? hashAlgorithm.equals(HashAlgorithmName.SHA512)
               ? 512
               : hashAlgorithm.equals(HashAlgorithmName.SHA384)
                  ? 384
                  : hashAlgorithm.equals(HashAlgorithmName.SHA256)
                     ? 256
                     : 160
            : 160
         );
   }

   public void setSalt(byte[] salt)
   {
      this.salt = salt;
   }

   /**
    * The size is in bits. In authenticated modes no bytes are generated and salt keeps its
    * previous value; only the expected tag length is stored, and the tag itself can arrive later
    * through updateFromPropertyBag.
    */
   public void setSalt(int size)
   {
      if (authenticated)
      {
         this.tagLength = toBytes(size);
      }
      else
      {
         this.salt = generateRandomBytes(size);
      }
   }

   public void setForeign(boolean foreign)
   {
      this.foreign = foreign;
   }

   /**
    * Sent as XF_PAD_LABEL when the RSA padding is OAEP, and as XF_AAD otherwise.
    */
   public void setExtraData(byte[] extraData)
   {
      this.extraData = extraData;
   }

   /**
    * Builds the request bag from the current state; null or empty values are left out rather than
    * sent empty.
    */
   public PropertyBag toPropertyBag()
   {
      PropertyBag pBag = new PropertyBag();

      if (mode != null)
         pBag.add("XF_CHAIN_MODE", mode.asString());

      // RSA padding takes precedence, so block padding is written only when rsaPadding is null,
      // which with default settings means a symmetric algorithm.
      if (rsaPadding != null)
         pBag.add("XF_RSA_PADDING", rsaPadding.asIntegerString());

      else if (padding != null)
         pBag.add("XF_BLOCK_PADDING", padding.asIntegerString());

      if (hashAlgorithm != null)
         if (rsaPadding == RsaPadding.OAEPPadding)
            pBag.add("XF_PAD_ALGID", hashAlgorithm.algName);
         else
            pBag.add("XF_ALGID", hashAlgorithm.algName);

      if (extraData != null)
         if (rsaPadding == RsaPadding.OAEPPadding)
            pBag.addBinary("XF_PAD_LABEL", extraData);
         else
            pBag.addBinary("XF_AAD", extraData);

      if (iv != null && iv.length > 0)
         pBag.addBinary("XF_IV", iv);

      // A nonempty salt is sent as XF_TAG in authenticated modes and as KP_SALT otherwise. Only
      // when there is no salt is the requested tag length sent, so after setSalt() in GCM the bag
      // holds XF_TAGLEN 12.
      if (salt != null && salt.length > 0)
      {
         if (authenticated)
            pBag.addBinary("XF_TAG", salt);
         else
            pBag.addBinary("KP_SALT", salt);
      }
      else
         if (tagLength > 0)
             pBag.addInt("XF_TAGLEN", tagLength);

      if (foreign)
         pBag.addBool("XF_FOREIGN", true);

      return pBag;
   }

   /**
    * Acts only in authenticated modes when the bag has an XF_TAG entry; every other entry is
    * ignored.
    */
   public void updateFromPropertyBag(PropertyBag pBag)
   {
      if (authenticated && pBag.contains("XF_TAG"))
      {
         setSalt(pBag.getBinaryByteArray("XF_TAG"));

         // With the tag now stored as salt, the requested length is cleared, and toPropertyBag
         // sends XF_TAG instead of XF_TAGLEN.
         tagLength = 0;
      }
   }

   /**
    * Always yields three slash-separated parts, some possibly empty. RSA without a mode is written
    * with ECB, so default RSA gives "RSA/ECB/NoPadding" and default AES gives "AES/CBC/NoPadding".
    */
   public String toSpec()
   {
      StringBuffer spec = new StringBuffer(name.name());

      spec.append(SEPARATOR);

      if (mode != null)
         spec.append(mode.name());
      else if (name.isAsymmetric())
         spec.append(EncryptionMode.ECB.name());

      spec.append(SEPARATOR);

      // Writes one padding only, RSA padding for RSA and block padding otherwise, the same way the
      // spec constructor reads the third part.
      if (EncryptionName.RSA.equals(name))
      {
         if (rsaPadding != null)
            spec.append(rsaPadding.name());
      }
      else
      {
         if (padding != null)
            spec.append(padding.name());
      }

      return spec.toString();
   }

   public String toString()
   {
      // Prints IV and salt as unsigned hexadecimal numbers, so leading zero bytes are dropped; a
      // null value prints as "00".
      String iv_s = iv != null ? new BigInteger(1, iv).toString(16) : "00";
      String salt_s = salt != null ? new BigInteger(1, salt).toString(16) : "00";

      return "KeyVaultTransform[" + toSpec() + ", iv=" + iv_s + ", salt=" + salt_s + "]";
   }

   private EncryptionMode defaultMode(EncryptionName algName)
   {
      return algName.isAsymmetric()
              ? null
              : EncryptionMode.CBC;
   }

   private EncryptionPadding defaultPadding(EncryptionName algName)
   {
      if (algName.isAsymmetric())
         return null;

      return EncryptionPadding.NoPadding;
   }

   /**
    * Symmetric algorithms get null here, which lets toPropertyBag write XF_BLOCK_PADDING instead
    * of XF_RSA_PADDING.
    */
   private RsaPadding defaultRsaPadding(EncryptionName algName)
   {
      return algName.isAsymmetric()
              ? RsaPadding.NoPadding
              : null;
   }

   /**
    * Converts the bit size to bytes with integer division, then fills the array from the lazily
    * created SecureRandom. For example, 100 bits gives a 12 byte array, and 0 to 7 bits gives an
    * empty one.
    */
   private byte[] generateRandomBytes(int size)
   {
      if (secureRandom == null)
         secureRandom = JCA.newSecureRandom();

      byte[] bytes = new byte[toBytes(size)];

      secureRandom.nextBytes(bytes);

      return bytes;
   }

   private int toBits(int size)
   {
      return size * 8;
   }

   /**
    * Integer division truncates, so a size that is not a multiple of 8 loses its remainder bits.
    */
   private int toBytes(int size)
   {
      return size / 8;
   }
}
