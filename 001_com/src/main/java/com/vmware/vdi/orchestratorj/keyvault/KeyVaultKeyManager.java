/*
 * Lets JSSE pick and fetch TLS credentials from a KeyStore for either side of a connection. Every
 * alias query walks the store's aliases and keeps those whose first chain certificate has a public
 * key algorithm equal to the requested key type. The choose methods return the first match for the
 * first type that has any match. Chain and key reads go straight to the store. Store errors are
 * logged and become null. Issuer lists, sockets and engines are ignored.
 */
package com.vmware.vdi.orchestratorj.keyvault;

import com.vmware.vdi.logger.Logger;

import java.net.Socket;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.X509ExtendedKeyManager;

/**
 * Presents the certificates of a "KeyVault" KeyStore in TLS, as client or server.
 */
public class KeyVaultKeyManager extends X509ExtendedKeyManager {

	private static final Logger log = Logger.getLogger(KeyVaultKeyManager.class);

	private final KeyStore keyStore;

	public KeyVaultKeyManager(KeyStore keyStore) {
		this.keyStore = keyStore;
	}

	/** The aliases whose key is of the given type (e.g. "RSA", "EC"); all of them for null. */
	private String[] aliases(String keyType) {
		List<String> result = new ArrayList<>();
		try {
			for (String alias : Collections.list(keyStore.aliases())) {
				// Reuses getCertificateChain, so an alias with no chain, or one whose read fails,
				// is skipped and the rest of the list is still built.
				X509Certificate[] chain = getCertificateChain(alias);
				// Compares with chain[0], the end-entity certificate. For example, a store holding
				// one RSA key returns its alias for "RSA" or null, and nothing for "EC".
				if (chain != null && (keyType == null || keyType.equalsIgnoreCase(chain[0].getPublicKey().getAlgorithm()))) {
					result.add(alias);
				}
			}
		} catch (KeyStoreException e) {
			log.warn("Cannot list KeyVault aliases: " + e.getMessage());
		}
		// An empty result is returned as null, not as an empty array, so callers test for null to
		// learn that nothing matched.
		return result.isEmpty() ? null : result.toArray(new String[0]);
	}

	/**
	 * Tries the requested types in the caller's order. For example, {"EC","RSA"} against an
	 * RSA-only store skips EC and returns the first RSA alias. A null array gives no alias.
	 */
	private String choose(String[] keyTypes) {
		if (keyTypes == null) {
			return null;
		}
		for (String type : keyTypes) {
			String[] a = aliases(type);
			if (a != null) {
				return a[0];
			}
		}
		return null;
	}

	@Override
	public String[] getClientAliases(String keyType, Principal[] issuers) {
		return aliases(keyType);
	}

	@Override
	public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket) {
		return choose(keyType);
	}

	@Override
	public String chooseEngineClientAlias(String[] keyType, Principal[] issuers, SSLEngine engine) {
		return choose(keyType);
	}

	@Override
	public String[] getServerAliases(String keyType, Principal[] issuers) {
		return aliases(keyType);
	}

	@Override
	public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
		// The server side asks for a single key type, so it is wrapped in a one-element array for
		// choose.
		return choose(new String[] { keyType });
	}

	@Override
	public String chooseEngineServerAlias(String keyType, Principal[] issuers, SSLEngine engine) {
		return choose(new String[] { keyType });
	}

	@Override
	public X509Certificate[] getCertificateChain(String alias) {
		try {
			Certificate[] chain = keyStore.getCertificateChain(alias);
			if (chain == null) {
				return null;
			}
			// Each entry is cast to X509Certificate because the key manager hands out X.509
			// chains.
			X509Certificate[] result = new X509Certificate[chain.length];
			for (int i = 0; i < chain.length; i++) {
				result[i] = (X509Certificate) chain[i];
			}
			return result;
		} catch (KeyStoreException e) {
			log.warn("Cannot read KeyVault certificate chain " + alias + ": " + e.getMessage());
			return null;
		}
	}

	@Override
	public PrivateKey getPrivateKey(String alias) {
		try {
			// Passes a null password, so the backing store must hand out keys without one;
			// KeyVaultKeyStoreSpi ignores the password.
			return (PrivateKey) keyStore.getKey(alias, null);
		} catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException e) {
			log.warn("Cannot read KeyVault private key " + alias + ": " + e.getMessage());
			return null;
		}
	}
}
