/*
 * Stand-in for the native "winauth" service's directory side (Windows logon, user lookups and
 * the SASL GSS-SPNEGO exchange with the directory), answered over the directory stand-in's
 * Active Directory suffix (DirectoryStandIn.AD_ROOT_DN). Registered with the message framework
 * router by DirectoryStandIn.start(); the licence check (checkSerial) and every message not
 * answered here go on to the router's own winauth stand-in, which refuses every licence.
 */
package com.vmware.vdi.directory.standin;

import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.unboundid.ldap.sdk.SearchScope;
import com.vmware.vdi.mfwj.MessageHandler;
import com.vmware.vdi.mfwj.MfwRouter;
import com.vmware.vdi.mfwj.PropertyBag;
import com.vmware.vdi.mfwj.binaryResp;
import com.vmware.vdi.mfwj.standin.WinAuthStandIn;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class WinAuthDirectoryHandler implements MfwRouter.QueueHandler {

	/** The account the process (service) runs as. */
	static final String PROCESS_USER = "administrator";

	private final DirectoryStandIn directory;
	private final WinAuthStandIn licence = new WinAuthStandIn();
	/** Logon handle -> user entry DN. */
	private final Map<String, String> userContexts = new ConcurrentHashMap<>();
	/** SASL handle -> user entry DN. */
	private final Map<String, String> saslContexts = new ConcurrentHashMap<>();

	private WinAuthDirectoryHandler(DirectoryStandIn directory) {
		this.directory = directory;
	}

	static void register(DirectoryStandIn directory) {
		MfwRouter.registerHandler("winauth", new WinAuthDirectoryHandler(directory));
	}

	@Override
	public int handle(String hint, PropertyBag request, PropertyBag response, ByteBuffer data, binaryResp binaryOut)
			throws Exception {
		switch (hint) {
		case "getUserComputerNames":
			response.set("FullyQualifiedDnsName", "localhost");
			response.set("ComputerNameNetBIOS", "LOCALHOST");
			response.set("DomainName", "AD");
			return MessageHandler.MsgOk;
		case "getUserCtx":
			return logon(request, response);
		case "releaseUserCtx":
			userContexts.remove(request.get("userCtx", ""));
			return MessageHandler.MsgOk;
		case "getUserInfo":
			return userInfo(request, response);
		case "getUserInformation":
			return userInformation(request, response);
		case "initiateSASLAuth": {
			String user = userDn(request.get("userCtx", null));
			if (user == null) {
				response.setError("Unknown user context");
				return MessageHandler.MsgError;
			}
			String handle = UUID.randomUUID().toString();
			saslContexts.put(handle, user);
			response.set("saslCtx", handle);
			MfwRouter.reply(binaryOut, DirectoryStandIn.tokenFor(user));
			return MessageHandler.MsgOk;
		}
		case "consumeToken":
			// The directory's bind answer completes the exchange; it sends no further token.
			if (!saslContexts.containsKey(request.get("saslCtx", ""))) {
				response.setError("Unknown SASL context");
				return MessageHandler.MsgError;
			}
			response.setBool("complete", true);
			return MessageHandler.MsgOk;
		case "getCapabilities":
			// Authentication only: no integrity or confidentiality layer is negotiated.
			response.setInt("negotiatedAttributes", 0);
			response.setInt("cbMaxToken", 65536);
			response.setInt("maxBufferSize", 65536);
			response.setInt("maxRawSendSize", 65536);
			return MessageHandler.MsgOk;
		case "releaseSASLCtx":
			saslContexts.remove(request.get("saslCtx", ""));
			return MessageHandler.MsgOk;
		default:
			return licence.handle(hint, request, response, data, binaryOut);
		}
	}

	/**
	 * A null handle is the process's own account.
	 */
	private String userDn(String userCtx) throws LDAPException {
		if (userCtx == null) {
			SearchResultEntry e = findUser(PROCESS_USER);
			return e == null ? null : e.getDN();
		}
		return userContexts.get(userCtx);
	}

	/**
	 * Logs on with the user's password as the AD suffix holds it (userPassword); a UPN works as
	 * the user name.
	 */
	private int logon(PropertyBag request, PropertyBag response) throws LDAPException {
		String username = request.get("username", "");
		SearchResultEntry e = findUser(username);
		if (e == null || !request.get("password", "").equals(e.getAttributeValue("userPassword"))) {
			response.setError(1326, "The user name or password is incorrect.");
			return MessageHandler.MsgError;
		}
		String handle = UUID.randomUUID().toString();
		userContexts.put(handle, e.getDN());
		response.set("userCtx", handle);
		response.set("domain", "AD");
		response.set("username", e.getAttributeValue("sAMAccountName"));
		return MessageHandler.MsgOk;
	}

	private int userInfo(PropertyBag request, PropertyBag response) throws LDAPException {
		String dn = userDn(request.get("userCtx", null));
		SearchResultEntry e = dn == null ? null : directory.server().getEntry(dn);
		if (e == null) {
			response.setError("Unknown user context");
			return MessageHandler.MsgError;
		}
		response.set("username", e.getAttributeValue("sAMAccountName"));
		response.set("domain", "AD");
		response.set("upn", e.getAttributeValue("userPrincipalName"));
		response.set("sid", e.getAttributeValue("objectSid"));
		return MessageHandler.MsgOk;
	}

	/** The account of the AD suffix with the requested SID (WinAuthUtils.getUserInformationFromSid). */
	private int userInformation(PropertyBag request, PropertyBag response) throws LDAPException {
		String sid = request.get("sid", null);
		java.util.List<SearchResultEntry> found = sid == null ? java.util.Collections.<SearchResultEntry>emptyList()
				: directory.server().search(DirectoryStandIn.AD_ROOT_DN, SearchScope.SUB,
						Filter.createEqualityFilter("objectSid", sid)).getSearchEntries();
		if (found.isEmpty()) {
			response.setError("No account with SID " + sid);
			return MessageHandler.MsgError;
		}
		SearchResultEntry e = found.get(0);
		response.set("sid", sid);
		response.set("domain", "AD");
		response.set("account-name", e.getAttributeValue("sAMAccountName"));
		response.set("cn", e.getAttributeValue("cn"));
		return MessageHandler.MsgOk;
	}

	/** The user of the AD suffix with that account name or UPN; null when there is none. */
	private SearchResultEntry findUser(String name) throws LDAPException {
		Filter f = Filter.createANDFilter(Filter.createEqualityFilter("objectClass", "user"),
				Filter.createORFilter(Filter.createEqualityFilter("sAMAccountName", name),
						Filter.createEqualityFilter("userPrincipalName", name)));
		java.util.List<SearchResultEntry> found = directory.server()
				.search(DirectoryStandIn.AD_ROOT_DN, SearchScope.SUB, f).getSearchEntries();
		return found.isEmpty() ? null : found.get(0);
	}
}
