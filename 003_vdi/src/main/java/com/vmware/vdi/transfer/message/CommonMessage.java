package com.vmware.vdi.transfer.message;

/**
 * Messages about the transfer server itself.
 */
public class CommonMessage extends TransferMessage {

   public enum MessageType {
      /** The server is being removed from the configuration: it unconfigures itself. */
      TS_REMOVE
   }

   /**
    * What the receiving transfer server is asked to do; the reply's status comes back through
    * setStatus.
    */
   private final MessageType messageType;

   public CommonMessage(MessageType messageType) {
      this.messageType = messageType;
   }

   public MessageType getMessageType() {
      return messageType;
   }
}
