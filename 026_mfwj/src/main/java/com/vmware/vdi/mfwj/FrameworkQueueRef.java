package com.vmware.vdi.mfwj;

/**
 * A named framework queue with the time a request to it may take.
 */
public class FrameworkQueueRef {

	private final String queueName;
	/**
	 * Milliseconds, used by every SendMsg through this reference.
	 */
	private final long timeout;

	/**
	 * @param queueName the queue (service) name, e.g. "winauth"
	 * @param timeout milliseconds a request may take
	 */
	public FrameworkQueueRef(String queueName, long timeout) {
		this.queueName = queueName;
		this.timeout = timeout;
	}

	public String getQueueName() {
		return queueName;
	}

	/**
	 * Returns the same value as getQueueName.
	 */
	public String getName() {
		return queueName;
	}

	/**
	 * Waits until the queue can take requests. The framework creates a queue when its service
	 * (plugin) starts and offers no call to wait on it, so the queue is reported as there.
	 */
	public boolean waitForQueue() {
		// Never false, so callers that wait on it go on at once.
		return true;
	}

	public long getTimeout() {
		return timeout;
	}

	/**
	 * Sends the request to the queue and waits for the response.
	 *
	 * @return a MessageHandler.Msg* result, MsgOk on success.
	 */
	public int SendMsg(String hint, PropertyBag request, PropertyBag response) {
		// The reference's own timeout applies. With a 100 ms reference, a handler that waits 2000
		// ms gives MsgTimeout.
		return MessageHandler.SendMsg(queueName, hint, request, response, timeout);
	}

	@Override
	public String toString() {
		return queueName;
	}
}
