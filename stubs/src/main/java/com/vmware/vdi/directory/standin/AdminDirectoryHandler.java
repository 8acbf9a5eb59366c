/*
 * Stand-in for the native "ws_admin" plug-in's directory side (the admin utilities' queries of
 * the broker's Active Directory), answered over the directory stand-in's Active Directory suffix
 * (DirectoryStandIn.AD_ROOT_DN). Only the messages the callers of AdminUtils send that this
 * directory can answer: the domain's mode (getDomainType), a user's entitlement groups
 * (getEntitlementGroups) and the owner of a desktop's machine (setVMOwnership); and the data recovery
 * password's backup protection items (encodeBackupProtectionItems). Registered with the message framework router by DirectoryStandIn.start().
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
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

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
		case "encodeBackupProtectionItems":
			return backupProtectionItems(request, response);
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

	/**
	 * A new RSA key pair (public key X.509, Base64), a random 16-byte salt (Base64) and the private
	 * key (PKCS#8) sealed with AES-256-GCM under the key PBKDF2WithHmacSHA256 (10000 rounds) derives
	 * from the password hash's Base64 text and that salt: Base64 of the 12-byte IV and the sealed key.
	 */
	private int backupProtectionItems(PropertyBag request, PropertyBag response) throws Exception {
		SecureRandom random = new SecureRandom();
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048, random);
		KeyPair k1 = generator.generateKeyPair();
		byte[] salt = new byte[16];
		byte[] iv = new byte[12];
		random.nextBytes(salt);
		random.nextBytes(iv);
		byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(
				new PBEKeySpec(request.get("pwdSHA256Base64", "").toCharArray(), salt, 10000, 256)).getEncoded();
		Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
		aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
		byte[] sealed = aes.doFinal(k1.getPrivate().getEncoded());
		Base64.Encoder b64 = Base64.getEncoder();
		response.set("keyK1PubBase64", b64.encodeToString(k1.getPublic().getEncoded()));
		response.set("keyK1PriBase64", b64.encodeToString(ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array()));
		response.set("saltBase64", b64.encodeToString(salt));
		return MessageHandler.MsgOk;
	}
}
