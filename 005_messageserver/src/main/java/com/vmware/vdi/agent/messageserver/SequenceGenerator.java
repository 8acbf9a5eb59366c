/*
 * Both properties are written as strings, and the counter is changed only inside the synchronized
 * getNextSeqNo, so callers on different threads never get the same number.
 */
package com.vmware.vdi.agent.messageserver;

import java.util.UUID;

import javax.jms.JMSException;
import javax.jms.Message;

/**
 * Tags notification messages with a per-instance GUID and an increasing sequence number.
 */
public class SequenceGenerator {
   public static final String NOTIFGUID = "NOTIFGUID";
   public static final String NOTIFSEQNO = "NOTIFSEQNO";

   private final String guid;
   private long seqno = 0;

   public SequenceGenerator() {
      this.guid = UUID.randomUUID().toString();
   }

   protected String getGuid() {
      return guid;
   }

   /**
    * The pre-increment makes the first number 1, then 2, 3 and so on.
    */
   protected synchronized long getNextSeqNo() {
      return ++seqno;
   }

   public void setSeqNoProperties(Message message) throws JMSException {
      message.setStringProperty(NOTIFGUID, getGuid());
      message.setStringProperty(NOTIFSEQNO, Long.toString(getNextSeqNo()));
   }
}
