/*
 * A certificate failure for a thumbprint mismatch, carrying the underlying
 * InvalidCertificateException as its cause.
 */
package com.vmware.vdi.ssl;

import java.security.cert.CertificateException;

/**
 * Wraps a mismatched thumbprint exception.
 */
public final class MismatchedThumbprintException extends CertificateException {
   MismatchedThumbprintException(final String message, final InvalidCertificateException cause) {
      super(message, cause);
   }

   MismatchedThumbprintException(final InvalidCertificateException cause) {
      super(cause);
   }

   @Override
   public InvalidCertificateException getCause() {
      // The cast holds because each constructor accepts only an InvalidCertificateException as the
      // cause.
      return (InvalidCertificateException) super.getCause();
   }
}
