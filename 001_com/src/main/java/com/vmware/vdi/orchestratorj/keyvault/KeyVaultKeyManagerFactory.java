/*
 * Serves as a JSSE key manager factory backed by a key vault key store. Callers must first
 * initialise it with a KeyStore whose provider is KeyVaultKeyStoreProvider and a null password.
 * That builds one KeyVaultKeyManager over the store, and engineGetKeyManagers then returns it as a
 * one-element array.
 */
package com.vmware.vdi.orchestratorj.keyvault;

import com.vmware.vdi.logger.Logger;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactorySpi;
import javax.net.ssl.ManagerFactoryParameters;

/**
 * The Orchestrator.KeyVault factory class provides a KeyManagerFactory for Orchestrator 
 * KeyStore objects.
 *
 */
public class KeyVaultKeyManagerFactory extends KeyManagerFactorySpi {
    private static final Logger log = Logger.getLogger(KeyVaultKeyManagerFactory.class);

    public static final String NAME = "KeyVault";
    /**
     * Set only by the KeyStore overload of engineInit. A later successful init replaces it.
     */
    private  KeyVaultKeyManager keyManager;
    private boolean initialized;

    public KeyVaultKeyManagerFactory() {
        log.trace("KeyVaultKeyManagerFactory instantiated");
    }

    @Override
    protected KeyManager[] engineGetKeyManagers()  {
        if(log.isTraceEnabled()) log.trace("+ KeyVaultKeyManagerFactory.engineGetKeyManagers");
        // Requesting managers before a successful engineInit(ks, pass) fails here rather than
        // returning an array holding null.
        if(!initialized) throw new IllegalStateException("KeyVaultKeyManagerFactory is not initialized");
        return new KeyManager[] {keyManager};
    }

    @Override
    protected void engineInit(ManagerFactoryParameters params) throws InvalidAlgorithmParameterException {
        if(log.isTraceEnabled()) log.trace("+ KeyVaultKeyManagerFactory.engineInit(params)");
        // This overload always throws, so the KeyStore overload is the only way to initialise the
        // factory.
        throw new InvalidAlgorithmParameterException("KeyVaultKeyManager does not use ManagerFactoryParameters");
    }

    @Override
    protected void engineInit(KeyStore ks, char[] pass) throws KeyStoreException,
    NoSuchAlgorithmException, UnrecoverableKeyException {
        if(log.isTraceEnabled()) log.trace("+ KeyVaultKeyManagerFactory.engineInit(ks, pass)");
        // Stores from other providers are rejected before any key manager is built. On either
        // failure the factory stays as it was.
        if (ks == null || !(ks.getProvider() instanceof KeyVaultKeyStoreProvider))
            throw new KeyStoreException("KeyStore parameter must be an instance of KeyVaultKeyStore");
        if(pass != null)
            throw new KeyStoreException("KeyVaultKeyManager does not use passwords");

        keyManager = new KeyVaultKeyManager(ks);
        initialized = true;
    }
}
