/*
 * Stand-in for the native "PowershellService" framework service, the bridge between the
 * PowerShell snap-in (PowershellServiceClient) and the admin back end: it hands each operation,
 * under the same name, to the "AdminBackendService" queue and returns that service's answer.
 * No service on the queue gives the framework's "no queue handler" result to the caller.
 */
package com.vmware.vdi.mfwj.standin;

import com.vmware.vdi.mfwj.MessageHandler;
import com.vmware.vdi.mfwj.MfwRouter;
import com.vmware.vdi.mfwj.PropertyBag;
import com.vmware.vdi.mfwj.binaryResp;
import java.nio.ByteBuffer;

public class PowershellServiceStandIn implements MfwRouter.QueueHandler {

	static final String ADMIN_SERVICE = "AdminBackendService";

	@Override
	public int handle(String hint, PropertyBag request, PropertyBag response, ByteBuffer data, binaryResp binaryOut) {
		return MessageHandler.SendMsg(ADMIN_SERVICE, hint, request, response);
	}
}
