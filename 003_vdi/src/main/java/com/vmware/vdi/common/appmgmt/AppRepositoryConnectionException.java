package com.vmware.vdi.common.appmgmt;

/**
 * The repository's share cannot be reached.
 */
public class AppRepositoryConnectionException extends AppRepositoryException {

   /**
    * A catch of AppRepositoryException also takes this one.
    */
   public AppRepositoryConnectionException(String message) {
      super(message);
   }
}
