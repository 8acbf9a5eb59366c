package com.vmware.vdi.common.winauth.license;

import com.vmware.vdi.common.winauth.WinAuthException;

import java.util.HashSet;
import java.util.Set;
import java.util.zip.DataFormatException;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

import org.apache.commons.lang3.StringUtils;

public class SubscriptionLicenseDataKeyUtils {

	/**
	 * base ou path for retrieving license data
	 */
	private static final String BASE_OU_PATH = "OU=Global,OU=Properties";

	/**
	 * Container path for global settings
	 */
	private static final String COMMON_PATH = "CN=Common," + BASE_OU_PATH;

	private static final String KEY_BLOB_ATTRIBUTE = "pae-subscriptionLicenseDataKey";

	private SubscriptionLicenseDataKeyUtils() {
	}

	/**
	 * Get all the valid key blobs out of the LDAP repository
	 */
	public static Set<String> getAll(DirContext ctx, String topLevelOrgUnit) throws WinAuthException {
		// Duplicate blobs in LDAP collapse into one entry because the result is a set.
		Set<String> result = new HashSet<>();
		try {
			Attributes attributes = ctx.getAttributes(joinDn(COMMON_PATH, topLevelOrgUnit),
					new String[] { KEY_BLOB_ATTRIBUTE });
			Attribute tmp = attributes.get(KEY_BLOB_ATTRIBUTE);
			if (tmp != null) {
				// Each value is fully parsed and its key unwrapped, so only blobs that decrypt are
				// returned; invalid ones are silently dropped.
				for (int i = 0; i < tmp.size(); i++) {
					Object e = tmp.get(i);
					if (e != null) {
						try {
							validateKeyBlob(e.toString());
							result.add(e.toString());
						} catch (DataFormatException | KeyUnwrapException ignore) {
							// an invalid key blob is skipped
						}
					}
				}
			}
			return result;
		} catch (NamingException e) {
			throw new WinAuthException("Error getting public key blobs", e);
		}

	}

	public static void addKeyBlob(DirContext ctx, String topLevelOrgUnit, String newBlob)
			throws WinAuthException, DataFormatException, KeyUnwrapException {

		validateKeyBlob(newBlob);

		// if we have more than one keyBlob we remove the one not marked with
		// the active key ID
		String keyBlobToReplace = null;
		Set<String> keyBlobs = getAll(ctx, topLevelOrgUnit);
		// At most one blob is removed per call, so the stored count settles at no more than two
		// once it has reached that.
		if (keyBlobs.size() >= 2) {
			// get the key id of the active license data
			String activeKeyId = SubscriptionLicenseUtils.getKeyIdOfLicenseDataInLdap(ctx, topLevelOrgUnit);
			for (String keyBlob : keyBlobs) {
				// A blank active key id makes every blob count as not matching, so the first one
				// the iteration yields is replaced. HashSet order is unspecified.
				if (!isSameKeyId(keyBlob, activeKeyId)) {
					// this key is not used for the active license data
					keyBlobToReplace = keyBlob;
					break;
				}
			}
			// if all key blobs are used for the active license data
			// no key blob is replaced
		}
		// A null keyBlobToReplace removes nothing and only appends the new blob.
		saveKeyBlob(ctx, topLevelOrgUnit, keyBlobToReplace, newBlob);

	}

	private static boolean isSameKeyId(String left, String right) {
		if (StringUtils.isBlank(left) || StringUtils.isBlank(right)) {
			return false;
		}

		try {
			SubscriptionLicenseDataKey parsedLeft = parseKeyBlob(left);
			return right.equals(parsedLeft.getKeyId());
		} catch (DataFormatException e) {
			// this is invalid key blob so they are not the same anyway
			return false;
		}
	}

	private static void validateKeyBlob(String keyBlob) throws KeyUnwrapException, DataFormatException {
		if (StringUtils.isBlank(keyBlob))
			throw new DataFormatException("Data is missing");

		parseKeyBlob(keyBlob);
	}

	private static SubscriptionLicenseDataKey parseKeyBlob(String keyBlob) throws DataFormatException {
		try {
			return new SubscriptionLicenseDataKey(keyBlob);
		} catch (Exception e) {
			// This collapses KeyUnwrapException and all other errors into DataFormatException, so
			// callers of validateKeyBlob only ever see DataFormatException from parsing.
			throw new DataFormatException("Invalid key blob");
		}
	}

	private static void saveKeyBlob(DirContext ctx, String topLevelOrgUnit, String keyBlobToReplace, String newKeyBlob)
			throws WinAuthException {
		// if newKeyBlob is blank, make no change to the key blob list
		if (StringUtils.isBlank(newKeyBlob)) {
			return;
		}

		try {
			// copy existing blobs to a new list
			Set<String> keyBlobs = getAll(ctx, topLevelOrgUnit);
			Attribute attr = new BasicAttribute(KEY_BLOB_ATTRIBUTE);
			for (String aKeyBlob : keyBlobs) {
				if (!aKeyBlob.equals(keyBlobToReplace)) {
					attr.add(aKeyBlob);
				}
			}
			// add new key blob
			attr.add(newKeyBlob);
			// true makes attribute IDs case-insensitive when they are matched.
			Attributes attributes = new BasicAttributes(true);
			attributes.put(attr);
			ctx.modifyAttributes(joinDn(COMMON_PATH, topLevelOrgUnit), DirContext.REPLACE_ATTRIBUTE, attributes);
		} catch (NamingException e) {
			throw new WinAuthException("Error saving license key", e);
		}
	}

	private static String joinDn(String baseDn, String topLevelOrgUnit) {
		// A null top-level unit leaves the relative DN unqualified; for example
		// "CN=Common,OU=Global,OU=Properties" plus "DC=x" gives
		// "CN=Common,OU=Global,OU=Properties,DC=x".
		return topLevelOrgUnit != null ? baseDn + "," + topLevelOrgUnit : baseDn;
	}
}
