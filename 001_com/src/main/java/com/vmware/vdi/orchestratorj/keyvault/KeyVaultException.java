package com.vmware.vdi.orchestratorj.keyvault;

/**
 * A KeyVault operation failed; the message carries the vault's error text.
 */
public class KeyVaultException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Base of the other KeyVault exceptions, so catching it catches them all.
	 */
	public KeyVaultException(String message) {
		super(message);
	}
}
