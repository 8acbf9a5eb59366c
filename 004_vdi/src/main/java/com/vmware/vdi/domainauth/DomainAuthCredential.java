package com.vmware.vdi.domainauth;

/**
 * Secondary credentials for a domain (a pae-DomainAuthCredential entry): the domain, the user
 * name and the password as stored, still obfuscated.
 */
public class DomainAuthCredential {
	private final String domain;
	private final String username;
	/**
	 * The password is kept exactly as stored; this class never decodes it.
	 */
	private final String obfuscatedPassword;

	/**
	 * All three values are fixed here; there are no setters.
	 */
	public DomainAuthCredential(String domain, String username, String obfuscatedPassword) {
		this.domain = domain;
		this.username = username;
		this.obfuscatedPassword = obfuscatedPassword;
	}

	public String getDomain() {
		return domain;
	}

	public String getUsername() {
		return username;
	}

	public String getObfuscatedPassword() {
		return obfuscatedPassword;
	}
}
