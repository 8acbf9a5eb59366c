package com.vmware.vdi.orchestratorj.keyvault;

/**
 * The KeyVault could not be reached, or stayed locked through every retry.
 */
public class KeyVaultUnavailableException extends KeyVaultException {

	private static final long serialVersionUID = 1L;

	/**
	 * Subclass of KeyVaultException, so a general catch also handles this case.
	 */
	public KeyVaultUnavailableException(String message) {
		super(message);
	}
}
