package com.vmware.vdi.sessionclientapi;

/**
 * This exception should be thrown when servers in a farm
 *  report themselves as belonging to different pools, ie 
 *  when there are multiple pools in a farm, which is invalid.
 */
public class InconsistentServersException extends Exception {
   /**
    * Fixed serial version so that serialized instances stay compatible while this value is
    * unchanged.
    */
   private static final long serialVersionUID = 3425478748437616771L;

   /**
    * Initialize the exception.
    * @param message The cause.
    */
   public InconsistentServersException(String message) {
	   super(message);
   }
   
}
