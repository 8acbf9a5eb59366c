package com.vmware.vdi.transfer.controller;

/**
 * Carries out operations on the image repository through the transfer servers. Each call records
 * its result on the control and throws when the operation failed.
 */
public interface IImageRepositoryHandler {

   /**
    * Publishes the control's package to the repository.
    */
   void publish(ImageRepositoryControl control) throws Exception;

   void delete(ImageRepositoryControl control) throws Exception;

   /**
    * Stops a publish that is running.
    */
   void cancel(ImageRepositoryControl control) throws Exception;
}
