/*
 * Stand-in for the native "ws_admin" plug-in's directory side (the admin utilities' queries of
 * the broker's Active Directory), answered over the directory stand-in's Active Directory suffix
 * (DirectoryStandIn.AD_ROOT_DN). Only the messages the callers of AdminUtils send that this
 * directory can answer: the domain's mode (getDomainType), a user's entitlement groups
 * (getEntitlementGroups) and the owner of a desktop's machine (setVMOwnership). Registered with the message framework router by DirectoryStandIn.start().
 */
package com.vmware.vdi.directory.standin;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.unboundid.ldap.sdk.SearchScope;
import com.vmware.vdi.mfwj.MessageHandler;
import com.vmware.vdi.mfwj.MfwRouter;
import com.vmware.vdi.mfwj.PropertyBag;
import com.vmware.vdi.mfwj.binaryResp;

import java.nio.ByteBuffer;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class AdminDirectoryHandler implements MfwRouter.QueueHandler {

	private final DirectoryStandIn directory;

	private AdminDirectoryHandler(DirectoryStandIn directory) {
		this.directory = directory;
	}

	static void register(DirectoryStandIn directory) {
		MfwRouter.registerHandler("ws_admin", new AdminDirectoryHandler(directory));
	}

	@Override
	public int handle(String hint, PropertyBag request, PropertyBag response, ByteBuffer data, binaryResp binaryOut)
			throws Exception {
		switch (hint) {
		case "getDomainType": {
			// The domain's own entry says whether it still takes NT4 controllers (ntMixedDomain 1).
			Entry domain = directory.server().getEntry(DirectoryStandIn.AD_ROOT_DN);
			response.set("isMixedMode", Boolean.toString(!"0".equals(domain.getAttributeValue("ntMixedDomain"))));
			return MessageHandler.MsgOk;
		}
		case "getEntitlementGroups":
			return entitlementGroups(request, response);
		case "setVMOwnership":
			return vmOwnership(request, response);
		default:
			response.setError("ws_admin: unknown message " + hint);
			return MessageHandler.MsgError;
		}
	}

	/**
	 * One item per SID: the user's own first when asked (includeUserSID), then the user's groups
	 * (WinAuthDirectoryHandler.groupSids).
	 */
	private int entitlementGroups(PropertyBag request, PropertyBag response) throws LDAPException {
		String sid = request.get("SID", "");
		List<SearchResultEntry> found = directory.server().search(DirectoryStandIn.AD_ROOT_DN, SearchScope.SUB,
				Filter.createEqualityFilter("objectSid", sid)).getSearchEntries();
		if (found.isEmpty()) {
			response.setError(1332, "No mapping between account names and security IDs was done.");
			return MessageHandler.MsgError;
		}
		Set<String> sids = new LinkedHashSet<>();
		if (request.getBool("includeUserSID", false)) {
			sids.add(sid);
		}
		sids.addAll(WinAuthDirectoryHandler.groupSids(directory.server(), found.get(0)));
		for (String s : sids) {
			response.add("SID", s);
		}
		return MessageHandler.MsgOk;
	}

	/**
	 * The machine of that display name among the desktop's pool members gets the user's SID as its
	 * owner (pae-SIDString), or loses its owner with removeAssignment.
	 */
	private int vmOwnership(PropertyBag request, PropertyBag response) throws LDAPException {
		InMemoryDirectoryServer ds = directory.server();
		Entry desktop = ds.getEntry("CN=" + request.get("desktop", "") + ",OU=Applications," + DirectoryStandIn.ROOT_DN);
		Entry pool = desktop == null ? null : ds.getEntry(desktop.getAttributeValue("pae-Servers"));
		String[] members = pool == null ? null : pool.getAttributeValues("pae-MemberDN");
		for (int i = 0; members != null && i < members.length; i++) {
			Entry vm = ds.getEntry(members[i]);
			if (vm != null && request.get("machineName", "").equalsIgnoreCase(vm.getAttributeValue("pae-DisplayName"))) {
				String[] owner = "true".equals(request.get("removeAssignment", "")) ? new String[0]
						: new String[] { request.get("sid", "") };
				ds.modify(vm.getDN(), new Modification(ModificationType.REPLACE, "pae-SIDString", owner));
				return MessageHandler.MsgOk;
			}
		}
		response.setError("ws_admin: no machine " + request.get("machineName", "") + " in desktop "
				+ request.get("desktop", ""));
		return MessageHandler.MsgError;
	}
}
