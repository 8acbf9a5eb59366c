package com.vmware.vdi.ssl;

/**
 * Thrown when the CertificateManager detects that it is not initialized and possibly
 * can't be initialized.
 *
 */
public class CertificateManagerUnavailableException extends CertificateManagerException {

   /**
    * Subclass of CertificateManagerException, so a catch of the base type also catches this one.
    */
   private static final long serialVersionUID = 1L;

   public CertificateManagerUnavailableException(String message) {
      super(message);
   }

   public CertificateManagerUnavailableException(String message, Throwable cause) {
      super(message, cause);
   }
}
