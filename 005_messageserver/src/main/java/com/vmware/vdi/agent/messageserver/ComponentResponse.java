package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.commonutils.Redact;
import com.vmware.vdi.logger.Logger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.jms.JMSException;
import javax.jms.TextMessage;

/*
 * The class for a response which a component provides to a message received from the message queue.
 */
public class ComponentResponse
{
   private static final Logger log = Logger.getLogger(ComponentResponse.class);
   /**
    * Shared counter giving each response a unique id that appears only in trace logging.
    */
   private final static AtomicLong idTracker = new AtomicLong(0);

   /**
    * Values under these keys are redacted when message text is logged.
    */
   protected static final String[] SENSITIVE_KEYS = new String[]
         {
            "FRAMEWORKCHANNELTICKET",
            "TICKET",
            "TOKEN"
         };

   String messageText;
   String correlationId;  // The correlation id if the response is a synchronous response
   String replyToJMSMsgId;  // The JMS correlation id from the response message (if any). Used to route queued responses correctly.
   boolean isAsync = false;
   TextMessage resultantMessage;

   private final HashMap<String, String> propertiesMap = new HashMap<String, String>();
   private final long id;

   public ComponentResponse()
   {
      id = idTracker.getAndIncrement();
      if (log.isTraceEnabled())
      {
         log.trace("ComponentResponse constructor. id=" + id);
      }
   }

   /**
    * Informs a schema that the response will be sent to the component later by the agent
     * @param queued TRUE if the response will be queued for later
    */
   public void setQueued(boolean queued)
   {
      if (log.isTraceEnabled())
      {
         log.trace("ComponentResponse setQueued(" + queued + "). id=" + id);
      }
   }

   public void setMessageText(String messageText)
   {
      if (log.isTraceEnabled())
      {
         log.trace("ComponentResponse setMessageText. id=" + id);
      }
      // The text is logged at debug level with the sensitive keys redacted.
      if (log.isDebugEnabled())
      {
         log.debug("Message is " + Redact.renderFlatXml(messageText, Arrays.asList(SENSITIVE_KEYS), false, true));
      }
      this.messageText = messageText;
   }

   /**
    * Same as setMessageText, but the redacted text is logged only at trace level.
    */
   public void setMessageTextInTraceMode(String messageText)
   {
      if (log.isTraceEnabled())
      {
         log.trace("ComponentResponse setMessageText. id=" + id);
         log.trace("Message is " + Redact.renderFlatXml(messageText, Arrays.asList(SENSITIVE_KEYS), false, true));
      }
      this.messageText = messageText;
   }

   public void setAsync()
   {
      isAsync = true;
   }

   public boolean isAsync()
   {
      return isAsync;
   }

   public void setJMSCorrelationId(String correlationId)
   {
      this.correlationId = correlationId;
   }

   /**
    * Add a property to the outgoing message
    */
   public void setStringProperty(String propertyName, String propertyValue)
   {
      propertiesMap.put(propertyName, propertyValue);
   }

   public void setReplyToJMSMsgId(String replyToJMSMsgId)
   {
      // A null id is logged as an error but still stored.
      if(replyToJMSMsgId == null)
      {
         log.error("Attempt to set null replyToJMSMsgId");
      }
      else
      {
         log.debug("Reponse directed to:" + replyToJMSMsgId);
      }
      this.replyToJMSMsgId = replyToJMSMsgId;
   }

   protected void populateMessage(TextMessage textMessage) throws JMSException
   {
      if (log.isTraceEnabled())
      {
         log.trace("ComponentResponse populateMessage. id=" + id);
      }
      textMessage.setText(messageText);
      for (Map.Entry<String, String> prop : propertiesMap.entrySet())
      {
         // Properties are copied in HashMap order; a key set twice keeps its last value.
         textMessage.setStringProperty(prop.getKey(), prop.getValue());
      }
      // The correlation id is set only for synchronous responses; replyToJMSMsgId is not written
      // here.
      if (correlationId != null)
      {
         textMessage.setJMSCorrelationID(correlationId);
      }
   }
}
