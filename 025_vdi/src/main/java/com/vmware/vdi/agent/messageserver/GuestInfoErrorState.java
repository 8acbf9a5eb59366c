/*
 * Reports the agent's error state, when enabled, through two posted messages. One sets VMX
 * guestinfo variables; the other sends HzMon guest info through JMSBridge. setErrorState builds a
 * one-off instance and publishes it. A class-wide flag, read and written through synchronized
 * accessors, turns all publishing on or off.
 */
package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.mfwj.MessageHandler;
import com.vmware.vdi.mfwj.PropertyBag;

public class GuestInfoErrorState
{
	public static final int AGENT_NO_ERROR = 0;
	public static final int AGENT_ERROR_JMS_STOPPED = 1;
	public static final int AGENT_ERROR_NOT_CONNECTED = -1;

	private String errorText;
	private int errorCode;
	private String brokerHost;
	private String brokerPort;
	private static boolean enabled;

	GuestInfoErrorState(final String errorText, final int errorCode, final String brokerHost,
	final String brokerPort)
	{
		this.errorText = errorText;
		this.errorCode = errorCode;
		this.brokerHost = brokerHost;
		this.brokerPort = brokerPort;
	}

	public void publish()
	{
		if (isEnabled())
		{
			// Host and port are joined with a space, e.g. "host 443".
			final String activeBroker = brokerHost + " " + brokerPort;
			final PropertyBag vmxPB = new PropertyBag();
			// The code is written as hex with no prefix, so 1 becomes "1" and -1 becomes
			// "ffffffff". The JMSBridge bag below carries the plain int.
			vmxPB.add("guestinfo.vmware.view.vdmagent.errorcode", Integer.toHexString(errorCode));
			vmxPB.add("guestinfo.vmware.view.vdmagent.errortext", errorText);
			vmxPB.add("guestinfo.vmware.view.vdmagent.activebroker", activeBroker);
			MessageHandler.PostMsg("VMX", "InfoSet", vmxPB);
			final PropertyBag pb = new PropertyBag();
			pb.addInt("ErrorCode", errorCode);
			pb.add("ErrorMsg", errorText);
			pb.add("ActiveBroker", activeBroker);
			MessageHandler.PostMsg("JMSBridge", "SendHzMonGuestInfo", pb);
		}
	}

	public static void setErrorState(final String errorText, final int errorCode,
	final String brokerHost, final String brokerPort)
	{
		(new GuestInfoErrorState(errorText, errorCode, brokerHost, brokerPort)).publish();
	}

	public synchronized static void setEnabled(final boolean enabled)
	{
		GuestInfoErrorState.enabled = enabled;
	}

	public synchronized static boolean isEnabled()
	{
		return enabled;
	}

	static
	{
		// Publishing is on until setEnabled(false) is called.
		GuestInfoErrorState.enabled = true;
	}
}
