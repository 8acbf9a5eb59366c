package com.vmware.vdi.admin.be.service;

import net.calvero.workspace.windowsagent.orchestrator.servicedefinition.AnnotatedServiceException;

/**
 * The Class AdminBackendServiceException.
 */
public class AdminBackendServiceException extends AnnotatedServiceException
{
   
   /**
    * Instantiates a new admin backend service exception.
    * 
    * @param message
    *           the message
    */
   public AdminBackendServiceException(String message)
   {
      // Wraps only a message; no cause is kept, so callers that drop the original exception lose
      // its stack trace.
      super(message);
   }
   
   /**
    * Instantiates a new admin backend service exception.
    * 
    * @param message
    *           the message
    * @param e
    *           the e
    */
   public AdminBackendServiceException(String message, Exception e)
   {
      // Keeps the cause so the underlying failure and its stack trace travel with the service
      // error.
      super(message, e);
   }
}
