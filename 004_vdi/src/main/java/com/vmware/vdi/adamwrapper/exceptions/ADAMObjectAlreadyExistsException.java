package com.vmware.vdi.adamwrapper.exceptions;

/**
 * Thrown when attempting to create a duplicate object in ADAM
 *
 */
public class ADAMObjectAlreadyExistsException extends ADAMServerException {

   private static final long serialVersionUID = 1L;
   /**
    * Both fields stay null unless they are passed to a constructor.
    */
   private String objId = null;
   private Class<?> objClass = null;

   /**
    * Instantiates a new exception.
    *
    * @param objClass the object class
    * @param objId    the object id
    * @param msg      the message
    * @param cause    the cause
    */
   public ADAMObjectAlreadyExistsException(Class<?> objClass, String objId, String msg, Throwable cause) {
      super(ERROR_ADAM_OBJECT_ALREADY_EXISTS, msg, cause);
      this.objClass = objClass;
      this.objId = objId;
   }

   /**
    * Instantiates a new exception.
    *
    * @param objClass the object class
    * @param objId    the object id
    */

   public ADAMObjectAlreadyExistsException(Class<?> objClass, String objId) {
      // This form takes no message or cause; only the code, class and id are kept.
      super(ERROR_ADAM_OBJECT_ALREADY_EXISTS);
      this.objClass = objClass;
      this.objId = objId;
   }

   /**
    * Gets the object class.
    *
    * @return the object class
    */
   public Class<?> getObjClass() {
      return objClass;
   }

   /**
    * Gets the object id.
    *
    * @return the object id
    */
   public String getObjId() {
      return objId;
   }
}
