package com.vmware.vdi.mfwj;

/**
 * Called once when an open Channel is aborted from the framework side (never after close).
 */
public interface ChannelAbortHandler {

	/**
	 * The aborted channel is passed in, so one handler can serve several channels.
	 */
	public void onChannelAbort(Channel channel);
}
