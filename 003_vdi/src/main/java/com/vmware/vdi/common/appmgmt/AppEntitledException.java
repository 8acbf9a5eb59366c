package com.vmware.vdi.common.appmgmt;

/**
 * The application cannot be removed: it still has entitlements.
 */
public class AppEntitledException extends AppMgmtException {

   /**
    * A catch for this type must come before one for its superclass AppMgmtException.
    */
   public AppEntitledException(String message) {
      super(message);
   }
}
