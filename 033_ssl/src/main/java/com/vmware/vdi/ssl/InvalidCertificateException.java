/*
 * Carries the reasons a certificate failed validation as separate flags, along with the failing
 * certificate and the usual message and cause. Several flags may be true at once. The constructor
 * is package-private, so only code in this package can create the exception, and the accessors
 * simply return the stored values. toString builds a readable summary of the set flags on its
 * first call and caches it in a field.
 */
package com.vmware.vdi.ssl;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

public final class InvalidCertificateException extends CertificateException {
	private final boolean expired;
	private final boolean notYetValid;
	private final boolean notTrusted;
	private final boolean invalidUsage;
	private final boolean nameMismatch;
	private final boolean revoked;
	private final boolean cantCheckRevoked;
	private final X509Certificate certificate;

	/**
	 * Stays null until the first toString call, then holds the cached text; every input to that
	 * text is final, so the cached value never needs rebuilding.
	 */
	private String description = null;

	/**
	 * Constructs a new InvalidCertificateException.
	 * <p>
	 * This constructor is intended to be used by the various certificate
	 * validation utilities, when a certificate is found invalid.
	 */
	InvalidCertificateException(final boolean expired,
			final boolean notYetValid, final boolean notTrusted,
			final boolean invalidUsage, final boolean nameMismatch,
			final boolean revoked, final boolean cantCheckRevoked,
			X509Certificate certificate, final String message,
			final Throwable cause) {
		super(message, cause);
		this.expired = expired;
		this.notYetValid = notYetValid;
		this.notTrusted = notTrusted;
		this.invalidUsage = invalidUsage;
		this.nameMismatch = nameMismatch;
		this.revoked = revoked;
		this.cantCheckRevoked = cantCheckRevoked;
		this.certificate = certificate;
	}

	public boolean isExpired() {
		return expired;
	}

	public boolean isNotYetValid() {
		return notYetValid;
	}

	public boolean isNotTrusted() {
		return notTrusted;
	}

	public boolean isInvalidUsage() {
		return invalidUsage;
	}

	public boolean isNameMismatch() {
		return nameMismatch;
	}

	public boolean isRevoked() {
		return revoked;
	}

	public boolean cantCheckRevoked() {
		return cantCheckRevoked;
	}

	public X509Certificate getCertificate() {
		return certificate;
	}

	@Override
	public String toString() {
		// Built lazily with no locking, so two threads calling at once may each build the string
		// before one of them stores it.
		if (description == null) {
			final StringBuilder sb = new StringBuilder(
					"InvalidCertificateException[reasons:");
			// Reasons are appended in this fixed order, each followed by a semicolon, whatever
			// order the constructor received them in; e.g. expired and notTrusted both set give
			// "reasons:expired;notTrusted;".
			if (expired) {
				sb.append("expired;");
			}
			if (invalidUsage) {
				sb.append("invalidUsage;");
			}
			if (nameMismatch) {
				sb.append("nameMismatch;");
			}
			if (notTrusted) {
				sb.append("notTrusted;");
			}
			if (notYetValid) {
				sb.append("notYetValid;");
			}
			if (revoked) {
				sb.append("revoked;");
			}
			if (cantCheckRevoked) {
				sb.append("cantCheckRevoked;");
			}
			// The subject part is left out entirely when no certificate was supplied.
			if (certificate != null) {
				sb.append(" subject:'").append(
						certificate.getSubjectX500Principal());
			}
			sb.append("' message:'");
			sb.append(getMessage());
			sb.append("']");

			description = sb.toString();
		}

		return description;
	}

}
