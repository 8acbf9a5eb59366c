/*
 * Stand-in for the native "PowershellService" framework service, the bridge between the
 * PowerShell snap-in (PowershellServiceClient) and the admin back end: it hands each operation
 * to the "AdminBackendService" queue and returns that service's answer. The snap-in's
 * operation names that the back end serves under another name are renamed, with the flag the
 * back end reads to tell them apart ("add" for add against update and add against remove,
 * "isLc" for a linked-clone against a full-clone export, "overrideCertCheck" for the
 * accept-any-certificate forms); every other operation keeps its name. A cmdlet that sends its
 * parameters and then a closing message with the same __CMDLET-ID__ and __CMDLET-END__ true has
 * its operation run on the first message; the closing one only ends the cmdlet. The pool
 * entitlement cmdlets are the exception: their messages each carry one Pool_id and Sid, which
 * are collected under the cmdlet's id; on the closing message the first message (ForceRemove)
 * goes to the back end with the "entitlementBag" it reads (pool id -> bag of "sid" items). No service on the queue gives the
 * framework's "no queue handler" result to the caller.
 */
package com.vmware.vdi.mfwj.standin;

import com.vmware.vdi.mfwj.MessageHandler;
import com.vmware.vdi.mfwj.MfwRouter;
import com.vmware.vdi.mfwj.PropertyBag;
import com.vmware.vdi.mfwj.binaryResp;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PowershellServiceStandIn implements MfwRouter.QueueHandler {

	static final String ADMIN_SERVICE = "AdminBackendService";

	/** Snap-in operation -> { back-end operation, flag name, flag value } (flag may be null). */
	private static final Map<String, String[]> OPERATIONS = new HashMap<String, String[]>();

	private static void op(String snapIn, String backEnd, String flag, String value) {
		OPERATIONS.put(snapIn.toLowerCase(Locale.ROOT), new String[] { backEnd, flag, value });
	}

	static {
		op("AddViewVC", "AddOrUpdateVC", "add", "true");
		op("UpdateViewVC", "AddOrUpdateVC", "add", "false");
		op("AddViewVCAcceptAnyCert", "AddOrUpdateVC", "add", "true");
		op("UpdateViewVCAcceptAnyCert", "AddOrUpdateVC", "add", "false");
		op("RemoveViewVC", "RemoveVC", null, null);
		op("AddManualPool", "AddOrUpdateManualPool", "add", "true");
		op("UpdateManualPool", "AddOrUpdateManualPool", "add", "false");
		op("AddAutomaticPool", "AddOrUpdateAutomaticPool", "add", "true");
		op("UpdateAutomaticPool", "AddOrUpdateAutomaticPool", "add", "false");
		op("AddAutomaticLinkedClonePool", "AddOrUpdateAutomaticLinkedClonePool", "add", "true");
		op("UpdateAutomaticLinkedClonePool", "AddOrUpdateAutomaticLinkedClonePool", "add", "false");
		op("AddTerminalServerPool", "AddOrUpdateTerminalServerPool", "add", "true");
		op("UpdateTerminalServerPool", "AddOrUpdateTerminalServerPool", "add", "false");
		op("UpdateManualUnmanagedPool", "AddManualUnmanagedPool", "add", "false");
		op("AddPoolEntitlement", "AddOrRemovePoolEntitlement", "add", "true");
		op("RemovePoolEntitlement", "AddOrRemovePoolEntitlement", "add", "false");
		op("ExportNetworkLabelSpecForLinkedClone", "ExportNetworkLabelSpec", "isLc", "true");
		op("ExportNetworkLabelSpecForFullClone", "ExportNetworkLabelSpec", "isLc", "false");
		op("GetDesktopVM", "GetVM", null, null);
		op("GetDesktopPhysicalMachine", "GetDesktopPM", null, null);
		op("GetTerminalServer", "GetTerminalServerPM", null, null);
		op("GetRemoteSession", "GetVDISession", null, null);
		op("SendSessionDisconnect", "DisconnectSession", null, null);
		op("SendSessionLogoff", "LogoffSession", null, null);
		op("SendVMReset", "ResetVM", null, null);
	}

	/** An entitlement cmdlet not yet closed: its first message and the SIDs sent per pool. */
	private static final class Collected {
		final PropertyBag first;
		final Map<String, List<String>> sids = new LinkedHashMap<String, List<String>>();

		Collected(PropertyBag first) {
			this.first = new PropertyBag(first);
		}
	}

	/** __CMDLET-ID__ -> the entitlement cmdlet's messages so far. */
	private final Map<String, Collected> entitlements = new ConcurrentHashMap<String, Collected>();

	@Override
	public int handle(String hint, PropertyBag request, PropertyBag response, ByteBuffer data, binaryResp binaryOut) {
		String[] mapped = hint == null ? null : OPERATIONS.get(hint.toLowerCase(Locale.ROOT));
		String cmdlet = request.get("__CMDLET-ID__", null);
		boolean entitlement = mapped != null && "AddOrRemovePoolEntitlement".equals(mapped[0]) && cmdlet != null;
		if (request.getBool("__CMDLET-END__", false)) {
			Collected collected = entitlement ? entitlements.remove(cmdlet) : null;
			if (collected == null) {
				return MessageHandler.MsgOk;
			}
			PropertyBag entitlementBag = new PropertyBag();
			for (Map.Entry<String, List<String>> pool : collected.sids.entrySet()) {
				PropertyBag sids = new PropertyBag();
				for (String sid : pool.getValue()) {
					sids.add("sid", sid);
				}
				entitlementBag.addBag(pool.getKey(), sids);
			}
			collected.first.setBag("entitlementBag", entitlementBag);
			collected.first.set(mapped[1], mapped[2]);
			return MessageHandler.SendMsg(ADMIN_SERVICE, mapped[0], collected.first, response);
		}
		if (entitlement) {
			entitlements.computeIfAbsent(cmdlet, id -> new Collected(request)).sids
					.computeIfAbsent(request.get("Pool_id", null), pool -> new ArrayList<String>())
					.add(request.get("Sid", null));
			return MessageHandler.MsgOk;
		}
		if (mapped == null) {
			return MessageHandler.SendMsg(ADMIN_SERVICE, hint, request, response);
		}
		if (mapped[1] != null) {
			request.set(mapped[1], mapped[2]);
		}
		if (hint.toLowerCase(Locale.ROOT).endsWith("acceptanycert")) {
			request.set("overrideCertCheck", "true");
		}
		return MessageHandler.SendMsg(ADMIN_SERVICE, mapped[0], request, response);
	}
}
