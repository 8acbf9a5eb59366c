/*
 * Routes encryption, decryption and blob storage through the native key vault returned by
 * LSEKKeyStore. Byte-level encrypt and decrypt act only when the key's value is
 * LSEKKeyStore.LSEK_MARKER_ENCIPHER, and they pick the vault key generation from the Key. The
 * String variants add UTF-8 and Base64 conversion around them and turn exceptions into null.
 * putData stores bytes under a random "DataRef-" reference and writes the vault's generation back
 * into the Key, and getData needs both that reference and that generation to read them back.
 * clearData removes every stored data item whose base name is not in the protected set. Most
 * failures are logged and returned as null or zero.
 */
package net.calvero.pae.security.crypto;

import com.vmware.vdi.commonutils.Base64;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.orchestratorj.keyvault.KeyName;
import com.vmware.vdi.orchestratorj.keyvault.KeyVault;
import com.vmware.vdi.orchestratorj.keyvault.KeyVaultException;
import com.vmware.vdi.orchestratorj.keyvault.NativeKeyVault;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

/**
 * Implementation of encryption key access.
 */
public class EncryptionSystem_LSEK implements EncryptionSystem {

    private static final Logger log      = Logger.getLogger(EncryptionSystem_LSEK.class);
    private static final Random rand     = new SecureRandom();
    private static final String UTF8     = "UTF-8";
    private static final String DATA_STEM = "DataRef-";

    /** Generate a new, random encrypted data reference.
     */
    private static String randomDataRef() {
        // Six random bytes encode to exactly eight Base64 characters, so references look like
        // "DataRef-" plus eight characters with no '=' padding.
        byte[] bytes = new byte[6];
        // The SecureRandom is shared by all instances, so access to it is serialized here.
        synchronized(rand) {
            rand.nextBytes(bytes);
        }        
        return DATA_STEM + Base64.encodeToString(bytes);
    }    

    public byte[] decrypt(Key key, byte[] enc)
    {
        final NativeKeyVault vault = LSEKKeyStore.getKeyVaultInstance();
        if (vault == null) {
            log.error("Unable to decrypt: KeyVault unavailable");
            return null;
        }
        if (key.getValue() == LSEKKeyStore.LSEK_MARKER_ENCIPHER) {
            KeyName name = new KeyName("local storage cipher key");
            // The key's generation selects which generation of the cipher key the vault uses, so
            // it must match the generation used to encrypt.
            name.setGen(key.getGeneration());
            try {
                return vault.decipher(name, enc);
            }
            catch (KeyVaultException xVault) {
                log.error("Unable to decrypt: " + xVault.getMessage());
            }
            return null;
        }
        else if (log.isDebugEnabled()) {
            // The throwaway Exception is logged only to record the caller's stack trace.
            log.debug("Unsupported key value, caller was:", new Exception());
        }
        return null;
    }

    @Override
    public byte[] decrypt(Key key, String cipherText) {
        try {
            // Malformed Base64 and vault errors raised here are caught below, logged and returned
            // as null.
            final byte [] enc = Base64.decodeFromString(cipherText);
            return decrypt(key, enc);
        }
        catch (Exception x) {
            log.error("Decryption failed (" + x + ")");
        }
        return null;
    }

    @Override
    public byte[] encrypt(Key key, byte[] data) {
        final NativeKeyVault vault = LSEKKeyStore.getKeyVaultInstance();
        if (vault == null) {
            log.error("Unable to encrypt: KeyVault unavailable");
            return null;
        }
        if (key.getValue() == LSEKKeyStore.LSEK_MARKER_ENCIPHER) {
            KeyName name = new KeyName("local storage cipher key");
            name.setGen(key.getGeneration());
            try {
                // If encipher fails, control falls through to the debug log and null is returned.
                return vault.encipher(name.toString(), data);
            }
            catch (KeyVaultException xVault) {
                log.error("Unable to encrypt: " + xVault.getMessage());
            }
        }
        if (log.isDebugEnabled()) {
            log.debug("Unsupported key value, caller was:", new Exception());
        }
        return null;
    }

    public String encrypt(Key key, String plainText) {
        try {
            // Plain text goes through UTF-8, and the cipher bytes are returned as Base64 text.
            final byte [] data = plainText.getBytes(UTF8);
            final byte [] enc  = encrypt(key, data);
            return enc != null ? Base64.encodeToString(enc) : null;
        }
        catch (Exception x) {
            log.error("Encryption failed (" + x + ")");
        }
        return null;
    }

    
    @Override
    public byte[] getData(Key key, String ref)
    {
        NativeKeyVault vault = LSEKKeyStore.getKeyVaultInstance();
        if (vault == null) {
            log.error("Unable to decrypt: KeyVault unavailable");
            return null;
        }
        return getData(vault, key, ref);
    }
    
    private byte[] getData(KeyVault vault, Key key, String ref)
    {
        byte[] data = null;
        try {            
           KeyName keyName = new KeyName(ref);
           // The reference alone is not enough, because the generation set here must be the one
           // putData wrote into the key.
           keyName.setGen(key.getGeneration());
           data            = vault.getData(keyName);
        }
        catch (KeyVaultException xVault) {
            log.error("Unable to get data: " + xVault.getMessage());
            return null;
        }
        return data;
    }
    
    @Override
    public String putData(Key key, byte[] data)
    {
        NativeKeyVault vault = LSEKKeyStore.getKeyVaultInstance();
        if (vault == null) {
            log.error("Unable to decrypt: KeyVault unavailable");
            return null;
        }
        return putData(vault, key, data);
    }
    
    private String putData(KeyVault vault, Key key, byte[] data)
    {
        String ref = null;
        try {            
           ref  = randomDataRef();
           // The generation the vault assigns is stored into the caller's Key, which changes that
           // object as a side effect.
           int gen = vault.putData(data, ref, "local storage cipher key");
           key.setGeneration(gen);
        }
        catch (KeyVaultException xVault) {
            log.error("Unable to put data: " + xVault);
            return null;
        }
        return ref;
    }
    
    
    public int clearData(Set<String> protectedData)
    {
        NativeKeyVault vault = LSEKKeyStore.getKeyVaultInstance();
        if (vault == null) {
            log.error("Unable to clear: KeyVault unavailable");
            return 0;
        }
        return clearData(vault, protectedData);        
    }
    
    private int clearData(KeyVault vault, Set<String> protectedData)
    {
        // Get list of unprotected names
        Set<String> names = new HashSet<String>();
        int count = 0;
        try {
        // A null name lists the vault's items, and only those starting with DATA_STEM are
        // considered.
        for (String item : vault.list(new KeyName((String) null))) {
            if (item.startsWith(DATA_STEM)) {
                // Everything after the last '#' is dropped, so "DataRef-x#2" and "DataRef-x#3"
                // both map to "DataRef-x" and are checked against the set as one name.
                String name = item.substring(0, item.lastIndexOf('#'));
                if (protectedData.contains(name)) {
                    if (log.isTraceEnabled()) {
                        log.trace("Keeping KeyVault item: " + item);
                    }
                }
                else {
                    // Collecting into a set means each base name is removed once, covering all its
                    // generations in a single call.
                    names.add(name);
                }
            }
        }
        // Remove unprotected names
        for (String name : names) {
            if (log.isDebugEnabled()) {
                log.debug("Removing all generations of KeyVault item: " + name);
            }
            // If the vault throws partway through, the count removed so far is still returned.
            count += vault.removeData(name);
        }
        }
        catch (KeyVaultException xVault) {
            log.error("Unable to clear data: " + xVault.getMessage());
        }
        return count;
    }
}
