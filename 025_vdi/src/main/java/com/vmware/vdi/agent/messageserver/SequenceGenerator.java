package com.vmware.vdi.agent.messageserver;

import java.util.UUID;

import javax.jms.JMSException;
import javax.jms.Message;

/**
 * Class generating sequence numbers based on a random GUID created per instance
 */
public class SequenceGenerator {
   /**
    * Key used to flag sequence number messages
    */
   public static final String NOTIFGUID = "NOTIFGUID";
   
   /**
    * Key used to store sequence number messages
    */
   public static final String NOTIFSEQNO = "NOTIFSEQNO";
   
   /**
    * GUID unique to this instance
    */
   private final String guid;
   
   /**
    * Sequence number. The first number handed out is 1.
    */
   private long seqNo = 0;

   public SequenceGenerator() {
      UUID uuid = UUID.randomUUID();
      guid = uuid.toString();
   }
   
   /**
    * @return The next sequence number
    */
   private synchronized long nextSeqNo() {
      // Synchronized so that concurrent senders never share a number; numbers start at 1.
      return ++seqNo;
   }
   
   /**
    * Set the sequence number fields on the provided message
    */
   public void setSeqNoProperties(Message msg) throws JMSException {
      // The random GUID lets receivers tell a new instance's sequence, which restarts at 1, from
      // the old one.
      msg.setStringProperty(NOTIFGUID, guid);
      msg.setStringProperty(NOTIFSEQNO, Long.toString(nextSeqNo()));
   }
}
