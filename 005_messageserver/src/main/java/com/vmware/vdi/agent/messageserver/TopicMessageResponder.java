/*
 * Publishes queued responses back to the topics that requests came from. Callers add
 * ComponentResponse objects with putMessage, and each executeTask run sends at most one. For each
 * response it looks up the reply destination and the requester's encryption key that
 * TopicMessageManager stored under the request's JMS message ID. A sent response, or one dropped
 * because its topic is gone, has its map entries removed. Other failures requeue the response and
 * rethrow.
 */
package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;
import com.vmware.vdi.messagesecurity.MessageSecurityEncryptionKey;

import java.util.concurrent.LinkedBlockingQueue;

import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicPublisher;

public class TopicMessageResponder extends AbstractJmsConnectionUser
                                   implements ExceptionListener {

   private static Logger log = Logger.getLogger(TopicMessageResponder.class);
   private TopicPublisher topicPublisher = null;

   /**
    * The queue of messages.
    */
   protected final LinkedBlockingQueue<ComponentResponse> theQueue =
                                new LinkedBlockingQueue<ComponentResponse>();

   public TopicMessageResponder(JmsConnectionManager manager) {
      super(manager);
   }

   public void onException(JMSException theException) {
      hitError(theException);
   }

   @Override
   public void setup() throws JMSException {
      super.setup();

      // Creates a publisher with no fixed destination, so each publish names its own topic.
      // Replies are sent non-persistent.
      this.topicPublisher = getSession().createPublisher(null);
      this.topicPublisher.setDeliveryMode(DeliveryMode.NON_PERSISTENT);

      log.debug("JMS Initialised");
   }

   /**
    * super.teardown runs even if closing the publisher throws.
    */
   @Override
   public void teardown() throws JMSException {
      try {
         if (this.topicPublisher != null) {
            this.topicPublisher.close();
            this.topicPublisher = null;
         }
      } finally {
         super.teardown();
      }
   }

   /**
    * Sends at most one queued response per call. It returns quietly when not ready or when the
    * queue is empty.
    */
   protected void processMessages() throws Exception {
      // Do nothing if there is no JMS, or it isn't currently active.
      if (!isReady()) {
         return;
      }

      log.trace("Checking for response message");

      ComponentResponse response = this.theQueue.poll();

      if (response == null) {
         log.trace("No Response message in queue.");
         return;
      }

      // Marked not queued as soon as it leaves the queue. putMessage sets the flag again if the
      // response is requeued.
      response.setQueued(false);

      log.trace("Response message ready");

      String replyToJMSMsgId = response.replyToJMSMsgId;

      // Without a reply ID the destination cannot be looked up, so the response is dropped after
      // logging and not requeued.
      if (replyToJMSMsgId == null){
         log.error("Message missing message ID - response destination unknown");
         return ;
      }

      try {
         TextMessage message = getSession().createTextMessage();
         getManager().addHeadersToOutgoingMessage(message);

         response.populateMessage(message);

         // Entries stay in the maps until the message is sent or discarded, so a requeued
         // response can still find its destination.
         Destination destination = this.getManager().getDestinationMap().get(replyToJMSMsgId);
         MessageSecurityEncryptionKey replyKey = null;
         if (requiresMessageSecurity()) {
            replyKey =
                                 this.getManager().getEncryptionMap().get(replyToJMSMsgId);
         }

         if (destination != null) {
            try {

               message.setJMSDestination(destination);

               // Encryption with the requester's key happens before this agent's public key is
               // attached and the message is signed.
               if (replyKey != null) {
                  JMSMessageSecurity.encrypt(message, replyKey);
               }

               if (requiresMessageSecurity()) {
                  JMSMessageSecurity.addPublicEncryptionKey(message,
                     this.getManager().getAgentMessageSecurityHandler().getKeyStore());
                  JMSMessageSecurity.signWithHandler(message,
                                                     this.getManager().getAgentMessageSecurityHandler());
               }
               // The stored reply destination is cast to Topic for publishing.
               this.topicPublisher.publish((Topic)destination,message);
               log.debug("Response sent.");
            }
            catch (InvalidDestinationException jmsException) {
               // Destination is no longer valid
               log.debug("Message discarded as topic not found.");
            }
            catch (JMSException jmsException) {
               // Text containing 'unknown' or 'does not exist!', or naming
               // QueueHandlerClosedException, is treated as a vanished topic, and the response is
               // dropped. Anything else goes to the outer catch.
               String reason = jmsException.getMessage();
               // Matching on message text catches destination errors that the provider reports as
               // a plain JMSException. A match at position 0 counts too.
               if ((reason.indexOf("unknown") >= 0) || (reason.indexOf("does not exist!") >= 0)){
                  // Another InvalidDestinationException case by another name
                  log.debug("Message discarded as topic not found.");
               } else if (reason.contains("com.swiftmq.swiftlet.queue.QueueHandlerClosedException")){
                  // Yet another InvalidDestinationException case by another name
                  log.debug("Message discarded as topic not found.");
               } else {
                  // Some other jmsException we didn't anticipate - propagate
                  throw jmsException;
               }
            }

            // Have sent message or threw away - make sure its definitely removed
            this.getManager().getDestinationMap().remove(replyToJMSMsgId);
            // Runs after a send or a dropped destination, but not when an exception reaches the
            // outer catch, so a requeued response still finds its entries.
            this.getManager().getEncryptionMap().remove(replyToJMSMsgId);

         } else {    // no destination is known for this response
            // With no entry the response is dropped without requeue. This happens after
            // discardMessage removed the ID, or when the request carried no reply-to destination.
            log.error("Failed to resolve destination for msgid " + replyToJMSMsgId);
         }

      } catch (Exception e) {
         // Requeue the message for later.
         log.debug("Requeuing message after JMS failure");
         // The response goes back to the tail of the queue, and the exception is still passed to
         // the caller.
         putMessage(response);
         throw e;
      }
   }

   @Override
   public long executeTask() throws Exception {
      // When not ready nothing is sent, but the return value still reports 0 while responses are
      // waiting. An InterruptedException is only logged.
      if (isReady()) {
         try {
            processMessages();
         } catch (InterruptedException ie) {
            log.debug("TopicMessageResponder interrupted");
         }
      }
      return this.theQueue.isEmpty() ? -1 : 0;
   }

   /**
    * Used both by producers and by processMessages to requeue a response after a failure.
    */
   public void putMessage(ComponentResponse response) throws Exception {
      this.theQueue.add(response);
      response.setQueued(true);
      submitTask();
   }

   public int getQueueSize() {
      return this.theQueue.size();
   }

   /**
    * Removes the stored destination and key for the response's request ID. The response itself is
    * not taken off the queue.
    */
   public void discardMessage(ComponentResponse response) {
      discardMessage(response.replyToJMSMsgId);
   }

   public void discardMessage(String msgId) {
      try {
         if (log.isTraceEnabled()){
            log.trace("Discarding message " + msgId + " from queue");
         }

         this.getManager().getDestinationMap().remove(msgId);
         this.getManager().getEncryptionMap().remove(msgId);
      } catch (Exception e) {
         log.error("Attempt to remove unknown message.");
      }
   }

   /**
    * Hook. Returning false sends replies without encryption, an attached key or a signature.
    */
   protected boolean requiresMessageSecurity() {
      return true;
   }

}
