/*
 * Holds the load parameters passed to KeyStore.load that tell the KeyVault key store which
 * container, entry and chain selection mode to use. Both router factories pass the router
 * certificate friendly name as the entry.
 */
package com.vmware.vdi.messagesecurity.swiftmq;

import com.vmware.vdi.orchestratorj.keyvault.KeyVault;
import com.vmware.vdi.orchestratorj.keyvault.KeyVaultKeyStoreParams;

import java.security.KeyStore;

/**
 * LoadStoreParameter class naming the KeyVault store location (container),
 * entry name and chain selection mode.
 */
public class SwiftMQKeystoreManager
    implements KeyStore.LoadStoreParameter, KeyVaultKeyStoreParams {

  /**
   * Returned by getCallerName for every instance.
   */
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
    return this.entryName;
  }

  @Override
  public KeyVault.ChainSelectionMode getSelectionMode() {
    // The same selection mode applies to every entry name.
    return KeyVault.ChainSelectionMode.EarliestStart;
  }

  @Override
  public KeyStore.ProtectionParameter getProtectionParameter() {
    // Returns this same object, so the KeyVault parameters also travel as the protection
    // parameter.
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
