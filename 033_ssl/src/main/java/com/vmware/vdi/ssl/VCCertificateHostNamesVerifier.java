package com.vmware.vdi.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * This is a singleton.
 *
 *
 * This is a hostname verifier that defer all checking tasks to HTTPS default
 * Verifier and cert checking framework.
 *
 */
public class VCCertificateHostNamesVerifier implements HostnameVerifier {

	/**
	 * Created on the first getInstance call.
	 */
	private static VCCertificateHostNamesVerifier INSTANCE;

	public static VCCertificateHostNamesVerifier getInstance() {
		if (null == INSTANCE) {
			INSTANCE = new VCCertificateHostNamesVerifier();
		}
		return INSTANCE;
	}

	/**
	 * This verifier apply constraints over HTTPS Verifier.
	 *
	 */
	@Override
	public boolean verify(final String hostName, final SSLSession session) {
		// Reads the CertContext that the socket factory filled in on this same thread.
		final CertContext certContext = CertContext.getThreadLocal();

		if (certContext.hasCertContainer()) {
			final CertContext.CertContainer certContainer = certContext
					.getCertContainer();
			/*
			 * If the certificate is valid, queried the default hostname verifier
			 * and return.
			 *
			 * If the certificate is not valid, but the certificate has been
			 * approved by user to complete this connection request, trust the
			 * hostname and return true here.
			 *
			 */
			if (certContainer.certValid) {
				return HttpsURLConnection.getDefaultHostnameVerifier().verify(
						hostName, session);
			}
		}

		// Also reached when the context holds no certificate container.
		return true;
	}
}
