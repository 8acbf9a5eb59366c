package com.vmware.vdi.orchestratorj.keyvault;

import java.security.Provider;

/**
 * JCA provider "KeyVault": a KeyStore and a KeyManagerFactory of that name, which serve the
 * certificates and private keys kept in the KeyVault.
 */
public class KeyVaultKeyStoreProvider extends Provider {

	private static final long serialVersionUID = 1L;

	public static final String NAME = "KeyVault";

	public KeyVaultKeyStoreProvider() {
		super(NAME, "1.0", "KeyVault KeyStore and KeyManagerFactory");
		// The values are class names that the JCA instantiates by reflection. Each class therefore
		// needs a public no-argument constructor.
		put("KeyStore." + NAME, KeyVaultKeyStoreSpi.class.getName());
		put("KeyManagerFactory." + KeyVaultKeyManagerFactory.NAME, KeyVaultKeyManagerFactory.class.getName());
	}
}
