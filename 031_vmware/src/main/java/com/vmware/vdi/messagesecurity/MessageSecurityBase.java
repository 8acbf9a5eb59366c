/*
 * Signs and validates strings, encrypts and decrypts with symmetric or RSA ciphers, generates
 * keys, and converts keys to and from Base64 text. All of this draws on one shared SecureRandom.
 * The constructor sets that source through setRandomParameters, so key generation, cipher
 * initialisation and KEM key creation all use it. sign builds a pipe-separated
 * "MSSign|sender|signature|flags" string whose signature covers the flags followed by the message;
 * validate splits that string, finds the public key, rebuilds the same payload and calls
 * validateRaw. encryptMessage and decryptMessage wrap a Base64 envelope around an AES-CTR key
 * derived from a random value that is itself RSA-encrypted, using encryptRaw and decryptRaw
 * underneath.
 */
package com.vmware.vdi.messagesecurity;

import com.vmware.vdi.commonutils.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.ProviderException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.jms.Message;

/**
 * MessageSecurityBase abstracts keys, signature generation and verification,
 * encryption and decryption.  The keys and algorithms can be set on a per message
 * basis.
 */
public class MessageSecurityBase {

   /**
    * Flags that may appear in a signature's last field. toString gives the lowercase "alg", which
    * sign writes; validate matches it ignoring case.
    */
   public enum SignatureFlag {
      ALG;

      public String toString() {
         return this.name().toLowerCase();
      }

      /**
       * Looks up a flag by name ignoring case. A null or unknown name, for example "xyz", throws
       * IllegalArgumentException instead of returning null.
       */
      public static SignatureFlag fromString(String name) {
         if (name != null) {
            for (SignatureFlag b : SignatureFlag.values()) {
               if (b.name().equalsIgnoreCase(name)) {
                  return b;
               }
            }
         }
         throw new IllegalArgumentException("No such signature flag: " + name);
      }

      // Equality only if ignoring case.
      public boolean stringEquals(String s) {
         // A null string never matches here, whereas fromString throws on null.
         if (s == null) {
            return false;
         }
         return s.equalsIgnoreCase(this.name());
      }
   }

   /**
    * toString of each constant is passed as the JCA name to KeyGenerator, SecretKeySpec and
    * SecretKeyFactory, so the spelling of each constant matters.
    */
   public enum KeyAlgorithm {
      AES,
      DESede;

      /**
       * Lookup ignores case, so "desede" returns DESede; a null or unmatched name throws
       * IllegalArgumentException.
       */
      public static KeyAlgorithm fromString(String name) {
         if (name != null) {
            for (KeyAlgorithm b : KeyAlgorithm.values()) {
               if (b.name().equalsIgnoreCase(name)) {
                  return b;
               }
            }
         }
         throw new IllegalArgumentException("No such key algorithm: " + name);
      }
   }

   /**
    * These names go to KeyPairGenerator and KeyFactory, and stringToPublicKey and
    * stringToPrivateKey need them because the encoded string does not carry the algorithm.
    */
   public enum KeyPairAlgorithm {
      DSA,
      RSA;

      public static KeyPairAlgorithm fromString(String name) {
         if (name != null) {
            for (KeyPairAlgorithm b : KeyPairAlgorithm.values()) {
               if (b.name().equalsIgnoreCase(name)) {
                  return b;
               }
            }
         }
         throw new IllegalArgumentException("No such key pair algorithm: " + name);
      }
   }

   /**
    * These names go to Signature.getInstance and are also written after "alg=" in signatures and
    * parsed back by validate. Renaming a constant therefore changes the signature text as well as
    * the algorithm lookup.
    */
   public enum SignatureAlgorithm {
      SHA1withDSA,
      SHA1withRSA,
      SHA256withRSA;

      public static SignatureAlgorithm fromString(String name) {
         if (name != null) {
            for (SignatureAlgorithm b : SignatureAlgorithm.values()) {
               if (b.name().equalsIgnoreCase(name)) {
                  return b;
               }
            }
         }
         throw new IllegalArgumentException("No such signature algorithm: " + name);
      }
   }

   /**
    * The first part of the "name/mode/padding" transformation that transformationName builds for
    * Cipher.getInstance.
    */
   public enum EncryptionName {
      AES,
      DESede,
      RSA;

      public static EncryptionName fromString(String name) {
         if (name != null) {
            for (EncryptionName b : EncryptionName.values()) {
               if (b.name().equalsIgnoreCase(name)) {
                  return b;
               }
            }
         }
         throw new IllegalArgumentException("No such encryption algorithm: " + name);
      }
   }

   /**
    * The second part of the transformation. decryptRaw treats ECB as the one mode that has no IV
    * prefix.
    */
   public enum EncryptionMode {
      CBC,
      ECB,
      CTR;

      public static EncryptionMode fromString(String name) {
         if (name != null) {
            for (EncryptionMode b : EncryptionMode.values()) {
               if (b.name().equalsIgnoreCase(name)) {
                  return b;
               }
            }
         }
         throw new IllegalArgumentException("No such encryption mode: " + name);
      }
   }

   /**
    * The third part of the transformation. transformationName appends the constant name as it
    * stands, so each spelling must match a JCA padding name.
    */
   public enum EncryptionPadding {
      NoPadding,
      ISO10126Padding,
      PKCS1Padding,
      PKCS5Padding,
      SSL3Padding,
      OAEPWithSHA1AndMGF1Padding;

      public static EncryptionPadding fromString(String name) {
         if (name != null) {
            for (EncryptionPadding b : EncryptionPadding.values()) {
               if (b.name().equalsIgnoreCase(name)) {
                  return b;
               }
            }
         }
         throw new IllegalArgumentException("No such encryption padding algorithm: " + name);
      }
   }

   /**
    * encryptMessage accepts this scheme and rejects any other value, null included.
    */
   public enum MessageEncryptionScheme {
      RSAwithAESusingKEM;

      public static MessageEncryptionScheme fromString(String name) {
         if (name != null) {
            for (MessageEncryptionScheme b : MessageEncryptionScheme.values()) {
               if (b.name().equalsIgnoreCase(name)) {
                  return b;
               }
            }
         }
         throw new IllegalArgumentException("No such message encryption scheme: " + name);
      }
   }

   // Enumeration of the names of some message digest algorithms usable with MessageDigest
   public enum DigestAlgorithm {
      SHA1("SHA-1"),
      SHA256("SHA-256");

      /**
       * fromString matches on this JCA name, not on the constant name, so "sha-256" parses and
       * "SHA256" throws.
       */
      private final String algName;

      // Private constructor to associate a name with each algorithm
      private DigestAlgorithm(String name) {
         algName = name;
      }

      /**
       * Compares with algName ignoring case; null or unmatched input throws
       * IllegalArgumentException.
       */
      public static DigestAlgorithm fromString(String name) {
         if (name != null) {
            for (DigestAlgorithm b : DigestAlgorithm.values()) {
               if (b.algName.equalsIgnoreCase(name)) {
                  return b;
               }
            }
         }
         throw new IllegalArgumentException("No such digest algorithm: " + name);
      }

      // Return the name of the algorithm for use with MessageDigest
      @Override
      public String toString() { return algName; }
   }

   /**
    * Uses the SHA1PRNG algorithm from the SUN provider; if either is unavailable, construction
    * fails with MessageSecurityException.
    */
   public MessageSecurityBase() throws MessageSecurityException {
      this(DEFAULT_RANDOM_ALGORITHM, DEFAULT_RANDOM_PROVIDER);
   }

   /**
    * Every constructor goes through setRandomParameters, so once an instance exists randomSource
    * is non-null.
    */
   public MessageSecurityBase(String algorithm, String provider) throws MessageSecurityException {
      setRandomParameters(algorithm, provider);
   }

   /**
    * Replaces the shared source that later key generation, cipher init and KEM key creation use.
    * Null arguments throw IllegalArgumentException before any lookup.
    */
   public void setRandomParameters(String algorithm, String provider) throws MessageSecurityException {
      if (algorithm == null || provider == null) {
         throw new IllegalArgumentException("Null random algorithm or provider");
      }

      try {
         // The new source is stirred by perturb straight away. The names are stored only once
         // getInstance and perturb have both returned.
         randomSource = SecureRandom.getInstance(algorithm, provider);
         perturb();
      } catch (NoSuchAlgorithmException e) {
         throw new MessageSecurityException("Algorithm " + algorithm + ": " + e.getMessage());
      } catch (NoSuchProviderException e) {
         throw new MessageSecurityException("Provider " + provider + ": " + e.getMessage());
      }

      randomAlgorithm = algorithm;
      randomProvider = provider;
   }

   /**
    * Draws a long from the source, retrying while the provider throws ProviderException, then
    * mixes current time minus that long into the seed. SecureRandom.setSeed adds to the existing
    * seed rather than replacing it.
    */
   public void perturb() {
      long sleepTime = INITIAL_RETRY_DELAY_MS;
      long seed;

      // Retry with doubling delay while the provider fails
      for (int i = 0;; i++) {
         try {
            seed = randomSource.nextLong();
            // Records how many attempts failed before this one succeeded, 0 if the first attempt
            // worked; getRetries reports it.
            retries = i;
            break;
         } catch (ProviderException e) {
            if (i >= MAX_RETRIES) {
               throw e;
            } else {
               try {
                  // An interrupt only cuts the sleep short and the retries go on; Thread.sleep
                  // clears the thread's interrupt status when it throws.
                  Thread.sleep(sleepTime);
               } catch (InterruptedException e1) {
               }
               sleepTime <<= 1;
            }
         }
      }

      randomSource.setSeed(System.currentTimeMillis() - seed);
   }

   /**
    * Returns the shared field itself, so callers draw from the same stream as this class.
    */
   public final SecureRandom getRandom() { return randomSource; }
   /**
    * Reports the provider first, for example "SUN-SHA1PRNG" for the default constructor.
    */
   public String getRandomParameters() { return randomProvider + "-" + randomAlgorithm; }
   public int getRetries() { return retries; }

   /**
    * 2048. makeKeyPair does not apply it by itself; callers pass it in as keyLen.
    */
   public int getDefaultKeyLength() { return DEFAULT_KEY_LENGTH; }

   /**
    * keyLen goes straight to KeyPairGenerator.initialize. A size the algorithm does not support
    * throws InvalidParameterException there, and it is not wrapped.
    */
   public KeyPair makeKeyPair(int keyLen, KeyPairAlgorithm alg) throws MessageSecurityException {
      if (alg == null) {
         throw new IllegalArgumentException("Null key pair algorithm");
      }

      try {
         KeyPairGenerator kpGen = KeyPairGenerator.getInstance(alg.toString());
         kpGen.initialize(keyLen, randomSource);

         return kpGen.generateKeyPair();
      } catch (NoSuchAlgorithmException e) {
         throw new MessageSecurityException("Algorithm " + alg + ": " + e.getMessage());
      }
   }

   /**
    * KeyGenerator.init rejects sizes the algorithm cannot use, for example anything but 128, 192
    * or 256 for AES. That InvalidParameterException is not wrapped.
    */
   public SecretKey makeSecretKey(int keyLen, KeyAlgorithm alg) throws MessageSecurityException {
      if (alg == null) {
         throw new IllegalArgumentException("Null key algorithm");
      }

      try {
         KeyGenerator kGen = KeyGenerator.getInstance(alg.toString());
         kGen.init(keyLen, randomSource);

         return kGen.generateKey();
      } catch (NoSuchAlgorithmException e) {
         throw new MessageSecurityException("Algorithm " + alg + ": " + e.getMessage());
      }
   }

   /**
    * Base64 of the key's standard encoding, which stringToPublicKey, stringToPrivateKey and
    * stringToSecretKey reverse. The caller must remember the algorithm separately, because it is
    * not written into the string.
    */
   public static String keyToString(Key k) {
      if (k == null) {
         throw new IllegalArgumentException("Null key");
      }

      return Base64.encodeToString(k.getEncoded());
   }

   /**
    * Decodes the Base64 text into X.509 bytes; null text throws IllegalArgumentException before
    * decoding.
    */
   public static PublicKey stringToPublicKey(String s, KeyPairAlgorithm alg) throws MessageSecurityException {
      if (s == null) {
         throw new IllegalArgumentException("Null encoded public key");
      }

      return bytesToPublicKey(Base64.decodeFromString(s), alg);
   }

   /**
    * Expects the X.509 SubjectPublicKeyInfo bytes that getEncoded gives for a public key. Bytes
    * the factory cannot parse become MessageSecurityException carrying the provider's message.
    */
   public static PublicKey bytesToPublicKey(byte[] b, KeyPairAlgorithm alg) throws MessageSecurityException {
      if (alg == null) {
         throw new IllegalArgumentException("Null key pair algorithm");
      }

      try {
         X509EncodedKeySpec kSpec = new X509EncodedKeySpec(b);
         KeyFactory kFactory = KeyFactory.getInstance(alg.toString());
         return kFactory.generatePublic(kSpec);
      } catch (NoSuchAlgorithmException e) {
         throw new MessageSecurityException("Algorithm " + alg + ": " + e.getMessage());
      } catch (InvalidKeySpecException e) {
         throw new MessageSecurityException(e.getMessage());
      }
   }

   /**
    * Inverse of keyToString for private keys; null text throws IllegalArgumentException.
    */
   public static PrivateKey stringToPrivateKey(String s, KeyPairAlgorithm alg) throws MessageSecurityException {
      if (s == null) {
         throw new IllegalArgumentException("Null encoded private key");
      }

      return bytesToPrivateKey(Base64.decodeFromString(s), alg);
   }

   /**
    * Expects PKCS#8 bytes, the format getEncoded gives for private keys. Parse failures are
    * wrapped in MessageSecurityException.
    */
   public static PrivateKey bytesToPrivateKey(byte[] b, KeyPairAlgorithm alg) throws MessageSecurityException {
      if (alg == null) {
         throw new IllegalArgumentException("Null key pair algorithm");
      }

      try {
         PKCS8EncodedKeySpec kSpec = new PKCS8EncodedKeySpec(b);
         KeyFactory kFactory = KeyFactory.getInstance(alg.toString());
         return kFactory.generatePrivate(kSpec);
      } catch (NoSuchAlgorithmException e) {
         throw new MessageSecurityException("Algorithm " + alg + ": " + e.getMessage());
      } catch (InvalidKeySpecException e) {
         throw new MessageSecurityException(e.getMessage());
      }
   }

   /**
    * Inverse of keyToString for secret keys; the decoded bytes are the raw key material.
    */
   public static SecretKey stringToSecretKey(String s, KeyAlgorithm alg) throws MessageSecurityException {
      if (s == null) {
         throw new IllegalArgumentException("Null encoded key");
      }

      return bytesToSecretKey(Base64.decodeFromString(s), alg);
   }

   /**
    * Creates a SecretKey by wrapping the raw key bytes in a SecretKeySpec
    * and, for algorithms other than AES, passing it through the algorithm's
    * SecretKeyFactory.
    */
   public static SecretKey bytesToSecretKey(byte[] b, KeyAlgorithm alg) throws MessageSecurityException {
      if (alg == null) {
         throw new IllegalArgumentException("Null key algorithm");
      }

      try {
         String algString = alg.toString();
         // Use the low level spec directly
         SecretKeySpec kSpec = new SecretKeySpec(b, algString);
         if (alg == KeyAlgorithm.AES) {
            return kSpec;
         }
         // For DESede the spec goes through the algorithm's factory. A spec the factory cannot use
         // surfaces as InvalidKeySpecException and is wrapped below.
         SecretKeyFactory kFactory = SecretKeyFactory.getInstance(algString);
         return kFactory.generateSecret(kSpec);
      } catch (NoSuchAlgorithmException e) {
         throw new MessageSecurityException("Algorithm " + alg + ": " + e.getMessage());
      } catch (InvalidKeySpecException e) {
         throw new MessageSecurityException(e.getMessage());
      }
   }

   /**
    * Reads the claimed sender from a signature string without checking the signature at all. A
    * string that does not start with "MSSign|" throws SignatureInvalid, and the identity is
    * trimmed here, unlike in validate.
    */
   public static Identity signatureToIdentity(String s) throws MessageSecurityException {
      if (s == null || !s.startsWith(SIGNATURE_PREFIX + PIPE)) {
         throw new SignatureInvalid("Signature invalid: incorrect type");
      }
      // Tokenise the component parts...
      String[] fields = s.split(PIPE_REGEX, 4);

      // With limit 4 the split gives at most four fields, so this catches strings with too few
      // pipes. "MSSign|a|b|" still yields four fields, the last one empty, because a positive
      // limit keeps trailing empties.
      if (fields.length != 4) {
         throw new MessageSecurityException("Signature invalid: incorrect number of fields: " + fields.length);
      }

      // Construct an Identity from the signature
      return new Identity(fields[1].trim());
   }

   /**
    * Returns, for example, "MSSign|alice|<base64 signature>|alg=SHA256withRSA"; the sender is
    * added through its toString. Any failure inside the try, including IllegalArgumentException
    * from signRaw for a null key, becomes "Cannot sign message".
    */
   public String sign(String msg, Identity sender, PrivateKey signerKey, SignatureAlgorithm alg) throws MessageSecurityException {
      if (alg == null) {
         throw new IllegalArgumentException("Null signature algorithm");
      }

      try {
         // The signed payload is the algorithm flag followed by the message.
         String algFlags = SignatureFlag.ALG.toString() + EQUALS + alg.name();
         // The signed payload is "alg=SHA256withRSA|" followed by the message. validate must
         // rebuild exactly this payload.
         String signerSignature = Base64.encodeToString(signRaw(algFlags + PIPE + msg, signerKey, alg));

         // This is the version as it will appear when the signature is returned.
         String transmittedFlags = algFlags.replace(SEMICOLON, PIPE);

         // Signature combines the constant, sender identity, the signature on the flags and
         // message, and the flags included in that signature.
         StringBuilder signatureBuilder = new StringBuilder();
         // The field order must match what validate reads: fields[1] the sender, fields[2] the
         // signature, fields[3] the flags.
         signatureBuilder.append(SIGNATURE_PREFIX).append(PIPE)
                         .append(sender).append(PIPE).append(signerSignature)
                         .append(PIPE).append(transmittedFlags);

         return signatureBuilder.toString();
      } catch (Exception e) {
         throw new MessageSecurityException("Cannot sign message", e);
      }
   }

   /*
    * Validate a signature on a (possibly opaque) String, using the provided key
    * or a key looked up in the provided key store.
    */
   public Identity validate(String s, String msg, PublicKey signerKey) throws MessageSecurityException {
      // Checks against one given key; the key store path is not used.
      return validate(s, msg, signerKey, null);
   }

   /**
    * The signer's public key is looked up in the store by the identity that the signature string
    * claims.
    */
   public Identity validate(String s, String msg, MessageSecurityKeyStore signerKeys) throws MessageSecurityException {
      return validate(s, msg, null, signerKeys);
   }

   /**
    * A non-null signerKey wins, and the key store is consulted only when signerKey is null. A
    * MessageSecurityException passes through unchanged; any other exception, such as
    * IllegalArgumentException from an unknown algorithm name, becomes InvalidMessageException.
    */
   protected Identity validate(String s, String msg, PublicKey signerKey, MessageSecurityKeyStore keyStore) throws MessageSecurityException {
      try {
         if (signerKey == null && keyStore == null) {
            throw new UnknownIdentity("Missing key or keystore");
         }

         if (s == null || !s.startsWith(SIGNATURE_PREFIX + PIPE)) {
            throw new SignatureInvalid("Missing or incorrectly formatted signature");
         }

         // Tokenise the component parts...
         String[] fields = s.split(PIPE_REGEX, 4);

         if (fields.length != 4) {
            throw new SignatureInvalid("Signature invalid: incorrect number of fields: " + fields.length);
         }

         // The identity is taken untrimmed, whereas signatureToIdentity trims it.
         Identity signer = new Identity(fields[1]);
         String signature64 = fields[2];
         String flags = fields[3];

         // The key is chosen by the identity the signature itself claims, so the check ties that
         // identity to the key store's entry.
         if (signerKey == null && keyStore != null) {
            signerKey = keyStore.getPublicKey(signer);
            if (signerKey == null) {
               throw new UnknownIdentity("Key not found for identity: " + signer);
            }
         }

         SignatureAlgorithm alg = null;

         // An empty flags field leaves alg null, and the default below applies.
         if (flags.length() > 0) {
            flags = flags.replace(PIPE, SEMICOLON);    // Transmitted flags use pipes as separators.

            // Limit -1 keeps empty pieces, so "alg=SHA1withRSA;" yields a trailing "" that fails
            // the "=" check and is rejected.
            String[] flagFields = flags.split(SEMICOLON_REGEX, -1);
            for (String f : flagFields) {
               if (!f.contains(EQUALS)) {
                  throw new SignatureInvalid("Signature invalid: unrecognized flag: " + f);
               }
               // Limit 2 splits at the first "=" only, so "alg=SHA1withRSA" gives ["alg",
               // "SHA1withRSA"].
               String[] name_value = f.split(EQUALS_REGEX, 2);
               // Only the alg flag is accepted. Its name is trimmed but its value is not, so "alg=
               // SHA1withRSA" fails in fromString. If alg appears twice, the last value wins.
               if (!SignatureFlag.ALG.stringEquals(name_value[0].trim())) {
                  throw new SignatureInvalid("Signature invalid: unrecognized flag: " + f);
               }

               alg = SignatureAlgorithm.fromString(name_value[1]);
            }
         }

         if (alg == null)     // Use default for message types without algorithm flag
         {
            alg = SignatureAlgorithm.SHA1withDSA;
         }

         // ALG is implicit from the flags in the validation string
         byte[] signature = Base64.decodeFromString(signature64);

         try {
            // Rebuilds the payload that sign signed: the flags, now separated by semicolons, then
            // "|" and the message. With empty flags the payload is "|" followed by the message.
            validateRaw(flags + PIPE + msg, signature, signerKey, alg);
         } catch (SignatureInvalid e) {
            // The new exception names the signer and keeps the original's cause, not the original
            // exception.
            throw new SignatureInvalid("Signature invalid for identity " + signer, e.getCause());
         }

         return signer;
      } catch (MessageSecurityException e) {
         throw e;
      } catch (Exception e) {
         throw new InvalidMessageException("Failed whilst validating message: " + e.getMessage(), e);
      }
   }

   /**
    * Base64 of encryptRaw's output. For CBC or CTR without a spec, that output already starts with
    * the IV the cipher generated.
    */
   public String encrypt(byte[] input, Key k, EncryptionName e, EncryptionMode m, EncryptionPadding p) throws MessageSecurityException {
      return Base64.encodeToString(encryptRaw(input, k, e, m, p));
   }

   /**
    * Reverses encrypt. The same key, name, mode and padding must be passed, since none of them is
    * stored in the text.
    */
   public byte[] decrypt(String s, Key k, EncryptionName e, EncryptionMode m, EncryptionPadding p) throws MessageSecurityException {
      if (s == null) {
         throw new IllegalArgumentException("Null ciphertext");
      }

      return decryptRaw(Base64.decodeFromString(s), k, e, m, p);
   }

   /**
    * Signs the UTF-8 bytes of the message. A null message throws InvalidMessageException; a null
    * key or algorithm throws IllegalArgumentException before any provider call.
    */
   public byte[] signRaw(String msg, PrivateKey signerKey, SignatureAlgorithm alg) throws MessageSecurityException {
      if (msg == null) {
         throw new InvalidMessageException("Null message");
      } else if ((signerKey == null) || (alg == null)) {
         throw new IllegalArgumentException("Null private key or signature algorithm");
      }

      try {
         Signature signer = Signature.getInstance(alg.toString());
         signer.initSign(signerKey);
         signer.update(msg.getBytes(SIGNATURE_ENCODING));

         return signer.sign();
      } catch (NoSuchAlgorithmException e) {
         throw new MessageSecurityException("Algorithm " + alg.toString() + ": " + e.getMessage(), e);
      } catch (InvalidKeyException e) {
         throw new MessageSecurityException(e.getMessage(), e);
      } catch (UnsupportedEncodingException e) {
         throw new MessageSecurityException(e.getMessage(), e);
      } catch (SignatureException e) {
         throw new MessageSecurityException(e.getMessage(), e);
      }
   }

   /**
    * A false result from verify throws SignatureInvalid. Provider errors, such as a key of the
    * wrong type for alg, become MessageSecurityException without a cause attached.
    */
   public void validateRaw(String msg, byte[] sig, PublicKey signerKey, SignatureAlgorithm alg) throws MessageSecurityException {
      if (msg == null) {
         throw new InvalidMessageException("Null message");
      }
      if (alg == null) {
         throw new IllegalArgumentException("Null algorithm");
      }

      try {
         Signature signer = Signature.getInstance(alg.toString());
         signer.initVerify(signerKey);
         signer.update(msg.getBytes(SIGNATURE_ENCODING));

         if (!signer.verify(sig)) {
            throw new SignatureInvalid("Signature failed to verify");
         }
      } catch (NoSuchAlgorithmException e) {
         throw new MessageSecurityException("Algorithm " + alg + ": " + e.getMessage());
      } catch (InvalidKeyException e) {
         throw new MessageSecurityException(e.getMessage());
      } catch (UnsupportedEncodingException e) {
         throw new MessageSecurityException(e.getMessage());
      } catch (SignatureException e) {
         throw new MessageSecurityException(e.getMessage());
      }
   }

   public byte[] encryptRaw(byte[] input, Key k, EncryptionName algo, EncryptionMode mode, EncryptionPadding pad) throws MessageSecurityException {
      // Without a spec, the cipher chooses any IV it needs and that IV is placed in front of the
      // output.
      return encryptRaw(input, k, algo, mode, pad, null);
   }

   /**
    * The given spec, or null, and the shared random source go to Cipher.init. A null input throws
    * InvalidMessageException, and a null key throws IllegalArgumentException.
    */
   public byte[] encryptRaw(byte[] input, Key k, EncryptionName algorithm, EncryptionMode mode, EncryptionPadding pad, AlgorithmParameterSpec paramSpec) throws MessageSecurityException {
      if (input == null) {
         throw new InvalidMessageException("Null plaintext");
      }
      if (k == null) {
         throw new IllegalArgumentException("Null key");
      }

      String transformation = transformationName(algorithm, mode, pad);

      try {
         Cipher encoder = Cipher.getInstance(transformation);
         // With a null spec, a mode that needs an IV has one generated from randomSource during
         // init.
         encoder.init(Cipher.ENCRYPT_MODE, k, paramSpec, randomSource);
         // an IV that the cipher picked itself (no spec given) goes in front of the ciphertext
         byte[] iv = (paramSpec == null) ? encoder.getIV() : null;

         byte[] output = encoder.doFinal(input);
         // getIV returns null for ECB and for RSA, so no prefix is added. When a spec was given,
         // the caller must pass the same spec to decryptRaw.
         if (iv == null) {
            return output;
         }
         // Arrays.copyOf zero-fills past the IV, and arraycopy then fills that part with
         // ciphertext. A 16-byte AES-CBC IV and 32 ciphertext bytes give 48 bytes, IV first.
         byte[] ivAndOutput = Arrays.copyOf(iv, iv.length + output.length);
         System.arraycopy(output, 0, ivAndOutput, iv.length, output.length);
         return ivAndOutput;
      } catch (NoSuchAlgorithmException e) {
         throw new MessageSecurityException("Transformation "+transformation+": "+e.getMessage());
      } catch (NoSuchPaddingException e) {
         // Shows a missing padding as '' in the message instead of the literal null.
         String padName = (pad == null) ? "''" : pad.name();
         throw new MessageSecurityException("Padding "+padName+": "+e.getMessage());
      } catch (IllegalStateException e) {
         throw new MessageSecurityException(e.getMessage());
      } catch (GeneralSecurityException e) {
         throw new MessageSecurityException(e.getMessage());
      }
   }

   public byte[] decryptRaw(byte[] cipherText, Key k, EncryptionName algo, EncryptionMode mode, EncryptionPadding pad) throws MessageSecurityException {
      return decryptRaw(cipherText, k, algo, mode, pad, null);
   }

   /**
    * Must be given the same mode and the same spec, or null, as encryptRaw. With a null spec and a
    * mode other than ECB, the first block-size bytes are read as the IV.
    */
   public byte[] decryptRaw(byte[] cipherText, Key k, EncryptionName algorithm, EncryptionMode mode, EncryptionPadding pad, AlgorithmParameterSpec paramSpec) throws MessageSecurityException {
      if (cipherText == null) {
         throw new InvalidMessageException("Null ciphertext");
      }
      if (k == null) {
         throw new IllegalArgumentException("Null key");
      }

      String transformation = transformationName(algorithm, mode, pad);

      try {
         Cipher decoder = Cipher.getInstance(transformation);
         // without a spec, a mode with an IV finds it in front of the ciphertext (see encryptRaw)
         int ivLength = (paramSpec == null && mode != EncryptionMode.ECB) ? decoder.getBlockSize() : 0;
         // For a 48-byte AES-CBC input, bytes 0–15 become the IV and bytes 16–47 are decrypted.
         // Input shorter than the block size makes IvParameterSpec throw IllegalArgumentException.
         decoder.init(Cipher.DECRYPT_MODE, k, (ivLength == 0) ? paramSpec : new IvParameterSpec(cipherText, 0, ivLength));

         return decoder.doFinal(cipherText, ivLength, cipherText.length - ivLength);
      } catch (NoSuchAlgorithmException e) {
         throw new MessageSecurityException("Transformation "+transformation+": "+e.getMessage());
      } catch (NoSuchPaddingException e) {
         String padName = (pad == null) ? "''" : pad.name();
         throw new MessageSecurityException("Padding "+padName+": "+e.getMessage());
      } catch (IllegalStateException | IllegalArgumentException e) {
         throw new MessageSecurityException(e.getMessage());
      } catch (GeneralSecurityException e) {
         throw new MessageSecurityException(e.getMessage());
      }
   }

   /**
    * For "AES/CBC/PKCS5Padding" this returns AES. An unknown name throws IllegalArgumentException
    * from fromString, which is outside the try and so is not wrapped.
    */
   public static EncryptionName algorithmFromTransformation(String t) throws MessageSecurityException {
      String[] fields;

      try {
         fields = splitTransformation(t);
      } catch (IllegalArgumentException e) {
         throw new MessageSecurityException(e.getMessage());
      }

      return EncryptionName.fromString(fields[0]);
   }

   /**
    * "AES" alone yields the ECB default, and "AES/CBC" yields CBC.
    */
   public static EncryptionMode modeFromTransformation(String t) throws MessageSecurityException {
      String[] fields;

      try {
         fields = splitTransformation(t);
      } catch (IllegalArgumentException e) {
         throw new MessageSecurityException(e.getMessage());
      }

      // Default when the mode is omitted
      return (fields.length < 2) ? DEFAULT_MODE : EncryptionMode.fromString(fields[1]);
   }

   /**
    * "AES/CBC" yields the PKCS5Padding default; an unknown padding name throws
    * IllegalArgumentException.
    */
   public static EncryptionPadding paddingFromTransformation(String t) throws MessageSecurityException {
      String[] fields;

      try {
         fields = splitTransformation(t);
      } catch (IllegalArgumentException e) {
         throw new MessageSecurityException(e.getMessage());
      }

      // Default when the padding is omitted
      return (fields.length < 3) ? DEFAULT_PADDING : EncryptionPadding.fromString(fields[2]);
   }

   /**
    * (AES, CBC, PKCS5Padding) gives "AES/CBC/PKCS5Padding". A null part is appended as "null", and
    * Cipher.getInstance then fails.
    */
   private String transformationName(EncryptionName a, EncryptionMode m, EncryptionPadding p) {
      StringBuffer tString = new StringBuffer();
      tString.append(a).append("/").append(m).append("/").append(p);
      return tString.toString();
   }

   private static String[] splitTransformation(String t) throws IllegalArgumentException {
      if (t == null) {
         throw new IllegalArgumentException("Null transformation");
      }

      // Limit 3 leaves anything after a third slash in the padding field, so
      // "AES/CBC/PKCS5Padding/x" gives "PKCS5Padding/x", which fromString rejects. An empty string
      // gives one empty field, which fails in the name lookup.
      String[] fields = t.split(SLASH_REGEX, 3);
      if (fields.length == 0) {
         throw new IllegalArgumentException("Invalid transformation format");
      }

      return fields;
   }

   /**
    * Uses the same four-field split as validate and returns the untrimmed claimed signer. It
    * checks neither the MSSign prefix nor the signature.
    */
   protected String extractPurportedIdentity(String s, Message message) throws SignatureInvalid {
      String[] fields = s.split(PIPE_REGEX, 4);
      if (fields.length != 4) {
         throw new SignatureInvalid("Signature invalid: incorrect number of fields: " + fields.length);
      }

      return fields[1];     // Signer ID.
   }

   /**
    * The enum's toString supplies the JCA name, for example "SHA-256". A digest name the platform
    * lacks is wrapped with its cause.
    */
   private byte[] digest(byte[] input, DigestAlgorithm alg) throws MessageSecurityException {
      try {
         return MessageDigest.getInstance(alg.toString()).digest(input);
      } catch (NoSuchAlgorithmException e) {
         throw new MessageSecurityException("Unknown algorithm " + alg.toString() + ": " + e.getMessage(), e);
      }
   }

   private static final String PIPE = "|";
   /**
    * The character class makes "|" a literal for String.split; a bare "|" would be regex
    * alternation and would split between every character.
    */
   private static final String PIPE_REGEX = "[" + PIPE + "]";
   private static final String SLASH = "/";
   private static final String SLASH_REGEX = "[" + SLASH + "]";
   private static final String SEMICOLON = ";";
   private static final String SEMICOLON_REGEX = "[" + SEMICOLON + "]";
   private static final String EQUALS = "=";
   private static final String EQUALS_REGEX = "[" + EQUALS + "]";

   /**
    * UTF-8 is used both for the bytes that are signed and verified and for the message envelope,
    * so both sides encode strings the same way.
    */
   private static final String SIGNATURE_ENCODING = "UTF-8";
   private static final String MESSAGE_ENCODING = "UTF-8";
   /**
    * Every signature string starts with this tag plus a pipe; validate and signatureToIdentity
    * reject anything else.
    */
   private static final String SIGNATURE_PREFIX = "MSSign";

   private static final String DEFAULT_RANDOM_ALGORITHM="SHA1PRNG";
   private static final String DEFAULT_RANDOM_PROVIDER="SUN";
   private static final int DEFAULT_KEY_LENGTH = 2048;

   /**
    * Starts the plaintext that is AES-encrypted inside encryptMessage. After decryption, it is
    * what shows that the right key was used.
    */
   private static final String ENCRYPTED_PACKAGE_PREFIX = "MSEncPackage";
   /**
    * Starts the outer encrypted-message string, which holds the RSA-wrapped KEM value and the AES
    * ciphertext.
    */
   private static final String ENCRYPTED_PREFIX = "MSEnc";

   /**
    * First sleep of perturb's retry loop, doubled after each failure.
    */
   private static final long INITIAL_RETRY_DELAY_MS = 10;
   private static final long MAX_RETRIES = 12;

   /**
    * Set by setRandomParameters and shared by every random draw in this class; see getRandom.
    */
   private SecureRandom randomSource;
   private String randomAlgorithm;
   private String randomProvider;

   /**
    * Written only by perturb and read through getRetries.
    */
   private int retries =0;

   // These are the defaults to use if optional fields are omitted
   private static final EncryptionMode DEFAULT_MODE = EncryptionMode.ECB;
   /**
    * The padding that paddingFromTransformation returns when the transformation has only one or
    * two parts.
    */
   private static final EncryptionPadding DEFAULT_PADDING = EncryptionPadding.PKCS5Padding;

   // Message encryption parameters
   // - AES scheme
   // - 128-bit secret key: first 16 bytes of the SHA-256 digest of the KEM key
   // - CTR mode
   // - Initial counter: last 16 bytes of that digest, with the final four bytes set to 00000001
   private static final EncryptionName ENCRYPTION_ALGORITHM = EncryptionName.AES;
   private static final DigestAlgorithm KEY_DERIVATION_DIGEST_ALGORITHM = DigestAlgorithm.SHA256;
   private static final EncryptionMode ENCRYPTION_MODE = EncryptionMode.CTR;
   // No padding is needed for CTR mode ciphers
   private static final EncryptionPadding ENCRYPTION_PADDING = EncryptionPadding.NoPadding;

   // Offset of the block counter within the IV
   private static final int COUNTER_IV_INITIAL_INTRABLOCK = 12;
   // Initial value of the block counter
   private static final int COUNTER_IV_INITIAL_MULTIBLOCK = 1;

   /**
    * Holds the derived AES key together with its counter IV, so encryptMessage and decryptMessage
    * can pass them as the key and paramSpec of encryptRaw and decryptRaw.
    */
   protected static class KEMParams {
      public Key skey;
      public AlgorithmParameterSpec params;
   }

   /**
    * Depends only on its input, so decryptMessage gets the same key and IV back once it has
    * recovered the same KEM bytes. SHA-256 gives 32 bytes: bytes 0–15 form the AES key and bytes
    * 16–31 the IV.
    */
   protected KEMParams deriveKEMKey(byte[] key) throws MessageSecurityException {
      KEMParams kem = new KEMParams();
      byte[] hash = digest(key, KEY_DERIVATION_DIGEST_ALGORITHM);

      // The first half of the digest is the AES key
      byte[] aesKey = new byte[16];
      System.arraycopy(hash, 0, aesKey, 0, aesKey.length);
      kem.skey = new SecretKeySpec(aesKey, 0, aesKey.length, KeyAlgorithm.AES.toString());

      // The second half is the initial counter, with the block counter reset to 1
      byte[] init = new byte[16];
      System.arraycopy(hash, aesKey.length, init, 0, init.length);
      // Whatever the digest held, IV bytes 12–15 become 00 00 00 01, so the last 32 bits of the
      // counter start at 1.
      init[COUNTER_IV_INITIAL_INTRABLOCK] = 0;
      init[COUNTER_IV_INITIAL_INTRABLOCK + 1] = 0;
      init[COUNTER_IV_INITIAL_INTRABLOCK + 2] = 0;
      init[COUNTER_IV_INITIAL_INTRABLOCK + 3] = COUNTER_IV_INITIAL_MULTIBLOCK;
      kem.params = new IvParameterSpec(init);

      return kem;
   }

   /**
    * Only the RSAwithAESusingKEM scheme with an RSA public key is accepted. Any other scheme, null
    * included, or a non-RSA key throws InvalidParameterException. The result has the form
    * "MSEnc|<RSA-encrypted KEM>|<AES ciphertext>|".
    */
   public String encryptMessage(MessageEncryptionScheme scheme, String msg, PublicKey m_pub) throws MessageSecurityException {
      if (msg == null) {
         throw new InvalidMessageException("Null message");
      }
      if (m_pub == null) {
         throw new IllegalArgumentException("Null public key");
      }

      try {
         if (!MessageEncryptionScheme.RSAwithAESusingKEM.equals(scheme)) {
            throw new InvalidParameterException("Unsupported encryption scheme: " + scheme);
         } else if (!(m_pub instanceof RSAPublicKey)) {
            throw new InvalidParameterException("Public key needs to be RSA: " + m_pub);
         } else {
            // Random KEM key, as long as the RSA modulus
            byte[] kem_key = new byte[((RSAPublicKey)m_pub).getModulus().bitLength() / 8];
            // With a 2048-bit modulus this fills 256 random bytes. The next step clears the top
            // bit, which keeps the big-endian value below 2^2047 and so below the modulus when its
            // bit length is a multiple of 8.
            randomSource.nextBytes(kem_key);
            // Make sure the number is positive.
            kem_key[0] &= 0x7F;

            // This is the data key to be protected with msg encryption
            KEMParams msg_key = deriveKEMKey(kem_key);

            // The inner plaintext is "MSEncPackage|<Base64 message>|". Its known prefix lets
            // decryptMessage detect that the wrong key was used.
            StringBuilder encBuilder = new StringBuilder();
            encBuilder.append(ENCRYPTED_PACKAGE_PREFIX).append(PIPE)
                      .append(Base64.encode(msg, MESSAGE_ENCODING)).append(PIPE);
            // An explicit spec is passed, so encryptRaw adds no IV prefix; the counter IV comes
            // from deriveKEMKey on both sides.
            String encMsg = Base64.encodeToString(encryptRaw(encBuilder.toString().getBytes(MESSAGE_ENCODING),
                                                             msg_key.skey, ENCRYPTION_ALGORITHM, ENCRYPTION_MODE,
                                                             ENCRYPTION_PADDING, msg_key.params));

            // The KEM key is encrypted with the recipient's public key
            String kem = Base64.encodeToString(encryptRaw(kem_key, m_pub, EncryptionName.RSA, EncryptionMode.ECB,
                                                          EncryptionPadding.NoPadding));

            // The trailing pipe makes a four-way split yield four fields, the last one empty,
            // which is what decryptMessage checks for.
            StringBuilder msgBuilder = new StringBuilder();
            msgBuilder.append(ENCRYPTED_PREFIX).append(PIPE)     // no identity yet
                      .append(kem).append(PIPE)
                      .append(encMsg).append(PIPE);
            return msgBuilder.toString();
         }
      } catch (UnsupportedEncodingException e) {
         throw new MessageSecurityException("Unexpected encoding error: " + e.getMessage(), e);
      }
   }

   /**
    * Reverses encryptMessage. It recovers the KEM bytes with the RSA private key, derives the same
    * AES key and counter, decrypts, checks the inner prefix and returns the decoded message.
    */
   public String decryptMessage(String rawMsg, PrivateKey m_prv) throws MessageSecurityException {
      if (rawMsg == null) {
         throw new InvalidMessageException("Null message");
      }
      if (m_prv == null) {
         throw new IllegalArgumentException("Null private key");
      }

      // Tokenise the component parts...
      String[] fields = rawMsg.split(PIPE_REGEX, 4);

      // No identity at this point
      if (fields.length != 4) {
         // A string with fewer than three pipes lands here.
         throw new InvalidMessageException("Incorrect message format: incorrect number of fields: " + fields.length);
      }

      // The first and last fields are not read; only the KEM and the ciphertext are used.
      String kem = fields[1];
      String encMsg = fields[2];

      try {
         // Invert the KEM process
         KEMParams msg_key = deriveKEMKey(decryptRaw(Base64.decodeFromString(kem), m_prv,
                                                     EncryptionName.RSA, EncryptionMode.ECB, EncryptionPadding.NoPadding));

         // The same fixed AES-CTR settings and explicit IV are used as in encryptMessage, so
         // nothing is stripped from the front of the ciphertext.
         byte[] clearBytes = decryptRaw(Base64.decodeFromString(encMsg), msg_key.skey, ENCRYPTION_ALGORITHM, ENCRYPTION_MODE,
                                        ENCRYPTION_PADDING, msg_key.params);
         String strMsg = new String(clearBytes, MESSAGE_ENCODING);
         // CTR decryption with the wrong key still returns bytes of the right length, so this
         // prefix check is what detects it.
         if (strMsg == null || !strMsg.startsWith(ENCRYPTED_PACKAGE_PREFIX + PIPE)) {
            throw new InvalidMessageException("Decrypted message has incorrect format. Could be encrypted with the wrong key.");
         }

         // Tokenise the component parts...
         String[] msgFields = strMsg.split(PIPE_REGEX, 3);
         // "MSEncPackage|<b64>|" splits into three fields, the last one empty, so fewer than three
         // means the inner envelope is broken.
         if (msgFields.length != 3) {
            throw new InvalidMessageException("Decrypted message has incorrect number of fields: " + msgFields.length);
         }

         // The middle field holds the original message as Base64 of its UTF-8 bytes.
         return Base64.decode(msgFields[1], MESSAGE_ENCODING);

      } catch (UnsupportedEncodingException e) {
         // Only UnsupportedEncodingException is caught here; the other failures keep their own
         // types.
         throw new MessageSecurityException("Unexpected encoding error: " + e.getMessage(), e);
      }
   }

}
