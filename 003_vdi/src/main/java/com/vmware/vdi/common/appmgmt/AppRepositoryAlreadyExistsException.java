package com.vmware.vdi.common.appmgmt;

/**
 * A repository with that path or name is already configured.
 */
public class AppRepositoryAlreadyExistsException extends AppRepositoryException {

   /**
    * A subclass of AppRepositoryException, so a catch of that also takes this.
    */
   public AppRepositoryAlreadyExistsException(String message) {
      super(message);
   }
}
