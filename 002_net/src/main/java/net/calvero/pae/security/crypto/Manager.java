package net.calvero.pae.security.crypto;

/**
 * Text encryption with named keys, through the SecurityManager.
 */
public class Manager
{
    public Manager()
    {
    }

    /**
     * A null or empty keyName encrypts with the key-less DES system.
     */
    public String encrypt(String clearText, String keyName)
    {
        return SecurityManager.manager().encrypt(clearText, keyName);
    }

    public String decrypt(String cipherText)
    {
        return SecurityManager.manager().decrypt(cipherText);
    }
}
