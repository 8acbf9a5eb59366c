package com.vmware.vdi.certssoutil;

/**
 * The certificate SSO connector of a domain is missing or not usable.
 */
public class ConnectorDataException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * sendCertgenReq throws this when the domain has no active connector or no template.
     */
    public ConnectorDataException(String message) {
        super(message);
    }

    public ConnectorDataException(String message, Throwable cause) {
        super(message, cause);
    }
}
