package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.messagesecurity.JMSMessageSecurity;
import com.vmware.vdi.messagesecurity.MessageSecurityKeyStore;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

import org.apache.log4j.Logger;

/**
 * Subscribes to the WTS, session and private topics; queues accepted messages for retrieveMessage
 * and reconnects with backoff when the connection fails.
 */
public class TopicMessageManager implements Runnable, ExceptionListener, MessageListener
{
   private static Logger LOG = Logger.getLogger(TopicMessageManager.class);

   /**
    * Incoming messages must be signed by the broker identity to pass validateAndCheck.
    */
   private static String[] brokerIdentities = new String[] { MessageSecurityKeyStore.BrokerIdentity.toString() };

   private TopicSession messageManagerSession;
   private TopicSubscriber wtsSubscriber;
   private TopicSubscriber sessionSubscriber;
   private TopicSubscriber privateSubscriber;
   private Main main;
   private LinkedBlockingQueue messageQueue;
   private boolean subscribed;
   
   public TopicMessageManager()
   {
      messageQueue = new LinkedBlockingQueue();
      this.subscribed = false;
   }

   /**
    * @param m
    */
    public TopicMessageManager(Main m)
    {
        this();
        main = m;
    }
   
   /* (non-Javadoc)
    * @see javax.jms.ExceptionListener#onException(javax.jms.JMSException)
    */
   public void onException(JMSException jmx)
   {
       if ( ! main.areWeStopping() )
       {
           LOG.error("JMS failed - tearing down", jmx);
       }
       else
       {
           LOG.trace("onException - we are stopping.");
       }
       // Any JMS failure closes the subscribers and tears down the connection, which makes
       // receive() in run() fail and triggers a resubscribe.
       closeSubscribers();
   }

   private synchronized void createSubscribers() throws Exception
   {
      // Set up the main subscriber to the WTS topic, filtered by zone,
      // server DN and pool membership.
      messageManagerSession = main.getJmsManager().getMessageManagerSession();
      if (messageManagerSession == null)
         throw new Exception(); // handled by the retry loop in run()


      String sSubscriptionSelector, sessionSelector;

      // Pool membership is taken from a non-empty serverPoolDn; identity values are concatenated
      // into the selector unescaped.
      if (main.serverPoolDn.length() > 0)
      {
         // This server is a pool member, so also accept messages for its pool.
         sSubscriptionSelector = "(" + "InfrastructureZone" + " is null or "  
               + "InfrastructureZone" + " = '" + main.zone + "') AND (" 
               + "ServerDn" + " is null or " 
               + "ServerDn" + " = '" + main.serverDn + "' or "
               + "ServerDn" + " = '" + main.alternateServerDn 
               + "') AND (" + "ServerPoolDn" + " is null or " 
               + "ServerPoolDn" + " = '" + main.serverPoolDn + "') AND ("                          
               + "IncludeAsyncSessions" + " is null or " 
               + "IncludeAsyncSessions" + " = 'true')";
      }
      else if (!main.managedFlag.equals("0"))
      {
         // Managed server, so only listen for messages addressed to this server.
         sSubscriptionSelector = "(" + "InfrastructureZone" + " is null or "  
            + "InfrastructureZone" + " = '" + main.zone + "') AND ("  
            + "ServerDn" + " = '" + main.serverDn 
            + "' or " + "ServerDn" + " = '" + main.alternateServerDn 
            + "') AND (" 
            + "IncludeAsyncSessions" + " is null or " 
            + "IncludeAsyncSessions" + " = 'true')";
      }
      else
      {
         // Unmanaged, so listen to messages for this server and those without a pool
         sSubscriptionSelector = "(" + "InfrastructureZone" + " is null or "  
            + "InfrastructureZone" + " = '" + main.zone + "') AND (" 
            + "ServerDn" + " is null or " + "ServerDn" + " = '" + main.serverDn + "' or "
            + "ServerDn" + " = '" + main.alternateServerDn 
            + "') AND (" + "ServerPoolDn" + " is null) AND "
            + "(" + "IncludeAsyncSessions" + " is null or " 
            + "IncludeAsyncSessions" + " = 'true')";
      }

      sessionSelector =  "(" + "IncludeAsyncSessions" + " is null or " 
      + "IncludeAsyncSessions" + " = 'true')";

      // The WTS subscriber has no listener; run() reads it with receive(). The other two
      // subscribers deliver to onMessage.
      wtsSubscriber = messageManagerSession.createSubscriber(main.getJmsManager().getWtsTopic(),
            sSubscriptionSelector, true);

      LOG.debug("Listening on " + wtsSubscriber.getTopic() + ", with JMS Selector set to: "
            + sSubscriptionSelector);

      sessionSubscriber = messageManagerSession.createSubscriber(main.getJmsManager()
            .getSessionTopic(), sessionSelector, true);

      LOG.debug("Listening on " + sessionSubscriber.getTopic() + ", with JMS Selector set to: "
            + sessionSelector);

      sessionSubscriber.setMessageListener(this);

      // Also subscribe to the agent's private topic, with no selector.
      privateSubscriber = messageManagerSession.createSubscriber(main.getJmsManager()
            .getPrivateTopic(), null /* null selector */, true);

      LOG.debug("Listening on " + privateSubscriber.getTopic() + ", with no JMS Selector");

      privateSubscriber.setMessageListener(this);

      LOG.debug("JMS Initialised");
   }

   /**
    * Kill the subscribers and tear down the session.
    */
   private synchronized void closeSubscribers()
   {
      // Each close is attempted separately, so a null or failed subscriber does not stop the
      // others or the teardown.
      try
      {
         wtsSubscriber.close();
         LOG.debug("wtsTopicSubscriber closed");
      }
      catch (Exception e)
      {
         LOG.trace("wts Subscriber close", e);
      }
      try
      {
         sessionSubscriber.close();
         LOG.debug("sessionTopicSubscriber closed");
      }
      catch (Exception e)
      {
         LOG.trace("session Subscriber close", e);
      }

      try
      {
         privateSubscriber.close();
         LOG.debug("privateTopicSubscriber closed");
      }
      catch (Exception e)
      {
         LOG.trace("private Subscriber close", e);
      }

      main.getJmsManager().tearDown();
   }

   /* (non-Javadoc)
    * @see javax.jms.MessageListener#onMessage(javax.jms.Message)
    */
   public void onMessage(Message message)
   {
      try
      {
         if (LOG.isTraceEnabled())
         {
            LOG.trace("TopicMessageManager received message: " + message);
         }

         // Discard messages either not for this server, or not for all servers
         String sMessageServerDn = JMSMessageSecurity.getStringPropertyOrEmptyIfExists(message, 
                                             "ServerDn");
         // A missing or empty ServerDn counts as a broadcast; the DN match ignores case.
         if (sMessageServerDn != null && sMessageServerDn.length() > 0
               && !sMessageServerDn.equalsIgnoreCase(main.serverDn)
               && !sMessageServerDn.equalsIgnoreCase(main.alternateServerDn))
         {
            // Message intended for a different server, so ignore it
            LOG.trace("Rejecting message intended for " + sMessageServerDn);
            return;
         }
         
         // Validation runs before decryption, and a rejected message is dropped without being
         // queued.
         if (!JMSMessageSecurity.validateAndCheck(message, brokerIdentities, main.getAgentMessageSecurityHandler()))
         {
            LOG.error("Message validation failed, ignoring.");
            return;
         }

         JMSMessageSecurity.decryptIfNeeded(message,
                 main.getAgentMessageSecurityHandler().getKeyStore().getMyPrivateEncryptionKey());
         
         String mId = message.getJMSMessageID();
         if (mId != null)
         {
            Destination replyTo = message.getJMSReplyTo();
            if (replyTo != null)
            {
               // Recorded before queueing so a consumer can answer as soon as it takes the
               // message.
               main.replyToByMessageId.put(mId, replyTo);
            }
            if (JMSMessageSecurity.hasPublicEncryptionKeyAttached(message))
            {
               main.publicKeyByMessageId.put(mId, JMSMessageSecurity.extractPublicEncryptionKey(message));
            }
         }

         messageQueue.put(message);
      } 
      catch (Exception e)
      {
         LOG.debug("Unable to process incoming message", e);
      }
   }

   /**
    * Retrieve the next message that has been published to this JMS Topic.
    * 
    * @return The message on the topic
    * @throws InterruptedException Indicates that messaging is shutting down.
    */
   public ComponentMessage retrieveMessage() throws InterruptedException
   {

      Message rawMessage = null;
      // Wake up once in 5 seconds so we can check for the main shutdown
      // condition (once we have been shutdown there will be no more messages to wait for).
      while ((rawMessage == null) && (main != null))
      {
         rawMessage = (Message) messageQueue.poll(5000, TimeUnit.MILLISECONDS);
      }

      if (main == null)
      {
         throw new InterruptedException("shutting down");
      }

      // rawMessage is non-null here because the loop exits only on a message or a null main.
      return new ComponentMessage(rawMessage);
   }

   /**
    * Remove the reply-to details associated with a message now that it has been
    * actioned
    * 
    * @param messageID
    *           id to forget
    */
   public void discardMessage(String messageID)
   {
      try
      {
         main.replyToByMessageId.remove(messageID);
         main.publicKeyByMessageId.remove(messageID);
      }
      catch (Exception e)
      {
         LOG.error("Attempt to remove unknown message.");
      }

   }

   public void reset()
   {
      closeSubscribers();
   }
   
   // Subscribe and receive messages until stopping; on failure close the subscribers
   // and retry with a growing delay.
   public void run()
   {
      int SleepTime = 0; // start reconnecting immediately
      int MaxSleepTime = 5000; // upper limit for the retry delay
      int DeltaSleepTime = 150; // delay increment after each retry
      boolean errorEventPending = false;
      
      while ( ! main.areWeStopping() )
      {
         try
         {
            // Throws when no session exists; the catch below swallows it and the loop retries
            // after the backoff.
            createSubscribers();
            // errorEventPending lets only the first general failure after each successful
            // subscribe be logged at debug.
            subscribed = false;
            errorEventPending = true;
            // Backoff restarts after each successful subscribe: 0, 150, 300 ... ms, capped at
            // 5000.
            SleepTime = 0;
            // Sit in a non-polling wait for a message (or a shutdown notification)
            while (! main.areWeStopping())
            {
               LOG.trace("TopicMessageManager waiting for message.");
               // A null from receive() means the subscriber or connection was closed.
               Message m = wtsSubscriber.receive();
               if ( m != null )
                  onMessage(m);
               else
               {
                  LOG.debug("TopicMessageManager receive loop stopping.");
                  break;
               }
            } 
         }
         catch (InterruptedException e)
         {
            // root of thread is interrupt, so don't report this
            LOG.debug("TopicMessageManager interrupted");
            if ( ! main.areWeStopping() )
               errorEventPending = false;
            LOG.trace(e);
         }
         catch (Exception e)
         {
            if ( ! main.areWeStopping() )
            {
               if ( errorEventPending )
               {
                  LOG.debug("TopicMessageManager general exception", e);
                  errorEventPending = false;
               }
            }
            LOG.trace(e);
         }
         
         // shutdown any subscriptions and then loop back to recreate them.
         closeSubscribers();
         
         if ( main.areWeStopping() ) 
            break;
         
         // wait a bit to allow time for the system to recover
         try
         {
            Thread.sleep(SleepTime);
            SleepTime = ((SleepTime < MaxSleepTime) ? (SleepTime + DeltaSleepTime) : MaxSleepTime);
         }
         catch(Exception e) { /* ignore interrupts */}      
      }

      // Nulling main ends any retrieveMessage loop with InterruptedException; queued messages are
      // discarded.
      main = null;
      messageQueue.clear();
      
      LOG.debug("Message Manager has shutdown");
   }
}
