/*
 * Pairs a fixed security mode and an optional level with another MessageSecurityHandler; key, key
 * store and identity queries are passed to that handler unchanged. The constructors without a
 * handler argument wrap whatever JMSMessageSecurity.getHandler() returns.
 */
package com.vmware.vdi.messagesecurity;

import java.security.PublicKey;

/**
 * A MessageSecurityHandler with its own mode and optional level that
 * defers all other operations to an underlying MessageSecurityHandler. 
 */
public class WrappedMessageSecurityHandler implements MessageSecurityHandler {
	private final MessageSecurityHandler handler;
	private final MSSecMode mode;
	private final MSSecLevel level;
	
	public WrappedMessageSecurityHandler(MSSecMode mode)
	{
		// The handler is read once here and kept, so the wrapper does not follow a later change of
		// the global handler.
		this(JMSMessageSecurity.getHandler(),mode);
	}
	
	public WrappedMessageSecurityHandler(MSSecMode mode, MSSecLevel level)
	{
		this(JMSMessageSecurity.getHandler(),mode,level);
	}
	
    public WrappedMessageSecurityHandler(MessageSecurityHandler handler, MSSecMode mode) {
		this.handler = handler;
		this.mode = mode;
		this.level = null;
	}

	/**
	 * Constructor.
	 */
	public WrappedMessageSecurityHandler(MessageSecurityHandler handler, MSSecMode mode, MSSecLevel level) {
		this.handler = handler;
		this.mode = mode;
		this.level = level;
	}

	@Override
	public MSSecMode getMode() {
		return mode;
	}

	@Override
	public MSSecLevel getLevel() {
		// A null level, set by the constructors without one, means each call reports the wrapped
		// handler's current level.
		if(level != null)
			return level;
		return handler.getLevel();
	}

	@Override
	public PublicKey getBrokerPublicKey() {
		return handler.getBrokerPublicKey();
	}

	@Override
	public String getBrokerPublicKeyString() {
		return handler.getBrokerPublicKeyString();
	}

	@Override
	public MessageSecurityKeyStore getKeyStore() {
		return handler.getKeyStore();
	}

	@Override
	public boolean checkIdentity(String validatedIdentity, String requiredName) {
		return handler.checkIdentity(validatedIdentity,requiredName);
	}

}
