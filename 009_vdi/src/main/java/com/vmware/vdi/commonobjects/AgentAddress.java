/*
 * Holds one agent's network address in up to three forms: DNS name, IPv4 and IPv6. Each form is
 * trimmed and lowercased with the stored locale, or set to null when blank. The static helpers
 * merge a baseline address with an override, and selectFormat picks which form to hand out. equals
 * and hashCode compare only the three address strings and ignore the locale.
 */
package com.vmware.vdi.commonobjects;

import java.util.Locale;

import org.apache.commons.lang.StringUtils;

public class AgentAddress {
	private final String dnsName;
	private final String ipv4Address;
	private final String ipv6Address;
	
	private final Locale locale;
	
	public AgentAddress() {
		this(null, null, null);
	}

	public AgentAddress(String dnsName, String ipv4Address, String ipv6Address) {
		this(dnsName, ipv4Address, ipv6Address, Locale.getDefault());
	}

	public AgentAddress(String dnsName, String ipv4Address, String ipv6Address, Locale locale) {
		// The locale is assigned first because prepareParameter reads it. Normalizing the fields
		// before this line would pass a null locale to toLowerCase.
		this.locale = locale;
		this.dnsName = prepareParameter(dnsName);
		this.ipv4Address = prepareParameter(ipv4Address);
		this.ipv6Address = prepareParameter(ipv6Address);
	}

	/**
	 * Returns one of the two objects whole, with no mixing of fields. An override that is null or
	 * has all three fields null leaves the baseline in use.
	 */
	public static AgentAddress chooseAddress(AgentAddress baseline, AgentAddress override) {
		if (override == null || override.isEmpty()) {
			return baseline;
		} else {
			return override;
		}
	}
	
	public static AgentAddress getOverriddenAddress(AgentAddress baseline, AgentAddress override) {
		if (override == null || override.isEmpty()) {
			return baseline;
		} else {
			String dnsName = override.getDnsName();
			if (dnsName == null) {
				dnsName = baseline.getDnsName();
			}
			String ipv4Address = override.getIpv4Address();
			if (ipv4Address == null) {
				ipv4Address = baseline.getIpv4Address();
			}
			String ipv6Address = override.getIpv6Address();
			if (ipv6Address == null) {
				ipv6Address = baseline.getIpv6Address();
			}
			return new AgentAddress(dnsName, ipv4Address, ipv6Address, baseline.getLocale());
		}
	}

	/**
	 * Precedence is DNS, then IPv6, then IPv4. Example: nameResolution=false and ipv6=true with no
	 * IPv6 address falls through to IPv4, which may itself be null.
	 */
	public String selectFormat(boolean nameResolution, boolean ipv6) {
		if (nameResolution && (dnsName != null)) {
			return dnsName;
		} else if (ipv6 && (ipv6Address != null)) {
			return ipv6Address;
		} else {
			return ipv4Address;
		}
	}
	
	public String getDnsName() {
		return dnsName;
	}

	public String getIpv4Address() {
		return ipv4Address;
	}

	public String getIpv6Address() {
		return ipv6Address;
	}

	public Locale getLocale() {
		return locale;
	}

	private String prepareParameter(String param) {
		// Null, empty and whitespace-only input all become null, so isEmpty and the override
		// checks treat "  " as absent.
		return (StringUtils.isBlank(param)) ? null: param.trim().toLowerCase(locale);
	}

	public boolean isEmpty() {
		return dnsName == null && ipv4Address == null && ipv6Address == null;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof AgentAddress)) {
			return false;
		}
		AgentAddress oaddr = (AgentAddress)o;
		if (!StringUtils.equals(dnsName, oaddr.dnsName)) {
			return false;
		}
		if (!StringUtils.equals(ipv4Address, oaddr.ipv4Address)) {
			return false;
		}
		if (!StringUtils.equals(ipv6Address, oaddr.ipv6Address)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((dnsName == null) ? 0 : dnsName.hashCode());
		result = prime * result + ((ipv4Address == null) ? 0 : ipv4Address.hashCode());
		result = prime * result + ((ipv6Address == null) ? 0 : ipv6Address.hashCode());
		return result;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append((dnsName != null) ? dnsName : "-");
		sb.append('/');
		sb.append((ipv6Address != null) ? ipv6Address : "-");
		sb.append('/');
		sb.append((ipv4Address != null) ? ipv4Address : "-");
		return sb.toString();
	}
}
