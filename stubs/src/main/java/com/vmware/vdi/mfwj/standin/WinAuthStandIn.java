/*
 * Stand-in for the native "winauth" framework service (Windows authentication and licence
 * checks). Only the licence check is answered here, and it always refuses: checkSerial reports
 * every serial as invalid. Directory lookups and SASL are answered by whatever handler another
 * part registers for "winauth" in its place (MfwRouter.registerHandler), which may hand
 * checkSerial back to this class.
 */
package com.vmware.vdi.mfwj.standin;

import com.vmware.vdi.mfwj.MessageHandler;
import com.vmware.vdi.mfwj.MfwRouter;
import com.vmware.vdi.mfwj.PropertyBag;
import com.vmware.vdi.mfwj.binaryResp;

import java.nio.ByteBuffer;

public class WinAuthStandIn implements MfwRouter.QueueHandler {

	/** The licence check result: no serial is ever accepted. */
	public static final String REFUSED = "LICENSECHECK_RESULT_INVALID_SERIAL";

	@Override
	public int handle(String hint, PropertyBag request, PropertyBag response, ByteBuffer data, binaryResp binaryOut) {
		if ("checkSerial".equalsIgnoreCase(hint)) {
			response.set("result", REFUSED);
			return MessageHandler.MsgOk;
		}
		response.setError("winauth: " + hint + " is not available in-process");
		return MessageHandler.MsgError;
	}
}
