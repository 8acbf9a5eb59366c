package com.vmware.vdi.messagesecurity;

import java.security.PublicKey;

/**
 * The public encryption key a requester attached to its message; a reply to it is encrypted with
 * this key.
 */
public class MessageSecurityEncryptionKey
{
	private final PublicKey publicKey;

	public MessageSecurityEncryptionKey(PublicKey publicKey)
	{
		// The key is stored as given; null is not rejected here.
		this.publicKey = publicKey;
	}

	public PublicKey getPublicKey()
	{
		return publicKey;
	}
}
