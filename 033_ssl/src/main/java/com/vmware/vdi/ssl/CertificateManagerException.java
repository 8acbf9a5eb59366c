package com.vmware.vdi.ssl;

/**
 * Base class for all exceptions thrown from CertificateManager.
 *
 */
public class CertificateManagerException extends Exception {

   /**
    * Fixed so serialized instances stay compatible while the fields do not change.
    */
   private static final long serialVersionUID = 1L;

   public CertificateManagerException(String message, Throwable cause) {
      super(message, cause);
   }

   public CertificateManagerException(String message) {
      super(message);
   }
}
