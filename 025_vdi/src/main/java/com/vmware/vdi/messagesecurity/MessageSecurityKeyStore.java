/*
 * Keeps the keys one party needs for message security: a map of peers' public keys, a map of
 * peers' public encryption keys, and its own identity, private key and encryption key pair. Both
 * maps are keyed by Identity, so lookups depend on its normalized equals and hashCode. By default
 * the constructor generates the encryption key pair at once. The identity and private key stay
 * null until they are set. Subclasses can reach the own-key fields directly, and lookupIdentity
 * turns a string into an Identity or null.
 */
package com.vmware.vdi.messagesecurity;

import com.vmware.vdi.logger.Logger;

import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

public class MessageSecurityKeyStore
{
  public  static final Logger   log = Logger.getLogger(MessageSecurityKeyStore.class); //$NON-NLS-1$
  /**
   * Fixed identity "broker/broker", built in the static block below.
   */
  public  static final Identity BrokerIdentity;

  static
  {
    try
    {
      // A MessageSecurityException here would leave the final field unset, so it is rethrown
      // unchecked and class initialization fails.
      BrokerIdentity = new Identity(Identity.IdentityType.BROKER, "broker");
    }
    catch(MessageSecurityException e)
    {
      // Should never happen
      throw new RuntimeException(e.getMessage());
    }
  }

  /**
   * Cleared by refresh. A second addPublicKey for an equal identity replaces the earlier key.
   */
  private Map<Identity,PublicKey> publicKeys           = new HashMap<Identity,PublicKey>();
  private Map<Identity,PublicKey> publicEncryptionKeys = new HashMap<Identity,PublicKey>();

  protected Identity   myIdentity                   = null;
  protected PrivateKey myPrivateKey                 = null;
  protected PrivateKey myPrivateEncryptionKey       = null;
  protected PublicKey  myPublicEncryptionKey        = null;
  protected String     myPublicEncryptionKeyString  = null;

  public MessageSecurityKeyStore()
  {
    this(true);
  }

  /**
   * @param generateKeys if true, generate a keypair to be
   *   used for encryption
   */
  public MessageSecurityKeyStore(boolean generateKeys)
  {
    // With false, the own encryption keys stay null until setMyEncryptionKeys or the single
    // setters are called.
    if (generateKeys)
    {
      try
      {
        setMyEncryptionKeys(JMSMessageSecurity.makeEncryptionKeyPair());
      }
      catch (Exception e)
      {
        // The failure is logged and rethrown unchecked, so no half-built key store is returned.
        log.error("Failed to make encryption keys: " + e, e); //$NON-NLS-1$
        throw new RuntimeException("Failed to make encryption keys: " + e, e); //$NON-NLS-1$
      }
    }
  }

  public void refresh()
  {
    // Only peers' public keys are dropped; the encryption key map and this store's own keys are
    // kept.
    publicKeys.clear();
  }

  // ----------------------------------------------------------------------
  // PUBLIC keys
  //
  public void addPublicKey(Identity i, PublicKey k) throws MessageSecurityException
  {
    if (i == null)
    {
      throw new MessageSecurityException("Invalid identity");
    }

    if (k == null)
    {
      throw new MessageSecurityException("Invalid key");
    }

    publicKeys.put(i, k);
  }

  public PublicKey getPublicKey(Identity i) throws MessageSecurityException
  {
    if (i == null)
    {
      throw new MessageSecurityException("Invalid identity");
    }

    // Returns null when no key is stored for the identity, so callers must handle a missing key as
    // well as the exception.
    return publicKeys.get(i);
  }

  // ----------------------------------------------------------------------
  // Helper methods
  //
  public Identity getMyIdentity()
  {
    return myIdentity;
  }

  protected Identity lookupIdentity(String str)
  {
    Identity identity = null;

    try
    {
      // A malformed string is logged only at debug level and yields null.
      identity = new Identity(str);
    }
    catch(MessageSecurityException e)
    {
      if (log.isDebugEnabled())
        log.debug("Could not construct Identity of " + str + ".  " + e.getMessage());
    }

    return identity;
  }

  public void setMyIdentity(Identity myIdentity) throws MessageSecurityException
  {
    if (myIdentity == null)
    {
      throw new MessageSecurityException("Invalid identity");
    }

    this.myIdentity = myIdentity;
  }

  public PrivateKey getMyPrivateKey()
  {
    return myPrivateKey;
  }

  public void setMyPrivateKey(PrivateKey myPrivateKey) throws MessageSecurityException
  {
    if (myPrivateKey == null)
    {
      throw new MessageSecurityException("Invalid key");
    }

    this.myPrivateKey = myPrivateKey;
  }

  // ----------------------------------------------------------------------
  // Own encryption keys
  //
  public void setMyEncryptionKeys(KeyPair keypair) throws MessageSecurityException
  {
    // The private key is set first, so when the public key is null the private key has already
    // been replaced before the exception is thrown.
    setMyPrivateEncryptionKey(keypair.getPrivate());

    setMyPublicEncryptionKey(keypair.getPublic());
  }

  public void setMyPublicEncryptionKey(PublicKey myPublicEncryptionKey) throws MessageSecurityException
  {
    if (myPublicEncryptionKey == null)
    {
      throw new MessageSecurityException("Invalid key");
    }

    this.myPublicEncryptionKey = myPublicEncryptionKey;
    // The string form is computed once here, so getPublicEncryptionKeyString returns it without
    // encoding the key again.
    this.myPublicEncryptionKeyString = JMSMessageSecurity.keyToString(myPublicEncryptionKey);
  }

  public void setMyPrivateEncryptionKey(PrivateKey myPrivateEncryptionKey) throws MessageSecurityException
  {
    if (myPrivateEncryptionKey == null)
    {
      throw new MessageSecurityException("Invalid key");
    }

    this.myPrivateEncryptionKey = myPrivateEncryptionKey;
  }

  // ----------------------------------------------------------------------
  // PUBLIC ENCRYPTION keys
  //
  public void addPublicEncryptionKey(Identity i, PublicKey k) throws MessageSecurityException
  {
    if (i == null)
    {
      throw new MessageSecurityException("Invalid identity");
    }

    if (k == null)
    {
      throw new MessageSecurityException("Invalid key");
    }

    publicEncryptionKeys.put(i,  k);
  }

  public PublicKey getPublicEncryptionKey(Identity i) throws MessageSecurityException
  {
    if (i == null)
    {
      throw new MessageSecurityException("Missing identity");
    }

    return publicEncryptionKeys.get(i);
  }

  public PublicKey getPublicEncryptionKey(String str) throws MessageSecurityException
  {
    Identity i = lookupIdentity(str);

    // An unparsable string returns null, the same as an unknown identity, instead of throwing.
    return (i == null) ? null : getPublicEncryptionKey(i);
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
