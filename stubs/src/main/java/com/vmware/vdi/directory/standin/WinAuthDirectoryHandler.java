/*
 * Stand-in for the native "winauth" service's directory side (Windows logon, user lookups and
 * the SASL GSS-SPNEGO exchange with the directory), answered over the directory stand-in's
 * Active Directory suffix (DirectoryStandIn.AD_ROOT_DN). Registered with the message framework
 * router by DirectoryStandIn.start(); in the other programs of this machine (no directory stand-in
 * in their process) by the router's NativeServices, over LDAP to the directory ADAM_URL names (a
 * running server's stand-in, which holds the AD suffix). The licence check (checkSerial) and
 * every message not answered here go on to the router's own winauth stand-in, which refuses every
 * licence.
 */
package com.vmware.vdi.directory.standin;

import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPConnectionPool;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.LDAPInterface;
import com.unboundid.ldap.sdk.LDAPURL;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.unboundid.ldap.sdk.SearchScope;
import com.unboundid.ldap.sdk.SingleServerSet;
import com.vmware.vdi.mfwj.MessageHandler;
import com.vmware.vdi.mfwj.MfwRouter;
import com.vmware.vdi.mfwj.PropertyBag;
import com.vmware.vdi.mfwj.binaryResp;
import com.vmware.vdi.mfwj.standin.WinAuthStandIn;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class WinAuthDirectoryHandler implements MfwRouter.QueueHandler {

	/** The account the process (service) runs as. */
	static final String PROCESS_USER = "administrator";

	private final LDAPInterface directory;
	private final WinAuthStandIn licence = new WinAuthStandIn();
	/** Logon handle -> user entry DN. */
	private final Map<String, String> userContexts = new ConcurrentHashMap<>();
	/** SASL handle -> user entry DN. */
	private final Map<String, String> saslContexts = new ConcurrentHashMap<>();
	/** SASL handle -> security context with another service. */
	private final Map<String, SaslSecurityContext> securityContexts = new ConcurrentHashMap<>();

	private WinAuthDirectoryHandler(LDAPInterface directory) {
		this.directory = directory;
	}

	static void register(DirectoryStandIn directory) {
		MfwRouter.registerHandler("winauth", new WinAuthDirectoryHandler(directory.server()));
	}

	/** The handler over the directory at that URL, connected at its first message. */
	public static MfwRouter.QueueHandler over(String adamUrl) {
		try {
			LDAPURL url = new LDAPURL(adamUrl);
			return new WinAuthDirectoryHandler(
					new LDAPConnectionPool(new SingleServerSet(url.getHost(), url.getPort()), null, 0, 4));
		} catch (LDAPException e) {
			throw new IllegalArgumentException("ADAM_URL " + adamUrl + ": " + e.getMessage(), e);
		}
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
			PropertyBag auth = request.getBag("authparams");
			String target = auth == null ? null : auth.get("target", null);
			if (request.getBool("ActAsServer", false) || (target != null && !target.startsWith("ldap/"))) {
				// a security context with another service (SSPI), not the directory's bind
				SearchResultEntry u = directory.getEntry(user);
				SaslSecurityContext c = request.getBool("ActAsServer", false)
						? SaslSecurityContext.acceptor("host", domainOf(user), this::passwordOf)
						: SaslSecurityContext.initiator(target, u.getAttributeValue("sAMAccountName"),
								u.getAttributeValue("userPassword"), domainOf(user));
				securityContexts.put(handle, c);
				response.set("saslCtx", handle);
				MfwRouter.reply(binaryOut, c.initialToken());
				return MessageHandler.MsgOk;
			}
			saslContexts.put(handle, user);
			response.set("saslCtx", handle);
			MfwRouter.reply(binaryOut, DirectoryStandIn.tokenFor(user));
			return MessageHandler.MsgOk;
		}
		case "consumeToken": {
			SaslSecurityContext c = securityContexts.get(request.get("saslCtx", ""));
			if (c != null) {
				MfwRouter.reply(binaryOut, c.consume(MfwRouter.bytes(data)));
				response.setBool("complete", c.isComplete());
				return MessageHandler.MsgOk;
			}
			// The directory's bind answer completes the exchange; it sends no further token.
			if (!saslContexts.containsKey(request.get("saslCtx", ""))) {
				response.setError("Unknown SASL context");
				return MessageHandler.MsgError;
			}
			response.setBool("complete", true);
			return MessageHandler.MsgOk;
		}
		case "getCapabilities":
			// The directory's bind is authentication only; a context with another service has
			// confidentiality and integrity (CONFIDENTIALITY | INTEGRITY).
			response.setInt("negotiatedAttributes",
					securityContexts.containsKey(request.get("saslCtx", "")) ? 0x10010 : 0);
			response.setInt("cbMaxToken", 65536);
			response.setInt("maxBufferSize", 65536);
			response.setInt("maxRawSendSize", 65536);
			return MessageHandler.MsgOk;
		case "wrap":
		case "unwrap": {
			SaslSecurityContext c = securityContexts.get(request.get("saslCtx", ""));
			if (c == null) {
				response.setError("Unknown SASL context");
				return MessageHandler.MsgError;
			}
			byte[] in = MfwRouter.bytes(data);
			MfwRouter.reply(binaryOut, "wrap".equals(hint) ? c.wrap(in) : c.unwrap(in));
			return MessageHandler.MsgOk;
		}
		case "releaseSASLCtx": {
			saslContexts.remove(request.get("saslCtx", ""));
			SaslSecurityContext c = securityContexts.remove(request.get("saslCtx", ""));
			if (c != null) {
				c.dispose();
			}
			return MessageHandler.MsgOk;
		}
		case "baseADQuery":
			return adQuery(request, response);
		case "upnToSID":
			return upnToSid(request, response);
		case "getDomainMap":
			return domainMap(request, response);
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
	 * the user name. A domain given (not null or empty) must be one the AD suffix holds.
	 */
	private int logon(PropertyBag request, PropertyBag response) throws LDAPException {
		String username = request.get("username", "");
		String domain = request.get("domain", "");
		SearchResultEntry e = findUser(username);
		// The password is compared as text with the userPassword the suffix holds, where a Windows
		// logon checks it against keys the domain controller derives from it.
		if (e == null || !request.get("password", "").equals(e.getAttributeValue("userPassword"))
				|| !(domain == null || domain.isEmpty() || holdsDomain(domain))) {
			response.setError(1326, "The user name or password is incorrect.");
			return MessageHandler.MsgError;
		}
		String handle = UUID.randomUUID().toString();
		userContexts.put(handle, e.getDN());
		response.set("userCtx", handle);
		// Every logon reports domain AD, even for a user of another domain below the suffix, where
		// Windows reports the user's own domain.
		response.set("domain", "AD");
		response.set("username", e.getAttributeValue("sAMAccountName"));
		return MessageHandler.MsgOk;
	}

	private int userInfo(PropertyBag request, PropertyBag response) throws LDAPException {
		String dn = userDn(request.get("userCtx", null));
		SearchResultEntry e = dn == null ? null : directory.getEntry(dn);
		if (e == null) {
			response.setError("Unknown user context");
			return MessageHandler.MsgError;
		}
		response.set("username", e.getAttributeValue("sAMAccountName"));
		response.set("domain", "AD");
		response.set("upn", e.getAttributeValue("userPrincipalName"));
		response.set("sid", e.getAttributeValue("objectSid"));
		// UserContext reads the SID under this name.
		response.set("userSID", e.getAttributeValue("objectSid"));
		PropertyBag groups = new PropertyBag();
		for (String sid : groupSids(directory, e)) {
			groups.add("sid", sid);
		}
		response.addBag("groups", groups);
		return MessageHandler.MsgOk;
	}

	/**
	 * The SIDs of the groups a user is in, as the user's token holds them: its primary group (the
	 * group of the user's domain whose RID is primaryGroupID) and every group of its memberOf,
	 * directly or through other groups.
	 */
	static Set<String> groupSids(LDAPInterface directory, Entry user) throws LDAPException {
		Deque<String> groups = new ArrayDeque<>();
		String sid = user.getAttributeValue("objectSid");
		String primary = user.getAttributeValue("primaryGroupID");
		if (sid != null && primary != null) {
			for (SearchResultEntry g : directory.search(DirectoryStandIn.AD_ROOT_DN, SearchScope.SUB,
					Filter.createEqualityFilter("objectSid", sid.substring(0, sid.lastIndexOf('-') + 1) + primary))
					.getSearchEntries()) {
				groups.add(g.getDN());
			}
		}
		String[] direct = user.getAttributeValues("memberOf");
		groups.addAll(direct == null ? Arrays.<String>asList() : Arrays.asList(direct));
		Set<String> sids = new LinkedHashSet<>();
		Set<String> seen = new HashSet<>();
		while (!groups.isEmpty()) {
			String dn = groups.poll();
			Entry group = seen.add(dn.toLowerCase()) ? directory.getEntry(dn) : null;
			if (group != null) {
				sids.add(group.getAttributeValue("objectSid"));
				String[] up = group.getAttributeValues("memberOf");
				groups.addAll(up == null ? Arrays.<String>asList() : Arrays.asList(up));
			}
		}
		return sids;
	}

	/**
	 * One answer item per entry of the AD suffix matching the filter; its sub-bag holds the asked
	 * attributes (all when none are asked) with distinguishedName always among them. A base DN of
	 * "GC:" (the global catalog) alone or none searches the whole suffix.
	 */
	private int adQuery(PropertyBag request, PropertyBag response) throws LDAPException {
		String base = request.get("baseDn", "GC:");
		// "GC:" or "LDAP:" and an optional "//host/" before the DN name the server: there is one.
		base = base.replaceFirst("(?i)^(GC|LDAP):(//[^/]*/?)?", "");
		if (base.isEmpty()) {
			base = DirectoryStandIn.AD_ROOT_DN;
		}
		String scope = request.get("searchScope", "subtree");
		SearchScope s = "base".equals(scope) ? SearchScope.BASE
				: "one level".equals(scope) ? SearchScope.ONE : SearchScope.SUB;
		java.util.List<String> attrs = new java.util.ArrayList<>();
		PropertyBag asked = request.getBag("attributes");
		if (asked != null) {
			attrs.addAll(asked.getAll());
		}
		int max = request.getInt("maxItemsToReturn", 0);
		java.util.List<SearchResultEntry> found;
		try {
			found = directory.search(base, s, sidAsText(Filter.create(request.get("ldapFilter", ""))))
					.getSearchEntries();
		} catch (LDAPException e) {
			response.setError(e.getResultCode().intValue(), e.getMessage());
			return MessageHandler.MsgError;
		}
		int n = 0;
		for (SearchResultEntry e : found) {
			if (max > 0 && n >= max) {
				break;
			}
			PropertyBag entry = new PropertyBag();
			for (com.unboundid.ldap.sdk.Attribute a : e.getAttributes()) {
				if (attrs.isEmpty() || attrs.stream().anyMatch(a.getBaseName()::equalsIgnoreCase)) {
					for (String v : a.getValues()) {
						entry.add(attrs.isEmpty() ? a.getBaseName() : asNamed(attrs, a.getBaseName()), v);
					}
				}
			}
			if (!entry.contains("distinguishedName")) {
				entry.add("distinguishedName", e.getDN());
			}
			response.addBag("entry" + n++, entry);
		}
		return MessageHandler.MsgOk;
	}

	/**
	 * The SID of the user with that UPN. A user of another domain than the AD suffix's own (a
	 * domain entry below it) is found only with a context (primary or secondary) of a user of
	 * that domain; otherwise the error names the domain, so the caller may retry with
	 * credentials for it.
	 */
	private int upnToSid(PropertyBag request, PropertyBag response) throws LDAPException {
		SearchResultEntry e = findUser(request.get("UPN", ""));
		if (e == null) {
			response.setError(1332, "No mapping between account names and security IDs was done.");
			return MessageHandler.MsgError;
		}
		String domain = domainOf(e.getDN());
		if (!domain.equalsIgnoreCase(domainOf(DirectoryStandIn.AD_ROOT_DN))) {
			java.util.List<String> contexts = new java.util.ArrayList<>();
			contexts.add(request.get("userCtx", null));
			PropertyBag secondary = request.getBag("secondaryUserCtx");
			if (secondary != null) {
				contexts.addAll(secondary.getAll("userCtx"));
			}
			boolean reachable = false;
			for (String c : contexts) {
				String dn = userDn(c);
				reachable |= dn != null && domain.equalsIgnoreCase(domainOf(dn));
			}
			if (!reachable) {
				response.setError(5, "Access is denied.");
				// The NetBIOS name is taken as the first DNS label, upper-cased, where an AD
				// domain's NetBIOS name may differ from it (flatName, as holdsDomain reads it).
				response.set("ErrorNetbiosDomain", domain.substring(0, domain.indexOf('.')).toUpperCase());
				response.set("ErrorDnsDomain", domain);
				return MessageHandler.MsgError;
			}
		}
		response.set("sid", e.getAttributeValue("objectSid"));
		return MessageHandler.MsgOk;
	}

	/**
	 * Whether the AD suffix holds a domain with that DNS or NetBIOS name: a domain entry (NetBIOS
	 * name its first label) or a trusted domain (trustPartner, flatName).
	 */
	private boolean holdsDomain(String name) throws LDAPException {
		for (SearchResultEntry d : directory.search(DirectoryStandIn.AD_ROOT_DN, SearchScope.SUB,
				Filter.createORFilter(Filter.createEqualityFilter("objectClass", "domain"),
						Filter.createEqualityFilter("objectClass", "trustedDomain"))).getSearchEntries()) {
			String dns = d.hasAttribute("trustPartner") ? d.getAttributeValue("trustPartner") : domainOf(d.getDN());
			String netbios = d.hasAttribute("flatName") ? d.getAttributeValue("flatName")
					: dns.substring(0, dns.indexOf('.'));
			if (name.equalsIgnoreCase(dns) || name.equalsIgnoreCase(netbios)) {
				return true;
			}
		}
		return false;
	}

	/** The DNS name of the domain an entry is in: its DN's DC components. */
	private static String domainOf(String dn) throws LDAPException {
		StringBuilder d = new StringBuilder();
		for (com.unboundid.ldap.sdk.RDN r : new com.unboundid.ldap.sdk.DN(dn).getRDNs()) {
			if (r.hasAttribute("dc")) {
				d.append(d.length() == 0 ? "" : ".").append(r.getAttributeValues()[0]);
			}
		}
		return d.toString();
	}

	/** The attribute name as the caller spelled it. */
	private static String asNamed(java.util.List<String> asked, String name) {
		return asked.stream().filter(name::equalsIgnoreCase).findFirst().orElse(name);
	}

	/**
	 * The one domain of the AD suffix: NetBIOS name AD, DNS name from the suffix's DC components,
	 * SID the domain part of its users' SIDs. "filterBag" names the one bag asked for.
	 */
	/**
	 * The AD suffix holds objectSid as text; a query gives it in AD's binary form (revision,
	 * sub-authority count, 6-byte authority, little-endian 32-bit sub-authorities).
	 */
	private static Filter sidAsText(Filter f) {
		if (f.getFilterType() == Filter.FILTER_TYPE_AND || f.getFilterType() == Filter.FILTER_TYPE_OR) {
			Filter[] parts = f.getComponents().clone();
			for (int i = 0; i < parts.length; i++) {
				parts[i] = sidAsText(parts[i]);
			}
			return f.getFilterType() == Filter.FILTER_TYPE_AND ? Filter.createANDFilter(parts) : Filter.createORFilter(parts);
		}
		byte[] b = f.getFilterType() == Filter.FILTER_TYPE_EQUALITY && "objectSid".equalsIgnoreCase(f.getAttributeName())
				? f.getAssertionValueBytes() : null;
		// Only a revision-1 SID passes this check: 8 header bytes plus 4 bytes per sub-authority.
		// Any other value is left unchanged, so a filter that already gives the SID as text still
		// matches.
		if (b == null || b.length < 8 || b[0] != 1 || b.length != 8 + 4 * b[1]) {
			return f;
		}
		long authority = 0;
		for (int i = 2; i < 8; i++) {
			authority = (authority << 8) | (b[i] & 0xff);
		}
		StringBuilder sid = new StringBuilder("S-1-").append(authority);
		ByteBuffer subs = ByteBuffer.wrap(b, 8, 4 * b[1]).order(java.nio.ByteOrder.LITTLE_ENDIAN);
		while (subs.hasRemaining()) {
			sid.append('-').append(subs.getInt() & 0xffffffffL);
		}
		return Filter.createEqualityFilter("objectSid", sid.toString());
	}

	private int domainMap(PropertyBag request, PropertyBag response) throws LDAPException {
		String dns = DirectoryStandIn.AD_ROOT_DN.replaceAll("(?i)DC=", "").replace(',', '.');
		SearchResultEntry admin = findUser(PROCESS_USER);
		String sid = admin.getAttributeValue("objectSid");
		String want = request.get("filterBag", null);
		if (want == null || "dnsBag".equals(want)) {
			PropertyBag b = new PropertyBag();
			b.add("AD", dns);
			response.addBag("dnsBag", b);
		}
		if (want == null || "sidBag".equals(want)) {
			PropertyBag b = new PropertyBag();
			b.add("AD", sid.substring(0, sid.lastIndexOf('-')));
			response.addBag("sidBag", b);
		}
		if (want == null || "primaryDomain".equals(want)) {
			PropertyBag b = new PropertyBag();
			b.add(dns, "");
			response.addBag("primaryDomain", b);
		}
		return MessageHandler.MsgOk;
	}

	/** The account of the AD suffix with the requested SID (WinAuthUtils.getUserInformationFromSid). */
	private int userInformation(PropertyBag request, PropertyBag response) throws LDAPException {
		String sid = request.get("sid", null);
		java.util.List<SearchResultEntry> found = sid == null ? java.util.Collections.<SearchResultEntry>emptyList()
				: directory.search(DirectoryStandIn.AD_ROOT_DN, SearchScope.SUB,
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

	/** The password the AD suffix holds for an account; null when there is none. */
	private String passwordOf(String account) {
		try {
			SearchResultEntry e = findUser(account);
			return e == null ? null : e.getAttributeValue("userPassword");
		} catch (LDAPException e) {
			return null;
		}
	}

	/** The user of the AD suffix with that account name or UPN; null when there is none. */
	private SearchResultEntry findUser(String name) throws LDAPException {
		Filter f = Filter.createANDFilter(Filter.createEqualityFilter("objectClass", "user"),
				Filter.createORFilter(Filter.createEqualityFilter("sAMAccountName", name),
						Filter.createEqualityFilter("userPrincipalName", name)));
		java.util.List<SearchResultEntry> found = directory
				.search(DirectoryStandIn.AD_ROOT_DN, SearchScope.SUB, f).getSearchEntries();
		return found.isEmpty() ? null : found.get(0);
	}
}
