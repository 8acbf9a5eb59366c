package com.vmware.vdi.mfwj;

/**
 * Handles one message delivered to an IService. The framework sets the name of the user on whose
 * behalf the message was sent before it calls a handler.
 */
public abstract class WorkItem {

	/**
	 * Set by the framework before a handler runs; null until then.
	 */
	private String userDomainName;

	/**
	 * Handles a request sent with SendMsg or PostMsg.
	 *
	 * @return true on success; false sends the error set on the response back to the caller.
	 */
	public abstract boolean MessageHandler(String message, PropertyBag request, PropertyBag response);

	/** Called when the request being handled is abandoned by the framework. */
	public void AbortHandler() {
	}

	/** Called for a message broadcast with BroadcastMsg. */
	public void BroadcastHandler(String targetService, String message, PropertyBag request) {
	}

	/**
	 * @return the caller of the message being handled, as DOMAIN\\user, or null when unknown.
	 */
	public String UserDomainName() {
		return userDomainName;
	}

	/**
	 * Package-private, so only classes in this package can set the caller.
	 */
	void setUserDomainName(String userDomainName) {
		this.userDomainName = userDomainName;
	}
}
