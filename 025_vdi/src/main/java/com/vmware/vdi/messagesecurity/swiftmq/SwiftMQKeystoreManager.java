/*
 * Supplies key vault lookup parameters for one named entry in the SwiftMQ certificate container,
 * selecting chains by earliest start and reporting itself as dynamic. The same object serves as
 * both the KeyStore load parameter and its own protection parameter.
 */
package com.vmware.vdi.messagesecurity.swiftmq;

import com.vmware.vdi.orchestratorj.keyvault.KeyVault;
import com.vmware.vdi.orchestratorj.keyvault.KeyVaultKeyStoreParams;

import java.security.KeyStore;

/**
 * Key vault key store parameters selecting an entry in the SwiftMQ certificate container.
 */
public class SwiftMQKeystoreManager implements KeyVaultKeyStoreParams, KeyStore.LoadStoreParameter {

    private static final String CALLER_NAME = "SwiftMQKeystoreManager";
    private final String entryName;

    public SwiftMQKeystoreManager(String entryName) {
        this.entryName = entryName;
    }

    @Override
    public String getContainerName() {
        return SwiftMQCertificateManager.DEFAULT_KEY_STORE_NAME;
    }

    @Override
    public String getEntryName() {
        return entryName;
    }

    @Override
    public KeyVault.ChainSelectionMode getSelectionMode() {
        return KeyVault.ChainSelectionMode.EarliestStart;
    }

    @Override
    public KeyStore.ProtectionParameter getProtectionParameter() {
        // Returns this object, so whoever reads the protection parameter gets these same
        // container, entry and caller values.
        return this;
    }

    @Override
    public String getCallerName() {
        return CALLER_NAME;
    }

    @Override
    public boolean isDynamic() {
        return true;
    }
}
