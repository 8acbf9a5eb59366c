package net.calvero.pae.security.crypto;

/**
 * Interface that defines the methods required for an encryption system.
 */

public interface EncryptionSystem
{
    /**
     * Function to encrypt data
     * @param key the key
     * @param stringToEncrypt
     * @return <code>byte[]</code> base64 encoded result of encrypting this string
     */
    byte[] encrypt (Key key, byte[] stringToEncrypt);

    /**
     * Function to decrypt data
     * @param key the key
     * @param stringToDecrypt
     * @return <code>byte[]</code> decrypted result of this string
     */
    byte[] decrypt (Key key, String stringToDecrypt);

    /**
     * Get some data stored in an encrypted reference
     * @param key the key
     * @param ref the encrypted reference
     * @return the clear text value of <code>ref</code>
     */
    byte[] getData (Key key,String ref);

    /**
     * Store some data to an encrypted reference
     * @param key the key
     * @param data the clear text data
     * @return the encrypted reference to <code>data</code>
     */
    String putData (Key key,byte[] data);
}
