package com.vmware.vdi.common.appmgmt;

/**
 * An application repository (a share of MSI packages) that cannot be used. Not an
 * AppMgmtException: callers report the two apart.
 */
public class AppRepositoryException extends RuntimeException {

   /**
    * Extends RuntimeException directly, so catching AppMgmtException never takes it.
    */
   public AppRepositoryException(String message) {
      super(message);
   }
}
