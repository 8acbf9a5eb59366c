/*
 * Checks PowershellServiceClient.GetViewVC against a lambda handler registered with MfwRouter on
 * the "PowershellService" queue. The handler records each call's hint and ServerName and always
 * answers with the same two rows. This lets the tests see what the client sent and which rows it
 * kept. tearDown unregisters the handler after each test, so a test that registers none finds no
 * service.
 */
package com.vmware.vdi.powershell;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vdi.mfwj.MessageHandler;
import com.vmware.vdi.mfwj.MfwRouter;

import java.util.ArrayList;
import java.util.List;

import net.calvero.workspace.windowsagent.orchestrator.PropertyBag;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The PowerShell client sends its calls to the "PowershellService" queue through the message
 * framework and narrows list results to the arguments it was given.
 */
class PowershellServiceClientTest {

	/**
	 * Holds one "hint ServerName" entry per call, with "-" when the request has no ServerName.
	 * JUnit 5 makes a new instance for each test, so each test starts with an empty list.
	 */
	private final List<String> received = new ArrayList<String>();

	@AfterEach
	void tearDown() {
		MfwRouter.unregisterHandler("PowershellService");
	}

	private void serveTwoVirtualCenters() {
		MfwRouter.registerHandler("PowershellService", (hint, request, response, data, out) -> {
			received.add(hint + " " + request.get("ServerName", "-"));
			com.vmware.vdi.mfwj.PropertyBag list = new com.vmware.vdi.mfwj.PropertyBag();
			for (String server : new String[] { "vc1.example.test", "vc2.example.test" }) {
				com.vmware.vdi.mfwj.PropertyBag vc = new com.vmware.vdi.mfwj.PropertyBag();
				vc.add("ServerName", server);
				vc.add("Port", "443");
				list.addBag("VC", vc);
			}
			// The rows come back as one "Result" sub-bag, holding a "VC" sub-bag per server, each
			// with ServerName and Port.
			response.addBag("Result", list);
			return MessageHandler.MsgOk;
		});
	}

	@Test
	void getViewVcReachesTheServiceAndKeepsOnlyMatchingRows() {
		serveTwoVirtualCenters();
		PropertyBag response = new PropertyBag();

		// Only the fourth argument is set. It reaches the service as ServerName, and the hint is
		// the method name.
		boolean ok = new PowershellServiceClient().GetViewVC(null, null, null, "vc2.example.test", null, null, null,
				null, response);

		assertTrue(ok);
		assertEquals(List.of("GetViewVC vc2.example.test"), received);
		// The first response item is the "Result" bag after the client has narrowed it. Of the two
		// rows sent, only vc2's remains.
		PropertyBag rows = response.getPropertyItem(0).subbag;
		assertEquals(1, rows.elements.size());
		assertEquals("vc2.example.test", rows.elements.get(0).subbag.get("ServerName", null));
	}

	@Test
	void getViewVcWithoutFiltersKeepsEveryRow() {
		serveTwoVirtualCenters();
		PropertyBag response = new PropertyBag();

		assertTrue(new PowershellServiceClient().GetViewVC(null, null, null, null, null, null, null, null, response));

		// With every filter null no row is dropped, so both remain.
		assertEquals(2, response.getPropertyItem(0).subbag.elements.size());
	}

	@Test
	void callFailsWhenNoServiceAnswersTheQueue() {
		PropertyBag response = new PropertyBag();

		// No handler is registered in this test, so the send fails and GetViewVC returns false.
		assertFalse(new PowershellServiceClient().GetViewVC(null, null, null, null, null, null, null, null, response));
	}
}
