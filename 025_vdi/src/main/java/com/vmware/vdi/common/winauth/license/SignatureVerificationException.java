/*
 * Checked exception with message and message-plus-cause constructors, adding nothing beyond what
 * Exception provides.
 */
package com.vmware.vdi.common.winauth.license;

public class SignatureVerificationException extends Exception {

   private static final long serialVersionUID = 1L;

   public SignatureVerificationException(String msg) {
      super(msg);
   }

   public SignatureVerificationException(String msg,
            Throwable cause) {
      super(msg,
               cause);
   }
}
