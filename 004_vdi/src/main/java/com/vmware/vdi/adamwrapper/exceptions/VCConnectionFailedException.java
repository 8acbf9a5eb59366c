package com.vmware.vdi.adamwrapper.exceptions;

/**
 * Thrown when it is not possible to connect to a VC server.
 *
 */
public class VCConnectionFailedException extends VCServerException {

   private static final long serialVersionUID = 1L;

   public VCConnectionFailedException(String msg) {
      // The message-only form always uses code 1002; the other form takes the caller's code.
      super(1002, msg);
   }

   public VCConnectionFailedException(int errorCode, Throwable cause) {
      super(errorCode, cause);
   }
}
