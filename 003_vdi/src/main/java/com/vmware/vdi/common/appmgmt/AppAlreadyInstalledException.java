package com.vmware.vdi.common.appmgmt;

/**
 * The application is already installed on the VM.
 */
public class AppAlreadyInstalledException extends AppMgmtException {

   /**
    * A catch for this type must come before one for its superclass AppMgmtException.
    */
   public AppAlreadyInstalledException(String message) {
      super(message);
   }
}
