/*
 * Collects a reply's text, correlation ID, string properties, async flag and reply target. writeTo
 * copies the text, properties and correlation ID onto an outgoing TextMessage. The async flag and
 * reply target are not written by writeTo.
 */
package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.commonutils.Redact;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.jms.JMSException;
import javax.jms.TextMessage;

import org.apache.log4j.Logger;

public class ComponentResponse {
   private static Logger log = Logger.getLogger(ComponentResponse.class);
   /**
    * Values under these keys are redacted when the message text is logged at debug level.
    */
   private static String[] redactedKeys =  { "FRAMEWORKCHANNELTICKET", "TICKET", "TOKEN" };

   private String messageText;
   private String correlationId;
   private boolean async;
   private HashMap stringProperties;

   String replyToJMSMsgId;

   public ComponentResponse() {
      async = false;
      stringProperties = new HashMap();
   }

   public void setMessageText(final String newMessageText) {
      if (log.isDebugEnabled()) {
         // The redacted rendering is built only when debug logging is enabled.
         log.debug("Message is " + Redact.renderFlatXml(newMessageText, Arrays.asList(redactedKeys)));
      }
      messageText = newMessageText;
   }

   public void setAsync() {
      async = true;
   }

   public boolean isAsync() {
      return async;
   }

   public void setJMSCorrelationId(final String newCorrelationId) {
      correlationId = newCorrelationId;
   }

   public void setStringProperty(final String name, final String value) {
      stringProperties.put(name, value);
   }

   /**
    * A null ID is logged as an error but is still stored.
    */
   public void setReplyToJMSMsgId(final String jmsMessageId) {
      if (jmsMessageId == null) {
         log.error("Attempt to set null replyToJMSMsgId");
      } else {
         log.debug("Reponse directed to:"+jmsMessageId);
      }
      this.replyToJMSMsgId = jmsMessageId;
   }

   protected final void writeTo(final TextMessage message) throws JMSException {
      message.setText(messageText);

      // The raw map holds only String keys and values, since setStringProperty is its sole writer,
      // so this cast holds. Properties are written in hash order.
      for (final Map.Entry<String, String> property : (Set<Map.Entry<String, String>>) stringProperties
         .entrySet()) {
         message.setStringProperty(property.getKey(), property.getValue());
      }

      // A null correlation ID leaves the message's existing correlation ID untouched.
      if (correlationId != null) {
         message.setJMSCorrelationID(correlationId);
      }
   }
}
