/*
 * A certificate failure for a missing trusted thumbprint, carrying the underlying
 * InvalidCertificateException as its cause.
 */
package com.vmware.vdi.ssl;

import java.security.cert.CertificateException;

/**
 * Wraps a no trusted thumbprint exception.
 */
public final class NoTrustedThumbprintException extends CertificateException {
   NoTrustedThumbprintException(final String message, final InvalidCertificateException cause) {
      super(message, cause);
   }

   NoTrustedThumbprintException(final InvalidCertificateException cause) {
      super(cause);
   }

   @Override
   public InvalidCertificateException getCause() {
      // The cast holds because each constructor accepts only an InvalidCertificateException as the
      // cause.
      return (InvalidCertificateException) super.getCause();
   }
}
