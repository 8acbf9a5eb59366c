package com.vmware.vdi.transfer.controller;

/**
 * The outcome a transfer server (or the controller acting for it) gives for a request: a code
 * and a text for the administrator.
 */
public class TransferServerStatus {

   public enum StatusCode {
      SUCCESS,
      FAILURE,
      TIMEOUT,
      INVALID_PARAMETER,
      NO_TRANSFER_SERVER,
      REPOSITORY_UNREACHABLE
   }

   private final StatusCode statusCode;
   private final String statusMessage;

   public TransferServerStatus(StatusCode statusCode, String statusMessage) {
      this.statusCode = statusCode;
      this.statusMessage = statusMessage;
   }

   public StatusCode getStatusCode() {
      return statusCode;
   }

   public String getStatusMessage() {
      return statusMessage;
   }

   /**
    * Only SUCCESS counts; TIMEOUT and every other code are failures to the caller.
    */
   public boolean isSuccess() {
      return statusCode == StatusCode.SUCCESS;
   }

   public String toString() {
      // A null message prints the code alone, e.g. "TIMEOUT"; otherwise "FAILURE: text".
      return statusCode + (statusMessage == null ? "" : ": " + statusMessage);
   }
}
