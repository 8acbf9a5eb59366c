package com.vmware.vdi.adamwrapper.exceptions;

/**
 * Thrown when an attempt is made to access an object that doesn't exist in
 * ADAM.
 *
 */
public class ADAMObjectNotFoundException extends ADAMServerException {

   private static final long serialVersionUID = 1L;
   private String objId = null;
   private Class<?> objClass = null;

   /**
    * Keeps the class and id so callers can report which object was missing.
    */
   public ADAMObjectNotFoundException(Class<?> objClass, String objId) {
      super(ERROR_ADAM_OBJECT_NOT_FOUND);
      this.objClass = objClass;
      this.objId = objId;
   }

   public Class<?> getObjClass() {
      return objClass;
   }

   public String getObjId() {
      return objId;
   }
}
