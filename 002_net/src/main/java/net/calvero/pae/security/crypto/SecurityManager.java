package net.calvero.pae.security.crypto;

import com.vmware.vdi.logger.Logger;

import java.nio.charset.StandardCharsets;

/**
 * Encrypts text under named keys and gives it back from tagged cipher text. The tag names the
 * encryption system, and for a named key also the key and its generation, so decrypt needs
 * nothing else: "{DES-BASE64}..." for the key-less DES system, "{AES-BASE64:SSO:1}..." for key
 * "SSO" generation 1.
 */
public class SecurityManager
{
    private static final Logger log = Logger.getLogger(SecurityManager.class);

    public enum KeyType { AES, ASKS, LSEK, SMSS }

    /** The encryption system used when no key is named. */
    private static final String KEYLESS_SYSTEM = "DES";
    private static final String ENCODING = "BASE64";

    private static SecurityManager instance;

    /**
     * Order matters: the LSEK store is asked first, so a key named or typed "LSEK" never reaches
     * StaticKeyStore.
     */
    private final KeyStore[] keyStores = { new LSEKKeyStore(), new StaticKeyStore() };

    protected SecurityManager()
    {
    }

    public static synchronized SecurityManager manager()
    {
        if (instance == null) {
            instance = new SecurityManager();
        }
        return instance;
    }

    /** Looks the key up in the key stores; null when none holds it. */
    private Key findKey(String keyName)
    {
        // A new Key on every lookup, so one call's changes to type or generation never carry into
        // the next.
        Key key = new Key(keyName);
        for (KeyStore store : keyStores) {
            if (store.populateKey(key)) {
                return key;
            }
        }
        log.error("No key named " + keyName);
        return null;
    }

    /** Encrypted with the key-less system. */
    public String encrypt(String source)
    {
        return encrypt(source, "");
    }

    /** Encrypted with the named key, in that key's own system; "" for the key-less system. */
    public String encrypt(String source, String keyName)
    {
        if (keyName == null || keyName.isEmpty()) {
            // With an empty name the tag has no key part, for example "{DES-BASE64}".
            return encrypt(source, "", KEYLESS_SYSTEM, 0);
        }
        Key key = findKey(keyName);
        return key == null ? null : encrypt(source, key);
    }

    /** Encrypted with the given system and generation of the named key. */
    public String encrypt(String source, String keyName, String algorithm, int generation)
    {
        Key key;
        if (keyName == null || keyName.isEmpty()) {
            key = new Key("");
        }
        else {
            key = findKey(keyName);
            if (key == null) {
                return null;
            }
        }
        // The given algorithm replaces the store's type. The generation replaces the store's only
        // when it is positive.
        key.type = algorithm;
        if (generation > 0) {
            key.generation = generation;
        }
        return encrypt(source, key);
    }

    private String encrypt(String source, Key key)
    {
        if (source == null) {
            return null;
        }
        EncryptionSystem system = EncryptionSystemFactory.GetEncryptionSystem(key.type);
        String body;
        if (system instanceof EncryptionSystem_LSEK) {
            // LSEK gives raw vault bytes from encrypt(Key, byte[]); its text form is Base64
            body = ((EncryptionSystem_LSEK) system).encrypt(key, source);
        }
        else {
            byte[] enc = system.encrypt(key, source.getBytes(StandardCharsets.UTF_8));
            body = enc == null ? null : new String(enc, StandardCharsets.UTF_8);
        }
        // The tag goes before the body, for example "{AES-BASE64:SSO:1}" followed by the body.
        return body == null ? null : tag(key) + body;
    }

    private static String tag(Key key)
    {
        // The type is upper-cased here, and decrypt reads it back as the text between "{" and the
        // first "-".
        StringBuilder sb = new StringBuilder("{").append(key.type.toUpperCase()).append('-').append(ENCODING);
        if (key.name != null && !key.name.isEmpty()) {
            sb.append(':').append(key.name).append(':').append(key.generation);
        }
        return sb.append('}').toString();
    }

    /** The clear text of tagged cipher text; null when it is not tagged or does not decrypt. */
    public String decrypt(String cipherText)
    {
        byte[] plain = decrypt(cipherText == null ? null : cipherText.getBytes(StandardCharsets.UTF_8));
        return plain == null ? null : new String(plain, StandardCharsets.UTF_8);
    }

    public byte[] decrypt(byte[] cipherText)
    {
        if (cipherText == null) {
            return null;
        }
        String text = new String(cipherText, StandardCharsets.UTF_8);
        int end = text.indexOf('}');
        int dash = text.indexOf('-');
        // The first "-" must come before the first "}". Text such as "plain" returns null.
        if (!text.startsWith("{") || end < 0 || dash < 0 || dash > end) {
            log.error("Cannot decrypt: not tagged");
            return null;
        }
        String type = text.substring(1, dash);
        // The -1 limit keeps empty fields. "BASE64:SSO:1" gives 3 parts; "BASE64" gives 1 and
        // takes the key-less path, as does any count other than 3.
        String[] rest = text.substring(dash + 1, end).split(":", -1);
        Key key;
        if (rest.length == 3) {
            key = findKey(rest[1]);
            if (key == null) {
                return null;
            }
            // The tag's generation replaces the one the store gave. A non-numeric value throws
            // NumberFormatException.
            key.generation = Integer.parseInt(rest[2]);
        }
        else {
            key = new Key("");
        }
        key.type = type;
        // Only the text after the first "}" is the body.
        return EncryptionSystemFactory.GetEncryptionSystem(type).decrypt(key, text.substring(end + 1));
    }
}
