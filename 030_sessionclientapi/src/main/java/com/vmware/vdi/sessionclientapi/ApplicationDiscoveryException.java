/*
 * Checked exception for failed discovery exchanges; its constructors pass only a message and/or a
 * cause to Exception.
 */
package com.vmware.vdi.sessionclientapi;

public class ApplicationDiscoveryException extends Exception {

   private static final long serialVersionUID = 3079518387005298985L;

   public ApplicationDiscoveryException(String msg) {
      super(msg);
   }

   public ApplicationDiscoveryException(Throwable throwablet) {
      super(throwablet);
   }

   public ApplicationDiscoveryException(String msg, Throwable throwable) {
      super(msg, throwable);
   }

}
