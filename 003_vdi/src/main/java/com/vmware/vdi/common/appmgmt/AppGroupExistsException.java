package com.vmware.vdi.common.appmgmt;

/**
 * An application group with that name already exists.
 */
public class AppGroupExistsException extends AppMgmtException {

   /**
    * Carries only a message. No field names the group.
    */
   public AppGroupExistsException(String message) {
      super(message);
   }
}
