/*
 * Wraps a received JMS Message to read its text, message ID, correlation ID and string properties.
 * Property reads go through a JMSMessageSecurity helper.
 */
package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.messagesecurity.JMSMessageSecurity;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.TextMessage;

import org.apache.log4j.Logger;

public class ComponentMessage {
   @SuppressWarnings("unused")
   private static Logger log = Logger.getLogger(ComponentMessage.class);

   private Message message;

   public ComponentMessage() {
   }

   public ComponentMessage(final Message aMessage) {
      message = aMessage;
   }

   /**
    * The message must be a TextMessage set through the one-argument constructor; otherwise the
    * cast or the call fails.
    */
   public String getMessageText() throws JMSException {
      return ((TextMessage) message).getText();
   }

   public String getJMSMessageId() throws JMSException {
      return message.getJMSMessageID();
   }

   public String getJMSCorrelationId() throws JMSException {
      return message.getJMSCorrelationID();
   }

   public String getStringProperty(final String name) {
      return JMSMessageSecurity.getStringPropertyOrEmptyIfExists(message, name);
   }
}
