/*
 * Static helpers that sit between callers and the SecurityManager and native key vault. They purge
 * stale "DataRef-" items from the vault and convert strings to and from DestroyableString
 * ciphertext. They also seal and unseal data for API transport with a session key, read and strip
 * "{...-...}" tags, and wrap or unwrap secret keys through a temporary public key. The mutable
 * statics protectionLevel and cmsGeneration are shared by all callers; set them before encrypting,
 * because getMasterSecret and encryptIfProtectible read them on every call.
 */
package com.vmware.vdi.crypto;

import com.vmware.vdi.commonutils.Base64;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.mfwj.PropertyBag;
import com.vmware.vdi.orchestratorj.keyvault.KeyName;
import com.vmware.vdi.orchestratorj.keyvault.KeyVault;
import com.vmware.vdi.orchestratorj.keyvault.KeyVaultException;
import com.vmware.vdi.orchestratorj.keyvault.KeyVaultTransform;
import com.vmware.vdi.orchestratorj.keyvault.NativeKeyVault;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.SecretKey;

public class SecurityManagerUtil {

    private static final Logger log = Logger.getLogger(SecurityManagerUtil.class);

    /**
     * Key name with a null namespace and null name; clearData passes it to the vault's list call
     * as the filter for the items it scans.
     */
    public final static KeyName NULL_NAME = new KeyName.Constant(null, null);

    /**
     * Mutable and shared: cmsSecret sets this instance's generation in place, so every holder of
     * the returned name sees later generation changes.
     */
    private final static KeyName cmsName = new KeyName(KeyVault.NameSpace.SHARED, "CMS");

    public final static KeyName SSO = new KeyName.Constant("SSO");
    /**
     * Session key name; sessionSpec, built from it, is the default seal key for
     * unsealAfterApiTransport and encryptPlainBytes.
     */
    public final static KeyName SESS = new KeyName.Constant("");
    public final static KeyName SMSS_MASTER = new KeyName.Constant(KeyVault.NameSpace.SHARED, "NodeMS");

    public final static KeySpec CMS_SPEC = new KeySpec(cmsName);
    public final static KeySpec SSO_SPEC = new KeySpec(SSO);
    private final static KeySpec sessionSpec = new KeySpec(SESS);
    public final static KeySpec SMSS_MASTER_SPEC = new KeySpec(SMSS_MASTER);

    public static final int SCHEME_VER_1 = 1;
    public static final int SCHEME_VER_2 = 2;

    /**
     * The scheme version picks the transport format: sealForApiTransport requires auth data only
     * when the spec's version is SCHEME_VER_2.
     */
    public final static KeySpec ASKS_1 = new KeySpec(SecurityManager.KeyType.ASKS, SCHEME_VER_1);
    public final static KeySpec ASKS_2 = new KeySpec(SecurityManager.KeyType.ASKS, SCHEME_VER_2);

    private final static String DATA_REF_PREFIX = "DataRef-";
    /**
     * Vault item names look like "DataRef-x#3": the part before the last '#' is the container and
     * the rest is its generation.
     */
    private final static int GENERATION_SEPARATOR = '#';

    /**
     * Runs in two phases: it lists the vault and collects the containers to drop, then removes
     * each one and returns the total number of generations removed. A listing failure throws
     * before anything is removed. A failed removal is only logged, so its generations are left out
     * of the count. purgeProtected must be non-null whenever a DataRef item carries a generation
     * tag.
     */
    public static int clearData(Set<String> purgeProtected) throws SecurityManagerException {
        KeyVault kv = new NativeKeyVault();

        int removed = 0;

        // The set merges generations: "DataRef-a#1" and "DataRef-a#2" both add "DataRef-a", which
        // is then removed once with all its generations.
        Set<String> forRemoval = new HashSet<>();
        try {
            for(String item: kv.list(NULL_NAME)) {
                if(item.startsWith(DATA_REF_PREFIX)) {
                    // The last '#' is used, so "DataRef-x#y#4" yields the container "DataRef-x#y".
                    int ggIdx = item.lastIndexOf(GENERATION_SEPARATOR);
                    if(ggIdx < 0) {
                        log.warn("Skipping KeyVault item without generation tag: " + item);
                        continue;
                    } else {
                        String deltaDbGen = item.substring(0, ggIdx);
                        // Protected entries are matched against container names without the "#gen"
                        // suffix, e.g. "DataRef-a", not "DataRef-a#2".
                        if(purgeProtected.contains(deltaDbGen)) {
                            if(log.isTraceEnabled()) log.trace("Keeping KeyVault item: " + item);
                            continue;
                        }
                        forRemoval.add(deltaDbGen);
                    }
                }
            }
        } catch(KeyVaultException kve) {
            throw new SecurityManagerException("Cannot remove application data: " + kve.getMessage(), kve);
        }

        for(String container: forRemoval) {
            try {
                int purged = kv.removeData(container);
                removed += purged;
                log.debug("Removed {} generations of data item '{}'", purged, container);
            } catch(KeyVaultException kve) {
                log.warn("Canot remove data item '{}': {}", container, kve.getMessage());
            }
        }

        return removed;
    }

    /**
     * Transparently use the SM to decrypt a text string. If the input string is encrypted,
     * it will be decrypted and returned. If the input string is not encrypted, it will be
     * returned.
     */
    @Deprecated
    public static String decryptAsText(String encryptedText) {
    	// Null input gives null. Input that fromCipherString rejects with IllegalArgumentException
    	// is treated as plain text and returned unchanged. Any other failure is logged and gives
    	// null. try-with-resources closes the parsed DestroyableString after its text is read.
    	if (encryptedText != null) {
	        try (DestroyableString nonSecretText = DestroyableString.fromCipherString(encryptedText, true)) {
	        	return decryptAsText(nonSecretText);
	        } catch(IllegalArgumentException plainText) {
	            // Means its not an encrypted string, thats ok we just return
	            return encryptedText;
	        } catch (Exception e) {
	            log.error("decryptAsText: {}", e);
	            return null;
	        }
    	}
        return null;
    }

    /**
     * Use the SM to decrypt text. DestroyableString
     *
     * @param encryptedText
     *            Encrypted DestroyableString.
     * @return Decrypted text as string.
     */
    @Deprecated
    public static String decryptAsText(DestroyableString encryptedText)
    {
        // Text is returned only for a non-empty, encoded value; otherwise the result is null. The
        // temporary char copy is zeroed in finally after the String has been built from it.
        if (encryptedText != null && !encryptedText.isEmpty()) {
            if (encryptedText.isEncoded()) {
                char[] chars = null;
                try {
                    chars = encryptedText.getChars();
                    return new String(chars);
                } catch (Exception e) {
                    log.error("decryptAsText: {}", e);
                } finally {
                    if (chars != null) {
                        Arrays.fill(chars, '\0');
                    }
                }
            } else {
                log.error("decryptAsText: not text!");
            }
        }
        return null;
    }

    @Deprecated
    public static String encryptIfProtectible(String clearText) {
        // With NO_PROTECTION the text passes through unchanged; any other level encrypts it under
        // getMasterSecret(), and encryptText returns null on failure.
        if(protectionLevel == NO_PROTECTION) {
            return clearText;
        }

        return encryptText(clearText, getMasterSecret());
    }

    /**
     * Encrypt the DestroyableString data object if protection level is set, or just return the same
     * parameter
     *
     * @return DestroyableString - Encrypted or same as param.
     */
    public static DestroyableString encryptIfProtectible(DestroyableString plainText) throws SecurityManagerException {
        if(protectionLevel == NO_PROTECTION) {
            return plainText;
        }

        // Which key is used depends on both protectionLevel and cmsGeneration, through
        // getMasterSecret.
        return SecurityManager.manager().encrypt(plainText, getMasterSecret());
    }

    /**
     * Parses cipherText, using the session key when decryptWithSessKey is set, then hands the
     * parsed value to the SecurityManager to encrypt under encryptWith.
     */
    public static DestroyableString reEncrypt(String cipherText, KeyName encryptWith, boolean decryptWithSessKey)
            throws SecurityManagerException {
        DestroyableString toDestroy = DestroyableString.fromCipherString(cipherText, decryptWithSessKey);
        return SecurityManager.manager().encrypt(toDestroy, encryptWith);
    }

    @Deprecated
    public static String encryptText(String text, KeyName keyName) {
    	return encryptText(text, keyName, false);
    }
    
    @Deprecated
    public static String encryptText(String text, KeyName keyName, boolean isEncryptionAllowed) {
    	// Already-tagged text is returned as is only when the flag is set; the two-argument
    	// overload passes false, so tagged input still goes through textToDestroyableString.
    	if (isEncryptionAllowed && isTagged(text)) {
    		return text;
    	}
        // Failures while converting or reading the cipher string are logged and turned into a null
        // return instead of an exception.
        try (DestroyableString secureText = textToDestroyableString(text, keyName);) {
        	return secureText.getCipherString();
        } catch (Exception e) {
        	log.error("encryptText: {}", e);
        }
        return null;
    }

    /**
     * Convert a string (clean-text) to a DestroyableString object.
     * If the input string is a tagged ciphertext its converted
     * directly to a DestroyableString else its converted to a secure Destroyable String.
     */
    @Deprecated
	public static DestroyableString textToDestroyableString(String clearText) throws SecurityManagerException {
		return textToDestroyableString(clearText, null);
	}

    @Deprecated
	public static DestroyableString textToDestroyableString(String clearText, KeyName keyName)
	    	throws SecurityManagerException {
		// Null or empty text gives DestroyableString.empty(true). With no key name, tagged
		// ciphertext is adopted as is. With a key name the text is always encrypted under that
		// key, even when it looks tagged. The char copy is zeroed once from(...) returns.
		if (clearText != null && !clearText.isEmpty()) {
            // check if it is a tagged ciphertext and return as such.
			if (keyName == null) {
            try {
                return DestroyableString.fromCipherString(clearText, true);
            } catch(IllegalArgumentException e) {
                // Means its not an encrypted string, thats ok and we will encrypt it.
            }
			}
            char[] chars = clearText.toCharArray();
            try {
                if (keyName != null) {
                	return DestroyableString.from(chars, keyName);
                } else {
                	return DestroyableString.from(chars);
                }
            } finally {
                Arrays.fill(chars, '\0');
            }
        }
        return DestroyableString.empty(true);
	}

    /**
     * An Encrypted DestroyableString object with session key and auth.
     *
     * @param input
     *            DestroyableString - plain-text.
     * @param transportKey
     *            DestroyableString - ASKS
     * @return DestroyableString
     */
    public static DestroyableString sealForApiTransport(DestroyableString input
    		, DestroyableString transportKey) throws SecurityManagerException {
    	// Defaults to no auth data and the version-1 ASKS scheme.
    	return sealForApiTransport(input, transportKey, null, ASKS_1);
    }

    public static DestroyableString sealForApiTransport(DestroyableString input
  		  , DestroyableString transportKey, byte auth[], KeySpec keySpec)
  				throws SecurityManagerException {
      // A null transport key returns the input unsealed, before keySpec is checked at all.
      if(transportKey == null) {
          return input;
      }

      if(keySpec.getType() != SecurityManager.KeyType.ASKS) {
          throw new SecurityManagerException("Invalid key type");
      }

      // The SecurityManager reads the session key and auth data out of this bag by the names
      // "SessionKey" and "AuthData".
      PropertyBag params = new PropertyBag();
      params.addBinary("SessionKey", transportKey.getBytes());
      if(keySpec.getTypeVersion() == SCHEME_VER_2) {
          if(auth == null) {
              throw new SecurityManagerException("Missing auth data");
          }

          params.addBinary("AuthData", auth);
      }
      return SecurityManager.manager().encrypt(input, keySpec, params);
  }

    @Deprecated
    public static DestroyableString sealForApiTransport(String input,
      DestroyableString transportKey, byte auth[], KeySpec keySpec)
      throws SecurityManagerException {
      // Checks run in order: key spec, transport key, input. Unlike the DestroyableString
      // overload, a null transport key is an error here.
      if(keySpec == null || keySpec.getType() != SecurityManager.KeyType.ASKS) {
          throw new SecurityManagerException("Invalid key type");
      }
      if(transportKey == null) {
          throw new SecurityManagerException("Missing transport key");
      }
      if(input == null) {
          throw new SecurityManagerException("No data to send");
      }

      PropertyBag params = new PropertyBag();
      if(keySpec.getTypeVersion() == SCHEME_VER_2) {
          if(auth == null) {
              throw new SecurityManagerException("Missing auth data");
          }
          params.addBinary("AuthData", auth);
      }

      params.addBinary("SessionKey", transportKey.getBytes());
      // "Plaintext" marks the bytes as unencrypted input; the string is UTF-8 encoded, so "é"
      // becomes two bytes.
      params.addBool("Plaintext", true);
      ByteBuffer bb = StandardCharsets.UTF_8.encode(input);
      // Only remaining() bytes are copied, because the encoder's backing array can be longer than
      // the encoded content.
      byte[] bytes = new byte[bb.remaining()];
      bb.get(bytes);
      return SecurityManager.manager().encrypt(bytes, keySpec, params);
  }

    public static DestroyableString apiTransportToLdap(byte[] encrypted,
        DestroyableString transportKey,  byte auth[]) throws SecurityManagerException {
        // Unseals transported data and seals it under the current master secret rather than the
        // session key.
        return unsealAfterApiTransport(encrypted, transportKey, auth, new KeySpec(getMasterSecret()));
    }

    /**
     * An Encrypted DestroyableString object with session key and auth.
     *
     * @param encrypted
     *            byte[] - cipher-text
     * @param transportKey
     *            DestroyableString - ASKS
     * @return DestroyableString
     */
    public static DestroyableString unsealAfterApiTransport(byte[] encrypted,
            DestroyableString transportKey, byte auth[]) throws SecurityManagerException {
        // Defaults the seal key to the session key spec.
        return unsealAfterApiTransport(encrypted, transportKey, auth, sessionSpec);
    }

    public static DestroyableString unsealAfterApiTransport(byte[] encrypted,
            DestroyableString transportKey, byte auth[], KeySpec sealWKey) throws SecurityManagerException {
        // encrypted must be non-null. Without a transport key, non-empty bytes are taken as
        // ciphertext already under sealWKey's name, while an empty array is encrypted with an
        // empty parameter bag.
        if (transportKey == null) {
            if (encrypted.length > 0) {
                return DestroyableString.from(encrypted, true, sealWKey.getName());
            }

            // It was plain-text. Convert to a proper encrypted DestroyableString
            encrypted = encrypted.clone();
            return SecurityManager.manager().encrypt(encrypted, sealWKey, new PropertyBag());
        }

        PropertyBag params = new PropertyBag();
        // Session key and optional auth data are passed under the "ForDecrypt" names. Here auth
        // may be null even for a version-2 seal, whereas sealing with SCHEME_VER_2 requires it.
        params.addBinary("SessionKeyForDecrypt", transportKey.getBytes());
        if(auth != null) {
            params.addBinary("AuthDataForDecrypt", auth);
        }
        // Cloning keeps the caller's array out of the SecurityManager call.
        encrypted = encrypted.clone();
        return SecurityManager.manager().encrypt(encrypted, sealWKey, params);
    }

    public static DestroyableString encryptPlainBytes(byte[] input, KeySpec sealWKey)
            throws SecurityManagerException {
        PropertyBag params = new PropertyBag();
        params.addBool("Plaintext", true);
        // A null seal spec falls back to the session key spec; the input array is cloned before it
        // is handed over.
        if(sealWKey == null) {
            sealWKey = sessionSpec;
        }

        input = input.clone();
        return SecurityManager.manager().encrypt(input, sealWKey, params);
    }

    public static final int NO_PROTECTION = 0;
    public static final int M2_PROTECTION = 1;
    public static final int CMS_PROTECTION = 2;

    /**
     * Read by getMasterSecret and both encryptIfProtectible overloads; it stays NO_PROTECTION
     * until setProtectionLevel is called.
     */
    private static int protectionLevel = NO_PROTECTION;

    /**
     * A generation below 1 means no CMS generation has been agreed, and getMasterSecret then falls
     * back to the SSO key.
     */
    private static int cmsGeneration = 0;

    public static int getProtectionLevel() {
        return protectionLevel;
    }

    /**
     * Accepts any int and logs only on change. getMasterSecret treats every value except
     * CMS_PROTECTION like SSO, and encryptIfProtectible encrypts for every value except
     * NO_PROTECTION.
     */
    public static void setProtectionLevel(int level) {
        if(protectionLevel != level) {
            if(log.isDebugEnabled()) {
                log.debug("Setting protection level to " + level + " from " + protectionLevel);
            }
        }

        protectionLevel = level;
    }

    public static int getCmsGeneration() {
        return cmsGeneration;
    }

    public static void setCmsGeneration(int generation) {
        if(cmsGeneration != generation) {
            if(log.isDebugEnabled()) {
                log.debug("Setting CMS generation to " + generation + " from " + cmsGeneration);
            }
        }

        cmsGeneration = generation;
    }

    /**
     * Stamps the current generation onto the shared cmsName and returns that same instance.
     */
    private static KeyName cmsSecret() {
        KeyName secretName = SecurityManagerUtil.cmsName;
        secretName.setGen(cmsGeneration);
        return secretName;
    }

    private static KeyName ssoSecret() {
        return SecurityManagerUtil.SSO;
    }
    
    public static KeySpec getLegacySecretSpec() {
    	return new KeySpec(ssoSecret());
    }

    /**
     * For example, CMS_PROTECTION with generation 3 gives the CMS key at generation 3;
     * CMS_PROTECTION with generation 0 logs a warning and gives SSO; M2_PROTECTION gives SSO.
     */
    public static KeyName getMasterSecret() {
        if(protectionLevel != CMS_PROTECTION) {
            return ssoSecret();
        }

        if(cmsGeneration < 1) {
            log.warn("No CMS generation consensus");
            return ssoSecret();
        }

        return cmsSecret();
    }
    
    public static KeySpec getMasterSecretSpec() {
    	return new KeySpec(getMasterSecret());
    }

    public static String getTag(DestroyableString destroyableToken) throws SecurityManagerException {
        return getTag(destroyableToken.getCipherString());
    }

    /**
     * Returns the text from '{' up to, but not including, the first '}', e.g. "{SSO-x}data" gives
     * "{SSO-x". That first '}' need not be the one isTagged matched after a dash.
     */
    public static String getTag(String token) throws SecurityManagerException {
        if(isTagged(token)) {
            return token.substring(0, token.indexOf('}'));
        }

        throw new SecurityManagerException("Untagged");
    }

    public static boolean isTagged(String token) {
        if(null == token ||token.length() <= 0) {
            return false;
        }

        // The char copy is zeroed after the check.
        char[] chars = token.toCharArray();
        try {
            return isTagged(chars);
        } finally {
            Arrays.fill(chars, '\0');
        }
    }

    /**
     * Tagged means at least 3 chars, a leading '{', and some '}' that follows a '-'. For example
     * "{A-B}c" and "{-}" are tagged, but "{AB}c-" is not, because no '}' comes after its dash.
     */
    public static boolean isTagged(char[] chars) {
        if(chars == null || chars.length < 3 || chars[0] != '{') {
            return false;
        }

        boolean gotDash = false;
        for(int i = 1; i < chars.length; i++) {
            if(chars[i] == '-') {
                gotDash = true;
                continue;
            }
            if(chars[i] == '}' && gotDash) {
                return true;
            }
        }
        return false;
    }

    /**
     * Plain substring test on the tag, so "SSO" matches both "{SSO-1" and "{X-SSO"; untagged
     * tokens give false.
     */
    public static boolean isTaggedWithName(String name, String token) {
        try {
            String tag = getTag(token);
            return tag.contains(name);
        } catch(SecurityManagerException e) {
            // no need to do anything
        }

        return false;
    }

    public static boolean isTaggedWithType(SecurityManager.KeyType type, String token) {
        return isTaggedWithName(type.name(), token);
    }

    public static String removeTag(String token) {
        if(null == token || token.length() <= 0) {
            return token;
        }
        char[] chars = token.toCharArray();
        try {
            // Untagged input is returned unchanged; the temporary char copy is zeroed either way.
            return isTagged(chars)? new String(removeTag(chars)): token;
        } finally {
            Arrays.fill(chars, '\0');
        }
    }

    /**
     * Returns a copy of everything after the first '}' that follows a '-', e.g. "{A-B}xyz" gives
     * "xyz". Untagged input is returned as the same array, not a copy.
     */
    public static char[] removeTag(char[] token) {
        if(token == null || token.length < 3 || token[0] != '{') {
            return token;
        }
        boolean gotDash = false;
        for(int i = 1; i < token.length; i++) {
            if(token[i] == '-') {
                gotDash = true;
                continue;
            }
            if(token[i] == '}') {
                if(gotDash) {
                    ++i;
                    return Arrays.copyOfRange(token, i, token.length);
                }
            }
        }
        return token;
    }

    /**
     * Decodes the public key and its parameters, stores them in the vault under label (a
     * generation of 0 means failure), and wraps key with that public key at that generation. The
     * result is tagged with keyName's name and generation. The finally block always removes label;
     * if that removal fails, its exception replaces any earlier result or exception.
     */
    public static String wrapEncryptionKey(SecretKey key, String openKey, String publicParams, String label,
    		  String rejectLabels, KeyVaultTransform.HashAlgorithmName halgo, KeyName keyName)
    				  throws SecurityManagerException {
    	KeyVault kv = new NativeKeyVault();
		byte pubKey[] = Base64.decodeFromString(openKey);
    	byte params[] = Base64.decodeFromString(publicParams);
		int gen = 0;
		String result = null;
		try {
            gen = kv.putPublic(pubKey, params, label, rejectLabels, halgo);
            if(gen == 0) {
            	throw new SecurityManagerException("Failed to put public key");
            }
            KeyName pubKeyName = new KeyName(label);
            pubKeyName.setGen(gen);
            byte rawKey[] = kv.wrapKey(key, pubKeyName);
            result = wrapTag(Base64.encodeToString(rawKey), keyName);
        } catch (KeyVaultException kvex) {
        	throw new SecurityManagerException("Failed to wrap encryption key: " + kvex.getMessage(), kvex);
        } finally {
        	try {
        		kv.removeKey(label);
        	} catch (KeyVaultException kvex) {
        		throw new SecurityManagerException("Failed to cleanup public key: " + kvex.getMessage(), kvex);
        	}
        }
		if (result == null) {
			// Should be unreachable.
			throw new SecurityManagerException("Failed to wrap encryption key");
		}
		return result;
    }
    
    /**
     * Splits the tagged input into a key name in the namespace within and a Base64 payload. An
     * empty payload is rejected; otherwise the payload is decoded and unwrapped in the vault with
     * that key name.
     */
    public static SecretKey unwrapEncryptionKey(String nameAndKey, KeyVault.NameSpace within) throws SecurityManagerException {
    	SecretKey decryptionKey = null;
    	StringBuffer wrappedB64 = new StringBuffer();
    	KeyName keyName =  parseTag(nameAndKey, wrappedB64, within);
    	
    	String wrappedB64Str = wrappedB64.toString();
		if (!wrappedB64Str.isEmpty()) {
    		byte wrapped[] = Base64.decodeFromString(wrappedB64.toString());
	    	try {
	        	KeyVault kv = new NativeKeyVault();
	        	decryptionKey = kv.unwrapKey(wrapped, keyName);
			} catch (KeyVaultException kvex) {
        		throw new SecurityManagerException("Failed to unwrap wrapped encryption key: " + kvex.getMessage(), kvex);
        	}
		} else {
			throw new SecurityManagerException("Received invalid wrapped key");
		}
    	if (decryptionKey == null) {
    		throw new SecurityManagerException("Failed to unwrap wrapped encryption key");
    	}
		return decryptionKey;
    }
    
    private static String wrapTag(String b64, KeyName keyName) {
    	// For example name "K", generation 2 and payload P give "{K-WRAP:2}P", the form parseTag
    	// reads back.
    	return String.format("{%s-WRAP:%d}%s", keyName.getName(), keyName.getGen(), b64);
    }
    
    // Parses "{name-WRAP:gen}payload": returns the key name with its generation and
    // appends the payload to ciphertxt.
    private static KeyName parseTag(String tagged, StringBuffer ciphertxt, KeyVault.NameSpace ns) throws SecurityManagerException {
    	KeyName result = null;

    	if (tagged != null) {
    		// Trace for "{K-WRAP:2}P": start 1, sep 2, genStart 8, stop 9, giving name "K",
    		// generation "2" and payload "P". start and genStart add 1 to indexOf, so they are
    		// never -1. The name ends at the first '-'. A non-numeric generation throws
    		// NumberFormatException from parseInt.
    		int start = tagged.indexOf('{') + 1;
    		int sep = tagged.indexOf('-');
    		int genStart = tagged.indexOf(':') + 1;
    		int stop = tagged.indexOf('}');
    		if (start != -1 && sep != -1 && genStart != -1 && stop != -1) {
    			String name = tagged.substring(start, sep);
    			String genStr = tagged.substring(genStart, stop);
    			int gen = Integer.parseInt(genStr);
    			ciphertxt.append(tagged.substring(stop + 1));
    			result = new KeyName(ns, name);
    			result.setGen(gen);
    		}
    	}
    	
    	if (result == null) {
        	throw new SecurityManagerException("Received invalid tagged secret");
		}
        return result;
    }
}
