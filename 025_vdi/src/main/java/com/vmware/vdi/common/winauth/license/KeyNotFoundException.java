/*
 * Checked exception built from a message, optionally with a cause; nothing else is added.
 */
package com.vmware.vdi.common.winauth.license;

public class KeyNotFoundException extends Exception {
   private static final long serialVersionUID = 1L;

   public KeyNotFoundException(String msg) {
      super(msg);
   }

   public KeyNotFoundException(String msg,
            Throwable cause) {
      super(msg,
               cause);
   }
}
