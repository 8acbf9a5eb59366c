/*
 * Checked exception offering message-only and message-plus-cause constructors, with no state
 * beyond Exception's own.
 */
package com.vmware.vdi.common.winauth.license;

public class InvalidClusterGuidException extends Exception {
   private static final long serialVersionUID = 1L;

   public InvalidClusterGuidException(String msg) {
      super(msg);
   }

   public InvalidClusterGuidException(String msg,
            Throwable cause) {
      super(msg,
               cause);
   }
}
