/*
 * Read-only wrapper around one received JMS message that exposes its text, JMS ids and string
 * properties, each read straight from the wrapped message.
 */
package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.messagesecurity.JMSMessageSecurity;

import javax.jms.Message;
import javax.jms.TextMessage;

public class ComponentMessage {
    private final Message message;
    
    public ComponentMessage()
    {
        message = null;
    }
    
    public ComponentMessage(Message message)
    {
        this.message = message;
    }
    
    public String getMessageText() throws Exception {
        // The cast throws ClassCastException for a non-text message. After the no-argument
        // constructor the field is null, so getText, like the two id getters, fails with
        // NullPointerException.
        TextMessage textMessage = (TextMessage) message;
        return textMessage.getText();
    }
    
    public String getJMSMessageId() throws Exception {
        return this.message.getJMSMessageID();
    }
    
    public String getJMSCorrelationId() throws Exception {
        return this.message.getJMSCorrelationID();
    }

    public String getStringProperty(final String prop) throws Exception {
        return JMSMessageSecurity.getStringPropertyOrEmptyIfExists(message, prop);
    }

    public String getMessageDataEncryptionKey() throws Exception {
        // Reads the message property under which ComponentResponse stores the wrapped data
        // encryption key.
        return JMSMessageSecurity.getStringPropertyOrEmptyIfExists(message, "_MS_SENSITIVE_PEK");
    }
}
