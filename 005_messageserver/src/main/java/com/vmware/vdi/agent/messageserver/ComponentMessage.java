/*
 * Wraps a received JMS message and exposes its text, message id, correlation id and string
 * properties to components.
 */
package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.messagesecurity.JMSMessageSecurity;

import javax.jms.Message;
import javax.jms.TextMessage;

/**
 * The class for messages which are to be sent to components via the message queue.
 */
public class ComponentMessage
{
   private final Message theMessage;

   public ComponentMessage()
   {
      theMessage = null;
   }

   public ComponentMessage(Message message)
   {
      theMessage = message;
   }

   public String getMessageText() throws Exception
   {
      // The cast throws ClassCastException when the wrapped message is not a TextMessage.
      TextMessage textMessage = (TextMessage) theMessage;
      return textMessage.getText();
   }

   public String getJMSMessageId() throws Exception
   {
      return theMessage.getJMSMessageID();
   }
   public String getJMSCorrelationId() throws Exception
   {
      return theMessage.getJMSCorrelationID();
   }

   public String getStringProperty(String propertyName) throws Exception
   {
      // The property lookup is delegated to the JMSMessageSecurity helper.
      return JMSMessageSecurity.getStringPropertyOrEmptyIfExists(theMessage, propertyName);
   }
}
