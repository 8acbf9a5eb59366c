/*
 * Queues ComponentResponse objects and publishes them, one per task run, to a topic named by the
 * subclass through a non-persistent publisher. putMessage adds to the queue and submits a task.
 * Each task run polls one response, builds a TextMessage, signs it when required and publishes it.
 * The run returns 0 while the queue is non-empty so it goes again at once, or -1 to stop until the
 * next putMessage. On a JMS failure the response goes back on the queue and the exception is
 * rethrown so the base task requests a reconnect. Errors reported for a missing destination simply
 * drop the message.
 */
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
 * Manager responsible for issuing responses to upstream message recipients.
 * Responses are queued through this manager and published to the topic
 * by the scheduled task.
 */
public abstract class AbstractTopicPublishingManager extends AbstractJmsConnectionUser implements TopicPublishingManager, ExceptionListener {

    private static final Logger log = Logger.getLogger(AbstractTopicPublishingManager.class);

    /**
     * Underlying JMS topic publisher.
     */
    private TopicPublisher topicPublisher = null;

    private Topic topic = null;

    /**
     * The queue that is read in order to determine when to send responses
     */
    private final LinkedBlockingQueue<ComponentResponse> theQueue;

    public AbstractTopicPublishingManager(JmsConnectionManager manager)
    {
        super(manager);
        theQueue = new LinkedBlockingQueue<ComponentResponse>();
    }

    @Override
    public void onException(final JMSException theException)
    {
        hitError(theException);
    }

    @SuppressWarnings("resource")
    @Override
    public void setup()
            throws JMSException
    {
        super.setup();
        // Both objects come from the session opened by super.setup, so the call to super must come
        // first.
        topic = getSession().createTopic(getTopicName());
        topicPublisher = getSession().createPublisher(topic);
        topicPublisher.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
    }

    @Override
    public void teardown()
            throws JMSException
    {
        try
        {
            // The finally block closes the session even when closing the publisher throws.
            if(topicPublisher!=null)
            {
                topicPublisher.close();
                topicPublisher = null;
            }
        }
        finally
        {
            super.teardown();
        }
    }

    protected void processMessages()
            throws Exception
    {
        if(isReady())
        {
            log.trace("Checking for message to publish");
            ComponentResponse aResponse = theQueue.poll();
            if(aResponse!=null)
            {
                // The queued flag is cleared as the response leaves the queue. putMessage sets it
                // again if the response is requeued.
                aResponse.setQueued(false);
                log.trace("Message to publish ready");
                // Readiness is checked again after the poll because another thread may have
                // cleared it. A requeued message goes to the tail, behind any newer responses.
                if(!isReady())
                {
                    log.debug("Requeuing message as JMS has disconnected.");
                    putMessage(aResponse);
                    return;
                }
                try
                {
                    try
                    {
                        TextMessage msg = populateMessage(aResponse);
                        if(requiresMessageSecurity())
                        {
                            JMSMessageSecurity.signWithHandler(msg, getManager().getAgentMessageSecurityHandler());
                        }
                        topicPublisher.publish(msg);
                        log.debug("Message published.");
                    }
                    catch(InvalidDestinationException jm)
                    {
                        // This also catches the exception populateMessage throws for a reply bound
                        // to another topic. Such a message is dropped, not requeued.
                        log.debug("Message discarded as queue not found.");
                    }
                    catch(JMSException jm)
                    {
                        // A missing destination is not treated as a failure;
                        // it is recognised from the exception text.
                        String text = jm.getMessage();
                        // A match anywhere, including the very start of the text, is treated as
                        // a missing destination.
                        if(text.indexOf("unknown")>=0
                                || text.indexOf("does not exist!")>=0)
                        {
                            log.debug("Message discarded as queue not found.");
                        }
                        else if(text.contains("com.swiftmq.swiftlet.queue.QueueHandlerClosedException"))
                        {
                            // This exception text is handled the same way as a missing
                            // destination: the message is dropped.
                            log.debug("Message discarded as queue not found.");
                        }
                        else
                        {
                            // Any other JMS error is treated as a failure.
                            throw jm;
                        }
                    }
                }
                catch(Exception ex)
                {
                    // The response is requeued at the tail, and putMessage also submits a new
                    // task, which waits on the owner's monitor. The rethrow reaches JmsTask, which
                    // calls hitError and so triggers a reconnect.
                    log.debug("Requeuing message after JMS failure");
                    putMessage(aResponse);
                    throw ex;
                }
            }
            else
            {
                log.trace("No message in queue.");
            }
        }
    }

    protected TextMessage populateMessage(final ComponentResponse response)
            throws JMSException
    {
        TextMessage message = getSession().createTextMessage();

        // replyToJMSMsgId is compared as a topic name. A null, empty or equal value passes; any
        // other value rejects the message.
        String topic = response.replyToJMSMsgId;
        if(topic!=null && topic.length()>0 && !getTopicName().equals(topic))
        {
            throw new InvalidDestinationException("Message is explicitly bound for "+topic);
        }
        // The manager's headers go on before the response fills in its own content.
        getManager().addHeadersToOutgoingMessage(message);
        response.populateMessage(message);
        return message;
    }

    @Override
    public long executeTask()
        throws Exception
    {
        if (isReady())
        {
            try
            {
                processMessages();
            }
            catch(InterruptedException ie)
            {
                log.debug("TopicPublishingManager interrupted");
            }
        }
        // 0 asks for an immediate rerun and -1 ends the loop. Any queued response is processed,
        // including one left after an interruption.
        return theQueue.isEmpty() ? -1 : 0;
    }

    @Override
    public int getQueueSize()
    {
        return theQueue.size();
    }

    @Override
    public void putMessage(final ComponentResponse response)
            throws Exception
    {
        // The response is added before the task is submitted, so the task always finds it when it
        // runs.
        theQueue.add(response);
        response.setQueued(true);
        submitTask();
    }


    protected boolean requiresMessageSecurity()
    {
        return true;
    }
}
