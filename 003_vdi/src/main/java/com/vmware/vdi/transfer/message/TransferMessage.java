package com.vmware.vdi.transfer.message;

import com.vmware.vdi.transfer.controller.TransferServerStatus;

/**
 * A message between the connection server and a transfer server. A reply carries the status the
 * transfer server gave.
 */
public abstract class TransferMessage {

   /**
    * Both stay null until setStatus is called, so a message nobody answered carries no code.
    */
   private TransferServerStatus.StatusCode statusCode;
   private String statusMessage;

   public TransferServerStatus.StatusCode getStatusCode() {
      return statusCode;
   }

   public String getStatusMessage() {
      return statusMessage;
   }

   /**
    * Code and text are always set together, so a new code never keeps an older text.
    */
   public void setStatus(TransferServerStatus.StatusCode statusCode, String statusMessage) {
      this.statusCode = statusCode;
      this.statusMessage = statusMessage;
   }
}
