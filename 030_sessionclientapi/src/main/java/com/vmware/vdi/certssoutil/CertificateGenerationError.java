package com.vmware.vdi.certssoutil;

/**
 * The enrollment service did not issue a certificate for a request.
 */
public class CertificateGenerationError extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * sendCertgenReq also throws this for its own refusals: a timed-out request or a too-short
     * key.
     */
    public CertificateGenerationError(String message) {
        super(message);
    }

    public CertificateGenerationError(String message, Throwable cause) {
        super(message, cause);
    }
}
