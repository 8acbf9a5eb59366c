package com.vmware.vdi.crypto;

import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.orchestratorj.keyvault.KeyName;

import java.util.Arrays;

import net.calvero.workspace.windowsagent.orchestrator.PropertyBag;

/**
 * Static helpers around the security manager: shared key names and specs, sealing for API
 * transport, and parsing of the "{NAME-n}" tags carried by cipher strings.
 */
public class SecurityManagerUtil {

    private static final Logger log = Logger.getLogger(SecurityManagerUtil.class);

    /**
     * The KeyName to use to indicate not-encrypted.
     */
    public static final KeyName NULL_NAME = new KeyName.Constant(null, null);

    public static final KeyName SSO = new KeyName.Constant("SSO");

    /**
     * The node master secret.
     */
    public static final KeyName SMSS_MASTER = new KeyName.Constant("nodeMS");

    /**
     * Useful key specification for SSO ({@link #SSO}).
     */
    public static final KeySpec SSO_SPEC = new KeySpec(SSO);

    /**
     * The node master secret as a {@link KeySpec}.
     */
    public static final KeySpec SMSS_MASTER_SPEC = new KeySpec(SMSS_MASTER);

    /** For use in KeySpec version numbers */
    public static final int SCHEME_VER_1 = 1;

    /** For use in KeySpec version numbers */
    public static final int SCHEME_VER_2 = 2;

    /** Key specification for ASKS (version 1). */
    public static final KeySpec ASKS_1 = new KeySpec(net.calvero.pae.security.crypto.SecurityManager.KeyType.ASKS, SCHEME_VER_1);

    /** Key specification for ASKS (version 2). */
    public static final KeySpec ASKS_2 = new KeySpec(net.calvero.pae.security.crypto.SecurityManager.KeyType.ASKS, SCHEME_VER_2);


    private static final String DATA_STEM = "DataRef-";
    /**
     * ASCII for #.
     */
    private static final int GEN_SEP = 35;

    /**
     * Protection level: none.
     */
    public static final int NO_PROTECTION = 0;

    /**
     * Protection level: M2.
     */
    public static final int M2_PROTECTION = 1;

    /**
     * Protection level: CMS.
     */
    public static final int CMS_PROTECTION = 2;

    /**
     * One value shared by every caller in the class loader; only setProtectionLevel changes it.
     */
    private static int protectionLevel = NO_PROTECTION;


    /** Natural conversion to wrap
     * {@link net.calvero.pae.security.crypto.SecurityManager#encrypt(DestroyableString, KeyName)}.
     * @param cipherString Standard encoded cipher string.
     * @param keyName Target naming.
     * @param encoded Is the input string Base64 encoded?
     * @return The Encoded string.
     * @throws SecurityManagerException error.
     */
    public static DestroyableString reEncrypt(String cipherString
            , KeyName keyName, boolean encoded) throws SecurityManagerException {
        // The input is parsed as an existing cipher string first, then encrypted again under
        // keyName.
        DestroyableString encString = DestroyableString.fromCipherString(cipherString, encoded);
        return net.calvero.pae.security.crypto.SecurityManager.manager().encrypt(encString, keyName);
    }


    /**
     * Convert an <b>untagged</b> string to a <code>DestroyableString</code> using
     * the master secret to encrypt it.
     * @param sourceText The text to convert - either untagged String representation of a cipher-text or a plain text source.
     * @return The encoded value.
     * @throws SecurityManagerException Error.
     * @deprecated Replace with call to textToDestroyableString.
     */
    @Deprecated
    public static DestroyableString textToDestroyableString(String sourceText)
            throws SecurityManagerException {
        return textToDestroyableString(sourceText, null);
    }

    /**
     * Convert an <b>untagged</b> string to a <code>DestroyableString</code> using
     * the master secret to encrypt it.
     * @param sourceText The text to convert - either untagged String representation of a cipher-text or a plain text source.
     * @param keyName The key to use - {@code null} indicates the default.
     * @return The encoded value.
     * @throws SecurityManagerException Error.
     */
    @Deprecated
    public static DestroyableString textToDestroyableString(String sourceText, KeyName keyName)
            throws SecurityManagerException {
        // Null and empty input both yield an empty value, whatever keyName is.
        if ((sourceText == null) || (sourceText.isEmpty())) {
            return DestroyableString.empty(true);
        } else {
            // Only without a key is the input tried as a cipher string; one that parses is
            // returned as it stands, not encrypted. With a key, the input is always treated as
            // plain text.
            if (keyName == null) {
                try {
                    return DestroyableString.fromCipherString(sourceText, true);
                } catch (IllegalArgumentException e) {
                    // Not a cipher string - go for the plain text route.
                }
            }
            // Works on a char copy so the plain text can be zeroed afterwards; the String itself
            // cannot be wiped.
            char chars[] = sourceText.toCharArray();
            try {
                if (keyName != null) {
                    return DestroyableString.from(chars, keyName);
                }
                return DestroyableString.from(chars);
            } finally {
                // Runs in finally, so the copy is cleared even when from() throws.
                Arrays.fill(chars, ((char) 0));
            }
        }
    }


    // ***** API TRANSPORT *****


    /** Seal data for API transport.
     * @param datatoSend
     * @param transportKey
     * @return
     * @throws SecurityManagerException
     */
    public static DestroyableString sealForApiTransport( DestroyableString datatoSend
            , final DestroyableString transportKey)
                    throws SecurityManagerException {
        // Defaults to scheme version 1, which needs no auth data.
        return sealForApiTransport(datatoSend, transportKey, null, ASKS_1);
    }

    /** Seal data for API transport.
     * @param datatoSend
     * @param transportKey
     * @param authData required for scheme version 2
     * @param keySpec
     * @return
     * @throws SecurityManagerException
     */
    public static DestroyableString sealForApiTransport( DestroyableString datatoSend
            , final DestroyableString transportKey
            , final byte[] authData
            , KeySpec keySpec)
                    throws SecurityManagerException {
        // A null transport key returns the data unsealed. This check comes before the key type
        // check, so keySpec is not validated in that case.
        if (transportKey == null) {
            return datatoSend;
        }
        // Only ASKS specs are accepted; any other type throws.
        if (keySpec.getType() != net.calvero.pae.security.crypto.SecurityManager.KeyType.ASKS) {
            throw new SecurityManagerException("Invalid key type");
        }
        PropertyBag params = new PropertyBag();
        byte[] transportKeyBytes =  transportKey.getBytes();
        params.addBinary("SessionKey", transportKeyBytes);
        // Version 2 requires authData and throws without it. Any other version ignores authData.
        if (keySpec.getTypeVersion() == SCHEME_VER_2) {
            if (authData == null) {
                throw new SecurityManagerException("Missing auth data");
            }
            params.addBinary("AuthData", authData);
        }
        return net.calvero.pae.security.crypto.SecurityManager.manager().encrypt(datatoSend, keySpec, params);
    }

    /** Unseal data returned from the Secure Messaging Service internal API.
     * @param dataReceived
     * @param transportKey
     * @param authData optional
     * @return
     * @throws SecurityManagerException
     */
    public static DestroyableString unsealAfterApiTransport( byte[] dataReceived
            , DestroyableString transportKey
            , final byte[] authData)
                    throws SecurityManagerException {
        // Defaults the protection key to the node master secret.
        return unsealAfterApiTransport(dataReceived, transportKey, authData, SMSS_MASTER_SPEC);
    }

    /** Unseal data returned from the Secure Messaging Service internal API.
     * @param dataReceived
     * @param transportKey
     * @param authData optional
     * @param protectionKey SMSS key
     * @return
     * @throws SecurityManagerException
     */
    public static DestroyableString unsealAfterApiTransport( byte[] dataReceived
            , DestroyableString transportKey
            , final byte[] authData
            , KeySpec protectionKey)
                    throws SecurityManagerException {
        String resultBytes = null;
        // Without a transport key, non-empty data is wrapped directly under the protection key's
        // name, with no call to encrypt.
        if (transportKey == null) {
            if (dataReceived.length > 0) {
                return DestroyableString.from(dataReceived, true, protectionKey.getName());
            }
            // Empty data: protect it here with the given key.
            resultBytes = net.calvero.pae.security.crypto.SecurityManager.manager()
                    .encrypt(dataReceived.clone(), protectionKey, new PropertyBag());
            return DestroyableString.fromCipherString(resultBytes, true);
        }
        PropertyBag params = new PropertyBag();
        // With a transport key, the session key, and any auth data, go in under the decrypt
        // parameter names. The result is read as an encoded cipher string.
        params.addBinary("SessionKeyForDecrypt", transportKey.getBytes());
        if (authData != null) {
            params.addBinary("AuthDataForDecrypt", authData);
        }
        resultBytes = net.calvero.pae.security.crypto.SecurityManager.manager()
                .encrypt(dataReceived.clone(), protectionKey, params);
        return DestroyableString.fromCipherString(resultBytes, true);
    }

    public static DestroyableString encryptPlainBytes(byte[] dataReceived, KeySpec protectionKey)
            throws SecurityManagerException {
        PropertyBag params = new PropertyBag();
        // Mark the input as plain text
        params.addBool("Plaintext", true);

        // A null key falls back to the node master secret spec.
        if (protectionKey == null) {
            protectionKey = SMSS_MASTER_SPEC;
        }
        String resultBytes = net.calvero.pae.security.crypto.SecurityManager.manager()
                .encrypt(dataReceived.clone(), protectionKey, params);
        return DestroyableString.fromCipherString(resultBytes, true);
    }

    // ***** VARIOUS STUFF *****

    public static int getProtectionLevel() {
        return SecurityManagerUtil.protectionLevel;
    }

    /**
     * Any int is accepted without a range check. Only a change is logged, and only at debug level.
     */
    public static void setProtectionLevel(int level) {
        if (protectionLevel != level) {
            if (log.isDebugEnabled()) {
                log.debug("Setting protection level to " + level
                                + " from " + protectionLevel);
            }
        }
        SecurityManagerUtil.protectionLevel = level;
    }


    private static KeyName getLegacyMasterSecret() {
        return SMSS_MASTER;
    }

    public static KeySpec	getLegacySecretSpec() {
        // Builds a new KeySpec on each call.
        return new KeySpec(getLegacyMasterSecret());
    }

    public static KeyName getMasterSecret() {
        // The master secret is currently the same key as the legacy one.
        return getLegacyMasterSecret();
    }

    public static KeySpec getMasterSecretSpec() {
        return new KeySpec(getMasterSecret());
    }

    /**
     * Retrieves the tag of a tagged input
     * @param ds
     * @return
     * @throws SecurityManagerException
     */
    public static String getTag(DestroyableString ds)
            throws SecurityManagerException {
        return getTag(ds.getCipherString());
    }

    /**
     * Retrieves the tag of a tagged input
     * Example: getTag("{PT-2}blah") returns '{PT-2'
     * @param str
     * @return The tag (with the opening brace, without the closing one)
     * @throws SecurityManagerException
     */
    public static String getTag(String str)
            throws SecurityManagerException {
        if (isTagged(str)) {
            // Throws "Untagged" for input that is null, empty or untagged.
            return str.substring(0, str.indexOf('}'));
        }
        throw new SecurityManagerException("Untagged");
    }

    /**
     * Checks if a string is tagged
     * Example: isTagged("hello") returns 'false', isTagged("{1-7}a") returns 'true'
     * @param str The string
     * @return true if the string is tagged
     */
    public static boolean isTagged(final String str) {
        if (null == str || str.length() <= 0) {
            return false;
        }
        // Works on a char copy so the copy can be zeroed after the check.
        char[] chars = str.toCharArray();
        try {
            return isTagged(chars);
        } finally {
            Arrays.fill(chars, '\0');
        }
    }

    /**
     * Checks if a string is tagged
     * Example: isTagged("hello") returns 'false', isTagged("{1-7}a") returns 'true'
     * @param chars The character sequence
     * @return true if the string is tagged
     */
    public static boolean isTagged(final char[] chars) {
        // A tag needs a leading '{', at least 3 chars, and a '-' before some later '}'. A '}' seen
        // before any '-' is skipped. Examples: "{-}" is true and "{PT}" is false.
        if (chars == null || chars.length < 3 || chars[0] != '{') {
            return false;
        }
        boolean foundSep = false;
        for (int i = 1; i < chars.length; i++) {
            if (chars[i] == '-') {
                foundSep = true;
                continue;
            } else if (chars[i] == '}' && foundSep) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if the tag of a tagged input contains a name
     * Example: isTaggedWithName("PT", "{PT-2}blah") returns true
     * @param name tag name to match
     * @param str
     * @return true if tag name matches
     */
    public static boolean isTaggedWithName(final String name, final String str) {
        try {
            // This is a substring match on the tag including its brace. For example, "SK" matches
            // "{ASKS-2".
            return getTag(str).contains(name);
        } catch (SecurityManagerException sme) {
            // Untagged or null input counts as no match, not an error.
            return false;
        }
    }

    /**
     * Checks if the tag of a tagged input contains a key type name
     * @param type KeyType to match
     * @param str
     * @return true if tag matches the type
     */
    public static boolean isTaggedWithType(final net.calvero.pae.security.crypto.SecurityManager.KeyType type, final String str) {
        return isTaggedWithName(type.name(), str);
    }

    /**
     * Removes a tag from the input string (if tagged)
     * Example: removeTag("{ASKS-2}blah") returns "blah"
     * @param s The tagged string
     * @return The tag removed
     */
    public static String removeTag(final String s) {
        // Null and empty input are returned unchanged.
        if (null == s || s.length() <= 0) {
            return s;
        }
        char[] chars = s.toCharArray();
        try {
            if (isTagged(chars)) {
                return new String(removeTag(chars));
            }
            return s;
        } finally {
            // Only the local copy is zeroed; the returned String was built before this runs.
            Arrays.fill(chars, '\0');
        }
    }

    /**
     * Removes a tag from the input string (if tagged)
     * @param chars Tagged input
     * @return The remaining chars
     */
    public static char[] removeTag(final char[] chars) {
        if (chars == null || chars.length < 3 || chars[0] != '{') {
            // Untagged input returns the same array instance, not a copy, so zeroing the result
            // also zeroes the input.
            return chars;
        }
        boolean foundSep = false;
        for (int i = 1; i < chars.length; i++) {
            if (chars[i] == '-') {
                foundSep = true;
                continue;
            } else if (chars[i] == '}' && foundSep) {
                // Keeps everything after the first '}' that follows a '-'. For "{ASKS-2}blah" that
                // '}' is at index 7, so the copy starts at 8 and gives "blah".
                return Arrays.copyOfRange(chars, i + 1, chars.length);
            }
        }
        return chars;
    }

}
