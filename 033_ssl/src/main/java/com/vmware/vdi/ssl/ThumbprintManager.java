package com.vmware.vdi.ssl;

import com.vmware.vdi.commonutils.Thumbprint;

/**
 * Used to check certificate thumbprints against a repository of stored
 * thumbprints belonging to trusted servers. This abstracts away the underlying
 * persistence layer without ties to a particular file format or
 * persistent layer.
 */
public abstract class ThumbprintManager {

	/**
	 * Fetches the specified thumbprint from storage. If no such thumbprint
	 * exists, null is returned.
	 *
	 * @param host
	 * @param port
	 * @return the trusted Thumbprint or null if there isn't one for the host
	 *         and port
	 */
	public abstract Thumbprint getTrustedThumbprint(String host, int port);

	public abstract boolean isThumbprintMatchingDisabled();
	public abstract void deleteThumbprint(String host, int port);


	/**
	 * Stays null until setDefault is called. VCSSLSecureSocketFactory reads it when each instance
	 * is built, so it must be set before those factories are created.
	 */
	private static ThumbprintManager defaultTM = null;

	public static void setDefault(final ThumbprintManager defaultTM) {
		ThumbprintManager.defaultTM = defaultTM;
	}

	public static ThumbprintManager getDefault() {
		return defaultTM;
	}
}
