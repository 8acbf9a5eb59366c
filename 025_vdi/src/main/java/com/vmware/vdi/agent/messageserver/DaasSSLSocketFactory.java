/*
 * Supplies the agent's SSL socket factory with the identity name "DaasAgent" and a trust manager
 * that accepts a peer only by certificate thumbprint. The base class calls createTrustManager and
 * getIdentityName. Each client or server trust check first rejects a null or empty chain, then
 * passes only certificates[0] to verifyThumbprint. verifyThumbprint reloads the accepted
 * thumbprints from the "Node Manager" properties on every call and compares each one against the
 * certificate.
 */
package com.vmware.vdi.agent.messageserver;

import com.vmware.vdi.commonutils.SslUtils;
import com.vmware.vdi.commonutils.Thumbprint;
import com.vmware.vdi.logger.Logger;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.X509TrustManager;

import net.calvero.workspace.windowsagent.properties.WSProperties;

public class DaasSSLSocketFactory extends AgentSSLSocketFactory
{
	private static final Logger logger;

    @Override
    protected final X509TrustManager createTrustManager()
    {
        return new ThumbprintTrustManager();
    }

    @Override
    protected final String getIdentityName()
    {
        return "DaasAgent";
    }

    public DaasSSLSocketFactory() throws Exception
    {
        super();

    }

    final class ThumbprintTrustManager implements X509TrustManager
    {
        /**
         * Empty array, so getAcceptedIssuers names no issuers at all.
         */
        private final X509Certificate[] issuers = new X509Certificate[0];

        @Override
        public final void checkClientTrusted(final java.security.cert.X509Certificate[] certificates,
        final String s) throws CertificateException
        {
            if ((certificates == null) || (certificates.length == 0))
            {
				DaasSSLSocketFactory.logger.error("checkClientTrusted called with empty certificate chain");
                // An empty chain raises IllegalArgumentException rather than CertificateException,
                // so callers that catch only CertificateException will not see it.
                throw new IllegalArgumentException("Missing certificate chain");
            }

            // Only the leaf certificate is matched; any intermediates in the chain are ignored.
            verifyThumbprint(certificates[0]);
        }

        @Override
        public final void checkServerTrusted(final java.security.cert.X509Certificate[] certificates,
        final String s) throws CertificateException
        {
            if ((certificates == null) || (certificates.length == 0))
            {
				DaasSSLSocketFactory.logger.error("checkServerTrusted called with empty certificate chain");
                throw new IllegalArgumentException("Missing certificate chain");
            }
            verifyThumbprint(certificates[0]);
        }

        @Override
        public final java.security.cert.X509Certificate[] getAcceptedIssuers()
        {
            return this.issuers;
        }

        private void verifyThumbprint(final X509Certificate certificate) throws CertificateException
        {
            // The canonical subject name is used only in log and exception text, never in the
            // trust decision.
            final String subject = certificate.getSubjectX500Principal().getName("CANONICAL");
			if (DaasSSLSocketFactory.logger.isDebugEnabled())
			{
				DaasSSLSocketFactory.logger.debug("Received cert with subject " + subject);
			}

            List<Thumbprint> configuredThumbprints = new ArrayList<>();

			// Accepted thumbprints are configured as a ';'-separated list
			WSProperties brokerProperties = new WSProperties("Node Manager", true);
			// The property is read again on each handshake, so an edited list applies to the next
			// connection without a restart.
			String thumbs = brokerProperties.getProperty("Broker SSL Certificate Thumbprint", null);
			// A missing property and an empty list both reach the same rejection below.
			if (thumbs == null) {
				configuredThumbprints = null;
			} else {
				// For example "A;B" yields two entries; String.split drops trailing empty strings,
				// so "A;" yields only one.
				for (final String thumbprintString : thumbs.split(";"))
				{
					configuredThumbprints.add(Thumbprint.fromString(thumbprintString));
				}
			}
			if (configuredThumbprints == null || configuredThumbprints.isEmpty())
            {
				DaasSSLSocketFactory.logger.warn("Certificate thumbprint verification failed, no configured thumbprints."
						+ " Presented identity: " + subject);

                throw new CertificateException("No known thumbprints: " + subject);
            }

            // Each configured entry carries its own algorithm, so the certificate is hashed once
            // per entry and the first equal thumbprint accepts it.
            for (final Thumbprint thumbprint : configuredThumbprints)
            {
                final String algorithm = thumbprint.getAlgorithm();
                final Thumbprint cert = SslUtils.generateThumbprint(certificate, algorithm);
                if (thumbprint.equals(cert))
                {
					if (DaasSSLSocketFactory.logger.isTraceEnabled())
					{
						DaasSSLSocketFactory.logger.trace("Certificate thumbprint verification succeeded for: "
								+ subject);
					}
                    return;
                }
            }

			DaasSSLSocketFactory.logger.warn("Certificate thumbprint verification failed, no matching thumbprint."
					+ " Presented identity: " + subject);

            // No entry matched, so the handshake fails with a CertificateException.
            throw new CertificateException("Unexpected certificate: " + subject);
        }
    }

    static
    {
        logger = Logger.getLogger(DaasSSLSocketFactory.class);
    }
}
