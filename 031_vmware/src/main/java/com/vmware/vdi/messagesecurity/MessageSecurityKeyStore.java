/*
 * Holds this process's own identity and private keys, plus public keys for other identities, with
 * a fixed broker identity shared by all instances. By default the constructor generates an
 * encryption key pair through JMSMessageSecurity and stores both halves, caching the public key's
 * string form. The own identity and own private key stay null until their setters run. Keys for
 * other identities live in two HashMaps keyed by Identity, so lookups depend on its normalized
 * equals and hashCode, and absent entries come back as null; refresh empties only the first map.
 */
package com.vmware.vdi.messagesecurity;

import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class MessageSecurityKeyStore
{
    public static final Logger log = Logger.getLogger(MessageSecurityKeyStore.class);

    /**
     * Evaluates to "broker/broker"; a failure while building it is rethrown as RuntimeException,
     * which makes class initialization fail.
     */
    public static final Identity BrokerIdentity;
    static {
        try {
            BrokerIdentity =
                new Identity(Identity.IdentityType.BROKER, "broker");
        } catch (MessageSecurityException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Filled by addPublicKey; this is the only map that refresh clears.
     */
    private Map<Identity, PublicKey> publicKeys = new HashMap<Identity, PublicKey>();
    /**
     * Filled by addPublicEncryptionKey and left intact by refresh.
     */
    private Map<Identity, PublicKey> publicEncryptionKeys = new HashMap<Identity, PublicKey>();
    
    protected Identity myIdentity = null;
    protected PrivateKey myPrivateKey = null;
    protected PrivateKey myPrivateEncryptionKey = null;
    protected PublicKey myPublicEncryptionKey = null;
    protected String myPublicEncryptionKeyString = null;
    
    public MessageSecurityKeyStore()
    {
        // Same as passing true, so a key pair is generated at construction.
        this(true);
    }
    
    public MessageSecurityKeyStore(boolean makeKeys)
    {
        super();
        if (makeKeys) {
            try {
                setMyEncryptionKeys(JMSMessageSecurity.makeEncryptionKeyPair());
            } catch (Exception e) {
                log.error("Failed to make encryption keys: " + e, e);
                // Rethrown unchecked, so when makeKeys is true a store is never returned without
                // its encryption keys.
                throw new RuntimeException("Failed to make encryption keys: " + e, e);
            }
        }
    }
    
    public void refresh()
    {
        publicKeys.clear();
    }
    
    public void addPublicKey(Identity identity, PublicKey key)
        throws MessageSecurityException
    {
        if (identity == null) {
            throw new MessageSecurityException("Invalid identity");
        }
        if (key == null) {
            throw new MessageSecurityException("Invalid key");
        }
        publicKeys.put(identity, key);
    }
    
    public PublicKey getPublicKey(Identity identity)
        throws MessageSecurityException
    {
        if (identity == null) {
            throw new MessageSecurityException("Invalid identity");
        }
        // Null when no key was added for that identity; "Agent/X" and "agent/x" reach the same
        // entry.
        return publicKeys.get(identity);
    }
    
    public Identity getMyIdentity()
    {
        return myIdentity;
    }
    
    protected Identity lookupIdentity(String identityString)
    {
        Identity identity = null;
        try {
            // A malformed or null string yields null rather than an exception, and the reason is
            // logged only at debug level.
            identity = new Identity(identityString);
        } catch (MessageSecurityException e) {
            if (log.isDebugEnabled())
                log.debug("Could not construct Identity of " +
                          identityString + ".  " + e.getMessage());
        }
        return identity;
    }
    
    public void setMyIdentity(Identity my)
        throws MessageSecurityException
    {
        if (my == null) {
            throw new MessageSecurityException("Invalid identity");
        }
        myIdentity = my;
    }
    
    public PrivateKey getMyPrivateKey()
    {
        return myPrivateKey;
    }
    
    public void setMyPrivateKey(PrivateKey value)
        throws MessageSecurityException
    {
        if (value == null) {
            throw new MessageSecurityException("Invalid key");
        }
        myPrivateKey = value;
    }
    
    public void setMyEncryptionKeys(KeyPair keyPair)
        throws MessageSecurityException
    {
        // The private half is set first, so if the public half is null the private key has already
        // been replaced when the exception is thrown; a null keyPair throws NullPointerException.
        setMyPrivateEncryptionKey(keyPair.getPrivate());
        setMyPublicEncryptionKey(keyPair.getPublic());
    }

    public void setMyPublicEncryptionKey(PublicKey value)
        throws MessageSecurityException
    {
        if (value == null) {
            throw new MessageSecurityException("Invalid key");
        }
        myPublicEncryptionKey = value;
        // Encoded once here, so getPublicEncryptionKeyString returns the cached text without
        // encoding again.
        myPublicEncryptionKeyString = JMSMessageSecurity.keyToString(value);
    }
    
    public void setMyPrivateEncryptionKey(PrivateKey value)
        throws MessageSecurityException
    {
        if (value == null) {
            throw new MessageSecurityException("Invalid key");
        }
        myPrivateEncryptionKey = value;
    }
    
    public void addPublicEncryptionKey(Identity identity, PublicKey key)
        throws MessageSecurityException
    {
        if (identity == null) {
            throw new MessageSecurityException("Invalid identity");
        }
        if (key == null) {
            throw new MessageSecurityException("Invalid key");
        }
        publicEncryptionKeys.put(identity, key);
    }
    
    public PublicKey getPublicEncryptionKey(Identity identity)
        throws MessageSecurityException
    {
        if (identity == null) {
            throw new MessageSecurityException("Missing identity");
        }
        return publicEncryptionKeys.get(identity);
    }
    
    public PublicKey getPublicEncryptionKey(String identityString)
        throws MessageSecurityException
    {
        Identity identity = lookupIdentity(identityString);
        // Null covers both a malformed string and an identity with no stored key, so callers
        // cannot tell the two apart from the result.
        return (identity == null) ? null : getPublicEncryptionKey(identity);
    }

    public PrivateKey getMyPrivateEncryptionKey()
    {
        return myPrivateEncryptionKey;
    }

    public PublicKey getMyPublicEncryptionKey()
    {
        return myPublicEncryptionKey;
    }
    
    public String getPublicEncryptionKeyString()
    {
        return myPublicEncryptionKeyString;
    }
}
