/*
 * Turns a native channel-abort report into Java-side cleanup and notification. ChannelAbort first
 * lets Channel.abortChannel drop the channel from the open-channel map and run its abort handler.
 * It then notifies the first registered listener whose channel id matches. Listeners are added
 * once each and held in a list guarded by the cs lock.
 */
package com.vmware.vdi.mfwj;

import java.util.LinkedList;
import java.util.List;

public class ChannelAborted{
	private static Object cs=new Object();

	private static List<ChannelAbortListener> listeners=new LinkedList<>();

	public static void registerNotif(ChannelAbortListener channelAbortListener){
		synchronized(cs){
			if(!listeners.contains(channelAbortListener)){
				listeners.add(channelAbortListener);
			}
		}
	}

	public static void unregisterNotif(ChannelAbortListener channelAbortListener){
		synchronized(cs){
			listeners.remove(channelAbortListener);
		}
	}

	private static void notifyChannelDown(long ChannelId){
		ChannelAbortListener deliver=null;

		synchronized(cs){

			// The scan stops at the first listener with the id, so a second listener for the same
			// channel is never called. The callback runs after the lock is released.
			for(ChannelAbortListener channelAbortListener : listeners){

				if(channelAbortListener.getChannelId() == ChannelId){
					deliver=channelAbortListener;
					break;
				}

			}

		}

		if (deliver != null) {
			deliver.channelDownCallback();
		}

	}

	public static void ChannelAbort(long ChannelId) {
		sysmsg.trace("Java got ChannelAbort for channel " + ChannelId);

		//this will remove the Channel from the global list
		Channel.abortChannel(ChannelId);

		notifyChannelDown(ChannelId);
	}

}
