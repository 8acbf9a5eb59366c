/*
 * Stand-in for the product's directory server (ADAM, LDAP over JNDI) and for the Active
 * Directory the winauth service searches: one UnboundID in-memory LDAP server holding the
 * product suffix (DC=vdi,DC=vmware,DC=int), the global suffix (dc=vdiglobal,dc=vmware,dc=int)
 * and an Active Directory suffix (DC=ad,DC=test), seeded from directory/seed.ldif. Schema
 * checking is off; the GSS-SPNEGO bind takes the tokens the winauth stand-in issues
 * (WinAuthDirectoryHandler); every entry returned carries distinguishedName; a "member" value
 * written as <SID=S-1-...> becomes the DN of the foreign security principal of that SID, which
 * is created when missing; the back links of the product's linked attributes (pae-...DN ->
 * pae-...DNOf on the entry named) are kept up to date. As the installed server's directory holds them, the stand-in writes
 * the pooled contexts' settings (pae_ldap_principal.properties, on the class path) and, on
 * request, this server's own entry under OU=Server,OU=Properties. As the message framework's
 * configuration watcher does, a change to an entry under OU=Properties is broadcast on the
 * message framework: Category "Events Database" under OU=Database, else "Properties", and the
 * entry as Target.
 */
package com.vmware.vdi.directory.standin;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.listener.InMemoryRequestHandler;
import com.unboundid.ldap.listener.InMemorySASLBindHandler;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedAddRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedAddResult;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedDeleteRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedDeleteResult;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedModifyResult;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedModifyRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSearchEntry;
import com.unboundid.ldap.listener.interceptor.InMemoryOperationInterceptor;
import com.unboundid.asn1.ASN1OctetString;
import com.unboundid.ldap.sdk.AddRequest;
import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.BindResult;
import com.unboundid.ldap.sdk.Control;
import com.unboundid.ldap.sdk.DN;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;
import com.unboundid.ldap.sdk.ModifyRequest;
import com.unboundid.ldap.sdk.ResultCode;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.unboundid.ldap.sdk.SearchScope;
import com.unboundid.ldif.LDIFReader;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.vmware.vdi.common.winauth.WinAuthUtils;
import com.vmware.vdi.mfwj.MessageHandler;
import com.vmware.vdi.mfwj.PropertyBag;

public final class DirectoryStandIn {

	public static final String ROOT_DN = "DC=vdi,DC=vmware,DC=int";
	public static final String GLOBAL_ROOT_DN = "dc=vdiglobal,dc=vmware,dc=int";
	public static final String AD_ROOT_DN = "DC=ad,DC=test";
	public static final String FSP_DN = "CN=ForeignSecurityPrincipals," + ROOT_DN;

	/** The setting naming the port to listen on (loopback); 0 or unset: a free port. */
	public static final String PORT_SETTING = "directory.standin.port";

	private static final String SID_PREFIX = "<SID=";

	private static DirectoryStandIn running;

	private final InMemoryDirectoryServer server;

	private DirectoryStandIn(int port) throws LDAPException {
		InMemoryDirectoryServerConfig cfg = new InMemoryDirectoryServerConfig(ROOT_DN, GLOBAL_ROOT_DN, AD_ROOT_DN);
		// With no schema, entries of any class and attributes of any name are stored, unlike
		// Active Directory and ADAM, which reject what their schema does not define.
		cfg.setSchema(null);
		cfg.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), port, null));
		cfg.addSASLBindHandler(new SpnegoBindHandler());
		cfg.addInMemoryOperationInterceptor(new Interceptor());
		server = new InMemoryDirectoryServer(cfg);
		try (InputStream in = DirectoryStandIn.class.getResourceAsStream("/directory/seed.ldif")) {
			server.importFromLDIF(true, new LDIFReader(in));
		} catch (java.io.IOException e) {
			throw new LDAPException(ResultCode.LOCAL_ERROR, "Cannot read the seed LDIF", e);
		}
	}

	/**
	 * Starts the directory (once per process) on the port the setting names, and points the
	 * product's directory settings (ADAM_URL, ADAM_ROOT_DN, ADAM_GLOBAL_ROOT_DN and the pooled
	 * contexts' ldap_provider_url/ldap_provider_global_url, as system properties and in the
	 * pae_ldap_principal.properties the pools read from the class path) at it. Also registers
	 * the winauth stand-in that answers user lookups and SASL tokens for this directory, and the
	 * ws_admin stand-in that answers the admin utilities' directory queries.
	 */
	public static synchronized DirectoryStandIn start() throws LDAPException {
		if (running == null) {
			DirectoryStandIn ds = new DirectoryStandIn(Integer.getInteger(PORT_SETTING, 0));
			ds.server.startListening();
			String url = "ldap://127.0.0.1:" + ds.getPort();
			System.setProperty("ADAM_URL", url);
			System.setProperty("ADAM_ROOT_DN", ROOT_DN);
			System.setProperty("ADAM_GLOBAL_ROOT_DN", GLOBAL_ROOT_DN);
			System.setProperty("ldap_provider_url", url + "/" + ROOT_DN);
			System.setProperty("ldap_provider_global_url", url + "/" + GLOBAL_ROOT_DN);
			writeLdapPrincipalProperties(url);
			running = ds;
			WinAuthDirectoryHandler.register(ds);
			AdminDirectoryHandler.register(ds);
		}
		return running;
	}

	public static synchronized void stop() {
		if (running != null) {
			running.server.shutDown(true);
			running = null;
		}
	}

	/**
	 * Writes pae_ldap_principal.properties over the copy the class path yields first, else
	 * beside the stand-in's classes (a folder on the class path).
	 */
	private static void writeLdapPrincipalProperties(String url) throws LDAPException {
		String name = "pae_ldap_principal.properties";
		try {
			URL found = DirectoryStandIn.class.getClassLoader().getResource(name);
			Path file = found != null && "file".equals(found.getProtocol()) ? Paths.get(found.toURI())
					: Paths.get(DirectoryStandIn.class.getProtectionDomain().getCodeSource().getLocation().toURI())
							.resolve(name);
			Files.write(file, Arrays.asList("ldap_provider_url=" + url + "/" + ROOT_DN,
					"ldap_provider_global_url=" + url + "/" + GLOBAL_ROOT_DN));
		} catch (IOException | URISyntaxException e) {
			throw new LDAPException(ResultCode.LOCAL_ERROR, "Cannot write " + name, e);
		}
	}

	/**
	 * Adds this server's entry, CN=<NetBIOS name>,OU=Server,OU=Properties, with the name agents
	 * and the events server connect to (pae-AgentConnectToFQHN), unless it is there. Its classes
	 * include pae-VDMProperties' superclass, as ADAM holds them (the monitors list servers by it).
	 */
	public void addServerEntry() throws LDAPException {
		String dn = "CN=" + WinAuthUtils.getNetBIOSComputerName() + ",OU=Server,OU=Properties," + ROOT_DN;
		if (server.getEntry(dn) == null) {
			server.add(new Entry(dn, new Attribute("objectClass", "pae-PropertyObject", "pae-VDMProperties"),
					new Attribute("cn", WinAuthUtils.getNetBIOSComputerName()),
					new Attribute("pae-AgentConnectToFQHN", WinAuthUtils.getLocalComputerName())));
		}
	}

	/** The password the AD suffix holds for "AD\\account"; null when there is none. */
	public String passwordOf(String account) {
		String[] parts = account.split("\\\\", 2);
		if (parts.length < 2 || !parts[0].equalsIgnoreCase("AD")) {
			return null;
		}
		try {
			List<SearchResultEntry> found = server.search(AD_ROOT_DN, SearchScope.SUB, Filter.createANDFilter(
					Filter.createEqualityFilter("objectClass", "user"),
					Filter.createEqualityFilter("sAMAccountName", parts[1]))).getSearchEntries();
			return found.isEmpty() ? null : found.get(0).getAttributeValue("userPassword");
		} catch (LDAPException e) {
			return null;
		}
	}

	public int getPort() {
		return server.getListenPort();
	}

	/** The in-process server, for the winauth stand-in's lookups. */
	InMemoryDirectoryServer server() {
		return server;
	}

	/** The token the winauth stand-in issues for a user and this bind handler accepts. */
	static byte[] tokenFor(String userDn) {
		return ("WINAUTH-SPNEGO:" + userDn).getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * GSS-SPNEGO bind: accepts a token the winauth stand-in issued for a user of the AD suffix
	 * and binds as that user; anything else is refused.
	 */
	private final class SpnegoBindHandler extends InMemorySASLBindHandler {
		@Override
		public String getSASLMechanismName() {
			return "GSS-SPNEGO";
		}

		@Override
		public BindResult processSASLBind(InMemoryRequestHandler handler, int messageID, DN bindDN,
				ASN1OctetString credentials, List<Control> controls) {
			String token = credentials == null ? "" : credentials.stringValue();
			String prefix = "WINAUTH-SPNEGO:";
			try {
				// The token is plain text naming a DN, not the Kerberos or NTLM token a real
				// GSS-SPNEGO bind carries. Any entry that exists anywhere on this server is bound
				// as, with no password check, not only users of the AD suffix.
				if (token.startsWith(prefix)) {
					DN user = new DN(token.substring(prefix.length()));
					if (handler.getEntry(user) != null) {
						handler.setAuthenticatedDN(user);
						// The final token completes the client's side of the exchange.
						return new BindResult(messageID, ResultCode.SUCCESS, null, null, null, null,
								new ASN1OctetString(tokenFor(user.toString())));
					}
				}
			} catch (LDAPException e) {
				// not a DN: refused below
			}
			return new BindResult(messageID, ResultCode.INVALID_CREDENTIALS, "Token not accepted", null, null, null);
		}
	}

	private final class Interceptor extends InMemoryOperationInterceptor {
		@Override
		public void processSearchEntry(InMemoryInterceptedSearchEntry request) {
			SearchResultEntry e = request.getSearchEntry();
			if (!e.hasAttribute("distinguishedName")) {
				Entry copy = e.duplicate();
				copy.addAttribute("distinguishedName", e.getDN());
				request.setSearchEntry(copy);
			}
		}

		@Override
		public void processAddRequest(InMemoryInterceptedAddRequest request) throws LDAPException {
			AddRequest add = request.getRequest().duplicate();
			Attribute member = add.getAttribute("member");
			if (member != null) {
				add.replaceAttribute(new Attribute("member", resolveSids(member.getValues())));
				request.setRequest(add);
			}
		}

		@Override
		public void processAddResult(InMemoryInterceptedAddResult result) {
			if (result.getResult().getResultCode() == ResultCode.SUCCESS) {
				Entry added = result.getRequest().toEntry();
				updateBackLinks(added.getDN(), Collections.<String, Set<String>>emptyMap(), forwardLinks(added));
				broadcastChange(added.getDN());
			}
		}

		@Override
		public void processDeleteResult(InMemoryInterceptedDeleteResult result) {
			if (result.getResult().getResultCode() == ResultCode.SUCCESS) {
				broadcastChange(result.getRequest().getDN());
			}
		}

		@Override
		public void processDeleteRequest(InMemoryInterceptedDeleteRequest request) {
			String dn = request.getRequest().getDN();
			Entry old = entryOrNull(dn);
			if (old != null) {
				updateBackLinks(dn, forwardLinks(old), Collections.<String, Set<String>>emptyMap());
			}
		}

		@Override
		public void processModifyResult(InMemoryInterceptedModifyResult result) {
			Map<String, Set<String>> before = linksBefore.remove(result.getRequest());
			if (before != null && result.getResult().getResultCode() == ResultCode.SUCCESS) {
				String dn = result.getRequest().getDN();
				Entry now = entryOrNull(dn);
				updateBackLinks(dn, before, now == null ? Collections.<String, Set<String>>emptyMap() : forwardLinks(now));
				broadcastChange(dn);
			}
		}

		@Override
		public void processModifyRequest(InMemoryInterceptedModifyRequest request) throws LDAPException {
			Entry current = entryOrNull(request.getRequest().getDN());
			if (current != null) {
				linksBefore.put(request.getRequest(), forwardLinks(current));
			}
			ModifyRequest mod = request.getRequest().duplicate();
			List<Modification> mods = new ArrayList<>();
			boolean changed = false;
			for (Modification m : mod.getModifications()) {
				if (m.getAttributeName().equalsIgnoreCase("member") && m.getValues().length > 0) {
					mods.add(new Modification(m.getModificationType(), "member", resolveSids(m.getValues())));
					changed = true;
				} else {
					mods.add(m);
				}
			}
			if (changed) {
				request.setRequest(new ModifyRequest(mod.getDN(), mods, mod.getControls()));
			}
		}
	}

	/** Broadcasts the change of an entry under OU=Properties to the framework's services. */
	private static void broadcastChange(String dn) {
		try {
			if (DN.isDescendantOf(dn, "OU=Properties," + ROOT_DN, false)) {
				PropertyBag settings = new PropertyBag();
				settings.set("Category", DN.isDescendantOf(dn, "OU=Database,OU=Properties," + ROOT_DN, false)
						? "Events Database" : "Properties");
				settings.set("Target", dn);
				MessageHandler.BroadcastMsg("TomcatService", "Reconfigure", settings);
			}
		} catch (LDAPException e) {
			// not a DN of this directory: nothing to tell
		}
	}

	/** The forward links of a modify request's entry before the change, until its result. */
	private final Map<Object, Map<String, Set<String>>> linksBefore = new java.util.concurrent.ConcurrentHashMap<>();

	/**
	 * The linked attributes of an entry, as the product's schema pairs them: a "pae-...DN"
	 * attribute holding DNs, whose back link "pae-...DNOf" the directory keeps on each entry
	 * named (as ADAM does for linked attributes).
	 */
	private static Map<String, Set<String>> forwardLinks(Entry e) {
		Map<String, Set<String>> links = new HashMap<>();
		for (Attribute a : e.getAttributes()) {
			String name = a.getName();
			if (name.regionMatches(true, 0, "pae-", 0, 4) && name.toLowerCase().endsWith("dn")) {
				Set<String> values = new HashSet<>();
				for (String v : a.getValues()) {
					values.add(v);
				}
				links.put(name, values);
			}
		}
		return links;
	}

	/** Adds the back links of new forward values and removes those of dropped ones. */
	private void updateBackLinks(String dn, Map<String, Set<String>> before, Map<String, Set<String>> after) {
		Set<String> names = new HashSet<>(before.keySet());
		names.addAll(after.keySet());
		for (String name : names) {
			Set<String> old = before.getOrDefault(name, Collections.<String>emptySet());
			Set<String> now = after.getOrDefault(name, Collections.<String>emptySet());
			for (String target : now) {
				if (!old.contains(target)) {
					backLink(target, name + "Of", dn, ModificationType.ADD);
				}
			}
			for (String target : old) {
				if (!now.contains(target)) {
					backLink(target, name + "Of", dn, ModificationType.DELETE);
				}
			}
		}
	}

	private Entry entryOrNull(String dn) {
		try {
			return server.getEntry(dn);
		} catch (LDAPException e) {
			return null;
		}
	}

	private void backLink(String target, String attribute, String dn, ModificationType type) {
		try {
			// A forward value that names no entry is still stored and just gets no back link.
			// Active Directory instead refuses a linked value whose target does not exist.
			if (server.getEntry(target) != null) {
				server.modify(target, new Modification(type, attribute, dn));
			}
		} catch (LDAPException e) {
			// the target is not an entry of this directory, or already (not) linked
		}
	}

	/**
	 * Turns each <SID=...> value into its foreign security principal's DN, adding the principal
	 * entry when it is not there yet.
	 */
	private String[] resolveSids(String[] values) throws LDAPException {
		String[] out = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			String v = values[i].trim();
			if (v.regionMatches(true, 0, SID_PREFIX, 0, SID_PREFIX.length()) && v.endsWith(">")) {
				String sid = v.substring(SID_PREFIX.length(), v.length() - 1);
				String dn = "CN=" + sid + "," + FSP_DN;
				if (server.getEntry(dn) == null) {
					server.add(new Entry(dn, new Attribute("objectClass", "foreignSecurityPrincipal"),
							new Attribute("cn", sid)));
				}
				out[i] = dn;
			} else {
				out[i] = values[i];
			}
		}
		return out;
	}
}
