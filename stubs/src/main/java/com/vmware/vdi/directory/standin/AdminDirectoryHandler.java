/*
 * Stand-in for the native "ws_admin" plug-in's directory side (the admin utilities' queries of
 * the broker's Active Directory), answered over the directory stand-in's Active Directory suffix
 * (DirectoryStandIn.AD_ROOT_DN). Only the messages the callers of AdminUtils send that this
 * directory can answer: the domain's mode (getDomainType) and a user's entitlement groups
 * (getEntitlementGroups). Registered with the message framework router by DirectoryStandIn.start().
 */
package com.vmware.vdi.directory.standin;

import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.unboundid.ldap.sdk.SearchScope;
import com.vmware.vdi.mfwj.MessageHandler;
import com.vmware.vdi.mfwj.MfwRouter;
import com.vmware.vdi.mfwj.PropertyBag;
import com.vmware.vdi.mfwj.binaryResp;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Deque;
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
		default:
			response.setError("ws_admin: unknown message " + hint);
			return MessageHandler.MsgError;
		}
	}

	/**
	 * One item per SID: the user's own first when asked (includeUserSID), then every group the
	 * user is a member of, directly or through other groups (memberOf).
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
		Set<String> seen = new LinkedHashSet<>();
		Deque<String> groups = new ArrayDeque<>();
		String[] direct = found.get(0).getAttributeValues("memberOf");
		for (int i = 0; direct != null && i < direct.length; i++) {
			groups.add(direct[i]);
		}
		while (!groups.isEmpty()) {
			String dn = groups.poll();
			Entry group = seen.add(dn.toLowerCase()) ? directory.server().getEntry(dn) : null;
			if (group != null) {
				sids.add(group.getAttributeValue("objectSid"));
				String[] up = group.getAttributeValues("memberOf");
				for (int i = 0; up != null && i < up.length; i++) {
					groups.add(up[i]);
				}
			}
		}
		for (String s : sids) {
			response.add("SID", s);
		}
		return MessageHandler.MsgOk;
	}
}
