package com.vmware.vdi.common.appmgmt;

/**
 * The repository path is not a valid UNC path.
 */
public class AppRepositoryFormatException extends AppRepositoryException {

   /**
    * Also caught by any handler of AppRepositoryException, its superclass.
    */
   public AppRepositoryFormatException(String message) {
      super(message);
   }
}
