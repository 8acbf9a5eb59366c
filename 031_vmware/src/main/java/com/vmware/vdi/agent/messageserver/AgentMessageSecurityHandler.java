/*
 * Serves as both the key store and the security handler for the agent. It pairs the agent's own
 * identity and private key with one broker public key. configure calls refresh, then sets the mode
 * and registers the broker key under BrokerIdentity. Reply validation during pairing relies on
 * that key. The mode starts as ON and falls back to ON when given null.
 */
package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.messagesecurity.Identity;
import com.vmware.vdi.messagesecurity.JMSMessageSecurity;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler;
import com.vmware.vdi.messagesecurity.MessageSecurityHandler.MSSecMode;
import com.vmware.vdi.messagesecurity.MessageSecurityKeyStore;

import java.security.PrivateKey;
import java.security.PublicKey;

import org.apache.log4j.Logger;

public class AgentMessageSecurityHandler extends MessageSecurityKeyStore
                                         implements MessageSecurityHandler {
    private final static Logger log =
        Logger.getLogger(AgentMessageSecurityHandler.class);

    private MSSecMode mode = MSSecMode.ON;
    private PublicKey brokerPublicKey;
    private String brokerPublicKeyString;

    public AgentMessageSecurityHandler(final boolean createDestinationExample) {
        super(createDestinationExample);
    }

    /**
     * A null brokerPublicKeyString makes the text form be derived from brokerPublicKey. myIdentity
     * and myPrivateKey are inherited fields that sign outgoing messages.
     */
    public void configure(final MSSecMode m_mode,
                          final Identity myIdentity,
                          final PrivateKey myPrivateKey,
                          final PublicKey brokerPublicKey,
                          final String brokerPublicKeyString)
    {
        MSSecMode newMSSecMode = m_mode;
        if (m_mode == null) {
            log.warn("Message security mode is null, setting to ON");
            newMSSecMode = MSSecMode.ON;
        }

        if (log.isDebugEnabled()) {
            log.debug("Configuring message security (" + newMSSecMode + ").");
        }

        // refresh() runs before the mode, broker key and agent key are set, so the new values are
        // added after it.
        refresh();

        mode = newMSSecMode;
        this.brokerPublicKey = brokerPublicKey;
        addPublicKey(BrokerIdentity, this.brokerPublicKey);

        String brokerKeyText = brokerPublicKeyString;
        if (brokerKeyText == null) {
            brokerKeyText = JMSMessageSecurity.keyToString(brokerPublicKey);
        }
        this.brokerPublicKeyString = brokerKeyText;

        this.myIdentity = myIdentity;
        this.myPrivateKey = myPrivateKey;

        // The trace log shows only the first four characters of a hash of the private key text,
        // never the key. It shows "none" when no private key is set.
        if (log.isTraceEnabled()) {
            String configurationIdText = "none";
            if (myPrivateKey != null) {
                String myPrivateKeyString =
                    JMSMessageSecurity.keyToString(myPrivateKey);
                String configurationHash =
                    JMSMessageSecurity.stringToConfigurationHash(myPrivateKeyString);
                configurationIdText = configurationHash.substring(0, 4);
            }
            log.trace("Messages signed by key with ident " + configurationIdText + "...");
        }
    }

    @Override
    public MessageSecurityKeyStore getKeyStore() { return this; }

    @Override
    public boolean checkIdentity(final String expected, final String actual) {
        // Comparison is exact and case-sensitive, and actual must be non-null.
        return actual.equals(expected);
    }

    @Override
    public MSSecMode getMode() { return mode; }
    public PublicKey getBrokerPublicKey() { return brokerPublicKey; }

    public String getBrokerPublicKeyString() { return brokerPublicKeyString; }
}
