package com.vmware.vdi.agent.messageserver;

import com.swiftmq.swiftlet.auth.AuthenticationException;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;
import com.vmware.vdi.mfwj.PropertyBag;
import com.vmware.vdi.mfwj.PropertyItem;

import java.util.concurrent.LinkedBlockingQueue;

import javax.jms.DeliveryMode;
import javax.jms.ExceptionListener;
import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;

import org.json.JSONObject;

/**
 * Publishes performance profiling data asynchronously.
 * No timing data will be published unless the timing topic could be set up.
 */
public class TimingProfilerPublishingManager extends AbstractJmsConnectionUser implements ExceptionListener {
	
	static Logger log = Logger.getLogger(TimingProfilerPublishingManager.class);
	TopicPublisher topicPublisher;  
	Topic topic;
	/**
	 * Volatile because setup and the readiness checks can run on different threads.
	 */
	volatile boolean setupOk = false;

	LinkedBlockingQueue<PropertyBag> theQueue = new LinkedBlockingQueue<PropertyBag>();

	private void PropertyBagToJson(PropertyBag bag, JSONObject json) {
		for( PropertyItem item : bag.getElements() ) {
			if( item.isBag() ) {
				JSONObject child = new JSONObject();
				json.put( item.getName(), child );
				PropertyBagToJson( item.getBag(), child );
			} else {
				json.put( item.getName(), item.getText() );
			}
		}
	}

	private TextMessage PropertyBagToTextMessage(PropertyBag bag) throws Exception {
		TopicSession topicSession = getSession();
		TextMessage message = topicSession.createTextMessage();
		JSONObject root = new JSONObject();
		PropertyBagToJson( bag, root );
		message.setText( root.toString() );
		return message;
	}

   /**
    * Constructor for the asynchronous timing profiler.
    */
   public TimingProfilerPublishingManager(JmsManager manager) {
      super(manager);
   }

   /**
    * The handler which will recreate the connection for us in the case of an exception.
    */
   public void onException( JMSException theException )
   {
      // The manager will note that we are in an error state and will
      // attempt to recreate the connection.
      hitError( theException );
   }

   @Override
   public void setReady(boolean ready) throws IllegalStateException {
	   // Readiness is ignored unless the topic was set up, so nothing is queued or published for a
	   // server without this topic.
	   if (setupOk)
		   super.setReady(ready);
   }
  
   @Override
   public void setup() throws JMSException {
	   try {
		   super.setup();
		   topic = getSession().createTopic("TimingProfilerTopic");
		   topicPublisher = getSession().createPublisher(topic);
		   topicPublisher.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
		   setupOk = true;
	   }
	   catch( AuthenticationException e ) {
		   // The server may not support this topic.
		   log.warn("Failed to setup TimingProfilerTopic JMS topic.  A probable cause is that the server is old and does not support this feature");
	   }
   }  
  
   @Override
   public void teardown() throws JMSException {
	   try {
		   if (topicPublisher != null) {
			   topicPublisher.close();
			   topicPublisher = null;
		   }
	   } finally {
		   super.teardown();
	   }
   }

   public int getQueueSize() {
	   return theQueue.size();
   }

   protected void processMessages() throws Exception {
        if (isReady()) {
            log.trace("Checking for message to publish");
            // Readiness is re-checked after polling because the connection can drop between the
            // first check and the poll; the bag is then put back.
            PropertyBag timingBag = theQueue.poll();
            if (timingBag == null) {
            	  log.trace("No message found for publishing");
                return;
            }
            if (!isReady()) {
            	  log.debug("Requeuing message as JMS has disconnected");
                // put appends to the tail, so a requeued bag loses its place ahead of newer ones.
                theQueue.put(timingBag);
                return;
            }

            try {
			   TextMessage message = PropertyBagToTextMessage( timingBag );
			   try {
	                JMSMessageSecurity.signWithHandler(message, getManager().getAgentMessageSecurityHandler());
				   topicPublisher.publish( message );
				   log.trace("Timer profiler message published");
			   } catch (InvalidDestinationException jmsException) {
				   log.debug("Message discarded as queue not found");
			   } catch (JMSException jmsException) {
				   String reason = jmsException.getMessage();
				   // A match at any position, 0 included, is treated as queue not found;
				   // unrecognised errors go to the outer handler, which requeues.
				   if ((reason.indexOf("unknown") >= 0) || (reason.indexOf("does not exist!") >= 0)) {
					   // Queue not found.
					   log.debug("Message discarded as queue not found");
				   } else if (reason.contains("com.swiftmq.swiftlet.queue.QueueHandlerClosedException")) {
					   // Swiftmq queue error.
					   log.debug("Message discarded as queue not found");
				   } else {
					   // Not recognised -> rethrow.
					   throw jmsException;
				   }
			   }
            } catch (Exception e) {
            	  log.debug("Requeuing time profiler message after JMS failure");
                theQueue.put(timingBag);
                // Rethrown after requeue so the connection user can report the failure; the bag is
                // retried later.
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
	   // -1 when the queue is empty, 0 to run again at once while bags remain.
	   return theQueue.isEmpty() ? -1 : 0;
   }
      
   /**
    * Submit a timer report into our queue.
    * 
    * @param timing a property bag with the timing data to be sent
    */
   public void putMessage( PropertyBag timing )
         throws Exception {
	   // Reports offered while not ready are dropped, not queued.
	   if (isReady()) {
		   theQueue.put( timing );
		   submitTask();
	   }
   }
   
}
