/*
 * Stand-in for the native "System" framework service. Only the action callers send:
 * WriteWindowsEvent (com.vmware.vdi.events.Event.outputSystemEvent), which on Windows writes to
 * the Windows event log; here the event goes to the log at the level of its wType. LoadPlugin
 * (posted to "system" by the admin and winauth utilities) has no plug-ins to load here and is
 * logged.
 */
package com.vmware.vdi.mfwj.standin;

import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.mfwj.MessageHandler;
import com.vmware.vdi.mfwj.MfwRouter;
import com.vmware.vdi.mfwj.PropertyBag;
import com.vmware.vdi.mfwj.binaryResp;

import java.nio.ByteBuffer;

public class SystemStandIn implements MfwRouter.QueueHandler {

	private static final Logger log = Logger.getLogger("WindowsEventLog");

	// Windows event log types
	private static final int EVENTLOG_ERROR_TYPE = 0x0001;
	private static final int EVENTLOG_WARNING_TYPE = 0x0002;
	private static final int EVENTLOG_AUDIT_FAILURE = 0x0010;

	@Override
	public int handle(String hint, PropertyBag request, PropertyBag response, ByteBuffer data, binaryResp binaryOut) {
		if ("WriteWindowsEvent".equalsIgnoreCase(hint)) {
			String text = request.get("text", "");
			switch (request.getInt("wType", 0)) {
			case EVENTLOG_ERROR_TYPE:
			case EVENTLOG_AUDIT_FAILURE:
				log.error(text);
				break;
			case EVENTLOG_WARNING_TYPE:
				log.warn(text);
				break;
			default:
				log.info(text);
			}
			return MessageHandler.MsgOk;
		}
		if ("LoadPlugin".equalsIgnoreCase(hint)) {
			log.debug("LoadPlugin: no native plug-ins in-process: " + request);
			return MessageHandler.MsgOk;
		}
		response.setError("System: unknown message " + hint);
		return MessageHandler.MsgError;
	}
}
