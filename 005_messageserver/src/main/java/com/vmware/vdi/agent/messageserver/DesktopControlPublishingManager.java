/*
 * Publishes component responses on the "desktopcontrol" topic. It builds on the base class's
 * message population, then tags each text message with a JMSType chosen from the response's async
 * flag, its MESSAGE_NAME property and its text. When message security is required, it also
 * attaches the agent's public encryption key, taken from the connection manager's security handler
 * key store, to startup, resume and async messages.
 */
package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;
import com.vmware.vdi.messagesecurity.MessageSecurityException;

import javax.jms.JMSException;
import javax.jms.TextMessage;

public class DesktopControlPublishingManager extends AbstractTopicPublishingManager {
   private static final Logger log = Logger.getLogger(DesktopControlPublishingManager.class);

   protected static final String DESKTOPCONTROL_TOPIC_NAME = "desktopcontrol";

   // JMSType property values that we care about for now.
   private static final String NOTIFICATION_TYPE      = "NOTIFICATION";
   private static final String NOTIFICATION_TYPE_2    = "NOTIFICATION2";
   private static final String ASYNC_NOTIFICATION_TYPE = "ASYNCNOTIFICATION";
   private static final String LOOKUP_ACCOUNT_NOTIFICATION_TYPE = "LOOKUP_ACCOUNT_NOTIFICATION_TYPE";
   // JMS-Type values
   private static final String TYPE_CONNECT = "CONNECTED";
   private static final String TYPE_END = "ENDED";
   private static final String TYPE_RECONNECT = "RECONNECTED";
   private static final String TYPE_DISCONNECT = "DISCONNECTED";
   private static final String TYPE_START = "STARTUP";
   private static final String TYPE_STOP = "SHUTDOWN";
   private static final String TYPE_SUSPEND = "SUSPEND";
   private static final String TYPE_RESUME = "RESUME";
   private static final String TYPE_RECONFIGUREDONE = "RECONFIGUREDONE";
   private static final String LOOKUP_ACCOUNT_INFO = "LookupAccountInfo";


   public DesktopControlPublishingManager(JmsConnectionManager manager) {
      super(manager);
   }

   @Override
   public String getTopicName() {
      return DESKTOPCONTROL_TOPIC_NAME;
   }

   @Override
   protected TextMessage populateMessage(ComponentResponse response) throws JMSException  {
      TextMessage message = super.populateMessage(response);
      String messageName = JMSMessageSecurity.getStringPropertyOrEmptyIfExists(message, "MESSAGE_NAME");
      // The message text doubles as the desktop state, so a text of "CONNECTED" selects the
      // NOTIFICATION type.
      String type = message.getText();
      if (response.isAsync()) {
         message.setJMSType(ASYNC_NOTIFICATION_TYPE);
      } else if (LOOKUP_ACCOUNT_INFO.equals(messageName)) {
    	 message.setJMSType(LOOKUP_ACCOUNT_NOTIFICATION_TYPE);
      } else if (TYPE_CONNECT.equals(type) ||
                 TYPE_DISCONNECT.equals(type) ||
                 TYPE_END.equals(type) ||
                 TYPE_RECONFIGUREDONE.equals(type) ||
                 TYPE_RECONNECT.equals(type) ||
                 TYPE_RESUME.equals(type) ||
                 TYPE_START.equals(type) ||
                 TYPE_STOP.equals(type) ||
                 TYPE_SUSPEND.equals(type)) {
         message.setJMSType(NOTIFICATION_TYPE);
      } else {
         // Any other text, including a null text (every equals check is false), falls through to
         // NOTIFICATION2.
         message.setJMSType(NOTIFICATION_TYPE_2);
      }

      // Send the public encryption key with STARTUP and RESUME messages and
      // any async response
      if (requiresMessageSecurity() && (TYPE_START.equals(type) || TYPE_RESUME.equals(type) || response.isAsync())) {
         try {
            JMSMessageSecurity.addPublicEncryptionKey(message, getManager().getAgentMessageSecurityHandler().getKeyStore());
         } catch (MessageSecurityException e) {
            // A failure to add the key is only logged; the message is still returned and published
            // without it.
            log.warn("Unable to include public encryption key in message: " + e.getMessage());
         }
      }
      return message;
   }
}
