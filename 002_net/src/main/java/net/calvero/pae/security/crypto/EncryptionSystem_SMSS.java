/*
 * Encrypts by asking the KeyVault to encipher with the shared master key, returns the result as
 * Base64, and reverses both steps on decrypt. master builds the key's name from
 * SecurityManagerUtil's constant and pins a generation only when the Key carries a positive one.
 * putData and getData keep no separate storage: the reference is the Base64 cipher text itself.
 * Failures are logged and return null.
 */
package net.calvero.pae.security.crypto;

import com.vmware.vdi.commonutils.Base64;
import com.vmware.vdi.crypto.SecurityManagerUtil;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.orchestratorj.keyvault.KeyName;
import com.vmware.vdi.orchestratorj.keyvault.KeyVaultException;

import java.nio.charset.StandardCharsets;

/**
 * The shared master secret scheme: data is enciphered in the KeyVault with the cluster's shared
 * master key (SHARED##NodeMS, of the key's generation when it has one).
 */
public class EncryptionSystem_SMSS implements EncryptionSystem
{
    private static final Logger log = Logger.getLogger(EncryptionSystem_SMSS.class);

    private static KeyName master(Key key)
    {
        // A null key, or a generation of 0 or less, leaves the generation unset on the name.
        KeyName name = new KeyName(SecurityManagerUtil.SMSS_MASTER.getNamespace(), SecurityManagerUtil.SMSS_MASTER.getName());
        if (key != null && key.getGeneration() > 0) {
            name.setGen(key.getGeneration());
        }
        return name;
    }

    @Override
    public byte[] encrypt(Key key, byte[] data)
    {
        try {
            // Enciphering names the key by the KeyName's string form, while deciphering passes the
            // KeyName itself.
            byte[] enc = LSEKKeyStore.getKeyVaultInstance().encipher(master(key).toString(), data);
            return Base64.encode(enc);
        }
        catch (KeyVaultException e) {
            log.error("SMSS encryption failed - " + e.getMessage());
            return null;
        }
    }

    @Override
    public byte[] decrypt(Key key, String cipherText)
    {
        try {
            return LSEKKeyStore.getKeyVaultInstance().decipher(master(key), Base64.decodeFromString(cipherText));
        }
        catch (Exception e) {
            log.error("SMSS decryption failed - " + e.getMessage());
            return null;
        }
    }

    @Override
    public byte[] getData(Key key, String ref)
    {
        return decrypt(key, ref);
    }

    @Override
    public String putData(Key key, byte[] data)
    {
        byte[] enc = encrypt(key, data);
        // The Base64 output is decoded as UTF-8 to make the reference string that getData later
        // passes to decrypt.
        return enc != null ? new String(enc, StandardCharsets.UTF_8) : null;
    }
}
