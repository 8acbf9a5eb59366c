package com.vmware.vdi.orchestratorj.keyvault;

import java.security.KeyStore;

/**
 * What a "KeyVault" KeyStore loads: the certificate with the friendly name getEntryName() in the
 * vault store getContainerName(), chosen by getSelectionMode(). A dynamic store reads the vault
 * again on every use, so a renewed certificate is picked up.
 */
public interface KeyVaultKeyStoreParams extends KeyStore.ProtectionParameter {

	String getContainerName();

	String getEntryName();

	KeyVault.ChainSelectionMode getSelectionMode();

	/** Who loads the store, for the log. */
	String getCallerName();

	/**
	 * True: every key or chain lookup rereads the vault. False: the entry read at load is kept.
	 */
	boolean isDynamic();
}
