package net.calvero.pae.security.crypto;

/**
 * A source of key material.
 */
public interface KeyStore
{
    /**
     * Fills in the type, generation and value of the key named key.name.
     *
     * @return true when this store holds the key
     */
    boolean populateKey(Key theKey);
}
