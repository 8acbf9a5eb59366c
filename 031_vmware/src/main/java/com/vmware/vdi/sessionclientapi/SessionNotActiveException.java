package com.vmware.vdi.sessionclientapi;

/**
 * Thrown when a session is not in an active state.
 */
public class SessionNotActiveException extends Exception {

   /**
    * Unique id for this class.
    */
   private static final long serialVersionUID = -1315527551247392461L;

}
