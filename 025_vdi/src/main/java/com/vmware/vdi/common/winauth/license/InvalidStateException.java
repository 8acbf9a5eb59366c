/*
 * Checked exception with message and message-plus-cause constructors; it adds no fields or
 * behavior.
 */
package com.vmware.vdi.common.winauth.license;

public class InvalidStateException extends Exception {   
   private static final long serialVersionUID = 1L;

   public InvalidStateException(String msg) {
      super(msg);
   }

   public InvalidStateException(String msg,
            Throwable cause) {
      super(msg,
               cause);
   }
}
