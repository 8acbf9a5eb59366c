package com.vmware.vdi.mfwj;

/**
 * Registered with ChannelAborted.registerNotif to hear when the channel with the given id goes
 * down.
 */
public interface ChannelAbortListener {

	/**
	 * The notification is matched to this listener by this id.
	 */
	public long getChannelId();

	/**
	 * Takes no arguments, so the listener keeps whatever state it needs itself.
	 */
	public void channelDownCallback();
}
