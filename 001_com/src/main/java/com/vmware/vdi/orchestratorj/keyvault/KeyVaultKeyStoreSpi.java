/*
 * Exposes one certificate chain and its private key from the vault as a read-only KeyStore.
 * Loading with KeyVaultKeyStoreParams fetches the chain by friendly name and container, then the
 * private key of its first certificate, and records a load time. Loading from a null stream resets
 * it to an empty store. Key and chain lookups first call refresh, which rereads the vault for a
 * dynamic store and keeps the earlier entry if the reread fails. The single alias is the entry
 * name, matched without regard to case, and every write method throws.
 */
package com.vmware.vdi.orchestratorj.keyvault;

import com.vmware.vdi.logger.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;

/**
 * The "KeyVault" KeyStore: one key entry, named by the entry name of its KeyVaultKeyStoreParams,
 * holding the certificate chain with that friendly name in the vault store and its private key.
 * It is read only.
 */
public class KeyVaultKeyStoreSpi extends KeyStoreSpi {

	private static final Logger log = Logger.getLogger(KeyVaultKeyStoreSpi.class);

	private final KeyVault vault;
	/**
	 * Chain, key and loaded are replaced together by read under the instance lock; a non-null
	 * chain means an entry is loaded.
	 */
	private KeyVaultKeyStoreParams params;
	private Certificate[] chain;
	private PrivateKey key;
	private Date loaded;

	public KeyVaultKeyStoreSpi() {
		// The provider instantiates this public no-argument constructor, which binds to the native
		// vault. The package-private constructor accepts any KeyVault.
		this(new NativeKeyVault());
	}

	KeyVaultKeyStoreSpi(KeyVault vault) {
		this.vault = vault;
	}

	@Override
	public void engineLoad(KeyStore.LoadStoreParameter param) throws IOException, NoSuchAlgorithmException,
			CertificateException {
		// Only a load parameter whose protection parameter is KeyVaultKeyStoreParams says what to
		// read; the test's Params returns itself there.
		if (param == null || !(param.getProtectionParameter() instanceof KeyVaultKeyStoreParams)) {
			throw new IOException("A KeyVault KeyStore is loaded with KeyVaultKeyStoreParams");
		}
		this.params = (KeyVaultKeyStoreParams) param.getProtectionParameter();
		read();
	}

	@Override
	public void engineLoad(InputStream stream, char[] password) throws IOException {
		// A null stream is the usual way to load an empty store. A real stream is refused because
		// the store has no serialized form.
		if (stream != null) {
			throw new IOException("A KeyVault KeyStore is not read from a stream");
		}
		// An empty store until loaded with KeyVaultKeyStoreParams.
		params = null;
		chain = null;
		key = null;
	}

	/** Reads the entry from the vault. */
	private synchronized void read() throws IOException, NoSuchAlgorithmException {
		try {
			// c[0] is treated as the end-entity certificate, and its key is looked up in the same
			// container.
			Certificate[] c = vault.getCertificateChain(params.getEntryName(), params.getContainerName(),
					params.getSelectionMode());
			PrivateKey k = vault.getCertificateKey((X509Certificate) c[0], params.getContainerName());
			// A chain without a key is refused before any field is assigned, so a failed read
			// leaves the earlier chain, key and load time in place.
			if (k == null) {
				throw new IOException("No private key for " + params.getEntryName());
			}
			chain = c;
			key = k;
			loaded = new Date();
			if (log.isDebugEnabled()) {
				log.debug(params.getCallerName() + " loaded KeyVault entry " + params.getEntryName() + ": "
						+ ((X509Certificate) c[0]).getSubjectX500Principal());
			}
		} catch (KeyVaultException | UnrecoverableKeyException e) {
			// Vault and key-recovery errors are rethrown as IOException, the type KeyStore.load
			// declares, and the cause is kept.
			throw new IOException("Cannot load KeyVault entry " + params.getEntryName() + ": " + e.getMessage(), e);
		}
	}

	/** A dynamic store reads the vault again, so a renewed certificate is used. */
	private synchronized void refresh() {
		// A static store is read only at load. A dynamic one rereads on every key or chain lookup,
		// so a later handshake sees a renewed certificate.
		if (params != null && params.isDynamic()) {
			try {
				read();
			} catch (IOException | NoSuchAlgorithmException e) {
				// The failure is logged and swallowed, so callers keep getting the last good entry
				// rather than null.
				log.warn("Keeping the KeyVault entry read before: " + e.getMessage());
			}
		}
	}

	private boolean isEntry(String alias) {
		// Matching ignores case, so an entry named "Server" answers to "server". It is false until
		// a chain has been read.
		return params != null && chain != null && params.getEntryName().equalsIgnoreCase(alias);
	}

	@Override
	public Key engineGetKey(String alias, char[] password) {
		refresh();
		return isEntry(alias) ? key : null;
	}

	@Override
	public Certificate[] engineGetCertificateChain(String alias) {
		refresh();
		// Returns a copy of the array, so a caller cannot replace entries in the stored chain.
		return isEntry(alias) ? chain.clone() : null;
	}

	@Override
	public Certificate engineGetCertificate(String alias) {
		// Goes through engineGetCertificateChain, so it also refreshes, then returns only the
		// end-entity certificate.
		Certificate[] c = engineGetCertificateChain(alias);
		return c == null ? null : c[0];
	}

	@Override
	public Date engineGetCreationDate(String alias) {
		// The creation date is the time of the last successful read, not a date from the vault,
		// and this method does not refresh it.
		return isEntry(alias) ? loaded : null;
	}

	@Override
	public Enumeration<String> engineAliases() {
		// Lists at most one alias, the entry name exactly as the params spell it.
		return chain == null ? Collections.emptyEnumeration()
				: Collections.enumeration(Collections.singletonList(params.getEntryName()));
	}

	@Override
	public boolean engineContainsAlias(String alias) {
		return isEntry(alias);
	}

	@Override
	public int engineSize() {
		return chain == null ? 0 : 1;
	}

	@Override
	public boolean engineIsKeyEntry(String alias) {
		return isEntry(alias);
	}

	@Override
	public boolean engineIsCertificateEntry(String alias) {
		// The single entry is a key entry, so no alias is ever a trusted-certificate entry.
		return false;
	}

	@Override
	public String engineGetCertificateAlias(Certificate cert) {
		// Only the end-entity certificate maps back to the alias; any other certificate gives
		// null.
		return chain != null && chain[0].equals(cert) ? params.getEntryName() : null;
	}

	@Override
	public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws java.security.KeyStoreException {
		// All four mutators throw, so the store's content changes only through the vault.
		throw new java.security.KeyStoreException("The KeyVault KeyStore is read only");
	}

	@Override
	public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws java.security.KeyStoreException {
		throw new java.security.KeyStoreException("The KeyVault KeyStore is read only");
	}

	@Override
	public void engineSetCertificateEntry(String alias, Certificate cert) throws java.security.KeyStoreException {
		throw new java.security.KeyStoreException("The KeyVault KeyStore is read only");
	}

	@Override
	public void engineDeleteEntry(String alias) throws java.security.KeyStoreException {
		throw new java.security.KeyStoreException("The KeyVault KeyStore is read only");
	}

	@Override
	public void engineStore(OutputStream stream, char[] password) throws IOException {
		throw new IOException("The KeyVault KeyStore is not written to a stream");
	}
}
