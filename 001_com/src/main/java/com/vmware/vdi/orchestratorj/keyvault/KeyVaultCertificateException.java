/*
 * Signals that the KeyVault rejected a certificate, keeping the validation results so a caller can
 * see which checks failed; the message carries their string form.
 */
package com.vmware.vdi.orchestratorj.keyvault;

/**
 * The KeyVault refused a certificate; the validation results tell why.
 */
public class KeyVaultCertificateException extends KeyVaultException {

	private static final long serialVersionUID = 1L;

	private final CertificateValidationResults validationResults;

	public KeyVaultCertificateException(CertificateValidationResults validationResults) {
		super("Certificate rejected: " + validationResults);
		this.validationResults = validationResults;
	}

	public CertificateValidationResults getValidationResults() {
		return validationResults;
	}
}
