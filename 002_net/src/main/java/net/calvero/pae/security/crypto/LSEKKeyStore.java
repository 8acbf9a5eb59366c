package net.calvero.pae.security.crypto;

import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.orchestratorj.keyvault.KeyName;
import com.vmware.vdi.orchestratorj.keyvault.KeyVaultException;
import com.vmware.vdi.orchestratorj.keyvault.NativeKeyVault;

/**
 * The local storage encryption key ("LSEK"): the key material never leaves the KeyVault, so the
 * key's value is a marker that EncryptionSystem_LSEK recognises, and the generation is the
 * vault's latest of "local storage cipher key".
 */
public class LSEKKeyStore implements KeyStore
{
    private static final Logger log = Logger.getLogger(LSEKKeyStore.class);

    public static final String NAME = "LSEK";

    /** Stands for the vault's "local storage cipher key"; compared by reference. */
    public static final char[] LSEK_MARKER_ENCIPHER = "LSEK".toCharArray();

    private static final String VAULT_KEY = "local storage cipher key";

    private static NativeKeyVault vault;

    public LSEKKeyStore()
    {
    }

    public static synchronized NativeKeyVault getKeyVaultInstance()
    {
        // Created on first use and shared by every instance. Synchronized so two threads cannot
        // each create a vault.
        if (vault == null) {
            vault = new NativeKeyVault();
        }
        return vault;
    }

    @Override
    public boolean populateKey(Key theKey)
    {
        // A key is claimed when either its name or its type is "LSEK", in any case. Any other key
        // returns false so the next store is asked.
        if (!NAME.equalsIgnoreCase(theKey.name) && !NAME.equalsIgnoreCase(theKey.type)) {
            return false;
        }
        NativeKeyVault kv = getKeyVaultInstance();
        try {
            KeyName name = new KeyName(VAULT_KEY);
            // The first use creates the 256-bit vault key. Later uses take the vault's latest
            // generation.
            int gen = kv.exists(name) ? kv.latest(name) : kv.addKey(256, VAULT_KEY);
            theKey.type = NAME;
            theKey.value = LSEK_MARKER_ENCIPHER;
            // A generation already set, such as one read from a cipher text tag, is kept. Only 0
            // or less takes the vault's generation.
            if (theKey.generation <= 0) {
                theKey.generation = gen;
            }
            return true;
        }
        catch (KeyVaultException e) {
            // A vault failure reports the key as not held, so findKey goes on to the next store.
            log.error("Local storage key unavailable: " + e.getMessage());
            return false;
        }
    }
}
