/*
 * Subscribes the agent to its broker topics, filters and checks each incoming message, and hands
 * it on for processing. setup builds JMS selectors from the agent config and makes this object the
 * listener on the wts, session, private and cms topics, and teardown closes those subscribers.
 * onMessage drops messages aimed at another server, then validates and decrypts them. It records
 * each message's reply destination and the sender's public key in the manager's shared maps, then
 * handles certificate requests directly or queues the message. Queued messages are taken either by
 * a caller polling retrieveMessage or, when a TopicMessageHandler is set, by executeTask passing
 * them to that handler one per run.
 */
package com.vmware.vdi.agent.messageserver;

import com.swiftmq.swiftlet.auth.AuthenticationException;
import com.vmware.vdi.commonutils.SAXBuilderFactory;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;
import com.vmware.vdi.messagesecurity.MessageSecurityKeyStore;

import java.io.StringReader;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicSubscriber;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.xml.sax.InputSource;

public class TopicMessageManager extends AbstractJmsConnectionUser
                                 implements ExceptionListener, MessageListener {

   private static final Logger log = Logger.getLogger(TopicMessageManager.class);
   private static final String MSG_TYPE_RECONFIGURE_THUMBPRINTS = "ReconfigureThumbprints";
   private static final String MSG_TYPE_CYCLE_JMS_CERTIFICATE = "CycleJmsCertificate";
   private static final String CMS_TOPIC_NAME = "cmsAgent";
   private static final String WTS_TOPIC_NAME = "wtsTopic";
   private static final String SESSION_TOPIC_NAME = "sessiontopic";

   /**
    * Topics and subscribers created by setup. A subscriber stays null when its topic was not
    * subscribed, and teardown relies on that to skip it.
    */
   private Topic cmsTopic = null;
   private Topic wtsTopic = null;
   private Topic sessionTopic = null;
   private Topic privateTopic = null;
   private TopicSubscriber cmsTopicSubscriber = null;
   private TopicSubscriber wtsTopicSubscriber = null;
   private TopicSubscriber sessionTopicSubscriber = null;
   private TopicSubscriber privateTopicSubscriber = null;

   /**
    * Set in setup from the config. onMessage compares each message's ServerDn property against it,
    * ignoring case.
    */
   protected String serverDn = null;

/**
 * Incoming messages are kept in the below queue before they are processed to handle
 * any blocking that may occur during processing.
 */
   final LinkedBlockingQueue<Message> theQueue =
                                new LinkedBlockingQueue<Message>();

   /**
    * Created on the first extractMessageID call and reused after that.
    */
   private SAXBuilder saxBuilder = null;

   /**
    * An interface that can be used to define a callback method which will be called
    * when messages are received on the topic.
    *
    * When this is set, messages to be processed can be obtained immediately, rather
    * than requiring polling by the user of the retrieveMessage() method.
    */
   public interface TopicMessageHandler {
      /**
       * Called when a new message is received.
       * @param msg the received message.
       */
      public abstract void onMessage(ComponentMessage msg);
   }

   /**
    * The messageHandler may be defined to initiate more responsive processing of messages.
    */
   TopicMessageHandler messageHandler = null;


   /**
    * Without a handler, messages stay queued until retrieveMessage takes them, unless
    * setMessageHandler is called later.
    */
   public TopicMessageManager(JmsConnectionManager manager) {
      super(manager);
   }


   /**
    * Creates a manager that passes received messages to the given handler.
    */
   public TopicMessageManager(JmsConnectionManager manager, TopicMessageHandler messageHandler) {
      super(manager);

      this.messageHandler = messageHandler;
   }


   /**
    * Connection errors reported by the JMS provider are passed to hitError.
    */
   public void onException(JMSException theException) {
      hitError(theException);
   }

   /**
    * Builds the cms topic name by joining the parts with dots. For example, base cmsAgent, pool P1
    * and server S1 give cmsAgent.P1.S1, while a null or empty pool gives cmsAgent.S1.
    */
   private String getHierarchicalTopic(
                                               String baseTopic,
                                               String serverPoolDn,
                                               String serverDn){

      // The server pool is only part of the topic name when one is set.
      if (serverPoolDn != null && serverPoolDn.length() > 0) {

         return baseTopic + '.' + serverPoolDn + '.' + serverDn;

      } else {

         return baseTopic + '.' + serverDn;
      }
   }

   private TopicSubscriber subscribe(Topic topic, String selector) throws JMSException {
      // The third argument is noLocal, so messages published on this same connection are not
      // delivered back. This object is the listener for every subscription made here.
      TopicSubscriber subscriber = getSession().createSubscriber(topic, selector, true);
      subscriber.setMessageListener(this);
      if (log.isDebugEnabled()){
         log.debug("Listening on " + subscriber.getTopic() + ", with JMS selector set to: " + selector);
      }
      return subscriber;
   }

   @Override
   public void setup() throws JMSException {
      super.setup();

      final AgentJmsConfig config = getManager().getConfig();
      final String serverDn = config.getServerDn();
      final String serverPoolDn = config.getServerPoolDn();
      final String infrastructureZone = config.getInfrastructureZone();
      String privateTopicName = null;

      final boolean managed = config.isManaged();

      this.serverDn = serverDn;

      // With selectors, the broker filters wtsTopic messages by zone, server and pool. A property
      // that is absent passes its test, and messages with IncludeAsyncSessions = 'false' are
      // excluded wherever a selector is used.
      if (requiresTopicSelector()) {
         String selector = null;
         String selectorAsyncOut = "(IncludeAsyncSessions is null or IncludeAsyncSessions = 'true')";

         if (serverPoolDn != null && serverPoolDn.length() > 0) {

            // Example: pool P1, server S1 and zone Z1 give private topic P1.S1, and a selector
            // requiring InfrastructureZone 'Z1', ServerDn 'S1' and ServerPoolDn 'P1' wherever each
            // property is present.
            privateTopicName = serverPoolDn + "." + serverDn;
            selector = "(InfrastructureZone is null or InfrastructureZone = '" + infrastructureZone + "') AND " +
               "(ServerDn is null or ServerDn = '" + serverDn + "') AND " +
               "(ServerPoolDn is null or ServerPoolDn = '" + serverPoolDn + "') AND " +
               selectorAsyncOut;

         } else {

            // In this branch privateTopicName stays null, so no private topic is subscribed.
            if (managed) {
               // A managed agent is expected to have a serverPoolDn.
               log.warn("Configuring topic selector without a valid serverPoolDn");
            }

            // Without a server pool, only messages that name no serverPoolDn are accepted.

            selector = "(InfrastructureZone is null or InfrastructureZone = '" + infrastructureZone + "') AND " +
               "(ServerDn is null or ServerDn = '" + serverDn + "') AND " +
               "(ServerPoolDn is null) AND " +
               selectorAsyncOut;
         }

         // The session topic is filtered only on IncludeAsyncSessions, not on zone, server or
         // pool.
         String selectorSessionTopic = selectorAsyncOut;

         this.wtsTopic = getSession().createTopic(WTS_TOPIC_NAME);

         this.wtsTopicSubscriber =
            subscribe(this.wtsTopic, selector);

         this.sessionTopic = getSession().createTopic(SESSION_TOPIC_NAME);

         this.sessionTopicSubscriber =
            subscribe(this.sessionTopic, selectorSessionTopic);

      } else {
         // Use the agent serverDn as the private topic.
         privateTopicName = serverDn;

         // A null serverDn is only logged. privateTopicName is then null, so the private
         // subscription is skipped, but setup still goes on to the cms topic.
         if (serverDn == null) {
            log.error("No server DN, unable to setup JMS listener");
         }
      }

      // A null selector means every message on the private topic is delivered.
      if (privateTopicName != null) {
        this.privateTopic = getSession().createTopic(privateTopicName);

        this.privateTopicSubscriber =
           subscribe(this.privateTopic, null);
        this.privateTopicSubscriber.setMessageListener(this);
      }

      // The cms topic is subscribed in both modes. An AuthenticationException here is logged and
      // leaves cmsTopicSubscriber null, so teardown skips it.
      final String cmsTopicName = getHierarchicalTopic(CMS_TOPIC_NAME, serverPoolDn, serverDn);
      try {
         this.cmsTopic = getSession().createTopic(cmsTopicName);
         this.cmsTopicSubscriber = subscribe(this.cmsTopic, null);
      } catch (AuthenticationException e) {
         // Subscribing to this topic is optional.
         log.warn("Unable to subscribe to topic " + cmsTopicName + ": " + e.getMessage());
      }
   }

   @Override
   public void teardown() throws JMSException {
      // Each subscriber is closed and set to null, so a second teardown does nothing for it. The
      // finally block makes super.teardown run even when a close throws.
      try {
         if (this.wtsTopicSubscriber != null) {
            this.wtsTopicSubscriber.close();
            this.wtsTopicSubscriber = null;
         }
         if (this.sessionTopicSubscriber != null) {
            this.sessionTopicSubscriber.close();
            this.sessionTopicSubscriber = null;
         }
         if (this.privateTopicSubscriber != null) {
            this.privateTopicSubscriber.close();
            this.privateTopicSubscriber = null;
         }
         if (this.cmsTopicSubscriber != null) {
            this.cmsTopicSubscriber.close();
            this.cmsTopicSubscriber = null;
         }
      } finally {
         super.teardown();
      }
   }

   /**
    * Builds the reply to a cycle certificate request. It echoes the request ID and reports this
    * agent's server DN, pool DN and DNS name from the current config, inserted into the XML text
    * as they are.
    */
   private String buildCycleCertificateResponse(String id) {
      final AgentJmsConfig config = getManager().getConfig();
      final String serverDn = config.getServerDn();
      final String serverPoolDn = config.getServerPoolDn();
      final String dnsName = config.getServerDnsName();

      StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?>");
      xml.append("<TERMINALRESPONSE>");
      xml.append("   <ID>" + id + "</ID>");
      xml.append("   <SERVERDN>" + serverDn +"</SERVERDN>");
      xml.append("   <SERVERPOOLDN>" + serverPoolDn + "</SERVERPOOLDN>");
      xml.append("   <SERVERDNSNAME>" + dnsName + "</SERVERDNSNAME>");
      xml.append("</TERMINALRESPONSE>");
      return xml.toString();
   }

   /**
    * Parses the message text as XML and returns the text of the root element's ID child. It throws
    * when the message is not a TextMessage, has no text, cannot be parsed (logged first), or lacks
    * an ID child.
    */
   private String extractMessageID(Message msg) throws Exception {
      if (saxBuilder == null) {
         saxBuilder = SAXBuilderFactory.create();
      }

      if (!(msg instanceof TextMessage)) {
         throw new Exception("Received message is not a TextMessage");
      }

      String xml = ((TextMessage)msg).getText();
      if (xml == null) {
         throw new Exception("Received message did not contain any text");
      }

      Document xmlDocument = null;
      try {
         xmlDocument = saxBuilder.build(new InputSource(new StringReader(xml)));
      } catch (Exception e) {
         log.error("Unable to process malformed XML - " + e.getMessage());
         throw e;
      }
      Element rootElement = xmlDocument.getRootElement();

      Element e = rootElement.getChild("ID");
      if (e == null) {
         throw new Exception("No ID element present in request");
      }
      return e.getText();
   }

   /**
    * Cycles the agent certificate, then queues a response keyed by the request's JMS message ID.
    * TopicMessageResponder uses that ID to find the reply destination and key that onMessage
    * stored. A missing generator is only logged, and the response is still queued.
    */
   private void handleCycleCertificate(Message msg) throws JMSException {
      try {
         if (log.isDebugEnabled()) {
            log.debug("Handling cycle certificate request");
         }
         AgentCertificateGeneration acg =
            getManager().getJmsConnectionUser(AgentCertificateGeneration.class);
         if (acg == null) {
            log.error("Failed to obtain agent certificate generator");
         } else {
            acg.cycleCertificate();
         }

         // Construct a response
         TopicMessageResponder responder = getManager().getJmsConnectionUser(TopicMessageResponder.class);
         if (responder == null) {
            log.error("Failed to obtain topic responder");
         } else {
            // Throws if the request text has no usable ID. The generic catch below then removes
            // the stored reply data.
            String requestID = extractMessageID(msg);

            ComponentResponse cr = new ComponentResponse();
            cr.setReplyToJMSMsgId(msg.getJMSMessageID());
            cr.setMessageText(buildCycleCertificateResponse(requestID));
            responder.putMessage(cr);
         }
      } catch (InterruptedException e) {
         if (log.isDebugEnabled()){
            log.debug("Interrupted while adding response message to responder");
         }
      } catch (Exception e) {
         log.error("Failed to add response message to responder:" + e.getMessage());
         if (log.isDebugEnabled()) {
            log.debug("Failed to add response message to responder:" + e.getMessage(), e);
         }
         // Drop the stored reply destination and key for this message.
         discardMessage(msg.getJMSMessageID());
      }
   }

   /**
    * Stores the message text as the broker certificate thumbprint setting. No response is sent, so
    * the finally block removes the reply destination and key that onMessage stored for this
    * message, whether or not the update succeeds.
    */
   private void handleReconfigureThumbprints(Message msg) throws JMSException {
      try {
         if (log.isDebugEnabled()) {
            log.debug("Handling reconfigure thumbprints request");
         }
         if (msg instanceof TextMessage) {
            TextMessage tm = (TextMessage)msg;
            String thumbprints = tm.getText();

            if (log.isTraceEnabled()){
               log.trace("Received thumbprints: " + thumbprints);
            }

            getManager().getConfig().setBrokerSSLCertificateThumbprint(thumbprints);
         } else {
            log.error("Unexpected message type received for ReconfigureThumbprints");
         }
      } finally {
         discardMessage(msg.getJMSMessageID());
      }
   }

   /**
    * Callback invoked by the JMS provider when a message is available for
    * delivery to the consumer for asynchronous message delivery.
    *
    * See {@link javax.jms.MessageListener}
    *
    * @param msg The incoming message.
    */
   public void onMessage(Message msg) {
      try {
         if (log.isTraceEnabled()){
            log.trace("TopicMessageManager received message: " + msg);
         }

         // A non-empty ServerDn property that differs from this agent's DN, ignoring case, means
         // the message is for another server. A null or empty result lets it through.
         String targetServerDn = JMSMessageSecurity.getStringPropertyOrEmptyIfExists(msg, "ServerDn");
         if (targetServerDn != null && targetServerDn.length() > 0) {
            if (!targetServerDn.equalsIgnoreCase(this.serverDn)) {

               log.trace("Rejecting message intended for " + targetServerDn);
               return;
            }
         }

         // Validation against the broker identity comes before decryption, and both happen before
         // the message is read any further. A message that fails validation is dropped after
         // logging.
         if (requiresMessageSecurity()) {

            // Validate the message and decrypt if needed.
            if (!JMSMessageSecurity.validateAndCheckWithHandler(msg,
               MessageSecurityKeyStore.BrokerIdentity.toString(),
               this.getManager().getAgentMessageSecurityHandler())) {

               log.error("Message validation failed, ignoring.");
               return;
            }
            JMSMessageSecurity.decryptIfNeeded(msg,
                  this.getManager().getAgentMessageSecurityHandler().getKeyStore().getMyPrivateEncryptionKey());
         }

         // Reply data is stored under the JMS message ID before dispatch, because the handlers and
         // TopicMessageResponder look it up by that ID. A message without an ID stores nothing.
         String msgId = msg.getJMSMessageID();

         if (msgId != null) {

            // Make a note of the message Destination for later (e.g. in case the topic is destroyed)

            Destination msgDestination = msg.getJMSReplyTo();

            if (msgDestination != null) {
               this.getManager().getDestinationMap().put(msgId, msgDestination);
            }

            if (requiresMessageSecurity()) {
               // Kept so the reply can be encrypted with the sender's own key.
               if (JMSMessageSecurity.hasPublicEncryptionKeyAttached(msg)) {

                  this.getManager().getEncryptionMap().put(msgId,
                                 JMSMessageSecurity.extractPublicEncryptionKey(msg));
               }
            }
         }

         String msgType = msg.getJMSType();
         // Certificate messages are handled on this listener thread and never queued. The type
         // comparison ignores case.
         if (requiresCertificateManagement() && MSG_TYPE_RECONFIGURE_THUMBPRINTS.equalsIgnoreCase(msgType)) {
            handleReconfigureThumbprints(msg);
         } else if (requiresCertificateManagement() && MSG_TYPE_CYCLE_JMS_CERTIFICATE.equalsIgnoreCase(msgType)) {
            handleCycleCertificate(msg);
         } else {
            // Put it on the local queue for processing in the requesting thread
            this.theQueue.put(msg);

            // Without a handler the message simply stays queued for retrieveMessage.
            if (messageHandler != null) {
               // A handler has been registered for messages, so ask it to process the queue
               submitTask();
            }
         }

      } catch (Exception E) {
         // Any failure, including an interrupted queue put, is logged at debug level only, and the
         // message is dropped.
         log.debug("Unable to process incoming message", E);
      }
   }

   /**
    * Takes at most one message without waiting and wraps it for the handler. An empty queue just
    * returns.
    */
   protected void processMessages(TopicMessageHandler mHandler) {
      log.trace("Checking for message");

      Message msg = this.theQueue.poll();

      if (msg == null) {
         log.trace("No message in queue.");
         return;
      }

      mHandler.onMessage(new ComponentMessage(msg));
   }

   /**
    * Blocks in five-second polls so a shutdown is noticed within about five seconds even when no
    * message arrives. Once isFinished() is true, it throws InterruptedException instead of
    * returning a message.
    */
   public ComponentMessage retrieveMessage() throws InterruptedException {
      Message msg = null;
      while (msg == null && !isFinished()) {
         msg = this.theQueue.poll(5000, TimeUnit.MILLISECONDS);
      }

      if (isFinished()) {
         throw new InterruptedException("shutting down");
      }

      ComponentMessage componentMessage = new ComponentMessage(msg);

      return componentMessage;
   }

   /**
    * Removes the reply destination and encryption key stored under msgId. Any exception from the
    * maps is only logged.
    */
   public void discardMessage(String msgId) {

         // Forget the reply destination and encryption key stored for this message.
         try {
            this.getManager().getDestinationMap().remove(msgId);
            this.getManager().getEncryptionMap().remove(msgId);

         } catch (Exception e) {
            log.error("Attempt to remove unknown message.");
         }
   }

   @Override
   public long executeTask() throws Exception {
      final TopicMessageHandler mHandler = this.messageHandler;

      if (mHandler != null) {

         processMessages(mHandler);
         return this.theQueue.isEmpty() ? -1 : 0;
      }

      log.trace("No message handler defined, will not schedule another task");

      return -1;
   }

   /**
    * onMessage reads this field on each arrival to decide whether to call submitTask.
    */
   public void setMessageHandler(TopicMessageHandler messageHandler) {
      this.messageHandler = messageHandler;
   }

   /**
    * Hook that subclasses may override. Returning false skips the selectors and the wts and
    * session subscriptions, and uses the server DN alone as the private topic.
    */
   protected boolean requiresTopicSelector() {
      return true;
   }

   /**
    * Hook. Returning false skips signature validation, decryption and storing the sender's public
    * key.
    */
   protected boolean requiresMessageSecurity() {
      return true;
   }

   /**
    * Hook. Returning false sends the certificate request types to the queue like any other
    * message.
    */
   protected boolean requiresCertificateManagement() {
      return true;
   }
}
