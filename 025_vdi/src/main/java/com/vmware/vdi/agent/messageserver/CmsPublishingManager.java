package com.vmware.vdi.agent.messageserver;

import com.swiftmq.swiftlet.auth.AuthenticationException;
import com.vmware.vdi.logger.Logger;

import javax.jms.JMSException;
import javax.jms.TextMessage;

/**
 * Broadcasts certain notifications to the CMS topic on the broker layer.
 *
 */
public class CmsPublishingManager extends  AbstractTopicPublishingManager {

   private final static Logger logger = Logger.getLogger(CmsPublishingManager.class);

   /**
    * While set, publishing is suppressed until a later setup succeeds.
    */
   private boolean authFailed = false;

   public CmsPublishingManager(final JmsConnectionManager manager) {
      super(manager);
   }

   @Override
   public void setup() throws JMSException {
      try {
         super.setup();
         // A successful setup clears an earlier authentication failure, so publishing resumes.
         this.authFailed = false;
      }
      catch (AuthenticationException ex) {
         // Don't publish if authentication to the topic failed.
         logger.warn("Unable to publish to topic " + this.getTopicName() + ": " + ex.getMessage());
         // The AuthenticationException is swallowed; other JMSExceptions still propagate from
         // setup.
         authFailed = true;
      }
   }

   @Override
   public String getTopicName() {
      return "cmsBroker";
   }

   /**
    * Defined the time to live for published messages.
    *
    * @return The configured CMS message time to live.
    * @throws JMSException
    */
   @Override
   public long getTimeToLive() throws JMSException {
      long ttl = getManager().getConfig().getCmsMessageTtl();
      logger.debug("CMS message ttl is set to " + ttl);
      return ttl;
   }

   /**
    * Publishes the next message unless authentication failed.
    *
    * @throws Exception
    */
   @Override
   protected final void publishNextMessage() throws Exception {
      // When authentication has failed, the message is neither published nor reported as an error.
      if (!authFailed) {
         super.publishNextMessage();
      }
   }

   @Override
   protected final TextMessage buildMessage(final ComponentResponse response) throws JMSException {
      TextMessage msg = super.buildMessage(response);
      // Overrides the JMS type the base class set, marking every CMS message as NOTIFICATION2.
      msg.setJMSType("NOTIFICATION2");
      return msg;
   }
}
