package com.vmware.vdi.messagesecurity;

import com.vmware.vdi.logger.Logger;

import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds all of public/private keys used for JMS security.
 */
public class MessageSecurityKeyStore
{
	public static final Logger log = Logger.getLogger(MessageSecurityKeyStore.class);


	public static final Identity BrokerIdentity;
	
	static
	{
		try {
			// If this fails, class initialization fails. The identity prints as "broker/broker".
			BrokerIdentity = new Identity(Identity.IdentityType.BROKER,"broker");
		} catch(MessageSecurityException mse) {
			// The cause is not chained, only the message is kept.
			throw new RuntimeException(mse.getMessage());
		}
	}
	
	/** Dictionary of public keys. */
	private Map<Identity, PublicKey> publicKeys = new HashMap<Identity, PublicKey>();
	private Map<Identity, PublicKey> publicEncryptionKeys = new HashMap<Identity, PublicKey>();

	protected Identity      myIdentity = null;
	protected PrivateKey    myPrivateKey = null;
	protected PrivateKey    myPrivateEncryptionKey = null;
	protected PublicKey     myPublicEncryptionKey = null;
	protected String        myPublicEncryptionKeyString = null;

	/**
	 * Constructor.
	 * @param makeEncryptionKey Whether keystore should be initialized with encryption keys.
	 */
	public MessageSecurityKeyStore(boolean makeEncryptionKey)
	{
		// Only encryption keys are made here. The signing private key and the identity stay null
		// until they are set.
		if (makeEncryptionKey)
		{
			try
			{
				setMyEncryptionKeys(JMSMessageSecurity.makeEncryptionKeyPair());
			}
			catch (Exception e)
			{
				log.error("Failed to make encryption keys: "+e,e);
				// A failure to make encryption keys makes construction fail instead of leaving a
				// keystore without them.
				throw new RuntimeException("Failed to make encryption keys: "+e,e);
			}
		}
	}
	/**
	 * Constructor.
	 */
	public MessageSecurityKeyStore()
	{
		this(true);
	}

	/** Refresh key store. */
	public void refresh()
	{
		// Only signing public keys are cleared. Encryption keys and the local keys are kept.
		this.publicKeys.clear();
	}

	/**
	 * Add a public key for an Identity.
	 *
	 * @throws MessageSecurityException
	 */
	public void addPublicKey(Identity identity, PublicKey key) throws MessageSecurityException
	{
		if (identity == null)
		{
			throw new MessageSecurityException("Invalid identity");
		}
		if (key == null)
		{
			throw new MessageSecurityException("Invalid key");
		}

		// A later key for the same identity replaces the earlier one.
		this.publicKeys.put(identity, key);
	}

	/**
	 * Retrieve a public key for an Identity.
	 *
	 * @throws MessageSecurityException
	 */
	public PublicKey getPublicKey(Identity identity) throws MessageSecurityException
	{
		if (identity == null)
		{
			throw new MessageSecurityException("Invalid identity");
		}

		// Returns null when no key is known for the identity. This is not an error.
		return this.publicKeys.get(identity);
	}

	/**
	 * Retrieves the local agent/broker identity.
	 */
	public Identity getMyIdentity()
	{
		return this.myIdentity;
	}

	/**
	 * Construct an Identity from a string.
	 *
	 * @param identity string
	 * @return null if string does not represent a valid Identity
	 */
	protected Identity lookupIdentity(String identity)
	{
		Identity realIdentity;

		try
		{
			realIdentity = new Identity(identity);
		}
		catch (MessageSecurityException e)
		{
			if (log.isDebugEnabled()) {
    			log.debug("Could not construct Identity of " + identity + ".  " + e.getMessage());
			}

			realIdentity = null;
		}

		return realIdentity;
	}

	/**
	 * Sets the local agent/broker identity.
	 *
	 * @throws MessageSecurityException
	 */
	public void setMyIdentity(Identity myIdentity) throws MessageSecurityException
	{
		if (myIdentity == null)
		{
			throw new MessageSecurityException("Invalid identity");
		}

		this.myIdentity = myIdentity;
	}

	/**
	 * Get private key for the local agent/broker.
	 */
	public PrivateKey getMyPrivateKey()
	{
		return this.myPrivateKey;
	}

	/**
	 * Set private key for the local agent/broker.
	 *
	 * @throws MessageSecurityException
	 */
	public void setMyPrivateKey(PrivateKey key) throws MessageSecurityException
	{
		if (key == null)
		{
			throw new MessageSecurityException("Invalid key");
		}

		this.myPrivateKey = key;
	}

	public void setMyEncryptionKeys(KeyPair pair) 
		throws MessageSecurityException
	{
		// The private key is set first. If the public key is null, the private key has already
		// been replaced and the public one has not.
		setMyPrivateEncryptionKey(pair.getPrivate());
		setMyPublicEncryptionKey(pair.getPublic());
	}

	/**
	 * Set public encryption key for the local agent/broker.
	 *
	 * @throws MessageSecurityException
	 */
	public void setMyPublicEncryptionKey(PublicKey key)
			throws MessageSecurityException
	{
		if (key == null)
		{
			throw new MessageSecurityException("Invalid key");
		}

		this.myPublicEncryptionKey = key;
		// The string form is cached together with the key, so the two never diverge when set
		// through this method.
		this.myPublicEncryptionKeyString =
				JMSMessageSecurity.keyToString(key);
	}

	/**
	 * Set private encryption key for the local agent/broker.
	 *
	 * @throws MessageSecurityException
	 */
	public void setMyPrivateEncryptionKey(PrivateKey key)
			throws MessageSecurityException
	{
		if (key == null)
		{
			throw new MessageSecurityException("Invalid key");
		}

		this.myPrivateEncryptionKey = key;
	}

	/**
	 * Add a public encryption key for an Identity.
	 *
	 * @throws MessageSecurityException
	 */
	public void addPublicEncryptionKey(Identity identity, PublicKey key)
			throws MessageSecurityException
	{
		if (identity == null)
		{
			throw new MessageSecurityException("Invalid identity");
		}
		if (key == null)
		{
			throw new MessageSecurityException("Invalid key");
		}

		this.publicEncryptionKeys.put(identity, key);
	}

	/**
	 * Retrieve a public encryption key for an Identity.
	 *
	 * @throws MessageSecurityException
	 */
	public PublicKey getPublicEncryptionKey(Identity identity)
			throws MessageSecurityException
	{
		if (identity == null)
		{
			throw new MessageSecurityException("Missing identity");
		}

		return this.publicEncryptionKeys.get(identity);
	}

  /**
   * Retrieve a public encryption key for an string identity.
   *
   * @param  identity  to retrieve key for.
   *
   * @return public key for identity or null if no key found.
   *
   * @throws MessageSecurityException
   */
  public PublicKey getPublicEncryptionKey(String identity)
      throws MessageSecurityException
  {
    Identity realIdentity;

    realIdentity = lookupIdentity(identity);

    // An unparsable string gives null, the same as an unknown identity, rather than an exception.
    return (realIdentity == null) ? null : getPublicEncryptionKey(realIdentity);
  }

	public PrivateKey getMyPrivateEncryptionKey()
	{
		return this.myPrivateEncryptionKey;
	}

	public PublicKey getMyPublicEncryptionKey()
	{
		return this.myPublicEncryptionKey;
	}

	public String getPublicEncryptionKeyString()
	{
		return this.myPublicEncryptionKeyString;
	}

}
