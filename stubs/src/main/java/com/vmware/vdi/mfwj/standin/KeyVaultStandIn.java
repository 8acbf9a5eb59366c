/*
 * Stand-in for the native "[local]KeyVault" framework service (on Windows: the KeyVault service
 * over CryptoAPI and the machine certificate stores). It answers the actions NativeKeyVault sends,
 * in the same bags and binary layouts (certificate chain blobs, CryptoAPI PUBLICKEYBLOB /
 * PRIVATEKEYBLOB, serial numbers in native byte order), keeping keys, data items and certificates
 * in a PKCS12 key store: the file named by the system property "keyvault.store" (its password from
 * "keyvault.password", else a random one kept beside it in "<store>.pw"), or in memory only when
 * the property is not set. Certificates and PKCS#10 requests are made with BouncyCastle; chains are
 * validated with the JDK's PKIX against the JDK's trusted roots and the vault's "ROOT" store.
 * Actions not listed in handle() answer an error.
 */
package com.vmware.vdi.mfwj.standin;

import com.vmware.vdi.logger.Logger;
import com.vmware.vdi.mfwj.MessageHandler;
import com.vmware.vdi.mfwj.MfwRouter;
import com.vmware.vdi.mfwj.PropertyBag;
import com.vmware.vdi.mfwj.binaryResp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.CertPathValidator;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;
import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.ExtensionsGenerator;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;

/**
 * handle is synchronized and calls load before each action, so all callers share one vault. items
 * maps each name to its generations, and certs keeps certificates in the order they were added.
 * Every action that changes the vault answers with save, which rewrites the whole store file when
 * the store property is set.
 */
public class KeyVaultStandIn implements MfwRouter.QueueHandler {

	private static final Logger log = Logger.getLogger(KeyVaultStandIn.class);

	/** The system property naming the PKCS12 file; unset: the vault lives in memory only. */
	public static final String STORE_PROPERTY = "keyvault.store";
	public static final String PASSWORD_PROPERTY = "keyvault.password";

	private static final String ROOT_STORE = "ROOT";
	private static final int GCM_IV = 12;
	private static final int GCM_TAG_BITS = 128;
	private static final byte CIPHER_VERSION = 1;

	// CryptoAPI blob constants
	private static final byte PUBLICKEYBLOB = 0x06;
	private static final byte PRIVATEKEYBLOB = 0x07;
	private static final int CALG_RSA_KEYX = 0x0000a400;
	private static final int RSA1 = 0x31415352;
	private static final int RSA2 = 0x32415352;

	private static final int NTE_BAD_KEYSET = 0x80090016;

	private final SecureRandom random = new SecureRandom();

	/** A key, key pair or data item, one generation of a name. */
	private static final class Item {
		final String name;
		final int gen;
		final String kind; // "aes", "rsa" or "data"
		final byte[] value; // raw AES key, PKCS#8 private key or data
		final String encipherName;

		Item(String name, int gen, String kind, byte[] value, String encipherName) {
			this.name = name;
			this.gen = gen;
			this.kind = kind;
			this.value = value;
			this.encipherName = encipherName == null ? "" : encipherName;
		}
	}

	/** A certificate (with its chain as far as known) in a store, maybe with its private key. */
	private static final class Cert {
		final X509Certificate[] chain;
		final PrivateKey key;
		final String store;
		String friendlyName;

		Cert(X509Certificate[] chain, PrivateKey key, String store, String friendlyName) {
			this.chain = chain;
			this.key = key;
			this.store = store == null ? "" : store;
			this.friendlyName = friendlyName == null ? "" : friendlyName;
		}

		X509Certificate cert() {
			return chain[0];
		}
	}

	private final Map<String, TreeMap<Integer, Item>> items = new TreeMap<>();
	private final List<Cert> certs = new ArrayList<>();
	private boolean loaded = false;

	// ------------------------------------------------------------------------------ dispatch

	@Override
	public synchronized int handle(String hint, PropertyBag req, PropertyBag resp, ByteBuffer data, binaryResp out)
			throws Exception {
		load();
		switch (hint) {
		case "init":
		case "finish":
			return ok();
		case "addKey":
			resp.setInt("gen", add(req.get("name", null), "aes", newAesKey(req.getInt("length", 256)), req.get("encipherName", null)));
			return save();
		case "addMaster":
			resp.setInt("gen", add(req.get("name", null), "aes", newAesKey(256), null));
			return save();
		case "addKeyPair":
			resp.setInt("gen", add(req.get("name", null), "rsa", newRsaPair(req.getInt("length", 2048)).getPrivate().getEncoded(),
					req.get("encipherName", null)));
			return save();
		case "exist":
			return find(req.get("name", null)) != null ? ok() : error(resp, NTE_BAD_KEYSET, "No such object");
		case "latest": {
			Item i = find(req.get("name", null));
			if (i == null) {
				return error(resp, NTE_BAD_KEYSET, "No such object");
			}
			resp.setInt("gen", i.gen);
			return ok();
		}
		case "list":
			return list(req.get("name", null), resp);
		case "remove":
			return remove(req.get("name", null), req.getBool("checkDependents", false), resp);
		case "clear": {
			int n = 0;
			for (TreeMap<Integer, Item> m : items.values()) {
				n += m.size();
			}
			items.clear();
			resp.setInt("count", n);
			return save();
		}
		case "encipher":
			return encipher(req, resp, MfwRouter.bytes(data), out);
		case "decipher":
			return decipher(req, resp, MfwRouter.bytes(data), out);
		case "putData": {
			String ref = req.get("name", null);
			String with = req.get("encipherName", null);
			if (with != null && !with.isEmpty() && find(with) == null) {
				return error(resp, NTE_BAD_KEYSET, "No such key: " + with);
			}
			resp.setInt("gen", add(ref, "data", MfwRouter.bytes(data), with));
			return save();
		}
		case "getData": {
			Item i = find(req.get("name", null));
			if (i == null || !"data".equals(i.kind)) {
				return error(resp, NTE_BAD_KEYSET, "No such data item");
			}
			MfwRouter.reply(out, i.value);
			return ok();
		}
		case "getRandom": {
			int n = data != null ? data.remaining() : req.getInt("length", 0);
			if (n <= 0) {
				return error(resp, -1, "No length");
			}
			byte[] r = new byte[n];
			random.nextBytes(r);
			MfwRouter.reply(out, r);
			return ok();
		}
		case "setRandomSeed":
			random.setSeed(MfwRouter.bytes(data));
			return ok();
		case "getCRC32": {
			CRC32 crc = new CRC32();
			crc.update(MfwRouter.bytes(data));
			resp.setLong("crc", crc.getValue());
			return ok();
		}
		case "getPublic": {
			Item i = find(req.get("name", null));
			if (i == null || !"rsa".equals(i.kind)) {
				return error(resp, NTE_BAD_KEYSET, "No such key pair");
			}
			MfwRouter.reply(out, publicKeyBlob(publicOf(privateOf(i))));
			return ok();
		}
		case "AddSelfSignedCertificate":
			return addSelfSigned(req, resp, out);
		case "generatePKCS10":
			return generatePkcs10(req, resp, out);
		case "getCertificateChain":
			return certificateChain(req, resp, out);
		case "getEndEntityCertificates":
			return endEntities(req, out);
		case "getCertificateKey":
			return certificateKey(req, resp, data, out);
		case "getCertificateHost": {
			Cert c = certFor(req, data);
			if (c == null) {
				return error(resp, NTE_BAD_KEYSET, "No such certificate");
			}
			List<String> names = hostNames(c.cert());
			int index = req.getInt("sanIndex", 0);
			if (index < names.size()) {
				resp.set("hostname", names.get(index));
			}
			return ok();
		}
		case "removeCertificate": {
			Cert c = certFor(req, data);
			if (c == null) {
				return error(resp, NTE_BAD_KEYSET, "No such certificate");
			}
			certs.remove(c);
			return save();
		}
		case "setFriendlyName": {
			Cert c = certFor(req, data);
			if (c == null) {
				return error(resp, NTE_BAD_KEYSET, "No such certificate");
			}
			c.friendlyName = req.get("newFriendlyName", "");
			return save();
		}
		case "purgeInvalidCertificates":
			return purge(req);
		case "importCertificates":
		case "importEncodedCertificates":
			return importCertificates(req, resp, MfwRouter.bytes(data));
		case "validateCertificateChain":
			return validate(req, resp, data);
		default:
			return error(resp, -1, "KeyVault: " + hint + " is not supported in-process");
		}
	}

	private static int ok() {
		return MessageHandler.MsgOk;
	}

	private static int error(PropertyBag resp, int code, String text) {
		resp.setError(code, text);
		return MessageHandler.MsgError;
	}

	// ------------------------------------------------------------------------------ keys and data

	private byte[] newAesKey(int bits) {
		// Any length other than 128 or 192 bits gives a 256-bit key rather than an error; for
		// example, 0, 64 and 512 all give 32 bytes.
		byte[] k = new byte[(bits == 128 || bits == 192 ? bits : 256) / 8];
		random.nextBytes(k);
		return k;
	}

	private KeyPair newRsaPair(int bits) throws GeneralSecurityException {
		KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
		// Requested lengths under 1024 bits are raised to 2048 rather than refused.
		g.initialize(bits < 1024 ? 2048 : bits, random);
		return g.generateKeyPair();
	}

	/** Adds the next generation of name; returns its generation. */
	private int add(String name, String kind, byte[] value, String encipherName) {
		if (name == null || name.isEmpty()) {
			throw new IllegalArgumentException("Missing name");
		}
		TreeMap<Integer, Item> gens = items.computeIfAbsent(name, k -> new TreeMap<>());
		// The first generation is 1, and each new one is the highest held plus one. So if
		// generations 1 to 3 exist and 3 is removed, the next add reuses 3.
		int gen = gens.isEmpty() ? 1 : gens.lastKey() + 1;
		gens.put(gen, new Item(name, gen, kind, value, encipherName));
		return gen;
	}

	/** The item named "name" or "name#gen" (latest generation when none given), or null. */
	private Item find(String spec) {
		if (spec == null) {
			return null;
		}
		String name = spec;
		int gen = 0;
		int hash = spec.lastIndexOf('#');
		if (hash > 0 && spec.charAt(hash - 1) != '#') {
			try {
				gen = Integer.parseInt(spec.substring(hash + 1));
				name = spec.substring(0, hash);
			} catch (NumberFormatException e) {
				// no generation
			}
		}
		TreeMap<Integer, Item> gens = items.get(name);
		if (gens == null || gens.isEmpty()) {
			return null;
		}
		return gen > 0 ? gens.get(gen) : gens.lastEntry().getValue();
	}

	private int list(String filter, PropertyBag resp) {
		List<String> names = new ArrayList<>();
		for (TreeMap<Integer, Item> gens : items.values()) {
			for (Item i : gens.values()) {
				if (filter == null || filter.isEmpty() || i.name.equals(filter)) {
					names.add(i.name + "#" + i.gen);
				}
			}
		}
		resp.setInt("count", names.size());
		resp.set("names", String.join(", ", names));
		return ok();
	}

	private int remove(String spec, boolean checkDependents, PropertyBag resp) throws IOException, GeneralSecurityException {
		Item one = find(spec);
		if (one == null) {
			return error(resp, NTE_BAD_KEYSET, "No such object");
		}
		boolean all = !spec.equals(one.name + "#" + one.gen);
		if (checkDependents) {
			for (TreeMap<Integer, Item> gens : items.values()) {
				for (Item i : gens.values()) {
					if (!i.name.equals(one.name) && (i.encipherName.equals(one.name) || i.encipherName.startsWith(one.name + "#"))) {
						return error(resp, -1, "Object " + i.name + " depends on " + one.name);
					}
				}
			}
		}
		int count;
		if (all) {
			count = items.remove(one.name).size();
		} else {
			items.get(one.name).remove(one.gen);
			count = 1;
		}
		resp.setInt("count", count);
		return save();
	}

	private static PrivateKey privateOf(Item i) throws GeneralSecurityException {
		return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(i.value));
	}

	private static PublicKey publicOf(PrivateKey k) throws GeneralSecurityException {
		RSAPrivateCrtKey crt = (RSAPrivateCrtKey) k;
		return KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(crt.getModulus(), crt.getPublicExponent()));
	}

	/**
	 * AES keys: version, generation, IV, AES-GCM ciphertext (the transform's XF_AAD as additional
	 * data). RSA key pairs: RSA/OAEP with the public key.
	 */
	private int encipher(PropertyBag req, PropertyBag resp, byte[] plain, binaryResp out) throws GeneralSecurityException {
		Item k = find(req.get("name", null));
		if (k == null || "data".equals(k.kind)) {
			return error(resp, NTE_BAD_KEYSET, "No such key: " + req.get("name", null));
		}
		if ("rsa".equals(k.kind)) {
			Cipher c = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
			c.init(Cipher.ENCRYPT_MODE, publicOf(privateOf(k)));
			MfwRouter.reply(out, c.doFinal(plain));
			return ok();
		}
		byte[] iv = new byte[GCM_IV];
		random.nextBytes(iv);
		Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
		c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k.value, "AES"), new GCMParameterSpec(GCM_TAG_BITS, iv));
		byte[] aad = aad(req);
		if (aad != null) {
			c.updateAAD(aad);
		}
		byte[] ct = c.doFinal(plain);
		ByteBuffer bb = ByteBuffer.allocate(1 + 4 + GCM_IV + ct.length);
		bb.put(CIPHER_VERSION).putInt(k.gen).put(iv).put(ct);
		MfwRouter.reply(out, bb.array());
		return ok();
	}

	private int decipher(PropertyBag req, PropertyBag resp, byte[] enc, binaryResp out) throws GeneralSecurityException {
		String spec = req.get("name", null);
		Item k = find(spec);
		if (k == null || "data".equals(k.kind)) {
			return error(resp, NTE_BAD_KEYSET, "No such key: " + spec);
		}
		try {
			if ("rsa".equals(k.kind)) {
				Cipher c = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
				c.init(Cipher.DECRYPT_MODE, privateOf(k));
				MfwRouter.reply(out, c.doFinal(enc));
				return ok();
			}
			ByteBuffer bb = ByteBuffer.wrap(enc);
			if (enc.length < 1 + 4 + GCM_IV || bb.get() != CIPHER_VERSION) {
				return error(resp, -1, "Not KeyVault ciphertext");
			}
			int gen = bb.getInt();
			// The generation the data was enciphered with picks the key, unless the name gives one.
			if (gen != k.gen && find(k.name + "#" + gen) != null && !spec.endsWith("#" + k.gen)) {
				k = find(k.name + "#" + gen);
			}
			byte[] iv = new byte[GCM_IV];
			bb.get(iv);
			Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
			c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k.value, "AES"), new GCMParameterSpec(GCM_TAG_BITS, iv));
			byte[] aad = aad(req);
			if (aad != null) {
				c.updateAAD(aad);
			}
			MfwRouter.reply(out, c.doFinal(enc, bb.position(), bb.remaining()));
			return ok();
		} catch (GeneralSecurityException e) {
			return error(resp, -1, "Cannot decipher: " + e.getMessage());
		}
	}

	private static byte[] aad(PropertyBag req) {
		PropertyBag t = req.getBag("transform");
		return t == null ? null : t.getBinaryByteArray("XF_AAD");
	}

	// ------------------------------------------------------------------------------ certificates

	private static X500Name subjectFor(String name) {
		return name.contains("=") ? new X500Name(name) : new X500Name("CN=" + name);
	}

	private static String signatureName(String oid) {
		for (com.vmware.vdi.commonutils.Signature.Algorithm a : com.vmware.vdi.commonutils.Signature.Algorithm.values()) {
			if (a.oid.equals(oid)) {
				return a.jcaName;
			}
		}
		// An unknown or missing algorithm OID falls back to this signature algorithm instead of
		// failing.
		return "SHA256withRSA";
	}

	private int addSelfSigned(PropertyBag req, PropertyBag resp, binaryResp out) throws Exception {
		String name = req.get("name", null);
		String friendly = req.get("friendlyName", "");
		String store = req.get("storeName", "");
		if (name == null || name.isEmpty()) {
			return error(resp, -1, "Missing name");
		}
		int days = req.getInt("lifeTime", 0);
		if (days <= 0) {
			// A missing, zero or negative lifeTime gives 365 days. notBefore is set five minutes
			// back.
			days = 365;
		}
		KeyPair pair = newRsaPair(req.getInt("keyLength", 2048));
		long now = System.currentTimeMillis();
		Date notBefore = new Date(now - TimeUnit.MINUTES.toMillis(5));
		Date notAfter = new Date(now + TimeUnit.DAYS.toMillis(days));
		X500Name subject = subjectFor(name);
		JcaX509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(subject, new BigInteger(64, random).add(BigInteger.ONE),
				notBefore, notAfter, subject, pair.getPublic());
		String cn = name.contains("=") ? null : name;
		if (cn != null) {
			b.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName(GeneralName.dNSName, cn)));
		}
		b.addExtension(Extension.extendedKeyUsage, false,
				new ExtendedKeyUsage(new KeyPurposeId[] { KeyPurposeId.id_kp_serverAuth, KeyPurposeId.id_kp_clientAuth }));
		b.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.digitalSignature | KeyUsage.keyEncipherment));
		ContentSigner signer = new JcaContentSignerBuilder(signatureName(req.get("algorithm", null))).build(pair.getPrivate());
		X509Certificate cert = new JcaX509CertificateConverter().getCertificate(b.build(signer));
		if (req.getBool("overwriteExisting", false)) {
			// overwriteExisting removes every certificate of that store with the same friendly
			// name, with or without a key, before the new one is added.
			certs.removeIf(c -> c.store.equalsIgnoreCase(store) && c.friendlyName.equalsIgnoreCase(friendly));
		}
		certs.add(new Cert(new X509Certificate[] { cert }, pair.getPrivate(), store, friendly));
		MfwRouter.reply(out, cert.getEncoded());
		return save();
	}

	/** A PKCS#10 request for a new key pair; the pair is kept under the name to meet its certificate. */
	private int generatePkcs10(PropertyBag req, PropertyBag resp, binaryResp out) throws Exception {
		String name = req.get("name", null);
		if (name == null || name.isEmpty()) {
			return error(resp, -1, "Missing name");
		}
		KeyPair pair = newRsaPair(req.getInt("keyLength", 2048));
		JcaPKCS10CertificationRequestBuilder b = new JcaPKCS10CertificationRequestBuilder(subjectFor(name), pair.getPublic());
		PropertyBag sans = req.getBag("subjectAltNames");
		if (sans != null && sans.size() > 0) {
			List<GeneralName> gn = new ArrayList<>();
			for (String s : sans.getAll()) {
				gn.add(new GeneralName(GeneralName.dNSName, s));
			}
			ExtensionsGenerator ext = new ExtensionsGenerator();
			ext.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(gn.toArray(new GeneralName[0])));
			b.addAttribute(PKCSObjectIdentifiers.pkcs_9_at_extensionRequest, ext.generate());
		}
		ContentSigner signer = new JcaContentSignerBuilder(signatureName(req.get("algorithm", null))).build(pair.getPrivate());
		byte[] csr = b.build(signer).getEncoded();
		add(name, "rsa", pair.getPrivate().getEncoded(), null);
		MfwRouter.reply(out, csr);
		return save();
	}

	/** The certificates of a store with a friendly name, and optionally a host name and usages. */
	private List<Cert> matching(PropertyBag req) {
		String friendly = req.get("friendlyName", null);
		String store = req.get("storeName", "");
		String host = req.get("hostName", null);
		List<String> uses = req.getAll("intendedUse");
		List<Cert> result = new ArrayList<>();
		for (Cert c : certs) {
			if (!c.store.equalsIgnoreCase(store) || (friendly != null && !c.friendlyName.equalsIgnoreCase(friendly))) {
				continue;
			}
			if (host != null && !nameMatches(c.cert(), host)) {
				continue;
			}
			if (!uses.isEmpty() && !hasUses(c.cert(), uses)) {
				continue;
			}
			result.add(c);
		}
		return result;
	}

	private static boolean hasUses(X509Certificate cert, List<String> uses) {
		try {
			List<String> eku = cert.getExtendedKeyUsage();
			return eku == null || eku.containsAll(uses);
		} catch (java.security.cert.CertificateParsingException e) {
			return false;
		}
	}

	private static boolean timeValid(X509Certificate cert, Date at) {
		try {
			cert.checkValidity(at);
			return true;
		} catch (CertificateExpiredException | CertificateNotYetValidException e) {
			return false;
		}
	}

	private static boolean selfSigned(X509Certificate cert) {
		if (!cert.getSubjectX500Principal().equals(cert.getIssuerX500Principal())) {
			return false;
		}
		try {
			cert.verify(cert.getPublicKey());
			return true;
		} catch (GeneralSecurityException e) {
			return false;
		}
	}

	private int certificateChain(PropertyBag req, PropertyBag resp, binaryResp out) throws Exception {
		Date now = new Date();
		List<Cert> all = matching(req);
		List<Cert> valid = new ArrayList<>();
		int timeInvalid = 0;
		for (Cert c : all) {
			if (!timeValid(c.cert(), now)) {
				timeInvalid++;
			} else if (c.key != null) {
				valid.add(c);
			}
		}
		if (req.getBool("countOnly", false)) {
			resp.setInt("certsChecked", all.size());
			resp.setInt("certsValid", valid.size());
			resp.setInt("certsTimeInvalid", timeInvalid);
			return ok();
		}
		if (valid.isEmpty()) {
			return error(resp, NTE_BAD_KEYSET, "No valid certificate named " + req.get("friendlyName", ""));
		}
		// selection modes: 0 first valid, 1 latest expiry, 2 earliest start
		Cert chosen = valid.get(0);
		int mode = req.getInt("selectionMode", 0);
		for (Cert c : valid) {
			if (mode == 1 && c.cert().getNotAfter().after(chosen.cert().getNotAfter())) {
				chosen = c;
			} else if (mode == 2 && c.cert().getNotBefore().before(chosen.cert().getNotBefore())) {
				chosen = c;
			}
		}
		MfwRouter.reply(out, chainBlob(completeChain(chosen.chain)));
		return ok();
	}

	/** The chain with the issuers the vault holds added, up to a self-signed root. */
	private X509Certificate[] completeChain(X509Certificate[] chain) {
		List<X509Certificate> result = new ArrayList<>(Arrays.asList(chain));
		X509Certificate last = result.get(result.size() - 1);
		// Issuers are looked up among the certificates of every store. The chain stops at a
		// self-signed certificate, at ten certificates, or when no issuer in the vault verifies
		// the last signature.
		while (!selfSigned(last) && result.size() < 10) {
			X509Certificate issuer = null;
			for (Cert c : certs) {
				if (c.cert().getSubjectX500Principal().equals(last.getIssuerX500Principal())) {
					try {
						last.verify(c.cert().getPublicKey());
						issuer = c.cert();
						break;
					} catch (GeneralSecurityException e) {
						// another key
					}
				}
			}
			if (issuer == null) {
				break;
			}
			result.add(issuer);
			last = issuer;
		}
		return result.toArray(new X509Certificate[0]);
	}

	private int endEntities(PropertyBag req, binaryResp out) throws Exception {
		List<X509Certificate> list = new ArrayList<>();
		for (Cert c : matching(req)) {
			list.add(c.cert());
		}
		MfwRouter.reply(out, chainBlob(list.toArray(new X509Certificate[0])));
		return ok();
	}

	/** The certificate named by the request: a DER certificate in data, or issuer and serial. */
	private Cert certFor(PropertyBag req, ByteBuffer data) throws Exception {
		String store = req.get("storeName", null);
		if (req.getBool("binaryIsCert", false)) {
			X509Certificate x = (X509Certificate) CertificateFactory.getInstance("X.509")
					.generateCertificate(new ByteArrayInputStream(MfwRouter.bytes(data)));
			for (Cert c : certs) {
				if ((store == null || c.store.equalsIgnoreCase(store)) && c.cert().equals(x)) {
					return c;
				}
			}
			return null;
		}
		String issuer = req.get("issuerName", null);
		BigInteger serial = null;
		if (data != null && data.remaining() > 0) {
			byte[] b = MfwRouter.bytes(data);
			if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
				for (int i = 0; i < b.length / 2; i++) {
					byte t = b[i];
					b[i] = b[b.length - 1 - i];
					b[b.length - 1 - i] = t;
				}
			}
			serial = new BigInteger(1, b);
		}
		for (Cert c : certs) {
			if (store != null && !c.store.equalsIgnoreCase(store)) {
				continue;
			}
			if (serial != null && !serial.equals(c.cert().getSerialNumber())) {
				continue;
			}
			if (issuer != null && !new X500Principal(issuer).equals(c.cert().getIssuerX500Principal())) {
				continue;
			}
			return c;
		}
		return null;
	}

	private int certificateKey(PropertyBag req, PropertyBag resp, ByteBuffer data, binaryResp out) throws Exception {
		Cert c = certFor(req, data);
		if (c == null || c.key == null) {
			return error(resp, NTE_BAD_KEYSET, "No private key for the certificate");
		}
		MfwRouter.reply(out, privateKeyBlob((RSAPrivateCrtKey) c.key));
		return ok();
	}

	private int purge(PropertyBag req) throws IOException, GeneralSecurityException {
		Date at = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(Math.max(0, req.getInt("advanceDays", 0))));
		for (Cert c : matching(req)) {
			// Only certificates already expired at now plus advanceDays are removed. A certificate
			// that is not yet valid at that date is kept.
			if (!timeValid(c.cert(), at) && !c.cert().getNotBefore().after(at)) {
				certs.remove(c);
			}
		}
		return save();
	}

	/**
	 * PEM or DER certificates (a key pair made by generatePKCS10 is joined to its certificate), or
	 * a PKCS#12 file ("pfx" with the password).
	 */
	private int importCertificates(PropertyBag req, PropertyBag resp, byte[] bytes) throws Exception {
		String store = req.get("storeName", "");
		String friendly = req.get("friendlyName", "");
		int count = 0;
		if ("pfx".equals(req.get("certificateFileFormat", null))) {
			byte[] pw = req.getBinaryByteArray("password");
			char[] password = pw == null ? new char[0] : new String(pw, StandardCharsets.UTF_8).toCharArray();
			KeyStore p12 = KeyStore.getInstance("PKCS12");
			p12.load(new ByteArrayInputStream(bytes), password);
			for (String alias : Collections.list(p12.aliases())) {
				if (p12.isKeyEntry(alias)) {
					java.security.cert.Certificate[] ch = p12.getCertificateChain(alias);
					certs.add(new Cert(Arrays.copyOf(ch, ch.length, X509Certificate[].class),
							(PrivateKey) p12.getKey(alias, password), store, friendly));
					count++;
				}
			}
		} else {
			Collection<? extends java.security.cert.Certificate> all = CertificateFactory.getInstance("X.509")
					.generateCertificates(new ByteArrayInputStream(bytes));
			for (java.security.cert.Certificate x : all) {
				X509Certificate cert = (X509Certificate) x;
				certs.add(new Cert(new X509Certificate[] { cert }, keyFor(cert), store, friendly));
				count++;
			}
		}
		resp.setInt("count", count);
		resp.set("result", "OK");
		return save();
	}

	/** The private key of a pair the vault made (generatePKCS10) that matches the certificate. */
	private PrivateKey keyFor(X509Certificate cert) throws GeneralSecurityException {
		if (!(cert.getPublicKey() instanceof RSAPublicKey)) {
			return null;
		}
		BigInteger modulus = ((RSAPublicKey) cert.getPublicKey()).getModulus();
		for (TreeMap<Integer, Item> gens : items.values()) {
			for (Item i : gens.values()) {
				if ("rsa".equals(i.kind)) {
					PrivateKey k = privateOf(i);
					if (((RSAPrivateCrtKey) k).getModulus().equals(modulus)) {
						return k;
					}
				}
			}
		}
		return null;
	}

	// ------------------------------------------------------------------------------ validation

	private static List<String> hostNames(X509Certificate cert) {
		List<String> names = new ArrayList<>();
		try {
			Collection<List<?>> sans = cert.getSubjectAlternativeNames();
			if (sans != null) {
				for (List<?> san : sans) {
					// Only subject alternative names of type 2 (DNS name) and 7 (IP address)
					// count; subject CNs are added after them.
					if (((Integer) san.get(0)) == 2 || ((Integer) san.get(0)) == 7) {
						names.add(String.valueOf(san.get(1)));
					}
				}
			}
			for (Rdn rdn : new LdapName(cert.getSubjectX500Principal().getName()).getRdns()) {
				if ("CN".equalsIgnoreCase(rdn.getType())) {
					names.add(String.valueOf(rdn.getValue()));
				}
			}
		} catch (Exception e) {
			// no names
		}
		return names;
	}

	private static boolean nameMatches(X509Certificate cert, String host) {
		String h = host.toLowerCase(Locale.ROOT);
		for (String n : hostNames(cert)) {
			String name = n.toLowerCase(Locale.ROOT);
			if (name.equals(h)) {
				return true;
			}
			// A wildcard covers exactly one leading label: "*.b.c" matches "a.b.c" but neither
			// "b.c" nor "z.a.b.c".
			if (name.startsWith("*.") && h.indexOf('.') > 0 && h.substring(h.indexOf('.')).equals(name.substring(1))) {
				return true;
			}
		}
		return false;
	}

	private Set<TrustAnchor> trustAnchors() throws Exception {
		Set<TrustAnchor> anchors = new HashSet<>();
		javax.net.ssl.TrustManagerFactory tmf = javax.net.ssl.TrustManagerFactory
				.getInstance(javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm());
		tmf.init((KeyStore) null);
		for (javax.net.ssl.TrustManager tm : tmf.getTrustManagers()) {
			if (tm instanceof javax.net.ssl.X509TrustManager) {
				for (X509Certificate c : ((javax.net.ssl.X509TrustManager) tm).getAcceptedIssuers()) {
					anchors.add(new TrustAnchor(c, null));
				}
			}
		}
		for (Cert c : certs) {
			if (ROOT_STORE.equalsIgnoreCase(c.store)) {
				anchors.add(new TrustAnchor(c.cert(), null));
			}
		}
		return anchors;
	}

	/**
	 * Validates a chain blob: end entity time and name (reasons expired, notYetValid,
	 * nameMismatch), then PKIX to a trusted root (noTrust). Revocation is not checked.
	 */
	private int validate(PropertyBag req, PropertyBag resp, ByteBuffer data) throws Exception {
		X509Certificate[] chain = readChainBlob(MfwRouter.nativeOrder(data));
		if (chain.length == 0) {
			return error(resp, -1, "No certificates");
		}
		X509Certificate ee = chain[0];
		List<String> eeReasons = new ArrayList<>();
		try {
			ee.checkValidity();
		} catch (CertificateExpiredException e) {
			eeReasons.add("expired");
		} catch (CertificateNotYetValidException e) {
			eeReasons.add("notYetValid");
		}
		String host = req.get("hostName", null);
		if (host != null && !host.isEmpty() && !nameMatches(ee, host)) {
			eeReasons.add("nameMismatch");
		}
		String chainReasons = null;
		boolean self = selfSigned(ee);
		try {
			List<X509Certificate> path = new ArrayList<>(Arrays.asList(chain));
			Set<TrustAnchor> anchors = trustAnchors();
			// a root sent in the chain is not part of the path
			if (path.size() > 1 && selfSigned(path.get(path.size() - 1))) {
				path.remove(path.size() - 1);
			}
			boolean anchored = false;
			for (TrustAnchor a : anchors) {
				// An end entity that is itself a trust anchor, such as a self-signed certificate
				// in the vault's ROOT store, skips PKIX validation.
				if (a.getTrustedCert().equals(ee)) {
					anchored = true;
				}
			}
			if (!anchored) {
				PKIXParameters p = new PKIXParameters(anchors);
				p.setRevocationEnabled(false);
				CertPathValidator.getInstance("PKIX").validate(CertificateFactory.getInstance("X.509").generateCertPath(path), p);
			}
		} catch (GeneralSecurityException e) {
			// A trust failure is also listed among the end entity reasons, so the result becomes
			// INVALID even when the time and name checks pass.
			if (!eeReasons.contains("noTrust")) {
				eeReasons.add("noTrust");
			}
			chainReasons = "noTrust";
		}
		resp.set("result", eeReasons.isEmpty() ? "OK" : "INVALID");
		if (!eeReasons.isEmpty()) {
			resp.set("endEntityReasons", String.join(", ", eeReasons));
		}
		if (chainReasons != null) {
			resp.set("chainReasons", chainReasons);
		}
		resp.setBool("selfSigned", self);
		return ok();
	}

	// ------------------------------------------------------------------------------ blobs

	static byte[] chainBlob(X509Certificate[] chain) throws GeneralSecurityException {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		ByteBuffer n = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder());
		os.writeBytes(n.putInt(chain.length).array());
		for (X509Certificate c : chain) {
			byte[] der = c.getEncoded();
			os.writeBytes(ByteBuffer.allocate(4).order(ByteOrder.nativeOrder()).putInt(der.length).array());
			os.writeBytes(der);
		}
		return os.toByteArray();
	}

	static X509Certificate[] readChainBlob(ByteBuffer bb) throws GeneralSecurityException {
		int count = bb.getInt();
		X509Certificate[] chain = new X509Certificate[Math.max(0, count)];
		CertificateFactory f = CertificateFactory.getInstance("X.509");
		for (int i = 0; i < chain.length; i++) {
			byte[] der = new byte[bb.getInt()];
			bb.get(der);
			chain[i] = (X509Certificate) f.generateCertificate(new ByteArrayInputStream(der));
		}
		return chain;
	}

	/** A non-negative number as exactly len little-endian bytes. */
	private static void putLE(ByteBuffer bb, BigInteger v, int len) {
		byte[] be = v.toByteArray();
		for (int i = 0; i < len; i++) {
			int src = be.length - 1 - i;
			bb.put(src >= 0 ? be[src] : 0);
		}
	}

	private static ByteBuffer blobHeader(int size, byte type, int magic, int bits) {
		ByteBuffer bb = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
		bb.put(type).put((byte) 2).putShort((short) 0).putInt(CALG_RSA_KEYX);
		bb.putInt(magic).putInt(bits);
		return bb;
	}

	static byte[] publicKeyBlob(PublicKey key) {
		RSAPublicKey rsa = (RSAPublicKey) key;
		int bits = rsa.getModulus().bitLength();
		bits = (bits + 7) / 8 * 8;
		ByteBuffer bb = blobHeader(20 + bits / 8, PUBLICKEYBLOB, RSA1, bits);
		putLE(bb, rsa.getPublicExponent(), 4);
		putLE(bb, rsa.getModulus(), bits / 8);
		return bb.array();
	}

	static byte[] privateKeyBlob(RSAPrivateCrtKey k) {
		int bits = (k.getModulus().bitLength() + 15) / 16 * 16;
		int h = bits / 16;
		ByteBuffer bb = blobHeader(20 + 9 * h, PRIVATEKEYBLOB, RSA2, bits);
		putLE(bb, k.getPublicExponent(), 4);
		putLE(bb, k.getModulus(), 2 * h);
		putLE(bb, k.getPrimeP(), h);
		putLE(bb, k.getPrimeQ(), h);
		putLE(bb, k.getPrimeExponentP(), h);
		putLE(bb, k.getPrimeExponentQ(), h);
		putLE(bb, k.getCrtCoefficient(), h);
		putLE(bb, k.getPrivateExponent(), 2 * h);
		return bb.array();
	}

	// ------------------------------------------------------------------------------ persistence

	private static Path storePath() {
		String p = System.getProperty(STORE_PROPERTY);
		return p == null || p.isEmpty() ? null : Paths.get(p);
	}

	private static String hex(String s) {
		StringBuilder sb = new StringBuilder();
		for (byte b : s.getBytes(StandardCharsets.UTF_8)) {
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}

	private static String unhex(String h) {
		byte[] b = new byte[h.length() / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
		}
		return new String(b, StandardCharsets.UTF_8);
	}

	private char[] password(Path store) throws IOException {
		String p = System.getProperty(PASSWORD_PROPERTY);
		if (p != null && !p.isEmpty()) {
			return p.toCharArray();
		}
		Path pw = Paths.get(store.toString() + ".pw");
		if (!Files.exists(pw)) {
			byte[] r = new byte[24];
			random.nextBytes(r);
			Files.write(pw, java.util.Base64.getEncoder().encode(r));
			try {
				Files.setPosixFilePermissions(pw, java.nio.file.attribute.PosixFilePermissions.fromString("rw-------"));
			} catch (UnsupportedOperationException e) {
				// not a POSIX file system
			}
		}
		return new String(Files.readAllBytes(pw), StandardCharsets.US_ASCII).trim().toCharArray();
	}

	/** Reads the store file once, if there is one; a failed read (e.g. a wrong password) is tried again next time. */
	private void load() throws IOException, GeneralSecurityException {
		if (loaded) {
			return;
		}
		Path path = storePath();
		if (path == null || !Files.exists(path)) {
			loaded = true;
			return;
		}
		char[] pw = password(path);
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(path)) {
			ks.load(in, pw);
		}
		KeyStore.PasswordProtection prot = new KeyStore.PasswordProtection(pw);
		TreeMap<Integer, Cert> ordered = new TreeMap<>();
		for (String alias : Collections.list(ks.aliases())) {
			String[] f = alias.split("\\.", -1);
			// The name, store and friendly name are written in hex so that dots inside them cannot
			// break the split. Secret aliases have five fields and certificate aliases four; an
			// alias of any other shape is skipped.
			if ("s".equals(f[0]) && f.length == 5) {
				KeyStore.SecretKeyEntry e = (KeyStore.SecretKeyEntry) ks.getEntry(alias, prot);
				byte[] stored = e.getSecretKey().getEncoded();
				// Drops the leading byte that save puts in front of every value.
				Item i = new Item(unhex(f[1]), Integer.parseInt(f[2]), f[3], Arrays.copyOfRange(stored, 1, stored.length), unhex(f[4]));
				items.computeIfAbsent(i.name, k -> new TreeMap<>()).put(i.gen, i);
			} else if ("c".equals(f[0]) && f.length == 4) {
				java.security.cert.Certificate[] ch = ks.isKeyEntry(alias) ? ks.getCertificateChain(alias)
						: new java.security.cert.Certificate[] { ks.getCertificate(alias) };
				PrivateKey key = ks.isKeyEntry(alias) ? (PrivateKey) ks.getKey(alias, pw) : null;
				// The trailing index written by save restores the certificates' original order,
				// which the "first valid" selection in certificateChain depends on.
				ordered.put(Integer.parseInt(f[3]), new Cert(Arrays.copyOf(ch, ch.length, X509Certificate[].class), key, unhex(f[1]), unhex(f[2])));
			}
		}
		certs.addAll(ordered.values());
		loaded = true;
		log.info("KeyVault stand-in loaded " + path);
	}

	/** Writes the store file, if there is one; the answer of an action that changed the vault. */
	private int save() throws IOException, GeneralSecurityException {
		Path path = storePath();
		if (path == null) {
			return ok();
		}
		if (path.toAbsolutePath().getParent() != null) {
			Files.createDirectories(path.toAbsolutePath().getParent());
		}
		char[] pw = password(path);
		KeyStore ks = KeyStore.getInstance("PKCS12");
		ks.load(null, pw);
		KeyStore.PasswordProtection prot = new KeyStore.PasswordProtection(pw);
		for (TreeMap<Integer, Item> gens : items.values()) {
			for (Item i : gens.values()) {
				// one leading byte, so that an empty data item is a valid key value
				byte[] stored = new byte[i.value.length + 1];
				stored[0] = 1;
				System.arraycopy(i.value, 0, stored, 1, i.value.length);
				String alias = "s." + hex(i.name) + "." + i.gen + "." + i.kind + "." + hex(i.encipherName);
				ks.setEntry(alias, new KeyStore.SecretKeyEntry(new SecretKeySpec(stored, "AES")), prot);
			}
		}
		int n = 0;
		for (Cert c : certs) {
			String alias = "c." + hex(c.store) + "." + hex(c.friendlyName) + "." + (n++);
			if (c.key != null) {
				ks.setKeyEntry(alias, c.key, pw, c.chain);
			} else {
				ks.setCertificateEntry(alias, c.cert());
			}
		}
		Path tmp = Paths.get(path.toString() + ".tmp");
		try (OutputStream os = Files.newOutputStream(tmp)) {
			ks.store(os, pw);
		}
		Files.move(tmp, path, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
		return ok();
	}
}
