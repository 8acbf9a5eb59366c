/*
 * Holds one outgoing reply (its XML text, string properties, correlation id and the id of the
 * message it answers) until a sender copies it into a JMS TextMessage. populateMessage copies
 * these fields as they are. populateMessageSecured first seals the text of ticket and token
 * elements, unless the manager's security handler is set to use the SSO key. Sealing uses a fresh
 * AES key that is wrapped with the public key the manager's encryption map holds for replyToMsgId
 * and placed in a message property; the raw key is destroyed afterwards. Debug and trace logs show
 * the text with those same tags redacted.
 */
package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.commonutils.Redact;
import com.vmware.vdi.commonutils.SAXReaderFactory;
import com.vmware.vdi.crypto.DestroyableString;
import com.vmware.vdi.crypto.SecurityManagerException;
import com.vmware.vdi.crypto.SecurityManagerUtil;
import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;
import com.vmware.vdi.messagesecurity.MessageSecurityBase;
import com.vmware.vdi.messagesecurity.MessageSecurityEncryptionKey;
import com.vmware.vdi.messagesecurity.MessageSecurityException;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler;

import java.io.StringReader;
import java.security.PublicKey;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.SecretKey;
import javax.jms.JMSException;
import javax.jms.TextMessage;

import org.apache.commons.lang3.StringUtils;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.InputSource;

/**
 * Class to represent a message in the form to be enQueued.
 * 
 * Used for sending the different message types back to the tracker.
 * 
 */
public class ComponentResponse {
    private static final Logger logger = Logger.getLogger(ComponentResponse.class);
   
    /**
     * Shared by all instances, so each response in the process gets a distinct id starting at 0;
     * the id appears only in trace logs.
     */
    private static final AtomicLong idSequence = new AtomicLong(0);
    /**
     * Union of ticketTags and tokenTags, so every element that may be sealed is also hidden in
     * logs.
     */
    private static String[] redactedTags = {"FRAMEWORKCHANNELTICKET", "RDSLICENSEDATA", "TICKET", "TOKEN"};
    /**
     * Looked up as direct children of the root element.
     */
    private static String[] ticketTags = {"FRAMEWORKCHANNELTICKET", "TICKET"};
    /**
     * Looked up only under the root's PROTOCOL child.
     */
    private static String[] tokenTags = {"RDSLICENSEDATA", "TOKEN"};

    private String messageText;

    /**
     * True if this is an async response; that is, a response command that doesn't require anyone to listen to the response.
     */
    private boolean async = false;

    private String correlationId;

    /**
     * Raw map of String keys and values; setting the same key twice keeps the last value, and the
     * iteration order in populateMessage is unspecified.
     */
    private final HashMap stringProperties = new HashMap();

    /**
     * Key into the manager's encryption map when a key for sealing is looked up.
     */
    String replyToMsgId;

    private final long id = idSequence.getAndIncrement();

    /**
     * Constructor
     */
    public ComponentResponse() {
        if (logger.isTraceEnabled()) {
            logger.trace("ComponentResponse constructor. id=" + id);
        }
    }

    /**
     * Changes no state; it only traces the call.
     */
    public void setQueued(boolean queued) {
        if (logger.isTraceEnabled()) {
            logger.trace("ComponentResponse setQueued(" + queued + "). id=" + id);
        }
    }

    public void setMessageText(final String messageText) {
        if (logger.isTraceEnabled()) {
            logger.trace("ComponentResponse setMessageText. id=" + id);
        }

        // Log the message with sensitive elements redacted
        if (logger.isDebugEnabled()) {
            // The redacted rendering is built only when debug is on, so the cost is paid only
            // then.
            logger.debug("Message is " + Redact.renderFlatXml(messageText, Arrays.asList(redactedTags), true));
        }

        this.messageText = messageText;
    }

    /**
     * calling Redact.renderFlatXml is not very efficient, so only call this if we're in trace mode:
     */
    public void setMessageTextInTraceMode(final String messageText) {
        if (logger.isTraceEnabled()) {
            logger.trace("ComponentResponse setMessageText. id=" + id);
            logger.trace("Message is " + Redact.renderFlatXml(messageText, Arrays.asList(redactedTags), true));
        }
       
        this.messageText = messageText;
    }

    public void setAsync() {
        this.async = true;
    }

    public boolean isAsync() {
        return this.async;
    }

    public void setJMSCorrelationId(final String correlationId) {
        this.correlationId = correlationId;
    }

    public void setStringProperty(final String key, final String value) {
        stringProperties.put(key, value);
    }

    public void setReplyToJMSMsgId(final String replyToMsgId) {
        if (replyToMsgId == null) {
            logger.error("Attempt to set null replyToJMSMsgId");
        } else {
            logger.debug("Response directed to:" + replyToMsgId);
        }
        // A null id is stored anyway after the error log; in that case the later map lookup uses
        // null as its key.
        this.replyToMsgId = replyToMsgId;
    }

    /**
     * Fill the message with the text, string properties and correlation id.
     */
    protected final void populateMessage(final TextMessage message) throws JMSException {
        logger.trace("ComponentResponse populateMessage. id={}", new Object[]{id});

        // Set the text
        message.setText(messageText);

        // Set string properties
        for (final Object o: stringProperties.entrySet()) {
           final Map.Entry<String,String> entry = (Map.Entry<String,String>) o;
           message.setStringProperty(entry.getKey(), entry.getValue());
        }

        // Set the correlation Id if any
        if (correlationId != null) {
           // Without a correlation id, the message's own correlation header is left untouched.
           message.setJMSCorrelationID(correlationId);
        }
    }

    /**
     * Overwrites the stored messageText with the sealed version, so populateMessage sends the
     * sealed text. With a null manager this behaves like populateMessage.
     */
    protected final void populateMessageSecured(final TextMessage message, final JmsConnectionManager manager) throws JMSException {
        logger.trace("ComponentResponse populateMessage. id={}", new Object[]{id});

        if (manager != null) {
           messageText = encryptSensitiveData(message, messageText, manager);
        }
        populateMessage(message);
    }

    private String encryptSensitiveData(final TextMessage message, String messageText, final JmsConnectionManager manager) {
        DestroyableString dataEncryptionKey = null;

        try {
            MessageSecurityHandler messageSecurityHandler = manager.getAgentMessageSecurityHandler();
            logger.trace("useSSOKeyForEncryption : {}", new Object[]{messageSecurityHandler.useSSOKeyForEncryption(null)});

            // Sealing runs only when the handler is not set to use the SSO key; otherwise the text
            // is returned as given.
            if (messageSecurityHandler.useSSOKeyForEncryption(null) == false) {
                SAXReader reader = SAXReaderFactory.create();
                Document document = reader.read(new InputSource(new StringReader(messageText)));

                Element root = document.getRootElement();
                for (String ticketElementName : ticketTags) {
                    Element ticketElement = root.element(ticketElementName);
                    if (ticketElement != null) {
                        String ticketStr = ticketElement.getText();
                        // isNoneEmpty with one argument means not null and not empty, so
                        // blank-but-present elements are sealed while empty ones are skipped.
                        if (StringUtils.isNoneEmpty(ticketStr)) {
                            // The key is made lazily at the first element with text. If the map
                            // has no public key for the reply id, createDataEncryptionKey returns
                            // null and the next non-empty element tries again.
                            if (dataEncryptionKey == null) {
                                dataEncryptionKey = createDataEncryptionKey(message, manager);
                            }
                            sealElementText(ticketStr, dataEncryptionKey, ticketElement);
                        }
                    }
                }

                Element protocolElement = root.element("PROTOCOL");
                if (protocolElement != null) {
                    for (String protocolElementName : tokenTags) {
                        Element tokenElement = protocolElement.element(protocolElementName);
                        if (tokenElement != null) {
                            String token = tokenElement.getText();
                            if (StringUtils.isNoneEmpty(token)) {
                                if (dataEncryptionKey == null) {
                                    dataEncryptionKey = createDataEncryptionKey(message, manager);
                                }
                                sealElementText(token, dataEncryptionKey, tokenElement);
                            }
                        }
                    }
                }

                // The document is re-serialised only when a key was made, so an unsealed reply
                // keeps its original text and formatting.
                if (dataEncryptionKey != null) {
                    messageText = document.asXML();
                }
            }
        } catch (Exception exception) {
            // A failure, including malformed XML, is logged at debug level and the unsealed
            // original text is returned, unless a key was already made for the reply: then the
            // message is not built, so no ticket goes out in clear under the key header.
            logger.debug("Handling sensitive Data, encryption failed : {}", new Object[]{exception.getMessage()});
            if (dataEncryptionKey != null) {
                throw new IllegalStateException("Handling sensitive Data, encryption failed", exception);
            }
        } finally {
            // Runs on success and failure alike, so the raw AES key never outlives this call; only
            // the wrapped copy in the message property remains.
            if (dataEncryptionKey != null) {
              dataEncryptionKey.destroy();
            }
        }
        return messageText;
    }

    private static void sealElementText(final String element, final DestroyableString key, final Element targetElement) throws SecurityManagerException {
        // Try-with-resources destroys both the plain and the sealed buffers; the cipher string is
        // copied into the element before they close.
        try (DestroyableString plainText = SecurityManagerUtil.textToDestroyableString(element)) {
            try (DestroyableString cipherText = SecurityManagerUtil.sealForApiTransport(plainText, key)) {
                targetElement.setText(cipherText.getCipherString());
            }
        }
    }
    /**
     *  If the Public Key for encryption is found, create an encrypted AESKey
     *  and set the encrypted AESKey in message header.
     */
    private DestroyableString createDataEncryptionKey(final TextMessage message, final JmsConnectionManager manager) throws MessageSecurityException, SecurityManagerException, JMSException {
        // Keyed by the id of the request being answered, so each reply is sealed for the
        // requester's public key.
        MessageSecurityEncryptionKey encryptionKey = (MessageSecurityEncryptionKey) manager.getEncryptionMap().get(this.replyToMsgId);
        DestroyableString aesKey = null;
        if (encryptionKey != null) {
           PublicKey publicKey = encryptionKey.getPublicKey();
           // A new 128-bit AES key is made for each response that needs sealing.
           SecretKey key = JMSMessageSecurity.getMessageSecurityBase().makeSecretKey(128, MessageSecurityBase.KeyAlgorithm.AES);
           aesKey = DestroyableString.from(key.getEncoded());
           message.setStringProperty("_MS_SENSITIVE_PEK", JMSMessageSecurity.wrapDataEncryptionKey(publicKey, aesKey));
        }
        return aesKey;
     }
}
