/*
 * Checked exception taking a message and optionally a cause, with no extra state.
 */
package com.vmware.vdi.common.winauth.license;

public class KeyUnwrapException extends Exception {
   private static final long serialVersionUID = 1L;

   public KeyUnwrapException(String msg) {
      super(msg);
   }

   public KeyUnwrapException(String msg,
            Throwable cause) {
      super(msg,
               cause);
   }
}
