package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.events.Event;
import com.vmware.vdi.events.util.EventJMSUtil;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;

import java.util.concurrent.LinkedBlockingQueue;

import javax.jms.ExceptionListener;
import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.Topic;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;

/**
 * Publishes events to VDM over JMS
 */

public class EventPublishingManager extends AbstractJmsConnectionUser implements ExceptionListener {

   static Logger log = Logger.getLogger(EventPublishingManager.class);

   private static final int SWIFTMQ_DEFAULT_DELIVERY_MODE = Message.DEFAULT_DELIVERY_MODE;
   private static final int SWIFTMQ_DEFAULT_PRIORITY = Message.DEFAULT_PRIORITY;
   private static final long SWIFTMQ_TTL_UNLIMITED = Message.DEFAULT_TIME_TO_LIVE;


   TopicPublisher s_topicPublisher;
   Topic s_topic;
   TopicPublisher r_topicPublisher;
   Topic r_topic;

   /**
    * Events wait here until the executor task publishes them; the queue is unbounded, so put()
    * does not block.
    */
   LinkedBlockingQueue<Event> theQueue;

   public EventPublishingManager (JmsManager manager) {
      super(manager);
      theQueue = new LinkedBlockingQueue<Event>();
   }

   @Override
   public void onException(JMSException theException) {
      hitError(theException);
   }

   /**
    * Execute the setup requirement's of the super class then setup a publisher
    * to use for sending agent events.
    */
   @Override
   public void setup() throws JMSException {
      super.setup();
      // format topic suffix for the event topic name
      String topicSuffix = EventJMSUtil.formatTopicSuffix(getManager().getActiveRouter());
      // Both topic names share the suffix derived from the active router, so events are published
      // on the topics for that router.
      s_topic = getSession().createTopic("EventTopic" + topicSuffix);
      r_topic = getSession().createTopic("ReliableEventTopic" + topicSuffix);
      s_topicPublisher = getSession().createPublisher(s_topic);
      r_topicPublisher = getSession().createPublisher(r_topic);
   }

   @Override
   public void teardown() throws JMSException {
   	// The finally block makes sure the base class teardown runs even if closing a publisher
   	// throws.
   	try {
   	   if (s_topicPublisher != null) {
   	      s_topicPublisher.close();
   	      s_topicPublisher = null;
   	   }
   	   if (r_topicPublisher != null) {
   	      r_topicPublisher.close();
   	      r_topicPublisher = null;
   	   }
   	} finally {
         super.teardown();
   	}
   }


   /**
    * Pull one agent event from the local queue and publish it to VDM via JMS
    *
    * @throws Exception
    */
   protected void processMessages() throws Exception {
      if(isReady())
      {
         // Look in the queue for a message to publish.
         log.debug("Checking for message to publish.");
         Event event = theQueue.poll();
         if(event==null)
         {
            // No messages to write.
            log.debug("No message found for publishing.");
            return;
         }
         // The connection state is checked again after polling, since it can drop in between; the
         // event is requeued instead of being lost.
         if (!isReady()) {
            // The JMS connection has failed.
            // Put the event message back into the queue.
            log.debug("Requeuing message as JMS has disconnected.");
            theQueue.put(event);
            return;
         }

         event.outputSystemEvent();
         if (log.isTraceEnabled()) {
            log.trace("Event message to publish ready.");
         }
         try {
            TopicSession theSession = getSession();

            boolean reliable = event.isReliable();
            // Reliable events go to ReliableEventTopic and are never silently dropped; others go
            // to EventTopic and may be discarded when the topic is missing.
            TopicPublisher thePublisher = reliable ? r_topicPublisher : s_topicPublisher;

            // Write the message to JMS:
            MapMessage mapMessage = theSession.createMapMessage();
            Message message = EventJMSUtil.writeToJMSMessage(event, mapMessage);
            try {
               JMSMessageSecurity.signWithHandler(message, getManager().getAgentMessageSecurityHandler());
               // The message is signed before it is published, so the signature covers the map
               // content written just above.
               thePublisher.publish(message, SWIFTMQ_DEFAULT_DELIVERY_MODE, SWIFTMQ_DEFAULT_PRIORITY, SWIFTMQ_TTL_UNLIMITED);
               if (log.isTraceEnabled()) {
                  log.trace("Event message published.");
               }
            } catch (InvalidDestinationException jmsException) {
               if(reliable) {
                  throw jmsException;
               } else {
                  log.debug("Event message discarded as topic not found.");
               }
            } catch (JMSException jmsException) {
               if (reliable) {
                  throw jmsException;
               } else {
                  String reason = jmsException.getMessage();
                  // Log a simple message about the problem rather than logging
                  // the callstack in the case the topic can't be found in the
                  // server at the time
                  if (reason.indexOf("unknown") >= 0 || reason.indexOf("does not exist!") >= 0) {
                     log.debug("Event message discarded as topic not found.");
                  } else if (reason.contains("com.swiftmq.swiftlet.queue.QueueHandlerClosedException")) {
                     log.debug("Message discarded as topic not found.");
                  } else {
                     throw jmsException;
                  }
               }
            }
         } catch (Exception e) {
            // If an exception occurs, put the message back in the queue.
            log.debug("Requeuing event message after JMS failure");
            // Requeued events go to the tail of the queue, so ordering relative to newer events is
            // not kept.
            theQueue.put(event);
            throw e;
         }
      }
   }

   @Override
   public long executeTask() throws Exception {
      if (isReady()) {
         try {
            processMessages();
         } catch (InterruptedException ie) {
            log.debug(getName() + " interrupted");
         }
      }
      // Returns -1 when nothing is left to publish and 0 to ask for an immediate rerun while
      // events remain queued.
      return theQueue.isEmpty() ? -1 : 0;
   }

   /**
    * Place an event message into the queue for publishing to VDM.
    *
    * @throws Exception
    */
	public void putMessage(Event resp) throws Exception {
		theQueue.put(resp);
		submitTask();
	}

}
