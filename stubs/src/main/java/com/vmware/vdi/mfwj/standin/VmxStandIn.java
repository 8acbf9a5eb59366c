/*
 * Stand-in for the "VMX" queue: on a virtual machine the framework hands these messages to the
 * hypervisor's guest-info channel. Only the action callers send: InfoSet (the agent message
 * server's GuestInfoErrorState), whose name/value pairs (the VM's guest-info variables) are
 * written to the log.
 */
package com.vmware.vdi.mfwj.standin;

import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.mfwj.MessageHandler;
import com.vmware.vdi.mfwj.MfwRouter;
import com.vmware.vdi.mfwj.PropertyBag;
import com.vmware.vdi.mfwj.PropertyItem;
import com.vmware.vdi.mfwj.binaryResp;

import java.nio.ByteBuffer;

public class VmxStandIn implements MfwRouter.QueueHandler {

	private static final Logger log = Logger.getLogger("GuestInfo");

	@Override
	public int handle(String hint, PropertyBag request, PropertyBag response, ByteBuffer data, binaryResp binaryOut) {
		if ("InfoSet".equalsIgnoreCase(hint)) {
			for (PropertyItem item : request.getElements()) {
				log.debug(item.getName() + " = " + request.get(item.getName(), ""));
			}
			return MessageHandler.MsgOk;
		}
		response.setError("VMX: unknown message " + hint);
		return MessageHandler.MsgError;
	}
}
