package com.vmware.vdi.transfer.message;

/**
 * Messages about the check-in/check-out transfers a transfer server runs.
 */
public class ReplicationMessage extends TransferMessage {

   public enum ReplicationOp {
      /** Stop every transfer the server runs. */
      CANCEL_TRANSFERS
   }

   /**
    * What the server is asked to do; the outcome comes back as the reply's status.
    */
   private final ReplicationOp op;

   public ReplicationMessage(ReplicationOp op) {
      this.op = op;
   }

   public ReplicationOp getOp() {
      return op;
   }
}
