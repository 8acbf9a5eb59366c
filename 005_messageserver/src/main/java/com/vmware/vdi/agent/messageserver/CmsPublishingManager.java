/*
 * Publishes component responses to the cmsBroker topic and sets the JMS type of each outgoing text
 * message to NOTIFICATION2. An authentication failure during setup is logged rather than thrown,
 * and message processing is then skipped until a later setup succeeds.
 */
package com.vmware.vdi.agent.messageserver;

import com.swiftmq.swiftlet.auth.AuthenticationException;
import com.vmware.vdi.logger.Logger;

import javax.jms.JMSException;
import javax.jms.TextMessage;

public class CmsPublishingManager extends AbstractTopicPublishingManager
{
   private static final Logger LOG = Logger.getLogger(CmsPublishingManager.class);

   protected static final String CMS_BROKER_TOPIC_NAME = "cmsBroker";
   protected static final String NOTIFICATION_TYPE_2 = "NOTIFICATION2";

   /**
    * Set when the last setup() hit an AuthenticationException; processMessages checks it before
    * doing any work.
    */
   private boolean setupSkipped = false;

   public CmsPublishingManager(JmsConnectionManager manager)
   {
      super(manager);
   }

   /**
    * Create connections to the necessary message destinations
    */
   @Override
   public void setup() throws JMSException
   {
      try
      {
         super.setup();
         // Cleared on success, so a retry after an earlier authentication failure resumes
         // publishing.
         setupSkipped = false;
      }
      catch (AuthenticationException e)
      {
         LOG.warn("Unable to publish to topic " + getTopicName() + ": " + e.getMessage());
         setupSkipped = true;
      }
   }

   /**
    * @return the topic name
    */
   @Override
   public String getTopicName()
   {
      return CMS_BROKER_TOPIC_NAME;
   }

   @Override
   protected void processMessages() throws Exception
   {
      if (!setupSkipped)
      {
         super.processMessages();
      }
   }

   @Override
   protected TextMessage populateMessage(ComponentResponse response) throws JMSException
   {
      TextMessage message = super.populateMessage(response);
      // The JMS type is set after the superclass has populated the message, so it replaces any
      // type set there.
      message.setJMSType(NOTIFICATION_TYPE_2);
      return message;
   }
}
