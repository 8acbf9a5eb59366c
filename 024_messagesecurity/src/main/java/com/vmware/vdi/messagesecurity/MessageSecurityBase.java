package com.vmware.vdi.messagesecurity;

import com.vmware.vdi.commonutils.Base64;
import com.vmware.vdi.commonutils.JCA;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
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
 * Base class for MessageSecurity* from which all implementation
 * variants inherit and offers raw cryptographic sign and encrypt services.
 * 
 */
public class MessageSecurityBase {
   /** package for signature token */
   private static final String SIG_SEPARATOR          = "|";
   private static final String SIG_SEPARATOR_PATTERN  = "[" + SIG_SEPARATOR + "]";
   
   /** separator for algorithm transformation within string */
   private static final String TRANS_SEPARATOR         = "/";
   private static final String TRANS_SEPARATOR_PATTERN = "[" + TRANS_SEPARATOR + "]";
   
   /** flag handling */
   private static final String FLAG_SEPARATOR          = ";";
   private static final String FLAG_SEPARATOR_PATTERN  = "[" + FLAG_SEPARATOR + "]";
   private static final String FLAG_ASSIGN             = "=";
   private static final String FLAG_ASSIGN_PATTERN     = "[" + FLAG_ASSIGN + "]";
   /** Charset used for encoding. */
   private static final String ENC_CHARSET = "UTF-8";

   private static final String SIGN_CHARSET = "UTF-8";
   
   /** Type id for signature. */
   private static final String SIGN_TYPE = "MSSign";
   
   /** Default length of keys in a key pair. */
   private static final int DEFAULT_KEY_LENGTH                  = 2048;
   
   /** initial sleep (in ms) before a retry attempt to spin up the crypto provider */
   private static final long SLEEP_IN_MS_BEFORE_FIRST_PERTURB_RETRY = 10;
   
   /** maximum retries for spinning up the crypto provider */
   private static final long PERTURB_RETRIES                    = 12;
   
   /** Package id marking encrypted message */
   private static final String ENC_PACKAGE = "MSEncPackage";
   
   /** Type id for encrypted message */
   private static final String ENC_TYPE = "MSEnc";
      
   /**
    * Enum supporting supported flags in signature string
    */
   public enum SignatureFlag {
      ALG
           ;
      
      @Override
      /**
       * @return the enum value as lowercase string
       */
      public String toString() {
         return name().toLowerCase();
      }
      
      /**
       * @param typestr
       *           case-insensitive string naming an enum value
       * @return the enum value represented by the string
       * @throws IllegalArgumentException
       *            if typeStr is not found among the enum names
       */
      public static SignatureFlag fromString(String typestr) {
         if (typestr != null) {
            for (SignatureFlag flag: values()) {
               if (flag.name().equalsIgnoreCase(typestr)) {
                  return flag;
               }
            }
         }
         
         throw new IllegalArgumentException("No such signature flag: " + typestr);
      }
      
      /**
       * @param cmpstr
       *           case-insensitive comparison string
       * @return true iff the enum value is equal to or otherwise represent by
       *         the string
       */
      public boolean stringEquals(String cmpstr) {
         if (cmpstr == null) {
            return false;
         }
         return cmpstr.equalsIgnoreCase(name());
      }
   
   }

   /**
    * Enum supporting supported key algorithms
    */
   public enum KeyAlgorithm {
      AES, DESede
      ;
      
      /**
       * @param typestr
       *           case-insensitive string naming an enum value
       * @return the enum value represented by the string
       * @throws IllegalArgumentException
       *            if typeStr is not found among the enum names
       */
      public static KeyAlgorithm fromString(String typestr) {
         if (typestr != null) {
            for (KeyAlgorithm alg: values()) {
               if (alg.name().equalsIgnoreCase(typestr)) {
                  return alg;
               }
            }
         }
         
         throw new IllegalArgumentException("No such key algorithm: " + typestr);
      }
      
   }

   /**
    * Enum supporting supported algorithms for generating key pairs
    */
   public enum KeyPairAlgorithm {
      DSA, RSA
      ;
      
      /**
       * @param typestr
       *           case-insensitive string naming an enum value
       * @return the enum value represented by the string
       * @throws IllegalArgumentException
       *            if typeStr is not found among the enum names
       */
      public static KeyPairAlgorithm fromString(String typestr) {
         if (typestr != null) {
            for (KeyPairAlgorithm alg: values()) {
               if (alg.name().equalsIgnoreCase(typestr)) {
                  return alg;
               }
            }
         }
         
         throw new IllegalArgumentException("No such key pair algorithm: " + typestr);
      }
   }
   
   /**
    * Enum supporting supported algorithms for signing and validating message
    * signatures. All are available in the standard JVM library. Note that keys
    * are not paired with signature algorithms; they are merely matching in
    * name. Some restrictions (like the key length for DSA) are enforced by the
    * JVM if a check is done at signing time.
    */
   public enum SignatureAlgorithm {
      SHA1withDSA
     ,SHA1withRSA
     ,SHA256withRSA
      ;
   
      /**
       * @param typestr
       *           case-insensitive string naming an enum value
       * @return the enum value represented by the string
       * @throws IllegalArgumentException
       *            if typeStr is not found among the enum names
       */
      public static SignatureAlgorithm fromString(String typestr) {
         if (typestr != null) {
            for (SignatureAlgorithm alg: values()) {
               if (alg.name().equalsIgnoreCase(typestr)) {
                  return alg;
               }
            }
         }
         
         throw new IllegalArgumentException("No such signature algorithm: " + typestr);
      }
   }

   /**
    * Enumeration of supported encryption algorithm names.
    */
   public enum EncryptionName {
      AES
     ,DESede
     ,RSA
      ;
   
      /**
       * @param typestr
       *           case-insensitive string naming an enum value
       * @return the enum value represented by the string
       * @throws IllegalArgumentException
       *            if typeStr is not found among the enum names
       */
      public static EncryptionName fromString(String typestr) {
         if (typestr != null) {
            for (EncryptionName encName: values()) {
               if (encName.name().equalsIgnoreCase(typestr)) {
                  return encName;
               }
            }
         }
         
         throw new IllegalArgumentException("No such encryption algorithm: " + typestr);
      }
   }
   
   /**
    * Enumeration of supported encryption modes.
    */
   public enum EncryptionMode {
      CBC // cipher block chaining mode
     ,ECB // electronic codebook mode
     ,CTR // counter mode
      ;
   
      /**
       * @param typestr
       *           case-insensitive string naming an enum value
       * @return the enum value represented by the string
       * @throws IllegalArgumentException
       *            if typeStr is not found among the enum names
       */
      public static EncryptionMode fromString(String typestr) {
         if (typestr != null) {
            for (EncryptionMode encMode: values()) {
               if (encMode.name().equalsIgnoreCase(typestr)) {
                  return encMode;
               }
            }
         }
         
         throw new IllegalArgumentException("No such encryption mode: " + typestr);
      }
   }

   /**
    * Enumeration of supported encryption padding algorithms.
    */
   public enum EncryptionPadding {
      NoPadding
     ,ISO10126Padding
     ,PKCS1Padding
     ,PKCS5Padding
     ,SSL3Padding
     ,OAEPWithSHA1AndMGF1Padding
      ;
   
      /**
       * @param typestr
       *           case-insensitive string naming an enum value
       * @return the enum value represented by the string
       * @throws IllegalArgumentException
       *            if typeStr is not found among the enum names
       */
      public static EncryptionPadding fromString(String typestr) {
         if (typestr != null) {
            for (EncryptionPadding encPadding: values()) {
               if (encPadding.name().equalsIgnoreCase(typestr)) {
                  return encPadding;
               }
            }
         }
         
         throw new IllegalArgumentException("No such encryption padding algorithm: " + typestr);
      }
   }
   
   /**
    * Enum supporting supported schemes for message encryption
    */
   public enum MessageEncryptionScheme {
      RSAwithAESusingKEM
      ;
   
      /**
       * @param typestr
       *           case-insensitive string naming an enum value
       * @return the enum value represented by the string
       * @throws IllegalArgumentException
       *            if typeStr is not found among the enum names
       */
      public static MessageEncryptionScheme fromString(String typestr) {
         if (typestr != null) {
            for (MessageEncryptionScheme scheme: values()) {
               if (scheme.name().equalsIgnoreCase(typestr)) {
                  return scheme;
               }
            }
         }
         
         throw new IllegalArgumentException("No such message encryption scheme: " + typestr);
      }
   }

   /**
    * Enumeration of supported digest algorithms.
    */
   public enum DigestAlgorithm {
      SHA1("SHA-1")
     ,SHA256("SHA-256")
     ;
     
      private final String algName;
      
      private DigestAlgorithm(String algName) {
         this.algName = algName;
      }
      
      /**
       * @param typestr
       *           case-insensitive string naming an enum value
       * @return the enum value represented by the string
       * @throws IllegalArgumentException
       *            if typeStr is not found among the known algorithm names
       */
      public static DigestAlgorithm fromString(String typestr) {
         if (typestr != null) {
            for (DigestAlgorithm alg: DigestAlgorithm.values()) {
               if (alg.algName.equalsIgnoreCase(typestr)) {
                  return alg;
               }
            }
         }
         
         throw new IllegalArgumentException("No such digest algorithm: " + typestr);
      }
      
      @Override
      public String toString() {
         return algName;
      }
   }
      
   /** The random number generator used by all later operations. */
   private SecureRandom random;

   /** Number of extra random number retries needed to spin-up the generator. */
   private int randomRetries = 0;
   
   /** The algorithm over which the secure random is created. */
   private String randomAlgorithm;
   
   /** The provider over which the securerandom is created */
   private String randomProvider;

   
   /**
    * Perform internal initialization. The default random algorithm and
    * provider are used to seed the random number generator.
    * @throws MessageSecurityException
    */
   public MessageSecurityBase() throws MessageSecurityException {
      setRandomParameters(null, null);
   }
   
   /**
    * Perform internal initialization. The specified random algorithm and
    * provider are used to seed the random number generator.
    * @param algorithm
    *           the secure random algorithm
    * @param provider
    *           the secure random provider
    */
   public MessageSecurityBase(String algorithm, String provider)
         throws MessageSecurityException {
      setRandomParameters(algorithm, provider);
   }

   /**
    * Set the parameters for secure random initialization. Perturb the random
    * number generator in an attempt to spin up some randomness.
    * @param algorithm
    *           the secure random algorithm
    * @param provider
    *           the secure random provider
    */
   public void setRandomParameters(String algorithm, String provider)
         throws MessageSecurityException {
      
      if (algorithm == null) {
         random = JCA.newSecureRandom();
      } else {
         try {
            if (provider == null) {
               random = JCA.newSecureRandom(algorithm);
            } else {
               random = JCA.newSecureRandom(algorithm, provider);
            }
         } catch (NoSuchAlgorithmException nsae) {
            throw new MessageSecurityException("Algorithm " + algorithm + ": " +
                       nsae.getMessage());
         } catch (NoSuchProviderException nspe) {
            throw new MessageSecurityException("Provider " + provider + ": " +
                       nspe.getMessage());
         }
      }
      
      randomAlgorithm = random.getAlgorithm();
      randomProvider = random.getProvider().getName();
      perturb();
   }
   
   /**
    * Attempt to perturb the random number generator to ensure that the backing
    * provider is spun up and any phase of soft seeding has been
    * completed. Failures of the provider are retried a limited number of
    * times with a doubling wait in between.
    * The number of retries needed to get a random number is available
    * with {@link #getRetries()}.
    */
   public void perturb() {
      long count = PERTURB_RETRIES;
      long subtractor;
      long sleepBeforeRetry = SLEEP_IN_MS_BEFORE_FIRST_PERTURB_RETRY;
      
      for (long i = 0; ; i++) {
         try {
            subtractor = random.nextLong();
            randomRetries = (int)i;
            break;
         } catch (ProviderException pe) {
            if (i >= count) {
               throw pe; // give up
            }
         }
         
         // wait a bit before we retry
         try {
            Thread.sleep(sleepBeforeRetry);
         } catch (InterruptedException ie) {}
         
         sleepBeforeRetry = sleepBeforeRetry << 1; // double wait time for
                                                   // next retry attempt
      }
      random.setSeed(System.currentTimeMillis() - subtractor);
   }
   
   /**
    * @return the random number generator to use from this instance
    */
   public final SecureRandom getRandom() {
      return random;
   }
   
   /**
    * @return the randomness seeding value in use
    */
   public String getRandomParameters() {
      return randomProvider + "-" + randomAlgorithm;
   }

   /**
    * @return the number of retries needed in order to spin-up the random
    *         number generator
    */
   public int getRetries() {
      return randomRetries;
   }
   
   /**
    * @return the default key length in use
    */
   public int getDefaultKeyLength() {
      return DEFAULT_KEY_LENGTH;
   }
   
   /**
    * Generate a new key pair of the given length.
    * @param length
    *           the number of bits in a key (key strength)
    * @param algorithm
    *           the algorithm to use for generating keys (DSA or RSA)
    * @return the new key pair
    * @throws MessageSecurityException
    */
   public KeyPair makeKeyPair(int length,
                              KeyPairAlgorithm algorithm)
         throws MessageSecurityException {
      if (algorithm == null) {
         throw new IllegalArgumentException("Null key pair algorithm");
      }
      
      try {
         KeyPairGenerator keyGenerator =
             JCA.newKeyPairGenerator(algorithm.toString());
         keyGenerator.initialize(length, random);
         return keyGenerator.generateKeyPair();
      } catch (NoSuchAlgorithmException nsae) {
         throw new MessageSecurityException("Algorithm " + algorithm + ": " +
                    nsae.getMessage());
      }
   }
   
   /**
    * Generate a new secret key of the given length.
    * @param length
    *           the number of bits in a key (key strength)
    * @param algorithm
    *           the algorithm to use for generating the key (AES or DESede)
    * @return the new secret key
    * @throws MessageSecurityException
    */
   public SecretKey makeSecretKey(int length,
                              KeyAlgorithm algorithm)
         throws MessageSecurityException {
      if (algorithm == null) {
         throw new IllegalArgumentException("Null key algorithm");
      }
      
      try {
         KeyGenerator keyGenerator =
             JCA.newKeyGenerator(algorithm.toString());
         keyGenerator.init(length, random);
         return keyGenerator.generateKey();
      } catch (NoSuchAlgorithmException nsae) {
         throw new MessageSecurityException("Algorithm " + algorithm + ": " +
                    nsae.getMessage());
      }
   }
   
   /**
    * Convert a key to a string suitable for storage or transmission as
    * printable ASCII.
    * @param key
    *           the key to convert
    * @return the Base64-encoded representation of the key
    */
   public static String keyToString(Key key) {
      if (key == null) {
         throw new IllegalArgumentException("Null key");
      }

      return Base64.encodeToString(key.getEncoded());
   }
   
   /**
    * Convert a encoded public key string to the key exhibited.
    * @param encodedKey
    *           the Base64-encoded representation of the public key
    * @param algorithm
    *           the algorithm to use for public key conversion (DSA or RSA)
    * @return the generated public key
    * @throws MessageSecurityException
    */
   public static PublicKey stringToPublicKey(String encodedKey,
                                             KeyPairAlgorithm algorithm)
         throws MessageSecurityException {
      if (encodedKey == null) {
         throw new IllegalArgumentException("Null encoded public key");
      }

      return bytesToPublicKey(Base64.decodeFromString(encodedKey),
                              algorithm);
   }

   /**
    * Convert a key pair represented as a byte array to a public key.
    * @param keyData
    *           the byte array holding a DER encoding of an X.509 SubjectPublicKeyInfo
    * @param algorithm
    *           the algorithm to use for public key conversion (DSA or RSA)
    * @return the generated public key
    * @throws MessageSecurityException
    */
   public static PublicKey bytesToPublicKey(byte[] keyData,
                                            KeyPairAlgorithm algorithm)
         throws MessageSecurityException {
      if (algorithm == null) {
         throw new IllegalArgumentException("Null key pair algorithm");
      }
      
      try {
         X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyData);
         KeyFactory keyFactory =
             JCA.newKeyFactory(algorithm.toString());
         return keyFactory.generatePublic(keySpec);
      } catch (NoSuchAlgorithmException nsae) {
         throw new MessageSecurityException("Algorithm " + algorithm + ": " +
                    nsae.getMessage());
      } catch (InvalidKeySpecException ikse) {
         throw new MessageSecurityException(ikse.getMessage());
      }
   }
   
   /**
    * Convert a encoded private key string to the key exhibited.
    * @param encodedKey
    *           the Base64-encoded representation of the private key
    * @param algorithm
    *           the algorithm to use for private key conversion (DSA, RSA)
    * @return the generated private key
    * @throws MessageSecurityException
    */
   public static PrivateKey stringToPrivateKey(String encodedKey,
                                               KeyPairAlgorithm algorithm)
         throws MessageSecurityException {
      if (encodedKey == null) {
         throw new IllegalArgumentException("Null encoded private key");
      }

      return bytesToPrivateKey(Base64.decodeFromString(encodedKey),
                               algorithm);
   }

   /**
    * Convert a key pair represented as a byte array to a private key.
    * @param keyData
    *           the byte array holding a PKCS#8 encoding of a private key
    * @param algorithm
    *           the algorithm to use for private key conversion (DSA or RSA)
    * @return the generated private key
    * @throws MessageSecurityException
    */
   public static PrivateKey bytesToPrivateKey(byte[] keyData,
                                              KeyPairAlgorithm algorithm)
         throws MessageSecurityException {
      if (algorithm == null) {
         throw new IllegalArgumentException("Null key pair algorithm");
      }
      
      try {
         PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyData);
         KeyFactory keyFactory =
             JCA.newKeyFactory(algorithm.toString());
         return keyFactory.generatePrivate(keySpec);
      } catch (NoSuchAlgorithmException nsae) {
         throw new MessageSecurityException("Algorithm " + algorithm + ": " +
                    nsae.getMessage());
      } catch (InvalidKeySpecException ikse) {
         throw new MessageSecurityException(ikse.getMessage());
      }
   }
   
   /**
    * Convert a encoded secret key string to the key exhibited.
    * @param encodedKey
    *           the Base64-encoded representation of the secret key
    * @param algorithm
    *           the algorithm to use for secret key conversion (AES or DESede)
    * @return the generated secret key
    * @throws MessageSecurityException
    */
   public static SecretKey stringToSecretKey(String encodedKey,
                                             KeyAlgorithm algorithm)
         throws MessageSecurityException {
      if (encodedKey == null) {
         throw new IllegalArgumentException("Null encoded key");
      }

      return bytesToSecretKey(Base64.decodeFromString(encodedKey),
                              algorithm);
   }

   /**
    * Convert a secret key represented as a byte array to a secret key.
    * @param keyData
    *           the byte array holding a encoding of a secret key
    * @param algorithm
    *           the algorithm to use for secret key conversion (AES or DESede)
    * @return the generated secret key
    * @throws MessageSecurityException
    */
   public static SecretKey bytesToSecretKey(byte[] keyData,
                                            KeyAlgorithm algorithm)
         throws MessageSecurityException {
      if (algorithm == null) {
         throw new IllegalArgumentException("Null key algorithm");
      }
      
      try {
         String alg = algorithm.toString();
         SecretKeySpec keySpec = new SecretKeySpec(keyData, alg);
         SecretKeyFactory keyFactory =
             JCA.newSecretKeyFactory(alg);
         return keyFactory.generateSecret(keySpec);
      } catch (NoSuchAlgorithmException nsae) {
         throw new MessageSecurityException("Algorithm " + algorithm + ": " +
                    nsae.getMessage());
      } catch (InvalidKeySpecException ikse) {
         throw new MessageSecurityException(ikse.getMessage());
      }
   }

   /**
    * Obtain the identity associated with the given signature from a JMS message.
    * @param signature
    *           the signature to validate, usually retrieved from a JMS property
    * @return the identity asserted by the signature
    * @throws MessageSecurityException
    *            if the signature does not have a recognized format
    */
   public static Identity signatureToIdentity(String signature)
         throws MessageSecurityException {
      if (signature == null ||
          !signature.startsWith(SIGN_TYPE + SIG_SEPARATOR)) {
         throw new SignatureInvalid("Signature invalid: incorrect type");
      }
      
      String[] components = signature.split(SIG_SEPARATOR_PATTERN, 4);
      if (components.length != 4) {
         throw new MessageSecurityException("Signature invalid: incorrect number " +
                                            "of fields: " + components.length);
      }
      return new Identity(components[1].trim());
   }

   /**
    * Sign the given message with the given private key and identity.
    * @param message
    *           the message to sign
    * @param identity
    *           the identity associated with the private signing key
    * @param key
    *           the key to use for the signature
    * @param algorithm
    *           the algorithm to use.
    * @return a string representation of the signature, suitable for storage
    *         in a JMS header
    * @throws MessageSecurityException
    *            if any crypto error occurs
    */
   public String sign(String message, Identity identity, PrivateKey key,
                      SignatureAlgorithm algorithm)
         throws MessageSecurityException {
      
      if (algorithm == null) { 
         throw new IllegalArgumentException("Null signature algorithm");
      }
      
      // sign the message with some helpful flag information
      try {
         String flags = SignatureFlag.ALG.toString() + FLAG_ASSIGN +
                 algorithm.name();
         byte[] sig = signRaw(flags + SIG_SEPARATOR + message, key, algorithm);
         String sigText = Base64.encodeToString(sig);
         flags = flags.replace(FLAG_SEPARATOR, SIG_SEPARATOR);
         StringBuilder sb = new StringBuilder();
         sb.append(SIGN_TYPE).append(SIG_SEPARATOR).
            append(identity).append(SIG_SEPARATOR).
            append(sigText).append(SIG_SEPARATOR).
            append(flags);
         return sb.toString();
      } catch (Exception e) {
         throw new MessageSecurityException("Cannot sign message", e);
      }
   }
   
   /**
    * Validate a signature for the given message and extract the signer's
    * identity from the signature. The key for that identity is retrieved from
    * the given keystore for validation (but the same key would be used for
    * later encryption by the signer).
    * @param signature
    *           the signature to validate, usually retrieved from a JMS header
    * @param message
    *           the message to validate
    * @param keyStore
    *           the authenticated keystore associated with the local identity
    * @return the identity associated with the string
    * @throws MessageSecurityException
    *            if the signature could not be parsed
    * @throws SignatureInvalid
    *            if the signature does not match the given message
    * @throws UnknownIdentity
    *            if the signature identity is not known in the given keystore
    */
   public Identity validate(String signature, String message,
                            MessageSecurityKeyStore keyStore)
         throws MessageSecurityException {

      return validate(signature, message, null, keyStore);
   }

   /**
    * Validate a signature for the given message using the given public key.
    * The identity of the signer is extracted from the signature.
    * @param signature
    *           the signature to validate, usually retrieved from a JMS header
    * @param message
    *           the message to validate
    * @param key
    *           the key to use for validation of the signature
    * @return the signer's identity
    * @throws MessageSecurityException
    *            if the signature does not parse
    * @throws SignatureInvalid
    *            if the given message does not match the signature
    * @throws UnknownIdentity
    *            if a keystore is given but the signer's identity is not known
    */
   public Identity validate(String signature, String message,
                            PublicKey key)
         throws MessageSecurityException {
      return validate(signature, message, key, null);
   }
   
   /**
    * Validate a signature for the given message and extract the signer's
    * identity from the signature. The key for that identity is retrieved from
    * the given keystore for validation (but the same key would be used for
    * later encryption by the signer) unless an explicit public key is
    * provided for use.
    * @param signature
    *           the signature to validate, usually retrieved from a JMS header
    * @param message
    *           the message to validate
    * @param key
    *           the key to use for validation of the signature
    * @param keyStore
    *           the authenticated keystore associated with the local identity;
    *           optional if a public key is provided
    * @return the identity associated with the string
    * @throws MessageSecurityException
    *            if the signature could not be parsed
    * @throws SignatureInvalid
    *            if the signature does not match the given message
    * @throws UnknownIdentity
    *            if no key is provided and the signature identity is not known
    */
   protected Identity validate(String signature, String message,
                        PublicKey key, MessageSecurityKeyStore keyStore)
         throws MessageSecurityException {
      
      try {
         if (key == null && keyStore == null) {
            throw new UnknownIdentity("Missing key or keystore");
         }
         
         if (signature == null ||
             !signature.startsWith(SIGN_TYPE + SIG_SEPARATOR)) {
            throw new SignatureInvalid("Missing or incorrectly formatted " +
                                       "signature");
         }
         
         String[] components = signature.split(SIG_SEPARATOR_PATTERN, 4);
         if (components.length != 4) {
            throw new SignatureInvalid("Signature invalid: incorrect number " +
                                       "of fields: " + components.length);
         }
         
         Identity assertedIdentity = new Identity(components[1]);
         String sigText = components[2];
         String flagBlock = components[3];
         
         if (key == null && keyStore != null) {
            key = keyStore.getPublicKey(assertedIdentity);
            if (key == null) {
               throw new UnknownIdentity("Key not found for identity: " +
                                         assertedIdentity);
            }
         }
         
         SignatureAlgorithm algorithm = null;
         if (flagBlock.length() > 0) {
            flagBlock = flagBlock.replace(SIG_SEPARATOR, FLAG_SEPARATOR);
            String[] flags = flagBlock.split(FLAG_SEPARATOR_PATTERN, -1);
            for (String flag: flags) {
               if (!flag.contains(FLAG_ASSIGN)) {
                  throw new SignatureInvalid("Signature invalid: unrecognized " +
                                             "flag: " + flag);
               }
               String[] elements = flag.split(FLAG_ASSIGN_PATTERN, 2);
               if (!SignatureFlag.ALG.stringEquals(elements[0].trim())) {
                  throw new SignatureInvalid("Signature invalid: unrecognized " +
                                             "flag: " + flag);
               }
               algorithm = SignatureAlgorithm.fromString(elements[1]);
            }
         }
         if (algorithm == null) {
            // If there's no signature algorithm specified, assume it is SHA1withDSA.
            algorithm = SignatureAlgorithm.SHA1withDSA;
         }
         byte[] sig = Base64.decodeFromString(sigText);
         try {
            validateRaw(flagBlock + SIG_SEPARATOR + message, sig, key, algorithm);
            return assertedIdentity;
         } catch (SignatureInvalid si) {
            throw new SignatureInvalid("Signature invalid for identity " +
                     assertedIdentity, si.getCause());
         }
      } catch (MessageSecurityException ime) {
         throw ime;
      } catch (Exception e) {
         throw new InvalidMessageException(
               "Failed whilst validating message: " + e.getMessage(), e);
      }
   }
   
   /**
    * Encrypt the given plaintext using the given key and algorithm.
    * @param plaintext
    *           the data to encrypt
    * @param key
    *           the key to use for encryption
    * @param algName
    *           the encryption algorithm to use
    * @param algMode
    *           the encryption mode to use
    * @param algPadding
    *           the encryption padding algorithm to use
    * @return the Base64-encoded representation of the ciphertext
    * @throws MessageSecurityException
    *            if the key or algorithm is incompatible, due to being the
    *            wrong type or incorrect length
    */
   public String encrypt(byte[] plaintext,
                         Key key,
                         EncryptionName algName,
                         EncryptionMode algMode,
                         EncryptionPadding algPadding)
         throws MessageSecurityException {
         return Base64.encodeToString(encryptRaw(
                  plaintext, key, algName, algMode, algPadding));
   }

   /**
    * Decrypt the given ciphertext using the given key and algorithm.
    * @param encodedCiphertext
    *           the Base64-encoded representation of the ciphertext.
    * @param key
    *           the key to use for decryption
    * @param algName
    *           the encryption algorithm name to use
    * @param algMode
    *           the encryption mode to use
    * @param algPadding
    *           the encryption padding algorithm to use (must match the
    *           encryption algorithm)
    * @return the plaintext
    * @throws MessageSecurityException
    *            if the key is incompatible with the algorithm, due to being
    *            the wrong type or incorrect length. This exception generally
    *            means that the underlying ciphertext is actually invalid.
    */
   public byte[] decrypt(String encodedCiphertext,
                         Key key,
                         EncryptionName algName,
                         EncryptionMode algMode,
                         EncryptionPadding algPadding)
         throws MessageSecurityException {
      if (encodedCiphertext == null) {
         throw new IllegalArgumentException("Null ciphertext");
      }
      
      return decryptRaw(Base64.decodeFromString(encodedCiphertext),
                        key, algName, algMode, algPadding);
   }
   
   /**
    * Sign the given digest with the given private key.
    * @param digest
    *           the digest to sign
    * @param key
    *           the key to use for the signature
    * @param algorithm
    *           the algorithm to use.
    * @return the signature
    * @throws MessageSecurityException
    *            if any error occurs
    */
   public byte[] signRaw(String digest, PrivateKey key,
                      SignatureAlgorithm algorithm)
         throws MessageSecurityException {
      
      if (digest == null) {
         throw new InvalidMessageException("Null message");
      }
      
      if (key == null || algorithm == null) {
         // Caller error, since those errors should have been detected earlier.
         throw new IllegalArgumentException(
                  "Null private key or signature algorithm");
      }
      
      // sign the digest
      try {
         Signature sig = JCA.newSignature(algorithm.toString());
         sig.initSign(key);
         sig.update(digest.getBytes(SIGN_CHARSET));
         return sig.sign();
      } catch (NoSuchAlgorithmException nsae) {
         throw new MessageSecurityException("Algorithm " + algorithm.toString() + ": " +
                                            nsae.getMessage(), nsae);
      } catch (InvalidKeyException ike) {
         throw new MessageSecurityException(ike.getMessage(), ike);
      } catch (UnsupportedEncodingException uee) {
         throw new MessageSecurityException(uee.getMessage(), uee);
      } catch (SignatureException se) {
         throw new MessageSecurityException(se.getMessage(), se);
      }
   }
   
   /**
    * Validate the given digest against the given signature using the given
    * public key.
    * @param digest
    *           the digest to validate
    * @param signature
    *           the signature to validate
    * @param key
    *           the key to use for validation of the signature
    * @param algorithm
    *           the signature algorithm to use, matching that used for signing
    * @throws MessageSecurityException
    *            if the given digest does not match the signature
    */
   public void validateRaw(String digest, byte[] signature,
                           PublicKey key,
                           SignatureAlgorithm algorithm)
         throws MessageSecurityException {
      
      if (digest == null) {
         throw new InvalidMessageException("Null message");
      }
      
      if (algorithm == null) {
         throw new IllegalArgumentException("Null algorithm"); // caller error
      }
         
      // validate the digest
      try {
            Signature sig = JCA.newSignature(algorithm.toString());
            sig.initVerify(key);
            sig.update(digest.getBytes(SIGN_CHARSET));
            if (!sig.verify(signature)) {
               throw new SignatureInvalid("Signature failed to verify");
            }
      } catch (NoSuchAlgorithmException nsae) {
         throw new MessageSecurityException("Algorithm " +
                    algorithm + ": " + nsae.getMessage());
      } catch (InvalidKeyException ike) {
         throw new MessageSecurityException(ike.getMessage());
      } catch (UnsupportedEncodingException uee) {
         throw new MessageSecurityException(uee.getMessage());
      } catch (SignatureException se) {
         throw new MessageSecurityException(se.getMessage());
      }
   }

   /**
    * Encrypt the given plaintext using the given key and algorithm.
    * @param plaintext
    *           the data to encrypt
    * @param key
    *           the key to use for encryption
    * @param algName
    *           the encryption algorithm to use
    * @param algMode
    *           the encryption mode to use
    * @param algPadding
    *           the encryption padding algorithm to use
    * @return the ciphertext, led by the IV when the cipher picked one
    * @throws MessageSecurityException
    *            if the key or algorithm is incompatible, due to being the
    *            wrong type or incorrect length
    */
   public byte[] encryptRaw(byte[] plaintext,
                         Key key,
                         EncryptionName algName,
                         EncryptionMode algMode,
                         EncryptionPadding algPadding)
         throws MessageSecurityException {
      return encryptRaw(plaintext, key, algName, algMode, algPadding, null);
   }
   
   /**
    * Encrypt the given plaintext using the given key and algorithm.
    * @param plaintext
    *           the data to encrypt
    * @param key
    *           the key to use for encryption
    * @param algName
    *           the encryption algorithm to use
    * @param algMode
    *           the encryption mode to use
    * @param algPadding
    *           the encryption padding algorithm to use
    * @param spec
    *           the algorithm parameter spec to use for encryption
    * @return the ciphertext, led by the IV when the cipher picked one (no spec)
    * @throws MessageSecurityException
    *            if the key or algorithm is incompatible, due to being the
    *            wrong type or incorrect length
    */
   public byte[] encryptRaw(byte[] plaintext,
                         Key key,
                         EncryptionName algName,
                         EncryptionMode algMode,
                         EncryptionPadding algPadding,
                         AlgorithmParameterSpec spec)
         throws MessageSecurityException {
      if (plaintext == null) {
         throw new InvalidMessageException("Null plaintext");
      }
      
      if (key == null) {
         throw new IllegalArgumentException("Null key");
      }
      
      String transformation = makeTransformation(algName, algMode, algPadding);
      try {
         Cipher cipher = JCA.newCipher(transformation);
         cipher.init(Cipher.ENCRYPT_MODE, key, spec, random);
         // an IV that the cipher picked itself (no spec given) goes in front of the ciphertext
         byte[] iv = (spec == null) ? cipher.getIV() : null;
         byte[] ciphertext = cipher.doFinal(plaintext);
         if (iv == null) {
            return ciphertext;
         }
         byte[] ivAndCiphertext = Arrays.copyOf(iv, iv.length + ciphertext.length);
         System.arraycopy(ciphertext, 0, ivAndCiphertext, iv.length, ciphertext.length);
         return ivAndCiphertext;
      } catch (NoSuchAlgorithmException nsae) {
         throw new MessageSecurityException("Transformation " +
                                            transformation + ": " +
                                            nsae.getMessage());
      } catch (NoSuchPaddingException nspe) {
         String name = (algPadding == null) ? "''" : algPadding.name();
         throw new MessageSecurityException("Padding " + name + ": " +
                                            nspe.getMessage());
      } catch (IllegalStateException | GeneralSecurityException e) {
         throw new MessageSecurityException("Encryption failure: " + e.getMessage(), e);
      }
   }

   /**
    * Decrypt the given ciphertext using the given key and algorithm.
    * @param ciphertext
    *           the bytes to decrypt, led by the IV for a mode that takes one
    * @param key
    *           the key to use for decryption
    * @param algName
    *           the encryption algorithm name to use
    * @param algMode
    *           the encryption mode to use
    * @param algPadding
    *           the encryption padding algorithm to use (must match the
    *           encryption algorithm)
    * @return the plaintext
    * @throws MessageSecurityException
    *            if the key is incompatible with the algorithm, due to being
    *            the wrong type or incorrect length. This exception generally
    *            means that the underlying ciphertext is actually invalid.
    */
   public byte[] decryptRaw(byte[] ciphertext,
                         Key key,
                         EncryptionName algName,
                         EncryptionMode algMode,
                         EncryptionPadding algPadding)
         throws MessageSecurityException {
      return decryptRaw(ciphertext, key, algName, algMode, algPadding, null);
   }
   
   /**
    * Decrypt the given ciphertext using the given key and algorithm.
    * @param ciphertext
    *           the bytes to decrypt; without a spec, led by the IV for a mode that takes one
    * @param key
    *           the key to use for decryption
    * @param algName
    *           the encryption algorithm name to use
    * @param algMode
    *           the encryption mode to use
    * @param algPadding
    *           the encryption padding algorithm to use (must match the
    *           encryption algorithm)
    * @param spec
    *           the algorithm parameter spec to use for decryption
    * @return the plaintext
    * @throws MessageSecurityException
    *            if the key is incompatible with the algorithm, due to being
    *            the wrong type or incorrect length. This exception generally
    *            means that the underlying ciphertext is actually invalid.
    */
   public byte[] decryptRaw(byte[] ciphertext,
                         Key key,
                         EncryptionName algName,
                         EncryptionMode algMode,
                         EncryptionPadding algPadding,
                         AlgorithmParameterSpec spec)
         throws MessageSecurityException {
      if (ciphertext == null) {
         throw new InvalidMessageException("Null ciphertext");
      }
      
      if (key == null) {
         throw new IllegalArgumentException("Null key");
      }
      
      String transformation = makeTransformation(algName, algMode, algPadding);
      try {
         Cipher cipher = JCA.newCipher(transformation);
         // without a spec, a mode with an IV finds it in front of the ciphertext (see encryptRaw)
         int ivLength = (spec == null && algMode != EncryptionMode.ECB) ? cipher.getBlockSize() : 0;
         cipher.init(Cipher.DECRYPT_MODE, key, (ivLength == 0) ? spec : new IvParameterSpec(ciphertext, 0, ivLength));
         return cipher.doFinal(ciphertext, ivLength, ciphertext.length - ivLength);
      } catch (NoSuchAlgorithmException nsae) {
         throw new MessageSecurityException("Transformation " +
                                            transformation + ": " +
                                            nsae.getMessage());
      } catch (NoSuchPaddingException nspe) {
         String name = (algPadding == null) ? "''" : algPadding.name();
         throw new MessageSecurityException("Padding " + name + ": " +
                                            nspe.getMessage());
      } catch (IllegalStateException | IllegalArgumentException | GeneralSecurityException e) {
         throw new MessageSecurityException("Decryption failure: " + e.getMessage(), e);
      }
   }
   
   /**
    * Produce a key encryption algorithm name from the given transformation.
    * If the transformation is not recognized, an exception is thrown.
    * @param transformation
    * @return the EncryptionName represented by the given transformation
    * @throws MessageSecurityException
    */
   public static EncryptionName algorithmFromTransformation(
                                                   String transformation)
         throws MessageSecurityException {
      String[] components = null;
      try {
         components = explodeTransformation(transformation);
      } catch (IllegalArgumentException iae) {
         throw new MessageSecurityException(iae.getMessage());
      }
      return EncryptionName.fromString(components[0]);
   }

   /**
    * Produce a key encryption mode from the given transformation.
    * If the transformation is not recognized, an exception is thrown.
    * If no explicit mode is given in the transformation, an ECB is assumed.
    * @param transformation
    * @return the EncryptionMode represented by the given transformation
    * @throws MessageSecurityException
    */
   public static EncryptionMode modeFromTransformation(String transformation)
         throws MessageSecurityException {
      String[] components = null;
      try {
         components = explodeTransformation(transformation);
      } catch (IllegalArgumentException iae) {
         throw new MessageSecurityException(iae.getMessage());
      }
      if (components.length < 2) {
         return EncryptionMode.ECB;
      }
      return EncryptionMode.fromString(components[1]);
   }

   /**
    * Produce a encryption padding scheme from the given transformation.
    * If the transformation is not recognized, an exception is thrown.
    * If no explicit padding is given in the transformation, an PKCS5Padding
    * is assumed.
    * @param transformation
    * @return the EncryptionPadding represented by the given transformation
    * @throws MessageSecurityException
    */
   public static EncryptionPadding paddingFromTransformation(
      String transformation)
      throws MessageSecurityException {
      String[] components = null;
      try {
         components = explodeTransformation(transformation);
      } catch (IllegalArgumentException iae) {
         throw new MessageSecurityException(iae.getMessage());
      }
      if (components.length < 3) {
         return EncryptionPadding.PKCS5Padding;
      }
      return EncryptionPadding.fromString(components[2]);
   }

   /**
    * @param name
    * @param mode
    * @param padding
    * @return the transformation corresponding to the given named components
    */
   private String makeTransformation(EncryptionName name,
                                     EncryptionMode mode,
                                     EncryptionPadding padding) {
      StringBuffer buf = new StringBuffer();
      buf.append(name).
          append(TRANS_SEPARATOR).
          append(mode).
          append(TRANS_SEPARATOR).
          append(padding);
      return buf.toString();
   }
   
   /**
    * Explode transformation string into components, with the algorithm name
    * first.
    * @param transformation
    * @return the components
    * @throws IllegalArgumentException
    *            on an invalid transformation string
    */
   private static String[] explodeTransformation(String transformation)
         throws IllegalArgumentException {
      if (transformation == null) {
         throw new IllegalArgumentException("Null transformation");
      }
      
      String[] components = transformation.split(TRANS_SEPARATOR_PATTERN, 3);
      if (components.length == 0) {
         throw new IllegalArgumentException("Invalid transformation format");
      }
      
      return components;
   }
   
   /**
    * Extract the purported identity from the given signature.
    * Can be used to retrieve the identity without forcing a request to the
    * key manager if the identity is not the expected one.
    * @param signature
    *           the signature to extract the identity from
    * @param message
    *           the JMS message with the signature attached, if any; can be
    *           used by subclasses to further validate the message if
    *           neeeded
    * @return the identity string
    * @throws SignatureInvalid
    *            on an invalid signature string
    */
   protected String extractPurportedIdentity(String signature, Message message)
         throws SignatureInvalid {
      String[] components = signature.split(SIG_SEPARATOR_PATTERN, 4);
      if (components.length != 4) {
         throw new SignatureInvalid("Signature invalid: incorrect number " +
                                    "of fields: " + components.length);
      }
      return components[1];
   }

   /**
    * Compute a raw binary digest value from the given message and digest algorithm.
    * 
    * @param message the message to digest
    * @param alg the digest algorithm to use
    * @return the raw digest value
    * @throws MessageSecurityException if the algorithm cannot be found
    */
   private byte[] digestRaw(byte[] message, DigestAlgorithm alg)
       throws MessageSecurityException {
      try {
         MessageDigest md = JCA.newMessageDigest(alg.toString());
         return md.digest(message);
      } catch (NoSuchAlgorithmException e) {
         throw new MessageSecurityException("Unknown algorithm " + alg.toString() + ": " + e.getMessage(), e);
      }
   }
   
   /**
    * Encrypt the given message using a message encryption scheme
    * with the given public key and algorithm.
    * @param scheme
    *           the message encryption scheme to use
    * @param message
    *           the message to encrypt
    * @param publicKey
    *           the key to use for encrypting the message
    * @return the encrypted message
    * @throws MessageSecurityException
    *            if the key or algorithm is incompatible, due to being the
    *            wrong type or incorrect length
    */
   public String encryptMessage(MessageEncryptionScheme scheme,
                                String message,
                                PublicKey publicKey)
         throws MessageSecurityException {
      if (message == null) {
         throw new InvalidMessageException("Null message");
      }
      if (publicKey == null) {
         throw new IllegalArgumentException("Null public key");
      }
      try {
      if (!MessageEncryptionScheme.RSAwithAESusingKEM.equals(scheme)) {
         throw new InvalidParameterException(
                                       "Unsupported encryption scheme: " + scheme);
      }
      if (!(publicKey instanceof RSAPublicKey)) {
         throw new InvalidParameterException(
                                       "Public key needs to be RSA: " + publicKey);
      }
      RSAPublicKey pkey = (RSAPublicKey)publicKey;
      BigInteger modulus = pkey.getModulus();
      byte[] r = new byte[modulus.bitLength() / Byte.SIZE];
      random.nextBytes(r);
      r[0] &= 0x7f; // attempt to ensure modulus does not get exceeded.
      KEMParams kparams = deriveKEMKey(r);
      StringBuilder sb = new StringBuilder();
      sb.append(ENC_PACKAGE).append(SIG_SEPARATOR);
      sb.append(Base64.encode(message, ENC_CHARSET)).append(SIG_SEPARATOR);
      String packageplain = sb.toString();
      byte[] cipherbytespackage = encryptRaw(packageplain.getBytes(ENC_CHARSET), kparams.skey,
                                             EncryptionName.AES, EncryptionMode.CTR,
                                             EncryptionPadding.NoPadding, kparams.params);
      String cipherpackage = Base64.encodeToString(cipherbytespackage);
      byte[] cipherbyteskey = encryptRaw(r, publicKey, EncryptionName.RSA,
                                         EncryptionMode.ECB, EncryptionPadding.NoPadding);
      String cipherkey = Base64.encodeToString(cipherbyteskey);
      StringBuilder encryptedMessage = new StringBuilder();
      encryptedMessage.append(ENC_TYPE).append(SIG_SEPARATOR);
      encryptedMessage.append(cipherkey).append(SIG_SEPARATOR);
      encryptedMessage.append(cipherpackage).append(SIG_SEPARATOR);
      return encryptedMessage.toString();
      } catch (UnsupportedEncodingException e) {
         throw new MessageSecurityException("Unexpected encoding error: " + e.getMessage(), e);
      }
   }

   /**
    * Parameter structure returned by {@link MessageSecurityBase#deriveKEMKey(byte[])}.
    */
   protected static class KEMParams {
      public Key skey;
      public AlgorithmParameterSpec params;
   }

   /**
    * Actually derive the key and AES-CTR parameters to encrypt the payload in the RSA Key Encapsulation Method.
    * @param r the random key
    * @return the key and parameter blob
    * @throws MessageSecurityException if anything goes wrong
    */
   protected KEMParams deriveKEMKey(byte[] r) throws MessageSecurityException {
      KEMParams params = new KEMParams();
      byte[] h = digestRaw(r, DigestAlgorithm.SHA256);
      params.skey = new SecretKeySpec(h, 0, 16, KeyAlgorithm.AES.toString());

      // The 128 bit value in the hash not used for the AES key is used as message IV for CTR mode.
      // The last four bytes are the counter, which starts at 1.
      byte[] iv = new byte[16];
      System.arraycopy(h, 16, iv, 0, 16);
      iv[12] = 0;
      iv[13] = 0;
      iv[14] = 0;
      iv[15] = 1;
      params.params = new IvParameterSpec(iv);
      return params;
   }
      
   /**
    * Decrypt the given message using the given private key.
    * The algorithm to use is embedded in the message.
    * @param message
    *           the message to decrypt
    * @param key
    *           the key to use for decryption
    * @return the plaintext
    * @throws MessageSecurityException
    *            if the key is incompatible with the algorithm, due to being
    *            the wrong type or incorrect length. This exception generally
    *            means that the underlying ciphertext is actually invalid.
    */
   public String decryptMessage(String message, PrivateKey key)
         throws MessageSecurityException {
      if (message == null) {
         throw new InvalidMessageException("Null message");
      }
      
      if (key == null) {
         throw new IllegalArgumentException("Null private key");
      }
      
      try {
         String[] components = message.split(SIG_SEPARATOR_PATTERN, 4);
         if (components.length != 4) {
            throw new InvalidMessageException("Incorrect message format: incorrect number " +
                                                 "of fields: " + components.length);
         }
         String cipherkey = components[1];
         String cipherpackage = components[2];
         byte[] keydata = decryptRaw(Base64.decodeFromString(cipherkey),
                                 key, EncryptionName.RSA,
                                 EncryptionMode.ECB, EncryptionPadding.NoPadding);
         KEMParams kparams = deriveKEMKey(keydata);
         byte[] plainbytespackage = decryptRaw(Base64.decodeFromString(cipherpackage), kparams.skey,
                                               EncryptionName.AES, EncryptionMode.CTR,
                                               EncryptionPadding.NoPadding, kparams.params);
         String plainpackage = new String(plainbytespackage, ENC_CHARSET);
         if (plainpackage == null || !plainpackage.startsWith(ENC_PACKAGE + SIG_SEPARATOR)) {
            throw new InvalidMessageException("Decrypted message has incorrect format. "+
                                              "Could be encrypted with the wrong key.");
         }
         String[] plainparts = plainpackage.split(SIG_SEPARATOR_PATTERN, 3);
         if (plainparts.length != 3) {
            throw new InvalidMessageException("Decrypted message has incorrect number " +
                                                 "of fields: " + plainparts.length);
         }
         return Base64.decode(plainparts[1], ENC_CHARSET);
      } catch (UnsupportedEncodingException e) {
         throw new MessageSecurityException("Unexpected encoding error: " + e.getMessage(), e);
      }
   }
   
}
