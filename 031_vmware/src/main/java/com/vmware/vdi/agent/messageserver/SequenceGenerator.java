package com.vmware.vdi.agent.messageserver;

import java.util.UUID;

import javax.jms.JMSException;
import javax.jms.Message;

/**
 * Generate properties for JMS messages that include a message guid and automatically incremented sequence
 * number.
 * The message guid is a random UUID created once per generator. A pairing of a message guid and a
 * sequence number (which always starts at 1) identifies a message.
 * Each call to setSeqNoProperties will increment sequence number.
 */
public class SequenceGenerator
{
   
   public static final String NOTIFGUID="NOTIFGUID";
   public static final String NOTIFSEQNO="NOTIFSEQNO";
   
   /**
    * Fixed per generator, so a new generator (a new Main) restarts numbering under a new guid.
    */
   private final String messageGuid = (UUID.randomUUID()).toString();
   private long sequenceNumber = 0;
   
   /**
    * Synchronized so concurrent senders never get the same number; the first value is 1.
    */
   private synchronized long nextSequenceNumber()
   {
      sequenceNumber++;
      return sequenceNumber;
   }
   
   public void setSeqNoProperties( Message m )
   {
      try
      {
         m.setStringProperty(NOTIFGUID, messageGuid);
         m.setStringProperty(NOTIFSEQNO, Long.toString(nextSequenceNumber()));
      }
      catch (JMSException e)
      {
         // Propagate unchanged to the caller
         throw rethrowUnchecked(e);
      }
      
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
   {
      throw (T) thrown;
   }
}
