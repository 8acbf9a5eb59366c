package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;

import java.util.concurrent.LinkedBlockingQueue;

import javax.jms.DeliveryMode;
import javax.jms.ExceptionListener;
import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicPublisher;

/**
 * Publishes queued ComponentResponse objects to one topic, one message per task run, and keeps
 * rescheduling itself until the queue is empty.
 */
public abstract class AbstractTopicPublishingManager extends AbstractJmsConnectionUser implements
      TopicPublishingManager, ExceptionListener {

   private static final Logger logger = Logger.getLogger(AbstractTopicPublishingManager.class);

   /** Use for publishing messages. */
   private TopicPublisher publisher;

   /** Topic to publish to. */
   private Topic topic;

   /**
    * Unbounded and thread safe: putMessage may be called from any thread, while polling happens
    * only inside the owner-locked task.
    */
   private final LinkedBlockingQueue queue;

   /**
    *  Constructor.
    */
   public AbstractTopicPublishingManager(JmsConnectionManager parentManager) {
      super(parentManager);
      this.publisher = null;
      this.topic = null;
      this.queue = new LinkedBlockingQueue();
   }

   /**
    * Connection-level JMS errors are treated like task failures and lead to a reconnect request.
    */
   public void onException(JMSException ex) {
      handleUnexpectedException(ex);
   }

   @Override
   public void setup() throws JMSException {
      super.setup();
      // Order matters: the topic must exist before the publisher, and getTimeToLive here reads
      // from the new publisher, so TTL ends up being set to the value the publisher already has.
      this.topic = getSession().createTopic(getTopicName());
      this.publisher = getSession().createPublisher(topic);
      this.publisher.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
      this.publisher.setTimeToLive(getTimeToLive());
   }

   @Override
   public long getTimeToLive() throws JMSException {
      return publisher.getTimeToLive();
   }

   @Override
   public void teardown() throws JMSException {
      // finally makes sure the session is closed even if closing the publisher throws.
      try {
         if (this.publisher != null) {
            this.publisher.close();
            this.publisher = null;
         }
      } finally {
         super.teardown();
      }
   }

   /**
    * Publish the next ComponentResponse provided by the {@link #queue} to JMS.
    *
    * @throws Exception if unable to publish the message due to an unexpected error
    */
   protected void publishNextMessage() throws Exception {
      if (isReady()) {
         TextMessage msg = null;

         logger.trace("Checking for message to publish");

         ComponentResponse response = null;

         // Only one message is taken per call; executeTask returns 0 while more remain, so the
         // rest go out on later runs.
         if ((response = (ComponentResponse) queue.poll()) == null) {
            logger.trace("No message in queue.");
            return;
         }

         response.setQueued(false);

         logger.trace("Message to publish ready");

         // Readiness is checked again after the poll because the connection may have dropped since
         // the first check; the message goes back on the queue in that case.
         if (!isReady()) {
            logger.debug("Requeuing message as JMS has disconnected.");
            putMessage(response);
            return;
         }

         try {
            try {
               msg = buildMessage(response);

               // Only sign if we requested signing
               if (shouldSign()) {
                  JMSMessageSecurity.signWithHandler(msg, getManager().getAgentMessageSecurityHandler());
               }

               publisher.publish(msg);
               logger.debug("Message published.");
            } catch (InvalidDestinationException ex) {
               // An InvalidDestinationException can occur if the client that sent the message has
               // immediately disconnected. Just discard it.
               logger.debug("Message discarded as queue not found.");
            } catch (JMSException ex) {

               // Explicitly bound messages whose queue is gone fail with a JMSException.
               // The message contains one of the following strings.
               //
               // Caused by: javax.jms.JMSException: unknown resource: com.swiftmq.jms.QueueImpl@40b63b79=Q.14
               // Caused by: javax.jms.JMSException: Queue 'Q.6' does not exist!
               //
               // These, and a closed queue handler, are ignored; anything else is rethrown.

               String msg1 = ex.getMessage();

               // Only the "unknown" and "does not exist!" text, or a closed queue handler, counts
               // as a vanished destination; a match may be at any position, including the start
               // of the text. Any other JMSException is rethrown and
               // the message is requeued by the outer catch. A JMSException with a null message
               // fails here with a NullPointerException, which is requeued and rethrown the same
               // way.
               if (!(msg1.indexOf("unknown") >= 0 ||
                     msg1.indexOf("does not exist!") >= 0)) {
                  if (!msg1.contains("com.swiftmq.swiftlet.queue.QueueHandlerClosedException")) {
                     throw ex;
                  }
               }

               logger.debug("Message discarded as queue not found.");

            }
         } catch (Exception ex) {
            // Requeued messages go to the tail, so order is lost after a failure. The rethrow
            // reaches ScheduledTask, which asks the manager to reconnect.
            logger.debug("Requeuing message after JMS failure");
            putMessage(response);
            throw ex;
         }
      }
   }

   /**
    * @param response Representation of the {@code TextMessage} that needs to be built
    * @return {@code TextMessage} publishable to JMS
    * @throws JMSException in case of error building the message
    * @throws InvalidDestinationException if the destination queue is explicitly bound to another destination
    */
   protected TextMessage buildMessage(ComponentResponse response) throws JMSException {
      TextMessage msg = getSession().createTextMessage();

      String replyToMsgId = response.replyToMsgId;
      // A reply id that is set but differs from this topic name stops the build; the
      // InvalidDestinationException is caught by the caller and the message is dropped.
      if (replyToMsgId != null &&
            replyToMsgId.length() > 0 &&
            !getTopicName().equals(replyToMsgId)) {
         // Bound for another destination
         throw new InvalidDestinationException(
               "Message is explicitly bound for " + replyToMsgId);
      }

      this.getManager().addHeadersToOutgoingMessage(msg);
      response.populateMessage(msg);

      return msg;
   }

   @Override
   public long executeTask() throws Exception {
      if (this.isReady()) {
         // InterruptedException is caught without requeueing; the message is requeued only if it
         // came from inside the publish block.
         try {
            this.publishNextMessage();
         } catch (InterruptedException t) {
            // Parent thread is trying to shut down
            logger.debug("TopicPublishingManager interrupted");
         }
      }

      // With -1 the task stops once the queue is drained; putMessage starts a new one.
      if (queue.isEmpty()) {
         return -1;
      } else {
         return 0;
      }
   }

   @Override
   public int getQueueSize() {
      return queue.size();
   }

   @Override
   public void putMessage(ComponentResponse message) throws Exception {
      // Every put submits a task, even when one is already queued; the extra tasks find nothing to
      // poll or wait on the owner lock.
      queue.add(message);
      message.setQueued(true);
      submitNow();
   }

   protected boolean shouldSign() {
      return true;
   }
}
