package com.vmware.vdi.admin.be.service;

import java.util.List;

/**
 * Exception for indicating first encountered invalid sid
 */
final class InvalidSidException extends AdminBackendServiceException {
   /**
    * Constructs a new {@link InvalidSidException} instance with the specified
    * detail message
    *
    * @param msg
    *           the detailed message
    */
   public InvalidSidException(String msg) {
      super(msg);
   }

   /**
    * Constructs a new {@link InvalidSidException} instance with a message
    * string describing invalid sids
    *
    * @param invalidSids Invalid sids
    */
   @SuppressWarnings("unchecked")
   public InvalidSidException(List invalidSids) {
      // The whole list goes into the message, so a long list gives a long message.
      super("The following SIDs were invalid: " + invalidSids.toString());
   }
}
