/*
 * Wraps an InvalidCertificateException as its cause. Both constructors accept only that type, so
 * the covariant getCause override can cast without failing.
 */
package com.vmware.vdi.ssl;

import java.security.cert.CertificateException;

public final class MismatchedThumbprintException extends CertificateException {

	MismatchedThumbprintException(final String msg,
			final InvalidCertificateException cause) {
		super(msg, cause);
	}

	MismatchedThumbprintException(final InvalidCertificateException cause) {
		super(cause);
	}

	@Override
	public InvalidCertificateException getCause() {
		return (InvalidCertificateException) super.getCause();
	}

}
