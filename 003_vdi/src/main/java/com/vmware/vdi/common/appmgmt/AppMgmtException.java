package com.vmware.vdi.common.appmgmt;

/**
 * A packaged-application operation that cannot be carried out. Unchecked, like the directory's
 * exceptions: callers catch the kinds they report.
 */
public class AppMgmtException extends RuntimeException {

   /**
    * Unchecked, so methods that throw it need no throws clause.
    */
   public AppMgmtException(String message) {
      super(message);
   }
}
