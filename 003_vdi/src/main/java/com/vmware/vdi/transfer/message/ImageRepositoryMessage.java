package com.vmware.vdi.transfer.message;

import com.vmware.vdi.transfer.controller.ImageRepositoryControl;

/**
 * Asks a transfer server to carry out an operation on the image repository (publish, delete,
 * cancel a package).
 */
public class ImageRepositoryMessage extends TransferMessage {

   /**
    * The operation is handed to the server as given; its outcome returns as the reply's status.
    */
   private final ImageRepositoryControl control;

   public ImageRepositoryMessage(ImageRepositoryControl control) {
      this.control = control;
   }

   public ImageRepositoryControl getControl() {
      return control;
   }
}
