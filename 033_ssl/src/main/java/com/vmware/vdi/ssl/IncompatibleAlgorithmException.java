/*
 * Checked exception that takes a message and an optional cause and adds nothing else to Exception.
 */
package com.vmware.vdi.ssl;

public class IncompatibleAlgorithmException extends Exception {

   private static final long serialVersionUID = 1L;

   public IncompatibleAlgorithmException(String message) {
      super(message);
   }

   public IncompatibleAlgorithmException(String message, Throwable t) {
      super(message, t);
   }
}
