package com.vmware.vdi.adamwrapper.exceptions;

/**
 * Thrown when an attempt is made to access an object that doesn't exist in VC.
 *
 */
public class VCObjectNotFoundException extends VCServerException {

   private static final long serialVersionUID = 1L;
   private String path = null;

   // The object class is not kept
   public VCObjectNotFoundException(Class<?> objClass, String path) {
      // Only the path is kept; objClass is accepted but not stored.
      super(1113);
      this.path = path;
   }

   /**
    * @return the object path
    */
   public String getPath() {
      return path;
   }
}
