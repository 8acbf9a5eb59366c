/*
 * Stand-in for the native "[local]SecurityManager" framework service, which com.vmware.vdi.crypto.
 * SecurityManager calls: Encrypt, Decrypt, PutData, GetData, RemoveData, InitKey, CheckKey.
 * Cipher text is tagged text "{<key name>-<scheme>:<generation>}<Base64>". Named keys live in the
 * key vault (its stand-in, through NativeKeyVault) and encipher there; the session key (name "")
 * is a random AES-256 key of this process; ASKS seals with the transport key the caller passes
 * (Params SessionKey / SessionKeyForDecrypt, with AuthData as additional data) in AES-256-GCM.
 * Data items are vault data items "DataRef-<id>" enciphered with the named key, or with the local
 * storage key when none is named.
 */
package com.vmware.vdi.mfwj.standin;

import com.vmware.vdi.mfwj.MessageHandler;
import com.vmware.vdi.mfwj.MfwRouter;
import com.vmware.vdi.mfwj.PropertyBag;
import com.vmware.vdi.mfwj.binaryResp;
import com.vmware.vdi.orchestratorj.keyvault.KeyName;
import com.vmware.vdi.orchestratorj.keyvault.KeyVaultException;
import com.vmware.vdi.orchestratorj.keyvault.NativeKeyVault;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecurityManagerStandIn implements MfwRouter.QueueHandler {

	private static final String LOCAL_STORAGE_KEY = "local storage cipher key";
	private static final String DATA_REF_PREFIX = "DataRef-";
	private static final int IV = 12;

	private final SecureRandom random = new SecureRandom();
	private final byte[] sessionKey = new byte[32];
	private final NativeKeyVault vault = new NativeKeyVault();

	public SecurityManagerStandIn() {
		random.nextBytes(sessionKey);
	}

	@Override
	public int handle(String hint, PropertyBag req, PropertyBag resp, ByteBuffer data, binaryResp out) throws Exception {
		try {
			switch (hint) {
			case "Encrypt":
				resp.addBinary("Binary", encrypt(req));
				return MessageHandler.MsgOk;
			case "Decrypt":
				resp.addBinary("Binary", decryptTagged(req.getBinaryByteArray("Binary"), null));
				return MessageHandler.MsgOk;
			case "PutData":
				resp.set("Ref", putData(req));
				return MessageHandler.MsgOk;
			case "GetData":
				resp.addBinary("Binary", vault.getData(new KeyName(req.get("Ref", null))));
				return MessageHandler.MsgOk;
			case "RemoveData":
				vault.removeData(req.get("Ref", null));
				return MessageHandler.MsgOk;
			case "InitKey":
				resp.setInt("Gen", vault.addKey(256, req.get("Name", null)));
				return MessageHandler.MsgOk;
			case "CheckKey":
				return keyName(req).getName().isEmpty() || vault.exists(keyName(req)) ? MessageHandler.MsgOk
						: fail(resp, "No such key");
			default:
				return fail(resp, "SecurityManager: unknown message " + hint);
			}
		} catch (KeyVaultException | GeneralSecurityException | IllegalArgumentException e) {
			return fail(resp, e.getMessage());
		}
	}

	private static int fail(PropertyBag resp, String text) {
		resp.setError(text);
		return MessageHandler.MsgError;
	}

	private static KeyName keyName(PropertyBag req) {
		KeyName name = new KeyName(req.get("Name", ""));
		int gen = req.getInt("Gen", 0);
		if (gen > 0) {
			name.setGen(gen);
		}
		return name;
	}

	private static boolean isTagged(byte[] b) {
		String s = new String(b, StandardCharsets.UTF_8);
		int end = s.indexOf('}');
		return s.startsWith("{") && end > 0 && s.substring(0, end).indexOf('-') > 0 || s.startsWith("{-") && end > 0;
	}

	/** The plain text of the request's Binary: tagged cipher text (e.g. a DestroyableString) is opened first. */
	private byte[] plainOf(PropertyBag req) throws Exception {
		byte[] in = req.getBinaryByteArray("Binary");
		PropertyBag params = req.getBag("Params");
		if (params != null && params.isBinary("SessionKeyForDecrypt")) {
			String sealed = new String(in, StandardCharsets.UTF_8);
			return decryptTagged(sealed.getBytes(StandardCharsets.UTF_8), params);
		}
		if ((params == null || !params.getBool("Plaintext", false)) && isTagged(in)) {
			return decryptTagged(in, params);
		}
		return in;
	}

	private byte[] encrypt(PropertyBag req) throws Exception {
		byte[] plain = plainOf(req);
		PropertyBag params = req.getBag("Params");
		String scheme = req.get("Scheme", "AES");
		KeyName name = keyName(req);
		byte[] ct;
		if (scheme.startsWith("ASKS")) {
			if (params == null || !params.isBinary("SessionKey")) {
				throw new IllegalArgumentException("ASKS needs a SessionKey");
			}
			ct = gcm(Cipher.ENCRYPT_MODE, transportKey(params.getBinaryByteArray("SessionKey")), plain,
					params.getBinaryByteArray("AuthData"));
			return tag("", scheme, 0, ct);
		}
		if (name.getName() == null || name.getName().isEmpty()) {
			return tag("", scheme, 0, gcm(Cipher.ENCRYPT_MODE, sessionKey, plain, null));
		}
		int gen = name.getGen() > 0 ? name.getGen() : vault.latest(name);
		name.setGen(gen);
		return tag(name.getName(), scheme, gen, vault.encipher(name.toString(), plain));
	}

	private static byte[] tag(String name, String scheme, int gen, byte[] ct) {
		return ("{" + name + "-" + scheme + ":" + gen + "}" + Base64.getEncoder().encodeToString(ct))
				.getBytes(StandardCharsets.UTF_8);
	}

	private byte[] decryptTagged(byte[] in, PropertyBag params) throws Exception {
		String s = new String(in, StandardCharsets.UTF_8);
		int end = s.indexOf('}');
		int dash = s.lastIndexOf('-', end);
		int colon = s.lastIndexOf(':', end);
		if (!s.startsWith("{") || end < 0 || dash < 0 || colon < dash) {
			throw new IllegalArgumentException("Not encrypted");
		}
		String name = s.substring(1, dash);
		String scheme = s.substring(dash + 1, colon);
		int gen = Integer.parseInt(s.substring(colon + 1, end));
		byte[] ct = Base64.getDecoder().decode(s.substring(end + 1));
		if (scheme.startsWith("ASKS")) {
			if (params == null || !params.isBinary("SessionKeyForDecrypt")) {
				throw new IllegalArgumentException("ASKS needs a SessionKeyForDecrypt");
			}
			return gcm(Cipher.DECRYPT_MODE, transportKey(params.getBinaryByteArray("SessionKeyForDecrypt")), ct,
					params.getBinaryByteArray("AuthDataForDecrypt"));
		}
		if (name.isEmpty()) {
			return gcm(Cipher.DECRYPT_MODE, sessionKey, ct, null);
		}
		KeyName key = new KeyName(name);
		key.setGen(gen);
		return vault.decipher(key, ct);
	}

	/** AES-256 key of a transport key of any length. */
	private static byte[] transportKey(byte[] k) throws GeneralSecurityException {
		return k.length == 32 ? k : MessageDigest.getInstance("SHA-256").digest(k);
	}

	private byte[] gcm(int mode, byte[] key, byte[] in, byte[] aad) throws GeneralSecurityException {
		Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
		if (mode == Cipher.ENCRYPT_MODE) {
			byte[] iv = new byte[IV];
			random.nextBytes(iv);
			c.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
			if (aad != null) {
				c.updateAAD(aad);
			}
			byte[] ct = c.doFinal(in);
			byte[] out = new byte[IV + ct.length];
			System.arraycopy(iv, 0, out, 0, IV);
			System.arraycopy(ct, 0, out, IV, ct.length);
			return out;
		}
		c.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, in, 0, IV));
		if (aad != null) {
			c.updateAAD(aad);
		}
		return c.doFinal(in, IV, in.length - IV);
	}

	private String putData(PropertyBag req) throws Exception {
		byte[] plain = plainOf(req);
		KeyName name = keyName(req);
		String with = name.getName() == null || name.getName().isEmpty() ? LOCAL_STORAGE_KEY : name.getName();
		if (!vault.exists(new KeyName(with))) {
			if (!LOCAL_STORAGE_KEY.equals(with)) {
				throw new IllegalArgumentException("No such key: " + with);
			}
			vault.addKey(256, with);
		}
		String ref = DATA_REF_PREFIX + UUID.randomUUID();
		vault.putData(plain, ref, with);
		return ref;
	}
}
