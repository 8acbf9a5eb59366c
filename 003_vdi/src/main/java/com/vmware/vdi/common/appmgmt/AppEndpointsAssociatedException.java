package com.vmware.vdi.common.appmgmt;

/**
 * The application cannot be removed: endpoints are still associated with it.
 */
public class AppEndpointsAssociatedException extends AppMgmtException {

   /**
    * A catch for this type must come before one for its superclass AppMgmtException.
    */
   public AppEndpointsAssociatedException(String message) {
      super(message);
   }
}
