package com.vmware.vdi.common.appmgmt;

/**
 * An install or uninstall of the application is still pending.
 */
public class AppOperationInProgressException extends AppMgmtException {

   /**
    * Carries only a message, without saying which operation is pending.
    */
   public AppOperationInProgressException(String message) {
      super(message);
   }
}
