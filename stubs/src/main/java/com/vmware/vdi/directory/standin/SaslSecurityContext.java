/*
 * Stand-in for the security context the native "winauth" service negotiates with another
 * service (SSPI Negotiate/Kerberos, e.g. between the connection server and an agent): a JDK SASL
 * DIGEST-MD5 exchange with integrity and confidentiality for an account of the directory
 * stand-in's AD suffix, whose password the suffix holds (as the domain controller holds the
 * account's keys). The initiator's first token offers the mechanism (as an SPNEGO offer does);
 * the acceptor answers it with the digest challenge. Used by WinAuthDirectoryHandler.
 */
package com.vmware.vdi.directory.standin;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.sasl.AuthorizeCallback;
import javax.security.sasl.RealmCallback;
import javax.security.sasl.RealmChoiceCallback;
import javax.security.sasl.Sasl;
import javax.security.sasl.SaslClient;
import javax.security.sasl.SaslException;
import javax.security.sasl.SaslServer;

final class SaslSecurityContext {
	static final String MECHANISM = "DIGEST-MD5";

	private final SaslClient client;
	private final SaslServer server;
	private boolean offered;

	private SaslSecurityContext(SaslClient client, SaslServer server) {
		this.client = client;
		this.server = server;
	}

	private static Map<String, String> props(String realm) {
		Map<String, String> p = new HashMap<>();
		p.put(Sasl.QOP, "auth-conf");
		p.put("com.sun.security.sasl.digest.realm", realm);
		return p;
	}

	/** An initiator for the account, towards target "service/host". */
	static SaslSecurityContext initiator(String target, String account, String password, String realm)
			throws SaslException {
		int slash = target.indexOf('/');
		CallbackHandler cbh = callbacks -> {
			for (Callback c : callbacks) {
				if (c instanceof NameCallback) {
					((NameCallback) c).setName(account);
				} else if (c instanceof PasswordCallback) {
					((PasswordCallback) c).setPassword(password == null ? new char[0] : password.toCharArray());
				} else if (c instanceof RealmCallback) {
					((RealmCallback) c).setText(realm);
				} else if (c instanceof RealmChoiceCallback) {
					((RealmChoiceCallback) c).setSelectedIndex(0);
				}
			}
		};
		return new SaslSecurityContext(Sasl.createSaslClient(new String[] { MECHANISM }, null,
				target.substring(0, Math.max(slash, 0)), target.substring(slash + 1), props(realm), cbh), null);
	}

	/** An acceptor for any host name of the service class; passwordOf gives an account's password. */
	static SaslSecurityContext acceptor(String service, String realm, Function<String, String> passwordOf)
			throws SaslException {
		CallbackHandler cbh = callbacks -> {
			String name = null;
			for (Callback c : callbacks) {
				if (c instanceof NameCallback) {
					name = ((NameCallback) c).getDefaultName();
				} else if (c instanceof PasswordCallback) {
					String pw = name == null ? null : passwordOf.apply(name);
					if (pw != null) {
						((PasswordCallback) c).setPassword(pw.toCharArray());
					}
				} else if (c instanceof RealmCallback) {
					((RealmCallback) c).setText(((RealmCallback) c).getDefaultText());
				} else if (c instanceof AuthorizeCallback) {
					AuthorizeCallback a = (AuthorizeCallback) c;
					a.setAuthorized(a.getAuthenticationID().equals(a.getAuthorizationID()));
				}
			}
		};
		return new SaslSecurityContext(null, Sasl.createSaslServer(MECHANISM, service, null, props(realm), cbh));
	}

	/** The initiator's offer; an acceptor has none. */
	byte[] initialToken() {
		// The offer is the mechanism name in ASCII, where Windows Negotiate sends an SPNEGO
		// NegTokenInit; only an acceptor of this class can read it.
		return client != null ? MECHANISM.getBytes(StandardCharsets.US_ASCII) : null;
	}

	/** The answer to the peer's token; null when none is due. */
	byte[] consume(byte[] token) throws SaslException {
		if (client != null) {
			return client.evaluateChallenge(token);
		}
		if (!offered) {
			if (!MECHANISM.equals(new String(token, StandardCharsets.US_ASCII))) {
				throw new SaslException("No supported mechanism offered");
			}
			offered = true;
			return server.evaluateResponse(new byte[0]);
		}
		return server.evaluateResponse(token);
	}

	boolean isComplete() {
		return client != null ? client.isComplete() : server.isComplete();
	}

	byte[] wrap(byte[] data) throws SaslException {
		return client != null ? client.wrap(data, 0, data.length) : server.wrap(data, 0, data.length);
	}

	byte[] unwrap(byte[] data) throws SaslException {
		return client != null ? client.unwrap(data, 0, data.length) : server.unwrap(data, 0, data.length);
	}

	void dispose() throws SaslException {
		if (client != null) {
			client.dispose();
		} else {
			server.dispose();
		}
	}
}
