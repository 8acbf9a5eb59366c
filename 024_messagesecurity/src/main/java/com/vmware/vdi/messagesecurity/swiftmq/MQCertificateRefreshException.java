package com.vmware.vdi.messagesecurity.swiftmq;

/**
 * MQ certificate refresh exception. Use this exception in the implementation
 * of the {@link MQCertificateRefresher} interface.
 */
public class MQCertificateRefreshException extends Exception {

    /**
     * Fixed value; changing it breaks deserialization of instances serialized earlier.
     */
    private static final long serialVersionUID = 1L;

    public MQCertificateRefreshException(String msg, Throwable inner) {
		super(msg, inner);
	}

	public MQCertificateRefreshException(String msg) {
		super(msg);
	}
}
