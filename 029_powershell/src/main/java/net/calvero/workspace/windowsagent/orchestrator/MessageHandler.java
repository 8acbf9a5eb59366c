package net.calvero.workspace.windowsagent.orchestrator;

/**
 * The old framework API's message sender, as the generated service clients extend it. Each call
 * hands the request on to com.vmware.vdi.mfwj.MessageHandler and copies the response back into
 * the caller's bag.
 */
public class MessageHandler {

	/**
	 * Sends the request to the service's queue and waits for the response.
	 *
	 * @return a com.vmware.vdi.mfwj.MessageHandler.Msg* result, 0 (MsgOk) on success
	 */
	public static int SendMsg(String serviceName, String moduleName, PropertyBag request, PropertyBag response) {
		// A fresh bag, so the caller's response ends up holding only what the service sent.
		com.vmware.vdi.mfwj.PropertyBag mfwResponse = new com.vmware.vdi.mfwj.PropertyBag();
		// A null request is sent as an empty bag.
		int rc = com.vmware.vdi.mfwj.MessageHandler.SendMsg(serviceName, moduleName,
				request == null ? new com.vmware.vdi.mfwj.PropertyBag() : request.toMfw(), mfwResponse);
		// A null response is allowed; the result code is still returned.
		if (response != null)
			response.loadMfw(mfwResponse);

		return rc;
	}
}
